/*
 * Holds one geofence entry: a centre latitude/longitude, an integer radius, a speed value and an
 * integer type code for one of six kinds, plus an inside/outside flag that changes only after
 * repeated confirmation. checkInCounter and checkOutCounter count observations toward the opposite
 * side, and setIn() or setOut() then commits the change and zeroes that direction's counter. The
 * thresholds must be set through setInConfirmingTimes and setOutConfirmingTimes first; if they
 * stay at zero, the first check already returns true.
 */
package com.obmevia.bridetix.common.entity.gps;

import java.io.Serializable;

public class Boundary implements Serializable {

	/**
	 * Type codes 0 to 5 each pair with a short label that getTypeString returns; any other stored
	 * code is reported as "unknown" and fails isValidType.
	 */
	private static final int TYPE_ACCESS_POINT = 0;
	private static final String TYPE_ACCESS_POINT_STR = "AP";
	private static final int TYPE_NORMAL = 1;
	private static final String TYPE_NORMAL_STR = "Normal";
	private static final int TYPE_CROSS_COUNTRY = 2;
	private static final String TYPE_CROSS_COUNTRY_STR = "CC";
	private static final int TYPE_NO_GO_ZONE = 3;
	private static final String TYPE_NO_GO_ZONE_STR = "NoGo";
	private static final int TYPE_SPEED_ZONE = 4;
	private static final String TYPE_SPEED_ZONE_STR = "Speed";
	private static final int TYPE_NO_GSM_ZONE = 5;
	private static final String TYPE_NO_GSM_ZONE_STR = "NoGSM";
	private static final String TYPE_UNKNOWN = "unknown";

	/**
	 * Holds one of the TYPE_ codes, but setType accepts any int, so unlisted values can be stored;
	 * isValidType detects them.
	 */
	private int type;
	private int index;
	private double latitude;
	private double longitude;
	private int radius;
	private float speed;
	/**
	 * The committed side of the boundary; each counter below only advances toward the side
	 * opposite this flag.
	 */
	private boolean in;
	/**
	 * Number of checkInCounter calls made while out since the last setIn(); it is compared with
	 * inConfirmingTimes.
	 */
	private int inConfirmingCounter;
	private int outConfirmingCounter;
	private int inConfirmingTimes;
	private int outConfirmingTimes;
	private int confirmingPeriod;
	private int lastConfirmingTimestamp;

	/**
	 * Copies index, type, radius, coordinates, speed and the in flag only; counters and confirming
	 * thresholds are not copied, so in the clone they all start at zero.
	 */
	public static Boundary cloneBoundary(Boundary source) {
		Boundary result = new Boundary();
		result.setIndex(source.getIndex());
		result.setType(source.getType());
		result.setRadius(source.getRadius());
		result.setLatitude(source.getLatitude());
		result.setLongitude(source.getLongitude());
		result.setSpeed(source.getSpeed());
		result.in = source.isIn();
		return result;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setAsAccessPoint() {
		this.type = TYPE_ACCESS_POINT;
	}

	public void setAsNormalBoundary() {
		this.type = TYPE_NORMAL;
	}

	public void setAsCrossCountry() {
		this.type = TYPE_CROSS_COUNTRY;
	}

	public void setAsNoGoZone() {
		this.type = TYPE_NO_GO_ZONE;
	}

	public void setAsSpeedZone() {
		this.type = TYPE_SPEED_ZONE;
	}

	public void setAsNoGSMZone() {
		this.type = TYPE_NO_GSM_ZONE;
	}

	public boolean isAccessPoint() {
		return (type == TYPE_ACCESS_POINT);
	}

	public boolean isNormalBoundary() {
		return (type == TYPE_NORMAL);
	}

	public boolean isCrossCountry() {
		return (type == TYPE_CROSS_COUNTRY);
	}

	public boolean isNoGoZone() {
		return (type == TYPE_NO_GO_ZONE);
	}

	public boolean isSpeedZone() {
		return (type == TYPE_SPEED_ZONE);
	}

	public boolean isNoGSMZone() {
		return (type == TYPE_NO_GSM_ZONE);
	}

	public boolean isValidType() {
		return (type == TYPE_ACCESS_POINT || type == TYPE_NORMAL
				|| type == TYPE_CROSS_COUNTRY || type == TYPE_NO_GO_ZONE
				|| type == TYPE_SPEED_ZONE || type == TYPE_NO_GSM_ZONE);
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getRadius() {
		return radius;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getSpeed() {
		return speed;
	}

	/**
	 * Sets only the flag and leaves both counters as they are, unlike setIn() and setOut().
	 */
	public void setIn(boolean isIn) {
		this.in = isIn;
	}

	/**
	 * While out, each call adds one and returns true once the count reaches inConfirmingTimes;
	 * with a threshold of 3, three calls return false, false, true. While in, it returns false and
	 * counts nothing. It never changes the flag itself, so until setIn() is called the counter
	 * keeps growing and later calls keep returning true.
	 */
	public boolean checkInCounter() {
		boolean result = false;
		if (!in) {
			// check counter
			inConfirmingCounter++;
			if (inConfirmingCounter >= inConfirmingTimes) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Commits the entry and zeroes only the in counter; the out counter keeps its value until
	 * setOut().
	 */
	public void setIn() {
		this.in = true;
		inConfirmingCounter = 0;
	}

	/**
	 * Mirror of checkInCounter for leaving: it counts only while in and returns true once
	 * outConfirmingCounter reaches outConfirmingTimes.
	 */
	public boolean checkOutCounter() {
		boolean result = false;
		if (in) {
			// check counter
			outConfirmingCounter++;
			if (outConfirmingCounter >= outConfirmingTimes) {
				result = true;
			}
		}
		return result;
	}

	public void setOut() {
		this.in = false;
		outConfirmingCounter = 0;
	}

	public boolean isIn() {
		return in;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The Integer argument is unboxed, so passing null throws NullPointerException.
	 */
	public void setInConfirmingTimes(Integer inConfirmingTimes) {
		this.inConfirmingTimes = inConfirmingTimes;
	}

	public void setOutConfirmingTimes(Integer outConfirmingTimes) {
		this.outConfirmingTimes = outConfirmingTimes;
	}

	public void setConfirmingPeriod(Integer confirmingPeriod) {
		this.confirmingPeriod = confirmingPeriod;
	}

	/**
	 * Example: inside, with 0 of 3 and 2 of 3 counted, this gives "Status: IN, inCounter=0/3,
	 * outCounter=2/3".
	 */
	public String statusInfo() {
		StringBuffer buffer = new StringBuffer("Status: ");
		buffer.append(this.in ? "IN, " : "OUT, ").append("inCounter=")
				.append(this.inConfirmingCounter).append("/")
				.append(this.inConfirmingTimes).append(", outCounter=")
				.append(this.outConfirmingCounter).append("/")
				.append(this.outConfirmingTimes);
		return buffer.toString();
	}

	@Override
	public String toString() {
		// Produces for example "NoGo: i=4, (47.5, 19.0), r=200, s=0.0, OUT, inC=1/3, outC=0/3";
		// the coordinates use plain double text, not a fixed pattern.
		StringBuffer buffer = new StringBuffer(getTypeString());
		buffer.append(": ").append("i=").append(this.index).append(", ");
		buffer.append("(");
		buffer.append(this.latitude);
		buffer.append(", ");
		buffer.append(this.longitude);
		buffer.append(")");
		buffer.append(", ");
		buffer.append("r=").append(this.radius);
		buffer.append(", ");
		buffer.append("s=").append(this.speed);

		buffer.append(this.in ? ", IN" : ", OUT");

		buffer.append(", ").append("inC=").append(this.inConfirmingCounter)
				.append("/").append(this.inConfirmingTimes);
		buffer.append(", ").append("outC=").append(this.outConfirmingCounter)
				.append("/").append(this.outConfirmingTimes);

		return buffer.toString();
	}

	public String getTypeString() {
		if (type == TYPE_ACCESS_POINT) {
			return TYPE_ACCESS_POINT_STR;
		} else if (type == TYPE_NORMAL) {
			return TYPE_NORMAL_STR;
		} else if (type == TYPE_CROSS_COUNTRY) {
			return TYPE_CROSS_COUNTRY_STR;
		} else if (type == TYPE_NO_GO_ZONE) {
			return TYPE_NO_GO_ZONE_STR;
		} else if (type == TYPE_NO_GSM_ZONE) {
			return TYPE_NO_GSM_ZONE_STR;
		} else if (type == TYPE_SPEED_ZONE) {
			return TYPE_SPEED_ZONE_STR;
		}
		return TYPE_UNKNOWN;
	}

}

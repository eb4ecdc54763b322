/*
 * Represents one position report from either a GPS or a cell (GSM) source, with fix quality,
 * speed, bearing, cell data, a unit status snapshot and two timestamps. The creating factories
 * take the unit status from the UnitStatus singleton and stamp systemTimestamp with the current
 * time; they build a fix from an Android Location, from a LocationUpdate or as a zeroed
 * placeholder, and cloneLocationFix copies an existing fix. A fix built from a LocationUpdate
 * starts invalid and becomes valid only through validate(). checkValidity ages a fix by its
 * systemTimestamp, and the string methods render the fields as text.
 */
package com.obmevia.bridetix.common.entity.gps;

import android.location.Location;

import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.constants.FormatConstants;
import com.obmevia.bridetix.common.constants.NMEAConstants;
import com.obmevia.bridetix.common.entity.device.UnitStatus;

import java.io.Serializable;
import java.util.Date;

public class LocationFix implements Serializable {

	/**
	 * The factories set only these two codes; isGSM tests for TYPE_GSM, and toString prints
	 * anything other than TYPE_GSM as GPS.
	 */
	private static final int TYPE_GPS = 2;
	private static final int TYPE_GSM = 1;

	/**
	 * Placeholder with no fix: it is invalid and GSM-typed, with coordinates, altitude, speeds,
	 * bearing, HDOP and satellite count all zero.
	 */
	public static LocationFix createFactorySetLocation() {
		LocationFix ret = new LocationFix();
		ret.setUnitStatus(UnitStatus.getInstance().getUnitStatus());
		ret.setValid(false);
		ret.setType(LocationFix.TYPE_GSM);
		ret.setD2d3(NMEAConstants.D2D3_NO_FIX);
		ret.setBearing(0);
		ret.setNumberOfSatellite((short) 0);
		ret.setHdop(0);
		ret.setSpeedMPS(0);
		ret.setSpeedKPH(0);
		// set longitude
		ret.setLongitude(0.0);
		// set latitude
		ret.setLatitude(0.0);
		// set altitude
		ret.setAltitude(0.0);
		// shift back by 1024 weeks
		long gpsTimestamp = System.currentTimeMillis()
				- (CommonConstants.WEEK * 1024L);
		// set gpsTimeStamp
		ret.setGpsTimestamp(gpsTimestamp);
		// set gpsTimeStampStr
		ret.setGpsTimestampStr(FormatConstants.NMEA_DATETIME_OUTPUT_FORMAT
				.format(new Date(gpsTimestamp)));
		// set systemTimeStamp
		long systemTimestamp = System.currentTimeMillis();
		// The system timestamp is the unshifted current time, so gpsTimestamp and systemTimestamp
		// differ by about 1024 * CommonConstants.WEEK, and their two strings show that gap.
		ret.setSystemTimestamp(systemTimestamp);
		// set systemTimeStampStr
		ret.setSystemTimestampStr(FormatConstants.NMEA_DATETIME_OUTPUT_FORMAT
				.format(new Date(systemTimestamp)));
		return ret;
	}

	/**
	 * Cell-based fix: coordinates, altitude, timestamp and timestamp string come from the
	 * LocationUpdate as given, without the 1024-week shift used for Android locations. The quality
	 * fields are zeroed, and the fix stays invalid and GSM-typed.
	 */
	public static LocationFix createCellLocation(LocationUpdate location) {
		LocationFix ret = new LocationFix();
		ret.setUnitStatus(UnitStatus.getInstance().getUnitStatus());
		ret.setValid(false);
		ret.setType(LocationFix.TYPE_GSM);
		ret.setD2d3(NMEAConstants.D2D3_NO_FIX);
		ret.setBearing(0);
		ret.setNumberOfSatellite((short) 0);
		ret.setHdop(0);
		ret.setSpeedMPS(0);
		ret.setSpeedKPH(0);
		// set latitude
		LocationCoordinate locationCoordinate = location
				.getLocationCoordinate();
		ret.setLatitude(locationCoordinate.getLatitude());
		// set longitude
		ret.setLongitude(locationCoordinate.getLongitude());
		// set altitude
		ret.setAltitude(locationCoordinate.getAltitude());
		long gpsTimestamp = location.getTimestamp();
		// set gpsTimeStamp
		ret.setGpsTimestamp(gpsTimestamp);
		// set gpsTimeStampStr
		ret.setGpsTimestampStr(location.getTimestampStr());
		// set systemTimeStamp
		long systemTimestamp = System.currentTimeMillis();
		ret.setSystemTimestamp(systemTimestamp);
		// set systemTimeStampStr
		ret.setSystemTimestampStr(FormatConstants.NMEA_DATETIME_OUTPUT_FORMAT
				.format(new Date(systemTimestamp)));
		return ret;
	}

	/**
	 * Android Location path: the fix is marked valid at once with a 3D fix code. HDOP 1.7 and 7
	 * satellites are fixed values, not read from the Location. Location.getSpeed is in metres per
	 * second, so the km/h figure is that value times CommonConstants.KPH_MPS_FACTOR.
	 */
	public static LocationFix createGpsLocation(Location location) {
		LocationFix ret = new LocationFix();
		ret.setUnitStatus(UnitStatus.getInstance().getUnitStatus());
		ret.setValid(true);
		ret.setType(LocationFix.TYPE_GPS);
		ret.setD2d3(NMEAConstants.D2D3_D3_FIX);
		ret.setBearing(location.getBearing());
		ret.setHdop(1.7F);
		ret.setNumberOfSatellite((short) 7);
		ret.setSpeedMPS(location.getSpeed());
		ret.setSpeedKPH(location.getSpeed() * CommonConstants.KPH_MPS_FACTOR);
		// set latitude
		ret.setLatitude(location.getLatitude());
		// set longitude
		ret.setLongitude(location.getLongitude());
		// set altitude
		ret.setAltitude(location.getAltitude());
		// shift back by 1024 weeks
		long gpsTimestamp = location.getTime()
				- (CommonConstants.WEEK * 1024L);
		// set gpsTimeStamp
		ret.setGpsTimestamp(gpsTimestamp);
		// set gpsTimeStampStr
		ret.setGpsTimestampStr(FormatConstants.NMEA_DATETIME_OUTPUT_FORMAT
				.format(new Date(gpsTimestamp)));
		// set systemTimeStamp
		long systemTimestamp = System.currentTimeMillis();
		// As in the placeholder, only gpsTimestamp is shifted back; systemTimestamp is the current
		// wall-clock time.
		ret.setSystemTimestamp(systemTimestamp);
		// set systemTimeStampStr
		ret.setSystemTimestampStr(FormatConstants.NMEA_DATETIME_OUTPUT_FORMAT
				.format(new Date(systemTimestamp)));
		return ret;
	}

	/**
	 * LocationUpdate path: fix dimension, angle, HDOP, satellite count, both speeds and the PRN
	 * difference values come from the update, and its timestamp and string are kept unchanged. The
	 * fix starts invalid, and validate() with the caller's limits decides whether it becomes
	 * valid.
	 */
	public static LocationFix createGpsLocation(LocationUpdate location) {
		LocationFix ret = new LocationFix();
		ret.setUnitStatus(UnitStatus.getInstance().getUnitStatus());
		ret.setValid(false);
		ret.setType(LocationFix.TYPE_GPS);
		// getD3 is narrowed to short; isNoFix, isD2Fix and isD3Fix are true only when it equals
		// the matching NMEAConstants D2D3 code.
		ret.setD2d3((short) location.getD3());
		ret.setBearing((float) location.getAngle());
		ret.setHdop(location.getHdop());
		ret.setNumberOfSatellite((short) location.getNumberOfSatellites());
		ret.setSpeedKPH(location.getSpeedKPH());
		ret.setSpeedMPS(location.getSpeedMPS());
		// set latitude
		LocationCoordinate locationCoordinate = location
				.getLocationCoordinate();
		ret.setLatitude(locationCoordinate.getLatitude());
		// set longitude
		ret.setLongitude(locationCoordinate.getLongitude());
		// set altitude
		ret.setAltitude(locationCoordinate.getAltitude());
		long gpsTimestamp = location.getTimestamp();
		// set gpsTimeStamp
		ret.setGpsTimestamp(gpsTimestamp);
		// set gpsTimeStampStr
		ret.setGpsTimestampStr(location.getTimestampStr());
		// set systemTimeStamp
		long systemTimestamp = System.currentTimeMillis();
		ret.setSystemTimestamp(systemTimestamp);
		// set systemTimeStampStr
		ret.setSystemTimestampStr(FormatConstants.NMEA_DATETIME_OUTPUT_FORMAT
				.format(new Date(systemTimestamp)));
		// set prn diff
		ret.setPrnDiff(location.getPrnDiff());
		ret.setPrnDiffPercentage(location.getPrnDiffPercentage());
		return ret;
	}

	/**
	 * Copies every one of the 22 instance fields, including validity and cell data. They are all
	 * primitives or Strings, so later changes to the copy do not affect the source.
	 */
	public static LocationFix cloneLocationFix(LocationFix sourceLocationFix) {
		LocationFix ret = new LocationFix();
		ret.setUnitStatus(sourceLocationFix.getUnitStatus());
		ret.setValid(sourceLocationFix.isValid());
		ret.setCellID(sourceLocationFix.getCellID());
		ret.setLac(sourceLocationFix.getLac());
		ret.setRoaming(sourceLocationFix.isRoaming());
		ret.setRssiValue(sourceLocationFix.getRssiValue());
		ret.setSpeedKPH(sourceLocationFix.getSpeedKPH());
		ret.setSpeedMPS(sourceLocationFix.getSpeedMPS());
		ret.setType(sourceLocationFix.getType());
		ret.setD2d3(sourceLocationFix.getD2d3());
		ret.setHdop(sourceLocationFix.getHdop());
		ret.setNumberOfSatellite(sourceLocationFix.getNumberOfSatellite());
		ret.setBearing(sourceLocationFix.getBearing());
		ret.setLongitude(sourceLocationFix.getLongitude());
		ret.setLatitude(sourceLocationFix.getLatitude());
		ret.setAltitude(sourceLocationFix.getAltitude());
		ret.setGpsTimestamp(sourceLocationFix.getGpsTimestamp());
		ret.setGpsTimestampStr(sourceLocationFix.getGpsTimestampStr());
		ret.setSystemTimestamp(sourceLocationFix.getSystemTimestamp());
		ret.setSystemTimestampStr(sourceLocationFix.getSystemTimestampStr());
		ret.setPrnDiff(sourceLocationFix.getPrnDiff());
		ret.setPrnDiffPercentage(sourceLocationFix.getPrnDiffPercentage());
		return ret;
	}

	private int type;
	private double latitude;
	private double longitude;
	private double altitude;
	private float bearing;
	/**
	 * Holds an NMEAConstants D2D3 code, read through isNoFix, isD2Fix and isD3Fix.
	 */
	private short d2d3;
	private float hdop;
	private short numberOfSatellite;
	/**
	 * Of the factories, only the LocationUpdate one sets these; otherwise they stay 0 unless a
	 * setter is called.
	 */
	private int prnDiff = 0;
	private int prnDiffPercentage = 0;
	private short unitStatus;
	private long gpsTimestamp;
	private String gpsTimestampStr;
	private long systemTimestamp;
	private String systemTimestampStr;
	/**
	 * Apart from setValid and cloning, only createGpsLocation(Location) and validate() set this to
	 * true.
	 */
	private boolean valid;

	// gsm cell data
	private int lac;
	/**
	 * No factory fills the cell fields, so they stay zero or false unless a setter or
	 * cloneLocationFix assigns them.
	 */
	private int cellID;
	private float speedKPH;
	private float speedMPS;
	private boolean roaming;
	private int rssiValue;

	public int getType() {
		return type;
	}

	public void setLac(int lac) {
		this.lac = lac;
	}

	public int getLac() {
		return lac;
	}

	public void setCellID(int cellID) {
		this.cellID = cellID;
	}

	public int getCellID() {
		return cellID;
	}

	public void setRoaming(boolean roaming) {
		this.roaming = roaming;
	}

	public boolean isRoaming() {
		return roaming;
	}

	public void setRssiValue(int rssiValue) {
		this.rssiValue = rssiValue;
	}

	public int getRssiValue() {
		return rssiValue;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public float getBearing() {
		return bearing;
	}

	public void setBearing(float bearing) {
		this.bearing = bearing;
	}

	public void setD2d3(short d2d3) {
		this.d2d3 = d2d3;
	}

	public void setHdop(float hdop) {
		this.hdop = hdop;
	}

	public void setNumberOfSatellite(short numberOfSatellite) {
		this.numberOfSatellite = numberOfSatellite;
	}

	public float getHdop() {
		return hdop;
	}

	public short getNumberOfSatellite() {
		return numberOfSatellite;
	}

	public short getD2d3() {
		return d2d3;
	}

	public boolean isD3Fix() {
		return (d2d3 == NMEAConstants.D2D3_D3_FIX);
	}

	public boolean isD2Fix() {
		return (d2d3 == NMEAConstants.D2D3_D2_FIX);
	}

	public boolean isNoFix() {
		return (d2d3 == NMEAConstants.D2D3_NO_FIX);
	}

	public boolean isGSM() {
		return (type == TYPE_GSM);
	}

	/**
	 * Asks the UnitStatus singleton for a recalculated status and stores it here. No fix, or a fix
	 * that reports zero or fewer satellites, counts as GPS unavailable, and any other fix counts
	 * as available; for example, a 2D fix with 0 satellites still gets the unavailable
	 * calculation.
	 */
	public void updateUnitStatus() {
		if (isNoFix()) {
			setUnitStatus(UnitStatus.getInstance()
					.calculateWithGpsUnavailabile());
		} else {
			if (numberOfSatellite > 0) {
				setUnitStatus(UnitStatus.getInstance()
						.calculateWithGpsAvailabile());
			} else {
				setUnitStatus(UnitStatus.getInstance()
						.calculateWithGpsUnavailabile());
			}
		}
	}

	public void setUnitStatus(short unitStatus) {
		this.unitStatus = unitStatus;
	}

	public short getUnitStatus() {
		return unitStatus;
	}

	public void setGpsTimestamp(long gpsTimestamp) {
		this.gpsTimestamp = gpsTimestamp;
	}

	public void setGpsTimestampStr(String gpsTimestampStr) {
		this.gpsTimestampStr = gpsTimestampStr;
	}

	/**
	 * Refreshes only the numeric time; systemTimestampStr keeps its old text, so toString still
	 * shows the earlier time while checkValidity uses the new one.
	 */
	public void updateSystemTimestamp() {
		this.systemTimestamp = System.currentTimeMillis();
	}

	public void setSystemTimestamp(long systemTimestamp) {
		this.systemTimestamp = systemTimestamp;
	}

	public void setSystemTimestampStr(String systemTimestampStr) {
		this.systemTimestampStr = systemTimestampStr;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public boolean isValid() {
		return valid;
	}

	public long getGpsTimestamp() {
		return gpsTimestamp;
	}

	public String getGpsTimestampStr() {
		return gpsTimestampStr;
	}

	public long getSystemTimestamp() {
		return systemTimestamp;
	}

	public String getSystemTimestampStr() {
		return systemTimestampStr;
	}

	/**
	 * Extends toString with cell ID, LAC, roaming, RSSI and unit status, none of which toString
	 * includes.
	 */
	public String fullDataString() {
		StringBuffer buffer = new StringBuffer(toString());
		buffer.append(", ");
		buffer.append("cellID: ");
		buffer.append(this.getCellID());
		buffer.append(", ");
		buffer.append("lac:");
		buffer.append(this.getLac());
		buffer.append(", ");
		buffer.append("roaming: ");
		buffer.append(this.isRoaming());
		buffer.append(", ");
		buffer.append("rssi:");
		buffer.append(this.getRssiValue());
		buffer.append(", ");
		buffer.append("unitStatus:");
		buffer.append(this.getUnitStatus());

		return buffer.toString();
	}

	public String simpleDataString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(coordinateString(getLatitude(), getLongitude()));
		return buffer.toString();
	}

	public String coordinateString(double latitude, double longitude) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(")
				.append(FormatConstants.COORDINATE_DF.format(latitude))
				.append(", ")
				.append(FormatConstants.COORDINATE_DF.format(longitude))
				.append(")");
		return buffer.toString();
	}

	@Override
	public String toString() {
		// Output shape: "GPS, (lat, lon), speed: <m/s> m/s <km/h> km/h, bearing:<b>, 2D3D: <code>,
		// HDOP:<h>, numSv: <n>, gpsTime: ..., systemTime: ..., prnDiff: <d>, <p>%".
		StringBuffer buffer = new StringBuffer();

		// type
		buffer.append((type == TYPE_GSM) ? "CELL" : "GPS");
		buffer.append(", ");
		// lat long
		buffer.append(coordinateString(getLatitude(), getLongitude()));
		buffer.append(", ");
		// speed kph mps
		buffer.append("speed: ");
		buffer.append(FormatConstants.SPEED_DF.format(getSpeedMPS()));
		buffer.append(" m/s ");
		buffer.append(FormatConstants.SPEED_DF.format(getSpeedKPH()));
		buffer.append(" km/h");
		buffer.append(", ");
		// bearing
		buffer.append("bearing:");
		buffer.append(getBearing());
		buffer.append(", ");
		// 2d 3d fix +hdop and num sv
		buffer.append("2D3D: ");
		buffer.append(getD2d3());
		buffer.append(", ");
		buffer.append("HDOP:");
		buffer.append(getHdop());
		buffer.append(", ");
		buffer.append("numSv: ");
		buffer.append(getNumberOfSatellite());
		// gps and system timestamps
		buffer.append(", ");
		buffer.append("gpsTime: ");
		buffer.append(getGpsTimestampStr());
		buffer.append(", ");
		buffer.append("systemTime: ");
		buffer.append(getSystemTimestampStr());
		buffer.append(", ");
		buffer.append("prnDiff: ");
		buffer.append(getPrnDiff());
		buffer.append(", ");
		buffer.append(getPrnDiffPercentage());
		buffer.append("%");
		return buffer.toString();
	}

	public void setSpeedKPH(float speedKPH) {
		this.speedKPH = speedKPH;
	}

	public void setSpeedMPS(float speedMPS) {
		this.speedMPS = speedMPS;
	}

	public float getSpeedKPH() {
		return speedKPH;
	}

	public float getSpeedMPS() {
		return speedMPS;
	}

	public void setPrnDiffPercentage(int prnDiffPercentage) {
		this.prnDiffPercentage = prnDiffPercentage;
	}

	public void setPrnDiff(int prnDiff) {
		this.prnDiff = prnDiff;
	}

	public int getPrnDiff() {
		return prnDiff;
	}

	public int getPrnDiffPercentage() {
		return prnDiffPercentage;
	}

	/**
	 * Cell fixes return false at once and keep their current valid flag. For other fixes, valid
	 * starts true and every failing check clears it, with no early exit. Speed above maxSpeedKPH
	 * always fails. HDOP is compared with maxHdopD2 only for a 2D fix and with maxHdopD3 only for
	 * a 3D fix, and the altitude bounds apply only to 3D fixes. Each limit fails only when
	 * exceeded, so 120 km/h with a maximum of 120 passes; a 3D fix at 1200 m with maxAltitude 1000
	 * returns false.
	 */
	public boolean validate(int maxAltitude, int minAltitude, int maxSpeedKPH,
			float maxHdopD2, float maxHdopD3) {
		// only non-GSM fixes are validated
		if (isGSM()) {
			return false;
		}

		// Setting true first means a fix that an earlier call marked invalid can become valid
		// again when checked with looser limits.
		setValid(true);
		// no FIX -> not valid
		if (!isGSM() && isNoFix()) {
			setValid(false);
		}
		// speed > max speed -> not valid
		if (getSpeedKPH() > maxSpeedKPH) {
			setValid(false);
		}
		// hdop at D2 bigger than max hdop d2 -> not valid
		if (isD2Fix()) {
			if (getHdop() > maxHdopD2) {
				setValid(false);
			}
		}
		// D3 fix validations
		if (isD3Fix()) {
			// max altitude
			if (getAltitude() > maxAltitude) {
				setValid(false);
			}
			// min altitude
			if (getAltitude() < minAltitude) {
				setValid(false);
			}
			// hdop bigger than max -> not valid
			if (getHdop() > maxHdopD3) {
				setValid(false);
			}
		}

		return isValid();
	}

	public String getSpeedInfo() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(FormatConstants.SPEED_DF.format(getSpeedMPS()))
				.append(" m/s ")
				.append(FormatConstants.SPEED_DF.format(getSpeedKPH()))
				.append(" km/h");
		return buffer.toString();
	}

	/**
	 * A period of zero or less disables expiry. Otherwise the fix stays valid while
	 * systemTimestamp plus the period is later than now: with systemTimestamp 10000 and period
	 * 5000, now at 14999 gives true and now at 15000 gives false. The valid flag and gpsTimestamp
	 * play no part.
	 */
	public boolean checkValidity(long locationValidityPeriodMilis) {
		boolean ret = true;
		if (locationValidityPeriodMilis > 0) {
			if (this.systemTimestamp + locationValidityPeriodMilis <= System
					.currentTimeMillis()) {
				ret = false;
			}
		}
		return ret;
	}

}

/*
 * Reads a trip record from the base class's value bytes: eight 16-bit fields followed by two
 * 32-bit fields, 24 bytes in all, each masked to its unsigned range and boxed. unpack then derives
 * hour/minute pairs and month/day from the decimal strings of the time and date values, and stores
 * them in plain int fields. The getters return these precomputed values. No length check is made,
 * so a shorter value array fails at the first missing byte, and any bytes beyond the twenty-fourth
 * are ignored.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * Taxi trip information: fares, distances, start/stop time, date, max speed,
 * sequence number and machine serial number. Start/stop time and date are
 * decoded from the decimal digits of their values (hour/minute, month/day).
 */
public class A300TLVTaxiTripInfo extends A300TLVBase {
	private static final long serialVersionUID = 1L;

	private Integer totalFare; // (two byte)
	private Integer extralFare; // (two byte)
	private Integer totalDistance; // (two byte)
	private Integer hiredDistance; // (two byte)
	private Integer startTime; // (two byte)
	private Integer stopTime; // (two byte)
	private Integer currentDate; // (two byte)
	private Integer maxSpeed; // (two byte)
	private Long sequence; // (four byte)
	private Long serialNumber; // (32 bit data)

	// Extrinsic
	private int startHour;
	/**
	 * The derived ints read 0 until unpack sets them, whereas the boxed fields read null before
	 * unpack.
	 */
	private int startMinute;
	private int stopHour;
	private int stopMinute;
	private int month;
	private int day;

	public Integer getExtralFare() {

		return this.extralFare;
	}

	public Integer getMaxSpeed() {

		return this.maxSpeed;
	}

	public Long getSequence() {
		return this.sequence;
	}

	public Long getSerialNumber() {
		return this.serialNumber;
	}

	public Integer getTotalFare() {
		return this.totalFare;
	}

	public Integer getTotalDistance() {
		return this.totalDistance;
	}

	public Integer getHiredDistance() {
		return this.hiredDistance;
	}

	public int getStartHour() {
		return this.startHour;
	}

	public int getStartMinute() {
		return this.startMinute;
	}

	public int getStopHour() {
		return this.stopHour;
	}

	public int getStopMinute() {
		return this.stopMinute;
	}

	public int getMonth() {
		return this.month;
	}

	public int getDay() {
		return this.day;
	}

	/**
	 * Splits a decimal string into its leading part: "930" gives 9, "1345" gives 13, and one or
	 * two digits give 0. A null string or a length above four throws IllegalArgumentException.
	 */
	private int getHighSection(String value) {

		if (value != null) {
			int length = value.length();

			if ((length == 1) || (length == 2)) {
				return 0;
			}
			if (length == 3) {
				return Integer.valueOf(value.substring(0, 1)); // 0 ~ 1
			}
			if (length == 4) {
				return Integer.valueOf(value.substring(0, 2)); // 0 ~ 2
			}
		}

		throw new IllegalArgumentException("Wrong input for decode datetime for A300TLVTaxiTripInfo!");
	}

	/**
	 * Returns the trailing digits: "45" gives 45, "930" gives 30 and "1345" gives 45. The same
	 * null and length rules as getHighSection apply.
	 */
	private int getLowSection(String value) {

		if (value != null) {
			int length = value.length();

			if ((length == 1) || (length == 2)) {
				return Integer.valueOf(value);
			}
			if (length == 3) {
				return Integer.valueOf(value.substring(1));
			}
			if (length == 4) {
				return Integer.valueOf(value.substring(2));
			}
		}

		throw new IllegalArgumentException("Wrong input for decode datetime for A300TLVTaxiTripInfo!");
	}

	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			super.unpack(bytes);

			int index = 0;
			// The mask keeps the low 16 bits, so a decoded -1 becomes 65535. Left-to-right
			// argument evaluation makes the two index++ reads take consecutive bytes.
			this.totalFare = (ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]) & 0xffff);
			this.extralFare = (ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]) & 0xffff);
			this.totalDistance = (ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]) & 0xffff);
			this.hiredDistance = (ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]) & 0xffff);
			this.startTime = (ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]) & 0xffff);
			this.stopTime = (ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]) & 0xffff);
			this.currentDate = (ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]) & 0xffff);
			this.maxSpeed = (ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]) & 0xffff);
			// The long mask keeps the low 32 bits as a non-negative value, so a decoded -1 becomes
			// 4294967295.
			this.sequence = (ConvertCodecExt.bytesToA300Int32(msgValue[index++], msgValue[index++], msgValue[index++],
					msgValue[index++]) & 0xFFFFFFFFL);
			this.serialNumber = (ConvertCodecExt.bytesToA300Int32(msgValue[index++], msgValue[index++],
					msgValue[index++], msgValue[index++]) & 0xFFFFFFFFL);

			/** Process extrinsic */
			this.startHour = getHighSection(String.valueOf(startTime));
			this.startMinute = getLowSection(String.valueOf(startTime));
			this.stopHour = getHighSection(String.valueOf(stopTime));
			this.stopMinute = getLowSection(String.valueOf(stopTime));

			// The same split serves the date: a currentDate of 1225 gives month 12 and day 25, and
			// 101 gives month 1 and day 1.
			this.month = getHighSection(String.valueOf(currentDate));
			this.day = getLowSection(String.valueOf(currentDate));

		} catch (Exception e) {
			// Helper and array-index errors both leave as TLVException, carrying only the original
			// message.
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}

	} // unpack end!

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Prints the base part, then every raw field and derived field in brackets; before unpack
		// the boxed fields print as null and the derived ones as 0.
		sb.append('\n').append(super.toString());
		sb.append('\n').append("{ ");
		sb.append("totalFare").append("[").append(this.totalFare).append("]").append("    ");
		sb.append("extralFare").append("[").append(this.extralFare).append("]").append("    ");
		sb.append("totalDistance").append("[").append(this.totalDistance).append("]").append("    ");
		sb.append("hiredDistance").append("[").append(this.hiredDistance).append("]").append("    ");
		sb.append("startTime").append("[").append(this.startTime).append("]").append("    ");
		sb.append("stopTime").append("[").append(this.stopTime).append("]").append("    ");
		sb.append("currentDate").append("[").append(this.currentDate).append("]").append("    ");
		sb.append("maxSpeed").append("[").append(this.maxSpeed).append("]").append("    ");
		sb.append("sequence").append("[").append(this.sequence).append("]").append("    ");
		sb.append("serialNumber").append("[").append(this.serialNumber).append("]").append("    ");
		sb.append("startHour").append("[").append(this.startHour).append("]").append("    ");
		sb.append("startMinute").append("[").append(this.startMinute).append("]").append("    ");
		sb.append("stopHour").append("[").append(this.stopHour).append("]").append("    ");
		sb.append("stopMinute").append("[").append(this.stopMinute).append("]").append("    ");
		sb.append("month").append("[").append(this.month).append("]").append("    ");
		sb.append("day").append("[").append(this.day).append("]").append("    ");
		sb.append(" }");
		return sb.toString();
	}

	@Override
	public byte[] pack() throws TLVException {
		return null;
	}

} // Class A300TLVTaxiTripInfo end!

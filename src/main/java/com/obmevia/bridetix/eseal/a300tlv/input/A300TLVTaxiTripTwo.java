/*
 * Decodes a fixed-layout taxi trip value into fares, distances, maximum speed, two counters and a
 * passenger count, and splits three packed decimal fields into start and stop hour and minute,
 * month and day. unpack reads the inherited msgValue only after the base unpack has run. It turns
 * 2-byte fields into unsigned ints and 4-byte fields into unsigned longs. It then passes the
 * decimal text of startTime, stopTime and currentDate through getHighSection and getLowSection.
 * The class offers getters only, so its state comes from unpack alone.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * Taxi Trip
 */
public class A300TLVTaxiTripTwo extends A300TLVBase {

	private static final long serialVersionUID = 1L;

	/**
	 * extra fare
	 */
	private Integer extralFare;
	/**
	 * total fare
	 */
	private Integer totalFare;
	/**
	 * total distance
	 */
	private Integer totalDistance;
	/**
	 * hired distance
	 */
	private Integer hiredDistance;
	/**
	 * max speed of current trip
	 */
	private Integer maxSpeed;
	/**
	 * sequence of current trip
	 */
	private Long sequence;
	/**
	 * serial number
	 */
	private Long serialNumber;
	/**
	 * passenger number
	 */
	private Integer passengerNumber;
	
	/**
	 * Raw unsigned value of bytes 8-9, read as the decimal digits HHMM with leading zeros dropped;
	 * unpack splits it into startHour and startMinute.
	 */
	private Integer startTime;
	
	/**
	 * Same HHMM form as startTime, taken from bytes 10-11 and split into stopHour and stopMinute.
	 */
	private Integer stopTime;
	
	/**
	 * Bytes 12-13 read as decimal MMDD and split into month and day; for example, 1225 gives month
	 * 12 and day 25.
	 */
	private Integer currentDate;
	
	/**
	 * This and the derived fields below stay zero until an unpack succeeds.
	 */
	private int startHour;

	private int startMinute;

	private int stopHour;

	private int stopMinute;

	private int month;

	private int day;
	
	public Integer getExtralFare() {
		return extralFare;
	}

	public Integer getMaxSpeed() {
		return maxSpeed;
	}

	public Long getSequence() {
		return sequence;
	}

	public Long getSerialNumber() {
		return serialNumber;
	}

	public Integer getPassengerNumber() {
		return passengerNumber;
	}

	public Integer getTotalFare() {
		return totalFare;
	}

	public Integer getTotalDistance() {
		return totalDistance;
	}

	public Integer getHiredDistance() {
		return hiredDistance;
	}

	public int getStartHour() {
		return startHour;
	}

	public int getStartMinute() {
		return startMinute;
	}

	public int getStopHour() {
		return stopHour;
	}

	public int getStopMinute() {
		return stopMinute;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}
	
	@Override
	public byte[] pack() throws TLVException {
		return null;
	}
	
	/**
	 * Returns the digits before the last two as an int. Length 1 or 2 gives 0, length 3 gives its
	 * first digit, and length 4 gives its first two, so "905" gives 9 and "1435" gives 14. Null or
	 * any other length throws IllegalArgumentException.
	 */
	private int getHighSection(String s){
		if (s == null){
			throw new IllegalArgumentException("Wrong input for decode datetime for "
					+ "A300TLVTaxiTripInfo!");
		}
		int len = s.length();
		
		if (len == 1 || len == 2){
			//only one or two digits: there is no high section
			return 0;
		}else if (len == 3){
			String one = s.substring(0, 1);
			return Integer.valueOf(one);
		}else if (len == 4){
			String two = s.substring(0, 2);
			return Integer.valueOf(two);
		}else {
			throw new IllegalArgumentException("Wrong input for decode datetime for "
					+ "A300TLVTaxiTripInfo!");
		}
	}
	
	/**
	 * Returns the last two digits as an int, or the whole string when it has one or two digits, so
	 * "905" gives 5 and "7" gives 7. Null or a length above 4 throws IllegalArgumentException.
	 */
	private int getLowSection(String s){
		if (s == null){
			throw new IllegalArgumentException("Wrong input for decode datetime for "
					+ "A300TLVTaxiTripInfo!");
		}
		int len = s.length();
		
		if (len == 1 || len == 2){
			return Integer.valueOf(s);
		}else if (len == 3){
			String two = s.substring(1, 3);
			return Integer.valueOf(two);
		}else if (len == 4){
			String two = s.substring(2, 4);
			return Integer.valueOf(two);
		}else {
			throw new IllegalArgumentException("Wrong input for decode datetime for "
					+ "A300TLVTaxiTripInfo!");
		}
	}

	@Override
	public void unpack(byte[] unpackBytes) throws TLVException {
		// No length check is made. A value shorter than 26 bytes ends in an
		// ArrayIndexOutOfBoundsException, which the catch below turns into a TLVException.
		try {
			super.unpack(unpackBytes);
			// Masking with 0xFFFF keeps the 16 bits as a non-negative int in 0..65535, so a field
			// whose bytes are all 0xFF reads as 65535 and not as -1.
			totalFare = ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]) & 0xFFFF;
			extralFare = ConvertCodecExt.bytesToShort(msgValue[2], msgValue[3]) & 0xFFFF;
			totalDistance = ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5]) & 0xFFFF;
			hiredDistance = ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7]) & 0xFFFF;
			startTime = ConvertCodecExt.bytesToShort(msgValue[8], msgValue[9]) & 0xFFFF;
			stopTime = ConvertCodecExt.bytesToShort(msgValue[10], msgValue[11]) & 0xFFFF;
			currentDate = ConvertCodecExt.bytesToShort(msgValue[12], msgValue[13]) & 0xFFFF;
			maxSpeed = ConvertCodecExt.bytesToShort(msgValue[14], msgValue[15]) & 0xFFFF;
			// The two 4-byte counters are widened with 0xFFFFFFFFL into a long from 0 to
			// 4294967295.
			sequence = ConvertCodecExt.bytesToA300Int32(msgValue[16], msgValue[17], msgValue[18], msgValue[19]) & 0xFFFFFFFFL;
			serialNumber = ConvertCodecExt.bytesToA300Int32(msgValue[20], msgValue[21], msgValue[22], msgValue[23]) & 0xFFFFFFFFL;
			passengerNumber = ConvertCodecExt.bytesToShort(msgValue[24], msgValue[25]) & 0xFFFF;
			// The split works on decimal text, so a stored value of 10000 or more has five digits
			// and makes the helpers throw, which fails the whole unpack.
			startHour = getHighSection(String.valueOf(startTime));
			startMinute = getLowSection(String.valueOf(startTime));
			stopHour = getHighSection(String.valueOf(stopTime));
			stopMinute = getLowSection(String.valueOf(stopTime));
			month = getHighSection(String.valueOf(currentDate));
			day = getLowSection(String.valueOf(currentDate));
		} catch (Exception ex) {
			// Every failure, including the IllegalArgumentException from the digit helpers, is
			// rethrown as a TLVException that carries only the class name and the original
			// message.
			throw new TLVException(this.getClass().getSimpleName() + 
					" Unpacking Exception: " + ex.getMessage());
		}
	}

	@Override
	public String toString() {
		// Prints the raw startTime, stopTime and currentDate next to their split parts, so a split
		// can be checked against its source value.
		return (new StringBuffer())
		.append("\n").append(super.toString())			.append("\n")
		.append("{ ")			
		.append("totalFare[")		.append(totalFare)		.append("]")		.append("    ")	
		.append("extralFare[")		.append(extralFare)		.append("]")		.append("    ")
		.append("totalDistance[")	.append(totalDistance)	.append("]")		.append("    ")
		.append("hiredDistance[")	.append(hiredDistance)	.append("]")		.append("    ")	
		.append("startTime[")		.append(startTime)		.append("]")		.append("    ")	
		.append("stopTime[")		.append(stopTime)		.append("]")		.append("    ")
		.append("currentDate[")		.append(currentDate)	.append("]")		.append("    ")
		.append("maxSpeed[")		.append(maxSpeed)		.append("]")		.append("    ")	
		.append("sequence[")		.append(sequence)		.append("]")		.append("    ")
		.append("serialNumber[")	.append(serialNumber)	.append("]")		.append("    ")
		.append("passengerNumber[")	.append(passengerNumber).append("]")		.append("    ")
		.append("startHour[")		.append(startHour)		.append("]")		.append("    ")
		.append("startMinute[")		.append(startMinute)	.append("]")		.append("    ")
		.append("stopHour[")		.append(stopHour)		.append("]")		.append("    ")
		.append("stopMinute[")		.append(stopMinute)		.append("]")		.append("    ")
		.append("month[")			.append(month)			.append("]")		.append("    ")
		.append("day[")				.append(day)			.append("]")		.append("    ")
		.append(" }")
	    .toString();
	}

}

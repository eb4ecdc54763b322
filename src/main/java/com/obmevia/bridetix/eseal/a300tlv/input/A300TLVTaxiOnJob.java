/*
 * Holds a fixed 24-byte job record: two 16-bit words for start time and date, two 32-bit values
 * for distance and serial number, and four reserved values. unpack has the base class parse the
 * message, requires exactly LENGTH value bytes, and wraps consecutive byte groups in WORD and
 * DWORD objects. The getters expose these as unsigned numbers, and getStartDateTime turns the time
 * and date words into a Date by splitting their string forms into digit sections. Fields are
 * assigned only in unpack, so the getters and toString depend on a successful unpack having run
 * first.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

import java.util.Calendar;
import java.util.Date;

public class A300TLVTaxiOnJob extends A300TLVBase {

	private final static long serialVersionUID = 1L;
	public final static byte LENGTH = 24; //Length is constant
	private WORD startTime; //0-1 Hour & minute, decoded from the decimal digits of this word.
	private WORD date; //2-3 Month & day, decoded from the decimal digits of this word.
	private DWORD totalDistance; //4-7 Total distance.
	private DWORD sn; //8-11 Serial number.
	private WORD reserveA1; //12-13 Reserved
	private WORD reserveA2; //14-15 Reserved
	private DWORD reserveB1; //16-19 Reserved
	private DWORD reserveB2; //20-23 Reserved

	public Date getStartDateTime() {
		
		// The calendar starts at the current instant, so the year, seconds and milliseconds of the
		// result come from the clock, not from the message.
		Calendar calendar = Calendar.getInstance();
		
		// Month
		int month = getHighSection(this.date.toString());
		// Calendar months count from zero, so a decoded month of 3 is stored as 2. The default
		// calendar is lenient, so out-of-range values such as month 13 roll over into later fields
		// instead of failing.
		calendar.set(Calendar.MONTH, (month - 1)); 
		
		// Day
		int dayOfMonth = getLowSection(this.date.toString());
		calendar.set(Calendar.DATE, dayOfMonth);
		
		// hour
		int hourOfDay = getHighSection(this.startTime.toString());
		calendar.set(calendar.HOUR_OF_DAY, hourOfDay);
		
		// minute
		int minute = getLowSection(this.startTime.toString());
		calendar.set(calendar.MINUTE, minute);
		
		return calendar.getTime();
	}
	
	public long getTotalDistance() {
		return this.totalDistance.getUnsignedValue();
	}
	
	public long getSerialNumber() {
		return this.sn.getUnsignedValue();
	}

	public int GetReserveA1() {
		return reserveA1.getUnsignedValue();
	}
	public int GetReserveA2() {
		return reserveA2.getUnsignedValue();
	}
	public long GetReserveB1() {
		return reserveB1.getUnsignedValue();
	}
	public long GetReserveB2() {
		return reserveB2.getUnsignedValue();
	}
	
	public A300TLVTaxiOnJob() {
		super(A300TLVConstants.TYPE_A300TLVTaxiOnJob, LENGTH);
	}
	
	/**
	 * Returns the leading digits: one or two characters give 0, three give the first character and
	 * four give the first two. A null string or any other length throws IllegalArgumentException.
	 */
	private int getHighSection(String value) {
		
		if(value != null) {
			int length = value.length();
			
			if((length == 1) || (length == 2)) {
				return 0;
			}
			if(length == 3) {
				return Integer.valueOf(value.substring(0, 1)); // 0 ~ 1
			}
			if(length == 4) {
				return Integer.valueOf(value.substring(0, 2)); // 0 ~ 2
			}
		}
		
		throw new IllegalArgumentException("Wrong input for decode datetime for " + getClass().getName() + "!");
	}
	
	/**
	 * Returns the trailing digits that pair with getHighSection: "7" gives 7, "930" gives 30 and
	 * "1345" gives 45. A null string or a length above four throws.
	 */
	private int getLowSection(String value) {
		
		if(value != null) {
			int length = value.length();
			
			if((length == 1) || (length == 2)) {
				return Integer.valueOf(value);
			}
			if(length == 3) {
				return Integer.valueOf(value.substring(1));
			}
			if(length == 4) {
				return Integer.valueOf(value.substring(2));
			}
		}
		
		throw new IllegalArgumentException("Wrong input for decode datetime for " + getClass().getName() + "!");
	}
	
	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			super.unpack(bytes);
			
			// The check runs before any read, so a value of the wrong size never leaves some
			// fields assigned and others not.
			if(this.msgLength != LENGTH){
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + (int) this.msgLength);
			}
			
			int index = 0;
			// Java evaluates arguments left to right, so the two index++ reads take bytes 0 and 1
			// in order and leave index at 2. The same rule keeps each four-byte group below in
			// sequence.
			this.startTime = new WORD(ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]));
			this.date = new WORD(ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]));
			this.totalDistance = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[index++], msgValue[index++], msgValue[index++], msgValue[index++]));
			this.sn = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[index++], msgValue[index++], msgValue[index++], msgValue[index++]));
			this.reserveA1 = new WORD(ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]));
			this.reserveA2 = new WORD(ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]));
			this.reserveB1 = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[index++], msgValue[index++], msgValue[index++], msgValue[index++]));
			this.reserveB2 = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[index++], msgValue[index++], msgValue[index++], msgValue[index++]));
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}

	}
	
	@Override
	public byte[] pack() throws TLVException {
		try {
			this.msgValue = new byte[this.msgLength];
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}		
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// The time and date are shown in decimal and in hex; a value of 1345 prints as
		// 1345[0x541].
		sb.append("\n" + this.getClass().getName()).append(super.toString())
		.append("\nstartTime:\t\t\t").append(this.startTime.getUnsignedValue() + "[0x" + Integer.toHexString(this.startTime.getUnsignedValue()) + "]")
		.append("\ndate:\t\t\t").append(this.date.getUnsignedValue() + "[0x" + Integer.toHexString(this.date.getUnsignedValue()) + "]")
		.append("\ntotalDistance:\t\t\t").append(this.totalDistance)
		.append("\nsn:\t\t\t").append(this.sn)
		.append("\nreserveA1:\t\t\t").append(this.reserveA1)
		.append("\nreserveA2:\t\t\t").append(this.reserveA2)
		.append("\nreserveB1:\t\t\t").append(this.reserveB1)
		.append("\nreserveB2:\t\t\t").append(this.reserveB2)		
		;
		return sb.toString();
	}
	
	public static void main() {}

}

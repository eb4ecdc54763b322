/*
 * Decodes a fixed 56-byte TLV value into a duty number, several short text fields and a time of
 * day. After the base class parses the message, unpack checks the length and reads each field from
 * a fixed offset. The fields are a 32-bit duty number, text fields made of 16-bit character codes,
 * and three 16-bit time parts. Text fields drop their leading '0' characters, so the strings can
 * be shorter than their slots. Only decoding is defined in this class, and toString delegates to
 * the base class.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class TLVTGXData extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	/**
	 * Byte layout of the value: 0-3 duty number, 4-15 tgxSN, 16-23 ticket number, 24-35 module
	 * number, 36-41 hour, minute and second, 42-53 staff number, 54-55 reserved.
	 */
	public static final byte LENGTH = 56;

	/**
	 * Holds the 32-bit duty number as decimal text.
	 */
	private String dutySN;
	private String tgxSN;
	private String ticketNumber;
	private String tgxModuleNumber;
	private int hour;
	private int minute;
	private int second;
	private String staffNumber;
	private String reserved;

	public String getReserved() {
		return reserved;
	}

	public void setReserved(String reserved) {
		this.reserved = reserved;
	}

	public String getDutySN() {
		return dutySN;
	}

	public void setDutySN(String dutySN) {
		this.dutySN = dutySN;
	}

	public String getTgxSN() {
		return tgxSN;
	}

	public void setTgxSN(String tgxSN) {
		this.tgxSN = tgxSN;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public String getTgxModuleNumber() {
		return tgxModuleNumber;
	}

	public void setTgxModuleNumber(String tgxModuleNumber) {
		this.tgxModuleNumber = tgxModuleNumber;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public String getStaffNumber() {
		return staffNumber;
	}

	public void setStaffNumber(String staffNumber) {
		this.staffNumber = staffNumber;
	}

	public void unpack(byte[] ASN1Data) throws TLVException {
		try {
			super.unpack(ASN1Data);
			if (msgLength != LENGTH)
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);

			// String.valueOf prints the int with its sign, so a value with its top bit set appears
			// with a minus sign.
			this.dutySN = String.valueOf(ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1], msgValue[2], msgValue[3]));

			// leading '0' characters are skipped in each text field
			StringBuffer sb = new StringBuffer("");
			// Each character is one 16-bit code made from two bytes, so a 12-byte slot yields up
			// to six characters.
			char charCode;
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5]);
			// The skip applies only while nothing has been appended yet: codes
			// '0','0','4','2','0','1' give "4201", and six '0' codes give an empty string. Only
			// the character '0' is skipped; a code of 0 is appended like any other.
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[8], msgValue[9]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[10], msgValue[11]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[12], msgValue[13]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[14], msgValue[15]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			this.tgxSN = sb.toString();

			// The ticket number takes four characters from bytes 16-23 under the same leading-zero
			// rule.
			sb = new StringBuffer("");
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[16], msgValue[17]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[18], msgValue[19]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[20], msgValue[21]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[22], msgValue[23]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			this.ticketNumber = sb.toString();

			// The module number takes six characters from bytes 24-35.
			sb = new StringBuffer("");
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[24], msgValue[25]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[26], msgValue[27]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[28], msgValue[29]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[30], msgValue[31]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[32], msgValue[33]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[34], msgValue[35]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			this.tgxModuleNumber = sb.toString();

			// Hour, minute and second are each a 16-bit number with no range check, so a 25 or a
			// 61 passes through unchanged.
			this.hour = ConvertCodecExt.bytesToShort(msgValue[36], msgValue[37]);

			this.minute = ConvertCodecExt.bytesToShort(msgValue[38], msgValue[39]);

			this.second = ConvertCodecExt.bytesToShort(msgValue[40], msgValue[41]);

			// The staff number takes six characters from bytes 42-53.
			sb = new StringBuffer("");
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[42], msgValue[43]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[44], msgValue[45]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[46], msgValue[47]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[48], msgValue[49]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[50], msgValue[51]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			charCode = (char) ConvertCodecExt.bytesToShort(msgValue[52], msgValue[53]);
			if (!(sb.length() == 0 && charCode == '0')) {
				sb.append(charCode);
			}
			this.staffNumber = sb.toString();

			sb = new StringBuffer("");
			// The reserved slot holds a single character, so a '0' there yields an empty string.
			char tmpchar = (char) ConvertCodecExt.bytesToShort(msgValue[54], msgValue[55]);
			if (!(sb.length() == 0 && tmpchar == '0')) {
				sb.append(tmpchar);
			}
			this.reserved = sb.toString();
		} catch (Exception e) {
			// Every failure, including the length check, becomes a TLVException that carries only
			// the message text.
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	public String toString() {
		return super.toStringNEW();
	}
}

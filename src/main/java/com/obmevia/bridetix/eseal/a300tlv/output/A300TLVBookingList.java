/*
 * Holds fifteen numeric IDs and converts them to and from a fixed 60-byte value inside an A300 TLV
 * message. unpack lets the base class parse the raw message and requires the resulting msgLength
 * to be exactly 60. It then decodes fifteen consecutive 4-byte slices of msgValue into the ID
 * fields in order. pack does the reverse: it fills a fresh msgValue from the fields using the same
 * order and offsets, then returns the result of the base class pack. Because the constructor
 * presets msgLength to 60, pack also works on an object that was never unpacked.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/** 有效ID列表 */
public class A300TLVBookingList extends A300TLVBase {

	private static final long serialVersionUID = 8486996750193047355L;

	/** 报文最大长度 */
	public static final byte LENGTH = 60;

	/**
	 * The fifteen IDs are stored as long, but each travels as 4 bytes. unpack fills each one from
	 * a 4-byte slice, and pack casts each one to int, so only the low 32 bits of a value survive
	 * packing.
	 */
	private long bookinglistID01;
	private long bookinglistID02;
	private long bookinglistID03;
	private long bookinglistID04;
	private long bookinglistID05;
	private long bookinglistID06;
	private long bookinglistID07;
	private long bookinglistID08;
	private long bookinglistID09;
	private long bookinglistID10;
	private long bookinglistID11;
	private long bookinglistID12;
	private long bookinglistID13;
	private long bookinglistID14;
	private long bookinglistID15;

	public long getBookinglistID01() {
		return bookinglistID01;
	}

	public void setBookinglistID01(long bookinglistID01) {
		this.bookinglistID01 = bookinglistID01;
	}

	public long getBookinglistID02() {
		return bookinglistID02;
	}

	public void setBookinglistID02(long bookinglistID02) {
		this.bookinglistID02 = bookinglistID02;
	}

	public long getBookinglistID03() {
		return bookinglistID03;
	}

	public void setBookinglistID03(long bookinglistID03) {
		this.bookinglistID03 = bookinglistID03;
	}

	public long getBookinglistID04() {
		return bookinglistID04;
	}

	public void setBookinglistID04(long bookinglistID04) {
		this.bookinglistID04 = bookinglistID04;
	}

	public long getBookinglistID05() {
		return bookinglistID05;
	}

	public void setBookinglistID05(long bookinglistID05) {
		this.bookinglistID05 = bookinglistID05;
	}

	public long getBookinglistID06() {
		return bookinglistID06;
	}

	public void setBookinglistID06(long bookinglistID06) {
		this.bookinglistID06 = bookinglistID06;
	}

	public long getBookinglistID07() {
		return bookinglistID07;
	}

	public void setBookinglistID07(long bookinglistID07) {
		this.bookinglistID07 = bookinglistID07;
	}

	public long getBookinglistID08() {
		return bookinglistID08;
	}

	public void setBookinglistID08(long bookinglistID08) {
		this.bookinglistID08 = bookinglistID08;
	}

	public long getBookinglistID09() {
		return bookinglistID09;
	}

	public void setBookinglistID09(long bookinglistID09) {
		this.bookinglistID09 = bookinglistID09;
	}

	public long getBookinglistID10() {
		return bookinglistID10;
	}

	public void setBookinglistID10(long bookinglistID10) {
		this.bookinglistID10 = bookinglistID10;
	}

	public long getBookinglistID11() {
		return bookinglistID11;
	}

	public void setBookinglistID11(long bookinglistID11) {
		this.bookinglistID11 = bookinglistID11;
	}

	public long getBookinglistID12() {
		return bookinglistID12;
	}

	public void setBookinglistID12(long bookinglistID12) {
		this.bookinglistID12 = bookinglistID12;
	}

	public long getBookinglistID13() {
		return bookinglistID13;
	}

	public void setBookinglistID13(long bookinglistID13) {
		this.bookinglistID13 = bookinglistID13;
	}

	public long getBookinglistID14() {
		return bookinglistID14;
	}

	public void setBookinglistID14(long bookinglistID14) {
		this.bookinglistID14 = bookinglistID14;
	}

	public long getBookinglistID15() {
		return bookinglistID15;
	}

	public void setBookinglistID15(long bookinglistID15) {
		this.bookinglistID15 = bookinglistID15;
	}

	/**
	 * pack sizes msgValue from msgLength, so this preset gives a freshly built object the 60-byte
	 * layout without unpack having run.
	 */
	public A300TLVBookingList() {
		msgLength = A300TLVBookingList.LENGTH;
	}

	/**
	 * Any failure inside is caught and rethrown as a TLVException, including the length mismatch
	 * below and index errors from a too-short msgValue. The new exception carries only the class
	 * name and the cause's message text, not the cause object.
	 */
	@Override
	public void unpack(byte[] msgByte) throws TLVException {
		try {
			super.unpack(msgByte);
			// The check runs on msgLength as left by super.unpack and before any slice is read. A
			// 56-byte value, for example, is rejected here instead of failing partway through
			// decoding.
			if (msgLength != A300TLVBookingList.LENGTH) {
				throw new IllegalFormatTLVException("You length setting is " + A300TLVBookingList.LENGTH + ", but your input is " + msgLength);
			}

			// no is a long zero. OR-ing it with each decoded value leaves the bits unchanged and
			// only widens the result to long before assignment.
			long no = 0x00;

			// Slice k, counting from 1, covers msgValue[4(k-1)] through msgValue[4(k-1)+3]. For
			// example, bookinglistID03 reads bytes 8 to 11 and bookinglistID15 reads bytes 56 to
			// 59, the last four of the 60. How the four bytes combine is decided by
			// ConvertCodecExt.bytesToA300Int32.
			bookinglistID01 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1], msgValue[2], msgValue[3]));
			bookinglistID02 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[4], msgValue[5], msgValue[6], msgValue[7]));
			bookinglistID03 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[8], msgValue[9], msgValue[10], msgValue[11]));
			bookinglistID04 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[12], msgValue[13], msgValue[14], msgValue[15]));
			bookinglistID05 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[16], msgValue[17], msgValue[18], msgValue[19]));
			bookinglistID06 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[20], msgValue[21], msgValue[22], msgValue[23]));
			bookinglistID07 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[24], msgValue[25], msgValue[26], msgValue[27]));
			bookinglistID08 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[28], msgValue[29], msgValue[30], msgValue[31]));
			bookinglistID09 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[32], msgValue[33], msgValue[34], msgValue[35]));
			bookinglistID10 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[36], msgValue[37], msgValue[38], msgValue[39]));
			bookinglistID11 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[40], msgValue[41], msgValue[42], msgValue[43]));
			bookinglistID12 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[44], msgValue[45], msgValue[46], msgValue[47]));
			bookinglistID13 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[48], msgValue[49], msgValue[50], msgValue[51]));
			bookinglistID14 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[52], msgValue[53], msgValue[54], msgValue[55]));
			bookinglistID15 = (no | ConvertCodecExt.bytesToA300Int32(msgValue[56], msgValue[57], msgValue[58], msgValue[59]));

		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	/**
	 * pack writes the fields in the same order, and at the same offsets, that unpack reads them.
	 */
	@Override
	public byte[] pack() throws TLVException {
		try {
			// A new array sized from msgLength replaces any earlier msgValue, so bytes left over
			// from a previous unpack do not reach the output. After a successful unpack, msgLength
			// is 60, the same as the constructor's value.
			msgValue = new byte[msgLength];
			{
				// The (int) cast keeps only the low 32 bits of the long. For example,
				// 0x1_0000_0005L packs as 5, and 0xFFFFFFFFL becomes -1 before conversion.
				byte[] bookinglistID01Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID01);
				// Each copy loop starts at the sum of the lengths of the arrays written before it.
				// When int32ToA300Bytes returns 4 bytes, the start offsets run 0, 4, 8 and so on
				// up to 56, matching the slices unpack reads.
				for (int i = 0, pos = 0; i < bookinglistID01Bytes.length; i++, pos++) {
					msgValue[0 + pos] = bookinglistID01Bytes[i];
				}
				byte[] bookinglistID02Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID02);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length; i < bookinglistID02Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID02Bytes[i];
				}
				byte[] bookinglistID03Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID03);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length; i < bookinglistID03Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID03Bytes[i];
				}
				byte[] bookinglistID04Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID04);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length; i < bookinglistID04Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID04Bytes[i];
				}
				byte[] bookinglistID05Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID05);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length; i < bookinglistID05Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID05Bytes[i];
				}
				byte[] bookinglistID06Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID06);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length; i < bookinglistID06Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID06Bytes[i];
				}
				byte[] bookinglistID07Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID07);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length + bookinglistID06Bytes.length; i < bookinglistID07Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID07Bytes[i];
				}
				byte[] bookinglistID08Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID08);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length + bookinglistID06Bytes.length + bookinglistID07Bytes.length; i < bookinglistID08Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID08Bytes[i];
				}
				byte[] bookinglistID09Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID09);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length + bookinglistID06Bytes.length + bookinglistID07Bytes.length + bookinglistID08Bytes.length; i < bookinglistID09Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID09Bytes[i];
				}
				byte[] bookinglistID10Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID10);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length + bookinglistID06Bytes.length + bookinglistID07Bytes.length + bookinglistID08Bytes.length + bookinglistID09Bytes.length; i < bookinglistID10Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID10Bytes[i];
				}
				byte[] bookinglistID11Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID11);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length + bookinglistID06Bytes.length + bookinglistID07Bytes.length + bookinglistID08Bytes.length + bookinglistID09Bytes.length + bookinglistID10Bytes.length; i < bookinglistID11Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID11Bytes[i];
				}
				byte[] bookinglistID12Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID12);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length + bookinglistID06Bytes.length + bookinglistID07Bytes.length + bookinglistID08Bytes.length + bookinglistID09Bytes.length + bookinglistID10Bytes.length + bookinglistID11Bytes.length; i < bookinglistID12Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID12Bytes[i];
				}
				byte[] bookinglistID13Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID13);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length + bookinglistID06Bytes.length + bookinglistID07Bytes.length + bookinglistID08Bytes.length + bookinglistID09Bytes.length + bookinglistID10Bytes.length + bookinglistID11Bytes.length + bookinglistID12Bytes.length; i < bookinglistID13Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID13Bytes[i];
				}
				byte[] bookinglistID14Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID14);
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length + bookinglistID06Bytes.length + bookinglistID07Bytes.length + bookinglistID08Bytes.length + bookinglistID09Bytes.length + bookinglistID10Bytes.length + bookinglistID11Bytes.length + bookinglistID12Bytes.length + bookinglistID13Bytes.length; i < bookinglistID14Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID14Bytes[i];
				}
				byte[] bookinglistID15Bytes = ConvertCodecExt.int32ToA300Bytes((int) bookinglistID15);
				// The last field starts after fourteen arrays, which is offset 56 with 4-byte
				// arrays, so its bytes end exactly at index 59. Longer arrays would write past the
				// 60-byte buffer, and the index error would come back as the TLVException below.
				for (int i = 0, pos = 0 + bookinglistID01Bytes.length + bookinglistID02Bytes.length + bookinglistID03Bytes.length + bookinglistID04Bytes.length + bookinglistID05Bytes.length + bookinglistID06Bytes.length + bookinglistID07Bytes.length + bookinglistID08Bytes.length + bookinglistID09Bytes.length + bookinglistID10Bytes.length + bookinglistID11Bytes.length + bookinglistID12Bytes.length + bookinglistID13Bytes.length + bookinglistID14Bytes.length; i < bookinglistID15Bytes.length; i++, pos++) {
					msgValue[pos] = bookinglistID15Bytes[i];
				}

			}

			// super.pack runs only after all fifteen slices are written into msgValue.
			return super.pack();

		} catch (Exception e) {
			// As in unpack, the cause is reduced to its message, prefixed with the class name.
			throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}

}

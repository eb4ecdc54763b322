/*
 * Holds fifteen 32-bit values carried in a fixed 60-byte TLV value, four bytes each, in the order
 * ID1 to ID15. unpack lets the base class parse the frame, checks the length, and decodes each
 * 4-byte slot with the A300 int32 codec. pack encodes the fields the same way into a fresh value
 * buffer and then lets the base class produce the output bytes. Both methods must keep the same
 * field order and slot width for a round trip to return the same values.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVBookingID extends A300TLVBase {
	private static final long serialVersionUID = 5717693194303887063L;
	/**
	 * Value size in bytes: fifteen 4-byte values, 15 × 4 = 60.
	 */
	public static final byte LENGTH = 60;
	/**
	 * ID1 to ID15 sit at value offsets 0, 4, 8 and so on up to 56, in declaration order.
	 */
	private int ID1;
	private int ID2;
	private int ID3;
	private int ID4;
	private int ID5;
	private int ID6;
	private int ID7;
	private int ID8;
	private int ID9;
	private int ID10;
	private int ID11;
	private int ID12;
	private int ID13;
	private int ID14;
	private int ID15;
	
	public int getID1() {
		return ID1;
	}
	
	public void setID1(int iD1) {
		this.ID1 = iD1;
	}
	
	public int getID2() {
		return ID2;
	}
	
	public void setID2(int iD2) {
		this.ID2 = iD2;
	}
	
	public int getID3() {
		return ID3;
	}
	
	public void setID3(int iD3) {
		this.ID3 = iD3;
	}
	
	public int getID4() {
		return ID4;
	}
	
	public void setID4(int iD4) {
		this.ID4 = iD4;
	}
	
	public int getID5() {
		return ID5;
	}
	
	public void setID5(int iD5) {
		this.ID5 = iD5;
	}
	
	public int getID6() {
		return ID6;
	}
	
	public void setID6(int iD6) {
		this.ID6 = iD6;
	}
	
	public int getID7() {
		return ID7;
	}
	
	public void setID7(int iD7) {
		this.ID7 = iD7;
	}
	
	public int getID8() {
		return ID8;
	}
	
	public void setID8(int iD8) {
		this.ID8 = iD8;
	}
	
	public int getID9() {
		return ID9;
	}
	
	public void setID9(int iD9) {
		this.ID9 = iD9;
	}
	
	public int getID10() {
		return ID10;
	}
	
	public void setID10(int iD10) {
		this.ID10 = iD10;
	}
	
	public int getID11() {
		return ID11;
	}
	
	public void setID11(int iD11) {
		this.ID11 = iD11;
	}
	
	public int getID12() {
		return ID12;
	}
	
	public void setID12(int iD12) {
		this.ID12 = iD12;
	}
	
	public int getID13() {
		return ID13;
	}
	
	public void setID13(int iD13) {
		this.ID13 = iD13;
	}
	
	public int getID14() {
		return ID14;
	}
	
	public void setID14(int iD14) {
		this.ID14 = iD14;
	}
	
	public int getID15() {
		return ID15;
	}
	
	public void setID15(int iD15) {
		this.ID15 = iD15;
	}
	/**
	 * Registers the literal type code 0x3D and the fixed LENGTH with the base class.
	 */
	public A300TLVBookingID() {
		super ((byte)0x3D, LENGTH);
	}
	
	/**
	 * Decodes a whole frame; any failure, including a length mismatch, comes out as a TLVException
	 * that names this class.
	 */
	public void unpack (byte[] data) throws TLVException {
		try {
			super.unpack(data);
			// Rejects any value that is not exactly 60 bytes before reading, because the fixed
			// reads below take 60 value bytes.
			if (msgLength != LENGTH) throw new IllegalFormatTLVException("You length setting is " +
						LENGTH + ", but your input is " + msgLength);
			
			int i = 0;
			// Java evaluates arguments left to right, so the four i++ reads take consecutive bytes
			// 0 to 3; the codec decides how they combine into an int.
			this.ID1 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			// Each later call continues from where i was left, so it reads the next four bytes.
			this.ID2 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID3 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID4 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID5 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID6 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID7 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID8 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID9 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID10 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID11 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID12 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID13 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			this.ID14 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
			// Last slot, bytes 56 to 59; i ends at 60, equal to LENGTH.
			this.ID15 = ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++],
					this.msgValue[i++]);
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName() + 
					" Unpacking Exception: " + e.getMessage());
		}
	}
	
	/**
	 * Encodes ID1 to ID15 into the value and then returns the base class's encoding of the whole
	 * frame; any error is rethrown as TLVException.
	 */
	public byte[] pack() throws TLVException {
		try {
			// A new buffer on each call, so bytes from an earlier unpack or pack never reach the
			// output; its size comes from msgLength.
			this.msgValue = new byte[msgLength];
			int i = 0, offset;
			byte[] temp  = ConvertCodecExt.int32ToA300Bytes(this.ID1);
			// offset marks the start of the current slot; each copy loop leaves i equal to
			// temp.length, and the next block adds that to offset.
			offset = i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}
			
			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID2);
			// With 4-byte encodings, offset steps through 0, 4, 8 and so on, so ID2 starts at 4
			// and ID15 at 56.
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID3);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID4);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID5);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID6);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID7);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID8);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID9);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID10);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}
			
			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID11);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID12);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID13);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID14);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}

			temp  = ConvertCodecExt.int32ToA300Bytes(this.ID15);
			offset += i;
			for (i=0; i<temp.length; i++) {
				this.msgValue[i+offset] = temp[i];
			}
			// msgValue is now filled, and the base class builds the output bytes from it.
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName() + 
					" Packing Exception: " + e.getMessage());
		}
	}
	
	/**
	 * Prints each value in hex; Integer.toHexString shows a negative value as two's complement, so
	 * -1 prints as 0xffffffff.
	 */
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("\n" + getClass().getName());
		s.append(super.toString());
		s.append("\nID1:\t\t\t0x" + Integer.toHexString(this.ID1));
		s.append("\nID2:\t\t\t0x" + Integer.toHexString(this.ID2));
		s.append("\nID3:\t\t\t0x" + Integer.toHexString(this.ID3));
		s.append("\nID4:\t\t\t0x" + Integer.toHexString(this.ID4));
		s.append("\nID5:\t\t\t0x" + Integer.toHexString(this.ID5));
		s.append("\nID6:\t\t\t0x" + Integer.toHexString(this.ID6));
		s.append("\nID7:\t\t\t0x" + Integer.toHexString(this.ID7));
		s.append("\nID8:\t\t\t0x" + Integer.toHexString(this.ID8));
		s.append("\nID9:\t\t\t0x" + Integer.toHexString(this.ID9));
		s.append("\nID10:\t\t\t0x" + Integer.toHexString(this.ID10));
		s.append("\nID11:\t\t\t0x" + Integer.toHexString(this.ID11));
		s.append("\nID12:\t\t\t0x" + Integer.toHexString(this.ID12));
		s.append("\nID13:\t\t\t0x" + Integer.toHexString(this.ID13));
		s.append("\nID14:\t\t\t0x" + Integer.toHexString(this.ID14));
		s.append("\nID15:\t\t\t0x" + Integer.toHexString(this.ID15));
		return s.toString();
	}
}

/*
 * Maps a 10-byte polygon boundary limit record: a 2-byte area identity, one-byte start and end
 * supervision points in the BAT, and three 2-byte reserved words. unpack and pack read and write
 * the fields in this fixed order. The getters return each value unsigned, and the int setters cut
 * their input to 8 or 16 bits.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVPackingException;
import com.obmevia.bridetix.eseal.util.TLVUnpackingException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

/**
 * 多边形边界限制部分，共10个字节：
 * 2个字节为区域识别符号
 * 1个字节为起始监管点
 * 1个字节为结束监管点
 * 3个2字节的保留字段
 *
 */
public class PolygonBoundaryLimitPart {

	public static final byte SIZE = 10;

	private WORD identity = new WORD();

	private byte startIndexInBAT;

	private byte endIndexInBAT;

	private WORD reserved1 = new WORD();

	private WORD reserved2 = new WORD();

	private WORD reserved3 = new WORD();

	public int getIdentity() {
		return identity.getUnsignedValue();
	}

	/**
	 * Only the low 16 bits are kept, so setIdentity(70000) reads back as 4464.
	 */
	public void setIdentity(int identity) {
		this.identity.setValue((short)identity);
	}

	public int getStartIndexInBAT() {
		// Masking with 0xff reads the byte as unsigned, so a stored (byte) 200 returns 200 instead
		// of -56.
		return this.startIndexInBAT & 0xff;
	}

	public void setStartIndexInBAT(int startIndexInBAT) {
		this.startIndexInBAT = (byte)startIndexInBAT;
	}

	public int getEndIndexInBAT() {
		return this.endIndexInBAT & 0xff;
	}

	public void setEndIndexInBAT(int endIndexInBAT) {
		this.endIndexInBAT = (byte)endIndexInBAT;
	}

	public int getReserved1() {
		return reserved1.getUnsignedValue();
	}

	public void setReserved1(int reserved1) {
		this.reserved1.setValue((short) reserved1);
	}

	public int getReserved2() {
		return reserved2.getUnsignedValue();
	}

	public void setReserved2(int reserved2) {
		this.reserved2.setValue((short) reserved2);
	}

	public int getReserved3() {
		return reserved3.getUnsignedValue();
	}

	public void setReserved3(int reserved3) {
		this.reserved3.setValue((short) reserved3);
	}

	public void unpack(byte[] data, int offset) throws TLVUnpackingException {
		// At least SIZE bytes must remain from offset; a shorter array throws before any field
		// changes.
		if (data == null || data.length - offset < SIZE) {
			throw new TLVUnpackingException("Wrong input for " + this.getClass().getSimpleName());
		}

		// Java evaluates arguments left to right, so bytesToShort receives data[offset] and then
		// data[offset+1]. offset is the parameter's own copy, so each paired read advances it by
		// two without affecting the caller.
		this.identity.setValue(ConvertCodecExt.bytesToShort(data[offset++], data[offset++]));
		this.startIndexInBAT = data[offset++];
		this.endIndexInBAT = data[offset++];
		this.reserved1.setValue(ConvertCodecExt.bytesToShort(data[offset++], data[offset++]));
		this.reserved2.setValue(ConvertCodecExt.bytesToShort(data[offset++], data[offset++]));
		this.reserved3.setValue(ConvertCodecExt.bytesToShort(data[offset++], data[offset++]));
	}

	public void unpack(byte[] data) throws TLVUnpackingException {
		this.unpack(data, 0);
	}

	public byte[] pack() throws TLVPackingException {
		// Writes in the order unpack reads: bytes 0 and 1 for identity, byte 2 for start, byte 3
		// for end, and bytes 4 to 9 for the three reserved words.
		byte[] r = new byte[SIZE];
		int index = 0;

		byte[] identityBytes = ConvertCodecExt.shortToBytes(this.identity.getValue());
		for (int i = 0; i < identityBytes.length; i++) {
			r[index++] = identityBytes[i];
		}

		r[index++] = this.startIndexInBAT;
		r[index++] = this.endIndexInBAT;

		byte[] reserved1Bytes = ConvertCodecExt.shortToBytes(this.reserved1.getValue());
		for (int i = 0; i < reserved1Bytes.length; i++) {
			r[index++] = reserved1Bytes[i];
		}

		byte[] reserved2Bytes = ConvertCodecExt.shortToBytes(this.reserved2.getValue());
		for (int i = 0; i < reserved2Bytes.length; i++) {
			r[index++] = reserved2Bytes[i];
		}

		byte[] reserved3Bytes = ConvertCodecExt.shortToBytes(this.reserved3.getValue());
		for (int i = 0; i < reserved3Bytes.length; i++) {
			r[index++] = reserved3Bytes[i];
		}

		return r;
	}
}

/*
 * Holds a 10-byte iButton entry: a 2-byte index into the BAT, followed by an 8-byte serial number
 * kept as 16 hex characters. unpack reads this layout from a byte array at an offset. pack
 * rebuilds the same layout and rejects a serial that is not exactly 16 characters.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVPackingException;
import com.obmevia.bridetix.eseal.util.TLVUnpackingException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

/**
 * 描述iButton序列号部分
 * 
 */
public class IButtonPart {
	
	public static final int SIZE = 10;

	private WORD indexInBAT = new WORD();

	public int getIndexInBAT() {
		return indexInBAT.getUnsignedValue();
	}

	public void setIndexInBAT(int indexInBAT) {
		this.indexInBAT.setValue((short)indexInBAT);
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	private String serialNumber;

	public void unpack(byte[] data, int offset) throws TLVUnpackingException {
		// At least SIZE bytes must remain from offset onward; for example, offset 4 needs an array
		// of 14 or more bytes.
		if (data == null || data.length - offset < SIZE) {
			throw new TLVUnpackingException("Wrong input for " + this.getClass().getSimpleName());
		}

		this.indexInBAT.setValue(ConvertCodecExt.bytesToShort(data[offset], data[offset + 1]));
		// Bytes offset+2 through offset+9 become the 16-character serial.
		this.serialNumber = Codec.bytesToHexString(data, offset + 2, 8);
	}
	
	public void unpack(byte[] data) throws TLVUnpackingException {
		this.unpack(data, 0);
	}

	public byte[] pack() throws TLVPackingException {
		// A 16-character serial decodes to 8 bytes, so the two loops below fill exactly the 10
		// bytes that r holds.
		if (this.indexInBAT == null || this.serialNumber == null || this.serialNumber.length() != 16) {
			throw new TLVPackingException("Wrong propertie value for " + this.getClass().getSimpleName());
		}
		
		byte[] r = new byte[SIZE];
		int index = 0;
		
		byte[] indexInBATBytes = ConvertCodecExt.shortToBytes(this.indexInBAT.getValue());
		for (int i = 0; i < indexInBATBytes.length; i++) {
			r[index++] = indexInBATBytes[i];
		}
		
		byte[] snBytes = Codec.hexStringToBytes(this.serialNumber);
		for (int i = 0; i < snBytes.length; i++) {
			r[index++] = snBytes[i];
		}
		
		return r;
	}
	
	@Override
	public String toString() {
		// indexInBAT is printed through WORD's own toString, not as the unsigned int from the
		// getter.
		return "IButtonPart [indexInBAT=" + indexInBAT + ", serialNumber="
				+ serialNumber + "]";
	}
	
}

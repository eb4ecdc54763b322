/*
 * Holds an odometer reading and a speed limit, and converts them to and from a fixed six-byte TLV
 * value through the A300TLVBase unpack and pack calls. Bytes 0-3 carry the odometer and bytes 4-5
 * carry the limit. unpack reads them after the base class has parsed the message, and pack writes
 * them into msgValue before handing back to the base class. The setters keep the odometer within
 * 32 unsigned bits so it fits its four bytes.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

public class TLVOverSpeedOdometer extends A300TLVBase {

	private static final long serialVersionUID = 1L;

	public static final byte LENGTH = 6;
	
	private long odometer;
	
	private WORD speedLimit = new WORD();
	
	public TLVOverSpeedOdometer() {
		super();
		// The length is preset so that a packed message declares six value bytes.
		this.msgLength = LENGTH;
	}

	public long getOdometer() {
		return odometer;
	}

	/**
	 * Requires a "0x" or "0X" prefix, then Long.decode parses the hex, so "0x1F" gives 31; a
	 * string shorter than two characters fails on charAt before any parsing.
	 */
	public void setOdometer(String hexData) {
		if( hexData.charAt(0) != '0' || hexData.toUpperCase().charAt(1) != 'X' ) 
			throw new IllegalArgumentException("the hexData must start with 0x");
		Long value = Long.decode(hexData);
		// Rejects any value wider than four bytes, so "0x100000000" throws.
		if ( value > 0xFFFFFFFFL )
			throw new IllegalArgumentException("the hexData must be 8 bytes length");
		this.odometer = value;
	}
	
	public void setOdometer(long odometer) {
		if ( odometer > 0xFFFFFFFFL )
			throw new IllegalArgumentException();
		this.odometer = odometer;
	}

	public int getSpeedLimit() {
		return this.speedLimit.getUnsignedValue();
	}

	public void setSpeedLimit(int speedLimit) {
		// Only the low 16 bits survive the cast, so 70000 is stored as 4464.
		this.speedLimit.setValue((short) speedLimit);
	}
	
	public void unpack(byte[] ASN1Data) throws TLVException {
		try {
			super.unpack(ASN1Data);
			if (this.msgLength != LENGTH)
				throw new IllegalFormatTLVException("You length setting is "+LENGTH+", but your input is " + this.msgLength);
			// The long mask turns a negative int into its unsigned value, so -1 becomes
			// 4294967295.
			this.odometer = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1], msgValue[2], msgValue[3]) & 0xFFFFFFFFL;
			this.speedLimit.setValue(ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5]));
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}
	
	public byte[] pack() throws TLVException {
		try {
			// The bytes go out word-swapped: 0x12345678 packs as 56 78 12 34.
			this.msgValue[0] = (byte) ((this.odometer >>> 8) & 0xFF);
			this.msgValue[1] = (byte) ((this.odometer >>> 0) & 0xFF);
			this.msgValue[2] = (byte) ((this.odometer >>> 24) & 0xFF);
			this.msgValue[3] = (byte) ((this.odometer >>> 16) & 0xFF);
			byte[] tmp = ConvertCodecExt.shortToBytes(this.speedLimit.getValue());
			this.msgValue[4] = tmp[0];
			this.msgValue[5] = tmp[1];
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}
	
	public String toString() {
		return super.toStringNEW();
	}
	
}

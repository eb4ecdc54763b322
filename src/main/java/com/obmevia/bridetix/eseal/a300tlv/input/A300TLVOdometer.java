/*
 * Holds one unsigned 32-bit odometer reading and converts it to and from the four-byte value of a
 * TLV message whose type and length are fixed at construction. unpack lets the base class parse
 * the frame into msgLength and msgValue, checks the length is 4 and decodes the reading. pack
 * writes the reading into msgValue and lets the base class build the frame. Both setters keep the
 * reading at or below 0xFFFFFFFF so it fits in four bytes.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/*
 * 
 * Get Odometer (TLV-CMD = 0x16 || 0x0016) from brideTix to PC
 * 
 */
public class A300TLVOdometer extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	public static final byte LENGTH = (byte) (4);

	private long odometer;

	/**
	 * 
	 * @return the odometer
	 */
	public long getOdometer() {
		return odometer;
	}

	/**
	 * 
	 * @param hexData
	 *            the odometer as a hex string starting with 0x
	 */
	public void setOdometer(String hexData) {
		// The string must have a 0x or 0X prefix, and Long.decode then parses it as hex, so "0x1A"
		// gives 26. A string shorter than two characters fails in charAt before any check.
		if (hexData.charAt(0) == '0' && hexData.toUpperCase().charAt(1) == 'X') {
			Long longHexData = Long.decode(hexData);
			if (longHexData > 0xFFFFFFFFl) {
				throw new IllegalArgumentException(
						"the hexData must be 8 bytes length");
			}
			this.odometer = longHexData;
		} else {
			throw new IllegalArgumentException(
					"the hexData must start with 0x");
		}
	}

	public void setOdometer(long odometer) {
		if (odometer > 0xFFFFFFFFl) {
			throw new IllegalArgumentException();
		}
		this.odometer = odometer;
	}

	public A300TLVOdometer() {
		super(A300TLVConstants.TYPE_A300TLVOdometer, LENGTH);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#unpack(byte[])
	 */
	@Override
	public void unpack(byte[] data) throws TLVException {
		try {
			super.unpack(data);
			if (msgLength != LENGTH) {
				throw new IllegalFormatTLVException(
						"You length setting is 4, but your input is "
								+ msgLength);
			}
			// The mask widens the signed int without sign extension, so bytes that decode to -1
			// become 4294967295 rather than a negative reading.
			odometer = ConvertCodecExt.bytesToA300Int32(msgValue[0],
					msgValue[1], msgValue[2], msgValue[3]) & 0xFFFFFFFFL;
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#pack()
	 */
	@Override
	public byte[] pack() throws TLVException {
		try {
			// Writes the value in the word order shown, so 0x12345678 becomes 56 78 12 34 in
			// msgValue[0..3]. The existing array is filled rather than a new one, so it must
			// already hold four bytes.
			msgValue[0] = (byte) ((odometer >>> 8) & 0xFF);
			msgValue[1] = (byte) ((odometer >>> 0) & 0xFF);
			msgValue[2] = (byte) ((odometer >>> 24) & 0xFF);
			msgValue[3] = (byte) ((odometer >>> 16) & 0xFF);

			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#toString()
	 */
	@Override
	public String toString() {
		return new StringBuffer().append("\n" + getClass().getName())
				.append(super.toString())
				.append("\nOdometer:\t\t\t0x")
				.append(Long.toHexString(odometer)).toString();
	}

	/**
	 * Stand-alone demo: decoding 0xFFFF prints 65535 and then ffff.
	 */
	public static void main(String[] args) {
		int num = Integer.decode("0xFFFF");
		System.out.println(num);
		long id = num;
		System.out.println(Long.toHexString(id));
	}
}

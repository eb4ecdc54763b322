/*
 * Reads and writes a twelve-byte journey-start value in which only the first four bytes, an
 * unsigned 32-bit idle time, are decoded. unpack leaves the Reserved field as it was. pack writes
 * only the idle time into a fresh array, so bytes 4 to 11 are sent as zeros.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/*
 * 
 * Start Journey( TLV-CMD = 0x11 || 0x000C ) Message from brideTix to PC
 * 
 */
public class A300TLVStartJourney extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	public static final byte LENGTH = (byte) (12);

	private long IdleTime;
	private byte[] Reserved;

	/**
	 * @return the idleTime
	 */
	public long getIdleTime() {
		return IdleTime;
	}

	/**
	 * @param idleTime
	 *            the idleTime to set
	 */
	public void setIdleTime(long idleTime) {
		// Only negatives are rejected. A value above 0xFFFFFFFF is accepted here, but pack keeps
		// only its low 32 bits, so 0x100000005 goes out as 5.
		if (idleTime < 0) {
			throw new IllegalArgumentException();
		}

		IdleTime = idleTime;
	}

	/**
	 * @return the reserved
	 */
	public byte[] getReserved() {
		return Reserved;
	}

	/**
	 * @param reserved
	 *            the reserved to set
	 */
	public void setReserved(byte[] reserved) {
		Reserved = reserved;
	}

	public A300TLVStartJourney() {
		super(A300TLVConstants.TYPE_A300TLVStartJourney, LENGTH);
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
						"You length setting is 12, but your input is "
								+ msgLength);
			}

			long tempIdleTime = 0;
			tempIdleTime = ConvertCodecExt.bytesToA300Int32(msgValue[0],
					msgValue[1], msgValue[2], msgValue[3]);
			// Masking undoes the sign extension from the int, so a decoded -1 becomes 4294967295.
			tempIdleTime = tempIdleTime & 0xFFFFFFFFL;
			IdleTime = tempIdleTime;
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
			int p = 0;
			msgValue = new byte[msgLength];

			// Masking and then casting to int keeps the low 32 bits. An idle time of 4294967295
			// becomes int -1, whose bytes are the same as the unsigned value's.
			long longIdleTime = IdleTime;
			longIdleTime = longIdleTime & 0xFFFFFFFFL;
			byte[] temp = ConvertCodecExt.int32ToA300Bytes((int) longIdleTime);
			for (; p < temp.length; p++) {
				msgValue[p + 0] = temp[p];
			}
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
				.append("\nIdleTime:\t\t\t")
				.append(String.valueOf(IdleTime)).toString();
	}

}

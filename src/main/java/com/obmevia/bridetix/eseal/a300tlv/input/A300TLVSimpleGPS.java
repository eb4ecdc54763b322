/*
 * Decodes and encodes a ten-byte GPS status value: a 32-bit GPS time, a 16-bit fix-info word, a
 * GPIO word and a unit-status word, at offsets 0, 4, 6 and 8. Time and fix info go to part objects
 * created in the constructor, which receive and return the raw signed values. GPIO and unit status
 * are kept here as unsigned ints. unpack has the base class parse the frame and checks the length
 * before reading any field. pack fills a fresh array in the same order before the base class
 * frames it.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartFixInfo;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartGPSTime;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/*
 * 
 * Simple-GPS Message from brideTix to PC
 * Type code: 0x02, or 0x0002
 * 
 */
public class A300TLVSimpleGPS extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	public static final byte LENGTH = (byte) (10);

	private A300TLVPartGPSTime GPSTime;

	private int GPIO;
	private int UnitStatus;

	private A300TLVPartFixInfo FixInfo;

	public A300TLVSimpleGPS() {
		super(A300TLVConstants.TYPE_A300TLVSimpleGPS, LENGTH);
		GPSTime = new A300TLVPartGPSTime();
		FixInfo = new A300TLVPartFixInfo();

	}

	/**
	 * @return the GPSTime
	 */
	public A300TLVPartGPSTime getGPSTime() {
		return GPSTime;
	}

	/**
	 * @param time
	 *            the GPSTime to set
	 */
	public void setGPSTime(A300TLVPartGPSTime time) {
		this.GPSTime = time;
	}

	/**
	 * @return the GPIO
	 */
	public int getGPIO() {
		return GPIO;
	}

	/**
	 * @param gpio
	 *            the GPIO to set
	 */
	public void setGPIO(int gpio) {
		this.GPIO = gpio;
	}

	/**
	 * @return the unitStatus
	 */
	public int getUnitStatus() {
		return UnitStatus;
	}

	/**
	 * @param unitStatus
	 *            the unitStatus to set
	 */
	public void setUnitStatus(int unitStatus) {
		this.UnitStatus = unitStatus;
	}

	/**
	 * @return the fixInfo
	 */
	public A300TLVPartFixInfo getFixInfo() {
		return FixInfo;
	}

	/**
	 * @param info
	 *            the fixInfo to set
	 */
	public void setFixInfo(A300TLVPartFixInfo info) {
		this.FixInfo = info;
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
						"You length setting is 10, but your input is "
								+ msgLength);
			}

			// The time goes to the part object as the signed int returned by bytesToA300Int32,
			// with no unsigned masking. The fix-info short is passed the same way.
			int tempGPSTime = ConvertCodecExt.bytesToA300Int32(msgValue[0],
					msgValue[1], msgValue[2], msgValue[3]);
			GPSTime.setData(tempGPSTime);

			short tempFixInfo = ConvertCodecExt.bytesToShort(msgValue[4],
					msgValue[5]);
			FixInfo.setData(tempFixInfo);

			// These two words are masked to 0..65535, so a raw 0xFFFF reads as 65535, not -1.
			GPIO = ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7]) & 0xFFFF;

			UnitStatus = ConvertCodecExt
					.bytesToShort(msgValue[8], msgValue[9]) & 0xFFFF;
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
			// i tracks the write offset across fields. The first loop writes through p but still
			// advances i, so i is 4 when fix info is written, then 6 and 8, given four bytes from
			// int32ToA300Bytes and two from shortToBytes.
			int i = 0;
			int p = 0;
			msgValue = new byte[msgLength];

			byte[] temp = ConvertCodecExt.int32ToA300Bytes(GPSTime.getData());
			for (; p < temp.length; p++, i++) {
				msgValue[p + 0] = temp[p];
			}

			p = 0;// reset counter
			temp = ConvertCodecExt.shortToBytes(FixInfo.getData());
			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
			}

			p = 0;// reset counter

			// Narrowing to short keeps the low 16 bits, so a value set above 65535 loses its upper
			// bits when packed.
			temp = ConvertCodecExt.shortToBytes((short) GPIO);
			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
			}

			p = 0;// reset counter
			temp = ConvertCodecExt.shortToBytes((short) UnitStatus);

			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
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
		// GPIO and UnitStatus are shown in hex without leading zeros, such as 0x1f.
		return new StringBuffer().append("\n" + getClass().getName())
				.append(super.toString()).append("\nGPSTime:")
				.append(GPSTime.toString()).append("\nFixInfo:")
				.append(FixInfo.toString()).append("\nGPIO:\t\t\t\t")
				.append("0x" + Integer.toHexString(GPIO))
				.append("\nUnitStatus:\t\t\t")
				.append("0x" + Integer.toHexString(UnitStatus)).toString();
	}
}

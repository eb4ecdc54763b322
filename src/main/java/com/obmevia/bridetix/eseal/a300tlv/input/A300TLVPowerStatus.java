/*
 * Carries three 16-bit readings (external power voltage, internal battery voltage and charging
 * mode) in a fixed six-byte TLV value. unpack has the base class parse the frame, rejects any
 * length other than 6, then reads the readings in byte pairs at offsets 0, 2 and 4. pack fills a
 * fresh value array in the same order and hands it to the base class to frame. The setters store
 * any int, but only the low 16 bits survive packing.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/*
 * 
 * Power Status( TLV-CMD = 0x17 || 0x0006 ) Message from brideTix to PC
 * 
 */
public class A300TLVPowerStatus extends A300TLVBase {
	public static final byte LENGTH = (byte) (6);

	private static final long serialVersionUID = 1L;

	private int ExtPowerVoltage;
	private int InternalBatteryVoltage;
	private int ChargingMode;

	/**
	 * @return the chargingMode
	 */
	public int getChargingMode() {
		return ChargingMode;
	}

	/**
	 * @param chargingMode
	 *            the chargingMode to set
	 */
	public void setChargingMode(int chargingMode) {
		ChargingMode = chargingMode;
	}

	/**
	 * @return the extPowerVoltage
	 */
	public int getExtPowerVoltage() {
		return ExtPowerVoltage;
	}

	/**
	 * @param extPowerVoltage
	 *            the extPowerVoltage to set
	 */
	public void setExtPowerVoltage(int extPowerVoltage) {
		ExtPowerVoltage = extPowerVoltage;
	}

	/**
	 * @return the internalBatteryVoltage
	 */
	public int getInternalBatteryVoltage() {
		return InternalBatteryVoltage;
	}

	/**
	 * @param internalBatteryVoltage
	 *            the internalBatteryVoltage to set
	 */
	public void setInternalBatteryVoltage(int internalBatteryVoltage) {
		InternalBatteryVoltage = internalBatteryVoltage;
	}

	public A300TLVPowerStatus() {
		super(A300TLVConstants.TYPE_A300TLVPowerStatus, LENGTH);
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
						"You length setting is 6, but your input is "
								+ msgLength);
			}
			// Masking with 0xFFFF reads each pair as unsigned, so a raw short of -1 is stored as
			// 65535 and every field stays in 0..65535.
			ExtPowerVoltage = ConvertCodecExt.bytesToShort(msgValue[0],
					msgValue[1]) & 0xFFFF;
			InternalBatteryVoltage = ConvertCodecExt.bytesToShort(msgValue[2],
					msgValue[3]) & 0xFFFF;
			ChargingMode = ConvertCodecExt.bytesToShort(msgValue[4],
					msgValue[5]) & 0xFFFF;
		} catch (Exception e) {
			// Every failure inside the try, including the length check and out-of-range array
			// reads, reaches the caller as a TLVException carrying the class name and the original
			// message.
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
			int i = 0;
			int p = 0;
			// A new array sized by msgLength is filled here. i counts the write position across
			// all three fields, so it is 2 after the first two-byte field and 4 after the second.
			msgValue = new byte[msgLength];

			// The cast keeps only the low 16 bits, so 65535 and -1 pack to the same two bytes and
			// 65536 packs as 0.
			byte[] temp = ConvertCodecExt.shortToBytes((short) ExtPowerVoltage);
			for (; p < temp.length; p++, i++) {
				msgValue[p + 0] = temp[p];
			}

			p = 0;// reset counter
			temp = ConvertCodecExt.shortToBytes((short) InternalBatteryVoltage);
			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
			}

			p = 0;// reset counter

			temp = ConvertCodecExt.shortToBytes((short) ChargingMode);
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
		return new StringBuffer().append("\n" + getClass().getName())
				.append(super.toString())
				.append("\nExtPowerVoltage:\t\t")
				.append(String.valueOf(ExtPowerVoltage))
				.append("\nInternalBatteryVoltage:\t")
				.append(String.valueOf(InternalBatteryVoltage))
				.append("\nChargingMode:\t\t\t")
				.append(String.valueOf(ChargingMode)).toString();
	}
}

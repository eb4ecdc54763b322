/*
 * Handles a fourteen-byte event value holding a 32-bit unit ID, a 16-bit event ID, a 16-bit
 * message reference ID, a 32-bit GPS time and a 16-bit fix-info word, at offsets 0, 4, 6, 8 and
 * 12. unpack has the base class parse the frame, insists on length 14 and fills the fields,
 * handing the time and fix info to part objects made in the constructor. pack builds a new value
 * array in the same field order and lets the base class frame it.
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
 * Special Data Message(TLV-CMD = 0x03 || 0x0003) from brideTix to PC
 * 
 */
public class A300TLVSpecialInfo extends A300TLVBase {

	private static final long serialVersionUID = 1L;

	public static final byte LENGTH = (byte) (14);

	/**
	 * Kept as the signed int from the decoder, so a unit ID with the top bit set is negative here,
	 * while toString shows it in hex as the unsigned bit pattern.
	 */
	private int UnitID;
	private int EventID;
	private int MsgRefID;
	private A300TLVPartGPSTime GPSTime;
	private A300TLVPartFixInfo FixInfo;

	public A300TLVSpecialInfo() {
		super(A300TLVConstants.TYPE_A300TLVSpecialInfo, LENGTH);
		GPSTime = new A300TLVPartGPSTime();
		FixInfo = new A300TLVPartFixInfo();
	}

	/**
	 * @return the eventID
	 */
	public int getEventID() {
		return EventID;
	}

	/**
	 * @param eventID
	 *            the eventID to set
	 */
	public void setEventID(int eventID) {
		EventID = eventID;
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
		FixInfo = info;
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
		GPSTime = time;
	}

	/**
	 * @return the msgRefID
	 */
	public int getMsgRefID() {
		return MsgRefID;
	}

	/**
	 * @param msgRefID
	 *            the msgRefID to set
	 */
	public void setMsgRefID(int msgRefID) {
		MsgRefID = msgRefID;
	}

	/**
	 * @return the unitID
	 */
	public int getUnitID() {
		return UnitID;
	}

	/**
	 * @param unitID
	 *            the unitID to set
	 */
	public void setUnitID(int unitID) {
		UnitID = unitID;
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
			// The check runs before any field is read, so a shorter value is reported as a length
			// mismatch rather than an array index error.
			if (msgLength != LENGTH) {
				throw new IllegalFormatTLVException(
						"You length setting is 14, but your input is "
								+ msgLength);
			}

			UnitID = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1],
					msgValue[2], msgValue[3]);

			// EventID and MsgRefID are masked to 0..65535. UnitID above is not masked, because an
			// int already holds all 32 bits.
			EventID = ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5]) & 0xFFFF;

			MsgRefID = ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7]) & 0xFFFF;

			int temp = ConvertCodecExt.bytesToA300Int32(msgValue[8],
					msgValue[9], msgValue[10], msgValue[11]);
			GPSTime.setData(temp);

			short tempShort = ConvertCodecExt.bytesToShort(msgValue[12],
					msgValue[13]);
			FixInfo.setData(tempShort);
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
			// i is the running write offset: 4 after the unit ID, then 6, 8, 12 and finally 14. It
			// must not exceed msgLength, or the write fails inside the try.
			int i = 0;
			int p = 0;
			msgValue = new byte[msgLength];

			byte[] temp = ConvertCodecExt.int32ToA300Bytes(UnitID);
			for (; p < temp.length; p++, i++) {
				msgValue[p + 0] = temp[p];
			}

			p = 0;// reset counter
			// Casting to short drops bits above 16, so an EventID of 70000 packs as 4464.
			temp = ConvertCodecExt.shortToBytes((short) EventID);
			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
			}

			p = 0;// reset counter

			temp = ConvertCodecExt.shortToBytes((short) MsgRefID);
			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
			}

			p = 0;// reset counter
			// The time and fix-info values come back from the parts without masking and are
			// written at the same positions unpack reads them from.
			temp = ConvertCodecExt.int32ToA300Bytes(GPSTime.getData());

			for (; p < temp.length; p++, i++) {
				msgValue[i] = temp[p];
			}

			p = 0;// reset counter
			temp = ConvertCodecExt.shortToBytes(FixInfo.getData());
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
				.append(super.toString()).append("\nUnitID:\t\t\t")
				.append("0x" + Integer.toHexString(UnitID))
				.append("\nEventID:\t\t\t")
				.append("0x" + Integer.toHexString(EventID))
				.append("\nMsgRefID:\t\t\t")
				.append("0x" + Integer.toHexString(MsgRefID))
				.append("\nGPSTime:\t\t\t")
				.append(GPSTime.toString()).append("\nFixInfo:\t\t\t")
				.append(FixInfo.toString()).toString();
	}
}

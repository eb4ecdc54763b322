/*
 * Reads and writes a fixed 14-byte TLV value holding a 32-bit unit id followed by five 16-bit
 * fields: event id, GSM info, message reference, cell id and location area code. unpack checks the
 * length before decoding and keeps the 16-bit numbers as unsigned ints. pack writes the same
 * fields back in the same order into a fresh msgValue and then defers to the base class. GSM info
 * is handed as a raw short to the A300TLVPartGSMInfo object this class holds.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartGSMInfo;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVInfo extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	/**
	 * 4 bytes of UnitID plus five 2-byte fields: 4 + 5 * 2 = 14.
	 */
	public static final byte LENGTH = 14;

	public A300TLVInfo() {
		super(A300TLVConstants.TYPE_A300TLVInfo, LENGTH);
	}

	/**
	 * Created up front and must stay non-null, since unpack calls setData and pack calls getData
	 * on it directly.
	 */
	private A300TLVPartGSMInfo GSMInfo = new A300TLVPartGSMInfo();
	private int GSMCellID;
	private int GSMLAC;
	private int MsgRefID;
	private int UnitID;
	private int EventID;

	public int getEventID() {
		return EventID;
	}

	public void setEventID(int eventID) {
		EventID = eventID;
	}

	public int getGSMCellID() {
		return GSMCellID;
	}

	public void setGSMCellID(int gSMCellID) {
		GSMCellID = gSMCellID;
	}

	public A300TLVPartGSMInfo getGSMInfo() {
		return GSMInfo;
	}

	public void setGSMInfo(A300TLVPartGSMInfo gSMInfo) {
		GSMInfo = gSMInfo;
	}

	public int getGSMLAC() {
		return GSMLAC;
	}

	public void setGSMLAC(int gSMLAC) {
		GSMLAC = gSMLAC;
	}

	public int getMsgRefID() {
		return MsgRefID;
	}

	public void setMsgRefID(int msgRefID) {
		MsgRefID = msgRefID;
	}

	public int getUnitID() {
		return UnitID;
	}

	public void setUnitID(int unitID) {
		UnitID = unitID;
	}

	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			super.unpack(bytes);
			// Rejected before any index is read, so a wrong length yields this message rather than
			// an index error.
			if (this.msgLength != LENGTH) {
				throw new IllegalFormatTLVException(
						"You length setting is 14, but your input is "
								+ this.msgLength);
			}
			UnitID = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1],
					msgValue[2], msgValue[3]);
			// The mask keeps 16-bit fields unsigned: bytes giving a raw -2 store 65534. GSMInfo
			// alone receives the signed short.
			EventID = ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5]) & 0xFFFF;
			short gsmInfoData = ConvertCodecExt.bytesToShort(msgValue[6],
					msgValue[7]);
			GSMInfo.setData(gsmInfoData);
			MsgRefID = ConvertCodecExt.bytesToShort(msgValue[8], msgValue[9]) & 0xFFFF;
			GSMCellID = ConvertCodecExt.bytesToShort(msgValue[10],
					msgValue[11]) & 0xFFFF;
			GSMLAC = ConvertCodecExt.bytesToShort(msgValue[12], msgValue[13]) & 0xFFFF;
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// Sized from msgLength, which must be at least 14 for the six writes below; they run
			// in the same order and widths as unpack reads.
			msgValue = new byte[msgLength];
			int msgIndex = 0;
			byte[] tmpValue = null;

			// UnitID
			tmpValue = ConvertCodecExt.int32ToA300Bytes(UnitID);
			// Each field is copied byte by byte while msgIndex advances, so UnitID fills 0 to 3
			// and each later short takes the next two bytes; the (short) casts undo the unsigned
			// masks from unpack, so 65534 becomes -2 and packs to the same two bytes.
			for (byte b : tmpValue) {
				msgValue[msgIndex + 0 + 0] = b;
				msgIndex++;
			}

			// EventID
			tmpValue = ConvertCodecExt.shortToBytes((short) EventID);
			for (byte b : tmpValue) {
				msgValue[msgIndex + 0] = b;
				msgIndex++;
			}

			// GSMInfo
			tmpValue = ConvertCodecExt.shortToBytes(GSMInfo.getData());
			for (byte b : tmpValue) {
				msgValue[msgIndex + 0] = b;
				msgIndex++;
			}

			// MsgRefID
			tmpValue = ConvertCodecExt.shortToBytes((short) MsgRefID);
			for (byte b : tmpValue) {
				msgValue[msgIndex + 0] = b;
				msgIndex++;
			}

			// GSMCellID
			tmpValue = ConvertCodecExt.shortToBytes((short) GSMCellID);
			for (byte b : tmpValue) {
				msgValue[msgIndex + 0] = b;
				msgIndex++;
			}

			// GSMLAC
			tmpValue = ConvertCodecExt.shortToBytes((short) GSMLAC);
			for (byte b : tmpValue) {
				msgValue[msgIndex + 0] = b;
				msgIndex++;
			}

			// The base class packs only after every field has been written into msgValue.
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n").append(this.getClass().getName());
		buffer.append(super.toString());

		buffer.append("\nUnitID:\t\t\t").append(
				"0x" + Integer.toHexString(UnitID));
		buffer.append("\nEventID:\t\t\t").append(
				"0x" + Integer.toHexString(EventID));
		buffer.append("\nGSMInfo:\t\t\t").append(GSMInfo.toString());
		buffer.append("\nMsgRefID:\t\t\t").append(
				"0x" + Integer.toHexString(MsgRefID));
		buffer.append("\nGSMCellID:\t\t\t").append(
				"0x" + Integer.toHexString(GSMCellID));
		buffer.append("\nGSMLAC:\t\t\t").append(
				"0x" + Integer.toHexString(GSMLAC));

		return buffer.toString();
	}

}

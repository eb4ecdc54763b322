package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * <p>
 * The class represents the TLV message for setting all external param.<br>
 * 
 */
public class A300TLVSetAllExtParam extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	// --------------------------------------------------------------
	// size of the message value block.
	public static final byte LENGTH = 70;

	// --------------------------------------------------------------
	// bit field: configFlag.
	private int configFlag; // 16 bits
	/**
	 * Bit 0 of configFlag; gprsModelPosLog is bit 1 and gprsModelEvent is bit 2.
	 */
	private boolean driverRecognition; // 1bit
	private boolean gprsModelPosLog; // 1bit
	private boolean gprsModelEvent; // 1bit

	/**
	 * DAMS block.
	 */
	private int damsHeadID1; // 16 bits
	private int damsHeadID2; // 16 bits
	private int damsStartID; // 16 bits
	private int damsEndID; // 16 bits

	/**
	 * Call card number
	 */
	private String callCardNum;// 0~20
	/**
	 * BlackList block.
	 */
	private int blacklistID01; // 16 bits
	/**
	 * The blacklist has a fixed 25 slots with no count on the wire; a slot never set travels as 0,
	 * the int default.
	 */
	private int blacklistID02; // 16 bits
	private int blacklistID03; // 16 bits
	private int blacklistID04; // 16 bits
	private int blacklistID05; // 16 bits
	private int blacklistID06; // 16 bits
	private int blacklistID07; // 16 bits
	private int blacklistID08; // 16 bits
	private int blacklistID09; // 16 bits
	private int blacklistID10; // 16 bits
	private int blacklistID11; // 16 bits
	private int blacklistID12; // 16 bits
	private int blacklistID13; // 16 bits
	private int blacklistID14; // 16 bits
	private int blacklistID15; // 16 bits
	private int blacklistID16; // 16 bits
	private int blacklistID17; // 16 bits
	private int blacklistID18; // 16 bits
	private int blacklistID19; // 16 bits
	private int blacklistID20; // 16 bits
	private int blacklistID21; // 16 bits
	private int blacklistID22; // 16 bits
	private int blacklistID23; // 16 bits
	private int blacklistID24; // 16 bits
	private int blacklistID25; // 16 bits

	/**
	 * @throws IllegalArgumentException if set the PhoneNumber length is great than 20.
	 */
	private void formatCheck(String phoneNumber) {
		// A null number throws NullPointerException here, before the length rule is checked; an
		// empty string passes.
		if (phoneNumber.length() > 20) {
			throw new IllegalArgumentException("The PhoneNumber defined is no more than 20 chars!");
		}
	}

	/**
	 * 
	 * When the input is not full of the 10 byte the function will padding the rest
	 * byte with 'F'.
	 * 
	 * @throws IllegalArgumentException if set the PhoneNumber length is great than 20.
	 */
	private String formatNum(String phoneNumber) {
		formatCheck(phoneNumber);
		// The number of 'F's appended is 10 minus the length: "12345" becomes "12345" followed by
		// 5 'F's, an input of 10 chars or more gets none, and an empty input becomes 10 'F's.
		int prefixLength = 10 - phoneNumber.length();
		StringBuffer PN = new StringBuffer(phoneNumber);
		for (int i = 0; i < prefixLength; i++)
			PN.append("F");
		return PN.toString();
	}

	/**
	 * @return the damsEndID
	 */
	public int getDamsEndID() {
		return damsEndID;
	}

	/**
	 * @param damsEndID the damsEndID to set
	 */
	public void setDamsEndID(int damsEndID) {
		this.damsEndID = damsEndID;
	}

	/**
	 * @return the damsHeadID1
	 */
	public int getDamsHeadID1() {
		return damsHeadID1;
	}

	/**
	 * @param damsHeadID1 the damsHeadID1 to set
	 */
	public void setDamsHeadID1(int damsHeadID1) {
		this.damsHeadID1 = damsHeadID1;
	}

	/**
	 * @return the damsHeadID2
	 */
	public int getDamsHeadID2() {
		return damsHeadID2;
	}

	/**
	 * @param damsHeadID2 the damsHeadID2 to set
	 */
	public void setDamsHeadID2(int damsHeadID2) {
		this.damsHeadID2 = damsHeadID2;
	}

	/**
	 * @return the damsStartID
	 */
	public int getDamsStartID() {
		return damsStartID;
	}

	/**
	 * @param damsStartID the damsStartID to set
	 */
	public void setDamsStartID(int damsStartID) {
		this.damsStartID = damsStartID;
	}

	/**
	 * @return the driverRecognition
	 */
	public boolean isDriverRecognition() {
		return driverRecognition;
	}

	/**
	 * @param driverRecognition the driverRecognition to set
	 */
	public void setDriverRecognition(boolean driverRecognition) {
		this.driverRecognition = driverRecognition;
	}

	/**
	 * @return the gprsModelEvent
	 */
	public boolean isGprsModelEvent() {
		return gprsModelEvent;
	}

	/**
	 * @param gprsModelEvent the gprsModelEvent to set
	 */
	public void setGprsModelEvent(boolean gprsModelEvent) {
		this.gprsModelEvent = gprsModelEvent;
	}

	/**
	 * @return the gprsModelPosLog
	 */
	public boolean isGprsModelPosLog() {
		return gprsModelPosLog;
	}

	/**
	 * @param gprsModelPosLog the gprsModelPosLog to set
	 */
	public void setGprsModelPosLog(boolean gprsModelPosLog) {
		this.gprsModelPosLog = gprsModelPosLog;
	}

	/**
	 * @return the configFlag
	 */
	public int getConfigFlag() {
		return configFlag;
	}

	/**
	 * @param configFlag the configFlag to set
	 */
	public void setConfigFlag(int configFlag) {
		this.configFlag = configFlag;
	}

	/**
	 * @return the blacklistID01
	 */
	public int getBlacklistID01() {
		return blacklistID01;
	}

	/**
	 * @param blacklistID01 the blacklistID01 to set
	 */
	public void setBlacklistID01(int blacklistID01) {
		this.blacklistID01 = blacklistID01;
	}

	/**
	 * @return the blacklistID02
	 */
	public int getBlacklistID02() {
		return blacklistID02;
	}

	/**
	 * @param blacklistID02 the blacklistID02 to set
	 */
	public void setBlacklistID02(int blacklistID02) {
		this.blacklistID02 = blacklistID02;
	}

	/**
	 * @return the blacklistID03
	 */
	public int getBlacklistID03() {
		return blacklistID03;
	}

	/**
	 * @param blacklistID03 the blacklistID03 to set
	 */
	public void setBlacklistID03(int blacklistID03) {
		this.blacklistID03 = blacklistID03;
	}

	/**
	 * @return the blacklistID04
	 */
	public int getBlacklistID04() {
		return blacklistID04;
	}

	/**
	 * @param blacklistID04 the blacklistID04 to set
	 */
	public void setBlacklistID04(int blacklistID04) {
		this.blacklistID04 = blacklistID04;
	}

	/**
	 * @return the blacklistID05
	 */
	public int getBlacklistID05() {
		return blacklistID05;
	}

	/**
	 * @param blacklistID05 the blacklistID05 to set
	 */
	public void setBlacklistID05(int blacklistID05) {
		this.blacklistID05 = blacklistID05;
	}

	/**
	 * @return the blacklistID06
	 */
	public int getBlacklistID06() {
		return blacklistID06;
	}

	/**
	 * @param blacklistID06 the blacklistID06 to set
	 */
	public void setBlacklistID06(int blacklistID06) {
		this.blacklistID06 = blacklistID06;
	}

	/**
	 * @return the blacklistID07
	 */
	public int getBlacklistID07() {
		return blacklistID07;
	}

	/**
	 * @param blacklistID07 the blacklistID07 to set
	 */
	public void setBlacklistID07(int blacklistID07) {
		this.blacklistID07 = blacklistID07;
	}

	/**
	 * @return the blacklistID08
	 */
	public int getBlacklistID08() {
		return blacklistID08;
	}

	/**
	 * @param blacklistID08 the blacklistID08 to set
	 */
	public void setBlacklistID08(int blacklistID08) {
		this.blacklistID08 = blacklistID08;
	}

	/**
	 * @return the blacklistID09
	 */
	public int getBlacklistID09() {
		return blacklistID09;
	}

	/**
	 * @param blacklistID09 the blacklistID09 to set
	 */
	public void setBlacklistID09(int blacklistID09) {
		this.blacklistID09 = blacklistID09;
	}

	/**
	 * @return the blacklistID10
	 */
	public int getBlacklistID10() {
		return blacklistID10;
	}

	/**
	 * @param blacklistID10 the blacklistID10 to set
	 */
	public void setBlacklistID10(int blacklistID10) {
		this.blacklistID10 = blacklistID10;
	}

	/**
	 * @return the blacklistID11
	 */
	public int getBlacklistID11() {
		return blacklistID11;
	}

	/**
	 * @param blacklistID11 the blacklistID11 to set
	 */
	public void setBlacklistID11(int blacklistID11) {
		this.blacklistID11 = blacklistID11;
	}

	/**
	 * @return the blacklistID12
	 */
	public int getBlacklistID12() {
		return blacklistID12;
	}

	/**
	 * @param blacklistID12 the blacklistID12 to set
	 */
	public void setBlacklistID12(int blacklistID12) {
		this.blacklistID12 = blacklistID12;
	}

	/**
	 * @return the blacklistID13
	 */
	public int getBlacklistID13() {
		return blacklistID13;
	}

	/**
	 * @param blacklistID13 the blacklistID13 to set
	 */
	public void setBlacklistID13(int blacklistID13) {
		this.blacklistID13 = blacklistID13;
	}

	/**
	 * @return the blacklistID14
	 */
	public int getBlacklistID14() {
		return blacklistID14;
	}

	/**
	 * @param blacklistID14 the blacklistID14 to set
	 */
	public void setBlacklistID14(int blacklistID14) {
		this.blacklistID14 = blacklistID14;
	}

	/**
	 * @return the blacklistID15
	 */
	public int getBlacklistID15() {
		return blacklistID15;
	}

	/**
	 * @param blacklistID15 the blacklistID15 to set
	 */
	public void setBlacklistID15(int blacklistID15) {
		this.blacklistID15 = blacklistID15;
	}

	/**
	 * @return the blacklistID16
	 */
	public int getBlacklistID16() {
		return blacklistID16;
	}

	/**
	 * @param blacklistID16 the blacklistID16 to set
	 */
	public void setBlacklistID16(int blacklistID16) {
		this.blacklistID16 = blacklistID16;
	}

	/**
	 * @return the blacklistID17
	 */
	public int getBlacklistID17() {
		return blacklistID17;
	}

	/**
	 * @param blacklistID17 the blacklistID17 to set
	 */
	public void setBlacklistID17(int blacklistID17) {
		this.blacklistID17 = blacklistID17;
	}

	/**
	 * @return the blacklistID18
	 */
	public int getBlacklistID18() {
		return blacklistID18;
	}

	/**
	 * @param blacklistID18 the blacklistID18 to set
	 */
	public void setBlacklistID18(int blacklistID18) {
		this.blacklistID18 = blacklistID18;
	}

	/**
	 * @return the blacklistID19
	 */
	public int getBlacklistID19() {
		return blacklistID19;
	}

	/**
	 * @param blacklistID19 the blacklistID19 to set
	 */
	public void setBlacklistID19(int blacklistID19) {
		this.blacklistID19 = blacklistID19;
	}

	/**
	 * @return the blacklistID20
	 */
	public int getBlacklistID20() {
		return blacklistID20;
	}

	/**
	 * @param blacklistID20 the blacklistID20 to set
	 */
	public void setBlacklistID20(int blacklistID20) {
		this.blacklistID20 = blacklistID20;
	}

	/**
	 * @return the blacklistID21
	 */
	public int getBlacklistID21() {
		return blacklistID21;
	}

	/**
	 * @param blacklistID21 the blacklistID21 to set
	 */
	public void setBlacklistID21(int blacklistID21) {
		this.blacklistID21 = blacklistID21;
	}

	/**
	 * @return the blacklistID22
	 */
	public int getBlacklistID22() {
		return blacklistID22;
	}

	/**
	 * @param blacklistID22 the blacklistID22 to set
	 */
	public void setBlacklistID22(int blacklistID22) {
		this.blacklistID22 = blacklistID22;
	}

	/**
	 * @return the blacklistID23
	 */
	public int getBlacklistID23() {
		return blacklistID23;
	}

	/**
	 * @param blacklistID23 the blacklistID23 to set
	 */
	public void setBlacklistID23(int blacklistID23) {
		this.blacklistID23 = blacklistID23;
	}

	/**
	 * @return the blacklistID24
	 */
	public int getBlacklistID24() {
		return blacklistID24;
	}

	/**
	 * @param blacklistID24 the blacklistID24 to set
	 */
	public void setBlacklistID24(int blacklistID24) {
		this.blacklistID24 = blacklistID24;
	}

	/**
	 * @return the blacklistID25
	 */
	public int getBlacklistID25() {
		return blacklistID25;
	}

	/**
	 * @param blacklistID25 the blacklistID25 to set
	 */
	public void setBlacklistID25(int blacklistID25) {
		this.blacklistID25 = blacklistID25;
	}

	/**
	 * @return the PhoneNumber
	 */
	public String getCallCardNum() {
		return callCardNum;
	}

	/**
	 * @param callCardNumber the call card number, padded with 'F' to 10 chars
	 */
	public void setCallCardNum(String callCardNumber) {
		// The field stores the padded form, so getCallCardNum returns the padding too; if
		// the check throws, the old value is kept.
		this.callCardNum = formatNum(callCardNumber);
	}

	/**
	 * Type and length are fixed here, so validate passes unless msgLength is changed later.
	 */
	public A300TLVSetAllExtParam() {
		msgType = A300TLVConstants.TYPE_A300TLVSetAllExtParam;
		msgLength = LENGTH;
	}

	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			super.unpack(bytes);
			// Each bytesToShort call reads two adjacent bytes through two pos++ in its argument
			// list; Java evaluates arguments left to right, so the first argument gets
			// msgValue[pos] and the second msgValue[pos + 1].
			int pos = 0;

			// get config flag:2 bytes
			configFlag = (ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++])) & 0xFFFF;
			// unpack keeps all 16 bits in configFlag, so getConfigFlag reports bits other than the
			// three booleans too; only bits 0, 1 and 2 are split out.
			driverRecognition = ConvertCodecExt.boolExchange((configFlag >>> 0) & 1);
			gprsModelPosLog = ConvertCodecExt.boolExchange((configFlag >>> 1) & 1);
			gprsModelEvent = ConvertCodecExt.boolExchange((configFlag >>> 2) & 1);

			// Masking with 0xFFFF keeps the low 16 bits and makes the value unsigned, so a pair
			// read as the short -2 is stored as 65534, and every ID field lands in 0..65535 after
			// unpack.
			damsHeadID1 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			damsHeadID2 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			damsStartID = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			damsEndID = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;

			// The card number takes ten bytes at offsets 10..19, one char per byte.
			byte[] tmp = new byte[10];
			char[] pnum = new char[10];
			for (int i = 0; i < tmp.length; i++, pos++) {
				tmp[i] = msgValue[pos];
				pnum[i] = ConvertCodecExt.byteToAscii(tmp[i]);
			}
			// The card number read back is always 10 chars long, and no 'F' padding is stripped.
			callCardNum = String.valueOf(pnum);
			// The 25 blacklist IDs follow at offsets 20..69, two bytes each, in order 01..25.
			blacklistID01 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID02 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID03 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID04 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID05 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID06 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID07 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID08 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID09 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID10 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID11 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID12 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID13 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID14 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID15 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID16 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID17 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID18 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID19 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID20 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID21 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID22 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID23 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID24 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			blacklistID25 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;

		} catch (Exception e) {
			// Any failure while reading, including an index past the end of a short msgValue,
			// becomes a TLVException; only the original message text is carried over.
			throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}

	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			int pos = 0;
			byte[] tmp = null;
			// A fresh zeroed buffer is made on every pack, sized from msgLength rather than
			// LENGTH, so bytes that are not written stay 0.
			msgValue = new byte[msgLength];

			// configFlag:2 bytes
			configFlag = 0;
			// configFlag is rebuilt from the three booleans on every pack, starting from 0, so any
			// value given through setConfigFlag is replaced, and the field itself changes as a
			// side effect of packing.
			configFlag = (short) (configFlag | ConvertCodecExt.boolExchange(driverRecognition) << 0);
			configFlag = (short) (configFlag | ConvertCodecExt.boolExchange(gprsModelPosLog) << 1);
			configFlag = (short) (configFlag | ConvertCodecExt.boolExchange(gprsModelEvent) << 2);

			tmp = ConvertCodecExt.shortToBytes((short) configFlag);
			for (int i = 0; i < tmp.length; i++, pos++)
				// 0
				msgValue[i + 0] = tmp[i];
			// The (short) cast sends only the low 16 bits of each int field: 70000 goes out as
			// 4464 (70000 - 65536), and 65534 goes out as the short -2, which unpack masks back to
			// 65534.
			tmp = ConvertCodecExt.shortToBytes((short) damsHeadID1);
			for (int i = 0; i < tmp.length; i++, pos++)
				// 2
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) damsHeadID2);
			for (int i = 0; i < tmp.length; i++, pos++)
				// 4
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) damsStartID);
			for (int i = 0; i < tmp.length; i++, pos++)
				// 6
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) damsEndID);
			for (int i = 0; i < tmp.length; i++, pos++)
				// 8
				msgValue[pos] = tmp[i];

			// The card number is written as the field holds it: padded by setCallCardNum, or the
			// ten chars left by unpack.
			tmp = ConvertCodecExt.asciiStringToBytes(callCardNum);
			for (int i = 0; i < tmp.length; i++, pos++)
				// 10
				msgValue[pos] = tmp[i];

			tmp = ConvertCodecExt.shortToBytes((short) blacklistID01);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID02);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID03);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID04);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID05);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID06);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID07);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID08);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID09);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID10);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID11);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID12);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID13);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID14);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID15);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID16);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID17);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID18);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID19);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID20);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID21);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID22);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID23);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID24);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];
			tmp = ConvertCodecExt.shortToBytes((short) blacklistID25);
			for (int i = 0; i < tmp.length; i++, pos++)
				msgValue[pos] = tmp[i];

			// The base class packs only after msgValue holds the whole value block.
			return super.pack();
		} catch (Exception e) {
			// Any failure while writing, including an index past the end of msgValue, becomes a
			// TLVException carrying only the original message text.
			throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// IDs print in hex; values from unpack are at most four digits, but a negative int given
		// through a setter prints as eight, e.g. -1 as 0xffffffff.
		sb.append("\n" + this.getClass().getName()).append(super.toString())// message
				.append("\nConfig Flag:\t\t\t").append("\n driverRecognition:\t").append(driverRecognition)
				.append("\n gprsModelPosLog:\t\t").append(gprsModelPosLog).append("\n gprsModelEvent:\t\t").append(gprsModelEvent)
				.append("\ndamsHeadID1:\t\t").append("0x" + Integer.toHexString(damsHeadID1)).append("\ndamsHeadID2:\t\t")
				.append("0x" + Integer.toHexString(damsHeadID2)).append("\ndamsStartID:\t\t").append("0x" + Integer.toHexString(damsStartID))
				.append("\ndamsEndID:\t\t\t").append("0x" + Integer.toHexString(damsEndID))
				.append("\ncallCardNum:\t\t").append(callCardNum);

		return sb.toString();
	}

	@Override
	public void validate() throws TLVException {
		super.validate();
		// The length must be exactly LENGTH, checked only after the base class validation has
		// passed.
		if (msgLength != LENGTH) {
			throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
		}
	}

}

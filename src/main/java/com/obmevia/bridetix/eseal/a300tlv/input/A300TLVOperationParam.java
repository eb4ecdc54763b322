/*
 * Converts one fixed 46-byte operation-parameter message to and from the fields of this object, on
 * top of the common TLV handling in A300TLVBase. unpack lets the base class take the raw bytes and
 * then walks msgValue from offset 0: a 4-byte unit ID, two 16-bit flag words split into sixteen
 * booleans each, then nineteen unsigned 16-bit values. pack runs the same layout in reverse into a
 * freshly allocated msgValue and hands it to the base class. The flag words are rebuilt from the
 * booleans on every pack, so the booleans, not configFlag1 and configFlag2, decide what is
 * written. Every failure inside unpack or pack comes out as a TLVException.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVOperationParam extends A300TLVBase {

	/**
	 * Needed because the class is serializable through its base class; changing it breaks reading
	 * instances written with the old value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Bytes 0 to 3 of msgValue, read with bytesToA300Int32 and written with int32ToA300Bytes.
	 */
	private int unitID;

	/**
	 * Offsets 4 and 5 of msgValue. unpack keeps this word and the sixteen booleans below in step,
	 * but pack overwrites it from those booleans.
	 */
	private int configFlag1; // 16 bit flags, bit 15 down to bit 0:
								// bit 15: configFlag1Bit15
								// bit 14: eventDataReport
								// bit 13: clvOperation
								// bit 12: autoDialDataCall
								// bit 11: logicGPIOInput4
								// bit 10: logicGPIOInput3
								// bit 09: logicGPIOInput2
								// bit 08: logicGPIOInput1
								// bit 07: autoJourney
								// bit 06: emergencyCtrl
								// bit 05: positionDataReport
								// bit 04: sendReqEvent
								// bit 03: operateMode
								// bit 02: debugSMSReport
								// bit 01: gsmRoamingOption
								// bit 00: gsmSingalOption

	private boolean configFlag1Bit15;
	private boolean eventDataReport;
	private boolean clvOperation;
	private boolean autoDialDataCall;
	private boolean logicGPIOInput4;
	private boolean logicGPIOInput3;
	private boolean logicGPIOInput2;
	private boolean logicGPIOInput1;
	private boolean autoJourney;
	private boolean emergencyCtrl;
	private boolean positionDataReport;
	private boolean sendReqEvent;
	private boolean operateMode;
	private boolean debugSMSReport;
	private boolean gsmRoamingOption;
	private boolean gsmSingalOption;

	/**
	 * Offsets 6 and 7 of msgValue, handled the same way as configFlag1.
	 */
	private int configFlag2; // 16 bit flags, bit 15 down to bit 0:
								// bit 15: sendIGTEvent
								// bit 14: configFlag2bit14
								// bit 13: ibuttonOption
								// bit 12: positionMemClear
								// bit 11: sleepEventReport
								// bit 10: dataCall2NumPlan
								// bit 09: voiceCall2NumPlan
								// bit 08: voiceCall1NumPlan
								// bit 07: inVoiceNumPlan
								// bit 06: dataCall1NumPlan
								// bit 05: smsNumPlan
								// bit 04: smscNumPlan
								// bit 03: inputMonitor4
								// bit 02: inputMonitor3
								// bit 01: inputMonitor2
								// bit 00: inputMonitor1

	private boolean sendIGTEvent;
	private boolean configFlag2bit14;
	private boolean ibuttonOption;
	private boolean positionMemClear;
	private boolean sleepEventReport;
	private boolean dataCall2NumPlan;
	private boolean voiceCall2NumPlan;
	private boolean voiceCall1NumPlan;
	private boolean inVoiceNumPlan;
	private boolean dataCall1NumPlan;
	private boolean smsNumPlan;
	private boolean smscNumPlan;
	private boolean inputMonitor4;
	private boolean inputMonitor3;
	private boolean inputMonitor2;
	private boolean inputMonitor1;

	/**
	 * Starts the nineteen 16-bit values, laid out in declaration order from offset 8 to offset 45.
	 * After unpack each holds 0 to 65535, and pack keeps only the low 16 bits.
	 */
	private int ip1ToleranceTimer;
	private int ip2ToleranceTimer;
	private int ip3ToleranceTimer;
	private int ip4ToleranceTimer;
	private int ibuttonScanOkPluse;
	private int output1PulsePeriod;
	private int output2PulsePeriod;
	private int emgcyReportDistance;
	private int emgcyReportInterval;
	private int emgcyReportDuration;
	private int sleepOnTime;
	private int sleepOffTime;
	private int speedLimit;
	private int speedMonitorTime;
	private int hardBraking;
	private int hardAcceleration;
	private int loggingTimeInteval;
	private int loggingDistanceTrig;
	/**
	 * Holds the negated value, so a wire value of 85 is kept here as -85.
	 */
	private int minGSMSignalStrength; // stored negated on the wire

	public boolean isAutoDialDataCall() {
		return autoDialDataCall;
	}

	public void setAutoDialDataCall(boolean autoDialDataCall) {
		this.autoDialDataCall = autoDialDataCall;
	}

	public boolean isAutoJourney() {
		return autoJourney;
	}

	public void setAutoJourney(boolean autoJourney) {
		this.autoJourney = autoJourney;
	}

	public boolean isClvOperation() {
		return clvOperation;
	}

	public void setClvOperation(boolean clvOperation) {
		this.clvOperation = clvOperation;
	}

	public boolean isConfigFlag1Bit15() {
		return configFlag1Bit15;
	}

	public void setConfigFlag1Bit15(boolean configFlag1Bit15) {
		this.configFlag1Bit15 = configFlag1Bit15;
	}

	public boolean isConfigFlag2bit14() {
		return configFlag2bit14;
	}

	public void setConfigFlag2bit14(boolean configFlag2bit14) {
		this.configFlag2bit14 = configFlag2bit14;
	}

	public boolean isDataCall1NumPlan() {
		return dataCall1NumPlan;
	}

	public void setDataCall1NumPlan(boolean dataCall1NumPlan) {
		this.dataCall1NumPlan = dataCall1NumPlan;
	}

	public boolean isDataCall2NumPlan() {
		return dataCall2NumPlan;
	}

	public void setDataCall2NumPlan(boolean dataCall2NumPlan) {
		this.dataCall2NumPlan = dataCall2NumPlan;
	}

	public boolean isDebugSMSReport() {
		return debugSMSReport;
	}

	public void setDebugSMSReport(boolean debugSMSReport) {
		this.debugSMSReport = debugSMSReport;
	}

	public boolean isEmergencyCtrl() {
		return emergencyCtrl;
	}

	public void setEmergencyCtrl(boolean emergencyCtrl) {
		this.emergencyCtrl = emergencyCtrl;
	}

	public int getEmgcyReportDistance() {
		return emgcyReportDistance;
	}

	public void setEmgcyReportDistance(int emgcyReportDistance) {
		this.emgcyReportDistance = emgcyReportDistance;
	}

	public int getEmgcyReportDuration() {
		return emgcyReportDuration;
	}

	public void setEmgcyReportDuration(int emgcyReportDuration) {
		this.emgcyReportDuration = emgcyReportDuration;
	}

	public int getEmgcyReportInterval() {
		return emgcyReportInterval;
	}

	public void setEmgcyReportInterval(int emgcyReportInterval) {
		this.emgcyReportInterval = emgcyReportInterval;
	}

	public boolean isEventDataReport() {
		return eventDataReport;
	}

	public void setEventDataReport(boolean eventDataReport) {
		this.eventDataReport = eventDataReport;
	}

	public boolean isGsmRoamingOption() {
		return gsmRoamingOption;
	}

	public void setGsmRoamingOption(boolean gsmRoamingOption) {
		this.gsmRoamingOption = gsmRoamingOption;
	}

	public boolean isGsmSingalOption() {
		return gsmSingalOption;
	}

	public void setGsmSingalOption(boolean gsmSingalOption) {
		this.gsmSingalOption = gsmSingalOption;
	}

	public int getHardAcceleration() {
		return hardAcceleration;
	}

	public void setHardAcceleration(int hardAcceleration) {
		this.hardAcceleration = hardAcceleration;
	}

	public int getHardBraking() {
		return hardBraking;
	}

	public void setHardBraking(int hardBraking) {
		this.hardBraking = hardBraking;
	}

	public boolean isIbuttonOption() {
		return ibuttonOption;
	}

	public void setIbuttonOption(boolean ibuttonOption) {
		this.ibuttonOption = ibuttonOption;
	}

	public int getIbuttonScanOkPluse() {
		return ibuttonScanOkPluse;
	}

	public void setIbuttonScanOkPluse(int ibuttonScanOkPluse) {
		this.ibuttonScanOkPluse = ibuttonScanOkPluse;
	}

	public boolean isInputMonitor1() {
		return inputMonitor1;
	}

	public void setInputMonitor1(boolean inputMonitor1) {
		this.inputMonitor1 = inputMonitor1;
	}

	public boolean isInputMonitor2() {
		return inputMonitor2;
	}

	public void setInputMonitor2(boolean inputMonitor2) {
		this.inputMonitor2 = inputMonitor2;
	}

	public boolean isInputMonitor3() {
		return inputMonitor3;
	}

	public void setInputMonitor3(boolean inputMonitor3) {
		this.inputMonitor3 = inputMonitor3;
	}

	public boolean isInputMonitor4() {
		return inputMonitor4;
	}

	public void setInputMonitor4(boolean inputMonitor4) {
		this.inputMonitor4 = inputMonitor4;
	}

	public boolean isInVoiceNumPlan() {
		return inVoiceNumPlan;
	}

	public void setInVoiceNumPlan(boolean inVoiceNumPlan) {
		this.inVoiceNumPlan = inVoiceNumPlan;
	}

	public int getIp1ToleranceTimer() {
		return ip1ToleranceTimer;
	}

	/**
	 * Stores the value unchecked; anything outside 0 to 65535 is cut to its low 16 bits only when
	 * pack runs. The same holds for every other int setter here except setUnitID.
	 */
	public void setIp1ToleranceTimer(int ip1ToleranceTimer) {
		this.ip1ToleranceTimer = ip1ToleranceTimer;
	}

	public int getIp2ToleranceTimer() {
		return ip2ToleranceTimer;
	}

	public void setIp2ToleranceTimer(int ip2ToleranceTimer) {
		this.ip2ToleranceTimer = ip2ToleranceTimer;
	}

	public int getIp3ToleranceTimer() {
		return ip3ToleranceTimer;
	}

	public void setIp3ToleranceTimer(int ip3ToleranceTimer) {
		this.ip3ToleranceTimer = ip3ToleranceTimer;
	}

	public int getIp4ToleranceTimer() {
		return ip4ToleranceTimer;
	}

	public void setIp4ToleranceTimer(int ip4ToleranceTimer) {
		this.ip4ToleranceTimer = ip4ToleranceTimer;
	}

	public int getLoggingDistanceTrig() {
		return loggingDistanceTrig;
	}

	public void setLoggingDistanceTrig(int loggingDistanceTrig) {
		this.loggingDistanceTrig = loggingDistanceTrig;
	}

	public int getLoggingTimeInteval() {
		return loggingTimeInteval;
	}

	public void setLoggingTimeInteval(int loggingTimeInteval) {
		this.loggingTimeInteval = loggingTimeInteval;
	}

	public boolean isLogicGPIOInput1() {
		return logicGPIOInput1;
	}

	public void setLogicGPIOInput1(boolean logicGPIOInput1) {
		this.logicGPIOInput1 = logicGPIOInput1;
	}

	public boolean isLogicGPIOInput2() {
		return logicGPIOInput2;
	}

	public void setLogicGPIOInput2(boolean logicGPIOInput2) {
		this.logicGPIOInput2 = logicGPIOInput2;
	}

	public boolean isLogicGPIOInput3() {
		return logicGPIOInput3;
	}

	public void setLogicGPIOInput3(boolean logicGPIOInput3) {
		this.logicGPIOInput3 = logicGPIOInput3;
	}

	public boolean isLogicGPIOInput4() {
		return logicGPIOInput4;
	}

	public void setLogicGPIOInput4(boolean logicGPIOInput4) {
		this.logicGPIOInput4 = logicGPIOInput4;
	}

	public int getMinGSMSignalStrength() {
		return minGSMSignalStrength;
	}

	/**
	 * Give the value in its negated form; pack multiplies it by -1 again before writing, so -85
	 * goes on the wire as 85.
	 */
	public void setMinGSMSignalStrength(int minGSMSignalStrength) {
		this.minGSMSignalStrength = minGSMSignalStrength;
	}

	public boolean isOperateMode() {
		return operateMode;
	}

	public void setOperateMode(boolean operateMode) {
		this.operateMode = operateMode;
	}

	public int getOutput1PulsePeriod() {
		return output1PulsePeriod;
	}

	public void setOutput1PulsePeriod(int output1PulsePeriod) {
		this.output1PulsePeriod = output1PulsePeriod;
	}

	public int getOutput2PulsePeriod() {
		return output2PulsePeriod;
	}

	public void setOutput2PulsePeriod(int output2PulsePeriod) {
		this.output2PulsePeriod = output2PulsePeriod;
	}

	public boolean isPositionDataReport() {
		return positionDataReport;
	}

	public void setPositionDataReport(boolean positionDataReport) {
		this.positionDataReport = positionDataReport;
	}

	public boolean isPositionMemClear() {
		return positionMemClear;
	}

	public void setPositionMemClear(boolean positionMemClear) {
		this.positionMemClear = positionMemClear;
	}

	public boolean isSendIGTEvent() {
		return sendIGTEvent;
	}

	public void setSendIGTEvent(boolean sendIGTEvent) {
		this.sendIGTEvent = sendIGTEvent;
	}

	public boolean isSendReqEvent() {
		return sendReqEvent;
	}

	public void setSendReqEvent(boolean sendReqEvent) {
		this.sendReqEvent = sendReqEvent;
	}

	public boolean isSleepEventReport() {
		return sleepEventReport;
	}

	public void setSleepEventReport(boolean sleepEventReport) {
		this.sleepEventReport = sleepEventReport;
	}

	public int getSleepOffTime() {
		return sleepOffTime;
	}

	public void setSleepOffTime(int sleepOffTime) {
		this.sleepOffTime = sleepOffTime;
	}

	public int getSleepOnTime() {
		return sleepOnTime;
	}

	public void setSleepOnTime(int sleepOnTime) {
		this.sleepOnTime = sleepOnTime;
	}

	public boolean isSmscNumPlan() {
		return smscNumPlan;
	}

	public void setSmscNumPlan(boolean smscNumPlan) {
		this.smscNumPlan = smscNumPlan;
	}

	public boolean isSmsNumPlan() {
		return smsNumPlan;
	}

	public void setSmsNumPlan(boolean smsNumPlan) {
		this.smsNumPlan = smsNumPlan;
	}

	public int getSpeedLimit() {
		return speedLimit;
	}

	public void setSpeedLimit(int speedLimit) {
		this.speedLimit = speedLimit;
	}

	public int getSpeedMonitorTime() {
		return speedMonitorTime;
	}

	public void setSpeedMonitorTime(int speedMonitorTime) {
		this.speedMonitorTime = speedMonitorTime;
	}

	public int getUnitID() {
		return unitID;
	}

	public void setUnitID(int unitID) {
		this.unitID = unitID;
	}

	public boolean isVoiceCall1NumPlan() {
		return voiceCall1NumPlan;
	}

	public void setVoiceCall1NumPlan(boolean voiceCall1NumPlan) {
		this.voiceCall1NumPlan = voiceCall1NumPlan;
	}

	public boolean isVoiceCall2NumPlan() {
		return voiceCall2NumPlan;
	}

	public void setVoiceCall2NumPlan(boolean voiceCall2NumPlan) {
		this.voiceCall2NumPlan = voiceCall2NumPlan;
	}

	/**
	 * After unpack this is 0 to 65535; after pack it is the sign-extended short, so it is negative
	 * whenever bit 15 is set.
	 */
	public int getConfigFlag1() {
		return configFlag1;
	}

	/**
	 * Updates only the raw word, not the sixteen booleans, and pack discards it by rebuilding the
	 * word from the booleans. Use the boolean setters to change what is sent.
	 */
	public void setConfigFlag1(int configFlag1) {
		this.configFlag1 = configFlag1;
	}

	public int getConfigFlag2() {
		return configFlag2;
	}

	/**
	 * Same as setConfigFlag1: the booleans are not updated and pack rebuilds this word from them.
	 */
	public void setConfigFlag2(int configFlag2) {
		this.configFlag2 = configFlag2;
	}

	// constructor
	public A300TLVOperationParam() {
		// Message type 65 is what the base class records for this kind of TLV.
		this.msgType = 65;
		// Starting at LENGTH lets a new instance pass the length check in validate, and gives pack
		// a 46-byte msgValue to fill.
		this.msgLength = LENGTH;
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
		try {
			int start;
			short tempSh;

			// Must run first, because every read below indexes msgValue after this call. A
			// msgValue shorter than 46 bytes makes an index read fail, and the catch turns that
			// into a TLVException.
			super.unpack(data); // unpack common TLV

			// Unit ID from the first four bytes, in whatever byte order bytesToA300Int32 uses.
			this.unitID = ConvertCodecExt.bytesToA300Int32(msgValue[0],
					msgValue[1], msgValue[2], msgValue[3]);

			// configure flag 1---------------------------------
			start = 4;
			// Reads offsets 4 and 5. tempSh is signed, so a word with bit 15 set comes back
			// negative.
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			// Masking drops the sign extension. For example, a short of 0x8001 (-32767 as a short)
			// becomes 32769, with bits 15 and 0 set.
			this.configFlag1 = tempSh & 0x0ffff;
			// tempSh widens to an int with its sign extended, and the mask keeps one bit. Shifting
			// by the same position and masking with 0x01 leaves 0 or 1, which boolExchange turns
			// into the boolean. Each line below does this for the next lower bit.
			this.configFlag1Bit15 = ConvertCodecExt
					.boolExchange(((0x08000 & tempSh) >>> 15) & 0x01);
			this.eventDataReport = ConvertCodecExt
					.boolExchange(((0x04000 & tempSh) >>> 14) & 0x01);
			this.clvOperation = ConvertCodecExt
					.boolExchange(((0x02000 & tempSh) >>> 13) & 0x01);
			this.autoDialDataCall = ConvertCodecExt
					.boolExchange(((0x01000 & tempSh) >>> 12) & 0x01);
			this.logicGPIOInput4 = ConvertCodecExt
					.boolExchange(((0x00800 & tempSh) >>> 11) & 0x01);
			this.logicGPIOInput3 = ConvertCodecExt
					.boolExchange(((0x00400 & tempSh) >>> 10) & 0x01);
			this.logicGPIOInput2 = ConvertCodecExt
					.boolExchange(((0x00200 & tempSh) >>> 9) & 0x01);
			this.logicGPIOInput1 = ConvertCodecExt
					.boolExchange(((0x00100 & tempSh) >>> 8) & 0x01);
			this.autoJourney = ConvertCodecExt
					.boolExchange(((0x00080 & tempSh) >>> 7) & 0x01);
			this.emergencyCtrl = ConvertCodecExt
					.boolExchange(((0x00040 & tempSh) >>> 6) & 0x01);
			this.positionDataReport = ConvertCodecExt
					.boolExchange(((0x00020 & tempSh) >>> 5) & 0x01);
			this.sendReqEvent = ConvertCodecExt
					.boolExchange(((0x00010 & tempSh) >>> 4) & 0x01);
			this.operateMode = ConvertCodecExt
					.boolExchange(((0x00008 & tempSh) >>> 3) & 0x01);
			this.debugSMSReport = ConvertCodecExt
					.boolExchange(((0x00004 & tempSh) >>> 2) & 0x01);
			this.gsmRoamingOption = ConvertCodecExt
					.boolExchange(((0x00002 & tempSh) >>> 1) & 0x01);
			this.gsmSingalOption = ConvertCodecExt
					.boolExchange(((0x00001 & tempSh) >>> 0) & 0x01);

			// configure flag 2----------------------------------------------
			start = start + 2;
			// Second flag word at offsets 6 and 7, split with the same mask-and-shift steps as the
			// first.
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.configFlag2 = tempSh & 0x0ffff;
			this.sendIGTEvent = ConvertCodecExt
					.boolExchange(((0x08000 & tempSh) >>> 15) & 0x01);
			this.configFlag2bit14 = ConvertCodecExt
					.boolExchange(((0x04000 & tempSh) >>> 14) & 0x01);
			this.ibuttonOption = ConvertCodecExt
					.boolExchange(((0x02000 & tempSh) >>> 13) & 0x01);
			this.positionMemClear = ConvertCodecExt
					.boolExchange(((0x01000 & tempSh) >>> 12) & 0x01);
			this.sleepEventReport = ConvertCodecExt
					.boolExchange(((0x00800 & tempSh) >>> 11) & 0x01);
			this.dataCall2NumPlan = ConvertCodecExt
					.boolExchange(((0x00400 & tempSh) >>> 10) & 0x01);
			this.voiceCall2NumPlan = ConvertCodecExt
					.boolExchange(((0x00200 & tempSh) >>> 9) & 0x01);
			this.voiceCall1NumPlan = ConvertCodecExt
					.boolExchange(((0x00100 & tempSh) >>> 8) & 0x01);
			this.inVoiceNumPlan = ConvertCodecExt
					.boolExchange(((0x00080 & tempSh) >>> 7) & 0x01);
			this.dataCall1NumPlan = ConvertCodecExt
					.boolExchange(((0x00040 & tempSh) >>> 6) & 0x01);
			this.smsNumPlan = ConvertCodecExt
					.boolExchange(((0x00020 & tempSh) >>> 5) & 0x01);
			this.smscNumPlan = ConvertCodecExt
					.boolExchange(((0x00010 & tempSh) >>> 4) & 0x01);
			this.inputMonitor4 = ConvertCodecExt
					.boolExchange(((0x00008 & tempSh) >>> 3) & 0x01);
			this.inputMonitor3 = ConvertCodecExt
					.boolExchange(((0x00004 & tempSh) >>> 2) & 0x01);
			this.inputMonitor2 = ConvertCodecExt
					.boolExchange(((0x00002 & tempSh) >>> 1) & 0x01);
			this.inputMonitor1 = ConvertCodecExt
					.boolExchange(((0x00001 & tempSh) >>> 0) & 0x01);

			// The nineteen value fields follow, two bytes each, starting at offset 8. Masking with
			// 0xffff reads each one as unsigned, so the two bytes of a short -1 give 65535.
			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			// Same unsigned read as every value field below; only the offset moves on by 2 each
			// time.
			this.ip1ToleranceTimer = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.ip2ToleranceTimer = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.ip3ToleranceTimer = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.ip4ToleranceTimer = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.ibuttonScanOkPluse = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.output1PulsePeriod = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.output2PulsePeriod = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.emgcyReportDistance = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.emgcyReportInterval = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.emgcyReportDuration = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.sleepOnTime = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.sleepOffTime = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.speedLimit = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.speedMonitorTime = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.hardBraking = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.hardAcceleration = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.loggingTimeInteval = tempSh & 0xffff;

			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			this.loggingDistanceTrig = tempSh & 0xffff;

			// Last field, at offsets 44 and 45, which uses up all 46 bytes of LENGTH.
			start = start + 2;
			tempSh = ConvertCodecExt.bytesToShort(msgValue[start],
					msgValue[start + 1]);
			// Read unsigned and then negated, so a wire value of 85 becomes -85. pack reverses
			// this.
			this.minGSMSignalStrength = (tempSh & 0xffff) * (-1);
		} catch (Exception e) {
			// Any failure, including a short array, is rethrown with only the class's simple name
			// and the original message. The original exception and its stack trace are not
			// attached.
			throw new TLVException(this.getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			byte result[];
			byte temp[];
			int start;

			// A new array is made on each call, so bytes from an earlier pack or unpack never
			// carry over. If msgLength is below 46, the writes below fail and end in the catch.
			this.msgValue = new byte[this.msgLength];

			// Written at offset 0. The flag words start at offset 4, so this encoding is taken to
			// fill bytes 0 to 3.
			result = ConvertCodecExt.int32ToA300Bytes(this.unitID);
			start = 0;
			for (int i = 0; i < result.length; i++) {
				this.msgValue[start + i] = result[i];
			}

			// setup configure flag 1
			start = 4;
			// Cleared first so that bits from an earlier unpack, pack or setConfigFlag1 cannot
			// survive the OR steps below.
			this.configFlag1 = 0;
			// The shift binds tighter than the OR, so each boolean, turned into an int by
			// boolExchange, lands in bit n before it is merged. The bits here match the positions
			// unpack reads.
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.gsmSingalOption) << 0);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.gsmRoamingOption) << 1);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.debugSMSReport) << 2);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.operateMode) << 3);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.sendReqEvent) << 4);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.positionDataReport) << 5);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.emergencyCtrl) << 6);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.autoJourney) << 7);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.logicGPIOInput1) << 8);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.logicGPIOInput2) << 9);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.logicGPIOInput3) << 10);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.logicGPIOInput4) << 11);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.autoDialDataCall) << 12);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.clvOperation) << 13);
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.eventDataReport) << 14);
			// Each (short) cast keeps the value in signed 16-bit range. Once bit 15 is set,
			// configFlag1 therefore holds a negative int, for example -32768 instead of 32768.
			this.configFlag1 = (short) (this.configFlag1 | ConvertCodecExt.boolExchange(this.configFlag1Bit15) << 15);
			
			// The two bytes go to offsets 4 and 5, through the same codec class that unpack uses
			// to read them.
			temp = ConvertCodecExt.shortToBytes((short) this.configFlag1);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			// configure flag 2
			this.configFlag2 = 0;
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.inputMonitor1) << 0);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.inputMonitor2) << 1);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.inputMonitor3) << 2);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.inputMonitor4) << 3);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.smscNumPlan) << 4);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.smsNumPlan) << 5);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.dataCall1NumPlan) << 6);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.inVoiceNumPlan) << 7);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.voiceCall1NumPlan) << 8);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.voiceCall2NumPlan) << 9);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.dataCall2NumPlan) << 10);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.sleepEventReport) << 11);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.positionMemClear) << 12);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.ibuttonOption) << 13);
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.configFlag2bit14) << 14);
			// Setting sendIGTEvent makes configFlag2 negative after the cast, just as bit 15 does
			// for configFlag1.
			this.configFlag2 = (short) (this.configFlag2 | ConvertCodecExt.boolExchange(this.sendIGTEvent) << 15);
			
			// Second flag word at offsets 6 and 7.
			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.configFlag2);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			// From here on each value takes the next two bytes, starting at offset 8, in the same
			// order unpack reads them. The (short) cast keeps only the low 16 bits, so 70000 is
			// sent as 4464.
			start = start + 2;
			// A value from 32768 to 65535 turns into a negative short here but keeps its bit
			// pattern, so unpack reads it back unchanged.
			temp = ConvertCodecExt.shortToBytes((short) this.ip1ToleranceTimer);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.ip2ToleranceTimer);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.ip3ToleranceTimer);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.ip4ToleranceTimer);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.ibuttonScanOkPluse);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.output1PulsePeriod);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.output2PulsePeriod);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.emgcyReportDistance);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.emgcyReportInterval);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.emgcyReportDuration);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.sleepOnTime);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.sleepOffTime);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			// Offsets 32 and 33.
			temp = ConvertCodecExt.shortToBytes((short) this.speedLimit);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.speedMonitorTime);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			// Offsets 36 and 37.
			temp = ConvertCodecExt.shortToBytes((short) this.hardBraking);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt.shortToBytes((short) this.hardAcceleration);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			temp = ConvertCodecExt
					.shortToBytes((short) this.loggingTimeInteval);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			start = start + 2;
			// Offsets 42 and 43.
			temp = ConvertCodecExt
					.shortToBytes((short) this.loggingDistanceTrig);
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			// Last field, at offsets 44 and 45.
			start = start + 2;
			// Negated back to the wire form: a stored -85 is written as 85. A positive stored
			// value would go out as a negative short's bit pattern.
			temp = ConvertCodecExt.shortToBytes((short) (this.minGSMSignalStrength * (-1)));
			for (int i = 0; i < temp.length; i++) {
				msgValue[start + i] = temp[i];
			}

			// msgValue must be complete before this point, since the base class builds its output
			// from the fields just filled here.
			return super.pack(); // pack common TLV.
		} catch (Exception e) {
			// Wrapped the same way as in unpack: the name and message are kept, the cause is not.
			throw new TLVException(this.getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	@Override
	public String toString() {
		// Flag bits are printed from bit 0 upward, which is the reverse of the field declarations.
		// Long.toHexString widens unitID with its sign, so a negative ID prints as sixteen hex
		// digits beginning with ffffffff. The configFlag hex values show whatever the last unpack
		// or pack left, so after pack a set bit 15 prints as ffff8000 and not 8000.
		return new StringBuffer()
				.append("\n" + this.getClass().getName())
				.append(super.toString())
				.append("\nUnitID:")
				.append("0x" + Long.toHexString(this.unitID))
				.append("\nConfigFlag1:\t0x"
						+ Integer.toHexString(this.configFlag1))
				.append("\n gsmSingalOption:       " + this.gsmSingalOption)
				.append("\n gsmRoamingOption:      " + this.gsmRoamingOption)
				.append("\n debugSMSReport:        " + this.debugSMSReport)
				.append("\n operateMode:           " + this.operateMode)
				.append("\n sendReqEvent:          " + this.sendReqEvent)
				.append("\n positionDataReport:    " + this.positionDataReport)
				.append("\n emergencyCtrl:         " + this.emergencyCtrl)
				.append("\n autoJourney:           " + this.autoJourney)
				.append("\n logicGPIOInput1:       " + this.logicGPIOInput1)
				.append("\n logicGPIOInput2:       " + this.logicGPIOInput2)
				.append("\n logicGPIOInput3:       " + this.logicGPIOInput3)
				.append("\n logicGPIOInput4:       " + this.logicGPIOInput4)
				.append("\n autoDialDataCall:      " + this.autoDialDataCall)
				.append("\n clvOperation:          " + this.clvOperation)
				.append("\n eventDataReport:       " + this.eventDataReport)
				.append("\n configFlag1Bit15:      " + this.configFlag1Bit15)
				.append("\nConfigFlag2:\t0x"
						+ Integer.toHexString(this.configFlag2))
				.append("\n inputMonitor1:         " + this.inputMonitor1)
				.append("\n inputMonitor2:         " + this.inputMonitor2)
				.append("\n inputMonitor3:         " + this.inputMonitor3)
				.append("\n inputMonitor4:         " + this.inputMonitor4)
				.append("\n smscNumPlan:           " + this.smscNumPlan)
				.append("\n smsNumPlan:            " + this.smsNumPlan)
				.append("\n dataCall1NumPlan:      " + this.dataCall1NumPlan)
				.append("\n inVoiceNumPlan:        " + this.inVoiceNumPlan)
				.append("\n voiceCall1NumPlan:     " + this.voiceCall1NumPlan)
				.append("\n voiceCall2NumPlan:     " + this.voiceCall2NumPlan)
				.append("\n dataCall2NumPlan:      " + this.dataCall2NumPlan)
				.append("\n sleepEventReport:      " + this.sleepEventReport)
				.append("\n positionMemClear:      " + this.positionMemClear)
				.append("\n ibuttonOption:         " + this.ibuttonOption)
				.append("\n configFlag2bit14:      " + this.configFlag2bit14)
				.append("\n sendIGTEvent:          " + this.sendIGTEvent)
				.append("\n ip1ToleranceTimer:     " + this.ip1ToleranceTimer)
				.append("\n ip2ToleranceTimer:     " + this.ip2ToleranceTimer)
				.append("\n ip3ToleranceTimer:     " + this.ip3ToleranceTimer)
				.append("\n ip4ToleranceTimer:     " + this.ip4ToleranceTimer)
				.append("\n ibuttonScanOkPluse:    " + this.ibuttonScanOkPluse)
				.append("\n output1PulsePeriod:    " + this.output1PulsePeriod)
				.append("\n output2PulsePeriod:    " + this.output2PulsePeriod)
				.append("\n emgcyReportDistance:   "
						+ this.emgcyReportDistance)
				.append("\n emgcyReportInterval:   "
						+ this.emgcyReportInterval)
				.append("\n emgcyReportDuration:   "
						+ this.emgcyReportDuration).append("\n sleepOnTime:"
						+ "           " + this.sleepOnTime)
				.append("\n sleepOffTime:          " + this.sleepOffTime)
				.append("\n speedLimit:            " + this.speedLimit)
				.append("\n speedMonitorTime:      " + this.speedMonitorTime)
				.append("\n hardBraking:           " + this.hardBraking)
				.append("\n hardAcceleration:      " + this.hardAcceleration)
				.append("\n loggingTimeInteval:    " + this.loggingTimeInteval)
				.append("\n loggingDistanceTrig:   "
						+ this.loggingDistanceTrig)
				.append("\n minGSMSignalStrength:  "
						+ this.minGSMSignalStrength).toString();
	}

	@Override
	public void validate() throws TLVException {
		// Runs the common TLV checks first, so their failures are reported before the length check
		// here.
		super.validate(); // execute super validation first
		// Only the exact length is accepted, because both unpack and pack use fixed offsets that
		// end at byte 45.
		if (this.msgLength != LENGTH) {
			throw new IllegalFormatTLVException(
					"You length setting is "
							+ String.valueOf(LENGTH)
							+ ", but your input is "
							+ String.valueOf((int) this.msgLength));
		}
	}

	/**
	 * 4 bytes of unit ID, plus 2 flag words of 2 bytes, plus 19 values of 2 bytes: 4 + 4 + 38 =
	 * 46.
	 */
	public static final byte LENGTH = 46;

}

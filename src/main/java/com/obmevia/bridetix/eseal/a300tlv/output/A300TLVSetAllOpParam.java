/*
 * Encodes and decodes a fixed 46-byte TLV value of device operating parameters: a 32-bit unit ID,
 * two 16-bit flag words and nineteen unsigned 16-bit settings, in that order. unpack lets the base
 * class take in the raw bytes, checks the length, then reads msgValue at fixed offsets, splitting
 * each flag word into one boolean per bit and masking every 16-bit field to 0..65535. pack
 * reverses this, writing the fields back to back into a fresh msgValue before returning the result
 * of the base class's pack. The signal-strength field is kept negated in memory and turned back to
 * positive when packed. Failures in either direction are rethrown as a TLVException carrying the
 * class's simple name.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * Each boolean mirrors one bit of configFlag1 or configFlag2 after unpack, but the boolean setters
 * and the raw-word setters are independent, and nothing in this class keeps them in step.
 */
public class A300TLVSetAllOpParam extends A300TLVBase {
  private static final long serialVersionUID = 3978475710201144621L;
  /**
   * Byte count of the value part: four for the unit ID plus 21 two-byte fields (two flag words and
   * 19 settings), 4 + 42 = 46; unpack refuses any other length.
   */
  public final static byte LENGTH = 46;
  /**
   * Read from bytes 0..3 into an int, so an ID with its top bit set is held as a negative number
   * and is printed by toString as its hex bit pattern.
   */
  private int unitID;
  /**
   * Raw flag word from bytes 4..5, kept unsigned (0..65535) by unpack; pack writes this word
   * rather than the booleans, so it alone decides the first flag word sent.
   */
  private int configFlag1;
  /**
   * Raw flag word from bytes 6..7, handled like configFlag1; its bits become the configFlag2
   * booleans, including positionMemClear, sendIGTEvent and configFlag2bit14.
   */
  private int configFlag2;
  /**
   * Decoded bits of configFlag1: emergencyCtrl is bit 6 and logicGPIOInput4 down to
   * logicGPIOInput1 are bits 11 down to 8.
   */
  private boolean emergencyCtrl;
  private boolean logicGPIOInput4;
  private boolean logicGPIOInput3;
  private boolean logicGPIOInput2;
  private boolean logicGPIOInput1;

  /**
   * Decoded bits of configFlag2: inputMonitor1..4 are bits 0..3, the number-plan flags bits 4..10
   * and sleepEventReport bit 11, ibuttonOption bit 13; positionDataReport, gsmRoamingOption and
   * eventDataReport in this group come from configFlag1 bits 5, 1 and 14.
   */
  private boolean inputMonitor1;
  private boolean inputMonitor2;
  private boolean inputMonitor3;
  private boolean inputMonitor4;
  private boolean smscNumPlan;
  private boolean smsNumPlan;
  private boolean dataCall1NumPlan;
  private boolean inVoiceNumPlan;
  private boolean voiceCall1NumPlan;
  private boolean voiceCall2NumPlan;
  private boolean dataCall2NumPlan;
  private boolean sleepEventReport;
  private boolean positionDataReport;
  private boolean gsmRoamingOption;
  private boolean ibuttonOption;
  private boolean configFlag2bit14;
  private boolean eventDataReport;

  /**
   * autoJourney is bit 7 and autoDialDataCall bit 12 of configFlag1.
   */
  private boolean autoJourney;
  private boolean autoDialDataCall;
  /**
   * The 19 settings, each unsigned 16-bit; in the packed bytes they run from byte 8 in this
   * declared order, except ibuttonScanOkPluse, which sits at bytes 16..17 right after the four
   * tolerance timers.
   */
  private int ip1ToleranceTimer;
  private int ip2ToleranceTimer;
  private int ip3ToleranceTimer;
  private int ip4ToleranceTimer;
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
  private int ibuttonScanOkPluse;
  /**
   * Held as zero or negative: unpack negates the unsigned packed value and the setter negates
   * positive input; pack negates again, so -85 goes out as 85.
   */
  private int minGSMSignalStrength;

  /**
   * More decoded bits: operateMode, debugSMSReport, sendReqEvent, gsmSingalOption and clvOperation
   * are configFlag1 bits 3, 2, 4, 0 and 13, configFlag1Bit15 is its bit 15, and sendIGTEvent is
   * bit 15 of configFlag2.
   */
  private boolean operateMode;
  private boolean debugSMSReport;
  private boolean clvOperation;
  private boolean configFlag1Bit15;
  private boolean sendIGTEvent;
  private boolean gsmSingalOption;
  private boolean sendReqEvent;

  public boolean isAutoDialDataCall() {
    return autoDialDataCall;
  }

  /**
   * Sets only the boolean; the bit that pack writes comes from configFlag1, so the same change has
   * to be made through setConfigFlag1 for it to show in the packed bytes.
   */
  public void setAutoDialDataCall(final boolean autoDialDataCall) {
    this.autoDialDataCall = autoDialDataCall;
  }

  public boolean isAutoJourney() {
    return autoJourney;
  }

  public void setAutoJourney(final boolean autoJourney) {
    this.autoJourney = autoJourney;
  }

  public boolean isClvOperation() {
    return clvOperation;
  }

  public void setClvOperation(final boolean clvOperation) {
    this.clvOperation = clvOperation;
  }

  public boolean isConfigFlag1Bit15() {
    return configFlag1Bit15;
  }

  public void setConfigFlag1Bit15(final boolean configFlag1Bit15) {
    this.configFlag1Bit15 = configFlag1Bit15;
  }

  public boolean isConfigFlag2bit14() {
    return configFlag2bit14;
  }

  public void setConfigFlag2bit14(final boolean configFlag2bit14) {
    this.configFlag2bit14 = configFlag2bit14;
  }

  public boolean isDataCall1NumPlan() {
    return dataCall1NumPlan;
  }

  public void setDataCall1NumPlan(final boolean dataCall1NumPlan) {
    this.dataCall1NumPlan = dataCall1NumPlan;
  }

  public boolean isDataCall2NumPlan() {
    return dataCall2NumPlan;
  }

  public void setDataCall2NumPlan(final boolean dataCall2NumPlan) {
    this.dataCall2NumPlan = dataCall2NumPlan;
  }

  public boolean isDebugSMSReport() {
    return debugSMSReport;
  }

  public void setDebugSMSReport(final boolean debugSMSReport) {
    this.debugSMSReport = debugSMSReport;
  }

  public boolean isEmergencyCtrl() {
    return emergencyCtrl;
  }

  public void setEmergencyCtrl(final boolean emergencyCtrl) {
    this.emergencyCtrl = emergencyCtrl;
  }

  public int getEmgcyReportDistance() {
    return emgcyReportDistance;
  }

  public void setEmgcyReportDistance(final int emgcyReportDistance) {
    this.emgcyReportDistance = emgcyReportDistance;
  }

  public int getEmgcyReportDuration() {
    return emgcyReportDuration;
  }

  public void setEmgcyReportDuration(final int emgcyReportDuration) {
    this.emgcyReportDuration = emgcyReportDuration;
  }

  public int getEmgcyReportInterval() {
    return emgcyReportInterval;
  }

  public void setEmgcyReportInterval(final int emgcyReportInterval) {
    this.emgcyReportInterval = emgcyReportInterval;
  }

  public boolean isEventDataReport() {
    return eventDataReport;
  }

  public void setEventDataReport(final boolean eventDataReport) {
    this.eventDataReport = eventDataReport;
  }

  public boolean isGsmRoamingOption() {
    return gsmRoamingOption;
  }

  public void setGsmRoamingOption(final boolean gsmRoamingOption) {
    this.gsmRoamingOption = gsmRoamingOption;
  }

  public boolean isGsmSingalOption() {
    return gsmSingalOption;
  }

  public void setGsmSingalOption(final boolean gsmSingalOption) {
    this.gsmSingalOption = gsmSingalOption;
  }

  public int getHardAcceleration() {
    return hardAcceleration;
  }

  /**
   * Like the other int setters this takes any int, but pack keeps only the low 16 bits: 70000 is
   * packed as 4464 and unpacks as 4464.
   */
  public void setHardAcceleration(final int hardAcceleration) {
    this.hardAcceleration = hardAcceleration;
  }

  public int getHardBraking() {
    return hardBraking;
  }

  public void setHardBraking(final int hardBraking) {
    this.hardBraking = hardBraking;
  }

  public boolean isIbuttonOption() {
    return ibuttonOption;
  }

  public void setIbuttonOption(final boolean ibuttonOption) {
    this.ibuttonOption = ibuttonOption;
  }

  public int getIbuttonScanOkPluse() {
    return ibuttonScanOkPluse;
  }

  public void setIbuttonScanOkPluse(final int ibuttonScanOkPluse) {
    this.ibuttonScanOkPluse = ibuttonScanOkPluse;
  }

  public boolean isInputMonitor1() {
    return inputMonitor1;
  }

  /**
   * As with every flag setter, only this field changes; the bit pack sends for it is bit 0 of
   * configFlag2, taken from that word as stored.
   */
  public void setInputMonitor1(final boolean inputMonitor1) {
    this.inputMonitor1 = inputMonitor1;
  }

  public boolean isInputMonitor2() {
    return inputMonitor2;
  }

  public void setInputMonitor2(final boolean inputMonitor2) {
    this.inputMonitor2 = inputMonitor2;
  }

  public boolean isInputMonitor3() {
    return inputMonitor3;
  }

  public void setInputMonitor3(final boolean inputMonitor3) {
    this.inputMonitor3 = inputMonitor3;
  }

  public boolean isInputMonitor4() {
    return inputMonitor4;
  }

  public void setInputMonitor4(final boolean inputMonitor4) {
    this.inputMonitor4 = inputMonitor4;
  }

  public boolean isInVoiceNumPlan() {
    return inVoiceNumPlan;
  }

  public void setInVoiceNumPlan(final boolean inVoiceNumPlan) {
    this.inVoiceNumPlan = inVoiceNumPlan;
  }

  public int getIp1ToleranceTimer() {
    return ip1ToleranceTimer;
  }

  public void setIp1ToleranceTimer(final int ip1ToleranceTimer) {
    this.ip1ToleranceTimer = ip1ToleranceTimer;
  }

  public int getIp2ToleranceTimer() {
    return ip2ToleranceTimer;
  }

  public void setIp2ToleranceTimer(final int ip2ToleranceTimer) {
    this.ip2ToleranceTimer = ip2ToleranceTimer;
  }

  public int getIp3ToleranceTimer() {
    return ip3ToleranceTimer;
  }

  public void setIp3ToleranceTimer(final int ip3ToleranceTimer) {
    this.ip3ToleranceTimer = ip3ToleranceTimer;
  }

  public int getIp4ToleranceTimer() {
    return ip4ToleranceTimer;
  }

  public void setIp4ToleranceTimer(final int ip4ToleranceTimer) {
    this.ip4ToleranceTimer = ip4ToleranceTimer;
  }

  public int getLoggingDistanceTrig() {
    return loggingDistanceTrig;
  }

  public void setLoggingDistanceTrig(final int loggingDistanceTrig) {
    this.loggingDistanceTrig = loggingDistanceTrig;
  }

  public int getLoggingTimeInteval() {
    return loggingTimeInteval;
  }

  public void setLoggingTimeInteval(final int loggingTimeInteval) {
    this.loggingTimeInteval = loggingTimeInteval;
  }

  public boolean isLogicGPIOInput1() {
    return logicGPIOInput1;
  }

  public void setLogicGPIOInput1(final boolean logicGPIOInput1) {
    this.logicGPIOInput1 = logicGPIOInput1;
  }

  public boolean isLogicGPIOInput2() {
    return logicGPIOInput2;
  }

  public void setLogicGPIOInput2(final boolean logicGPIOInput2) {
    this.logicGPIOInput2 = logicGPIOInput2;
  }

  public boolean isLogicGPIOInput3() {
    return logicGPIOInput3;
  }

  public void setLogicGPIOInput3(final boolean logicGPIOInput3) {
    this.logicGPIOInput3 = logicGPIOInput3;
  }

  public boolean isLogicGPIOInput4() {
    return logicGPIOInput4;
  }

  public void setLogicGPIOInput4(final boolean logicGPIOInput4) {
    this.logicGPIOInput4 = logicGPIOInput4;
  }

  /**
   * Returns the stored negated form, for example -85 when the packed value was 85.
   */
  public int getMinGSMSignalStrength() {
    return minGSMSignalStrength;
  }

  /**
   * Stores the negated magnitude, as unpack does, so -85 and 85 both store -85.
   */
  public void setMinGSMSignalStrength(final int strength) {
    minGSMSignalStrength = (strength > 0 ? strength * -1 : strength);
  }

  public boolean isOperateMode() {
    return operateMode;
  }

  public void setOperateMode(final boolean operateMode) {
    this.operateMode = operateMode;
  }

  public int getOutput1PulsePeriod() {
    return output1PulsePeriod;
  }

  public void setOutput1PulsePeriod(final int output1PulsePeriod) {
    this.output1PulsePeriod = output1PulsePeriod;
  }

  public int getOutput2PulsePeriod() {
    return output2PulsePeriod;
  }

  public void setOutput2PulsePeriod(final int output2PulsePeriod) {
    this.output2PulsePeriod = output2PulsePeriod;
  }

  public boolean isPositionDataReport() {
    return positionDataReport;
  }

  public void setPositionDataReport(final boolean positionDataReport) {
    this.positionDataReport = positionDataReport;
  }

  /**
   * Bit 12 of configFlag2; its field is declared just below these accessors instead of with the
   * other flags.
   */
  public boolean isPositionMemClear() {
    return positionMemClear;
  }

  public void setPositionMemClear(final boolean positionMemClear) {
    this.positionMemClear = positionMemClear;
  }

  private boolean positionMemClear;

  public boolean isSendIGTEvent() {
    return sendIGTEvent;
  }

  public void setSendIGTEvent(final boolean sendIGTEvent) {
    this.sendIGTEvent = sendIGTEvent;
  }

  public boolean isSendReqEvent() {
    return sendReqEvent;
  }

  public void setSendReqEvent(final boolean sendReqEvent) {
    this.sendReqEvent = sendReqEvent;
  }

  public boolean isSleepEventReport() {
    return sleepEventReport;
  }

  public void setSleepEventReport(final boolean sleepEventReport) {
    this.sleepEventReport = sleepEventReport;
  }

  public int getSleepOffTime() {
    return sleepOffTime;
  }

  public void setSleepOffTime(final int sleepOffTime) {
    this.sleepOffTime = sleepOffTime;
  }

  public int getSleepOnTime() {
    return sleepOnTime;
  }

  public void setSleepOnTime(final int sleepOnTime) {
    this.sleepOnTime = sleepOnTime;
  }

  public boolean isSmscNumPlan() {
    return smscNumPlan;
  }

  public void setSmscNumPlan(final boolean smscNumPlan) {
    this.smscNumPlan = smscNumPlan;
  }

  public boolean isSmsNumPlan() {
    return smsNumPlan;
  }

  public void setSmsNumPlan(final boolean smsNumPlan) {
    this.smsNumPlan = smsNumPlan;
  }

  public int getSpeedLimit() {
    return speedLimit;
  }

  public void setSpeedLimit(final int speedLimit) {
    this.speedLimit = speedLimit;
  }

  public int getSpeedMonitorTime() {
    return speedMonitorTime;
  }

  public void setSpeedMonitorTime(final int speedMonitorTime) {
    this.speedMonitorTime = speedMonitorTime;
  }

  public int getUnitID() {
    return unitID;
  }

  public void setUnitID(final int unitID) {
    this.unitID = unitID;
  }

  /**
   * Long.decode accepts decimal, 0x, 0X or # hex and leading-zero octal text with an optional
   * sign; the long is then cut to its low 32 bits, so "0xFFFFFFFF" gives -1. Malformed text throws
   * NumberFormatException, which this method lets propagate.
   */
  public void setUnitID(final String id) {
    this.unitID = (int) Long.decode(id).longValue();
  }

  public boolean isVoiceCall1NumPlan() {
    return voiceCall1NumPlan;
  }

  public void setVoiceCall1NumPlan(final boolean voiceCall1NumPlan) {
    this.voiceCall1NumPlan = voiceCall1NumPlan;
  }

  public boolean isVoiceCall2NumPlan() {
    return voiceCall2NumPlan;
  }

  public void setVoiceCall2NumPlan(final boolean voiceCall2NumPlan) {
    this.voiceCall2NumPlan = voiceCall2NumPlan;
  }

  public int getConfigFlag1()
  {
    return configFlag1;
  }

  /**
   * Replaces the whole word that pack writes; the decoded booleans are not updated, so their
   * getters still report the values from the last unpack or their own setters.
   */
  public void setConfigFlag1(int configFlag1) {
    this.configFlag1 = configFlag1;
  }

  public int getConfigFlag2() {
    return configFlag2;
  }

  /**
   * Works like setConfigFlag1 for the second word; for example 0x1000 sets only bit 12, which
   * unpack decodes as positionMemClear.
   */
  public void setConfigFlag2(int configFlag2) {
    this.configFlag2 = configFlag2;
  }

  /**
   * Passes the type code and 46, the same byte count as LENGTH, to the base class; this literal
   * and LENGTH have to be kept equal by hand.
   */
  public A300TLVSetAllOpParam() {
    super(A300TLVConstants.TYPE_A300TLVSetAllOpParam, (byte) 46);
  }

  /**
   * Decodes a whole message: super.unpack runs first and msgLength and msgValue are read only
   * after it, then every field is taken from fixed offsets. Fields are assigned as they are read,
   * so a failure partway leaves earlier fields updated and later ones holding their previous
   * values.
   */
  @Override
  public void unpack(final byte[] value)
    throws TLVException {
    try {
      super.unpack(value);
      // Any length other than 46 is refused before msgValue is read; the IllegalFormatTLVException
      // is caught by the catch below and comes out as a plain TLVException with its message
      // appended.
      if (msgLength != LENGTH) {
        throw new IllegalFormatTLVException(
          "You length setting is " + LENGTH + ", but your input is " + msgLength);
      }

      // Bytes 0..3 hold the unit ID, combined by bytesToA300Int32 in that helper's own byte order.
      unitID = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1],
        msgValue[2], msgValue[3]);
      int tcell = 0;
      configFlag1 = ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5]);
      // The mask keeps only the low 16 bits, so a word with bit 15 set comes out positive rather
      // than negative: 0x8001 becomes 32769.
      tcell = configFlag1 & 0xFFFF;
      configFlag1 = tcell;

      // each bit of the flag word, from bit 15 down to bit 0
      configFlag1Bit15 = ConvertCodecExt.boolExchange((tcell & 0x8000) >>> 15 & 0x1);
      // With tcell = 0x4001, only eventDataReport (bit 14) and gsmSingalOption (bit 0) pass 1 to
      // boolExchange; every other line here passes 0.
      eventDataReport = ConvertCodecExt.boolExchange((tcell & 0x4000) >>> 14 & 0x1);
      clvOperation = ConvertCodecExt.boolExchange((tcell & 0x2000) >>> 13 & 0x1);
      autoDialDataCall = ConvertCodecExt.boolExchange((tcell & 0x1000) >>> 12 & 0x1);
      logicGPIOInput4 = ConvertCodecExt.boolExchange((tcell & 0x800) >>> 11 & 0x1);
      logicGPIOInput3 = ConvertCodecExt.boolExchange((tcell & 0x400) >>> 10 & 0x1);
      logicGPIOInput2 = ConvertCodecExt.boolExchange((tcell & 0x200) >>> 9 & 0x1);
      logicGPIOInput1 = ConvertCodecExt.boolExchange((tcell & 0x100) >>> 8 & 0x1);
      autoJourney = ConvertCodecExt.boolExchange((tcell & 0x80) >>> 7 & 0x1);
      emergencyCtrl = ConvertCodecExt.boolExchange((tcell & 0x40) >>> 6 & 0x1);
      positionDataReport = ConvertCodecExt.boolExchange((tcell & 0x20) >>> 5 & 0x1);
      sendReqEvent = ConvertCodecExt.boolExchange((tcell & 0x10) >>> 4 & 0x1);
      operateMode = ConvertCodecExt.boolExchange((tcell & 0x8) >>> 3 & 0x1);
      debugSMSReport = ConvertCodecExt.boolExchange((tcell & 0x4) >>> 2 & 0x1);
      gsmRoamingOption = ConvertCodecExt.boolExchange((tcell & 0x2) >>> 1 & 0x1);
      gsmSingalOption = ConvertCodecExt.boolExchange((tcell & 0x1) >>> 0 & 0x1);

      // Second flag word at bytes 6..7, masked and split bit by bit the same way, highest bit
      // first.
      configFlag2 = ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7]);
      tcell = configFlag2 & 0xFFFF;
      configFlag2 = tcell;

      sendIGTEvent = ConvertCodecExt.boolExchange((tcell & 0x8000) >>> 15 & 0x1);
      configFlag2bit14 = ConvertCodecExt.boolExchange((tcell & 0x4000) >>> 14 & 0x1);
      ibuttonOption = ConvertCodecExt.boolExchange((tcell & 0x2000) >>> 13 & 0x1);
      positionMemClear = ConvertCodecExt.boolExchange((tcell & 0x1000) >>> 12 & 0x1);
      sleepEventReport = ConvertCodecExt.boolExchange((tcell & 0x800) >>> 11 & 0x1);
      dataCall2NumPlan = ConvertCodecExt.boolExchange((tcell & 0x400) >>> 10 & 0x1);
      voiceCall2NumPlan = ConvertCodecExt.boolExchange((tcell & 0x200) >>> 9 & 0x1);
      voiceCall1NumPlan = ConvertCodecExt.boolExchange((tcell & 0x100) >>> 8 & 0x1);
      inVoiceNumPlan = ConvertCodecExt.boolExchange((tcell & 0x80) >>> 7 & 0x1);
      dataCall1NumPlan = ConvertCodecExt.boolExchange((tcell & 0x40) >>> 6 & 0x1);
      smsNumPlan = ConvertCodecExt.boolExchange((tcell & 0x20) >>> 5 & 0x1);
      smscNumPlan = ConvertCodecExt.boolExchange((tcell & 0x10) >>> 4 & 0x1);
      inputMonitor4 = ConvertCodecExt.boolExchange((tcell & 0x8) >>> 3 & 0x1);
      inputMonitor3 = ConvertCodecExt.boolExchange((tcell & 0x4) >>> 2 & 0x1);
      inputMonitor2 = ConvertCodecExt.boolExchange((tcell & 0x2) >>> 1 & 0x1);
      inputMonitor1 = ConvertCodecExt.boolExchange((tcell & 0x1) >>> 0 & 0x1);

      // Settings follow in two-byte steps from byte 8; the 0xFFFF mask yields 0..65535, so a raw
      // 0xFFFF reads as 65535.
      ip1ToleranceTimer = ConvertCodecExt.bytesToShort(msgValue[8], msgValue[9]) & 0xFFFF;
      ip2ToleranceTimer = ConvertCodecExt.bytesToShort(msgValue[10], msgValue[11]) & 0xFFFF;
      ip3ToleranceTimer = ConvertCodecExt.bytesToShort(msgValue[12], msgValue[13]) & 0xFFFF;
      ip4ToleranceTimer = ConvertCodecExt.bytesToShort(msgValue[14], msgValue[15]) & 0xFFFF;

      // ibuttonScanOkPluse is read here, right after the tolerance timers, although it is declared
      // near the end of the field list.
      ibuttonScanOkPluse = ConvertCodecExt.bytesToShort(msgValue[16], msgValue[17]) & 0xFFFF;
      output1PulsePeriod = ConvertCodecExt.bytesToShort(msgValue[18], msgValue[19]) & 0xFFFF;
      output2PulsePeriod = ConvertCodecExt.bytesToShort(msgValue[20], msgValue[21]) & 0xFFFF;
      emgcyReportDistance = ConvertCodecExt.bytesToShort(msgValue[22], msgValue[23]) & 0xFFFF;
      emgcyReportInterval = ConvertCodecExt.bytesToShort(msgValue[24], msgValue[25]) & 0xFFFF;
      emgcyReportDuration = ConvertCodecExt.bytesToShort(msgValue[26], msgValue[27]) & 0xFFFF;
      sleepOnTime = ConvertCodecExt.bytesToShort(msgValue[28], msgValue[29]) & 0xFFFF;
      sleepOffTime = ConvertCodecExt.bytesToShort(msgValue[30], msgValue[31]) & 0xFFFF;
      speedLimit = ConvertCodecExt.bytesToShort(msgValue[32], msgValue[33]) & 0xFFFF;
      speedMonitorTime = ConvertCodecExt.bytesToShort(msgValue[34], msgValue[35]) & 0xFFFF;
      hardBraking = ConvertCodecExt.bytesToShort(msgValue[36], msgValue[37]) & 0xFFFF;
      hardAcceleration = ConvertCodecExt.bytesToShort(msgValue[38], msgValue[39]) & 0xFFFF;
      loggingTimeInteval = ConvertCodecExt.bytesToShort(msgValue[40], msgValue[41]) & 0xFFFF;
      loggingDistanceTrig = ConvertCodecExt.bytesToShort(msgValue[42], msgValue[43]) & 0xFFFF;
      // Last two bytes, 44..45: the unsigned value is negated, so 85 is kept as -85 and 0 as 0,
      // the same sign rule that the setter and pack follow.
      minGSMSignalStrength = (ConvertCodecExt.bytesToShort(msgValue[44], msgValue[45]) & 0xFFFF) * -1;
    }
    catch (Exception e) {
      throw new TLVException(
        getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
    }
  }

  /**
   * Builds the value bytes from the current fields and returns the base class's pack result. The
   * flag words come from configFlag1 and configFlag2 as stored and the booleans are not read, so
   * an unpack followed by pack reproduces the words, while boolean setters alone leave the packed
   * bytes unchanged.
   */
  @Override
  public byte[] pack()
    throws TLVException {
    try {
      // A fresh array sized from msgLength; the writes below fill 46 bytes, so a smaller msgLength
      // ends in an index error reported as TLVException, and a larger one leaves trailing zero
      // bytes.
      msgValue = new byte[msgLength];
      int index = 0;
      byte[] tcell = null;

      // fields are written back to back, each one after the previous
      tcell = ConvertCodecExt.int32ToA300Bytes(unitID);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      // index has to advance by the bytes just written; the offsets line up with unpack's only if
      // int32ToA300Bytes yields four bytes and shortToBytes two.
      index += tcell.length;

      // The (short) cast keeps the low 16 bits, so values in 0..65535 lose nothing: 40000 becomes
      // the short -25536, whose bits are still 0x9C40.
      tcell = ConvertCodecExt.shortToBytes((short) configFlag1);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) configFlag2);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) ip1ToleranceTimer);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) ip2ToleranceTimer);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) ip3ToleranceTimer);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) ip4ToleranceTimer);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      // ibuttonScanOkPluse goes here, at bytes 16..17, to match unpack's read order rather than
      // the order the fields are declared in.
      tcell = ConvertCodecExt.shortToBytes((short) ibuttonScanOkPluse);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) output1PulsePeriod);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) output2PulsePeriod);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) emgcyReportDistance);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) emgcyReportInterval);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) emgcyReportDuration);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) sleepOnTime);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) sleepOffTime);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) speedLimit);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) speedMonitorTime);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) hardBraking);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) hardAcceleration);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) loggingTimeInteval);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      tcell = ConvertCodecExt.shortToBytes((short) loggingDistanceTrig);
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }
      index += tcell.length;

      // Undoes the negation held in memory, so -85 is written as 85; this is the last field, so
      // index is not advanced afterwards.
      tcell = ConvertCodecExt.shortToBytes((short) (minGSMSignalStrength * -1));
      for (int i = 0; i < tcell.length; i++) {
        msgValue[(i + index)] = tcell[i];
      }

      // super.pack takes no arguments, so msgValue has to be completely filled before this call.
      return super.pack();
    }
    catch (Exception e) {
      throw new TLVException(
        getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
    }
  }

  /**
   * Lists the flag bits from bit 0 upward, the reverse of unpack's order, then the settings;
   * unitID is shown in hex and minGSMSignalStrength in its stored negative form, with
   * super.toString() inserted right after the class name.
   */
  @Override
  public String toString() {
    return new StringBuffer()
      .append('\n' + getClass().getName())
      .append(super.toString())
      .append("\nUnitID:")
      .append("0x" + Integer.toHexString(unitID))
      .append("\nConfigFlag1:")
      .append("\n gsmSingalOption:       ").append(gsmSingalOption)
      .append("\n gsmRoamingOption:      ").append(gsmRoamingOption)
      .append("\n debugSMSReport:        ").append(debugSMSReport)
      .append("\n operateMode:           ").append(operateMode)
      .append("\n sendReqEvent:          ").append(sendReqEvent)
      .append("\n positionDataReport:    ").append(positionDataReport)
      .append("\n emergencyCtrl:         ").append(emergencyCtrl)
      .append("\n autoJourney:           ").append(autoJourney)
      .append("\n logicGPIOInput1:       ").append(logicGPIOInput1)
      .append("\n logicGPIOInput2:       ").append(logicGPIOInput2)
      .append("\n logicGPIOInput3:       ").append(logicGPIOInput3)
      .append("\n logicGPIOInput4:       ").append(logicGPIOInput4)
      .append("\n autoDialDataCall:      ").append(autoDialDataCall)
      .append("\n clvOperation:          ").append(clvOperation)
      .append("\n eventDataReport:       ").append(eventDataReport)
      .append("\n configFlag1Bit15:      ").append(configFlag1Bit15)
      .append("\nConfigFlag2:")
      .append("\n inputMonitor1:         ").append(inputMonitor1)
      .append("\n inputMonitor2:         ").append(inputMonitor2)
      .append("\n inputMonitor3:         ").append(inputMonitor3)
      .append("\n inputMonitor4:         ").append(inputMonitor4)
      .append("\n smscNumPlan:           ").append(smscNumPlan)
      .append("\n smsNumPlan:            ").append(smsNumPlan)
      .append("\n dataCall1NumPlan:      ").append(dataCall1NumPlan)
      .append("\n inVoiceNumPlan:        ").append(inVoiceNumPlan)
      .append("\n voiceCall1NumPlan:     ").append(voiceCall1NumPlan)
      .append("\n voiceCall2NumPlan:     ").append(voiceCall2NumPlan)
      .append("\n dataCall2NumPlan:      ").append(dataCall2NumPlan)
      .append("\n sleepEventReport:      ").append(sleepEventReport)
      .append("\n positionMemClear:      ").append(positionMemClear)
      .append("\n ibuttonOption:         ").append(ibuttonOption)
      .append("\n configFlag2bit14:      ").append(configFlag2bit14)
      .append("\n sendIGTEvent:          ").append(sendIGTEvent)
      .append("\n ip1ToleranceTimer:     ").append(ip1ToleranceTimer)
      .append("\n ip2ToleranceTimer:     ").append(ip2ToleranceTimer)
      .append("\n ip3ToleranceTimer:     ").append(ip3ToleranceTimer)
      .append("\n ip4ToleranceTimer:     ").append(ip4ToleranceTimer)
      .append("\n ibuttonScanOkPluse:    ").append(ibuttonScanOkPluse)
      .append("\n output1PulsePeriod:    ").append(output1PulsePeriod)
      .append("\n output2PulsePeriod:    ").append(output2PulsePeriod)
      .append("\n emgcyReportDistance:   ").append(emgcyReportDistance)
      .append("\n emgcyReportInterval:   ").append(emgcyReportInterval)
      .append("\n emgcyReportDuration:   ").append(emgcyReportDuration)
      .append("\n sleepOnTime:           ").append(sleepOnTime)
      .append("\n sleepOffTime:          ").append(sleepOffTime)
      .append("\n speedLimit:            ").append(speedLimit)
      .append("\n speedMonitorTime:      ").append(speedMonitorTime)
      .append("\n hardBraking:           ").append(hardBraking)
      .append("\n hardAcceleration:      ").append(hardAcceleration)
      .append("\n loggingTimeInteval:    ").append(loggingTimeInteval)
      .append("\n loggingDistanceTrig:   ").append(loggingDistanceTrig)
      .append("\n minGSMSignalStrength:  ").append(minGSMSignalStrength)
      .toString();
  }
}

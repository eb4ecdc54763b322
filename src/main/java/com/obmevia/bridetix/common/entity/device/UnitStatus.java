/*
 * Process-wide singleton that tracks unit condition flags and packs them into a 16-bit status
 * mask. Each mutator of a masked flag calls calculate(), which rebuilds the cached status that
 * getUnitStatus returns. Roaming, activation and auto geo-fencing flags live outside the mask and
 * never trigger recalculation. The two calculateWith... methods build the mask on demand, with the
 * GPS availability bit forced, and do not touch the cache. The constructor does not calculate, so
 * getUnitStatus returns 0 until the first masked mutator runs.
 */
package com.obmevia.bridetix.common.entity.device;

public class UnitStatus {

	/**
	 * One bit per condition; the highest, 0x1000, still fits in a positive short. Six bits are set
	 * when their backing flag is false: flash failed, GPS receiver failed, external power
	 * connected, power low, speeding and sleep.
	 */
	private static final short OP_FAILED_FLASH_MEMORY = 0x0001;
	private static final short OP_GPS_AVAILABILITY = 0x0002;
	private static final short OP_FAILED_GPS_RECEIVER = 0x0004;
	private static final short OP_EXTERNAL_POWER_CONNECTED = 0x0008;
	private static final short OP_EXTERNAL_POWER_LOW = 0x0010;
	private static final short OP_SPEEDING = 0x0020;
	private static final short OP_ENGINE_ON = 0x0040;
	private static final short OP_EMERGENCY_MODE = 0x0080;
	private static final short OP_SLEEP_MODE = 0x0100;
	private static final short OP_START_JOURNEY = 0x0200;
	private static final short OP_START_NAVIGATION = 0x0400;
	private static final short OP_GSM_LOGON = 0x0800;
	private static final short OP_TF_INSERTED = 0x1000;

	private static final UnitStatus INSTANCE = new UnitStatus();

	private boolean flashMemoryStatus = true;

	private boolean gpsFixAvailability = true;

	private boolean gpsReceiverStatus = false;

	private boolean externalPowerDisconnected = true;

	private boolean externalPowerStatus = true;

	private boolean speedMonitorStatus = true;

	private boolean engineStatus = false;

	private boolean emergencyMode = false;

	private boolean operationMode = true;//false is sleep mode

	private boolean journeyMode = false;

	private boolean navigationStatus = false;

	private boolean gsmNetworkStatus = false;

	private boolean gsmNetworkRoaming = false;

	private boolean tfCardStatus = false;

	private boolean agfEmergencyMode = false;

	private boolean activationStatus = false;

	private long journeyStopTimestamp = System.currentTimeMillis();

	/**
	 * Cached mask, written only by calculate().
	 */
	private short status;

	private UnitStatus(){

	}

	public static UnitStatus getInstance() {
		return INSTANCE;
	}

	/**
	 * Same bits as calculate(), except that OP_GPS_AVAILABILITY stays clear whatever
	 * gpsFixAvailability says. The mask is returned, not cached.
	 */
	public short calculateWithGpsUnavailabile(){
		short s = 0x0000;
		if (!this.flashMemoryStatus)
			s |= OP_FAILED_FLASH_MEMORY;
		if(!this.gpsReceiverStatus)
			s |= OP_FAILED_GPS_RECEIVER;
		if (!this.externalPowerDisconnected)
			s |= OP_EXTERNAL_POWER_CONNECTED;
		if (!this.externalPowerStatus)
			s |= OP_EXTERNAL_POWER_LOW;
		if (!this.speedMonitorStatus)
			s |= OP_SPEEDING;
		if (this.engineStatus)
			s |= OP_ENGINE_ON;
		if (this.emergencyMode)
			s |= OP_EMERGENCY_MODE;
		if(!this.operationMode)
			s |= OP_SLEEP_MODE;
		if(this.journeyMode)
			s |= OP_START_JOURNEY;
		if(this.navigationStatus)
			s |= OP_START_NAVIGATION;
		if(this.gsmNetworkStatus)
			s |= OP_GSM_LOGON;
		if(this.tfCardStatus)
			s |= OP_TF_INSERTED;
		return s;
	}

	/**
	 * Like calculateWithGpsUnavailabile, but OP_GPS_AVAILABILITY is always set.
	 */
	public short calculateWithGpsAvailabile(){
		short s = 0x0000;
		if (!this.flashMemoryStatus)
			s |= OP_FAILED_FLASH_MEMORY;
		s |= OP_GPS_AVAILABILITY;
		if(!this.gpsReceiverStatus)
			s |= OP_FAILED_GPS_RECEIVER;
		if (!this.externalPowerDisconnected)
			s |= OP_EXTERNAL_POWER_CONNECTED;
		if (!this.externalPowerStatus)
			s |= OP_EXTERNAL_POWER_LOW;
		if (!this.speedMonitorStatus)
			s |= OP_SPEEDING;
		if (this.engineStatus)
			s |= OP_ENGINE_ON;
		if (this.emergencyMode)
			s |= OP_EMERGENCY_MODE;
		if(!this.operationMode)
			s |= OP_SLEEP_MODE;
		if(this.journeyMode)
			s |= OP_START_JOURNEY;
		if(this.navigationStatus)
			s |= OP_START_NAVIGATION;
		if(this.gsmNetworkStatus)
			s |= OP_GSM_LOGON;
		if(this.tfCardStatus)
			s |= OP_TF_INSERTED;
		return s;
	}

	/**
	 * With the initial flags (fix available, receiver off, the rest at their defaults) the mask is
	 * 0x0002 | 0x0004 = 0x0006; a later engineOn() makes it 0x0046.
	 */
	private void calculate(){
		short s = 0x0000;
		if (!this.flashMemoryStatus)
			s |= OP_FAILED_FLASH_MEMORY;
		if (this.gpsFixAvailability)
			s |= OP_GPS_AVAILABILITY;
		if(!this.gpsReceiverStatus)
			s |= OP_FAILED_GPS_RECEIVER;
		if (!this.externalPowerDisconnected)
			s |= OP_EXTERNAL_POWER_CONNECTED;
		if (!this.externalPowerStatus)
			s |= OP_EXTERNAL_POWER_LOW;
		if (!this.speedMonitorStatus)
			s |= OP_SPEEDING;
		if (this.engineStatus)
			s |= OP_ENGINE_ON;
		if (this.emergencyMode)
			s |= OP_EMERGENCY_MODE;
		if(!this.operationMode)
			s |= OP_SLEEP_MODE;
		if(this.journeyMode)
			s |= OP_START_JOURNEY;
		if(this.navigationStatus)
			s |= OP_START_NAVIGATION;
		if(this.gsmNetworkStatus)
			s |= OP_GSM_LOGON;
		if(this.tfCardStatus)
			s |= OP_TF_INSERTED;
		this.status = s;
	}

	public void flashMemoryOk(){
		this.flashMemoryStatus = true;
		this.calculate();
	}

	public void flashMemoryFailed(){
		this.flashMemoryStatus = false;
		this.calculate();
	}

	/**
	 * Inverted logic: connecting clears externalPowerDisconnected, and that false value is what
	 * sets OP_EXTERNAL_POWER_CONNECTED.
	 */
	public void externalPowerConnected() {
		this.externalPowerDisconnected = false;
		this.calculate();
	}

	public void externalPowerDisconnected() {
		this.externalPowerDisconnected = true;
		this.calculate();
	}

	public void externalPowerOk() {
		this.externalPowerStatus = true;
		this.calculate();
	}

	public void externalPowerLow() {
		this.externalPowerStatus = false;
		this.calculate();
	}

	/**
	 * Speeding is stored as speedMonitorStatus false, which is what raises OP_SPEEDING.
	 */
	public void speeding() {
		this.speedMonitorStatus = false;
		this.calculate();
	}

	public void exitSpeeding() {
		this.speedMonitorStatus = true;
		this.calculate();
	}

	public boolean isEngineOn() {
		return this.engineStatus;
	}

	public void engineOn() {
		this.engineStatus = true;
		this.calculate();
	}

	public void engineOff() {
		this.engineStatus = false;
		this.calculate();
	}

	public void emergencyModeOn() {
		this.emergencyMode = true;
		this.calculate();
	}

	public void emergencyModeOff() {
		this.emergencyMode = false;
		this.calculate();
	}

	public void running() {
		this.operationMode = true;
		this.calculate();
	}

	/**
	 * Clearing operationMode raises OP_SLEEP_MODE; running() clears the bit again.
	 */
	public void sleep() {
		this.operationMode = false;
		this.calculate();
	}

	public void startNavigation() {
		this.navigationStatus = true;
		this.calculate();
	}

	public void stopNavigation() {
		this.navigationStatus = false;
		this.calculate();
	}

	public void tfCardInsert() {
		this.tfCardStatus = true;
		this.calculate();
	}

	public void tfCardNotDetected() {
		this.tfCardStatus = false;
		this.calculate();
	}

	public void gsmNetworkLogon() {
		this.gsmNetworkStatus = true;
		this.calculate();
	}

	public void gsmNetworkLogoff() {
		this.gsmNetworkStatus = false;
		this.calculate();
	}

	/**
	 * The mask has no roaming bit, so only the flag changes and no recalculation happens.
	 */
	public void gsmNetworkRoamingOn() {
		this.gsmNetworkRoaming = true;
	}

	public void gsmNetworkRoamingOff() {
		this.gsmNetworkRoaming = false;
	}

	public boolean isGsmNetworkRoaming(){
		return this.gsmNetworkRoaming;
	}

	public void gpsFixAvailable() {
		this.gpsFixAvailability = true;
		this.calculate();
	}

	public void gpsFixUnavailable() {
		this.gpsFixAvailability = false;
		this.calculate();
	}

	/**
	 * Turning the receiver off sets OP_FAILED_GPS_RECEIVER, which is also the starting state
	 * because gpsReceiverStatus begins false.
	 */
	public void gpsReceiverOn() {
		this.gpsReceiverStatus = true;
		this.calculate();
	}

	public void gpsReceiverOff() {
		this.gpsReceiverStatus = false;
		this.calculate();
	}

	/**
	 * Activation, like auto geo-fencing emergency, sits outside the mask, so these setters skip
	 * calculate().
	 */
	public void activationOn() {
		this.activationStatus = true;
	}

	public void activationOff() {
		this.activationStatus = false;
	}

	public boolean isActivation() {
		return this.activationStatus;
	}

	public void autoGeoFencingEmergencyOn() {
		this.agfEmergencyMode = true;
	}

	public void autoGeoFencingEmergencyOff() {
		this.agfEmergencyMode = false;
	}

	public boolean isOnAutoGeoFencingEmergency(){
		return this.agfEmergencyMode;
	}

	public boolean isOnJourney(){
		return this.journeyMode;
	}

	public boolean isLoginGsmNetwork(){
		return this.gsmNetworkStatus;
	}

	public boolean isGpsFixAvailability(){
		return this.gpsFixAvailability;
	}

	public boolean isEmergencyMode(){
		return this.emergencyMode;
	}

	/**
	 * Both journeyStart and journeyStop clear the auto geo-fencing emergency flag, so that flag
	 * never carries over from one side of a journey boundary to the other.
	 */
	public void journeyStart() {
		this.journeyMode = true;
		this.agfEmergencyMode = false;
		this.calculate();
	}

	public void journeyStop() {
		this.journeyMode = false;
		this.agfEmergencyMode = false;
		// Only journeyStop records a time; journeyStart leaves the previous stop time in place.
		this.journeyStopTimestamp = System.currentTimeMillis();
		this.calculate();
	}

	public short getUnitStatus() {
		return this.status;

	}
}

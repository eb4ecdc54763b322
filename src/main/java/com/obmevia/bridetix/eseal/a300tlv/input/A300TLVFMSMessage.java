/*
 * Turns the 92-byte value of one TLV record into twenty-two 32-bit counters and two 16-bit words,
 * each read from a fixed offset of msgValue once the base class has decoded the record. The
 * getters return null until unpack or a setter assigns a field. validate enforces the 92-byte
 * length that the offsets in unpack depend on. Both pack and unpack turn any failure into a
 * TLVException prefixed with the class's simple name.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

public class A300TLVFMSMessage extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	/**
	 * Byte count of the value: 22 DWORD fields of 4 bytes plus 2 WORD fields of 2 bytes, 88 + 4 =
	 * 92; validate compares msgLength against it.
	 */
	public static final byte LENGTH = 92;

	public A300TLVFMSMessage() {
		super();
		// Preset to the full value size so the length check in validate holds for a fresh
		// instance; the literal has to stay equal to LENGTH.
		this.msgLength = 92;
	}


	/**
	 * Field order matches the byte order in unpack: each DWORD takes 4 bytes and each WORD 2, with
	 * wSpecialInfo at 44 and wStatus at 90 breaking the 4-byte stride.
	 */
	private DWORD dwOdometer;
	private DWORD dwTotalFuel;
	private DWORD dwEngineHours;
	private DWORD dwActualSpeed;
	private DWORD dwActualEngineSpeed;
	private DWORD dwActualEngineTorque;
	private DWORD dwAcclPedalPosition;
	private DWORD dwFuelLevel;
	private DWORD dwEngineTemperature;
	private DWORD dwTurboPressure;
	private DWORD dwServiceDistance;
	private WORD wSpecialInfo;
	private DWORD dwDurationDriving;
	private DWORD dwIdlingTime;
	private DWORD dwFuelUsedDuringIdle;
	private DWORD dwFuelUsedDuringPTO;
	private DWORD dwBrakeNumber;
	private DWORD dwBrakeLimit;
	private DWORD dwClutchPresses;
	private DWORD dwIdleDuration;
	private DWORD dwDurationAccl;
	private DWORD dwDurationEngineTorque;
	private DWORD dwDurationOverRPMLimit;
	private WORD wStatus;


	/**
	 * Plain accessors with no checks; a setter accepts null and replaces whatever reference unpack
	 * assigned.
	 */
	public DWORD getDWOdometer() {
		return dwOdometer;
	}


	public void setDWOdometer(DWORD dWOdometer) {
		dwOdometer = dWOdometer;
	}


	public DWORD getDWTotalFuel() {
		return dwTotalFuel;
	}


	public void setDWTotalFuel(DWORD dWTotalFuel) {
		dwTotalFuel = dWTotalFuel;
	}

	public DWORD getDWEngineHours() {
		return dwEngineHours;
	}


	public void setDWEngineHours(DWORD dWEngineHours) {
		dwEngineHours = dWEngineHours;
	}


	public DWORD getDWActualSpeed() {
		return dwActualSpeed;
	}


	public void setDWActualSpeed(DWORD dWActualSpeed) {
		dwActualSpeed = dWActualSpeed;
	}


	public DWORD getDWActualEngineSpeed() {
		return dwActualEngineSpeed;
	}


	public void setDWActualEngineSpeed(DWORD dWActualEngineSpeed) {
		dwActualEngineSpeed = dWActualEngineSpeed;
	}


	public DWORD getDWActualEngineTorque() {
		return dwActualEngineTorque;
	}


	public void setDWActualEngineTorque(DWORD dWActualEngineTorque) {
		dwActualEngineTorque = dWActualEngineTorque;
	}


	public DWORD getDWAcclPedalPosition() {
		return dwAcclPedalPosition;
	}


	public void setDWAcclPedalPosition(DWORD dWAcclPedalPosition) {
		dwAcclPedalPosition = dWAcclPedalPosition;
	}


	public DWORD getDWFuelLevel() {
		return dwFuelLevel;
	}


	public void setDWFuelLevel(DWORD dWFuelLevel) {
		dwFuelLevel = dWFuelLevel;
	}


	public DWORD getDWEngineTemperature() {
		return dwEngineTemperature;
	}


	public void setDWEngineTemperature(DWORD dWEngineTemperature) {
		dwEngineTemperature = dWEngineTemperature;
	}


	public DWORD getDWTurboPressure() {
		return dwTurboPressure;
	}


	public void setDWTurboPressure(DWORD dWTurboPressure) {
		dwTurboPressure = dWTurboPressure;
	}


	public DWORD getDWServiceDistance() {
		return dwServiceDistance;
	}


	public void setDWServiceDistance(DWORD dWServiceDistance) {
		dwServiceDistance = dWServiceDistance;
	}


	public WORD getWSpecialInfo() {
		return wSpecialInfo;
	}


	public void setWSpecialInfo(WORD wSpecialInfo) {
		this.wSpecialInfo = wSpecialInfo;
	}


	public DWORD getDWDurationDriving() {
		return dwDurationDriving;
	}


	public void setDWDurationDriving(DWORD dWDurationDriving) {
		dwDurationDriving = dWDurationDriving;
	}


	public DWORD getDWIdlingTime() {
		return dwIdlingTime;
	}


	public void setDWIdlingTime(DWORD dWIdlingTime) {
		dwIdlingTime = dWIdlingTime;
	}


	public DWORD getDWFuelUsedDuringIdle() {
		return dwFuelUsedDuringIdle;
	}


	public void setDWFuelUsedDuringIdle(DWORD dWFuelUsedDuringIdle) {
		dwFuelUsedDuringIdle = dWFuelUsedDuringIdle;
	}


	public DWORD getDWFuelUsedDuringPTO() {
		return dwFuelUsedDuringPTO;
	}


	public void setDWFuelUsedDuringPTO(DWORD dWFuelUsedDuringPTO) {
		dwFuelUsedDuringPTO = dWFuelUsedDuringPTO;
	}


	public DWORD getDWBrakeNumber() {
		return dwBrakeNumber;
	}


	public void setDWBrakeNumber(DWORD dWBrakeNumber) {
		dwBrakeNumber = dWBrakeNumber;
	}


	public DWORD getDWBrakeLimit() {
		return dwBrakeLimit;
	}


	public void setDWBrakeLimit(DWORD dWBrakeLimit) {
		dwBrakeLimit = dWBrakeLimit;
	}


	public DWORD getDWClutchPresses() {
		return dwClutchPresses;
	}


	public void setDWClutchPresses(DWORD dWClutchPresses) {
		dwClutchPresses = dWClutchPresses;
	}


	public DWORD getDWIdleDuration() {
		return dwIdleDuration;
	}


	public void setDWIdleDuration(DWORD dWIdleDuration) {
		dwIdleDuration = dWIdleDuration;
	}


	public DWORD getDWDurationAccl() {
		return dwDurationAccl;
	}


	public void setDWDurationAccl(DWORD dWDurationAccl) {
		dwDurationAccl = dWDurationAccl;
	}


	public DWORD getDWDurationEngineTorque() {
		return dwDurationEngineTorque;
	}


	public void setDWDurationEngineTorque(DWORD dWDurationEngineTorque) {
		dwDurationEngineTorque = dWDurationEngineTorque;
	}


	public DWORD getDWDurationOverRPMLimit() {
		return dwDurationOverRPMLimit;
	}


	public void setDWDurationOverRPMLimit(DWORD dWDurationOverRPMLimit) {
		dwDurationOverRPMLimit = dWDurationOverRPMLimit;
	}


	public WORD getWStatus() {
		return wStatus;
	}


	public void setWStatus(WORD wStatus) {
		this.wStatus = wStatus;
	}


	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			// Runs first because every offset below reads msgValue, which this method does not
			// fill itself.
			super.unpack(bytes);
			
			// Each 32-bit field is built from four consecutive bytes by bytesToA300Int32; the
			// first eleven sit at 4 * n, so dwServiceDistance, the eleventh, reads bytes 40 to 43.
			this.dwOdometer = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1], msgValue[2], msgValue[3]));
			this.dwTotalFuel = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[4], msgValue[5], msgValue[6], msgValue[7]));
			this.dwEngineHours = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[8], msgValue[9], msgValue[10], msgValue[11]));
			this.dwActualSpeed = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[12], msgValue[13], msgValue[14], msgValue[15]));
			this.dwActualEngineSpeed = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[16], msgValue[17], msgValue[18], msgValue[19]));
			this.dwActualEngineTorque = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[20], msgValue[21], msgValue[22], msgValue[23]));
			this.dwAcclPedalPosition = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[24], msgValue[25], msgValue[26], msgValue[27]));
			this.dwFuelLevel = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[28], msgValue[29], msgValue[30], msgValue[31]));
			this.dwEngineTemperature = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[32], msgValue[33], msgValue[34], msgValue[35]));
			this.dwTurboPressure = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[36], msgValue[37], msgValue[38], msgValue[39]));
			this.dwServiceDistance = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[40], msgValue[41], msgValue[42], msgValue[43]));
			// A 2-byte field at 44 and 45 shifts everything after it by 2, so from here on the
			// DWORDs start at 46, 50, 54 and so on rather than on multiples of 4.
			this.wSpecialInfo = new WORD(ConvertCodecExt.bytesToShort(msgValue[44], msgValue[45]));
			this.dwDurationDriving = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[46], msgValue[47], msgValue[48], msgValue[49]));
			this.dwIdlingTime = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[50], msgValue[51], msgValue[52], msgValue[53]));
			this.dwFuelUsedDuringIdle = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[54], msgValue[55], msgValue[56], msgValue[57]));
			this.dwFuelUsedDuringPTO = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[58], msgValue[59], msgValue[60], msgValue[61]));
			this.dwBrakeNumber = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[62], msgValue[63], msgValue[64], msgValue[65]));
			this.dwBrakeLimit = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[66], msgValue[67], msgValue[68], msgValue[69]));
			this.dwClutchPresses = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[70], msgValue[71], msgValue[72], msgValue[73]));
			this.dwIdleDuration = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[74], msgValue[75], msgValue[76], msgValue[77]));
			this.dwDurationAccl = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[78], msgValue[79], msgValue[80], msgValue[81]));
			this.dwDurationEngineTorque = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[82], msgValue[83], msgValue[84], msgValue[85]));
			this.dwDurationOverRPMLimit = new DWORD(ConvertCodecExt.bytesToA300Int32(msgValue[86], msgValue[87], msgValue[88], msgValue[89]));
			// The last field ends at byte 91, so a value shorter than 92 bytes raises an index
			// error somewhere in this sequence, which the catch below reports; bytes past 91 are
			// ignored.
			this.wStatus = new WORD(ConvertCodecExt.bytesToShort(msgValue[90], msgValue[91]));
		} catch (Exception e) {
			// Only the simple class name and the original message survive; the caught exception
			// itself is not attached as a cause.
			throw new TLVException(this.getClass().getSimpleName()
			        + " Unpacking exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {			
			// The value bytes are not rebuilt from the fields here; packing is left to the base
			// class, with failures rewrapped the same way as in unpack.
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName()
			        + " Pcking exception: " + e.getMessage());
		}
	}

	@Override
	public void validate() throws TLVException {		
		super.validate();

		// Runs after the base checks; any length other than 92 is rejected with
		// IllegalFormatTLVException.
		if (this.msgLength != LENGTH) {
			throw new IllegalFormatTLVException(
			        "You length setting is 92, but your input is "
			                + this.msgLength);
		}
	}
	@Override
	public String toString() {
		// Delegates wholly to the base class's detail text; nothing from this class's fields is
		// added here.
		return super.toDetials();
	}

}

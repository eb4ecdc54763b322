/*
 * Holds eighteen technical parameters as ints and converts them to and from the value bytes of one
 * TLV message. The message type comes from A300TLVConstants and the length is fixed at LENGTH.
 * unpack first lets the base class fill msgValue from the raw message, then reads two bytes per
 * field in a fixed order. pack writes the fields back in that same order into a fresh msgValue and
 * hands off to the base class to build the full message. Both methods wrap any failure in a
 * TLVException, and validate rejects any length other than LENGTH.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVSetAllTechParam extends A300TLVBase {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 0x24 is 36 bytes, two for each of the eighteen parameter fields, so adding or removing a
	 * field means changing this value and both field sequences in unpack and pack.
	 */
	public static final byte LENGTH = 0x24;
	
	/**
	 * Each parameter is kept as an int but travels as 16 bits: unpack stores values from 0 to
	 * 65535, while the setters accept any int and pack keeps only the low 16 bits.
	 */
	private int NextEventTimer;
	private int MinResetTimer;
	private int DriveTimeWarning;
	private int DriveTimeLimit;
	private int DayDriveWarning;
	private int DayDriveLimit;
	private int NoFixTimer;
	private int IdleTimeSpeed;
	private int MaxAltitude;
	private int MinAltitude;
	private int MaxSpeed;
	private int BoundaryTolerance;
	private int NoFixCCEDRepTime;
	private int GPSAnteDiscCCEDRepTime;
	private int IdleReportTime;
	private int PowerSupplyWarning;
	private int VbatLowRepInterval;
	private int ExtPowLowRepInterval;
	
	/** 
	 * Boundary crossing tolerance
	 * @return
	 */
	public int getBoundaryTolerance() {
		return BoundaryTolerance;
	}

	/** 
	 * Boundary crossing tolerance
	 * @param boundaryTolerance
	 */
	public void setBoundaryTolerance(int boundaryTolerance) {
		BoundaryTolerance = boundaryTolerance;
	}

	/** 
	 * Day drive limit.
	 * @return
	 */
	public int getDayDriveLimit() {
		return DayDriveLimit;
	}

	/** 
	 * Day drive limit.
	 * @param dayDriveLimit
	 */
	public void setDayDriveLimit(int dayDriveLimit) {
		DayDriveLimit = dayDriveLimit;
	}

	/** 
	 * Day drive warning
	 * @return
	 */
	public int getDayDriveWarning() {
		return DayDriveWarning;
	}

	/** 
	 * Day drive warning
	 * @param dayDriveWarning
	 */
	public void setDayDriveWarning(int dayDriveWarning) {
		DayDriveWarning = dayDriveWarning;
	}

	/** 
	 * Drive time limit
	 * @return
	 */
	public int getDriveTimeLimit() {
		return DriveTimeLimit;
	}

	/** 
	 * Drive time limit
	 * @param driveTimeLimit
	 */
	public void setDriveTimeLimit(int driveTimeLimit) {
		DriveTimeLimit = driveTimeLimit;
	}

	/** 
	 * Drive time warning.
	 * @return
	 */
	public int getDriveTimeWarning() {
		return DriveTimeWarning;
	}

	/** 
	 * Drive time warning.
	 * @param driveTimeWarning
	 */
	public void setDriveTimeWarning(int driveTimeWarning) {
		DriveTimeWarning = driveTimeWarning;
	}

	/** 
	 * Time interval of event message sending in case of repeated alarm of external power loss
	 * @return
	 */
	public int getExtPowLowRepInterval() {
		return ExtPowLowRepInterval;
	}

	/** 
	 * Time interval of event message sending in case of repeated alarm of external power loss
	 * @param extPowLowRepInterval
	 */
	public void setExtPowLowRepInterval(int extPowLowRepInterval) {
		ExtPowLowRepInterval = extPowLowRepInterval;
	}

	/** 
	 * Reporting time on GPS antenna disconnection
	 * @return
	 */
	public int getGPSAnteDiscCCEDRepTime() {
		return GPSAnteDiscCCEDRepTime;
	}

	/** 
	 * Reporting time on GPS antenna disconnection
	 * @param gPSAnteDiscCCEDRepTime
	 */
	public void setGPSAnteDiscCCEDRepTime(int gPSAnteDiscCCEDRepTime) {
		GPSAnteDiscCCEDRepTime = gPSAnteDiscCCEDRepTime;
	}

	/** 
	 * Idle Report time
	 * @return
	 */
	public int getIdleReportTime() {
		return IdleReportTime;
	}

	/** 
	 * Idle Report time
	 * @param idleReportTime
	 */
	public void setIdleReportTime(int idleReportTime) {
		IdleReportTime = idleReportTime;
	}

	/**
	 * Idle time event threshold value.
	 * @return
	 */
	public int getIdleTimeSpeed() {
		return IdleTimeSpeed;
	}

	/** 
	 * Idle time event threshold value.
	 * @param idleTimeSpeed
	 */
	public void setIdleTimeSpeed(int idleTimeSpeed) {
		IdleTimeSpeed = idleTimeSpeed;
	}

	/**
	 * Maximum altitude
	 * @return
	 */
	public int getMaxAltitude() {
		return MaxAltitude;
	}

	/** 
	 * Maximum altitude
	 * @param maxAltitude
	 */
	public void setMaxAltitude(int maxAltitude) {
		MaxAltitude = maxAltitude;
	}

	/** 
	 * Maximum value of speeding alarm
	 * @return
	 */
	public int getMaxSpeed() {
		return MaxSpeed;
	}

	/** 
	 * Maximum value of speeding alarm
	 * @param maxSpeed
	 */
	public void setMaxSpeed(int maxSpeed) {
		MaxSpeed = maxSpeed;
	}

	/** 
	 * Minimum altitude
	 * @return
	 */
	public int getMinAltitude() {
		return MinAltitude;
	}

	/** 
	 * Minimum altitude
	 * @param minAltitude
	 */
	public void setMinAltitude(int minAltitude) {
		MinAltitude = minAltitude;
	}

	/** 
	 * Minimum reset timer.
	 * @return
	 */
	public int getMinResetTimer() {
		return MinResetTimer;
	}

	/** 
	 * Minimum reset timer.
	 * @param minResetTimer
	 */
	public void setMinResetTimer(int minResetTimer) {
		MinResetTimer = minResetTimer;
	}

	/** 
	 * Next event timer.
	 * @return
	 */
	public int getNextEventTimer() {
		return NextEventTimer;
	}

	/** Next event timer.
	 * @param nextEventTimer
	 */
	public void setNextEventTimer(int nextEventTimer) {
		NextEventTimer = nextEventTimer;
	}
	
	/** 
	 * Event message sending in case of repeat no fix alarm
	 * @return
	 */
	public int getNoFixCCEDRepTime() {
		return NoFixCCEDRepTime;
	}

	/** 
	 * Event message sending in case of repeat no fix alarm
	 * @param noFixCCEDRepTime
	 */
	public void setNoFixCCEDRepTime(int noFixCCEDRepTime) {
		NoFixCCEDRepTime = noFixCCEDRepTime;
	}
	
	/** 
	 * No fix timer
	 * @return
	 */
	public int getNoFixTimer() {
		return NoFixTimer;
	}

	/** 
	 * No fix timer
	 * @param noFixTimer
	 */
	public void setNoFixTimer(int noFixTimer) {
		NoFixTimer = noFixTimer;
	}

	/**
	 * Power supply warning.
	 * @return
	 */
	public int getPowerSupplyWarning() {
		return PowerSupplyWarning;
	}

	/** 
	 * Power supply warning.
	 * @param powerSupplyWarning
	 */
	public void setPowerSupplyWarning(int powerSupplyWarning) {
		PowerSupplyWarning = powerSupplyWarning;
	}
	
	/** 
	 * Event message sending in case of repeated alarm of internal power loss
	 * @return
	 */
	public int getVbatLowRepInterval() {
		return VbatLowRepInterval;
	}

	/** 
	 * Event message sending in case of repeated alarm of internal power loss
	 * @param vbatLowRepInterval
	 */
	public void setVbatLowRepInterval(int vbatLowRepInterval) {
		VbatLowRepInterval = vbatLowRepInterval;
	}
	
	/**
	 * Type and length are set here so a freshly built instance can be packed or validated without
	 * further setup; msgLength also sizes the array that pack fills.
	 */
	public A300TLVSetAllTechParam(){
		msgType = A300TLVConstants.TYPE_A300TLVSetAllTechParam;
		msgLength = LENGTH;
	}
	
	/**
	 * Parses a received message into the eighteen fields; super.unpack must run first because it
	 * is what fills msgValue, which is then read from offset 0.
	 */
	public void unpack(byte[] msg) throws TLVException {
		try {
			super.unpack(msg);
			int index = 0;
			// Java evaluates arguments left to right, so each call gets the byte at index and then
			// the one at index + 1, leaving index two further on; the field order here must match
			// pack exactly. Masking with 0x0000FFFF keeps the low 16 bits, so a result of -1
			// becomes 65535 rather than a negative int.
			NextEventTimer = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			MinResetTimer = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			DriveTimeWarning = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			DriveTimeLimit = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			DayDriveWarning = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			DayDriveLimit = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			NoFixTimer =	0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			IdleTimeSpeed =	0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			MaxAltitude	=	0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			MinAltitude	=	0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			MaxSpeed		=	0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			BoundaryTolerance = 0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			NoFixCCEDRepTime	=	0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			GPSAnteDiscCCEDRepTime	=	0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			IdleReportTime =			0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			PowerSupplyWarning =	0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			VbatLowRepInterval=	0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
			// After this last pair index has reached 36, equal to LENGTH, and any further bytes in
			// msgValue are not read.
			ExtPowLowRepInterval =	0x0000FFFF &	ConvertCodecExt.bytesToShort(msgValue[index++], msgValue[index++]);
		}
		catch (Exception e){
			// Any failure, including a msgValue shorter than 36 bytes that makes the array reads
			// throw, is rethrown as a TLVException carrying the class name and the original
			// message.
			throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}
	
	/**
	 * Builds the value bytes from the current fields and returns the result of super.pack, which
	 * works on the msgValue set up here.
	 */
	public byte[] pack() throws TLVException {
		try {
			// A new zero-filled array is made on each call, sized from msgLength, which the
			// constructor sets to 36.
			msgValue = new byte[msgLength];
			int index = 0;
			
			// The (short) cast keeps the low 16 bits, so 70000 is sent as 4464 (70000 - 65536),
			// and any value from 65536 up wraps without an error.
			byte[] data = ConvertCodecExt.shortToBytes((short)NextEventTimer);
			// Each copy loop advances index by the length of data, so every field lands directly
			// after the previous one, in the same order unpack reads them.
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)MinResetTimer);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)DriveTimeWarning);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)DriveTimeLimit);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)DayDriveWarning);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)DayDriveLimit);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)NoFixTimer);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)IdleTimeSpeed);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)MaxAltitude);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)MinAltitude);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)MaxSpeed);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)BoundaryTolerance);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)NoFixCCEDRepTime);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)GPSAnteDiscCCEDRepTime);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)IdleReportTime);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)PowerSupplyWarning);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)VbatLowRepInterval);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			data = ConvertCodecExt.shortToBytes((short)ExtPowLowRepInterval);
			for (int i=0; i<data.length; i++){
				msgValue[index++] = data[i]; 
			}
			
			// The base class is asked to pack only once every field has been copied, so it sees
			// the complete msgValue.
			return super.pack();
		}
		catch (Exception e){
			// As in unpack, an overrun of msgValue or a failure in the base class surfaces as a
			// TLVException with the class name prefixed.
			throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
		
	}
	
	/**
	 * Lists the class name, then the base class's own text, then every field on its own line, with
	 * tabs to line the values up.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		sb.append("\n" + this.getClass().getName())
		.append(super.toString())
		.append("\nNextEventTimer:\t\t").append(NextEventTimer)
		.append("\nMinResetTimer:\t\t").append(MinResetTimer)
		.append("\nDriveTimeWarning:\t\t").append(DriveTimeWarning)
		.append("\nDriveTimeLimit:\t\t").append(DriveTimeLimit)
		.append("\nDayDriveWarning:\t\t").append(DayDriveWarning)
		.append("\nDayDriveLimit:\t\t").append(DayDriveLimit)
		.append("\nNoFixTimer:\t\t\t").append(NoFixTimer)
		.append("\nIdleTimeSpeed:\t\t").append(IdleTimeSpeed)
		.append("\nMaxAltitude:\t\t").append(MaxAltitude)
		.append("\nMinAltitude:\t\t").append(MinAltitude)
		.append("\nMaxSpeed:\t\t\t").append(MaxSpeed)
		.append("\nBoundaryTolerance:\t").append(BoundaryTolerance)
		.append("\nNoFixCCEDRepTime:\t\t").append(NoFixCCEDRepTime)
		.append("\nGPSAnteDiscCCEDRepTime:\t").append(GPSAnteDiscCCEDRepTime)
		.append("\nIdleReportTime:\t\t").append(IdleReportTime)
		.append("\nPowerSupplyWarning:\t").append(PowerSupplyWarning)
		.append("\nVbatLowRepInterval:\t").append(VbatLowRepInterval)
		.append("\nExtPowLowRepInterval:\t").append(ExtPowLowRepInterval);
		
		return sb.toString();
	}

	@Override
	public void validate() throws TLVException {
		// The base checks run first, so their failure is reported before the length test.
		super.validate();
		// Only an exact length of 36 is accepted; any other msgLength, larger or smaller, throws
		// IllegalFormatTLVException.
		if (msgLength != LENGTH) {
			throw new IllegalFormatTLVException("You length setting is " + 
					LENGTH +	", but your input is " + msgLength);
		}
		
	}
	
}

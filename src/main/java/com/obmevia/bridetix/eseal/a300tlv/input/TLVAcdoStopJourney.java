/*
 * Decodes a 24-byte trip summary TLV into fixed DWORD and WORD fields and exposes them as unsigned
 * numbers. unpack first lets the base class split header and value, rejects any length other than
 * 24, and then reads the nine fields at fixed offsets in declaration order. Setters truncate each
 * value to its field width and getters widen it back to unsigned. pack always throws, so this type
 * serves only for decoding.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

public class TLVAcdoStopJourney extends A300TLVBase{

	/**
	 * ACDO ONLY
	 */
	private static final long serialVersionUID = 1L;	
	private DWORD driveTime=new DWORD();               //1 行车时间	 
	private DWORD distance=new DWORD();                //2 里程数
	private WORD maxSpeed=new WORD();                  //3 最大速度	   
	private WORD everageSpeed=new WORD();              //4 平均速度
	private DWORD totalOdometer=new DWORD();           //5 总里程数	
	private WORD maxRPM=new WORD();                    //6 最大转频RPM	               
	private WORD maxAccl=new WORD();                   //7 最大加速度	           
	private WORD maxBrake=new WORD();                  //8 最大刹车加速度
	private WORD reserved=new WORD();                  //9 预留
	/**
	 * The nine fields take 4+4+2+2+4+2+2+2+2 = 24 bytes, which matches the offsets unpack uses.
	 */
	public static final byte LENGTH = 24;
	public TLVAcdoStopJourney(){
		super();
		this.msgLength = LENGTH;
	}
	public long getDriveTime() {
		return this.driveTime.getUnsignedValue();
	}
	public void setDriveTime(long driveTime) {
		// Only the low 32 bits are kept, so 0x100000005 is stored as 5; setDistance and
		// setTotalOdometer truncate the same way.
		this.driveTime.setValue((int)driveTime);
	}
	public long getDistance() {
		return this.distance.getUnsignedValue();
	}
	public void setDistance(long distance) {
		this.distance.setValue((int)distance);;
	}
	public int getMaxSpeed() {
		return this.maxSpeed.getUnsignedValue();
	}
	public void setMaxSpeed(int maxSpeed) {
		// The value is cut to 16 bits, so 70000 is stored as 4464 (70000 - 65536); the other WORD
		// setters behave the same.
		this.maxSpeed.setValue((short)maxSpeed);;
	}
	public int getEverageSpeed() {
		return this.everageSpeed.getUnsignedValue();
	}
	public void setEverageSpeed(int everageSpeed) {
		this.everageSpeed.setValue((short)everageSpeed);;
	}
	public long getTotalOdometer() {
		return this.totalOdometer.getUnsignedValue();
	}
	public void setTotalOdometer(long totalOdometer) {
		this.totalOdometer.setValue((int)totalOdometer);;
	}
	public int getMaxRPM() {
		return this.maxRPM.getUnsignedValue();
	}
	public void setMaxRPM(int maxRPM) {
		this.maxRPM.setValue((short)maxRPM);
	}
	public int getMaxAccl() {
		return this.maxAccl.getUnsignedValue();
	}
	public void setMaxAccl(int maxAccl) {
		this.maxAccl.setValue((short)maxAccl);
	}
	public int getMaxBrake() {
		return this.maxBrake.getUnsignedValue();
	}
	public void setMaxBrake(int maxBrake) {
		this.maxBrake.setValue((short)maxBrake);;
	}
	public int getReserved() {
		return this.reserved.getUnsignedValue();
	}
	public void setReserved(int reserved) {
		this.reserved.setValue((short)reserved);;
	}
	public void unpack(byte[] src) throws TLVException {
		try{
			super.unpack(src);
			// The check runs before any field is written, so a wrong length leaves earlier field
			// values in place; the catch below rewraps it as a plain TLVException.
			if(this.msgLength != LENGTH)	throw new IllegalFormatTLVException(
					"You length setting is "+LENGTH+", but your input is "+this.msgLength);
			this.driveTime.setValue(ConvertCodecExt.bytesToA300Int32(this.msgValue[0], this.msgValue[1], this.msgValue[2], this.msgValue[3]));
			this.distance.setValue(ConvertCodecExt.bytesToA300Int32(this.msgValue[4], this.msgValue[5], this.msgValue[6], this.msgValue[7]));
			this.maxSpeed.setValue(ConvertCodecExt.bytesToShort(this.msgValue[8], this.msgValue[9]));
			this.everageSpeed.setValue(ConvertCodecExt.bytesToShort(this.msgValue[10], this.msgValue[11]));	
			// Reads bytes 12-15; the two speed words at bytes 8-11 sit between distance and this
			// field.
			this.totalOdometer.setValue(ConvertCodecExt.bytesToA300Int32(this.msgValue[12], this.msgValue[13], this.msgValue[14], this.msgValue[15]));
			this.maxRPM.setValue(ConvertCodecExt.bytesToShort(this.msgValue[16], this.msgValue[17]));
			this.maxAccl.setValue(ConvertCodecExt.bytesToShort(this.msgValue[18], this.msgValue[19]));	
			this.maxBrake.setValue(ConvertCodecExt.bytesToShort(this.msgValue[20], this.msgValue[21]));
			// Bytes 22-23 are the last two, ending exactly at LENGTH.
			this.reserved.setValue(ConvertCodecExt.bytesToShort(this.msgValue[22], this.msgValue[23]));				
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName()+" Unpacking Exception: "+e.getMessage());
		}
		
	}
	/**
	 * Packing is not supported.
	 */
	public byte[] pack() throws TLVException{
		throw new TLVException(this.getClass().getSimpleName()+" Packing Not supported!");
	}

	public String toString(){
		return super.toStringNEW();
	}
}

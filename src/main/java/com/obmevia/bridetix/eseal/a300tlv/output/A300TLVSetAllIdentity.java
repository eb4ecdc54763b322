/*
 * Carries a 14-byte TLV value: a 10-character ASCII password followed by two 16-bit numbers, a
 * driver ID and a firmware version. pack() writes them into msgValue in that order and then
 * delegates to the base class. unpack() reads them back from the same offsets after the base class
 * has run. validate() rejects any length other than 14.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * The command is used to set Mobile Unit Password, Driver ID
 * and Firmware Version.
 * LENGTH: 10 + 2 + 2 = 14
 */
public class A300TLVSetAllIdentity extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	
	public static final byte LENGTH = 14;
	
	private String MobileUnitPwd;
	private int DriverID;
	private int FirmwareVersion;
	
	/**
	 * Accepts exactly 10 chars, the width that pack() and unpack() give the password field. A null
	 * string throws NullPointerException from length().
	 */
	private void formatCheck(String s){
		if( s.length()!=10 ){
			throw new IllegalArgumentException("The password defined must be 10 chars!");
		}
	}
	
	public int getDriverID() {
		return DriverID;
	}

	public void setDriverID(int driverID) {
		this.DriverID = driverID;
	}

	public int getFirmwareVersion() {
		return FirmwareVersion;
	}

	public void setFirmwareVersion(int firmwareVersion) {
		FirmwareVersion = firmwareVersion;
	}

	public String getMobileUnitPwd() {
		return MobileUnitPwd;
	}

	public void setMobileUnitPwd(String mobileUnitPwd) {
		// The check runs before the assignment, so a rejected value leaves the previous password
		// in place.
		formatCheck(mobileUnitPwd);
		MobileUnitPwd = mobileUnitPwd;
	}

	public A300TLVSetAllIdentity() {
		super();
		msgType = A300TLVConstants.TYPE_A300TLVSetAllIdentity;
		// Fixed at construction; pack() sizes msgValue from it and validate() compares it with
		// LENGTH.
		msgLength = LENGTH;
	}
	
	@Override
	public void unpack(byte[] data) throws TLVException {
		try {
			// The base unpack runs first because the reads below come from the msgValue it leaves.
			// j is the running read offset: 0 to 9 for the password, then 10–11 and 12–13.
			super.unpack(data);
			byte[] pwdBytes = new byte[10];
			int j = 0;
			for ( int i=0; i<pwdBytes.length; i++ ) {
				pwdBytes[i] = msgValue[j++];
			}
			MobileUnitPwd = ConvertCodecExt.bytesToAsciiString( pwdBytes );
			// Java evaluates arguments left to right, so the two j++ pass bytes 10 then 11. The
			// mask yields the unsigned value 0 to 65535; a decoded short of -2 becomes 65534.
			DriverID = ConvertCodecExt.bytesToShort(msgValue[j++], msgValue[j++])&0xFFFF;
			FirmwareVersion = ConvertCodecExt.bytesToShort(msgValue[j++], msgValue[j++])&0xFFFF;
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()+" Unpacking Exception: " +e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			msgValue = new byte[msgLength];
			
			int index = 0;
			// The password fills offsets from 0 up, and index counts the bytes written so the next
			// field starts right after them.
			byte[] padArray = ConvertCodecExt.asciiStringToBytes(MobileUnitPwd);
			for (int i = 0; i < padArray.length; i++) {
				msgValue[i+0] = padArray[i];
				index++;
			}
			// The cast keeps the low 16 bits; a DriverID of 70000 is written as 4464 (70000 −
			// 65536).
			padArray = ConvertCodecExt.shortToBytes((short)DriverID);
			for (int i = 0, j = index; i < padArray.length; i++) {
				msgValue[i+j] = padArray[i];
				index++;
			}
			padArray = ConvertCodecExt.shortToBytes((short)FirmwareVersion);
			for (int i = 0, j = index; i < padArray.length; i++) {
				msgValue[i+j] = padArray[i];
			}
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()+" Packing Exception: " +e.getMessage());
		}
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("\n"+this.getClass().getName())
		.append(super.toString())
		.append("\nMobileUnitPwd:\t\t").append(MobileUnitPwd)
		.append("\nDriverID:\t\t\t").append("0x"+Integer.toHexString(DriverID))
		.append("\nFirmwareVersion:\t\t").append("0x"+Integer.toHexString(FirmwareVersion));
		
		return buff.toString();
	}
	
	@Override
	public void validate() throws TLVException {
		super.validate();
		if ( msgLength != LENGTH ){
			throw new IllegalFormatTLVException("You length setting is "+LENGTH+", but your input is "+(int)msgLength);
		}
	}
}

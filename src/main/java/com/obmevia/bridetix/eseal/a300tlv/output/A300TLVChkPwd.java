/*
 * Builds and reads a 12-byte password-check message: a 2-byte reference number followed by a
 * 10-character password. pack() fills msgValue from the two fields before the base class frames
 * it, and unpack() lets the base class split the frame, then reads both fields back out of
 * msgValue.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVChkPwd extends A300TLVBase {

	public static final byte LENGTH = 0x0C;
	
	private static final long serialVersionUID = 8806722610552607083L;
	
	/**
	 * Held as an int but sent as 16 bits, so only 0 to 65535 survive a pack and unpack round trip.
	 */
	private int MsgRefID;
	private String Password;
	
	public int getMsgRefID() {
		return MsgRefID;
	}

	public String getPassword() {
		return Password;
	}

	public void setMsgRefID(int msgRefID) {
		MsgRefID = msgRefID;
	}

	public void setPassword(String password) {
		// Exactly 10 characters fill the bytes after the reference number; a null argument throws
		// NullPointerException here.
		if(password.length() == 10)
			Password = password;
		else
			throw new IllegalArgumentException("The password must be 10 chars");
	}

	public A300TLVChkPwd() {
		super();
		msgType = A300TLVConstants.TYPE_A300TLVChkPwd;
		msgLength = 0x0C;
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
		try{
		super.unpack(data);
		// The 0xFFFF mask reads the two bytes as unsigned, so bytes that form a short of -1 give
		// 65535.
		MsgRefID = ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1])&0xFFFF;
		// The password takes every byte after the first two, so its length follows the payload,
		// not the 10-character rule in setPassword.
		byte[] pwd= new byte[msgValue.length -2];
		char[] pwdC =new char[pwd.length];
		for(int i=0; i< pwd.length; i++){
			pwd[i]=msgValue[i+2];
			pwdC[i]=ConvertCodecExt.byteToAscii(pwd[i]);
		}
		
		Password = String.valueOf(pwdC);
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception:"+ e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try{
		msgValue = new byte[msgLength];
		int offset=0;
		byte[] MsgRefIDBytes =ConvertCodecExt.shortToBytes((short)MsgRefID);
		for(int i=0; i< MsgRefIDBytes.length; i++){
			msgValue[i]=MsgRefIDBytes[i];
			offset++;
		}
		// A Password that was never set is null and fails here; the catch below rethrows it as
		// TLVException.
		char[] pwdC = Password.toCharArray();
		for(int i=0; i< pwdC.length; i++){
			msgValue[i+offset]=ConvertCodecExt.asciiToByte(pwdC[i]);
		}
		return super.pack();
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception:"+ e.getMessage());
		}
	}

	@Override
	public void validate() throws TLVException {
		super.validate();
		if (msgLength != LENGTH)
			throw new IllegalFormatTLVException(
					"You length setting is 12, but your input is " + msgLength);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + getClass().getName());
		sb.append(super.toString());
		sb.append("\n\tMsgRefID:\t"
				+ MsgRefID);
		sb.append("\n\tPassword:\t"
				+ Password);
		return sb.toString();
	}
	
}

/*
 * Carries one 12-character BLE address as ASCII in a TLV message of type 0xF8 and fixed length 12,
 * checking the length when the address is set and again through validate.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVSetOpenBle extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 0x0C is 12, the number of characters formatCheck requires and the number of bytes unpack
	 * reads.
	 */
	public static final byte LENGTH = 0x0C;
	
	/**
	 * BLE address, string
	 */
	private String bleAddr;
	
	// Check format here
	private void formatCheck(String strPassword){
		// Any string not exactly 12 characters long is rejected before it is stored; a null string
		// throws NullPointerException here.
		if (strPassword.length() != 12) {
			throw new IllegalArgumentException("The password defined must be 10 chars!");
		}
	}
	
	public String getBleAddr() {
		return bleAddr;
	}

	public void setBleAddr(String bleAddr) {
		this.formatCheck(bleAddr);
		this.bleAddr = bleAddr;
	}
	
	public A300TLVSetOpenBle(){
		msgType = (byte) 0xF8;
		msgLength = LENGTH;
	}
	
	public void unpack(byte[] msg) throws TLVException {
		try {
			super.unpack(msg);
			int index = 0;
			// Only the first 12 bytes of msgValue are copied; a shorter msgValue makes the copy
			// throw, which is rethrown as TLVException.
			byte[] data = new byte[LENGTH];
			for (int i=0; i<data.length; i++){
				data[i] = msgValue[index++];
			}
			bleAddr = ConvertCodecExt.bytesToAsciiString(data);
		}
		catch (Exception e){
			throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}
	
	public byte[] pack() throws TLVException {
		try {
			// The array is zero-filled, so fewer than 12 converted bytes leave trailing zeros, and
			// more make the copy throw.
			msgValue = new byte[msgLength];
			byte[] data = ConvertCodecExt.asciiStringToBytes(bleAddr);
			for (int i=0; i<data.length; i++){
				msgValue[i+0] = data[i];
			}

			return super.pack();	
		}
		catch (Exception e){
			throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName())
		.append(super.toString())
		.append("\nbleAddr:\t\t\t").append(bleAddr);
		
		return sb.toString();
	}

	@Override
	public void validate() throws TLVException {
		super.validate();
		if (msgLength != LENGTH) {
			throw new IllegalFormatTLVException("You length setting is " + 
					LENGTH +	", but your input is " + msgLength);
		}
		
	}
	
}

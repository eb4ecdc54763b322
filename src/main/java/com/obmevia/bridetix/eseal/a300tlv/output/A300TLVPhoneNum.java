/*
 * Packs a phone number into a 10-byte payload. setPhoneNumber rewrites the number into 20
 * characters, which pack converts with Codec; unpack stores the converted payload without undoing
 * that rewrite.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVPhoneNum extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	
	public static final byte LENGTH = (byte)0x0A;
	
	private String phoneNumber;
	
	private void formatCheck(String number) {
		if (number.length() > 20)
			throw new IllegalArgumentException("The PhoneNumber defined is " + "no more than 20 chars!");
	}
	
	/**
	 * Maps # * + , to A B C D, uppercases, then pads with F to 20 characters; for example "+86#1"
	 * becomes "C86A1" followed by fifteen F. Each replacement swaps one character for one, so the
	 * 20-character limit still holds.
	 */
	private String formatNum(String num) {
		this.formatCheck(num);
		num = num.replace("#", "A");
		num = num.replace("*", "B");
		num = num.replace("+", "C");
		num = num.replace(",", "D");
		int numberLength=num.length();
		int offset=20-numberLength;
		StringBuffer sb=new StringBuffer(num.toUpperCase());
		for(int i=0; i< offset; i++) sb.append("F");
		return sb.toString();
	}
	
	/**
	 * Returns the rewritten, padded form, not the text passed to setPhoneNumber.
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = this.formatNum(phoneNumber);
	}

	
	public A300TLVPhoneNum(){
		super();
		msgLength = LENGTH;
		
	}
	
	@Override
	public void unpack(byte[] data) throws TLVException {
		try{
		super.unpack(data);
		// The F padding and the letter codes stay in the result, so getPhoneNumber after unpack
		// shows the encoded form.
		phoneNumber= Codec.bytesToHexString(msgValue);
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: "+ e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			msgValue = Codec.hexStringToBytes(phoneNumber);

		return super.pack();
		}catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: "+ e.getMessage());
		}
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());
		sb.append("\nphoneNumber:\t\t\t");
		sb.append(phoneNumber);
		return sb.toString();
	}

	
	@Override
	public void validate() throws TLVException {
		super.validate();
		if (msgLength != LENGTH)
			throw new IllegalFormatTLVException(
					"You length setting is 10, but your input is " + msgLength);
	}
}

/*
 * Carries an iButton number as an 8-byte payload, kept in the object as a 16-character string and
 * converted with Codec.hexStringToBytes on pack and Codec.bytesToHexString on unpack.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVIbuttonNum extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	
	public static final byte LENGTH = (byte)0x08;
	
	private String ibuttonNumber;
	
	private void formatCheck(String ibt) {
		// Only the length is checked, not the characters themselves; a null argument throws
		// NullPointerException.
		if (ibt.length() != 16)
			throw new IllegalArgumentException("The IbuttonNumber defined is " + " 16 chars!");
	}
	
	public String getIbuttonNumber() {
		return ibuttonNumber;
	}

	public void setIbuttonNumber(String ibuttonNumber) {
		this.formatCheck(ibuttonNumber);
		this.ibuttonNumber = ibuttonNumber;
	}

	
	public A300TLVIbuttonNum(){
		super();
		msgLength = LENGTH;
		
	}
	
	@Override
	public void unpack(byte[] data) throws TLVException {
		try{
		super.unpack(data);
		// unpack skips formatCheck, so the stored string follows whatever payload length arrived
		// rather than being held to 16 characters.
		ibuttonNumber=Codec.bytesToHexString(msgValue);
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: "+ e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// msgValue comes only from converting the string, while validate checks msgLength,
			// which the constructor already set to 8.
			msgValue = Codec.hexStringToBytes(ibuttonNumber);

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
		sb.append("\nibuttonNumber:\t\t\t");
		sb.append(ibuttonNumber);
		return sb.toString();
	}

	
	@Override
	public void validate() throws TLVException {
		super.validate();
		if (msgLength != LENGTH)
			throw new IllegalFormatTLVException(
					"You length setting is 8, but your input is " + msgLength);
	}
	
}

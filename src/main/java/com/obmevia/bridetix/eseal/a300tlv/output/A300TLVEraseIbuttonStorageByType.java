/*
 * Sends a single byte, set through setData, as a one-byte message; pack and unpack move that byte
 * between the field and msgValue around the base class framing.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVEraseIbuttonStorageByType extends A300TLVBase {

	
	public static final byte LENGTH =0x01;
	
	private static final long serialVersionUID = -2536905219202470813L;
	private byte data;
	public byte getData() {
		return data;
	}
	public void setData(byte data) {
		this.data = data;
	}

	
	public A300TLVEraseIbuttonStorageByType(){
		super();
		msgLength = LENGTH;
		
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
		try{
		super.unpack(data);
		// The parameter named data hides the field, so this.data is needed to store the first
		// payload byte in the field rather than in the parameter.
		this.data = msgValue[0];
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking exception: "+ e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try{
		// A fresh array of msgLength bytes is built on each call; if msgLength were zero, writing
		// index 0 would throw and be rethrown as TLVException.
		msgValue=new byte[msgLength]; 
		msgValue[0]= data;
		return super.pack();
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Pcking exception: "+ e.getMessage());
		}
	}

	@Override
	public void validate() throws TLVException {
		super.validate();
		if (msgLength != LENGTH)
			throw new IllegalFormatTLVException(
					"Your length setting is 1, but your input is " + msgLength);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + getClass().getName());
		sb.append(super.toString());
		sb.append("\n\tData:\t" + data);
		return sb.toString();
	}
}

/*
 * Carries 76 bytes of assisted-positioning ephemeris data as one hex string. unpack hex-encodes
 * the whole msgValue into data, and pack decodes data back into msgValue before the base pack
 * runs.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * 辅助定位星历数据
 */
public class A300TLVAssistGPSEphemerisData extends A300TLVBase {
	private static final long serialVersionUID = -3003912502866257922L;
	/**
	 * validate rejects a msgLength other than 76; pack and unpack do not compare it themselves.
	 */
	public static final byte LENGTH = 76;
	/* 76 bytes : 1~76 byte data */
	private String data;
	
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public A300TLVAssistGPSEphemerisData() {
		super();
		this.msgLength = LENGTH;
	}
	
	@Override
	public void unpack(byte[] value) 
		throws TLVException {
		try{
			super.unpack(value);
			//76 bytes : 1~76 byte data
			this.data = Codec.bytesToHexString(msgValue);
		}catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + 
					" Unpacking exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try{
			msgValue = new byte[msgLength];
			//76 bytes : 1~76 byte data
			msgValue = Codec.hexStringToBytes(data);
			return super.pack();
		}catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + 
					" Pcking exception: " + e.getMessage());
		}
	}
	
	@Override
	public void validate() throws TLVException {
		super.validate();
		if(msgLength != LENGTH)
			throw new IllegalFormatTLVException("Your length setting is " + 
					LENGTH + ", but your input is " + msgLength);
	}
	
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("\n" + this.getClass().getName());
		buf.append(super.toString());
		buf.append("\n\tData:\t" + data);
		return buf.toString();
	}
}

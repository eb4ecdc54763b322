/*
 * Models a fixed eight-byte status record in which each value byte maps to one single-byte field.
 * unpack lets the base class parse the raw message, rejects any value length other than LENGTH,
 * and copies the bytes into the fields by position. pack rebuilds the value array from the fields
 * in the same order and returns the base class's result. The constructor presets the type and
 * length, so a new instance can be packed without an unpack first.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVTSSInputBoardStatus extends A300TLVBase {
	private static final long serialVersionUID = 6681541275863500609L;
	public final static byte LENGTH = 8; //Length is constant
	/**
	 * Fields hold raw signed bytes, and the int getters widen them with sign extension, so a wire
	 * byte 0xFF reads back as -1, not 255.
	 */
	private byte subId;//(0x00)
	private byte powerMode;//(0x01)
	private byte override; //(0x02)
	private byte input; //(0x03)
	private byte temperature;//(0x04)
	private byte rotation;//(0x05)
	private byte extra1;//(0x06) – reserved byte
	private byte extra2;//(0x07) – reserved byte
	
	public int getSubId() {
		return subId;
	}
	public void setSubId(byte subId) {
		this.subId = subId;
	}
	
	public int getPowerMode() {
		return powerMode;
	}
	public void setPowerMode(byte powerMode) {
		this.powerMode = powerMode;
	}
	
	public int getOverride() {
		return override;
	}
	public void setOverride(byte _override) {
		this.override = _override;
	}
	
	public int getInput() {
		return input;
	}
	public void setInput(byte input) {
		this.input = input;
	}
	
	public int getTemperature() {
		return temperature;
	}
	public void setTemperature(byte temperature) {
		this.temperature = temperature;
	}
	
	public int getRotation() {
		return rotation;
	}
	public void setRotation(byte rotation) {
		this.rotation = rotation;
	}
	
	public int getExtra1() {
		return extra1;
	}
	public void setExtra1(byte extra1) {
		this.extra1 = extra1;
	}
	
	public int getExtra2() {
		return extra2;
	}
	public void setExtra2(byte extra2) {
		this.extra2 = extra2;
	}
	//0x55
	public A300TLVTSSInputBoardStatus() {
		super();
		this.msgType=A300TLVConstants.TYPE_A300TLVTSSInputBoardStatus;
		this.msgLength=LENGTH;
	}

	
	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			// The base unpack must run first, because the length check and the reads below use the
			// msgLength and msgValue it leaves behind.
			super.unpack(bytes);
			
			// The length must match exactly: seven bytes fails here rather than on a short read,
			// and nine bytes fails even though eight could be read.
			if(this.msgLength != LENGTH){
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + (int) this.msgLength);
			}
			
			int index = 0;
			this.subId = msgValue[index++];
			this.powerMode = msgValue[index++];
			this.override = msgValue[index++];
			 
			this.input = msgValue[index++];
			this.temperature  = msgValue[index++];
			this.rotation = msgValue[index++];
			this.extra1 = msgValue[index++];
			this.extra2 = msgValue[index++];
		} catch (Exception e) {
			// Every failure, including this class's own length error, leaves as a TLVException
			// that carries only the class name and the original message; the original exception is
			// not attached as a cause.
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}

	}
	
	@Override
	public byte[] pack() throws TLVException {
		try {
			// A fresh array sized by msgLength replaces whatever unpack left. The writes below
			// must keep unpack's byte order, so that a packed record unpacks back to the same
			// fields.
			this.msgValue = new byte[this.msgLength];
			int index = 0;
			
			this.msgValue[index++] = this.subId;
			this.msgValue[index++] = this.powerMode;  // powerMode byte
			this.msgValue[index++] = this.override;
			this.msgValue[index++] = this.input;
			this.msgValue[index++] = this.temperature;  
			this.msgValue[index++] = this.rotation;
			this.msgValue[index++] = this.extra1;
			this.msgValue[index++] = this.extra2;

			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}		
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName()).append(super.toString())
		.append("\nSubId:\t\t\t").append(this.subId)
		.append("\nPowerMode:\t\t").append(this.powerMode)
		.append("\nOverride\t\t\t").append(this.override)
		.append("\nInput:\t\t\t").append(this.input)
		.append("\ntemperature:\t\t").append(this.temperature)
		.append("\nRotation:\t\t\t").append(this.rotation)
		.append("\nExtra1:\t\t\t").append(this.extra1)
		.append("\nextra2:\t\t").append(this.extra2)
		;
		return sb.toString();
	}

}

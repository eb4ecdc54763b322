/*
 * Packs a two-byte value made of a flag index from 0 to 15 and a state of 0 or 1. The setters
 * store the bytes unchecked, and pack validates both ranges before writing them and handing off to
 * the base class. unpack copies the two bytes back without any range check, and validate requires
 * the length to stay 2.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVSetXConfigFlag extends A300TLVBase {
	private static final long serialVersionUID = -6502387098440563998L;
	public static final byte LENGTH = 2;
	
	private byte index;
	private byte state;

	public A300TLVSetXConfigFlag() {
		msgLength = LENGTH;
	}
	public byte getIndex() {
		return index;
	}
	public void setIndex(byte index) {
		this.index = index;
	}
	public byte getState() {
		return state;
	}
	public void setState(byte state) {
		this.state = state;
	}
	@Override
	public void unpack(byte[] buffer) throws TLVException {
		try {
			super.unpack(buffer);
			// Byte 0 is the index and byte 1 is the state, the same order that pack writes them.
			index = msgValue[0];
			state = msgValue[1];
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			msgValue = new byte[msgLength];
			// Checked only at pack time, so an out-of-range value set earlier shows up here as an
			// IllegalFormatTLVException, which is then rewrapped in a TLVException.
			if(index<0 || index>15) {
				throw new IllegalFormatTLVException("the index must be between 0 and 15");
			}
			if(state != 0 && state != 1) {
				throw new IllegalFormatTLVException("the state must be 1 or 0");
			}
			msgValue[0] = index;
			msgValue[1] = state;
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Pcking exception: " + e.getMessage());
		}
	}
	@Override
	public void validate() throws TLVException {
		super.validate();
		if(msgLength != LENGTH ) {
			throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
		}
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());
		sb.append("\n\tindex:\t");
		sb.append(index);
		sb.append("\n\tstate:\t");
		sb.append(state);
		return sb.toString();
	}

}

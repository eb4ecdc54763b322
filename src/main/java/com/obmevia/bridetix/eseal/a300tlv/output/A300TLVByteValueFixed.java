/*
 * Represents a one-byte TLV whose value is always 0x01. pack ignores any received data and writes
 * FIXED_VALUE into a value array sized by msgLength. unpack only delegates to the base class, and
 * validate enforces a length of exactly 1.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * 1个字节，该字节的值固定为：0x01。
 */

public class A300TLVByteValueFixed extends A300TLVBase {

	private static final long serialVersionUID = -2155600027050969387L;

	/** 报文最大长度 */
	public static final byte LENGTH = 1;
	/** 固定值 */
	public static final byte FIXED_VALUE = 1;

	public A300TLVByteValueFixed() {
		msgLength = A300TLVByteValueFixed.LENGTH;
	}

	@Override
	public void unpack(byte[] msgByte) throws TLVException {
		try {
			super.unpack(msgByte);
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName() + " Unpacking exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// The array is sized from msgLength, not from 1. With the constructor's value of 1 it
			// holds just the fixed byte, and a larger length leaves the extra bytes zero. A length
			// of 0 makes the write below fail, and the error comes back as a TLVException.
			msgValue = new byte[msgLength];
			msgValue[0] = FIXED_VALUE;

			return super.pack();

		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName() + " Pcking exception: " + e.getMessage());
		}
	}

	@Override
	public void validate() throws TLVException {
		super.validate();
		if (msgLength != A300TLVByteValueFixed.LENGTH) {
			throw new IllegalFormatTLVException("You length setting is " + A300TLVByteValueFixed.LENGTH + ", but your input is " + msgLength);
		}
	}

	/**
	 * toString prints the constant FIXED_VALUE, not any byte received by unpack.
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("\n" + this.getClass().getName());
		buff.append(super.toString());
		buff.append("\n" + "\tfixedValue:" + "\t");
		buff.append(A300TLVByteValueFixed.FIXED_VALUE);
		return buff.toString();
	}

}

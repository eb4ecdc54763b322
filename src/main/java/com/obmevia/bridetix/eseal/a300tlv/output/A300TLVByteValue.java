/*
 * Wraps a single unsigned byte as a one-byte TLV value. unpack reads the first value byte into a
 * short in the range 0 to 255, and pack writes its low 8 bits back. validate rejects any length
 * other than 1.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/** 单个数字 BYTE(8bit) */
public class A300TLVByteValue extends A300TLVBase {

	private static final long serialVersionUID = -4197767295177190130L;

	/** 报文最大长度 */
	public static final byte LENGTH = 1;

	private short byteValue;

	public short getByteValue() {
		return byteValue;
	}

	public void setByteValue(short byteValue) {
		this.byteValue = byteValue;
	}
	
	
	/**
	 * Short.decode accepts decimal, hex and octal text, and the (byte) cast then keeps only the
	 * low 8 bits, sign-extended back to short. So "0xFF" stores -1 and "300" stores 44, and pack
	 * still writes the byte 0xFF for "0xFF".
	 */
	public void setByteValue(String str){
		this.byteValue = (byte)Short.decode(str).shortValue();
	}

	public A300TLVByteValue() {
		msgLength = A300TLVByteValue.LENGTH;
	}

	@Override
	public void unpack(byte[] msgByte) throws TLVException {
		try {
			// unpack does not check the length itself. If msgValue is empty, reading index 0
			// throws, and the error surfaces as the TLVException below.
			super.unpack(msgByte);

			byteValue = msgValue[0];
			// This undoes the sign extension of the widening above: byte 0xFF widens to -1, and
			// masking gives 255.
			byteValue &= 0xFF;
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName() + " Unpacking exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// The array is always one byte, whatever msgLength holds; the constructor sets
			// msgLength to 1.
			msgValue = new byte[1];
			msgValue[0] = (byte) byteValue;

			return super.pack();

		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName() + " Pcking exception: " + e.getMessage());
		}
	}

	@Override
	public void validate() throws TLVException {
		super.validate();
		if (msgLength != A300TLVByteValue.LENGTH) {
			throw new IllegalFormatTLVException("You length setting is " + A300TLVByteValue.LENGTH + ", but your input is " + msgLength);
		}
	}
	
	@Override
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append("\n"+this.getClass().getName());
		buff.append(super.toString());
		buff.append("\n"+"\tbyteValue:" + "\t");
		buff.append(this.getByteValue());
		return buff.toString();
	}

}

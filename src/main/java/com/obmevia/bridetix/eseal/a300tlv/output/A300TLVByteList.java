/*
 * Builds a TLV value of up to eight raw bytes from numbered setters. setByteN writes position N,
 * padding any earlier unset positions with zero. Each setter accepts either an int or a string
 * parsed by Byte.decode. pack copies the bytes in list order into msgValue, sets msgLength to
 * their count and returns the base class pack result.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.util.TLVPackingException;

import java.util.LinkedList;

/** 字节列表 */
public class A300TLVByteList extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	private static final int MAX_NUMBER_OF_BYTES = 8; // max number of bytes to keep

	private LinkedList<Byte> byteList = new LinkedList<>();

	public void setByte1(int value) {
		setByteValue(1, value);
	}
	public void setByte1(String value) {
		setByteValue(1, value);
	}
	public void setByte2(int value) {
		setByteValue(2, value);
	}
	public void setByte2(String value) {
		setByteValue(2, value);
	}
	public void setByte3(int value) {
		setByteValue(3, value);
	}
	public void setByte3(String value) {
		setByteValue(3, value);
	}
	public void setByte4(int value) {
		setByteValue(4, value);
	}
	public void setByte4(String value) {
		setByteValue(4, value);
	}
	public void setByte5(int value) {
		setByteValue(5, value);
	}
	public void setByte5(String value) {
		setByteValue(5, value);
	}
	public void setByte6(int value) {
		setByteValue(6, value);
	}
	public void setByte6(String value) {
		setByteValue(6, value);
	}
	public void setByte7(int value) {
		setByteValue(7, value);
	}
	public void setByte7(String value) {
		setByteValue(7, value);
	}
	public void setByte8(int value) {
		setByteValue(8, value);
	}
	public void setByte8(String value) {
		setByteValue(8, value);
	}
	/**
	 * Only the low 8 bits of value are kept: 255 is stored as -1 (0xFF), and 300 is stored as 44.
	 * Calling setByte3 first on an empty list leaves positions 1 and 2 at zero.
	 */
	private void setByteValue(int number, int value){
		int index = number -1;
		while( index >= byteList.size()){
			byteList.add((byte)0x00);
		}
		byteList.set(index, (byte)value);
	}
	/**
	 * Byte.decode accepts decimal, 0x or # hex, and leading-zero octal text, but only in the range
	 * -128 to 127. So "0xFF" throws NumberFormatException, while the int overload accepts 255.
	 */
	private void setByteValue(int number, String value){
		int index = number -1;
		while( index >= byteList.size()){
			byteList.add((byte)0x00);
		}
		byteList.set(index, Byte.decode(value));
	}
	
	@Override
	public void unpack(byte[] msgByte) throws TLVException {};

	@Override
	public byte[] pack() throws TLVException {
		try {
			int size = byteList.size();
			// The setters reach at most position 8 and the list is private, so this limit is never
			// exceeded through setByte1 to setByte8. An empty list packs as a zero-length value.
			if (size > MAX_NUMBER_OF_BYTES) {
				throw new IllegalArgumentException("Wrong number of input bytes!");
			}
			msgLength = (byte) size;
			msgValue = new byte[msgLength];
			for (int i = 0, pos = 0; i < size; i++) {
				Byte b = byteList.get(i);
				msgValue[pos] = b.byteValue();
				pos++;
			}
			return super.pack();

		} catch (Exception e) {
			throw new TLVPackingException(this.getClass().getSimpleName(), e);
		}
	}

}

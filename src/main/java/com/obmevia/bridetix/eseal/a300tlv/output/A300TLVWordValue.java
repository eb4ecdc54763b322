/*
 * Carries a single 16-bit word as a fixed two-byte TLV value. The constructor fixes msgLength at
 * LENGTH, pack writes the word with shortToBytes and defers to the inherited pack, and unpack
 * reads the two bytes back as an unsigned number. validate adds a check that the length is still
 * two.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVWordValue extends A300TLVBase {
	private static final long serialVersionUID = 3396402473268825588L;
	private int wordValue;

	public static final byte LENGTH = 2;

	public int getWordValue() {
		return wordValue;
	}

	public void setWordValue(int wordValue) {
		this.wordValue = wordValue;
	}
	
	public void setWordValue(String hexValue) {
		// Integer.decode takes decimal, "0x"/"#" hex or leading-zero octal text and throws
		// NumberFormatException on anything else.
		this.wordValue = Integer.decode(hexValue);
	}

	public A300TLVWordValue() {
		super();
		msgLength = LENGTH;
	}

	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			super.unpack(bytes);
			// The mask turns the signed short into 0..65535, so bytes that decode to -1 store
			// 65535.
			wordValue = ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]) & 0x0000ffff;
		} catch (Exception e) {
			// Only the message text is kept here, not the original exception as a cause.
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// The cast keeps the low 16 bits, so values above 65535 or below zero are truncated
			// before packing.
			msgValue = ConvertCodecExt.shortToBytes((short)wordValue);
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Pcking exception: " + e.getMessage());
		}
	}	

	@Override
	public void validate() throws TLVException {
		super.validate();
		if (msgLength != LENGTH) {
			throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
		}
	}

	public String toString() {
		return new StringBuffer("\n" + this.getClass().getName()).append(super.toString()).append("\n\twordValue:\t")
				.append(wordValue).toString();
	}
}

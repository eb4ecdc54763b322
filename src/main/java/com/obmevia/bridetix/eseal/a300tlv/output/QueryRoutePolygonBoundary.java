/*
 * Carries a fixed 5-byte value made of an action byte, a 16-bit route ID and a 16-bit word, in
 * that order. The constructor fixes msgLength at LENGTH, and pack fills msgValue at offsets 0, 1-2
 * and 3-4 before calling the inherited pack. unpack recovers only the word, leaving action and
 * routeID as they were, and validate checks that the length is still five.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class QueryRoutePolygonBoundary extends A300TLVBase {
	private static final long serialVersionUID = 3396402473268825588L;
	private byte action;
	private short routeID;
	private int wordValue;

	/**
	 * 1 action byte + 2 route ID bytes + 2 word bytes.
	 */
	public static final byte LENGTH = 5;

	public byte getAction() {
		return action;
	}

	public void setAction(byte action) {
		this.action = action;
	}

	public short getRouteID() {
		return routeID;
	}

	public void setRouteID(short routeID) {
		this.routeID = routeID;
	}

	public int getWordValue() {
		return wordValue;
	}

	public void setWordValue(int wordValue) {
		this.wordValue = wordValue;
	}
	
	public void setWordValue(String hexValue) {
		// Integer.decode accepts decimal, "0x"/"#" hex or leading-zero octal text and throws
		// NumberFormatException otherwise.
		this.wordValue = Integer.decode(hexValue);
	}

	public QueryRoutePolygonBoundary() {
		super();
		msgLength = LENGTH;
	}

	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			super.unpack(bytes);
			// Only the word is read, from offsets 3 and 4 where pack writes it, masked to an
			// unsigned 0..65535.
			wordValue = ConvertCodecExt.bytesToShort(msgValue[3], msgValue[4]) & 0x0000ffff;
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// Allocated from LENGTH rather than msgLength, so the array is always five bytes.
			msgValue = new byte[LENGTH];
			msgValue[0] = getAction();
			// Route ID bytes start at offset 1 because offset 0 holds the action; index keeps
			// advancing so the word lands at offsets 3 and 4.
			int index = 1;
			byte[] tempByteArray = ConvertCodecExt.shortToBytes(getRouteID());
			for(int i = 0; i < tempByteArray.length; i++, index++) {
				msgValue[index] = tempByteArray[i];
			}
			
			// The cast keeps the low 16 bits, so values outside 0..65535 are truncated.
			tempByteArray = ConvertCodecExt.shortToBytes((short)wordValue);
			for(int i = 0; i < tempByteArray.length; i++, index++) {
				msgValue[index] = tempByteArray[i];
			}
			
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

	/**
	 * Only wordValue is printed; action and routeID are left out.
	 */
	public String toString() {
		return new StringBuffer("\n" + this.getClass().getName()).append(super.toString()).append("\n\twordValue:\t")
				.append(wordValue).toString();
	}
}

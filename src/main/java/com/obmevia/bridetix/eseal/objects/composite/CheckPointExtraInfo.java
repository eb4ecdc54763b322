/*
 * Holds a timeout word and an array of reserved words, but serializes only the timeout and the
 * first reserved word, giving the 2 + 2 = 4 bytes that getLength returns.
 */
package com.obmevia.bridetix.eseal.objects.composite;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class CheckPointExtraInfo extends BaseElement {
	private WORD wTimeOut;
	private WORD[] wReserved;

	public CheckPointExtraInfo(final WORD wTimeOut, final WORD[] wReserved) {
		this.wTimeOut = wTimeOut;
		// Copies the array into a new one, so later changes to the caller's array do not reach
		// this object. A null array throws NullPointerException here.
		this.wReserved = new WORD[wReserved.length];
		for (int i = 0; i < wReserved.length; i++) {
			this.wReserved[i] = wReserved[i];
		}
		return;
	}

	public byte[] convertToBytes() {
		// Needs at least one reserved word: with an empty array, wReserved[0] throws
		// ArrayIndexOutOfBoundsException.
		BaseElement[] input = new BaseElement[] { wTimeOut, wReserved[0] };
		return Codec.packData(input, Codec.getByteLengthFromPrimitives(input));
	}

	public int getLength() {
		return 4;
	}

	public void equilToObject(CheckPointExtraInfo that) {
		this.wTimeOut = that.wTimeOut;
		for (int i = 0; i < that.wReserved.length; i++)
			this.wReserved[i] = that.wReserved[i];
		return;
	}
}

/*
 * Pairs a system word with a fault code word and packs them in that order through Codec; the two
 * words make the 4 bytes that getLength hard-codes.
 */
package com.obmevia.bridetix.eseal.objects.composite;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class Obd2TroubleCode extends BaseElement {
	private WORD wSystem;
	private WORD wFaultyCode;

	public Obd2TroubleCode(final WORD wSystem, final WORD wFaultyCode) {
		this.wSystem = wSystem;
		this.wFaultyCode = wFaultyCode;
	}

	public byte[] convertToBytes() {
		BaseElement[] input = new BaseElement[] { wSystem, wFaultyCode };
		return Codec.packData(input, Codec.getByteLengthFromPrimitives(input));
	}

	public int getLength() {
		return 4;
	}
}

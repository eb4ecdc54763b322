/*
 * Carries a latitude, a longitude and a speed word, which go to Codec in that order for 4 + 4 + 2
 * = 10 bytes, the fixed figure getLength returns.
 */
package com.obmevia.bridetix.eseal.objects.composite;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class PdoBlbxData extends BaseElement {
	// LatitudeBLB section
	private INT32 Lat;
	// LongitudeBLB section
	private INT32 Lon;
	// SpeedBLB section
	private WORD wSpeed;

	/**
	 * Stores the given objects as they are, without copying them.
	 */
	public PdoBlbxData(final INT32 Lat, final INT32 Lon, final WORD wSpeed) {
		this.Lat = Lat;
		this.Lon = Lon;
		this.wSpeed = wSpeed;
		return;
	}

	public byte[] convertToBytes() {
		BaseElement[] input = new BaseElement[] { Lat, Lon, wSpeed };
		return Codec.packData(input, Codec.getByteLengthFromPrimitives(input));
	}

	public int getLength() {
		return 4 + 4 + 2;
	}

	/**
	 * Assigns rather than compares: it overwrites this object's fields with those of that, so both
	 * share the same instances.
	 */
	public void equalsObject(PdoBlbxData that) {
		this.Lat = that.Lat;
		this.Lon = that.Lon;
		this.wSpeed = that.wSpeed;
	}
}

/*
 * Packs a latitude, a longitude and the wRad word through Codec, in that order. getLength reports
 * the same 4 + 4 + 2 = 10 bytes as a fixed sum rather than measuring the fields.
 */
package com.obmevia.bridetix.eseal.objects.composite;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class Boundary extends BaseElement {

	private INT32 Lat;
	private INT32 Lon;
	private WORD wRad;

	public Boundary(int Lat, int Lon, WORD wRad) {
		this.Lat = new INT32(Lat);
		this.Lon = new INT32(Lon);
		this.wRad = wRad;
	}

	@Override
	public byte[] convertToBytes() {

		BaseElement[] input = new BaseElement[] { Lat, Lon, wRad };
		return Codec.packData(input, Codec.getByteLengthFromPrimitives(input));
	}

	@Override
	public int getLength() {
		return 4 + 4 + 2;
	}

	/**
	 * Assigns the field references from that, so both objects then share the same element
	 * instances.
	 */
	public void equilToObject(Boundary that) {
		this.Lat = that.Lat;
		this.Lon = that.Lon;
		this.wRad = that.wRad;
	}
}

/*
 * Packs a latitude and a longitude, each an INT32, in that order through Codec into the 8 bytes
 * getLength reports.
 */
package com.obmevia.bridetix.eseal.objects.composite;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.util.Codec;

public class RouteBoundaryLatLong extends BaseElement {
	// should be unsigned int
	INT32 dwLatitude;
	INT32 dwLongitude;

	public RouteBoundaryLatLong(INT32 latValue, INT32 longValue) {
		dwLatitude = latValue;
		dwLongitude = longValue;
		return;
	}

	public byte[] convertToBytes() {

		BaseElement[] input = new BaseElement[] { dwLatitude, dwLongitude };
		return Codec.packData(input, Codec.getByteLengthFromPrimitives(input));
	}

	public int getLength() {
		return 4 + 4;
	}

	/**
	 * Takes over the latitude and longitude references of that; the INT32 values themselves are
	 * not copied.
	 */
	public void equilToObject(RouteBoundaryLatLong that) {

		this.dwLatitude = that.dwLatitude;
		this.dwLongitude = that.dwLongitude;
		return;
	}
}

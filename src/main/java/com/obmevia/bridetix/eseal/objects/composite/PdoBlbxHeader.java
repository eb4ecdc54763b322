/*
 * Holds a GPS time double word and three words (wDir, wAltitude, wReferNum) and hands them to
 * Codec in declaration order. The hard-coded sum 4 + 2 + 2 + 2 = 10 in getLength has to change
 * whenever a field is added or removed.
 */
package com.obmevia.bridetix.eseal.objects.composite;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class PdoBlbxHeader extends BaseElement {
	// TimeBLB section
	private DWORD dwGpsTime;
	// CoursBLB section
	private WORD wDir;
	// AltBLB section
	private WORD wAltitude;
	// IDPointReferBLB section
	private WORD wReferNum;
	
	public PdoBlbxHeader(final DWORD dwGpsTime, final WORD wDir, final WORD wAltitude, final WORD wReferNum) {
		
		this.dwGpsTime = dwGpsTime;
		this.wDir = wDir;
		this.wAltitude = wAltitude;
		this.wReferNum = wReferNum;
	}

	@Override
	public byte[] convertToBytes() {
		// The order of this array is the order in which Codec.packData receives the fields.
		BaseElement[] input = new BaseElement[] { dwGpsTime, wDir, wAltitude, wReferNum};
		return Codec.packData(input, Codec.getByteLengthFromPrimitives(input));
	}

	@Override
	public int getLength() {
		return 4 + 2 + 2 + 2;
	}

	/**
	 * Assigns the four fields of that to this object, so both share the same element instances;
	 * nothing is compared or returned.
	 */
	public void equalsObject(PdoBlbxHeader that) {
		this.dwGpsTime = that.dwGpsTime;
		this.wDir = that.wDir;
		this.wAltitude = that.wAltitude;
		this.wReferNum = that.wReferNum;
	}
}

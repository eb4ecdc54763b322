/*
 * Holds drive time, distance, maximum speed and average speed and packs them in that order through
 * Codec. The two INT32 and two WORD fields give the 4 + 4 + 2 + 2 = 12 bytes that getLength
 * returns.
 */
package com.obmevia.bridetix.eseal.objects.composite;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class StopJourneySummary extends BaseElement {
	private INT32 drive_time;
	private INT32 distance;
	private WORD max_speed;
	private WORD average_speed;
	

	/**
	 * Wraps the two int arguments in fresh INT32 objects, while the speed words are kept as
	 * passed.
	 */
	public StopJourneySummary(final int drive_time, final int distance, final WORD max_speed,
			final WORD average_speed) {
		this.drive_time = new INT32(drive_time);
		this.distance = new INT32(distance);
		this.max_speed = max_speed;
		this.average_speed = average_speed;
	}

	public byte[] convertToBytes() {
		BaseElement[] input = new BaseElement[] { drive_time, distance, max_speed, average_speed };
		return Codec.packData(input, Codec.getByteLengthFromPrimitives(input));
	}

	public int getLength() {
		return 4 + 4 + 2 + 2;
	}

	/**
	 * Overwrites all four fields with those of that, so both share the same instances; no
	 * comparison is made.
	 */
	public void equalsToObject(StopJourneySummary that) {
		this.drive_time = that.drive_time;
		this.distance = that.distance;
		this.max_speed = that.max_speed;
		this.average_speed = that.average_speed;
	}

}

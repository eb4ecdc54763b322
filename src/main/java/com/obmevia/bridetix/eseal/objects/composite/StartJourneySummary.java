/*
 * Holds the idle_time double word followed by exactly four reserved words, which pack through
 * Codec into 4 + 4 * 2 = 12 bytes.
 */
package com.obmevia.bridetix.eseal.objects.composite;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class StartJourneySummary extends BaseElement {
	private DWORD idle_time;
	private WORD[] reserved;

	/**
	 * The caller's array must hold at least four entries, or the copy throws
	 * ArrayIndexOutOfBoundsException. Entries past the fourth are dropped, and the new array keeps
	 * later changes to the caller's array out.
	 */
	public StartJourneySummary(final DWORD idle_time, final WORD[] reserved) {
		this.idle_time = idle_time;
		this.reserved = new WORD[4];
		for (int i = 0; i < 4; i += 1) {
			this.reserved[i] = reserved[i];
		}
		return;
	}

	public byte[] convertToBytes() {
		// Idle time, then the four reserved words: 4 + 4 * 2 = 12 bytes, as getLength says.
		BaseElement[] input = new BaseElement[] { idle_time, reserved[0], reserved[1], reserved[2], reserved[3] };
		return Codec.packData(input, Codec.getByteLengthFromPrimitives(input));
	}

	@Override
	public int getLength() {
		return 4 + 4 * 2;
	}

	/**
	 * Copies the four reserved references into this object's own array rather than sharing the
	 * array of that.
	 */
	public void equalsToObject(StartJourneySummary that) {
		this.idle_time = that.idle_time;
		for (int i = 0; i < 4; i += 1) {
			this.reserved[i] = that.reserved[i];
		}
		return;
	}

}

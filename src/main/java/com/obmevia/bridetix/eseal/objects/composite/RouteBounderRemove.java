/*
 * Pairs the BoundaryId word with the wRemoveResult word and packs them in that order through Codec
 * into the 4 bytes getLength reports.
 */
package com.obmevia.bridetix.eseal.objects.composite;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class RouteBounderRemove extends BaseElement {
	/**
	 * Package-private, so other classes in this package can read or replace these fields directly.
	 */
	WORD BoundaryId;
	WORD wRemoveResult;

	public RouteBounderRemove(WORD boundaryId, WORD removeResult) {
		BoundaryId = boundaryId;
		wRemoveResult = removeResult;
		return;
	}

	public byte[] convertToBytes() {

		BaseElement[] input = new BaseElement[] { BoundaryId, wRemoveResult };
		return Codec.packData(input, Codec.getByteLengthFromPrimitives(input));
	}

	public int getLength() {
		return 4;
	}

	/**
	 * Assigns both references from that; nothing is compared.
	 */
	public void equilToObject(RouteBounderRemove that) {

		BoundaryId = that.BoundaryId;
		wRemoveResult = that.wRemoveResult;
		return;
	}
}

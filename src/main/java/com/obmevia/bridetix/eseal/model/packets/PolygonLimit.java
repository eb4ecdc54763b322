/*
 * Turns one polygon limit into five 16-bit elements for packing: the index, the start and end
 * bytes sharing one word, and three zero reserved words.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

public class PolygonLimit {
    private WORD index;
    private byte startIndex;
    private byte endIndex;
    private WORD RESERVED_EMPTY = new WORD((short)0);

    public PolygonLimit(short index, byte startIndex, byte endIndex) {
        this.index = new WORD(index);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public BaseElement[] getElements() {
        BaseElement[] b = new BaseElement[5];
        b[0] = index;
        // startIndex becomes the high byte, so start 3 and end 7 give the word 0x0307.
        b[1] = new WORD(new byte[]{startIndex, endIndex});
        b[2] = b[3] = b[4] = RESERVED_EMPTY;
        return b;
    }
}

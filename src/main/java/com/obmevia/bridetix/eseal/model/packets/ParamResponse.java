/*
 * Pairs a parameter id word with a 32-bit value, and serializes them through Codec with the id
 * first.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class ParamResponse extends BaseElement {

    private WORD id;
    private DWORD value;

    public ParamResponse(short id, int value) {

        this.id = new WORD(id);
        this.value = new DWORD(value);
    }

    @Override
    public byte[] convertToBytes() {
        BaseElement[] objects = new BaseElement[]{
                id,
                value
        };

        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        return Codec.packData(objects, totalLength);
    }

    /**
     * Copies the references from obj, so both responses share the same WORD and DWORD.
     */
    public void equilToObject(ParamResponse obj) {
        this.id = obj.id;
        this.value = obj.value;
    }

    @Override
    public int getLength() {
        // Fixed at 6 instead of being measured from convertToBytes.
        return 6;
    }

}

/*
 * Holds three 32-bit integers for a position and serializes them through Codec in the order lLat,
 * lLon, lAlt.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.util.Codec;

public class IntLlaPos extends BaseElement {
    private INT32 lLat;
    private INT32 lLon;
    private INT32 lAlt;

    public IntLlaPos(INT32 lLat, INT32 lLon, INT32 lAlt) {
        this.lLat = lLat;
        this.lLon = lLon;
        this.lAlt = lAlt;
    }

    @Override
    public byte[] convertToBytes() {
        BaseElement[] objects = new BaseElement[]{
                lLat,
                lLon,
                lAlt
        };

        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        return Codec.packData(objects, totalLength);
    }

    /**
     * Copies the references from obj, so both objects then share the same INT32 instances. A null
     * obj throws NullPointerException.
     */
    public void equilToObject(IntLlaPos obj) {
        this.lLat = obj.lLat;
        this.lLon = obj.lLon;
        this.lAlt = obj.lAlt;
    }

    @Override
    public int getLength() {
        // Fixed at 12 instead of being measured from convertToBytes, so it must be kept in step
        // with the field list.
        return 12;
    }
}

/*
 * Holds seven WORD fields for a neighbouring cell and serializes them through Codec in declaration
 * order. P_1A_GsmCced writes up to five of these in a row, and fills any missing slot with zeros.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class NeighbourCell extends BaseElement {
    private WORD mcc;
    private WORD mnc;
    private WORD lac;
    private WORD ci;
    private WORD bsic;
    private WORD bcch_freq;
    private WORD rxLev;

    public NeighbourCell(short mcc, short mnc, short lac, short ci, short bsic,
                         short bcch_freq, short rxLev) {

        this.mcc = new WORD(mcc);
        this.mnc = new WORD(mnc);
        this.lac = new WORD(lac);
        this.ci = new WORD(ci);

        this.bsic = new WORD(bsic);
        this.bcch_freq = new WORD(bcch_freq);
        this.rxLev = new WORD(rxLev);
    }

    @Override
    public byte[] convertToBytes() {
        BaseElement[] objects = new BaseElement[]{
                mcc,
                mnc,
                lac,
                ci,
                bsic,
                bcch_freq,
                rxLev
        };

        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        return Codec.packData(objects, totalLength);
    }

    /**
     * Copies the references from obj, so both cells share the same WORD instances. A null obj
     * throws NullPointerException.
     */
    public void equalObject(NeighbourCell obj) {
        this.mcc = obj.mcc;
        this.mnc = obj.mnc;
        this.lac = obj.lac;
        this.ci = obj.ci;

        this.bsic = obj.bsic;
        this.bcch_freq = obj.bcch_freq;
        this.rxLev = obj.rxLev;
    }

    @Override
    public int getLength() {
        // Fixed at 14, which matches the seven zero shorts P_1A_GsmCced writes in place of a
        // missing cell.
        return 14;
    }
}

/*
 * Holds thirteen WORD fields that describe a serving cell, and serializes them through Codec in
 * declaration order. The constructor wraps each short in its own new WORD. equalObject copies the
 * references from another MainCell, so the two objects share the same WORD instances. getLength
 * returns a fixed 26 and does not measure the encoded bytes.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class MainCell extends BaseElement {
    private WORD mcc;
    private WORD mnc;
    private WORD lac;
    private WORD ci;
    private WORD bsic;
    private WORD bcch_freq;
    private WORD rxLev;
    private WORD rxLev_full;
    private WORD rxLev_sub;
    private WORD rxQual;
    private WORD rxQual_full;
    private WORD rxQual_sub;
    private WORD tsIdle;

    public MainCell(short mcc, short mnc, short lac, short ci, short bsic,
                    short bcch_freq, short rxLev, short rxlev_full, short rxlev_sub, short rxqual,
                    short rxqual_full, short rxqual_sub, short tsIdle) {

        this.mcc = new WORD(mcc);
        this.mnc = new WORD(mnc);
        this.lac = new WORD(lac);
        this.ci = new WORD(ci);

        this.bsic = new WORD(bsic);
        this.bcch_freq = new WORD(bcch_freq);
        this.rxLev = new WORD(rxLev);
        this.rxLev_full = new WORD(rxlev_full);

        this.rxLev_sub = new WORD(rxlev_sub);
        this.rxQual = new WORD(rxqual);
        this.rxQual_full = new WORD(rxqual_full);
        this.rxQual_sub = new WORD(rxqual_sub);

        this.tsIdle = new WORD(tsIdle);
    }

    @Override
    public byte[] convertToBytes() {
        // The order of this array fixes the byte order on the wire. P_1A_GsmCced writes this
        // output directly after its leading value, so reordering these fields changes that packet
        // too.
        BaseElement[] objects = new BaseElement[]{
                mcc,
                mnc,
                lac,
                ci,
                bsic,
                bcch_freq,
                rxLev,
                rxLev_full,
                rxLev_sub,
                rxQual,
                rxQual_full,
                rxQual_sub,
                tsIdle
        };

        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        return Codec.packData(objects, totalLength);
    }

    /**
     * Reassigns every field from obj without creating new WORD objects, so later changes to a
     * shared WORD show up in both cells. A null obj throws NullPointerException.
     */
    public void equalObject(MainCell obj) {
        this.mcc = obj.mcc;
        this.mnc = obj.mnc;
        this.lac = obj.lac;
        this.ci = obj.ci;

        this.bsic = obj.bsic;
        this.bcch_freq = obj.bcch_freq;
        this.rxLev = obj.rxLev;
        this.rxLev_full = obj.rxLev_full;

        this.rxLev_sub = obj.rxLev_sub;
        this.rxQual = obj.rxQual;
        this.rxQual_full = obj.rxQual_full;
        this.rxQual_sub = obj.rxQual_sub;

        this.tsIdle = obj.tsIdle;
    }

    @Override
    public int getLength() {
        // P_1A_GsmCced sizes its buffer from the length of convertToBytes, not from this value, so
        // a mismatch here would go unnoticed there.
        return 26;
    }
}

/*
 * Holds a date and time as six 16-bit words, year first and seconds last, and serializes them in
 * that order through Codec as one 12-byte element.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class UtcDateTime extends BaseElement {
    private WORD wYear;
    private WORD wMonth;
    private WORD wDay;
    private WORD wHour;
    private WORD wMinute;
    private WORD wSec;


    public UtcDateTime(WORD y, WORD m, WORD d, WORD h, WORD mm, WORD s) {
        this.wYear = y;
        this.wMonth = m;
        this.wDay = d;
        this.wHour = h;
        this.wMinute = mm;
        this.wSec = s;
    }

    public byte[] convertToBytes() {
        BaseElement[] data = new BaseElement[6];
        data[0] = this.wYear;
        data[1] = this.wMonth;
        data[2] = this.wDay;
        data[3] = this.wHour;
        data[4] = this.wMinute;
        data[5] = this.wSec;

        // The array order fixes the wire order, and the 12 from getLength matches six 2-byte
        // words.
        return Codec.packData(data, Codec.getByteLengthFromPrimitives(data));
    }

    /**
     * Copies the WORD references rather than their values, so a later setValue on a shared WORD
     * shows in both objects.
     */
    public void equalObject(UtcDateTime u) {
        this.wYear = u.wYear;
        this.wMonth = u.wMonth;
        this.wDay = u.wDay;
        this.wHour = u.wHour;
        this.wMinute = u.wMinute;
        this.wSec = u.wSec;
    }

    public int getLength() {
        return 12;
    }
}

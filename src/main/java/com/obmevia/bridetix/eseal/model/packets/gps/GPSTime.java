/*
 * Splits a millisecond timestamp into whole weeks since timeBase and the seconds into the current
 * week, then packs both into one 32-bit word.
 */
package com.obmevia.bridetix.eseal.model.packets.gps;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.util.Codec;

public class GPSTime extends BaseElement {
    private int GPSweek;
    private int TOWsec;
    private final long timeBase = Long.parseLong("935280000000");
    private final long miliSecInWeek = 604800000;

    public GPSTime(long time){
        final long diff = time - timeBase;
        GPSweek = (int)(diff / miliSecInWeek);
        TOWsec = (int)((diff - miliSecInWeek*GPSweek)/1000);
    }

    @Override
    public byte[] convertToBytes() {
        // The week's low 12 bits go on top and the seconds' low 20 bits below; the masks don't
        // overlap, so + acts as OR. Week 2 and second 5 give 0x00200005.
        return Codec.int32ToBytes(((GPSweek & 0x00000FFF) << 20) + (TOWsec & 0x000FFFFF));
    }

    @Override
    public int getLength() {
        return 4;
    }
}

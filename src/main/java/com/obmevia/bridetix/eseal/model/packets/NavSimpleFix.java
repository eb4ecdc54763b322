/*
 * Groups a navigation fix, namely satellite count, mode, HDOP, speed, direction, GPS time and an
 * IntLlaPos position, and serializes these through Codec in that order. The position is held in
 * its own IntLlaPos, which takes its values from the one passed in.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.model.packets.gps.GPSTime;
import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

public class NavSimpleFix extends BaseElement {
    private WORD wPosNumPrns;
    private WORD wMode;
    private WORD wHdop;
    private DWORD dwSpeed;
    private WORD wDir;
    private GPSTime GpsTow;
    private IntLlaPos Lla;

    public NavSimpleFix(WORD wPosNumPrns, WORD wMode, WORD wHdop, long dwSpeed, WORD wDir, long gpsTime, IntLlaPos intLlaPos) {

        this.wPosNumPrns = wPosNumPrns;
        this.wMode = wMode;
        this.wHdop = wHdop;
        // The long speed is narrowed to int before wrapping, so values outside the int range wrap
        // around. For example, 4294967296L becomes 0.
        this.dwSpeed = new DWORD((int) dwSpeed);
        this.wDir = wDir;

        this.GpsTow = new GPSTime(gpsTime);
        // Lla starts with null fields and then takes its references from intLlaPos, so a null
        // intLlaPos throws NullPointerException here.
        this.Lla = new IntLlaPos(null, null, null);
        this.Lla.equilToObject(intLlaPos);
    }

    @Override
    public byte[] convertToBytes() {
        BaseElement[] objects = new BaseElement[]{
                wPosNumPrns,
                wMode,
                wHdop,
                dwSpeed,
                wDir,
                GpsTow,
                Lla
        };

        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        return Codec.packData(objects, totalLength);
    }

    public void equilToObject(NavSimpleFix obj) {
        this.wPosNumPrns = obj.wPosNumPrns;
        this.wMode = obj.wMode;
        this.wHdop = obj.wHdop;
        this.dwSpeed = obj.dwSpeed;
        this.wDir = obj.wDir;
        this.GpsTow = obj.GpsTow;
        // Lla is updated through its own copy method instead of being reassigned, so this object
        // keeps its own IntLlaPos instance while sharing the INT32 values.
        this.Lla.equilToObject(obj.Lla);
    }

    @Override
    public int getLength() {
        // A fixed 28 that is not derived from the fields. Keep it in step with convertToBytes.
        return 28;
    }
}

/*
 * Builds a single TPMS packet from an index, an alarm flag, a signed temperature and a pressure.
 * These are packed in that order through Codec as the BaseData payload.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.consts.PacketIdConstant;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.objects.basic.INT16;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

/**
 * P_60 Data (1 Byte): 60: BSMT_Single_TPMS
 *
 */
public class P_60_BsmtSingleTpms extends BaseData {

    private WORD index;
    private WORD alarmFlag;
    private INT16 temperature;
    private DWORD pressure;

    /**
     * index, alarmFlag and pressure are stored as given, while temperature is wrapped in a new
     * INT16.
     */
    public P_60_BsmtSingleTpms(WORD index, WORD alarmFlag, short temperature, DWORD pressure) {
        super(PacketIdConstant.PACKET_ID_TPMS_SINGLE);
        this.index = index;
        this.alarmFlag = alarmFlag;
        this.temperature = new INT16(temperature);
        this.pressure = pressure;
    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        BaseElement[] objects = new BaseElement[]{
                index,
                alarmFlag,
                temperature,
                pressure
        };
        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        // Rebuilds userData from the current fields on every call, so changes made by equalObject
        // appear at the next pack.
        super.userData = Codec.packData(objects, totalLength);
        return super.pack();
    }

    /**
     * Copies the element references from obj, so both packets share them. packetId and userData
     * are not copied.
     */
    public void equalObject(P_60_BsmtSingleTpms obj) {
        this.index = obj.index;
        this.alarmFlag = obj.alarmFlag;
        this.temperature = obj.temperature;
        this.pressure = obj.pressure;
    }
}

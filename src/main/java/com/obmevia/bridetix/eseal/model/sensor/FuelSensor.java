/*
 * Packs a fuel sensor reading, sent under command 0x17, as sixteen 16-bit fields. These are the
 * validity, signal, software and hardware status, average and live fuel level, a signed tank
 * temperature, the update date and time, and three reserved words. The constructor only stores the
 * elements; pack lays them out in declaration order as user data and hands off to the superclass
 * pack.
 */
package com.obmevia.bridetix.eseal.model.sensor;

import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.model.packets.BaseData;
import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT16;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

/**
 * Fuel Sensor Data UpLoad command (ID:0x17)
 *
 */
public class FuelSensor extends BaseData {
    //(1) 対象センサ設定の有効フラグ
    private WORD wValidFlag;

    //(2) 通信レベル
    private WORD wSignalLevel;

    //(3) ソフトウェア状態
    private WORD wSoftStatus;

    //(4) ハードウェア故障状態
    private WORD wHardFault;

    //(5) アベレージ燃料値
    private WORD wFuelLevel;

    //(6) リアルタイム燃料値
    private WORD wRTFuelLevel;

    //(7) タンクの温度
    private INT16 iTankTemp;

    //(8) アップデートの年
    private WORD wYear;

    //(9) アップデートの月
    private WORD wMonth;

    //(10) アップデートの日
    private WORD wDay;

    //(11) アップデートの時
    private WORD wHour;

    //(12) アップデートの分
    private WORD wMinute;

    //(13) アップデートの秒
    private WORD wSec;

    //(14) reserved
    private WORD wReserved1;

    //(15) reserved
    private WORD wReserved2;

    //(16) reserved
    private WORD wReserved3;


    /**
     * Stores the given references without copying them, so later setValue calls on those objects
     * change what pack sends.
     */
    public FuelSensor(WORD wValidFlag, WORD wSignalLevel, WORD wSoftStatus, WORD wHardFault, WORD wFuelLevel, WORD wRTFuelLevel,
                      INT16 iTankTemp, WORD wYear, WORD wMonth, WORD wDay, WORD wHour, WORD wMinute, WORD wSec, WORD wReserved1,
                      WORD wReserved2, WORD wReserved3){
        super((byte) 0x17);
        this.wValidFlag = wValidFlag;
        this.wSignalLevel = wSignalLevel;
        this.wSoftStatus = wSoftStatus;
        this.wHardFault = wHardFault;
        this.wFuelLevel = wFuelLevel;
        this.wRTFuelLevel = wRTFuelLevel;
        this.iTankTemp = iTankTemp;
        this.wYear = wYear;
        this.wMonth = wMonth;
        this.wDay = wDay;
        this.wHour = wHour;
        this.wMinute = wMinute;
        this.wSec = wSec;
        this.wReserved1 = wReserved1;
        this.wReserved2 = wReserved2;
        this.wReserved3 = wReserved3;
    }

    @Override
    public byte[] pack() {
        // Array order is the wire order. All sixteen elements report a length of 2, giving 32
        // bytes of user data, with the INT16 temperature at index 6.
        BaseElement[] b = new BaseElement[16];
        b[0] = wValidFlag;
        b[1] = wSignalLevel;
        b[2] = wSoftStatus;
        b[3] = wHardFault;
        b[4] = wFuelLevel;
        b[5] = wRTFuelLevel;
        b[6] = iTankTemp;
        b[7] = wYear;
        b[8] = wMonth;
        b[9] = wDay;
        b[10] = wHour;
        b[11] = wMinute;
        b[12] = wSec;
        b[13] = wReserved1;
        b[14] = wReserved2;
        b[15] = wReserved3;


        userData = Codec.packData(b, Codec.getByteLengthFromPrimitives(b));
        byte[] data = null;
        // If the superclass pack throws, the trace is printed and null is returned instead of a
        // packet, so callers must handle null.
        try {
            data = super.pack();
        } catch (IPDXPackingException e) {
            e.printStackTrace();
        }
        return data;
    }
}

package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.consts.PacketIdConstant;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.model.packets.gps.GPSTime;
import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

/**
 * P_02 Data (1 Byte): GPS (Navigation simple data GNSS simple data)
 *
 */
public class P_02_GPSSimplifiedData extends BaseData {
    /**
     * GPS time, fix info, GPIO and unit status give 10 bytes of user data.
     */
    private GPSTime dwGPSTime; //(4Bytes)	GPS time of the fix
    private WORD WFixInfo; //(2 Bytes)	Bit15-8:Hdop_GPS * 10, Bit4-7: numPrns, Bit0-3: mode
    private WORD GPIO; //(2 Bytes)	GPIO, always 0x7FFF
    private WORD UnitStatus; //(2 Bytes)	Unit (device) status

    /**
     * Instance for P_02 Data packet
     * @param hdop stored multiplied by 10 in bits 15-8 of the fix info
     * @param gnssCount GPS satellite count
     * @param ModeEnum GPS mode
     * @param fixTime time of the GPS fix
     * @param unitStatus unit (device) status
     */
    public P_02_GPSSimplifiedData(float hdop,
                                  int gnssCount,
                                  int ModeEnum,
                                  long fixTime,
                                  short unitStatus) {

        super(PacketIdConstant.SIMPLIFIED_GPS_DATA_PACKET);
        this.dwGPSTime = new GPSTime(fixTime);
        // Same bit packing as in P_01. For example, hdop 2.0, 5 satellites, mode 1 give 0x1451.
        // Satellite count and mode must each stay within 0–15.
        this.WFixInfo = new WORD((short) ((((int) (hdop * 10f)) << 8) + (gnssCount << 4) + ModeEnum));
        this.GPIO = new WORD((short) 0x7FFF);
        this.UnitStatus = new WORD(unitStatus);
    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        // The wire order is fixed: time, fix info, GPIO, status.
        BaseElement[] objects = new BaseElement[]{
                dwGPSTime,
                WFixInfo,
                GPIO,
                UnitStatus
        };
        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        super.userData = Codec.packData(objects, totalLength);
        return super.pack();
    }
}

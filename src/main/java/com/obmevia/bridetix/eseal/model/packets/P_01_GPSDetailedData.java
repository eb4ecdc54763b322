package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.consts.PacketIdConstant;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.model.packets.gps.GPSTime;
import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.INT16;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.util.Codec;

/**
 * P_01 Data (1 Byte): GPS (Navigation full data GNSS simple data)
 *
 */
public class P_01_GPSDetailedData extends BaseData {
    /**
     * Detailed GPS data.
     */
    private INT32 DwLat; //(4 Bytes)	Latitude in units of degree/10^7 Deg
    private INT32 DwLon; //(4 Bytes)	Longitude in units of degree/10^7 Deg
    private GPSTime dwGPSTime; //(4Bytes)	GPS time of the fix
    private WORD WAltitude;  //(2 Bytes)	Altitude (Unit = m + 535)
    private WORD WFixInfo; //(2 Bytes)	Bit15-8:Hdop_GPS * 10, Bit4-7: numPrns, Bit0-3: mode
    private WORD wHorizVelocity; //(2 Bytes)	Horizontal velocity (cm/s)
    private INT16 nVerticalVelocity; //(2 Bytes)	Vertical velocity (cm/s)
    private WORD WGeoDir; //(2 Bytes)	Direction of movement (Unit = 0.01 deg)
    private WORD GPIO; //(2 Bytes)	GPIO, always 0x7FFF
    private WORD UnitStatus; //(2 Bytes)	Unit (device) status

    /**
     * Scales degrees to integers. For example, 12.3456789 becomes 123456789, and 180 degrees
     * becomes 1800000000, which still fits in an int.
     */
    private final  int FACTOR = 10000000;

    /**
     * Instance for P_01 Data packet
     * @param latitude GPS latitude value, it will be multiplied by 10^7 and then will be stored as an integer
     * @param longitude GPS longitude value, it will be multiplied by 10^7 and then will be stored as an integer
     * @param altitude altitude in m, stored with 535 added
     * @param bearing GPS bearing, stored in units of 0.01 deg
     * @param speed speed value, multiplied by 100 and stored in cm/s
     * @param fixTime time of the GPS fix
     * @param accuracy gps accuracy, stored multiplied by 10
     * @param gnssCount GPS satellite count
     * @param ModeEnum GPS mode
     * @param unitStatus unit (device) status
     */
    public P_01_GPSDetailedData(double latitude,
                                double longitude,
                                double altitude,
                                float bearing,
                                float speed,
                                long fixTime,
                                float accuracy,
                                short gnssCount,
                                short ModeEnum,
                                short unitStatus) {

        super(PacketIdConstant.FULL_GPS_DATA_PACKET);
        // The cast truncates toward zero and drops digits beyond the seventh decimal.
        this.DwLon = new INT32((int)( (double)FACTOR * longitude));
        this.DwLat = new INT32((int)( (double)FACTOR * latitude));
        this.dwGPSTime = new GPSTime(fixTime);
        // For example, 100.7 m becomes 635 after the fractional part is dropped.
        this.WAltitude = new WORD((short) (altitude + 535));
        // Example: accuracy 1.5, 7 satellites, mode 3 give 15<<8 + 7<<4 + 3 = 0x0F73. Satellite
        // count and mode must each stay within 0–15, or they spill into the neighbouring bits.
        this.WFixInfo = new WORD((short) ( (((int) (accuracy * 10f)) << 8) + (gnssCount << 4) + ModeEnum) );
        // For example, 12.34 becomes 1234 cm/s. The short cast keeps only the low 16 bits.
        this.wHorizVelocity = new WORD((short) (speed * 100));
        this.nVerticalVelocity = new INT16((short) 0);
        // For example, 359.99 deg becomes 35999. The short cast turns this into -29537, but the
        // 16-bit pattern stays the same.
        this.WGeoDir = new WORD((short) (bearing * 100));
        this.GPIO = new WORD((short) 0x7FFF);
        this.UnitStatus = new WORD(unitStatus);
    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        // The wire order is this array, not the field declaration order. Direction is sent before
        // vertical velocity.
        BaseElement[] objects = new BaseElement[]{
                DwLat,
                DwLon,
                dwGPSTime,
                WAltitude,
                WFixInfo,
                wHorizVelocity,
                WGeoDir,
                nVerticalVelocity,
                GPIO,
                UnitStatus
        };
        int totalLength = Codec.getByteLengthFromPrimitives(objects);
        // Replaces userData on every call so the framing reflects the current fields.
        super.userData = Codec.packData(objects, totalLength);
        return super.pack();
    }
}

package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.common.context.DeviceInfo;
import com.obmevia.bridetix.eseal.consts.PacketIdConstant;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.model.packets.gps.GPSTime;
import com.obmevia.bridetix.eseal.util.Codec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * P_03 Data (1 Byte): Special Information
 *
 */
public class P_03_SpecialInfoData extends BaseData {
    //size handed to Codec.packBytes
    private static final int size = 14;

    private byte[] unitId;
    private byte[] messageRefIdShortBytes;
    private short messageRefIdShort;
    private String unitIdStr;

    private String eventIdStr;
    private byte[] eventId; //(2 Bytes)

    private byte[] dwGPSTime;
    private byte[] WFixInfo; //(2 Bytes)	Bit15-8:Hdop_GPS * 10, Bit4-7: numPrns, Bit0-3: mode

    /**
     *
     * "Special Information" event creator
     * @param eventID event id as a hex string
     * @param accuracy gps accuracy, stored multiplied by 10
     * @param gnssCount GPS satellite count
     * @param modeEnum GPS mode
     * @param fixTime time of the GPS fix
     */
    public P_03_SpecialInfoData(String eventID,
                                float accuracy,
                                short gnssCount,
                                short modeEnum,
                                long fixTime){
        // Event id, fix time and fix info are set here. The unit id and message reference come
        // only from their setters.
        super(PacketIdConstant.SPECIAL_INFO_DATA);
        this.dwGPSTime = new GPSTime(fixTime).convertToBytes();
        // The cast to int happens before the shift, so 1.5 becomes 15<<8.
        this.WFixInfo = Codec.shortToBytes((short) ( ((int) (accuracy * 10f)   << 8) + ((gnssCount & 0x0F) << 4) + (modeEnum & 0x0F)));
        this.eventId = Codec.hexStringToBytes(eventID);
        this.eventIdStr = eventID;
    }

    /**
     * Reads unitId and messageRefIdShortBytes, which are set only by setUnitId and
     * setMessageRefId. Call both before packing.
     */
    @Override
    public byte[] pack() throws IPDXPackingException {
        // Wire order: unit id, event id, message reference, GPS time, fix info.
        ArrayList<byte[]> bytes = new ArrayList<>(Arrays.asList(
                unitId,
                eventId,

                messageRefIdShortBytes,
                dwGPSTime,
                WFixInfo
        ));
        super.userData = Codec.packBytes(bytes, size);
        return super.pack();
    }

    /**
     * @param messageRefId message reference id, stored as 2 bytes
     */
    public void setMessageRefId(short messageRefId) {
        this.messageRefIdShort = messageRefId;
        ByteBuffer b = ByteBuffer.allocate(2);
        b.putShort(messageRefId);
        this.messageRefIdShortBytes = b.array();
    }

    /**
     * sets the unit id from DeviceInfo.BAT_ID
     */
    public void setUnitId(){

        unitIdStr = DeviceInfo.BAT_ID;
        unitId = Codec.hexStringToBytes(unitIdStr);
    }

    /**
     * Returns the hex string exactly as the caller passed it.
     */
    public String getEventIdStr(){return eventIdStr;}
    public short getMessageRefIdShort() {return messageRefIdShort;}
}

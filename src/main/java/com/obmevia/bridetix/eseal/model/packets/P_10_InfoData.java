package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.common.context.DeviceInfo;
import com.obmevia.bridetix.eseal.consts.PacketIdConstant;
import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.exception.InvalidLengthException;
import com.obmevia.bridetix.eseal.util.Codec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * P_10 Data (1 Byte): Info code v1 1 Byte: Info code (Eventcode is the same with Eventcode of Special Information Codes)
 *
 */
public class P_10_InfoData extends BaseData {
    //size - 2 is handed to Codec.packBytes
    private static final int size = 16;

    private byte[] unitId;

    private byte[] messageRefIdShortBytes;
    private short messageRefIdShort;

    private String eventIdStr;
    private byte[] eventId; //(2 Bytes)

    private byte[] gsmCellId;
    private byte[] gsmLAC;
    private byte[] gsmInfo;

    private String unitIdStr;

    private byte rssiValue;
    private boolean roaming;


    /**
     * gsmCellId and gsmLAC keep only their low 16 bits, and rssiValue keeps only its low 8 bits.
     */
    public P_10_InfoData(String e_id, int gsmCellId, int gsmLAC, boolean roaming, int rssiValue) throws InvalidLengthException {
        super(PacketIdConstant.INFO_DATA);

        // The event id must be 4 hex characters, which give the 2-byte event id. Any other length
        // is rejected before fields are set.
        if (e_id.length() != 4)
            throw new InvalidLengthException();
        this.eventIdStr = e_id;
        this.eventId = Codec.hexStringToBytes(e_id);
        this.gsmCellId = Codec.shortToBytes((short) gsmCellId);
        this.gsmLAC = Codec.shortToBytes((short) gsmLAC);
        this.roaming = roaming;
        this.rssiValue = (byte) rssiValue;

        // Runs after roaming and rssiValue are assigned, because it reads both.
        this.setGSMInfo();
    }

    /**
     * As in P_03, call setUnitId and setMessageRefId first, because those fields are not set
     * anywhere else.
     */
    @Override
    public byte[] pack() throws IPDXPackingException {
        // Wire order: unit id, event id, GSM info, message reference, cell id, LAC.
        ArrayList<byte[]> bytes = new ArrayList<>(Arrays.asList(
                unitId,
                eventId,
                gsmInfo,
                messageRefIdShortBytes,
                gsmCellId,
                gsmLAC
        ));
        super.userData = Codec.packBytes(bytes, size - 2);
        return super.pack();
    }

    /**
     * sets up info from the roaming flag (high byte) and the rssi value (low byte)
     */
    private void setGSMInfo() {
        byte roam = roaming ? (byte) 1 : (byte) 0;
        short info = (short) ( roam * 256    +    (rssiValue & 0xFF));
        gsmInfo = Codec.shortToBytes(info);
    }

    /**
     * @param messageRef message reference id, stored as 2 bytes
     */
    public void setMessageRefId(short messageRef) {
        this.messageRefIdShort = messageRef;
        ByteBuffer b = ByteBuffer.allocate(2);
        b.putShort(messageRef);
        this.messageRefIdShortBytes = b.array();
    }

    /**
     * sets the unit id from DeviceInfo.BAT_ID
     */
    public void setUnitId(){

        unitIdStr = DeviceInfo.BAT_ID;
        unitId = Codec.hexStringToBytes(unitIdStr);
    }


    public String getEventIdStr(){return eventIdStr;}
    /**
     * The short is sign-extended, so a reference of 0xFFFF is returned as -1.
     */
    public Integer getMessageRefId() {return (int) messageRefIdShort;}
}

/*
 * Reads a heartbeat packet and turns its first four data bytes into a unit ID string. unpack runs
 * the inherited parsing, checks there are at least four data bytes, and passes them to the static
 * getUnitID, which swaps the two 2-byte halves before hex encoding. getUnitID() returns that
 * string, which is null until unpack succeeds.
 */
package com.obmevia.bridetix.eseal.model.events;

import com.obmevia.bridetix.eseal.exception.IPDXUnpackingException;
import com.obmevia.bridetix.eseal.model.PacketImpl;
import com.obmevia.bridetix.eseal.util.Codec;

public class HeartBeatPacket extends PacketImpl {
    private String unitID;

    public HeartBeatPacket() {
        super(CATEGORY_HEARTBEAT);
        // Category byte plus the four unit ID bytes; packing without data sends those four as
        // zeros.
        size = SIZE_OF_UNITID + 1;
    }

    @Override
    public void unpack(byte[] packet) throws IPDXUnpackingException {
        super.unpack(packet);

        byte[] unitId = new byte[SIZE_OF_UNITID];
        int i, j;
        // Data bytes beyond the first four are ignored.
        if (data.length < unitId.length) {
            throw new IPDXUnpackingException("The heartbeat packet must contain 4 unit ID bytes!");
        }
        for (i = 0, j = 0; i < unitId.length; i++) {
            unitId[i] = data[j++];
        }
    
        unitID = HeartBeatPacket.getUnitID(unitId);
    }

    /**
     * Get Formatted Unit ID.
     *
     * @param unitId Unit Id.
     */
    public static String getUnitID(byte[] unitId) {
        if (unitId == null || unitId.length != SIZE_OF_UNITID) {
            throw new IllegalArgumentException("The UnitID byte array must contain 4 bytes!");
        }
    
        byte[] format = new byte[SIZE_OF_UNITID];
    
        // Halves are swapped: input 01 02 03 04 is encoded as the hex of 03 04 01 02.
        format[0] = unitId[2];
        format[1] = unitId[3];
        format[2] = unitId[0];
        format[3] = unitId[1];
    
        return Codec.bytesToHexString(format);
    }

    /**
     * Get Unit ID.
     *
     * @return String of unitId.
     */
    public String getUnitID() {
        return unitID;
    }
}

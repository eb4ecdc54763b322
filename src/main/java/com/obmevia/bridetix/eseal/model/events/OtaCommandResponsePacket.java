/*
 * Response packet with no data: size 1 counts only the category, so pack yields the three bytes 01
 * 00 83, and toString prefixes the inherited text with otaRes.
 */
package com.obmevia.bridetix.eseal.model.events;

import com.obmevia.bridetix.eseal.model.PacketImpl;

public class OtaCommandResponsePacket extends PacketImpl {

    public OtaCommandResponsePacket() {
        super(CATEGORY_OTACMD_RESPONSE);
        size = 1;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("otaRes");
        buf.append(super.toString());

        return buf.toString();
    }
}

/*
 * Builds an OTA event acknowledgement packet. It is either created new with the acknowledgement
 * category and a size of 1, or built from raw bytes handed to PacketImpl, which may throw
 * IPDXUnpackingException.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.exception.IPDXUnpackingException;
import com.obmevia.bridetix.eseal.model.PacketImpl;

public class OtaEventAcknowledgePacket extends PacketImpl {
    public OtaEventAcknowledgePacket() {
        super(CATEGORY_OTAEVENT_ACK);
        size = 1;
    }

    public OtaEventAcknowledgePacket(byte[] rawPacket) throws IPDXUnpackingException {
        super(rawPacket);
    }
}

/*
 * Wraps a received command packet, parsed entirely by the inherited unpack during construction;
 * bad input throws IPDXUnpackingException.
 */
package com.obmevia.bridetix.eseal.model.events;

import com.obmevia.bridetix.eseal.exception.IPDXUnpackingException;
import com.obmevia.bridetix.eseal.model.PacketImpl;

public class OtaCommandPacket extends PacketImpl {

    public OtaCommandPacket(byte[] data) throws IPDXUnpackingException {
        super(data);
    }
}

/*
 * Builds the one-byte authentication result packet: size 2 covers the category byte and the result
 * byte, and pack copies the current result into a fresh data array before handing off to the
 * inherited layout, so setResult must come before pack. With result 0x00 the packed bytes are 02
 * 00 02 00.
 */
package com.obmevia.bridetix.eseal.model.events;

import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.model.PacketImpl;
import com.obmevia.bridetix.eseal.util.Codec;

public class AuthResultPacket extends PacketImpl {

    public AuthResultPacket() {
        super(CATEGORY_AUTH_RESULT);
        size = 2;
    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        data = new byte[size - 1];
        data[0] = result;
        return super.pack();
    }

    /**
     * data is only built inside pack, so this prints NULL until the packet has been packed.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("[ ");
        if (getData() != null) {
            buf.append(Codec.bytesToHexString(getData()));
        } else {
            buf.append("NULL");
        }

        buf.append(" ]");
        return buf.toString();
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public byte result;
}

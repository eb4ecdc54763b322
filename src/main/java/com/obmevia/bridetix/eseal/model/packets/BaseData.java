/*
 * Frames a packet as one id byte, one length byte and the payload bytes. Subclasses set userData
 * before calling pack, and getLength builds that whole frame to measure it.
 */
package com.obmevia.bridetix.eseal.model.packets;

import com.obmevia.bridetix.eseal.exception.IPDXPackingException;

public class BaseData {

    protected byte packetId;
    protected byte[] userData;

    public BaseData(byte packetId, byte[] userData) {
        this.packetId = packetId;
        this.userData = userData;
    }

    public BaseData(byte packetId) {
        this.packetId = packetId;
    }

    public BaseData() {
        // Subclasses must call a constructor that takes a packet id, because this one always
        // throws.
        throw new UnsupportedOperationException();
    }

    public byte[] pack() throws IPDXPackingException {
        if (userData == null)
            throw new IPDXPackingException("The packet data should not be null!");

        byte[] result = new byte[userData.length + 2];
        result[0] = packetId;
        // Only the low 8 bits of the length are kept. A 300-byte payload gives a length byte of
        // 44, while the frame still holds 302 bytes.
        result[1] = (byte) (userData.length & 0xFF);
        for (int i = 0, j = 2; i < userData.length; i++, j++) {
            result[j] = userData[i];
        }

        return result;
    }

    public int getLength() throws IPDXPackingException {
        byte[] data = pack();
        return data.length;
    }
}

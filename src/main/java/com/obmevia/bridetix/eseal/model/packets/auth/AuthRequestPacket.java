/*
 * Carries an authentication request made of a protocol version byte, a date-time block and a
 * challenge. unpack first calls the superclass unpack and then slices the inherited data buffer
 * into the three fields in that order; pack writes the fields back the same way before deferring
 * to the superclass pack.
 */
package com.obmevia.bridetix.eseal.model.packets.auth;

import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.exception.IPDXUnpackingException;
import com.obmevia.bridetix.eseal.model.PacketImpl;
import com.obmevia.bridetix.eseal.util.Codec;

public class AuthRequestPacket extends PacketImpl {
    private byte protocolVersion;
    private byte[] dateTime;
    private byte[] challenge;


    public AuthRequestPacket(byte[] data) throws IPDXUnpackingException {
        super(data);
    }

    public AuthRequestPacket() {
        super();
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public String getChallengeHex(){
        return Codec.bytesToHexString(challenge);
    }

    @Override
    public byte[] pack() throws IPDXPackingException {
        // The buffer holds size-1 bytes and must fit the version, date-time and challenge at the
        // same offsets unpack reads them from.
        data = new byte[size-1];
        int c = 0;
        data[c++] = this.protocolVersion;

        for(int i=0; i<this.dateTime.length; i++)
            data[c++] = this.dateTime[i];

        for(int i=0; i<this.challenge.length; i++)
            data[c++] = this.challenge[i];

        return super.pack();
    }

    @Override
    public void unpack(byte[] buffer) throws IPDXUnpackingException {
        super.unpack(buffer);

        int c = 0;
        // The version sits at offset 0, the date-time starts at 1, and the challenge follows right
        // after the SIZE_OF_UTCTIME date-time bytes.
        this.protocolVersion = data[c++];

        this.dateTime = new byte[SIZE_OF_UTCTIME];
        for(int i=0; i<this.dateTime.length; i++)
            this.dateTime[i] = data[c++];

        this.challenge = new byte[SIZE_OF_CHALLENGE];
        for(int i=0; i<this.challenge.length; i++)
            this.challenge[i] = data[c++];
    }
}

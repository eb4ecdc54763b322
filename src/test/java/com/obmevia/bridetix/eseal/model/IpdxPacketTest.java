/*
 * Checks frames byte by byte, covering four cases. An event frame is built from an outbound
 * message and then re-read as an OTA command packet. There is also the challenge-response
 * authentication pair, a heartbeat and an event acknowledgement. The helper below builds each
 * event packet from a hex payload and an ACK flag.
 */
package com.obmevia.bridetix.eseal.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmevia.bridetix.common.context.DeviceInfo;
import com.obmevia.bridetix.common.entity.message.OutboundMessage;
import com.obmevia.bridetix.eseal.model.events.HeartBeatPacket;
import com.obmevia.bridetix.eseal.model.events.OtaCommandPacket;
import com.obmevia.bridetix.eseal.model.events.RawDataPacket;
import com.obmevia.bridetix.eseal.model.packets.OtaEventAcknowledgePacket;
import com.obmevia.bridetix.eseal.model.packets.auth.AuthRequestPacket;
import com.obmevia.bridetix.eseal.model.packets.auth.AuthResponsePacket;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.IPDXUtil;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

/** L1: IPDX frames as the gateway client builds and reads them. */
public class IpdxPacketTest {

    /**
     * The payload is hex text, so "0102" becomes the two data bytes 01 02 in the frame.
     */
    private static RawDataPacket event(String payload, boolean ack) {
        OutboundMessage m = new OutboundMessage();
        m.setPayload(payload);
        m.setAckEnable(ack);
        return RawDataPacket.givenRawDataPacket(m);
    }

    @Test
    public void eventFramePacksAndUnpacksAgain() throws Exception {
        // The bytes after the length field are 82, 50, 01, 02 and 00, which gives a length of 5;
        // the two length bytes are not counted.
        byte[] frame = event("0102", true).pack();
        // little-endian length (category + 'P' + data + terminator), category 0x82
        assertEquals("05008250010200", Codec.bytesToHexString(frame));

        PacketImpl back = new OtaCommandPacket(frame);
        assertEquals(PacketImpl.CATEGORY_OTAEVENT, back.getCategory());
        // getData() returns everything after the category, including the protocol byte and the
        // terminator.
        assertEquals("50010200", Codec.bytesToHexString(back.getData()));
        assertArrayEquals(frame, back.pack());

        // without ACK the protocol byte is '/'
        assertEquals("0500822F010200", Codec.bytesToHexString(event("0102", false).pack()));
    }

    @Test
    public void authChallengeIsAnsweredWithSha1OfChallengeAndKey() throws Exception {
        // These are static fields, so the values set here remain for any later test in the same
        // run that reads them.
        DeviceInfo.BAT_ID = "CACE9023";
        DeviceInfo.IMEI = "356789012345678";
        byte[] challenge = Codec.hexStringToBytes("0011223344556677");
        AuthRequestPacket request = new AuthRequestPacket();
        // The challenge is the eight bytes that follow the first ten bytes of the request.
        request.unpack(Codec.hexStringToBytes("10000102" + "1A0C11080F00" + "0011223344556677"));
        assertArrayEquals(challenge, request.getChallenge());

        byte[] out = new AuthResponsePacket(request.getChallenge()).pack();
        // 42 = 2 length bytes + category 0x81 + a 4-byte unit id + 15 IMEI characters + a 20-byte
        // SHA-1 digest. The length field 0x0028 = 40 does not count itself.
        assertEquals(42, out.length);
        assertEquals("280081CACE9023" + Codec.bytesToHexString("356789012345678".getBytes("US-ASCII")),
                Codec.bytesToHexString(out, 0, 22));
        byte[] answer = Arrays.copyOfRange(out, 22, 42);
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(challenge);
        sha1.update(AuthResponsePacket.SECRET_KEY.getBytes("US-ASCII"));
        assertArrayEquals(sha1.digest(), answer);
        // The checker is given the same challenge and key, so it must also hash the challenge
        // first and the key second.
        assertTrue(IPDXUtil.isAuthenticateBySHA1(challenge, answer, AuthResponsePacket.SECRET_KEY));
    }

    @Test
    public void heartbeatAndAckFrames() throws Exception {
        HeartBeatPacket hb = new HeartBeatPacket();
        hb.unpack(Codec.hexStringToBytes("05008411223344"));
        // The unit id bytes 11223344 come back as 33441122, with the two 16-bit words swapped.
        assertEquals("33441122", hb.getUnitID());
        // The acknowledgement is the length 1 written little-endian (01 00), followed by the
        // single byte 08.
        assertEquals("010008", Codec.bytesToHexString(new OtaEventAcknowledgePacket().pack()));
    }
}

/*
 * Checks command and report TLVs through pack() and unpack(), byte for byte in hex. Each TLV
 * starts with a type byte and a length byte, and the length counts the value only. The cases are
 * an AT command, a GPS detail report, a length above 127, a large parameter set, the white-list
 * type byte and a route query. The GPS detail bytes are the same ones EventPayloadTest expects
 * from its P_01 packet.
 */
package com.obmevia.bridetix.eseal.a300tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmevia.bridetix.eseal.a300tlv.input.A300TLVDetailGPS;
import com.obmevia.bridetix.eseal.a300tlv.output.A300TLVATCmd;
import com.obmevia.bridetix.eseal.a300tlv.output.A300TLVOutputDefault;
import com.obmevia.bridetix.eseal.a300tlv.output.A300TLVSetAllExtParam;
import com.obmevia.bridetix.eseal.a300tlv.output.A300TLVWhiteList;
import com.obmevia.bridetix.eseal.a300tlv.output.QueryRoutePolygonBoundary;
import com.obmevia.bridetix.eseal.util.Codec;

import java.util.Arrays;

import org.junit.Test;

/** L3 command TLVs and L4 report TLVs. */
public class TlvTest {

    @Test
    public void commandTlvPacksAndUnpacks() throws Exception {
        A300TLVATCmd cmd = new A300TLVATCmd();
        cmd.setCommand("AT+CSQ");
        byte[] bytes = cmd.pack();
        // pack() appends a zero after the six command characters, which makes the length 0x07.
        // unpack() keeps that zero in the command string.
        assertEquals("2307" + "41542B435351" + "00", Codec.bytesToHexString(bytes));

        A300TLVATCmd back = new A300TLVATCmd();
        back.unpack(bytes);
        assertEquals("AT+CSQ\0", back.getCommand());
    }

    @Test
    public void detailGpsReportUnpacks() throws Exception {
        A300TLVDetailGPS gps = new A300TLVDetailGPS();
        // Latitude and longitude are 32-bit values with their two 16-bit words swapped: BC2000BE
        // reads as 0x00BEBC20 = 12500000. GPS time 00030020 reads as 0x00200003, checked as week 2
        // and 3 s. Altitude 0x0221 = 545 is checked as 10, which is 545 - 535. Speed is 0x00FA =
        // 250, and direction is 0x2328 = 9000.
        gps.unpack(Codec.hexStringToBytes("011A" + "BC2000BE" + "D8C03DB0" + "00030020" + "0221" + "0F73"
                + "00FA" + "2328" + "0000" + "7FFF" + "0001"));
        assertEquals(12500000, gps.getLatitude());
        assertEquals(1035000000, gps.getLongitude());
        assertEquals(2, gps.getGPSTime().getGPSweek());
        assertEquals(3, gps.getGPSTime().getTOWsec());
        assertEquals(10, gps.getAltitude());
        assertEquals(15, gps.getFixInfo().getHDOP());
        assertEquals(250, gps.getHorizVelocity());
        assertEquals(9000, gps.getGenDir());
        assertEquals(0x7FFF, gps.getGPIO());
        assertEquals(1, gps.getUnitStatus());
    }

    @Test
    public void lengthByteIsUnsigned() throws Exception {
        byte[] bytes = new byte[202];
        bytes[0] = 0x23;
        // The value 200 stored in a byte is -56, so unpack() must read the length unsigned. pack()
        // must then return all 202 bytes unchanged.
        bytes[1] = (byte) 200;
        for (int i = 2; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        A300TLVOutputDefault tlv = new A300TLVOutputDefault();
        tlv.unpack(bytes);
        assertEquals(200, tlv.getMsgValue().length);
        assertArrayEquals(bytes, tlv.pack());
    }

    @Test
    public void setAllExtParamPacksWhatItUnpacked() throws Exception {
        // The length 0x46 = 70 covers the whole value: a word, four more words, ten ASCII card
        // digits and 25 blacklist words (2 + 8 + 10 + 50). The 25th blacklist id is 0x0100 + 25 =
        // 0x0119.
        StringBuilder hex = new StringBuilder("B646" + "0005" + "0001000200030004"
                + Codec.bytesToHexString("1234567890".getBytes("US-ASCII")));
        for (int i = 1; i <= 25; i++) {
            hex.append(String.format("%04X", 0x0100 + i));
        }
        byte[] bytes = Codec.hexStringToBytes(hex.toString());
        A300TLVSetAllExtParam p = new A300TLVSetAllExtParam();
        p.unpack(bytes);
        assertTrue(p.isDriverRecognition() && p.isGprsModelEvent());
        assertEquals(0x0119, p.getBlacklistID25());
        assertArrayEquals(bytes, p.pack());
        // A card number given to the setter is padded to its ten bytes.
        p.setCallCardNum("12345");
        // The card number starts at offset 12, after 2 header bytes and the five leading words (10
        // bytes).
        assertEquals("12345FFFFF", new String(Arrays.copyOfRange(p.pack(), 12, 22), "US-ASCII"));
    }

    @Test
    public void whiteListHasItsOwnType() throws Exception {
        assertEquals(A300TLVConstants.TYPE_A300TLVWhiteList, new A300TLVWhiteList().pack()[0]);
    }

    @Test
    public void queryRoutePolygonBoundaryReadsTheWordWherePackWritesIt() throws Exception {
        QueryRoutePolygonBoundary q = new QueryRoutePolygonBoundary();
        q.setMsgType((byte) 0x37);
        q.setAction((byte) 1);
        q.setRouteID((short) 0x0203);
        q.setWordValue(0xABCD);
        byte[] bytes = q.pack();
        // Length 5 covers the action, the route id and the word. The word sits at offset 5, and
        // unpack() must read it back from there.
        assertEquals("3705" + "01" + "0203" + "ABCD", Codec.bytesToHexString(bytes));

        QueryRoutePolygonBoundary back = new QueryRoutePolygonBoundary();
        back.unpack(bytes);
        assertEquals(0xABCD, back.getWordValue());
    }
}

/*
 * Checks the byte codecs. It covers GPS time written by an event and read back through the TLV
 * GPS-time part, the word-swapped 32-bit order and hex conversion. It also covers the
 * null-character codec and the ten-character date format.
 */
package com.obmevia.bridetix.eseal.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartGPSTime;
import com.obmevia.bridetix.eseal.a300tlv.util.A500DateTimeUtil;
import com.obmevia.bridetix.eseal.model.packets.gps.GPSTime;

import org.junit.Test;

/** L5: the codecs. */
public class CodecTest {

    @Test
    public void gpsTimeEncodedByEventDecodesToTheSameInstant() {
        long fix = 1700000000000L; // 2023-11-14 22:13:20 UTC
        byte[] b = new GPSTime(fix).convertToBytes();
        // The four GPSTime bytes are read back in the same word-swapped order the TLV side uses.
        // If the two sides disagreed, the instant would come out different.
        A300TLVPartGPSTime part = new A300TLVPartGPSTime(ConvertCodecExt.bytesToA300Int32(b[0], b[1], b[2], b[3]));
        assertEquals(fix, ConvertGPSTime.computeGPSTime(part.getGPSweek(), part.getTOWsec()).getTimeInMillis());
    }

    @Test
    public void hexAndA300WordOrder() {
        // 0x12345678 is written as the low word 5678 and then the high word 1234, each word
        // big-endian.
        assertEquals("56781234", Codec.bytesToHexString(Codec.int32ToBytes(0x12345678)));
        assertEquals(0x12345678, ConvertCodecExt.bytesToA300Int32((byte) 0x56, (byte) 0x78, (byte) 0x12, (byte) 0x34));
        assertArrayEquals(new byte[] { 0x0A, (byte) 0xFF }, Codec.hexStringToBytes("0aff"));
        assertEquals("0AFF", Codec.bytesToHexString(new byte[] { 0x0A, (byte) 0xFF }));
    }

    @Test(expected = IllegalArgumentException.class)
    public void oddHexIsRejected() {
        Codec.hexStringToBytes("ABC");
    }

    @Test
    public void nullCharCodecRoundTrip() {
        byte[] ascii = { 0x41, 0, 0x42, 0 };
        byte[] enc = NullCharCodec.encode(ascii);
        // Four bytes in become five bytes out, so the test relies only on decode() undoing
        // encode(), not on a fixed size.
        assertEquals("0201034142", Codec.bytesToHexString(enc));
        assertArrayEquals(ascii, NullCharCodec.decode(enc));
        assertEquals("FF4142", Codec.bytesToHexString(NullCharCodec.encode("4142")));
        assertEquals("4142", Codec.bytesToHexString(NullCharCodec.decode("FF4142")));
    }

    @Test
    public void len10DateRoundTrip() {
        // A nine-character input comes back as ten characters, with a leading zero added.
        assertEquals("0901011230", A500DateTimeUtil.formatLen10DateToString(
                A500DateTimeUtil.formatLen10StringToDate("901011230")));
    }
}

/*
 * Loads the TLV type mapping once from the bundled XML resource and then decodes frame data into
 * TLV lists. The cases are a command frame with a password and an AT command, a frame that ends
 * without padding, and a 200-byte value. An unmapped type must throw TLVUnpackingException.
 */
package com.obmevia.bridetix.eseal.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.output.A300TLVATCmd;
import com.obmevia.bridetix.eseal.a300tlv.output.A300TLVChkPwd;
import com.obmevia.bridetix.eseal.model.events.OtaCommandPacket;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** L1/L3: a command frame from the gateway decoded through the shipped TLV mapping (it logs). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class A300TLVSettingsTest {

    /**
     * Both loading and decoding go through static methods, so a single load before the class
     * serves every test. The stream is closed by try-with-resources.
     */
    @BeforeClass
    public static void loadShippedMapping() throws Exception {
        try (InputStream in = A300TLVSettings.class.getResourceAsStream(A300TLVConstants.CONFIG_FILE_A300TLV)) {
            A300TLVSettings.loadSettingsFromXML(in);
        }
    }

    @Test
    public void commandFrameDecodesToItsTlv() throws Exception {
        // length 0x0019, category 0x03 (OTA command), password TLV, AT command TLV, zero padding
        OtaCommandPacket frame = new OtaCommandPacket(Codec.hexStringToBytes("190003"
                + "090C" + "0001" + "30303030303030303030" + "2307" + "41542B43535100" + "00"));
        // Length 0x19 = 25 is the category byte 1 + the password TLV 14 + the AT TLV 9 + the
        // padding byte 1. Decoding stops at that zero byte, which gives two TLVs.
        List<A300TLVBase> tlvs = A300TLVSettings.unpackByteArrayToTlvList(frame.getData());
        assertEquals(2, tlvs.size());
        assertEquals("0000000000", ((A300TLVChkPwd) tlvs.get(0)).getPassword());
        assertEquals("AT+CSQ\0", ((A300TLVATCmd) tlvs.get(1)).getCommand());
        // The padding is optional: the last TLV may end the frame.
        assertEquals(1, A300TLVSettings.unpackByteArrayToTlvList(Codec.hexStringToBytes("2307" + "41542B43535100")).size());
    }

    @Test
    public void tlvLongerThan127BytesIsRead() throws Exception {
        // The length byte 200 is stored as -56 and must be read unsigned. The last byte stays zero
        // as padding.
        byte[] data = new byte[203]; // type, length 200, value, zero padding
        data[0] = 0x23;
        data[1] = (byte) 200;
        Arrays.fill(data, 2, 202, (byte) 'A');
        List<A300TLVBase> tlvs = A300TLVSettings.unpackByteArrayToTlvList(data);
        assertEquals(200, ((A300TLVATCmd) tlvs.get(0)).getCommand().length());
    }

    @Test(expected = TLVUnpackingException.class)
    public void unmappedTypeRejectsTheFrame() throws Exception {
        // Type 0xFF is not in the mapping, so the whole frame is rejected rather than skipping
        // that one TLV.
        A300TLVSettings.unpackByteArrayToTlvList(new byte[] { (byte) 0xFF, 0 });
    }
}

package com.obmevia.bridetix.eseal.model.packets;

import static org.junit.Assert.assertEquals;

import com.obmevia.bridetix.common.context.DeviceInfo;
import com.obmevia.bridetix.eseal.exception.InvalidLengthException;
import com.obmevia.bridetix.eseal.model.sensor.FuelSensor;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.objects.basic.INT16;
import com.obmevia.bridetix.eseal.objects.basic.INT32;
import com.obmevia.bridetix.eseal.objects.basic.WORD;
import com.obmevia.bridetix.eseal.objects.composite.StartJourneySummary;
import com.obmevia.bridetix.eseal.util.Codec;

import org.junit.Test;

/** L2: the bytes of the event payloads. */
public class EventPayloadTest {

    /** GPS week 2, 3 s into the week (the GPS epoch here is 1999-08-22). */
    static final long FIX_TIME = 935280000000L + 2 * 604800000L + 3000L;

    static P_01_GPSDetailedData p01() {
        return new P_01_GPSDetailedData(1.25, 103.5, 10.0, 90f, 2.5f, FIX_TIME, 1.5f,
                (short) 7, (short) 3, (short) 1);
    }

    @Test
    public void p10InfoHeaderBytes() throws Exception {
        DeviceInfo.BAT_ID = "CACE9023";
        P_10_InfoData info = new P_10_InfoData("0203", 0x1234, 0x5678, true, 20);
        // as OtaMessage.buildPacket does before packing
        info.setUnitId();
        info.setMessageRefId((short) 7);
        // id, length, unit id, event id, roaming|rssi, message ref, cell id, LAC
        assertEquals("100E" + "CACE9023" + "0203" + "0114" + "0007" + "1234" + "5678",
                Codec.bytesToHexString(info.pack()));
        assertEquals(16, info.getLength());
    }

    @Test(expected = InvalidLengthException.class)
    public void p10RejectsEventIdNotFourHexDigits() throws Exception {
        new P_10_InfoData("203", 1, 1, false, 1);
    }

    @Test
    public void p01GpsDetailBytes() throws Exception {
        // lat, lon and GPS time in A300 word order, then altitude+535, fix info, speed cm/s,
        // direction 0.01 deg, vertical speed, GPIO, unit status
        assertEquals("011A" + "BC2000BE" + "D8C03DB0" + "00030020" + "0221" + "0F73" + "00FA" + "2328"
                + "0000" + "7FFF" + "0001", Codec.bytesToHexString(p01().pack()));
    }

    @Test
    public void p19BoundaryPacksWithItsOwnPacketId() throws Exception {
        // id 0x19 (not P_13's 0x13), length, index, lat and lon in A300 word order, radius
        assertEquals("190C" + "0003" + "BC2000BE" + "D8C03DB0" + "01F4",
                Codec.bytesToHexString(new P_19_BoundaryPayload((short) 3, 1.25, 103.5, (short) 500).pack()));
    }

    @Test
    public void navSimpleFixPacksSpeedAndDirection() {
        NavSimpleFix fix = new NavSimpleFix(new WORD((short) 7), new WORD((short) 3), new WORD((short) 15), 0x01020304L,
                new WORD((short) 9000), FIX_TIME, new IntLlaPos(new INT32(12500000), new INT32(1035000000), new INT32(20)));
        byte[] bytes = fix.convertToBytes();
        // prns, mode, hdop, speed, direction, GPS time, lat, lon, alt
        assertEquals("0007" + "0003" + "000F" + "03040102" + "2328" + "00030020" + "BC2000BE" + "D8C03DB0" + "00140000",
                Codec.bytesToHexString(bytes));
        assertEquals(bytes.length, fix.getLength());
    }

    @Test
    public void fuelSensorPacksWithItsPacketId() {
        WORD[] w = new WORD[16];
        for (int i = 0; i < w.length; i++) {
            w[i] = new WORD((short) (i + 1));
        }
        FuelSensor fuel = new FuelSensor(w[0], w[1], w[2], w[3], w[4], w[5], new INT16((short) -2),
                w[7], w[8], w[9], w[10], w[11], w[12], w[13], w[14], w[15]);
        assertEquals("1720" + "000100020003000400050006" + "FFFE" + "00080009000A000B000C000D000E000F0010",
                Codec.bytesToHexString(fuel.pack()));
    }

    @Test
    public void startJourneySummaryWritesIdleTimeAndFourReservedWords() {
        StartJourneySummary s = new StartJourneySummary(new DWORD(0x01020304),
                new WORD[] { new WORD((short) 5), new WORD((short) 6), new WORD((short) 7), new WORD((short) 8) });
        byte[] bytes = s.convertToBytes();
        assertEquals("03040102" + "0005000600070008", Codec.bytesToHexString(bytes));
        assertEquals(bytes.length, s.getLength());
    }
}

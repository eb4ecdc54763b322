/*
 * Runs a gateway client against the host's test gateway, which is loaded with the command bytes
 * set below. The client is built from the configured gateway settings. Its listener records only
 * received commands, keeping each id and decoded TLV so the test can check them. The other
 * callbacks are left empty.
 */
package com.bridetix.a1000;

import static org.junit.Assert.assertEquals;

import com.bridetix.a1000.services.bgate.BGateClient;
import com.bridetix.a1000.services.bgate.BGateClientEventListener;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.eseal.a300tlv.output.A300TLVByteValue;
import com.obmevia.bridetix.eseal.model.events.RawDataPacket;
import com.obmevia.bridetix.eseal.util.A300TLVBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S8: a command frame from the gateway is decoded through the TLV mapping loaded at start and handed on. */
@RunWith(RobolectricTestRunner.class)
public class OtaCommandTest {

    @Test
    public void commandFrameIsDecodedAndHandedToTheListener() throws Exception {
        A1000Host.configure();
        // The password TLV (0x09: reference 1, "1234567890"), which the client skips, then set
        // output 1 (0x0A) to 1, then the padding.
        A1000Host.gateway.command = new byte[]{0x09, 0x0C, 0x00, 0x01, '1', '2', '3', '4', '5', '6', '7', '8', '9', '0',
                0x0A, 0x01, 0x01, 0x00};
        List<Object[]> commands = new CopyOnWriteArrayList<>();
        BGateClient client = new BGateClient(ConfigurationService.getInstance().getBGateConfig(), false,
                new BGateClientEventListener() {
                    public void onEstablished(String clientIndex) { }
                    public void onMessageSent(RawDataPacket packet) { }
                    public void onMessageDeliveryFailed(String message, RawDataPacket packet) { }
                    public void onMessageAckReceived() { }
                    public void onDisconnect(String clientIndex) { }
                    public void onCommandReceived(String commandId, A300TLVBase commandPacket) {
                        commands.add(new Object[]{commandId, commandPacket});
                    }
                });
        client.initialize();
        client.triggerConnect("test, ");

        // The first TLV has type 0x09 and length 0x0C, covering a two-byte reference and ten
        // characters, and it is skipped. Only the 0x0A TLV arrives: its id is the hex text "0A",
        // and its single value byte is 1. The trailing 0x00 ends the frame.
        A1000Host.await(() -> commands.size() == 1, 10000);
        assertEquals("0A", commands.get(0)[0]);
        assertEquals(1, ((A300TLVByteValue) commands.get(0)[1]).getByteValue());
        // Disconnects so the client's connection does not remain open after the test.
        client.triggerDisconnect();
    }
}

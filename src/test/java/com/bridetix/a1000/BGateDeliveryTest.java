package com.bridetix.a1000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetix.a1000.services.BGateService;
import com.bridetix.a1000.services.ServiceBindersFactory;
import com.bridetix.dao.DaoAccessorFactory;
import com.bridetix.dao.entity.comm.PacketHistoryEntity;
import com.obmevia.bridetix.eseal.a300tlv.input.A300TLVDetailGPS;
import com.obmevia.bridetix.eseal.util.Codec;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S7: a position event goes to the gateway; acknowledged it moves to history, unacknowledged it is retried, then failed. */
@RunWith(RobolectricTestRunner.class)
public class BGateDeliveryTest {

    @Test
    public void acknowledgedEventIsDeliveredAndUnacknowledgedOneFailsAfterItsRetry() throws Exception {
        A1000Host.configure("LOG_POSITION_DISTANCE=100", "BGATE_ACK_TIMEOUT=300", "BGATE_ACK_TIMEOUT_THRESHOLD=1",
                "BGATE_KEEPALIVE_INTERVAL=1");
        A1000Host.launch();
        BGateService.BGateBinder gate = ServiceBindersFactory.getBgateBinder();
        assertFalse(gate.getStatus());

        // The second fix, 222 m on, raises the distance trigger's position event.
        A1000Host.feedFix(1.3501, 103.8198, 0);
        A1000Host.feedFix(1.3521, 103.8198, 0);
        sendQueuedEvent(gate);
        List<PacketHistoryEntity> history = A1000Host.history();
        assertEquals(1, history.size());
        assertEquals("000D", history.get(0).getEventId());
        assertEquals("4-DELIVER", history.get(0).getStatus());
        assertTrue(gate.getStatus());
        // The payload is P_10 (16 bytes) then P_01, which the A300 decoder reads latitude first.
        byte[] payload = Codec.hexStringToBytes(history.get(0).getPayload());
        A300TLVDetailGPS gps = new A300TLVDetailGPS();
        gps.unpack(Arrays.copyOfRange(payload, 16, payload.length));
        assertEquals(1.3521, gps.getLatitude() / 1e7, 1e-6);
        assertEquals(103.8198, gps.getLongitude() / 1e7, 1e-6);

        // Once the link has idled for the keep-alive interval (1 s), the unit's heartbeat reaches the gateway.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            A1000Host.await(() -> printed.toString().contains("[bgate] frame 840D093056"), 5000);
        } finally {
            System.setOut(console);
        }

        A1000Host.gateway.ack = false;
        A1000Host.feedFix(1.3541, 103.8198, 0);
        sendQueuedEvent(gate);
        history = A1000Host.history();
        assertEquals(2, history.size());
        assertEquals("4-RETRY_FAILED", history.get(1).getStatus());
        assertEquals(1, (int) history.get(1).getRetry());
        assertEquals(0, DaoAccessorFactory.getInstance().getPacketQueueEntityDao().count());
    }

    /** Waits for the trigger's event in the queue, then has the gateway service send it. */
    private static void sendQueuedEvent(BGateService.BGateBinder gate) {
        A1000Host.await(() -> DaoAccessorFactory.getInstance().getPacketQueueEntityDao().count() == 1, 5000);
        AtomicBoolean finished = new AtomicBoolean();
        gate.sendPendingMessagesWithTimeout(10000, () -> finished.set(true));
        A1000Host.await(finished::get, 15000);
    }
}

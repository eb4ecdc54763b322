/*
 * Starts the host with the GPS disabled and then triggers two power-saving wake-ups. The first,
 * with the gateway up, must give one delivered history entry for event 000D, a stored cell poll, a
 * released wake lock, no GPS listener and an empty packet queue. The second, after the gateway is
 * closed, must leave its report queued and still release the lock.
 */
package com.bridetix.a1000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.bridetix.dao.DaoAccessorFactory;
import com.bridetix.dao.entity.comm.PacketHistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** S6: a power-saving wake-up turns the GPS on, polls the cell, reports the fix and releases its lock. */
@RunWith(RobolectricTestRunner.class)
public class PowerSavingModeTest {

    @Test
    public void wakeUpReportsTheFixItFinds() throws Exception {
        A1000Host.configure("GPS_ENABLED=false", "PSM_CELL_INTERVAL=1", "PSM_WAKE_UP_FOR_REPORTING=3000");
        A1000Host.launch();
        Context app = RuntimeEnvironment.getApplication();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Confirms that GPS_ENABLED=false leaves no GPS listener after launch, before any wake-up.
        assertTrue(shadowOf(location).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(77, 1234);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);

        Thread.sleep(5); // PSM_CELL_INTERVAL, 1 ms, has passed since the last cell poll.
        A1000Host.wakeUp();
        A1000Host.feedFix(1.29, 103.85, 0);
        A1000Host.await(() -> A1000Host.history().size() == 1, 15000);

        PacketHistoryEntity event = A1000Host.history().get(0);
        assertEquals("000D", event.getEventId());
        assertEquals("4-DELIVER", event.getStatus());
        assertEquals(1234, (int) DaoAccessorFactory.getInstance().getCellularEntityDao().loadAll().get(0).getCid());
        // The lock is read from the latest wake lock the shadow power manager recorded. This
        // relies on no other wake lock being created after the wake-up's.
        A1000Host.await(() -> !ShadowPowerManager.getLatestWakeLock().isHeld(), 5000);
        assertTrue(shadowOf(location).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals(0, DaoAccessorFactory.getInstance().getPacketQueueEntityDao().count());

        // With the gateway gone, the next wake-up's report stays queued, and the lock is released
        // when the reporting time (2.5 s) is up.
        A1000Host.gateway.close();
        A1000Host.wakeUp();
        A1000Host.feedFix(1.30, 103.85, 0);
        A1000Host.await(() -> DaoAccessorFactory.getInstance().getPacketQueueEntityDao().count() == 1, 5000);
        A1000Host.await(() -> !ShadowPowerManager.getLatestWakeLock().isHeld(), 8000);
        // History stays at 1, so the queued second report was never delivered.
        assertEquals(1, A1000Host.history().size());
    }
}

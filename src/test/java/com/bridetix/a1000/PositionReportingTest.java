package com.bridetix.a1000;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bridetix.dao.DaoAccessorFactory;
import com.obmevia.bridetix.algorithm.position.PositionStorage;
import com.obmevia.bridetix.common.entity.gps.LocationFix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S5: fixes are stored, and the time, distance and angle triggers raise the position-log broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PositionReportingTest {

    @Test
    public void timeDistanceAndAngleTriggersReportFixes() throws Exception {
        A1000Host.configure("LOG_POSITION_INTERVAL=3000", "LOG_POSITION_DISTANCE=100", "LOG_POSITION_ANGLE=45");
        List<LocationFix> reports = new CopyOnWriteArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports.add((LocationFix) intent.getSerializableExtra("position.reporting.log"));
            }
        }, new IntentFilter("eseal.intent.position.reporting.log"));
        A1000Host.launch();

        // Time: the first fix is reported at the next interval. Right after it the next fixes
        // follow, well before the interval after.
        A1000Host.feedFix(1.3000, 103.8000, 0);
        A1000Host.await(() -> reports.size() == 1, 5000);
        assertEquals(1.3000, reports.get(0).getLatitude(), 1e-9);

        // Distance: about 222 m north.
        feedAndWait(1.3020, 0);
        assertEquals(2, reports.size());
        assertEquals(1.3020, reports.get(1).getLatitude(), 1e-9);

        // Angle: 90 degrees from the first fix, 11 m on; the next fix turns only 10 degrees more.
        feedAndWait(1.3021, 90);
        assertEquals(3, reports.size());
        assertEquals(90, reports.get(2).getBearing(), 0);
        feedAndWait(1.3022, 100);
        assertEquals(3, reports.size());

        assertEquals(4, DaoAccessorFactory.getInstance().getPositionEntityDao().count());
        assertEquals(100, PositionStorage.getInstance().getLastKnownLocation().getBearing(), 0);

        // Through north: 90 to 350 degrees is a turn of 100, 350 to 10 one of 20.
        feedAndWait(1.3023, 350);
        assertEquals(4, reports.size());
        feedAndWait(1.3024, 10);
        assertEquals(4, reports.size());
    }

    private static void feedAndWait(double latitude, float bearing) {
        A1000Host.feedFix(latitude, 103.8000, bearing);
        A1000Host.await(() -> PositionStorage.getInstance().getLastValidLocation().getBearing() == bearing
                && PositionStorage.getInstance().getLastValidLocation().getLatitude() == latitude, 5000);
    }
}

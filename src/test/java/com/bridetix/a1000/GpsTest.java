/*
 * Drives the GPS service from both ends: a registered broadcast receiver and the shadowed location
 * manager. A fix fed in must come back as a location-fix broadcast. A GGA sentence handed to the
 * service's own NMEA listener must remove that listener. A later ZDA sentence must still produce a
 * second broadcast carrying the GGA position.
 */
package com.bridetix.a1000;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GpsStatus;
import android.location.LocationManager;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S3: the GPS service broadcasts each fix, and a first GGA fix turns the GPS off. */
@RunWith(RobolectricTestRunner.class)
public class GpsTest {

    @Test
    public void fixIsBroadcastAndFirstGgaFixTurnsTheGpsOff() throws Exception {
        A1000Host.configure();
        Context app = RuntimeEnvironment.getApplication();
        List<LocationFix> fixes = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fixes.add((LocationFix) intent.getSerializableExtra("location.data"));
            }
        }, new IntentFilter("eseal.intent.action.location.fix"));
        A1000Host.launch();

        A1000Host.feedFix(31.97, 118.80, 45);
        A1000Host.await(() -> fixes.size() == 1, 5000);
        assertEquals(31.97, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(118.80, fixes.get(0).getLongitude(), 1e-9);

        // The platform hands NMEA sentences to the listener the GPS service registered.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        List<?> listeners = shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER);
        // Takes the first GPS listener, and the cast relies on the registered object also being an
        // NmeaListener.
        GpsStatus.NmeaListener nmea = (GpsStatus.NmeaListener) listeners.get(0);
        // The latitude 3158.4608 N is degrees and minutes: 31 + 58.4608 / 60 = 31.974347, which is
        // the value checked on the second fix.
        nmea.onNmeaReceived(0, "$GPGGA,024813.640,3158.4608,N,11848.3737,E,1,10,01.0,0.0,M,0.0,M,,*6B");
        // An empty listener list is how the test sees the GPS turned off. The local nmea reference
        // still accepts sentences after its removal.
        A1000Host.await(() -> shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty(), 5000);

        // A ZDA sentence then reports the GGA's fix.
        nmea.onNmeaReceived(0, "$GPZDA,024813.640,18,12,2026,00,00*4D");
        A1000Host.await(() -> fixes.size() == 2, 5000);
        assertEquals(31.974347, fixes.get(1).getLatitude(), 1e-6);
    }
}

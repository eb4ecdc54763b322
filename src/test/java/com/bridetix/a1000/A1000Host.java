package com.bridetix.a1000;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bridetix.a1000.services.AppLauncher;
import com.bridetix.dao.DaoAccessorFactory;
import com.bridetix.dao.entity.comm.PacketHistoryEntity;
import com.obmevia.bridetix.common.constants.PathConstants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import bridetix.technology.rru.pages.LoginActivity;
import standin.BGateServer;

/**
 * The host's part for the device services, as Android would do it: Robolectric records
 * startService and bindService only, so the host creates each started service and hands its binder
 * to the connection that bound it. The stand-in gateway runs on 127.0.0.1. AppRun uses it too.
 */
public final class A1000Host {
    static BGateServer gateway;
    private static int fixes;

    private A1000Host() {
    }

    /** Starts the stand-in gateway in this process, then configures the app for it. */
    static void configure(String... lines) throws Exception {
        gateway = new BGateServer(0, BGateServer.DEFAULT_KEY, "0D093056", "354783005639433");
        gateway.start();
        configure(gateway.getPort(), lines);
    }

    /**
     * Writes a1000.properties pointing BGATE_HOST/BGATE_PORT at the gateway on 127.0.0.1:port, with
     * the given extra lines. Runs before anything reads the configuration.
     */
    public static void configure(int port, String... lines) throws Exception {
        StringBuilder text = new StringBuilder("BGATE_HOST=127.0.0.1\nBGATE_PORT=" + port + "\n");
        for (String line : lines) {
            text.append(line).append('\n');
        }
        File file = new File(PathConstants.OLD_PARAMETER_CFG_PATH);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        // The unit's one network is its mobile data connection.
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        // The host binds the manifest's services itself, so Robolectric must not fake the binding.
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, info.name));
        }
    }

    /** The user opens the launcher with the A1000 permissions granted; the host runs what it starts. */
    static void launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppLauncher.REQUEST_A1000_PERMISSIONS);
        Robolectric.buildActivity(LoginActivity.class).setup();
        hostStartedServices();
    }

    /** Creates and starts each started service, then connects its binder, in the app's order. */
    public static void hostStartedServices() {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        List<ServiceConnection> connections = shadow.getBoundServiceConnections();
        int bound = 0;
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
                connections.get(bound++).onServiceConnected(intent.getComponent(), service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The alarm manager fires the power-saving wake-up, as its interval has passed. */
    public static void wakeUp() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getAction().equals("com.bridetix.alarm.position.saving.reporting")) {
                shadowOf(alarms).fireAlarm(alarm);
            }
        }
    }

    /** Feeds one GPS fix through the LocationManager once the GPS service listens. */
    public static void feedFix(double latitude, double longitude, float bearing) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        await(() -> !shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty(), 5000);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setBearing(bearing);
        location.setAltitude(20);
        location.setSpeed(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(++fixes * 1_000_000_000L);
        shadowOf(manager).simulateLocation(location);
    }

    public static List<PacketHistoryEntity> history() {
        return DaoAccessorFactory.getInstance().getPacketHistoryEntityDao().loadAll();
    }

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    public static void await(Callable<Boolean> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in " + timeoutMillis + " ms");
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

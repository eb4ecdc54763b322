/*
 * Checks the device services' startup: the app's initialized state, the permission request
 * LoginActivity makes, and that services start only after a grant. A1000Host.configure sets up the
 * gateway, the network and unbindable services. A1000Host.hostStartedServices creates each started
 * service and passes its binder to the matching connection, after which every binder factory
 * should hold a binder.
 */
package com.bridetix.a1000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bridetix.a1000.services.AppLauncher;
import com.bridetix.a1000.services.BGateService;
import com.bridetix.a1000.services.PositionReportingService;
import com.bridetix.a1000.services.ServiceBindersFactory;
import com.bridetix.a1000.things.ThingBindersFactory;
import com.bridetix.a1000.things.services.DeviceCellularService;
import com.bridetix.a1000.things.services.DeviceGpsService;
import com.bridetix.dao.DaoAccessorFactory;
import com.obmevia.bridetix.common.context.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import bridetix.technology.rru.pages.LoginActivity;

/** S1: the app initializes the device services and starts them once the permissions are granted, not before. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsAndBindsTheServicesOnceThePermissionsAreGranted() throws Exception {
        A1000Host.configure();
        Application app = RuntimeEnvironment.getApplication();
        // App.onCreate has opened the database and read the unit info.
        assertNotNull(DaoAccessorFactory.getInstance().getPacketQueueEntityDao());
        // Matches the unit id that A1000Host.configure gives the gateway it builds.
        assertEquals("0D093056", DeviceInfo.BAT_ID);
        assertEquals("1.6.9", DeviceInfo.APP_VERSION);

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(login.get()).getLastRequestedPermission();
        assertEquals(AppLauncher.REQUEST_A1000_PERMISSION_CODE, request.requestCode);
        assertEquals(Arrays.asList(AppLauncher.REQUEST_A1000_PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // Asking for permissions alone must not start any service.
        assertNull(shadowOf(app).peekNextStartedService());

        // The user refuses: nothing starts.
        int[] results = new int[request.requestedPermissions.length];
        // A denial is delivered through the same callback, with every result denied.
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        login.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertNull(shadowOf(app).peekNextStartedService());

        // Permissions are granted in the shadow as well as in the results array, so both agree
        // when the callback runs.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        login.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        List<String> started = new ArrayList<>();
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            started.add(intent.getComponent().getClassName());
        }
        // The order matters: hostStartedServices pairs the nth started service with the nth bound
        // connection.
        assertEquals(Arrays.asList(DeviceCellularService.class.getName(), DeviceGpsService.class.getName(),
                BGateService.class.getName(), PositionReportingService.class.getName()), started);
        // One connection per started service; a mismatch would pair binders with the wrong
        // connection or run past the list.
        assertEquals(4, shadowOf(app).getBoundServiceConnections().size());

        A1000Host.hostStartedServices();
        // Each binder becomes available only once hostStartedServices has called
        // onServiceConnected for its service.
        assertNotNull(ThingBindersFactory.getDeviceGpsBinder());
        assertNotNull(ThingBindersFactory.getDeviceCellularBinder());
        assertNotNull(ServiceBindersFactory.getBgateBinder());
        assertNotNull(ServiceBindersFactory.getPositionLogBinder());
    }
}

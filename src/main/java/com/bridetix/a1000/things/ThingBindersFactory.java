/*
 * Collects the binders of the cellular and GPS device services as Android connects them, acting as
 * the single ServiceConnection handed to each bindService call. onServiceConnected files each
 * binder by the connecting component's class name and registers any binder that implements
 * ConfigurationUpdateListener with ConfigurationService. The static getters return null until the
 * matching service has connected.
 */
package com.bridetix.a1000.things;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.bridetix.a1000.things.services.DeviceCellularService;
import com.bridetix.a1000.things.services.DeviceGpsService;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationUpdateListener;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

public final class ThingBindersFactory implements ServiceConnection {

    private static final String TAG = "A1000_Service";

    private final static ThingBindersFactory INSTANCE = new ThingBindersFactory();

    private DeviceCellularService.DeviceCellularBinder deviceCellularBinder = null;
    private DeviceGpsService.DeviceGpsBinder deviceGpsBinder = null;

    private Logger logger;

    private ThingBindersFactory() {
        logger = LoggerManager.getLogger();
    }

    protected static ThingBindersFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (name.getClassName().equals(DeviceCellularService.class.getName())) {
            deviceCellularBinder = (DeviceCellularService.DeviceCellularBinder) service;
        } else if (name.getClassName().equals(DeviceGpsService.class.getName())) {
            deviceGpsBinder = (DeviceGpsService.DeviceGpsBinder) service;
        } else {
            logger.error(TAG, "Unknown service: " + name.getClassName());
        }

        // Config update listener
        if (service instanceof ConfigurationUpdateListener){
            ConfigurationUpdateListener updateListener = (ConfigurationUpdateListener)service;
            ConfigurationService.getInstance().register(updateListener);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs; the stored binder is kept, so the getters still return it after the service
        // disconnects.
        Log.d(TAG, "Service disconnected, name:" + name.getClassName());
    }

    public static DeviceCellularService.DeviceCellularBinder getDeviceCellularBinder() {
        return INSTANCE.deviceCellularBinder;
    }

    public static DeviceGpsService.DeviceGpsBinder getDeviceGpsBinder() {
        return INSTANCE.deviceGpsBinder;
    }
}

/*
 * Starts, pauses and resumes the cellular and GPS device services that ServiceConfig enables,
 * tracking them with one started flag in a singleton. startThingServices starts and binds each
 * enabled service through ThingBindersFactory, and pauseServices and resumeServices reach the
 * running services through the binders that factory collects, flipping the flag each time.
 */
package com.bridetix.a1000.things;

import android.content.Context;
import android.content.Intent;

import com.bridetix.a1000.things.services.DeviceCellularService;
import com.bridetix.a1000.things.services.DeviceGpsService;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.basic.ServiceConfig;

/**
 * 设备Services统一管理器
 */
public class ThingServiceManager {

    private static ThingServiceManager INSTANCE = new ThingServiceManager();

    private boolean started;

    private ThingServiceManager(){
    }

    public static ThingServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs only while the flag is clear; pauseServices clears it as well, so calling this after a
     * pause sends fresh start and bind requests.
     */
    public void startThingServices(Context context){

        // 禁止启动Service
        if(started == true)
            return;

        ServiceConfig serviceConfig =
                ConfigurationService.getInstance().getServiceConfig();

        if (serviceConfig.getDeviceCellularService()) {
            start(DeviceCellularService.class, context);
        }

        if (serviceConfig.getDeviceGpsService()) {
            start(DeviceGpsService.class, context);
        }

        started = true;
    }

    /**
     * 暂停Services
     */
    public void pauseServices(){

        if(started) {
            ServiceConfig serviceConfig =
                    ConfigurationService.getInstance().getServiceConfig();

            // A binder is null until its service has connected; such a service is skipped, but the
            // flag is still cleared below.
            if (serviceConfig.getDeviceGpsService()) {
                DeviceGpsService.DeviceGpsBinder binder = ThingBindersFactory.getDeviceGpsBinder();
                if (binder != null) {
                    binder.onPause();
                }
            }

            if (serviceConfig.getDeviceCellularService()) {
                DeviceCellularService.DeviceCellularBinder binder = ThingBindersFactory.getDeviceCellularBinder();
                if (binder != null) {
                    binder.onPause();
                }
            }

            started = false;
        }
    }

    /**
     * 恢复Services
     */
    public void resumeServices(){

        // 禁止启动Service
        if(started == true)
            return;

        ServiceConfig serviceConfig =
                ConfigurationService.getInstance().getServiceConfig();

        // The same null skip as in pausing applies, and the flag is set even if no binder was
        // available.
        if (serviceConfig.getDeviceGpsService()) {
            DeviceGpsService.DeviceGpsBinder binder = ThingBindersFactory.getDeviceGpsBinder();
            if ( binder != null) {
                binder.onResume();
            }
        }

        if (serviceConfig.getDeviceCellularService()) {
            DeviceCellularService.DeviceCellularBinder binder = ThingBindersFactory.getDeviceCellularBinder();
            if ( binder != null) {
                binder.onResume();
            }
        }

        started = true;
    }

    /**
     * startService keeps the service running apart from any binding, while bindService with
     * BIND_AUTO_CREATE delivers the binder to the shared ThingBindersFactory connection later,
     * through onServiceConnected.
     */
    private void start(Class clazz, Context context){
        Intent startIntent = new Intent(context, clazz);
        context.startService(startIntent);
        context.bindService(new Intent(context, clazz),
                ThingBindersFactory.getInstance(), Context.BIND_AUTO_CREATE);
    }
}

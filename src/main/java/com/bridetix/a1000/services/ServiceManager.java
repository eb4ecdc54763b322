package com.bridetix.a1000.services;

import android.content.Context;
import android.content.Intent;

import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.basic.ServiceConfig;

/**
 * Singleton that starts, pauses and resumes the data-reporting (BGateService) and
 * position-reporting services, as enabled in ServiceConfig. The started flag makes each call act
 * only on a state change. A repeated start or resume, or a pause while stopped, returns at once.
 * The binders come from ServiceBindersFactory, so pause and resume only reach services that have
 * already connected.
 */
public class ServiceManager {
    private static ServiceManager INSTANCE = new ServiceManager();

    /**
     * 当前服务启停状态
     */
    private boolean started;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void startServices(Context context) {
        if (started) {
            return;
        }

        // ServiceConfig is read fresh on each call, so which services are touched follows the
        // current config, not the one used at start.
        ServiceConfig serviceConfig = ConfigurationService.getInstance().getServiceConfig();
        if (serviceConfig.getDeviceDataReporting()) {
            // 启动并绑定数据上报服务
            start(new Class[]{BGateService.class}, context);
        }
        if (serviceConfig.getDeviceLocationReporting()) {
            // 启动并绑定位置上报服务
            start(new Class[]{PositionReportingService.class}, context);
        }
        // Set even when neither service is enabled in config.
        started = true;
    }

    public void pauseServices() {
        if (!started) {
            return;
        }

        ServiceConfig serviceConfig = ConfigurationService.getInstance().getServiceConfig();
        if (serviceConfig.getDeviceDataReporting()) {
            BGateService.BGateBinder binder = ServiceBindersFactory.getBgateBinder();
            // A service that has not connected yet is skipped silently, yet started still becomes
            // false.
            if (binder != null) {
                binder.onPause();
            }
        }

        if (serviceConfig.getDeviceLocationReporting()) {
            PositionReportingService.PositionReportingBinder binder = ServiceBindersFactory.getPositionLogBinder();
            if (binder != null) {
                binder.onPause();
            }
        }

        // After a pause, startServices passes its guard again and would start and bind the
        // services once more.
        started = false;
    }

    public void resumeServices() {
        if (started) {
            return;
        }

        ServiceConfig serviceConfig = ConfigurationService.getInstance().getServiceConfig();
        if (serviceConfig.getDeviceDataReporting()) {
            BGateService.BGateBinder binder = ServiceBindersFactory.getBgateBinder();
            if (binder != null) {
                binder.onResume();
            }
        }

        if (serviceConfig.getDeviceLocationReporting()) {
            PositionReportingService.PositionReportingBinder binder = ServiceBindersFactory.getPositionLogBinder();
            if (binder != null) {
                binder.onResume();
            }
        }

        started = true;
    }

    private void start(Class[] cls, Context context) {
        for (Class cl : cls) {
            // startService keeps the service running on its own, and the bind with
            // BIND_AUTO_CREATE delivers its binder to ServiceBindersFactory.onServiceConnected.
            context.startService(new Intent(context, cl));
            context.bindService(new Intent(context, cl),
                    ServiceBindersFactory.getInstance(), Context.BIND_AUTO_CREATE);
        }
    }
}

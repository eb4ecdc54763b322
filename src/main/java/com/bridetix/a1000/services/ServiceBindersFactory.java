/*
 * Singleton ServiceConnection that ServiceManager hands to every bindService call. As each service
 * connects, the binder is stored in a field chosen by the component's class name, and the static
 * getters return that field. The getters return null until the service has connected. A binder
 * that also implements ConfigurationUpdateListener is registered with ConfigurationService, so it
 * receives configuration updates.
 */
package com.bridetix.a1000.services;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationUpdateListener;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

public final class ServiceBindersFactory implements ServiceConnection {

    private static final ServiceBindersFactory INSTANCE = new ServiceBindersFactory();

    private PositionReportingService.PositionReportingBinder positionLogBinder = null;

    private BGateService.BGateBinder bgateBinder =  null;

    /**
     * The logger instance
     */
    private Logger logger;

    private ServiceBindersFactory () {
        this.logger = LoggerManager.getLogger();
    }

    /**
     * Package-level access lets ServiceManager pass this instance as the connection when binding.
     */
    protected static ServiceBindersFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The casts assume each named service returns its own binder type from onBind.
        if (name.getClassName().equals(BGateService.class.getName())) {
            bgateBinder = (BGateService.BGateBinder) service;
        } else if (name.getClassName().equals(PositionReportingService.class.getName())) {
            positionLogBinder = (PositionReportingService.PositionReportingBinder) service;
        } else {
            logger.error("A1000_Service", "Unknown service: " + name.getClassName());
        }
        // Runs for every connection, known or unknown.
        logger.trace().discard().end();

        // The listener check looks at the binder object itself, so it also applies to a binder
        // from an unknown service.
        if (service instanceof ConfigurationUpdateListener) {
            ConfigurationUpdateListener configurationUpdateListener = (ConfigurationUpdateListener) service;
            ConfigurationService.getInstance().register(configurationUpdateListener);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs; the stored binder fields keep their last value.
        Log.d("A1000_Service", "Service disconnected, name:" + name.getClassName());
    }

    public static BGateService.BGateBinder getBgateBinder() {
        return INSTANCE.bgateBinder;
    }

    public static PositionReportingService.PositionReportingBinder getPositionLogBinder() {
        return INSTANCE.positionLogBinder;
    }
}

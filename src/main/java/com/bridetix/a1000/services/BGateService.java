/*
 * Background service that sends OTA messages through an OtaMessageManager. It feeds that manager
 * from an event-reporting manager and from optional network-change and periodic monitoring
 * triggers, which BGateConfig switches on or off. onServiceCreate builds all collaborators once.
 * onServiceStart registers event reporting, the enabled triggers and starts the manager, and
 * onServiceStop undoes these steps. Clients use BGateBinder, whose onResume and onPause map to
 * start and stop and whose other methods forward to the message manager. When destroyed, the
 * service starts itself again.
 */
package com.bridetix.a1000.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.bridetix.a1000.services.bgate.EventReportingCallback;
import com.bridetix.a1000.services.bgate.EventReportingManager;
import com.bridetix.a1000.services.bgate.OtaMessage;
import com.bridetix.a1000.services.bgate.OtaMessageDeliverCallback;
import com.bridetix.a1000.services.bgate.OtaMessageManager;
import com.bridetix.dao.manager.CellularDataManager;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.basic.BGateConfig;
import com.obmevia.bridetix.algorithm.position.PositionStorage;
import com.obmevia.bridetix.common.alarm.AbstractRepeatingAlarm;
import com.obmevia.bridetix.common.entity.device.UnitStatus;
import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.entity.network.ConnectivityStatus;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.common.services.AbstractService;
import com.obmevia.bridetix.common.services.ServiceController;

public class BGateService extends AbstractService {
    private Logger logger = LoggerManager.getLogger();

    /**
     * Read once in onServiceCreate. Start and stop both check the same flags on it to decide which
     * listeners to add or remove.
     */
    private BGateConfig bGateConfig;

    private InternalNetworkChangedReceiver networkChangedReceiver;
    private NetworkMonitoringAlarm networkMonitoringAlarm;
    private EventReportingManager eventReportingManager;

    private OtaMessageManager otaMessageManager;

    private CellularDataManager cellularDataManager;

    private BGateBinder binder;

    /**
     * Every method here uses otaMessageManager, which is assigned in onServiceCreate, so the
     * binder only works after creation.
     */
    public class BGateBinder extends Binder implements ServiceController {
        @Override
        public void onResume() {
            onServiceStart();
        }

        @Override
        public void onPause() {
            onServiceStop();
        }

        /**
         * The timeout and callback are handed to the manager's async send unchanged; this call
         * does not wait for delivery.
         */
        public void sendPendingMessagesWithTimeout(Integer timeout, OtaMessageDeliverCallback callback) {
            otaMessageManager.sendPendingMessagesAsync(timeout, callback);
        }

        /**
         * InternalEventReportingCallback.send also goes through here, so event reports and client
         * messages are stored the same way.
         */
        public void saveMessage(OtaMessage message) {
            otaMessageManager.saveMessage(message);
        }

        /**
         * Releases the message manager only; unlike onPause, it leaves the receiver, the alarm and
         * event reporting registered.
         */
        public void releaseConnection() {
            otaMessageManager.release();
        }

        public boolean getStatus() {
            return otaMessageManager.getStatus();
        }
    }

    /**
     * Builds collaborators but registers nothing. The binder is assigned last, so getServiceBinder
     * returns null before this runs.
     */
    @Override
    protected void onServiceCreate() {
        logger.debug(getLoggerTag(), "<create>");

        bGateConfig = ConfigurationService.getInstance().getBGateConfig();

        networkChangedReceiver = new InternalNetworkChangedReceiver();
        networkMonitoringAlarm = new NetworkMonitoringAlarm();

        cellularDataManager = new CellularDataManager();

        // The callback reads binder only when send is called, so building it before binder is
        // assigned works.
        InternalEventReportingCallback callback = new InternalEventReportingCallback();
        eventReportingManager = new EventReportingManager(callback);

        otaMessageManager = new OtaMessageManager();

        binder = new BGateBinder();
    }

    @Override
    protected void onServiceStart() {
        eventReportingManager.register(getApplicationContext());

        // Collects one summary line, for example "<start> network listener enabled, monitoring
        // disabled, reconnect enabled."
        StringBuffer buf = new StringBuffer();
        buf.append("<start> ");

        if (bGateConfig.getMonitoringNetworkChange()) {
            buf.append("network listener enabled, ");

            registerReceiver(
                networkChangedReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            );
        } else {
            buf.append("network listener disabled, ");
        }

        if (bGateConfig.isMonitoringEnabled()) {
            buf.append("monitoring enabled, ");

            registerRepeatingAlarm(networkMonitoringAlarm);
        } else {
            buf.append("monitoring disabled, ");
        }

        // The reconnect flag only changes the log text in this method.
        if (bGateConfig.getMonitoringReconnect()) {
            buf.append("reconnect enabled.");
        } else {
            buf.append("reconnect disabled.");
        }

        logger.debug(getLoggerTag(), buf.toString());

        // The message manager starts after the triggers that call into it are registered.
        otaMessageManager.start();
    }

    @Override
    protected void onServiceStop() {
        // The manager is released before its triggers and event reporting are removed.
        otaMessageManager.release();

        if (networkChangedReceiver != null && bGateConfig.getMonitoringNetworkChange()) {
            unregisterReceiver(networkChangedReceiver);
        }

        if (networkMonitoringAlarm != null && bGateConfig.isMonitoringEnabled()) {
            unregisterReceiver(networkMonitoringAlarm);
        }

        // Mirrors the register call at the start of onServiceStart.
        eventReportingManager.unregister(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Restart the service when it gets destroyed.
        Intent bgateServiceStarterIntent = new Intent(this, BGateService.class);
        // On Android O and later, background apps may not call startService freely, so
        // startForegroundService is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(bgateServiceStarterIntent);
        } else {
            startService(bgateServiceStarterIntent);
        }
    }

    @Override
    protected IBinder getServiceBinder() {
        return binder;
    }

    @Override
    protected String getLoggerTag() {
        return "Srv_BGate";
    }

    /**
     * Each alarm asks the message manager to run its monitor. The interval is read from the config
     * each time it is requested, and getIntent returns the action string that tags this alarm.
     */
    private class NetworkMonitoringAlarm extends AbstractRepeatingAlarm {
        @Override
        public void handle(Context context, Intent intent) {
            otaMessageManager.triggerMonitor();
        }

        @Override
        public String getLogger() {
            return getLoggerTag();
        }

        @Override
        public Integer getInterval() {
            return bGateConfig.getMonitoringInterval();
        }

        @Override
        public String getIntent() {
            return "com.bridetix.alarm.network.monitoring";
        }
    }

    private class InternalNetworkChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is ignored; only CONNECTIVITY_ACTION is passed on to the message
            // manager.
            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                otaMessageManager.triggerNetworkChanged();
            }
        }
    }

    private class InternalEventReportingCallback implements EventReportingCallback {
        @Override
        public void send(OtaMessage message) {
            binder.saveMessage(message);
        }

        /**
         * If the intent carries a fix under "position.reporting.log", that fix gets the current
         * unit status. Otherwise the last stored fix from PositionStorage is used, with its system
         * timestamp and unit status refreshed.
         */
        @Override
        public LocationFix getLocationFix(Intent intent) {
            LocationFix location = (LocationFix) intent.getSerializableExtra("position.reporting.log");

            if (location == null) {
                location = PositionStorage.getInstance().getLocationFix();
                location.updateSystemTimestamp();
                location.updateUnitStatus();
            } else {
                UnitStatus unitStatus = UnitStatus.getInstance();
                location.setUnitStatus(unitStatus.getUnitStatus());
            }

            return location;
        }

        @Override
        public ConnectivityStatus getConnectivityStatus() {
            // Delegates to the CellularDataManager built in onServiceCreate.
            return cellularDataManager.getConnectivityStatus();
        }
    }
}

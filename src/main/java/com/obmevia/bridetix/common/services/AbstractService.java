/*
 * Base for the app's Android services. Subclasses supply a log tag, a binder and create, start and
 * stop hooks, and the lifecycle callbacks run those hooks inside try blocks, so an exception is
 * logged under the subclass tag instead of escaping. Every onStartCommand runs onServiceStart
 * again. Helpers register and unregister repeating alarms as broadcast receivers, fetch system
 * managers and broadcast a bare action.
 */
package com.obmevia.bridetix.common.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.obmevia.bridetix.common.alarm.AbstractRepeatingAlarm;
import com.obmevia.bridetix.common.alarm.AbstractRepeatingWakeupAlarm;
import com.obmevia.bridetix.common.alarm.AlarmReceiverRegistry;
import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

/**
 * the abstract service
 */
public abstract class AbstractService extends Service {
    protected Logger logger = LoggerManager.getLogger();

    protected abstract String getLoggerTag();

    protected abstract IBinder getServiceBinder();

    @Override
    public void onCreate() {
        try {
            onServiceCreate();
        } catch (Exception ex) {
            logger.error(getLoggerTag(), "Create service failed: " + ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Stops and then starts through the hooks. It is final so subclasses keep that order, and it
     * has no try block, so exceptions reach the caller.
     */
    protected final void onServiceRestart() {
        onServiceStop();
        onServiceStart();
    }

    protected abstract void onServiceCreate();

    protected abstract void onServiceStop();

    protected abstract void onServiceStart();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            onServiceStart();
        } catch (Exception ex) {
            logger.error(getLoggerTag(), "Start service failed: " + ex.getLocalizedMessage(), ex);
        }

        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand, and so onServiceStart, again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception ex) {
            logger.error(getLoggerTag(), "Stop service failed: " + ex.getLocalizedMessage(), ex);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return getServiceBinder();
    }

    /**
     * An interval above zero registers the alarm as a receiver for its own intent filter and
     * schedules its intent with AlarmReceiverRegistry at that interval. Zero or less only logs
     * that the alarm is disabled, and the log shows the interval divided by
     * CommonConstants.SECOND.
     */
    protected void registerRepeatingAlarm(AbstractRepeatingAlarm alarm) {
        if (alarm.getInterval() > 0) {
            logger.debug(getLoggerTag(), "Register repeating alarm: " + alarm.getIntent() +
                    "，interval: " + (alarm.getInterval() / CommonConstants.SECOND));

            registerReceiver(alarm, alarm.getIntentFilter());
            AlarmReceiverRegistry.registerRepeatingTask(this.getApplicationContext(), alarm.getIntent(), alarm.getInterval());
        } else {
            logger.debug(getLoggerTag(), "Repeating alarm is disabled: " + alarm.getIntent());
        }
    }

    /**
     * Same steps as the overload above, picked at compile time for wakeup alarms.
     */
    protected void registerRepeatingAlarm(AbstractRepeatingWakeupAlarm alarm) {
        if (alarm.getInterval() > 0) {
            logger.debug(getLoggerTag(), "Register repeating wakeup alarm: " + alarm.getIntent() +
                    "，interval: " + (alarm.getInterval() / CommonConstants.SECOND));

            registerReceiver(alarm, alarm.getIntentFilter());
            AlarmReceiverRegistry.registerRepeatingTask(this.getApplicationContext(), alarm.getIntent(), alarm.getInterval());
        } else {
            logger.debug(getLoggerTag(), "Repeating wakeup alarm is disabled: " + alarm.getIntent());
        }
    }

    protected void unregisterRepeatingAlarm(AbstractRepeatingAlarm alarm) {
        // Returns before the comparison below, which would unbox a null interval and throw.
        if (alarm.getInterval() == null) {
            return;
        }

        // Mirrors the register check: the receiver is unregistered only when the interval is above
        // zero, the one case in which it was registered, since unregisterReceiver throws for a
        // receiver never registered.
        if (alarm.getInterval() > 0) {
            unregisterReceiver(alarm);
            logger.debug(getLoggerTag(), "Unregister repeating alarm: " + alarm.getIntent());
        } else {
            logger.debug(getLoggerTag(), "Repeating alarm is disabled: " + alarm.getIntent());
        }
    }

    protected TelephonyManager givenTelephonyManager() {
        return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    protected ConnectivityManager givenConnectivityManager() {
        return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    protected LocationManager givenLocationManager() {
        return (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Sends an implicit broadcast carrying only the action.
     */
    protected void sendAction(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }
}

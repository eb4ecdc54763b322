/*
 * Runs one power-saving wakeup each time the repeating alarm fires with this handler's own action.
 * It starts a fresh status record, may drop the existing BGate connection, registers the inner
 * processor with PositionStorage and wakes GPS, then polls operator, cell and signal-strength info
 * when each is due. GPS results come back later through InternalPowerSavingModeProcessor. Each
 * outcome turns GPS off, queues a position message when a fix exists, and sends pending messages
 * with a timeout. InternalMessageDeliverCallback then releases the wakeup lock, ending the cycle.
 * Last-poll times and the no-fix counter live in fields, so they carry across wakeups handled by
 * the same instance.
 */
package com.bridetix.a1000.services;

import android.content.Context;
import android.content.Intent;

import com.bridetix.a1000.services.bgate.OtaMessageBuilder;
import com.bridetix.a1000.services.bgate.OtaMessageDeliverCallback;
import com.bridetix.a1000.things.ThingBindersFactory;
import com.bridetix.a1000.things.cellular.CellularConnectivityManager;
import com.bridetix.a1000.things.gps.GpsManagerStarter;
import com.bridetix.a1000.things.services.DeviceCellularService;
import com.bridetix.a1000.things.services.DeviceGpsService;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.detection.PowerSavingModeConfig;
import com.obmevia.bridetix.algorithm.position.PositionStorage;
import com.obmevia.bridetix.algorithm.position.PowerSavingModeProcessor;
import com.obmevia.bridetix.common.alarm.AbstractRepeatingWakeupAlarm;
import com.obmevia.bridetix.common.constants.FormatConstants;
import com.obmevia.bridetix.common.entity.device.PowerSavingModeStatus;
import com.obmevia.bridetix.common.entity.device.UnitStatus;
import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

import java.util.Date;

public class PowerSavingModeHandler extends AbstractRepeatingWakeupAlarm {
    private static final String LOG_STARTED = "<psm-alarm> started: ";
    private static final String LOG_LOCATION_FOUND = "<psm-alarm> location found";
    private static final String LOG_LOCATION_NOT_FOUND = "<psm-alarm> location not found, last known:";
    private static final String LOG_LOCATION_TIMEOUT = "<psm-alarm> location timeout";
    private static final String LOG_SEAL_CONTEXT = "<psm-alarm> seal context, ";
    private static final String LOG_DISCONNECT = "<psm-alarm> release connection";
    private static final String LOG_REPORT_LOCATION = "<psm-alarm> report position";
    private static final String LOG_REPORT_CCED = "<psm-alarm> report cced event";
    private static final String LOG_BATTERY_LOW = ", battery low, skipped ";
    private static final String LOG_RELEASE = "<psm-alarm> release lock";

    /**
     * Seeded with construction time rather than zero, so the config's polling checks measure the
     * first interval from when the handler was built.
     */
    private long operatorLastPoll = System.currentTimeMillis();
    private long cellLastPoll = System.currentTimeMillis();
    private long signalStrengthLastPoll = System.currentTimeMillis();

    private int refreshCounter = 0;
    /**
     * Counts consecutive wakeups that timed out without a fix; it is reset by either fix outcome
     * and is only used in log output.
     */
    private int noFixCounter = 0;

    private Logger logger = LoggerManager.getLogger();

    /**
     * Replaced on every wakeup in handle; the poll methods record on it which lookups ran during
     * the current cycle.
     */
    private PowerSavingModeStatus powerSavingModeStatus;

    private PowerSavingModeConfig config;

    private PowerSavingModeProcessor processor;

    private OtaMessageDeliverCallback messageDeliverCallback;

    /**
     * Reads the power-saving config once, so later config changes reach this handler only through
     * the same config object.
     */
    public PowerSavingModeHandler() {
        this.config = ConfigurationService.getInstance().getPowerSavingModeConfig();
        this.processor = new InternalPowerSavingModeProcessor();
        this.messageDeliverCallback = new InternalMessageDeliverCallback();
    }

    @Override
    protected Integer getTimeout() {
        return config.getWakeupTimeout();
    }

    @Override
    public Integer getInterval() {
        // The activation state is read on each call, so the next wakeup delay follows the current
        // state (online interval when activated, offline interval otherwise).
        return UnitStatus.getInstance().isActivation() ? config.getOnlineInterval() : config.getOfflineInterval();
    }

    @Override
    public void handle(Context context, Intent intent) {
        // Guards the equals call below, which would throw on an intent with no action.
        if (intent.getAction() == null) {
            return;
        }
        // 由位置离线轮询模式Alarm触发
        if (intent.getAction().equals(getIntent())) {
            printLog(new StringBuffer().append(LOG_STARTED).append(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date())).toString());

            // Must be created before the poll methods run, because they call pollOperator,
            // pollCell and pollRssi on it; on the first wakeup the field is still null.
            this.powerSavingModeStatus = new PowerSavingModeStatus();
            // 释放已经存在的BGate连接
            releaseExistingConnection();
            // 探测GPS定位点
            pollGps();
            // 轮询运营商信息
            pollOperatorInfo();
            // 轮询基站定位信息
            pollCellInfo();
            // 轮询信号强度信息
            pollSignalStrengthInfo();
        }
    }

    private void releaseExistingConnection() {
        // Disabled by config means any open BGate connection stays up during the wakeup.
        if (!config.getReleaseConnectionWhenWakeup()) {
            return;
        }
        BGateService.BGateBinder binder = ServiceBindersFactory.getBgateBinder();
        if (binder != null) {
            logger.debug(getLogger(), LOG_DISCONNECT);
            binder.releaseConnection();
        }
    }

    private void pollGps() {
        // Registering on every wakeup makes sure the GPS outcome callbacks reach this handler's
        // processor.
        PositionStorage.registerPowerSavingModeProcessor(processor);

        boolean activation = UnitStatus.getInstance().isActivation();

        // The flag is chosen by activation state: activated with GPS enabled online gives true;
        // not activated uses the offline flag instead.
        boolean gpsEnable = ((activation && config.getGpsOnlineEnable())
                || (!activation && config.getGpsOfflineEnable()));

        // 首先唤醒GPS的扫描
        if (gpsEnable) {
            DeviceGpsService.DeviceGpsBinder binder = ThingBindersFactory.getDeviceGpsBinder();
            if (binder != null) {
                binder.enableGps(GpsManagerStarter.startGps());
            }
        }
    }

    private void pollOperatorInfo() {
        DeviceCellularService.DeviceCellularBinder deviceCellularBinder = ThingBindersFactory.getDeviceCellularBinder();
        // Polling needs both a due interval, as judged by the config from the last poll time, and
        // a bound cellular service; otherwise the timestamp is left as is, so the check is
        // repeated on the next wakeup.
        if (config.validateOperatorPolling(operatorLastPoll) && deviceCellularBinder != null) {
            deviceCellularBinder.pollConnectivityStatus(CellularConnectivityManager.Builder.monitor().operator());

            operatorLastPoll = System.currentTimeMillis();
            powerSavingModeStatus.pollOperator();
        }
    }

    private void pollCellInfo() {
        DeviceCellularService.DeviceCellularBinder deviceCellularBinder = ThingBindersFactory.getDeviceCellularBinder();
        // Same due-check pattern as the operator poll, but against the cell-location timestamp.
        if (config.validateCellPolling(cellLastPoll) && deviceCellularBinder != null) {
            deviceCellularBinder.pollConnectivityStatus(CellularConnectivityManager.Builder.monitor().cellLocation());

            cellLastPoll = System.currentTimeMillis();
            powerSavingModeStatus.pollCell();
        }
    }

    private void pollSignalStrengthInfo() {
        DeviceCellularService.DeviceCellularBinder deviceCellularBinder = ThingBindersFactory.getDeviceCellularBinder();
        // Same due-check pattern, against the signal-strength timestamp.
        if (config.validateSignalStrengthPolling(signalStrengthLastPoll) && deviceCellularBinder != null) {
            deviceCellularBinder.pollConnectivityStatus(CellularConnectivityManager.Builder.monitor().signalStrength());

            signalStrengthLastPoll = System.currentTimeMillis();
            powerSavingModeStatus.pollRssi();
        }
    }

    private void disableGps() {
        DeviceGpsService.DeviceGpsBinder binder = ThingBindersFactory.getDeviceGpsBinder();
        if (binder != null) {
            binder.disableGps();
        }
    }

    private void savePositionEvent(LocationFix locationFix, int timespan) {
        BGateService.BGateBinder bgateBinder = ServiceBindersFactory.getBgateBinder();
        // With no fix or no BGate binder, nothing is queued and the cycle goes straight on to
        // reporting.
        if (locationFix != null && bgateBinder != null) {
            printLog(LOG_REPORT_LOCATION);

            // Overwrites the fix's system timestamp with the save time before the message is
            // built.
            locationFix.setSystemTimestamp(System.currentTimeMillis());

            bgateBinder.saveMessage(OtaMessageBuilder.positionLogEvent("000D", locationFix));
        }
    }

    private void notifyDataReporting() {
        // The lock is released only through messageDeliverCallback.onFinish; with no BGate binder,
        // that callback is not handed to anyone here.
        BGateService.BGateBinder bgateBinder = ServiceBindersFactory.getBgateBinder();
        if (bgateBinder != null) {
            bgateBinder.sendPendingMessagesWithTimeout(config.getReportingTimeout(), messageDeliverCallback);
        }
    }

    private void releaseLock() {
        printLog(LOG_RELEASE);
        // Calls release() inherited from the alarm base class.
        release();
    }

    private void printLog(String message) {
        logger.debug(getLogger(), message);
    }

    private class InternalPowerSavingModeProcessor implements PowerSavingModeProcessor {
        @Override
        public void notifyLocationFound(LocationFix locationFix, int timespan) {
            // A fresh fix ends any run of no-fix wakeups.
            noFixCounter = 0;

            printLog(new StringBuffer().append(LOG_LOCATION_FOUND)
                    .append(", ").append(timespan).append("ms")
                    .append(", ").append(locationFix.getNumberOfSatellite())
                    .toString());

            // GPS is switched off before saving and reporting, so scanning stops as soon as a
            // result is in.
            disableGps();
            savePositionEvent(locationFix, timespan);

            // 保存完毕后，如果已经定位到了,则通知数据上报
            notifyDataReporting();
        }

        @Override
        public void notifyTimeoutWithLocationFound(LocationFix locationFix, int timespan) {
            noFixCounter = 0;

            printLog(new StringBuffer().append(LOG_LOCATION_TIMEOUT)
                    .append(", ").append(timespan).append("ms")
                    .toString());

            disableGps();
            savePositionEvent(locationFix, timespan);

            // 保存完毕后，如果已经定位到了,则通知数据上报
            notifyDataReporting();
        }

        @Override
        public void notifyTimeoutWithoutLocation() {
            // No fix is saved here, but reporting still runs, so earlier queued messages go out
            // and the callback can release the lock.
            noFixCounter++;

            // The last stored fix is only logged; it is not re-reported.
            LocationFix lastKnownLocation = PositionStorage.getInstance().getLocationFix();

            printLog(new StringBuffer().append(LOG_LOCATION_NOT_FOUND)
                    .append(lastKnownLocation)
                    .append(", noFix counter: ").append(noFixCounter)
                    .toString());

            disableGps();

            // 超时，未定位到，也通知数据上报
            notifyDataReporting();
        }
    }

    private class InternalMessageDeliverCallback implements OtaMessageDeliverCallback {
        @Override
        public void onFinish() {
            releaseLock();
        }
    }

    @Override
    protected String getAlarmTag() {
        // Tag under which the base class manages this alarm.
        return "com.bridetix.alarm:position";
    }

    @Override
    public String getIntent() {
        // Action string that handle compares incoming intents against.
        return "com.bridetix.alarm.position.saving.reporting";
    }

    @Override
    public String getLogger() {
        return "Srv_Position";
    }

}

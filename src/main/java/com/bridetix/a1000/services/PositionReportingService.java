/*
 * Runs as an Android service that turns incoming GPS and cell fixes into stored positions and
 * position-report broadcasts. onServiceCreate loads the reporting and power-saving configuration,
 * connects PositionStorage to BlackBoxDataManager through a controller, and registers one
 * process-wide configuration listener. onServiceStart registers the location receiver, hands time,
 * distance, angle and power-saving triggers to PositionStorage, and schedules a repeating alarm.
 * Each received fix is enriched with cellular data and written to the black box and
 * PositionStorage, and the reporting callback broadcasts fixes when data reporting is on.
 * onServiceStart relies on fields that only onServiceCreate sets, so creation must come first.
 */
package com.bridetix.a1000.services;

import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.bridetix.a1000.things.gps.LocationDataListener;
import com.bridetix.a1000.things.gps.LocationDataReceiver;
import com.bridetix.dao.manager.BlackBoxDataManager;
import com.bridetix.dao.manager.CellularDataManager;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.ConfigurationUpdateListener;
import com.obmevia.bridetix.a1000.services.cm.detection.LocationReportingConfig;
import com.obmevia.bridetix.a1000.services.cm.detection.PowerSavingModeConfig;
import com.obmevia.bridetix.algorithm.position.AngleBasedCallback;
import com.obmevia.bridetix.algorithm.position.DistanceBasedCallback;
import com.obmevia.bridetix.algorithm.position.PositionDataAssistant;
import com.obmevia.bridetix.algorithm.position.PositionStorage;
import com.obmevia.bridetix.algorithm.position.PositionStorageController;
import com.obmevia.bridetix.algorithm.position.PowerSavingModeCallback;
import com.obmevia.bridetix.algorithm.position.TimeBasedCallback;
import com.obmevia.bridetix.common.constants.FormatConstants;
import com.obmevia.bridetix.common.entity.device.UnitStatus;
import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.entity.network.ConnectivityStatus;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.common.services.AbstractService;
import com.obmevia.bridetix.common.services.ServiceController;

import java.util.Date;

public class PositionReportingService extends AbstractService {
    private LocationDataReceiver locationDataReceiver;
    private BlackBoxDataManager blackBoxDataManager;
    private CellularDataManager cellularDataManager;
    private LocationReportingConfig locationReportingConfig;
    private PowerSavingModeConfig powerSavingModeConfig;
    private PowerSavingModeHandler powerSavingModeHandler;
    private PositionReportingBinder binder;
    private Logger logger = LoggerManager.getLogger();
    /**
     * Points at the most recently created instance so the static configuration listener can reach
     * the live service; volatile because the listener may read it on a different thread from the
     * one that writes it.
     */
    private static volatile PositionReportingService activeService;
    /**
     * Static and never reset in the shown code, so the listener is registered once per process
     * even when the service is destroyed and recreated; later instances are reached through
     * activeService instead.
     */
    private static boolean configurationListenerRegistered;

    @Override
    protected void onServiceCreate() {
        logger.debug(getLoggerTag(), "Create position reporting service.");

        // Both config objects are read once here and kept for the service's lifetime;
        // startPositionReporting and isPositionReportingEnabled read these same references.
        locationReportingConfig = ConfigurationService.getInstance().getLocationReportingConfig();
        powerSavingModeConfig = ConfigurationService.getInstance().getPowerSavingModeConfig();
        blackBoxDataManager = new BlackBoxDataManager();
        cellularDataManager = new CellularDataManager();

        // Must run after locationReportingConfig is assigned because it reads the validity
        // durations from it, and before onServiceStart registers the receiver that feeds fixes
        // into the storage.
        createPositionStorage();

        // Set before the listener can be registered, so a parameter change arriving right after
        // registration already finds this instance.
        activeService = this;
        if (!configurationListenerRegistered) {
            configurationListenerRegistered = true;
            ConfigurationService.getInstance().register(createConfigurationListener());
        }

        // Only constructed here; it is registered in onServiceStart and unregistered in
        // onServiceStop, so a binder pause and resume can toggle it repeatedly with the same
        // object.
        locationDataReceiver = new LocationDataReceiver(new InternalGpsDataReceiver());
        powerSavingModeHandler = new PowerSavingModeHandler();
        binder = new PositionReportingBinder();
    }

    private static ConfigurationUpdateListener createConfigurationListener() {
        return new ConfigurationUpdateListener() {
            @Override
            public void onParameterChanged(String parameterName) {
                PositionReportingService service = activeService;
                // Only these two parameter names trigger a rebuild, and any other change is
                // ignored. Between onDestroy and the next onServiceCreate, activeService is null
                // and changes in that window are dropped.
                if (service != null && (parameterName.equals("LOG_POSITION_INTERVAL") || parameterName.equals("LOG_POSITION_DISTANCE"))) {
                    service.startPositionReporting();
                }
            }
        };
    }

    @Override
    protected void onServiceStart() {
        logger.debug(getLoggerTag(), "Start position reporting service.");

        // The receiver is registered before triggers are configured, so fixes can already reach
        // PositionStorage while startPositionReporting is still setting up the reporting modes.
        registerReceiver(locationDataReceiver, locationDataReceiver.observedIntents());
        startPositionReporting();
        // Each call to onServiceStart, including a binder resume, calls registerRepeatingAlarm
        // again with the same handler.
        registerRepeatingAlarm(powerSavingModeHandler);
    }

    @Override
    protected void onServiceStop() {
        // Guards the case where onServiceStop runs through the binder before onServiceCreate has
        // built the receiver.
        if (locationDataReceiver != null) {
            unregisterReceiver(locationDataReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if it still refers to this instance, so a newer instance's reference is not
        // wiped by an older one being destroyed.
        if (activeService == this) {
            activeService = null;
        }

        // Every destroy asks Android to start the service again. From API 26 on,
        // startForegroundService is used because starting a service from the background is
        // restricted there, and the started service must then call startForeground promptly.
        Intent restartService = new Intent(this, PositionReportingService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(restartService);
        } else {
            startService(restartService);
        }
    }

    @Override
    protected String getLoggerTag() {
        return "Srv_Position";
    }

    @Override
    protected IBinder getServiceBinder() {
        return binder;
    }

    private void createPositionStorage() {
        PositionStorageController storageController = new InternalPositionStorageController();

        PositionStorage positionStorage = PositionStorage.getInstance();
        // Both validity durations are narrowed to int with intValue() before being passed on.
        PositionStorage.initializePositionStorage(storageController,
                locationReportingConfig.getCellValidityDuration().intValue(),
                locationReportingConfig.getGpsValidityDuration().intValue(),
                10, 0
        );
        // These logs run after initialization, so they show the cell, valid, known and guard
        // locations the storage holds when the service is created.
        logger.debug("Srv_Position", "Cell location validity duration: " + locationReportingConfig.getCellValidityDuration());
        logger.debug("Srv_Position", "GPS location validity duration: " + locationReportingConfig.getGpsValidityDuration());
        logger.debug("Srv_Position", "Last known cell location: " + positionStorage.getLastCellLocation());
        logger.debug("Srv_Position", "Last valid location: " + positionStorage.getLastValidLocation());
        logger.debug("Srv_Position", "Last known location: " + positionStorage.getLastKnownLocation());
        logger.debug("Srv_Position", "Last known guard: " + positionStorage.getLastGuardLocation());
    }

    /**
     * Called both from onServiceStart and from the configuration listener. Each call builds new
     * callback objects and a new assistant and re-initializes every enabled mode. All three
     * reporting modes share one callback instance, so they report through the same path.
     */
    private void startPositionReporting() {
        InternalPositionReportingCallback callback = new InternalPositionReportingCallback();
        InternalPowerSavingModeCallback powerSavingCallback = new InternalPowerSavingModeCallback();
        // Each fix passed to the assistant gets the current unit status and the current cellular
        // fields added, using the same enrichment that the receiver applies.
        PositionStorage.initializePositionDataAssistant(new PositionDataAssistant() {
            @Override
            public void updateStatus(LocationFix locationFix) {
                UnitStatus unitStatus = UnitStatus.getInstance();
                locationFix.setUnitStatus(unitStatus.getUnitStatus());
                updateConnectivityStatus(locationFix);
            }
        });

        // Time
        if (locationReportingConfig.isTimeBasedReportingEnabled()) {
            logger.debug(getLoggerTag(), "<position-timing-reporting> " + locationReportingConfig.getReportingInterval());
            // The interval is narrowed to int, while the distance and angle values below are
            // passed as the config returns them.
            PositionStorage.initializeTimePositionReporting(callback, locationReportingConfig.getReportingInterval().intValue());
        }

        // Distance
        if (locationReportingConfig.isDistanceBasedReportingEnabled()) {
            logger.debug(getLoggerTag(), "<position-distance-reporting> " + locationReportingConfig.getReportingDistance());
            PositionStorage.initializeDistancePositionReporting(callback, locationReportingConfig.getReportingDistance(), locationReportingConfig.getNotifyDistance());
        }

        // Angle
        if (locationReportingConfig.isAngleBasedReportingEnabled()) {
            logger.debug(getLoggerTag(), "<position-angle-reporting> " + locationReportingConfig.getReportingAngle());
            PositionStorage.initializeAnglePositionReporting(callback, locationReportingConfig.getReportingAngle(), locationReportingConfig.getNotifyAngle());
        }

        // Power saving mode
        if (powerSavingModeConfig.getEnable()) {
            logger.debug(getLoggerTag(), "<power-saving-mode-reporting> sv="
                    + powerSavingModeConfig.getPowerSavingModeSv() + ", hdop="
                    + powerSavingModeConfig.getPowerSavingModeHdop() + ", wakeup="
                    + powerSavingModeConfig.getGpsWakeupPeriod());
            // Arguments are passed as hdop, sv, wakeup, which is a different order from the log
            // line above; keep this order in line with the method signature when editing.
            PositionStorage.initializePowerSavingModeReporting(powerSavingCallback,
                    powerSavingModeConfig.getPowerSavingModeHdop(),
                    powerSavingModeConfig.getPowerSavingModeSv(),
                    powerSavingModeConfig.getGpsWakeupPeriod()
            );
        }
    }

    /**
     * When no connectivity status is available, the fix keeps whatever LAC, cell ID, roaming and
     * RSSI values it already had. Otherwise all four are overwritten together.
     */
    private void updateConnectivityStatus(LocationFix locationFix) {
        ConnectivityStatus connectivityStatus = cellularDataManager.getConnectivityStatus();
        if (connectivityStatus != null) {
            locationFix.setLac(connectivityStatus.getLac());
            locationFix.setCellID(connectivityStatus.getCellId());
            locationFix.setRoaming(connectivityStatus.isRoaming());
            locationFix.setRssiValue(connectivityStatus.getSignalStrength());
        }
    }

    /**
     * The result depends only on getDataReport(): true when data reporting is on, false otherwise.
     */
    private boolean isPositionReportingEnabled() {
        if (locationReportingConfig.getDataReport()) {
            // Power saving mode does not change the result.
            if (powerSavingModeConfig.getEnable()) {
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Public entry point that checks the reporting setting itself, so direct callers also respect
     * it. A null fix is silently dropped. The timestamp is written into the caller's fix object
     * before broadcasting. The action string and extra key must match what the receiving side
     * listens for.
     */
    public void sendPositionLog(LocationFix fix) {
        if (!isPositionReportingEnabled()) {
            return;
        }
        if (fix != null) {
            fix.setSystemTimestamp(System.currentTimeMillis());
            Intent intent = new Intent("eseal.intent.position.reporting.log");
            intent.putExtra("position.reporting.log", fix);
            sendBroadcast(intent);
        }
    }

    /**
     * Uses the same extra key as sendPositionLog but a separate action, and it does not check
     * isPositionReportingEnabled.
     */
    private void sendEmergencyLog(LocationFix fix) {
        if (fix != null) {
            fix.setSystemTimestamp(System.currentTimeMillis());
            Intent intent = new Intent("eseal.intent.emergency.reporting.log");
            intent.putExtra("position.reporting.log", fix);
            sendBroadcast(intent);
        }
    }

    /**
     * Lets a bound client drive the lifecycle hooks directly. Pause unregisters the receiver, and
     * resume re-registers it, rebuilds the triggers and schedules the alarm again, without going
     * through Android's own start or stop.
     */
    public class PositionReportingBinder extends Binder implements ServiceController {
        @Override
        public void onPause() {
            onServiceStop();
        }

        @Override
        public void onResume() {
            onServiceStart();
        }
    }

    /**
     * Routes PositionStorage's reads and writes to blackBoxDataManager. The guard point can be
     * read but has no matching save method here.
     */
    private class InternalPositionStorageController implements PositionStorageController {
        @Override
        public LocationFix getLatestCellData() {
            return blackBoxDataManager.getLatestCellData();
        }

        @Override
        public LocationFix getLatestValidData() {
            return blackBoxDataManager.getLatestValidData();
        }

        @Override
        public LocationFix getLatestKnownData() {
            return blackBoxDataManager.getLatestKnownData();
        }

        @Override
        public LocationFix getLatestGuardPoint() {
            return blackBoxDataManager.getLatestGuard();
        }

        @Override
        public void saveLatestCellData(LocationFix locationFix) {
            blackBoxDataManager.saveLatestCellData(locationFix);
        }

        @Override
        public void saveLatestKnownData(LocationFix locationFix) {
            blackBoxDataManager.saveLatestKnownData(locationFix);
        }

        @Override
        public void saveLatestValidData(LocationFix locationFix) {
            blackBoxDataManager.saveLatestValidData(locationFix);
        }
    }

    private class InternalEmergencyReportingCallback implements
            TimeBasedCallback,
            DistanceBasedCallback {

        @Override
        public void notifyTimeReportingStart() {
            logger.debug("Srv_Position", "Time based emergency reporting start.");
        }

        @Override
        public void notifyTimeReportingEnd() {
            logger.debug("Srv_Position", "Time based emergency reporting end.");
            UnitStatus unitStatus = UnitStatus.getInstance();
            unitStatus.emergencyModeOff();
        }

        @Override
        public LocationFix queryLocationFix(long start, long end) {
            return blackBoxDataManager.queryLocationFix(start, end);
        }

        @Override
        public void notifyDistanceChanged(float distance) {
            logger.debug("Srv_Position", "Distance based emergency reporting, distance from last fix " + distance + " m.");
        }

        @Override
        public void notifyTimeReportingTriggered(long from, long to, LocationFix fix) {
            UnitStatus unitStatus = UnitStatus.getInstance();
            if (!unitStatus.isEmergencyMode()) {
                return;
            }

            String rangeInfo = ", from "
                    + FormatConstants.DEFAULT_TIME_FORMAT.format(new Date(from))
                    + " to  "
                    + FormatConstants.DEFAULT_TIME_FORMAT.format(new Date(to));

            logger.debug("Srv_Position", "Time based emergency reporting" + rangeInfo);

            if (fix == null) {
                logger.debug("Srv_Position", "Emergency reporting, interval reached, no fix," + rangeInfo);
            } else {
                logger.debug("Srv_Position", "Emergency reporting, interval reached, fix: " + fix + rangeInfo);
                sendEmergencyLog(fix);
            }
        }

        @Override
        public void notifyDistanceReached(int distance, LocationFix fix) {
            UnitStatus unitStatus = UnitStatus.getInstance();
            if (!unitStatus.isEmergencyMode()) {
                return;
            }
            logger.debug("Srv_Position", "Distance based emergency reporting, distance reached " + distance + " m.");
            logger.debug("Srv_Position", "Emergency reporting, distance reached, " + fix);
            sendEmergencyLog(fix);
        }
    }

    /**
     * Every reached-notification follows the same steps: log, check isPositionReportingEnabled,
     * then call sendPositionLog, which checks the setting again. The changed-notifications only
     * log.
     */
    private class InternalPositionReportingCallback implements
            TimeBasedCallback,
            DistanceBasedCallback,
            AngleBasedCallback {

        @Override
        public void notifyTimeReportingStart() {
            logger.debug("Srv_Position", "Time based position reporting start.");
        }

        @Override
        public void notifyTimeReportingEnd() {
            logger.debug("Srv_Position", "Time based position reporting end.");
        }

        @Override
        public LocationFix queryLocationFix(long start, long end) {
            return blackBoxDataManager.queryLocationFix(start, end);
        }

        @Override
        public void notifyAngleChanged(int angle) {
            logger.debug("Srv_Position", "Angle based position reporting, angle changes " + angle);
        }

        @Override
        public void notifyDistanceChanged(float distance) {
            logger.debug("Srv_Position", "Distance based position reporting, distance from last fix " + distance + " m.");
        }

        /**
         * from and to are epoch milliseconds formatted for the log. fix may be null, and
         * sendPositionLog ignores a null fix.
         */
        @Override
        public void notifyTimeReportingTriggered(long from, long to, LocationFix fix) {
            String rangeInfo = ", from "
                    + FormatConstants.DEFAULT_TIME_FORMAT.format(new Date(from))
                    + " to "
                    + FormatConstants.DEFAULT_TIME_FORMAT.format(new Date(to));

            logger.debug("Srv_Position", "Time based position reporting" + rangeInfo);

            if (isPositionReportingEnabled()) {
                logger.debug("Srv_Position", "Position reporting, interval reached, fix: " + fix + rangeInfo);
                sendPositionLog(fix);
            } else {
                logger.debug("Srv_Position", "Position reporting, interval reached, disabled.");
            }
        }

        @Override
        public void notifyDistanceReached(int distance, LocationFix fix) {
            // The distance is logged before the enabled check, so reached events are recorded even
            // while reporting is off.
            logger.debug("Srv_Position", "Distance based position reporting, distance reached " + distance + " m.");
            if (isPositionReportingEnabled()) {
                logger.debug("Srv_Position", "Position reporting, distance reached, " + fix);
                sendPositionLog(fix);
            } else {
                logger.debug("Srv_Position", "Position reporting, distance reached, disabled.");
            }
        }

        @Override
        public void notifyAngleReached(int previousBearing, int angle, LocationFix fix) {
            // Logs the previous bearing and the angle value passed in; the fix itself is only
            // logged when reporting is enabled.
            logger.debug("Srv_Position", "Angle based position reporting, angle reached " + previousBearing + ", " + angle);
            if (isPositionReportingEnabled()) {
                logger.debug("Srv_Position", "Position reporting, angle reached, " + fix);
                sendPositionLog(fix);
            } else {
                logger.debug("Srv_Position", "Position reporting, angle reached, disabled.");
            }
        }
    }

    /**
     * Only logs power-saving events; a fix delivered to notifyLocationFound is not broadcast or
     * stored from here.
     */
    private class InternalPowerSavingModeCallback implements PowerSavingModeCallback {
        @Override
        public void notifyReportingStart() {
            logger.debug(getLoggerTag(), "Power saving mode start.");
        }

        @Override
        public void notifyReportingEnd() {
            logger.debug(getLoggerTag(), "Power saving mode end.");
        }

        @Override
        public void notifyLocationFound(LocationFix locationFix) {
            try {
                logger.debug(getLoggerTag(), "Power saving mode get fix: " + locationFix);
            } catch (Exception e) {
                logger.error(getLoggerTag(), "Power saving mode failed: " + e.getLocalizedMessage(), e);
            }
        }
    }

    private class InternalGpsDataReceiver implements LocationDataListener {
        @Override
        public void noLocationReceived() {
            // Forwards the absence of a fix to PositionStorage without touching the black box.
            PositionStorage.getInstance().notifyNoLocationReceived();
        }

        @Override
        public void gpsLocationReceived(LocationFix gpsFix) {
            logger.trace().start().tag(getLoggerTag()).func("PositionReceived");
            // Cellular fields are added before saving, so the black-box copy and the storage
            // entries carry LAC, cell ID, roaming and RSSI.
            updateConnectivityStatus(gpsFix);
            blackBoxDataManager.saveGpsFix(gpsFix);
            // Every GPS fix becomes the last known location, and only fixes that report isValid()
            // also become the last valid location.
            PositionStorage.getInstance().updateLastKnownLocation(gpsFix);
            if (gpsFix.isValid()) {
                PositionStorage.getInstance().updateLastValidLocation(gpsFix);
            }
        }

        @Override
        public void cellLocationReceived(LocationFix cellLoc) {
            // Cell fixes are enriched and passed to PositionStorage as the last cell location, but
            // they are not written through saveGpsFix.
            updateConnectivityStatus(cellLoc);
            PositionStorage.getInstance().updateLastCellLocation(cellLoc);
        }
    }
}

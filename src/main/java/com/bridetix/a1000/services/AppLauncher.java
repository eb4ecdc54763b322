/*
 * Singleton that brings the app up in two phases. scheduleAppInitialize opens the app database,
 * records the app version and unit identity in DeviceInfo, publishes them as system properties,
 * and loads TLV settings from a bundled resource. scheduleAppStart then starts thing services
 * before the other services, and its guard flags make any later call a no-op. Each initialization
 * step catches and logs its own exceptions, so one failing step does not stop the steps after it.
 * Permission checks use a fixed list and a fixed request code.
 */
package com.bridetix.a1000.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.bridetix.a1000.things.ThingServiceManager;
import com.bridetix.dao.DaoAccessorFactory;
import com.obmevia.bridetix.common.context.DeviceInfo;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.common.utils.CommandUtils;
import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVSettings;

import java.io.InputStream;

public final class AppLauncher {

    /**
     * isPermissionGranted(Context, String) checks every entry in this order and stops at the first
     * one that is not granted.
     */
    public static final String[] REQUEST_A1000_PERMISSIONS = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.INTERNET,
    };
    /**
     * This is the only code for which isPermissionGranted(int) returns true.
     */
    public static final int REQUEST_A1000_PERMISSION_CODE = 11;

    private Logger logger = LoggerManager.getLogger();

    /**
     * Together with started, this lets start run its body once per process: starting blocks a
     * nested call while startup is running, and started blocks every call after it finishes.
     */
    private boolean starting = false;
    private boolean started = false;

    /**
     * Created eagerly, and the private constructor permits no other instance, so every caller
     * shares the same starting and started flags.
     */
    private static final AppLauncher INSTANCE = new AppLauncher();
    public static AppLauncher getInstance() { return INSTANCE; }

    private AppLauncher() {

    }

    /**
     * Returns false at the first permission not granted and logs the action, the not-granted
     * marker and that permission's name; later entries are not checked. If only READ_PHONE_STATE
     * is missing, the loop checks ACCESS_FINE_LOCATION, then stops at READ_PHONE_STATE and never
     * checks INTERNET.
     */
    public boolean isPermissionGranted(Context context, String action) {
        boolean hasPermission = true;
        for (String permission : REQUEST_A1000_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                logger.info("A1000_App", action + LogConstants.LOG_PERMISSION_NOT_GRANTED + permission);
                break;
            }
        }

        return hasPermission;
    }

    /**
     * Only the request code is compared; the grant results are not examined here.
     */
    public boolean isPermissionGranted(int requestCode) {
        return requestCode == REQUEST_A1000_PERMISSION_CODE;
    }

    /**
     * The database is opened first. Device info runs before unit info, which publishes
     * DeviceInfo.APP_VERSION among its properties. This method does not call start.
     */
    public void scheduleAppInitialize(Context context) {
        // Start Database manager on start up.
        DaoAccessorFactory.getInstance().initializeAppDb(context);

        initializeDeviceInfo(context);
        initializeUnitInfo(context);
        initializeTlvSettings();
    }

    /**
     * Both log lines are written every time and start is called at once; no date or SIM condition
     * is checked here.
     */
    public void scheduleAppStart(Context context) {
        logger.debug("A1000_App", LogConstants.LOG_METHOD_APP_INITIALIZE + LogConstants.LOG_SCHEDULE_START_UP);
        logger.debug("A1000_App", LogConstants.LOG_METHOD_APP_INITIALIZE + LogConstants.LOG_SCHEDULE_START_UP_TRIGGER);
        start(context);
    }

    private void start(Context context) {
        if (starting || started) {
            return;
        }

        // Set before any service starts, so a call that re-enters during startup returns early.
        starting = true;
        logger.debug("A1000_App", LogConstants.LOG_METHOD_APP_INITIALIZE + LogConstants.LOG_APP_START);
        ThingServiceManager.getInstance().startThingServices(context);
        ServiceManager.getInstance().startServices(context);
        logger.debug("A1000_App", LogConstants.LOG_METHOD_APP_INITIALIZE + LogConstants.LOG_APP_START_FINISHED);
        // started stays true from here on; starting is cleared because the guard above already
        // checks started.
        started = true;
        starting = false;
    }

    /**
     * Loads the TLV mapping through which BGateClient decodes OTA commands.
     */
    private void initializeTlvSettings() {
        // If the resource is not found, Class.getResourceAsStream returns null and that null is
        // passed on as is. Any exception is logged and initialization continues.
        try (InputStream input = AppLauncher.class.getResourceAsStream(A300TLVConstants.CONFIG_FILE_A300TLV)) {
            A300TLVSettings.loadSettingsFromXML(input);
        } catch (Exception ex) {
            logger.error("A1000_App", "Load TLV settings failed.", ex);
        }
    }

    @SuppressLint("MissingPermission")
    private void initializeDeviceInfo(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            // Flags 0 ask for no extra package data; only versionName is read.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            DeviceInfo.initializeDeviceInfo(info.versionName);
        } catch (Exception ex) {
            logger.error("A1000_App", "Read app version failed.", ex);
        }
    }

    @SuppressLint("MissingPermission")
    private void initializeUnitInfo(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The TelephonyManager and the two literal strings are passed to DeviceInfo as given.
            DeviceInfo.initializeUnitInfo(telephonyManager, "30560D09", "354783005639433");

            // Publish the device info as system properties.
            CommandUtils.setprop("A1000_App", "bridetix.a1000.bid", DeviceInfo.BAT_ID_DISPLAY);
            CommandUtils.setprop("A1000_App", "bridetix.a1000.imei", DeviceInfo.IMEI);
            CommandUtils.setprop("A1000_App", "bridetix.a1000.sn", DeviceInfo.DEVICE_SN);
            CommandUtils.setprop("A1000_App", "bridetix.a1000.os", DeviceInfo.DEVICE_FW_VERSION);
            CommandUtils.setprop("A1000_App", "bridetix.a1000.apk", DeviceInfo.APP_VERSION);
        } catch (Exception ex) {
            // One catch covers both reading and publishing, so a failing setprop skips the
            // properties after it.
            logger.error("A1000_App", "Read app version failed.", ex);
        }
    }


    /**
     * Replaces the unit info with the given batId and imei instead of reading telephony. It then
     * republishes all five properties, including sn, os and apk, which this call does not change.
     */
    public void reloadInitializeDeviceInfo(String batId, String imei) {
        try {
            DeviceInfo.initializeUnitInfo(batId, imei);

            // Publish the device info as system properties.
            CommandUtils.setprop("A1000_App", "bridetix.a1000.bid", DeviceInfo.BAT_ID_DISPLAY);
            CommandUtils.setprop("A1000_App", "bridetix.a1000.imei", DeviceInfo.IMEI);
            CommandUtils.setprop("A1000_App", "bridetix.a1000.sn", DeviceInfo.DEVICE_SN);
            CommandUtils.setprop("A1000_App", "bridetix.a1000.os", DeviceInfo.DEVICE_FW_VERSION);
            CommandUtils.setprop("A1000_App", "bridetix.a1000.apk", DeviceInfo.APP_VERSION);
        } catch (Exception ex) {
            logger.error("A1000_App", "Read app version failed.", ex);
        }
    }
}

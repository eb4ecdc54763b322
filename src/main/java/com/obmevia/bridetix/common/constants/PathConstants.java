/*
 * Builds the file-system locations the app reads and writes: fixed system paths, and a tree under
 * an a1000 folder on external storage with configuration, backup, media, temporary and video
 * subfolders. BASE_PATH calls Environment.getExternalStorageDirectory() when the interface is
 * initialized, so it and every path built from it are computed at run time rather than inlined,
 * while the literal paths are compile-time constants.
 */
package com.obmevia.bridetix.common.constants;

import android.os.Environment;

/**
 * File system paths used by the application.
 */
public interface PathConstants {

    /* Application DB path */
    public final static String DATABASE_PATH =
            "/data/data/com.obmevia.bridetix.eseal/databases/";

    /* /data/slog/last_log */
    public final static String SLOG_LOG_FOLDER = "/data/slog/last_log";

    /* /data/slog/ */
    public final static String SLOG_LOG_PARENT = "/data/slog/";

    /* GPIO Status path */
    public final static String GPIO_STATUS = "/sys/kernel/debug/gpio";

    /* a1000 folder */
    public final static String BASE_PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/a1000";

    /* Backup */
    public final static String BACKUP_PATH = BASE_PATH + "/backup";

    /* a1000.properties */
    public final static String OLD_PARAMETER_CFG_PATH =
            Environment.getExternalStorageDirectory()
            .getPath() + "/a1000.properties";

    /**
     * With external storage at /sdcard, this resolves to /sdcard/a1000/configuration.
     */
    public final static String CFG_PATH = BASE_PATH + "/configuration";

    public final static String PARAMETER_CFG_PATH = CFG_PATH + "/a1000.properties";
    public final static String PARAMETER_FP_DB_PATH = CFG_PATH + "/fp.properties";
    /*
     * Geo-Fencing
     */
    public final static String BOUNDARY_CFG_PATH = CFG_PATH + "/boundary.xml";
    /**
     * Each configuration XML here has a same-named path under BACKUP_PATH, for example
     * boundary.xml in both the configuration and backup folders.
     */
    public final static String BOUNDARY_BACKUP_PATH = BACKUP_PATH + "/boundary.xml";

    /*
     * CCED: iButtons
     */
    public final static String DRIVER_IBUTTON_CFG_PATH = CFG_PATH + "/driver_ibuttons.xml";
    public final static String DRIVER_IBUTTON_BACKUP_PATH = BACKUP_PATH + "/driver_ibuttons.xml";

    public final static String PASSENGER_PAID_IBUTTON_CFG_PATH = CFG_PATH + "/passenger_paid_ibuttons.xml";
    public final static String PASSENGER_PAID_IBUTTON_BACKUP_PATH = BACKUP_PATH + "/passenger_paid_ibuttons.xml";

    public final static String PASSENGER_UNPAID_IBUTTON_CFG_PATH = CFG_PATH + "/passenger_unpaid_ibuttons.xml";
    public final static String PASSENGER_UNPAID_IBUTTON_BACKUP_PATH = BACKUP_PATH + "/passenger_unpaid_ibuttons.xml";


    /* Media */
    public final static String MEDIA_PATH = BASE_PATH + "/media";
    /**
     * Media file paths join MEDIA_PATH with a leading slash, giving
     * a1000/media/alarm_over_speed.mpeg under external storage.
     */
    public final static String MEDIA_OVER_SPEED_PATH = MEDIA_PATH +
            "/alarm_over_speed.mpeg";
    public final static String MEDIA_REMINDER = MEDIA_PATH + "/dubai.m4a";

    /* Backup path */
    public final static String BACKUP_SLOG_PATH = BACKUP_PATH + "/slog";
    /**
     * The slog and debug backup folders carry no trailing slash, so a file name appended to them
     * needs its own leading slash.
     */
    public final static String BACKUP_DEBUG_PATH = BACKUP_PATH + "/debug";

    /* temp path */
    public final static String TEMP_PATH = BASE_PATH +"/tmp";
    
    /* Video path*/
    public final static String VIDEO_PATH = BASE_PATH +"/video/";
  
}

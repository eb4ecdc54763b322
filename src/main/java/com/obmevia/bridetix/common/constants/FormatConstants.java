/*
 * Supplies single shared DecimalFormat and SimpleDateFormat objects for numbers and timestamps;
 * each is created once when the interface is initialized, and the date formats take the default
 * time zone and locale in effect at that moment.
 */
package com.obmevia.bridetix.common.constants;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public interface FormatConstants {

    /*
     * the default format constants.
     */
    public DecimalFormat AXIS_DF = new DecimalFormat("0.00");
    public DecimalFormat SPEED_DF = new DecimalFormat("0.00");
    public DecimalFormat HDOP_DF = new DecimalFormat("0.00");
    public DecimalFormat ANGLE_DF = new DecimalFormat("0.00");
    /**
     * Seven fixed decimals, so 1.5 prints as 1.5000000.
     */
    public DecimalFormat COORDINATE_DF = new DecimalFormat("0.0000000");

    public DateFormat DEFAULT_DATETIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public DateFormat DEFAULT_TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    public DateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
    public DateFormat DEFAULT_YEAR_FORMAT = new SimpleDateFormat("yyyy");
    public DateFormat DEFAULT_MONTH_FORMAT = new SimpleDateFormat("MM");
    public DateFormat DEFAULT_DAY_FORMAT = new SimpleDateFormat("dd");
    public DateFormat SLOG_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public DateFormat NMEA_DATETIME_FORMAT =
            new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Uses the same pattern as DEFAULT_DATETIME_FORMAT but is a separate object.
     */
    public DateFormat NMEA_DATETIME_OUTPUT_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public DateFormat BOOTSTRAP_FORMAT =
            new SimpleDateFormat("yyyyMMdd_HHmm");
    public DateFormat BLACK_BOX_FORMAT =
            new SimpleDateFormat("yyyyMMdd_HHmmss");
    public DateFormat LOG_DATETIME_FORMAT = new SimpleDateFormat("MMdd_HHmmss");

    /**
     * Produces 17 digits with no separators: eight for the date, six for the time and three for
     * milliseconds.
     */
    public DateFormat TRACING_ID_FORMAT =
            new SimpleDateFormat("yyyyMMddHHmmssSSS");
    
    public DateFormat LOG_QUERY_FORMAT =
            new SimpleDateFormat("yyyyMMddHHmm");
}

/*
 * Collects shared separators, status words, unit labels, time spans and a default date; the String
 * literals are compile-time constants inlined into callers, while the boxed Integer, Long and
 * Float values are read at run time.
 */
package com.obmevia.bridetix.common.constants;

public interface CommonConstants {

    public final static String COMMA_SEPARATOR = ",";
    public final static String SLASH = "/";
    public final static String ASTERISK = "*";
    public final static String SEMICOLON = "; ";
    public final static String EQUAL = "=";
    /**
     * Holds a space followed by a newline, not an empty string.
     */
    public final static String EMPTY_RETURN = " \n";
    public final static String CARRIGE_RETURN = "\r"; //    0x0D
    
    public static final String OK = "OK";
    /*
     * common string
     */
    public static final String ON = "ON";
    public static final String OFF = "OFF";
    
    /**
     * Separator and bracket strings
     */
    public static final String EMPTY = "";
    public static final String BRACKET_LEFT = "[";
    public static final String BRACKET_RIGHT = "]";
    public static final String COLON = ": ";
    public static final String COMMA = ", ";
    public static final String GREATER_THAN = " > ";
    public static final String LESS_THAN = " < ";
    public static final String UNDERLINE = "_";

    /** Useful digital constants. Time units are in milliseconds.
     */
    public final static Integer HUNDRED = 100;
    public final static Integer THOUSAND = 1000;
    public static final Integer SECOND = 1000;  // one second
    /**
     * Each step multiplies the one before: MINUTE is 1000 * 60 = 60,000 ms, HOUR 3,600,000 and DAY
     * 86,400,000, which still fits in an int.
     */
    public static final Integer MINUTE = SECOND * 60;
    public static final Integer HOUR = MINUTE * 60;
    public static final Integer DAY = HOUR * 24;
    /**
     * The 7L makes the multiplication long arithmetic, giving 604,800,000 ms.
     */
    public static final Long    WEEK = 7L * DAY;

    /**
     * Divide km/h by this for m/s, or multiply m/s by it: 36 km/h gives 10 m/s.
     */
    public final static Float KPH_MPS_FACTOR = 3.6F; // kph <-> mps
    /**
     * Multiply km/h by this for knots: 100 km/h gives about 54 knots.
     */
    public final static Float KNOTS_FACTOR = 0.5399568F; // kph <-> knots

    /**
     * Unit string
     */
    public static final String UNIT_DEGREE = "°";
    public static final String UNIT_CURRENT = "mA";
    public static final String UNIT_VOLTAGE = "mv";
    public static final String UNIT_PERCENT = "%";
    public static final String UNIT_MINUTES = "'";
    public static final String UNIT_KM_PER_HOUR = " km/h";
    public static final String UNIT_METER_PER_SECOND = " m/s";
    
    /**
     * The same day in two layouts, matching the yyyyMMdd and yyyy-MM-dd patterns in
     * FormatConstants.
     */
    public static final String DEFAULT_DATE = "20170710";
    public static final String DEFAULT_DATE_SLOG = "2017-07-10";
}

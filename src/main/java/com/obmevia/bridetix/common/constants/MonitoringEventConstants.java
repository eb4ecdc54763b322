/*
 * Defines one-letter severity levels and the message strings recorded for GPS, external-power,
 * position-reporting and emergency-reporting monitoring events.
 */
package com.obmevia.bridetix.common.constants;

/**
 * Constants of Monitoring Events
 */
public interface MonitoringEventConstants {

    /* Levels */
    public static final String ERROR = "E";
    public static final String WARNING = "W";
    public static final String INFO = "I";

    /* GPS */
    public static final String GPS_STATUS_AVAILABLE = "GPS_STATUS_AVAILABLE";
    public static final String GPS_STATUS_OUT_OF_SERVICE =
            "GPS_STATUS_OUT_OF_SERVICE";
    /**
     * The value omits the STATUS_ segment that the constant name has, so a text search in logs
     * must use the value, not the name.
     */
    public static final String GPS_STATUS_TEMPORARILY_UNAVAILABLE =
            "GPS_TEMPORARILY_UNAVAILABLE";
    public static final String GPS_PROVIDER_ENABLE = "GPS_PROVIDER_ENABLE";
    public static final String GPS_PROVIDER_DISABLE = "GPS_PROVIDER_DISABLE";

    /* Extent Power */
    public static final String ADC_CONNECTOR_UNAVAILABLE =
            "ADC Connector is Unavailable";
    /**
     * The ADC texts are readable sentences with spaces and a period, unlike the upper-case GPS
     * identifiers above.
     */
    public static final String ADC_CONNECTOR_DISABLE =
            "ADC Connector is disabled.";

    /* Position Reporting */
    public static final String LOCATION_NO_DATA =
            "Position reporting no available data";

    /* Emergency Reporting */
    public static final String EMERGENCY_NO_DATA =
            "Emergency reporting no available data";

}

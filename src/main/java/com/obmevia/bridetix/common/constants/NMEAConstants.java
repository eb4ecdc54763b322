package com.obmevia.bridetix.common.constants;

/**
 * NMEA sentence identifiers.
 */
public interface NMEAConstants {

    /**
     * Plain text with a space inside, not a $-prefixed sentence ID.
     */
    public static final String KEY_AGPS_LOCATION_RECEIVED = "LOCATION RECEIVED";

    /*
     * Recommended Minimum Coordinates $GNRMC
     */
    public final static String RMC_RECOMMENDED_MINIMUM = "$GNRMC";

    /* D2 D3 constants */
    public final static byte D2D3_NO_FIX = 1;
    /**
     * Fix levels run 1 to 3: no fix, 2D, 3D.
     */
    public final static byte D2D3_D2_FIX = 2;
    public final static byte D2D3_D3_FIX = 3;

    /* $GPZDA - Date and Time */
    public final static String ZDA_DATE_TIME = "$GPZDA";

    /* $GPGSV - 其他sats信息 */
    public final static String GSV_SATELLITES_IN_VIEW = "$GPGSV";

    /* $GNVTG Course and speed information relative to the ground */
    public final static String VTG = "$GNVTG";

    /* GGA Time, position and fix type data */
    public final static String GPGGA_FIX_DATA = "$GPGGA";

    /**
     * GN is the combined-GNSS talker and GP is GPS-only.
     */
    public final static String GGA_FIX_DATA = "$GNGGA";

    /* $PCGDS定制指令 */
    public final static String PCGDS_SUPL = "$PCGDS";

    /* $GPGSA计算得到的精度 */
    public final static String GSA_SATELLITE_DATA = "$GPGSA";
}

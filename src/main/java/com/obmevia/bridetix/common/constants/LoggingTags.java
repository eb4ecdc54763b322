package com.obmevia.bridetix.common.constants;

/**
 * Logging tags.
 *
 *     A1000: application specific.
 *     Thing: sensors or external devices.
 *     Srv:   services.
 */
public interface LoggingTags {

    /* TAG A1000 */
    public final static String TAG_APP = "A1000_App";
    /**
     * Tags match as exact, case-sensitive text. Keep each one at 23 characters or fewer, because
     * older Android releases reject longer tags in Log.isLoggable.
     */
    public static final String TAG_DAO = "A1000_DB";
    public static final String TAG_APP_ACTIVITY = "A1000_Activity";
    public static final String TAG_SERVICE_MANAGER = "A1000_Service";
    public static final String TAG_CONFIG = "A1000_Cfg";
    public final static String TAG_TRACE = "A1000_Trace";
    public final static String TAG_ALARM = "A1000_Alarm";

    /* TAG Thing */
    public final static String TAG_THING_PHONE_CELLULAR =
            "Thing_Phone_Cellular";
    public final static String TAG_THING_PHONE_SYSTEM =
            "Thing_Phone_System";
    public final static String TAG_THING_PHONE_SENSOR =
            "Thing_Phone_Sensor";
    public final static String TAG_THING_PHONE_LOG = "Thing_PhoneLog";
    public final static String TAG_THING_SERIAL_PORT = "Thing_SerialPort";
    public final static String TAG_THING_GPS = "Thing_GPS";
    public final static String TAG_THING_ACCELEROMETER = "Thing_Accelerometer";
    public final static String TAG_THING_GYROSCOPE = "Thing_Gyroscope";
    public final static String TAG_THING_NFC = "Thing_NFC";
    public final static String TAG_THING_LIGHT = "Thing_Light";
    public final static String TAG_THING_PROXIMITY = "Thing_Proximity";
    public final static String TAG_THING_ROTATION = "Thing_Rotation";
    public final static String TAG_THING_W1 = "Thing_W1";
    public final static String TAG_THING_GPIO = "Thing_GPIO";
    /**
     * The value reads Thing_ADC, not the field name, so filter logs by that text.
     */
    public final static String TAG_THING_EXT_POWER = "Thing_ADC";
    public final static String TAG_THING_BATTERY = "Thing_Battery";
    public final static String TAG_THING_CAMERA = "Thing_Camera";
    /**
     * This Srv_ tag sits in the Thing group. TAG_SERVICE_OTA on the next line has its own value,
     * so log lines from the two can be told apart by tag.
     */
    public final static String TAG_SERVICE_BGATE = "Srv_BGate";
    public final static String TAG_SERVICE_OTA = "Srv_OTA";
   

    /* TAG SERVICE */
    public final static String TAG_SERVICE_POSITION = "Srv_Position";
    public final static String TAG_SERVICE_SEAL = "Srv_Seal";
    public final static String TAG_SERVICE_MEDIA = "Srv_Media";
    public final static String TAG_SERVICE_JOURNEY = "Srv_Journey";
    public final static String TAG_SERVICE_INTERRUPT = "Srv_Interrupt";
    public final static String TAG_SERVICE_FATIGUE_SENSOR =
            "Srv_FatigueSensor";
    public final static String TAG_SERVICE_FUEL = "Srv_Fuel";
    public final static String TAG_SERVICE_FLOWMETER = "Srv_Flow_Meter";
    public final static String TAG_SERVICE_IGNITION = "Srv_Ignition";
    public final static String TAG_SERVICE_TEMPERATURE = "Srv_Temperature";
    public final static String TAG_SERVICE_MOVEMENT = "Srv_Movement";
    public final static String TAG_SERVICE_GEO_FENCING = "Srv_GeoFencing";
    /**
     * The tags after this one break the Srv_ pattern. Two use an upper-case SRV_ prefix and
     * TAG_SRV_OBD uses Thing_, so a case-sensitive prefix filter on Srv_ misses all three.
     */
    public final static String TAG_SERVICE_UART = "Srv_UART";

    /* TAG SERVICE BLUETOOTH CONFIGURATION*/
    public final static String TAG_SERVICE_BLUETOOTH_CONFIG =
                 "SRV_BlueTooth_Config";

    
    /* TAG FOR SERVICES OF FINGERPRINT READER */
    public final static String TAG_SRV_FP_READER = "Srv_FP_READER";
    
    /* TAG FOR ROTARY SERVICE */
    public final static String TAG_SRV_ROTATRY = "SRV_ROTATRY";
    
    /* TAG FOR SERVICES OF OBD */
    public final static String TAG_SRV_OBD = "Thing_OBD";
}

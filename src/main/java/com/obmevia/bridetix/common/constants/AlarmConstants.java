/*
 * Holds the pending-intent request code and the string names for the app's alarms; interface
 * fields are implicitly public static final, so each literal is a compile-time constant copied
 * into every class that reads it.
 */
package com.obmevia.bridetix.common.constants;

public interface AlarmConstants {

    /*
     * The default request code of a pending intent.
     */
    public int DEFAULT_REQUEST_CODE = 87;

    /**
     * Separates its last segment with a colon, while the other alarm names use only dots.
     */
    public String ALARM_POSITION_TAG = "com.bridetix.alarm:position";
    public String ALARM_NETWORK_MONITORING = "com.bridetix.alarm.network.monitoring";
    public String ALARM_NETWORK_OPERATOR_POLLING =
            "com.bridetix.alarm.cellular.operator.polling";
    public String ALARM_NETWORK_CELL_POLLING =
            "com.bridetix.alarm.cellular.cell.polling";
    public String ALARM_NETWORK_SIGNAL_POLLING =
            "com.bridetix.alarm.cellular.signal.polling";

    public String ALARM_POSITION_SAVING_REPORTING=
            "com.bridetix.alarm.position.saving.reporting";

}

/*
 * Shared constants: status-type strings, GPIO low/high levels as ints, network type labels,
 * one-letter series codes, incoming call codes and three short type codes.
 */
package com.obmevia.bridetix.common.constants;

public interface StatusConstants {

    String TYPE_INIT = "INIT";

    String TYPE_IGNORED = "0-IGNORED";

    String TYPE_PENDING = "1-PENDING";

    String TYPE_SENDING = "2-SENDING";

    String TYPE_SENT = "3-SENT";

    String TYPE_RETRY_FAILED = "4-RETRY_FAILED";

    /**
     * Shares the "4-" prefix with TYPE_RETRY_FAILED, so only the full string tells the two apart.
     */
    String TYPE_DELIVER = "4-DELIVER";

    String TYPE_DONE = "DONE";

    int GPIO_LO = 0;

    int GPIO_HI = 1;

    String TYPE_LATEST_GUARD = "LATEST_GUARD";

    String TYPE_LATEST_VALID = "LATEST_VALID";

    String TYPE_LATEST_CELL = "LATEST_CELL";

    String TYPE_LATEST_KNOWN = "LATEST_KNOWN";

    String MOBILE_NETWORK_TYPE_GSM = "GSM";
    /**
     * Equal to NETWORK_TYPE_NONE, so a "NONE" value alone does not show which of the two constants
     * produced it.
     */
    String MOBILE_NETWORK_TYPE_NONE = "NONE";
    String NETWORK_TYPE_WIFI = "WIFI";
    String NETWORK_TYPE_MOBILE = "Mobile";
    String NETWORK_TYPE_NONE = "NONE";

    /**
     * DeviceInfo.initializeDeviceInfo tests these single letters as prefixes of the app version
     * string to pick SERIES.
     */
    String M_SERIES = "M";
    String A_SERIES = "A";
    String E_SERIES = "E";
    String F_SERIES = "F";
    String K_SERIES = "K";

    String INCOMING_CALL_NONE = "0";
    String INCOMING_CALL_AUTO = "0000000000";
    String INCOMING_CALL_DELAY = "0000000001";
    String INCOMING_CALL_PANIC = "1111111111";

    short TYPE_DRIVER = (short)10;
    short TYPE_PASSENGER_PAID = (short)11;
    short TYPE_PASSENGER_NO_PAID = (short)12;

}

/*
 * Assigns single-byte identifiers to the packet types the device sends, such as GPS data, journey,
 * boundary and command-response packets, so that received bytes can be compared against named
 * values. Every value falls between 0x01 and 0x76, and no two constants share a value.
 */
package com.obmevia.bridetix.eseal.consts;

public interface PacketIdConstant {

    /**
     * The values fit the signed byte range, so the cast leaves each one positive and a byte read
     * from a stream compares equal directly. As compile-time constants, they can also serve as
     * case labels in a switch on a byte without duplicate-label errors. A value of 0x80 or above
     * would become negative after the cast, for example (byte) 0x80 == -128.
     */
    byte POWER_STATUS_PACKET =(byte) 0x17;
    byte FULL_GPS_DATA_PACKET =(byte) 0x01;
    byte SIMPLIFIED_GPS_DATA_PACKET =(byte) 0x02;
    byte SPECIAL_INFO_DATA =(byte) 0x03;
    byte INFO_DATA =(byte) 0x10;

    byte PACKET_ID_JOURNEY_STARTED = (byte) 0x11;
    byte PACKET_ID_JOURNEY_STOPPED = (byte) 0x12;
    byte PACKET_ID_BOUNDARY = (byte) 0x13;
    byte PACKET_ID_ERROR_REPORT = (byte) 0x14;

    //--------------------------------------------------
    //Emergency
    byte PACKET_ID_RESET = (byte) 0x46;
    byte PACKET_ID_OVER_SPEED = (byte) 0x47;
    byte PACKET_ID_CCED = (byte) 0x1A;
    byte PACKET_ID_CC_BOUNDARY = (byte) 0x19;

    byte PACKET_ID_JIE_TAXI_METER_TRIP = (byte) 0x6C;
    byte PACKET_ID_JIE_TAXI_METER_TRACKING = (byte) 0x6D;
    byte PACKET_ID_JIE_TAXI_METER_STOP_TRIP = (byte) 0x6E;

    //Identity
    byte PACKET_ID_ALL_IDENTITY_DATA = (byte) 0x31;

    //Technical
    //Configuration parameters
    byte PACKET_ID_ALL_MCC_PARAM = (byte) 0x37;


    //Command response
    byte PACKET_ID_AT_CMD_RESPONSE = (byte) 0x39;
    byte PACKET_ID_IBUTTON_SCANNED = (byte) 0x38;
    byte PACKET_ID_PARAM_CMD_RESPONSE = (byte) 0x40;
    byte PACKET_ID_BAT_PARAM_CMD_RESPONSE = (byte) 0x42;//TOLIET_PARAM_CMD_RESPONSE
    byte PACKET_ID_BOUNDARY_CMD_RESPONSE = (byte) 0x43;
    byte PACKET_ID_POLYGON_BOUNDARY_CMD_RESPONSE = (byte) 0x54;
    byte PACKET_ID_BOUNDARY_LIMIT_CMD_RESPONSE = (byte) 0x58;
    //ECU
    byte PACKET_ID_OBD2_INFO = (byte) 0x53;
    //MISC
    byte PACKET_ID_CRASH_DETECTION = (byte) 0x63;
    byte PACKET_ID_PDO_OVER_SPEED = (byte) 0x62;
    byte PACKET_ID_ADCO_OVER_SPEED = (byte) 0x66;
    byte PACKET_ID_BLACK_BOX_PDO = (byte) 0x61;
    byte PACKET_ID_CHECK_POINT = (byte) 0x65;
    byte PACKET_ID_CHECK_POINT_RESPONSE = (byte) 0x64;

    //DataLogging Tolerance
    byte PACKET_ID_DLT_LICENSE = (byte) 0x67;
    byte PACKET_ID_DLT_START_JOURNEY = (byte) 0x68;
    byte PACKET_ID_DLT_STOP_JOURNEY = (byte) 0x69;

    byte PACKET_ID_OBD2_VEHICLE_INFO = (byte) 0x6B;  //OBD2 vehicle Primary information
    byte OBD2_TROUBLE_CODE = (byte) 0x6A;

    //System debug
    byte PACKET_ID_ABNOMAL_RESET = (byte) 0x6F;
    byte PACKET_ID_CLEAR_LOG_INFO = (byte) 0x5D;
    byte PACKET_ID_QUERY_LOG_INFO = (byte) 0x5C;
    byte PACKET_ID_QUERY_DEBUG_LOG = (byte) 0x5E;

    //TPMS
    byte PACKET_ID_TPMS_FULL = (byte) 0x5F;
    byte PACKET_ID_TPMS_SINGLE = (byte) 0x60;

    //eSeal
    byte PACKET_ID_ESEAL_STATUS = (byte) 0x72;

    byte PACKET_ID_ROUTE_POLYGON_BOUNDARY_REMOVE_RESP = (byte) 0x70;
    byte PACKET_ID_ROUTE_POLYGON_BOUNDARY_QUERY_RESP = (byte) 0x71;
    byte PACKET_ID_ROUTE_ID_QUERY_RESPONSE = (byte) 0x75;
    byte PACKET_ID_ROUTE_POLYGON_ID_QUERY_RESP = (byte) 0x74;

    //Taxi Trip
    byte PACKET_ID_TAXI_TRIP2 = (byte) 0x57;

    //Mobile DVR Video File Info
    byte PACKET_ID_MOBILE_DVR_FILE_INFO = (byte) 0x73;

    //Work mode switch
    byte PACKET_ID_WORK_MODE_SWITCH = (byte) 0x76;
}

/*
 * Shared sizes, limits and category bytes for the version 2 packet format, identity fields,
 * boundary queries and parameter data.
 */
package com.obmevia.bridetix.eseal.consts;

public class Constants {
    
    /**
     * These three category values equal AUTH_REQUEST, AUTH_RESPONSE and OTADATA in BatConst, so
     * changing one set does not change the other.
     */
    public static final byte CATEGORY_AUTH_REQUEST    = 0x01;
    /**
     * The cast is needed because 0x81 does not fit in a signed byte, and it is stored as -127.
     */
    public static final byte CATEGORY_AUTH_RESPONSE   = (byte)0x81;
    public static final byte CATEGORY_OTAEVENT        = (byte)0x82;
    
    public static final byte ERROR_DETECT_CMD_ID = 0x05;
    public static final byte ERROR_DETECT_ERROR_CODE = 0x07;
    
    public static final int OBD2_TROUBLE_CODE_MAX_NUM  = 10;  
    public static final int MAX_BOUNDARY_NUM = 6;   

    /**
     * Byte widths of the version 2 packet header fields.
     */
    public static final int SIZE_OF_V2PACKETCATEGORY = 1;
    public static final int SIZE_OF_V2DATA_HEADER = 2;
    public static final int SIZE_OF_V2EVENTID = 2;
    public static final int SIZE_OF_V2PACKETLEN = 2;

    public static final int SIZE_OF_PROTOCOL_VERSION = 1;
    public static final int SIZE_OF_UNITID = 4;
    /**
     * The 20-byte width matches the output length of a SHA-1 digest, and the same value appears as
     * SHALHASH_LEN in BatConst.
     */
    public static final int SIZE_OF_SHA1HASH = 20;
    /**
     * The 15-byte width is also UNIT_IMEI_LEN in BatConst.
     */
    public static final int SIZE_OF_IMEI = 15;
    public static final int SIZE_OF_CHALLENGE = 8;
    public static final int SIZE_OF_UTCTIME = 6;
    
    public static final int NIGHBOUR_CELL_NUM = 6;
    
    public static final int PROTOCOL_V2 = 0x01;
    
    /**
     * Per-request item limits for route and polygon boundary queries, removal responses and
     * polygon boundary points.
     */
    public static final int ROUTE_BOUNDARY_QUERY_POLYGON_ID_LIMIT = 10;
    public static final int ROUTE_BOUNDARY_QUERY_ROUTE_ID_LIMIT = 20;
    public static final int ROUTE_BOUNDARY_REMOVE_RESP_LIMIT = 10;
    public static final int SET_ROUTE_POLYGON_BOUNDARY_POINT_LIMIT = 50;
    public static final int MAX_PARA_DATA_NUM = 8;
    
    //our TLV packet identity data length
    public static final int PACKET_LEN_ALL_IDENTITY_DATA=5;
    
    /**
     * These are fixed sizes declared here as plain int values.
     */
    public static final int PDO_BLBX_BUFFER_SIZE=10;
    public static final int TOTAL_MCC_NUM = 5;
    
    
    
}

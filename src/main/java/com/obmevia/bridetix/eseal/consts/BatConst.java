/*
 * Fixed protocol values: the version, field lengths, packet category and command bytes, protocol
 * identifiers, authentication results and event-id bounds.
 */
package com.obmevia.bridetix.eseal.consts;

public class BatConst {
    
    public static final int VERSION = 0x01;
    
    public static final int CHALLENGESIZE = 8;
    /**
     * TIMESIZE and CHALLENGESIZE have the same values as SIZE_OF_UTCTIME and SIZE_OF_CHALLENGE in
     * Constants, but they are separate constants.
     */
    public static final int TIMESIZE = 6;
    
    public static final int VERSION_LEN = 1;
    public static final int UNIT_IMEI_LEN = 15;
    public static final int SHALHASH_LEN = 20;
    public static final int HEADER_LEN = 2;
    public static final int CATEGORY_LEN = 1;
    public static final int IDENTITY_LEN = 4;
    
    public static final int BASEYEAR = 2000;
    
    /**
     * Values above 0x7F need a byte cast and become negative: 0x82 is stored as -126. Compare them
     * with byte values, not with ints from 128 to 255.
     */
    public static final byte OTADATA = (byte)0x82;
    
    public static final byte AUTH_REQUEST    = 0x01;
    public static final byte AUTH_RESPONSE   = (byte)0x81;
    public static final byte AUTH_RESULT     = 0x02;
    
    public static final byte PROTOCOL_A300 = (byte)0x2B;	// 0x2B:43
    public static final byte PROTOCOL_A500_TAXI = (byte)0x2D;	// 0x2D:45
    public static final byte PROTOCOL_A500_MAX = (byte)0x40;
    
    public static final byte OTACOMMANDRESPONSE = (byte)0x83;
    public static final byte OTACOMMAND_BAT = 0x03;
    public static final byte HEARTBEAT  = (byte)0x84;
    public static final byte HEARTBEAT_RESPONSE  = 0x04;
    
    public static final int EVENT_BLACK_BOX_START = 60000;
    /**
     * Both event bounds share the value 60000 with g_BlackBoxMax.
     */
    public static final int EVENT_MAX_REFERENCE_ID = 60000;
    
    public static final byte OTACOMMAND_BDT = 0x05;
    
    public static final byte AUTH_OK = 0;
    public static final byte AUTH_FAIL = 0x01;
    public static final byte AUTH_BLACKLIST = 0x02;
    
    /**
     * BlackBox Data Command ID range
     */
    public static final int g_BlackBoxMin = 0;
    /**
     * The lower bound is 0 and the upper bound is 60000.
     */
    public static final int g_BlackBoxMax = 60000;
}

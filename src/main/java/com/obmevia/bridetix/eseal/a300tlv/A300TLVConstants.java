/*
 * Fixed byte values for the A300 TLV message framing: a start byte, an end byte and the type codes
 * that tag each TLV message, plus resource paths for the XML configuration files. Java bytes are
 * signed, so every type code at or above 0x80 is written as a negative literal, and some trailing
 * comments give the unsigned decimal value. Two codes share their value with another code, so
 * anything keyed on the type byte alone cannot tell those pairs apart.
 */
package com.obmevia.bridetix.eseal.a300tlv;

public class A300TLVConstants {

    /**
     * Frame start marker value; A300_ENDBYTE near the end of the class is the zero counterpart.
     */
    public static final byte    A300_STARTBYTE                     = 0x2B;
    /*
     * TLV message types
     */
    public static final byte    TYPE_A300TLVAllBoundary            = 0x33;
    public static final byte    TYPE_A300TLVAllCCBoundary          = 0x36;
    public static final byte    TYPE_A300TLVAllExtended            = 0x3A;
    public static final byte    TYPE_A300TLVAllExtended1           = 0x3B;
    public static final byte    TYPE_A300TLVAllExtended2           = 0x3C;
    public static final byte    TYPE_A300TLVAllIButtonParam        = 0x35;
    public static final byte    TYPE_A300TLVAllIdentity            = 0x31;
    public static final byte    TYPE_A300TLVAllMCCParam            = 0x37;
    public static final byte    TYPE_A300TLVAllPhoneNO             = 0x32;
    public static final byte    TYPE_A300TLVAllTechnical           = 0x34;
    public static final byte    TYPE_A300TLVATCmd                  = 0x23;
    public static final byte    TYPE_A300TLVATCmdResponse          = 0x39;
    public static final byte    TYPE_A300TLVBATParam               = 0x42;
    public static final byte    TYPE_A300TLVBlackList              = 0x61;
    public static final byte    TYPE_A300TLVBookingID              = 0x3D;
    /**
     * The trailing comments give the decimal value of the hex literal, e.g. 0x66 is 102; for
     * negative literals they give the unsigned value, such as -0x4A read as 0xB6, which is 182.
     */
    public static final byte    TYPE_A300TLVBookingList1           = 0x66;                                 // 102
    public static final byte    TYPE_A300TLVBookingList2           = 0x67;                                 // 103
    public static final byte    TYPE_A300TLVBookingList3           = 0x68;                                 // 104
    public static final byte    TYPE_A300TLVBoundary               = 0x43;
    public static final byte    TYPE_A300TLVCCED                   = 0x1A;
    public static final byte    TYPE_A300TLVCLVReport              = 0x15;
    public static final byte    TYPE_A300TLVChkPwd                 = 0x09;
    public static final byte    TYPE_A300TLVDebugReport            = 0x18;
    public static final byte    TYPE_A300TLVDetailGPS              = 0x01;
    public static final byte    TYPE_A300TLVDeviceReset            = 0x46;
    /**
     * Negative because 0xF9 does not fit a signed byte; -0x07 has the same bit pattern 0xF9,
     * unsigned 249, and likewise -0x08 is 248, -0x09 is 247 and -0x0A is 246.
     */
    public static final byte    TYPE_A300TLVDisableBle             = -0x07;
    public static final byte    TYPE_A300TLVDisableWifiHotSpot     = -0x09;
    public static final byte    TYPE_A300TLVElockStorage           = 0x44;
    public static final byte    TYPE_A300TLVElockUniversal         = 0x45;
    public static final byte    TYPE_A300TLVEnableBle              = -0x08;
    public static final byte    TYPE_A300TLVEnableWifiHotSpot      = -0x0A;
    public static final byte    TYPE_A300TLVErrorReport            = 0x14;
    public static final byte    TYPE_A300TLVIButtonStorage         = 0x41;
    public static final byte    TYPE_A300TLVInfo                   = 0x10;
    public static final byte    TYPE_A300TLVOdometer               = 0x16;
    public static final byte    TYPE_A300TLVOperationParam         = 0x30;
    public static final byte    TYPE_A300TLVPolygonBoundary        = 0x54;
    public static final byte    TYPE_A300TLVPowerStatus            = 0x17;
    public static final byte    TYPE_A300TLVScannedIButtonNO       = 0x38;
    public static final byte    TYPE_A300TLVSetAllExtParam         = -0x4A;                                // 182
    public static final byte    TYPE_A300TLVSetAllIdentity         = -0x7F;                                // 129
    public static final byte    TYPE_A300TLVSetAllMCCParam         = 0x70;
    /**
     * Same value, 0x41, as TYPE_A300TLVIButtonStorage, so a map or switch keyed only on the type
     * byte sees both as one entry.
     */
    public static final byte    TYPE_A300TLVSetAllOpParam          = 0x41;                                 // 65
    public static final byte    TYPE_A300TLVSetAllTechParam        = -0x2F;                                // 209
    /**
     * Same value, 0x35, as TYPE_A300TLVAllIButtonParam; the two cannot be told apart by type byte
     * alone.
     */
    public static final byte    TYPE_A300TLVSetPolygonBoundary     = 0x35;
    public static final byte    TYPE_A300TLVSetPwd                 = -0x7E;                                // 130
    public static final byte    TYPE_A300TLVSimpleGPS              = 0x02;
    public static final byte    TYPE_A300TLVSpecialInfo            = 0x03;
    public static final byte    TYPE_A300TLVStartJourney           = 0x11;
    public static final byte    TYPE_A300TLVStopJourney            = 0x12;
    public static final byte    TYPE_A300TLVTaxiOnJob              = 0x52;
    public static final byte    TYPE_A300TLVTemperatureRpt         = 0x1B;                                 // 27
    public static final byte    TYPE_A300TLVTriggerBoundary        = 0x13;
    public static final byte    TYPE_A300TLVTriggerCCBoundary      = 0x19;                                 // 25
    public static final byte    TYPE_A300TLVTSSInputBoardStatus    = 0x55;
    public static final byte    TYPE_A300TLVTSSMainBoardStatus     = 0x56;
    public static final byte    TYPE_A300TLVUserParam              = 0x40;
    public static final byte    TYPE_A300TLVWareHouse              = 0x49;                                 // 73
    public static final byte    TYPE_A300TLVWhiteList              = 0x62;

    public static final byte    A300_ENDBYTE                       = 0x00;

    /**
     * Resource paths with a leading slash; A300TLVSettings.loadSettingsFromXML takes an already
     * opened InputStream, so whoever loads the configuration must open one of these itself.
     */
    public static final String  CONFIG_FILE_A300EVENT              = "/META-INF/event.xml";
    public static final String  CONFIG_FILE_A300TLV                = "/META-INF/tlv.xml";
    public static final String  CONFIG_FILE_A300CMD                = "/META-INF/cmd.xml";
}

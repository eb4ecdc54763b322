/*
 * Holds a 10-character password and two unsigned 16-bit numbers as a 14-byte TLV value. unpack
 * reads the first 10 bytes as ASCII text, then two 2-byte values at offsets 10 and 12. pack writes
 * the same three fields in the same order before calling the base pack. The 14-byte length is
 * enforced in validate rather than in unpack, and the constructor sets the type code and length
 * directly on the inherited fields.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/***************************************************
 * The definition of TLV of Mobile Unit and Driver Identification Parameters.
 *
 */
public class A300TLVAllIdentity extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    /**
     * 14 bytes: 10 for the password, 2 for DriverID and 2 for FirmwareVersion.
     */
    public static final byte LENGTH = 14;
    /**
     * MobileUnitPwd is a 10 characters string.
     */
    private String MobileUnitPwd;
    /**
     * DriverID, packed as 2 bytes.
     */
    private int DriverID;
    /**
     * FirmwareVersion, packed as 2 bytes.
     */
    private int FirmwareVersion;

    /**
     * Only the character count is checked; a null password throws NullPointerException from
     * length() instead.
     */
    private void formatCheck(String pwd) {
        if(pwd.length() != 10) {
            throw new IllegalArgumentException("The password defined must be 10 chars!");
        }
    }

    public int getDriverID() {
        return DriverID;
    }

    public void setDriverID(int driverID) {
        DriverID = driverID;
    }

    public int getFirmwareVersion() {
        return FirmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        FirmwareVersion = firmwareVersion;
    }

    public String getMobileUnitPwd() {
        return MobileUnitPwd;
    }

    public void setMobileUnitPwd(String pwd) {
        this.formatCheck(pwd);
        this.MobileUnitPwd = pwd;
    }

    public A300TLVAllIdentity() {
        // Type code and length are written straight into the inherited fields rather than passed
        // through a base constructor.
        this.msgType = -127;
        this.msgLength = LENGTH;
    }
	
	@Override
	public void unpack(byte[] data) throws TLVException {
	    // No length check happens here; a msgValue shorter than 14 bytes fails on an array index
	    // and is rethrown as TLVException, and the 14-byte rule itself is only enforced by
	    // validate.
	    try {
            super.unpack(data);
            int pos = 0;
            byte[] bt = new byte[10];
            for (int i = 0; i < bt.length; i++) {
                bt[i] = msgValue[pos];
                pos++;
            }

            // The field is assigned directly, so the 10-character check of setMobileUnitPwd does
            // not apply here; the first 10 bytes always become the password.
            this.MobileUnitPwd = ConvertCodecExt.bytesToAsciiString(bt);
            // Java evaluates arguments left to right, so the first pos++ passes pos and the second
            // passes pos + 1: bytes 10 and 11 here, then 12 and 13 on the next line. The & 0xFFFF
            // keeps each result in 0 to 65535.
            this.DriverID = ConvertCodecExt.bytesToShort(msgValue[pos++],msgValue[pos++]) & 0xFFFF;
            this.FirmwareVersion = ConvertCodecExt.bytesToShort(msgValue[pos++],msgValue[pos++]) & 0xFFFF;
            
        } catch (Exception e) {
            throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
        }
	}

    @Override
    public byte[] pack() throws TLVException {
        try {
            msgValue = new byte[msgLength];

            byte[] bt;
            int srcPos = 0;

            bt = ConvertCodecExt.asciiStringToBytes(this.MobileUnitPwd);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            // Advancing by the password's byte count puts DriverID at offset 10 only when the
            // password converts to exactly 10 bytes, as a 10-character password set through
            // setMobileUnitPwd does when each character takes one byte.
            srcPos += bt.length;

            // The (short) cast keeps the low 16 bits, so values above 65535 are cut down without
            // an error.
            bt = ConvertCodecExt.shortToBytes((short)this.DriverID);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;

            bt = ConvertCodecExt.shortToBytes((short)this.FirmwareVersion);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }


            return super.pack();
        } catch (Exception e) {
            throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
        }
    }

	@Override
	public String toString() {
        return
                new StringBuffer().append("\n" + getClass().getName()).
                    append(super.toString()).
                    append("\n" + "MobileUnitPwd:\t\t" + this.MobileUnitPwd).
                    append("\n" + "DriverID:\t\t\t" + "0x" + Integer.toHexString(this.DriverID)).
                    append("\n" + "FirmwareVersion:\t\t" + "0x" + Integer.toHexString(this.FirmwareVersion)).
                    toString();
    }
	
	@Override
	public void validate() throws TLVException {
		super.validate();
		// Runs after the base checks and rejects any length other than 14.
		if (this.msgLength != LENGTH) {
		    throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + this.msgLength);
		}
	}

}

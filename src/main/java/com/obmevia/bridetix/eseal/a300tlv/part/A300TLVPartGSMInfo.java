/*
 * Packs GSM status into one 16-bit short: signal strength in bits 0 to 7, a roaming flag in bit 8,
 * and a 7-bit reserved value in bits 9 to 15. setData unpacks a short into the three fields and
 * getData packs them back; isValidateOK always passes, so getData never throws here.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.io.Serializable;

/**
 * GSM信息<br>
 * 
 * <tt>
 * unsigned short GSMRssiValue:8;  //block bit0~7, position 1
 * unsigned short Roaming:1;  //block bit8, position 2
 * unsigned short Reserved:7; //block bit9~15, position 3
 * </tt>
 * 
 */
public class A300TLVPartGSMInfo implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Kept as a signed byte: a raw 0xC8 reads back as -56 from the getter and in toString, while
     * getData masks it back to 200.
     */
    private byte GSMRssiValue;
    
    private byte Reserved;
    
    private boolean Roaming;
    
    /**
     * @return the gSMRssiValue
     */
    public byte getGSMRssiValue() {
        return GSMRssiValue;
    }
    
    /**
     * @param rssiValue
     *            the GSMRssiValue to set
     */
    public void setGSMRssiValue(byte rssiValue) {
        GSMRssiValue = rssiValue;
    }
    
    /**
     * @return the reserved
     */
    public byte getReserved() {
        return Reserved;
    }
    
    /**
     * @param reserved
     *            the reserved to set
     */
    public void setReserved(byte reserved) {
        Reserved = reserved;
    }
    
    /**
     * @return the roaming
     */
    public boolean isRoaming() {
        return Roaming;
    }
    
    /**
     * @param roaming
     *            the roaming to set
     */
    public void setRoaming(boolean roaming) {
        Roaming = roaming;
    }
    
    public A300TLVPartGSMInfo() {
        
    }
    
    public A300TLVPartGSMInfo(short ushort) {
        setData(ushort);
    }
    
    public A300TLVPartGSMInfo(boolean roaming, byte rssiValue) {
        this.Roaming = roaming;
        this.GSMRssiValue = rssiValue;
    }
    
    public short getData() throws TLVException {
        if (!isValidateOK()) {
            throw new IllegalFormatTLVException();
        }
        int val;
        // Example: reserved 3, roaming true and rssi 0xC8 give 0x0600, plus 0x0100, plus 0xC8, so
        // 0x07C8; only the low 7 bits of Reserved survive the shift and the 0xFE00 mask.
        val = ((this.Reserved) << 9) & 0xFE00;
        if (isRoaming()) {
            val = (val + 0x00000100);
        }
        val = val + (this.GSMRssiValue & 0x000000FF);
        return ((short) val);
    }
    
    public void setData(short data) {
        // The short is sign-extended to int before the shift, so the 0x7F mask is needed to keep
        // just bits 9 to 15; 0x07C8 yields reserved 3, roaming true and rssi 0xC8.
        this.Reserved = (byte) ((data >>> 9) & 0x0000007F);
        int iT = (data & 0x00000100) >>> 8;
        if (iT == 1) {
            this.Roaming = true;
        }
        else {
            this.Roaming = false;
        }
        this.GSMRssiValue = (byte) (data & 0x000000FF);
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n\tReserved:\t\t");
        sb.append("0x" + Integer.toHexString(Reserved));
        sb.append("\n\tRoaming:\t\t");
        sb.append(String.valueOf(Roaming));
        sb.append("\n\tGSMRssiValue:\t");
        sb.append(String.valueOf(GSMRssiValue));
        return sb.toString();
    }

    /**
     * Always true because getData masks every field into place, so out-of-range values are
     * truncated rather than rejected.
     */
    public boolean isValidateOK() {
        // exceed bit length?
        return true;
    }
}

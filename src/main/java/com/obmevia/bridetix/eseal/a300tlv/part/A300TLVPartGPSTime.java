/*
 * Holds a GPS time as a week number and seconds of week packed into one 32-bit int, with the week
 * in the top 12 bits and the seconds in the low 20. setData splits an int, getData rebuilds it
 * after isValidateOK confirms both values fit their widths, and toString also shows the calendar
 * time computed by ConvertGPSTime from the two fields.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.ConvertGPSTime;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.io.Serializable;
import java.util.Calendar;

/**
 * GPS时间<br>
 * 
 * <tt>
 * unsigned int GPSweek:12;  //block bit20~31
 * unsigned int TOWsec:20;   //block bit0~19
 * </tt>
 * 
 */
public class A300TLVPartGPSTime implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private int GPSweek;
    
    private int TOWsec;
    
    /**
     * @return the gPSweek
     */
    public int getGPSweek() {
        return GPSweek;
    }
    
    /**
     * @param gpSweek
     *            the gPSweek to set
     */
    public void setGPSweek(int gpSweek) {
        GPSweek = gpSweek;
    }
    
    /**
     * @return the tOWsec
     */
    public int getTOWsec() {
        return TOWsec;
    }
    
    /**
     * @param towsec
     *            the tOWsec to set
     */
    public void setTOWsec(int towsec) {
        TOWsec = towsec;
    }
    
    public A300TLVPartGPSTime() {
        
    }
    
    public A300TLVPartGPSTime(int uint) {
        setData(uint);
    }
    
    public A300TLVPartGPSTime(int GPSweek, int TOWsec) {
        this.GPSweek = GPSweek;
        this.TOWsec = TOWsec;
    }
    
    public int getData() throws TLVException {
        if (!isValidateOK()) {
            throw new IllegalFormatTLVException();
        }
        // Week 10 and 16 seconds give (10 << 20) + 16 = 0x00A00010; a week of 2048 or more sets
        // bit 31, making the int negative, which setData still splits back correctly.
        return ((this.GPSweek & 0x00000FFF) << 20)
                + (this.TOWsec & 0x000FFFFF);
    }
    
    public void setData(int data) {
        // The unsigned shift fills with zeros, so even a negative int yields a week from 0 to
        // 4095; 0x00A00010 gives week 10 and 16 seconds.
        this.GPSweek = (data >>> 20);
        this.TOWsec = (data & 0x000FFFFF);
    }
    
    /**
     * Rejects a week above 4095, seconds above 1048575, and any negative value, since each sets
     * bits outside its field.
     */
    public boolean isValidateOK() {
        // exceed bit length?
        return ((this.GPSweek & ~0x00000FFF) == (0x00000000))
                && ((this.TOWsec & ~0x000FFFFF) == (0x00000000));
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n\tGPSweek:\t\t");
        sb.append(String.valueOf(GPSweek));
        sb.append("\n\tTOWsec:\t\t");
        sb.append(String.valueOf(TOWsec));
        Calendar gc = ConvertGPSTime.computeGPSTime(getGPSweek(), getTOWsec());
        sb.append("\n\tRealtime:\t\t"+gc.getTime().toGMTString());
        return sb.toString();
    }
}

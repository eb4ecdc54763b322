/*
 * Decodes the 26-byte main cell record: the first 14 bytes fill the same seven fields as the
 * 14-byte neighbour cell in the base class, and the remaining 12 bytes fill six more two-byte
 * values held only here. setData is the only path that fills them from bytes; it also keeps the
 * raw array and its hex string, which the inherited getData and isValidateOK use, the latter
 * accepting 26 as well as 14 bytes. The getters and setters touch the decoded ints only, so
 * changing one alters neither cellBytes nor what getData returns.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVPartCCEDMainCell extends A300TLVPartCCEDCell {

    private static final long serialVersionUID = 1L;

    private int rxlev_full;
    private int rxlev_sub;
    private int rxqual;
    private int rxqual_full;
    private int rxqual_sub;
    private int idle_ts;
    
    @Override
    public void setData(byte[] rdata) throws TLVException {
        // Overrides instead of calling the base setData, because the base rejects any length but
        // 14; the first seven decodes repeat the base layout.
        if ( rdata.length != LENGTH_OF_MAINCELL){
            throw new IllegalFormatTLVException("Wrong cell number !");
        }
        
        // The array is kept by reference, not copied, and cellNumber is its hex form, which keeps
        // isValidateOK true until either is changed elsewhere.
        cellBytes = rdata;
        cellNumber = Codec.bytesToHexString(rdata);
        // The mask turns the signed short into an unsigned int, so bytes that give short -1 are
        // stored as 65535.
        mcc = ConvertCodecExt.bytesToShort(rdata[0], rdata[1])&0xFFFF;
        mnc = ConvertCodecExt.bytesToShort(rdata[2], rdata[3])&0xFFFF;
        lac = ConvertCodecExt.bytesToShort(rdata[4], rdata[5])&0xFFFF;
        ci = ConvertCodecExt.bytesToShort(rdata[6], rdata[7])&0xFFFF;
        bsic = ConvertCodecExt.bytesToShort(rdata[8], rdata[9])&0xFFFF;
        bcch_freq = ConvertCodecExt.bytesToShort(rdata[10], rdata[11])&0xFFFF;
        rxlev = ConvertCodecExt.bytesToShort(rdata[12], rdata[13])&0xFFFF;
        // Bytes 14 to 25 carry the six main-cell-only values, two bytes each, in the order the
        // fields are declared.
        rxlev_full = ConvertCodecExt.bytesToShort( rdata[ 14 ] , rdata[ 15 ] )&0xFFFF;
        rxlev_sub = ConvertCodecExt.bytesToShort( rdata[ 16 ] , rdata[ 17 ] )&0xFFFF;
        rxqual = ConvertCodecExt.bytesToShort( rdata[ 18 ] , rdata[ 19 ] )&0xFFFF;
        rxqual_full = ConvertCodecExt.bytesToShort( rdata[ 20 ] , rdata[ 21 ] )&0xFFFF;
        rxqual_sub = ConvertCodecExt.bytesToShort( rdata[ 22 ] , rdata[ 23 ] )&0xFFFF;
        idle_ts = ConvertCodecExt.bytesToShort( rdata[ 24 ] , rdata[ 25 ] )&0xFFFF;
    }
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n\tCellNumber:\t\t");
        sb.append(cellNumber);
        return sb.toString();
    }
    /**
     * @return the idle_ts
     */
    public int getIdle_ts() {
        return idle_ts;
    }
    /**
     * @param idle_ts the idle_ts to set
     */
    public void setIdle_ts(int idle_ts) {
        this.idle_ts = idle_ts;
    }
    /**
     * @return the rxlev_full
     */
    public int getRxlev_full() {
        return rxlev_full;
    }
    /**
     * @param rxlev_full the rxlev_full to set
     */
    public void setRxlev_full(int rxlev_full) {
        this.rxlev_full = rxlev_full;
    }
    /**
     * @return the rxlev_sub
     */
    public int getRxlev_sub() {
        return rxlev_sub;
    }
    /**
     * @param rxlev_sub the rxlev_sub to set
     */
    public void setRxlev_sub(int rxlev_sub) {
        this.rxlev_sub = rxlev_sub;
    }
    /**
     * @return the rxqual
     */
    public int getRxqual() {
        return rxqual;
    }
    /**
     * @param rxqual the rxqual to set
     */
    public void setRxqual(int rxqual) {
        this.rxqual = rxqual;
    }
    /**
     * @return the rxqual_full
     */
    public int getRxqual_full() {
        return rxqual_full;
    }
    /**
     * @param rxqual_full the rxqual_full to set
     */
    public void setRxqual_full(int rxqual_full) {
        this.rxqual_full = rxqual_full;
    }
    /**
     * @return the rxqual_sub
     */
    public int getRxqual_sub() {
        return rxqual_sub;
    }
    /**
     * @param rxqual_sub the rxqual_sub to set
     */
    public void setRxqual_sub(int rxqual_sub) {
        this.rxqual_sub = rxqual_sub;
    }
    
}

package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.io.Serializable;

/**
 * CCED主小区，邻小区(子小区)。<br>
 * 
 * 结构为从nMCC 到 nRxlev 共14 byte。<br>
 * <tt>
 * union _CCED_Cell_number{<br>
 * struct <br>
 * {<br>
 *       char nMCC[2]; <br>
 *       char nMNC[2]; <br>
 *       char nLAC[2]; <br><br>
 *       char nCI[2]; <br><br>
 *       char nBSIC[2]; <br><br>
 *       char nBCCH_freq[2]; <br>
 *       char nRxlev[2]; <br>
 *       char nRxlev_full[2]; <br>
 *       char nRxlev_sub[2]; <br>
 *       char nRxqual[2]; <br>
 *       char nRxqual_full[2]; <br>
 *       char nRxqual_sub[2]; <br><br>
 *       char nIdle_TS[2]; //主载频：
 *  };<br>
 *  char Cell_detail[14]; <br>
 *  char Data_Cell[26];<br>
 * }ServingCell;<br>
 * </tt>
 * 
 * 主小区数据为26byte， 前面14byte与子小区一致
 * 子小区数据为14byte。
 * 
 */
public class A300TLVPartCCEDCell implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主小区信息的字节长度
     */
    public static final int LENGTH_OF_MAINCELL = 26;

    /**
     * 子小区信息的字节长度
     */
    public static final int LENGTH_OF_SUBCELL = 14;

    /**
     * Holds the array passed to setData, not a copy. Changing that array later makes isValidateOK
     * fail, because cellNumber no longer matches it.
     */
    protected byte[] cellBytes;
    protected String cellNumber;
    protected int mcc;
    protected int mnc;
    protected int lac;
    /** cell id */
    protected int ci;
    protected int bsic;
    protected int bcch_freq;
    protected int rxlev;
    
    /**
     * @return the cellBytes
     */
    public byte[] getCellBytes() {
        return cellBytes;
    }
    /**
     * @return the cellNumber
     */
    public String getCellNumber() {
        return cellNumber;
    }
    /**
     * @param cellNumber the cellNumber to set
     */
    public void setCellNumber(String cellNumber) {
        // A value that is not the hex of cellBytes makes isValidateOK false, so getData throws.
        this.cellNumber = cellNumber;
    }
    /**
     * Takes exactly 14 bytes: seven 2-byte fields in the order MCC, MNC, LAC, CI, BSIC, BCCH_freq,
     * Rxlev. A null array throws NullPointerException here.
     */
    public void setData(byte[] rdata) throws TLVException {
        if ( rdata.length != LENGTH_OF_SUBCELL){
            throw new IllegalFormatTLVException("Wrong subcell number!");
        }
        
        cellBytes = rdata;
        cellNumber = Codec.bytesToHexString(rdata);
        // The short is sign-extended to int, and the mask makes it unsigned. Bytes FF FF give
        // 65535, not -1.
        mcc = ConvertCodecExt.bytesToShort(rdata[0], rdata[1])&0xFFFF;
        mnc = ConvertCodecExt.bytesToShort(rdata[2], rdata[3])&0xFFFF;
        lac = ConvertCodecExt.bytesToShort(rdata[4], rdata[5])&0xFFFF;
        ci = ConvertCodecExt.bytesToShort(rdata[6], rdata[7])&0xFFFF;
        bsic = ConvertCodecExt.bytesToShort(rdata[8], rdata[9])&0xFFFF;
        bcch_freq = ConvertCodecExt.bytesToShort(rdata[10], rdata[11])&0xFFFF;
        rxlev = ConvertCodecExt.bytesToShort(rdata[12], rdata[13])&0xFFFF;
    }
    /**
     * Output is rebuilt from cellNumber, not from the parsed fields. setMcc and the other field
     * setters have no effect on it.
     */
    public byte[] getData() throws TLVException {
        if (!isValidateOK()) {
            throw new IllegalFormatTLVException();
        }
        return Codec.hexStringToBytes(cellNumber);
    }
    /**
     * Throws NullPointerException if setData was never called, since cellNumber is still null.
     */
    public boolean isValidateOK() {
        return (cellNumber.equals( Codec.bytesToHexString(cellBytes) ))
            && (cellBytes.length == LENGTH_OF_SUBCELL || cellBytes.length == LENGTH_OF_MAINCELL);
    }
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n\tCellNumber:\t\t");
        sb.append(cellNumber);
        return sb.toString();
    }
    /**
     * @return the bcch_freq
     */
    public int getBcch_freq() {
        return bcch_freq;
    }
    /**
     * @param bcch_freq the bcch_freq to set
     */
    public void setBcch_freq(int bcch_freq) {
        this.bcch_freq = bcch_freq;
    }
    /**
     * @return the bsic
     */
    public int getBsic() {
        return bsic;
    }
    /**
     * @param bsic the bsic to set
     */
    public void setBsic(int bsic) {
        this.bsic = bsic;
    }
    /**
     * @return the ci
     */
    public int getCi() {
        return ci;
    }
    /**
     * @param ci the ci to set
     */
    public void setCi(int ci) {
        this.ci = ci;
    }
    /**
     * @return the lac
     */
    public int getLac() {
        return lac;
    }
    /**
     * @param lac the lac to set
     */
    public void setLac(int lac) {
        this.lac = lac;
    }
    /**
     * @return the mcc
     */
    public int getMcc() {
        return mcc;
    }
    /**
     * @param mcc the mcc to set
     */
    public void setMcc(int mcc) {
        this.mcc = mcc;
    }
    /**
     * @return the mnc
     */
    public int getMnc() {
        return mnc;
    }
    /**
     * @param mnc the mnc to set
     */
    public void setMnc(int mnc) {
        this.mnc = mnc;
    }
    /**
     * @return the rxlev
     */
    public int getRxlev() {
        return rxlev;
    }
    /**
     * @param rxlev the rxlev to set
     */
    public void setRxlev(int rxlev) {
        this.rxlev = rxlev;
    }
}

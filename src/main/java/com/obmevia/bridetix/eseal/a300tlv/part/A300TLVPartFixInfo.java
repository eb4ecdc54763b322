package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.io.Serializable;

/**
 * 定位信息<br>
 * 
 * <tt>
 * unsigned short NumSV:4;  //block bit0~3
 * unsigned short D2D3:4;   //block bit4~7
 * unsigned short HDOP:8;   //block bit8~15
 * </tt>
 * 
 */
public class A300TLVPartFixInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * Bit widths: HDOP 8 bits (0 to 255), D2D3 4 bits, NumSV 4 bits.
     */
    private int D2D3, HDOP, NumSV;
    
    /**
     * @return the d2d3
     */
    public int getD2D3() {
        return D2D3;
    }
    
    /**
     * @param d2d3
     *            the d2d3 to set
     */
    public void setD2D3(int d2d3) {
        D2D3 = d2d3;
    }
    
    /**
     * @return the hDOP
     */
    public int getHDOP() {
        return HDOP;
    }
    
    /**
     * @param hdop
     *            the hDOP to set
     */
    public void setHDOP(int hdop) {
        HDOP = hdop;
    }
    
    /**
     * @return the numSV
     */
    public int getNumSV() {
        return NumSV;
    }
    
    /**
     * @param numSV
     *            the numSV to set
     */
    public void setNumSV(int numSV) {
        NumSV = numSV;
    }
    
    public A300TLVPartFixInfo() {
        
    }
    
    public A300TLVPartFixInfo(short ushort) {
        setData(ushort);
    }
    
    /**
     * Values are not checked here. Out-of-range values only fail later in getData.
     */
    public A300TLVPartFixInfo(int hdop, int d2d3, int numSV) {
        this.HDOP = hdop;
        this.D2D3 = d2d3;
        this.NumSV = numSV;
    }
    
    /**
     * HDOP is the high byte, D2D3 is bits 4 to 7, and NumSV is bits 0 to 3. Example: 0x1234 gives
     * HDOP 18, D2D3 3 and NumSV 4. The masks undo the sign extension of negative shorts.
     */
    public void setData(short ushort) {
        this.HDOP = (ushort & 0xFF00) >>> 8;
        this.D2D3 = (ushort & 0x00F0) >>> 4;
        this.NumSV = (ushort & 0x000F);
    }
    
    public short getData() throws TLVException {
        if (!isValidateOK()) {
            throw new IllegalFormatTLVException();
        }
        // An HDOP above 127 sets bit 15, so the short comes out negative but the bits are kept.
        // Example: 138 gives 0x8A00.
        return (short) ((HDOP << 8) + (D2D3 << 4) + NumSV);
    }
    
    /**
     * Negative values also fail, since their high bits are set.
     */
    public boolean isValidateOK() {
        // exceed bit length?
        return ((this.HDOP & ~0x000000FF) == (0x00000000))
                && ((this.D2D3 & ~0x0000000F) == (0x00000000))
                && ((this.NumSV & ~0x0000000F) == (0x00000000));
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n\tHDOP:\t\t\t");
        // HDOP is shown scaled by 0.01, so 150 prints as 1.5.
        sb.append(String.valueOf(HDOP * 0.01));
        sb.append("\n\tD2D3:\t\t\t");
        sb.append(String.valueOf(D2D3));
        sb.append("\n\tNumSV:\t\t");
        sb.append(String.valueOf(NumSV));
        return sb.toString();
    }
}

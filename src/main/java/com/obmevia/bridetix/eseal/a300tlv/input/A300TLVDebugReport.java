/*
 * Decodes and encodes an 8-byte debug value. The value holds a 4-byte GPS time, then two unsigned
 * 16-bit codes for the failing function and the error. After super.unpack, unpack checks the
 * length and passes the GPS int to the A300TLVPartGPSTime part. pack turns that part's data back
 * into 4 bytes with the matching A300 int32 codec, then writes both codes and returns super.pack.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartGPSTime;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * Debug report
 */
public class A300TLVDebugReport extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    /**
     * 4 GPS bytes + 2 function-code bytes + 2 ID-code bytes = 8.
     */
    public final static byte LENGTH = 0x08;

    private A300TLVPartGPSTime gpsTime;// 4

    private int errorFuncCode;// 2

    private int errorIDCode;// 2

    public A300TLVDebugReport() {
        super(A300TLVConstants.TYPE_A300TLVDebugReport, LENGTH);
        // Created here so unpack can call setData at once; if setGpsTime(null) is called, unpack,
        // pack and toString throw.
        gpsTime = new A300TLVPartGPSTime();
    }

    /**
     * @return the errorFuncCode
     */
    public int getErrorFuncCode() {
        return errorFuncCode;
    }

    /**
     * @param errorFuncCode the errorFuncCode to set
     */
    public void setErrorFuncCode(int errorFuncCode) {
        this.errorFuncCode = errorFuncCode;
    }

    /**
     * @return the errorIDCode
     */
    public int getErrorIDCode() {
        return errorIDCode;
    }

    /**
     * @param errorIDCode the errorIDCode to set
     */
    public void setErrorIDCode(int errorIDCode) {
        this.errorIDCode = errorIDCode;
    }

    public A300TLVPartGPSTime getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(A300TLVPartGPSTime gpsTime) {
        this.gpsTime = gpsTime;
    }

    /**
     * unpack byte data array to TLV
     * 
     * @param receiveData
     * @throws TLVException
     */
    public void unpack(byte[] receiveData) throws TLVException {
        try {
            super.unpack(receiveData);
            // value check
            if (msgLength != LENGTH) {
                throw new IllegalFormatTLVException("You length setting is " + LENGTH
                        + ", but your input is " + msgLength);
            }
            // GPS
            int gpsData = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1], msgValue[2],
                    msgValue[3]);
            // The part receives the raw int, and pack later reads it back through getData.
            gpsTime.setData(gpsData);

            // The 0xFFFF mask turns the signed short into 0 to 65535, so bytes decoding to -2 give
            // 65534.
            errorFuncCode = ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5]) & 0xFFFF;

            errorIDCode = ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7]) & 0xFFFF;
        } catch (Exception ex) {
            // Any failure, such as a short msgValue, is rewrapped with only its message.
            throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: "
                    + ex.getMessage());
        }
    }

    public byte[] pack() throws TLVException {
        try {
            int offset = 0;
            msgValue = new byte[msgLength];
            // The A300 int32 codec mirrors bytesToA300Int32 in unpack, so the GPS value returns to
            // bytes 0 to 3.
            byte[] data = ConvertCodecExt.int32ToA300Bytes(gpsTime.getData());
            for (int i = 0; i < data.length; i++) {
                msgValue[offset] = data[i];
                offset++;
            }

            // The (short) cast keeps the low 16 bits, so a code read as 65534 is written back as
            // the same two bytes.
            data = ConvertCodecExt.shortToBytes((short) errorFuncCode);
            for (int i = 0; i < data.length; i++) {
                msgValue[offset] = data[i];
                offset++;
            }

            data = ConvertCodecExt.shortToBytes((short) errorIDCode);
            for (int i = 0; i < data.length; i++) {
                msgValue[offset] = data[i];
                offset++;
            }

            // Returns whatever super.pack builds from the filled 8-byte msgValue.
            return super.pack();
        } catch (Exception ex) {
            throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: "
                    + ex.getMessage());
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n" + this.getClass().getName());
        sb.append(super.toString());
        sb.append("\nGPSTime:");
        sb.append(gpsTime.toString());
        sb.append("\nerrorFuncCode:\t\t");
        // Prints hex without zero padding, so a code of 255 shows as 0xff and 4096 as 0x1000.
        sb.append("0x" + Integer.toHexString(errorFuncCode));
        sb.append("\nerrorIDCode:\t\t");
        sb.append("0x" + Integer.toHexString(errorIDCode));
        return sb.toString();
    }
}

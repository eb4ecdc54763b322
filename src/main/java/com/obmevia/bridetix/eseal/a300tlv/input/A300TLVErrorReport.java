/*
 * Decodes and encodes a 6-byte error report made of a four-byte GPS time handled by an
 * A300TLVPartGPSTime, a one-byte function ID and a one-byte error code. unpack checks the length
 * before reading the fixed offsets, and pack writes the same layout into a fresh msgValue before
 * handing it to the base class.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartGPSTime;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVErrorReport extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    public static final byte LENGTH = 6;

    /**
     * Registers the type and the fixed length 6, which pack uses to size msgValue.
     */
    public A300TLVErrorReport() {
        super(A300TLVConstants.TYPE_A300TLVErrorReport, LENGTH);
    }

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    private int functionID;

    public int getFunctionID() {
        return functionID;
    }

    public void setFunctionID(int functionID) {
        this.functionID = functionID;
    }

    private A300TLVPartGPSTime gpsTime = new A300TLVPartGPSTime();

    public A300TLVPartGPSTime getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(A300TLVPartGPSTime gpsTime) {
        this.gpsTime = gpsTime;
    }

    @Override
    public void unpack(byte[] input) throws TLVException {
        try {
            super.unpack(input);

            if (this.msgLength != A300TLVErrorReport.LENGTH)
                throw new IllegalFormatTLVException("You length setting is " + A300TLVErrorReport.LENGTH
                        + ", but your input is " + msgLength);

            // Bytes 0-3 hold the GPS time, byte 4 the function ID and byte 5 the error code.
            int temp = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1], msgValue[2],
                    msgValue[3]);
            gpsTime.setData(temp);
            // Masking with 0xFF keeps both codes in 0..255, so byte 0xFE gives 254 rather than -2.
            functionID = msgValue[4] & 0xFF;
            errorCode = msgValue[5] & 0xFF;
        } catch (Exception e) {
            throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
        }

    }

    @Override
    public byte[] pack() throws TLVException {
        try {
            msgValue = new byte[msgLength];
            int index = 0;

            // After the time bytes are copied, index equals their count, which puts the two codes
            // at bytes 4 and 5 when the time encodes to four bytes.
            byte[] gpsTime_ = ConvertCodecExt.int32ToA300Bytes(gpsTime.getData());
            for (int i = 0; i < gpsTime_.length; i++) {
                msgValue[i + 0] = gpsTime_[i];
                index++;
            }
            // The byte casts keep only the low 8 bits, so a code of 0x1FF is sent as 0xFF.
            msgValue[index] = (byte) functionID;
            msgValue[index + 1] = (byte) errorCode;

            return super.pack();

        } catch (Exception e) {
            throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Both codes print in hex, so 254 appears as 0xfe.
        return new StringBuffer().append("\n" + this.getClass().getName()).append(super.toString())
                .append("\nGPSTime:").append(gpsTime.toString()).append("\nFunctionID:\t\t\t")
                .append("0x" + Integer.toHexString(functionID)).append("\nErrorCode:\t\t\t")
                .append("0x" + Integer.toHexString(errorCode)).toString();
    }

}

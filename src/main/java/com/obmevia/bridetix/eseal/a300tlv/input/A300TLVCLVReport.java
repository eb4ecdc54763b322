/*
 * Decodes and encodes a 6-byte value made of three unsigned 16-bit times. After super.unpack has
 * supplied msgLength and msgValue, unpack checks the length and reads rest time, drive time and
 * total drive time in that order. This wire order is not the order the fields are declared in.
 * pack writes the same three values in the same order into a new msgValue and returns super.pack.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * CLV report: rest time, drive time and total drive time.
 */
public class A300TLVCLVReport extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    /**
     * Three two-byte fields: 3 * 2 = 6.
     */
    public static final byte LENGTH = 0x06;

    private int driveTime;// 2

    private int restTime;// 2

    private int totalDriveTime;// 2

    public int getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(int driveTime) {
        this.driveTime = driveTime;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public int getTotalDriveTime() {
        return totalDriveTime;
    }

    public void setTotalDriveTime(int totalTime) {
        this.totalDriveTime = totalTime;
    }

    /**
     * Only sets type and length; all three times start at 0 until set or unpacked.
     */
    public A300TLVCLVReport() {
        super(A300TLVConstants.TYPE_A300TLVCLVReport, LENGTH);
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
            int offset = 0;

            // Rest time comes first on the wire; the 0x0FFFF mask turns a decoded short of -1 into
            // 65535, so each time ranges 0 to 65535.
            restTime = ConvertCodecExt.bytesToShort(msgValue[offset++], msgValue[offset++]) & 0x0FFFF;
            driveTime = ConvertCodecExt.bytesToShort(msgValue[offset++], msgValue[offset++]) & 0x0FFFF;
            totalDriveTime = ConvertCodecExt.bytesToShort(msgValue[offset++], msgValue[offset++]) & 0x0FFFF;
        } catch (Exception ex) {
            // Any failure, including a short msgValue, becomes a TLVException with only the
            // original message.
            throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: "
                    + ex.getMessage());
        }
    }

    public byte[] pack() throws TLVException {
        try {
            int offset = 0;
            // A new array of msgLength bytes replaces any value kept from an earlier unpack.
            msgValue = new byte[msgLength];

            // The (short) cast keeps only the low 16 bits, so a rest time of 70000 is written as
            // 70000 - 65536 = 4464.
            byte[] data = ConvertCodecExt.shortToBytes((short) restTime);
            for (int i = 0; i < data.length; i++) {
                msgValue[offset] = data[i];
                offset++;
            }

            data = ConvertCodecExt.shortToBytes((short) driveTime);
            for (int i = 0; i < data.length; i++) {
                msgValue[offset] = data[i];
                offset++;
            }

            data = ConvertCodecExt.shortToBytes((short) totalDriveTime);
            for (int i = 0; i < data.length; i++) {
                msgValue[offset] = data[i];
                offset++;
            }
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
        sb.append("\nRestTime:\t\t\t");
        sb.append(restTime);
        sb.append("\nDriveTime:\t\t\t");
        sb.append(driveTime);
        sb.append("\nTotalDriveTime:\t\t");
        sb.append(totalDriveTime);
        return sb.toString();
    }

}

/*
 * Decodes a 66-byte DVR information value and defines only unpack and toString. After super.unpack
 * and the length check, bytes 0 to 1 go into a WORD status and bytes 2 to 5 become the serial
 * number. The remaining 60 bytes are read as text that stops at the first zero byte.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

/**
 * DVR general information
 */
public class A300TLVDVRInformation extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    /**
     * 2 status bytes + 4 serial bytes + 60 text bytes = 66.
     */
    public static final byte LENGTH = 66;

    /**
     * Holds the raw 16-bit status; the getter returns it as unsigned, so a stored short of -1
     * reads back as 65535.
     */
    private WORD dataStatus = new WORD();// 2

    /**
     * Holds the int from bytesToA300Int32 widened to long.
     */
    private long serialNumber;// 4

    /**
     * zero-terminated text, max 60 bytes
     */
    private String fileInformation;// max 60

    public int getDataStatus() {
        return dataStatus.getUnsignedValue();
    }

    /**
     * The (short) cast keeps only the low 16 bits of the given value.
     */
    public void setDataStatus(int dataStatus) {
        this.dataStatus.setValue((short) dataStatus);
    }

    public long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFileInformation() {
        return fileInformation;
    }

    public void setFileInformation(String fileInformation) {
        this.fileInformation = fileInformation;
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
            // dataStatus
            dataStatus.setValue(ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]));

            // serial number
            serialNumber = ConvertCodecExt.bytesToA300Int32(msgValue[2], msgValue[3], msgValue[4],
                    msgValue[5]);

            // file information, up to the first zero byte
            StringBuffer sb = new StringBuffer("");
            // Scans bytes 6 to 65 and stops at the first zero byte, so text with no zero byte is
            // read as all 60 characters.
            for (int i = 6; i < LENGTH; i++) {
                if (msgValue[i] == 0) {
                    break;
                }
                // Each byte is turned into one character by byteToAscii, so the string length
                // equals the number of bytes before the zero byte.
                sb.append(ConvertCodecExt.byteToAscii(msgValue[i]));
            }
            fileInformation = sb.toString();
        } catch (Exception ex) {
            throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: "
                    + ex.getMessage());
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n" + this.getClass().getName());
        sb.append(super.toString());
        sb.append("\ndataStatus:\t\t");
        // Prints the WORD's own string form, not the unsigned value getDataStatus returns.
        sb.append(String.valueOf(dataStatus));
        sb.append("\nserialNumber:\t\t");
        sb.append(String.valueOf(serialNumber));
        sb.append("\nfileInformation:\t\t");
        // String.valueOf prints "null" when no value has been unpacked or set.
        sb.append(String.valueOf(fileInformation));
        return sb.toString();
    }
}

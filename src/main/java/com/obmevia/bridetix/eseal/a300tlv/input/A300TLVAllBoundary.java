/*
 * Decodes and encodes a 50-byte TLV value holding five circular zones, each laid out as a 4-byte
 * latitude, a 4-byte longitude and a 2-byte radius, one zone after another. unpack requires the
 * value length to be exactly LENGTH and reads every field at a fixed offset. pack writes the
 * fields back in the same order through a running cursor, and toString scales the stored integers
 * for display. The constructor presets type and length, so an instance built by hand can be packed
 * without a prior unpack.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVAllBoundary extends A300TLVBase {

    private static final long serialVersionUID = 6681541285863500609L;

    /**
     * Decoded Data
     */
    private int               latitude1;

    /**
     * Latitude and longitude fields keep the raw encoded integer; toString multiplies them by
     * 0.0000001, so a stored 223456789 prints as about 22.3456789.
     */
    private int               longtitude1;

    /**
     * Radius fields hold an unsigned 16-bit value from 0 to 65535 after unpack; toString
     * multiplies by 10 under an (m) label, so a stored 50 prints as 500.
     */
    private int               radius1;

    private int               latitude2;

    private int               longtitude2;

    private int               radius2;

    private int               latitude3;

    private int               longtitude3;

    private int               radius3;

    private int               latitude4;

    private int               longtitude4;

    private int               radius4;

    private int               latitude5;

    private int               longtitude5;

    private int               radius5;

    public int getLatitude1() {
        return latitude1;
    }

    /**
     * Takes the raw integer that pack writes unchanged, not a scaled coordinate; 22.3456789 is
     * passed as 223456789.
     */
    public void setLatitude1(int latitude1) {
        this.latitude1 = latitude1;
    }

    public int getLatitude2() {
        return latitude2;
    }

    public void setLatitude2(int latitude2) {
        this.latitude2 = latitude2;
    }

    public int getLatitude3() {
        return latitude3;
    }

    public void setLatitude3(int latitude3) {
        this.latitude3 = latitude3;
    }

    public int getLatitude4() {
        return latitude4;
    }

    public void setLatitude4(int latitude4) {
        this.latitude4 = latitude4;
    }

    public int getLatitude5() {
        return latitude5;
    }

    public void setLatitude5(int latitude5) {
        this.latitude5 = latitude5;
    }

    public int getLongtitude1() {
        return longtitude1;
    }

    public void setLongtitude1(int longtitude1) {
        this.longtitude1 = longtitude1;
    }

    public int getLongtitude2() {
        return longtitude2;
    }

    public void setLongtitude2(int longtitude2) {
        this.longtitude2 = longtitude2;
    }

    public int getLongtitude3() {
        return longtitude3;
    }

    public void setLongtitude3(int longtitude3) {
        this.longtitude3 = longtitude3;
    }

    public int getLongtitude4() {
        return longtitude4;
    }

    public void setLongtitude4(int longtitude4) {
        this.longtitude4 = longtitude4;
    }

    public int getLongtitude5() {
        return longtitude5;
    }

    public void setLongtitude5(int longtitude5) {
        this.longtitude5 = longtitude5;
    }

    public int getRadius1() {
        return radius1;
    }

    /**
     * Radius setters accept any int, but pack keeps only the low 16 bits, so 70000 is sent as
     * 70000 - 65536 = 4464.
     */
    public void setRadius1(int radius1) {
        this.radius1 = radius1;
    }

    public int getRadius2() {
        return radius2;
    }

    public void setRadius2(int radius2) {
        this.radius2 = radius2;
    }

    public int getRadius3() {
        return radius3;
    }

    public void setRadius3(int radius3) {
        this.radius3 = radius3;
    }

    public int getRadius4() {
        return radius4;
    }

    public void setRadius4(int radius4) {
        this.radius4 = radius4;
    }

    public int getRadius5() {
        return radius5;
    }

    public void setRadius5(int radius5) {
        this.radius5 = radius5;
    }

    /**
     * 5 zones × (4 + 4 + 2) bytes = 50; the constructor sets msgLength to it, and unpack rejects
     * any other length.
     */
    public static final byte LENGTH = 50;

    public A300TLVAllBoundary() {
        super();
        msgType = A300TLVConstants.TYPE_A300TLVAllBoundary;
        msgLength = LENGTH;
    }

    @Override
    public void unpack(byte[] bytes) throws TLVException {
        try {
            super.unpack(bytes);
            // Checked against msgLength as left by the base unpack; a mismatch throws before any
            // field offset is read, and the catch below rewraps it as a TLVException carrying this
            // message.
            if (msgLength != LENGTH) {
                throw new IllegalFormatTLVException("You length setting is " + LENGTH
                        + ", but your input is " + msgLength);
            }
            // Zone n starts at offset 10 × (n - 1), with latitude at +0, longitude at +4 and
            // radius at +8, so zone 3 reads bytes 20–23, 24–27 and 28–29.
            latitude1 = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1], msgValue[2],
                    msgValue[3]);
            longtitude1 = ConvertCodecExt.bytesToA300Int32(msgValue[4], msgValue[5], msgValue[6],
                    msgValue[7]);
            // Masking keeps only the low 16 bits, so a radius whose two bytes decode to the short
            // -1 becomes 65535 instead of a negative int.
            radius1 = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[8], msgValue[9]);
            latitude2 = ConvertCodecExt.bytesToA300Int32(msgValue[10], msgValue[11], msgValue[12],
                    msgValue[13]);
            longtitude2 = ConvertCodecExt.bytesToA300Int32(msgValue[14], msgValue[15], msgValue[16],
                    msgValue[17]);
            radius2 = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[18], msgValue[19]);
            latitude3 = ConvertCodecExt.bytesToA300Int32(msgValue[20], msgValue[21], msgValue[22],
                    msgValue[23]);
            longtitude3 = ConvertCodecExt.bytesToA300Int32(msgValue[24], msgValue[25], msgValue[26],
                    msgValue[27]);
            radius3 = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[28], msgValue[29]);
            latitude4 = ConvertCodecExt.bytesToA300Int32(msgValue[30], msgValue[31], msgValue[32],
                    msgValue[33]);
            longtitude4 = ConvertCodecExt.bytesToA300Int32(msgValue[34], msgValue[35], msgValue[36],
                    msgValue[37]);
            radius4 = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[38], msgValue[39]);
            latitude5 = ConvertCodecExt.bytesToA300Int32(msgValue[40], msgValue[41], msgValue[42],
                    msgValue[43]);
            longtitude5 = ConvertCodecExt.bytesToA300Int32(msgValue[44], msgValue[45], msgValue[46],
                    msgValue[47]);
            radius5 = 0x0000FFFF & ConvertCodecExt.bytesToShort(msgValue[48], msgValue[49]);

        } catch (Exception e) {
            // Every unpacking failure, including the length check above and a msgValue too short
            // for the offsets, reaches callers as a TLVException whose text starts with this
            // class's simple name.
            throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: "
                    + e.getMessage());
        }

    }

    @Override
    public byte[] pack() throws TLVException {
        try {
            // Sized by msgLength, which is LENGTH after construction; any byte not written below
            // stays zero.
            msgValue = new byte[msgLength];
            byte[] temp = ConvertCodecExt.int32ToA300Bytes(latitude1);
            // The first field is written through i and then handed to j; with a 4-byte encoding i
            // ends at 4, where the longitude starts.
            int i = 0;
            int j = 0;
            for (byte b : temp) {
                msgValue[i + 0] = b;
                i++;
            }
            // j is the next write position in msgValue
            j = i;
            // Each later field continues from wherever the previous one stopped, so the field
            // order here must mirror the offsets read in unpack.
            temp = ConvertCodecExt.int32ToA300Bytes(longtitude1);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            // The cast keeps the low 16 bits, so 65535 and the short -1 produce the same two
            // bytes, while 65536 wraps to 0.
            temp = ConvertCodecExt.shortToBytes((short) radius1);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.int32ToA300Bytes(latitude2);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.int32ToA300Bytes(longtitude2);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.shortToBytes((short) radius2);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.int32ToA300Bytes(latitude3);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.int32ToA300Bytes(longtitude3);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.shortToBytes((short) radius3);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }

            temp = ConvertCodecExt.int32ToA300Bytes(latitude4);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.int32ToA300Bytes(longtitude4);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.shortToBytes((short) radius4);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.int32ToA300Bytes(latitude5);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.int32ToA300Bytes(longtitude5);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }
            temp = ConvertCodecExt.shortToBytes((short) radius5);
            for (byte b : temp) {
                msgValue[j] = b;
                j++;
            }

            // With 4-byte int and 2-byte short encodings the cursor ends at 50, filling msgValue
            // exactly before the base pack receives it.
            return super.pack();
        } catch (Exception e) {
            // Any failure while packing, including an index past the end of msgValue, surfaces as
            // a TLVException naming this class.
            throw new TLVException(getClass().getSimpleName() + " Packing Exception: "
                    + e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Appends this class's fields after the base class's own text; the scaling is for display
        // only, so pack still writes the raw stored integers.
        return new StringBuffer().append("\n" + getClass().getName())
                .append(super.toString())
                .append("\nlatitude1:\t\t\t").append(String.valueOf(latitude1 * 0.0000001))
                .append("\nlongtitude1:\t\t").append(String.valueOf(longtitude1 * 0.0000001))
                .append("\nradius1:(m)\t\t\t").append(String.valueOf(radius1 * 10))
                .append("\nlatitude2:\t\t\t").append(String.valueOf(latitude2 * 0.0000001))
                .append("\nlongtitude2:\t\t").append(String.valueOf(longtitude2 * 0.0000001))
                .append("\nradius2:(m)\t\t\t").append(String.valueOf(radius2 * 10))
                .append("\nlatitude3:\t\t\t").append(String.valueOf(latitude3 * 0.0000001))
                .append("\nlongtitude3:\t\t").append(String.valueOf(longtitude3 * 0.0000001))
                .append("\nradius3:(m)\t\t\t").append(String.valueOf(radius3 * 10))
                .append("\nlatitude4:\t\t\t").append(String.valueOf(latitude4 * 0.0000001))
                .append("\nlongtitude4:\t\t").append(String.valueOf(longtitude4 * 0.0000001))
                .append("\nradius4:(m)\t\t\t").append(String.valueOf(radius4 * 10))
                .append("\nlatitude5:\t\t\t").append(String.valueOf(latitude5 * 0.0000001))
                .append("\nlongtitude5:\t\t").append(String.valueOf(longtitude5 * 0.0000001))
                .append("\nradius5:(m)\t\t\t").append(String.valueOf(radius5 * 10))
                .toString();
    }
}

/*
 * Decodes a TLV value made of back-to-back 12-byte boundary records into a list of Boundary
 * objects, one per record, in wire order. unpack lets the base class parse the frame and then
 * slices msgValue into records. toString prints the list that unpack built.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

public class A300TLVBoundary extends A300TLVBase {
    private static final long serialVersionUID = 6462546160557556247L;
    public static final byte LENGTH_OF_ONE = 12;
    /**
     * unpack replaces this list with a new one on each call.
     */
    public LinkedList<Boundary> boundaryList;

    public LinkedList<Boundary> getBoundaryList() {
        return boundaryList;
    }

    public void setBoundaryList(LinkedList<Boundary> boundaryList) {
        this.boundaryList = boundaryList;
    }

    /**
     * Sets only the type; no fixed length is given, because the value holds a variable number of
     * records.
     */
    public A300TLVBoundary() {
        msgType = A300TLVConstants.TYPE_A300TLVBoundary;
    }

    public void unpack(byte[] data) throws TLVException {
        try {
            super.unpack(data);
            // The value must hold a whole number of records; a 30-byte value fails, while 0 bytes
            // gives an empty list.
            if (msgLength % LENGTH_OF_ONE != 0)
                throw new IllegalFormatTLVException("The tlv length is wrong! Need times of "
                        + LENGTH_OF_ONE + ", but is " + msgLength);

            // num is the record count, so 36 bytes gives 3; i runs across all records and ends at
            // msgLength.
            int i = 0, num = msgLength / LENGTH_OF_ONE;
            this.boundaryList = new LinkedList<Boundary>();
            for (int j = 0; j < num; j++) {
                Boundary b = new Boundary();
                // Record layout: 2 bytes of index and type, 4 of latitude, 4 of longitude and 2 of
                // radius, 12 in all.
                short t = ConvertCodecExt.bytesToShort(this.msgValue[i++],
                        this.msgValue[i++]);
                // The low byte of the short is the index and the high byte is the type, so t =
                // 0x0203 gives index 3 and type 2. Masking the int-promoted short with 0xff00
                // keeps the type in 0..255 even when t is negative.
                b.setIndex(t & 0xff);
                b.setType((t & 0xff00) >> 8);
                b.setLatitude(ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
                        this.msgValue[i++], this.msgValue[i++], this.msgValue[i++]));
                b.setLongtitude(ConvertCodecExt.bytesToA300Int32(this.msgValue[i++],
                        this.msgValue[i++], this.msgValue[i++], this.msgValue[i++]));
                // The mask gives 0..65535, so a radius above 32767 is not read as negative.
                b.setRadius(ConvertCodecExt.bytesToShort(this.msgValue[i++],
                        this.msgValue[i++]) & 0xffff);
                this.boundaryList.add(b);
            }
        } catch (Exception e) {
            throw new TLVException(getClass().getSimpleName()
                    + " Unpacking Exception: " + e.getMessage());
        }
    }

    public byte[] pack() throws TLVException {
        return null;
    }

    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("\n" + getClass().getName());
        str.append(super.toString());
        // Needs unpack to have built the list first; until then boundaryList is null.
        for (int i = 0, size = getBoundaryList().size(); i < size; i++) {
            Boundary b = getBoundaryList().get(i);
            str.append("\nBoundary[" + b.getIndex() + ", " + b.getType() + "]:\t\t");
            // Coordinates are multiplied by 1E-7 for printing, so a stored 1234567890 prints as
            // about 123.456789.
            str.append("\tlatitude(" + b.getLatitude() * 1E-7 + ")\t");
            str.append("\tlongtitude(" + b.getLongtitude() * 1E-7 + ")\t");
            str.append("\tradius(" + b.getRadius() + "m)\t");
        }
        return str.toString();
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing A300TLVBoundary; unpack
     * creates them through its own instance.
     */
    public class Boundary {
        private int latitude;
        private int longtitude;
        private int radius;
        private int index;
        private int type;

        public int getLatitude() {
            return latitude;
        }

        public void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public int getLongtitude() {
            return longtitude;
        }

        public void setLongtitude(int longtitude) {
            this.longtitude = longtitude;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

}

/*
 * Parses a list of four-byte lock entries from the value. unpack checks that the length is a
 * multiple of 4, copies each slice and passes it to addItem, which decodes an index and an iButton
 * ID into an ElockUniversal and appends it to elockUniversalList. The number of entries follows
 * from the received length alone, and repeated unpack calls keep appending to the list made in the
 * constructor.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.ArrayList;
import java.util.List;

public class A300TLVElockUniversal extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    /**
     * Item layout is index in bytes 0-1 and iButton ID in bytes 2-3.
     */
    private static final int LENGTH_OF_ONE_ITEM = 4;

    private List<ElockUniversal> elockUniversalList;

    public List<ElockUniversal> getElockUniversalList() {
        return elockUniversalList;
    }

    public void setElockUniversalList(List<ElockUniversal> elockUniversalList) {
        this.elockUniversalList = elockUniversalList;
    }

    /**
     * Only the message type is set here; msgLength comes from the input during unpack.
     */
    public A300TLVElockUniversal() {
        msgType = A300TLVConstants.TYPE_A300TLVElockUniversal;
        elockUniversalList = new ArrayList<A300TLVElockUniversal.ElockUniversal>();
    }

    private void addItem(byte... msgValue) {
        // Slices of any other size are rejected; unpack always passes exactly 4 bytes.
        if (LENGTH_OF_ONE_ITEM != msgValue.length)
            throw new IllegalArgumentException("Wrong item length");

        ElockUniversal item = new ElockUniversal();
        // Masking with 0xFFFF keeps each field in 0..65535, so bytes that read as short -2 give
        // 65534.
        item.index = ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]) & 0xFFFF;
        item.ibuttonID = ConvertCodecExt.bytesToShort(msgValue[0 + 2], msgValue[1 + 2]) & 0xFFFF;

        elockUniversalList.add(item);
    }

    @Override
    public void unpack(byte[] input) throws TLVException {
        try {
            super.unpack(input);

            // An empty value passes and yields no entries; 12 bytes gives three entries, while 10
            // bytes is rejected.
            if (msgLength % LENGTH_OF_ONE_ITEM != 0)
                throw new IllegalFormatTLVException("The tlv length is wrong! Need times of " + LENGTH_OF_ONE_ITEM
                        + ", but is " + msgLength);

            int total = this.msgLength / LENGTH_OF_ONE_ITEM;
            for (int i = 0; i < total; i++) {
                byte[] temp = new byte[LENGTH_OF_ONE_ITEM];
                for (int j = 0; j < temp.length; j++) {
                    // Entry i is copied from msgValue[i*4] to msgValue[i*4+3], so entry 1 starts
                    // at byte 4.
                    temp[j] = msgValue[i * LENGTH_OF_ONE_ITEM + j];
                }

                this.addItem(temp);
            }
        } catch (Exception e) {
            // Failures, including the length check, are rethrown as TLVException with the simple
            // class name and only the original message.
            throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
        }
    }

    @Override
    public byte[] pack() throws TLVException {
        try {
            // msgValue is not rebuilt from the list here; the base class packs the value it
            // already holds.
            return super.pack();

        } catch (Exception e) {
            throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n" + this.getClass().getName());
        sb.append(super.toString());
        sb.append("\nNumber of Universal Elock:\t\t");
        int length = this.elockUniversalList.size();
        sb.append(length);

        for (int i = 0; i < length; i++) {
            ElockUniversal elock = this.elockUniversalList.get(i);
            sb.append("\n");
            sb.append(i);
            sb.append(":\t\t\t\t");
            sb.append(elock.toString());
        }
        return sb.toString();
    }

    /**
     * One entry; as an inner class each instance belongs to an enclosing A300TLVElockUniversal,
     * and both fields are null until addItem sets them.
     */
    public class ElockUniversal {
        public Integer index;
        public Integer ibuttonID;

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(this.getClass().getSimpleName()).append("{ ");

            sb.append("index[").append(index).append("]");
            sb.append("    ");

            sb.append("ibuttonID[").append(ibuttonID).append("]");
            sb.append("    ");

            sb.append(" }");

            return sb.toString();
        }
    }

}

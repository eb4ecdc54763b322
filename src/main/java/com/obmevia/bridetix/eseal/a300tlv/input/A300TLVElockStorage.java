/*
 * Parses a list of lock records from a value made of back-to-back 16-byte items. unpack checks
 * that the length is a multiple of 16, copies each slice into its own array and hands it to
 * addItem, which decodes one Elock and appends it to elockList. No length is given to the base
 * class, so the number of items follows from the received length alone. The list is created in the
 * constructor and is only appended to by unpack, never cleared.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.util.A500DateTimeUtil;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class A300TLVElockStorage extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    /**
     * Item layout is index 0-1, iButton ID 2-3, boundary index 4-5, flag 6-7, start time 8-11 and
     * end time 12-15.
     */
    private static final int LENGTH_OF_ONE_ITEM = 16;

    private List<Elock> elockList;

    public List<Elock> getElockList() {
        return elockList;
    }

    public void setElockList(List<Elock> elockList) {
        this.elockList = elockList;
    }

    /**
     * Only the message type is set here; msgLength comes from the input during unpack.
     */
    public A300TLVElockStorage() {
        msgType = A300TLVConstants.TYPE_A300TLVElockStorage;
        elockList = new ArrayList<A300TLVElockStorage.Elock>();
    }

    // msgValue here is the item's own 16 bytes, not the whole message value
    private void addItem(byte... msgValue) {
        // Any slice that is not exactly 16 bytes is rejected; unpack always passes 16.
        if (LENGTH_OF_ONE_ITEM != msgValue.length)
            throw new IllegalArgumentException("Wrong item length");

        Elock item = new Elock();
        // Each two-byte field is masked with 0xFFFF and stored as an Integer between 0 and 65535.
        item.index = ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]) & 0xFFFF;
        item.ibuttonID = ConvertCodecExt.bytesToShort(msgValue[0 + 2], msgValue[1 + 2]) & 0xFFFF;
        item.boundaryIndex = ConvertCodecExt.bytesToShort(msgValue[0 + 4], msgValue[1 + 4]) & 0xFFFF;
        item.flag = ConvertCodecExt.bytesToShort(msgValue[0 + 6], msgValue[1 + 6]) & 0xFFFF;

        int startTime = ConvertCodecExt.bytesToA300Int32(msgValue[0 + 8], msgValue[1 + 8], msgValue[2 + 8], msgValue[3 + 8]);
        int endTime = ConvertCodecExt.bytesToA300Int32(msgValue[0 + 12], msgValue[1 + 12], msgValue[2 + 12], msgValue[3 + 12]);

        // Masking with 0xFFFFFFFFL reads the time as unsigned before it becomes the decimal string
        // passed to the date helper, so int -1 becomes "4294967295" rather than "-1".
        item.startTime = A500DateTimeUtil.formatLen10StringToDate(Long.toString(startTime & 0xFFFFFFFFL));
        item.endTime = A500DateTimeUtil.formatLen10StringToDate(Long.toString(endTime & 0xFFFFFFFFL));

        elockList.add(item);
    }

    @Override
    public void unpack(byte[] input) throws TLVException {
        try {
            super.unpack(input);

            // A zero length passes and yields no items; 48 bytes yields three items, while 40
            // bytes is rejected.
            if (msgLength % LENGTH_OF_ONE_ITEM != 0)
                throw new IllegalFormatTLVException("The tlv length is wrong! Need times of " + LENGTH_OF_ONE_ITEM
                        + ", but is " + msgLength);

            int total = this.msgLength / LENGTH_OF_ONE_ITEM;
            for (int i = 0; i < total; i++) {
                // Item i occupies msgValue[i*16] to msgValue[i*16+15], so item 2 starts at byte
                // 32.
                byte[] temp = new byte[LENGTH_OF_ONE_ITEM];
                for (int j = 0; j < temp.length; j++) {
                    temp[j] = msgValue[i * LENGTH_OF_ONE_ITEM + j];
                }

                this.addItem(temp);
            }
        } catch (Exception e) {
            throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
        }
    }

    @Override
    public byte[] pack() throws TLVException {
        try {
            // Nothing is written to msgValue here; the base class packs whatever value it already
            // holds.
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
        // Prints the count, then each item after its zero-based position.
        int length = elockList.size();
        sb.append("\nNumber of Elock:\t\t");
        sb.append(length);

        for (int i = 0; i < length; i++) {
            Elock elock = elockList.get(i);
            sb.append("\n");
            sb.append(i);
            sb.append(":\t\t\t\t");
            sb.append(elock.toString());
        }
        return sb.toString();
    }

    /**
     * One decoded record; as an inner, non-static class each instance is bound to an enclosing
     * A300TLVElockStorage, and its fields stay null until addItem sets them.
     */
    public class Elock {
        public Integer index;
        public Integer ibuttonID;
        public Integer boundaryIndex;
        public Integer flag;
        public Date startTime;
        public Date endTime;

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(this.getClass().getSimpleName()).append("{ ");

            sb.append("index[").append(index).append("]");
            sb.append("    ");

            sb.append("ibuttonID[").append(ibuttonID).append("]");
            sb.append("    ");

            sb.append("boundaryIndex[").append(boundaryIndex).append("]");
            sb.append("    ");

            sb.append("flag[").append(flag).append("]");
            sb.append("    ");

            sb.append("startTime[").append(startTime).append("]");
            sb.append("    ");

            sb.append("endTime[").append(endTime).append("]");
            sb.append("    ");

            sb.append(" }");

            return sb.toString();
        }
    }

}

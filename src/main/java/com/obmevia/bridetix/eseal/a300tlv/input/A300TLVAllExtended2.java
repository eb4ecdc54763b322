/*
 * Carries twenty unsigned 16-bit parameters as one fixed 40-byte TLV value. unpack lets the base
 * class parse the incoming bytes and rejects any length other than LENGTH. It then reads the
 * twenty values two bytes each, at offsets 0, 2, … 38, in declaration order. pack writes the same
 * values back in that order into a fresh msgValue and then calls the base pack. The fields are the
 * state shared by both directions, so the field order in unpack, pack and toString must stay
 * aligned, and any failure in either direction is rethrown as TLVException prefixed with the class
 * name.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/******************************************************
 * TLV of twenty 2-byte extended parameters.
 *
 */
public class A300TLVAllExtended2 extends A300TLVBase {

    private static final long serialVersionUID = -3895614277875680818L;

    /**
     * Value length in bytes: 0x28 is 40, exactly twenty fields of two bytes each; the constructor
     * hands it to the base class and unpack refuses any other received length.
     */
    public static final byte LENGTH = 0x28;

    /**
     * Each int field below holds one 16-bit value, unsigned (0 to 65535) after unpack; its
     * declaration position times two is its byte offset in msgValue, so wR01 sits at 0 and wR33 at
     * 38.
     */
    private int wR01;

    private int wR11;

    private int wR12;

    private int wR13;

    private int wR14;

    private int wR15;

    private int wR16;

    private int wR17;

    private int wR18;

    private int wR19;

    private int wR20;

    private int wR21;

    private int wR22;

    /**
     * Sits at byte offsets 26 and 27 of the value.
     */
    private int wInp4IbuttPollTime;
    /**
     * Reserved
     */
    private int wReserved;

    /**
     * Sits at byte offsets 30 and 31, right after the reserved word.
     */
    private int wTemptureThreshd;

    private int wR30;

    private int wR31;

    private int wR32;

    private int wR33;

    public int getWR01() {
        return wR01;
    }

    /**
     * Setters accept any int without a range check; pack keeps only the low 16 bits, so 70000 goes
     * out as 4464 (70000 - 65536), and -1 is sent as the same 16 bits as 65535.
     */
    public void setWR01(int wr01) {
        wR01 = wr01;
    }

    public int getWR11() {
        return wR11;
    }

    public void setWR11(int wr11) {
        wR11 = wr11;
    }

    public int getWR12() {
        return wR12;
    }

    public void setWR12(int wr12) {
        wR12 = wr12;
    }

    public int getWR13() {
        return wR13;
    }

    public void setWR13(int wr13) {
        wR13 = wr13;
    }

    public int getWR14() {
        return wR14;
    }

    public void setWR14(int wr14) {
        wR14 = wr14;
    }

    public int getWR15() {
        return wR15;
    }

    public void setWR15(int wr15) {
        wR15 = wr15;
    }

    public int getWR16() {
        return wR16;
    }

    public void setWR16(int wr16) {
        wR16 = wr16;
    }

    public int getWR17() {
        return wR17;
    }

    public void setWR17(int wr17) {
        wR17 = wr17;
    }

    public int getWR18() {
        return wR18;
    }

    public void setWR18(int wr18) {
        wR18 = wr18;
    }

    public int getWR19() {
        return wR19;
    }

    public void setWR19(int wr19) {
        wR19 = wr19;
    }

    public int getWR20() {
        return wR20;
    }

    public void setWR20(int wr20) {
        wR20 = wr20;
    }

    public int getWR21() {
        return wR21;
    }

    public void setWR21(int wr21) {
        wR21 = wr21;
    }

    public int getWR22() {
        return wR22;
    }

    public void setWR22(int wr22) {
        wR22 = wr22;
    }

    public int getWInp4IbuttPollTime() {
        return wInp4IbuttPollTime;
    }

    public void setWInp4IbuttPollTime(int winp4IbuttPollTime) {
        wInp4IbuttPollTime = winp4IbuttPollTime;
    }

    public int getWReserved() {
        return wReserved;
    }

    public void setWReserved(int wreserved) {
        wReserved = wreserved;
    }

    public int getWTemptureThreshd() {
        return wTemptureThreshd;
    }

    public void setWTemptureThreshd(int wtemptureThreshd) {
        wTemptureThreshd = wtemptureThreshd;
    }

    public int getWR30() {
        return wR30;
    }

    public void setWR30(int wr30) {
        wR30 = wr30;
    }

    public int getWR31() {
        return wR31;
    }

    public void setWR31(int wr31) {
        wR31 = wr31;
    }

    public int getWR32() {
        return wR32;
    }

    public void setWR32(int wr32) {
        wR32 = wr32;
    }

    public int getWR33() {
        return wR33;
    }

    public void setWR33(int wr33) {
        wR33 = wr33;
    }

    /**
     * Hands the base class this TLV's type code and its fixed 40-byte LENGTH.
     */
    public A300TLVAllExtended2() {
        super(A300TLVConstants.TYPE_A300TLVAllExtended2, LENGTH);
    }

    @Override
    public void unpack(byte[] data) throws TLVException {
        // Every exception inside, including the length check's IllegalFormatTLVException and any
        // array index failure, is caught below and rethrown as a plain TLVException.
        try {
            // The base class parses data first; the check and the reads below use the msgLength
            // and msgValue it leaves behind.
            super.unpack(data);
            // A wrong length is refused before any field is assigned, so the previous values stay
            // intact in that case.
            if (msgLength != LENGTH) {
                throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
            }
            // Each field takes two consecutive bytes; the & 0xFFFF removes the sign extension of
            // the short, so a short of -1 becomes 65535 rather than -1.
            wR01 = ConvertCodecExt.bytesToShort(msgValue[0],msgValue[1]) & 0xFFFF;
            wR11 = ConvertCodecExt.bytesToShort(msgValue[2],msgValue[3]) & 0xFFFF;
            wR12 = ConvertCodecExt.bytesToShort(msgValue[4],msgValue[5]) & 0xFFFF;
            wR13 = ConvertCodecExt.bytesToShort(msgValue[6],msgValue[7]) & 0xFFFF;
            wR14 = ConvertCodecExt.bytesToShort(msgValue[8],msgValue[9]) & 0xFFFF;
            wR15 = ConvertCodecExt.bytesToShort(msgValue[10],msgValue[11]) & 0xFFFF;
            wR16 = ConvertCodecExt.bytesToShort(msgValue[12],msgValue[13]) & 0xFFFF;
            wR17 = ConvertCodecExt.bytesToShort(msgValue[14],msgValue[15]) & 0xFFFF;
            wR18 = ConvertCodecExt.bytesToShort(msgValue[16],msgValue[17]) & 0xFFFF;
            wR19 = ConvertCodecExt.bytesToShort(msgValue[18],msgValue[19]) & 0xFFFF;
            wR20 = ConvertCodecExt.bytesToShort(msgValue[20],msgValue[21]) & 0xFFFF;
            wR21 = ConvertCodecExt.bytesToShort(msgValue[22],msgValue[23]) & 0xFFFF;
            wR22 = ConvertCodecExt.bytesToShort(msgValue[24],msgValue[25]) & 0xFFFF;
            wInp4IbuttPollTime = ConvertCodecExt.bytesToShort(msgValue[26],msgValue[27]) & 0xFFFF;
            wReserved = ConvertCodecExt.bytesToShort(msgValue[28],msgValue[29]) & 0xFFFF;
            wTemptureThreshd = ConvertCodecExt.bytesToShort(msgValue[30],msgValue[31]) & 0xFFFF;
            wR30 = ConvertCodecExt.bytesToShort(msgValue[32],msgValue[33]) & 0xFFFF;
            wR31 = ConvertCodecExt.bytesToShort(msgValue[34],msgValue[35]) & 0xFFFF;
            wR32 = ConvertCodecExt.bytesToShort(msgValue[36],msgValue[37]) & 0xFFFF;
            wR33 = ConvertCodecExt.bytesToShort(msgValue[38],msgValue[39]) & 0xFFFF;

        } catch (Exception e) {
            // Only the message text of the caught exception is carried over; its type and stack
            // trace are not attached.
            throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
        }
    }

    @Override
    public byte[] pack() throws TLVException {
        try {
            // A fresh zero-filled buffer of msgLength bytes replaces any value left by an earlier
            // unpack.
            msgValue = new byte[msgLength];
            byte[] bt;
            // srcPos is the write offset into msgValue; after each field it moves on by the bytes
            // just written, so field n lands at offset 2n when every conversion yields two bytes,
            // which is the layout unpack reads.
            int srcPos = 0;

            // The (short) cast keeps only the low 16 bits of the int.
            bt = ConvertCodecExt.shortToBytes((short)this.wR01);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ 0] = bt[i];
                // For the first field the offset is counted up byte by byte, which leaves srcPos
                // equal to bt.length, the same as the += steps used for the later fields.
                srcPos++;
            }
            bt = ConvertCodecExt.shortToBytes((short)this.wR11);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR12);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR13);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR14);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR15);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR16);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR17);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR18);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR19);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR20);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR21);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR22);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wInp4IbuttPollTime);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wReserved);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wTemptureThreshd);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR30);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR31);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = ConvertCodecExt.shortToBytes((short)this.wR32);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            srcPos += bt.length;
            // The last field needs no offset advance because nothing follows it.
            bt = ConvertCodecExt.shortToBytes((short)this.wR33);
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+ srcPos] = bt[i];
            }
            
            // Called only once msgValue holds all twenty fields.
            return super.pack();
        } catch (Exception e) {
            throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Starts with the class name and the base class text, then one line per field in wire
        // order as unsigned decimals, with tabs padding the labels so the values line up.
        return
                new StringBuffer().append("\n" + getClass().getName()).
                    append(super.toString()).
                    append("\n" + "wR01:\t\t\t" + this.wR01).
                    append("\n" + "wR11:\t\t\t" + this.wR11).
                    append("\n" + "wR12:\t\t\t" + this.wR12).
                    append("\n" + "wR13:\t\t\t" + this.wR13).
                    append("\n" + "wR14:\t\t\t" + this.wR14).
                    append("\n" + "wR15:\t\t\t" + this.wR15).
                    append("\n" + "wR16:\t\t\t" + this.wR16).
                    append("\n" + "wR17:\t\t\t" + this.wR17).
                    append("\n" + "wR18:\t\t\t" + this.wR18).
                    append("\n" + "wR19:\t\t\t" + this.wR19).
                    append("\n" + "wR20:\t\t\t" + this.wR20).
                    append("\n" + "wR21:\t\t\t" + this.wR21).
                    append("\n" + "wR22:\t\t\t" + this.wR22).
                    append("\n" + "wInp4IbuttPollTime:\t" + this.wInp4IbuttPollTime).
                    append("\n" + "wReserved:\t\t" + this.wReserved).
                    append("\n" + "wTemptureThreshd:\t" + this.wTemptureThreshd).
                    append("\n" + "wR30:\t\t\t" + this.wR30).
                    append("\n" + "wR31:\t\t\t" + this.wR31).
                    append("\n" + "wR32:\t\t\t" + this.wR32).
                    append("\n" + "wR33:\t\t\t" + this.wR33).
                   toString();
    }

}

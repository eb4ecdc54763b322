/*
 * Packs and unpacks four 8-byte identifiers as a single 32-byte TLV value, each held in its own
 * A300TLVPartIButtonNumber. unpack lets the base class parse the input, rejects any length but
 * LENGTH, slices msgValue into four consecutive 8-byte blocks and passes each block to its part
 * object. pack converts each part's number from hex text back into bytes and writes them end to
 * end. The part objects are shared: getters return them and setters store the given reference, so
 * changes made through either are what the next pack or toString uses.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartIButtonNumber;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/****************************************************
 * The definition of TLV of iButton users number.
 *
 */
public class A300TLVAllIButtonParam extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    /**
     * 0x20 is 32 bytes, four numbers of 8 bytes each.
     */
    public static final byte LENGTH = 0x20;

    /**
     * Created up front so unpack, pack and toString have an object to work on without any setter
     * call.
     */
    A300TLVPartIButtonNumber user1No = new A300TLVPartIButtonNumber();

    A300TLVPartIButtonNumber user2No = new A300TLVPartIButtonNumber();

    A300TLVPartIButtonNumber user3No = new A300TLVPartIButtonNumber();

    A300TLVPartIButtonNumber user4No = new A300TLVPartIButtonNumber();

	public A300TLVAllIButtonParam() {
	    super(A300TLVConstants.TYPE_A300TLVAllIButtonParam, LENGTH);
	}
	
	public A300TLVPartIButtonNumber getUser1No() {
        return user1No;
    }

    public void setUser1No(A300TLVPartIButtonNumber user1no) {
        user1No = user1no;
    }

    public A300TLVPartIButtonNumber getUser2No() {
        return user2No;
    }

    public void setUser2No(A300TLVPartIButtonNumber user2no) {
        user2No = user2no;
    }

    public A300TLVPartIButtonNumber getUser3No() {
        return user3No;
    }

    public void setUser3No(A300TLVPartIButtonNumber user3no) {
        user3No = user3no;
    }

    public A300TLVPartIButtonNumber getUser4No() {
        return user4No;
    }

    public void setUser4No(A300TLVPartIButtonNumber user4no) {
        user4No = user4no;
    }

    @Override
	public void unpack(byte[] data) throws TLVException {
        try {
            super.unpack(data);
            if (msgLength != LENGTH) {
                throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
            }

            // Four rows of 8 bytes, one per number; with the 32-byte length check, msgValue fills
            // exactly these four rows.
            byte[][] content = new byte[4][8];
            for (int i = 0; i < content.length; i++) {
                content[i] = new byte[8];
            }
            byte[] temp = new byte[8];
            int pos = 0;
            // j is the position inside the current 8-byte block, and when j reaches 7 the block is
            // complete and copied into content[pos]. For example, i = 13 is byte 5 of block 1, and
            // at i = 15 block 1 is stored and pos moves to 2. Bytes after the last full block are
            // never stored, and a fifth full block would index past content and end as
            // TLVException.
            for (int i = 0; i < msgValue.length; i++) {
                int j = i % 8;
                temp[j] = msgValue[i];
                if (j == 7) {
                    for (j = 0; j < 8; j++) { // copy Array
                        content[pos][j] = temp[j];
                    }
                    pos++;
                }
            }

            // Each part receives its own row array, so no two parts are given the same array.
            this.user1No.setData(content[0]);
            this.user2No.setData(content[1]);
            this.user3No.setData(content[2]);
            this.user4No.setData(content[3]);

		} catch (Exception e) {
            throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
        try {
            msgValue = new byte[msgLength];
            byte[] bt;
            int srcPos = 0;

            // Offsets advance by the byte count each hex string actually produces, so the layout
            // only matches unpack when each number yields 8 bytes. A longer result overruns the
            // 32-byte buffer and surfaces as TLVException, while a shorter one shifts the later
            // numbers and leaves zero bytes at the end.
            bt = Codec.hexStringToBytes(this.user1No.getNumber());
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+0] = bt[i];
                // Counting srcPos per byte here leaves it equal to bt.length, the same as the +=
                // steps used for the other numbers.
                srcPos++;
            }

            bt = Codec.hexStringToBytes(this.user2No.getNumber());
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+srcPos] = bt[i];
            }
            srcPos += bt.length;

            bt = Codec.hexStringToBytes(this.user3No.getNumber());
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+srcPos] = bt[i];
            }
            srcPos += bt.length;
            bt = Codec.hexStringToBytes(this.user4No.getNumber());
            for (int i = 0; i < bt.length; i++) {
                msgValue[i+srcPos] = bt[i];
            }

            // Called only after all four numbers are written into msgValue.
            return super.pack();
        } catch (Exception e) {
            throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
        }
	}
	
    @Override
    public String toString() {
        return
                new StringBuffer().append("\n" + getClass().getName()).
                    append(super.toString()).
                    append("\n" + "user1No:\t\t\t" + this.user1No.toString()).
                    append("\n" + "user2No:\t\t\t" + this.user2No.toString()).
                    append("\n" + "user3No:\t\t\t" + this.user3No.toString()).
                    append("\n" + "user4No:\t\t\t" + this.user4No.toString()).
                   toString();
    }

}

/*
 * Reads a reset notice whose 4-byte value is one signed 32-bit number kept as aliveSeconds. unpack
 * checks that the length is exactly 4 before decoding, and toString prints the number in hex.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVDeviceReset extends A300TLVBase {

    private static final long serialVersionUID = 1L;

    public static final byte LENGTH = 4;

    private long aliveSeconds;

    public long getAliveSeconds() {
        return aliveSeconds;
    }

    public A300TLVDeviceReset() {
        super(A300TLVConstants.TYPE_A300TLVDeviceReset, LENGTH);
    }

    @Override
    public void unpack(byte[] input) throws TLVException {
        try {
            // super.unpack supplies msgLength and msgValue, and any length other than 4 is
            // rejected before the bytes are read.
            super.unpack(input);

            if (this.msgLength != LENGTH)
                throw new IllegalFormatTLVException("You length setting is " + A300TLVDeviceReset.LENGTH
                        + ", but your input is " + msgLength);

            // The int result is widened to long with its sign, so -1 stays -1.
            aliveSeconds = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1], msgValue[2], msgValue[3]);

        } catch (Exception e) {
            // Failures are rethrown as TLVException with the simple class name and only the
            // original message.
            throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
        }

    }

    @Override
    public String toString() {
        return new StringBuffer().append("\n" + this.getClass().getName()).append(super.toString())
                .append("\nAliveSeconds:\t\t\t0x").append(Long.toHexString(aliveSeconds)).toString();
    }

}

/*
 * Decodes and encodes a TLV whose value holds two reserved bytes followed by AT command text that
 * may contain zero bytes. unpack strips the zeros and keeps the text both as raw bytes and as a
 * string; pack writes the string's characters back after the two reserved bytes.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVATCmdResponse extends A300TLVBase {
    private static final long   serialVersionUID = 1L;

    /**
     * Decoded Data
     */
    private byte[]              atCommand;

    private String              atCmdResp;

    /**
     * Count of leading value bytes skipped by unpack; pack uses a fixed offset of 2 that matches
     * this initial value.
     */
    private int reservedLength = 2;
    
    public A300TLVATCmdResponse() {
        super();
        msgType = A300TLVConstants.TYPE_A300TLVATCmdResponse;
    }

    public byte[] getAtCommand() {
        return atCommand;
    }

    public void setAtCommand(byte[] atCommand) {
        this.atCommand = atCommand;
    }

    public String getAtCmdResp() {
        return this.atCmdResp;
    }

    public void setAtCmdResp(String atCmdResp) {
        this.atCmdResp = atCmdResp;
    }

    @Override
    public void unpack(byte[] bytes) throws TLVException {
        try {
            super.unpack(bytes);
            int numOfNullByte = 0;

            for(int i=this.reservedLength;i<msgValue.length;i++)
            {
                if(msgValue[i] == 0) //Calculate the Number of Null Byte
                    numOfNullByte++;
            }

            // Example: msgLength 6 and msgValue {r, r, 'A', 0, 'T', 0} have two zeros after the
            // reserved bytes, so both arrays get 6 - 2 - 2 = 2 slots and the loop below yields
            // "AT".
            atCommand=new byte[(msgLength-this.reservedLength-numOfNullByte)];
            char[] atCmdReps = new char[(msgLength-this.reservedLength-numOfNullByte)];

            for(int i=0,index=this.reservedLength;i<atCommand.length&&index<msgValue.length;i++,index++)
            {
                // Skips each run of zeros; since the arrays were sized without the zeros, the loop
                // ends after copying that many non-zero bytes.
                while(msgValue[index] == 0) //discarding Null Byte
                    index++;
                atCommand[i] = msgValue[index];
                atCmdReps[i] = ConvertCodecExt.byteToAscii(msgValue[index]);
            }
            atCmdResp = String.valueOf(atCmdReps);
        } catch (Exception e) {
            throw new TLVException(getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
        }

    }

    @Override
    public byte[] pack() throws TLVException {
        try {
            // Needs msgLength set and atCommand sized to the characters to write, as after unpack;
            // atCommand is overwritten from atCmdResp, and bytes 0 and 1 stay zero.
            msgValue = new byte[msgLength];
            char[] atCmdReps = atCmdResp.toCharArray();
            for(int i=0;i<atCommand.length;i++)
                {
                    atCommand[i] = ConvertCodecExt.asciiToByte(atCmdReps[i]);
                    msgValue[i+2] = atCommand[i];

                }

            return super.pack();
        } catch (Exception e) {
            throw new TLVException(getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
        }

    }

    @Override
    public String toString() {
        return new StringBuffer().append("\n" + getClass().getName())
                                 .append(super.toString())
                                 .append("\nAT Command:\t\t\t").append(atCmdResp).toString();
    }
}

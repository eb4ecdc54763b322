/*
 * Wraps a 16-bit value kept in a signed short but printed unsigned, and is encoded through Codec
 * as 2 bytes.
 */
package com.obmevia.bridetix.eseal.objects.basic;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.util.Codec;

/**
 * 16 bits value
 *
 */
public final class WORD extends BaseElement {
    private short value;

    public WORD(){
    }

    public WORD(short value){
        this.value  = value;
    }

    /**
     * Reads bytes big-endian, so {0x12, 0x34} gives 0x1234. The short cast keeps only the last two
     * bytes, and {0xFF, 0xFF} stores -1.
     */
    public WORD(byte[] data){
        int tmp = 0;
        for(int i=0; i<data.length; i++){
            tmp = tmp << 8;
            tmp = tmp | (data[i] & 0xff);
        }

        this.value = (short) tmp;

    }

    public void  setValue(short value){
        this.value  = value;
    }

    public short getValue(){
        return this.value;
    }

    /**
     * Here -1 gives 65535, and toString prints this form.
     */
    public int getUnsignedValue(){
        return value & 0xffff;
    }

    public String toString(){
      return String.valueOf(getUnsignedValue());
    }

    @Override
    public byte[] convertToBytes() {
        return Codec.shortToBytes(this.value);
    }

    @Override
    public int getLength() {
        return 2;
    }
}

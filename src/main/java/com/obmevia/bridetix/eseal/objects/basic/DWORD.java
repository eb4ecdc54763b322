/*
 * Wraps a 32-bit value that is stored signed but printed unsigned, and is encoded through Codec as
 * 4 bytes.
 */
package com.obmevia.bridetix.eseal.objects.basic;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.util.Codec;

/**
 * 32 bits value
 *
 */
public final class DWORD extends BaseElement {
    private int value;

    public DWORD(){
    }

    public DWORD(int value){
        this.value  = value;
    }

    /**
     * Reads bytes big-endian, so {0x01, 0x02} gives 258. With more than four bytes the earliest
     * ones shift out, and an empty array gives 0.
     */
    public DWORD(byte[] data){
        int tmp = 0;
        for(int i=0; i<data.length; i++){
            tmp = tmp << 8 | (data[i] & 0xff);
        }

        this.value = tmp;
    }

    public void  setValue(int value){
      this.value  = value;
    }

    public int getValue(){
        return this.value;
    }

    /**
     * Masks to the unsigned range, so -1 gives 4294967295.
     */
    public long getUnsignedValue() {
        return value & 0xffffffffL;
    }

    public String toString(){
        return String.valueOf(getUnsignedValue());
    }

    @Override
    public byte[] convertToBytes() {
        return Codec.int32ToBytes(this.value);
    }

    @Override
    public int getLength() {
        return 4;
    }
}

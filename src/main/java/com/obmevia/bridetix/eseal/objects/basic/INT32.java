/*
 * Holds a mutable signed int and encodes it for BaseElement through Codec.int32ToBytes; getLength
 * always reports 4, the byte size of a 32-bit value.
 */
package com.obmevia.bridetix.eseal.objects.basic;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.util.Codec;

/**
 * Signed 32 bits value, in the byte order of DWORD.
 */
public class INT32 extends BaseElement {
    private int value;

    public INT32(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }

    public void setValue(int value){
        this.value = value;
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

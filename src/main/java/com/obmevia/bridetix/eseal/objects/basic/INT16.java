/*
 * Wraps a signed 16-bit value; unlike WORD, its toString prints the signed value.
 */
package com.obmevia.bridetix.eseal.objects.basic;

import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.util.Codec;

public class INT16 extends BaseElement {
    private short value;

    public short getValue(){
        return this.value;
    }

    public void setValue(short value){
        this.value = value;
    }

    public INT16(short value){
        this.value = value;
    }

    /**
     * Reinterprets the bits as unsigned, so -1 gives 65535 while toString still shows -1.
     */
    public int getUnsignedValue(){
        return value & 0xFFFF;
    }

    public String toString(){
        return String.valueOf(this.value);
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

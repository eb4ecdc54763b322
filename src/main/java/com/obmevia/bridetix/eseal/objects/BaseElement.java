/*
 * Contract for a wire field: its encoded bytes and its byte length.
 */
package com.obmevia.bridetix.eseal.objects;

public abstract class BaseElement {
    public abstract byte[] convertToBytes();
    public abstract int getLength();
}

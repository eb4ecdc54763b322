package com.obmevia.bridetix.a1000.services.cm.definition;

public enum OTAType {
    /**
     * NONE has no stated width. The other constants give their byte size.
     */
    NONE,
    /**
     * 2 bytes unsigned integer.
     */
    WORD,
    /**
     * 1 byte unsigned char.
     */
    BYTE,
    /**
     * String.
     */
    STRING,
    /**
     * 4 bytes signed integer.
     */
    INT32,
}

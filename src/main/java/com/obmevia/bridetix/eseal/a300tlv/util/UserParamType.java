/*
 * Value-type labels, where UNKNOWN is what UserParamTypeUtil returns for a key it does not list.
 */
package com.obmevia.bridetix.eseal.a300tlv.util;

public enum UserParamType {
    BOOL,
    WORD,
    DWORD,
    INT16,
    INT32,
    FLOAT,
    DOUBLE,
    UNKNOWN;
}

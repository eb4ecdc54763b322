/*
 * Plain holder pairing a handler name with an event type, a length and an array of TLV type bytes.
 * It has no logic of its own, and the array setter and getter pass the caller's array reference,
 * so later changes to that array show through.
 */
package com.obmevia.bridetix.eseal.a300tlv;

public class A300EventStructure {

    private String  handlerName;

    private int     type;

    private int     length;

    private byte[]  tlvsTypeArray;


    public String getHandlerName()
    {
        return this.handlerName;
    }


    public void setHandlerName( String handlerName )
    {
        this.handlerName = handlerName;
    }


    public int getLength()
    {
        return this.length;
    }


    public void setLength( int length )
    {
        this.length = length;
    }


    public byte[] getTlvsTypeArray()
    {
        return this.tlvsTypeArray;
    }


    public void setTlvsTypeArray( byte[] tlvsTypeArray )
    {
        this.tlvsTypeArray = tlvsTypeArray;
    }


    public int getType()
    {
        return this.type;
    }


    public void setType( int type )
    {
        this.type = type;
    }

}

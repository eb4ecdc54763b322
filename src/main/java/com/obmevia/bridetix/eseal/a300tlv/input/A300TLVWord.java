/*
 * Reads a TLV carrying a single 16-bit word and returns it as an unsigned int. unpack lets the
 * base class parse the header and then decodes msgValue bytes 0 and 1. validate adds a check that
 * msgLength is exactly 2, and pack defers to the base class.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

public class A300TLVWord extends A300TLVBase{
	/**
	 * word类型
	 */
	private static final long serialVersionUID = 1L;
	private WORD value;
	public static final byte LENGTH = 2;
	public A300TLVWord(){
		super();
		this.msgLength = LENGTH;
	}
	public int getValue() {
		// value is assigned only by unpack, so call this after a successful unpack.
		return value.getUnsignedValue();
	}
	@Override
	public void unpack(byte[] src) throws TLVException {
		try{
			super.unpack(src);
			this.value = new WORD(ConvertCodecExt.bytesToShort(this.msgValue[0], this.msgValue[1]));			
		}catch(Exception e){
			// Any failure, including an index error from a value shorter than 2 bytes, surfaces as
			// TLVException that carries only the original message.
			throw new TLVException(this.getClass().getSimpleName()+" Unpacking exception: "+e.getMessage());
		}
	}
	public byte[] pack() throws TLVException {
		try{
			return super.pack();
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName()+" Pcking exception: "+e.getMessage());
		}
	}
	public void validate() throws TLVException{
		super.validate();
		//pls check length to ensure the part length is 2
		if(this.msgLength != LENGTH)
			throw new IllegalFormatTLVException("You length setting is "+LENGTH+", but your input is "+this.msgLength);		
	}
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("\n"+this.getClass().getName()).append(super.toString());
		sb.append("\n\tvalue:\t").append(value);
		return sb.toString();
	}
 

}

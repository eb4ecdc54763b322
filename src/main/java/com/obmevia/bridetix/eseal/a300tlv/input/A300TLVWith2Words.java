/*
 * Reads a TLV whose value holds two 16-bit words and exposes them as unsigned ints. unpack
 * delegates header parsing to the base class and then decodes bytes 0-1 and 2-3. validate
 * separately insists on a 4-byte length, and pack passes straight through to the base class.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

public class A300TLVWith2Words extends A300TLVBase {

	/**
	 * 2个WORD的数值
	 */
	private static final long serialVersionUID = 1L;
	private WORD value1;//the first word
	private WORD value2;//the second word
	public static final byte LENGTH = 4;
	public A300TLVWith2Words(){
		super();
		this.msgLength = LENGTH;
	}
	public int getValue1() {
		// value1 is assigned only by unpack, so this getter needs a successful unpack first; the
		// same holds for getValue2.
		return value1.getUnsignedValue();
	}
	public int getValue2() {
		return value2.getUnsignedValue();
	}
	public void unpack(byte[] src) throws TLVException{
		try{
			// unpack does not check the length itself: a value shorter than 4 bytes fails on the
			// array index and is rewrapped as TLVException, while only validate compares msgLength
			// with LENGTH.
			super.unpack(src);
			this.value1 = new WORD(ConvertCodecExt.bytesToShort(this.msgValue[0], this.msgValue[1]));
			this.value2 = new WORD(ConvertCodecExt.bytesToShort(this.msgValue[2], this.msgValue[3]));
			
		}catch(Exception e){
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
		//pls check length to ensure the part length is 4
		if(this.msgLength != LENGTH)
			throw new IllegalFormatTLVException("You length setting is "+LENGTH+", but your input is "+this.msgLength);		
	}
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("\n"+this.getClass().getName()).append(super.toString());
		sb.append("\n\tvalue1:\t").append(value1).append("\n\tvalue2:\t").append(value2);
		return sb.toString();
	}
 

}

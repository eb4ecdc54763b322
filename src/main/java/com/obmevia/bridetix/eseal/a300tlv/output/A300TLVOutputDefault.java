/*
 * A pass-through message with no fields of its own. Every override defers to the base class except
 * setMsgType, which writes msgType directly so any type code can be set before packing or
 * comparing.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVOutputDefault extends A300TLVBase {

	private static final long serialVersionUID = -6963371266430608164L;

	public A300TLVOutputDefault() {
		super();
	}
	
	
	@Override
	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}


	@Override
	public byte[] pack() throws TLVException {
		return super.pack();
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
		super.unpack(data);
	}

	@Override
	public String toString(){
		return super.toString();
	}
	
	@Override
	public boolean equals(A300TLVBase compareTLV){
		return super.equals(compareTLV);
	}

	@Override
	public void validate() throws TLVException {
		super.validate();
	}

}

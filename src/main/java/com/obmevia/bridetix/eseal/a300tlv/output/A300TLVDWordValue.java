/*
 * Carries one unsigned 32-bit value as a 4-byte payload, converting between a Java long and the
 * four bytes in msgValue around the base class's pack and unpack.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVDWordValue extends A300TLVBase {

	public static final byte LENGTH = 0x4;
	
	private static final long serialVersionUID = -3746677896642098997L;
	
	private long dwordValue;

	public long getDwordValue() {
		return dwordValue;
	}

	public void setDwordValue(long dwordValue) {
		this.dwordValue = dwordValue;
	}
	
	public void setDwordValue(String dwordValue) {
		// Long.decode accepts decimal, 0x or # hex and leading-zero octal, so "0x10" and "16" both
		// give 16; bad text throws NumberFormatException.
		this.dwordValue = Long.decode(dwordValue); 
	}
	
	

	public A300TLVDWordValue() {
		super();
		msgLength = LENGTH;
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
		try{
		super.unpack(data);
		// The 0xFFFFFFFFL mask keeps the value unsigned, so an int of -1 reads back as 4294967295.
		dwordValue = ConvertCodecExt.bytesToA300Int32(msgValue[0], msgValue[1],msgValue[2],msgValue[3])&0xFFFFFFFFL;
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking exception: "+ e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try{
		// The cast keeps only the low 32 bits, so 4294967296 packs the same as 0.
		msgValue= ConvertCodecExt.int32ToA300Bytes((int) dwordValue);
		return super.pack();
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Pcking exception: "+ e.getMessage());
		}
	}

	@Override
	public void validate() throws TLVException {
		super.validate();
		if (msgLength != LENGTH)
			throw new IllegalFormatTLVException(
					"You length setting is 4, but your input is " + msgLength);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + getClass().getName());
		sb.append(super.toString());
		sb.append("\n\tdwordValue:\t" + dwordValue);
		return sb.toString();
	}
	
}

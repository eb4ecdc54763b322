/*
 * Decodes an 82-byte crash data TLV into one reserved word and twenty 32-bit samples. unpack has
 * the base class parse the header, rejects any other length, then reads the word at bytes 0-1 and
 * the samples at bytes 2-81, four bytes each.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class TLVCrashDataPacket extends A300TLVBase{

	/**
	 * 碰撞数据
	 */
	private static final long serialVersionUID = 1L;
	private int reserved;
	/**
	 * unpack fills this array in place, and getCrashdata returns the same array, so a caller
	 * holding it sees the values from later unpacks.
	 */
	private int[] crashdata = new int[20];
	/**
	 * The reserved word takes 2 bytes and the 20 samples take 4 bytes each: 2 + 80 = 82.
	 */
	public static final byte LENGTH = 82;
	
	public TLVCrashDataPacket(){
		super();
	}
	public int getReserved() {
		return this.reserved;
	}
	public void setReserved(int reserved) {
		this.reserved = reserved;
	}
	public int[] getCrashdata() {
		return crashdata;
	}
	public void setCrashdata(int[] crashdata) {
		this.crashdata = crashdata;
	}
	public void unpack(byte[] src) throws TLVException{
		try{
			super.unpack(src);
			if(this.msgLength != LENGTH)	throw new IllegalFormatTLVException(
					"You length setting is "+LENGTH+", but your input is "+this.msgLength);
			this.reserved= (ConvertCodecExt.bytesToShort(this.msgValue[0],this.msgValue[1])& 0xFFFF);
			byte[] msgValue = this.msgValue;
			
			int i=0,offset=2;
   	 	   
   	 	   while(i<20){
   	 		   // The int mask keeps all 32 bits, so samples of 0x80000000 and above are held as
   	 		   // negative ints.
   	 		   crashdata[i]=(ConvertCodecExt.bytesToA300Int32(
    	   					  msgValue[offset++], msgValue[offset++], msgValue[offset++], msgValue[offset++])& 0xFFFFFFFF); 
   	 		   i++;
   	 	   }
   	 	 						
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName()+" Unpacking Exception: "+e.getMessage());
		}
		
	}
	
	public String toString(){
		return super.toStringNEW();
	}

}

/*
 * Carries five 16-bit values as a fixed 10-byte TLV value. pack() writes mcc1 through mcc5 at two
 * bytes each, at offsets 0, 2, 4, 6 and 8, and then delegates to the base class. unpack() reads
 * the same offsets back as unsigned numbers after the base class has run. validate() rejects any
 * length other than 10.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVSetAllMCCParam extends A300TLVBase {
	private static final long serialVersionUID = 1L;

	public static final byte LENGTH = 10;
	
	/**
	 * Stored as int but carried as 16 bits: the setters accept any int, and only the low 16 bits
	 * survive pack().
	 */
	private int mcc1;
	private int mcc2;
	private int mcc3;
	private int mcc4;
	private int mcc5;
	
	public int getMcc1() {
		return mcc1;
	}

	public void setMcc1(int mcc1) {
		this.mcc1 = mcc1;
	}

	public int getMcc2() {
		return mcc2;
	}

	public void setMcc2(int mcc2) {
		this.mcc2 = mcc2;
	}

	public int getMcc3() {
		return mcc3;
	}

	public void setMcc3(int mcc3) {
		this.mcc3 = mcc3;
	}

	public int getMcc4() {
		return mcc4;
	}

	public void setMcc4(int mcc4) {
		this.mcc4 = mcc4;
	}

	public int getMcc5() {
		return mcc5;
	}

	public void setMcc5(int mcc5) {
		this.mcc5 = mcc5;
	}

	public A300TLVSetAllMCCParam() {
		super();
		msgType = A300TLVConstants.TYPE_A300TLVSetAllMCCParam;
		// Fixed here, so pack() allocates 10 bytes and validate() compares against the same value.
		msgLength = LENGTH;
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
		try {
			// The base unpack runs first because the reads below use the msgValue it leaves. If
			// msgValue holds fewer than 10 bytes, indexing throws ArrayIndexOutOfBoundsException,
			// which the catch rewraps as TLVException.
			super.unpack(data);
			// Masking gives the unsigned value 0 to 65535, so 65535 packed and then unpacked reads
			// back as 65535, not -1.
			mcc1=ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1])&0xFFFF;
			mcc2=ConvertCodecExt.bytesToShort(msgValue[2], msgValue[3])&0xFFFF;
			mcc3=ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5])&0xFFFF;
			mcc4=ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7])&0xFFFF;
			mcc5=ConvertCodecExt.bytesToShort(msgValue[8], msgValue[9])&0xFFFF;
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()+" Unpacking Exception: " +e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			msgValue = new byte[msgLength];
			
			// Next write offset. Each block writes at its start offset plus i and advances index
			// once per byte; the last block skips the advance because nothing follows it.
			int index = 0;
			// The cast drops the bits above the low 16; mcc1 = 70000 is packed as 4464.
			byte[] shortArray = ConvertCodecExt.shortToBytes((short)mcc1);
			for (int i = 0; i < shortArray.length; i++) {
				msgValue[i+0] = shortArray[i];
				index++;
			}
			shortArray = ConvertCodecExt.shortToBytes((short)mcc2);
			for (int i = 0, j = index; i < shortArray.length; i++) {
				msgValue[i+j] = shortArray[i];
				index++;
			}
			shortArray = ConvertCodecExt.shortToBytes((short)mcc3);
			for (int i = 0, j = index; i < shortArray.length; i++) {
				msgValue[i+j] = shortArray[i];
				index++;
			}
			shortArray = ConvertCodecExt.shortToBytes((short)mcc4);
			for (int i = 0, j = index; i < shortArray.length; i++) {
				msgValue[i+j] = shortArray[i];
				index++;
			}
			shortArray = ConvertCodecExt.shortToBytes((short)mcc5);
			for (int i = 0, j = index; i < shortArray.length; i++) {
				msgValue[i+j] = shortArray[i];
			}
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()+" Packing Exception: " +e.getMessage());
		}
	}

	
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		// The mask shows each value as an unsigned 16-bit number, so -1 prints as 65535 and 70000
		// as 4464, the same low 16 bits that pack() writes.
		buff.append("\n"+this.getClass().getName())
		.append(super.toString())
		.append("\nMCC1:\t\t\t\t").append(mcc1&0xFFFF)
		.append("\nMCC2:\t\t\t\t").append(mcc2&0xFFFF)
		.append("\nMCC3:\t\t\t\t").append(mcc3&0xFFFF)
		.append("\nMCC4:\t\t\t\t").append(mcc4&0xFFFF)
		.append("\nMCC5:\t\t\t\t").append(mcc5&0xFFFF);
		
		return buff.toString();
	}
	
	@Override
	public void validate() throws TLVException {
		super.validate();
		// A length changed after construction, for example by unpack(), fails here, with the
		// expected and actual lengths in the message.
		if ( msgLength != LENGTH ){
			throw new IllegalFormatTLVException("You length setting is "+LENGTH+", but your input is "+(int)msgLength);
		}
	}
}

/*
 * Decodes and encodes a fixed ten-byte status record: subId and extra1 fill the first two bytes,
 * and eight status bytes follow. unpack hands raw parsing to the base class, requires the value
 * length to be exactly LENGTH, and copies the bytes into fields by position. pack allocates a
 * value array of msgLength, writes the fields back in that same order, and returns the base
 * class's serialized form. The constructor fixes the type and length, so pack works on a new
 * instance without a prior unpack.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVTSSMainBoardStatus extends A300TLVBase {
	private static final long serialVersionUID = 7681541275863500609L;
	public final static byte LENGTH = 10; //Length is constant
	/**
	 * Each field stores a signed byte, and the int getters sign-extend it, so a wire byte 0x80 is
	 * returned as -128.
	 */
	private byte subId;// (0x00)
	private byte extra1;// (0x01)
	private byte aBS_OStatus;//(0x02)
	private byte aUX1_OStatus;//(0x03)
	private byte tail_OStatus;//(0x04)
	private byte stop_OStatus;//(0x05)
	private byte left_OStatus;//(0x06)
	private byte right_OStatus;//(0x07)
	private byte aUX2_OStatus;//(0x08)
	private byte flasher_OStatus;//(0x09)
	
	public int getSubId() {
		return subId;
	}
	public void setSubId(byte subId) {
		this.subId = subId;
	}
	
	
	public int getExtra1() {
		return extra1;
	}
	public void setExtra1(byte extra1) {
		this.extra1 = extra1;
	}
	
	public int getABS_OStatus() {
		return aBS_OStatus;
	}
	public void setABS_OStatus(byte aABS_OStatus) {
		this.aBS_OStatus = aABS_OStatus;
	}
	
	public int getAUX1_OStatus() {
		return aUX1_OStatus;
	}
	public void setAUX1_OStatus(byte aAUX1_OStatus) {
		this.aUX1_OStatus = aAUX1_OStatus;
	}
	
	public int getTail_OStatus() {
		return tail_OStatus;
	}
	public void setTail_OStatus(byte tail_OStatus) {
		this.tail_OStatus = tail_OStatus;
	}
	
	public int getStop_OStatus() {
		return stop_OStatus;
	}
	public void setStop_OStatus(byte stop_OStatus) {
		this.stop_OStatus = stop_OStatus;
	}
	
	public int getLeft_OStatus() {
		return left_OStatus;
	}
	public void setLeft_OStatus(byte left_OStatus) {
		this.left_OStatus = left_OStatus;
	}
	
	public int getRight_OStatus() {
		return right_OStatus;
	}
	public void setRight_OStatus(byte right_OStatus) {
		this.right_OStatus = right_OStatus;
	}
	
	public int getAUX2_OStatus() {
		return aUX2_OStatus;
	}
	public void setAUX2_OStatus(byte aAUX2_OStatus) {
		this.aUX2_OStatus = aAUX2_OStatus;
	}
	
	public int getFlasher_OStatus() {
		return flasher_OStatus;
	}
	public void setFlasher_OStatus(byte flasher_OStatus) {
		this.flasher_OStatus = flasher_OStatus;
	}
	
	
	//0x56
	public A300TLVTSSMainBoardStatus() {
		super();
		this.msgType=A300TLVConstants.TYPE_A300TLVTSSMainBoardStatus;
		// Presetting msgLength here is what sizes the array in pack when the instance was built
		// locally rather than unpacked.
		this.msgLength=LENGTH;
	}

	
	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			// The base unpack runs first, because msgLength and msgValue are read only after it
			// returns.
			super.unpack(bytes);
			
			// The match must be exact: a nine-byte value is rejected before any read, and so is an
			// eleven-byte value, even though it holds enough bytes.
			if(this.msgLength != LENGTH){
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + (int) this.msgLength);
			}
			
			int index = 0;
			this.subId = msgValue[index++];
			this.extra1 = msgValue[index++];
			
			this.aBS_OStatus = msgValue[index++];
			this.aUX1_OStatus  = msgValue[index++];
			this.tail_OStatus = msgValue[index++];
			this.stop_OStatus = msgValue[index++];
			this.left_OStatus = msgValue[index++];
			
			this.right_OStatus = msgValue[index++];
			this.aUX2_OStatus = msgValue[index++];
			this.flasher_OStatus = msgValue[index++];

		} catch (Exception e) {
			// The length error and any array-index error are both rethrown as TLVException with
			// only the message kept, so callers cannot tell the two apart by type.
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}

	}
	
	@Override
	public byte[] pack() throws TLVException {
		try {
			// The array length comes from msgLength, not LENGTH. A value below ten would make the
			// writes below overrun, and that error would surface through the catch as a
			// TLVException.
			this.msgValue = new byte[this.msgLength];
			int index = 0;
			
			// The write order must match the read order in unpack byte for byte, or a
			// pack-then-unpack round trip would swap status values between fields.
			this.msgValue[index++] = this.subId;
			this.msgValue[index++] = this.extra1;
			
			this.msgValue[index++] = this.aBS_OStatus;
			this.msgValue[index++] = this.aUX1_OStatus; 
			this.msgValue[index++] = this.tail_OStatus;
			this.msgValue[index++] = this.stop_OStatus;
			this.msgValue[index++] = this.left_OStatus;
			this.msgValue[index++] = this.right_OStatus;
			this.msgValue[index++] = this.aUX2_OStatus;
			this.msgValue[index++] = this.flasher_OStatus;

			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}		
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Bytes are appended as signed decimals, so a status byte of 0xFF prints as -1.
		sb.append("\n" + this.getClass().getName()).append(super.toString())
		.append("\nSubId:\t\t\t").append(this.subId)
		.append("\nExtra1:\t\t").append(this.extra1)
		
		
		.append("\nABS_OStatus\t\t\t").append(this.aBS_OStatus)
		.append("\nAUX1_OStatus:\t\t\t").append(this.aUX1_OStatus)
		.append("\nTail_OStatus:\t\t").append(this.tail_OStatus)
		.append("\nStop_OStatus:\t\t\t").append(this.stop_OStatus)
		.append("\nLeft_OStatus:\t\t\t").append(this.left_OStatus)
		.append("\nRight_OStatus:\t\t").append(this.right_OStatus)
		.append("\nAUX2_OStatus:\t\t\t").append(this.aUX2_OStatus)
		.append("\nFlasher_OStatus:\t\t").append(this.flasher_OStatus)
		;
		return sb.toString();
	}

}

/*
 * Carries a 70-byte configuration value: a 16-bit flag word whose low three bits map to three
 * booleans, four 16-bit DAMS settings, a 10-byte call card number held by an A300TLVPartPhone, and
 * 25 16-bit blacklist IDs. unpack lets the base class parse the message, checks that the declared
 * length is 70, and reads these fields in that order. pack writes them back in the same order into
 * a fresh msgValue and hands it to the base pack. The sizes add up as 2 + 4 × 2 + 10 + 25 × 2 =
 * 70.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartPhone;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVAllExtended extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	public static final byte LENGTH = 70;
	/*Config Flag 
	  bit 0   Driver Recognition
	  bit 1   GPRS PosLog mode
	  bit 2   GPRS Event mode*/	
	private int configFlag;
	/**
	 * The three booleans are decoded bits of configFlag: unpack sets them from it, and pack
	 * rebuilds configFlag from them, so a value given to setConfigFlag is replaced on the next
	 * pack.
	 */
	private boolean driverRecognition;
	private boolean gprsModelPosLog;
	private boolean gprsModelEvent;
	/* DAMS Settings*/
	private int damsHeadID1;
	private int damsHeadID2;
	private int damsStartID;
	private int damsEndID;
	/* Call Card Number               10 */
	private A300TLVPartPhone callCardNum = new A300TLVPartPhone();
	/* Black List ID                  50 */
	private int[] blacklistID = new int[25];	
	
	/**
	 * The array itself is returned, so writes into it reach the next pack.
	 */
	public int[] getBlacklistID() {
		return blacklistID;
	}
	/**
	 * pack and unpack both loop over this array's length: with fewer than 25 entries, pack leaves
	 * trailing bytes of msgValue zero and unpack reads fewer IDs, while more than 25 run past the
	 * 70-byte msgValue and end in a TLVException.
	 */
	public void setBlacklistID(int[] blacklistID) {
		this.blacklistID = blacklistID;
	}
	
	public A300TLVPartPhone getCallCardNum() {
		return callCardNum;
	}
	public void setCallCardNum(A300TLVPartPhone callCardNum) {
		this.callCardNum = callCardNum;
	}
	public int getDamsEndID() {
		return damsEndID;
	}
	public void setDamsEndID(int damsEndID) {
		this.damsEndID = damsEndID;
	}
	public int getDamsHeadID1() {
		return damsHeadID1;
	}
	public void setDamsHeadID1(int damsHeadID1) {
		this.damsHeadID1 = damsHeadID1;
	}
	public int getDamsHeadID2() {
		return damsHeadID2;
	}
	public void setDamsHeadID2(int damsHeadID2) {
		this.damsHeadID2 = damsHeadID2;
	}
	public int getDamsStartID() {
		return damsStartID;
	}
	public void setDamsStartID(int damsStartID) {
		this.damsStartID = damsStartID;
	}
	public boolean isDriverRecognition() {
		return driverRecognition;
	}
	public void setDriverRecognition(boolean driverRecognition) {
		this.driverRecognition = driverRecognition;
	}
	public boolean isGprsModelEvent() {
		return gprsModelEvent;
	}
	public void setGprsModelEvent(boolean gprsModelEvent) {
		this.gprsModelEvent = gprsModelEvent;
	}
	public boolean isGprsModelPosLog() {
		return gprsModelPosLog;
	}
	public void setGprsModelPosLog(boolean gprsModelPosLog) {
		this.gprsModelPosLog = gprsModelPosLog;
	}
	public int getConfigFlag() {
		return configFlag;
	}
	public void setConfigFlag(int configFlag) {
		this.configFlag = configFlag;
	}
	
	public A300TLVAllExtended() {
		// Passing type and length to the base constructor lets pack size msgValue without a prior
		// unpack.
		super(A300TLVConstants.TYPE_A300TLVAllExtended, LENGTH);
	}

	public void unpack(final byte[] data) throws TLVException {
		try {
			// Failures inside this block, including the length mismatch and a msgValue shorter
			// than the reads need, are rewrapped below as a TLVException prefixed with the class
			// name.
			super.unpack(data);
			
			/* Length check */
			if (A300TLVAllExtended.LENGTH == this.msgLength) {
				int pos = 0;
				/* Config Flag 
				  bit 0   Driver Recognition
				  bit 1   GPRS PosLog mode
				  bit 2   GPRS Event mode*/	
				configFlag = ConvertCodecExt.bytesToShort(
						this.msgValue[pos], this.msgValue[pos + 1]) & 0xFFFF;
				pos += 2;
				// The shift binds tighter than the mask, so each call receives a single bit, 0 or
				// 1; for a flag word of 0x0006, bit 0 is 0 and bits 1 and 2 are 1.
				driverRecognition = ConvertCodecExt.boolExchange(
						configFlag >>> 0 & 0x01);
				gprsModelPosLog = ConvertCodecExt.boolExchange(
						configFlag >>> 1 & 0x01);
				gprsModelEvent = ConvertCodecExt.boolExchange(
						configFlag >>> 2 & 0x01);
					
				/* DAMS Settings */
				damsHeadID1 = ConvertCodecExt.bytesToShort(this.msgValue[pos],
						this.msgValue[pos + 1]) & 0xFFFF;
				pos += 2;
				damsHeadID2 = ConvertCodecExt.bytesToShort(this.msgValue[pos],
						this.msgValue[pos + 1]) & 0xFFFF;
				pos += 2;
				damsStartID = ConvertCodecExt.bytesToShort(this.msgValue[pos],
						this.msgValue[pos + 1]) & 0xFFFF;
				pos += 2;
				damsEndID = ConvertCodecExt.bytesToShort(this.msgValue[pos],
						this.msgValue[pos + 1]) & 0xFFFF;
				pos += 2;
				
				/* Call Card Number */				
				byte[] temp = new byte[10];
				// The call card number occupies bytes 10 to 19 of the value and is copied into its
				// own array before being passed to callCardNum.
				for (int i = 0; i < temp.length; i++) {
					temp[i] = this.msgValue[pos+i];					
				}
				callCardNum.setData(temp);
				
				pos += 10;
								
				/* Black List ID */
				for (int i = 0; i < this.blacklistID.length; i++) {				
					// Blacklist IDs start at byte 20, two bytes each, masked to the unsigned range
					// 0 to 65535.
					blacklistID[i] = ConvertCodecExt.bytesToShort(msgValue[pos], 
							msgValue[pos + 1]) & 0xFFFF;					
					pos += 2;										
				}
			} else {
				String msg = "You length setting is " + LENGTH
						+ ", but your input is " + this.msgLength;
				throw new IllegalFormatTLVException(msg);			
			}
		} catch (Exception e) {
			String msg = this.getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage();				
			throw new TLVException(msg);			
		}
		
	}

	public byte[] pack() throws TLVException {
		try {
			msgValue = new byte[this.msgLength];
			
			int pos = 0;
			int i, j;
			
			// Starting from zero means only bits 0, 1 and 2 can be set, each from one converted
			// boolean shifted into place and OR-ed in.
			configFlag = 0x0000;
			configFlag |= ConvertCodecExt.boolExchange(driverRecognition) << 0; 
			configFlag |= ConvertCodecExt.boolExchange(gprsModelPosLog) << 1; 
			configFlag |= ConvertCodecExt.boolExchange(gprsModelEvent) << 2; 
			
			byte[] temp = ConvertCodecExt.shortToBytes((short)configFlag);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			temp = ConvertCodecExt.shortToBytes((short)damsHeadID1);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.shortToBytes((short)damsHeadID2);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			temp = ConvertCodecExt.shortToBytes((short)damsStartID);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			temp = ConvertCodecExt.shortToBytes((short)damsEndID);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;

			/* Call Card Number */
			temp = callCardNum.getData();
			// The copy length comes from getData(), so the blacklist IDs start wherever that data
			// ends; unpack always reads 10 bytes here, so the two agree only when the data is 10
			// bytes long.
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			/* Black List Id */
			for (i = 0; i < this.blacklistID.length; i++) {
				// The cast keeps the low 16 bits, which is the range unpack restores with its
				// mask.
				temp = ConvertCodecExt.shortToBytes((short) this.blacklistID[i]);
				for ( j = 0; j < temp.length; j++) {
					msgValue[j + pos] = temp[j];
				}
				pos += temp.length;
			}
			
			// The base pack receives the filled msgValue, and its result is returned.
			return super.pack();
			
		} catch (Exception e) {
			String msg = this.getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage();				
			throw new TLVException(msg);			
		}
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n" + this.getClass().getName());
		buffer.append(super.toString());
		
		// Flags, DAMS settings and IDs print in hexadecimal without zero padding, so a flag word
		// of 5 shows as 0x5.
		buffer.append("\nConfig Flag:\t\t\t").append("0x" + 
				Integer.toHexString(configFlag));
		buffer.append("\n driverRecognition:\t").append(driverRecognition);
		buffer.append("\n gprsModelPosLog:\t\t").append(gprsModelPosLog);
		buffer.append("\n gprsModelEvent:\t\t").append(gprsModelEvent);
		
		buffer.append("\ndamsHeadID1:\t\t").append("0x" + Integer.toHexString(damsHeadID1));
		buffer.append("\ndamsHeadID2:\t\t").append("0x" + Integer.toHexString(damsHeadID2));
		buffer.append("\ndamsStartID:\t\t").append("0x" + Integer.toHexString(damsStartID));
		buffer.append("\ndamsEndID:\t\t\t").append("0x" + Integer.toHexString(damsEndID));
		
		buffer.append("\ncallCardNum:\t\t").append(callCardNum.toString());
		
		buffer.append("\nblacklistID:\t\t");
		for (int i = 0; i < blacklistID.length; i++) {
			buffer.append("\n\t" + i + " ID: \t\t0x" 
					+ Integer.toHexString(blacklistID[i]));
		}
		
		return buffer.toString();
	}

}

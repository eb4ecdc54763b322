/*
 * Carries an over-speed violation record whose value is exactly 20 bytes: two 16-bit fields (night
 * flag and speed limit), two 32-bit fields (period and distance) and an 8-byte card number held in
 * an A300TLVPartIButtonNumber. unpack reads these from msgValue after the base class has parsed
 * the message. pack builds a fresh 20-byte msgValue in the same order and then delegates to the
 * base pack. Both methods report every failure as a TLVException.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartIButtonNumber;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class TLVOverSpeedViolation extends A300TLVBase {

	public static final byte LENGTH = 20;
	
	
	private int isNightViolation;
	private int speedLimit;
	private int violationPeriod;
	private int violationDistance;

	/**
	 * The getter hands out this same instance, so changes made through it show up in the next
	 * pack.
	 */
	private A300TLVPartIButtonNumber ibutton = new A300TLVPartIButtonNumber();

	public int getNightViolation() {
		return isNightViolation;
	}

	public void setNightViolation(int isNightViolation) {
		this.isNightViolation = isNightViolation;
	}

	public int getSpeedLimit() {
		return speedLimit;
	}

	public void setSpeedLimit(int speedLimit) {
		this.speedLimit = speedLimit;
	}

	public int getViolationPeriod() {
		return violationPeriod;
	}

	public void setViolationPeriod(int violationPeriod) {
		this.violationPeriod = violationPeriod;
	}

	public int getViolationDistance() {
		return violationDistance;
	}

	public void setViolationDistance(int violationDistance) {
		this.violationDistance = violationDistance;
	}

	public A300TLVPartIButtonNumber getIbutton() {
		return ibutton;
	}

	public void setIbutton(A300TLVPartIButtonNumber ibutton) {
		this.ibutton = ibutton;
	}

	public void unpack(byte[] ASN1Data) throws TLVException {
		try {
			super.unpack(ASN1Data);
			// Any value length other than 20 is rejected before any index is read.
			if (msgLength != LENGTH)
				throw new IllegalFormatTLVException("You length setting is "+LENGTH+", but your input is " + msgLength);
			// The 0xFFFF mask reads the 16-bit fields as unsigned, so bytes FF FF give 65535
			// rather than -1.
			this.isNightViolation = ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]) & 0xFFFF;
			this.speedLimit = ConvertCodecExt.bytesToShort(msgValue[2], msgValue[3]) & 0xFFFF;
			// These stay signed ints, so a 32-bit value with its top bit set reads as negative.
			this.violationPeriod = ConvertCodecExt.bytesToA300Int32(msgValue[4], msgValue[5], msgValue[6], msgValue[7]) & 0xFFFFFFFF;
			this.violationDistance = ConvertCodecExt.bytesToA300Int32(msgValue[8], msgValue[9], msgValue[10], msgValue[11]) & 0xFFFFFFFF;
			// Bytes 12-19 are copied out as the card number.
			final byte[] cardNumber = new byte[8];
			for (int i = 12; i < 20; i++) {
				cardNumber[i-12] = msgValue[i];
			}
			this.ibutton.setData(cardNumber);
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	public byte[] pack() throws TLVException {
		try {
			// A new array replaces msgValue, so nothing from an earlier unpack carries over into
			// the packed value.
			final byte[] value = new byte[LENGTH];
			// The short casts keep only the low 16 bits of each int field.
			System.arraycopy(ConvertCodecExt.shortToBytes((short) this.isNightViolation), 0, value, 0, 2);
			System.arraycopy(ConvertCodecExt.shortToBytes((short) this.speedLimit), 0, value, 2, 2);
			System.arraycopy(ConvertCodecExt.int32ToA300Bytes(this.violationPeriod), 0, value, 4, 4);
			System.arraycopy(ConvertCodecExt.int32ToA300Bytes(this.violationDistance), 0, value, 8, 4);
			// If the ibutton data is shorter than 8 bytes, arraycopy throws, and the catch reports
			// that as a TLVException.
			System.arraycopy(this.ibutton.getData(), 0, value, 12, 8);
			msgValue = value;
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}

	public String toString() {
		return super.toStringNEW();
	}
}

/*
 * Reads and writes a 12-byte temperature report value: 8 bytes of iButton ID kept as a hex string,
 * a 2-byte signed temperature and a 2-byte reserved field. unpack checks the inherited msgLength
 * against LENGTH before slicing msgValue. pack rebuilds msgValue in the same order and returns
 * what the base pack produces from it.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * TLV contains a temperature report: iButton ID, recorded temperature and a reserved field.
 */
public class A300TLVTemperatureRpt extends A300TLVBase {

	private static final long serialVersionUID = -8386565344623304570L;

	/**
	 * Length of byte array in the message value field
	 */
	public static final byte LENGTH = 0x0C;
	
	//===========================================================================
	/**
	 * indicates the temperature iButton data is captured from.
	 */
	private String tempIbtnID;
	/**
	 * indicate the recorded temperature.
	 */
    private short recordedTemp;
    /**
     * reserved, if present. 
     */
    private int reserved;
    //===========================================================================
    /*
     * getters & setters
     */
	public String getTempIbtnID() {
		return tempIbtnID;
	}

	public void setTempIbtnID(String tempIbtnID) {
		this.tempIbtnID = tempIbtnID;
	}

	public short getRecordedTemp() {
		return recordedTemp;
	}

	public void setRecordedTemp(short recordedTemp) {
		this.recordedTemp = recordedTemp;
	}

	public int getReserved() {
		return reserved;
	}

	public void setReserved(int reserved) {
		this.reserved = reserved;
	}

	public A300TLVTemperatureRpt() {
		super(A300TLVConstants.TYPE_A300TLVTemperatureRpt, LENGTH);
	}
	@Override
	public void unpack(byte[] unpackBytes) throws TLVException {
		try {
			super.unpack(unpackBytes);
			// Any length other than 12 is rejected before msgValue is read, so the fixed offsets
			// below stay in range.
			if (msgLength != LENGTH){
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + 
						", but your input is " + (int) msgLength);
			}
			int index = 0;
			byte[] iButtonBytes = new byte[8];
			for (int i = 0; i < iButtonBytes.length; i++){
				iButtonBytes[i] = msgValue[index];
				index++;
			}
			// The 8 ID bytes are kept as hex text, and pack decodes that text back into bytes.
			tempIbtnID = Codec.bytesToHexString(iButtonBytes);
			
			// The temperature is stored as a signed short with no masking, so negative readings
			// keep their sign.
			recordedTemp = ConvertCodecExt.bytesToShort(msgValue[index], msgValue[index + 1]);
			index += 2;
			
			// Assigning the short to an int sign-extends it, so the bytes 0xFFFF give reserved as
			// -1.
			reserved = ConvertCodecExt.bytesToShort(msgValue[index], msgValue[index + 1]);
			
		} catch (Exception ex) {
			throw new TLVException(this.getClass().getSimpleName() + 
					" Unpacking Exception: " + ex.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// A fresh buffer sized by msgLength; every field is written into it before
			// super.pack() runs.
			msgValue = new byte[msgLength];
			
			int index = 0;
			// The ID bytes go in from offset 0 and index counts them. The ID must therefore decode
			// to exactly 8 bytes to put the temperature at offsets 8-9, where unpack reads it. A
			// longer ID runs past the buffer and fails as a TLVException.
			byte[] iButtonBytes = Codec.hexStringToBytes(this.tempIbtnID);
			for (int i = 0; i < iButtonBytes.length; i++){
				msgValue[i] = iButtonBytes[i];
				index++;
			}
			
			int offset = index;
			byte[] iButtonBytes1 = ConvertCodecExt.shortToBytes(this.recordedTemp);
			for (int i = 0; i < iButtonBytes1.length; i++){
				msgValue[i + offset] = iButtonBytes1[i];
				index++;
			}
			
			// The cast keeps the low 16 bits of reserved, matching the 2 bytes that unpack reads
			// back.
			byte[] iButtonBytes2 = ConvertCodecExt.shortToBytes((short)this.reserved);
			for (int i = 0; i < iButtonBytes2.length; i++){
				msgValue[i + index] = iButtonBytes2[i];
			}
			return super.pack();
		} catch (Exception ex) {
			throw new TLVException(this.getClass().getSimpleName() + 
					" Packing Exception: " + ex.getMessage());
		}
	}

	@Override
	public String toString() {
		return 	(new StringBuffer())
		.append("\n" + this.getClass().getName()).append(super.toString())
		.append("\nTemperature IButtonEvent ID:\t").append(tempIbtnID)
		.append("\nRecorded Temperature:\t").append(String.valueOf(recordedTemp))
		.append("\nReserved:\t\t\t").append(String.valueOf(reserved))
		.toString();
	}
	

}

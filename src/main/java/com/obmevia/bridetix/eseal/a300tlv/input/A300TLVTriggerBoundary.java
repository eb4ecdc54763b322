/*
 * Converts a 12-byte trigger boundary value to and from four fields: a 2-byte index, a 4-byte
 * latitude and a 4-byte longitude each scaled by 10^7, and a 2-byte radius in units of 10 meters.
 * unpack checks msgLength against LENGTH and then reads the fields at offsets 0, 2, 6 and 10. pack
 * writes them back at the same offsets into a new msgValue and returns the result of the base
 * pack. toString converts the stored integers to degrees and meters.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * This class defines the content of trigger boundary TLV. 
 */
public class A300TLVTriggerBoundary extends A300TLVBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Length of byte array in A300TLVTriggerBoundary message value field
	 */
	public static final byte LENGTH = 0x0C;
	
	//===========================================================================
	/**
	 * Trigger point index
	 */
	private int index;
	    
	/**
	 * Latitude of the trigger boundary circle. 
	 * The Actual integer will shift 7 decimal places to the left.
	 * Actual value * 10^7
	 */
	private int latitude;
	    
	/**
	 * Longitude of the trigger boundary. 
	 * The Actual integer will shift 7 decimal places to the left.
	 * Actual value * 10^7
	 */
	private int longtitude;
	    
	/**
	 * Trigger boundary radius in 10 meters
	 */
	private int radius;

	//===========================================================================
    public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getLatitude() {
		return latitude;
	}

	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}

	public int getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(int longtitude) {
		this.longtitude = longtitude;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
     * constructor without args.
     */
    public A300TLVTriggerBoundary() {
    	super(A300TLVConstants.TYPE_A300TLVTriggerBoundary, LENGTH);
    }

	@Override
	public void unpack(byte[] unpackBytes) throws TLVException {
		try {
			super.unpack(unpackBytes);
			// A wrong length fails at once, before offsets 0 to 11 are read.
			if (msgLength != LENGTH){
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + 
						", but your input is " + (int) msgLength);
			}
			// This local offset shadows the index field, so the field has to be written through
			// this.index.
			int index = 0;
			// The index is masked to unsigned 0..65535.
			this.index = ConvertCodecExt.bytesToShort(msgValue[index], msgValue[index + 1]) & 0xFFFF;
			index += 2;
			
			// Latitude and longitude stay signed, so southern and western coordinates come out
			// negative.
			int latitude = ConvertCodecExt.bytesToA300Int32(msgValue[index], msgValue[index + 1], 
					msgValue[index + 2], msgValue[index + 3]);
			this.latitude = latitude;
			index += 4;
			
			int longtitude = ConvertCodecExt.bytesToA300Int32(msgValue[index], msgValue[index + 1], 
					msgValue[index + 2], msgValue[index + 3]);
			this.longtitude = longtitude;
			index += 4;
			
			// The radius is masked like the index; for example, bytes that read as -1 give 65535,
			// which toString shows as 655350 meters.
			radius = ConvertCodecExt.bytesToShort(msgValue[index], msgValue[index + 1]) & 0xFFFF;
		} catch (Exception ex) {
			throw new TLVException(this.getClass().getSimpleName() + 
					" Unpacking Exception: " + ex.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			msgValue = new byte[msgLength];
			
			int index = 0;
			// The cast keeps the low 16 bits, so an index of 65535 is written as (short)-1 and
			// unpack's mask restores 65535. Values above 65535 lose their high bits.
			byte[] indexBytes = ConvertCodecExt.shortToBytes((short)this.index);
			for (int i = 0; i < indexBytes.length; i++){
				msgValue[i] = indexBytes[i];
				index++;
			}
			
			// offset holds the start of each field while index keeps counting, which puts latitude
			// at bytes 2-5 and longitude at bytes 6-9.
			int offset = index;
			byte[] latitudeBytes = ConvertCodecExt.int32ToA300Bytes(this.latitude);
			for (int i = 0; i < latitudeBytes.length; i++){
				msgValue[i + offset] = latitudeBytes[i];
				index++;
			}
			
			offset = index;
			byte[] longtitudeBytes = ConvertCodecExt.int32ToA300Bytes(this.longtitude);
			for (int i = 0; i < longtitudeBytes.length; i++){
				msgValue[i + offset] = longtitudeBytes[i];
				index++;
			}
			
			// After the three loops index is 10, so the radius fills the last two bytes.
			byte[] radiusBytes = ConvertCodecExt.shortToBytes((short)this.radius);
			for (int i = 0; i < radiusBytes.length; i++){
				msgValue[i + index] = radiusBytes[i];
			}
			return super.pack();
		} catch (Exception ex) {
			throw new TLVException(this.getClass().getSimpleName() + 
					" Packing Exception: " + ex.getMessage());
		}
	}

	@Override
	public String toString() {
		// Scales for display only: a latitude of 225000000 prints about 22.5, and a radius of 50
		// prints 500.
		return 	(new StringBuffer())
		.append("\n" + this.getClass().getName()).append(super.toString())
		.append("\nindex:\t\t\t").append(String.valueOf(index))
		.append("\nlatitude:\t\t\t").append(String.valueOf(latitude * 1e-7))
		.append("\nlongtitude:\t\t\t").append(String.valueOf(longtitude * 1e-7))
		.append("\nradius:\t\t\t").append(String.valueOf(radius * 10))
		.toString();
	}
	

}

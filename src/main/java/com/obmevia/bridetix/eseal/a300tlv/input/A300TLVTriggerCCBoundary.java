/*
 * Encodes and decodes the 12-byte CC trigger boundary value, using the same layout as the trigger
 * boundary TLV under its own type constant. The layout is an unsigned 2-byte index, a signed
 * 4-byte latitude and a signed 4-byte longitude scaled by 10^7, and an unsigned 2-byte radius in
 * units of 10 meters. unpack refuses any length but LENGTH and reads offsets 0, 2, 6 and 10. pack
 * fills a new msgValue in that order and returns the base pack's output.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * This class defines the content of the CC trigger boundary TLV.
 */
public class A300TLVTriggerCCBoundary extends A300TLVBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Length of byte array in A300TLVTriggerCCBoundary message value field
	 */
	public static final byte LENGTH = 0x0C;
	
	//===========================================================================
	/**
	 * Trigger point index
	 */
	private int index;
	/**
	 * Latitude of the trigger boundary. The Actual integer will shift 7
	 * decimal places to the left. Actual value * 10^7
	 */
	private int latitude;

	/**
	 * Longitude of the trigger boundary. The Actual integer will shift 7
	 * decimal places to the left. Actual value * 10^7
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
    public A300TLVTriggerCCBoundary() {
    	super(A300TLVConstants.TYPE_A300TLVTriggerCCBoundary, LENGTH);
    }

	@Override
	public void unpack(byte[] unpackBytes) throws TLVException {
		try {
			super.unpack(unpackBytes);
			// The length is checked before any read, so the fixed offsets up to 11 cannot overrun
			// msgValue.
			if (msgLength != LENGTH){
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + 
						", but your input is " + (int) msgLength);
			}
			// A local byte offset that shadows the field of the same name, which is why the field
			// is set through this.index.
			int index = 0;
			// The 0xFFFF mask gives an index in 0..65535 rather than a negative short.
			this.index = ConvertCodecExt.bytesToShort(msgValue[index], msgValue[index + 1]) & 0xFFFF;
			index += 2;
			
			// No mask is applied, so a negative scaled coordinate such as -1225000000 reads back
			// as -122.5 degrees in toString.
			int latitude = ConvertCodecExt.bytesToA300Int32(msgValue[index], msgValue[index + 1], 
					msgValue[index + 2], msgValue[index + 3]);
			this.latitude = latitude;
			index += 4;
			
			int longtitude = ConvertCodecExt.bytesToA300Int32(msgValue[index], msgValue[index + 1], 
					msgValue[index + 2], msgValue[index + 3]);
			this.longtitude = longtitude;
			index += 4;
			
			// The radius is unsigned like the index, up to 65535 units, or 655350 meters.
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
			// The short cast drops bits above 16; 65535 is stored as the bytes of -1, and unpack
			// reads those back as 65535.
			byte[] indexBytes = ConvertCodecExt.shortToBytes((short)this.index);
			for (int i = 0; i < indexBytes.length; i++){
				msgValue[i] = indexBytes[i];
				index++;
			}
			
			// Each field starts where the previous one ended: latitude at byte 2, longitude at
			// byte 6, radius at byte 10.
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
			
			// index reaches 10 after the coordinate loops, so the radius goes into bytes 10 and
			// 11.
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
		// The coordinates are multiplied by 1e-7 and the radius by 10 only for printing; the
		// fields keep their raw integers.
		return 	(new StringBuffer())
		.append("\n" + this.getClass().getName()).append(super.toString())
		.append("\nindex:\t\t\t").append(String.valueOf(index))
		.append("\nlatitude:\t\t\t").append(String.valueOf(latitude * 1e-7))
		.append("\nlongtitude:\t\t\t").append(String.valueOf(longtitude * 1e-7))
		.append("\nradius:\t\t\t").append(String.valueOf(radius * 10))
		.toString();
	}
	

}

/*
 * Holds the same point fields as PolygonBoundaryPart in a 9-byte record, with the index cut to a
 * single byte. unpack and pack read and write the layout index, latitude, longitude in that order,
 * with the coordinates going through the same ConvertCodecExt conversions.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.util.TLVPackingException;
import com.obmevia.bridetix.eseal.util.TLVUnpackingException;

/**
 * Part: PolygonBoundaryPartIn9Bytes, a part of PolygonBoundary
 * 
 * Reduce the size to 9 bytes.
 * 
 */

public class PolygonBoundaryPartIn9Bytes {
	/**
	 * 1 + 4 + 4 bytes. The bounds check in unpack and the length of pack's output both depend on
	 * it.
	 */
	public static final int SIZE = 9;
	private byte indexInBAT;
	private DWORD latitude;
	private DWORD longtitude;
	
	public int getLatitude() {
	    return latitude.getValue();
	}
	
	public void setLatitude(int latitude) {
	    this.latitude.setValue(latitude);
	}
	
	public int getLongtitude() {
	    return longtitude.getValue();
	}
	
	public void setLongtitude(int longtitude) {
	    this.longtitude.setValue(longtitude);
	}
	
	public int getIndexInBAT() {
	    // The mask reads the stored byte as unsigned, so a stored -56 is returned as 200.
	    return (this.indexInBAT & 0xFF);
	}
	
	public void setIndexInBAT(int indexInBAT) {
	    // Only the low 8 bits are kept, so 300 is stored as 44.
	    this.indexInBAT = (byte)indexInBAT;
	}
	
	/**
	 * indexInBAT is a primitive and starts at 0, so only the two coordinate holders need creating.
	 */
	public PolygonBoundaryPartIn9Bytes() {
	    this.latitude = new DWORD();
	    this.longtitude = new DWORD();
	}
	
	public void unpack(byte[] input, int offset)
	        throws TLVUnpackingException {
	    
	    int i = offset;
	    if (input == null || input.length - offset < SIZE) {
	        throw new TLVUnpackingException("Wrong input for "
                    + this.getClass().getSimpleName());
	    }
	    
	    // The index is the single byte at offset, latitude is +1 to +4, and longitude is +5 to +8.
	    this.indexInBAT = input[i++];
	    this.latitude.setValue( ConvertCodecExt.bytesToA300Int32(input[i++],
	            input[i++], input[i++], input[i++]));
	    this.longtitude.setValue( ConvertCodecExt.bytesToA300Int32(input[i++],
	            input[i++], input[i++], input[i++]));
	}
	
	public void unpack(byte[] input) throws TLVUnpackingException {
	    unpack(input, 0);
	}
	
	public byte[] pack() throws TLVPackingException {
	    byte[] output = new byte[SIZE];
	    int outputIndex = 0;
	    
	    int outputLength = 0;
	    byte[] temp = null;
	    
	    // The raw index byte goes first, before the coordinate loops advance outputIndex.
	    output[outputIndex++] = indexInBAT;
	    
	    temp = ConvertCodecExt.int32ToA300Bytes(this.latitude.getValue());
        outputLength = temp.length;
        for (int i = 0; i < outputLength; i++) {
            output[outputIndex++] = temp[i];
        }
        
        temp = ConvertCodecExt.int32ToA300Bytes(this.longtitude.getValue());
        outputLength = temp.length;
        for(int i = 0; i < outputLength; i++) {
            output[outputIndex++] = temp[i];
        }
	    
	    return output;
	}

}

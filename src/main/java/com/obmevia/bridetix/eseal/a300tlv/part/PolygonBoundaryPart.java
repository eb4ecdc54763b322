/*
 * Holds one polygon boundary point as a fixed 10-byte record: a 2-byte index, then 4-byte
 * latitude, then 4-byte longitude. unpack fills the three holders from a byte array, and pack
 * writes them back in the same order through ConvertCodecExt, so both methods must change
 * together.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.objects.basic.DWORD;
import com.obmevia.bridetix.eseal.util.TLVPackingException;
import com.obmevia.bridetix.eseal.util.TLVUnpackingException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

/**
 * Part: PolygonBoundaryPart, a part of PolygonBoundary
 * 
 */

public class PolygonBoundaryPart {
	/**
	 * 2 + 4 + 4 bytes. unpack needs at least this many bytes from the offset, and pack always
	 * returns exactly this length.
	 */
	public static final int SIZE = 10;
	private WORD indexInBAT;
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
	    return indexInBAT.getUnsignedValue();
	}
	
	public void setIndexInBAT(int indexInBAT) {
	    // The cast keeps only the low 16 bits, so 70000 (0x11170) is stored as 0x1170, which is
	    // 4464.
	    this.indexInBAT.setValue( (short)indexInBAT);
	}
	
	public PolygonBoundaryPart() {
	    this.indexInBAT = new WORD();
	    this.latitude = new DWORD();
	    this.longtitude = new DWORD();
	}

	public void unpack(byte[] input, int offset)
            throws TLVUnpackingException {
        int i = offset;
	    // The check runs before any byte is read, so a null or short buffer leaves the current
	    // field values unchanged.
	    if (input == null || input.length - offset < SIZE) {
	        throw new TLVUnpackingException("Wrong input for "
                    + this.getClass().getSimpleName());
	    }
	    
	    // The index comes from offset and offset+1, latitude from +2 to +5, and longitude from +6
	    // to +9. The post-increments depend on Java evaluating arguments left to right.
	    this.indexInBAT.setValue( ConvertCodecExt.bytesToShort(input[i++],
	            input[i++]));
		this.latitude.setValue( ConvertCodecExt.bytesToA300Int32(input[i++],
		        input[i++], input[i++], input[i++]));
		this.longtitude.setValue( ConvertCodecExt.bytesToA300Int32(input[i++],
		        input[i++], input[i++], input[i++]));
	}
	
	public void unpack(byte[] input) throws TLVUnpackingException {
	    this.unpack(input, 0);
	}

	/**
	 * Each loop copies converter output at the running outputIndex. If a converter returned more
	 * bytes than expected, the copy would run past the 10-byte array.
	 */
	public byte[] pack() throws TLVPackingException {
		byte[] output = new byte[SIZE];
		int outputIndex = 0;
		int outputLength = 0;
		byte[] temp = null;
		
		temp = ConvertCodecExt.shortToBytes(this.indexInBAT.getValue());
		outputLength = temp.length;
		for (int i = 0; i < outputLength; i++) {
			output[outputIndex++] = temp[i];
		}
		
		temp = ConvertCodecExt.int32ToA300Bytes(this.latitude.getValue());
		outputLength = temp.length;
		for (int i = 0; i < outputLength; i++) {
		    output[outputIndex++] = temp[i];
		}
		
		temp = ConvertCodecExt.int32ToA300Bytes(this.longtitude.getValue());
		outputLength = temp.length;
		for(int i=0; i<outputLength; i++) {
		    output[outputIndex++] = temp[i];
		}
		
		return output;
	}
}

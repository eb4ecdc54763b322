/*
 * Encodes and decodes a fixed 12-byte boundary record laid out as index (2 bytes), latitude (4),
 * longitude (4) and radius (2). Coordinates are held as doubles and travel as 32-bit integers in
 * units of MULTIPLE, converted with the int32/A300 helpers of ConvertCodecExt. The constructor
 * fixes msgLength at 12, unpack rejects any other length, and pack writes the same offsets that
 * unpack reads.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVXBoundary extends A300TLVBase {

	public static final byte LENGTH = 12;
	/**
	 * Scale between wire integers and coordinates: a wire value of 225000000 unpacks as about
	 * 22.5, and pack divides by the same factor to go back.
	 */
	public static final double MULTIPLE = 1e-7;
	private static final long serialVersionUID = 1L;

	private int index;
	private double latitude;
	private double longtitude;
	private int radius;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}	

	public A300TLVXBoundary() {
		super();
		msgLength = LENGTH;
	}
	
	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			super.unpack(bytes);
			// Checked after the inherited unpack has set msgLength, so a record of the wrong size
			// is refused before any offset is read.
			if (msgLength == LENGTH) {
				int idx = 0;
				// Index and radius are masked to unsigned 0..65535, whereas both coordinates keep
				// their sign.
				index = ConvertCodecExt.bytesToShort(msgValue[idx], msgValue[idx+1]) & 0x0000ffff;
				idx += 2;				
				latitude = ConvertCodecExt.bytesToA300Int32(msgValue[idx], msgValue[idx+1], msgValue[idx+2], msgValue[idx+3]) * MULTIPLE;
				idx += 4;
				longtitude = ConvertCodecExt.bytesToA300Int32(msgValue[idx], msgValue[idx+1], msgValue[idx+2], msgValue[idx+3]) * MULTIPLE;
				idx += 4;
				radius = ConvertCodecExt.bytesToShort(msgValue[idx], msgValue[idx+1]) & 0x0000ffff;
			} else {
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
			}
		} catch (Exception e) {
			// Errors, including the length mismatch above, are rethrown as TLVException holding
			// only the message text.
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// Sized from msgLength, which the constructor sets to 12; the four fields fill offsets
			// 0-1, 2-5, 6-9 and 10-11.
			msgValue = new byte[msgLength];
			int idx = 0;
			byte[] tmpBytes = ConvertCodecExt.shortToBytes((short)index);
			for (int i = 0; i < tmpBytes.length; i++) {
				msgValue[idx] = tmpBytes[i];
				idx++;
			}
			// The int cast truncates toward zero, so floating error from the division can drop one
			// unit, and coordinates beyond about ±214.748 clamp to the int range.
			tmpBytes = ConvertCodecExt.int32ToA300Bytes((int)(latitude/MULTIPLE));
			for (int i = 0; i < tmpBytes.length; i++) {
				msgValue[idx] = tmpBytes[i];
				idx++;
			}
			tmpBytes = ConvertCodecExt.int32ToA300Bytes((int)(longtitude/MULTIPLE));
			for (int i = 0; i < tmpBytes.length; i++) {
				msgValue[idx] = tmpBytes[i];
				idx++;
			}			
			// Radius goes to offsets 10 and 11 by writing at i + idx; idx itself is not advanced
			// afterwards.
			tmpBytes = ConvertCodecExt.shortToBytes((short)radius);
			for (int i = 0; i < tmpBytes.length; i++) {
				msgValue[i + idx] = tmpBytes[i];
			}	
			
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: "  + e.getMessage());
		}
	}
	
	/**
	 * The radius is printed multiplied by 10, not as the stored value.
	 */
	public String toString() {
		return new StringBuffer("\n" + this.getClass().getName()).append(super.toString())
				.append("\nindex:\t\t\t").append(String.valueOf(index))
				.append("\nlatitude:\t\t\t").append(String.valueOf(latitude))
				.append("\nlongtitude:\t\t\t").append(String.valueOf(longtitude))
				.append("\nradius:\t\t\t").append(String.valueOf(radius*10))
				.toString();
	}
}

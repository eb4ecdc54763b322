/*
 * Holds five circular fences, each a latitude, a longitude and a radius, and converts them to and
 * from the 50-byte value of a TLV message whose type and length the constructor presets. unpack
 * lets the base class parse the raw bytes, checks that the declared length is 50, then reads the
 * fences in order from msgValue. pack writes the same fields in the same order into a fresh
 * msgValue and lets the base class produce the output. Each fence takes 10 bytes: a 4-byte
 * latitude, a 4-byte longitude and a 2-byte radius, so unpack and pack must keep the same field
 * order.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/* Circular boundaries (fences) */
public class A300TLVAllCCBoundary extends A300TLVBase {

	/**
	 * Size in bytes of the value part: five fences of 4 + 4 + 2 bytes each, 5 × 10 = 50; unpack
	 * rejects any other declared length, and pack sizes msgValue from msgLength, which the
	 * constructor sets to this.
	 */
	public static final byte LENGTH = 50;
	private static final long serialVersionUID = -8097766064604484090L;
	
	/* Fence 1 */
	private int latitude1;
	private int longtitude1;	
	/**
	 * Radii hold unsigned 16-bit values from 0 to 65535; toString multiplies them by 10 under a
	 * metre label, so a stored 30 prints as 300.
	 */
	private int radius1;

	/* Fence 2 */
	private int latitude2;
	private int longtitude2;	
	private int radius2;	
	
	/* Fence 3 */
	private int latitude3;
	private int longtitude3;	
	private int radius3;
	
	/* Fence 4 */
	private int latitude4;
	private int longtitude4;	
	private int radius4;	

	/* Fence 5 */
	private int latitude5;
	private int longtitude5;	
	private int radius5;
	
	public int getLatitude1() {
		return latitude1;
	}

	public void setLatitude1(int latitude1) {
		this.latitude1 = latitude1;
	}

	public int getLatitude2() {
		return latitude2;
	}

	public void setLatitude2(int latitude2) {
		this.latitude2 = latitude2;
	}

	public int getLatitude3() {
		return latitude3;
	}

	public void setLatitude3(int latitude3) {
		this.latitude3 = latitude3;
	}

	public int getLatitude4() {
		return latitude4;
	}

	public void setLatitude4(int latitude4) {
		this.latitude4 = latitude4;
	}

	public int getLatitude5() {
		return latitude5;
	}

	public void setLatitude5(int latitude5) {
		this.latitude5 = latitude5;
	}

	public int getLongtitude1() {
		return longtitude1;
	}

	public void setLongtitude1(int longtitude1) {
		this.longtitude1 = longtitude1;
	}

	public int getLongtitude2() {
		return longtitude2;
	}

	public void setLongtitude2(int longtitude2) {
		this.longtitude2 = longtitude2;
	}

	public int getLongtitude3() {
		return longtitude3;
	}

	public void setLongtitude3(int longtitude3) {
		this.longtitude3 = longtitude3;
	}

	public int getLongtitude4() {
		return longtitude4;
	}

	public void setLongtitude4(int longtitude4) {
		this.longtitude4 = longtitude4;
	}

	public int getLongtitude5() {
		return longtitude5;
	}

	public void setLongtitude5(int longtitude5) {
		this.longtitude5 = longtitude5;
	}

	public int getRadius1() {
		return radius1;
	}

	public void setRadius1(int radius1) {
		this.radius1 = radius1;
	}

	public int getRadius2() {
		return radius2;
	}

	public void setRadius2(int radius2) {
		this.radius2 = radius2;
	}

	public int getRadius3() {
		return radius3;
	}

	public void setRadius3(int radius3) {
		this.radius3 = radius3;
	}

	public int getRadius4() {
		return radius4;
	}

	public void setRadius4(int radius4) {
		this.radius4 = radius4;
	}

	public int getRadius5() {
		return radius5;
	}

	public void setRadius5(int radius5) {
		this.radius5 = radius5;
	}
	
	/**
	 * Presetting the inherited type and length lets a freshly built object be packed without
	 * unpacking first, because pack allocates msgValue from msgLength.
	 */
	public A300TLVAllCCBoundary() {
		super();
		msgType = A300TLVConstants.TYPE_A300TLVAllCCBoundary;
		msgLength = LENGTH;
	}

	/**
	 * Any failure, including the length mismatch below or an index past the end of msgValue, is
	 * caught and rethrown as a TLVException whose message starts with this class's simple name, so
	 * callers only ever see TLVException.
	 */
	public void unpack(final byte[] data) throws TLVException {
		try {
			// The base unpack runs first; the length check and the reads below use the msgLength
			// and msgValue it leaves behind.
			super.unpack(data);
			
			/* Length check */
			if ( msgLength == LENGTH ) {
				// Java evaluates method arguments left to right, so each pos++ hands over the next
				// byte in order: latitude1 takes bytes 0 to 3, longtitude1 bytes 4 to 7, radius1
				// bytes 8 and 9, and fence 2 starts at byte 10.
				int pos = 0;			
				latitude1 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
							msgValue[pos++], msgValue[pos++]);
				longtitude1 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
						msgValue[pos++], msgValue[pos++]);			
				// Masking with 0xFFFF turns the signed short into an unsigned value, so two bytes
				// that read as -1 store 65535.
				radius1 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;

				latitude2 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
						msgValue[pos++], msgValue[pos++]);
				longtitude2 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
						msgValue[pos++], msgValue[pos++]);			
				radius2 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
				
				latitude3 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
						msgValue[pos++], msgValue[pos++]);
				longtitude3 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
						msgValue[pos++], msgValue[pos++]);			
				radius3 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
	
				latitude4 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
						msgValue[pos++], msgValue[pos++]);
				longtitude4 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
						msgValue[pos++], msgValue[pos++]);			
				radius4 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
				
				latitude5 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
						msgValue[pos++], msgValue[pos++]);
				longtitude5 = ConvertCodecExt.bytesToA300Int32(msgValue[pos++], msgValue[pos++],
						msgValue[pos++], msgValue[pos++]);			
				radius5 = ConvertCodecExt.bytesToShort(msgValue[pos++], msgValue[pos++]) & 0xFFFF;
			} else {
				// This exception is caught by the handler below and wrapped, so its text reaches
				// the caller after the class-name prefix.
				String msg = "You length setting is " + LENGTH
						+ ", but your input is " + msgLength;
				throw new IllegalFormatTLVException(msg);			
			}
		} catch (Exception e) {
			String msg = this.getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage();				
			throw new TLVException(msg);			
		}
	}

	/**
	 * Fields are written in the same order unpack reads them; each block converts one value,
	 * copies it in at pos and advances pos by the converted length, so fence 2 begins where fence
	 * 1's radius ends.
	 */
	public byte[] pack() throws TLVException {
		try {
			// A new array is made on every call, so no bytes from an earlier unpack or pack carry
			// over.
			msgValue = new byte[msgLength];
						
			int i = 0;			
			int pos = 0;
			
			byte[] temp = ConvertCodecExt.int32ToA300Bytes(latitude1);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.int32ToA300Bytes(longtitude1);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			// The cast keeps only the low 16 bits, so a radius above 65535 wraps; 65536 packs as
			// 0.
			temp = ConvertCodecExt.shortToBytes((short)radius1);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.int32ToA300Bytes(latitude2);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.int32ToA300Bytes(longtitude2);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.shortToBytes((short)radius2);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.int32ToA300Bytes(latitude3);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.int32ToA300Bytes(longtitude3);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.shortToBytes((short)radius3);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			
			temp = ConvertCodecExt.int32ToA300Bytes(latitude4);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.int32ToA300Bytes(longtitude4);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.shortToBytes((short)radius4);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			
			temp = ConvertCodecExt.int32ToA300Bytes(latitude5);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			temp = ConvertCodecExt.int32ToA300Bytes(longtitude5);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			pos += temp.length;
			
			// No pos update follows the last radius because nothing is written after it.
			temp = ConvertCodecExt.shortToBytes((short)radius5);
			for( i = 0; i < temp.length; i++ ) {
				msgValue[i+pos] = temp[i];
			}
			
			// The filled msgValue is handed to the base pack, and its result is returned.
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
		
		// Coordinates are stored as integers scaled by 1e-7, so 225000000 prints as about 22.5;
		// radii are stored in tens of metres, as the factor of 10 shows.
		buffer.append("\nlatitude1:\t\t\t").append(String.valueOf(latitude1 * 1e-07));
		buffer.append("\nlongtitude1:\t\t").append(String.valueOf(longtitude1 * 1e-07));
		buffer.append("\nradius1:(m)\t\t\t").append(String.valueOf(radius1 * 10));
		
		buffer.append("\nlatitude2:\t\t\t").append(String.valueOf(latitude2 * 1e-07));
		buffer.append("\nlongtitude2:\t\t").append(String.valueOf(longtitude2 * 1e-07));
		buffer.append("\nradius2:(m)\t\t\t").append(String.valueOf(radius2 * 10));
		
		buffer.append("\nlatitude3:\t\t\t").append(String.valueOf(latitude3 * 1e-07));
		buffer.append("\nlongtitude3:\t\t").append(String.valueOf(longtitude3 * 1e-07));
		buffer.append("\nradius3:(m)\t\t\t").append(String.valueOf(radius3 * 10));
		
		buffer.append("\nlatitude4:\t\t\t").append(String.valueOf(latitude4 * 1e-07));
		buffer.append("\nlongtitude4:\t\t").append(String.valueOf(longtitude4 * 1e-07));
		buffer.append("\nradius4:(m)\t\t\t").append(String.valueOf(radius4 * 10));
		
		buffer.append("\nlatitude5:\t\t\t").append(String.valueOf(latitude5 * 1e-07));
		buffer.append("\nlongtitude5:\t\t").append(String.valueOf(longtitude5 * 1e-07));
		buffer.append("\nradius5:(m)\t\t\t").append(String.valueOf(radius5 * 10));
		
		
		return buffer.toString();		
	}

}

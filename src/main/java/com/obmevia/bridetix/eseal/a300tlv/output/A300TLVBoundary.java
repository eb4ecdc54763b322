/*
 * Collects up to six entries, each holding an index, a type, a latitude, a longitude and a radius,
 * and packs them into a TLV value of 12 bytes per entry. Numbered setters such as setLatitude3
 * reach entry 3 through getBoundary, which grows the list on demand, and they scale degrees into
 * integer units of 0.0000001. pack walks the list in order, writes each entry's fields into
 * consecutive bytes, sets msgLength to the total and returns the base class pack result. toString
 * scales the stored units back to degrees.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.util.TLVPackingException;

import java.util.LinkedList;

/** 规定范围信息 */
public class A300TLVBoundary extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	/** 最大的边界信息数量 */
	private static final int MAX_NUMBER_OF_ITEM = 6;
	/** 每一个边界信息所占字节长度 */
	private static final int LENGTH_OF_ONE_ITEM = 12;
	/** 纬度倍数 */
	public static final double MULTIPLE_FOR_LAT = 0.0000001;
	/** 经度倍数 */
	public static final double MULTIPLE_FOR_LON = 0.0000001;

	public LinkedList<Boundary> boundaryList = new LinkedList<Boundary>();

	public LinkedList<Boundary> getBoundaryList() {
		return boundaryList;
	}
	/**
	 * The given list is stored as is, with no copy and no size check. The limit of six entries is
	 * enforced only when pack runs.
	 */
	public void setBoundaryList(LinkedList<Boundary> boundaryList) {
		this.boundaryList = boundaryList;
	}
	/**
	 * number is 1-based, and the loop appends empty Boundary objects until the list is long
	 * enough. So setRadius4 on an empty list creates four entries, and the first three stay all
	 * zero. A number of 0 gives index -1, skips the loop, and makes get throw
	 * IndexOutOfBoundsException.
	 */
	private Boundary getBoundary(int number){
		int index = number -1;
		while( index >= boundaryList.size()){
			Boundary boundary = new Boundary();
			boundaryList.add(boundary);
		}
		return boundaryList.get(index);
	}
	public void setIndex1(int value){getBoundary(1).setIndex(value);}
	public void setType1(int value){getBoundary(1).setType(value);}
	/**
	 * Degrees are divided by 0.0000001, and the int cast truncates the result toward zero, so
	 * 31.2304 becomes roughly 312304000. An int holds about ±214.7 degrees in these units; any
	 * larger input clamps to the int limits.
	 */
	public void setLatitude1(double value){getBoundary(1).setLatitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LAT));}
	public void setLongtitude1(double value){getBoundary(1).setLongtitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LON));}
	public void setRadius1(int value){getBoundary(1).setRadius(value);}
	
	public void setIndex2(int value){getBoundary(2).setIndex(value);}
	public void setType2(int value){getBoundary(2).setType(value);}
	public void setLatitude2(double value){getBoundary(2).setLatitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LAT));}
	public void setLongtitude2(double value){getBoundary(2).setLongtitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LON));}
	public void setRadius2(int value){getBoundary(2).setRadius(value);}
	
	public void setIndex3(int value){getBoundary(3).setIndex(value);}
	public void setType3(int value){getBoundary(3).setType(value);}
	public void setLatitude3(double value){getBoundary(3).setLatitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LAT));}
	public void setLongtitude3(double value){getBoundary(3).setLongtitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LON));}
	public void setRadius3(int value){getBoundary(3).setRadius(value);}
	
	public void setIndex4(int value){getBoundary(4).setIndex(value);}
	public void setType4(int value){getBoundary(4).setType(value);}
	public void setLatitude4(double value){getBoundary(4).setLatitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LAT));}
	public void setLongtitude4(double value){getBoundary(4).setLongtitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LON));}
	public void setRadius4(int value){getBoundary(4).setRadius(value);}
	
	public void setIndex5(int value){getBoundary(5).setIndex(value);}
	public void setType5(int value){getBoundary(5).setType(value);}
	public void setLatitude5(double value){getBoundary(5).setLatitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LAT));}
	public void setLongtitude5(double value){getBoundary(5).setLongtitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LON));}
	public void setRadius5(int value){getBoundary(5).setRadius(value);}
	
	public void setIndex6(int value){getBoundary(6).setIndex(value);}
	public void setType6(int value){getBoundary(6).setType(value);}
	public void setLatitude6(double value){getBoundary(6).setLatitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LAT));}
	public void setLongtitude6(double value){getBoundary(6).setLongtitude((int)(value/A300TLVBoundary.MULTIPLE_FOR_LON));}
	public void setRadius6(int value){getBoundary(6).setRadius(value);}

	@Override
	public void unpack(byte[] msgByte) throws TLVException {};

	@Override
	public byte[] pack() throws TLVException {
		try {
			int size = boundaryList.size();
			if (size > MAX_NUMBER_OF_ITEM) {
				throw new IllegalFormatTLVException("Wrong number of boudarys!");
			}
			// Six entries give 72 bytes, which fits in a byte, so the cast cannot overflow once
			// the size check has passed. An empty list yields a zero-length value.
			msgLength = (byte) (LENGTH_OF_ONE_ITEM * size);
			msgValue = new byte[msgLength];
			for (int i = 0, pos = 0; i < size; i++) {
				Boundary boundary = boundaryList.get(i);
				
				// The low 8 bits of index go into the low byte of the flag, and the low 8 bits of
				// type go into the high byte. For example, index 2 and type 1 give 0x0102, and any
				// higher bits of either value are dropped.
				short flag = (short) ((boundary.getIndex() & 0xFF) | ((boundary.getType() << 8) & 0xFF00));
				byte[] flagBytes = ConvertCodecExt.shortToBytes(flag);
				// pos advances once per byte written and is never reset, so each field follows the
				// previous one and each entry follows the last. With 2, 4, 4 and 2 bytes per
				// field, entries start at 0, 12, 24 and so on, matching LENGTH_OF_ONE_ITEM.
				for (int j = 0, posFlagBytes = pos; j < flagBytes.length; j++, posFlagBytes++) {
					msgValue[posFlagBytes] = flagBytes[j];
					pos++;
				}
				
				byte[] latitudeBytes = ConvertCodecExt.int32ToA300Bytes(boundary.getLatitude());
				for (int j = 0, posLatitudeBytes = pos; j < latitudeBytes.length; j++, posLatitudeBytes++) {
					msgValue[posLatitudeBytes] = latitudeBytes[j];
					pos++;
				}

				byte[] longitudeBytes = ConvertCodecExt.int32ToA300Bytes(boundary.getLongtitude());
				for (int j = 0, posLongitudeBytes = pos; j < longitudeBytes.length; j++, posLongitudeBytes++) {
					msgValue[posLongitudeBytes] = longitudeBytes[j];
					pos++;
				}
				
				// The cast to short keeps only the low 16 bits of the radius, so 70000 would be
				// written as 4464.
				byte[] radiusBytes = ConvertCodecExt.shortToBytes((short)boundary.getRadius());
				for (int j = 0, posRaidusBytes = pos; j < radiusBytes.length; j++, posRaidusBytes++) {
					msgValue[posRaidusBytes] = radiusBytes[j];
					pos++;
				}
			}
			return super.pack();

		} catch (Exception e) {
			throw new TLVPackingException(this.getClass().getSimpleName(), e);
		}
	}

	/**
	 * As a non-static inner class, each Boundary belongs to an A300TLVBoundary instance. Latitude
	 * and longitude hold integers in units of 0.0000001 degree.
	 */
	public class Boundary{
		private int index;
		private int type;
		private int latitude;
		private int longtitude;
		private int radius;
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
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
	}
	
	
	@Override
	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append("\n"+this.getClass().getName());
		buff.append(super.toString());
		int size = getBoundaryList().size();
		for(int i=0;i<size;i++){
			Boundary boundary = getBoundaryList().get(i);
			buff.append("\n"+"Boundary[" + boundary.getIndex() +", "+boundary.getType()+"]:" + "\t\t");
			// Multiplying by the same factor reverses the setter scaling, so a stored 312304000
			// prints as about 31.2304.
			buff.append("\tlatitude("+boundary.getLatitude()*A300TLVBoundary.MULTIPLE_FOR_LAT+")" + "\t");
			buff.append("\tlongtitude("+boundary.getLongtitude()*A300TLVBoundary.MULTIPLE_FOR_LON +")" + "\t");
			buff.append("\tradius("+boundary.getRadius()+"m)"+"\t");
		}
		return buff.toString();
	}
	
}

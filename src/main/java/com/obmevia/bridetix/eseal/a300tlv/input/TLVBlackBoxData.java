/*
 * Decodes a black-box TLV made of a 10-byte header followed by any number of 10-byte points. The
 * header holds a GPS time, direction, altitude and reference id; each point holds latitude,
 * longitude and speed. unpack checks that msgLength is a multiple of 10, reads the header at
 * offsets 0-9, and appends one GPSDataPart per remaining 10-byte unit to listData. toString prints
 * each point with latitude and longitude scaled by 1e-7 and speed multiplied by 100.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartGPSTime;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.ArrayList;

public class TLVBlackBoxData extends A300TLVBase{

	/**
	 * 黑匣子数据
	 */
	private static final long serialVersionUID = 1L;
	public static final byte LENGTH = 112;
	/*define in the TBLACKBOX_DATA relative to the length of LENGTH_OF_ONE*/
	public static final byte LENGTH_OF_ONE = 10;
	/*base data*/
	private A300TLVPartGPSTime GPSTime = new A300TLVPartGPSTime();
	/**
	 * Holds an unsigned 16-bit value from unpack, in the range 0-65535, as do altitude and
	 * referenceID.
	 */
	private int direction;
	private int altitude;
	private Integer referenceID;//posSrvRefId
	/**
	 * unpack does not reset this list, so unpacking twice into one object appends the second set
	 * of points after the first.
	 */
	private ArrayList<GPSDataPart> listData = new ArrayList<GPSDataPart>();
	/*getter and setter here*/
	

	public A300TLVPartGPSTime getGPSTime() {
		return GPSTime;
	}

	public void setGPSTime(A300TLVPartGPSTime gPSTime) {
		GPSTime = gPSTime;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getAltitude() {
		return altitude;
	}


	// the altitude is only set by unpack
	public void setAltitude(int altitude) {
	}

	public ArrayList<GPSDataPart> getListData() {
		return listData;
	}

	public void setListData(ArrayList<GPSDataPart> listData) {
		this.listData = listData;
	}

	public Integer getReferenceID() {
		return referenceID;
	}

	public void setReferenceID(Integer referenceID) {
		this.referenceID = referenceID;
	}

	public TLVBlackBoxData(){
		super();
	}
	@Override
	public void unpack(byte[] src) throws TLVException {
		try{
			super.unpack(src);				
								
			// A length of 0 passes this check, and the header reads below still index
			// msgValue[0..9], ending in TLVException if the array is shorter.
			if((this.msgLength % LENGTH_OF_ONE) != 0)
				throw new IllegalFormatTLVException("The tlv length is wrong! Need times of 10, but is " + this.msgLength);
		
			int i=0,offset=10;
			byte[] msgValue=this.msgValue;
			msgValue = this.msgValue;
			int data = ConvertCodecExt.bytesToA300Int32(msgValue[0], this.msgValue[1], this.msgValue[2], this.msgValue[3]);
			 GPSTime.setData(data);
			 // The mask reads the signed short as unsigned, so a raw -1 becomes 65535.
			 direction = ConvertCodecExt.bytesToShort(this.msgValue[4], this.msgValue[5])& 0xFFFF;
			 altitude = ConvertCodecExt.bytesToShort(this.msgValue[6], this.msgValue[7])& 0xFFFF;	 
			 referenceID = ConvertCodecExt.bytesToShort(this.msgValue[8], this.msgValue[9])& 0xFFFF;
			
			 // The first unit is the header, so the loop reads referenceCount - 1 points:
			 // msgLength 110 gives 11 units and 10 points at offsets 10, 20, ..., 100.
			 int referenceCount = (int)this.msgLength / LENGTH_OF_ONE;	
			 
			 // Reads one point for each 10 bytes after the 10-byte header, up to msgLength;
			 // msgValue shorter than msgLength ends in a TLVException.
			 while(i < referenceCount - 1){
				 GPSDataPart aPart = new GPSDataPart();
					msgValue = this.msgValue;
					// Latitude and longitude keep the signed 32-bit value with no mask, unlike
					// speed.
					aPart.setLatitude((ConvertCodecExt.bytesToA300Int32(
							msgValue[offset++], msgValue[offset++], msgValue[offset++], msgValue[offset++])));
					aPart.setLongitude((ConvertCodecExt.bytesToA300Int32(
							msgValue[offset++], msgValue[offset++], msgValue[offset++], msgValue[offset++])));
					
					aPart.setSpeed(ConvertCodecExt.bytesToShort(this.msgValue[offset++], this.msgValue[offset++])& 0xFFFF);	
					listData.add(aPart);
					i++;
			}			
			
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName()+" Unpacking Exception: "+e.getMessage());
		}
	}
	
	
	/**
	 * 打印各GPS点的纬度、经度和速度
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\n"+this.getClass().getName()).append(super.toString());
		int size = listData.size();
		for(int i = 0; i < size; i++) {
			GPSDataPart temp = getListData().get(i);
			sb.append("\nGPSDatePart["+i+"]:"+"\t\t");
			// For example, a latitude of 312345678 prints as about 31.2345678, and the double
			// product may show extra rounding digits.
			sb.append("\tlatitude("+temp.getLatitude()*0.0000001+")"+"\t");
			sb.append("\tlongtitude("+temp.getLongitude()*0.0000001+")"+"\t");
			sb.append("\tSpeed("+temp.getSpeed()*100+"m/s)"+"\t");	
		}
				
		return sb.toString();
	}
	/**
	 * Packing is not supported here.
	 * @return null
	 */
	public byte[] pack() throws TLVException{
		return null;
		
	}
	/**
	 * As a non-static inner class, each instance is tied to an enclosing TLVBlackBoxData; it holds
	 * the three integers of one point as unpack decoded them.
	 */
	public class GPSDataPart {
		private int latitude; 	//纬度
		private int longitude;	//经度
		private int speed;		//行驶速度
		
		public int getLatitude() {
			return latitude;
		}

		public void setLatitude(int latitude) {
			this.latitude = latitude;
		}

		public int getLongitude() {
			return longitude;
		}

		public void setLongitude(int longitude) {
			this.longitude = longitude;
		}

		public int getSpeed() {
			return speed;
		}

		public void setSpeed(int speed) {
			this.speed = speed;
		}

		
	}
	
}

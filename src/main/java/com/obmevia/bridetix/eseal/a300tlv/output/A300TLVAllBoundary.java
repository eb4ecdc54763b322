/*
 * Encodes and decodes a fixed 50-byte TLV value that holds five circular fences, each laid out as
 * a 4-byte latitude, a 4-byte longitude and a 2-byte radius. unpack first runs the base unpack,
 * checks the length, then reads fence n from offset 10*(n-1) of msgValue and turns the coordinates
 * from integers in units of 1e-7 degree into doubles. pack reverses this: it fills a fresh
 * msgValue in the same field order and returns what the base pack makes of it. The getters and
 * setters exchange the decoded values, so a caller sets all fifteen fields before pack or reads
 * them after unpack.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * 电子围栏属性列表
 * 最多支持5个圆形围栏
 */
public class A300TLVAllBoundary extends A300TLVBase {
	private static final long serialVersionUID = -8097766064604484090L;
	/**
	 * Five fences of 10 bytes each (4 + 4 + 2) give the 50-byte value that unpack insists on and
	 * that pack allocates through msgLength.
	 */
	public static final byte LENGTH = 50;
	/**
	 * Scale between degrees and the wire integer: unpack multiplies by it and pack divides by it,
	 * so a raw 311234567 reads as 31.1234567 degrees.
	 */
	public static final double MULTIPLE = 0.0000001D;
	
	/* 1	围栏中心纬度，参考地图经纬度坐标(乘以10^7) */
	private double latitude1;	
	/* 2	围栏中心经度，参考地图经纬度坐标(乘以10^7) */
	private double longtitude1;
	/* 3	围栏半径，测量精度(米)*10 */
	private int radius1;
	/* 4	围栏中心纬度，参考地图经纬度坐标(乘以10^7) */
	private double latitude2;	
	/* 5	围栏中心经度，参考地图经纬度坐标(乘以10^7) */
	private double longtitude2;
	/* 6	围栏半径，测量精度(米)*10 */
	private int radius2;
	/* 7	围栏中心纬度，参考地图经纬度坐标(乘以10^7) */
	private double latitude3;	
	/* 8	围栏中心经度，参考地图经纬度坐标(乘以10^7) */
	private double longtitude3;
	/* 9	围栏半径，测量精度(米)*10 */
	private int radius3;
	/* 10	围栏中心纬度，参考地图经纬度坐标(乘以10^7) */
	private double latitude4;	
	/* 11	围栏中心经度，参考地图经纬度坐标(乘以10^7) */
	private double longtitude4;
	/* 12	围栏半径，测量精度(米)*10 */
	private int radius4;
	/* 13	围栏中心纬度，参考地图经纬度坐标(乘以10^7) */
	private double latitude5;	
	/* 14	围栏中心经度，参考地图经纬度坐标(乘以10^7) */
	private double longtitude5;
	/* 15	围栏半径，测量精度(米)*10 */
	private int radius5;

	
	/** getter and setter **/
	public double getLatitude1() {
		return latitude1;
	}

	/**
	 * Coordinates are given in degrees; pack scales them by 10^7 into a 32-bit int, so only values
	 * within about ±214.7483647 degrees fit the field.
	 */
	public void setLatitude1(double latitude1) {
		this.latitude1 = latitude1;
	}

	public double getLatitude2() {
		return latitude2;
	}

	public void setLatitude2(double latitude2) {
		this.latitude2 = latitude2;
	}

	public double getLatitude3() {
		return latitude3;
	}

	public void setLatitude3(double latitude3) {
		this.latitude3 = latitude3;
	}

	public double getLatitude4() {
		return latitude4;
	}

	public void setLatitude4(double latitude4) {
		this.latitude4 = latitude4;
	}

	public double getLatitude5() {
		return latitude5;
	}

	public void setLatitude5(double latitude5) {
		this.latitude5 = latitude5;
	}

	public double getLongtitude1() {
		return longtitude1;
	}

	public void setLongtitude1(double longtitude1) {
		this.longtitude1 = longtitude1;
	}

	public double getLongtitude2() {
		return longtitude2;
	}

	public void setLongtitude2(double longtitude2) {
		this.longtitude2 = longtitude2;
	}

	public double getLongtitude3() {
		return longtitude3;
	}

	public void setLongtitude3(double longtitude3) {
		this.longtitude3 = longtitude3;
	}

	public double getLongtitude4() {
		return longtitude4;
	}

	public void setLongtitude4(double longtitude4) {
		this.longtitude4 = longtitude4;
	}

	public double getLongtitude5() {
		return longtitude5;
	}

	public void setLongtitude5(double longtitude5) {
		this.longtitude5 = longtitude5;
	}

	public int getRadius1() {
		return radius1;
	}

	/**
	 * Radius stays in the wire unit, metres times ten, as the field comment says; pack keeps only
	 * its low 16 bits, so 70000 would go out as 4464.
	 */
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

	public A300TLVAllBoundary() {
		// msgLength is preset because pack sizes msgValue from it.
		super();
		this.msgLength = LENGTH;
	}
	
	@Override
	public void unpack(byte[] value) 
		throws TLVException {
		// Fence n spans msgValue[10*(n-1)] to msgValue[10*(n-1)+9]. Each radius is masked with
		// 0xFFFF so its two bytes read as 0 to 65535, and a raw short of -1 becomes 65535 rather
		// than a negative radius.
		try{
			super.unpack(value);
			
			// msgLength is tested only after super.unpack has run, so the test sees the length
			// that call leaves. On a mismatch no field is changed, and the catch below rewraps the
			// error.
			if(msgLength != LENGTH)
				throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
			
			//1	
			//围栏中心纬度，参考地图经纬度坐标(乘以10^7)
			latitude1 = ConvertCodecExt.bytesToA300Int32(
					msgValue[0], msgValue[1], msgValue[2], msgValue[3]) * MULTIPLE;
			
			//2			
			//围栏中心经度，参考地图经纬度坐标(乘以10^7)
			longtitude1 = ConvertCodecExt.bytesToA300Int32(
					msgValue[4], msgValue[5], msgValue[6], msgValue[7]) * MULTIPLE;
			
			//3	
			//围栏半径，测量精度(米)*10
			radius1 = ConvertCodecExt.bytesToShort(
					msgValue[8], msgValue[9]) & 0xFFFF;
			
			//4
			//围栏中心纬度，参考地图经纬度坐标(乘以10^7)
			latitude2 = ConvertCodecExt.bytesToA300Int32(
					msgValue[10], msgValue[11], msgValue[12], msgValue[13]) * MULTIPLE;
			
			//5			
			//围栏中心经度，参考地图经纬度坐标(乘以10^7)
			longtitude2 = ConvertCodecExt.bytesToA300Int32(
					msgValue[14], msgValue[15], msgValue[16], msgValue[17]) * MULTIPLE;
			
			//6	
			//围栏半径，测量精度(米)*10
			radius2 = ConvertCodecExt.bytesToShort(
					msgValue[18], msgValue[19]) & 0xFFFF;
			
			//7
			//围栏中心纬度，参考地图经纬度坐标(乘以10^7)
			latitude3 = ConvertCodecExt.bytesToA300Int32(
					msgValue[20], msgValue[21], msgValue[22], msgValue[23]) * MULTIPLE;
			
			//8			
			//围栏中心经度，参考地图经纬度坐标(乘以10^7)
			longtitude3 = ConvertCodecExt.bytesToA300Int32(
					msgValue[24], msgValue[25], msgValue[26], msgValue[27]) * MULTIPLE;
			
			//9	
			//围栏半径，测量精度(米)*10
			radius3 = ConvertCodecExt.bytesToShort(
					msgValue[28], msgValue[29]) & 0xFFFF;
			
			//10
			//围栏中心纬度，参考地图经纬度坐标(乘以10^7)
			latitude4 = ConvertCodecExt.bytesToA300Int32(
					msgValue[30], msgValue[31], msgValue[32], msgValue[33]) * MULTIPLE;
			
			//11			
			//围栏中心经度，参考地图经纬度坐标(乘以10^7)
			longtitude4 = ConvertCodecExt.bytesToA300Int32(
					msgValue[34], msgValue[35], msgValue[36], msgValue[37]) * MULTIPLE;
			
			//12	
			//围栏半径，测量精度(米)*10
			radius4 = ConvertCodecExt.bytesToShort(
					msgValue[38], msgValue[39]) & 0xFFFF;
			
			//13
			//围栏中心纬度，参考地图经纬度坐标(乘以10^7)
			latitude5 = ConvertCodecExt.bytesToA300Int32(
					msgValue[40], msgValue[41], msgValue[42], msgValue[43]) * MULTIPLE;
			
			//14			
			//围栏中心经度，参考地图经纬度坐标(乘以10^7)
			longtitude5 = ConvertCodecExt.bytesToA300Int32(
					msgValue[44], msgValue[45], msgValue[46], msgValue[47]) * MULTIPLE;
			
			//15	
			//围栏半径，测量精度(米)*10
			radius5 = ConvertCodecExt.bytesToShort(
					msgValue[48], msgValue[49]) & 0xFFFF;
		}catch(Exception e){
			// Any failure, the length check or an index past the end of msgValue alike, leaves as
			// a TLVException whose message starts with the class's simple name.
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try{
			// A new array replaces any value left by an earlier unpack or pack. Each coordinate is
			// divided by MULTIPLE and passed through Math.round before the int cast, because the
			// division is inexact: 31.1234567 / 1e-7 can come out a hair under 311234567, and a
			// plain cast would drop it to 311234566.
			this.msgValue = new byte[msgLength];
			
			/** 1	围栏中心纬度，参考地图经纬度坐标(乘以10^7) **/
			byte[] temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.latitude1 / MULTIPLE));
			// idx is one running cursor shared by all fifteen copy loops, so each field lands
			// right after the one before it, in the same order unpack reads them.
			int idx = 0;
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 2	围栏中心经度，参考地图经纬度坐标(乘以10^7) **/
			temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.longtitude1 / MULTIPLE));
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 3	围栏半径，测量精度(米)*10 **/
			temp = ConvertCodecExt.shortToBytes((short)this.radius1);
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 4	围栏中心纬度，参考地图经纬度坐标(乘以10^7) **/
			temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.latitude2 / MULTIPLE));
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 5	围栏中心经度，参考地图经纬度坐标(乘以10^7) **/
			temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.longtitude2 / MULTIPLE));
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 6	围栏半径，测量精度(米)*10 **/
			temp = ConvertCodecExt.shortToBytes((short)this.radius2);
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 7	围栏中心纬度，参考地图经纬度坐标(乘以10^7) **/
			temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.latitude3 / MULTIPLE));
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 8	围栏中心经度，参考地图经纬度坐标(乘以10^7) **/
			temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.longtitude3 / MULTIPLE));
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 9	围栏半径，测量精度(米)*10 **/
			temp = ConvertCodecExt.shortToBytes((short)this.radius3);
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 10	围栏中心纬度，参考地图经纬度坐标(乘以10^7) **/
			temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.latitude4 / MULTIPLE));
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 11	围栏中心经度，参考地图经纬度坐标(乘以10^7) **/
			temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.longtitude4 / MULTIPLE));
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 12	围栏半径，测量精度(米)*10 **/
			temp = ConvertCodecExt.shortToBytes((short)this.radius4);
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 13	围栏中心纬度，参考地图经纬度坐标(乘以10^7) **/
			temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.latitude5 / MULTIPLE));
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 14	围栏中心经度，参考地图经纬度坐标(乘以10^7) **/
			temp = ConvertCodecExt.int32ToA300Bytes((int)Math.round(this.longtitude5 / MULTIPLE));
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			/** 15	围栏半径，测量精度(米)*10 **/
			temp = ConvertCodecExt.shortToBytes((short)this.radius5);
			for(int i = 0; i < temp.length; i++){
				this.msgValue[idx] = temp[i];
				idx++;
			}
			
			// This runs only after all fifteen fields are in msgValue, so the base pack sees the
			// finished value.
			return super.pack();
		}catch(Exception e){
			// Converter errors and index overruns alike are rethrown as a TLVException prefixed
			// with the class name.
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("\n" + this.getClass().getName());
		// The base class's text sits between the class name and the fence lines.
		buf.append(super.toString());
		buf.append("\nlatitude1:\t\t\t" + latitude1);
		buf.append("\nlongtitude1:\t\t" + longtitude1);
		buf.append("\nradius1:(m)\t\t\t" + radius1 * 10);
		buf.append("\nlatitude2:\t\t\t" + latitude2);
		buf.append("\nlongtitude2:\t\t" + longtitude2);
		buf.append("\nradius2:(m)\t\t\t" + radius2 * 10);
		buf.append("\nlatitude3:\t\t\t" + latitude3);
		buf.append("\nlongtitude3:\t\t" + longtitude3);
		buf.append("\nradius3:(m)\t\t\t" + radius3 * 10);
		buf.append("\nlatitude4:\t\t\t" + latitude4);
		buf.append("\nlongtitude4:\t\t" + longtitude4);
		buf.append("\nradius4:(m)\t\t\t" + radius4 * 10);
		buf.append("\nlatitude5:\t\t\t" + latitude5);
		buf.append("\nlongtitude5:\t\t" + longtitude5);
		buf.append("\nradius5:(m)\t\t\t" + radius5 * 10);
		return buf.toString();
	}
}

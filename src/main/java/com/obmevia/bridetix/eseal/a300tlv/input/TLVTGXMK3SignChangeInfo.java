/*
 * Decodes a fixed 28-byte TLV value into a message type, driver, bus and ETM numbers, a waybill
 * duty and trip, a four-character route and two calibration values. unpack runs the base parse,
 * rejects any other length, then reads each field from a fixed offset in msgValue. The 16-bit
 * fields are masked to unsigned values. The route is built from four 16-bit character codes that
 * are kept exactly as read. Only decoding is defined in this class, and toString delegates to the
 * base class.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

public class TLVTGXMK3SignChangeInfo extends A300TLVBase {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Byte layout: 0-1 message type, 2-5 driver number, 6-7 bus number, 8-9 ETM number, 10-13
	 * waybill duty, 14-21 route, 22-23 trip, 24-25 distance calibration, 26-27 rpm calibration.
	 */
	public static final byte LENGTH = 28;

	private int wmsgType;
	private int dwDriverNum;
	private int wbusNum;
	private int etmNum;
	private int dwWaybillDuty;
	private String route;
	private int wwaybillTrip;
	private int wdistanceCalibration;
	private int wrpmCalibration;

	public int getWmsgType() {
		return wmsgType;
	}

	public void setWmsgType(int wmsgType) {
		this.wmsgType = wmsgType;
	}

	public int getDwDriverNum() {
		return dwDriverNum;
	}

	public void setDwDriverNum(int dwDriverNum) {
		this.dwDriverNum = dwDriverNum;
	}

	public int getWbusNum() {
		return wbusNum;
	}

	public void setWbusNum(int wbusNum) {
		this.wbusNum = wbusNum;
	}

	public int getEtmNum() {
		return etmNum;
	}

	public void setEtmNum(int etmNum) {
		this.etmNum = etmNum;
	}

	public int getDwWaybillDuty() {
		return dwWaybillDuty;
	}

	public void setDwWaybillDuty(int dwWaybillDuty) {
		this.dwWaybillDuty = dwWaybillDuty;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public int getWwaybillTrip() {
		return wwaybillTrip;
	}

	public void setWwaybillTrip(int wwaybillTrip) {
		this.wwaybillTrip = wwaybillTrip;
	}

	public int getWdistanceCalibration() {
		return wdistanceCalibration;
	}

	public void setWdistanceCalibration(int wdistanceCalibration) {
		this.wdistanceCalibration = wdistanceCalibration;
	}

	public int getWrpmCalibration() {
		return wrpmCalibration;
	}

	public void setWrpmCalibration(int wrpmCalibration) {
		this.wrpmCalibration = wrpmCalibration;
	}

	public void unpack(byte[] ASN1Data) throws TLVException {
		try {
			super.unpack(ASN1Data);
			if (this.msgLength != LENGTH)
				throw new IllegalFormatTLVException("You length setting is "+LENGTH+", but your input is " + this.msgLength);
			// The 0xFFFF mask makes bytes FF FE read as 65534 rather than -2.
			this.wmsgType = ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]) & 0xFFFF;
			// A 32-bit int masked with 0xFFFFFFFF is unchanged, so a value with its top bit set
			// stays negative.
			this.dwDriverNum = ConvertCodecExt.bytesToA300Int32(msgValue[2], msgValue[3], msgValue[4], msgValue[5]) & 0xFFFFFFFF;
			this.wbusNum = ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7]) & 0xFFFF;
			this.etmNum = ConvertCodecExt.bytesToShort(msgValue[8], msgValue[9]) & 0xFFFF;
			this.dwWaybillDuty = ConvertCodecExt.bytesToA300Int32(msgValue[10], msgValue[11], msgValue[12], msgValue[13]) & 0xFFFFFFFF;
			
			// All four codes are appended, zeros included, so route always has exactly four
			// characters, unlike the text fields in TLVTGXData.
			StringBuffer sb = new StringBuffer("");
			char tmpchar;
			tmpchar = (char) ConvertCodecExt.bytesToShort(msgValue[14], msgValue[15]);
			sb.append(tmpchar);
			tmpchar = (char) ConvertCodecExt.bytesToShort(msgValue[16], msgValue[17]);
			sb.append(tmpchar);
			tmpchar = (char) ConvertCodecExt.bytesToShort(msgValue[18], msgValue[19]);
			sb.append(tmpchar);
			tmpchar = (char) ConvertCodecExt.bytesToShort(msgValue[20], msgValue[21]);
			sb.append(tmpchar);
			this.route = sb.toString();
			// Trip and both calibrations are unsigned 16-bit values, in the range 0 to 65535.
			this.wwaybillTrip = ConvertCodecExt.bytesToShort(msgValue[22], msgValue[23])& 0xFFFF;
			this.wdistanceCalibration = ConvertCodecExt.bytesToShort(msgValue[24], msgValue[25])& 0xFFFF;
			this.wrpmCalibration = ConvertCodecExt.bytesToShort(msgValue[26], msgValue[27])& 0xFFFF;
		} catch (Exception e) {
			// Any failure, including a wrong length, surfaces as a TLVException that names this
			// class.
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	public String toString() {
		return super.toStringNEW();
	}
}

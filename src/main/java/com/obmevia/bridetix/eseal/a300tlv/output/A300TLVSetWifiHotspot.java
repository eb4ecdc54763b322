/*
 * Carries Wi-Fi network credentials as an output TLV packet with a 20-byte value: a 10-character
 * SSID followed by a 10-character password. Both setters reject strings that are not 10 characters
 * long. pack lays the two ASCII encodings side by side before the base class frames the packet,
 * and unpack splits the parsed value at byte 10. validate requires the length to still be 20.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * Wifi配网接口
 输出包-0xF6
 */
public class A300TLVSetWifiHotspot extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	
	public static final byte LENGTH = 20;
	
	private String WifiSSID;
	private String WifiPwd;
	public String getWifiSSID() {
		return WifiSSID;
	}
	public void setWifiSSID(String WifiSSID) {
		formatCheck(WifiSSID);
		this.WifiSSID = WifiSSID;
	}

	/**
	 * Shared by both setters; a null argument fails with a NullPointerException.
	 */
	private void formatCheck(String password) {
		if(password.length() != 10) {
			throw new IllegalArgumentException("The password defined must be 10 chars!");
		}
	}
	public String getWifiPwd() {
		return WifiPwd;
	}
	public void setWifiPwd(String WifiPwd) {
		formatCheck(WifiPwd);
		this.WifiPwd = WifiPwd;
	}
	
	public A300TLVSetWifiHotspot() {
		// -10 is the signed byte form of 0xF6, the packet type given in the class comment.
		msgType = -10;
		msgLength = LENGTH;
	}

	public void unpack(byte[] buffer) throws TLVException {
		try {
			super.unpack(buffer);
			int rIndex = 0;
			int wIndex = 0;
			byte[] b = new byte[10];
			// Copies bytes 0 to 9 of msgValue. rIndex keeps running, so the second loop reads
			// bytes 10 to 19, and a shorter value throws and is reported as a TLVException.
			while(wIndex<b.length) {
				b[wIndex] = msgValue[rIndex];
				wIndex++;
				rIndex++;
			}
			WifiSSID = ConvertCodecExt.bytesToAsciiString(b);
			wIndex = 0;
			b = new byte[10];
			while(wIndex<b.length) {
				b[wIndex] = msgValue[rIndex];
				wIndex++;
				rIndex++;
			}
			WifiPwd = ConvertCodecExt.bytesToAsciiString(b);
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	public byte[] pack() throws TLVException {
		try {
			msgValue = new byte[msgLength];
			// index ends equal to the SSID's byte count, so the password starts right after it, at
			// offset 10 for a 10-byte SSID.
			int index = 0;
			byte[] ssidBuffer = ConvertCodecExt.asciiStringToBytes(WifiSSID);
			for(int i=0; i<ssidBuffer.length; i++) {
				msgValue[i] = ssidBuffer[i];
				index++;
			}
			
			byte[] pwdBuffer = ConvertCodecExt.asciiStringToBytes(WifiPwd);
			for(int i=0; i<pwdBuffer.length; i++) {
				msgValue[index+i] = pwdBuffer[i];
			}
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}
	

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());
		sb.append("\nWifiSSID:\t\t");
		sb.append(WifiSSID);
		sb.append("\nWifiPwd:\t\t\t");
		sb.append(WifiPwd);
		return sb.toString();
	}
	
	@Override
	public void validate() throws TLVException {
		super.validate();
		// Same length guard as the other fixed-size packets, applied after the base checks.
		if(msgLength != LENGTH ) {
			throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
		}
	}
}

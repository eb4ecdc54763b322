/*
 * Decodes the 22-byte value of an A300 TLV message that reports a stop change: a message type, a
 * latitude/longitude pair, a stage number, four counters and a distance. unpack lets the base
 * class parse the input and rejects any value whose length is not 22. It then reads each field
 * from a fixed offset of msgValue. Getters expose the results, and toString delegates to the base
 * formatter.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * 上、落客
 * 
 */
public class TLVTGXMK3StageChangeRecord extends A300TLVBase {
	
	/**
	 * Required value length: 2 (type) + 4 + 4 (coordinates) + 4 × 2 (stage, tickets, passes,
	 * stored value) + 4 (distance) = 22 bytes.
	 */
	public static final byte LENGTH = 22;
	
	private static final long serialVersionUID = 1L;
	
	private int wmsgType;			//透传消息类型：TRANSPARENT_MSG_STAGE_IN_OUT_CHANGE:
	private int latitude;           //纬度, int32 A300Id: 4
	private int longitude;          //经度，int32,  A300Id: 4
	private int wstage;				//站星顺序号
	private int wtickets;			//车票数量，见本文档说明
	private int wpasses;			//乘车证数量，见本文档说明
	private int wstoredValue;		//储值消费金额，见本文档说明
	private int wdistance;			//里程，见本文档说明
	
	public int getWmsgType() {
		return wmsgType;
	}
	public void setWmsgType(int wmsgType) {
		this.wmsgType = wmsgType;
	}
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
	public int getWstage() {
		return wstage;
	}
	public void setWstage(int wstage) {
		this.wstage = wstage;
	}
	public int getWtickets() {
		return wtickets;
	}
	public void setWtickets(int wtickets) {
		this.wtickets = wtickets;
	}
	public int getWpasses() {
		return wpasses;
	}
	public void setWpasses(int wpasses) {
		this.wpasses = wpasses;
	}
	public int getWstoredValue() {
		return wstoredValue;
	}
	public void setWstoredValue(int wstoredValue) {
		this.wstoredValue = wstoredValue;
	}
	public int getWdistance() {
		return wdistance;
	}
	public void setWdistance(int wdistance) {
		this.wdistance = wdistance;
	}
	/**
	 * super.unpack must run first, because the length check and every read below use the msgLength
	 * and msgValue it sets. A wrong length throws before any field is assigned.
	 */
	@Override
	public void unpack(byte[] sourceInput) throws TLVException {		
		try {
			super.unpack(sourceInput);
			if(this.msgLength!=LENGTH){
				throw new IllegalFormatTLVException(
						"You length setting is "+LENGTH+", but your input is "+this.msgLength);
			}
			wmsgType = ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]) & 0xffff;
			// Coordinates are 32-bit values at offsets 2–5 and 6–9. They are stored as the int the
			// codec returns, so no range is enforced here.
			latitude = ConvertCodecExt.bytesToA300Int32(msgValue[2], msgValue[3], msgValue[4], msgValue[5]) & 0xffffffff;
			longitude = ConvertCodecExt.bytesToA300Int32(msgValue[6], msgValue[7], msgValue[8], msgValue[9]) & 0xffffffff;
			// The four 16-bit fields sit back to back at offsets 10, 12, 14 and 16. Each is masked
			// with 0xffff to an unsigned 0..65535.
			wstage = ConvertCodecExt.bytesToShort(msgValue[10], msgValue[11]) & 0xffff;
			wtickets = ConvertCodecExt.bytesToShort(msgValue[12], msgValue[13]) & 0xffff;
			wpasses = ConvertCodecExt.bytesToShort(msgValue[14], msgValue[15]) & 0xffff;
			wstoredValue = ConvertCodecExt.bytesToShort(msgValue[16], msgValue[17]) & 0xffff;
			// The distance is the last 32-bit field, at offsets 18–21, ending exactly at the
			// 22-byte length checked above.
			wdistance = ConvertCodecExt.bytesToA300Int32(msgValue[18], msgValue[19], msgValue[20], msgValue[21]) & 0xffffffff;
		} catch (Exception e) {
			// Any failure, the length mismatch included, is rethrown as a TLVException carrying
			// the class name and the original message text.
			throw new TLVException(getClass().getSimpleName()+" Unpacking Exception: "+e.getMessage());
		}
	}
	@Override
	public String toString() {
		return super.toStringNEW();
	}
	
}

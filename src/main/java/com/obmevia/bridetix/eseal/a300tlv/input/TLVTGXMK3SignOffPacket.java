/*
 * Decodes the 24-byte value of an A300 TLV message into eight shift totals: four 16-bit counts
 * followed by four 32-bit amounts. unpack first lets the base class parse the raw input. It then
 * checks the parsed length and reads each field from a fixed offset of msgValue. Getters expose
 * the results, and toString delegates to the base formatter. The setters only change the fields
 * held here, and a later unpack overwrites every one of them.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * 结班
 * 
 */
public class TLVTGXMK3SignOffPacket extends A300TLVBase {

	/**
	 * Value length in bytes that unpack requires: four two-byte fields (8) plus four four-byte
	 * fields (16) give 24.
	 */
	public static final byte LENGTH = 24;

	private static final long serialVersionUID = 1L;
	
	private int wmsgType;				    // 透传消息类型：TRANSPARENT_MSG_SHIFT
	private int wtotalTicket;				// 本班车票数
	private int wtotalPasses;				// 本班乘车证数
	private int wsvUse;						// 本班储值消费次数
	private int dwTotalTicketCash;			// 本班车票收入
	private int dwTransparentMoneyValue;	// 本班储值卡余额
	private int dwWaybillDistance;			// 车次总里程
	private int dwGrandTotal;				// 本班总收入
	
	public int getWmsgType() {
		return wmsgType;
	}
	public void setWmsgType(int wmsgType) {
		this.wmsgType = wmsgType;
	}
	public int getWtotalTicket() {
		return wtotalTicket;
	}
	public void setWtotalTicket(int wtotalTicket) {
		this.wtotalTicket = wtotalTicket;
	}
	public int getWtotalPasses() {
		return wtotalPasses;
	}
	public void setWtotalPasses(int wtotalPasses) {
		this.wtotalPasses = wtotalPasses;
	}
	public int getWsvUse() {
		return wsvUse;
	}
	public void setWsvUse(int wsvUse) {
		this.wsvUse = wsvUse;
	}
	public int getDwTotalTicketCash() {
		return dwTotalTicketCash;
	}
	public void setDwTotalTicketCash(int dwTotalTicketCash) {
		this.dwTotalTicketCash = dwTotalTicketCash;
	}
	public int getDwTransparentMoneyValue() {
		return dwTransparentMoneyValue;
	}
	public void setDwTransparentMoneyValue(int dwTransparentMoneyValue) {
		this.dwTransparentMoneyValue = dwTransparentMoneyValue;
	}
	public int getDwWaybillDistance() {
		return dwWaybillDistance;
	}
	public void setDwWaybillDistance(int dwWaybillDistance) {
		this.dwWaybillDistance = dwWaybillDistance;
	}
	public int getDwGrandTotal() {
		return dwGrandTotal;
	}
	public void setDwGrandTotal(int dwGrandTotal) {
		this.dwGrandTotal = dwGrandTotal;
	}
	/**
	 * super.unpack must run first, because msgLength and msgValue are only read after it has
	 * filled them. A value of any other length is rejected before any field is assigned, so the
	 * fixed offsets 0 to 23 below always match the checked length.
	 */
	@Override
	public void unpack(byte[] sourceInput) throws TLVException {		
		try {
			super.unpack(sourceInput);
			if(this.msgLength!=LENGTH){
				throw new IllegalFormatTLVException(
						"You length setting is "+LENGTH+", but your input is "+this.msgLength);
			}
			// Masking with 0xffff makes each 16-bit field unsigned, so a decoded short of -1
			// becomes 65535 and these fields stay within 0..65535.
			wmsgType = ConvertCodecExt.bytesToShort(msgValue[0], msgValue[1]) & 0xffff;
			wtotalTicket = ConvertCodecExt.bytesToShort(msgValue[2], msgValue[3]) & 0xffff;
			wtotalPasses = ConvertCodecExt.bytesToShort(msgValue[4], msgValue[5]) & 0xffff;
			wsvUse = ConvertCodecExt.bytesToShort(msgValue[6], msgValue[7]) & 0xffff;
			// The four 32-bit fields follow the four 16-bit counts, four bytes each, starting at
			// offsets 8, 12, 16 and 20.
			dwTotalTicketCash = ConvertCodecExt.bytesToA300Int32(msgValue[8], msgValue[9], msgValue[10], msgValue[11]) & 0xffffffff;
			dwTransparentMoneyValue = ConvertCodecExt.bytesToA300Int32(msgValue[12], msgValue[13], msgValue[14], msgValue[15]) & 0xffffffff;
			dwWaybillDistance = ConvertCodecExt.bytesToA300Int32(msgValue[16], msgValue[17], msgValue[18], msgValue[19]) & 0xffffffff;
			dwGrandTotal = ConvertCodecExt.bytesToA300Int32(msgValue[20], msgValue[21], msgValue[22], msgValue[23]) & 0xffffffff;
		} catch (Exception e) {
			// Every failure, including the length mismatch above, reaches the caller as a plain
			// TLVException. Its text is the class name plus the original message.
			throw new TLVException(getClass().getSimpleName()+" Unpacking Exception: "+e.getMessage());
		}
	}
	@Override
	public String toString() {
		return super.toStringNEW();
	}	
}

/*
 * Decodes a 4-byte TLV holding a log identifier word and a status word. unpack lets the base class
 * parse the header, rejects any msgLength other than 4, and then reads bytes 0-1 into logID and
 * bytes 2-3 into status. pack always throws, so this class is used only for decoding.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

public class TLVClearLog extends A300TLVBase{

	/**
	 * 清除日志请求
	 */
	private static final long serialVersionUID = 1L;
	private WORD logID = new WORD();//日志标识
	private WORD status = new WORD();//清除状态
	public static final byte LENGTH = 4;
	
	public int getLogID() {
		return this.logID.getUnsignedValue();
	}
	public void setLogID(int logID) {
		// The int is cut to 16 bits, so 65537 is stored as 1; setStatus truncates the same way.
		this.logID.setValue((short)logID);
	}
	public int getStatus() {
		return this.status.getUnsignedValue();
	}
	public void setStatus(int status) {
		this.status.setValue((short)status);
	}

	@Override
	public void unpack(byte[] src) throws TLVException {
		try{
			super.unpack(src);
			if(this.msgLength != LENGTH)	throw new IllegalFormatTLVException(
					"You length setting is "+LENGTH+", but your input is "+this.msgLength);
			// No constructor sets msgLength here, so the check above relies entirely on the length
			// that super.unpack parsed.
			this.logID.setValue(ConvertCodecExt.bytesToShort(this.msgValue[0],this.msgValue[1]));
			this.status.setValue(ConvertCodecExt.bytesToShort(this.msgValue[2],this.msgValue[3]));	
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName()+" Unpacking Exception: "+e.getMessage());
		}
		
	}
	/**
	 * Packing is not supported.
	 */
	public byte[] pack() throws TLVException{
		throw new TLVException(this.getClass().getSimpleName()+" Packing Not supported!");
	}

	public String toString(){
		return super.toStringNEW();
	}
}

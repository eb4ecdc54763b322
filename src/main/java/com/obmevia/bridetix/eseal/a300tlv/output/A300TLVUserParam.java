/*
 * Builds an output TLV packet holding up to eight key-value pairs, each a 16-bit key and a 32-bit
 * data word. Numbered setters 1 to 8 accept either numbers or strings, and getParam grows the list
 * so that setting pair n also creates every pair before it, filled with zeros. pack checks the
 * count, sizes the value at 6 bytes per pair and writes key then data for each pair in order
 * before the base class frames it. unpack has an empty body.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

/**
 * User parameter setting: up to 8 key-value pairs
 */
public class A300TLVUserParam extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	private static final int MAX_NUMBER_OF_PARAM = 8;
	private static final int LENGTH_OF_ONE_PARAM = 6;
	/**
	 * Position n-1 holds pair n; blank pairs created as padding keep key 0 and data 0 and are
	 * still packed.
	 */
	LinkedList<Param> paramList = new LinkedList<Param>();

	public void setKey1(short key) {
		getParam(1).key = key;
	}
	/**
	 * Short.decode accepts decimal, hex with a 0x or # prefix, and octal with a leading zero. A
	 * value outside -32768..32767, such as "0xFFFF", throws NumberFormatException to the caller.
	 */
	public void setKey1(String key) {
		getParam(1).key = Short.decode(key);
	}
	
	public void setData1(int data) {
		getParam(1).data = data;
	}
	public void setData1(String data) {
		// Decoding as a long and then keeping the low 32 bits lets unsigned hex fit, so
		// "0xFFFFFFFF" becomes -1; a malformed string throws NumberFormatException.
		getParam(1).data = Long.decode(data).intValue();
	}
	
	public void setKey2(short key) {
		getParam(2).key = key;
	}
	public void setKey2(String key) {
		getParam(2).key = Short.decode(key);
	}
	public void setData2(int data) {
		getParam(2).data = data;
	}
	public void setData2(String data) {
		getParam(2).data = Long.decode(data).intValue();
	}
	
	public void setKey3(short key) {
		getParam(3).key = key;
	}
	public void setKey3(String key) {
		getParam(3).key = Short.decode(key);
	}
	public void setData3(int data) {
		getParam(3).data = data;
	}
	public void setData3(String data) {
		getParam(3).data = Long.decode(data).intValue();
	}

	public void setKey4(short key) {
		getParam(4).key = key;
	}
	public void setKey4(String key) {
		getParam(4).key = Short.decode(key);
	}
	public void setData4(int data) {
		getParam(4).data = data;
	}
	public void setData4(String data) {
		getParam(4).data = Long.decode(data).intValue();
	}

	public void setKey5(short key) {
		getParam(5).key = key;
	}
	
	public void setKey5(String key) {
		getParam(5).key = Short.decode(key);
	}
	public void setData5(int data) {
		getParam(5).data = data;
	}
	public void setData5(String data) {
		getParam(5).data = Long.decode(data).intValue();
	}

	public void setKey6(short key) {
		getParam(6).key = key;
	}
	public void setKey6(String key) {
		getParam(6).key = Short.decode(key);
	}
	public void setData6(int data) {
		getParam(6).data = data;
	}
	public void setData6(String data) {
		getParam(6).data = Long.decode(data).intValue();
	}

	public void setKey7(short key) {
		getParam(7).key = key;
	}
	public void setKey7(String key) {
		getParam(7).key = Short.decode(key);
	}
	public void setData7(int data) {
		getParam(7).data = data;
	}
	public void setData7(String data) {
		getParam(7).data = Long.decode(data).intValue();
	}
	
	public void setKey8(short key) {
		getParam(8).key = key;
	}
	public void setKey8(String key) {
		getParam(8).key = Short.decode(key);
	}

	public void setData8(int data) {
		getParam(8).data = data;
	}
	public void setData8(String data) {
		getParam(8).data = Long.decode(data).intValue();
	}
	
	/**
	 * Example: on an empty list, getParam(3) adds three Params and returns the one at position 2.
	 */
	private Param getParam(int mbr) {
		int index = mbr-1;
		while(index>=paramList.size()) {
			paramList.add(new Param());
		}
		return paramList.get(index);
	}
	
	@Override
	public byte[] pack() throws TLVException {
		try {
			int listSize = paramList.size();
			if(listSize > MAX_NUMBER_OF_PARAM) {
				throw new TLVException("Wrong number of param key-value pairs!");
			}
			// Eight pairs give 48 bytes, within byte range; three pairs give 18.
			msgLength = (byte)(listSize * LENGTH_OF_ONE_PARAM);
			msgValue = new byte[msgLength];
			// A shared cursor, so each pair's bytes follow the previous pair's directly.
			int index = 0;
			for(int i=0; i<listSize; i++) {
				Param param = paramList.get(i);
				byte[] buf = ConvertCodecExt.shortToBytes(param.key);
				for(int j=0; j<buf.length; j++) {
					msgValue[index] = buf[j];
					index++;
				}
				buf = ConvertCodecExt.int32ToA300Bytes(param.data);
				for(int j=0; j<buf.length; j++) {
					msgValue[index] = buf[j];
					index++;
				}
			}
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}

	@Override
	public void unpack(byte[] buffer) throws TLVException {
	}

	
	/**
	 * Inner (non-static) holder whose fields stay zero until a setter assigns them.
	 */
	class Param {
		short key;
		int data;
	}
}

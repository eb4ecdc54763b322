/*
 * Holds a variable number of user parameters, each 6 bytes on the wire: a 2-byte key followed by a
 * 4-byte value. unpack cuts msgValue into 6-byte records and passes each to addParam, which
 * appends the key to paramKeys and stores the value in paramsMap. pack walks paramKeys in order
 * and rebuilds msgValue from the map. The list fixes the wire order and the map supplies the
 * values, so the two must hold the same keys.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.a300tlv.util.UserParamType;
import com.obmevia.bridetix.eseal.a300tlv.util.UserParamTypeUtil;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TLV contains 4-byte user parameter in user configuration.
 */
public class A300TLVUserParam extends A300TLVBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Parameter length in bytes. e.g. length=6, key=2bytes, value=4bytes 
	 */
	private static final int LENGTH_OF_ONE_PARAM = 6;
	
	//===========================================================================
	/**
	 * The keys.
	 */
	private List<Short> paramKeys;
	
	/**
	 * The map of parameter value with keys. 
	 */
	private Map<Short, Integer> paramsMap;
	
	//===========================================================================

    public List<Short> getParamKeys() {
		return paramKeys;
	}

	public Map<Short, Integer> getParamsMap() {
		return paramsMap;
	}

	public void setParamKeys(List<Short> paramKeys) {
		this.paramKeys = paramKeys;
	}

	public void setParamsMap(Map<Short, Integer> paramsMap) {
		this.paramsMap = paramsMap;
	}

	/**
     * constructor without args
     */
    public A300TLVUserParam() {
    	// Only the type is set here. pack computes msgLength from the parameter count, and the
    	// collections start empty so that unpack can append to them.
    	msgType = A300TLVConstants.TYPE_A300TLVUserParam;
    	paramKeys = new ArrayList<Short>();
    	paramsMap = new HashMap<Short, Integer>();
    }

    /**
     * Accepts exactly one 6-byte record and throws for any other length.
     */
    private void addParam(byte... src) {
    	if (src.length != LENGTH_OF_ONE_PARAM){
    		throw new IllegalArgumentException("Wrong param length");
    	}
    	//first two bytes are the key
    	//next four bytes are the value
    	short key = ConvertCodecExt.bytesToShort(src[0], src[1]);
    	
    	int rawValue= ConvertCodecExt.bytesToA300Int32(src[2], src[3], src[4], src[5]);
    	
    	int value = 0;
    	// For keys that UserParamTypeUtil marks as INT16, only the low 16 bits count and they are
    	// sign-extended, so a raw 0x0000FFFF becomes -1. Every other key keeps the full 32-bit
    	// value.
    	if (UserParamType.INT16 == UserParamTypeUtil.getTypeByKey(key)){
    		value = (short)rawValue;
    	}else {
    		value = rawValue;
    	}

    	// A key seen twice is listed twice but mapped once, to its last value. That leaves the
    	// list longer than the map, and pack then fails.
    	paramKeys.add(key);
    	paramsMap.put(key, value);
    }
	/**
	 * @see A300TLVBase#unpack(byte[])
	 */
	@Override
	public void unpack(byte[] src) throws TLVException {
		try {
			super.unpack(src);
			// A length of zero passes this check and yields no parameters.
			if (this.msgLength % LENGTH_OF_ONE_PARAM != 0){
				throw new IllegalFormatTLVException("The tlv length is wrong! Need times of "
						+ LENGTH_OF_ONE_PARAM + ", but is " + (int) msgLength);
			}
			
			// For example, a length of 18 gives 3 records at offsets 0, 6 and 12.
			int paramNum = this.msgLength / LENGTH_OF_ONE_PARAM;
			//user param(s), the number depends on length field
			for (int index = 0; index < paramNum; index++) {
				byte[] userParam = new byte[LENGTH_OF_ONE_PARAM];
				userParam[0] = msgValue[index * LENGTH_OF_ONE_PARAM + 0]; 
				userParam[1] =  msgValue[index * LENGTH_OF_ONE_PARAM + 1];
				userParam[2] =  msgValue[index * LENGTH_OF_ONE_PARAM + 2];
				userParam[3] =  msgValue[index * LENGTH_OF_ONE_PARAM + 3];
				userParam[4] =  msgValue[index * LENGTH_OF_ONE_PARAM + 4];
				userParam[5] =  msgValue[index * LENGTH_OF_ONE_PARAM + 5];
				addParam(userParam);
			}

		} catch (Exception ex) {
			throw new TLVException(this.getClass().getSimpleName() + 
					" Unpacking Exception: " + ex.getMessage());
		}
	}

	/**
	 * @see A300TLVBase#pack()
	 * The client must guarantee that paramKeys, paramsMap are synchronized,
	 * or exception always happens
	 */
	@Override
	public byte[] pack() throws TLVException {
		try {
			// Equal sizes do not prove equal keys. A listed key that is absent from the map makes
			// the unboxing below throw, which surfaces as a TLVException.
			int paramNum = paramKeys.size();
			if (paramKeys.size() != paramsMap.size()){
				throw new TLVException("Wrong number of param key-value pairs!");
			}
			
			// The length is paramNum * 6 stored through a byte cast; for example, 3 params give
			// 18.
			msgLength = (byte)(paramNum * LENGTH_OF_ONE_PARAM);
			msgValue = new byte[msgLength];
			
			int index = 0;
			for (int i = 0; i < paramNum; i++) {
				Short key = paramKeys.get(i);
				byte[] param = ConvertCodecExt.shortToBytes(key);
				for (int j = 0; j < param.length; j++) {
					msgValue[index] = param[j];
					index++;
				}
				// Values are written as full 4-byte ints, even for INT16 keys, which unpack
				// narrows again through addParam.
				int value = paramsMap.get(key);
				byte[] valueBytes = ConvertCodecExt.int32ToA300Bytes(value);
				for (int j = 0; j < valueBytes.length; j++) {
					msgValue[index] = valueBytes[j];
					index++;
				}
			}
			return super.pack();
		} catch (Exception ex) {
			throw new TLVException(this.getClass().getSimpleName() + 
					" Packing Exception: " + ex.getMessage());
		}
	}
	
	/**
	 * @see A300TLVBase#toString() for common fields, we have more for this tlv
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName()).append(super.toString());
		// Prints in list order, one line per key with its mapped value.
		int paramNum = paramKeys.size();
		sb.append("\nUser Param Number:").append("\t\t").append(paramNum);
		for (int i = 0; i < paramNum; i++) {
			Short key = paramKeys.get(i);
			sb.append("\nUserParam[" + key + "]"+ ":").append("\t\t").append(paramsMap.get(key));
		}
		return sb.toString();
	}

}

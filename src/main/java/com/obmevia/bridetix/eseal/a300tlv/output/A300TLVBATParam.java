/*
 * Packs one indexed parameter as a variable-length TLV value: the index as a short, followed by
 * the ASCII bytes of the string value, capped at 22 bytes in total. msgLength is computed from the
 * encoded parts on each pack rather than preset.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVBATParam extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	private static final int MAX_LENGTH = 22;
	
	Integer index;
	String value;
	
	public void setIndex(Integer index){
		this.index = index;
	}
	public void setValue(String value){
		this.value = value;
	}
	
	@Override
	public void unpack(byte[] value) 
			throws TLVException {
	}

	@Override
	public byte[] pack() throws TLVException {
		try{
			int idx = 0;
			// index must be set before pack, or the NullPointerException surfaces as a
			// TLVException; shortValue keeps only the low 16 bits, so 65537 packs as 1.
			byte[] shortBytes = ConvertCodecExt.shortToBytes(index.shortValue());
			byte[] valueBytes = ConvertCodecExt.asciiStringToBytes(value);
			// If the short encodes as 2 bytes, the value can hold up to 20 ASCII characters before
			// the MAX_LENGTH check refuses it.
			this.msgLength = (byte)(shortBytes.length + valueBytes.length);

			if(msgLength > MAX_LENGTH)
				throw new IllegalArgumentException("The max length of Tlv value is " + MAX_LENGTH + ", you input too long!");
			
			this.msgValue = new byte[msgLength];
			for(int i = 0; i < shortBytes.length; i++){
				msgValue[idx] = shortBytes[i];
				idx++;
			}
			for(int i = 0; i < valueBytes.length; i++){
				msgValue[idx] = valueBytes[i];
				idx++;
			}
			return super.pack();
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() +
					" Packing Exception: " + e.getMessage());
		}
	}
}

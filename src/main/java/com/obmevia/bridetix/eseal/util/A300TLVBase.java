package com.obmevia.bridetix.eseal.util;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * Base class for tlv encoding/decoding
 */
abstract public class A300TLVBase implements Serializable {
	private static final long serialVersionUID = 1L;
	protected byte msgType; // unsigned byte: required
	protected byte msgLength;
	protected byte[] msgValue; // can be null
	/**
	 * Return the length of this TLV message value
	 * 
	 * @return length of byte array as unsigned data type
	 */
	public int getMsgLength() {
		// Masking removes sign extension, so stored lengths from 128 to 255 read as positive. For
		// example, the byte -56 (0xC8) returns 200.
		return msgLength & 0xFF;
	}
	/**
	 * Get the message type
	 * 
	 * @return the message type
	 */
	public byte getMsgType() {
		return msgType;
	}
	/**
	 * Get the message value
	 * 
	 * @return the bytes of message value
	 */
	public byte[] getMsgValue(){
		return this.msgValue;
	}
	/**
	 * Set the message type
	 * 
	 * @param msgType the new message type to set
	 */
	public void setMsgType(final byte msgType) {
		this.msgType = msgType;
	}
	/**
	 * Set the message value
	 * 
	 * @param msgValue the new message value to set
	 */
	public void setMsgValue(final byte[] msgValue){
		this.msgValue = msgValue;
	}
//CONSTRUCTORs
	/**
	 * Used by subclasses that are created by reflection and filled by unpack
	 */
    public A300TLVBase() {
    }
	/**
	 * @param msgType
	 * @param msgLength
	 */
	public A300TLVBase(byte msgType, byte msgLength) {
		this.msgType = msgType;
		this.msgLength = msgLength;
	}
	/**
	 * Copies type, length and value of the given tlv
	 * 
	 * @param src the tlv to copy
	 */
	@Deprecated
	public A300TLVBase(A300TLVBase src) {
		this.msgType = src.msgType;
		this.msgLength = src.msgLength;
		
		// A null value stays null, so validate still accepts a zero-length copy.
		if(src.msgValue!=null) {
			this.msgValue = new byte[src.msgValue.length];
			for(int i=0; i<this.msgValue.length; i++) {
				this.msgValue[i] = src.msgValue[i];
			}
		}	
	}
//UNPACKer	
	public void unpack(byte[] bytes) throws TLVException{
		// Any failure, including too few bytes after the header, reaches the caller wrapped in
		// TLVUnpackingException.
		try {
			if(bytes!=null && bytes.length<2) {
				throw(new IllegalFormatTLVException());
			}
			
			// The layout is a type byte, an unsigned length byte (0..255), then that many value
			// bytes. Trailing bytes beyond them are ignored.
			this.msgType = bytes[0];
			this.msgLength = bytes[1];
			
			// A zero length leaves msgValue untouched, and validate then rejects any value left
			// from earlier.
			if(this.msgLength!=0) {
				this.msgValue = new byte[getMsgLength()];
				int i=0;
				while (i < getMsgLength()) {
					this.msgValue[i] = bytes[i+2];
					i++;
				}
			}
			
			// Runs after filling, so a mismatch between length and value is reported as an
			// unpacking failure.
			this.validate();
		}catch (Exception e) {
			throw (new TLVUnpackingException(e));
		}
	}
//PACKer	
	 public byte[] pack() throws TLVException{
		 try {
			// Validation runs first so that length and value agree before the buffer is sized from
			// msgLength.
			this.validate();
			// Two header bytes plus the value. For example, length 3 gives a 5-byte array.
			byte[] bytes = new byte[getMsgLength()+2];
			
			for(int i=0; i<bytes.length; i++) {
				if(i == 0) {
					bytes[i] = this.msgType;
				}else if(i == 1) {
					bytes[i] = this.msgLength;
				}else if(this.msgValue==null) {
					throw(new IllegalFormatTLVException("Message value dose not set!"));
				}else {
					bytes[i] = this.msgValue[i-2];
				}	
			}
			return bytes;
		}catch (Exception e) {
			throw(new TLVPackingException(e));
		}
	}

	/**
	 * Uses the short type-and-length form. toStringNEW gives the reflective detail.
	 */
	public String toString() {
		return toStringOLD();
	}

	public String toStringNEW() {
		return this.toDetials();
	}

	public String toStringOLD() {
		StringBuffer buff = new StringBuffer();
		buff.append("\nType:\t\t\t\t").append(ConvertCodecExt.byteToHex(this.msgType))
		.append("\nLength:\t\t\t").append(ConvertCodecExt.byteToHex(this.msgLength));
		return buff.toString();
	}

	/**
	 * This overloads rather than overrides Object.equals, so only calls with an A300TLVBase-typed
	 * argument reach it.
	 */
	public boolean equals(A300TLVBase dest) {
		if(this.msgType==dest.msgType && this.msgLength==dest.msgLength) {
			if(this.msgValue==null && dest.msgValue==null) {
					return true;
			}else if(this.msgValue.length == dest.msgValue.length) {
				int i=0;
				while(i<this.msgValue.length && this.msgValue[i]==dest.msgValue[i]) {
				i++;
				}
				return i==this.msgValue.length;
			}
		}
		return false;
	}

	/**
	 * A zero length requires a null value. Otherwise the value's length must equal msgLength.
	 */
	public void validate() throws TLVException {
		if(this.msgLength==0 && this.msgValue!=null) {
			throw(new IllegalFormatTLVException(" The msgValue must be null as defined length!"));
		} 
		if(this.msgValue==null) {
			if(this.msgLength!=0) {
				throw(new IllegalLengthTLVException(" The msgValue is not as long as msgLength"));
			}
		} else if(getMsgLength()!=this.msgValue.length) {
			throw(new IllegalLengthTLVException(" The msgValue is not as long as msgLength"));
		} 
	}

	/**
	 * Invokes every getX and isX method declared by the concrete class, not inherited ones. A
	 * getter that needs arguments shows its exception text instead of a value.
	 */
	protected String toDetials() {
		StringBuffer buff = new StringBuffer();
		// Print tlv type and tlv length
		buff.append(this.getClass().getName()).append("(")
		.append("Type[").append(ConvertCodecExt.byteToHex(this.msgType))
		.append("], Length[").append(ConvertCodecExt.byteToHex(this.msgLength))
		.append("])\n");
		// Then print tlv variables and their values
		Method[] methods = this.getClass().getDeclaredMethods();
		for(int i= 0; i<methods.length; i++) {
			buff.append("\t\t");
			String name = methods[i].getName();
			boolean isPrint = false;
			if(name.startsWith("get")) {
				isPrint = true;
				buff.append(name.substring(3));
			}else if(name.startsWith("is")) {
				isPrint = true;
				buff.append(name.substring(2));
			}
			// Now, only consider for the get and is methods	
			if(isPrint) {
				buff.append(": \t\t");
				try {	
					Object rs = methods[i].invoke(this);
					buff.append(rs);
				}catch(Exception e) {
					buff.append(e.toString());
				}
				if(i<methods.length-1) {
					buff.append("\n");
				}
			}
		}
		buff.append("\n");
		return buff.toString();
	}
}

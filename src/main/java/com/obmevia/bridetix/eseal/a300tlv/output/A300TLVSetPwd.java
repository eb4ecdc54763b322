/*
 * Carries a 10-character product configuration password as an output TLV packet whose value field
 * is the password's ASCII bytes. The constructor fixes the type and a length of 10, and
 * setPassword enforces that length. pack turns the string into msgValue before the base class
 * frames it, and unpack does the reverse after the base class has parsed the buffer. validate adds
 * a length check on top of the base rules.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * Product config password
  输出包-0x82
  该包用于设置E-Seal　产品配置密码
 */
public class A300TLVSetPwd extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Byte count of the value field, which is also the required password length in characters.
	 */
	public static final byte LENGTH = 10;
	
	private String Password;
	/**
	 * A null argument fails here with a NullPointerException from length().
	 */
	private void formatCheck(String password) {
		if(password.length() != 10) {
			throw new IllegalArgumentException("The password defined must be 10 chars!");
		}
	}
	public String getPassword() {
		return Password;
	}
	/**
	 * Set Password
	 * @param Password the password, exactly 10 chars
	 */
	public void setPassword(String Password) {
		formatCheck(Password);
		this.Password = Password;
	}
	
	public A300TLVSetPwd() {
		msgType = A300TLVConstants.TYPE_A300TLVSetPwd;
		msgLength = LENGTH;
	}

	public void unpack(byte[] buffer) throws TLVException {
		try {
			super.unpack(buffer);
			// Reads msgValue as the base unpack left it; any failure there or in decoding comes
			// out as a TLVException that names this class.
			Password = ConvertCodecExt.bytesToAsciiString(msgValue);		
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception:" + e.getMessage());
		}
	}

	public byte[] pack() throws TLVException {
		try {
			// msgLength is not recomputed here and keeps the 10 set by the constructor, so value
			// and declared length agree only when the password encodes to 10 bytes.
			msgValue = ConvertCodecExt.asciiStringToBytes(Password);
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception:" + e.getMessage());
		}
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());
		sb.append("\n\tPassword:\t");
		sb.append(Password);
		return sb.toString();
	}
	
	@Override
	public void validate() throws TLVException {
		super.validate();
		// Catches a length other than 10, however msgLength got it, once the base checks have
		// passed.
		if(msgLength != LENGTH ) {
			throw new IllegalFormatTLVException("You length setting is " + LENGTH + ", but your input is " + msgLength);
		}
	}
}

/*
 * Holds an 8-byte iButton transfer code in two forms: a 16-character hex string, and its first
 * byte (family) and last byte (checksum). The byte-array constructor and the string constructor
 * split the code the same way. getData decodes the stored hex string back into bytes for the
 * A300TLV message, so bytes passed to setData come back unchanged from getData.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.io.Serializable;

/**
 * @description: A300TLV数据格式中，iButton传送码的部分类
 * 
 * 
 */
public class A300TLVPartIButtonNumber implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte family;

	public byte getFamily() {
		return family;
	}

	public byte getChecksum() {
		return checksum;
	}

	public String getNumber() {
		return number;
	}

	/**
	 * 在正式设置iButton传送码之前检查其长度，整体长度为8个字节(16个十六进制字符)
	 * 
	 * @param number
	 */
	public void setNumber(String number) {
		if (number.length() != 16)
			throw new IllegalArgumentException("Wrong ibutton number!");
		this.number = number;
	}

	private byte checksum;

	private String number;

	public A300TLVPartIButtonNumber() {

	}

	public A300TLVPartIButtonNumber(byte[] data) {
		setData(data);
	}

	public A300TLVPartIButtonNumber(String number) {
		// The length is checked on the decoded bytes, not on the text. For example,
		// "0102030405060708" decodes to 8 bytes, giving family 0x01 and checksum 0x08.
		byte[] bytes = Codec.hexStringToBytes(number);
		if (bytes.length != 8)
			throw new IllegalArgumentException("Wrong ibutton number!");
		family = bytes[0];
		checksum = bytes[7];
		this.number = number;
	}

	/**
	 * 根据构造函数或者给定的数据信息对该个TLV中包含的所有成员进行赋值，在这里要求传入的参数一定不能为空
	 * 
	 * @param data
	 */
	public void setData(byte[] data) {
		// A null array fails here with a NullPointerException before any field changes. Any length
		// other than 8 is rejected with IllegalArgumentException.
		if (data.length != 8)
			throw new IllegalArgumentException("Wrong ibutton number data!");
		family = data[0];
		checksum = data[7];
		number = Codec.bytesToHexString(data);
	}

	/**
	 * 按照A300TLV协议中定义进行传送码的拼装
	 * 
	 * @return
	 */
	public byte[] getData() throws TLVException {
		if (!isValidateOK())
			throw new IllegalFormatTLVException();
		return Codec.hexStringToBytes(number);
	}

	@Override
	public String toString() {
		// The checksum is printed as a signed decimal byte, so 0xF0 shows as -16, while the family
		// is shown in hex.
		return new StringBuffer("\n\tnumber:\t\t").append(number).append(
				"\n\tfamily:\t\t").append(ConvertCodecExt.byteToHex(family))
				.append("\n\tchecksum:\t\t").append(String.valueOf(checksum))
				.toString();
	}

	/**
	 * 验证本类中各个字段所代表的值是否合法
	 * 
	 * @return 如果数据合法，返回true，否则返回false
	 */
	public boolean isValidateOK() {
		return true;
	}
}

/*
 * Holds a phone number of up to 20 hex digits in two forms: the real number, and five
 * "0x"-prefixed 4-digit parts of the 20-digit form padded with F. The string constructor pads with
 * F and splits the result. setData splits 10 bytes into parts and derives realNumber by cutting at
 * the first F. Each part setter validates one part and rebuilds realNumber only once all five
 * parts are present. getData pads realNumber back to 20 digits and decodes it into 10 bytes.
 */
package com.obmevia.bridetix.eseal.a300tlv.part;

import com.obmevia.bridetix.eseal.a300tlv.util.PhoneNumberExchange;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.io.Serializable;

/**
 * @description: A300TLV数据格式中，电话号码的部分
 * 
 */
public class A300TLVPartPhone implements Serializable {

	private static final long serialVersionUID = 1L;

	public String getRealNumber() {
		return realNumber;
	}

	/**
	 * 每个字符必须是0~9 或者 A~F这16个字符，而且长度不能超过10个字节,
	 * 
	 * @param ils
	 * @return
	 */
	private boolean isLegalNumber(String ils) {
		// The input is upper-cased first, so lowercase a to f pass. A null input fails on
		// toUpperCase. The method never returns false: it returns true or throws
		// IllegalArgumentException.
		int i;
		char[] chars;
		ils = ils.toUpperCase();
		chars = ils.toCharArray();
		if (chars.length > 20)
			throw new IllegalArgumentException("Wrong phone number!");
		for (i = 0; i < chars.length; i++) {
			if (chars[i] >= '0' && chars[i] <= '9') {
				continue;
			} else if (chars[i] >= 'A' && chars[i] <= 'F') {
				continue;
			} else {
				break;
			}
		}
		// i reaches chars.length only if the loop never hit a non-hex character. An empty string
		// therefore passes.
		if (i == chars.length)
			return true;
		throw new IllegalArgumentException("Wrong phone number!");
	}

	/**
	 * 检查号码的一部分是否为以0x开头的2字节十六进制数，如 "0xFFFF"
	 * 
	 * @param part
	 * @return
	 */
	private boolean isLegalPart(String part) {
		// The two charAt checks run before the length test, so a part shorter than two characters
		// throws StringIndexOutOfBoundsException instead of the message below. Integer.decode then
		// parses the hex; for example, "0x12FF" parses to 4863.
		if (part.charAt(0) == '0' && part.toLowerCase().charAt(1) == 'x'
				&& part.length() == 6) {
			try {
				Integer.decode(part);
				return true;
			} catch (Exception e) {
			}
		}
		throw new IllegalArgumentException(
				"the phone number's part must be start with 0x and must be 2 bytes lengh, like : 0xFFFF");
	}

	private String replaceChars(String part) {
		return PhoneNumberExchange.replaceInternalChars(part);
	}

	private void updateRealNumber() {
		// Setting parts one by one leaves realNumber at its previous value until all five are
		// non-null.
		if (part1 == null || part2 == null || part3 == null || part4 == null || part5 == null)
			return;
		// Strips the "0x" prefix from each part and cuts at the first F. For example, 0x2125
		// followed by four 0xFFFF joins to 2125 plus sixteen F, and realNumber becomes 2125. An F
		// digit inside the number also ends it at that point.
		String ils = part1.substring(2) + part2.substring(2) + part3.substring(2)
				+ part4.substring(2) + part5.substring(2);
		int index = ils.toUpperCase().indexOf("F");
		realNumber = index != -1 ? ils.substring(0, index) : ils;
	}

	public String getPart1() {
		// The part is returned after replaceInternalChars; the stored part itself is not changed.
		return replaceChars(part1);
	}

	public void setPart1(String part1) {
		isLegalPart(part1);
		this.part1 = part1;
		updateRealNumber();
	}

	public String getPart2() {
		return replaceChars(part2);
	}

	public void setPart2(String part2) {
		isLegalPart(part2);
		this.part2 = part2;
		updateRealNumber();
	}

	public String getPart3() {
		return replaceChars(part3);
	}

	public void setPart3(String part3) {
		isLegalPart(part3);
		this.part3 = part3;
		updateRealNumber();
	}

	public String getPart4() {
		return replaceChars(part4);
	}

	public void setPart4(String part4) {
		isLegalPart(part4);
		this.part4 = part4;
		updateRealNumber();
	}

	public String getPart5() {
		return replaceChars(part5);
	}

	public void setPart5(String part5) {
		isLegalPart(part5);
		this.part5 = part5;
		updateRealNumber();
	}

	private String part1;

	private String part2;

	private String part3;

	private String part4;

	private String part5;

	private String realNumber;

	public static void main(String[] args) {
		System.out.println(10);
		System.out.println(Integer.decode("0x1234FFFF"));
	}

	public A300TLVPartPhone() {
	}

	public A300TLVPartPhone(byte[] data) {
		setData(data);
	}

	/**
	 * 
	 * @param rn
	 *            实际传入的手机号 如2125调用的是该构造函数表示实际的手机号码 2125FFFFFFFFFFFFFFFF
	 */
	public A300TLVPartPhone(String rn) {
		// Input longer than 20 characters or containing non-hex characters is rejected before any
		// field is set.
		isLegalNumber(rn); // 检查电话号码的合法性
		// realNumber keeps the caller's case, while the five parts are built from the upper-cased
		// text.
		realNumber = rn;
		String tmp;
		int length = rn.length();
		StringBuffer sb = new StringBuffer(rn.toUpperCase());

		// Pads with F up to 20 characters. For example, "2125" becomes 2125 followed by sixteen F,
		// giving parts 0x2125 and four 0xFFFF.
		for (int i = 0; i < (20 - length); i++)
			sb.append('F');
		tmp = sb.toString();
		part1 = "0x" + tmp.substring(0, 4);
		part2 = "0x" + tmp.substring(4, 8);
		part3 = "0x" + tmp.substring(8, 12);
		part4 = "0x" + tmp.substring(12, 16);
		part5 = "0x" + tmp.substring(16, 20);
	}

	public void setData(byte[] data) {
		String ils;
		// 检查输入
		if (data.length != 10)
			throw new IllegalArgumentException(
					"The phone number must be 10 bytes!");
		// Ten bytes give exactly 20 hex digits, so the five 4-digit slices below cover all of
		// them.
		ils = Codec.bytesToHexString(data);
		part1 = "0x" + ils.substring(0, 4);
		part2 = "0x" + ils.substring(4, 8);
		part3 = "0x" + ils.substring(8, 12);
		part4 = "0x" + ils.substring(12, 16);
		part5 = "0x" + ils.substring(16, 20);
		updateRealNumber();
		// This check runs after the parts and realNumber have already been overwritten, so a
		// rejected array still leaves the new values in place.
		isLegalNumber(realNumber);
	}

	public byte[] getData() throws TLVException {
		if (!isValidateOK())
			throw new IllegalFormatTLVException();
		// Pads back to 20 digits with F, reversing the cut in updateRealNumber. For example,
		// "2125" encodes to 0x21, 0x25 and then eight 0xFF bytes.
		StringBuffer rn = new StringBuffer(realNumber);
		if (realNumber.length() != 20) {
			int count = 20 - realNumber.length();
			for (int i = 0; i < count; i++) {
				rn.append("F");
			}
		}

		return Codec.hexStringToBytes(rn.toString());
	}

	public boolean isValidateOK() {
		if (isLegalNumber(realNumber))
			return true;
		return false;
	}

	@Override
	public String toString() {
		return new StringBuffer().append("\n\tPhone Number:\t").append(
				realNumber).append("\n\tPart1:\t\t").append(part1).append(
				"\n\tPart2:\t\t").append(part2).append("\n\tPart3:\t\t")
				.append(part3).append("\n\tPart4:\t\t").append(part4).append(
						"\n\tPart5:\t\t").append(part5).toString();
	}

}

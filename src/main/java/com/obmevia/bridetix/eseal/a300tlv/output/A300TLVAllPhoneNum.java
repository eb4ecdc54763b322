/*
 * Holds seven authorised centre numbers as 20-character strings and converts them to and from a
 * 70-byte TLV value, 10 bytes per number. The setters pad each number through formatNum. pack
 * turns each stored string into bytes with Codec.hexStringToBytes and copies them in order, while
 * unpack cuts msgValue into 10-byte rows and renders each row as a hex string. A 20-character
 * string and a 10-byte row line up as two hex characters per byte, with F filling the unused
 * places.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.util.PhoneNumberExchange;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * 授权中心号码列表
 * 支持最多20字符的7组授权中心号码，不足20字符以F补齐
 */
public class A300TLVAllPhoneNum extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	/**
	 * Seven numbers of 10 bytes each; validate rejects any other msgLength.
	 */
	public static final byte LENGTH = 70;
	
	/**
	 * 1 中心号码 20字符
	 * 2 中心号码 20字符
	 * 3 中心号码 20字符
	 * 4 中心号码 20字符
	 * 5 中心号码 20字符
	 * 6 中心号码 20字符
	 * 7 中心号码 20字符
	 */
	private String phoneNumber1;
	private String phoneNumber2;
	private String phoneNumber3;
	private String phoneNumber4;
	private String phoneNumber5;
	private String phoneNumber6;
	private String phoneNumber7;
	/**
	 * A number longer than 20 characters is refused with IllegalArgumentException; a null number
	 * fails here on length() with a NullPointerException.
	 */
	private void formatCheck(String phoneNumber){
		if(phoneNumber.length() > 20)
			throw new IllegalArgumentException("The PhoneNumber defined is no more than 20 chars!");
	}
	/**
	 * Builds the stored form: it checks the raw length, lets
	 * PhoneNumberExchange.replaceExternalChars rewrite the characters, then appends F until the
	 * result is 20 long, so 12345 gains fifteen F's.
	 */
	private String formatNum(String num){
		formatCheck(num);
		num = PhoneNumberExchange.replaceExternalChars(num);
		int len = 20 - num.length();
		StringBuffer buf = new StringBuffer(num);
		for(int i = 0; i < len; i++){
			buf.append("F");
		}
		return buf.toString();
	}
	
	
	public String getPhoneNumber1() {
		return phoneNumber1;
	}
	/**
	 * The setters store the padded form, so a getter returns the number with its trailing F's, not
	 * the value passed in.
	 */
	public void setPhoneNumber1(String phoneNumber1) {
		this.phoneNumber1 = formatNum(phoneNumber1);
	}
	public String getPhoneNumber2() {
		return phoneNumber2;
	}
	public void setPhoneNumber2(String phoneNumber2) {
		this.phoneNumber2 = formatNum(phoneNumber2);
	}
	public String getPhoneNumber3() {
		return phoneNumber3;
	}
	public void setPhoneNumber3(String phoneNumber3) {
		this.phoneNumber3 = formatNum(phoneNumber3);
	}
	public String getPhoneNumber4() {
		return phoneNumber4;
	}
	public void setPhoneNumber4(String phoneNumber4) {
		this.phoneNumber4 = formatNum(phoneNumber4);
	}
	public String getPhoneNumber5() {
		return phoneNumber5;
	}
	public void setPhoneNumber5(String phoneNumber5) {
		this.phoneNumber5 = formatNum(phoneNumber5);
	}
	public String getPhoneNumber6() {
		return phoneNumber6;
	}
	public void setPhoneNumber6(String phoneNumber6) {
		this.phoneNumber6 = formatNum(phoneNumber6);
	}
	public String getPhoneNumber7() {
		return phoneNumber7;
	}
	public void setPhoneNumber7(String phoneNumber7) {
		this.phoneNumber7 = formatNum(phoneNumber7);
	}

	public A300TLVAllPhoneNum() {
		super();
		msgLength = LENGTH;
	}
	
	@Override
	public void unpack(byte[] value) 
		throws TLVException {
		try{
			super.unpack(value);
			
			// One row of ten bytes for each of the seven numbers.
			byte[][] temp = new byte[7][10];
			for(int i = 0; i < temp.length; i++){
				temp[i] = new byte[10];
			}
			int count = 0;
			
			byte[] tempB = new byte[10];
			// Bytes collect ten at a time in tempB; when i % 10 reaches 9 the finished group is
			// copied into row count, so byte 23 ends up in row 2 at position 3. The copy goes
			// element by element because tempB is reused for the next group, and storing tempB
			// itself would leave every row sharing one array.
			for(int i = 0; i < msgValue.length; i++){
				tempB[i % 10] = msgValue[i];
				
				//store a full phone byte[] 10bytes into a 2dim byte[]
				if(i % 10 == 9){
					//store a byte[] into 2dim byte[] 
					for(int j = 0; j < tempB.length; j++){
						temp[count][j] = tempB[j];
					}
					count++;
				}
			}
			
			// 1~7 中心号码 20字符
			phoneNumber1 = Codec.bytesToHexString(temp[0]);
			phoneNumber2 = Codec.bytesToHexString(temp[1]);
			phoneNumber3 = Codec.bytesToHexString(temp[2]);
			phoneNumber4 = Codec.bytesToHexString(temp[3]);
			phoneNumber5 = Codec.bytesToHexString(temp[4]);
			phoneNumber6 = Codec.bytesToHexString(temp[5]);
			phoneNumber7 = Codec.bytesToHexString(temp[6]);
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try{
		
			// Each stored number is decoded back to bytes and copied in at the running idx, so the
			// seven numbers sit back to back in the order 1 to 7.
			this.msgValue = new byte[msgLength];		
			byte[] temp = null;
			int idx = 0;
			
			//1~7
			temp = Codec.hexStringToBytes(phoneNumber1);
			for(int i = 0; i < temp.length; i++){
				msgValue[idx] = temp[i];
				idx++;
			}
			
			temp = Codec.hexStringToBytes(phoneNumber2);
			for(int i = 0; i < temp.length; i++){
				msgValue[idx] = temp[i];
				idx++;
			}
			
			temp = Codec.hexStringToBytes(phoneNumber3);
			for(int i = 0; i < temp.length; i++){
				msgValue[idx] = temp[i];
				idx++;
			}
			
			temp = Codec.hexStringToBytes(phoneNumber4);
			for(int i = 0; i < temp.length; i++){
				msgValue[idx] = temp[i];
				idx++;
			}
			
			temp = Codec.hexStringToBytes(phoneNumber5);
			for(int i = 0; i < temp.length; i++){
				msgValue[idx] = temp[i];
				idx++;
			}
			
			temp = Codec.hexStringToBytes(phoneNumber6);
			for(int i = 0; i < temp.length; i++){
				msgValue[idx] = temp[i];
				idx++;
			}
			
			temp = Codec.hexStringToBytes(phoneNumber7);
			for(int i = 0; i < temp.length; i++){
				msgValue[idx] = temp[i];
				idx++;
			}

			return super.pack();
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}
	
	@Override
	public String toString(){
		StringBuffer buf = new StringBuffer();
		buf.append("\n" + this.getClass().getName());
		buf.append(super.toString());
		buf.append("\nphoneNumber1:\t\t\t" + phoneNumber1);		
		return buf.toString();
	}
	
	@Override
	public void validate() throws TLVException{
		super.validate();
		// unpack makes no length check of its own; here, after the base checks, a msgLength other
		// than 70 is rejected.
		if(msgLength != LENGTH)
			throw new IllegalFormatTLVException("You length setting is " + 
					LENGTH + ", but your input is " + msgLength);
	}
}

/*
 * Builds the value of an outgoing A300 TLV message from up to 15 numbered pairs of 16-bit words.
 * Each numbered setter writes one word of one pair into itemList, growing the list as needed. pack
 * then lays the pairs out in list order, first word before second, four bytes per pair, and hands
 * the result to the base class pack. unpack does nothing, so an instance only carries data
 * outward. Setters may be called in any order, but all of them must come before pack, which reads
 * the list as it stands.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.util.TLVPackingException;

import java.util.LinkedList;

/**
 * 使用双字数组填充
 * 
 */
public class A300TLV2WordsList extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the pairs in order: element k-1 is pair number k. Pairs are only ever added, so the
	 * size is the highest pair number set so far. Any pair never set keeps 0 in both words.
	 */
	private LinkedList<Item> itemList = new LinkedList<Item>();

	/**
	 * Each numbered setter stores its argument as the first or second word of the pair with that
	 * number. The Integer form is unboxed on the call, so null throws NullPointerException.
	 */
	public void setFirstWord1(Integer firstWord1) {
		setFirstWordValue(1, firstWord1);
	}

	/**
	 * The String forms parse with Integer.decode, so decimal, 0x or # hex, and leading-zero octal
	 * text are accepted. Null, or text that cannot be parsed, throws when the setter is called,
	 * not in pack.
	 */
	public void setFirstWord1(String firstWord1) {
		setFirstWordValue(1, firstWord1);
	}

	public void setFirstWord2(Integer firstWord2) {
		setFirstWordValue(2, firstWord2);
	}

	public void setFirstWord2(String firstWord2) {
		setFirstWordValue(2, firstWord2);
	}

	public void setFirstWord3(Integer firstWord3) {
		setFirstWordValue(3, firstWord3);
	}

	public void setFirstWord3(String firstWord3) {
		setFirstWordValue(3, firstWord3);
	}

	public void setFirstWord4(Integer firstWord4) {
		setFirstWordValue(4, firstWord4);
	}

	public void setFirstWord4(String firstWord4) {
		setFirstWordValue(4, firstWord4);
	}

	public void setFirstWord5(Integer firstWord5) {
		setFirstWordValue(5, firstWord5);
	}

	public void setFirstWord5(String firstWord5) {
		setFirstWordValue(5, firstWord5);
	}

	public void setFirstWord6(Integer firstWord6) {
		setFirstWordValue(6, firstWord6);
	}

	public void setFirstWord6(String firstWord6) {
		setFirstWordValue(6, firstWord6);
	}

	public void setFirstWord7(Integer firstWord7) {
		setFirstWordValue(7, firstWord7);
	}

	public void setFirstWord7(String firstWord7) {
		setFirstWordValue(7, firstWord7);
	}
	
	public void setFirstWord8(Integer firstWord8) {
		setFirstWordValue(8, firstWord8);
	}

	public void setFirstWord8(String firstWord8) {
		setFirstWordValue(8, firstWord8);
	}
	
	public void setFirstWord9(Integer firstWord9) {
		setFirstWordValue(9, firstWord9);
	}

	public void setFirstWord9(String firstWord9) {
		setFirstWordValue(9, firstWord9);
	}
	
	public void setFirstWord10(Integer firstWord10) {
		setFirstWordValue(10, firstWord10);
	}

	public void setFirstWord10(String firstWord10) {
		setFirstWordValue(10, firstWord10);
	}
	
	public void setFirstWord11(Integer firstWord11) {
		setFirstWordValue(11, firstWord11);
	}

	public void setFirstWord11(String firstWord11) {
		setFirstWordValue(11, firstWord11);
	}
	
	public void setFirstWord12(Integer firstWord12) {
		setFirstWordValue(12, firstWord12);
	}

	public void setFirstWord12(String firstWord12) {
		setFirstWordValue(12, firstWord12);
	}
	
	public void setFirstWord13(Integer firstWord13) {
		setFirstWordValue(13, firstWord13);
	}

	public void setFirstWord13(String firstWord13) {
		setFirstWordValue(13, firstWord13);
	}
	
	public void setFirstWord14(Integer firstWord14) {
		setFirstWordValue(14, firstWord14);
	}

	public void setFirstWord14(String firstWord14) {
		setFirstWordValue(14, firstWord14);
	}
	
	public void setFirstWord15(Integer firstWord15) {
		setFirstWordValue(15, firstWord15);
	}

	public void setFirstWord15(String firstWord15) {
		setFirstWordValue(15, firstWord15);
	}
	
	/**
	 * Second-word setters mirror the first-word ones and share the same pair, so setFirstWord3 and
	 * setSecondWord3 fill the two halves of pair 3.
	 */
	public void setSecondWord1(Integer secondWord1) {
		setSecondWordValue(1, secondWord1);
	}
	
	public void setSecondWord1(String secondWord1) {
		setSecondWordValue(1, secondWord1);
	}

	public void setSecondWord2(Integer secondWord2) {
		setSecondWordValue(2, secondWord2);
	}
	
	public void setSecondWord2(String secondWord2) {
		setSecondWordValue(2, secondWord2);
	}
	
	public void setSecondWord3(Integer secondWord3) {
		setSecondWordValue(3, secondWord3);
	}
	
	public void setSecondWord3(String secondWord3) {
		setSecondWordValue(3, secondWord3);
	}
	
	public void setSecondWord4(Integer secondWord4) {
		setSecondWordValue(4, secondWord4);
	}
	
	public void setSecondWord4(String secondWord4) {
		setSecondWordValue(4, secondWord4);
	}
	
	public void setSecondWord5(Integer secondWord5) {
		setSecondWordValue(5, secondWord5);
	}
	
	public void setSecondWord5(String secondWord5) {
		setSecondWordValue(5, secondWord5);
	}
	
	public void setSecondWord6(Integer secondWord6) {
		setSecondWordValue(6, secondWord6);
	}
	
	public void setSecondWord6(String secondWord6) {
		setSecondWordValue(6, secondWord6);
	}
	
	public void setSecondWord7(Integer secondWord7) {
		setSecondWordValue(7, secondWord7);
	}
	
	public void setSecondWord7(String secondWord7) {
		setSecondWordValue(7, secondWord7);
	}
	
	public void setSecondWord8(Integer secondWord8) {
		setSecondWordValue(8, secondWord8);
	}
	
	public void setSecondWord8(String secondWord8) {
		setSecondWordValue(8, secondWord8);
	}
	
	public void setSecondWord9(Integer secondWord9) {
		setSecondWordValue(9, secondWord9);
	}
	
	public void setSecondWord9(String secondWord9) {
		setSecondWordValue(9, secondWord9);
	}
	
	public void setSecondWord10(Integer secondWord10) {
		setSecondWordValue(10, secondWord10);
	}
	
	public void setSecondWord10(String secondWord10) {
		setSecondWordValue(10, secondWord10);
	}
	
	public void setSecondWord11(Integer secondWord11) {
		setSecondWordValue(11, secondWord11);
	}
	
	public void setSecondWord11(String secondWord11) {
		setSecondWordValue(11, secondWord11);
	}
	
	public void setSecondWord12(Integer secondWord12) {
		setSecondWordValue(12, secondWord12);
	}
	
	public void setSecondWord12(String secondWord12) {
		setSecondWordValue(12, secondWord12);
	}
	
	public void setSecondWord13(Integer secondWord13) {
		setSecondWordValue(13, secondWord13);
	}
	
	public void setSecondWord13(String secondWord13) {
		setSecondWordValue(13, secondWord13);
	}
	
	public void setSecondWord14(Integer secondWord14) {
		setSecondWordValue(14, secondWord14);
	}
	
	public void setSecondWord14(String secondWord14) {
		setSecondWordValue(14, secondWord14);
	}
	
	public void setSecondWord15(Integer secondWord15) {
		setSecondWordValue(15, secondWord15);
	}
	
	public void setSecondWord15(String secondWord15) {
		setSecondWordValue(15, secondWord15);
	}
	
	/**
	 * Turns a 1-based pair number into a list index and appends empty pairs until that index
	 * exists. For example, on an empty list, asking for pair 3 adds three pairs and returns the
	 * third, leaving pairs 1 and 2 at 0/0.
	 */
	private Item getInnerItem(int orderNo){
		int index = orderNo-1;
		while(index>=itemList.size()){
			itemList.add(new Item());
		}
		return itemList.get(index);
	}
	
	private void setFirstWordValue(int orderNo,int firstWord){
		Item item = getInnerItem(orderNo);
		item.firstWord = firstWord;
	}
	
	private void setFirstWordValue(int orderNo,String firstWordValue){
		Item item = getInnerItem(orderNo);
		item.firstWord = Integer.decode(firstWordValue);
	}
	
	private void setSecondWordValue(int orderNo,int secondWord){
		Item item = getInnerItem(orderNo);
		item.secondWord = secondWord;
	}
	
	private void setSecondWordValue(int orderNo,String secondWordValue){
		Item item = getInnerItem(orderNo);
		item.secondWord = Integer.decode(secondWordValue);
	}

	/**
	 * Left empty: incoming bytes are ignored, and the pair list and message fields are left as
	 * they are.
	 */
	@Override
	public void unpack(byte[] sourceInput) throws TLVException {
		// Do nothing
	}

	/**
	 * Only the low 16 bits of each word are sent, because each is cast to short; 0x12345 goes out
	 * as 0x2345.
	 */
	@Override
	public byte[] pack() throws TLVException {
		try {
			// The length is four bytes per pair, so three pairs give 12 bytes. The setters stop at
			// pair 15, so the length is at most 60 and fits the byte cast.
			final int maxSize = itemList.size();
			//按两字节为一个单位，一共是2*maxSize个单位
			msgLength = (byte)(maxSize*4);
			// A fresh array is allocated on each call, so repeated pack calls reflect later setter
			// changes. With no pairs the array is empty and msgLength is 0.
			msgValue=new byte[msgLength];
			
			// i is the write position shared by both words of every pair. The sizing above assumes
			// shortToBytes returns two bytes per word.
			int i = 0;
			for(int p=0;p<maxSize;p++){
				Item item = itemList.get(p);
				byte[] firstWordBytes = ConvertCodecExt.shortToBytes((short)item.firstWord);
				for(int j=0;j<firstWordBytes.length;j++){
					msgValue[i++] = firstWordBytes[j];
				}
				byte[] secondWordBytes = ConvertCodecExt.shortToBytes((short)item.secondWord);
				for(int j=0;j<secondWordBytes.length;j++){
					msgValue[i++] = secondWordBytes[j];
				}
			}
			// The base pack runs last, once msgLength and msgValue hold the new value.
			return super.pack();
		} catch (Exception e) {
			// Failures are wrapped in TLVPackingException with the class name, and the original
			// exception is passed along as the second argument.
			throw new TLVPackingException(getClass().getSimpleName(), e);
		}
	}
	
	
	/**
	 * Represents one pair. Both words start at 0 and hold the full int set by the setters until
	 * pack truncates them.
	 */
	class Item{
		int firstWord;
		int secondWord;
	}
}

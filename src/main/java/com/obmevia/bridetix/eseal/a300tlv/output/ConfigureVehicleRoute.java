/*
 * Builds a TLV value made of one action byte followed by up to 16 words of two bytes each. Callers
 * set the action and fill words by 1-based position through the numbered setters, which all go
 * through setWordValue and grow the list as needed. pack derives msgLength as 1 + 2 per word,
 * writes the action first and the words after it in list order, then calls the inherited pack.
 * unpack is empty, so nothing is decoded from bytes.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.util.TLVPackingException;

import java.util.LinkedList;

public class ConfigureVehicleRoute extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	private static final int MAX_NUMBER_OF_WORDS = 16;

	/**
	 * Written as the first value byte; it is 0 if setAction is never called.
	 */
	private byte action;
	/**
	 * Slots exist only up to the highest word position set; any gap below it holds a null value.
	 */
	private LinkedList<A300Word> wordList = new LinkedList<A300Word>();

	public byte getAction() {
		return action;
	}

	public void setAction(byte action) {
		this.action = action;
	}
	
	public void setWord1(int i) {
		setWordValue(1, i);
	}
	public void setWord1(String str) {
		setWordValue(1, str);
	}
	public void setWord2(int i) {
		setWordValue(2, i);
	}
	public void setWord2(String str) {
		setWordValue(2, str);
	}
	public void setWord3(int i) {
		setWordValue(3, i);
	}
	public void setWord3(String str) {
		setWordValue(3, str);
	}
	public void setWord4(int i) {
		setWordValue(4, i);
	}
	public void setWord4(String str) {
		setWordValue(4, str);
	}
	public void setWord5(int i) {
		setWordValue(5, i);
	}
	public void setWord5(String str) {
		setWordValue(5, str);
	}
	public void setWord6(int i) {
		setWordValue(6, i);
	}
	public void setWord6(String str) {
		setWordValue(6, str);
	}
	public void setWord7(int i) {
		setWordValue(7, i);
	}
	public void setWord7(String str) {
		setWordValue(7, str);
	}
	public void setWord8(int i) {
		setWordValue(8, i);
	}
	public void setWord8(String str) {
		setWordValue(8, str);
	}
	public void setWord9(int i) {
		setWordValue(9, i);
	}
	public void setWord9(String str) {
		setWordValue(9, str);
	}
	public void setWord10(String str){
		setWordValue(10, str);
	}
	public void setWord10(int i) {
		setWordValue(10, i);
	}
	public void setWord11(String str){
		setWordValue(11, str);
	}
	public void setWord11(int i) {
		setWordValue(11, i);
	}
	public void setWord12(String str){
		setWordValue(12, str);
	}
	public void setWord12(int i) {
		setWordValue(12, i);
	}
	public void setWord13(String str){
		setWordValue(13, str);
	}
	public void setWord13(int i) {
		setWordValue(13, i);
	}
	public void setWord14(String str){
		setWordValue(14, str);
	}
	public void setWord14(int i) {
		setWordValue(14, i);
	}
	public void setWord15(String str){
		setWordValue(15, str);
	}
	public void setWord15(int i) {
		setWordValue(15, i);
	}
	public void setWord16(int i) {
		setWordValue(16, i);
	}
	public void setWord16(String str) {
		setWordValue(16, str);
	}
	
	/**
	 * Pads with empty entries until index wordNo-1 exists; e.g. setWord4 on an empty list adds
	 * four entries with words 1 to 3 left null. A wordNo below 1 makes get fail with
	 * IndexOutOfBoundsException.
	 */
	private void setWordValue(int wordNo, int value) {
		int idx = wordNo - 1;
		while (idx >= wordList.size()) {
			wordList.add(new A300Word());
		}
		wordList.get(idx).value = value;
	}
	private void setWordValue(int wordNo, String strValue) {
		int idx = wordNo - 1;
		while (idx >= wordList.size()) {
			wordList.add(new A300Word());
		}
		// Integer.decode accepts decimal, "0x"/"#" hex and leading-zero octal, and throws
		// NumberFormatException on malformed text.
		wordList.get(idx).value = Integer.decode(strValue);
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			int nOfWords = wordList.size();
			if (nOfWords > MAX_NUMBER_OF_WORDS) {
				throw new IllegalArgumentException("Wrong number of input words!");
			}
			// For 3 words this gives 7: action at offset 0, then words at 1-2, 3-4 and 5-6; 16
			// words give 33, and no words give a value holding only the action.
			msgLength = (byte) (2 * nOfWords + 1);
			msgValue = new byte[msgLength];
			msgValue[0] = getAction();
			// Starts at 1 because offset 0 already holds the action byte.
			int idx = 1;
			for (int i = 0; i < nOfWords; i++) {
				// shortValue drops all but the low 16 bits, and an unset slot is null here,
				// throwing NullPointerException into the catch below.
				byte[] wordValueBytes = ConvertCodecExt.shortToBytes(wordList.get(i).value.shortValue());
				for (int j = 0; j < wordValueBytes.length; j++) {
					msgValue[idx] = wordValueBytes[j];
					idx++;
				}
			}

			return super.pack();
		} catch (Exception e) {
			// All failures leave as TLVPackingException carrying the class name and the original
			// cause.
			throw new TLVPackingException(getClass().getSimpleName(), e);
		}
	}

	@Override
	public void unpack(byte[] bytes) throws TLVException {
	}

	/**
	 * Mutable holder for one word; value stays null until set.
	 */
	class A300Word {
		Integer value;

	}
}

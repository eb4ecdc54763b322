/*
 * Builds the value bytes of an output TLV message holding up to fifteen items of three words each.
 * Public setters, addressed by a 1-based item number from 1 to 15 and a word position, store plain
 * or decoded numbers into a lazily grown list of Item objects. pack() then writes every item's
 * three words in list order into msgValue, sets msgLength, and hands off to the base class pack.
 * Setters may be called in any order, and items below a higher index that were never set are
 * padded with zero words.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;
import com.obmevia.bridetix.eseal.util.TLVPackingException;

import java.io.Serializable;
import java.util.LinkedList;

public class A300TLV3WordsList extends A300TLVBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Bytes one item takes in msgValue: three words at two bytes apiece, so fifteen items fill 90
	 * bytes.
	 */
	private static final int LENGTH_OF_ONE_ITEM = 6;

	/**
	 * Each numbered setter addresses the item at that 1-based position. The Integer form unboxes
	 * its argument, so passing null throws NullPointerException before any item is created.
	 */
	public void setFirstWord1(Integer firstWord1) {
		setFirstWordValue(1, firstWord1);
	}

	/**
	 * String forms go through Integer.decode, so "10", "0x0A" and "012" all store 10. Null or
	 * unparsable text throws, but only after the item slots up to this index have been created.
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
	 * Second-word setters mirror the first-word ones and fill the middle slot of the same item.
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
	 * Third-word setters fill the last slot. Setting only the third word of item 4 still creates
	 * items 1 to 4, with zeros everywhere else.
	 */
	public void setThirdWord1(Integer thirdWord1) {
		setThirdWordValue(1, thirdWord1);
	}

	public void setThirdWord1(String thirdWord1) {
		setThirdWordValue(1, thirdWord1);
	}

	public void setThirdWord2(Integer thirdWord2) {
		setThirdWordValue(2, thirdWord2);
	}

	public void setThirdWord2(String thirdWord2) {
		setThirdWordValue(2, thirdWord2);
	}

	public void setThirdWord3(Integer thirdWord3) {
		setThirdWordValue(3, thirdWord3);
	}

	public void setThirdWord3(String thirdWord3) {
		setThirdWordValue(3, thirdWord3);
	}

	public void setThirdWord4(Integer thirdWord4) {
		setThirdWordValue(4, thirdWord4);
	}

	public void setThirdWord4(String thirdWord4) {
		setThirdWordValue(4, thirdWord4);
	}

	public void setThirdWord5(Integer thirdWord5) {
		setThirdWordValue(5, thirdWord5);
	}

	public void setThirdWord5(String thirdWord5) {
		setThirdWordValue(5, thirdWord5);
	}

	public void setThirdWord6(Integer thirdWord6) {
		setThirdWordValue(6, thirdWord6);
	}

	public void setThirdWord6(String thirdWord6) {
		setThirdWordValue(6, thirdWord6);
	}

	public void setThirdWord7(Integer thirdWord7) {
		setThirdWordValue(7, thirdWord7);
	}

	public void setThirdWord7(String thirdWord7) {
		setThirdWordValue(7, thirdWord7);
	}

	public void setThirdWord8(Integer thirdWord8) {
		setThirdWordValue(8, thirdWord8);
	}

	public void setThirdWord8(String thirdWord8) {
		setThirdWordValue(8, thirdWord8);
	}

	public void setThirdWord9(Integer thirdWord9) {
		setThirdWordValue(9, thirdWord9);
	}

	public void setThirdWord9(String thirdWord9) {
		setThirdWordValue(9, thirdWord9);
	}

	public void setThirdWord10(Integer thirdWord10) {
		setThirdWordValue(10, thirdWord10);
	}

	public void setThirdWord10(String thirdWord10) {
		setThirdWordValue(10, thirdWord10);
	}

	public void setThirdWord11(Integer thirdWord11) {
		setThirdWordValue(11, thirdWord11);
	}

	public void setThirdWord11(String thirdWord11) {
		setThirdWordValue(11, thirdWord11);
	}

	public void setThirdWord12(Integer thirdWord12) {
		setThirdWordValue(12, thirdWord12);
	}

	public void setThirdWord12(String thirdWord12) {
		setThirdWordValue(12, thirdWord12);
	}

	public void setThirdWord13(Integer thirdWord13) {
		setThirdWordValue(13, thirdWord13);
	}

	public void setThirdWord13(String thirdWord13) {
		setThirdWordValue(13, thirdWord13);
	}

	public void setThirdWord14(Integer thirdWord14) {
		setThirdWordValue(14, thirdWord14);
	}

	public void setThirdWord14(String thirdWord14) {
		setThirdWordValue(14, thirdWord14);
	}

	public void setThirdWord15(Integer thirdWord15) {
		setThirdWordValue(15, thirdWord15);
	}

	public void setThirdWord15(String thirdWord15) {
		setThirdWordValue(15, thirdWord15);
	}

	/**
	 * Returns the Item at a 1-based index, growing the list with zero-valued Items until it is
	 * long enough, so indexes may be set out of order.
	 */
	private Item getInnerItem(int index) {
		// The loop has no update step and ends only because each add raises itemList.size(). For
		// index 3 on an empty list, i is 2 and three Items are added (sizes 1, 2, 3) before the
		// test fails. An index below 1 skips the loop, and get(-1) or lower throws
		// IndexOutOfBoundsException.
		for (int i = index - 1; i >= itemList.size();) {
			itemList.add(new Item());
		}

		return itemList.get(index - 1);
	}
	
	/**
	 * The int helpers overwrite any earlier value at that position, so the last call for a given
	 * index and word wins.
	 */
	private void setFirstWordValue(int index, int firstWord) {
		Item item = getInnerItem(index);
		item.setFirstWord(firstWord);
	}
	
	private void setFirstWordValue(int index, String firstWord) {
		Item item = getInnerItem(index);
		item.setFirstWord(Integer.decode(firstWord));
	}
	
	private void setSecondWordValue(int index, int secondWord) {
		Item item = getInnerItem(index);
		item.setSecondWord(secondWord);
	}
	
	private void setSecondWordValue(int index, String secondWord) {
		Item item = getInnerItem(index);
		item.setSecondWord(Integer.decode(secondWord));
	}
	
	private void setThirdWordValue(int index, int thirdWord) {
		Item item = getInnerItem(index);
		item.setThirdWord(thirdWord);
	}
	
	private void setThirdWordValue(int index, String thirdWord) {
		Item item = getInnerItem(index);
		item.setThirdWord(Integer.decode(thirdWord));
	}

	/**
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#pack()
	 */
	@Override
	public byte[] pack() throws TLVException {
		try {
			// Items are written in list order, which is index order from 1 upward, with three
			// words per item.
			int wordCount = itemList.size();
			// The length comes from the item count, e.g. 4 items give 24. The setters cap the
			// count at 15, so the value is at most 90 and fits the byte cast.
			msgLength = (byte) (wordCount * LENGTH_OF_ONE_ITEM);
			// A fresh array is made on each call, so packing twice gives the same bytes. An empty
			// list gives a zero-length value.
			msgValue = new byte[msgLength];
			// k is the running write offset across all items, so item i starts at i * 6.
			int k = 0;
			for (int i = 0; i < wordCount; i++) {
				Item item = itemList.get(i);
				// The cast keeps only the low 16 bits, so a word of 70000 is written as 4464
				// (70000 - 65536) and larger values wrap silently.
				byte[] tempBytes = ConvertCodecExt
						.shortToBytes((short) item.firstWord);
				for (int j = 0; j < tempBytes.length; j++) {
					msgValue[k++] = tempBytes[j];
				}
				tempBytes = ConvertCodecExt.shortToBytes((short) item.secondWord);
				for (int j = 0; j < tempBytes.length; j++) {
					msgValue[k++] = tempBytes[j];
				}
				tempBytes = ConvertCodecExt.shortToBytes((short) item.thirdWord);
				for (int j = 0; j < tempBytes.length; j++) {
					msgValue[k++] = tempBytes[j];
				}
			}

			// This is called last so the base class sees the msgLength and msgValue just set.
			return super.pack();
		} catch (Exception e) {
			// Any exception from the steps above is wrapped in TLVPackingException together with
			// this class's simple name and the original exception.
			throw new TLVPackingException(getClass().getSimpleName(), e);
		}
	}

	/**
	 * @see com.obmevia.bridetix.eseal.util.A300TLVBase#unpack(byte[])
	 */
	@SuppressWarnings("unused")
	@Override
	public void unpack(byte[] bytes) throws TLVException {
		// do nothing
	}

	/**
	 * Holds the three words of one item as ints, which are narrowed to 16 bits only at pack time.
	 * It is Serializable so the contents of itemList can be serialized.
	 */
	class Item implements Serializable {
		private static final long serialVersionUID = 1L;

		int firstWord;
		int secondWord;
		int thirdWord;

		void setFirstWord(int firstWord) {
			this.firstWord = firstWord;
		}

		void setSecondWord(int secondWord) {
			this.secondWord = secondWord;
		}

		void setThirdWord(int thirdWord) {
			this.thirdWord = thirdWord;
		}
	}
	
	/**
	 * Item i (1-based) lives at position i - 1. Only getInnerItem adds entries and nothing removes
	 * them, so the list only grows.
	 */
	private LinkedList<Item> itemList = new LinkedList<Item>();
}

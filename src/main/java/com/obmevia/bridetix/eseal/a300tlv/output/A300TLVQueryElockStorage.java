/*
 * Encodes up to six numbered entries into a single TLV value for sending. Callers fill each entry
 * through the numbered setters, which write into a list that grows on demand; Elock n maps to list
 * slot n-1. pack() then walks the list in order and writes each entry's five integer fields and
 * two times into a fixed 18-byte slot. It fills the inherited msgLength and msgValue and then
 * delegates to the base class's pack().
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.util.A500DateTimeUtil;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class A300TLVQueryElockStorage extends A300TLVBase{
	private static final long serialVersionUID = 1L;
	/**
	 * Size of one entry's slot in msgValue. pack() sizes the buffer as entries × 18, so the seven
	 * encoded fields of each entry must total exactly 18 bytes or the copy loops run past the end.
	 */
	private static final int LENGTH_OF_ONE_ITEM = 18;
	/**
	 * Entries in packing order; index 0 holds Elock1. Only getInnerElock grows this list and
	 * nothing shrinks it, so calling a setter again for an existing number overwrites that entry
	 * instead of adding one.
	 */
	private List<Item> elockList = new ArrayList<Item>();
	
	public void setElock1Mask(Integer mask) {
		getInnerElock(1).mask=mask;
	}

	public void setElock1Index(Integer index) {
		getInnerElock(1).index=index;
	}

	public void setElock1IButtonID(Integer iButtonID) {
		getInnerElock(1).ibuttonID=iButtonID;
	}

	public void setElock1BoundaryIndex(Integer boundaryIndex) {
		getInnerElock(1).boundaryIndex=boundaryIndex;
	}

	public void setElock1Flag(Integer flag) {
		getInnerElock(1).flag=flag;
	}

	/**
	 * The string is converted to a Date when it is set, and pack() later converts it back to a
	 * number. Every StartTime and EndTime setter below follows the same pattern.
	 */
	public void setElock1StartTime(String startTime) {
		getInnerElock(1).startTime = A500DateTimeUtil.formatLen10StringToDate(startTime);
	}

	public void setElock1EndTime(String endTime) {
		getInnerElock(1).endTime = A500DateTimeUtil.formatLen10StringToDate(endTime);
	}

	public void setElock2Mask(Integer mask) {
		getInnerElock(2).mask=mask;
	}

	public void setElock2Index(Integer index) {
		getInnerElock(2).index=index;
	}

	public void setElock2IButtonID(Integer iButtonID) {
		getInnerElock(2).ibuttonID=iButtonID;
	}

	public void setElock2BoundaryIndex(Integer boundaryIndex) {
		getInnerElock(2).boundaryIndex=boundaryIndex;
	}

	public void setElock2Flag(Integer flag) {
		getInnerElock(2).flag=flag;
	}

	public void setElock2StartTime(String startTime) {
		getInnerElock(2).startTime = A500DateTimeUtil.formatLen10StringToDate(startTime);
	}

	public void setElock2EndTime(String endTime) {
		getInnerElock(2).endTime = A500DateTimeUtil.formatLen10StringToDate(endTime);
	}

	public void setElock3Mask(Integer mask) {
		getInnerElock(3).mask=mask;
	}

	public void setElock3Index(Integer index) {
		getInnerElock(3).index=index;
	}

	public void setElock3IButtonID(Integer iButtonID) {
		getInnerElock(3).ibuttonID=iButtonID;
	}

	public void setElock3BoundaryIndex(Integer boundaryIndex) {
		getInnerElock(3).boundaryIndex=boundaryIndex;
	}

	public void setElock3Flag(Integer flag) {
		getInnerElock(3).flag=flag;
	}

	public void setElock3StartTime(String startTime) {
		getInnerElock(3).startTime = A500DateTimeUtil.formatLen10StringToDate(startTime);
	}

	public void setElock3EndTime(String endTime) {
		getInnerElock(3).endTime = A500DateTimeUtil.formatLen10StringToDate(endTime);
	}

	public void setElock4Mask(Integer mask) {
		getInnerElock(4).mask=mask;
	}

	public void setElock4Index(Integer index) {
		getInnerElock(4).index=index;
	}

	public void setElock4IButtonID(Integer iButtonID) {
		getInnerElock(4).ibuttonID=iButtonID;
	}

	public void setElock4BoundaryIndex(Integer boundaryIndex) {
		getInnerElock(4).boundaryIndex=boundaryIndex;
	}

	public void setElock4Flag(Integer flag) {
		getInnerElock(4).flag=flag;
	}

	public void setElock4StartTime(String startTime) {
		getInnerElock(4).startTime = A500DateTimeUtil.formatLen10StringToDate(startTime);
	}

	public void setElock4EndTime(String endTime) {
		getInnerElock(4).endTime = A500DateTimeUtil.formatLen10StringToDate(endTime);
	}

	public void setElock5Mask(Integer mask) {
		getInnerElock(5).mask=mask;
	}

	public void setElock5Index(Integer index) {
		getInnerElock(5).index=index;
	}

	public void setElock5IButtonID(Integer iButtonID) {
		getInnerElock(5).ibuttonID=iButtonID;
	}

	public void setElock5BoundaryIndex(Integer boundaryIndex) {
		getInnerElock(5).boundaryIndex=boundaryIndex;
	}

	public void setElock5Flag(Integer flag) {
		getInnerElock(5).flag=flag;
	}

	public void setElock5StartTime(String startTime) {
		getInnerElock(5).startTime = A500DateTimeUtil.formatLen10StringToDate(startTime);
	}

	public void setElock5EndTime(String endTime) {
		getInnerElock(5).endTime = A500DateTimeUtil.formatLen10StringToDate(endTime);
	}

	public void setElock6Mask(Integer mask) {
		getInnerElock(6).mask=mask;
	}

	public void setElock6Index(Integer index) {
		getInnerElock(6).index=index;
	}

	public void setElock6IButtonID(Integer iButtonID) {
		getInnerElock(6).ibuttonID=iButtonID;
	}

	public void setElock6BoundaryIndex(Integer boundaryIndex) {
		getInnerElock(6).boundaryIndex=boundaryIndex;
	}

	public void setElock6Flag(Integer flag) {
		getInnerElock(6).flag=flag;
	}

	public void setElock6StartTime(String startTime) {
		getInnerElock(6).startTime = A500DateTimeUtil.formatLen10StringToDate(startTime);
	}

	public void setElock6EndTime(String endTime) {
		getInnerElock(6).endTime = A500DateTimeUtil.formatLen10StringToDate(endTime);
	}	
	
	/**
	 * Returns the entry for the 1-based eLockNum, appending blank Items until slot eLockNum-1
	 * exists. Example: on an empty list, eLockNum 3 adds three Items and returns the third, so
	 * entries 1 and 2 exist with every field null. The setters only pass 1 to 6.
	 */
	private Item getInnerElock(int eLockNum) {
		int index = eLockNum-1;
		
		while(index>=elockList.size()) {
			elockList.add(new Item());
		}
		return elockList.get(index);
	}
	
	@Override
	public byte[] pack() throws TLVException {
		try {
			int limit = elockList.size();
			// The setters can create at most six entries, so the length is at most 6 × 18 = 108,
			// which fits in a byte; two entries give 36.
			msgLength = (byte)(limit * LENGTH_OF_ONE_ITEM);
			msgValue = new byte[msgLength];
			
			// Running write offset across all entries. It advances once per copied byte and is
			// never reset, so entry k (0-based) starts at k × 18.
			int index=0;
			for (int mindex=0;mindex<limit;mindex++) {
				Item item = elockList.get(mindex);
			
				// Each boxed field is unboxed here. An entry with an unset field, such as a gap
				// entry made by getInnerElock, throws NullPointerException, and the catch below
				// rewraps it as TLVException.
				byte[] temp = ConvertCodecExt.shortToBytes(item.mask.shortValue());
				for (int i = 0; i < temp.length; i++) {
					msgValue[index] = temp[i];
					index++;
				}
				temp = ConvertCodecExt.shortToBytes(item.index.shortValue());
				for (int i = 0; i < temp.length; i++) {
					msgValue[index] = temp[i];
					index++;
				}
				temp = ConvertCodecExt.shortToBytes(item.ibuttonID.shortValue());
				for (int i = 0; i < temp.length; i++) {
					msgValue[index] = temp[i];
					index++;
				}
				temp = ConvertCodecExt.shortToBytes(item.boundaryIndex.shortValue());
				for (int i = 0; i < temp.length; i++) {
					msgValue[index] = temp[i];
					index++;
				}
				temp = ConvertCodecExt.shortToBytes(item.flag.shortValue());
				for (int i = 0; i < temp.length; i++) {
					msgValue[index] = temp[i];
					index++;
				}
				// The time goes back to a long through A500DateTimeUtil and is cast to int, which
				// keeps only the low 32 bits, before int32ToA300Bytes encodes it.
				temp = ConvertCodecExt.int32ToA300Bytes((int)A500DateTimeUtil.formatLen10DateToLong(item.startTime));
				for (int i = 0; i < temp.length; i++) {
					msgValue[index] = temp[i];
					index++;
				}
				temp = ConvertCodecExt.int32ToA300Bytes((int)A500DateTimeUtil.formatLen10DateToLong(item.endTime));
				for (int i = 0; i < temp.length; i++) {
					msgValue[index] = temp[i];
					index++;
				}
			}
			return super.pack();
		} catch (Exception e) {
			// Any failure, including an unset field or a write past msgValue, surfaces as a
			// TLVException carrying the class name and the original message.
			throw new TLVException(getClass().getSimpleName()+" Packing Exception: " +e.getMessage());
		}
	}

	/**
	 * One entry's values as written by the setters. Every field starts null and must be set before
	 * pack().
	 */
	private class Item{
		public Integer mask;
		public Integer index;
		public Integer ibuttonID;
		public Integer boundaryIndex;
		public Integer flag;
		public Date startTime;
		public Date endTime;
	}
}

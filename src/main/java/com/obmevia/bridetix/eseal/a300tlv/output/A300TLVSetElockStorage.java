/*
 * Collects settings for up to six numbered lock entries and packs them into the value bytes of one
 * TLV message. Each setElockN setter fetches slot N through getInnerElock, which creates empty
 * entries up to that slot, and fills one field; times are converted from strings with
 * A500DateTimeUtil. pack then writes each entry in list order as one item, sets msgLength to the
 * total, and hands off to the base class.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.util.A500DateTimeUtil;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Storage for the information related to Electronic door locks (max. 6 electronic door lock).
 */
public class A300TLVSetElockStorage extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	/**
	 * Bytes written per entry in pack, four values from shortToBytes followed by two from
	 * int32ToA300Bytes; it must stay equal to what the loop writes, or msgValue is sized wrongly.
	 */
	private static final int LENGTH_OF_ONE_ITEM = 16;
	
	/**
	 * One entry's settings; every field starts as null and must be set before pack, because pack
	 * unboxes the four Integer fields and converts both dates.
	 */
	public class Elock {
		public Integer index;
		 
		public Integer ibuttonID;
		 
		public Integer boundaryIndex;
		 
		public Integer flag;
		 
		public Date startTime;
		
		public Date endTime;
	}
	
	 /**
	  * Position i holds slot i + 1, and pack writes entries in this order, so the slot numbers fix
	  * the byte layout.
	  */
	 private List<Elock> elockList = new ArrayList<Elock>();

	 public void setElock1Index(Integer index) {
	   getInnerElock(1).index = index;
	 }

	 public void setElock1IButtonID(Integer ibuttonID) {
		getInnerElock(1).ibuttonID = ibuttonID;
	 }

	 public void setElock1BoundaryIndex(Integer boundaryIndex) {
		 getInnerElock(1).boundaryIndex = boundaryIndex;
	 }

	 public void setElock1Flag(Integer flag) {
	   getInnerElock(1).flag = flag;
	 }

	 /**
	  * The time is stored as a Date and only turned back into a number in pack.
	  */
	 public void setElock1StartTime(String time) {
		 getInnerElock(1).startTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock1EndTime(String time) {
	   getInnerElock(1).endTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock2Index(Integer index) {
	   getInnerElock(2).index = index;
	 }

	 public void setElock2IButtonID(Integer ibuttonID) {
		getInnerElock(2).ibuttonID = ibuttonID;
	 }

	 public void setElock2BoundaryIndex(Integer boundaryIndex) {
		 getInnerElock(2).boundaryIndex = boundaryIndex;
	 }

	 public void setElock2Flag(Integer flag) {
	   getInnerElock(2).flag = flag;
	 }

	 public void setElock2StartTime(String time) {
		 getInnerElock(2).startTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock2EndTime(String time) {
		 getInnerElock(2).endTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock3Index(Integer index) {
	   getInnerElock(3).index = index;
	 }

	 public void setElock3IButtonID(Integer ibuttonID) {
		getInnerElock(3).ibuttonID = ibuttonID;
	 }

	 public void setElock3BoundaryIndex(Integer boundaryIndex) {
		 getInnerElock(3).boundaryIndex = boundaryIndex;
	 }

	 public void setElock3Flag(Integer flag) {
	   getInnerElock(3).flag = flag;
	 }

	 public void setElock3StartTime(String time) {
		 getInnerElock(3).startTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock3EndTime(String time) {
		 getInnerElock(3).endTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock4Index(Integer index) {
	   getInnerElock(4).index = index;
	 }

	 public void setElock4IButtonID(Integer ibuttonID) {
			getInnerElock(4).ibuttonID = ibuttonID;
	 }

	 public void setElock4BoundaryIndex(Integer boundaryIndex) {
		 getInnerElock(4).boundaryIndex = boundaryIndex;
	 }

	 public void setElock4Flag(Integer flag) {
	   getInnerElock(4).flag = flag;
	 }

	 public void setElock4StartTime(String time) {
		 getInnerElock(4).startTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock4EndTime(String time) {
		 getInnerElock(4).endTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock5Index(Integer index) {
	   getInnerElock(5).index = index;
	 }

	 public void setElock5IButtonID(Integer ibuttonID) {
			getInnerElock(5).ibuttonID = ibuttonID;
	 }

	 public void setElock5BoundaryIndex(Integer boundaryIndex) {
		 getInnerElock(5).boundaryIndex = boundaryIndex;
	 }

	 public void setElock5Flag(Integer flag) {
	   getInnerElock(5).flag = flag;
	 }

	 public void setElock5StartTime(String time) {
		 getInnerElock(5).startTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock5EndTime(String time) {
		 getInnerElock(5).endTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock6Index(Integer index) {
	   getInnerElock(6).index = index;
	 }

	 public void setElock6IButtonID(Integer ibuttonID) {
			this.getInnerElock(6).ibuttonID = ibuttonID;
	 }

	 public void setElock6BoundaryIndex(Integer boundaryIndex) {
		 getInnerElock(6).boundaryIndex = boundaryIndex;
	 }

	 public void setElock6Flag(Integer flag) {
	   getInnerElock(6).flag = flag;
	 }

	 public void setElock6StartTime(String time) {
		 getInnerElock(6).startTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 public void setElock6EndTime(String time) {
		 getInnerElock(6).endTime = A500DateTimeUtil.formatLen10StringToDate(time);
	 }

	 // Returns the 1-based elock entry, growing the list as needed
	 private Elock getInnerElock(int indexOfElock) {
		 // Shifts the 1-based slot number to a list index; for slot 4 on an empty list the loop
		 // adds four entries and returns the one at index 3, leaving entries 1 to 3 with null
		 // fields.
		 indexOfElock -=1;
		 while (indexOfElock >= elockList.size()) {
			 elockList.add(new Elock());
		 }
		 return elockList.get(indexOfElock);
	 }
	 
	public byte[] pack() throws TLVException {
		try {
			// The size counts every entry created, including those made only as filler by
			// getInnerElock.
			int elockAmount = elockList.size();
			// Three entries give 48 bytes; with at most six slots reachable through the setters
			// the total is 96, which fits in the byte cast.
			this.msgLength = (byte) (elockAmount * LENGTH_OF_ONE_ITEM);
			msgValue = new byte[this.msgLength];
			byte[] data;
			// x is the write position in msgValue and carries on across entries, so entry i starts
			// at i * 16.
			int x=0;
			for (int i=0; i<elockAmount; i++) {
				Elock aElock = elockList.get(i);
				// shortValue on a null Integer throws NullPointerException, so any entry with an
				// unset field, such as a filler slot, makes pack fail with a TLVException.
				data = ConvertCodecExt.shortToBytes(aElock.index.shortValue());
				for (int j=0; j<data.length; j++){
					msgValue[x++] = data[j]; 
				}
				data = ConvertCodecExt.shortToBytes(aElock.ibuttonID.shortValue());
				for (int j=0; j<data.length; j++){
					msgValue[x++] = data[j]; 
				}
				data = ConvertCodecExt.shortToBytes(aElock.boundaryIndex.shortValue());
				for (int j=0; j<data.length; j++){
					msgValue[x++] = data[j]; 
				}
				data = ConvertCodecExt.shortToBytes(aElock.flag.shortValue());
				for (int j=0; j<data.length; j++){
					msgValue[x++] = data[j]; 
				}
				// The time goes through a long from formatLen10DateToLong and is cast to int, so
				// only its low 32 bits reach int32ToA300Bytes.
				data = ConvertCodecExt.int32ToA300Bytes((int)A500DateTimeUtil.formatLen10DateToLong(aElock.startTime));
				for (int j=0; j<data.length; j++){
					msgValue[x++] = data[j]; 
				}
				data = ConvertCodecExt.int32ToA300Bytes((int)A500DateTimeUtil.formatLen10DateToLong(aElock.endTime));
				for (int j=0; j<data.length; j++){
					msgValue[x++] = data[j]; 
				}

			}

			// super.pack runs only after msgValue and msgLength reflect all entries.
			return super.pack();	
		}
		catch (Exception e){
			throw new TLVException(this.getClass().getSimpleName() +  " Packing Exception: " + e.getMessage());
		}
	}

}

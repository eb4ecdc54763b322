/*
 * Builds an output TLV packet that lists up to six warehouse entries, each with an index, a
 * permission, a serial number and start and end times. Thirty public setters, one per field for
 * slots 0 to 5, all route through getWarehouse, which creates missing slots so a caller can fill
 * fields in any order. pack checks the count, sizes the value field at 20 bytes per entry and
 * writes each entry's fields back to back before the base class frames the packet. unpack has an
 * empty body, so a received buffer is not parsed into entries.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartWarehouse;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

/**
 * Set Warehouse
 */
public class A300TLVSetWarehouse extends A300TLVBase {
	private static final long serialVersionUID = -1021760805054656537L;

	/**
	 * With 20 bytes per item, six items give 120 value bytes, which still fits the signed byte
	 * msgLength (at most 127).
	 */
	public static final byte MAX_NUMBER_OF_ITEMS = 6;
	public static final byte LENGTH_OF_ONE_ITEM = 20;
	
	/**
	 * Public and mutable: entries added here directly bypass the slot setters but are still
	 * packed, and more than six make pack fail.
	 */
	public LinkedList<A300TLVPartWarehouse> warehouseList = new LinkedList<A300TLVPartWarehouse>();
	
	/**
	 * An index past the end pads the list with new items up to that index, so each setter
	 * fills its own slot and setters may be called in any order.
	 */
	private A300TLVPartWarehouse getWarehouse(int index) {
		// get throws IndexOutOfBoundsException for any index outside the list, which leaves
		// warehouse null and triggers the creation below.
		A300TLVPartWarehouse warehouse = null;
		try {
			warehouse = warehouseList.get(index);
		} catch (IndexOutOfBoundsException e) {
			//Do nothing
		}
		if(warehouse == null) {
			warehouse = new A300TLVPartWarehouse();
			// Example: with an empty list and index 3, three blank entries are added at 0 to 2,
			// then the new entry lands at 3 through add.
			while(warehouseList.size() < index) {
				warehouseList.add(new A300TLVPartWarehouse());
			}
			if(index < warehouseList.size()) {
				warehouseList.set(index, warehouse);
			} else {
				warehouseList.add(warehouse);
			}
		}
		return warehouse;
	}
	/**
	 * key is the entry's position in the list, and index is the value stored inside that entry.
	 */
	private void setIndex(int key, int index) {
		getWarehouse(key).setIndex(index);
	}
	private void setPermision(int key, int permission) {
		getWarehouse(key).setPermission(permission);
	}
	private void setIButtonSN(int key, String sn) {
		getWarehouse(key).setIButtonSN(sn);
	}
	private void setStartTime(int key, String time) {
		getWarehouse(key).setStartTimeByString(time);
	}
	private void setEndTime(int key, String time) {
		getWarehouse(key).setEndTimeByString(time);
	}
	public void setWarehouse0Index(int index) {
		setIndex(0, index);
	}
	public void setWarehouse1Index(int index) {
		setIndex(1, index);
	}
	public void setWarehouse2Index(int index) {
		setIndex(2, index);
	}
	public void setWarehouse3Index(int index) {
		setIndex(3, index);
	}
	public void setWarehouse4Index(int index) {
		setIndex(4, index);
	}
	public void setWarehouse5Index(int index) {
		setIndex(5, index);
	}
	public void setWarehouse0Permision(int permission) {
		setPermision(0, permission);
	}
	public void setWarehouse1Permision(int permission) {
		setPermision(1, permission);
	}
	public void setWarehouse2Permision(int permission) {
		setPermision(2, permission);
	}
	public void setWarehouse3Permision(int permission) {
		setPermision(3, permission);
	}
	public void setWarehouse4Permision(int permission) {
		setPermision(4, permission);
	}
	public void setWarehouse5Permision(int permission) {
		setPermision(5, permission);
	}
	public void setWarehouse0IButtonSN(String sn) {
		setIButtonSN(0, sn);
	}
	public void setWarehouse1IButtonSN(String sn) {
		setIButtonSN(1, sn);
	}
	public void setWarehouse2IButtonSN(String sn) {
		setIButtonSN(2, sn);
	}
	public void setWarehouse3IButtonSN(String sn) {
		setIButtonSN(3, sn);
	}
	public void setWarehouse4IButtonSN(String sn) {
		setIButtonSN(4, sn);
	}
	public void setWarehouse5IButtonSN(String sn) {
		setIButtonSN(5, sn);
	}
	public void setWarehouse0StartTime(String time) {
		setStartTime(0, time);
	}
	public void setWarehouse1StartTime(String time) {
		setStartTime(1, time);
	}
	public void setWarehouse2StartTime(String time) {
		setStartTime(2, time);
	}
	public void setWarehouse3StartTime(String time) {
		setStartTime(3, time);
	}
	public void setWarehouse4StartTime(String time) {
		setStartTime(4, time);
	}
	public void setWarehouse5StartTime(String time) {
		setStartTime(5, time);
	}
	public void setWarehouse0EndTime(String time) {
		setEndTime(0, time);
	}
	public void setWarehouse1EndTime(String time) {
		setEndTime(1, time);
	}
	public void setWarehouse2EndTime(String time) {
		setEndTime(2, time);
	}
	public void setWarehouse3EndTime(String time) {
		setEndTime(3, time);
	}
	public void setWarehouse4EndTime(String time) {
		setEndTime(4, time);
	}
	public void setWarehouse5EndTime(String time) {
		setEndTime(5, time);
	}
	@Override
	public void unpack(byte[] buffer) throws TLVException {
	}


	@Override
	public byte[] pack() throws TLVException {
		try {
			// Counts every entry in the list, including blank ones that getWarehouse added as
			// padding.
			int count = warehouseList.size();
			if(count > MAX_NUMBER_OF_ITEMS) {
				// This exception is also caught below and rewrapped with the class-name prefix.
				throw new TLVException("Too more number of ibuttons!");
			}
			// Example: three entries give 60 value bytes.
			msgLength = (byte)(count * LENGTH_OF_ONE_ITEM);
			msgValue = new byte[msgLength];
			// One write cursor is shared by all fields and entries, so each entry follows the
			// previous one with no gap. If an entry's fields total more than 20 bytes, the cursor
			// runs past msgValue and the ArrayIndexOutOfBoundsException ends up as a TLVException.
			int index = 0;
			for(int i=0; i<count; i++) {
				A300TLVPartWarehouse warehouse =  warehouseList.get(i);
				// The casts to short keep only the low 16 bits of the index and permission.
				byte[] b = ConvertCodecExt.shortToBytes((short)warehouse.getIndex());
				for(int j=0; j<b.length; j++) {
					msgValue[index] = b[j];
					index++;
				}
				
				b = ConvertCodecExt.shortToBytes((short)warehouse.getPermission());
				for(int j=0; j<b.length; j++) {
					msgValue[index] = b[j];
					index++;
				}
				
				b = warehouse.getSN();
				for(int j=0; j<b.length; j++) {
					msgValue[index] = b[j];
					index++;
				}
				
				// The long times are narrowed to int, keeping only their low 32 bits.
				b = ConvertCodecExt.int32ToA300Bytes((int)warehouse.getStartTimeByLong());
				for(int j=0; j<b.length; j++) {
					msgValue[index] = b[j];
					index++;
				}
				b = ConvertCodecExt.int32ToA300Bytes((int)warehouse.getEndTimeByLong());
				for(int j=0; j<b.length; j++) {
					msgValue[index] = b[j];
					index++;
				}
			}
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());
		int count = warehouseList.size();
		// Appends each entry's own text after the base header, in list order.
		for(int i=0; i<count; i++) {
			A300TLVPartWarehouse warehouse =  warehouseList.get(i);
			sb.append(warehouse.toString());
		}
		return sb.toString();
	}
}

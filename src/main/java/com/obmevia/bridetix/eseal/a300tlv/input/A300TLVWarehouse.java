/*
 * Decodes an incoming TLV whose value is a run of fixed 20-byte warehouse records into a list of
 * A300TLVPartWarehouse objects. unpack lets the base class split header and value, checks that
 * msgLength is a multiple of 20, then walks msgValue with one running offset, filling each
 * record's index, permission, SN bytes, start time and end time in that order. toString prints the
 * base fields followed by each record, and needs unpack to have run first because warehouseList
 * starts out null.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.part.A300TLVPartWarehouse;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

public class A300TLVWarehouse extends A300TLVBase{

	/**
	 * TLV_Warehouse的实现。
	 */
	private static final long serialVersionUID = -9177449532808521108L;
	/**
	 * Null until unpack runs; each unpack replaces it with a fresh list.
	 */
	public LinkedList<A300TLVPartWarehouse> warehouseList;
	public static final byte LENGTH_OF_ONE = 20;
	//getter and setter.
	public LinkedList<A300TLVPartWarehouse> getWarehouseList() {
		return warehouseList;
	}
	public void setWarehouseList(LinkedList<A300TLVPartWarehouse> warehouseList) {
		this.warehouseList = warehouseList;
	}
	public A300TLVWarehouse(){
		super();
		this.msgType = (byte)0x49;
	}
	/**
	 * Packing is not supported here.
	 * @return null
	 */
	public byte[] pack() throws TLVException {
		return null;
	}

	

	/*
	 * 根据A300-Bcomm协议的应用层协议，实现对mesgValue的翻译
	 */
	public void unpack(byte[] src) throws TLVException {
		int warehouseCnt,i,offset,index;
		byte[] msgValue;
		try{
			super.unpack(src);
			// For example, msgLength 60 gives three records, while 50 is rejected here and then
			// rewrapped by the catch below as a plain TLVException.
			if((this.msgLength % LENGTH_OF_ONE) != 0) throw new IllegalFormatTLVException("The tlv length is wrong! Need times of 20, but is "
							+ this.msgLength);
			warehouseList = new LinkedList<A300TLVPartWarehouse>();
			warehouseCnt = (int)this.msgLength / LENGTH_OF_ONE;	
			
			i = 0; index = 0; offset = 0; msgValue = this.msgValue;
			while(i < warehouseCnt){
				A300TLVPartWarehouse aPart = new A300TLVPartWarehouse();
				msgValue = this.msgValue;
				// Java evaluates arguments left to right, so the two offset++ reads take bytes
				// offset and offset+1 in that order.
				aPart.setIndex(ConvertCodecExt.bytesToShort(msgValue[offset++], msgValue[offset++]));				
				aPart.setPermission(ConvertCodecExt.bytesToShort(msgValue[offset++], msgValue[offset++]));
			
				byte[] sn = aPart.getSN();
				// Copies sn.length bytes into the part's SN array; records stay aligned with the
				// 20-byte stride only when sn.length is 8, since 2 + 2 + 8 + 4 + 4 = 20.
				for(index = 0;index < sn.length;offset++,index++)
					sn[index] = msgValue[offset];
				aPart.setSN(sn);
								
				//start time
				long startData = ConvertCodecExt.bytesToA300Int32(msgValue[offset++], msgValue[offset++], 
									msgValue[offset++], msgValue[offset++]);	
				//end time
				long endData = ConvertCodecExt.bytesToA300Int32(msgValue[offset++], msgValue[offset++], 
									msgValue[offset++], msgValue[offset++]);
				// The mask reads the 32-bit value as unsigned: a raw -1 becomes 4294967295 instead
				// of staying negative.
				aPart.setStartTimeByLong(startData & 0xFFFFFFFFL);
				aPart.setEndTimeByLong(endData & 0xFFFFFFFFL);				
				warehouseList.add(aPart);
				i++;
			}
		}catch(Exception e){
			throw new TLVException(this.getClass().getSimpleName()+" Unpacking Exception: "+e.getMessage());
		}
	}
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("\n"+this.getClass().getName()).append(super.toString());
		int size = warehouseList.size();
		for(int i = 0;i < size;i++){
			sb.append("\r").append(warehouseList.get(i).toString());
		}		
		return sb.toString();
	}

	
}

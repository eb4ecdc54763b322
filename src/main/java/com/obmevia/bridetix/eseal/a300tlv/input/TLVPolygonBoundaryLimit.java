/*
 * Decodes and encodes a TLV whose value is a list of 10-byte boundary limit entries, each parsed
 * and written by a PolygonBoundaryLimitPart. unpack checks that the length is a multiple of 10,
 * then rebuilds the list from consecutive slices of msgValue. pack sets the length from the list
 * size and joins the packed bytes of the entries in list order before calling the base pack.
 * toString prints every field of every entry.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.part.PolygonBoundaryLimitPart;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

public class TLVPolygonBoundaryLimit extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	public static final byte SIZE_OF_ONE = 0x0A;// 10 bytes
	
	/**
	 * The getter returns this live list, so pack writes whatever callers leave in it.
	 */
	private LinkedList<PolygonBoundaryLimitPart> boundaryLimitList = new LinkedList<PolygonBoundaryLimitPart>();

	public LinkedList<PolygonBoundaryLimitPart> getBoundaryLimitList() {
		return this.boundaryLimitList;
	}

	public void unpack(byte[] ASN1Data) throws TLVException {
		try {
			super.unpack(ASN1Data);
			// A length of 30 gives three entries, 0 gives an empty list, and any length that is
			// not a multiple of 10 throws.
			if ((this.msgLength % SIZE_OF_ONE) != 0)
				throw new IllegalFormatTLVException("The tlv length is wrong! Need times of "+SIZE_OF_ONE+", but is " + this.msgLength);
			int number = this.msgLength / SIZE_OF_ONE;
			// The list is cleared only after validation, so a rejected length leaves the previous
			// list intact.
			this.boundaryLimitList.clear();
			
			for (int i=0; i<number; i++) {
				PolygonBoundaryLimitPart polygonBoundaryLimitPart = new PolygonBoundaryLimitPart();
				// Each entry parses from offset i*10 of the shared value array.
				polygonBoundaryLimitPart.unpack(this.msgValue, i*SIZE_OF_ONE);
				this.boundaryLimitList.add(polygonBoundaryLimitPart);
			}
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Unpacking Exception: " + e.getMessage());
		}
	}

	public byte[] pack() throws TLVException {
		try {
			int number = boundaryLimitList.size();
			// Because of the byte cast, 12 entries fit as 120, but 13 wrap to a negative number
			// and the array allocation fails.
			this.msgLength= (byte) (number * SIZE_OF_ONE);
			this.msgValue = new byte[this.msgLength];
			int index = 0;
			
			for (int i=0; i<number; i++) {
				byte[] tmp = boundaryLimitList.get(i).pack();
				for (int j=0; j<tmp.length; j++) {
					// msgValue is filled exactly only when each entry packs to 10 bytes; longer
					// output runs past the end of the array and throws.
					this.msgValue[index++] = tmp[j];
				}
			}
			
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception:" + e.getMessage());
		}
	}
	
	public String toString() {
		int num = boundaryLimitList.size();
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());
		// Values are appended for each entry in the order identity, start index, end index, then
		// the three reserved fields.
		for (int i = 0; i < num; i++) {
			PolygonBoundaryLimitPart boundary = boundaryLimitList.get(i);
			sb.append("\nidentity:\t\t\t");
			sb.append(String.valueOf(boundary.getIdentity()));
			sb.append("\nindexInBAT:\t\t\t");
			sb.append(String.valueOf(boundary.getStartIndexInBAT()));
			sb.append("\nStartIndex:\t\t\t");
			sb.append(String.valueOf(boundary.getEndIndexInBAT()));
			sb.append("\nEndIndex:\t\t\t");
			sb.append(String.valueOf(boundary.getReserved1()));
			sb.append("\nReserved2:\t\t\t");
			sb.append(String.valueOf(boundary.getReserved2()));
			sb.append("\nReserved3:\t\t\t");
			sb.append(String.valueOf(boundary.getReserved3()));
		}
		return sb.toString();
	}
}

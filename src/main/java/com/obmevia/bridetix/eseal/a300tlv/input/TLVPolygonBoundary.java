/*
 * Decodes and encodes a TLV whose value is a run of 10-byte polygon boundary points, each handled
 * by a PolygonBoundaryPart. unpack splits msgValue into consecutive 10-byte slices and rebuilds
 * the list from them. pack joins the packed bytes of the parts in list order and sets the length
 * from the list size. toString prints each point with its coordinates scaled by 1e-7.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.part.PolygonBoundaryPart;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

public class TLVPolygonBoundary extends A300TLVBase {

	private static final long serialVersionUID = 4854534668118654504L;
	public static final int SIZE_OF_ONE = 0x0A;// 10 bytes

	/**
	 * This list is public and the getter returns it live, so callers edit the same list that pack
	 * reads.
	 */
	public LinkedList<PolygonBoundaryPart> boundaryList = new LinkedList<PolygonBoundaryPart>();

	public LinkedList<PolygonBoundaryPart> getBoundaryList() {
		return this.boundaryList;
	}

	public void unpack(byte[] ASN1Data) throws TLVException {
		try {
			super.unpack(ASN1Data);
			// A zero length passes and yields an empty list, while a length of 25 fails.
			if ((msgLength % SIZE_OF_ONE) != 0)
				throw new IllegalFormatTLVException(
						"The tlv length is wrong! Need times of " + SIZE_OF_ONE
								+ ", but is " + msgLength);
			int number = msgLength / SIZE_OF_ONE;
			// The list is cleared only after the length check passes, so if a part fails partway
			// through the loop, the parts read before it stay in the list.
			boundaryList.clear();
			for (int i = 0; i < number; i++) {
				PolygonBoundaryPart boundary = new PolygonBoundaryPart();
				boundary.unpack(msgValue, i * SIZE_OF_ONE);
				boundaryList.add(boundary);
			}
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());
		}
	}

	public byte[] pack() throws TLVException {
		try {
			int number = boundaryList.size();
			// The byte cast sets the limit: 13 points give 130, which wraps to -126, so creating
			// the array throws and a TLVException results.
			msgLength = (byte) (number * SIZE_OF_ONE);
			msgValue = new byte[msgLength];
			int index = 0;
			for (int i = 0; i < number; i++) {
				byte[] tmp = boundaryList.get(i).pack();
				for (int j = 0; j < tmp.length; j++) {
					// index runs on across parts, so part i lands at offset i*10.
					msgValue[index++] = tmp[j];
				}
			}
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	public String toString() {
		int num = boundaryList.size();
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());
		for (int i = 0; i < num; i++) {
			PolygonBoundaryPart boundary = boundaryList.get(i);
			sb.append("\nindexInBAT:\t\t\t");
			sb.append(String.valueOf(boundary.getIndexInBAT()));
			sb.append("\nlatitude:\t\t\t");
			// A raw value of 223456789 prints as about 22.3456789.
			sb.append(String.valueOf(boundary.getLatitude() * 0.0000001));
			sb.append("\nlongtitude1:\t\t");
			sb.append(String.valueOf(boundary.getLongtitude() * 0.0000001));
		}
		return sb.toString();
	}
}

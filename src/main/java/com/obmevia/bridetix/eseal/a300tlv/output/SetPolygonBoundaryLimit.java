/*
 * Encodes and decodes a TLV message holding a list of ten-byte polygon boundary limit records,
 * each carrying an identity, start and end indexes in BAT and three reserved values. Numbered
 * setters for records 1 to 6 reach their record through getFromList, which pads the shared list
 * with new parts. pack concatenates the records' bytes into msgValue and hands framing to the base
 * class, while unpack replaces the list with records decoded from a received value.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.part.PolygonBoundaryLimitPart;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

public class SetPolygonBoundaryLimit extends A300TLVBase {

	private static final long serialVersionUID = -5008541688091491731L;

	/**
	 * Byte size of one record; unpack requires msgLength to be a multiple of it and pack
	 * multiplies the record count by it.
	 */
	public static final byte SIZE_OF_ONE = 10;

	/**
	 * Shared by the setters, pack, unpack and toString; the getter returns the live list, so edits
	 * made through it are packed too.
	 */
	private LinkedList<PolygonBoundaryLimitPart> boundaryLimitList = new LinkedList<PolygonBoundaryLimitPart>();

	public LinkedList<PolygonBoundaryLimitPart> getBoundaryLimitList() {
		return boundaryLimitList;
	}

	private PolygonBoundaryLimitPart getFromList(int index)
	{
		synchronized (boundaryLimitList) {
			// Pads the list so index exists: index 3 on an empty list adds four new parts, and
			// later setters for lower records reuse the ones already there.
			int delta = index + 1 - boundaryLimitList.size();

			if(delta > 0)
			{
				for(int i = 0; i < delta; i++)
				{
					boundaryLimitList.add(new PolygonBoundaryLimitPart());
				}
			}

			PolygonBoundaryLimitPart part = boundaryLimitList.get(index);

			// A null at index can only come from outside via the getter; a new part is inserted
			// there, pushing the null and later entries one place right.
			if(part == null)
			{
				part = new PolygonBoundaryLimitPart();
				boundaryLimitList.add(index, part);
			}

			return part;
		}
	}

	/**
	 * Each numbered setter writes one field of record n at index n - 1, so the six records can be
	 * filled in any order, and a field left unset keeps whatever a new PolygonBoundaryLimitPart
	 * holds.
	 */
	public void setIdentityForPolygonBoundaryLimit1(int value)
	{
		getFromList(0).setIdentity(value);
	}

	public void setIdentityForPolygonBoundaryLimit2(int value)
	{
		getFromList(1).setIdentity(value);
	}

	public void setIdentityForPolygonBoundaryLimit3(int value)
	{
		getFromList(2).setIdentity(value);
	}

	public void setIdentityForPolygonBoundaryLimit4(int value)
	{
		getFromList(3).setIdentity(value);
	}

	public void setIdentityForPolygonBoundaryLimit5(int value)
	{
		getFromList(4).setIdentity(value);
	}

	public void setIdentityForPolygonBoundaryLimit6(int value)
	{
		getFromList(5).setIdentity(value);
	}

	public void setStartIndexForPolygonBoundaryLimit1(int value)
	{
		getFromList(0).setStartIndexInBAT(value);
	}

	public void setStartIndexForPolygonBoundaryLimit2(int value)
	{
		getFromList(1).setStartIndexInBAT(value);
	}

	public void setStartIndexForPolygonBoundaryLimit3(int value)
	{
		getFromList(2).setStartIndexInBAT(value);
	}

	public void setStartIndexForPolygonBoundaryLimit4(int value)
	{
		getFromList(3).setStartIndexInBAT(value);
	}

	public void setStartIndexForPolygonBoundaryLimit5(int value)
	{
		getFromList(4).setStartIndexInBAT(value);
	}

	public void setStartIndexForPolygonBoundaryLimit6(int value)
	{
		getFromList(5).setStartIndexInBAT(value);
	}

	public void setEndIndexForPolygonBoundaryLimit1(int value)
	{
		getFromList(0).setEndIndexInBAT(value);
	}

	public void setEndIndexForPolygonBoundaryLimit2(int value)
	{
		getFromList(1).setEndIndexInBAT(value);
	}

	public void setEndIndexForPolygonBoundaryLimit3(int value)
	{
		getFromList(2).setEndIndexInBAT(value);
	}

	public void setEndIndexForPolygonBoundaryLimit4(int value)
	{
		getFromList(3).setEndIndexInBAT(value);
	}

	public void setEndIndexForPolygonBoundaryLimit5(int value)
	{
		getFromList(4).setEndIndexInBAT(value);
	}

	public void setEndIndexForPolygonBoundaryLimit6(int value)
	{
		getFromList(5).setEndIndexInBAT(value);
	}

	/**
	 * Reserved values go through the same path as the named fields and are packed with their
	 * record.
	 */
	public void setReserved1ForPolygonBoundaryLimit1(int value)
	{
		getFromList(0).setReserved1(value);
	}

	public void setReserved1ForPolygonBoundaryLimit2(int value)
	{
		getFromList(1).setReserved1(value);
	}

	public void setReserved1ForPolygonBoundaryLimit3(int value)
	{
		getFromList(2).setReserved1(value);
	}

	public void setReserved1ForPolygonBoundaryLimit4(int value)
	{
		getFromList(3).setReserved1(value);
	}

	public void setReserved1ForPolygonBoundaryLimit5(int value)
	{
		getFromList(4).setReserved1(value);
	}

	public void setReserved1ForPolygonBoundaryLimit6(int value)
	{
		getFromList(5).setReserved1(value);
	}

	public void setReserved2ForPolygonBoundaryLimit1(int value)
	{
		getFromList(0).setReserved2(value);
	}

	public void setReserved2ForPolygonBoundaryLimit2(int value)
	{
		getFromList(1).setReserved2(value);
	}

	public void setReserved2ForPolygonBoundaryLimit3(int value)
	{
		getFromList(2).setReserved2(value);
	}

	public void setReserved2ForPolygonBoundaryLimit4(int value)
	{
		getFromList(3).setReserved2(value);
	}

	public void setReserved2ForPolygonBoundaryLimit5(int value)
	{
		getFromList(4).setReserved2(value);
	}

	public void setReserved2ForPolygonBoundaryLimit6(int value)
	{
		getFromList(5).setReserved2(value);
	}

	public void setReserved3ForPolygonBoundaryLimit1(int value)
	{
		getFromList(0).setReserved3(value);
	}

	public void setReserved3ForPolygonBoundaryLimit2(int value)
	{
		getFromList(1).setReserved3(value);
	}

	public void setReserved3ForPolygonBoundaryLimit3(int value)
	{
		getFromList(2).setReserved3(value);
	}

	public void setReserved3ForPolygonBoundaryLimit4(int value)
	{
		getFromList(3).setReserved3(value);
	}

	public void setReserved3ForPolygonBoundaryLimit5(int value)
	{
		getFromList(4).setReserved3(value);
	}

	public void setReserved3ForPolygonBoundaryLimit6(int value)
	{
		getFromList(5).setReserved3(value);
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
		try {
			super.unpack(data);

			// super.unpack must have set msgLength and msgValue; a length of 25 fails this check,
			// while 40 yields four records read from offsets 0, 10, 20 and 30.
			if (msgLength % SIZE_OF_ONE != 0) {
				throw new IllegalFormatTLVException(
						"The tlv length is wrong! Need times of "
								+ SIZE_OF_ONE + ", but is "
								+ msgLength);
			}

			int count = msgLength / SIZE_OF_ONE;

			// The list is emptied before decoding, so values from the setters are lost, and a
			// record that fails partway leaves only the records decoded before it.
			boundaryLimitList.clear();

			for (int i = 0; i < count; i++) {
				PolygonBoundaryLimitPart part = new PolygonBoundaryLimitPart();
				part.unpack(msgValue, i * SIZE_OF_ONE);
				boundaryLimitList.add(part);
			}
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			int size = boundaryLimitList.size();

			// The byte cast holds counts up to 12 (120 bytes); with 13 records 130 wraps to -126,
			// the allocation throws, and the error leaves as a TLVException.
			this.msgLength = (byte) (size * SIZE_OF_ONE);

			msgValue = new byte[msgLength];

			// Write offset into msgValue, so record i lands at bytes 10 * i to 10 * i + 9 when
			// each part packs to ten bytes.
			int tmp = 0;

			for (int i = 0; i < size; i++) {
				PolygonBoundaryLimitPart part = boundaryLimitList.get(i);
				byte[] partB = part.pack();

				for (int j = 0; j < partB.length; j++) {
					msgValue[tmp++] = partB[j];
				}
			}

			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Packing Exception:" + e.getMessage());
		}
	}

	@Override
	public String toString() {
		int size = boundaryLimitList.size();

		StringBuffer sb = new StringBuffer();

		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());

		// Appends one labelled line per field for each record, in list order.
		for (int i = 0; i < size; i++) {
			PolygonBoundaryLimitPart part = boundaryLimitList.get(i);

			sb.append("\nidentity:\t\t\t");
			sb.append(String.valueOf(part.getIdentity()));
			sb.append("\nStartIndex:\t\t\t");
			sb.append(String.valueOf(part.getStartIndexInBAT()));
			sb.append("\nEndIndex:\t\t\t");
			sb.append(String.valueOf(part.getEndIndexInBAT()));
			sb.append("\nReserved1:\t\t\t");
			sb.append(String.valueOf(part.getReserved1()));
			sb.append("\nReserved2:\t\t\t");
			sb.append(String.valueOf(part.getReserved2()));
			sb.append("\nReserved3:\t\t\t");
			sb.append(String.valueOf(part.getReserved3()));
		}

		return sb.toString();
	}
}

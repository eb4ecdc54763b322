/*
 * Encodes and decodes a TLV message holding a list of polygon boundary points, each a ten-byte
 * record of an index in BAT plus latitude and longitude. Setters for points 1 to 6 turn degrees
 * into scaled integers and reach their point through getFromList, which pads the shared list as
 * needed. pack concatenates the records into msgValue, unpack rebuilds the list from a received
 * value, and toString scales the integers back for display.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.part.PolygonBoundaryPart;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

public class SetPolygonBoundary extends A300TLVBase {

	private static final long serialVersionUID = 5534855029445225554L;
	public static final int SIZE_OF_ONE = 10;
	/**
	 * Degrees per stored unit: setters divide by it and toString multiplies by it, so 12.5 degrees
	 * is stored as about 125,000,000.
	 */
	public static final double MULTIPLE_FOR_LAT = 0.0000001;
	public static final double MULTIPLE_FOR_LON = 0.0000001;

	public LinkedList<PolygonBoundaryPart> boundaryList = new LinkedList<PolygonBoundaryPart>();

	public LinkedList<PolygonBoundaryPart> getBoundaryList() {
		return boundaryList;
	}

	private PolygonBoundaryPart getFromList(int index)
	{
		synchronized (boundaryList) {
			// delta counts the slots missing up to index, e.g. index 5 on a list of two adds four
			// parts; pack, unpack and toString do not take this lock.
			int delta = index + 1 - boundaryList.size();

			if(delta > 0)
			{
				for(int i = 0; i < delta; i++)
				{
					boundaryList.add(new PolygonBoundaryPart());
				}
			}

			PolygonBoundaryPart part = boundaryList.get(index);

			// A null at index can only arrive through the public list or its getter; a new part is
			// inserted at that position, moving the null and later entries one place right.
			if(part == null)
			{
				part = new PolygonBoundaryPart();
				boundaryList.add(index, part);
			}

			return part;
		}
	}

	public void setIndexForPolygonBoundary1(int value)
	{
		getFromList(0).setIndexInBAT(value);
	}

	public void setIndexForPolygonBoundary2(int value)
	{
		getFromList(1).setIndexInBAT(value);
	}

	public void setIndexForPolygonBoundary3(int value)
	{
		getFromList(2).setIndexInBAT(value);
	}

	public void setIndexForPolygonBoundary4(int value)
	{
		getFromList(3).setIndexInBAT(value);
	}

	public void setIndexForPolygonBoundary5(int value)
	{
		getFromList(4).setIndexInBAT(value);
	}

	public void setIndexForPolygonBoundary6(int value)
	{
		getFromList(5).setIndexInBAT(value);
	}

	public void setLatitudeForPolygonBoundary1(double value)
	{
		// The cast truncates toward zero and saturates at the int limits, so only values within
		// about 214.7 degrees either side of zero keep their scale.
		getFromList(0).setLatitude((int)(value / MULTIPLE_FOR_LAT));
	}

	public void setLatitudeForPolygonBoundary2(double value)
	{
		getFromList(1).setLatitude((int)(value / MULTIPLE_FOR_LAT));
	}

	public void setLatitudeForPolygonBoundary3(double value)
	{
		getFromList(2).setLatitude((int)(value / MULTIPLE_FOR_LAT));
	}

	public void setLatitudeForPolygonBoundary4(double value)
	{
		getFromList(3).setLatitude((int)(value / MULTIPLE_FOR_LAT));
	}

	public void setLatitudeForPolygonBoundary5(double value)
	{
		getFromList(4).setLatitude((int)(value / MULTIPLE_FOR_LAT));
	}

	public void setLatitudeForPolygonBoundary6(double value)
	{
		getFromList(5).setLatitude((int)(value / MULTIPLE_FOR_LAT));
	}

	public void setLongtitudeForPolygonBoundary1(double value)
	{
		getFromList(0).setLongtitude((int)(value / MULTIPLE_FOR_LON));
	}

	public void setLongtitudeForPolygonBoundary2(double value)
	{
		getFromList(1).setLongtitude((int)(value / MULTIPLE_FOR_LON));
	}

	public void setLongtitudeForPolygonBoundary3(double value)
	{
		getFromList(2).setLongtitude((int)(value / MULTIPLE_FOR_LON));
	}

	public void setLongtitudeForPolygonBoundary4(double value)
	{
		getFromList(3).setLongtitude((int)(value / MULTIPLE_FOR_LON));
	}

	public void setLongtitudeForPolygonBoundary5(double value)
	{
		getFromList(4).setLongtitude((int)(value / MULTIPLE_FOR_LON));
	}

	public void setLongtitudeForPolygonBoundary6(double value)
	{
		getFromList(5).setLongtitude((int)(value / MULTIPLE_FOR_LON));
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
		try {
			super.unpack(data);

			// Relies on super.unpack having set msgLength and msgValue; a length of 30 yields
			// three parts read at offsets 0, 10 and 20.
			if (msgLength % SIZE_OF_ONE != 0) {
				throw new IllegalFormatTLVException(
						"The tlv length is wrong! Need times of "
								+ SIZE_OF_ONE + ", but is " + msgLength);
			}

			int count = msgLength / SIZE_OF_ONE;

			// Clearing first discards anything set through the setters, and if a part fails to
			// decode the list keeps only the parts before it.
			boundaryList.clear();

			for (int i = 0; i < count; i++) {
				PolygonBoundaryPart part = new PolygonBoundaryPart();

				part.unpack(msgValue, i * SIZE_OF_ONE);

				boundaryList.add(part);
			}
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			int size = boundaryList.size();

			// The product is cast to byte, so up to 12 ten-byte parts (120 bytes) fit; a larger
			// count wraps the length below the bytes needed and the allocation or copy fails as a
			// TLVException.
			this.msgLength = (byte) (size * SIZE_OF_ONE);

			msgValue = new byte[msgLength];

			int tmp = 0;

			for (int i = 0; i < size; i++) {
				PolygonBoundaryPart part = boundaryList.get(i);
				byte[] partB = part.pack();

				for (int j = 0; j < partB.length; j++) {
					msgValue[tmp++] = partB[j];
				}
			}

			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	@Override
	public String toString() {
		int size = boundaryList.size();

		StringBuffer sb = new StringBuffer();

		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());

		// Each point is printed with its coordinates scaled back to degrees.
		for (int i = 0; i < size; i++) {
			PolygonBoundaryPart part = boundaryList.get(i);

			sb.append("\nindexInBAT:\t\t\t");
			sb.append(String.valueOf(part.getIndexInBAT()));
			sb.append("\nlatitude:\t\t\t");
			sb.append(String.valueOf(part.getLatitude() * MULTIPLE_FOR_LAT));
			sb.append("\nlongtitude1:\t\t");
			sb.append(String.valueOf(part.getLongtitude() * MULTIPLE_FOR_LON));
		}

		return sb.toString();
	}
}

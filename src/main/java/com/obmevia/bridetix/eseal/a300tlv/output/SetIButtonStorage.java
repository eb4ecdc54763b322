/*
 * Builds an outgoing TLV message carrying up to ten iButton entries as fixed ten-byte records. The
 * numbered ID and SN setters fill entries through getItem, which grows the shared list on demand,
 * or a whole list can be swapped in. pack then checks the count, concatenates each entry's bytes
 * into msgValue and lets the base class frame them.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.part.IButtonPart;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

public class SetIButtonStorage extends A300TLVBase {
	private static final long serialVersionUID = 1L;

	private static final int LENGTH_OF_ONE_ITEM = 10;
	/**
	 * Checked in pack; ten records of ten bytes make 100, which still fits through the byte cast
	 * of msgLength.
	 */
	private static final int MAX_NUMBER_OF_ITEMS = 10;

	/**
	 * Entry n lives at index n - 1; the getter and setter share this list by reference, so edits
	 * made outside reach the next pack.
	 */
	LinkedList<IButtonPart> ibtnList = new LinkedList<IButtonPart>();

	public LinkedList<IButtonPart> getIbtnList() {
		return ibtnList;
	}

	public void setIbtnList(LinkedList<IButtonPart> ibtnList) {
		this.ibtnList = ibtnList;
	}

	/**
	 * ID setters store the index in BAT and SN setters the serial number; setting entry 4 first on
	 * an empty list also creates entries 1 to 3 with the contents of a new IButtonPart.
	 */
	public void setIbutton1ID(int value) {
		IButtonPart item = getItem(1);

		item.setIndexInBAT(value);
	}

	public void setIbutton1SN(String value) {
		IButtonPart item = getItem(1);

		item.setSerialNumber(value);
	}

	public void setIbutton2ID(int value) {
		IButtonPart item = getItem(2);

		item.setIndexInBAT(value);
	}

	public void setIbutton2SN(String value) {
		IButtonPart item = getItem(2);

		item.setSerialNumber(value);
	}

	public void setIbutton3ID(int value) {
		IButtonPart item = getItem(3);

		item.setIndexInBAT(value);
	}

	public void setIbutton3SN(String value) {
		IButtonPart item = getItem(3);

		item.setSerialNumber(value);
	}

	public void setIbutton4ID(int value) {
		IButtonPart item = getItem(4);

		item.setIndexInBAT(value);
	}

	public void setIbutton4SN(String value) {
		IButtonPart item = getItem(4);

		item.setSerialNumber(value);
	}

	public void setIbutton5ID(int value) {
		IButtonPart item = getItem(5);

		item.setIndexInBAT(value);
	}

	public void setIbutton5SN(String value) {
		IButtonPart item = getItem(5);

		item.setSerialNumber(value);
	}

	public void setIbutton6ID(int value) {
		IButtonPart item = getItem(6);

		item.setIndexInBAT(value);
	}

	public void setIbutton6SN(String value) {
		IButtonPart item = getItem(6);

		item.setSerialNumber(value);
	}

	public void setIbutton7ID(int value) {
		IButtonPart item = getItem(7);

		item.setIndexInBAT(value);
	}

	public void setIbutton7SN(String value) {
		IButtonPart item = getItem(7);

		item.setSerialNumber(value);
	}

	public void setIbutton8ID(int value) {
		IButtonPart item = getItem(8);

		item.setIndexInBAT(value);
	}

	public void setIbutton8SN(String value) {
		IButtonPart item = getItem(8);

		item.setSerialNumber(value);
	}

	public void setIbutton9ID(int value) {
		IButtonPart item = getItem(9);

		item.setIndexInBAT(value);
	}

	public void setIbutton9SN(String value) {
		IButtonPart item = getItem(9);

		item.setSerialNumber(value);
	}

	public void setIbutton10ID(int value) {
		IButtonPart item = getItem(10);

		item.setIndexInBAT(value);
	}

	public void setIbutton10SN(String value) {
		IButtonPart item = getItem(10);

		item.setSerialNumber(value);
	}

	/**
	 * Appends fresh parts until index number - 1 exists, e.g. number 3 on a one-entry list adds
	 * two parts and returns the last of them.
	 */
	private IButtonPart getItem(int number) {
		int index = number - 1;

		while (index >= ibtnList.size()) {
			ibtnList.add(new IButtonPart());
		}

		return ibtnList.get(index);
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// A list passed to setIbtnList can exceed ten entries; it is rejected here, and like
			// any other failure below it leaves as a TLVException carrying the class name.
			int numberOfItem = ibtnList.size();

			if (numberOfItem > MAX_NUMBER_OF_ITEMS) {
				throw new TLVException("Too more number of ibuttons!");
			}

			msgLength = (byte) (LENGTH_OF_ONE_ITEM * numberOfItem);

			msgValue = new byte[msgLength];

			// Write position across all records, so entry i starts at byte 10 * i when every part
			// packs to ten bytes.
			int tmpI = 0;

			for (int i = 0; i < numberOfItem; i++) {
				byte[] tmpB = ibtnList.get(i).pack();

				for (int j = 0; j < tmpB.length; j++) {
					msgValue[tmpI] = tmpB[j];
					tmpI++;
				}
			}

			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
		// Unpacking is not supported for this message.
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());

		int size = ibtnList.size();

		sb.append("\niButton:\t\t");
		sb.append(size);

		for (int i = 0; i < size; i++) {
			IButtonPart tmp = ibtnList.get(i);

			sb.append("\n");

			sb.append(tmp.toString());
		}

		return sb.toString();
	}
}

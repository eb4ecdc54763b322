/*
 * Collects up to ten iButton entries and packs them into one message whose payload is each entry's
 * packed bytes laid end to end. The numbered setters reach entries through getItem, which grows
 * the list on demand, so callers may set entries in any order. pack then sizes the payload from
 * the list length and hands framing to the base class.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.part.IButtonPart;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

/**
 * Holds up to 10 iButtons to be saved to the eSeal controller. Each
 * setIbuttonNID/SN method fills the item at position N, adding empty items
 * as needed.
 */
public class A300TLVIButtonStorage extends A300TLVBase {

	private static final long serialVersionUID = 1L;

	private static final int LENGTH_OF_ONE_ITEM = 10;

	private static final int MAX_NUMBER_OF_ITEMS = 10;

	/**
	 * Package-private and returned as-is by getIbtnList, so changes made through the returned list
	 * change what pack sends.
	 */
	LinkedList<IButtonPart> ibtnList = new LinkedList<IButtonPart>();

	public A300TLVIButtonStorage() {
		super();
	}
	
	

	public LinkedList<IButtonPart> getIbtnList() {
		return ibtnList;
	}



	public void setIbtnList(LinkedList<IButtonPart> ibtnList) {
		this.ibtnList = ibtnList;
	}



	public void setIbutton1ID(int indexInBAT) {
		// Numbers are 1-based: setIbutton1ID touches list index 0.
		this.getItem(1).setIndexInBAT(indexInBAT);
	}

	public void setIbutton1SN(String serialNumber) {
		this.getItem(1).setSerialNumber(serialNumber);
	}

	public void setIbutton2ID(int indexInBAT) {
		this.getItem(2).setIndexInBAT(indexInBAT);
	}

	public void setIbutton2SN(String serialNumber) {
		this.getItem(2).setSerialNumber(serialNumber);
	}

	public void setIbutton3ID(int indexInBAT) {
		this.getItem(3).setIndexInBAT(indexInBAT);
	}

	public void setIbutton3SN(String serialNumber) {
		this.getItem(3).setSerialNumber(serialNumber);
	}

	public void setIbutton4ID(int indexInBAT) {
		this.getItem(4).setIndexInBAT(indexInBAT);
	}

	public void setIbutton4SN(String serialNumber) {
		this.getItem(4).setSerialNumber(serialNumber);
	}

	public void setIbutton5ID(int indexInBAT) {
		this.getItem(5).setIndexInBAT(indexInBAT);
	}

	public void setIbutton5SN(String serialNumber) {
		this.getItem(5).setSerialNumber(serialNumber);
	}

	public void setIbutton6ID(int indexInBAT) {
		this.getItem(6).setIndexInBAT(indexInBAT);
	}

	public void setIbutton6SN(String serialNumber) {
		this.getItem(6).setSerialNumber(serialNumber);
	}

	public void setIbutton7ID(int indexInBAT) {
		this.getItem(7).setIndexInBAT(indexInBAT);
	}

	public void setIbutton7SN(String serialNumber) {
		this.getItem(7).setSerialNumber(serialNumber);
	}

	public void setIbutton8ID(int indexInBAT) {
		this.getItem(8).setIndexInBAT(indexInBAT);
	}

	public void setIbutton8SN(String serialNumber) {
		this.getItem(8).setSerialNumber(serialNumber);
	}

	public void setIbutton9ID(int indexInBAT) {
		this.getItem(9).setIndexInBAT(indexInBAT);
	}

	public void setIbutton9SN(String serialNumber) {
		this.getItem(9).setSerialNumber(serialNumber);
	}

	public void setIbutton10ID(int indexInBAT) {
		this.getItem(10).setIndexInBAT(indexInBAT);
	}

	public void setIbutton10SN(String serialNumber) {
		this.getItem(10).setSerialNumber(serialNumber);
	}

	private IButtonPart getItem(int number) {
		// Converts the 1-based number to a list index and appends blank parts until that index
		// exists; for example setIbutton3SN on an empty list adds three parts and sets the serial
		// of the third, leaving the first two blank.
		int i = number - 1;
		while (i >= ibtnList.size()) {
			ibtnList.add(new IButtonPart());
		}
		return ibtnList.get(i);
	}

	@Override
	public void unpack(byte[] data) throws TLVException {
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
		int realNumber = ibtnList.size();
		// Ten items of ten bytes give at most 100, so once this check passes the byte cast of
		// msgLength below cannot overflow.
		if (realNumber > MAX_NUMBER_OF_ITEMS) {
			throw new TLVException("Too more number of ibuttons!");
		}
		// An empty list gives msgLength 0 and an empty payload.
		msgLength = (byte) (realNumber * LENGTH_OF_ONE_ITEM);
		msgValue = new byte[msgLength];
		int offset = 0;
		// Copying assumes each part packs to LENGTH_OF_ONE_ITEM bytes: a longer result runs past
		// msgValue and throws, and a shorter one leaves zero bytes at the end.
		for (int i = 0; i < realNumber; i++) {
			byte[] itemValue = ibtnList.get(i).pack();
			for (int j = 0; j < itemValue.length; j++) {
				msgValue[offset]=itemValue[j];
				offset++;
			}
		}
		return super.pack();
		}catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: "+ e.getMessage());
		}
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + this.getClass().getName());
		sb.append(super.toString());
		// Prints the entry count first, then each part's own toString on its own line.
		int realNumber = ibtnList.size();
		sb.append("\niButton:\t\t");
		sb.append(realNumber);
		for (int i=0; i<realNumber; i++) {
			IButtonPart ibtn= ibtnList.get(i);
			sb.append("\n");
			sb.append(ibtn.toString());
		}
		return sb.toString();
	}
}

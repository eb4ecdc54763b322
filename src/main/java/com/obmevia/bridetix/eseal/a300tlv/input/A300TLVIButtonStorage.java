/*
 * Encodes and decodes a TLV value made of repeated 10-byte iButton records, each a 2-byte id
 * followed by an 8-byte serial number. unpack cuts msgValue into records and hands each to
 * addIButton, which appends the id to iBtnIDsInBat and stores the serial as a hex string in
 * iBtnMap under that id. pack walks the id list in order, rebuilds msgValue from each id and its
 * decoded serial, then lets the base class pack it. The list fixes record order and the map
 * supplies serials, so both must hold the same ids.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import android.util.SparseArray;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

import java.util.LinkedList;

public class A300TLVIButtonStorage extends A300TLVBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Size of one record: 2 id bytes plus 8 serial bytes; msgLength must be a multiple of it.
	 */
	public static final byte LENGTH_OF_IBUTTON = 10;
	/**
	 * Ids in record order; a repeated id appears twice here but only once in iBtnMap.
	 */
	LinkedList<Integer> iBtnIDsInBat;
	SparseArray<String> iBtnMap;

	public LinkedList<Integer> getIBtnIDsInBat() {
		return iBtnIDsInBat;
	}

	public void setIBtnIDsInBat(LinkedList<Integer> iBtnIDsInBat) {
		this.iBtnIDsInBat = iBtnIDsInBat;
	}

	public SparseArray<String> getIBtnMap() {
		return iBtnMap;
	}

	public void setIBtnMap(SparseArray<String> iBtnMap) {
		this.iBtnMap = iBtnMap;
	}

	public A300TLVIButtonStorage() {
		super();
		this.msgType = A300TLVConstants.TYPE_A300TLVIButtonStorage;
		// Both collections start empty, so packing a fresh instance gives a zero-length value.
		iBtnIDsInBat = new LinkedList<Integer>();
		iBtnMap = new SparseArray<String>();
	}

	private void addIButton(final byte... inputIButton) {
		if (inputIButton.length != LENGTH_OF_IBUTTON) {
			throw new IllegalArgumentException("Wrong length of ibutton");
		}

		// 2-byte id followed by 8-byte serial number
		byte buttonId[] = new byte[2];
		buttonId[0] = inputIButton[0];
		buttonId[1] = inputIButton[1];
		// Masked to 0..65535 so the key is unsigned: a raw short of -1 becomes 65535, and pack
		// turns it back to -1 with shortValue, keeping the two bytes unchanged.
		Integer iButtonId = (int) ConvertCodecExt.bytesToShort(buttonId[0], buttonId[1]) & 0xFFFF;

		byte buttonSN[] = new byte[8];
		int j = 2;
		for (int i = 0; i < buttonSN.length; i++, j++) {
			buttonSN[i] = inputIButton[j];
		}

		// Appends without checking for an existing id; a repeated id leaves the list one longer
		// than the map, which pack then rejects.
		iBtnIDsInBat.add(iButtonId);
		iBtnMap.put(iButtonId, Codec.bytesToHexString(buttonSN));
	}

	@Override
	public void unpack(byte[] b) throws TLVException {
		try {
			super.unpack(b);
			// Checked before slicing: 30 gives three records, 25 is rejected, and 0 passes with no
			// records. Earlier entries are not cleared, so a second unpack appends to them.
			if (msgLength % LENGTH_OF_IBUTTON != 0) {
				throw new IllegalFormatTLVException(
						"The tlv length is wrong! Need times of 10, but is "
								+ msgLength);
			}

			int buttonNumber = msgLength / LENGTH_OF_IBUTTON;
			for (int i = 0; i < buttonNumber; i++) {
				byte[] thisButton = new byte[LENGTH_OF_IBUTTON];
				thisButton[0] = msgValue[i * LENGTH_OF_IBUTTON + 0];
				thisButton[1] = msgValue[i * LENGTH_OF_IBUTTON + 1];
				thisButton[2] = msgValue[i * LENGTH_OF_IBUTTON + 2];
				thisButton[3] = msgValue[i * LENGTH_OF_IBUTTON + 3];
				thisButton[4] = msgValue[i * LENGTH_OF_IBUTTON + 4];
				thisButton[5] = msgValue[i * LENGTH_OF_IBUTTON + 5];
				thisButton[6] = msgValue[i * LENGTH_OF_IBUTTON + 6];
				thisButton[7] = msgValue[i * LENGTH_OF_IBUTTON + 7];
				thisButton[8] = msgValue[i * LENGTH_OF_IBUTTON + 8];
				thisButton[9] = msgValue[i * LENGTH_OF_IBUTTON + 9];
				addIButton(thisButton);
			}

		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			int buttonNumber = this.iBtnIDsInBat.size();
			// Keeps the id list and the map from drifting apart, for example after a repeated id
			// or a setter replacing only one of them.
			if (buttonNumber != this.iBtnMap.size()) {
				throw new TLVException(
						"Wrong number of ibutton id-sn pairs!");
			}
			byte[] finalButtons = new byte[LENGTH_OF_IBUTTON * buttonNumber];
			msgLength = (byte) finalButtons.length;
			msgValue = new byte[finalButtons.length];

			// j runs on across all records, so each record lands 10 bytes after the previous one
			// as long as every serial decodes to 8 bytes.
			int j = 0;
			for (int i = 0; i < buttonNumber; i++) {
				Integer buttonId = this.iBtnIDsInBat.get(i);

				byte[] buttonIdBytes = ConvertCodecExt.shortToBytes(buttonId.shortValue());
				for (int k = 0; k < buttonIdBytes.length; k++, j++) {
					msgValue[j] = buttonIdBytes[k];
				}

				byte[] buttonSNBytes = Codec.hexStringToBytes(this.iBtnMap
						.get(buttonId));
				for (int k = 0; k < buttonSNBytes.length; k++, j++) {
					msgValue[j] = buttonSNBytes[k];
				}
			}

			// Called only after msgValue and msgLength are set, so the base class packs the
			// rebuilt value.
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(this.getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n").append(this.getClass().getName());
		buffer.append(super.toString());

		int buttonNumber = this.iBtnIDsInBat.size();
		buffer.append("\niButton Number:\t\t").append(buttonNumber);
		for (int i = 0; i < buttonNumber; i++) {
			Integer buttonId = this.iBtnIDsInBat.get(i);
			buffer.append("\niButton[" + buttonId + "]:\t\t").append(
					this.iBtnMap.get(buttonId));
		}

		return buffer.toString();
	}
}

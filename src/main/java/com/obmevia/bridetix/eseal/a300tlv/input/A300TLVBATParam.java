/*
 * Maps a fixed 22-byte TLV value to a 16-bit id and a 20-byte ASCII string, and back. The base
 * class holds the type, length and raw value bytes: unpack lets it parse the frame first and then
 * reads both fields out of msgValue, while pack writes the fields into msgValue and then lets the
 * base class produce the output bytes.
 */
package com.obmevia.bridetix.eseal.a300tlv.input;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.IllegalFormatTLVException;
import com.obmevia.bridetix.eseal.util.TLVException;

/**
 * 电池信息
 */
public class A300TLVBATParam extends A300TLVBase {
	private static final long serialVersionUID = 1L;
	/**
	 * Value size in bytes: 2 for the id plus 20 for the string.
	 */
	public static final byte LENGTH = 22;

	int id;// 电池id
	/**
	 * 电池ID20BYTES，字符串取实际长度即可
	 */
	String value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public A300TLVBATParam() {
		super(A300TLVConstants.TYPE_A300TLVBATParam, LENGTH);
	}

	public void unpack(byte[] data) throws TLVException {

		try {
			super.unpack(data);
			if (msgLength != LENGTH)
				throw new IllegalFormatTLVException("You length setting is "
						+ LENGTH + ", but your input is " + msgLength);
			int i = 0;

			// The mask turns the signed short into 0..65535, so a stored short of -1 gives id
			// 65535.
			this.id = ConvertCodecExt.bytesToShort(msgValue[i++], msgValue[i++]) & 0xffff;
			
			byte[] valuebyte = new byte[LENGTH - 2];
			for (int j = 0; j < valuebyte.length; j++) {

				valuebyte[j] = msgValue[i++];

			}
			// Takes all 20 bytes after the id, including any zero padding that pack wrote.
			this.value = ConvertCodecExt.bytesToAsciiString(valuebyte);
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Unpacking Exception: " + e.getMessage());

		}
	}

	public byte[] pack() throws TLVException {

		try {
			int i = 0;

			// The cast keeps only the low 16 bits, so an id above 65535 wraps; for example, 65536
			// packs as 0.
			byte[] idBytes =ConvertCodecExt.shortToBytes((short) this.id);
			for (int j = 0; j < idBytes.length; j++) {
				msgValue[i++] = idBytes[j];
			}
			byte[] valueBytes = ConvertCodecExt.asciiStringToBytes(value);

			for (int j = 0; j < valueBytes.length; j++) {
				msgValue[i++] = valueBytes[j];
			}
			// Zero-fills whatever the string left unused, up to LENGTH; a 5-character value puts i
			// at 7, so bytes 7 to 21 become 0.
			while (i < LENGTH) {
				msgValue[i++] = 0;
			}

			return super.pack();

		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Packing Exception: " + e.getMessage());
		}
	}

	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("\n" + getClass().getName());
		s.append(super.toString());

		s.append("\nid:\t\t" + id);
		s.append("\nvalue:\t\t\t" + value);
		return s.toString();
	}

}

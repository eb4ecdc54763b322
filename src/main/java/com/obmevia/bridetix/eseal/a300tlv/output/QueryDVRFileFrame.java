/*
 * Packs a fixed 24-byte request made of a file name in a 20-byte field followed by a frame index
 * encoded with int32ToA300Bytes. The name is converted with asciiStringToBytes and padded with
 * zeros up to offset 20, and then the index fills the last four bytes. unpack is empty, so the
 * type only produces bytes.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

public class QueryDVRFileFrame extends A300TLVBase {

	private static final long serialVersionUID = 1L;
	/**
	 * 20 bytes of name field plus 4 bytes of frame index.
	 */
	private static final int LENGTH = 24;

	private String fileName;
	private int frameIndex;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getFrameIndex() {
		return frameIndex;
	}

	public void setFrameIndex(int frameIndex) {
		this.frameIndex = frameIndex;
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			msgLength = LENGTH;
			msgValue = new byte[msgLength];
			int idx = 0;
			// A name over 20 bytes makes the padding loop run zero times and pushes the index
			// writes past the 24-byte array, which fails with an index exception that the catch
			// turns into TLVException.
			byte[] tmpMsgValue = ConvertCodecExt.asciiStringToBytes(getFileName());
			for (int i = 0; i < tmpMsgValue.length; i++) {
				msgValue[idx] = tmpMsgValue[i];
				idx++;
			}
			// Fills the rest of the name field with zeros, e.g. a 12-byte name gets 8 zero bytes
			// so that the index always starts at offset 20.
			for(int i = 0; i < (20 - tmpMsgValue.length); i++) {
				msgValue[idx] = 0;
				idx++;
			}
			tmpMsgValue = ConvertCodecExt.int32ToA300Bytes(getFrameIndex());
			for (int i = 0; i < tmpMsgValue.length; i++) {
				msgValue[idx] = tmpMsgValue[i];
				idx++;
			}

			return super.pack();
		} catch (Exception e) {
			// Keeps only the message text of the failure, not the exception as a cause.
			throw new TLVException(this.getClass().getSimpleName() + " Packing Exception: " + e.getMessage());
		}
	}
	
	public String toString() {
		return new StringBuffer("\n" + this.getClass().getName()).append(super.toString())
				.append("\nFileName:\t\t\t").append(getFileName())
				.append("\nFrameIndex:\t\t\t").append(getFrameIndex())
				.toString();
	}

	@Override
	public void unpack(byte[] bytes) throws TLVException {
	}
}

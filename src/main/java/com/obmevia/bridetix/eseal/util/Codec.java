package com.obmevia.bridetix.eseal.util;

import com.obmevia.bridetix.eseal.exception.IPDXPackingException;
import com.obmevia.bridetix.eseal.model.packets.BaseData;
import com.obmevia.bridetix.eseal.objects.BaseElement;
import com.obmevia.bridetix.eseal.objects.basic.WORD;

import java.util.List;

/**
 * The component which is responsible for encoding and decoding, converting
 * between Object and byte[].
 * 
 */
public class Codec {

	/**
	 * Upper-case digits, so hex output reads like "0x7F" or "FF0A".
	 */
	private final static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	
	/**
	 * Convert integer in 32bits length to byte[] in A300 order: buf[0]: D8-D15, buf[1]: D0-D7,
	 * buf[2]: D24-D31, buf[3]: D16-D23
	 * 
	 * @param int32
	 *            the 32bits length
	 * @return the target return
	 */
	public static byte[] int32ToBytes(int int32) {
		// Word order is not big-endian. For example, 0x12345678 gives {0x56, 0x78, 0x12, 0x34},
		// and ConvertCodecExt.bytesToA300Int32 takes them back in that order.
		byte[] bytes = new byte[4];
		bytes[2] = (byte) ((int32 >>> 24) & 0xff);
		bytes[3] = (byte) ((int32 >>> 16) & 0xff);
		bytes[0] = (byte) ((int32 >>> 8) & 0xff);
		bytes[1] = (byte) ((int32 >>> 0) & 0xff);
		return bytes;
	}
	
	/**
	 * Convert value in 16bits length to byte[]
	 * Big Endian
	 * 
	 * @param val
	 *            short value in decimal
	 * @return the return in byte
	 */
	public static byte[] shortToBytes(short val) {
		byte[] bytes = new byte[2];

		bytes[0] = (byte) ((val >>> 8) & 0xff);
		bytes[1] = (byte) (val & 0xff);

		return bytes;
	}
	
	/**
	 * Convert a list of BaseElement to byte[]
	 * 
	 * @param baseElements
	 *            the input baseElements
	 * @param totLength
	 *            tot Length: total length of all baseElements
	 * @return byte[] the target return
	 */
	public static byte[] packData(BaseElement[] baseElements, int totLength) {
		// totLength must be at least the sum of all converted lengths, or the copy throws
		// ArrayIndexOutOfBoundsException. Any surplus bytes stay zero at the end.
		byte[] bytes = new byte[totLength];

		int index = 0;
		for (BaseElement be : baseElements) {
			byte[] tmp = be.convertToBytes();
			for (int i = 0; i < tmp.length; i++) {
				bytes[index] = tmp[i];
				index++;
			}
		}
		return bytes;
	}

	/**
	 * Convert a list of BaseData to byte[] by concatenating the packed form of
	 * every BaseData. A BaseData that fails to pack is skipped.
	 * 
	 * @param baseDatas
	 *            the input baseDatas
	 * @param totLength
	 *            totLength
	 * @return byte[] the target return
	 */
	public static byte[] packObjectData(BaseData[] baseDatas, int totLength) {
		byte[] bytes = new byte[totLength];

		int index = 0;
		// A BaseData that throws IPDXPackingException adds nothing, so the next one moves up and
		// the unused bytes stay zero at the tail.
		for (BaseData bd : baseDatas) {
			try {
				byte[] tmp = bd.pack();
				for (int i = 0; i < tmp.length; i++) {
					bytes[index] = tmp[i];
					index++;
				}
			} catch (IPDXPackingException e) {
				e.printStackTrace();
			}
		}
		return bytes;
	}

	/**
	 * Convert a list of special primitive type and one member BaseElement to
	 * byte[]
	 * 
	 * @param be_member
	 *            the BaseElement written first
	 * @param firstLength
	 *            first Length
	 * @param baseElements
	 *            the input baseElements
	 * @param secondLength
	 *            total length of all baseElements member
	 * @return byte[] the target return
	 */
	public static byte[] specPackData(BaseElement be_member, int firstLength, BaseElement[] baseElements, int secondLength) {
		// be_member is always written before baseElements. firstLength plus secondLength must
		// cover both converted lengths.
		byte[] tpackData = new byte[firstLength + secondLength];

		int index = 0;
		byte[] tmp = be_member.convertToBytes();
		for (int i = 0; i < tmp.length; i++) {
			tpackData[index] = tmp[i];
			index++;
		}
		for (BaseElement be : baseElements) {
			tmp = be.convertToBytes();
			for (int i = 0; i < tmp.length; i++) {
				tpackData[index] = tmp[i];
				index++;
			}
		}

		return tpackData;
	}

	/**
	 * Pack a list of byte[] to one byte[]
	 * 
	 * @param buf
	 *            the input list, every entry is one element's byte[]
	 * @param totLength
	 *            total Length: total length of all buf element
	 * @return byte[] the target return
	 */
	public static byte[] packBytes(List<byte[]> buf, int totLength) {
		// An empty list gives totLength zero bytes. Entries are copied in list order with no
		// separators.
		byte[] result = new byte[totLength];
		int index = 0;
		for (byte[] cbuf : buf) {
			for (int i = 0; i < cbuf.length; i++) {
				result[index] = cbuf[i];
				index++;
			}
		}
		return result;
	}
	
	/**
	 * Append bytes offset to one byte[]
	 * 
	 * @param srcPack
	 *            the source byte[] pack (before convert)
	 * @param firstLength
	 *            first Length: is the whole length of srcpack
	 * @param addBaseElement
	 *            the appended BaseElement
	 * @param secondLength
	 * 	      second Length:  total length of all of addBaseElement
	 * @return byte[] the target return
	 */
	public static byte[] addPackBytes(byte[] srcPack, int firstLength, BaseElement addBaseElement, int secondLength) {
		byte[] addedPack = new byte[firstLength + secondLength];

		int index = 0;
		// Only the first firstLength bytes of srcPack are copied, so srcPack may be longer but
		// never shorter.
		for (int i = 0; i < firstLength; i++) {
			addedPack[index] = srcPack[i];
			index++;
		}

		byte[] tmp = addBaseElement.convertToBytes();
		// Exactly secondLength bytes of the converted element are copied. A shorter conversion
		// throws, and a longer one is cut off.
		for (int tmpIndex = 0; tmpIndex < secondLength; tmpIndex++) {
			addedPack[index + tmpIndex] = tmp[tmpIndex];
		}

		return addedPack;
	}
	
	/**
	 * Append bytes offset to one byte[]
	 * 
	 * @param srcPack
	 *            the source byte[] pack
	 * @param firstLength
	 *            first Length: is the whole length of srcpack
	 * @param addPack
	 *            the appended byte[]
	 * @param secondLength
	 * 	      second Length:  total length of all of addPack
	 * @return byte[] the target return
	 */
	public static byte[] addBytesToBytes(byte[] srcPack, int firstLength, byte[] addPack, int secondLength) {
		// Same rule as addPackBytes: each source must hold at least its stated length.
		byte[] addedPack = new byte[firstLength + secondLength];

		int index = 0;
		for (int i = 0; i < firstLength; i++) {
			addedPack[index] = srcPack[i];
			index++;
		}
		for (int tmpIndex = 0; tmpIndex < secondLength; tmpIndex++) {
			addedPack[index + tmpIndex] = addPack[tmpIndex];
		}

		return addedPack;
	}
	
	/**
	 * Append a list of BaseElement to one byte[]
	 * 
	 * @param srcPack
	 *            the source byte[] pack
	 * @param firstLength
	 *            first Length: is the whole length of srcpack
	 * @param addedBaseElements
	 *            the appended_list of BaseElement
	 * @param secondLength
	 * 	      second Length:  number of addedBaseElements to append
	 * @param unitLength
	 *            unit Length: the length of one element of addedBaseElements
	 * @return byte[] the target return
	 */
	public static byte[] addComplexPackBytes(byte[] srcPack, int firstLength, BaseElement[] addedBaseElements, 
					int secondLength, int unitLength) {
		// Only the first secondLength elements are appended. Each one must convert to exactly
		// unitLength bytes, or the copy overflows or leaves zeros at the end.
		byte[] addedPack = new byte[firstLength + unitLength * secondLength];

		int index = 0;
		for (int i = 0; i < firstLength; i++) {
			addedPack[index] = srcPack[i];
			index++;
		}
		for (int i = 0; i < secondLength; i++) {
			byte[] tmp = addedBaseElements[i].convertToBytes();
			for (int j = 0; j < tmp.length; j++) {
				addedPack[index] = tmp[j];
				index++;
			}
		}
		return addedPack;
	}
	
	/**
	 * Get byte length from a list of BaseElement
	 * 
	 * @param BaseElements
	 *            the input BaseElements
	 * @return int the total length of all the input BaseElements
	 */
	public static int getByteLengthFromPrimitives(BaseElement[] BaseElements) {
		// Sums getLength(), which is the value callers pass as totLength to the pack methods. An
		// empty array gives 0.
		int totlen = 0;
		for (BaseElement be : BaseElements) {
			totlen = totlen + be.getLength();
		}
		return totlen;
	}
	
	/**
	 * Convert byte to HexString which format like: 0xFF, use for debug
	 * 
	 * @param aByte
	 *            the byte value
	 * @return String the target return
	 */
	public static String byteToHex(byte aByte) {
		char[] array = new char[4];

		array[0] = '0';
		array[1] = 'x';
		// The byte is sign-extended when promoted to int, so the mask keeps only one nibble. For
		// example, -1 gives "0xFF".
		array[2] = hexDigits[(aByte >>> 4) & 0x0f];
		array[3] = hexDigits[aByte & 0x0f];

		return String.valueOf(array);
	}
	
	/**
	 * Convert part of a byte array to HexString which format like: FF0A, use for debug
	 * 
	 * @param intbytes
	 *            the byte array
	 * @param offset
	 *            the first byte to convert
	 * @param length
	 *            the number of bytes to convert
	 * @return String the target return
	 */
	public static String bytesToHexString(byte[] intbytes, int offset, int length) {
		// No bounds check: offset + length must lie within intbytes, or the loop throws.
		char[] array = new char[length * 2];
		int bPos = 0;
		for (int i = offset; i < offset + length; i++) {
			byte bval = intbytes[i];
			array[bPos++] = hexDigits[(bval >>> 4) & 0x0f];
			array[bPos++] = hexDigits[bval & 0x0f];
		}
		return new String(array);
	}
	
	/**
	 * Convert the whole byte array to HexString, use for debug
	 * 
	 * @param intbytes
	 *            the byte array
	 * @return String the target return
	 */
	public static String bytesToHexString(byte[] intbytes) {
		return bytesToHexString(intbytes, 0, intbytes.length);
	}
	
	/**
	 * Convert HexString to byte array, use for debug
	 * 
	 * @param hexString
	 *            the source hexString
	 * @return byte[] the target return
	 */
	public static byte[] hexStringToBytes(String hexString) {
		int len = hexString.length();
		// Every byte needs two digits, so odd lengths are rejected. An empty string gives an empty
		// array.
		if (len % 2 == 1) {
			throw new IllegalArgumentException("invalid hex length: '" + len
					+ "'");
		}
		byte[] out = new byte[len / 2];

		for (int i = 0, j = 0; i < len; i = i + 2, j++) {
			out[j] = (byte) ((fromDigit(hexString.charAt(i)) << 4) | fromDigit(hexString
					.charAt(i + 1)));
		}
		return out;
	}
	
	/**
	 * Accepts both upper and lower case. Any other char throws IllegalArgumentException.
	 */
	private static int fromDigit(char ch) {
		if (ch >= '0' && ch <= '9') {
			return ch - '0';
		} else if (ch >= 'A' && ch <= 'F') {
			return ch - 'A' + 10;
		} else if (ch >= 'a' && ch <= 'f') {
			return ch - 'a' + 10;
		} else {
			throw new IllegalArgumentException("invalid hex digit: '" + ch + "'");
		}
	}
	
	/**
	 * Calculate Fix Info which will store in A300
	 * 
	 * @param lockStatus
	 *            lockStatus
	 * @param machineStatus
	 *            machineStatus
	 * @param fixType
	 *            fixType
	 * 
	 * @return WORD the target return
	 */
	public static WORD caculateFixInfo(int lockStatus, int machineStatus, int fixType) {
		// The short cast keeps only the low 16 bits of the shifted value.
		short tmp = (short) (((lockStatus & 0xff) << 8) | ((machineStatus & 0xff) << 4) | fixType);
		return new WORD(tmp);
	}
	
	/**
	 * Convert the result to WORD class with two bytes
	 * 
	 * @param byteHigh
	 *            Higher bits
	 * @param byteLow
	 *            Lower bits
	 * @return WORD the target return
	 */
	public static WORD bytesToWord(byte byteHigh, byte byteLow) {
		// The low byte is masked so that a negative value does not borrow from the high byte. For
		// example, 0x01 and 0xFF give 0x01FF, not 0x00FF.
		short tmp = (short) ((byteHigh << 8) + (byteLow & 0xFF));
		return new WORD(tmp);
	}
}

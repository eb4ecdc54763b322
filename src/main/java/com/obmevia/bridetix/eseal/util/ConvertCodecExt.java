package com.obmevia.bridetix.eseal.util;

/**
 * The component which is responsible for encoding and decoding, converting
 * between Object and byte[].
 * 
 */
public class ConvertCodecExt {

	private final static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	
	/**
	 * Convert byte to HexString, use for debug
	 * 
	 * @param aByte
	 *            the byte value
	 * @return String the target return, which is like 0xFF
	 */
	public static String byteToHex(byte aByte) {
		char[] array = new char[4];

		array[0] = '0';
		array[1] = 'x';
		array[2] = hexDigits[(aByte >>> 4) & 0x0f];
		array[3] = hexDigits[aByte & 0x0f];

		return String.valueOf(array);
	}

	/**
	 * Convert byte array[] to ascii, stopping at the first zero byte
	 * 
	 * @param byteArray
	 *            the byte value
	 * @return String the target return
	 */
	public static String bytesToAsciiString(byte[] byteArray) {
		int len = byteArray.length;
		StringBuffer res = new StringBuffer();
		for(int i=0; i<len; i++){
			// A zero byte ends the string, so a fixed-size buffer padded with zeros yields only
			// its text.
			if(byteArray[i] == 0){
				break;
			}
			
			res.append(byteToAscii(byteArray[i]));
		}
		return res.toString();
	}
	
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
	 * Convert HexString,which is like 0xFF, to byte, use for debug
	 * 
	 * @param hexString
	 *            the source hexString, which is like 0xFF
	 * @return byte the target return
	 */
	public static byte hexToByte(String hexString) {
		// Only the exact form "0x" plus two digits is accepted. "0X7F" or "7F" throws.
		if((hexString.length() != 4) || (hexString.charAt(0) != '0') || (hexString.charAt(1) != 'x')){
			throw new IllegalArgumentException("invalid hex: '" + hexString + "', it should be like:0x7F!");
		}
		
		int hex_temp = fromDigit(hexString.charAt(2)) << 4;
		
		return (byte) (hex_temp | fromDigit(hexString.charAt(3)));
	}

	/**
	 * Convert a ascii chracter to byte
	 * Valid from 0x0 to 0xFF
	 * @param asciiChar ascii variable
	 * @return byte
	 */
	public static byte asciiToByte(char asciiChar) {
		// Chars 128 to 255 are accepted but become negative bytes, for example 255 gives -1.
		if(asciiChar > 255){
			throw new IllegalArgumentException("The ascii chracter is only valid from"
					 + " 0x0 to 0x255!" );
		}

		return (byte)asciiChar;
	}
	
	/**
	 * Convert a ascii string to byte[]
	 * Every chracter is valid from 0x0 to 0xFF
	 * @param asciiString ascii variable
	 * @return byte[]
	 */
	public static byte[] asciiStringToBytes(String asciiString) {
		int len = asciiString.length();
		byte[] res = new byte[len];
		char[] tmp = asciiString.toCharArray();
		
		// The first char above 255 throws, and no partial array is returned.
		for(int i=0; i<len; i++){
			res[i] = asciiToByte(tmp[i]);
		}

		return res;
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
	 * Convert char to byte[]
	 * 
	 * @param val
	 *            the char
	 * @return to byte
	 */
	public static byte[] charToBytes(char val) {
		// Big-endian, the high byte first.
		byte[] bytes = new byte[2];

		bytes[0] = (byte) ((val >>> 8) & 0xff);
		bytes[1] = (byte) (val & 0xff);

		return bytes;
	}
	
	/**
	 * Convert integer in 32bits length to byte[] in A300 order: D8-D15, D0-D7, D24-D31, D16-D23
	 * 
	 * @param int_val
	 *            the 32bits length
	 * @return the target return
	 */
	public static byte[] int32ToA300Bytes(int int_val) {
		// Same byte order as Codec.int32ToBytes.
		byte[] bytes = new byte[4];

		bytes[2] = (byte) ((int_val >>> 24) & 0xff);
		bytes[3] = (byte) ((int_val >>> 16) & 0xff);
		bytes[0] = (byte) ((int_val >>> 8) & 0xff);
		bytes[1] = (byte) ((int_val >>> 0) & 0xff);

		return bytes;
	}

	/**
	 * Convert integer in 32bits length to byte[], Big Endian
	 * @param int_val
	 *            the 32bits length
	 * @return the target return
	 */
	public static byte[] integerToBytes (int int_val) {
		// Plain big-endian. For example, 0x12345678 gives {0x12, 0x34, 0x56, 0x78}.
		byte[] bytes = new byte[4];

		bytes[0] = (byte) ((int_val >>> 24) & 0xff);
		bytes[1] = (byte) ((int_val >>> 16) & 0xff);
		bytes[2] = (byte) ((int_val >>> 8) & 0xff);
		bytes[3] = (byte) ((int_val >>> 0) & 0xff);

		return bytes;
	}
	
	/**
	 * Convert boolean int val {0, 1} to boolean variable {true, false}
	 * 
	 * @param boolIntVal
	 *            boolean int value, 0 means false and 1 means true
	 * @return the target return
	 */
	public static boolean boolExchange(int boolIntVal) {

		// Only 0 and 1 are accepted; any other value throws.
		if(boolIntVal == 1) {
			return true;
		}
		else if (boolIntVal == 0) {
			return false;
		}
		else {
			throw new IllegalArgumentException("The bool_int must be 1 or 0!");
		}

	}
	
	/**
	 * Convert boolean variable {true, false} to boolean int val {0, 1}
	 * 
	 * @param boolVal
	 *            boolean variable
	 * @return the target return
	 */
	public static int boolExchange(boolean boolVal) {

		if(boolVal) {
			return 1;
		}
		else {
			return 0;
		}

	}
	
	public static void main(String[] args){
		char[] t = new char[10];
		
		System.out.println(Integer.valueOf(t[0]));
		
		StringBuffer buffer = new StringBuffer();
		System.out.println(buffer.toString());
	}
	
	/**
	 * Convert byte representation of a ascii chracter to char
	 * @param aByte
	 * @return char
	 */
	public static char byteToAscii(byte aByte) {
		
		return (char)(aByte & 0xFF);
	}
	
	/**
	 * Convert byte to int as the unsigned value which has a range from 0 - 255
	 * @param bt byte variable
	 * @return int as the unsigned value
	 */
	public static int byteToUnsigned(byte bt) {
		
		return ((int)bt & 0xFF);
	}
	
	/**
	 * Convert 4 bytes in A300 order (D8-D15, D0-D7, D24-D31, D16-D23) to int32
	 * @param b08 bits 8-15
	 * @param b00 bits 0-7
	 * @param b24 bits 24-31
	 * @param b16 bits 16-23
	 * @return int32
	 */
	public static int bytesToA300Int32(byte b08, byte b00, byte b24, byte b16) {

		// Each byte is masked after the shift because a negative byte sign-extends over the higher
		// bits. Arguments are in buffer order, so bytesToA300Int32(b[0], b[1], b[2], b[3]) undoes
		// int32ToA300Bytes.
		return (((b24 << 24) & 0xFF000000) | ((b16 << 16) & 0x00FF0000)
				| ((b08 << 8) & 0x0000FF00) | (b00 & 0x000000FF));
	}
	
	/**
	 * Convert the result to char with two bytes
	 * 
	 * @param byteHigh
	 *            Higher bits
	 * @param byteLow
	 *            Lower bits
	 * @return char
	 */
	public static char bytesToChar(byte byteHigh, byte byteLow) {
		
		return (char)(((byteHigh << 8) & 0xFF00) + (byteLow & 0xFF));
	}
	
	/**
	 * Convert the result to short with two bytes
	 * 
	 * @param byteHigh
	 *            Higher bits
	 * @param byteLow
	 *            Lower bits
	 * @return short
	 */
	public static short bytesToShort(byte byteHigh, byte byteLow) {
		
		// For example, 0xFF and 0xFE give -2.
		return (short)(((byteHigh << 8) & 0xFF00) + (byteLow & 0xFF));
	}
}

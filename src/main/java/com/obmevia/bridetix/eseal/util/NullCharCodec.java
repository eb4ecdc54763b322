package com.obmevia.bridetix.eseal.util;

import java.util.LinkedList;

/**
 * Encoded form: one header byte, then one position byte per zero byte, then the non-zero bytes in
 * their original order. The output is always one byte longer than the input.
 */
public class NullCharCodec {
	/** The null char code is zero. */
	private static byte NULL_CHAR  = (byte)0x00;
	/** The no null char exists symbol is 0xFF. */
	private static byte NONULLCHAR = (byte)0xFF;
	
	
	
	/**
	 * Invert the ConvertBinToNull binary into a ASCII binary value.
	 * 
	 * @param bnc a ConvertBinToNull binary
	 * 
	 * @return an ASCII value of input bnc
	 * 
	 * @throws IllegalArgumentException in case that this method cannot invert the input ConvertBinToNull binary into a valid ASCII binary value.
	 */
	public static byte[] decode(byte[] bnc) {
		// Any malformed input, including null or an empty array, is reported as
		// IllegalArgumentException.
		try {
			// The decoded value is always one byte shorter, since the header byte is dropped.
			byte[] backbin = new byte[bnc.length - 1];
			
			
			// A 0xFF header means there are no zero bytes, so the payload is copied unchanged.
			if (bnc[0] == NONULLCHAR) {
				// there is no Binary Null Char in the ASCII binary.
				for (int i = 0; i < backbin.length; i++) {
					backbin[i] = bnc[i + 1];
				}

			} else {
				// there are some Binary Null Char in the ASCII binary.
				
				// should take out the Binary Null Char position from the ConvertBinToNull binary.
				int nullcnt = (int)bnc[0] & 0xFF;
				LinkedList<Integer> positions = new LinkedList<Integer>();
				
				for (int i = 1; i <= nullcnt; i++) {
					positions.add( (int) bnc[i] & 0xFF );
				}
				
				// the rest of the ConvertBinToNull binary is the valid ASCII binary without Binary Null Char.
				LinkedList<Byte> restbin = new LinkedList<Byte>();
				
				for (int i = nullcnt + 1; i < bnc.length; i++) {
					restbin.add(bnc[i]);
				}
				
				// recover the original ASCII binary.
				for (int i = 0; i < nullcnt; i++) {
					// Positions are indexes into the final array in ascending order, so inserting
					// them in that order puts each zero back where encode found it.
					restbin.add(positions.poll(), NULL_CHAR);
				}
				
				// initiate the return value with recovered ASCII_BIN.
				for (int i = 0; i < backbin.length; i++) {
					backbin[i] = restbin.poll();
				}
				
			}
			
			
			
			
			return backbin;
			
			
		} catch (Exception e) {
			throw new IllegalArgumentException("You should input a valid argument for ConvertNullCodec!");
		}
	}
	
	
	
	
	
	/**
	 * Invert the ConvertBinToNull binary into a ASCII binary value.
	 * 
	 * @param bnc a ConvertBinToNull binary in hex string.
	 * 
	 * @return an ASCII value of input bnc
	 * 
	 * @throws IllegalArgumentException in case that this method cannot invert the input ConvertBinToNull binary into a valid ASCII binary value.
	 */
	public static byte[] decode(String bnc) {
		byte[] bnc_bin = Codec.hexStringToBytes(bnc);
		
		
		return decode(bnc_bin);
	}
	
	
	
	
	
	
	/**
	 * Convert the ASCII binary into 'BinaryNULLChar' which can be processed by the ConvertBinToAscii algorithm.
	 * 
	 * @param ascii the ASCII binary value to convert
	 * 
	 * @return 'BinaryNULLChar' of input ascii
	 */
	public static byte[] encode(byte[] ascii) {
		// Example: {41,00,42,00} encodes to {02,01,03,41,42}: count 2, zeros at 1 and 3, then the
		// non-zero bytes.
		LinkedList<Integer> positions = new LinkedList<Integer>();
		LinkedList<Byte> rest_ascii = new LinkedList<Byte>();

		// look the 0x00 char out of the ASCII_BIN.
		for (int i = 0; i < ascii.length; i++) {
			if (ascii[i] == (byte) 0x00) {
				positions.add(i);

			} else {
				rest_ascii.add(ascii[i]);

			}
		}

		
		// creating the 'BinaryNULLChar', prepare the 'rest_AsciiNonULLByte'.
		byte[] bnc = new byte[ascii.length + 1];

		// compose the 'BinaryNULLChar'.
		if (positions.size() == 0) {
			// The 0xFF header marks input with no zero byte, so decode copies the rest as is.
			bnc[0] = NONULLCHAR;

			// append the Bin_NonULL_Byte to the 'BinaryNULLChar'.
			for (int i = 1; i <= ascii.length; i++) {
				bnc[i] = ascii[i - 1];
			}

		} else {
			// there are some 0x00 chars and the others.
			int offset = 1;

			// record how many 0x00 are there into 'BinaryNULLChar'.
			bnc[0] = (byte) positions.size();

			// sizes are taken before polling empties the lists.
			int nullcnt = positions.size();

			// record the positions of every 0x00 to 'BinaryNULLChar'
			for (int i = offset; i <= nullcnt; i++) {
				// Each position is kept in a single byte.
				bnc[i] = (byte) positions.poll().intValue();
			}

			// Non-zero bytes start right after the header and the position list.
			offset += nullcnt;

			int restcnt = rest_ascii.size();

			// append 'rest_AsciiNonNULLByte'
			for (int i = offset; i <= (offset + restcnt - 1); i++) {
				bnc[i] = rest_ascii.poll();
			}

		}
		
		
		return bnc;
	}
	
	
	
	
	/**
	 * Convert the ASCII binary into 'BinaryNULLChar' which can be processed by the ConvertBinToAscii algorithm.
	 * 
	 * @param ascii the ASCII binary value to convert in hex string
	 * 
	 * @return 'BinaryNULLChar' of input ascii
	 */
	public static byte[] encode(String ascii) {
		byte[] ascii_bin = Codec.hexStringToBytes(ascii);
		
		return encode(ascii_bin);
	}
	
	
	
}

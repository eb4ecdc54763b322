package com.obmevia.bridetix.eseal.util;

/**
 * PhoneNumberExchange class tries to exchange between Outter Char and Inter Char.
 */
public class PhoneNumberExchange {
	/** Stands for the internal chars will be replaced in the eSeal system to the outside world. */
	private static char[] internalChars = {
		0x41, 0x42, 0x43, 0x44
	};
	

	/** Stands for the external chars will be replaced in the outside of eSeal system. */
	private static char[] externalChars = {
		0x23, 0x2a, 0x2b, 0x2c
	};
	

	/**
	 * Replace the external chars in the input number with the relative internal chars.
	 * 
	 * @param number the input number which contains external chars
	 * 
	 * @return the number held internal chars, instead of the external chars
	 */
	public static String replaceExternalChars(String number) {
		// Null passes through as null. Otherwise the whole result is upper-cased, not only the
		// replaced chars.
		if (number != null) {
			// through to handle the input number.
			String ticket = number.toUpperCase();

			// The two tables pair by index and share no value, so a char replaced by one pair is
			// never changed again by a later pair.
			for (int i = 0; i < internalChars.length; i++) {
				ticket = ticket.replace(externalChars[i], internalChars[i]);
			}

			return ticket;
		} else {
			return null;
		}
	}
	
	
	
	/**
	 * Replace the internal chars in the input number with the relative external chars.
	 * 
	 * @param number the input number which contains internal chars
	 * 
	 * @return the number held external chars, instead of the internal chars
	 */
	public static String replaceInternalChars(String number) {
		if (number != null) {
			// through to handle the input number.
			String ticket = number.toUpperCase();

			for (int i = 0; i < externalChars.length; i++) {
				ticket = ticket.replace(internalChars[i], externalChars[i]);
			}

			return ticket;
		} else {
			return null;
		}
	}
	
	
	
	
	/**
	 * Self test the algorithm inside this class.
	 * 
	 * @param args useless input parameters.
	 */
	public static void main(String[] args) {
		// Both calls work on the same original input, not on each other's output.
		String input_test = "ABCD#*+,90!@#$%^&*(ASCFGH,";
		
		System.out.println(input_test);
		
		
		System.out.println(replaceExternalChars(input_test));
		
		
		System.out.println(replaceInternalChars(input_test));
		
	}
	
	
	
}

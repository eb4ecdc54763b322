package com.obmevia.bridetix.eseal.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Properties;

public class IPDXUtil {
	/**
	 * Get the bytes of challenge by size.
	 * @param size
	 * @return byte[] array of challenge
	 */
	public static byte[] getBytesOfChallengeBySize(int size){
		if(size <= 0){
			throw new IllegalArgumentException("The size of challenge should be larger than 0!");
		}
		
		byte[] arr = new byte[size];
		// Each call fills a new array of size random bytes. size must be positive.
		SecureRandom rand = new SecureRandom();
		
		rand.nextBytes(arr);
		
		return arr;
	}
	
	/**
	 * response must equal the SHA-1 digest of the challenge followed by one byte per char of
	 * secrete. MessageDigest.isEqual compares the whole digest, and any length difference gives
	 * false.
	 */
	public static boolean isAuthenticateBySHA1(byte[] challenge, byte[] response, String secrete) throws NoSuchAlgorithmException {
		byte[] result = computeHashBySHA1(challenge, secrete);
		
		return MessageDigest.isEqual(result, response);
	}
	
	private static byte[] computeHashBySHA1(byte[] sourceArray, String secrete) throws NoSuchAlgorithmException {
		// Converting the ascii chars of secrete to bytes
		byte[] secreteArray = new byte[secrete.length()];
		for(int i=0; i<secrete.length(); i++){
			// The cast keeps only the low 8 bits of each char, so chars above 255 lose their high
			// byte.
			secreteArray[i] = (byte)(secrete.charAt(i));
		}
		
		// Concating source byte[] and secrete byte[]
		int concatenateLen = sourceArray.length + secreteArray.length;
		
		byte[] concatenateArray = new byte[concatenateLen];
		int index = 0;
		for(int i=0; i<sourceArray.length; i++){
			concatenateArray[index] = sourceArray[i];
			index = index + 1;
		}
		
		for(int i=0; i<secreteArray.length; i++){
			concatenateArray[index] = secreteArray[i];
			index = index + 1;
		}
		
		// do SHA-1 hash on it, and get the result
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		md.update(concatenateArray);
				
		return md.digest();
	}
	
	/**
	 * Convert every char of the string to one byte
	 * @param ascii - the source string
	 * @return byte[] value
	 */
	public static byte[] asciiStringToBytes(String ascii) {

		byte[] charBytes = new byte[ascii.length()];
		for (int i = 0; i < ascii.length(); i++) {
			charBytes[i] = (byte) ascii.charAt(i);
		}

		return charBytes; 
	}
	
	/**
	 * Read the value from property file by key
	 * @param containClass
	 * @param path - the path of property file
	 * @param key - key in the property file
	 * @return value by the key
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static String readValueFromProperty(Class<?> containClass,
			String path,
			String key) throws IOException{
		Properties p = new Properties();
		
		InputStream is = null;
		
		try {
			is = containClass.getResourceAsStream(path); 
			// A missing resource gives a null stream, and load then throws NullPointerException. A
			// missing key returns null.
			p.load(is);

			return p.getProperty(key);

		} catch ( FileNotFoundException ex ) {
			throw ex;
		} catch ( IOException ex ) {
			throw ex;
		}finally { 
			if (is != null) { 
				is.close(); 
			} 
		}
	}

	
}

package com.obmevia.bridetix.eseal.util;

import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Process-wide singleton mapping type keys, "0x" followed by the type byte as Codec prints
 * it in hex, to TLV class names.
 */
public class A300TLVSettings {
	
	private static Logger logger    = LoggerManager.getLogger();
	private static A300TLVSettings instance = new A300TLVSettings();

	private A300TLVSettings() {
	};

	private HashMap<String, String> inputTlvMap = new HashMap<String, String>();

	/**
	 * Returns the live map, so a caller's changes affect every later lookup.
	 */
	public static final HashMap<String, String> getParsedInputTlvMap() {
		return instance.inputTlvMap;
	}

	/**
	 * Load the tlv type to class mapping from the given properties stream
	 * 
	 * @param input
	 * @throws TLVSettingLoadingException
	 * @throws ParserConfigurationException
	 */
	public static void loadSettingsFromXML(InputStream input)
			throws TLVSettingLoadingException, ParserConfigurationException {
		instance.loadSettings(input);
		return;
	}

	/*
	 * Load pre-defined tlv from tlv mapping file convert and store them to tlv
	 * list
	 */
	private synchronized void loadSettings(InputStream input) throws TLVSettingLoadingException{
		Properties properties = new Properties();
		try {
			properties.load(input);
			// Save tlv mapping information in memory
			for (Object key : properties.keySet()) {
				this.inputTlvMap.put(key.toString(), properties.getProperty(key.toString()));
			}
			return;
		} catch (Exception e) {
			throw new TLVSettingLoadingException("Cannot open you tlv config file, please check! ", e);
		}
	}
	/*
	 * Process input byte array and extract all tlv section convert them to tlv
	 * object and store in a linked list, return this list
	 * INPUT: [TLV1][TLV2][S-D-A][TLV3][TLV4]...[TLVn][Padding]
	 */
	public static LinkedList<A300TLVBase> unpackByteArrayToTlvList(byte[] inData) throws TLVException  {

		LinkedList<A300TLVBase> inTlvList = new LinkedList<A300TLVBase>();
		try {
			if (inData == null || inData.length == 0) {
				throw new IllegalFormatTLVException("Your input bytes cannot be null or empty!");
			}
			int pos = 0;
			int numInputTlv = 0;
			// Each pass consumes one type byte, one length byte and the value. A zero type byte
			// ends the scan, and the remaining bytes count as padding.
			while (pos < inData.length) {	
				// get tlv type
				int typeIndex = pos++;
				// any zero in tlv type mean padding sign
				if (inData[typeIndex] == 0x00) {
					break;
				}
				// check tlv length first
				int lengthIndex = pos++;
				// lengthIndex is an index, so this fails when the type byte is the last byte of
				// the input.
				if ((inData.length - 1) < lengthIndex) {
					throw new IllegalFormatTLVException(
							"Your input bytes[" + Codec.bytesToHexString(inData) + "] is illegal!");
				}
				// Prepare byte array of input tlv; the length byte is unsigned (0..255)
				byte[] msgBytes = new byte[(inData[lengthIndex] & 0xFF) + 2];
				msgBytes[0] = inData[typeIndex];
				msgBytes[1] = inData[lengthIndex];
				// now copy value bytes, which start right after the length byte
				if (inData.length - pos < (inData[lengthIndex] & 0xFF)) {
					throw new IllegalFormatTLVException(
							"Your input bytes[" + Codec.bytesToHexString(inData) + "] is illegal!");
				}
				int index = 0;
				while (index < (inData[lengthIndex] & 0xFF)) {
					msgBytes[index + 2] = inData[pos];
					index++;
					pos++;
				}
				// Convert to tlv object then store int list
				A300TLVBase tlv = createInputTLV(msgBytes);
				inTlvList.add(tlv);
				++numInputTlv;
			}
			
			// Input whose first byte is zero yields no TLV and is rejected here rather than
			// returned as an empty list.
			if (numInputTlv == 0) {
				throw new IllegalFormatTLVException(
						"Cannot make any tlv from the Bytes[" + Codec.bytesToHexString(inData) + "]");
			}
		} catch (Exception e) {
			// Every failure, including a creation error, reaches the caller as one
			// TLVUnpackingException, and no partial list is returned.
			throw (new TLVUnpackingException("Exception occured during unpacking byte array to tlv list!", e));
		}
		return inTlvList;
	}

	/*
	 * Build a tlv object from its raw bytes using the class mapped to its type
	 */
	public static A300TLVBase createInputTLV(byte[] msgBytes) throws TLVCreatingException  {
		A300TLVBase tlv = null;
		try {
			String typeS = "0x" + Codec.bytesToHexString(new byte[] { msgBytes[0] });
			String lengthS = "0x" + Codec.bytesToHexString(new byte[] { msgBytes[1] });
			String tlvClassPath = getParsedInputTlvMap().get(typeS);
			// An unmapped type fails here. The outer catch rewraps it, keeping only its message.
			if (tlvClassPath == null || tlvClassPath.length() == 0) {
				throw (new TLVCreatingException("Undefined class in tlv-config-file ~ " + ConvertCodecExt.byteToHex(msgBytes[0])));
			}
			// Log the tlv being created
			if (msgBytes[1] != 0) {
				String valueS = Codec.bytesToHexString(Arrays.copyOfRange(msgBytes, 2, msgBytes.length));
				logger.debug("Srv_BGate",
						typeS + ", length: " + msgBytes[1] + "/" + lengthS + " byte(s), " + valueS + ", class: " + tlvClassPath);
			} else {
				logger.debug("Srv_BGate", typeS + ", length: 0, class: " + tlvClassPath);
			}
			@SuppressWarnings("rawtypes")
			Class clazz = Class.forName(tlvClassPath);
			tlv = (A300TLVBase) clazz.newInstance();
			tlv.unpack(msgBytes);

		} catch (Exception e) {
			// The cause is not chained, so only its message survives.
			throw (new TLVCreatingException(
					"Creating TLV Exception: " + e.getMessage() + ", you may check your tlv config file"));
		}
		return tlv;
	}
}

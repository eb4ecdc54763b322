/*
 * Loads a mapping from input TLV type byte to handler class name out of an XML stream and keeps it
 * in one eagerly created shared instance. loadSettingsFromXML parses the document and walks the
 * root element, then its Input children, then their Message children, reading each Message's type
 * and class attributes. getParsedInputTlvMap returns that live map, so a later load changes what
 * earlier callers already hold. getParsedOutputTlvMap always returns null.
 */
package com.obmevia.bridetix.eseal.a300tlv;

import android.util.Log;
import android.util.SparseArray;

import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVSettingLoadingException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class A300TLVSettings {

	private static final String TAG = "TLV_SETTING";

	/**
	 * Created at class load, so the static methods never see a null instance.
	 */
	private static A300TLVSettings instance = new A300TLVSettings();

	private A300TLVSettings() {
		inputTlvMap = new SparseArray<String>();

	}

	private SparseArray<String> inputTlvMap;


	/**
	 * fetch loaded input tlv mapping object
	 * @return mapping from input TLV type to class name
	 */
	public static final SparseArray<String> getParsedInputTlvMap() {
		return instance.inputTlvMap;
	}

	/**
	 * Loads the settings into the shared instance
	 *  
	 * @param file
	 * @throws TLVSettingLoadingException
	 * @throws ParserConfigurationException
	 */
	public static void  loadSettingsFromXML(InputStream file) throws TLVSettingLoadingException, ParserConfigurationException {
		instance.loadSettings(file);
	}

	/**
	 * 
	 * load settings from file
	 * 
	 * @param file
	 *            stream to read the file from
	 * @throws TLVSettingLoadingException
	 *             it throws when cannot parse the file or cannot read the
	 *             resource
	 * @throws ParserConfigurationException 
	 */
	private synchronized void loadSettings(InputStream file)
			throws TLVSettingLoadingException, ParserConfigurationException {
		
		DocumentBuilderFactory parserFactory = DocumentBuilderFactory.newInstance();
		
			try {
				
				DocumentBuilder parser =  parserFactory.newDocumentBuilder();
				InputSource input = new InputSource(file);
				Document xmlDocument = parser.parse(input);
				// Cleared only after the whole document has parsed, so a stream that fails to
				// parse leaves the previous mapping in place.
				inputTlvMap.clear();

				// parse the resource
					NodeList nodeList = xmlDocument.getChildNodes();
					// The document's children include its root element; the element check skips
					// comments and other non-element nodes at that level.
					for (int i = 0; i < nodeList.getLength(); i++) {
	
						Node node = nodeList.item(i);
						
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element element = (Element) node;
							NodeList nl = element.getChildNodes();
							for (int j = 0; j < nl.getLength(); j++) {
								node = nl.item(j);
								
								if (node.getNodeType() == Node.ELEMENT_NODE) {
	
									element = (Element) node;						
									// The name match is exact and case-sensitive; elements with
									// other names, and Message elements outside an Input element,
									// are ignored.
									if (element.getNodeName().equals(
											"Input")) {
										NodeList subNodeList = element
												.getChildNodes();
										
										for (int k = 0; k < subNodeList.getLength(); k++) {
											node = subNodeList.item(k);
											
											if (node.getNodeType() == Node.ELEMENT_NODE) {
												element = (Element) node;
												
												if (element.getNodeName().equals(
														"Message")) {
													String className = element
															.getAttribute("class");
													String type = element
															.getAttribute("type");
	
													// SparseArray.put replaces an existing entry, so
													// when two Message elements carry the same type the
													// later one in the document wins.
													inputTlvMap.put(
															ConvertCodecExt
																	.hexToByte(type),
															className);
													
													 Log.d(TAG, "OTA Command:"+ConvertCodecExt
																	.hexToByte(type)+" -> "+className); 
												}
												
											}
										}
									}
								}
							}
						}
					}
				
			} catch (SAXException e1) {
				// Parse and read failures are both rewrapped as TLVSettingLoadingException, while
				// ParserConfigurationException from creating the builder propagates unchanged.
				throw new TLVSettingLoadingException("Cannot parse you tlv config file, please check! ", e1);
				
			} catch (IOException e2) {
				throw new TLVSettingLoadingException("Cannot open you tlv config file, please check! ", e2);
			} 
		}

	/**
	 * Output tlv mapping is not loaded
	 * @return always null
	 */
	public static final HashMap<Byte, String> getParsedOutputTlvMap() {
		return null;
	}

}

/*
 * Holds one parsed sentence's type, raw text and readable description, built by
 * AbstractNMEAData.getSentence.
 */
package com.obmevia.bridetix.common.entity.nmea;

public class NMEASentence {
	private String type;
	private String sentence;
	private String description;

	NMEASentence(String type, String sentence, String description) {
		this.type = type;
		this.sentence = sentence;
		this.description = description;
	}

	public String getType() {
		return type;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the text before the first '*', dropping the checksum: "$GNVTG,0.0,T*2E" becomes
	 * "$GNVTG,0.0,T". Null, or text without '*', is returned as is.
	 */
	public String getSimpleSentence() {
		if (sentence == null
				|| !sentence.contains("*")) {
			return sentence;
		}
		return sentence.substring(0, sentence.indexOf("*"));
	}
	
	public String toString() {
		return getSimpleSentence() + ", " + getDescription();
	}
}

/*
 * Base for the NMEA sentence parsers. Each subclass constructor stores the raw text with
 * setSentence, splits it with parseFieldAndRemoveChecksum, converts fields with the parse helpers
 * and calls valid() once the fields are usable. getSentence then packs the subclass's type and
 * description with the raw text into an NMEASentence.
 */
package com.obmevia.bridetix.common.entity.nmea;

import android.util.Log;

public abstract class AbstractNMEAData {
	private boolean valid = false;
	private String sentence;
	final private static int ZERO_INT = 0;
	final private static float ZERO_FLOAT = 0;
	final private static double ZERO_DOUBLE = 0;

	protected void setSentence(String sentence) {
		this.sentence = sentence;
	}
	protected abstract String getDescription();
	protected abstract String getType();
	
	public NMEASentence getSentence() {
		return new NMEASentence(getType(), sentence, getDescription());
	}
	
	/**
	 * Cuts the text at the first '*' and splits on commas. String.split drops trailing empty
	 * fields, so "a,b,,*1F" yields two fields, and the subclasses' length checks see that shorter
	 * count.
	 */
	protected String[] parseFieldAndRemoveChecksum(String data) {
		if(data.contains("*")) {
			data = data.substring(0, data.indexOf("*"));
		}
		return data.split(",");
	}
	protected double parseDoubleValue(String v) {
		try {
			// Null, empty or unparsable text gives zero. Null fails in v.length(), lands in the
			// catch and is logged.
			boolean hasValue = (v != null) & (v.length() > ZERO_INT);
			if (hasValue) {
				return Double.parseDouble(v);
			}
		} catch (Exception e) {
			Log.e("Thing_GPS", "Parsing VTG Failed.", e);
		}
		return ZERO_DOUBLE;
	}
	protected float parseFloatValue(String v) {
		try {
			boolean hasValue = (v != null) & (v.length() > ZERO_INT);
			if (hasValue) {
				return Float.parseFloat(v);
			}
		} catch (Exception e) {
			Log.e("Thing_GPS", "Parsing VTG Failed.", e);
		}
		return ZERO_FLOAT;
	}
	protected int parseIntValue(String v) {
		try {
			boolean hasValue = (v != null) & (v.length() > ZERO_INT);
			if (hasValue) {
				/* convert value to float first, there could be a floating point value */
				return (new Float(Float.parseFloat(v))).intValue();
			}
		} catch (Exception e) {
			Log.e("Thing_GPS", "Parsing VTG Failed.", e);
		}
		return ZERO_INT;
	}
	
	protected void valid() {
		this.valid = true;
	}
	public void invalid() {
		this.valid = false;
	}
	public boolean isValid() {
		return this.valid;
	}
}

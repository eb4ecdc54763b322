/*
 * Reads a $PCGDS cell-location sentence whose fields 2, 3 and 4 already hold decimal latitude,
 * longitude and altitude. With more than five fields it is marked valid, even when a value fails
 * to parse and is set to zero.
 */
package com.obmevia.bridetix.common.entity.nmea;

import com.obmevia.bridetix.common.entity.gps.LocationCoordinate;

public class SuplData extends AbstractNMEAData {
	private LocationCoordinate coordinate;

	public SuplData(String v) {
		coordinate = new LocationCoordinate();
		setSentence(v);
		
		String[] fields = parseFieldAndRemoveChecksum(v);
		if(fields.length > 5) {
			coordinate.setLatitude(parseDoubleValue(fields[2]));
			coordinate.setLongitude(parseDoubleValue(fields[3]));
			coordinate.setAltitude(parseDoubleValue(fields[4]));
			valid();
		}
	}

	public LocationCoordinate getCoordinate() {
		return coordinate;
	}
	
	public String getDescription() {
		return "Cell location: " + (getCoordinate() == null ? "" : getCoordinate().toString());
	}
	
	public String getType() {
		return "$PCGDS";
	}
}

/*
 * Holds a latitude, longitude and altitude as numbers, plus an optional text form of the
 * latitude/longitude pair. Two package-private factories either copy all five fields from another
 * instance or build one from numeric latitude and longitude alone, which leaves altitude at 0.0
 * and both strings null. toString formats the numbers with the shared coordinate pattern and
 * appends the text pair only when both strings are set.
 */
package com.obmevia.bridetix.common.entity.gps;

import com.obmevia.bridetix.common.constants.FormatConstants;

public class LocationCoordinate {

	private double latitude;
	private double longitude;
	private double altitude;
	private String latitudeStr;
	private String longitudeStr;

	/**
	 * Copies all five fields, including the text pair that only this class can read, so the copy's
	 * toString matches the source's.
	 */
	static LocationCoordinate createLocationCoordinate(
			LocationCoordinate sourceLocationCoordinate) {
		LocationCoordinate ret = new LocationCoordinate();
		ret.setAltitude(sourceLocationCoordinate.getAltitude());
		ret.setLatitude(sourceLocationCoordinate.getLatitude());
		ret.setLongitude(sourceLocationCoordinate.getLongitude());
		ret.setLatitudeStr(sourceLocationCoordinate.getLatitudeStr());
		ret.setLongitudeStr(sourceLocationCoordinate.getLongitudeStr());
		return ret;
	}

	/**
	 * Altitude keeps its default of 0.0, so toString shows "alt=0.0" for such an instance.
	 */
	static LocationCoordinate createLocationCoordinate(double latitude,
			double longitude) {
		LocationCoordinate ret = new LocationCoordinate();
		ret.setLatitude(latitude);
		ret.setLongitude(longitude);
		return ret;
	}

	public void setAltitude(double altitude) {
		// Stored as given: an altitude of -12.5 is kept as -12.5.
		this.altitude = altitude;
	}

	public void setLatitudeStr(String latitudeStr) {
		this.latitudeStr = latitudeStr;
	}

	public void setLongitudeStr(String longitudeStr) {
		this.longitudeStr = longitudeStr;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * These private getters are used only by the copy factory and by toString.
	 */
	private String getLatitudeStr() {
		return latitudeStr;
	}

	private String getLongitudeStr() {
		return longitudeStr;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(")
				.append(FormatConstants.COORDINATE_DF.format(getLatitude()))
				.append(", ")
				.append(FormatConstants.COORDINATE_DF.format(getLongitude()))
				.append(")");
		buffer.append(", ");
		buffer.append("alt=");
		buffer.append(getAltitude());

		// Both strings must be present; if only one is set, neither is printed, so a lone "null"
		// never appears in the output.
		if (latitudeStr != null && longitudeStr != null) {
			buffer.append(", ");
			buffer.append("(");
			buffer.append(this.getLatitudeStr()).append(", ");
			buffer.append(this.getLongitudeStr());
			buffer.append(")");
		}
		return buffer.toString();
	}

}

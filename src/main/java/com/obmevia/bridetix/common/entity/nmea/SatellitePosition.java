/*
 * Holds one satellite's PRN number, elevation, azimuth and signal-to-noise ratio, filled by
 * SatellitesInView from each group of four fields; an unparsable field is left at zero.
 */
package com.obmevia.bridetix.common.entity.nmea;

public class SatellitePosition {
	private int prnNumber;
	private int elevation;
	private int azimuth;
	private int snr;

	public void setAzimuth(int azimuth) {
		this.azimuth = azimuth;
	}

	public void setElevation(int elevation) {
		this.elevation = elevation;
	}

	public void setPrnNumber(int prnNumber) {
		this.prnNumber = prnNumber;
	}

	public void setSnr(int snr) {
		this.snr = snr;
	}

	public int getAzimuth() {
		return azimuth;
	}
	public int getElevation() {
		return elevation;
	}
	/**
	 * @return the satellite PRN number
	 */
	public int getPrnNumber() {
		return prnNumber;
	}
	public int getSnr() {
		return snr;
	}

	/**
	 * Formats as "[prn:12, elevation:40, azimuth:250, snr:38]", which SatellitesInView appends to
	 * its description.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("[");
		sb.append("prn:"+getPrnNumber());
		sb.append(", elevation:"+getElevation());
		sb.append(", azimuth:"+getAzimuth());
		sb.append(", snr:"+getSnr());
		sb.append("]");
		return sb.toString();
	}
}

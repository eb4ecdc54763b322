/*
 * Parses a GGA fix sentence for the fix time, satellite count, coordinate, altitude and HDOP. It
 * marks itself valid only when a fix is indicated and the coordinate parses. A sentence that does
 * not split into 15 or 13 fields leaves every value at its default and the object invalid.
 * getDescription reports the coordinate, counts and time for a fix, or only the time otherwise.
 */
package com.obmevia.bridetix.common.entity.nmea;

import com.obmevia.bridetix.common.constants.FormatConstants;
import com.obmevia.bridetix.common.entity.gps.LocationCoordinate;

public class GlobalPositioningSystemFixData extends AbstractNMEAData {
	/**
	 * field[1], time of fix (UTC)
	 * field[2], latitude of fix
	 * field[3], N/S
	 * field[4], longitude of fix
	 * field[5], E/W
	 * field[6], GPS quality indicator (1=GPS fix)
	 * field[7], number of satellites in use
	 * field[8], horizontal dilution of precision
	 * field[9], antenna altitude
	 */
	private String fixTaken;
	private int numberOfSatellites;
	private LocationCoordinate coordinate;
	private float hdop;
	private boolean fixQuality = false;

	public GlobalPositioningSystemFixData(String v) {
		coordinate = new LocationCoordinate();

		setSentence(v);
		String[] fields = parseFieldAndRemoveChecksum(v);
		// A full sentence has 15 fields. When its last two are empty, the split drops them and 13
		// remain.
		if (fields.length == 15 || fields.length == 13) {
			// Keeps the time up to the decimal point, e.g. "024813.640" becomes "024813". The time
			// field is kept whole when it contains no '.'.
			int dot = fields[1].indexOf(".");
			fixTaken = dot < 0 ? fields[1] : fields[1].substring(0, dot);
			numberOfSatellites = parseIntValue(fields[7]);

			// An empty time field ends parsing here, leaving the object invalid and the coordinate
			// empty.
			if (fixTaken == null || fixTaken.length() == 0) {
				return;
			}

			String validIndicator = fields[6];
			if ((null != validIndicator) && validIndicator.equals("1")) {
				fixQuality = true;
			}
			// A quality indicator other than "1" still counts as a fix when at least one satellite
			// is reported.
			if (!fixQuality) {
				if (numberOfSatellites > 0) {
					fixQuality = true;
				}
			}

			boolean firstOk = parseCoordinate(fields);
			if(!firstOk) {
				fixQuality = false;
			}
			if (fixQuality) {
				valid();
			}
		}
	}

	private boolean parseCoordinate(String[] fields) {
		try {
			String latDegree, latMinute, lonDegree, lonMinute;
			// Latitude is ddmm.mmmm and longitude dddmm.mmmm: "3158.4608" gives 31 + 58.4608/60 =
			// 31.97435, and "11848.3737" gives 118 + 48.3737/60 = 118.80623. A field shorter than
			// its degree digits throws, so false is returned and the fix is dropped.
			latDegree = fields[2].substring(0, 2);
			latMinute = fields[2].substring(2);
			lonDegree = fields[4].substring(0, 3);
			lonMinute = fields[4].substring(3);

			double lat = parseDoubleValue(latDegree)
					+ (((parseDoubleValue(latMinute)) / 60));
			double lon = parseDoubleValue(lonDegree)
					+ (((parseDoubleValue(lonMinute)) / 60));
			// Any hemisphere letter other than N or E makes the value negative.
			double latVal = (fields[3].equals("N")) ? lat
					: (0.0 - lat);
			double lonVal = (fields[5].equals("E")) ? lon
					: (0.0 - lon);
			
			coordinate = new LocationCoordinate();
			coordinate.setLatitude(latVal);
			coordinate.setLongitude(lonVal);
			coordinate.setLatitudeStr(latDegree + "°" + latMinute + "'"
					+ fields[3]);
			coordinate.setLongitudeStr(lonDegree + "°" + lonMinute + "'"
					+ fields[5]);
			coordinate.setAltitude(parseDoubleValue(fields[9])) ;
			hdop = parseFloatValue(fields[8]);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public int getNumberOfSatellites() {
		return numberOfSatellites;
	}

	public LocationCoordinate getCoordinate() {
		return coordinate;
	}

	public float getHdop() {
		return hdop;
	}

	public boolean isGpsFix() {
		return fixQuality;
	}

	public String getFixTakenTimeUTC() {
		return fixTaken;
	}

	public String getDescription() {
		StringBuffer sb = new StringBuffer("Fix: ");
		if (isGpsFix()) {
			sb.append(getCoordinate().toString());
			sb.append(" , numSv=");
			sb.append(getNumberOfSatellites());
			sb.append(", HDOP=");
			sb.append(FormatConstants.HDOP_DF.format(getHdop()));
			sb.append(", time=");
			sb.append(fixTaken);
		} else {
			sb.append("no fix, time=");
			sb.append(fixTaken);
		}

		return sb.toString();
	}
	
	public String getType() {
		return "GNGGA";
	}
}

package com.obmevia.bridetix.common.entity.nmea;

import com.obmevia.bridetix.common.constants.FormatConstants;

/**
 * Field     Example     Description
 * 0          $GPRMC      Protocol header
 * 1          024813.640  UTC position fix time stamp
 * 2          A           Status - V = navigation receiver warning A = valid
 * 3          3158.4608   Latitude
 * 4          N           Latitude orientation
 * 5          11848.3737  Longitude
 * 6          E           Longitude orientation
 * 7          10.05       Speed over ground in knots
 * 8          25.85       True course made good over ground, degrees
 * 9          010305      UTC date stamp DDMMYY
 * 10         165.04      Magnetic variation degrees
 * 11         E           Magnetic variation orientation, E = east & W = West
 * 12         A           Mode Indicator: A = Autonomous mode, D = Differential mode, E = Estimated mode, M = Manual Input Mode, N = data not valid
 * 13         *21         Checksum
 * <p/>
 * [
 * $GPRMC,
 * 024813.640,
 * A,
 * 3158.4608,
 * N,
 * 11848.3737,
 * E,
 * 10.05,
 * 25.85,
 * 010305,
 * 165.04,
 * E,
 * A*21
 * ]
 */
public class RecommendedMinimumSentence extends AbstractNMEAData {
	private static final String INVALID = "(Invalid)";
	private static final String VALID = "(Valid)";
	/** course over ground in degrees */
	private double angle;
	private boolean validAngle = false;

	/**
	 * Shared by all instances. Double.MIN_VALUE, the smallest positive double, marks that no
	 * course has been seen yet.
	 */
	private static double LATEST_ANGLE_VALUE = Double.MIN_VALUE;

	public RecommendedMinimumSentence(String v) {
		setSentence(v);
		String[] fields = parseFieldAndRemoveChecksum(v);
		// Needs at least nine fields. Validity ignores the status field.
		if(fields.length > 8) {
			// An empty course reuses the last course parsed by any earlier instance. validAngle is
			// true once any course has been stored.
			if(fields[8] != null && fields[8].length() > 0) {
				// A non-empty but unparseable course gives 0 and replaces the remembered value.
				angle = parseDoubleValue(fields[8]);
				LATEST_ANGLE_VALUE = angle;
			} else {
				angle = LATEST_ANGLE_VALUE;
			}
			
			if(LATEST_ANGLE_VALUE != Double.MIN_VALUE) {
				validAngle = true;
			}
			valid();
		}
	}

	public String getDescription() {
		return "Angle: " + FormatConstants.ANGLE_DF.format(angle) + "°" +
				(validAngle ? VALID : INVALID);
	}
	
	public double getAngle() {
		return angle;
	}
	
	public String getType() {
		return "$GNRMC";
	}
}

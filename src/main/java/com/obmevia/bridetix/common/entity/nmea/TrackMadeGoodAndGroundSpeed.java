/*
 * Parses a VTG sentence for ground speed only, converting the knots field to metres per second and
 * kilometres per hour. A sentence that does not split into exactly ten fields stays invalid with
 * zero speeds.
 */
package com.obmevia.bridetix.common.entity.nmea;

import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.constants.FormatConstants;

public class TrackMadeGoodAndGroundSpeed extends AbstractNMEAData {
	
	/**
	 * field[1], True track made good (degrees)
	 * field[3], Magnetic track made good
	 * field[5], Ground speed, knots
	 * field[7], Ground speed, Kilometers per hour
	 * 
	 * $GNVTG,0.0,T,0.1,M,0.00,N,0.01,K,A*2E
	 */
	private float speedKPH;
	private float speedMPS;
	
	public TrackMadeGoodAndGroundSpeed(String v) {
		setSentence(v);
		String[] fields = parseFieldAndRemoveChecksum(v);
		if(fields.length == 10) {
			// Knots times KNOTS_FACTOR give m/s, and m/s times KPH_MPS_FACTOR give km/h. Anything
			// under 1 km/h is zeroed in both units, so the example sentence's 0.00 knots reports
			// 0.
			speedMPS = (float) parseDoubleValue(fields[5]) * CommonConstants.KNOTS_FACTOR;
			speedKPH = speedMPS * CommonConstants.KPH_MPS_FACTOR;
			if(speedKPH < 1) {
				speedKPH = 0;
				speedMPS = 0;
			}
			valid();
		}
	}
	
	public String getDescription() {
		StringBuffer sb = new StringBuffer("Speed: ");
		sb.append(FormatConstants.SPEED_DF.format((double)getSpeedKPH()));
		sb.append(" km/h");
		sb.append(", ");
		sb.append(FormatConstants.SPEED_DF.format((double)getSpeedMPS()));
		sb.append(" m/s");
		return sb.toString();
	}

	public float getSpeedKPH() {
		return speedKPH;
	}
	
	public float getSpeedMPS() {
		return speedMPS;
	}

	public String getType() {
		return "$GNVTG";
	}

}

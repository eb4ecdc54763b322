package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * interface for angle based position reporting call back
 * 
 */
public interface AngleBasedCallback {

	/**
	 * notification when angle is changing
	 * 
	 * @param angle
	 */
	void notifyAngleChanged(int angle);

	/**
	 * notification when angle reach threshold
	 * 
	 * @param previousBearing
	 * @param angle
	 * @param lastLocation
	 */
	void notifyAngleReached(int previousBearing, int angle,
                            LocationFix lastLocation);
}

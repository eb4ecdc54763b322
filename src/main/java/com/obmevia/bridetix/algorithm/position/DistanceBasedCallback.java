package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * interface for distance based position reporting call back
 * 
 */
public interface DistanceBasedCallback {
	/**
	 * notification when distance changed
	 * 
	 * @param newDistance
	 */
	void notifyDistanceChanged(float newDistance);

	/**
	 * notification when expected distance reached
	 * 
	 * @param oldDistance
	 * @param lastLocation
	 */
	void notifyDistanceReached(int oldDistance, LocationFix lastLocation);
}

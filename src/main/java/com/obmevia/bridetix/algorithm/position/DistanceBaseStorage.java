/*
 * Sums the distance between successive fixes and fires two callbacks: notifyDistanceChanged once
 * the total since the last notify reaches notifyDistance, and notifyDistanceReached once the total
 * since the last reach reaches expectedDistance. The first fix only seeds the reference point, and
 * an expected distance of 0 disables everything.
 */
package com.obmevia.bridetix.algorithm.position;

import android.location.Location;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * Storage for the distance based position reporting
 * 
 */
class DistanceBaseStorage {

	private int distanceCounter = 0;
	private int notifyDistanceCounter = 0;
	private LocationFix reachedLocation;
	private DistanceBasedCallback callback;
	private int expectedDistance;
	private int notifyDistance;

	DistanceBaseStorage(DistanceBasedCallback callback, Integer distance,
			int notifyDistance) {
		this.callback = callback;
		this.expectedDistance = distance;
		this.notifyDistance = notifyDistance;
	}

	void addLocationFix(LocationFix locationFix) {
		if (expectedDistance == 0)
			return;
		if (reachedLocation == null) {
			reachedLocation = locationFix;
			return;
		}
		float[] newDistance = new float[1];
		Location.distanceBetween(reachedLocation.getLatitude(),
				reachedLocation.getLongitude(), locationFix.getLatitude(),
				locationFix.getLongitude(), newDistance);
		// Compound assignment truncates each leg to whole metres. Example: expected 100, three
		// legs of 40.9 give counters 40, 80, 120, so notifyDistanceReached gets 120 and the
		// counter resets to 0, dropping the overshoot.
		distanceCounter += newDistance[0];
		notifyDistanceCounter += newDistance[0];
		reachedLocation = locationFix;

		if (notifyDistanceCounter >= notifyDistance) {
			// Only the last leg is passed, not the accumulated notify total.
			callback.notifyDistanceChanged(newDistance[0]);
			notifyDistanceCounter = 0;
		}

		if (distanceCounter >= expectedDistance) {
			callback.notifyDistanceReached(distanceCounter,
					LocationFix.cloneLocationFix(reachedLocation));
			distanceCounter = 0;
		}
	}
}

package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * Storage for the angle based position reporting
 * 
 */
class AngleBasedStorage {

	private int expectedAngle;
	private int notifyAngle;
	private AngleBasedCallback callback;
	private LocationFix lastLocation;

	AngleBasedStorage(AngleBasedCallback callback, Integer angle,
			int notifyAngle) {
		this.callback = callback;
		this.expectedAngle = angle;
		this.notifyAngle = notifyAngle;
	}

	/**
	 * An expected angle of 0 disables the check, and a null fix is ignored. Each bearing is
	 * compared with the fix that last reached the angle (the first fix to begin with).
	 */
	void addLocationFix(LocationFix location) {
		if (expectedAngle == 0 || location == null)
			return;
		if (lastLocation == null) {
			lastLocation = location;
			return;
		}
		// This is the smallest difference between the bearings: 30 and 75 give 45, 350 and 10
		// give 20. The notify threshold is strict and the expected threshold is inclusive.
		double diff = Math.abs((location.getBearing() - lastLocation
				.getBearing()));
		int angleChanged = (int) Math.min(diff, 360 - diff);
		if (angleChanged > notifyAngle) {
			this.callback.notifyAngleChanged(angleChanged);
		}
		if (angleChanged >= expectedAngle) {
			this.callback.notifyAngleReached((int) lastLocation.getBearing(),
					(int) location.getBearing(), location);
			lastLocation = location;
		}
	}

}

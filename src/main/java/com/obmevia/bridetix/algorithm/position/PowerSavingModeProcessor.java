package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * call back interface for PowerSavingModeProcessor
 * 
 * 
 */
public interface PowerSavingModeProcessor {
	/**
	 * This no-op processor ignores all three notifications, for use where a processor is required
	 * but no reaction is wanted.
	 */
	PowerSavingModeProcessor NULL = new PowerSavingModeProcessor() {
		@Override
		public void notifyTimeoutWithoutLocation() {
		}

		@Override
		public void notifyTimeoutWithLocationFound(LocationFix location,
				int timespan) {
		}

		@Override
		public void notifyLocationFound(LocationFix location, int timespan) {
		}
	};

	/**
	 * notification when get location fix
	 * 
	 * @param location
	 * @param timespan
	 */
	void notifyLocationFound(LocationFix location, int timespan);

	/**
	 * notification when timeout without location handled
	 */
	void notifyTimeoutWithoutLocation();

	/**
	 * notification when timeout with location handled
	 *
	 * @param location
	 * @param timespan
	 */
	void notifyTimeoutWithLocationFound(LocationFix location, int timespan);
}

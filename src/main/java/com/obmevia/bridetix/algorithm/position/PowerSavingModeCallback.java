package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * interface for power saving mode call back
 * 
 */
public interface PowerSavingModeCallback {
	/**
	 * notification when enter power saving mode
	 */
	void notifyReportingStart();

	/**
	 * notification when exit power saving mode
	 */
	void notifyReportingEnd();

	/**
	 * notification when get location fix
	 *
	 * @param location
	 */
	void notifyLocationFound(LocationFix location);
}

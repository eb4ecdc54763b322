package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * Timestamps are System.currentTimeMillis() values; each queried period is one reporting interval
 * long and ends at the trigger time.
 */
public interface TimeBasedCallback {
	/**
	 * Triggered when a report period is ended.
	 * 
	 * @param begin
	 * @param end
	 * @param minHdopLocationFix
	 */
	void notifyTimeReportingTriggered(long begin, long end, LocationFix minHdopLocationFix);

	/**
	 * Triggered when time based reporting is started.
	 */
	void notifyTimeReportingStart();

	/**
	 * Triggered when time based reporting is stopped.
	 */
	void notifyTimeReportingEnd();

	/**
	 * Query the fix with minimum Hdop value during the period described by startTimestamp and endTimestamp.
	 * 
	 * @param startTimestamp
	 * @param endTimestamp
	 * @return Location fix
	 */
	LocationFix queryLocationFix(long startTimestamp, long endTimestamp);
}

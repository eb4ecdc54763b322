package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

/**
 * Assistant for position data which is called before a position would be delivered
 * 
 */
public interface PositionDataAssistant {
	/**
	 * This no-op default lets PositionStorage call updateStatus without a null check.
	 */
	PositionDataAssistant NULL = new PositionDataAssistant() {
		@Override
		public void updateStatus(LocationFix location) {
		}
	};

	/**
	 * Method is called before delivering a location to the endpoint
	 * @param location
	 */
	void updateStatus(LocationFix location);
}

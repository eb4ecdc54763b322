/*
 * Callbacks that LocationDataReceiver uses to pass on GPS fixes, cell fixes and the no-fix signal.
 */
package com.bridetix.a1000.things.gps;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

public interface LocationDataListener {
	public void noLocationReceived();

	public void gpsLocationReceived(LocationFix location);
	
	public void cellLocationReceived(LocationFix location);
}

/*
 * Lets event reporting send built messages and fetch location fixes and connectivity status
 * without depending on the service that implements it.
 */
package com.bridetix.a1000.services.bgate;

import android.content.Intent;

import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.entity.network.ConnectivityStatus;

public interface EventReportingCallback {
	void send(OtaMessage message);
	LocationFix getLocationFix(Intent intent);
	ConnectivityStatus getConnectivityStatus();
}

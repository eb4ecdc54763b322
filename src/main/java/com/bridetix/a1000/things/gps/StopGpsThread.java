/*
 * Unregisters the GpsConnector from the LocationManager on a separate thread and clears its
 * enabled flag, so a later StartGpsThread registers it again. It does nothing if the connector is
 * not marked enabled.
 */
package com.bridetix.a1000.things.gps;

import android.annotation.SuppressLint;
import android.location.LocationManager;
import android.os.Looper;

import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

public class StopGpsThread extends Thread {
	private LocationManager locationManager;
	private GpsConnector connector;
	private Logger logger;
	
	public StopGpsThread(LocationManager locationManager, GpsConnector connector) {
		this.logger = LoggerManager.getLogger();
		this.locationManager = locationManager;
		this.connector = connector;
	}

	@Override
	@SuppressLint("MissingPermission")
	public void run() {
		Looper.prepare();
		logger.trace().start().tag("Thing_GPS").func("DisableGPS");

		if (!connector.isGpsEnabled()) {
			logger.trace().print("GPS service has disabled.").end();
			return;
		}

		// Both the NMEA listener and the location updates are removed, matching the two
		// registrations made on start.
		locationManager.removeNmeaListener(connector);
		locationManager.removeUpdates(connector);
		connector.setGpsDisabled();
		logger.trace().end();
		
		logger.trace().print("GPS service is disabled.").end();
		// Nothing is registered on this thread's Looper, so the thread ends here.
	}
}

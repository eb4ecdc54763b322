/*
 * Registers the GpsConnector for NMEA sentences and location updates on a new thread that owns its
 * own Looper. It returns early when the connector is already marked enabled or the provider is
 * off. Otherwise it registers, marks the connector enabled, records the receiver as on in
 * UnitStatus, and then loops to dispatch the callbacks.
 */
package com.bridetix.a1000.things.gps;

import android.annotation.SuppressLint;
import android.location.LocationManager;
import android.os.Looper;

import com.obmevia.bridetix.a1000.services.cm.basic.DeviceGpsConfig;
import com.obmevia.bridetix.common.entity.device.UnitStatus;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

public class StartGpsThread extends Thread {
	private GpsConnector connector;
	private DeviceGpsConfig deviceGpsConfig;
	private LocationManager locationManager;
	private Logger logger;
	
	public StartGpsThread(LocationManager locationManager, GpsConnector connector, DeviceGpsConfig deviceGpsConfig) {
		this.logger = LoggerManager.getLogger();
		this.locationManager = locationManager;
		this.connector = connector;
		this.deviceGpsConfig = deviceGpsConfig;
	}
	
	@Override
	@SuppressLint("MissingPermission")
	public void run() {
		// requestLocationUpdates and addNmeaListener without a Looper argument deliver callbacks
		// on the calling thread's Looper, so one must exist before registering.
		Looper.prepare();
		logger.trace().start().tag("Thing_GPS").func("EnableGPS");

		if (connector.isGpsEnabled()) {
			logger.trace().print("GPS service is already enabled.").end();
			return;
		}

		// When the provider is off, nothing is registered and gpsEnabled stays false. The thread
		// then ends without entering loop().
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			try {
				logger.trace().print("Register NMEA listeners.");
				locationManager.addNmeaListener(connector);
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, deviceGpsConfig.getMinTime().intValue(), deviceGpsConfig.getMinDistance().floatValue(), connector);
				logger.trace().print("Register location update success.");
			} catch (SecurityException e) {
				logger.trace().print("Register location update failed: " + e.getLocalizedMessage());
			}
			// This runs even after a SecurityException, so a later start also returns early while
			// nothing is registered.
			connector.setGpsEnabled();
		} else {
			logger.trace().print("GPS provider is disabled.").end();
			return;
		}
		logger.trace().print("Create location monitoring timer task, which uses to obtain cell location.");
		
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			UnitStatus.getInstance().gpsReceiverOn();
		}
		
		logger.trace().end();
		// Blocks here for the thread's lifetime, dispatching the connector callbacks; nothing in
		// this class quits the loop.
		Looper.loop();
	}
}

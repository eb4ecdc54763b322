/*
 * Receives Android GPS callbacks and routes them onward. Each raw NMEA sentence goes to an
 * NMEAProcessor built on the shared controller, and each location update goes both to that
 * processor as its last known fix and straight to the controller. Provider enable and disable
 * events update the UnitStatus singleton, while status changes only toggle a local availability
 * flag. StartGpsThread and StopGpsThread register and unregister this object with the
 * LocationManager and record that through the package-private enable flags.
 */
package com.bridetix.a1000.things.gps;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import com.obmevia.bridetix.a1000.services.cm.basic.DeviceGpsConfig;
import com.obmevia.bridetix.algorithm.nmea.NMEAProcessor;
import com.obmevia.bridetix.algorithm.nmea.NMEAProcessorController;
import com.obmevia.bridetix.common.entity.device.UnitStatus;
import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

public class GpsConnector implements LocationListener, GpsStatus.NmeaListener {
	private NMEAProcessor processor;
	private NMEAProcessorController controller;
	private Logger logger;
	private DeviceGpsConfig deviceGpsConfig;
	/**
	 * Starts true, is set false by OUT_OF_SERVICE or TEMPORARILY_UNAVAILABLE, and is set back to
	 * true by AVAILABLE.
	 */
	private boolean gpsAvailable;
	/**
	 * True from a StartGpsThread that reached registration until the next StopGpsThread; both
	 * threads read it to skip repeated work.
	 */
	private boolean gpsEnabled;
	
	public GpsConnector(NMEAProcessorController controller, DeviceGpsConfig deviceGpsConfig) {
		this.logger = LoggerManager.getLogger();
		this.gpsAvailable = true;
		this.gpsEnabled = false;
		this.controller = controller;
		this.processor = new NMEAProcessor(this.controller);	
		this.deviceGpsConfig = deviceGpsConfig;
	}
	
	@Override
	public void onNmeaReceived(long timestamp, String nmea) {		
		processor.parseSentence(nmea);
	}
	
	@Override
	public void onLocationChanged(Location location) {
		logger.debug("Thing_GPS", "Receive location changed from listener: " + location);

		// The processor gets a LocationFix wrapper, while the controller receives the raw
		// Location.
		processor.updateLastKnownLocation(LocationFix.createGpsLocation(location));			
		controller.gpsLocationReceived(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		if (status == LocationProvider.OUT_OF_SERVICE) {
			logger.error("Thing_GPS", "GPS_STATUS_OUT_OF_SERVICE");
			gpsAvailable = false;
		} else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
			logger.error("Thing_GPS", "GPS_TEMPORARILY_UNAVAILABLE");
			gpsAvailable = false;
		} else if (status == LocationProvider.AVAILABLE) {
			// AVAILABLE is logged only on a change from unavailable, so repeated AVAILABLE reports
			// write no log.
			if (gpsAvailable == false) {
				logger.info("Thing_GPS", "GPS_STATUS_AVAILABLE");
				gpsAvailable = true;
			}
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		UnitStatus.getInstance().gpsReceiverOn();
		logger.info("Thing_GPS", "GPS_PROVIDER_ENABLE");
	}

	@Override
	public void onProviderDisabled(String provider) {
		UnitStatus.getInstance().gpsReceiverOff();
		// Losing the provider also clears the fix state in UnitStatus.
		UnitStatus.getInstance().gpsFixUnavailable();
		logger.info("Thing_GPS", "GPS_PROVIDER_DISABLE");
	}
	
	public boolean isGpsEnabled() {
		return gpsEnabled;
	}
	
	void setGpsEnabled() {
		gpsEnabled = true;
	}
	
	void setGpsDisabled() {
		gpsEnabled = false;
	}	
}

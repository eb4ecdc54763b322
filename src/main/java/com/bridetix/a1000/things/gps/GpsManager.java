/*
 * Controls the device GPS provider. enable and disable hand the LocationManager registration of
 * one shared GpsConnector to short-lived start and stop threads, and both reset the UnitStatus fix
 * flag to unavailable. When the config turns on the lifetime monitor, a scheduled job compares the
 * clock with an expiration time set at enable and calls disable once that time has passed. The
 * cold start, hot start and restart operations send the provider's delete_aiding_data extra
 * command, each with a different set of flags in its Bundle.
 */
package com.bridetix.a1000.things.gps;

import android.location.LocationManager;
import android.os.Bundle;

import com.obmevia.bridetix.a1000.services.cm.basic.DeviceGpsConfig;
import com.obmevia.bridetix.algorithm.nmea.NMEAProcessorController;
import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.entity.device.UnitStatus;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;
import com.obmevia.bridetix.common.scheduler.ScheduledExecutionTask;

public class GpsManager {
	private static final String PROVIDER = "gps";
	private static final String COMMAND = "delete_aiding_data";
	
	private GpsConnector gpsConnector;
	private Logger logger;
	private DeviceGpsConfig deviceGpsConfig;
	private LocationManager locationManager;
	private ScheduledExecutionTask monitor;
	
	/**
	 * Absolute wall-clock deadline in milliseconds. It is -1 until the first monitored enable, and
	 * isExpired treats that value as never expired.
	 */
	private long expirationTime;
	private int expirationTimeout;
	
	public GpsManager(LocationManager locationManager, DeviceGpsConfig deviceGpsConfig, NMEAProcessorController controller) {
		this.expirationTime = -1;
		this.expirationTimeout = 0;
		this.logger = LoggerManager.getLogger();
		this.locationManager = locationManager;
		this.deviceGpsConfig = deviceGpsConfig;
		this.gpsConnector = new GpsConnector(controller, deviceGpsConfig);
		this.monitor = new ScheduledExecutionTask(new ScheduledExecutionTask.Job() {
			@Override
			public void perform() {
				// If the config has disabling turned off, disable does nothing and the monitor is
				// not stopped, so this check keeps firing on every run of the task.
				if (isExpired()) {
					logger.debug("Thing_GPS", "Disable GPS due to execution time exceeds expiration time.");
					disable();
				}
			}
		}, "Timer_Gps", CommonConstants.SECOND);
	}
		
	public void enable(GpsManagerStarter starter) {
		// Stopped before the new start thread is created, so the old deadline cannot trigger
		// disable while GPS is being brought up.
		if (monitor != null) {
			monitor.stop();
		}
		
		// Reset GPS fix state, set to unavailable.
		gpsUnavailable();
		
		StartGpsThread gpsThread = new StartGpsThread(locationManager, gpsConnector, deviceGpsConfig);
		gpsThread.start();

		if (deviceGpsConfig.lifetimeMonitorEnabled()) {
			monitor.start();
			// Example: enabled at 10000 ms with a maximum lifetime of 5000 gives a deadline of
			// 15000, and the first job run after 15000 disables GPS.
			updateExpirationTime();
		}
	}
	
	public void disable() {
		// When the config disallows disabling, the call does nothing: the listeners stay
		// registered, the monitor keeps running and the fix state is left as it is.
		if (deviceGpsConfig.getDisableEnabled()) {
			StopGpsThread gpsThread = new StopGpsThread(locationManager, gpsConnector);
			gpsThread.start();

			if (deviceGpsConfig.lifetimeMonitorEnabled()) {
				monitor.stop();
			}

			// Reset GPS fix state, set to unavailable.
			gpsUnavailable();
		}
	}
	
	private boolean isExpired() {
		return expirationTime > 0 && System.currentTimeMillis() > expirationTime; 
	}

	private void updateExpirationTime() {
		expirationTime = System.currentTimeMillis() + deviceGpsConfig.getMaximumLifetime().intValue();			
	}
	
	public void coldStart() {
		logger.debug("Thing_GPS", "GPS cold start.");
		locationManager.sendExtraCommand(PROVIDER, COMMAND, givenColdStart());
	}

	private void warmStart() {
		locationManager.sendExtraCommand(PROVIDER, COMMAND, givenWarmStart());
	}

	public void hotStart() {
		logger.debug("Thing_GPS", "GPS hot start.");
		locationManager.sendExtraCommand(PROVIDER, COMMAND, givenHotStart());
	}
	
	public void restart() {
		logger.debug("Thing_GPS", "GPS restart.");
		locationManager.sendExtraCommand(PROVIDER, COMMAND, givenRestart());
	}
	
	private void gpsUnavailable() {
		if (UnitStatus.getInstance().isGpsFixAvailability()) {
			UnitStatus.getInstance().gpsFixUnavailable();
		}
	}

	public void gpsAvailable() {
		if (!UnitStatus.getInstance().isGpsFixAvailability()) {
			UnitStatus.getInstance().gpsFixAvailable();
		}
	}
	
	private Bundle givenHotStart() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("rti", true);
		return bundle;
	}

	private Bundle givenWarmStart() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("ephemeris", true);
		return bundle;
	}

	private Bundle givenColdStart() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("ephemeris", true);
		bundle.putBoolean("position", true);
		bundle.putBoolean("time", true);
		bundle.putBoolean("iono", true);
		bundle.putBoolean("utc", true);
		bundle.putBoolean("health", true);
		return bundle;
	}
	
	private Bundle givenRestart() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("ephemeris", true);
		bundle.putBoolean("almanac", true);
		bundle.putBoolean("position", true);
		bundle.putBoolean("time", true);
		bundle.putBoolean("iono", true);
		bundle.putBoolean("utc", true);
		return bundle;
	}
}

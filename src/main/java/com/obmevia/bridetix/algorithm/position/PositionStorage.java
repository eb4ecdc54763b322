/*
 * Process-wide singleton holding the last valid, known, cell and guard fixes, mirroring each
 * update to a PositionStorageController and feeding optional reporting helpers.
 * initializePositionStorage must run before any update or lookup, since it sets the controller and
 * the validity windows. getLocationFix prefers in-memory then persisted valid and known fixes
 * under the GPS window, then in-memory then persisted cell fixes under the cell window, and falls
 * back to a factory-set location. A bounded speed history backs the start and stop speed checks.
 */
package com.obmevia.bridetix.algorithm.position;

import android.util.Log;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p>
 * Position storage which collects location fix and make them available to read
 * <p>
 * <p>
 * It also does the initialization when it is instantiate
 * 
 */
public final class PositionStorage {

	/**
	 * Created eagerly; the static initializers mutate its fields without synchronization, and only
	 * speedHistory is a concurrent collection.
	 */
	private static PositionStorage INSTANCE = new PositionStorage();

	private LocationFix lastValidLocation;
	private LocationFix lastKnownLocation;
	private LocationFix lastCellLocation;
	private LocationFix lastGuardLocation;
	private long cellValidityDuration;
	private long gpsValidityDuration;

	private int speedLimit;
	private int speedBufferSize;
	private ConcurrentLinkedQueue<Float> speedHistory = new ConcurrentLinkedQueue<>();

	private TimeBasedStorage timePositionReporting;
	private AngleBasedStorage anglePositionReporting;
	private DistanceBaseStorage distancePositionReporting;

	private TimeBasedStorage timeEmergencyReporting;
	private DistanceBaseStorage distanceEmergencyReporting;

	private PowerSavingModeStorage powerSavingModeReporting;

	private PositionDataAssistant positionDataAssistant = PositionDataAssistant.NULL;

	private PositionStorageController controller;

	private PositionStorage() {
	}

	public static PositionStorage getInstance() {
		return INSTANCE;
	}

	public static void initializePositionStorage(
			PositionStorageController controller, long cellValidityPeriod,
			long gpsValidityPeriod, int speedBufferSize, int speedLimit) {
		INSTANCE.cellValidityDuration = cellValidityPeriod;
		INSTANCE.gpsValidityDuration = gpsValidityPeriod;
		INSTANCE.speedBufferSize = speedBufferSize;
		INSTANCE.speedLimit = speedLimit;
		INSTANCE.controller = controller;

		INSTANCE.lastCellLocation = controller.getLatestCellData();
		INSTANCE.lastValidLocation = controller.getLatestValidData();
		INSTANCE.lastKnownLocation = controller.getLatestKnownData();
		INSTANCE.lastGuardLocation = controller.getLatestGuardPoint();

	}

	public static void initializePositionDataAssistant(PositionDataAssistant assistant) {
		INSTANCE.positionDataAssistant = assistant;
	}
	
	public static void initializeTimePositionReporting(
			TimeBasedCallback callback, int milliSeconds) {
		initializeTimePositionReporting(callback, milliSeconds, 0);
	}

	public static void initializeTimePositionReporting(
			TimeBasedCallback callback, int milliSeconds, int notifyMsec) {
		// A previous time-based storage is stopped before being replaced; the distance, angle and
		// power-saving initializers below simply replace theirs, discarding any accumulated
		// counters.
		if (INSTANCE.timePositionReporting != null)
			INSTANCE.timePositionReporting.stop();
		INSTANCE.timePositionReporting = new TimeBasedStorage(callback,
				milliSeconds, notifyMsec);
		INSTANCE.timePositionReporting.start();
	}

	public static void initializeDistancePositionReporting(
			DistanceBasedCallback callback, int distance, int notifyDistance) {
		INSTANCE.distancePositionReporting = new DistanceBaseStorage(callback,
				distance, notifyDistance);
	}

	public static void initializeAnglePositionReporting(
			AngleBasedCallback callback, int angle, int notifyAngle) {
		INSTANCE.anglePositionReporting = new AngleBasedStorage(callback,
				angle, notifyAngle);
	}

	public static void initializeTimeEmergencyReporting(
			TimeBasedCallback callback, int milliSeconds, int notifyMsec) {
		if (INSTANCE.timeEmergencyReporting != null)
			INSTANCE.timeEmergencyReporting.stop();
		INSTANCE.timeEmergencyReporting = new TimeBasedStorage(callback,
				milliSeconds, notifyMsec);
		INSTANCE.timeEmergencyReporting.start();
	}

	public static void initializeDistanceEmergencyReporting(
			DistanceBasedCallback callback, int distance, int notifyDistance) {
		INSTANCE.distanceEmergencyReporting = new DistanceBaseStorage(callback,
				distance, notifyDistance);
	}

	public static void initializePowerSavingModeReporting(
			PowerSavingModeCallback callback, float hdopThreshold, int svThreshold, int timeout) {
		INSTANCE.powerSavingModeReporting = new PowerSavingModeStorage(
				callback, hdopThreshold, svThreshold, timeout);
	}

	public static void registerPowerSavingModeProcessor(
			PowerSavingModeProcessor processor) {
		if (INSTANCE.powerSavingModeReporting != null)
			INSTANCE.powerSavingModeReporting.listen(processor);
	}

	private void saveSpeedHistory(LocationFix location) {
		speedHistory.add(location.getSpeedKPH());
		// Keeps only the newest speedBufferSize speeds. Example: size 3 and speeds 10, 20, 30, 40
		// leave 20, 30, 40.
		if (speedHistory.size() > speedBufferSize)
			speedHistory.poll();
	}

	/**
	 * True if any buffered speed is at or above the limit; an empty history gives false.
	 */
	public boolean compareSpeedForStart() {
		for (Float value : speedHistory.toArray(new Float[0])) {
			if (value >= speedLimit)
				return true;
		}
		return false;
	}

	/**
	 * True if any buffered speed is at or below the limit, so a mixed history can make both checks
	 * true at once.
	 */
	public boolean compareSpeedForStop() {
		for (Float value : speedHistory.toArray(new Float[0])) {
			if (value <= speedLimit)
				return true;
		}
		return false;
	}

	public void updateLastValidLocation(LocationFix location) {
		LocationFix temp = LocationFix.cloneLocationFix(location);
		try {
			// A fix at or below 1 km/h whose HDOP is not better than the previous valid fix keeps
			// the previous coordinates and altitude, so a standing unit does not wander; the other
			// values come from the new fix.
			if (temp.getSpeedKPH() <= 1
					&& (lastValidLocation != null && location.getHdop() >= lastValidLocation
							.getHdop())) {
				temp.setLatitude(lastValidLocation.getLatitude());
				temp.setLongitude(lastValidLocation.getLongitude());
				temp.setAltitude(lastValidLocation.getAltitude());
			}
			// The distance and angle helpers see the possibly adjusted copy, and all of them run
			// before the fix is persisted.
			if (distancePositionReporting != null)
				distancePositionReporting.addLocationFix(temp);
			if (distanceEmergencyReporting != null)
				distanceEmergencyReporting.addLocationFix(temp);
			if (anglePositionReporting != null)
				anglePositionReporting.addLocationFix(temp);
			controller.saveLatestValidData(temp);
			this.lastValidLocation = temp;
		} catch (Exception e) {
			Log.i("Srv_Position",
					"Position reporting service failed, when handle location fix data:"
							+ location);
		}
	}

	public void updateLastKnownLocation(LocationFix location) {
		LocationFix temp = LocationFix.cloneLocationFix(location);
		controller.saveLatestKnownData(temp);
		this.lastKnownLocation = temp;
		if (powerSavingModeReporting != null)
			powerSavingModeReporting.addLocationFix(temp);
		// Speed history records the caller's fix, not the copy.
		saveSpeedHistory(location);
	}

	public void updateLastCellLocation(LocationFix location) {
		LocationFix temp = LocationFix.cloneLocationFix(location);
		controller.saveLatestCellData(temp);
		this.lastCellLocation = temp;
	}

	/**
	 * Only the factory-set fallback passes through positionDataAssistant; a found location is
	 * returned untouched.
	 */
	public LocationFix getLocationFix() {
		LocationFix result = this.findLocation();
		if (result != null)
			return result;
		result = LocationFix.createFactorySetLocation();
		this.positionDataAssistant.updateStatus(result);
		return result;
	}

	private LocationFix findLocation() {
		boolean isNotTimedOut;
		if (lastValidLocation != null) {
			// Each candidate is used only if checkValidity passes for its window; GPS sources use
			// gpsValidityDuration.
			isNotTimedOut = lastValidLocation.checkValidity(gpsValidityDuration);
			if (isNotTimedOut)
				return lastValidLocation;
		}

		if (lastKnownLocation != null) {
			isNotTimedOut = lastKnownLocation.checkValidity(gpsValidityDuration);
			if (isNotTimedOut)
				return lastKnownLocation;
		}

		LocationFix temp = controller.getLatestValidData();
		if (temp != null) {
			isNotTimedOut = temp.checkValidity(gpsValidityDuration);
			if (isNotTimedOut)
				return temp;
		}

		temp = controller.getLatestKnownData();
		if (temp != null) {
			isNotTimedOut = temp.checkValidity(gpsValidityDuration);
			if (isNotTimedOut)
				return temp;
		}

		// Cell data is consulted only after every GPS source has failed, and uses the separate
		// cell window.
		if (lastCellLocation != null) {
			isNotTimedOut = lastCellLocation.checkValidity(cellValidityDuration);
			if (isNotTimedOut)
				return lastCellLocation;
		}

		temp = controller.getLatestCellData();
		if (temp != null) {
			isNotTimedOut = temp.checkValidity(cellValidityDuration);
			if (isNotTimedOut)
				return temp;
		}

		return null;
	}

	/**
	 * No-fix events only reach the power-saving helper, and only if it was initialized.
	 */
	public void notifyNoLocationReceived() {
		if (powerSavingModeReporting != null)
			powerSavingModeReporting.noLocationFix();
	}

	/**
	 * These getters return the stored references directly, bypassing the validity checks of
	 * getLocationFix.
	 */
	public LocationFix getLastCellLocation() {
		return lastCellLocation;
	}

	public LocationFix getLastGuardLocation() {
		return lastGuardLocation;
	}

	public LocationFix getLastKnownLocation() {
		return lastKnownLocation;
	}

	public LocationFix getLastValidLocation() {
		return lastValidLocation;
	}

}

/*
 * Collects location fixes during one listening window and reports a single fix per window.
 * listen() opens the window and fires the start callback; addLocationFix() stores copies and ends
 * the window early when a fix meets both thresholds. Both addLocationFix() and noLocationFix()
 * check the deadline, which reports either the lowest-HDOP stored fix or no location. Reported
 * copies carry the window start time as both timestamps.
 */
package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;

import java.util.ArrayList;
import java.util.List;

/**
 * Store fix in power saving algorithm.
 * 
 */
class PowerSavingModeStorage {
	private long startTime;
	private long timeoutTime;
	private PowerSavingModeCallback callback;
	private float hdopThreshold;
	private int svThreshold;
	private int timeout;
	private List<LocationFix> fixes;
	private boolean fixFound;
	/**
	 * Never null, because listen() substitutes NULL for a null argument.
	 */
	private PowerSavingModeProcessor processor = PowerSavingModeProcessor.NULL;
	private boolean listen = false;

	PowerSavingModeStorage(PowerSavingModeCallback callback, float hdopThreshold, int svThreshold, int timeout) {
		this.callback = callback;
		this.hdopThreshold = hdopThreshold;
		this.svThreshold = svThreshold;
		this.timeout = timeout;
		this.reset();
	}

	void listen(PowerSavingModeProcessor processor) {
		this.processor = processor == null ? PowerSavingModeProcessor.NULL : processor;
		this.reset();
		// reset() clears this flag, so it is set only after reset() runs.
		this.listen = true;
		callback.notifyReportingStart();
	}

	private void reset() {
		this.fixes = new ArrayList<LocationFix>();
		this.startTime = System.currentTimeMillis();
		this.timeoutTime = System.currentTimeMillis() + this.timeout;
		this.fixFound = false;
		// After a timeout, all input is ignored until listen() is called again.
		this.listen = false;
	}

	void addLocationFix(LocationFix fix) {
		if (!this.listen) return;
		if (fix.getSystemTimestamp() < this.startTime) return;
		if (this.fixFound) return;
		// The copy is stored before the deadline check, so this fix is also a candidate when the
		// window times out.
		this.fixes.add(LocationFix.cloneLocationFix(fix));
		boolean timeout = this.checkTimeout();
		if (timeout) return;

		// HDOP must be strictly below its threshold, while the satellite count may equal its own:
		// with thresholds 2.0 and 4, HDOP 1.5 with 4 satellites matches but HDOP 2.0 does not.
		boolean found = fix.getHdop() < this.hdopThreshold && fix.getNumberOfSatellite() >= this.svThreshold;
		if (found) {
			this.callback.notifyLocationFound(this.createReportFix(fix));
			this.processor.notifyLocationFound(this.createReportFix(fix), (int) (System.currentTimeMillis() - startTime));
			this.callback.notifyReportingEnd();
			this.fixFound = true;
		}
	}

	void noLocationFix() {
		if (!this.listen) return;
		this.checkTimeout();
	}

	private LocationFix createReportFix(LocationFix fix) {
		LocationFix cloned = LocationFix.cloneLocationFix(fix);
		cloned.setGpsTimestamp(this.startTime);
		cloned.setSystemTimestamp(this.startTime);
		return cloned;
	}

	private LocationFix findBestLocationFix() {
		if (this.fixes.size() == 0) return null;

		float hdop = Float.MAX_VALUE;
		for (LocationFix fix : this.fixes) {
			if (fix.getHdop() < hdop) hdop = fix.getHdop();
		}
		LocationFix bestFix = null;
		for (LocationFix fix : this.fixes) {
			// With equal HDOP values the later fix overwrites the earlier one, so ties go to the
			// most recently added fix.
			if (fix.getHdop() == hdop) {
				bestFix = fix;
			}
		}
		return bestFix;
	}

	private boolean checkTimeout() {
		boolean timeout = System.currentTimeMillis() > this.timeoutTime;
		if (timeout) {
			LocationFix fix = this.findBestLocationFix();
			if (fix == null) {
				this.processor.notifyTimeoutWithoutLocation();
				this.callback.notifyReportingEnd();
				this.reset();
			} else {
				this.callback.notifyLocationFound(this.createReportFix(fix));
				this.processor.notifyTimeoutWithLocationFound(this.createReportFix(fix),
						(int) (System.currentTimeMillis() - startTime));
				this.callback.notifyReportingEnd();
				this.reset();
			}
		}
		return timeout;
	}
}

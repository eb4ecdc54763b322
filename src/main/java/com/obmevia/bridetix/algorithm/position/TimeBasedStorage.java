/*
 * Drives periodic position reports from a scheduled task. Each tick asks the callback for the
 * lowest-HDOP fix in the last interval and passes it back as a report. An interval of 0 creates no
 * task, so start() and stop() then do nothing. start() records the start time and, when the
 * duration is positive, a deadline; the first tick after that deadline marks the storage expired
 * and fires the end callback.
 */
package com.obmevia.bridetix.algorithm.position;

import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.scheduler.ScheduledExecutionTask;

class TimeBasedStorage {
	private static final long INFINITE = -1L;
	private long startTimestamp;
	private long expirationTimestamp = INFINITE;
	private TimeBasedCallback callback;

	private int reportingInterval;
	private int reportingDuration;

	private boolean expired = false;

	private ScheduledExecutionTask timeBasedReporting;

	TimeBasedStorage(TimeBasedCallback callback, int interval, int duration) {
		this.callback = callback;
		this.reportingInterval = interval;
		this.reportingDuration = duration;
		if (this.reportingInterval == 0) return;

		timeBasedReporting = new ScheduledExecutionTask(new InternalTimeBasedReportingJob(), "Timer_Pos",
				interval);
	}

	/**
	 * Start trigger a time based position fix.
	 */
	void start() {
		if (this.timeBasedReporting == null) return;
		this.expired = false;
		this.timeBasedReporting.start();
		this.startTimestamp = System.currentTimeMillis();
		if (this.reportingDuration > 0) {
			this.expirationTimestamp = startTimestamp + this.reportingDuration;
		}
		this.callback.notifyTimeReportingStart();
	}

	/**
	 * Stop trigger fix.
	 */
	void stop() {
		if (this.timeBasedReporting == null) return;
		this.timeBasedReporting.stop();
	}

	/**
	 * Check the expired status.
	 * 
	 * @return
	 */
	boolean isExpired() {
		return this.expired;
	}

	/**
	 * Inner job
	 * 
	 */
	private class InternalTimeBasedReportingJob implements ScheduledExecutionTask.Job {

		@Override
		public void perform() {
			long endTimestamp = System.currentTimeMillis();
			long startTimestamp = endTimestamp - reportingInterval;
			// Skips ticks whose window would begin before start(): with a 60000 ms interval
			// started at T, a tick at T+59000 reports nothing.
			if (startTimestamp < TimeBasedStorage.this.startTimestamp) return;
			if (TimeBasedStorage.this.expired) return;
			LocationFix minHdopLocationFix = callback.queryLocationFix(startTimestamp, endTimestamp);
			callback.notifyTimeReportingTriggered(startTimestamp, endTimestamp, minHdopLocationFix);
			// This is checked after reporting, so the window that crosses the deadline is still
			// reported.
			if (TimeBasedStorage.this.expirationTimestamp != INFINITE
					&& System.currentTimeMillis() > TimeBasedStorage.this.expirationTimestamp) {
				TimeBasedStorage.this.expired = true;
				callback.notifyTimeReportingEnd();
			}
		}

	}
}

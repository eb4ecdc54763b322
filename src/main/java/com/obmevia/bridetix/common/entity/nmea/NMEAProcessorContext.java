/*
 * Tracks receiver availability and fix timing. Construction starts the clock, and each
 * locationReceived call records the latest fix time and, on the first call only, the time of the
 * first fix. toString reports the time to first fix once one exists. While unavailable, it also
 * reports the seconds since the last fix, or since construction if no fix has arrived yet.
 */
package com.obmevia.bridetix.common.entity.nmea;

import com.obmevia.bridetix.common.constants.CommonConstants;

public class NMEAProcessorContext {
	private boolean available = false;
	private boolean firstFixReceived = false;
	private long startTime;
	private long firstFixReceiveTime;
	private long lastFixReceiveTime;

	public NMEAProcessorContext() {
		startTime = System.currentTimeMillis();
		lastFixReceiveTime = System.currentTimeMillis();
	}
	public void available() {
		available = true;
	}
	public void unavailable() {
		available = false;
	}
	public boolean isAvailable() {
		return available;
	}
	/**
	 * Returns true only for the first call after construction.
	 */
	public boolean locationReceived() {
		lastFixReceiveTime = System.currentTimeMillis();
		if(!firstFixReceived) {
			firstFixReceiveTime = System.currentTimeMillis();
			firstFixReceived = true;
			return true;
		} else {
			return false;
		}
	}

	public boolean isFirstFixReceived() {
		return firstFixReceived;
	}

	/**
	 * The millisecond difference is divided by CommonConstants.SECOND. It has meaning only after
	 * the first fix, which toString checks before calling it.
	 */
	public int timeToFirstFixInSeconds() {
		return (int) (firstFixReceiveTime - startTime)/CommonConstants.SECOND.intValue();
	}
	private int lastKnownFixTimeInSeconds() {
		return (int) (System.currentTimeMillis() - lastFixReceiveTime)/CommonConstants.SECOND.intValue();
	}
	public long lastKnownFixTimeTimeElapsed() {
		return (System.currentTimeMillis() - lastFixReceiveTime);
	}
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("available: ");
		sb.append(available);
		sb.append(", ");
		if (firstFixReceived) {
			sb.append("TTFF: ");
			sb.append(timeToFirstFixInSeconds());
			sb.append(" sec");
			sb.append(", ");
		}
		if (!available) {
			sb.append("last known: ");
			sb.append(lastKnownFixTimeInSeconds());
			sb.append(" sec.");
		}
		return sb.toString();
	}
}

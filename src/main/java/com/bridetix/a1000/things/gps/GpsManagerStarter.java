/*
 * Fluent option holder that describes how GPS should be started. Every flag starts false, and each
 * option method sets one flag to true and returns the same object, so calls chain, as in
 * startGps().coldStart().refreshAssistedGpsTimestamp(). No method clears a flag, so a different
 * combination needs a fresh instance.
 */
package com.bridetix.a1000.things.gps;

public class GpsManagerStarter {
	private boolean refreshAssistedGpsTimestamp;
	
	private boolean coldStart;
	
	private boolean warmStart;
	
	private boolean hotStart;
	
	private boolean restart;
	
	/**
	 * Same as the constructor, written to start a chain of calls.
	 */
	public static GpsManagerStarter startGps() {
		return new GpsManagerStarter();
	}
	
	public GpsManagerStarter() {
		this.refreshAssistedGpsTimestamp = false;
		this.coldStart = false;
		this.warmStart = false;
		this.hotStart = false;
		this.restart = false;
	}
	
	public GpsManagerStarter refreshAssistedGpsTimestamp() {
		this.refreshAssistedGpsTimestamp = true;
		return this;
	}
	
	public GpsManagerStarter coldStart() {
		this.coldStart = true;
		return this;
	}

	public GpsManagerStarter warmStart() {
		this.warmStart = true;
		return this;
	}

	public GpsManagerStarter hotStart() {
		this.hotStart = true;
		return this;
	}
	
	public GpsManagerStarter restart() {
		this.restart = true;
		return this;
	}
	
	public boolean isColdStart() {
		return coldStart;
	}
	
	public boolean isHotStart() {
		return hotStart;
	}

	public boolean isRefreshAssistedGpsTimestamp() {
		return refreshAssistedGpsTimestamp;
	}

	public boolean isWarmStart() {
		return warmStart;
	}
	
	public boolean isRestart() {
		return restart;
	}

}

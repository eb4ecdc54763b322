/*
 * Holds counters and last-activity times for message traffic as plain values. Each setter
 * overwrites its field without checks, and nothing is derived from the fields, so callers must
 * keep counts and times consistent themselves. Every field reads as zero until it is set.
 */
package com.obmevia.bridetix.common.entity.message;

public class MessageStatistics {
	
	/**
	 * Stored apart from lastReadTime and lastWriteTime; this class never relates the three values.
	 */
	private long lastBothIdleTime;
	private long lastReadTime;
	private long lastWriteTime;
	private long readBytes;
	private long readMessages;
	private long writtenBytes;
	private long writtenMessages;
	
	public void setLastBothIdleTime(long lastBothIdleTime) {
		this.lastBothIdleTime = lastBothIdleTime;
	}

	public void setLastReadTime(long lastReadTime) {
		this.lastReadTime = lastReadTime;
	}

	public void setLastWriteTime(long lastWriteTime) {
		this.lastWriteTime = lastWriteTime;
	}

	public void setReadBytes(long readBytes) {
		this.readBytes = readBytes;
	}

	public void setReadMessages(long readMessages) {
		this.readMessages = readMessages;
	}

	public void setWrittenBytes(long writtenBytes) {
		this.writtenBytes = writtenBytes;
	}

	public void setWrittenMessages(long writtenMessages) {
		this.writtenMessages = writtenMessages;
	}

	public long getLastBothIdleTime() {
		return lastBothIdleTime;
	}

	public long getLastReadTime() {
		return lastReadTime;
	}

	public long getLastWriteTime() {
		return lastWriteTime;
	}

	public long getReadBytes() {
		return readBytes;
	}

	public long getReadMessages() {
		return readMessages;
	}

	public long getWrittenBytes() {
		return writtenBytes;
	}

	public long getWrittenMessages() {
		return writtenMessages;
	}	

}

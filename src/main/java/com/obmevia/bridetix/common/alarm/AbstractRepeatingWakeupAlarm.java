package com.obmevia.bridetix.common.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

/**
 * Repeating wakeup {@link BroadcastReceiver}. Implemented the logger and wakelock.
 * 
 */
public abstract class AbstractRepeatingWakeupAlarm extends BroadcastReceiver implements AlarmReceiver {
	/**
	 * Buffer, lock and timestamp hold state for the current receive; onReceive replaces them and
	 * release() reads them.
	 */
	private StringBuffer buffer = new StringBuffer();
	private PowerManager.WakeLock wakeLock;
	private long timestamp;
	Logger logger = LoggerManager.getLogger();

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Get intent
		this.buffer = new StringBuffer();
		String action = intent.getAction();
		buffer.append("Wakeup exact alarm, action: ").append(intent.getAction());
		if (action != null) {
			this.timestamp = System.currentTimeMillis();
			boolean acquired = false;
			// Method check
			try {
				if (action.equals(this.getIntent())) {
					PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
					if (powerManager != null) {
						wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getAlarmTag());
						// The timeout lets the lock lapse even if release() is never called; it is
						// acquired before handle() so the device stays awake while it runs.
						wakeLock.acquire(this.getTimeout());
						acquired = true;
						// Implementations call release() when done; the log is written only there.
						this.handle(context, intent);
					} else {
						buffer.append(", power manager is not found.");
					}
				} else {
					buffer.append(", action is unmatched, registered action: ").append(this.getIntent());
				}
			} catch (Exception e) {
				// Failures are appended; if this receive still holds its lock, release() logs them
				// and frees the lock.
				buffer.append(", failed: ").append(e.getLocalizedMessage());
				if (acquired && wakeLock.isHeld()) {
					this.release();
				}
			}
		}
	}

	protected int getWakeupSpent() {
		return (int) (System.currentTimeMillis() - this.timestamp);
	}

	protected void release() {
		// Without a lock nothing is logged or released.
		if (wakeLock != null) {
			buffer.append(", cost: ").append(this.getWakeupSpent()).append("ms");
			// Log
			logger.debug(this.getLogger(), buffer.toString());
			wakeLock.release();
		}
	}

	@Override
	public IntentFilter getIntentFilter() {
		return new IntentFilter(this.getIntent());
	}

	/**
	 * Get wakelock timeout.
	 * 
	 * @return
	 */
	protected abstract Integer getTimeout();

	/**
	 * Get alarm tag.
	 * 
	 * @return
	 */
	protected abstract String getAlarmTag();

	/**
	 * Get repeating interval in ms.
	 * 
	 * @return
	 */
	public abstract Integer getInterval();

	/**
	 * Get intent name.
	 * 
	 * @return
	 */
	public abstract String getIntent();

}

/*
 * Base receiver that runs handle() only for broadcasts whose action equals getIntent(). It logs
 * one debug line per broadcast under getLogger(), holding the action, any mismatch or exception
 * message, and the elapsed milliseconds. onReceive is final, so subclasses supply only the action,
 * the interval and the handling.
 */
package com.obmevia.bridetix.common.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

/**
 * Repeating {@link BroadcastReceiver}. Implemented the logger.
 * 
 */
public abstract class AbstractRepeatingAlarm extends BroadcastReceiver implements AlarmReceiver {
	Logger logger = LoggerManager.getLogger();

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction() == null) {
			// Broadcasts without an action are dropped without logging.
			return;
		}

		StringBuffer buffer = new StringBuffer();
		String action = intent.getAction();
		// Get intent
		buffer.append("Repeating alarm, action: ").append(intent.getAction());
		if (action != null) {
			long startTime = System.currentTimeMillis();
			// Method check
			try {
				if (action.equals(this.getIntent())) {
					this.handle(context, intent);
				} else {
					buffer.append(", action is unmatched, registered action: ").append(this.getIntent());
				}
			} catch (Exception e) {
				buffer.append(", failed: ").append(e.getLocalizedMessage());
			} finally {
				buffer.append(", finished, cost: ").append(System.currentTimeMillis() - startTime).append("ms");
			}
		}
		// Log
		logger.debug(this.getLogger(), buffer.toString());
	}

	@Override
	public final IntentFilter getIntentFilter() {
		// The filter matches only the one action that onReceive accepts.
		return new IntentFilter(this.getIntent());
	}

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

package com.obmevia.bridetix.common.alarm;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Interface for alarm broadcast receivers.
 * 
 */
public interface AlarmReceiver {
	/**
	 * Handle the receiver.
	 * 
	 * @param context
	 * @param intent
	 */
	void handle(Context context, Intent intent);

	/**
	 * Get logger ID.
	 * 
	 * @return
	 */
	String getLogger();

	/**
	 * Get {@link IntentFilter} for the Receiver.
	 * 
	 * @return
	 */
	IntentFilter getIntentFilter();
}

package com.obmevia.bridetix.common.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obmevia.bridetix.common.constants.AlarmConstants;
import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.constants.FormatConstants;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Class used to register repeating alarm.
 * 
 */
public abstract class AlarmReceiverRegistry {
	private static final Logger LOGGER = LoggerManager.getLogger();

	/**
	 * Register repeating alarm.
	 * 
	 * @param context
	 * @param intent
	 * @param interval
	 */
	public static void registerRepeatingTask(Context context, String intent, int interval) {
		Calendar calendar = Calendar.getInstance();
		// First trigger lands on the next whole minute: at second 45 diff is 15; at second 0 it is
		// a full 60.
		int diff = 60 - calendar.get(Calendar.SECOND);
		registerRepeatingTask(context, intent, diff, interval);
	}

	/**
	 * Register a repeating task.
	 * 
	 * @param context
	 * @param intent
	 *            The task intent.
	 * @param diff
	 *            Seconds from now until the first trigger.
	 * @param interval
	 *            The task interval in ms.
	 */
	private static void registerRepeatingTask(Context context, String intent, int diff, int interval) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.SECOND, diff);
		// Logging
		StringBuffer logMsg = new StringBuffer("Register repeating alarm, action: ").append(intent).append(", interval: ")
				.append(interval / CommonConstants.SECOND.intValue())
				.append(" sec, triggerFrom: ")
				.append(FormatConstants.DEFAULT_DATETIME_FORMAT.format(new Date(calendar.getTimeInMillis())));
		LOGGER.debug("A1000_Alarm", logMsg.toString());
		// Alarm
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// All registrations share the default request code; PendingIntents still differ by action,
		// so registering the same action again replaces its alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, AlarmConstants.DEFAULT_REQUEST_CODE, new Intent(intent),
				PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP fires on wall-clock time and wakes the device; interval is in ms.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
	}

}

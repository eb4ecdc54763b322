/*
 * Turns broadcast intents into outgoing position messages. An inner receiver, registered on a
 * Context, asks the callback for a location fix and stamps it with the reception time. It then
 * builds a message with OtaMessageBuilder and hands the message back to the callback to send.
 */
package com.bridetix.a1000.services.bgate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.logging.Logger;
import com.obmevia.bridetix.common.logging.LoggerManager;

public class EventReportingManager {
	
	private static final String LOG_TAG = "Srv_BGate";

	private Logger logger = LoggerManager.getLogger();

	private EventReportingCallback callback;
	private InternalEventReceiver eventReceiver;
	
	public EventReportingManager(EventReportingCallback callback) {
		this.callback = callback;
		this.eventReceiver = new InternalEventReceiver();
	}

	/**
	 * Must be paired with unregister on the same Context; calling unregister on a receiver that
	 * was never registered makes Android throw IllegalArgumentException.
	 */
	public void register(Context context) {
		context.registerReceiver(eventReceiver, eventReceiver.defaultFilter());		
	}

	public void unregister(Context context) {
		context.unregisterReceiver(eventReceiver);
	}
	
	private class InternalEventReceiver extends BroadcastReceiver {

		private IntentFilter defaultFilter() {
			IntentFilter filter = new IntentFilter();
			// Only this action is subscribed to, so the switch below receives no other action
			// through this filter.
			filter.addAction("eseal.intent.position.reporting.log");
			return filter;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) {
				logger.error(LOG_TAG, "Received Event reporting action, action is null.");
				return;
			}
			LocationFix latestLocationFix = callback.getLocationFix(intent);
			// A missing fix is tolerated only for the no-fix action; every other action without a
			// fix is logged and dropped.
			if (!action.equals("eseal.intent.action.location.event.nofix") && latestLocationFix == null) {
				logger.error(LOG_TAG, "Received Event reporting action, action: "+action+", but no available location fix.");
				return;
			}
			LocationFix locationFix = LocationFix.cloneLocationFix(latestLocationFix);
			// The reception time set here becomes the timestamp that gpsDetailedData reads into
			// the detailed GPS packet.
			locationFix.setSystemTimestamp(System.currentTimeMillis());
			try {
				logger.debug(LOG_TAG, "Received event reporting action, action: "+action+".");
				switch (action) {
				case "eseal.intent.position.reporting.log":
					callback.send(OtaMessageBuilder.positionLogEvent("000D", locationFix));					
					break;
				default:
					logger.error(LOG_TAG, "Unknown action: "+action);
					break;
				}				
			} catch (Exception ex) {
				logger.error(LOG_TAG, "Event reporting failed, action: '"+action+"', fix: "+locationFix, ex);
			}
		}

		
	}
}

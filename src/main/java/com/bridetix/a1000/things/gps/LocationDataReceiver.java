/*
 * Turns the two internal location broadcasts into LocationDataListener calls. A fix broadcast
 * carries a serialized LocationFix. Cell-based fixes are passed on as they arrive, while GPS fixes
 * are first marked valid or invalid against the location reporting limits and then passed on. The
 * no-fix broadcast only signals noLocationReceived.
 */
package com.bridetix.a1000.things.gps;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.detection.LocationReportingConfig;
import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.listener.InternalBroadcastReceiver;

public class LocationDataReceiver extends InternalBroadcastReceiver {
	private LocationDataListener listener;
	private LocationReportingConfig locationReportingConfig;

	public LocationDataReceiver(LocationDataListener listener) {
		// Fetched once here and reused for every broadcast after that.
		this.locationReportingConfig = ConfigurationService.getInstance().getLocationReportingConfig();
		this.listener = listener;
	}
	
	@Override
	public IntentFilter observedIntents() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("eseal.intent.action.location.fix");
		filter.addAction("eseal.intent.action.location.fix.no");
		return filter;		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		
		if (action.equals("eseal.intent.action.location.fix")) {
			LocationFix location = (LocationFix) intent.getSerializableExtra("location.data");
			// A fix broadcast without the extra is dropped, and no listener call is made.
			if (location == null) {
				return;
			}

			if (location.isGSM()) {
				listener.cellLocationReceived(LocationFix.cloneLocationFix(location));
			} else {
				// Invalid GPS fixes are still delivered, with valid set to false. Setting the flag
				// in both branches overwrites whatever value arrived in the broadcast.
				if (location.validate(
						locationReportingConfig.getMaximumAltitude(), 
						locationReportingConfig.getMinimumAltitude(), 
						locationReportingConfig.getMaximumSpeed(), 
						locationReportingConfig.getD2HdopThreshold(), 
						locationReportingConfig.getD3HdopThreshold())) {
					location.setValid(true);
				} else {
					location.setValid(false);
				}
				listener.gpsLocationReceived(LocationFix.cloneLocationFix(location));
			}
		} else if (action.equals("eseal.intent.action.location.fix.no")) {
			listener.noLocationReceived();			
		}		
	}

}

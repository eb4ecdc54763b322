/*
 * Builds outgoing messages from a location fix by creating an info packet from cell data and a
 * detailed GPS packet from position data. These are combined into an OtaMessage, optionally with
 * one extra packet. Builder failures are logged and reported to the caller as null.
 */
package com.bridetix.a1000.services.bgate;

import android.util.Log;

import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.eseal.exception.InvalidLengthException;
import com.obmevia.bridetix.eseal.model.packets.BaseData;
import com.obmevia.bridetix.eseal.model.packets.P_01_GPSDetailedData;
import com.obmevia.bridetix.eseal.model.packets.P_10_InfoData;

public class OtaMessageBuilder {

	private static final String LOG_TAG = "Srv_BGate";

	private static final int SIZE_BOUNDARY = 6;
	private static final int SIZE_CHECK_POINT = 4;
	
	/**
	 * Fix type codes for the detailed GPS packet, chosen by whether the fix is three-dimensional.
	 */
	private static final short D2_FIX = 3;
	private static final short D3_FIX = 4;

	public static OtaMessage positionLogEvent(String eventId, LocationFix locationFix) {
		return commonOtaEvent(eventId, locationFix);
	}

	/**
	 * Returns null when the info packet rejects a field length, so callers must check the result
	 * before sending it.
	 */
	public static OtaMessage commonOtaEvent(String eventId, LocationFix locationFix) {
		OtaMessage message = null;

		try {
			P_10_InfoData info = infoData(eventId, locationFix);
			P_01_GPSDetailedData p_01 = gpsDetailedData(locationFix);
			message = new OtaMessage(info, p_01);
		} catch (InvalidLengthException ex) {
			Log.e(LOG_TAG, "Create common ota event failed.", ex);
		}
		return message;
	}

	/**
	 * Same as the two-packet form, with data placed third in the message.
	 */
	public static OtaMessage commonOtaEvent(String eventId, LocationFix locationFix, BaseData data) {
		OtaMessage message = null;

		try {
			P_10_InfoData info = infoData(eventId, locationFix);
			P_01_GPSDetailedData p_01 = gpsDetailedData(locationFix);
			message = new OtaMessage(info, p_01, data);
		} catch (InvalidLengthException ex) {
			Log.e(LOG_TAG, "Create common ota event failed.", ex);
		}
		return message;
	}

	/**
	 * Can throw InvalidLengthException, which both commonOtaEvent overloads catch.
	 */
	private static P_10_InfoData infoData(String eventId, LocationFix locationFix) throws InvalidLengthException {
		return new P_10_InfoData(
				eventId, 
				locationFix.getCellID(),
				locationFix.getLac(), 
				locationFix.isRoaming(),
				locationFix.getRssiValue());
	}

	private static P_01_GPSDetailedData gpsDetailedData(LocationFix locationFix) {
		short fixType = locationFix.isD3Fix() ? D3_FIX : D2_FIX;
		return new P_01_GPSDetailedData(
				locationFix.getLatitude(),
				locationFix.getLongitude(),
				locationFix.getAltitude(),
				locationFix.getBearing(),
				locationFix.getSpeedMPS(),
				locationFix.getSystemTimestamp(),
				locationFix.getHdop(),
				fixType,
				locationFix.getNumberOfSatellite(),
				locationFix.getUnitStatus());
	}
}

package com.obmevia.bridetix.algorithm.nmea;

import android.location.Location;

import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.entity.gps.LocationUpdate;
import com.obmevia.bridetix.common.entity.nmea.DateAndTime;
import com.obmevia.bridetix.common.entity.nmea.GlobalPositioningSystemFixData;
import com.obmevia.bridetix.common.entity.nmea.NMEASentence;
import com.obmevia.bridetix.common.entity.nmea.RecommendedMinimumSentence;
import com.obmevia.bridetix.common.entity.nmea.SatelliteStatus;
import com.obmevia.bridetix.common.entity.nmea.SuplData;
import com.obmevia.bridetix.common.entity.nmea.TrackMadeGoodAndGroundSpeed;

/**
 * @class NMEAProcessorController
 * @note This interface allows to receive callbacks on different events
 */
public interface NMEAProcessorController {

	/**
	 * Notify module the location has been received for the first time
	 * @param timeToFirstFix time in seconds that was required to get a first fix
	 */
	public abstract void firstLocationReceived(int timeToFirstFix);
	
	/**
	 * Notify module that there is no GPS location / fix
	 */
	void noLocationReceived();
	
	/**
	 * Notify module that a cell location has been received
	 * @param locationUpdate contains information about cell location
	 * @param suplData contains supl details
	 */
	void cellLocationReceived(LocationUpdate locationUpdate, SuplData suplData);
	
	/**
	 * Notify module about a location (with enhanced location fix)
	 * @param locationUpdate contains fix information
	 * @param locationFix contains basic location fix
	 */
	void gpsLocationReceived(LocationUpdate locationUpdate, LocationFix locationFix,
                             GlobalPositioningSystemFixData fixData, SatelliteStatus satelliteStatus,
                             RecommendedMinimumSentence angle, TrackMadeGoodAndGroundSpeed speed,
                             DateAndTime dateAndTime);

	/**
	 * Notify module about a basic location fix
	 * @param locationFix location fix
	 */
	void gpsLocationReceived(Location locationFix);

	/**
	 * Notify module the sentence was invalid.
	 * @param sentence the invalid sentence
	 */
	void receivedInvalidSentence(NMEASentence sentence);
	
	/**
	 * Notify module the sentence was valid.
	 * @param sentence the valid sentence
	 */
	void receivedValidSentence(NMEASentence sentence);
}

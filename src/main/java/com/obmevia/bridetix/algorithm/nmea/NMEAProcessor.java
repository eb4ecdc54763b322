/*
 * Dispatches raw NMEA text lines by prefix to handlers that parse each into an entity, report its
 * validity to the controller, and fold valid data into one shared LocationUpdate plus
 * latest-per-type fields. GGA drives the availability state in NMEAProcessorContext: an invalid or
 * no-fix GGA reports no location and marks it unavailable, while a fix stores the position. RMC
 * and VTG are dropped while unavailable, and only a ZDA sentence triggers gpsLocationReceived,
 * with copies of the accumulated update and last known location. Cell positions from matching
 * $PCGDS lines are forwarded at once via cellLocationReceived.
 */
package com.obmevia.bridetix.algorithm.nmea;

import com.obmevia.bridetix.common.entity.gps.LocationFix;
import com.obmevia.bridetix.common.entity.gps.LocationUpdate;
import com.obmevia.bridetix.common.entity.nmea.AbstractNMEAData;
import com.obmevia.bridetix.common.entity.nmea.DateAndTime;
import com.obmevia.bridetix.common.entity.nmea.GlobalPositioningSystemFixData;
import com.obmevia.bridetix.common.entity.nmea.NMEAProcessorContext;
import com.obmevia.bridetix.common.entity.nmea.RecommendedMinimumSentence;
import com.obmevia.bridetix.common.entity.nmea.SatelliteStatus;
import com.obmevia.bridetix.common.entity.nmea.SatellitesInView;
import com.obmevia.bridetix.common.entity.nmea.SuplData;
import com.obmevia.bridetix.common.entity.nmea.TrackMadeGoodAndGroundSpeed;

public class NMEAProcessor {

	private final NMEAProcessorController controller;
	/**
	 * Availability gate shared by all handlers: a failed GGA makes it unavailable, and
	 * updateLastKnownLocation makes it available again; its locationReceived() result decides
	 * whether firstLocationReceived fires.
	 */
	private NMEAProcessorContext processorContext = new NMEAProcessorContext();
	private SatellitesInView satellitesInView;
	private RecommendedMinimumSentence angle;
	private SatelliteStatus satelliteStatus;
	private TrackMadeGoodAndGroundSpeed speed;
	/**
	 * Accumulates the latest valid data from every sentence type and is never reset here; the
	 * controller only ever receives clones of it.
	 */
	private LocationUpdate locationUpdate = new LocationUpdate();
	private LocationFix lastKnownLocation = new LocationFix();
	private GlobalPositioningSystemFixData fixData;

	public NMEAProcessor(NMEAProcessorController controller) {
		this.controller = controller;
	}

	public void parseSentence(String sentence) {
		// GGA is accepted from both GN and GP talkers, while each other type matches a single
		// prefix; unmatched lines are silently ignored, and a null sentence throws on startsWith.
		if (sentence.startsWith("$GNGGA") || sentence.startsWith("$GPGGA")) {
			handleGGA(sentence);

		} else if (sentence.startsWith("$GPGSA")) {
			handleGSA(sentence);

		} else if (sentence.startsWith("$GPGSV")) {
			handleGSV(sentence);

		} else if (sentence.startsWith("$GNVTG")) {
			handleVTG(sentence);

		} else if (sentence.startsWith("$PCGDS")) {
			// $PCGDS lines without this text are ignored entirely.
			if (sentence.contains("LOCATION RECEIVED"))
				handleSupl(sentence);

		} else if (sentence.startsWith("$GPZDA")) {
			handleZDA(sentence);
		} else if (sentence.startsWith("$GNRMC")) {
			handleRMC(sentence);
		}
	}

	/**
	 * A null fix is ignored and leaves availability unchanged; otherwise availability is restored,
	 * which re-enables RMC, VTG and ZDA reporting even before the next GGA fix.
	 */
	public void updateLastKnownLocation(LocationFix location) {
		if (location == null)
			return;
		this.lastKnownLocation = location;
		processorContext.available();
	}

	private void handleZDA(String sentence) {
		DateAndTime dateAndTime = new DateAndTime(sentence);
		validateSentence(dateAndTime);
		if (dateAndTime.isValid()) {
			locationUpdate.setDateAndTime(dateAndTime);
		}

		// Fires on every ZDA while available, whether or not this ZDA validated; fixData,
		// satelliteStatus, angle and speed are the last stored values and may still be null.
		if (processorContext.isAvailable()) {
			controller.gpsLocationReceived(
					LocationUpdate.cloneWithGpsLocation(locationUpdate),
					LocationFix.cloneLocationFix(lastKnownLocation), fixData,
					satelliteStatus, angle, speed, dateAndTime);
		}
	}

	private void handleRMC(String sentence) {
		RecommendedMinimumSentence rms = new RecommendedMinimumSentence(
				sentence);
		// While unavailable the sentence returns before validateSentence, so the controller hears
		// neither a valid nor an invalid notice for it.
		if (!processorContext.isAvailable()) {
			rms.invalid();
			return;
		}

		validateSentence(rms);
		if (rms.isValid()) {
			locationUpdate.setRecommendedMinimumSentence(rms);
			angle = rms;
		}
	}

	private void handleVTG(String sentence) {
		TrackMadeGoodAndGroundSpeed vtg = new TrackMadeGoodAndGroundSpeed(
				sentence);
		if (!processorContext.isAvailable()) {
			vtg.invalid();
			return;
		}

		validateSentence(vtg);
		if (vtg.isValid()) {
			locationUpdate.setTrackMadeGoodAndGroundSpeed(vtg);
			speed = vtg;
		}
	}

	private void handleGSA(String sentence) {
		SatelliteStatus state = new SatelliteStatus(sentence);
		validateSentence(state);
		if (state.isValid()) {
			locationUpdate.setSatelliteStatus(state);
			// Must run before satelliteStatus is replaced, so oldState is the previous valid GSA
			// (null on the first one).
			calculatePrnDiff(satelliteStatus, state);
			satelliteStatus = state;
		}
	}

	private void calculatePrnDiff(SatelliteStatus oldState,
			SatelliteStatus newState) {
		if (oldState == null) {
			return;
		}
		// Both lists must be non-empty, which also keeps the division below from dividing by zero;
		// otherwise the earlier diff values stay in locationUpdate. Example: 8 old and 6 new PRNs
		// give diff -2 and 2*100/6 = 33 percent by integer division.
		if (oldState.getPrnOfSatellites().size() > 0
				&& newState.getPrnOfSatellites().size() > 0) {
			int diff = (newState.getPrnOfSatellites().size() - oldState
					.getPrnOfSatellites().size());
			locationUpdate.setPrnDiff(diff);
			locationUpdate
					.setPrnDiffPercentage(Math.abs(diff) * 100 / newState
							.getPrnOfSatellites().size());
		}
	}

	private void handleGSV(String sentence) {
		SatellitesInView state = new SatellitesInView(sentence);
		validateSentence(state);
		if (state.isValid()) {
			// A first sentence starts a new satellite set and later ones append to it; a
			// continuation with no set yet becomes the set itself.
			if (state.isFirstSentence()) {
				satellitesInView = state;
			} else {
				if (satellitesInView == null) {
					satellitesInView = state;
				} else {
					satellitesInView.addSatellitePositions(state
							.getSatellitePositions());
				}
			}
		}
	}

	private void handleSupl(String sentence) {
		SuplData suplData = new SuplData(sentence);
		validateSentence(suplData);
		if (suplData.isValid()) {
			locationUpdate.setCellLocation(suplData.getCoordinate());
			controller.cellLocationReceived(
					LocationUpdate.cloneWithCellLocation(locationUpdate),
					suplData);
		}
	}

	private void handleGGA(String sentence) {
		// This local shadows the field, which is only overwritten on a real fix, so a failed GGA
		// keeps the previous fixData.
		GlobalPositioningSystemFixData fixData = new GlobalPositioningSystemFixData(
				sentence);
		validateSentence(fixData);

		if (!fixData.isValid() || !fixData.isGpsFix()) {
			controller.noLocationReceived();
			processorContext.unavailable();
		} else {
			// On a fix, firstLocationReceived is called whenever the context's locationReceived()
			// returns true, passing its time to first fix in seconds.
			if (processorContext.locationReceived()) {
				controller.firstLocationReceived(getProcessorContext()
						.timeToFirstFixInSeconds());
			}
			locationUpdate.setGpsLocation(fixData);
			this.fixData = fixData;
		}
	}

	/**
	 * Validate a sentence if it is valid or not
	 * @param data sentence to validate
	 */
	private void validateSentence(AbstractNMEAData data) {
		if (data.isValid())
			controller.receivedValidSentence(data.getSentence());
		else
			controller.receivedInvalidSentence(data.getSentence());
	}

	/**
	 * Package-private accessors return the live stored objects, not copies.
	 */
	SatellitesInView getSatellitesInView() {
		return satellitesInView;
	}

	RecommendedMinimumSentence getAngle() {
		return angle;
	}

	SatelliteStatus getSatelliteStatus() {
		return satelliteStatus;
	}

	TrackMadeGoodAndGroundSpeed getSpeed() {
		return speed;
	}

	NMEAProcessorContext getProcessorContext() {
		return processorContext;
	}

}

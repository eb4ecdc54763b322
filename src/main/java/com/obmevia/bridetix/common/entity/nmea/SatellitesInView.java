package com.obmevia.bridetix.common.entity.nmea;

import java.util.ArrayList;
import java.util.List;

public class SatellitesInView extends AbstractNMEAData {
	/**
	 * field[1], number of GSV msgs to follow
	 * field[2], msg number
	 * field[3], total number of sats in view
	 * field[4], satellite prn #
	 * field[5], elevation in degrees
	 * field[6], azimuth in degrees to true
	 * field[7], signal to noise ratio in dB
	 * 
	 */
	private List<SatellitePosition> satellitePositions;
	private int totalSentences;
	private int sequence;
	private int totalSatellites;

	public SatellitesInView(String v) {
		satellitePositions = new ArrayList<SatellitePosition>();
		setSentence(v);
		String[] fields = parseFieldAndRemoveChecksum(v);
		// The remaining fields must come in groups of four (prn, elevation, azimuth, snr).
		// Otherwise the object stays invalid with an empty list.
		if(fields.length > 4) {
			totalSentences = parseIntValue(fields[1]);
			sequence = parseIntValue(fields[2]);
			totalSatellites = parseIntValue(fields[3]);

			// For example, 20 fields leave 16 after the header, which is 4 satellites. 18 fields
			// leave a remainder of 2 and are rejected. An empty SNR at the end is dropped by
			// split, which also breaks the grouping.
			int count = (fields.length - 4) % 4;
			if (count == 0) {
				count = (fields.length - 4) / 4;
			} else {
				// Invalid Satellites in View Field Count
				return;
			}

			for (int ii = 1; ii <= count; ii++) {
				SatellitePosition sati = new SatellitePosition();
				// Group ii starts at field ii*4, so at 4, 8, 12 and 16.
				int index = ii * 4;
				int prnNumber = parseIntValue(fields[index]);
				sati.setPrnNumber(prnNumber);
				int elevation = parseIntValue(fields[index + 1]);
				sati.setElevation(elevation);
				int azimuth = parseIntValue(fields[index + 2]);
				sati.setAzimuth(azimuth);
				int snr = parseIntValue(fields[index + 3]);
				sati.setSnr(snr);
				satellitePositions.add(sati);
			}
			valid();
		}
	}

	/**
	 * Appends positions from another sentence of the same group, without removing duplicates.
	 */
	public void addSatellitePositions(List<SatellitePosition> satellitePositions) {
		this.satellitePositions.addAll(satellitePositions);
	}
	
	public List<SatellitePosition> getSatellitePositions() {
		return satellitePositions;
	}
	
	/**
	 * Sequence 1 marks the first message of a multi-sentence group.
	 */
	public boolean isFirstSentence() {
		return 1 == sequence;
	}
	
	public String getDescription() {
		StringBuffer sb = new StringBuffer(
				totalSatellites + " Satellites(" + totalSentences + "): "
				);

		for (SatellitePosition position : satellitePositions) {
			sb.append(position);
			sb.append(", ");
		}
		return sb.toString();
	}

	public String getType() {
		return "$GPGSV";
	}
}

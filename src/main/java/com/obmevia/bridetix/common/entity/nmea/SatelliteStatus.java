/*
 * Parses a GSA sentence into the fix mode, the PRNs of the satellites used and the PDOP, HDOP and
 * VDOP values. It is marked valid when the mode differs from NMEAConstants.D2D3_NO_FIX or at least
 * one PRN is present. getDescription names the mode and, unless there is no fix, lists the PRNs
 * and dilution values.
 */
package com.obmevia.bridetix.common.entity.nmea;

import com.obmevia.bridetix.common.constants.NMEAConstants;
import java.util.ArrayList;
import java.util.List;

public class SatelliteStatus extends AbstractNMEAData {
	/**
	 * field[2], fix mode (1 = no fix, 2 = 2D, 3 = 3D)
	 * field[3..14], PRNs of satellites used for the position
	 * field[15], PDOP
	 * field[16], HDOP
	 * field[17], VDOP
	 */
	private byte fixType = NMEAConstants.D2D3_NO_FIX;
	private float pdop;
	private float hdop;
	private float vdop;
	private List<Integer> prnOfSatellites;

	public SatelliteStatus(String v) {
		prnOfSatellites = new ArrayList<Integer>();
		setSentence(v);
		String[] fields = parseFieldAndRemoveChecksum(v);
		// Exactly 18 fields are needed. Because the split drops trailing empty fields, an empty
		// VDOP leaves fewer, so the object keeps its defaults and stays invalid.
		if (fields.length != 18) {
			return;
		}
		fixType = (byte) parseIntValue(fields[2]);
		pdop = parseFloatValue(fields[15]);
		hdop = parseFloatValue(fields[16]);
		vdop = parseFloatValue(fields[17]);
		for (int i = 3; i < 15; i++) {
			if (fields[i] == null || fields.length <= 0) {
				continue;
			}
			int prn = parseIntValue(fields[i]);
			// Empty PRN slots parse to zero and are skipped, so the list holds only the PRNs
			// actually reported.
			if (prn != 0) {
				prnOfSatellites.add(prn);
			}
		}
		if (fixType != NMEAConstants.D2D3_NO_FIX || prnOfSatellites.size() > 0) {
			valid();
		}
	}

	public String getDescription() {
		StringBuffer sb = new StringBuffer("Satellite: ");
		// A mode that matches none of the three constants prints no mode text, but the values are
		// still listed.
		if(isNoFix()) {
			sb.append("noFix");
		} else if(is2DFix()) {
			sb.append("2D");
		} else if(is3DFix()) {
			sb.append("3D");
		}
		if (!isNoFix()) {
			sb.append(", prns=");
			sb.append(getPrnOfSatellites());
			sb.append(", pdop=");
			sb.append(getPdop());
			sb.append(", hdop=");
			sb.append(getHdop());
			sb.append(", vdop=");
			sb.append(getVdop());
		}
		return sb.toString();
	}
	
	public boolean isNoFix() {
		return this.fixType == NMEAConstants.D2D3_NO_FIX;
	}
	
	public boolean is2DFix() {
		return this.fixType == NMEAConstants.D2D3_D2_FIX;
	}
	
	public boolean is3DFix() {
		return this.fixType == NMEAConstants.D2D3_D3_FIX;
	}

	public byte getFixType() {
		return fixType;
	}

	public float getHdop() {
		return hdop;
	}

	public float getPdop() {
		return pdop;
	}

	public float getVdop() {
		return vdop;
	}

	public List<Integer> getPrnOfSatellites() {
		return prnOfSatellites;
	}

	public String getType() {
		return "$GPGSA";
	}
}

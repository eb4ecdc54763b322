/*
 * Plain serializable record of one neighbouring cell: its MCC, MNC, LAC and cell ID plus two
 * signal readings, ASU and RSSI. Each setter overwrites its field without checks, and unset fields
 * read as 0. Unlike ConnectivityStatus, it has no String parsers or formatted getters.
 */
package com.obmevia.bridetix.common.entity.network;

import java.io.Serializable;

public class NeighboringCellStatus implements Serializable {

	private int mcc;
	private int mnc;
	private int lac;
	private int cellId;
	private int asu;
	private int rssi;
	
	public void setMnc(int mnc) {
		this.mnc = mnc;
	}

	public void setMcc(int mcc) {
		this.mcc = mcc;
	}
	
	public int getMnc() {
		return this.mnc;
	}
	
	public int getMcc() {
		return this.mcc;
	}

	public void setLac(int lac) {
		this.lac = lac;
	}

	public void setCellId(int cellId) {
		this.cellId = cellId;
	}

	public int getLac() {
		return this.lac;
	}
	
	public int getCellId() {
		return this.cellId;
	}

	public void setAsu(int asu) {
		this.asu = asu;	
	}

	public int getAsu() {
		return this.asu;
	}
	
	public void setRssi(int rssi) {
		this.rssi = rssi;
	}
	
	public int getRssi() {
		return this.rssi;
	}
	
}

/*
 * Snapshot of network state: the serving mobile cell's identity (MCC, MNC, LAC, cell ID), its
 * signal strength, the operator, roaming and connection flags, network type names and a list of
 * neighbouring cells. Values are set field by field. The String overloads of setMcc and setMnc
 * accept textual codes and keep the old value when the text is not a number. Network types start
 * as "NONE", which isNoneNetwork tests. toString prints the cell details only while the mobile
 * network is connected.
 */
package com.obmevia.bridetix.common.entity.network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectivityStatus implements Serializable {
	 
	private int mcc;
	private int mnc;
	private int cellId;
	private int lac;
	private int signalStrength;
	private boolean roaming = false;
	private boolean networkConnected = false;
	private boolean mobileNetworkConnected = false;
	private String operator;
	/**
	 * Tested by isNoneNetwork; a fresh object reports no network until setNetworkType is called.
	 */
	private String networkType = "NONE";
	private String mobileNetworkType = "NONE";
	private List<NeighboringCellStatus> neighboringCells = new ArrayList<NeighboringCellStatus>();
	
	/**
	 * Copies every field into a new object, but the neighbouring-cell list is the same list
	 * object, so adding to it through one object changes the other.
	 */
	public static ConnectivityStatus cloneConnectivityStatus(ConnectivityStatus connectivityStatus) {
		ConnectivityStatus cloneConnectivityStatus = new ConnectivityStatus();
		cloneConnectivityStatus.setOperator(connectivityStatus.getOperator());
		cloneConnectivityStatus.setNetworkType(connectivityStatus.getNetworkType());
		cloneConnectivityStatus.setMobileNetworkType(connectivityStatus.getMobileNetworkType());
		cloneConnectivityStatus.setRoaming(connectivityStatus.isRoaming());
		cloneConnectivityStatus.setNetworkConnected(connectivityStatus.isNetworkConnected());
		cloneConnectivityStatus.setMobileNetworkConnected(connectivityStatus.isMobileNetworkConnected());
		cloneConnectivityStatus.setMcc(connectivityStatus.getMcc());
		cloneConnectivityStatus.setMnc(connectivityStatus.getMnc());
		cloneConnectivityStatus.setCellId(connectivityStatus.getCellId());
		cloneConnectivityStatus.setLac(connectivityStatus.getLac());
		cloneConnectivityStatus.setSignalStrength(connectivityStatus.getSignalStrength());
		cloneConnectivityStatus.setNeighboringCells(connectivityStatus.getNeighboringCells());
		
		return cloneConnectivityStatus;
	}
	
	public String getNetworkType() {
		return networkType;
	}

	public void setNeighboringCells(List<NeighboringCellStatus> neighboringCells) {
		this.neighboringCells = neighboringCells;
	}

	public void setSignalStrength(int signalStrength) {
		this.signalStrength = signalStrength;
	}

	public int getSignalStrength() {
		return signalStrength;
	}

	public void setMnc(int mnc) {
		this.mnc = mnc;
	}

	public String getMobileNetworkType() {
		return mobileNetworkType;
	}

	public void setMcc(int mcc) {
		this.mcc = mcc;
	}
	
	/**
	 * Text that is not a whole number, or null, makes Integer.parseInt throw; the exception is
	 * swallowed and the previous MNC, 0 by default, stays.
	 */
	public void setMnc(String mnc) {
		try {
			this.mnc = Integer.parseInt(mnc);
		}
		catch (Exception ex) {}
	}
	
	public void setMcc(String mcc) {
		try {
			this.mcc = Integer.parseInt(mcc);
		}
		catch (Exception ex) {}
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperator() {
		return operator;
	}

	public String getMccStr() {
		return "" + this.mcc;
	}

	/**
	 * Pads single-digit values with a leading zero: 5 gives "05" and 12 gives "12". getMccStr does
	 * no padding.
	 */
	public String getMncStr() {
		if (this.mnc < 10) {
			return "0" + this.mnc;
		}
		else {
			return "" + this.mnc;
		}
	}

	public int getMcc() {
		return mcc;
	}

	public int getMnc() {
		return mnc;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setMobileNetworkType(String mobileNetworkType) {
		this.mobileNetworkType = mobileNetworkType;
	}

	public boolean isNoneNetwork() {
		return "NONE".equals(this.networkType);
	}

	public void setRoaming(boolean roaming) {
		this.roaming = roaming;
	}

	public void setCellId(int cellId) {
		this.cellId = cellId;
	}

	public void setLac(int lac) {
		this.lac = lac;
	}

	public int getCellId() {
		return cellId;
	}

	public int getLac() {
		return lac;
	}

	public boolean isMobileNetworkConnected() {
		return mobileNetworkConnected;
	}

	public boolean isNetworkConnected() {
		return networkConnected;
	}

	public boolean isRoaming() {
		return roaming;
	}

	public List<NeighboringCellStatus> getNeighboringCells() {
		return neighboringCells;
	}

	public void setNetworkConnected(boolean networkConnected) {
		this.networkConnected = networkConnected;
	}

	public void setMobileNetworkConnected(boolean mobileNetworkConnected) {
		this.mobileNetworkConnected = mobileNetworkConnected;
	}

	/**
	 * With the mobile network connected, prints operator, MCC, MNC, cell ID, LAC and signal, e.g.
	 * "Op, 262, 01, 1234, 56, -70, Roaming, MOBILE_CONNECTED", with Roaming only when roaming.
	 * Otherwise it prints NETWORK_CONNECTED or an empty string.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();

		if (isMobileNetworkConnected()) {
			sb.append(getOperator()).append(", ")
					.append(getMccStr()).append(", ")
					.append(getMncStr()).append(", ")
					.append(getCellId()).append(", ").append(getLac()).append(", ")
					.append(getSignalStrength()).append(", ");

			if (isRoaming()) {
				sb.append("Roaming").append(", ");
			}
			
			if (isMobileNetworkConnected()) {
				sb.append("MOBILE_CONNECTED");
			}
		}
		else {
			if (isNetworkConnected()) {
				sb.append("NETWORK_CONNECTED");
			}
		}

		return sb.toString();
	}

}

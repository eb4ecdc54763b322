/*
 * Per-instance record of which polls ran, whether a GPS fix was obtained, and three integer costs.
 * The flags start false and can only be set true through their no-argument methods. Nothing resets
 * them, so starting over needs a new instance. Costs default to 0 and use plain setters. Because
 * the fields are boxed, a setter given null stores null and the getter returns it.
 */
package com.obmevia.bridetix.common.entity.device;

public class PowerSavingModeStatus {

	private Boolean pollOperator = false;

	private Boolean pollCell = false;

	private Boolean pollRssi = false;

	private Boolean pollBattery = false;

	private Boolean gotFix = false;

	private Integer gotFixCost = 0;

	private Integer sendingDataCost = 0;

	private Integer wakeupCost = 0;

	public void pollBattery() {
		pollBattery = true;
	}

	public Boolean getPollBattery() {
		return pollBattery;
	}

	public Boolean getPollOperator() {
		return pollOperator;
	}

	public void pollOperator() {
		pollOperator = true;
	}

	public Boolean getPollCell() {
		return pollCell;
	}

	public void pollCell() {
		pollCell = true;
	}

	public Boolean getPollRssi() {
		return pollRssi;
	}

	public void pollRssi() {
		pollRssi = true;
	}

	public Boolean getGotFix() {
		return gotFix;
	}

	public void gotFix() {
		gotFix = true;
	}

	public Integer getGotFixCost() {
		return gotFixCost;
	}

	public void setGotFixCost(Integer gotFixCost) {
		this.gotFixCost = gotFixCost;
	}

	public Integer getSendingDataCost() {
		return sendingDataCost;
	}

	public void setSendingDataCost(Integer sendingDataCost) {
		this.sendingDataCost = sendingDataCost;
	}

	public Integer getWakeupCost() {
		return wakeupCost;
	}

	public void setWakeupCost(Integer wakeupCost) {
		this.wakeupCost = wakeupCost;
	}
}

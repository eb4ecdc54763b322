/*
 * Holds the cellular polling settings: intervals for polling operator, cell and signal
 * information, and a switch for polling neighbouring networks. Each starts at its default and can
 * be overridden through its @Parameter key by ConfigurationService.
 */
package com.obmevia.bridetix.a1000.services.cm.basic;

import com.obmevia.bridetix.a1000.services.cm.AbstractConfig;
import com.obmevia.bridetix.a1000.services.cm.definition.Category;
import com.obmevia.bridetix.a1000.services.cm.definition.Parameter;
import com.obmevia.bridetix.a1000.services.cm.definition.ParameterUnit;

import java.util.LinkedHashSet;
import java.util.Set;

@Category(id = "DeviceInfo", name = "Device Configuration")
public class DeviceCellularConfig extends AbstractConfig {
	
	/**
	 * All three intervals default to 0, and a property replaces them with Integer.valueOf of the
	 * trimmed text.
	 */
	@Parameter(value = "CELLULAR_POLLING_OPERATOR_INTERVAL", unit = ParameterUnit.SECOND)
	private Integer operatorInfoPollingInterval = 0;

	@Parameter(value = "CELLULAR_POLLING_CELL_INTERVAL", unit = ParameterUnit.SECOND)
	private Integer cellInfoPollingInterval = 0;

	@Parameter(value = "CELLULAR_POLLING_SIGNAL_INTERVAL", unit = ParameterUnit.SECOND)
	private Integer cellSignalPollingInterval = 0;

	@Parameter(value = "CELLULAR_POLLING_NEIGHBOR_NETWORKS")
	private Boolean pollingNeighborNetworks = false;

	public Integer getOperatorInfoPollingInterval() {
		return operatorInfoPollingInterval;
	}

	public Boolean getPollingNeighborNetworks() {
		return pollingNeighborNetworks;
	}

	public Integer getCellInfoPollingInterval() {
		return cellInfoPollingInterval;
	}

	public Integer getCellSignalPollingInterval() {
		return cellSignalPollingInterval;
	}

	/**
	 * No field or property feeds this method. It builds a new empty LinkedHashSet on every call,
	 * so the result is always empty.
	 */
	public Set<Integer> getAllowedMcc() {
		return new LinkedHashSet<>();
	}
}

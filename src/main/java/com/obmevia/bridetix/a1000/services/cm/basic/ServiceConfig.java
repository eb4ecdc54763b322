/*
 * Four switches for the device cellular service, GPS service, data reporting and location
 * reporting. Each defaults to true and can be overridden through its @Parameter key by
 * ConfigurationService.
 */
package com.obmevia.bridetix.a1000.services.cm.basic;

import com.obmevia.bridetix.a1000.services.cm.AbstractConfig;
import com.obmevia.bridetix.a1000.services.cm.definition.Category;
import com.obmevia.bridetix.a1000.services.cm.definition.Parameter;

@Category(id = "Service Config", name = "Service Configuration")
public class ServiceConfig extends AbstractConfig {

	/**
	 * A property value other than "true" in any case, such as "1" or "yes", sets this switch to
	 * false through Boolean.valueOf.
	 */
	@Parameter(value = "DEVICE_CELLULAR_SERVICE_ENABLE")
	private Boolean deviceCellularService = true;

	@Parameter(value = "DEVICE_GPS_SERVICE_ENABLE")
	private Boolean deviceGpsService = true;

	@Parameter(value = "DEVICE_DATA_REPORTING")
	private Boolean deviceDataReporting = true;

	@Parameter(value = "DEVICE_LOCATION_REPORTING")
	private Boolean deviceLocationReporting = true;

	public Boolean getDeviceCellularService() {
		return deviceCellularService;
	}

	public Boolean getDeviceGpsService() {
		return deviceGpsService;
	}

	public Boolean getDeviceDataReporting() {
		return deviceDataReporting;
	}

	public Boolean getDeviceLocationReporting() {
		return deviceLocationReporting;
	}
}

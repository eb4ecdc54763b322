/*
 * Holds the GPS settings: master and logging switches, rules for switching GPS off after a first
 * fix or a maximum lifetime, and the minimum time and distance between location updates.
 * ConfigurationService overrides the defaults from properties keyed by each @Parameter value.
 * lifetimeMonitorEnabled is the only method that derives a value rather than returning a field.
 */
package com.obmevia.bridetix.a1000.services.cm.basic;

import com.obmevia.bridetix.a1000.services.cm.AbstractConfig;
import com.obmevia.bridetix.a1000.services.cm.definition.Category;
import com.obmevia.bridetix.a1000.services.cm.definition.Parameter;
import com.obmevia.bridetix.a1000.services.cm.definition.ParameterUnit;

@Category(id = "Gps config", name = "GPS")
public class DeviceGpsConfig extends AbstractConfig {

	@Parameter(value = "GPS_ENABLED")
	private Boolean gpsEnabled = true;

	@Parameter(value = "GPS_LOG_ENABLED")
	private Boolean gpsLogEnabled = true;

	@Parameter(value = "GPS_DISABLE_FIRST_FIX")
	private Boolean disableGpsWhenFirstFixGot = true;

	//Control close Gps feature, when monitor time up to period
	@Parameter(value = "GPS_DISABLE_ENABLED")
	private Boolean disableEnabled = true;

	/**
	 * 121 * 1000 = 121000 is stored as is. Setting the property to 0 or below makes
	 * lifetimeMonitorEnabled return false.
	 */
	@Parameter(value = "GPS_MAXIMUM_LIFETIME", unit = ParameterUnit.SECOND)
	private Integer maximumLifetime = 121 * 1000;

	//Control whether invalid gps data dump file be generated or not
	@Parameter(value = "LOCATION_INVALID_GPS_LOG_ENABLE")
	private Boolean invalidLogEnabled = true;

	/**
	 * configurable = false does not stop applyProperties, which still overrides this field when
	 * LOCATION_UPDATE_MIN_TIME is present.
	 */
	@Parameter(value = "LOCATION_UPDATE_MIN_TIME", configurable = false)
	private Integer minTime = 1;
	
	/**
	 * Being a Float, this field is parsed with Float.valueOf, so "2.5" gives 2.5F and "abc" is
	 * logged and leaves 1F.
	 */
	@Parameter(value = "LOCATION_UPDATE_MIN_DISTANCE", configurable = false)
	private Float minDistance = 1F;

	public Boolean getGpsEnabled() {
		return gpsEnabled;
	}

	public Float getMinDistance() {
		return minDistance;
	}

	public Integer getMinTime() {
		return minTime;
	}

	public Boolean getInvalidLogEnabled() {
		return invalidLogEnabled;
	}

	public Boolean getDisableGpsWhenFirstFixGot() {
		return disableGpsWhenFirstFixGot;
	}

	public Boolean getGpsLogEnabled() {
		return gpsLogEnabled;
	}

	public Boolean getDisableEnabled() {
		return disableEnabled;
	}

	public Integer getMaximumLifetime() {
		return maximumLifetime;
	}

	public boolean lifetimeMonitorEnabled() {
		return maximumLifetime > 0;
	}
}

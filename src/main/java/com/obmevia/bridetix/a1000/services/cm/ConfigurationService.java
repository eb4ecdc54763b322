package com.obmevia.bridetix.a1000.services.cm;

import com.obmevia.bridetix.a1000.services.cm.basic.BGateConfig;
import com.obmevia.bridetix.a1000.services.cm.basic.DeviceCellularConfig;
import com.obmevia.bridetix.a1000.services.cm.basic.DeviceGpsConfig;
import com.obmevia.bridetix.a1000.services.cm.basic.ServiceConfig;
import com.obmevia.bridetix.a1000.services.cm.detection.LocationReportingConfig;
import com.obmevia.bridetix.a1000.services.cm.detection.PowerSavingModeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one instance of each configuration class, built once when this class is initialized.
 */
public class ConfigurationService {
	
	private static final ConfigurationService INSTANCE = new ConfigurationService();

    private List<ConfigurationUpdateListener> updateListeners;

    private final DeviceGpsConfig deviceGpsConfig;

    private final LocationReportingConfig locationReportingConfig;

    private final BGateConfig bGateConfig;

    private final DeviceCellularConfig deviceCellularConfig;

    private final ServiceConfig serviceConfig;

    private final PowerSavingModeConfig powerSavingModeConfig;

    /**
     * Each config starts from its own field defaults. The getters below always return these same
     * objects, so a change made through one caller is seen by every other.
     */
    private ConfigurationService() {
		updateListeners = new ArrayList<>();

		serviceConfig = new ServiceConfig();

		bGateConfig = new BGateConfig();

		deviceCellularConfig = new DeviceCellularConfig();

		deviceGpsConfig = new DeviceGpsConfig();

		locationReportingConfig = new LocationReportingConfig();

        powerSavingModeConfig = new PowerSavingModeConfig();
	}

	/**
	 * Eager singleton: the static final field is set during class initialization, so every call
	 * returns the same instance without locking.
	 */
	public static ConfigurationService getInstance() {
		return INSTANCE;
	}

	public DeviceGpsConfig getDeviceGpsConfig() {
		return deviceGpsConfig;
	}

	public LocationReportingConfig getLocationReportingConfig() {
		return locationReportingConfig;
	}

	public BGateConfig getBGateConfig() {
		return bGateConfig;
	}

	public DeviceCellularConfig getDeviceCellularConfig() {
		return deviceCellularConfig;
	}

	public ServiceConfig getServiceConfig() {
		return serviceConfig;
	}

    public PowerSavingModeConfig getPowerSavingModeConfig() {
        return powerSavingModeConfig;
    }

    /**
     * Listeners are kept in registration order. A listener added twice is kept twice, and the list
     * accepts null.
     */
    public void register(ConfigurationUpdateListener listener) {
        updateListeners.add(listener);
    }
}

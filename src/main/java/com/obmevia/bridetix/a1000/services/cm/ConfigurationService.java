/*
 * Keeps one process-wide set of configuration objects and hands the same instances to every
 * caller. The instance is created once when the class initialises. Its constructor builds each
 * config with its field defaults, then reads PropertiesUtils.loadCustomizedProperties. For every
 * declared field of every config, applyProperties looks up the key named by the field's
 * @Parameter, converts the text with parseValue to the field's type and writes it into the field,
 * overriding the default. Listeners can be registered and are kept in a list.
 */
package com.obmevia.bridetix.a1000.services.cm;

import android.util.Log;

import com.obmevia.bridetix.a1000.services.cm.basic.BGateConfig;
import com.obmevia.bridetix.a1000.services.cm.basic.DeviceCellularConfig;
import com.obmevia.bridetix.a1000.services.cm.basic.DeviceGpsConfig;
import com.obmevia.bridetix.a1000.services.cm.basic.ServiceConfig;
import com.obmevia.bridetix.a1000.services.cm.detection.LocationReportingConfig;
import com.obmevia.bridetix.a1000.services.cm.detection.PowerSavingModeConfig;
import com.obmevia.bridetix.a1000.services.cm.definition.Parameter;
import com.obmevia.bridetix.a1000.services.cm.utils.PropertiesUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ConfigurationService {
	
	/**
	 * Created eagerly during class initialisation, so the properties are loaded and applied before
	 * any getter can return a config.
	 */
	private static final ConfigurationService INSTANCE = new ConfigurationService();

    private List<ConfigurationUpdateListener> updateListeners;

    private final DeviceGpsConfig deviceGpsConfig;

    private final LocationReportingConfig locationReportingConfig;

    private final BGateConfig bGateConfig;

    private final DeviceCellularConfig deviceCellularConfig;

    private final ServiceConfig serviceConfig;

    private final PowerSavingModeConfig powerSavingModeConfig;

    /**
     * Each config starts from its own field defaults, overridden by a1000.properties. The getters
     * below always return these same objects, so a change made through one caller is seen by every
     * other.
     */
    private ConfigurationService() {
		updateListeners = new ArrayList<>();

		serviceConfig = new ServiceConfig();

		bGateConfig = new BGateConfig();

		deviceCellularConfig = new DeviceCellularConfig();

		deviceGpsConfig = new DeviceGpsConfig();

		locationReportingConfig = new LocationReportingConfig();

        powerSavingModeConfig = new PowerSavingModeConfig();

        // Must stay after all six configs are assigned. applyProperties puts these fields into an
        // array and calls getClass() on each, so a still-null entry would throw.
        applyProperties(PropertiesUtils.loadCustomizedProperties());
	}

    /**
     * Each property sets the config field whose @Parameter value names it. A value that does not
     * parse as the field's type is logged and the default stays.
     */
    private void applyProperties(Properties properties) {
        AbstractConfig[] configs = {serviceConfig, bGateConfig, deviceCellularConfig,
                deviceGpsConfig, locationReportingConfig, powerSavingModeConfig};
        for (AbstractConfig config : configs) {
            // getDeclaredFields returns only fields declared by the config class itself, not
            // inherited ones; AbstractConfig declares none.
            for (Field field : config.getClass().getDeclaredFields()) {
                Parameter parameter = field.getAnnotation(Parameter.class);
                // Fields without @Parameter and keys absent from the properties both give null and
                // are skipped, so those fields keep their defaults.
                String value = parameter == null ? null : properties.getProperty(parameter.value());
                if (value == null) {
                    continue;
                }
                try {
                    // The config fields are private, so reflective access has to be opened before
                    // set can write them.
                    field.setAccessible(true);
                    // The text is trimmed first, so "BGATE_PORT= 9000 " stores Integer 9000. "abc"
                    // for an Integer field throws NumberFormatException, which is caught and
                    // logged, and the default stays.
                    field.set(config, parseValue(field.getType(), value.trim()));
                } catch (Exception e) {
                    Log.d("A1000_Cfg", "Apply parameter " + parameter.value() + " failed.", e);
                }
            }
        }
    }

    /**
     * Chooses the conversion by the field's declared wrapper type; only Integer, Boolean and Float
     * are converted. Boolean.valueOf never throws: any text other than "true" in any case gives
     * false, so "yes" or "1" sets false.
     */
    private static Object parseValue(Class<?> type, String value) {
        if (type == Integer.class) {
            return Integer.valueOf(value);
        } else if (type == Boolean.class) {
            return Boolean.valueOf(value);
        } else if (type == Float.class) {
            return Float.valueOf(value);
        }
        // String fields, and any other type, get the raw trimmed text. For a type other than
        // String, field.set then throws IllegalArgumentException, which applyProperties catches
        // and logs.
        return value;
    }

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
     * The listener is appended without a duplicate check, so registering the same listener twice
     * keeps two entries.
     */
    public void register(ConfigurationUpdateListener listener) {
        updateListeners.add(listener);
    }
}

/*
 * Loads configuration Properties on Android, either from a given stream or from a customized file
 * whose path is chosen between a new and an old location. Failures are logged at debug level and
 * never thrown. Callers therefore always get a Properties object, which may be empty or partly
 * filled.
 */
package com.obmevia.bridetix.a1000.services.cm.utils;

import android.util.Log;

import com.obmevia.bridetix.common.constants.PathConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public abstract class PropertiesUtils {
    private static final String TAG = "A1000_Cfg";

    public static Properties loadPropertiesFile(InputStream inputStream) {
        Properties properties = new Properties();
        try {
            // The stream is not closed here, so the caller keeps ownership of it; on failure the
            // result may hold only the entries read before the error.
            properties.load(inputStream);
        } catch (Exception e) {
            Log.d(TAG, "Load properties file failed.", e);
        }
        return properties;
    }

    public static Properties loadCustomizedProperties() {
        Properties customizedProps = new Properties();
        try {
            String path = getConfigurationPath();
            // A missing file is treated as a normal case and returns an empty Properties.
            if (!new File(path).exists()) {
                Log.d(TAG, "Customized configuration file not exist.");
                return customizedProps;
            } else {
                Log.d(TAG, "Read customized configuration: " + path);
            }
            // Try-with-resources closes the stream even when load fails.
            try (InputStream in = new FileInputStream(path)) {
                customizedProps.load(in);
            }
        } catch (Exception e) {
            Log.d(TAG, "Read customized parameters failed.", e);
        }
        return customizedProps;
    }

    private static String getConfigurationPath() {
        // Falls back to the old path unless both the base directory and the new file exist; any
        // exception during the check also keeps the old path.
        String cfgPath = PathConstants.OLD_PARAMETER_CFG_PATH;
        try {
            File baseFile = new File(PathConstants.BASE_PATH);
            File cfgFile = new File(PathConstants.PARAMETER_CFG_PATH);

            if (baseFile.exists() && cfgFile.exists()) {
                cfgPath = PathConstants.PARAMETER_CFG_PATH;
            }
        } catch (Exception e) {
            Log.d(TAG, e.getLocalizedMessage());
        }

        return cfgPath;
    }
}

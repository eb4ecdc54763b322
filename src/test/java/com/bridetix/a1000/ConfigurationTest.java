package com.bridetix.a1000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obmevia.bridetix.a1000.services.cm.ConfigurationService;
import com.obmevia.bridetix.a1000.services.cm.detection.LocationReportingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S2: a1000.properties sets the @Parameter fields it names; the rest keep their defaults. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    @Test
    public void propertiesOverrideTheDefaultsOfTheFieldsTheyName() throws Exception {
        A1000Host.configure("LOG_POSITION_DISTANCE=250", "FIX_FILTER_2D_HDOP=2.5", "GPS_LOG_ENABLED=false",
                "LOG_POSITION_ANGLE=wide");
        A1000Host.launch();

        ConfigurationService config = ConfigurationService.getInstance();
        assertEquals("127.0.0.1", config.getBGateConfig().getHost());
        assertEquals(A1000Host.gateway.getPort(), (int) config.getBGateConfig().getPort());
        LocationReportingConfig reporting = config.getLocationReportingConfig();
        assertEquals(250, (int) reporting.getReportingDistance());
        assertEquals(2.5f, reporting.getD2HdopThreshold(), 0f);
        assertFalse(config.getDeviceGpsConfig().getGpsLogEnabled());
        // A value that does not parse keeps the default, as does a parameter the file leaves out.
        assertEquals(0, (int) reporting.getReportingAngle());
        assertEquals(100, (int) reporting.getNotifyDistance());
    }
}

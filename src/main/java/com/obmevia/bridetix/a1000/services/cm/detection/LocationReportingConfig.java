/*
 * Holds location reporting and GPS fix-filter settings for the LocationReporting category, with a
 * default value built into each field. Every field carries a Parameter annotation that gives its
 * key and, in some cases, an id and a unit. Getters return the stored values. Three is...Enabled
 * methods turn the interval, distance and angle fields into on/off switches, and all three are off
 * under the default of 0.
 */
package com.obmevia.bridetix.a1000.services.cm.detection;

import com.obmevia.bridetix.a1000.services.cm.AbstractConfig;
import com.obmevia.bridetix.a1000.services.cm.definition.Category;
import com.obmevia.bridetix.a1000.services.cm.definition.Parameter;
import com.obmevia.bridetix.a1000.services.cm.definition.ParameterUnit;

@Category(id = "LocationReporting", name = "Location Reporting")
public class LocationReportingConfig extends AbstractConfig{
    /**
     * Marked configurable = false, so it is the one field here flagged as not settable; it has no
     * id and defaults to true.
     */
    @Parameter(value = "LOCATION_DATA_REPORT", configurable = false)
    private Boolean dataReport = true;
    /**
     * seconds.
     */
    @Parameter(value = "LOG_POSITION_INTERVAL", id = "1e03", unit = ParameterUnit.SECOND)
    private Integer reportingInterval = 0;
    /**
     * meter.
     */
    @Parameter(value = "LOG_POSITION_DISTANCE", id = "1e02", unit = ParameterUnit.METER)
    private Integer reportingDistance = 0;
    /**
     * No id is given, so the annotation default of an empty id applies, as it does for every field
     * here without an explicit id.
     */
    @Parameter(value = "LOG_POSITION_ANGLE")
    private Integer reportingAngle = 0;
    /**
     * meter.
     */
    @Parameter(value = "LOG_POSITION_MIN_DISTANCE")
    private Integer notifyDistance = 100;
    @Parameter(value = "LOG_POSITION_MIN_ANGLE")
    private Integer notifyAngle = 10;
    /**
     * Type is not set, so the annotation default WORD applies to this Float field as well.
     */
    @Parameter(value = "FIX_FILTER_2D_HDOP", id = "1d11")
    private Float d2HdopThreshold = 1.8F;
    @Parameter(value = "FIX_FILTER_3D_HDOP", id = "1d12")
    private Float d3HdopThreshold = 3.0F;
    /**
     * Meter.
     */
    @Parameter(value = "FIX_FILTER_ALT_MAX", id = "1d13", unit = ParameterUnit.METER)
    private Integer maximumAltitude = 6000;
    /**
     * Meter.
     */
    @Parameter(value = "FIX_FILTER_ALT_MIN", id = "1d14", unit = ParameterUnit.METER)
    private Integer minimumAltitude = -400;
    /**
     * Speed limit in km/h with a default of 250; it has no matching minimum, unlike altitude.
     */
    @Parameter(value = "FIX_FILTER_SPEED_MAX", id = "1d15", unit = ParameterUnit.KM_PER_HOUR)
    private Integer maximumSpeed = 250;
    /**
     * m/s.
     */
    @Parameter(value = "FIX_FILTER_MAX_VERTICAL_VELOCITY",
            id = "1d2e",
            unit = ParameterUnit.M_PER_SECOND)
    private Integer maximumVerticalVelocity = 35;

    /**
     * ms.
     */
    @Parameter(value = "FIX_CELL_VALIDITY_DURATION", unit = ParameterUnit.SECOND)
    private Integer cellValidityDuration = 3 * 60 * 60 * 1000;
    /**
     * ms.
     */
    @Parameter(value = "FIX_GPS_VALIDITY_DURATION", unit = ParameterUnit.SECOND)
    private Integer gpsValidityDuration = 60 * 60 * 1000;

    /**
     * @return seconds.
     */
    public Integer getReportingInterval() {
        return reportingInterval;
    }

    /**
     * @return meters.
     */
    public Integer getReportingDistance() {
        return reportingDistance;
    }

    public Float getD2HdopThreshold() {
        return d2HdopThreshold;
    }

    public Float getD3HdopThreshold() {
        return d3HdopThreshold;
    }

    /**
     * Maximum altitude.
     *
     * @return Meter.
     */
    public Integer getMaximumAltitude() {
        return maximumAltitude;
    }

    /**
     * Minimum altitude.
     *
     * @return Meter.
     */
    public Integer getMinimumAltitude() {
        return minimumAltitude;
    }

    public Integer getMaximumSpeed() {
        return maximumSpeed;
    }

    public boolean isTimeBasedReportingEnabled() {
        // Unboxes the Integer, so a null field throws NullPointerException; the default 0 leaves
        // time-based reporting off, and any positive value such as 30 turns it on.
        return reportingInterval > 0;
    }

    public boolean isDistanceBasedReportingEnabled() {
        // Same rule for distance: the default 0 gives false, while 500 gives true.
        return reportingDistance > 0;
    }

    public boolean isAngleBasedReportingEnabled()
    {
        // Same rule for angle; reportingAngle defaults to 0, so this stays false unless the value
        // is changed.
        return reportingAngle > 0;
    }

    public Boolean getDataReport() {
        return dataReport;
    }

    public Integer getReportingAngle() {
        return reportingAngle;
    }

    public Integer getNotifyAngle() {
        return notifyAngle;
    }

    public Integer getNotifyDistance() {
        return notifyDistance;
    }

    /**
     * Default is 3 * 60 * 60 * 1000 = 10,800,000.
     */
    public Integer getCellValidityDuration() {
        return cellValidityDuration;
    }

    /**
     * Default is 60 * 60 * 1000 = 3,600,000.
     */
    public Integer getGpsValidityDuration() {
        return gpsValidityDuration;
    }
}

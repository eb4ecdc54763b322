/*
 * Holds power saving mode settings: wake-up periods, polling intervals for operator, cell and
 * signal strength, assisted GPS counters and GPS fix thresholds, each with a Parameter key and a
 * default. The polling intervals are added to a caller's timestamp and compared with
 * System.currentTimeMillis(), so they act as milliseconds. A caller passes a past timestamp to a
 * validate method to learn whether that interval has elapsed. Two timeouts are derived from the
 * wake-up periods instead of being stored.
 */
package com.obmevia.bridetix.a1000.services.cm.detection;

import com.obmevia.bridetix.a1000.services.cm.AbstractConfig;
import com.obmevia.bridetix.a1000.services.cm.definition.Category;
import com.obmevia.bridetix.a1000.services.cm.definition.Parameter;
import com.obmevia.bridetix.a1000.services.cm.definition.ParameterUnit;

@Category(id = "PowerSavingMode", name = "PSM Reporting")
public class PowerSavingModeConfig extends AbstractConfig {
    @Parameter(value = "PSM_ENABLE")
    private Boolean enable = true;
    /**
     * 3 * 60 * 1000 = 180,000, three minutes in ms; offlineInterval below has the same default.
     */
    @Parameter(value = "PSM_ONLINE_INTERVAL", unit = ParameterUnit.SECOND)
    private Integer onlineInterval =  3 * 60 * 1000;
    @Parameter(value = "PSM_OFFLINE_INTERVAL", unit = ParameterUnit.SECOND)
    private Integer offlineInterval =  3 * 60 * 1000;
    @Parameter(value = "PSM_WAKE_UP_FOR_GPS", unit = ParameterUnit.SECOND)
    private Integer gpsWakeupPeriod = 2 * 60 * 1000;
    @Parameter(value = "PSM_WAKE_UP_FOR_REPORTING", unit = ParameterUnit.SECOND)
    private Integer dataReportingWakeupPeriod = 10 * 1000;
    @Parameter(value = "PSM_WAKE_UP_RELEASE_CONNECTION")
    private Boolean releaseConnectionWhenWakeup = true;
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000, twelve hours in ms, still well inside the int range of
     * about 2.1 billion.
     */
    @Parameter(value = "PSM_OPERATOR_INTERVAL", unit = ParameterUnit.SECOND)
    private Integer pollingOperatorInterval = 12 * 60 * 60 * 1000;
    @Parameter(value = "PSM_CELL_INTERVAL", unit = ParameterUnit.SECOND)
    private Integer pollingCellInterval = 2 * 60 * 60 * 1000;
    @Parameter(value = "PSM_RSSI_INTERVAL", unit = ParameterUnit.SECOND)
    private Integer pollingRssiInterval = 60 * 60 * 1000;
    @Parameter(value = "PSM_AGPS_REFRESH_COUNTER")
    private Integer refreshAssistGpsCounter = 23;
    @Parameter(value = "PSM_AGPS_NO_FIX_COUNTER")
    private Integer noFixAssistGpsCounter = 5;
    @Parameter(value = "PSM_GPS_ONLINE_ENABLE")
    private Boolean gpsOnlineEnable = true;
    @Parameter(value = "PSM_GPS_OFFLINE_ENABLE")
    private Boolean gpsOfflineEnable = true;
    @Parameter(value = "PSM_GPS_CCED_ENABLE")
    private Boolean ccedEnable = true;
    @Parameter(value = "PSM_GPS_HDOP")
    private Float powerSavingModeHdop = 4.5F;
    @Parameter(value = "PSM_GPS_SV")
    private Integer powerSavingModeSv = 3;



    public Boolean getEnable() {
        return enable;
    }

    public Integer getOnlineInterval() {
        return onlineInterval;
    }

    public Integer getOfflineInterval() {
        return offlineInterval;
    }

    public Integer getGpsWakeupPeriod() {
        return gpsWakeupPeriod;
    }

    public Boolean getGpsOfflineEnable() {
        return gpsOfflineEnable;
    }

    public Boolean getGpsOnlineEnable() {
        return gpsOnlineEnable;
    }

    public Float getPowerSavingModeHdop() {
        return powerSavingModeHdop;
    }

    public Integer getPowerSavingModeSv() {
        return powerSavingModeSv;
    }

    public boolean validateOperatorPolling(long timestamp) {
        // The interval is unboxed and widened to long before the addition, so the sum cannot
        // overflow int; a zero or negative interval disables the check. Example: with timestamp
        // 1,000,000 and the default 43,200,000, this is true only once the clock passes
        // 44,200,000.
        return pollingOperatorInterval > 0
                && (timestamp + pollingOperatorInterval < System.currentTimeMillis());
    }

    public boolean validateCellPolling(long timestamp) {
        // Same check with the cell interval, whose default is 7,200,000.
        return pollingCellInterval > 0
                && (timestamp + pollingCellInterval < System.currentTimeMillis());
    }

    public boolean validateSignalStrengthPolling(long timestamp) {
        // Same check with the signal strength interval, whose default is 3,600,000.
        return pollingRssiInterval > 0
                && (timestamp + pollingRssiInterval < System.currentTimeMillis());
    }

    public Integer getWakeupTimeout() {
        // Sum of both wake-up periods; the defaults give 120,000 + 10,000 = 130,000.
        return gpsWakeupPeriod + dataReportingWakeupPeriod;
    }

    public Integer getReportingTimeout() {
        // Keeps a 500 margin inside the reporting wake-up period, so the default 10,000 gives
        // 9,500; a period below 500 yields a negative result.
        return dataReportingWakeupPeriod - 500;
    }

    public Boolean getRefreshAssistGpsEnabled() {
        // True when the counter is positive; the default 23 enables it, 0 or less disables it, and
        // null throws on unboxing.
        return refreshAssistGpsCounter > 0;
    }

    public Boolean getNoFixAssistGpsEnabled() {
        // Same rule for the no-fix counter, whose default is 5.
        return noFixAssistGpsCounter > 0;
    }

    public Integer getNoFixAssistGpsCounter() {
        return noFixAssistGpsCounter;
    }

    public Integer getRefreshAssistGpsCounter() {
        return refreshAssistGpsCounter;
    }

    public Boolean getReleaseConnectionWhenWakeup() {
        return releaseConnectionWhenWakeup;
    }
}

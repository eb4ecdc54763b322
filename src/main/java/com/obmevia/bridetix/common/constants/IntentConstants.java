/*
 * Names the intent actions and extra keys that carry location, position-log, emergency and
 * geo-fencing data between components; actions share an eseal.intent prefix while extra keys are
 * shorter dotted names.
 */
package com.obmevia.bridetix.common.constants;

/**
 * Intent actions and extras.
 */
public interface IntentConstants {

    /**
     * Differs from ACTION_LOCATION_NO_FIX only by its event segments, so an intent filter must
     * match the full string.
     */
    public String ACTION_LOCATION_NO_FIX_EVENT =
        "eseal.intent.action.location.event.nofix";
    public String ACTION_LOCATION_NO_FIX =
            "eseal.intent.action.location.fix.no";
    public String ACTION_LOCATION_FIX =
            "eseal.intent.action.location.fix";
    public String EXTRA_LOCATION_DATA = "location.data";

    public String ACTION_POSITION_LOG =
            "eseal.intent.position.reporting.log";
    public String EXTRA_POSITION_LOG =
            "position.reporting.log";
    
    public String ACTION_EMERGENCY_LOG =
            "eseal.intent.emergency.reporting.log";

    public String ACTION_GEO_FENCING_POLYGON_AREA =
            "eseal.intent.geo-fencing.polygon.area";
    public String ACTION_GEO_FENCING_CHECK_POINT =
            "eseal.intent.geo-fencing.check.point";
    public String ACTION_GEO_FENCING_BOUNDARY =
            "eseal.intent.geo-fencing.boundary";

    /**
     * The four geo-fencing extra keys share one prefix and differ only in their last segment.
     */
    public String EXTRA_GEO_FENCING_EVENT =
            "position.reporting.geo-fencing.event";
    public String EXTRA_GEO_FENCING_FIX =
            "position.reporting.geo-fencing.fix";
    public String EXTRA_GEO_FENCING_IS_IN =
            "position.reporting.geo-fencing.is.in";
    public String EXTRA_GEO_FENCING_ELIGIBLE =
            "position.reporting.geo-fencing.eligible";
}

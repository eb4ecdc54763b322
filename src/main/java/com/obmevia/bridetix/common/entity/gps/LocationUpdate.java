/*
 * Gathers one position report from several parsed NMEA sentence objects. Each setter copies its
 * sentence's fields into this object and ignores a null sentence; setGpsLocation also derives the
 * timestamp. setDateAndTime has to run before setGpsLocation, because the timestamp is parsed from
 * the stored date plus the fix time. A report holds a GPS coordinate, a cell coordinate or both,
 * and getLocationCoordinate prefers GPS. The two static clone methods build a GPS-only or a
 * cell-only copy, and fixType decides which branch toString prints.
 */
package com.obmevia.bridetix.common.entity.gps;

import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.constants.FormatConstants;
import com.obmevia.bridetix.common.constants.NMEAConstants;
import com.obmevia.bridetix.common.entity.nmea.DateAndTime;
import com.obmevia.bridetix.common.entity.nmea.GlobalPositioningSystemFixData;
import com.obmevia.bridetix.common.entity.nmea.RecommendedMinimumSentence;
import com.obmevia.bridetix.common.entity.nmea.SatelliteStatus;
import com.obmevia.bridetix.common.entity.nmea.TrackMadeGoodAndGroundSpeed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class LocationUpdate {

    // 1 = no fix, 2 = 2D fix, otherwise 3D fix
    private byte fixType = NMEAConstants.D2D3_NO_FIX;

    /**
     * Replaced, not copied, by setSatelliteStatus, and shared by reference with copies made by
     * cloneWithGpsLocation.
     */
    private List<Integer> prnOfSatellites = new ArrayList<Integer>();

    private int numberOfSatellites;

    private double angle;

    private int prnDiff = 0;

    private int prnDiffPercentage = 0;

    private float speedMPS, speedKPH;

    private float hdop, pdop, vdop;

    private String timeUTC, dateUTC;

    private LocationCoordinate gpsLocation, cellLocation;

    /**
     * Epoch milliseconds; timestampStr holds the same instant formatted, since each method here
     * that sets one also sets the other.
     */
    private long timestamp;

    private String timestampStr;

    public long getTimestamp() {
        return timestamp;
    }

    public String getTimestampStr() {
        return timestampStr;
    }

    /**
     * Takes coordinate, satellite count, fix time and HDOP from the fix sentence, then derives the
     * timestamp; unlike the other sentence setters it has no null guard, so a null argument
     * throws.
     */
    public void setGpsLocation(GlobalPositioningSystemFixData globalPositioningSystemFixData) {
        this.gpsLocation = LocationCoordinate.createLocationCoordinate(globalPositioningSystemFixData.getCoordinate());
        this.numberOfSatellites = globalPositioningSystemFixData.getNumberOfSatellites();
        this.timeUTC = globalPositioningSystemFixData.getFixTakenTimeUTC();
        this.hdop = globalPositioningSystemFixData.getHdop();

        // Generate the timestamp
        try {
            // Sets the zone on the shared static format object itself, so later users of
            // NMEA_DATETIME_FORMAT also parse in UTC.
            FormatConstants.NMEA_DATETIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Parses the date, the time and a literal Z joined together; if setDateAndTime was not
            // called first, dateUTC is null and the text starts with the word null; any parse
            // exception falls back to the current clock time.
            this.timestamp = FormatConstants.NMEA_DATETIME_FORMAT.parse(this.dateUTC + this.timeUTC + "Z").getTime();
        }
        catch (Exception e) {
            this.timestamp = System.currentTimeMillis();
        }
        finally {
            // Runs on both paths, so the string form is refreshed whether the timestamp came from
            // the sentence or from the clock.
            this.timestampStr = FormatConstants.NMEA_DATETIME_OUTPUT_FORMAT.format(new Date(this.timestamp));
        }
    }
    
    public void setCellLocation(LocationCoordinate locationCoordinate) {
    	this.cellLocation = locationCoordinate;
    	// The stored time is not taken from any sentence: it is the current time shifted by 1024
    	// times CommonConstants.WEEK.
    	this.timestamp = System.currentTimeMillis() - (CommonConstants.WEEK * 1024L);
    	this.timestampStr = FormatConstants.NMEA_DATETIME_OUTPUT_FORMAT.format(new Date(this.timestamp));
    }
    
    /**
     * Builds a cell-only copy. Only the cell coordinate and the timestamp carry over, and the fix
     * is forced to no-fix. Speed, angle and DOP values stay at zero, so toString prints the Cell
     * form.
     */
    public static LocationUpdate cloneWithCellLocation(LocationUpdate locationUpdate) {
    	LocationUpdate cloneLocationUpdate = new LocationUpdate();
    	cloneLocationUpdate.cellLocation = locationUpdate.cellLocation;
    	cloneLocationUpdate.gpsLocation = null;
    	cloneLocationUpdate.fixType = NMEAConstants.D2D3_NO_FIX;
    	cloneLocationUpdate.numberOfSatellites = 0;
    	cloneLocationUpdate.timestampStr = locationUpdate.timestampStr;
    	cloneLocationUpdate.timestamp = locationUpdate.timestamp;
    	
    	return cloneLocationUpdate;
    }

    /**
     * Builds a GPS-only copy. A no-fix source is promoted to a 2D fix so that toString prints the
     * GPS form. The PRN list is shared rather than copied, so a change to it shows in both
     * objects.
     */
    public static LocationUpdate cloneWithGpsLocation(LocationUpdate locationUpdate) {
        LocationUpdate cloneLocationUpdate = new LocationUpdate();
        cloneLocationUpdate.gpsLocation = locationUpdate.gpsLocation;
        cloneLocationUpdate.cellLocation = null;
        if (locationUpdate.isNoFix()) {
            cloneLocationUpdate.fixType = NMEAConstants.D2D3_D2_FIX;
        }
        else {
            cloneLocationUpdate.fixType = locationUpdate.fixType;
        }
        cloneLocationUpdate.numberOfSatellites = locationUpdate.numberOfSatellites;
        cloneLocationUpdate.prnOfSatellites = locationUpdate.prnOfSatellites;
        cloneLocationUpdate.prnDiff = locationUpdate.prnDiff;
        cloneLocationUpdate.prnDiffPercentage = locationUpdate.prnDiffPercentage;
        
        cloneLocationUpdate.timestamp = locationUpdate.timestamp;
        cloneLocationUpdate.timestampStr = locationUpdate.timestampStr;

        cloneLocationUpdate.dateUTC = locationUpdate.dateUTC;
        cloneLocationUpdate.timeUTC = locationUpdate.timeUTC;

        cloneLocationUpdate.angle = locationUpdate.angle;
        cloneLocationUpdate.hdop = locationUpdate.hdop;
        cloneLocationUpdate.vdop = locationUpdate.vdop;
        cloneLocationUpdate.pdop = locationUpdate.pdop;
        cloneLocationUpdate.speedKPH = locationUpdate.speedKPH;
        cloneLocationUpdate.speedMPS = locationUpdate.speedMPS;

        return cloneLocationUpdate;
    }

    /**
     * Null is ignored; otherwise fix type, PDOP, VDOP and the PRN list are taken over, and the new
     * fix type decides the toString branch.
     */
    public void setSatelliteStatus(SatelliteStatus satelliteStatus) {
        if (satelliteStatus == null) return;
        this.fixType = satelliteStatus.getFixType();
        this.pdop = satelliteStatus.getPdop();
        this.vdop = satelliteStatus.getVdop();
        this.prnOfSatellites = satelliteStatus.getPrnOfSatellites();
    }

    public void setTrackMadeGoodAndGroundSpeed(TrackMadeGoodAndGroundSpeed trackMadeGoodAndGroundSpeed) {
        if (trackMadeGoodAndGroundSpeed == null) return;
        this.speedKPH = trackMadeGoodAndGroundSpeed.getSpeedKPH() ;
        this.speedMPS = trackMadeGoodAndGroundSpeed.getSpeedMPS();
    }

    public void setRecommendedMinimumSentence(RecommendedMinimumSentence recommendedMinimumSentence) {
        if (recommendedMinimumSentence == null) return;
        this.angle = recommendedMinimumSentence.getAngle();
    }

    public void setDateAndTime(DateAndTime dateAndTime) {
        if (dateAndTime == null) return;
        this.dateUTC = dateAndTime.getDate();
    }

    public float getHdop() {
        return this.hdop;
    }

    public float getSpeedKPH() {
        return this.speedKPH;
    }

    double getAngle() {
        return this.angle;
    }

    int getNumberOfSatellites() {
        return this.numberOfSatellites;
    }

    private boolean isNoFix() {
        return this.fixType == NMEAConstants.D2D3_NO_FIX;
    }

    private boolean is2DFix() {
        return this.fixType == NMEAConstants.D2D3_D2_FIX;
    }

    byte getD3() {
        return fixType;
    }

    float getSpeedMPS() {
        return this.speedMPS;
    }

    private boolean isGpsLocation() {
        return this.gpsLocation != null;
    }

    public void setPrnDiff(int prnDiff) {
        this.prnDiff = prnDiff;
    }

    public int getPrnDiff() {
        return this.prnDiff;
    }

    public void setPrnDiffPercentage(int prnDiffPercentage) {
        this.prnDiffPercentage = prnDiffPercentage;
    }

    public int getPrnDiffPercentage() {
        return this.prnDiffPercentage;
    }

    /**
     * Returns the GPS coordinate whenever one is set, even with a no-fix status, and otherwise the
     * cell coordinate, which may be null.
     */
    public LocationCoordinate getLocationCoordinate() {
        return this.isGpsLocation() ? this.gpsLocation : this.cellLocation;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // A no-fix report that has a GPS coordinate prints an empty string; a no-fix report
        // without one prints e.g. "Cell, <coordinate>, <time>".
        if (isNoFix()) {
            if (!isGpsLocation()) {
            	sb.append("Cell, ");
            	sb.append(this.getLocationCoordinate()).append(", ").append(this.timestampStr);
            }
        }
        else {
            // Any fix type other than no-fix or 2D is printed as 3D.
            sb.append("GPS, ").append(this.getLocationCoordinate()).append(this.is2DFix() ? ", 2D, " : ", 3D, ").append(this.timestampStr);
            sb.append(", km/h=").append(FormatConstants.SPEED_DF.format(this.getSpeedKPH()));
            sb.append(", m/s=").append(FormatConstants.SPEED_DF.format(this.getSpeedMPS()));
            sb.append(", angle=").append(this.getAngle());
            sb.append(", hdop=").append(this.getHdop());
            sb.append(", pdop=").append(this.pdop);
            sb.append(", vdop=").append(this.vdop);
            sb.append(", prns={").append(this.prnOfSatellites).append("}");
            sb.append(", prnDiff=").append(this.prnDiff)
                .append(", ").append(this.prnDiffPercentage).append("%");
        }

        return sb.toString();
    }

}

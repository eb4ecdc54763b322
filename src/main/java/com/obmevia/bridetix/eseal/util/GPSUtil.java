/*
 * Keeps the GPS start epoch as a Date, parsed on first request from a fixed GMT string and cached
 * in a static field for later calls.
 */
package com.obmevia.bridetix.eseal.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GPSUtil {
    private static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    private static Date gpsStartTime;

    /**
     * Lazily parse the GPS start time
     * @return
     */
    private static Date getGPSStartTime(){
        if(gpsStartTime == null){
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            // Parsing in GMT keeps the resulting instant independent of the server's default time
            // zone.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                gpsStartTime = sdf.parse("1999-08-22 00:00:00.000");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return gpsStartTime;
    }


}

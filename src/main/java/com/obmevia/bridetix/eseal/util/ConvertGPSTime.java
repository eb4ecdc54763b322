package com.obmevia.bridetix.eseal.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 1. Convert GPS time register to calandar
 * 2. Convert calandar to specific timezone
 * 
 */

public class ConvertGPSTime {
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
	private static Date gpsStartTime;
	private static Date __gpsStartTime;
	
	/**
	 * 86,400 seconds.
	 */
	public static final int TOTAL_SECONDS_OF_DAY = 60 * 60 * 24;

    @Deprecated
    public static Date getStartGPSTime(){
        if(__gpsStartTime == null){
        	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        	sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                __gpsStartTime = sdf.parse("1999-08-22 00:00:00.000");
            } catch (ParseException e){
                e.printStackTrace();
            }
        }
        return __gpsStartTime;
    }
    
    @Deprecated
    public static Date computeGPSDate(int GPSWeek, int GPSSeconds){
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTime(getStartGPSTime());
        // add() rolls over into the month and year, and a seconds value beyond one week is
        // normalized the same way.
        cal.add(Calendar.DAY_OF_YEAR, GPSWeek * 7);
        cal.add(Calendar.SECOND, GPSSeconds);
        return cal.getTime();
    }
	
	/**
	 * Convert GPS week and seconds to a date in the client's time zone
	 * @param GPSWeek
	 * @param GPSSeconds
	 * @param offsetTime - time zone offset
	 * @return
	 */
	public static Date computeGPSTimeByClientTimeZone(int GPSWeek, int GPSSeconds, int offsetTime){
		
		Calendar gpsTimeCal = ConvertGPSTime.computeGPSTime(GPSWeek, GPSSeconds);
		Calendar gpsTimeByTimeZoneCal = adjustTimeZone(gpsTimeCal, offsetTime);
        
        // Order matters: the time is first shifted to the client zone, then the server's raw
        // offset is removed.
        return adjustOffsetForServer(gpsTimeByTimeZoneCal);
	}
	
	/**
	 * Convert GPS time to calandar
	 * @param GPSWeek
	 * @param GPSSeconds 
	 * @return Calandar in the GMT time zone
	 */
    public static Calendar computeGPSTime(int GPSWeek, int GPSSeconds){
    	
		// The result keeps the GMT zone. For example, week 1 and 3600 seconds give the start time
		// plus 7 days and 1 hour.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		
		cal.setTime(getGPSStartTime());
		cal.add(Calendar.DAY_OF_YEAR, GPSWeek * 7);
		cal.add(Calendar.SECOND, GPSSeconds);
		
		return cal;
    }
    
	/**
	 * Adjust Calandar time to the time zone given by the offset hours
	 * @param sourceCal
	 * @param offsetHour
	 * @return
	 */
    public static Calendar adjustTimeZone(Calendar sourceCal, 
			int offsetHour){
    	
		String gpsTimeZone = formatTimeZoneByOffsetHours(offsetHour);
		TimeZone gpsTZ = TimeZone.getTimeZone(gpsTimeZone);
		
		// destCal keeps the source zone but receives the wall-clock fields of the target zone, so
		// its instant moves by the offset. For example, 00:00 GMT with offset 1 becomes 01:00 GMT.
		Calendar destCal = (Calendar) sourceCal.clone();

	    // Save default timezone
		TimeZone defaultTimeZone = sourceCal.getTimeZone();
		sourceCal.setTimeZone(gpsTZ);

		// Now manually transpose the date/time
		destCal.set(sourceCal.get(Calendar.YEAR),
							sourceCal.get(Calendar.MONTH),
							sourceCal.get(Calendar.DATE),
							sourceCal.get(Calendar.HOUR_OF_DAY),
							sourceCal.get(Calendar.MINUTE),
							sourceCal.get(Calendar.SECOND));
		destCal.set(Calendar.MILLISECOND, sourceCal.get(Calendar.MILLISECOND));
	    // sourceCal is switched only to read its fields, then restored so the caller's Calendar
	    // keeps its zone.
	    sourceCal.setTimeZone(defaultTimeZone);

		// Now make sure everything is up-to-date
		sourceCal.getTime();
		// Calendar recomputes lazily after set(); getTime() forces the new fields to take effect
		// now.
		destCal.getTime();
		
		return destCal;
	}
    
	/**
	 * Adjust the calandar's time by the server's raw time zone offset
	 * @param destCal
	 * @return
	 */
    public static Date adjustOffsetForServer(Calendar destCal) {
    	// offset the destCal
    	int timeZoneOffsetOnServer = TimeZone.getDefault().getRawOffset();
    	
		// Lenient Calendar normalizes a negative MILLISECOND field. The raw offset ignores
		// daylight saving; for example, a GMT+8 server moves the time 8 hours earlier.
		destCal.set(Calendar.MILLISECOND, destCal.get(Calendar.MILLISECOND) - timeZoneOffsetOnServer);
		
		return destCal.getTime();
	}
    
	/**
	 * Adjust the calandar's time to GMT time zone
	 * @param destCal
	 * @return
	 */
    public static Calendar toGMTTime(Calendar destCal) {
    	// Mirrors adjustTimeZone with GMT as the target: the clone takes GMT wall-clock fields in
    	// its own zone.
    	Calendar gmtCal = (Calendar) destCal.clone();

	    // Save default timezone
		TimeZone defaultTimeZone = destCal.getTimeZone();
		destCal.setTimeZone(TimeZone.getTimeZone("GMT"));

		// Now manually transpose the date/time
		gmtCal.set(destCal.get(Calendar.YEAR),
								destCal.get(Calendar.MONTH),
								destCal.get(Calendar.DATE),
								destCal.get(Calendar.HOUR_OF_DAY),
								destCal.get(Calendar.MINUTE),
								destCal.get(Calendar.SECOND));
		gmtCal.set(Calendar.MILLISECOND, destCal.get(Calendar.MILLISECOND));
		destCal.setTimeZone(defaultTimeZone);

		// Now make sure everything is up-to-date
		destCal.getTime();
		gmtCal.getTime();
    	
		return gmtCal;
	}
    
    private static Date getGPSStartTime(){
        if(gpsStartTime == null){
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
				gpsStartTime = sdf.parse("1999-08-22 00:00:00.000");
			} catch (ParseException e) {
				e.printStackTrace();
			}
        }
        return gpsStartTime;
    }
    
    private static String formatTimeZoneByOffsetHours(int time) {
    	// Only whole hours from -12 to 12 inclusive are allowed. For example, -5 gives "GMT-5" and
    	// 0 gives "GMT".
    	if (time < -12 || time > 12)
    		throw new IllegalArgumentException("Time offset should be -12 ~ +12, but you input is " + time + "!");
    	
    	if (time > 0)
    		return "GMT+" + time;
    	else if (time == 0)
    		return "GMT";
    	else
    		return "GMT" + time;
    }

	public static void main(String[] args) {
		Calendar gpsTime = computeGPSTime(0, 0);
		
		System.out.println("computeGPSTime:\t\t\t\t" + gpsTime.getTime());
        
        Calendar gpsTimeByeSealTime = adjustTimeZone(gpsTime, 1);
        System.out.println("adjustTimeZone:\t\t\t\t" + gpsTimeByeSealTime.getTime());
        System.out.println("adjustOffsetForServer:\t\t\t" + adjustOffsetForServer(gpsTimeByeSealTime));
        
        System.out.println("------------");
        
		System.out.println("computeGPSTimeByClientTimeZone:\t\t" + computeGPSTimeByClientTimeZone(0, 0, 1));
	}

}

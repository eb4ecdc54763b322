/*
 * Date helpers that format the current time with shared formats from FormatConstants and compare
 * or shift it.
 */
package com.obmevia.bridetix.common.utils;

import com.obmevia.bridetix.common.constants.CommonConstants;
import com.obmevia.bridetix.common.constants.FormatConstants;

import java.util.Calendar;
import java.util.Date;

public abstract class DateTimeUtils {

    public static boolean isCurrentDate(String sLog) {
        String currentDate = FormatConstants.SLOG_DATE_FORMAT.format(new Date());
        // True when the log line begins with today's date in SLOG_DATE_FORMAT; a null sLog throws.
        if (sLog.startsWith(currentDate)) {
            return true;
        }
        return false;
    }

    public static boolean isDefaultDate() {
        String currentDate = FormatConstants.DEFAULT_DATE_FORMAT.format(new Date());
        return currentDate.equals("20170710");
    }

    /**
     * Builds today as year-month-day 00:01:30 with unpadded fields and parses it with
     * DEFAULT_DATETIME_FORMAT. It then adds CommonConstants.DAY. Calendar months count from 0,
     * hence the plus one. If parsing fails, the result is now plus DAY, not tied to that time of
     * day.
     */
    public static long millisecondsOfTomorrow() {
        Calendar c = Calendar.getInstance();
        StringBuilder buffer = new StringBuilder();
        buffer.append(c.get(Calendar.YEAR)).append("-");
        buffer.append((c.get(Calendar.MONTH) + 1)).append("-");
        buffer.append(c.get(Calendar.DAY_OF_MONTH)).append(" ");
        buffer.append("00:01:30");
        try {
            Date date = FormatConstants.DEFAULT_DATETIME_FORMAT.parse(buffer.toString());
            return date.getTime() + CommonConstants.DAY;
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return System.currentTimeMillis() + CommonConstants.DAY;
    }

    public static String currentDate() {
        return FormatConstants.DEFAULT_DATE_FORMAT.format(new Date());
    }
}

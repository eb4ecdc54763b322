package bridetix.technology.rru.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BrideTixUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(date);
    }

    /**
     * A fix time in milliseconds as the UTC date and time the server takes; null stays null.
     */
    public static String getGPSTime(Long time) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }
}

package com.torlarex.apptools.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the rates feed's LAST_UPDATED text.
 */
public class DateUtils {

    /**
     * Epoch milliseconds of a UTC time written as "yyyy-MM-dd HH:mm:ss"; 0 when the text is not that.
     */
    public static long parseTimestamp(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            return format.parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

package com.torlarex.apptools.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the rates feed's LAST_UPDATED text.
 */
public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss'Z'"};

    /**
     * Epoch milliseconds of a UTC time written as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm:ssZ"
     * or as epoch seconds or milliseconds; 0 when the text is none of these.
     */
    public static long parseTimestamp(String text) {
        if (text == null) {
            return 0;
        }
        String value = text.trim();
        if (value.matches("\\d{1,15}")) {
            long number = Long.parseLong(value);
            return number < 100000000000L ? number * 1000 : number;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(value).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }
}

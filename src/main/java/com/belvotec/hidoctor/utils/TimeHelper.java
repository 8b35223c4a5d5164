package com.belvotec.hidoctor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time-of-day checks on times held as text.
 */
public class TimeHelper {

    /**
     * True when both times parse with the pattern (for example "hh:mm a") and the start is
     * strictly before the end; equal times, an empty or an unparsable value give false.
     */
    public static boolean isValidTime(String startTime, String endTime, String pattern) {
        if (startTime == null || endTime == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Constants.DATE_FORMAT_LOCALE);
        try {
            Date start = format.parse(startTime.trim());
            Date end = format.parse(endTime.trim());
            return start.before(end);
        } catch (ParseException e) {
            return false;
        }
    }
}

/*
 * Stand-in for the FlexibleCalendar library (com.p_v.flexiblecalendar, in the variant this app was
 * built with), which is not served by any reachable repository. It holds only the members this
 * app calls, each doing its plain work.
 */
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.text.TextUtils;

import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers of the calendars. The calendars treat the last DCR date known to the server (kept
 * in the app's preferences as yyyy-MM-dd) as "today"; before one is stored, the device's today is
 * used.
 */
public class FlexibleCalendarHelper {

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";

    /** The last DCR date entered on the server, as yyyy-MM-dd, or null if none is stored. */
    public static String getLastDcrEnteredDateServer(Context context) {
        return PreferenceUtils.getLastDcrEnteredDateServer(context);
    }

    /** Parses a date in the given pattern; null when it is null or does not match. */
    public static Date convertStringToDate(String date, String format) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A calendar in the device's time zone set to the last DCR date (or today). */
    public static Calendar getCalendarObjectFormLastDcrDate(Context context) {
        return lastDcrDateIn(context, Calendar.getInstance());
    }

    /** The same date as getCalendarObjectFormLastDcrDate, in the device's default time zone. */
    public static Calendar getCalendarObjectFormLastDcrDateDefault(Context context) {
        return lastDcrDateIn(context, Calendar.getInstance(TimeZone.getDefault()));
    }

    /** A calendar in UTC set to the last DCR date (or today). */
    public static Calendar getCalendarObjectFormLastDcrDateUTC(Context context) {
        return lastDcrDateIn(context, Calendar.getInstance(TimeZone.getTimeZone("UTC")));
    }

    private static Calendar lastDcrDateIn(Context context, Calendar calendar) {
        String lastDcrDate = getLastDcrEnteredDateServer(context);
        if (!TextUtils.isEmpty(lastDcrDate)) {
            Date date = convertStringToDate(lastDcrDate, SERVER_DATE_FORMAT);
            if (date != null) {
                Calendar parsed = Calendar.getInstance();
                parsed.setTime(date);
                calendar.set(parsed.get(Calendar.YEAR), parsed.get(Calendar.MONTH), parsed.get(Calendar.DAY_OF_MONTH));
            }
        }
        return calendar;
    }
}

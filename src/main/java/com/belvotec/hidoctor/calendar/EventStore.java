package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.util.LruCache;

import com.p_v.flexiblecalendar.FlexibleCalendarHelper;

import java.util.Calendar;
import java.util.List;

/**
 * Static, process-wide cache of event lists keyed by date string; a list stored here stays until
 * evicted or replaced.
 */
public class EventStore {

    private static LruCache<String,List<LocalCalendarEventModel>> mEventList;

    static {
        // LruCache's sizeOf is not overridden, so each entry counts as 1 and this limit is an
        // entry count equal to one sixteenth of the maximum heap in bytes.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory()/16);
        mEventList = new LruCache<>(cacheSize);
    }

    /**
     * @return List containing event of a date, or null if no event were added to that date
     */
    public static List<LocalCalendarEventModel> getEventListForDate(String date)throws NullPointerException{
        // LruCache rejects a null key with NullPointerException; a missing date returns null.
        return mEventList.get(date);
    }

    /**
     * @return List containing event of a date, or null if no event were added to that date
     */
    public static List<LocalCalendarEventModel> getEventListForDate(Calendar date)throws NullPointerException{
        return mEventList.get(getDateKey(date));
    }

    /**
     * @return List containing event of a date, or null if no event were added to that date
     */
    public static List<LocalCalendarEventModel> getEventListForDate(long date, Context context)throws NullPointerException{
        return mEventList.get(getDateKey(date,context));
    }

    public static void addEventList(Calendar date, List<LocalCalendarEventModel> eventList){
        // Replaces any list already stored for the same date; LruCache rejects a null list with
        // NullPointerException.
        mEventList.put(getDateKey(date),eventList);
    }

    public static void addEventList(long date,List<LocalCalendarEventModel> eventList, Context context){
        mEventList.put(getDateKey(date,context),eventList);
    }

    /**
     *
     * @param calendar - Calendar object representing date
     * @return String key to save a date's event list
     */
    private static String getDateKey(Calendar calendar){
        // Key is four-digit year, zero-based month, then day, so January 7 yields month part "00"
        // and day part "07".
        return calendar.get(Calendar.YEAR) +
                getTwoDigitString(calendar.get(Calendar.MONTH)) +
                getTwoDigitString(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Reads the date fields in the default-zone calendar, then copies them into the UTC calendar
     * so the key matches the Calendar overload.
     */
    private static String getDateKey(long date, Context context){
        //for local date
        Calendar mcalendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDateDefault(context);
        mcalendar.setTimeInMillis(date);

        //for UTC
        Calendar calendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDateUTC(context);
        // Only year, month and day are copied; any time of day left in the UTC calendar does not
        // affect the key.
        calendar.set(mcalendar.get(Calendar.YEAR),mcalendar.get(Calendar.MONTH),mcalendar.get(Calendar.DAY_OF_MONTH));

        return getDateKey(calendar);
    }


    /**
     * Pads to at least two digits: 7 gives "07", while 123 stays "123".
     */
    public static String getTwoDigitString(int number) {
        return String.format("%02d", number);
    }

}

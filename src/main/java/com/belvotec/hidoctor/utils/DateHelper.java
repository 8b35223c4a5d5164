/*
 * Static helpers that build date strings relative to today and report windows, convert date and
 * time strings from one SimpleDateFormat pattern to another, and count days or compare instants
 * between such strings. Most converters follow one shape: parse with an input pattern, reformat
 * the resulting Date with a fixed output pattern, and fall back to an empty string, null, zero or
 * the current time when parsing fails, so callers must check that fallback rather than catch an
 * exception. The class keeps no fields, and every method that formats creates its own formatters,
 * so no SimpleDateFormat, a type that is not thread-safe, is shared between calls or threads.
 * Patterns are mostly resolved in DATE_FORMAT_LOCALE, while a few current-time methods use
 * Locale.US so the AM/PM text stays fixed.
 */
package com.belvotec.hidoctor.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.secondarysales.SecondarySalesModel;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.DateUtils;

import static com.belvotec.hidoctor.utils.Constants.DATE_FORMAT_LOCALE;

public class DateHelper {



    /**
     * Today's date in the default time zone as "yyyy-MM-dd", e.g. "2024-03-05", the same shape
     * that getDBFormat produces and that the day-counting methods below parse.
     */
    public static String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        Date today = new Date();
        return formatter.format(today);
    }

    /**
     * Full weekday name of today, spelled in DATE_FORMAT_LOCALE, since "EEEE" selects the
     * unabbreviated form.
     */
    public static String getDayOfCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE", DATE_FORMAT_LOCALE);
        Date today = new Date();
        return formatter.format(today);
    }

    /**
     * Maps a 1-based month to its name from the default locale's DateFormatSymbols, so 3 reads the
     * third entry, March in English. Zero or negative gives "NA"; values past the end of the
     * symbols array throw ArrayIndexOutOfBoundsException instead of returning a fallback.
     */
    public static String getMonth(int month) {
        if (month <= 0)
            return "NA";
        else
            return new DateFormatSymbols().getMonths()[month - 1];
    }


    /**
     * Tomorrow as "yyyy-MM-dd"; adding to DAY_OF_YEAR lets Calendar roll the month and year, so on
     * 2024-12-31 this gives "2025-01-01".
     */
    public static String getNextDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);

        Date tomorrow = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        return formatter.format(tomorrow);

    }

    /**
     * Current local time as "yyyy-MM-dd hh:mm a" with a two-digit 12-hour clock; Locale.US fixes
     * the marker text to AM or PM whatever the device locale is.
     */
    public static String getCurrentDateAndTime() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
        Date today = new Date();
        return formatter.format(today);
    }

    /**
     * Current local time with seconds and an unpadded hour, e.g. "2024-03-05 2:30:07 PM";
     * getTimeAndModeFromDateString and getTimeFromDateString parse exactly this pattern.
     */
    public static String getCurrentDateAndTimeServerFormat() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd h:mm:ss a", Locale.US);
        Date today = new Date();
        return formatter.format(today);
    }

    /**
     * 24-hour timestamp "yyyy-MM-dd HH:mm:ss", the input shape read by getOnlyMode,
     * getTimeFormDateString24HrsFormat and the other "HH:mm:ss" parsers below.
     */
    public static String getCurrentDateAndTime24Hrs() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date today = new Date();
        return formatter.format(today);
    }

    /**
     * Current time of day as "HH:mm", e.g. "14:30" for half past two in the afternoon.
     */
    public static String getCurrentTimeFor24Hrs() {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.US);
        Date today = new Date();
        return formatter.format(today);
    }


    /**
     * Current time as "hh:mm a", e.g. "02:30 PM"; the result holds no date part.
     */
    public static String getCurrentDateAndTimeFor12Hrs() {

        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
        Date today = new Date();
        return formatter.format(today);
    }

    /**
     * Time of day packed as "HHmmss", e.g. 14:05:09 gives "140509"; it carries no date, so the
     * same value recurs every day.
     */
    public static String getCurrentTimestamp() {

        SimpleDateFormat formatter = new SimpleDateFormat("HHmmss", Locale.US);
        Date today = new Date();
        return formatter.format(today);
    }

    /**
     * First day of the previous month, e.g. "2024-02-01" on 2024-03-31. The month is moved first
     * so Calendar clamps the overflowing day (31 March becomes 29 February), and only then is the
     * day set to the minimum.
     */
    public static String getLastMonthFirstDate() {

        Calendar aCalendar = Calendar.getInstance();
        // add -1 month to current month
        aCalendar.add(Calendar.MONTH, -1);
        // set DATE to 1, so first date of previous month
        aCalendar.set(Calendar.DATE, aCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        return formatter.format(aCalendar.getTime());
    }


    /**
     * Last day of next month: on 2024-01-31 the add clamps to 2024-02-29, then getActualMaximum is
     * read for February, giving "2024-02-29". The maximum has to be read after the month moves,
     * otherwise the current month's length would be applied.
     */
    public static String getFutureMonthLastDate() {

        Calendar aCalendar = Calendar.getInstance();
        // add 1 to current month
        aCalendar.add(Calendar.MONTH, 1);
        // set DATE to last date of next month
        aCalendar.set(Calendar.DATE, aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        Date firstDateOfPreviousMonth = aCalendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        return formatter.format(firstDateOfPreviousMonth);

    }

    /**
     * Upper bound of the DCR request window, computed like getFutureMonthLastDate and logged. With
     * getDCRMonthStartDateForAPI the window on 2024-05-15 runs from 2024-03-01 to 2024-06-30.
     */
    public static String getDCRMonthEndDateForAPI() {

        Calendar aCalendar = Calendar.getInstance();
        // add 1 month to current month
        aCalendar.add(Calendar.MONTH, 1);

        // set DATE to last date, 31,30,28(29)
        aCalendar.set(Calendar.DATE, aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDateOfPreviousMonth = aCalendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);

        String dateStr = formatter.format(lastDateOfPreviousMonth);
        Log.d("DCRMonthEndDateForAPI:", dateStr);
        return dateStr;


    }

    /**
     * Lower bound of that window: the first day of the month two months back, e.g. on 2024-01-10
     * the year rolls back to give "2023-11-01".
     */
    public static String getDCRMonthStartDateForAPI() {

        Calendar aCalendar = Calendar.getInstance();
        // add -2 months to current month
        aCalendar.add(Calendar.MONTH, -2);
        // set DATE to 1, so first date of that month
        aCalendar.set(Calendar.DATE, aCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        String dateStr = formatter.format(aCalendar.getTime());
        Log.d("DCRMonthStartForAPI:", dateStr);
        return dateStr;


    }

    /**
     * Last day of the current month, e.g. "2024-02-29" on any day of February 2024, logged before
     * returning.
     */
    public static String getCurrentMonthEndDate() {

        Calendar aCalendar = Calendar.getInstance();
        // add 0 months, stay in current month
        aCalendar.add(Calendar.MONTH, 0);
        // set DATE to last date, 31,30,28(29)
        aCalendar.set(Calendar.DATE, aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        Date monthEndDate = aCalendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);

        String dateStr = formatter.format(monthEndDate);
        Log.d("MonthEndDateForAPI:", dateStr);
        return dateStr;
    }

    /**
     * First day of the current month, e.g. "2024-02-01" anywhere in February 2024, logged before
     * returning.
     */
    public static String getCurrentMonthStartDate() {

        Calendar aCalendar = Calendar.getInstance();
        // add 0 months, stay in current month
        aCalendar.add(Calendar.MONTH, 0);
        // set DATE to 1, so first date of current month
        aCalendar.set(Calendar.DATE, aCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        String dateStr = formatter.format(aCalendar.getTime());

        Log.d("MonthStartDateForAPI:", dateStr);
        return dateStr;
    }

    /**
     * Last day of a given 1-based month and year, e.g. (2, 2024) gives "2024-02-29" and (4, 2023)
     * gives "2023-04-30".
     */
    public static String getMonthEndDate(int month, int year) {
        Calendar mycal = new GregorianCalendar();

        // All three fields are set before getTime(), so a lenient GregorianCalendar resolves
        // straight to the 1st of the given month. Today's day of 31 never spills into the next
        // month. Month 13 rolls into January of the next year.
        mycal.set(Calendar.YEAR, year);
        mycal.set(Calendar.MONTH, month - 1);
        mycal.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = mycal.getTime();

// Set actual maximum date of month
        mycal.add(Calendar.MONTH, 1);
        // Stepping back one day from the 1st of the following month lands on the month's last day
        // without a month-length table: 1 Mar 2024 becomes 29 Feb 2024.
        mycal.add(Calendar.DATE, -1);

//Read it
        Date endDate = mycal.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);

        String dateStr = formatter.format(endDate);

        // The start date is computed only for this log line; only the end date is returned.
        Log.d("StartDate", formatter.format(startDate));
        Log.d("EndDate", formatter.format(endDate));

        return dateStr;
    }

    /**
     * First day of a given 1-based month and year as "yyyy-MM-dd", e.g. (3, 2024) gives
     * "2024-03-01"; a month of 0 resolves leniently to December of the year before.
     */
    public static String getMonthStartDate(int month, int year) {
        Calendar mycal = new GregorianCalendar();

        // Same resolution as getMonthEndDate: the 1st of the given month in the given year. The
        // end date below only feeds the log, and the start date is returned.
        mycal.set(Calendar.YEAR, year);
        mycal.set(Calendar.MONTH, month - 1);
        mycal.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = mycal.getTime();

// Set actual maximum date of month
        mycal.add(Calendar.MONTH, 1);
        mycal.add(Calendar.DATE, -1);

//Read it
        Date endDate = mycal.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);

        String dateStr = formatter.format(startDate);

        Log.d("StartDate", formatter.format(startDate));
        Log.d("EndDate", formatter.format(endDate));

        return dateStr;
    }

    /**
     * First day of the previous month, the one-month variant of getDCRMonthStartDateForAPI, e.g.
     * "2023-12-01" on 2024-01-20; it yields the same value as getLastMonthFirstDate with a log
     * line added.
     */
    public static String getDCRMonthStartDateForAPIChangedForLastOneMonth() {

        Calendar aCalendar = Calendar.getInstance();
        // add -1 months to current month
        aCalendar.add(Calendar.MONTH, -1);
        // set DATE to 1, so first date of previous month
        aCalendar.set(Calendar.DATE, aCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        String dateStr = formatter.format(aCalendar.getTime());
        Log.d("DCRMonthStartForAPI:", dateStr);
        return dateStr;


    }

    /**
     * Upper bound of the TP request window: the last day of the month two months ahead, e.g.
     * "2024-07-31" on 2024-05-15. On 2024-12-31 the add clamps to 2025-02-28 before the maximum is
     * read, giving "2025-02-28".
     */
    public static String getTPMonthEndDateForAPI() {

        Calendar aCalendar = Calendar.getInstance();
        // add 2 month to current month
        aCalendar.add(Calendar.MONTH, 2);

        // set DATE to last date, 31,30,28(29)
        aCalendar.set(Calendar.DATE, aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDateOfPreviousMonth = aCalendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);

        String dateStr = formatter.format(lastDateOfPreviousMonth);
        Log.d("TPMonthEndDateForAPI:", dateStr);
        return dateStr;


    }

    /**
     * Lower bound of the TP window: the first day of the previous month, so on 2024-05-15 the
     * window spans 2024-04-01 to 2024-07-31.
     */
    public static String getTPMonthStartDateForAPI() {

        Calendar aCalendar = Calendar.getInstance();
        // add -1 months to current month
        aCalendar.add(Calendar.MONTH, -1);
        // set DATE to 1, so first date of previous month
        aCalendar.set(Calendar.DATE, aCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        String dateStr = formatter.format(aCalendar.getTime());
        Log.d("TPMonthStartDateForAPI:", dateStr);
        return dateStr;


    }


    /**
     * Re-renders a date string from the given pattern as "yyyy-MM-dd", e.g. ("05/03/2024",
     * "dd/MM/yyyy") gives "2024-03-05". Any Throwable from parsing or formatting gives "", but an
     * invalid pattern throws from the constructor, which sits outside the try. The formatter is
     * lenient by default, so out-of-range fields roll over ("2024-13-01" read as yyyy-MM-dd gives
     * "2025-01-01"), and parse reads only a leading match, ignoring trailing text.
     */
    public static String getDBFormat(String date, String format) {
        // The null check only guards the log call; a null date still goes on to parse inside the
        // try, where any Throwable maps to the "" result.
        if (date != null)
            Log.d("GivenDateFormat", date);

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String dbFormatdate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
            Log.d("DBFormat", formatter.format(m_date));
            dbFormatdate = formatter.format(m_date);
            return dbFormatdate;
        } catch (Throwable e) {
        }
        return dbFormatdate;
    }


    /**
     * Same conversion as getDBFormat but to the user-facing "dd/MM/yyyy", e.g. ("2024-03-05",
     * "yyyy-MM-dd") gives "05/03/2024"; failures inside the try give "".
     */
    public static String getUserFormat(String date, String format) {

        // This log call runs before the try and, unlike getDBFormat, has no null check on the
        // date.
        Log.d("GivenDateFormat", date);

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String UserFormatdate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("dd/MM/yyyy", DATE_FORMAT_LOCALE);
            Log.d("DBFormat", formatter.format(m_date));
            UserFormatdate = formatter.format(m_date);
            return UserFormatdate;
        } catch (Throwable e) {
        }
        return UserFormatdate;
    }

    /**
     * Produces the same "dd/MM/yyyy" text as getUserFormat without logging; failures inside the
     * try give "".
     */
    public static String getDisplayIntFormat(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("dd/MM/yyyy", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }


    /**
     * Display form "dd-MMM-yyyy", e.g. "05-Mar-2024" when DATE_FORMAT_LOCALE uses English month
     * abbreviations; failures inside the try give "".
     */
    public static String getDisplayFormat(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("dd-MMM-yyyy", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }


    /**
     * Parses into a Calendar in the default zone and locale. On failure it returns null rather
     * than a Calendar set to now, so callers must null-check.
     */
    public static Calendar getCalenderFormat(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        Calendar cal = null;
        try {
            Date m_date = formatter.parse(date);
            cal = Calendar.getInstance();
            cal.setTime(m_date);
            return cal;
        } catch (Throwable e) {
        }


        return cal;
    }

    /**
     * Abbreviated month name ("MMM") of the parsed date, spelled in DATE_FORMAT_LOCALE, e.g. "Mar"
     * in English; "" on failure.
     */
    public static String getMonthOnly(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("MMM", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }

    /**
     * Two-digit month number as text, e.g. "03" for March; "" on failure, so callers that need a
     * number must parse it and handle the empty case.
     */
    public static String getMonthOnlyInt(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("MM", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }

    /**
     * Two-digit day of month as text, e.g. "05"; "" on failure.
     */
    public static String getDateOnly(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("dd", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }

    /**
     * Four-digit year as text, e.g. "2024"; "" on failure.
     */
    public static String getYearOnly(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("yyyy", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }

    /**
     * Two-digit year ("yy") returned as a String, e.g. 2024 gives "24"; "" on failure.
     */
    public static String getYearIntOnly(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("yy", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }

    /**
     * "dd MMM, yyyy", e.g. "05 Mar, 2024" in an English locale; "" on failure.
     */
    public static String getMonthFormat(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("dd MMM, yyyy", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }


    /**
     * Full month name followed by the day, e.g. "March 05", with no year in the output; "" on
     * failure.
     */
    public static String getDisplayreportFormat(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("MMMM dd", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }

    /**
     * Abbreviated month and day, e.g. "Mar 05"; "" on failure.
     */
    public static String getDisplaymonthlyreportdetailsFormat(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("MMM dd", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }


    /**
     * Abbreviated month and year, e.g. "Mar 2024"; "" on failure.
     */
    public static String getDisplaymonthYearFormat(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("MMM yyyy", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }


    /**
     * Formats a Date directly with the given pattern; there is no exception handling, so any
     * failure propagates to the caller.
     */
    public static String convertDateToString(Date value, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String convertedValue = "";
        Date m_date = value;
        formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        convertedValue = formatter.format(m_date);
        return convertedValue;
    }

    /**
     * Date with 12-hour time, e.g. "05-Mar-2024 02:30 PM" in an English locale. If the input
     * pattern has no time fields the time comes out as midnight, "12:00 AM"; "" on failure.
     */
    public static String getDateAndTimeFormat(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }

    /**
     * Only the 12-hour time part, "hh:mm a", of the parsed value; "" on failure.
     */
    public static String getTimeDisplayFormat(String date, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        String formattedDate = "";
        try {
            Date m_date = formatter.parse(date);
            formatter = new SimpleDateFormat("hh:mm a", DATE_FORMAT_LOCALE);
            formattedDate = formatter.format(m_date);
            return formattedDate;
        } catch (Throwable e) {
        }
        return formattedDate;
    }

    /**
     * Parses with the given pattern and, on ParseException only, returns the current time instead,
     * so bad input looks the same as "now". Other exceptions, such as from an invalid pattern,
     * propagate.
     */
    public static Date convertStringToDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);
        Date dateObj;
        try {
            dateObj = sdf.parse(date);
        } catch (ParseException e) {
            dateObj = new Date();
        }
        return dateObj;
    }


    /**
     * Packs "yyyy-MM-dd" into a sortable number by dropping the dashes: "2024-03-05" gives
     * 20240305. Ordering between results holds only when month and day are zero-padded ("2024-3-5"
     * gives 202435). Fewer than three parts throws ArrayIndexOutOfBoundsException, and non-digits
     * throw NumberFormatException.
     */
    public static long convertDateStringtoLong(String date) {
        //Date order yyyy-mm-dd
        String[] orginalArray = date.split("-");
        StringBuilder builder = new StringBuilder();
        builder.append(orginalArray[0]).append(orginalArray[1]).append(orginalArray[2]);
        return Long.parseLong(builder.toString());
    }

    /**
     * Turns a "yyyy-M[-d]" string into the first or last day of that month. Only year and month
     * are read, so ("2024-2", true) gives "2024-02-29" and ("2023-11-20", false) gives
     * "2023-11-01"; null or empty input gives "".
     */
    public static String getStartOrLastDate(String dbDate, boolean last) {
        if (!TextUtils.isEmpty(dbDate)) {
            String[] orginalArray = dbDate.split("-");
            StringBuilder builder = new StringBuilder();
            builder.append(orginalArray[0]).append("-");
            // Pads a one-character month to two digits so the output keeps the "yyyy-MM-dd" shape.
            String month = orginalArray[1].trim().length() == 1 ? "0" + orginalArray[1] : orginalArray[1];

            builder.append(month).append("-");
            int year = Integer.parseInt(orginalArray[0]);
            int monthInt = Integer.parseInt(orginalArray[1]);
            if (last) {
                //Check for Feb
                if (monthInt == 2) {
                    // Any year divisible by 4 gets 29 days in February here.
                    if (year % 4 == 0) {
                        builder.append("29");
                    } else {
                        builder.append("28");
                    }
                } else if ((monthInt == 1 || monthInt == 12) || (monthInt == 3 || monthInt == 5 || monthInt == 7 || monthInt == 8 || monthInt == 10)) {
                    builder.append("31");
                } else {
                    builder.append("30");

                }
            } else {
                builder.append("01");
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * Counts days between two "yyyy-MM-dd" strings from their fields, covering only spans within
     * one month or across one month boundary. The same month returns endDay minus startDay
     * (negative if end is earlier), and consecutive months return the days left in the start month
     * plus endDay. Any other span, including an end month before the start month, returns -1.
     */
    public static int getDaysDifferenceBetweenDates(String startDate, String endDate) {
        //Date order yyyy-mm-dd
        String[] orginalArray = startDate.split("-");
        String[] endDateArray = endDate.split("-");
        int year = Integer.parseInt(orginalArray[0]);
        int month = Integer.parseInt(orginalArray[1]);
        int day = Integer.parseInt(orginalArray[2]);

        int endYear = Integer.parseInt(endDateArray[0]);
        int endMonth = Integer.parseInt(endDateArray[1]);
        int endDay = Integer.parseInt(endDateArray[2]);

        int startDay = 0;
        if (endYear == year) {
            if (endMonth - month == 1) {
                int daysInMonth = 30;
                if (endMonth == 2) {
                    daysInMonth = endYear % 4 == 0 ? 29 : 28;
                }

                if (month == 2) {
                    daysInMonth = year % 4 == 0 ? 29 : 28;
                } else if (month == 1 || month == 12) {
                    daysInMonth = 31;
                } else if (month == 3 || month == 5 || month == 7 || month == 8 || month == 10) {
                    daysInMonth = 31;
                } else {
                    daysInMonth = 30;
                }


                // Example: "2024-01-30" to "2024-02-02" uses January's 31 days, so 31 - 30 = 1 day
                // remains, plus 2 gives 3.
                startDay = daysInMonth - day;
                return startDay + endDay;


            } else if (endMonth == month) {
                return endDay - day;
            }
        } else if (endYear > year) {
            // The December-to-January case always uses 31 for December, e.g. "2023-12-30" to
            // "2024-01-02" gives 1 + 2 = 3.
            if (endMonth == 1 && month == 12) {
                startDay = 31 - day;
                return startDay + endDay;
            } else {
                //if greater more than month
                return -1;
            }
        }
        return -1;
    }

    /**
     * Whole days from fromDateStr to toDateStr, both "yyyy-MM-dd". The millisecond difference is
     * divided by 86,400,000 and truncated, so "2024-03-01" to "2024-03-05" gives 4 and the
     * reversed pair gives -4. Any parse failure leaves 0, the same as equal dates.
     */
    public static long getNoOfDaysBetweenDates(String fromDateStr, String toDateStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        long diff = 0;
        try {
            Date toDate = sdf.parse(fromDateStr);
            Date fromDate = sdf.parse(toDateStr);
            // The local named toDate holds the parsed fromDateStr and fromDate holds toDateStr, so
            // this subtraction is the later argument minus the earlier one.
            diff = (fromDate.getTime() - toDate.getTime()) / (1000 * 60 * 60 * 24);
        } catch (Exception ex) {
        }
        return diff;
    }


    /**
     * Formats a duration in seconds according to its size. An hour or more gives "h:m:s Hrs" with
     * no zero padding (3725 gives "1:2:5 Hrs"). Under an hour with at least one minute gives
     * "mm:ss Mins" (65 gives "01:05 Mins"), and under a minute gives "00:ss Secs" (7 gives "00:07
     * Secs", 0 gives "00:00 Secs").
     */
    public static String timeConversion(int totalSeconds) {
        String hrs = "00";
        String mins = "00";
        String secs = "00";

        String time = "00";


        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;

        int minutesValue = minutes % 60;
        int hours = minutes / 60;
        if (hours > 0) {
            if (minutesValue >= 0) {
                secs = seconds == 00 ? "0" : String.valueOf(seconds);
                mins = minutesValue == 00 ? "0" : String.valueOf(minutesValue);
                hrs = String.valueOf(hours);
                time = hrs + ":" + mins + ":" + secs + " Hrs";
            } else {
                time = ("");
            }
        } else {
            if (minutesValue > 0) {
                int secValue = seconds == 00 ? 0 : seconds;
                // The padding checks below run in sequence and each rebuilds time from scratch, so
                // the last one that matches wins. For 600 seconds only the seconds check matches,
                // giving "10:00 Mins"; for 65 the combined check gives "01:05 Mins"; for 70 only
                // the minutes check matches, giving "01:10 Mins".
                time = String.valueOf(minutesValue) + ":" + String.valueOf(secValue) + " Mins";
                //For Min Values
                if (minutesValue <= 9) {
                    time = "0" + String.valueOf(minutesValue) + ":" + String.valueOf(secValue) + " Mins";
                }
                //For Sec Values
                if (secValue <= 9) {
                    secValue = Integer.parseInt(String.valueOf("0" + secValue));
                    time = String.valueOf(minutesValue) + ":0" + String.valueOf(secValue) + " Mins";
                }
                //When Both
                if (minutesValue <= 9 && secValue <= 9) {
                    time = "0" + String.valueOf(minutesValue) + ":0" + String.valueOf(secValue) + " Mins";
                }


            } else {
                //Only For Sec
                time = "00:" + String.valueOf(seconds) + " Secs";

                // Only single-digit seconds get the extra zero; 45 stays "00:45 Secs".
                if (seconds <= 9) {
                    time = "00:0" + String.valueOf(seconds) + " Secs";
                }
            }
        }

        return time;

    }

    /**
     * Reads "yyyy-MM-dd hh:mm:ss a" (12-hour with a DATE_FORMAT_LOCALE marker) and keeps the date:
     * "2024-03-05 02:30:00 PM" gives "2024-03-05". On ParseException it returns null, not "".
     */
    public static String getDateFromServerFormat(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }

    /**
     * Keeps the date part of "yyyy-MM-dd hh:mm:ss" text. Parse reads only a leading match, so a
     * trailing AM/PM marker is ignored; null on failure.
     */
    public static String getDateAndTimeFormatForDate(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }


    /**
     * AM/PM marker, in DATE_FORMAT_LOCALE, of a 24-hour "yyyy-MM-dd HH:mm:ss" timestamp: hour 14
     * gives the PM text and hour 9 the AM text; null on failure.
     */
    public static String getOnlyMode(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("a", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }

    /**
     * Same parse and output as getOnlyMode, so both return the same marker for the same input.
     */
    public static String getDateAndTimeFormatForMode(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("a", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }

    /**
     * 12-hour "hh:mm a" from a date-time whose hour is read with "h" and no marker, so the hour is
     * taken as morning, e.g. "2024-03-05 2:30:00" gives "02:30 AM" in an English locale; null on
     * failure.
     */
    public static String getTimeFormDateString(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm:ss", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm a", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }

    /**
     * Turns a 24-hour date-time into "hh:mm a", e.g. "2024-03-05 14:30:00" gives "02:30 PM" in an
     * English locale; null on failure.
     */
    public static String getTimeFormDateString24HrsFormat(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm a", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }

    /**
     * Like getTimeFormDateString24HrsFormat but without the marker, so 14:30 and 02:30 inputs both
     * give "02:30"; null on failure.
     */
    public static String getOnlyTimeFormDateString24HrsFormat(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }


    /**
     * "aa" prints the same marker as a single "a", so the output matches getOnlyMode for the same
     * input.
     */
    public static String getDateAndTimeFormatForModeFor24HrsFormat(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("aa", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }


    /**
     * Reads a date-time with a marker, e.g. "2024-03-05 2:30:00 PM", but returns only the 12-hour
     * clock digits "02:30". The lowercase call leaves those digits unchanged; null on failure.
     */
    public static String getTimeAndModeFromDateString(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm:ss a", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew.toLowerCase(Locale.US);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }

    /**
     * Same output shape for input without a marker; the hour is read as morning, so "2024-03-05
     * 2:30:00" gives "02:30".
     */
    public static String getTimeAndModeFromDateStringVm(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm:ss", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew.toLowerCase(Locale.US);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }


    /**
     * Reduces "hh:mm a" to "hh:mm", e.g. "02:30 PM" gives "02:30", dropping the marker; null on
     * failure.
     */
    public static String getOnlyTime(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew.toLowerCase(Locale.US);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }


    /**
     * Same parse pattern and output as getTimeAndModeFromDateString.
     */
    public static String getTimeFromDateString(String date) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm:ss a", DATE_FORMAT_LOCALE);
        String dtnew = null;
        try {
            dt = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("hh:mm", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);
            return dtnew.toLowerCase(Locale.US);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }


    /**
     * Converts "02:30 PM" to "14:30" and parses that back, so the Date holds that time on 1
     * January 1970 in the default zone and only its time of day carries meaning; null on failure.
     */
    public static Date convert12HrTo24HrFormat(String strDate) {
        Date dt = null;
        SimpleDateFormat simpleDateFormat;
        try {

            simpleDateFormat = new SimpleDateFormat("HH:mm", DATE_FORMAT_LOCALE);
            String sDate = simpleDateFormat.format(new SimpleDateFormat("hh:mm a", DATE_FORMAT_LOCALE).parse(strDate));
            dt = simpleDateFormat.parse(sDate);
            return dt;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * String form of that conversion: "02:30 PM" gives "14:30" and "12:05 AM" gives "00:05"; null
     * on failure.
     */
    public static String convert12HrTo24HrFormatStr(String strDate) {
        String dtnew = null;
        SimpleDateFormat simpleDateFormat;
        try {

            simpleDateFormat = new SimpleDateFormat("HH:mm", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(new SimpleDateFormat("hh:mm a", DATE_FORMAT_LOCALE).parse(strDate));
            return dtnew;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dtnew;
    }


    /**
     * The reverse direction: "14:30" gives "02:30 PM" in an English locale and "00:05" gives
     * "12:05 AM"; null on failure.
     */
    public static String convert24HrsTo12HrFormat(String strDate) {
        String date = null;
        try {
            SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", DATE_FORMAT_LOCALE);
            Date dateformat = timeFormatter.parse(strDate);
            timeFormatter = new SimpleDateFormat("hh:mm a", DATE_FORMAT_LOCALE);
            date = timeFormatter.format(dateformat);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Compares two strings parsed with the same pattern and returns the sign from Date.compareTo:
     * positive when date1 is later, negative when earlier, 0 when equal. A parse failure also
     * returns 0, which looks the same as equality.
     */
    public static int checkDateDifference(String date1, String date2, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format, DATE_FORMAT_LOCALE);

        try {

            Date dateObj1 = sdf.parse(date1);
            Date dateObj2 = sdf.parse(date2);
            System.out.println("date1 : " + sdf.format(dateObj1));
            System.out.println("date2 : " + sdf.format(dateObj2));

            if (dateObj1.compareTo(dateObj2) > 0) {
                System.out.println("Date1 is after Date2");
                return dateObj1.compareTo(dateObj2);
            } else if (dateObj1.compareTo(dateObj2) < 0) {
                System.out.println("Date1 is before Date2");
                return dateObj1.compareTo(dateObj2);
            } else if (dateObj1.compareTo(dateObj2) == 0) {
                System.out.println("Date1 is equal to Date2");
                return dateObj1.compareTo(dateObj2);
            } else {
                System.out.println("How to get here?");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Whole days between two "yyyy-MM-dd h:mm:ss.SSS" timestamps. The long division truncates
     * before the float conversion, so "2024-03-01 10:00:00.000" to "2024-03-03 9:00:00.000" (47
     * hours) gives 1. Reversed inputs give negative counts, and any exception gives 0.
     */
    public static int differenceBetweenDates(String fromDateStr, String toDateStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd h:mm:ss.SSS", DATE_FORMAT_LOCALE);
        int days = 0;
        try {
            Date fromDate = sdf.parse(fromDateStr);
            Date toDate = sdf.parse(toDateStr);
            float diffDays = (toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24);
            days = (int) diffDays;

            System.out.println("Number of Days between dates: " + diffDays);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Date-only variant: "2024-03-01" to "2024-03-31" gives 30, with the end day not counted; any
     * exception gives 0.
     */
    public static int differenceBetweenDatesinnewreports(String fromDateStr, String toDateStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        int days = 0;
        try {
            Date fromDate = sdf.parse(fromDateStr);
            Date toDate = sdf.parse(toDateStr);
            float diffDays = (toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24);
            days = (int) diffDays;

            System.out.println("Number of Days between dates: " + diffDays);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Counts both ends by adding 1 to the truncated difference, so equal timestamps give 1 and one
     * day apart gives 2. A parse failure skips the addition and returns 0.
     */
    public static int differenceBetweenDatesIgnoredLstDate(String fromDateStr, String toDateStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd h:mm:ss.SSS", DATE_FORMAT_LOCALE);
        int days = 0;
        try {
            Date fromDate = sdf.parse(fromDateStr);
            Date toDate = sdf.parse(toDateStr);
            float diffDays = (toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24);
            days = (int) diffDays + 1;

            System.out.println("Number of Days between dates: " + diffDays);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Adds daysToBeAdded calendar days to a "yyyy-MM-dd h:mm:ss.SSS" timestamp and keeps that
     * pattern, e.g. ("2024-02-27 10:00:00.000", 3) gives "2024-03-01 10:00:00.000". Negative
     * counts go back in time; null on parse failure.
     */
    public static String splitDateFormatAndFindEndDate(String dateStr, final int daysToBeAdded) {
        String strDate = null;
        try {

            Date date = new SimpleDateFormat("yyyy-MM-dd h:mm:ss.SSS", DATE_FORMAT_LOCALE).parse(dateStr);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd h:mm:ss.SSS", DATE_FORMAT_LOCALE);
            strDate = sdf.format(date);

            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(strDate));
            // Adding to DATE lets Calendar roll over month and year ends, so no month-length check
            // is needed.
            c.add(Calendar.DATE, daysToBeAdded);
            sdf = new SimpleDateFormat("yyyy-MM-dd h:mm:ss.SSS", DATE_FORMAT_LOCALE);
            strDate = sdf.format(c.getTime());


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }


    /**
     * True when initialDateTimeString plus timeInMinutes is at or before endDateTimeString, both
     * "yyyy-MM-dd HH:mm:ss.SSS". Start "2024-03-05 10:00:00.000" with 30 minutes and end
     * "2024-03-05 10:30:00.000" gives true, since equality counts as passed. A parse failure gives
     * false.
     */
    @SuppressWarnings("ALL")
    public static boolean isTimePassed(String initialDateTimeString, String endDateTimeString, final int timeInMinutes) {
        boolean isTimePassed = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", DATE_FORMAT_LOCALE);
            Date initialDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", DATE_FORMAT_LOCALE).parse(initialDateTimeString);

            // DateUtils.addMinutes returns a new Date and leaves initialDate as it was; a negative
            // count moves the instant earlier.
            Date initialDateWithCoolInMin = DateUtils.addMinutes(initialDate, timeInMinutes);
            Calendar initialDateCal = Calendar.getInstance();
            initialDateCal.setTime(initialDateWithCoolInMin);

            Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", DATE_FORMAT_LOCALE).parse(endDateTimeString);
            Calendar endDateCal = Calendar.getInstance();
            endDateCal.setTime(endDate);

            // Both Calendars come from getInstance with the same default settings, so equals here
            // comes down to equal instants.
            if (initialDateCal.before(endDateCal) || initialDateCal.equals(endDateCal))
                isTimePassed = true;


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isTimePassed;
    }


    /**
     * Converts 12-hour "yyyy-MM-dd hh:mm:ss aa" to 24-hour "yyyy-MM-dd HH:mm:ss": "2024-03-05
     * 02:30:00 PM" gives "2024-03-05 14:30:00". The marker must match the AM/PM text of
     * DATE_FORMAT_LOCALE; null on failure.
     */
    public static String changeFormat(String datefrom) {
        SimpleDateFormat fromDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa", DATE_FORMAT_LOCALE);

        String date2 = null;
        try {
            Date date = fromDateFormat.parse(datefrom);
            fromDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DATE_FORMAT_LOCALE);
            date2 = fromDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date2;

    }

    public static int getMonthValue(String givenMonth) {

        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM-yyyy", DATE_FORMAT_LOCALE);
        String dtnew = "0";
        try {
            // "Mar-2024" gives 3, with the month abbreviation matched in DATE_FORMAT_LOCALE. Text
            // that does not parse gives 0.
            dt = simpleDateFormat.parse(givenMonth);
            simpleDateFormat = new SimpleDateFormat("MM", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The month goes through a "MM" string, and Integer.parseInt accepts its leading zero, so
        // "03" becomes 3.
        return Integer.parseInt(dtnew);

    }


    public static int getYearValue(String givenDate) {


        Date dt = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM-yyyy", DATE_FORMAT_LOCALE);
        String dtnew = "0";
        try {
            // "Mar-2024" gives 2024. Text that does not parse gives 0.
            dt = simpleDateFormat.parse(givenDate);
            simpleDateFormat = new SimpleDateFormat("yyyy", DATE_FORMAT_LOCALE);
            dtnew = simpleDateFormat.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With "yyyy" the year is read literally, so "Mar-24" gives year 24, not 2024.
        return Integer.parseInt(dtnew);

    }


    /**
     * Previous calendar day of a "yyyy-MM-dd" string: "2024-03-01" gives "2024-02-29"; a parse
     * failure gives "".
     */
    public static String decrementDateByOne(String receivedString) {

        SimpleDateFormat fromDateFormat = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        Date date = null;
        try {
            date = fromDateFormat.parse(receivedString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, -1);
        Date yesterday = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        Log.d("DBFormat", formatter.format(yesterday));
        return formatter.format(yesterday);

    }

    /**
     * Same day in the previous month, with Calendar clamping days that do not exist: "2024-03-31"
     * gives "2024-02-29" and "2024-01-15" gives "2023-12-15". A parse failure gives "".
     */
    public static String getPreviousMonthDate(String receivedString) {

        SimpleDateFormat fromDateFormat = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        Date date = null;
        try {
            date = fromDateFormat.parse(receivedString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, -1);

        Date earlier = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        String previousDate = formatter.format(earlier);




        // The java.time block below only writes to the verbose log and never changes previousDate;
        // any DateTimeParseException is swallowed.
        DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        try {
            LocalDateTime parsedCurrentDate = LocalDateTime.parse(receivedString, formatter2);

            LocalDate localDate = LocalDate.parse(receivedString, formatter2);
            LocalDate earlierDate = localDate.minusMonths(1);
            String earlierDateStr= earlierDate.toString();
            Log.v("earlier_are",earlierDateStr);

        } catch (DateTimeParseException e) {

        }

        return previousDate;

    }


    /**
     * Next calendar day of a "yyyy-MM-dd" string: "2024-12-31" gives "2025-01-01"; a parse failure
     * gives "".
     */
    public static String incrementDateByOne(String receivedString) {

        SimpleDateFormat fromDateFormat = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        Date date = null;
        try {
            date = fromDateFormat.parse(receivedString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, 1);
        Date tomorrow = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", DATE_FORMAT_LOCALE);
        Log.d("DBFormat", formatter.format(tomorrow));
        return formatter.format(tomorrow);

    }

    /**
     * The argument is only tested against "UTC" in any letter case. On a match it returns the
     * current UTC time as "yyyy-MM-dd hh:mm:ss", a 12-hour clock with no marker; otherwise it
     * returns the default zone's ID, such as "Asia/Kolkata". A null argument throws
     * NullPointerException from equalsIgnoreCase.
     */
    public static String getTimeZone(String timezone) {

        String dtnew;
        if (timezone.equalsIgnoreCase("UTC")) {
            Date dt = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", DATE_FORMAT_LOCALE);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dtnew = simpleDateFormat.format(dt);
        } else {
            Calendar cal = Calendar.getInstance();
            dtnew = cal.getTimeZone().getID();
        }
        return dtnew;
    }

    /**
     * Default zone's standard offset as "+H:MM " with a trailing space, built from the raw offset,
     * so daylight saving is not included. For +5:30 the raw 19,800,000 ms gives 5 hours and 330 -
     * 300 = 30 minutes, "+5:30 ". For -3:30, toHours truncates to -3 and the remainder -210 + 180
     * = -30 becomes 30 through abs, giving "-3:30 ".
     */
    public static String getOffSet() {
        Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        String final_zone = "";
        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset())
                - TimeUnit.HOURS.toMinutes(hours));

        minutes = Math.abs(minutes);

        final_zone = (hours > 0) ?
                String.format("+%d:%02d ", hours, minutes) :
                String.format("-%d:%02d ", Math.abs(hours), minutes);

        return final_zone;
    }


    /**
     * Builds the same offset text as getOffSet, for a TimeZone passed in instead of the default
     * one.
     */
    @SuppressWarnings("ALL")
    private static String displayTimeZone(TimeZone tz) {

        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset()) - TimeUnit.HOURS.toMinutes(hours));

        // avoid -4:-30 issue
        minutes = Math.abs(minutes);

        String result;
        if (hours > 0) {
            result = String.format("+%d:%02d ", hours, minutes);
        } else {
            result = String.format("-%d:%02d ", Math.abs(hours), minutes);
        }

        return result;

    }

    /**
     * Reads the device's automatic date and time setting, from Settings.Global on API 17
     * (JELLY_BEAN_MR1) and later and from Settings.System before that. A missing setting defaults
     * to 0, which returns false.
     */
    public static boolean isTimeAutomaticEnabled(Context context) {
        boolean isAutom = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isAutom = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            isAutom = Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
        return isAutom;
    }

    /**
     * Maps a full English month name, ignoring case, to 1-12 by scanning a twelve-entry list
     * rebuilt on each call. Abbreviations such as "Mar", null, or any other text give 0.
     */
    public static int getMonthfromString(String month) {
        List<SecondarySalesModel.MonthDetails> monthly = new ArrayList<SecondarySalesModel.MonthDetails>();
        SecondarySalesModel.MonthDetails monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(1);
        monthDetails.setMonthStr("January");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(2);
        monthDetails.setMonthStr("February");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(3);
        monthDetails.setMonthStr("March");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(4);
        monthDetails.setMonthStr("April");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(5);
        monthDetails.setMonthStr("May");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(6);
        monthDetails.setMonthStr("June");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(7);
        monthDetails.setMonthStr("July");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(8);
        monthDetails.setMonthStr("August");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(9);
        monthDetails.setMonthStr("September");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(10);
        monthDetails.setMonthStr("October");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(11);
        monthDetails.setMonthStr("November");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(12);
        monthDetails.setMonthStr("December");
        monthly.add(monthDetails);

        for (SecondarySalesModel.MonthDetails monthName : monthly) {
            if (monthName.getMonthStr().equalsIgnoreCase(month))
                return monthName.getMonth();
        }
        return 0;
    }

    /**
     * Reverse mapping from 1-12 to the English month name, with any other number giving "". Unlike
     * getMonth, the name does not follow the device locale.
     */
    public static String getMonthfromInt(int month) {
        List<SecondarySalesModel.MonthDetails> monthly = new ArrayList<SecondarySalesModel.MonthDetails>();
        SecondarySalesModel.MonthDetails monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(1);
        monthDetails.setMonthStr("January");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(2);
        monthDetails.setMonthStr("February");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(3);
        monthDetails.setMonthStr("March");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(4);
        monthDetails.setMonthStr("April");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(5);
        monthDetails.setMonthStr("May");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(6);
        monthDetails.setMonthStr("June");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(7);
        monthDetails.setMonthStr("July");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(8);
        monthDetails.setMonthStr("August");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(9);
        monthDetails.setMonthStr("September");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(10);
        monthDetails.setMonthStr("October");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(11);
        monthDetails.setMonthStr("November");
        monthly.add(monthDetails);

        monthDetails = new SecondarySalesModel.MonthDetails();
        monthDetails.setMonth(12);
        monthDetails.setMonthStr("December");
        monthly.add(monthDetails);

        for (SecondarySalesModel.MonthDetails monthName : monthly) {
            if (monthName.getMonth() == month)
                return monthName.getMonthStr();
        }
        return "";
    }

    /**
     * Parses text shaped like Date.toString(), e.g. "Tue Mar 05 14:30:00 GMT+05:30 2024", and
     * returns "dd/MM/yyyy". The parsed instant is formatted in the default zone, so the day can
     * differ from the written one when the zones differ; a parse failure gives "".
     */
    public static String mDateToStringFormatter(String dateString) {
        String dateStr = dateString.toString();
        SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy",DATE_FORMAT_LOCALE);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy",DATE_FORMAT_LOCALE);
        Date date = null;
        try {
            date = inputFormat.parse(dateStr);
        } catch ( ParseException e) {
            e.printStackTrace();
            return "";
        }
        return outputFormat.format(date);
    }

    /**
     * Reads a "MMMM yyyy" string such as "March 2024" and returns the month's first day as
     * "yyyy-M-d" without zero padding, e.g. "2024-3-1"; a parse failure gives "".
     */
    public static String getNewreportStartdate(String monthYear) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        String DATE_FORMAT = "MMMM yyyy";
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,DATE_FORMAT_LOCALE);
        final SimpleDateFormat simpleEncodeDateFormat = new SimpleDateFormat("yyyy-M-dd",DATE_FORMAT_LOCALE);
        String startFormat;
        try {
            calendar.setTime(simpleDateFormat.parse(monthYear));
            int firstDate = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
             // Calendar.MONTH is 0-based, hence the +1 for the month written out.
             startFormat=String.valueOf(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+firstDate);

        } catch (ParseException e) {
            e.printStackTrace();
            startFormat = "";
        }
        return startFormat;
    }
    /**
     * End-of-month counterpart, with getActualMaximum supplying the month length: "February 2024"
     * gives "2024-2-29" and "April 2023" gives "2023-4-30"; a parse failure gives "".
     */
    public static String getNewreportEnddate(String monthYear) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        String DATE_FORMAT = "MMMM yyyy";

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,DATE_FORMAT_LOCALE);
        final SimpleDateFormat simpleEncodeDateFormat = new SimpleDateFormat("yyyy-M-dd",DATE_FORMAT_LOCALE);
        String endFormat;
        try {
            calendar.setTime(simpleDateFormat.parse(monthYear));
            int lastDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
             endFormat=String.valueOf(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+lastDate);

        } catch (ParseException e) {
            e.printStackTrace();
            endFormat = "";
        }
        return endFormat;
    }
}

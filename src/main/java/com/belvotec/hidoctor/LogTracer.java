/*
 * Wraps Android logging with a per-instance tag and adds extra text for errors. Each d and e
 * method writes to logcat under the instance's tag, builds extra text such as a stack trace or
 * device details, and passes it to appendLog. The six-argument e also builds a LogEntry with
 * device, company and user details from PreferenceUtils and inserts it through LogEntryRepository.
 * Exceptions raised inside these methods are caught and logged under LOG_TAG rather than thrown to
 * the caller. Static helpers format a Date as text or as year, month and day numbers.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.belvotec.hidoctor.db.LogEntryRepository;
import com.belvotec.hidoctor.models.LogEntry;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogTracer {


    public static final boolean DEBUG = false;
    /**
     * Tag for failures inside this class's own logging, kept apart from the caller's tag.
     */
    private static final String LOG_TAG = LogTracer.class.getCanonicalName();

    private String TAG = null;

    public LogTracer(String tag) {
        TAG = tag;
    }
    /**
     * Uses the class's canonical name as the tag, which is null for anonymous and local classes.
     */
    public static LogTracer instance(Class clasz) {
        return new LogTracer(clasz.getCanonicalName());
    }

    /**
     * A null msg makes toString throw; the catch below then reports that under LOG_TAG instead of
     * crashing the caller.
     */
    public void d(Object msg) {
        try{
            Log.d(TAG, msg.toString());
            appendLog(msg.toString());
        }catch(Exception e){
            Log.e(LOG_TAG,"Error logging loggger data on Debug",e);
        }
    }
    public void e(Object msg, Throwable error) {
        try{
            Log.e(TAG, msg.toString(), error);
            // Renders the full stack trace into a string so it can be passed on as plain text
            // after the message.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            error.printStackTrace(pw);
            String sStackTrace = sw.toString();
            appendLog(msg.toString() + "\n" + sStackTrace);
        }catch(Exception e){
            Log.e(LOG_TAG,"Error logging loggger data on Exception",e);
        }

    }
    public void e(Throwable error) {
        try{
            Log.e(TAG, error.toString(), error);
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            error.printStackTrace(pw);
            String sStackTrace = sw.toString();
            appendLog(sStackTrace);
        }catch(Exception e){
            Log.e(LOG_TAG,"Error logging loggger data on Exception",e);
        }

    }
    public void e(String msg) {
        try{
            Log.e(TAG, msg);
            // Device details are appended after the message and a marker of '>' characters, one
            // detail per line.
            String model = "Device Model : " + Build.MODEL;
            String manufacturer = "Device Name : " + Build.MANUFACTURER;
            String sdkVersion = "Device OS SDK Version : " + Build.VERSION.SDK_INT;
            String version = "Device OS Version" + Build.VERSION.RELEASE;
            appendLog(msg+">>>>>>>>>>>>>>>>>>"+ model + "\n" + manufacturer + "\n" + sdkVersion + "\n" + version);
        }catch(Exception e){
            Log.e(LOG_TAG,"Error logging loggger data on Exception",e);
        }

    }

    public void appendLog(String msg){
    }

    public void e(String pAppDomainName, String pProcessID, String pProcessName,
                  String pThreadName, String msg,Context ctx) {
        try{
            Log.e(TAG, msg);
            StringBuilder sb = new StringBuilder();
            String model = "Device Model : " + Build.MODEL;
            sb.append(model);
            sb.append("\n");
            String manufacturer = "Device Name : " + Build.MANUFACTURER;
            sb.append(manufacturer);
            sb.append("\n");
            String sdkVersion = "Device OS SDK Version : " + Build.VERSION.SDK_INT;
            sb.append(sdkVersion);
            sb.append("\n");
            String version = "Device OS Version" + Build.VERSION.RELEASE;
            sb.append(version);
            appendLog(msg+">>>>>>>>>>>>>>>>>>"+ sb.toString());

            LogEntry logEntry = new LogEntry();
            // Event ID and priority are fixed at 0 and severity at Error; the title carries the
            // company URL and the machine name carries the device block built above.
            logEntry.setEventID(0);
            logEntry.setPriority(0);
            logEntry.setSeverity("Error");
            logEntry.setTitle(PreferenceUtils.getCompanyUrl(ctx));
            logEntry.setTimestamp(DateHelper.getCurrentDateAndTime());
            logEntry.setMachineName(sb.toString());
            logEntry.setAppDomainName(pAppDomainName);
            logEntry.setProcessID(pProcessID);
            logEntry.setProcessName(pProcessName);
            logEntry.setThreadName(pThreadName);
            logEntry.setMessage(msg);

            // Company, user and region codes and the user name go into one line of extended
            // properties.
            String extendedProperties="Company Code :"+PreferenceUtils.getCompanyCode(ctx)
                    +" User code : "+PreferenceUtils.getUserCode(ctx)+
                    " Region code : "+PreferenceUtils.getRegionCode(ctx)+
                    " User Name : "+PreferenceUtils.getUserName(ctx);

            logEntry.setExtendedProperties(extendedProperties);

            // A new repository is created per call from the given context to store the entry.
            LogEntryRepository logEntryRepository = new LogEntryRepository(ctx);
            logEntryRepository.insertLogEntry(logEntry);
        }catch(Exception e){
            Log.e(LOG_TAG,"Error logging loggger data on Exception",e);
        }
    }

    public static Integer[] formatDateArray(Date dtCurrDate) {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Constants.DATE_FORMAT_LOCALE).format(dtCurrDate);
        String[] strIdentifierArray = currentDate.split("-");
        // year, month, day; entries stay null if the date could not be split
        Integer[] dateParts = new Integer[3];

        if (strIdentifierArray.length == 3) {
            // Parts come from the "MM" and "dd" fields, so months run 1 to 12 and leading zeros
            // drop: "03" parses to 3.
            dateParts[0] = Integer.parseInt(strIdentifierArray[0]);
            dateParts[1] = Integer.parseInt(strIdentifierArray[1]);
            dateParts[2] = Integer.parseInt(strIdentifierArray[2]);
        }
        return dateParts;
    }

    public static String formatDate(Date date) throws ParseException {
        // Fixed to Locale.US with a 24-hour clock, unlike the overload below, which uses the app's
        // date locale.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return s.format(date);
    }
    public static String formatDate(Date date, String format) throws ParseException {
        // The caller's pattern goes straight to SimpleDateFormat, whose constructor throws
        // IllegalArgumentException on an invalid pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Constants.DATE_FORMAT_LOCALE);
        return sdf.format(date);
    }
}

package com.belvotec.hidoctor.utils;

import android.util.Log;

/**
 * The app's log: debug, info and error lines under the "HiDoctor" tag (or the caller's tag), and
 * caught exceptions with their stack trace.
 */
public class Logger {

    private static final String TAG = "HiDoctor";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void exc(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}

/*
 * Reports whether the device has a connected active network, using the application-wide context
 * from HiDoctorApplication so callers pass no Context.
 */
package com.belvotec.hidoctor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvotec.hidoctor.HiDoctorApplication;

public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) HiDoctorApplication.getThis()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network is active, which counts as
        // offline here.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }
}

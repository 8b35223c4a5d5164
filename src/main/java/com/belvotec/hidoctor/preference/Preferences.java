package com.belvotec.hidoctor.preference;

import com.belvotec.hidoctor.HiDoctorApplication;

/**
 * The app's preferences as one shared instance, read through the application context.
 */
public enum Preferences {
    INSTANCE;

    /**
     * True while a user is signed in (the "isLoggedIn" flag PreferenceUtils keeps).
     */
    public boolean isUserLoggedIn() {
        return PreferenceUtils.isLoggedIn(HiDoctorApplication.getThis());
    }
}

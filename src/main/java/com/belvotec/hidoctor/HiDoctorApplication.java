package com.belvotec.hidoctor;

import android.app.Application;

/**
 * The application class the manifest names. It keeps the running instance so that code without an
 * Activity at hand (network and location helpers, the preferences enum) can reach the application
 * context.
 */
public class HiDoctorApplication extends Application {

    private static HiDoctorApplication mThis;

    @Override
    public void onCreate() {
        super.onCreate();
        mThis = this;
    }

    /**
     * The running application; null only before the process has created it.
     */
    public static HiDoctorApplication getThis() {
        return mThis;
    }
}

package com.belvotec.hidoctor.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Helpers shared by the screens: the one blocking progress dialog and the tablet check that picks
 * a screen's orientation.
 */
public class CommonUtil {

    private static ProgressDialog progressDialog;

    /**
     * Shows a non-cancelable "Please wait..." dialog on the activity, replacing one still shown.
     */
    public static void showProgressDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Closes the dialog shown by showProgressDialog, if any.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the activity that held it is already gone
            }
            progressDialog = null;
        }
    }

    /**
     * True on a large or extra-large screen.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

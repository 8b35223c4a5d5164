/*
 * Static helpers shared across screens: a permission-guarded last-location lookup, two-way mapping
 * between flag names and numbers, a DCR status lookup, and two blocking dialogs. In the
 * authentication-failure dialog, OK starts a full local table delete. The repository's callback
 * then wipes preferences and storage folders before restarting at CompanyActivity. The password
 * dialog instead sends the user to ChangePasswordActivity, and asks for a result only when
 * preferences say the flow came from download details.
 */
package com.belvotec.hidoctor.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.login.CompanyActivity;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.user.ChangePasswordActivity;

import java.io.File;

public class AppUtil {
    /**
     * Request code for ChangePasswordActivity when a result is wanted; the calling activity's
     * onActivityResult receives 7.
     */
    private static final int RESULT_SUCCESS = 7;
    public static Context context;
    public static Activity activity;
    private static final String TAG = "AppUtil";
    private static final String HIDOCTOR = "HIDOCTOR";

    public static Location getCurrentLocation(GoogleApiClient mGoogleApiClient, Context context) {
        // Returns null only when both permissions are denied; either fine or coarse alone lets the
        // lookup go ahead.
        if (ActivityCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // without location permission there is no location to return
            return null;
        }
        Location mCurrentLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);

        // A null last location shows a toast and still returns null, so callers must handle null
        // from both the permission branch and this one.
        if (mCurrentLocation != null) {
            return mCurrentLocation;
        } else {
            Toast.makeText(context, "Cannot get Location", Toast.LENGTH_SHORT)
                    .show();
            return null;
        }
    }

    /**
     * Case-sensitive inverse of getFlagName: "Leave" gives 3, while "leave" or any unknown name
     * gives 0. A null name throws NullPointerException, because a string switch calls hashCode on
     * it.
     */
    public static int getFlagNumber(String FlagName) {
        int flagNumber = 0;
        switch (FlagName) {
            case "Field":
                flagNumber = 1;
                break;
            case "Attendance":
                flagNumber = 2;
                break;
            case "Leave":
                flagNumber = 3;
                break;
        }
        return flagNumber;
    }

    /**
     * Show message alert dialog for user authentication failure
     *
     * @param context context
     * @param message message to be shown in alert dialog
     */
    public static void userAuthenticationDialog(final Activity context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so OK is the only way out, and it ends by restarting at CompanyActivity
        // whether the table delete succeeds or not.
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                UserRepository userRepository = new UserRepository(context);
                // The listener is registered before DeleteAllDatabaseTables runs, so the
                // repository has somewhere to report the delete result.
                userRepository.setDeleteAllTableCallBackListener(new UserRepository.DeleteAllTableCallBackListener() {
                    @Override
                    public void checkLocalTableDeletedSuccess(boolean status) {
                        if (status) {
                            SharedPreferences pref1 = context.getSharedPreferences(HIDOCTOR, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.clear();
                            // commit writes synchronously, so the cleared file is stored before
                            // the two flags below are set.
                            editor.commit();
                            PreferenceUtils preferenceUtils = new PreferenceUtils();
                            preferenceUtils.setIsAppUpgradedV408(context, true);
                            PreferenceUtils.setIsUpdated(context, true);
                            deleteRecursive(new File(Environment.getExternalStorageDirectory() + "/HiDoctor"));
                            // Appends the app cache path to the external storage root, e.g.
                            // /storage/emulated/0 plus /data/.../cache, giving a nested folder
                            // under external storage rather than the cache directory itself.
                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + context.getCacheDir().getAbsolutePath());
                            deleteRecursive(file);
                            Intent intent = new Intent(context, CompanyActivity.class);
                            // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot
                            // return to the earlier screens; NO_HISTORY drops CompanyActivity from
                            // history once the user leaves it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            context.startActivity(intent);
                            context.finish();
                        } else {
                            Intent intent = new Intent(context, CompanyActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            context.startActivity(intent);
                            context.finish();
                        }
                    }
                });
                userRepository.DeleteAllDatabaseTables(true, true);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void userAuthenticationPasswordDialog(final Activity context, String message) {
        iOSDialogBuilder builder = new iOSDialogBuilder(context);
        builder.setTitle("Alert")
                .setSubtitle(message)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        PreferenceUtils.setAccountLockedStatus(context, 2);
                        Intent intent = new Intent(context, ChangePasswordActivity.class);
                        intent.putExtra("IS_FROM_CONFIRM_PASSWORD", true);
                        if (PreferenceUtils.getIsFromDownloadDetails(context)) {
                            // With RESULT_SUCCESS as the request code, the current activity is
                            // told when the password screen finishes; otherwise the screen is
                            // started without a result.
                            context.startActivityForResult(intent, RESULT_SUCCESS);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                })
                .build().show();
    }

    /**
     * Depth-first delete: children go first because File.delete fails on a non-empty directory.
     * listFiles returns null on an I/O error, which skips the children. Delete results are
     * ignored, so any failure leaves files behind silently.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            if (fileOrDirectory.listFiles() != null && fileOrDirectory.listFiles().length > 0) {
                for (File child : fileOrDirectory.listFiles()) {
                    if (child != null)
                        deleteRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Any value other than 1, 2 or 3, including 0 from an unknown getFlagNumber name, gives an
     * empty string.
     */
    public static String getFlagName(int flag) {
        String flagName = "";
        switch (flag) {
            case 1:
                flagName = "Field";
                break;
            case 2:
                flagName = "Attendance";
                break;
            case 3:
                flagName = "Leave";
                break;
        }
        return flagName;
    }

    /**
     * Any code outside 0 to 3 gives an empty string, so callers cannot tell an unknown code from a
     * missing name.
     */
    public static String getdcrStatusName(int statusCode) {
        String statusName = "";
        switch (statusCode) {
            case 0:
                statusName = "Unapproved";
                break;
            case 1:
                statusName = "Applied";
                break;
            case 2:
                statusName = "Approved";
                break;
            case 3:
                statusName = "Draft";
                break;
        }
        return statusName;
    }

    /**
     * Sets the view's layout height and requests a layout only when the height differs, so a
     * global layout listener that calls this stops changing the view once the heights match.
     */
    public static void setHeightIfChanged(View view, int height) {
        if (view.getLayoutParams().height != height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }
}

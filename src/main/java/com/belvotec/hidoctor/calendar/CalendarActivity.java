/*
 * Hosts the calendar screen and its helper actions: location checks driven by privileges, a jump
 * to the DCR refresh screen, an hourly report upload, and navigation back to the dashboard.
 * onCreate sets up the up button and creates the config and user helpers that the hourly report
 * flow uses later. The GPS methods share the privilegeUtil and gps fields. showGpsWarmUpAlert
 * reads privilegeUtil, which only CheckifGPSEnabled assigns in this class, so it has to run after
 * that method. The hourly report dialog is kept in a field so the authentication callbacks can
 * dismiss it.
 */
package com.belvotec.hidoctor.calendar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DCRDoctorVisitTracker;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.List;

public class CalendarActivity extends RootActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Replaced with a new tracker on each GPS check, so it reflects the location settings at the
     * time of the latest call.
     */
    public GPSTracker gps;
    PrivilegeUtil privilegeUtil;
    ProgressDialog mProgressDialog;
    AlertDialog dialog, proceedAlertDialog;
    /**
     * Set by sendHourlyReportDetails and dismissed from the button handlers and the authentication
     * callbacks; it is null until that method has run.
     */
    AlertDialog sendHourlyReportDialog;
    ConfigSettingsUtil configSettingsUtil;
    UserRepository userRepository;
    /**
     * Captured once as this activity; gotoDCRRefresh casts it back to Activity for the dialog
     * builder.
     */
    final Context context = this;
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_calendar);
        mActionBar = getSupportActionBar();
        // Shows the up arrow, whose click onOptionsItemSelected handles as android.R.id.home.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        configSettingsUtil = new ConfigSettingsUtil(this);
        userRepository = new UserRepository(context);
    }

    /**
     * Acts only when both the mandatory-location and travel-tracking privileges read YES; a null
     * mandatory value is treated as NO. With location off it shows the mandatory alert. Otherwise
     * it checks that the device matches the configured accuracy mode, HIGH_ACCURACY_MODE or
     * GPS_ONLY_MODE, and prompts only on a mismatch. Any other mode value produces no prompt.
     */
    public void CheckifGPSEnabled() {
        privilegeUtil = new PrivilegeUtil(context);
        gps = new GPSTracker(this);
        String strMandateGPS = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (strMandateGPS == null)
            strMandateGPS = "NO";

        if (strMandateGPS.equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES")) {
            if (!gps.canGetLocation()) {
                gps.showMandateGPSAlert();
            } else {
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("HIGH_ACCURACY_MODE")) {
                    if (!gps.isHigAccuracyEnabled())
                        gps.showGPSAlert("HiDoctor needs to access high accuracy for get location. Kindly enable the high accuracy mode under Location Info settings.");
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("GPS_ONLY_MODE")) {
                    if (!gps.isGPS_Only_Mode())
                        gps.showGPSAlert("HiDoctor needs to access GPS ONLY mode for get location. Kindly enable the GPS ONLY mode under Location Info settings.");
                }
            }
        }
    }

    /**
     * Makes the same mode checks as CheckifGPSEnabled but is gated by the warm-up preference flag
     * instead of travel tracking. When the mode already matches, it shows the warm-up alert
     * instead of staying silent.
     */
    public void showGpsWarmUpAlert() {
        String strMandateGPS = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (strMandateGPS.equalsIgnoreCase("YES") && PreferenceUtils.getGpsWarmUpFlag(this)) {
            // A fresh tracker is built here so canGetLocation reflects the current settings.
            gps = new GPSTracker(this);
            if (!gps.canGetLocation()) {
                gps.showMandateGPSAlert();
            } else {
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("HIGH_ACCURACY_MODE")) {
                    if (!gps.isHigAccuracyEnabled())
                        gps.showGPSAlert("HiDoctor needs to access high accuracy for get location. Kindly enable the high accuracy mode under Location Info settings.");
                    else
                        gps.showGPSWarmUpAlert();
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("GPS_ONLY_MODE")) {
                    if (!gps.isGPS_Only_Mode())
                        gps.showGPSAlert("HiDoctor needs to access GPS ONLY mode for get location. Kindly enable the GPS ONLY mode under Location Info settings.");
                    else
                        gps.showGPSWarmUpAlert();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow opens the dashboard and finishes this screen; the slide animation is
        // applied after finish so the closing transition uses it.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, DashboardActivity.class);
                this.startActivity(intent);
                this.finish();
                if (android.os.Build.VERSION.SDK_INT >= 5) {
                    this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Counts local work that a refresh would touch: applied and drafted DCR dates, pending
     * attachments and unapproved draft online dates. If any count is above zero, the user must
     * confirm before leaving; for example, two drafted dates and nothing else still shows the
     * dialog. Both paths open DCRRefreshActivity with empty start and end dates and status ALL,
     * then finish this activity. They differ only in ActionMode: 1 after confirmation, 2 when
     * nothing is pending.
     */
    public void gotoDCRRefresh() {
        DCRHeaderRepository headerRepository = new DCRHeaderRepository(CalendarActivity.this);
        int appliedCount = headerRepository.getAppliedDCRDateCount();
        int draftedCount = headerRepository.getDraftedDCRDateCount();
        DCRDoctorVisitAttachmentsRepository doctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(CalendarActivity.this);
        int totalPendingAttachments = doctorVisitAttachmentsRepository.getPendingValidDCRAttachmentCount();
        int mUnapprovedDateCount=headerRepository.getUnApprovedDraftOnlineDCRDateCount();

        if (appliedCount > 0 || draftedCount > 0 || totalPendingAttachments > 0 || mUnapprovedDateCount>0) {
            Activity mActivity = (Activity) context;
            new FancyAlertDialog.Builder(mActivity)
                    .setTitle("DCR Refresh")
                    .setBackgroundColor(Color.parseColor("#f44336"))  //Don't pass R.color.colorvalue
                    .setMessage(getResources().getString(
                            R.string.dcr_refresh_proceed_msg))
                    .setNegativeBtnText("Cancel")
                    .setPositiveBtnBackground(Color.parseColor("#f44336"))  //Don't pass R.color.colorvalue
                    .setPositiveBtnText("Proceed")
                    .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                    .setAnimation(Animation.SLIDE)
                    .isCancellable(false)
                    .setIcon(R.drawable.ic_error_outline_black_24dp, Icon.Visible)
                    .OnPositiveClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick(String reason) {
                            Intent refresh_intent = new Intent(
                                    CalendarActivity.this,
                                    DCRRefreshActivity.class);
                            refresh_intent.putExtra("StartDate", "");
                            refresh_intent.putExtra("EndtDate", "");
                            refresh_intent.putExtra("DCRStatus", "ALL");
                            refresh_intent.putExtra("ActionMode", 1);
                            startActivity(refresh_intent);
                            CalendarActivity.this.finish();
                        }
                    })
                    .OnNegativeClicked(new FancyAlertDialogListener() {
                        // Cancel starts nothing, so the user stays on the calendar.
                        @Override
                        public void OnClick(String reason) {

                        }
                    })
                    .build();
        } else {
            Intent refresh_intent = new Intent(
                    CalendarActivity.this,
                    DCRRefreshActivity.class);
            refresh_intent.putExtra("StartDate", "");
            refresh_intent.putExtra("EndtDate", "");
            refresh_intent.putExtra("DCRStatus", "ALL");
            refresh_intent.putExtra("ActionMode", 2);
            startActivity(refresh_intent);
            CalendarActivity.this.finish();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int i, int i1, int i2) {

    }

    /**
     * Uploads only when at least one doctor visit tracker row exists and the network is up. With
     * rows but no network nothing is shown; with zero rows the user gets a no-data message.
     */
    public void sendHourlyReport() {
        DCRDoctorVisitRepository doctorVisitRepository = new DCRDoctorVisitRepository(this);
        int doctorvisitTrackercount = doctorVisitRepository.getDoctorVisitTrackerCount();
        if(doctorvisitTrackercount>=1) {
            if(NetworkUtils.isNetworkAvailable(context)) {
                sendHourlyReportDetails();
            }
        } else {
            showMessagebox( this, "No data found to upload", null, false);
        }
    }

    /**
     * Builds a non-cancelable confirmation dialog from a custom layout. OK first re-validates the
     * user's session through UserRepository and uploads the hourly report only after a successful
     * check; Cancel just dismisses.
     */
    private void sendHourlyReportDetails() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CalendarActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.send_hourly_report_alert, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        final DCRDoctorVisitTracker dcrDoctorVisitTracker=new DCRDoctorVisitTracker(CalendarActivity.this);
        TextView textView = (TextView) dialogView.findViewById(R.id.txt_message);
        textView.setText(getResources().getString(R.string.send_hourly_report_message));
        Button okButton = (Button) dialogView.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String isSingleDeviceLoginEnabled = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());
                // The listener is registered before checkUserExistsWithSessionID so the result
                // callbacks reach this dialog. Every failure path dismisses the dialog and hands
                // off to an authentication dialog or a toast.
                userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> checkUsersList) {
                        // A non-empty user list counts as authenticated. An empty or null list
                        // keeps the dialog open so the user can retry with OK.
                        if (checkUsersList != null && checkUsersList.size() > 0) {
                            sendHourlyReportDialog.dismiss();
                            dcrDoctorVisitTracker.uploadHourlyReportToServer();
                        } else {
                            showMessagebox(CalendarActivity.this, "Authentication Failed. Please check and retry.", null, true);
                        }
                    }
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String result) {
                        sendHourlyReportDialog.dismiss();
                        AppUtil.userAuthenticationDialog(CalendarActivity.this, result);
                    }
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String result) {
                        sendHourlyReportDialog.dismiss();
                        AppUtil.userAuthenticationPasswordDialog(CalendarActivity.this, result);
                    }
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(final String errorMessage) {
                        sendHourlyReportDialog.dismiss();
                        Toast.makeText(context, "" + errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
                // When offline, the tap does nothing and the dialog stays open.
                if (NetworkUtils.isNetworkAvailable(CalendarActivity.this)) {
                    userRepository.checkUserExistsWithSessionID();
                }
            }
        });
        Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sendHourlyReportDialog.dismiss();
            }
        });
        sendHourlyReportDialog = alertDialog.create();
        // Skipped while the activity is finishing, so no dialog window is attached to an activity
        // that is going away.
        if (!isFinishing()) {
            sendHourlyReportDialog.show();
        }
    }

    private void CallDCRRefreshActivity(Intent refresh_intent) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (android.os.Build.VERSION.SDK_INT >= 5) {
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}

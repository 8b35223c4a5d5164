package com.belvotec.hidoctor.calendar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.TravelTrackingRepository;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.header.leave.LeaveActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MonthViewFragment extends RootFragment
        implements FlexibleCalendarView.OnMonthChangeListener, FlexibleCalendarView.OnDateClickListener,
        ActionBar.OnNavigationListener {
    private static final String TAG = MonthViewFragment.class.getSimpleName();
    String currentDate;
    String selectedDate;
    /**
     * selectedDcrFlag, selectedDCRId and selectedActivityIntent are kept by gotoActivity so a
     * permission result arriving later can resume the same launch.
     */
    int selectedDcrFlag;
    int selectedDCRId;
    Intent selectedActivityIntent;
    DCRHeaderRepository dcrHeaderRepository;
    DCRCalendarRepository dcrCalendarRepository;
    TourPlannerRepository tourPlannerRepository;
    TravelTrackingRepository travelTrackingRepository;
    TextView holidayName;
    FloatingActionButton actionA;
    FloatingActionButton actionB;
    PopupWindow popupWindow;
    PrivilegeUtil privilegeUtil;
    /**
     * Sent to the next screen as the "Tp_Prefill_Check" extra.
     */
    boolean tpPreFillValue = false;
    boolean skipValue = false;
    private CalendarActivity mActivity;

    // dcrFlag: 1 = field, 2 = attendance, 3 = leave
    public void continueAction(final int dcrFlag, final boolean isDraft) {

        if (dcrFlag != 3) {

            if (calendarValidtion()) {

                DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mActivity);
                // The callback is registered before GetDCRId runs so the looked-up id has a
                // receiver.
                dcrHeaderRepository.SetDCRIdCB(new DCRHeaderRepository.GetDCRIdCB() {

                    @Override
                    public void getDCRIdSuccessCB(int dcrId) {

                        // The DCR id is stored in preferences before any screen is launched, so
                        // the next activity can read it from there.
                        PreferenceUtils.setDCRId(mActivity, dcrId);
                        Intent intent = null;
                        if (dcrFlag == 1) {

                            // A new field entry starts with accompanist download and TP
                            // accompanist flags reset to 0.
                            PreferenceUtils.setAccDataDownload(mActivity, 0);
                            PreferenceUtils.setTPAccompanist(mActivity, 0);
                            PreferenceUtils.setDCRFlag(mActivity, 1);
                            intent = new Intent(mActivity, FieldRCPA.class);
                            intent.putExtra("Tp_Prefill_Check",tpPreFillValue);
                            intent.putExtra("dcr_date",selectedDate);

                        } else if (dcrFlag == 2) {
                            PreferenceUtils.setDCRFlag(mActivity, 2);
                            intent = new Intent(mActivity, AttendanceActivity.class);
                            intent.putExtra("Tp_Prefill_Check",tpPreFillValue);
                            intent.putExtra("dcr_date",selectedDate);
                        } else {

                            String dateValue;
                            if (selectedDate == null || selectedDate.isEmpty()) {
                                dateValue = DateHelper.getDisplayFormat(currentDate, "dd-MM-yyyy");
                            } else {
                                dateValue = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");
                            }

                            String User_Join_Date = PreferenceUtils
                                    .getUserStartDate(mActivity);
                            // With no stored start date, 1900-01-01 is used, so the joining-date
                            // check lets any later date through.
                            if (User_Join_Date == null)
                                User_Join_Date = "1900-01-01";
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd", Locale.US);
                            Date JoingDateFormatted;
                            try {
                                JoingDateFormatted = dateFormat
                                        .parse(User_Join_Date);

                                // The result is parsed with yyyy-MM-dd, so getDBFormat must return
                                // that shape. Anything else raises ParseException, which is only
                                // logged, and nothing is launched.
                                String DCR_Leave_Date_Value = DateHelper.getDBFormat(dateValue, "dd-MMM-yyyy");
                                Date DCR_Leave_Date = dateFormat.parse(DCR_Leave_Date_Value);
                                // before() is strict, so leave on the joining date itself is
                                // allowed.
                                if (DCR_Leave_Date.before(JoingDateFormatted)) {
                                    Toast.makeText(mActivity,
                                            "Not allowed to enter Leave before your joining Date",
                                            Toast.LENGTH_SHORT).show();
                                } else {

                                    PreferenceUtils.setDCRDate(mActivity, dateValue);
                                    intent = new Intent(mActivity, LeaveActivity.class);

                                }

                            } catch (ParseException e1) {
                                Log.d("Error", "Date parse error in applying Leave" + e1.getMessage());
                            }
                        }
                        // This runs after every branch and sets the stored DCR date to the
                        // selected date, or to today's date when none is selected.
                        if (selectedDate != null && !selectedDate.isEmpty()) {
                            String dateValue = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");
                            PreferenceUtils.setDCRDate(mActivity, dateValue);
                        } else {
                            String dateValue = DateHelper.getDisplayFormat(currentDate, "dd-MM-yyyy");
                            PreferenceUtils.setDCRDate(mActivity, dateValue);
                        }

                        // Non-draft entries check tour plan details first. Drafts go straight to
                        // gotoActivity.
                        if (!isDraft) {
                            checkForTPDetails(DateHelper.getDBFormat(selectedDate, "dd-MM-yyyy"), dcrFlag,
                                    isDraft, dcrId, intent);
                        } else {
                            gotoActivity(dcrFlag, dcrId, isDraft, intent);
                        }

                    }

                    @Override
                    public void getDCRIdFailureCB(String message) {
                        Log.d("Error", message);
                    }
                });
                if (selectedDate != null && !selectedDate.isEmpty()) {
                    dcrHeaderRepository.GetDCRId(DateHelper.getDBFormat(selectedDate, "dd-MM-yyyy"), dcrFlag);
                } else {
                    dcrHeaderRepository.GetDCRId(DateHelper.getDBFormat(currentDate, "dd-MM-yyyy"), dcrFlag);
                }
            }
        } else {

            // The leave path uses the same date fallback and joining-date check as the callback
            // branch, but runs synchronously.
            String dateValue;
            if (selectedDate == null || selectedDate.isEmpty()) {
                dateValue = DateHelper.getDisplayFormat(currentDate, "dd-MM-yyyy");
            } else {
                dateValue = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");
            }

            String User_Join_Date = PreferenceUtils
                    .getUserStartDate(mActivity);
            if (User_Join_Date == null)
                User_Join_Date = "1900-01-01";
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.US);
            Date JoingDateFormatted;
            try {
                JoingDateFormatted = dateFormat
                        .parse(User_Join_Date);

                String DCR_Leave_Date_Value = DateHelper.getDBFormat(dateValue, "dd-MMM-yyyy");
                Date DCR_Leave_Date = dateFormat.parse(DCR_Leave_Date_Value);
                if (DCR_Leave_Date.before(JoingDateFormatted)) {
                    Toast.makeText(mActivity,
                            "Not allowed to enter Leave before your joining Date",
                            Toast.LENGTH_SHORT).show();
                } else {

                    // When TP approval is required, only an approved TP counts. Otherwise, a TP of
                    // any status counts, and only when TP_LOCK_DAY is not "0".
                    final String approval = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());
                    String lockDay = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_LOCK_DAY.name());
                    int TPApprovedStatusCount = tourPlannerRepository.isThisDateHaveApprovedTP(DCR_Leave_Date_Value);
                    int TPStatusCount = tourPlannerRepository.isThisDateHaveApprovedTPWithoutStatus(DCR_Leave_Date_Value);
                    HolidayRepository holidayRepository = new HolidayRepository(mActivity);
                    String holidayNameDisplay = holidayRepository.getHolidayName(selectedDate);
                    PreferenceUtils.setDCRFlag(mActivity, 3);
                    PreferenceUtils.setDCRDate(mActivity, dateValue);
                    final Intent intent = new Intent(mActivity, LeaveActivity.class);
                    if (approval.equalsIgnoreCase("YES")) {
                        // On a weekend or holiday, skipValue is true and the popup is called with
                        // true as its last argument. On a working day, both are false.
                        if (dcrCalendarRepository.checkIsWeekEndOrNot(selectedDate) > 0 || !TextUtils.isEmpty(holidayNameDisplay)) {
                            if (TPApprovedStatusCount == 0) {
                                skipValue = true;
                                // With no qualifying TP, the TP download popup opens instead of
                                // LeaveActivity. The intent passes along so the flow can continue
                                // later.
                                showPopupforTPDownload(DCR_Leave_Date_Value, dcrFlag, isDraft, 0, intent, true);
                            } else {
                                gotoActivity(dcrFlag, 0, isDraft, intent);
                            }
                        } else {
                            if (TPApprovedStatusCount == 0) {
                                skipValue = false;
                                showPopupforTPDownload(DCR_Leave_Date_Value, dcrFlag, isDraft, 0, intent, false);
                            } else {
                                gotoActivity(dcrFlag, 0, isDraft, intent);
                            }
                        }

                    } else {
                        if (!lockDay.equalsIgnoreCase("0")) {
                            if (TPStatusCount == 0) {
                                skipValue = true;
                                showPopupforTPDownload(DCR_Leave_Date_Value, dcrFlag, isDraft, 0, intent, true);
                            } else {
                                gotoActivity(dcrFlag, 0, isDraft, intent);
                            }
                        } else {
                            gotoActivity(dcrFlag, 0, isDraft, intent);
                        }
                    }
                }

            } catch (ParseException e1) {
                Log.d("Error", "Date parse error in applying Leave" + e1.getMessage());
            }

        }

    }

    /**
     * Launches the prepared screen and finishes the calendar, unless travel tracking must first
     * get network and location permission.
     */
    public void gotoActivity(int selectedDcrFlag, int selectedDCRId, boolean isDraft, Intent intent) {

        // These are saved first because requestPermissions returns at once, and
        // onRequestPermissionsResult resumes with these values.
        selectedActivityIntent = intent;
        this.selectedDcrFlag = selectedDcrFlag;
        this.selectedDCRId = selectedDCRId;

        if (!isDraft) {
            // Travel tracking gating applies only to field and attendance (flag not 3), and only
            // when both TRAVEL_TRACKING_ENABLED and APP_GEO_LOCATION_MANDATORY are "YES".
            if (selectedDcrFlag != 3 && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES") &&
                    privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                DCRHeader dcrHeader = dcrHeaderRepository.getDCRHeaderDetails(selectedDCRId);
                // Only a header that exists and has no DCR_Code yet needs network and permission.
                // A missing header or one with a code goes straight through.
                if (dcrHeader != null && TextUtils.isEmpty(dcrHeader.getDCR_Code())) {
                    travelTrackingRepository = new TravelTrackingRepository(mActivity);
                    if (NetworkUtils.isNetworkAvailable(mActivity)) {

                        if (!checkPermissions()) {
                            // The action buttons are enabled again so the user can retry after the
                            // permission prompt.
                            actionB.setEnabled(true);
                            actionA.setEnabled(true);
                            requestPermissions();
                        } else {
                            // Non-draft launches insert TP details for the stored DCR date. Draft
                            // launches do not.
                            insertTPDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), selectedDcrFlag, this.selectedDCRId);
                            openWithPermissionCode2(selectedDcrFlag, intent);
                        }
                    } else {
                        // Offline, nothing launches; the buttons are re-enabled and the user stays
                        // on the calendar.
                        actionB.setEnabled(true);
                        actionA.setEnabled(true);
                    }
                } else {
                    insertTPDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), selectedDcrFlag, selectedDCRId);
                    // Hourly reports are written only when geo-location and hourly reporting are
                    // both "YES": accompanist for field (1), attendance for attendance (2).
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                            privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {

                        if (selectedDcrFlag == 1) {
                            insertHourlyReportsAccompanist();
                        } else if (selectedDcrFlag == 2) {
                            insertHourlyReportAttendaceActivity();
                        }

                    }
                    // Finishing after startActivity takes the calendar off the back stack.
                    startActivity(intent);
                    getActivity().finish();
                }
            } else {
                insertTPDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), selectedDcrFlag, selectedDCRId);
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                        privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {

                    if (selectedDcrFlag == 1) {
                        insertHourlyReportsAccompanist();
                    } else if (selectedDcrFlag == 2) {
                        insertHourlyReportAttendaceActivity();
                    }

                }
                // Without travel tracking, the tracker date is cleared and tracking is marked
                // disabled before launch.
                PreferenceUtils.setTravelTrackerDate(mActivity, "");
                PreferenceUtils.setTravelTrackingDisabled(mActivity, true);

                startActivity(intent);
                getActivity().finish();
            }
        } else {
            if (selectedDcrFlag != 3 && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES") &&
                    privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {

                DCRHeader dcrHeader = dcrHeaderRepository.getDCRHeaderDetails(selectedDCRId);
                if (dcrHeader != null && TextUtils.isEmpty(dcrHeader.getDCR_Code())) {
                    travelTrackingRepository = new TravelTrackingRepository(mActivity);
                    if (NetworkUtils.isNetworkAvailable(mActivity)) {


                        if (!checkPermissions()) {
                            actionB.setEnabled(true);
                            actionA.setEnabled(true);
                            requestPermissions();
                        } else {
                            openWithPermissionCode2(selectedDcrFlag, intent);
                        }
                    } else {
                        actionB.setEnabled(true);
                        actionA.setEnabled(true);
                    }
                } else {
                    startActivity(intent);
                    getActivity().finish();
                }
            } else {
                PreferenceUtils.setTravelTrackerDate(mActivity, "");
                PreferenceUtils.setTravelTrackingDisabled(mActivity, true);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    private boolean checkPermissions() {
        // Only fine location is checked, though background location is also requested.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void popupLocationAlert() {

        LayoutInflater layoutInflater =
                (LayoutInflater) getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.popup_location_alert, null, false);

        final Button btnTurnOn = (Button) popupView.findViewById(R.id.btn_turnon);
        final Button btnNoThanks = (Button) popupView.findViewById(R.id.btn_nothanks);

        // The popup fills the screen and is created non-focusable.
        popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                false);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        btnTurnOn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissed before the permission request, so the system dialog is not covered.
                popupWindow.dismiss();
                requestPermissions();
            }
        });

        btnNoThanks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Both branches send the same request with code 34, for fine and background location.
     * onRequestPermissionsResult handles code 34.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_BACKGROUND_LOCATION }, 34);

        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and ticked the 'Don't ask again' checkbox.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_BACKGROUND_LOCATION }, 34);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() != null) {
            // Results are also forwarded to the host activity, so it sees the same request codes.
            getActivity().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Code 101 resumes through openWithPermissionCode, which also inserts TP details. Code 34
        // resumes through openWithPermissionCode2, which does not.
        if (requestCode == 101) {
            // an interrupted request delivers empty results; treat it as denied
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                actionA.setEnabled(true);
                showAlertCustomDialog("HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.");
            } else {
                openWithPermissionCode(selectedDcrFlag, selectedDCRId, selectedActivityIntent);
            }
        } else if (requestCode == 34) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // Only the first result, fine location, decides. Background location may be denied and
            // the launch still goes on.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openWithPermissionCode2(selectedDcrFlag, selectedActivityIntent);
            } else {
                // On denial the user stays on the calendar with action A enabled again.
                actionA.setEnabled(true);
            }

        }
    }

    /**
     * Unlike openWithPermissionCode, this writes hourly reports only for field (1), not
     * attendance. It then hands the launch to checkDCRDateWithServer.
     */
    private void openWithPermissionCode2(int selectedDcrFlag, Intent intent) {
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {

            if (selectedDcrFlag == 1) {
                insertHourlyReportsAccompanist();
            }

        }
        checkDCRDateWithServer(intent, selectedDcrFlag);

    }

    /**
     * This runs after a granted code-101 request and repeats the TP insert and hourly report steps
     * of the direct launch path.
     */
    private void openWithPermissionCode(int selectedDcrFlag, int selectedDCRId, Intent intent) {
        insertTPDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), selectedDcrFlag, selectedDCRId);
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {

            if (selectedDcrFlag == 1) {
                insertHourlyReportsAccompanist();
            } else if (selectedDcrFlag == 2) {
                insertHourlyReportAttendaceActivity();
            }

        }
        checkDCRDateWithServer(intent, selectedDcrFlag);

    }

    /**
     * The dialog cannot be cancelled. Its only button opens the system date and time settings.
     */
    public void showAutomaticTimeEnableAlert() {
        iOSDialogBuilder iOSBuilder = new iOSDialogBuilder(mActivity)
                .setTitle("Alert")
                .setSubtitle("Kindly enable the Automatic Date and Time Option under Date and Time settings to proceed.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("Settings", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                        dialog.dismiss();
                        mActivity.startActivity(intent);
                    }

                });
        iOSBuilder.build().show();
    }

    /**
     * A single-button alert that cannot be cancelled; OK only dismisses it.
     */
    private void showAlertCustomDialog(String message) {
        iOSDialogBuilder iOSBuilder = new iOSDialogBuilder(mActivity)
                .setTitle("Alert")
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
                    }

                });
        iOSBuilder.build().show();
    }


}

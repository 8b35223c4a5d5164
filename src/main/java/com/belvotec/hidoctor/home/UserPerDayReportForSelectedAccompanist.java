/*
 * Shows one accompanist's daily call reports as a scrolling list of cards, and opens a report
 * screen for the day the user taps. onCreate reads the accompanist from the intent, copies it into
 * a User, and asks the header repository for that user's reports; the success callback sorts them
 * newest first and adds one card per report. Each card shows a field, attendance or leave row,
 * chosen by the report's flag, and is coloured by its status. Tapping a row for a report with a
 * DCR code first checks the session online and opens the report with NEED_ONLINE set to 1. A
 * report without a code opens the report screen at once.
 */
package com.belvotec.hidoctor.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.reports.AttendancePerDayReportActivity;
import com.belvotec.hidoctor.reports.FieldRCPAPerDayReportActivity;
import com.belvotec.hidoctor.reports.LeavePerDayReportActivity;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserPerDayReportForSelectedAccompanist extends RootActivity {
    /**
     * Copied from the accompanist in onCreate; they stay null if no accompanist arrived, and the
     * report request is still sent with those nulls.
     */
    String mRegionCode, mUserCode, mUserTypeName,mEmployeeName;
    Accompanist mAccompanist;
    /**
     * Built from the accompanist's four fields and passed as "user_obj" to every report screen
     * opened from this list; it stays null when the intent carried no accompanist.
     */
    User mUser;
    /**
     * Shown when the request returns no reports and hidden once cards have been added; a failed
     * request leaves it as the layout set it.
     */
    public View userEmptyList;
    /**
     * One instance shared by all three click handlers; each click sets its own listener on it just
     * before starting the session check.
     */
    UserRepository userRepository;
    /**
     * Refers to this activity, and is used wherever a Context is needed, including inside
     * anonymous listeners where this would mean the listener.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_user_per_day_report_selected_acc);
        // Created before any card exists, because the click handlers built in showDCRDetails read
        // this field.
        userRepository = new UserRepository(context);
        userEmptyList = findViewById(R.id.user_empty_list);
        if(getIntent() !=null){
            // The extra must be an Accompanist; a missing extra yields null, which the check below
            // tolerates.
            mAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist");
        }
        if (mAccompanist != null) {
            mUserCode = mAccompanist.getUser_Code();
            mRegionCode = mAccompanist.getRegion_Code();
            mEmployeeName = mAccompanist.getEmployee_Name();
            mUserTypeName = mAccompanist.getUser_Type_Name();
            mUser = new User();
            mUser.setUserCode(mUserCode);
            mUser.setRegion_Code(mRegionCode);
            mUser.setEmployeeName(mEmployeeName);
            mUser.setUserTypeName(mUserTypeName);
        }
        // Runs even when no accompanist was passed, so the request then carries null user and
        // region codes.
        getDCRDetailsForSelectedAccompanist();
    }

    private void getDCRDetailsForSelectedAccompanist() {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        // The callback is registered before the request starts below, so a result cannot arrive
        // with no listener attached.
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> list) {
                // A null or empty list shows the empty view and adds no cards; otherwise cards are
                // built first and then the empty view is hidden.
                if (list != null && list.size() > 0) {
                    showDCRDetails(list);
                    userEmptyList.setVisibility(View.GONE);
                } else {
                    userEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String pmdErrorDCRHeader) {
                Log.d("PMDErrorDCRHeader", "" + pmdErrorDCRHeader);
                Toast.makeText(getApplicationContext(),
                        "Download DCR Header Failed",
                        Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsFromAPIV59(SetAPIParametersForSelectedAccompanist());
    }


    /**
     * Builds the request from the stored company code and the accompanist's user and region codes.
     * The status "ALL", the null start and end dates and the empty flag are sent as they are; the
     * API decides what they mean.
     */
    private DCRParameterV59 SetAPIParametersForSelectedAccompanist() {
        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        DCRParameterV59 dcrParameter = new DCRParameterV59();
        dcrParameter.setCompanyCode(strCompanyCode);
        dcrParameter.setUserCode(mUserCode);
        dcrParameter.setRegionCode(mRegionCode);
        dcrParameter.setDCRStatus("ALL");
        dcrParameter.setStartDate(null);
        dcrParameter.setEndDate(null);
        dcrParameter.setFlag("");
        return dcrParameter;
    }


    /**
     * Adds one card per header to the container without clearing it first, so calling this again
     * appends a second set of cards. The sort below reorders the list that was passed in.
     */
    private void showDCRDetails(List<DCRHeader> dcrHeaderDetails) {
        LinearLayout li = (LinearLayout) findViewById(R.id.userPerDay_layout);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrHeaderDetails != null && dcrHeaderDetails.size() > 0) {
            // Newest DCR date first
            Collections.sort(dcrHeaderDetails, new Comparator<DCRHeader>() {
                @Override
                public int compare(DCRHeader dcrHeader1, DCRHeader dcrHeader2) {
                    // The names are crossed: dcr1Date holds the second header's date, which
                    // reverses the order. Example: comparing a header dated the 10th with one
                    // dated the 12th, dcr1Date is the 12th and dcr2Date the 10th, so it returns 1
                    // and the 10th sorts after the 12th. Comparing the longs avoids the overflow
                    // that subtracting them could cause.
                    long dcr1Date = DateHelper.convertDateStringtoLong(dcrHeader2.getDCR_Actual_Date());
                    long dcr2Date = DateHelper.convertDateStringtoLong(dcrHeader1.getDCR_Actual_Date());
                    if (dcr1Date < dcr2Date)
                        return -1;
                    if (dcr1Date > dcr2Date)
                        return 1;
                    return 0;
                }
            });
            for (final DCRHeader header : dcrHeaderDetails) {
                // Inflated with no parent, so the row root's own layout attributes are not
                // applied; addView below gives it the container's default layout parameters.
                final View view = inflater.inflate(R.layout.user_per_day_report, null);
                ArrayList<DCRParameterV59> dcrParamList = new ArrayList<>();
                ImageView imgWorkPlace, imgFieldRcpaReport, imgFieldUpload, imgAttendance, imgEventAttendance, imgBackAttendanceReport, imgLeave, imgEventLeave, imgBackLeaveReport;
                CardView cardView;
                TextView txtFieldRcpaReport, txtAttendanceReport, txtLeaveReport;
                RelativeLayout relativeFieldLayout, relativeAttendanceLayout, relativeLeaveLayout;
                imgWorkPlace = (ImageView) view.findViewById(R.id.img_view_work_place);
                imgFieldRcpaReport = (ImageView) view.findViewById(R.id.backFieldRCPAReport);
                imgFieldUpload = (ImageView) view.findViewById(R.id.imgfieldupload);
                imgAttendance = (ImageView) view.findViewById(R.id.imgattendanceupload);
                imgLeave = (ImageView) view.findViewById(R.id.imgleaveupload);
                imgEventAttendance = (ImageView) view.findViewById(R.id.iv_event);
                imgBackAttendanceReport = (ImageView) view.findViewById(R.id.backAttendanceReport);
                imgEventLeave = (ImageView) view.findViewById(R.id.iv_event_leave);
                imgBackLeaveReport = (ImageView) view.findViewById(R.id.backLeaveReport);
                cardView = (CardView) view.findViewById(R.id.card_view);
                txtFieldRcpaReport = (TextView) view.findViewById(R.id.txt_field_rcpa_report);
                txtAttendanceReport = (TextView) view.findViewById(R.id.txt_attendance_report);
                txtLeaveReport = (TextView) view.findViewById(R.id.txt_leave_report);
                relativeFieldLayout = (RelativeLayout) view.findViewById(R.id.relative_field);
                relativeAttendanceLayout = (RelativeLayout) view.findViewById(R.id.relative_attendance);
                relativeLeaveLayout = (RelativeLayout) view.findViewById(R.id.relative_leave);
                // These look up the same ids as imgFieldUpload, imgAttendance and imgLeave above,
                // so they point to those same views.
                ImageView imgFieldUploadStatus = (ImageView) view.findViewById(R.id.imgfieldupload);
                ImageView imgAttendanceUploadStatus = (ImageView) view.findViewById(R.id.imgattendanceupload);
                ImageView imgLeaveUploadStatus = (ImageView) view.findViewById(R.id.imgleaveupload);

                // Copied into final locals so that the click listeners built below can capture
                // them.
                final String dcr_actualDate = header.getDCR_Actual_Date();
                final String mDCR_CODE = header.getDCR_Code();
                // The numeric status is turned into a name here, and that name is what each report
                // screen receives as KEY_DCR_STATUS.
                final String dcrStatus = AppUtil.getdcrStatusName(header.getDCR_Status());
                // All three rows get a listener, but only the one made visible below can be
                // tapped.
                relativeFieldLayout.setOnClickListener(handleFieldClick(dcr_actualDate, mDCR_CODE, dcrStatus));
                relativeAttendanceLayout.setOnClickListener(handleAttendanceClick(dcr_actualDate, mDCR_CODE, dcrStatus));
                relativeLeaveLayout.setOnClickListener(handleLeaveClick(dcr_actualDate, mDCR_CODE, dcrStatus));
                // All three rows are hidden first, so exactly one of them is shown per card.
                relativeFieldLayout.setVisibility(View.GONE);
                relativeAttendanceLayout.setVisibility(View.GONE);
                relativeLeaveLayout.setVisibility(View.GONE);
                // Flag 1 shows the field row and flag 2 the attendance row; any other value, such
                // as 0 or 3, falls to the leave row. Each label is the report date as returned by
                // DateHelper with the given pattern, followed by the row's kind.
                if (header.getFlag() == 1) {
                    relativeFieldLayout.setVisibility(View.VISIBLE);
                    txtFieldRcpaReport.setText(DateHelper.getDisplayFormat(
                            header.getDCR_Actual_Date(), "yyyy-MM-dd") + " - Field");
                } else if (header.getFlag() == 2) {
                    relativeAttendanceLayout.setVisibility(View.VISIBLE);
                    txtAttendanceReport.setText(DateHelper.getDisplayFormat(
                            header.getDCR_Actual_Date(), "yyyy-MM-dd") + " - Attendance");
                } else {
                    relativeLeaveLayout.setVisibility(View.VISIBLE);
                    txtLeaveReport.setText(DateHelper.getDisplayFormat(
                            header.getDCR_Actual_Date(), "yyyy-MM-dd") + " - Leave");
                }

                // Status 3 gets black icons and every other status gets white ones, which match
                // the coloured card backgrounds set below.
                if (header.getDCR_Status() != 3) {
                    imgWorkPlace.setImageResource(R.mipmap.ic_work_white_24dp);
                    imgFieldRcpaReport.setImageResource(R.mipmap.ic_chevron_right_white_24dp);
                    imgEventAttendance.setImageResource(R.mipmap.ic_event_white_24dp);
                    imgBackAttendanceReport.setImageResource(R.mipmap.ic_chevron_right_white_24dp);
                    imgEventLeave.setImageResource(R.mipmap.ic_event_white_24dp);
                    imgBackLeaveReport.setImageResource(R.mipmap.ic_chevron_right_white_24dp);
                    imgFieldUpload.setImageResource(R.mipmap.ic_cloud_upload_white_24dp);
                    imgAttendance.setImageResource(R.mipmap.ic_cloud_upload_white_24dp);
                    imgLeave.setImageResource(R.mipmap.ic_cloud_upload_white_24dp);
                } else {
                    imgWorkPlace.setImageResource(R.mipmap.ic_work_black_24dp);
                    imgFieldRcpaReport.setImageResource(R.mipmap.ic_chevron_right_black_24dp);
                    imgEventAttendance.setImageResource(R.mipmap.ic_event_black_24dp);
                    imgBackAttendanceReport.setImageResource(R.mipmap.ic_chevron_right_black_24dp);
                    imgEventLeave.setImageResource(R.mipmap.ic_event_black_24dp);
                    imgBackLeaveReport.setImageResource(R.mipmap.ic_chevron_right_black_24dp);
                    imgFieldUpload.setImageResource(R.mipmap.ic_cloud_upload_black_24dp);
                    imgAttendance.setImageResource(R.mipmap.ic_cloud_upload_black_24dp);
                    imgLeave.setImageResource(R.mipmap.ic_cloud_upload_black_24dp);

                }
                // Statuses 2, 1 and 0 each get their own card colour with white text. Any other
                // status keeps the layout's card background and gets black text; status 3, for
                // example, ends up with black icons and black text.
                if (header.getDCR_Status() == 2) {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.approved));
                    txtFieldRcpaReport.setTextColor(getResources().getColor(R.color.white));
                    txtAttendanceReport.setTextColor(getResources().getColor(R.color.white));
                    txtLeaveReport.setTextColor(getResources().getColor(R.color.white));
                } else if (header.getDCR_Status() == 1) {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.applied));
                    txtFieldRcpaReport.setTextColor(getResources().getColor(R.color.white));
                    txtAttendanceReport.setTextColor(getResources().getColor(R.color.white));
                    txtLeaveReport.setTextColor(getResources().getColor(R.color.white));

                } else if (header.getDCR_Status() == 0) {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.unapproved));
                    txtFieldRcpaReport.setTextColor(getResources().getColor(R.color.white));
                    txtAttendanceReport.setTextColor(getResources().getColor(R.color.white));
                    txtLeaveReport.setTextColor(getResources().getColor(R.color.white));
                } else {
                    txtFieldRcpaReport.setTextColor(getResources().getColor(R.color.black));
                    txtAttendanceReport.setTextColor(getResources().getColor(R.color.black));
                    txtLeaveReport.setTextColor(getResources().getColor(R.color.black));
                }
                // The upload status icons are shown only for reports that have a DCR code; a null
                // or empty code hides all three.
                if (mDCR_CODE == null || mDCR_CODE.isEmpty()) {
                    imgFieldUploadStatus.setVisibility(View.GONE);
                    imgAttendanceUploadStatus.setVisibility(View.GONE);
                    imgLeaveUploadStatus.setVisibility(View.GONE);
                } else {
                    imgFieldUploadStatus.setVisibility(View.VISIBLE);
                    imgAttendanceUploadStatus.setVisibility(View.VISIBLE);
                    imgLeaveUploadStatus.setVisibility(View.VISIBLE);
                }
                li.addView(view);
            }
        }
    }

    /**
     * Returns a listener that captures the report's date, code and status name. With a DCR code it
     * needs a network connection and a valid session before opening the field report with
     * NEED_ONLINE set to 1. Without a code it opens the field report at once and sends no
     * NEED_ONLINE extra.
     */
    private synchronized View.OnClickListener handleFieldClick(final String dcr_actual_date, final String mDcrCode,
                                                               final String mDcrStatus) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mDcrCode != null && !mDcrCode.isEmpty()) {
                    // When the device is offline the tap is ignored, and no message is shown.
                    if (!NetworkUtils.isNetworkAvailable(context))
                        return;
                    // Replaces whatever listener an earlier tap set on the shared repository, so
                    // the result goes to this tap's handlers.
                    userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                        @Override
                        public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                            // The session counts as valid only when at least one user comes back;
                            // a null or empty list shows the authentication failure message
                            // instead.
                            if (userList != null && userList.size() > 0) {
                                Intent dayPlanIntent = new Intent(UserPerDayReportForSelectedAccompanist.this, FieldRCPAPerDayReportActivity.class);
                                dayPlanIntent.putExtra("KEY_ACTUAL_DATE", dcr_actual_date);
                                dayPlanIntent.putExtra("KEY_DCR_STATUS", mDcrStatus);
                                dayPlanIntent.putExtra("user_obj", mUser);
                                dayPlanIntent.putExtra("NEED_ONLINE",1);
                                startActivity(dayPlanIntent);
                            } else {
                                showMessagebox(UserPerDayReportForSelectedAccompanist.this, "Authentication Failed. Please check and retry.", null, true);
                            }
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String invalidUserMessage) {
                            AppUtil.userAuthenticationDialog(UserPerDayReportForSelectedAccompanist.this, invalidUserMessage);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String invalidUserMessage) {
                            AppUtil.userAuthenticationPasswordDialog(UserPerDayReportForSelectedAccompanist.this, invalidUserMessage);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdFailureCB(String dcrStatus) {
                            Toast.makeText(context, "" + dcrStatus, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Called only after the listener is set, so the result reaches the callbacks
                    // above.
                    userRepository.checkUserExistsWithSessionID();
                } else {
                    // The same extras as the online path except NEED_ONLINE, which is left out for
                    // reports with no DCR code.
                    Intent dayPlanIntent = new Intent(UserPerDayReportForSelectedAccompanist.this, FieldRCPAPerDayReportActivity.class);
                    dayPlanIntent.putExtra("KEY_ACTUAL_DATE", dcr_actual_date);
                    dayPlanIntent.putExtra("KEY_DCR_STATUS", mDcrStatus);
                    dayPlanIntent.putExtra("user_obj", mUser);
                    startActivity(dayPlanIntent);
                }
            }
        };
    }

    /**
     * Works like handleFieldClick but opens the attendance report, and it shows general session
     * failures in a message box instead of a toast.
     */
    private synchronized View.OnClickListener handleAttendanceClick(final String dcr_actual_date, final String mDcrCode,
                                                                    final String mDcrStatus) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mDcrCode != null && !mDcrCode.isEmpty()) {
                    // Offline taps are dropped silently here as well.
                    if (!NetworkUtils.isNetworkAvailable(context))
                        return;
                    userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                        @Override
                        public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                            if (userList != null && userList.size() > 0) {
                                Intent dayPlanIntent = new Intent(UserPerDayReportForSelectedAccompanist.this, AttendancePerDayReportActivity.class);
                                dayPlanIntent.putExtra("KEY_ACTUAL_DATE", dcr_actual_date);
                                dayPlanIntent.putExtra("KEY_DCR_STATUS", mDcrStatus);
                                dayPlanIntent.putExtra("user_obj", mUser);
                                dayPlanIntent.putExtra("NEED_ONLINE",1);
                                startActivity(dayPlanIntent);
                            } else {
                                showMessagebox(UserPerDayReportForSelectedAccompanist.this, "Authentication Failed. Please check and retry.", null, true);
                            }
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String invalidUserMessage) {
                            AppUtil.userAuthenticationDialog(UserPerDayReportForSelectedAccompanist.this, invalidUserMessage);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String invalidUserMessage) {
                            AppUtil.userAuthenticationPasswordDialog(UserPerDayReportForSelectedAccompanist.this, invalidUserMessage);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdFailureCB(String invalidUserMessage) {
                            // Shows the failure message in a dialog with no title.
                            showMessagebox(UserPerDayReportForSelectedAccompanist.this, invalidUserMessage, null, true);
                        }
                    });
                    userRepository.checkUserExistsWithSessionID();
                } else {

                    // A report with no DCR code skips the network and session checks and opens
                    // without NEED_ONLINE.
                    Intent dayPlanIntent = new Intent(UserPerDayReportForSelectedAccompanist.this, AttendancePerDayReportActivity.class);
                    dayPlanIntent.putExtra("KEY_ACTUAL_DATE", dcr_actual_date);
                    dayPlanIntent.putExtra("KEY_DCR_STATUS", mDcrStatus);
                    dayPlanIntent.putExtra("user_obj", mUser);
                    startActivity(dayPlanIntent);
                }
            }
        };
    }

    /**
     * Works like handleAttendanceClick but opens the leave report; its session checks, extras and
     * failure handling are the same.
     */
    private synchronized View.OnClickListener handleLeaveClick(final String dcr_actual_date, final String mDcrCode,
                                                               final String mDcrStatus) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mDcrCode != null && !mDcrCode.isEmpty()) {
                    // Offline taps are dropped silently here as well.
                    if (!NetworkUtils.isNetworkAvailable(context))
                        return;
                    userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                        @Override
                        public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                            if (userList != null && userList.size() > 0) {
                                Intent dayPlanIntent = new Intent(UserPerDayReportForSelectedAccompanist.this, LeavePerDayReportActivity.class);
                                dayPlanIntent.putExtra("KEY_ACTUAL_DATE", dcr_actual_date);
                                dayPlanIntent.putExtra("KEY_DCR_STATUS", mDcrStatus);
                                dayPlanIntent.putExtra("user_obj", mUser);
                                dayPlanIntent.putExtra("NEED_ONLINE",1);
                                startActivity(dayPlanIntent);
                            } else {
                                showMessagebox(UserPerDayReportForSelectedAccompanist.this, "Authentication Failed. Please check and retry.", null, true);
                            }
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String invalidUserMessage) {
                            AppUtil.userAuthenticationDialog(UserPerDayReportForSelectedAccompanist.this, invalidUserMessage);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String invalidUserMessage) {
                            AppUtil.userAuthenticationPasswordDialog(UserPerDayReportForSelectedAccompanist.this, invalidUserMessage);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdFailureCB(String invalidUserMessage) {
                            showMessagebox(UserPerDayReportForSelectedAccompanist.this, invalidUserMessage, null, true);
                        }
                    });
                    userRepository.checkUserExistsWithSessionID();
                } else {

                    // A report with no DCR code skips the network and session checks and opens
                    // without NEED_ONLINE.
                    Intent dayPlanIntent = new Intent(UserPerDayReportForSelectedAccompanist.this, LeavePerDayReportActivity.class);
                    dayPlanIntent.putExtra("KEY_ACTUAL_DATE", dcr_actual_date);
                    dayPlanIntent.putExtra("KEY_DCR_STATUS", mDcrStatus);
                    dayPlanIntent.putExtra("user_obj", mUser);
                    startActivity(dayPlanIntent);
                }
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button closes this screen; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.belvotec.hidoctor.calendar;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.TPRefreshRepository;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthViewFragment extends RootFragment implements FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener, ActionBar.OnNavigationListener {

    private CalendarActivity mActivity;
    private String selectedHourlyReportDate;
    boolean isfullMontRequired;
    AlertDialog alertDialog;
    String convertedDateString;
    boolean notDataFounded;

    TourPlannerRepository tourPlannerRepository;
    ConfigSettingsUtil configSettingsUtil;
    PrivilegeUtil privilegeUtil;
    DCRCalendarRepository dcrCalendarRepository;
    TextView holidayName;
    TPParameterV61 mTPParameterV61;
    FloatingActionButton actionA;
    FloatingActionButton actionB;
    FloatingActionButton actionC;


    String selectedDate;


    FloatingActionsMenu actionMenu;
    DCRHeaderRepository dcrHeaderRepository;


    public void showPopupforTPDownload(final String checkTPForSelectedDate, final int flag,
                                       final boolean isDcrDraft, final int dcrActualId,
                                       final Intent intent, final boolean isWeekoff) {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(mActivity);
        View inflatedView = mActivity.getLayoutInflater().inflate(R.layout.alert_tp_download_option, null);
        alertbox.setView(inflatedView);
        alertbox.setCancelable(false);
        final TextView textViewDescription = (TextView) inflatedView.findViewById(R.id.text_dialog);
        final CustomFontTextView fullMonthOptionButton = (CustomFontTextView) inflatedView.findViewById(R.id.download_full_month_button);
        final CustomFontTextView todayOptionButton = (CustomFontTextView) inflatedView.findViewById(R.id.download_today_button);

        // The popup texts assume this "dd-MM-yyyy" shape: substring(3) drops the "dd-" and leaves
        // "MM-yyyy" for the month labels here and in every toast below.
        convertedDateString = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");

        fullMonthOptionButton.setText("Download Full Month Data " +
                " (" + convertedDateString.substring(3) + ")");
        todayOptionButton.setText("Download For ( " + convertedDateString + ")");
        textViewDescription.setText("You don"+'\u2019' +"t have TP details for selected date in your device. Would you like to download the TP details.?");
        final CustomFontTextView skipButton = (CustomFontTextView) inflatedView.findViewById(R.id.skip_button);
        // Skip is offered only for a week-off date, letting the user go on without TP data.
        if (isWeekoff) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
        // Both download buttons do nothing while offline, and the dialog cannot be cancelled, so
        // the user stays here until a network is present or Skip is offered.
        fullMonthOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // Set this before checkedTPDownload. getTpParameterObject reads it to choose a
                    // single day or the whole month, and the result toasts read it to choose their
                    // wording.
                    isfullMontRequired = true;
                    showProgressDialog("TP downloading..");
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    checkedTPDownload(fullMonthOptionButton.getText().toString(), checkTPForSelectedDate, flag, isDcrDraft, dcrActualId, intent);

                }
            }
        });
        todayOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    isfullMontRequired = false;
                    showProgressDialog("TP downloading..");
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    checkedTPDownload(todayOptionButton.getText().toString(), checkTPForSelectedDate, flag, isDcrDraft, dcrActualId, intent);

                }
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the field, which is assigned below, before the dialog can be
                // shown or clicked.
                alertDialog.dismiss();
                gotoActivity(flag, dcrActualId, isDcrDraft, intent);
            }
        });

        alertDialog = alertbox.create();

        alertDialog.show();

    }

    /**
     * Downloads approved TP data for the selected date or its month, then opens the target screen
     * through gotoActivity. The header callback, when it fires with rows, inserts them and runs
     * the chain accompanists, SFC, chemists when the config allows it, then doctors. Each step
     * starts the next only from its success callback.
     */
    public void checkedTPDownload(final String buttonText, final String ShowTpTOCheckAndGO, final int flag, final boolean isDcrDraft, final int dcrActualId, final Intent intent) {
        tourPlannerRepository.SetTPHeaderApproveCB(new TourPlannerRepository.GetTPHeaderApproveCB() {
            @Override
            public void GetTPHeaderApproveSuccessCB(List<TPHeader> tpheaderApproveerDetails) {
                if (tpheaderApproveerDetails != null && tpheaderApproveerDetails.size() > 0) {
                    tourPlannerRepository.TPHeaderInsertFromDCR(tpheaderApproveerDetails);
                    getTPAccompanists(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
                } else {
                    // With no headers the chain stops here. The menu buttons are enabled again and
                    // the dialog is closed without navigating.
                    actionA.setEnabled(true);
                    actionB.setEnabled(true);
                    actionC.setEnabled(true);
                    hideProgressDialog();
                    if (!isfullMontRequired) {
                        Toast.makeText(mActivity, "No TP Available for "+convertedDateString, Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(mActivity, "No TP available for the month of "
                                + convertedDateString.substring(3), Toast.LENGTH_LONG).show();
                    }
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }


                }
            }
            @Override
            public void GetTPHeaderApproveFailureCB(String errorMessage) {
                Log.d("TP Header Error", "" + errorMessage);
            }
        });

        TPRefreshRepository tpRefreshRepository = new TPRefreshRepository(mActivity);
        // This is the activity's progress dialog. The fragment's own dialog from the button click
        // is separate, and the success path hides both.
        mActivity.showProgressDialog(R.string.loading);
        tpRefreshRepository.setGetTPRefresh(new TPRefreshRepository.GetTPRefresh() {
            @Override
            public void GetTPRefreshSuccess() {
                mActivity.hideProgressDialog();
                if (!isfullMontRequired) {
                    int count = tourPlannerRepository.isThisDateHaveApprovedTP(ShowTpTOCheckAndGO);
                    if (count > 0)
                        Toast.makeText(mActivity, "TP data successfully downloaded for "+convertedDateString,
                                Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(mActivity, "No approved TP found for " + convertedDateString, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, "TP data successfully downloaded for the month of " + convertedDateString.substring(3),
                            Toast.LENGTH_LONG).show();
                }

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                hideProgressDialog();
                actionMenu.collapseImmediately();
                String mVisitTPStatus = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());

                String holidayname = new HolidayRepository(mActivity).getHolidayName(ShowTpTOCheckAndGO);

                // When TP approval is required, the screen opens only for a weekend date with no
                // holiday name, or for a date with at least one approved TP. Otherwise the user
                // stays on the calendar after the toast.
                if (mVisitTPStatus.equalsIgnoreCase("YES")) {
                    if (dcrCalendarRepository.checkIsWeekEndOrNot(ShowTpTOCheckAndGO) > 0 && TextUtils.isEmpty(holidayname)) {
                        gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                    } else {
                        int count = tourPlannerRepository.isThisDateHaveApprovedTP(ShowTpTOCheckAndGO);
                        if (count > 0) {
                            gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                        }
                    }
                } else {
                    gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                }
            }
            @Override
            public void GetTPRefreshFailure(String errorMessage) {
                mActivity.hideProgressDialog();
                Toast.makeText(mActivity, errorMessage+convertedDateString, Toast.LENGTH_LONG).show();
                // A failed refresh still opens the screen, with no TP check.
                gotoActivity(flag, dcrActualId, isDcrDraft, intent);
            }
        });

        tpRefreshRepository.refreshTPHeaders(getTpParameterObject(ShowTpTOCheckAndGO));
    }

    /**
     * A failure here ends the chain, so SFC and doctor data are not fetched.
     */
    private void getTPAccompanists(final String buttonText, final String ShowTpTOCheckAndGO, final int flag,
                                   final boolean isDcrDraft, final int dcrActualId, final Intent intent) {
        tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> tpAccompanistDetails) {
                if (tpAccompanistDetails != null && tpAccompanistDetails.size() > 0) {
                    tourPlannerRepository.TPAccompanistInsertFromDCR(tpAccompanistDetails);
                }
                getTPSFCDetails(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
            }
            @Override
            public void GetTPAccompanistApproveFailureCB(String errorMessage) {
                hideProgressDialog();
                mActivity.showErrorDialog(errorMessage);
            }
        });
        // Both branches make the same call. The day-or-month range is chosen inside
        // getTpParameterObject from isfullMontRequired.
        if (isfullMontRequired) {
            tourPlannerRepository.GetTPAccompanistDetails(getTpParameterObject(ShowTpTOCheckAndGO));
        } else {
            tourPlannerRepository.GetTPAccompanistDetails(getTpParameterObject(ShowTpTOCheckAndGO));
        }
    }

    private void getTPSFCDetails(final String buttonText, final String ShowTpTOCheckAndGO, final int flag,
                                 final boolean isDcrDraft, final int dcrActualId, final Intent intent) {
        tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> stpSFCDetails) {
                if (stpSFCDetails != null && stpSFCDetails.size() > 0) {
                    tourPlannerRepository.TPSFCBulkInsertFromDCR(stpSFCDetails);
                    // notDataFounded records whether SFC rows arrived. getTPDoctors reads it to
                    // choose between the "no approved TP" and "successfully downloaded" toasts.
                    notDataFounded = false;
                } else {
                    notDataFounded = true;
                }
                // With CHEMIST_DAY set to YES, chemists are fetched first and the doctor step runs
                // after them.
                String mVisitWorkWithChemist = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name());
                if (mVisitWorkWithChemist.equalsIgnoreCase("YES"))
                    getTPChemist(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
                else
                    getTPDoctors(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
            }

            @Override
            public void GetTpSFCFailureCB(String errorMessage) {
                mActivity.showErrorDialog(errorMessage);
                hideProgressDialog();
            }
        });

        if (isfullMontRequired) {
            tourPlannerRepository
                    .getTPSFCDetailsUserPerDayReportFromAPIV61(getTpParameterObject(ShowTpTOCheckAndGO));
        } else {
            tourPlannerRepository
                    .getTPSFCDetailsUserPerDayReportFromAPIV61(getTpParameterObject(ShowTpTOCheckAndGO));
        }
    }
    /**
     * This is the last step of the chain. It stores the doctors, shows the result toast, closes
     * the dialog and menu, and applies the same navigation rule as the refresh success path.
     * Doctor rows do not change notDataFounded.
     */
    private void getTPDoctors(final String buttonText, final String ShowTpTOCheckAndGO, final int flag,
                              final boolean isDcrDraft, final int dcrActualId, final Intent intent) {

            tourPlannerRepository.setTpDoctorDetails(new TourPlannerRepository.GetTpDoctorDetails() {
                @Override
                public void GetTpDoctorSuccess(List<TPDoctors> getTpDoctorDetails) {
                    if (getTpDoctorDetails != null && getTpDoctorDetails.size() > 0) {
                        tourPlannerRepository.TPDoctorsBulkInsertFromDCR(getTpDoctorDetails);
                    }
                    if (notDataFounded) {
                        if (!isfullMontRequired) {
                            Toast.makeText(mActivity, "No approved TP found for " +  convertedDateString, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mActivity, "No approved TP found for the month of "
                                    + convertedDateString.substring(3), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (!isfullMontRequired) {
                            Toast.makeText(mActivity, "TP data successfully downloaded for "+ convertedDateString,
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mActivity, "TP data successfully downloaded for the month of " +
                                    convertedDateString.substring(3), Toast.LENGTH_LONG).show();
                        }
                    }

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }

                    actionMenu.collapseImmediately();
                    hideProgressDialog();

                    String holidayname = new HolidayRepository(mActivity).getHolidayName(ShowTpTOCheckAndGO);
                    String mVisitTPStatus = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());
                    if (mVisitTPStatus.equalsIgnoreCase("YES")) {
                        if (dcrCalendarRepository.checkIsWeekEndOrNot(ShowTpTOCheckAndGO) > 0 && TextUtils.isEmpty(holidayname)) {
                            gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                        } else {
                            int tpcount = tourPlannerRepository.isThisDateHaveApprovedTP(ShowTpTOCheckAndGO);
                            if (tpcount > 0) {
                                gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                            }
                        }
                    }
                    else {
                        gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                    }
                }
                @Override
                public void GetTpDoctorFailure(String errorMessage) {
                    mActivity.showErrorDialog(errorMessage);
                }
            });

            if (isfullMontRequired) {
                tourPlannerRepository.getTpDoctorDetailsV61FromAPI(getTpParameterObject(ShowTpTOCheckAndGO));
            } else {
                tourPlannerRepository.getTpDoctorDetailsV61FromAPI(getTpParameterObject(ShowTpTOCheckAndGO));
            }
    }


    /**
     * Chemist results come through the same doctor-details callback slot. getTPDoctors registers
     * its own listener in that slot, so it must be called only after this result has been handled.
     */
    private void getTPChemist(final String buttonText, final String ShowTpTOCheckAndGO, final int flag,
                              final boolean isDcrDraft, final int dcrActualId,
                              final Intent intent) {
        tourPlannerRepository.setTpDoctorDetails(new TourPlannerRepository.GetTpDoctorDetails() {
            @Override
            public void GetTpDoctorSuccess(List<TPDoctors> getTpDoctorDetails) {
                if (getTpDoctorDetails != null && getTpDoctorDetails.size() > 0) {
                    tourPlannerRepository.TPDoctorsBulkInsertFromDCR(getTpDoctorDetails);
                    // On the chemist path this overwrites the value set by the SFC step. The final
                    // toast therefore reflects whether chemist rows arrived.
                    notDataFounded = false;
                } else {

                    notDataFounded = true;
                }
                getTPDoctors(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
            }

            @Override
            public void GetTpDoctorFailure(String errorMessage) {
                mActivity.showErrorDialog(errorMessage);
            }
        });

        if (isfullMontRequired) {
            tourPlannerRepository.getTpChemistDetailsV61FromAPI(getTpParameterObject(ShowTpTOCheckAndGO));
        } else {
            tourPlannerRepository.getTpChemistDetailsV61FromAPI(getTpParameterObject(ShowTpTOCheckAndGO));
        }
    }

    /**
     * Removes the month's TP detail rows first and the headers last.
     */
    public void deleteRecords(TPParameterV61 mTPParameterV61) {
        tourPlannerRepository.deleteTPDoctorsforMonth(mTPParameterV61);
        tourPlannerRepository.deleteTPSFCforMonth(mTPParameterV61);
        tourPlannerRepository.deleteTPAccompanistMonth(mTPParameterV61);
        tourPlannerRepository.deleteTPHeadersforMonth(mTPParameterV61);
    }

    /**
     * Returns one shared instance and overwrites its fields on every call. A caller holding an
     * earlier result sees the later date range.
     */
    public TPParameterV61 getTpParameterObject(String date) {
        if (mTPParameterV61 == null) {
            mTPParameterV61 = new TPParameterV61();
        }
        mTPParameterV61.setCompanyCode(PreferenceUtils.getCompanyCode(mActivity));
        mTPParameterV61.setUserCode(PreferenceUtils.getUserCode(mActivity));
        mTPParameterV61.setRegionCode(PreferenceUtils.getRegionCode(mActivity));
        // The status filter value is passed as given.
        mTPParameterV61.setTPStatus("1,");
        // For the full month, start and end come from DateHelper.getStartOrLastDate for the month
        // of the date. Otherwise both ends are the date itself.
        if (isfullMontRequired) {
            mTPParameterV61.setStartDate(DateHelper.getStartOrLastDate(date, false));
            mTPParameterV61.setEndDate(DateHelper.getStartOrLastDate(date, true));
        } else {
            mTPParameterV61.setStartDate(date);
            mTPParameterV61.setEndDate(date);
        }

        return mTPParameterV61;
    }

    private void showDatePickerToGetHourlyReport() {

        final Calendar maxDate = Calendar.getInstance();
        Date currentDate = maxDate.getTime();
        maxDate.setTime(DateHelper.convertStringToDate(String.valueOf(currentDate), "yyyy-MM-dd"));

        // The picker offers dates from 30 days back through today.
        final Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DATE, -30);

        final Calendar now = Calendar.getInstance();

        now.setTime(DateHelper.convertStringToDate(String.valueOf(currentDate), "yyyy-MM-dd"));

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // monthOfYear is zero-based, matching Calendar.MONTH, so it is passed
                        // unchanged.
                        c.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // This "yyyy-MM-dd" string is the key for the DCR status lookup and for
                        // the hourly-report popup.
                        selectedHourlyReportDate = simpleDateFormat.format(c.getTime());
                        int status = dcrHeaderRepository.getSelectedDateStatus(selectedHourlyReportDate);
                        ShowAlertTOGetHourlyREport(status);
                    }
                }, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        dpd.setMinDate(minDate);
        dpd.setMaxDate(maxDate);
        dpd.setThemeDark(false);
        dpd.vibrate(false);
        dpd.show(mActivity.getFragmentManager(), "Date");
    }

    /**
     * Statuses 0, 1 and 2 mean a DCR already exists, and 3 means a draft. Only a status outside
     * these values opens the hourly-report download.
     */
    private void ShowAlertTOGetHourlyREport(int status) {
        switch (status) {
            case 1:
                showAlertCustomDialog("You have already entered the dcr.");
                break;
            case 2:
                showAlertCustomDialog("You have already entered the dcr.");
                break;
            case 3:
                showAlertCustomDialog("You dcr has been in draft,please delete your dcr to download hourly report "
                        + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
                break;
            case 0:
                showAlertCustomDialog("You have already entered the dcr.");
                break;
            default:
                showPopUpTOGetHourlyREport(DateHelper.getDisplayFormat(selectedHourlyReportDate, "yyyy-MM-dd"));
                break;
        }
    }

    private void setAlarm(){

    }

    /**
     * Maps 1, 2 and 3 to their entry type. Any other value gives an empty string.
     */
    public String getFlagName(int flag) {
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
     * Maps 0 to 3 to their DCR status names, the same codes ShowAlertTOGetHourlyREport switches
     * on. Any other value gives an empty string.
     */
    public String getdcrStatusName(int status) {
        String flagName = "";
        switch (status) {
            case 1:
                flagName = "Applied";
                break;
            case 2:
                flagName = "Approved";
                break;
            case 3:
                flagName = "Draft";
                break;
            case 0:
                flagName = "Unapproved";
                break;

        }
        return flagName;
    }
}

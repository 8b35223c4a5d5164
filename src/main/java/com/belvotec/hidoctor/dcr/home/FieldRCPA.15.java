package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.belvotec.hidoctor.API.model.UploadValidationModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.home.UploadDcrActivity;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.services.LocationUpdatesService;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DCRPlans;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

public class FieldRCPA extends RootActivity {

    public List<DCRHeader> dcrHeaderList;
    Button submitDcrButton;
    AlertDialog masterDataDownloadAlert;
    private int DCRId;
    private String DCR_Date;
    private List<DCRExpense> dcrExpenseList;
    private DCRHeaderRepository dcrHeaderRepository;
    List<UploadValidationModel> uploadValidationModel1 = new ArrayList<>();
    /**
     * Row adapter for the upload refusal dialog. The resource id -1 passed to super is never used
     * for inflation, because getView inflates list_item_master_data itself for every row.
     */
    public class MySimpleArrayAdapter1 extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;
        public MySimpleArrayAdapter1(Context context, ArrayList<String> values) {
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_master_data, parent, false);
            TextView firstLine = (TextView) rowView.findViewById(R.id.firstLine);
            String s = values.get(position);
            firstLine.setText(s);
            return rowView;
        }
    }
    /**
     * Any privilege value other than "No" (case ignored) skips the warning and goes straight to
     * the call count check.
     */
    private void checkSameRouteAllowedForSameActivity() {
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_SAME_ROUTE_WITH_EXPENSE.name()).equalsIgnoreCase("No")) {
            new iOSDialogBuilder(context)
                    .setTitle("Alert")
                    .setSubtitle("If the same SFC  used in the Attendance DCR for the same date, the Travel Allowance will not be calculated in the Field DCR")

                    .setBoldPositiveLabel(false)
                    .setCancelable(false)
                    .setSingleButtonView(false)
                    .setPositiveListener("Change", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            // Change ends the flow here so the route can be edited. The button is
                            // re-enabled and nothing further runs.
                            submitDcrButton.setEnabled(true);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeListener("Proceed", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                            validateCallCount();
                        }
                    })
                    .build()
                    .show();
        } else {
            validateCallCount();
        }
    }
    /**
     * Server-side upload check, run only when a network is available. When offline, the button is
     * silently re-enabled and nothing else happens.
     */
    public void Uploaderrormsgcheck() {
        if (NetworkUtils.isNetworkAvailable(FieldRCPA.this)) {
            dcrHeaderRepository.UploadValidation();
            showProgressDialog("DCR Upload Validating.Please Wait...");
            dcrHeaderRepository.SetUploadError(new DCRHeaderRepository.GetUploadError() {
                @Override
                public void onSuccess(List<UploadValidationModel> uploadValidationModel) {
                    hideProgressDialog();
                    // A non-empty list means the upload is refused. Each returned message becomes
                    // one row of the dialog, and OK opens the calendar without finishing this
                    // screen. A null or empty list counts as a pass.
                    if (uploadValidationModel != null && uploadValidationModel.size() > 0) {
                        // Travel tracking is marked disabled on both the refused and the accepted
                        // path.
                        PreferenceUtils.setTravelTrackingDisabled(FieldRCPA.this, true);
                        submitDcrButton.setEnabled(true);
                        positiveButtonEnabled = true;
                        uploadValidationModel1 = uploadValidationModel;
                        AlertDialog.Builder masterDataDownloadAlertDialogBuilder = new AlertDialog.Builder(FieldRCPA.this);
                        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View masterDataDownloadAlertLayout = layoutInflater.inflate(R.layout.master_data_download_alert, null);
                        masterDataDownloadAlertDialogBuilder.setView(masterDataDownloadAlertLayout);
                        masterDataDownloadAlertDialogBuilder.setCancelable(false);
                        TextView information_Text = (TextView) masterDataDownloadAlertLayout.findViewById(R.id.released_by_text_dcr_unlock);
                        information_Text.setText("Your Upload cannot Proceed Due to the Following reason");
                        CustomFontTextView cancel_button = (CustomFontTextView) masterDataDownloadAlertLayout.findViewById(R.id.button_two);
                        cancel_button.setText("OK");
                        ListView master_Data_list = (ListView) masterDataDownloadAlertLayout.findViewById(R.id.master_data_download);
                        ArrayList<String> menu = new ArrayList<String>();
                        for (int i = 0; i < uploadValidationModel1.size(); i++) {
                            menu.add(uploadValidationModel1.get(i).getMessage());
                        }
                        master_Data_list.setAdapter(new MySimpleArrayAdapter1(FieldRCPA.this, menu));
                        masterDataDownloadAlert = masterDataDownloadAlertDialogBuilder.create();
                        if (masterDataDownloadAlert.getWindow() != null) {
                            masterDataDownloadAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        masterDataDownloadAlert.show();
                        cancel_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                masterDataDownloadAlert.dismiss();
                                hideAlertDialog();
                                Intent intent = new Intent(FieldRCPA.this, CalendarActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        PreferenceUtils.setTravelTrackingDisabled(FieldRCPA.this, true);
                        Intent intent = new Intent(FieldRCPA.this, UploadDcrActivity.class);
                        startActivity(intent);
                        // Finishing after starting the upload screen keeps this screen out of the
                        // back stack once upload begins.
                        finish();
                    }
                }
                @Override
                public void onFailure(String errorMessage) {
                    // On failure the button and positiveButtonEnabled are reset so the user can
                    // try again, and the error text is shown as a toast.
                    submitDcrButton.setEnabled(true);
                    positiveButtonEnabled = true;
                    hideProgressDialog();
                    Toast.makeText(FieldRCPA.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            submitDcrButton.setEnabled(true);
            positiveButtonEnabled = true;
        }
    }
    final Context context = this;
    /**
     * Acts only when TRAVEL_TRACKING_ENABLED is YES and the activity flag is "F". The stored
     * tracker date must either match the DCR date after conversion to the dd-MMM-yyyy form, or be
     * empty. A tracker date from any other day is left untouched.
     */
    private void stopTravelTracking() {
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name())
                .equalsIgnoreCase("YES")) {
            if (!TextUtils.isEmpty(PreferenceUtils.getTravelTrackerDate(FieldRCPA.this))
                    && PreferenceUtils.getTravelTrackerDate(FieldRCPA.this)
                    .equalsIgnoreCase(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy"))) {
                if (!TextUtils.isEmpty(PreferenceUtils.getTravelTrackingActivityFlag(FieldRCPA.this))
                        && PreferenceUtils.getTravelTrackingActivityFlag(FieldRCPA.this).equalsIgnoreCase("F")) {
                    // Location updates are removed only if tracking was started and the service is
                    // bound. The tracker date is cleared either way.
                    if (START_TRAVEL_TRACKING) {
                        if (mService != null) {
                            mService.removeLocationUpdates();
                        }
                    }
                    PreferenceUtils.setTravelTrackerDate(FieldRCPA.this, "");
                }
            } else if (TextUtils.isEmpty(PreferenceUtils.getTravelTrackerDate(FieldRCPA.this))) {
                if (!TextUtils.isEmpty(PreferenceUtils.getTravelTrackingActivityFlag(FieldRCPA.this))
                        && PreferenceUtils.getTravelTrackingActivityFlag(FieldRCPA.this).equalsIgnoreCase("F")) {
                    if (START_TRAVEL_TRACKING) {
                        if (mService != null) {
                            mService.removeLocationUpdates();
                        }
                    }
                    PreferenceUtils.setTravelTrackerDate(FieldRCPA.this, "");
                }
            }
        }
    }
    /**
     * Mandatory call rules apply only when a division name is stored. A comma in the name is
     * treated as several divisions, and the region division code is used instead. If that code is
     * empty the list stays empty and the check is skipped.
     */
    private void validateCallCount() {
        List<MandatoryCall> mandatoryCallList = new ArrayList<>();
        CustomerRepository customerRepository = new CustomerRepository(context);
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(context);
        if (!TextUtils.isEmpty(PreferenceUtils.getDivisionName(context))) {
            if (PreferenceUtils.getDivisionName(context).contains(",")) {
                if (!TextUtils.isEmpty(PreferenceUtils.getRegionDivisionCode(context))) {
                    mandatoryCallList = customerRepository.getDCRMandatoryCallDetail(PreferenceUtils.getRegionDivisionCode(context), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy"), workCategoryName);
                }
            } else {
                mandatoryCallList = customerRepository.getDCRMandatoryCallDetail(PreferenceUtils.getDivisionCode(context), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy"), workCategoryName);
            }
        }
        // Only the first rule returned is used. The four counts are compared in a fixed order, and
        // the first shortfall shows that rule's remarks, whatever the category. Chemist, hospital
        // and stockist counts are checked only when their own flags are set.
        if (mandatoryCallList != null && mandatoryCallList.size() > 0) {
            int doctorVisitCount = dcrDoctorVisitRepository.getDoctorVisitCallCountBased(PreferenceUtils.getDCRId(context));
            int chemistVisitCount = dcrDoctorVisitRepository.getChemistVisitCallCountBased(PreferenceUtils.getDCRId(context));
            int stockiestVisitCount = dcrDoctorVisitRepository.getStockiestVisitCallCountBased(PreferenceUtils.getDCRId(context));
            int hospitalVisitCount = dcrDoctorVisitRepository.getHospitalVisitCallCountBased(PreferenceUtils.getDCRId(context));
            if (doctorVisitCount < mandatoryCallList.get(0).getDoctor_Call_Count()) {
                showCallAlertMessagebox(context, mandatoryCallList.get(0).getRemarks());
            } else if (isChemistDayEnabled && chemistVisitCount < mandatoryCallList.get(0).getChemist_Call_Count()) {
                showCallAlertMessagebox(context, mandatoryCallList.get(0).getRemarks());
            } else if (isHospitalDayEnabled && hospitalVisitCount < mandatoryCallList.get(0).getHospital_Call_Count()) {
                showCallAlertMessagebox(context, mandatoryCallList.get(0).getRemarks());
            } else if (stockistVisible && stockiestVisitCount < mandatoryCallList.get(0).getStockist_Call_Count()) {
                showCallAlertMessagebox(context, mandatoryCallList.get(0).getRemarks());
            } else {
                checkSubmitConditionToUpload(context);
            }
        } else {
            checkSubmitConditionToUpload(context);
        }
    }
    boolean isHospitalDayEnabled;

    /**
     * This local PrivilegeUtil is built from the given context and shadows the activity field of
     * the same name.
     */
    private void checkSubmitConditionToUpload(Context context) {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name())
                .equalsIgnoreCase("YES")) {
            if (NetworkUtils.checkIfNetworkAvailable(context)) {
                // When batch validation is required, the flow goes to
                // getSamplesDetailsForValidationCount instead of straight to gotoSubmitDCR. The
                // same choice is repeated for the offline-allowed branch below.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.BATCH_VALIDATION_REQUIRED.name()).equalsIgnoreCase("YES")) {
                    getSamplesDetailsForValidationCount();
                } else {
                    gotoSubmitDCR();
                }

            } else {
                // With CHECK_INTERNET_FOR_UPLOADING_DCR set to YES and no network, submission
                // stops. OK leaves the screen through onBackPressed.
                new iOSDialogBuilder(context)
                        .setTitle("Alert")
                        .setSubtitle("Network connection is mandatory to submit the DCR. Please enable your network connection.")

                        .setBoldPositiveLabel(false)
                        .setCancelable(false)
                        .setSingleButtonView(true)
                        .setPositiveListener("", null)
                        .setNegativeListener("", null)
                        .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                FieldRCPA.this.onBackPressed();
                            }
                        })
                        .build()
                        .show();
            }
        } else {
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.BATCH_VALIDATION_REQUIRED.name()).equalsIgnoreCase("YES")) {
                getSamplesDetailsForValidationCount();
            } else {
                gotoSubmitDCR();
            }
        }

    }

    /**
     * The call count alert is a warning, not a block. Proceed carries on to the upload checks with
     * the same context, and Cancel re-enables the button.
     */
    private void showCallAlertMessagebox(final Context context, String message) {

        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle(message)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("Proceed", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        checkSubmitConditionToUpload(context);
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        submitDcrButton.setEnabled(true);
                    }
                })
                .build()
                .show();
    }
    /**
     * Checked before removing location updates in stopTravelTracking.
     */
    boolean START_TRAVEL_TRACKING;
    /**
     * A false validateDCR stops the flow and re-enables the button. Otherwise every path ends in
     * readyToUpload, except when an end-time punch is still missing for today's DCR.
     */
    private void gotoSubmitDCR() {
        if (validateDCR()) {
            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {
                // The punch rule applies only when geo location and punch start/end time are both
                // YES and the DCR date equals today's date in this string form. A DCR date stored
                // in another form never matches, so the punch check is skipped.
                if (!(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES")
                        && PreferenceUtils.getDCRDate(context).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd")))) {
                    // The work-time confirmation appears only when the first header has both a
                    // start and an end time. Otherwise upload goes ahead directly.
                    if (dcrHeaderList != null && dcrHeaderList.size() > 0 &&
                            !TextUtils.isEmpty(dcrHeaderList.get(0).getStart_Time()) && !TextUtils.isEmpty(dcrHeaderList.get(0).getEnd_Time())) {
                        new iOSDialogBuilder(context)
                                .setTitle("Alert")
                                .setSubtitle("Your work time is " + dcrHeaderList.get(0).getStart_Time() + " to " + dcrHeaderList.get(0).getEnd_Time() + ".Tap on proceed to submit the DCR  OR Tap on change to change work time.")

                                .setBoldPositiveLabel(false)
                                .setCancelable(false)
                                .setSingleButtonView(false)
                                .setPositiveListener("Change", new iOSDialogClickListener() {
                                    // Change is wired to the positive listener and Proceed to the
                                    // negative one. The label, not the side, decides the action.
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        submitDcrButton.setEnabled(true);
                                        workTimeDetailsModify(null);
                                    }
                                })
                                .setNegativeListener("Proceed", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        positiveButtonEnabled = true;
                                        readyToUpload();
                                    }
                                }).build().show();
                    } else {
                        positiveButtonEnabled = true;
                        readyToUpload();
                    }
                } else {
                    boolean ispunchedEndTime = dcrHeaderRepository.isAlreadyPunchedEndTime(DCRId);
                    if (!ispunchedEndTime) {
                        showPunchEndTimeAlert();

                    } else {
                        positiveButtonEnabled = true;
                        readyToUpload();
                    }

                }
            } else {
                // With hourly reports enabled there is no work-time prompt. Only the end-time
                // punch for today's DCR is enforced.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")
                        && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES")) {
                    if (PreferenceUtils.getDCRDate(context).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd"))) {
                        boolean ispunchedEndTime = dcrHeaderRepository.isAlreadyPunchedEndTime(DCRId);
                        if (!ispunchedEndTime) {
                            showPunchEndTimeAlert();

                        } else {
                            positiveButtonEnabled = true;
                            readyToUpload();
                        }
                    } else {
                        positiveButtonEnabled = true;
                        readyToUpload();
                    }
                } else {
                    positiveButtonEnabled = true;
                    readyToUpload();
                }

            }
        } else {
            submitDcrButton.setEnabled(true);
        }
    }
    /**
     * Reset to true just before readyToUpload and on upload validation failure.
     */
    boolean positiveButtonEnabled = true;
    private LocationUpdatesService mService = null;
    boolean stockistVisible;
    String workCategoryName;
    PrivilegeUtil privilegeUtil;
    boolean isChemistDayEnabled;
    /**
     * Entry point of the submit flow. The button is disabled first so a second tap cannot start it
     * again. Each branch that stops and waits for the user turns it back on. Passing checks lead
     * to checkSameRouteAllowedForSameActivity, then validateCallCount, then
     * checkSubmitConditionToUpload, then gotoSubmitDCR.
     */
    public void submitDCR(View view) {
        submitDcrButton.setEnabled(false);
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(this);
        // dcrHeaderList must hold at least one header by now, since get(0) is read here with no
        // size check.
        int numberOfCampaignedDoctor = campaignPlannerRepository.getCampaignPlannedDoctorsBasedOnPrivilege(PreferenceUtils.getDCRId(this), dcrHeaderList.get(0).getCP_Code());
        // With CP_DOCTOR_MANDATORY set to YES, a DCR with no CP-based doctor visited is blocked
        // outright. There is no proceed option, only Ok, which re-enables the button.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CP_DOCTOR_MANDATORY.name()).equalsIgnoreCase("YES") && numberOfCampaignedDoctor == 0) {
            new iOSDialogBuilder(context)
                    .setTitle("Alert")

                    .setSubtitle(" You have missed some planned CP " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " in current DCR. Atleast visit one cp based doctor")
                    .setBoldPositiveLabel(false)
                    .setCancelable(false)
                    .setSingleButtonView(false)
                    .setPositiveListener("Ok", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                            submitDcrButton.setEnabled(true);
                        }
                    })
                    .build()
                    .show();
        } else {
            // The trailing 1 is passed through to DCRPlans unchanged. getWhichPlanExistInDCR
            // decides whether TP or CP planned doctors are counted below.
            DCRPlans dcrPlans = new DCRPlans(this, DCR_Date, 1);
            int whichPlanExistInDCR = dcrPlans.getWhichPlanExistInDCR();

            int CPPlannedHcpCount = 0;
            int TPPlannedHcpCount = 0;
            int numberofPlannedDoctors;
            if (whichPlanExistInDCR == Constants.EXIST_PLAN_IS_TP) {
                TourPlannerRepository tpRepo = new TourPlannerRepository(this);
                TPPlannedHcpCount = tpRepo.getPlannedDoctorsCount(DateHelper.getDBFormat(DCR_Date, "dd-MMM-yyyy"), PreferenceUtils.getDCRId(this));
            } else if (whichPlanExistInDCR == Constants.EXIST_PLAN_IS_CP) {
                CPPlannedHcpCount = new CampaignPlannerRepository(this).getCampaignPlannedDoctors(PreferenceUtils.getDCRId(this), dcrHeaderList.get(0).getCP_Code());
            }
            // At most one of the two counts is filled, because of the if/else-if above. For
            // example, a TP day with 3 missed doctors gives 0 + 3 = 3. When neither plan exists
            // the sum is 0 and no missed-doctor prompt is shown.
            numberofPlannedDoctors = CPPlannedHcpCount + TPPlannedHcpCount;
            if (numberofPlannedDoctors > 0) {
                new iOSDialogBuilder(context)
                        .setTitle("Alert")
                        .setSubtitle(" You have missed some planned " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " in current DCR. \n Do you want to proceed?")
                        .setBoldPositiveLabel(false)
                        .setCancelable(false)
                        .setSingleButtonView(false)
                        .setPositiveListener(context.getResources().getString(R.string.yes), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                // Same expense-remarks gate as the branch without missed doctors,
                                // repeated here so it only runs after the user says Yes.
                                boolean remarks = true;
                                if (dcrExpenseList != null && dcrExpenseList.size() > 0) {
                                    for (DCRExpense dcrExpense :
                                            dcrExpenseList) {
                                        // Only entries marked IsMandatory == 1 with a type name
                                        // count. getRemarks() must not be null here, because
                                        // trim() is called on it directly. The loop breaks on the
                                        // first blank one, so at most one message is shown.
                                        if (dcrExpense.getIsMandatory() == 1 && dcrExpense.getRemarks().trim().length() == 0 && dcrExpense.getExpense_Type_Name() != null) {
                                            remarks = false;
                                            showMessagebox(FieldRCPA.this, "Expense Remarks is mandatory for " + dcrExpense.getExpense_Type_Name(), null, true);
                                            break;
                                        }
                                    }
                                }
                                if (remarks) {
                                    checkSameRouteAllowedForSameActivity();

                                } else {
                                    submitDcrButton.setEnabled(true);
                                }
                            }
                        })
                        .setNegativeListener(context.getResources().getString(R.string.no), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // Answering No leaves the DCR unsubmitted, so the button is made
                                // usable again.
                                submitDcrButton.setEnabled(true);
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            } else {
                boolean remarks = true;
                if (dcrExpenseList != null && dcrExpenseList.size() > 0) {
                    for (DCRExpense dcrExpense :
                            dcrExpenseList) {
                        if (dcrExpense.getIsMandatory() == 1 && dcrExpense.getRemarks().trim().length() == 0 && dcrExpense.getExpense_Type_Name() != null) {
                            remarks = false;
                            showMessagebox(this, "Expense Remarks is mandatory for " + dcrExpense.getExpense_Type_Name(), null, true);
                            break;
                        }
                    }
                }
                if (remarks) {
                    checkSameRouteAllowedForSameActivity();

                } else {
                    submitDcrButton.setEnabled(true);
                }
            }


        }
    }
}

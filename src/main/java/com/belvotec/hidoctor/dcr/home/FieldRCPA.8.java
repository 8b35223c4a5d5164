package com.belvotec.hidoctor.dcr.home;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.dcr.header.AddAccompanistActivity;
import com.belvotec.hidoctor.dcr.header.sfcValidation.CheckUpdatedSFC;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.DownloadedAccompanistListActivity;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil.Previlage;
import com.belvotec.hidoctor.validation.MessageDialog;
import java.util.ArrayList;
import java.util.List;

public class FieldRCPA extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(FieldRCPA.class);
    private String campaignPlannerPriValue = "";
    String tpApprovalNeedValue = "";
    public List<DCRHeader> dcrHeaderList;
    PrivilegeUtil privilegeUtil;
    private List<HospitalModel> hospitalModelList;
    String intermediateRoutePrivilege, circularRoutePrivilege;
    RelativeLayout expenseMainLayout;
    Button placesAdd;
    View remainderDayLayout;
    boolean stockistVisible;
    boolean expenseVisible;
    boolean travelPlaceVisible;
    boolean isRemainderCallEnabled;
    private List<DCRAccompanist> dcrAccompanistList;
    private List<DCRChemistVisit> dcrChemistVisitList;

    /**
     * Key for the chemist and hospital visit lookups.
     */
    private int DCRId;
    Button doctor_visit_skip;

    private List<DCRTravelledPlaces> dcrTravelledPlacesList;
    boolean isHospitalDayEnabled;
    boolean isChemistDayEnabled;

    private AlertDialog accompanistDialog;
    String approvedTPFieldDeviatedPrivilegeValue;
    private int dcrAccompanistPriValue;
    private DownloadAccompanistRepository downloadAccompanistRepository;
    MessageDialog messageDialog;
    String sfcValidationPrivValue;
    RelativeLayout stockiestMainlayout;
    RelativeLayout travelMainLayout;
    List<Accompanist> newAccompanistList = new ArrayList<>();
    /**
     * The activity itself, used by the alert builders outside the dialog's own handlers.
     */
    final Context context = this;
    boolean isAccompanistPopupVisible = false;

    private void showAccompanistListAlert(List<Accompanist> newAccompanistList) {
        try {

            CustomFontTextView download_button, later_button, download_button_now, single_download_button;
            RecyclerView emptyrecylerview;

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(FieldRCPA.this);

            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View promptsView = li.inflate(R.layout.accompanist_list_alert, null);

            alertDialog.setView(promptsView);
            alertDialog.setCancelable(false);
            CustomFontTextView mCancelButton, mAddNew;
            CustomFontTextView titleTxt;
            CustomFontTextView heading;
            LinearLayout triblebuttonview, doublebuttonview, singlebuttonview;

            titleTxt = (CustomFontTextView) promptsView.findViewById(R.id.title);
            emptyrecylerview = (RecyclerView) promptsView.findViewById(R.id.emptyrecylerview);
            download_button = (CustomFontTextView) promptsView.findViewById(R.id.download_button);
            later_button = (CustomFontTextView) promptsView.findViewById(R.id.later_button);
            heading = (CustomFontTextView) promptsView.findViewById(R.id.heading);
            triblebuttonview = (LinearLayout) promptsView.findViewById(R.id.triblebuttonview);
            doublebuttonview = (LinearLayout) promptsView.findViewById(R.id.doublebuttonview);
            singlebuttonview = (LinearLayout) promptsView.findViewById(R.id.singlebuttonview);
            single_download_button = (CustomFontTextView) promptsView.findViewById(R.id.single_download_button);
            mCancelButton = (CustomFontTextView) promptsView.findViewById(R.id.cancelButton);
            mAddNew = (CustomFontTextView) promptsView.findViewById(R.id.addNew);
            download_button_now = (CustomFontTextView) promptsView.findViewById(R.id.download_button_now);
            emptyrecylerview.setLayoutManager(new LinearLayoutManager(this));

            // This local context is the dialog view's context and shadows the activity field. The
            // message dialog and the button handlers below use it.
            final Context context = promptsView.getContext();
            messageDialog = new MessageDialog(context);


            // The singular or plural heading depends only on the size of the list passed in.
            if (newAccompanistList.size() > 1) {
                heading.setText("Below accompanist's are not downloaded.If you need to download,click Download");
            } else {
                heading.setText("Below accompanist is not downloaded.If you need to download,click Download");
            }


            final ShowAccompanistListAdapter showAccompanistListAdapter = new ShowAccompanistListAdapter(context, newAccompanistList, download_button);
            emptyrecylerview.setAdapter(showAccompanistListAdapter);

            accompanistDialog = alertDialog.create();
            if (accompanistDialog.getWindow() != null) {

                accompanistDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            CustomerRepository customerRepository = new CustomerRepository(FieldRCPA.this);
            int count = customerRepository.checkSelectedAccompanistCustomer(PreferenceUtils.getRegionCode(FieldRCPA.this));

            List<String> accRegionCodeList = new ArrayList<>();
            if (null != dcrAccompanistList && dcrAccompanistList.size() > 0) {
                for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                    accRegionCodeList.add(dcrAccompanist.getAcc_Region_Code());
                }
            }

            // capturedCount covers the DCR accompanists' region codes for "DOCTOR". When
            // dcrAccompanistList is null or empty, an empty code list is passed.
            int capturedCount = customerRepository.checkSelectedAccompanistCustomer(accRegionCodeList, "DOCTOR");
            // Button layout rule. It applies only when the count for the user's own region is 0
            // and RIGID_DOCTOR_ENTRY is "YES". Then capturedCount and whether fewer than 4 DCR
            // accompanists exist choose between the three-button, two-button and single-button
            // views. In every other case only the label becomes "Later".
            if (count == 0 && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_DOCTOR_ENTRY.name()).equalsIgnoreCase("YES")) {
                if (capturedCount > 0) {
                    if (dcrAccompanistList.size()<4) {
                        triblebuttonview.setVisibility(View.VISIBLE);
                        doublebuttonview.setVisibility(View.GONE);
                    } else {
                        triblebuttonview.setVisibility(View.GONE);
                        doublebuttonview.setVisibility(View.VISIBLE);
                        later_button.setText("Later");
                    }
                } else {
                    if (dcrAccompanistList.size()<4) {
                        triblebuttonview.setVisibility(View.GONE);
                        singlebuttonview.setVisibility(View.GONE);
                        doublebuttonview.setVisibility(View.VISIBLE);
                        later_button.setText("Add New");
                    } else {
                        triblebuttonview.setVisibility(View.GONE);
                        singlebuttonview.setVisibility(View.VISIBLE);
                        doublebuttonview.setVisibility(View.GONE);

                    }

                }
            } else {
                later_button.setText("Later");
            }

            accompanistDialog.show();
            // The flag is raised only after show() succeeds. The handlers that start another
            // activity clear it.
            isAccompanistPopupVisible = true;
            hideProgressDialog();

            mAddNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before leaving for AddAccompanistActivity. This handler
                    // does not dismiss the dialog.
                    isAccompanistPopupVisible = false;
                    Intent intent = new Intent(FieldRCPA.this, AddAccompanistActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }
            });

            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accompanistDialog.dismiss();
                }
            });

            // At most 12 accompanists can be kept downloaded at a time
            download_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until the adapter's isDownloadEnable is true. The adapter
                    // was given this button when it was created.
                    if (showAccompanistListAdapter.isDownloadEnable) {
                        if (NetworkUtils.isNetworkAvailable(context)) {


                            // The downloaded count is read again on every click, so deletions made
                            // in Manage Accompanist are seen without reopening the dialog.
                            setPreviousDownloadedCount(downloadAccompanistRepository.getDownLoadedAccompanistCount());
                            // The download flag is set as soon as the network is available, before
                            // any selection or limit check. It stays set even when nothing is
                            // selected or the limit blocks the download.
                            PreferenceUtils.setAccDataDownload(getApplicationContext(), 1);

                            List<Accompanist> checked_accompanist = new ArrayList<Accompanist>();
                            for (Accompanist accompanist_model : newAccompanistList) {
                                if (accompanist_model.isSelected()) {
                                    checked_accompanist.add(accompanist_model);

                                }
                            }
                            // With no selection this button does nothing, while the other two show
                            // a prompt.
                            if (checked_accompanist.size() > 0) {

                                setSelectedAccompanistDownloadedCount(checked_accompanist.size());

                                // A count of 12 or more skips the arithmetic and shows the fixed
                                // maximum-reached message instead.
                                if (getPreviousDownloadedCount() < 12) {

                                    // The previous count plus the current selection must not
                                    // exceed 12. For example, 9 already downloaded and 4 selected
                                    // gives 13, so nothing is downloaded and the message reports
                                    // 12 - 9 = 3 remaining.
                                    if ((getPreviousDownloadedCount() + getSelectedAccompanistDownloadedCount()) <=12) {
                                        // Unlike the other two download buttons, this path does
                                        // not dismiss the accompanist dialog before downloading.
                                        downloadAccompanist(checked_accompanist);
                                    } else {

                                        String msg = "You have only " + String.valueOf(12 - getPreviousDownloadedCount()) + " accompanist remaining to download.If you want to download selected accompanist,Delete any other accompanist from  Manage Accompanist menu.";
                                        // The accompanist dialog is not dismissed here. The alert
                                        // appears over it, and choosing "Later" returns to it.
                                        gotoMangeAccompanist(msg);

                                    }
                                } else {
                                    gotoMangeAccompanist(getResources().getString(R.string.maximum_accompanist_download_alert));
                                }
                            }
                        }
                    }

                }
            });

            later_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (later_button.getText().toString().equalsIgnoreCase("Later")) {
                        PreferenceUtils.setAccDataDownload(getApplicationContext(), 1);

                    } else if (later_button.getText().toString().equalsIgnoreCase("Add New")) {
                        isAccompanistPopupVisible = false;
                        Intent intent = new Intent(FieldRCPA.this, AddAccompanistActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }

                    accompanistDialog.dismiss();
                }
            });


            download_button_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(context)) {

                        setPreviousDownloadedCount(downloadAccompanistRepository.getDownLoadedAccompanistCount());
                        PreferenceUtils.setAccDataDownload(getApplicationContext(), 1);

                        List<Accompanist> checked_accompanist = new ArrayList<Accompanist>();
                        for (Accompanist accompanist_model : newAccompanistList) {
                            if (accompanist_model.isSelected()) {
                                checked_accompanist.add(accompanist_model);

                            }
                        }
                        if (checked_accompanist.size() > 0) {

                            setSelectedAccompanistDownloadedCount(checked_accompanist.size());
                            if (getPreviousDownloadedCount() < 12) {

                                if ((getPreviousDownloadedCount() + getSelectedAccompanistDownloadedCount()) <=12) {
                                    accompanistDialog.dismiss();
                                    downloadAccompanist(checked_accompanist);

                                } else {

                                    String msg = "You have only " + String.valueOf(12 - getPreviousDownloadedCount()) + " accompanist remaining to download.If you want to download selected accompanist,Delete any other accompanist from  Manage Accompanist menu.";
                                    gotoMangeAccompanist(msg);

                                }
                            } else {
                                gotoMangeAccompanist(getResources().getString(R.string.maximum_accompanist_download_alert));
                            }
                        } else {

                            String message = "Please select accompanist to download.";
                            showMessagebox(context, message, null, true);
                        }
                    }

                }
            });

            single_download_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(context)) {

                        setPreviousDownloadedCount(downloadAccompanistRepository.getDownLoadedAccompanistCount());
                        PreferenceUtils.setAccDataDownload(getApplicationContext(), 1);

                        List<Accompanist> checked_accompanist = new ArrayList<Accompanist>();
                        for (Accompanist accompanist_model : newAccompanistList) {
                            if (accompanist_model.isSelected()) {
                                checked_accompanist.add(accompanist_model);

                            }
                        }
                        if (checked_accompanist.size() > 0) {

                            setSelectedAccompanistDownloadedCount(checked_accompanist.size());
                            if (getPreviousDownloadedCount() < 12) {

                                if ((getPreviousDownloadedCount() + getSelectedAccompanistDownloadedCount()) <=12) {

                                    accompanistDialog.dismiss();
                                    downloadAccompanist(checked_accompanist);

                                } else {

                                    String msg = "You have only " + String.valueOf(12 - getPreviousDownloadedCount()) + " accompanist remaining to download.If you want to download selected accompanist,Delete any other accompanist from  Manage Accompanist menu.";
                                    gotoMangeAccompanist(msg);

                                }
                            } else {
                                gotoMangeAccompanist(getResources().getString(R.string.maximum_accompanist_download_alert));
                            }
                        } else {

                            String message = "Please select accompanist to download.";
                            showMessagebox(context, message, null, true);
                        }
                    }
                }
            });

        } catch (Exception e) {
            LOG_TRACER.d("parm exception from showAccompanistListAlert " + e);
        }

    }


    /**
     * Shows the limit alert. "Manage Accompanist" clears isAccompanistPopupVisible and opens
     * DownloadedAccompanistListActivity. "Later" only closes this alert.
     */
    private void gotoMangeAccompanist(String msg) {

        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle(msg)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("Manage Accompanist", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {

                        dialog.dismiss();

                        isAccompanistPopupVisible = false;
                        Intent intent = new Intent(FieldRCPA.this, DownloadedAccompanistListActivity.class);
                        startActivity(intent);


                    }
                })
                .setNegativeListener("Later", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();


    }

    /**
     * Order matters. Accompanists, header and travelled places load first, because the SFC check
     * needs header row 0 together with the places.
     */
    public void GetDraftPrefillDetails() {

        GetDCRAccompanist();
        GetHeaderDetails();
        GetTravelledPlaces();
        if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
            if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
                CheckUpdatedSFC checkUpdatedSFC = new CheckUpdatedSFC(dcrHeaderList.get(0), dcrTravelledPlacesList, FieldRCPA.this);
                // The travelled places list is replaced by the checked result. It is skipped when
                // either the places list or the header list is empty.
                dcrTravelledPlacesList = checkUpdatedSFC.CheckUpdatedSFC();
            }
        }
        getDoctorDetails(false);
        // Chemist and hospital visits load only when their day flags are set. Otherwise their
        // lists keep any earlier value.
        if(isChemistDayEnabled){
            getChemistDetails();
        }
        if(isHospitalDayEnabled) {
            getHospitalDetails();
        }
        GetRemainderDetails();
        GetStockiestDetails();
        GetExpenseDetails();

    }

    private void getChemistDetails() {

        DCRChemistDayVisitRepository dcrChemistDayRepository = new DCRChemistDayVisitRepository(FieldRCPA.this);
        dcrChemistDayRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisitList) {
                // The callback's list is copied, so later changes to the repository's list do not
                // affect this field.
                FieldRCPA.this.dcrChemistVisitList = new ArrayList<>(dcrChemistVisitList);

            }

            @Override
            public void getDCRChemistsVisitFailureCB(String err) {
                // On failure only a log entry is written, and dcrChemistVisitList keeps its
                // previous value.
                Log.d("Chemist Error",err);
            }
        });
        // The result arrives through the callback set above, keyed by DCRId.
        dcrChemistDayRepository.getDCRChemistDayChemist(DCRId);

    }


    private void getHospitalDetails() {
        HospitalVisitDetailsRepository hospitalVisitDetailsRepository= new HospitalVisitDetailsRepository(FieldRCPA.this);
        hospitalModelList =hospitalVisitDetailsRepository.getHospitalDetailsWith(DCRId);

    }

    public void getPrivilegeValues() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(FieldRCPA.this);

        // Null privilege values get defaults: "" for SFC, intermediate and circular route, "NO"
        // for campaign planner and "YES" for TP deviation. tpApprovalNeedValue gets none and may
        // stay null.
        sfcValidationPrivValue = privilegeUtil.GetPrivilegeValue(Previlage.SFC_VALIDATION.name());
        if (sfcValidationPrivValue == null) {
            sfcValidationPrivValue = "";
        }
        // The privilege must be an integer string. parseInt throws NumberFormatException
        // otherwise, and nothing in this method catches it.
        dcrAccompanistPriValue = Integer.parseInt(privilegeUtil.GetPrivilegeValue(Previlage.DCR_ACCOMPANIST_MANDATORY.name()));
        campaignPlannerPriValue = privilegeUtil.GetPrivilegeValue(Previlage.CAMPAIGN_PLANNER.name());
        if (campaignPlannerPriValue == null) {
            campaignPlannerPriValue = "NO";
        }
        intermediateRoutePrivilege = privilegeUtil.GetPrivilegeValue(Previlage.INTERMEDIATE_PLACES.name());
        if (intermediateRoutePrivilege == null) {
            intermediateRoutePrivilege = "";
        }
        circularRoutePrivilege = privilegeUtil.GetPrivilegeValue(Previlage.CIRCLE_ROUTE_APPLICABLE_CATEGORY.name());
        if (circularRoutePrivilege == null) {
            circularRoutePrivilege = "";
        }
        approvedTPFieldDeviatedPrivilegeValue = privilegeUtil.GetPrivilegeValue(Previlage.APPROVED_FIELD_TP_CAN_BE_DEVIATED.name());
        if (approvedTPFieldDeviatedPrivilegeValue == null) {
            approvedTPFieldDeviatedPrivilegeValue = "YES";
        }

        tpApprovalNeedValue = privilegeUtil.GetPrivilegeValue(Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());

        final String DCR_FIELD_CAPTURE_CONTROLS = privilegeUtil.GetPrivilegeValue(Previlage.DCR_FIELD_CAPTURE_CONTROLS.name());
        // When the control list is empty, no show or hide call runs, and every section keeps the
        // visibility it already had.
        if (!TextUtils.isEmpty(DCR_FIELD_CAPTURE_CONTROLS)) {
            // Entries are split on commas with no trimming and matched ignoring case. "
            // EXPENSE_DETAILS" with a leading space would not match.
            String[] arrayFieldCaptureControls = DCR_FIELD_CAPTURE_CONTROLS.split(",");
            for (String fieldCaptureControls : arrayFieldCaptureControls) {
                if (fieldCaptureControls.equalsIgnoreCase("EXPENSE_DETAILS")) {
                    expenseVisible = true;
                }
                if (fieldCaptureControls.equalsIgnoreCase("FIELD_STOCKIST_VISITS")) {
                    stockistVisible = true;
                    showStockistLayoutAndFunctions();
                }
                if (fieldCaptureControls.equalsIgnoreCase("TRAVEL_DETAILS")) {
                    travelPlaceVisible = true;
                    showTravelPlacedetails();
                } if (fieldCaptureControls.equalsIgnoreCase("REMINDER_CALL")) {
                    // Reminder call has no hide branch below. Its layout is only ever made visible
                    // here.
                    isRemainderCallEnabled = true;
                    showRemainderdetails();
                }
            }

            // Each section is decided after the whole list is scanned, so one with no matching
            // entry is hidden.
            if (expenseVisible) {
                showExpenseLayoutAndFunctions();
            } else {
                hideExpenseMainLayout();
            }

            if (stockistVisible) {
                showStockistLayoutAndFunctions();
            } else {
                hideStockistMainLayout();
            }
            if (travelPlaceVisible) {
                showTravelPlacedetails();
            } else {
                hideTravelPlacedetails();
            }
        }
    }

    private void showTravelPlacedetails() {
        travelMainLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Setting isRemainderCallEnabled here also covers callers that skip the loop in
     * getPrivilegeValues.
     */
    private void showRemainderdetails() {
        remainderDayLayout.setVisibility(View.VISIBLE);
        doctor_visit_skip.setVisibility(View.VISIBLE);
        isRemainderCallEnabled = true;
    }


    private void hideTravelPlacedetails() {
        travelMainLayout.setVisibility(View.GONE);
    }

    private void hideStockistMainLayout() {
        stockiestMainlayout.setVisibility(View.GONE);

    }

    private void hideExpenseMainLayout() {
        expenseMainLayout.setVisibility(View.GONE);
    }


    private void showStockistLayoutAndFunctions() {
        stockiestMainlayout.setVisibility(View.VISIBLE);
        stockistVisible = true;

    }


    private void showExpenseLayoutAndFunctions() {
        expenseMainLayout.setVisibility(View.VISIBLE);
        expenseVisible = true;
    }

    /**
     * The add-places button is hidden when the header category is "HQ" or intermediate validation
     * does not apply. Nothing here makes it visible again.
     */
    private void checkOnlyCircularRouteApplicable() {
        // The validator is built with an empty places list and the DCR id stored in preferences,
        // not the DCRId field.
        SFCValidtion sfcValidtion = new SFCValidtion(new ArrayList<>(), context, PreferenceUtils.getDCRId(context));
        if (null != dcrHeaderList && dcrHeaderList.size() > 0) {
            if (!TextUtils.isEmpty(dcrHeaderList.get(0).getCategory_Name())) {
                if ("HQ".equalsIgnoreCase(dcrHeaderList.get(0).getCategory_Name()) || !sfcValidtion.intermediateValidationApplicable()) {
                    placesAdd.setVisibility(View.GONE);
                }
            } else {
                // This log runs when the first header's category name is empty. An empty header
                // list logs nothing.
                LOG_TRACER.d("parm dcrHeader List is empty");
            }
        }
    }
}

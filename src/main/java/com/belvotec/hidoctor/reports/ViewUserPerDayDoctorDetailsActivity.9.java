package com.belvotec.hidoctor.reports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.SurveyWebViewActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one hospital visit from a user's day. It displays the name, visit time and mode, POB
 * amount, remarks, accompanists, follow-ups and attachments, plus an optional survey menu item.
 * Each section loads the whole day for mUserCode and dcrDate, then keeps only the rows whose
 * Visit_Id equals mVisitId.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity {

    String surveyFlag,dcrDate;
    boolean statusSurvey;
    MenuItem surveyButton;
    TextView mTxtViewDoctorName;
    TextView mTxtViewDocVisitMode;
    TextView mTxtViewDocPOBAmount;
    TextView mTxtViewDocRemarks;
    private LinearLayout mcActivityParentView;
    private LinearLayout callActivityParentView;
    private LinearLayout geoRemarksParent;
    // chemist Variables
    public DCRChemistVisit dcrChemistVisit;
    private int mChemistVisitId;
    public DCRDoctorVisit dcrDoctorVisit;
    private int mDCRId,mOnlineRequired=0,mVisitId;
    public String mRegionCode;
    public String mUserCode;

    final Context context = this;

    private TextView mTxtViewAccompanistEmptyView;
    private List<DCRDoctorAccompanist> hospitalAccompanistList;


    private TextView txtFollowUpEmptyView;
    private List<DCRChemistDayFollowUp> dcrHospitalFollowUpList;


    private TextView txtAttachmentsEmptyView;
    private List<DCRChemistDayAttachment> dcrHospitalAttachmentList;

    int needForOnline=0;

    private String mDCR_Code;


    private HospitalModel mDCRHospitalVisitDetails;

    String C_RCPA_COMPETITOR = "";

    /**
     * Builds one listener per RCPA row, so each click opens the competitor screen with that row's
     * own object and this visit's identifiers.
     */
    private View.OnClickListener handleChemistRCPADetailsClick(final DCRChemsitDayRCPAOwn dcrChemsitDayRCPAOwnObj) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ViewUserPerDayDoctorDetailsActivity.this, ViewChemistDayCompetitorDetailsActivity.class);
                intent.putExtra("ChemistDayRCPAOwnList", dcrChemsitDayRCPAOwnObj);
                intent.putExtra(getString(R.string.chemist_visits), dcrChemistVisit);
                intent.putExtra("DCRId", mDCRId);
                intent.putExtra("VisitId", mVisitId);
                intent.putExtra("DCR_Code", mDCR_Code);
                intent.putExtra("userCode", mUserCode);
                intent.putExtra("ChemistVisitId", mChemistVisitId);
                intent.putExtra("label", C_RCPA_COMPETITOR);
                startActivity(intent);
            }
        };
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_view_pcp:
                // Here the campaign code only has to be non-null, not non-empty; the menu item
                // itself is shown only under the stricter checks in functionForSurvey.
                if(dcrDoctorVisit!=null && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && dcrDoctorVisit.getCampaign_Code()!=null) {
                    viewSurveyWebPage();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Without a network connection this does nothing, and the user gets no message.
     */
    private void viewSurveyWebPage() {
        if (NetworkUtils.isNetworkAvailable(ViewUserPerDayDoctorDetailsActivity.this)) {
            Intent attendanceIntent = new Intent(ViewUserPerDayDoctorDetailsActivity.this, SurveyWebViewActivity.class);
            attendanceIntent.putExtra("SURVEY_ID", dcrDoctorVisit.getSurvey_Id());
            attendanceIntent.putExtra("CUSTOMER_OBJECT", dcrDoctorVisit.getDoctor_Code());
            attendanceIntent.putExtra("CUSTOMER_NAME", dcrDoctorVisit.getDoctor_Name());
            attendanceIntent.putExtra("CAMPAIGN_NAME", dcrDoctorVisit.getCampaign_Name());
            attendanceIntent.putExtra("SurveyStatus", statusSurvey);
            // If either flag is 1, the viewed user's code is passed along so the survey opens for
            // that user rather than the signed-in one.
            if(needForOnline == 1 || mOnlineRequired==1){
                attendanceIntent.putExtra("OTHER_REGION",true);
                attendanceIntent.putExtra("USER_CODE",mUserCode);
            }
            startActivity(attendanceIntent);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.survey_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is hidden on every menu preparation before the survey checks run, so it never
        // stays visible from an earlier state.
        surveyButton = menu.findItem(R.id.menu_view_pcp);
        surveyButton.setVisible(false);
        functionForSurvey();
        return super.onPrepareOptionsMenu(menu);
    }

    private void functionForSurvey(){
        // A survey needs a doctor code, a campaign code and a positive survey id; otherwise the
        // item stays hidden.
        if (dcrDoctorVisit != null && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && !TextUtils.isEmpty(dcrDoctorVisit.getCampaign_Code()) && dcrDoctorVisit.getSurvey_Id() > 0) {
            // The item shows at once while the valid-to date is today or later. checkSurveyDetails
            // may then change this when the server answers.
            if (!TextUtils.isEmpty(dcrDoctorVisit.getSurvey_ValidTo()) && DateHelper.checkDateDifference(dcrDoctorVisit.getSurvey_ValidTo(), DateHelper.getCurrentDate(), "yyyy-MM-dd") >= 0) {
                surveyButton.setTitle("View Survey");
                surveyButton.setVisible(true);
            }
            // This runs even when the survey has expired, so a count of 1 from the server still
            // shows the item.
            checkSurveyDetails();
        } else {
            surveyButton.setVisible(false);
        }
    }


    /**
     * Asks the server about this doctor's survey and adjusts the menu item when the answer
     * arrives. Nothing is requested while offline.
     */
    private void checkSurveyDetails() {
        if (NetworkUtils.isNetworkAvailable(ViewUserPerDayDoctorDetailsActivity.this)) {
            showProgressDialog("Getting Survey Details");
            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewUserPerDayDoctorDetailsActivity.this);
            dcrDoctorVisitRepository.SetSurveyDetailsCB(new DCRDoctorVisitRepository.SurveyDetails() {
                @Override
                public void surveySuccess(APIResponse response) {
                    hideProgressDialog();
                    if (response != null) {
                        // A count of 1 shows the item and marks the survey as done. statusSurvey
                        // is passed to the survey page.
                        if (response.getCount() == 1) {
                            surveyButton.setVisible(true);
                            statusSurvey = true;
                            if (surveyButton != null) {
                               surveyButton.setTitle("View Survey");
                            }
                        } else if (response.getCount() == 2) {
                            if (!TextUtils.isEmpty(dcrDoctorVisit.getSurvey_ValidTo()) && DateHelper.checkDateDifference(dcrDoctorVisit.getSurvey_ValidTo(), DateHelper.getCurrentDate(), "yyyy-MM-dd") >= 0) {
                                statusSurvey = false;
                                if (surveyButton != null) {
                                    surveyButton.setVisible(false);
                                }
                            }
                        }
                    }
                }
                @Override
                public void surveyFailure(String errorMessage) {
                    surveyButton.setVisible(false);
                    hideProgressDialog();
                }
            });
            // The callback is registered first, so the response always finds it; if these checks
            // fail, the progress dialog opened above is never hidden.
            if (dcrDoctorVisit != null && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && dcrDoctorVisit.getSurvey_Id() > 0) {
                User user=new User();
                // Either flag at 1 queries with the viewed user's code and region; otherwise it
                // uses the signed-in user's from preferences.
                if(needForOnline == 1 || mOnlineRequired==1){
                    user.setUserCode(mUserCode);
                    user.setRegion_Code(mRegionCode);
                }else{
                    user.setUserCode(PreferenceUtils.getUserCode(ViewUserPerDayDoctorDetailsActivity.this));
                    user.setRegion_Code(PreferenceUtils.getRegionCode(ViewUserPerDayDoctorDetailsActivity.this));
                }
                dcrDoctorVisitRepository.getSurveyDetailsForCustomer(dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getSurvey_Id(), surveyFlag, user);
            }
        }
    }

    /**
     * Loads every hospital visit of the day and binds the one matching mVisitId. On failure
     * nothing is bound and the fields keep their layout defaults.
     */
    private void getHospitalVisitDetails() {
        HospitalVisitDetailsRepository hospitalDetailsRepo = new HospitalVisitDetailsRepository(ViewUserPerDayDoctorDetailsActivity.this);
        hospitalDetailsRepo.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> lstHospitalVisitDetails) {
                HospitalModel hspModel = new HospitalModel();
                // An empty or null list binds nothing at all.
                if (lstHospitalVisitDetails != null && lstHospitalVisitDetails.size() > 0) {
                    for (HospitalModel hospital : lstHospitalVisitDetails) {
                        // If no visit matches, hspModel stays a fresh empty HospitalModel, so the
                        // screen shows "N/A" and "NA" values instead of keeping old ones.
                        if (mVisitId == hospital.getVisit_Id()) {
                            hspModel = hospital;
                            break;
                        }
                    }
                    mDCRHospitalVisitDetails = hspModel;
                    bindHospitalVisitDetails();
                }
            }

            @Override
            public void GetHospitalFailure(String error) {

            }
        });
        hospitalDetailsRepo.getDCRHospitalVisitDataBasedOnDate(mUserCode, dcrDate,mOnlineRequired);
    }

    private void bindHospitalVisitDetails() {
        if (mDCRHospitalVisitDetails != null) {
            if (mDCRHospitalVisitDetails.getHospital_Name() != null && !TextUtils.isEmpty(mDCRHospitalVisitDetails.getHospital_Name())) {
                mTxtViewDoctorName.setText(mDCRHospitalVisitDetails.getHospital_Name());
            } else {
                mTxtViewDoctorName.setText("N/A");
            }
            // A time of "00:00" counts as no time, so only the mode is shown; for example "10:30
            // AM" is shown when a real time is present.
            if (!TextUtils.isEmpty(mDCRHospitalVisitDetails.getVisit_Time()) && !mDCRHospitalVisitDetails.getVisit_Time().equalsIgnoreCase("00:00")) {
                if (!TextUtils.isEmpty(mDCRHospitalVisitDetails.getVisit_Mode())) {
                    mTxtViewDocVisitMode.setText(mDCRHospitalVisitDetails.getVisit_Time() + " " + mDCRHospitalVisitDetails.getVisit_Mode());
                } else {
                    mTxtViewDocVisitMode.setText(mDCRHospitalVisitDetails.getVisit_Time());
                }

            } else {
                mTxtViewDocVisitMode.setText(mDCRHospitalVisitDetails.getVisit_Mode());
            }
            // A POB of 0 is shown as "NA", so it cannot be told apart from a missing value.
            if (mDCRHospitalVisitDetails.getPOB_Amount()!= 0) {
                mTxtViewDocPOBAmount.setText(String.valueOf(mDCRHospitalVisitDetails.getPOB_Amount()));
            } else {
                mTxtViewDocPOBAmount.setText("NA");
            }
            if (mDCRHospitalVisitDetails.getRemarks() != null && !TextUtils.isEmpty(mDCRHospitalVisitDetails.getRemarks())) {
                mTxtViewDocRemarks.setText(mDCRHospitalVisitDetails.getRemarks());
            } else {
                mTxtViewDocRemarks.setText("N/A");
            }
            // The geo remarks, call activity and MC sections are always hidden for a hospital
            // visit.
            geoRemarksParent.setVisibility(View.GONE);
            callActivityParentView.setVisibility(View.GONE);
            mcActivityParentView.setVisibility(View.GONE);
        }
    }

    //Accompanist Start
    private void getHospitalAccompanistDetails() {
      DCRHospitalDayAccompanistRepository hspaccRepo = new DCRHospitalDayAccompanistRepository(context);
        hspaccRepo.setDoctorAccompanistCB(new DCRHospitalDayAccompanistRepository.GetDoctorAccompanistCB() {

            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> lstDoctorAccompanist) {
                if (lstDoctorAccompanist != null && lstDoctorAccompanist.size() > 0) {

                    // If no accompanist matches this visit, no rows are added and the empty view
                    // stays hidden, because the day's list was not empty.
                    List<DCRDoctorAccompanist> lstAccompanist = new ArrayList<DCRDoctorAccompanist>();
                    for (DCRDoctorAccompanist dcrDoctorAccompanist : lstDoctorAccompanist) {
                        if (mVisitId == dcrDoctorAccompanist.getVisit_Id()) {
                            lstAccompanist.add(dcrDoctorAccompanist);
                        }
                    }

                    hospitalAccompanistList = lstAccompanist;
                    bindDCRHospitalAccompanistDetails();
                } else {
                    mTxtViewAccompanistEmptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void getDoctorAccompanistFailureCB(String error) {
                mTxtViewAccompanistEmptyView.setVisibility(View.VISIBLE);
            }
        });
        hspaccRepo.getDCRHospitalAccVisitDataBasedOnDate(mUserCode,dcrDate,mOnlineRequired);
    }

    private void bindDCRHospitalAccompanistDetails() {
        LinearLayout accompanistDetailsParent = (LinearLayout) findViewById(R.id.accompanist_details_ll);


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView;
        if (hospitalAccompanistList != null) {
            for (DCRDoctorAccompanist accompanist : hospitalAccompanistList) {
                convertView = inflater.inflate(R.layout.activity_doctor_accompanist_report, null);
                TextView accompanistReportName = (TextView) convertView.findViewById(R.id.accompanist_name);
                TextView accompanistReportLevel = (TextView) convertView.findViewById(R.id.accompanist_details);

                accompanistReportName.setText(accompanist.getAcc_User_Name());

                // Only a flag value of 1 gets the "Independent Call" label; any other value hides
                // the second line.
                if (accompanist.getIs_Only_For_Doctor() == 1) {
                    accompanistReportLevel.setText("Independent Call");
                } else {
                    accompanistReportLevel.setVisibility(View.GONE);
                }

                accompanistDetailsParent.addView(convertView);
            }
        }
    }
    //Accompanist End

    //followup start

    private void getHospitalFollowUpDetails() {
        HospitalFollowupsRepository hospitalFollowupsRepository = new HospitalFollowupsRepository(ViewUserPerDayDoctorDetailsActivity.this);
        hospitalFollowupsRepository.setGetDCRChemistDayFollowUps(new HospitalFollowupsRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> lstDcrFollowup) {
                if (lstDcrFollowup != null && lstDcrFollowup.size() > 0) {
                    // The empty view is hidden as soon as the day has any follow-up, before
                    // filtering by visit, so a visit without follow-ups shows neither rows nor the
                    // empty text.
                    txtFollowUpEmptyView.setVisibility(View.GONE);

                    List<DCRChemistDayFollowUp> lstFollowupUp = new ArrayList<DCRChemistDayFollowUp>();

                    for (DCRChemistDayFollowUp dcrFollowup : lstDcrFollowup) {
                        if (mVisitId == dcrFollowup.getVisit_Id()) {
                            lstFollowupUp.add(dcrFollowup);
                        }
                    }

                    dcrHospitalFollowUpList = lstFollowupUp;
                    bindHospitalVisitFollowUps();
                } else {
                    txtFollowUpEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String Error) {
                txtFollowUpEmptyView.setVisibility(View.VISIBLE);
            }
        });
        hospitalFollowupsRepository.getDCRHospitalFollowUpBasedOnDate(mUserCode, dcrDate,mOnlineRequired);
    }

    private void bindHospitalVisitFollowUps() {
        LinearLayout followUpDetailsParent = (LinearLayout) findViewById(R.id.followup_details_report_l1);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView;
        if (dcrHospitalFollowUpList != null && dcrHospitalFollowUpList.size() > 0) {
            for (DCRChemistDayFollowUp dcrFollowUp : dcrHospitalFollowUpList) {

                convertView = inflater.inflate(R.layout.dcr_followup_list_item, null);
                TextView txtDate = (TextView) convertView.findViewById(R.id.txt_date);
                TextView txtRemarks = (TextView) convertView.findViewById(R.id.txt_remarks);

                // A null due date leaves the date text as the layout default.
                if (dcrFollowUp.getDue_Date() != null) {
                    txtDate.setText(DateHelper.getDisplayFormat(dcrFollowUp.getDue_Date(), "yyyy-MM-dd"));
                }
                txtRemarks.setText(dcrFollowUp.getTasks());

                followUpDetailsParent.addView(convertView);
            }
        }
    }

    //followup end

    //attachment start
    private void getHospitalAttachmentDetails() {
        HospitalAttachmentRepository hospitalAttchRepo = new HospitalAttachmentRepository(context);
        hospitalAttchRepo.setGetDCRChemistAttachments(new HospitalAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> lstDcrAttachments) {
                if (lstDcrAttachments != null && lstDcrAttachments.size() > 0) {

                    List<DCRChemistDayAttachment> lstHospitalAttachment = new ArrayList<DCRChemistDayAttachment>();

                    for (DCRChemistDayAttachment dcrDoctorVisitAttachment : lstDcrAttachments) {
                        if (mVisitId == dcrDoctorVisitAttachment.getVisit_Id()) {
                            lstHospitalAttachment.add(dcrDoctorVisitAttachment);
                        }
                    }
                    dcrHospitalAttachmentList = lstHospitalAttachment;

                    // As with follow-ups, this is decided on the whole day's list, not on the
                    // filtered one.
                    txtAttachmentsEmptyView.setVisibility(View.GONE);
                    bindHospitalVisitAttachments();
                } else {
                    txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String Error) {
                txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
            }
        });
        hospitalAttchRepo.getDCRHospitalFollowUpBasedOnDate(mUserCode, dcrDate, mOnlineRequired);
    }

    private void bindHospitalVisitAttachments() {
        LinearLayout attachmentDetailsParent = (LinearLayout) findViewById(R.id.attachment_details_report_l1);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView;
        if (dcrHospitalAttachmentList != null && dcrHospitalAttachmentList.size() > 0) {
            for (final DCRChemistDayAttachment hospitalAttachment : dcrHospitalAttachmentList) {

                convertView = inflater.inflate(R.layout.dcr_attachment_list_item, null);
                final TextView attachmentDetail = (TextView) convertView.findViewById(R.id.attachment_detail);
                // A blob URL means the file is uploaded and can be opened. Without one, the file
                // is shown as still pending.
                if (!TextUtils.isEmpty(hospitalAttachment.getBlob_Url())) {

                    // The upload name is preferred as the label, and the raw URL is used only when
                    // there is no name.
                    if (TextUtils.isEmpty(hospitalAttachment.getUploaded_File_Name())) {
                        attachmentDetail.setText(hospitalAttachment.getBlob_Url());
                    } else {
                        attachmentDetail.setText(hospitalAttachment.getUploaded_File_Name());
                    }
                    // Blue underlined text marks the entry as a tappable link.
                    attachmentDetail.setTextColor(getResources().getColor(R.color.blue));
                    attachmentDetail.setPaintFlags(attachmentDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    attachmentDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps while offline are ignored. Only the URL and file name are
                            // copied into the doctor-attachment object handed to
                            // checkstoragepermission.
                            if (NetworkUtils.isNetworkAvailable(ViewUserPerDayDoctorDetailsActivity.this)) {
                                DCRDoctorVisitAttachment tempdcrDoctorVisitAttachmentObject = new DCRDoctorVisitAttachment();
                                tempdcrDoctorVisitAttachmentObject.setBlob_Url(hospitalAttachment.getBlob_Url());
                                tempdcrDoctorVisitAttachmentObject.setUploaded_File_Name(hospitalAttachment.getUploaded_File_Name());
                                checkstoragepermission(tempdcrDoctorVisitAttachmentObject);
                            }
                        }
                    });
                } else {
                    String filename="";
                    String title = "";

                    // Without a file name nothing is shown
                    if (!TextUtils.isEmpty(hospitalAttachment.getUploaded_File_Name())) {
                        // Keeps only the part after the last "/", for example "docs/scan.jpg"
                        // gives "scan.jpg". With no "/", lastIndexOf returns -1, so the whole name
                        // is kept.
                        filename = hospitalAttachment.getUploaded_File_Name().substring(hospitalAttachment.getUploaded_File_Name().lastIndexOf("/") + 1);
                        title = PreferenceUtils.toTitleCase(filename) + " - \n <b>" + getString(R.string.yet_to_be_uploaded) + "</b>";
                    }

                    // The text is parsed as HTML, so the pending label appears in bold; a file
                    // name that contains markup characters would also be parsed.
                    attachmentDetail.setText(Html.fromHtml(title));


                }
                attachmentDetailsParent.addView(convertView);
            }
        }
    }
    //attachment end
}

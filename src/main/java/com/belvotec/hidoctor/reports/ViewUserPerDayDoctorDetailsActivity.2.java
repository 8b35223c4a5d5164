package com.belvotec.hidoctor.reports;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This screen shows the details of one visit from a user's day. It handles doctor, chemist,
 * hospital, attendance and reminder visits, and each source has its own set of loaders and visible
 * sections. It reads data locally when mOnlineRequired is 0 and from the service when it is 1.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity {

    final Context context = this;

    private int mDCRId;
    private int mVisitId;
    private List<DCRDoctorVisitAttachment> dcrDigitalSignatureList;
    String dcrDate;

    LinearLayout businessParentLay, organisation_view, category_view, speciality_view, mdl_number_view, callActivityLayout, MCActivityLayout;
    LinearLayout callObjParentLay, chemistVisitLayout, samplesLayout, detailedProductsLayout, rcpaLayout, attachmentLayout, followUpsLayout, campaignParentLay, accompanistLayout;
    LinearLayout digitalAssetLayout, purchaseOrderBookingLayout, attachmentLayoutsign, punch_Parent;
    private LinearLayout mcActivityParentView;
    LinearLayout contactDetailsLayout;
    View chemistVisitsParentView, digitalAssetParentView, RCPADetailsParentView;
    TextView lbl_pob;
    TextView txtView_punchout, txtView_punchIn, txtVisitType, txtVisitTypeDetail;
    private TextView mTxtViewContactDetailsEmptyView, txtAttachmentsEmptysign;
    private List<DCRChemistVisit.lstChemistContacts> dcrChemistContactDetailsList;

    private String mCompanyCode;

    private int mOnlineRequired = 0;
    public String mUserCode;
    private String mDoctorVisitCode;
    /**
     * An empty value means no custom caption was configured, so the layout's default label stays.
     */
    String D_POB = "", C_RCPA_OWN = "", RX_NUM = "";
    String allLabels = "";

    private int mChemistVisitId, mHospitalVisitId;
    private String mDCR_Code;
    public DCRDoctorVisit dcrDoctorVisit;
    public DCRChemistVisit dcrChemistVisit;
    public HospitalModel dcrHospitalVisits;
    public String mRegionCode;

    User mSelectedUser;
    String selectedReportDate;
    boolean is_From_Approval;

    boolean isFromUserPerDayChemistVisit;

    boolean isFromUserPerDayHospitalVisit;

    int needForOnline = 0;

    String surveyFlag;

    boolean isFromAttendanceReports = false;

    DCRActivityModel dcrActivityModel;

    ActivityRepository activityRepository;

    PrivilegeUtil mPrivilegeUtil;

    String attendanceScreenDisplayItems = "";

    boolean isFromRemainder = false;

    boolean isFromApprovalUserPerDayChemistVisit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeControls and the findViewById calls below.
        // Otherwise those views would be null.
        setMainContentView(R.layout.activity_user_per_day_doctor_details);
        mPrivilegeUtil = new PrivilegeUtil(this);
        dcrActivityModel = new DCRActivityModel();
        initializeControls();
        isFromRemainder = getIntent().getBooleanExtra("IS_FROM_REMAINDER", false);
        isFromUserPerDayChemistVisit = getIntent().getBooleanExtra("Is_From_User_Per_Day_Chemist_Visit", false);
        isFromUserPerDayHospitalVisit = getIntent().getBooleanExtra("Is_From_User_Per_Day_Hospital_Visit", false);
        isFromApprovalUserPerDayChemistVisit = getIntent().getBooleanExtra("Is_From_Approval_User_Per_Day_Chemist_Visit", false);

        mCompanyCode = PreferenceUtils.getCompanyCode(context);


        mDCRId = getIntent().getIntExtra("DCRId", 0);
        mVisitId = getIntent().getIntExtra("VisitId", 0);
        mSelectedUser = (User) getIntent().getSerializableExtra("user_obj");
        needForOnline = getIntent().getIntExtra("needForOnline", 0);
        allLabels = getIntent().getStringExtra("label");
        activityRepository = new ActivityRepository(this);
        businessParentLay = (LinearLayout) findViewById(R.id.businessParentLay);
        callObjParentLay = (LinearLayout) findViewById(R.id.callObjParentLay);
        campaignParentLay = (LinearLayout) findViewById(R.id.campaign_Parent);
        punch_Parent = (LinearLayout) findViewById(R.id.punch_Parent);

        txtView_punchout = (TextView) findViewById(R.id.txtView_punchout);
        txtView_punchIn = (TextView) findViewById(R.id.txtView_punchIn);
        txtVisitType = (TextView) findViewById(R.id.txtVisitType);
        txtVisitTypeDetail = (TextView) findViewById(R.id.txtVisitTypeDetail);


        // Custom captions configured for DCR fields
        if (!TextUtils.isEmpty(allLabels)) {
            Log.v("printing_alllab", allLabels);
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(allLabels);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Names are compared ignoring case. If several entries match the same control,
                    // the last one wins.
                    if (jsonObject.getString("Module_Name").equalsIgnoreCase("DCR")
                            && jsonObject.getString("Sub_Module_Name").equalsIgnoreCase("D_DoctorVisit")
                            && jsonObject.getString("Control_Name").equalsIgnoreCase("DOC_POB_Amount")) {
                        D_POB = jsonObject.getString("Change_Name");
                    }
                    if (jsonObject.getString("Module_Name").equalsIgnoreCase("DCR")
                            && jsonObject.getString("Sub_Module_Name").equalsIgnoreCase("C_RCPA")
                            && jsonObject.getString("Control_Name").equalsIgnoreCase("RxNumber")) {
                        RX_NUM = jsonObject.getString("Change_Name");
                    }
                    if (jsonObject.getString("Module_Name").equalsIgnoreCase("DCR")
                            && jsonObject.getString("Sub_Module_Name").equalsIgnoreCase("C_RCPA")
                            && jsonObject.getString("Control_Name").equalsIgnoreCase("RcpaownProductQuantity")) {
                        C_RCPA_OWN = jsonObject.getString("Change_Name");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (getIntent().getExtras() != null) {
            isFromAttendanceReports = getIntent().getBooleanExtra("isFromAttendanceReports", false);
        }
        // The survey flag is "A" for attendance reports and "F" for every other source.
        if (isFromAttendanceReports) {
            surveyFlag = "A";
        } else {
            surveyFlag = "F";
        }
        if (isFromUserPerDayChemistVisit) {
            mChemistVisitId = getIntent().getIntExtra("ChemistVisitId", 0);
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
            dcrDate = getIntent().getStringExtra("DCR_Date");
            dcrChemistVisit = (DCRChemistVisit) getIntent().getSerializableExtra(getString(R.string.chemist_visits));

        } else if (isFromUserPerDayHospitalVisit) {
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
            dcrDate = getIntent().getStringExtra("DCR_Date");
            dcrHospitalVisits = (HospitalModel) getIntent().getSerializableExtra(getString(R.string.hospital_visits));

        } else {
            dcrDoctorVisit = (DCRDoctorVisit) getIntent().getSerializableExtra(getString(R.string.doctor_visit));
            selectedReportDate = getIntent().getStringExtra("SELECTED_DCR_DATE");
        }


        // The visit flags are checked in a fixed order: chemist, then hospital, then the rest. If
        // more than one flag is set, the chemist flag wins.
        if (isFromUserPerDayChemistVisit) {

            // The chemist path treats mDCRId == -1 alone as the online case. The hospital and
            // doctor paths below also require mVisitId == 0.
            if (mDCRId == -1) {
                mDCR_Code = getIntent().getStringExtra("DCR_Code");
                mDoctorVisitCode = getIntent().getStringExtra("DCR_Visit_Code");
                mOnlineRequired = 1;
            }
        } else if (isFromUserPerDayHospitalVisit) {
            if (mDCRId == -1 && mVisitId == 0) {
                mDCR_Code = getIntent().getStringExtra("DCR_Code");
                mDoctorVisitCode = getIntent().getStringExtra("DCR_Visit_Code");
                mOnlineRequired = 1;
            }
        } else {
            if (mDCRId == -1 && mVisitId == 0) {
                mDCR_Code = getIntent().getStringExtra("DCR_Code");
                mDoctorVisitCode = getIntent().getStringExtra("DCR_Visit_Code");
                mOnlineRequired = 1;
            }
        }
        // Attendance reports always take both codes from the intent, whatever the checks above
        // decided.
        if (isFromAttendanceReports) {
            mDoctorVisitCode = getIntent().getStringExtra("DCR_Visit_Code");
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
        }

        mUserCode = getIntent().getStringExtra("userCode");
        mRegionCode = getIntent().getStringExtra("RegionCode");
        is_From_Approval = getIntent().getBooleanExtra("IS_FROM_APPROVAL", false);

        // This block runs after the -1 check above and overrides it. For chemist, hospital and
        // reminder visits, a non-empty DCR_Code alone sets mOnlineRequired to 1, and an empty one
        // resets it to 0.
        if (isFromUserPerDayChemistVisit) {
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
            mChemistVisitId = getIntent().getIntExtra("ChemistVisitId", 0);
            dcrDate = getIntent().getStringExtra("DCR_Date");
            mVisitId = getIntent().getIntExtra("VisitId", 0);
            mDCRId = getIntent().getIntExtra("DCRId", 0);
            dcrChemistVisit = (DCRChemistVisit) getIntent().getSerializableExtra(getString(R.string.chemist_visits));
            // For chemist visits the id used later depends on the source. Online data keeps
            // VisitId, and local data uses ChemistVisitId. Both the contact filter and the local
            // query rely on this choice.
            if (!TextUtils.isEmpty(mDCR_Code)) {
                mOnlineRequired = 1;
                mVisitId = getIntent().getIntExtra("VisitId", 0);
            } else {
                mVisitId = getIntent().getIntExtra("ChemistVisitId", 0);
                mOnlineRequired = 0;
            }
        } else if (isFromUserPerDayHospitalVisit) {
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
            mHospitalVisitId = getIntent().getIntExtra("hospitalVisitId", 0);
            dcrDate = getIntent().getStringExtra("DCR_Date");
            mVisitId = getIntent().getIntExtra("VisitId", 0);
            mDCRId = getIntent().getIntExtra("DCRId", 0);
            dcrHospitalVisits = (HospitalModel) getIntent().getSerializableExtra(getString(R.string.hospital_visits));
            if (!TextUtils.isEmpty(mDCR_Code)) {
                mOnlineRequired = 1;
            } else {
                mOnlineRequired = 0;
            }
        } else if (isFromRemainder) {
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
            mDoctorVisitCode = getIntent().getStringExtra("DCR_Visit_Code");
            dcrDate = getIntent().getStringExtra("DCR_Date");
            mVisitId = getIntent().getIntExtra("VisitId", 0);
            mDCRId = getIntent().getIntExtra("DCRId", 0);
            if (!TextUtils.isEmpty(mDCR_Code)) {
                mOnlineRequired = 1;
            } else {
                mOnlineRequired = 0;
            }
        }

        getPrivilegeValues();
        setPrivilegeValueToTextView();
        if (isFromUserPerDayChemistVisit) {
            getSupportActionBar().setTitle("View " + mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " details");
            chemistVisitsParentView.setVisibility(View.GONE);
            digitalAssetParentView.setVisibility(View.GONE);
            RCPADetailsParentView.setVisibility(View.VISIBLE);
        } else if (isFromUserPerDayHospitalVisit) {
            getSupportActionBar().setTitle("View " + mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " details");
            chemistVisitsParentView.setVisibility(View.GONE);
            digitalAssetParentView.setVisibility(View.GONE);
            RCPADetailsParentView.setVisibility(View.GONE);
        } else {
            getSupportActionBar().setTitle("View " + mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " details");
            chemistVisitsParentView.setVisibility(View.VISIBLE);
            digitalAssetParentView.setVisibility(View.VISIBLE);
            RCPADetailsParentView.setVisibility(View.GONE);
        }
        // The branch order decides which loaders run: chemist, hospital, attendance, reminder,
        // then doctor. An attendance or reminder launch that also sets a chemist or hospital flag
        // follows the chemist or hospital path.
        if (isFromUserPerDayChemistVisit) {
            callObjParentLay.setVisibility(View.GONE);
            businessParentLay.setVisibility(View.GONE);
            campaignParentLay.setVisibility(View.GONE);
            contactDetailsLayout.setVisibility(View.VISIBLE);
            getChemistVisitDetails();
            getChemistAccompanistDetails();
            getChemistSampleProductDetails();
            getChemistDetailedProducts();
            getChemistAttachmentDetails();
            getChemistFollowUpDetails();
            getChemistPOBDetails();
            getChemistRCPADetails();
            getChemistContactDetails();
        } else if (isFromUserPerDayHospitalVisit) {
            contactDetailsLayout.setVisibility(View.VISIBLE);
            callObjParentLay.setVisibility(View.GONE);
            businessParentLay.setVisibility(View.GONE);
            campaignParentLay.setVisibility(View.GONE);
            // Hospital visits hide the signature, punch and doctor-profile rows. Those rows are
            // filled only for doctor visits.
            attachmentLayoutsign.setVisibility(View.GONE);
            punch_Parent.setVisibility(View.GONE);
            organisation_view.setVisibility(View.GONE);
            category_view.setVisibility(View.GONE);
            speciality_view.setVisibility(View.GONE);
            mdl_number_view.setVisibility(View.GONE);
            getHospitalVisitDetails();
            getHospitalAccompanistDetails();
            getHospitalContactDetails();
            getHospitalSampleProductDetails();
            getHospitalDetailedProducts();
            getHospitalFollowUpDetails();
            getHospitalAttachmentDetails();
            getHospitalPOBDetails();
        } else if (isFromAttendanceReports) {
            ArrayList attendanceScreenItemsList = new ArrayList<>();
            // String.split always returns at least one element, even for an empty string. So the
            // size check below always passes, and the sections listed after it are hidden on every
            // attendance view.
            String[] items = attendanceScreenDisplayItems.split(",");
            for (String item : items) {
                attendanceScreenItemsList.add(item.trim());
            }
            if (attendanceScreenItemsList.size() > 0) {
                // Item names must match exactly after trimming. Sections not named here keep their
                // layout visibility.
                if (attendanceScreenItemsList.contains("DOCTOR_ACTIVITY")) {
                    callActivityLayout.setVisibility(View.VISIBLE);
                    MCActivityLayout.setVisibility(View.VISIBLE);
                }
                if (attendanceScreenItemsList.contains("DOCTOR_SAMPLES")) {
                    samplesLayout.setVisibility(View.VISIBLE);
                }
                accompanistLayout.setVisibility(View.GONE);
                detailedProductsLayout.setVisibility(View.GONE);
                digitalAssetLayout.setVisibility(View.GONE);
                chemistVisitLayout.setVisibility(View.GONE);
                rcpaLayout.setVisibility(View.GONE);
                attachmentLayout.setVisibility(View.GONE);
                attachmentLayoutsign.setVisibility(View.GONE);
                followUpsLayout.setVisibility(View.GONE);
                purchaseOrderBookingLayout.setVisibility(View.GONE);
            }
            getAttendanceDoctorVisitDetails();
            getAttendanceDCRSampleProductsDetails();
            getAttendanceCallActivityDetails();
        } else if (isFromRemainder) {
            // The reminder view shows only visit details, samples, attachments and call activity,
            // so every other section is hidden.
            chemistVisitsParentView.setVisibility(View.GONE);
            digitalAssetParentView.setVisibility(View.GONE);
            RCPADetailsParentView.setVisibility(View.GONE);
            callObjParentLay.setVisibility(View.GONE);
            businessParentLay.setVisibility(View.GONE);
            campaignParentLay.setVisibility(View.GONE);
            accompanistLayout.setVisibility(View.GONE);
            detailedProductsLayout.setVisibility(View.GONE);
            followUpsLayout.setVisibility(View.GONE);
            purchaseOrderBookingLayout.setVisibility(View.GONE);
            attachmentLayoutsign.setVisibility(View.GONE);
            mcActivityParentView.setVisibility(View.GONE);
            getRemainderDoctorVisitDetails();
            getRemainderDCRSampleProductsDetails();
            getRemainderDCRAttachmentDetails();
            getRemainderCallActivityDetails();

        } else {
            callObjParentLay.setVisibility(View.VISIBLE);
            businessParentLay.setVisibility(View.VISIBLE);
            campaignParentLay.setVisibility(View.VISIBLE);
            getDoctorVisitDetails();
            getDoctorAccompanistDetails();
            getDCRSampleProductsDetails();
            getDCRDetailedProducts();
            getDCRDetailingReports();
            getDCRProductCallReports();
            // Digital assets load only when the e-detailing config value is "Yes", ignoring case.
            // For any other value, that section is left unfilled.
            if (new ConfigSettingsUtil(this).GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name()).equalsIgnoreCase("Yes")) {
                getDigitalAssets();
            }
            getDCRChemistVisitDetails();
            getDCRPOBDetails();
            getDCRAttachmentDetails();
            getDCRFollowUpDetails();
            getDCRAdditionalInfoDetails();
            getCallActivityDetails();
            getDigitalSignatureDetails();
            // The POB label is replaced only when a custom caption was found in the labels JSON.
            if (!TextUtils.isEmpty(D_POB)) {
                lbl_pob.setText(D_POB);
            }
        }
    }

    /**
     * This loads the contacts for the chosen chemist visit, either from the local store or from
     * the service.
     */
    private void getChemistContactDetails() {
        DCRChemistDayVisitRepository dcrDoctorVisitDetailsRepository = new DCRChemistDayVisitRepository(context);

        dcrDoctorVisitDetailsRepository.setGetDCRChemistContactVisitCB(new DCRChemistDayVisitRepository.GetChemistContactVisitCB() {
            @Override
            public void getDCRChemistsContactVisitSuccessCB(List<DCRChemistVisit.lstChemistContacts> dcrDoctorVisitDetailsList) {

                if (dcrDoctorVisitDetailsList != null && dcrDoctorVisitDetailsList.size() > 0) {
                    List<DCRChemistVisit.lstChemistContacts> filteredChemistContactDetailsList = new ArrayList<>();
                    for (DCRChemistVisit.lstChemistContacts chemistContacts : dcrDoctorVisitDetailsList) {
                        // Both the local and the online result are narrowed to the contacts whose
                        // CV_Visit_Id equals mVisitId. An online fetch of a whole day therefore
                        // shows only this visit. If nothing matches, an empty list is still bound.
                        if (mVisitId == (chemistContacts.getCV_Visit_Id())) {
                            filteredChemistContactDetailsList.add(chemistContacts);
                        }
                    }
                    dcrChemistContactDetailsList = filteredChemistContactDetailsList;
                    // The filtered list is stored before binding, because the bind method reads
                    // the field.
                    bindDCRChemistContactDetails();
                } else {
                    // A null or empty result and a failure both show the same empty view.
                    mTxtViewContactDetailsEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRChemistsContactVisitFailureCB(String message) {
                mTxtViewContactDetailsEmptyView.setVisibility(View.VISIBLE);
            }
        });


        // The local path looks up contacts by DCR id and chemist visit id. The online path asks
        // the service for the selected user's single day, with dcrDate as both the start and end
        // date, across all DCR statuses.
        if (mOnlineRequired == 0) {
            dcrDoctorVisitDetailsRepository.getDCRChemistContactDetailsForReports(mDCRId, mChemistVisitId);

        } else {
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            dcrParameterV59.setUserCode(mUserCode);
            dcrParameterV59.setStartDate(dcrDate);
            dcrParameterV59.setEndDate(dcrDate);
            dcrParameterV59.setDCRStatus("ALL");
            // The service flag matches surveyFlag's non-attendance value.
            dcrParameterV59.setFlag("F");
            dcrDoctorVisitDetailsRepository.getChemistContactListService(dcrParameterV59);
        }
    }

    /**
     * This loads the doctor visit's digital-signature attachments into their own section, separate
     * from the other attachments.
     */
    private void getDigitalSignatureDetails() {

        DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    // A fresh list is created on each success, so a repeat callback does not pile
                    // up earlier signatures.
                    dcrDigitalSignatureList = new ArrayList<DCRDoctorVisitAttachment>();
                    for (DCRDoctorVisitAttachment dcrDoctorVisitAttachment : dcrDoctorVisitAttachmentList) {
                        // When a visit code is known, only attachments with a non-empty DCR code
                        // and a matching visit code (ignoring case) are kept. Without a visit
                        // code, the whole returned list is used as is.
                        if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                            if (!TextUtils.isEmpty(dcrDoctorVisitAttachment.getDCR_Code()) && !TextUtils.isEmpty(dcrDoctorVisitAttachment.getDCR_Doctor_Visit_Code()) && dcrDoctorVisitAttachment.getDCR_Doctor_Visit_Code().equalsIgnoreCase(mDoctorVisitCode)) {
                                dcrDigitalSignatureList.add(dcrDoctorVisitAttachment);
                            }
                        } else {
                            dcrDigitalSignatureList = dcrDoctorVisitAttachmentList;
                        }

                    }

                    // If filtering removes every attachment, the empty view is shown.
                    if (dcrDigitalSignatureList != null && dcrDigitalSignatureList.size() > 0) {
                        txtAttachmentsEmptysign.setVisibility(View.GONE);
                        bindDoctorDigitalSignature();
                    } else {
                        txtAttachmentsEmptysign.setVisibility(View.VISIBLE);
                    }
                } else {
                    txtAttachmentsEmptysign.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRAttachmentsFailure(String message) {
                txtAttachmentsEmptysign.setVisibility(View.VISIBLE);
            }
        });
        // mOnlineRequired is passed on so the repository can choose its source. The ids and codes
        // are the values settled in onCreate.
        dcrDoctorVisitAttachmentsRepository.getDCRDoctorDigitalSignForReports(mDCRId, mVisitId, mOnlineRequired, mUserCode, mRegionCode);

    }

    /**
     * This chooses where attendance samples come from, based on needForOnline.
     */
    private void getAttendanceDCRSampleProductsDetails() {
        if (needForOnline == 1) {
            // When needForOnline is 1, the samples come from the visit object passed in the intent
            // instead of a local lookup. That object must therefore be present.
            bindAttendanceSampleProductDetails(dcrDoctorVisit.getLstAttendanceSamplesDetails());
        } else {
            getAttendanceSamplesDetailsFromOffline();
        }

    }
}

/*
 * Builds a read-only report of one visit in one of five modes chosen from intent flags: chemist,
 * hospital, attendance, reminder, or the default doctor visit. onCreate reads ids, codes and dates
 * from the intent and sets mOnlineRequired, which picks between id-based local queries and
 * parameter-object requests. It then sets captions and section visibility and starts one loader
 * per section. Each loader registers a repository callback, filters the result to the current
 * visit where needed, stores it in a field and calls a binder that inflates one row per item.
 * Attachment taps go through a permission check before downloading, and the menu can open a
 * survey.
 */
package com.belvotec.hidoctor.reports;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.Toast;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import static android.util.TypedValue.COMPLEX_UNIT_SP;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import java.util.Iterator;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import android.content.Intent;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.widget.ImageView;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.ViewUserPerDayPOBDetailsActivity;
import com.belvotec.hidoctor.ViewUserPerDayCompetitorDetailsActivity;
import com.belvotec.hidoctor.ViewRCPADetailsActivity;
import com.belvotec.hidoctor.ViewChemistDayCompetitorDetailsActivity;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAttachmentRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import android.view.Menu;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.SurveyWebViewActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDetailedProductRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalContactDetailsRepository;
import com.belvotec.hidoctor.db.RemainderRepository;

/**
 * Activity that shows one user's day-wise visit details. It holds the view fields and the
 * data holders for doctor, chemist, hospital, call, marketing and order information shown
 * on the screen.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity{

	/**
	 * Root of the RCPA section. onCreate shows it only in chemist mode, and rcpaLayout holds the
	 * same view, so hiding it through either field has the same effect.
	 */
	View RCPADetailsParentView;
	/**
	 * Parents of the marketing and call activity sections. The chemist and hospital header binders
	 * hide both, and reminder mode hides only the marketing one.
	 */
	private LinearLayout mcActivityParentView,callActivityParentView;
	View chemistVisitsParentView;
	View digitalAssetParentView;
	/**
	 * Product call report section. It is hidden when the query returns nothing and made visible by
	 * bindDCRProductCallReportDetails when rows exist.
	 */
	LinearLayout productCallReportParentView;
	/**
	 * User passed as the "user_obj" extra. Its user and region codes feed the parameter-object
	 * activity requests and every order-header query.
	 */
	User mSelectedUser;

	/**
	 * First visit returned by the doctor or reminder visit query. Its name is copied into
	 * mDoctorName, which the chemist-visit rows forward to the RCPA screen.
	 */
	private DCRDoctorVisit mDCRDoctorVisitDetails;
	/**
	 * First chemist visit returned in chemist mode. bindChemistVisitDetails reads the header
	 * fields from it, while dcrChemistVisit remains the object passed in the intent.
	 */
	private DCRChemistVisit mDCRChemistVisitDetails;
	/**
	 * Hospital visit whose Visit_Id equals mVisitId, picked from the day's hospital visits. It is
	 * an empty HospitalModel when the list has no match.
	 */
	private HospitalModel mDCRHospitalVisitDetails;


	/**
	 * Code of the user whose report is shown, taken from "userCode". Attachments, follow-ups,
	 * additional info, contacts and all hospital queries pass it on.
	 */
	public String mUserCode;
	public String mRegionCode;
	public User mUser;
	/**
	 * Local DCR and visit ids from the intent, both defaulting to 0. A DCRId of -1 together with a
	 * VisitId of 0 marks a visit that is identified by its DCR and visit codes instead.
	 */
	private int mDCRId,mVisitId;
	/**
	 * Hospital and chemist visit ids from the intent. mChemistVisitId is the key for the chemist
	 * accompanist, sample, product, attachment, follow-up, contact and RCPA queries.
	 */
	private int mHospitalVisitId,mChemistVisitId;
	/**
	 * Codes used by the code-based lookups. mDoctorVisitCode also drives the visit-code filters on
	 * activities and digital signatures, and mDoctorName is forwarded to the RCPA screen.
	 */
	private String mDCR_Code,mCompanyCode,mDoctorVisitCode,mDoctorName;
	private List<DCRDoctorAccompanist> doctorAccompanistList;
	private List<DCRDoctorAccompanist> hospitalAccompanistList;
	private List<DCRDetailedProducts> dcrDetailedProductsList;
	private List<DCRDetailedProducts> dcrDetailingReportList;
	private List<DCRSampleProducts> dcrSampleProductsList;
	private List<DCRSampleProducts> dcrHospitalSampleProductsList;
	private List<DCRFollowUp> dcrFollowUpList;
	private List<DCRChemistDayFollowUp> dcrChemistDayFollowUpList;
	private List<DCRChemistDayFollowUp> dcrHospitalFollowUpList;
	/**
	 * Starts as an empty list rather than null. getChemistRCPADetails replaces it with the
	 * returned RCPA rows when the query yields any.
	 */
	private List<DCRChemsitDayRCPAOwn> dcrChemsitDayRCPAOwnList =  new ArrayList<DCRChemsitDayRCPAOwn>();
	/**
	 * Orders kept after matching against the current doctor, chemist or hospital. Each POB
	 * callback rebuilds it from scratch, and bindDoctorVisitPOB reads it for every mode.
	 */
	private List<OrderHeader> dcrOrderList;
	private List<DCRChemistDayAttachment> dcrHospitalAttachmentList;
	private List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList;
	/**
	 * Signature attachments after the visit-code filter. bindDoctorDigitalSignature reads this
	 * field, not the list passed to the callback.
	 */
	private List<DCRDoctorVisitAttachment> dcrDigitalSignatureList;
	private List<DCRChemistDayAttachment> dcrChemistDayAttachmentList;
	private List<DCRDoctorAdditionInfo> dcrAdditionalInfoList;
	/**
	 * Visit object passed in the intent for doctor, attendance and reminder modes. The POB query,
	 * digital asset query, campaign copy and survey menu all read it.
	 */
	public DCRDoctorVisit dcrDoctorVisit;
	/**
	 * Chemist visit passed in the intent. The chemist visit query takes its _Id, and the POB
	 * matcher takes its chemist code and name.
	 */
	public DCRChemistVisit dcrChemistVisit;
	/**
	 * Hospital visit passed in the intent. The hospital POB query reads its id, region code and
	 * name, and the POB matcher compares against them.
	 */
	public HospitalModel dcrHospitalVisits;
	private List<HospitalModel> dcrHospitalContactDetailsList;
	private List<DCRChemistVisit> dcrChemistVisitList;
	/**
	 * Chemist contacts whose CV_Visit_Id equals mVisitId. bindDCRChemistContactDetails writes them
	 * into the shared contact container.
	 */
	private List<DCRChemistVisit.lstChemistContacts> dcrChemistContactDetailsList;
	private List<DCRChemistDaySamplePromotion> dcrChemistDaySamplePromotionList;
	private List<DCRChemistDayDetailedProduct> dcrChemistDayDetailedProductList;
	private List<DCRChemistDayDetailedProduct> dcrHospitalDetailedProductList;
	private List<DCRDetailedProducts> dcrProductCallReportList;
	/**
	 * Custom captions filled from the "label" JSON in onCreate. An empty value keeps the default
	 * wording, and C_RCPA_COMPETITOR is forwarded as the "label" extra to the competitor screen.
	 */
	String D_POB="",C_RCPA_OWN = "",C_RCPA_COMPETITOR= "",RX_NUM= "";
	/**
	 * Request code used by every storage and media permission request, so
	 * onRequestPermissionsResult can tell this reply from others.
	 */
	private static final int MY_STORAGE_PERMISSION_FOR_DA_CODE = 1012;



	private LinearLayout mLLAccompanistDetails;
	private  LinearLayout mLLDetailedProductDetails;
	private  LinearLayout mLLSampleDetails;
	private  LinearLayout mLLChemistDetails;
	private  LinearLayout mLLContactDetails;


	TextView mTxtViewDoctorName;
	TextView mTxtViewChemistName;
	TextView mTxtViewChemistPOBAmount;
	TextView mTxtViewDoctorCategory;
	TextView mTxtViewDoctorSpeciality;
	TextView mTxtViewDocRemarks;
	TextView mTxtViewDocVisitMode;

	TextView mTxtViewOrganisationName;
	TextView mTxtViewMDLNo;
	TextView mTxtViewDocPOBAmount;

	TextView mTxtViewDoctorEmptyView;
	private TextView mTxtViewChemistEmptyView;
	private TextView mTxtViewDetailedEmptyList;
	DCRHeader mSelectedHeaderObj;



	private TextView mcActivity_empty_list,callActivity_empty_list;
	private TextView mTxtViewAccompanistEmptyView;
	private TextView mTxtViewSampleEmptyView;
	private TextView mTxtViewContactDetailsEmptyView;

	TextView doctorVisitDetailsTextView,chemistVisitTextView;
	private TextView txtAdditionalEmptyView,txtRCPAEmptyView;
	private LinearLayout mcActivity_details_ll,callActivity_details_ll;
	private LinearLayout mcActivity_details_report_l1,callActivity_details_report_l1;
	/**
	 * detailingReportParentView is hidden when no detailing reports return. callActivityLayout and
	 * MCActivityLayout are shown in attendance mode when the privilege lists DOCTOR_ACTIVITY.
	 */
	LinearLayout detailingReportParentView,callActivityLayout,MCActivityLayout;

	/**
	 * Section roots that onCreate shows or hides per mode. contactDetailsLayout is made visible
	 * only in chemist and hospital modes.
	 */
	LinearLayout doctorVisitLayout,chemistVisitLayout,contactDetailsLayout,accompanistLayout;
	/**
	 * chemistVisitLayout, digitalAssetLayout and rcpaLayout hold the same views as
	 * chemistVisitsParentView, digitalAssetParentView and RCPADetailsParentView, found again under
	 * second names.
	 */
	LinearLayout detailedProductsLayout,samplesLayout,followUpsLayout,rcpaLayout,attachmentLayout,attachmentLayoutsign,purchaseOrderBookingLayout;
	private TextView txtFollowUpEmptyView,txtOrderEmptyView,txtAttachmentsEmptyView,txtAttachmentsEmptysign;

	/**
	 * Header sub-rows. The call objective, business and campaign rows are hidden for chemist,
	 * hospital and reminder modes, and the punch row is hidden only for hospital visits.
	 */
	LinearLayout punch_Parent,callObjParentLay, businessParentLay,campaignParentLay;
	private LinearLayout  geoRemarksParent;

	TextView lbl_category_name,lbl_pob;

	TextView txtView_docCallObjective,txtView_docBusName;
	TextView txtView_punchIn,txtView_punchout,txtView_geoRemarks,campaignNameTextView;
	LinearLayout category_view,organisation_view,mdl_number_view,speciality_view;
	boolean isFromApprovalUserPerDayChemistVisit;

	/**
	 * Activities to display. initializeControls creates them empty so the visit-code filters can
	 * append to them, and a full copy replaces them when no visit code is set.
	 */
	List<DCRActivityModel> marketingModelLis;
	List<DCRActivityModel> callActivityModelList;
	/**
	 * Campaign model looked up by campaign code in local doctor mode. Its campaign and survey
	 * fields are copied onto dcrDoctorVisit so the survey menu can use them.
	 */
	DCRActivityModel dcrActivityModel;

	/**
	 * Digital assets to render. The local path first merges unique page counts into these entries,
	 * and bindDigitalAssetIntoView then reads them.
	 */
	List<DigitalAssets>digitalAssetsListForBindingData;

	LinearLayout digitalAssetLayout;
	TextView doctorNameTextView;

	// Attachments of the visit currently being handled
	DCRChemistDayAttachment tempdcrChemistVisitAttachmentObject;
	/**
	 * Holds the attachment while a permission request is pending. onRequestPermissionsResult
	 * downloads this object once the grant arrives.
	 */
	DCRDoctorVisitAttachment tempdcrDoctorVisitAttachmentObject;
	DCRChemistDayAttachment tempdcrHospitalVisitAttachmentObject;

	/**
	 * Data source flag. With 0, loaders query by mDCRId and the visit id; with 1, they build a
	 * DCRParameterV59 or pass codes and the flag to the repository. Several remark and quantity
	 * fields also switch on it.
	 */
	private int mOnlineRequired=0;


	/**
	 * Captions configured for each customer type. getPrivilegeValues fills them, with a fixed
	 * default word when a privilege is null.
	 */
	String mStockiestCaptionDisplayNamePrivilege,mHospitalCaptionDisplayNamePrivilege,mDoctorCaptionDisplayNamePrivilege,mChemistCaptionDisplayNamePrivilege;
	/**
	 * Activity kept as a Context so anonymous callbacks and repositories can use it without
	 * qualifying this.
	 */
	final Context context = this;

	/**
	 * DCR date from the intent in chemist, hospital and reminder modes. It is the start and end
	 * date of the parameter requests and the key of the hospital date queries.
	 */
	String dcrDate;
	ActivityRepository activityRepository;

	TextView txtVisitType,txtVisitTypeDetail;
	PrivilegeUtil mPrivilegeUtil;

	/**
	 * From "needForOnline". A value of 1 makes attendance mode use the lists embedded in
	 * dcrDoctorVisit and the server activity requests, and it switches the quantity and remark
	 * fields shown.
	 */
	int needForOnline=0;

	/**
	 * Launch mode flags read in onCreate. Chemist and hospital flags are checked before
	 * attendance, and attendance before reminder.
	 */
	boolean is_From_Approval;
	boolean isFromUserPerDayChemistVisit;
	boolean isFromUserPerDayHospitalVisit;
	/**
	 * Defaults to false. onCreate overwrites it only when the intent carries extras.
	 */
	boolean isFromAttendanceReports=false;
	/**
	 * Comma-separated list from the DCR_ATTENDANCE_CAPTURE_CONTROLS privilege. Attendance mode
	 * splits it to decide which sections stay visible.
	 */
	String attendanceScreenDisplayItems="";
	/**
	 * Set by the survey lookup: true for a count of 1, false for a count of 2 within the validity
	 * date. It is sent to the survey screen as "SurveyStatus".
	 */
	boolean statusSurvey;
	/**
	 * Passed to the survey lookup: "A" when opened from attendance reports, "F" otherwise.
	 */
	String surveyFlag;
	/**
	 * Survey item looked up each time the menu is prepared. The survey callbacks change its title
	 * and visibility.
	 */
	MenuItem surveyButton;
	int SURVEY_REQUEST_CODE=14;

    /**
     * Set from "SELECTED_DCR_DATE" when neither the chemist nor the hospital flag is set. The
     * parameter-object activity requests use it as both start and end date.
     */
    String selectedReportDate;

	boolean isFromRemainder=false;
	/**
	 * JSON array of caption overrides from the "label" extra, parsed once in onCreate.
	 */
	String allLabels="";




    /**
     * Reads the intent, decides the mode and data source, sets captions and visibility, then
     * starts every loader for that mode. Order matters here. initializeControls must run before
     * any view field is touched. getPrivilegeValues must run before the attendance branch splits
     * its control list. The codes and mOnlineRequired must be final before any loader reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be set before initializeControls, because every findViewById
        // there looks up views in it.
        setMainContentView(R.layout.activity_user_per_day_doctor_details);
        mPrivilegeUtil = new PrivilegeUtil(this);
        // Starts with a non-null model. Local doctor mode replaces it when a campaign code is
        // found.
        dcrActivityModel = new DCRActivityModel();
        initializeControls();
        isFromRemainder = getIntent().getBooleanExtra("IS_FROM_REMAINDER", false);
        isFromUserPerDayChemistVisit = getIntent().getBooleanExtra("Is_From_User_Per_Day_Chemist_Visit", false);
        isFromUserPerDayHospitalVisit = getIntent().getBooleanExtra("Is_From_User_Per_Day_Hospital_Visit", false);
        isFromApprovalUserPerDayChemistVisit = getIntent().getBooleanExtra("Is_From_Approval_User_Per_Day_Chemist_Visit", false);

        mCompanyCode = PreferenceUtils.getCompanyCode(context);


        // A missing extra leaves 0. The passes below read several of these extras again and may
        // overwrite them for the chosen mode.
        mDCRId = getIntent().getIntExtra("DCRId", 0);
        mVisitId = getIntent().getIntExtra("VisitId", 0);
        mSelectedUser = (User) getIntent().getSerializableExtra("user_obj");
        needForOnline = getIntent().getIntExtra("needForOnline", 0);
        // May be null. The TextUtils.isEmpty check below then skips caption parsing.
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
                // Every entry is tested against three module, sub-module and control triples, each
                // compared case-insensitively. When several entries match the same control, the
                // last one wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.getString("Module_Name").equalsIgnoreCase("DCR")
                            && jsonObject.getString("Sub_Module_Name").equalsIgnoreCase("D_DoctorVisit")
                            && jsonObject.getString("Control_Name").equalsIgnoreCase("DOC_POB_Amount")) {
                        // An entry with Module_Name DCR, Sub_Module_Name D_DoctorVisit,
                        // Control_Name DOC_POB_Amount and Change_Name X sets D_POB to X. The
                        // doctor branch later writes X into the POB label.
                        D_POB = jsonObject.getString("Change_Name");
                    }
                    if (jsonObject.getString("Module_Name").equalsIgnoreCase("DCR")
                            && jsonObject.getString("Sub_Module_Name").equalsIgnoreCase("C_RCPA")
                            && jsonObject.getString("Control_Name").equalsIgnoreCase("RxNumber")) {
                        // Overrides the "Rx Number: " prefix in RCPA rows.
                        // bindChemistVisitRCPADetails prints the caption, a space and the number.
                        RX_NUM = jsonObject.getString("Change_Name");
                    }
                    if (jsonObject.getString("Module_Name").equalsIgnoreCase("DCR")
                            && jsonObject.getString("Sub_Module_Name").equalsIgnoreCase("C_RCPA")
                            && jsonObject.getString("Control_Name").equalsIgnoreCase("RcpaownProductQuantity")) {
                        // Overrides the "Own Product Qty" label in RCPA rows, which then show the
                        // caption, " : ", the quantity and " Units".
                        C_RCPA_OWN = jsonObject.getString("Change_Name");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // getBooleanExtra already returns the default when there are no extras. This guard only
        // leaves the field at its initial false.
        if (getIntent().getExtras() != null) {
            isFromAttendanceReports = getIntent().getBooleanExtra("isFromAttendanceReports", false);
        }
        // The survey lookup in checkSurveyDetails receives this flag along with the customer and
        // survey id.
        if (isFromAttendanceReports) {
            surveyFlag = "A";
        } else {
            surveyFlag = "F";
        }
        // First pass: pick the visit object and keys for the mode. Chemist and hospital modes read
        // DCR_Code and DCR_Date. Every other mode, including attendance and reminder, reads the
        // doctor visit and the report date.
        if (isFromUserPerDayChemistVisit) {
            mChemistVisitId = getIntent().getIntExtra("ChemistVisitId", 0);
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
            dcrDate = getIntent().getStringExtra("DCR_Date");
            // The extra key is the chemist_visits string resource, and it must match the key the
            // launching screen used with putExtra.
            dcrChemistVisit = (DCRChemistVisit) getIntent().getSerializableExtra(getString(R.string.chemist_visits));

        } else if (isFromUserPerDayHospitalVisit) {
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
            dcrDate = getIntent().getStringExtra("DCR_Date");
            dcrHospitalVisits = (HospitalModel) getIntent().getSerializableExtra(getString(R.string.hospital_visits));

        } else {
            dcrDoctorVisit = (DCRDoctorVisit) getIntent().getSerializableExtra(getString(R.string.doctor_visit));
            selectedReportDate = getIntent().getStringExtra("SELECTED_DCR_DATE");
        }


        // Second pass: a DCRId of -1 marks a visit known by codes. For example, DCRId -1 with
        // VisitId 0 reads DCR_Code and DCR_Visit_Code and sets mOnlineRequired to 1. Chemist mode
        // does not check VisitId.
        if (isFromUserPerDayChemistVisit) {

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
        // Attendance mode always takes both codes, whatever the ids are. The activity filters
        // depend on mDoctorVisitCode.
        if (isFromAttendanceReports) {
            mDoctorVisitCode = getIntent().getStringExtra("DCR_Visit_Code");
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
        }

        // User and region codes of the viewed user. The survey lookup and other-region survey view
        // use them when data comes from requests.
        mUserCode = getIntent().getStringExtra("userCode");
        mRegionCode = getIntent().getStringExtra("RegionCode");
        is_From_Approval = getIntent().getBooleanExtra("IS_FROM_APPROVAL", false);

        // Third pass, which overrides the earlier passes for chemist, hospital and reminder modes.
        // A non-empty DCR_Code selects the request path (1) and an empty one the local path (0).
        // Attendance and default doctor modes keep the second pass's result.
        if (isFromUserPerDayChemistVisit) {
            mDCR_Code = getIntent().getStringExtra("DCR_Code");
            mChemistVisitId = getIntent().getIntExtra("ChemistVisitId", 0);
            dcrDate = getIntent().getStringExtra("DCR_Date");
            mVisitId = getIntent().getIntExtra("VisitId", 0);
            mDCRId = getIntent().getIntExtra("DCRId", 0);
            dcrChemistVisit = (DCRChemistVisit) getIntent().getSerializableExtra(getString(R.string.chemist_visits));
            if (!TextUtils.isEmpty(mDCR_Code)) {
                mOnlineRequired = 1;
                mVisitId = getIntent().getIntExtra("VisitId", 0);
            } else {
                // Without a DCR code the chemist visit id doubles as mVisitId. For example, an
                // empty DCR_Code with ChemistVisitId 42 gives mVisitId 42 and mOnlineRequired 0.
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

        // Resolves the captions and the attendance control list, then writes the caption-based
        // headings into the header text views.
        getPrivilegeValues();
        setPrivilegeValueToTextView();
        if (isFromUserPerDayChemistVisit) {
            // The title is built straight from the privilege value for the mode. Chemist mode
            // shows RCPA instead of nested chemist visits and digital assets.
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
        // Exactly one branch runs. Each loader is independent and fills its own section when its
        // callback arrives, so sections may appear in any order.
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
            // Hospital visits have no signature, punch times, organisation, category, speciality
            // or MDL number, so those header rows are hidden before loading.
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
            // Items are trimmed, so "A, B" still matches "B". split always returns at least one
            // element, so the size check passes even for an empty privilege, and the sections
            // below are hidden in every attendance view.
            ArrayList attendanceScreenItemsList = new ArrayList<>();
            String[] items = attendanceScreenDisplayItems.split(",");
            for (String item : items) {
                attendanceScreenItemsList.add(item.trim());
            }
            if (attendanceScreenItemsList.size() > 0) {
                // DOCTOR_ACTIVITY shows both activity sections and DOCTOR_SAMPLES shows the
                // samples. Other sections keep their layout visibility unless hidden just below.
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
            // The header comes straight from the intent's visit. Samples and activities then each
            // choose embedded or local data according to needForOnline.
            getAttendanceDoctorVisitDetails();
            getAttendanceDCRSampleProductsDetails();
            getAttendanceCallActivityDetails();
        } else if (isFromRemainder) {
            // Reminder mode keeps only the header, samples, attachments and call activities, so
            // every other section is hidden before the four loaders start.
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
            // Default doctor mode starts every doctor section loader. Each one reads mDCRId,
            // mVisitId, the codes and mOnlineRequired as settled above.
            getDoctorVisitDetails();
            getDoctorAccompanistDetails();
            getDCRSampleProductsDetails();
            getDCRDetailedProducts();
            getDCRDetailingReports();
            getDCRProductCallReports();
            // Digital assets load only when IS_EDetailing_Enabled equals Yes, case-insensitively.
            // Otherwise the section keeps the visibility set above.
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
            // Replaces the POB label only when the caption JSON supplied a D_POB override.
            if (!TextUtils.isEmpty(D_POB)) {
                lbl_pob.setText(D_POB);
            }
        }
    }

    /**
     * Loads chemist contacts. The local path queries by DCR id and chemist visit id. The request
     * path asks for every status of the user's single DCR date with flag F, and the CV_Visit_Id
     * filter then narrows the result.
     */
    private void getChemistContactDetails() {
        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(context);

        dcrChemistDayVisitRepository.setGetDCRChemistContactVisitCB(new DCRChemistDayVisitRepository.GetChemistContactVisitCB() {
            @Override
            public void getDCRChemistsContactVisitSuccessCB(List<DCRChemistVisit.lstChemistContacts> dcrDoctorVisitDetailsList) {

                // A null or empty result shows the empty text. A result where no contact matches
                // binds an empty list, so the section is blank without the empty text.
                if (dcrDoctorVisitDetailsList != null && dcrDoctorVisitDetailsList.size() > 0) {
                    List<DCRChemistVisit.lstChemistContacts> filteredChemistContactDetailsList = new ArrayList<>();
                    for (DCRChemistVisit.lstChemistContacts chemistContacts : dcrDoctorVisitDetailsList) {
                        if (mVisitId == (chemistContacts.getCV_Visit_Id())) {
                            filteredChemistContactDetailsList.add(chemistContacts);
                        }
                    }
                    dcrChemistContactDetailsList = filteredChemistContactDetailsList;
                    bindDCRChemistContactDetails();
                } else {
                    mTxtViewContactDetailsEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRChemistsContactVisitFailureCB(String message) {
                mTxtViewContactDetailsEmptyView.setVisibility(View.VISIBLE);
            }
        });


        if (mOnlineRequired == 0) {
            dcrChemistDayVisitRepository.getDCRChemistContactDetailsForReports(mDCRId, mChemistVisitId);

        } else {
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            dcrParameterV59.setUserCode(mUserCode);
            dcrParameterV59.setStartDate(dcrDate);
            dcrParameterV59.setEndDate(dcrDate);
            dcrParameterV59.setDCRStatus("ALL");
            dcrParameterV59.setFlag("F");
            dcrChemistDayVisitRepository.getChemistContactListService(dcrParameterV59);
        }
    }

    /**
     * Loads the doctor visit's signature attachments into the signature section. Unlike
     * getDCRAttachmentDetails, this query takes the user and region codes instead of the DCR and
     * visit codes.
     */
    private void getDigitalSignatureDetails() {

        DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    dcrDigitalSignatureList = new ArrayList<DCRDoctorVisitAttachment>();
                    for (DCRDoctorVisitAttachment dcrDoctorVisitAttachment : dcrDoctorVisitAttachmentList) {
                        if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                            // With a visit code set, only attachments that have a DCR code and
                            // whose visit code matches case-insensitively are kept. Without one,
                            // the whole returned list is used.
                            if (!TextUtils.isEmpty(dcrDoctorVisitAttachment.getDCR_Code()) && !TextUtils.isEmpty(dcrDoctorVisitAttachment.getDCR_Doctor_Visit_Code()) && dcrDoctorVisitAttachment.getDCR_Doctor_Visit_Code().equalsIgnoreCase(mDoctorVisitCode)) {
                                dcrDigitalSignatureList.add(dcrDoctorVisitAttachment);
                            }
                        } else {
                            dcrDigitalSignatureList = dcrDoctorVisitAttachmentList;
                        }

                    }

                    // A non-empty result can still filter down to nothing. In that case the empty
                    // text is shown instead of binding.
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
        dcrDoctorVisitAttachmentsRepository.getDCRDoctorDigitalSignForReports(mDCRId, mVisitId, mOnlineRequired, mUserCode, mRegionCode);

    }

    /**
     * With needForOnline 1 the samples embedded in the passed visit are bound at once. Otherwise
     * they are read from the attendance tables by DCR id and visit id.
     */
    private void getAttendanceDCRSampleProductsDetails() {
        if (needForOnline == 1) {
            bindAttendanceSampleProductDetails(dcrDoctorVisit.getLstAttendanceSamplesDetails());
        } else {
            getAttendanceSamplesDetailsFromOffline();
        }

    }
    // Bind sample details
    private void bindAttendanceSampleProductDetails(List<DCRSampleProducts> lstSampleProducts) {
        // Appends one row per sample to the samples container shared with the other modes. A
        // product with batches lists one line per batch, such as "B1 (5 units | T)", using
        // quantity provided when needForOnline is 1 and current stock otherwise. A product without
        // batches shows its single quantity, and a null list adds nothing.
        LinearLayout lnrLayout = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dynamicLayout;

        if (lstSampleProducts != null) {
            for (DCRSampleProducts objSampleProducts : lstSampleProducts) {
                dynamicLayout = layoutInflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                TextView txtSampleProductName = (TextView) dynamicLayout.findViewById(R.id.samples_name);
                TextView txtSampleQuantity = (TextView) dynamicLayout.findViewById(R.id.samples_quantity);
                if (objSampleProducts.getProducbatchlist() != null && objSampleProducts.getProducbatchlist().size() > 0) {
                    txtSampleProductName.setText(objSampleProducts.getProduct_Name());
                    StringBuilder sb = new StringBuilder();

                    for (DCRSampleProducts batchSample : objSampleProducts.getProducbatchlist()) {
                        if (needForOnline == 1) {
                            sb.append(batchSample.getBatch_Number() + " (" + batchSample.getBatch_Quantity_Provided() + " units | " + objSampleProducts.getProduct_Type_Name() + ")" + "\n");
                        } else {
                            sb.append(batchSample.getBatch_Number() + " (" + batchSample.getBatch_Current_Stock() + " units | " + objSampleProducts.getProduct_Type_Name() + ")" + "\n");
                        }
                    }
                    txtSampleQuantity.setText(sb.toString());
                } else {
                    int nSampleQuantity = objSampleProducts.getQuantity_Provided();
                    txtSampleProductName.setText(objSampleProducts.getProduct_Name());
                    txtSampleQuantity.setText(nSampleQuantity + " units | " + objSampleProducts.getProduct_Type_Name());
                }
                // Rows are appended and the container is not cleared, so binding twice would list
                // every sample twice.
                lnrLayout.addView(dynamicLayout);
            }
        }
    }

    /**
     * Reads attendance samples from local storage by DCR id and visit id. An empty list shows the
     * empty text, and a failure leaves the section unchanged.
     */
    private void getAttendanceSamplesDetailsFromOffline() {

        final DCRAttendanceDoctorVisitRepository objDCRDoctorVisitRepository = new DCRAttendanceDoctorVisitRepository(this);
        objDCRDoctorVisitRepository.setGetDoctorSample(new DCRAttendanceDoctorVisitRepository.GetDoctorSample() {
            @Override
            public void getDoctorSampleSuccess(List<DCRSampleProducts> lstSampleProduct) {
                if (lstSampleProduct.size() > 0) {
                    bindAttendanceSampleProductDetails(lstSampleProduct);

                } else {
                    mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDoctorSampleFailure(String strErrorMessage) {

            }
        });
        objDCRDoctorVisitRepository.getDCRAttendanceDoctorSampleBasedOn(mDCRId, mVisitId);

    }

    /**
     * Attendance mode shows the visit object from the intent directly, with no query.
     * bindDoctorVisitDetails ignores a null visit.
     */
    private void getAttendanceDoctorVisitDetails() {
        bindDoctorVisitDetails(dcrDoctorVisit);

    }

    // Get the List of Call Activities based on DCR Id
    private void getAttendanceCallActivityDetails() {

        // needForOnline 1 uses the attendance request keyed by the selected user and report date.
        // Otherwise the local attendance tables keyed by DCR id and visit id are used. Each path
        // then chains its own marketing load.
        if (needForOnline == 1) {
            getAttendanceCallActivityDetailsOnline();
        } else {
            getAttendanceCallActivityDetailsOffline();
        }

    }

    /**
     * Loads attendance call activities from local storage. It keeps those whose Visit_code matches
     * the visit code, or all of them when no code is set, then binds them.
     */
    private void getAttendanceCallActivityDetailsOffline() {

        final DCRAttendanceActivityRepository objDCRAttendanceActivityRepository = new DCRAttendanceActivityRepository(this);
        objDCRAttendanceActivityRepository.setGetBulkActivityDetailsList(new DCRAttendanceActivityRepository.GetBulkDetailsActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstCallActivity) {

                if (lstCallActivity != null && lstCallActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstCallActivity) {
                            if (objModel.getVisit_code().equalsIgnoreCase(mDoctorVisitCode)) {
                                callActivityModelList.add(objModel);
                            }
                        }
                    } else {
                        // Without a visit code the whole result is shown. The copy replaces the
                        // empty list made in initializeControls.
                        callActivityModelList = new ArrayList<DCRActivityModel>(lstCallActivity);
                    }
                    if (callActivityModelList != null && callActivityModelList.size() > 0) {
                        callActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitCallActivity();
                    } else {
                        callActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    callActivity_empty_list.setVisibility(View.VISIBLE);
                }
                // Marketing activities are requested only from this success path, after the call
                // activities have been handled. The failure handler does not chain them.
                getAttendanceMCActivityDetailsOffline();
            }

            @Override
            public void onFailure(String strMessage) {

            }
        });
        objDCRAttendanceActivityRepository.getDCRCallActivityBasedOnVisitId(mDCRId, mVisitId);
    }

    /**
     * Loads attendance marketing activities from local storage and attaches CME product rows to
     * them. It then filters on Visit_code the same way as the call activities.
     */
    private void getAttendanceMCActivityDetailsOffline() {

        final DCRAttendanceActivityRepository objDCRAttendanceActivityRepository = new DCRAttendanceActivityRepository(this);
        objDCRAttendanceActivityRepository.setGetBulkActivityDetailsList(new DCRAttendanceActivityRepository.GetBulkDetailsActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstMCActivity) {

                List<DCRActivityModel> lstAttendanceCME = new ArrayList<>();
                // CME products are fetched in line using the DCR id and doctor visit id held in
                // preferences, not mDCRId and mVisitId. The same list is then attached to every
                // returned activity.
                lstAttendanceCME = objDCRAttendanceActivityRepository.getDCRCMEProductBasedOnVisitId(PreferenceUtils.getDCRId(context), PreferenceUtils.getDoctorVisitId(context));

                if (lstAttendanceCME != null && lstAttendanceCME.size() > 0) {
                    for (int i = 0; i < lstMCActivity.size(); i++) {
                        lstMCActivity.get(i).setLstAttendanceCMEproducts(lstAttendanceCME);
                    }
                }


                if (lstMCActivity != null && lstMCActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstMCActivity) {
                            if (objModel.getVisit_code().equalsIgnoreCase(mDoctorVisitCode)) {
                                marketingModelLis.add(objModel);
                            }
                        }
                    } else {
                        marketingModelLis = new ArrayList<DCRActivityModel>(lstMCActivity);
                    }
                    if (marketingModelLis != null && marketingModelLis.size() > 0) {
                        mcActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitAttendanceMarketingActivity();
                    } else {
                        mcActivity_empty_list.setVisibility(View.VISIBLE);

                    }
                } else {
                    mcActivity_empty_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String strMessage) {

            }
        });
        objDCRAttendanceActivityRepository.getDCRMCActivityBasedOnVisitId(mDCRId, mVisitId);
    }


    // Call Activity Online
    private void getAttendanceCallActivityDetailsOnline() {

        final DCRDoctorActivityRepository objDCRDoctorActivityRepository = new DCRDoctorActivityRepository(this);

        objDCRDoctorActivityRepository.setGetAttendanceCallActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceCallActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstCallActivity) {

                if (lstCallActivity != null && lstCallActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstCallActivity) {
                            if (objModel.getDCR_Doctor_Visit_Code().equalsIgnoreCase(mDoctorVisitCode)) {
                                callActivityModelList.add(objModel);
                            }
                        }
                    } else {
                        callActivityModelList = new ArrayList<DCRActivityModel>(lstCallActivity);
                    }
                    if (callActivityModelList != null && callActivityModelList.size() > 0) {
                        callActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitCallActivity();
                    } else {
                        callActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    callActivity_empty_list.setVisibility(View.VISIBLE);
                }
                // Marketing activities are requested only after the call activities arrive. The
                // failure handler does nothing.
                getAttendanceMCActivityDetails();
            }

            @Override
            public void onFailure(String strMessage) {
            }
        });

        // Start and end date are both the report date, so the request covers that single day. A
        // matching visit code then picks this visit's rows.
        DCRParameterV59 objDCRParameterV59 = new DCRParameterV59();
        objDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        objDCRParameterV59.setUserCode(mSelectedUser.getUserCode());
        objDCRParameterV59.setEndDate(selectedReportDate);
        objDCRParameterV59.setStartDate(selectedReportDate);
        objDCRParameterV59.setFlag("A"); // For Attendance
        objDCRParameterV59.setDCRStatus("ALL");
        objDCRDoctorActivityRepository.getAttendanceCallActivityDetailsFromServer(objDCRParameterV59);
    }

    // MC Activity
    private void getAttendanceMCActivityDetails() {

        // Requests the attendance marketing activities for the same user and day. It filters on
        // DCR_Doctor_Visit_Code and renders through the attendance binder.
        final DCRDoctorActivityRepository objDCRDoctorActivityRepository = new DCRDoctorActivityRepository(this);

        objDCRDoctorActivityRepository.setGetAttendanceMCActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceMCActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> lstMCActivity) {

                if (lstMCActivity != null && lstMCActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstMCActivity) {
                            if (objModel.getDCR_Doctor_Visit_Code().equalsIgnoreCase(mDoctorVisitCode)) {
                                marketingModelLis.add(objModel);
                            }
                        }
                    } else {
                        marketingModelLis = new ArrayList<DCRActivityModel>(lstMCActivity);
                    }
                    if (marketingModelLis != null && marketingModelLis.size() > 0) {
                        mcActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitAttendanceMarketingActivity();
                    } else {
                        mcActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    mcActivity_empty_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String strMessage) {
                // Prefixing with an empty string turns the message into a non-null String, so a
                // null message shows as "null" rather than failing.
                Toast.makeText(context, "" + strMessage, Toast.LENGTH_SHORT).show();
            }
        });
        DCRParameterV59 objDCRParameterV59 = new DCRParameterV59();
        objDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        objDCRParameterV59.setUserCode(mSelectedUser.getUserCode());
        objDCRParameterV59.setEndDate(selectedReportDate);
        objDCRParameterV59.setStartDate(selectedReportDate);
        objDCRParameterV59.setFlag("A"); // For Attendance
        objDCRParameterV59.setDCRStatus("ALL");
        objDCRDoctorActivityRepository.getAttendanceMCActivityDetailsFromServer(objDCRParameterV59);
    }

    // Get the List of Call Activities based on DCR Id
    private void getCallActivityDetails() {

        // Default doctor mode. The local path queries by DCR id and visit id, and the request path
        // by the selected user, region and selectedReportDate with flag F. Results are filtered on
        // Visit_code when a visit code is known.
        final DCRDoctorActivityRepository objDCRDoctorActivityRepository = new DCRDoctorActivityRepository(this);

        objDCRDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstCallActivity) {

                if (lstCallActivity != null && lstCallActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstCallActivity) {
                            if (objModel.getVisit_code().equalsIgnoreCase(mDoctorVisitCode)) {
                                callActivityModelList.add(objModel);
                            }
                        }
                    } else {
                        callActivityModelList = new ArrayList<DCRActivityModel>(lstCallActivity);
                    }
                    if (callActivityModelList != null && callActivityModelList.size() > 0) {
                        callActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitCallActivity();
                    } else {
                        callActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    callActivity_empty_list.setVisibility(View.VISIBLE);
                }
                // Chains the marketing activity load. Both sections fill in sequence, and a failed
                // call-activity load never requests them.
                getMCActivityDetails();
            }

            @Override
            public void onFailure(String strMessage) {

            }
        });
        if (mOnlineRequired == 0) {
            objDCRDoctorActivityRepository.getDCRCallActivityBasedOnVisitId(mDCRId, mVisitId);
        } else {
            DCRParameterV59 objDCRParameterV59 = new DCRParameterV59();
            objDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            objDCRParameterV59.setUserCode(mSelectedUser.getUserCode());
            objDCRParameterV59.setRegionCode(mSelectedUser.getRegionCode());
            objDCRParameterV59.setEndDate(selectedReportDate);
            objDCRParameterV59.setStartDate(selectedReportDate);
            objDCRParameterV59.setFlag("F");
            objDCRParameterV59.setDCRStatus("ALL");
            objDCRDoctorActivityRepository.getDCRCallActivityFromServer(objDCRParameterV59);
        }
    }

    /**
     * Appends one row per call activity, showing its name and remarks with the not-available
     * string for empty values. Every mode writes to this container and it is not cleared here.
     */
    private void bindDoctorVisitCallActivity() {

        LinearLayout callActivityReportLayout = (LinearLayout) findViewById(R.id.callActivity_details_report_l1);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dynamicLayout;
        if (callActivityModelList != null && callActivityModelList.size() > 0) {
            for (DCRActivityModel objCallActivityModel : callActivityModelList) {
                dynamicLayout = layoutInflater.inflate(R.layout.dcr_reports_activities_list_item, null);
                TextView txtActivityName = (TextView) dynamicLayout.findViewById(R.id.activityName);
                TextView txtActivityRemarks = (TextView) dynamicLayout.findViewById(R.id.txt_remarks);
                if (!TextUtils.isEmpty(objCallActivityModel.getActivity_Name())) {
                    txtActivityName.setText(objCallActivityModel.getActivity_Name());
                } else {
                    txtActivityName.setText(getResources().getString(R.string.not_available_text));
                }
                if (!TextUtils.isEmpty(objCallActivityModel.getActivity_Remarks())) {
                    txtActivityRemarks.setText(objCallActivityModel.getActivity_Remarks());
                } else {
                    txtActivityRemarks.setText(getResources().getString(R.string.not_available_text));
                }
                callActivityReportLayout.addView(dynamicLayout);
            }
        }
    }

    // Get Marketing Compaign Details
    private void getMCActivityDetails() {
        // Loads marketing campaign activities the same way as getCallActivityDetails, with a
        // visit-code filter. It renders through bindDoctorVisitMarketingActivity.
        final DCRDoctorActivityRepository objDCRDoctorActivityRepository = new DCRDoctorActivityRepository(this);

        objDCRDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstMCActivity) {

                if (lstMCActivity != null && lstMCActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstMCActivity) {
                            if (objModel.getVisit_code().equalsIgnoreCase(mDoctorVisitCode)) {
                                marketingModelLis.add(objModel);
                            }
                        }
                    } else {
                        marketingModelLis = new ArrayList<DCRActivityModel>(lstMCActivity);
                    }
                    if (marketingModelLis != null && marketingModelLis.size() > 0) {
                        mcActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitMarketingActivity();
                    } else {
                        mcActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    mcActivity_empty_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String strMessage) {

            }
        });
        if (mOnlineRequired == 0) {
            objDCRDoctorActivityRepository.getDCRMCActivityBasedOnVisitId(mDCRId, mVisitId);
        } else {
            DCRParameterV59 objDCRParameterV59 = new DCRParameterV59();
            objDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            objDCRParameterV59.setUserCode(mSelectedUser.getUserCode());
            objDCRParameterV59.setRegionCode(mSelectedUser.getRegionCode());
            objDCRParameterV59.setEndDate(selectedReportDate);
            objDCRParameterV59.setStartDate(selectedReportDate);
            objDCRParameterV59.setFlag("F");
            objDCRParameterV59.setDCRStatus("ALL");
            objDCRDoctorActivityRepository.getDCRMarketingCampaignFromServer(objDCRParameterV59);
        }
    }

    /**
     * Attendance variant of the marketing row. The campaign is shown in black and the activity as
     * "Activity : name". Remarks come from MC_Remark when needForOnline is 1 and from
     * Activity_Remarks otherwise, and any CME products fill a sub-panel.
     */
    private void bindDoctorVisitAttendanceMarketingActivity() {

        LinearLayout marketingActivityReportLayout = (LinearLayout) findViewById(R.id.mcActivity_details_report_l1);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dynamicLayout;
        if (marketingModelLis != null && marketingModelLis.size() > 0) {
            for (DCRActivityModel objMarketingModel : marketingModelLis) {
                dynamicLayout = layoutInflater.inflate(R.layout.dcr_reports_activities_list_item, null);
                TextView txtActivityName = (TextView) dynamicLayout.findViewById(R.id.activityName);
                TextView txtActivityRemarks = (TextView) dynamicLayout.findViewById(R.id.txt_remarks);
                TextView txtCampaignName = (TextView) dynamicLayout.findViewById(R.id.txt_campaign_Name);
                LinearLayout mLayoutViewBatchList = (LinearLayout) dynamicLayout.findViewById(R.id.product_view_layout);
                txtCampaignName.setVisibility(View.VISIBLE);
                txtCampaignName.setTextColor(Color.BLACK);
                if (!TextUtils.isEmpty(objMarketingModel.getCampaign_Name())) {
                    txtCampaignName.setText(objMarketingModel.getCampaign_Name());
                } else {
                    txtCampaignName.setText(getResources().getString(R.string.not_available_text));
                }
                if (!TextUtils.isEmpty(objMarketingModel.getActivity_Name())) {
                    String mActivityName = "Activity : " + objMarketingModel.getActivity_Name();
                    txtActivityName.setText(mActivityName);
                } else {
                    txtActivityName.setText(getResources().getString(R.string.not_available_text));
                }
                if (needForOnline == 1) {
                    if (!TextUtils.isEmpty(objMarketingModel.getMC_Remark())) {
                        String mRemarks = "Remarks :" + objMarketingModel.getMC_Remark();
                        txtActivityRemarks.setText(mRemarks);
                    } else {
                        txtActivityRemarks.setText(getResources().getString(R.string.not_available_text));
                    }
                } else {
                    if (!TextUtils.isEmpty(objMarketingModel.getActivity_Remarks())) {
                        txtActivityRemarks.setText(objMarketingModel.getActivity_Remarks());
                    } else {
                        txtActivityRemarks.setText(getResources().getString(R.string.not_available_text));
                    }
                }
                List<DCRActivityModel> lstAttendanceCMEproducts = objMarketingModel.getLstAttendanceCMEproducts();
                if (lstAttendanceCMEproducts != null && lstAttendanceCMEproducts.size() > 0) {
                    if (mLayoutViewBatchList != null) {
                        mLayoutViewBatchList.setVisibility(View.VISIBLE);
                        // Clearing the panel before adding keeps a re-bind of the same row view
                        // from stacking duplicate product lines.
                        mLayoutViewBatchList.removeAllViews();
                        for (DCRActivityModel objBatch : lstAttendanceCMEproducts) {

                            // Each CME product adds five 14sp TextViews with 3px padding: campaign
                            // name, product, current month sale, expected month sale and number of
                            // months.
                            TextView txtCmeName = new TextView(context);
                            txtCmeName.setText(objBatch.getCampaign_Name());
                            txtCmeName.setTextColor(Color.BLACK);
                            txtCmeName.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtCmeName.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtCmeName);

                            TextView txtCmeProduct = new TextView(context);
                            String mProduct = "Product : " + objBatch.getCME_Product_Name();
                            txtCmeProduct.setText(mProduct);
                            txtCmeProduct.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtCmeProduct.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtCmeProduct);

                            TextView txtCurrentmonthSale = new TextView(context);
                            String mCurrentMonthSale = "Current Month Sale :" + objBatch.getCurrent_Month_Sale();
                            txtCurrentmonthSale.setText(mCurrentMonthSale);
                            txtCurrentmonthSale.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtCurrentmonthSale.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtCurrentmonthSale);

                            TextView txtExpectedMonthSale = new TextView(context);
                            String mExpectedMonthSale = "Expected Month Sale :" + objBatch.getExpected_Month_Sale();
                            txtExpectedMonthSale.setText(mExpectedMonthSale);
                            txtExpectedMonthSale.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtExpectedMonthSale.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtExpectedMonthSale);

                            TextView txtNoOfMonth = new TextView(context);
                            String mNoOfMonth = "No of months:" + objBatch.getNo_Of_Months();
                            txtNoOfMonth.setText(mNoOfMonth);
                            txtNoOfMonth.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtNoOfMonth.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtNoOfMonth);

                        }
                    }
                } else {
                    // Activities without CME products hide the product panel entirely.
                    mLayoutViewBatchList.setVisibility(View.GONE);
                }


                marketingActivityReportLayout.addView(dynamicLayout);
            }
        }
    }


    /**
     * Marketing rows for doctor mode, with the campaign name, activity name and remarks and no
     * "Activity : " prefix. Remarks come from MC_Remark when mOnlineRequired is 1 and from
     * Activity_Remarks otherwise, with not-available fallbacks.
     */
    private void bindDoctorVisitMarketingActivity() {
        LinearLayout mcActivity_Report = (LinearLayout) findViewById(R.id.mcActivity_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (marketingModelLis != null && marketingModelLis.size() > 0) {
            for (DCRActivityModel dcrActivityModelentity : marketingModelLis) {

                View rowView = inflater.inflate(R.layout.dcr_reports_activities_list_item, null);
                TextView activityName = (TextView) rowView.findViewById(R.id.activityName);
                TextView remarks = (TextView) rowView.findViewById(R.id.txt_remarks);
                TextView txt_campaign_Name = (TextView) rowView
                        .findViewById(R.id.txt_campaign_Name);

                txt_campaign_Name.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dcrActivityModelentity
                        .getCampaign_Name())) {
                    txt_campaign_Name.setText(dcrActivityModelentity
                            .getCampaign_Name());
                } else {
                    txt_campaign_Name.setText(getResources().getString(
                            R.string.not_available_text));
                }

                if (!TextUtils.isEmpty(dcrActivityModelentity.getActivity_Name())) {
                    activityName
                            .setText(dcrActivityModelentity.getActivity_Name());
                } else {
                    activityName.setText(getResources().getString(R.string.not_available_text));
                }

                if (mOnlineRequired == 1) {
                    if (!TextUtils.isEmpty(dcrActivityModelentity.getMC_Remark())) {
                        remarks.setText(dcrActivityModelentity.getMC_Remark());
                    } else {
                        remarks.setText(getResources().getString(R.string.not_available_text));
                    }
                } else {
                    if (!TextUtils.isEmpty(dcrActivityModelentity.getActivity_Remarks())) {
                        remarks.setText(dcrActivityModelentity.getActivity_Remarks());
                    } else {
                        remarks.setText(getResources().getString(R.string.not_available_text));
                    }
                }
                mcActivity_Report.addView(rowView);
            }
        }
    }

    /**
     * Looks up every view field from the layout set in onCreate and creates the two activity
     * lists. It must run before any visibility change or loader, because those use these fields.
     */
    private void initializeControls() {
        mTxtViewDoctorName = (TextView) findViewById(R.id.txtView_docName);
        mTxtViewMDLNo = (TextView) findViewById(R.id.txtView_docMDLNo);
        mTxtViewOrganisationName = (TextView) findViewById(R.id.txtView_docOrganisationName);
        mTxtViewDoctorSpeciality = (TextView) findViewById(R.id.txtView_docSpeciality);
        mTxtViewDoctorCategory = (TextView) findViewById(R.id.txtView_docCategory);
        mTxtViewDocVisitMode = (TextView) findViewById(R.id.txtView_docVisitMode);
        mTxtViewDocPOBAmount = (TextView) findViewById(R.id.txtView_docPOBAmount);
        lbl_pob = (TextView) findViewById(R.id.lbl_pob);
        mTxtViewDocRemarks = (TextView) findViewById(R.id.txtView_docRemarks);
        lbl_category_name = (TextView) findViewById(R.id.lbl_category_name);
        txtView_docBusName = (TextView) findViewById(R.id.txtView_docBusName);
        txtView_docCallObjective = (TextView) findViewById(R.id.txtView_docCallObjective);
        campaignNameTextView = (TextView) findViewById(R.id.txtView_campaign);
        mTxtViewDoctorEmptyView = (TextView) findViewById(R.id.txtView_doctor_visit_empty_list);


        organisation_view = (LinearLayout) findViewById(R.id.organisation_view);
        mdl_number_view = (LinearLayout) findViewById(R.id.mdl_number_view);
        speciality_view = (LinearLayout) findViewById(R.id.speciality_view);
        category_view = (LinearLayout) findViewById(R.id.category_view);

        mLLAccompanistDetails = (LinearLayout) findViewById(R.id.accompaist_details_ll);
        mTxtViewAccompanistEmptyView = (TextView) findViewById(R.id.txtView_accompanist_empty_list);

        mLLContactDetails = (LinearLayout) findViewById(R.id.contact_details_ll);
        mTxtViewContactDetailsEmptyView = (TextView) findViewById(R.id.txtView_contact_empty_list);


        mLLSampleDetails = (LinearLayout) findViewById(R.id.samples_details_l1);
        mTxtViewSampleEmptyView = (TextView) findViewById(R.id.txtView_samples_empty_list);


        mLLDetailedProductDetails = (LinearLayout) findViewById(R.id.detailed_prod_details_ll);
        mTxtViewDetailedEmptyList = (TextView) findViewById(R.id.txtView_detailed_products_empty_list);

        mLLChemistDetails = (LinearLayout) findViewById(R.id.chemist_details_ll);
        mTxtViewChemistEmptyView = (TextView) findViewById(R.id.chemist_empty_list);
        mTxtViewChemistName = (TextView) findViewById(R.id.chemist_name);
        mTxtViewChemistPOBAmount = (TextView) findViewById(R.id.pob_amount);

        doctorVisitDetailsTextView = (TextView) findViewById(R.id.doctorVisitDetailsText);
        chemistVisitTextView = (TextView) findViewById(R.id.chemistVisitText);
        doctorNameTextView = (TextView) findViewById(R.id.doctorNameText);
        txtAttachmentsEmptyView = (TextView) findViewById(R.id.attachment_empty_list);

        txtAttachmentsEmptysign = (TextView) findViewById(R.id.attachment_empty_listsign);


        txtFollowUpEmptyView = (TextView) findViewById(R.id.followup_empty_list);
        txtAdditionalEmptyView = (TextView) findViewById(R.id.additionalInfo_empty_list);
        txtOrderEmptyView = (TextView) findViewById(R.id.pob_empty_list);
        txtRCPAEmptyView = (TextView) findViewById(R.id.RCPA_empty_list);

        digitalAssetParentView = findViewById(R.id.digitalAssetParentView);
        chemistVisitsParentView = findViewById(R.id.chemistVisitsParentView);
        RCPADetailsParentView = findViewById(R.id.RCPADetailsParentView);

        callActivity_details_ll = (LinearLayout) findViewById(R.id.callActivity_details_ll);
        callActivityParentView = (LinearLayout) findViewById(R.id.callActivityParentView);
        callActivity_details_report_l1 = (LinearLayout) findViewById(R.id.callActivity_details_report_l1);

        mcActivityParentView = (LinearLayout) findViewById(R.id.mcActivityParentView);
        mcActivity_details_ll = (LinearLayout) findViewById(R.id.mcActivity_details_ll);
        mcActivity_details_report_l1 = (LinearLayout) findViewById(R.id.mcActivity_details_report_l1);

        callActivity_empty_list = (TextView) findViewById(R.id.callActivity_empty_list);
        mcActivity_empty_list = (TextView) findViewById(R.id.mcActivity_empty_list);


        // Created empty so the visit-code filters can append to them. The unfiltered path replaces
        // them with a copy of the result.
        callActivityModelList = new ArrayList<>();
        marketingModelLis = new ArrayList<>();

        geoRemarksParent = (LinearLayout) findViewById(R.id.geoRemarksParent);
        txtView_geoRemarks = (TextView) findViewById(R.id.txtView_geoRemarks);

        // Several fields below point at the same view ids as fields above, such as the activity
        // parents. A visibility change through either name affects the same view.
        doctorVisitLayout = (LinearLayout) findViewById(R.id.doctorVisitDetailsParentView);
        accompanistLayout = (LinearLayout) findViewById(R.id.accompanistDetailsParentView);
        samplesLayout = (LinearLayout) findViewById(R.id.samplePromotionParentView);
        detailedProductsLayout = (LinearLayout) findViewById(R.id.detailedProductsParentView);


        productCallReportParentView = (LinearLayout) findViewById(R.id.productCallReportParentView);
        detailingReportParentView = (LinearLayout) findViewById(R.id.detailingReportParentView);

        digitalAssetLayout = (LinearLayout) findViewById(R.id.digitalAssetParentView);
        chemistVisitLayout = (LinearLayout) findViewById(R.id.chemistVisitsParentView);
        rcpaLayout = (LinearLayout) findViewById(R.id.RCPADetailsParentView);

        attachmentLayoutsign = (LinearLayout) findViewById(R.id.attachmentDetailsParentViewsign);

        attachmentLayout = (LinearLayout) findViewById(R.id.attachmentDetailsParentView);
        contactDetailsLayout = (LinearLayout) findViewById(R.id.contactDetailsParentView);
        followUpsLayout = (LinearLayout) findViewById(R.id.followUpsParentView);
        purchaseOrderBookingLayout = (LinearLayout) findViewById(R.id.pobParentView);

        callActivityLayout = (LinearLayout) findViewById(R.id.callActivityParentView);
        MCActivityLayout = (LinearLayout) findViewById(R.id.mcActivityParentView);

    }

    /**
     * Reads four caption privileges, falling back to Doctor, Stockist, Chemist and Hospital only
     * when a privilege is null; an empty string is kept. The attendance control list is stored
     * with no default.
     */
    private void getPrivilegeValues() {
        mDoctorCaptionDisplayNamePrivilege = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (mDoctorCaptionDisplayNamePrivilege == null) {
            mDoctorCaptionDisplayNamePrivilege = "Doctor";
        }
        mStockiestCaptionDisplayNamePrivilege = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name());
        if (mStockiestCaptionDisplayNamePrivilege == null) {
            mStockiestCaptionDisplayNamePrivilege = "Stockist";
        }
        mChemistCaptionDisplayNamePrivilege = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
        if (mChemistCaptionDisplayNamePrivilege == null) {
            mChemistCaptionDisplayNamePrivilege = "Chemist";
        }
        mHospitalCaptionDisplayNamePrivilege = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name());
        if (mHospitalCaptionDisplayNamePrivilege == null) {
            mHospitalCaptionDisplayNamePrivilege = "Hospital";
        }

//Geotag
        attendanceScreenDisplayItems = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ATTENDANCE_CAPTURE_CONTROLS.name());

    }

    /**
     * Writes the mode's caption into the visit heading and name label. The chemist-visit heading
     * and empty text always use the chemist caption, whatever the mode.
     */
    private void setPrivilegeValueToTextView() {
        if (isFromUserPerDayChemistVisit) {
            doctorVisitDetailsTextView.setText(mChemistCaptionDisplayNamePrivilege + " Visit Details");
        } else if (isFromUserPerDayHospitalVisit) {
            doctorVisitDetailsTextView.setText(mHospitalCaptionDisplayNamePrivilege + " Visit Details");
        } else {
            doctorVisitDetailsTextView.setText(mDoctorCaptionDisplayNamePrivilege + " Visit Details");
        }

        if (isFromUserPerDayChemistVisit) {
            doctorNameTextView.setText(mChemistCaptionDisplayNamePrivilege + " Name");
        } else if (isFromUserPerDayHospitalVisit) {
            doctorNameTextView.setText(mHospitalCaptionDisplayNamePrivilege + " Name");
        } else {
            doctorNameTextView.setText(mDoctorCaptionDisplayNamePrivilege + " Name");
        }
        chemistVisitTextView.setText(mChemistCaptionDisplayNamePrivilege + " Visits");

        mTxtViewChemistEmptyView.setText("No " + mChemistCaptionDisplayNamePrivilege + " available");
    }

    /**
     * Hides the section, then loads assets for the DCR date in preferences and the visit's doctor
     * code. On the request path a non-empty result is bound directly. On the local path unique
     * page counts are merged first, and null, empty or failed results keep the section hidden.
     */
    private void getDigitalAssets() {
        digitalAssetParentView.setVisibility(View.GONE);
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        List<DigitalAssets> digitalAssetsList = new ArrayList<>();

        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsResponseList) {
                if (digitalAssetsResponseList != null) {
                    if (digitalAssetsResponseList.size() > 0) {
                        digitalAssetsListForBindingData = new ArrayList<>(digitalAssetsResponseList);
                        if (mOnlineRequired == 1) {
                            bindDigitalAssetIntoView();
                        } else {
                            getDigitalAssetTotalUniquePages();
                        }

                    }
                }
            }

            @Override
            public void getDigitalAssetDataFailureCB(String failureMsg) {

            }
        });
        digitalAssetRepository.getDigitalAssetFromDB(PreferenceUtils.getDCRDate(this), dcrDoctorVisit.getDoctor_Code(), false, mOnlineRequired, mUserCode);
    }

    /**
     * Clears and refills the asset container, so repeated calls do not duplicate rows. Doc_Type
     * picks the name suffix. Types 1 to 3 hide page counts, 4 and 5 show viewed and unique pages,
     * and any other type leaves the name unset. An exception stops binding and keeps rows already
     * added.
     */
    private void bindDigitalAssetIntoView() {
        try {
            digitalAssetParentView.setVisibility(View.VISIBLE);
            LinearLayout digitalAsset_prod_Report = null;
            digitalAsset_prod_Report = (LinearLayout) findViewById(R.id.digitalAsset_prod_details_ll);
            digitalAsset_prod_Report.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (digitalAssetsListForBindingData != null) {
                if (digitalAssetsListForBindingData.size() > 0) {
                    // Counts rows from 1 so the last one can be found. For example, with three
                    // assets rows 1 and 2 show a divider and row 3 hides it.
                    int currentIndex = 1;
                    for (DigitalAssets digitalAssetsEntity : digitalAssetsListForBindingData) {
                        View rowView = inflater.inflate(R.layout.digital_asset_list_itmes_in_doctor_view, null);
                        CustomFontTextView textview_duration = (CustomFontTextView) rowView.findViewById(R.id.assetduration);
                        CustomFontTextView textview_digitalAssetName = (CustomFontTextView) rowView.findViewById(R.id.assetnamevalue);
                        CustomFontTextView textview_viewdPage = (CustomFontTextView) rowView.findViewById(R.id.assetviewedpage);
                        CustomFontTextView textview_uniquePagr = (CustomFontTextView) rowView.findViewById(R.id.assetuniquepage);
                        View divider = rowView.findViewById(R.id.divider);

                        if (digitalAssetsEntity.getDoc_Type() == 1) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (Image) ");
                            }
                            textview_viewdPage.setVisibility(View.GONE);
                            textview_uniquePagr.setVisibility(View.GONE);
                        } else if (digitalAssetsEntity.getDoc_Type() == 2) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (Video) ");
                            }
                            textview_viewdPage.setVisibility(View.GONE);
                            textview_uniquePagr.setVisibility(View.GONE);
                        } else if (digitalAssetsEntity.getDoc_Type() == 3) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (Audio) ");
                            }
                            textview_viewdPage.setVisibility(View.GONE);
                            textview_uniquePagr.setVisibility(View.GONE);
                        } else if (digitalAssetsEntity.getDoc_Type() == 4) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (Document) ");
                            }
                            textview_viewdPage.setText("Viewed Pages: " + String.valueOf(digitalAssetsEntity.getTotalViewedPage()));
                            textview_uniquePagr.setText("Unique pages: " + String.valueOf(digitalAssetsEntity.getUniqueViewedPage()));
                            textview_viewdPage.setVisibility(View.VISIBLE);
                            textview_uniquePagr.setVisibility(View.VISIBLE);
                        } else if (digitalAssetsEntity.getDoc_Type() == 5) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (HTML) ");
                            }
                            textview_viewdPage.setText("Viewed Pages: " + String.valueOf(digitalAssetsEntity.getTotalViewedPage()));
                            textview_uniquePagr.setText("Unique pages: " + String.valueOf(digitalAssetsEntity.getUniqueViewedPage()));
                            textview_viewdPage.setVisibility(View.VISIBLE);
                            textview_uniquePagr.setVisibility(View.VISIBLE);
                        }

                        // The duration text is built by timeConversion from the asset's total
                        // seconds.
                        String duration = timeConversion(digitalAssetsEntity.getTotal_Duration_in_Seconds());
                        Log.d("parm time", duration);
                        textview_duration.setText("Duration: " + duration);
                        digitalAsset_prod_Report.addView(rowView);
                        if (currentIndex == digitalAssetsListForBindingData.size()) {
                            divider.setVisibility(View.GONE);
                        } else {
                            divider.setVisibility(View.VISIBLE);
                        }
                        currentIndex++;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Formats a second count into a short duration string whose suffix depends on its size: hrs,
     * min or sec. Hours are printed unpadded and minute values are zero-padded.
     */
    private static String timeConversion(int totalSeconds) {
        final int MINUTES_IN_AN_HOUR = 60;
        final int SECONDS_IN_A_MINUTE = 60;
        // Splits the seconds with modulo and division. For example, 3725 seconds gives seconds 5,
        // total minutes 62, minutes 2 and hours 1.
        int seconds = totalSeconds % SECONDS_IN_A_MINUTE;
        int totalMinutes = totalSeconds / SECONDS_IN_A_MINUTE;
        int minutes = totalMinutes % MINUTES_IN_AN_HOUR;
        int hours = totalMinutes / MINUTES_IN_AN_HOUR;
        String hoursInString = "";
        // With at least one hour the parts are joined unpadded, so 3725 becomes "1:2:5 (hrs)".
        if (hours > 0) {
            if (minutes >= 0) {
                if (seconds == 0) {
                    seconds = 0;
                }
                if (minutes == 0) {
                    minutes = 0;
                }
                hoursInString = String.valueOf(hours) + ":" + String.valueOf(minutes) + ":"
                        + String.valueOf(seconds) + " (hrs)";
            }
        } else {
            // Each check overwrites the previous string, so the last match wins. 125 seconds ends
            // as "02:05 (min)", 330 as "05:30 (min)" and 905 as "15:05 (min)".
            if (minutes > 0) {
                hoursInString = String.valueOf(minutes) + ":" + String.valueOf(seconds) + " (min)";
                if (minutes <= 9) {
                    hoursInString = "0" + String.valueOf(minutes) + ":" +
                            String.valueOf(seconds) + " (min)";
                }
                if (seconds <= 9) {
                    String str = "0" + String.valueOf(seconds);

                    hoursInString = String.valueOf(minutes) + ":" + str + " (min)";
                }
                if (minutes <= 9 && seconds <= 9) {
                    hoursInString = "0" + String.valueOf(minutes) + ":" + "0" + String.valueOf(seconds) + " (min)";
                }

            } else {
                // Under a minute, a leading "00:" is added and single digits are padded. 7 gives
                // "00:07 (sec)", 45 gives "00:45 (sec)" and 0 gives "00:00 (sec)".
                if (seconds <= 9) {
                    hoursInString = "00:0" + String.valueOf(seconds) + " (sec)";
                } else {
                    hoursInString = "00:" + String.valueOf(seconds) + " (sec)";
                }
            }
        }
        return hoursInString;
    }

    /**
     * Loads stored unique page counts for the DCR date and doctor code held in preferences. Each
     * listed asset whose DA_Code equals a stored one takes the stored count, and the list is then
     * bound. Nothing is bound when either list is empty.
     */
    private void getDigitalAssetTotalUniquePages() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> digitalAssets) {
                if (digitalAssets != null && digitalAssets.size() > 0) {
                    if (digitalAssetsListForBindingData != null && digitalAssetsListForBindingData.size() > 0) {

                        for (DigitalAssets digitalAssetObj_DB : digitalAssets) {
                            for (DigitalAssets digitalAssetsObj_Req : digitalAssetsListForBindingData) {
                                if (digitalAssetObj_DB.getDA_Code() == digitalAssetsObj_Req.getDA_Code()) {
                                    digitalAssetsObj_Req.setUniqueViewedPage(digitalAssetObj_DB.getUniqueViewedPage());
                                }
                            }
                        }

                        bindDigitalAssetIntoView();
                    }
                }
            }

            @Override
            public void getDAFailure(String failureMsg) {

            }
        });
        digitalAssetRepository.getDigitalAssetTotalUniquePagesCountFromDB(PreferenceUtils.getDCRDate(this), PreferenceUtils.getDoctorCode(this), false);
    }


    /**
     * Loads the product call report rows for this visit with the same id, code and flag arguments
     * as the other doctor loaders. An empty result hides the section.
     */
    private void getDCRProductCallReports() {
        DCRDetailedProductsRepository mDCRDetailedProductsRepository = new DCRDetailedProductsRepository(this);
        mDCRDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> dcrDetailedProduct) {
                if (dcrDetailedProduct != null && dcrDetailedProduct.size() > 0) {
                    dcrProductCallReportList = dcrDetailedProduct;
                    bindDCRProductCallReportDetails();
                } else
                    productCallReportParentView.setVisibility(View.GONE);
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
            }
        });

        mDCRDetailedProductsRepository.GetDCRProductCallReportForReport(mDCRId, mVisitId, mDCR_Code,
                mDoctorVisitCode, mOnlineRequired);
    }

    /**
     * Appends one row per product call report. It shows the disease, related product and report
     * text, each with an "N.A" fallback, and hides the status, type and next-action fields of the
     * shared row layout.
     */
    private void bindDCRProductCallReportDetails() {
        LinearLayout productCallReportLayout = (LinearLayout) findViewById(R.id.product_call_report_details_ll);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        if (dcrProductCallReportList != null) {
            productCallReportParentView.setVisibility(View.VISIBLE);
            new ArrayList<>();
            new DCRDetailedProducts.CompetitorDetailsModel();
            new ArrayList<>();
            for (DCRDetailedProducts dcrDetailedProducts : dcrProductCallReportList) {
                view = inflater.inflate(R.layout.activity_doctor_detailing_product_call_report, null);
                TextView disease_name = (TextView) view.findViewById(R.id.disease_name);
                TextView relatedProduct = (TextView) view.findViewById(R.id.related_product);
                TextView reportStatus = (TextView) view.findViewById(R.id.promotion_status);
                TextView typeName = (TextView) view.findViewById(R.id.type_name);
                TextView report_comments = (TextView) view.findViewById(R.id.report_comments);
                TextView next_action_comments = (TextView) view.findViewById(R.id.next_action_comments);
                disease_name.setVisibility(View.VISIBLE);
                relatedProduct.setVisibility(View.VISIBLE);
                reportStatus.setVisibility(View.GONE);
                typeName.setVisibility(View.GONE);
                report_comments.setVisibility(View.VISIBLE);
                next_action_comments.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dcrDetailedProducts.getDetailing_Disease()))
                    disease_name.setText("Disease Name : " + dcrDetailedProducts.getDetailing_Disease());
                else
                    disease_name.setText("Disease Name : N.A");

                if (!TextUtils.isEmpty(dcrDetailedProducts.getRelated_Product_Name()))
                    relatedProduct.setText("Related ProductName : " + dcrDetailedProducts.getRelated_Product_Name());
                else
                    relatedProduct.setText("Related ProductName : N.A");

                if (!TextUtils.isEmpty(dcrDetailedProducts.getReport_Comments()))
                    report_comments.setText("Report: " + dcrDetailedProducts.getReport_Comments());
                else
                    report_comments.setText("Report : N.A");

                productCallReportLayout.addView(view);
            }

        }
    }

    /**
     * Loads the doctor visit header by ids or codes according to mOnlineRequired. Only the first
     * returned visit is used, and a failure leaves the header as laid out.
     */
    private void getDoctorVisitDetails() {
        DCRDoctorVisitRepository mDCRDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        mDCRDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> doctorVisit) {
                if (doctorVisit != null && doctorVisit.size() > 0) {
                    mDCRDoctorVisitDetails = doctorVisit.get(0);
                    mDoctorName = mDCRDoctorVisitDetails.getDoctor_Name();
                    bindDoctorVisitDetails(mDCRDoctorVisitDetails);
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String error) {

            }


        });

        mDCRDoctorVisitRepository.GetDCRDoctorVisitDetailsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    /**
     * Loads the visit's accompanists. An empty result shows the empty text, and a failure leaves
     * the section unchanged.
     */
    private void getDoctorAccompanistDetails() {
        DCRDoctorAccompanistRepository mDCRDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(this);

        mDCRDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> doctorAccompanistList) {
                if (doctorAccompanistList != null && doctorAccompanistList.size() > 0) {
                    ViewUserPerDayDoctorDetailsActivity.this.doctorAccompanistList = doctorAccompanistList;
                    bindDCRDoctorAccompanistDetails();
                } else
                    mTxtViewAccompanistEmptyView.setVisibility(View.VISIBLE);

            }

            @Override
            public void getDoctorAccompanistFailureCB(String error) {
            }
        });
        mDCRDoctorAccompanistRepository.getDCRDoctorAccompanistForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }


    /**
     * Loads the visit's sample products and binds them with bindDCRSampleProductDetails. An empty
     * result shows the empty text.
     */
    private void getDCRSampleProductsDetails() {
        DCRSampleProductsRepository mDCRSampleProductsRepository = new DCRSampleProductsRepository(this);
        mDCRSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> dcrSampleProductsList) {
                if (dcrSampleProductsList != null && dcrSampleProductsList.size() > 0) {
                    ViewUserPerDayDoctorDetailsActivity.this.dcrSampleProductsList = dcrSampleProductsList;
                    bindDCRSampleProductDetails(ViewUserPerDayDoctorDetailsActivity.this.dcrSampleProductsList);
                } else mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void getSampleProductsFailureCB(String error) {

            }
        });
        mDCRSampleProductsRepository.GetDCRSampleProductsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    /**
     * Loads products detailed in this visit. A non-empty result is stored for the binder, which
     * may also load competitor data for each product.
     */
    private void getDCRDetailedProducts() {
        DCRDetailedProductsRepository mDCRDetailedProductsRepository = new DCRDetailedProductsRepository(this);
        mDCRDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> dcrDetailedProducts) {
                if (dcrDetailedProducts != null && dcrDetailedProducts.size() > 0) {
                    dcrDetailedProductsList = dcrDetailedProducts;
                    bindDCRDetailedProductDetails();
                } else
                    mTxtViewDetailedEmptyList.setVisibility(View.VISIBLE);
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
            }
        });

        mDCRDetailedProductsRepository.GetDCRDetailedProductsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    /**
     * Loads the detailing reports for the visit. An empty result hides the whole section instead
     * of showing an empty text.
     */
    private void getDCRDetailingReports() {
        DCRDetailedProductsRepository mDCRDetailedProductsRepository = new DCRDetailedProductsRepository(this);
        mDCRDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> dcrDetailedProduct) {
                if (dcrDetailedProduct != null && dcrDetailedProduct.size() > 0) {
                    dcrDetailingReportList = dcrDetailedProduct;
                    bindDCRDetailingReportDetails();
                } else
                    detailingReportParentView.setVisibility(View.GONE);
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
            }
        });

        mDCRDetailedProductsRepository.GetDCRDetailingReportForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    /**
     * Loads chemist visits recorded under this doctor visit. Each row opens the RCPA screen for
     * that chemist.
     */
    private void getDCRChemistVisitDetails() {
        DCRChemistsVisitRepository mDCRChemistVisitRepository = new DCRChemistsVisitRepository(this);
        mDCRChemistVisitRepository
                .setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
                    @Override
                    public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisit) {
                        if (dcrChemistVisit != null && dcrChemistVisit.size() > 0) {
                            dcrChemistVisitList = dcrChemistVisit;
                            bindDCRChemistVisitDetails();
                        } else
                            mTxtViewChemistEmptyView.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void getDCRChemistsVisitFailureCB(String error) {
                    }
                });
        mDCRChemistVisitRepository.GetChemistVisitDetailsForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }


    /**
     * Loads order headers for the visit's doctor and keeps those that match it. This reads
     * dcrDoctorVisit from the intent, so it relies on that extra being present in doctor mode.
     */
    private void getDCRPOBDetails() {
        OrderRepository mOrderRepository = new OrderRepository(this);
        mOrderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaderList) {
                if (orderHeaderList != null && orderHeaderList.size() > 0) {
                    // Keep only the orders that belong to this doctor visit.
                    dcrOrderList = new ArrayList<OrderHeader>();
                    for (OrderHeader orderHeader : orderHeaderList) {
                        // Orders with code, name and speciality all set are matched on doctor name
                        // and speciality, case-insensitively. The customer code itself is not
                        // compared in this branch.
                        if (!TextUtils.isEmpty(orderHeader.getCustomer_Code()) && !TextUtils.isEmpty(orderHeader.getCustomer_Name()) && !TextUtils.isEmpty(orderHeader.getCustomer_Speciality())) {
                            if (dcrDoctorVisit.getDoctor_Name().equalsIgnoreCase(orderHeader.getCustomer_Name()) && dcrDoctorVisit.getSpeciality_Name().equalsIgnoreCase(orderHeader.getCustomer_Speciality())) {
                                dcrOrderList.add(orderHeader);
                            }
                        } else {
                            // Orders missing any of the three go on only when the customer code is
                            // empty. An order with a code but a missing name or speciality is
                            // dropped.
                            if (TextUtils.isEmpty(orderHeader.getCustomer_Code())) {
                                // When the visit has a doctor code, it is compared with the
                                // order's empty customer code. When it has none, name and
                                // speciality decide the match.
                                if (dcrDoctorVisit.getDoctor_Code() != null) {
                                    if (dcrDoctorVisit.getDoctor_Code().equalsIgnoreCase(orderHeader.getCustomer_Code())) {
                                        dcrOrderList.add(orderHeader);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(orderHeader.getCustomer_Name()) && !TextUtils.isEmpty(orderHeader.getCustomer_Speciality())) {
                                        if (dcrDoctorVisit.getDoctor_Name().equalsIgnoreCase(orderHeader.getCustomer_Name()) && dcrDoctorVisit.getSpeciality_Name().equalsIgnoreCase(orderHeader.getCustomer_Speciality())) {
                                            dcrOrderList.add(orderHeader);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Binding runs even when nothing matched. The section is then blank and the
                    // empty text stays hidden.
                    bindDoctorVisitPOB();
                } else txtOrderEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void GetOrderHeadersFailure(String error) {
                txtOrderEmptyView.setVisibility(View.VISIBLE);
            }
        });

        // Passes the doctor code, region, preferences DCR date, name and speciality, the actual
        // DCR date as both bounds, the data-source flag, "D" and the selected user.
        mOrderRepository.getOrderHeadersForReports(
                dcrDoctorVisit.getDoctor_Code(),
                dcrDoctorVisit.getDoctor_Region_Code(), PreferenceUtils.getDCRDate(this),
                dcrDoctorVisit.getDoctor_Name(), /* Entity Name */
                dcrDoctorVisit.getSpeciality_Name(), /* Entity Speciality */
                dcrDoctorVisit.getDCR_Actual_Date(), /* DCR Actual Date */
                dcrDoctorVisit.getDCR_Actual_Date(), /* DCR Actual date */
                mOnlineRequired,
                "D", mSelectedUser);
    }

    /**
     * Loads order headers for the chemist in the intent and keeps those matching it. Orders
     * without a customer code match on chemist name and the others on chemist code, both
     * case-insensitively.
     */
    private void getChemistPOBDetails() {
        OrderRepository mOrderRepository = new OrderRepository(this);
        mOrderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaderList) {
                if (orderHeaderList != null && orderHeaderList.size() > 0) {
                    dcrOrderList = new ArrayList<OrderHeader>();
                    for (OrderHeader orderHeader : orderHeaderList) {
                        if (TextUtils.isEmpty(orderHeader.Customer_Code)) {
                            if (!TextUtils.isEmpty(dcrChemistVisit.getChemist_Name()) && dcrChemistVisit.getChemist_Name().equalsIgnoreCase(orderHeader.getCustomer_Name())) {
                                dcrOrderList.add(orderHeader);
                            }
                        } else if (!TextUtils.isEmpty(orderHeader.Customer_Code) && !TextUtils.isEmpty(dcrChemistVisit.getChemist_Code()) && dcrChemistVisit.getChemist_Code().equalsIgnoreCase(orderHeader.getCustomer_Code())) {
                            dcrOrderList.add(orderHeader);
                        }
                    }
                    bindDoctorVisitPOB();
                } else {
                    txtOrderEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetOrderHeadersFailure(String error) {
                txtOrderEmptyView.setVisibility(View.VISIBLE);
            }
        });

        // Uses the chemist's code, region and name with an empty speciality, the intent's dcrDate
        // as both bounds, and "C" in the position where the doctor query passes "D".
        mOrderRepository.getChemistOrderHeadersForReports(
                dcrChemistVisit.getChemist_Code(), /*CHEMIST CODE*/
                dcrChemistVisit.getRegionCode(), /*CHEMIST REGION CODE*/
                PreferenceUtils.getDCRDate(this),
                dcrChemistVisit.getChemist_Name(), /* Entity Name */
                "", /* Entity Speciality Here I am  passing Blank ""*/
                dcrDate,
                dcrDate,
                mOnlineRequired,
                "C",
                mSelectedUser);
    }

    /**
     * Loads doctor visit attachments by ids or codes. A non-empty list is bound, and an empty list
     * or a failure shows the empty text.
     */
    private void getDCRAttachmentDetails() {
        DCRDoctorVisitAttachmentsRepository mAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        mAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments) {
                if (dcrDoctorVisitAttachments != null && dcrDoctorVisitAttachments.size() > 0) {
                    dcrDoctorVisitAttachmentList = dcrDoctorVisitAttachments;
                    txtAttachmentsEmptyView.setVisibility(View.GONE);
                    bindDoctorVisitAttachments();
                } else
                    txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void GetDCRAttachmentsFailure(String error) {
                txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
            }
        });
        mAttachmentsRepository.getDCRDoctorVisitAttachmentsForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mUserCode, mOnlineRequired);
    }

    /**
     * Loads the visit's follow-ups. The empty text covers both an empty result and a failure.
     */
    private void getDCRFollowUpDetails() {
        DCRFollowUpsRepository mFollowUpsRepository = new DCRFollowUpsRepository(this);
        mFollowUpsRepository.setGetDCRFollowUps(new DCRFollowUpsRepository.GetDCRFollowUps() {
            @Override
            public void GetDCRFollowUpsSuccess(List<DCRFollowUp> followUpList) {
                if (followUpList != null && followUpList.size() > 0) {
                    txtFollowUpEmptyView.setVisibility(View.GONE);
                    dcrFollowUpList = followUpList;
                    bindDoctorVisitFollowUps();
                } else
                    txtFollowUpEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void GetDCRFollowUpsFailure(String error) {
                txtFollowUpEmptyView.setVisibility(View.VISIBLE);
            }
        });
        mFollowUpsRepository.getDCRFollowUpsForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mUserCode, mOnlineRequired);
    }

    /**
     * Loads additional info key and value pairs for the visit and binds them in the follow-up row
     * layout.
     */
    private void getDCRAdditionalInfoDetails() {
        DCRDoctorAdditionalInfoRepository mAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(this);
        mAdditionalInfoRepository.setGetDCRAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetDCRAdditionalInfoCB() {
            @Override
            public void getDCRAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> dcrDoctorAdditionInfos) {
                if (dcrDoctorAdditionInfos != null && dcrDoctorAdditionInfos.size() > 0) {
                    txtAdditionalEmptyView.setVisibility(View.GONE);
                    dcrAdditionalInfoList = dcrDoctorAdditionInfos;
                    bindDoctorAdditionalInfo();
                } else
                    txtAdditionalEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void getDCRAdditionalInfoFailureCB(String error) {
                txtAdditionalEmptyView.setVisibility(View.VISIBLE);
            }
        });
        mAdditionalInfoRepository.getDCRAdditionslInfoForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mUserCode, mOnlineRequired);
    }

    /**
     * Bind the Doctor Visit details to the UI
     *
     * @param dcrDoctorVisit {@link DCRDoctorVisit}
     */
    private void bindDoctorVisitDetails(DCRDoctorVisit dcrDoctorVisit) {
        // Fills the header from a doctor visit. Empty text fields fall back to "N/A", POB to "NA",
        // and call objective and status to the not-available string. A null visit leaves the
        // header untouched.
        if (dcrDoctorVisit != null) {

            String doctorName = dcrDoctorVisit.getDoctor_Name();
            String doctorMDLNumber = dcrDoctorVisit.getMDL_Number();
            String doctorSpeciality = dcrDoctorVisit.getSpeciality_Name();
            String doctorCategory = dcrDoctorVisit.getCategory_Name();
            String visitTime = dcrDoctorVisit.getVisit_Time();
            String visitMode = dcrDoctorVisit.getVisit_Mode();
            String remarks = dcrDoctorVisit.getRemarks();

            /* Setting Doctor Details to the UI */
            if (dcrDoctorVisit.getDoctor_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Name()))
                mTxtViewDoctorName.setText(dcrDoctorVisit.getDoctor_Name());
            else
                mTxtViewDoctorName.setText("N/A");

            // The organisation row is shown only when SHOW_ORGANISATION_IN_CUSTOMER equals YES,
            // case-insensitively. Any other value hides it.
            PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(context);
            String preValue = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
            if (preValue.equalsIgnoreCase("YES")) {
                if (dcrDoctorVisit.getHospital_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getHospital_Name()))
                    mTxtViewOrganisationName.setText(dcrDoctorVisit.getHospital_Name());
                else
                    mTxtViewOrganisationName.setText("N/A");
            } else {
                organisation_view.setVisibility(View.GONE);
            }

            if (dcrDoctorVisit.getMDL_Number() != null && !TextUtils.isEmpty(dcrDoctorVisit.getMDL_Number()))
                mTxtViewMDLNo.setText(dcrDoctorVisit.getMDL_Number());
            else
                mTxtViewMDLNo.setText("N/A");

            if (dcrDoctorVisit.getSpeciality_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getSpeciality_Name()))
                mTxtViewDoctorSpeciality.setText(dcrDoctorVisit.getSpeciality_Name());
            else
                mTxtViewDoctorSpeciality.setText("N/A");

            if (dcrDoctorVisit.getCategory_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name()))
                mTxtViewDoctorCategory.setText(dcrDoctorVisit.getCategory_Name());
            else
                mTxtViewDoctorCategory.setText("N/A");

            // Strips AM and PM markers in either case and writes the result back onto the passed
            // visit object. For example, "10:30 AM" becomes "10:30 " with a trailing space.
            if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("AM", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("PM", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("am", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("pm", ""));
            }
            // A visit time is followed by a space and the mode when both exist. Without a time,
            // only the mode is shown.
            if (dcrDoctorVisit.getVisit_Time() != null && !TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                    mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Time() + " " + dcrDoctorVisit.getVisit_Mode());
                } else {
                    mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Time());
                }
            } else {
                mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Mode());
            }
            if (!TextUtils.isEmpty(dcrDoctorVisit.getPOB_Amount())) {
                mTxtViewDocPOBAmount.setText(dcrDoctorVisit.getPOB_Amount());
            } else {
                mTxtViewDocPOBAmount.setText("NA");
            }

            if (remarks != null && !TextUtils.isEmpty(remarks))
                mTxtViewDocRemarks.setText(remarks);
            else
                mTxtViewDocRemarks.setText("N/A");

            if (!TextUtils.isEmpty(dcrDoctorVisit.getCall_Objective_Name()))
                txtView_docCallObjective.setText(dcrDoctorVisit.getCall_Objective_Name());
            else
                txtView_docCallObjective.setText(getResources().getString(R.string.not_available_text));

            if (!TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name()))
                txtView_docBusName.setText(dcrDoctorVisit.getStatus_Name());
            else
                txtView_docBusName.setText(getResources().getString(R.string.not_available_text));

            if (!TextUtils.isEmpty(dcrDoctorVisit.getGeoFencingRemarks())) {
                geoRemarksParent.setVisibility(View.VISIBLE);
                txtView_geoRemarks.setText(dcrDoctorVisit.getGeoFencingRemarks());
            } else
                geoRemarksParent.setVisibility(View.GONE);

            // On request paths the visit's own campaign name is shown. Locally the campaign is
            // looked up by code, and its name, survey id, validity and region type are copied onto
            // this.dcrDoctorVisit, which the survey menu reads. Without a campaign code the text
            // is left unchanged.
            if (needForOnline == 1 || mOnlineRequired == 1) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getCampaign_Code())) {
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getCampaign_Name()))
                        campaignNameTextView.setText(dcrDoctorVisit.getCampaign_Name());
                    else
                        campaignNameTextView.setText("N.A");
                }
            } else {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getCampaign_Code())) {
                    ActivityRepository activityRepository = new ActivityRepository(this);
                    dcrActivityModel = activityRepository.getCampaignNameModel(dcrDoctorVisit.getCampaign_Code());
                    // The campaign details are stored on the screen's visit model, not on the bound visit
                    if (this.dcrDoctorVisit != null) {
                        this.dcrDoctorVisit.setCampaign_Code(dcrActivityModel.getCampaign_Code());
                        this.dcrDoctorVisit.setCampaign_Name(dcrActivityModel.getCampaign_Name());
                        this.dcrDoctorVisit.setSurvey_Id(dcrActivityModel.getSurvey_Id());
                        this.dcrDoctorVisit.setSurvey_ValidTo(dcrActivityModel.getSurvey_ValidTo());
                        this.dcrDoctorVisit.setRegion_Type_Code(dcrActivityModel.getRegion_Code_Type());
                    }
                    if (!TextUtils.isEmpty(dcrActivityModel.getCampaign_Name()))
                        campaignNameTextView.setText(dcrActivityModel.getCampaign_Name());
                    else
                        campaignNameTextView.setText("N.A");
                }
            }

            // Punch times are passed to DateHelper with the pattern yyyy-MM-dd HH:mm:ss. Empty
            // values leave the punch fields as laid out.
            if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_StartTime())) {
                String startTime = DateHelper.getDateAndTimeFormat(dcrDoctorVisit.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss");
                txtView_punchIn.setText(startTime);
            }
            if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_EndTime())) {
                String endTime = DateHelper.getDateAndTimeFormat(dcrDoctorVisit.getCustomer_Met_EndTime(), "yyyy-MM-dd HH:mm:ss");
                txtView_punchout.setText(endTime);
            }

            // A visit type of 0 skips this block. A virtual visit shows its mode and value, and a
            // site visit where the doctor was not met shows the reason.
            if (dcrDoctorVisit.getVisit_Type() != 0) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Type_Name())) {
                    txtVisitType.setText(dcrDoctorVisit.getVisit_Type_Name());
                }
                if (dcrDoctorVisit.getVisit_Type() == Constants.VIRTUAL_VISIT) {
                    txtVisitTypeDetail.setVisibility(View.VISIBLE);
                    if (dcrDoctorVisit.getMode_Type() == Constants.MOBILE) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.mobile) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    } else if (dcrDoctorVisit.getMode_Type() == Constants.EMAIl) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.email) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    } else if (dcrDoctorVisit.getMode_Type() == Constants.CONFERENCE) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.conference) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    }
                } else if (dcrDoctorVisit.getVisit_Type() == Constants.SITE_VISIT_DOCTOR_NOT_MET) {
                    txtVisitTypeDetail.setVisibility(View.VISIBLE);
                    txtVisitTypeDetail.setText("Reason : " + dcrDoctorVisit.getReason_Not_Met());
                }
            }
        }
    }


    /**
     * Bind the Remainder detailed Doctor Visit details to the UI
     *
     * @param dcrDoctorVisit {@link DCRDoctorVisit}
     */
    private void bindRemainderDoctorVisitDetails(DCRDoctorVisit dcrDoctorVisit) {
        // Reminder version of the header. Name and remarks come from the Entity fields, and it
        // sets no MDL number, POB, call objective, status, campaign or punch times.
        if (dcrDoctorVisit != null) {

            String doctorName = dcrDoctorVisit.getEntity_Name();
            String doctorSpeciality = dcrDoctorVisit.getSpeciality_Name();
            String doctorCategory = dcrDoctorVisit.getCategory_Name();
            String visitTime = dcrDoctorVisit.getVisit_Time();
            String visitMode = dcrDoctorVisit.getVisit_Mode();
            String remarks = dcrDoctorVisit.getEntity_Remarks();

            /* Setting Doctor Details to the UI */
            if (dcrDoctorVisit.getEntity_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getEntity_Name()))
                mTxtViewDoctorName.setText(dcrDoctorVisit.getEntity_Name());
            else
                mTxtViewDoctorName.setText("N/A");

            PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(context);
            String preValue = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
            if (preValue.equalsIgnoreCase("YES")) {
                if (dcrDoctorVisit.getHospital_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getHospital_Name()))
                    mTxtViewOrganisationName.setText(dcrDoctorVisit.getHospital_Name());
                else
                    mTxtViewOrganisationName.setText("N/A");
            } else {
                organisation_view.setVisibility(View.GONE);
            }

            if (dcrDoctorVisit.getSpeciality_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getSpeciality_Name()))
                mTxtViewDoctorSpeciality.setText(dcrDoctorVisit.getSpeciality_Name());
            else
                mTxtViewDoctorSpeciality.setText("N/A");

            if (dcrDoctorVisit.getCategory_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name()))
                mTxtViewDoctorCategory.setText(dcrDoctorVisit.getCategory_Name());
            else
                mTxtViewDoctorCategory.setText("N/A");

            if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("AM", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("PM", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("am", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("pm", ""));
            }
            if (dcrDoctorVisit.getVisit_Time() != null && !TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                    mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Time() + " " + dcrDoctorVisit.getVisit_Mode());
                } else {
                    mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Time());
                }
            } else {
                mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Mode());
            }

            if (remarks != null && !TextUtils.isEmpty(remarks))
                mTxtViewDocRemarks.setText(remarks);
            else
                mTxtViewDocRemarks.setText("N/A");

            if (!TextUtils.isEmpty(dcrDoctorVisit.getGeoFencingRemarks())) {
                geoRemarksParent.setVisibility(View.VISIBLE);
                txtView_geoRemarks.setText(dcrDoctorVisit.getGeoFencingRemarks());
            } else
                geoRemarksParent.setVisibility(View.GONE);

            if (dcrDoctorVisit.getVisit_Type() != 0) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Type_Name())) {
                    txtVisitType.setText(dcrDoctorVisit.getVisit_Type_Name());
                }
                if (dcrDoctorVisit.getVisit_Type() == Constants.VIRTUAL_VISIT) {
                    txtVisitTypeDetail.setVisibility(View.VISIBLE);
                    if (dcrDoctorVisit.getMode_Type() == Constants.MOBILE) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.mobile) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    } else if (dcrDoctorVisit.getMode_Type() == Constants.EMAIl) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.email) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    } else if (dcrDoctorVisit.getMode_Type() == Constants.CONFERENCE) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.conference) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    }
                } else if (dcrDoctorVisit.getVisit_Type() == Constants.SITE_VISIT_DOCTOR_NOT_MET) {
                    txtVisitTypeDetail.setVisibility(View.VISIBLE);
                    txtVisitTypeDetail.setText("Reason : " + dcrDoctorVisit.getReason_Not_Met());
                }
            }
        }
    }

    /**
     * Bind the Doctor Accompanist Details to the UI
     */
    private void bindDCRDoctorAccompanistDetails() {
        // Appends one row per accompanist to the container shared with the chemist and hospital
        // binders. An Is_Only_For_Doctor of 1 adds "Independent Call", and any other value hides
        // that line.
        TextView txtAccompanistName, txtAccompanistDetails;
        LinearLayout accompanistLayout = (LinearLayout) findViewById(R.id.accompanist_details_ll);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (doctorAccompanistList != null) {
            for (DCRDoctorAccompanist accompanist : doctorAccompanistList) {
                View view = inflater.inflate(R.layout.activity_doctor_accompanist_report, null);
                txtAccompanistName = (TextView) view.findViewById(R.id.accompanist_name);
                txtAccompanistDetails = (TextView) view.findViewById(R.id.accompanist_details);
                txtAccompanistName.setText(accompanist.getAcc_User_Name());
                if (accompanist.getIs_Only_For_Doctor() == 1) {
                    txtAccompanistDetails.setText("Independent Call");
                } else {
                    txtAccompanistDetails.setVisibility(View.GONE);
                }
                accompanistLayout.addView(view);
            }
        }
    }

    /**
     * Bind the details of sample prducts to the UI
     *
     * @param list List of {@link DCRSampleProducts}
     */

    private void bindDCRSampleProductDetails(List<DCRSampleProducts> list) {
        // Same row format as the attendance sample binder, but the batch quantity switches on
        // mOnlineRequired. Quantity provided is used when it is 1 and current stock otherwise.
        TextView tv;
        StringBuilder sb;
        LinearLayout samplesLayout = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (list != null) {
            for (DCRSampleProducts sampleProd : list) {
                View view = inflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                tv = (TextView) view.findViewById(R.id.samples_name);
                TextView txtView_samples_quantity = (TextView) view.findViewById(R.id.samples_quantity);
                if (sampleProd.getProducbatchlist() != null && sampleProd.getProducbatchlist().size() > 0) {
                    tv.setText(sampleProd.getProduct_Name());
                    sb = new StringBuilder();
                    for (DCRSampleProducts batchProdList : sampleProd.getProducbatchlist()) {
                        if (mOnlineRequired == 1)
                            sb.append(batchProdList.getBatch_Number() + " (" + batchProdList.getBatch_Quantity_Provided() + " units" + " | " + sampleProd.getProduct_Type_Name() + ")" + "\n");
                        else
                            sb.append(batchProdList.getBatch_Number() + " (" + batchProdList.getBatch_Current_Stock() + " units" + " | " + sampleProd.getProduct_Type_Name() + ")" + "\n");
                    }
                    txtView_samples_quantity.setText(sb.toString());
                } else {
                    int quantityProvided = sampleProd.getQuantity_Provided();
                    tv.setText(sampleProd.getProduct_Name());
                    txtView_samples_quantity.setText(quantityProvided + " units" + " | " + sampleProd.getProduct_Type_Name());
                }

                samplesLayout.addView(view);
            }
        }
    }

    /**
     * Bind the details of sample prducts to the UI
     *
     * @param list List of {@link DCRSampleProducts}
     */

    private void bindDCRRemainderSampleProductDetails(List<DCRSampleProducts> list) {
        // Reminder version of the sample rows. Batch lines come from the reminder batch list
        // instead of the product batch list, with the same quantity switch.
        TextView tv;
        StringBuilder sb;
        LinearLayout samplesLayout = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (list != null) {
            for (DCRSampleProducts sampleProd : list) {
                View view = inflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                tv = (TextView) view.findViewById(R.id.samples_name);
                TextView txtView_samples_quantity = (TextView) view.findViewById(R.id.samples_quantity);
                if (sampleProd.getLstReminderCallSamplesbatch() != null && sampleProd.getLstReminderCallSamplesbatch().size() > 0) {
                    tv.setText(sampleProd.getProduct_Name());
                    sb = new StringBuilder();
                    for (DCRSampleProducts batchProdList : sampleProd.getLstReminderCallSamplesbatch()) {
                        if (mOnlineRequired == 1)
                            sb.append(batchProdList.getBatch_Number() + " (" + batchProdList.getBatch_Quantity_Provided() + " units" + " | " + sampleProd.getProduct_Type_Name() + ")" + "\n");
                        else
                            sb.append(batchProdList.getBatch_Number() + " (" + batchProdList.getBatch_Current_Stock() + " units" + " | " + sampleProd.getProduct_Type_Name() + ")" + "\n");
                    }
                    txtView_samples_quantity.setText(sb.toString());
                } else {
                    int quantityProvided = sampleProd.getQuantity_Provided();
                    tv.setText(sampleProd.getProduct_Name());
                    txtView_samples_quantity.setText(quantityProvided + " units" + " | " + sampleProd.getProduct_Type_Name());
                }

                samplesLayout.addView(view);
            }
        }
    }

    /**
     * Bind the details of detailed prducts to the UI
     */

    private void bindDCRDetailedProductDetails() {
        // Appends one row per detailed product with status, practice mode, remarks and business
        // potential. A "more" link appears when competitor data exists, and it opens the
        // competitor screen with that product.
        TextView tv;
        LinearLayout prod_detailed_Layout = (LinearLayout) findViewById(R.id.detailed_prod_details_ll);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrDetailedProductsList != null) {
            List<DCRDetailedProducts.CompetitorDetailsModel> model = new ArrayList<>();
            DCRDetailedProducts.CompetitorDetailsModel competitorDetailsModel = new DCRDetailedProducts.CompetitorDetailsModel();
            List<CompetitorProducts> competitorProducts = new ArrayList<>();
            for (DCRDetailedProducts dcrProd : dcrDetailedProductsList) {
                final DCRDetailedProducts dcrDetailedProducts = dcrProd;
                View view = inflater.inflate(R.layout.activity_doctor_detailed_products_report, null);
                tv = (TextView) view.findViewById(R.id.detailed_prod_name);
                TextView txtViewBusStatus = (TextView) view.findViewById(R.id.detailedproduct_businessStatus);
                TextView txtViewBusPotential = (TextView) view.findViewById(R.id.detailedproduct_businesspotential);
                TextView txtViewBusRemarks = (TextView) view.findViewById(R.id.detailedproduct_businessremarks);
                TextView txtView_DETAILED_PRODUCTS_MORE = (TextView) view.findViewById(R.id.detailed_product_more);
                TextView txtView_practicemode = (TextView) view.findViewById(R.id.detailedproduct_PracticeMode);

                txtViewBusStatus.setVisibility(View.VISIBLE);
                txtViewBusPotential.setVisibility(View.VISIBLE);
                txtViewBusRemarks.setVisibility(View.VISIBLE);
                txtView_practicemode.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(dcrProd.getStatus_Name()))
                    txtViewBusStatus.setText(dcrProd.getStatus_Name());

                if (!TextUtils.isEmpty(dcrProd.getPractice_mode_name()))
                    txtView_practicemode.setText("Practice Mode : " + dcrProd.getPractice_mode_name());

                if (!TextUtils.isEmpty(dcrProd.getBusiness_Status_Remarks()))
                    txtViewBusRemarks.setText(dcrProd.getBusiness_Status_Remarks());

                // A business potential of -1 shows the not-available text. Any other value,
                // including 0, is printed as a number.
                if (dcrProd.getBusinessPotential() == -1 || dcrProd.getBusinessPotential() == -1)
                    txtViewBusPotential.setText(getResources().getString(R.string.not_available_text));
                else
                    txtViewBusPotential.setText(String.valueOf(dcrProd.getBusinessPotential()));

                tv.setText(dcrProd.getProduct_Name());
                prod_detailed_Layout.addView(view);
                // Competitor rows are loaded in line from local storage only when there is no DCR
                // code and the view is not for a chemist. Each row becomes a
                // CompetitorDetailsModel stored on the product object that the link passes on.
                if (TextUtils.isEmpty(mDCR_Code) && !isFromUserPerDayChemistVisit) {
                    DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(this);
                    competitorProducts = dcrDetailedProductsRepository.getCompetitorProductBasedOn(dcrDetailedProducts.getDCR_Id(), dcrDetailedProducts.getVisit_Id(), dcrProd.getProduct_Code());
                    model = new ArrayList<>();
                    for (CompetitorProducts products : competitorProducts) {
                        competitorDetailsModel = new DCRDetailedProducts.CompetitorDetailsModel();
                        competitorDetailsModel.setProductName(products.getProduct_Name());
                        competitorDetailsModel.setCompetitorName(products.getCompetitor_Name());
                        competitorDetailsModel.setValue(products.getValue());
                        competitorDetailsModel.setProbability(products.getProbability());
                        competitorDetailsModel.setRemarks(products.getRemarks());
                        model.add(competitorDetailsModel);
                    }
                    dcrDetailedProducts.setLstCompetitorDetails(model);
                }

                String mCompetitorInfo = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.COLLECT_RETAIL_COMPETITOR_INFO.name());

                // For non-chemist views the link depends on the product's competitor list being
                // non-empty. On the request path that list comes with the product itself.
                if (!isFromUserPerDayChemistVisit) {
                    if (dcrDetailedProducts.getLstCompetitorDetails().size() > 0) {
                        txtView_DETAILED_PRODUCTS_MORE.setVisibility(View.VISIBLE);
                    } else {
                        txtView_DETAILED_PRODUCTS_MORE.setVisibility(View.GONE);
                    }
                } else {
                    txtView_DETAILED_PRODUCTS_MORE.setVisibility(View.GONE);
                }

                // The listener captures the final per-row product, so each link opens its own
                // product rather than the last one bound.
                txtView_DETAILED_PRODUCTS_MORE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentCompetitorDetail = new Intent(ViewUserPerDayDoctorDetailsActivity.this, ViewUserPerDayCompetitorDetailsActivity.class);
                        intentCompetitorDetail.putExtra("competitor_product_model", dcrDetailedProducts);
                        startActivity(intentCompetitorDetail);
                    }
                });
            }
        }
    }

    /**
     * Appends one detailing report row per entry, showing all six fields. Each field reads "N.A"
     * when empty, and the section is made visible.
     */
    private void bindDCRDetailingReportDetails() {

        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.detailing_report_details_ll);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (dcrDetailingReportList != null) {


            detailingReportParentView.setVisibility(View.VISIBLE);

            List<DCRDetailedProducts.CompetitorCustomer> competitorCustomerList = new ArrayList<DCRDetailedProducts.CompetitorCustomer>();

            DCRDetailedProducts.CompetitorDetailsModel competitorDetailsModel = new DCRDetailedProducts.CompetitorDetailsModel();
            List<DCRDetailedProducts.CompetitorDetailsModel> competitorDetailsModelList = new ArrayList<DCRDetailedProducts.CompetitorDetailsModel>();
            for (DCRDetailedProducts dcrDetailingReport : dcrDetailingReportList) {


                final View rowView = inflater.inflate(R.layout.activity_doctor_detailing_product_call_report,
                        null);

                TextView disease = (TextView) rowView.findViewById(R.id.disease_name);
                TextView relatedProduct = (TextView) rowView.findViewById(R.id.related_product);
                TextView promotionalStatus = (TextView) rowView.findViewById(R.id.promotion_status);
                TextView type = (TextView) rowView.findViewById(R.id.type_name);
                TextView reportComments = (TextView) rowView.findViewById(R.id.report_comments);
                TextView nextActionComments = (TextView) rowView.findViewById(R.id.next_action_comments);

                disease.setVisibility(View.VISIBLE);
                relatedProduct.setVisibility(View.VISIBLE);
                promotionalStatus.setVisibility(View.VISIBLE);
                type.setVisibility(View.VISIBLE);
                reportComments.setVisibility(View.VISIBLE);
                nextActionComments.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(dcrDetailingReport.getDetailing_Disease()))
                    disease.setText("Disease Name : " + dcrDetailingReport.getDetailing_Disease() + "");
                else
                    disease.setText("Disease Name : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getRelated_Product_Name()))
                    relatedProduct.setText("Related ProductName : " + dcrDetailingReport.getRelated_Product_Name() + "");
                else
                    relatedProduct.setText("Related ProductName : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getPromotional_Status_Name()))
                    promotionalStatus.setText("Promotional Status: " + dcrDetailingReport.getPromotional_Status_Name() + "");
                else
                    promotionalStatus.setText("Promotional Status : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getType_Name()))
                    type.setText("Type: " + dcrDetailingReport.getType_Name() + "");
                else
                    type.setText("Type : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getReport_Comments()))
                    reportComments.setText("Report: " + dcrDetailingReport.getReport_Comments() + "");
                else
                    reportComments.setText("Report : N.A");

                if (!TextUtils.isEmpty(dcrDetailingReport.getNext_Action_Comments()))
                    nextActionComments.setText("Next action: " + dcrDetailingReport.getNext_Action_Comments() + "");
                else
                    nextActionComments.setText("Next action : N.A");

                llAttachmentView.addView(rowView);
            }
        }

    }


    /**
     * Appends one row per chemist visited during the doctor visit, with the chemist name and a
     * "POB :amount | RCPA" line. Tapping a row opens the RCPA screen for that chemist.
     */
    private void bindDCRChemistVisitDetails() {

        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.chemist_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView txtPOBAmount;


        if (dcrChemistVisitList != null) {

            for (final DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {

                final View rowView = inflater.inflate(R.layout.activity_chemist_visit_report,
                        null);

                TextView tvChemistName = (TextView) rowView.findViewById(R.id.chemist_name);
                txtPOBAmount = (TextView) rowView.findViewById(R.id.pob_amount);

                tvChemistName.setText(dcrChemistVisit.getChemist_Name());

                if (!TextUtils.isEmpty(dcrChemistVisit.getPOB_Amount())) {
                    txtPOBAmount.setText("POB :" + dcrChemistVisit.getPOB_Amount() + " | RCPA");
                } else {
                    txtPOBAmount.setText("POB : NA | RCPA");
                }
                llAttachmentView.addView(rowView);
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Per-row codes and ids come from the tapped chemist visit. The DCR code
                        // and customer name come from this screen's state.
                        String DCR_Visit_Code = dcrChemistVisit.getDCR_Visit_Code();
                        String Chemist_Visit_Code = dcrChemistVisit.getDCR_Chemists_Code();
                        int DCRId = dcrChemistVisit.getDCR_Id();
                        int VisitId = dcrChemistVisit.getVisit_Id();
                        int chemistVisitId = dcrChemistVisit.getDCR_Chemists_Id();
                        String chemistName = dcrChemistVisit.getChemist_Name();

                        Intent viewRCPAIntent = new Intent(ViewUserPerDayDoctorDetailsActivity.this, ViewRCPADetailsActivity.class);
                        viewRCPAIntent.putExtra("DCR_Code", mDCR_Code);
                        viewRCPAIntent.putExtra("DCR_Visit_Code", DCR_Visit_Code);
                        viewRCPAIntent.putExtra("Chemist_Visit_Code", Chemist_Visit_Code);
                        viewRCPAIntent.putExtra("DCRId", DCRId);
                        viewRCPAIntent.putExtra("VisitId", VisitId);
                        viewRCPAIntent.putExtra("chemistVisitId", chemistVisitId);

                        viewRCPAIntent.putExtra("chemistName", chemistName);

                        // mDoctorName is filled by the doctor visit callback, so it is null if the
                        // row is tapped before the header has loaded.
                        viewRCPAIntent.putExtra("CustomerName", mDoctorName);

                        startActivity(viewRCPAIntent);

                    }
                });
            }
        }
    }


    /**
     * Appends one row per matched order, used by the doctor, chemist and hospital POB loaders.
     * Each row shows the stockist and amounts and opens the POB details screen with its order
     * header.
     */
    private void bindDoctorVisitPOB() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.pob_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView stockiestName, amount;


        if (dcrOrderList != null && dcrOrderList.size() > 0) {

            for (final OrderHeader orderHeader : dcrOrderList) {

                final View rowView = inflater.inflate(R.layout.pob_list_item,
                        null);

                stockiestName = (TextView) rowView.findViewById(R.id.txt_stockiest_name);
                amount = (TextView) rowView.findViewById(R.id.txt_amount);

                stockiestName.setText(orderHeader.getStockiest_Name());

                // Gross is summed from the product amounts. For example, detail amounts 100.5 and
                // 49.5 give a gross of 150.0.
                double grossAmount = 0d;
                for (OrderDetails orderDetails : orderHeader.getOrderdetails()
                        ) {

                    grossAmount += orderDetails.getProduct_Amount();


                }
                // When both discount and net amount are present, the row shows gross, discount and
                // net. Otherwise it shows only the net amount, printed as "null" when absent.
                if (orderHeader.getDiscount() != null && orderHeader.getNet_Amount() != null)
                    amount.setText("Gross Amount :" + grossAmount + "\nDiscount : " + orderHeader.getDiscount() + " | " + String.valueOf("Net Amount:" + orderHeader.getNet_Amount()));

                else
                    amount.setText("Amount : " + orderHeader.getNet_Amount());

                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent pobDetailsIntent = new Intent(ViewUserPerDayDoctorDetailsActivity.this, ViewUserPerDayPOBDetailsActivity.class);

                        pobDetailsIntent.putExtra(getString(R.string.order_header_obj), orderHeader);

                        startActivity(pobDetailsIntent);
                    }
                });
                llAttachmentView.addView(rowView);

            }
        }
    }

    /**
     * Downloads at once when the needed read permission is held. Otherwise it stores the
     * attachment in tempdcrDoctorVisitAttachmentObject and requests permission, so the download
     * happens later in onRequestPermissionsResult.
     */
    private void checkstoragepermission(
            DCRDoctorVisitAttachment dcrDoctorVisitAttachment) {
        //Android 12 and 12L need explicit storage permission access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                downLoadFile(dcrDoctorVisitAttachment);
            } else {
                tempdcrDoctorVisitAttachmentObject = new DCRDoctorVisitAttachment();
                tempdcrDoctorVisitAttachmentObject = dcrDoctorVisitAttachment;
                this.requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_STORAGE_PERMISSION_FOR_DA_CODE);
            }
        } else {
            // API 33 and above need all three media permissions, requested together in video,
            // images, audio order, which the result handler relies on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if ((checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) ==
                        PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ==
                        PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED)) {
                    downLoadFile(dcrDoctorVisitAttachment);
                } else {
                    tempdcrDoctorVisitAttachmentObject = new DCRDoctorVisitAttachment();
                    tempdcrDoctorVisitAttachmentObject = dcrDoctorVisitAttachment;
                    this.requestPermissions(
                            new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO},
                            MY_STORAGE_PERMISSION_FOR_DA_CODE);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // By this point only API levels 23 to 30 remain, since 31 and 32 were handled
                // above and 33 and later by the media branch.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    downLoadFile(dcrDoctorVisitAttachment);
                } else {
                    tempdcrDoctorVisitAttachmentObject = new DCRDoctorVisitAttachment();
                    tempdcrDoctorVisitAttachmentObject = dcrDoctorVisitAttachment;
                    this.requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_STORAGE_PERMISSION_FOR_DA_CODE);
                }
            } else {
                //only for lolipop and old versions
                downLoadFile(dcrDoctorVisitAttachment);

            }
        }
    }

    /**
     * Appends one row per doctor visit attachment, shared with the reminder loader. Uploaded files
     * become blue underlined links, and others show their file name marked as not yet uploaded.
     */
    private void bindDoctorVisitAttachments() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.attachment_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView attachmentDetail;

        if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {

            for (final DCRDoctorVisitAttachment dcrDoctorVisitAttachment : dcrDoctorVisitAttachmentList) {

                final View rowView = inflater.inflate(R.layout.dcr_attachment_list_item,
                        null);

                attachmentDetail = (TextView) rowView.findViewById(R.id.attachment_detail);

                if (!TextUtils.isEmpty(dcrDoctorVisitAttachment.getBlob_Url())) {
                    // The link text is the uploaded file name, or the blob URL when the name is
                    // empty.
                    attachmentDetail.setText((TextUtils.isEmpty(dcrDoctorVisitAttachment.getUploaded_File_Name()) ? (dcrDoctorVisitAttachment.getBlob_Url()) : (dcrDoctorVisitAttachment.getUploaded_File_Name())));

                    attachmentDetail.setTextColor(getResources().getColor(R.color.blue));
                    attachmentDetail.setPaintFlags(attachmentDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    attachmentDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without a network the tap does nothing. With one, the permission
                            // check decides whether to download now or after the grant.
                            if (NetworkUtils.isNetworkAvailable(ViewUserPerDayDoctorDetailsActivity.this))
                                checkstoragepermission(dcrDoctorVisitAttachment);
                        }
                    });
                } else {
                    // Only the part after the last "/" is shown. lastIndexOf returns -1 when there
                    // is no slash, so adding 1 keeps the whole name.
                    attachmentDetail.setText(Html.fromHtml((TextUtils.isEmpty(dcrDoctorVisitAttachment.getUploaded_File_Name()) ? "" : PreferenceUtils.toTitleCase(dcrDoctorVisitAttachment.getUploaded_File_Name().substring(dcrDoctorVisitAttachment.getUploaded_File_Name().lastIndexOf("/") + 1)))
                            + " - \n <b>" + getString(R.string.yet_to_be_uploaded) + "</b>"));
                }
                llAttachmentView.addView(rowView);
            }
        }
    }

    /**
     * Shows each signature as an image with its name and remarks. It decodes the local file at
     * Uploaded_File_Name when possible, otherwise loads the blob URL with Ion, and finally falls
     * back to the app drawable.
     */
    private void bindDoctorDigitalSignature() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.attachment_details_report_l1sign);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CustomFontTextView attachmentName, attachmentSize;
        ImageView imageView;


        if (dcrDigitalSignatureList != null && dcrDigitalSignatureList.size() > 0) {


            for (final DCRDoctorVisitAttachment dcrDoctorVisitAttachment : dcrDigitalSignatureList) {

                final View rowView = inflater.inflate(R.layout.attachment_list_items_reports,
                        null);

                imageView = (ImageView) rowView.findViewById(R.id.attachmentimage);
                LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.parentlayoutofimage);
                attachmentName = (CustomFontTextView) rowView.findViewById(R.id.attachmentName);
                attachmentSize = (CustomFontTextView) rowView.findViewById(R.id.attachmentSize);
                View divider = rowView.findViewById(R.id.divider);

                ImageView cross = (ImageView) rowView.findViewById(R.id.cancelAttachment);
                cross.setVisibility(View.GONE);

                Bitmap bitmapimage = BitmapFactory.decodeFile(dcrDoctorVisitAttachment.getUploaded_File_Name());
                if (bitmapimage != null) {
                    // Scales to a width of 512 and keeps the aspect ratio. For example, a 1024x768
                    // bitmap gives 768 times 0.5, so the result is 512x384.
                    double targetwidth = 512;
                    double aspectRatio = (double) (bitmapimage.getHeight()) *
                            (targetwidth / (bitmapimage.getWidth()));
                    int targetheight = (int) (aspectRatio);
                    Bitmap result = Bitmap.createScaledBitmap(bitmapimage, (int) targetwidth, targetheight, true);
                    imageView.setImageBitmap(result);
                } else {
                    if (dcrDoctorVisitAttachment.getBlob_Url() != null) {

                        Ion.with(this)
                                .load(dcrDoctorVisitAttachment.getBlob_Url())
                                .intoImageView(imageView);
                    } else {
                        imageView.setImageResource(R.drawable.hidoctor);
                    }
                }
                if (!TextUtils.isEmpty(dcrDoctorVisitAttachment.getUploaded_File_Name()))
                    attachmentName.setText(PreferenceUtils.toTitleCase(dcrDoctorVisitAttachment.getUploaded_File_Name().substring(dcrDoctorVisitAttachment.getUploaded_File_Name().lastIndexOf("/") + 1)));

                if (!TextUtils.isEmpty(dcrDoctorVisitAttachment.getSignature_Remarks()))
                    attachmentSize.setText("Remarks : " + dcrDoctorVisitAttachment.getSignature_Remarks().replaceAll("//s", ""));
                else
                    attachmentSize.setVisibility(View.GONE);


                // A tap starts the download only when both blob URL and visit code are set.
                // Local-only signatures ignore taps.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (dcrDoctorVisitAttachment.getBlob_Url() != null && dcrDoctorVisitAttachment.getDCR_Doctor_Visit_Code() != null) {
                            checkstoragepermission(dcrDoctorVisitAttachment);
                        }
                    }
                });
                llAttachmentView.addView(rowView);
            }
        }
    }


    /**
     * Hands the blob URL, with the file name as both title and description, to
     * FileDownloadManager. A null attachment is ignored.
     */
    private void downLoadFile(
            DCRDoctorVisitAttachment DCRDoctorvisitattachmentObject) {
        DCRDoctorVisitAttachment dcrDoctorVisitAttachment = DCRDoctorvisitattachmentObject;

        if (dcrDoctorVisitAttachment != null) {
            FileDownloadManager fileDownloadManager = new FileDownloadManager(this);

            fileDownloadManager.setDownloadUrl(dcrDoctorVisitAttachment
                    .getBlob_Url());
            fileDownloadManager.setFileTitle(dcrDoctorVisitAttachment
                    .getUploaded_File_Name());
            fileDownloadManager.setFileDescription(dcrDoctorVisitAttachment
                    .getUploaded_File_Name());

            fileDownloadManager.downloadTheFile();
        }
    }

    /**
     * Finishes a pending download after the permission reply. Any denied permission shows a
     * message box naming the missing access, and a full grant downloads the stored attachment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results
        if (requestCode == MY_STORAGE_PERMISSION_FOR_DA_CODE && grantResults.length > 0) {
            // Uses the same API split as the request so result indexes line up. On 33 and later,
            // index 0 is video, 1 images and 2 audio. Video granted with images denied shows the
            // image message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    String title = "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.";
                    showMessagebox(this, title, null, true);
                } else {
                    downLoadFile(tempdcrDoctorVisitAttachmentObject);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        String title = "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.";
                        showMessagebox(this, title, null, true);
                    } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        String title = "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.";
                        showMessagebox(this, title, null, true);
                    } else if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
                        String title = "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.";
                        showMessagebox(this, title, null, true);
                    } else {
                        downLoadFile(tempdcrDoctorVisitAttachmentObject);
                    }

                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    String title = "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.";
                    showMessagebox(this, title, null, true);
                } else {
                    downLoadFile(tempdcrDoctorVisitAttachmentObject);
                }
            }
        }
    }

    /**
     * Same download path as downLoadFile, but takes a chemist-day attachment directly.
     */
    private void downloadFile(
            DCRChemistDayAttachment dcrChemistDayAttachment) {

        if (dcrChemistDayAttachment != null) {
            FileDownloadManager fileDownloadManager = new FileDownloadManager(this);

            fileDownloadManager.setDownloadUrl(dcrChemistDayAttachment
                    .getBlob_Url());
            fileDownloadManager.setFileTitle(dcrChemistDayAttachment
                    .getUploaded_File_Name());
            fileDownloadManager.setFileDescription(dcrChemistDayAttachment
                    .getUploaded_File_Name());

            fileDownloadManager.downloadTheFile();
        }
    }


    /**
     * Appends one row per follow-up, showing the due date through DateHelper with the yyyy-MM-dd
     * pattern and the tasks text. A null due date leaves the date blank.
     */
    private void bindDoctorVisitFollowUps() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.followup_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView txtFollowUpRemarks;
        TextView txtFollowUpDate;


        if (dcrFollowUpList != null && dcrFollowUpList.size() > 0) {

            for (final DCRFollowUp dcrFollowUp : dcrFollowUpList) {

                final View rowView = inflater.inflate(R.layout.dcr_followup_list_item,
                        null);

                txtFollowUpDate = (TextView) rowView.findViewById(R.id.txt_date);
                txtFollowUpRemarks = (TextView) rowView.findViewById(R.id.txt_remarks);

                if (dcrFollowUp.getDue_Date() != null)

                    txtFollowUpDate.setText(DateHelper.getDisplayFormat(dcrFollowUp.getDue_Date(), "yyyy-MM-dd"));

                txtFollowUpRemarks.setText(dcrFollowUp.getTasks());

                llAttachmentView.addView(rowView);
            }
        }
    }

    /**
     * Reuses the follow-up row layout for key and value pairs. Underscores in the key become
     * spaces, so "Key_Name" shows as "Key Name", and null keys or values leave their field blank.
     */
    private void bindDoctorAdditionalInfo() {
        LinearLayout llAttachmentView = (LinearLayout) findViewById(R.id.additionalInfo_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView txtAdditionalInfoKetName;
        TextView txtAdditionalInfoKetVale;


        if (dcrAdditionalInfoList != null && dcrAdditionalInfoList.size() > 0) {


            for (final DCRDoctorAdditionInfo dcrDoctorAdditionInfo : dcrAdditionalInfoList) {

                final View rowView = inflater.inflate(R.layout.dcr_followup_list_item,
                        null);

                txtAdditionalInfoKetName = (TextView) rowView.findViewById(R.id.txt_date);
                txtAdditionalInfoKetVale = (TextView) rowView.findViewById(R.id.txt_remarks);

                if (dcrDoctorAdditionInfo.getAdditional_Info_Key_Name() != null)

                    txtAdditionalInfoKetName.setText(dcrDoctorAdditionInfo.getAdditional_Info_Key_Name().replace("_", " "));

                if (dcrDoctorAdditionInfo.getAdditional_Info_Key_Value() != null)
                    txtAdditionalInfoKetVale.setText(dcrDoctorAdditionInfo.getAdditional_Info_Key_Value());

                llAttachmentView.addView(rowView);
            }
        }


    }

    /**
     * Loads the chemist visit using the _Id of the chemist visit passed in the intent. The first
     * result becomes the header source, and a failure leaves the header unchanged.
     */
    private void getChemistVisitDetails() {
        DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(this);
        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistsVisit) {
                if (dcrChemistsVisit != null && dcrChemistsVisit.size() > 0) {
                    mDCRChemistVisitDetails = dcrChemistsVisit.get(0);
                    bindChemistVisitDetails();
                }
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String errorMessage) {

            }
        });
        dcrChemistsVisitRepository.GetDCRChemistVisitDetailsForReports(mDCRId, mVisitId, mDCR_Code, dcrChemistVisit.get_Id(), mOnlineRequired);
    }

    /**
     * Fills the shared header from the chemist visit. A business category switches the category
     * label to "Business Category", and a visit time of "00:00" is treated as no time.
     */
    private void bindChemistVisitDetails() {
        if (null != mDCRChemistVisitDetails) {

            if (mDCRChemistVisitDetails.getChemist_Name() != null && !TextUtils.isEmpty(mDCRChemistVisitDetails.getChemist_Name()))
                mTxtViewDoctorName.setText(mDCRChemistVisitDetails.getChemist_Name());
            else
                mTxtViewDoctorName.setText("N/A");
            if (mDCRChemistVisitDetails.getChemists_MDL_Number() != null && !TextUtils.isEmpty(mDCRChemistVisitDetails.getChemists_MDL_Number()))
                mTxtViewMDLNo.setText(mDCRChemistVisitDetails.getChemists_MDL_Number());
            else
                mTxtViewMDLNo.setText("N/A");
            if (mDCRChemistVisitDetails.getCv_Customer_Speciality() != null && !TextUtils.isEmpty(mDCRChemistVisitDetails.getCv_Customer_Speciality()))
                mTxtViewDoctorSpeciality.setText(mDCRChemistVisitDetails.getCv_Customer_Speciality());
            else
                mTxtViewDoctorSpeciality.setText("N/A");
            if (mDCRChemistVisitDetails.getBusiness_Category_Name() != null &&
                    !TextUtils.isEmpty(mDCRChemistVisitDetails.getBusiness_Category_Name())) {
                lbl_category_name.setText("Business Category");
                mTxtViewDoctorCategory.setText(mDCRChemistVisitDetails.getBusiness_Category_Name());
            } else {
                mTxtViewDoctorCategory.setText("N/A");
            }

            if (!TextUtils.isEmpty(mDCRChemistVisitDetails.getVisit_Time()) &&
                    !mDCRChemistVisitDetails.getVisit_Time().equalsIgnoreCase("00:00")) {
                if (!TextUtils.isEmpty(mDCRChemistVisitDetails.getVisit_Mode()))
                    mTxtViewDocVisitMode.setText(mDCRChemistVisitDetails.getVisit_Time() + " " +
                            mDCRChemistVisitDetails.getVisit_Mode());
                else
                    mTxtViewDocVisitMode.setText(mDCRChemistVisitDetails.getVisit_Time());
            } else {
                mTxtViewDocVisitMode.setText(mDCRChemistVisitDetails.getVisit_Mode());
            }

            // When the intent's visit has no VisitMode, its Visit_Mode, if present, replaces the
            // visit text set just above.
            if (TextUtils.isEmpty(dcrChemistVisit.getVisitMode())) {
                if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Mode())) {
                    mTxtViewDocVisitMode.setText(dcrChemistVisit.getVisit_Mode());
                }
            }
            // POB is shown as returned, with no fallback text. A header-only chemist view then
            // hides the geo remarks and both activity sections.
            mTxtViewDocPOBAmount.setText(mDCRChemistVisitDetails.getPOB_Amount());
            if (mDCRChemistVisitDetails.getCv_Remarks() != null && !TextUtils.isEmpty(mDCRChemistVisitDetails.getCv_Remarks()))
                mTxtViewDocRemarks.setText(mDCRChemistVisitDetails.getCv_Remarks());
            else
                mTxtViewDocRemarks.setText("N/A");
            geoRemarksParent.setVisibility(View.GONE);
            callActivityParentView.setVisibility(View.GONE);
            mcActivityParentView.setVisibility(View.GONE);

        }
    }

    /**
     * Loads chemist accompanists. The local path queries by DCR id and chemist visit id, and the
     * request path also passes the DCR code, visit id and flag. Results go into
     * doctorAccompanistList, the same field used in doctor mode.
     */
    private void getChemistAccompanistDetails() {
        DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(this);
        dcrChemistDayAccompanistRepository.setDoctorAccompanistCB(new DCRChemistDayAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanistList) {
                if (dcrDoctorAccompanistList != null && dcrDoctorAccompanistList.size() > 0) {
                    doctorAccompanistList = dcrDoctorAccompanistList;


                    bindDCRChemistAccompanistDetails();
                } else {
                    mTxtViewAccompanistEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDoctorAccompanistFailureCB(String failedMessage) {
            }
        });
        if (mOnlineRequired == 0) {
            dcrChemistDayAccompanistRepository.getChemistDayAccompanistWithVisitId(mDCRId, mChemistVisitId);
        } else {
            dcrChemistDayAccompanistRepository.getDCRChemistAccompanistForReport(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mOnlineRequired);
        }
    }

    /**
     * Chemist version of the accompanist rows, with the same layout and "Independent Call" rule.
     * It writes to the shared accompanist container.
     */
    private void bindDCRChemistAccompanistDetails() {

        LinearLayout reportAccompanistsContainer = (LinearLayout) findViewById(R.id.accompanist_details_ll);
        LayoutInflater accompanistInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != doctorAccompanistList) {
            for (DCRDoctorAccompanist dcrDoctorAccompanist : doctorAccompanistList) {
                View accompanistView = accompanistInflater.inflate(R.layout.activity_doctor_accompanist_report, null);
                TextView txtViewAccompanistName = (TextView) accompanistView.findViewById(R.id.accompanist_name);
                TextView txtViewAccompanistDetails = (TextView) accompanistView.findViewById(R.id.accompanist_details);
                txtViewAccompanistName.setText(dcrDoctorAccompanist.getAcc_User_Name());
                if (dcrDoctorAccompanist.getIs_Only_For_Doctor() == 1) {
                    txtViewAccompanistDetails.setText("Independent Call");
                } else {
                    txtViewAccompanistDetails.setVisibility(View.GONE);
                }
                reportAccompanistsContainer.addView(accompanistView);
            }
        }
    }

    /**
     * Loads chemist sample promotions into dcrSampleProductsList, the field doctor mode also uses,
     * then binds them with the chemist binder.
     */
    private void getChemistSampleProductDetails() {
        DCRChemistDaySamplePromotionRepository dcrChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(this);
        dcrChemistDaySamplePromotionRepository.setGetDCRChemistSampleDetails(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> dcrSampleProductsList) {
                if (dcrSampleProductsList != null && dcrSampleProductsList.size() > 0) {
                    ViewUserPerDayDoctorDetailsActivity.this.dcrSampleProductsList = dcrSampleProductsList;
                    bindDCRChemistSampleProductDetails();
                } else {
                    mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String failedMessage) {
            }
        });
        dcrChemistDaySamplePromotionRepository.GetDCRChemistSampleProductsForReport(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mOnlineRequired);
    }

    /**
     * Chemist sample rows use the same batch format and quantity switch on mOnlineRequired as the
     * doctor binder.
     */
    private void bindDCRChemistSampleProductDetails() {

        LinearLayout reportSamplesProductContainer = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater sampleProductsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != dcrSampleProductsList) {
            for (DCRSampleProducts dcrSampleProducts : dcrSampleProductsList) {
                View sampleProductView = sampleProductsInflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                TextView txtViewSamplesName = (TextView) sampleProductView.findViewById(R.id.samples_name);
                TextView txtViewSampleQuantity = (TextView) sampleProductView.findViewById(R.id.samples_quantity);
                if (dcrSampleProducts.getProducbatchlist() != null && dcrSampleProducts.getProducbatchlist().size() > 0) {
                    txtViewSamplesName.setText(dcrSampleProducts.getProduct_Name());
                    StringBuilder builder = new StringBuilder();
                    for (DCRSampleProducts sampleProducts : dcrSampleProducts.getProducbatchlist()) {
                        if (mOnlineRequired == 1)
                            builder.append(sampleProducts.getBatch_Number() + " (" + sampleProducts.getBatch_Quantity_Provided() + " units" + " | " + dcrSampleProducts.getProduct_Type_Name() + ")" + "\n");
                        else
                            builder.append(sampleProducts.getBatch_Number() + " (" + sampleProducts.getBatch_Current_Stock() + " units" + " | " + dcrSampleProducts.getProduct_Type_Name() + ")" + "\n");
                    }
                    txtViewSampleQuantity.setText(builder.toString());
                } else {
                    int quantity_Provided = dcrSampleProducts.getQuantity_Provided();
                    String product_Name = dcrSampleProducts.getProduct_Name();
                    txtViewSamplesName.setText(product_Name);
                    txtViewSampleQuantity.setText(quantity_Provided + " units" + " | " + dcrSampleProducts.getProduct_Type_Name());
                }
                reportSamplesProductContainer.addView(sampleProductView);
            }
        }
    }

    /**
     * Loads the chemist's detailed products. An empty result shows the detailed-products empty
     * text.
     */
    private void getChemistDetailedProducts() {
        DCRChemistDayDetailedProductRepository dcrChemistDayDetailedProductRepository = new DCRChemistDayDetailedProductRepository(this);
        dcrChemistDayDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> dcrChemistDayDetailedProductsList) {
                if (dcrChemistDayDetailedProductsList != null && dcrChemistDayDetailedProductsList.size() > 0) {
                    dcrChemistDayDetailedProductList = dcrChemistDayDetailedProductsList;
                    bindDCRChemistDetailedProductDetails();
                } else {
                    mTxtViewDetailedEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String failedMessage) {
            }
        });
        dcrChemistDayDetailedProductRepository.GetDCRChemistDetailedProductsForReport(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mOnlineRequired);
    }

    /**
     * Chemist product rows show only Sales_Product_Name. The status, potential and competitor
     * fields of the shared layout keep their layout defaults.
     */
    private void bindDCRChemistDetailedProductDetails() {

        LinearLayout reportDetailedProductContainer = (LinearLayout) findViewById(R.id.detailed_prod_details_ll);
        LayoutInflater detailedProductsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != dcrChemistDayDetailedProductList) {
            for (DCRChemistDayDetailedProduct dcrChemistDayDetailedProduct : dcrChemistDayDetailedProductList) {
                View detailedProductView = detailedProductsInflater.inflate(R.layout.activity_doctor_detailed_products_report, null);
                TextView txtViewDetailedProdName = (TextView) detailedProductView.findViewById(R.id.detailed_prod_name);
                txtViewDetailedProdName.setText(dcrChemistDayDetailedProduct.getSales_Product_Name());
                reportDetailedProductContainer.addView(detailedProductView);
            }
        }
    }

    /**
     * Loads chemist-day attachments by DCR id, chemist visit id, code, visit id and user. An empty
     * result shows the attachments empty text.
     */
    private void getChemistAttachmentDetails() {
        DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(this);
        dcrChemistDayAttachmentRepository.setGetDCRChemistAttachments(new DCRChemistDayAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> dcrChemistDayAttachmentList) {
                if (dcrChemistDayAttachmentList != null && dcrChemistDayAttachmentList.size() > 0) {

                    ViewUserPerDayDoctorDetailsActivity.this.dcrChemistDayAttachmentList = dcrChemistDayAttachmentList;
                    txtAttachmentsEmptyView.setVisibility(View.GONE);
                    bindChemistVisitAttachments();
                } else {
                    txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String failedMessage) {
            }
        });
        dcrChemistDayAttachmentRepository.getDCRChemistVisitAttachmentsForReports(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mUserCode, mOnlineRequired);
    }

    /**
     * Appends chemist attachment rows. For the not-yet-uploaded case it shows the full file name
     * without title case, and an empty name shows nothing at all.
     */
    private void bindChemistVisitAttachments() {
        LinearLayout dcrChemistVisitAttachmentContainer = (LinearLayout) findViewById(R.id.attachment_details_report_l1);
        LayoutInflater attachmentsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != dcrChemistDayAttachmentList && dcrChemistDayAttachmentList.size() > 0) {
            for (final DCRChemistDayAttachment dcrChemistDayAttachment : dcrChemistDayAttachmentList) {
                View attachmentView = attachmentsInflater.inflate(R.layout.dcr_attachment_list_item, null);
                TextView txtViewAttachmentName = (TextView) attachmentView.findViewById(R.id.attachment_detail);
                if (!TextUtils.isEmpty(dcrChemistDayAttachment.getBlob_Url())) {
                    String attachmentName = TextUtils.isEmpty(dcrChemistDayAttachment.getUploaded_File_Name()) ? dcrChemistDayAttachment.getBlob_Url() :
                            dcrChemistDayAttachment.getUploaded_File_Name();
                    txtViewAttachmentName.setText(attachmentName);
                    txtViewAttachmentName.setTextColor(getResources().getColor(R.color.blue));
                    txtViewAttachmentName.setPaintFlags(txtViewAttachmentName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    txtViewAttachmentName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isNetworkAvailable(ViewUserPerDayDoctorDetailsActivity.this)) {
                                // Wraps the chemist attachment in a DCRDoctorVisitAttachment so
                                // the shared permission check and downLoadFile can handle it.
                                DCRDoctorVisitAttachment tempdcrDoctorVisitAttachmentObject = new DCRDoctorVisitAttachment();
                                tempdcrDoctorVisitAttachmentObject.setBlob_Url(dcrChemistDayAttachment.getBlob_Url());
                                tempdcrDoctorVisitAttachmentObject.setUploaded_File_Name(dcrChemistDayAttachment.getUploaded_File_Name());
                                checkstoragepermission(tempdcrDoctorVisitAttachmentObject);
                            }
                        }
                    });
                } else {
                    String attachmentName = TextUtils.isEmpty(dcrChemistDayAttachment.getUploaded_File_Name()) ?
                            "" : dcrChemistDayAttachment.getUploaded_File_Name() + " - \n <b>" + getString(R.string.yet_to_be_uploaded) + "</b>";
                    txtViewAttachmentName.setText(Html.fromHtml(attachmentName));
                }
                dcrChemistVisitAttachmentContainer.addView(attachmentView);
            }
        }
    }

    /**
     * Loads chemist-day follow-ups. The empty text covers both an empty result and a failure.
     */
    private void getChemistFollowUpDetails() {
        DCRChemistDayFollowUpRepository dcrChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(this);
        dcrChemistDayFollowUpRepository.setGetDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> dcrChemistDayFollowUpList) {
                if (dcrChemistDayFollowUpList != null && dcrChemistDayFollowUpList.size() > 0) {

                    txtFollowUpEmptyView.setVisibility(View.GONE);
                    ViewUserPerDayDoctorDetailsActivity.this.dcrChemistDayFollowUpList = dcrChemistDayFollowUpList;
                    bindChemistVisitFollowUps();
                } else {
                    txtFollowUpEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String failedMessage) {
                txtFollowUpEmptyView.setVisibility(View.VISIBLE);
            }
        });
        dcrChemistDayFollowUpRepository.getDCRChemistFollowUpsForReports(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mUserCode, mOnlineRequired);
    }

    /**
     * Same follow-up row format as the doctor binder, applied to chemist-day follow-ups.
     */
    private void bindChemistVisitFollowUps() {
        LinearLayout dcrChemistVisitFollowUpContainer = (LinearLayout) findViewById(R.id.followup_details_report_l1);
        LayoutInflater attachmentsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != dcrChemistDayFollowUpList && dcrChemistDayFollowUpList.size() > 0) {
            for (DCRChemistDayFollowUp dcrChemistDayFollowUp : dcrChemistDayFollowUpList) {
                View followUpView = attachmentsInflater.inflate(R.layout.dcr_followup_list_item, null);
                TextView txtViewDate = (TextView) followUpView.findViewById(R.id.txt_date);
                TextView txtViewRemarks = (TextView) followUpView.findViewById(R.id.txt_remarks);
                if (dcrChemistDayFollowUp.getDue_Date() != null) {
                    String date = DateHelper.getDisplayFormat(dcrChemistDayFollowUp.getDue_Date(), "yyyy-MM-dd");
                    txtViewDate.setText(date);
                }
                txtViewRemarks.setText(dcrChemistDayFollowUp.getTasks());
                dcrChemistVisitFollowUpContainer.addView(followUpView);
            }
        }
    }

    /**
     * Loads own-product RCPA rows. The local path queries by DCR id and chemist visit id, and the
     * request path passes codes, user and flag. A failure is only logged.
     */
    private void getChemistRCPADetails() {
        DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(context);
        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> chemsitDayRCPAOwns) {
                if (chemsitDayRCPAOwns != null && chemsitDayRCPAOwns.size() > 0) {
                    dcrChemsitDayRCPAOwnList = chemsitDayRCPAOwns;
                    bindChemistVisitRCPADetails(chemsitDayRCPAOwns);
                } else {
                    txtRCPAEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String failedMessage) {
                Log.d("Chemist RCPA Error", failedMessage);
            }
        });
        if (mOnlineRequired == 0) {
            dcrChemistDayRCPAOwnRepository.getRcpaForViewReports(mDCRId, mChemistVisitId);
        } else {
            dcrChemistDayRCPAOwnRepository.getRCPADetailsForChemistVisitForReports(mDCR_Code, mVisitId, mUserCode, mDCRId, mChemistVisitId, mOnlineRequired);
        }
    }

    /**
     * Appends one RCPA row per own product, with customer, product, quantity, remarks and Rx
     * number. Custom captions replace the default labels, and a link opens that product's
     * competitor data.
     */
    private void bindChemistVisitRCPADetails(List<DCRChemsitDayRCPAOwn> dcrChemsitDayRCPAOwnList) {
        LinearLayout Doctor_rcpa_details_ll = (LinearLayout) findViewById(R.id.RCPA_details_ll);
        LayoutInflater rcpaInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != dcrChemsitDayRCPAOwnList) {
            for (DCRChemsitDayRCPAOwn dcrChemsitDayRCPAOwn : dcrChemsitDayRCPAOwnList) {
                View doctorRcpaView = rcpaInflator.inflate(R.layout.activity_dcr_chemist_rcpa_report, null);
                TextView txtviewCustName = (TextView) doctorRcpaView.findViewById(R.id.doctor_name);
                TextView txtviewProdName = (TextView) doctorRcpaView.findViewById(R.id.own_product);
                TextView txtviewQuantity = (TextView) doctorRcpaView.findViewById(R.id.own_product_count);
                TextView txtviewRemarks = (TextView) doctorRcpaView.findViewById(R.id.own_product_remarks);
                TextView txtviewMoreRCPADetails = (TextView) doctorRcpaView.findViewById(R.id.view_more_rcpa_details);
                TextView txtViewrcpaRemarks = (TextView) doctorRcpaView.findViewById(R.id.rcpa_remarks);
                TextView txtViewRxValue = (TextView) doctorRcpaView.findViewById(R.id.rx_number);

                txtviewCustName.setText("Doctor Name : " + dcrChemsitDayRCPAOwn.getCustomer_Name());
                if (!TextUtils.isEmpty(dcrChemsitDayRCPAOwn.getRemarksName())) {
                    txtViewrcpaRemarks.setVisibility(View.VISIBLE);
                    txtViewrcpaRemarks.setText("Doctor Remarks : " + dcrChemsitDayRCPAOwn.getRemarksName());
                }
                txtviewProdName.setText("Own Product : " + dcrChemsitDayRCPAOwn.getProduct_Name());
                txtviewQuantity.setText("Own Product Qty : " + dcrChemsitDayRCPAOwn.getQty() + " Units");

                // When a custom caption is set it replaces the whole label. For example, caption Q
                // with quantity 4 shows "Q : 4 Units".
                if (!TextUtils.isEmpty(C_RCPA_OWN))
                    txtviewQuantity.setText(C_RCPA_OWN + " : " + dcrChemsitDayRCPAOwn.getQty() + " Units");

                if (!TextUtils.isEmpty(dcrChemsitDayRCPAOwn.getProduct_Remarks()))
                    txtviewRemarks.setText("Own Product Remarks : " + dcrChemsitDayRCPAOwn.getProduct_Remarks());
                else
                    txtviewRemarks.setVisibility(View.GONE);

                // An Rx number of 0 or less hides the line. For example, number 3 with RX_NUM set
                // to R shows "R 3".
                if (dcrChemsitDayRCPAOwn.getRxNumber() > 0) {
                    txtViewRxValue.setText("Rx Number: " + dcrChemsitDayRCPAOwn.getRxNumber());

                    if (!TextUtils.isEmpty(RX_NUM))
                        txtViewRxValue.setText(RX_NUM + " " + dcrChemsitDayRCPAOwn.getRxNumber());
                } else
                    txtViewRxValue.setVisibility(View.GONE);

                txtviewMoreRCPADetails.setText(" View Competitor Products");
                txtviewMoreRCPADetails.setOnClickListener(handleChemistRCPADetailsClick(dcrChemsitDayRCPAOwn));
                Doctor_rcpa_details_ll.addView(doctorRcpaView);
            }
        }
    }

    /**
     * Builds a listener bound to one RCPA record. The listener opens the competitor screen with
     * that record, the chemist visit, ids, codes and the competitor caption.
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
    /**
     * Home closes the screen. The survey item acts only when the visit has a doctor code and a
     * non-null campaign code.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_view_pcp:
                if(dcrDoctorVisit!=null && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && dcrDoctorVisit.getCampaign_Code()!=null) {
                    viewSurveyWebPage();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Opens the survey web view with survey id, doctor code and name, campaign name and survey
     * status. Without a network it does nothing, and on request paths it also passes OTHER_REGION
     * and the viewed user's code.
     */
    private void viewSurveyWebPage() {
        if (NetworkUtils.isNetworkAvailable(ViewUserPerDayDoctorDetailsActivity.this)) {
            Intent attendanceIntent = new Intent(ViewUserPerDayDoctorDetailsActivity.this, SurveyWebViewActivity.class);
            attendanceIntent.putExtra("SURVEY_ID", dcrDoctorVisit.getSurvey_Id());
            attendanceIntent.putExtra("CUSTOMER_OBJECT", dcrDoctorVisit.getDoctor_Code());
            attendanceIntent.putExtra("CUSTOMER_NAME", dcrDoctorVisit.getDoctor_Name());
            attendanceIntent.putExtra("CAMPAIGN_NAME", dcrDoctorVisit.getCampaign_Name());
            attendanceIntent.putExtra("SurveyStatus", statusSurvey);
            if(needForOnline == 1 || mOnlineRequired==1){
                attendanceIntent.putExtra("OTHER_REGION",true);
                attendanceIntent.putExtra("USER_CODE",mUserCode);
            }
            startActivity(attendanceIntent);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the survey menu, whose item starts hidden and is shown only by
        // functionForSurvey or the survey lookup.
        getMenuInflater().inflate(R.menu.survey_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the survey item each time the menu is prepared, then lets functionForSurvey
        // decide. The lookup may therefore run again on each preparation.
        surveyButton = menu.findItem(R.id.menu_view_pcp);
        surveyButton.setVisible(false);
        functionForSurvey();
        return super.onPrepareOptionsMenu(menu);
    }

    private void functionForSurvey(){
        // Requires a doctor code, a campaign code and a positive survey id. It shows "View Survey"
        // when DateHelper.checkDateDifference of the valid-to date against today is at least 0,
        // then checks the server state either way.
        if (dcrDoctorVisit != null && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && !TextUtils.isEmpty(dcrDoctorVisit.getCampaign_Code()) && dcrDoctorVisit.getSurvey_Id() > 0) {
            if (!TextUtils.isEmpty(dcrDoctorVisit.getSurvey_ValidTo()) && DateHelper.checkDateDifference(dcrDoctorVisit.getSurvey_ValidTo(), DateHelper.getCurrentDate(), "yyyy-MM-dd") >= 0) {
                surveyButton.setTitle("View Survey");
                surveyButton.setVisible(true);
            }
            checkSurveyDetails();
        } else {
            surveyButton.setVisible(false);
        }
    }


    /**
     * Asks for the customer's survey state and adjusts the item. A count of 1 shows it and sets
     * statusSurvey, and a count of 2 within the validity date hides it and clears statusSurvey.
     * Other counts change nothing, and without a network no request is made.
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
            // Always true when reached from functionForSurvey, which checks the same conditions.
            // The request paths send the viewed user's codes, and the local path sends the
            // logged-in user's codes from preferences.
            if (dcrDoctorVisit != null && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && dcrDoctorVisit.getSurvey_Id() > 0) {
                User user=new User();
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

    private void getHospitalVisitDetails() {
        // Loads the day's hospital visits by user and date and takes the first whose Visit_Id
        // equals mVisitId. With no match an empty model is bound, so the header falls back to
        // "N/A" text.
        HospitalVisitDetailsRepository hospitalDetailsRepo = new HospitalVisitDetailsRepository(ViewUserPerDayDoctorDetailsActivity.this);
        hospitalDetailsRepo.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> lstHospitalVisitDetails) {
                HospitalModel hspModel = new HospitalModel();
                if (lstHospitalVisitDetails != null && lstHospitalVisitDetails.size() > 0) {
                    for (HospitalModel hospital : lstHospitalVisitDetails) {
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

    /**
     * Fills the shared header from the hospital visit. A visit time of "00:00" counts as no time
     * and a POB of 0 shows "NA", and geo remarks and both activity sections are hidden.
     */
    private void bindHospitalVisitDetails() {
        if (mDCRHospitalVisitDetails != null) {
            if (mDCRHospitalVisitDetails.getHospital_Name() != null && !TextUtils.isEmpty(mDCRHospitalVisitDetails.getHospital_Name())) {
                mTxtViewDoctorName.setText(mDCRHospitalVisitDetails.getHospital_Name());
            } else {
                mTxtViewDoctorName.setText("N/A");
            }
            if (!TextUtils.isEmpty(mDCRHospitalVisitDetails.getVisit_Time()) && !mDCRHospitalVisitDetails.getVisit_Time().equalsIgnoreCase("00:00")) {
                if (!TextUtils.isEmpty(mDCRHospitalVisitDetails.getVisit_Mode())) {
                    mTxtViewDocVisitMode.setText(mDCRHospitalVisitDetails.getVisit_Time() + " " + mDCRHospitalVisitDetails.getVisit_Mode());
                } else {
                    mTxtViewDocVisitMode.setText(mDCRHospitalVisitDetails.getVisit_Time());
                }

            } else {
                mTxtViewDocVisitMode.setText(mDCRHospitalVisitDetails.getVisit_Mode());
            }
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
            geoRemarksParent.setVisibility(View.GONE);
            callActivityParentView.setVisibility(View.GONE);
            mcActivityParentView.setVisibility(View.GONE);
        }
    }

    //Accompanist Start
    private void getHospitalAccompanistDetails() {
      // Loads the day's hospital accompanists and keeps those with this Visit_Id. A list where
      // none match binds nothing and the empty text stays hidden.
      DCRHospitalDayAccompanistRepository hspaccRepo = new DCRHospitalDayAccompanistRepository(context);
        hspaccRepo.setDoctorAccompanistCB(new DCRHospitalDayAccompanistRepository.GetDoctorAccompanistCB() {

            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> lstDoctorAccompanist) {
                if (lstDoctorAccompanist != null && lstDoctorAccompanist.size() > 0) {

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

    /**
     * Hospital version of the accompanist rows, using the same layout and "Independent Call" rule.
     */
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
        // Loads the day's hospital follow-ups and keeps this visit's. The empty text is hidden
        // before filtering, so a result with no matches leaves the section blank.
        HospitalFollowupsRepository hospitalFollowupsRepository = new HospitalFollowupsRepository(ViewUserPerDayDoctorDetailsActivity.this);
        hospitalFollowupsRepository.setGetDCRChemistDayFollowUps(new HospitalFollowupsRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> lstDcrFollowup) {
                if (lstDcrFollowup != null && lstDcrFollowup.size() > 0) {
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

    /**
     * Same follow-up row format as the doctor binder, applied to hospital follow-ups.
     */
    private void bindHospitalVisitFollowUps() {
        LinearLayout followUpDetailsParent = (LinearLayout) findViewById(R.id.followup_details_report_l1);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView;
        if (dcrHospitalFollowUpList != null && dcrHospitalFollowUpList.size() > 0) {
            for (DCRChemistDayFollowUp dcrFollowUp : dcrHospitalFollowUpList) {

                convertView = inflater.inflate(R.layout.dcr_followup_list_item, null);
                TextView txtDate = (TextView) convertView.findViewById(R.id.txt_date);
                TextView txtRemarks = (TextView) convertView.findViewById(R.id.txt_remarks);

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
        // Loads the day's hospital attachments by user and date through the repository method
        // named as shown, then keeps those with this Visit_Id.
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

    /**
     * Appends hospital attachment rows. Uploaded files become links that download through the
     * shared permission path, and others show the title-cased trailing file name marked as not yet
     * uploaded.
     */
    private void bindHospitalVisitAttachments() {
        LinearLayout attachmentDetailsParent = (LinearLayout) findViewById(R.id.attachment_details_report_l1);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView;
        if (dcrHospitalAttachmentList != null && dcrHospitalAttachmentList.size() > 0) {
            for (final DCRChemistDayAttachment hospitalAttachment : dcrHospitalAttachmentList) {

                convertView = inflater.inflate(R.layout.dcr_attachment_list_item, null);
                final TextView attachmentDetail = (TextView) convertView.findViewById(R.id.attachment_detail);
                if (!TextUtils.isEmpty(hospitalAttachment.getBlob_Url())) {

                    if (TextUtils.isEmpty(hospitalAttachment.getUploaded_File_Name())) {
                        attachmentDetail.setText(hospitalAttachment.getBlob_Url());
                    } else {
                        attachmentDetail.setText(hospitalAttachment.getUploaded_File_Name());
                    }
                    attachmentDetail.setTextColor(getResources().getColor(R.color.blue));
                    attachmentDetail.setPaintFlags(attachmentDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    attachmentDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                        filename = hospitalAttachment.getUploaded_File_Name().substring(hospitalAttachment.getUploaded_File_Name().lastIndexOf("/") + 1);
                        title = PreferenceUtils.toTitleCase(filename) + " - \n <b>" + getString(R.string.yet_to_be_uploaded) + "</b>";
                    }

                    attachmentDetail.setText(Html.fromHtml(title));


                }
                attachmentDetailsParent.addView(convertView);
            }
        }
    }
    //attachment end


    private void getHospitalDetailedProducts() {
        // Loads the day's hospital detailed products and keeps those with this Visit_Id. A failure
        // leaves the section unchanged.
        final DCRHospitalDetailedProductRepository hospitalDetailedProductRepository = new DCRHospitalDetailedProductRepository(context);
        hospitalDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRHospitalDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> dcrHospitalProductsList) {
                if (dcrHospitalProductsList != null && dcrHospitalProductsList.size() > 0) {
                    List<DCRChemistDayDetailedProduct> filterHospitalProductWithVisitId = new ArrayList<>();
                    for (DCRChemistDayDetailedProduct hospitalProducts : dcrHospitalProductsList) {
                        if (mVisitId == hospitalProducts.getVisit_Id()) {
                            filterHospitalProductWithVisitId.add(hospitalProducts);
                        }
                    }
                    dcrHospitalDetailedProductList = filterHospitalProductWithVisitId;
                    bindDCRHospitalDetailedProductDetails();
                } else {
                    mTxtViewDetailedEmptyList.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String error) {

            }
        });
        hospitalDetailedProductRepository.getDCRHospitalDetaileddProductBasedOnDate(mUserCode, dcrDate, mOnlineRequired);
    }

    /**
     * Hospital product rows show only Product_Name in the shared detailed-product layout.
     */
    private void bindDCRHospitalDetailedProductDetails() {
        LinearLayout detailedProductDetailsLayout = (LinearLayout) findViewById(R.id.detailed_prod_details_ll);
        LayoutInflater detailedProductInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrHospitalDetailedProductList != null) {
            for (DCRChemistDayDetailedProduct product : dcrHospitalDetailedProductList) {
                final View v = detailedProductInflater.inflate(R.layout.activity_doctor_detailed_products_report, null);
                TextView detailedProductName = (TextView) v.findViewById(R.id.detailed_prod_name);
                detailedProductName.setText(product.getProduct_Name());
                detailedProductDetailsLayout.addView(v);
            }
        }
    }

    private void getHospitalSampleProductDetails() {
        // Loads hospital samples. The local path queries by DCR id and visit id, and the request
        // path asks for the user's single day with every status and flag F. Both are then filtered
        // to this Visit_Id.
        final DCRHospitalSampleRepository hospitalSampleRepository = new DCRHospitalSampleRepository(this);
        hospitalSampleRepository.setGetDCRChemistSampleDetails(new DCRHospitalSampleRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> sampleProductsList) {
                if (sampleProductsList != null && sampleProductsList.size() > 0) {
                    List<DCRSampleProducts> sampleProductList = new ArrayList<>();
                    for (DCRSampleProducts products : sampleProductsList) {
                        if (mVisitId == products.getVisit_Id()) {
                            sampleProductList.add(products);
                        }
                    }
                    dcrHospitalSampleProductsList = sampleProductList;
                    bindDCRHospitalSampleProductDetails();
                } else {
                    mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String error) {
            }
        });

        if (mOnlineRequired == 0) {
            hospitalSampleRepository.getSamplePromotionListDCRIdANDVisitIdFromDB(mDCRId, mVisitId);
        } else {
            DCRParameterV59 dcrParam = new DCRParameterV59();
            dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            dcrParam.setUserCode(mUserCode);
            dcrParam.setStartDate(dcrDate);
            dcrParam.setEndDate(dcrDate);
            dcrParam.setDCRStatus("ALL");
            dcrParam.setFlag("F");
            hospitalSampleRepository.getHospitalSamplePromotionListService(dcrParam);
        }
    }

    /**
     * Unlike the doctor and chemist binders, batch lines here use each batch's Quantity_Provided
     * on both paths, so the data-source flag does not change the text.
     */
    private void bindDCRHospitalSampleProductDetails() {
        LinearLayout sampleProductDetailsLayout = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater sampleProductInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView tvProductName;
        TextView tvSampleProductBatch;
        if (dcrHospitalSampleProductsList != null) {
            for (DCRSampleProducts products : dcrHospitalSampleProductsList) {
                final View v = sampleProductInflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                tvProductName = (TextView) v.findViewById(R.id.samples_name);
                tvSampleProductBatch = (TextView) v.findViewById(R.id.samples_quantity);
                int quantityProvided = 0;
                if (products.getProducbatchlist() != null && products.getProducbatchlist().size() > 0) {
                    tvProductName.setText(products.getProduct_Name());
                    StringBuilder builderBatch = new StringBuilder();
                    for (DCRSampleProducts sampproducts : products.getProducbatchlist()) {
                        if (mOnlineRequired == 1) {
                            builderBatch.append(sampproducts.getBatch_Number() + " (" + sampproducts.getQuantity_Provided() + " units | " + products.getProduct_Type_Name() + ")" + "\n");
                        } else {
                            builderBatch.append(sampproducts.getBatch_Number() + " (" + sampproducts.getQuantity_Provided() + " units | " + products.getProduct_Type_Name() + ")" + "\n");
                        }
                    }
                    tvSampleProductBatch.setText(builderBatch.toString());
                } else {
                    quantityProvided = products.getQuantity_Provided();
                    tvProductName.setText(products.getProduct_Name());
                    tvSampleProductBatch.setText(quantityProvided + " units | " + products.getProduct_Type_Name());
                }
                sampleProductDetailsLayout.addView(v);
            }
        }
    }

    /**
     * Loads order headers for the intent's hospital. Orders without a customer code match on
     * hospital name, and the others on the hospital id written as a string.
     */
    private void getHospitalPOBDetails() {
        OrderRepository repository = new OrderRepository(this);
        repository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {
                if (orderHeaders != null && orderHeaders.size() > 0) {
                    dcrOrderList = new ArrayList<>();
                    for (OrderHeader orderHeader : orderHeaders) {
                        if (TextUtils.isEmpty(orderHeader.Customer_Code)) {
                            if (!TextUtils.isEmpty(dcrHospitalVisits.getHospital_Name()) && dcrHospitalVisits.getHospital_Name().equalsIgnoreCase(orderHeader.getCustomer_Name())) {
                                dcrOrderList.add(orderHeader);
                            }

                        } else if (!TextUtils.isEmpty(orderHeader.Customer_Code) && String.valueOf(dcrHospitalVisits.getHospital_Id()).equalsIgnoreCase(orderHeader.getCustomer_Code())) {
                            dcrOrderList.add(orderHeader);
                        }
                    }
                    bindDoctorVisitPOB();
                } else {
                    txtOrderEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetOrderHeadersFailure(String error) {
                txtOrderEmptyView.setVisibility(View.VISIBLE);
            }
        });
        // The hospital id is sent as the customer code. The empty string fills the position where
        // the chemist call passes its blank speciality, and "H" is passed as the type argument.
        String customerCode = String.valueOf(dcrHospitalVisits.getHospital_Id());
        String regionCode = dcrHospitalVisits.getHospital_Region_Code();
        String currentDate = PreferenceUtils.getDCRDate(this);
        String customerName = dcrHospitalVisits.getHospital_Name();
        String orderStatus = "";
        repository.getChemistOrderHeadersForReports(customerCode, regionCode, currentDate, customerName, orderStatus, dcrDate, dcrDate, mOnlineRequired, "H", mSelectedUser);
    }

    /**
     * Loads hospital contacts and keeps those with this Visit_Id. The local path queries by ids
     * and the request path by the user's single day with flag F.
     */
    private void getHospitalContactDetails() {
        HospitalContactDetailsRepository repository = new HospitalContactDetailsRepository(context);
        repository.setGetHospitalDetails(new HospitalContactDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> hospitalModels) {
                if (hospitalModels != null && hospitalModels.size() > 0) {
                    List<HospitalModel> hospitalList = new ArrayList<>();
                    for (HospitalModel model : hospitalModels) {
                        if (mVisitId == model.getVisit_Id()) {
                            hospitalList.add(model);
                        }
                    }
                    dcrHospitalContactDetailsList = hospitalList;
                    bindDCRHospitalContactDetails();
                } else {
                    mTxtViewContactDetailsEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetHospitalFailure(String error) {
                mTxtViewContactDetailsEmptyView.setVisibility(View.VISIBLE);
            }
        });
        if (mOnlineRequired == 0) {
            repository.getHospitalContactDetailsWithVisitId(mDCRId, mVisitId);
        } else {
            DCRParameterV59 dcrParam = new DCRParameterV59();
            dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            dcrParam.setUserCode(mUserCode);
            dcrParam.setStartDate(dcrDate);
            dcrParam.setEndDate(dcrDate);
            dcrParam.setDCRStatus("ALL");
            dcrParam.setFlag("F");
            repository.GetDCRHospitalContactVisitFromAPIV59(dcrParam);
        }
    }

    /**
     * Appends one contact row per hospital contact. A missing mobile or email prints "N/A" after
     * its label.
     */
    private void bindDCRHospitalContactDetails() {
        LinearLayout contactDetailsLayout = (LinearLayout) findViewById(R.id.contact_details_ll);
        LayoutInflater contactDetailsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrHospitalContactDetailsList != null) {
            for (HospitalModel model : dcrHospitalContactDetailsList) {
                final View v = contactDetailsInflater.inflate(R.layout.activity_hospital_contact_details, null);
                TextView contactName = (TextView) v.findViewById(R.id.contact_name);
                TextView contactNumber = (TextView) v.findViewById(R.id.contact_number);
                TextView contactEmail = (TextView) v.findViewById(R.id.contact_email);
                contactName.setText(model.getContact_Name());
                contactNumber.setText("Mobile: " + (TextUtils.isEmpty(model.getContact_Mobile()) ? "N/A" : model.getContact_Mobile()));
                contactEmail.setText("Email: " + (TextUtils.isEmpty(model.getContact_Email_Id()) ? "N/A" : model.getContact_Email_Id()));
                contactDetailsLayout.addView(v);
            }
        }
    }

    /**
     * Same contact row format for chemist contacts, reusing the hospital contact layout.
     */
    private void bindDCRChemistContactDetails() {
        LinearLayout contactDetailsLayout = (LinearLayout) findViewById(R.id.contact_details_ll);
        LayoutInflater contactDetailsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrChemistContactDetailsList != null) {
            for (DCRChemistVisit.lstChemistContacts contacts : dcrChemistContactDetailsList) {
                final View v = contactDetailsInflater.inflate(R.layout.activity_hospital_contact_details, null);
                TextView contactName = (TextView) v.findViewById(R.id.contact_name);
                TextView contactNumber = (TextView) v.findViewById(R.id.contact_number);
                TextView contactEmail = (TextView) v.findViewById(R.id.contact_email);
                contactName.setText(contacts.getContact_Name());
                contactNumber.setText("Mobile: " + (TextUtils.isEmpty(contacts.getContact_Mobile()) ? "N/A" : contacts.getContact_Mobile()));
                contactEmail.setText("Email: " + (TextUtils.isEmpty(contacts.getContact_Email_Id()) ? "N/A" : contacts.getContact_Email_Id()));
                contactDetailsLayout.addView(v);
            }
        }
    }

    /**
     * Loads reminder call activities. With a visit code, it keeps those whose Reminder_Id written
     * as a string equals that code, so Reminder_Id 57 matches "57". No marketing load is chained.
     */
    private void getRemainderCallActivityDetails() {
        RemainderRepository repository = new RemainderRepository(this);
        repository.setGetBulkActivityDetailsList(new RemainderRepository.GetRemainderBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> list) {
                if (list != null && list.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel model : list) {
                            if (String.valueOf(model.getReminder_Id())
                                    .equalsIgnoreCase(mDoctorVisitCode)) {
                                callActivityModelList.add(model);
                            }
                        }

                    } else {
                        callActivityModelList = new ArrayList<>(list);
                    }
                    if (callActivityModelList != null && callActivityModelList.size() > 0) {
                        callActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitCallActivity();
                    } else {
                        callActivity_empty_list.setVisibility(View.VISIBLE);
                    }

                } else {
                    callActivity_empty_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
        if (mOnlineRequired == 0) {
            repository.getDCRCallActivityBasedOnVisitId(mDCRId, mVisitId);
        } else {
            DCRParameterV59 dcrParam = new DCRParameterV59();
            dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            dcrParam.setUserCode(mSelectedUser.getUserCode());
            dcrParam.setRegionCode(mSelectedUser.getRegionCode());
            dcrParam.setEndDate(selectedReportDate);
            dcrParam.setStartDate(selectedReportDate);
            dcrParam.setFlag("F");
            dcrParam.setDCRStatus("ALL");
            repository.getDCRRemainderCallActivityFromServer(dcrParam);
        }
    }
    /**
     * Loads the reminder visit header. The first result is bound with the reminder binder, and its
     * Entity_Name becomes mDoctorName.
     */
    private void getRemainderDoctorVisitDetails() {
        RemainderRepository repository = new RemainderRepository(this);
        repository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> doctorVisits) {
                if(doctorVisits != null && doctorVisits.size() > 0){
                    mDCRDoctorVisitDetails = doctorVisits.get(0);
                    mDoctorName = mDCRDoctorVisitDetails.getEntity_Name();
                    bindRemainderDoctorVisitDetails(mDCRDoctorVisitDetails);
                }
            }

            @Override
            public void getDCRRemainderVisitFailureCB(String message) {

            }
        });
        repository.GetDCRDoctorVisitDetailsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    /**
     * Loads reminder sample products and binds them with the reminder binder, which reads the
     * reminder batch list.
     */
    private void getRemainderDCRSampleProductsDetails() {

        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(this);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> sampleproducts) {
                if (sampleproducts != null && sampleproducts.size() > 0) {
                    dcrSampleProductsList = sampleproducts;
                    bindDCRRemainderSampleProductDetails(dcrSampleProductsList);
                } else {
                    mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getSampleProductsFailureCB(String error) {

            }
        });
        dcrSampleProductsRepository.GetDCRRemainderSampleProductsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }
    /**
     * Loads reminder attachments into dcrDoctorVisitAttachmentList and renders them with the
     * doctor attachment binder, so they get the same link and download behaviour.
     */
    private void getRemainderDCRAttachmentDetails() {
        RemainderRepository repository = new RemainderRepository(this);
        repository.setGetRemainderAttachments(new RemainderRepository.GetRemainderAttachments() {
            @Override
            public void GetRemainderAttachmentsSuccess(List<DCRDoctorVisitAttachment> visitAttachmentList) {
                if (visitAttachmentList != null && visitAttachmentList.size() > 0) {
                    dcrDoctorVisitAttachmentList = visitAttachmentList;
                    txtAttachmentsEmptyView.setVisibility(View.GONE);
                    bindDoctorVisitAttachments();
                } else {
                    txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetRemainderAttachmentsFailure(String error) {
                txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
            }
        });
        repository.getDCRDoctorVisitAttachmentsForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mUserCode, mOnlineRequired);
    }
}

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

/**
 * Activity that shows one user's day-wise visit details. It holds the view fields and the
 * data holders for doctor, chemist, hospital, call, marketing and order information shown
 * on the screen.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity{

	View RCPADetailsParentView;
	private LinearLayout mcActivityParentView,callActivityParentView;
	View chemistVisitsParentView;
	View digitalAssetParentView;
	LinearLayout productCallReportParentView;
	User mSelectedUser;

	private DCRDoctorVisit mDCRDoctorVisitDetails;
	private DCRChemistVisit mDCRChemistVisitDetails;
	private HospitalModel mDCRHospitalVisitDetails;


	public String mUserCode;
	public String mRegionCode;
	public User mUser;
	/**
	 * The ids are primitives and read 0 until assigned, so a 0 cannot be told apart from an id
	 * that was never set.
	 */
	private int mDCRId,mVisitId;
	private int mHospitalVisitId,mChemistVisitId;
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
	 * This list starts empty, unlike the other lists here, which stay null until assigned, so it
	 * can be iterated or sized before any data is loaded.
	 */
	private List<DCRChemsitDayRCPAOwn> dcrChemsitDayRCPAOwnList =  new ArrayList<DCRChemsitDayRCPAOwn>();
	private List<OrderHeader> dcrOrderList;
	private List<DCRChemistDayAttachment> dcrHospitalAttachmentList;
	private List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList;
	private List<DCRDoctorVisitAttachment> dcrDigitalSignatureList;
	private List<DCRChemistDayAttachment> dcrChemistDayAttachmentList;
	private List<DCRDoctorAdditionInfo> dcrAdditionalInfoList;
	public DCRDoctorVisit dcrDoctorVisit;
	public DCRChemistVisit dcrChemistVisit;
	public HospitalModel dcrHospitalVisits;
	private List<HospitalModel> dcrHospitalContactDetailsList;
	private List<DCRChemistVisit> dcrChemistVisitList;
	private List<DCRChemistVisit.lstChemistContacts> dcrChemistContactDetailsList;
	private List<DCRChemistDaySamplePromotion> dcrChemistDaySamplePromotionList;
	private List<DCRChemistDayDetailedProduct> dcrChemistDayDetailedProductList;
	private List<DCRChemistDayDetailedProduct> dcrHospitalDetailedProductList;
	private List<DCRDetailedProducts> dcrProductCallReportList;
	/**
	 * These four strings start empty rather than null, so concatenating one before it is assigned
	 * adds nothing instead of the text "null".
	 */
	String D_POB="",C_RCPA_OWN = "",C_RCPA_COMPETITOR= "",RX_NUM= "";
	/**
	 * Fixed request code for the storage permission request. Being static final, it is shared by
	 * every instance and cannot change, and it differs from SURVEY_REQUEST_CODE (14).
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
	LinearLayout detailingReportParentView,callActivityLayout,MCActivityLayout;

	LinearLayout doctorVisitLayout,chemistVisitLayout,contactDetailsLayout,accompanistLayout;
	LinearLayout detailedProductsLayout,samplesLayout,followUpsLayout,rcpaLayout,attachmentLayout,attachmentLayoutsign,purchaseOrderBookingLayout;
	private TextView txtFollowUpEmptyView,txtOrderEmptyView,txtAttachmentsEmptyView,txtAttachmentsEmptysign;

	LinearLayout punch_Parent,callObjParentLay, businessParentLay,campaignParentLay;
	private LinearLayout  geoRemarksParent;

	TextView lbl_category_name,lbl_pob;

	TextView txtView_docCallObjective,txtView_docBusName;
	TextView txtView_punchIn,txtView_punchout,txtView_geoRemarks,campaignNameTextView;
	LinearLayout category_view,organisation_view,mdl_number_view,speciality_view;
	boolean isFromApprovalUserPerDayChemistVisit;

	List<DCRActivityModel> marketingModelLis;
	List<DCRActivityModel> callActivityModelList;
	DCRActivityModel dcrActivityModel;

	List<DigitalAssets>digitalAssetsListForBindingData;

	LinearLayout digitalAssetLayout;
	TextView doctorNameTextView;

	// Attachments of the visit currently being handled
	DCRChemistDayAttachment tempdcrChemistVisitAttachmentObject;
	DCRDoctorVisitAttachment tempdcrDoctorVisitAttachmentObject;
	DCRChemistDayAttachment tempdcrHospitalVisitAttachmentObject;

	private int mOnlineRequired=0;


	String mStockiestCaptionDisplayNamePrivilege,mHospitalCaptionDisplayNamePrivilege,mDoctorCaptionDisplayNamePrivilege,mChemistCaptionDisplayNamePrivilege;
	/**
	 * Captures the activity itself when the object is built, so anonymous listeners and inner
	 * classes can reach the Context where this would refer to the inner object.
	 */
	final Context context = this;

	String dcrDate;
	ActivityRepository activityRepository;

	TextView txtVisitType,txtVisitTypeDetail;
	PrivilegeUtil mPrivilegeUtil;

	int needForOnline=0;

	/**
	 * The is_From_Approval, isFromUserPerDayChemistVisit and isFromUserPerDayHospitalVisit flags
	 * default to false until assigned.
	 */
	boolean is_From_Approval;
	boolean isFromUserPerDayChemistVisit;
	boolean isFromUserPerDayHospitalVisit;
	boolean isFromAttendanceReports=false;
	String attendanceScreenDisplayItems="";
	boolean statusSurvey;
	String surveyFlag;
	MenuItem surveyButton;
	/**
	 * This code is not final, so any code that compares a returned request code must read this
	 * field rather than repeat the literal 14.
	 */
	int SURVEY_REQUEST_CODE=14;

    String selectedReportDate;

	boolean isFromRemainder=false;
	String allLabels="";

}

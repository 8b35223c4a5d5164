/*
 * Shows one user's DCR for a single date as a read-only report and lets the viewer approve, reject
 * or delete it. onCreate reads the DCR header and an optional user from the intent, then starts
 * separate asynchronous loads for accompanists, work place, travel, doctor, hospital, stockist,
 * expense and reminder visits. Each load fills its own section when its callback arrives, so
 * sections can appear in any order, and most loads switch their own progress bar and retry view.
 * The chemist section starts only after a chemist geo report for the stored DCR date returns, so
 * the chemist map list is ready first. Approve, reject and delete each open a reason dialog and
 * then send one Retrofit status update, which finishes the activity when the server reports status
 * 1.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertCheckedListener;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.FancyAlertWithEditext;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.API.model.ChemistVisitReportData;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.HDReportsRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.dcr.dcrReport.ViewDoctorVisitsOnBingMapsActivity;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.LabelData;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.UpdateDCRStatus;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.reports.ViewUserPerDayDoctorDetailsActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPDetailActivity;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the menu-item listener for the single "View TP" option, which onCreateOptionsMenu
 * attaches to this instance.
 */
public class DCRFieldRCPAApprovalPerDayReportActivity extends RootActivity implements MenuItem.OnMenuItemClickListener {
    /**
     * Request code used when asking for storage or media permissions in checkstoragepermission,
     * and matched again in onRequestPermissionsResult to decide which denial message to show.
     */
    private static final int MY_STORAGE_PERMISSION_FOR_DA_CODE = 1012;
    User mUser;
    DCRHeader mDCRHeader;
    Accompanist mAccompanist;
    UserRepository userRepository;
    /**
     * DCRDate and DCR_Date are both set from the header's actual date in onCreate. Some loaders
     * pass DCRDate and others DCR_Date, so a change to one must be made to both.
     */
    String DCRDate;
    String userCode;
    ProgressDialog progressDialog;
    public String reason;
    /**
     * Null until onCreateOptionsMenu inflates the menu. The TP header callback can run before or
     * after that, which is why both places set the item's visibility.
     */
    MenuItem viewTp;
    /**
     * DCR_Status holds the status name from AppUtil.getdcrStatusName. It is shown in the action
     * bar only in delete mode.
     */
    String DCR_Date, DCR_Status;
    List<DCRAccompanist> dcrAccompanistList;
    List<DCRTravelledPlaces> dcrTravelledPlacesList;
    List<DCRDoctorVisit> dcrDoctorVisitList;
    List<DCRChemistVisit> dcrChemistVisitList;
    /**
     * Built in the chemist success callback with one merged entry per chemist code, plus one entry
     * for each visit that has no code. checkChemistAlreadyAddedOrNot searches it while it is being
     * filled.
     */
    List<DCRChemistVisit> uniqueChemistVisitList;
    List<HospitalModel> dcrHospitalVisitList;
    List<DCRStockiest> dcrStockiestList;
    List<DCRExpense> dcrExpenseList;
    List<DCRExpenseAttachment> dcrExpenseAttachmentsList;
    CardView cardViewDoctorVisitsOnMaps,cardViewChemistVisitsOnMaps, cardViewHospitalVisitsOnMaps,cardViewStockistVisitsOnMaps;
    ProgressBar mAccompanistProgress, mTravelProgress, mDoctorVisitProgress, mStockiestProgress, mExpenseProgress, mChemistVisitProgress, mHospitalVisitProgress,remainderVisitProgress;
    View mAccompanistRetry, mTravelRetry, mDoctorRetry, mChemistRetry, mHospitalRetry, mStockiestRetry, mExpenseRetry;
    View mApproveRejectLayout, mApproveLayout, mRejectLayout, mRejectLayoutView, mRejectLayoutViewDetails;
    TextView accompanistEmptyList, travelPlaceEmptyList, doctorVisitEmptyList, remainderVisitEmptyList, hospitalVisitEmptyList, stockiestEmptyList, expenseEmptyList;
    TextView cpName, categoryName, placeWorked, doctorvisitmaptext,
            stockistvisitmaptext, workingTime,remainderVisitCount, unapproveReason, dcrGeneralRemarks, accName, accdcrDetails, txt_reject;
    TextView mDoctorVisitCount, mChemistVisitCount, mHospitalVisitCount, chemistVisitEmptyList,chemistvisitmaptext;
    View mDoctorVisitList, mChemistVisitList, mHospitalVisitList,remainderVisitList,remainderRetry;
    TextView doctorCustomerChemistVisitTextView, stockiestDetailsTextView,lbl_campaign_details;
    LinearLayout work_place_more_first, remainder_call_parent;
    /**
     * Map-ready lists of DCRDoctorVisit built from the chemist geo report, the hospital list and
     * the stockist list. Each stays null until its loader succeeds, and is passed as the
     * Serializable extra to the map screens.
     */
    List<DCRDoctorVisit> chemistmaplist;
    List<DCRDoctorVisit> hospitalmaplist;
    List<DCRDoctorVisit> stockistmaplist;
    TextView hospitalvisitmaptext;
    /**
     * Number of doctor visits whose latitude is not empty, "0.0" or "NOT_FOUND". A count of zero
     * hides the doctor map card.
     */
    int count=0;
    List<DCRDoctorVisit> dcrRemainderVisitList;
    /**
     * Value of the "NEED_ONLINE" extra, 0 when absent. It is passed unchanged to every repository
     * load and to every retry button, so the whole screen uses one mode.
     */
    int needForOnlineMode = 0;
    /**
     * Set only when the "reject_obj" string extra is present. Its contents are never read. The
     * flag switches the action bar status text to the header's numeric status and shows the
     * reject-only card.
     */
    boolean isFromRejectionPage = false;
    /**
     * Read from the "isFromDeleteDcr" extra. It relabels the reject card as "Delete DCR", routes
     * that card to showAlertPopup(-1) and changes the action bar title.
     */
    boolean isFromDeleteDcr = false;
    boolean tempUserAuthentication = false;
    MessageDialog messageDialog;
    private ActionBar mActionBar;
    String mDoctorCaptionDisplayNamePrivilege;
    String mStockiestCaptionDisplayNamePrivilege;
    String mChemistCaptionDisplayNamePrivilege;
    String mHospitalCaptionDisplayNamePrivilege;
    PrivilegeUtil mPrivilegeUtil;
    int stockLatLngCount = 0;
    /**
     * Sent as Is_Checked in both status updates. It starts from the header's Is_Checked value only
     * when the header carries a lock value. The reject dialog's checkbox then sets it: checked
     * gives 0, unchecked gives 1.
     */
    int isChecked =0;
    /**
     * The lock value copied from the header, and the unlock privilege read at the end of onCreate.
     * showAlertPopup compares them with "Enabled" and "YES" to shape the reject dialog.
     */
    String unapprovedActivityPrivilege;
    String unapprovedActivityUnlockPrivilege;
    /**
     * Whether the reject dialog's checkbox is enabled. Only the two lock branches in
     * showAlertPopup change it, so otherwise it keeps its last value, false at first.
     */
    boolean isUnLockEnable = false;
    LabelRepository labelRepository;
    /**
     * JSON text of the label list, or the empty string while none has loaded or when the result is
     * empty. Doctor and chemist detail screens receive it as the "label" extra.
     */
    String allLables ="";
    OnClickListener mOnClickListener;
    /**
     * The TP header whose TP date matches DCR_Date. Its presence makes the "View TP" menu item
     * visible, and onMenuItemClick passes it to TPDetailActivity.
     */
    TPHeader tpHeaderObject;
    static final LogTracer LOG_TRACER = LogTracer.instance(DCRFieldRCPAApprovalPerDayReportActivity.class);
    /**
     * Collects the extra-details view of every doctor and reminder row as each row is inflated, so
     * clearExpandedViews can hide them all in one pass.
     */
    List<View> mDoctorViewList = new ArrayList<>();
    /**
     * Chemist geo report rows for the DCR date. It is set only when the report returns at least
     * one row, and it feeds chemistmaplist in the chemist callback.
     */
    ArrayList<ChemistVisitReportData> chemistdata ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_field_rcpaapproval_per_day_report);
        // Everything in setup shares one try block, so the first exception stops the remaining
        // steps, and the catch below only logs it.
        try {
            // Created before anything else because both label branches below register their
            // callbacks on this repository.
            labelRepository = new LabelRepository(DCRFieldRCPAApprovalPerDayReportActivity.this);
            // Views must be found before listeners are attached to them and before any branch
            // below sets text or visibility.
            intializeViews();
            addListeners();

            // The header extra is a precondition. setActionBarText and every loader dereference
            // mDCRHeader, so without it a NullPointerException ends setup in the catch below.
            if (getIntent().getSerializableExtra("dcr_header_obj") != null) {
                mDCRHeader = (DCRHeader) getIntent().getSerializableExtra("dcr_header_obj");
                // The lock value and Is_Checked are copied only when the header carries a
                // non-empty lock. Otherwise unapprovedActivityPrivilege stays null, isChecked
                // stays 0, and the reject dialog takes its plain form.
                if (mDCRHeader != null && !TextUtils.isEmpty(mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK()))
                {
                    unapprovedActivityPrivilege = mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK();
                    isChecked =mDCRHeader.getIs_Checked();
                }
                DCR_Date = mDCRHeader.getDCR_Actual_Date();
                // The date is saved in preferences because chemistDataForMap reads it back from
                // there, so this must run before that call.
                PreferenceUtils.setDCRDate(this, DCR_Date);
                DCR_Status = AppUtil.getdcrStatusName(mDCRHeader.getDCR_Status());
                DCRDate = DCR_Date;
            }
            isFromDeleteDcr = getIntent().getBooleanExtra("isFromDeleteDcr", false);

            // With a user object and a network, labels are downloaded for that user's region. With
            // a user object but no network, no labels load and allLables stays "". Without a user
            // object, all stored labels are read through getAllLabelData.
            if (getIntent().getSerializableExtra("user_obj") != null) {
                mUser = (User) getIntent().getSerializableExtra("user_obj");
                if (NetworkUtils.isNetworkAvailable(this))
                    DownloadLabels();
            }
            else{
                // The callback must be registered before getAllLabelData runs, since the
                // repository reports its result through the callback set here.
                allLables = "";
                labelRepository.SetConfigSettingsCB(new LabelRepository.GetLabelDataCB() {
                    @Override
                    public void GetLabelDataSuccessCB(List<LabelData> result) {
                        if (result != null) {
                            if (result.size() > 0) {
                                Gson gson = new Gson();
                                allLables = gson.toJson(result);
                            }
                        }
                    }
                    @Override
                    public void GetLabelDataFailureCB(String message) { }
                });
                labelRepository.getAllLabelData();
            }

            // In rejection mode the user from "user_obj" overrides the header's user code, type
            // and name. The loaders below then query with that user code, because they all read
            // mDCRHeader.getUser_Code().
            if (getIntent().getStringExtra("reject_obj") != null) {
                isFromRejectionPage = true;
                mRejectLayoutView.setVisibility(View.VISIBLE);
                mApproveRejectLayout.setVisibility(View.GONE);
                if (mUser != null && mDCRHeader != null) {
                    mDCRHeader.setUser_Code(mUser.getUserCode());
                    mDCRHeader.setUser_Type_Name(mUser.getUserTypeName());
                    mDCRHeader.setEmployee_Name(mUser.getEmployeeName());
                    accName.setText(mDCRHeader.getEmployee_Name() + " (" + mDCRHeader.getUser_Type_Name() + ")");
                }
            }

            // Delete mode reuses the reject card. Only its text changes here, and addListeners
            // routes its click to the delete dialog.
            if (isFromDeleteDcr) {
                mRejectLayoutView.setVisibility(View.VISIBLE);
                mApproveRejectLayout.setVisibility(View.GONE);
                txt_reject.setText("Delete DCR");
            }

            // Read after both mode flags are set. setActionBarText, called next, branches on those
            // flags.
            needForOnlineMode = getIntent().getIntExtra("NEED_ONLINE", 0);
            userCode = PreferenceUtils.getUserCode(this);
            setActionBarText();
            // Each loader returns at once and fills its section from its own callback, so the
            // order of these calls does not fix the order in which sections appear.
            getAccompanistPerDayReportDetails(needForOnlineMode);
            getWorkPlacePerDayReportDetails(needForOnlineMode);
            getPlacePerDayReportDetails(needForOnlineMode);
            getDoctorPerDayReportDetails(needForOnlineMode);
            // Starts the chemist geo report instead of the chemist visit load. The chemist section
            // is loaded from that report's success callback, and only when a network is available.
            chemistDataForMap();
            getHospitalPerDayReportDetails(needForOnlineMode);
            getStockiestPerDayReportDetails(needForOnlineMode);
            getExpensesPerDayReportDetails(needForOnlineMode);
            getRemainderDoctorPerDayReportDetails(needForOnlineMode);
            // The tour plan lookup covers the whole TP month range. Its callback may arrive before
            // or after the options menu is inflated.
            getTPHeaderDetailsFromAPI();
            // getPrivilegeValues sets the four caption fields and creates mPrivilegeUtil. The
            // unlock lookup below and the doctor and reminder row binders use that instance.
            // setPrivilegeValueToTextView then writes the captions into the section headings.
            getPrivilegeValues();
            setPrivilegeValueToTextView();
            // The unlock privilege is read once. showAlertPopup compares it with "YES" when the
            // reject dialog opens.
            unapprovedActivityUnlockPrivilege = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK_UNCHECK.name());
        } catch (Exception ex) {
            LOG_TRACER.e(ex.toString());
        }
    }

    /**
     * Fetches labels for the company and mUser's region, and stores them as JSON in allLables when
     * the result is non-empty. mUser must already be set, as onCreate ensures before calling this.
     */
    public void DownloadLabels()
    {
        // Cleared first so a failed or empty download leaves allLables as "" rather than an older
        // value.
        allLables = "";
        labelRepository.SetConfigSettingsCB( new LabelRepository.GetLabelDataCB()
        {
            @Override
            public void GetLabelDataSuccessCB(List<LabelData> result) {
                if (result != null) {
                    if (result.size() > 0) {
                        Gson gson = new Gson();
                        allLables = gson.toJson(result);
                        Log.v("printing_all", allLables);
                    }
                }
            }

            @Override
            public void GetLabelDataFailureCB(String message) {
                Log.d("Error_in", "" + message);
            }
        });
        // The region comes from mUser, not from the DCR header. In rejection mode both refer to
        // the reviewed user.
        labelRepository.GetLabelData(PreferenceUtils.getCompanyCode(this), mUser.getRegionCode());
    }

    /**
     * Fetches every TP header for the header's user and region in the current TP month. It keeps
     * the one whose TP date equals DCR_Date, compared ignoring case, and shows the "View TP" item
     * when one matches.
     */
    private void getTPHeaderDetailsFromAPI() {
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> result) {
                if (result != null && result.size() > 0) {
                    // The loop does not stop at the first match. If several headers share the
                    // date, tpHeaderObject and mAccompanist end up from the last one.
                    for (TPHeader header : result) {
                        if (header.getTP_Date().equalsIgnoreCase(DCR_Date)) {
                            // The accompanist object carries only the header's region and user
                            // codes. onMenuItemClick needs it together with tpHeaderObject to open
                            // the TP detail screen.
                            mAccompanist = new Accompanist();
                            mAccompanist.setRegion_Code(mDCRHeader.getRegion_Code());
                            mAccompanist.setUser_Code(mDCRHeader.getUser_Code());
                            tpHeaderObject = header;
                            // The menu may not be inflated yet. In that case onCreateOptionsMenu
                            // shows the item itself, because tpHeaderObject is already set.
                            if (viewTp != null) {
                                viewTp.setVisible(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void GetTPHeaderFailureCB(String message) {
                // On failure only the progress dialog is hidden. tpHeaderObject stays null, so the
                // menu item stays hidden.
                hideProgressDialog();
            }
        });
        tourPlannerRepository.GetTPHeaderDetailsFromAPI(getTPParameter61());
    }

    /**
     * Builds the TP query from the header's user and region, the company code in preferences and
     * DateHelper's TP month bounds.
     */
    private TPParameterV61 getTPParameter61() {
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.CompanyCode = PreferenceUtils.getCompanyCode(DCRFieldRCPAApprovalPerDayReportActivity.this);
        tpParameterV61.UserCode = mDCRHeader.getUser_Code();
        tpParameterV61.RegionCode = mDCRHeader.getRegion_Code();
        // "ALL" is passed as the TP status, so headers of every status are returned and matched by
        // date alone.
        tpParameterV61.TPStatus = "ALL";
        tpParameterV61.StartDate = DateHelper.getTPMonthStartDateForAPI();
        tpParameterV61.EndDate = DateHelper.getTPMonthEndDateForAPI();

        return tpParameterV61;
    }

    /**
     * Reads the four caption privileges and replaces a null value with a fixed default, for
     * example "Doctor" or "Stockist". Every heading and row built later can then include the
     * caption without printing "null".
     */
    private void getPrivilegeValues() {
        mPrivilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);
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
    }

    /**
     * Example: with the captions "Doctor" and "Chemist", the first heading reads "Doctor/Customer
     * & Chemist Visit ". The chemist success callback later replaces it with "Doctor/Customer
     * Visits".
     */
    private void setPrivilegeValueToTextView() {
        doctorCustomerChemistVisitTextView.setText(mDoctorCaptionDisplayNamePrivilege + "/Customer & " + mChemistCaptionDisplayNamePrivilege + " Visit ");
        stockiestDetailsTextView.setText(mStockiestCaptionDisplayNamePrivilege + " Details");
        doctorVisitEmptyList.setText("No " + mDoctorCaptionDisplayNamePrivilege + " Visit Available");
        stockiestEmptyList.setText("No " + mStockiestCaptionDisplayNamePrivilege + " Available");
    }

    /**
     * Builds the second header line as the action bar string resource, a space, the display date,
     * " | " and a status word. The title itself is set only in delete mode and in approval mode.
     */
    private void setActionBarText() {
        mActionBar = getSupportActionBar();
        String accTitle = getString(R.string.field_rcpa_actionBar) + " ";
        StringBuilder temp = new StringBuilder(accTitle);
        temp.append(DateHelper.getDisplayFormat(DCR_Date, "yyyy-MM-dd"));
        temp.append(" | ");
        // In rejection mode the word comes from the numeric status: 0 gives UNAPPROVED, 1 APPLIED,
        // 2 APPROVED. Any other value leaves the line ending in " | ".
        if (isFromRejectionPage) {
            if (mDCRHeader != null) {
                if (mDCRHeader.getDCR_Status() == 0) {
                    temp.append("UNAPPROVED");
                } else if (mDCRHeader.getDCR_Status() == 1) {
                    temp.append("APPLIED");
                } else if (mDCRHeader.getDCR_Status() == 2) {
                    temp.append("APPROVED");
                }
            }
        } else if (isFromDeleteDcr && !DCR_Status.isEmpty()) {
            // Delete mode shows the status name from AppUtil when it is non-empty. An empty name
            // falls through to the approval branch below.
            temp.append(DCR_Status);
            mActionBar.setTitle("Delete DCR");
        } else {
            // Approval mode always shows APPLIED, whatever the header's status.
            temp.append("APPLIED");
            mActionBar.setTitle("DCR Approval");
        }
        // Rewrites the name line set in the rejection branch of onCreate. In rejection mode it
        // shows the user object's name and type, which were copied into the header.
        accName.setText(mDCRHeader.getEmployee_Name() + " (" + mDCRHeader.getUser_Type_Name() + ")");
        accdcrDetails.setText(temp.toString());
    }

    /**
     * Visibility is set from tpHeaderObject at inflation time. The TP callback covers the case
     * where the header arrives later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.singletextoption, menu);
        viewTp = menu.findItem(R.id.viewTp);

        if (tpHeaderObject != null) {
            viewTp.setVisible(true);
        } else {
            viewTp.setVisible(false);
        }
        // This activity handles the click through onMenuItemClick, not onOptionsItemSelected,
        // which only handles Home.
        viewTp.setOnMenuItemClickListener(this);
        return true;
    }

    /**
     * Finds every section view once. Ids ending in "1", and doctor_details_l11, belong to the
     * reminder section, which reuses the doctor layouts.
     */
    private void intializeViews() {
        cardViewDoctorVisitsOnMaps = findViewById(R.id.view_doctor_visits_on_maps);
        cardViewChemistVisitsOnMaps = findViewById(R.id.view_chemist_visits_on_maps);
        cardViewHospitalVisitsOnMaps = findViewById(R.id.view_hospital_visits_on_maps);
        cardViewStockistVisitsOnMaps = findViewById(R.id.view_stockist_visits_on_maps);
        cpName = findViewById(R.id.campaign_details);
        lbl_campaign_details =findViewById(R.id.lbl_campaign_details);
        categoryName = findViewById(R.id.work_category_details);
        placeWorked = findViewById(R.id.work_place_details);
        work_place_more_first = findViewById(R.id.work_place_more_first);
        workingTime = findViewById(R.id.work_time_details);
        doctorvisitmaptext = findViewById(R.id.doctorvisitmaptext);
        chemistvisitmaptext = findViewById(R.id.chemistvisitmaptext);
        hospitalvisitmaptext = findViewById(R.id.hospitalvisitmaptext);
        stockistvisitmaptext = findViewById(R.id.stockistvisitmaptext);
        unapproveReason = findViewById(R.id.unapprove_reason_details);
        dcrGeneralRemarks = findViewById(R.id.remarks_details);
        remainder_call_parent = findViewById(R.id.remainder_call_parent);
        doctorCustomerChemistVisitTextView = findViewById(R.id.doctor_customer_chemists_visit_text);
        stockiestDetailsTextView = findViewById(R.id.stockiest_details_text);
        accompanistEmptyList = findViewById(R.id.accompanist_empty_list);
        travelPlaceEmptyList = findViewById(R.id.travel_empty_list);
        doctorVisitEmptyList = findViewById(R.id.doctor_empty_list);
        remainderVisitEmptyList = findViewById(R.id.doctor_empty_list1);
        chemistVisitEmptyList = findViewById(R.id.chemist_empty_list);
        hospitalVisitEmptyList = findViewById(R.id.hospital_empty_list);
        stockiestEmptyList = findViewById(R.id.stockiest_empty_list);
        expenseEmptyList = findViewById(R.id.expense_empty_list);
        accName = findViewById(R.id.accName);
        accdcrDetails = findViewById(R.id.accdcrDetails);
        txt_reject = findViewById(R.id.txt_reject);
        mApproveRejectLayout = findViewById(R.id.approve_reject_layout);
        mApproveLayout = findViewById(R.id.approve_layout);
        mRejectLayout = findViewById(R.id.reject_layout);
        mRejectLayoutView = findViewById(R.id.reject_layout_cv);
        mRejectLayoutViewDetails = findViewById(R.id.reject_layout_ll);
        mDoctorVisitList = findViewById(R.id.doctor_visit_list_view);
        remainderVisitList = findViewById(R.id.doctor_visit_list_view1);
        mDoctorVisitCount = findViewById(R.id.doctor_visit_count);
        remainderVisitCount = findViewById(R.id.doctor_visit_count1);
        mChemistVisitList = findViewById(R.id.chemist_visit_list_view);
        mChemistVisitCount = findViewById(R.id.chemist_visit_count);
        mHospitalVisitList = findViewById(R.id.hospital_visit_list_view);
        mHospitalVisitCount = findViewById(R.id.hospital_visit_count);
        mAccompanistProgress = findViewById(R.id.accompanist_progress);
        mTravelProgress = findViewById(R.id.travel_progress);
        mDoctorVisitProgress = findViewById(R.id.doctor_progress);
        remainderVisitProgress = findViewById(R.id.doctor_progress1);
        mStockiestProgress = findViewById(R.id.stockiest_progress);
        mExpenseProgress = findViewById(R.id.expense_progress);
        mChemistVisitProgress = findViewById(R.id.chemist_visit_progress);
        mHospitalVisitProgress = findViewById(R.id.hospital_visit_progress);
        mAccompanistRetry = findViewById(R.id.retry);
        mTravelRetry = findViewById(R.id.travel_retry);
        mDoctorRetry = findViewById(R.id.doctor_retry);
        remainderRetry = findViewById(R.id.doctor_retry1);
        mStockiestRetry = findViewById(R.id.stockiest_retry);
        mExpenseRetry = findViewById(R.id.expense_retry);
        mChemistRetry = findViewById(R.id.chemist_visit_retry);
        mHospitalRetry = findViewById(R.id.hospital_visit_retry);
        // mProgressDialog is prepared here with an authentication message. updateDCRStatus and
        // updateDCRStatusForDelete each replace it with a new dialog before they send their
        // request.
        userRepository = new UserRepository(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Checking User Authentication");
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.setCancelable(false);
        messageDialog = new MessageDialog(this);
    }

    /**
     * One shared listener dispatches on the clicked view's id. The three approve and reject
     * targets open showAlertPopup with 2, 0, or -1 in delete mode. Each retry target reruns its
     * section loader with needForOnlineMode.
     */
    public void addListeners() {
        mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.approve_layout:
                        showAlertPopup(2);
                        break;
                    case R.id.reject_layout:
                        showAlertPopup(0);
                        break;
                    // The reject card is the only action shown in rejection and delete modes. It
                    // opens the delete dialog when isFromDeleteDcr is set, and the reject dialog
                    // otherwise.
                    case R.id.reject_layout_ll:
                        if (isFromDeleteDcr) {
                            showAlertPopup(-1);
                        } else {
                            showAlertPopup(0);
                        }
                        break;
                    case R.id.retry:
                        getAccompanistPerDayReportDetails(needForOnlineMode);
                        break;
                    case R.id.travel_retry:
                        getPlacePerDayReportDetails(needForOnlineMode);
                        break;
                    case R.id.doctor_retry:
                        getDoctorPerDayReportDetails(needForOnlineMode);
                        break;
                    case R.id.stockiest_retry:
                        getStockiestPerDayReportDetails(needForOnlineMode);
                        break;
                    case R.id.expense_retry:
                        getExpensesPerDayReportDetails(needForOnlineMode);
                        break;
                    // The chemist retry calls the visit load directly and does not repeat the geo
                    // report, so chemistdata keeps whatever the first report returned.
                    case R.id.chemist_visit_retry:
                        getChemistPerDayReportDetails(needForOnlineMode);
                        break;
                    case R.id.hospital_visit_retry:
                        getHospitalPerDayReportDetails(needForOnlineMode);
                        break;
                    case R.id.doctor_retry1:
                        getRemainderDoctorPerDayReportDetails(needForOnlineMode);
                        break;
                }
            }
        };
        mApproveLayout.setOnClickListener(mOnClickListener);
        mRejectLayout.setOnClickListener(mOnClickListener);
        mAccompanistRetry.setOnClickListener(mOnClickListener);
        mTravelRetry.setOnClickListener(mOnClickListener);
        mDoctorRetry.setOnClickListener(mOnClickListener);
        mStockiestRetry.setOnClickListener(mOnClickListener);
        mExpenseRetry.setOnClickListener(mOnClickListener);
        mChemistRetry.setOnClickListener(mOnClickListener);
        mHospitalRetry.setOnClickListener(mOnClickListener);
        remainderRetry.setOnClickListener(mOnClickListener);
        mRejectLayoutViewDetails.setOnClickListener(mOnClickListener);
    }

    /**
     * Shows the progress bar and hides retry, then asks the repository for the header user's
     * accompanists on DCRDate. The callback stores and binds a non-empty list, shows the empty
     * text for an empty or null list, or shows retry and a toast on failure.
     */
    private synchronized void getAccompanistPerDayReportDetails(int needForOnline) {
        mAccompanistProgress.setVisibility(View.VISIBLE);
        mAccompanistRetry.setVisibility(View.GONE);

        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> accompanistLists) {
                // The list is bound only when it has entries, and the progress bar is hidden on
                // both success paths.
                if (accompanistLists != null && accompanistLists.size() > 0) {
                    dcrAccompanistList = accompanistLists;
                    getAccompanistReportDetails();
                } else {
                    accompanistEmptyList.setVisibility(View.VISIBLE);
                }
                mAccompanistProgress.setVisibility(View.GONE);
            }

            @Override
            public void getDCRAccompanistFailureCB(String message) {
                mAccompanistProgress.setVisibility(View.GONE);
                mAccompanistRetry.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Accompanist Details", Toast.LENGTH_SHORT).show();
            }
        });
        // The callback must be registered before this call, since the repository reports through
        // the callback set just above.
        dcrHeaderRepository.getAccompanistDetailsBasedOnDate(mDCRHeader.getUser_Code(), DCRDate, needForOnline);
    }

    /**
     * Inflates one row per accompanist into accompanist_details_ll, appending to whatever the
     * container already holds. The time shows "start - end" only when both values are non-null and
     * non-empty. For example, "09:00" and "18:00" give "09:00 - 18:00"; a missing end gives "N.A -
     * N.A".
     */
    private void getAccompanistReportDetails() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.accompanist_details_ll);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrAccompanistList != null && dcrAccompanistList.size() > 0) {
            for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                View v = vi.inflate(R.layout.activity_accompanist_report, null);
                TextView accompanistName = (TextView) v.findViewById(R.id.accompanist_name);
                TextView accompanistTime = (TextView) v.findViewById(R.id.accompanist_details_time);
                TextView accompanistOtherDetails = (TextView) v.findViewById(R.id.accompanist_details);

                accompanistName.setText(dcrAccompanist.getEmployee_Name());
                accompanistOtherDetails.setText(dcrAccompanist.getAcc_User_Name() + " | " + dcrAccompanist.getAcc_User_Type_Name() + " | " + dcrAccompanist.getAcc_Region_Name());
                if (dcrAccompanist.getAcc_Start_Time() != null && dcrAccompanist.getAcc_End_Time() != null && !dcrAccompanist.getAcc_Start_Time().isEmpty() && !dcrAccompanist.getAcc_End_Time().isEmpty()) {
                    accompanistTime.setText(dcrAccompanist.getAcc_Start_Time() + " - " + dcrAccompanist.getAcc_End_Time());
                } else {
                    accompanistTime.setText("N.A - N.A");
                }
                linearLayout.addView(v);
            }
        }
    }

    /**
     * Hides the extra-details view of every doctor and reminder row recorded in mDoctorViewList.
     */
    private void clearExpandedViews() {
        for (View view : mDoctorViewList) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the header rows for the date with the last argument 1, then passes one header to the
     * work place binder. The work place section has no progress bar or retry view, so a failure
     * shows only a toast.
     */
    private synchronized void getWorkPlacePerDayReportDetails(int needForOnlineMode) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                if (dcrHeaders != null && dcrHeaders.size() > 0) {
                    // This local shadows the mDCRHeader field, so the field used by the loaders
                    // and status updates is not changed here.
                    DCRHeader mDCRHeader = new DCRHeader();
                    // The last header with flag 1 wins. If none has flag 1, the new empty
                    // DCRHeader is passed, and every field falls back to "Not Available" or "N.A -
                    // N.A".
                    for (DCRHeader dcrHeader : dcrHeaders) {
                        if (dcrHeader.getFlag() == 1) {
                            mDCRHeader = dcrHeader;
                        }
                    }
                    // An empty or null header list skips the binder, so the work place views keep
                    // their layout defaults.
                    getWorkPlaceReportDetails(mDCRHeader);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.getWorkPlaceDetailsBasedOnDate(mDCRHeader.getUser_Code(), DCRDate, needForOnlineMode, 1);
    }

    /**
     * Fills the campaign, category, work place, time, remarks and unapprove reason views from one
     * header. Empty values get fixed placeholders.
     */
    private void getWorkPlaceReportDetails(DCRHeader dcrHeader) {
        String campaignName = dcrHeader.getCP_Name();
        String categoryNames = dcrHeader.getCategory_Name();
        String Place_Worked = dcrHeader.getPlace_Worked();

        LabelRepository labelRepository = new LabelRepository(this);
        // The campaign heading text comes from the label repository, keyed by the three strings
        // passed here.
        String lbl_PlaceWorked = labelRepository.getLabelBasedOnKey("Create Beat Plan","Beat/Patch Plan","Beat/Patch");

        lbl_campaign_details.setText(lbl_PlaceWorked);
        if (TextUtils.isEmpty(campaignName)) {
            cpName.setText("Not Available");
        } else {
            cpName.setText(campaignName);
        }
        if (TextUtils.isEmpty(categoryNames)) {
            categoryName.setText("Not Available");
        } else {
            categoryName.setText(categoryNames);
        }

        ConfigSettingsUtil objUtil = new ConfigSettingsUtil(this);
        // The work place row is filled only when the SHOW_WORK_PLACE_IN_DCR_TP_CP config value
        // equals "YES" ignoring case. Any other value hides the whole row.
        String wrk_Place_Configsetting = objUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        if (wrk_Place_Configsetting.equalsIgnoreCase("YES")) {
            if (TextUtils.isEmpty(Place_Worked)) {
                placeWorked.setText("Not Available");
            } else {
                placeWorked.setText(Place_Worked);
            }
        } else {
            work_place_more_first.setVisibility(View.GONE);
        }

        if (dcrHeader.getStart_Time() != null && dcrHeader.getEnd_Time() != null && !dcrHeader.getStart_Time().isEmpty() && !dcrHeader.getEnd_Time().isEmpty()) {
            this.workingTime.setText(dcrHeader.getStart_Time() + " - " + dcrHeader.getEnd_Time());
        } else {
            this.workingTime.setText("N.A - N.A");
        }
        // Remarks are written only when present, so empty remarks leave the view's layout text.
        // "~" and "^" are stripped; for example "Met^all~ok" becomes "Metallok".
        if (!TextUtils.isEmpty(dcrHeader.getDCR_General_Remarks())){
            String Str = dcrHeader.getDCR_General_Remarks().replace("~","");
            this.dcrGeneralRemarks.setText(TextUtils.isEmpty(dcrHeader.getDCR_General_Remarks()) ? getString(R.string.n_a) : Str.replaceAll("\\^",""));
        }
        // In the unapprove reason, "~" becomes "-" and "^" becomes a blank line. For example,
        // "A~B^C" shows as "A-B", a blank line, then "C". An empty reason shows the n_a string.
        this.unapproveReason.setText(TextUtils.isEmpty(dcrHeader.getUnapprove_Reason()) ? getString(R.string.n_a) : dcrHeader.getUnapprove_Reason().replaceAll("\\~", "-").replaceAll("\\^", "\n\n"));
    }

    /**
     * Loads travel rows for the date with the flag argument 1 and binds those with flag 1.
     * Progress, retry and toast follow the same pattern as the accompanist load.
     */
    private synchronized void getPlacePerDayReportDetails(int needForOnlineMode) {
        mTravelProgress.setVisibility(View.VISIBLE);
        mTravelRetry.setVisibility(View.GONE);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> travelledPlacesList) {
                mTravelProgress.setVisibility(View.GONE);
                // The whole list is accepted only when its first entry has both a from place and a
                // to place. If the first entry lacks either, the empty text is shown even when
                // later entries have places.
                if (travelledPlacesList != null && travelledPlacesList.size() > 0 && !TextUtils.isEmpty(travelledPlacesList.get(0).getFrom_Place()) && !TextUtils.isEmpty(travelledPlacesList.get(0).getTo_Place())) {
                    dcrTravelledPlacesList = new ArrayList<>();
                    for (DCRTravelledPlaces dcrTravelledPlaces : travelledPlacesList) {
                        // Only rows with flag 1 are kept. If none qualifies, the list is empty, so
                        // the section shows neither rows nor the empty text.
                        if (dcrTravelledPlaces.getFlag() == 1) {
                            dcrTravelledPlacesList.add(dcrTravelledPlaces);
                        }
                    }
                    getTravelPlaceReportDetails();
                } else {
                    travelPlaceEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {
                mTravelProgress.setVisibility(View.GONE);
                mTravelRetry.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Travel Details", Toast.LENGTH_SHORT).show();
            }
        });
        // The callback must be registered first, since the repository reports through the callback
        // set above.
        dcrHeaderRepository.getFieldTravelDetailsBasedOnDate(mDCRHeader.getUser_Code(), DCRDate, needForOnlineMode, 1);
    }

    /**
     * Inflates one travel row per kept place into place_details_ll, showing from, to and distance
     * with a " KM " suffix.
     */
    private void getTravelPlaceReportDetails() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.place_details_ll);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrTravelledPlacesList != null) {
            for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                View v = vi.inflate(R.layout.activity_travel_report, null);
                TextView fromPlace = (TextView) v.findViewById(R.id.from_place);
                TextView toPlace = (TextView) v.findViewById(R.id.to_place);
                TextView distance = (TextView) v.findViewById(R.id.travelDistance);
                TextView covidzonetext=v.findViewById(R.id.covidText);
                fromPlace.setText(dcrTravelledPlaces.getFrom_Place());
                toPlace.setText(dcrTravelledPlaces.getTo_Place());
                // The distance is concatenated as returned, so a value of 12.5 shows as "12.5 KM
                // ".
                distance.setText( dcrTravelledPlaces.getDistance() + " KM ");
                // The zone line appears only for a non-empty zone status. Its colour is dark_green
                // for "Green", dark_orange for "Orange" and company_nxt_btn for any other value,
                // for example "Red". All comparisons ignore case.
                if(!TextUtils.isEmpty(dcrTravelledPlaces.getZone_Status())){
                    covidzonetext.setVisibility(View.VISIBLE);
                    covidzonetext.setText("Covid Zone :" + dcrTravelledPlaces.getZone_Status());
                    if (dcrTravelledPlaces.getZone_Status().equalsIgnoreCase("Green")) {
                       covidzonetext.setTextColor(getResources().getColor(R.color.dark_green));
                                 }
                    else if (dcrTravelledPlaces.getZone_Status().equalsIgnoreCase("Orange"))
                    {
                        covidzonetext.setTextColor(getResources().getColor(R.color.dark_orange));
                    }
                    else{
                        covidzonetext.setTextColor(getResources().getColor(R.color.company_nxt_btn));
                    }
                }
                linearLayout.addView(v);
            }
        }
    }

    /**
     * Loads doctor visits for the date. A non-empty list shows the rows and a count line; an empty
     * one shows the empty text. The doctor map card is shown only when at least one visit has a
     * usable latitude.
     */
    private synchronized void getDoctorPerDayReportDetails(int needForOnlineMode) {
        mDoctorVisitProgress.setVisibility(View.VISIBLE);
        mDoctorRetry.setVisibility(View.GONE);
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> doctorVisits) {
                mDoctorVisitProgress.setVisibility(View.GONE);
                if (doctorVisits != null && doctorVisits.size() > 0) {
                    dcrDoctorVisitList = doctorVisits;
                    mDoctorVisitList.setVisibility(View.VISIBLE);
                    mDoctorVisitCount.setVisibility(View.VISIBLE);
                    doctorVisitEmptyList.setVisibility(View.GONE);
                    // The count text is the doctor_visit_text resource formatted with the list
                    // size as a string. For example, 4 visits fill its placeholder with "4".
                    mDoctorVisitCount.setText(String.format(getResources().
                            getString(R.string.doctor_visit_text), String.valueOf(dcrDoctorVisitList.size())));
                    getDoctorVisitReportDetails();
                    // A latitude counts only when it is non-empty and not "0.0" or "NOT_FOUND"
                    // (ignoring case). For example, "12.9", "0.0", "NOT_FOUND" and "" give a count
                    // of 1, so the map card shows.
                    for (DCRDoctorVisit dcrDoctorVisit : doctorVisits) {
                        if (!TextUtils.isEmpty(dcrDoctorVisit.getLattitude()) && !dcrDoctorVisit.getLattitude().equalsIgnoreCase("0.0") && !dcrDoctorVisit.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        cardViewDoctorVisitsOnMaps.setVisibility(View.GONE);
                    } else {
                        PrivilegeUtil privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);
                        // The map card text uses the raw caption privilege read here, not the
                        // defaulted caption field.
                        doctorvisitmaptext.setText("TAP HERE TO SEE " +privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+ " VISITS ON MAPS");
                        cardViewDoctorVisitsOnMaps.setVisibility(View.VISIBLE);
                    }
                } else {
                    doctorVisitEmptyList.setVisibility(View.VISIBLE);
                    mDoctorVisitList.setVisibility(View.GONE);
                    mDoctorVisitCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {
                mDoctorVisitProgress.setVisibility(View.GONE);
                mDoctorVisitList.setVisibility(View.GONE);
                mDoctorRetry.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrDoctorVisitRepository.getDCRDoctorVisitDataBasedOnDate(mDCRHeader.getUser_Code(), DCRDate, needForOnlineMode);
    }

    /**
     * Loads reminder visits through RemainderRepository using DCR_Date rather than DCRDate. They
     * are bound into the reminder section with the doctor row layout.
     */
    private synchronized void getRemainderDoctorPerDayReportDetails(int needForOnlineMode){
        remainderVisitProgress.setVisibility(View.VISIBLE);
        remainderRetry.setVisibility(View.GONE);
        RemainderRepository remainderRepository = new RemainderRepository(this);

        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> doctorVisits) {
                remainderVisitProgress.setVisibility(View.GONE);
                if (doctorVisits != null && doctorVisits.size() > 0) {
                    // getRemainderDoctorVisitReportDetails reads dcrRemainderVisitList, so the list
                    // has to be assigned before that call.
                    dcrRemainderVisitList = doctorVisits;
                    remainderVisitList.setVisibility(View.VISIBLE);
                    remainderVisitCount.setVisibility(View.VISIBLE);
                    remainderVisitEmptyList.setVisibility(View.GONE);
                    // For example, three reminders show "Total Reminder Visit 3".
                    remainderVisitCount.setText("Total Reminder Visit " + String.valueOf(dcrRemainderVisitList.size()));
                    getRemainderDoctorVisitReportDetails();
                } else {
                    // An empty or null result hides the whole reminder block, not just its list.
                    remainder_call_parent.setVisibility(View.GONE);
                    remainderVisitEmptyList.setVisibility(View.VISIBLE);
                    remainderVisitList.setVisibility(View.GONE);
                    remainderVisitCount.setVisibility(View.GONE);
                }
            }
            @Override
            public void getDCRRemainderVisitFailureCB(String message) {
                remainderVisitProgress.setVisibility(View.GONE);
                remainderVisitList.setVisibility(View.GONE);
                remainderRetry.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Remainder Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        // The callback was bound above, so the repository can report to it when this call
        // completes.
        remainderRepository.getDCRDoctorVisitDataBasedOnDate(mDCRHeader.getUser_Code(),DCR_Date, needForOnlineMode);
    }
    /**
     * Fetches the chemist geo report for the DCR date stored in preferences, then loads the
     * chemist visits from its success callback. Without a network neither runs, and the chemist
     * section stays unloaded until its retry button is pressed.
     */
    public void chemistDataForMap()
    {
        // The date comes from preferences, which onCreate set to the header's date just before
        // this method runs.
        String currentDcrDate = PreferenceUtils.getDCRDate(this);
        HDReportsRepository repository = new HDReportsRepository(this);
        if(NetworkUtils.isNetworkAvailable(this)) {
        showProgressDialog(getString(R.string.loading));
        repository.setGetChemistDataReports(new HDReportsRepository.GetChemistDataReports() {
            @Override
            public void GetChemistDataReportSuccess(List<ChemistVisitReportData> result) {
                hideProgressDialog();
                // chemistdata is set only for a non-empty result. An empty report leaves it null,
                // and chemistmaplist is then not built.
                if(result.size()>0){
                    chemistdata = (ArrayList)result;
                }
                // The chemist visit load starts only after the report returns, so chemistdata is
                // ready when that load builds the map list.
                getChemistPerDayReportDetails(needForOnlineMode);
            }
            @Override
            public void GetChemistDataReportFailure(String mError) {
                // On failure the error dialog is shown and the chemist visit load is not started.
                hideProgressDialog();
                showErrorDialog(mError);
            }
        });
        // Start and end dates are both the stored DCR date. The region code comes from
        // preferences, while the user code comes from the header. "ALL" and "F" are passed as
        // given.
        repository.GetChemistGeoReport(PreferenceUtils.getCompanyCode(this), mDCRHeader.getUser_Code(),  PreferenceUtils.getRegionCode(this), currentDcrDate, currentDcrDate, "ALL", "F");
        }
    }

    /**
     * Inflates one row per doctor visit into doctor_details_l1. Each row shows the caption, name,
     * time or mode, MDL and speciality, category and region, the organisation when enabled, raw
     * coordinates and any geo-fencing remarks. Tapping a row opens the visit's detail screen.
     */
    private void getDoctorVisitReportDetails() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.doctor_details_l1);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrDoctorVisitList != null) {
            for (final DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisitList) {
                View v = vi.inflate(R.layout.activity_doctor_approval_report, null);
                TextView doctorName = (TextView) v.findViewById(R.id.doctor_name);
                TextView moreTextView = (TextView) v.findViewById(R.id.moreTextview);
                TextView doctorTime = (TextView) v.findViewById(R.id.time);
                TextView doctorMdDetails = (TextView) v.findViewById(R.id.doctor_details);
                TextView doctorAreaDetails = (TextView) v.findViewById(R.id.area_primary_details);
                TextView areaTV = (TextView) v.findViewById(R.id.area_secondary_details);
                View divider = v.findViewById(R.id.divider);
                TextView doctorAccompanistName = (TextView) v.findViewById(R.id.doctor_accompanist_name);
                TextView mgeoFencingRemarksTV = (TextView) v.findViewById(R.id.geoFencingTV);
                TextView mgeoFencingRemarks = (TextView) v.findViewById(R.id.geofencingremarks);
                TextView doctorOrganisatioName = (TextView) v.findViewById(R.id.doctor_organisation_details);
                View doctorMoreDetails = v.findViewById(R.id.doctor_extra_details_layout);
                // Each row's extra-details view is recorded so clearExpandedViews can hide every
                // row's details together.
                moreTextView.setVisibility(View.VISIBLE);
                mDoctorViewList.add(doctorMoreDetails);
                doctorName.setText(mDoctorCaptionDisplayNamePrivilege+" Name : " + dcrDoctorVisit.getDoctor_Name());

                // The visit mode privilege is read once per row. A null value counts as "AM_PM".
                String VisitMode = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name());
                if (VisitMode == null) {
                    VisitMode = "AM_PM";
                }
                // The visit time is set first. "AM_PM" then replaces it with the visit mode;
                // "visit_time" keeps the time; any other value also keeps the time.
                doctorTime.setText(dcrDoctorVisit.getVisit_Time());
                if ("AM_PM".equalsIgnoreCase(VisitMode)) doctorTime.setText(dcrDoctorVisit.getVisit_Mode());
                else if ("visit_time".equalsIgnoreCase(VisitMode)) doctorTime.setText(dcrDoctorVisit.getVisit_Time());

                // Empty fields are filled on the visit objects themselves with the not_available
                // text. The same objects go to the detail screen and the doctor map, so those also
                // see the placeholder.
                if (TextUtils.isEmpty(dcrDoctorVisit.getMDL_Number())) dcrDoctorVisit.setMDL_Number(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getSpeciality_Name())) dcrDoctorVisit.setSpeciality_Name(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getRegion_Name())) dcrDoctorVisit.setRegion_Name(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name())) dcrDoctorVisit.setCategory_Name(getResources().getString(R.string.not_available_text));
                doctorMdDetails.setText("MDL N0: " + dcrDoctorVisit.getMDL_Number() + " | " + dcrDoctorVisit.getSpeciality_Name());
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
                // The organisation privilege is compared with equalsIgnoreCase, so it must not be
                // null here.
                String showOrg = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());

                // With "YES", an empty hospital name shows "Organisation: NA ", "Others" (any
                // case) shows "Organisation: Others ", and any other name is shown as is. Any
                // other value hides the line.
                if (showOrg.equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(dcrDoctorVisit.getHospital_Name()))
                        doctorOrganisatioName.setText("Organisation: " + "NA ");
                    else if (dcrDoctorVisit.getHospital_Name().equalsIgnoreCase("Others"))
                        doctorOrganisatioName.setText("Organisation: " + "Others ");
                    else
                        doctorOrganisatioName.setText("Organisation: " + dcrDoctorVisit.getHospital_Name());
                }else
                {
                    doctorOrganisatioName.setVisibility(View.GONE);
                }
                doctorAreaDetails.setText(dcrDoctorVisit.getCategory_Name() + " | " + dcrDoctorVisit.getRegion_Name());
                // Coordinates are shown exactly as stored, including "NOT_FOUND" or empty values.
                areaTV.setText("Lat: " + dcrDoctorVisit.getLattitude() + " | Long : " + dcrDoctorVisit.getLongitude());
                doctorAccompanistName.setText(dcrDoctorVisit.getDoctor_Name());
                linearLayout.addView(v);
                // Both remark views are hidden when there are no remarks. When there are, only the
                // label's visibility is set, and the text view keeps its layout visibility.
                if(!TextUtils.isEmpty(dcrDoctorVisit.getGeoFencingRemarks())){
                    mgeoFencingRemarksTV.setVisibility(View.VISIBLE);
                    mgeoFencingRemarks.setText(dcrDoctorVisit.getGeoFencingRemarks());
                }else{
                    mgeoFencingRemarksTV.setVisibility(View.GONE);
                    mgeoFencingRemarks.setVisibility(View.GONE);

                }
                 // A tap opens the detail screen only when a network is available. Offline, the
                 // tap does nothing.
                 v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            if (NetworkUtils.isNetworkAvailable(DCRFieldRCPAApprovalPerDayReportActivity.this)) {
                                String DCR_Code = dcrDoctorVisit.getDCR_Code();
                                String DCR_Visit_Code = dcrDoctorVisit.getDCR_Visit_Code();
                                int DCR_ID = dcrDoctorVisit.getDCR_Id();
                                int VisitId = dcrDoctorVisit.getVisit_Id();
                                Intent intent = new Intent(DCRFieldRCPAApprovalPerDayReportActivity.this,
                                        ViewUserPerDayDoctorDetailsActivity.class);
                                intent.putExtra("DCR_Code", DCR_Code);
                                intent.putExtra("DCR_Visit_Code", DCR_Visit_Code);
                                intent.putExtra("DCRId", DCR_ID);
                                intent.putExtra("VisitId", VisitId);
                                // The detail screen gets the header's user and region codes. It
                                // also gets a new User built from the header's user code and this
                                // visit's doctor region code.
                                intent.putExtra("userCode",mDCRHeader.getUser_Code());
                                intent.putExtra("RegionCode",mDCRHeader.getRegion_Code());
                                intent.putExtra(getString(R.string.doctor_visit), dcrDoctorVisit);
                                intent.putExtra("IS_FROM_APPROVAL" , true);
                                intent.putExtra("label",allLables);
                                User user = new User();
                                user.setUserCode(mDCRHeader.getUser_Code());
                                user.setRegion_Code(dcrDoctorVisit.getDoctor_Region_Code());
                                intent.putExtra("user_obj",user);
                                startActivity(intent);
                            }
                    }
                });

                // indexOf uses the visit's equals, so the row whose visit is found at the last
                // index hides its divider. For example, with 3 visits the third row has no
                // divider.
                if (dcrDoctorVisitList.indexOf(dcrDoctorVisit) == dcrDoctorVisitList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Binds reminder visits with the doctor row layout into doctor_details_l11. Name and region
     * come from the entity fields, and the details line shows only the speciality.
     */
    private void getRemainderDoctorVisitReportDetails() {
        LinearLayout linearLayout = findViewById(R.id.doctor_details_l11);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrRemainderVisitList != null) {
            for (final DCRDoctorVisit dcrDoctorVisit : dcrRemainderVisitList) {
                View v = vi.inflate(R.layout.activity_doctor_approval_report, null);
                TextView doctorName = (TextView) v.findViewById(R.id.doctor_name);
                TextView moreTextView = v.findViewById(R.id.moreTextview);
                TextView doctorTime = v.findViewById(R.id.time);
                TextView doctorMdDetails = v.findViewById(R.id.doctor_details);
                TextView doctorAreaDetails = v.findViewById(R.id.area_primary_details);
                TextView areaTV = v.findViewById(R.id.area_secondary_details);
                View divider = v.findViewById(R.id.divider);
                TextView doctorAccompanistName =v. findViewById(R.id.doctor_accompanist_name);
                TextView mgeoFencingRemarksTV = v.findViewById(R.id.geoFencingTV);
                TextView mgeoFencingRemarks = v.findViewById(R.id.geofencingremarks);
                TextView doctorOrganisatioName = v.findViewById(R.id.doctor_organisation_details);
                View doctorMoreDetails = v.findViewById(R.id.doctor_extra_details_layout);
                moreTextView.setVisibility(View.VISIBLE);
                mDoctorViewList.add(doctorMoreDetails);
                // The reminder name uses the doctor caption field set by getPrivilegeValues.
                doctorName.setText(mDoctorCaptionDisplayNamePrivilege+" Name : " + dcrDoctorVisit.getEntity_Name());
                String VisitMode = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name());
                if (VisitMode == null) {
                    VisitMode = "AM_PM";
                }
                doctorTime.setText(dcrDoctorVisit.getVisit_Time());
                if ("AM_PM".equalsIgnoreCase(VisitMode)) doctorTime.setText(dcrDoctorVisit.getVisit_Mode());
                else if ("visit_time".equalsIgnoreCase(VisitMode)) doctorTime.setText(dcrDoctorVisit.getVisit_Time());
                if (TextUtils.isEmpty(dcrDoctorVisit.getSpeciality_Name())) dcrDoctorVisit.setSpeciality_Name(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getEntity_Region_Name())) dcrDoctorVisit.setEntity_Region_Name(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name())) dcrDoctorVisit.setCategory_Name(getResources().getString(R.string.not_available_text));
                // Unlike doctor rows, no MDL number is shown, and the empty-MDL placeholder is not
                // applied.
                doctorMdDetails.setText(dcrDoctorVisit.getSpeciality_Name());
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
                String showOrg = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());

                if (showOrg.equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(dcrDoctorVisit.getHospital_Name()))
                        doctorOrganisatioName.setText("Organisation: " + "NA ");
                    else if (dcrDoctorVisit.getHospital_Name().equalsIgnoreCase("Others"))
                        doctorOrganisatioName.setText("Organisation: " + "Others ");
                    else
                        doctorOrganisatioName.setText("Organisation: " + dcrDoctorVisit.getHospital_Name());
                }else
                {
                    doctorOrganisatioName.setVisibility(View.GONE);
                }
                doctorAreaDetails.setText(dcrDoctorVisit.getCategory_Name() + " | " + dcrDoctorVisit.getEntity_Region_Name());
                areaTV.setText("Lat: " + dcrDoctorVisit.getLattitude() + " | Long : " + dcrDoctorVisit.getLongitude());
                // The entity name is also written into the accompanist-name view of the shared
                // layout.
                doctorAccompanistName.setText(dcrDoctorVisit.getEntity_Name());
                linearLayout.addView(v);
                if(!TextUtils.isEmpty(dcrDoctorVisit.getGeoFencingRemarks())){
                    mgeoFencingRemarksTV.setVisibility(View.VISIBLE);
                    mgeoFencingRemarks.setText(dcrDoctorVisit.getGeoFencingRemarks());
                }else{
                    mgeoFencingRemarksTV.setVisibility(View.GONE);
                    mgeoFencingRemarks.setVisibility(View.GONE);

                }
                // As for doctor rows, a tap opens the detail screen only when a network is
                // available.
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(DCRFieldRCPAApprovalPerDayReportActivity.this)) {
                            String DCR_Code = dcrDoctorVisit.getDCR_Code();
                            // The reminder id, as a string, is sent in the DCR_Visit_Code slot,
                            // and "IS_FROM_REMAINDER" marks the screen's source. No label extra is
                            // sent.
                            String DCR_Visit_Code = String.valueOf(dcrDoctorVisit.getReminder_Id());
                            int DCR_ID = dcrDoctorVisit.getDCR_Id();
                            int VisitId = dcrDoctorVisit.getVisit_Id();
                            Intent intent = new Intent(DCRFieldRCPAApprovalPerDayReportActivity.this,
                                    ViewUserPerDayDoctorDetailsActivity.class);
                            // The User passed here takes its region from the visit's entity region
                            // code, not from the header.
                            intent.putExtra("IS_FROM_REMAINDER",true);
                            intent.putExtra("DCR_Code", DCR_Code);
                            intent.putExtra("DCR_Visit_Code", DCR_Visit_Code);
                            intent.putExtra("DCRId", DCR_ID);
                            intent.putExtra("VisitId", VisitId);
                            intent.putExtra("userCode",mDCRHeader.getUser_Code());
                            intent.putExtra("RegionCode",mDCRHeader.getRegion_Code());
                            intent.putExtra(getString(R.string.doctor_visit), dcrDoctorVisit);
                            intent.putExtra("IS_FROM_APPROVAL" , true);
                            User user = new User();
                            user.setUserCode(mDCRHeader.getUser_Code());
                            user.setRegion_Code(dcrDoctorVisit.getEntity_Region_Code());
                            intent.putExtra("user_obj",user);
                            startActivity(intent);
                        }
                    }
                });

                // Hides the divider for the row whose visit is found at the last index of the
                // reminder list.
                if (dcrRemainderVisitList.indexOf(dcrDoctorVisit) == dcrRemainderVisitList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Loads chemist visits and merges them into one entry per chemist code, keeping code-less
     * visits separate. It builds chemistmaplist from the geo report, then shows the count, map
     * card and rows.
     */
    private synchronized void getChemistPerDayReportDetails(int needForOnlineMode) {
        mChemistVisitProgress.setVisibility(View.VISIBLE);
        mChemistRetry.setVisibility(View.GONE);
        DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(this);
        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisitLists) {
                mChemistVisitProgress.setVisibility(View.GONE);
                // The first heading drops the chemist part once the chemist load succeeds, even
                // when it returns no visits.
                doctorCustomerChemistVisitTextView.setText(mDoctorCaptionDisplayNamePrivilege + "/Customer Visits");
                if (dcrChemistVisitLists != null && dcrChemistVisitLists.size() > 0) {
                    dcrChemistVisitList = dcrChemistVisitLists;
                    uniqueChemistVisitList = new ArrayList<>();
                    // Visits whose code is already in the unique list are skipped. Each new code
                    // is merged from every visit with the same code.
                    for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                        // A fresh object is used per outer visit. A visit with no code never
                        // matches the inner check, so its object stays empty and is not added
                        // here.
                        DCRChemistVisit dcrChemist = new DCRChemistVisit();
                        // checkChemistAlreadyAddedOrNot reads uniqueChemistVisitList, which must
                        // be created before this loop, as done just above.
                        boolean isAlreadyAdded = checkChemistAlreadyAddedOrNot(dcrChemistVisit);
                        if (!isAlreadyAdded) {
                            for (DCRChemistVisit dcrChemistVisitDetails : dcrChemistVisitList) {
                                // Codes are compared ignoring case, and a visit always matches
                                // itself. When several visits share a code, the last match's
                                // fields overwrite earlier ones.
                                if (!TextUtils.isEmpty(dcrChemistVisit.getChemist_Code()) && dcrChemistVisit.getChemist_Code().equalsIgnoreCase(dcrChemistVisitDetails.getChemist_Code())) {
                                    dcrChemist.setChemist_Name(dcrChemistVisitDetails.getChemist_Name());
                                    dcrChemist.setChemist_Code(dcrChemistVisitDetails.getChemist_Code());
                                    dcrChemist.setDCR_Chemists_Code(dcrChemistVisitDetails.getDCR_Chemists_Code());
                                    dcrChemist.setDCR_Code(dcrChemistVisitDetails.getDCR_Code());
                                    dcrChemist.setDCR_Visit_Code(dcrChemistVisitDetails.getDCR_Visit_Code());
                                    dcrChemist.setDoctor_Name(dcrChemistVisitDetails.getDoctor_Name());
                                    dcrChemist.setDoctor_Region_Code(dcrChemistVisitDetails.getDoctor_Region_Code());
                                    dcrChemist.setRegion_Name(dcrChemistVisitDetails.getRegion_Name());
                                    dcrChemist.setSpeciality_Name(dcrChemistVisitDetails.getSpeciality_Name());
                                    dcrChemist.setDCR_Id(dcrChemistVisitDetails.getDCR_Id());
                                    dcrChemist.set_Id(dcrChemistVisitDetails.get_Id());
                                    dcrChemist.setVisit_Id(dcrChemistVisitDetails.getVisit_Id());
                                    dcrChemist.setChemists_Visit_Longitude(dcrChemistVisitDetails.getChemists_Visit_Longitude());
                                    dcrChemist.setChemists_Visit_latitude(dcrChemistVisitDetails.getChemists_Visit_latitude());
                                    // When both the getPOBAmount value built so far and the
                                    // matched visit's value are non-empty, they are parsed as
                                    // doubles and added; for example "100" and "50.5" give
                                    // "150.5". Otherwise setPOB_Amount takes the matched visit's
                                    // value.
                                    if (!TextUtils.isEmpty(dcrChemist.getPOBAmount()) && !TextUtils.isEmpty(dcrChemistVisitDetails.getPOBAmount())) {
                                        double currentPOBAmountValue = Double.parseDouble(dcrChemist.getPOBAmount()) + Double.parseDouble(dcrChemistVisitDetails.getPOBAmount());
                                        dcrChemist.setPOBAmount(String.valueOf(currentPOBAmountValue));
                                    } else {
                                        dcrChemist.setPOB_Amount(dcrChemistVisitDetails.getPOBAmount());
                                    }
                                }
                            }
                            // Only entries that picked up a code are added, which excludes the
                            // empty objects made for code-less visits.
                            if (!TextUtils.isEmpty(dcrChemist.getChemist_Code())) {
                                uniqueChemistVisitList.add(dcrChemist);
                            }
                        }
                    }
                    // Code-less visits are appended after all merged entries, one per visit with
                    // no merging. For example, A, a, (blank), B becomes A (merged from A and a),
                    // B, (blank).
                    for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                        if (TextUtils.isEmpty(dcrChemistVisit.getChemist_Code())) {
                            DCRChemistVisit dcrChemist = new DCRChemistVisit();
                            dcrChemist.setChemist_Name(dcrChemistVisit.getChemist_Name());
                            dcrChemist.setDCR_Chemists_Code(dcrChemistVisit.getDCR_Chemists_Code());
                            dcrChemist.setDCR_Code(dcrChemistVisit.getDCR_Code());
                            dcrChemist.setDCR_Visit_Code(dcrChemistVisit.getDCR_Visit_Code());
                            dcrChemist.setDoctor_Name(dcrChemistVisit.getDoctor_Name());
                            dcrChemist.setDoctor_Region_Code(dcrChemistVisit.getDoctor_Region_Code());
                            dcrChemist.setRegion_Name(dcrChemistVisit.getRegion_Name());
                            dcrChemist.setSpeciality_Name(dcrChemistVisit.getSpeciality_Name());
                            dcrChemist.setDCR_Id(dcrChemistVisit.getDCR_Id());
                            dcrChemist.set_Id(dcrChemistVisit.get_Id());
                            dcrChemist.setVisit_Id(dcrChemistVisit.getVisit_Id());
                            dcrChemist.setPOB_Amount(dcrChemistVisit.getPOBAmount());
                            dcrChemist.setChemists_Visit_Longitude(dcrChemistVisit.getChemists_Visit_Longitude());
                            dcrChemist.setChemists_Visit_latitude(dcrChemistVisit.getChemists_Visit_latitude());
                            uniqueChemistVisitList.add(dcrChemist);
                        }
                    }
                    // From here on the field holds the merged list, so the count and the rows
                    // reflect unique chemists, not raw visits.
                    dcrChemistVisitList = uniqueChemistVisitList;


                    // Set Data to Map View
                    List<DCRDoctorVisit> mapData = new ArrayList<>();

                    // The map list comes from the geo report, not from the visit list. If the
                    // report set nothing, chemistmaplist keeps its earlier value.
                    if(chemistdata!=null){

                        for(ChemistVisitReportData findData : chemistdata){
                                    DCRDoctorVisit data = new DCRDoctorVisit();
                                    data.setDCR_Code(findData.getDCR_Code());
                                    data.setDCR_Actual_Date(findData.getDCR_Actual_Date());
                                    // An empty or "NOT_FOUND" value in either coordinate marks
                                    // both as "NOT_FOUND" (ignoring case). Otherwise both
                                    // coordinates are copied.
                                    if (TextUtils.isEmpty(findData.getChemists_Visit_latitude())
                                             || findData.getChemists_Visit_latitude().equalsIgnoreCase("NOT_FOUND")
                                            || TextUtils.isEmpty(findData.getChemists_Visit_Longitude()) ||
                                             findData.getChemists_Visit_Longitude().equalsIgnoreCase("NOT_FOUND")) {
                                    data.setLongitude("NOT_FOUND");
                                    data.setLattitude("NOT_FOUND");
                                    } else {
                                    data.setLattitude(findData.getChemists_Visit_latitude());
                                    data.setLongitude(findData.getChemists_Visit_Longitude());
                                      }
                                    data.setDoctor_Name(findData.getChemist_Name());
                                    // The geo report's visit id is a string, and it is parsed into
                                    // the int visit id here.
                                    data.setVisit_Id(Integer.parseInt(findData.getVisit_Id()));
                                    data.setRegion_Name(findData.getRegion_Name());
                                    data.setRemarks(findData.getRemarks());
                                    data.setIs_Acc_Doctor(findData.getIs_Acc_Chemist());
                                    data.setVisit_Time(findData.getVisit_Time());
                                    data.setVisit_Mode(findData.getVisit_Mode());
                                    data.setMDL_Number(findData.getChemists_MDL_Number());
                                    data.setDoctor_Code(findData.getChemist_Code());
                                    // Entity type "C" marks these map entries as chemists.
                                    // Hospital and stockist lists use "H" and "S".
                                    data.setCustomer_Entity_Type("C");
                                    mapData.add(data);
                        }
                        // A new list is created on each success, so a retry replaces the map data
                        // instead of appending to it.
                        chemistmaplist =  new ArrayList<>();
                        chemistmaplist.addAll(mapData);
                    }

                    if(dcrChemistVisitList.size()==0){
                        cardViewChemistVisitsOnMaps.setVisibility(View.GONE);
                    }else{
                    // Unlike the doctor, hospital and stockist cards, the chemist map card depends
                    // only on the list size, not on coordinates.
                    PrivilegeUtil privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);
                    chemistvisitmaptext.setText("TAP HERE TO SEE "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name())+" VISITS ON MAPS");
                    cardViewChemistVisitsOnMaps.setVisibility(View.VISIBLE);}
                    mChemistVisitList.setVisibility(View.VISIBLE);
                    mChemistVisitCount.setVisibility(View.VISIBLE);
                    chemistVisitEmptyList.setVisibility(View.GONE);
                    // The count text is the chemist_visit_text resource formatted with the merged
                    // list size.
                    mChemistVisitCount.setText(String.format(getResources().
                            getString(R.string.chemist_visit_text), String.valueOf(dcrChemistVisitList.size())));
                    bindDCRChemistVisitDetails();
                } else {
                    chemistVisitEmptyList.setVisibility(View.VISIBLE);
                    mChemistVisitList.setVisibility(View.GONE);
                    mChemistVisitCount.setVisibility(View.GONE);
                }
            }
            @Override
            public void getDCRChemistsVisitFailureCB(String message) {
                mChemistVisitProgress.setVisibility(View.GONE);
                mChemistVisitList.setVisibility(View.GONE);
                mChemistRetry.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Chemist Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrChemistsVisitRepository.getDCRChemistVisitDataBasedOnDate(mDCRHeader.getUser_Code(), DCRDate, needForOnlineMode);
    }

    /**
     * This returns true only when the unique list already holds an entry with the same chemist
     * code (compared case-insensitively). A visit with no chemist code
     * always returns false, so it is never treated as already added here.
     */
    private boolean checkChemistAlreadyAddedOrNot(DCRChemistVisit dcrChemistVisit) {
        boolean isAlreadyAdded = false;
        boolean isChemistExistsOrNot = TextUtils.isEmpty(dcrChemistVisit.getChemist_Code());
        if (isChemistExistsOrNot) {
            return false;
        }
        // Requires the unique list to exist. The loop runs to the end, and the result depends only
        // on whether any entry matched.
        for (DCRChemistVisit dcrChemist : uniqueChemistVisitList) {
            if (!TextUtils.isEmpty(dcrChemist.getChemist_Code()) && dcrChemist.getChemist_Code().equalsIgnoreCase(dcrChemistVisit.getChemist_Code())) {
                isAlreadyAdded = true;
            }
        }
        return isAlreadyAdded;
    }

    /**
     * Loads hospital visits for the date, binds their rows and count, shows the hospital map card
     * when any latitude is usable, and builds hospitalmaplist from every visit.
     */
    private synchronized void getHospitalPerDayReportDetails(int needForOnlineMode) {
        mHospitalVisitProgress.setVisibility(View.VISIBLE);
        mHospitalRetry.setVisibility(View.GONE);
        HospitalVisitDetailsRepository repository = new HospitalVisitDetailsRepository(this);
        repository.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(final HospitalModel mHospital, final List<HospitalModel> mHospitalList) {
                mHospitalVisitProgress.setVisibility(View.GONE);
                if (mHospitalList != null && mHospitalList.size() > 0) {

                    // The count text is the hospital_visit_text resource formatted with the list
                    // size.
                    dcrHospitalVisitList = mHospitalList;
                    mHospitalVisitList.setVisibility(View.VISIBLE);
                    mHospitalVisitCount.setVisibility(View.VISIBLE);
                    hospitalVisitEmptyList.setVisibility(View.GONE);
                    mHospitalVisitCount.setText(String.format(getResources().
                            getString(R.string.hospital_visit_text), String.valueOf(dcrHospitalVisitList.size())));
                    bindDCRHospitalVisitDetails();
                    int hospitalLatLngCount = 0;
                    for (HospitalModel doctorVisits : mHospitalList) {
                        // Hospital coordinates are skipped when the latitude is empty or exactly
                        // the string "0.0".
                        if (!TextUtils.isEmpty(doctorVisits.getLatitude()) && !doctorVisits.getLatitude().equals("0.0")) {
                            hospitalLatLngCount++;
                        }
                    }
                    if (hospitalLatLngCount == 0) {
                        cardViewHospitalVisitsOnMaps.setVisibility(View.GONE);
                    } else {
                        PrivilegeUtil privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);
                        hospitalvisitmaptext.setText("TAP HERE TO SEE "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name())+" VISITS ON MAPS");
                        cardViewHospitalVisitsOnMaps.setVisibility(View.VISIBLE);
                    }

                    // Set Data to Map View
                    List<DCRDoctorVisit> mapData = new ArrayList<>();
                    if (dcrHospitalVisitList != null) {

                        // Every hospital visit goes into the map list. A "0.0" latitude is kept as
                        // a coordinate here, even though it is not counted for the card.
                        for (HospitalModel findData : mHospitalList) {
                            DCRDoctorVisit data = new DCRDoctorVisit();
                            data.setDCR_Code(findData.getDCR_Code());
                            data.setDCR_Actual_Date(findData.getDCR_Actual_Date());

                            // An empty or "NOT_FOUND" value in either coordinate (ignoring case)
                            // marks both as "NOT_FOUND".
                            if (TextUtils.isEmpty(findData.getLatitude()) || findData.getLatitude().equalsIgnoreCase("NOT_FOUND")
                                    || TextUtils.isEmpty(findData.getLongitude()) || findData.getLongitude().equalsIgnoreCase("NOT_FOUND")) {

                                data.setLongitude("NOT_FOUND");
                                data.setLattitude("NOT_FOUND");
                            } else {

                                data.setLattitude(findData.getLatitude());
                                data.setLongitude(findData.getLongitude());
                            }
                            data.setDoctor_Name(findData.getHospital_Name());
                            data.setVisit_Id(findData.getVisit_Id());
                            data.setRegion_Name(findData.getRegion_Name());
                            data.setRemarks(findData.getRemarks());
                            data.setVisit_Time(findData.getVisit_Time());
                            data.setVisit_Mode(findData.getVisit_Mode());
                            data.setMDL_Number(findData.getHospital_Account_Number());
                            // The numeric hospital id is stored as a string in the doctor-code
                            // slot, with entity type "H".
                            data.setDoctor_Code(String.valueOf(findData.getHospital_Id()));
                            data.setCustomer_Entity_Type("H");
                            mapData.add(data);
                        }
                        hospitalmaplist =  new ArrayList<>();
                        hospitalmaplist.addAll(mapData);
                    }

                } else {
                    // An empty or null list shows the empty text and hides both the list and the
                    // count. hospitalmaplist is left as it was.
                    hospitalVisitEmptyList.setVisibility(View.VISIBLE);
                    mHospitalVisitList.setVisibility(View.GONE);
                    mHospitalVisitCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetHospitalFailure(String mError) {
                mHospitalVisitProgress.setVisibility(View.GONE);
                mHospitalVisitList.setVisibility(View.GONE);
                mHospitalRetry.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Hospital Details", Toast.LENGTH_SHORT).show();
            }
        });
        repository.getDCRHospitalVisitDataBasedOnDate(mDCRHeader.getUser_Code(), DCRDate, needForOnlineMode);
    }

    /**
     * Binds hospital rows with the chemist row layout into hospital_details_l1. Each row shows the
     * caption and name, the POB line when the amount is non-zero, and "View more details". Tapping
     * a row opens its detail screen.
     */
    private void bindDCRHospitalVisitDetails() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hospital_details_l1);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrHospitalVisitList != null) {
            for (final HospitalModel hospitalVisit : dcrHospitalVisitList) {
                // The chemist layout is reused, so its chemist_name and chemist_details ids hold
                // the hospital name and POB.
                View v = vi.inflate(R.layout.activity_chemist_approval_report, null);
                TextView hospitalName = (TextView) v.findViewById(R.id.chemist_name);
                TextView moreTextView = (TextView) v.findViewById(R.id.moreTextview);
                TextView hospitalDetails = (TextView) v.findViewById(R.id.chemist_details);
                View divider = v.findViewById(R.id.divider);
                moreTextView.setVisibility(View.VISIBLE);
                hospitalName.setText(mHospitalCaptionDisplayNamePrivilege+" Name : " + hospitalVisit.getHospital_Name());
                moreTextView.setText("View more details");
                moreTextView.setVisibility(View.VISIBLE);
                // The POB amount is numeric here. Only a non-zero value shows the line; for
                // example, 0 hides it and 250 shows "Pob Amount : 250".
                if (hospitalVisit.getPOB_Amount() != 0) {
                    hospitalDetails.setText("Pob Amount : " + hospitalVisit.getPOB_Amount());
                    hospitalDetails.setVisibility(View.VISIBLE);
                } else {
                    hospitalDetails.setVisibility(View.GONE);
                }

                linearLayout.addView(v);
                // A tap opens the hospital detail screen only when a network is available.
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(DCRFieldRCPAApprovalPerDayReportActivity.this)) {
                            String DCR_Code = hospitalVisit.getDCR_Code();
                            String DCR_Visit_Code = String.valueOf(hospitalVisit.getHospital_Visit_Code());
                            int DCR_ID = hospitalVisit.getDCR_Id();
                            int VisitId = hospitalVisit.getVisit_Id();
                            int HospitalVisitId = hospitalVisit.getHospital_Visit_Id();
                            Intent intent = new Intent(DCRFieldRCPAApprovalPerDayReportActivity.this,
                                    ViewUserPerDayDoctorDetailsActivity.class);
                            // The hospital visit code, as a string, fills the DCR_Visit_Code slot.
                            // The hospital visit id and the DCR date are passed as separate
                            // extras.
                            intent.putExtra("Is_From_User_Per_Day_Hospital_Visit" ,true);
                            intent.putExtra("DCR_Code", DCR_Code);
                            intent.putExtra("DCR_Visit_Code", DCR_Visit_Code);
                            intent.putExtra("DCRId", DCR_ID);
                            intent.putExtra("VisitId", VisitId);
                            intent.putExtra("hospitalVisitId",HospitalVisitId);
                            // Hospital rows pass mUser, which comes from the "user_obj" extra,
                            // and the DCR header's user code. Doctor rows instead build a User
                            // from the DCR header.
                            intent.putExtra("user_obj",mUser);
                            intent.putExtra("userCode",mDCRHeader.getUser_Code());
                            intent.putExtra(getString(R.string.hospital_visits), hospitalVisit);
                            intent.putExtra("DCR_Date" ,DCR_Date);
                            startActivity(intent);
                        }
                    }
                });
                if (dcrHospitalVisitList.indexOf(hospitalVisit) == dcrHospitalVisitList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds the merged chemist rows into chemist_details_l1. A row with a visit code shows its POB
     * and nothing more. A row without one offers "View more details" and opens the detail screen
     * when tapped.
     */
    private void bindDCRChemistVisitDetails() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.chemist_details_l1);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrChemistVisitList != null) {
            for (final DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                View v = vi.inflate(R.layout.activity_chemist_approval_report, null);
                TextView chemistName = (TextView) v.findViewById(R.id.chemist_name);
                TextView moreTextView = (TextView) v.findViewById(R.id.moreTextview);
                TextView chemistDetails = (TextView) v.findViewById(R.id.chemist_details);
                View divider = v.findViewById(R.id.divider);
                moreTextView.setVisibility(View.VISIBLE);
                chemistName.setText(mChemistCaptionDisplayNamePrivilege+" Name : " + dcrChemistVisit.getChemist_Name());
                // Rows tied to a visit code show "Pob Amount : " followed by getPOB_Amount's
                // value, and hide the more link.
                if (!TextUtils.isEmpty(dcrChemistVisit.getDCR_Visit_Code())) {
                    chemistDetails.setText("Pob Amount : " + dcrChemistVisit.getPOB_Amount());
                    chemistDetails.setVisibility(View.VISIBLE);
                    moreTextView.setVisibility(View.GONE);
                } else {
                    chemistDetails.setVisibility(View.GONE);
                    moreTextView.setText("View more details");
                    moreTextView.setVisibility(View.VISIBLE);
                }
                linearLayout.addView(v);
                // The listener is attached to every row, but only rows with no visit code act on a
                // tap.
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For example, a merged entry whose DCR_Visit_Code is "V1" does nothing
                        // when tapped. A code-less entry opens the detail screen if a network is
                        // available.
                        if (TextUtils.isEmpty(dcrChemistVisit.getDCR_Visit_Code())) {
                            if (NetworkUtils.isNetworkAvailable(DCRFieldRCPAApprovalPerDayReportActivity.this)) {
                                String DCR_Code = dcrChemistVisit.getDCR_Code();
                                String DCR_Visit_Code = dcrChemistVisit.getDCR_Visit_Code();
                                int DCR_ID = dcrChemistVisit.getDCR_Id();
                                int VisitId = dcrChemistVisit.getVisit_Id();
                                int ChemistVisitId = dcrChemistVisit.get_Id();
                                Intent intent = new Intent(DCRFieldRCPAApprovalPerDayReportActivity.this,
                                        ViewUserPerDayDoctorDetailsActivity.class);
                                intent.putExtra("Is_From_User_Per_Day_Chemist_Visit", true);
                                intent.putExtra("DCR_Code", DCR_Code);
                                intent.putExtra("DCR_Visit_Code", DCR_Visit_Code);
                                intent.putExtra("DCRId", DCR_ID);
                                intent.putExtra("VisitId", VisitId);
                                intent.putExtra("ChemistVisitId", ChemistVisitId);
                                intent.putExtra("user_obj", mUser);
                                intent.putExtra("userCode", mDCRHeader.getUser_Code());
                                intent.putExtra(getString(R.string.chemist_visits), dcrChemistVisit);
                                intent.putExtra("DCR_Date", DCR_Date);
                                intent.putExtra("label",allLables);
                                startActivity(intent);
                            }
                        }
                    }
                });
                if (dcrChemistVisitList.indexOf(dcrChemistVisit) == dcrChemistVisitList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Loads stockist visits, binds their rows, counts usable latitudes for the map card and builds
     * stockistmaplist. An empty or null list shows only the empty text.
     */
    private synchronized void getStockiestPerDayReportDetails(int needForOnlineMode) {
        mStockiestProgress.setVisibility(View.VISIBLE);
        mStockiestRetry.setVisibility(View.GONE);
        DCRStockiestVisitRepository dcrStockiestVisitRepository = new DCRStockiestVisitRepository(this);
        dcrStockiestVisitRepository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> accompanistLists) {
                mStockiestProgress.setVisibility(View.GONE);
                // The callback parameter holds stockist rows despite its name.
                if (accompanistLists != null && accompanistLists.size() > 0) {
                    dcrStockiestList = accompanistLists;
                    getStockiestReportDetails();

                    for (DCRStockiest dcrStockiest : dcrStockiestList) {
                        // A present latitude is parsed as a number here. Only a non-zero value
                        // counts toward showing the stockist map card.
                        if (!TextUtils.isEmpty(dcrStockiest.getLatitude()) && !dcrStockiest.getLatitude().equalsIgnoreCase("NOT_FOUND") && Double.parseDouble(dcrStockiest.getLatitude()) != 0.0)
                            stockLatLngCount++;
                    }

                    // Set Data to Map View
                    List<DCRDoctorVisit> mapData = new ArrayList<>();

                    if (dcrStockiestList != null) {

                        // Every stockist goes into the map list. An empty or "NOT_FOUND" value in
                        // either coordinate (ignoring case) marks both as "NOT_FOUND".
                        for (DCRStockiest findData : dcrStockiestList) {
                            DCRDoctorVisit data = new DCRDoctorVisit();
                            data.setDCR_Code(findData.getDCR_Code());
                            if (TextUtils.isEmpty(findData.getLatitude()) || findData.getLatitude().equalsIgnoreCase("NOT_FOUND")
                                    || TextUtils.isEmpty(findData.getLongitude()) ||findData.getLongitude().equalsIgnoreCase("NOT_FOUND")) {

                                data.setLongitude("NOT_FOUND");
                                data.setLattitude("NOT_FOUND");
                            } else {

                                data.setLattitude(findData.getLatitude());
                                data.setLongitude(findData.getLongitude());
                            }
                            data.setDoctor_Name(findData.getStockiest_Name());
                            // The stockist visit id fills the visit-id slot, and the stockist code
                            // fills the doctor-code slot.
                            data.setVisit_Id(findData.getStockist_Visit_Id());
                            data.setRegion_Name(findData.getRegion_Name());
                            data.setRemarks(findData.getRemarks());
                            data.setCustomer_Entity_Type("S");
                            data.setVisit_Time(findData.getVisit_Time());
                            data.setVisit_Mode(findData.getVisit_Mode());
                            data.setMDL_Number(findData.getStockist_MDL_Number());
                            data.setDoctor_Code(findData.getStockiest_Code());
                            data.setCustomer_Entity_Type("S");
                            mapData.add(data);
                        }
                        stockistmaplist =  new ArrayList<>();
                        stockistmaplist.addAll(mapData);
                    }

                    // stockLatLngCount is a field, not a local, so its value here includes any
                    // earlier successful loads.
                    if (stockLatLngCount == 0) {
                        cardViewStockistVisitsOnMaps.setVisibility(View.GONE);
                    } else {
                        PrivilegeUtil privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);
                        stockistvisitmaptext.setText("TAP HERE TO SEE "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name())+ " VISITS ON MAPS");
                        cardViewStockistVisitsOnMaps.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On an empty result only the empty text is shown. The map card and
                    // stockistmaplist are left unchanged.
                    stockiestEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String message) {
                mStockiestProgress.setVisibility(View.GONE);
                mStockiestRetry.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Accompanist Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrStockiestVisitRepository.GetDCRStockiestBasedOnDate(mDCRHeader.getUser_Code(), DCRDate, needForOnlineMode);
    }

    /**
     * Inflates one row per stockist into stockiest_details_ll with name, time, POB and collection.
     * The last row by index hides its divider.
     */
    private void getStockiestReportDetails() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.stockiest_details_ll);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrStockiestList != null) {
            for (final DCRStockiest dcrStockiest : dcrStockiestList) {
                View v = vi.inflate(R.layout.activity_stockiest_report, null);
                TextView stockiestName = (TextView) v.findViewById(R.id.stockiest_name);
                TextView stockiestTime = (TextView) v.findViewById(R.id.stockiest_visit_value);
                TextView stockiestPob = (TextView) v.findViewById(R.id.stockiest_pob_value);
                TextView stockiestCollection = (TextView) v.findViewById(R.id.collection_pob_value);
                View divider = v.findViewById(R.id.divider);
                // The row shows "time mode" only when both are present, for example "10:30 AM".
                // Otherwise it shows the mode alone, which may be empty.
                if (!TextUtils.isEmpty(dcrStockiest.getVisit_Time()) && !TextUtils.isEmpty(dcrStockiest.getVisit_Mode())) {
                    stockiestTime.setText(dcrStockiest.getVisit_Time() + " " + dcrStockiest.getVisit_Mode());
                } else {
                    stockiestTime.setText(dcrStockiest.getVisit_Mode());
                }
                stockiestName.setText(dcrStockiest.getStockiest_Name());
                // The amount and divider steps sit in their own try. If they throw, the exception
                // is ignored and the row is still added below.
                try {
                    String pobAmount = "NA", collectionAmount = "NA";
                    if (!TextUtils.isEmpty(dcrStockiest.getPOB_Amount())) {
                        pobAmount = dcrStockiest.getPOB_Amount();
                    }
                    if (!TextUtils.isEmpty(dcrStockiest.getCollection_Amount())) {
                        collectionAmount = dcrStockiest.getCollection_Amount();
                    }
                    stockiestPob.setText(pobAmount);
                    stockiestCollection.setText(collectionAmount);
                    if (dcrStockiestList.indexOf(dcrStockiest) == dcrStockiestList.size() - 1) {
                        divider.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                linearLayout.addView(v);
            }
        }
    }

    /**
     * Loads expense rows for the date with the flag argument 1. On success it stores them and
     * loads the attachments, which then draw both lists.
     */
    private synchronized void getExpensesPerDayReportDetails(int needForOnlineMode) {
        mExpenseProgress.setVisibility(View.VISIBLE);
        mExpenseRetry.setVisibility(View.GONE);
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> expenseList) {
                mExpenseProgress.setVisibility(View.GONE);
                if (expenseList != null && expenseList.size() > 0) {
                    // Expense rows are drawn only from the attachment success callback. An
                    // attachment failure therefore leaves the expense section with just its toast.
                    dcrExpenseList = expenseList;
                    getExpensesAttachmentPerDayReportDetails(needForOnlineMode);
                } else {
                    expenseEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRExpenseFailureCB(String message) {
                mExpenseProgress.setVisibility(View.GONE);
                mExpenseRetry.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Expense Details", Toast.LENGTH_SHORT).show();
            }
        });

        // The callback must be registered before this call, since the repository reports through
        // it.
        dcrExpenseDetailsRepository.GetFieldExpenseDetailsBasedOnDate(mDCRHeader.getUser_Code(), DCRDate, needForOnlineMode, 1);
    }

    /**
     * Loads expense attachments for DCR_Date, then draws expenses and attachments together.
     */
    private void getExpensesAttachmentPerDayReportDetails(int needForOnlineMode) {
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.SetDCRExpenseAttachmentCB(new DCRExpenseDetailsRepository.GetDCRExpenseAttachmentCB() {
            @Override
            public void getDCRExpenseAttachmentSuccessCB(List<DCRExpenseAttachment> expenseAttachmentList) {
                // An empty result leaves dcrExpenseAttachmentsList unchanged, which is null on the
                // first load.
                if (expenseAttachmentList != null && expenseAttachmentList.size() > 0) {
                    dcrExpenseAttachmentsList = expenseAttachmentList;
                }
                // Drawn after any attachment result, including an empty one, so expenses appear
                // even with no attachments.
                getExpensesReportDetails();
            }

            @Override
            public void getDCRExpenseAttachmentFailureCB(String message) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Expense attachment Details", Toast.LENGTH_SHORT).show();
            }
        });

        // This call uses DCR_Date while the expense load used DCRDate. Both hold the same date set
        // in onCreate.
        dcrExpenseDetailsRepository.GetFieldExpenseAttachmentDetailsBasedOnDate(mDCRHeader.getUser_Code(), DCR_Date, needForOnlineMode, 1);
    }

    /**
     * Draws flag-1 expenses as name and "Rs. " amount rows, then rebuilds the attachment list from
     * dcrExpenseAttachmentsList.
     */
    private void getExpensesReportDetails() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.expenses_details_ll);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrExpenseList != null) {
            for (DCRExpense dcrExpense : dcrExpenseList) {
                // Only expenses with flag 1 are shown. Other rows are skipped without affecting
                // the empty text.
                if (dcrExpense.getFlag() == 1) {
                    View v = vi.inflate(R.layout.activity_expense_report, null);
                    List<View> views = new ArrayList<>();
                    TextView expenseName = (TextView) v.findViewById(R.id.expenses_name);
                    TextView expenseAmount = (TextView) v.findViewById(R.id.expenses_amount);
                    expenseName.setText(dcrExpense.getExpense_Type_Name());
                    // The amount is concatenated as returned, so 450.0 shows as "Rs. 450.0".
                    expenseAmount.setText("Rs. " + dcrExpense.getExpense_Amount());
                    linearLayout.addView(v);
                }
            }
        }

        // The attachment container is cleared first, unlike the expense container, so a reload
        // does not duplicate attachments.
        LinearLayout llExpenseAttachmentList = (LinearLayout) findViewById(R.id.attachmentLayout);
        llExpenseAttachmentList.removeAllViews();
        LayoutInflater layoutInflaterAttachment = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrExpenseAttachmentsList != null && dcrExpenseAttachmentsList.size() > 0) {
            for (final DCRExpenseAttachment attachment : dcrExpenseAttachmentsList) {
                View view = layoutInflaterAttachment.inflate(R.layout.dcr_attachment_list_item, null);
                TextView textView = (TextView) view.findViewById(R.id.attachment_detail);
                // The display name is the text after the last "/" of the uploaded name; for
                // example "docs/a/bill.pdf" becomes "bill.pdf". An empty uploaded name gives "".
                String fileName = TextUtils.isEmpty(attachment.getUploaded_File_Name()) ? ""
                        : attachment.getUploaded_File_Name().substring(attachment.getUploaded_File_Name().lastIndexOf("/") + 1);
                // With a blob URL the entry becomes a blue underlined link. If there is no
                // uploaded name, the URL itself is shown.
                if (!TextUtils.isEmpty(attachment.getBlob_Url())) {
                    if (TextUtils.isEmpty(attachment.getUploaded_File_Name())) {
                        fileName = attachment.getBlob_Url();
                    }
                    textView.setText(fileName);
                    textView.setTextColor(getResources().getColor(R.color.blue));
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // A tap checks the network, then the permissions, and downloads the file only
                    // if the needed permissions are already granted.
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isNetworkAvailable(DCRFieldRCPAApprovalPerDayReportActivity.this)) {
                                checkstoragepermission(attachment);
                            }
                        }
                    });
                } else {
                    // Without a blob URL the entry shows the name, " - " and the bold
                    // yet_to_be_uploaded text through Html.fromHtml. An empty uploaded name leaves
                    // it blank.
                    textView.setText(Html.fromHtml((TextUtils.isEmpty(attachment.getUploaded_File_Name()) ? "" : fileName + " - \n <b>" + getString(R.string.yet_to_be_uploaded) + "</b>")));
                }
                llExpenseAttachmentList.addView(view);
            }
        }
    }

    /**
     * Chooses the permissions by SDK level. Levels 31 and 32 need READ_EXTERNAL_STORAGE, 33 and
     * above need all three media permissions, 23 to 30 need READ_EXTERNAL_STORAGE, and below 23
     * the file downloads at once.
     */
    private void checkstoragepermission(DCRExpenseAttachment attachment){
        // The 31 and 32 case is tested before the ">= 33" and ">= M" branches, which would
        // otherwise catch those levels too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) ) {
            int permissionCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                downLoadFile(attachment);
            } else {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(permissions, MY_STORAGE_PERMISSION_FOR_DA_CODE);
            }
        }
        else if (Build.VERSION.SDK_INT>=33){
            // On 33 and above all three media permissions must be granted. If any is missing, all
            // three are requested together.
            int permissionCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
            int permissionCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
            int permissionCheck2 =checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck1==PackageManager.PERMISSION_GRANTED && permissionCheck2==PackageManager.PERMISSION_GRANTED) {
                downLoadFile(attachment);
            }
            else {
                String[] permissions = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES ,Manifest.permission.READ_MEDIA_AUDIO};
                requestPermissions(permissions, MY_STORAGE_PERMISSION_FOR_DA_CODE);
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Covers levels 23 to 30, since 31 and above were handled by the branches before.
            int permissionCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                downLoadFile(attachment);
            } else {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(permissions, MY_STORAGE_PERMISSION_FOR_DA_CODE);
            }
        } else {
            // Below level 23 permissions are granted at install time, so the download starts
            // directly.
            downLoadFile(attachment);
        }
    }

    /**
     * Hands the attachment's blob URL to FileDownloadManager, with the uploaded file name as both
     * title and description. A null attachment does nothing.
     */
    private void downLoadFile(final DCRExpenseAttachment attachment) {
        if (attachment != null) {
            FileDownloadManager fileDownloadManager = new FileDownloadManager(this);
            fileDownloadManager.setDownloadUrl(attachment.getBlob_Url());
            fileDownloadManager.setFileTitle(attachment.getUploaded_File_Name());
            fileDownloadManager.setFileDescription(attachment.getUploaded_File_Name());
            fileDownloadManager.downloadTheFile();
        }
    }

    /**
     * Only reports denials. A grant does not start the download, so the user taps the attachment
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_STORAGE_PERMISSION_FOR_DA_CODE: {
                // The SDK branches mirror checkstoragepermission, so each grant result index
                // matches the permission array that was requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32)) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, true);
                    }
                }
                else if(Build.VERSION.SDK_INT>=33){
                    // On 33 and above the results are checked as video, image, then audio, and
                    // only the first denial found is reported.
                    if(grantResults[0] == PackageManager.PERMISSION_DENIED){
                        showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.", null, true);
                    }
                    else if(grantResults[1] == PackageManager.PERMISSION_DENIED){
                        showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.", null, true);
                    }
                    else if(grantResults[2] == PackageManager.PERMISSION_DENIED){
                        showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.", null, true);
                    }
                     }
                 else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, true);
                    }
                }

                break;
            }
        }
    }

    /**
     * Opens doctor visits on the map provider named in preferences, compared ignoring case with
     * "bing" and "google". Any other value shows a toast.
     */
    public void viewDoctorVisitsOnMaps(View view) {
        if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
            loadBingMaps();
        } else if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("google")) {
            loadGoogleMaps();
        } else {
            Toast.makeText(this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadBingMaps() {
        PrivilegeUtil privilegeUtil;
        privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);

        // dcrDoctorVisitList carries the placeholder texts filled in by
        // getDoctorVisitReportDetails. The caption is sent as the "doctorVisit" extra.
        Intent i = new Intent(this, ViewDoctorVisitsOnBingMapsActivity.class);
        i.putExtra(getString(R.string.doctor_visit_details), (Serializable) dcrDoctorVisitList);
        i.putExtra("doctorVisit",privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        startActivity(i);
    }

    private void loadGoogleMaps() {
        PrivilegeUtil privilegeUtil ;
        privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);

        Intent i = new Intent(this, ViewDoctorVisitsOnMapsActivity.class);
        i.putExtra(getString(R.string.doctor_visit_details), (Serializable) dcrDoctorVisitList);
        i.putExtra("doctorVisit",privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        startActivity(i);
    }

    /**
     * The chemist, hospital and stockist handlers use the same provider check as the doctor one,
     * and pass their own map list and caption.
     */
    public void viewChemistVisitsOnMaps(View view) {
        if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
            loadBingMapsChemist();
        } else if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("google")) {
            loadGoogleMapsChemist();
        } else {
            Toast.makeText(this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
        }
    }

    public void viewHospitalVisitsOnMaps(View view) {
        if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
            loadBingMapsHospital();
        } else if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("google")) {
            loadGoogleMapsHospital();
        } else {
            Toast.makeText(this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
        }
    }

    public void viewStockVisitsOnMaps(View view) {
        if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
            loadBingMapsStockist();
        } else if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("google")) {
            loadGoogleMapsStockist();
        } else {
            Toast.makeText(this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Passes chemistmaplist, which is built from the geo report. The "Is_From_Field_Chemist_Visit"
     * flag tells the map screen the source.
     */
    private void loadBingMapsChemist() {
        PrivilegeUtil privilegeUtil;
        privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);

        Intent i = new Intent(this, ViewDoctorVisitsOnBingMapsActivity.class);
        // The flag extra is put before the list here and after it in the other provider's method.
        // The order of extras does not matter.
        i.putExtra("Is_From_Field_Chemist_Visit",true);
        i.putExtra(getString(R.string.doctor_visit_details), (Serializable) chemistmaplist);
        i.putExtra("doctorVisit",privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
        startActivity(i);
    }

    private void loadGoogleMapsChemist() {
        PrivilegeUtil privilegeUtil ;
        privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);

        Intent i = new Intent(this, ViewDoctorVisitsOnMapsActivity.class);
        i.putExtra(getString(R.string.doctor_visit_details), (Serializable) chemistmaplist);
        i.putExtra("Is_From_Field_Chemist_Visit",true);
        i.putExtra("doctorVisit",privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
        startActivity(i);

    }

    /**
     * Passes hospitalmaplist with the "Is_From_Field_Hospital_Visit" flag and the hospital
     * caption.
     */
    private void loadBingMapsHospital() {
        PrivilegeUtil privilegeUtil;
        privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);

        Intent i = new Intent(this, ViewDoctorVisitsOnBingMapsActivity.class);
        i.putExtra("Is_From_Field_Hospital_Visit",true);
        i.putExtra(getString(R.string.doctor_visit_details), (Serializable) hospitalmaplist);
        i.putExtra("doctorVisit",privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()));
        startActivity(i);
    }

    private void loadGoogleMapsHospital() {
        PrivilegeUtil privilegeUtil ;
        privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);

        Intent i = new Intent(this, ViewDoctorVisitsOnMapsActivity.class);
        i.putExtra(getString(R.string.doctor_visit_details), (Serializable) hospitalmaplist);
        i.putExtra("Is_From_Field_Hospital_Visit",true);
        i.putExtra("doctorVisit",privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()));

        startActivity(i);
    }

    /**
     * Stockist maps use the "IS_FROM_STOCKIEST_MODIFY" flag with stockistmaplist and the stockist
     * caption.
     */
    private void loadBingMapsStockist() {
        PrivilegeUtil privilegeUtil;
        privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);

        Intent i = new Intent(this, ViewDoctorVisitsOnBingMapsActivity.class);
        i.putExtra(getString(R.string.doctor_visit_details), (Serializable) stockistmaplist);
        i.putExtra("IS_FROM_STOCKIEST_MODIFY",true);
        i.putExtra("doctorVisit",privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()));
        startActivity(i);
    }

    private void loadGoogleMapsStockist() {
        PrivilegeUtil privilegeUtil ;
        privilegeUtil = new PrivilegeUtil(DCRFieldRCPAApprovalPerDayReportActivity.this);

        Intent i = new Intent(this, ViewDoctorVisitsOnMapsActivity.class);
        i.putExtra(getString(R.string.doctor_visit_details), (Serializable) stockistmaplist);
        i.putExtra("IS_FROM_STOCKIEST_MODIFY",true);
        i.putExtra("doctorVisit",privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()));
        startActivity(i);
    }


    /**
     * Home closes the screen; other items go to the superclass. The "View TP" item is handled by
     * onMenuItemClick instead.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends one status update for the header's DCR with the given status: 2 for approval, 0 for
     * rejection. It requires a network; offline the call does nothing.
     */
    private void updateDCRStatus(int status, final String unapprovalReason) {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // A new progress dialog is created for each request. Every response and failure
                // path below dismisses it.
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Processing...Please wait");
                mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                DCRHeaderService mApiService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
                // The request body is a one-element list built from the logged-in user name, the
                // header's flag, date and code, the reason, the status and isChecked.
                UpdateDCRStatus updateDCRStatus = new UpdateDCRStatus();
                List<UpdateDCRStatus> updateDCRStatusList = new ArrayList<>();
                updateDCRStatus.setUser_Name(PreferenceUtils.getUserName(getApplicationContext()));
                // The header's flag is sent as the client flag.
                updateDCRStatus.setClient_Flag(mDCRHeader.getFlag());
                updateDCRStatus.setDCR_Actual_Date(mDCRHeader.getDCR_Actual_Date());
                updateDCRStatus.setUnapproval_Reason(unapprovalReason);
                updateDCRStatus.setDCR_Code(mDCRHeader.getDCR_Code());
                updateDCRStatus.setDCR_Status(status);
                updateDCRStatus.setIs_Checked(isChecked);
                updateDCRStatusList.add(updateDCRStatus);
                // Company code from preferences, plus the header's user, region, month and year,
                // identify the DCR on the server.
                Call<APIResponse<UpdateDCRStatus>> updateStatus = mApiService.updateDCRStatusV66(PreferenceUtils.getCompanyCode(this),
                        mDCRHeader.getUser_Code(), mDCRHeader.getRegion_Code(), mDCRHeader.getDCR_Month(), mDCRHeader.getDCR_Year(), updateDCRStatusList);
                // The call runs asynchronously, so this method returns before the result is known.
                updateStatus.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateDCRStatus>> call, Response<APIResponse<UpdateDCRStatus>> response) {
                        APIResponse<UpdateDCRStatus> updateDCRStatus = response.body();
                        if (updateDCRStatus != null) {
                            // Server status 1 shows the message and closes the screen. Statuses 2
                            // and 3 clear the dialog's reason and show the message. Any other
                            // status only dismisses the progress dialog.
                            if (updateDCRStatus.getStatus() == 1) {
                                mProgressDialog.dismiss();
                                Toast.makeText(DCRFieldRCPAApprovalPerDayReportActivity.this, updateDCRStatus.getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (updateDCRStatus.getStatus() == 2) {
                                // Statuses 2 and 3 are handled the same way, and the screen stays
                                // open so the user can try again.
                                mProgressDialog.dismiss();
                                if (messageDialog != null)
                                    messageDialog.reasonClear();
                                showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, updateDCRStatus.getMessage(), null, false);
                            } else if (updateDCRStatus.getStatus() == 3) {
                                mProgressDialog.dismiss();
                                if (messageDialog != null)
                                    messageDialog.reasonClear();
                                showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, updateDCRStatus.getMessage(), null, false);
                            } else {
                                // An unrecognised status dismisses the dialog without any message.
                                mProgressDialog.dismiss();
                            }
                        } else {
                            // A null body, as Retrofit returns for an unsuccessful HTTP response,
                            // shows a generic retry toast.
                            mProgressDialog.dismiss();
                            Toast.makeText(DCRFieldRCPAApprovalPerDayReportActivity.this, "Error occured please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
                        // A network or conversion failure shows the throwable's text in a toast.
                        mProgressDialog.dismiss();
                        Toast.makeText(DCRFieldRCPAApprovalPerDayReportActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception ex) {
            // Exceptions raised before the call is queued are only logged.
            Log.e("update dcr status", ex.toString());
        }
    }

    /**
     * Sends the delete request through a separate endpoint, which also receives the logged-in user
     * code from preferences. Responses are handled exactly as in updateDCRStatus.
     */
    private void updateDCRStatusForDelete(int status, final String unapprovalReason) {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Processing...Please wait");
                mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                DCRHeaderService mApiService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
                UpdateDCRStatus updateDCRStatus = new UpdateDCRStatus();
                List<UpdateDCRStatus> updateDCRStatusList = new ArrayList<>();
                updateDCRStatus.setUser_Name(PreferenceUtils.getUserName(getApplicationContext()));
                updateDCRStatus.setClient_Flag(mDCRHeader.getFlag());
                updateDCRStatus.setDCR_Actual_Date(mDCRHeader.getDCR_Actual_Date());
                updateDCRStatus.setUnapproval_Reason(unapprovalReason);
                updateDCRStatus.setDCR_Code(mDCRHeader.getDCR_Code());
                // The body's status is always 0 here, whatever status argument is passed.
                updateDCRStatus.setDCR_Status(0);
                updateDCRStatus.setIs_Checked(isChecked);
                updateDCRStatusList.add(updateDCRStatus);
                // Unlike the approval call, the user code in preferences is sent as an extra
                // parameter after the year.
                Call<APIResponse<UpdateDCRStatus>> updateStatus = mApiService.updateDCRStatusForDelete(PreferenceUtils.getCompanyCode(this),
                        mDCRHeader.getUser_Code(), mDCRHeader.getRegion_Code(), mDCRHeader.getDCR_Month(),
                        mDCRHeader.getDCR_Year(), PreferenceUtils.getUserCode(this), updateDCRStatusList);

                // Same response handling as updateDCRStatus: status 1 closes the screen, 2 and 3
                // show the message, and a null body or failure shows a toast.
                updateStatus.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateDCRStatus>> call, Response<APIResponse<UpdateDCRStatus>> response) {
                        APIResponse<UpdateDCRStatus> updateDCRStatus = response.body();
                        if (updateDCRStatus != null) {
                            if (updateDCRStatus.getStatus() == 1) {
                                mProgressDialog.dismiss();
                                Toast.makeText(DCRFieldRCPAApprovalPerDayReportActivity.this, updateDCRStatus.getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (updateDCRStatus.getStatus() == 2) {
                                mProgressDialog.dismiss();
                                if (messageDialog != null)
                                    messageDialog.reasonClear();
                                showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, updateDCRStatus.getMessage(), null, false);
                            } else if (updateDCRStatus.getStatus() == 3) {
                                mProgressDialog.dismiss();
                                if (messageDialog != null)
                                    messageDialog.reasonClear();
                                showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, updateDCRStatus.getMessage(), null, false);
                            } else {
                                mProgressDialog.dismiss();
                            }
                        } else {
                            mProgressDialog.dismiss();
                            Toast.makeText(DCRFieldRCPAApprovalPerDayReportActivity.this, "Error occured please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
                        mProgressDialog.dismiss();
                        Toast.makeText(DCRFieldRCPAApprovalPerDayReportActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception ex) {
            Log.e("update dcr status", ex.toString());
        }
    }

    /**
     * Opens the reason dialog for the action: 2 approve, 0 reject, -1 delete. The positive button
     * sends the matching status update.
     */
    private void showAlertPopup(final int status) {
        try {
            // All three dialogs are skipped when messageDialog is null. It is created in
            // intializeViews, so this only happens if setup failed before that.
            if (messageDialog != null) {
                // Approval accepts any reason, including an empty one, and passes it straight to
                // updateDCRStatus with status 2.
                if (status == 2) {
                    new FancyAlertWithEditext.Builder(this)
                            .setTitle(getResources().getString(R.string.reason_for_approval))
                            .setBackgroundColor(Color.parseColor("#17487A"))
                            .setMessage("Are you sure, You want to approve the selected date Dcr's")
                            .setNegativeBtnText("close")
                            .setPositiveBtnBackground(Color.parseColor("#17487A"))
                            .setPositiveBtnText("Approve")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP)
                            .isCancellable(false).setFromApproval(true)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String reason) {
                                    updateDCRStatus(status, reason);
                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String reason) {
                                }
                            })
                            .OnCheckedClicked(null)
                            .build();

                } else if (status == 0) {
                    // The reject dialog's message, icon and checkbox depend on the lock value from
                    // the header and the unlock privilege.
                    String Msg = "Are you sure, You want to reject  the selected date Dcr(s').";
                    Icon iconVisibility= Icon.Visible;
                    // Without a lock value, or with any value other than "Enabled", the default
                    // message and a visible icon are used, and isUnLockEnable keeps its previous
                    // value.
                    if(!TextUtils.isEmpty(unapprovedActivityPrivilege))
                    {
                        if(unapprovedActivityPrivilege.equalsIgnoreCase("Enabled")) {
                            // Lock "Enabled" with unlock "YES" hides the icon, enables the
                            // checkbox and explains how to skip the lock. Lock "Enabled" without
                            // unlock prefixes "Activity has been locked." and disables the
                            // checkbox.
                            if (!TextUtils.isEmpty(unapprovedActivityUnlockPrivilege) && unapprovedActivityUnlockPrivilege.equalsIgnoreCase("YES")) {
                                iconVisibility = Icon.Gone;
                                Msg = "If you don't want to insert activity lock, \n kindly Uncheck the above checkbox. \n Are you sure, You want to reject  the selected date Dcr(s').";
                                isUnLockEnable = true;
                            } else {
                                Msg = "Activity has been locked." + "\n" + Msg;
                                iconVisibility = Icon.Gone;
                                isUnLockEnable = false;
                            }
                        }
                    }

                    // isChecked is passed as the checkbox's starting state, and isUnLockEnable
                    // decides whether the user can change it.
                    new FancyAlertWithEditext.Builder(this)
                            .setTitle(getResources().getString(R.string.reason_for_rejection))
                            .setBackgroundColor(Color.parseColor("#DC334A"))
                            .setMessage(Msg)
                            .setNegativeBtnText("close")
                            .setPositiveBtnBackground(Color.parseColor("#DC334A"))
                            .setPositiveBtnText("Reject")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP)
                            .isCancellable(false).setFromApproval(true)
                            .setIsChecked(isChecked)
                            .setCheckBoxEnabled(isUnLockEnable)
                            .setIcon(R.drawable.ic_error_outline_black_24dp, iconVisibility)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String reason) {
                                    // A rejection needs a non-empty reason. An empty one shows a
                                    // prompt and sends nothing.
                                    if (!TextUtils.isEmpty(reason))
                                        updateDCRStatus(status, reason);
                                    else
                                        showMessagebox(DCRFieldRCPAApprovalPerDayReportActivity.this, "Enter your reason's", null, true);
                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String reason) { }
                            })
                            .OnCheckedClicked(new FancyAlertCheckedListener() {
                                @Override
                                public void Onclick(boolean check) {
                                    // A checked box sets isChecked to 0 and an unchecked one sets
                                    // it to 1. updateDCRStatus later sends the value as
                                    // Is_Checked.
                                    if(check){
                                        isChecked = 0;
                                    }
                                    else {
                                        isChecked = 1;
                                    }
                                }

                                @Override
                                public void onEditText(String reason) {

                                }
                            })
                            .build();


                }
                else if (status == -1) {
                    // The delete dialog accepts any reason, including an empty one.
                    new FancyAlertWithEditext.Builder(this)
                            .setTitle(getResources().getString(R.string.reason_for_delete))
                            .setBackgroundColor(Color.parseColor("#17487A"))
                            .setMessage("Are you sure, You want to delete the selected date Dcr's")
                            .setNegativeBtnText("close")
                            .setPositiveBtnBackground(Color.parseColor("#17487A"))
                            .setPositiveBtnText("Delete")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP)
                            .isCancellable(false).setFromApproval(true)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String reason) {
                                    // Always passes 0, and updateDCRStatusForDelete sends status 0
                                    // regardless.
                                    updateDCRStatusForDelete(0, reason);
                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String reason) {
                                }
                            })
                            .OnCheckedClicked(null)
                            .build();
                }
            }
        } catch (Exception ex) {
            // Dialog build failures are only logged, so nothing appears on screen.
            LOG_TRACER.d("parm Exception in showAlertPopup" + ex);
        }

    }

    /**
     * Handles the "View TP" item. It opens TPDetailActivity with the matched TP header and its
     * accompanist, or shows a toast when no TP matched the date.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.viewTp:
                // Offline the tap does nothing, but the method still returns true and consumes the
                // click.
                if (NetworkUtils.isNetworkAvailable(DCRFieldRCPAApprovalPerDayReportActivity.this)) {
                    // Both objects are set together in the TP callback. Either being null means no
                    // TP header matched DCR_Date.
                    if (tpHeaderObject != null && mAccompanist != null) {
                        Intent i = new Intent(DCRFieldRCPAApprovalPerDayReportActivity.this, TPDetailActivity.class);
                        i.putExtra("tp_obj", tpHeaderObject);
                        i.putExtra("accompanist_obj", mAccompanist);
                        i.putExtra(getString(R.string.accompanist_detail), true);
                        startActivity(i);
                    } else {
                        Toast.makeText(getApplicationContext(), "No TP Available for this date.", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning true marks the item as handled. Other items return false and fall
                // through to onOptionsItemSelected.
                return true;
        }
        return false;
    }
}

/*
 * Refreshes the device's local database from the server and shows a last sync date for each data
 * section, either one section per row tap or the whole set in one run. Each step builds a
 * repository, sets a callback on it and calls its API. The success callback stores the rows, may
 * mark a module id in PrepareMyDeviceRepository, and then calls the next method, so the order of
 * work is fixed by which callback calls which method. All chains share the fields isAllDownload
 * and downloadStatus, the accompanist region data built once in onCreate, and the progress dialog.
 * A full run goes through settings, travel modes, SFC, doctors and chemists, expenses, products,
 * beat plans, accompanists, holidays, menus, digital assets and user details. It ends by reporting
 * completion to the server.
 */
package com.belvotec.hidoctor.preparemydevice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.belvotec.hidoctor.API.model.MasterDataDownloadModel;
import com.belvotec.hidoctor.common.ServerSetting;
import com.belvotec.hidoctor.Alarm;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;
import android.widget.Toast;
import com.belvotec.hidoctor.API.model.ModuleAccess;
import com.belvotec.hidoctor.db.ConfigSettingsRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.LeaveTypeRepository;
import com.belvotec.hidoctor.db.PrivilegeRepository;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.ConfigSettings;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.Holiday;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.models.Privilege;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRLeaveAttachmentsRepository;
import com.belvotec.hidoctor.db.ProjectActivityRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.TravelModeRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.LabelData;
import com.belvotec.hidoctor.models.ProjectActivityModel;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.models.TravelMode;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.HospitalVisits.HospitalDetailsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.MarketingCampaignModel;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingModels;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.db.SpecialityRepository;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import com.belvotec.hidoctor.calendar.DeleteDCRActivity;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DFCRepository;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.CPSFC;
import com.belvotec.hidoctor.models.DFC;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.tourplanner.activity.TPFieldRCPAEntryActivity;
import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.DCRActivityModel;
import android.text.TextUtils;
import com.belvotec.hidoctor.API.model.AccompanistListModel;
import com.belvotec.hidoctor.common.FileDownloader;
import com.belvotec.hidoctor.db.CompanyRepository;
import com.belvotec.hidoctor.db.DetailedProductsRepository;
import com.belvotec.hidoctor.db.DivisionDetailRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.Company;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.DivisionParameter;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.models.UserAuthentication;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.API.model.SelectedMasterdataModel;
import com.belvotec.hidoctor.db.InwardAcknowledgmentRepository;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentSkipModel;

/**
 * Screen for downloading master data, either one section per tap or everything in one run. The run
 * mode is kept in isAllDownload and downloadStatus, and the async callbacks reset them.
 * <p>
 * Downloads run as chains of API calls, where each success callback starts the next step. A
 * failure callback logs the error and never starts a later step, so one failed step ends the
 * whole chain. The isFromDownloadAll / isFromAllDownload flag decides the ending. A single-item
 * download reports its last sync date to the server and shows a toast. A full download moves on to
 * the next item instead.
 */
public class MasterDataDownload extends RootActivity {
    /**
     * Shared logger. insertErrorLogDetails sends every failure report through its e method, and a
     * few steps write debug lines through its d method.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(MasterDataDownload.class);

    /**
     * Clickable section rows, found in onCreate. initListeners attaches one download chain to each
     * row.
     */
    View downloadAllData;
    View productData;
    View systemSettings;
    /**
     * Shows the date stored for module id 60, which only the final step of a full download marks.
     */
    TextView txtLastSyncdate;

    View doctorORCustomerData;
    View cpAndTPData;
    View expenseData;

    TextView txtLastSyncSystemSettings;
    TextView txtLastSyncDoctorData;
    TextView txtLastSyncExpensesData;
    TextView txtLastSyncProductData;
    TextView txtLastSyncCPData;
    TextView txtLastSyncSFCData;
    TextView txtLastSyncHolidayDate;
    TextView txtLastSyncmcstory;

    View holidaySettings;

    /**
     * True only while a full download runs. Several callbacks read this field instead of their own
     * flag parameter, so it must be set before a chain starts, as every click handler and the
     * alert path do.
     */
    boolean isAllDownload = false;
    /**
     * onBackPressed reads this value: while it is 1 the screen only finishes, and while it is 0
     * the back press navigates to the caller's screen.
     */
    int downloadStatus = 0; // 0 - Stopped , 1 - Started


    /**
     * Caller flags read from the intent. onBackPressed and the toolbar home item use them to
     * choose which screen to go back to.
     */
    boolean isFromField, isFromTPField, isFromDeleteDCR, isFromMasterDownloadAlert, isFromDCRSubmit;
    /**
     * Set only when the caller supplies a "user_obj" extra.
     */
    MasterDataDownloadModel masterDataDownloadModel;
    /**
     * Repository used to read module sync dates when a section finishes. getLastSyncDate,
     * setInitialCount and UpdateIsDownloadCompleted build their own instances instead of using
     * this one.
     */
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    View digitalAssetParentLayout;
    TextView txtLastSyncDigitalAsset;
    PrivilegeUtil privilegeUtil;
    View mcstoryParentView;


    ProgressDialog progressDialog;
    DatabaseHandler databaseHandler;
    TextView lbl_cp_data;
     /**
      * Beat/patch label loaded by getLabelValue. It titles the CP row and appears in the CP
      * progress, toast and failure texts.
      */
     String lbl_Beat_Patch;

    /**
     * Reads the caller flags, binds the views, builds the accompanist region data and may then
     * start a download at once. getDownloadAccompanistRegionCode has to run before either
     * automatic start, because every chain reads lstAccompanist and accompaistRegionCodeStr. Any
     * exception during setup is logged, and the screen stays as far as setup got.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.masterdata_download);

        try {
            if (getIntent() != null) {

                isFromField = getIntent().getBooleanExtra(getString(R.string.is_from_field), false);
                isFromTPField = getIntent().getBooleanExtra(getString(R.string.is_from_tp_field), false);
                isFromDeleteDCR = getIntent().getBooleanExtra(getString(R.string.is_From_DeleteDCR), false);
                isFromDCRSubmit = getIntent().getBooleanExtra(getString(R.string.is_From_DCR_Submit), false);
                // The confirm message itself is the extra key, so the caller must put the flag
                // under exactly this text.
                isFromMasterDownloadAlert = getIntent().getBooleanExtra("Current DCR data will be deleted. Please confirm ?", false);
                if (getIntent().getSerializableExtra("user_obj") != null) {
                    // The extra is cast to MasterDataDownloadModel, so a caller must put that type
                    // under "user_obj".
                    masterDataDownloadModel = (MasterDataDownloadModel) getIntent().getSerializableExtra("user_obj");
                }

            }

            downloadAllData = findViewById(R.id.relativeLayout);
            systemSettings = findViewById(R.id.linearSystemSettings);
            doctorORCustomerData = findViewById(R.id.linearDoctorData);
            expenseData = findViewById(R.id.linearExpenseData);
            productData = findViewById(R.id.linearProductData);
            cpAndTPData = findViewById(R.id.linearCpDetails);
            sfcAndAccompanistData = findViewById(R.id.linearSFCData);
            userTypeMenuParentView = findViewById(R.id.linearUserTypeMenuData);
            digitalAssetParentLayout = findViewById(R.id.digitalAssetParentLayout);
            mcstoryParentView = findViewById(R.id.linearmcstoryData);


            lbl_cp_data=findViewById(R.id.lbl_cp_data);
            txtLastSyncdate = findViewById(R.id.txt_lastSync);
            txtLastSyncSystemSettings = findViewById(R.id.last_system_settings);
            txtLastSyncDoctorData = findViewById(R.id.last_doctor_data);
            txtLastSyncExpensesData = findViewById(R.id.last_expense_data);
            txtLastSyncProductData = findViewById(R.id.last_product_data);
            txtLastSyncCPData = findViewById(R.id.last_cp_data);
            txtLastSyncSFCData = findViewById(R.id.txt_last_SFC_Data);
            txtLastSyncUserMenuType = findViewById(R.id.txt_last_UserTypeMenu_Data);
            txtLastSyncDigitalAsset = findViewById(R.id.lastdigitalAsset);
            txtLastSyncmcstory = findViewById(R.id.txt_last_mcstory);


            holidaySettings = findViewById(R.id.linearHolidaySettings);
            txtLastSyncHolidayDate = findViewById(R.id.last_holiday_settings);

            prepareMyDeviceRepository = new PrepareMyDeviceRepository(this);
            privilegeUtil = new PrivilegeUtil(this);
            accompanistRepository = new AccompanistRepository(this);
            databaseHandler=new DatabaseHandler(this);

            // getLabelValue needs lbl_cp_data and initListeners needs every row view, so both
            // calls come after the findViewById calls above.
            getLabelValue();
            initListeners();


            getLastSyncDate();


            checkConfigSettings();
            getDownloadAccompanistRegionCode();

            // Opened from the master download alert: download all data.
            if (isFromMasterDownloadAlert) {
                // Same sequence as the Download All click handler: reset the download records,
                // show the dialog, set both flags, then start the chain at privileges.
                setInitialCount();
                showProgressDialog("Downloading All Data...");
                isAllDownload = true;
                downloadStatus = 1;
                DownloadAllData();
                // Runs right after the first request is issued and does not wait for the chain. It
                // makes its own network check.
                submitSkipDataTOServer();
            } else if (isFromDeleteDCR || isFromDCRSubmit) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showProgressDialog("Downloading Product Data...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    // Only the product chain runs here, with isAllDownload false. It ends at
                    // downLoadAssetProductsFromProductDownload with its own toast and sync report.
                    DownloadSampleProducts(isAllDownload);
                }
            }
        } catch (Exception ex) {
            LOG_TRACER.e("MasterDataDownload", "OnPageLoad"
                    , "MasterDataDownload", "", "Error : " + Log.getStackTraceString(ex).toString(), this);
        }
    }
    /**
     * Reads the beat/patch label from LabelRepository and shows it as the CP row title. For
     * example, a label X gives "X Details". This runs only from onCreate, so labels downloaded
     * later show up when the screen is next opened.
     */
    private void getLabelValue(){
        LabelRepository labelRepository=new LabelRepository(this);
        lbl_Beat_Patch=labelRepository.getLabelBasedOnKey("Create Beat Plan","Beat/Patch Plan","Beat/Patch");
        lbl_cp_data.setText(lbl_Beat_Patch +" Details");
    }

    /**
     * Writes one failure entry through LOG_TRACER. During a full download the entry is filed under
     * "DownLoadAllMasterData", so every failure of the run shares one method name. Otherwise the
     * caller's section name is used. Callers pass the message, the API step name, the API path,
     * the section name and the flag, in that order. The tracer receives them as method, step, this
     * class's name, path and message.
     */
    public void insertErrorLogDetails(String error_message, String api_method_name, String api_url_used, String method_name, boolean isFromAllDownload) {
        String methodName = "";
        if (isFromAllDownload)
            methodName = "DownLoadAllMasterData";
        else
            methodName = method_name;
        LOG_TRACER.e(methodName, api_method_name, "MasterDataDownload", api_url_used, error_message, MasterDataDownload.this);

    }

    /**
     * Source of the accompanist selection for this download. It also receives the completion
     * updates keyed by request id.
     */
    DownloadAccompanistRepository mDownloadAccompanistRepository;
    AccompanistRepository accompanistRepository;
    LstAccompanist lstAccompanist;
    /**
     * Accompanist records from mDownloadAccompanistRepository. Completion updates use only the
     * request id of element 0. AllDataDownload replaces this with an empty list, after which those
     * updates are skipped.
     */
    List<LstAccompanist> selectdedAccopanistRegionCode = new ArrayList<LstAccompanist>();
    /**
     * Holds one item, the comma-joined region string. lstAccompanist wraps this list and is what
     * most API calls receive.
     */
    List<String> accopanistRegionCode = new ArrayList<String>();
    /**
     * Own region followed by each accompanist region, each with a trailing comma, for example
     * "R1,R2,R3,". It is sent to the geo-fencing, MC mapping and selected-master-data requests.
     */
    String accompaistRegionCodeStr = "";

    View sfcAndAccompanistData;

    View userTypeMenuParentView; // User Type Menu

    TextView txtLastSyncUserMenuType; // User Type Menu

    /**
     * Own and accompanist region codes as separate items. Stored customer addresses of these
     * regions are deleted before the geo-fencing pages are stored.
     */
    List<String> downloadedACCRegionCode = new ArrayList<>();

    /**
     * Current geo-fencing page, counting from 1. It is a field because each page's insert callback
     * decides whether to request the next page.
     */
    int customerDetailsPageCount = 0;

    /**
     * Builds the region data from the stored accompanist selection. Example: own region R1 and
     * selected accompanists R2 and R3 give accompaistRegionCodeStr "R1,R2,R3,",
     * downloadedACCRegionCode [R1, R2, R3], and accopanistRegionCode with the single item
     * "R1,R2,R3,". With no accompanists the string is "R1," and the list holds R1 alone. Each call
     * appends to the lists, so it is meant to run once, from onCreate.
     */
    private void getDownloadAccompanistRegionCode() {

        mDownloadAccompanistRepository = new DownloadAccompanistRepository(getApplicationContext());
        selectdedAccopanistRegionCode = mDownloadAccompanistRepository.MasterDataDownload();
        Log.d("RegionCode Master", selectdedAccopanistRegionCode.toString());

        accompaistRegionCodeStr = PreferenceUtils.getRegionCode(getApplicationContext()) + ",";
        downloadedACCRegionCode.add(PreferenceUtils.getRegionCode(getApplicationContext()));

        if (selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0) {
            for (LstAccompanist lstAccompanist : selectdedAccopanistRegionCode) {
                accompaistRegionCodeStr += lstAccompanist.getRegion_Code() + ",";
                downloadedACCRegionCode.add(lstAccompanist.getRegion_Code());

            }
        }

        accopanistRegionCode.add(accompaistRegionCodeStr);

        // lstAccompanist is the request wrapper that most downloads pass to their repositories. It
        // is built here once, and later methods reuse it without rebuilding it.
        lstAccompanist = new LstAccompanist();
        lstAccompanist.setLstAccompanist(accopanistRegionCode);

    }


    /**
     * Shows the digital asset row when the E-detailing config value equals "YES" in any letter
     * case. Shows the MC story row only when the privilege is exactly "YES". A null value hides
     * the row. Hiding a row only removes its tap; a full download still fetches digital assets and
     * stories.
     */
    private void checkConfigSettings() {
        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(MasterDataDownload.this);
        String strConfigValue = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        if (strConfigValue != null && strConfigValue.equalsIgnoreCase("YES")) {
            digitalAssetParentLayout.setVisibility(View.VISIBLE);
        } else{
            digitalAssetParentLayout.setVisibility(View.GONE);
        }
        String mcStroyPrivValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_MC_STORY_ENABLED.name());
        if (mcStroyPrivValue != null && mcStroyPrivValue.equals("YES")) {
            mcstoryParentView.setVisibility(View.VISIBLE);
        } else{
            mcstoryParentView.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes every row's sync text by module id: 60 for the full download, 1 settings, 9
     * doctors, 46 digital assets, 34 expenses, 15 products, 5 beat plans, 8 SFC, 36 holidays, 40
     * menus and 49 stories. Steps call it after marking a module, so the screen shows the new date
     * while the chain is still running.
     */
    private void getLastSyncDate() {

        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(this);

        txtLastSyncdate.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(60));
        txtLastSyncSystemSettings.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(1));
        txtLastSyncDoctorData.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(9));
        txtLastSyncDigitalAsset.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(46));
        txtLastSyncExpensesData.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(34));
        txtLastSyncProductData.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(15));
        txtLastSyncCPData.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(5));
        txtLastSyncSFCData.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(8));
        txtLastSyncHolidayDate.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(36));
        txtLastSyncUserMenuType.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(40));
        txtLastSyncmcstory.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(49));

    }

    // Initializing all button click events
    void initListeners() {
        // Each row starts its chain only when the network is available; an offline tap does
        // nothing and shows no message. Every handler sets downloadStatus and isAllDownload before
        // the first call, because later callbacks read both fields. Download All also calls
        // setInitialCount first.
        downloadAllData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    setInitialCount();
                    showProgressDialog("Downloading All Data...");
                    isAllDownload = true;
                    downloadStatus = 1;
                    DownloadAllData();
                }
            }
        });
        // Digital asset chain: header, product mapping, then details, where the single download
        // ends.
        digitalAssetParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading Digital Assets...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    downloadDigitalAssetsHeader(isAllDownload);
                }
            }
        });
        // System settings chain. It starts at privileges and, for a single download, ends at
        // project activity types.
        systemSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading System Settings...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    DownloadPrivileges(isAllDownload);
                }
            }
        });
        // Holiday chain: holidays, then weekends, where the single download ends.
        holidaySettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading Holiday Settings...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    DownloadHolidayDetails(isAllDownload);
                }
            }
        });
        // Doctor/customer chain. It ends after the call and MC activity inserts.
        doctorORCustomerData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading Doctor Data...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    DownloadCustomersData(isAllDownload);
                }
            }
        });
        // Expense chain: work categories, master categories, definer, expense groups, entity
        // mapping and DFC.
        expenseData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading Expense Data...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    DownloadWorkCategories(isAllDownload);
                }
            }
        });
        // Product chain: samples, optional competitor masters, competitor products, detailed
        // products, division details and asset product mapping.
        productData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading Product Data...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    DownloadSampleProducts(isAllDownload);
                }
            }
        });
        // The beat plan row goes through AllDataDownload. Because isAllDownload is set to false
        // just before, only the accompanist beat plan chain runs.
        cpAndTPData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading "+lbl_Beat_Patch+" Data...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    AllDataDownload("Download_CP_Data");
                }
            }
        });
        // SFC chain: SFC, tagged doctors, then accompanist data. For roles 0 and 1 that last step
        // goes on to the accompanist SFC chain.
        sfcAndAccompanistData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading SFC and Accompanist Data...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    DownloadSFCData(isAllDownload);
                }
            }
        });

        // Menu chain: user type menus, expense claim statuses and report access.
        userTypeMenuParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading Menu's...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    downLoadUserTypeMenus(isAllDownload);
                }
            }
        });

        // Story chain: story playlist, then asset products.
        mcstoryParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading Playlist ...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    downLoadMCStories(isAllDownload);
                }
            }
        });


    }

    /**
     * Downloads the story playlist, stores it, marks module 49 and then assigns display orders
     * before fetching asset products. When an order list already exists, only stories not yet
     * listed are appended. Each one gets the current maximum plus one, so existing orders 1 to 4
     * and two new stories give 5 and 6. With no order list, the stories are numbered 1, 2, 3 and
     * so on in the order received.
     */
    private void downLoadMCStories(final boolean isAllDownload) {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(MasterDataDownload.this);
        digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
            @Override
            public void GetStorySuccess(List<Story> storyslist) {
                // A null or empty list leaves the stored stories untouched instead of clearing
                // them.
                if (storyslist != null && storyslist.size() > 0) {
                    digitalAssetRepository.deleteMCStoryDetails();
                    digitalAssetRepository.insertMCStoryHeader(storyslist, true);
                }
                UpdateIsDownloadCompleted(49);
                getLastSyncDate();
                int displayOrder = 1;
                List<DigitalAssets> DAShowListOrderWise = digitalAssetRepository.getDAShowListOrderWise();
                if (DAShowListOrderWise != null && DAShowListOrderWise.size() > 0) {
                    for (Story story : storyslist) {
                        int displayExists = digitalAssetRepository.checkStoryExits(story.getStory_Id());
                        if (displayExists == 0) {
                            // Read again for each story, so consecutive new stories get
                            // consecutive numbers.
                            int maxorderValue = digitalAssetRepository.getMaxValueDisplayOrder();
                            DigitalAssets digitalAssets = new DigitalAssets();
                            digitalAssets.setDisplay_Order(maxorderValue + 1);
                            digitalAssets.setStory(story);
                            digitalAssetRepository.insertDAShowListOrder(digitalAssets);
                        }
                    }
                } else {
                    for (Story story : storyslist) {
                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setStory(story);
                        digitalAssets.setDisplay_Order(displayOrder);
                        digitalAssetRepository.insertDAShowListOrder(digitalAssets);
                        displayOrder++;
                    }
                }
                // Asset products are fetched only after the playlist step succeeds. A story
                // failure ends the chain without them.
                downLoadAssetProducts(isAllDownload);
                Log.d("parm Playlist","DownloadSuccessfully");
            }

            @Override
            public void GetStoryFailure(String value) {
                // Ends the chain: the dialog is closed and downloadStatus goes back to 0.
                hideProgressDialog();
                downloadStatus = 0;
                showToast("story play list Download Download Failed",0);
                insertErrorLogDetails("Error occurred while MC story Details Downloading.Error:- " + value, "" + " MC story Details Download", "MC/Story", "story play list Download", isAllDownload);
            }
        });
        digitalAssetRepository.getMCStoriesList();
    }

    /**
     * Fetches the asset-to-product mapping for the company and stores it when the list is
     * non-empty. A single story download reports the module 49 date to the server. A full download
     * goes on to getUserDetails, the last data step before the completion report.
     */
    private void downLoadAssetProducts(final boolean isAllDownload) {

        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(MasterDataDownload.this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsDetailsList) {
                if (digitalAssetsDetailsList != null && digitalAssetsDetailsList.size() > 0) {
                    digitalAssetRepository.DAAssetMappingProductsBulkInsert(digitalAssetsDetailsList);
                }
                Log.d("parm DIGITAL_HEADER", "DownloadSuccessfully");
                if (!isAllDownload) {
                    downloadStatus = 0;
                    hideProgressDialog();
                    String date = prepareMyDeviceRepository.getLastSyncDate(49);
                    sendSelectedMasterDataToServer("Story Play List", date);
                    showToast("Playlist data Downloaded",0);

                } else {
                    getUserDetails();
                }

            }
            @Override
            public void getDigitalAssetDataFailureCB(String error) {
                hideProgressDialog();
                Log.d("Error-Digital Assets", "" + error);
                showToast("Digital Assets Product Download Failed", 0);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while Asset Products Downloading.Error:- " + error, "" + " Asset Products Download", "Asset/Product/MappingDetails/", "story play list Download", isAllDownload);
            }
        });
        digitalAssetRepository.getAssetProductsList(PreferenceUtils.getCompanyCode(MasterDataDownload.this));
    }

    /**
     * First digital asset step. Requests headers for the company, user and region, passing the
     * trailing "", 0 and 1 arguments as they stand. It stores the headers and then requests the
     * product mapping. The flag is only passed along to the later steps.
     */
    private void downloadDigitalAssetsHeader(final boolean isDownloadAll) {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(MasterDataDownload.this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsDetailsList) {
                digitalAssetRepository.DAHeaderBulkInsert(digitalAssetsDetailsList);
                Log.d("parm DIGITAL_HEADER", "DownloadSuccessfully");
                downloadDigitalAssetsProductMapping(isDownloadAll);
            }

            @Override
            public void getDigitalAssetDataFailureCB(String error) {
                hideProgressDialog();
                Log.d("Error-Digital Assets", "" + error);
                showToast("Digital Assets Download Failed", 0);
                insertErrorLogDetails("Error occurred while Digital Asset Header Downloading.Error:- " + error, "" + " Digital Asset Header Download", "User/Asset/Header/List/V1/", "Digital Asset Download", isDownloadAll);
                downloadStatus = 0;

            }
        });
        digitalAssetRepository.getDigitalAssetHeaderService(PreferenceUtils.getCompanyCode(MasterDataDownload.this), PreferenceUtils.getUserCode(MasterDataDownload.this), PreferenceUtils.getRegionCode(MasterDataDownload.this), "", 0, 1);
    }

    /**
     * Second digital asset step. Stores the product mapping for the company and user, then
     * requests asset details.
     */
    private void downloadDigitalAssetsProductMapping(final boolean isFromDownloadAll) {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                digitalAssetRepository.DAProductMappingBulkInsert(digitalAssetsList);
                Log.d("parm DIGITAL_HEADER","DownloadSuccessfully");
                downloadDigitalAssetsDetails(isFromDownloadAll);

            }

            @Override
            public void getDigitalAssetDataFailureCB(String errDesc) {
                hideProgressDialog();
                Log.d("Error-Digital Assets", "" + errDesc);
                showToast("Digital Assets Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while Digital Asset Product Mapping Downloading." + "Error:- " + errDesc, " Digital Asset Product Mapping Download","/AssetProductMappingDetails/", "Digital Asset Download", isFromDownloadAll);

            }
        });
        digitalAssetRepository.getDigitalAssetProductMappingService(PreferenceUtils.getCompanyCode(MasterDataDownload.this)
                , PreferenceUtils.getUserCode(MasterDataDownload.this));
    }

    /**
     * Last digital asset step. Tag details are stored only when present, but module 46 is marked
     * either way. A single download reports the module 46 date and stops. A full download
     * continues to the story playlist.
     */
    private void downloadDigitalAssetsDetails(final boolean isFromDownloadAll) {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                if (digitalAssetsList != null && digitalAssetsList.size() > 0)
                    digitalAssetRepository.DATagDetailsBulkInsert(digitalAssetsList);
                UpdateIsDownloadCompleted(46);
                getLastSyncDate();
                if (!isFromDownloadAll) {
                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(46);
                    sendSelectedMasterDataToServer("Digital Asset", lastSyncDate);
                    hideProgressDialog();
                    showToast("Digital Asset data Downloaded", Toast.LENGTH_SHORT);
                }
                else {
                    downLoadMCStories(isFromDownloadAll);
                }
                Log.d("parm DIGITAL_DETAILS","DownloadSuccessfully");

            }

            @Override
            public void getDigitalAssetDataFailureCB(String errDesc) {
                hideProgressDialog();
                Log.d("Error-Digital Assets", "" + errDesc);
                showToast("Digital Assets Details Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;

                insertErrorLogDetails("Error occurred while Digital Asset details Downloading." + "Error:- " + errDesc, " Digital Asset details Download","User/Asset/Details/List/V1/", "Digital Asset Download", isFromDownloadAll);
            }
        });
        digitalAssetRepository.getDigitalAssetDetailListService(PreferenceUtils.getCompanyCode(MasterDataDownload.this)
                , PreferenceUtils.getUserCode(MasterDataDownload.this)
                , PreferenceUtils.getRegionCode(MasterDataDownload.this), "", 0, 1);
    }

    /**
     * Prepares PrepareMyDeviceRepository's download records before a full run. Both full-download
     * entry points call it before their first request; no single-section path does.
     */
    private void setInitialCount() {
        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(this);
        prepareMyDeviceRepository.PreInitializeDownloadCount();
        prepareMyDeviceRepository.PreDownloadAllMasterUpdated();
    }

    /**
     * Stores the user type menus when any arrive and goes on to the expense claim statuses. A
     * failure only shows a toast and logs, and no later menu step runs.
     */
    private void downLoadUserTypeMenus(final boolean isFromDownloadAll) {
        final UserTypeMenuRepository menuRepository = new UserTypeMenuRepository(this);
        menuRepository.setUserTypeMenusDB(new UserTypeMenuRepository.GetUserTypeMenusFromDB() {
            @Override
            public void getMenusFromDBSuccess(List<UserTypeMenus> menuList) {
                if (menuList != null && menuList.size() > 0) {
                    menuRepository.userTypeMenuBulkInsert(menuList);
                }
                downLoadExpenseClaimStatus(isFromDownloadAll);
            }

            @Override
            public void getMenusFromDBFailure(String err) {
                showToast("Download Failed", Toast.LENGTH_SHORT);
                LOG_TRACER.d("parm USERTYPEMENU error .");
                Log.d("PMDErrorTPSFC", ""+err);

                insertErrorLogDetails("Error occurred while Menu Downloading." + "Error:- " + err, " Menu Details Download", "UserApi/GetUserTypeMenuAccessV1/", "Menu data Download", isFromDownloadAll);
            }
        });
        menuRepository.getMenusFromWebService(PreferenceUtils.getCompanyCode(MasterDataDownload.this)
                , PreferenceUtils.getUserCode(MasterDataDownload.this)
                , PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }

    /**
     * Fetches claim statuses for the company through the menu repository, stores them when present
     * and then requests report access.
     */
    private void downLoadExpenseClaimStatus(final boolean isFromDownloadAll) {
        final UserTypeMenuRepository menuRepository = new UserTypeMenuRepository(this);
        menuRepository.setUserTypeMenusDB(new UserTypeMenuRepository.GetUserTypeMenusFromDB() {
            @Override
            public void getMenusFromDBSuccess(List<UserTypeMenus> menuList) {
                if (menuList != null && menuList.size() > 0) {
                    menuRepository.expenseClaimStatusBulkInsert(menuList);
                }
                GetReportsAccessDetail(isFromDownloadAll);
            }

            @Override
            public void getMenusFromDBFailure(String err) {
                showToast("Download Failed", Toast.LENGTH_SHORT);
                LOG_TRACER.d("parm USERTYPEMENU error .");
                Log.d("PMDErrorTPSFC", ""+err);

                insertErrorLogDetails("Error occurred while Expense status Downloading." + "Error:- " + err, " Menu Details Download", "SQLReport/GetClaimStatusMaster/", "Expense status data Download", isFromDownloadAll);
            }
        });
        String mCompanyCode = PreferenceUtils.getCompanyCode(MasterDataDownload.this);
        String mUserCode = PreferenceUtils.getUserCode(MasterDataDownload.this);
        String mRegionCode = PreferenceUtils.getRegionCode(MasterDataDownload.this);
        menuRepository.getExpenseClaimStatusFromAPI(mCompanyCode);
    }

    /**
     * Last menu step. Stores report access rows when present and marks module 40 either way. A
     * single download reports the module 40 date, closes the dialog and stops here.
     */
    private void GetReportsAccessDetail(final boolean isFromDownloadAll) {
        final ReportAccess_Repository access_repository = new ReportAccess_Repository(this);
        access_repository.setGetSFCReportDataAPICB(new ReportAccess_Repository.GetReportsAccessDataAPI() {
            @Override
            public void GetReportsAccessDataSuccessCB(List<ReportsAccessDetail> reportsAccessDetailList) {
                if (reportsAccessDetailList != null && reportsAccessDetailList.size() > 0) {
                    access_repository.ReportAccessdataInsert(reportsAccessDetailList);
                }
                UpdateIsDownloadCompleted(40);
                LOG_TRACER.d("parm USERTYPEMENU downloaded ." + (reportsAccessDetailList != null ? reportsAccessDetailList.size() : 0));
                Log.d("USERTYPEMENU","DownloadSuccessfully");

                getLastSyncDate();
                if (!isFromDownloadAll) {
                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(40);
                    sendSelectedMasterDataToServer("Menu Data", lastSyncDate);
                    hideProgressDialog();
                    showToast("Menu data Downloaded", Toast.LENGTH_SHORT);
                }
                if(isFromDownloadAll)
                {
                    downloadDigitalAssetsHeader(isFromDownloadAll);
                }
            }

            @Override
            public void GetReportsAccessDataFailureCB(String err) {
                showToast("Download Failed", Toast.LENGTH_SHORT);
                LOG_TRACER.d("parm USERTYPEMENU error .");
                Log.d("PMDErrorTPSFC", ""+err);

                insertErrorLogDetails("Error occurred while Menu Downloading." + "Error:- " + err, " Report Details Download", "UserApi/GetReportsAccessDetails/", "Report data Download", isFromDownloadAll);
            }
        });
        access_repository.GetReportAccessDataFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this)
                , PreferenceUtils.getUserCode(MasterDataDownload.this)
                , PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }

    /**
     * A full download enters at the privileges step with the flag set to true. The rest of the
     * order comes from the success callbacks, not from this method.
     */
    public void DownloadAllData() {

        DownloadPrivileges(true);
       
    }

    /**
     * Stores holidays for the company, region and user, marks module 36 and then fetches the
     * calendar for weekends. An empty list is still passed to the bulk insert; only null skips it.
     */
    private void DownloadHolidayDetails(final boolean isFromDownloadAll) {
        final HolidayRepository holidayRepository = new HolidayRepository(this);
        holidayRepository.SetHolidayCB(new HolidayRepository.GetHolidayCB() {
            @Override
            public void getHolidaySuccessCB(List<Holiday> holidayList) {
                if(holidayList!=null) {
                    holidayRepository.HolidayBulkInsert(holidayList);
                }
                UpdateIsDownloadCompleted(36);
                getLastSyncDate();
                DownloadWeekendDetails(isFromDownloadAll);
            }

            @Override
            public void getHolidayFailureCB(String err) {
                Log.d("PMDErrorHoliday", ""+err);
                hideProgressDialog();
                showToast("Download Holilday Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while Holiday Downloading." + "Error:- " + err, " DCR Holiday  Details Download", "HolidayApi/GetHolidayDetials/", "HolidayData Download", isFromDownloadAll);
            }
        });
        holidayRepository.GetHolidayDetailsFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this),PreferenceUtils.getRegionCode(MasterDataDownload.this),PreferenceUtils.getUserCode(MasterDataDownload.this));
    }

    /**
     * Fetches the DCR calendar, keeps only days flagged as weekends and updates the stored weekend
     * days. The toast and server report are chosen by the isAllDownload field, while the
     * continuation uses the parameter. The two have the same value on both paths that reach this
     * method, the holiday row and the full run.
     */
    private void DownloadWeekendDetails(final boolean isFromDownloadAll) {

        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(this);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {

            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> calendarList) {

                // Each weekend entry is copied into a new object holding only its date and flag.
                // For example, five calendar entries with two weekend days send two such objects
                // to UpdateCalenderWeekEnds.
                List<DCRCalendar> weekEndDays = new ArrayList<>();
                for (DCRCalendar calendar : calendarList) {
                    if (calendar.getIs_WeekEnd() == 1) {
                        DCRCalendar weekEnd = new DCRCalendar();
                        weekEnd.setActivity_Date(calendar.getActivity_Date());
                        weekEnd.setIs_WeekEnd(calendar.getIs_WeekEnd());
                        weekEndDays.add(weekEnd);
                    }

                }
                dcrCalendarRepository.UpdateCalenderWeekEnds(weekEndDays);

                if (!isAllDownload) {
                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(36);
                    sendSelectedMasterDataToServer("Holiday Data", lastSyncDate);
                    hideProgressDialog();
                    showToast("Download Holiday & Weekend data completed", Toast.LENGTH_SHORT);
                }

                // Menus are fetched only in a full download. GetReportsAccessDetail then goes on
                // to the digital asset header.
                if (isFromDownloadAll) {
                    downLoadUserTypeMenus(true);
                }
                // Reset after either ending, including in a full run where the menu chain has just
                // been started.
                downloadStatus = 0;
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String err) {
                // Only logs the error; nothing after the weekend step runs.
                insertErrorLogDetails("Error occurred while DCR Calendar Downloading." + "Error:- " + err, " DCR Calendar Data Download", "DCRCalenderApi/GetDCRCalenderDetailsV2/", "HolidayData Download", isFromDownloadAll);
            }
        });
        dcrCalendarRepository.getCalendarDetailsFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this),
                PreferenceUtils.getUserCode(MasterDataDownload.this), PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }

    /**
     * First step of both the settings section and the full download. Module 1 is marked only when
     * privileges arrive, but config settings are requested either way.
     */
    public void DownloadPrivileges(final boolean isFromAllDownload) {
        final PrivilegeRepository repository = new PrivilegeRepository(this);
        Log.d("1111", "111111111");
        repository.SetUserPrivilegeAPIListner(new PrivilegeRepository.GetUserPrivilegesAPICallbackListner() {
            @Override
            public void getUserPrivilegesSuccessCB(List<Privilege> privileges) {
                if (privileges != null && privileges.size() > 0) {
                    // Read before PrivilegeBulkInsert replaces the stored privileges, so the old
                    // and new durations can be compared. Both reads go through Integer.parseInt,
                    // so a missing or non-numeric value throws inside this callback.
                    int previousDuration = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_DURATION.name()));
                    Log.d("parm previousDuration", String.valueOf(previousDuration));
                    repository.PrivilegeBulkInsert(privileges);
                    int newDuration = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_DURATION.name()));
                    Log.d("parm newDuration", String.valueOf(newDuration));

                    // Positive before and after, with tracking enabled: the alarm is set again.
                    // Positive to zero sets the travel-tracking-disabled preference to true, and
                    // zero to positive sets it back to false. Zero to zero changes nothing.
                    if(previousDuration > 0 && newDuration > 0) {
                        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES")) {
                            // Runs only when the duration stays positive and the tracking
                            // privilege is "YES" in any letter case.
                            setAlarm();
                        }
                    } else if(previousDuration > 0 && newDuration == 0) {
                        PreferenceUtils.setTravelTrackingDisabled(MasterDataDownload.this,true);
                    }else if(previousDuration == 0 && newDuration > 0){
                        PreferenceUtils.setTravelTrackingDisabled(MasterDataDownload.this,false);
                    }

                    UpdateIsDownloadCompleted(1);
                    getLastSyncDate();
                    Log.d("Master Data Download", "Privilege Download Successfully");
                }

                DownloadConfigSettings(isFromAllDownload);
                // Set to 0 after the next request has already been issued. During a full download,
                // onBackPressed therefore sees 0 while config settings are still loading.
                downloadStatus = 0;
            }

            @Override
            public void getUserPrivilegesFailureCB(String err) {
                hideProgressDialog();
                insertErrorLogDetails("Error occurred while Privilege Downloading. " + "Error:- " + err, "Privilege Download", "UserApi/GetUserPrivileges/", "SystemSettings Download", isFromAllDownload);
                Log.d("Error-PrivilegeRep", "" + err);
                showToast("Privilege Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
            }
        });
        repository.GetUserPrivilegesFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this), PreferenceUtils.getUserCode(MasterDataDownload.this), PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }

    /**
     * Stores config settings and marks module 2 when any arrive. It then derives the payroll flag
     * from the stored config: "YES" in any case gives 1, and any other value or none gives 0. The
     * flag is read after the insert, so it reflects the new settings when some arrived. Module
     * access is requested next in every success case.
     */
    public void DownloadConfigSettings(final boolean isFromAllDownload) {
        final ConfigSettingsRepository repository = new ConfigSettingsRepository(this);
        repository.SetConfigSettingsCB(new ConfigSettingsRepository.GetConfigSettingsCB() {
            @Override
            public void GetConfigSettingSuccessCB(List<ConfigSettings> configSettingsList) {
                if (configSettingsList != null && configSettingsList.size() > 0) {
                    repository.ConfigSettingsBulkInsert(configSettingsList);
                    UpdateIsDownloadCompleted(2);
                    Log.d("Master Data Download", "Config Download Successfully");
                }

                ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(MasterDataDownload.this);
                String isPayRollIntegrated = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IsPayRollIntegrated.name());
                int value = 0;
                if (isPayRollIntegrated != null && isPayRollIntegrated.equalsIgnoreCase("YES")) {
                    value = 1;
                }
                PreferenceUtils.setIsPayrollIntegerated(MasterDataDownload.this,value);
                downloadModuleWiseAccess(isFromAllDownload);
            }

            @Override
            public void GetConfigSettingsFailureCB(String err) {
                Log.d("PMDErrorConfig", ""+err);

                insertErrorLogDetails("Error occurred while Config Downloading. " + "Error:- " + err, " Download Config ", "CompanyApi/GetConfigSettings/", "SystemSettings Download", isFromAllDownload);
                hideProgressDialog();
                showToast("Download Config Failed", Toast.LENGTH_SHORT);
            }
        });
        repository.GetConfigSettingsFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this));
    }

    /**
     * Resets the master data download skip count to 0 as soon as the module access call succeeds.
     * It stores the access rows through ConfigSettingsRepository when present and moves on to
     * leave types.
     */
    private void downloadModuleWiseAccess(final boolean isFromAllDownload) {
        final DCRChemistsVisitRepository repository = new DCRChemistsVisitRepository(this);

        repository.setGetModuleAccessCB(new DCRChemistsVisitRepository.GetModuleAccessCB() {
            @Override
            public void getModuleAccessSuccessCB(List<ModuleAccess> moduleAccessList) {
                PreferenceUtils.setMasterDataDownloadSkipCount(MasterDataDownload.this, 0);
                if (moduleAccessList != null && moduleAccessList.size() > 0) {
                    ConfigSettingsRepository configSettingsRepository = new ConfigSettingsRepository(MasterDataDownload.this);
                    configSettingsRepository.ConfigSettingsModuleAccessBulkInsert(moduleAccessList);
                }
                DownloadLeaveTypes(isFromAllDownload);
            }

            @Override
            public void getModuleAccessFailureCB(String err) {
                hideProgressDialog();
                showToast("Module Access Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while  Module Access  Downloading." + "Error:- " + err, " Module Access  Download", "UserApi/ModuleWiseAccess/", "SystemSettings Download", isFromAllDownload);

            }
        });
        repository.getModuleWiseAccessFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this), PreferenceUtils.getRegionCode(MasterDataDownload.this));
    }

    
    /**
     * Stores leave types for the company and user, marks module 11 even for an empty list, and
     * moves on to the user's leave details.
     */
    public void DownloadLeaveTypes(final boolean isFromAllDownload) {
        final LeaveTypeRepository repository = new LeaveTypeRepository(this);
        repository.SetLeaveTypeCB(new LeaveTypeRepository.GetLeaveTypeCB() {
            @Override
            public void getLeaveTypeSuccessCB(List<LeaveTypeModel> leaveTypeList) {
                if (leaveTypeList != null && leaveTypeList.size() > 0) {
                    repository.LeaveTypeBulkInsert(leaveTypeList);
                }
                Log.d("Master Data Download", "Leave Type Download Successfully");
                UpdateIsDownloadCompleted(11);
                DownloadUserLeaveDetails(isFromAllDownload);

            }

            @Override
            public void getLeaveTypeFailureCB(String err) {
                Log.d("PMDErrorSpec", ""+err);
                hideProgressDialog();
                showToast("Download Leave Type failed", Toast.LENGTH_SHORT);

                insertErrorLogDetails("Error occurred while Leave Types Downloading.Error:- " + err, " Leave Types Download", "LeaveTypeApi/GetLeaveTypeMaster/", "SystemSettings Download", isFromAllDownload);


            }
        });
        repository.GetLeaveTypeFromAPI(PreferenceUtils.getCompanyCode(MasterDataDownload.this), PreferenceUtils.getUserCode(MasterDataDownload.this));
    }

    // The settings chain runs leave details, TP unfreeze dates, previous-day DCR release, labels,
    // DCR disallow dates and project activities; in an all-download it then continues to travel
    // modes and SFC data. The customer chain runs active and inactive customers, RCPA own, RCPA
    // competitor, RCPA remarks and chemist contacts, then the geo-fencing skip count.
    public void DownloadUserLeaveDetails(boolean isFromAllDownload) {
        // Requests leave details by company, user and user type. Rows are inserted only when the
        // list is non-null and non-empty, and any success moves on to TP unfreeze dates.
        DCRLeaveAttachmentsRepository dcrLeaveAttachmentsRepository = new DCRLeaveAttachmentsRepository(this);
        dcrLeaveAttachmentsRepository.setGetUserLeaveDetails(new DCRLeaveAttachmentsRepository.GetUserLeaveDetails() {
            @Override
            public void GetUserLeaveDetailsSuccess(List<DCRLeaveMaster> DCRLeaveMasterList) {
                if (DCRLeaveMasterList != null) {
                    if (DCRLeaveMasterList.size() > 0) {
                        dcrLeaveAttachmentsRepository.inserBulkUserLeaveDetails(DCRLeaveMasterList);
                    }
                }
                Log.d("Prepare My Device", "Leave Details Download Successfully");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LEAVE_DETAILS downloaded ."
                        + (DCRLeaveMasterList != null ? DCRLeaveMasterList.size() : 0));
                DownloadTPUnfreezeDates(isFromAllDownload);
            }

            @Override
            public void GetUserLeaveDetailsFailure(String error) {
                Log.d("PMDErrorSpec", "" + error);
                hideProgressDialog();
                showToast("Download Leave Details failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while User Leave Details Downloading.Error:- " + error,
                        " User Leave Details Download", "LeaveTypeApi/GetLeaveTypeMaster/", "SystemSettings Download", isFromAllDownload);
            }
        });
        dcrLeaveAttachmentsRepository.GetUserLeaveDetails(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                PreferenceUtils.getUserTypeCode(this));
    }

    /**
     * Requests unfreeze dates for the TP month range from getTPParameter61, stores any rows and
     * goes on to the previous-day DCR release. A failure only logs, with no toast.
     */
    private void DownloadTPUnfreezeDates(boolean isFromAllDownload) {
       final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTPDatesCB(new TourPlannerRepository.GetTPDatesCB() {
            @Override
            public void getTPDatesSuccessCB(List<TPUnfreezeDates> tpUnfreezeDatesList) {
                if (tpUnfreezeDatesList != null) {
                    if (tpUnfreezeDatesList.size() > 0) {

                        tourPlannerRepository.TPUnfreezeDatesBulkInsert(tpUnfreezeDatesList);
                    }
                }
                DownloadPreviousDayDCRRelease(isFromAllDownload);
            }

            @Override
            public void getTPDateFailureCB(String error) {
                insertErrorLogDetails("Error occurred while TP Unfreeze Dates Downloading.Error:- " + error,
                        " TP Unfreeze Dates Download", "TP/Unfreeze/Dates/", "SystemSettings Download", isFromAllDownload);
                Log.d("PMDErrorSpec",""+error);
            }
        });
        tourPlannerRepository.getTPUnfreezeDatesFromAPI(getTPParameter61());
    }

    /**
     * Clears every stored previous-day lock before requesting the release dates. The table
     * therefore stays empty until the response arrives, and stays empty if the call fails. Rows
     * are inserted only when the list is non-empty, and then labels are downloaded.
     */
    private void DownloadPreviousDayDCRRelease(boolean isFromAllDownload) {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(this);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
                if (dcrCalendarList != null) {
                    if (dcrCalendarList.size() > 0) {
                        dcrCalendarRepository.insertPreviousDayLockRelease(dcrCalendarList);
                    }
                }
                DownloadLabels(isFromAllDownload);
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Previous Day DCR Release Data Downloading.Error:- " + error,
                        "Previous Day DCR Release data Download", "DCRCalenderApi/GetPreviousDcrAllowDates/", "SystemSettings Download", isFromAllDownload);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(this);
        String userCode = PreferenceUtils.getUserCode(this);
        dcrCalendarRepository.deleteAllPreviousDayLocks();
        dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(companyCode, userCode);
    }

    /**
     * Stores the dates on which DCR activity is not allowed, when any arrive, and then requests
     * project activity types, the last settings step.
     */
    private void DownloadDCRDisAllowActivityDates(boolean isFromAllDownload) {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(this);

        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
                if (dcrCalendarList != null) {
                    if (dcrCalendarList.size() > 0) {
                        dcrCalendarRepository.DCRCalendarDisAllowActivityBulkInsert(dcrCalendarList);
                    }
                }
                DownloadProjectActivityTypes(isFromAllDownload);
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while DCR DisAllow Activity Dates Downloading.Error:- " + error,
                        "DCR DisAllow Activity Dates Download", "DCR/GetDCRDisAllowActivityDates/", "SystemSettings Download", isFromAllDownload);
            }
        });
        dcrCalendarRepository.getDCRDisAllowActivityDates(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }

    /**
     * Stores label data for the company and region when present and goes on to the disallow dates.
     */
    public void DownloadLabels(boolean isFromAllDownload) {
        final LabelRepository labelRepository = new LabelRepository(this);

        labelRepository.SetConfigSettingsCB(new LabelRepository.GetLabelDataCB() {
            @Override
            public void GetLabelDataSuccessCB(List<LabelData> lstLabelData) {

                if (lstLabelData != null) {
                    if (lstLabelData.size() > 0) {
                        labelRepository.insertLabelData(lstLabelData);
                    }
                }

                DownloadDCRDisAllowActivityDates(isFromAllDownload);
            }

            // Logs only to logcat. The settings chain ends here without a toast or an error log
            // entry.
            @Override
            public void GetLabelDataFailureCB(String error) {
                Log.d("Error_in", "" + error);
            }
        });
        labelRepository.GetLabelData(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getRegionCode(this));
    }

    /**
     * Stores travel modes, marks module 13 and refreshes the dates. In this class it is called
     * only from the project activity step of a full download, where it goes on to
     * DownloadSFCDataFromAllDownloaded.
     */
    public void DownloadTravelModeMaster(final boolean isFromAllDownload) {

        final TravelModeRepository travelModeRepository = new TravelModeRepository(this);
        travelModeRepository.SetTravelModeCB(new TravelModeRepository.GetTravelModeCB() {
            @Override
            public void GetTravelModeSuccessCB(List<TravelMode> travelModeList) {
                if (travelModeList != null) {
                    if (travelModeList.size() > 0) {
                        travelModeRepository.TravelModeBulkInsert(travelModeList);
                    }
                }
                Log.d("Master Data Download", "Travel Mode Download Successfully");
                UpdateIsDownloadCompleted(13);
                getLastSyncDate();
                if(!isAllDownload) {
                    MasterDataDownload.this.downloadStatus = 0;
                    hideProgressDialog();
                    showToast("Download Travel places completed", Toast.LENGTH_SHORT);
                }

                if(isFromAllDownload)
                    DownloadSFCDataFromAllDownloaded(isFromAllDownload);

            }

            @Override
            public void GetTravelModeFailureCB(String error) {
                Log.d("PMDErrorSpec", "" + error);
                hideProgressDialog();
                showToast("Download Travel details failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Travel Mode Master Downloading.Error:- " + error,
                        "Travel Mode Master", "TravelModeApi/GetTravelModes/", " DownLoadAllMasterData", isAllDownload);
            }
        });
        travelModeRepository.GetTravelModeDetailsFromAPI(PreferenceUtils.getCompanyCode(this));
    }

    /**
     * Last step of the settings section. Stores project activities, marks module 12 and, for a
     * single download, reports the module 1 date under "System Settings". The single branch tests
     * the isAllDownload field and the continuation tests the parameter. On both the settings row
     * and the full run the two have the same value.
     */
    public void DownloadProjectActivityTypes(boolean isFromAllDownload) {
        final ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(this);
        projectActivityRepository.SetProjectActivityCB(new ProjectActivityRepository.GetProjectActivityCB() {

            @Override
            public void getProjectActivitySuccessCB(List<ProjectActivityModel> lstProjectAct) {
                projectActivityRepository.InsertActivities(lstProjectAct);
                Log.d("Master Data Download", "ProjectActivityModel Download Successfully");
                projectActivityRepository.InsertActivities(lstProjectAct);
                UpdateIsDownloadCompleted(12);
                getLastSyncDate();
                if(!isAllDownload) {
                    downloadStatus = 0;

                    getLastSyncDate();
                    // Module 1 is the date written by the privilege step at the start of this
                    // chain, when privileges arrived.
                    String lastSyncDate =  prepareMyDeviceRepository.getLastSyncDate(1);
                    sendSelectedMasterDataToServer("System Settings",lastSyncDate);

                    hideProgressDialog();
                    showToast("System settings downloaded.", Toast.LENGTH_SHORT);
                }
                if(isFromAllDownload)
                    DownloadTravelModeMaster(true);
                downloadStatus = 0;
            }

            @Override
            public void getProjectActivityFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Projec tActivityTypes failed", Toast.LENGTH_SHORT);
                Log.d("PMDErrorProjAct",""+error);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while Project Activity Data Downloading.Error:- " + error,
                        " Project Activity Download", "ProjectActivityApi/GetActivity/", "SystemSettings Download", isFromAllDownload);
            }
        });
        projectActivityRepository.GetProjectActivityFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }

    /**
     * Marks one module id as downloaded and, during a full run only, checks whether the download
     * count has reached 60. The same id may be marked more than once in a run: 8 by both SFC
     * steps, 5 by several beat plan steps and 43 by two product steps.
     */
    private void UpdateIsDownloadCompleted(int moduleId) {
        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(this);
        prepareMyDeviceRepository.UpdateIsDownloadComplete(moduleId);
        if (isAllDownload) {
            checkDownloadCompleteAndGotoDashboard();
        }
    }

    /**
     * Refreshes the dates and hides the dialog only when PrepareMyDeviceRepository reports a count
     * of exactly 60. It starts no activity. Any other count, above or below, does nothing.
     */
    private void checkDownloadCompleteAndGotoDashboard() {
        Log.d("MasterData Downloa", prepareMyDeviceRepository.getDownloadDataCount() + "===60");
        if (prepareMyDeviceRepository.getDownloadDataCount() == 60) {
            getLastSyncDate();
            hideProgressDialog();
        }
    }

    /**
     * First step of the doctor/customer chain. Requests active customers with "NA" and the
     * accompanist wrapper, stores them and marks the selected accompanist request as
     * customer-downloaded before fetching inactive customers. Only the request id of the first
     * selected record is updated, whatever the size of the list.
     */
    public void DownloadCustomersData(final boolean isFromAllDownload) {
        Log.d("Customer", "Start API Call");
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> cusList) {
                    customerRepository.CustomersDataBulkInsert(cusList,false);
                if(selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0){
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_Customer_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                DownloadInActiveCustomersData(isFromAllDownload);
            }
            @Override
            public void GetCustomerDataFailureCB(String error) {
                    hideProgressDialog();
                    showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                     insertErrorLogDetails("Error occurred while customer data Data Downloading.Error:- " + error,
                            "customer data Download", "CustomerApi/GetAccCustomerData/", "Doctor/customer data Download", isFromAllDownload);

            }
        });
       customerRepository.getCustomerDataFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()), "NA",lstAccompanist);
    }

    /**
     * Same pattern for inactive customers, this time passing the own region code. The accompanist
     * request is marked again, and the chain moves on to chemist RCPA own products.
     */
    public void DownloadInActiveCustomersData(final boolean isFromAllDownload) {
        Log.d("Customer", "Start API Call");
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> cusList) {
                    customerRepository.InActiveCustomersDataBulkInsert(cusList,false);
                if (selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0) {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_Customer_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                downLoadMasterChemistRCPAOwn(isFromAllDownload);
            }

            @Override
            public void GetCustomerDataFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while customer data Data Downloading.Error:- " + error,
                        "customer data Download", "CustomerApi/GetAccCustomerData/", "Doctor/customer data Download", isFromAllDownload);

            }
        });
        customerRepository.getInActiveCustomerDataFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Chemist Data starts here
     **/
    private void downLoadMasterChemistRCPAOwn(final boolean isFromAllDownload) {
        final DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> chemistDayRCPAOwns) {

                if (chemistDayRCPAOwns != null) {
                    if (chemistDayRCPAOwns.size() > 0) {
                        dcrChemistDayRCPAOwnRepository.chemistDayMasterRCPAOwnBulkInsert(chemistDayRCPAOwns);
                    }
                }
                downLoadMstChemistRCPACompetitor(isFromAllDownload);
            }
            // On failure the customer chain ends after the error is logged, and the competitor,
            // remarks and contact steps are not requested.
            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String error) {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Chemist RCPA Own Downloading.Error:- " + error,
                        " Chemist RCPA Own Download", "DCRDoctorVisitAPI/GetDCRChemistRCPAOwnProductDetails/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        // Empty start and end dates, flag "F" and status "ALL" are sent as they stand. The
        // competitor step builds the same parameters.
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(this));
        dcrParameterV59.setStartDate("");
        dcrParameterV59.setEndDate("");
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("ALL");
        dcrChemistDayRCPAOwnRepository.getChemistRCPAOwnListService(dcrParameterV59);
    }

    /**
     * Stores competitor RCPA rows when present and moves on to RCPA remarks. Its parameter object
     * matches the own-product step field for field.
     */
    private void downLoadMstChemistRCPACompetitor(final boolean isFromAllDownload) {
       final DCRChemistDayRCPACompetitorRepository dcrChemistDayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(this);

        dcrChemistDayRCPACompetitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> chemistDayRCPACompetitors) {
                if (chemistDayRCPACompetitors != null) {
                    if (chemistDayRCPACompetitors.size() > 0) {

                        dcrChemistDayRCPACompetitorRepository.chemistDayMasterRCPAOwnCompetitorBulkInsert(chemistDayRCPACompetitors);
                    }
                }
                downLoadChemistRCPARemarks(isFromAllDownload);
            }

            // As with RCPA own, a failure here ends the chain after logging, so remarks and
            // contacts are not requested.
            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String fault) {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Chemist RCPA Competitor Downloading.Error:- " + fault,
                        " Chemist RCPA Competitor Download", "DCRDoctorVisitAPI/GetDCRChemistRCPACompetitorProductDetails/", "Doctor/customer data Download", isFromAllDownload);
            }
        });

        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(this));
        dcrParameterV59.setStartDate("");
        dcrParameterV59.setEndDate("");
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("ALL");
        dcrChemistDayRCPACompetitorRepository.getChemistRCPACompetitorListService(dcrParameterV59);
    }

    /**
     * Requests RCPA remarks with no arguments, stores them when present and goes on to chemist
     * contacts.
     */
    private void downLoadChemistRCPARemarks(final boolean isFromAllDownload) {
        final DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        dcrChemistDayRCPAOwnRepository.setGetChemistDayRcpaRemarks(new DCRChemistDayRCPAOwnRepository.GetChemistDayRcpaRemarks() {
            @Override
            public void getChemistDayRcpaRemarksSuccess(List<DCRChemsitDayRCPAOwn> chemistDayRCPARemarks) {
                if (chemistDayRCPARemarks != null) {
                    if (chemistDayRCPARemarks.size() > 0) {

                        dcrChemistDayRCPAOwnRepository.chemistDayRCPARemarksBulkInsert(chemistDayRCPARemarks);
                    }
                }
                getChemistContactDetails(isFromAllDownload);
            }

            @Override
            public void getChemistDayRcpaRemarksFailure(String error) {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while ChemistDay RCPA Remarks Downloading.Error:- " + error,
                        "  ChemistDay RCPA Remarks Download", "CustomerApi/GetRCPARemarks/", "Doctor/customer data Download", isFromAllDownload);

            }
        });
        dcrChemistDayRCPAOwnRepository.getChemistRCPARemarksListService();
    }

    /**
     * Requests chemist contacts for the own and accompanist regions, stores the response with the
     * true flag, then requests geo-fencing skip counts.
     */
    private void getChemistContactDetails(final boolean isFromAllDownload) {
        final DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(this);
        dcrChemistDayVisitRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> chemistVisits) {
                dcrChemistDayVisitRepository.insertChemistContactDetails(chemistVisits, true);
                getGeoFencingLocationSkipCount(isFromAllDownload);
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Chemist Contact Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Chemist contact Data Downloading.Error:- " + error,
                        " Chemist contact Data Download", "CustomerApi/GetChemistContactDetails/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        dcrChemistDayVisitRepository.getChemistContactDetails(lstAccompanist);
    }

    /**
     * Downloads per-customer location skip counts for the company, user and trimmed division name.
     * It writes each count into the customer table with 0 as the last argument, then requests
     * additional customer info. A failure shows a toast through the application context and logs,
     * and no later customer step runs.
     */
    private void getGeoFencingLocationSkipCount(final boolean isFromAllDownload) {
        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
        final CustomerRepository customerRepository = new CustomerRepository(MasterDataDownload.this);
        doctorAddressLocationRepository.setgetGeoFencingLocationSkipCountCB(new DoctorAddressLocationRepository.GetGeoFencingLocationSkipCount() {
            @Override
            public void getGeoFencingLocationSkipCountSuccessCB(List<Customer> GeoFencingLocationSkipList) {
                if(GeoFencingLocationSkipList!=null && GeoFencingLocationSkipList.size() > 0){
                    for (Customer customer: GeoFencingLocationSkipList) {
                        customerRepository.updateLocationSkipCount(customer.getRegion_Code(),customer.getCustomer_Code(),customer.getLocation_skip_count(),0);
                    }
                }

                getAdditionalInfoDetails(isFromAllDownload);
            }

            @Override
            public void getGeoFencingLocationSkipCountFailureCB(String serviceResponse) {
                Toast.makeText(getApplicationContext(),"Error in Data Sync",Toast.LENGTH_SHORT).show();
                insertErrorLogDetails("Error occurred while Downloading location skip Data." + "Error:- " + serviceResponse,
                        "GeoFencing Location Skip Count "
                        , "CustomerApi/GeoFencingLocationSkipCount/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });

        String companyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String userCode = PreferenceUtils.getUserCode(getApplicationContext());
        String divisionCode = PreferenceUtils.getDivisionName(getApplicationContext()).trim();
        doctorAddressLocationRepository.getGeoFencingLocationSkipCount(companyCode, userCode, divisionCode);
    }

    /**
     * Stores customer master attributes for the accompanist regions and goes on to their prefill
     * values.
     */
    private void getAdditionalInfoDetails(final boolean isFromAllDownload) {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(MasterDataDownload.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoCB() {
            @Override
            public void getAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> additionalInfoList) {
                dcrDoctorAdditionalInfoRepository.AdditionalInfoBulkInsert(additionalInfoList, true);
                getAdditionalInfoPrefillDetails(isFromAllDownload);
            }

            @Override
            public void getAdditionalInfoFailureCB(String serviceResponse) {
                LOG_TRACER.d("parm error in Customer Download");
                showToast("Download Doctor/Customer Failed", 0);
                insertErrorLogDetails("Error occurred while Customer Additional Info Data Downloading." + "Error:- " + serviceResponse,
                        "Customer Additional Info Data "
                        , "CustomerApi/GetCustomerMasterAttributes/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        dcrDoctorAdditionalInfoRepository.getAdditionalInfoDetails(lstAccompanist);
    }

    /**
     * Stores the attribute prefill values and continues to the virtual meeting credentials.
     */
    private void getAdditionalInfoPrefillDetails(final boolean isFromAllDownload) {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(MasterDataDownload.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoPrefillCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoPrefillCB() {
            @Override
            public void getAdditionalInfoPrefillSuccessCB(List<DCRDoctorAdditionInfo> additionalInfoList) {
                dcrDoctorAdditionalInfoRepository.AdditionalInfoPrefillBulkInsert(additionalInfoList, true);
                GetVirtualMeetingUserCredentials(isFromAllDownload);
            }

            @Override
            public void getAdditionalInfoPrefillFailureCB(String serviceResponse) {
                LOG_TRACER.d("parm error in Customer Download");
                showToast("Download Doctor/Customer Failed", 0);
                insertErrorLogDetails("Error occurred while getting Additional Info Prefill Details." + "Error:- " + serviceResponse,
                        "Getting Additional Info Prefill Details "
                        , "CustomerApi/GetInterMediateCustomerMasterAttributeValues"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        dcrDoctorAdditionalInfoRepository.getAdditionalInfoPrefillDetails(lstAccompanist);
    }

    /**
     * Uploads locally recorded skip counts that are still waiting for sync, then continues to
     * hospital details. When nothing is pending no request is made and the next step runs
     * directly, so the chain continues in both cases. After an upload that returns rows, the
     * stored sync code is updated.
     */
    private void upSyncGeoFencingLocationSkipCount(final boolean isFromAllDownload) {

        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
        final CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        doctorAddressLocationRepository.setInsertGeoFencingLocationSkipCountCB(new DoctorAddressLocationRepository.InsertGeoFencingLocationSkipCount() {
            @Override
            public void insertGeoFencingLocationSkipCountSuccessCB(List<Customer> GeoFencingLocationSkipCountList) {
                if(GeoFencingLocationSkipCountList!=null && GeoFencingLocationSkipCountList.size() > 0){

                   doctorAddressLocationRepository.updateCustomerLocationSkipSyncCode();
                }

                getHospitalAndContactDetails(isFromAllDownload);
            }

            @Override
            public void insertGeoFencingLocationSkipCountFailureCB(String serviceResponse) {
                insertErrorLogDetails("Error occurred while Inserting GeoFencing Location Skip Count ." + "Error:- " + serviceResponse,
                        "Inserting GeoFencing Location Skip Count "
                        , "CustomerApi/InsertGeoFencingLocationSkipCount/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(MasterDataDownload.this);
        String userCode = PreferenceUtils.getUserCode(MasterDataDownload.this);
        List<DoctorLocationAddressModel> AddressModel = new ArrayList<>();
        // This local read decides between uploading and going straight on to hospital details.
        List<Customer> GeoFencingLocationSkipCount = customerRepository.getDoctorLocationSkipBasedOnSyncCode();
        if (GeoFencingLocationSkipCount != null && GeoFencingLocationSkipCount.size() > 0) {
            doctorAddressLocationRepository.InsertGeoFencingLocationSkipCount(companyCode, userCode, GeoFencingLocationSkipCount);
        } else {
            getHospitalAndContactDetails(isFromAllDownload);
        }
    }

    /**
     * Downloads the virtual meeting doctor list and stores it when non-empty, then starts the skip
     * count upload. The upload is called right after the insert is issued, without waiting for the
     * insert's own callback.
     */
    private void insertVirtualMeetingDoctorIntoLocal(final boolean isFromAllDownload){
        final VirtualCallRepository virtualCallRepository = new VirtualCallRepository(this);
        virtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> response) {
                if (response != null && response.size() > 0) {
                    // The listener is replaced before the insert, so any callback the insert
                    // raises reaches this logging-only handler instead of the outer one.
                    virtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
                        @Override
                        public void GetVirtualCallApiResponse(APIResponse apiResponse) {

                        }

                        @Override
                        public void GetVirtualCallSuccess(List<VirtualMeetingModels> response) {
                            Log.d("virtualMeetingDoctor","inserted");
                        }

                        @Override
                        public void GerVirtualCallFailure(String errorString) {

                        }
                    });
                    virtualCallRepository.bulkInsertVirtualCallActualDoctors(response,"","",true);
                }
                upSyncGeoFencingLocationSkipCount(isFromAllDownload);
            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse apiResponse) {

            }

            // Only logs; the customer chain ends here.
            @Override
            public void GerVirtualCallFailure(String errorString) {

                insertErrorLogDetails("Error occurred while getting Virtual Meeting Doctor List ." + "Error:- " + errorString,
                        "Getting Virtual Meeting Doctor List "
                        , "ZoomApi/GetMeetingActualsDoctorList/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        virtualCallRepository.getVirtualDoctorList(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getCompanyId(this),PreferenceUtils.getUserId(this));
    }

    /**
     * When the result list is non-empty, saves the first entry's user name, password, meeting id
     * and meeting URL in preferences. The next step runs for any response, including null or
     * empty. This request answers through GetVirtualCallApiResponse, so the list-style success
     * callback is left empty.
     */
    private void GetVirtualMeetingUserCredentials(final boolean isFromAllDownload){
        VirtualCallRepository virtualCallRepository = new VirtualCallRepository(this);
        virtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallApiResponse(APIResponse apiResponse) {
               if(apiResponse != null && apiResponse.getResult() != null && apiResponse.getResult().size() > 0){
                   List<VirtualMeetingModels> totalvirtualDetails = new ArrayList<>();
                   totalvirtualDetails = apiResponse.getResult();
                   PreferenceUtils.setMeetingUserName(MasterDataDownload.this,totalvirtualDetails.get(0).getProfile_Username());
                   PreferenceUtils.setMeetingConnectIDPassword(MasterDataDownload.this,totalvirtualDetails.get(0).getProfile_Password());
                   PreferenceUtils.setMeetingConnectID(MasterDataDownload.this,totalvirtualDetails.get(0).getPersonal_Meeting_Id());
                   PreferenceUtils.setJoinMeetingConnectURL(MasterDataDownload.this,totalvirtualDetails.get(0).getPersonal_Meeting_URL());;
               }
               insertVirtualMeetingDoctorIntoLocal(isFromAllDownload);
            }

            @Override
            public void GerVirtualCallFailure(String errorString) {
                insertErrorLogDetails("Error occurred while Getting virtual Meeting User Credentials." + "Error:- " + errorString,
                        "Getting virtual Meeting User Credentials "
                        , "ZoomApi/GetMeetingUserCredentials/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }

            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> response) {

            }
        });
        virtualCallRepository.GetMeetingUserCredentials(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getCompanyId(this),PreferenceUtils.getUserId(this));
    }

    /**
     * Stores hospital contacts, then checks for local customer addresses with sync code "0". If
     * any exist, they are uploaded before the geo-fencing download; otherwise the page count is
     * requested straight away. Both routes reach DownloadCustomerGeoFencingPageCount, since the
     * upload continues there on success.
     */
    private void getHospitalAndContactDetails(final boolean isFromAllDownload) {

        HospitalDetailsRepository hospitalDetailsRepository = new HospitalDetailsRepository(MasterDataDownload.this);
        hospitalDetailsRepository.setGetDoctorListCB(new HospitalDetailsRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<HospitalModel> hospitalList) {
                hospitalDetailsRepository.insertHospitalDetails(hospitalList, true);
                DoctorAddressLocationRepository repo = new DoctorAddressLocationRepository(MasterDataDownload.this);
                String syncCode = "0";
                List<DoctorLocationAddressListDetailModel> AddressModel = new ArrayList<>();
                AddressModel = repo.getCustomerAddressDataFromSyncCode(syncCode);
                if (AddressModel.size() > 0) {
                    upSyncCustomerAddressDetails(isFromAllDownload);
                } else {
                    DownloadCustomerGeoFencingPageCount(isFromAllDownload);
                }
            }

            @Override
            public void GetDoctorListFailureCB(String serviceResponse) {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", 0);
                insertErrorLogDetails("Error occurred while Hospital contact Data Downloading." + "Error:- " + serviceResponse,
                        "Hospital contact Data Download"
                        , "CustomerApi/GetHospitalContactData/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        hospitalDetailsRepository.getHospitalDetails(lstAccompanist);
    }

    /**
     * Reads the sync code "0" addresses again and posts them with the company and user codes.
     * Success continues to the geo-fencing page count. Failure closes the dialog, resets
     * downloadStatus and ends the chain, so no addresses are downloaded.
     */
    private void upSyncCustomerAddressDetails(final boolean isFromAllDownload) {
        DoctorAddressLocationRepository DoctorAddressRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
        String syncCode = "0";
        List<DoctorLocationAddressListDetailModel> AddressModel = new ArrayList<>();
        AddressModel = DoctorAddressRepository.getCustomerAddressDataFromSyncCode(syncCode);
        DoctorAddressRepository.setCustomerDetailsUpSyncCB(new DoctorAddressLocationRepository.CustomerDetailsUpSyncCB() {
            @Override
            public void customerDetailsUpSyncSuccessCB(String serviceResponse) {
                DownloadCustomerGeoFencingPageCount(isFromAllDownload);
            }

            @Override
            public void customerDetailsUpSyncFailureCB(String serviceResponse) {
                hideProgressDialog();
                Log.d("Error-CustomerRep", "" + serviceResponse);
                showToast("Update Customer Status Failed", 0);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while upSync Customer Address." + "Error:- " + serviceResponse,
                        "upSync Customer Address"
                        , "CustomerApi/UpdateCustomerGpsData_V1/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        DoctorAddressRepository.upSyncCustomerAddressDetails(PreferenceUtils.getCompanyCode(MasterDataDownload.this), PreferenceUtils.getUserCode(MasterDataDownload.this), AddressModel);
    }

    /**
     * Downloads customer GPS data page by page for all regions in accompaistRegionCodeStr,
     * requesting one page at a time; only the insert's success requests the next page. Example
     * with 3 pages: page 1 is fetched and stored, 1 is not 3 so page 2 follows, then page 3, and
     * after page 3 is stored module 9 is marked and marketing campaigns come next. Zero pages, or
     * no count row, marks module 9 without any page request.
     */
    private void DownloadCustomerGeoFencingPageCount(final boolean isFromAllDownload) {
        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
        doctorAddressLocationRepository.setCustomerDetailsPageCountCB(new DoctorAddressLocationRepository.CustomerDetailsPageCountCB() {
            @Override
            public void customerDetailsPageCountSuccessCB(final List<PageCountModel> pageCountModels) {
                // Runs before any page request, so a later page failure leaves these regions with
                // no stored addresses.
                doctorAddressLocationRepository.deleteCustomerAddress(downloadedACCRegionCode);
                if (pageCountModels != null && pageCountModels.size() > 0) {
                    if (pageCountModels.get(0).getNo_Of_Pages() > 0) {
                        customerDetailsPageCount = 1;
                        if (customerDetailsPageCount <= pageCountModels.get(0).getNo_Of_Pages()) {
                            // A new repository carries the page callbacks. The same object is used
                            // for every later page request, so its callbacks stay in place until
                            // the last page.
                            final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
                            doctorAddressLocationRepository.setCustomerLatLongDetailsCB(new DoctorAddressLocationRepository.CustomerLatLongDetailsCB() {
                                @Override
                                public void customerLatLongDetailsSuccessCB(List<DoctorLocationAddressModel> customerList) {
                                    doctorAddressLocationRepository.setCustomerDetailInsertionInterface(new DoctorAddressLocationRepository.CustomerDetailInsertionInterface() {
                                        @Override
                                        public void customerDetailInsertionInterfaceSuccess(int status) {
                                            // Download the next page until the last page has been stored
                                            if (customerDetailsPageCount == pageCountModels.get(0).getNo_Of_Pages()) {
                                                UpdateIsDownloadCompleted(9);
                                                getLastSyncDate();
                                                downloadAllMarketingCampaignDetails(isFromAllDownload);

                                            } else {
                                                customerDetailsPageCount = customerDetailsPageCount + 1;
                                                doctorAddressLocationRepository.getLatLongLocationData(PreferenceUtils.getCompanyCode(MasterDataDownload.this), accompaistRegionCodeStr, customerDetailsPageCount);
                                            }
                                        }

                                        @Override
                                        public void customerDetailInsertionInterfaceFailure(String serviceResponse) {
                                            hideProgressDialog();
                                            Toast.makeText(MasterDataDownload.this, "Error Occurred, Please try again.", Toast.LENGTH_SHORT).show();
                                            insertErrorLogDetails("Error occurred while Inserting GeoFencing Customer Gps Data." + "Error:- " + serviceResponse,
                                                    " Inserting GeoFencing Customer Gps Data"
                                                    , "CustomerApi/CustomerGpsData/V2/"
                                                    , "Doctor/customer data Download", isFromAllDownload);
                                        }
                                    });
                                    doctorAddressLocationRepository.addCustomerAddressDetailsWithCallback(customerList);
                                }

                                @Override
                                public void customerLatLongDetailsFailureCB(String serviceResponse) {
                                    hideProgressDialog();
                                    Toast.makeText(MasterDataDownload.this, "Error Occurred, Please try again.", Toast.LENGTH_SHORT).show();
                                    insertErrorLogDetails("Error occurred while Downloading GeoFencing Customer Gps Data." + "Error:- " + serviceResponse,
                                            " GeoFencing Customer Gps Data"
                                            , "CustomerApi/CustomerGpsData/V2/"
                                            , "Doctor/customer data Download", isFromAllDownload);
                                }
                            });
                            doctorAddressLocationRepository.getLatLongLocationData(PreferenceUtils.getCompanyCode(MasterDataDownload.this), accompaistRegionCodeStr, customerDetailsPageCount);
                        }

                    } else {
                        UpdateIsDownloadCompleted(9);
                        getLastSyncDate();
                        downloadAllMarketingCampaignDetails(isFromAllDownload);
                    }
                } else {
                    UpdateIsDownloadCompleted(9);
                    getLastSyncDate();
                    downloadAllMarketingCampaignDetails(isFromAllDownload);
                }
            }

            @Override
            public void customerDetailsPageCountFailureCB(String serviceResponse) {
                hideProgressDialog();
                Toast.makeText(MasterDataDownload.this, "Error Occurred, Please try again.", Toast.LENGTH_SHORT).show();
                insertErrorLogDetails("Error occurred while Downloading GeoFencing Customer Details Page Count." + "Error:- " + serviceResponse,
                        " GeoFencing Customer Details Page Count"
                        , "CustomerApi/CustomerGpsDataCount/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        doctorAddressLocationRepository.getGeoFencingCustomerDetailsPageCount(PreferenceUtils.getCompanyCode(MasterDataDownload.this), accompaistRegionCodeStr);

    }

    /**
     * Stores marketing campaign details and moves on to division details. The chain continues
     * whether the download fails, returns nothing, or the insert reports failure, so this step
     * never ends the run.
     */
    private void downloadAllMarketingCampaignDetails(final boolean isFromAllDownload) {
        final DPMRepository dpmRepository = new DPMRepository(MasterDataDownload.this);
        dpmRepository.SetGetMCAllDetailsDataListener(new DPMRepository.GetMarketingCampaignDetails() {

            @Override
            public void getMCAllDetailSuccessCB(List<MarketingCampaignModel> listMCAllDetails) {

                if (listMCAllDetails != null && listMCAllDetails.size() > 0) {
                    dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
                        @Override
                        public void getPDMSubmitSuccessCB(String response) {
                            downloadAllDivisionDetails(isFromAllDownload);
                        }

                        @Override
                        public void getPDMSubmitFailureCB(String response) {
                            downloadAllDivisionDetails(isFromAllDownload);
                        }
                    });

                    dpmRepository.insertMstMCAllDetails(listMCAllDetails);

                } else {
                    downloadAllDivisionDetails(isFromAllDownload);
                }
            }

            @Override
            public void getMCAllDetailsFailureCB(String serviceResponse) {
                insertErrorLogDetails("Error occurred while Customer All Marketing Campaign Details Downloading." + "Error:- " + serviceResponse,
                        "Customer All Marketing Campaign Details Download"
                        , "CustomerApi/GetAllCMEAndMCDetails/"
                        , "Doctor/customer data Download", isFromAllDownload);
                downloadAllDivisionDetails(isFromAllDownload);
            }
        });
        dpmRepository.getAllMarketingCampaignDetails();
    }

	/**
	 * Same pattern for division entity mapping: every outcome, including a download failure, leads
	 * to the speciality master.
	 */
	private void downloadAllDivisionDetails(final boolean isFromAllDownload) {
		final DPMRepository dpmRepository = new DPMRepository(this);
		dpmRepository.SetGetAllDivisionDetailsDataListener(new DPMRepository.GetAllDivisionDetails() {
			@Override
			public void getAllDivisionDetailsSuccessCB(List<DivisionDetail> divisionEntityLst) {
				if (divisionEntityLst != null && divisionEntityLst.size() > 0) {
					dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
						@Override
						public void getPDMSubmitSuccessCB(String result) {
							DownloadSpecialityMaster(isFromAllDownload);
						}

						@Override
						public void getPDMSubmitFailureCB(String msg) {
                            DownloadSpecialityMaster(isFromAllDownload);
						}
					});
                    dpmRepository.insertMstDivisionDetails(divisionEntityLst);
				} else {
					DownloadSpecialityMaster(isFromAllDownload);
				}
			}

			@Override
			public void getAllDivisionDetailsFailureCB(String msg) {
				insertErrorLogDetails("Error occurred while Division Entity Mapping Details Downloading.Error:- " + msg,
						"Division Entity Mapping Details Download", "CustomerApi/GetDivisionEntityMapping", "Doctor/customer data Download", isFromAllDownload);
                DownloadSpecialityMaster(isFromAllDownload);
			}
		});
		dpmRepository.getAllDivisionCampaignDetailsFromWebSer();
	}

	/**
	 * Stores specialities, marks module 10 and starts the MC product mapping count. A failure here
	 * ends the chain.
	 */
	public void DownloadSpecialityMaster(final boolean isFromAllDownload) {
		final SpecialityRepository _specialityRepository = new SpecialityRepository(this);
		_specialityRepository.SetSpecailityCB(new SpecialityRepository.GETDCRSpecialityCB() {

			@Override
			public void getDCRSpecialitySuccessCB(List<Speciality> specialityLst) {
				_specialityRepository.DCRSpecialityBulkInsert(specialityLst);
				UpdateIsDownloadCompleted(10);
				getLastSyncDate();
				DownloadMCProductMappingCount(isFromAllDownload);
			}

			@Override
			public void getDCRSpecialityFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SpecialityRep", "" + msg);
				showToast("Download Speciality Master Failed", Toast.LENGTH_SHORT);
				downloadStatus = 0;
				insertErrorLogDetails("Error occurred while Speciality Master Details Downloading.Error:- " + msg,
						"Speciality Master Details Download", "SpecialityApi/GetSpeciality/", "Doctor/customer data Download", isFromAllDownload);
			}
		});
		_specialityRepository.GetDCRSpecialityDetailsFromAPI(PreferenceUtils
				.getCompanyCode(this));

	}

	/**
	 * First product step, also reached from the DFC step of a full download. Module 14 and the
	 * stock recalculation run only when samples arrive. The retail competitor privilege, parsed as
	 * an integer, chooses the next step: 1 fetches the competitor master and competitor product
	 * master first, and any other number goes straight to competitor products. A non-numeric
	 * privilege value throws inside this callback.
	 */
	public void DownloadSampleProducts(final boolean isfromAllDownload) {

		final SampleProductsRepository SPRepo = new SampleProductsRepository(this);
		SPRepo.setGetSampleProductsCBListner(new SampleProductsRepository.GetSampleProductsCBListner() {

			@Override
			public void getSampleProductsSuccessCB(List<SampleProducts> sampleProductsLst) {

				if (sampleProductsLst != null && sampleProductsLst.size() > 0) {
					SPRepo.SampleProductsBulkInsert(sampleProductsLst);
					UpdateIsDownloadCompleted(14);
					// Runs right after the new samples are stored, so the stock recalculation
					// works on the fresh sample list.
					UpdateQtyProvided();
					getLastSyncDate();
				}
				Log.d("Master Data Download", "Samples Download Successfully");
				Log.d("Master Data Download", "Detailed Download Successfully");
				if (Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.COLLECT_RETAIL_COMPETITOR_INFO.name())) == 1) {
					downloadCompetitorMaster(isfromAllDownload);
				} else {
					DownloadCompetitorProducts(isfromAllDownload);
				}
			}

			@Override
			public void getSampleProductsFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SampleProductsRep", "" + msg);
				showToast("Download Sample Products Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Sample Products Data Downloading.Error:- " + msg,
						" Sample Products Download", "ProductApi/GetUserProducts_V59/", "Product data Download", isfromAllDownload);
			}
		});
		SPRepo.GetSampleProductsFromAPI(
				PreferenceUtils.getCompanyCode(this),
				PreferenceUtils.getUserCode(this));
	}

	/**
	 * Sample Products Download-----END
	 */

	private void downloadCompetitorMaster(final boolean isFrom) {
		// Optional step: stores the competitor master, then the competitor product master, before
		// joining the usual competitor products step.
		final CompetitorProductsRepository CPRepo = new CompetitorProductsRepository(
				this);
		CPRepo.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
			@Override
			public void GetCompetitorProductsSuccessCB(
					List<CompetitorProducts> competitorProductsLst) {

				CPRepo.CompetitorMaterBulkInsert(competitorProductsLst);
				downloadCompetitorProductMater(isFrom);

			}

			@Override
			public void GetCompetitorProductsFailureCB(String message) {
				hideProgressDialog();
				Log.d("ErrorDetailedProduct", "" + message);
				showToast("Download Competitor Master Products Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Competitor Master Downloading.Error:- " + message,
						" Competitor Master Download", "   ProductApi/Competitor/", "Product data Download", isFrom);

			}

		});
		CPRepo.GetCompetitorMaster();
	}

	/**
	 * Stores the competitor product master from the user products call, then joins
	 * DownloadCompetitorProducts.
	 */
	private void downloadCompetitorProductMater(final boolean isFrom) {
		final CompetitorProductsRepository CPRepo = new CompetitorProductsRepository(
				this);
		CPRepo.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
			@Override
			public void GetCompetitorProductsSuccessCB(
					List<CompetitorProducts> competitorProductsLst) {

				CPRepo.CompetitorProductMaterBulkInsert(competitorProductsLst);
				DownloadCompetitorProducts(isFrom);

			}

			@Override
			public void GetCompetitorProductsFailureCB(String message) {
				hideProgressDialog();
				Log.d("ErrorDetailedProduct", "" + message);
				showToast("Download Competitor Master Products Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Competitor product Master Downloading.Error:- " + message,
						" Competitor product Master Download", "ProductApi/GetUserProducts", "Product data Download", isFrom);
			}

		});
		CPRepo.GetCompUserProducts();
	}

	/**
	 * Competitor Products Download---Start
	 */

	public void DownloadCompetitorProducts(final boolean isFromAllDownload) {
		// Stores competitor products when present, marks module 16 and goes on to detailed
		// products for the own and accompanist regions. downloadStatus is set to 0 after that
		// request has been issued.
		final CompetitorProductsRepository CPRepo = new CompetitorProductsRepository(
				this);
		CPRepo.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
			@Override
			public void GetCompetitorProductsSuccessCB(
					List<CompetitorProducts> competitorProductsLst) {
				if (competitorProductsLst != null && competitorProductsLst.size() > 0) {
					CPRepo.CompetitorProductsBulkInsert(competitorProductsLst);
				}
				UpdateIsDownloadCompleted(16);
				getLastSyncDate();
				DownloadDetailedProductsAcc(isFromAllDownload);
				Log.d("Master Data Download", "Competitor Download Successfully");
				downloadStatus = 0;
			}

			@Override
			public void GetCompetitorProductsFailureCB(String message) {
				hideProgressDialog();
				Log.d("ErrorCompetitrProduct", "" + message);
				showToast("Download Competitor Products Failed",
						Toast.LENGTH_SHORT);
				downloadStatus = 0;
				insertErrorLogDetails("Error occurred while Competitor products Downloading.Error:- " + message,
						" Competitor products Download", "ProductApi/Competitor_V2/", "Product data Download", isFromAllDownload);
			}

		});
		CPRepo.GetCompetitorProductsFromAPI(PreferenceUtils
				.getCompanyCode(this)
				);

	}

	/**
	 * SFC section entry. Stores SFC rows for the own and accompanist regions, marks module 8 and
	 * requests tagged doctors. It is also called with true at the end of DownloadCPSFC and
	 * DownloadTPDoctors.
	 */
	public void DownloadSFCData(final boolean isFromDownloadAll) {
		final SFCRepository SFCRepo = new SFCRepository(this);
		Log.d("SFC", "Start API Call");
		SFCRepo.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {

			@Override
			public void GetSFCDataSuccessCB(List<SFC> SFCLst) {
				Log.d("SFC Size", "" + (SFCLst != null ? SFCLst.size() : 0));
				if (SFCLst != null && SFCLst.size() > 0) {
					SFCRepo.SFCBulkInsert(SFCLst, false);
				}
				UpdateIsDownloadCompleted(8);
				getLastSyncDate();
				Log.d("Master Data Download", "SFC Download Successfully");
				DownloadSFCDoctorData(isFromDownloadAll);
			}

			@Override
			public void GetSFCDataFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SFCRep", "SFC Error");
				showToast("Download Failed", Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while SFC Accompanist Downloading.Error:- " + msg,
						"Download SFC Accompanist data", "SFCApi/GetSFCData_V61/", "SFC and accompanist data Download", isAllDownload);

			}
		});
		SFCRepo.GetSFCDataFromAPI_V61(PreferenceUtils
				.getCompanyCode(getApplicationContext()), PreferenceUtils
				.getUserCode(getApplicationContext()), PreferenceUtils
				.getRegionCode(getApplicationContext()), lstAccompanist);

	}

	/**
	 * Stores SFC tagged doctors, marks module 8 again and goes on to accompanist data with the
	 * same flag.
	 */
	public void DownloadSFCDoctorData(final boolean isFromDownloadAll) {
		final SFCRepository sfcRepository = new SFCRepository(this);
		Log.d("SFC", "Start API Call");
		sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
			@Override
			public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> sfcDoctorLst) {
				Log.d("SFC Size", "" + (sfcDoctorLst != null ? sfcDoctorLst.size() : 0));
				if (sfcDoctorLst != null && sfcDoctorLst.size() > 0) {
					sfcRepository.SFCTaggedDoctorBulkInsert(sfcDoctorLst, false);
				}
				UpdateIsDownloadCompleted(8);
				getLastSyncDate();
				Log.d("Master Data Download", "SFC Download Successfully");
				DownloadAccompanistDataV61(isFromDownloadAll);
			}

			@Override
			public void GetSFCDoctorDataFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SFCRep", "SFC Error");
				showToast("SFC Download Failed", Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while SFC Doctor Tagged Downloading.Error:- " + msg,
						"Download SFC Accompanist data", "GetSfcTaggedDoctors/", "SFC and accompanist data Download", isAllDownload);

			}
		});
		sfcRepository.GetSFCTaggedDoctorDataFromAPI(PreferenceUtils
				.getCompanyCode(getApplicationContext()), PreferenceUtils
				.getUserCode(getApplicationContext()), PreferenceUtils
				.getRegionCode(getApplicationContext()), lstAccompanist);
	}

	/**
	 * SFC data download used by the all-download flow.
	 *
	 * @param isFromDownloadAll
	 */
	public void DownloadSFCDataFromAllDownloaded(final boolean isFromDownloadAll) {
		// Unlike DownloadSFCData, this marks no module. The full run marks module 8 later, in
		// DownloadAccompanistDataV61.
		final SFCRepository SFCRepo = new SFCRepository(this);
		Log.d("SFC", "Start API Call");
		SFCRepo.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {

			@Override
			public void GetSFCDataSuccessCB(List<SFC> SFCLst) {
				Log.d("SFC Size", "" + (SFCLst != null ? SFCLst.size() : 0));
				if (SFCLst != null && SFCLst.size() > 0) {
					SFCRepo.SFCBulkInsert(SFCLst, false);
				}
				DownloadSFCDoctorDataFromAllDownloaded(isFromDownloadAll);
			}

			@Override
			public void GetSFCDataFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SFCRep", "SFC Error");
				showToast("Download Failed", Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Travel Mode Master Downloading.Error:- " + msg,
						"Travel Mode Master", "SFCApi/GetSFCData_V61/", " DownLoadAllMasterData", isAllDownload);
			}
		});
		SFCRepo.GetSFCDataFromAPI_V61(PreferenceUtils
				.getCompanyCode(getApplicationContext()), PreferenceUtils
				.getUserCode(getApplicationContext()), PreferenceUtils
				.getRegionCode(getApplicationContext()), lstAccompanist);

	}

	/**
	 * SFC tagged doctor download used by the all-download flow.
	 *
	 * @param isFromDownloadAll
	 */
	public void DownloadSFCDoctorDataFromAllDownloaded(final boolean isFromDownloadAll) {
		final SFCRepository sfcRepository = new SFCRepository(this);
		Log.d("SFC", "Start API Call");
		sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
			@Override
			public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> SFCLst) {
				Log.d("SFC Size", "" + (SFCLst != null ? SFCLst.size() : 0));
				if (SFCLst != null && SFCLst.size() > 0) {
					sfcRepository.SFCTaggedDoctorBulkInsert(SFCLst, false);
				}
				// The customer chain starts only when the flag is true. A call with false stores
				// the tagged doctors and ends here.
				if (isFromDownloadAll) {
					DownloadCustomersData(isFromDownloadAll);
				}
			}

			@Override
			public void GetSFCDoctorDataFailureCB(String msg) {
				hideProgressDialog();
				Log.d("Error-SFCRep", "SFC Error");
				showToast("Download Failed", Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while SFC Tagged Doctor Downloading.Error:- " + msg,
						"Travel Mode Master", "GetSfcTaggedDoctors/", " DownLoadAllMasterData", isAllDownload);
			}
		});

		sfcRepository.GetSFCTaggedDoctorDataFromAPI(PreferenceUtils
				.getCompanyCode(getApplicationContext()), PreferenceUtils
				.getUserCode(getApplicationContext()), PreferenceUtils
				.getRegionCode(getApplicationContext()), lstAccompanist);

	}

	/**
	 * Beat plan chain without accompanist data: header, doctors, chemists, then SFC. The header
	 * list is stored and module 5 is marked before doctors are requested.
	 */
	public void DownloadCampPlannerHeader(final boolean isFromAllDownload) {
		final CampaignPlannerRepository CPRepo = new CampaignPlannerRepository(
				this);
		CPRepo.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {

			@Override
			public void GetCampaignPlannerHeaderSuccessCB(
					List<CampaignPlanner> campaignPlannerLst) {
				CPRepo.CampaignPlannerBulkInsert(campaignPlannerLst, false);
				UpdateIsDownloadCompleted(5);
				Log.d("Master Data Download",
						"Beat/Patch Download Successfully");
				DownloadCPDoctros(isFromAllDownload);

			}

			@Override
			public void GetCampaingPlannerHeaderFailureCB(String msg) {
				Log.d("Error-CPHeaderRep", "" + msg);
				hideProgressDialog();
				showToast("Download " + lbl_Beat_Patch + " Header Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Campaign Planner Header Downloading.Error:- " + msg,
						"Campaign Planner Header", "CampaignPlannerApi/GetCampaignPlannerHeader/", " DownLoadAllMasterData", isAllDownload);
			}
		});

		CPRepo.GetCampaignPlannerHeaderFromAPI(
				PreferenceUtils.getCompanyCode(this),
				PreferenceUtils.getUserCode(this),
				PreferenceUtils.getRegionCode(this));

	}

	/**
	 * Stores beat plan doctors, links them to their plan ids and marks module 7, then fetches beat
	 * plan chemists.
	 */
	public void DownloadCPDoctros(final boolean isFromAllDownload) {
		final CampaignPlannerRepository CPRepo = new CampaignPlannerRepository(
				this);
		CPRepo.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {

			@Override
			public void GetCampaignPlannerDoctorsSuccessCB(
					List<CPDoctors> cpDoctorslst) {
				CPRepo.CPDoctorsBulkInsert(cpDoctorslst, false);
				CPRepo.updateCPIdinCPDoctrosTable();
				UpdateIsDownloadCompleted(7);
				getLastSyncDate();
				Log.d("Master Data Download",
						"Beat/Patch Doctros Download Successfully");
				DownloadCPChemists(isFromAllDownload);

			}

			@Override
			public void GetCampaingPlannerDoctorsFailureCB(String msg) {
				Log.d("Error-CPDoctorsRep", "" + msg);
				hideProgressDialog();
				showToast("Download  " + lbl_Beat_Patch + " Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Campaign Planner Doctor Downloading.Error:- " + msg,
						"Campaign Planner Doctor", "CampaignPlannerApi/GetCampaignPlannerDoctors/", " DownLoadAllMasterData", isAllDownload);

			}
		});

		CPRepo.GetCampaignPlannerDoctorsFromAPI(
				PreferenceUtils.getCompanyCode(this),
				PreferenceUtils.getUserCode(this),
				PreferenceUtils.getRegionCode(this));

	}

	/**
	 * Chemists arrive through the doctors callback type and are stored in the chemist table. The
	 * plan id link and the module 7 mark are repeated before the SFC step.
	 */
	public void DownloadCPChemists(final boolean isFromAllDownload) {
		final CampaignPlannerRepository CPRepo = new CampaignPlannerRepository(
				this);
		CPRepo.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {

			@Override
			public void GetCampaignPlannerDoctorsSuccessCB(
					List<CPDoctors> cpDoctorslst) {
				CPRepo.CPChemistBulkInsert(cpDoctorslst, false);
				CPRepo.updateCPIdinCPDoctrosTable();
				UpdateIsDownloadCompleted(7);
				getLastSyncDate();
				Log.d("Master Data Download",
						"Beat/Patch Doctros Download Successfully");
				DownloadCPSFC(isFromAllDownload);

			}

			@Override
			public void GetCampaingPlannerDoctorsFailureCB(String msg) {
				Log.d("Error-CPDoctorsRep", "" + msg);
				hideProgressDialog();
				showToast("Download  " + lbl_Beat_Patch + " Failed",
						Toast.LENGTH_SHORT);
				insertErrorLogDetails("Error occurred while Campaign Planner Doctor Downloading.Error:- " + msg,
						"Campaign Planner Doctor", "CampaignPlannerApi/GetCampaignPlannerDoctors/", " DownLoadAllMasterData", isAllDownload);

			}
		});

		CPRepo.GetCampaignPlannerChemistFromAPI(
				PreferenceUtils.getCompanyCode(this),
				PreferenceUtils.getUserCode(this),
				PreferenceUtils.getRegionCode(this));

	}

    /**
     * Download CPSFC Details.
     * <p/>
     * Using CampaignPlannerRepository.
     * Call API GetCampaignPlannerSFCFromAPI and retrieves the CPSFC Details.
     * Call CPSFCBulkInsert to insert the details into database.
     */
    public void DownloadCPSFC(final boolean isFromAllDownload) {
        // Links SFC rows to their plans and marks module 6 even when no rows arrive. In a single
        // download the completion toast appears only for roles other than 0 and 1. In a full one,
        // DownloadSFCData(true) follows.
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(
                this);
        campaignPlannerRepository
                .SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
                    @Override
                    public void GetCampaignPlannerSFCSuccessCB(
                            List<CPSFC> campaignPlannerSFC) {

                        if (campaignPlannerSFC != null && campaignPlannerSFC.size() > 0) {
                            campaignPlannerRepository
                                    .CPSFCBulkInsert(campaignPlannerSFC, false);
                        }

                        campaignPlannerRepository.updateCPIdinCPSFCTable();
                        UpdateIsDownloadCompleted(6);
                        getLastSyncDate();
                        Log.d("Master Data Download", "CPSFC Download Successfully");

                        if (!isAllDownload && PreferenceUtils.getRole(getApplicationContext()) != 1 && PreferenceUtils.getRole(getApplicationContext()) != 0) {
                            showToast("Download Completed", 0);
                            hideProgressDialog();
                        }

                        if (isFromAllDownload) {
                            DownloadSFCData(isFromAllDownload);
                        }
                    }

                    @Override
                    public void GetCampaingPlannerSFCFailureCB(String error) {
                        Log.d("Error-CPSFCRep", "" + error);
                        hideProgressDialog();
                        showToast("Download " + lbl_Beat_Patch + " SFC Failed", 0);
                        insertErrorLogDetails("Error occurred while Campaign Planner SFC Downloading.Error:- " + error, "Campaign Planner SFC", "CampaignPlannerApi/GetCampaignPlannerSFC/", " DownLoadAllMasterData", isAllDownload);
                    }
                });
        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Download TP Accompanist Details.
     * <p/>
     * Using TourPlannerRepository.
     * Call this method to download TP Accompanist details from API
     */
    private void downLoadTPAccompanist(final boolean isFromAllDownload) {
        // Stores approved TP accompanists for the TP month and marks module 39. It starts the TP
        // SFC step before refreshing the dates. A failure only logs and closes the dialog.
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> tpAccompanists) {

                if (tpAccompanists != null && tpAccompanists.size() > 0) {
                    tourPlannerRepository.downLoadTPAccompanistBulkInsert(tpAccompanists);
                }

                UpdateIsDownloadCompleted(39);
                DownloadTPSFC(isFromAllDownload);
                getLastSyncDate();
                Log.d("TourPlanner", "Download Successfully");
                LOG_TRACER.d("parm DOWNLOADTPACCOMPANIST downloaded and list>>>>  " + (tpAccompanists != null ? tpAccompanists.size() : 0));
            }

            @Override
            public void GetTPAccompanistApproveFailureCB(String error) {
                Log.d("PMDErrorTPHe", "" + error);
                hideProgressDialog();
                LOG_TRACER.d("parm DOWNLOADTPACCOMPANIST failure>>>>");
            }
        });
        tourPlannerRepository.downloadTPAccompanist(getTPParameter61());
    }

    /**
     * Download TPSFC Details.
     * <p/>
     * Using TourPlannerRepository.
     * Call API GetTPSFCDetailsFromAPI and retrieves the TPSFCDetails.
     * Call TPSFCBulkInsert to insert the details into database.
     */
    public void DownloadTPSFC(final boolean isFromAllDownload) {
        // Marks module 18 even when no rows arrive, then requests TP chemists.
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(
                this);
        tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {

            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> tpSFCList) {

                if (tpSFCList != null && tpSFCList.size() > 0) {
                    tourPlannerRepository.TPSFCBulkInsert(tpSFCList);
                }
                Log.d("TPSFC", "DownloadSuccessfully");
                UpdateIsDownloadCompleted(18);
                getLastSyncDate();
                DownloadTPChemists(isFromAllDownload);
            }

            @Override
            public void GetTpSFCFailureCB(String error) {
                Log.d("TP SFC Error", "" + error);
                hideProgressDialog();
                showToast("Download TPSFC Failed", 0);
            }
        });
        tourPlannerRepository.GetTPSFCDetailsFromAPI(getTPParameter61());

    }

    /**
     * Download Tpdoctors Details.
     * <p/>
     * Using TourPlannerRepository.
     * Call API GetTpDoctorDetailsFromAPI and retrieves the TPDoctors.
     * Call TpDoctorsBulkInsert to insert the details into database.
     */
    public void DownloadTPDoctors(final boolean isFromAllDownload) {
        // Last TP step. Marks module 19. In a single download, only roles other than 1 get the
        // completion toast. A full download continues to DownloadSFCData(true).
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {

            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> objtpdoctors) {

                if (objtpdoctors != null && objtpdoctors.size() > 0) {
                    tourPlannerRepository.TpDoctorsBulkInsert(objtpdoctors);
                }

                UpdateIsDownloadCompleted(19);
                getLastSyncDate();

                if (!isAllDownload && PreferenceUtils.getRole(getApplicationContext()) != 1) {
                    downloadStatus = 0;
                    showToast("Download Completed", 0);
                    hideProgressDialog();
                }

                if(isFromAllDownload){
                    DownloadSFCData(isFromAllDownload);
                }

                Log.d("TPDoctors", "DownloadSuccessfully");
                downloadStatus = 0;
            }

            @Override
            public void GetTpDoctorsFailureCB(String error) {
                Log.d("TPDoctors Error", "" + error);
                hideProgressDialog();
                showToast("Download TP Doctors Failed", 0);
                downloadStatus = 0;
            }
        });
        tourPlannerRepository.GetTpDoctorDetailsFromAPI(getTPParameter61());
    }

    /**
     * Download Tpchemist Details.
     * <p/>
     * Using TourPlannerRepository.
     * Call API GetTpChemistDetailsFromAPI and retrieves the TpChemists.
     * Call TpChemistsBulkInsert to insert the details into database.
     */
    public void DownloadTPChemists(final boolean isFromAllDownload) {
        // TP chemists arrive through the TP doctors callback type and are stored in the chemist
        // table. TP doctors are requested afterwards, so chemists are always stored before
        // doctors.
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {

            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> objtpdoctors) {

                if (objtpdoctors != null && objtpdoctors.size() > 0) {
                    tourPlannerRepository.TpChemistsBulkInsert(objtpdoctors);
                }

                DownloadTPDoctors(isFromAllDownload);
            }

            @Override
            public void GetTpDoctorsFailureCB(String error) {
                Log.d("TPDoctors Error", "" + error);
                hideProgressDialog();
                showToast("Download TP Doctors Failed", 0);
                downloadStatus = 0;
            }
        });
        tourPlannerRepository.GetTpChemistDetailsFromAPI(getTPParameter61());
    }

    /**
     * Download Work Categories.
     * <p/>
     * Using WorkCategoryRepository.
     * Call API GetWorkCategoriesFromAPI and retrieves the Work Category Details.
     * Call WorkCategoryBulkInsert to insert the details into database.
     */
    public void DownloadWorkCategories(final boolean isFromAllDownload) {

        // Stores work categories when present and goes on to the master work categories. This is
        // reached from the activity step of a full run, or from the expense row.
        final WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository
                .SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {

                    @Override
                    public void getWorkCategoriesAPIsuccessCB(
                            List<WorkCategory> workCategories) {
                        if (workCategories != null && workCategories.size() > 0) {
                            workCategoryRepository
                                    .WorkCategoryBulkInsert(workCategories);
                        }

                        DownloadWorkCategoriesFromMaster(isFromAllDownload);

                        Log.d("Master Data Download", "Work Category Definer Download Successfully");
                    }

                    @Override
                    public void getWorkCategoriesAPIFailureCB(
                            String error) {
                        hideProgressDialog();
                        showToast("Download Work Categories Failed", 0);
                        insertErrorLogDetails("Error occurred while Work Categories Downloading.Error:- " + error, "Download Work Categories", "WorkCategoriesApi/GetWorkCategories_V3/", "Expense data Download", isFromAllDownload);
                    }

                });

        workCategoryRepository.GetWorkCategoriesFromAPI(PreferenceUtils.getCompanyCode(this));
    }

    public void DownloadWorkCategoriesFromMaster(final boolean isFromAllDownload) {

        // Stores master work categories and continues to the category definer. It uses the same
        // listener type as the previous step, on a new repository.
        final WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository
                .SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {

                    @Override
                    public void getWorkCategoriesAPIsuccessCB(
                            List<WorkCategory> workCategories) {
                        if (workCategories != null && workCategories.size() > 0) {
                            workCategoryRepository
                                    .WorkCategoryMasterBulkInsert(workCategories);
                        }

                        DownloadWorkCategoriesDefiner(isFromAllDownload);

                        Log.d("Master Data Download", "Work Category Definer Download Successfully");
                    }

                    @Override
                    public void getWorkCategoriesAPIFailureCB(
                            String error) {
                        hideProgressDialog();
                        showToast("Download Work Categories Failed", 0);
                        insertErrorLogDetails("Error occurred while Work Categories from master Downloading.Error:- " + error, "Download WorkCategoriesFromMaster", "WorkCategoriesApi/GetWorkCategoriesFromMaster/", "Expense data Download", isFromAllDownload);
                    }

                });

        workCategoryRepository.GetWorkCategoriesFromMasterAPI(PreferenceUtils.getCompanyCode(this));
    }

    /**
     * Download Work Category Definer.
     * <p/>
     * Using WorkCategoryRepository.
     * Call API GetWorkCategoriesDefinerFromAPI and retrieves the Work Category Definer Details.
     * Call WorkCategoryDefinerBulkInsert to insert the details into database.
     */
    public void DownloadWorkCategoriesDefiner(final boolean isFromAllDownload) {

        // Stores the expense category calculation rows, marks module 4 and continues to expense
        // groups.
        final WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository
                .SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {

                    @Override
                    public void getWorkCategoriesAPIsuccessCB(
                            List<WorkCategory> workCategories) {
                        if (workCategories != null && workCategories.size() > 0) {
                            workCategoryRepository
                                    .WorkCategoryDefinerBulkInsert(workCategories);
                        }

                        UpdateIsDownloadCompleted(4);
                        DownloadExpenseData(isFromAllDownload);
                        getLastSyncDate();
                        Log.d("Master Data Download", "Work Category Definer Download Successfully");

                    }

                    @Override
                    public void getWorkCategoriesAPIFailureCB(
                            String error) {
                        hideProgressDialog();
                        showToast("Download Work Categories Failed", 0);
                        insertErrorLogDetails("Error occurred while Work Categories Definer Downloading.Error:- " + error, "Download Work Categories Definer", "DCRExpenseApi/GetExpenseCategoryCalculation/", "Expense data Download", isFromAllDownload);
                    }

                });

        workCategoryRepository.GetWorkCategoriesDefinerFromAPI(PreferenceUtils.getCompanyCode(this));
    }

    /**
     * Download Expense Data.
     * <p/>
     * Using ExpenseGroupRepository.
     * Call API GetExpenseGroupDetailsFromAPI and retrieves the Expense Data Details.
     * Call ExpenseGroupBulkInsert to insert the details into database.
     */
    public void DownloadExpenseData(final boolean isFromAllDownload) {

        // Stores expense types with their groups, then requests the expense entity type mapping.
        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(this);
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {

            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> response) {
                expenseGroupRepository.ExpenseGroupBulkInsert(response);
                DownloadExpenseEntityMappingData(isFromAllDownload);
            }

            @Override
            public void GetExpenseGroupFailureCB(String error) {
                hideProgressDialog();
                Log.d("Error-ExpenseData", "" + error);
                showToast("Download Expense Data Failed", 0);
                insertErrorLogDetails("Error occurred while Expense Group Downloading.Error:- " + error, " Expense Group Details Download", "DCRExpenseApi/GetExpenseTypeWithGroup/", "Expense data Download", isFromAllDownload);
            }
        });

        expenseGroupRepository.GetExpenseGroupDetailsFromAPI(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Download ExpenseEntityMappingData.
     * <p/>
     * Using ExpenseGroupRepository.
     * Call API GetExpenseEntityTypeMappingFromAPI and retrieves the ExpenseEntityMappingData.
     * Call ExpenseActivityMappingBulkInsert to insert the details into database.
     */
    public void DownloadExpenseEntityMappingData(final boolean isFromAllDownload) {

        // Stores the expense-to-activity mapping, marks module 34, whose date the expense row
        // shows, and goes on to DFC.
        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(this);
        expenseGroupRepository
                .setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {

                    @Override
                    public void GetExpenseGroupSuccessCB(
                            List<ExpenseGroup> response) {
                        expenseGroupRepository
                                .ExpenseActivityMappingBulkInsert(response);
                        UpdateIsDownloadCompleted(34);
                        getLastSyncDate();
                        DownloadDFCMaster(isFromAllDownload);
                    }

                    @Override
                    public void GetExpenseGroupFailureCB(String error) {
                        hideProgressDialog();
                        Log.d("Error-ExpenseData", "" + error);
                        showToast("Download Expense Data Failed", 0);
                        insertErrorLogDetails("Error occurred while Expense EntityType Mapping Downloading.Error:- " + error, " Expense EntityType Mapping Details Download", "DCRExpenseApi/GetExpenseTypeBasedonActivity/", "Expense data Download", isFromAllDownload);
                    }
                });

        expenseGroupRepository.GetExpenseEntityTypeMappingFromAPI(
                PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));

    }

    /**
     * Download DFC.
     * <p/>
     * Using DFCRepository.
     * Call API GetDFCDetailsFromAPI and retrieves the DFC.
     * Call DFCListBulkInsert to insert the details into database.
     * Call DownloadSampleProducts to get the Sample Products List when downloading all.
     * Update IsDownloadCompleted status.
     */
    public void DownloadDFCMaster(final boolean isFromAllDownload) {

        // Stores DFC rows and fills in their category ids when any arrive, then marks module 35. A
        // single expense download reports the module 34 date, which is the id the expense row
        // displays. A full download continues to the product chain.
        final DFCRepository dfcRepository = new DFCRepository(this);
        dfcRepository.setDFCAPIListnerCB(new DFCRepository.DFCAPIListnerCB() {

            @Override
            public void getDFCSuccessCB(List<DFC> objDfcList) {

                if (objDfcList != null && objDfcList.size() > 0) {
                    dfcRepository.DFCListBulkInsert(objDfcList);
                    dfcRepository.updateCategoryIdInDFC();
                }

                UpdateIsDownloadCompleted(35);
                getLastSyncDate();
                if (!isAllDownload) {
                    downloadStatus = 0;
                    String sync_date = prepareMyDeviceRepository.getLastSyncDate(34);
                    sendSelectedMasterDataToServer("Expense Data", sync_date);
                    hideProgressDialog();
                    showToast("Download Expense data completed", 0);
                }

                if (isFromAllDownload) {
                    DownloadSampleProducts(isFromAllDownload);
                }
                Log.d("ExpenseData", "Download Successfully");
                downloadStatus = 0;
            }

            @Override
            public void getDFCFailureCB(String error) {
                hideProgressDialog();
                showToast("Download DFC Master Failed", 0);
                Log.d("PMDErrorDFC", "" + error);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while DFC Details Downloading.Error:- " + error, " DFC Details Download", "DFCApi/GetDFC", "Expense data Download", isFromAllDownload);
            }
        });

        dfcRepository.GetDFCDetailsFromAPI(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Method that shows toast with the message and display time as duration
     *
     * @param message text to show
     * @param duration toast display duration
     */
    void showToast(String message, int duration) {
        // Callers pass either 0 or Toast.LENGTH_SHORT; both are the same short duration.
        Toast.makeText(this, message, duration).show();
    }

    /**
     * hideProgressDialog runs before super.onDestroy(), while the activity window still exists.
     */
    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar home button uses the same order as onBackPressed but ignores downloadStatus. The
     * checks run in order: Delete DCR caller, DCR submit caller, not from field (dashboard), from
     * field but not from TP field (TP entry), and otherwise finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isFromDeleteDCR) {
                    gotoDeleteDCR(getApplicationContext());
                } else if (isFromDCRSubmit) {
                    gotoFieldRCPA(getApplicationContext());
                } else if (!isFromField) {
                    gotoDashBoardActivity(getApplicationContext());
                } else if (!isFromTPField) {
                    gotoTPActivity(getApplicationContext());
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Static, so it works with any context. FLAG_ACTIVITY_NEW_TASK is required because callers
     * pass the application context, which is not an activity. CLEAR_TOP returns to an existing
     * dashboard and removes the screens above it.
     */
    public static void gotoDashBoardActivity(Context context) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Same flags for the TP field RCPA entry screen.
     */
    public static void gotoTPActivity(Context context) {
        Intent intent = new Intent(context, TPFieldRCPAEntryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public void gotoDeleteDCR(Context context) {
        Intent intent = new Intent(MasterDataDownload.this, DeleteDCRActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The intent is handed back to the caller as result data, not started, and the context
        // parameter is unused.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Starts FieldRCPA from this activity and then finishes, so this screen is not left on the
     * back stack.
     */
    public void gotoFieldRCPA(Context context) {
        Intent intent = new Intent(MasterDataDownload.this, FieldRCPA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    /**
     * Delete DCR and DCR submit callers are always sent back, even while a download runs.
     * Otherwise downloadStatus decides: 1 only finishes this screen, and 0 navigates the same way
     * as the home button. Example: isFromField true, isFromTPField false and no download running
     * opens the TP entry screen.
     */
    @Override
    public void onBackPressed() {
        if (isFromDeleteDCR) {
            gotoDeleteDCR(getApplicationContext());
        } else if (isFromDCRSubmit) {
            gotoFieldRCPA(getApplicationContext());
        } else {
            if (downloadStatus == 0) {
                if (!isFromField) {
                    gotoDashBoardActivity(getApplicationContext());
                } else if (!isFromTPField) {
                    gotoTPActivity(getApplicationContext());
                } else {
                    finish();
                }
            } else if (downloadStatus == 1) {
                finish();
            }
        }
    }

    /**
     * Recalculates the current sample stock after new samples are stored. Each call passes "-"
     * together with a total taken from stored entries: DCR sample products, chemist-day sample
     * promotions, attendance samples, remainder products, and finally the batch-wise totals
     * through the batch method.
     */
    public void UpdateQtyProvided() {
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(this);
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProducts());
        DCRChemistDaySamplePromotionRepository dayRepository = new DCRChemistDaySamplePromotionRepository(this);
        dayRepository.UpdateCurrentStockInSamples("-", dayRepository.GetTotalQtyProvidedBasedOnProducts());
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalAttendanceQtyProvidedBasedOnProducts());
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnRemainderProducts());
        dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProductsBatch());
    }

    /**
     * Starts the accompanist SFC chain, the accompanist beat plan chain, or both. Both start
     * together when isAllDownload is true. Otherwise the type string picks one, compared without
     * regard to case, and an unknown type starts nothing. The selection lists are replaced with
     * empty ones first, so later completion updates that test selectdedAccopanistRegionCode are
     * skipped. lstAccompanist, built in onCreate, is not rebuilt.
     */
    public void AllDataDownload(final String downloadType)
    {
        mDownloadAccompanistRepository = new DownloadAccompanistRepository(getApplicationContext());
        selectdedAccopanistRegionCode = new ArrayList<>();
        accopanistRegionCode = new ArrayList<>();
        if (isAllDownload)
        {
            DownloadSFCDataAcc();
            DownloadCPHeaderAcc();
        }
        else
        {
            if (downloadType.equalsIgnoreCase("Download_SFC_Data"))
                DownloadSFCDataAcc();

            if (downloadType.equalsIgnoreCase("Download_CP_Data"))
                DownloadCPHeaderAcc();
        }
    }

    /**
     * Clears all stored MC doctor product mapping, then starts one request for every page of every
     * count row. For example, rows with 2 and 3 pages start five requests. The page requests are
     * not awaited: CME doctors are requested right after they are issued, and each page stores its
     * rows when its own response arrives.
     */
    private void DownloadMCProductMappingCount(final boolean isFromAllDownload)
    {
        final CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI()
        {
            @Override
            public void getDataSuccessCB(List<MCProductModel> mcProductModel)
            {
                // Cleared on every success, so a response with no pages leaves no mapping stored.
                customerRepository.deleteAllMCDoctorProductMappingData();
                if (mcProductModel != null && mcProductModel.size() > 0)
                {
                    // One mapping request per page reported by the count API
                    for (MCProductModel mc : mcProductModel)
                    {
                        for (int i = 1; i <= mc.getNo_Of_Pages(); i++)
                        {
                            DownloadMCProductMapping(i, isFromAllDownload);
                        }
                    }
                }
                DownloadCMEDoctors(isFromAllDownload);
            }

            @Override
            public void getDataFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while MC Customer Product Mapping Count Downloading.Error:- " + msg, "MC Customer Product Mapping Count Download", "CustomerApi/MCCustomerProductMappingCount/V2/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        String CompanyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String UserCode = PreferenceUtils.getUserCode(getApplicationContext());
        PreferenceUtils.getRegionCode(getApplicationContext());
        customerRepository.getMCProductCountAPI(accompaistRegionCodeStr, CompanyCode, UserCode);
    }

    /**
     * Stores CME planned doctors through CampaignPlannerRepository when present, then moves on to
     * doctor product mapping.
     */
    private void DownloadCMEDoctors(final boolean isFromAllDownload)
    {
        CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setGetCMEDoctorsDataCBListner(new CustomerRepository.GetCMEDoctorsCBListener()
        {
            @Override
            public void GetCMEDoctorsDataSuccessCB(List<CMEDoctors> cmeDoctors)
            {

                if (cmeDoctors != null && cmeDoctors.size() > 0)
                {
                    CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
                    campaignPlannerRepository.CMEDoctorsBulkInsert(cmeDoctors, true);
                }
                DownloadDoctorProductMapping(isFromAllDownload);
            }

            @Override
            public void GetCMEDoctorsDataFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while CME Doctors Downloading.Error:- " + msg, "CME DoctorsDownload", "CustomerApi/GetCMEPlannedDoctors/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        String CompanyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String UserCode = PreferenceUtils.getUserCode(getApplicationContext());
        customerRepository.getCMEDoctors(CompanyCode, UserCode);
    }

    /**
     * Replaces the stored doctor-product mapping. The stored data is deleted on every success, and
     * each returned entry's mapped list is inserted. The same region string is sent as the
     * selected, current and mapped region, with mapping type "GEN_MAP" and mode "DOCTOR_PRODUCT".
     */
    public void DownloadDoctorProductMapping(final boolean isFromAllDownload)
    {
        final DPMRepository dpmRepo = new DPMRepository(MasterDataDownload.this);
        dpmRepo.SetGetDPMDetailsDataListener(new DPMRepository.GETDPMDetailsAPIListenerCB()
        {
            @Override
            public void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> getAPIResponse)
            {
                if (getAPIResponse != null && getAPIResponse.size() > 0)
                {
                    dpmRepo.deleteDPMData();
                    DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(MasterDataDownload.this);
                    for (DPMDoctorDetailsModel dpmDetails : getAPIResponse)
                    {
                        digitalAssetRepository.insertCustomerProductMappingDetailsNew(dpmDetails.getLstDPMDoctorandProducts());
                    }
                }
                else
                {
                    dpmRepo.deleteDPMData();
                }
                getBusinessContactDetails(isFromAllDownload);
            }

            @Override
            public void getDPMDetailsFailureCB(String msg)
            {
                // Shows a toast and logs, and the chain ends before business categories.
                Toast.makeText(MasterDataDownload.this, "Error occurred while CME Doctors Downloading", Toast.LENGTH_SHORT).show();
                insertErrorLogDetails("Error occurred while DPM Details Downloading.Error:- " + msg, " DPM Details Download", "CustomerApi/DPMDoctorAndProductsMapped", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        AccompanistRepository accompanistRepository = new AccompanistRepository(MasterDataDownload.this);
        // Own region followed by the downloaded accompanists' regions, comma separated
        String regionCodeStr = PreferenceUtils.getRegionCode(MasterDataDownload.this) + ",";
        List<Accompanist> mAccompanist = accompanistRepository.getDownloadAccompanistRegionCodeList();
        if (mAccompanist != null && mAccompanist.size() > 0)
        {
            for (Accompanist ar : mAccompanist)
            {
                regionCodeStr = regionCodeStr + "" + ar.getRegion_Code() + ",";
            }
        }
        else
        {
            // With no accompanists a second comma is added: own region R1 gives "R1,,", while R1
            // with accompanists R2 and R3 gives "R1,R2,R3,".
            regionCodeStr = regionCodeStr + ",";
        }
        DPMDetailsUploadModel dpmUpload = new DPMDetailsUploadModel();
        dpmUpload.setCompanyCode(PreferenceUtils.getCompanyCode(MasterDataDownload.this));
        dpmUpload.setCustomer_Code("");
        dpmUpload.setCampaign_Code("");
        dpmUpload.setSelected_Region_Code(regionCodeStr);
        dpmUpload.setCurrent_Region_Code(regionCodeStr);
        dpmUpload.setMapped_Region_Code(regionCodeStr);
        dpmUpload.setMapping_Type("GEN_MAP");
        dpmUpload.setMode("DOCTOR_PRODUCT");
        dpmRepo.getDPMDetailsFromAPI(dpmUpload);
    }

    /**
     * Requests one page of MC product mapping. Each call has its own repository and callback. A
     * failed page is only logged and affects neither the other pages nor the chain.
     */
    private void DownloadMCProductMapping(int pageNum, final boolean isFromAllDownload)
    {
        final CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI()
        {
            @Override
            public void getDataSuccessCB(List<MCProductModel> mcProductModel)
            {
                //bulk insert
                customerRepository.bulkInsertMCProductMapping(mcProductModel);
            }

            @Override
            public void getDataFailureCB(String msg)
            {
                insertErrorLogDetails("Error occurred while  MC Customer Product Mapping Data Downloading.Error:- " + msg, " MC Customer Product Mapping Data Download", "CustomerApi/MCCustomerProductMapping/V2/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        String CompanyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String UserCode = PreferenceUtils.getUserCode(getApplicationContext());
        PreferenceUtils.getRegionCode(getApplicationContext());
        customerRepository.getMCProductDetailsAPI(accompaistRegionCodeStr, CompanyCode, UserCode, pageNum);
    }

    /**
     * Stores customer business categories and goes on to the mandatory call details.
     */
    private void getBusinessContactDetails(final boolean isFromAllDownload)
    {
        final CustomerRepository mCustomerRepository = new CustomerRepository(this);
        mCustomerRepository.setGetBusinessCategeoryCBListner(new CustomerRepository.GetBusinessCategeoryCBListener()
        {
            @Override
            public void GetBusinessCategorySuccessCB(List<DCRActivityModel.CustomerBusinessCategory> lstBusiness)
            {
                mCustomerRepository.bulkInsertCustomerBusinessCategory(lstBusiness, true);
                getDCRMandatoryCallDetail(isFromAllDownload);
            }

            @Override
            public void GetBusinessCategoryFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download Business Contact Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Business Category Data Downloading.Error:- " + msg, "Business Category Data Download", "CustomerApi/CustomerBusinessCategory/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        mCustomerRepository.getCustomerBusinessCategory();
    }

    /**
     * Stores the DCR mandatory call rules when present, then requests call and MC activity data.
     */
    private void getDCRMandatoryCallDetail(final boolean isFromAllDownload)
    {
        final CustomerRepository mCustomerRepository = new CustomerRepository(this);
        mCustomerRepository.setGetDCRMandatoryCallCBListner(new CustomerRepository.GetDCRMandatoryCallCBListener()
        {
            @Override
            public void GetDCRMandatoryCallSuccessCB(List<MandatoryCall> mandatoryCallDetail)
            {
                if (mandatoryCallDetail != null && mandatoryCallDetail.size() > 0)
                {
                    mCustomerRepository.bulkInsertDCRCallMandatory(mandatoryCallDetail, true);
                }
                downloadCallAndMCActivityDetails(isFromAllDownload);
            }

            @Override
            public void GetDCRMandatoryCallFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download DCR Mandatory Call Details Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while DCR Mandatory Call Details Data Downloading.Error:- " + msg, " DCR Mandatory Call Details Data Download", "/DCRMandatoryCall/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        mCustomerRepository.getDCRMandatoryCallDetail();
    }

    /**
     * Last doctor/customer step. The first element of the response carries all seven lists, which
     * are copied and then inserted one after another through ActivityRepository callbacks. A null
     * or empty response skips the inserts: a full run goes on to work categories, and a single run
     * reports the module 9 date and stops.
     */
    private void downloadCallAndMCActivityDetails(final boolean isFromAllDownload)
    {
        final CustomerRepository mCustomerRepository = new CustomerRepository(this);
        final ActivityRepository activityRepository = new ActivityRepository(this);
        mCustomerRepository.setGetCustomerActivityDataCBListner(new CustomerRepository.GetCustomerActivityCBListener()
        {
            @Override
            public void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> lstActivity)
            {
                if (lstActivity != null && !lstActivity.isEmpty())
                {
                    final List lstCampaignHeaders = new ArrayList<>(lstActivity.get(0).getLstCampaignHeader());
                    final List lstCampaignActivityDetails = new ArrayList<>(lstActivity.get(0).getLstCampaignActivityDetails());
                    final List lstCustomerActivities = new ArrayList<>(lstActivity.get(0).getLstCustomerActivity());
                    final List businessStatusList = new ArrayList<>(lstActivity.get(0).getLstBusinessStatus());
                    final List callObjectiveList = new ArrayList<>(lstActivity.get(0).getLstCallObjective());
                    final List practiceModeList = new ArrayList<>(lstActivity.get(0).getLstPracticeMode());
                    final List callObjectiveTagDetailsList = new ArrayList<>(lstActivity.get(0).getLstCallObjectiveTagDetails());
                    // Each successful insert triggers the next one in the chain
                    activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity()
                    {
                        @Override
                        public void insertCampaignHeaderSuccess(int num)
                        {
                            activityRepository.bulkCampaignActivityDetailsInsert(lstCampaignActivityDetails, true);
                        }

                        @Override
                        public void insertCampaignActivityDetailsSuccess(int num)
                        {
                            activityRepository.bulkCustomerActivitiesDetailsInsert(lstCustomerActivities, true);
                        }

                        @Override
                        public void insertCustomerActivitySuccess(int num)
                        {
                            activityRepository.bulkBusinessStatusDetailsInsert(businessStatusList, true);
                        }

                        @Override
                        public void insertBusinessStatusSuccess(int num)
                        {
                            activityRepository.bulkCallObjectiveDetailsInsert(callObjectiveList, true);
                        }

                        // The practice mode and tag inserts are started only from their own
                        // success callbacks. The route that reaches insertCallObjectiveSuccess
                        // runs header, campaign details, customer activities, business status and
                        // call objective.
                        @Override
                        public void insertPracticeModeSuccess(int num)
                        {
                            activityRepository.bulkPracticeModeDetailsInsert(practiceModeList, true);
                        }

                        @Override
                        public void insertCallObjectiveTagDetailsSuccess(int num)
                        {
                            activityRepository.bulkCallObjectiveTagDetailsInsert(callObjectiveTagDetailsList, true);
                        }

                        @Override
                        public void insertCallObjectiveSuccess(int num)
                        {

                            // A full run goes on to expenses. Otherwise the doctor section
                            // finishes and reports the module 9 date.
                            if (isFromAllDownload)
                            {
                                DownloadWorkCategories(isFromAllDownload);
                            }
                            else
                            {
                                downloadStatus = 0;
                                if (!isFromAllDownload)
                                {
                                    hideProgressDialog();
                                    showToast("Download Doctor/Customer data completed", Toast.LENGTH_SHORT);
                                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(9);
                                    sendSelectedMasterDataToServer("Doctor/Customer Data", lastSyncDate);
                                }
                            }

                        }

                        @Override
                        public void ActivityFailureOnInsertion(String msg)
                        {
                            hideProgressDialog();
                            showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                            insertErrorLogDetails("Error occurred while Inserting Customer Call And MC Activity Data.Error:- " + msg, "Inserting Customer Call And MC Activity Data", "CustomerApi/CallActivityBasedOnEntity/", "Doctor/customer data Download", isFromAllDownload);
                        }
                    });
                    // Starts the insert sequence with the campaign headers.
                    activityRepository.bulkMCActivityHeaderDetailsInsert(lstCampaignHeaders, true);
                }
                else if (isFromAllDownload)
                {
                    DownloadWorkCategories(isFromAllDownload);
                }
                else
                {
                    downloadStatus = 0;
                    hideProgressDialog();
                    showToast("Download Doctor/Customer data completed", Toast.LENGTH_SHORT);
                    sendSelectedMasterDataToServer("Doctor/Customer Data", prepareMyDeviceRepository.getLastSyncDate(9));
                }
            }

            @Override
            public void GetCustomerActivityDataFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Customer Call And MC Activity Data Downloading.Error:- " + msg, " Customer Call And MC Activity Data Download", "CustomerApi/CallActivityBasedOnEntity/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        mCustomerRepository.getCustomerCallAndMCActivity(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getUserTypeCode(this), PreferenceUtils.getRegionCode(this), PreferenceUtils.getRegionTypeCode(this));

    }

    /**
     * Accompanist SFC chain started by AllDataDownload. Stores SFC rows, marks the accompanist
     * request as SFC-downloaded while a selection is still held, then requests tagged doctors. A
     * failure only logs, with no toast and no change to the dialog.
     */
    public void DownloadSFCDataAcc()
    {
        Log.d("SFC", "Start API Call");
        SFCRepository sfcRepository = new SFCRepository(MasterDataDownload.this);

        sfcRepository.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB()
        {
            @Override
            public void GetSFCDataSuccessCB(List<SFC> mSFC)
            {
                Log.d("SFC Size", "" + (mSFC != null ? mSFC.size() : 0));
                if (mSFC != null && mSFC.size() > 0)
                {

                    sfcRepository.SFCBulkInsert(mSFC, false);
                }
                Log.d("Prepare My Device", "SFC Download Successfully");
                if ((selectdedAccopanistRegionCode != null) && (selectdedAccopanistRegionCode.size() > 0))
                {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_SFC_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                DownloadSFCTaggedDoctorDataAcc();
            }

            @Override
            public void GetSFCDataFailureCB(String msg)
            {
                Log.d("PMDErrorSFC", "" + msg);
                insertErrorLogDetails("Error occurred while SFC Accompanist Downloading.Error:- " + msg, "Download SFC Accompanist data", "SFCApi/GetSFCData_V61/", "SFC and accompanist data Download", isAllDownload);
            }
        });
        sfcRepository.GetSFCDataFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Stores tagged doctors and, when no full download runs, ends the SFC section by reporting the
     * module 8 date.
     */
    public void DownloadSFCTaggedDoctorDataAcc()
    {
        Log.d("SFC", "Start API Call");
        SFCRepository sfcRepository = new SFCRepository(MasterDataDownload.this);

        sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB()
        {
            @Override
            public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> mSFC)
            {
                Log.d("SFC Size", "" + (mSFC != null ? mSFC.size() : 0));
                if (mSFC != null && mSFC.size() > 0)
                {

                    sfcRepository.SFCTaggedDoctorBulkInsert(mSFC, false);
                }
                Log.d("Prepare My Device", "SFC Download Successfully");
                if ((selectdedAccopanistRegionCode != null) && (selectdedAccopanistRegionCode.size() > 0))
                {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_SFC_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                if (!isAllDownload)
                {
                    downloadStatus = 0;

                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(8);
                    sendSelectedMasterDataToServer("SFC & Accompanist Data", lastSyncDate);
                    hideProgressDialog();
                    showToast("Download SFC & Acompanist data completed", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void GetSFCDoctorDataFailureCB(String msg)
            {
                Log.d("PMDErrorSFC", "" + msg);
                insertErrorLogDetails("Error occurred while SFC Tagged Doctor Downloading.Error:- " + msg, "Download SFC Accompanist data", "GetSFCTaggedDoctorData", "SFC and accompanist data Download", isAllDownload);
            }
        });
        sfcRepository.GetSFCTaggedDoctorDataFromAPI(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Accompanist beat plan chain: header, SFC, doctors. Module 5 is marked and only the CP row's
     * text is refreshed, before the header rows are stored.
     */
    public void DownloadCPHeaderAcc()
    {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB()
        {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlanners)
            {
                Log.d("CP-Header1->>>>", String.valueOf(campaignPlanners.size() + ""));
                UpdateIsDownloadCompleted(5);
                txtLastSyncCPData.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(5));
                campaignPlannerRepository.CampaignPlannerBulkInsert(campaignPlanners, false);
                Log.d("Prepare My Device", "campaignPlanners Download Successfully");
                DownloadCPSFCAcc();
            }

            @Override
            public void GetCampaingPlannerHeaderFailureCB(String msg)
            {
                Log.d("PMDErrorCPHe", "" + msg);
                insertErrorLogDetails("Error occurred while CampaignPlanner Header ACC  Data Downloading.Error:- " + msg, " CampaignPlanner Header ACC", "CampaignPlannerApi/GetCampaignPlannerHeader_V61/", "Beat/Patch data Download", isAllDownload);
            }
        });
        campaignPlannerRepository.GetCampaignPlannerHeaderFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Stores CP SFC rows, links them to their plan ids and fetches CP doctors.
     */
    public void DownloadCPSFCAcc() {

        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
        campaignPlannerRepository.SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
            @Override
            public void GetCampaignPlannerSFCSuccessCB(List<CPSFC> lstcpsfc) {
                Log.d("CPSFC--->>>>", String.valueOf("" + lstcpsfc.size()));
                campaignPlannerRepository.CPSFCBulkInsert(lstcpsfc,false);
                Log.d("Prepare My Device", "CPSFC Download Successfully");
                campaignPlannerRepository.updateCPIdinCPSFCTable();
                DownloadCPDoctrosAcc();
            }

            @Override
            public void GetCampaingPlannerSFCFailureCB(String error) {
                Log.d("PMDErrorCPSFC", "" + error);
                insertErrorLogDetails("Error occurred while CampaignPlanner SFC ACC Data Downloading.Error:- " + error, " CampaignPlanner SFC ACC", "CampaignPlannerApi/GetCampaignPlannerSFC_V61/", "Beat/Patch data Download", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);


    }

    /**
     * Last beat plan step. It marks module 5 and closes the dialog with a toast in both branches.
     * It then always requests accompanist data with false, which for roles 0 and 1 goes on to the
     * accompanist SFC chain.
     */
    public void DownloadCPDoctrosAcc() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> lstcpDoctors) {
                Log.d("CP Doctors->>>>", String.valueOf("" + lstcpDoctors.size()));
                campaignPlannerRepository.CPDoctorsBulkInsert(lstcpDoctors,false);
                campaignPlannerRepository.updateCPIdinCPDoctrosTable();
                Log.d("Prepare My Device", "CPDoctros Download Successfully");
                if (selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0) {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_CP_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                UpdateIsDownloadCompleted(5);
                if (!isAllDownload) {
                    downloadStatus = 0;
                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(5);
                    sendSelectedMasterDataToServer("Beat/Patch Details", lastSyncDate);
                    showToast(lbl_Beat_Patch + " and TP Download Completed", Toast.LENGTH_SHORT);
                    hideProgressDialog();
                } else {

                    downloadStatus = 0;
                    showToast("Download Completed", Toast.LENGTH_SHORT);
                    hideProgressDialog();
                }
                DownloadAccompanistDataV61(false);
            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String error) {
                Log.d("PMDErrorCPDoc", "" + error);
                insertErrorLogDetails("Error occurred while CampaignPlanner Doctor ACC Data Downloading.Error:- " + error, " CampaignPlanner Doctor ACC", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/", "Beat/Patch data Download", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerDoctorsFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);

    }

    /**
     * Stores the accompanist users and the region entity counts from the first response element,
     * each only when present, and marks module 38. In a full run, module 8 is marked directly on
     * the repository, without the completion count check, and holidays come next.
     */
    private void DownloadAccompanistDataV61(final boolean isFromDownloadAll) {
        final AccompanistRepository accompanistRepository = new AccompanistRepository(getApplicationContext());
        accompanistRepository.SetGetAccompanistListDataListner(new AccompanistRepository.GetAccompanistListDataAPIListnerCB() {
            @Override
            public void getAccompanistListDataSuccessCB(List<AccompanistListModel> lstAccompanistListModel) {
                if (lstAccompanistListModel != null && !lstAccompanistListModel.isEmpty() && lstAccompanistListModel.get(0).getLstusermodel() != null) {
                    accompanistRepository.AccompanistListModelBulkInsert(lstAccompanistListModel.get(0).getLstusermodel());

                }
                if (lstAccompanistListModel != null && !lstAccompanistListModel.isEmpty() && lstAccompanistListModel.get(0).getLstCustomer() != null) {
                    accompanistRepository.Region_Entity_Count_BulkInsert(lstAccompanistListModel.get(0).getLstCustomer());
                }
                Log.d("Master Data Download", "Accompanist Data Download Successfully");
                UpdateIsDownloadCompleted(38);
                getLastSyncDate();

                if (!isAllDownload) {
                    // Roles 0 and 1 go on with the SFC data download
                    if (PreferenceUtils.getRole(getApplicationContext()) != 1 && PreferenceUtils.getRole(getApplicationContext()) != 0) {
                        downloadStatus = 0;
                        String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(8);
                        sendSelectedMasterDataToServer("SFC & Accompanist Data", lastSyncDate);
                        hideProgressDialog();
                        showToast("Download SFC & Acompanist data completed", Toast.LENGTH_SHORT);
                    } else {
                        AllDataDownload("Download_SFC_Data");
                    }
                }
                if (isFromDownloadAll) {
                    prepareMyDeviceRepository.UpdateIsDownloadComplete(8);
                    DownloadHolidayDetails(isFromDownloadAll);
                }

            }

            @Override
            public void getAccompanistListDataFailureCB(String error) {
                Log.d("Error-AccompanistData", "" + error);
                hideProgressDialog();
                showToast("Download Accompanist Data Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Accompanist Downloading.Error:- " + error, "Download Accompanist data", "DCRHeaderApi/GetAccompanistData_V62/", "Beat/Patch data Download", isAllDownload);
            }
        });
        accompanistRepository.getAccompanistDataV62FromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }

    /**
     * Request parameters shared by every TP step: own company, user and region codes, the TP month
     * start and end dates from DateHelper, and status "ALL". Each call builds a new object.
     */
    private TPParameterV61 getTPParameter61() {
        TPParameterV61 mTpParameterV61 = new TPParameterV61();
        mTpParameterV61.CompanyCode = PreferenceUtils.getCompanyCode(MasterDataDownload.this);
        mTpParameterV61.UserCode = PreferenceUtils.getUserCode(MasterDataDownload.this);
        mTpParameterV61.RegionCode = PreferenceUtils.getRegionCode(MasterDataDownload.this);
        mTpParameterV61.StartDate = DateHelper.getTPMonthStartDateForAPI();
        mTpParameterV61.EndDate = DateHelper.getTPMonthEndDateForAPI();
        mTpParameterV61.TPStatus = "ALL";
        return mTpParameterV61;
    }

    /**
     * Stores detailed products for the own and accompanist regions, marks module 15, whose date
     * the product row shows, and goes on to division details.
     */
    public void DownloadDetailedProductsAcc(final boolean isFromAllDownload) {
        final DetailedProductsRepository detailedProductsRepository = new DetailedProductsRepository(this);
        detailedProductsRepository.setGetDetailProductsCBListner(new DetailedProductsRepository.GetDetailProductsCBListner() {
            @Override
            public void getDetailProductsSuccessCB(List<DetailedProducts> lstDetailedProductsResponse) {
                if (lstDetailedProductsResponse != null && lstDetailedProductsResponse.size() > 0) {
                    detailedProductsRepository.DetailProductBulkInsert(lstDetailedProductsResponse, true);
                }
                UpdateIsDownloadCompleted(15);
                DownloadDivisionDetails(isFromAllDownload);
            }

            @Override
            public void getDetailProductsFailureCB(String message) {
                LOG_TRACER.d("parm error in Detail Product Download " + message);
                hideProgressDialog();
                Log.d("Error-CustomerRep", "" + message);
                showToast("Download Detail Product Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Detailed Product Data Acc Downloading.Error:- " + message, " Detailed Product Data Acc Download", "Product/Region/GetAccSaleProductsForSKU/", "Product data Download", isFromAllDownload);
                downloadStatus = 0;
            }
        });
        detailedProductsRepository.GetDetailedProductDataAcc(lstAccompanist);


    }

    /**
     * Requests division details for the own region only, with entity type 1 and an empty code
     * list. When rows arrive, the own region's stored rows are deleted first and the new rows are
     * inserted with the true flag. Module 43 is marked on every success.
     */
    public void DownloadDivisionDetails(final boolean isFromAllDownload) {

        final DivisionDetailRepository divisionDetailRepository = new DivisionDetailRepository(this);
        divisionDetailRepository.SetDivisionDetailsCB(new DivisionDetailRepository.getDivisionDetailsCB() {
            @Override
            public void getDivisionDetailsSuccessCB(List<DivisionDetail> lstDivisionDetail) {
                if (lstDivisionDetail != null && lstDivisionDetail.size() > 0) {
                    List<String> regionCodeList = new ArrayList<>();
                    regionCodeList.add(PreferenceUtils.getRegionCode(MasterDataDownload.this));
                    divisionDetailRepository.deleteDivisionDetailsBasedOnRegionCodes(regionCodeList);
                    divisionDetailRepository.DivisionDetailBulkInsert(lstDivisionDetail, true);
                }
                UpdateIsDownloadCompleted(43);
                DownloadDivisionDetailsAcc(isFromAllDownload);
            }

            @Override
            public void getDivisionDetailsFailureCB(String message) {
                LOG_TRACER.d("parm error in Detail Product Download " + message);
                hideProgressDialog();
                Log.d("Error-CustomerRep", "" + message);
                showToast("Download Detail Product Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Division Details Downloading.Error:- " + message, " Division Details Download", "Division/Region/Details", "Product data Download", isFromAllDownload);
                downloadStatus = 0;
            }
        });

        DivisionParameter mDivisionParameter = new DivisionParameter();
        mDivisionParameter.CompanyCode = PreferenceUtils.getCompanyCode(this);
        mDivisionParameter.Entity_Type = 1;
        mDivisionParameter.Entity_Code = PreferenceUtils.getRegionCode(this);
        mDivisionParameter.lstEntity_Code = new ArrayList<>();

        divisionDetailRepository.GetDivisionDetailsFromAPI(mDivisionParameter);

    }

    /**
     * Same request for the accompanist regions, passed as the single comma-joined string held in
     * lstAccompanist. Stored rows for that list are deleted and replaced, using the false flag.
     */
    public void DownloadDivisionDetailsAcc(final boolean isFromAllDownload) {

        final DivisionDetailRepository divisionDetailRepository = new DivisionDetailRepository(this);
        divisionDetailRepository.SetDivisionDetailsCB(new DivisionDetailRepository.getDivisionDetailsCB() {
            @Override
            public void getDivisionDetailsSuccessCB(List<DivisionDetail> lstDivisionDetail) {
                if (lstDivisionDetail != null && lstDivisionDetail.size() > 0) {
                    divisionDetailRepository.deleteDivisionDetailsBasedOnRegionCodes(lstAccompanist.getLstAccompanist());
                    divisionDetailRepository.DivisionDetailBulkInsert(lstDivisionDetail, false);
                }
                downLoadAssetProductsFromProductDownload(isFromAllDownload);

            }

            @Override
            public void getDivisionDetailsFailureCB(String message) {
                LOG_TRACER.d("parm error in Detail Product Download " + message);
                hideProgressDialog();
                Log.d("Error-CustomerRep", "" + message);
                showToast("Download Detail Product Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Division Details Downloading.Error:- " + message, "Acc Division Details Download", "Division/Region/Details", "Product data Download", isFromAllDownload);
                downloadStatus = 0;
            }
        });

        DivisionParameter mDivisionParameter = new DivisionParameter();
        mDivisionParameter.CompanyCode = PreferenceUtils.getCompanyCode(this);
        mDivisionParameter.lstEntity_Code = lstAccompanist.getLstAccompanist();
        mDivisionParameter.Entity_Type = 1;
        mDivisionParameter.Entity_Code = "";
        divisionDetailRepository.GetDivisionDetailsFromAPI(mDivisionParameter);

    }

    /**
     * Last product step; its parameter hides the field of the same name. A single download reports
     * the module 15 date and stops. A full one goes on to the full-run beat plan chain. Module 43
     * is marked again here.
     */
    private void downLoadAssetProductsFromProductDownload(final boolean isAllDownload) {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository
                .setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
                    @Override
                    public void getDigitalAssetDataSuccessCB(
                            List<DigitalAssets> lstDigitalAssets) {
                        if (lstDigitalAssets != null
                                && lstDigitalAssets.size() > 0) {
                            digitalAssetRepository
                                    .DAAssetMappingProductsBulkInsert(lstDigitalAssets);
                        }
                        Log.d("parm DIGITAL_HEADER", "DownloadSuccessfully");

                        if (!isAllDownload) {
                            String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(15);
                            sendSelectedMasterDataToServer("Product Data", lastSyncDate);
                            hideProgressDialog();
                            showToast("Download Product data completed", Toast.LENGTH_SHORT);
                        }
                        UpdateIsDownloadCompleted(43);
                        getLastSyncDate();
                        if (isAllDownload) {
                            DownloadAllCPHeaderAcc();
                        }


                    }

                    @Override
                    public void getDigitalAssetDataFailureCB(String message) {
                        hideProgressDialog();
                        Log.d("Error-Digital Assets", "" + message);
                        showToast("Digital Assets Product Download Failed", Toast.LENGTH_SHORT);
                        downloadStatus = 0;
                        insertErrorLogDetails("Error occurred while Asset Products Downloading.Error:- " + message, " Asset Products Download", "Asset/Product/MappingDetails/", "Product data Download", isAllDownload);
                    }
                });

        digitalAssetRepository.getAssetProductsList(PreferenceUtils
                .getCompanyCode(this));
    }

    /**
     * Authenticates again with the stored company, user name and password to refresh the division,
     * region division, confirmation and joining details in preferences; the device fields are sent
     * empty. Then it chooses the company logo. A single division code builds a division logo URL,
     * for example code D1 gives base URL + "Images/Company_Logo/" + company URL + "_D1.jpg".
     * Several codes or none use the company API's logo.
     */
    void getUserDetails() {
        UserRepository mUserRepository = new UserRepository(this);
        mUserRepository.setListner(new UserRepository.UserAuthenticationAPICallBackListner() {
            @Override
            public void getCheckUserAuthenticationSuccessCB(List<User> lstUser) {
                if (lstUser != null && lstUser.size() > 0) {
                    PreferenceUtils.setDivisionName(MasterDataDownload.this, lstUser.get(0).getDivision_Name());
                    PreferenceUtils.setRegionDivisionName(MasterDataDownload.this, lstUser.get(0).getRegion_Division_Name());
                    PreferenceUtils.setDivisionCode(MasterDataDownload.this, lstUser.get(0).getDivision_Code());
                    PreferenceUtils.setRegionDivisionCode(MasterDataDownload.this, lstUser.get(0).getRegion_Division_Code());
                    PreferenceUtils.setConfirmationDate(MasterDataDownload.this, lstUser.get(0).getConfirmation_Date());
                    PreferenceUtils.setDateOfJoining(MasterDataDownload.this, lstUser.get(0).getDate_of_Joining());
                    // An empty password type in the response leaves the stored one unchanged.
                    if (!TextUtils.isEmpty(lstUser.get(0).getPassword_Type())) {
                        PreferenceUtils.setPasswordType(MasterDataDownload.this, lstUser.get(0).getPassword_Type());
                    }
                    try {
                        if (!TextUtils.isEmpty(lstUser.get(0).getDivision_Code())) {
                            String[] arrDivisionCode = lstUser.get(0).getDivision_Code().split(",");
                            if (arrDivisionCode.length == 1) {
                                String companyUrl = ServerSetting.companyBaseUrl(PreferenceUtils.getCompanyUrl(MasterDataDownload.this)) + "Images/Company_Logo/" + PreferenceUtils.getCompanyUrl(MasterDataDownload.this) + "_" + arrDivisionCode[0].toString().trim() + ".jpg";
                                downloadLogo(companyUrl);
                            } else {
                                downloadCompanyLogo();
                            }
                        } else {
                            downloadCompanyLogo();
                        }
                    } catch (Exception e) {
                        // Any exception while choosing the logo skips it and goes straight to the
                        // completion report.
                        UpdateMasterDataDownloadStatusAPI();
                    }
                } else {
                    UpdateMasterDataDownloadStatusAPI();
                }
            }

            @Override
            public void getCheckUserAuthenticationFailureCB(String message) {
                // A failure ends the full run before the completion report.
                insertErrorLogDetails("Error occurred while Check User Authentication.Error:- " + message, "Check User Authentication", "User/Authentication/V3", " DownLoadAllMasterData", isAllDownload);
                hideProgressDialog();
                showToast("Download All Master Data Failed.Please try again later.", Toast.LENGTH_SHORT);
            }
        });
        UserAuthentication mUserAuthentication = new UserAuthentication();
        mUserAuthentication.CompanyCode = PreferenceUtils.getCompanyCode(this);
        mUserAuthentication.UserName = PreferenceUtils.getUserName(this);
        mUserAuthentication.Password = PreferenceUtils.getUserPassword(this);
        mUserAuthentication.DeviceType = "";
        mUserAuthentication.VersionCode = "";
        mUserAuthentication.VersionName = "";
        mUserAuthentication.DeviceOSVersion = "";
        mUserAuthentication.Device_Model = "";
        mUserAuthentication.Device_Name = "";
        mUserAuthentication.Device_Release_Version = "";
        mUserAuthentication.Ref_Number = "";

        mUserRepository.CheckUserAuthentication(mUserAuthentication);
    }

    /**
     * Fetches company details by company URL and downloads the logo when a URL is set. Every other
     * outcome, including failure, goes straight to the completion report.
     */
    private void downloadCompanyLogo() {
        CompanyRepository mCompanyRepository = new CompanyRepository(this);
        mCompanyRepository.setListner(new CompanyRepository.CompanyAPICallBackListner() {
            @Override
            public void getCompanyAPIDetailsSuccssCB(List<Company> lstCompany) {
                if (lstCompany != null && lstCompany.size() > 0) {
                    if (!TextUtils.isEmpty(lstCompany.get(0).getLogo_URL())) {
                        downloadLogo(lstCompany.get(0).getLogo_URL());
                    } else {
                        UpdateMasterDataDownloadStatusAPI();
                    }
                } else {
                    UpdateMasterDataDownloadStatusAPI();
                }
            }

            @Override
            public void getComapnayAPIDetailsFailureCB(String message) {
                UpdateMasterDataDownloadStatusAPI();
            }
        });
        mCompanyRepository.getCompanyDetailsFromAPI(PreferenceUtils.getCompanyUrl(this));
    }

    /**
     * Downloads the logo file and saves its path on success. Both success and error continue to
     * the completion report, so a missing logo never stops the run.
     */
    private void downloadLogo(String logoURL) {
        Log.d("parm logo url", logoURL);
        FileDownloader file = new FileDownloader(this,
                new FileDownloader.OnTaskComplete() {
                    @Override
                    public void onProgress(double v, int i, double v1) {

                    }

                    @Override
                    public void onComplete(String path) {
                        PreferenceUtils.setCompanyLogoFilePath(MasterDataDownload.this, path);
                        UpdateMasterDataDownloadStatusAPI();
                    }

                    @Override
                    public void onError(Exception e) {
                        UpdateMasterDataDownloadStatusAPI();
                    }
                });

        file.execute(logoURL);
    }

    /**
     * Final step of a full run. Calls the server check and, when it returns a positive status,
     * replaces the local master data download record with one dated today in yyyy-MM-dd form, with
     * completed status 1 and skip count 0. A zero or negative status, or any failure, shows an
     * error toast and resets downloadStatus.
     */
    private void UpdateMasterDataDownloadStatusAPI() {


        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setMaterDataDownloadAPI(new CustomerRepository.GetMaterDataDownloadAPI() {
            @Override
            public void getDataSuccessCB(APIResponse response) {
                if (response != null && response.getStatus() > 0) {

                    CustomerRepository customerRepositoryMasterdata = new CustomerRepository(MasterDataDownload.this);

                    // The old record is deleted before the new one is written.
                    customerRepositoryMasterdata.deleteMaterDataDownloadInfo();

                    String APICheckdate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
                    MasterDataDownloadModel masterDataDownloadModel = new MasterDataDownloadModel();
                    masterDataDownloadModel.setAPI_Check_Date(APICheckdate);
                    masterDataDownloadModel.setCompleted_Status(1);
                    masterDataDownloadModel.setSkip_Count(0);

                    customerRepositoryMasterdata.SetInsertOrUpdateCustomerPersonalCB(new CustomerRepository.InsertOrUpdateCustomerPersonalCB() {

                        @Override
                        public void getInsertOrUpDateCustomerPersonalSuccessCB(int status) {
                            downloadStatus = 0;

                            // This mark runs the completion count check while isAllDownload is
                            // still true.
                            UpdateIsDownloadCompleted(60);

                            getLastSyncDate();

                            // Sets the dashboard value to "Yes", reports the module 60 date under
                            // "Data Downloaded From Master", closes the dialog and clears the list
                            // saved under "key".
                            PreferenceUtils.setIsMasterDataDownloadedInDashBoardValue(MasterDataDownload.this, "Yes");
                            String lastSyncDateTime = prepareMyDeviceRepository.getLastSyncDate(60);
                            /** Insert the Selected Master data to Server **/
                            sendSelectedMasterDataToServer("Data Downloaded From Master", lastSyncDateTime);
                            hideProgressDialog();


                            PreferenceUtils.saveArrayListMasterDataDownload(MasterDataDownload.this, null, "key");
                            Toast.makeText(getApplicationContext(), "Successfully downloaded", Toast.LENGTH_LONG).show();
                        }


                        @Override
                        public void getInsertOrUpDateCustomerPersonalFailureCB(String errorCode) {
                            showToast("Error  Occurred Download Failed", Toast.LENGTH_SHORT);
                            downloadStatus = 0;
                        }
                    });


                    customerRepositoryMasterdata.insertMasterDataDownloadInfo(masterDataDownloadModel);


                } else {
                    showToast("Error  Occurred Download Failed", Toast.LENGTH_SHORT);
                    downloadStatus = 0;
                }
            }

            @Override
            public void getDataFailureCB(String errorCode) {
                showToast("Error  Occurred Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
            }
        });

        customerRepository.getMasterDataDownloadApiCheckUpdate();


    }

    /**
     * Beat plan chain of the full run: header, SFC, chemists, doctors, then accompanist data with
     * true. Unlike DownloadCPHeaderAcc, the header step marks no module; module 5 is marked after
     * the doctors.
     */
    public void DownloadAllCPHeaderAcc() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlanners) {


                Log.d("CP-Header2->>>>",String.valueOf(campaignPlanners.size()+""));

                campaignPlannerRepository.CampaignPlannerBulkInsert(campaignPlanners, false);
                Log.d("Prepare My Device", "campaignPlanners Download Successfully");


                DownloadAllCPSFCAcc();

            }

            @Override
            public void GetCampaingPlannerHeaderFailureCB(String message) {
                Log.d("PMDErrorCPHe", message + "");
                hideProgressDialog();
                downloadStatus = 0;

                Log.d("Error-CustomerRep", message + "");
                showToast(lbl_Beat_Patch + " Header Download  Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while All CP Header Acc Downloading." +
                        "Error:- " + message, "All CP Header Acc  Download", "CampaignPlannerApi/GetCampaignPlannerHeader_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerHeaderFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Stores CP SFC rows, links them to plan ids and requests CP chemists.
     */
    public void DownloadAllCPSFCAcc() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
            @Override
            public void GetCampaignPlannerSFCSuccessCB(List<CPSFC> cpsfcs) {

                Log.d("CPSFC--->>>>",String.valueOf(cpsfcs.size()+""));


                campaignPlannerRepository.CPSFCBulkInsert(cpsfcs, false);
                Log.d("Prepare My Device", "CPSFC Download Successfully");

                // Update CPId In CPSFC Table
                campaignPlannerRepository.updateCPIdinCPSFCTable();

                DownloadAllCPChemistAcc();

            }

            @Override
            public void GetCampaingPlannerSFCFailureCB(String message) {

                Log.d("PMDErrorCPSFC", message + "");
                hideProgressDialog();
                downloadStatus = 0;

                Log.d("Error-CustomerRep", message + "");
                showToast(lbl_Beat_Patch + " SFC Download  Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while All CP SFC Acc Downloading." +
                        "Error:- " + message, "All CP SFC Acc  Download", "CampaignPlannerApi/GetCampaignPlannerSFC_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Last beat plan step of the full run. Marks the accompanist request and module 5, then hands
     * on to DownloadAccompanistDataV61(true), which continues to holidays.
     */
    public void DownloadAllCPDoctorsAcc() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {

                Log.d("CP Doctors->>>>",String.valueOf(cpDoctorsList.size()+""));

                campaignPlannerRepository.CPDoctorsBulkInsert(cpDoctorsList, false);

                // Update CP_id in CPDoctors Table
                campaignPlannerRepository.updateCPIdinCPDoctrosTable();

                Log.d("Prepare My Device", "CPDoctros Download Successfully");

                /** Accompanist CP Download Completed, Update status in Db **/
                if (selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0) {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_CP_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                UpdateIsDownloadCompleted(5);

                DownloadAccompanistDataV61(true);

            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String message) {

                Log.d("PMDErrorCPDoc", message + "");

                LOG_TRACER.d("parm error in Detail Product Download " + message);

                hideProgressDialog();
                downloadStatus = 0;

                Log.d("Error-CustomerRep", message + "");
                showToast(lbl_Beat_Patch + " Doctros Download  Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while All CP Doctors Acc Downloading." +
                        "Error:- " + message, "All CP Doctors Acc  Download", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerDoctorsFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Stores CP chemists when present, then requests CP doctors. In this chain chemists are stored
     * before doctors, the reverse of the single beat plan chain, which has no chemist step.
     */
    public void DownloadAllCPChemistAcc() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {

                Log.d("CP Doctors->>>>",String.valueOf(cpDoctorsList.size()+""));

                if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
                    campaignPlannerRepository.CPChemistBulkInsert(cpDoctorsList, false);
                }

                DownloadAllCPDoctorsAcc();

            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String message) {

                Log.d("PMDErrorCPDoc", message + "");

                LOG_TRACER.d("parm error in Detail Product Download " + message);

                hideProgressDialog();
                downloadStatus = 0;

                Log.d("Error-CustomerRep", message + "");
                showToast(lbl_Beat_Patch + " Doctros Download  Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while All CP Doctors Acc Downloading." +
                        "Error:- " + message, "All CP Doctors Acc  Download", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerChemistFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Insert The Selected Model Data to Server **/
    private void sendSelectedMasterDataToServer(String sectionName, String lastSyncDateTime)
    {   /** used for checking AllDataDowloaded **/
        // A one-element array holds the flag because the anonymous listener below changes it, and
        // Java lets such a listener capture only effectively final locals. The flag becomes true
        // only when the failing report is the full-download one, so that error is filed under the
        // full-download name.
        boolean[] isFromAllDownload = {false};
        /** Initializing Values **/
        UserRepository userRepository = new UserRepository(getApplicationContext());
        userRepository.setSelectedMasterData(new UserRepository.SendSelectedMasterDataAPICallBackListener() {
            // A success needs no handling; only failures are logged.
            @Override
            public void getSelectedMasterSuccess(String s) {

            }

            @Override
            public void getSelectedMasterFailure(String message)
            {  if(sectionName.equals("Data Downloaded From Master"))
                     { isFromAllDownload[0] = true; }
                insertErrorLogDetails("Error occurred while send Selected MasterData." + "Error:- " + message, "send Selected MasterData", "DCRHeaderApi/SaveMasterData", sectionName, isFromAllDownload[0]);
            }
        });
        // lastSyncDateTime must hold a date, whitespace and a time. Only the first two tokens are
        // used, and a value with no whitespace throws on curDate[1]. The date part goes through
        // DateHelper.getDBFormat with "dd-MM-yyyy" and is joined again with the time.
        String[] curDate = lastSyncDateTime.split("\\s+");
        String date = curDate[0];
        String time = curDate[1];
        String currentDateFormat = DateHelper.getDBFormat(date, "dd-MM-yyyy");
        String companyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String userCode = PreferenceUtils.getUserCode(getApplicationContext());

        SelectedMasterdataModel selectedMaster = new SelectedMasterdataModel();
        selectedMaster.setCompany_Code(companyCode);
        selectedMaster.setUser_Code(userCode);
        // Filled with the comma-joined own and accompanist region string built in onCreate.
        selectedMaster.setDownloaded_Acc_User_Codes(accompaistRegionCodeStr);
        selectedMaster.setSection_Name(sectionName);
        selectedMaster.setDownload_Date(currentDateFormat+" "+time);
        userRepository.sendSelectedMasterData(selectedMaster);
    }

    // method to download cp header
    public void DownloadCPHeaderAccFromAllDataDownload() {
        // Beat plan chain for a full run that leads into the menu chain: header, SFC, doctors,
        // then downLoadUserTypeMenus(true). The header step marks module 5 and refreshes only the
        // CP row before storing the rows.
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlanners) {


                Log.d("CP-Header3->>>>",String.valueOf(campaignPlanners.size()+""));
                UpdateIsDownloadCompleted(5);
                String lastSyncDateTime = prepareMyDeviceRepository.getLastSyncDate(5);
                txtLastSyncCPData.setText("Last Sync Date : " + lastSyncDateTime);

                campaignPlannerRepository.CampaignPlannerBulkInsert(campaignPlanners, false);
                Log.d("Prepare My Device", "campaignPlanners Download Successfully");


                /* After successively downloading CPHeader, getting SFC data */
                DownloadCPSFCAccForAllDownloaded();


            }

            @Override
            public void GetCampaingPlannerHeaderFailureCB(String message) {
                Log.d("PMDErrorCPHe", message + "");
                insertErrorLogDetails("Error occurred while All CP Header Acc Downloading." +
                        "Error:- " + message, "All CP Header Acc  Download", "CampaignPlannerApi/GetCampaignPlannerHeader_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerHeaderFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);

    }

    /**
     * Stores CP SFC rows, links them to plan ids and requests CP doctors.
     */
    private void DownloadCPSFCAccForAllDownloaded() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
            @Override
            public void GetCampaignPlannerSFCSuccessCB(List<CPSFC> cpsfcs) {


                Log.d("CPSFC--->>>>",String.valueOf(cpsfcs.size()+""));

                campaignPlannerRepository.CPSFCBulkInsert(cpsfcs, false);
                Log.d("Prepare My Device", "CPSFC Download Successfully");

                // Update CPId In CPSFC Table
                campaignPlannerRepository.updateCPIdinCPSFCTable();


                DownloadCPDoctrosAccForAllData();
            }

            @Override
            public void GetCampaingPlannerSFCFailureCB(String message) {

                Log.d("PMDErrorCPSFC", message + "");
                insertErrorLogDetails("Error occurred while All CP SFC Acc Downloading." +
                        "Error:- " + message, "All CP SFC Acc  Download", "CampaignPlannerApi/GetCampaignPlannerSFC_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Marks the accompanist request and module 5, then starts the menu chain in full mode.
     */
    private void DownloadCPDoctrosAccForAllData() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());


        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {

                Log.d("CP Doctors->>>>",String.valueOf(cpDoctorsList.size()+""));

                campaignPlannerRepository.CPDoctorsBulkInsert(cpDoctorsList, false);

                // Update CP_id in CPDoctors Table
                campaignPlannerRepository.updateCPIdinCPDoctrosTable();

                Log.d("Prepare My Device", "CPDoctros Download Successfully");

                /** Accompanist CP Download Completed, Update status in Db **/
                if (selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0) {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_CP_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                UpdateIsDownloadCompleted(5);

                downLoadUserTypeMenus(true);

            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String message) {

                Log.d("PMDErrorCPDoc", message + "");

                insertErrorLogDetails("Error occurred while All CP Doctors Acc Downloading." +
                        "Error:- " + message, "All CP Doctors Acc  Download", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerDoctorsFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Insert the skip data values to Server.  **/
    private void submitSkipDataTOServer() {
        // Runs only with a network connection. Each remark saved under "GENERAL_REMARKS" is sent
        // in its own request. The saved list is cleared right after the requests are issued,
        // without waiting for their results, and both callbacks are empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            InwardAcknowledgmentRepository inwardAcknowledgmentRepository = new InwardAcknowledgmentRepository(this);
            inwardAcknowledgmentRepository.setGetInwardSaveDataCBListener(new InwardAcknowledgmentRepository.GetInwardSaveActivityCBListener() {
                @Override
                public void GetInwardSaveDataSuccessCB(String message) {
                }

                @Override
                public void GetInwardSaveDataFailureCB(String message) {

                }
            });

            ArrayList<InwardAcknowledgmentSkipModel> responseApiModels = new ArrayList<>();
            responseApiModels = PreferenceUtils.getRemarkskey(this, "GENERAL_REMARKS");


            if (responseApiModels != null && responseApiModels.size() > 0) {
                for(InwardAcknowledgmentSkipModel skipModel : responseApiModels) {
                    inwardAcknowledgmentRepository.getInwardSkipRemarksSaveData(skipModel);
                }

                PreferenceUtils.saveRemarksKey(this, null, "GENERAL_REMARKS");
            }
        }
    }

    /**
     * Called from the privilege step when the tracking duration stays positive and tracking is
     * enabled. It passes this activity to Alarm.setAlarm as the context.
     */
    private void setAlarm() {
        new Alarm().setAlarm(this);
    }
}

package com.belvotec.hidoctor.preparemydevice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.belvotec.hidoctor.API.model.MasterDataDownloadModel;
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

/**
 * Screen for downloading master data, either one section per tap or everything in one run. The run
 * mode is kept in isAllDownload and downloadStatus, and the async callbacks reset them.
 */
public class MasterDataDownload extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(MasterDataDownload.class);

    View downloadAllData;
    View productData;
    View systemSettings;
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

    boolean isAllDownload = false;
    int downloadStatus = 0; // 0 - Stopped , 1 - Started


    boolean isFromField, isFromTPField, isFromDeleteDCR, isFromMasterDownloadAlert, isFromDCRSubmit;
    MasterDataDownloadModel masterDataDownloadModel;
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    View digitalAssetParentLayout;
    TextView txtLastSyncDigitalAsset;
    PrivilegeUtil privilegeUtil;
    View mcstoryParentView;


    ProgressDialog progressDialog;
    DatabaseHandler databaseHandler;
    TextView lbl_cp_data;
     String lbl_Beat_Patch;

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
                // The extra key is this literal sentence, so the sender must put the flag under
                // exactly the same text or this stays false.
                isFromMasterDownloadAlert = getIntent().getBooleanExtra("Current DCR data will be deleted. Please confirm ?", false);
                // The extra is cast only when present, so masterDataDownloadModel stays null when
                // the screen is opened without it.
                if (getIntent().getSerializableExtra("user_obj") != null) {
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


            // The views must be looked up before getLabelValue, checkConfigSettings and
            // getLastSyncDate run, because all three write into them.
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

            // Sets lbl_Beat_Patch, which the plan section's title and progress message both read.
            getLabelValue();
            initListeners();


            // Each number is the section code whose date is shown. The story section's 49 is the
            // same code that downLoadMCStories passes to UpdateIsDownloadCompleted.
            getLastSyncDate();


            checkConfigSettings();
            // Runs once per onCreate. Calling it again would append the region codes to
            // downloadedACCRegionCode a second time.
            getDownloadAccompanistRegionCode();

            // Opened from the master download alert: download all data.
            if (isFromMasterDownloadAlert) {
                setInitialCount();
                showProgressDialog("Downloading All Data...");
                isAllDownload = true;
                downloadStatus = 1;
                DownloadAllData();
                submitSkipDataTOServer();
            } else if (isFromDeleteDCR || isFromDCRSubmit) {
                // With no network after a DCR delete or submit, no download starts and the screen
                // just shows its sections.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showProgressDialog("Downloading Product Data...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    DownloadSampleProducts(isAllDownload);
                }
            }
        } catch (Exception ex) {
            LOG_TRACER.e("MasterDataDownload", "OnPageLoad"
                    , "MasterDataDownload", "", "Error : " + Log.getStackTraceString(ex).toString(), this);
        }
    }
    private void getLabelValue(){
        LabelRepository labelRepository=new LabelRepository(this);
        lbl_Beat_Patch=labelRepository.getLabelBasedOnKey("Create Beat Plan","Beat/Patch Plan","Beat/Patch");
        lbl_cp_data.setText(lbl_Beat_Patch +" Details");
    }

    /**
     * In a full run every failure is logged under "DownLoadAllMasterData", so all errors from one
     * run share one method name. Otherwise the caller's method_name is used.
     */
    public void insertErrorLogDetails(String error_message, String api_method_name, String api_url_used, String method_name, boolean isFromAllDownload) {
        String methodName = "";
        if (isFromAllDownload)
            methodName = "DownLoadAllMasterData";
        else
            methodName = method_name;
        LOG_TRACER.e(methodName, api_method_name, "MasterDataDownload", api_url_used, error_message, MasterDataDownload.this);

    }

    DownloadAccompanistRepository mDownloadAccompanistRepository;
    AccompanistRepository accompanistRepository;
    LstAccompanist lstAccompanist;
    List<LstAccompanist> selectdedAccopanistRegionCode = new ArrayList<LstAccompanist>();
    List<String> accopanistRegionCode = new ArrayList<String>();
    String accompaistRegionCodeStr = "";

    View sfcAndAccompanistData;

    View userTypeMenuParentView; // User Type Menu

    TextView txtLastSyncUserMenuType; // User Type Menu

    List<String> downloadedACCRegionCode = new ArrayList<>();

    int customerDetailsPageCount = 0;

    /**
     * Builds the region list: the user's own region first, then each selected accompanist's
     * region. Every code is followed by a comma, so own "R1" with accompanists "R2" and "R3" gives
     * "R1,R2,R3,".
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

        // accopanistRegionCode holds a single element, the whole joined string, not one entry per
        // region.
        accopanistRegionCode.add(accompaistRegionCodeStr);

        lstAccompanist = new LstAccompanist();
        lstAccompanist.setLstAccompanist(accopanistRegionCode);

    }


    /**
     * Sections hidden here stay clickable in code but cannot be reached. A null value hides the
     * section.
     */
    private void checkConfigSettings() {
        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(MasterDataDownload.this);
        String strConfigValue = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        // The e-detailing config matches "YES" in any case. The MC story privilege below matches
        // only the exact uppercase "YES".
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
     * Also called after a section finishes, so the labels show the date just recorded.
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
        downloadAllData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    // The counters are reset only for a full run, before it starts.
                    setInitialCount();
                    showProgressDialog("Downloading All Data...");
                    isAllDownload = true;
                    downloadStatus = 1;
                    DownloadAllData();
                }
            }
        });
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
        cpAndTPData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(MasterDataDownload.this)) {
                    showProgressDialog("Downloading "+lbl_Beat_Patch+" Data...");
                    downloadStatus = 1;
                    isAllDownload = false;
                    // The plan section goes through AllDataDownload with a string key instead of a
                    // dedicated method.
                    AllDataDownload("Download_CP_Data");
                }
            }
        });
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
     * Chain for the playlist section: stories, then asset product mappings, then either the
     * single-section finish or getUserDetails in a full run.
     */
    private void downLoadMCStories(final boolean isAllDownload) {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(MasterDataDownload.this);
        digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
            @Override
            public void GetStorySuccess(List<Story> storyslist) {
                // Stored stories are replaced only when the response has at least one story. An
                // empty response keeps the old stories but still marks section 49 as done.
                if (storyslist != null && storyslist.size() > 0) {
                    digitalAssetRepository.deleteMCStoryDetails();
                    digitalAssetRepository.insertMCStoryHeader(storyslist, true);
                }
                UpdateIsDownloadCompleted(49);
                getLastSyncDate();
                // Sets the playlist display order. If an order list already exists, only new
                // stories are added, each after the current maximum. If it is empty, stories are
                // numbered 1..n in response order.
                int displayOrder = 1;
                List<DigitalAssets> DAShowListOrderWise = digitalAssetRepository.getDAShowListOrderWise();
                if (DAShowListOrderWise != null && DAShowListOrderWise.size() > 0) {
                    for (Story story : storyslist) {
                        // A result of 0 means the story has no order entry yet. Stories that
                        // already have one keep their position.
                        int displayExists = digitalAssetRepository.checkStoryExits(story.getStory_Id());
                        if (displayExists == 0) {
                            // The maximum is read again for each new story, so with a current
                            // maximum of 4, two new stories get 5 and 6.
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
                // Asset products are fetched with the same isAllDownload flag, so a full run keeps
                // going after this step.
                downLoadAssetProducts(isAllDownload);
                Log.d("parm Playlist","DownloadSuccessfully");
            }

            // A failure ends the chain. In a full run, none of the later sections are downloaded.
            @Override
            public void GetStoryFailure(String value) {
                hideProgressDialog();
                downloadStatus = 0;
                showToast("story play list Download Download Failed",0);
                insertErrorLogDetails("Error occurred while MC story Details Downloading.Error:- " + value, "" + " MC story Details Download", "MC/Story", "story play list Download", isAllDownload);
            }
        });
        digitalAssetRepository.getMCStoriesList();
    }

    /**
     * Mappings are inserted only when the list is non-empty. A success with an empty list still
     * finishes the section or continues the full run.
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
                // A single-section download ends here. A full run keeps downloadStatus at 1 and
                // leaves the dialog up for getUserDetails.
                if (!isAllDownload) {
                    downloadStatus = 0;
                    hideProgressDialog();
                    // Read after UpdateIsDownloadCompleted(49) in the story callback, so the date
                    // sent to the server is this sync's date.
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
     * Header first, then product mapping. The mapping step is reached only after the header insert
     * succeeds.
     */
    private void downloadDigitalAssetsHeader(final boolean isDownloadAll) {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(MasterDataDownload.this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsDetailsList) {
                // Unlike the mapping step, the header insert runs without a null or empty check on
                // the list.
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

}

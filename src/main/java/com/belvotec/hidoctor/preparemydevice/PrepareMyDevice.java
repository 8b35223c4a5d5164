package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.ConfigSettingsRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.LogEntryRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.PrivilegeRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.models.ConfigSettings;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.models.LabelData;
import com.belvotec.hidoctor.models.LogEntry;
import com.belvotec.hidoctor.models.Privilege;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that downloads master data as a chain of numbered steps. Each step starts the next one
 * from its success callback, records failure under its step number, and shows Try Again so the
 * chain can resume from that step.
 */
public class PrepareMyDevice extends AppCompatActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);

    TextView txtusername;
    TextView txtcompanyname;
    TextView txtRegionName;
    TextView txtEntityName;

    ProgressBar prepareMyDeviceProgress;
    TextView prepareMyDeviceText, loadingPercentage;
    /**
     * Defaults to the activity itself. The Context constructor below can replace it only after the
     * field initializers have run.
     */
    Context context = this;
    List<LogEntry> logEntries = new ArrayList<>();
    /**
     * Built during field initialization, when context is still this, so this repository always
     * uses the activity even if the Context constructor supplies another context.
     */
    LogEntryRepository logEntryRepository = new LogEntryRepository(context);
    int backButtonCount;
    /**
     * Lets other classes use this class's download methods with their own context; a null context
     * keeps the activity itself.
     */
    public PrepareMyDevice(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    PrepareMyDeviceRepository prepareMyDeviceRepository;
    /**
     * Used by Android when it launches the activity.
     */
    public PrepareMyDevice() {
    }
    ImageView companyLogo;
    String companyLogoFilePath;
    DatabaseHandler databaseHandler;
    DCRParameterV59 mDCRParameterV59;
    Button tryAgain;
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_my_device);
        try {

            /*Full screen mode*/
            if (CommonUtil.isTablet(PrepareMyDevice.this)) {
                // Full screen is applied on tablets only; phones keep the navigation and status
                // bars.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
            }
            txtusername = (TextView) findViewById(R.id.txt_username);
            txtcompanyname = (TextView) findViewById(R.id.company_name);
            txtRegionName = (TextView) findViewById(R.id.txt_location);
            companyLogo = (ImageView) findViewById(R.id.company_logo_image);
            prepareMyDeviceProgress = (ProgressBar) findViewById(R.id.prepareMyDeviceProgress);
            txtEntityName = (TextView) findViewById(R.id.txtEntityName);
            tryAgain = (Button) findViewById(R.id.tryAgain);
            prepareMyDeviceText = (TextView) findViewById(R.id.textView);
            loadingPercentage = (TextView) findViewById(R.id.loadingPercentage);
            Log.d("HiDoctor", "First");
            prepareMyDeviceText.setText("Preparing your device, please wait...");
            prepareMyDeviceRepository = new PrepareMyDeviceRepository(context);
            databaseHandler = new DatabaseHandler(this);
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*Retry the download from the last failed step*/
                    tryAgain.setVisibility(View.GONE);
                    prepareMyDeviceProgress.setVisibility(View.VISIBLE);
                    if (NetworkUtils.checkIfNetworkAvailable(PrepareMyDevice.this)) {
                        // Zero (nothing recorded, no repository, or a lookup error) and 1 both
                        // fall through to a full restart from privileges.
                        int lastDownLoad = findLastDownLoadFromLocalDB();
                        if (lastDownLoad > 1) {
                            mReStartDownLoadFromLastDownLoaded(lastDownLoad);
                        } else {
                            mStartDownLoadFromFirst();
                        }
                        sendErrorLogger("");
                    } else {
                        tryAgain.setVisibility(View.VISIBLE);
                        prepareMyDeviceProgress.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Network is disabled in your device.", Toast.LENGTH_LONG).show();
                    }
                }
            });
            prepareMyDeviceProgress.setActivated(true);
            Log.d("HiDoctor", "Done ActionBar");
            SetText();
            // Status rows for every step are written before any download starts, so each
            // callback's completed or failed update has a row to change.
            InsertAndUpdateMasterDownloadTable();
            PreMasterUpdated();
            // Starts the whole chain; every later step is triggered from the previous step's
            // success callback.
            DownloadPrivileges();
            // The logo is loaded only when a path has been stored, so an empty path leaves the
            // layout's default image.
            if (!TextUtils.isEmpty(PreferenceUtils.getCompanyLogoFilePath(context))) {
                Ion.with(PrepareMyDevice.this)
                        .load(PreferenceUtils.getCompanyLogoFilePath(PrepareMyDevice.this))
                        .intoImageView(companyLogo);
            }
        } catch (Exception e) {
            LOG_TRACER.e("DASH_BOARD", "ON_CREATE", "", "", "Error : " + e.getMessage(), context);
            sendErrorLogger(e.getMessage());
        }
    }

    /**
     * Step 1 is privileges, whose success begins the rest of the chain.
     */
    private void mStartDownLoadFromFirst() {
        DownloadPrivileges();
    }

    /**
     * Each case number is the step id that the matching download records on failure, so a retry
     * resumes at the step that failed. Values with no case, such as 20, 58 or anything above 59,
     * start no download. DCR steps pass false because they are part of this screen's chain.
     */
    private void mReStartDownLoadFromLastDownLoaded(final int LastDownLoaded) {
        try {
            switch (LastDownLoaded) {
                case 2:
                    DownloadConfigSettings();
                    break;
                case 3:
                    DownloadAccompanistData();
                    break;
                case 4:
                    DownloadWorkCategories();
                    break;
                case 5:
                    DownloadCampPlannerHeader();
                    break;
                case 6:
                    DownloadCPSFC();
                    break;
                case 7:
                    DownloadCPDoctros();
                    break;
                case 8:
                    DownloadSFCData();
                    break;
                case 9:
                    DownloadCustomersData();
                    break;
                case 10:
                    downloadAllMarketingCampaignDetails();
                    break;
                case 11:
                    DownloadLeaveTypes();
                    break;
                case 12:
                    DownloadProjectActivityTypes();
                    break;
                case 13:
                    DownloadTravelModeMaster();
                    break;
                case 14:
                    DownloadSampleProducts();
                    break;
                case 15:
                    DownloadDetailProducts();
                    break;
                case 16:
                    DownloadCompetitorProducts();
                    break;
                case 17:
                    DownloadTPHeader();
                    break;
                case 18:
                    DownloadTPSFC();
                    break;
                case 19:
                    DownloadTPDoctors();
                    break;
                case 21:
                    DownloadDCRCalendarData(false);
                    break;
                case 22:
                    DownloadDCRHeader(false);
                    break;
                case 23:
                    DownloadGetDCRAccompanist(false);
                    break;
                case 24:
                    DownloadDCRTravelledPlaces(false);
                    break;
                case 25:
                    DownloadDCRTimeSheet(false);
                    break;
                case 26:
                    DownloadDCRDoctorVisit(false);
                    break;
                case 27:
                    DownloadDCRSampleProductDetails(false);
                    break;
                case 28:
                    DownloadDCRDoctorAccompanist(false);
                    break;
                case 29:
                    DownloadDCRDetailedProducts(false);
                    break;
                case 30:
                    DownloadDCRChemistVisit(false);
                    break;
                case 31:
                    DownloadRCPADetails(false);
                    break;
                case 32:
                    DownloadDCRStockiestDetails(false);
                    break;
                case 33:
                    DownloadDCRExpenseDetails(false);
                    break;
                case 34:
                    DownloadExpenseGroups();
                    break;
                case 35:
                    DownloadDFCMaster();
                    break;
                case 36:
                    DownloadHolidayDetails(false);
                    break;
                case 37:
                    DownloadLocalizationStrings();
                    break;
                case 38:
                    DownloadAccompanistData();
                    break;
                case 39:
                    downLoadTPAccompanist();
                    break;
                case 40:
                    downLoadUserTypeMenus();
                    break;
                case 41:
                    downloadTPUnfreezeDates();
                    break;
                case 42:
                    DownloadPOB(false);
                    break;
                case 43:
                    DownloadDivisionDetails();
                    break;
                case 44:
                    DownloadDCRAttachments();
                    break;
                case 45:
                    DownloadDCRFollowUps();
                    break;
                case 46:
                    downloadDigitalAssetsHeader();
                    break;
                case 47:
                    downloadDigitalAssetsDetails();
                    break;
                case 48:
                    downLoadDigitalAnalyticsDetails();
                    break;
                case 49:
                    downLoadMCStories(false);
                    break;
                case 50:
                    downLoadAssetProducts();
                    break;
                case 51:
                    downLoadDCRChemistDayAccompanist();
                    break;
                case 52:
                    downLoadChemistSamplePromotion();
                    break;
                case 53:
                    downLoadChemistDetailedProduct();
                    break;
                case 54:
                    downLoadChemistRCPAOwn();
                    break;
                case 55:
                    downLoadChemistRCPACompetitor();
                    break;
                case 56:
                    downLoadChemistFollowUp();
                    break;
                case 57:
                    downLoadChemistAttachments();
                    break;
                case 59:
                    downloadRemainderVisitServerData();
                    break;
            }
        } catch (Exception e) {
            LOG_TRACER.d("parm exception from mReStartDownLoadFromLastDownLoaded   " + e);
        }
    }

    private int findLastDownLoadFromLocalDB() {
        int lastDownLoad = 0;
        try {
            if (prepareMyDeviceRepository != null) {
                lastDownLoad = prepareMyDeviceRepository.getDownloadFailureDataCount();
            }
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        }
        return lastDownLoad;
    }

    /**
     * Entry point into the DCR part of the chain at step 21, usable from outside this screen;
     * fromUploadDCR is passed on unchanged.
     */
    public void downloadDcrData(boolean fromUploadDCR) {
        DownloadDCRCalendarData(fromUploadDCR);
    }

    private void SetText() {
        Log.d("Prepare My Device", "Start: SetTextCompanyName");
        txtcompanyname.setText(PreferenceUtils.getCompanyName(context));
        Log.d("Prepare My Device", "Start: SetTextUserName");
        txtusername.setText(PreferenceUtils.getUserName(context));
        Log.d("Prepare My Device", "Start: SetTextRegion");
        // Shows region and user type together, e.g. "North(Manager)".
        txtRegionName.setText(PreferenceUtils.getRegionName(context) + "(" + PreferenceUtils.getUserTypeName(context) + ")");
    }

    /**
     * Insert the all download Id's with its status into Local DB
     */
    private void InsertAndUpdateMasterDownloadTable() {
        prepareMyDeviceRepository.InsertMasterDownload();
    }

    public void DownloadConfigSettings() {
        ConfigSettingsRepository configSettingsRepository = new ConfigSettingsRepository(context);
        // The callback is registered before the request is issued so the result has a listener to
        // reach.
        configSettingsRepository.SetConfigSettingsCB(new ConfigSettingsRepository.GetConfigSettingsCB() {
            @Override
            public void GetConfigSettingSuccessCB(List<ConfigSettings> configSettingses) {
                // A null or empty list still counts as step 2 completed and the chain moves on;
                // only the stored settings and the payroll flag are skipped.
                if (configSettingses != null && configSettingses.size() > 0) {
                    configSettingsRepository.ConfigSettingsBulkInsert(configSettingses);
                    ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(context);
                    String isPayRollIntegrated = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IsPayRollIntegrated.name());
                    // "YES" in any case gives 1; any other value, or a missing one, gives 0. For
                    // example "yes" gives 1 and "No" gives 0.
                    int payroll = 0;
                    if (isPayRollIntegrated != null) {
                        payroll = isPayRollIntegrated.equalsIgnoreCase("YES") ? 1 : 0;
                    }
                    PreferenceUtils.setIsPayrollIntegerated(PrepareMyDevice.this, payroll);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_CONFIG_SETTINGS Downloaded." + configSettingses.size());
                }
                // Marks step 2 done only after the settings are inserted, so a resume never skips
                // a step that did not finish.
                UpdateIsDownloadCompleted(2);

                DownloadAccompanistData();

            }


            @Override
            public void GetConfigSettingsFailureCB(String errorMessage) {
                Log.d("PMDErrorConfig", "" + errorMessage);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CONFIG_SETTINGS error occured.");
                // Records step 2 as failed so Try Again re-enters at DownloadConfigSettings; the
                // chain stops here until then.
                UpdateIsDownloadFailure(2);
                enableTryAgain("Error occurred while Config Downloading. Error:- " + errorMessage, " Download Config ", "CompanyApi/GetConfigSettings/");

            }


        });
        configSettingsRepository.GetConfigSettingsFromAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * Labels are optional: success and failure both continue to downloadModuleWiseAccess, and no
     * step status is recorded for them.
     */
    public void DownloadLabels() {

        final LabelRepository labelRepository = new LabelRepository(context);
        labelRepository.SetConfigSettingsCB(new LabelRepository.GetLabelDataCB() {
            @Override
            public void GetLabelDataSuccessCB(List<LabelData> getLabelData) {
                if (null != getLabelData && getLabelData.size() > 0) {
                    labelRepository.insertLabelData(getLabelData);
                }
                downloadModuleWiseAccess();
            }

            @Override
            public void GetLabelDataFailureCB(String errorMessage) {
                Log.d("Error_in", "" + errorMessage);
                downloadModuleWiseAccess();
            }
        });
        labelRepository.GetLabelData(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadPrivileges() {
        PrivilegeRepository privilegeRepository = new PrivilegeRepository(context);

        privilegeRepository.SetUserPrivilegeAPIListner(new PrivilegeRepository.GetUserPrivilegesAPICallbackListner() {
            @Override
            public void getUserPrivilegesSuccessCB(List<Privilege> privileges) {

                // An empty or null list skips the insert but still marks step 1 completed and
                // moves on to config settings.
                if (null != privileges && privileges.size() > 0) {
                    privilegeRepository.PrivilegeBulkInsert(privileges);
                }
                // Progress text is set at fixed points along the chain: 10% after privileges and
                // 80% after expense groups.
                loadingPercentage.setText("10%");
                UpdateIsDownloadCompleted(1);
                txtEntityName.setText("Privilege Downloaded.");
                LOG_TRACER.d("parm Privilege Downloaded." + privileges.size());
                DownloadConfigSettings();
            }

            @Override
            public void getUserPrivilegesFailureCB(String errorMessage) {
                txtEntityName.setText("Error occurred while Privilege Downloading.");
                LOG_TRACER.d("parm Privilege Downloaded Error occurred");
                Log.d("PMDErrorPri", "" + errorMessage);
                // Step 1 is recorded as failed; since the retry path restarts from the first step
                // for any value up to 1, Try Again re-runs privileges.
                UpdateIsDownloadFailure(1);
                enableTryAgain("Error occurred while Privilege Downloading. Error:- " + errorMessage, "Privilege Download", "UserApi/GetUserPrivileges/");

            }
        });

        privilegeRepository.GetUserPrivilegesFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context),
                PreferenceUtils.getRegionCode(context));
    }

    /**
     * Called from every fatal step failure. INVISIBLE rather than GONE keeps the spinner's layout
     * space so the button does not shift the screen. downloadKey names the step and downloadType
     * holds the API path, both passed to the error log.
     */
    private void enableTryAgain(String errorMessage, String downloadKey, String downloadType) {
        prepareMyDeviceProgress.setVisibility(View.INVISIBLE);
        tryAgain.setVisibility(View.VISIBLE);
        LOG_TRACER.e("PrepareMyDevice", downloadKey, "PrepareMyDevice", downloadType, errorMessage, context);
    }

    /**
     * Step 34. On failure the step is recorded as 34 so a retry resumes here; on success the chain
     * continues with the expense entity mapping groups.
     */
    public void DownloadExpenseGroups() {
        ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(context);
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {
            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> expenseGroups) {
                loadingPercentage.setText("80%");
                // An empty or null list skips the insert but still continues the chain.
                if (null != expenseGroups && expenseGroups.size() > 0) {
                    expenseGroupRepository.ExpenseGroupBulkInsert(expenseGroups);
                }
                txtEntityName.setText("Expense Group Downloaded.");

                DownloadExpenseEntityMappingGroups();
            }

            @Override
            public void GetExpenseGroupFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(34);
                txtEntityName.setText("Error occurred while Expense Group Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_EXPENSE_GROUP error .");
                enableTryAgain("Error occurred while Expense Group Downloading." + "Error:- " + errorMessage, " Expense Group Details Download", "DCRExpenseApi/GetExpenseTypeWithGroup/");
                Log.d("PMDErrorExpGrp", "" + errorMessage);
            }
        });

        expenseGroupRepository.GetExpenseGroupDetailsFromAPI(PreferenceUtils.getCompanyCode(context),
                PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

}

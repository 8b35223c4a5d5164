/*
 * Runs the first-time download of a user's master and DCR data as one long chain of server calls.
 * Each step registers a callback, sends its request, stores the answer through a repository and
 * starts the next step only from its success callback. onCreate fills the header, prepares the
 * status table and starts at privileges; the chain ends with module access, the master-data status
 * update, the local ID updates and a move to the dashboard or accompanist selection. Each step
 * marks a numeric ID complete or failed through prepareMyDeviceRepository, and try-again resumes
 * at the ID that getFirstFailedMasterDataId returns. The DCR part can also run with
 * isFromUploadDCR true, which skips marks and UI and reports through downloadCalenderData.
 */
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
import com.belvotec.hidoctor.API.model.AccompanistListModel;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DFCRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.LocalizationRepository;
import com.belvotec.hidoctor.db.SpecialityRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.models.DFC;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.Localization;
import com.belvotec.hidoctor.models.MarketingCampaignModel;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail;
import java.util.Locale;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.LeaveTypeRepository;
import com.belvotec.hidoctor.db.ProjectActivityRepository;
import com.belvotec.hidoctor.db.TravelModeRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CPSFC;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.models.ProjectActivityModel;
import com.belvotec.hidoctor.models.TravelMode;
import com.belvotec.hidoctor.HospitalVisits.HospitalDetailsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingModels;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DetailedProductsRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.p_v.flexiblecalendar.Calendar_Constants;
import com.p_v.flexiblecalendar.FlexibleCalendarHelper;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesCalendarRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import java.util.Calendar;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRRCPADetailsRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.Holiday;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DivisionDetailRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DivisionParameter;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.db.DCRLeaveAttachmentsRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDetailedProductRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalContactDetailsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.API.model.ModuleAccess;
import com.belvotec.hidoctor.db.DCRChemistDayAttachmentRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import android.content.Intent;
import com.belvotec.hidoctor.API.model.MasterDataDownloadModel;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.utils.DateHelper;

public class PrepareMyDevice extends AppCompatActivity {
    /**
     * Shared tracer: d() writes plain trace lines, while e() takes a screen tag, a step label, the
     * endpoint name, the message and the context, and is what enableTryAgain and onCreate's catch
     * use for failures.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);

    TextView txtusername;
    TextView txtcompanyname;
    TextView txtRegionName;
    TextView txtEntityName;

    ProgressBar prepareMyDeviceProgress;
    TextView prepareMyDeviceText, loadingPercentage;
    /**
     * Starts as this activity and may be replaced only by the Context constructor. Every
     * repository, preference lookup and toast below reads this field, so whatever it holds when a
     * step runs is the context that step uses.
     */
    Context context = this;
    List<LogEntry> logEntries = new ArrayList<>();
    /**
     * Field initializers run in textual order before any constructor body, so this repository is
     * always built with the activity itself, even when the Context constructor later swaps context
     * for another value. sendErrorLogger reads and clears entries through it.
     */
    LogEntryRepository logEntryRepository = new LogEntryRepository(context);
    /**
     * Counts back presses for onBackPressed. It never resets on a timer, so any second press after
     * the first, however much later, sends the task to the back.
     */
    int backButtonCount;
    /**
     * Lets a caller hand in another context; a null argument keeps the activity itself. Only
     * onCreate assigns the views and prepareMyDeviceRepository, so an instance made this way has
     * neither of them until onCreate runs.
     */
    public PrepareMyDevice(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    /**
     * Status table access: every step records its ID through UpdateIsDownloadCompleted or
     * UpdateIsDownloadFailure, the retry path reads its restart ID from here, and
     * checkDownloadCompleteAndGotoDashboard reads the completed count. Assigned once, in onCreate.
     */
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    /**
     * The public no-argument constructor that Android requires to create an activity; with it,
     * context stays pointed at this instance.
     */
    public PrepareMyDevice() {
    }
    ImageView companyLogo;
    String companyLogoFilePath;
    DatabaseHandler databaseHandler;
    /**
     * Parameter object shared by several steps. getDCRParameterV59 refills company, user, region,
     * dates and status on it but leaves the flag, while the analytics and chemist-day steps
     * replace it with fresh objects, so a flag set by one step remains until another step sets it.
     */
    DCRParameterV59 mDCRParameterV59;
    Button tryAgain;
    /**
     * Set through setDownloadCalendata. The DCR steps use it only when called with isFromUploadDCR
     * true, reporting success or failure through it instead of status marks and the try-again
     * button; every use checks it for null first.
     */
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;
    /**
     * MC product mapping pages still awaited before the chain goes on to CME Doctors; -1 once a
     * page has failed, so the pages that arrive after it do not move the chain on.
     */
    private int mcProductPagesLeft;

    /**
     * Builds the screen and starts the chain. InsertAndUpdateMasterDownloadTable and
     * PreMasterUpdated have both returned before DownloadPrivileges sends the first request, so
     * the status table calls run before any step can report.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_my_device);
        try {

            /*Full screen mode*/
            if (CommonUtil.isTablet(PrepareMyDevice.this)) {
                // Only tablets get these flags. They apply to this window's decor view at creation
                // and are not set again later in this class.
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
            // The try-again button starts hidden by layout; enableTryAgain and showTryAgain reveal
            // it, and its click handler hides it again before retrying.
            tryAgain = (Button) findViewById(R.id.tryAgain);
            prepareMyDeviceText = (TextView) findViewById(R.id.textView);
            loadingPercentage = (TextView) findViewById(R.id.loadingPercentage);
            Log.d("HiDoctor", "First");
            prepareMyDeviceText.setText("Preparing your device, please wait...");
            prepareMyDeviceRepository = new PrepareMyDeviceRepository(context);
            databaseHandler = new DatabaseHandler(this);
            // Retry handler. It hides the button, shows progress and, when the network is
            // available, asks findLastDownLoadFromLocalDB where to resume. After the download is
            // restarted it also uploads any stored log entries. Offline, the button and progress
            // bar return to their failed state and a toast explains why; no request is sent.
            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*Retry the download from the last failed step*/
                    tryAgain.setVisibility(View.GONE);
                    prepareMyDeviceProgress.setVisibility(View.VISIBLE);
                    if (NetworkUtils.checkIfNetworkAvailable(PrepareMyDevice.this)) {
                        int lastDownLoad = findLastDownLoadFromLocalDB();
                        // An ID above 1 resumes mid-chain; 0 or 1 restarts at privileges. For
                        // example, a failure recorded as 16 resumes at DownloadCompetitorProducts
                        // and the steps before it are not run again.
                        if (lastDownLoad > 1) {
                            mReStartDownLoadFromLastDownLoaded(lastDownLoad);
                        } else {
                            mStartDownLoadFromFirst();
                        }
                        // Called with an empty string on every online retry; it uploads only when
                        // stored log entries exist.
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
            // Header text comes first so the user and region are shown before any download begins.
            SetText();
            InsertAndUpdateMasterDownloadTable();
            PreMasterUpdated();
            DownloadPrivileges();
            // The logo loads only when a file path is stored. Ion fetches it into companyLogo on
            // its own, so the chain does not wait for the image.
            if (!TextUtils.isEmpty(PreferenceUtils.getCompanyLogoFilePath(context))) {
                Ion.with(PrepareMyDevice.this)
                        .load(PreferenceUtils.getCompanyLogoFilePath(PrepareMyDevice.this))
                        .intoImageView(companyLogo);
            }
        } catch (Exception e) {
            // Any exception while building the screen or starting the chain is logged through the
            // tracer and triggers an upload of stored log entries; no try-again button is shown
            // from here.
            LOG_TRACER.e("DASH_BOARD", "ON_CREATE", "", "", "Error : " + e.getMessage(), context);
            sendErrorLogger(e.getMessage());
        }
    }

    /**
     * Full restart. Privileges is the head of the chain, so every step runs again in order from
     * the beginning.
     */
    private void mStartDownLoadFromFirst() {
        DownloadPrivileges();
    }

    /**
     * Maps a step ID to the method that begins that step, so a retry resumes mid-chain and each
     * resumed step then continues the normal chain. IDs 3 and 38 both resume at accompanists
     * because one step marks both. An ID with no case starts no download. DCR cases pass false, so
     * marks and the try-again button are used rather than the upload callback.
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
                // ID 9 is recorded by every customer-data step, from basic customers through
                // status prefill, and also by the marketing campaign and division fetches; all
                // resume here at basic customers.
                case 9:
                    DownloadCustomersData();
                    break;
                // ID 10 is recorded by speciality and MC product mapping failures. Resuming it
                // begins at marketing campaigns, which leads on through division details back to
                // speciality.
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
                // Resumes at expense groups, which then runs the entity mapping call that marks
                // 34.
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
                // ID 44 is recorded by every step from DCR attachments through attendance MC
                // activity, and by reminder attachments; all resume here at DCR attachments.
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
                // ID 59 is recorded by the reminder visit, sample and call-activity steps; all
                // resume at the reminder visit.
                case 59:
                    downloadRemainderVisitServerData();
                    break;
            }
        } catch (Exception e) {
            // A step that throws while starting is only traced; the progress bar stays as it is
            // and no try-again button appears.
            LOG_TRACER.d("parm exception from mReStartDownLoadFromLastDownLoaded   " + e);
        }
    }

    /**
     * Returns the ID from getFirstFailedMasterDataId, or 0 when the repository is not yet assigned
     * or the lookup throws. Callers treat any value of 1 or less as a full restart.
     */
    private int findLastDownLoadFromLocalDB() {
        int lastDownLoad = 0;
        try {
            if (prepareMyDeviceRepository != null) {
                lastDownLoad = prepareMyDeviceRepository.getFirstFailedMasterDataId();
            }
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        }
        return lastDownLoad;
    }

    /**
     * Entry to the DCR part. With false it is the step after competitor products in the first-time
     * chain; with true each DCR step skips its status mark and error UI, and the part ends at
     * expense details by calling downloadCalenderData.
     */
    public void downloadDcrData(boolean fromUploadDCR) {
        DownloadDCRCalendarData(fromUploadDCR);
    }

    /**
     * Fills the header from stored preferences. The region line is the region name followed by the
     * user type name in parentheses, so region North and type Manager show as North(Manager).
     */
    private void SetText() {
        Log.d("Prepare My Device", "Start: SetTextCompanyName");
        txtcompanyname.setText(PreferenceUtils.getCompanyName(context));
        Log.d("Prepare My Device", "Start: SetTextUserName");
        txtusername.setText(PreferenceUtils.getUserName(context));
        Log.d("Prepare My Device", "Start: SetTextRegion");
        txtRegionName.setText(PreferenceUtils.getRegionName(context) + "(" + PreferenceUtils.getUserTypeName(context) + ")");
    }

    /**
     * Insert the all download Id's with its status into Local DB
     */
    private void InsertAndUpdateMasterDownloadTable() {
        prepareMyDeviceRepository.InsertMasterDownload();
    }

    /**
     * Step 2. Stores the settings, derives the payroll flag, marks 2 and moves to accompanists. An
     * empty or null list skips both the insert and the payroll update, but 2 is still marked and
     * the chain continues.
     */
    public void DownloadConfigSettings() {
        ConfigSettingsRepository configSettingsRepository = new ConfigSettingsRepository(context);
        configSettingsRepository.SetConfigSettingsCB(new ConfigSettingsRepository.GetConfigSettingsCB() {
            @Override
            public void GetConfigSettingSuccessCB(List<ConfigSettings> configSettingses) {
                if (configSettingses != null && configSettingses.size() > 0) {
                    configSettingsRepository.ConfigSettingsBulkInsert(configSettingses);
                    ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(context);
                    // Read back after the bulk insert above. The payroll flag is 1 only for YES in
                    // any letter case; NO, other text or a missing setting gives 0.
                    String isPayRollIntegrated = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IsPayRollIntegrated.name());
                    int payroll = 0;
                    if (isPayRollIntegrated != null) {
                        payroll = isPayRollIntegrated.equalsIgnoreCase("YES") ? 1 : 0;
                    }
                    PreferenceUtils.setIsPayrollIntegerated(PrepareMyDevice.this, payroll);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_CONFIG_SETTINGS Downloaded." + configSettingses.size());
                }
                // Marked outside the list check, so an empty answer counts as a completed step.
                UpdateIsDownloadCompleted(2);

                DownloadAccompanistData();

            }


            @Override
            public void GetConfigSettingsFailureCB(String errorMessage) {
                Log.d("PMDErrorConfig", "" + errorMessage);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CONFIG_SETTINGS error occured.");
                UpdateIsDownloadFailure(2);
                enableTryAgain("Error occurred while Config Downloading. Error:- " + errorMessage, " Download Config ", "CompanyApi/GetConfigSettings/");

            }


        });
        // Each step registers its callback before sending its request, here and in every step
        // below, so an answer always finds a listener.
        configSettingsRepository.GetConfigSettingsFromAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * Reached from reminder attachments near the end of the chain. Labels are stored for the
     * company and region when any arrive, and module access runs whether the label call succeeds
     * or fails, so labels never stop the chain and mark no ID.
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

    /**
     * Step 1 and head of the chain. Stores privileges when any arrive, shows 10%, marks 1 and
     * continues to config settings; an empty answer still marks 1 and continues.
     */
    public void DownloadPrivileges() {
        PrivilegeRepository privilegeRepository = new PrivilegeRepository(context);

        privilegeRepository.SetUserPrivilegeAPIListner(new PrivilegeRepository.GetUserPrivilegesAPICallbackListner() {
            @Override
            public void getUserPrivilegesSuccessCB(List<Privilege> privileges) {

                if (null != privileges && privileges.size() > 0) {
                    privilegeRepository.PrivilegeBulkInsert(privileges);
                }
                loadingPercentage.setText("10%");
                UpdateIsDownloadCompleted(1);
                txtEntityName.setText("Privilege Downloaded.");
                LOG_TRACER.d("parm Privilege Downloaded." + (privileges != null ? privileges.size() : 0));
                DownloadConfigSettings();
            }

            @Override
            public void getUserPrivilegesFailureCB(String errorMessage) {
                txtEntityName.setText("Error occurred while Privilege Downloading.");
                LOG_TRACER.d("parm Privilege Downloaded Error occurred");
                Log.d("PMDErrorPri", "" + errorMessage);
                UpdateIsDownloadFailure(1);
                enableTryAgain("Error occurred while Privilege Downloading. Error:- " + errorMessage, "Privilege Download", "UserApi/GetUserPrivileges/");

            }
        });

        // Privileges are requested for the company, user and region codes held in preferences.
        privilegeRepository.GetUserPrivilegesFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context),
                PreferenceUtils.getRegionCode(context));
    }

    /**
     * Common end of a failed step: hides the progress bar (INVISIBLE, so it keeps its layout
     * space), shows try-again and sends the message, a step label and the endpoint name to
     * LOG_TRACER.e. It marks no ID; each caller decides which ID, if any, to record as failed.
     */
    private void enableTryAgain(String errorMessage, String downloadKey, String downloadType) {
        prepareMyDeviceProgress.setVisibility(View.INVISIBLE);
        tryAgain.setVisibility(View.VISIBLE);
        LOG_TRACER.e("PrepareMyDevice", downloadKey, "PrepareMyDevice", downloadType, errorMessage, context);
    }

    /**
     * First half of step 34. Stores expense groups and goes on to the entity mapping without
     * marking 34; only the mapping's success marks it, so a failure in either half records 34 and
     * a retry runs both halves again.
     */
    public void DownloadExpenseGroups() {
        ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(context);
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {
            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> expenseGroups) {
                loadingPercentage.setText("80%");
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

    /**
     * Second half of step 34. An empty list skips the insert but the step is still marked; success
     * moves on to localization strings.
     */
    public void DownloadExpenseEntityMappingGroups() {
        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(context);
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {
            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> expenseGroup) {


                loadingPercentage.setText("80%");
                if (expenseGroup != null) {
                    if (expenseGroup.size() > 0) {
                        expenseGroupRepository.ExpenseActivityMappingBulkInsert(expenseGroup);
                    }

                }

                txtEntityName.setText("Expense Entity Group Downloaded.");
                UpdateIsDownloadCompleted(34);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_EXPENSE_GROUP downloaded ." + expenseGroup.size());
                DownloadLocalizationStrings();
            }

            @Override
            public void GetExpenseGroupFailureCB(String errorCode) {
                UpdateIsDownloadFailure(34);

                txtEntityName.setText("Error occurred while Expense EntityType Mapping Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_EXPENSE_GROUP error .");
                enableTryAgain("Error occurred while Expense EntityType Mapping Downloading." +
                        "Error:- "+ errorCode," Expense EntityType Mapping Details Download","DCRExpenseApi/GetExpenseTypeBasedonActivity/");
                Log.d("PMDErrorExpGrp", ""+ errorCode);

            }
        });
        expenseGroupRepository.GetExpenseEntityTypeMappingFromAPI(PreferenceUtils.getCompanyCode(context)
                , PreferenceUtils.getUserCode(context));
    }

    /**
     * Step 37. Requests strings for the device's default locale in Locale.toString form, for
     * example en_US, stores them, marks 37 and moves to report access.
     */
    private void DownloadLocalizationStrings() {
        final LocalizationRepository localizationRepository = new LocalizationRepository(context);
        localizationRepository.setGetLocalizationDetailsCB(new LocalizationRepository.GetLocalizationDetailsCB() {
            @Override
            public void getLocalizationDetailsSuccessCB(List<Localization> localization) {
loadingPercentage.setText("81%");
                if (localization != null)
                    if (localization.size() > 0) {
                        localizationRepository.localizationBulkInsert(localization);
                    }

                txtEntityName.setText("Localization Details Downloaded.");
                UpdateIsDownloadCompleted(37);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LOCALIZATION downloaded ." + localization.size());
                GetReportsAccessDetail();

            }

            @Override
            public void getLocalizationDetailsFailureCB(String errorCode) {
                UpdateIsDownloadFailure(37);
                txtEntityName.setText("Error occurred while Localization Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LOCALIZATION error .");
                enableTryAgain("Error occurred while Localization Downloading." +
                        "Error:- "+ errorCode," Localization Details Download","LocalizationAPI/GetLocalizationStrings/");
                Log.d("PMDErrorLocalization", ""+ errorCode);
            }

        });

        localizationRepository.getLocalizationDetailsFromAPI(PreferenceUtils.getCompanyCode(context), Locale.getDefault().toString());

    }

    /**
     * Stores report access rows and moves to user type menus, marking nothing on success. A
     * failure records 40, whose restart case begins at downLoadUserTypeMenus, the step after this
     * one.
     */
    private void GetReportsAccessDetail() {
        ReportAccess_Repository accessRepository = new ReportAccess_Repository(this);
        accessRepository.setGetSFCReportDataAPICB(new ReportAccess_Repository.GetReportsAccessDataAPI() {
            @Override
            public void GetReportsAccessDataSuccessCB(List<ReportsAccessDetail> accessDetails) {

                if(accessDetails != null )
                    if(accessDetails.size() > 0)
                    {
                        accessRepository.ReportAccessdataInsert(accessDetails);
                    }
                downLoadUserTypeMenus();
            }

            @Override
            public void GetReportsAccessDataFailureCB(String errorCode) {
                UpdateIsDownloadFailure(40);
                txtEntityName.setText("Error occurred while Menu Downloading..");
                LOG_TRACER.d("parm USERTYPEMENU error .");

                enableTryAgain("Error occurred while Menu Downloading." +
                        "Error:- "+ errorCode," Report Details Download","serApi/GetReportsAccessDetails/");
            }
        });

        accessRepository.GetReportAccessDataFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this)
                ,PreferenceUtils.getRegionCode(this));
    }

/**
 * Step 35, reached after travel modes. Stores DFC rows, shows 36%, marks 35 and moves to project
 * activity types.
 */
public void DownloadDFCMaster() {
    final DFCRepository dfcRepository = new DFCRepository(context);
    dfcRepository.setDFCAPIListnerCB(new DFCRepository.DFCAPIListnerCB() {
        @Override
        public void getDFCSuccessCB(List<DFC> dfcs) {

            loadingPercentage.setText("36%");
            if (dfcs != null) {
                if (dfcs.size() > 0) {
                    dfcRepository.DFCListBulkInsert(dfcs);
                }
            }


            UpdateIsDownloadCompleted(35);
            LOG_TRACER.d("parm PREPARE_MY_DEVICE_DFC downloaded ." + dfcs.size());
            txtEntityName.setText("DFC Downloaded.");
            DownloadProjectActivityTypes();
        }

        @Override
        public void getDFCFailureCB(String errorCode) {
            UpdateIsDownloadFailure(35);
            txtEntityName.setText("Error occurred while DFC Downloading.");
            LOG_TRACER.d("parm PREPARE_MY_DEVICE_DFC error .");
            enableTryAgain("Error occurred while DFC Details Downloading." +
                    "Error:- "+ errorCode," DFC Details Download","DFCApi/GetDFC");
            Log.d("PMDErrorDFC", ""+ errorCode);
        }
    });
    // DFC rows are requested for company, user and region codes.
    dfcRepository.GetDFCDetailsFromAPI(PreferenceUtils.getCompanyCode(context)
            , PreferenceUtils.getUserCode(context)
            , PreferenceUtils.getRegionCode(context));
}

    /**
     * Steps 3 and 38 together. Only the first element of the answer is read: its user list goes to
     * AccompanistListModelBulkInsert and its customer list to Region_Entity_Count_BulkInsert, each
     * only when present. Both IDs are marked complete or failed together, then work categories
     * follow.
     */
    public void DownloadAccompanistData() {
        AccompanistRepository accompanistRepository = new AccompanistRepository(context);
        accompanistRepository.SetGetAccompanistListDataListner(new AccompanistRepository.GetAccompanistListDataAPIListnerCB() {
            @Override
            public void getAccompanistListDataSuccessCB(List<AccompanistListModel> accompanistListData) {
                Log.d("Accompanists Count>>>>", String.valueOf("" + (accompanistListData != null ? accompanistListData.size() : 0)));
                if (accompanistListData != null && !accompanistListData.isEmpty())
                    if (accompanistListData.get(0).getLstusermodel() != null) {

                        accompanistRepository.AccompanistListModelBulkInsert(accompanistListData.get(0).getLstusermodel());
                    }

                if (accompanistListData != null && !accompanistListData.isEmpty())
                    if (accompanistListData.get(0).getLstCustomer() != null) {

                        accompanistRepository.Region_Entity_Count_BulkInsert(accompanistListData.get(0).getLstCustomer());
                    }

                Log.d("Prepare Mu Device", "Accompanist Download Successfully");
                txtEntityName.setText("Accompanist Downloaded.");
                UpdateIsDownloadCompleted(3);
                // Marking 38 with 3 means either restart case reaches this same step.
                UpdateIsDownloadCompleted(38);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_ACCOMPANIST Downloaded." + (accompanistListData != null ? accompanistListData.size() : 0));
                DownloadWorkCategories();
            }

            @Override
            public void getAccompanistListDataFailureCB(String ErrorString) {
                txtEntityName.setText("Error occurred while Accompanist Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_ACCOMPANIST error .");
                enableTryAgain("Error occurred while Accompanist Downloading." +
                        "Error:- "+ ErrorString,"Download Accompanist data","DCRHeaderApi/GetAccompanistData_V62/");
                UpdateIsDownloadFailure(3);
                UpdateIsDownloadFailure(38);
                Log.d("PMDErrorAcc", ""+ ErrorString);
            }
        });
        accompanistRepository.getAccompanistDataV62FromAPI(PreferenceUtils.getCompanyCode(context)
                , PreferenceUtils.getUserCode(context)
                , PreferenceUtils.getRegionCode(context));
    }

    /**
     * First of three work-category calls, all of which record failure as 4. This one stores the
     * categories, marks 4 and starts the master call; the 21% is set after the next call has been
     * started.
     */
    public void DownloadWorkCategories() {
        WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(context);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> listWorkCategories) {
                Log.d("WorkCategories--->>", String.valueOf("" + listWorkCategories.size()));

                if (listWorkCategories != null)
                    if (listWorkCategories.size() > 0) {
                        workCategoryRepository.WorkCategoryBulkInsert(listWorkCategories);
                    }
                Log.d("Prepare Mu Device", "Work Categeory Download Successfully");
                UpdateIsDownloadCompleted(4);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES downloaded ." + listWorkCategories.size());

                txtEntityName.setText("Work Categories Downloaded.");
               DownloadWorkCategoriesFromMaster();
                loadingPercentage.setText("21%");
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String ErrorString) {
                txtEntityName.setText("Error occurred while Work Categories Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES Error .");
                enableTryAgain("Error occurred while Work Categories Downloading." +
                        "Error:- "+ ErrorString,"Download Work Categories","WorkCategoriesApi/GetWorkCategories_V3/");
                UpdateIsDownloadFailure(4);
                Log.d("PMDErrorWorkCat", ""+ErrorString);
            }
        });
        workCategoryRepository.GetWorkCategoriesFromAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * Second work-category call: stores the master list through WorkCategoryMasterBulkInsert,
     * marks 4 again and starts the definer call.
     */
    public void DownloadWorkCategoriesFromMaster() {
        WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(context);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> listWorkCategories) {
                Log.d("WorkCategories--->>", String.valueOf("" + listWorkCategories.size()));

                if (listWorkCategories != null)
                    if (listWorkCategories.size() > 0) {
                        workCategoryRepository.WorkCategoryMasterBulkInsert(listWorkCategories);
                    }
                Log.d("Prepare Mu Device", "Work Categeory Download Successfully");
                UpdateIsDownloadCompleted(4);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES downloaded ." + listWorkCategories.size());

                txtEntityName.setText("Work Categories Downloaded.");
                DownloadWorkCategoriesDefiner();
                loadingPercentage.setText("21%");
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String ErrorString) {
                txtEntityName.setText("Error occurred while Work Categories Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES Error .");
                enableTryAgain("Error occurred while Work Categories from master Downloading." +
                        "Error:- "+ ErrorString,"Download WorkCategoriesFromMaster","WorkCategoriesApi/GetWorkCategoriesFromMaster/");
                UpdateIsDownloadFailure(4);
                Log.d("PMDErrorWorkCat", ""+ErrorString);
            }
        });
        workCategoryRepository.GetWorkCategoriesFromMasterAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * Third work-category call. It stores the definer rows and starts the Beat/Patch header step,
     * but marks nothing on success; its failure still records 4, so a retry runs all three calls
     * again from the first.
     */
    public void DownloadWorkCategoriesDefiner() {
        WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(context);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> listWorkCategories) {
                Log.d("WorkCategories--->>", String.valueOf("" + listWorkCategories.size()));

                if (listWorkCategories != null)
                    if (listWorkCategories.size() > 0) {
                        workCategoryRepository.WorkCategoryDefinerBulkInsert(listWorkCategories);
                    }

                txtEntityName.setText("Work Categories Definer Downloaded.");
                DownloadCampPlannerHeader();
                loadingPercentage.setText("22%");
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String ErrorString) {
                txtEntityName.setText("Error occurred while Work Categories Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES Error .");
                enableTryAgain("Error occurred while Work Categories Definer Downloading." +
                        "Error:- "+ ErrorString,"Download Work Categories Definer","DCRExpenseApi/GetExpenseCategoryCalculation/");
                UpdateIsDownloadFailure(4);
                Log.d("PMDErrorWorkCat", ""+ErrorString);
            }
        });
        workCategoryRepository.GetWorkCategoriesDefinerFromAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * Reached from status prefill and from restart case 10. With campaigns in the answer, the PDM
     * submit listener is set and insertMstMCAllDetails runs, and division details starts from that
     * listener's success. An empty or null answer goes straight to division details. Fetch and
     * insert failures both record 9.
     */
    private void downloadAllMarketingCampaignDetails() {


        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetMCAllDetailsDataListener(new DPMRepository.GetMarketingCampaignDetails() {
            @Override
            public void getMCAllDetailSuccessCB(List<MarketingCampaignModel> marketingCampaignCategories) {
                    loadingPercentage.setText("30%");
                if (marketingCampaignCategories != null) {
                    if (marketingCampaignCategories.size() > 0) {
                        // The listener is set just before the insert so the insert's result, not
                        // the fetch, decides whether the chain continues.
                        dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
                            @Override
                            public void getPDMSubmitSuccessCB(String strJsonString) {

                                downloadAllDivisionDetails();
                            }

                            @Override
                            public void getPDMSubmitFailureCB(String ErrorString) {
                                UpdateIsDownloadFailure(9);
                                txtEntityName.setText("Error occurred while Customer All Marketing Campaign Details Downloading..");
                                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CUSTOMER error .");

                                    enableTryAgain("Error occurred while Customer All Marketing Campaign Details Downloading." +
                                            "Error:- "+ ErrorString,"Inserting Customer All Marketing Campaign Details Download","CustomerApi/GetAllCMEAndMCDetails/");

                            }
                        });
                        dpmRepository.insertMstMCAllDetails(marketingCampaignCategories);

                    } else {
                        downloadAllDivisionDetails();
                    }
                }else {
                    downloadAllDivisionDetails();
                }
            }

            @Override
            public void getMCAllDetailsFailureCB(String ErrorString) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer All Marketing Campaign Details Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CUSTOMER error .");

                   enableTryAgain("Error occurred while Customer All Marketing Campaign Details Downloading." +
                        "Error:- "+ ErrorString,"Customer All Marketing Campaign Details Download","CustomerApi/GetAllCMEAndMCDetails/");

            }
        });
        dpmRepository.getAllMarketingCampaignDetails();
    }

    /**
     * Stores division-entity mapping and continues to speciality master. Unlike the campaign
     * insert, a failed insert here still continues; only a failed fetch records 9 and shows
     * try-again.
     */
    private void downloadAllDivisionDetails() {


        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetAllDivisionDetailsDataListener(new DPMRepository.GetAllDivisionDetails() {
            @Override
            public void getAllDivisionDetailsSuccessCB(List<DivisionDetail> divisionDetail) {
                loadingPercentage.setText("31%");
                if (divisionDetail != null) {
                    if (divisionDetail.size() > 0) {
                        dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
                            @Override
                            public void getPDMSubmitSuccessCB(String strJsonString) {

                                DownloadSpecialityMaster();
                            }

                            @Override
                            public void getPDMSubmitFailureCB(String ErrorString) {
                                // an insert failure does not stop the download chain
                                DownloadSpecialityMaster();
                            }
                        });
                        dpmRepository.insertMstDivisionDetails(divisionDetail);

                    } else {
                        DownloadSpecialityMaster();
                    }
                }else {
                    DownloadSpecialityMaster();
                }

            }

            @Override
            public void getAllDivisionDetailsFailureCB(String ErrorString) {

                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Division Entity Mapping Details Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CUSTOMER error .");

                enableTryAgain("Error occurred while Division Entity Mapping Details Downloading." +
                            "Error:- "+ ErrorString,"Division Entity Mapping Details Download","CustomerApi/GetDivisionEntityMapping");
            }
        });
        dpmRepository.getAllDivisionCampaignDetailsFromWebSer();
    }

    /**
     * Download Speciality Master Details
     */
    public void DownloadSpecialityMaster() {
        txtEntityName.setText("Speciality Master Downloading.");
        // Step 10. Stores specialities when any arrive, shows 33%, marks 10 and hands over to the
        // MC product count, which decides how many mapping pages follow.
        SpecialityRepository specialityRepository = new SpecialityRepository(context);
        specialityRepository.SetSpecailityCB(new SpecialityRepository.GETDCRSpecialityCB() {
            @Override
            public void getDCRSpecialitySuccessCB(List<Speciality> listSpeciality) {


                loadingPercentage.setText("33%");
                if (listSpeciality != null)
                if (listSpeciality.size() > 0) {
                    specialityRepository.DCRSpecialityBulkInsert(listSpeciality);
                }
                Log.d("Prepare My Device", "Speciality Download Successfully");
                UpdateIsDownloadCompleted(10);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SPECIALITY_MASTER downloaded ." + listSpeciality.size());
                txtEntityName.setText("Speciality Master Downloaded.");
                DownloadMCProductMappingCount();
            }

            @Override
            public void getDCRSpecialityFailureCB(String ErrorString) {

                // Restart case 10 begins at marketing campaigns, so a retry reruns campaigns and
                // division details before returning here.
                UpdateIsDownloadFailure(10);
                txtEntityName.setText("Error occurred while Speciality Master Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SPECIALITY_MASTER error .");
                enableTryAgain("Error occurred while Speciality Master Details Downloading." +
                        "Error:- "+ ErrorString,"Speciality Master Details Download","SpecialityApi/GetSpeciality/");
                Log.d("PMDErrorSpec", ""+ErrorString);
            }
        });
        specialityRepository.GetDCRSpecialityDetailsFromAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * First step of its chain. It asks the count API for page totals, then requests every page of
     * the mapping. It moves on to CME Doctors once every page has arrived.
     */
    private void DownloadMCProductMappingCount() {
        txtEntityName.setText("MC Product Downloading.");

        CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> ls) {
                // Reset before counting, so a negative value left by a failed page in an earlier
                // run, or pages left over from it, cannot carry into this run.
                mcProductPagesLeft = 0;
                if (ls != null && ls.size() > 0) {
                    // Example: two count rows reporting 3 and 2 pages send pages 1 to 3 and 1 to
                    // 2, five requests in all, and leave the counter at 5; each page's success
                    // lowers it by one and the fifth brings it to 0.
                    for (MCProductModel mcProductModel : ls) {
                        // One mapping request per page reported by the count API
                        for (int i = 1; i <= mcProductModel.getNo_Of_Pages(); i++) {
                            // Raised before the request is sent, so the counter already includes
                            // this page when that page's answer comes back.
                            mcProductPagesLeft++;
                            DownloadMCProductMapping(i);
                        }
                    }
                }
                // With no page requested the chain moves on here; otherwise the last page to
                // arrive moves it on.
                if (mcProductPagesLeft == 0) {
                    txtEntityName.setText("MC Product Downloaded.");
                    DownloadCMEDoctors();
                }
            }

            @Override
            public void getDataFailureCB(String ErrorMessage) {
                txtEntityName.setText("Error occurred while MC Product Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SPECIALITY_MASTER error .");
                enableTryAgain("Error occurred while MC Customer Product Mapping Count Downloading.Error:- " + ErrorMessage, "MC Customer Product Mapping Count Download", "CustomerApi/MCCustomerProductMappingCount/V2/");
            }
        });

        // Unlike most steps, the count request reads its codes through the application context
        // rather than the context field.
        String Companycode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String Usercode = PreferenceUtils.getUserCode(getApplicationContext());
        String Regioncode = PreferenceUtils.getRegionCode(getApplicationContext());
        customerRepository.getMCProductCountAPI(Regioncode, Companycode, Usercode);

    }

    /**
     * Runs once every mapping page has arrived, or at once when there were none. CME doctors are
     * stored through CampaignPlannerRepository with true as the second argument, then leave types
     * follow.
     */
    private void DownloadCMEDoctors() {

        CustomerRepository mcProductRepo = new CustomerRepository(getApplicationContext());
        mcProductRepo.setGetCMEDoctorsDataCBListner(new CustomerRepository.GetCMEDoctorsCBListener() {
            @Override
            public void GetCMEDoctorsDataSuccessCB(List<CMEDoctors> list) {
                if (list != null && list.size() > 0) {
                    CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
                    campaignPlannerRepository.CMEDoctorsBulkInsert(list, true);
                }
                DownloadLeaveTypes();

            }

            @Override
            public void GetCMEDoctorsDataFailureCB(String ErrorMessage) {
                txtEntityName.setText("Error occurred while CME Doctors Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SPECIALITY_MASTER error .");
                enableTryAgain("Error occurred while CME Doctors Downloading.Error:- " + ErrorMessage, "CME DoctorsDownload", "CustomerApi/GetCMEPlannedDoctors/");
            }
        });

        String Companycode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String Usercode = PreferenceUtils.getUserCode(getApplicationContext());
        mcProductRepo.getCMEDoctors(Companycode, Usercode);
    }

    /**
     * Downloads one page of the MC customer product mapping and inserts the rows. The last page to
     * arrive goes on to CME Doctors; a failed page records step 10 and stops the chain there.
     */
    private void DownloadMCProductMapping(final int pageNumber) {
        // A new repository per page keeps each page's callback separate; pages all share the
        // mcProductPagesLeft counter.
        final CustomerRepository customerRepository1 = new CustomerRepository(getApplicationContext());
        customerRepository1.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> ls) {
                // Rows are inserted before the counter check, so the last page is stored before
                // CME doctors starts.
                customerRepository1.bulkInsertMCProductMapping(ls);
                // Pre-decrement: with 3 pages left, the first answer leaves 2; only the answer
                // that takes the counter from 1 to 0 continues. After a failure the counter is -1,
                // so later answers give -2, -3 and never 0.
                if (--mcProductPagesLeft == 0) {
                    txtEntityName.setText("MC Product Downloaded.");
                    DownloadCMEDoctors();
                }
            }

            @Override
            public void getDataFailureCB(String ErrorMessage) {
                mcProductPagesLeft = -1;
                UpdateIsDownloadFailure(10);
                txtEntityName.setText("Error occurred while MC Customer Product Mapping Data Downloading.");
                enableTryAgain("Error occurred while  MC Customer Product Mapping Data Downloading.Error:- " + ErrorMessage, " MC Customer Product Mapping Data Download", "CustomerApi/MCCustomerProductMapping/V2/");
            }
        });

        String Companycode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String Usercode = PreferenceUtils.getUserCode(getApplicationContext());
        String Regioncode = PreferenceUtils.getRegionCode(getApplicationContext());
        customerRepository1.getMCProductDetailsAPI(Regioncode, Companycode, Usercode,pageNumber);
    }

    /**
     * Step 11. Stores leave types when any arrive, marks 11 and moves to the user's leave details,
     * which records no ID of its own.
     */
    public void DownloadLeaveTypes() {
        final LeaveTypeRepository leaveTypeRepository = new LeaveTypeRepository(context);
        leaveTypeRepository.SetLeaveTypeCB(new LeaveTypeRepository.GetLeaveTypeCB() {
            @Override
            public void getLeaveTypeSuccessCB(List<LeaveTypeModel> list) {
                if (list != null && list.size() > 0) {
                    leaveTypeRepository.LeaveTypeBulkInsert(list);
                }
                Log.d("Prepare My Device", "Leave Type Download Successfully");
                UpdateIsDownloadCompleted(11);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LEAVE_TYPE downloaded ." + list.size());
                txtEntityName.setText("Leave Types Downloaded.");
                DownloadUserLeaveDetails();

            }

            @Override
            public void getLeaveTypeFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(11);
                txtEntityName.setText("Error occurred while Leave Type Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LEAVE_TYPE error .");
                enableTryAgain("Error occurred while Leave Types Downloading.Error:- " + ErrorMessage, " Leave Types Download", "LeaveTypeApi/GetLeaveTypeMaster/");

                Log.d("PMDErrorSpec", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        // Leave types are requested for company and user codes only.
        leaveTypeRepository.GetLeaveTypeFromAPI(companyCode, userCode);
    }

    /**
     * Step 13, reached after user leave details. Stores travel modes, shows 35%, marks 13 and
     * moves to DFC.
     */
    public void DownloadTravelModeMaster() {
        final TravelModeRepository travelModeRepository = new TravelModeRepository(context);
        travelModeRepository.SetTravelModeCB(new TravelModeRepository.GetTravelModeCB() {
            @Override
            public void GetTravelModeSuccessCB(List<TravelMode> list) {
                loadingPercentage.setText("35%");
                if (list != null && list.size() > 0) {
                    travelModeRepository.TravelModeBulkInsert(list);
                }
                Log.d("Prepare My Device", "Travel Mode Download Successfully");
                UpdateIsDownloadCompleted(13);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TRAVEL_MODE downloaded ." + list.size());
                txtEntityName.setText("Travel Master Downloaded.");
                DownloadDFCMaster();

            }

            @Override
            public void GetTravelModeFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(13);
                txtEntityName.setText("Error occurred while Travel Master Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TRAVEL_MODE error .");
                enableTryAgain("Error occurred while Travel Mode Master Data Downloading.Error:- " + ErrorMessage, " Travel Mode Master Data Download", "TravelModeApi/GetTravelModes/");

                Log.d("PMDErrorSpec", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        travelModeRepository.GetTravelModeDetailsFromAPI(companyCode);
    }

    /**
     * Step 12. Passes the list to InsertActivities with no null or size check, marks 12 and moves
     * to sample products.
     */
    public void DownloadProjectActivityTypes() {
        final ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(context);
        projectActivityRepository.SetProjectActivityCB(new ProjectActivityRepository.GetProjectActivityCB() {
            @Override
            public void getProjectActivitySuccessCB(List<ProjectActivityModel> list) {
                loadingPercentage.setText("37%");
                projectActivityRepository.InsertActivities(list);
                Log.d("Prepare My Device", "ProjectActivityModel Download Successfully");
                projectActivityRepository.InsertActivities(list);
                UpdateIsDownloadCompleted(12);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_PROJECT_ACTIVITY downloaded ." + list.size());
                txtEntityName.setText("Project Activity Downloaded.");
                DownloadSampleProducts();
            }

            @Override
            public void getProjectActivityFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(12);
                txtEntityName.setText("Error occurred while Project Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_PROJECT_ACTIVITY error .");
                enableTryAgain("Error occurred while Project Activity Data Downloading.Error:- " + ErrorMessage, " Project Activity Download", "ProjectActivityApi/GetActivity/");
                Log.d("PMDErrorProjAct", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        projectActivityRepository.GetProjectActivityFromAPI(companyCode, userCode);
    }

    /**
     * Stores sub-activities through InsertSubActivities and moves to sample products; it marks
     * nothing on success and records 12 on failure.
     */
    public void DownloadSubActivityTypes() {
        final ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(context);
        projectActivityRepository.SetProjectActivityCB(new ProjectActivityRepository.GetProjectActivityCB() {
            @Override
            public void getProjectActivitySuccessCB(List<ProjectActivityModel> list) {
                loadingPercentage.setText("37%");
                projectActivityRepository.InsertSubActivities(list);
                DownloadSampleProducts();
            }

            @Override
            public void getProjectActivityFailureCB(String ErrorMessage) {

                UpdateIsDownloadFailure(12);
                txtEntityName.setText("Error occurred while SubActivity Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SUB_ACTIVITY error .");
                enableTryAgain("Error occurred while Sub Activity Data Downloading.Error:- " + ErrorMessage, " Project Activity Download", "DCRHeaderApi/GetAttendanceActivityandSubactivity");
                Log.d("PMDErrorProjAct", "" + ErrorMessage);
            }
        });

        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);

        // The sub-activity request uses company and user codes with empty start and end dates and
        // no region code.
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(companyCode);
        dcrParameterV59.setUserCode(userCode);
        dcrParameterV59.setStartDate("");
        dcrParameterV59.setEndDate("");

        projectActivityRepository.GetSubActivityFromAPI(dcrParameterV59);
    }

    /**
     * Step 5. Stores Beat/Patch headers with false as the second argument, shows 22%, marks 5 and
     * goes to the Beat/Patch SFC step.
     */
    public void DownloadCampPlannerHeader() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> list) {
                loadingPercentage.setText("22%");
                Log.d("CP-Header->>>>", String.valueOf("" + list.size()));
                if (list != null && list.size() > 0) {
                    campaignPlannerRepository.CampaignPlannerBulkInsert(list, false);
                }
                Log.d("Prepare My Device", "campaignPlanners Download Successfully");
                UpdateIsDownloadCompleted(5);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CAMP_PLANNER_HEADER downloaded ." + list.size());
                txtEntityName.setText("CP MAster Downloaded");
                DownloadCPSFC();
            }

            @Override
            public void GetCampaingPlannerHeaderFailureCB(String ErrorMessage) {
                txtEntityName.setText("Error occurred while Beat/Patch Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CAMP_PLANNER_HEADER error .");
                enableTryAgain("Error occurred while Beat/Patch Downloading.Error:- " + ErrorMessage, "Download CampPlannerHeader", "CampaignPlannerApi/GetCampaignPlannerHeader/");
                UpdateIsDownloadFailure(5);
                Log.d("PMDErrorCPHe", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String RegionCode = PreferenceUtils.getRegionCode(context);
        campaignPlannerRepository.GetCampaignPlannerHeaderFromAPI(companyCode, userCode, RegionCode);
    }

    /**
     * Step 6. Stores Beat/Patch SFC rows with false, marks 6 and continues to the chemist call,
     * which runs before the doctors call.
     */
    public void DownloadCPSFC() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
            @Override
            public void GetCampaignPlannerSFCSuccessCB(List<CPSFC> list) {
                loadingPercentage.setText("23%");
                Log.d("CPSFC--->>>>", String.valueOf("" + list.size()));
                if (list != null && list.size() > 0) {
                    campaignPlannerRepository.CPSFCBulkInsert(list, false);
                }
                Log.d("Prepare My Device", "CPSFC Download Successfully");
                UpdateIsDownloadCompleted(6);
                txtEntityName.setText("Beat/Patch SFC Downloaded.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_SFC downloaded ." + list.size());
                DownloadCPChemist();
            }

            @Override
            public void GetCampaingPlannerSFCFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(6);
                Log.d("PMDErrorCPSFC", "" + ErrorMessage);
                enableTryAgain("Error occurred while CP SFC Downloading.Error:- " + ErrorMessage, "Download Beat/Patch SFC", "CampaignPlannerApi/GetCampaignPlannerSFC/");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_SFC error .");
                txtEntityName.setText("Error occurred while CP SFC Downloading..");
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String RegionCode = PreferenceUtils.getRegionCode(context);
        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI(companyCode, userCode, RegionCode);
    }

    /**
     * Second half of step 7, reached from DownloadCPChemist. Stores Beat/Patch doctors, marks 7
     * and moves to SFC data. Restart case 7 begins here, so a retry after a chemist failure
     * resumes at this call.
     */
    public void DownloadCPDoctros() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> list) {
                loadingPercentage.setText("24%");
                Log.d("CP Doctors->>>>", String.valueOf("" + list.size()));
                if (list != null && list.size() > 0) {

                    campaignPlannerRepository.CPDoctorsBulkInsert(list, false);
                }
                Log.d("Prepare My Device", "CPDoctros Download Successfully");
                UpdateIsDownloadCompleted(7);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_DOCTORS downloaded ." + list.size());
                txtEntityName.setText("Beat/Patch Doctors Downloaded.");
                DownloadSFCData();
            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(7);
                txtEntityName.setText("Error occurred while Beat/Patch Doctors Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_DOCTORS error .");
                enableTryAgain("Error occurred while Beat/Patch Doctors Downloading.Error;- " + ErrorMessage, "Download Beat/Patch Doctors", "CampaignPlannerApi/GetCampaignPlannerDoctors/");
                Log.d("PMDErrorCPDoc", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String RegionCode = PreferenceUtils.getRegionCode(context);
        campaignPlannerRepository.GetCampaignPlannerDoctorsFromAPI(companyCode, userCode, RegionCode);
    }

    /**
     * First half of step 7. It uses the doctors callback type but receives chemist rows, stores
     * them with CPChemistBulkInsert, marks 7 and hands over to DownloadCPDoctros.
     */
    public void DownloadCPChemist() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> list) {
                loadingPercentage.setText("24%");
                Log.d("CP Doctors->>>>", String.valueOf("" + list.size()));
                if (list != null && list.size() > 0) {

                    campaignPlannerRepository.CPChemistBulkInsert(list, false);
                }
                Log.d("Prepare My Device", "CPDoctros Download Successfully");
                UpdateIsDownloadCompleted(7);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_DOCTORS downloaded ." + list.size());
                txtEntityName.setText("Beat/Patch Chemist Downloaded.");
                DownloadCPDoctros();
            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(7);
                txtEntityName.setText("Error occurred while Beat/Patch Chemist Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_DOCTORS error .");
                enableTryAgain("Error occurred while Beat/Patch Doctors Downloading.Error;- " + ErrorMessage, "Download Beat/Patch Doctors", "CampaignPlannerApi/GetCampaignPlannerChemist_V61/");
                Log.d("PMDErrorCPDoc", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String RegionCode = PreferenceUtils.getRegionCode(context);
        campaignPlannerRepository.GetCampaignPlannerChemistFromAPI(companyCode, userCode, RegionCode);
    }

//----------------------------------------------sfc api calling--------------------------------------
    // Each step starts the next one only from its success callback, so the downloads run strictly in
    // sequence. A failure ends the chain at that step and hands control to enableTryAgain. The order
    // is SFC, customers, inactive customers, location skip counts, additional info, meeting
    // credentials, virtual meeting doctors, prefill details, hospital contacts, business
    // categories, mandatory calls, then chemist contacts.
    public void DownloadSFCData() {
        Log.d("SFC", "Start API Call");
        final SFCRepository sfcRepository = new SFCRepository(context);
        // Step 8. Stores SFC rows with false when any arrive, shows 25%, marks 8 and starts the
        // customer chain.
        sfcRepository.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {
            @Override
            public void GetSFCDataSuccessCB(List<SFC> SFCList) {
                loadingPercentage.setText("25%");
                Log.d("SFC Size", String.valueOf(SFCList.size()));
                if (SFCList != null && SFCList.size() > 0) {
                    sfcRepository.SFCBulkInsert(SFCList, false);
                }
                Log.d("Prepare My Device", "SFC Download Successfully");
                UpdateIsDownloadCompleted(8);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SFC downloaded ." + SFCList.size());
                txtEntityName.setText("SFC Downloaded.");
                DownloadCustomersData();
            }

            @Override
            public void GetSFCDataFailureCB(String message) {
                UpdateIsDownloadFailure(8);
                txtEntityName.setText("Error occurred while SFC Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SFC error .");
                enableTryAgain("Error occurred while SFC Downloading." + "Error:- " + message, "Download SFC", "SFCApi/GetSFCData/");
                Log.d("PMDErrorSFC", String.valueOf(message));
            }
        });
        sfcRepository.GetSFCDataFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    /**
     * Alternative SFC call that stores SFC-tagged doctors, marks 8 and continues to customers as
     * DownloadSFCData does.
     */
    public void DownloadSFCTaggedDoctorData() {
        Log.d("SFC", "Start API Call");
        final SFCRepository sfcRepository = new SFCRepository(context);
        sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
            @Override
            public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> SFCDList) {
                loadingPercentage.setText("25%");
                Log.d("SFC Size", String.valueOf(SFCDList.size()));
                if (SFCDList != null && SFCDList.size() > 0) {
                    sfcRepository.SFCTaggedDoctorBulkInsert(SFCDList, false);
                }
                Log.d("Prepare My Device", "SFC Download Successfully");
                UpdateIsDownloadCompleted(8);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SFC downloaded ." + SFCDList.size());
                txtEntityName.setText("SFC Downloaded.");

                DownloadCustomersData();
            }

            @Override
            public void GetSFCDoctorDataFailureCB(String message) {
                UpdateIsDownloadFailure(8);
                txtEntityName.setText("Error occurred while SFC Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SFC error .");
                enableTryAgain("Error occurred while SFC Doctors Downloading." + "Error:- " + message, "Download SFC", "GetSfcTaggedDoctors/");
                Log.d("PMDErrorSFC", String.valueOf(message));
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);

        // The accompanist list holds a single entry, the user's region code followed by a comma;
        // for region R1 it is R1,.
        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> arrAccompanist = new ArrayList<>();
        arrAccompanist.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
        lstAccompanist.setLstAccompanist(arrAccompanist);

        sfcRepository.GetSFCTaggedDoctorDataFromAPI(companyCode, userCode, regionCode, lstAccompanist);
    }

//-----------------------------------------Basic Customers API-----------------------------------------------------------
    public void DownloadCustomersData() {
        txtEntityName.setText("Customer Data Downloading.");
        final CustomerRepository customerRepository = new CustomerRepository(context);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> customerList) {
                loadingPercentage.setText("26%");
                customerRepository.CustomersDataBulkInsert(customerList, false);
                DownloadInActiveCustomersData();
            }

            @Override
            public void GetCustomerDataFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                enableTryAgain("Error occurred while Customer Data With PersonalInfo Downloading." + "Error:- " + message,
                        "Customer Data With Personal Info ", "CustomerApi/GetCustomerData_V59/");
            }
        });
        customerRepository.getCustomerDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

//---------------------------------------Inactive Customers API-----------------------------------------------
    public void DownloadInActiveCustomersData() {
        txtEntityName.setText("Customer Data Downloading.");
        final CustomerRepository customerRepository = new CustomerRepository(context);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> customerList) {
                loadingPercentage.setText("26%");
                customerRepository.InActiveCustomersDataBulkInsert(customerList, false);
                getGeoFencingLocationSkipCount();
            }

            @Override
            public void GetCustomerDataFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                enableTryAgain("Error occurred while Customer Data With PersonalInfo Downloading." + "Error:- " + message,
                        "Customer Data With Personal Info ", "CustomerApi/GetCustomerData_V59/");
            }
        });
        customerRepository.getInActiveCustomerDataFromAPI_V61(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context), new LstAccompanist());
    }

//----------------------------------------------------Addition Info------------------------------------------
    private void getAdditionalInfoDetails() {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(PrepareMyDevice.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoCB() {
            @Override
            public void getAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> dcrDoctorAdditionInfoList) {
                loadingPercentage.setText("27%");
                dcrDoctorAdditionalInfoRepository.AdditionalInfoBulkInsert(dcrDoctorAdditionInfoList, true);
                GetVirtualMeetingUserCredentials();
            }

            @Override
            public void getAdditionalInfoFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Additional Info Data Downloading..");
                enableTryAgain("Error occurred while Customer Additional Info Data Downloading." + "Error:- " + message,
                        "Customer Additional Info Data ", "CustomerApi/GetCustomerMasterAttributes/");
            }
        });

        // Region list built as in the other region-scoped calls: one entry, the region code with a
        // trailing comma.
        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> arrAccompanist = new ArrayList<>();
        arrAccompanist.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");

        lstAccompanist.setLstAccompanist(arrAccompanist);

        dcrDoctorAdditionalInfoRepository.getAdditionalInfoDetails(lstAccompanist);
    }

    // --------------------------------getGeoFencingLocationSkipCount----------------------
    private void getGeoFencingLocationSkipCount() {
        final DoctorAddressLocationRepository locationRepository = new DoctorAddressLocationRepository(this);
        final CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);

        DoctorAddressLocationRepository.GetGeoFencingLocationSkipCount getGeoFencingLocationSkipCount = new DoctorAddressLocationRepository.GetGeoFencingLocationSkipCount() {
            @Override
            public void getGeoFencingLocationSkipCountSuccessCB(List<Customer> mCustomerList) {
                if (mCustomerList != null && mCustomerList.size() > 0) {
                    for (Customer customer : mCustomerList) {
                        customerRepository.updateLocationSkipCount(customer.getRegion_Code(), customer.getCustomer_Code(), customer.getLocation_skip_count(), 0);
                    }
                }

                getAdditionalInfoDetails();
            }

            @Override
            public void getGeoFencingLocationSkipCountFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                enableTryAgain("Error occurred while Downloading location skip Data." + "Error:- " + message, "GeoFencing Location Skip Count ", "CustomerApi/GeoFencingLocationSkipCount/");
            }
        };

        //Doctor Location Skip Count
        locationRepository.setgetGeoFencingLocationSkipCountCB(getGeoFencingLocationSkipCount);
        // The division name from preferences is trimmed before it is sent; the request goes out
        // through the application context.
        locationRepository.getGeoFencingLocationSkipCount(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getDivisionName(getApplicationContext()).trim());
    }

    //------------------------------virtual meeting
    private void insertVirtualMeetingDoctorIntoLocal() {
        VirtualCallRepository virtualCallRepository = new VirtualCallRepository(PrepareMyDevice.this);
        VirtualCallRepository.GetSetVirtualApiCall getSetVirtualApiCall = new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> mDoctorLists) {
                if (mDoctorLists != null &&mDoctorLists.size()>0) {
                    virtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
                        @Override
                        public void GetVirtualCallSuccess(List<VirtualMeetingModels> mDoctorList) {
                            Log.d("virtualMeetingDoctor","inserted");
                        }

                        @Override
                        public void GerVirtualCallFailure(String message) {

                        }

                        @Override
                        public void GetVirtualCallApiResponse(APIResponse mAPIResponse) {

                        }
                    });
                    virtualCallRepository.bulkInsertVirtualCallActualDoctors(mDoctorLists,"", "",true);

                }
                getAdditionalInfoPrefillDetails();
            }

            @Override
            public void GerVirtualCallFailure(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Getting Virtual Doctor.");
                enableTryAgain("Error occurred while getting Virtual Meeting Doctor List ." + "Error:- " + message, "Getting Virtual Meeting Doctor List ", "ZoomApi/GetMeetingActualsDoctorList/");

            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse mAPIResponse) {

            }
        };

        virtualCallRepository.setGetSetVirtualApiCall(getSetVirtualApiCall);
        virtualCallRepository.getVirtualDoctorList(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getCompanyId(this), PreferenceUtils.getUserId(this));
    }

    //-----------------------------GetVirtualMeetingUserCredentials
    private void GetVirtualMeetingUserCredentials() {
        final VirtualCallRepository virtualCallRepository = new VirtualCallRepository(PrepareMyDevice.this);
        VirtualCallRepository.GetSetVirtualApiCall getSetVirtualApiCall = new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallApiResponse(APIResponse mAPIResponse) {
                if (mAPIResponse != null && mAPIResponse.getResult() != null && mAPIResponse.getResult().size() > 0) {
                    List<VirtualMeetingModels> mVirtualMeetingConnectionList = new ArrayList<>();
                    mVirtualMeetingConnectionList = mAPIResponse.getResult();
                    PreferenceUtils.setMeetingUserName(PrepareMyDevice.this, mVirtualMeetingConnectionList.get(0).getProfile_Username());
                    PreferenceUtils.setMeetingConnectIDPassword(PrepareMyDevice.this, mVirtualMeetingConnectionList.get(0).getProfile_Password());
                    PreferenceUtils.setMeetingConnectID(PrepareMyDevice.this, mVirtualMeetingConnectionList.get(0).getPersonal_Meeting_Id());
                    PreferenceUtils.setJoinMeetingConnectURL(PrepareMyDevice.this, mVirtualMeetingConnectionList.get(0).getPersonal_Meeting_URL());
                }
                insertVirtualMeetingDoctorIntoLocal();
            }

            @Override
            public void GerVirtualCallFailure(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Getting Meeting User Credentials..");
                enableTryAgain("Error occurred while Getting virtual Meeting User Credentials." + "Error:- " + message,
                        "Getting virtual Meeting User Credentials ", "ZoomApi/GetMeetingUserCredentials/");
            }

            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> mDoctorList) {

            }
        };
        virtualCallRepository.setGetSetVirtualApiCall(getSetVirtualApiCall);
        virtualCallRepository.GetMeetingUserCredentials(PreferenceUtils.getCompanyCode(PrepareMyDevice.this), PreferenceUtils.getCompanyId(PrepareMyDevice.this), PreferenceUtils.getUserId(PrepareMyDevice.this));
    }

    //-----------------------------------------------getAdditionalInfoPrefillDetails--------------------------------------
    private void getAdditionalInfoPrefillDetails() {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(PrepareMyDevice.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoPrefillCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoPrefillCB() {
            @Override
            public void getAdditionalInfoPrefillSuccessCB(List<DCRDoctorAdditionInfo> dcrDoctorAdditionInfoList) {
                loadingPercentage.setText("27%");
                dcrDoctorAdditionalInfoRepository.AdditionalInfoPrefillBulkInsert(dcrDoctorAdditionInfoList, true);
                getHospitalAndContactDetails();
            }

            @Override
            public void getAdditionalInfoPrefillFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Additional Info Prefill Details Downloading..");
                enableTryAgain("Error occurred while getting Additional Info Prefill Details." + "Error:- " + message,
                        "Getting Additional Info Prefill Details ", "CustomerApi/GetInterMediateCustomerMasterAttributeValues");
            }
        });
        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> arrAccompanist = new ArrayList<>();
        arrAccompanist.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
        lstAccompanist.setLstAccompanist(arrAccompanist);

        dcrDoctorAdditionalInfoRepository.getAdditionalInfoPrefillDetails(lstAccompanist);

    }

    //---------------------------------------------getHospitalAndContactDetails----------------------------------------
    private void getHospitalAndContactDetails() {
        final HospitalDetailsRepository hospitalDetailsRepository = new HospitalDetailsRepository(PrepareMyDevice.this);
        hospitalDetailsRepository.setGetDoctorListCB(new HospitalDetailsRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<HospitalModel> lstHospital) {
                loadingPercentage.setText("27%");
                hospitalDetailsRepository.insertHospitalDetails(lstHospital, false);
                getBusinessCategoryDetails();
            }

            @Override
            public void GetDoctorListFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Hospital contact Data Downloading..");
                enableTryAgain("Error occurred while Hospital contact Data Downloading." + "Error:- " + message,
                        "Hospital contact Data Download", "CustomerApi/GetHospitalContactData/");
            }
        });
        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> arrAccompanist = new ArrayList<>();
        arrAccompanist.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
        lstAccompanist.setLstAccompanist(arrAccompanist);

        hospitalDetailsRepository.getHospitalDetails(lstAccompanist);
    }

    //---------------------------------------getBusinessCategeoryCB-----------------------------------------------------
    private void getBusinessCategoryDetails() {
        final CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);
        customerRepository.setGetBusinessCategeoryCBListner(new CustomerRepository.GetBusinessCategeoryCBListener() {

            @Override
            public void GetBusinessCategorySuccessCB(List<DCRActivityModel.CustomerBusinessCategory> lstCustomerBusinessCategory) {
                loadingPercentage.setText("28%");
                customerRepository.bulkInsertCustomerBusinessCategory(lstCustomerBusinessCategory, true);
                getDCRMandatoryCallDetail();
            }

            @Override
            public void GetBusinessCategoryFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Business Category Data Downloading..");
                enableTryAgain("Error occurred while Business Category Data Downloading." + "Error:- " + message,
                        "Business Category Data Download", "CustomerApi/CustomerBusinessCategory/");
            }
        });

        customerRepository.getCustomerBusinessCategory();
    }

    //--------------------------------------------getDCRMandatoryCallDetail------------------------------------------------
    private void getDCRMandatoryCallDetail() {
        final CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);
        customerRepository.setGetDCRMandatoryCallCBListner(new CustomerRepository.GetDCRMandatoryCallCBListener() {

            @Override
            public void GetDCRMandatoryCallSuccessCB(List<MandatoryCall> lstManadtoryCall) {
                loadingPercentage.setText("28%");
                if (lstManadtoryCall!= null && lstManadtoryCall.size() > 0) {
                    customerRepository.bulkInsertDCRCallMandatory(lstManadtoryCall, true);
                }

                getChemistContactDetails();

            }

            @Override
            public void GetDCRMandatoryCallFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while DCR Mandatory Call Details Data Downloading..");
                enableTryAgain("Error occurred while DCR Mandatory Call Details Data Downloading." + "Error:- " + message,
                        " DCR Mandatory Call Details Data Download", "/DCRMandatoryCall/");
            }
        });

        customerRepository.getDCRMandatoryCallDetail();
    }

    // One chain runs chemist contacts, geo-fencing, call and MC activities, status prefill, then
    // marketing campaigns. The other runs sample, detailed and competitor products, then DCR data.
    // A failure stops its chain and hands the step's message and endpoint to enableTryAgain.
    private void getChemistContactDetails() {

        // Stores chemist contacts with true, shows 29% and starts the geo-fencing page count.
        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(this);
        dcrChemistDayVisitRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisitList) {
                loadingPercentage.setText("29%");
                dcrChemistDayVisitRepository.insertChemistContactDetails(dcrChemistVisitList, true);
                DownloadCustomerGeoFencingPageCount();
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String error) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Chemist contact Data Downloading..");
                enableTryAgain("Error occurred while Chemist contact Data Downloading." + "Error:- " + error, " Chemist contact Data Download", "CustomerApi/GetChemistContactDetails/");
            }
        });
        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> lstAccompanistList = new ArrayList<String>();
        lstAccompanistList.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
        lstAccompanist.setLstAccompanist(lstAccompanistList);
        dcrChemistDayVisitRepository.getChemistContactDetails(lstAccompanist);
    }

    /**
     * Last fetch of the customer part. The first answer element carries seven lists, copied into
     * final locals the insert handlers can capture. Inserts then run one after another, each
     * started from the previous one's success: campaign header, campaign activity details,
     * customer activities, business status, call objectives. Call-objective success marks 9 and
     * starts status prefill; an answer with no element does the same at once. Any insert failure
     * records 9.
     */
    private void DownloadCallAndMCActivityDetails() {

            CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);
            customerRepository.setGetCustomerActivityDataCBListner(new CustomerRepository.GetCustomerActivityCBListener() {
                @Override
                public void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> dcrActivityModels) {
                    if (dcrActivityModels != null && !dcrActivityModels.isEmpty()) {
                        final List lstCampaignHeader = new ArrayList<>(dcrActivityModels.get(0).getLstCampaignHeader());
                        final List lstCampaignActivityDetails = new ArrayList<>(dcrActivityModels.get(0).getLstCampaignActivityDetails());
                        final List lstCustomerActivity = new ArrayList<>(dcrActivityModels.get(0).getLstCustomerActivity());
                        final List lstBusinessStatus = new ArrayList<>(dcrActivityModels.get(0).getLstBusinessStatus());
                        final List lstCallObjective = new ArrayList<>(dcrActivityModels.get(0).getLstCallObjective());
                        final List lstPracticeMode = new ArrayList<>(dcrActivityModels.get(0).getLstPracticeMode());
                        final List lstCallObjectiveTagDetails = new ArrayList<>(dcrActivityModels.get(0).getLstCallObjectiveTagDetails());

                        final ActivityRepository activityRepository = new ActivityRepository(PrepareMyDevice.this.context);
                        activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity() {
                            @Override
                            public void insertCampaignHeaderSuccess(int status) {
                                activityRepository.bulkCampaignActivityDetailsInsert(lstCampaignActivityDetails, true);
                            }

                            @Override
                            public void insertCampaignActivityDetailsSuccess(int status) {
                                activityRepository.bulkCustomerActivitiesDetailsInsert(lstCustomerActivity, true);
                            }

                            @Override
                            public void insertCustomerActivitySuccess(int status) {
                                activityRepository.bulkBusinessStatusDetailsInsert(lstBusinessStatus, true);
                            }

                            @Override
                            public void insertBusinessStatusSuccess(int status) {
                                activityRepository.bulkCallObjectiveDetailsInsert(lstCallObjective, true);
                            }

                            // These two handlers insert the practice-mode and call-objective-tag
                            // lists whenever the repository raises those events.
                            @Override
                            public void insertPracticeModeSuccess(int status) {
                                activityRepository.bulkPracticeModeDetailsInsert(lstPracticeMode, true);
                            }

                            @Override
                            public void insertCallObjectiveTagDetailsSuccess(int status) {
                                activityRepository.bulkCallObjectiveTagDetailsInsert(lstCallObjectiveTagDetails, true);
                            }

                            @Override
                            public void insertCallObjectiveSuccess(int status) {
                                txtEntityName.setText("Customer Data Downloaded.");

                                UpdateIsDownloadCompleted(9);
                                DownloadStatusPrefill();
                            }

                            @Override
                            public void ActivityFailureOnInsertion(String error) {
                                UpdateIsDownloadFailure(9);
                                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                                enableTryAgain("Error occurred while inserting Customer Call And MC Activity Data Downloading." + "Error:- " + error, "bulk MCActivity Header Details Insert", "CustomerApi/CallActivityBasedOnEntity/");
                                Log.d("PMDErrorSFC", error + "");
                            }
                        });
                        // The first insert; every later one is started from a success handler
                        // above.
                        activityRepository.bulkMCActivityHeaderDetailsInsert(lstCampaignHeader, true);
                    } else {
                        txtEntityName.setText("Customer Data Downloaded.");
                        UpdateIsDownloadCompleted(9);
                        DownloadStatusPrefill();
                    }
                }

                @Override
                public void GetCustomerActivityDataFailureCB(String error) {
                    UpdateIsDownloadFailure(9);
                    txtEntityName.setText("Error occurred while Customer Call And MC Activity Data Downloading..");
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                    enableTryAgain("Error occurred while Customer Call And MC Activity Data Downloading." + "Error:- " + error, " Customer Call And MC Activity Data Download", "CustomerApi/CallActivityBasedOnEntity/");
                    Log.d("PMDErrorSFC", error + "");
                }
            });
            customerRepository.getCustomerCallAndMCActivity(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getUserTypeCode(this), PreferenceUtils.getRegionCode(this), PreferenceUtils.getRegionTypeCode(this));
    }

    /**
     * Fetches business status prefill for the user's region and stores it with true. Only the
     * campaign-header success event of that insert continues: it marks 9 and starts marketing
     * campaigns. The other success events are ignored, and an insert or fetch failure records 9.
     */
    private void DownloadStatusPrefill() {
            final ActivityRepository activityRepository = new ActivityRepository(PrepareMyDevice.this);
            activityRepository.setGettingCallActivity(new ActivityRepository.GetCallActivity() {
                @Override
                public void getCallActivityListOnSuccess(List<DCRActivityModel> datacallActivity) {
                    final ActivityRepository cur_activityRepository = new ActivityRepository(PrepareMyDevice.this.context);
                    cur_activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity() {
                        @Override
                        public void insertCampaignHeaderSuccess(int status) {
                            txtEntityName.setText("Customer Data Downloaded.");
                            UpdateIsDownloadCompleted(9);
                            downloadAllMarketingCampaignDetails();
                        }

                        @Override
                        public void insertCampaignActivityDetailsSuccess(int status) {
                        }

                        @Override
                        public void insertCustomerActivitySuccess(int status) {
                        }

                        @Override
                        public void insertBusinessStatusSuccess(int status) {
                        }

                        @Override
                        public void insertPracticeModeSuccess(int status) {
                        }

                        @Override
                        public void insertCallObjectiveTagDetailsSuccess(int status) {
                        }

                        @Override
                        public void insertCallObjectiveSuccess(int status) {
                        }

                        @Override
                        public void ActivityFailureOnInsertion(String error) {
                            UpdateIsDownloadFailure(9);
                            txtEntityName.setText("Error occurred while Customer Data Downloading..");
                            LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                            enableTryAgain("Error occurred while Business Status Prefill Data Downloading." + "Error:- " + error, "Inserting Business Status Prefill Data Download", "CustomerApi/GetBusinessStatusPrefill/");
                            Log.d("PMDErrorSFC", error + "");
                        }
                    });
                    cur_activityRepository.bulkStatusPrefillDetailsInsert(datacallActivity, true);
                }

                @Override
                public void getCallActivityListOnFailure(String error) {
                    UpdateIsDownloadFailure(9);
                    txtEntityName.setText("Error occurred while Business Status Prefill Data Downloading..");
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                    enableTryAgain("Error occurred while Business Status Prefill Data Downloading." + "Error:- " + error, " Business Status Prefill Data Download", "CustomerApi/GetBusinessStatusPrefill/");
                    Log.d("PMDErrorSFC", error + "");
                }
            });
            LstAccompanist lstAccompanist = new LstAccompanist();
            List<String> lstAccompanistList = new ArrayList<String>();
            lstAccompanistList.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
            lstAccompanist.setLstAccompanist(lstAccompanistList);
            activityRepository.getStatusPrefill(lstAccompanist);
    }

    //callApi to get the GeoFencing page count, then the LatLong Data of each page
    private void DownloadCustomerGeoFencingPageCount() {

            // Sends one request per page for each count row, then moves straight to call and MC
            // activities without waiting for the pages. Example: counts of 2 and 3 pages send
            // pages 1 to 2 and 1 to 3, five requests, and the chain goes on at once. A page that
            // fails later still records 9 and shows try-again while later steps keep running.
            final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(PrepareMyDevice.this);
            doctorAddressLocationRepository.setCustomerDetailsPageCountCB(new DoctorAddressLocationRepository.CustomerDetailsPageCountCB() {
                @Override
                public void customerDetailsPageCountSuccessCB(List<PageCountModel> pageCountList) {
                    for (PageCountModel pageCount : pageCountList) {
                        for (int index = 1; index <= pageCount.getNo_Of_Pages(); index++) {
                            insertGeoFencingDoctorDetails(index);
                        }
                    }

                    //get customer activity details
                    DownloadCallAndMCActivityDetails();
                }

                @Override
                public void customerDetailsPageCountFailureCB(String error) {
                    UpdateIsDownloadFailure(9);
                    txtEntityName.setText("Error occurred while Customer Data Downloading..");
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                    enableTryAgain("Error occurred while Downloading GeoFencing Customer Details Page Count." + "Error:- " + error, " GeoFencing Customer Details Page Count", "CustomerApi/CustomerGpsDataCount/");
                    Log.d("PMDErrorSFC", error + "");
                }

            });
            doctorAddressLocationRepository.getGeoFencingCustomerDetailsPageCount(PreferenceUtils.getCompanyCode(PrepareMyDevice.this), PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
    }

    //callApi to get LatLong Data
    private void insertGeoFencingDoctorDetails(int pageCount) {

        // Stores one page of customer GPS data; success starts no further step.
        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(PrepareMyDevice.this);

        doctorAddressLocationRepository.setCustomerLatLongDetailsCB(new DoctorAddressLocationRepository.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(List<DoctorLocationAddressModel> latLongDetailsList) {
                doctorAddressLocationRepository.addCustomerAddressDetails(latLongDetailsList);
            }

            @Override
            public void customerLatLongDetailsFailureCB(String error) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                enableTryAgain("Error occurred while Downloading GeoFencing Customer Gps Data." + "Error:- " + error, " GeoFencing Customer Gps Data", "CustomerApi/CustomerGpsData/V2/");
                Log.d("PMDErrorSFC", error + "");
            }
        });

        // The page number goes with the company code and the region followed by a comma.
        doctorAddressLocationRepository.getLatLongLocationData(PreferenceUtils.getCompanyCode(PrepareMyDevice.this), PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",", pageCount);
    }

    /**
     * Step 14. Stores sample products when any arrive, shows 38%, marks 14 and moves to detailed
     * products.
     */
    public void DownloadSampleProducts() {

            final SampleProductsRepository sampleProductsRepository = new SampleProductsRepository(context);
            sampleProductsRepository.setGetSampleProductsCBListner(new SampleProductsRepository.GetSampleProductsCBListner() {
                @Override
                public void getSampleProductsSuccessCB(List<SampleProducts> sampleProductsList) {
                    loadingPercentage.setText("38%");
                    if (sampleProductsList != null && sampleProductsList.size() > 0) {
                        sampleProductsRepository.SampleProductsBulkInsert(sampleProductsList);
                    }
                    Log.d("Prepare My Device", "Samples Download Successfully");
                    UpdateIsDownloadCompleted(14);
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_SAMPLE_PRODUCTS downloaded ." + (sampleProductsList != null ? sampleProductsList.size() : 0));
                    txtEntityName.setText("Sample Products Downloaded.");
                    DownloadDetailProducts();
                }

                @Override
                public void getSampleProductsFailureCB(String error) {
                    UpdateIsDownloadFailure(14);
                    txtEntityName.setText("Error occurred while Sample Downloading..");
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_SAMPLE_PRODUCTS error .");
                    enableTryAgain("Error occurred while Sample Products Data Downloading." + "Error:- " + error, " Sample Products Download", "ProductApi/GetUserProducts_V59/");
                    Log.d("PMDErrorSample", error + "");
                }
            });
            sampleProductsRepository.GetSampleProductsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context));

    }

    /**
     * Step 15. A non-empty answer is stored with true; an empty or null one calls
     * deleteAllProducts instead. Either way 15 is marked and competitor products follow.
     */
    public void DownloadDetailProducts() {

        final DetailedProductsRepository detailedProductsRepository = new DetailedProductsRepository(context);
        detailedProductsRepository.setGetDetailProductsCBListner(new DetailedProductsRepository.GetDetailProductsCBListner() {
            @Override
            public void getDetailProductsSuccessCB(List<DetailedProducts> detailproductsList) {
                loadingPercentage.setText("40%");
                if (detailproductsList != null && detailproductsList.size() > 0) {
                    detailedProductsRepository.DetailProductBulkInsert(detailproductsList, true);
                } else {
                    detailedProductsRepository.deleteAllProducts();
                }
                Log.d("Prepare My Device", "Detailed Download Successfully");
                UpdateIsDownloadCompleted(15);
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_DETAILED_PRODUCTS downloaded ." + (detailproductsList != null ? detailproductsList.size() : 0));
                txtEntityName.setText("Detailed Products Downloaded.");
                DownloadCompetitorProducts();
            }

            @Override
            public void getDetailProductsFailureCB(String error) {
                UpdateIsDownloadFailure(15);
                txtEntityName.setText("Error occurred while Detailed products Downloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_DETAILED_PRODUCTS error .");
                enableTryAgain("Error occurred while Detailed Products Data Downloading." + "Error:- " + error, " Detailed Products Download", "ProductApi/GetSaleProductsForSKU/");
                Log.d("PMDErrorDetailed", error + "");
            }
        });
        detailedProductsRepository.GetDetailedProductsDataFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context) ,PreferenceUtils.getRegionCode(context));
    }

    /**
     * Step 16. Stores competitor products, marks 16, then reads the COLLECT_RETAIL_COMPETITOR_INFO
     * privilege. The value must parse as an integer, since Integer.parseInt throws on null or
     * non-numeric text: 1 adds the competitor master and competitor product master calls before
     * DCR data, and any other number goes straight to DCR data.
     */
    public void DownloadCompetitorProducts() {

        final CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProductsList) {
                loadingPercentage.setText("42%");
                if (competitorProductsList != null && competitorProductsList.size() > 0) {
                    competitorProductsRepository.CompetitorProductsBulkInsert(competitorProductsList);
                }
                UpdateIsDownloadCompleted(16);
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_COMPETITOR_PRODUCTS downloaded ." + (competitorProductsList != null ? competitorProductsList.size() : 0));
                Log.d("Prepare My Device", "Competitor Download Successfully");
                txtEntityName.setText("Competitor Products Downloaded.");
                Log.d("Prepare My Device", "DCR Download Start");
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
                int getRetailobjectsTagCalls = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.COLLECT_RETAIL_COMPETITOR_INFO.name()));
                if (getRetailobjectsTagCalls == 1) {
                    downloadCompetitorMaster();
                } else {
                    downloadDcrData(false);
                }
            }

            @Override
            public void GetCompetitorProductsFailureCB(String error) {
                UpdateIsDownloadFailure(16);
                txtEntityName.setText("Error occurred while Competitor products Downloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_COMPETITOR_PRODUCTS error .");
                enableTryAgain("Error occurred while Competitor products Downloading." + "Error:- " + error, " Competitor products Download", "ProductApi/Competitor_V2/");
                Log.d("PMDErrorCompProd", error + "");
            }
        });
        competitorProductsRepository.GetCompetitorProductsFromAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * Extra branch for the retail competitor privilege. Stores the competitor master and continues
     * to the competitor product master; success marks nothing, failure records 16.
     */
    private void downloadCompetitorMaster() {

        final CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProductsList) {
                competitorProductsRepository.CompetitorMaterBulkInsert(competitorProductsList);
                downloadCompetitorProductMater();
            }

            @Override
            public void GetCompetitorProductsFailureCB(String error) {
                UpdateIsDownloadFailure(16);
                txtEntityName.setText("Error occurred while Competitor products Downloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_COMPETITOR_PRODUCTS error .");
                enableTryAgain("Error occurred while Competitor Master Downloading." + "Error:- " + error, " Competitor Master Download", "   ProductApi/Competitor/");
                Log.d("PMDErrorCompProd", error + "");
            }
        });
        competitorProductsRepository.GetCompetitorMaster();
    }

    /**
     * Stores competitor product master rows and starts DCR data with false. Success marks nothing;
     * failure records 16, and restart case 16 begins at DownloadCompetitorProducts.
     */
    private void downloadCompetitorProductMater() {

        final CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProductsList) {
                competitorProductsRepository.CompetitorProductMaterBulkInsert(competitorProductsList);
                downloadDcrData(false);
            }

            @Override
            public void GetCompetitorProductsFailureCB(String error) {
                UpdateIsDownloadFailure(16);
                txtEntityName.setText("Error occurred while Competitor product masterDownloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_COMPETITOR_PRODUCTS error .");
                enableTryAgain("Error occurred while Competitor product Master Downloading." + "Error:- " + error, " Competitor product Master Download", "ProductApi/GetUserProducts");
                Log.d("PMDErrorCompProd", error + "");
            }
        });
        competitorProductsRepository.GetCompUserProducts();
    }

    //endregion

    //region - Download DCR Calendar Data

    /**
     * Get Calendar Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadDCRCalendarData(final boolean isFromUploadDCR) {
        // Step 21 and head of the DCR part. Stores calendar rows, marks 21 only outside the upload
        // flow, then runs lock leaves, allow activity, disallow dates and previous-day release
        // before the header. Failure always records 21; outside the upload flow it shows
        // try-again, inside it calls downloadCalenderFailureCB.
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("45%");
                Log.d("DCRCalendar--->>>>", String.valueOf("" + dcrCalendarsList.size()));
                dcrCalendarRepository.DCRCalendarBulkInsert(dcrCalendarsList);
                if (!isFromUploadDCR) {
                    UpdateIsDownloadCompleted(21);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR downloaded ." + dcrCalendarsList.size());
                }
                DownloadDCRLockService(isFromUploadDCR);
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while DCR Calendar Downloading..");
                    enableTryAgain("Error occurred while DCR Calendar Downloading." + "Error:- " + msg, " DCR Calendar Data Download", "DCRCalenderApi/GetDCRCalenderDetailsV2/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        dcrCalendarRepository.getCalendarDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    //endregion

    //region - Download QuickNotes Task Calendar Data

    /**
     * Get QuickNotes Task Calendar Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadQuickNotesTaskCalendarData(final boolean isFromUploadDCR) {
        // Quick notes and task variant of the calendar step: same 45% progress, same marks and
        // failure handling as DownloadDCRCalendarData, and it continues into the same lock-leaves
        // step.
        final QuickNotesCalendarRepository dcrCalendarRepository = new QuickNotesCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new QuickNotesCalendarRepository.QuickTaskAndNotesCalendarAPICB() {
            @Override
            public void getQuickTaskAndNotesCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("45%");
                Log.d("DCRCalendar--->>>>", String.valueOf("" + dcrCalendarsList.size()));
                dcrCalendarRepository.QuickNotesTaskCalendarBulkInsert(dcrCalendarsList);
                if (!isFromUploadDCR) {
                    UpdateIsDownloadCompleted(21);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR downloaded ." + dcrCalendarsList.size());
                }
                DownloadDCRLockService(isFromUploadDCR);
            }

            @Override
            public void getQuickTaskAndNotesCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while DCR Calendar Downloading..");
                    enableTryAgain("Error occurred while Quick Task And Notes Calendar Downloading." + "Error:- " + msg, " Quick Task And Notes Calendar Data Download", "QuickNoteApi/Calendar/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);

        // The year comes from the last DCR date and is written to preferences and to
        // Calendar_Constants.SELECTED_QN_YEAR before the request, so both hold it even if the
        // request fails.
        int year = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(context).get(Calendar.YEAR);
        PreferenceUtils.setSelectedQNYear(context, String.valueOf(year));
        Calendar_Constants.SELECTED_QN_YEAR = year;

        dcrCalendarRepository.getCalendarDetailsFromAPI(companyCode, userCode, regionCode, String.valueOf(year));
    }

    //endregion

    //region - Download DCR Lock Service

    /**
     * Get Lock Leaves Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    private void DownloadDCRLockService(final boolean isFromUploadDCR) {
        // Stores lock leaves when any arrive and moves to allow activity. Success marks nothing;
        // failure records 21.
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("46%");
                if (dcrCalendarsList != null && dcrCalendarsList.size() > 0) {
                    dcrCalendarRepository.insertLockLeaves(dcrCalendarsList);
                }
                txtEntityName.setText("DCR Calendar Downloaded.");
                DownloadDCRAllowActivityService(isFromUploadDCR);
                Log.d("Prepare My Device", "DCR Calendar Download Successfully");
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while DCR Calendar Downloading..");
                    enableTryAgain("Error occurred while Lock Leaves Data Downloading." + "Error:- " + msg, " Lock Leaves Download", "DCRCalenderApi/GetLockLeaves/V3/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);
        // Called before the request is sent, so it runs whatever the answer turns out to be.
        dcrCalendarRepository.deleteAllLockLeaves();
        dcrCalendarRepository.getLockLeavesFromAPI(companyCode, userCode, regionCode);

    }

    //endregion

    //region - Download DCR Allow Activity Service

    /**
     * Get AllowActivity Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    private void DownloadDCRAllowActivityService(final boolean isFromUploadDCR) {
        // Stores allow-activity rows when any arrive and moves to disallow dates; failure records
        // 21 and follows the same split between try-again and the upload callback.
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("46%");
                if (dcrCalendarsList != null && dcrCalendarsList.size() > 0) {
                    dcrCalendarRepository.insertAllowActivityForDCR(dcrCalendarsList);
                }
                txtEntityName.setText("DCR Calendar Downloaded.");
                DownloadDCRDisAllowActivityDates(isFromUploadDCR);
                Log.d("Prepare My Device", "DCR Calendar Download Successfully");
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while Calendar Allow Activity Downloading..");
                    enableTryAgain("Error occurred while Calendar Allow Activity Details Downloading." + "Error:- " + msg, "  Calendar Allow Activity Details Download", "DCRCalenderApi/GetAllowActivity/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);
        // Cleared before the request, not in the success handler.
        dcrCalendarRepository.deleteAllAllowActivityForDcr();
        dcrCalendarRepository.getAllowActivityFromAPI(companyCode, userCode, regionCode);
    }

    //endregion

    //region - Download  DCR DisAllow Activity Dates

    /**
     * Get DisAllowActivity Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    private void DownloadDCRDisAllowActivityDates(final boolean isFromUploadDCR) {
        // Stores disallowed activity dates, requested by company and user only, and moves to
        // previous-day release; nothing is cleared first, unlike the neighboring calendar calls.
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("46%");
                if (dcrCalendarsList != null && dcrCalendarsList.size() > 0) {
                    dcrCalendarRepository.DCRCalendarDisAllowActivityBulkInsert(dcrCalendarsList);
                }
                txtEntityName.setText("DCR Calendar Downloaded.");
                DownloadPreviousDayDCRRelease(isFromUploadDCR);
                Log.d("Prepare My Device", "DCR Calendar Download Successfully");
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while DCR Calendar Downloading..");
                    enableTryAgain("Error occurred while DCR DisAllow Activity Dates Downloading." + "Error:- " + msg, "DCR DisAllow Activity Dates Download", "DCR/GetDCRDisAllowActivityDates/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        dcrCalendarRepository.getDCRDisAllowActivityDates(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context));
    }

    //endregion

    //region - Download Previous Day DCR Lock Release
    /**
     * Get Previous day DCR lock Release details from API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    private void DownloadPreviousDayDCRRelease(final boolean isFromUploadDCR) {
        // Last calendar-related call. Stores previous-day lock releases and starts the DCR header
        // with the same isFromUploadDCR value.
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("46%");
                if (dcrCalendarsList != null && dcrCalendarsList.size() > 0) {
                    dcrCalendarRepository.insertPreviousDayLockRelease(dcrCalendarsList);
                }
                txtEntityName.setText("DCR Calendar Downloaded.");
                DownloadDCRHeader(isFromUploadDCR);
                Log.d("Prepare My Device", "DCR Calendar Download Successfully");
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while Previous Day DCR Release Downloading..");
                    enableTryAgain("Error occurred while Previous Day DCR Release Data Downloading." + "Error:- " + msg, "Previous Day DCR Release data Download", "DCRCalenderApi/GetPreviousDcrAllowDates/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        // Cleared before the request, as with lock leaves and allow activity.
        dcrCalendarRepository.deleteAllPreviousDayLocks();
        dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(companyCode, userCode);
    }

    //endregion

    //region - Download DCR Accompanist

    /**
     * Get DCR Accompanist From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadGetDCRAccompanist(final boolean isFromUploadDCR) {
        // Step 23, which runs after the time sheet rather than before it. Stores DCR accompanists,
        // marks 23 outside the upload flow and moves to doctor visits.
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanistList) {
                loadingPercentage.setText("52%");
                if (dcrAccompanistList != null && dcrAccompanistList.size() > 0) {
                    dcrHeaderRepository.DCRAccompanistBulkInsert(dcrAccompanistList);
                }
                if (!isFromUploadDCR) {
                    UpdateIsDownloadCompleted(23);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_ACCOMPANIST downloaded .");
                    txtEntityName.setText("DCR Accompanist Downloaded.");
                }
                DownloadDCRDoctorVisit(isFromUploadDCR);
            }

            @Override
            public void getDCRAccompanistFailureCB(String msg) {
                UpdateIsDownloadFailure(23);
                if (!isFromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Accompanist Details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_ACCOMPANIST error .");
                    enableTryAgain("Error occurred while DCR Accompanist Details Data Downloading." + "Error:- " + msg, " DCR Accompanist Details Data Download", "DCRHeaderApi/GetDCRAccomapnists/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
                Log.d("PMDErrorDCRAcc", "" + msg);
            }
        });
        dcrHeaderRepository.GetDCRAccomapanistDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    //endregion

    //region - Download DCR Header

    /**
     * Get DCR Header From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadDCRHeader(final boolean isFromUploadDCR) {
        // Step 22. Stores headers, marks 22 outside the upload flow and moves to travelled places.
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                loadingPercentage.setText("47%");
                if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
                    dcrHeaderRepository.DCRHeaderBulkInsert(dcrHeaderList);
                    Log.d("PrepareMyDevice", "DCR Header Download Completed");
                }

                if (!isFromUploadDCR) {
                    UpdateIsDownloadCompleted(22);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_HEADER downloaded ." + (dcrHeaderList != null ? dcrHeaderList.size() : 0));
                    txtEntityName.setText("DCR Master Downloaded.");
                }
                DownloadDCRTravelledPlaces(isFromUploadDCR);
            }

            @Override
            public void getDCRHeaderFailureCB(String msg) {
                UpdateIsDownloadFailure(22);
                if (!isFromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Master Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_HEADER error .");
                    enableTryAgain("Error occurred while DCRHeader Details Downloading." + "Error:- " + msg, "DCRHeader Details Download", "DCRHeaderApi/GetDCRHeaderDetailsV59");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
                Log.d("PMDErrorDCRHeader", "" + msg);
            }
        });
        // Starts from company, user and region and asks for every DCR status.
        DCRParameterV59 dcrHeaderParameter = SetAPIParameters();
        dcrHeaderParameter.setDCRStatus("ALL");
        dcrHeaderRepository.GetDCRHeaderDetailsFromAPIV59(dcrHeaderParameter);
    }

    /**
     * Set API Parameters
     *
     * @return dcrHeaderParameter
     */
    private DCRParameterV59 SetAPIParameters() {
        // Builds a fresh parameter object with only company, user and region set; callers add
        // status, flag or dates.
        String companyCode, userCode, regionCode;
        companyCode = PreferenceUtils.getCompanyCode(context);
        userCode = PreferenceUtils.getUserCode(context);
        regionCode = PreferenceUtils.getRegionCode(context);
        DCRParameterV59 dcrHeaderParameter = new DCRParameterV59();
        dcrHeaderParameter.setCompanyCode(companyCode);
        dcrHeaderParameter.setUserCode(userCode);
        dcrHeaderParameter.setRegionCode(regionCode);
        return dcrHeaderParameter;
    }

    //endregion

    //region - Download DCR Travelled Places

    /**
     * Get Travelled Places Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadDCRTravelledPlaces(final boolean isFromUploadDCR) {
        // Step 24. Stores travelled places through the insert built for this screen and moves to
        // the time sheet.
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                loadingPercentage.setText("48%");
                if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                    dcrHeaderRepository.DCRTravlledPlacesBulkInsertFromPrepareMyDevice(dcrTravelledPlacesList);
                }

                if (!isFromUploadDCR) {
                    UpdateIsDownloadCompleted(24);
                    txtEntityName.setText("DCR Travelled Places Downloaded.");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_TRAVELLED_PLACES downloaded ." + (dcrTravelledPlacesList != null ? dcrTravelledPlacesList.size() : 0));
                }
                DownloadDCRTimeSheet(isFromUploadDCR);
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String msg) {
                UpdateIsDownloadFailure(24);
                if (!isFromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Travelled Places Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_TRAVELLED_PLACES error .");
                    enableTryAgain("Error occurred while DCR Travelled Places Details Downloading." + "Error:- " + msg, "DCR Travelled Places Download", "DCRHeaderApi/GetDCRTravelledPlaces/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
                Log.d("PMDErrorDCRHeader", "" + msg);
            }
        });
        dcrHeaderRepository.GetDCRTravelledPlacesFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    /**
     * Step 25. Passes time sheet rows to InsertDCRTimesheetAndUpadteDCRId, marks 25 outside the
     * upload flow and moves to DCR accompanists, which is why step 23 runs after 24 and 25.
     */
    public void DownloadDCRTimeSheet(final boolean fromUploadDCR) {
        // Time Sheet Entry and Travelled Places
        final DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(this);
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {

            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> getDCRActivityDetailsCBList) {

                loadingPercentage.setText("50%");
                if (getDCRActivityDetailsCBList != null && getDCRActivityDetailsCBList.size() > 0)
                    dcrTimeSheetRepository.InsertDCRTimesheetAndUpadteDCRId(getDCRActivityDetailsCBList);
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(25);
                    txtEntityName.setText("DCR Travelled Places Downloaded.");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_TRAVELLED_PLACES downloaded .");

                }
                DownloadGetDCRAccompanist(fromUploadDCR);


            }

            @Override
            public void getDCRActivityDetailsFailureCB(String errorCode) {
                UpdateIsDownloadFailure(25);

                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Attendance details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_TRAVELLED_PLACES error .");
                    enableTryAgain("Error occurred while DCR Time Sheet Entry Data Downloading.Error:- " + errorCode, " DCR Time Sheet Entry Data Download", "DCRHeaderApi/GetDCRTimeSheetEntry/");
                } else {
                    if (downloadCalenderData != null)
                        downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRHeader", "" + errorCode);

            }
        });

        String company_Code = PreferenceUtils.getCompanyCode(context);
        String user_Code = PreferenceUtils.getUserCode(context);
        String region_Code = PreferenceUtils.getRegionCode(context);
        dcrTimeSheetRepository.GetTimeSheetEntry(company_Code, user_Code, region_Code);
    }

    /***
     * DCR DOCTOR VISIT
     **/

    public void DownloadDCRDoctorVisit(final boolean fromUploadDCR) {

        // Step 26. Stores doctor visits, marks 26 outside the upload flow and moves to doctor
        // accompanists.
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(context);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {

            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> getDCRDoctorVisitCBList) {

                loadingPercentage.setText("53%");
                if (getDCRDoctorVisitCBList != null && getDCRDoctorVisitCBList.size() > 0)
                    dcrDoctorVisitRepository.DoctorVisitBulkInsert(getDCRDoctorVisitCBList);

                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(26);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DOCTOR_VISIT downloaded ." + getDCRDoctorVisitCBList.size());

                    txtEntityName.setText("DCR Doctor Visit Downloaded");
                }
                Log.d("PrepareMyDevice", "DCR Doctor Visit Download Completed");
                DownloadDCRDoctorAccompanist(fromUploadDCR);

            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorCode) {

                UpdateIsDownloadFailure(26);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Doctor visit Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DOCTOR_VISIT error.");
                    enableTryAgain("Error occurred while DCR Doctor visit Data Downloading.Error:- " + errorCode, " DCR Doctor visit Data Download", "DCRDoctorVisitApi/GetDCRDoctorVisitDetails/");


                } else {
                    if (downloadCalenderData != null)
                        downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRDoct", "" + errorCode);

            }
        });

        String company_Code = PreferenceUtils.getCompanyCode(context);
        String user_Code = PreferenceUtils.getUserCode(context);
        String region_Code = PreferenceUtils.getRegionCode(context);
        dcrDoctorVisitRepository.GetDCRDoctorVisitFromAPI(company_Code, user_Code, region_Code);
    }

    public void DownloadDCRDoctorAccompanist(final boolean fromUploadDCR) {
        // Step 28, which runs before samples. Stores doctor accompanists, marks 28 outside the
        // upload flow and moves to sample details.
        DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(context);
        dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> getDoctorAccompanistCBList) {

                loadingPercentage.setText("54%");
                if (getDoctorAccompanistCBList != null && getDoctorAccompanistCBList.size() > 0)
                    dcrDoctorAccompanistRepository.doctorAccompanistBulkInsert(getDoctorAccompanistCBList);
                if (!fromUploadDCR) {

                    UpdateIsDownloadCompleted(28);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DOCTOR_ACCOMPANIST downloaded ." + getDoctorAccompanistCBList.size());

                    txtEntityName.setText("DCR Doctor Accompanist Downloaded");
                }

                DownloadDCRSampleProductDetails(fromUploadDCR);

            }

            @Override
            public void getDoctorAccompanistFailureCB(String errorCode) {
                UpdateIsDownloadFailure(28);
                if (!fromUploadDCR) {

                    txtEntityName.setText("Error occurred while DCR Doctor Accompanist Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DOCTOR_ACCOMPANIST error .");
                    enableTryAgain("Error occurred while DCR Doctor Accompanist Data Downloading.Error:- " + errorCode, " DCR Doctor Accompanist Data Download", "DCRDoctorVisitApi/GetDCRDoctorAccompanist/");


                } else {
                    if (downloadCalenderData != null)
                        downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRsample", "" + errorCode);

            }
        });

        String company_Code = PreferenceUtils.getCompanyCode(context);
        String user_Code = PreferenceUtils.getUserCode(context);
        String region_Code = PreferenceUtils.getRegionCode(context);
        dcrDoctorAccompanistRepository.GetDCRDoctorAccompanist(company_Code, user_Code, region_Code);
    }

    public void DownloadDCRSampleProductDetails(final boolean fromUploadDCR) {
        // Step 27. Stores DCR samples, marks 27 outside the upload flow and moves to additional
        // info, which shares ID 27.
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> getSampleProductsCBList) {

                loadingPercentage.setText("56%");
                if (getSampleProductsCBList != null && getSampleProductsCBList.size() > 0)
                    dcrSampleProductsRepository.DCRSampleProductsBulkInsert(getSampleProductsCBList);
                if (!fromUploadDCR) {

                    UpdateIsDownloadCompleted(27);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_SAMPLES downloaded ." + getSampleProductsCBList.size());

                    txtEntityName.setText("DCR Sample Downloaded");
                }
                DownloadDCRAdditionalInfoDetails(fromUploadDCR);
                Log.d("PrepareMyDevice", "DCR Sample Dtails Download Completed");

            }

            @Override
            public void getSampleProductsFailureCB(String errorCode) {

                UpdateIsDownloadFailure(27);
                if (!fromUploadDCR) {

                    txtEntityName.setText("Error occurred while DCR Sample Details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_SAMPLES error .");
                    enableTryAgain("Error occurred while DCR Sample Details Downloading.Error:- " + errorCode, " DCR Sample Details Download", "DCRDoctorVisitAPI/GetDCRSampleDetailsV59");


                } else {
                    if (downloadCalenderData != null)
                        downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRsample", "" + errorCode);

            }
        });
        // SetAPIParametersWithDraftUnapproved sets flag A; it is replaced with F before this
        // request.
        DCRParameterV59 parameters = SetAPIParametersWithDraftUnapproved();
        parameters.setFlag("F");
        dcrSampleProductsRepository.DCRProdcutDetailsFromAPIV59(parameters);
    }

    public void DownloadDCRAdditionalInfoDetails(final boolean fromUploadDCR) {
        // Second part of step 27: stores DCR customer additional info with flag F, marks 27 again
        // outside the upload flow and moves to attendance doctor visits.
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(context);
        dcrDoctorAdditionalInfoRepository.setGetDCRAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetDCRAdditionalInfoCB() {
            @Override
            public void getDCRAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> dcrAdditionalInfo) {

                loadingPercentage.setText("56%");
                if (dcrAdditionalInfo != null && dcrAdditionalInfo.size() > 0)
                    dcrDoctorAdditionalInfoRepository.dcrAddiotionInfoBulkInsert(dcrAdditionalInfo);
                if (!fromUploadDCR) {

                    UpdateIsDownloadCompleted(27);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_ADDITIONAL_INFO downloaded ." + dcrAdditionalInfo.size());

                    txtEntityName.setText("DCR Sample Downloaded");
                }
                DownloadDCRAttendanceDoctorVisit(fromUploadDCR);
                Log.d("PrepareMyDevice", "DCR Sample Dtails Download Completed");

            }

            @Override
            public void getDCRAdditionalInfoFailureCB(String errorCode) {

                UpdateIsDownloadFailure(27);
                if (!fromUploadDCR) {

                    txtEntityName.setText("Error occurred while DCR AdditionalInfo Details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_SAMPLES error .");
                    enableTryAgain("Error occurred while DCR AdditionalInfo Details Downloading.Error:- " + errorCode, " DCR AdditionalInfo Details Download", "DCRDoctorVisitAPI/GetDCRCustomerMasterAdditionalInfo");


                } else {
                    if (downloadCalenderData != null)
                        downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRsample", "" + errorCode);

            }
        });
        DCRParameterV59 parameters = SetAPIParametersWithDraftUnapproved();
        parameters.setFlag("F");
        dcrDoctorAdditionalInfoRepository.getDCRAdditionalInfoDetailsFromAPI(parameters);
    }

    /* Download DCR Attendance Doctor Visits */
    private void DownloadDCRAttendanceDoctorVisit(final boolean fromUploadDCR) {

        // Stores attendance doctor visits with false; the competitor step starts only from the
        // insert-count success handler. A fetch failure shows try-again without marking an ID or
        // calling downloadCalenderData. The request keeps flag A.
        final DCRAttendanceDoctorVisitRepository doctorVisitRepository = new DCRAttendanceDoctorVisitRepository(context);
        doctorVisitRepository.setGetDoctorDetails(new DCRAttendanceDoctorVisitRepository.GetDoctorVisits() {
            @Override
            public void getDoctorVisitSuccess(List<DCRDoctorVisit> dcrDoctorVisits) {

                loadingPercentage.setText("58%");
                doctorVisitRepository.setGetInsertDoctorCount(new DCRAttendanceDoctorVisitRepository.InsertDoctorVisits() {
                    @Override
                    public void getInsertDoctorCountSuccess(int doctorCount) {

                        DownloadDCRCompetitorProducts(fromUploadDCR);

                    }

                    @Override
                    public void getInsertDoctorCountFailure(String errorCode) {

                    }
                });

                doctorVisitRepository.bulkDCRAttendanceDoctorDetailsInsert(dcrDoctorVisits, false);

            }

            @Override
            public void getDoctorVisitFailure(String errorCode) {

                txtEntityName.setText("Error occurred while DCR Attendance Doctor Details Downloading..");
                enableTryAgain("Error occurred while DCR Attendance Doctor Details Downloading.Error:- " + errorCode, " DCR Attendance Doctor Details Download", "DCRDoctorVisitApi/AttendanceDoctorDetails");
            }
        });

        doctorVisitRepository.getAttendanceDoctorFromServer(SetAPIParametersWithDraftUnapproved());
    }

    /**
     * Shared starting point for the DCR detail calls: company, user, region, flag A and status
     * 0,3,. Each call gets a new object, so a caller that changes the flag affects only its own
     * request.
     */
    private DCRParameterV59 SetAPIParametersWithDraftUnapproved() {
        String company_Code = PreferenceUtils.getCompanyCode(context);
        String user_Code = PreferenceUtils.getUserCode(context);
        String region_Code = PreferenceUtils.getRegionCode(context);
        DCRParameterV59 parameters = new DCRParameterV59();
        parameters.setCompanyCode(company_Code);
        parameters.setUserCode(user_Code);
        parameters.setRegionCode(region_Code);
        parameters.setFlag("A");
        parameters.setDCRStatus("0,3,");
        return parameters;
    }

    private void DownloadDCRCompetitorProducts(final boolean fromUploadDCR) {

        // Requests DCR competitor products with status 0,3,, empty dates and flag F, stores them
        // through DCRDetailedProductsRepository, then moves to detailed products. Failure records
        // 27.
        CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);

        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProducts) {
                loadingPercentage.setText("59%");
                if (competitorProducts != null && competitorProducts.size() > 0) {
                    DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
                    dcrDetailedProductsRepository.dcrCompetitorProductBulkInsert(competitorProducts);
                }
                DownloadDCRDetailedProducts(fromUploadDCR);

            }

            @Override
            public void GetCompetitorProductsFailureCB(String errorCode) {

                UpdateIsDownloadFailure(27);
                if (!fromUploadDCR) {

                    txtEntityName.setText("Error occurred while DCR Competitor Details Downloading..");
                    enableTryAgain("Error occurred while DCR Competitor Products Details Downloading.Error:- " + errorCode, " DCR Competitor Products Details Download", "ProductApi/DCRCompetitorDetails");


                } else {
                    if (downloadCalenderData != null)
                        downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRsample", "" + errorCode);

            }
        });

        DCRParameterV59 parameterV59 = new DCRParameterV59();
        parameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        parameterV59.setUserCode(PreferenceUtils.getUserCode(this));
        parameterV59.setRegionCode(PreferenceUtils.getRegionCode(this));
        parameterV59.setDCRStatus("0,3,");

        parameterV59.setStartDate("");

        parameterV59.setEndDate("");

        parameterV59.setFlag("F");

        competitorProductsRepository.GetDCRCompetitorProductsFromAPI(parameterV59);
    }

    public void DownloadDCRDetailedProducts(final boolean fromUploadDCR) {
        // First of three calls sharing ID 29: stores DCR detailed products, marks 29 outside the
        // upload flow and moves to detailing reports.
        DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> getDCRDetailedProductsCBList) {

                loadingPercentage.setText("60%");
                if (getDCRDetailedProductsCBList != null && getDCRDetailedProductsCBList.size() > 0)
                    dcrDetailedProductsRepository.DCRDetailedProcductsBulkInsert(getDCRDetailedProductsCBList);
                if (!fromUploadDCR) {

                    UpdateIsDownloadCompleted(29);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS downloaded ." + getDCRDetailedProductsCBList.size());

                    txtEntityName.setText("DCR detailed Products downloaded.");
                }
                DownloadDCRDetailingReports(fromUploadDCR);
                Log.d("PrepareMyDevice", "DCR Details Download Completed");

            }

            @Override
            public void getDCRDetailedProductsFailureCB(String errorCode) {

                UpdateIsDownloadFailure(29);
                if (!fromUploadDCR) {

                    txtEntityName.setText("Error occurred while DCR detailed Products Details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS error .");
                    enableTryAgain("Error occurred while DCR detailed Products Details Downloading.Error:- " + errorCode, " DCR detailed Products Details Download", "DCRDoctorVisitApi/GetDCRDetailedProductsDetails/");


                } else {
                    if (downloadCalenderData != null)
                        downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRDetailed", "" + errorCode);

            }
        });

        String company_Code = PreferenceUtils.getCompanyCode(context);
        String user_Code = PreferenceUtils.getUserCode(context);
        String region_Code = PreferenceUtils.getRegionCode(context);
        dcrDetailedProductsRepository.GetDCRDetailedProductsFromAPI(company_Code, user_Code, region_Code);
    }

    public void DownloadDCRDetailingReports(final boolean fromUploadDCR) {
        // Second call under 29: stores detailing report rows, marks 29 again and moves to product
        // call reports.
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> lstDCRDetails) {
                loadingPercentage.setText("60%");
                if (lstDCRDetails != null && lstDCRDetails.size() > 0)
                    dcrDetailedProductsRepository.DCRDetailingReportBulkInsert(lstDCRDetails);
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(29);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS downloaded ." + lstDCRDetails.size());
                    txtEntityName.setText("DCR detailed Products downloaded.");
                }
                DownloadDCRProductCallReports(fromUploadDCR);
                Log.d("PrepareMyDevice", "DCR Details Download Completed");
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
                UpdateIsDownloadFailure(29);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Detailing Reports Details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS error .");
                    enableTryAgain("Error occurred while DCR Detailing Reports Details Downloading.Error:- " + error, " DCR Detailing Reports Details Download", "DCRDoctorVisitApi/GetDCRDetailingReportDetails/");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRDetailed", "" + error);
            }
        });
        dcrDetailedProductsRepository.GetDCRDetailingReportsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadDCRProductCallReports(final boolean fromUploadDCR) {
        // Third call under 29: stores product call report rows, marks 29 a third time and moves to
        // chemist visits.
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> lstDCRDetails) {
                loadingPercentage.setText("60%");
                if (lstDCRDetails != null && lstDCRDetails.size() > 0)
                    dcrDetailedProductsRepository.DCRProductCallReportBulkInsert(lstDCRDetails);
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(29);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS downloaded ." + lstDCRDetails.size());
                    txtEntityName.setText("DCR detailed Products downloaded.");
                }
                DownloadDCRChemistVisit(fromUploadDCR);
                Log.d("PrepareMyDevice", "DCR Details Download Completed");
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
                UpdateIsDownloadFailure(29);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Product Call Reports Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS error .");
                    enableTryAgain("Error occurred while DCR Product Call Reports Details Downloading.Error:- " + error, " DCR Product Call Reports Details Download", "DCRDoctorVisitApi/GetDCRProductCallReportDetails");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRDetailed", "" + error);
            }
        });
        dcrDetailedProductsRepository.GetDCRProductCallReportsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadDCRChemistVisit(final boolean fromUploadDCR) {
        // Step 30. Stores DCR chemist visits, marks 30 outside the upload flow and moves to RCPA
        // details.
        final DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(context);
        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> lstChemistDetails) {
                loadingPercentage.setText("63%");
                if (lstChemistDetails != null && lstChemistDetails.size() > 0)
                    dcrChemistsVisitRepository.ChemistsBulkInsert(lstChemistDetails);
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(30);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CHEMIST downloaded ." + lstChemistDetails.size());
                    txtEntityName.setText("DCR Chemists downloaded.");
                }
                DownloadRCPADetails(fromUploadDCR);
                Log.d("PrepareMyDevice", "DCR Chemist Download Completed");
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String error) {
                UpdateIsDownloadFailure(30);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Chemists Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CHEMIST error .");
                    enableTryAgain("Error occurred while DCR Chemists visit Details Downloading.Error:- " + error, " DCR Chemists visit Details Download", "DCRDoctorVisitApi/GetDCRChemistVisitDetails/");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRChemist", "" + error);
            }
        });
        dcrChemistsVisitRepository.DCRChemistVisitFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadRCPADetails(final boolean fromUploadDCR) {
        // Step 31. Stores RCPA rows when any arrive, marks 31 outside the upload flow and moves to
        // stockist details.
        final DCRRCPADetailsRepository dcrrcpaDetailsRepository = new DCRRCPADetailsRepository(context);
        dcrrcpaDetailsRepository.SetDCRRCPADetailsCB(new DCRRCPADetailsRepository.GetRCPACB() {
            @Override
            public void getDCRRCPADetailsSuccessCB(List<DCRRCPADetails> lstRCPADetails) {
                loadingPercentage.setText("66%");
                if (lstRCPADetails != null && lstRCPADetails.size() > 0) {
                    dcrrcpaDetailsRepository.RCPABulkInssert(lstRCPADetails);
                }
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(31);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_RCPA downloaded ." + lstRCPADetails.size());
                    txtEntityName.setText("DCR RCPA downloaded.");
                }
                DownloadDCRStockiestDetails(fromUploadDCR);
                Log.d("DCRRCPA->>>", "DCR RCPA Completed");
            }

            @Override
            public void getDCRRCPADetailsFailureCB(String error) {
                UpdateIsDownloadFailure(31);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR RCPA Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_RCPA error .");
                    enableTryAgain("Error occurred while DCR RCPA Details Downloading.Error:- " + error, " DCR RCPA Details Download", "DCRDoctorVisitApi/GetDCRRCPADetails");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRRCPA", "" + error);
            }
        });
        dcrrcpaDetailsRepository.GetRCPAFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadDCRStockiestDetails(final boolean fromUploadDCR) {
        // Step 32. Stores stockist visits, marks 32 outside the upload flow and moves to expense
        // details.
        final DCRStockiestVisitRepository dcrStockiestVisitRepository = new DCRStockiestVisitRepository(context);
        dcrStockiestVisitRepository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> lstStockiestDetails) {
                loadingPercentage.setText("67%");
                if (lstStockiestDetails != null && lstStockiestDetails.size() > 0) {
                    dcrStockiestVisitRepository.DCRStockiestBulkInsert(lstStockiestDetails);
                }
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(32);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_STOCKIEST downloaded ." + lstStockiestDetails.size());
                    txtEntityName.setText("DCR Stockist downloaded.");
                }
                DownloadDCRExpenseDetails(fromUploadDCR);
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String error) {
                UpdateIsDownloadFailure(32);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Stockist Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_STOCKIEST error .");
                    enableTryAgain("Error occurred while DCR Stockist Details Downloading.Error:- " + error, " DCR Stockist Details Download", "DCRStockiestVisitApi/GetDCRStockiestVisitDetails/");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRStckie", "" + error);
            }
        });
        dcrStockiestVisitRepository.GetDCRStockiestFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadDCRExpenseDetails(final boolean fromUploadDCR) {
        // Step 33 and the last DCR step of the upload flow. Outside it, success marks 33 and
        // continues to POB; inside it, success calls downloadCalenderSuccessCB and the chain ends
        // there.
        final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> lstExpense) {
                loadingPercentage.setText("68%");
                if (lstExpense != null && lstExpense.size() > 0) {
                    dcrExpenseDetailsRepository.DCRExpenseBulkInsert(lstExpense);
                }
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(33);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_EXPENSE downloaded ." + lstExpense.size());
                    txtEntityName.setText("DCR EXPENSE downloaded.");
                    DownloadPOB(fromUploadDCR);
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderSuccessCB();
                }

            }

            @Override
            public void getDCRExpenseFailureCB(String error) {
                UpdateIsDownloadFailure(33);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Expense Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_EXPENSE error .");
                    enableTryAgain("Error occurred while DCR Expense Details Downloading.Error:- " + error, " DCR Expense  Download", "DCRExpenseApi/GetDCRExpenseDetails/");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRExp", "" + error);
            }
        });
        dcrExpenseDetailsRepository.GetDCRExpenseDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    /**
     * First half of step 42. Every doctor order is tagged D, given the DCR ID looked up from its
     * order date with 1 as the second argument, then the visit ID matched on that DCR ID and the
     * customer's code, region, name and speciality. Orders are stored with false, then chemist POB
     * follows.
     */
    private void DownloadPOB(final boolean fromUploadDCR) {
        final OrderRepository orderRepository = new OrderRepository(context);
        final DCRDoctorVisitRepository dCRDoctorVisitRepository = new DCRDoctorVisitRepository(context);
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> list) {
                loadingPercentage.setText("70%");
                if (list != null && list.size() > 0) {
                    // Link each order to its DCR and doctor visit before storing it
                    for (OrderHeader order : list) {
                        order.setEntity_Type("D");
                        // The DCR ID is set first because the visit lookup on the next line reads
                        // it back from the order.
                        order.setDCR_Id(dcrHeaderRepository.GetDCRIdForPOBMigration(order.getOrder_Date(), 1));
                        order.setVisit_Id(dCRDoctorVisitRepository.getVisitId(
                                order.getDCR_Id(), order.getCustomer_Code(),
                                order.getCustomer_Region_Code(), order.getCustomer_Name(),
                                order.getCustomer_Speciality()));
                    }
                    orderRepository.insertbulkOrderHeaderList(list, false);
                }
                downloadChemistPOBDetails(fromUploadDCR);
            }

            @Override
            public void GetOrderHeadersFailure(String error) {
                UpdateIsDownloadFailure(42);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR POB Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_POB error .");
                    enableTryAgain("Error occurred while DCR POB Details Downloading.Error:- " + error, " DCR POB Details Download", "Order/OrderList");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
            }
        });
        // Both arguments to the order list request are null here.
        orderRepository.getOrderListFromAPI(null, null);
    }

    /**
     * Second half of step 42. Keeps only orders whose status is 1, 2 or 3 and stores them with
     * true; statuses 1, 4 and 3 store two orders. Success marks 42 and goes to holidays outside
     * the upload flow, or calls downloadCalenderSuccessCB inside it.
     */
    private void downloadChemistPOBDetails(final boolean fromUploadDCR) {
        final OrderRepository orderRepository = new OrderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> list) {
                loadingPercentage.setText("72%");
                if (list != null && list.size() > 0) {
                    ArrayList<OrderHeader> ChemistOrderLIst = new ArrayList<>();
                    for (OrderHeader header : list) {
                        if (header.getOrder_Status() == 1 || header.getOrder_Status() == 2 || header.getOrder_Status() == 3) {
                            ChemistOrderLIst.add(header);
                        }
                    }
                    if (ChemistOrderLIst.size() > 0)
                        orderRepository.insertbulkOrderHeaderList(ChemistOrderLIst, true);
                }
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(42);
                    txtEntityName.setText("DCR POB downloaded.");
                    DownloadHolidayDetails(fromUploadDCR);
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderSuccessCB();
                }
            }

            @Override
            public void GetOrderHeadersFailure(String error) {
                // Failure shows try-again whatever the flow, without calling downloadCalenderData.
                UpdateIsDownloadFailure(42);
                txtEntityName.setText("Error occurred while DCR Chemist POB Downloading..");
                enableTryAgain("Error occurred while DCR  Chemist POB Details Downloading.Error:- " + error, " DCR Chemist POB Details Download", "Order/OrderListV63");
            }
        });

        orderRepository.getChemistOrderListFromAPI("", "");
    }

    //Download Holiday Details
    private void DownloadHolidayDetails(final boolean fromUploadDCR) {
        final HolidayRepository holidayRepository = new HolidayRepository(context);
        holidayRepository.SetHolidayCB(new HolidayRepository.GetHolidayCB() {
            @Override
            public void getHolidaySuccessCB(List<Holiday> lstHoliday) {
                loadingPercentage.setText("75%");
                if (lstHoliday != null) {
                    holidayRepository.HolidayBulkInsert(lstHoliday);
                }
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(36);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_HOLIDAY downloaded ." + (lstHoliday != null ? lstHoliday.size() : 0));
                    txtEntityName.setText("Holiday Details downloaded");
                    DownloadTPHeader();
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderSuccessCB();
                }
            }

            @Override
            public void getHolidayFailureCB(String error) {
                UpdateIsDownloadFailure(36);
                Log.d("PMDErrorHoliday", "" + error);
                enableTryAgain("Error occurred while Holiday Downloading.Error:- " + error, " DCR Holiday  Details Download", "HolidayApi/GetHolidayDetials/");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_HOLIDAY error .");
                if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
            }
        });
        holidayRepository.GetHolidayDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context), PreferenceUtils.getUserCode(context));
    }

    /**
     * Step 17. Requests TP headers for the month range from getTPParameter61, stores them, marks
     * 17 and moves to TP accompanists.
     */
    public void DownloadTPHeader(){
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> TPHeaderList) {

                loadingPercentage.setText("76%");
                if(TPHeaderList != null && TPHeaderList.size() > 0) {
                    tourPlannerRepository.TPHeaderBulkInsert(TPHeaderList);
                }
                UpdateIsDownloadCompleted(17);


                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_HEADER downloaded ."+TPHeaderList.size());
                txtEntityName.setText("TP Header downloaded.");
                downLoadTPAccompanist();


                Log.d("TourPlanner", "Download Successfully");

            }
            @Override
            public void GetTPHeaderFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(17);
                txtEntityName.setText("Error occurred while TP Haeader Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_HEADER error ."); enableTryAgain("Error occurred while TP Haeader Downloading.Error:- " + errorMessage, " TP Haeader Details Download", "TourPlannerApi/GetTPHeaderDetailsV61");
                Log.d("PMDErrorTPHe", errorMessage+"");
            }
        });
        tourPlannerRepository.GetTPHeaderDetailsFromAPI(getTPParameter61());
    }

    /**
     * Step 39. Stores TP accompanists for the same month range, marks 39 and moves to TP SFC.
     */
    private void downLoadTPAccompanist() {
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> tpAccompanistList) {
                loadingPercentage.setText("77%");
                if (tpAccompanistList != null && tpAccompanistList.size() > 0) {
                    tourPlannerRepository.downLoadTPAccompanistBulkInsert(tpAccompanistList);
                }
                UpdateIsDownloadCompleted(39);

                LOG_TRACER.d("parm DOWNLOADTPACCOMPANIST downloaded ." + tpAccompanistList.size());
                txtEntityName.setText("TP Accompanist downloaded.");
                DownloadTPSFC();


                Log.d("TourPlanner", "Download Successfully");

            }

            @Override
            public void GetTPAccompanistApproveFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(39);
                txtEntityName.setText("Error occurred while Tp Accompanist Downloading..");
                LOG_TRACER.d("parm DOWNLOADTPACCOMPANIST error .");
                enableTryAgain("Error occurred while TP Accompanist Downloading.Error:- " + errorMessage, " TP Accompanist Details Download", "TourPlan/GetTPAccompanistDetailsForDCR");
                Log.d("PMDErrorTPHe", errorMessage + "");
            }
        });
        tourPlannerRepository.downloadTPAccompanist(getTPParameter61());


    }

    /**
     * First half of step 40. Stores user type menus, marks 40 and moves to the expense claim
     * status call, which marks 40 again.
     */
    private void downLoadUserTypeMenus(){
        UserTypeMenuRepository userTypeMenuRepository = new UserTypeMenuRepository(context);
        userTypeMenuRepository.setUserTypeMenusDB(new UserTypeMenuRepository.GetUserTypeMenusFromDB() {
            @Override
            public void getMenusFromDBSuccess(List<UserTypeMenus> menusList) {
                loadingPercentage.setText("82%");
                if(menusList != null && menusList.size() > 0){
                    userTypeMenuRepository.userTypeMenuBulkInsert(menusList);
                }
                UpdateIsDownloadCompleted(40);

                LOG_TRACER.d("parm USERTYPEMENU downloaded ."+menusList.size());
                txtEntityName.setText("Menu downloaded.");
                downLoadExpenseClaimStatus();
                Log.d("USERTYPEMENU", "DownloadSuccessfully");
            }

            @Override
            public void getMenusFromDBFailure(String errorMessage) {
                UpdateIsDownloadFailure(40);
                txtEntityName.setText("Error occurred while Menu Downloading..");
                LOG_TRACER.d("parm USERTYPEMENU error .");
                enableTryAgain("Error occurred while Menu Downloading.Error:- " + errorMessage, " Menu Details Download", "UserApi/GetUserTypeMenuAccessV1/");
            }
        });
        userTypeMenuRepository.getMenusFromWebService(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context),
                PreferenceUtils.getRegionCode(context));

    }

    /**
     * Second half of step 40. Reuses the menu callback type to receive claim statuses, stores them
     * with expenseClaimStatusBulkInsert, marks 40 and moves to TP unfreeze dates. Only the company
     * code is sent.
     */
    private void downLoadExpenseClaimStatus(){
        UserTypeMenuRepository userTypeMenuRepository = new UserTypeMenuRepository(context);
        userTypeMenuRepository.setUserTypeMenusDB(new UserTypeMenuRepository.GetUserTypeMenusFromDB() {
            @Override
            public void getMenusFromDBSuccess(List<UserTypeMenus> menusList) {
                loadingPercentage.setText("82%");
                if(menusList != null && menusList.size() > 0){
                    userTypeMenuRepository.expenseClaimStatusBulkInsert(menusList);
                }
                UpdateIsDownloadCompleted(40);

                LOG_TRACER.d("parm USERTYPEMENU downloaded ."+menusList.size());
                txtEntityName.setText("Expense status downloaded.");
                downloadTPUnfreezeDates();
                Log.d("USERTYPEMENU", "DownloadSuccessfully");
            }

            @Override
            public void getMenusFromDBFailure(String errorMessage) {
                UpdateIsDownloadFailure(40);
                txtEntityName.setText("Error occurred while Expense status Downloading..");
                LOG_TRACER.d("parm USERTYPEMENU error .");
                enableTryAgain("Error occurred while Expense status Downloading.Error:- " + errorMessage, " Expense status Details Download", "SQLReport/GetClaimStatusMaster/");
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);

        userTypeMenuRepository.getExpenseClaimStatusFromAPI(companyCode);

    }

    /**
     * Step 41. Stores unfreeze dates for the TP month range, starts division details, and only
     * then marks 41.
     */
    private void downloadTPUnfreezeDates() {
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTPDatesCB(new TourPlannerRepository.GetTPDatesCB() {
            @Override
            public void getTPDatesSuccessCB(List<TPUnfreezeDates> tpUnfreezeDatesList) {
                loadingPercentage.setText("83%");
                if(tpUnfreezeDatesList != null && tpUnfreezeDatesList.size() > 0) {
                    tourPlannerRepository.TPUnfreezeDatesBulkInsert(tpUnfreezeDatesList);
                }
                DownloadDivisionDetails();
                UpdateIsDownloadCompleted(41);


                LOG_TRACER.d("param PREPARE_MY_DEVICE_TP_UNFREEZE downloaded ."+tpUnfreezeDatesList.size());
                txtEntityName.setText("TP Unfreeze downloaded.");



                Log.d("TPUnfreeze", "DownloadSuccessfully");
            }

            @Override
            public void getTPDateFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(41);
                txtEntityName.setText("Error occurred while TP Unfreeze Dates Downloading..");
                LOG_TRACER.d("param TP UNFREEZE error .");
                enableTryAgain("Error occurred while TP Unfreeze Dates Downloading.Error:- " + errorMessage, " TP Unfreeze Dates Download", "TP/Unfreeze/Dates/");
                Log.d("PMDErrorTPUNFREEZE", errorMessage+"");
            }
        });
        tourPlannerRepository.getTPUnfreezeDatesFromAPI(getTPParameter61());

    }

    /**
     * Step 18. Stores TP SFC rows, marks 18 and moves to TP chemists.
     */
    public void DownloadTPSFC(){
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> TPSFCList) {
                loadingPercentage.setText("78%");
                if(TPSFCList != null && TPSFCList.size() > 0) {
                    tourPlannerRepository.TPSFCBulkInsert(TPSFCList);
                }
                UpdateIsDownloadCompleted(18);

                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_SFC downloaded ."+TPSFCList.size());
                txtEntityName.setText("TP SFC downloaded.");
                DownloadTPChemist();
                Log.d("TPSFC", "DownloadSuccessfully");
            }

            @Override
            public void GetTpSFCFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(18);
                txtEntityName.setText("Error occurred while TP SFC Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_SFC error .");
                enableTryAgain("Error occurred while TP SFC Downloading.Error:- " + errorMessage, " TP SFC Details Download", "TourPlannerApi/GetTPSFCDetailsV61");
                Log.d("PMDErrorTPSFC", errorMessage+"");
            }
        });
        tourPlannerRepository.GetTPSFCDetailsFromAPI(getTPParameter61());
    }

    /**
     * Step 19, reached from the chemist call. Stores TP doctors, marks 19 and moves to expense
     * groups, ending the TP part.
     */
    public void DownloadTPDoctors(){
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> TPDoctorsList) {
                loadingPercentage.setText("79%");
                if(TPDoctorsList != null && TPDoctorsList.size() > 0) {
                    tourPlannerRepository.TpDoctorsBulkInsert(TPDoctorsList);
                }
                UpdateIsDownloadCompleted(19);

                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_DOCTORS downloaded ."+TPDoctorsList.size());
                txtEntityName.setText("TP Doctors downloaded.");
                DownloadExpenseGroups();
                Log.d("TPDoctors", "DownloadSuccessfully");
            }

            @Override
            public void GetTpDoctorsFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(19);
                txtEntityName.setText("Error occurred while TP Doctors Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_DOCTORS error .");
                enableTryAgain("Error occurred while TP Doctors Downloading.Error:- " + errorMessage, " TP Doctors Details Download", "TourPlannerApi/GetTPDoctorsDetailsV61");
                Log.d("PMDErrorDCRDoctors", errorMessage+"");
            }
        });
        tourPlannerRepository.GetTpDoctorDetailsFromAPI(getTPParameter61());
    }

    /**
     * Runs between TP SFC and TP doctors. It reuses the doctors callback type for chemists, stores
     * them with TpChemistsBulkInsert, marks nothing on success and records 19 on failure, so a
     * retry of 19 begins at TP doctors.
     */
    public void DownloadTPChemist(){
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> TPChemistList) {
                loadingPercentage.setText("79%");
                if(TPChemistList != null && TPChemistList.size() > 0) {
                    tourPlannerRepository.TpChemistsBulkInsert(TPChemistList);
                }

                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_CHEMIST"+"downloaded ."+TPChemistList.size());
                txtEntityName.setText("TP Chemist downloaded.");
               DownloadTPDoctors();
                Log.d("TPChemist", "DownloadSuccessfully");
            }

            @Override
            public void GetTpDoctorsFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(19);
                txtEntityName.setText("Error occurred while TP Chemist Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_Chemist error .");
                enableTryAgain("Error occurred while TP Chemist Downloading.Error:- " + errorMessage, " TP Chemist Details Download", "TourPlannerApi/GetTPChemistDetailsV61");
                Log.d("PMDErrorDCRChemist", errorMessage+"");
            }
        });
        tourPlannerRepository.GetTpChemistDetailsFromAPI(getTPParameter61());
    }

    /**
     * Step 43. Stores division details with true, marks 43 and moves to DCR attachments.
     */
    public void DownloadDivisionDetails(){
        final DivisionDetailRepository divisionDetailRepository = new DivisionDetailRepository(context);
        divisionDetailRepository.SetDivisionDetailsCB(new DivisionDetailRepository.getDivisionDetailsCB() {
            @Override
            public void getDivisionDetailsSuccessCB(List<DivisionDetail> divisionDetailsList) {
                loadingPercentage.setText("84%");
                if (divisionDetailsList != null && divisionDetailsList.size() > 0) {
                    divisionDetailRepository.DivisionDetailBulkInsert(divisionDetailsList, true);
                }
                UpdateIsDownloadCompleted(43);

                txtEntityName.setText("Division Details successfully downloaded.");
                DownloadDCRAttachments();
                Log.d("Division Data", "DownloadSuccessfully");
            }

            @Override
            public void getDivisionDetailsFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(43);
                txtEntityName.setText("Error occurred while Division Details Downloading..");
                enableTryAgain("Error occurred while Division Details Downloading.Error:- " + errorMessage," Division Details Download", "Division/Region/Details");

            }
        });
        // The user's region goes in as the entity code with entity type 1 and an empty entity
        // list.
        DivisionParameter parameter= new DivisionParameter();
        parameter.CompanyCode=PreferenceUtils.getCompanyCode(context);
        parameter.Entity_Code=PreferenceUtils.getRegionCode(context);
        parameter.Entity_Type=1;
        parameter.lstEntity_Code=new ArrayList<String>();
        divisionDetailRepository.GetDivisionDetailsFromAPI(parameter);
    }

    /**
     * Start of step 44. Stores doctor visit attachments with true through a listener that ignores
     * the result, and moves to digital signatures in every success case, so the insert's outcome
     * does not affect the chain.
     */
    public void DownloadDCRAttachments() {
        DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                loadingPercentage.setText("85%");
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    dcrDoctorVisitAttachmentsRepository.setInsertDCRAttachments(new DCRDoctorVisitAttachmentsRepository.InsertDCRAttachments() {
                        @Override
                        public void InsertDCRAttachmentsSuccess(int InsertRowID) {
                        }

                        @Override
                        public void InsertDCRAttachmentsFailure(String ErrorMessage) {
                        }
                    });
                    dcrDoctorVisitAttachmentsRepository.insertBulkDCRDoctorVisitAttachments(dcrDoctorVisitAttachmentList, true);
                }
                DownloadDCRAttachmentsDigitalSign();
            }

            @Override
            public void GetDCRAttachmentsFailure(String ErrorMessage) {
                UpdateIsDownloadFailure(44);
                txtEntityName.setText("Error occurred while DCR Attachments Downloading..");
                enableTryAgain("Error occurred while DCR Attachments Downloading.Error:- " + ErrorMessage, " DCR Attachments Download", "DCR/DoctorVisit/Attachments");

            }
        });
        dcrDoctorVisitAttachmentsRepository.GetDoctorVisitAttachments(getDCRParameterV59());
    }

    /**
     * Stores digital signature attachments the same way, with a listener that ignores the result,
     * then moves to expense attachments. Failure records 44.
     */
    public void DownloadDCRAttachmentsDigitalSign() {
        DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                loadingPercentage.setText("86%");
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    dcrDoctorVisitAttachmentsRepository.setInsertDCRAttachments(new DCRDoctorVisitAttachmentsRepository.InsertDCRAttachments() {
                        @Override
                        public void InsertDCRAttachmentsSuccess(int InsertRowID) {
                        }

                        @Override
                        public void InsertDCRAttachmentsFailure(String ErrorMessage) {
                        }
                    });
                    dcrDoctorVisitAttachmentsRepository.insertBulkDCRDigitalSignature(dcrDoctorVisitAttachmentList, true);
                }
                DownloadDCRExpenseAttachmentDetailsTakeServerVersion();
            }

            @Override
            public void GetDCRAttachmentsFailure(String ErrorMessage) {
                UpdateIsDownloadFailure(44);
                txtEntityName.setText("Error occurred while Digital Sign Attachments Downloading..");
                enableTryAgain("Error occurred while Digital Sign Attachments Downloading.Error:- " + ErrorMessage, " Digital Sign Attachments Download", "DCR/DoctorVisit/Signature");

            }
        });
        dcrDoctorVisitAttachmentsRepository.GetDigitalSignDetails(getDCRParameterV59());
    }

    // The order is expense attachments, call activity, marketing campaign, attendance call
    // activity, attendance marketing campaign, follow ups, digital asset header, product mapping,
    // asset details, analytics, then downloadCustomerProductMapping.
    public void DownloadDCRExpenseAttachmentDetailsTakeServerVersion(){
        // Stores expense attachments whenever the list is non-null and moves to call activity. The
        // request uses a fresh parameter object with null dates and status ALL, separate from the
        // shared one.
        final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);
        dcrExpenseDetailsRepository.SetDCRExpenseAttachmentCB(new DCRExpenseDetailsRepository.GetDCRExpenseAttachmentCB() {
            @Override
            public void getDCRExpenseAttachmentSuccessCB(List<DCRExpenseAttachment> dcrExpenseAttachmentList) {
                if (dcrExpenseAttachmentList != null) {
                    dcrExpenseDetailsRepository.DCRExpenseAttachmentBulkInsert(dcrExpenseAttachmentList);
                }
                DownloadDCRCallActivityDetailsTakeServerVersion();
            }

            @Override
            public void getDCRExpenseAttachmentFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(44);
                txtEntityName.setText("Error occurred while Expense attachments Downloading..");
                enableTryAgain("Error occurred while Expense Attachments Downloading.Error:- "+errorMessage, " Expense Attachments Download", "DCRExpenseApi/GetDCRExpenseAttachments_V1");
            }
        });
        if(mDCRParameterV59 == null)
            mDCRParameterV59 = new DCRParameterV59();
        DCRParameterV59 params = new DCRParameterV59();
        params.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        params.setUserCode(PreferenceUtils.getUserCode(this));
        params.setRegionCode(PreferenceUtils.getRegionCode(this));
        params.setEndDate(null);
        params.setStartDate(null);
        params.setDCRStatus("ALL");
        dcrExpenseDetailsRepository.GetDCRExpenseAttachmentDetailsFromAPI(params);
    }

    /**
     * Stores the user's leave details, requested by company, user and user type code, and moves to
     * travel modes. It marks no ID on success or failure.
     */
    public void DownloadUserLeaveDetails() {
        final DCRLeaveAttachmentsRepository dcrLeaveAttachmentsRepository = new DCRLeaveAttachmentsRepository(this);
        dcrLeaveAttachmentsRepository.setGetUserLeaveDetails(new DCRLeaveAttachmentsRepository.GetUserLeaveDetails() {
            @Override
            public void GetUserLeaveDetailsSuccess(List<DCRLeaveMaster> dcrLeaveMaster) {
                if (dcrLeaveMaster != null && dcrLeaveMaster.size() > 0) {
                    dcrLeaveAttachmentsRepository.inserBulkUserLeaveDetails(dcrLeaveMaster);
                }
                Log.d("Prepare My Device", "Leave Details Download Successfully");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LEAVE_DETAILS downloaded ." + (dcrLeaveMaster != null ? dcrLeaveMaster.size() : 0));
                txtEntityName.setText("Leave Details Downloaded.");
                DownloadTravelModeMaster();
            }

            @Override
            public void GetUserLeaveDetailsFailure(String ErrorMessage) {
                txtEntityName.setText("Error occurred while User Leave Details Downloading..");
                enableTryAgain("Error occurred while User Leave Details Downloading.Error:- "+ErrorMessage, " User Leave Details Download", "LeaveTypeApi/GetLeaveTypeMaster/");
            }
        });
        dcrLeaveAttachmentsRepository.GetUserLeaveDetails(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getUserTypeCode(this));
    }

    private void DownloadDCRCallActivityDetailsTakeServerVersion(){
        // Stores DCR call activity with true; marketing campaign starts only from the insert's
        // success handler. The parameters come from the shared object with flag F.
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrCallActivity) {
                loadingPercentage.setText("87%");
                dcrDoctorActivityRepository.setActivityBulkInsert(new DCRDoctorActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int i) {
                        DownloadDCRMarketingCampaignDetailsTakeServerVersion();
                    }

                    @Override
                    public void GetDCRActivityFailure(String ErrorMessage) {

                    }
                });
                dcrDoctorActivityRepository.insertBulkDCRCallActivity(dcrCallActivity, true);
            }

            @Override
            public void onFailure(String errorMessage) {
                UpdateIsDownloadFailure(44);
                txtEntityName.setText("Error occurred while DCR Call Activity Downloading..");
                enableTryAgain("Error occurred while DCR Call Activity Downloading.Error:- "+errorMessage, " DCR Call Activity Download", "DCRDoctorVisitAPI/DCRCallActivityDetails");

            }
        });
        DCRParameterV59 params = getDCRParameterV59();
        params.setFlag("F");
        dcrDoctorActivityRepository.getDCRCallActivityFromServer(params);
    }

    private void DownloadDCRMarketingCampaignDetailsTakeServerVersion(){
        // Stores DCR marketing campaign activity with true. This insert's success is where 44 is
        // marked, before attendance call activity starts.
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrCallActivity) {
                loadingPercentage.setText("88%");
                dcrDoctorActivityRepository.setActivityBulkInsert(new DCRDoctorActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int i) {
                        UpdateIsDownloadCompleted(44);
                        txtEntityName.setText("DCR Marketing Campaign successfully downloaded.");
                        DownloadDCRAttendanceCallActivityServerVersion();
                    }

                    @Override
                    public void GetDCRActivityFailure(String ErrorMessage) {

                    }
                });
                dcrDoctorActivityRepository.insertBulkDCRMCActivity(dcrCallActivity, true);
            }

            @Override
            public void onFailure(String errorMessage) {
                UpdateIsDownloadFailure(44);
                txtEntityName.setText("Error occurred while Marketing Campaign Downloading..");
                enableTryAgain("Error occurred while Marketing Campaign Downloading.Error:- "+errorMessage, " Marketing Campaign Download", "DCRDoctorVisitAPI/MCCallActivityDetails");

            }
        });

        DCRParameterV59 params = getDCRParameterV59();
        params.setFlag("F");
        dcrDoctorActivityRepository.getDCRMarketingCampaignFromServer(params);
    }

    private void DownloadDCRAttendanceCallActivityServerVersion(){
        // Stores attendance call activity through DCRAttendanceActivityRepository; that insert's
        // success starts attendance MC activity. The request keeps flag A from the draft
        // parameters.
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceCallActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceCallActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrCallActivity) {
                loadingPercentage.setText("89%");
                final DCRAttendanceActivityRepository dcrattendanceDoctorActivityRepository = new DCRAttendanceActivityRepository(context);
                dcrattendanceDoctorActivityRepository.setActivityBulkInsert(new DCRAttendanceActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int i) {
                        DownloadDCRAttendanceMCTakeServerVersion();
                    }

                    @Override
                    public void GetDCRActivityFailure(String ErrorMessage) {

                    }
                });
                dcrattendanceDoctorActivityRepository.insertBulkDCRCallActivity(dcrCallActivity, true);
            }

            @Override
            public void onFailure(String errorMessage) {
                UpdateIsDownloadFailure(44);
                txtEntityName.setText("Error occurred while Attendance Call Activity Details Downloading..");
                enableTryAgain("Error occurred while Attendance Call Activity Details Downloading.Error:- "+errorMessage, " Attendance Call Activity Details Download", "DCRDoctorVisitAPI/AttendanceDCRCallActivityDetails");
            }
        });
        DCRParameterV59 params = SetAPIParametersWithDraftUnapproved();
        params.setFlag("A");
        dcrDoctorActivityRepository.getAttendanceCallActivityDetailsFromServer(params);
    }

    private void DownloadDCRAttendanceMCTakeServerVersion(){
        // Stores attendance MC activity the same way; the insert's success starts DCR follow-ups.
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceMCActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceMCActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrCallActivity) {
                loadingPercentage.setText("89%");
                final DCRAttendanceActivityRepository dcrattendanceDoctorActivityRepository = new DCRAttendanceActivityRepository(context);
                dcrattendanceDoctorActivityRepository.setActivityBulkInsert(new DCRAttendanceActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int i) {
                        DownloadDCRFollowUps();
                    }

                    @Override
                    public void GetDCRActivityFailure(String ErrorMessage) {

                    }
                });
                dcrattendanceDoctorActivityRepository.insertBulkDCRMCActivity(dcrCallActivity, true);
            }

            @Override
            public void onFailure(String errorMessage) {
                UpdateIsDownloadFailure(44);
                txtEntityName.setText("Error occurred while Attendance MC Activity Details Downloading..");
                enableTryAgain("Error occurred while Attendance MC Activity Details Downloading.Error:- "+errorMessage, " Attendance MC Activity Details Download", "DCRDoctorVisitAPI/AttendanceMCCallActivityDetailsV2");
            }
        });
        DCRParameterV59 params = SetAPIParametersWithDraftUnapproved();
        params.setFlag("A");
        dcrDoctorActivityRepository.getAttendanceMCActivityDetailsFromServer(params);
    }

    public void DownloadDCRFollowUps(){
        // Step 45. Stores follow-ups when present through a listener that ignores the result,
        // starts the digital asset header, then marks 45.
        final DCRFollowUpsRepository dcrFollowUpsRepository=new DCRFollowUpsRepository(this);
        dcrFollowUpsRepository.setGetDCRFollowUps(new DCRFollowUpsRepository.GetDCRFollowUps() {
            @Override
            public void GetDCRFollowUpsSuccess(List<DCRFollowUp> dcrFollowUp) {
                loadingPercentage.setText("89%");
                if(dcrFollowUp!=null && dcrFollowUp.size() > 0) {
                    dcrFollowUpsRepository.setInsertDCRFollowUps(new DCRFollowUpsRepository.InsertDCRFollowUps() {
                        @Override
                        public void InsertDCRFollowUpsFailure(String ErrorMessage) {

                        }

                        @Override
                        public void InsertDCRFollowUpsSuccess(int i) {

                        }
                    });
                    dcrFollowUpsRepository.insertBulkDCRFollowUps(dcrFollowUp);
                }
                downloadDigitalAssetsHeader();
                UpdateIsDownloadCompleted(45);
                txtEntityName.setText("DCR FollowUps successfully downloaded.");
            }

            @Override
            public void GetDCRFollowUpsFailure(String ErrorMessage) {
                UpdateIsDownloadFailure(45);
                txtEntityName.setText("Error occurred while DCR FollowUps Downloading..");
                enableTryAgain("Error occurred while DCR FollowUps Downloading.Error:- "+ErrorMessage, " DCR FollowUps Details Download", "DCR/DoctorVisit/Followups");
            }
        });
        dcrFollowUpsRepository.GetDCRFollowUps(getDCRParameterV59());
    }

    private void downloadDigitalAssetsHeader() {
        // First half of step 46. Stores asset headers, starts product mapping, then marks 46.
        // After the codes, the request passes an empty string, the company ID and 1.
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                loadingPercentage.setText("89%");
                if(digitalAssetsList!=null && digitalAssetsList.size()>0) {
                    digitalAssetRepository.DAHeaderBulkInsert(digitalAssetsList);
                }
                downloadDigitalAssetsProductMapping();
                UpdateIsDownloadCompleted(46);
                txtEntityName.setText("Digital Asset Header successfully downloaded.");
            }
            @Override
            public void getDigitalAssetDataFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(46);
                txtEntityName.setText("Error occurred while digital asset header Downloading..");
                enableTryAgain("Error occurred while Digital Asset Header Downloading.Error:- "+errorMessage, " Digital Asset Header Download", "User/Asset/Header/List/V1/");
            }
        });

        digitalAssetRepository.getDigitalAssetHeaderService(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this), "", PreferenceUtils.getCompanyId(this), 1);
    }

    private void downloadDigitalAssetsProductMapping(){
        // Second half of step 46. Stores asset product mapping requested by company and user code,
        // starts asset details, then marks 46 again.
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                loadingPercentage.setText("89%");
                if(digitalAssetsList!=null && digitalAssetsList.size()>0) {
                    digitalAssetRepository.DAProductMappingBulkInsert(digitalAssetsList);
                }
                downloadDigitalAssetsDetails();
                UpdateIsDownloadCompleted(46);
                txtEntityName.setText("Digital Asset Header successfully downloaded.");
            }
            @Override
            public void getDigitalAssetDataFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(46);
                txtEntityName.setText("Error occurred while digital asset header Downloading..");
                enableTryAgain("Error occurred while Digital Asset Product Mapping Downloading.Error:- "+errorMessage, " Digital Asset Product Mapping Download", "/AssetProductMappingDetails/");
            }
        });

        digitalAssetRepository.getDigitalAssetProductMappingService(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }

    private void downloadDigitalAssetsDetails(){
        // Step 47. Stores asset tag details, marks 47 and moves to analytics. After the codes, the
        // request passes an empty string, 0 and 1.
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                loadingPercentage.setText("89%");
                if(digitalAssetsList!=null && digitalAssetsList.size()>0) {
                    digitalAssetRepository.DATagDetailsBulkInsert(digitalAssetsList);
                }
                UpdateIsDownloadCompleted(47);
                txtEntityName.setText("Digital Asset Details successfully downloaded.");
                downLoadDigitalAnalyticsDetails();
            }
            @Override
            public void getDigitalAssetDataFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(47);
                txtEntityName.setText("Error occurred while digital asset details Downloading..");
                enableTryAgain("Error occurred while Digital Asset details Downloading.Error:- "+errorMessage, " Digital Asset details Download", "User/Asset/Details/List/V1/");
            }
        });

        digitalAssetRepository.getDigitalAssetDetailListService(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this),
                "", 0, 1);
    }

    private void downLoadDigitalAnalyticsDetails() {
        // Step 48. Each row is cut to its date part, marked synced with 1 and written one at a
        // time through insertOrUpdateBulkDAAnalyticsDetails with false. Then 48 is marked and
        // customer product mapping follows.
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                if(digitalAssetsList!=null && digitalAssetsList.size()>0) {
                    for (DigitalAssets item:digitalAssetsList) {
                        // keep only the date part of the server timestamp
                        item.setDetailed_DateTime(item.getDetailed_DateTime().split("T")[0]);
                        item.setIsSynced(1);
                        digitalAssetRepository.insertOrUpdateBulkDAAnalyticsDetails(item,false);
                    }
                }
                UpdateIsDownloadCompleted(48);
                txtEntityName.setText("Digital Asset Details successfully downloaded.");
                downloadCustomerProductMapping();
            }

            @Override
            public void getDigitalAssetDataFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(48);
                txtEntityName.setText("Error occurred while digital asset details Downloading..");
                enableTryAgain("Error occurred while CustomerWise Analytics Details Downloading.Error:- "+errorMessage, " CustomerWise Analytics Details Download", "Asset/CustomerwiseAnalyticsDetails/List/v1");
            }
        });

        // Replaces the shared parameter object: company, user, empty dates, flag F and status
        // 0,3,, with no region code.
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this));
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus("0,3,");
        digitalAssetRepository.getCustomerWiseAnalyticsDetails(mDCRParameterV59);
    }

    //region Download CustomerProductMapping
    private void downloadCustomerProductMapping() {
        // Stores doctor-product mapping for the user's region and every accompanist region, then
        // moves to MC stories. It marks nothing on success; failure records 48.
        DPMRepository dpmRepository = new DPMRepository(PrepareMyDevice.this);
        dpmRepository.SetGetDPMDetailsDataListener(new DPMRepository.GETDPMDetailsAPIListenerCB() {
            @Override
            public void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> lstDPMDetails) {
                if (lstDPMDetails != null && lstDPMDetails.size() > 0) {
                    DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(PrepareMyDevice.this);
                    for (DPMDoctorDetailsModel dpmDetails : lstDPMDetails) {
                        digitalAssetRepository.insertCustomerProductMappingDetailsNew(dpmDetails.getLstDPMDoctorandProducts());
                    }
                }
                txtEntityName.setText("Product Mapping Details downloaded.");
                downLoadMCStories(false);

            }

            @Override
            public void getDPMDetailsFailureCB(String message) {
                UpdateIsDownloadFailure(48);
                txtEntityName.setText("Error occurred while DPM Details Downloading..");
                enableTryAgain("Error occurred while DPM Details Downloading.Error:- " + message, " DPM Details Download", "CustomerApi/DPMDoctorAndProductsMapped");
            }
        });
        AccompanistRepository accompanistRepository = new AccompanistRepository(PrepareMyDevice.this);
        String regionCodeList = PreferenceUtils.getRegionCode(PrepareMyDevice.this);
        List<Accompanist> accompanistList = accompanistRepository.getDownloadAccompanistRegionCodeList();
        if (accompanistList != null && accompanistList.size() > 0) {
            for (Accompanist item : accompanistList) {
                // Example: region R1 with accompanist regions A and B builds R1,A,,B,; with no
                // accompanists it is R1,. The same string is sent as selected, current and mapped
                // region.
                regionCodeList = regionCodeList + "," + item.getRegion_Code() + ",";
            }
        } else {
            regionCodeList = regionCodeList + ",";
        }
        DPMDetailsUploadModel dpmDetailsUploadModel = new DPMDetailsUploadModel();
        dpmDetailsUploadModel.setCompanyCode(PreferenceUtils.getCompanyCode(PrepareMyDevice.this));
        dpmDetailsUploadModel.setCustomer_Code("");
        dpmDetailsUploadModel.setCampaign_Code("");
        dpmDetailsUploadModel.setSelected_Region_Code(regionCodeList);
        dpmDetailsUploadModel.setCurrent_Region_Code(regionCodeList);
        dpmDetailsUploadModel.setMapped_Region_Code(regionCodeList);
        dpmDetailsUploadModel.setMapping_Type("GEN_MAP");
        dpmDetailsUploadModel.setMode("DOCTOR_PRODUCT");
        dpmRepository.getDPMDetailsFromAPI(dpmDetailsUploadModel);
    }

//endregion

    //region download MC story
    private void downLoadMCStories(boolean beginningOfDayLocalDbData) {
        // Step 49. Stores story headers with true, then gives each story a display order starting
        // at 1 in answer order, so three stories get 1, 2 and 3. Marks 49 and moves to asset
        // products; the boolean parameter is not read.
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
            @Override
            public void GetStorySuccess(List<Story> lstMCStory) {
                int DA_show_orderid = 1;
                if (lstMCStory != null && lstMCStory.size() > 0) {
                    digitalAssetRepository.insertMCStoryHeader(lstMCStory, true);
                    for (Story getStory : lstMCStory) {
                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setStory(getStory);
                        digitalAssets.setDisplay_Order(DA_show_orderid);
                        digitalAssetRepository.insertDAShowListOrder(digitalAssets);
                        DA_show_orderid++;
                    }
                }

                UpdateIsDownloadCompleted(49);
                txtEntityName.setText("MC story downloaded.");
                downLoadAssetProducts();
            }

            @Override
            public void GetStoryFailure(String message) {

                UpdateIsDownloadFailure(49);
                txtEntityName.setText("Error occurred while MC story Downloading..");
                enableTryAgain("Error occurred while MC story Details Downloading.Error:- " + message, " MC story Details Download", "MC/Story");
            }
        });
        digitalAssetRepository.getMCStoriesList();
    }

    //endregion

    //region component
    private void downLoadAssetProducts() {
        // First call of step 50. Stores asset-product mapping, marks 50 and starts the hospital
        // calls, which record 50 on failure but mark nothing on success.
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> Digitalassets) {
                loadingPercentage.setText("90%");
                if (Digitalassets != null && Digitalassets.size() > 0) {
                    digitalAssetRepository.DAAssetMappingProductsBulkInsert(Digitalassets);
                }
                UpdateIsDownloadCompleted(50);
                txtEntityName.setText("Digital Assets Product downloaded.");
                downloadHospitalVisitServerData();
            }

            @Override
            public void getDigitalAssetDataFailureCB(String message) {

                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Digital Assets Product Downloading..");
                enableTryAgain("Error occurred while Asset Products Downloading.Error:- " + message, " Asset Products Download", "Asset/Product/MappingDetails/");

            }


        });
        digitalAssetRepository.getAssetProductsList(PreferenceUtils.getCompanyCode(PrepareMyDevice.this));

    }

    //endregion

    //region Hospital
    private void downloadHospitalVisitServerData() {
        // Stores hospital visits with flag F and moves to hospital accompanists; the list goes to
        // the insert without a check.
        HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(context);
        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> hospitalVisitDetailsList) {
                loadingPercentage.setText("90%");
                hospitalVisitDetailsRepository.bulkInsertHospitalDetails(hospitalVisitDetailsList);
                txtEntityName.setText("Hospital Visit downloaded.");
                downloadHospitalAccompanistServerData();
            }

            @Override
            public void GetHospitalFailure(String message) {
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Details Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Visit Downloading.Error:- " + message, " DCR Hospital Visit Download", "HospitalVisit/GetDCRHospitalVisitDetails/");

            }

        });


        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        hospitalVisitDetailsRepository.GetDCRHospitalVisitFromAPIV59(param);
    }

    private void downloadHospitalAccompanistServerData() {

        // Stores hospital accompanists with flag F, shows 91% and moves to hospital samples.
        DCRHospitalDayAccompanistRepository dcrHospitalDayAccompanistRepository = new DCRHospitalDayAccompanistRepository(context);
        dcrHospitalDayAccompanistRepository.setDoctorAccompanistCB(new DCRHospitalDayAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> lstDCRDoctorAccompanist) {
                loadingPercentage.setText("91%");
                dcrHospitalDayAccompanistRepository.hospitalAccompanistBulkInsert(lstDCRDoctorAccompanist);

                txtEntityName.setText("Hospital Accompanist downloaded.");
                downloadHospitalSampleServerData();
            }

            @Override
            public void getDoctorAccompanistFailureCB(String message) {

                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Accompanist Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Accompanist Downloading.Error:- " + message, " DCR Hospital Accompanist Download", "HospitalVisit/GetDCRHospitalAccompanistDetails/");
            }
        });


        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        dcrHospitalDayAccompanistRepository.getHospitalAccompanistListService(param);
    }

    private void downloadHospitalSampleServerData() {

        // Stores hospital samples through the sample promotion insert with flag F, shows 92% and
        // moves to hospital contacts.
        DCRHospitalSampleRepository dcrHospitalSampleRepository = new DCRHospitalSampleRepository(context);
        dcrHospitalSampleRepository.setGetDCRChemistSampleDetails(new DCRHospitalSampleRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> lstSampleProducts) {
                loadingPercentage.setText("92%");
                txtEntityName.setText("Hospital Samples downloaded.");
                dcrHospitalSampleRepository.bulkInsertSamplePromotionBulkInsert(lstSampleProducts);

                downloadHospitalContactServerData();
            }

            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String message) {
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Sample Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Visit Downloading.Error:- " + message, " DCR Hospital Visit Download", "HospitalVisit/GetDCRHospitalSampleDetails/");
            }
        });

        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        dcrHospitalSampleRepository.getHospitalSamplePromotionListService(param);
    }

    private void downloadHospitalContactServerData() {
        // Stores hospital contacts with flag F, shows 93% and moves to hospital detailed products.
        HospitalContactDetailsRepository hospitalVisitDetailsRepository = new HospitalContactDetailsRepository(context);
        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalContactDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> hospitalVisitDetailsList) {
                loadingPercentage.setText("93%");
                txtEntityName.setText("Hospital Contact downloaded.");
                hospitalVisitDetailsRepository.bulkInsertHospitalContactDetails(hospitalVisitDetailsList);
                downloadHospitalDetailedProductServerData();
            }

            @Override
            public void GetHospitalFailure(String message) {
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Contact Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Contact Downloading.Error:- " + message, " DCR Hospital Contact Download", "HospitalVisit/GetDCRHospitalContactDetails/");

            }

        });


        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        hospitalVisitDetailsRepository.GetDCRHospitalContactVisitFromAPIV59(param);
    }

    private void downloadHospitalDetailedProductServerData() {

        // Stores hospital detailed products before updating progress, then moves to hospital
        // attachments.
        DCRHospitalDetailedProductRepository dcrHospitalDetailedProductRepository = new DCRHospitalDetailedProductRepository(context);
        dcrHospitalDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRHospitalDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> detailedProductList) {
                dcrHospitalDetailedProductRepository.bulkInsertDetailedProductList(detailedProductList);
                loadingPercentage.setText("94%");
                txtEntityName.setText("Hospital Detailed Product downloaded.");

                downloadHospitalAttachmentServerData();
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String message) {
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Detailed Product Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Detailed Product Downloading.Error:- " + message, " DCR Hospital Detailed Product Download", "HospitalVisit/GetDCRHospitalDetailedProducts/");
            }
        });

        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        dcrHospitalDetailedProductRepository.getHospitalDetailedProductListService(param);
    }

    private void downloadHospitalAttachmentServerData() {

        // Stores hospital attachments, shows 95% and moves to hospital follow-ups.
        HospitalAttachmentRepository hospitalAttachmentRepository = new HospitalAttachmentRepository(context);
        hospitalAttachmentRepository.setGetDCRChemistAttachments(new HospitalAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> ddlstChemistDayAttachments) {
                hospitalAttachmentRepository.chemistDayAttachmentBulkInsert(ddlstChemistDayAttachments);
                loadingPercentage.setText("95%");
                txtEntityName.setText("Hospital Attachment  downloaded.");
                downloadHospitalFollowupsServerData();
            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String message) {

                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Attachment Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Attachment Downloading.Error:- " + message, " DCR Hospital Attachment Download", "HospitalVisit/GetDCRHospitalAttachments/");
            }
        });

        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        hospitalAttachmentRepository.getHospitalAttachmentListService(param);
    }

    private void downloadHospitalFollowupsServerData() {

        // Last hospital call. Stores hospital follow-ups, shows 96% and starts the chemist-day
        // part.
        HospitalFollowupsRepository hospitalFollowupsRepository = new HospitalFollowupsRepository(context);
        hospitalFollowupsRepository.setGetDCRChemistDayFollowUps(new HospitalFollowupsRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> lstDCRChemistDayFollowUps) {
                hospitalFollowupsRepository.chemistDayFollowUpBulkInsert(lstDCRChemistDayFollowUps);
                loadingPercentage.setText("96%");
                txtEntityName.setText("Hospital Followups downloaded.");
                downLoadDCRChemistDayAccompanist();
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String message) {
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Followups Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Followups Downloading.Error:- " + message, " DCR Hospital Followups Download", "HospitalVisit/GetDCRHospitalFollowups/");

            }
        });

        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        hospitalFollowupsRepository.getHospitalFollowupsListService(param);
    }

    //endregion
    //region Chemist Tab
    //region Get Accompanist List

    private void downLoadDCRChemistDayAccompanist() {
        // Step 51. Stores chemist-day accompanists when any arrive, marks 51 and moves to chemist
        // contacts.
        DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(this);
        dcrChemistDayAccompanistRepository.setChemistDayAccompanistCB(new DCRChemistDayAccompanistRepository.GetChemistDayAccompanistCB() {
            @Override
            public void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> lstDcrChemistDayAccompanist) {


                if (lstDcrChemistDayAccompanist != null && lstDcrChemistDayAccompanist.size() > 0) {
                    dcrChemistDayAccompanistRepository.doctorAccompanistBulkInsert(lstDcrChemistDayAccompanist);
                }

                UpdateIsDownloadCompleted(51);
                txtEntityName.setText("Chemist Accompanist Downloaded.");
                downloadChemistContactServerDetails();
            }

            @Override
            public void getChemistDayAccompanistFailureCB(String message) {

                UpdateIsDownloadFailure(51);
                txtEntityName.setText("Error occurred while Chemist Accompanist Downloading..");
                enableTryAgain("Error occurred while ChemistDay Accompanist Downloading.Error:- " + message, " DCR ChemistDay Accompanist Download", "DCRDoctorVisitAPI/GetDCRChemistAccompanistV59/");

            }
        });
        // Replaces the shared parameter object with company, user, empty dates, flag F and status
        // 0,3,; each chemist-day call below builds its own the same way.
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(PrepareMyDevice.this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(PrepareMyDevice.this));
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus("0,3,");
        dcrChemistDayAccompanistRepository.getChemistAccompanistListService(mDCRParameterV59);

    }

    private void downloadChemistContactServerDetails() {

        // Second half of 51. Stores chemist contacts through insertSingleHospitalContactDetails
        // whenever the list is non-null, marks 51 again and moves to sample promotion.
        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(context);
        dcrChemistDayVisitRepository.setGetDCRChemistContactVisitCB(new DCRChemistDayVisitRepository.GetChemistContactVisitCB() {
            @Override
            public void getDCRChemistsContactVisitSuccessCB(List<DCRChemistVisit.lstChemistContacts> lstChemistContacts) {
                if (lstChemistContacts != null) {
                    dcrChemistDayVisitRepository.insertSingleHospitalContactDetails(lstChemistContacts);
                }
                UpdateIsDownloadCompleted(51);
                txtEntityName.setText("DCR Chemist contact Downloaded.");
                downLoadChemistSamplePromotion();
            }

            @Override
            public void getDCRChemistsContactVisitFailureCB(String message) {
                UpdateIsDownloadFailure(51);
                txtEntityName.setText("Error occurred while Chemist contact Downloading..");
                enableTryAgain("Error occurred while ChemistDay contact Downloading.Error:- " + message, " DCR ChemistDay contact Download", "DCRDoctorVisitAPI/GetDCRChemistContactDetails/");

            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(PrepareMyDevice.this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(PrepareMyDevice.this));
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus("0,3,");
        dcrChemistDayVisitRepository.getChemistContactListService(mDCRParameterV59);
    }

    private void downloadModuleWiseAccess() {
        // Last fetch in the chain. Stores module access, starts the master-data status update,
        // runs the local ID updates in DCRUpdation and marks 58. The completion check runs from
        // the status update's callbacks and counts 58 only if it has been marked by then.
        DCRChemistsVisitRepository mDCRChemistsVisitRepository = new DCRChemistsVisitRepository(context);
        mDCRChemistsVisitRepository.setGetModuleAccessCB(new DCRChemistsVisitRepository.GetModuleAccessCB() {
            @Override
            public void getModuleAccessSuccessCB(List<ModuleAccess> moduleAccessList) {
                if (moduleAccessList != null && moduleAccessList.size() > 0) {
                    // Save the Response Data into Local Db
                    ConfigSettingsRepository configSettingsRepository = new ConfigSettingsRepository(context);
                    configSettingsRepository.ConfigSettingsModuleAccessBulkInsert(moduleAccessList);
                }
                UpdateMasterDataDownloadStatusAPI();
                DCRUpdation();
                // update download status
                UpdateIsDownloadCompleted(58);
                txtEntityName.setText("Module Access Downloaded.");

            }

            @Override
            public void getModuleAccessFailureCB(String msg) {
                UpdateIsDownloadFailure(58);
                txtEntityName.setText("Error occurred while Module Access Downloading..");
                enableTryAgain("Error occurred while  Module Access  Downloading.Error:- " + msg, " Module Access  Download", "UserApi/ModuleWiseAccess/");
            }
        });

        mDCRChemistsVisitRepository.getModuleWiseAccessFromAPI( PreferenceUtils.getCompanyCode(context),PreferenceUtils.getRegionCode(context) );
    }

    private void downLoadChemistSamplePromotion() {
        // Step 52. Stores chemist sample promotions, shows 97%, marks 52 and moves to chemist
        // detailed products.
        DCRChemistDaySamplePromotionRepository mDCRChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(this);
        mDCRChemistDaySamplePromotionRepository.setGetDCRChemistSamplePromotion(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySamplePromotion() {
            @Override
            public void GetDCRChemistDaySamplePromotionSuccess(List<DCRChemistDaySamplePromotion> samplePromotionList) {
                loadingPercentage.setText("97%");
                if (samplePromotionList != null && samplePromotionList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDaySamplePromotionRepository.chemistDaySamplePromotionBulkInsert(samplePromotionList);
                }
                UpdateIsDownloadCompleted(52);
                txtEntityName.setText("Chemist Sample Product Downloaded.");
                downLoadChemistDetailedProduct();
            }

            @Override
            public void GetDCRChemistDaySamplePromotionFailure(String msg) {
                UpdateIsDownloadFailure(52);
                txtEntityName.setText("Error occurred while Chemist Sample Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay Sample Product Downloading." + "Error:- " + msg, " DCR ChemistDay Sample Product Download", "DCRDoctorVisitAPI/GetDCRChemistSamplePromotion/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mDCRChemistDaySamplePromotionRepository.getChemistSamplePromotionListService(mDCRParameterV59);
    }

    private void downLoadChemistDetailedProduct() {
        // Step 53. Stores chemist detailed products with true, marks 53 and moves to RCPA own
        // products.
        DCRChemistDayDetailedProductRepository mDCRChemistDayDetailedProductRepository = new DCRChemistDayDetailedProductRepository(this);
        mDCRChemistDayDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> detailedProductList) {
                if (detailedProductList != null && detailedProductList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayDetailedProductRepository.chemistDayDetailedProductBulkInsert(detailedProductList,true);
                }
                UpdateIsDownloadCompleted(53);
                txtEntityName.setText("Chemist Detailed Product Downloaded.");
                downLoadChemistRCPAOwn();
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String msg) {
                UpdateIsDownloadFailure(53);
                txtEntityName.setText("Error occurred while Chemist Detailed Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay Detailed Product Downloading." + "Error:- " + msg, " DCR ChemistDay Detailed Product Download", "DCRDoctorVisitAPI/GetDCRChemistDetailedProductsDetails/");

            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mDCRChemistDayDetailedProductRepository.getChemistDetailedProductListService(mDCRParameterV59);
    }

    private void downLoadChemistRCPAOwn() {
        // First half of step 54, with status 0,3,: stores RCPA own products and moves to the
        // master call.
        DCRChemistDayRCPAOwnRepository mDCRChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        mDCRChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> ownList) {
                if (ownList != null && ownList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPAOwnRepository.chemistDayRCPAOwnBulkInsert(ownList);
                }
                UpdateIsDownloadCompleted(54);
                txtEntityName.setText("Chemist RCPA Own Product Downloaded.");
                downLoadMasterChemistRCPAOwn();
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String msg) {
                UpdateIsDownloadFailure(54);
                txtEntityName.setText("Error occurred while Chemist RCPA Own Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Own Product Downloading." + "Error:- " + msg, " DCR ChemistDay RCPA Own Product Download", "DCRDoctorVisitAPI/GetDCRChemistRCPAOwnProductDetails/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mDCRChemistDayRCPAOwnRepository.getChemistRCPAOwnListService(mDCRParameterV59);
    }

    private void downLoadMasterChemistRCPAOwn() {
        // Second half of 54. Same request with status ALL, stored through
        // chemistDayMasterRCPAOwnBulkInsert, then RCPA competitors.
        DCRChemistDayRCPAOwnRepository mDCRChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        mDCRChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> ownList) {
                if (ownList != null && ownList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPAOwnRepository.chemistDayMasterRCPAOwnBulkInsert(ownList);
                }
                UpdateIsDownloadCompleted(54);
                txtEntityName.setText("Chemist RCPA Own Product Downloaded.");
                downLoadChemistRCPACompetitor();
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String msg) {
                UpdateIsDownloadFailure(54);
                txtEntityName.setText("Error occurred while Chemist RCPA Own Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Own Product Downloading." + "Error:- " + msg, " DCR ChemistDay RCPA Own Product Download", "DCRDoctorVisitAPI/GetDCRChemistRCPAOwnProductDetails/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "ALL");

        mDCRChemistDayRCPAOwnRepository.getChemistRCPAOwnListService(mDCRParameterV59);
    }

    private void downLoadChemistRCPACompetitor() {
        // First half of step 55, with status 0,3,: stores RCPA competitor products and moves to
        // the master call.
        DCRChemistDayRCPACompetitorRepository mDCRChemistDayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(this);
        mDCRChemistDayRCPACompetitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> competitorList) {
                if (competitorList != null && competitorList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPACompetitorRepository.chemistDayRCPAOwnCompetitorBulkInsert(competitorList);
                }
                UpdateIsDownloadCompleted(55);
                txtEntityName.setText("Chemist RCPA Competitor Product Downloaded.");
                downLoadMstChemistRCPACompetitor();
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String msg) {
                UpdateIsDownloadFailure(55);
                txtEntityName.setText("Error occurred while Chemist RCPA Competitor Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Competitor Product Downloading." + "Error:- " + msg, " DCR ChemistDay RCPA Competitor Product Download", "DCRDoctorVisitAPI/GetDCRChemistRCPACompetitorProductDetails/");

            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mDCRChemistDayRCPACompetitorRepository.getChemistRCPACompetitorListService(mDCRParameterV59);
    }

    private void downLoadMstChemistRCPACompetitor() {
        // Second half of 55. Same request with status ALL, stored through the master insert, then
        // chemist follow-ups.
        DCRChemistDayRCPACompetitorRepository mDCRChemistDayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(this);
        mDCRChemistDayRCPACompetitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> competitorList) {
                if (competitorList != null && competitorList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPACompetitorRepository.chemistDayMasterRCPAOwnCompetitorBulkInsert(competitorList);
                }
                UpdateIsDownloadCompleted(55);
                txtEntityName.setText("Chemist RCPA Competitor Product Downloaded.");
                downLoadChemistFollowUp();
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String msg) {
                UpdateIsDownloadFailure(55);
                txtEntityName.setText("Error occurred while Chemist RCPA Competitor Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Competitor Product Downloading." + "Error:- " + msg, " DCR ChemistDay RCPA Competitor Product Download", "DCRDoctorVisitAPI/GetDCRChemistRCPACompetitorProductDetails/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "ALL");

        mDCRChemistDayRCPACompetitorRepository.getChemistRCPACompetitorListService(mDCRParameterV59);
    }

    private void downLoadChemistFollowUp() {
        // Step 56. Stores chemist follow-ups and moves to attachments; the new parameter object
        // gets no flag.
        DCRChemistDayFollowUpRepository mChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(this);
        mChemistDayFollowUpRepository.setGetDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> followUpList) {
                if (followUpList != null && followUpList.size() > 0) {
                    // Save the Response Data into Local Db
                    mChemistDayFollowUpRepository.chemistDayFollowUpBulkInsert(followUpList);
                }
                UpdateIsDownloadCompleted(56);
                txtEntityName.setText("Chemist FollowUp Downloaded.");
                downLoadChemistAttachments();
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String msg) {
                UpdateIsDownloadFailure(56);
                txtEntityName.setText("Error occurred while Chemist FollowUp Downloading..");
                enableTryAgain("Error occurred while ChemistDay FollowUp Downloading." + "Error:- " + msg, " DCR ChemistDay FollowUp Download", "DCR/ChemistDay/Followups/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mChemistDayFollowUpRepository.getChemistFollowUpListService(mDCRParameterV59);
    }

    private void downLoadChemistAttachments() {
        // First half of step 57. Stores chemist attachments with true, shows 98%, marks 57 and
        // moves to RCPA remarks.
        DCRChemistDayAttachmentRepository mChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(this);
        mChemistDayAttachmentRepository.setGetDCRChemistAttachments(new DCRChemistDayAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> attachmentList) {
                loadingPercentage.setText("98%");
                if (attachmentList != null && attachmentList.size() > 0) {
                    // Save the Response Data into Local Db
                    mChemistDayAttachmentRepository.chemistDayAttachmentBulkInsert(attachmentList,true);
                }
                UpdateIsDownloadCompleted(57);
                txtEntityName.setText("Chemist Attachments Downloaded.");
                downLoadChemistRCPARemarks();
            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String msg) {
                UpdateIsDownloadFailure(57);
                txtEntityName.setText("Error occurred while Chemist Attachments Downloading..");
                enableTryAgain("Error occurred while ChemistDay Attachments Downloading." + "Error:- " + msg, " DCR ChemistDay Attachments Download", "DCR/ChemistDay/Attachments/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mChemistDayAttachmentRepository.getChemistAttachmentListService(mDCRParameterV59);
    }

    private void downLoadChemistRCPARemarks() {
        // Second half of 57. Remarks are requested with no parameters, stored when present, and
        // lead to the reminder visits.
        DCRChemistDayRCPAOwnRepository mDCRChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        mDCRChemistDayRCPAOwnRepository.setGetChemistDayRcpaRemarks(new DCRChemistDayRCPAOwnRepository.GetChemistDayRcpaRemarks() {


            @Override
            public void getChemistDayRcpaRemarksSuccess(List<DCRChemsitDayRCPAOwn> ownList) {
                loadingPercentage.setText("98%");
                if (ownList != null && ownList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPAOwnRepository.chemistDayRCPARemarksBulkInsert(ownList);
                }
                UpdateIsDownloadCompleted(57);
                txtEntityName.setText("Chemist Remarks Downloaded.");
                downloadRemainderVisitServerData();
            }

            @Override
            public void getChemistDayRcpaRemarksFailure(String msg) {
                UpdateIsDownloadFailure(57);
                txtEntityName.setText("Error occurred while Chemist Remarks Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Remarks Downloading." + "Error:- " + msg, "  ChemistDay RCPA Remarks Download", "CustomerApi/GetRCPARemarks/");

            }
        });
        mDCRChemistDayRCPAOwnRepository.getChemistRCPARemarksListService();
    }

    private void DownloadDCRRemainderCallActivityDetailsTakeServerVersion() {
        // Stores reminder call activity through a listener that ignores the result and moves to
        // reminder attachments right after the insert call. Uses the shared parameter object with
        // flag F; failure records 59.
        RemainderRepository remainderRepository = new RemainderRepository(context);

        remainderRepository.setGetBulkActivityDetailsList(new RemainderRepository.GetRemainderBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrActivityModelList) {
                loadingPercentage.setText("99%");
                remainderRepository.setActivityBulkInsert(new RemainderRepository.InsertRemainderActivityinterface() {
                    @Override
                    public void GetRemainderActivitySuccess(int taskStatus) {
                    }

                    @Override
                    public void GetRemainderActivityFailure(String errorMsg) {

                    }
                });

                remainderRepository.insertBulkRemainderCallActivity(dcrActivityModelList, true);
                DownloadDCRRemainderAttachments();
            }

            @Override
            public void onFailure(String errorMsg) {
                UpdateIsDownloadFailure(59);

                txtEntityName.setText("Error occurred while DCR Remainder Call Activity Downloading..");
                enableTryAgain("Error occurred while Remainder Call Activity Downloading.Error:- " + errorMsg, " DCR Remainder Call Activity Download", "DCRDoctorVisitAPI/DCRReminderCallActivityDetails");
            }
        });
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59();
        dcrParameterV59.setFlag("F");
        remainderRepository.getDCRRemainderCallActivityFromServer(dcrParameterV59);
    }

    /**
     * This method will update master Data download API status
     */
    private void UpdateMasterDataDownloadStatusAPI() {
        CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);
        customerRepository.setMaterDataDownloadAPI(new CustomerRepository.GetMaterDataDownloadAPI() {
            @Override
            public void getDataSuccessCB(APIResponse response) {
                // Only a positive status counts as success. Any other response shows an error and
                // the try-again button.
                if (response != null && response.getStatus() > 0) {
                    loadingPercentage.setText("100%");
                    CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);
                    customerRepository.deleteMaterDataDownloadInfo();
                    // The check date is today in yyyy-MM-dd form, stored with completed status 1
                    // and skip count 0 after the old info is deleted.
                    String currentDate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
                    MasterDataDownloadModel masterDataDownloadModel = new MasterDataDownloadModel();
                    masterDataDownloadModel.setAPI_Check_Date(currentDate);
                    masterDataDownloadModel.setCompleted_Status(1);
                    masterDataDownloadModel.setSkip_Count(0);
                    customerRepository.SetInsertOrUpdateCustomerPersonalCB(new CustomerRepository.InsertOrUpdateCustomerPersonalCB() {
                        @Override
                        public void getInsertOrUpDateCustomerPersonalSuccessCB(int taskStatus) {
                            // Marking 60 only after both the server update and the local insert
                            // have succeeded is what lets the count in
                            // checkDownloadCompleteAndGotoDashboard reach 60.
                            UpdateIsDownloadCompleted(60);
                            checkDownloadCompleteAndGotoDashboard();
                        }

                        @Override
                        public void getInsertOrUpDateCustomerPersonalFailureCB(String errorMsg) {
                            txtEntityName.setText("Error occurred while Module Access Downloading..");
                            enableTryAgain("Error occurred while inserting MasterData Download Info.Error:- " + errorMsg, " inserting MasterData Download Info", "DCRHeaderApi/UpdateMasterDataDownloadCount_V2/");
                        }
                    });
                    customerRepository.insertMasterDataDownloadInfo(masterDataDownloadModel);
                } else {
                    txtEntityName.setText("Error occurred while Module Access Downloading..");
                    enableTryAgain("Error occurred while  Update MasterData Download Status.", " Update MasterData Download Status", "DCRHeaderApi/UpdateMasterDataDownloadCount_V2/");
                }
            }

            @Override
            public void getDataFailureCB(String errorMsg) {
                txtEntityName.setText("Error occurred while Update MasterData Download Status..");
                enableTryAgain("Error occurred while  Update MasterData Download Status.Error:- " + errorMsg, " Update MasterData Download Status", "DCRHeaderApi/UpdateMasterDataDownloadCount_V2/");
            }
        });
        customerRepository.getMasterDataDownloadApiCheckUpdate();
    }

    /**
     * Reuses the shared object, creating it only the first time, and overwrites company, user,
     * region, null dates and status 0,3,. The flag is not reset, so a caller that needs a
     * particular flag sets it after this returns.
     */
    private DCRParameterV59 getDCRParameterV59() {
        if (mDCRParameterV59 == null) {
            mDCRParameterV59 = new DCRParameterV59();
        }
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this));
        mDCRParameterV59.setRegionCode(PreferenceUtils.getRegionCode(this));
        mDCRParameterV59.setEndDate(null);
        mDCRParameterV59.setStartDate(null);
        mDCRParameterV59.setDCRStatus("0,3,");

        return mDCRParameterV59;
    }

    /**
     * Opens the dashboard; this activity is not finished, so it stays on the back stack.
     */
    private void gotoDashboard() {
        Intent intent = new Intent(context, DashboardActivity.class);
        startActivity(intent);
    }

    /**
     * Opens accompanist selection for role 1 users; this activity also stays on the back stack.
     */
    private void goToAccompanistSelection() {
        Intent i = new Intent(context, PrepareMyDeviceAccompanistListActivity.class);
        startActivity(i);
    }

    /**
     * Records the step's ID as complete in the status table that the restart lookup and the
     * completion count read.
     */
    private void UpdateIsDownloadCompleted(int downloadId) {
        prepareMyDeviceRepository.UpdateIsDownloadComplete(downloadId);
    }

    /**
     * Records the step's ID as failed in the same table.
     */
    private void UpdateIsDownloadFailure(int downloadId) {
        prepareMyDeviceRepository.UpdateIsDownloadFailure(downloadId);
    }

    /**
     * Finishes when getDownloadDataCount is exactly 60: sets the IMEI check and logged-in flags,
     * runs UPDATEALLIDS, saves the last DCR date from the server and opens accompanist selection
     * for role 1 or the dashboard otherwise. Any other count resumes, when online, from the ID the
     * lookup returns, which can lead back here when that chain ends. Offline, nothing happens.
     */
    private void checkDownloadCompleteAndGotoDashboard() {
        Log.d("CountEnd>>>>>>>>", String.valueOf(prepareMyDeviceRepository.getDownloadDataCount()) + " totl60");
        if (prepareMyDeviceRepository.getDownloadDataCount() == 60) {
            PreferenceUtils.setIMEINumberCheckStatus(this, true);
            // IDs are updated before the logged-in flag is set, so the flag is written only after
            // those update calls return.
            UPDATEALLIDS();
            PreferenceUtils.setIsLoggedIn(context, true);
            DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
            String lastDcrEnteredDate = dcrCalendarRepository.LastDCREnteredDateInServer();
            PreferenceUtils.setLastDcrEnteredDateServer(context, lastDcrEnteredDate);

            if (PreferenceUtils.getRole(context) == 1)
                goToAccompanistSelection();
            else
                gotoDashboard();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            int downloadId = findLastDownLoadFromLocalDB();
            if (downloadId > 1)
                mReStartDownLoadFromLastDownLoaded(downloadId);
            else
                mStartDownLoadFromFirst();
        }
    }

    /**
     * Tour planner parameters for company, user and region over the month range DateHelper gives,
     * with status ALL; a fresh object on each call.
     */
    private TPParameterV61 getTPParameter61() {
        TPParameterV61 parameters = new TPParameterV61();
        parameters.CompanyCode = PreferenceUtils.getCompanyCode(this);
        parameters.UserCode = PreferenceUtils.getUserCode(this);
        parameters.RegionCode = PreferenceUtils.getRegionCode(this);
        parameters.StartDate = DateHelper.getTPMonthStartDateForAPI();
        parameters.EndDate = DateHelper.getTPMonthEndDateForAPI();
        parameters.TPStatus = "ALL";

        return parameters;
    }

    /**
     * Runs only once all 60 steps are counted, so the CP, DFC and TP data it touches are all in
     * place: CP IDs in the CP SFC and doctors tables, category IDs in DFC, and CP IDs in the TP
     * header.
     */
    private void UPDATEALLIDS() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.updateCPIdinCPSFCTable();
        campaignPlannerRepository.updateCPIdinCPDoctrosTable();

        DFCRepository dfcRepository = new DFCRepository(context);
        dfcRepository.updateCategoryIdInDFC();

        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.updateCPIdInTPHeader();

    }

    /**
     * Called from module access success, after every DCR, chemist, hospital and reminder download
     * in the chain. Runs the ID update calls on a new PrepareMyDeviceRepository group by group:
     * header-level data, doctor visit data, chemist, hospital, reminder, POB, then attendance, and
     * ends with UpdateQtyProvided.
     */
    private void DCRUpdation(){
        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(context);
        prepareMyDeviceRepository.updateDCRCPId();
        prepareMyDeviceRepository.updateDCRCPName();
        prepareMyDeviceRepository.updateDCRAccompanist();

        prepareMyDeviceRepository.updateDCRTravelledPlacesDCRId();
        prepareMyDeviceRepository.updateDCRDoctorVisitDCRId();
        prepareMyDeviceRepository.updateDCRDoctorAccompanistIds();

        prepareMyDeviceRepository.updateDCRSampleAllIds();
        prepareMyDeviceRepository.updateDCRDetailedIds();

        prepareMyDeviceRepository.updateDCRCompetitorsIds();
        prepareMyDeviceRepository.DCRChemistIdUpdate();
        prepareMyDeviceRepository.DCRRCPAUpdateQuery();
        prepareMyDeviceRepository.DCRStockietsUpdateQuery();
        prepareMyDeviceRepository.DCRExpenseUpdateQuery();
        prepareMyDeviceRepository.DCRExpenseAttachmentUpdateQuery();

        prepareMyDeviceRepository.updateDCRFollowupsIds();
        prepareMyDeviceRepository.updateDCRAttachmentsIds();
        prepareMyDeviceRepository.updateDCRDoctorDigitalSignAttachmentsIds();

        prepareMyDeviceRepository.updateDCRDoctorAdditionalInfoIds();
        prepareMyDeviceRepository.updateDCRCallActivityIds();
        prepareMyDeviceRepository.updateDCRMarketingCampaignActivityIds();

        prepareMyDeviceRepository.updateDCRChemistVisitDCRId();
        prepareMyDeviceRepository.updateDCRChemistAccompanistIds();
        prepareMyDeviceRepository.updateDCRChemistContactDetailsIds();

        prepareMyDeviceRepository.updateDCRChemistDetailedProductsIds();
        prepareMyDeviceRepository.updateDCRChemistSampleProductsIds();
        prepareMyDeviceRepository.updateDCRChemistRCPAOwnProductsIds();

        prepareMyDeviceRepository.updateDCRChemistRCPACompetitorProductsIds();
        prepareMyDeviceRepository.updateDCRChemistFollowupsIds();
        prepareMyDeviceRepository.updateDCRChemistAttachmentsIds();



        prepareMyDeviceRepository.updateDCRHospitalVisitDCRId();
        prepareMyDeviceRepository.updateDCRHospitalAccompanistIds();

        prepareMyDeviceRepository.updateDCRHospitalSampleAllIds();
        prepareMyDeviceRepository.updateDCRHospitalDetailedIds();

        prepareMyDeviceRepository.updateDCRHospitalFollowupsDetailedIds();
        prepareMyDeviceRepository.updateDCRHospitalAttachmentDetailedIds();
        prepareMyDeviceRepository.updateDCRHospitalContactDetailedIds();

        prepareMyDeviceRepository.updateDCRRemainderVisitDCRId();
        prepareMyDeviceRepository.updateDCRRemainderSampleAllIds();
        prepareMyDeviceRepository.updateDCRRemainderCallActivityIds();
        prepareMyDeviceRepository.updateDCRRemainderAttachmentsIds();

        prepareMyDeviceRepository.updateDCRDoctorPOB();
        prepareMyDeviceRepository.updateDCRChemistPOB();
        prepareMyDeviceRepository.updateDCRHospitalPOB();
        DCRChemistDayRCPACompetitorRepository dcrChemistDayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(context);
        dcrChemistDayRCPACompetitorRepository.updateOwnProductAndCompetiteorProducts();
        DCRAttendanceDoctorVisitRepository dcrAttendanceDoctorVisitRepository = new DCRAttendanceDoctorVisitRepository(context);
        dcrAttendanceDoctorVisitRepository.updateDCRDoctorAttendanceVisit();
        dcrAttendanceDoctorVisitRepository.updateDCRDoctorAttendanceSamples();
        prepareMyDeviceRepository.updateDCRAttendanceCallActivityIds();
        prepareMyDeviceRepository.updateDCRAttendenceMarketingCampaignActivityIds();
        prepareMyDeviceRepository.updateDCRAttendenceMarketingCampaignCMEProducts();
        UpdateQtyProvided();
    }

    /**
     * Passes each total to UpdateCurrentStockInSamples with "-": doctor samples, chemist samples,
     * attendance samples and reminder samples, then the batch total through
     * UpdateCurrentStockInSamplesBatch. Each call runs once per DCRUpdation.
     */
    public void UpdateQtyProvided(){
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-",dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProducts());

        DCRChemistDaySamplePromotionRepository dcrChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(context);
        dcrChemistDaySamplePromotionRepository.UpdateCurrentStockInSamples("-",dcrChemistDaySamplePromotionRepository.GetTotalQtyProvidedBasedOnProducts());

        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-",dcrSampleProductsRepository.GetTotalAttendanceQtyProvidedBasedOnProducts());

        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-",dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnRemainderProducts());

        dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("-",dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProductsBatch());
    }

    /**
     * Hands the pre-master update to the repository; onCreate calls it after the status table is
     * set up and before the first download.
     */
    private void PreMasterUpdated() {
        prepareMyDeviceRepository.PreMasterUpdated();
    }

    /**
     * The first press shows a toast and counts it; the next press resets the count and moves the
     * task to the back, so the activity is not finished and the download callbacks can still
     * arrive.
     */
    @Override
    public void onBackPressed() {
        if (backButtonCount >= 1) {
            backButtonCount = 0;
            moveTaskToBack(true);
        } else {
            Toast.makeText(context, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            backButtonCount++;
        }
    }

    /**
     * Registers the upload flow's success and failure callback; it takes effect only for DCR steps
     * run with isFromUploadDCR true.
     */
    public void setDownloadCalendata(UploadDCRRepository.DownloadCalenderCB downloadCalenderData) {
        this.downloadCalenderData = downloadCalenderData;
    }

    /*This Method displays the try again button and hides the progress bar*/
    void showTryAgain() {
        tryAgain.setVisibility(View.VISIBLE);
        prepareMyDeviceProgress.setVisibility(View.GONE);
    }

    /**
     * Loads unsynced log entries and uploads them when any exist and the network is available. A
     * response status of 1 clears the list and deletes the stored entries; a failure only shows a
     * toast. The error_id argument is not read.
     */
    private void sendErrorLogger(String error_id) {
        logEntries = logEntryRepository.getLogEntriesForSync();
        UserRepository userRepository = new UserRepository(context);
        userRepository.setLoginCredential(new UserRepository.CheckLoginCredential() {
            @Override
            public void getCheckLoginCredentialSuccess(APIResponse apiResponse) {
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    logEntries = new ArrayList<>();
                    logEntryRepository.deleteAllLogEntries();
                    Toast.makeText(context, "Error Reported Successfully", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void getCheckLoginCredentialFailure(String errorMsg) {
                Toast.makeText(context, "Network error, try again.", Toast.LENGTH_LONG).show();
            }
        });
        if (logEntries != null && logEntries.size() > 0 && NetworkUtils.isNetworkAvailable(context)) {
            userRepository.sendErrorLogger(logEntries);
        }


    }

    public void DownloadDCRRemainderAttachments() {
        // Stores reminder visit attachments through a listener that ignores the result, then moves
        // to labels. Failure records 44, so its retry begins at DCR attachments.
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.setGetRemainderAttachments(new RemainderRepository.GetRemainderAttachments() {
            @Override
            public void GetRemainderAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                loadingPercentage.setText("99%");
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    remainderRepository.bindListenerDcrRemainderVisitAttachment(new RemainderRepository.RemainderVisitAttachmentInterface() {
                        @Override
                        public void RemainderAttachmentSucces(int taskStatus) {
                        }

                        @Override
                        public void RemainderAttachmentFailure(String errorMsg) {
                        }
                    });
                    remainderRepository.insertBulkDCRDoctorVisitAttachments(dcrDoctorVisitAttachmentList, true);
                }
                DownloadLabels();
            }
            @Override
            public void GetRemainderAttachmentsFailure(String errorMsg) {
                UpdateIsDownloadFailure(44);

                txtEntityName.setText("Error occurred while DCR Remainder Attachments Downloading..");
                enableTryAgain("Error occurred while Remainder Attachments Downloading.Error:- " + errorMsg, " DCR Remainder Attachments Download", "DCR/ReminderCall/Attachments");
            }
        });
        remainderRepository.GetDoctorRemainderVisitAttachments(getDCRParameterV59());
    }

    public void DownloadDCRRemainderSampleProductDetails(final boolean isDownloadCalenderDataInUploadPage) {
        // Step 59's sample call. With isDownloadCalenderDataInUploadPage true it skips the mark
        // and the try-again UI and reports failure through downloadCalenderData; success always
        // continues to reminder call activity.
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> dcrSampleProductsList) {
                loadingPercentage.setText("99%");
                if (dcrSampleProductsList != null && dcrSampleProductsList.size() > 0) {
                    dcrSampleProductsRepository.DCRRemainderSampleProductsBulkInsert(dcrSampleProductsList);
                }
                if (!isDownloadCalenderDataInUploadPage) {
                    UpdateIsDownloadCompleted(59);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_REMAINDER_SAMPLES downloaded ." + dcrSampleProductsList.size());
                    txtEntityName.setText("DCR Remainder Sample Downloaded");
                }

                DownloadDCRRemainderCallActivityDetailsTakeServerVersion();
                Log.d("PrepareMyDevice", "DCR Remainder Sample Dtails Download Completed");
            }

            @Override
            public void getSampleProductsFailureCB(String errorMsg) {
                UpdateIsDownloadFailure(59);

                if (!isDownloadCalenderDataInUploadPage) {
                    txtEntityName.setText("Error occurred while DCR Remainder Sample Details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_Remainder_SAMPLES error .");
                    enableTryAgain("Error occurred while Remainder Sample Downloading.Error:- " + errorMsg, " DCR Remainder Sample Download", "DCRDoctorVisitAPI/GetDCRReminderSampleDetails");
                } else {
                    if (downloadCalenderData != null)
                        downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRsample", "" + errorMsg);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrSampleProductsRepository.DCRRemainderProdcutDetailsFromAPIV59(dcrParameterV59);
    }

    private void downloadRemainderVisitServerData() {
        // Start of step 59. Stores reminder visits with flag F, shows 99% and moves to reminder
        // samples with false.
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> bulkDCRDoctorVisits) {
                loadingPercentage.setText("99%");
                remainderRepository.bulkInsertRemainderDetails(bulkDCRDoctorVisits);
                txtEntityName.setText("Remainder Visit downloaded.");
                DownloadDCRRemainderSampleProductDetails(false);
            }

            @Override
            public void getDCRRemainderVisitFailureCB(String errorMsg) {
                UpdateIsDownloadFailure(59);
                txtEntityName.setText("Error occurred while Remainder Details Downloading..");
                enableTryAgain("Error occurred while Remainder Visit Downloading.Error:- " + errorMsg, " DCR Remainder Visit Download", "DCRDoctorVisitAPI/GetDCRReminderCallHeader");
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        remainderRepository.GetDCRRemainderVisitFromAPIV59(dcrParameterV59);
    }
}

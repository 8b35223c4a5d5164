/*
 * Downloads the master data of a chosen set of accompanists onto the device as one chain of
 * callbacks. onCreate joins the accompanists' region codes from the intent into
 * accompaistRegionCodeStr and wraps that string in lstAccompanist, and nearly every request is
 * built from one of those two values. After the session check succeeds, the handlers fetch in
 * turn: customers, customer attributes, hospitals, chemist contacts, geo-fencing GPS data, MC and
 * doctor product mappings, call activities, specialities, SFC, beat/patch plans, detailed
 * products, division details and status prefill. Most success handlers store their rows and start
 * the next request, and several also store a numeric checkpoint through
 * DownloadAccompanistRepository, which mRetry reads back so Try Again resumes partway through the
 * chain. A failing step calls enableTryAgain, which halts progress until the user retries, and the
 * last step reports the download to the server before leaving through gotoDashboard.
 */
package com.belvotec.hidoctor.preparemydevice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.API.model.SelectedMasterdataModel;
import com.belvotec.hidoctor.HospitalVisits.HospitalDetailsRepository;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DFCRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DetailedProductsRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DivisionDetailRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.LogEntryRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.db.SpecialityRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CPSFC;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.DivisionParameter;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.LogEntry;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only so the Try Again button can reach mRetry. All other work is
 * driven from repository callbacks, not from user input, so the screen's state at any moment
 * depends on which callback ran last.
 */
public class PrepareMyDeviceDownloadAccompanistActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared tracer: d() writes the debug traces throughout the chain, and e() in enableTryAgain
     * records each failed step together with its download name and API path.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDeviceDownloadAccompanistActivity.class);

    /**
     * Assigned during field initialization, so it is this activity itself and not the application
     * context. logEntryRepository below is built from it when the object is constructed, before
     * onCreate runs.
     */
    Context context = PrepareMyDeviceDownloadAccompanistActivity.this;
    DownloadAccompanistRepository mDownloadAccompanistRepository;
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    /**
     * Each UpdateDownloadComplete call below runs only when this list holds at least one element,
     * and then it uses the Request_Id of element 0 alone.
     */
    List<LstAccompanist> selectdedAccopanistRegionCode = new ArrayList<>();
    /**
     * After onCreate this holds one element: the whole comma-joined region string, not one entry
     * per region. For example, two accompanists in regions R1 and R2 give ["R1,R2,"].
     */
    List<String> accopanistRegionCode = new ArrayList<>();
    /**
     * Request wrapper handed to the customer, attribute, hospital, chemist, SFC, beat/patch,
     * detailed product, division and status prefill downloads. initializeView creates an empty
     * one, and onCreate replaces it with one that carries accopanistRegionCode.
     */
    LstAccompanist lstAccompanist;
    RootActivity rootActivity;

    int failedno = 0;
    List<Accompanist> accompanistList = null;
    /**
     * Set to true before each bulk insert that takes it and never set back to false in this class,
     * so those inserts always receive true.
     */
    boolean isThisDataIsAppend = false;
    /**
     * Comma-joined region codes with a trailing comma, built once in onCreate. It is passed as a
     * bare string to the geo-fencing, MC product, doctor product mapping and selected master data
     * calls, so regions R1 and R2 travel as "R1,R2,".
     */
    String accompaistRegionCodeStr = "";
    /**
     * MC product mapping pages still awaited before doctor product mapping starts; -1 once a page
     * has failed.
     */
    int mcProductPagesLeft;
    /**
     * Request code matched in onActivityResult to run the session check again when a started
     * activity returns with it.
     */
    int RESULT_SUCCESS = 7;
    UserRepository userRepository;
    /**
     * Created and shown as non-cancelable in initializeView. Every session-check callback
     * dismisses it, and so does the offline branch of onCreate.
     */
    ProgressDialog mProgressDialog;
    TextView txtcompanyname;
    TextView txtusername;
    TextView txtRegionName;
    TextView txt_welcome;
    ImageView companyLogo;
    ProgressBar prepareMyDeviceProgress;
    TextView txtEntityName;
    PrivilegeUtil privilegeUtil;
    /**
     * Intent extra DATA_DOWNLOADED_FROM, sent back to the server as the Section_Name of the
     * selected master data report.
     */
    String downloadFrom;
    /**
     * Privilege-defined caption for doctors, read once in initializeView and shown in the
     * beat/patch chemist and doctor status texts.
     */
    String doctorText;
    /**
     * When true, gotoDashboard returns result code 10 to the caller and finishes, instead of
     * finishing plainly or showing the success dialog.
     */
    boolean isFromAttendanceDoctor;
    /**
     * Made visible by enableTryAgain and hidden again by mRetry once a retry actually starts on a
     * live network.
     */
    Button tryAgain;
    TextView prepareMyDeviceText;
    /**
     * Boxed flag read from Is_From_DCR, set only when the accompanist list extra is present.
     * gotoDashboard reads it to decide whether to finish without the success dialog.
     */
    Boolean RequestfromDCR;
    /**
     * Pending log entries, loaded by sendErrorLogger and reset to an empty list there after the
     * server answers with status 1.
     */
    List<LogEntry> logEntries = new ArrayList<>();
    LogEntryRepository logEntryRepository = new LogEntryRepository(context);
    /**
     * Shows the fixed progress marks set by the success handlers: 10, 12, 15, 20, 30, 35, 40, 50,
     * 60, 70, 85, 95 and 100 percent. enableTryAgain never touches it, so after a failure it keeps
     * the value of the last step that succeeded.
     */
    TextView loadingPercentage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeView looks up its views, or every findViewById
        // there would return null.
        setContentView(R.layout.activity_download_accompanist);
        // Hide the navigation bar and status bar on tablets
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // Any exception while reading extras, building the region string or starting the check is
        // only logged. Nothing after the throwing statement runs, and the screen stays as it was.
        try {
            initializeView();
            setText();
            if (getIntent() != null) {
                // Read before the list check, so it is set even when no download starts.
                this.downloadFrom = getIntent().getStringExtra("DATA_DOWNLOADED_FROM");
                isFromAttendanceDoctor = getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false);
                // Without the Selected_Accompanist_List extra, nothing else in this block runs and
                // no download starts.
                if (getIntent().getSerializableExtra("Selected_Accompanist_List") != null) {
                    accompanistList = (List<Accompanist>) getIntent().getSerializableExtra("Selected_Accompanist_List");
                    RequestfromDCR = getIntent().getBooleanExtra("Is_From_DCR", false);
                    // Both branches append the code plus a comma, so the first pass gives "R1,"
                    // and a second gives "R1,R2,". The trailing comma is kept, and duplicate codes
                    // are not removed.
                    for (Accompanist accompanist : accompanistList) {
                        if (!TextUtils.isEmpty(accompaistRegionCodeStr)) {
                            accompaistRegionCodeStr = accompaistRegionCodeStr + accompanist.getRegion_Code() + ",";
                        } else {
                            accompaistRegionCodeStr = accompanist.getRegion_Code() + ",";
                        }
                    }
                    // The whole string becomes a single list element, so lstAccompanist carries
                    // one comma-joined entry rather than one code per element.
                    accopanistRegionCode.add(accompaistRegionCodeStr);
                    lstAccompanist = new LstAccompanist();
                    lstAccompanist.setLstAccompanist(accopanistRegionCode);
                    prepareMyDeviceProgress.setActivated(true);
                    // Without network, neither the authentication check nor the chain is started
                    // from here: the screen says so and closes.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // Every download begins from the success callback of this check.
                        checkUserStatus();
                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Network is disabled in your device.", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
        } catch (Exception ex) {
            LOG_TRACER.d("parm exception " + ex);
        }

    }

    /**
     * Registers the session-check listener first and only then calls checkUserExistsWithSessionID,
     * so the listener is in place before any reply can arrive. This runs from onCreate and again
     * from onActivityResult, and each run registers a fresh listener on the same field repository.
     */
    private void checkUserStatus() {
        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
        configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());
        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
            @Override
            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> list) {
                // A non-empty user list counts as authenticated. An empty or null list falls to
                // the failure message box below.
                if (list != null && list.size() > 0) {
                    mProgressDialog.dismiss();
                    // Customer rows are deleted region by region for each selected accompanist.
                    // DownloadCustomersData then starts the chain at its first step, whatever
                    // checkpoint is stored.
                    if (accompanistList != null) {
                        if (accompanistList.size() > 0) {
                            CustomerRepository customerRepository = new CustomerRepository(PrepareMyDeviceDownloadAccompanistActivity.this);
                            for (Accompanist accompanist : accompanistList) {
                                customerRepository.deleteCustomerWithRegion(accompanist.getRegion_Code());
                            }
                        }
                    }
                    DownloadCustomersData();
                    Log.d("HiDoctor", "Done ActionBar");
                } else {
                    mProgressDialog.dismiss();
                    // The message box's click handler finishes the activity, so a failed check
                    // ends the screen once the user taps it.
                    rootActivity.showMessagebox(PrepareMyDeviceDownloadAccompanistActivity.this, "Authentication Failed. Please check and retry.", new View.OnClickListener() {
                        public void onClick(View view) {
                            finish();
                        }
                    }, false);
                }
                LOG_TRACER.d("parm CheckUserAuthenticationSuccessCB>>>>>>>>" + (list == null ? "null" : list.size()));
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String errorMessage) {
                // An invalid user goes to AppUtil.userAuthenticationDialog, and the chain is not
                // started.
                mProgressDialog.dismiss();
                AppUtil.userAuthenticationDialog(PrepareMyDeviceDownloadAccompanistActivity.this, errorMessage);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String error) {
                mProgressDialog.dismiss();
                // The IsFromDownloadDetails flag is set to true before the password dialog opens.
                // onActivityResult sets it back to false once the check has run again.
                PreferenceUtils.setIsFromDownloadDetails(PrepareMyDeviceDownloadAccompanistActivity.this, true);
                AppUtil.userAuthenticationPasswordDialog(PrepareMyDeviceDownloadAccompanistActivity.this, error);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdFailureCB(String errorMessage) {
                // A generic failure only shows a toast. Try Again is not made visible, so the
                // screen waits with no download running and back navigation disabled.
                mProgressDialog.dismiss();
                Toast.makeText(context, "" + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        userRepository.checkUserExistsWithSessionID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so only a positive result code passes
        // this test. With requestCode RESULT_SUCCESS, the session check runs again and the
        // IsFromDownloadDetails flag is cleared.
        if (resultCode > 0) {

            if (requestCode == RESULT_SUCCESS) {
                checkUserStatus();
                PreferenceUtils.setIsFromDownloadDetails(PrepareMyDeviceDownloadAccompanistActivity.this, false);
            }
        }
    }


    private void initializeView() {
        // Looks up the views and builds the repositories and helpers the chain relies on. It must
        // run before setText and before anything touches userRepository, mProgressDialog or the
        // text views.
        txt_welcome = (TextView) findViewById(R.id.txt_welcome);
        txt_welcome.setVisibility(View.GONE);
        privilegeUtil = new PrivilegeUtil(this);
        txtusername = (TextView) findViewById(R.id.txt_username);
        txtcompanyname = (TextView) findViewById(R.id.company_name);
        txtRegionName = (TextView) findViewById(R.id.txt_location);
        companyLogo = (ImageView) findViewById(R.id.company_logo_image);
        prepareMyDeviceProgress = (ProgressBar) findViewById(R.id.prepareMyDeviceProgress);
        txtEntityName = (TextView) findViewById(R.id.txtEntityName);
        tryAgain = (Button) findViewById(R.id.tryAgain);
        prepareMyDeviceText = (TextView) findViewById(R.id.textView);
        Log.d("HiDoctor", "First");
        mDownloadAccompanistRepository = new DownloadAccompanistRepository(context);
        prepareMyDeviceRepository = new PrepareMyDeviceRepository(context);
        lstAccompanist = new LstAccompanist();
        // Constructed directly rather than obtained from the framework, and used here only for its
        // showMessagebox helper.
        rootActivity = new RootActivity();
        userRepository = new UserRepository(PrepareMyDeviceDownloadAccompanistActivity.this);
        // The logo is loaded with Ion only when a file path is stored. Otherwise the image view
        // keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(PreferenceUtils.getCompanyLogoFilePath(context))) {
            Ion.with(this).load(PreferenceUtils.getCompanyLogoFilePath(PrepareMyDeviceDownloadAccompanistActivity.this)).intoImageView(companyLogo);
        }
        tryAgain.setOnClickListener(this);
        // Shown immediately with the authentication message, and it stays up until a session-check
        // callback or the offline branch dismisses it.
        mProgressDialog = new ProgressDialog(PrepareMyDeviceDownloadAccompanistActivity.this);
        mProgressDialog.setMessage("Checking User Authentication");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        doctorText = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        // Looked up last, yet before any callback can set a percentage, since callbacks start only
        // after onCreate.
        loadingPercentage = findViewById(R.id.loadingPercentage);
    }


    private void setText() {
        Log.d("Prepare My Device", "Start: SetTextCompanyName");
        txtcompanyname.setText(PreferenceUtils.getCompanyName(context));
        Log.d("Prepare My Device", "Start: SetTextUserName");
        txtusername.setText(PreferenceUtils.getUserName(context));
        Log.d("Prepare My Device", "Start: SetTextRegion");
        // Region name and user type are concatenated with parentheses. For example, region "North"
        // and user type "Manager" show "North(Manager)".
        txtRegionName.setText(PreferenceUtils.getRegionName(context) + "(" + PreferenceUtils.getUserTypeName(context) + ")");
    }


    /*========================================================================================================
     * Click event...
     *========================================================================================================*/
    /**
     * onClick event to handle the try again button
     *
     * @param v view element
     */
    @Override
    public void onClick(View v) {
        // Only the Try Again button is handled. Any other view routed here does nothing.
        if (v.getId() == R.id.tryAgain) {
            mRetry();
        }

    }

    private void mRetry() {
        // A retry needs a network. Without one, only a toast appears, and Try Again stays visible
        // for another attempt.
        if (NetworkUtils.checkIfNetworkAvailable(context)) {
            tryAgain.setVisibility(View.GONE);
            prepareMyDeviceProgress.setVisibility(View.VISIBLE);
            prepareMyDeviceText.setText("Preparing your device, please wait...");
            // The stored checkpoint is incremented before the switch. For example, a stored 5 runs
            // case 6, DownloadCPSFC, and a stored 0 runs case 1, the customer download.
            int lastDownloadedValue = DownloadAccompanistRepository.getLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this);
            reStartDownloadingFormLastDownLoaded(lastDownloadedValue + 1);
            // The error log upload starts after the resumed step has been kicked off, and the two
            // run independently of each other.
            sendErrorLogger("");
        } else {
            Toast.makeText(getApplicationContext(), "Network is disabled in your device.", Toast.LENGTH_LONG).show();
        }
    }

    private void sendErrorLogger(String message) {
        // Pending entries are read before the listener is set, so the list the callback clears is
        // the one loaded here.
        logEntries = logEntryRepository.getLogEntriesForSync();
        UserRepository userRepository = new UserRepository(context);
        // The result listener goes on a fresh UserRepository rather than on the field used for the
        // session check.
        userRepository.setLoginCredential(new UserRepository.CheckLoginCredential() {
            @Override
            public void getCheckLoginCredentialSuccess(APIResponse list) {
                // Only a reply with status 1 deletes the stored entries and resets the in-memory
                // list. Any other status leaves both in place for the next retry.
                if (list != null && list.getStatus() == 1) {
                    logEntries = new ArrayList<>();
                    logEntryRepository.deleteAllLogEntries();
                    Toast.makeText(context, "Error Reported Successfully", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getCheckLoginCredentialFailure(String userInfoErrorMessage) {
                Toast.makeText(context, "Network error, try again.", Toast.LENGTH_LONG).show();
            }
        });
        // Nothing is sent, and no toast appears, when the list is null or empty or the device is
        // offline.
        if (logEntries != null && logEntries.size() > 0) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                userRepository.sendErrorLogger(logEntries);
            }
        }
    }


    /**
     * Resumes the chain at the step after the stored checkpoint, because mRetry passes the stored
     * value plus one. The chain writes 1 after chemist contacts, 9 after the geo-fencing page
     * count, 10 after doctor product mapping, 11 after call activity, 2 after speciality, 3 after
     * SFC, 4 after SFC tagged doctors, 5 after CP header, 6 after CP SFC, 7 after CP chemists, 8
     * after CP doctors and 0 after division details. So a stored 0 resumes at customers, a stored
     * 1 at geo-fencing or MC product mapping, a stored 9 at MC product mapping, a stored 10 at
     * call activity, a stored 11 at speciality, a stored 3 at SFC tagged doctors, a stored 4 at CP
     * header, a stored 6 at CP chemists, a stored 7 at CP doctors and a stored 8 at detailed
     * products. A value with no case starts no step, and an exception while starting a step is
     * only logged.
     */
    public void reStartDownloadingFormLastDownLoaded(int lastDownloadedValue) {
        try {
            switch (lastDownloadedValue) {
                // Customers restart the whole chain from its first step, the same entry point the
                // session check uses, but without deleting customer rows first.
                case 1:
                    DownloadCustomersData();
                    break;
                case 2:
                    // As in getChemistContactDetails, a privilege value equal to YES in any letter
                    // case picks geo-fencing. Any other value goes straight to MC product mapping.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                        downloadCustomerGeoFencingPageCount();
                    } else {
                        downloadMCProductMappingCount();
                    }
                    break;
                case 3:
                    DownloadSFCData();
                    break;
                case 4:
                    // Reached from a stored 3, after SFC, so the SFC rows are not downloaded
                    // again.
                    DownloadSFCTaggedDoctorData();
                    break;
                case 5:
                    DownloadCPHeader();
                    break;
                case 6:
                    DownloadCPSFC();
                    break;
                case 7:
                    DownloadCPChemist();
                    break;
                case 8:
                    DownloadCPDoctros();
                    break;
                case 9:
                    // Reached from a stored 8. It also serves a failure in division details,
                    // because detailed products write no checkpoint of their own.
                    DownloadDetailedProductsAcc();
                    break;
                case 10:
                    downloadMCProductMappingCount();
                    break;
                case 11:
                    downloadCallAndMCActivityDetails();
                    break;
                case 12:
                    DownloadSpecialityMaster();
                    break;
            }
        } catch (Exception ex) {
            LOG_TRACER.d("parm exception " + ex);
        }

    }

    /*===================================================================================
     * Method to Download CustomersData from API...
     *===================================================================================*/

    public void DownloadCustomersData() {
        // First step of the chain, started by the session check or by a retry from a stored 0. No
        // checkpoint is written until chemist contacts succeed, so a failure in customers,
        // attributes, prefill or hospitals resumes from whatever value was stored before.
        Log.d("Customer", "Start API Call");
        CustomerRepository customerRepository = new CustomerRepository(context);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> customerList) {
                // The status text and percentage are set before the insert, then the list is
                // stored with true as the second argument, and the attribute download starts.
                loadingPercentage.setText("10%");
                txtEntityName.setText("Customer Downloaded.");
                customerRepository.CustomersDataBulkInsert(customerList, true);
                getAdditionalInfoDetails();
            }

            @Override
            public void GetCustomerDataFailureCB(String errorMsg) {
                LOG_TRACER.d("parm error in Customer Download");
                txtEntityName.setText("Error occurred while Customer Downloading..");
                // The three strings passed to enableTryAgain are the logged message, the download
                // name and the API path, in that order, as in every other failure handler.
                enableTryAgain("Error occurred while customer data Data Downloading.Error:- " + errorMsg, "customer data Download", "CustomerApi/GetAccCustomerData/");
                Log.d("PMDErrorSFC", "" + errorMsg);
            }
        });
        // Company code, user code, the literal "NA" and the one-element lstAccompanist make up the
        // request. The SFC, SFC tagged doctor and beat/patch header, SFC and doctor downloads use
        // the same shape.
        customerRepository.getCustomerDataFromAPI_V61(PreferenceUtils.getCompanyCode(context),
                PreferenceUtils.getUserCode(context), "NA", lstAccompanist);
    }

    private void getHospitalAndContactDetails() {
        // Fourth step, after attribute prefill. Hospital rows are inserted with false as the
        // second argument, and chemist contacts start next. The percentage reads 12% through both
        // attribute steps and this one.
        HospitalDetailsRepository hospitalDetailsRepository = new HospitalDetailsRepository(PrepareMyDeviceDownloadAccompanistActivity.this);
        hospitalDetailsRepository.setGetDoctorListCB(new HospitalDetailsRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<HospitalModel> hospitalList) {
                hospitalDetailsRepository.insertHospitalDetails(hospitalList, false);
                loadingPercentage.setText("12%");
                txtEntityName.setText("Hospital Details Downloaded.");
                getChemistContactDetails();
            }

            @Override
            public void GetDoctorListFailureCB(String errorMsg) {
                LOG_TRACER.d("parm error in Customer Download");
                txtEntityName.setText("Error occurred while Hospital Details Downloading..");
                enableTryAgain("Error occurred while Hospital contact Data Downloading.Error:- " + errorMsg, "Hospital contact Data Download", "CustomerApi/GetHospitalContactData/");
            }
        });
        hospitalDetailsRepository.getHospitalDetails(lstAccompanist);
    }

    private void getAdditionalInfoDetails() {
        // Second step, after customers. The attribute list goes to AdditionalInfoBulkInsert with
        // false, and then the prefill step starts. A failure is logged under the master attributes
        // path.
        DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(PrepareMyDeviceDownloadAccompanistActivity.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoCB() {
            @Override
            public void getAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> additionalInfo) {
                dcrDoctorAdditionalInfoRepository.AdditionalInfoBulkInsert(additionalInfo, false);
                loadingPercentage.setText("12%");
                txtEntityName.setText("Additional Info Downloaded.");
                getAdditionalInfoPrefillDetails();
            }

            @Override
            public void getAdditionalInfoFailureCB(String error) {
                LOG_TRACER.d("parm error in Customer Download");
                txtEntityName.setText("Error occurred while Additional Info Downloading..");
                enableTryAgain("Error occurred while Customer Additional Info Data Downloading.Error:- " + error, "Customer Additional Info Data ", "CustomerApi/GetCustomerMasterAttributes/");
            }
        });
        dcrDoctorAdditionalInfoRepository.getAdditionalInfoDetails(lstAccompanist);
    }

    private void getAdditionalInfoPrefillDetails() {
        // Third step. The prefill values go to AdditionalInfoPrefillBulkInsert with false, and
        // hospital details start next, although the method name suggests a different order.
        DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(PrepareMyDeviceDownloadAccompanistActivity.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoPrefillCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoPrefillCB() {
            @Override
            public void getAdditionalInfoPrefillSuccessCB(List<DCRDoctorAdditionInfo> additionalInfo) {
                dcrDoctorAdditionalInfoRepository.AdditionalInfoPrefillBulkInsert(additionalInfo, false);
                loadingPercentage.setText("12%");
                txtEntityName.setText("Additional Info Downloaded.");
                getHospitalAndContactDetails();
            }

            @Override
            public void getAdditionalInfoPrefillFailureCB(String error) {
                LOG_TRACER.d("parm error in Customer Download");
                txtEntityName.setText("Error occurred while Additional Info Downloading..");
                enableTryAgain("Error occurred while getting Additional Info Prefill Details.Error:- " + error, "Getting Additional Info Prefill Details ", "CustomerApi/GetInterMediateCustomerMasterAttributeValues");
            }
        });
        dcrDoctorAdditionalInfoRepository.getAdditionalInfoPrefillDetails(lstAccompanist);
    }


    private void getChemistContactDetails() {
        // Fifth and last customer-related step. Its success handler is the first place in the
        // chain that writes a checkpoint.
        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(PrepareMyDeviceDownloadAccompanistActivity.this);
        dcrChemistDayVisitRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisits) {
                // The percentage and text change before the insert, so the label can read 15%
                // while the rows are still being stored.
                loadingPercentage.setText("15%");
                txtEntityName.setText("Chemist Contact Details Downloaded.");
                dcrChemistDayVisitRepository.insertChemistContactDetails(dcrChemistVisits, false);
                // The null and size checks both guard UpdateDownloadComplete. The customer flag is
                // marked against the first element's Request_Id only.
                if (selectdedAccopanistRegionCode != null) {
                    if (selectdedAccopanistRegionCode.size() > 0) {
                        mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_Customer_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                    }
                }
                // Checkpoint 1, so a retry resumes at geo-fencing or MC product mapping.
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 1);
                // A fresh PrivilegeUtil is built here even though the field holds one. Both read
                // the same APP_GEO_LOCATION_MANDATORY value.
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
                String value = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
                // Only YES, in any letter case, runs geo-fencing. Any other value goes to MC
                // product mapping, which the geo-fencing step also reaches afterwards.
                if (value.equalsIgnoreCase("YES")) {
                    downloadCustomerGeoFencingPageCount();
                } else {
                    downloadMCProductMappingCount();
                }
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String error) {
                LOG_TRACER.d("parm error in Chemist Download");
                txtEntityName.setText("Error occurred while Chemist Contact Details Downloading..");
                enableTryAgain("Error occurred while Chemist contact Data Downloading.Error:- " + error, " Chemist contact Data Download", "CustomerApi/GetChemistContactDetails/");
            }
        });
        dcrChemistDayVisitRepository.getChemistContactDetails(lstAccompanist);
    }


    private void downloadCustomerGeoFencingPageCount() {
        // Asks for the GPS data page count for all selected regions in one call, passing the
        // comma-joined string rather than lstAccompanist.
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
        doctorAddressLocationRepository.setCustomerDetailsPageCountCB(new DoctorAddressLocationRepository.CustomerDetailsPageCountCB() {
            @Override
            public void customerDetailsPageCountSuccessCB(List<PageCountModel> pageModelList) {
                // Each count model's pages 1 to No_Of_Pages get their own request. Two models with
                // 3 and 2 pages start five requests, for pages 1, 2, 3, 1 and 2, and a count of
                // zero starts none for that model.
                for (PageCountModel pageCountModel : pageModelList) {
                    for (int pageNo = 1; pageNo <= pageCountModel.getNo_Of_Pages(); pageNo++) {
                        insertGeoFencingDoctorDetails(pageNo);
                    }
                }
                // The page requests are only started above. Checkpoint 9 and MC product mapping
                // follow at once, without waiting for any page reply.
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 9);
                downloadMCProductMappingCount();
            }

            @Override
            public void customerDetailsPageCountFailureCB(String error) {
                LOG_TRACER.d("parm error in Customer Download");
                txtEntityName.setText("Error occurred while Customer Downloading..");
                enableTryAgain("Error occurred while Downloading GeoFencing Customer Details Page Count.Error:- " + error, " GeoFencing Customer Details Page Count", "CustomerApi/CustomerGpsDataCount/");
                Log.d("PMDErrorSFC", "" + error);
            }
        });
        doctorAddressLocationRepository.getGeoFencingCustomerDetailsPageCount(PreferenceUtils.getCompanyCode(this), accompaistRegionCodeStr);
    }

    private void insertGeoFencingDoctorDetails(int pageNo) {
        // Each page builds its own repository and listener. A page's list is saved through
        // addCustomerAddressDetailsWithDelete, and nothing further is chained from a page.
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
        doctorAddressLocationRepository.setCustomerLatLongDetailsCB(new DoctorAddressLocationRepository.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(List<DoctorLocationAddressModel> mCustomerList) {
                doctorAddressLocationRepository.addCustomerAddressDetailsWithDelete(mCustomerList);
            }

            @Override
            public void customerLatLongDetailsFailureCB(String error) {
                LOG_TRACER.d("parm error in Customer Download");
                // A page failure shows Try Again and records the GPS data path, like any other
                // step failure.
                txtEntityName.setText("Error occurred while Customer Downloading..");
                enableTryAgain("Error occurred while Downloading GeoFencing Customer Gps Data.Error:- " + error, " GeoFencing Customer Gps Data", "CustomerApi/CustomerGpsData/V2/");
                Log.d("PMDErrorSFC", "" + error);
            }
        });
        // The page number is the only value that differs between these requests. Company code and
        // region string are the same for every page.
        doctorAddressLocationRepository.getLatLongLocationData(PreferenceUtils.getCompanyCode(this), accompaistRegionCodeStr, pageNo);
    }

    private void downloadMCProductMappingCount() {
        // Uses the application context. The count request sends the comma-joined region string,
        // the company code and the user code, in that order.
        CustomerRepository customerRepository = new CustomerRepository(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> mcProductModels) {
                // All MC doctor product mapping rows are deleted before the page downloads start.
                // A null or empty count list moves on to doctor product mapping here.
                customerRepository.deleteAllMCDoctorProductMappingData();
                // The counter starts from 0 for every count reply. For example, models with 2 and
                // 1 pages raise it to 3 and start three page requests, and their successes bring
                // it from 3 to 2 to 1 to 0.
                mcProductPagesLeft = 0;
                if (mcProductModels != null && mcProductModels.size() > 0) {
                    for (MCProductModel mcProductModel : mcProductModels) {
                        // Same per-page pattern, pages 1 to No_Of_Pages; the last page to arrive
                        // starts doctor product mapping.
                        for (int i = 1; i <= mcProductModel.getNo_Of_Pages(); i++) {
                            mcProductPagesLeft++;
                            DownloadMCProductMapping(i);
                        }
                    }
                }
                // Zero here means no page was requested, so doctor product mapping starts directly
                // from the count step.
                if (mcProductPagesLeft == 0) {
                    downloadDoctorProductMapping();
                }
            }

            @Override
            public void getDataFailureCB(String errorMsg) {
                LOG_TRACER.d("parm error in Customer Download");
                txtEntityName.setText("Error occurred while Customer Downloading..");
                enableTryAgain("Error occurred while MC Customer Product Mapping Count Downloading.Error:- " + errorMsg, "MC Customer Product Mapping Count Download", "CustomerApi/MCCustomerProductMappingCount/V2/");
                Log.d("PMDErrorSFC", "" + errorMsg);
            }


        });
        String Company_Code = PreferenceUtils.getCompanyCode(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
        String user_Code = PreferenceUtils.getUserCode(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
        PreferenceUtils.getRegionCode(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
        customerRepository.getMCProductCountAPI(accompaistRegionCodeStr, Company_Code, user_Code);
    }

    private void downloadDoctorProductMapping() {
        // Runs once all MC pages are stored, or straight from the count step when there are none.
        // It is also the retry target for a stored 9.
        DPMRepository dpmRepository = new DPMRepository(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
        dpmRepository.SetGetDPMDetailsDataListener(new DPMRepository.GETDPMDetailsAPIListenerCB() {
            @Override
            public void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> dpmDoctorDetailsModelList) {
                loadingPercentage.setText("20%");
                // An empty or null response stores nothing, but it still writes checkpoint 10 and
                // moves on to call activities.
                if (dpmDoctorDetailsModelList != null && dpmDoctorDetailsModelList.size() > 0) {
                    DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
                    for (DPMDoctorDetailsModel dpmDoctorDetailsModel : dpmDoctorDetailsModelList) {
                        // Only each model's nested doctor-and-product list is inserted, and it
                        // goes through DigitalAssetRepository rather than DPMRepository.
                        digitalAssetRepository.insertCustomerProductMappingDetailsNew(dpmDoctorDetailsModel.getLstDPMDoctorandProducts());
                    }
                }
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 10);
                downloadCallAndMCActivityDetails();
            }

            @Override
            public void getDPMDetailsFailureCB(String errorMsg) {
                LOG_TRACER.d("parm error in Customer Download");
                txtEntityName.setText("Error occurred while Customer Downloading..");
                enableTryAgain("Error occurred while DPM Details Downloading.Error:- " + errorMsg, " DPM Details Download", "CustomerApi/DPMDoctorAndProductsMapped");
                Log.d("PMDErrorSFC", "" + errorMsg);
            }


        });
        // The same region string fills the selected, current and mapped region fields. Customer
        // and campaign codes are empty, and the mapping type and mode are fixed as GEN_MAP and
        // DOCTOR_PRODUCT.
        DPMDetailsUploadModel dpmDetailsUploadModel = new DPMDetailsUploadModel();
        dpmDetailsUploadModel.setCompanyCode(PreferenceUtils.getCompanyCode(PrepareMyDeviceDownloadAccompanistActivity.this));
        dpmDetailsUploadModel.setCustomer_Code("");
        dpmDetailsUploadModel.setCampaign_Code("");
        dpmDetailsUploadModel.setSelected_Region_Code(accompaistRegionCodeStr);
        dpmDetailsUploadModel.setCurrent_Region_Code(accompaistRegionCodeStr);
        dpmDetailsUploadModel.setMapped_Region_Code(accompaistRegionCodeStr);
        dpmDetailsUploadModel.setMapping_Type("GEN_MAP");
        dpmDetailsUploadModel.setMode("DOCTOR_PRODUCT");
        dpmRepository.getDPMDetailsFromAPI(dpmDetailsUploadModel);
    }

    private void downloadCallAndMCActivityDetails() {
        // Unlike the accompanist-based steps, this request is built from the logged-in user's own
        // company, user, user type, region and region type codes stored in preferences.
        CustomerRepository customerRepository = new CustomerRepository(PrepareMyDeviceDownloadAccompanistActivity.this);
        ActivityRepository activityRepository = new ActivityRepository(PrepareMyDeviceDownloadAccompanistActivity.this);
        customerRepository.setGetCustomerActivityDataCBListner(new CustomerRepository.GetCustomerActivityCBListener() {
            @Override
            public void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> dcrActivityModelList) {
                loadingPercentage.setText("30%");
                // Only the first element of the response is read, and the seven lists are copied
                // before the chained inserts begin. A null or empty response goes straight on to
                // the speciality download.
                if (dcrActivityModelList != null && !dcrActivityModelList.isEmpty()) {
                    final List lstCampaignHeader = new ArrayList<>(dcrActivityModelList.get(0).getLstCampaignHeader());
                    final List lstCampaignActivityDetails = new ArrayList<>(dcrActivityModelList.get(0).getLstCampaignActivityDetails());
                    final List lstCustomerActivity = new ArrayList<>(dcrActivityModelList.get(0).getLstCustomerActivity());
                    final List lstBusinessStatus = new ArrayList<>(dcrActivityModelList.get(0).getLstBusinessStatus());
                    final List lstCallObjective = new ArrayList<>(dcrActivityModelList.get(0).getLstCallObjective());
                    final List lstPracticeMode = new ArrayList<>(dcrActivityModelList.get(0).getLstPracticeMode());
                    final List lstCallObjectiveTagDetails = new ArrayList<>(dcrActivityModelList.get(0).getLstCallObjectiveTagDetails());
                    // The handlers pass control from campaign header to campaign activity details,
                    // customer activity, business status and then call objective.
                    // insertCallObjectiveSuccess writes checkpoint 11 and starts specialities. The
                    // practice mode and call objective tag lists are inserted only from
                    // insertPracticeModeSuccess and insertCallObjectiveTagDetailsSuccess.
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
                            // Checkpoint 11 is written only after the last chained insert reports
                            // success, so a retry never skips these rows when an insert failed
                            // partway.
                            DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 11);
                            DownloadSpecialityMaster();
                        }

                        @Override
                        public void ActivityFailureOnInsertion(String errorMessage) {
                            LOG_TRACER.d("parm error in Customer Download");
                            txtEntityName.setText("Error occurred while Call Activity and Marketing Campaign Downloading..");
                            enableTryAgain("Error occurred while inserting Customer Call And MC Activity Data Downloading.Error:- " + errorMessage, "bulk MCActivity Header Details Insert", "CustomerApi/CallActivityBasedOnEntity/");
                            Log.d("PMDErrorSFC", "" + errorMessage);
                        }
                    });
                    // The listener must be registered before this first insert, because the
                    // insert's callbacks drive the chain above.
                    activityRepository.bulkMCActivityHeaderDetailsInsert(lstCampaignHeader, true);

                } else {
                    // An empty or null response writes checkpoint 11 directly and moves on to
                    // specialities, exactly as a completed insert chain would.
                    DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 11);
                    DownloadSpecialityMaster();
                }
            }

            @Override
            public void GetCustomerActivityDataFailureCB(String error) {
                LOG_TRACER.d("parm error in Customer Download");
                txtEntityName.setText("Error occurred while Call Activity and Marketing Campaign Downloading..");
                enableTryAgain("Error occurred while Customer Call And MC Activity Data Downloading.Error:- " + error, " Customer Call And MC Activity Data Download", "CustomerApi/CallActivityBasedOnEntity/");
                Log.d("PMDErrorSFC", "" + error);
            }
        });
        customerRepository.getCustomerCallAndMCActivity(PreferenceUtils.getCompanyCode(PrepareMyDeviceDownloadAccompanistActivity.this), PreferenceUtils.getUserCode(PrepareMyDeviceDownloadAccompanistActivity.this),
                PreferenceUtils.getUserTypeCode(PrepareMyDeviceDownloadAccompanistActivity.this), PreferenceUtils.getRegionCode(PrepareMyDeviceDownloadAccompanistActivity.this),
                PreferenceUtils.getRegionTypeCode(PrepareMyDeviceDownloadAccompanistActivity.this));
    }

    private void DownloadMCProductMapping(int page_Number) {
        // Downloads one page with its own repository and listener. getMCProductDetailsAPI receives
        // the same region, company and user values as the count call, plus the page number.
        CustomerRepository customerRepository = new CustomerRepository(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> mcProductModels) {
                // Each page's rows are inserted as they arrive, in reply order rather than page
                // order. The count step deleted all mapping rows before any page request went out.
                customerRepository.bulkInsertMCProductMapping(mcProductModels);
                // This is a pre-decrement, so the reply that takes the counter from 1 to 0 starts
                // doctor product mapping. Once a failure has set it to -1, later replies take it
                // to -2, -3 and so on.
                if (--mcProductPagesLeft == 0) {
                    downloadDoctorProductMapping();
                }
            }

            // A failed page stops the chain and shows Try Again; the pages that arrive after it
            // don't move it on.
            @Override
            public void getDataFailureCB(String error) {
                mcProductPagesLeft = -1;
                txtEntityName.setText("Error occurred while Customer Downloading..");
                enableTryAgain("Error occurred while MC Customer Product Mapping Downloading.Error:- " + error, "MC Customer Product Mapping Download", "CustomerApi/MCCustomerProductMapping/V2/");
            }

        });
        String Company_Code = PreferenceUtils.getCompanyCode(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
        String user_Code = PreferenceUtils.getUserCode(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
        PreferenceUtils.getRegionCode(PrepareMyDeviceDownloadAccompanistActivity.this.getApplicationContext());
        customerRepository.getMCProductDetailsAPI(accompaistRegionCodeStr, Company_Code, user_Code, page_Number);
    }

    /*===================================================================================
     * Method to Download SpecialityMaster from API...
     *===================================================================================*/

    public void DownloadSpecialityMaster() {
        // The request carries only the company code and no region data, unlike the steps on either
        // side of it.
        SpecialityRepository specialityRepository = new SpecialityRepository(context);
        specialityRepository.SetSpecailityCB(new SpecialityRepository.GETDCRSpecialityCB() {
            @Override
            public void getDCRSpecialitySuccessCB(List<Speciality> speciality) {
                loadingPercentage.setText("35%");
                // An empty or null list skips the insert, but the status text, checkpoint 2 and
                // the SFC download still follow.
                if (speciality != null && speciality.size() > 0) {
                    specialityRepository.DCRSpecialityBulkInsert(speciality);
                }
                txtEntityName.setText("Speciality Master Downloaded.");
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 2);
                DownloadSFCData();
                LOG_TRACER.d("parm Speciality Download Successfully");

            }

            @Override
            public void getDCRSpecialityFailureCB(String errorMsg) {
                txtEntityName.setText("Error occurred while Work Categories Downloading.");
                enableTryAgain("Error occurred while Speciality Master Details Downloading.Error:- " + errorMsg, "Speciality Master Details Download", "SpecialityApi/GetSpeciality/");
                LOG_TRACER.d("parm error in Speciality Download " + errorMsg);

            }
        });
        // This is also the retry target for a stored 11, reached after call activities have
        // finished.
        specialityRepository.GetDCRSpecialityDetailsFromAPI(PreferenceUtils.getCompanyCode(context));

    }
    /*===================================================================================
     * Method to Download SFCData from API...
     *===================================================================================*/

    public void DownloadSFCData() {
        // Downloads SFC rows for the accompanist regions. It is also the retry target for a stored
        // 2, reached after specialities.
        SFCRepository sfcRepository = new SFCRepository(context);
        sfcRepository.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {
            @Override
            public void GetSFCDataSuccessCB(List<SFC> sfcList) {
                loadingPercentage.setText("40%");
                Log.d("SFC Size", "" + sfcList.size());
                if (sfcList != null && sfcList.size() > 0) {
                    // The append flag goes into the insert as true, and only a non-empty list is
                    // inserted.
                    isThisDataIsAppend = true;
                    sfcRepository.SFCBulkInsert(sfcList, isThisDataIsAppend);

                }
                // Marks Accompanist_SFC_Downloaded against the first request id.
                // DownloadSFCTaggedDoctorData marks the same flag again after its own step.
                if (selectdedAccopanistRegionCode != null) {
                    if (selectdedAccopanistRegionCode.size() > 0) {
                        mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_SFC_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                    }
                }
                // Checkpoint 3, so a retry resumes at SFC tagged doctors.
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 3);
                txtEntityName.setText("SFC Downloaded.");
                LOG_TRACER.d("parm SFC Download Successfully");
                DownloadSFCTaggedDoctorData();
            }

            @Override
            public void GetSFCDataFailureCB(String error) {
                txtEntityName.setText("Error occurred while SFC Downloading..");
                LOG_TRACER.d("parm Error occurred while SFC Downloading..");
                enableTryAgain("Error occurred while SFC Accompanist Downloading.Error:- " + error, "Download SFC Accompanist data", "SFCApi/GetSFCData_V61/");
                Log.d("PMDErrorSFC", "" + error);
            }
        });
        sfcRepository.GetSFCDataFromAPI_V61(PreferenceUtils.getCompanyCode(context),
                PreferenceUtils.getUserCode(context), "NA", lstAccompanist);
    }

    public void DownloadSFCTaggedDoctorData() {
        // Runs after SFC. Its success stores the tagged doctors, writes checkpoint 4 and starts
        // the beat/patch header, so a stored 3 resumes here.
        SFCRepository sfcRepository = new SFCRepository(context);
        sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
            @Override
            public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> sfcDoctorsList) {
                loadingPercentage.setText("40%");
                Log.d("SFC Size", "" + sfcDoctorsList.size());
                // Only a non-empty list is inserted, again with the append flag set to true.
                if (sfcDoctorsList != null && sfcDoctorsList.size() > 0) {
                    isThisDataIsAppend = true;
                    sfcRepository.SFCTaggedDoctorBulkInsert(sfcDoctorsList, isThisDataIsAppend);

                }
                if (selectdedAccopanistRegionCode != null) {
                    if (selectdedAccopanistRegionCode.size() > 0) {
                        mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_SFC_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                    }
                }
                // Written even when no tagged doctors came back, so a retry after this point goes
                // on to the beat/patch header.
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 4);
                txtEntityName.setText("SFC Downloaded.");
                LOG_TRACER.d("parm SFC Download Successfully");
                DownloadCPHeader();
            }

            @Override
            public void GetSFCDoctorDataFailureCB(String error) {
                txtEntityName.setText("Error occurred while SFC Downloading..");
                LOG_TRACER.d("parm Error occurred while SFC Downloading..");
                enableTryAgain("Error occurred while SFC Tagged Doctor Downloading.Error:- " + error, "Download SFC Accompanist data", "GetSfcTaggedDoctors/");
                Log.d("PMDErrorSFC", "" + error);
            }
        });
        sfcRepository.GetSFCTaggedDoctorDataFromAPI(PreferenceUtils.getCompanyCode(context),
                PreferenceUtils.getUserCode(context), "NA", lstAccompanist);
    }

    /*===================================================================================
     * Method to Download CPHeader from API...
     *===================================================================================*/

    public void DownloadCPHeader() {
        // Beat/patch header step. It is the retry target for a stored 4.
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> cpHeaderList) {
                loadingPercentage.setText("50%");
                Log.d("CP-Header->>>>", String.valueOf("" + cpHeaderList.size()));
                if (cpHeaderList != null && cpHeaderList.size() > 0) {
                    isThisDataIsAppend = true;
                    // Inserted with a literal true rather than isThisDataIsAppend, though both
                    // hold true at this point.
                    campaignPlannerRepository.CampaignPlannerBulkInsert(cpHeaderList, true);

                }

                LOG_TRACER.d("parm campaignPlanners Download Successfully");
                txtEntityName.setText("Beat/Patch MAster Downloaded");
                // Checkpoint 5, so a retry resumes at CP SFC.
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 5);
                DownloadCPSFC();

            }

            @Override
            public void GetCampaingPlannerHeaderFailureCB(String error) {
                txtEntityName.setText("Error occurred while Project Activity Downloading..");
                failedno = 3;
                enableTryAgain("Error occurred while CampaignPlanner Header ACC  Data Downloading.Error:- " + error, " CampaignPlanner Header ACC", "CampaignPlannerApi/GetCampaignPlannerHeader_V61/");
                LOG_TRACER.d("parm Error occurred while Project Activity  " + error);

            }
        });
        campaignPlannerRepository.GetCampaignPlannerHeaderFromAPI_V61(PreferenceUtils.getCompanyCode(context),
                PreferenceUtils.getUserCode(context), "NA", lstAccompanist);
    }

    public void DownloadCPSFC() {
        // Beat/patch SFC step. It is the retry target for a stored 5, reached after the header has
        // been stored.
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
            @Override
            public void GetCampaignPlannerSFCSuccessCB(List<CPSFC> cpsfcList) {
                loadingPercentage.setText("60%");
                Log.d("CPSFC--->>>>", String.valueOf("" + cpsfcList.size()));
                // An empty or null list skips the insert, but checkpoint 6 and the chemist step
                // still follow.
                if (cpsfcList != null && cpsfcList.size() > 0) {
                    isThisDataIsAppend = true;
                    campaignPlannerRepository.CPSFCBulkInsert(cpsfcList, isThisDataIsAppend);
                }
                LOG_TRACER.d("parm CPSFC Download Successfully");
                txtEntityName.setText("Beat/Patch SFC Downloaded.");
                // Checkpoint 6, so a retry resumes at CP chemists.
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 6);
                DownloadCPChemist();
            }

            @Override
            public void GetCampaingPlannerSFCFailureCB(String error) {
                enableTryAgain("Error occurred while CampaignPlanner SFC ACC Data Downloading.Error:- " + error, " CampaignPlanner SFC ACC", "CampaignPlannerApi/GetCampaignPlannerSFC_V61/");
                txtEntityName.setText("Error occurred while Beat/Patch SFC Downloading..");
                LOG_TRACER.d("parm Error occurred while Beat/Patch SFC Downloading.." + error);

            }
        });
        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI_V61(PreferenceUtils.getCompanyCode(context),
                PreferenceUtils.getUserCode(context), "NA", lstAccompanist);
    }


    public void DownloadCPDoctros() {
        // Beat/patch doctors step. It is the retry target for a stored 7 and is reached from the
        // chemist step through checkpoint 7.
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {
                loadingPercentage.setText("70%");

                Log.d("CP Doctors->>>>", String.valueOf("" + cpDoctorsList.size()));
                if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
                    isThisDataIsAppend = true;
                    campaignPlannerRepository.CPDoctorsBulkInsert(cpDoctorsList, isThisDataIsAppend);
                    // The CP id update on the doctors table runs only after rows were inserted.
                    // UPDATEALLIDS runs it once more before leaving.
                    campaignPlannerRepository.updateCPIdinCPDoctrosTable();
                }
                if (selectdedAccopanistRegionCode != null) {
                    if (selectdedAccopanistRegionCode.size() > 0) {
                        mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_CP_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                    }
                }
                // The selected accompanists themselves are stored here, after the CP flag update,
                // whether or not any doctors came back.
                mDownloadAccompanistRepository.AccompnaistDataBulkInsert(accompanistList);
                txtEntityName.setText("Beat/Patch " + doctorText + "  Downloaded.");
                LOG_TRACER.d("parm Beat/Patch Download Successfully");
                // Checkpoint 8, so a retry resumes at detailed products.
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 8);
                DownloadDetailedProductsAcc();
            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String error) {
                txtEntityName.setText("Error occurred while Beat/Patch Doctors Downloading..");
                enableTryAgain("Error occurred while CampaignPlanner Doctor ACC Data Downloading.Error:- " + error, " CampaignPlanner Doctor ACC", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/");
                LOG_TRACER.d("parm Error occurred while CP Doctors Downloading.." + error);
            }
        });
        campaignPlannerRepository.GetCampaignPlannerDoctorsFromAPI_V61(PreferenceUtils.getCompanyCode(context),
                PreferenceUtils.getUserCode(context), "NA", lstAccompanist);
    }


    /**
     * Downloads the CP chemists through the doctors callback interface. The list received there is
     * stored in the chemist table, then checkpoint 7 is stored and CP doctors starts.
     */
    public void DownloadCPChemist() {
        // A retry from a stored 6 lands here.
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> cpChemistList) {
                loadingPercentage.setText("70%");
                Log.d("CP Doctors->>>>", String.valueOf("" + cpChemistList.size()));
                // Rows go to CPChemistBulkInsert with the append flag set to true, and the status
                // text reuses the doctor caption read in initializeView.
                if (cpChemistList != null && cpChemistList.size() > 0) {
                    isThisDataIsAppend = true;
                    campaignPlannerRepository.CPChemistBulkInsert(cpChemistList, isThisDataIsAppend);
                }
                txtEntityName.setText("Beat/Patch " + doctorText + "  Downloaded.");
                LOG_TRACER.d("parm Beat/Patch Download Successfully");
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 7);
                DownloadCPDoctros();
            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String error) {
                txtEntityName.setText("Error occurred while Beat/Patch Doctors Downloading..");
                enableTryAgain("Error occurred while CampaignPlanner Doctor ACC Data Downloading.Error:- " + error, " CampaignPlanner Doctor ACC", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/");
                LOG_TRACER.d("parm Error occurred while CP Doctors Downloading.." + error);
            }
        });
        // The request goes through the chemist API method even though the listener registered
        // above is the doctors callback.
        campaignPlannerRepository.GetCampaignPlannerChemistFromAPI_V61(PreferenceUtils.getCompanyCode(context),
                PreferenceUtils.getUserCode(context), "NA", lstAccompanist);
    }



    /*===================================================================================
     * UI enabling, updating settings...
     *===================================================================================*/

    private void enableTryAgain(String errorMessage, String downloadName, String ActionPath) {
        // Halts the visible progress and shows Try Again. No request is cancelled here, and
        // loadingPercentage keeps the last step's value.
        prepareMyDeviceProgress.setVisibility(View.INVISIBLE);
        prepareMyDeviceText.setText("Failed. Please try again");

        // The download name, a fixed label, the API path, the message and this activity go to
        // LOG_TRACER.e, in that order.
        LOG_TRACER.e("Accomapnist data download", downloadName, "Accomapnist data download",
                ActionPath, errorMessage, this);
        tryAgain.setVisibility(View.VISIBLE);
    }

    private void UpdateIsDownloadCompleted(int limit) {
        // Passes the number through to PrepareMyDeviceRepository unchanged. The chain calls it
        // with 15 after detailed products and with 43 after division details.
        prepareMyDeviceRepository.UpdateIsDownloadComplete(limit);
    }

    private void UPDATEALLIDS() {
        //CPHeaderId
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.updateCPIdinCPSFCTable();
        campaignPlannerRepository.updateCPIdinCPDoctrosTable();
        DFCRepository dfcRepository = new DFCRepository(context);
        dfcRepository.updateCategoryIdInDFC();
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.updateCPIdInTPHeader();
        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(context);
        prepareMyDeviceRepository.updateDCRCPId();
        prepareMyDeviceRepository.updateDCRCPName();
    }


    //==================================INDIVIDUAL DOWNLOAD END ==========================================//

    private void gotoDashboard() {
        // The id updates run before any of the three exits, so they also run when the master data
        // report failed.
        UPDATEALLIDS();
        // Exit order: from attendance, return result 10 and finish. Otherwise, from DCR, just
        // finish. Otherwise, show the success dialog, which starts the dashboard without finishing
        // this activity.
        if (!isFromAttendanceDoctor) {
            if (RequestfromDCR) {
                finish();
            } else {
                showAlertDialog();
            }
        } else {
            setResult(10);
            finish();
        }
    }

    private void showAlertDialog() {
        // A non-cancelable dialog with a single button. Only the OK listener does anything: it
        // sets the app-upgraded and updated preference flags to true and then starts
        // DashboardActivity.
        iOSDialog mIOSDialog = new iOSDialogBuilder(context)
                .setTitle("Success")
                .setSubtitle("Your Accompanist data's successfully downloaded")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        PreferenceUtils.setIsAppUpgradedV408(PrepareMyDeviceDownloadAccompanistActivity.this, true);
                        PreferenceUtils.setIsUpdated(PrepareMyDeviceDownloadAccompanistActivity.this, true);
                        Intent intent = new Intent(context, DashboardActivity.class);
                        startActivity(intent);
                    }
                })
                .build();
        // Show Dialog
        mIOSDialog.show();
    }
    //===================================Detailed Product==================================================//

    public void DownloadDetailedProductsAcc() {
        // Uses the application context and stores the detailed products for lstAccompanist. It
        // writes no checkpoint, so the stored value stays 8, and a retry after a failure here or
        // in division details restarts detailed products.
        DetailedProductsRepository detailedProductsRepository = new DetailedProductsRepository(getApplicationContext());
        detailedProductsRepository.setGetDetailProductsCBListner(new DetailedProductsRepository.GetDetailProductsCBListner() {
            @Override
            public void getDetailProductsSuccessCB(List<DetailedProducts> detailedProductsList) {
                loadingPercentage.setText("85%");
                // An empty or null list skips the insert, but UpdateIsDownloadCompleted and the
                // division download still run.
                if (detailedProductsList != null && detailedProductsList.size() > 0) {
                    detailedProductsRepository.DetailProductBulkInsert(detailedProductsList, false);
                }
                UpdateIsDownloadCompleted(15);
                txtEntityName.setText("Detailed Products Downloaded.");
                DownloadDivisionDetails();
            }

            @Override
            public void getDetailProductsFailureCB(String error) {
                txtEntityName.setText("Error occurred while Detaied Products Downloading.");
                enableTryAgain("Error occurred while Detailed Product Data Acc Downloading.Error:- " + error, " Detailed Product Data Acc Download", "Product/Region/GetAccSaleProductsForSKU/");
            }
        });
        detailedProductsRepository.GetDetailedProductDataAcc(lstAccompanist);
    }
    //===================================Detailed Product==================================================//

    //===================================DownloadDivisionDetails==================================================//

    public void DownloadDivisionDetails() {
        // Last step that writes a checkpoint. Its success resets the stored value to 0 before the
        // final two steps run.
        DivisionDetailRepository divisionDetailRepository = new DivisionDetailRepository(getApplicationContext());
        divisionDetailRepository.SetDivisionDetailsCB(new DivisionDetailRepository.getDivisionDetailsCB() {
            @Override
            public void getDivisionDetailsSuccessCB(List<DivisionDetail> divisionDetailList) {
                loadingPercentage.setText("95%");
                if (divisionDetailList != null && divisionDetailList.size() > 0) {
                    divisionDetailRepository.DivisionDetailBulkInsert(divisionDetailList, false);
                }
                // Because checkpoint 0 is written before status prefill and the master data
                // report, a failure after this point retries from customers, since 0 + 1 selects
                // case 1.
                DownloadAccompanistRepository.setLastDownloadAccompanistData(PrepareMyDeviceDownloadAccompanistActivity.this, 0);
                UpdateIsDownloadCompleted(43);
                txtEntityName.setText("Division Details Downloaded.");
                DownloadStatusPrefill();
            }

            @Override
            public void getDivisionDetailsFailureCB(String error) {
                txtEntityName.setText("Error occurred while Division Details Downloading.");
                enableTryAgain("Error occurred while Division Details Downloading.Error:- " + error, " Division Details Download", "Division/Region/Details");
            }
        });
        DivisionParameter divisionParameter = new DivisionParameter();
        divisionParameter.CompanyCode = PreferenceUtils.getCompanyCode(context);
        // The entity list is the one-element lstAccompanist list, so the server receives the
        // comma-joined string as a single entity code. Entity_Type is 1 and Entity_Code is empty.
        divisionParameter.Entity_Type = 1;
        divisionParameter.Entity_Code = "";
        divisionParameter.lstEntity_Code = lstAccompanist.getLstAccompanist();
        divisionDetailRepository.GetDivisionDetailsFromAPI(divisionParameter);
    }


    private void DownloadStatusPrefill() {
        // Fetches status prefill for lstAccompanist and passes the whole response to
        // bulkStatusPrefillDetailsInsert with false. Of the insert callbacks, only
        // insertCampaignHeaderSuccess continues the chain, to sendSelectedMasterDataToServer, and
        // the other success callbacks do nothing.
        ActivityRepository activityRepository = new ActivityRepository(this);
        activityRepository.setGettingCallActivity(new ActivityRepository.GetCallActivity() {
            @Override
            public void getCallActivityListOnSuccess(final List<DCRActivityModel> dcrActivityModelList) {
                activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity() {
                    @Override
                    public void insertCampaignHeaderSuccess(int status) {
                        sendSelectedMasterDataToServer();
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
                    public void insertCallObjectiveSuccess(int status) {

                    }

                    @Override
                    public void insertPracticeModeSuccess(int status) {

                    }

                    @Override
                    public void insertCallObjectiveTagDetailsSuccess(int status) {

                    }

                    @Override
                    public void ActivityFailureOnInsertion(String errorMessage) {
                        // An insert failure shows Try Again. Because checkpoint 0 is already
                        // stored, the retry starts again from customers.
                        txtEntityName.setText("Error occurred while Business Status  Details Downloading.");
                        enableTryAgain("Error occurred while Business Status Prefill Data Downloading.Error:- " + errorMessage, "Inserting Business Status Prefill Data Download", "CustomerApi/GetBusinessStatusPrefill/");
                    }
                });
                activityRepository.bulkStatusPrefillDetailsInsert(dcrActivityModelList, false);
            }

            @Override
            public void getCallActivityListOnFailure(String errorMessage) {
                txtEntityName.setText("Error occurred while Business Status  Details Downloading.");
                enableTryAgain("Error occurred while Business Status Prefill Data Downloading.Error:- " + errorMessage, " Business Status Prefill Data Download", "CustomerApi/GetBusinessStatusPrefill/");
            }
        });
        // The fetch runs only after the insert listener has been set inside the fetch callback, so
        // the insert always has its listener in place.
        activityRepository.getStatusPrefill(lstAccompanist);
    }

    private void sendSelectedMasterDataToServer() {
        // Reports what was downloaded. The comma-joined region string goes into
        // Downloaded_Acc_User_Codes, together with the company code, the user code, downloadFrom
        // as the section name and the current date and time.
        UserRepository userRepository = new UserRepository(getApplicationContext());
        userRepository.setSelectedMasterData(new UserRepository.SendSelectedMasterDataAPICallBackListener() {

            @Override
            public void getSelectedMasterSuccess(String message) {
                // Only success shows 100% and hides the progress bar, and both this handler and
                // the failure handler end in gotoDashboard.
                loadingPercentage.setText("100%");
                prepareMyDeviceProgress.setVisibility(View.INVISIBLE);
                gotoDashboard();
            }

            @Override
            public void getSelectedMasterFailure(String errorMessage) {
                // A failed report never shows Try Again, and the screen leaves exactly as it would
                // after a success.
                gotoDashboard();
            }
        });
        String Company_Code = PreferenceUtils.getCompanyCode(getApplicationContext());
        String user_Code = PreferenceUtils.getUserCode(getApplicationContext());
        SelectedMasterdataModel selectedMasterdataModel = new SelectedMasterdataModel();
        selectedMasterdataModel.setCompany_Code(Company_Code);
        selectedMasterdataModel.setUser_Code(user_Code);
        selectedMasterdataModel.setDownloaded_Acc_User_Codes(accompaistRegionCodeStr);
        selectedMasterdataModel.setSection_Name(downloadFrom);
        selectedMasterdataModel.setDownload_Date(DateHelper.getCurrentDateAndTime());
        userRepository.sendSelectedMasterData(selectedMasterdataModel);
    }

    //===================================DownloadDivisionDetails==================================================//
    @Override
    public void onBackPressed() {
        // Back navigation is disabled while downloading
    }


}

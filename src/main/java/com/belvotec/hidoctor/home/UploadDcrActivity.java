package com.belvotec.hidoctor.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.p_v.flexiblecalendar.Calendar_Constants;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.API.model.MasterDataDownloadInfoModel;
import com.belvotec.hidoctor.API.model.MasterDataDownloadModel;
import com.belvotec.hidoctor.API.model.lstLocationDeviceInfo;
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.API.service.UploadDCRService;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.calendar.DCRRefreshActivity;
import com.belvotec.hidoctor.calendar.MonthViewFragment;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAttachmentRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRLeaveAttachmentsRepository;
import com.belvotec.hidoctor.db.DFCRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.db.GeoLocationRepository;
import com.belvotec.hidoctor.db.InwardAcknowledgmentRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.db.TravelTrackingRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentActivity;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentSkipModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.DFC;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.DistanceAPIModel;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.models.TravelTrackingModel;
import com.belvotec.hidoctor.models.UploadDCRModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.MasterDataDownload;
import com.belvotec.hidoctor.services.CustomerFeedbackUpSyncService;
import com.belvotec.hidoctor.services.DigitalAssetAnalyticsUpSyncService;
import com.belvotec.hidoctor.services.DoctorVisitFeedbackUpSyncService;
import com.belvotec.hidoctor.services.UserLocalStroyUpSyncService;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Members used here but not declared here, such as mProgressDialog, mAlertDialog, messageDialog,
 * showProgressDialog, hideProgressDialog, showMessagebox, hideMessageDialog and
 * setMainContentView, are inherited through RootActivity, so their lifetime and behaviour are
 * defined up that chain. mProgressDialog in particular is shared: uploadStart replaces it with a
 * new dialog, and many callbacks below dismiss whichever dialog it currently points to.
 */
public class UploadDcrActivity extends RootActivity {

    Button startUpload;
    Button backToCalendarButton;
    /**
     * Header list last loaded from UploadDCRRepository; showAllDCRDates fills it for the status
     * rows, and uploadDCR replaces it with the list it posts, after validation passes.
     */
    List<DCRHeader> dcrMasterList;
    ProgressBar downloadCalendarProgress;
    TextView downloadCalendarStatus;
    ImageView attentionIcon;
    int dcrCount = 0;
    /**
     * 0 means idle and 1 means an upload or attachment chain is running. onBackPressed and the
     * Sync All button act only at 0. uploadDCR, the attachment button and the refresh callbacks
     * set it to 1. showBackButton, the draft moves and the master data outcomes set it back to 0.
     */
    int uploadStatus = 0;
    CardView uploadCv;
    /**
     * Holds the most recent retry dialog; each retryAlertDialog call builds a new one and
     * overwrites this reference.
     */
    AlertDialog alertDialog;
    LinearLayout myLayout;
    /**
     * Master data notice dialog; kept in a field so the button_two handler can dismiss it.
     */
    AlertDialog masterDataDownloadAlert;
    PrivilegeUtil privilegeUtil;
    TravelTrackingRepository travelTrackingRepository;
    /**
     * Info strings from the master data download response, collected before they are saved to
     * preferences under the key "key".
     */
    ArrayList<String> values;
    /**
     * Set to true after an attachment in the current chain is accepted by the server, and back to
     * false on a request failure or when a calendar refresh restarts the chain. The end of the
     * chain reads it to decide whether to show the "Attachment Uploaded" toast.
     */
    boolean isProcessed;
    /**
     * Route segments built for the distance request, each holding an origin, a destination and a
     * waypoint string; callGoogleDistanceApi reads them in order using distancepApiCall as the
     * index.
     */
    List<TravelTrackingModel> travelTrackingModelList;
    /**
     * Index of the next segment in travelTrackingModelList to send to the directions request; it
     * goes up by one on each successful response.
     */
    int distancepApiCall;
    /**
     * Running total, in kilometres, of the leg distances returned by the directions requests;
     * written to the header once its last segment is answered.
     */
    double totalDistanceInKM;
    /**
     * Index into distanceCalHeaderList of the header whose travel points are being measured; it
     * moves forward by one when a header has no points or all its segments are answered.
     */
    int dcrHeaderPosition;
    /**
     * Headers that have travel data to measure, loaded by gettingTotalTravelTrackingDetails and
     * walked in order by loopOneByOneHeader.
     */
    List<DCRHeader> distanceCalHeaderList;
    CustomFontTextView button_two;
    ListView master_data_download;
    Button mAttachmentUploadButton;
    LinearLayout mAttachmentBindParentView, edDataFoundedLayout, mContainerView;
    /**
     * Attachment chain counters: totalPendingAttachmentListCount is the index of the next item to
     * send in mTempDcrDoctorVisitAttachmentList, totalTempCount is how many are left, and
     * mAttachmentDownloadLoopCount is the row in doctorVisitAttachmentList to mark as done. With
     * three items the chain starts at index 0 with 3 left; after each accepted upload the index
     * rises and the remainder falls, and at 0 left the finishing branch runs.
     */
    int totalPendingAttachmentListCount = 0, totalTempCount = 0, mAttachmentDownloadLoopCount = 0;
    /**
     * Latest attachment list from getAppliedDCRAttachment; each load replaces it with a new copy,
     * and onBindAttachmentView draws one row for each element.
     */
    List<DCRDoctorVisitAttachment> doctorVisitAttachmentList;
    /**
     * Copy taken when a chain starts. The chain reads only from this copy, so a reload that
     * replaces doctorVisitAttachmentList partway through does not change which items are sent or
     * their order.
     */
    List<DCRDoctorVisitAttachment> mTempDcrDoctorVisitAttachmentList;
    View mAttachmentParentView;
    /**
     * isUploading blocks a second uploadStart or attachment run while one is active.
     * validationNeeded is set when a header fails a check in uploadDCR, which stops the post.
     * showProgressBar decides whether rows that are not yet uploaded show a spinner.
     */
    boolean isUploading = false, validationNeeded, showProgressBar = false;
    DigitalAssetRepository digitalAssetRepository;
    /**
     * Handler and runnable that poll the unsynced analytics count after Sync All; onDestroy
     * removes the runnable so it does not keep re-posting after the screen is gone.
     */
    Handler progressLoaderHandle;
    Runnable progressRunnable;
    ConfigSettingsUtil configSettingsUtil;
    Context context;
    TextView txtViews;
    /**
     * Written by the getEDAnalyticsData callback and returned by that method; it holds the size of
     * the last unsynced analytics list, or 0 when there was none.
     */
    int count = 0;
    Button syncAllButton;
    TextView textddatafoundtext;
    DCRExpenseDetailsRepository dcrExpenseDetailsRepository;
    GeoLocationRepository geoLocationRepository;
    DCRLeaveAttachmentsRepository dcrLeaveAttachmentsRepository;
    /**
     * Expense rows last delivered to checkDCRExpenseDuplication; their count is compared with the
     * number of distinct expense type codes.
     */
    List<DCRExpense> expenses = new ArrayList<>();
    /**
     * Delay in milliseconds between checks of the analytics count during Sync All, 3000 ms between
     * one check and the next.
     */
    int minDuration = 3000;
    /**
     * Remarks text last submitted from the remarks dialog, stored before it is sent to the server.
     */
    private String remarks = "";

    /**
     * Builds the screen, creates the repositories and helpers, and decides from the local counts
     * whether the attachment panel and the upload button are shown. It then wires the buttons,
     * each of which checks the session before it uploads, and lists the pending dates. When auto
     * sync covers DCR and the device is online, the session check starts at once and, on success,
     * starts the upload with no tap. An exception anywhere in the setup sends the user to
     * DashboardActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainContentView(R.layout.activity_upload_dcr);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Reset the travel distance state that loopOneByOneHeader and callGoogleDistanceApi step
        // through, so a new screen starts at the first header and the first segment with a zero
        // total.
        travelTrackingModelList = new ArrayList<>();
        dcrHeaderPosition = 0;
        distancepApiCall = 0;
        distanceCalHeaderList = new ArrayList<>();
        totalDistanceInKM = 0;

        values = new ArrayList<>();
        travelTrackingRepository = new TravelTrackingRepository(this);
        startUpload = (Button) findViewById(R.id.startUpload);
        backToCalendarButton = (Button) findViewById(R.id.btn_backToCalendar);
        downloadCalendarProgress = (ProgressBar) findViewById(R.id.downloadCalendarProgress);
        downloadCalendarStatus = (TextView) findViewById(R.id.downloadProgessStatus);
        attentionIcon = (ImageView) findViewById(R.id.attentionIcon);
        myLayout = (LinearLayout) findViewById(R.id.dcrUploadStatus);
        mAttachmentParentView = findViewById(R.id.attachmentParentView);
        mAttachmentBindParentView = (LinearLayout) findViewById(R.id.attachment_Bind_Parent_View);
        // Looks up the same view id as mAttachmentBindParentView; rows are added to and cleared
        // from this reference.
        mContainerView = findViewById(R.id.attachment_Bind_Parent_View);
        mAttachmentUploadButton = (Button) findViewById(R.id.startAttachments);
        configSettingsUtil = new ConfigSettingsUtil(this);
        dcrLeaveAttachmentsRepository = new DCRLeaveAttachmentsRepository(this);
        dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        edDataFoundedLayout = findViewById(R.id.edDataFoundedLayout);
        syncAllButton = findViewById(R.id.syncAllButton);
        // Taken once at startup; the visibility checks below ask the repository again instead of
        // reading this value.
        dcrCount = getUploadDcrCount();
        textddatafoundtext = findViewById(R.id.textddatafoundtext);
        geoLocationRepository = new GeoLocationRepository(this);
        // Kept as a field so anonymous listeners can reach the activity as a Context without
        // naming UploadDcrActivity.this.
        context = this;
        digitalAssetRepository = new DigitalAssetRepository(this);
        privilegeUtil = new PrivilegeUtil(this);

        try {

            // The panel appears only when the repository reports pending valid attachments;
            // getAppliedDCRAttachment then fills doctorVisitAttachmentList and draws the rows
            // through its callback.
            if (getDCRAttachmentCount() > 0) {
                mAttachmentParentView.setVisibility(View.VISIBLE);
                getAppliedDCRAttachment();
            } else {
                mAttachmentParentView.setVisibility(View.GONE);
            }

            // No applied DCRs means nothing to post, so the main upload button is hidden.
            if (getUploadDcrCount() > 0) {
                startUpload.setVisibility(View.VISIBLE);
            } else {
                startUpload.setVisibility(View.GONE);
            }

            // May change the upload button label to "Upload DCR Only" and show Sync All when
            // unsynced analytics exist.
            checkEDAnalyticsData();

            // Auto upload applies only when the AUTO_SYNC_ENABLED_FOR privilege lists DCR; see
            // checkAutoSyncEnabled.
            if (checkAutoSyncEnabled()) {

                configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());

                UserRepository userRepository = new UserRepository(UploadDcrActivity.this);

                // A non-empty user list means the session is still valid on this device, so the
                // upload starts; an empty list means the session belongs to another device, and
                // the toast is shown instead. Each failure callback hides the progress dialog and
                // shows the matching dialog or message.
                userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> UserList) {

                        if (UserList != null && UserList.size() > 0) {
                            hideProgressDialog();
                            try {
                                // Passing true lets uploadStart also send analytics data when the
                                // E-Detailing config is YES.
                                uploadStart(true);
                            } catch (Exception e) {
                                Intent intent = new Intent(UploadDcrActivity.this, DashboardActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            hideProgressDialog();
                            Toast.makeText(context, "You have logged in new device." + "Sorry, Can't upload from this device.", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String errorMessage) {
                        hideProgressDialog();
                        AppUtil.userAuthenticationDialog(UploadDcrActivity.this, errorMessage);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String errormessage) {
                        hideProgressDialog();
                        AppUtil.userAuthenticationPasswordDialog(UploadDcrActivity.this, errormessage);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(String errorMessage) {
                        hideProgressDialog();
                        Toast.makeText(context, "" + errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });

                // Offline, the session check is skipped, so no automatic upload happens and no
                // dialog or message appears.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    showProgressDialog("Checking User Authentication");
                    userRepository.checkUserExistsWithSessionID();
                }
            }

            // Starts the attachment chain by hand. The session is checked first; on success a
            // chain starts only when none is running and the list has items, and the back button
            // is hidden until the chain ends.
            mAttachmentUploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());

                        UserRepository userRepository = new UserRepository(UploadDcrActivity.this);
                        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                            @Override
                            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> UserList) {
                                if (UserList != null && UserList.size() > 0) {
                                    hideProgressDialog();
                                    // A second tap while a chain runs only shows the wait toast;
                                    // the running chain is not changed.
                                    if (!isUploading) {
                                        backToCalendarButton.setVisibility(View.GONE);
                                        mAttachmentUploadButton.setText("Uploading...");
                                        isUploading = true;

                                        // uploadStatus 1 blocks Back and Sync All until
                                        // showBackButton resets it at the end of the chain.
                                        if (doctorVisitAttachmentList != null && doctorVisitAttachmentList.size() > 0) {
                                            uploadStatus = 1;
                                            mBindingAttachmentDownloadList();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Please wait until process completes", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    hideProgressDialog();
                                    Toast.makeText(context, "You have logged in new device." + "Sorry, Can't upload from this device.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String errorMessage) {
                                hideProgressDialog();
                                AppUtil.userAuthenticationDialog(UploadDcrActivity.this, errorMessage);
                            }

                            @Override
                            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String errormessage) {
                                hideProgressDialog();
                                AppUtil.userAuthenticationPasswordDialog(UploadDcrActivity.this, errormessage);
                            }

                            @Override
                            public void getCheckUserAuthenticationWithSessionIdFailureCB(String errorMessage) {
                                hideProgressDialog();
                                Toast.makeText(context, "" + errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        });

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            showProgressDialog("Checking User Authentication");
                            userRepository.checkUserExistsWithSessionID();
                        }
                    } else {
                        isUploading = false;
                    }

                }
            });

            // Main upload: the dialog is shown before the session check, and success starts the
            // DCR upload and then the customer address sync, which in turn sends the geo-fencing
            // skip counts.
            startUpload.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    try {

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            showProgressDialog("Checking User Authentication");
                            configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());

                            UserRepository userRepository = new UserRepository(UploadDcrActivity.this);
                            userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                                @Override
                                public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> UserList) {

                                    if (UserList != null && UserList.size() > 0) {
                                        hideProgressDialog();
                                        uploadStart(true);
                                        // Runs in parallel with the DCR upload, because
                                        // uploadStart returns after starting its requests and does
                                        // not wait for their results.
                                        upSyncCustomerAddressDetails();
                                    } else {
                                        hideProgressDialog();
                                        Toast.makeText(context, "You have logged in new device." + "Sorry, Can't upload from this device.", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String errorMessage) {
                                    hideProgressDialog();
                                    AppUtil.userAuthenticationDialog(UploadDcrActivity.this, errorMessage);
                                }

                                @Override
                                public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String errormessage) {
                                    hideProgressDialog();
                                    AppUtil.userAuthenticationPasswordDialog(UploadDcrActivity.this, errormessage);
                                }

                                @Override
                                public void getCheckUserAuthenticationWithSessionIdFailureCB(String errorMessage) {
                                    hideProgressDialog();
                                    Toast.makeText(context, "" + errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            });
                            userRepository.checkUserExistsWithSessionID();
                        } else {
                            isUploading = false;
                        }
                    } catch (Exception e) {
                        Intent intent = new Intent(UploadDcrActivity.this, DashboardActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // Opens the calendar and sets the static pager counts in Calendar_Constants; these
            // fields are shared across the process, so the new values hold for every later reader
            // as well.
            backToCalendarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CalendarActivity.class);
                    startActivity(intent);
                    Calendar_Constants.VIEWS_IN_PAGER = 4;
                    Calendar_Constants.VIEWS_IN_PAGER_TP = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                    }
                }
            });
            // Sync All acts only when idle and online. With DCRs pending it runs the full upload,
            // which also sends analytics when E-Detailing is enabled. With only analytics pending
            // it sends them and polls the count. With neither, it shows a message. Offline, a tap
            // does nothing.
            syncAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (NetworkUtils.isNetworkAvailable(context)) {

                            if (uploadStatus == 0) {
                                Log.d("parm syncAllButton", "onclick");
                                if (getUploadDcrCount() > 0) {
                                    uploadStart(true);
                                    upSyncCustomerAddressDetails();
                                } else if (getEDAnalyticsData() > 0) {
                                    sendAnalyticsData();
                                    showProgressDialog("Uploading E-Detailing Data,please wait");
                                    progressLoaderHandle = new Handler();
                                    // Checks the count again and re-posts itself every minDuration
                                    // ms while rows remain. For example, if the third check finds
                                    // 0 rows, the dialog closes about 9000 ms after the tap and
                                    // the success message is shown.
                                    progressRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getEDAnalyticsData() > 0) {
                                                progressLoaderHandle.postDelayed(progressRunnable, minDuration);
                                            } else {
                                                // Removing the callbacks here cancels any pending
                                                // post of this runnable, so polling stops after the
                                                // success message.
                                                if (progressLoaderHandle != null && progressRunnable != null) {
                                                    progressLoaderHandle.removeCallbacks(progressRunnable);
                                                    Log.d("parm ", "checkLocation Handler removed");
                                                }
                                                isUploading = false;
                                                textddatafoundtext.setText("E-Detailing data uploaded successfully");
                                                hideProgressDialog();
                                                showErrorDialog("E-Detailing data uploaded successfully");
                                            }
                                        }
                                    };
                                    // The first check runs only after one full interval, giving
                                    // the analytics services time to start.
                                    progressLoaderHandle.postDelayed(progressRunnable, minDuration);
                                } else {
                                    showErrorDialog("No E-Detailing data to upload");
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), "Please wait until process completes", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Intent intent = new Intent(UploadDcrActivity.this, DashboardActivity.class);
                        startActivity(intent);
                    }
                }
            });

            getSupportActionBar().setTitle("Upload DCR");

            // Draws a Pending row for each applied date; updateDcrDateStatus later finds these
            // rows by their text.
            if (getUploadDcrCount() > 0) {
                showAllDCRDates();
            }

        } catch (Exception e) {
            startActivity(new Intent(this, DashboardActivity.class));
        }
    }

    /**
     * Entry point for a DCR upload. Offline it returns with no message. While isUploading is true
     * it shows only the wait toast. Otherwise it creates a new non-cancelable progress dialog,
     * sets isUploading, optionally starts the analytics uploads, and calls uploadDCR. Every caller
     * in this class passes true for isSyncNeed.
     */
    public void uploadStart(boolean isSyncNeed) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            if (!isUploading) {
                // Replaces the shared mProgressDialog, so later dismiss calls in the upload
                // callbacks close this dialog.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Uploading...Please wait");
                mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                isUploading = true;
                // Analytics are sent only when both the E-Detailing config reads YES
                // (case-insensitive) and the caller asks for a sync.
                if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name()).equalsIgnoreCase("YES") && isSyncNeed) {
                    sendAnalyticsData();
                }
                try {
                    uploadDCR();
                } catch (Exception e) {
                    startActivity(new Intent(this, DashboardActivity.class));
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please wait until process completes", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendTravelTrackingDetails() {
        TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(this);
        travelTrackingRepository.deleteAllTrackedDetails(null);
        List<TravelTrackingModel> trackedList = travelTrackingRepository.getAllTrackedList(null);
        if (trackedList != null) {
            if (trackedList.size() > 0) {}
        }
    }

    /**
     * Sends the given tracking points. A success with a non-empty result asks the repository to
     * delete all tracked details, and any success then sends the log reports for the same points.
     * A failure stops the chain without a message, so the log reports are not sent.
     */
    private void sendReportsToServer(final List<TravelTrackingModel> lsttrackingModel) {
        final TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(this);
        travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
            @Override
            public void getTravelTrackingSuccess(List<TravelTrackingModel> TravelTrackingResult) {
                if (TravelTrackingResult != null) {
                    if (TravelTrackingResult.size() > 0) {
                        if (TravelTrackingResult != null) {
                            if (TravelTrackingResult.size() > 0) {
                                travelTrackingRepository.deleteAllTrackedDetails(null);
                            }
                        }
                    }
                }
                sendTravelTrackingLogReportsToServer(lsttrackingModel);
            }

            @Override
            public void getTravelTrackingFailure(String errorMsg) {
            }
        });

        travelTrackingRepository.sendTrackerDetailsToServer(lsttrackingModel);
    }

    /**
     * Sends the tracking log for the given points; a success with a non-empty result asks the
     * repository to delete all tracked log details, and a failure leaves them in place with no
     * message.
     */
    private void sendTravelTrackingLogReportsToServer(final List<TravelTrackingModel> lsttrackingModel) {
        final TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(this);
        travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
            @Override
            public void getTravelTrackingSuccess(List<TravelTrackingModel> TravelTrackingResult) {
                if (TravelTrackingResult != null) {
                    if (TravelTrackingResult.size() > 0) {
                        if (TravelTrackingResult != null) {
                            if (TravelTrackingResult.size() > 0) {
                                travelTrackingRepository.deleteAllTrackedLogDetails(null);
                            }
                        }
                    }
                }
            }

            @Override
            public void getTravelTrackingFailure(String errorMsg) {
            }
        });

        travelTrackingRepository.sendTrackerLogDetailsToServer(lsttrackingModel);
    }

    /**
     * Starts five separate uploads, each through its own repository and callback; this method does
     * not wait for any of them or combine their results.
     */
    private void sendAnalyticsData() {
        sendEDDeletedDoctor();
        sendDigitalAssetAnalyticsToServer();
        sendCustomerFeedbackToServer();
        sendDoctorVisitFeedbackToServer();
        sendUserLocalStoryListToServer();
    }

    /**
     * Sends the doctors removed in E-Detailing, using the shared digitalAssetRepository field. The
     * server call is made only when the list has entries, and only a success asks the repository
     * to clear the local rows; after a failure they stay for the next attempt.
     */
    private void sendEDDeletedDoctor() {
        List<DCRDoctorVisit> deleteDoctor = digitalAssetRepository.getEDDeleteDoctor();
        if (deleteDoctor != null) {
            if (deleteDoctor.size() > 0) {
                DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(context);
                dcrDoctorVisitRepository.SetGetApiResponse(new DCRDoctorVisitRepository.GetApiResponse() {
                    @Override
                    public void getEDDoctorLocationInfoSuccessCB(APIResponse apiResponse) {
                        digitalAssetRepository.deleteAllEDDoctorDeleteDetails();
                    }

                    @Override
                    public void getEDDoctorLocationInfoFailureCB(String errorMessage) {

                    }
                });
                dcrDoctorVisitRepository.getEDetailingDeleteDoctor(deleteDoctor);
            }
        }
    }

    /**
     * When unsynced analytics exist, DigitalAssetAnalyticsUpSyncService is started to upload them.
     * When there are none, or the query fails, the analytics upload processing preference is set
     * to true instead. The local repository hides the field of the same name.
     */
    private void sendDigitalAssetAnalyticsToServer() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> DigitalAssetsResult) {
                if (DigitalAssetsResult != null) {
                    if (DigitalAssetsResult.size() > 0) {
                        //start a service
                        Intent digitalAssetAnalyticsUpSyncServiceIntent = new Intent(UploadDcrActivity.this, DigitalAssetAnalyticsUpSyncService.class);
                        startService(digitalAssetAnalyticsUpSyncServiceIntent);
                    } else {
                        PreferenceUtils.setAnalyticsUploadProcessing(context, true);
                    }
                } else {
                    PreferenceUtils.setAnalyticsUploadProcessing(context, true);
                }
            }

            @Override
            public void getDAFailure(String errorMsg) {
                PreferenceUtils.setAnalyticsUploadProcessing(context, true);
            }
        });
        digitalAssetRepository.getUnSyncedDigitalAssetAnalytics();

    }

    /**
     * Loads only applied attachments. A non-empty result is copied into doctorVisitAttachmentList
     * and drawn. An empty or null result clears the rows, hides the upload button and calls
     * showBackButton, which hides the progress dialog and starts the master data check. A failure
     * changes nothing, so the previous list and rows stay.
     */
    private void getAppliedDCRAttachment() {
        DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> DoctorVisitAttachmentResult) {

                if (DoctorVisitAttachmentResult != null && DoctorVisitAttachmentResult.size() > 0) {

                    // A copy is taken so that later changes by the repository to its own list do
                    // not change the rows drawn here.
                    doctorVisitAttachmentList = new ArrayList<>(DoctorVisitAttachmentResult);
                    onBindAttachmentView();

                } else {
                    showBackButton();
                    if (mContainerView != null) {
                        mContainerView.removeAllViews();
                    }
                    mAttachmentUploadButton.setVisibility(View.GONE);
                    hideProgressDialog();
                    Log.d("parm docVisitAttaList", "No more Valid Attachments");
                }

            }

            @Override
            public void GetDCRAttachmentsFailure(String errorMsg) {

            }
        });

        dcrDoctorVisitAttachmentsRepository.getOnlyAppliedDCRAttachments();
    }

    /**
     * Rebuilds every row from scratch each time it is called, so it must run after any change to
     * doctorVisitAttachmentList or to the done flags. Digital signature rows show the file name
     * and the title-cased entity type with no doctor line. Other rows show the file name, the DCR
     * date and "doctor | speciality". A missing value shows the not-available text.
     */
    private void onBindAttachmentView() {

        mContainerView.removeAllViews();
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (final DCRDoctorVisitAttachment lstModel : doctorVisitAttachmentList) {

            // Inflating with a null parent means any layout_ attributes on the row's root are not
            // applied; the LinearLayout uses default parameters when the row is added.
            final View rowView = inflater.inflate(R.layout.dcr_upload_attachment_list_items, null);

            final CardView uploadAttachmentCv = rowView.findViewById(R.id.upload_attachment_cv);
            final TextView sizeanddcrdate = rowView.findViewById(R.id.sizeanddcrdate);
            final TextView attachmentName = rowView.findViewById(R.id.attachment_Name);
            final ProgressBar progressBar = rowView.findViewById(R.id.progressBar4);
            final ImageView uploadAttachmentDone = rowView.findViewById(R.id.uploadAttachmentDone);
            final TextView doctorName = rowView.findViewById(R.id.doctor_Name);
            final TextView specialityName = rowView.findViewById(R.id.speciality_Name);

            if (lstModel.isForDigitalSignature()) {
                if (lstModel.getUploaded_File_Name() != null) {
                    // Keeps only the part after the last '/'. A path ending in "/docs/a.pdf" shows
                    // "a.pdf". A name with no '/' gives an index of -1 + 1 = 0, so the whole
                    // string is shown.
                    attachmentName.setText(lstModel.getUploaded_File_Name().substring((lstModel.getUploaded_File_Name().lastIndexOf("/") + 1)));
                } else {
                    attachmentName.setText(R.string.not_available_text);
                }
                if (!TextUtils.isEmpty(lstModel.getEntity_Type())) {
                    sizeanddcrdate.setText(PreferenceUtils.toTitleCase(lstModel.getEntity_Type()));
                } else {
                    sizeanddcrdate.setText(R.string.not_available_text);
                }

                doctorName.setVisibility(View.GONE);

            } else {

                if (lstModel.getUploaded_File_Name() != null) {
                    attachmentName.setText(lstModel.getUploaded_File_Name().substring((lstModel.getUploaded_File_Name().lastIndexOf("/") + 1)));
                } else {
                    attachmentName.setText(R.string.not_available_text);
                }

                if (lstModel.getDCR_Actual_Date() != null) {
                    sizeanddcrdate.setText(lstModel.getDCR_Actual_Date());
                } else {
                    sizeanddcrdate.setText(R.string.not_available_text);
                }

                // Both values are needed for the combined line; if either is null, only the
                // not-available text is shown.
                if (lstModel.getDoctor_Name() != null && lstModel.getSpeciality_Name() != null) {
                    doctorName.setText(lstModel.getDoctor_Name() + " | " + lstModel.getSpeciality_Name());
                } else {
                    doctorName.setText(R.string.not_available_text);
                }
            }

            // Uploaded rows show the done icon. Pending rows show a spinner only while
            // showProgressBar is true, which marks a running chain.
            if (lstModel.getIsAttachmentDownloaded()) {
                uploadAttachmentDone.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                if (showProgressBar) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                uploadAttachmentDone.setVisibility(View.GONE);
            }
            mContainerView.addView(rowView);
        }
    }

    /**
     * Starts a chain over the current list. doctorVisitAttachmentList must be non-null, since its
     * size is read directly; callers check this first. totalPendingAttachmentListCount is not
     * reset here; mReBindingAttachmentList and the refresh callbacks set it to 0 before a new
     * chain.
     */
    void mBindingAttachmentDownloadList() {

        Toast.makeText(getApplicationContext(), "DCR Attachment Uploading...", Toast.LENGTH_SHORT).show();
        Log.d("parm ", "start attachment uploading..");

        // Sets the remaining count to the full list size; each accepted upload lowers it by one
        // until the finishing branch runs at 0.
        totalTempCount = doctorVisitAttachmentList.size();
        mTempDcrDoctorVisitAttachmentList = new ArrayList<>(doctorVisitAttachmentList);

        if (mTempDcrDoctorVisitAttachmentList != null && mTempDcrDoctorVisitAttachmentList.size() > 0) {
            showProgressBar = true;
            mCallOneByOneDCRAttachmentToUpload();

        } else {
            // With an empty copy there is nothing to send, so the screen goes back to idle and
            // spinners are hidden.
            Log.d("parm bindlist size", String.valueOf(doctorVisitAttachmentList.size()));
            uploadStatus = 0;
            showProgressBar = false;
        }
    }

    /**
     * One step of the chain. While items remain it sends the item at
     * totalPendingAttachmentListCount; the request's callback advances the counters and calls this
     * method again. At zero it finishes: with DCRs still pending it prompts for the DCR upload and
     * hides the panel, otherwise it shows a toast only if something was uploaded. It then releases
     * the busy state and disables the button with "Success".
     */
    private void mCallOneByOneDCRAttachmentToUpload() {
        if (totalTempCount > 0) {
            callDCRAttachmentUploadWebService(mTempDcrDoctorVisitAttachmentList.get(totalPendingAttachmentListCount));
        } else {
            if (getUploadDcrCount() > 0) {
                Toast.makeText(getApplicationContext(), "Attachment uploaded, Now upload your dcr", Toast.LENGTH_SHORT).show();
                mAttachmentParentView.setVisibility(View.GONE);
            } else {
                if (isProcessed) {
                    Toast.makeText(getApplicationContext(), "Attachment Uploaded,", Toast.LENGTH_SHORT).show();
                }
            }
            isUploading = false;
            showBackButton();
            mAttachmentUploadButton.setText("Success");
            mAttachmentUploadButton.setEnabled(false);
        }
    }

    /**
     * Sends one attachment as a multipart request and picks the endpoint from the item's flags, in
     * this order: chemist day, hospital visit, leave, expense, digital signature, reminder, then
     * the doctor visit default. An item with more than one flag takes the first match. On an
     * accepted response each branch writes the returned URL through its own repository, advances
     * the chain and redraws the rows. A failure stops the chain and reloads the list for a retry.
     * Offline, the chain stops at once.
     */
    private void callDCRAttachmentUploadWebService(final DCRDoctorVisitAttachment doctorVisitAttachment) {

        if (NetworkUtils.isNetworkAvailable(UploadDcrActivity.this)) {


            final DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(UploadDcrActivity.this);
            final DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(UploadDcrActivity.this);

            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            Gson gson = new Gson();

            List<DCRDoctorVisitAttachment> modelList = new ArrayList<>();
            modelList.add(doctorVisitAttachment);

            // OkHttp reads the file only when the request body is written, so a missing file shows
            // up later as a FileNotFoundException in onFailure, not here.
            File attachmentFile = new File(doctorVisitAttachment.getUploaded_File_Name());
            RequestBody requestAttachment = RequestBody.create(MediaType.parse("multipart/form-data"), attachmentFile);
            // Shared file part under the form name "DCRDoctorVisitFile"; the digital signature and
            // default branches send it, while the other branches build parts under their own form
            // names.
            MultipartBody.Part parts = MultipartBody.Part.createFormData("DCRDoctorVisitFile", attachmentFile.getName(), requestAttachment);
            RequestBody Attachmentfile = RequestBody.create(MediaType.parse("multipart/form-data"), attachmentFile);
            // The metadata is sent as JSON text of a one-element list holding this attachment.
            RequestBody json = RequestBody.create(MediaType.parse("text/plain"), gson.toJson(modelList));
            // File name after the last '/', sent as a separate text part.
            RequestBody fullName = RequestBody.create(MediaType.parse("text/plain"), doctorVisitAttachment.getUploaded_File_Name().substring((doctorVisitAttachment.getUploaded_File_Name().lastIndexOf("/") + 1)));

            UploadDCRService uploadDCRService = retrofit.create(UploadDCRService.class);
            // Chemist day attachments go to their own endpoint with the form name
            // "DCRChemistVisitFile".
            if (doctorVisitAttachment.isForChemistDayAttachment()) {
                MultipartBody.Part uploadedFileParts = MultipartBody.Part.createFormData("DCRChemistVisitFile", attachmentFile.getName(), requestAttachment);
                Call<APIResponse<DCRDoctorVisitAttachment>> attachmentCall = uploadDCRService.UploadDCRChemistDayAttachment(
                        PreferenceUtils.getCompanyCode(this),
                        PreferenceUtils.getUserCode(this),
                        PreferenceUtils.getRegionCode(this),
                        uploadedFileParts,
                        json,
                        fullName

                );

                attachmentCall.enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
                    @Override
                    public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {
                        if (response != null) {
                            APIResponse<DCRDoctorVisitAttachment> doctorVisitAttachmentAPIResponse = response.body();
                            if (doctorVisitAttachmentAPIResponse != null) {
                                List<DCRDoctorVisitAttachment> doctorVisitAttachments = doctorVisitAttachmentAPIResponse.getResult();
                                if (doctorVisitAttachments != null) {
                                    if (doctorVisitAttachments.size() > 0) {
                                        if (doctorVisitAttachments.get(0).getBlob_Url() != null) {

                                            DCRDoctorVisitAttachment lstModel = doctorVisitAttachments.get(0);
                                            // The server record does not carry the local key, so
                                            // the local DCR_Attachment_Id is copied in before the
                                            // update finds the row.
                                            lstModel.setDCR_Attachment_Id(doctorVisitAttachment.getDCR_Attachment_Id());

                                            dcrChemistDayAttachmentRepository.updateBLOBUrlIntoLocalDB(lstModel);

                                            Log.d("parm ", "start attachment uploaded..");
                                            // The index and remaining count are advanced before
                                            // the next request starts, so that request sends the
                                            // next item. Retrofit calls back on Android's main
                                            // thread, so this block finishes before the next
                                            // response is handled.
                                            totalPendingAttachmentListCount++;
                                            totalTempCount--;
                                            isProcessed = true;
                                            mCallOneByOneDCRAttachmentToUpload();
                                            // Marks the row by its own counter, which moves in
                                            // step with the chain index as long as both start at
                                            // 0.
                                            doctorVisitAttachmentList.get(mAttachmentDownloadLoopCount).setAttachmentDownloaded(true);
                                            mAttachmentDownloadLoopCount++;
                                            onBindAttachmentView();
                                        } else {
                                            // A response without a blob URL, or with an empty or
                                            // missing result, stops the chain at this attachment.
                                            // The later items are not sent and the pending list
                                            // is reloaded for a retry.
                                            attachmentResponseFailed();
                                        }
                                    } else {
                                        attachmentResponseFailed();
                                    }
                                } else {
                                    attachmentResponseFailed();
                                }
                            } else {
                                attachmentResponseFailed();
                            }
                        } else {
                            attachmentResponseFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                        Log.d("parm failure", String.valueOf(t.getMessage()));
                        // A missing file cannot succeed on retry, so the local record is deleted
                        // by its attachment id before the list is reloaded; other errors keep the
                        // record for a later try.
                        if (t instanceof FileNotFoundException) {
                            DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(context);
                            dcrChemistDayAttachmentRepository.deleteDCRChemistVisitAttachementsBasedOnId(doctorVisitAttachment.getDCR_Attachment_Id());
                            Toast.makeText(getApplicationContext(), "File Not Founded, please try again.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Error occurred while uploading dcr attachment, please try again.", Toast.LENGTH_SHORT).show();
                        }
                        // Releases the screen and shows Retry. The reload resets the counters, so
                        // a retry starts from the first pending item.
                        showBackButton();
                        mAttachmentUploadButton.setText(" Retry ");
                        isUploading = false;
                        isProcessed = false;
                        mReBindingAttachmentList();
                    }
                });

            } else if (doctorVisitAttachment.isFromHospitalDayVisit()) {
                MultipartBody.Part uploadedFileParts = MultipartBody.Part.createFormData("DCRHospitalVisitFile", attachmentFile.getName(), requestAttachment);
                Call<APIResponse<DCRDoctorVisitAttachment>> attachmentCall = uploadDCRService.UploadDCRHospitalDayAttachment(
                        PreferenceUtils.getCompanyCode(this),
                        PreferenceUtils.getUserCode(this),
                        PreferenceUtils.getRegionCode(this),
                        uploadedFileParts,
                        json,
                        fullName

                );


                attachmentCall.enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
                    @Override
                    public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {
                        if (response != null) {
                            APIResponse<DCRDoctorVisitAttachment> doctorVisitAttachmentAPIResponse = response.body();
                            if (doctorVisitAttachmentAPIResponse != null) {
                                List<DCRDoctorVisitAttachment> doctorVisitAttachments = doctorVisitAttachmentAPIResponse.getResult();
                                if (doctorVisitAttachments != null) {
                                    if (doctorVisitAttachments.size() > 0) {
                                        if (doctorVisitAttachments.get(0).getBlob_Url() != null) {

                                            DCRDoctorVisitAttachment lstModel = doctorVisitAttachments.get(0);
                                            // The hospital repository matches rows by
                                            // Attachment_id, so that key is copied from the local
                                            // item.
                                            lstModel.setAttachment_id(doctorVisitAttachment.getAttachment_id());
                                            HospitalAttachmentRepository hospitalAttachmentRepository = new HospitalAttachmentRepository(context);
                                            hospitalAttachmentRepository.updateBLOBUrlIntoLocalDB(lstModel);

                                            Log.d("parm ", "start attachment uploaded..");
                                            totalPendingAttachmentListCount++;
                                            totalTempCount--;
                                            isProcessed = true;
                                            mCallOneByOneDCRAttachmentToUpload();
                                            doctorVisitAttachmentList.get(mAttachmentDownloadLoopCount).setAttachmentDownloaded(true);
                                            mAttachmentDownloadLoopCount++;
                                            onBindAttachmentView();
                                        } else {
                                            attachmentResponseFailed();
                                        }
                                    } else {
                                        attachmentResponseFailed();
                                    }
                                } else {
                                    attachmentResponseFailed();
                                }
                            } else {
                                attachmentResponseFailed();
                            }
                        } else {
                            attachmentResponseFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                        Log.d("parm failure", String.valueOf(t.getMessage()));
                        if (t instanceof FileNotFoundException) {
                            HospitalAttachmentRepository hospitalAttachmentRepository = new HospitalAttachmentRepository(context);
                            hospitalAttachmentRepository.deleteDCRChemistVisitAttachementsBasedOnId(doctorVisitAttachment.getAttachment_id());
                            Toast.makeText(getApplicationContext(), "File Not Founded, please try again.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Error occurred while uploading dcr attachment, please try again.", Toast.LENGTH_SHORT).show();
                        }
                        showBackButton();
                        mAttachmentUploadButton.setText(" Retry ");
                        isUploading = false;
                        isProcessed = false;
                        mReBindingAttachmentList();
                    }
                });


            } else {
                // A leave attachment is sent as a DCRLeaveMaster built from the item's leave
                // fields plus the stored company and user codes, under the form name
                // "DCRLeaveAttachmentFile".
                if (doctorVisitAttachment.isForLeaveAttachment()) {
                    new DCRChemistDayAttachmentRepository(this);
                    Retrofit retrofit1 = RetrofitAPIBuilder.getInstance();
                    Gson gson1 = new Gson();

                    List<DCRDoctorVisitAttachment> modelList1 = new ArrayList<>();
                    modelList1.add(doctorVisitAttachment);

                    List<DCRLeaveMaster> lstDCRLeaveMaster = new ArrayList<>();
                    DCRLeaveMaster leaveMaster = new DCRLeaveMaster();
                    // The list holds only this item, so the loop fills leaveMaster once and adds
                    // it once.
                    for (DCRDoctorVisitAttachment lstModel : modelList1) {

                        leaveMaster.setLeave_Type_Code(lstModel.getLeave_Type_Code());
                        leaveMaster.setCompany_Code(PreferenceUtils.getCompanyCode(this));
                        leaveMaster.setUser_Code(PreferenceUtils.getUserCode(this));
                        leaveMaster.setFrom_Date(lstModel.getFrom_Date());
                        leaveMaster.setTo_Date(lstModel.getTo_Date());
                        leaveMaster.setNumber_Of_Days(lstModel.getNumber_Of_Days());
                        leaveMaster.setDocument_Url(lstModel.getDocument_Url());
                        leaveMaster.setUploaded_File_Name(lstModel.getUploaded_File_Name());
                        lstDCRLeaveMaster.add(leaveMaster);
                    }


                    File attachmentFile1 = new File(leaveMaster.getUploaded_File_Name());
                    RequestBody requestAttachment1 = RequestBody.create(MediaType.parse("multipart/form-data"), attachmentFile1);
                    MultipartBody.Part uploadedFileParts1 = MultipartBody.Part.createFormData("DCRLeaveAttachmentFile", attachmentFile1.getName(), requestAttachment1);
                    new DCRDoctorVisitAttachmentsRepository(this);
                    RequestBody Attachmentfile1 = RequestBody.create(MediaType.parse("*/*"), attachmentFile1);

                    RequestBody json1 = RequestBody.create(MediaType.parse("text/plain"), gson1.toJson(lstDCRLeaveMaster));
                    RequestBody fullName1 = RequestBody.create(MediaType.parse("text/plain"), leaveMaster.getUploaded_File_Name().substring((leaveMaster.getUploaded_File_Name().lastIndexOf("/") + 1)));

                    UploadDCRService uploadDCRService1 = retrofit1.create(UploadDCRService.class);
                    Call<APIResponse<DCRLeaveMaster>> attachmentCall1 = uploadDCRService1.UploadLeaveAttachment(
                            PreferenceUtils.getCompanyCode(this),
                            PreferenceUtils.getUserCode(this),
                            PreferenceUtils.getRegionCode(this),
                            uploadedFileParts1,
                            json1,
                            fullName1
                    );

                    attachmentCall1.enqueue(new Callback<APIResponse<DCRLeaveMaster>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRLeaveMaster>> call, Response<APIResponse<DCRLeaveMaster>> response) {
                            if (response != null) {
                                APIResponse<DCRLeaveMaster> attachmentAPIResponse = response.body();

                                if (attachmentAPIResponse != null) {
                                    Log.d("parm final res", gson1.toJson(attachmentAPIResponse));
                                    List<DCRLeaveMaster> doctorVisitAttachments = attachmentAPIResponse.getResult();
                                    if (doctorVisitAttachments != null) {
                                        if (doctorVisitAttachments.size() > 0) {
                                            // Leave uploads count as accepted when Document_Url is
                                            // present, not Blob_Url as in the other branches.
                                            if (doctorVisitAttachments.get(0).getDocument_Url() != null) {

                                                DCRLeaveMaster lstModel = doctorVisitAttachments.get(0);
                                                // The local DCR_Attachment_Id is stored as
                                                // Attachment_id with the uploaded flag set to 1,
                                                // which the leave repository update reads.
                                                lstModel.setAttachment_id(doctorVisitAttachment.getDCR_Attachment_Id());
                                                lstModel.setIsUploaded(1);
                                                dcrLeaveAttachmentsRepository.updateBLOBUrlIntoLocalDB(lstModel, true);

                                                Log.d("parm ", "start attachment uploaded..");
                                                totalPendingAttachmentListCount++;
                                                totalTempCount--;
                                                isProcessed = true;
                                                mCallOneByOneDCRAttachmentToUpload();
                                                doctorVisitAttachmentList.get(mAttachmentDownloadLoopCount).setAttachmentDownloaded(true);
                                                mAttachmentDownloadLoopCount++;
                                                onBindAttachmentView();
                                            } else {
                                                attachmentResponseFailed();
                                            }
                                        } else {
                                            attachmentResponseFailed();
                                        }
                                    } else {
                                        attachmentResponseFailed();
                                    }
                                } else {
                                    attachmentResponseFailed();
                                }
                            } else {
                                attachmentResponseFailed();
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRLeaveMaster>> call, Throwable t) {
                            Log.d("parm failure", String.valueOf(t.getMessage()));
                            if (t instanceof FileNotFoundException) {

                                dcrLeaveAttachmentsRepository.deleteDCRLeaveAttachementsBasedOnId(doctorVisitAttachment.getDCR_Attachment_Id());
                                Toast.makeText(getApplicationContext(), "File Not Founded, please try again.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error occurred while uploading dcr attachment, please try again.", Toast.LENGTH_SHORT).show();
                            }
                            showBackButton();
                            mAttachmentUploadButton.setText(" Retry ");
                            isUploading = false;
                            isProcessed = false;
                            mReBindingAttachmentList();
                        }
                    });


                } else if (doctorVisitAttachment.isForExpenseAttachment()) {

                    new DCRDoctorVisitAttachmentsRepository(UploadDcrActivity.this);
                    new DCRChemistDayAttachmentRepository(UploadDcrActivity.this);
                    Retrofit retrofit1 = RetrofitAPIBuilder.getInstance();
                    Gson gson1 = new Gson();

                    List<DCRDoctorVisitAttachment> modelList1 = new ArrayList<>();
                    modelList1.add(doctorVisitAttachment);

                    List<DCRExpenseAttachment> lstDCRExpenseAttachmentList = new ArrayList<>();
                    DCRExpenseAttachment dcrExpenseAttachment = new DCRExpenseAttachment();
                    String attachmentUrl = "";
                    for (DCRDoctorVisitAttachment lstModel : modelList1) {

                        dcrExpenseAttachment.setAttachment_Size(lstModel.getAttachment_Size());
                        dcrExpenseAttachment.setDCR_Actual_Date(DateHelper.getDBFormat(lstModel.getDCR_Actual_Date(), "dd-MMM-yyyy"));
                        dcrExpenseAttachment.setDCR_Id(lstModel.getDCR_Id());
                        dcrExpenseAttachment.setFlag(lstModel.getFlag());
                        dcrExpenseAttachment.setDCR_Code(lstModel.getDCR_Code());
                        attachmentUrl = lstModel.getUploaded_File_Name();
                        dcrExpenseAttachment.setUploaded_File_Name(lstModel.getUploaded_File_Name());

                        lstDCRExpenseAttachmentList.add(dcrExpenseAttachment);
                    }

                    File attachmentFile1 = new File(attachmentUrl);
                    RequestBody Attachmentfile1 = RequestBody.create(MediaType.parse("*/*"), attachmentFile1);
                    RequestBody requestAttachment1 = RequestBody.create(MediaType.parse("multipart/form-data"), attachmentFile1);
                    MultipartBody.Part uploadedFileParts1 = MultipartBody.Part.createFormData("DCRDoctorVisitFile", attachmentFile1.getName(), requestAttachment1);

                    RequestBody json1 = RequestBody.create(MediaType.parse("text/plain"), gson1.toJson(lstDCRExpenseAttachmentList));
                    RequestBody fullName1 = RequestBody.create(MediaType.parse("text/plain"), dcrExpenseAttachment.getUploaded_File_Name().substring((dcrExpenseAttachment.getUploaded_File_Name().lastIndexOf("/") + 1)));

                    UploadDCRService uploadDCRService1 = retrofit1.create(UploadDCRService.class);
                    Call<APIResponse<DCRDoctorVisitAttachment>> attachmentCall1 = uploadDCRService1.UploadExpenseAttachment(
                            PreferenceUtils.getCompanyCode(this),
                            PreferenceUtils.getUserCode(this),
                            PreferenceUtils.getRegionCode(this),
                            uploadedFileParts1,
                            json1,
                            fullName1
                    );

                    attachmentCall1.enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {
                            if (response != null) {
                                APIResponse<DCRDoctorVisitAttachment> attachmentAPIResponse = response.body();

                                if (attachmentAPIResponse != null) {
                                    Log.d("parm final res", gson1.toJson(attachmentAPIResponse));
                                    List<DCRDoctorVisitAttachment> doctorVisitAttachments = attachmentAPIResponse.getResult();
                                    if (doctorVisitAttachments != null) {
                                        if (doctorVisitAttachments.size() > 0) {
                                            if (doctorVisitAttachments.get(0).getBlob_Url() != null) {

                                                DCRDoctorVisitAttachment lstModel = doctorVisitAttachments.get(0);
                                                // The local DCR_Attachment_Id goes into
                                                // Attachment_id with the uploaded flag 1 before the
                                                // expense repository writes the URL.
                                                lstModel.setAttachment_id(doctorVisitAttachment.getDCR_Attachment_Id());
                                                lstModel.setIsUploaded(1);
                                                dcrExpenseDetailsRepository.updateBLOBUrlIntoLocalDB(lstModel, true);

                                                Log.d("parm ", "start attachment uploaded..");
                                                totalPendingAttachmentListCount++;
                                                totalTempCount--;
                                                isProcessed = true;
                                                mCallOneByOneDCRAttachmentToUpload();
                                                doctorVisitAttachmentList.get(mAttachmentDownloadLoopCount).setAttachmentDownloaded(true);
                                                mAttachmentDownloadLoopCount++;
                                                onBindAttachmentView();
                                            } else {
                                                attachmentResponseFailed();
                                            }
                                        } else {
                                            attachmentResponseFailed();
                                        }
                                    } else {
                                        attachmentResponseFailed();
                                    }
                                } else {
                                    attachmentResponseFailed();
                                }
                            } else {
                                attachmentResponseFailed();
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                            Log.d("parm failure", String.valueOf(t.getMessage()));
                            if (t instanceof FileNotFoundException) {

                                dcrExpenseDetailsRepository.deleteDCRExpenseAttachementsBasedOnId(doctorVisitAttachment.getDCR_Attachment_Id());
                                Toast.makeText(getApplicationContext(), "File Not Founded, please try again.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error occurred while uploading dcr attachment, please try again.", Toast.LENGTH_SHORT).show();
                            }
                            showBackButton();
                            mAttachmentUploadButton.setText(" Retry ");
                            isUploading = false;
                            isProcessed = false;
                            mReBindingAttachmentList();
                        }
                    });


                } else if (doctorVisitAttachment.isForDigitalSignature()) {
                    Call<APIResponse<DCRDoctorVisitAttachment>> attachmentCall = uploadDCRService.UploadDigitalSignature(
                            PreferenceUtils.getCompanyCode(this),
                            PreferenceUtils.getUserCode(this),
                            PreferenceUtils.getRegionCode(this),
                            parts,
                            json,
                            fullName
                    );

                    attachmentCall.enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {
                            // A null response has no else branch here, so no failure handling runs
                            // for it and the chain does not advance.
                            if (response != null) {
                                APIResponse<DCRDoctorVisitAttachment> doctorVisitAttachmentAPIResponse = response.body();
                                if (doctorVisitAttachmentAPIResponse != null) {
                                    List<DCRDoctorVisitAttachment> doctorVisitAttachments = doctorVisitAttachmentAPIResponse.getResult();
                                    if (doctorVisitAttachments != null && doctorVisitAttachments.size() > 0) {
                                        if (doctorVisitAttachments.get(0).getBlob_Url() != null) {

                                            DCRDoctorVisitAttachment lstModel = doctorVisitAttachments.get(0);
                                            lstModel.setDCR_Attachment_Id(doctorVisitAttachment.getDCR_Attachment_Id());

                                            // When the server returns a doctor visit code, it is
                                            // copied into DCR_Visit_Code before the signature row
                                            // is updated.
                                            if (!TextUtils.isEmpty(lstModel.getDCR_Doctor_Visit_Code())) {
                                                lstModel.setDCR_Visit_Code(lstModel.getDCR_Doctor_Visit_Code());
                                            }
                                            dcrDoctorVisitAttachmentsRepository.updateDigitalSignBLOBUrlIntoLocalDB(lstModel);


                                            totalPendingAttachmentListCount++;
                                            totalTempCount--;
                                            isProcessed = true;
                                            mCallOneByOneDCRAttachmentToUpload();
                                            doctorVisitAttachmentList.get(mAttachmentDownloadLoopCount).setAttachmentDownloaded(true);
                                            mAttachmentDownloadLoopCount++;
                                            onBindAttachmentView();
                                        } else {
                                            attachmentResponseFailed();
                                        }
                                    } else {
                                        attachmentResponseFailed();
                                    }
                                } else {
                                    attachmentResponseFailed();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                            Log.d("parm failure", String.valueOf(t.getMessage()));
                            if (t instanceof FileNotFoundException) {

                                DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(context);
                                dcrDoctorVisitAttachmentsRepository.deleteDCRDoctorVisitDigitalSignAttachementsBasedOnId(doctorVisitAttachment.getDCR_Attachment_Id());
                                Toast.makeText(getApplicationContext(), "File Not Founded, please try again.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error occurred while uploading dcr attachment, please try again.", Toast.LENGTH_SHORT).show();
                            }
                            mAttachmentUploadButton.setText(" Retry ");
                            showBackButton();
                            isUploading = false;
                            isProcessed = false;
                            mReBindingAttachmentList();
                        }
                    });
                } else if (doctorVisitAttachment.isFromRemainder()) {
                    MultipartBody.Part uploadedFileParts = MultipartBody.Part.createFormData("ReminderCallAttachmentFile", attachmentFile.getName(), requestAttachment);

                    new DCRDoctorVisitAttachmentsRepository(UploadDcrActivity.this);
                    Call<APIResponse<DCRDoctorVisitAttachment>> attachmentCall = uploadDCRService.UploadRemainderAttachment(
                            PreferenceUtils.getCompanyCode(this),
                            PreferenceUtils.getUserCode(this),
                            PreferenceUtils.getRegionCode(this),
                            uploadedFileParts,
                            json,
                            fullName
                    );

                    attachmentCall.enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {

                            if (response != null) {
                                APIResponse<DCRDoctorVisitAttachment> attachmentAPIResponse = response.body();

                                if (attachmentAPIResponse != null) {
                                    Log.d("parm final res", gson.toJson(attachmentAPIResponse));
                                    List<DCRDoctorVisitAttachment> doctorVisitAttachments = attachmentAPIResponse.getResult();
                                    if (doctorVisitAttachments != null && doctorVisitAttachments.size() > 0) {
                                        if (doctorVisitAttachments.get(0).getBlob_Url() != null) {

                                            DCRDoctorVisitAttachment lstModel = doctorVisitAttachments.get(0);
                                            lstModel.setDCR_Attachment_Id(doctorVisitAttachment.getDCR_Attachment_Id());
                                            RemainderRepository remainderRepository = new RemainderRepository(UploadDcrActivity.this);
                                            remainderRepository.updateBLOBUrlIntoLocalDB(lstModel);


                                            Log.d("parm ", "start attachment uploaded..");
                                            totalPendingAttachmentListCount++;
                                            totalTempCount--;
                                            isProcessed = true;
                                            mCallOneByOneDCRAttachmentToUpload();
                                            doctorVisitAttachmentList.get(mAttachmentDownloadLoopCount).setAttachmentDownloaded(true);
                                            mAttachmentDownloadLoopCount++;
                                            onBindAttachmentView();
                                        } else {
                                            attachmentResponseFailed();
                                        }
                                    } else {
                                        attachmentResponseFailed();
                                    }
                                } else {
                                    attachmentResponseFailed();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                            Log.d("parm failure", t.toString());
                            if (t instanceof FileNotFoundException) {

                                RemainderRepository remainderRepository = new RemainderRepository(context);
                                remainderRepository.deleteDCRDoctorVisitAttachementsBasedOnId(doctorVisitAttachment.getDCR_Attachment_Id());
                                Toast.makeText(getApplicationContext(), "File Not Founded, please try again.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error occurred while uploading dcr attachment, please try again.", Toast.LENGTH_SHORT).show();
                            }
                            mAttachmentUploadButton.setText(" Retry ");
                            showBackButton();
                            isUploading = false;
                            isProcessed = false;
                            mReBindingAttachmentList();
                        }
                    });
                } else {
                    Call<APIResponse<DCRDoctorVisitAttachment>> attachmentCall = uploadDCRService.Upload(
                            PreferenceUtils.getCompanyCode(this),
                            PreferenceUtils.getUserCode(this),
                            PreferenceUtils.getRegionCode(this),
                            parts,
                            json,
                            fullName
                    );

                    attachmentCall.enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {
                            if (response != null) {
                                APIResponse<DCRDoctorVisitAttachment> doctorVisitAttachmentAPIResponse = response.body();
                                if (doctorVisitAttachmentAPIResponse != null) {

                                    Log.d("parm final res", gson.toJson(doctorVisitAttachmentAPIResponse));
                                    List<DCRDoctorVisitAttachment> doctorVisitAttachments = doctorVisitAttachmentAPIResponse.getResult();
                                    if (doctorVisitAttachments != null) {
                                        if (doctorVisitAttachments.size() > 0) {
                                            if (doctorVisitAttachments.get(0).getBlob_Url() != null) {

                                                DCRDoctorVisitAttachment lstModel = doctorVisitAttachments.get(0);
                                                lstModel.setDCR_Attachment_Id(doctorVisitAttachment.getDCR_Attachment_Id());

                                                if (!doctorVisitAttachment.isForChemistDayAttachment()) {
                                                    dcrDoctorVisitAttachmentsRepository.updateBLOBUrlIntoLocalDB(lstModel);
                                                } else {
                                                    lstModel.setDCR_Attachment_Id(doctorVisitAttachment.getDCR_Attachment_Id());
                                                    dcrChemistDayAttachmentRepository.updateBLOBUrlIntoLocalDB(lstModel);
                                                }

                                                Log.d("parm ", "start attachment uploaded..");
                                                totalPendingAttachmentListCount++;
                                                totalTempCount--;
                                                isProcessed = true;
                                                mCallOneByOneDCRAttachmentToUpload();
                                                doctorVisitAttachmentList.get(mAttachmentDownloadLoopCount).setAttachmentDownloaded(true);
                                                mAttachmentDownloadLoopCount++;
                                                onBindAttachmentView();
                                            } else {
                                                attachmentResponseFailed();
                                            }
                                        } else {
                                            attachmentResponseFailed();
                                        }
                                    } else {
                                        attachmentResponseFailed();
                                    }
                                } else {
                                    attachmentResponseFailed();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                            Log.d("parm failure", t.toString());
                            if (t instanceof FileNotFoundException) {

                                DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(context);
                                DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(context);
                                if (!doctorVisitAttachment.isForChemistDayAttachment()) {
                                    dcrDoctorVisitAttachmentsRepository.deleteDCRDoctorVisitAttachementsBasedOnId(doctorVisitAttachment.getDCR_Attachment_Id());
                                } else {
                                    dcrChemistDayAttachmentRepository.deleteDCRChemistVisitAttachementsBasedOnId(doctorVisitAttachment.getDCR_Attachment_Id());
                                }
                                Toast.makeText(getApplicationContext(), "File Not Founded, please try again.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error occurred while uploading dcr attachment, please try again.", Toast.LENGTH_SHORT).show();
                            }
                            mAttachmentUploadButton.setText(" Retry ");
                            showBackButton();
                            isUploading = false;
                            isProcessed = false;
                            mReBindingAttachmentList();
                        }
                    });
                }
            }
        } else {
            // Offline, the chain stops at the current item: the button is shown again as "Upload
            // Attachments", the busy state is released, and the list is reloaded.
            mAttachmentUploadButton.setVisibility(View.VISIBLE);
            mAttachmentUploadButton.setText("Upload Attachments");
            showBackButton();
            mReBindingAttachmentList();
        }
    }

    /**
     * An attachment upload answered without a usable result: the chain stops, and the pending
     * list is reloaded for a retry.
     */
    private void attachmentResponseFailed() {
        Toast.makeText(getApplicationContext(), "Error occurred while uploading dcr attachment, please try again.", Toast.LENGTH_SHORT).show();
        showBackButton();
        isUploading = false;
        // This path leaves isProcessed and the button text unchanged; only the network failure
        // paths set Retry and clear isProcessed.
        mReBindingAttachmentList();
    }

    /**
     * Prepares for a fresh start by setting both chain indexes to 0 and reloading the list;
     * totalTempCount is set again by mBindingAttachmentDownloadList when the next chain begins.
     */
    void mReBindingAttachmentList() {
        totalPendingAttachmentListCount = 0;
        mAttachmentDownloadLoopCount = 0;
        mAttachmentParentView.setVisibility(View.VISIBLE);
        getAppliedDCRAttachment();
    }

    /**
     * Asks a new repository instance for the count each time, so the result reflects rows changed
     * since the last call.
     */
    private int getUploadDcrCount() {
        UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(this);
        return uploadDCRRepository.getDCRMasterCount();
    }

    /**
     * Measures travel distance for each header that has tracking data, then starts the upload.
     * Walking the headers begins at dcrHeaderPosition, which onCreate sets to 0 and which this
     * method does not reset. An empty or null list starts neither the measurement nor the upload.
     * An exception falls back to uploading without the measured distances.
     */
    private void gettingTotalTravelTrackingDetails() {

        if (NetworkUtils.isNetworkAvailable(this)) {

            try {
                UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(this);
                TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(this);
                distanceCalHeaderList = uploadDCRRepository.getDCRMasterListForTravelTrack();
                if (distanceCalHeaderList != null) {
                    if (distanceCalHeaderList.size() > 0) {
                        loopOneByOneHeader(distanceCalHeaderList.get(dcrHeaderPosition));
                    }
                }
            } catch (Exception e) {
                hideProgressDialog();
                try {
                    uploadStart(true);
                } catch (Exception ex) {
                    startActivity(new Intent(this, DashboardActivity.class));
                }
            }
        }
    }

    /**
     * Measures one header's route. Header flag 2 selects "A" and every other value keeps "F" for
     * the point query. More than 25 points are paged through getTravelDataWithLimits, and 1 to 25
     * points form a single segment. A header with no points moves on to the next header, and after
     * the last header the upload starts.
     */
    private void loopOneByOneHeader(DCRHeader dcrHeader) {
        String flag = "F";
        if (dcrHeader.getFlag() == 1) {
        } else if (dcrHeader.getFlag() == 2) {
            flag = "A";
        }

        List<TravelTrackingModel> lstTravelTrackingModel = travelTrackingRepository.getAllTrackedListWith(dcrHeader.getDCR_Actual_Date(), flag);
        if (lstTravelTrackingModel != null && lstTravelTrackingModel.size() > 0) {

            if (lstTravelTrackingModel != null && lstTravelTrackingModel.size() > 25) {
                getTravelDataWithLimits(dcrHeader, flag);

            } else {

                if (lstTravelTrackingModel != null && lstTravelTrackingModel.size() > 0) {
                    TravelTrackingModel lstTravelTracking = new TravelTrackingModel();
                    lstTravelTracking.setOrigin(lstTravelTrackingModel.get(0).getLatitude() + "," + lstTravelTrackingModel.get(0).getLongitude());
                    // The first point is the origin and the last is the destination; the points in
                    // between and the last point are added as waypoints by the loop below.
                    lstTravelTracking.setDestination(lstTravelTrackingModel.get(lstTravelTrackingModel.size() - 1).getLatitude() + "," + lstTravelTrackingModel.get(lstTravelTrackingModel.size() - 1).getLongitude());
                    String waypoints = "optimize:true";
                    // Points 1 to size-1 are appended after "optimize:true". With three points p0,
                    // p1 and p2, the origin is p0, the destination is p2 and the waypoints are
                    // "optimize:true|p1|p2".
                    for (int j = 0; j < lstTravelTrackingModel.size(); j++) {
                        if (j > 0 && j <= lstTravelTrackingModel.size() - 1) {

                            waypoints = waypoints + "|" + lstTravelTrackingModel.get(j).getLatitude() + "," + lstTravelTrackingModel.get(j).getLongitude();
                        }
                    }
                    lstTravelTracking.setWayPoints(waypoints);
                    travelTrackingModelList.add(lstTravelTracking);

                    // Requests the segment at the current index, which is the one just added only
                    // when the list held no earlier segments.
                    callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall), dcrHeader, flag);
                }
            }

        } else {
            dcrHeaderPosition = dcrHeaderPosition + 1;
            if (dcrHeaderPosition < distanceCalHeaderList.size()) {
                loopOneByOneHeader(distanceCalHeaderList.get(dcrHeaderPosition));
            } else {
                hideProgressDialog();
                try {
                    uploadStart(true);
                } catch (Exception e) {
                    startActivity(new Intent(this, DashboardActivity.class));
                }
            }
        }
    }

    /**
     * Pages through a header's points in batches. Each batch becomes one segment, its points are
     * marked through updateIsCalculated, and the method calls itself for the next batch. When a
     * fetch returns null or empty, the distance requests start from the segment at
     * distancepApiCall. Recursion depth grows by one for each batch.
     */
    private void getTravelDataWithLimits(final DCRHeader dcrHeader, final String flag) {
        TravelTrackingModel lstTravelTracking = new TravelTrackingModel();
        List<TravelTrackingModel> lstTravelTrackingModel = travelTrackingRepository.getAllTrackedListWithLimits(dcrHeader.getDCR_Actual_Date(), flag);

        if (lstTravelTrackingModel != null && lstTravelTrackingModel.size() > 0) {
            lstTravelTracking.setOrigin(lstTravelTrackingModel.get(0).getLatitude() + "," + lstTravelTrackingModel.get(0).getLongitude());
            lstTravelTracking.setDestination(lstTravelTrackingModel.get(lstTravelTrackingModel.size() - 1).getLatitude() + "," + lstTravelTrackingModel.get(lstTravelTrackingModel.size() - 1).getLongitude());
            String waypoints = "optimize:true";
            for (int j = 0; j < lstTravelTrackingModel.size(); j++) {
                if (j > 0 && j <= lstTravelTrackingModel.size() - 1) {

                    waypoints = waypoints + "|" + lstTravelTrackingModel.get(j).getLatitude() + "," + lstTravelTrackingModel.get(j).getLongitude();
                }
            }
            lstTravelTracking.setWayPoints(waypoints);
            travelTrackingModelList.add(lstTravelTracking);

            for (TravelTrackingModel lstModel : lstTravelTrackingModel) {
                travelTrackingRepository.updateIsCalculated(lstModel.getId(), null);
            }
            getTravelDataWithLimits(dcrHeader, flag);
        } else {
            if (travelTrackingModelList != null && travelTrackingModelList.size() > 0) {
                callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall), dcrHeader, flag);
            }
        }
    }

    /**
     * Requests directions for one segment with the API key from privileges and metric units. On
     * success it adds every leg of the first route to the total and then sends the next segment.
     * After the last segment it stores the total on this header and moves to the next header, or
     * starts the upload after the last one. A failure drops any remaining segments and headers and
     * starts the upload.
     */
    private void callGoogleDistanceApi(TravelTrackingModel lsttracking, final DCRHeader dcrHeader, final String flag) {

        travelTrackingRepository.setGetGoogleAPISuccessReports(new TravelTrackingRepository.GoogleAPISuccess() {
            @Override
            public void getGoogleAPISuccess(DistanceAPIModel distanceAPIModels) {
                List<DistanceAPIModel.Routes> routes = distanceAPIModels.getRoutes();
                List<DistanceAPIModel.Routes.legs> lstLegs = routes.get(0).getLegs();
                for (DistanceAPIModel.Routes.legs lstLegsModel : lstLegs) {
                    // Leg distances come in metres, so each is divided by 1000. Legs of 1200 m and
                    // 3500 m add 1.2 + 3.5 = 4.7 km.
                    double meters = lstLegsModel.getDistance().getValue();
                    totalDistanceInKM = totalDistanceInKM + (meters / 1000.0);
                }
                distancepApiCall = distancepApiCall + 1;
                if (distancepApiCall < travelTrackingModelList.size()) {
                    callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall), dcrHeader, flag);
                } else {
                    UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(UploadDcrActivity.this);
                    // The total is saved as text against this header's DCR_Id.
                    uploadDCRRepository.updateTotalDistance(String.valueOf(totalDistanceInKM), dcrHeader.getDCR_Id());

                    dcrHeaderPosition = dcrHeaderPosition + 1;
                    if (dcrHeaderPosition < distanceCalHeaderList.size()) {
                        loopOneByOneHeader(distanceCalHeaderList.get(dcrHeaderPosition));
                    } else {
                        hideProgressDialog();
                        try {
                            uploadStart(true);
                        } catch (Exception e) {
                            Intent intent = new Intent(UploadDcrActivity.this, DashboardActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void getGoogleAPIFailure(String errorMsg) {
                hideProgressDialog();
                try {
                    uploadStart(true);
                } catch (Exception e) {
                    Intent intent = new Intent(UploadDcrActivity.this, DashboardActivity.class);
                    startActivity(intent);
                }
            }
        });

        travelTrackingRepository.getGoogleDirectionDetails(lsttracking.getOrigin(), lsttracking.getDestination(), privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GOOGLE_DISTANCE_API_KEY.name()), lsttracking.getWayPoints(), "metric");
    }

    /**
     * Runs the DCR upload while online. It locks the screen, loads the applied headers and runs
     * three checks: work place length, activity remarks length and duplicate expenses. Any failed
     * check moves a header to draft and stops the post. Otherwise it records an upload tracker and
     * posts the whole list. Per-date results arrive in updateProgessSuccessCB and
     * updateProgessFailureCB and are passed to updateDcrDateStatus.
     */
    private void uploadDCR() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            startUpload.setText("In Progress");
            startUpload.setClickable(false);
            uploadStatus = 1;
            // Cleared on each run so a failed check from an earlier attempt does not block this
            // one.
            validationNeeded = false;
            backToCalendarButton.setVisibility(View.GONE);
            final UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(UploadDcrActivity.this);
            uploadDCRRepository.setDCRMasterCB(new UploadDCRRepository.GetDCRMasterListCB() {
                @Override
                public void getDCRMasterSuccessCB(List<DCRHeader> localDCRHeader) {
                    if (localDCRHeader != null && localDCRHeader.size() > 0) {
                        //for work place validation
                        String allowWorkPlaceInSFC = new ConfigSettingsUtil(UploadDcrActivity.this)
                                .GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());

                        // The work place length check runs only when the
                        // SHOW_WORK_PLACE_IN_DCR_TP_CP config reads YES; the first header over 100
                        // characters is moved to draft and the loop stops.
                        if (allowWorkPlaceInSFC.equalsIgnoreCase("YES")) {
                            for (DCRHeader localDCR : localDCRHeader) {
                                if (localDCR != null) {
                                    if (localDCR.getPlace_Worked() != null) {
                                        if (localDCR.getPlace_Worked().length() > 100) {
                                            validationNeeded = true;
                                            moveDcrToDraft(localDCR);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        /**
                         * Activity remarks length and expense duplication validation
                         */
                        if (!validationNeeded) {
                            // The break after the remarks alert leaves only the time sheet loop,
                            // so the expense check for that header and the loop over later headers
                            // still run; more than one header can be moved to draft in a single
                            // pass. An expense duplicate stops the outer loop.
                            for (DCRHeader dcrHeader : localDCRHeader) {

                                List<DCRTimeSheet> dcrTimeSheetList = uploadDCRRepository.GetDCRTimeSheet(dcrHeader.getDCR_Id());
                                if (dcrTimeSheetList != null) {
                                    if (dcrTimeSheetList.size() > 0) {

                                        for (DCRTimeSheet timeSheet : dcrTimeSheetList) {
                                            if (!TextUtils.isEmpty(timeSheet.getRemarks())) {
                                                // More than 500 characters in any time sheet remark,
                                                // so 501 fails and 500 passes.
                                                if (timeSheet.getRemarks().length() > 500) {
                                                    validationNeeded = true;
                                                    showRemarksExceedAlert(dcrHeader, 1);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                boolean isExpenseDuplication = checkDCRExpenseDuplication(dcrHeader.getDCR_Id());
                                if (isExpenseDuplication) {
                                    validationNeeded = true;
                                    showRemarksExceedAlert(dcrHeader, 2);
                                    break;
                                }
                            }
                        }


                        // The post happens only when every check passed; after a failed check the
                        // draft dialog leads back to the calendar.
                        if (!validationNeeded) {
                            Log.d("Upload DCR List Size:", "" + localDCRHeader.size());
                            dcrMasterList = localDCRHeader;
                            uploadDCRRepository.InsertUploadTracker(dcrMasterList);
                            uploadDCRRepository.postDCRMasterList(
                                    dcrMasterList,
                                    PreferenceUtils.getCompanyCode(context),
                                    PreferenceUtils.getUserCode(context)
                            );
                        }
                    } else {
                        // Nothing to upload: the dialog closes and both busy flags are cleared so
                        // the screen responds again.
                        mProgressDialog.dismiss();
                        showMessagebox(UploadDcrActivity.this, "No applied DCRs found to upload", null, false);
                        uploadStatus = 0;
                        isUploading = false;
                    }

                }

                @Override
                public void getDCRMasterFailureCB(String errorMessage) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                    Log.d("Upload Error: ", errorMessage);
                }

                // Handles a date that failed. For a non-empty date, the travel tracking status,
                // details and log rows for that date in DB format are deleted first. A socket
                // timeout as the cause, or no API response at all, opens the retry dialog.
                // Otherwise the row is marked Failed with the server message, where an empty
                // message becomes "Problem in Uploading DCR" and a null one stays null.
                @Override
                public void updateProgessFailureCB(final String dcrDate, final boolean isUploadDCRTaskCompleted, APIResponse
                        apiResponse, Throwable t, final List<DCRHeader> dcrmasterList, int dcrId) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(UploadDcrActivity.this);
                    if (!TextUtils.isEmpty(dcrDate)) {
                        travelTrackingRepository.deleteTravelTrackingStatusDetails(DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy"), dcrId);
                        travelTrackingRepository.deleteAllTrackedDetails(DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy"));
                        travelTrackingRepository.deleteAllTrackedLogDetails(DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy"));
                    }

                    Log.d("Failure CB: ", "");
                    // Only a timeout found as the throwable's cause is recognised; a timeout
                    // passed directly as t with no such cause, when an API response exists, goes
                    // to the status update instead.
                    if (t != null && t.getCause() instanceof SocketTimeoutException) {
                        retryAlertDialog();
                    } else if (apiResponse != null) {
                        String responseMsg = apiResponse.getMessage();
                        int status = apiResponse.getStatus();

                        if (responseMsg != null && responseMsg.isEmpty()) {
                            responseMsg = "Problem in Uploading DCR";
                        }
                        // The header list is passed on so the row's tap handler and the range
                        // refresh can use it; dbFormatDcrDate and the response are passed as null.
                        updateDcrDateStatus(dcrDate, isUploadDCRTaskCompleted, "Failed", responseMsg, status, dcrmasterList, null, null);
                    } else {
                        retryAlertDialog();
                    }
                }

                @Override
                public void updateProgressValue(int progress) {

                }

                // Handles a processed date. The same travel tracking cleanup runs for the date,
                // then the result is passed on with the response, the DB-format date and a null
                // header list, so the date-range refresh for failures does not run on this path.
                @Override
                public void updateProgessSuccessCB(final String dcrDate, final boolean isUploadDCRTaskCompleted, final String status, final String responseMsg, APIResponse apiResponse, String dbFormatDcrDate, int dcrId) {
                    Log.d("Processed DCR For: ", "" + dcrDate);
                    TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(UploadDcrActivity.this);
                    if (!TextUtils.isEmpty(dcrDate)) {
                        travelTrackingRepository.deleteTravelTrackingStatusDetails(DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy"), dcrId);
                        travelTrackingRepository.deleteAllTrackedDetails(DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy"));
                        travelTrackingRepository.deleteAllTrackedLogDetails(DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy"));
                    }
                    updateDcrDateStatus(dcrDate, isUploadDCRTaskCompleted, status, responseMsg, apiResponse.getStatus(), null, apiResponse, dbFormatDcrDate);
                }
            });
            uploadDCRRepository.getDCRMasterList();
        }
    }


    /**
     * Moves a header that failed the work place check back to draft by writing status 3 to the
     * header and to the calendar entry for its date. It tells the user, whose OK reopens the
     * calendar with CLEAR_TOP, and releases the busy state so the screen stays usable.
     */
    private void moveDcrToDraft(DCRHeader dcrHeader) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        int dcrId = dcrHeader.getDCR_Id();
        String dcrDate = dcrHeader.getDCR_Actual_Date();

        dcrHeaderRepository.updateDCRStatus(dcrId, 3);
        dcrHeaderRepository.updateDCRCalendarStatus(3, dcrDate);

        showMessagebox(UploadDcrActivity.this, "You have entered more than 100 characters in Work Place control on " + DateHelper.getDisplayFormat(dcrHeader.getDCR_Actual_Date(), "yyyy-MM-dd") + ".", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UploadDcrActivity.this, CalendarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, false);

        // mProgressDialog must be non-null here; on the uploadStart path it is the dialog created
        // there.
        mProgressDialog.dismiss();
        uploadStatus = 0;
        isUploading = false;
    }

    /**
     * Move DCR to Draft when it fails Activity Remarks (from 1) or expense duplication (from 2) validation
     *
     * @param dcrHeader
     * @param from
     */
    private void showRemarksExceedAlert(DCRHeader dcrHeader, int from) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        int dcrId = dcrHeader.getDCR_Id();
        String dcrDate = dcrHeader.getDCR_Actual_Date();

        dcrHeaderRepository.updateDCRStatus(dcrId, 3);
        dcrHeaderRepository.updateDCRCalendarStatus(3, dcrDate);

        // A from value other than 1 or 2 still moves the header to draft, but no message is shown.
        if (from == 1) {
            showMessagebox(UploadDcrActivity.this, "You have entered more than 500 characters in Activity remarks control on " + DateHelper.getDisplayFormat(dcrHeader.getDCR_Actual_Date(), "yyyy-MM-dd") + ".", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UploadDcrActivity.this, CalendarActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }, false);
        } else if (from == 2) {
            showMessagebox(UploadDcrActivity.this, "Expenses duplication occurred.", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UploadDcrActivity.this, CalendarActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }, false);
        }

        mProgressDialog.dismiss();
        uploadStatus = 0;
        isUploading = false;
    }

    /**
     * Updates the status row for one date and runs the follow-up work. When the whole upload task
     * is complete, it shows the refresh state, labels the row and attaches its tap handler, sends
     * geo-location data for the date, clears E-Detailing assets when a result is flagged F, and
     * refreshes the calendar. Otherwise it writes server visit codes back to local attachment
     * tables, labels the row, and for failures with a header list refreshes the calendar for the
     * range the headers cover.
     */
    private void updateDcrDateStatus(final String dcrDate, final boolean isUploadDCRTaskCompleted, final String status, final String responseMsg, final int resposneStatus, final List<DCRHeader> mDCRMasterList, final APIResponse apiResponse, final String dbFormatDcrDate) {

        if (isUploadDCRTaskCompleted == true) {
            startUpload.setText("Refreshing Calendar Data. Please wait.");
            downloadCalendarProgress.setVisibility(View.VISIBLE);
            downloadCalendarStatus.setVisibility(View.VISIBLE);
            attentionIcon.setVisibility(View.GONE);
            int count = myLayout.getChildCount();

            for (int i = 0; i < count; i++) {
                View v = myLayout.getChildAt(i);
                TextView date = (TextView) v.findViewById(R.id.txt_dcrDate);
                TextView statustxt = (TextView) v.findViewById(R.id.txt_status);
                uploadCv = (CardView) v.findViewById(R.id.upload_dcr_cv);

                // Rows are matched on their full text, ignoring case, so dcrDate must equal the
                // label built by createView.
                if (date.getText().toString().equalsIgnoreCase(dcrDate)) {
                    Log.d("Change Status for ", dcrDate + " " + date.getText().toString());

                    statustxt.setText(status);
                    // Skipped, Failed and Locked each get their own label and release isUploading;
                    // Failed shows "View Reason" on the row and Locked keeps its name, while both
                    // set the main button to "Failed".
                    if (status.toString().equalsIgnoreCase("Failed") || status.toString().equalsIgnoreCase("Skipped") || status.toString().equalsIgnoreCase("Locked")) {
                        if (status.toString().equalsIgnoreCase("Skipped")) {
                            if (mProgressDialog != null) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            statustxt.setText("Skipped");
                            isUploading = false;
                        } else if (status.toString().equalsIgnoreCase("Failed")) {
                            if (mProgressDialog != null) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            statustxt.setText("View Reason");
                            startUpload.setText("Failed");
                            isUploading = false;
                        } else if (status.toString().equalsIgnoreCase("Locked")) {
                            if (mProgressDialog != null) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            statustxt.setText("Locked");
                            startUpload.setText("Failed");
                            isUploading = false;
                        } else {
                            if (mProgressDialog != null) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            statustxt.setText(status);
                        }

                        if (mProgressDialog != null) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                        // Tapping the row acts on the response status: 5 opens the refresh prompt,
                        // 99 opens the retry dialog, 4 runs the expense deactivation flow, and any
                        // other value shows the server message.
                        uploadCv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (resposneStatus == 5) {
                                    GetUnapproveDCRDownload(dcrDate);
                                } else if (resposneStatus == 99) {
                                    retryAlertDialog();
                                } else if (resposneStatus == 4) {
                                    deactivateExpenseHandler(responseMsg, mDCRMasterList);
                                } else {
                                    showMessagebox(UploadDcrActivity.this, responseMsg, null, false);
                                }
                                Log.d("parm apiResponse status", String.valueOf(resposneStatus));
                            }
                        });
                        // Stops at the first matching row, so a date shown twice updates only its
                        // first row.
                        break;
                    }
                }
            }

            GeoLocationRepository geoLocationRepository = this.geoLocationRepository;

            ArrayList<String> deviceIdData = new ArrayList<>();

            Log.d("DCR DBFor date ", dbFormatDcrDate);

            // Stored device location rows for this date are sent; only a successful send asks the
            // repository to delete them. On the failure path dbFormatDcrDate is null, because
            // updateProgessFailureCB passes null for it.
            List<GeoLocationModel> geoLocationModelList = geoLocationRepository.getDeviceDataFromDate(dbFormatDcrDate);

            if (geoLocationModelList != null && geoLocationModelList.size() > 0) {
                geoLocationRepository.setGeoLocationDetailsCB(new GeoLocationRepository.GeoLocationDetailsCB() {
                    @Override
                    public void geoLocationDetailsSuccessCB(APIResponse apiResponse) {
                        geoLocationRepository.deleteDeviceDetailsWithDate(dbFormatDcrDate);
                    }

                    @Override
                    public void geoLocationDetailsFailureCB(String errorMessage) {

                    }
                });
                lstLocationDeviceInfo geoLocationModel = new lstLocationDeviceInfo();
                geoLocationModel.setGeoLocationModelList(geoLocationModelList);
                geoLocationRepository.sendGeoLocationDeviceDetails(geoLocationModel);
            }

            // With E-Detailing enabled, local digital asset rows for the date are cleared only
            // when a result entry is flagged F and a DB-format date is known.
            if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name()).equalsIgnoreCase("YES")) {
                boolean isDCRUploaded = false;
                if (apiResponse != null) {
                    List<UploadDCRModel> dcrModelList = apiResponse.getResult();
                    for (UploadDCRModel model : dcrModelList) {
                        if (model.getFlag().equalsIgnoreCase("F")) {
                            isDCRUploaded = true;
                        }
                    }
                }
                if (dbFormatDcrDate != null && isDCRUploaded) {
                    digitalAssetRepository.deleteDigitalAssetWithDate(dbFormatDcrDate);
                }
            }
            try {
                // Empty strings are passed as the start and end dates when the whole task is
                // complete; the repository receives them as given.
                UploadDCRRefresh("", "");
            } catch (Exception e) {
                startActivity(new Intent(this, DashboardActivity.class));
            }

        } else {

            // Not complete yet: only this date's row changes, and the upload continues with the
            // remaining dates.
            int count = myLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = myLayout.getChildAt(i);
                TextView date = (TextView) v.findViewById(R.id.txt_dcrDate);
                TextView statustxt = (TextView) v.findViewById(R.id.txt_status);

                if (date.getText().toString().equalsIgnoreCase(dcrDate)) {
                    Log.d("Change Status for ", dcrDate + " " + date.getText().toString());

                    if (!status.toString().equalsIgnoreCase("Failed") && !status.toString().equalsIgnoreCase("skipped") && !status.toString().equalsIgnoreCase("Locked")) {

                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }

                        if (apiResponse != null) {
                            // Statuses 7 and 1 carry result data to apply; 7 also shows the
                            // attention icon, whose tap shows the server message.
                            if (apiResponse.getStatus() == 7 || apiResponse.getStatus() == 1) {
                                if (apiResponse.getStatus() == 7) {
                                    attentionIcon.setVisibility(View.VISIBLE);
                                    attentionIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (apiResponse.getMessage() != null) {
                                                showMessagebox(UploadDcrActivity.this, apiResponse.getMessage(), null, false);
                                            }
                                        }
                                    });
                                }
                                // The first result entry carries lists of server records for
                                // doctor visit, digital signature, chemist day, hospital, expense
                                // and reminder attachments. Each record with a usable key is
                                // written back through its repository so local attachments can be
                                // matched to the server visit before they are uploaded.
                                if (apiResponse.getResult() != null) {

                                    Log.d("parm apiResponse", new Gson().toJson(apiResponse.getResult()));

                                    List<UploadDCRModel> uploadDCRModelList = new ArrayList<>(apiResponse.getResult());

                                    if (uploadDCRModelList.get(0).getLstDCRAttachment() != null && uploadDCRModelList.get(0).getLstDCRAttachment().size() > 0) {
                                        List<DCRDoctorVisitAttachment> doctorVisitAttachments = new ArrayList<>(uploadDCRModelList.get(0).getLstDCRAttachment());
                                        if (doctorVisitAttachments.size() > 0) {
                                            for (DCRDoctorVisitAttachment lstModel : doctorVisitAttachments) {
                                                if (lstModel.getDCR_Visit_Code() != null) {
                                                    DCRDoctorVisitAttachmentsRepository dCRDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(UploadDcrActivity.this);
                                                    dCRDoctorVisitAttachmentsRepository.updateDCRDoctorVisitAttachmentVisitCode(lstModel);
                                                }
                                            }
                                        }
                                    }


                                    if (uploadDCRModelList.get(0).getLstDoctorSignatureStaging() != null && uploadDCRModelList.get(0).getLstDoctorSignatureStaging().size() > 0) {
                                        List<DCRDoctorVisitAttachment> doctorVisitAttachments = new ArrayList<>(uploadDCRModelList.get(0).getLstDoctorSignatureStaging());
                                        if (doctorVisitAttachments.size() > 0) {
                                            for (DCRDoctorVisitAttachment doctorVisitAttachment : doctorVisitAttachments) {
                                                if (!TextUtils.isEmpty(doctorVisitAttachment.getDCR_Doctor_Visit_Code())) {
                                                    DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(UploadDcrActivity.this);
                                                    dcrDoctorVisitAttachmentsRepository.updateDCRDoctorVisitDigitalSignatureAttachmentVisitCode(doctorVisitAttachment);
                                                }
                                            }
                                        }
                                    }


                                    if (uploadDCRModelList.get(0).getLstDCRChemistDayAttachment() != null && uploadDCRModelList.get(0).getLstDCRChemistDayAttachment().size() > 0) {
                                        List<DCRChemistDayAttachment> doctorVisitAttachments = new ArrayList<>(uploadDCRModelList.get(0).getLstDCRChemistDayAttachment());
                                        if (doctorVisitAttachments.size() > 0) {
                                            for (DCRChemistDayAttachment lstModel : doctorVisitAttachments) {
                                                // Chemist and hospital records are applied only with
                                                // a positive visit id, expense records only with a
                                                // non-null DCR_Code, and reminder records only with
                                                // a non-zero Reminder_Id.
                                                if (lstModel.getChemistVisit_Id() > 0) {
                                                    DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(UploadDcrActivity.this);
                                                    dcrChemistDayAttachmentRepository.updateDCRDoctorVisitAttachmentVisitCode(lstModel);
                                                }
                                            }
                                        }
                                    }

                                    if (uploadDCRModelList.get(0).getLstHospitalAttachmentStaging() != null && uploadDCRModelList.get(0).getLstHospitalAttachmentStaging().size() > 0) {
                                        List<DCRChemistDayAttachment> doctorVisitAttachments = new ArrayList<>(uploadDCRModelList.get(0).getLstHospitalAttachmentStaging());
                                        if (doctorVisitAttachments.size() > 0) {
                                            for (DCRChemistDayAttachment lstModel : doctorVisitAttachments) {
                                                if (lstModel.getVisit_Id() > 0) {
                                                    HospitalAttachmentRepository hospitalAttachmentRepository = new HospitalAttachmentRepository(UploadDcrActivity.this);
                                                    hospitalAttachmentRepository.updateDCRDoctorVisitAttachmentVisitCode(lstModel);
                                                }
                                            }
                                        }
                                    }


                                    if (uploadDCRModelList.get(0).getLstExpenseAttachmentStaging() != null && uploadDCRModelList.get(0).getLstExpenseAttachmentStaging().size() > 0) {
                                        List<DCRExpenseAttachment> doctorVisitAttachments = new ArrayList<>(uploadDCRModelList.get(0).getLstExpenseAttachmentStaging());
                                        if (doctorVisitAttachments.size() > 0) {
                                            for (DCRExpenseAttachment lstModel : doctorVisitAttachments) {
                                                if (lstModel.getDCR_Code() != null) {
                                                    DCRExpenseDetailsRepository dCRExpenseDetailsRepository = new DCRExpenseDetailsRepository(UploadDcrActivity.this);
                                                    dCRExpenseDetailsRepository.updateDCRExpenseAttachmentDCRCode(lstModel);
                                                }
                                            }
                                        }
                                    }
                                    if (uploadDCRModelList.get(0).getLstReminderCallAttachment() != null && uploadDCRModelList.get(0).getLstReminderCallAttachment().size() > 0) {
                                        List<DCRDoctorVisitAttachment> doctorVisitAttachments = new ArrayList<>(uploadDCRModelList.get(0).getLstReminderCallAttachment());
                                        if (doctorVisitAttachments.size() > 0) {
                                            for (DCRDoctorVisitAttachment lstModel : doctorVisitAttachments) {
                                                if (lstModel.getReminder_Id() != 0) {
                                                    RemainderRepository remainderRepository = new RemainderRepository(UploadDcrActivity.this);
                                                    remainderRepository.updateDCRDoctorVisitAttachmentVisitCode(lstModel);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        startUpload.setText(status);
                        statustxt.setText(status);
                    } else {
                        // The same failure labels as in the complete branch, except the row is
                        // found without updating any earlier label.
                        if (status.toString().equalsIgnoreCase("skipped")) {
                            mProgressDialog.dismiss();
                            statustxt.setText("Skipped");
                            isUploading = false;
                        } else if (status.toString().equalsIgnoreCase("Failed")) {
                            hideProgressDialog();
                            statustxt.setText("View Reason");
                            startUpload.setText("Failed");
                            isUploading = false;
                        } else if (status.toString().equalsIgnoreCase("Locked")) {
                            mProgressDialog.dismiss();
                            statustxt.setText("Locked");
                            startUpload.setText("Failed");
                            isUploading = false;
                        } else {
                            mProgressDialog.dismiss();
                            statustxt.setText(status);
                        }

                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        uploadCv = (CardView) v.findViewById(R.id.upload_dcr_cv);
                        uploadCv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (resposneStatus == 5) {
                                    GetUnapproveDCRDownload(dcrDate);
                                } else if (resposneStatus == 99) {
                                    retryAlertDialog();
                                } else if (resposneStatus == 4) {
                                    deactivateExpenseHandler(responseMsg, mDCRMasterList);
                                } else {
                                    showMessagebox(UploadDcrActivity.this, responseMsg, null, false);
                                }
                                Log.d("parm apiResponse status", String.valueOf(resposneStatus));
                            }
                        });
                        break;
                    }
                }
            }

            // The range refresh runs only on the failure path, where a header list is passed, and
            // not for statuses 5 or 3. In the other cases the back button state is restored only
            // when the main button already reads "Failed".
            if (mDCRMasterList != null) {
                if (mDCRMasterList.size() > 0) {
                    if (resposneStatus != 5 && resposneStatus != 3) {
                        // The range runs from the first header's date to the last; each date is
                        // cut at its first space and converted from the "dd-MMM-yyyy" pattern to
                        // DB format.
                        String fromDate = mDCRMasterList.get(0).getDCR_Actual_Date();
                        String toDate = mDCRMasterList.get(mDCRMasterList.size() - 1).getDCR_Actual_Date();
                        String startDate = DateHelper.getDBFormat(fromDate.split(" ", 0)[0].trim(), "dd-MMM-yyyy");
                        String endDate = DateHelper.getDBFormat(toDate.split(" ", 0)[0].trim(), "dd-MMM-yyyy");

                        try {
                            UploadDCRRefresh(startDate, endDate);
                        } catch (Exception e) {
                            startActivity(new Intent(this, DashboardActivity.class));
                        }
                    } else {
                        if (startUpload != null) {
                            String upload_status = startUpload.getText().toString();
                            if (upload_status.equalsIgnoreCase("Failed")) {
                                showBackButton();
                            }
                        }
                    }
                } else {
                    if (startUpload != null) {
                        String upload_status = startUpload.getText().toString();
                        if (upload_status.equalsIgnoreCase("Failed")) {
                            showBackButton();
                        }
                    }
                }
            } else {
                if (startUpload != null) {
                    String upload_status = startUpload.getText().toString();
                    if (upload_status.equalsIgnoreCase("Failed")) {
                        showBackButton();
                    }
                }
            }
        }
    }

    /**
     * Shows the server message; pressing OK deletes the expenses of the first header's DCR_Id and
     * downloads the expense master data again, closing the message. A null header list leaves the
     * dialog open on OK.
     */
    private void deactivateExpenseHandler(String responseMsg, final List<DCRHeader> mDCRMasterList) {
        showMessagebox(UploadDcrActivity.this, responseMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDCRMasterList != null) {
                    DCRHeader dcrHeader = mDCRMasterList.get(0);
                    UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(UploadDcrActivity.this);
                    uploadDCRRepository.deleteExpensesBasedOnDCR_ID(dcrHeader.getDCR_Id());
                    // false makes the last step of the download chain close the progress dialog
                    // and confirm with a toast.
                    downloadWorkCategories(false);
                    hideMessageDialog();
                }
            }
        }, false);
    }

    /**
     * Downloads calendar data for the given range. Success and failure both reset the attachment
     * counters, set the screen busy, reload the attachments and start a chain if the list is
     * already filled, or release the screen if it is not. Success also checks for pending inward
     * acknowledgements, and failure labels the button "Refresh Failed".
     */
    private void UploadDCRRefresh(final String startDate, final String endDate) {
        Log.d("parm ", "dcr refresh start");
        try {

            UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(this);
            uploadDCRRepository.setDowloadCalenderData(new UploadDCRRepository.DownloadCalenderCB() {
                @Override
                public void downloadCalenderSuccessCB() {
                    downloadCalendarProgress.setVisibility(View.GONE);
                    downloadCalendarStatus.setVisibility(View.GONE);
                    isProcessed = false;
                    totalPendingAttachmentListCount = 0;
                    mAttachmentDownloadLoopCount = 0;
                    mAttachmentParentView.setVisibility(View.VISIBLE);
                    mAttachmentUploadButton.setVisibility(View.GONE);
                    Log.d("parm ", "dcr refresh success");
                    startUpload.setText("Completed");
                    uploadStatus = 1;
                    showProgressBar = true;
                    // The check below reads doctorVisitAttachmentList as it is when
                    // getAppliedDCRAttachment returns, so a chain starts here only if the list is
                    // already filled by then.
                    getAppliedDCRAttachment();
                    if (doctorVisitAttachmentList != null && doctorVisitAttachmentList.size() > 0) {
                        mBindingAttachmentDownloadList();
                    } else {
                        showBackButton();
                        mProgressDialog.dismiss();
                    }


                    String inwardAcknowledgeskipStatus = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INWARD_ACKNOWLEDGEMENT_NEEDED.name());
                    // The pending inward check runs only when both the enforcement and the needed
                    // privileges read YES.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INWARD_ACKNOWLEDGEMENT_ENFORCEMENT.name()).equalsIgnoreCase("YES") && inwardAcknowledgeskipStatus.equalsIgnoreCase("YES")) {
                        getInwardPendingCount();
                    }

                    DigitalAssetRepository digitalAssetRepository = UploadDcrActivity.this.digitalAssetRepository;
                }

                @Override
                public void downloadCalenderFailureCB() {
                    downloadCalendarProgress.setVisibility(View.GONE);
                    downloadCalendarStatus.setVisibility(View.GONE);
                    isProcessed = false;
                    totalPendingAttachmentListCount = 0;
                    mAttachmentDownloadLoopCount = 0;
                    mAttachmentParentView.setVisibility(View.VISIBLE);
                    mAttachmentUploadButton.setVisibility(View.GONE);
                    Log.d("parm ", "dcr refresh success");
                    startUpload.setText("Completed");
                    uploadStatus = 1;
                    showProgressBar = true;
                    getAppliedDCRAttachment();
                    if (doctorVisitAttachmentList != null && doctorVisitAttachmentList.size() > 0) {
                        mBindingAttachmentDownloadList();
                    } else {
                        showBackButton();
                        mProgressDialog.dismiss();
                    }
                    Log.d("parm ", "dcr refresh failed");
                    startUpload.setText("Refresh Failed");
                }
            });

            uploadDCRRepository.downloadCalenderData(context, startDate, endDate);

        } catch (Exception e) {
            startActivity(new Intent(this, DashboardActivity.class));
        }
    }

    /**
     * Shows a network retry dialog. Retry calls uploadDCR directly, so uploadStart's isUploading
     * check and new progress dialog are not part of this path, and the shown click handler does
     * not dismiss this dialog.
     */
    private void retryAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_upload_dcr_retry, null);
        builder.setView(dialogView);

        TextView dialogMessage = dialogView.findViewById(R.id.text_dialog);
        String message = "Network is down!.Please retry again.";
        dialogMessage.setText(message);

        Button buttonRetry = dialogView.findViewById(R.id.retry_button);
        buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    uploadDCR();
                } catch (Exception e) {
                    Intent intent = new Intent(UploadDcrActivity.this, DashboardActivity.class);
                    startActivity(intent);
                }

            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Explains that earlier draft or unapproved DCRs block the upload. PROCEED opens
     * DCRRefreshActivity for the range from the calendar start date to this DCR's date, with the
     * fixed status list "0,3," and action mode 3. The extra keys, including "EndtDate", must match
     * the ones DCRRefreshActivity reads.
     */
    private void GetUnapproveDCRDownload(final String dcrDate) {


        DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(this);

        final DCRCalendar dcrCalendar = dcrCalendarRepository.GetCalendarStartDate();

        AlertDialog.Builder alertDailog = new AlertDialog.Builder(this);


        alertDailog.setMessage("You have Draft or unapproved DCR for previous dates. Please complete that DCR first. Tap on PROCEED button to refresh DCR");
        alertDailog.setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {

                // The date is cut at its first space and converted from the "dd-MMM-yyyy" pattern
                // to DB format for the refresh end date.
                String toDate = dcrDate.split(" ", 0)[0].trim();
                String endDate = DateHelper.getDBFormat(toDate, "dd-MMM-yyyy");

                Log.d("endDate", endDate);

                Intent intent = new Intent(UploadDcrActivity.this, DCRRefreshActivity.class);

                intent.putExtra("StartDate", dcrCalendar.getActivity_Date());
                intent.putExtra("EndtDate", endDate);
                intent.putExtra("DCRStatus", "0,3,");
                intent.putExtra("ActionMode", 3);

                UploadDcrActivity.this.startActivity(intent);
            }
        });
        alertDailog.show();

    }


    // Dynamically changing TextView`s of uploads DCR Calendar Dates & Status.
    private void updateDcrDates(List<DCRHeader> dcrMasterList) {

        if (myLayout != null) {
            myLayout.removeAllViews();
        }

        String flag = "";
        // The fragment is created only to call getFlagName and is never attached to the screen.
        MonthViewFragment monthViewFragment = new MonthViewFragment();
        for (DCRHeader dcrMaster : dcrMasterList) {

            flag = monthViewFragment.getFlagName(dcrMaster.getFlag());
            createView(dcrMaster.getDCR_Actual_Date(), flag);
        }
    }

    /**
     * Adds one Pending row labelled with the display date and the first letter of the flag name in
     * brackets; updateDcrDateStatus later matches rows on this exact text. An empty flag name
     * would make charAt(0) throw StringIndexOutOfBoundsException.
     */
    private void createView(String date, String flag) {
        View v = getLayoutInflater().inflate(R.layout.upload_status_info, myLayout, false);

        // The field keeps pointing at the card of the last row added; updateDcrDateStatus looks
        // the card up again for the row it changes.
        uploadCv = (CardView) v.findViewById(R.id.upload_dcr_cv);
        TextView dateTxt = (TextView) v.findViewById(R.id.txt_dcrDate);
        TextView statustxt = (TextView) v.findViewById(R.id.txt_status);
        dateTxt.setText(DateHelper.getDisplayFormat(date, "yyyy-MM-dd") + " (" + flag.charAt(0) + ")");
        statustxt.setText("Pending");
        myLayout.addView(v);
    }

    /**
     * Loads the applied headers only to draw the status rows; the upload progress callbacks are
     * empty because this repository instance is never asked to post. With no headers, the row area
     * is hidden and a message says there is nothing to upload.
     */
    private void showAllDCRDates() {
        UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(this);
        uploadDCRRepository.setDCRMasterCB(new UploadDCRRepository.GetDCRMasterListCB() {
            @Override
            public void getDCRMasterSuccessCB(List<DCRHeader> localDCRHeader) {
                if (localDCRHeader != null && localDCRHeader.size() > 0) {
                    Log.d("Upload DCR List Size:", "" + localDCRHeader.size());
                    dcrMasterList = localDCRHeader;
                    updateDcrDates(dcrMasterList);
                } else {
                    myLayout.setVisibility(View.INVISIBLE);
                    showMessagebox(UploadDcrActivity.this, "No applied DCRs found to upload", null, false);
                }

            }

            @Override
            public void getDCRMasterFailureCB(String errorMessage) {
                Log.d("Upload Error: ", errorMessage);
            }

            @Override
            public void updateProgessSuccessCB(String dcrDate, boolean isUploadDCRTaskCompleted, String status, String responseMsg, APIResponse apiResponse, String isSucessFailure, int dcrId) {

            }

            @Override
            public void updateProgessFailureCB(String dcrDate, boolean isUploadDCRTaskCompleted, APIResponse apiResponse, Throwable t, List<DCRHeader> mDCRMasterList, int resposneStatus) {

            }

            @Override
            public void updateProgressValue(int percentageValue) {

            }

        });
        uploadDCRRepository.getDCRMasterList();
    }

    /**
     * The home item is consumed and does nothing; onCreate also hides the up arrow.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back is handled here and super is not called, so this activity is not finished by Back. When
     * idle it opens the calendar with CLEAR_TOP; while an upload runs it only shows the wait
     * toast.
     */
    @Override
    public void onBackPressed() {
        if (uploadStatus == 0) {
            Intent intent = new Intent(this, CalendarActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "Please wait until process completes", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the analytics polling runnable so it does not run again after this activity is
        // destroyed.
        if (progressLoaderHandle != null && progressRunnable != null) {
            progressLoaderHandle.removeCallbacks(progressRunnable);
        }
        super.onDestroy();
    }

    /**
     * Minimal adapter for the master data notice list; it inflates a new row for each position,
     * ignores convertView, and shows the string in the row's firstLine text.
     */
    public class MySimpleArrayAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;

        public MySimpleArrayAdapter(Context context, ArrayList<String> values) {
            // The resource id -1 is never used, because getView inflates its own layout.
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_master_data, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.firstLine);
            textView.setText(values.get(position));

            return rowView;
        }
    }

    /**
     * Download Work categories api call
     */

    public void downloadWorkCategories(final boolean isFromAllDonwloadSuccess) {
        showProgressDialog("Downloading Expense Data...");
        final WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> WorkCategoryList) {
                if (WorkCategoryList != null) {
                    if (WorkCategoryList.size() > 0) {
                        workCategoryRepository.WorkCategoryBulkInsert(WorkCategoryList);
                    }
                }
                downloadWorkCategoriesFromMaster(isFromAllDonwloadSuccess);
                Log.d("Master Data Download", "Work Category Download Successfully");
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String errorMessage) {
                hideProgressDialog();
                Log.d("Error-WorkCategoryRep", "" + errorMessage);
                Log.d("Master Data Download", "Work Category Download Failure");
                showToast("Download Work Categories Failed", Toast.LENGTH_SHORT);
            }
        });
        workCategoryRepository.GetWorkCategoriesFromAPI(PreferenceUtils.getCompanyCode(this));
    }

    /**
     * Download Work Activity Master api call
     */

    public void downloadWorkCategoriesFromMaster(final boolean isFromAllDonwloadSuccess) {
        showProgressDialog("Downloading Expense Data...");
        final WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> WorkCategoryList) {
                if (WorkCategoryList != null) {
                    if (WorkCategoryList.size() > 0) {
                        workCategoryRepository.WorkCategoryMasterBulkInsert(WorkCategoryList);
                    }
                }
                downloadWorkCategoriesDefiner(isFromAllDonwloadSuccess);
                Log.d("Master Data Download", "Work Category Download Successfully");

            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String errorMessage) {
                hideProgressDialog();
                Log.d("Error-WorkCategoryRep", "" + errorMessage);
                Log.d("Master Data Download", "Work Category Download Failure");
                showToast("Download Work Categories Failed", Toast.LENGTH_SHORT);

            }
        });
        workCategoryRepository.GetWorkCategoriesFromMasterAPI(PreferenceUtils.getCompanyCode(this));
    }

    /**
     * Download Work Categories Definer api call
     */

    public void downloadWorkCategoriesDefiner(final boolean isFromAllDonwloadSuccess) {
        showProgressDialog("Downloading Expense Data...");
        final WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> WorkCategoryList) {
                if (WorkCategoryList != null) {
                    if (WorkCategoryList.size() > 0) {
                        workCategoryRepository.WorkCategoryDefinerBulkInsert(WorkCategoryList);
                    }
                }
                downloadExpenseData(isFromAllDonwloadSuccess);
                Log.d("Master Data Download", "Work Category Download Successfully");
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String errorMessage) {
                hideProgressDialog();
                Log.d("Error-WorkCategoryRep", "" + errorMessage);
                Log.d("Master Data Download", "Work Category Download Failure");
                showToast("Download Work Categories definer Failed", Toast.LENGTH_SHORT);

            }
        });
        workCategoryRepository.GetWorkCategoriesDefinerFromAPI(PreferenceUtils.getCompanyCode(this));
    }


    /**
     * Download expense group data
     */

    public void downloadExpenseData(final boolean isFromAllDonwloadSuccess) {

        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(this);
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {
            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> ExpenseGroupList) {
                if (ExpenseGroupList != null) {
                    if (ExpenseGroupList.size() > 0) {
                        expenseGroupRepository.ExpenseGroupBulkInsert(ExpenseGroupList);
                    }
                }

                downloadExpenseEntityMappingData(isFromAllDonwloadSuccess);
            }

            @Override
            public void GetExpenseGroupFailureCB(String errorMessage) {
                hideProgressDialog();
                Log.d("Error-ExpenseData", "" + errorMessage);
                showToast("Download Expense Data Failed", Toast.LENGTH_SHORT);
            }
        });
        expenseGroupRepository.GetExpenseGroupDetailsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Download Expense Activity mapping data method
     */
    public void downloadExpenseEntityMappingData(final boolean isFromAllDonwloadSuccess) {

        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(this);
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {
            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> ExpenseGroupList) {
                if (ExpenseGroupList != null) {
                    if (ExpenseGroupList.size() > 0) {
                        expenseGroupRepository.ExpenseActivityMappingBulkInsert(ExpenseGroupList);
                    }
                }

                DownloadDFCMaster(isFromAllDonwloadSuccess);
            }

            @Override
            public void GetExpenseGroupFailureCB(String errorMessage) {
                hideProgressDialog();
                Log.d("Error-ExpenseData", "" + errorMessage);
                showToast("Download Expense Data Failed", Toast.LENGTH_SHORT);
            }
        });
        expenseGroupRepository.GetExpenseEntityTypeMappingFromAPI(
                PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this));
    }

    /*
     * Download DFC Master Data
     */
    public void DownloadDFCMaster(final boolean isFromAllDonwloadSuccess) {

        final DFCRepository dfcRepository = new DFCRepository(this);
        dfcRepository.setDFCAPIListnerCB(new DFCRepository.DFCAPIListnerCB() {
            @Override
            public void getDFCSuccessCB(List<DFC> DFClist) {
                if (DFClist != null) {
                    if (DFClist.size() > 0) {
                        dfcRepository.DFCListBulkInsert(DFClist);
                        dfcRepository.updateCategoryIdInDFC();
                        Log.d("parm DFCMaster >>>", new Gson().toJson(DFClist));
                    }
                }

                if (isFromAllDonwloadSuccess == false) {
                    hideProgressDialog();
                    showToast("Expense data downloaded", Toast.LENGTH_SHORT);
                }
                Log.d("ExpenseData", "Download Successfully");
            }

            @Override
            public void getDFCFailureCB(String errorMessage) {
                hideProgressDialog();
                showToast("Download DFC Master Failed", Toast.LENGTH_SHORT);
                Log.d("PMDErrorDFC", "" + errorMessage);

            }
        });
        dfcRepository.GetDFCDetailsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    void showToast(String message, int length) {
        Toast.makeText(this, message, length).show();
    }

    /**
     * Count of pending valid attachments ready for upload, taken from a new repository instance.
     */
    private int getDCRAttachmentCount() {
        DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        return dcrDoctorVisitAttachmentsRepository.getPendingValidDCRAttachmentCountForUpload();

    }

    /**
     * True when the comma-separated AUTO_SYNC_ENABLED_FOR privilege contains DCR, ignoring case.
     * "TP,dcr" gives true. Items are not trimmed, so "TP, DCR" gives false because the item is "
     * DCR". An empty or null value gives false.
     */
    public boolean checkAutoSyncEnabled() {
        boolean enabled = false;
        String isADEnabled = new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.AUTO_SYNC_ENABLED_FOR.name());
        if (!TextUtils.isEmpty(isADEnabled)) {
            String[] privilegesList = isADEnabled.split(",");
            for (String privilege : privilegesList) {
                if (privilege.equalsIgnoreCase("DCR")) {
                    return true;
                }
            }
        } else if (TextUtils.isEmpty(isADEnabled)) {
            return enabled;
        }
        return enabled;
    }


    /**
     * Sends customer address rows whose sync code is "0", even when that list is empty. A
     * "Success" reply, ignoring case, asks the repository to update their sync code. Any success
     * reply then sends the geo-fencing skip counts, while a failure ends the chain without a
     * message.
     */
    private void upSyncCustomerAddressDetails() {
        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
        List<DoctorLocationAddressListDetailModel> lstSync = new ArrayList<>();
        lstSync = doctorAddressLocationRepository.getCustomerAddressDataFromSyncCode("0");

        doctorAddressLocationRepository.setCustomerDetailsUpSyncCB(new DoctorAddressLocationRepository.CustomerDetailsUpSyncCB() {
            @Override
            public void customerDetailsUpSyncSuccessCB(String apiResponse) {
                if (apiResponse.equalsIgnoreCase("Success")) {
                    doctorAddressLocationRepository.updateCustomerAddressSyncCode();
                }
                upSyncGeoFencingLocationSkipCount();
            }

            @Override
            public void customerDetailsUpSyncFailureCB(String errorMessage) {
            }
        });
        doctorAddressLocationRepository.upSyncCustomerAddressDetails(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), lstSync);
    }

    /**
     * Sends the doctor location skip counts only when such rows exist. A success with a non-empty
     * result asks the repository to update their sync code, and a failure shows a toast.
     */
    private void upSyncGeoFencingLocationSkipCount() {
        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
        final CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());

        doctorAddressLocationRepository.setInsertGeoFencingLocationSkipCountCB(new DoctorAddressLocationRepository.InsertGeoFencingLocationSkipCount() {
            @Override
            public void insertGeoFencingLocationSkipCountSuccessCB(List<Customer> SuccessResult) {
                if (SuccessResult != null) {
                    if (SuccessResult.size() > 0) {
                        doctorAddressLocationRepository.updateCustomerLocationSkipSyncCode();
                    }
                }
            }

            @Override
            public void insertGeoFencingLocationSkipCountFailureCB(String errorMsg) {
                Toast.makeText(UploadDcrActivity.this.context, "Error in Data Sync", Toast.LENGTH_SHORT).show();
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        List<Customer> lstCustomerModelList = new ArrayList<>();
        lstCustomerModelList = customerRepository.getDoctorLocationSkipBasedOnSyncCode();
        if (lstCustomerModelList != null) {
            if (lstCustomerModelList.size() > 0) {
                doctorAddressLocationRepository.InsertGeoFencingLocationSkipCount(companyCode, userCode, lstCustomerModelList);
            }
        }
    }

    /**
     * Reports true when the header's expenses repeat an expense type code, by comparing the number
     * of distinct codes with the number of rows. Codes X, Y, X give 2 distinct against 3 rows, so
     * true. The check reads the codes right after the repository call returns, so only rows
     * delivered by the callback before then are counted.
     */
    private boolean checkDCRExpenseDuplication(int DCR_Id) {

        final List<String> expenseCodeStrings = new ArrayList<>();

        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> DCRExpenseList) {
                expenses = new ArrayList<>(DCRExpenseList);

                if (expenses != null) {
                    if (expenses.size() > 0) {
                        for (DCRExpense lstModel : expenses) {
                            expenseCodeStrings.add(lstModel.getDCR_Expense_Type_Code());
                        }
                    }
                }
            }

            @Override
            public void getDCRExpenseFailureCB(String errorMessage) {

            }
        });
        dcrExpenseDetailsRepository.getDCRExpenseDetailsBasedOnDCRId(DCR_Id);

        if (expenseCodeStrings != null) {
            if (expenseCodeStrings.size() > 0) {
                // Distinct codes are counted through a HashSet; a null code also counts as one
                // distinct value.
                Set<String> duplicationStringSet = new HashSet<>(expenseCodeStrings);
                if (expenses != null) {
                    if (duplicationStringSet.size() != expenses.size()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unsynced analytics switch the screen to the split mode: the main button reads "Upload DCR
     * Only" and Sync All with its notice is shown. With none, both are hidden and the analytics
     * upload processing preference is set to true. A failure changes nothing.
     */
    private void checkEDAnalyticsData() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> DigitalAssetsResult) {
                if (DigitalAssetsResult != null && DigitalAssetsResult.size() > 0) {

                    startUpload.setText("Upload DCR Only");
                    syncAllButton.setVisibility(View.VISIBLE);
                    edDataFoundedLayout.setVisibility(View.VISIBLE);

                } else {
                    syncAllButton.setVisibility(View.GONE);
                    edDataFoundedLayout.setVisibility(View.GONE);
                    PreferenceUtils.setAnalyticsUploadProcessing(context, true);
                }
            }

            @Override
            public void getDAFailure(String errorMsg) {

            }
        });
        digitalAssetRepository.getUnSyncedDigitalAssetAnalytics();

    }

    /**
     * Returns the count field as the callback left it: the size of the unsynced analytics list, or
     * 0 when it is null or empty. A failure leaves the previous count in place.
     */
    private int getEDAnalyticsData() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> DigitalAssetsResult) {
                if (DigitalAssetsResult != null && DigitalAssetsResult.size() > 0) {
                    count = DigitalAssetsResult.size();

                } else {
                    count = 0;
                }

            }

            @Override
            public void getDAFailure(String errorMsg) {

            }
        });
        digitalAssetRepository.getUnSyncedDigitalAssetAnalytics();

        return count;

    }

    /**
     * Releases the screen by closing the progress dialog and setting uploadStatus to 0, then asks
     * the server for pending master data. The back button itself becomes visible in that check's
     * outcomes, not here.
     */
    void showBackButton() {
        hideProgressDialog();
        uploadStatus = 0;

        checkMasterdownloadInfo();
    }

    /**
     * Starts CustomerFeedbackUpSyncService only when unsynced customer feedback exists; an empty
     * result or a failure starts nothing.
     */
    private void sendCustomerFeedbackToServer() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetList) {
                if (digitalAssetList != null) {
                    if (digitalAssetList.size() > 0) {
                        //start a service
                        Intent customerFeedbackUpSyncServiceIntent = new Intent(UploadDcrActivity.this, CustomerFeedbackUpSyncService.class);
                        startService(customerFeedbackUpSyncServiceIntent);
                    }
                }
            }

            @Override
            public void getDigitalAssetDataFailureCB(String errorMsg) {

            }
        });
        digitalAssetRepository.getUnSyncedCustomerFeedback();
    }

    /**
     * Reads local stories through getStoriesFromDB with the arguments shown and starts
     * UserLocalStroyUpSyncService only when any are returned.
     */
    private void sendUserLocalStoryListToServer() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
            @Override
            public void GetStorySuccess(List<Story> StoryResult) {
                if (StoryResult != null) {
                    if (StoryResult.size() > 0) {
                        //start a service
                        Intent userLocalStroyUpSyncServiceIntent = new Intent(UploadDcrActivity.this, UserLocalStroyUpSyncService.class);
                        startService(userLocalStroyUpSyncServiceIntent);
                    }
                }
            }

            @Override
            public void GetStoryFailure(String errorMsg) {

            }
        });
        digitalAssetRepository.getStoriesFromDB(3, null, null);
    }

    /**
     * Starts DoctorVisitFeedbackUpSyncService only when unsynced doctor visit feedback exists.
     */
    private void sendDoctorVisitFeedbackToServer() {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDoctorsVisitFeedbackListener(new DCRDoctorVisitRepository.GetDoctorsVisitFeedbackListener() {
            @Override
            public void getDoctorVisitSuccessListener(List<DigitalAssets> feedbackDat) {
                if (feedbackDat != null) {
                    if (feedbackDat.size() > 0) {
                        //start a service
                        Intent doctorVisitFeedbackUpSyncService = new Intent(UploadDcrActivity.this, DoctorVisitFeedbackUpSyncService.class);
                        startService(doctorVisitFeedbackUpSyncService);
                    }
                }
            }

            @Override
            public void getDoctorVisitFailureListener(String errorMsg) {

            }
        });
        dcrDoctorVisitRepository.getUnSynchedDoctorVisitFeedbackData();
    }

    /**
     * Online only: asks the server for pending inward acknowledgements and shows the blocking
     * warning when any are returned; a failure shows nothing.
     */
    private void getInwardPendingCount() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            InwardAcknowledgmentRepository inwardAcknowledgmentRepository = new InwardAcknowledgmentRepository(this);
            inwardAcknowledgmentRepository = new InwardAcknowledgmentRepository(this);
            inwardAcknowledgmentRepository.setGetInwardAcknowledgmentDataCBListener(new InwardAcknowledgmentRepository.GetInwardAcknowldegmentActivityCBListener() {
                @Override
                public void GetInwardDataSuccessCB(List<InwardAcknowledgmentModel> acknowledgmentModelList) {
                    if (acknowledgmentModelList != null && acknowledgmentModelList.size() > 0) {
                        displayWarningAlert();
                    }
                }

                @Override
                public void GetInwardDataFailureCB(String errorMessage) {
                }
            });
            inwardAcknowledgmentRepository.getInwardAcknowledgmentData(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
        }
    }

    /**
     * Non-cancelable warning. Its only button records that the skip alert was shown and opens
     * InwardAcknowledgmentActivity with fromUploadDCRScreen set to true.
     */
    private void displayWarningAlert() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("You have Inward Acknowledgement pending to Acknowledge. Please Acknowledge  them to proceed further. If skipped need to enter the reason. ")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        PreferenceUtils.setInwardSkipAlertDisplay(UploadDcrActivity.this, true);
                        Intent inwardAcknowledgementIntent = new Intent(UploadDcrActivity.this, InwardAcknowledgmentActivity.class);
                        inwardAcknowledgementIntent.putExtra("fromUploadDCRScreen", true);
                        startActivity(inwardAcknowledgementIntent);

                    }
                });

        android.app.AlertDialog inwardAlertDialog = builder.create();
        inwardAlertDialog.show();
    }

    /**
     * Decides whether to prompt for a master data download. It counts the days since the last sync
     * against the CAN_CHECK_MASTER_DATA_DOWNLOAD_IN_DAYS privilege. A negative limit turns the
     * check off. A non-numeric privilege makes Integer.parseInt throw NumberFormatException. Every
     * outcome releases the screen.
     */
    public void masterDataInfoCheck() {

        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(this);

        String lastSyncDateTime = prepareMyDeviceRepository.getLastSyncDate(60);
        // The first 10 characters of the stored value hold the date, which is converted from the
        // "dd-MM-yyyy" pattern; with no stored value the date is null and the day difference stays
        // 0.
        String lastSyncDate = TextUtils.isEmpty(lastSyncDateTime) ? null : lastSyncDateTime.substring(0, 10);
        String dateFormat = DateHelper.getDBFormat(lastSyncDate, "dd-MM-yyyy");


        String currentdate = DateHelper.getCurrentDate();

        int differenceDays = 0;

        if (!TextUtils.isEmpty(dateFormat)) {
            differenceDays = DateHelper.getDaysDifferenceBetweenDates(dateFormat, currentdate);
        }
        String masterDatadownloadAlertDays = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_CHECK_MASTER_DATA_DOWNLOAD_IN_DAYS.name());
        int daysCount = Integer.parseInt(masterDatadownloadAlertDays);

        // With a limit of 7, a gap of 9 days is stale, while a gap of 7 days is not, since the
        // test is strictly greater.
        if (daysCount >= 0) {
            if (differenceDays > daysCount) {
                // A list saved earlier is shown at once; otherwise the server is asked when
                // online, and offline the screen is released without a prompt.
                if (PreferenceUtils.getArrayListMasterDataDownload(context, "key") != null && PreferenceUtils.getArrayListMasterDataDownload(context, "key").size() > 0) {
                    hideProgressDialog();
                    uploadStatus = 0;
                    backToCalendarButton.setVisibility(View.VISIBLE);
                    showMasterdatadownloadInfoAlert();
                } else if (NetworkUtils.isNetworkAvailable(context)) {
                    hideProgressDialog();
                    uploadStatus = 0;
                    checkMasterdownloadInfo();
                } else {
                    hideProgressDialog();
                    uploadStatus = 0;
                    backToCalendarButton.setVisibility(View.VISIBLE);
                }
            } else {
                hideProgressDialog();
                uploadStatus = 0;
                backToCalendarButton.setVisibility(View.VISIBLE);
            }
        } else {
            hideProgressDialog();
            uploadStatus = 0;
            backToCalendarButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server for pending master data notices. Status 1 with a positive count shows the
     * notice dialog. Any other reply, an empty body or a failure closes the progress dialog, sets
     * uploadStatus to 0 and shows the back button.
     */
    public void checkMasterdownloadInfo() {

        showProgressDialog("Checking master data download...");

        //fetch pending master data download info from server
        Retrofit retrofit = RetrofitAPIBuilder.getInstance();
        CustomerService service = retrofit.create(CustomerService.class);

        Call<MasterDataDownloadInfoModel> responseCall = service.getMasterDataDownloadInfo(
                PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this),
                PreferenceUtils.getRegionCode(this)
        );

        responseCall.enqueue(new Callback<MasterDataDownloadInfoModel>() {
            @Override
            public void onResponse(Call<MasterDataDownloadInfoModel> call, Response<MasterDataDownloadInfoModel> response) {

                MasterDataDownloadInfoModel masterDataDownloadInfoModel = response.body();

                if (masterDataDownloadInfoModel != null && masterDataDownloadInfoModel.getStatus() == 1) {

                    if (masterDataDownloadInfoModel.getCount() > 0) {
                        values.clear();
                        // A list already saved under "key" is kept and saved again, and the
                        // server's list is ignored; only when nothing is saved are the server's
                        // info strings collected and saved.
                        if (PreferenceUtils.getArrayListMasterDataDownload(UploadDcrActivity.this, "key") != null && PreferenceUtils.getArrayListMasterDataDownload(UploadDcrActivity.this, "key").size() > 0) {
                            ArrayList<String> stringArrayList = PreferenceUtils.getArrayListMasterDataDownload(UploadDcrActivity.this, "key");
                            PreferenceUtils.saveArrayListMasterDataDownload(UploadDcrActivity.this, stringArrayList, "key");
                        } else {
                            for (int i = 0; i < masterDataDownloadInfoModel.getList().size(); i++) {
                                values.add(masterDataDownloadInfoModel.getList().get(i).getInfo());
                            }
                            PreferenceUtils.saveArrayListMasterDataDownload(UploadDcrActivity.this, values, "key");
                        }

                        showMasterdatadownloadInfoAlert();

                    } else {
                        hideProgressDialog();
                        uploadStatus = 0;
                        backToCalendarButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    hideProgressDialog();
                    uploadStatus = 0;
                    backToCalendarButton.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<MasterDataDownloadInfoModel> call, Throwable t) {
                hideProgressDialog();
                uploadStatus = 0;
                backToCalendarButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the non-cancelable notice listing the saved master data items. Its button, when
     * online, disables itself, closes the dialog and checks the session before opening the
     * download screen. Offline, the button stays enabled and the dialog stays open.
     */
    public void showMasterdatadownloadInfoAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.master_data_download_alert, null);
        alertDialogBuilder.setView(dialogLayout);
        alertDialogBuilder.setCancelable(false);

        button_two = (CustomFontTextView) dialogLayout.findViewById(R.id.button_two);
        master_data_download = (ListView) dialogLayout.findViewById(R.id.master_data_download);

        ArrayList<String> ArrayListMasterDataDownload = PreferenceUtils.getArrayListMasterDataDownload(this, "key");

        MySimpleArrayAdapter mySimpleArrayAdapter = new MySimpleArrayAdapter(this, ArrayListMasterDataDownload);
        master_data_download.setAdapter(mySimpleArrayAdapter);

        masterDataDownloadAlert = alertDialogBuilder.create();

        // A transparent window background lets the dialog layout draw its own shape.
        if (masterDataDownloadAlert.getWindow() != null) {
            masterDataDownloadAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (((Activity) context).isFinishing()) {
            // avoiding Activity is destroyed exception
        } else {
            masterDataDownloadAlert.show();
        }

        button_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtils.isNetworkAvailable(UploadDcrActivity.this)) {
                    button_two.setEnabled(false);
                    masterDataDownloadAlert.dismiss();
                    showProgressDialog("Checking user Authentication");

                    checkUserExitsApi(null);
                } else {
                    button_two.setEnabled(true);
                }
            }
        });
    }

    /**
     * On a valid session, opens MasterDataDownload with the given model and a boolean extra whose
     * key is the confirmation sentence; the receiving screen must use exactly that text as the
     * key. Each failure, and being offline, releases the screen and shows the back button.
     */
    private void checkUserExitsApi(final MasterDataDownloadModel masterDataDownloadModel) {
        UserRepository userRepository = new UserRepository(this);
        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
            @Override
            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> UserList) {

                if (UserList != null && UserList.size() > 0) {
                    hideProgressDialog();
                    Intent preparemydevice = new Intent(UploadDcrActivity.this, MasterDataDownload.class);
                    preparemydevice.putExtra("Current DCR data will be deleted. Please confirm ?", true);
                    preparemydevice.putExtra("user_obj", masterDataDownloadModel);
                    startActivity(preparemydevice);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                } else {
                    hideProgressDialog();
                    AppUtil.userAuthenticationDialog(UploadDcrActivity.this, "Authentication Failed. Please check and retry.");
                }
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String errorMessage) {
                hideProgressDialog();
                uploadStatus = 0;
                backToCalendarButton.setVisibility(View.VISIBLE);
                AppUtil.userAuthenticationDialog(UploadDcrActivity.this, errorMessage);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String errormessage) {
                hideProgressDialog();
                uploadStatus = 0;
                backToCalendarButton.setVisibility(View.VISIBLE);
                AppUtil.userAuthenticationPasswordDialog(UploadDcrActivity.this, errormessage);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdFailureCB(String errorMessage) {
                hideProgressDialog();
                uploadStatus = 0;
                backToCalendarButton.setVisibility(View.VISIBLE);
                Toast.makeText(UploadDcrActivity.this, "User Authentication Failed.", Toast.LENGTH_SHORT).show();

            }
        });

        if (NetworkUtils.isNetworkAvailable(this)) {
            userRepository.checkUserExistsWithSessionID();
        } else {
            uploadStatus = 0;
            backToCalendarButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks for skip remarks in a dialog that cannot be cancelled and has its cancel button hidden,
     * so only a valid submit closes it. Blank text and text over 100 characters are rejected, both
     * measured after trimming. The accepted remarks are stored and sent without trimming.
     */
    private void showRemarksDialog() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.remarks_dialog_layout, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

        final EditText remarksEditText = dialogView.findViewById(R.id.edit_remarks);
        Button cancel_button = dialogView.findViewById(R.id.cancel_button);
        Button submitBtn = dialogView.findViewById(R.id.submit_button);
        final Context finalContext = dialogView.getContext();
        messageDialog = new MessageDialog(finalContext);
        mAlertDialog = dialogBuilder.create();

        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
        cancel_button.setVisibility(View.GONE);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "";
                if (remarksEditText.getText().toString().trim().length() == 0) {
                    message = finalContext.getResources().getString(R.string.enter_remarks);
                } else if (remarksEditText.getText().toString().trim().length() > 100) {
                    message = finalContext.getResources().getString(R.string.remarks_limit_exceed);
                }

                if (message != "") {
                    UploadDcrActivity.this.showMessagebox(finalContext, message, null, false);
                } else {
                    mAlertDialog.dismiss();
                    remarks = remarksEditText.getText().toString();

                    //Send remarks to server
                    submitSkipDataTOServer(remarks);
                }
            }
        });

    }

    /**
     * Online only: sends the skip remarks with the stored region and user codes and type 1. Both
     * callbacks only close the progress dialog, so the user is not told whether the save worked.
     */
    private void submitSkipDataTOServer(String remarks) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog("Loading ...");
            InwardAcknowledgmentRepository saveAcknowledgmentRepository = new InwardAcknowledgmentRepository(this);
            saveAcknowledgmentRepository.setGetInwardSaveDataCBListener(new InwardAcknowledgmentRepository.GetInwardSaveActivityCBListener() {
                @Override
                public void GetInwardSaveDataSuccessCB(String message) {
                    hideProgressDialog();
                }

                @Override
                public void GetInwardSaveDataFailureCB(String errorMessage) {
                    hideProgressDialog();
                }
            });
            InwardAcknowledgmentSkipModel inwardAcknowledgmentSkipModel = new InwardAcknowledgmentSkipModel();
            inwardAcknowledgmentSkipModel.setRegion_Code(PreferenceUtils.getRegionCode(this));
            inwardAcknowledgmentSkipModel.setUser_Code(PreferenceUtils.getUserCode(this));
            inwardAcknowledgmentSkipModel.setRemarks(remarks);
            inwardAcknowledgmentSkipModel.setType(1);
            saveAcknowledgmentRepository.getInwardSkipRemarksSaveData(inwardAcknowledgmentSkipModel);
        }
    }
}

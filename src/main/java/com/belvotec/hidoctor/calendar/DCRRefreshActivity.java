/*
 * Pulls a user's DCR data from the server into local storage through one long sequence of
 * callbacks, started either from the download button after a session check or from
 * setParametersAndCallRefresh. Mode 1 mostly runs the TakeServerVersion and ServerData steps,
 * which hand each list to bulk insert calls. Other modes run steps that hand lists to the
 * repositories' update-from-API calls. The two routes meet at DownloadTPUnfreezeDates, then split
 * again by mMode at the digital asset, hospital follow-up and reminder attachment hand-offs, and
 * meet once more at DownloadSampleProducts. The steps share mMode, mDCRStatus, the start and end
 * dates, the progress dialog text and the download button's enabled state, and the run finishes in
 * the status prefill insert, which calls DCRUpdation before reporting completion.
 */
package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.ProjectActivityRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.ProjectActivityModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.List;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRRCPADetailsRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DCRStockiest;
import android.text.TextUtils;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.Holiday;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDetailedProductRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalContactDetailsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.google.gson.Gson;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAttachmentRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.utils.Constants;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Refreshes the local DCR tables by running downloads in a fixed chain. Each step starts the next
 * one only from its success callback. A failure that hides the dialog and shows a toast ends the
 * chain, so later tables are left as they were. There are three entry points.
 * DownloadDCRCalendarData leads to the disallowed activity dates.
 * DownloadDCRExpenseAttachmentDetails leads through POB, attachments, activities, follow ups,
 * holidays and TP unfreeze dates. DownloadRemainderCallActivity leads to the reminder attachments.
 * The chemist chain runs accompanists, contacts, POB orders, samples, detailed products, RCPA own,
 * RCPA competitor, follow-ups, attachments, sample products and then status prefill.
 */
public class DCRRefreshActivity extends RootActivity {

    boolean deleteAndInsert;
    /**
     * Completion listener registered through setDownloadCalendata. At the very end of the chain,
     * inside the status prefill campaign-header callback, a non-null value gets its
     * downloadCalenderSuccessCB called together with a short toast, and the button is left alone;
     * a null value instead re-enables the button and shows the message box.
     */
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;
    /**
     * Request object shared by the doctor attachment, digital signature, follow-up and reminder
     * attachment steps of the update route, all obtained through
     * getDCRParameterV59ForAttachmentsAndFollowups, and read again by getTPParameter61. It stays
     * null until that helper first runs. The two inheritance methods declare a local variable with
     * the same name, so they never touch this field.
     */
    DCRParameterV59 mDCRParameterV59;
    /**
     * Defaults to this activity through the field initializer. The Context constructor overwrites
     * it afterwards, because Java runs field initializers before the constructor body. Every
     * repository, preference lookup and toast in the class uses this value, so a caller that
     * supplies another context also redirects the toasts.
     */
    Context context = DCRRefreshActivity.this;
    /**
     * Appended to every percentage the chain writes into the dialog. For example, the RCPA step
     * writes "36%" followed by this text, so the dialog shows 36% on one line and the refreshing
     * message below it, since the text starts with a space and a line break.
     */
    String loaderText = " \n Refreshing Your DCRs Details.";
    /**
     * Bound in onCreate. It is disabled when a run starts and re-enabled by showToast, by the
     * invalid-user and change-password dialogs, by the authentication-failed branch and by the
     * final message box branch. When the class is built through the Context constructor, onCreate
     * never runs and this stays null, which is why showToast checks it.
     */
    Button startDownload;
    /**
     * Route selector, read from the ActionMode extra or set by setParametersAndCallRefresh. Every
     * check in the class compares it with 1, 2 or 3. Values 2 and 3 lead to identical behaviour at
     * each check, and only 1 switches the header insert, the hospital, reminder and chemist
     * stages, and the first step to their server-data forms.
     */
    private int mMode;
    /**
     * Comma-terminated region list rebuilt in DownloadStatusPrefill. With user region A and no
     * stored master accompanists it is "A,"; with accompanists in regions B and C it becomes
     * "A,B,C,", always ending with a comma.
     */
    String accompaistRegionCodeStr = "";

    /**
     * Status list sent by SetAPIParameters. SetAPIParametersWithDraftUnapproved overwrites it with
     * "0,3,", so every SetAPIParameters call made after that sends "0,3," unless the caller
     * replaces the status on the returned object, as the header and calendar steps do with ALL.
     */
    private String mDCRStatus;
    /**
     * Start and end dates from the intent or from setParametersAndCallRefresh. SetAPIParameters
     * calls equalsIgnoreCase on mStartDate, so it must be non-null, at least an empty string,
     * before any step builds parameters. An empty start date means requests carry no date range.
     */
    private String mStartDate;
    private String mEndDate;


    /**
     * No-argument constructor used when Android creates the activity from an intent; context then
     * keeps the activity itself from the field initializer.
     */
    public DCRRefreshActivity() {

    }


    /**
     * Lets other code run the refresh without showing this screen: build with a context,
     * optionally register setDownloadCalendata, then call setParametersAndCallRefresh. onCreate
     * never runs on this path, so startDownload stays null and the intent extras are not read.
     */
    public DCRRefreshActivity(Context context) {
        this.context = context;

    }

    /**
     * Reads the DCR status, date range and ActionMode extras, then arms the download button.
     * Nothing is downloaded at this point; a run needs the button press, a network check that
     * passes and a session check that returns at least one user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dcr_refresh);
        startDownload = (Button) findViewById(R.id.startDownload);


        // The end date is read from the extra named EndtDate, so a caller that stores the end date
        // under a different key leaves mEndDate null and only the start date reaches
        // SetAPIParameters.
        mDCRStatus = getIntent().getStringExtra("DCRStatus");
        mStartDate = getIntent().getStringExtra("StartDate");
        mEndDate = getIntent().getStringExtra("EndtDate");
        mMode = getIntent().getIntExtra("ActionMode", 0);
        // Mode 0 is the default when ActionMode is absent. Here it only logs, and the
        // authentication success callback below starts no download for it.
        if (mMode == 0) {
            Log.d("HiDocRefre", "ActionMode-0");
        }

        startDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a network nothing happens: the button stays enabled and no dialog or
                // message is shown, so a tap offline gives the user no feedback.
                if (NetworkUtils.isNetworkAvailable(DCRRefreshActivity.this)) {

                    // Disabled first so a second tap cannot start a second chain while
                    // authentication and the downloads are still pending; the chain's shared
                    // fields such as mDCRStatus would otherwise be written by two runs.
                    startDownload.setEnabled(false);
                    DCRRefreshActivity.this.showProgressDialog("Checking User Authentication.Please Wait");


                    UserRepository mUserRepository = new UserRepository(DCRRefreshActivity.this);
                    // Each failure path below hides the dialog and gets the button re-enabled,
                    // either directly or through showToast, so the user can retry after any
                    // authentication outcome other than success.
                    mUserRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String errorMsg) {
                            hideProgressDialog();
                            startDownload.setEnabled(true);
                            AppUtil.userAuthenticationDialog(DCRRefreshActivity.this, errorMsg);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdFailureCB(String errorMsg) {
                            hideProgressDialog();
                            // showToast also re-enables startDownload, which is why this path has
                            // no explicit setEnabled call while the other failure paths do.
                            showToast("" + errorMsg, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                            // A null or empty user list counts as failed authentication even
                            // though the success callback fired; that branch shows the
                            // authentication dialog and re-enables the button.
                            if (userList != null && userList.size() > 0) {
                                hideProgressDialog();
                                // The authentication dialog is replaced by a fresh one with an
                                // empty message, and its text is then set to 0% plus loaderText;
                                // every later step writes its percentage into this same dialog.
                                DCRRefreshActivity.this.showProgressDialog("");
                                if (mProgressDialog != null) {
                                    mProgressDialog.setMessage("0%" + loaderText);
                                }

                                // Mode 1 starts from the calendar download and runs the
                                // server-version steps. Modes 2 and 3 both start from the
                                // lock-leave download and run the update steps. Any other value
                                // starts nothing, and the dialog just shown stays up.
                                if (mMode == 1) {
                                    DownloadDCRCalendarData();

                                } else if (mMode == 2) {
                                    DownloadLockLeaves();
                                } else if (mMode == 3) {
                                    DownloadLockLeaves();
                                }

                            } else {
                                hideProgressDialog();
                                AppUtil.userAuthenticationDialog(DCRRefreshActivity.this, "Authentication Failed. Please check and retry.");
                                startDownload.setEnabled(true);

                            }
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String errorMsg) {
                            hideProgressDialog();
                            AppUtil.userAuthenticationPasswordDialog(DCRRefreshActivity.this, errorMsg);
                            startDownload.setEnabled(true);
                        }

                    });

                    // Starts the session check; every path of the download chain begins from the
                    // success callback registered above, so this must run after setListner.
                    mUserRepository.checkUserExistsWithSessionID();
                }
            }
        });

        //set home as up
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Entry point for callers that build the activity with a context. It stores the four values
     * and always starts at DownloadLockLeaves, whatever mode is passed. The mode is still read
     * later, so passing 1 here makes the header insert use DCRHeaderBulkInsert and sends the
     * hospital, reminder and chemist stages to their server-data steps.
     */
    public void setParametersAndCallRefresh(String dcrStatus,String startDate,String endDate,int mode){
        this.mDCRStatus=dcrStatus;
        this.mStartDate=startDate;
        this.mEndDate=endDate;
        this.mMode=mode;
        DownloadLockLeaves();
    }

    /**
     * Builds request parameters from the stored company, user and region codes plus the current
     * mDCRStatus. Dates are copied only when mStartDate is non-empty; with a start date set and
     * mEndDate null, the request carries a start date and a null end date.
     */
    private DCRParameterV59 SetAPIParameters() {
        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        String strRegionCode = PreferenceUtils.getRegionCode(context);
        DCRParameterV59 objAPIParams = new DCRParameterV59();
        objAPIParams.setCompanyCode(strCompanyCode);
        objAPIParams.setUserCode(strUserCode);
        objAPIParams.setRegionCode(strRegionCode);
        objAPIParams.setDCRStatus(mDCRStatus);
        Log.d("DCRFailed", mStartDate + "-" + mEndDate);
        // An empty start date leaves both dates as a new DCRParameterV59 has them, which the
        // calendar step relies on to decide whether to fill in the current month.
        if (!mStartDate.equalsIgnoreCase("")) {
            objAPIParams.setStartDate(mStartDate);
            objAPIParams.setEndDate(mEndDate);
        }

        return objAPIParams;
    }

    /**
     * Variant used by most steps: same codes, flag A and status "0,3,". Steps that need flag F set
     * it on the returned object afterwards, and those that do not, such as travelled places, time
     * sheet and the server-route stockist and expense steps, send flag A.
     */
    private DCRParameterV59 SetAPIParametersWithDraftUnapproved() {
        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        String strRegionCode = PreferenceUtils.getRegionCode(context);
        DCRParameterV59 objAPIParams = new DCRParameterV59();
        objAPIParams.setCompanyCode(strCompanyCode);
        objAPIParams.setUserCode(strUserCode);
        objAPIParams.setRegionCode(strRegionCode);
        objAPIParams.setFlag("A");
        // Writes the shared field rather than a local, which makes the status stick for later
        // SetAPIParameters calls. For example, DownloadDCRExpenseAttachmentDetails sends "0,3,"
        // even when the intent passed a different status, because the accompanist step has already
        // run this method.
        mDCRStatus = "0" + "," + "3" + ",";
        objAPIParams.setDCRStatus(mDCRStatus);

        if (!mStartDate.equalsIgnoreCase("")) {
            objAPIParams.setStartDate(mStartDate);
            objAPIParams.setEndDate(mEndDate);
        }
        return objAPIParams;
    }

    /**
     * First update step. Each step in the chain creates its own repository and registers its
     * listener before issuing the request, so a listener on one step never replaces another
     * step's. Here the lock-leave rows are deleted before the request goes out.
     */
    public void DownloadLockLeaves() {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> mDCRCalendarList) {
                // Shows "10% " plus loaderText. The allow-activity step writes the same 10, so the
                // dialog does not move between the two calendar steps.
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("10" + "% " + loaderText);
                }
                // Null and empty lists both skip the insert but still continue the chain, so an
                // empty server response leaves the table empty after the delete below.
                if (mDCRCalendarList != null) {
                    if (mDCRCalendarList.size() > 0) {
                        dcrCalendarRepository.insertLockLeaves(mDCRCalendarList);
                    }
                }
                Log.v("dcr_refresh_ing", "1");
                // Called only from success. The failure callback below hides the dialog and,
                // through showToast, re-enables the button, and the chain stops with the
                // lock-leave table already cleared.
                DownloadAllowActivity();

            }

            @Override
            public void getDCRCalendarAPIFailureCB(String mErrorCB) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
            }
        });

        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        String strRegionCode = PreferenceUtils.getRegionCode(context);
        // Runs before the request, so the old rows are gone whether or not the download then
        // succeeds.
        dcrCalendarRepository.deleteAllLockLeaves();
        dcrCalendarRepository.getLockLeavesFromAPI(strCompanyCode, strUserCode, strRegionCode);
    }






    /**
     * Second update step. It replaces the allow-activity rows the same way DownloadLockLeaves
     * replaces lock leaves, and writes the same 10% before moving on to the previous-day release
     * rows.
     */
    public void DownloadAllowActivity() {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> mDCRCalendarList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("10" + "% " + loaderText);
                }
                if (mDCRCalendarList != null) {
                    if (mDCRCalendarList.size() > 0) {
                        dcrCalendarRepository.insertAllowActivityForDCR(mDCRCalendarList);
                    }
                }
                Log.v("dcr_refresh_ing", "2");
               downloadPreviousDayDCRRelease();

            }

            @Override
            public void getDCRCalendarAPIFailureCB(String mErrorCB) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
            }
        });

        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        String strRegionCode = PreferenceUtils.getRegionCode(context);
        // Cleared before the request, as with the lock leaves; a failed download leaves this table
        // empty.
        dcrCalendarRepository.deleteAllAllowActivityForDcr();
        dcrCalendarRepository.getAllowActivityFromAPI(strCompanyCode, strUserCode, strRegionCode);
    }

    /**
     * Refreshes previous-day release rows. Unlike the two calendar steps before it, the request
     * carries no region code, and no progress text is written.
     */
    private void downloadPreviousDayDCRRelease() {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> mDCRCalendarList) {
                if (mDCRCalendarList != null) {
                    if (mDCRCalendarList.size() > 0) {
                        dcrCalendarRepository.insertPreviousDayLockRelease(mDCRCalendarList);
                    }
                }
                Log.v("dcr_refresh_ing", "3");
                DownloadDCRHeader();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String mErrorCB) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
            }
        });
        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        // Cleared before the request, matching the other two calendar steps.
        dcrCalendarRepository.deleteAllPreviousDayLocks();
        dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(strCompanyCode, strUserCode);
    }

    /**
     * Downloads DCR headers for every status. SetAPIParameters supplies the codes and the optional
     * date range, and the status is then forced to ALL, replacing whatever mDCRStatus held.
     */
    public void DownloadDCRHeader() {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {

            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> mDCRHeaderList) {


                if (mDCRHeaderList != null) {
                    if (mDCRHeaderList.size() > 0) {
                        // Only non-empty lists reach the mode-specific insert; an empty response
                        // stores nothing but the chain continues.
                        DCRHeaderInsertBasedOnModes(mDCRHeaderList);
                    }
                }

                Log.v("dcr_refresh_ing", "4");
                // The accompanist download starts as soon as DCRHeaderInsertBasedOnModes returns.
                // It is not tied to the merge that insertDCRHeaderBulkInsertion starts from its
                // own listener, and a failed merge does not stop the chain.
                DownloadGetDCRAccompanist();
            }

            @Override
            public void getDCRHeaderFailureCB(String mErrorCB) {
                Log.d("PMDErrorDCRHeader", "" + mErrorCB);
                hideProgressDialog();
                showToast("Download DCR Header Failed", Toast.LENGTH_SHORT);

            }
        });

        DCRParameterV59 objAPIParams = SetAPIParameters();
        // ALL overrides the status only on this request object; mDCRStatus itself keeps its value.
        objAPIParams.setDCRStatus("ALL");
        dcrHeaderRepository.GetDCRHeaderDetailsFromAPIV59(objAPIParams);
    }

    /**
     * Picks how headers are stored. Mode 1 inserts them directly; modes 2 and 3 go through a
     * temporary table and a merge. Any other mode stores nothing, though the chain still continues
     * to accompanists.
     */
    private void DCRHeaderInsertBasedOnModes(List<DCRHeader> mDCRHeaderList) {
        DCRHeaderRepository dcrHeaderRepository1 = new DCRHeaderRepository(context);
        if (mMode == 1) {
            dcrHeaderRepository1.DCRHeaderBulkInsert(mDCRHeaderList);
        } else if (mMode == 3) {
            insertDCRHeaderBulkInsertion(mDCRHeaderList);
        } else if (mMode == 2) {
            insertDCRHeaderBulkInsertion(mDCRHeaderList);
        }
    }

    /**
     * Two-stage insert. The list first goes to a temporary table, and only when that reports
     * success does InsertAndMergingDCRHeader merge it into the header table. A failed temp insert
     * means no merge.
     */
    private void insertDCRHeaderBulkInsertion(List<DCRHeader> mDCRHeaderList) {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.setInsertTPHeaderListener(new DCRHeaderRepository.InsertTPHeaderListener() {
            @Override
            public void onSuccess(boolean status) {
                // The merge runs on the same repository that did the temp insert, so it works on
                // the rows just written.
                dcrHeaderRepository.InsertAndMergingDCRHeader();

            }

            @Override
            public void onFailure(String errorMessage) {
                // The failure shows a long toast directly rather than through showToast, so
                // neither the button nor the dialog changes here.
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
        // The listener is set above before this call, so the success callback cannot fire before
        // the merge hook is in place.
        dcrHeaderRepository.DCRHeaderTempBulkInsert(mDCRHeaderList);

    }

    /**
     * Downloads DCR accompanists with flag A and status "0,3,", merges non-empty lists and moves
     * the dialog to 15%. Role 1 users with a non-zero DCR_INHERITANCE privilege get an extra
     * inheritance download before travelled places.
     */
    public void DownloadGetDCRAccompanist() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {

            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> mDCRAccompanistList) {

                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("15" + "%" + loaderText);
                }
                if (mDCRAccompanistList != null) {
                    if (mDCRAccompanistList.size() > 0) {
                        dcrHeaderRepository.UpdateDCRAccompanistFromAPI(mDCRAccompanistList);
                    }
                }

                Log.d("Master Data Download", "DCR Accompanist Download Successfully");
                PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(DCRRefreshActivity.this.context);
                // Integer.parseInt throws on a non-numeric privilege value, so a role 1 user needs
                // a number stored for DCR_INHERITANCE. For any other role the && short-circuits
                // and the privilege is never read. Example: role 1 with value "0" skips
                // inheritance; role 1 with "1" runs it.
                if (PreferenceUtils.getRole(context) == 1 && Integer.parseInt(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) != 0)
                    DownloadGetInheritAccompanist();
                else {
                    DownloadDCRTravelledPlaces();
                }
                Log.v("dcr_refresh_ing", "5");
            }

            @Override
            public void getDCRAccompanistFailureCB(String mErrorCB) {
                Log.d("PMDErrorDCRAcc", "" + mErrorCB);
                hideProgressDialog();
                showToast("Download DCR Accompanist Failed", Toast.LENGTH_SHORT);
            }
        });
        // This call also rewrites mDCRStatus to "0,3,", which later SetAPIParameters calls
        // inherit.
        DCRParameterV59 objAPIParams = SetAPIParametersWithDraftUnapproved();
        dcrHeaderRepository.GetDCRAccompanistDetailsFromAPIV59(objAPIParams);
    }

    /**
     * Optional step for inheritance users. It builds its parameters by hand: no region code, empty
     * start and end dates, status "0,3," and flag F, without touching mDCRStatus. Success leads to
     * travelled places either way.
     */
    private void DownloadGetInheritAccompanist() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context) ;
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> mDCRAccompanistList) {
                if (mDCRAccompanistList != null) {
                    if (mDCRAccompanistList.size() > 0) {
                        dcrHeaderRepository.UpdateInheritDCRAccompanistFromAPI(mDCRAccompanistList);
                    }
                }
                DownloadDCRTravelledPlaces();

            }

            @Override
            public void getDCRAccompanistFailureCB(String mErrorCB) {
                hideProgressDialog();
                showToast("Download DCR Accompanist Failed", Toast.LENGTH_SHORT);
            }
        });

        // This local shadows the mDCRParameterV59 field, so the shared attachment parameters are
        // neither created nor changed here.
        DCRParameterV59 mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setDCRStatus("0" + "," + "3" + ",");
        mDCRParameterV59.setFlag("F");
        dcrHeaderRepository.GetInheritAccompanistDetailsFromAPIV59(mDCRParameterV59);
    }


    /**
     * Downloads travelled places with the draft and unapproved parameters. Nothing overrides the
     * flag, so the request carries flag A. Non-empty lists are merged and the dialog moves to 18%.
     */
    public void DownloadDCRTravelledPlaces() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {

            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> mDCRTravelledPlacesList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("18" + "%" + loaderText);
                }
                if (mDCRTravelledPlacesList != null) {
                    if (mDCRTravelledPlacesList.size() > 0) {
                        dcrHeaderRepository.UpdateDCRTravelledPlacesFromAPI(mDCRTravelledPlacesList);
                    }
                }
                Log.v("dcr_refresh_ing", "6");
                DownloadSubActivityTypes();

            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String mErrorCB) {
                Log.d("PMDErrorDCRHeader", "" + mErrorCB);
                hideProgressDialog();
                showToast("Download DCR Travelled Places Failed", Toast.LENGTH_SHORT);
            }
        });
        // A fresh parameter object is built for each step, so the flag changes other steps make do
        // not leak into this request.
        DCRParameterV59 objAPIParams = SetAPIParametersWithDraftUnapproved();
        dcrHeaderRepository.GetDCRTravelledPlacesFromAPIV59(objAPIParams);
    }

    /**
     * Fetches sub-activities with company and user codes, empty dates and no region code. Only the
     * update route has this step.
     */
    public void DownloadSubActivityTypes() {
        final ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(context);
        projectActivityRepository.SetProjectActivityCB(new ProjectActivityRepository.GetProjectActivityCB() {

            @Override
            public void getProjectActivitySuccessCB(List<ProjectActivityModel> projActivity) {
                // The list goes to InsertSubActivities without a null or empty check, unlike the
                // neighbouring steps.
                projectActivityRepository.InsertSubActivities(projActivity);
                DownloadAttendanceActivity();

            }

            @Override
            public void getProjectActivityFailureCB(String mErrorProjAct) {
                Log.d("PMDErrorProjAct", "" + mErrorProjAct);
                hideProgressDialog();
                showToast("Download Sub Activity Failed", Toast.LENGTH_SHORT);
            }
        });

        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        DCRParameterV59 objAPIParams = new DCRParameterV59();
        objAPIParams.setCompanyCode(strCompanyCode);
        objAPIParams.setUserCode(strUserCode);
        objAPIParams.setStartDate("");
        objAPIParams.setEndDate("");
        projectActivityRepository.GetSubActivityFromAPI(objAPIParams);
    }

    /**
     * Downloads time sheet entries with flag A, merges non-empty lists through
     * UpdateDCRTimeSheetEntryFromAPI and moves the dialog to 24%.
     */
    public void DownloadAttendanceActivity() {
        final DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(context);
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {

            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> mDCRActDetailList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("24" + "%" + loaderText);
                }
                if (mDCRActDetailList != null) {
                    if (mDCRActDetailList.size() > 0) {
                        dcrTimeSheetRepository.UpdateDCRTimeSheetEntryFromAPI(mDCRActDetailList);
                    }
                }

                Log.v("dcr_refresh_ing", "7");
                DownloadDCRAttendanceDoctorVisit();

            }

            @Override
            public void getDCRActivityDetailsFailureCB(String mErrorCB) {
                Log.d("PMDErrorDCRHeader", "" + mErrorCB);
                hideProgressDialog();
                showToast("Download Attendance Activity Failed", Toast.LENGTH_SHORT);
            }
        });
        DCRParameterV59 objAPIParams1 = SetAPIParametersWithDraftUnapproved();
        dcrTimeSheetRepository.GetTimeSheetEntryV59(objAPIParams1);
    }

    /**
     * Two callbacks in sequence. The download result is handed to
     * bulkDCRAttendanceDoctorDetailsInsert, and the chain moves on only when that insert reports
     * its count. The second argument is false here and true in the server-version step.
     */
    private void DownloadDCRAttendanceDoctorVisit() {
        final DCRAttendanceDoctorVisitRepository doctorVisitRepository = new DCRAttendanceDoctorVisitRepository(context);
        doctorVisitRepository.setGetDoctorDetails(new DCRAttendanceDoctorVisitRepository.GetDoctorVisits() {
            @Override
            public void getDoctorVisitSuccess(List<DCRDoctorVisit> mDoctorVisitList) {
                // The insert listener is registered before the insert below is called, so the
                // count callback always has a receiver.
                doctorVisitRepository.setGetInsertDoctorCount(new DCRAttendanceDoctorVisitRepository.InsertDoctorVisits() {
                    @Override
                    public void getInsertDoctorCountSuccess(int count) {
                        Log.v("dcr_refresh_ing", "8");

                        DownloadDCRDoctorVisit();

                    }

                    @Override
                    public void getInsertDoctorCountFailure(String error) {
                        hideProgressDialog();
                        showToast("Download Attendance Doctor Visit Failed", Toast.LENGTH_SHORT);
                    }
                });
                // The list is passed on even when null or empty; what the insert does with it is
                // decided inside the repository.
                doctorVisitRepository.bulkDCRAttendanceDoctorDetailsInsert(mDoctorVisitList, false);
            }

            @Override
            public void getDoctorVisitFailure(String errorMsg) {
                hideProgressDialog();
                showToast("Download Attendance Doctor Visit Failed", Toast.LENGTH_SHORT);
            }
        });
        DCRParameterV59 objAPIParams = SetAPIParametersWithDraftUnapproved();
        doctorVisitRepository.getAttendanceDoctorFromServer(objAPIParams);
    }


    /**
     * DCR Attendance Doctor Visit Details
     *
     * @return void
     */
    private void DownloadDCRAttendanceDoctorVisitServerVersion() {
        // Server-route counterpart of DownloadDCRAttendanceDoctorVisit, reached from the time
        // sheet step. It writes 81%, passes true to the insert and continues to the server-route
        // holiday download once the insert reports its count.
        final DCRAttendanceDoctorVisitRepository repo = new DCRAttendanceDoctorVisitRepository(context);
        DCRAttendanceDoctorVisitRepository.GetDoctorVisits getDoctorDetails = new DCRAttendanceDoctorVisitRepository.GetDoctorVisits() {

            @Override
            public void getDoctorVisitSuccess(List<DCRDoctorVisit> lstDoctorAttendanceVisit) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("81%" + loaderText);
                }
                DCRAttendanceDoctorVisitRepository.InsertDoctorVisits insertDoctorCount = new DCRAttendanceDoctorVisitRepository.InsertDoctorVisits() {

                    @Override
                    public void getInsertDoctorCountSuccess(int isInsetedDoctor) {
                        DownloadHolidayDetailsServerVersion();
                    }

                    @Override
                    public void getInsertDoctorCountFailure(String errorMsg) {
                        hideProgressDialog();
                        showToast("Download Attendance Doctor Visit Failed", Toast.LENGTH_SHORT);
                    }
                };
                repo.setGetInsertDoctorCount(insertDoctorCount);
                // As in the update route, the insert listener is set on the same repository before
                // the insert runs.
                repo.bulkDCRAttendanceDoctorDetailsInsert(lstDoctorAttendanceVisit, true);
            }

            @Override
            public void getDoctorVisitFailure(String errorMsg) {
                hideProgressDialog();
                showToast("Download Attendance Doctor Visit Failed", Toast.LENGTH_SHORT);
            }
        };
        repo.setGetDoctorDetails(getDoctorDetails);
        repo.getAttendanceDoctorFromServer(SetAPIParametersWithDraftUnapproved());
    }

    /**
     * DCR Doctor Visit Details
     *
     * @return void
     */
    public void DownloadDCRDoctorVisit() {
        // Downloads doctor visits with flag F and status "0,3,", merges non-empty lists and then
        // moves to doctor accompanists.
        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(context);
        DCRDoctorVisitRepository.GetDCRDoctorVisitCB getDCRDoctorVisitCB = new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> lstDCRDoctorVisit) {

                if (lstDCRDoctorVisit != null && lstDCRDoctorVisit.size() > 0) {
                    dcrDoctorVisitRepository.UpdateDCRDoctorVisitDataFromAPI(lstDCRDoctorVisit);
                }
                DownloadDoctorAccompanist();
                Log.v("dcr_refresh_issue", "9");
                Log.d("Master Data Download", "DCR Doctor Visit Download Completed");

            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRDoct", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR Doctor Visit", Toast.LENGTH_SHORT);
            }
        };
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(getDCRDoctorVisitCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        // setFlag replaces the A set by SetAPIParametersWithDraftUnapproved; later steps repeat
        // this for every request that needs flag F.
        parameter.setFlag("F");
        dcrDoctorVisitRepository.GetDCRDoctorVisitFromAPIV59(parameter);
    }

    /**
     * DCR Doctor Accompanist
     *
     * @return void
     */
    public void DownloadDoctorAccompanist() {
        // Downloads doctor accompanists with flag F and merges non-empty lists before the sample
        // download.
        final DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(context);
        DCRDoctorAccompanistRepository.GetDoctorAccompanistCB getDoctorAccompanistCB = new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> lstDCRDoctorAccompanist) {

                if (lstDCRDoctorAccompanist != null && lstDCRDoctorAccompanist.size() > 0) {
                    dcrDoctorAccompanistRepository.UpdateDCRDoctorAccompanistDataFromAPI(lstDCRDoctorAccompanist);
                }
                Log.v("dcr_refresh_issue", "10");
                DownloadDCRSampleProductDetails();
            }

            @Override
            public void getDoctorAccompanistFailureCB(String errorMsg) {
                // The failure handler only logs, so on failure the chain stops with the dialog
                // still shown and the button disabled.
                Log.d("PMDErrorDCRsample", "" + errorMsg);
            }


        };
        dcrDoctorAccompanistRepository.setDoctorAccompanistCB(getDoctorAccompanistCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrDoctorAccompanistRepository.GetDCRDoctorAccompanistV59(parameter);
    }

    /**
     * DCR Product Details - samples
     *
     * @return void
     */
    public void DownloadDCRSampleProductDetails() {

        // Downloads doctor sample rows with flag F, merges non-empty lists, moves the dialog to
        // 30% and then starts the first of three detailed-product passes.
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);

        DCRSampleProductsRepository.GetSampleProductsCB getSampleProductsCB = new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> lstSampleProducts) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("30%" + loaderText);
                }
                if (lstSampleProducts != null && lstSampleProducts.size() > 0) {
                    dcrSampleProductsRepository.UpdateDCRSamplesDataFromAPI(lstSampleProducts);
                }
                Log.v("dcr_refresh_issue", "11");
                Log.d("Master Data Download", "DCR Sample Details Download Completed");

                DownloadDCRDetailedProducts();
            }

            @Override
            public void getSampleProductsFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRsample", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR SampleProductDetails Failed", Toast.LENGTH_SHORT);
            }
        };

        dcrSampleProductsRepository.SetSampleProductsCB(getSampleProductsCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrSampleProductsRepository.DCRProdcutDetailsFromAPIV59(parameter);
    }

    /**
     * DCR Product Details - Remainder samples
     *
     * @return void
     */
    public void DownloadDCRRemainderSampleProductDetails() {

        // Reminder counterpart, reached from downloadRemainderVisitUpdation. Success continues to
        // DownloadRemainderCallActivity.
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);

        DCRSampleProductsRepository.GetSampleProductsCB getSampleProductsCB = new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> lstSampleProducts) {
                // Only null is filtered, so an empty list still reaches
                // UpdateDCRRemainderSamplesDataFromAPI, while the doctor sample step skips empty
                // lists.
                if (lstSampleProducts != null) {
                    dcrSampleProductsRepository.UpdateDCRRemainderSamplesDataFromAPI(lstSampleProducts);
                }
                DownloadRemainderCallActivity();
                Log.d("Master Data Download", "DCR Sample Details Download Completed");
            }

            @Override
            public void getSampleProductsFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRsample", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR SampleProductDetails Failed", Toast.LENGTH_SHORT);
            }
        };

        dcrSampleProductsRepository.SetSampleProductsCB(getSampleProductsCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrSampleProductsRepository.DCRRemainderProdcutDetailsFromAPIV59(parameter);
    }

    /**
     * Runs six stock adjustments in a fixed order. Each passes "-" with a total that a repository
     * computes from its own rows: doctor samples, chemist samples, hospital samples, attendance
     * samples, reminder samples, then batch totals. It is called only from DownloadSampleProducts,
     * after the downloaded sample products have been bulk-inserted.
     */
    public void UpdateQtyProvided() {
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        // The total is computed first, as the argument, and only then is the update run with it.
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProducts());

        DCRChemistDaySamplePromotionRepository dcrChemistSamplesRepo = new DCRChemistDaySamplePromotionRepository(context);
        dcrChemistSamplesRepo.UpdateCurrentStockInSamples("-", dcrChemistSamplesRepo.GetTotalQtyProvidedBasedOnProducts());

        DCRHospitalSampleRepository dcrHospSamplesRepo = new DCRHospitalSampleRepository(context);
        dcrHospSamplesRepo.UpdateCurrentStockInSamples("-", dcrHospSamplesRepo.GetTotalQtyProvidedBasedOnProducts());

        // The doctor sample repository also supplies the attendance total, and the next line the
        // reminder total, each applied with the same "-" operation.
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalAttendanceQtyProvidedBasedOnProducts());

        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnRemainderProducts());

        // Batch totals go through UpdateCurrentStockInSamplesBatchBoth instead of the plain update
        // used by the five calls above.
        dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatchBoth("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProductsBatch());
    }


    /**
     * DCR Detailed Product
     *
     * @return void
     */
    public void DownloadDCRDetailedProducts() {

        // Detailed products are downloaded in three passes, each on a fresh
        // DCRDetailedProductsRepository with flag F: detailed products here, then the detailing
        // report, then the product call report.
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);

        DCRDetailedProductsRepository.GetDCRDetailedProductsCB getDCRDetailedProductsCB = new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> lstDCRDetailedProducts) {

                if (lstDCRDetailedProducts != null && lstDCRDetailedProducts.size() > 0) {
                    dcrDetailedProductsRepository.UpdateDCRDetailedProdsDataFromAPI(lstDCRDetailedProducts);
                }
                Log.v("dcr_refresh_issue", "12");

                DownloadDCRDetailingReport();
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRDetailed", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR DetailedProducts Failed", Toast.LENGTH_SHORT);
            }
        };

        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(getDCRDetailedProductsCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrDetailedProductsRepository.GetDCRDetailedProductsFromAPIV59(parameter);
    }

    /**
     * DCR Detailing Product Report
     *
     * @return void
     */
    public void DownloadDCRDetailingReport() {

        // Second of the three passes. Its log tag and failure toast match the first pass, so
        // neither tells the two passes apart.
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);

        DCRDetailedProductsRepository.GetDCRDetailedProductsCB getDCRDetailedProductsCB = new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> lstDCRDetailedProducts) {

                if (lstDCRDetailedProducts != null && lstDCRDetailedProducts.size() > 0) {
                    dcrDetailedProductsRepository.UpdateDCRDetailingReportDataFromAPI(lstDCRDetailedProducts);
                }
                Log.v("dcr_refresh_issue", "13");
                DownloadDCRProductCallReport();
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRDetailed", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR DetailedProducts Failed", Toast.LENGTH_SHORT);
            }
        };

        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(getDCRDetailedProductsCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrDetailedProductsRepository.GetDCRDetailingReportFromAPIV59(parameter);
    }

    /**
     * DCR Product Call Report
     *
     * @return void
     */
    public void DownloadDCRProductCallReport() {

        // Third pass; non-empty lists go to UpdateDCRProductCallReportDataFromAPI before the
        // additional info download.
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);

        DCRDetailedProductsRepository.GetDCRDetailedProductsCB getDCRDetailedProductsCB = new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> lstDCRDetailedProducts) {

                if (lstDCRDetailedProducts != null && lstDCRDetailedProducts.size() > 0) {
                    dcrDetailedProductsRepository.UpdateDCRProductCallReportDataFromAPI(lstDCRDetailedProducts);
                }
                Log.v("dcr_refresh_issue", "14");
                DownloadDCRAdditionalInfoDetails();
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRDetailed", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR DetailedProducts Failed", Toast.LENGTH_SHORT);
            }
        };

        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(getDCRDetailedProductsCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrDetailedProductsRepository.GetDCRProductCallReportFromAPIV59(parameter);
    }

    /**
     * DCR Doctor - Additional Information Details
     *
     * @return void
     */
    public void DownloadDCRAdditionalInfoDetails() {

        // Downloads doctor additional info with flag F and merges non-empty lists; competitor
        // products come next.
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(context);

        DCRDoctorAdditionalInfoRepository.GetDCRAdditionalInfoCB getDCRAdditionalInfoCB = new DCRDoctorAdditionalInfoRepository.GetDCRAdditionalInfoCB() {
            @Override
            public void getDCRAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> lstDCRDoctorAdditionInfo) {

                if (lstDCRDoctorAdditionInfo != null && lstDCRDoctorAdditionInfo.size() > 0) {
                    dcrDoctorAdditionalInfoRepository.UpdateDCRAdditionalInfoDataFromAPI(lstDCRDoctorAdditionInfo);
                }
                Log.v("dcr_refresh_issue", "15");
                DownloadDCRCompetitorProduct();
            }

            @Override
            public void getDCRAdditionalInfoFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRDetailed", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR Additional Informations Failed", Toast.LENGTH_SHORT);
            }
        };
        dcrDoctorAdditionalInfoRepository.setGetDCRAdditionalInfoCB(getDCRAdditionalInfoCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrDoctorAdditionalInfoRepository.getDCRAdditionalInfoDetailsFromAPI(parameter);
    }

    /**
     * DCR Competitor Product Details
     */
    private void DownloadDCRCompetitorProduct() {
        // Competitor products are fetched through CompetitorProductsRepository but stored through
        // a DCRDetailedProductsRepository created inside the success callback, only for non-empty
        // lists.
        CompetitorProductsRepository competitorproductsrepository = new CompetitorProductsRepository(
                context);

        CompetitorProductsRepository.GetCompetitorProductsListnerCB getCompetitorProductsListnerCB = new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {

            @Override
            public void GetCompetitorProductsSuccessCB(
                    List<CompetitorProducts> listcompetitorproducts) {

                if (listcompetitorproducts != null && listcompetitorproducts.size() > 0) {
                    // Created only when there is data to store, so an empty response opens no
                    // second repository.
                    final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
                    dcrDetailedProductsRepository.UpdateDCRCompetitorProductDataFromAPI(listcompetitorproducts);
                }
                Log.v("dcr_refresh_issue", "16");
                DownloadDCRChemistVisit();
            }

            @Override
            public void GetCompetitorProductsFailureCB(String errorMsg) {
            }
        };
        competitorproductsrepository.SetCompetitorProductsCB(getCompetitorProductsListnerCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        competitorproductsrepository.GetDCRCompetitorProductsFromAPI(parameter);
    }

    /**
     * DCR Chemist Visit
     *
     * @return void
     */
    public void DownloadDCRChemistVisit() {


        // Downloads chemist visits with flag F, merges non-empty lists and continues to RCPA
        // details.
        final DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(context);

        DCRChemistsVisitRepository.GetChemistVisitCB getDCRChemistVisitCB = new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> lstDCRchemistVisit) {

                if (lstDCRchemistVisit != null && lstDCRchemistVisit.size() > 0) {
                    dcrChemistsVisitRepository.UpdateDCRChemistDataFromAPI(lstDCRchemistVisit);
                }
                Log.v("dcr_refresh_issue", "17");

                Log.d("Master Data Download", "DCR Chemist Download Completed");

                DownloadRCPADetails();
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRChemist", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR ChemistVisit Failed", Toast.LENGTH_SHORT);
            }
        };
        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(getDCRChemistVisitCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrChemistsVisitRepository.DCRChemistVisitFromAPIV59(parameter);
    }

    /**
     * Downloads the DCR RCPA details.
     *
     * @return void
     */
    public void DownloadRCPADetails() {

        // RCPA details with flag F; non-empty lists are merged, the dialog moves to 36% and
        // stockist visits follow.
        final DCRRCPADetailsRepository dcrrcpaDetailsRepository = new DCRRCPADetailsRepository(context);

        DCRRCPADetailsRepository.GetRCPACB getRCPACB = new DCRRCPADetailsRepository.GetRCPACB() {
            @Override
            public void getDCRRCPADetailsSuccessCB(
                    List<DCRRCPADetails> lstDCRRCPADetails) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("36%" + loaderText);
                }
                if (lstDCRRCPADetails != null && lstDCRRCPADetails.size() > 0) {
                    dcrrcpaDetailsRepository.UpdateDCRRCPADataFromAPI(lstDCRRCPADetails);
                }
                Log.v("dcr_refresh_issue", "18");
                Log.d("DownloadRCPADetails", "DCR RCPA Completed");
                DownloadDCRStockiestDetails();
            }

            @Override
            public void getDCRRCPADetailsFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRRCPA", "" + errorMsg);
                hideProgressDialog();
                showToast("Download RCPA Details Failed", Toast.LENGTH_SHORT);
            }
        };

        dcrrcpaDetailsRepository.SetDCRRCPADetailsCB(getRCPACB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrrcpaDetailsRepository.GetRCPAFromAPIV59(parameter);

    }

    /**
     * Stockist visits with flag F; non-empty lists are merged before the expense download.
     */
    public void DownloadDCRStockiestDetails() {

        final DCRStockiestVisitRepository dcrStockiestVisitRepository = new DCRStockiestVisitRepository(context);

        DCRStockiestVisitRepository.GetDCRStockiestDetailsCB getDCRStockiestDetailsCB = new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> lstDCRStockiestDetails) {

                if (lstDCRStockiestDetails != null && lstDCRStockiestDetails.size() > 0) {
                    dcrStockiestVisitRepository.UpdateDCRStockiestDataFromAPI(lstDCRStockiestDetails);
                }
                Log.v("dcr_refresh_issue", "19");
                Log.d("Download DCRStockiest", "DCR Sockiest Completed");
                DownloadDCRExpenseDetails();
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRStckie", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR StockiestDetails Failed", Toast.LENGTH_SHORT);
            }
        };

        dcrStockiestVisitRepository.SetDCRStockiestDetailsCB(getDCRStockiestDetailsCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        parameter.setFlag("F");
        dcrStockiestVisitRepository.GetDCRStockiestFromAPIV59(parameter);

    }

    /**
     * Downloads the DCR expense details.
     *
     * @return void
     */
    public void DownloadDCRExpenseDetails() {

        // Expense download with flag A. The parameter object is built before the callback is
        // registered, which is fine because the request is only sent on the last line, after the
        // callback is in place.
        final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);

        DCRExpenseDetailsRepository.GetDCRExpenseCB getDCRExpenseCB = new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> lstDCRExpenseDetails) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("39%" + loaderText);
                }
                new PrepareMyDeviceRepository(context);

                if (lstDCRExpenseDetails != null && lstDCRExpenseDetails.size() > 0) {
                    dcrExpenseDetailsRepository.UpdateDCRExpenseDataFromAPI(lstDCRExpenseDetails);
                }
                Log.v("dcr_refresh_issue", "20");
                Log.d("Download ExpenseDetails", "DCR Expense Completed");
                DownloadDCRExpenseAttachmentDetails();

            }

            @Override
            public void getDCRExpenseFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRExp", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR ExpenseDetails Failed", Toast.LENGTH_SHORT);
            }
        };

        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        dcrExpenseDetailsRepository.SetDCRExpenseCB(getDCRExpenseCB);
        dcrExpenseDetailsRepository.GetDCRExpenseDetailsFromAPIV59(parameter);
    }

//--------------------------------------------------------------------------------------  DCR EXPENSE ATTACHMENT DETAILS DOWNLOAD -----------------------------------------------------------------------------------------------------------------------------
public void DownloadDCRExpenseAttachmentDetails() {
    // Expense attachments use SetAPIParameters rather than the draft-unapproved variant, so no
    // flag is set and the status is whatever mDCRStatus holds, which by this point in the update
    // route is "0,3,".
    final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);
    dcrExpenseDetailsRepository.SetDCRExpenseAttachmentCB(new DCRExpenseDetailsRepository.GetDCRExpenseAttachmentCB() {
        @Override
        public void getDCRExpenseAttachmentSuccessCB(List<DCRExpenseAttachment> dcrExpenseAttachmentList) {
            if (mProgressDialog != null) {
                mProgressDialog.setMessage("39%" + loaderText);
            }
            new PrepareMyDeviceRepository(context);
            if (dcrExpenseAttachmentList != null && dcrExpenseAttachmentList.size() > 0) {
                dcrExpenseDetailsRepository.UpdateDCRExpenseAttachmentDataFromAPI(dcrExpenseAttachmentList);
            }
            Log.v("dcr_refresh_issue","21");
            Log.d("Download ExpenseDetails", "DCR Expense Completed");
            DownloadPOB();
        }

        @Override
        public void getDCRExpenseAttachmentFailureCB(String errorMsg) {
            Log.d("PMDErrorDCRExp", "" + errorMsg);
            hideProgressDialog();
            // The value 0 is Toast.LENGTH_SHORT, which other steps pass by name.
            showToast("Download DCR ExpenseDetails Failed", 0);
        }
    });
    DCRParameterV59 dcrParameterV59 = SetAPIParameters();
    dcrExpenseDetailsRepository.GetDCRExpenseAttachmentDetailsFromAPI(dcrParameterV59);
}

    //----------------------------------------------------------------------DCR EXPENSE ATTACHMENT DETAILS DOWNLOAD END---------------------------------------------------------------------------------------------------------------------------------------------//


    //-------------- POB (SALES & SAMPLES) DOWNLOAD START -------------------------------------------------------
    private void DownloadPOB() {
        // Doctor POB download for the update route. getOrderListFromAPI receives null for both
        // arguments, while the chemist POB steps pass empty strings.
        final OrderRepository orderRepository = new OrderRepository(context);
        new DCRDoctorVisitRepository(context);
        new DCRChemistDayVisitRepository(context);
        new DCRHeaderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> mOrderHeaders) {
                if (mOrderHeaders != null && mOrderHeaders.size() > 0) {
                    ArrayList<OrderHeader> mOrderHeadersList = new ArrayList<>();
                    for (OrderHeader mOrderHeader : mOrderHeaders) {
                        // Every header is marked with entity type D, including those the status
                        // filter then drops.
                        mOrderHeader.setEntity_Type("D");
                        // only orders with status 1, 2 or 3 are stored
                        if ((mOrderHeader.getOrder_Status() == 1) || (mOrderHeader.getOrder_Status() == 2) || (mOrderHeader.getOrder_Status() == 3)) {
                            mOrderHeadersList.add(mOrderHeader);
                        }
                    }
                    if (mOrderHeadersList.size() > 0) {
                        // Doctor POB inserts pass false, chemist POB inserts pass true; the list
                        // is inserted only when at least one header survives the filter. Example:
                        // statuses 1, 0 and 3 leave two headers to insert.
                        orderRepository.insertbulkOrderHeaderList(mOrderHeadersList, false);
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("46%" + loaderText);
                }

                Log.v("dcr_refresh_issue","21");
                DownloadDCRAttachments();
            }

            @Override
            public void GetOrderHeadersFailure(String errorMessage) {
                Log.d("PMDErrorDCRExp", "" + errorMessage);
                hideProgressDialog();
                showToast("Download DCR POB Failed", 0);
            }
        });
        // The listener above is registered first, so the result always reaches this step's
        // callback.
        orderRepository.getOrderListFromAPI(null, null);
    }

//-------------- POB (SALES & SAMPLES) DOWNLOAD END __________________//


    //-------------------------------------------------------DCR ATTACHMENTS DOWNLOAD START --------------------------------------------------------------------------------------------------------------------------------------------------------//
    public void DownloadDCRAttachments() {
        // Doctor visit attachments, requested with the shared object from
        // getDCRParameterV59ForAttachmentsAndFollowups, which carries null dates, status "0,3,"
        // and no flag set anywhere in this class.
        final DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(context);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    dcrDoctorVisitAttachmentsRepository.UpdateDCRAttachmentsDataFromAPI(dcrDoctorVisitAttachmentList);
                }
                Log.v("dcr_refresh_issue","22");
                DownloadDCRDigitalSignAttachments();
            }

            @Override
            public void GetDCRAttachmentsFailure(String errorMsg) {
                Log.d("PMDErrorDCRExp", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR Attachments Failed", 0);
            }
        });
        // The same instance is returned to the digital signature and follow-up steps, so a change
        // made here would carry over to them.
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59ForAttachmentsAndFollowups();
        dcrDoctorVisitAttachmentsRepository.GetDoctorVisitAttachments(dcrParameterV59);
    }

//----------------------------------------------------------DCR ATTACHMENTS DOWNLOAD END-------------------------------------------------------------------------------------------------------------------------------------------------//

    //---------------------------------------------------- Remainder ATTACHMENTS DOWNLOAD START ---------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public void DownloadDCRRemainderAttachments() {
        // Reminder attachments for the update route, reached from DownloadRemainderCallActivity.
        // Success goes to gotoNextApi, which picks the chemist chain by mode. The failure handler
        // is empty, so a failure ends the run without hiding the dialog.
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.setGetRemainderAttachments(new RemainderRepository.GetRemainderAttachments() {
            @Override
            public void GetRemainderAttachmentsSuccess(List<DCRDoctorVisitAttachment> remainderAttachmentList) {
                // Only null is filtered; an empty list still reaches
                // UpdateDCRRemainderAttachmentsDataFromAPI.
                if (remainderAttachmentList != null) {
                    remainderRepository.UpdateDCRRemainderAttachmentsDataFromAPI(remainderAttachmentList);
                }
                gotoNextApi();
            }

            @Override
            public void GetRemainderAttachmentsFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59ForAttachmentsAndFollowups();
        remainderRepository.GetDoctorRemainderVisitAttachments(dcrParameterV59);
    }

//---------------------------------------------------- Remainder ATTACHMENTS DOWNLOAD END ---------------------------------------------------------------------------------------------------------------------------------------------------------------//


    //------------------------------------------------------DCR DIGITAL SIGNATURE ATTACHMENTS START -----------------------------------------------------------------------------------------------------------------------------------------//
    public void DownloadDCRDigitalSignAttachments() {
        // Digital signature attachments with the shared parameters; non-empty lists are merged and
        // the doctor call activity download follows.
        final DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(context);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    dcrDoctorVisitAttachmentsRepository.UpdateDCRAttachmentsDigitalSignDataFromAPI(dcrDoctorVisitAttachmentList);
                }
                Log.v("dcr_refresh_issue","23");
                DownloadCallActivity();
            }

            @Override
            public void GetDCRAttachmentsFailure(String errorMsg) {
                Log.d("PMDErrorDCRExp", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR Attachments Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59ForAttachmentsAndFollowups();
        dcrDoctorVisitAttachmentsRepository.GetDigitalSignDetails(dcrParameterV59);
    }

//----------------------------------------------------DCR DIGITAL SIGNATURE ATTACHMENTS END ---------------------------------------------------------------------------------------------------------------------------------------------//


//---------------------------------------------------DCR CALL ACTIVITY DOWNLOAD START -----------------------------------------------------------------------------------------------------------------------------------------------------------//

    private void DownloadCallActivity() {
        // Doctor call activities with hand-built parameters: preference codes, null dates, flag F
        // and status "0,3,". The failure handler is empty, so a failure stops the chain without
        // hiding the dialog or re-enabling the button.
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    dcrDoctorActivityRepository.UpdateDCRCallActivityDataFromAPI(bulkDetailsActivityList);
                }
                Log.v("dcr_refresh_issue","24");
                DownloadMarketingCampaign();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        // Null dates here, where SetAPIParameters would leave dates unset when no start date is
        // given.
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("0,3,");
        dcrDoctorActivityRepository.getDCRCallActivityFromServer(dcrParameterV59);
    }

//---------------------------------------------------DCR CALL ACTIVITY DOWNLOAD END__________ -----------------------------------------------------------------------------------------------------------------------------------------------------//

    //--------------------------------------------------- Remainder CALL ACTIVITY DOWNLOAD START------------------------------------------------------------------------------------------------------------------------------------------------------//
    private void DownloadRemainderCallActivity() {
        // Reminder call activities for the update route, with the same hand-built parameters as
        // DownloadCallActivity; non-empty lists are merged and reminder attachments follow.
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.setGetBulkActivityDetailsList(new RemainderRepository.GetRemainderBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    remainderRepository.UpdateDCRRemainderCallActivityDataFromAPI(bulkDetailsActivityList);

                }
                DownloadDCRRemainderAttachments();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("0,3,");
        remainderRepository.getDCRRemainderCallActivityFromServer(dcrParameterV59);
    }

//---------------------------------------------------Remainder CALL ACTIVITY DOWNLOAD END ------------------------------------------------------------------------------------------------------------------------------------------------------//

    //-------------------------------------------------------- Attendance CALL ACTIVITY DOWNLOAD STARRT ------------------------------------------------------------------------------------------------------
    private void DownloadAttendanceCallActivity() {
        // Attendance call activities use flag A. The fetch goes through
        // DCRDoctorActivityRepository, while storing goes through a
        // DCRAttendanceActivityRepository created in the callback; the dialog moves to 50%.
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceCallActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceCallActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("50%" + loaderText);
                }
                // Created even when the list is empty, though it is only used for non-empty lists.
                DCRAttendanceActivityRepository dcrAttendanceActivityRepository = new DCRAttendanceActivityRepository(context);
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    dcrAttendanceActivityRepository.UpdateDCRCallActivityDataFromAPI(bulkDetailsActivityList);
                }
                Log.v("dcr_refresh_issue","26");
                DownloadAttendanceMarketingCampaign();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        dcrParameterV59.setFlag("A");
        dcrParameterV59.setDCRStatus("0,3,");
        dcrDoctorActivityRepository.getAttendanceCallActivityDetailsFromServer(dcrParameterV59);
    }

//-----------------------------------------------------Attendance CALL ACTIVITY DOWNLOAD END ------------------------------------------------------------------------------------------------------

    //----------------------------------------------------Attendance MARKETING CAMPAIGN DOWNLOAD START -----------------------------------------------------------------------------------------------------------------------------------------------------//
    private void DownloadAttendanceMarketingCampaign() {
        // Attendance marketing campaign with flag A, stored through
        // DCRAttendanceActivityRepository, then follow-ups. The failure handler is empty.
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceMCActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceMCActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                DCRAttendanceActivityRepository dcrAttendanceActivityRepository = new DCRAttendanceActivityRepository(context);
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    dcrAttendanceActivityRepository.UpdateDCRMarketingCampaignDataFromAPI(bulkDetailsActivityList);
                }
                Log.v("dcr_refresh_issue","27");
                DownloadDCRFollowUps();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        dcrParameterV59.setFlag("A");
        dcrParameterV59.setDCRStatus("0,3,");
        dcrDoctorActivityRepository.getAttendanceMCActivityDetailsFromServer(dcrParameterV59);
    }

//----------------------------------------------------DCR ATTENDANCE MARKETING CAMPAIGN DOWNLOAD END__________ -----------------------------------------------------------------------------------------------------------------------------------------------------//

    //----------------------------------------------------------  MARKETING CAMPAIGN DOWNLOAD START -----------------------------------------------------------------------------------------------------------------------------------------------------//
    private void DownloadMarketingCampaign() {
        // Doctor marketing campaign with flag F. It registers through
        // setGetBulkActivityDetailsList like DownloadCallActivity, but on its own repository, so
        // the two listeners never replace each other. Attendance call activities follow.
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    dcrDoctorActivityRepository.UpdateDCRMarketingCampaignDataFromAPI(bulkDetailsActivityList);


                }
                Log.v("dcr_refresh_issue","25");
                DownloadAttendanceCallActivity();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("0,3,");
        dcrDoctorActivityRepository.getDCRMarketingCampaignFromServer(dcrParameterV59);
    }

//----------------------------------------------------MARKETING CAMPAIGN DOWNLOAD END__________ -----------------------------------------------------------------------------------------------------------------------------------------------------//

    //--------------------------------------------------DCR FOLLOW UP DOWNLOAD START-------------------------------------------------------------------------------------------------------------------------------------//
    public void DownloadDCRFollowUps() {
        // Follow-ups with the shared parameters; non-empty lists are merged and holidays follow.
        final DCRFollowUpsRepository dcrFollowUpsRepository = new DCRFollowUpsRepository(context);
        dcrFollowUpsRepository.setGetDCRFollowUps(new DCRFollowUpsRepository.GetDCRFollowUps() {
            @Override
            public void GetDCRFollowUpsSuccess(List<DCRFollowUp> dcrFollowUps) {
                if (dcrFollowUps != null && dcrFollowUps.size() > 0) {
                    dcrFollowUpsRepository.UpdateDCRFollowupsDataFromAPI(dcrFollowUps);
                }
                Log.v("dcr_refresh_issue","28");
                DownloadHolidayDetails();
            }

            @Override
            public void GetDCRFollowUpsFailure(String errorMsg) {
                Log.d("PMDErrorDCRExp", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR FollowUps Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59ForAttachmentsAndFollowups();
        dcrFollowUpsRepository.GetDCRFollowUps(dcrParameterV59);
    }

//---------------------------------------------------DCR FOLLOW UPS DOWNLOAD END__________ -------------------------------------------------------------------------------------------------------------------------------------//

    //------------------------------------------------DCR ATTACHMENT DOWNLOAD AND FOLLOWUPS DOWNLOAD PARAMETER------------------------------------------------------------------------------//
    private DCRParameterV59 getDCRParameterV59ForAttachmentsAndFollowups() {
        // Creates the shared request object on first use, then resets codes, dates and status on
        // every call, so each caller receives the same instance with the same values. Fields not
        // reset here, such as the flag, keep whatever a caller last set.
        if (mDCRParameterV59 == null) {
            mDCRParameterV59 = new DCRParameterV59();
        }
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        mDCRParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        // Dates are set to null rather than empty strings; getTPParameter61 later reads these null
        // dates, so TP unfreeze requests go out with null dates.
        mDCRParameterV59.setEndDate(null);
        mDCRParameterV59.setStartDate(null);
        mDCRParameterV59.setDCRStatus("0,3,");
        return mDCRParameterV59;
    }

//---------------------------------------------DCR ATTACHMENT DOWNLOAD AND FOLLOWUPS DOWNLOAD PARAMETER END---------------------------------------------------------------------------------//


    private void DownloadHolidayDetails() {
        // Holiday download for the update route; the dialog moves to 60% and TP unfreeze dates
        // follow.
        final HolidayRepository holidayRepository = new HolidayRepository(context);
        holidayRepository.SetHolidayCB(new HolidayRepository.GetHolidayCB() {
            @Override
            public void getHolidaySuccessCB(List<Holiday> holidayList) {
                // Only null is filtered; an empty list still reaches HolidayBulkInsert.
                if (holidayList != null) {
                    holidayRepository.HolidayBulkInsert(holidayList);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("60%" + loaderText);
                }
                Log.v("dcr_refresh_issue","29");
                DownloadTPUnfreezeDates();
                Log.d("DownloadHolidayComplete", "Holiday Completed");

            }

            @Override
            public void getHolidayFailureCB(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Holiday Failed", 0);
            }
        });
        // The arguments are company, region, then user, unlike the company, user, region order
        // used by the calendar steps.
        holidayRepository.GetHolidayDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context), PreferenceUtils.getUserCode(context));
    }

    //TP UNFREEZE DATES DOWNLOAD START
    private void DownloadTPUnfreezeDates() {
        // Shared by both routes, it passes the list to TPUnfreezeDatesBulkInsert when non-null and
        // then starts the digital asset download, where the routes split again.
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTPDatesCB(new TourPlannerRepository.GetTPDatesCB() {
            @Override
            public void getTPDatesSuccessCB(List<TPUnfreezeDates> tpUnfreezeDatesList) {
                Log.d("TP Unfreeze Dates Size", (tpUnfreezeDatesList != null ? tpUnfreezeDatesList.size() : 0) + "");
                if (tpUnfreezeDatesList != null) {
                    tourPlannerRepository.TPUnfreezeDatesBulkInsert(tpUnfreezeDatesList);
                }
                Log.d("Prepare My Device", "TP Unfreeze Dates Download Successfully");
                Log.v("dcr_refresh_issue","30");
                downloadDigitalAssetFromServer();
            }

            @Override
            public void getTPDateFailureCB(String errorMsg) {
                // The failure handler only logs, so a failure ends the chain with the dialog still
                // showing.
                Log.d("PMDErrorSpec", "" + errorMsg);
            }
        });
        // getTPParameter61 supplies status ALL with codes from preferences.
        tourPlannerRepository.getTPUnfreezeDatesFromAPI(getTPParameter61());
    }





//    CALENDER DOWNLOAD API CALL

    public void DownloadDCRCalendarData() {
        // First server-route step. The calendar list goes to DCRCalendarBulkInsert without a null
        // check, the dialog moves to 3% and disallowed activity dates follow.
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> calendarList) {
                dcrCalendarRepository.DCRCalendarBulkInsert(calendarList);
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("3%" + loaderText);
                }
                DownloadDCRDisAllowActivityDates();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String errorMsg) {
                hideProgressDialog();
                showToast("Download Calender Details Failed", 0);
                Log.d("PMDErrorDCRCalendar", "" + errorMsg);
            }
        });
        DCRParameterV59 dcrParameter = SetAPIParameters();
        // Both dates empty or null picks the current DCR month from DateHelper. With only the end
        // date set, no default applies and SetAPIParameters has already left both dates unset, so
        // the request has no range at all.
        if ((TextUtils.isEmpty(mStartDate) && TextUtils.isEmpty(mEndDate))) {
            dcrParameter.setStartDate(DateHelper.getDCRMonthStartDateForAPI());
            dcrParameter.setEndDate(DateHelper.getDCRMonthEndDateForAPI());
        }
        // Calendar requests always ask for status ALL, regardless of mDCRStatus.
        dcrParameter.setDCRStatus("ALL");
        dcrCalendarRepository.getCalendarDetailsFromAPIV59(dcrParameter);
    }


    /**
     * Disallowed activity dates for company and user, stored through
     * DCRCalendarDisAllowActivityBulkInsert without a null check; the dialog stays at 3% and
     * server-route lock leaves follow.
     */
    public void DownloadDCRDisAllowActivityDates() {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> calendarList) {
                dcrCalendarRepository.DCRCalendarDisAllowActivityBulkInsert(calendarList);
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("3%" + loaderText);
                }
                DownloadLockLeavesTakeServerVersion();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String errorMsg) {
                hideProgressDialog();
                showToast("Download Calender Details Failed", 0);
                Log.d("PMDErrorDCRCalendar", "" + errorMsg);
            }
        });
        dcrCalendarRepository.getDCRDisAllowActivityDates(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context));
    }

	/**
	 * Server-route lock leaves: the same delete-before-request order as DownloadLockLeaves, with
	 * only non-empty lists inserted and the dialog at 6%.
	 */
	private void DownloadLockLeavesTakeServerVersion() {
		DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
		dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
			@Override
			public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
				if (mProgressDialog != null)
					mProgressDialog.setMessage("6%" + loaderText);
				if (dcrCalendarList != null && dcrCalendarList.size() > 0) {
					dcrCalendarRepository.insertLockLeaves(dcrCalendarList);
				}
				DownloadAllowActivityTakeServerVersion();
			}

			@Override
			public void getDCRCalendarAPIFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Lock Leave Details Failed", 0);
			}
		});

		String companyCode = PreferenceUtils.getCompanyCode(context);
		String userCode = PreferenceUtils.getUserCode(context);
		String regionCode = PreferenceUtils.getRegionCode(context);

		dcrCalendarRepository.deleteAllLockLeaves();
		dcrCalendarRepository.getLockLeavesFromAPI(companyCode, userCode, regionCode);
	}

	/**
	 * Server-route allow-activity rows, following the same delete-then-request pattern at 6%.
	 */
	private void DownloadAllowActivityTakeServerVersion() {
		DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
		dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
			@Override
			public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
				if (mProgressDialog != null)
					mProgressDialog.setMessage("6%" + loaderText);
				if (dcrCalendarList != null && dcrCalendarList.size() > 0) {
					dcrCalendarRepository.insertAllowActivityForDCR(dcrCalendarList);
				}
				DownloadPreviousDayDCRReleaseTakeServerVersion();
			}

			@Override
			public void getDCRCalendarAPIFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Lock Leave Details Failed", 0);
			}
		});
		String companyCode = PreferenceUtils.getCompanyCode(context);
		String userCode = PreferenceUtils.getUserCode(context);
		String regionCode = PreferenceUtils.getRegionCode(context);
		dcrCalendarRepository.deleteAllAllowActivityForDcr();
		dcrCalendarRepository.getAllowActivityFromAPI(companyCode, userCode, regionCode);
	}

	/**
	 * Server-route previous-day release rows; as in the update route, the request has no region
	 * code and the table is cleared first.
	 */
	private void DownloadPreviousDayDCRReleaseTakeServerVersion() {
		DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
		dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
			@Override
			public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
				if (dcrCalendarList != null && dcrCalendarList.size() > 0) {
					dcrCalendarRepository.insertPreviousDayLockRelease(dcrCalendarList);
				}
				DownloadDCRHeaderTakeServerVersion();
			}

			@Override
			public void getDCRCalendarAPIFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Calender Header Failed", 0);
			}
		});
		String companyCode = PreferenceUtils.getCompanyCode(context);
		String userCode = PreferenceUtils.getUserCode(context);
		dcrCalendarRepository.deleteAllPreviousDayLocks();
		dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(companyCode, userCode);
	}

	/**
	 * Server-route headers go straight to DCRHeaderBulkInsert whatever the mode, unlike
	 * DownloadDCRHeader, which chooses by mode. Status is forced to ALL and the dialog moves to
	 * 9%.
	 */
	public void DownloadDCRHeaderTakeServerVersion() {
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
		dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
			@Override
			public void getDCRHeaderSuccessCB(List<DCRHeader> DCRHeaders) {
				if (mProgressDialog != null)
					mProgressDialog.setMessage("9%" + loaderText);
				if (DCRHeaders != null) {
					// Any non-null list, including an empty one, is handed to the bulk insert.
					dcrHeaderRepository.DCRHeaderBulkInsert(DCRHeaders);
					Log.d("PrepareMyDevice", "DCR Header Download Completed");
				}
				DownloadDCRTravelledPlacesTakeServerVersion();
			}

			@Override
			public void getDCRHeaderFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Header Details Failed", 0);
				Log.d("PMDErrorDCRHeader", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameter = SetAPIParameters();
		dcrParameter.setDCRStatus("ALL");

		dcrHeaderRepository.GetDCRHeaderDetailsFromAPIV59(dcrParameter);
	}

	/**
	 * Travelled places through DCRTravlledPlacesBulkInsertFromPrepareMyDevice with flag A; the
	 * dialog moves to 12% and accompanists follow.
	 */
	public void DownloadDCRTravelledPlacesTakeServerVersion() {
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
		dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
			@Override
			public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> DCRTravelledPlacesList) {
				if (mProgressDialog != null)
					mProgressDialog.setMessage("12%" + loaderText);
				if (DCRTravelledPlacesList != null) {
					dcrHeaderRepository
							.DCRTravlledPlacesBulkInsertFromPrepareMyDevice(DCRTravelledPlacesList);
				}
				DownloadGetDCRAccompanistTakeServerVersion();
			}

			@Override
			public void getDCRTravelledPlacesFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Travelled Places Failed", 0);
				Log.d("PMDErrorDCRHeader", "" + ErrorMsg);
			}
		});

		dcrHeaderRepository
				.GetDCRTravelledPlacesFromAPIV59(SetAPIParametersWithDraftUnapproved());
	}

	/**
	 * Server-route accompanists go to DCRAccompanistBulkInsert at 15%. The inheritance check
	 * matches the update route, and either branch leads to the doctor POB step.
	 */
	public void DownloadGetDCRAccompanistTakeServerVersion() {
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
		dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
			@Override
			public void getDCRAccompanistSuccessCB(List<DCRAccompanist> DCRAccompanistList) {
				if (mProgressDialog != null)
					mProgressDialog.setMessage("15%" + loaderText);
				if (DCRAccompanistList != null) {
					dcrHeaderRepository.DCRAccompanistBulkInsert(DCRAccompanistList);
				}
				PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(context);
				// Same parseInt requirement as in the update route: a role 1 user needs a numeric
				// DCR_INHERITANCE value.
				if (PreferenceUtils.getRole(context) == 1
						&& (Integer.parseInt(mPrivilegeUtil
						.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE
								.name())) != 0)) {
					DownloadGetInheriAccompanistServerVersion();
				} else {
					DownloadDCRDoctorPOBTakeServerData();
				}
			}

			@Override
			public void getDCRAccompanistFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download Accompanist Failed", 0);
				Log.d("PMDErrorDCRAcc", "" + ErrorMsg);
			}
		});
		dcrHeaderRepository
				.GetDCRAccompanistDetailsFromAPIV59(SetAPIParametersWithDraftUnapproved());
	}

	/**
	 * Same hand-built parameters as DownloadGetInheritAccompanist, merged through
	 * UpdateInheritDCRAccompanistFromAPI, then doctor POB.
	 */
	private void DownloadGetInheriAccompanistServerVersion() {
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
		dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
			@Override
			public void getDCRAccompanistSuccessCB(List<DCRAccompanist> DCRAccompanistList) {
				if (DCRAccompanistList != null) {
					dcrHeaderRepository.UpdateInheritDCRAccompanistFromAPI(DCRAccompanistList);
				}
				DownloadDCRDoctorPOBTakeServerData();
			}

			@Override
			public void getDCRAccompanistFailureCB(String ErrorMsg) {
				hideProgressDialog();
				showToast("Download DCR Accompanist Failed", 0);
			}
		});

		// This local shadows the field of the same name, leaving the shared attachment parameters
		// untouched.
		DCRParameterV59 mDCRParameterV59 = new DCRParameterV59();
		mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
		mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
		mDCRParameterV59.setStartDate("");
		mDCRParameterV59.setEndDate("");
		mDCRParameterV59.setDCRStatus("0,3,");
		mDCRParameterV59.setFlag("F");
		dcrHeaderRepository.GetInheritAccompanistDetailsFromAPIV59(mDCRParameterV59);
	}

	/**
	 * Downloads the order headers (POB) from the server and stores those with
	 * order status 1, 2 or 3 as doctor orders.
	 */
	private void DownloadDCRDoctorPOBTakeServerData() {
		final OrderRepository orderRepository = new OrderRepository(context);
		final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(
				context);
		final DCRChemistDayVisitRepository chemistDayVisitRepository = new DCRChemistDayVisitRepository(
				context);
		final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);

		orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
			@Override
			public void GetOrderHeadersSuccess(List<OrderHeader> getOrderHeaderList) {
				// Unlike DownloadPOB, an empty list passes this check; the loop then adds nothing
				// and the size check below skips the insert.
				if (getOrderHeaderList != null) {
					ArrayList<OrderHeader> mOrderHeaderList = new ArrayList<OrderHeader>();
					for (OrderHeader orderHeader : getOrderHeaderList) {
						orderHeader.setEntity_Type("D");
						if (orderHeader.getOrder_Status() == 1
								|| orderHeader.getOrder_Status() == 2
								|| orderHeader.getOrder_Status() == 3) {
							mOrderHeaderList.add(orderHeader);
						}
					}
					if (mOrderHeaderList.size() > 0) {
						orderRepository.insertbulkOrderHeaderList(mOrderHeaderList, false);
					}
				}
				if (mProgressDialog != null) {
					mProgressDialog.setMessage("20%" + loaderText);
				}
				DownloadDCRDoctorVisitTakeServerVersion();
			}

			@Override
			public void GetOrderHeadersFailure(String Errormessage) {
				Log.d("PMDErrorDCRExp", "" + Errormessage);
				hideProgressDialog();
				showToast("Download DCR POB Failed", 0);
			}
		});
		orderRepository.getOrderListFromAPI(null, null);
	}

	/**
	 * Server-route doctor visits with flag F go to DoctorVisitBulkInsert, then doctor
	 * accompanists. No progress text is written.
	 */
	public void DownloadDCRDoctorVisitTakeServerVersion() {

		final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(
				context);
		dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
			@Override
			public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> DCRDoctorVisitList) {
				if (DCRDoctorVisitList != null) {
					dcrDoctorVisitRepository.DoctorVisitBulkInsert(DCRDoctorVisitList);
				}
				Log.d("PrepareMyDevice", "DCR Doctor Visit Download Completed");
				DownloadDoctorAccompanistTakeServerVersion();
			}

			@Override
			public void getDCRDoctorVisitFailureCB(String ErrorMsg) {
				// The failure handler only logs, so the run stops with the dialog up and the
				// button disabled.
				Log.d("PMDErrorDCRDoct", "" + ErrorMsg);
			}
		});

		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrDoctorVisitRepository.GetDCRDoctorVisitFromAPIV59(dcrParameterV59);
	}

	/**
	 * Doctor accompanists bulk-inserted when non-null; the dialog moves to 30% and samples follow.
	 * Failure only logs.
	 */
	public void DownloadDoctorAccompanistTakeServerVersion() {

		final DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(
				context);
		dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
			@Override
			public void getDoctorAccompanistSuccessCB(
					List<DCRDoctorAccompanist> DCRDoctorAccompanistList) {
				if (DCRDoctorAccompanistList != null) {
					dcrDoctorAccompanistRepository
							.doctorAccompanistBulkInsert(DCRDoctorAccompanistList);
				}
				if (mProgressDialog != null)
					mProgressDialog.setMessage("30%" + loaderText);
				DownloadDCRSampleProductDetailsTakeServerVersion();
			}

			@Override
			public void getDoctorAccompanistFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRsample", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrDoctorAccompanistRepository.GetDCRDoctorAccompanistV59(dcrParameterV59);
	}

	/**
	 * Doctor samples bulk-inserted when non-null; the dialog moves to 33% and detailed products
	 * follow. Failure only logs.
	 */
	public void DownloadDCRSampleProductDetailsTakeServerVersion() {

		final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(
				context);
		dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
			@Override
			public void getSampleProductsSuccessCB(List<DCRSampleProducts> DCRSampleProductsList) {
				if (DCRSampleProductsList != null) {
					dcrSampleProductsRepository.DCRSampleProductsBulkInsert(DCRSampleProductsList);
				}
				if (mProgressDialog != null)
					mProgressDialog.setMessage("33%" + loaderText);
				DownloadDCRDetailedProductsTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Sample Dtails Download Completed");
			}

			@Override
			public void getSampleProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRsample", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrSampleProductsRepository.DCRProdcutDetailsFromAPIV59(dcrParameterV59);
	}

	/**
	 * Reminder samples for the server route, reached from downloadRemainderVisitServerData, stored
	 * through DCRRemainderSampleProductsBulkInsert; reminder call activities follow.
	 */
	public void DownloadDCRRemainderSampleProductDetailsTakeServerVersion() {

		final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(
				context);
		dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
			@Override
			public void getSampleProductsSuccessCB(List<DCRSampleProducts> DCRSampleProductsList) {
				if (DCRSampleProductsList != null) {
					dcrSampleProductsRepository
							.DCRRemainderSampleProductsBulkInsert(DCRSampleProductsList);
				}
				DownloadDCRRemainderCallActivityDetailsTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Sample Dtails Download Completed");
			}

			@Override
			public void getSampleProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRsample", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrSampleProductsRepository.DCRRemainderProdcutDetailsFromAPIV59(dcrParameterV59);
	}

	/**
	 * First of three server-route detailed-product passes, each bulk-inserting non-null lists and
	 * writing 34%, so the dialog holds at 34% across all three.
	 */
	public void DownloadDCRDetailedProductsTakeServerVersion() {

		final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(
				context);
		dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
			@Override
			public void getDCRDetailedProductsSuccessCB(
					List<DCRDetailedProducts> DCRDetailedProductsList) {
				if (DCRDetailedProductsList != null) {
					dcrDetailedProductsRepository
							.DCRDetailedProcductsBulkInsert(DCRDetailedProductsList);
				}
				if (mProgressDialog != null)
					mProgressDialog.setMessage("34%" + loaderText);
				DownloadDCRDetailingReportTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Details Download Completed");
			}

			@Override
			public void getDCRDetailedProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRDetailed", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrDetailedProductsRepository.GetDCRDetailedProductsFromAPIV59(dcrParameterV59);
	}

	/**
	 * Second pass, the detailing report, through DCRDetailingReportBulkInsert.
	 */
	public void DownloadDCRDetailingReportTakeServerVersion() {

		final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(
				context);
		dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
			@Override
			public void getDCRDetailedProductsSuccessCB(
					List<DCRDetailedProducts> DCRDetailedProductsList) {
				if (DCRDetailedProductsList != null) {
					dcrDetailedProductsRepository
							.DCRDetailingReportBulkInsert(DCRDetailedProductsList);
				}
				if (mProgressDialog != null)
					mProgressDialog.setMessage("34%" + loaderText);
				DownloadDCRProductCallTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Details Download Completed");
			}

			@Override
			public void getDCRDetailedProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRDetailed", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrDetailedProductsRepository.GetDCRDetailingReportFromAPIV59(dcrParameterV59);
	}

	/**
	 * Third pass, the product call report, handing over to competitor products.
	 */
	public void DownloadDCRProductCallTakeServerVersion() {

		final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(
				context);
		dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
			@Override
			public void getDCRDetailedProductsSuccessCB(
					List<DCRDetailedProducts> DCRDetailedProductsList) {
				if (DCRDetailedProductsList != null) {
					dcrDetailedProductsRepository
							.DCRProductCallReportBulkInsert(DCRDetailedProductsList);
				}
				if (mProgressDialog != null)
					mProgressDialog.setMessage("34%" + loaderText);
				DownloadDCRCompetitorProductTakeServerVersion();
				Log.d("PrepareMyDevice", "DCR Details Download Completed");
			}

			@Override
			public void getDCRDetailedProductsFailureCB(String ErrorMsg) {
				Log.d("PMDErrorDCRDetailed", "" + ErrorMsg);
			}
		});
		DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
		dcrParameterV59.setFlag("F");
		dcrDetailedProductsRepository.GetDCRProductCallReportFromAPIV59(dcrParameterV59);
	}

    /**
     * Competitor products bulk-inserted through a DCRDetailedProductsRepository created in the
     * callback; the dialog moves to 40%. The failure handler is empty, so a failure ends the run
     * with the dialog up.
     */
    private void DownloadDCRCompetitorProductTakeServerVersion() {
        final CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProductsList) {
                if (competitorProductsList != null) {
                    DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
                    dcrDetailedProductsRepository.dcrCompetitorProductBulkInsert(competitorProductsList);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("40%" + loaderText);
                }
                DownloadDCRAdditionalInfoTakeServerVersion();
            }

            @Override
            public void GetCompetitorProductsFailureCB(String ErrorMessage) {
            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("F");
        competitorProductsRepository.GetDCRCompetitorProductsFromAPI(tpApiParams);
    }

    /**
     * Additional info bulk-inserted through dcrAddiotionInfoBulkInsert; the dialog stays at 40%
     * and chemist visits follow. Empty failure handler.
     */
    private void DownloadDCRAdditionalInfoTakeServerVersion() {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(context);
        dcrDoctorAdditionalInfoRepository.setGetDCRAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetDCRAdditionalInfoCB() {
            @Override
            public void getDCRAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> dcrDoctorAdditionInfoList) {
                if (dcrDoctorAdditionInfoList != null) {
                    dcrDoctorAdditionalInfoRepository.dcrAddiotionInfoBulkInsert(dcrDoctorAdditionInfoList);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("40%" + loaderText);
                }
                DownloadDCRChemistVisitTakeServerVersion();
            }

            @Override
            public void getDCRAdditionalInfoFailureCB(String ErrorMessage) {
            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("F");
        dcrDoctorAdditionalInfoRepository.getDCRAdditionalInfoDetailsFromAPI(tpApiParams);

    }

    /**
     * Chemist visits through ChemistsBulkInsert at 50%; failure only logs.
     */
    public void DownloadDCRChemistVisitTakeServerVersion() {
        final DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(context);
        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> cList) {
                if (cList != null) {
                    dcrChemistsVisitRepository.ChemistsBulkInsert(cList);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("50%" + loaderText);
                }
                DownloadRCPADetailsTakeServerVersion();
                Log.d("PrepareMyDevice", "DCR Chemist Download Completed");
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String ErrorMessage) {
                Log.d("PMDErrorDCRChemist", "" + ErrorMessage);
            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("F");
        dcrChemistsVisitRepository.DCRChemistVisitFromAPIV59(tpApiParams);

    }

    /**
     * RCPA details through RCPABulkInssert; the dialog stays at 50% and doctor call activities
     * follow.
     */
    public void DownloadRCPADetailsTakeServerVersion() {
        final DCRRCPADetailsRepository dcrrcpaDetailsRepository = new DCRRCPADetailsRepository(context);
        dcrrcpaDetailsRepository.SetDCRRCPADetailsCB(new DCRRCPADetailsRepository.GetRCPACB() {
            @Override
            public void getDCRRCPADetailsSuccessCB(List<DCRRCPADetails> cList) {
                if (cList != null) {
                    dcrrcpaDetailsRepository.RCPABulkInssert(cList);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("50%" + loaderText);
                }
                DownloadDCRCallActivityDetailsTakeServerVersion();

                Log.d("DCRRCPA->>>", "DCR RCPA Completed");
            }

            @Override
            public void getDCRRCPADetailsFailureCB(String ErrorMessage) {
                Log.d("PMDErrorDCRRCPA", "" + ErrorMessage);
            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("F");
        dcrrcpaDetailsRepository.GetRCPAFromAPIV59(tpApiParams);
    }

    /**
     * Attendance call activities on the server route. Unlike the update route, the next step waits
     * for the insert: the listener is set on a DCRAttendanceActivityRepository and the chain
     * continues only from GetDCRActivitySuccess.
     */
    private void DownloadDCRAttendanceCallActivityServerVersion() {

        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceCallActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceCallActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> getDeatilsActivityList) {
                final DCRAttendanceActivityRepository dcrattendanceactivityrepository = new DCRAttendanceActivityRepository(context);
                dcrattendanceactivityrepository.setActivityBulkInsert(new DCRAttendanceActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int intSucess) {
                        DownloadDCRAttendanceMCTakeServerVersion();
                    }

                    @Override
                    public void GetDCRActivityFailure(String error) {

                    }
                });
                // The list is passed without a null check, with true as the second argument.
                dcrattendanceactivityrepository.insertBulkDCRCallActivity(getDeatilsActivityList, true);
            }

            @Override
            public void onFailure(String error) {

            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("A");
        dcrDoctorActivityRepository.getAttendanceCallActivityDetailsFromServer(tpApiParams);

    }

    /**
     * Attendance marketing campaign with flag A; the dialog moves to 67%, and follow-ups start
     * only after the insert reports success.
     */
    private void DownloadDCRAttendanceMCTakeServerVersion() {

        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceMCActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceMCActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> getDeatilsActivityList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("67%" + loaderText);
                }
                final DCRAttendanceActivityRepository dcrattendanceactivityrepository = new DCRAttendanceActivityRepository(context);
                dcrattendanceactivityrepository.setActivityBulkInsert(new DCRAttendanceActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int intSucess) {
                        DownloadDCRFollowUpsDetailsTakeServerVersion();
                    }

                    @Override
                    public void GetDCRActivityFailure(String error) {

                    }
                });
                dcrattendanceactivityrepository.insertBulkDCRMCActivity(getDeatilsActivityList, true);
            }

            @Override
            public void onFailure(String error) {

            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("A");
        dcrDoctorActivityRepository.getAttendanceMCActivityDetailsFromServer(tpApiParams);

    }


    /**
     * Doctor call activities with flag F. The dialog moves to 60%, then insertBulkDCRCallActivity
     * runs, and the marketing campaign download starts only from the insert's success callback.
     * Every failure handler here is empty.
     */
    private void DownloadDCRCallActivityDetailsTakeServerVersion() {
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> getDeatilsActivityList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("60%" + loaderText);
                }
                // Registered on the same repository that fetched the list, before the insert below
                // is called.
                dcrDoctorActivityRepository.setActivityBulkInsert(new DCRDoctorActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int intSucess) {
                        DownloadDCRMarketingCampaignDetailsTakeServerVersion();
                    }

                    @Override
                    public void GetDCRActivityFailure(String error) {
                    }
                });
                dcrDoctorActivityRepository.insertBulkDCRCallActivity(getDeatilsActivityList, true);
            }

            @Override
            public void onFailure(String error) {

            }
        });
        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("F");
        dcrDoctorActivityRepository.getDCRCallActivityFromServer(tpApiParams);

    }

    /**
     * Reminder call activities with flag F; reminder attachments start only after the insert
     * reports success.
     */
    private void DownloadDCRRemainderCallActivityDetailsTakeServerVersion() {
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.setGetBulkActivityDetailsList(new RemainderRepository.GetRemainderBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> getDeatilsActivityList) {

                remainderRepository.setActivityBulkInsert(new RemainderRepository.InsertRemainderActivityinterface() {
                    @Override
                    public void GetRemainderActivitySuccess(int intSucess) {
                        DownloadDCRRemainderAttachmentsTakeServerVersion();
                    }

                    @Override
                    public void GetRemainderActivityFailure(String error) {
                    }
                });
                remainderRepository.insertBulkRemainderCallActivity(getDeatilsActivityList, true);
            }

            @Override
            public void onFailure(String error) {

            }
        });
        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("F");
        remainderRepository.getDCRRemainderCallActivityFromServer(tpApiParams);

    }

    /**
     * Doctor marketing campaign with flag F; once insertBulkDCRMCActivity succeeds, attendance
     * call activities follow.
     */
    private void DownloadDCRMarketingCampaignDetailsTakeServerVersion() {
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> getDeatilsActivityList) {

                dcrDoctorActivityRepository.setActivityBulkInsert(new DCRDoctorActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int intSucess) {
                        DownloadDCRAttendanceCallActivityServerVersion();
                    }

                    @Override
                    public void GetDCRActivityFailure(String error) {
                    }
                });
                dcrDoctorActivityRepository.insertBulkDCRMCActivity(getDeatilsActivityList, true);
            }

            @Override
            public void onFailure(String error) {

            }
        });
        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("F");
        dcrDoctorActivityRepository.getDCRMarketingCampaignFromServer(tpApiParams);

    }

    /**
     * Follow-ups here carry flag A from SetAPIParametersWithDraftUnapproved, while the update
     * route uses the shared parameters with no flag. Non-null lists go to
     * insertBulkDCRFollowUpsForRefresh at 69%.
     */
    private void DownloadDCRFollowUpsDetailsTakeServerVersion() {
        final DCRFollowUpsRepository dcrFollowUpsRepository = new DCRFollowUpsRepository(context);
        dcrFollowUpsRepository.setGetDCRFollowUps(new DCRFollowUpsRepository.GetDCRFollowUps() {
            @Override
            public void GetDCRFollowUpsSuccess(List<DCRFollowUp> dcrFollowUpList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("69%" + loaderText);
                }
                if (dcrFollowUpList != null) {
                    dcrFollowUpsRepository.insertBulkDCRFollowUpsForRefresh(dcrFollowUpList);
                }
                DownloadDCRAttachmentsTakeServerVersion();
            }

            @Override
            public void GetDCRFollowUpsFailure(String errorMessage) {
            }
        });
        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        dcrFollowUpsRepository.GetDCRFollowUps(tpApiParams);

    }

    /**
     * Doctor visit attachments with flag A, stored through
     * insertBulkDCRDoctorVisitAttachmentsForRefresh at 73%, then digital signature attachments.
     */
    private void DownloadDCRAttachmentsTakeServerVersion() {
        final DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(context);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("73%" + loaderText);
                }
                if (dcrDoctorVisitAttachmentList != null) {
                    dcrDoctorVisitAttachmentsRepository.insertBulkDCRDoctorVisitAttachmentsForRefresh(dcrDoctorVisitAttachmentList);
                }
                DownloadDCRDigitalSignAttachmentsTakeServerVersion();
            }

            @Override
            public void GetDCRAttachmentsFailure(String errorMessage) {
            }
        });
        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        dcrDoctorVisitAttachmentsRepository.GetDoctorVisitAttachments(tpApiParams);

    }

    /**
     * Reminder attachments with flag A; success goes to gotoNextApi, which sends mode 1 to the
     * chemist server-data chain.
     */
    private void DownloadDCRRemainderAttachmentsTakeServerVersion() {
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.setGetRemainderAttachments(new RemainderRepository.GetRemainderAttachments() {
            @Override
            public void GetRemainderAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {

                if (dcrDoctorVisitAttachmentList != null) {
                    remainderRepository.insertBulkDCRDoctorVisitAttachmentsForRefresh(dcrDoctorVisitAttachmentList);
                }
                gotoNextApi();
            }

            @Override
            public void GetRemainderAttachmentsFailure(String errorMessage) {
            }
        });
        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        remainderRepository.GetDoctorRemainderVisitAttachments(tpApiParams);

    }

    /**
     * Digital signature attachments with flag A at 75%, then stockists.
     */
    private void DownloadDCRDigitalSignAttachmentsTakeServerVersion() {
        final DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(context);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("75%" + loaderText);
                }
                if (dcrDoctorVisitAttachmentList != null) {
                    dcrDoctorVisitAttachmentsRepository.insertBulkDCRDoctorVisitDigitalSignAttachmentsForRefresh(dcrDoctorVisitAttachmentList);
                }
                DownloadDCRStockiestDetailsTakeServerVersion();
            }

            @Override
            public void GetDCRAttachmentsFailure(String errorMessage) {
            }
        });
        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        dcrDoctorVisitAttachmentsRepository.GetDigitalSignDetails(tpApiParams);

    }

    /**
     * Stockist visits with flag A, where the update route sends flag F; stored through
     * DCRStockiestBulkInsert at 77%.
     */
    public void DownloadDCRStockiestDetailsTakeServerVersion() {
        final DCRStockiestVisitRepository stockiestVisitRepository = new DCRStockiestVisitRepository(context);
        stockiestVisitRepository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> dcrStockiestList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("77%" + loaderText);
                }
                if (dcrStockiestList != null) {
                    stockiestVisitRepository.DCRStockiestBulkInsert(dcrStockiestList);
                }
                DownloadDCRExpenseDetailsTakeServerVersion();
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String ErrorMessage) {
                Log.d("PMDErrorDCRStckie", "" + ErrorMessage);
            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        stockiestVisitRepository.GetDCRStockiestFromAPIV59(tpApiParams);
    }

    /**
     * Expenses with flag A, stored through DCRExpenseBulkInsert at 79%, then expense attachments.
     */
    public void DownloadDCRExpenseDetailsTakeServerVersion() {
        final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> cList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("79%" + loaderText);
                }
                if (cList != null) {
                    dcrExpenseDetailsRepository.DCRExpenseBulkInsert(cList);
                }
                DownloadDCRExpenseAttachmentDetailsTakeServerVersion();

            }

            @Override
            public void getDCRExpenseFailureCB(String ErrorMessage) {
                Log.d("PMDErrorDCRExp", "" + ErrorMessage);
            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        dcrExpenseDetailsRepository.GetDCRExpenseDetailsFromAPIV59(tpApiParams);
    }

    /**
     * Expense attachments through SetAPIParameters, whose status is "0,3," by now because of
     * earlier draft-unapproved calls. On this route the time sheet and attendance doctor visit
     * steps come after this one, not after sub-activities.
     */
    public void DownloadDCRExpenseAttachmentDetailsTakeServerVersion() {
        final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);
        dcrExpenseDetailsRepository.SetDCRExpenseAttachmentCB(new DCRExpenseDetailsRepository.GetDCRExpenseAttachmentCB() {
            @Override
            public void getDCRExpenseAttachmentSuccessCB(List<DCRExpenseAttachment> cList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("79%" + loaderText);
                }
                if (cList != null) {
                    dcrExpenseDetailsRepository.DCRExpenseAttachmentBulkInsert(cList);
                }
                DownloadDCRTimeSheetEntryServerVersion();

            }

            @Override
            public void getDCRExpenseAttachmentFailureCB(String ErrorMessage) {
                Log.d("PMDErrorDCRExp", "" + ErrorMessage);
            }
        });

        // No flag is set on this request, as in the update route's expense attachment step.
        DCRParameterV59 tpApiParams = SetAPIParameters();
        dcrExpenseDetailsRepository.GetDCRExpenseAttachmentDetailsFromAPI(tpApiParams);
    }


    /**
     * The time sheet step and the attendance doctor visit step after it hide the progress dialog
     * and show a toast on failure. On success the time sheet step always goes on to the attendance
     * doctor visit download, even when the list is null.
     */
    private void DownloadDCRTimeSheetEntryServerVersion() {
        final DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(context);
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {
            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> timeSheets) {
                // Only null is filtered; an empty list still reaches
                // UpdateDCRTimeSheetEntryFromAPI, while the update route's
                // DownloadAttendanceActivity skips empty lists.
                if (timeSheets != null) {
                    dcrTimeSheetRepository.UpdateDCRTimeSheetEntryFromAPI(timeSheets);
                }
                DownloadDCRAttendanceDoctorVisitServerVersion();
            }

            @Override
            public void getDCRActivityDetailsFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRHeader", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Attendance Activity Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrTimeSheetRepository.GetTimeSheetEntryV59(SetAPIParametersWithDraftUnapproved());
    }

    /**
     * Server-route holidays at 85%, with the same company, region, user argument order as
     * DownloadHolidayDetails. Failure only logs, ending the run with the dialog up.
     */
    private void DownloadHolidayDetailsServerVersion() {
        final HolidayRepository holidayRepository = new HolidayRepository(context);
        holidayRepository.SetHolidayCB(new HolidayRepository.GetHolidayCB() {
            @Override
            public void getHolidaySuccessCB(List<Holiday> holidays) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("85%" + loaderText);

                }
                if (holidays != null)
                    holidayRepository.HolidayBulkInsert(holidays);
                DownloadTPUnfreezeDates();
            }

            @Override
            public void getHolidayFailureCB(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
            }
        });
        holidayRepository.GetHolidayDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context), PreferenceUtils.getUserCode(context));
    }

    /**
     * Runs a fixed series of update calls across doctor, hospital, reminder, chemist, POB and
     * attendance tables. Its only caller is the status prefill campaign-header callback, which is
     * reached only after every earlier download in the run succeeded.
     */
    private void DCRUpdation() {

        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(context);
        prepareMyDeviceRepository.updateDCRCPId();
        prepareMyDeviceRepository.updateDCRCPName();
        prepareMyDeviceRepository.updateDCRAccompanist();
        prepareMyDeviceRepository.updateDCRTravelledPlacesDCRId();
        prepareMyDeviceRepository.updateDCRDoctorVisitDCRId();
        prepareMyDeviceRepository.updateDCRDoctorAccompanistIds();
        prepareMyDeviceRepository.updateDCRSampleAllIds();
        prepareMyDeviceRepository.updateDCRDetailedIds();
        prepareMyDeviceRepository.updateDCRDetailingReportIds();
        prepareMyDeviceRepository.updateDCRProductCallReportIds();
        prepareMyDeviceRepository.updateDCRCompetitorsIds();
        prepareMyDeviceRepository.DCRChemistIdUpdate();
        prepareMyDeviceRepository.DCRRCPAUpdateQuery();
        prepareMyDeviceRepository.updateDCRFollowupsIds();
        prepareMyDeviceRepository.updateDCRAttachmentsIds();
        prepareMyDeviceRepository.updateDCRDoctorDigitalSignAttachmentsIds();
        prepareMyDeviceRepository.updateDCRDoctorAdditionalInfoIds();
        prepareMyDeviceRepository.DCRStockietsUpdateQuery();
        prepareMyDeviceRepository.DCRExpenseUpdateQuery();
        prepareMyDeviceRepository.DCRExpenseAttachmentUpdateQuery();
        prepareMyDeviceRepository.updateDCRCallActivityIds();
        prepareMyDeviceRepository.updateDCRMarketingCampaignActivityIds();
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
        prepareMyDeviceRepository.updateDCRChemistVisitDCRId();
        prepareMyDeviceRepository.updateDCRChemistAccompanistIds();
        prepareMyDeviceRepository.updateDCRChemistContactDetailsIds();
        prepareMyDeviceRepository.updateDCRChemistDetailedProductsIds();
        prepareMyDeviceRepository.updateDCRChemistSampleProductsIds();
        prepareMyDeviceRepository.updateDCRChemistRCPAOwnProductsIds();
        prepareMyDeviceRepository.updateDCRChemistRCPACompetitorProductsIds();
        prepareMyDeviceRepository.updateDCRChemistFollowupsIds();
        prepareMyDeviceRepository.updateDCRChemistAttachmentsIds();
        prepareMyDeviceRepository.updateDCRDoctorPOB();
        prepareMyDeviceRepository.updateDCRChemistPOB();
        prepareMyDeviceRepository.updateDCRHospitalPOB();
        prepareMyDeviceRepository.removedPOBDetails();
        // After the PrepareMyDeviceRepository POB calls, two other repositories run their own
        // updates, then three more attendance updates follow on the first repository.
        DCRChemistDayRCPACompetitorRepository chemistRepo = new DCRChemistDayRCPACompetitorRepository(context);
        chemistRepo.updateOwnProductAndCompetiteorProducts();
        DCRAttendanceDoctorVisitRepository dcrDoctorVisitRepo = new DCRAttendanceDoctorVisitRepository(context);
        dcrDoctorVisitRepo.updateDCRDoctorAttendanceVisit();
        dcrDoctorVisitRepo.updateDCRDoctorAttendanceSamples();
        prepareMyDeviceRepository.updateDCRAttendanceCallActivityIds();
        prepareMyDeviceRepository.updateDCRAttendenceMarketingCampaignActivityIds();
        prepareMyDeviceRepository.updateDCRAttendenceMarketingCampaignCMEProducts();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The action bar's home item goes through onBackPressed, so it also reopens the calendar
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    /**
     * Runs the default back handling, then starts CalendarActivity with FLAG_ACTIVITY_CLEAR_TOP,
     * which closes any activities above an existing calendar instance in the task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Shows the toast on context and re-enables startDownload when it exists. Most failure
     * handlers rely on this to let the user retry after hiding the dialog.
     */
    void showToast(String msg, int durationInt) {
        Toast.makeText(context, msg, durationInt).show();
        if (startDownload != null) {
            startDownload.setEnabled(true);
        }
    }

    /**
     * Register before the chain finishes; the field is read only once, at the end of the status
     * prefill step.
     */
    public void setDownloadCalendata(UploadDCRRepository.DownloadCalenderCB download) {
        this.downloadCalenderData = download;
    }

    /**
     * Builds the TP unfreeze request: codes from preferences, status ALL, and dates taken from
     * mDCRParameterV59 only when that field exists and holds non-empty values, otherwise null.
     */
    private TPParameterV61 getTPParameter61() {
        TPParameterV61 tpParameter = new TPParameterV61();
        tpParameter.CompanyCode = PreferenceUtils.getCompanyCode(context);
        tpParameter.UserCode = PreferenceUtils.getUserCode(context);
        tpParameter.RegionCode = PreferenceUtils.getRegionCode(context);
        // getDCRParameterV59ForAttachmentsAndFollowups is the only method that assigns the field,
        // and it sets both dates to null, so in the update route these come out null. The server
        // route never calls that helper, so the field is still null and the result is the same.
        tpParameter.StartDate = mDCRParameterV59 != null && !TextUtils.isEmpty(mDCRParameterV59.getStartDate()) ? mDCRParameterV59.getStartDate() : null;
        tpParameter.EndDate = mDCRParameterV59 != null && !TextUtils.isEmpty(mDCRParameterV59.getEndDate()) ? mDCRParameterV59.getEndDate() : null;
        tpParameter.TPStatus = "ALL";
        return tpParameter;
    }

    public void downloadDigitalAssetFromServer() {
        // Customer-wise analytics download with flag A. On success it replaces stored analytics
        // for the days the server sent, then branches on mode: 1 goes to the hospital server-data
        // steps, any other value to the hospital update steps after writing 65%.
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(context);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssets) {
                if (digitalAssets != null && digitalAssets.size() > 0) {
                    // Clear the local analytics of every date the server sent before inserting the fresh rows
                    List<DigitalAssets> assets = digitalAssetRepository.Create_Temp_Table_For_Distinct_Date(digitalAssets);
                    if(assets!=null&&assets.size()>0){
                        for (DigitalAssets assets1 : assets) {
                            if(assets1.getDetailed_DateTime()!=null){
                                // The deletes must finish before the insert loop below; run
                                // afterwards, they would remove the rows just written for those
                                // days. Assets without a date are skipped here.
                                digitalAssetRepository.deleteDigitalAssetWithDate(assets1.getDetailed_DateTime());
                            }
                        }
                    }
                    for (DigitalAssets digitalAsset : digitalAssets) {
                        // Keeps only the part before T, so a value of a day, a T and a time is
                        // stored as the day alone, and a value without T is kept whole. Unlike the
                        // delete loop, this one needs a non-null date on every asset.
                        digitalAsset.setDetailed_DateTime(digitalAsset.getDetailed_DateTime().split("T")[0]);
                        digitalAsset.setIsSynced(1);
                        digitalAssetRepository.insertOrUpdateBulkDAAnalyticsDetails(digitalAsset,false);
                    }
                }
                // The branch runs even for a null or empty response, so an empty analytics list
                // still continues the chain.
                if(mMode==1) {
                    downloadHospitalVisitServerData();
                }else{
                    if (mProgressDialog != null) {
                        mProgressDialog.setMessage("65%" + loaderText);
                    }
                    downloadHospitalVisitUpdation();
                }
                Log.v("dcr_refresh_issue", "31");
            }
            // A failure hides the dialog and shows a toast, and the chain stops here. The next
            // hospital step is never started.
            @Override
            public void getDigitalAssetDataFailureCB(String errorMsg) {
                hideProgressDialog();
                showToast("Download Digital Asset Analytics Failed", Toast.LENGTH_SHORT);
            }
        });
        digitalAssetRepository.getCustomerWiseAnalyticsDetails(SetAPIParametersWithDraftUnapproved());
    }

    /**
     * Hospital visit update with flag F. The list goes to UpdateDCRHospitalVisitDataFromAPI
     * without a null check, then hospital accompanists follow. The empty failure handler ends the
     * run without hiding the dialog.
     */
    private void downloadHospitalVisitUpdation() {
        final HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(context);
        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalDetails, List<HospitalModel> hospitalModels) {
                hospitalVisitDetailsRepository.UpdateDCRHospitalVisitDataFromAPI(hospitalModels);
                Log.v("dcr_refresh_issue", "32");
                downloadHospitalUpdationAccompanistData();
            }

            @Override
            public void GetHospitalFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        hospitalVisitDetailsRepository.GetDCRHospitalVisitFromAPIV59(dcrParameterV59);

    }

    /**
     * Reminder visits for the update route, reached through gotoNextApiRemainder. The list is
     * merged through RemainderRepository.UpdateDCRHospitalVisitDataFromAPI without a null check,
     * then reminder samples follow; the failure handler is empty.
     */
    private void downloadRemainderVisitUpdation() {
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisits) {
                Log.v("dcr_remainrefresh_u", "arecalled");
                Log.v("dcr_refresh_issue", "39");
                remainderRepository.UpdateDCRHospitalVisitDataFromAPI(dcrDoctorVisits);
                DownloadDCRRemainderSampleProductDetails();
            }

            @Override
            public void getDCRRemainderVisitFailureCB(String errorMsg) {
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        remainderRepository.GetDCRRemainderVisitFromAPIV59(dcrParameterV59);
    }

    /**
     * Hospital visits for mode 1, bulk-inserted without a null check; the dialog moves to 86% and
     * hospital accompanists follow.
     */
    private void downloadHospitalVisitServerData() {
        final HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(context);
        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalDetails, List<HospitalModel> hospitalModels) {
                hospitalVisitDetailsRepository.bulkInsertHospitalDetails(hospitalModels);
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("86%" + loaderText);
                }
                downloadHospitalAccompanistServerData();

            }

            @Override
            public void GetHospitalFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        hospitalVisitDetailsRepository.GetDCRHospitalVisitFromAPIV59(dcrParameterV59);
    }

    /**
     * Server-route reminder visits with flag F, bulk-inserted through bulkInsertRemainderDetails,
     * then server-route reminder samples. The failure handler is empty.
     */
    private void downloadRemainderVisitServerData() {
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> dcrRemainderVisits) {
                Log.v("dcr_remainrefresh_", "arecalled");
                remainderRepository.bulkInsertRemainderDetails(dcrRemainderVisits);
                DownloadDCRRemainderSampleProductDetailsTakeServerVersion();
            }

            @Override
            public void getDCRRemainderVisitFailureCB(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        remainderRepository.GetDCRRemainderVisitFromAPIV59(dcrParameterV59);
    }

    /**
     * Hospital accompanists merged without a null check, then hospital samples. Like every
     * hospital update step, the failure handler is empty and no progress text is written.
     */
    private void downloadHospitalUpdationAccompanistData() {
        final DCRHospitalDayAccompanistRepository dayAccompanistRepository = new DCRHospitalDayAccompanistRepository(context);
        dayAccompanistRepository.setDoctorAccompanistCB(new DCRHospitalDayAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanists) {
                dayAccompanistRepository.UpdateDCRHospitalAccompanistDataFromAPI(dcrDoctorAccompanists);
                Log.v("dcr_refresh_issue", "33");
                downloadHospitalSampleUpdation();
            }

            @Override
            public void getDoctorAccompanistFailureCB(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dayAccompanistRepository.getHospitalAccompanistListService(dcrParameterV59);
    }

    /**
     * Hospital samples through DCRHospitalSampleRepository, whose callback interface carries
     * chemist-day names; the list is merged and hospital contacts follow.
     */
    private void downloadHospitalSampleUpdation() {

        final DCRHospitalSampleRepository dcrHospitalSampleRepository = new DCRHospitalSampleRepository(context);
        dcrHospitalSampleRepository.setGetDCRChemistSampleDetails(new DCRHospitalSampleRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> getDCRChemistDaySampleDetailsSuccess) {
                dcrHospitalSampleRepository.UpdateDCRSamplesDataFromAPI(getDCRChemistDaySampleDetailsSuccess);
                Log.v("dcr_refresh_issue", "34");
                downloadHospitalContactUpdation();
            }

            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrHospitalSampleRepository.getHospitalSamplePromotionListService(dcrParameterV59);
    }

    /**
     * Hospital contacts merged through UpdateDCRHospitalContactDetailsDataFromAPI, then detailed
     * products.
     */
    private void downloadHospitalContactUpdation() {

        final HospitalContactDetailsRepository hospitalContactDetailsRepository = new HospitalContactDetailsRepository(context);
        hospitalContactDetailsRepository.setGetHospitalDetails(new HospitalContactDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalDetails, List<HospitalModel> hospitalModels) {
                hospitalContactDetailsRepository.UpdateDCRHospitalContactDetailsDataFromAPI(hospitalModels);
                Log.v("dcr_refresh_issue", "35");
                downloadHospitalDetailedProductUpdation();
            }

            @Override
            public void GetHospitalFailure(String errorMsg) {
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        hospitalContactDetailsRepository.GetDCRHospitalContactVisitFromAPIV59(dcrParameterV59);

    }


    /**
     * Hospital detailed products merged through UpdateDCRHospitalDetailedProductDataFromAPI, then
     * attachments.
     */
    private void downloadHospitalDetailedProductUpdation() {

        final DCRHospitalDetailedProductRepository dcrHospitalDetailedProductRepository = new DCRHospitalDetailedProductRepository(context);
        dcrHospitalDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRHospitalDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> getDCRChemistDayDetailedProductSuccess) {
                dcrHospitalDetailedProductRepository.UpdateDCRHospitalDetailedProductDataFromAPI(getDCRChemistDayDetailedProductSuccess);
                Log.v("dcr_refresh_issue", "36");
                downloadHospitalAttachmentUpdation();
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String errorMsg) {
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrHospitalDetailedProductRepository.getHospitalDetailedProductListService(dcrParameterV59);
    }

    /**
     * Hospital attachments merged through UpdateDCRHospitalAttachmentDataFromAPI, then follow-ups.
     */
    private void downloadHospitalAttachmentUpdation() {

        final HospitalAttachmentRepository hospitalAttachmentRepository = new HospitalAttachmentRepository(context);
        hospitalAttachmentRepository.setGetDCRChemistAttachments(new HospitalAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> getDCRChemistDayAttachmentsSuccess) {
                hospitalAttachmentRepository.UpdateDCRHospitalAttachmentDataFromAPI(getDCRChemistDayAttachmentsSuccess);
                Log.v("dcr_refresh_issue", "37");
                downloadHospitalFollowupsUpdation();
            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String errorMsg) {
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        hospitalAttachmentRepository.getHospitalAttachmentListService(dcrParameterV59);
    }

    /**
     * Last hospital update step. It hands over to gotoNextApiRemainder, which sends modes other
     * than 1 to downloadRemainderVisitUpdation.
     */
    private void downloadHospitalFollowupsUpdation() {

        final HospitalFollowupsRepository hospitalFollowupsRepository = new HospitalFollowupsRepository(context);
        hospitalFollowupsRepository.setGetDCRChemistDayFollowUps(new HospitalFollowupsRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> getDCRChemistDayFollowUpsSuccess) {
                hospitalFollowupsRepository.UpdateDCRHospitalFollowUpsDataFromAPI(getDCRChemistDayFollowUpsSuccess);
                Log.v("dcr_remainrefresh_hh", "arecalled");
                Log.v("dcr_refresh_issue", "38");
                gotoNextApiRemainder();
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String errorMsg) {
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        hospitalFollowupsRepository.getHospitalFollowupsListService(dcrParameterV59);

    }

    /**
     * Server-route hospital accompanists bulk-inserted without a null check at 87%, then samples.
     * Empty failure handler.
     */
    private void downloadHospitalAccompanistServerData() {

        final DCRHospitalDayAccompanistRepository dayAccompanistRepository = new DCRHospitalDayAccompanistRepository(context);
        dayAccompanistRepository.setDoctorAccompanistCB(new DCRHospitalDayAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanist) {
                dayAccompanistRepository.hospitalAccompanistBulkInsert(dcrDoctorAccompanist);
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("87%" + loaderText);
                downloadHospitalSampleServerData();
            }

            @Override
            public void getDoctorAccompanistFailureCB(String errorMsg) {
            }
        });


        DCRParameterV59 dcrHospitalVisitsParamModel = SetAPIParametersWithDraftUnapproved();
        dcrHospitalVisitsParamModel.setFlag("F");
        dayAccompanistRepository.getHospitalAccompanistListService(dcrHospitalVisitsParamModel);
    }

    /**
     * Hospital samples through bulkInsertSamplePromotionBulkInsert at 88%, then contacts.
     */
    private void downloadHospitalSampleServerData() {
        final DCRHospitalSampleRepository dcrHospitalSampleRepository = new DCRHospitalSampleRepository(context);
        dcrHospitalSampleRepository.setGetDCRChemistSampleDetails(new DCRHospitalSampleRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> dcrSampleProducts) {
                dcrHospitalSampleRepository.bulkInsertSamplePromotionBulkInsert(dcrSampleProducts);

                if (mProgressDialog != null)
                    mProgressDialog.setMessage("88%" + loaderText);

                downloadHospitalContactServerData();
            }

            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String errorMsg) {
            }
        });
        DCRParameterV59 dcrHospitalVisitsParamModel = SetAPIParametersWithDraftUnapproved();
        dcrHospitalVisitsParamModel.setFlag("F");
        dcrHospitalSampleRepository.getHospitalSamplePromotionListService(dcrHospitalVisitsParamModel);
    }

    /**
     * Hospital contacts through bulkInsertHospitalContactDetails at 89%, then detailed products.
     */
    private void downloadHospitalContactServerData() {
        final HospitalContactDetailsRepository hospitalContactDetailsRepository = new HospitalContactDetailsRepository(context);
        hospitalContactDetailsRepository.setGetHospitalDetails(new HospitalContactDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel data, List<HospitalModel> mHospitalModel) {
                hospitalContactDetailsRepository.bulkInsertHospitalContactDetails(mHospitalModel);
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("89%" + loaderText);
                downloadHospitalDetailedProductServerData();
            }

            @Override
            public void GetHospitalFailure(String errorMsg) {
            }
        });
        DCRParameterV59 dcrHospitalVisitsParamModel = SetAPIParametersWithDraftUnapproved();
        dcrHospitalVisitsParamModel.setFlag("F");
        hospitalContactDetailsRepository.GetDCRHospitalContactVisitFromAPIV59(dcrHospitalVisitsParamModel);
    }

    /**
     * Hospital detailed products through bulkInsertDetailedProductList at 90%, then attachments.
     */
    private void downloadHospitalDetailedProductServerData() {
        final DCRHospitalDetailedProductRepository dcrHospitalDetailedProductRepository = new DCRHospitalDetailedProductRepository(context);
        dcrHospitalDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRHospitalDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> mDCRChemistDayDetailedProduct) {
                dcrHospitalDetailedProductRepository.bulkInsertDetailedProductList(mDCRChemistDayDetailedProduct);
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("90%" + loaderText);
                downloadHospitalAttachmentServerData();
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String errorMsg) {
            }
        });
        DCRParameterV59 dcrHospitalVisitsParamModel = SetAPIParametersWithDraftUnapproved();
        dcrHospitalVisitsParamModel.setFlag("F");
        dcrHospitalDetailedProductRepository.getHospitalDetailedProductListService(dcrHospitalVisitsParamModel);
    }

    /**
     * Hospital attachments through chemistDayAttachmentBulkInsert at 91%, then follow-ups.
     */
    private void downloadHospitalAttachmentServerData() {

        final HospitalAttachmentRepository hospitalAttachmentRepository = new HospitalAttachmentRepository(context);

        hospitalAttachmentRepository.setGetDCRChemistAttachments(new HospitalAttachmentRepository.GetDCRChemistDayAttachments() {

            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> mDCRChemistDayAttachment) {

                hospitalAttachmentRepository.chemistDayAttachmentBulkInsert(mDCRChemistDayAttachment);
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("91%" + loaderText);

                downloadHospitalFollowupsServerData();
            }


            @Override
            public void GetDCRChemistDayAttachmentsFailure(String errorMsg) {

            }
        });

        DCRParameterV59 dcrHospitalVisitsParamModel = SetAPIParametersWithDraftUnapproved();
        dcrHospitalVisitsParamModel.setFlag("F");

        hospitalAttachmentRepository.getHospitalAttachmentListService(dcrHospitalVisitsParamModel);

    }



    /**
     * Hospital follow-ups at 92%, then gotoNextApiRemainder, which sends mode 1 to
     * downloadRemainderVisitServerData.
     */
    private void downloadHospitalFollowupsServerData() {

        final HospitalFollowupsRepository hospitalFollowupsRepository = new HospitalFollowupsRepository(context);

        hospitalFollowupsRepository.setGetDCRChemistDayFollowUps(new HospitalFollowupsRepository.GetDCRChemistDayFollowUps() {

            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> mDCRChemistDayFollowUp) {

                hospitalFollowupsRepository.chemistDayFollowUpBulkInsert(mDCRChemistDayFollowUp);
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("92%" + loaderText);

                Log.v("dcr_remainrefresh_hhu","arecalled");

                gotoNextApiRemainder();
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String errorMsg) {

            }
        });

        DCRParameterV59 dcrHospitalVisitsParamModel = SetAPIParametersWithDraftUnapproved();
        dcrHospitalVisitsParamModel.setFlag("F");
        hospitalFollowupsRepository.getHospitalFollowupsListService(dcrHospitalVisitsParamModel);

    }

    /**
     * Chooses the chemist chain after the reminder attachments: mode 1 bulk-inserts, any other
     * mode merges. Both chains end in DownloadSampleProducts.
     */
    private void gotoNextApi() {
        if (mMode == 1) {
            downloadChemistAccompanistServerData();
        } else {
            downloadChemistAccompanistData();

        }

    }

    /**
     * Chooses the reminder chain after the hospital follow-ups by the same rule: 1 bulk-inserts,
     * anything else merges.
     */
    private void gotoNextApiRemainder() {
        if (mMode == 1) {
            downloadRemainderVisitServerData();
        } else {
            downloadRemainderVisitUpdation();

        }

    }

    /**
     * Start of the mode 1 chemist chain with flag F. Null lists skip the insert, the dialog moves
     * to 93% and contacts follow.
     */
    private void downloadChemistAccompanistServerData() {
        final DCRChemistDayAccompanistRepository dayAccompanistRepository = new DCRChemistDayAccompanistRepository(context);
        dayAccompanistRepository.setChemistDayAccompanistCB(new DCRChemistDayAccompanistRepository.GetChemistDayAccompanistCB() {
            @Override
            public void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> lstChemistDayAccompanist) {
                if (lstChemistDayAccompanist != null) {

                    dayAccompanistRepository.doctorAccompanistBulkInsert(lstChemistDayAccompanist);

                }
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("93%" + loaderText);

                downloadChemistContactServerDetails();

            }

            @Override
            public void getChemistDayAccompanistFailureCB(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Chemist DAY Accompanist Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dayAccompanistRepository.getChemistAccompanistListService(dcrParameterV59);
    }

    /**
     * Chemist contacts stored through insertSingleHospitalContactDetails when non-null, then
     * chemist POB. The failure handler is empty.
     */
    private void downloadChemistContactServerDetails() {

        final DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(context);
        dcrChemistDayVisitRepository.setGetDCRChemistContactVisitCB(new DCRChemistDayVisitRepository.GetChemistContactVisitCB() {
            @Override
            public void getDCRChemistsContactVisitSuccessCB(List<DCRChemistVisit.lstChemistContacts> mlstChemistContacts) {

                if (mlstChemistContacts != null) {
                    dcrChemistDayVisitRepository.insertSingleHospitalContactDetails(mlstChemistContacts);

                }
                downloadChemistPOBDetailsServerData();
            }

            @Override
            public void getDCRChemistsContactVisitFailureCB(String errorMsg) {

            }
        });

        DCRParameterV59 dcrHospitalVisitsParamModel = SetAPIParametersWithDraftUnapproved();
        dcrHospitalVisitsParamModel.setFlag("F");
        dcrChemistDayVisitRepository.getChemistContactListService(dcrHospitalVisitsParamModel);
    }


    private void downloadChemistPOBDetailsServerData() {

        // Chemist POB for mode 1. The listener is registered before getChemistOrderListFromAPI is
        // called with two empty strings, where the doctor POB calls pass nulls.
        final OrderRepository orderRepository = new OrderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {

                if (orderHeaders != null) {

                    // Only chemist POB orders whose status in the response is 1, 2 or 3 are stored.
                    ArrayList<OrderHeader> orderHeadersChemist = new ArrayList<>();
                    for (OrderHeader header : orderHeaders) {

                        if (header.getOrder_Status() == 1 || header.getOrder_Status() == 2 || header.getOrder_Status() == 3) {
                            orderHeadersChemist.add(header);
                        }

                    }
                    if (orderHeadersChemist.size() > 0) {
                        // Chemist POB inserts pass true, as in the other chemist POB step; unlike
                        // the doctor steps, Entity_Type is not set on these headers.
                        orderRepository.insertbulkOrderHeaderList(orderHeadersChemist, true);
                    }

                }
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("93%" + loaderText);

                downloadChemistSamplepromotionServerData();
            }


            @Override
            public void GetOrderHeadersFailure(String errorMsg) {
                // This failure path hides the dialog and shows a toast. It does not log, and the
                // chain stops here.
                hideProgressDialog();
                showToast("Download Chemist  POB Failed", 0);
            }
        });
        // The dialog stays at 93% after this step, the same figure the accompanist step wrote.
        orderRepository.getChemistOrderListFromAPI("", "");

    }



    /**
     * Chemist samples with flag F bulk-inserted at 94%, then detailed products.
     */
    private void downloadChemistSamplepromotionServerData() {
        final DCRChemistDaySamplePromotionRepository samplePromotionRepository = new DCRChemistDaySamplePromotionRepository(context);
        samplePromotionRepository.setGetDCRChemistSamplePromotion(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySamplePromotion() {
            @Override
            public void GetDCRChemistDaySamplePromotionSuccess(List<DCRChemistDaySamplePromotion> mSampleList) {

                if (mSampleList != null) {
                    samplePromotionRepository.chemistDaySamplePromotionBulkInsert(mSampleList);
                }
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("94%" + loaderText);
                downloadChemistDetailedProductsServerData();
            }

            @Override
            public void GetDCRChemistDaySamplePromotionFailure(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Chemist DAY Sample Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        samplePromotionRepository.getChemistSamplePromotionListService(dcrParameterV59);
    }

    /**
     * Chemist detailed products inserted with true as the second argument at 95%, then RCPA own
     * products.
     */
    private void downloadChemistDetailedProductsServerData() {
        final DCRChemistDayDetailedProductRepository detailedProductRepository = new DCRChemistDayDetailedProductRepository(context);
        detailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> mDetailList) {
                if (mDetailList != null) {
                    detailedProductRepository.chemistDayDetailedProductBulkInsert(mDetailList, true);
                }
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("95%" + loaderText);
                downloadChemistRCPAOwnProductServerData();

            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Chemist DAY Detailed Product Failed", 0);
            }
        });


        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        detailedProductRepository.getChemistDetailedProductListService(dcrParameterV59);

    }

    /**
     * RCPA own products with flag F, then RCPA remarks. No progress text is written.
     */
    private void downloadChemistRCPAOwnProductServerData() {
        final DCRChemistDayRCPAOwnRepository ownRepository = new DCRChemistDayRCPAOwnRepository(context);
        ownRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> mOwnList) {
                if (mOwnList != null)
                    ownRepository.chemistDayRCPAOwnBulkInsert(mOwnList);
                downloadChemistRCPARemarksServerData();

            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Chemist DAY RCPA Own Product Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        ownRepository.getChemistRCPAOwnListService(dcrParameterV59);
    }

    /**
     * RCPA remarks use a second DCRChemistDayRCPAOwnRepository instance and a request with no
     * parameters; non-null lists go to chemistDayRCPARemarksBulkInsert. Only the mode 1 chain has
     * this step.
     */
    private void downloadChemistRCPARemarksServerData() {
        final DCRChemistDayRCPAOwnRepository ownRepository = new DCRChemistDayRCPAOwnRepository(context);
        ownRepository.setGetChemistDayRcpaRemarks(new DCRChemistDayRCPAOwnRepository.GetChemistDayRcpaRemarks() {
            @Override
            public void getChemistDayRcpaRemarksSuccess(List<DCRChemsitDayRCPAOwn> mOwnList) {
                if (mOwnList != null)
                    ownRepository.chemistDayRCPARemarksBulkInsert(mOwnList);
                downloadGChemistRCPACompetitorProductServerData();
            }

            @Override
            public void getChemistDayRcpaRemarksFailure(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Chemist DAY RCPA Remarks Failed", 0);
            }
        });
        // No DCRParameterV59 is built for this request, so the flag and status rules of the other
        // steps do not apply.
        ownRepository.getChemistRCPARemarksListService();
    }

    /**
     * RCPA competitor products at 96%, then follow-ups.
     */
    private void downloadGChemistRCPACompetitorProductServerData() {
        final DCRChemistDayRCPACompetitorRepository competitorRepository = new DCRChemistDayRCPACompetitorRepository(context);
        competitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> mOwnList) {

                if (mOwnList != null) {
                    competitorRepository.chemistDayRCPAOwnCompetitorBulkInsert(mOwnList);

                }
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("96%" + loaderText);
                downloadDCRChemistDayFollowupServerData();

            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Chemist DAY RCPA Competitor Product Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        competitorRepository.getChemistRCPACompetitorListService(dcrParameterV59);
    }

    /**
     * Chemist follow-ups at 97%, then attachments.
     */
    private void downloadDCRChemistDayFollowupServerData() {
        final DCRChemistDayFollowUpRepository dayFollowUpRepository = new DCRChemistDayFollowUpRepository(context);
        dayFollowUpRepository.setGetDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> mlstFollowUp) {
                if (mlstFollowUp != null) {
                    dayFollowUpRepository.chemistDayFollowUpBulkInsert(mlstFollowUp);
                }
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("97%" + loaderText);

                downloadDCRChemistDayAttachmentServerData();

            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Chemist DAY FollowUp Failed", 0);

            }
        });

        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dayFollowUpRepository.getChemistFollowUpListService(dcrParameterV59);
    }

    /**
     * Chemist attachments inserted with true at 98%, then the shared sample product download.
     */
    private void downloadDCRChemistDayAttachmentServerData() {
        final DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(context);
        dcrChemistDayAttachmentRepository.setGetDCRChemistAttachments(new DCRChemistDayAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> lstChemistDayAttachment) {
                if (lstChemistDayAttachment != null) {
                    dcrChemistDayAttachmentRepository.chemistDayAttachmentBulkInsert(lstChemistDayAttachment, true);
                }

                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("98%" + loaderText);
                }
                DownloadSampleProducts();

            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Attachment " + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayAttachmentRepository.getChemistAttachmentListService(dcrParameterV59);
    }

    /**
     * Start of the chemist chain for modes other than 1; only non-empty lists are merged, and
     * contacts follow. No progress text is written.
     */
    private void downloadChemistAccompanistData() {
        final DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(context);
        dcrChemistDayAccompanistRepository.setChemistDayAccompanistCB(new DCRChemistDayAccompanistRepository.GetChemistDayAccompanistCB() {
            @Override
            public void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> lstChemistDayAccompanist) {
                if (lstChemistDayAccompanist != null && lstChemistDayAccompanist.size() > 0) {
                    dcrChemistDayAccompanistRepository.UpdateDCRDoctorAccompanistDataFromAPI(lstChemistDayAccompanist);
                }
                downloadChemistContactDetails();
            }

            @Override
            public void getChemistDayAccompanistFailureCB(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Accompanist" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayAccompanistRepository.getChemistAccompanistListService(dcrParameterV59);
    }



    /**
     * Chemist contacts merged when non-null, then chemist POB. The failure handler is empty.
     */
    private void downloadChemistContactDetails() {
        final DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(context);

        dcrChemistDayVisitRepository.setGetDCRChemistContactVisitCB(new DCRChemistDayVisitRepository.GetChemistContactVisitCB() {
            @Override
            public void getDCRChemistsContactVisitSuccessCB(List<DCRChemistVisit.lstChemistContacts> objChemistsVisitData) {
                if (objChemistsVisitData!= null){
                    dcrChemistDayVisitRepository.UpdateDCRChemistContactDetailsDataFromAPI(objChemistsVisitData);
                }

                downloadChemistPODOrderList();
            }

            @Override
            public void getDCRChemistsContactVisitFailureCB(String errorMessage) {

            }

        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayVisitRepository.getChemistContactListService(dcrParameterV59);
    }



    /**
     * Chemist POB for the update route. Its failure handler shows a toast through showToast,
     * re-enabling the button, but does not hide the dialog.
     */
    private void downloadChemistPODOrderList() {
        final OrderRepository orderRepository = new OrderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {
                if (orderHeaders != null && orderHeaders.size() > 0) {
                    List<OrderHeader> orderHeaderPODList = new ArrayList<OrderHeader>();
                    for (OrderHeader objHeader : orderHeaders) {
                        // keep only orders with status 1, 2 or 3
                        if (objHeader.getOrder_Status() == 1 || objHeader.getOrder_Status() == 2
                                || objHeader.getOrder_Status() == 3) {
                            orderHeaderPODList.add(objHeader);
                        }
                    }
                    if (orderHeaderPODList.size() > 0) {
                        orderRepository.insertbulkOrderHeaderList(orderHeaderPODList, true);
                    }
                }

                downloadChemistSamplepromotion();
            }

            @Override
            public void GetOrderHeadersFailure(String errorMsg) {
                // Unlike other failure handlers, this one logs nothing.
                showToast("Download Chemist " + " POB"+" Failed", Toast.LENGTH_SHORT);
            }
        });
        orderRepository.getChemistOrderListFromAPI("", "");
    }



    /**
     * Chemist samples merged when non-empty; the dialog moves to 75%, the first figure written on
     * this route after the 65% at the digital asset step.
     */
    private void downloadChemistSamplepromotion() {

        final DCRChemistDaySamplePromotionRepository dcrChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(context);
        dcrChemistDaySamplePromotionRepository.setGetDCRChemistSamplePromotion(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySamplePromotion() {
            @Override
            public void GetDCRChemistDaySamplePromotionSuccess(List<DCRChemistDaySamplePromotion> lstChemistDaySamplePromotion) {
                if (lstChemistDaySamplePromotion != null && lstChemistDaySamplePromotion.size() > 0) {
                    dcrChemistDaySamplePromotionRepository.UpdateDCRSamplesDataFromAPI(lstChemistDaySamplePromotion);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("75%" + loaderText);
                }
                downloadChemistDetailedProducts();
            }

            @Override
            public void GetDCRChemistDaySamplePromotionFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Sample" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDaySamplePromotionRepository.getChemistSamplePromotionListService(dcrParameterV59);

    }

    /**
     * Chemist detailed products merged when non-empty, then RCPA own products; no progress text.
     */
    private void downloadChemistDetailedProducts() {
        final DCRChemistDayDetailedProductRepository dcrChemistnDayDetailedProductRepository = new
                DCRChemistDayDetailedProductRepository(context);
        dcrChemistnDayDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> lstChemistDayDetailedProduct) {
                if (lstChemistDayDetailedProduct != null && lstChemistDayDetailedProduct.size() > 0) {
                    dcrChemistnDayDetailedProductRepository.UpdateDCRDetailedProdsDataFromAPI(lstChemistDayDetailedProduct);
                }
                downloadChemistRCPAOwnProduct();
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Detailed Product" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistnDayDetailedProductRepository.getChemistDetailedProductListService(dcrParameterV59);
    }

    /**
     * RCPA own products through updateRCPAOwnProductFromAPI at 80%. This route goes straight to
     * competitor products and skips the remarks download that the mode 1 chain runs.
     */
    private void downloadChemistRCPAOwnProduct() {

        final DCRChemistDayRCPAOwnRepository dcrChemistnDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(context);
        dcrChemistnDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> lstChemsitDayRCPAOwn) {
                if (lstChemsitDayRCPAOwn != null && lstChemsitDayRCPAOwn.size() > 0) {
                    dcrChemistnDayRCPAOwnRepository.updateRCPAOwnProductFromAPI(lstChemsitDayRCPAOwn);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("80%" + loaderText);
                }
                downloadGChemistRCPACompetitorProduct();
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY RCPA Own Product" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistnDayRCPAOwnRepository.getChemistRCPAOwnListService(dcrParameterV59);
    }


    /**
     * RCPA competitor products through updateChemistDayRcpaCompetitorFromApi, then follow-ups.
     */
    private void downloadGChemistRCPACompetitorProduct() {
        final DCRChemistDayRCPACompetitorRepository dcrChemistnDayRCPACompetitorProductRepository = new
                DCRChemistDayRCPACompetitorRepository(context);
        dcrChemistnDayRCPACompetitorProductRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> lstDCRChemistDayRCPACompetitor) {
                if (lstDCRChemistDayRCPACompetitor != null && lstDCRChemistDayRCPACompetitor.size() > 0) {
                    dcrChemistnDayRCPACompetitorProductRepository.updateChemistDayRcpaCompetitorFromApi(lstDCRChemistDayRCPACompetitor);
                }
                downloadDCRChemistDayFollowup();
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY RCPA Competitor Product" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistnDayRCPACompetitorProductRepository.getChemistRCPACompetitorListService(dcrParameterV59);
    }

    /**
     * Chemist follow-ups through upadateChemistDayFollowUpFromAPI at 90%, then attachments.
     */
    private void downloadDCRChemistDayFollowup() {
        final DCRChemistDayFollowUpRepository dcrChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(context);
        dcrChemistDayFollowUpRepository.setGetDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> lstChemistDayFollowUp) {
                if (lstChemistDayFollowUp != null && lstChemistDayFollowUp.size() > 0) {
                    dcrChemistDayFollowUpRepository.upadateChemistDayFollowUpFromAPI(lstChemistDayFollowUp);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("90%" + loaderText);
                }
                downloadDCRChemistDayAttachment();
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY FollowUp" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayFollowUpRepository.getChemistFollowUpListService(dcrParameterV59);
    }

    /**
     * Chemist attachments through UpdatechemistDayAttachmentfromAPI at 98%, then the shared sample
     * product download.
     */
    private void downloadDCRChemistDayAttachment() {

        final DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(context);
        dcrChemistDayAttachmentRepository.setGetDCRChemistAttachments(new DCRChemistDayAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> lstChemistDayAttachment) {
                if (lstChemistDayAttachment != null && lstChemistDayAttachment.size() > 0) {
                    dcrChemistDayAttachmentRepository.UpdatechemistDayAttachmentfromAPI(lstChemistDayAttachment);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("98%" + loaderText);
                }
                DownloadSampleProducts();

            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Attachment " + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayAttachmentRepository.getChemistAttachmentListService(dcrParameterV59);
    }

    /**
     * Final download shared by both routes: sample products for company and user, with no region
     * code. Status prefill follows on success.
     */
    public void DownloadSampleProducts() {
        final SampleProductsRepository sampleProductsRepository = new SampleProductsRepository(context);

        sampleProductsRepository.setGetSampleProductsCBListner(new SampleProductsRepository.GetSampleProductsCBListner() {
            @Override
            public void getSampleProductsSuccessCB(List<SampleProducts> lstSampleProducts) {
                // A non-null list is bulk-inserted and then UpdateQtyProvided adjusts stock; a
                // null list skips both but still continues to status prefill.
                if (lstSampleProducts != null) {

                    sampleProductsRepository.SampleProductsBulkInsert(lstSampleProducts);
                    UpdateQtyProvided();
                }
                DownloadStatusPrefill();
            }

            @Override
            public void getSampleProductsFailureCB(String errorMsg) {
                hideProgressDialog();
                showToast("Download Sample Products Failed", Toast.LENGTH_SHORT);
            }
        });

        sampleProductsRepository.GetSampleProductsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context));
    }

    private void DownloadStatusPrefill() {
        // downloads the status prefill for the user's region and the accompanists' regions
        final ActivityRepository activityRepository = new ActivityRepository(context);
        // The end of the run is driven by insertion callbacks. Only insertCampaignHeaderSuccess
        // does any work, and ActivityFailureOnInsertion is empty, so an insert failure leaves the
        // dialog showing.
        activityRepository.setGettingCallActivity(new ActivityRepository.GetCallActivity() {
            @Override
            public void getCallActivityListOnSuccess(List<DCRActivityModel> mActivityList) {

                // Registered inside the download callback so the insert listener exists before
                // bulkStatusPrefillDetailsInsert is called.
                activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity() {
                    @Override
                    public void insertCallObjectiveSuccess(int mObjectiveInserted) {

                    }

                    @Override
                    public void
                    insertCallObjectiveTagDetailsSuccess(int mCallObjTagDetailsInserted) {

                    }

                    @Override
                    public void insertCustomerActivitySuccess(int mCustomerActivityInserted) {

                    }

                    @Override
                    public void insertPracticeModeSuccess(int mPracticeModeInserted) {

                    }

                    @Override
                    public void insertBusinessStatusSuccess(int mBusinessStatusInserted) {

                    }

                    @Override
                    public void insertCampaignActivityDetailsSuccess(int mCampaignActDetails) {

                    }

                    @Override
                    public void insertCampaignHeaderSuccess(int mCampaignHeader) {

                        // The 100% text is written only after DCRUpdation returns, and then the
                        // dialog is hidden.
                        DCRUpdation();
                        if (mProgressDialog != null) {
                            mProgressDialog.setMessage("100%" + loaderText);
                        }
                        hideProgressDialog();
                        // With a registered callback, the caller is told through
                        // downloadCalenderSuccessCB and the button is left as it is. Otherwise the
                        // button is re-enabled, which needs the startDownload bound in onCreate,
                        // and a message box confirms.
                        if(downloadCalenderData!=null) {
                            Toast.makeText(context, "Download completed.", Toast.LENGTH_SHORT).show();
                            downloadCalenderData.downloadCalenderSuccessCB();
                        }else{
                            startDownload.setEnabled(true);
                            showMessagebox(context,"Download completed.",null,true);
                        }
                    }
                    @Override
                    public void ActivityFailureOnInsertion(String errorMsg) {

                    }

                });
                activityRepository.bulkStatusPrefillDetailsInsert(mActivityList, true);

            }

            @Override
            public void getCallActivityListOnFailure(String errorMsg) {
                hideProgressDialog();
                showToast("Download Status Prefill Failed", Toast.LENGTH_SHORT);
            }

        });
        // The region list is built after the listener is set and before the request. The user's
        // region comes first, then each master accompanist's region, each followed by a comma.
        // With user region A and accompanists B and C, the single list element is "A,B,C,".
        DownloadAccompanistRepository downloadAccompanistRepository = new DownloadAccompanistRepository(context);
        List<LstAccompanist> lstAccompanists = new ArrayList<LstAccompanist>();
        List<LstAccompanist> masterAccompanist = downloadAccompanistRepository.MasterDataDownload();
        final List<String> accompaistRegionCode = new ArrayList<String>();
        // Reset on every call, so repeated runs do not append to the string left by an earlier
        // run.
        accompaistRegionCodeStr = PreferenceUtils.getRegionCode(context) + ",";
        if (masterAccompanist != null && masterAccompanist.size() > 0) {
            for (LstAccompanist rAccompanist_code : masterAccompanist) {
                accompaistRegionCodeStr = accompaistRegionCodeStr + rAccompanist_code.getRegion_Code() + ",";
            }
        }
        accompaistRegionCode.add(accompaistRegionCodeStr);
        LstAccompanist rAccompanist = new LstAccompanist();

        rAccompanist.setLstAccompanist(accompaistRegionCode);

        activityRepository.getStatusPrefill(rAccompanist);


    }

    /**
     * Method: printDistinctElements
     * <p>
     * Input Parameters: List<DigitalAssets> listOfDocs
     * <p>
     * Purpose: It will compare the object date time with the help of date helper
     * and it will return the digital assets has unique
     */
    public static List<DigitalAssets> printDistinctElements(List<DigitalAssets> listOfDocs) {
        // Returns one new DigitalAssets per distinct day, each holding only that day's date,
        // newest first. The input list is sorted in place as a side effect. Every element needs a
        // non-null Detailed_DateTime, because both the comparator and the loop split it on T.
        List<DigitalAssets> listDigitalAsset = new ArrayList<DigitalAssets>();
        DigitalAssets digitalAssets;

        // Descending order: when the left item's day is later, compare returns -1 and the left
        // item comes first.
        Collections.sort(listOfDocs, new Comparator<DigitalAssets>() {
            @Override
            public int compare(DigitalAssets lhs, DigitalAssets rhs) {
                //-1 - less than, 1 - greater than, 0 - equal, all inversed for descending


                String rhsDissplitreplaced = rhs.getDetailed_DateTime().split("T")[0];
                String lhsDissplitreplaced = lhs.getDetailed_DateTime().split("T")[0];

                long rdocdate = DateHelper.convertDateStringtoLong(rhsDissplitreplaced);
                long ldocdate = DateHelper.convertDateStringtoLong(lhsDissplitreplaced);

                return rdocdate < ldocdate ? -1 : rdocdate > ldocdate ? 1 : 0;
            }
        });

        Date date1 = null;
        Date date2 = null;
        String date_Str;
        String date_Str1 = null;
        int i = 0;
        for (DigitalAssets rAttach : listOfDocs) {
            // Day part of the current item; from the second item on it is compared with the
            // previous item's day.
            date_Str = rAttach.getDetailed_DateTime().split("T")[0];
            if (i < listOfDocs.size()) {
                if (i > 0) {
                    // date of the previous asset
                    date_Str1 = listOfDocs.get(i - 1).getDetailed_DateTime().split("T")[0];
                }
            }
            // A new formatter for each item; the pattern matches the day part left after splitting
            // on T.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Constants.DATE_FORMAT_LOCALE);
            try {
                if (i > 0) {
                    date1 = sdf.parse(date_Str);
                    date2 = sdf.parse(date_Str1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The first item always starts a new entry; later items add one only when their day
            // differs from the previous item's. With sorted days P, P, Q the result holds entries
            // for P and Q.
            if (i == 0) {
                digitalAssets = new DigitalAssets();
                digitalAssets.setDetailed_DateTime(date_Str);
                listDigitalAsset.add(digitalAssets);
            } else {
                if (!date1.equals(date2)) {
                    digitalAssets = new DigitalAssets();
                    digitalAssets.setDetailed_DateTime(date_Str);
                    listDigitalAsset.add(digitalAssets);
                }
            }
            i++;

        }
        // The distinct list is logged as JSON before it is returned.
        Gson gsonDate = new Gson();
        String listDate = gsonDate.toJson(listDigitalAsset);
        Log.d("parm discint list", listDate);
        return listDigitalAsset;

    }





}

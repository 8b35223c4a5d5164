package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.API.model.MasterDataDownloadModel;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DFCRepository;
import com.belvotec.hidoctor.db.LogEntryRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.LogEntry;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class PrepareMyDevice extends AppCompatActivity {

    private final static LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);
    Context context = this;
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    DCRParameterV59 mDCRParameterV59;
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;
    int backButtonCount;
    TextView loadingPercentage;
    ProgressBar prepareMyDeviceProgress;
    Button tryAgain;
    List<LogEntry> logEntries=new ArrayList<>();
    LogEntryRepository logEntryRepository=new LogEntryRepository(context);
    TextView txtEntityName;
    /**
     * Third step of the reminder chain: visits, then samples, then call activities, then
     * attachments, then labels.
     */
    private void DownloadDCRRemainderCallActivityDetailsTakeServerVersion() {
        RemainderRepository remainderRepository = new RemainderRepository(context);

        remainderRepository.setGetBulkActivityDetailsList(new RemainderRepository.GetRemainderBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrActivityModelList) {
                loadingPercentage.setText("99%");
                // The bulk insert result is not awaited; the chain moves on to attachments right
                // after starting the insert, whatever the insert callback reports.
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
                // A failure here is recorded against download id 59, the same id the reminder
                // sample step marks complete.
                UpdateIsDownloadFailure(59);

                txtEntityName.setText("Error occurred while DCR Remainder Call Activity Downloading..");
                enableTryAgain("Error occurred while Remainder Call Activity Downloading.Error:- " + errorMsg, " DCR Remainder Call Activity Download", "DCRDoctorVisitAPI/DCRReminderCallActivityDetails");
            }
        });
        // The flag "F" is written into the shared cached parameter and stays set for the next call
        // to getDCRParameterV59.
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59();
        dcrParameterV59.setFlag("F");
        remainderRepository.getDCRRemainderCallActivityFromServer(dcrParameterV59);
    }

    /**
     * This method will update master Data download API status
     */
    private void UpdateMasterDataDownloadStatusAPI() {
        // Final step: the download counts as done only after the server accepts the master-data
        // status update.
        CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);
        customerRepository.setMaterDataDownloadAPI(new CustomerRepository.GetMaterDataDownloadAPI() {
            @Override
            public void getDataSuccessCB(APIResponse response) {
                // Only a positive status counts as success. Any other response shows an error but
                // does not show the try-again button.
                if (response != null && response.getStatus() > 0) {
                    loadingPercentage.setText("100%");
                    CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);
                    // Old master-data download info is deleted first, so one fresh row is left for
                    // today, completed, with the skip count at zero.
                    customerRepository.deleteMaterDataDownloadInfo();
                    String currentDate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
                    MasterDataDownloadModel masterDataDownloadModel = new MasterDataDownloadModel();
                    masterDataDownloadModel.setAPI_Check_Date(currentDate);
                    masterDataDownloadModel.setCompleted_Status(1);
                    masterDataDownloadModel.setSkip_Count(0);
                    customerRepository.SetInsertOrUpdateCustomerPersonalCB(new CustomerRepository.InsertOrUpdateCustomerPersonalCB() {
                        @Override
                        public void getInsertOrUpDateCustomerPersonalSuccessCB(int taskStatus) {
                            // Id 60 is marked complete only after the local row is written. The
                            // completion check that follows then sees the full count.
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
     * A single instance is cached and changed on every call, so callers share it. Company, user,
     * region, null dates and status "0,3," are reset each time, but the flag is not. A flag set by
     * an earlier caller carries over to later callers that do not set their own.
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

    private void gotoDashboard() {
        Intent intent = new Intent(context, DashboardActivity.class);
        startActivity(intent);
    }

    private void goToAccompanistSelection() {
        Intent i = new Intent(context, PrepareMyDeviceAccompanistListActivity.class);
        startActivity(i);
    }

    private void UpdateIsDownloadCompleted(int downloadId) {
        prepareMyDeviceRepository.UpdateIsDownloadComplete(downloadId);
    }

    private void UpdateIsDownloadFailure(int downloadId) {
        prepareMyDeviceRepository.UpdateIsDownloadFailure(downloadId);
    }
    private void checkDownloadCompleteAndGotoDashboard() {
        // The download table is treated as finished only when exactly 60 download ids are counted
        // as complete; any other count resumes or restarts the download.
        Log.d("CountEnd>>>>>>>>", String.valueOf(prepareMyDeviceRepository.getDownloadDataCount()) + " totl60");
        // Everything in this branch runs once per full download: ids are relinked, the login flag
        // is set, and then the user is routed by role.
        if (prepareMyDeviceRepository.getDownloadDataCount() == 60) {
            PreferenceUtils.setIMEINumberCheckStatus(this, true);
            // Local ids are relinked before the logged-in flag is set, so the flag is only set
            // after the tables have been joined up.
            UPDATEALLIDS();
            PreferenceUtils.setIsLoggedIn(context, true);
            DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
            String lastDcrEnteredDate = dcrCalendarRepository.LastDCREnteredDateInServer();
            PreferenceUtils.setLastDcrEnteredDateServer(context, lastDcrEnteredDate);

            // Users whose role is 1 pick accompanists before reaching the dashboard; all other
            // roles go straight to it.
            if (PreferenceUtils.getRole(context) == 1)
                goToAccompanistSelection();
            else
                gotoDashboard();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            int downloadId = findLastDownLoadFromLocalDB();
            // An id above 1 means earlier steps were stored, so downloading resumes from that id;
            // otherwise it starts again from the first step.
            if (downloadId > 1)
                mReStartDownLoadFromLastDownLoaded(downloadId);
            else
                mStartDownLoadFromFirst();
        }
    }


    /**
     * Covers the tour-planner month range from DateHelper and asks for every TP status.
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
     * Rewrites DCR child tables so their ids point at locally assigned parents. It covers visits,
     * chemists, hospitals, reminders and attendance, and ends with the stock adjustment.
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
        // Stock is adjusted last, after sample rows for every visit type have been relinked.
        UpdateQtyProvided();
    }
    /**
     * Takes the quantities already given from the current sample stock, passing "-". It does this
     * for doctor, chemist, attendance and reminder samples, and for batch-wise stock.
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
    private void PreMasterUpdated() {
        prepareMyDeviceRepository.PreMasterUpdated();
    }
    @Override
    public void onBackPressed() {
        // A second back press closes the app by moving the task to the back without finishing the
        // activity. The counter has no time limit, so the second press may come any time after the
        // first.
        if (backButtonCount >= 1) {
            backButtonCount = 0;
            moveTaskToBack(true);
        } else {
            Toast.makeText(context, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            backButtonCount++;
        }
    }
    public void setDownloadCalendata(UploadDCRRepository.DownloadCalenderCB downloadCalenderData) {
        this.downloadCalenderData = downloadCalenderData;
    }

    /*This Method displays the try again button and hides the progress bar*/
    void showTryAgain() {
        tryAgain.setVisibility(View.VISIBLE);
        prepareMyDeviceProgress.setVisibility(View.GONE);
    }
    /**
     * Local log entries are deleted only when the server answers with status 1. Nothing is sent if
     * there are no entries or no network.
     */
    private void sendErrorLogger(String error_id) {
        logEntries = logEntryRepository.getLogEntriesForSync();
        UserRepository userRepository = new UserRepository(context);
        // The listener is registered before sending, so the callback can find it when the response
        // comes back.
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
    /**
     * Fourth reminder step. An empty or null attachment list skips the insert, and labels are
     * still downloaded.
     */
    public void DownloadDCRRemainderAttachments() {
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
                    // The insert result is not awaited; DownloadLabels starts at once.
                    remainderRepository.insertBulkDCRDoctorVisitAttachments(dcrDoctorVisitAttachmentList, true);
                }
                DownloadLabels();
            }
            @Override
            public void GetRemainderAttachmentsFailure(String errorMsg) {
                // A failure here is recorded against id 44, not 59 like the other reminder steps.
                UpdateIsDownloadFailure(44);

                txtEntityName.setText("Error occurred while DCR Remainder Attachments Downloading..");
                enableTryAgain("Error occurred while Remainder Attachments Downloading.Error:- " + errorMsg, " DCR Remainder Attachments Download", "DCR/ReminderCall/Attachments");
            }
        });
        remainderRepository.GetDoctorRemainderVisitAttachments(getDCRParameterV59());
    }
    /**
     * Second reminder step. When called from the upload page, it does not mark id 59 complete or
     * change the status text. On failure it reports to the calendar callback instead of showing
     * try-again.
     */
    public void DownloadDCRRemainderSampleProductDetails(final boolean isDownloadCalenderDataInUploadPage) {
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> dcrSampleProductsList) {
                loadingPercentage.setText("99%");
                if (dcrSampleProductsList != null && dcrSampleProductsList.size() > 0) {
                    dcrSampleProductsRepository.DCRRemainderSampleProductsBulkInsert(dcrSampleProductsList);
                }
                // Id 59 is marked complete here, before the call-activity and attachment steps
                // have finished.
                if (!isDownloadCalenderDataInUploadPage) {
                    UpdateIsDownloadCompleted(59);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_REMAINDER_SAMPLES downloaded ." + dcrSampleProductsList.size());
                    txtEntityName.setText("DCR Remainder Sample Downloaded");
                }

                // The chain goes on to call activities in both modes, including when called from
                // the upload page.
                DownloadDCRRemainderCallActivityDetailsTakeServerVersion();
                Log.d("PrepareMyDevice", "DCR Remainder Sample Dtails Download Completed");
            }

            @Override
            public void getSampleProductsFailureCB(String errorMsg) {
                // Id 59 is marked failed in both modes, including when called from the upload
                // page.
                UpdateIsDownloadFailure(59);

                if (!isDownloadCalenderDataInUploadPage) {
                    txtEntityName.setText("Error occurred while DCR Remainder Sample Details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_Remainder_SAMPLES error .");
                    enableTryAgain("Error occurred while Remainder Sample Downloading.Error:- " + errorMsg, " DCR Remainder Sample Download", "DCRDoctorVisitAPI/GetDCRReminderSampleDetails");
                } else {
                    // The calendar callback is optional; if none was set, an upload-page failure
                    // is only logged.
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
    /**
     * First reminder step. Its parameters include draft and unapproved entries and use the flag
     * "F".
     */
    private void downloadRemainderVisitServerData() {
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> bulkDCRDoctorVisits) {
                // The progress stays at 99% through every reminder step; it only shows 100% after
                // the master-data status update.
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

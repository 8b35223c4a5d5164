package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.db.DCRLeaveAttachmentsRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

/**
 * Each download step sets a callback, then fires its request, and the callback starts the next
 * step. The order is expense attachments, call activity, marketing campaign, attendance call
 * activity, attendance marketing campaign, follow ups, digital asset header, product mapping,
 * asset details, analytics, then downloadCustomerProductMapping. A failure stops the chain and
 * offers a retry through enableTryAgain with a message, a title and the API path.
 */
public class PrepareMyDevice extends AppCompatActivity {
    TextView txtEntityName, loadingPercentage;
    DCRParameterV59 mDCRParameterV59;
    /**
     * The activity is its own Context; repositories in this class get either this field or this.
     */
    Context context = this;
    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);
    /**
     * Entry point of the server version chain. It asks for all expense attachments of the current
     * company, user and region, with no date range and status "ALL".
     */
    public void DownloadDCRExpenseAttachmentDetailsTakeServerVersion(){
        final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);
        dcrExpenseDetailsRepository.SetDCRExpenseAttachmentCB(new DCRExpenseDetailsRepository.GetDCRExpenseAttachmentCB() {
            @Override
            public void getDCRExpenseAttachmentSuccessCB(List<DCRExpenseAttachment> dcrExpenseAttachmentList) {
                // A null list is skipped, but an empty list still reaches the bulk insert; in both
                // cases the chain continues with call activity.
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
        // The field is only created here if it is missing; the request below is sent with the
        // separate local params object.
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
     * Starts a separate chain: leave details, then the travel mode master.
     */
    public void DownloadUserLeaveDetails() {
        final DCRLeaveAttachmentsRepository dcrLeaveAttachmentsRepository = new DCRLeaveAttachmentsRepository(this);
        dcrLeaveAttachmentsRepository.setGetUserLeaveDetails(new DCRLeaveAttachmentsRepository.GetUserLeaveDetails() {
            @Override
            public void GetUserLeaveDetailsSuccess(List<DCRLeaveMaster> dcrLeaveMaster) {
                // Null or empty results skip the insert, but the chain still goes on to the travel
                // mode download.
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
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrCallActivity) {
                // The progress text goes from 87% to 88% here, then stays at 89% for every later
                // step.
                loadingPercentage.setText("87%");
                // The insert listener must be set before the bulk insert below, because only its
                // success callback moves the chain on to marketing campaigns; the failure callback
                // does not continue it.
                dcrDoctorActivityRepository.setActivityBulkInsert(new DCRDoctorActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int i) {
                        DownloadDCRMarketingCampaignDetailsTakeServerVersion();
                    }

                    @Override
                    public void GetDCRActivityFailure(String ErrorMessage) {

                    }
                });
                // Success of this insert goes to the listener set above.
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
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrCallActivity) {
                loadingPercentage.setText("88%");
                dcrDoctorActivityRepository.setActivityBulkInsert(new DCRDoctorActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int i) {
                        // Step 44 is marked completed only here, after the marketing campaign
                        // insert succeeds, although expense attachments, call activity and both
                        // attendance steps also report failures under 44.
                        UpdateIsDownloadCompleted(44);
                        txtEntityName.setText("DCR Marketing Campaign successfully downloaded.");
                        DownloadDCRAttendanceCallActivityServerVersion();
                    }

                    @Override
                    public void GetDCRActivityFailure(String ErrorMessage) {

                    }
                });
                // A successful insert marks step 44 completed, then starts the attendance call
                // activity download.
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
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceCallActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceCallActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrCallActivity) {
                loadingPercentage.setText("89%");
                // Attendance rows are written through DCRAttendanceActivityRepository, not through
                // the repository that fetched them.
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
        // Attendance steps build their parameters with SetAPIParametersWithDraftUnapproved and
        // flag "A", while the field call and marketing campaign steps use getDCRParameterV59 with
        // flag "F".
        DCRParameterV59 params = SetAPIParametersWithDraftUnapproved();
        params.setFlag("A");
        dcrDoctorActivityRepository.getAttendanceCallActivityDetailsFromServer(params);
    }
    private void DownloadDCRAttendanceMCTakeServerVersion(){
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
                // A successful insert goes on to follow ups; a failed insert does nothing further.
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
    /**
     * Follow ups report their status under step 45.
     */
    public void DownloadDCRFollowUps(){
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
                    // The insert callbacks do nothing, so the chain moves on to digital assets at
                    // once without waiting for this insert to finish.
                    dcrFollowUpsRepository.insertBulkDCRFollowUps(dcrFollowUp);
                }
                // The next download is started before step 45 is recorded as completed and before
                // the status text changes.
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
    /**
     * Fetches the digital asset header list, stores it with DAHeaderBulkInsert and reports under
     * 46; the next step is product mapping.
     */
    private void downloadDigitalAssetsHeader() {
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

    /**
     * Requests the mapping using only the company and user codes, with no region.
     */
    private void downloadDigitalAssetsProductMapping(){
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                loadingPercentage.setText("89%");
                if(digitalAssetsList!=null && digitalAssetsList.size()>0) {
                    digitalAssetRepository.DAProductMappingBulkInsert(digitalAssetsList);
                }
                downloadDigitalAssetsDetails();
                // Product mapping reports under 46, the same number as the header step, and reuses
                // the header's status text.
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

    /**
     * Stores tag details and reports under 47, then starts the customer wise analytics download.
     */
    private void downloadDigitalAssetsDetails(){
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
    /**
     * Fetches customer wise analytics and reports under 48; on success it goes on to
     * downloadCustomerProductMapping.
     */
    private void downLoadDigitalAnalyticsDetails() {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                if(digitalAssetsList!=null && digitalAssetsList.size()>0) {
                    for (DigitalAssets item:digitalAssetsList) {
                        // keep only the date part of the server timestamp
                        item.setDetailed_DateTime(item.getDetailed_DateTime().split("T")[0]);
                        // Rows arrive from the server, so they are stored already marked as
                        // synced.
                        item.setIsSynced(1);
                        // Each row is written on its own inside the loop rather than as one bulk
                        // insert.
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

        // This replaces the shared mDCRParameterV59 field rather than building a local object, so
        // whatever reads the field afterwards sees these values: empty dates, flag "F" and status
        // "0,3,".
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this));
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus("0,3,");
        digitalAssetRepository.getCustomerWiseAnalyticsDetails(mDCRParameterV59);
    }
}

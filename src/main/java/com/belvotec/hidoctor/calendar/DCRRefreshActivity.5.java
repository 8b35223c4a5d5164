package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.util.Log;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.db.DCRRCPADetailsRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.models.DCRStockiest;
import java.util.List;

/**
 * Refreshes the locally stored DCR data through a fixed chain of downloads. Each step starts the
 * next one only from its own success callback, so one request in the chain is in flight at a time.
 * Failure callbacks never start a next step, so the chain stops at the first failed download and
 * the progress text keeps its last value.
 */
public class DCRRefreshActivity extends RootActivity {

    /**
     * The activity itself is the context for every repository created below.
     */
    Context context = this;
    /**
     * Appended after a percentage: "40%" plus this gives "40% ", a line break, then the text, so
     * the status sits on its own line.
     */
    String loaderText = " \n Refreshing Your DCRs Details.";

    /**
     * Downloads competitor products, stores them, then starts the additional-info download.
     */
    private void DownloadDCRCompetitorProductTakeServerVersion() {
        final CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);
        // The listener is registered before the request is issued, so the response finds the
        // callback in place even if it is delivered at once.
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProductsList) {
                // A null list skips the insert but still moves the chain on. Only the failure
                // callback halts it.
                if (competitorProductsList != null) {
                    DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
                    dcrDetailedProductsRepository.dcrCompetitorProductBulkInsert(competitorProductsList);
                }
                // The dialog may be absent. Progress text is optional and never gates the next
                // step.
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("40%" + loaderText);
                }
                DownloadDCRAdditionalInfoTakeServerVersion();
            }

            // Left empty: a failure here ends the whole refresh without advancing or updating the
            // progress text.
            @Override
            public void GetCompetitorProductsFailureCB(String ErrorMessage) {
            }
        });

        // Flag "F" is set by every step except the two attendance steps, which use "A", and the
        // later steps, which set no flag.
        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("F");
        competitorProductsRepository.GetDCRCompetitorProductsFromAPI(tpApiParams);
    }

    /**
     * Downloads additional info, then chemist visits. The progress stays at 40%, the same as the
     * previous step.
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
                // The next download is started before this log line, so the log appears after the
                // next request has been issued.
                DownloadRCPADetailsTakeServerVersion();
                Log.d("PrepareMyDevice", "DCR Chemist Download Completed");
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String ErrorMessage) {
                // Only logged. The chain stops here.
                Log.d("PMDErrorDCRChemist", "" + ErrorMessage);
            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        tpApiParams.setFlag("F");
        dcrChemistsVisitRepository.DCRChemistVisitFromAPIV59(tpApiParams);

    }

    /**
     * Downloads RCPA details, then call activity. The progress repeats 50% from the chemist step.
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
     * Downloads attendance call activity, then attendance MC activity. The next step starts from
     * the insert's success callback, after the rows are written, not when the download returns.
     */
    private void DownloadDCRAttendanceCallActivityServerVersion() {

        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceCallActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceCallActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> getDeatilsActivityList) {
                // Rows are written through a separate attendance repository, whose listener is set
                // just before the insert.
                final DCRAttendanceActivityRepository dcrattendanceactivityrepository = new DCRAttendanceActivityRepository(context);
                dcrattendanceactivityrepository.setActivityBulkInsert(new DCRAttendanceActivityRepository.InsertDCRActivity() {
                    @Override
                    public void GetDCRActivitySuccess(int intSucess) {
                        DownloadDCRAttendanceMCTakeServerVersion();
                    }

                    // An insert failure also ends the chain.
                    @Override
                    public void GetDCRActivityFailure(String error) {

                    }
                });
                dcrattendanceactivityrepository.insertBulkDCRCallActivity(getDeatilsActivityList, true);
            }

            @Override
            public void onFailure(String error) {

            }
        });

        DCRParameterV59 tpApiParams = SetAPIParametersWithDraftUnapproved();
        // Attendance downloads send flag "A" instead of "F".
        tpApiParams.setFlag("A");
        dcrDoctorActivityRepository.getAttendanceCallActivityDetailsFromServer(tpApiParams);

    }

    /**
     * Downloads attendance MC activity, then follow-ups. As in the attendance call step, the chain
     * continues only after the insert reports success.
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
     * Downloads call activity, then marketing campaign. The step advances only after the insert's
     * success callback.
     */
    private void DownloadDCRCallActivityDetailsTakeServerVersion() {
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        // Each step builds its own repository, so this listener is not replaced when the
        // marketing-campaign step sets the same listener type on its own instance.
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> getDeatilsActivityList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("60%" + loaderText);
                }
                // The insert listener goes on the same repository that downloaded. It must be set
                // before insertBulkDCRCallActivity so that success can start the next step.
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
     * This is a separate two-step sequence: remainder call activity, then remainder attachments,
     * then gotoNextApi(). The insert's success callback starts the attachments step.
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
     * Downloads marketing campaign rows, stores them with insertBulkDCRMCActivity, then starts the
     * attendance call activity step. It does not update the progress text.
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
     * Downloads follow-ups, then doctor-visit attachments. No flag is set on the parameters for
     * this or any later step.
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
     * Downloads doctor-visit attachments, then digital-sign attachments.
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
     * Downloads remainder attachments and then hands off to gotoNextApi(). A null list still hands
     * off. It does not update the progress text.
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
     * Uses the same listener type as the attachments step, but a different fetch method and a
     * digital-sign insert. A separate repository instance keeps the two listeners apart.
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
     * Downloads stockiest visits, then expenses.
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
     * Downloads expenses, then expense attachments.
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
     * Downloads expense attachments, then the time sheet entries. The progress repeats 79% from
     * the expense step.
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

        // This is the only step that builds its parameters with SetAPIParameters() rather than the
        // draft/unapproved variant.
        DCRParameterV59 tpApiParams = SetAPIParameters();
        dcrExpenseDetailsRepository.GetDCRExpenseAttachmentDetailsFromAPI(tpApiParams);
    }

}

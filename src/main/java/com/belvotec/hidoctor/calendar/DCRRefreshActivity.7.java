package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.util.Log;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDetailedProductRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalContactDetailsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderHeader;
import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes DCR data as a strict chain of downloads. Each step registers its callback, sends its
 * request, and starts the next step only from its success callback. Each step's records are stored
 * before the next request goes out, and a failure at any step ends the chain.
 */
public class DCRRefreshActivity extends RootActivity {

    /**
     * A value of 1 makes gotoNextApi and gotoNextApiRemainder take the server-download branch. Any
     * other value takes the other branch.
     */
    private int mMode;
    Context context = this;

    /**
     * The leading space and newline put the percentage on its own line. For example, "87%" +
     * loaderText shows "87% " above "Refreshing Your DCRs Details.".
     */
    String loaderText = " \n Refreshing Your DCRs Details.";

    /**
     * First hospital step, at 87%. It continues to samples (88), contacts (89), detailed products
     * (90), attachments (91) and follow-ups (92), then hands off to gotoNextApiRemainder.
     */
    private void downloadHospitalAccompanistServerData() {

        final DCRHospitalDayAccompanistRepository dayAccompanistRepository = new DCRHospitalDayAccompanistRepository(context);
        // The callback is set before the request is sent, so the response always has a handler.
        dayAccompanistRepository.setDoctorAccompanistCB(new DCRHospitalDayAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanist) {
                dayAccompanistRepository.hospitalAccompanistBulkInsert(dcrDoctorAccompanist);
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("87%" + loaderText);
                // The next download starts only after the insert call returns, which keeps the
                // stores in chain order.
                downloadHospitalSampleServerData();
            }

            // This failure handler is empty, as in every hospital step, so the chain stops here.
            // No later hospital or remainder step runs.
            @Override
            public void getDoctorAccompanistFailureCB(String errorMsg) {
            }
        });


        // Every request in this class except the POB and RCPA remarks requests is built from these
        // parameters with flag "F".
        DCRParameterV59 dcrHospitalVisitsParamModel = SetAPIParametersWithDraftUnapproved();
        dcrHospitalVisitsParamModel.setFlag("F");
        dayAccompanistRepository.getHospitalAccompanistListService(dcrHospitalVisitsParamModel);
    }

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

    private void downloadHospitalContactServerData() {
        final HospitalContactDetailsRepository hospitalVisitDetailsRepository = new HospitalContactDetailsRepository(context);
        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalContactDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel data, List<HospitalModel> mHospitalModel) {
                // Only the list argument is stored. The single HospitalModel passed with it is not
                // used here.
                hospitalVisitDetailsRepository.bulkInsertHospitalContactDetails(mHospitalModel);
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
        hospitalVisitDetailsRepository.GetDCRHospitalContactVisitFromAPIV59(dcrHospitalVisitsParamModel);
    }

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



    private void downloadHospitalFollowupsServerData() {

        final HospitalFollowupsRepository hospitalFollowupsRepository = new HospitalFollowupsRepository(context);

        hospitalFollowupsRepository.setGetDCRChemistDayFollowUps(new HospitalFollowupsRepository.GetDCRChemistDayFollowUps() {

            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> mDCRChemistDayFollowUp) {

                hospitalFollowupsRepository.chemistDayFollowUpBulkInsert(mDCRChemistDayFollowUp);
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("92%" + loaderText);

                Log.v("dcr_remainrefresh_hhu","arecalled");

                // This is the last hospital step. Which remainder download runs next depends on
                // mMode.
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
     * Chooses the chemist branch. Mode 1 runs the server chain that starts with the accompanist
     * download, and any other mode calls downloadChemistAccompanistData.
     */
    private void gotoNextApi() {
        if (mMode == 1) {
            downloadChemistAccompanistServerData();
        } else {
            downloadChemistAccompanistData();

        }

    }

    /**
     * Chooses the remainder branch in the same way. Mode 1 downloads remainder visits from the
     * server, and any other mode calls downloadRemainderVisitUpdation.
     */
    private void gotoNextApiRemainder() {
        if (mMode == 1) {
            downloadRemainderVisitServerData();
        } else {
            downloadRemainderVisitUpdation();

        }

    }
    /**
     * Chemist chain: accompanists (93%), contacts, POB orders (93%), samples (94%), detailed
     * products (95%), RCPA own, RCPA remarks, competitors (96%), follow-ups (97%), then
     * attachments.
     */
    private void downloadChemistAccompanistServerData() {
        final DCRChemistDayAccompanistRepository dayAccompanistRepository = new DCRChemistDayAccompanistRepository(context);
        dayAccompanistRepository.setChemistDayAccompanistCB(new DCRChemistDayAccompanistRepository.GetChemistDayAccompanistCB() {
            @Override
            public void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> dcrDoctorAccompanist) {
                // A null list skips the insert but still moves the chain on. Every chemist step
                // treats null this way.
                if (dcrDoctorAccompanist != null) {

                    dayAccompanistRepository.doctorAccompanistBulkInsert(dcrDoctorAccompanist);

                }
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("93%" + loaderText);

                downloadChemistContactServerDetails();

            }

            @Override
            public void getChemistDayAccompanistFailureCB(String errorMsg) {
                // On failure a chemist step logs the error, hides the dialog and shows a toast.
                // The chain ends there.
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Chemist DAY Accompanist Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dayAccompanistRepository.getChemistAccompanistListService(dcrParameterV59);
    }

    private void downloadChemistContactServerDetails() {

        final DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(context);
        dcrChemistDayVisitRepository.setGetDCRChemistContactVisitCB(new DCRChemistDayVisitRepository.GetChemistContactVisitCB() {
            @Override
            public void getDCRChemistsContactVisitSuccessCB(List<DCRChemistVisit.lstChemistContacts> mlstChemistContacts) {

                // This step does not change the progress message, so 93% stays on screen.
                if (mlstChemistContacts != null) {
                    dcrChemistDayVisitRepository.insertSingleHospitalContactDetails(mlstChemistContacts);

                }
                // The POB step follows even when the contact list was null.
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

        final OrderRepository orderRepository = new OrderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {

                // If the response is null, nothing is stored, but the chain still moves on to
                // samples.
                if (orderHeaders != null) {

                    // Only chemist POB orders whose status in the response is 1, 2 or 3 are stored.
                    ArrayList<OrderHeader> orderHeadersChemist = new ArrayList<>();
                    for (OrderHeader header : orderHeaders) {

                        if (header.getOrder_Status() == 1 || header.getOrder_Status() == 2 || header.getOrder_Status() == 3) {
                            orderHeadersChemist.add(header);
                        }

                    }
                    // Nothing is written when no header has status 1, 2 or 3.
                    if (orderHeadersChemist.size() > 0) {
                        orderRepository.insertbulkOrderHeaderList(orderHeadersChemist, true);
                    }

                }
                // This shows 93% again, the same value the accompanist step set.
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("93%" + loaderText);

                downloadChemistSamplepromotionServerData();
            }


            @Override
            public void GetOrderHeadersFailure(String errorMsg) {
                // This failure path only shows a toast. It does not log or hide the dialog, and
                // the chain stops here.
                showToast("Download Chemist  POB Failed", 0);
            }
        });
        orderRepository.getChemistOrderListFromAPI("", "");

    }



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

    private void downloadChemistDetailedProductsServerData() {
        final DCRChemistDayDetailedProductRepository detailedProductRepository = new DCRChemistDayDetailedProductRepository(context);
        detailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> mDetailList) {
                if (mDetailList != null) {
                    // The bulk insert here takes a second argument, true, unlike the other chemist
                    // inserts apart from the POB headers.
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

    private void downloadChemistRCPAOwnProductServerData() {
        final DCRChemistDayRCPAOwnRepository ownRepository = new DCRChemistDayRCPAOwnRepository(context);
        ownRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> mOwnList) {
                // The RCPA own and remarks steps leave the progress message at 95%.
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

    private void downloadChemistRCPARemarksServerData() {
        // This is a new instance of the same repository class with a different callback, so it
        // shares no state with the own-product step.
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
        // Unlike the other requests in the chain, this one takes no parameter model.
        ownRepository.getChemistRCPARemarksListService();
    }

    private void downloadGChemistRCPACompetitorProductServerData() {
        final DCRChemistDayRCPACompetitorRepository competitorRepository = new DCRChemistDayRCPACompetitorRepository(context);
        competitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> mOwnList) {

                if (mOwnList != null) {
                    // A null competitor list skips the insert, and the chain continues to
                    // follow-ups.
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

                // The chain continues to the chemist attachment download.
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

}

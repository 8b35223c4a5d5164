package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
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
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DCRStockiest;
import java.util.List;

/**
 * Refreshes the DCR data: each routine downloads one DCR data set from the server,
 * stores it locally and then starts the next download in the chain.
 */
public class DCRRefreshActivity extends RootActivity {

    Context context = this;
    /**
     * This text is appended to a percentage. For example, "30%" + loaderText gives "30% \n
     * Refreshing Your DCRs Details."
     */
    String loaderText = " \n Refreshing Your DCRs Details.";

    /**
     * DCR Attendance Doctor Visit Details
     *
     * @return void
     */
    private void DownloadDCRAttendanceDoctorVisitServerVersion() {
        // Declared final because the anonymous callbacks below use it to insert the rows they
        // receive.
        final DCRAttendanceDoctorVisitRepository repo = new DCRAttendanceDoctorVisitRepository(context);
        DCRAttendanceDoctorVisitRepository.GetDoctorVisits getDoctorDetails = new DCRAttendanceDoctorVisitRepository.GetDoctorVisits() {

            @Override
            public void getDoctorVisitSuccess(List<DCRDoctorVisit> lstDoctorAttendanceVisit) {
                // The dialog may be null. In that case only the progress text is skipped, and the
                // download still continues.
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("81%" + loaderText);
                }
                DCRAttendanceDoctorVisitRepository.InsertDoctorVisits insertDoctorCount = new DCRAttendanceDoctorVisitRepository.InsertDoctorVisits() {

                    @Override
                    public void getInsertDoctorCountSuccess(int isInsetedDoctor) {
                        // Success continues with holiday details, not with the doctor-visit chain.
                        // Attendance and doctor-visit downloads are separate chains.
                        DownloadHolidayDetailsServerVersion();
                    }

                    // A failed insert does not go on to holiday details.
                    @Override
                    public void getInsertDoctorCountFailure(String errorMsg) {
                    }
                };
                // The insert callback must be set before the bulk insert is called. Only its
                // success path continues the refresh.
                repo.setGetInsertDoctorCount(insertDoctorCount);
                repo.bulkDCRAttendanceDoctorDetailsInsert(lstDoctorAttendanceVisit, true);
            }

            @Override
            public void getDoctorVisitFailure(String errorMsg) {
            }
        };
        repo.setGetDoctorDetails(getDoctorDetails);
        // This request keeps the parameters exactly as SetAPIParametersWithDraftUnapproved returns
        // them. Unlike the doctor-visit chain, the flag is not set to "F" here.
        repo.getAttendanceDoctorFromServer(SetAPIParametersWithDraftUnapproved());
    }

    /**
     * DCR Doctor Visit Details
     *
     * @return void
     */
    public void DownloadDCRDoctorVisit() {
        // Starts the doctor-visit chain. Each step starts the next only from its success callback,
        // in this order: doctor visit, accompanist, samples, detailed products, detailing report,
        // product call report, additional info, competitor products, chemist visit, RCPA,
        // stockiest, expense, expense attachments.
        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(context);
        DCRDoctorVisitRepository.GetDCRDoctorVisitCB getDCRDoctorVisitCB = new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> lstDCRDoctorVisit) {

                // A null or empty result skips the local update but still moves on to the next
                // download. The stored rows for this data set are then left as they were.
                if (lstDCRDoctorVisit != null && lstDCRDoctorVisit.size() > 0) {
                    dcrDoctorVisitRepository.UpdateDCRDoctorVisitDataFromAPI(lstDCRDoctorVisit);
                }
                DownloadDoctorAccompanist();
                // The "dcr_refresh_issue" verbose logs are numbered 9 to 20 in chain order, so the
                // last number logged shows how far a refresh got.
                Log.v("dcr_refresh_issue", "9");
                Log.d("Master Data Download", "DCR Doctor Visit Download Completed");

            }

            // A failure ends the chain at this step. The progress dialog is hidden and a short
            // toast is shown.
            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRDoct", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR Doctor Visit", Toast.LENGTH_SHORT);
            }
        };
        // The callback is registered on this repository instance before the request is made, so
        // the result is delivered to it.
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(getDCRDoctorVisitCB);
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        // Every step in the doctor-visit chain sets the flag to "F" before its request.
        parameter.setFlag("F");
        dcrDoctorVisitRepository.GetDCRDoctorVisitFromAPIV59(parameter);
    }

    /**
     * DCR Doctor Accompanist
     *
     * @return void
     */
    public void DownloadDoctorAccompanist() {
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

        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);

        DCRSampleProductsRepository.GetSampleProductsCB getSampleProductsCB = new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> lstSampleProducts) {
                // Progress text moves to 30% once samples arrive, before they are stored.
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

        // Uses the same callback type as the sample download, but a different fetch and update
        // method, and it continues to DownloadRemainderCallActivity.
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);

        DCRSampleProductsRepository.GetSampleProductsCB getSampleProductsCB = new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> lstSampleProducts) {
                // Only null is filtered here. An empty list still reaches
                // UpdateDCRRemainderSamplesDataFromAPI, unlike the other steps, which skip the
                // update when the list is empty.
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
     * Takes the provided quantities away from current sample stock for each source in turn: doctor
     * samples, chemist day samples, hospital samples, attendance samples, remainder samples, then
     * batch-wise stock. Each line passes "-" with a total read from the repository just before
     * that update. Nothing here records that the deductions were made, so a repeated call passes
     * the same totals again.
     */
    public void UpdateQtyProvided() {
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProducts());

        DCRChemistDaySamplePromotionRepository dcrChemistSamplesRepo = new DCRChemistDaySamplePromotionRepository(context);
        dcrChemistSamplesRepo.UpdateCurrentStockInSamples("-", dcrChemistSamplesRepo.GetTotalQtyProvidedBasedOnProducts());

        DCRHospitalSampleRepository dcrHospSamplesRepo = new DCRHospitalSampleRepository(context);
        dcrHospSamplesRepo.UpdateCurrentStockInSamples("-", dcrHospSamplesRepo.GetTotalQtyProvidedBasedOnProducts());

        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalAttendanceQtyProvidedBasedOnProducts());

        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnRemainderProducts());

        // Batch-wise stock uses its own update method and its own per-batch totals, and runs after
        // all the non-batch updates above.
        dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatchBoth("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProductsBatch());
    }


    /**
     * DCR Detailed Product
     *
     * @return void
     */
    public void DownloadDCRDetailedProducts() {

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

        // The detailing report, the product call report and the detailed products download all use
        // GetDCRDetailedProductsCB on separate repository instances. Only the fetch and update
        // methods differ.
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
        CompetitorProductsRepository competitorproductsrepository = new CompetitorProductsRepository(
                context);

        CompetitorProductsRepository.GetCompetitorProductsListnerCB getCompetitorProductsListnerCB = new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {

            @Override
            public void GetCompetitorProductsSuccessCB(
                    List<CompetitorProducts> listcompetitorproducts) {

                if (listcompetitorproducts != null && listcompetitorproducts.size() > 0) {
                    // Competitor products are written through DCRDetailedProductsRepository, not
                    // CompetitorProductsRepository, which is used only for the request.
                    final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
                    dcrDetailedProductsRepository.UpdateDCRCompetitorProductDataFromAPI(listcompetitorproducts);
                }
                Log.v("dcr_refresh_issue", "16");
                DownloadDCRChemistVisit();
            }

            // A failure here starts no later step. Chemist visits and everything after them are
            // not downloaded.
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

        final DCRRCPADetailsRepository dcrrcpaDetailsRepository = new DCRRCPADetailsRepository(context);

        DCRRCPADetailsRepository.GetRCPACB getRCPACB = new DCRRCPADetailsRepository.GetRCPACB() {
            @Override
            public void getDCRRCPADetailsSuccessCB(
                    List<DCRRCPADetails> lstDCRRCPADetails) {
                // Progress text moves to 36% before the RCPA rows are stored.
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
     * Downloads stockiest visits. On success the chain continues with expense details. On failure
     * the dialog is hidden and a toast is shown.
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

        final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);

        DCRExpenseDetailsRepository.GetDCRExpenseCB getDCRExpenseCB = new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> lstDCRExpenseDetails) {
                // Progress text moves to 39% before the expense rows are stored. This is the last
                // percentage this chain sets before the attachment download.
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

        // As in the attendance download, the flag is not set to "F" for the expense request.
        DCRParameterV59 parameter = SetAPIParametersWithDraftUnapproved();
        dcrExpenseDetailsRepository.SetDCRExpenseCB(getDCRExpenseCB);
        dcrExpenseDetailsRepository.GetDCRExpenseDetailsFromAPIV59(parameter);
    }


}

package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

public class PrepareMyDevice extends AppCompatActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);

    TextView txtEntityName, loadingPercentage;
    Context context = this;
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;


    /**
     * First link of a chain of downloads. Each step starts the next only from its success
     * callback, so a failure stops the whole chain at that step. When fromUploadDCR is true,
     * status text and completion flags are skipped. Failures then go only to downloadCalenderData,
     * and nothing is reported if it is unset.
     */
    public void DownloadDCRTimeSheet(final boolean fromUploadDCR) {
        // Time Sheet Entry and Travelled Places
        final DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(this);
        // The callback must be registered before GetTimeSheetEntry is called, because the result
        // only arrives through it.
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {

            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> getDCRActivityDetailsCBList) {

                // The percentage is a fixed label per step, not computed from progress, and it is
                // updated even in upload mode.
                loadingPercentage.setText("50%");
                // An empty or null result skips the insert but still counts as success, so the
                // chain moves on.
                if (getDCRActivityDetailsCBList != null && getDCRActivityDetailsCBList.size() > 0)
                    dcrTimeSheetRepository.InsertDCRTimesheetAndUpadteDCRId(getDCRActivityDetailsCBList);
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(25);
                    txtEntityName.setText("DCR Travelled Places Downloaded.");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_TRAVELLED_PLACES downloaded .");

                }
                // Runs in both modes, so an upload-triggered refresh still walks the full chain.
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
                    // Null-checked because this field is never assigned here; in upload mode with
                    // no listener set, a failure ends the chain silently.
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

        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(context);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {

            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> getDCRDoctorVisitCBList) {

                loadingPercentage.setText("53%");
                if (getDCRDoctorVisitCBList != null && getDCRDoctorVisitCBList.size() > 0)
                    dcrDoctorVisitRepository.DoctorVisitBulkInsert(getDCRDoctorVisitCBList);

                if (!fromUploadDCR) {
                    // Each step passes the same number to UpdateIsDownloadCompleted and
                    // UpdateIsDownloadFailure, so a retry can find the entry that failed.
                    UpdateIsDownloadCompleted(26);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DOCTOR_VISIT downloaded ." + getDCRDoctorVisitCBList.size());

                    txtEntityName.setText("DCR Doctor Visit Downloaded");
                }
                Log.d("PrepareMyDevice", "DCR Doctor Visit Download Completed");
                // Called outside the fromUploadDCR check so the chain continues in both modes.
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

    /**
     * Reached only after doctor visits succeed, and it hands off to sample products on success.
     */
    public void DownloadDCRDoctorAccompanist(final boolean fromUploadDCR) {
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

    /**
     * Reached only after accompanists succeed. It requests with the shared parameters and flag
     * "F".
     */
    public void DownloadDCRSampleProductDetails(final boolean fromUploadDCR) {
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
                // The next step is started before the completion log line, so that log may print
                // after the next request has been sent.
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
        DCRParameterV59 parameters = SetAPIParametersWithDraftUnapproved();
        parameters.setFlag("F");
        dcrSampleProductsRepository.DCRProdcutDetailsFromAPIV59(parameters);
    }

    /**
     * Reached only after samples succeed. It uses the same parameters as the sample request, flag
     * "F" included.
     */
    public void DownloadDCRAdditionalInfoDetails(final boolean fromUploadDCR) {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(context);
        dcrDoctorAdditionalInfoRepository.setGetDCRAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetDCRAdditionalInfoCB() {
            @Override
            public void getDCRAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> dcrAdditionalInfo) {

                loadingPercentage.setText("56%");
                if (dcrAdditionalInfo != null && dcrAdditionalInfo.size() > 0)
                    dcrDoctorAdditionalInfoRepository.dcrAddiotionInfoBulkInsert(dcrAdditionalInfo);
                if (!fromUploadDCR) {

                    // Shares number 27 with the sample step, in both the completion and failure
                    // paths.
                    UpdateIsDownloadCompleted(27);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_ADDITIONAL_INFO downloaded ." + dcrAdditionalInfo.size());

                    txtEntityName.setText("DCR Sample Downloaded");
                }
                // Hands off to the attendance step, which is private and reached only through this
                // chain.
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

        final DCRAttendanceDoctorVisitRepository doctorVisitRepository = new DCRAttendanceDoctorVisitRepository(context);
        // This step ignores fromUploadDCR: on failure it always shows the error text and the retry
        // prompt and never calls downloadCalenderData, even during an upload-triggered run.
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

                // The next download starts only from the insert-count callback, so competitor
                // products are requested after the attendance doctor rows have been written. This
                // call runs even when the list is empty or null, unlike the other steps, which
                // skip the insert for those.
                doctorVisitRepository.bulkDCRAttendanceDoctorDetailsInsert(dcrDoctorVisits, false);

            }

            @Override
            public void getDoctorVisitFailure(String errorCode) {

                txtEntityName.setText("Error occurred while DCR Attendance Doctor Details Downloading..");
                enableTryAgain("Error occurred while DCR Attendance Doctor Details Downloading.Error:- " + errorCode, " DCR Attendance Doctor Details Download", "DCRDoctorVisitApi/AttendanceDoctorDetails");
            }
        });

        // Uses the shared parameters unchanged, so this request goes out with flag "A", while the
        // sample and additional-info requests override it to "F".
        doctorVisitRepository.getAttendanceDoctorFromServer(SetAPIParametersWithDraftUnapproved());
    }

    /**
     * Builds the common request body from the stored company, user and region codes, with flag "A"
     * and DCR status "0,3,". The status string, trailing comma included, is sent as is. Callers
     * needing another flag set it on the returned object, which is new on every call.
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

    /**
     * Reached only from the attendance insert callback. On success it always continues to detailed
     * products, even with an empty result.
     */
    private void DownloadDCRCompetitorProducts(final boolean fromUploadDCR) {

        CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);

        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProducts) {
                loadingPercentage.setText("59%");
                if (competitorProducts != null && competitorProducts.size() > 0) {
                    // Competitor rows are stored through the detailed-products repository, not the
                    // competitor repository that fetched them.
                    DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
                    dcrDetailedProductsRepository.dcrCompetitorProductBulkInsert(competitorProducts);
                }
                DownloadDCRDetailedProducts(fromUploadDCR);

            }

            @Override
            public void GetCompetitorProductsFailureCB(String errorCode) {

                // Shares number 27 with the sample and additional-info steps.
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

        // Built by hand rather than through SetAPIParametersWithDraftUnapproved. Apart from that,
        // it differs only in sending empty start and end dates explicitly and in flag "F".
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

    /**
     * Reached only after competitor products succeed. It then starts the detailing reports
     * download.
     */
    public void DownloadDCRDetailedProducts(final boolean fromUploadDCR) {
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
                // Runs in both modes, like the other steps.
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

}

package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDetailedProductRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalContactDetailsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.Holiday;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

public class DCRRefreshActivity extends RootActivity {

    DCRParameterV59 mDCRParameterV59;
    /**
     * The activity keeps itself as the Context passed to every repository and to PreferenceUtils.
     */
    Context context = this;
    private int mMode;
    /**
     * The text starts with a space and a newline, so the percentage set before it shows on its own
     * line. For example, "85%" + loaderText gives "85% \n Refreshing Your DCRs Details.".
     */
    String loaderText = " \n Refreshing Your DCRs Details.";
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;


    /**
     * The time sheet step is the only step here whose failure hides the progress dialog and shows
     * a toast. On success it always goes on to the attendance doctor visit download, even when the
     * list is null.
     */
    private void DownloadDCRTimeSheetEntryServerVersion() {
        final DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(context);
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {
            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> timeSheets) {
                if (timeSheets != null) {
                    dcrTimeSheetRepository.UpdateDCRTimeSheetEntryFromAPI(timeSheets);
                }
                DownloadDCRAttendanceDoctorVisitServerVersion();
            }

            // A failure ends the chain at this step. No later download is started.
            @Override
            public void getDCRActivityDetailsFailureCB(String errorMsg) {
                Log.d("PMDErrorDCRHeader", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Attendance Activity Failed", Toast.LENGTH_SHORT);
            }
        });
        // The callback must be registered before the request is made, so that the response reaches
        // this listener.
        dcrTimeSheetRepository.GetTimeSheetEntryV59(SetAPIParametersWithDraftUnapproved());
    }

    private void DownloadHolidayDetailsServerVersion() {
        final HolidayRepository holidayRepository = new HolidayRepository(context);
        holidayRepository.SetHolidayCB(new HolidayRepository.GetHolidayCB() {
            @Override
            public void getHolidaySuccessCB(List<Holiday> holidays) {
                // The dialog may not exist when the callback arrives, so the message is only
                // updated if it is present.
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("85%" + loaderText);

                }
                // A null list skips the insert, but the chain still goes on to the TP unfreeze
                // dates.
                if (holidays != null)
                    holidayRepository.HolidayBulkInsert(holidays);
                DownloadTPUnfreezeDates();
            }

            // On failure this step only logs. The progress dialog stays up and
            // DownloadTPUnfreezeDates is not called.
            @Override
            public void getHolidayFailureCB(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
            }
        });
        holidayRepository.GetHolidayDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context), PreferenceUtils.getUserCode(context));
    }

    /**
     * The updates run one after another in this fixed order with no callbacks. Within each group
     * (doctor, hospital, remainder, chemist), the visit DCR id update comes before the updates of
     * that group's child tables. New updates should keep that order.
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
        // The RCPA own and competitor product update and the attendance visit and sample updates
        // run after all the PrepareMyDeviceRepository id updates above.
        DCRChemistDayRCPACompetitorRepository chemistRepo = new DCRChemistDayRCPACompetitorRepository(context);
        chemistRepo.updateOwnProductAndCompetiteorProducts();
        DCRAttendanceDoctorVisitRepository dcrDoctorVisitRepo = new DCRAttendanceDoctorVisitRepository(context);
        dcrDoctorVisitRepo.updateDCRDoctorAttendanceVisit();
        dcrDoctorVisitRepo.updateDCRDoctorAttendanceSamples();
        // The attendance call activity and marketing campaign updates run after the attendance
        // visit and sample updates.
        prepareMyDeviceRepository.updateDCRAttendanceCallActivityIds();
        prepareMyDeviceRepository.updateDCRAttendenceMarketingCampaignActivityIds();
        prepareMyDeviceRepository.updateDCRAttendenceMarketingCampaignCMEProducts();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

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
        // Returning true marks the home item as handled. Other items go to the superclass.
        return true;
    }

    /**
     * After the default back handling, CalendarActivity is started with CLEAR_TOP. If an instance
     * is already in the task, it is brought forward and every activity above it is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    void showToast(String msg, int durationInt) {
        Toast.makeText(context, msg, durationInt).show();
    }

    public void setDownloadCalendata(UploadDCRRepository.DownloadCalenderCB download) {
        this.downloadCalenderData = download;
    }

    /**
     * This builds the TP request for the signed-in company, user and region, asking for every TP
     * status.
     */
    private TPParameterV61 getTPParameter61() {
        TPParameterV61 tpParameter = new TPParameterV61();
        tpParameter.CompanyCode = PreferenceUtils.getCompanyCode(context);
        tpParameter.UserCode = PreferenceUtils.getUserCode(context);
        tpParameter.RegionCode = PreferenceUtils.getRegionCode(context);
        // An absent or empty start or end date is sent as null, never as an empty string.
        tpParameter.StartDate = mDCRParameterV59 != null && !TextUtils.isEmpty(mDCRParameterV59.getStartDate()) ? mDCRParameterV59.getStartDate() : null;
        tpParameter.EndDate = mDCRParameterV59 != null && !TextUtils.isEmpty(mDCRParameterV59.getEndDate()) ? mDCRParameterV59.getEndDate() : null;
        tpParameter.TPStatus = "ALL";
        return tpParameter;
    }

    public void downloadDigitalAssetFromServer() {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(context);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssets) {
                // A null or empty list skips both the delete and the insert. The chain still moves
                // on to the hospital step below.
                if (digitalAssets != null && digitalAssets.size() > 0) {
                    // Clear the local analytics of every date the server sent before inserting the fresh rows
                    List<DigitalAssets> assets = digitalAssetRepository.Create_Temp_Table_For_Distinct_Date(digitalAssets);
                    if(assets!=null&&assets.size()>0){
                        for (DigitalAssets assets1 : assets) {
                            if(assets1.getDetailed_DateTime()!=null){
                                digitalAssetRepository.deleteDigitalAssetWithDate(assets1.getDetailed_DateTime());
                            }
                        }
                    }
                    for (DigitalAssets digitalAsset : digitalAssets) {
                        // The server sends a full timestamp, but only the part before the first
                        // "T" is stored, so "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD". A value
                        // without a "T" is stored unchanged.
                        digitalAsset.setDetailed_DateTime(digitalAsset.getDetailed_DateTime().split("T")[0]);
                        // These rows come from the server, so they are stored already marked as
                        // synced (1).
                        digitalAsset.setIsSynced(1);
                        digitalAssetRepository.insertOrUpdateBulkDAAnalyticsDetails(digitalAsset,false);
                    }
                }
                // Mode 1 runs the insert chain, which starts by bulk-inserting the server hospital
                // rows. Any other mode runs the update chain, which runs hospital visit,
                // accompanist, sample, contact, detailed product, attachment and follow-up updates
                // in that order, then calls gotoNextApiRemainder.
                if(mMode==1) {
                    downloadHospitalVisitServerData();
                }else{
                    if (mProgressDialog != null) {
                        mProgressDialog.setMessage("65%" + loaderText);
                    }
                    downloadHospitalVisitUpdation();
                }
                // The numbered "dcr_refresh_issue" logs (31 to 39) trace how far the refresh chain
                // has got.
                Log.v("dcr_refresh_issue", "31");
            }
            // An empty failure handler means the chain stops here with no message. The next
            // hospital step is never started.
            @Override
            public void getDigitalAssetDataFailureCB(String errorMsg) {
            }
        });
        digitalAssetRepository.getCustomerWiseAnalyticsDetails(SetAPIParametersWithDraftUnapproved());
    }

    /**
     * This is the update path: server hospital visits are merged into existing rows. Each step
     * starts the next one only from its success callback, so the order of the steps is fixed by
     * these callbacks.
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
        // The parameter object comes from SetAPIParametersWithDraftUnapproved, and its flag is set
        // to "F" before the request. Every hospital and remainder download below does the same.
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        hospitalVisitDetailsRepository.GetDCRHospitalVisitFromAPIV59(dcrParameterV59);

    }

    /**
     * This is the update path for remainder visits. The success callback merges the rows and
     * continues with DownloadDCRRemainderSampleProductDetails.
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
     * This is the insert path: server hospital visits are bulk-inserted rather than merged. It
     * continues with downloadHospitalAccompanistServerData.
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
     * This is the insert path for remainder visits. The success callback bulk-inserts the rows and
     * continues with DownloadDCRRemainderSampleProductDetailsTakeServerVersion.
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

    private void downloadHospitalContactUpdation() {

        final HospitalContactDetailsRepository hospitalVisitDetailsRepository = new HospitalContactDetailsRepository(context);
        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalContactDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalDetails, List<HospitalModel> hospitalModels) {
                hospitalVisitDetailsRepository.UpdateDCRHospitalContactDetailsDataFromAPI(hospitalModels);
                Log.v("dcr_refresh_issue", "35");
                downloadHospitalDetailedProductUpdation();
            }

            @Override
            public void GetHospitalFailure(String errorMsg) {
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        hospitalVisitDetailsRepository.GetDCRHospitalContactVisitFromAPIV59(dcrParameterV59);

    }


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

    private void downloadHospitalFollowupsUpdation() {

        final HospitalFollowupsRepository hospitalFollowupsRepository = new HospitalFollowupsRepository(context);
        hospitalFollowupsRepository.setGetDCRChemistDayFollowUps(new HospitalFollowupsRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> getDCRChemistDayFollowUpsSuccess) {
                hospitalFollowupsRepository.UpdateDCRHospitalFollowUpsDataFromAPI(getDCRChemistDayFollowUpsSuccess);
                Log.v("dcr_remainrefresh_hh", "arecalled");
                Log.v("dcr_refresh_issue", "38");
                // This is the last step of the hospital update chain. Control passes on to the
                // remainder downloads.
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

}

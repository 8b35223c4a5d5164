package com.belvotec.hidoctor.preparemydevice;

import android.util.Log;
import android.widget.Toast;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRLeaveAttachmentsRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.ProjectActivityRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.TravelModeRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.LabelData;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.ProjectActivityModel;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.models.TravelMode;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the prepare-my-device downloads as callback chains. Each step registers a listener and
 * starts its request, and only the success listener starts the next step, so a failure anywhere
 * ends the chain. The settings chain runs leave details, TP unfreeze dates, previous-day DCR
 * release, labels, DCR disallow dates and project activities. In an all-download it then continues
 * to travel modes and SFC data. The customer chain runs active and inactive customers, RCPA own,
 * RCPA competitor, RCPA remarks and chemist contacts, then the geo-fencing skip count.
 */
public class MasterDataDownload extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(MasterDataDownload.class);

    boolean isAllDownload = false;
    LstAccompanist lstAccompanist;
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    DownloadAccompanistRepository mDownloadAccompanistRepository;
    /**
     * Reset to 0 when a standalone travel mode download finishes, and whenever project activities
     * succeed or fail.
     */
    int downloadStatus = 0;
    List<LstAccompanist> selectdedAccopanistRegionCode = new ArrayList<>();
    /**
     * Entry point of the settings chain. isFromAllDownload is carried through every step. It
     * decides whether project activities hand over to travel modes, and travel modes to SFC data,
     * and it is passed to the error log on failure.
     */
    public void DownloadUserLeaveDetails(boolean isFromAllDownload) {
        DCRLeaveAttachmentsRepository dcrLeaveAttachmentsRepository = new DCRLeaveAttachmentsRepository(this);
        dcrLeaveAttachmentsRepository.setGetUserLeaveDetails(new DCRLeaveAttachmentsRepository.GetUserLeaveDetails() {
            @Override
            public void GetUserLeaveDetailsSuccess(List<DCRLeaveMaster> DCRLeaveMasterList) {
                if (DCRLeaveMasterList != null) {
                    if (DCRLeaveMasterList.size() > 0) {
                        dcrLeaveAttachmentsRepository.inserBulkUserLeaveDetails(DCRLeaveMasterList);
                    }
                }
                Log.d("Prepare My Device", "Leave Details Download Successfully");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LEAVE_DETAILS downloaded ."
                        + (DCRLeaveMasterList != null ? DCRLeaveMasterList.size() : 0));
                // Reached even for a null or empty list, so a reply with no leave rows still moves
                // on to TP unfreeze dates.
                DownloadTPUnfreezeDates(isFromAllDownload);
            }

            @Override
            public void GetUserLeaveDetailsFailure(String error) {
                Log.d("PMDErrorSpec", "" + error);
                hideProgressDialog();
                showToast("Download Leave Details failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while User Leave Details Downloading.Error:- " + error,
                        " User Leave Details Download", "LeaveTypeApi/GetLeaveTypeMaster/", "SystemSettings Download", isFromAllDownload);
            }
        });
        dcrLeaveAttachmentsRepository.GetUserLeaveDetails(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                PreferenceUtils.getUserTypeCode(this));
    }

    private void DownloadTPUnfreezeDates(boolean isFromAllDownload) {
       final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTPDatesCB(new TourPlannerRepository.GetTPDatesCB() {
            @Override
            public void getTPDatesSuccessCB(List<TPUnfreezeDates> tpUnfreezeDatesList) {
                if (tpUnfreezeDatesList != null) {
                    if (tpUnfreezeDatesList.size() > 0) {

                        tourPlannerRepository.TPUnfreezeDatesBulkInsert(tpUnfreezeDatesList);
                    }
                }
                // Runs regardless of the list content, so an empty reply still moves on to the
                // previous-day release.
                DownloadPreviousDayDCRRelease(isFromAllDownload);
            }

            @Override
            public void getTPDateFailureCB(String error) {
                // On failure the chain stops before the previous-day release step, and only the
                // error log and debug log record it.
                insertErrorLogDetails("Error occurred while TP Unfreeze Dates Downloading.Error:- " + error,
                        " TP Unfreeze Dates Download", "TP/Unfreeze/Dates/", "SystemSettings Download", isFromAllDownload);
                Log.d("PMDErrorSpec",""+error);
            }
        });
        tourPlannerRepository.getTPUnfreezeDatesFromAPI(getTPParameter61());
    }

    private void DownloadPreviousDayDCRRelease(boolean isFromAllDownload) {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(this);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
                // Null and empty lists skip the insert but still continue to labels. The locks
                // cleared below stay cleared in that case.
                if (dcrCalendarList != null) {
                    if (dcrCalendarList.size() > 0) {
                        dcrCalendarRepository.insertPreviousDayLockRelease(dcrCalendarList);
                    }
                }
                DownloadLabels(isFromAllDownload);
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Previous Day DCR Release Data Downloading.Error:- " + error,
                        "Previous Day DCR Release data Download", "DCRCalenderApi/GetPreviousDcrAllowDates/", "SystemSettings Download", isFromAllDownload);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(this);
        String userCode = PreferenceUtils.getUserCode(this);
        // Stored previous-day locks are deleted before the request is sent. If the request then
        // fails, the table is left empty rather than holding the older rows.
        dcrCalendarRepository.deleteAllPreviousDayLocks();
        dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(companyCode, userCode);
    }

    private void DownloadDCRDisAllowActivityDates(boolean isFromAllDownload) {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(this);

        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarList) {
                if (dcrCalendarList != null) {
                    if (dcrCalendarList.size() > 0) {
                        dcrCalendarRepository.DCRCalendarDisAllowActivityBulkInsert(dcrCalendarList);
                    }
                }
                // Continues to project activities even when no disallow dates came back.
                DownloadProjectActivityTypes(isFromAllDownload);
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while DCR DisAllow Activity Dates Downloading.Error:- " + error,
                        "DCR DisAllow Activity Dates Download", "DCR/GetDCRDisAllowActivityDates/", "SystemSettings Download", isFromAllDownload);
            }
        });
        dcrCalendarRepository.getDCRDisAllowActivityDates(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }

    public void DownloadLabels(boolean isFromAllDownload) {
        final LabelRepository labelRepository = new LabelRepository(this);

        labelRepository.SetConfigSettingsCB(new LabelRepository.GetLabelDataCB() {
            @Override
            public void GetLabelDataSuccessCB(List<LabelData> lstLabelData) {

                if (lstLabelData != null) {
                    if (lstLabelData.size() > 0) {
                        labelRepository.insertLabelData(lstLabelData);
                    }
                }

                DownloadDCRDisAllowActivityDates(isFromAllDownload);
            }

            // Only logged here, so the chain stops and DCR disallow dates and all later steps are
            // not requested.
            @Override
            public void GetLabelDataFailureCB(String error) {
                Log.d("Error_in", "" + error);
            }
        });
        labelRepository.GetLabelData(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getRegionCode(this));
    }
    public void DownloadTravelModeMaster(final boolean isFromAllDownload) {

        final TravelModeRepository travelModeRepository = new TravelModeRepository(this);
        travelModeRepository.SetTravelModeCB(new TravelModeRepository.GetTravelModeCB() {
            @Override
            public void GetTravelModeSuccessCB(List<TravelMode> travelModeList) {
                if (travelModeList != null) {
                    if (travelModeList.size() > 0) {
                        travelModeRepository.TravelModeBulkInsert(travelModeList);
                    }
                }
                Log.d("Master Data Download", "Travel Mode Download Successfully");
                UpdateIsDownloadCompleted(13);
                getLastSyncDate();
                // The isAllDownload field, not the isFromAllDownload parameter, decides whether
                // this step wraps up a standalone download by resetting downloadStatus, hiding the
                // dialog and showing a toast. The parameter only decides whether the chain carries
                // on.
                if(!isAllDownload) {
                    MasterDataDownload.this.downloadStatus = 0;
                    hideProgressDialog();
                    showToast("Download Travel places completed", Toast.LENGTH_SHORT);
                }

                // Travel modes hand over to SFC data only when reached from an all-download. A
                // standalone travel mode download ends here.
                if(isFromAllDownload)
                    DownloadSFCDataFromAllDownloaded(isFromAllDownload);

            }

            @Override
            public void GetTravelModeFailureCB(String error) {
                Log.d("PMDErrorSpec", "" + error);
                hideProgressDialog();
                showToast("Download Travel details failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Travel Mode Master Downloading.Error:- " + error,
                        "Travel Mode Master", "TravelModeApi/GetTravelModes/", " DownLoadAllMasterData", isAllDownload);
            }
        });
        travelModeRepository.GetTravelModeDetailsFromAPI(PreferenceUtils.getCompanyCode(this));
    }

    public void DownloadProjectActivityTypes(boolean isFromAllDownload) {
        final ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(this);
        projectActivityRepository.SetProjectActivityCB(new ProjectActivityRepository.GetProjectActivityCB() {

            @Override
            public void getProjectActivitySuccessCB(List<ProjectActivityModel> lstProjectAct) {
                projectActivityRepository.InsertActivities(lstProjectAct);
                Log.d("Master Data Download", "ProjectActivityModel Download Successfully");
                projectActivityRepository.InsertActivities(lstProjectAct);
                UpdateIsDownloadCompleted(12);
                getLastSyncDate();
                // Same split as in the travel mode step: the field controls the wrap-up, and the
                // parameter in the check further down controls chaining. The wrap-up reads the
                // last sync date through the prepareMyDeviceRepository field, which must be
                // non-null here.
                if(!isAllDownload) {
                    downloadStatus = 0;

                    getLastSyncDate();
                    String lastSyncDate =  prepareMyDeviceRepository.getLastSyncDate(1);
                    sendSelectedMasterDataToServer("System Settings",lastSyncDate);

                    hideProgressDialog();
                    showToast("System settings downloaded.", Toast.LENGTH_SHORT);
                }
                if(isFromAllDownload)
                    DownloadTravelModeMaster(true);
                // Reset on every success, whether or not the chain continues to travel modes.
                downloadStatus = 0;
            }

            @Override
            public void getProjectActivityFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Projec tActivityTypes failed", Toast.LENGTH_SHORT);
                Log.d("PMDErrorProjAct",""+error);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while Project Activity Data Downloading.Error:- " + error,
                        " Project Activity Download", "ProjectActivityApi/GetActivity/", "SystemSettings Download", isFromAllDownload);
            }
        });
        projectActivityRepository.GetProjectActivityFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }

    /**
     * Marks one module as downloaded using a fresh repository. During an all-download, every mark
     * is followed by the completion count check.
     */
    private void UpdateIsDownloadCompleted(int moduleId) {
        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(this);
        prepareMyDeviceRepository.UpdateIsDownloadComplete(moduleId);
        if (isAllDownload) {
            checkDownloadCompleteAndGotoDashboard();
        }
    }

    private void checkDownloadCompleteAndGotoDashboard() {
        Log.d("MasterData Downloa", prepareMyDeviceRepository.getDownloadDataCount() + "===60");
        // The dashboard step fires only when the repository reports exactly 60 completed modules.
        // Any other count, lower or higher, leaves the progress dialog as it is. This reads the
        // prepareMyDeviceRepository field rather than a local, so the field must be assigned
        // before isAllDownload is set to true.
        if (prepareMyDeviceRepository.getDownloadDataCount() == 60) {
            getLastSyncDate();
            hideProgressDialog();
        }
    }

    public void DownloadCustomersData(final boolean isFromAllDownload) {
        Log.d("Customer", "Start API Call");
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> cusList) {
                    customerRepository.CustomersDataBulkInsert(cusList,false);
                // Only the request id of the first selected accompanist entry is marked. The list
                // starts empty, so with no selection nothing is updated.
                if(selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0){
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_Customer_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                DownloadInActiveCustomersData(isFromAllDownload);
            }
            @Override
            public void GetCustomerDataFailureCB(String error) {
                    hideProgressDialog();
                    showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                     insertErrorLogDetails("Error occurred while customer data Data Downloading.Error:- " + error,
                            "customer data Download", "CustomerApi/GetAccCustomerData/", "Doctor/customer data Download", isFromAllDownload);

            }
        });
       // Active customers are requested with region "NA", while the inactive request below passes
       // the user's region code. Both requests pass lstAccompanist as it is held at call time.
       customerRepository.getCustomerDataFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()), "NA",lstAccompanist);
    }

    public void DownloadInActiveCustomersData(final boolean isFromAllDownload) {
        Log.d("Customer", "Start API Call");
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> cusList) {
                    customerRepository.InActiveCustomersDataBulkInsert(cusList,false);
                if (selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0) {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_Customer_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                downLoadMasterChemistRCPAOwn(isFromAllDownload);
            }

            @Override
            public void GetCustomerDataFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while customer data Data Downloading.Error:- " + error,
                        "customer data Download", "CustomerApi/GetAccCustomerData/", "Doctor/customer data Download", isFromAllDownload);

            }
        });
        customerRepository.getInActiveCustomerDataFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Chemist Data starts here
     **/
    private void downLoadMasterChemistRCPAOwn(final boolean isFromAllDownload) {
        final DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> chemistDayRCPAOwns) {

                if (chemistDayRCPAOwns != null) {
                    if (chemistDayRCPAOwns.size() > 0) {
                        dcrChemistDayRCPAOwnRepository.chemistDayMasterRCPAOwnBulkInsert(chemistDayRCPAOwns);
                    }
                }
                downLoadMstChemistRCPACompetitor(isFromAllDownload);
            }
            // On failure the customer chain ends with no error log entry, and the competitor,
            // remarks and contact steps are not requested.
            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String error) {

            }
        });
        // The own and competitor requests are built with identical parameters. Keep the two
        // matching if either changes.
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(this));
        dcrParameterV59.setStartDate("");
        dcrParameterV59.setEndDate("");
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("ALL");
        dcrChemistDayRCPAOwnRepository.getChemistRCPAOwnListService(dcrParameterV59);
    }

    private void downLoadMstChemistRCPACompetitor(final boolean isFromAllDownload) {
       final DCRChemistDayRCPACompetitorRepository dcrChemistDayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(this);

        dcrChemistDayRCPACompetitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> chemistDayRCPACompetitors) {
                if (chemistDayRCPACompetitors != null) {
                    if (chemistDayRCPACompetitors.size() > 0) {

                        dcrChemistDayRCPACompetitorRepository.chemistDayMasterRCPAOwnCompetitorBulkInsert(chemistDayRCPACompetitors);
                    }
                }
                downLoadChemistRCPARemarks(isFromAllDownload);
            }

            // As with RCPA own, a failure here ends the chain without logging, so remarks and
            // contacts are not requested.
            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String fault) {

            }
        });

        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(this));
        dcrParameterV59.setStartDate("");
        dcrParameterV59.setEndDate("");
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("ALL");
        dcrChemistDayRCPACompetitorRepository.getChemistRCPACompetitorListService(dcrParameterV59);
    }

    private void downLoadChemistRCPARemarks(final boolean isFromAllDownload) {
        final DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        dcrChemistDayRCPAOwnRepository.setGetChemistDayRcpaRemarks(new DCRChemistDayRCPAOwnRepository.GetChemistDayRcpaRemarks() {
            @Override
            public void getChemistDayRcpaRemarksSuccess(List<DCRChemsitDayRCPAOwn> chemistDayRCPARemarks) {
                if (chemistDayRCPARemarks != null) {
                    if (chemistDayRCPARemarks.size() > 0) {

                        dcrChemistDayRCPAOwnRepository.chemistDayRCPARemarksBulkInsert(chemistDayRCPARemarks);
                    }
                }
                getChemistContactDetails(isFromAllDownload);
            }

            @Override
            public void getChemistDayRcpaRemarksFailure(String error) {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while ChemistDay RCPA Remarks Downloading.Error:- " + error,
                        "  ChemistDay RCPA Remarks Download", "CustomerApi/GetRCPARemarks/", "Doctor/customer data Download", isFromAllDownload);

            }
        });
        dcrChemistDayRCPAOwnRepository.getChemistRCPARemarksListService();
    }

    private void getChemistContactDetails(final boolean isFromAllDownload) {
        final DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(this);
        dcrChemistDayVisitRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> chemistVisits) {
                // The list is passed to the insert as received, then the geo-fencing skip count is
                // requested.
                dcrChemistDayVisitRepository.insertChemistContactDetails(chemistVisits, true);
                getGeoFencingLocationSkipCount(isFromAllDownload);
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String error) {
                hideProgressDialog();
                showToast("Download Chemist Contact Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Chemist contact Data Downloading.Error:- " + error,
                        " Chemist contact Data Download", "CustomerApi/GetChemistContactDetails/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        dcrChemistDayVisitRepository.getChemistContactDetails(lstAccompanist);
    }

}

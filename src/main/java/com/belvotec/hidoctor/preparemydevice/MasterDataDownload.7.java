package com.belvotec.hidoctor.preparemydevice;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;

import java.util.ArrayList;
import java.util.List;

/**
 * Master-data downloads run as chains. Each step starts the next from its success callback, and a
 * failure callback logs the error and does not continue the chain.
 */
public class MasterDataDownload extends RootActivity
{
    TextView txtLastSyncCPData;
    PrepareMyDeviceRepository prepareMyDeviceRepository;

    LstAccompanist lstAccompanist;

    DownloadAccompanistRepository mDownloadAccompanistRepository;

    /**
     * This region code string is sent to the MC product count and page APIs.
     */
    String accompaistRegionCodeStr = "";
    List<String> accopanistRegionCode = new ArrayList<>();
    List<LstAccompanist> selectdedAccopanistRegionCode = new ArrayList<>();
    /**
     * This is reset to 0 whenever a single-type download reaches its last step.
     */
    int downloadStatus = 0;
    /**
     * When true, AllDataDownload starts both chains, and the final steps pass control onward
     * instead of closing the dialog.
     */
    boolean isAllDownload = false;

    /**
     * The accompanist lists are reset on every call. In all-download mode the SFC and CP chains
     * are both started without waiting for each other. Otherwise downloadType is matched
     * case-insensitively, and a value matching neither name starts nothing.
     */
    public void AllDataDownload(final String downloadType)
    {
        mDownloadAccompanistRepository = new DownloadAccompanistRepository(getApplicationContext());
        selectdedAccopanistRegionCode = new ArrayList<>();
        accopanistRegionCode = new ArrayList<>();
        if (isAllDownload)
        {
            DownloadSFCDataAcc();
            DownloadCPHeaderAcc();
        }
        else
        {
            if (downloadType.equalsIgnoreCase("Download_SFC_Data"))
                DownloadSFCDataAcc();

            if (downloadType.equalsIgnoreCase("Download_CP_Data"))
                DownloadCPHeaderAcc();
        }
    }

    /**
     * This first step of the Doctor/Customer chain asks how many mapping pages exist. On failure
     * it closes the dialog, shows a toast, logs the error, and stops the chain.
     */
    private void DownloadMCProductMappingCount(final boolean isFromAllDownload)
    {
        final CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI()
        {
            @Override
            public void getDataSuccessCB(List<MCProductModel> mcProductModel)
            {
                // Local mapping rows are cleared before any page is requested, even when the count
                // list is empty. This matters because the page step inserts without deleting and
                // relies on this clear to avoid duplicates.
                customerRepository.deleteAllMCDoctorProductMappingData();
                if (mcProductModel != null && mcProductModel.size() > 0)
                {
                    // One mapping request per page reported by the count API
                    for (MCProductModel mc : mcProductModel)
                    {
                        // Pages are numbered from 1 up to and including No_Of_Pages, one request
                        // per page for every count entry. For example, entries reporting 3 and 2
                        // pages issue five requests: pages 1, 2, 3, then pages 1, 2.
                        for (int i = 1; i <= mc.getNo_Of_Pages(); i++)
                        {
                            DownloadMCProductMapping(i, isFromAllDownload);
                        }
                    }
                }
                // The page requests are only started here, not awaited. The CME step begins right
                // away, so it can run while mapping pages are still arriving.
                DownloadCMEDoctors(isFromAllDownload);
            }

            @Override
            public void getDataFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while MC Customer Product Mapping Count Downloading.Error:- " + msg, "MC Customer Product Mapping Count Download", "CustomerApi/MCCustomerProductMappingCount/V2/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        String CompanyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String UserCode = PreferenceUtils.getUserCode(getApplicationContext());
        PreferenceUtils.getRegionCode(getApplicationContext());
        // The same accompaistRegionCodeStr is sent to the count API and to every page request.
        customerRepository.getMCProductCountAPI(accompaistRegionCodeStr, CompanyCode, UserCode);
    }

    private void DownloadCMEDoctors(final boolean isFromAllDownload)
    {
        CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setGetCMEDoctorsDataCBListner(new CustomerRepository.GetCMEDoctorsCBListener()
        {
            @Override
            public void GetCMEDoctorsDataSuccessCB(List<CMEDoctors> cmeDoctors)
            {

                // CME doctors are inserted only when the list has entries. The chain moves on to
                // doctor-product mapping either way.
                if (cmeDoctors != null && cmeDoctors.size() > 0)
                {
                    CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
                    campaignPlannerRepository.CMEDoctorsBulkInsert(cmeDoctors, true);
                }
                DownloadDoctorProductMapping(isFromAllDownload);
            }

            @Override
            public void GetCMEDoctorsDataFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while CME Doctors Downloading.Error:- " + msg, "CME DoctorsDownload", "CustomerApi/GetCMEPlannedDoctors/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        String CompanyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String UserCode = PreferenceUtils.getUserCode(getApplicationContext());
        customerRepository.getCMEDoctors(CompanyCode, UserCode);
    }

    public void DownloadDoctorProductMapping(final boolean isFromAllDownload)
    {
        final DPMRepository dpmRepo = new DPMRepository(MasterDataDownload.this);
        dpmRepo.SetGetDPMDetailsDataListener(new DPMRepository.GETDPMDetailsAPIListenerCB()
        {
            @Override
            public void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> getAPIResponse)
            {
                if (getAPIResponse != null && getAPIResponse.size() > 0)
                {
                    // DPM data is cleared in both branches. An empty or null response therefore
                    // leaves no DPM rows, rather than keeping the old ones.
                    dpmRepo.deleteDPMData();
                    DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(MasterDataDownload.this);
                    for (DPMDoctorDetailsModel dpmDetails : getAPIResponse)
                    {
                        digitalAssetRepository.insertCustomerProductMappingDetailsNew(dpmDetails.getLstDPMDoctorandProducts());
                    }
                }
                else
                {
                    dpmRepo.deleteDPMData();
                }
                getBusinessContactDetails(isFromAllDownload);
            }

            @Override
            public void getDPMDetailsFailureCB(String msg)
            {
                Toast.makeText(MasterDataDownload.this, "Error occurred while CME Doctors Downloading", Toast.LENGTH_SHORT).show();
                insertErrorLogDetails("Error occurred while DPM Details Downloading.Error:- " + msg, " DPM Details Download", "CustomerApi/DPMDoctorAndProductsMapped", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        AccompanistRepository accompanistRepository = new AccompanistRepository(MasterDataDownload.this);
        // Own region followed by the downloaded accompanists' regions, comma separated
        String regionCodeStr = PreferenceUtils.getRegionCode(MasterDataDownload.this) + ",";
        List<Accompanist> mAccompanist = accompanistRepository.getDownloadAccompanistRegionCodeList();
        if (mAccompanist != null && mAccompanist.size() > 0)
        {
            for (Accompanist ar : mAccompanist)
            {
                regionCodeStr = regionCodeStr + "" + ar.getRegion_Code() + ",";
            }
        }
        else
        {
            regionCodeStr = regionCodeStr + ",";
        }
        DPMDetailsUploadModel dpmUpload = new DPMDetailsUploadModel();
        dpmUpload.setCompanyCode(PreferenceUtils.getCompanyCode(MasterDataDownload.this));
        dpmUpload.setCustomer_Code("");
        dpmUpload.setCampaign_Code("");
        // The same region string is sent as the selected, current and mapped region.
        dpmUpload.setSelected_Region_Code(regionCodeStr);
        dpmUpload.setCurrent_Region_Code(regionCodeStr);
        dpmUpload.setMapped_Region_Code(regionCodeStr);
        dpmUpload.setMapping_Type("GEN_MAP");
        dpmUpload.setMode("DOCTOR_PRODUCT");
        dpmRepo.getDPMDetailsFromAPI(dpmUpload);
    }

    /**
     * Each page gets its own repository and listener, so concurrent page responses never overwrite
     * one another's callback. A failed page is only logged: it does not stop the chain or hide the
     * progress dialog.
     */
    private void DownloadMCProductMapping(int pageNum, final boolean isFromAllDownload)
    {
        final CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI()
        {
            @Override
            public void getDataSuccessCB(List<MCProductModel> mcProductModel)
            {
                //bulk insert
                customerRepository.bulkInsertMCProductMapping(mcProductModel);
            }

            @Override
            public void getDataFailureCB(String msg)
            {
                insertErrorLogDetails("Error occurred while  MC Customer Product Mapping Data Downloading.Error:- " + msg, " MC Customer Product Mapping Data Download", "CustomerApi/MCCustomerProductMapping/V2/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        String CompanyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String UserCode = PreferenceUtils.getUserCode(getApplicationContext());
        PreferenceUtils.getRegionCode(getApplicationContext());
        customerRepository.getMCProductDetailsAPI(accompaistRegionCodeStr, CompanyCode, UserCode, pageNum);
    }


    private void getBusinessContactDetails(final boolean isFromAllDownload)
    {
        final CustomerRepository mCustomerRepository = new CustomerRepository(this);
        mCustomerRepository.setGetBusinessCategeoryCBListner(new CustomerRepository.GetBusinessCategeoryCBListener()
        {
            @Override
            public void GetBusinessCategorySuccessCB(List<DCRActivityModel.CustomerBusinessCategory> lstBusiness)
            {
                // The business categories are handed to the bulk insert without a null or empty
                // check, and then the mandatory-call step starts.
                mCustomerRepository.bulkInsertCustomerBusinessCategory(lstBusiness, true);
                getDCRMandatoryCallDetail(isFromAllDownload);
            }

            @Override
            public void GetBusinessCategoryFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download Business Contact Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Business Category Data Downloading.Error:- " + msg, "Business Category Data Download", "CustomerApi/CustomerBusinessCategory/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        mCustomerRepository.getCustomerBusinessCategory();
    }

    private void getDCRMandatoryCallDetail(final boolean isFromAllDownload)
    {
        final CustomerRepository mCustomerRepository = new CustomerRepository(this);
        mCustomerRepository.setGetDCRMandatoryCallCBListner(new CustomerRepository.GetDCRMandatoryCallCBListener()
        {
            @Override
            public void GetDCRMandatoryCallSuccessCB(List<MandatoryCall> mandatoryCallDetail)
            {
                // Mandatory-call rows are inserted only when present. The activity download
                // follows either way.
                if (mandatoryCallDetail != null && mandatoryCallDetail.size() > 0)
                {
                    mCustomerRepository.bulkInsertDCRCallMandatory(mandatoryCallDetail, true);
                }
                downloadCallAndMCActivityDetails(isFromAllDownload);
            }

            @Override
            public void GetDCRMandatoryCallFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download DCR Mandatory Call Details Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while DCR Mandatory Call Details Data Downloading.Error:- " + msg, " DCR Mandatory Call Details Data Download", "/DCRMandatoryCall/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        mCustomerRepository.getDCRMandatoryCallDetail();
    }

    private void downloadCallAndMCActivityDetails(final boolean isFromAllDownload)
    {
        final CustomerRepository mCustomerRepository = new CustomerRepository(this);
        final ActivityRepository activityRepository = new ActivityRepository(this);
        mCustomerRepository.setGetCustomerActivityDataCBListner(new CustomerRepository.GetCustomerActivityCBListener()
        {
            @Override
            public void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> lstActivity)
            {
                if (lstActivity != null)
                {
                    // Only the first element of the response is read. Each list is copied so the
                    // insert chain works on its own lists.
                    final List lstCampaignHeaders = new ArrayList<>(lstActivity.get(0).getLstCampaignHeader());
                    final List lstCampaignActivityDetails = new ArrayList<>(lstActivity.get(0).getLstCampaignActivityDetails());
                    final List lstCustomerActivities = new ArrayList<>(lstActivity.get(0).getLstCustomerActivity());
                    final List businessStatusList = new ArrayList<>(lstActivity.get(0).getLstBusinessStatus());
                    final List callObjectiveList = new ArrayList<>(lstActivity.get(0).getLstCallObjective());
                    final List practiceModeList = new ArrayList<>(lstActivity.get(0).getLstPracticeMode());
                    final List callObjectiveTagDetailsList = new ArrayList<>(lstActivity.get(0).getLstCallObjectiveTagDetails());
                    // Each successful insert triggers the next one in the chain
                    activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity()
                    {
                        @Override
                        public void insertCampaignHeaderSuccess(int num)
                        {
                            activityRepository.bulkCampaignActivityDetailsInsert(lstCampaignActivityDetails, true);
                        }

                        @Override
                        public void insertCampaignActivityDetailsSuccess(int num)
                        {
                            activityRepository.bulkCustomerActivitiesDetailsInsert(lstCustomerActivities, true);
                        }

                        @Override
                        public void insertCustomerActivitySuccess(int num)
                        {
                            activityRepository.bulkBusinessStatusDetailsInsert(businessStatusList, true);
                        }

                        @Override
                        public void insertBusinessStatusSuccess(int num)
                        {
                            activityRepository.bulkCallObjectiveDetailsInsert(callObjectiveList, true);
                        }

                        @Override
                        public void insertPracticeModeSuccess(int num)
                        {
                            activityRepository.bulkPracticeModeDetailsInsert(practiceModeList, true);
                        }

                        @Override
                        public void insertCallObjectiveTagDetailsSuccess(int num)
                        {
                            activityRepository.bulkCallObjectiveTagDetailsInsert(callObjectiveTagDetailsList, true);
                        }

                        @Override
                        public void insertCallObjectiveSuccess(int num)
                        {

                            // In all-download mode the chain goes on to work categories. Otherwise
                            // this is the last step: the status is reset, the dialog is closed,
                            // and the Doctor/Customer sync is reported using sync-date key 9.
                            if (isFromAllDownload)
                            {
                                DownloadWorkCategories(isFromAllDownload);
                            }
                            else
                            {
                                downloadStatus = 0;
                                if (!isFromAllDownload)
                                {
                                    hideProgressDialog();
                                    showToast("Download Doctor/Customer data completed", Toast.LENGTH_SHORT);
                                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(9);
                                    sendSelectedMasterDataToServer("Doctor/Customer Data", lastSyncDate);
                                }
                            }

                        }

                        @Override
                        public void ActivityFailureOnInsertion(String msg)
                        {
                            hideProgressDialog();
                            showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                            insertErrorLogDetails("Error occurred while Inserting Customer Call And MC Activity Data.Error:- " + msg, "Inserting Customer Call And MC Activity Data", "CustomerApi/CallActivityBasedOnEntity/", "Doctor/customer data Download", isFromAllDownload);
                        }
                    });
                    // The listener above has to be registered before this first insert, or the
                    // header-success callback that drives the chain would be missed.
                    activityRepository.bulkMCActivityHeaderDetailsInsert(lstCampaignHeaders, true);
                }
            }

            @Override
            public void GetCustomerActivityDataFailureCB(String msg)
            {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Customer Call And MC Activity Data Downloading.Error:- " + msg, " Customer Call And MC Activity Data Download", "CustomerApi/CallActivityBasedOnEntity/", "Doctor/customer data Download", isFromAllDownload);
            }
        });
        mCustomerRepository.getCustomerCallAndMCActivity(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getUserTypeCode(this), PreferenceUtils.getRegionCode(this), PreferenceUtils.getRegionTypeCode(this));

    }

    public void DownloadSFCDataAcc()
    {
        Log.d("SFC", "Start API Call");
        SFCRepository sfcRepository = new SFCRepository(MasterDataDownload.this);

        sfcRepository.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB()
        {
            @Override
            public void GetSFCDataSuccessCB(List<SFC> mSFC)
            {
                Log.d("SFC Size", "" + (mSFC != null ? mSFC.size() : 0));
                if (mSFC != null && mSFC.size() > 0)
                {

                    sfcRepository.SFCBulkInsert(mSFC, false);
                }
                Log.d("Prepare My Device", "SFC Download Successfully");
                // The accompanist request is marked as downloaded only when a selected entry
                // exists, and only the first entry's request id is used.
                if ((selectdedAccopanistRegionCode != null) && (selectdedAccopanistRegionCode.size() > 0))
                {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_SFC_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                // Tagged doctors are fetched after SFC rows are inserted, so the SFC step always
                // comes first.
                DownloadSFCTaggedDoctorDataAcc();
            }

            @Override
            public void GetSFCDataFailureCB(String msg)
            {
                Log.d("PMDErrorSFC", "" + msg);
                // A failure here is only logged. The tagged-doctor step does not run, and the
                // dialog stays open.
                insertErrorLogDetails("Error occurred while SFC Accompanist Downloading.Error:- " + msg, "Download SFC Accompanist data", "SFCApi/GetSFCData_V61/", "SFC and accompanist data Download", isAllDownload);
            }
        });
        // lstAccompanist is passed along with the user's own region codes.
        sfcRepository.GetSFCDataFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    public void DownloadSFCTaggedDoctorDataAcc()
    {
        Log.d("SFC", "Start API Call");
        SFCRepository sfcRepository = new SFCRepository(MasterDataDownload.this);

        sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB()
        {
            @Override
            public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> mSFC)
            {
                Log.d("SFC Size", "" + (mSFC != null ? mSFC.size() : 0));
                if (mSFC != null && mSFC.size() > 0)
                {

                    sfcRepository.SFCTaggedDoctorBulkInsert(mSFC, false);
                }
                Log.d("Prepare My Device", "SFC Download Successfully");
                if ((selectdedAccopanistRegionCode != null) && (selectdedAccopanistRegionCode.size() > 0))
                {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_SFC_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                // Only a single-type SFC download finishes here, reporting sync-date key 8. In
                // all-download mode the CP chain runs on its own.
                if (!isAllDownload)
                {
                    downloadStatus = 0;

                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(8);
                    sendSelectedMasterDataToServer("SFC & Accompanist Data", lastSyncDate);
                    hideProgressDialog();
                    showToast("Download SFC & Acompanist data completed", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void GetSFCDoctorDataFailureCB(String msg)
            {
                Log.d("PMDErrorSFC", "" + msg);
                insertErrorLogDetails("Error occurred while SFC Tagged Doctor Downloading.Error:- " + msg, "Download SFC Accompanist data", "GetSFCTaggedDoctorData", "SFC and accompanist data Download", isAllDownload);
            }
        });
        sfcRepository.GetSFCTaggedDoctorDataFromAPI(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    public void DownloadCPHeaderAcc()
    {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB()
        {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlanners)
            {
                Log.d("CP-Header1->>>>", String.valueOf(campaignPlanners.size() + ""));
                // Sync key 5 is marked complete and its date is shown before the planner rows are
                // inserted. The chain then continues with CP SFC data.
                UpdateIsDownloadCompleted(5);
                txtLastSyncCPData.setText("Last Sync Date : " + prepareMyDeviceRepository.getLastSyncDate(5));
                campaignPlannerRepository.CampaignPlannerBulkInsert(campaignPlanners, false);
                Log.d("Prepare My Device", "campaignPlanners Download Successfully");
                DownloadCPSFCAcc();
            }

            @Override
            public void GetCampaingPlannerHeaderFailureCB(String msg)
            {
                Log.d("PMDErrorCPHe", "" + msg);
                insertErrorLogDetails("Error occurred while CampaignPlanner Header ACC  Data Downloading.Error:- " + msg, " CampaignPlanner Header ACC", "CampaignPlannerApi/GetCampaignPlannerHeader_V61/", "Beat/Patch data Download", isAllDownload);
            }
        });
        campaignPlannerRepository.GetCampaignPlannerHeaderFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }
}

package com.belvotec.hidoctor.preparemydevice;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;
import com.belvotec.hidoctor.API.model.MasterDataDownloadModel;
import com.belvotec.hidoctor.API.model.SelectedMasterdataModel;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.InwardAcknowledgmentRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentSkipModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CPSFC;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen logic for master data and campaign planner downloads. Each chain step runs from the
 * previous step's callback, and lbl_Beat_Patch is used as the label in failure toasts.
 */
public class MasterDataDownload extends RootActivity {

    TextView txtLastSyncCPData;
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    private static final LogTracer LOG_TRACER = LogTracer.instance(MasterDataDownload.class);
    String lbl_Beat_Patch;
    LstAccompanist lstAccompanist;
    DownloadAccompanistRepository mDownloadAccompanistRepository;
    boolean isAllDownload = false;
    int downloadStatus = 0;
    List<LstAccompanist> selectdedAccopanistRegionCode = new ArrayList<>();
    String accompaistRegionCodeStr = "";


    /**
     * This checks the master data download API. On success it records today's completion for
     * section 60, sends the selected master data to the server and clears the saved selection.
     */
    private void UpdateMasterDataDownloadStatusAPI() {


        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setMaterDataDownloadAPI(new CustomerRepository.GetMaterDataDownloadAPI() {
            @Override
            public void getDataSuccessCB(APIResponse response) {
                // Only a positive status counts as success. A null response or a status of 0 or
                // less takes the failure branch.
                if (response != null && response.getStatus() > 0) {

                    CustomerRepository customerRepositoryMasterdata = new CustomerRepository(MasterDataDownload.this);

                    // Earlier download info is cleared before the new record is inserted below.
                    customerRepositoryMasterdata.deleteMaterDataDownloadInfo();

                    // The check date is stored as yyyy-MM-dd with Completed_Status 1 and
                    // Skip_Count 0.
                    String APICheckdate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
                    MasterDataDownloadModel masterDataDownloadModel = new MasterDataDownloadModel();
                    masterDataDownloadModel.setAPI_Check_Date(APICheckdate);
                    masterDataDownloadModel.setCompleted_Status(1);
                    masterDataDownloadModel.setSkip_Count(0);

                    // The callback is registered before insertMasterDataDownloadInfo runs, so the
                    // insert result reaches these handlers.
                    customerRepositoryMasterdata.SetInsertOrUpdateCustomerPersonalCB(new CustomerRepository.InsertOrUpdateCustomerPersonalCB() {

                        @Override
                        public void getInsertOrUpDateCustomerPersonalSuccessCB(int status) {
                            // Every ending of this chain, success or failure, sets downloadStatus
                            // back to 0.
                            downloadStatus = 0;

                            // Section 60 is marked complete before its last sync date is read
                            // below. Both calls must use the same section number.
                            UpdateIsDownloadCompleted(60);

                            getLastSyncDate();

                            PreferenceUtils.setIsMasterDataDownloadedInDashBoardValue(MasterDataDownload.this, "Yes");
                            String lastSyncDateTime = prepareMyDeviceRepository.getLastSyncDate(60);
                            /** Insert the Selected Master data to Server **/
                            sendSelectedMasterDataToServer("Data Downloaded From Master", lastSyncDateTime);
                            hideProgressDialog();


                            // The saved master data selection is cleared only after a successful
                            // download.
                            PreferenceUtils.saveArrayListMasterDataDownload(MasterDataDownload.this, null, "key");
                            Toast.makeText(getApplicationContext(), "Successfully downloaded", Toast.LENGTH_LONG).show();
                        }


                        @Override
                        public void getInsertOrUpDateCustomerPersonalFailureCB(String errorCode) {
                            showToast("Error  Occurred Download Failed", Toast.LENGTH_SHORT);
                            downloadStatus = 0;
                        }
                    });


                    customerRepositoryMasterdata.insertMasterDataDownloadInfo(masterDataDownloadModel);


                } else {
                    showToast("Error  Occurred Download Failed", Toast.LENGTH_SHORT);
                    downloadStatus = 0;
                }
            }

            @Override
            public void getDataFailureCB(String errorCode) {
                showToast("Error  Occurred Download Failed", Toast.LENGTH_SHORT);
                downloadStatus = 0;
            }
        });

        // The request is sent only after the callback is registered.
        customerRepository.getMasterDataDownloadApiCheckUpdate();


    }


    /**
     * This starts the accompanist campaign planner chain: header, SFC, chemist, doctors, then
     * DownloadAccompanistDataV61(true). Each step starts only from the previous step's success
     * callback, so a failure stops the chain.
     */
    public void DownloadAllCPHeaderAcc() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlanners) {


                Log.d("CP-Header2->>>>",String.valueOf(campaignPlanners.size()+""));

                campaignPlannerRepository.CampaignPlannerBulkInsert(campaignPlanners, false);
                Log.d("Prepare My Device", "campaignPlanners Download Successfully");


                // SFC is downloaded only after the header rows are inserted, because the SFC step
                // then updates CP ids in its table.
                DownloadAllCPSFCAcc();

            }

            @Override
            public void GetCampaingPlannerHeaderFailureCB(String message) {
                Log.d("PMDErrorCPHe", message + "");
                hideProgressDialog();
                downloadStatus = 0;

                Log.d("Error-CustomerRep", message + "");
                showToast(lbl_Beat_Patch + " Header Download  Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while All CP Header Acc Downloading." +
                        "Error:- " + message, "All CP Header Acc  Download", "CampaignPlannerApi/GetCampaignPlannerHeader_V61/", "DownloadAllData", isAllDownload);
            }
        });

        // The request is keyed by the company, user and region codes from preferences plus the
        // current lstAccompanist.
        campaignPlannerRepository.GetCampaignPlannerHeaderFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    public void DownloadAllCPSFCAcc() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
            @Override
            public void GetCampaignPlannerSFCSuccessCB(List<CPSFC> cpsfcs) {

                Log.d("CPSFC--->>>>",String.valueOf(cpsfcs.size()+""));


                campaignPlannerRepository.CPSFCBulkInsert(cpsfcs, false);
                Log.d("Prepare My Device", "CPSFC Download Successfully");

                // Update CPId In CPSFC Table
                campaignPlannerRepository.updateCPIdinCPSFCTable();

                DownloadAllCPChemistAcc();

            }

            @Override
            public void GetCampaingPlannerSFCFailureCB(String message) {

                Log.d("PMDErrorCPSFC", message + "");
                hideProgressDialog();
                downloadStatus = 0;

                Log.d("Error-CustomerRep", message + "");
                showToast(lbl_Beat_Patch + " SFC Download  Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while All CP SFC Acc Downloading." +
                        "Error:- " + message, "All CP SFC Acc  Download", "CampaignPlannerApi/GetCampaignPlannerSFC_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    public void DownloadAllCPDoctorsAcc() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {

                // The CP rows were inserted earlier in the chain, so updateCPIdinCPDoctrosTable
                // can run right after the doctors insert.
                Log.d("CP Doctors->>>>",String.valueOf(cpDoctorsList.size()+""));

                campaignPlannerRepository.CPDoctorsBulkInsert(cpDoctorsList, false);

                // Update CP_id in CPDoctors Table
                campaignPlannerRepository.updateCPIdinCPDoctrosTable();

                Log.d("Prepare My Device", "CPDoctros Download Successfully");

                /** Accompanist CP Download Completed, Update status in Db **/
                if (selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0) {
                    // Only the Request_Id of the first selected accompanist entry is marked as
                    // "Accompanist_CP_Downloaded".
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_CP_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                // Section 5 is marked complete only after the doctors step has been inserted.
                UpdateIsDownloadCompleted(5);

                DownloadAccompanistDataV61(true);

            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String message) {

                Log.d("PMDErrorCPDoc", message + "");

                LOG_TRACER.d("parm error in Detail Product Download " + message);

                hideProgressDialog();
                downloadStatus = 0;

                Log.d("Error-CustomerRep", message + "");
                showToast(lbl_Beat_Patch + " Doctros Download  Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while All CP Doctors Acc Downloading." +
                        "Error:- " + message, "All CP Doctors Acc  Download", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerDoctorsFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    public void DownloadAllCPChemistAcc() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        // Chemist results come through the doctors callback type and list type. They are stored
        // with CPChemistBulkInsert.
        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {

                Log.d("CP Doctors->>>>",String.valueOf(cpDoctorsList.size()+""));

                // A null or empty chemist list skips the insert, but the chain still goes on to
                // the doctors step.
                if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
                    campaignPlannerRepository.CPChemistBulkInsert(cpDoctorsList, false);
                }

                DownloadAllCPDoctorsAcc();

            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String message) {

                Log.d("PMDErrorCPDoc", message + "");

                LOG_TRACER.d("parm error in Detail Product Download " + message);

                hideProgressDialog();
                downloadStatus = 0;

                Log.d("Error-CustomerRep", message + "");
                showToast(lbl_Beat_Patch + " Doctros Download  Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while All CP Doctors Acc Downloading." +
                        "Error:- " + message, "All CP Doctors Acc  Download", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerChemistFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    /**
     * Insert The Selected Model Data to Server **/
    private void sendSelectedMasterDataToServer(String sectionName, String lastSyncDateTime)
    {   /** used for checking AllDataDowloaded **/
        // A one-element array lets the anonymous callback below change the flag, since captured
        // locals must be effectively final.
        boolean[] isFromAllDownload = {false};
        /** Initializing Values **/
        UserRepository userRepository = new UserRepository(getApplicationContext());
        userRepository.setSelectedMasterData(new UserRepository.SendSelectedMasterDataAPICallBackListener() {
            @Override
            public void getSelectedMasterSuccess(String s) {

            }

            @Override
            public void getSelectedMasterFailure(String message)
            {  if(sectionName.equals("Data Downloaded From Master"))
                     { isFromAllDownload[0] = true; }
                insertErrorLogDetails("Error occurred while send Selected MasterData." + "Error:- " + message, "send Selected MasterData", "DCRHeaderApi/SaveMasterData", sectionName, isFromAllDownload[0]);
            }
        });
        // lastSyncDateTime must hold a date and a time separated by whitespace. curDate[1] needs
        // that second token, and a null value fails at the split.
        String[] curDate = lastSyncDateTime.split("\\s+");
        String date = curDate[0];
        String time = curDate[1];
        // The date part is read as dd-MM-yyyy and converted to the DB format. The time part is
        // appended unchanged at the Download_Date line.
        String currentDateFormat = DateHelper.getDBFormat(date, "dd-MM-yyyy");
        String companyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String userCode = PreferenceUtils.getUserCode(getApplicationContext());

        SelectedMasterdataModel selectedMaster = new SelectedMasterdataModel();
        selectedMaster.setCompany_Code(companyCode);
        selectedMaster.setUser_Code(userCode);
        selectedMaster.setDownloaded_Acc_User_Codes(accompaistRegionCodeStr);
        selectedMaster.setSection_Name(sectionName);
        selectedMaster.setDownload_Date(currentDateFormat+" "+time);
        userRepository.sendSelectedMasterData(selectedMaster);
    }

    // method to download cp header
    public void DownloadCPHeaderAccFromAllDataDownload() {
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlanners) {


                Log.d("CP-Header3->>>>",String.valueOf(campaignPlanners.size()+""));
                // Section 5 is marked complete and its sync date is shown right after the header
                // arrives, before SFC and doctors finish. It is marked again after the doctors
                // step.
                UpdateIsDownloadCompleted(5);
                String lastSyncDateTime = prepareMyDeviceRepository.getLastSyncDate(5);
                txtLastSyncCPData.setText("Last Sync Date : " + lastSyncDateTime);

                campaignPlannerRepository.CampaignPlannerBulkInsert(campaignPlanners, false);
                Log.d("Prepare My Device", "campaignPlanners Download Successfully");


                /* After successively downloading CPHeader, getting SFC data */
                DownloadCPSFCAccForAllDownloaded();


            }

            // In this flow a failure is only logged. The progress dialog and downloadStatus are
            // left unchanged, and the chain stops here.
            @Override
            public void GetCampaingPlannerHeaderFailureCB(String message) {
                Log.d("PMDErrorCPHe", message + "");
                insertErrorLogDetails("Error occurred while All CP Header Acc Downloading." +
                        "Error:- " + message, "All CP Header Acc  Download", "CampaignPlannerApi/GetCampaignPlannerHeader_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerHeaderFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);

    }


    private void DownloadCPSFCAccForAllDownloaded() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());

        campaignPlannerRepository.SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
            @Override
            public void GetCampaignPlannerSFCSuccessCB(List<CPSFC> cpsfcs) {


                Log.d("CPSFC--->>>>",String.valueOf(cpsfcs.size()+""));

                campaignPlannerRepository.CPSFCBulkInsert(cpsfcs, false);
                Log.d("Prepare My Device", "CPSFC Download Successfully");

                // Update CPId In CPSFC Table
                campaignPlannerRepository.updateCPIdinCPSFCTable();


                DownloadCPDoctrosAccForAllData();
            }

            // A failure is only logged here, and the doctors step is not started.
            @Override
            public void GetCampaingPlannerSFCFailureCB(String message) {

                Log.d("PMDErrorCPSFC", message + "");
                insertErrorLogDetails("Error occurred while All CP SFC Acc Downloading." +
                        "Error:- " + message, "All CP SFC Acc  Download", "CampaignPlannerApi/GetCampaignPlannerSFC_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }

    private void DownloadCPDoctrosAccForAllData() {

        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());


        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {

                Log.d("CP Doctors->>>>",String.valueOf(cpDoctorsList.size()+""));

                campaignPlannerRepository.CPDoctorsBulkInsert(cpDoctorsList, false);

                // Update CP_id in CPDoctors Table
                campaignPlannerRepository.updateCPIdinCPDoctrosTable();

                Log.d("Prepare My Device", "CPDoctros Download Successfully");

                /** Accompanist CP Download Completed, Update status in Db **/
                if (selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0) {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_CP_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                // Section 5 is marked complete again after the doctors step, then the flow moves
                // on to the user type menus.
                UpdateIsDownloadCompleted(5);

                downLoadUserTypeMenus(true);

            }

            // A failure is only logged here, and downLoadUserTypeMenus is not reached.
            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String message) {

                Log.d("PMDErrorCPDoc", message + "");

                insertErrorLogDetails("Error occurred while All CP Doctors Acc Downloading." +
                        "Error:- " + message, "All CP Doctors Acc  Download", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/", "DownloadAllData", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerDoctorsFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);
    }


    /**
     * Insert the skip data values to Server.  **/
    private void submitSkipDataTOServer() {
        // Skip remarks are sent only when a network is available. Otherwise they stay in
        // preferences for a later call.
        if (NetworkUtils.isNetworkAvailable(this)) {
            InwardAcknowledgmentRepository inwardAcknowledgmentRepository = new InwardAcknowledgmentRepository(this);
            inwardAcknowledgmentRepository.setGetInwardSaveDataCBListener(new InwardAcknowledgmentRepository.GetInwardSaveActivityCBListener() {
                @Override
                public void GetInwardSaveDataSuccessCB(String message) {
                }

                @Override
                public void GetInwardSaveDataFailureCB(String message) {

                }
            });

            ArrayList<InwardAcknowledgmentSkipModel> responseApiModels = new ArrayList<>();
            responseApiModels = PreferenceUtils.getRemarkskey(this, "GENERAL_REMARKS");


            if (responseApiModels != null && responseApiModels.size() > 0) {
                // One save request is issued for each stored remark.
                for(InwardAcknowledgmentSkipModel skipModel : responseApiModels) {
                    inwardAcknowledgmentRepository.getInwardSkipRemarksSaveData(skipModel);
                }

                // The stored remarks are cleared once all requests are issued, whatever the
                // callbacks later report.
                PreferenceUtils.saveRemarksKey(this, null, "GENERAL_REMARKS");
            }
        }
    }

    private void setAlarm() {
    }


}

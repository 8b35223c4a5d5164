package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.LeaveTypeRepository;
import com.belvotec.hidoctor.db.ProjectActivityRepository;
import com.belvotec.hidoctor.db.TravelModeRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CPSFC;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.models.ProjectActivityModel;
import com.belvotec.hidoctor.models.TravelMode;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

/**
 * Activity that downloads master data as a chain of steps. Each success callback stores its list
 * and starts the next download. Each failure callback starts nothing, so the chain stops there and
 * enableTryAgain gets the message, a label and the API path.
 */
public class PrepareMyDevice extends AppCompatActivity {


    private static final LogTracer LOG_TRACER
            = LogTracer.instance(PrepareMyDevice.class);





    Context context = this;

    TextView loadingPercentage;
    TextView txtEntityName;

    /**
     * First step of its chain. It asks the count API for page totals, then requests every page of
     * the mapping. After the pages are requested it moves straight on to CME Doctors.
     */
    private void DownloadMCProductMappingCount() {
        txtEntityName.setText("MC Product Downloading.");

        CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> ls) {
                // A null or empty count list issues no page requests, and the chain still goes on
                // to CME Doctors below.
                if (ls != null && ls.size() > 0) {
                    // Each count entry starts its own run of pages from 1. For example, entries
                    // with 2 and 3 pages request pages 1, 2, 1, 2, 3, so page numbers can repeat
                    // across entries.
                    for (MCProductModel list : ls) {
                        // One mapping request per page reported by the count API
                        for (int i = 1; i <= list.getNo_Of_Pages(); i++) {
                            DownloadMCProductMapping(i);
                        }
                    }
                }
                // Nothing here waits for the page callbacks. Moving on to CME Doctors depends only
                // on this count callback.
                txtEntityName.setText("MC Product Downloaded.");
                DownloadCMEDoctors();
            }

            @Override
            public void getDataFailureCB(String ErrorMessage) {
                txtEntityName.setText("Error occurred while MC Product Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SPECIALITY_MASTER error .");
                enableTryAgain("Error occurred while MC Customer Product Mapping Count Downloading.Error:- " + ErrorMessage, "MC Customer Product Mapping Count Download", "CustomerApi/MCCustomerProductMappingCount/V2/");
            }
        });

        String Companycode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String Usercode = PreferenceUtils.getUserCode(getApplicationContext());
        String Regioncode = PreferenceUtils.getRegionCode(getApplicationContext());
        // The listener is registered above, before this request, so the response has a receiver
        // whenever it arrives.
        customerRepository.getMCProductCountAPI(Regioncode, Companycode, Usercode);

    }

    /**
     * Second step. It stores CME doctors and then hands over to leave types. A failure stops the
     * chain before leave types.
     */
    private void DownloadCMEDoctors() {

        CustomerRepository mcProductRepo = new CustomerRepository(getApplicationContext());
        mcProductRepo.setGetCMEDoctorsDataCBListner(new CustomerRepository.GetCMEDoctorsCBListener() {
            @Override
            public void GetCMEDoctorsDataSuccessCB(List<CMEDoctors> list) {
                if (list != null && list.size() > 0) {
                    CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
                    campaignPlannerRepository.CMEDoctorsBulkInsert(list, true);
                }
                // An empty or null list skips the insert but still advances the chain.
                DownloadLeaveTypes();

            }

            @Override
            public void GetCMEDoctorsDataFailureCB(String ErrorMessage) {
                txtEntityName.setText("Error occurred while CME Doctors Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SPECIALITY_MASTER error .");
                enableTryAgain("Error occurred while CME Doctors Downloading.Error:- " + ErrorMessage, "CME DoctorsDownload", "CustomerApi/GetCMEPlannedDoctors/");
            }
        });

        String Companycode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String Usercode = PreferenceUtils.getUserCode(getApplicationContext());
        mcProductRepo.getCMEDoctors(Companycode, Usercode);
    }

    /**
     * Downloads one page of the MC customer product mapping. It inserts the rows and ends there:
     * it moves no progress and starts no next step.
     */
    private void DownloadMCProductMapping(final int pageNumber) {
        // Each page uses its own repository, so each request's callback is registered on its own
        // instance and not on one shared listener.
        final CustomerRepository customerRepository1 = new CustomerRepository(getApplicationContext());
        customerRepository1.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> ls) {
                customerRepository1.bulkInsertMCProductMapping(ls);
            }

            @Override
            public void getDataFailureCB(String ErrorMessage) {

                txtEntityName.setText("Error occurred while MC Customer Product Mapping Data Downloading.");
                // Every failing page raises its own try-again prompt, so several failing pages
                // give several prompts.
                enableTryAgain("Error occurred while  MC Customer Product Mapping Data Downloading.Error:- " + ErrorMessage, " MC Customer Product Mapping Data Download", "CustomerApi/MCCustomerProductMapping/V2/");
            }
        });

        String Companycode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String Usercode = PreferenceUtils.getUserCode(getApplicationContext());
        String Regioncode = PreferenceUtils.getRegionCode(getApplicationContext());
        customerRepository1.getMCProductDetailsAPI(Regioncode, Companycode, Usercode,pageNumber);
    }



    /**
     * Downloads leave types, records completion step 11, then goes on to the user's leave details.
     * A failure records step 11 as failed and stops the chain.
     */
    public void DownloadLeaveTypes() {
        final LeaveTypeRepository leaveTypeRepository = new LeaveTypeRepository(context);
        leaveTypeRepository.SetLeaveTypeCB(new LeaveTypeRepository.GetLeaveTypeCB() {
            @Override
            public void getLeaveTypeSuccessCB(List<LeaveTypeModel> list) {
                if (list != null && list.size() > 0) {
                    leaveTypeRepository.LeaveTypeBulkInsert(list);
                }
                Log.d("Prepare My Device", "Leave Type Download Successfully");
                // The completion step is recorded even when the list was empty and nothing was
                // inserted.
                UpdateIsDownloadCompleted(11);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LEAVE_TYPE downloaded ." + list.size());
                txtEntityName.setText("Leave Types Downloaded.");
                DownloadUserLeaveDetails();

            }

            @Override
            public void getLeaveTypeFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(11);
                txtEntityName.setText("Error occurred while Leave Type Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LEAVE_TYPE error .");
                enableTryAgain("Error occurred while Leave Types Downloading.Error:- " + ErrorMessage, " Leave Types Download", "LeaveTypeApi/GetLeaveTypeMaster/");

                Log.d("PMDErrorSpec", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        leaveTypeRepository.GetLeaveTypeFromAPI(companyCode, userCode);
    }

    /**
     * Downloads travel modes, sets progress to 35%, records step 13, then goes on to the DFC
     * master. A failure records step 13 as failed.
     */
    public void DownloadTravelModeMaster() {
        final TravelModeRepository travelModeRepository = new TravelModeRepository(context);
        travelModeRepository.SetTravelModeCB(new TravelModeRepository.GetTravelModeCB() {
            @Override
            public void GetTravelModeSuccessCB(List<TravelMode> list) {
                loadingPercentage.setText("35%");
                if (list != null && list.size() > 0) {
                    travelModeRepository.TravelModeBulkInsert(list);
                }
                Log.d("Prepare My Device", "Travel Mode Download Successfully");
                UpdateIsDownloadCompleted(13);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TRAVEL_MODE downloaded ." + list.size());
                txtEntityName.setText("Travel Master Downloaded.");
                DownloadDFCMaster();

            }

            @Override
            public void GetTravelModeFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(13);
                txtEntityName.setText("Error occurred while Travel Master Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TRAVEL_MODE error .");
                enableTryAgain("Error occurred while Travel Mode Master Data Downloading.Error:- " + ErrorMessage, " Travel Mode Master Data Download", "TravelModeApi/GetTravelModes/");

                Log.d("PMDErrorSpec", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        travelModeRepository.GetTravelModeDetailsFromAPI(companyCode);
    }


    /**
     * Downloads project activities, sets progress to 37%, records step 12, then goes on to sample
     * products.
     */
    public void DownloadProjectActivityTypes() {
        final ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(context);
        projectActivityRepository.SetProjectActivityCB(new ProjectActivityRepository.GetProjectActivityCB() {
            @Override
            public void getProjectActivitySuccessCB(List<ProjectActivityModel> list) {
                loadingPercentage.setText("37%");
                projectActivityRepository.InsertActivities(list);
                Log.d("Prepare My Device", "ProjectActivityModel Download Successfully");
                projectActivityRepository.InsertActivities(list);
                UpdateIsDownloadCompleted(12);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_PROJECT_ACTIVITY downloaded ." + list.size());
                txtEntityName.setText("Project Activity Downloaded.");
                DownloadSampleProducts();
            }

            @Override
            public void getProjectActivityFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(12);
                txtEntityName.setText("Error occurred while Project Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_PROJECT_ACTIVITY error .");
                enableTryAgain("Error occurred while Project Activity Data Downloading.Error:- " + ErrorMessage, " Project Activity Download", "ProjectActivityApi/GetActivity/");
                Log.d("PMDErrorProjAct", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        projectActivityRepository.GetProjectActivityFromAPI(companyCode, userCode);
    }

    /**
     * Downloads sub-activities through the same callback type as project activities. It shows the
     * same 37% and records the same failure step 12. Success records no completion step and goes
     * on to sample products, as project activities do.
     */
    public void DownloadSubActivityTypes() {
        final ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(context);
        projectActivityRepository.SetProjectActivityCB(new ProjectActivityRepository.GetProjectActivityCB() {
            @Override
            public void getProjectActivitySuccessCB(List<ProjectActivityModel> list) {
                loadingPercentage.setText("37%");
                projectActivityRepository.InsertSubActivities(list);
                DownloadSampleProducts();
            }

            @Override
            public void getProjectActivityFailureCB(String ErrorMessage) {

                UpdateIsDownloadFailure(12);
                txtEntityName.setText("Error occurred while SubActivity Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SUB_ACTIVITY error .");
                enableTryAgain("Error occurred while Sub Activity Data Downloading.Error:- " + ErrorMessage, " Project Activity Download", "DCRHeaderApi/GetAttendanceActivityandSubactivity");
                Log.d("PMDErrorProjAct", "" + ErrorMessage);
            }
        });

        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);

        // The sub-activity call takes its arguments as one parameter object and not as separate
        // codes.
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(companyCode);
        dcrParameterV59.setUserCode(userCode);
        dcrParameterV59.setStartDate("");
        dcrParameterV59.setEndDate("");

        projectActivityRepository.GetSubActivityFromAPI(dcrParameterV59);
    }

    /**
     * Start of the Beat/Patch chain: header (22%, step 5), then SFC, then chemist, then doctors,
     * then SFC data.
     */
    public void DownloadCampPlannerHeader() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> list) {
                loadingPercentage.setText("22%");
                Log.d("CP-Header->>>>", String.valueOf("" + list.size()));
                // The null check here comes after the size log above, so only the insert is
                // guarded.
                if (list != null && list.size() > 0) {
                    campaignPlannerRepository.CampaignPlannerBulkInsert(list, false);
                }
                Log.d("Prepare My Device", "campaignPlanners Download Successfully");
                // Step 5 counts as completed even when the header list was empty.
                UpdateIsDownloadCompleted(5);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CAMP_PLANNER_HEADER downloaded ." + list.size());
                txtEntityName.setText("CP MAster Downloaded");
                DownloadCPSFC();
            }

            @Override
            public void GetCampaingPlannerHeaderFailureCB(String ErrorMessage) {
                txtEntityName.setText("Error occurred while Beat/Patch Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CAMP_PLANNER_HEADER error .");
                enableTryAgain("Error occurred while Beat/Patch Downloading.Error:- " + ErrorMessage, "Download CampPlannerHeader", "CampaignPlannerApi/GetCampaignPlannerHeader/");
                UpdateIsDownloadFailure(5);
                Log.d("PMDErrorCPHe", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String RegionCode = PreferenceUtils.getRegionCode(context);
        campaignPlannerRepository.GetCampaignPlannerHeaderFromAPI(companyCode, userCode, RegionCode);
    }

    /**
     * Downloads Beat/Patch SFC, sets progress to 23%, records step 6, then goes on to chemists. A
     * failure records step 6 as failed.
     */
    public void DownloadCPSFC() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
            @Override
            public void GetCampaignPlannerSFCSuccessCB(List<CPSFC> list) {
                loadingPercentage.setText("23%");
                Log.d("CPSFC--->>>>", String.valueOf("" + list.size()));
                if (list != null && list.size() > 0) {
                    campaignPlannerRepository.CPSFCBulkInsert(list, false);
                }
                Log.d("Prepare My Device", "CPSFC Download Successfully");
                UpdateIsDownloadCompleted(6);
                txtEntityName.setText("Beat/Patch SFC Downloaded.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_SFC downloaded ." + list.size());
                DownloadCPChemist();
            }

            @Override
            public void GetCampaingPlannerSFCFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(6);
                Log.d("PMDErrorCPSFC", "" + ErrorMessage);
                enableTryAgain("Error occurred while CP SFC Downloading.Error:- " + ErrorMessage, "Download Beat/Patch SFC", "CampaignPlannerApi/GetCampaignPlannerSFC/");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_SFC error .");
                txtEntityName.setText("Error occurred while CP SFC Downloading..");
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String RegionCode = PreferenceUtils.getRegionCode(context);
        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI(companyCode, userCode, RegionCode);
    }

    /**
     * Last Beat/Patch step. It runs after chemists, not directly after SFC. It records step 7 and
     * 24%, which chemists also used, then goes on to SFC data.
     */
    public void DownloadCPDoctros() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> list) {
                loadingPercentage.setText("24%");
                Log.d("CP Doctors->>>>", String.valueOf("" + list.size()));
                if (list != null && list.size() > 0) {

                    campaignPlannerRepository.CPDoctorsBulkInsert(list, false);
                }
                Log.d("Prepare My Device", "CPDoctros Download Successfully");
                UpdateIsDownloadCompleted(7);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_DOCTORS downloaded ." + list.size());
                txtEntityName.setText("Beat/Patch Doctors Downloaded.");
                // The only exit from the Beat/Patch chain into the next group.
                DownloadSFCData();
            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(7);
                txtEntityName.setText("Error occurred while Beat/Patch Doctors Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_DOCTORS error .");
                enableTryAgain("Error occurred while Beat/Patch Doctors Downloading.Error;- " + ErrorMessage, "Download Beat/Patch Doctors", "CampaignPlannerApi/GetCampaignPlannerDoctors/");
                Log.d("PMDErrorCPDoc", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String RegionCode = PreferenceUtils.getRegionCode(context);
        campaignPlannerRepository.GetCampaignPlannerDoctorsFromAPI(companyCode, userCode, RegionCode);
    }

    /**
     * Downloads Beat/Patch chemists through the doctors callback types and the CPDoctors model.
     * The rows go to the chemist insert. It shares progress 24% and step 7 with the doctors step
     * that follows.
     */
    public void DownloadCPChemist() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> list) {
                loadingPercentage.setText("24%");
                Log.d("CP Doctors->>>>", String.valueOf("" + list.size()));
                if (list != null && list.size() > 0) {

                    // The same CPDoctors list type carries chemist rows here, so changes to that
                    // model affect both inserts.
                    campaignPlannerRepository.CPChemistBulkInsert(list, false);
                }
                Log.d("Prepare My Device", "CPDoctros Download Successfully");
                UpdateIsDownloadCompleted(7);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_DOCTORS downloaded ." + list.size());
                txtEntityName.setText("Beat/Patch Chemist Downloaded.");
                // Chemists must finish before doctors start, because the doctors download is only
                // started from here.
                DownloadCPDoctros();
            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String ErrorMessage) {
                UpdateIsDownloadFailure(7);
                txtEntityName.setText("Error occurred while Beat/Patch Chemist Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CP_DOCTORS error .");
                enableTryAgain("Error occurred while Beat/Patch Doctors Downloading.Error;- " + ErrorMessage, "Download Beat/Patch Doctors", "CampaignPlannerApi/GetCampaignPlannerChemist_V61/");
                Log.d("PMDErrorCPDoc", "" + ErrorMessage);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String RegionCode = PreferenceUtils.getRegionCode(context);
        campaignPlannerRepository.GetCampaignPlannerChemistFromAPI(companyCode, userCode, RegionCode);
    }

}

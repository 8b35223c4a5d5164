package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.API.model.AccompanistListModel;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DFCRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.db.LocalizationRepository;
import com.belvotec.hidoctor.db.SpecialityRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.models.DFC;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.models.Localization;
import com.belvotec.hidoctor.models.MarketingCampaignModel;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;
import java.util.Locale;

/**
 * Activity that fills the local database through a chain of downloads. Each success callback
 * starts the next download, and each failure callback stops the chain and calls enableTryAgain
 * instead.
 */
public class PrepareMyDevice extends AppCompatActivity {

    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);
    TextView loadingPercentage;
    TextView txtEntityName;

    /**
     * Every repository here is given the activity itself as its context.
     */
    Context context = this;

    /**
     * Downloads expense entity type mappings for the current company and user. On success it
     * continues with localization strings.
     */
    public void DownloadExpenseEntityMappingGroups() {
        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(context);
        // The callback is registered before the request on line 72 starts, so the result has a
        // listener to reach.
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {
            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> expenseGroup) {


                loadingPercentage.setText("80%");
                if (expenseGroup != null) {
                    // An empty list skips the insert, but the step is still marked completed and
                    // the chain still moves on.
                    if (expenseGroup.size() > 0) {
                        expenseGroupRepository.ExpenseActivityMappingBulkInsert(expenseGroup);
                    }

                }

                txtEntityName.setText("Expense Entity Group Downloaded.");
                // Success and failure both report step id 34, so either outcome is recorded
                // against the same step.
                UpdateIsDownloadCompleted(34);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_EXPENSE_GROUP downloaded ." + expenseGroup.size());
                DownloadLocalizationStrings();
            }

            @Override
            public void GetExpenseGroupFailureCB(String errorCode) {
                UpdateIsDownloadFailure(34);

                txtEntityName.setText("Error occurred while Expense EntityType Mapping Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_EXPENSE_GROUP error .");
                enableTryAgain("Error occurred while Expense EntityType Mapping Downloading." +
                        "Error:- "+ errorCode," Expense EntityType Mapping Details Download","DCRExpenseApi/GetExpenseTypeBasedonActivity/");
                Log.d("PMDErrorExpGrp", ""+ errorCode);

            }
        });
        expenseGroupRepository.GetExpenseEntityTypeMappingFromAPI(PreferenceUtils.getCompanyCode(context)
                , PreferenceUtils.getUserCode(context));
    }

    /**
     * Downloads localization strings for the device's current locale. On success it continues with
     * report access details.
     */
    private void DownloadLocalizationStrings() {
        final LocalizationRepository localizationRepository = new LocalizationRepository(context);
        localizationRepository.setGetLocalizationDetailsCB(new LocalizationRepository.GetLocalizationDetailsCB() {
            @Override
            public void getLocalizationDetailsSuccessCB(List<Localization> localization) {
loadingPercentage.setText("81%");
                if (localization != null)
                    if (localization.size() > 0) {
                        localizationRepository.localizationBulkInsert(localization);
                    }

                txtEntityName.setText("Localization Details Downloaded.");
                // This is the same id, 37, that the failure path reports.
                UpdateIsDownloadCompleted(37);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LOCALIZATION downloaded ." + localization.size());
                GetReportsAccessDetail();

            }

            @Override
            public void getLocalizationDetailsFailureCB(String errorCode) {
                UpdateIsDownloadFailure(37);
                txtEntityName.setText("Error occurred while Localization Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_LOCALIZATION error .");
                enableTryAgain("Error occurred while Localization Downloading." +
                        "Error:- "+ errorCode," Localization Details Download","LocalizationAPI/GetLocalizationStrings/");
                Log.d("PMDErrorLocalization", ""+ errorCode);
            }

        });

        // Locale.getDefault().toString() gives language and country joined by an underscore, for
        // example "en_US".
        localizationRepository.getLocalizationDetailsFromAPI(PreferenceUtils.getCompanyCode(context), Locale.getDefault().toString());

    }

    /**
     * Downloads report access rows for the current company, user and region. Success records no
     * progress, no completion id and no status text before moving to the user type menus.
     */
    private void GetReportsAccessDetail() {
        ReportAccess_Repository accessRepository = new ReportAccess_Repository(this);
        accessRepository.setGetSFCReportDataAPICB(new ReportAccess_Repository.GetReportsAccessDataAPI() {
            @Override
            public void GetReportsAccessDataSuccessCB(List<ReportsAccessDetail> accessDetails) {

                if(accessDetails != null )
                    if(accessDetails.size() > 0)
                    {
                        // The insert runs only for a non-empty list, but downLoadUserTypeMenus
                        // runs either way.
                        accessRepository.ReportAccessdataInsert(accessDetails);
                    }
                downLoadUserTypeMenus();
            }

            @Override
            public void GetReportsAccessDataFailureCB(String errorCode) {
                // Only the failure path records a step id here (40). The status text refers to
                // menus, not reports.
                UpdateIsDownloadFailure(40);
                txtEntityName.setText("Error occurred while Menu Downloading..");
                LOG_TRACER.d("parm USERTYPEMENU error .");

                enableTryAgain("Error occurred while Menu Downloading." +
                        "Error:- "+ errorCode," Report Details Download","serApi/GetReportsAccessDetails/");
            }
        });

        accessRepository.GetReportAccessDataFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this)
                ,PreferenceUtils.getRegionCode(this));
    }

/**
 * Downloads the DFC master for the current company, user and region. On success it continues with
 * project activity types.
 */
public void DownloadDFCMaster() {
    final DFCRepository dfcRepository = new DFCRepository(context);
    dfcRepository.setDFCAPIListnerCB(new DFCRepository.DFCAPIListnerCB() {
        @Override
        public void getDFCSuccessCB(List<DFC> dfcs) {

            loadingPercentage.setText("36%");
            if (dfcs != null) {
                if (dfcs.size() > 0) {
                    dfcRepository.DFCListBulkInsert(dfcs);
                }
            }


            // Success and failure both use step id 35.
            UpdateIsDownloadCompleted(35);
            LOG_TRACER.d("parm PREPARE_MY_DEVICE_DFC downloaded ." + dfcs.size());
            txtEntityName.setText("DFC Downloaded.");
            DownloadProjectActivityTypes();
        }

        @Override
        public void getDFCFailureCB(String errorCode) {
            UpdateIsDownloadFailure(35);
            txtEntityName.setText("Error occurred while DFC Downloading.");
            LOG_TRACER.d("parm PREPARE_MY_DEVICE_DFC error .");
            enableTryAgain("Error occurred while DFC Details Downloading." +
                    "Error:- "+ errorCode," DFC Details Download","DFCApi/GetDFC");
            Log.d("PMDErrorDFC", ""+ errorCode);
        }
    });
    dfcRepository.GetDFCDetailsFromAPI(PreferenceUtils.getCompanyCode(context)
            , PreferenceUtils.getUserCode(context)
            , PreferenceUtils.getRegionCode(context));
}

    /**
     * Downloads accompanist data. Only the first element of the returned list is read. Its user
     * list and its customer list are stored by separate bulk inserts.
     */
    public void DownloadAccompanistData() {
        AccompanistRepository accompanistRepository = new AccompanistRepository(context);
        accompanistRepository.SetGetAccompanistListDataListner(new AccompanistRepository.GetAccompanistListDataAPIListnerCB() {
            @Override
            public void getAccompanistListDataSuccessCB(List<AccompanistListModel> accompanistListData) {
                Log.d("Accompanists Count>>>>", String.valueOf("" + accompanistListData.size()));
                // Each sub-list is checked on its own, so either one can be stored while the other
                // is null.
                if (accompanistListData != null && !accompanistListData.isEmpty())
                    if (accompanistListData.get(0).getLstusermodel() != null) {

                        accompanistRepository.AccompanistListModelBulkInsert(accompanistListData.get(0).getLstusermodel());
                    }

                if (accompanistListData != null && !accompanistListData.isEmpty())
                    if (accompanistListData.get(0).getLstCustomer() != null) {

                        accompanistRepository.Region_Entity_Count_BulkInsert(accompanistListData.get(0).getLstCustomer());
                    }

                Log.d("Prepare Mu Device", "Accompanist Download Successfully");
                txtEntityName.setText("Accompanist Downloaded.");
                // Success marks two step ids, 3 and 38. The failure path marks the same pair as
                // failed, so they always move together.
                UpdateIsDownloadCompleted(3);
                UpdateIsDownloadCompleted(38);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_ACCOMPANIST Downloaded." + accompanistListData.size());
                DownloadWorkCategories();
            }

            @Override
            public void getAccompanistListDataFailureCB(String ErrorString) {
                txtEntityName.setText("Error occurred while Accompanist Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_ACCOMPANIST error .");
                enableTryAgain("Error occurred while Accompanist Downloading." +
                        "Error:- "+ ErrorString,"Download Accompanist data","DCRHeaderApi/GetAccompanistData_V62/");
                UpdateIsDownloadFailure(3);
                UpdateIsDownloadFailure(38);
                Log.d("PMDErrorAcc", ""+ ErrorString);
            }
        });
        accompanistRepository.getAccompanistDataV62FromAPI(PreferenceUtils.getCompanyCode(context)
                , PreferenceUtils.getUserCode(context)
                , PreferenceUtils.getRegionCode(context));
    }



    /**
     * Runs the first of three work category downloads. Each one builds its own repository and
     * listener, so no callback is shared between them.
     */
    public void DownloadWorkCategories() {
        WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(context);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> listWorkCategories) {
                Log.d("WorkCategories--->>", String.valueOf("" + listWorkCategories.size()));

                if (listWorkCategories != null)
                    if (listWorkCategories.size() > 0) {
                        workCategoryRepository.WorkCategoryBulkInsert(listWorkCategories);
                    }
                Log.d("Prepare Mu Device", "Work Categeory Download Successfully");
                // All three work category downloads report step id 4. Whichever one finishes or
                // fails last decides that step's recorded state.
                UpdateIsDownloadCompleted(4);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES downloaded ." + listWorkCategories.size());

                txtEntityName.setText("Work Categories Downloaded.");
               // The progress text below is set after the next download starts. Any text that
               // download sets synchronously is overwritten by "21%".
               DownloadWorkCategoriesFromMaster();
                loadingPercentage.setText("21%");
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String ErrorString) {
                txtEntityName.setText("Error occurred while Work Categories Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES Error .");
                enableTryAgain("Error occurred while Work Categories Downloading." +
                        "Error:- "+ ErrorString,"Download Work Categories","WorkCategoriesApi/GetWorkCategories_V3/");
                UpdateIsDownloadFailure(4);
                Log.d("PMDErrorWorkCat", ""+ErrorString);
            }
        });
        workCategoryRepository.GetWorkCategoriesFromAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * Second work category download, from the master API. It stores rows with
     * WorkCategoryMasterBulkInsert, not WorkCategoryBulkInsert.
     */
    public void DownloadWorkCategoriesFromMaster() {
        WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(context);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> listWorkCategories) {
                Log.d("WorkCategories--->>", String.valueOf("" + listWorkCategories.size()));

                if (listWorkCategories != null)
                    if (listWorkCategories.size() > 0) {
                        workCategoryRepository.WorkCategoryMasterBulkInsert(listWorkCategories);
                    }
                Log.d("Prepare Mu Device", "Work Categeory Download Successfully");
                UpdateIsDownloadCompleted(4);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES downloaded ." + listWorkCategories.size());

                txtEntityName.setText("Work Categories Downloaded.");
                // The "21%" text is repeated after this step, so the label does not advance
                // between the first two work category downloads.
                DownloadWorkCategoriesDefiner();
                loadingPercentage.setText("21%");
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String ErrorString) {
                txtEntityName.setText("Error occurred while Work Categories Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES Error .");
                enableTryAgain("Error occurred while Work Categories from master Downloading." +
                        "Error:- "+ ErrorString,"Download WorkCategoriesFromMaster","WorkCategoriesApi/GetWorkCategoriesFromMaster/");
                UpdateIsDownloadFailure(4);
                Log.d("PMDErrorWorkCat", ""+ErrorString);
            }
        });
        workCategoryRepository.GetWorkCategoriesFromMasterAPI(PreferenceUtils.getCompanyCode(context));
    }
    /**
     * Third work category download, the definer. On success it marks no completion id, only text
     * and "22%", and then continues with the camp planner header.
     */
    public void DownloadWorkCategoriesDefiner() {
        WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(context);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> listWorkCategories) {
                Log.d("WorkCategories--->>", String.valueOf("" + listWorkCategories.size()));

                if (listWorkCategories != null)
                    if (listWorkCategories.size() > 0) {
                        workCategoryRepository.WorkCategoryDefinerBulkInsert(listWorkCategories);
                    }

                txtEntityName.setText("Work Categories Definer Downloaded.");
                DownloadCampPlannerHeader();
                loadingPercentage.setText("22%");
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String ErrorString) {
                txtEntityName.setText("Error occurred while Work Categories Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_WORK_CATEGORIES Error .");
                enableTryAgain("Error occurred while Work Categories Definer Downloading." +
                        "Error:- "+ ErrorString,"Download Work Categories Definer","DCRExpenseApi/GetExpenseCategoryCalculation/");
                UpdateIsDownloadFailure(4);
                Log.d("PMDErrorWorkCat", ""+ErrorString);
            }
        });
        workCategoryRepository.GetWorkCategoriesDefinerFromAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * Downloads all marketing campaign details. When the list is null or empty it goes straight to
     * division details. Otherwise division details starts only after the insert reports back.
     */
    private void downloadAllMarketingCampaignDetails() {


        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetMCAllDetailsDataListener(new DPMRepository.GetMarketingCampaignDetails() {
            @Override
            public void getMCAllDetailSuccessCB(List<MarketingCampaignModel> marketingCampaignCategories) {
                    loadingPercentage.setText("30%");
                if (marketingCampaignCategories != null) {
                    if (marketingCampaignCategories.size() > 0) {
                        // This listener is set before insertMstMCAllDetails is called on line 341,
                        // so the insert's result is delivered here.
                        dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
                            @Override
                            public void getPDMSubmitSuccessCB(String strJsonString) {

                                downloadAllDivisionDetails();
                            }

                            @Override
                            public void getPDMSubmitFailureCB(String ErrorString) {
                                // Unlike division details, a failed insert here stops the chain
                                // and shows the try again prompt with step id 9.
                                UpdateIsDownloadFailure(9);
                                txtEntityName.setText("Error occurred while Customer All Marketing Campaign Details Downloading..");
                                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CUSTOMER error .");

                                    enableTryAgain("Error occurred while Customer All Marketing Campaign Details Downloading." +
                                            "Error:- "+ ErrorString,"Inserting Customer All Marketing Campaign Details Download","CustomerApi/GetAllCMEAndMCDetails/");

                            }
                        });
                        dpmRepository.insertMstMCAllDetails(marketingCampaignCategories);

                    } else {
                        downloadAllDivisionDetails();
                    }
                }else {
                    downloadAllDivisionDetails();
                }
            }

            @Override
            public void getMCAllDetailsFailureCB(String ErrorString) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer All Marketing Campaign Details Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CUSTOMER error .");

                   enableTryAgain("Error occurred while Customer All Marketing Campaign Details Downloading." +
                        "Error:- "+ ErrorString,"Customer All Marketing Campaign Details Download","CustomerApi/GetAllCMEAndMCDetails/");

            }
        });
        dpmRepository.getAllMarketingCampaignDetails();
    }

    /**
     * Downloads division details and then the speciality master. Every path except a failed
     * download reaches DownloadSpecialityMaster.
     */
    private void downloadAllDivisionDetails() {


        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetAllDivisionDetailsDataListener(new DPMRepository.GetAllDivisionDetails() {
            @Override
            public void getAllDivisionDetailsSuccessCB(List<DivisionDetail> divisionDetail) {
                loadingPercentage.setText("31%");
                if (divisionDetail != null) {
                    if (divisionDetail.size() > 0) {
                        // This listener is registered before insertMstDivisionDetails on line 388,
                        // so the next step waits for the insert to finish.
                        dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
                            @Override
                            public void getPDMSubmitSuccessCB(String strJsonString) {

                                DownloadSpecialityMaster();
                            }

                            @Override
                            public void getPDMSubmitFailureCB(String ErrorString) {
                                // an insert failure does not stop the download chain
                                DownloadSpecialityMaster();
                            }
                        });
                        dpmRepository.insertMstDivisionDetails(divisionDetail);

                    } else {
                        DownloadSpecialityMaster();
                    }
                }else {
                    DownloadSpecialityMaster();
                }

            }

            @Override
            public void getAllDivisionDetailsFailureCB(String ErrorString) {

                // Step id 9 is also used for marketing campaign failures, so the two cannot be
                // told apart by id.
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Division Entity Mapping Details Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_CUSTOMER error .");

                enableTryAgain("Error occurred while Division Entity Mapping Details Downloading." +
                            "Error:- "+ ErrorString,"Division Entity Mapping Details Download","CustomerApi/GetDivisionEntityMapping");
            }
        });
        dpmRepository.getAllDivisionCampaignDetailsFromWebSer();
    }

    /**
     * Download Speciality Master Details
     */
    public void DownloadSpecialityMaster() {
        // The status text is set before the request, so it shows while the download is in
        // progress.
        txtEntityName.setText("Speciality Master Downloading.");
        SpecialityRepository specialityRepository = new SpecialityRepository(context);
        specialityRepository.SetSpecailityCB(new SpecialityRepository.GETDCRSpecialityCB() {
            @Override
            public void getDCRSpecialitySuccessCB(List<Speciality> listSpeciality) {


                loadingPercentage.setText("33%");
                if (listSpeciality != null)
                if (listSpeciality.size() > 0) {
                    specialityRepository.DCRSpecialityBulkInsert(listSpeciality);
                }
                Log.d("Prepare My Device", "Speciality Download Successfully");
                UpdateIsDownloadCompleted(10);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SPECIALITY_MASTER downloaded ." + listSpeciality.size());
                txtEntityName.setText("Speciality Master Downloaded.");
                // The next step in the chain is the MC product mapping count.
                DownloadMCProductMappingCount();
            }

            @Override
            public void getDCRSpecialityFailureCB(String ErrorString) {

                UpdateIsDownloadFailure(10);
                txtEntityName.setText("Error occurred while Speciality Master Downloading.");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SPECIALITY_MASTER error .");
                enableTryAgain("Error occurred while Speciality Master Details Downloading." +
                        "Error:- "+ ErrorString,"Speciality Master Details Download","SpecialityApi/GetSpeciality/");
                Log.d("PMDErrorSpec", ""+ErrorString);
            }
        });
        specialityRepository.GetDCRSpecialityDetailsFromAPI(PreferenceUtils.getCompanyCode(context));
    }


}

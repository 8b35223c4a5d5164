package com.belvotec.hidoctor.preparemydevice;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.calendar.DeleteDCRActivity;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DFCRepository;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.CPSFC;
import com.belvotec.hidoctor.models.DFC;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.TPFieldRCPAEntryActivity;
import java.util.List;

/**
 * MasterDataDownload is used to display preparing the device Activity. 
 */
public class MasterDataDownload extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer
            .instance(MasterDataDownload.class);
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    String lbl_Beat_Patch;
    /**
     * isAllDownload (the field) decides whether a step shows its completion toast and hides the
     * dialog. The isFromAllDownload parameter each method takes decides whether the next master is
     * chained. The two are separate, so one can be set without the other.
     */
    boolean isAllDownload = false, isFromDeleteDCR, isFromDCRSubmit, isFromField, isFromTPField;
    // 0-for not downloading 1-downloading
    int downloadStatus = 0;

    /**
     * Download CPSFC Details.
     * <p/>
     * Using CampaignPlannerRepository.
     * Call API GetCampaignPlannerSFCFromAPI and retrieves the CPSFC Details.
     * Call CPSFCBulkInsert to insert the details into database.
     */
    public void DownloadCPSFC(final boolean isFromAllDownload) {
        // Starts the CPSFC download. Success records status 6. It continues with DownloadSFCData
        // only when isFromAllDownload is set. A failure ends the chain here.
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(
                this);
        // The listener is registered before the request at the end of this method, because results
        // come back only through it. Each step builds its own repository, so listeners are never
        // shared between steps.
        campaignPlannerRepository
                .SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
                    @Override
                    public void GetCampaignPlannerSFCSuccessCB(
                            List<CPSFC> campaignPlannerSFC) {

                        if (campaignPlannerSFC != null && campaignPlannerSFC.size() > 0) {
                            campaignPlannerRepository
                                    .CPSFCBulkInsert(campaignPlannerSFC, false);
                        }

                        // Runs even when the download returned nothing, so the CP id update still
                        // runs over whatever CPSFC rows already exist.
                        campaignPlannerRepository.updateCPIdinCPSFCTable();
                        UpdateIsDownloadCompleted(6);
                        getLastSyncDate();
                        Log.d("Master Data Download", "CPSFC Download Successfully");

                        // For roles 1 and 0 this callback neither shows the toast nor hides the
                        // dialog. The TP doctors step excludes only role 1.
                        if (!isAllDownload && PreferenceUtils.getRole(getApplicationContext()) != 1 && PreferenceUtils.getRole(getApplicationContext()) != 0) {
                            showToast("Download Completed", 0);
                            hideProgressDialog();
                        }

                        if (isFromAllDownload) {
                            DownloadSFCData(isFromAllDownload);
                        }
                    }

                    @Override
                    public void GetCampaingPlannerSFCFailureCB(String error) {
                        Log.d("Error-CPSFCRep", "" + error);
                        hideProgressDialog();
                        showToast("Download " + lbl_Beat_Patch + " SFC Failed", 0);
                        insertErrorLogDetails("Error occurred while Campaign Planner SFC Downloading.Error:- " + error, "Campaign Planner SFC", "CampaignPlannerApi/GetCampaignPlannerSFC/", " DownLoadAllMasterData", isAllDownload);
                    }
                });
        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Download TP Accompanist Details.
     * <p/>
     * Using TourPlannerRepository.
     * Call this method to download TP Accompanist details from API
     */
    private void downLoadTPAccompanist(final boolean isFromAllDownload) {
        // The TP chain runs accompanists (39), then TP SFC (18), TP chemists and TP doctors (19),
        // then SFC data when chained. A failure here only hides the dialog, with no toast or error
        // log.
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> tpAccompanists) {

                if (tpAccompanists != null && tpAccompanists.size() > 0) {
                    tourPlannerRepository.downLoadTPAccompanistBulkInsert(tpAccompanists);
                }

                UpdateIsDownloadCompleted(39);
                // Called whatever isFromAllDownload is. The flag only matters at the end of the TP
                // chain.
                DownloadTPSFC(isFromAllDownload);
                getLastSyncDate();
                Log.d("TourPlanner", "Download Successfully");
                LOG_TRACER.d("parm DOWNLOADTPACCOMPANIST downloaded and list>>>>  " + (tpAccompanists != null ? tpAccompanists.size() : 0));
            }

            @Override
            public void GetTPAccompanistApproveFailureCB(String error) {
                Log.d("PMDErrorTPHe", "" + error);
                hideProgressDialog();
                LOG_TRACER.d("parm DOWNLOADTPACCOMPANIST failure>>>>");
            }
        });
        tourPlannerRepository.downloadTPAccompanist(getTPParameter61());
    }

    /**
     * Download TPSFC Details.
     * <p/>
     * Using TourPlannerRepository.
     * Call API GetTPSFCDetailsFromAPI and retrieves the TPSFCDetails.
     * Call TPSFCBulkInsert to insert the details into database.
     */
    public void DownloadTPSFC(final boolean isFromAllDownload) {
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(
                this);
        tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {

            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> tprimarySFCList) {

                if (tprimarySFCList != null && tprimarySFCList.size() > 0) {
                    tourPlannerRepository.TPSFCBulkInsert(tprimarySFCList);
                }
                Log.d("TPSFC", "DownloadSuccessfully");
                UpdateIsDownloadCompleted(18);
                getLastSyncDate();
                DownloadTPChemists(isFromAllDownload);
            }

            @Override
            public void GetTpSFCFailureCB(String error) {
                Log.d("TP SFC Error", "" + error);
                hideProgressDialog();
                showToast("Download TPSFC Failed", 0);
            }
        });
        tourPlannerRepository.GetTPSFCDetailsFromAPI(getTPParameter61());

    }

    /**
     * Download Tpdoctors Details.
     * <p/>
     * Using TourPlannerRepository.
     * Call API GetTpDoctorDetailsFromAPI and retrieves the TPDoctors.
     * Call TpDoctorsBulkInsert to insert the details into database.
     */
    public void DownloadTPDoctors(final boolean isFromAllDownload) {
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {

            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> objtpdoctors) {

                if (objtpdoctors != null && objtpdoctors.size() > 0) {
                    tourPlannerRepository.TpDoctorsBulkInsert(objtpdoctors);
                }

                UpdateIsDownloadCompleted(19);
                getLastSyncDate();

                if (!isAllDownload && PreferenceUtils.getRole(getApplicationContext()) != 1) {
                    downloadStatus = 0;
                    showToast("Download Completed", 0);
                    hideProgressDialog();
                }

                if(isFromAllDownload){
                    DownloadSFCData(isFromAllDownload);
                }

                Log.d("TPDoctors", "DownloadSuccessfully");
                // Reset even when the completion branch above was skipped, so back navigation is
                // allowed after this step in every case.
                downloadStatus = 0;
            }

            @Override
            public void GetTpDoctorsFailureCB(String error) {
                Log.d("TPDoctors Error", "" + error);
                hideProgressDialog();
                showToast("Download TP Doctors Failed", 0);
                downloadStatus = 0;
            }
        });
        tourPlannerRepository.GetTpDoctorDetailsFromAPI(getTPParameter61());
    }

    /**
     * Download Tpchemist Details.
     * <p/>
     * Using TourPlannerRepository.
     * Call API GetTpChemistDetailsFromAPI and retrieves the TpChemists.
     * Call TpChemistsBulkInsert to insert the details into database.
     */
    public void DownloadTPChemists(final boolean isFromAllDownload) {
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        // The chemist list arrives through the doctors callback type and is stored with
        // TpChemistsBulkInsert. This step records no status of its own, so id 19, set after TP
        // doctors, marks both as done.
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {

            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> objtpdoctors) {

                if (objtpdoctors != null && objtpdoctors.size() > 0) {
                    tourPlannerRepository.TpChemistsBulkInsert(objtpdoctors);
                }

                // TP doctors is reached only after chemists succeed, so a chemist failure leaves
                // status 19 unset.
                DownloadTPDoctors(isFromAllDownload);
            }

            @Override
            public void GetTpDoctorsFailureCB(String error) {
                Log.d("TPDoctors Error", "" + error);
                hideProgressDialog();
                showToast("Download TP Doctors Failed", 0);
                downloadStatus = 0;
            }
        });
        tourPlannerRepository.GetTpChemistDetailsFromAPI(getTPParameter61());
    }

    /**
     * Download Work Categories.
     * <p/>
     * Using WorkCategoryRepository.
     * Call API GetWorkCategoriesFromAPI and retrieves the Work Category Details.
     * Call WorkCategoryBulkInsert to insert the details into database.
     */
    public void DownloadWorkCategories(final boolean isFromAllDownload) {

        // The expense chain runs work categories, then from master, definer (4), expense groups,
        // entity mapping (34), DFC (35), and sample products when chained. Each step starts only
        // from the previous step's success callback.
        final WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository
                .SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {

                    @Override
                    public void getWorkCategoriesAPIsuccessCB(
                            List<WorkCategory> workCategories) {
                        if (workCategories != null && workCategories.size() > 0) {
                            workCategoryRepository
                                    .WorkCategoryBulkInsert(workCategories);
                        }

                        // The next step runs whether or not this list was empty.
                        DownloadWorkCategoriesFromMaster(isFromAllDownload);

                        Log.d("Master Data Download", "Work Category Definer Download Successfully");
                    }

                    @Override
                    public void getWorkCategoriesAPIFailureCB(
                            String error) {
                        hideProgressDialog();
                        showToast("Download Work Categories Failed", 0);
                        insertErrorLogDetails("Error occurred while Work Categories Downloading.Error:- " + error, "Download Work Categories", "WorkCategoriesApi/GetWorkCategories_V3/", "Expense data Download", isFromAllDownload);
                    }

                });

        workCategoryRepository.GetWorkCategoriesFromAPI(PreferenceUtils.getCompanyCode(this));
    }

    public void DownloadWorkCategoriesFromMaster(final boolean isFromAllDownload) {

        final WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository
                .SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {

                    @Override
                    public void getWorkCategoriesAPIsuccessCB(
                            List<WorkCategory> workCategories) {
                        if (workCategories != null && workCategories.size() > 0) {
                            workCategoryRepository
                                    .WorkCategoryMasterBulkInsert(workCategories);
                        }

                        DownloadWorkCategoriesDefiner(isFromAllDownload);

                        Log.d("Master Data Download", "Work Category Definer Download Successfully");
                    }

                    @Override
                    public void getWorkCategoriesAPIFailureCB(
                            String error) {
                        hideProgressDialog();
                        showToast("Download Work Categories Failed", 0);
                        insertErrorLogDetails("Error occurred while Work Categories from master Downloading.Error:- " + error, "Download WorkCategoriesFromMaster", "WorkCategoriesApi/GetWorkCategoriesFromMaster/", "Expense data Download", isFromAllDownload);
                    }

                });

        workCategoryRepository.GetWorkCategoriesFromMasterAPI(PreferenceUtils.getCompanyCode(this));
    }

    /**
     * Download Work Category Definer.
     * <p/>
     * Using WorkCategoryRepository.
     * Call API GetWorkCategoriesDefinerFromAPI and retrieves the Work Category Definer Details.
     * Call WorkCategoryDefinerBulkInsert to insert the details into database.
     */
    public void DownloadWorkCategoriesDefiner(final boolean isFromAllDownload) {

        final WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository
                .SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {

                    @Override
                    public void getWorkCategoriesAPIsuccessCB(
                            List<WorkCategory> workCategories) {
                        if (workCategories != null && workCategories.size() > 0) {
                            workCategoryRepository
                                    .WorkCategoryDefinerBulkInsert(workCategories);
                        }

                        // Status 4 is recorded only here, after the last of the three work
                        // category downloads.
                        UpdateIsDownloadCompleted(4);
                        DownloadExpenseData(isFromAllDownload);
                        getLastSyncDate();
                        Log.d("Master Data Download", "Work Category Definer Download Successfully");

                    }

                    @Override
                    public void getWorkCategoriesAPIFailureCB(
                            String error) {
                        hideProgressDialog();
                        showToast("Download Work Categories Failed", 0);
                        insertErrorLogDetails("Error occurred while Work Categories Definer Downloading.Error:- " + error, "Download Work Categories Definer", "DCRExpenseApi/GetExpenseCategoryCalculation/", "Expense data Download", isFromAllDownload);
                    }

                });

        workCategoryRepository.GetWorkCategoriesDefinerFromAPI(PreferenceUtils.getCompanyCode(this));
    }

    /**
     * Download Expense Data.
     * <p/>
     * Using ExpenseGroupRepository.
     * Call API GetExpenseGroupDetailsFromAPI and retrieves the Expense Data Details.
     * Call ExpenseGroupBulkInsert to insert the details into database.
     */
    public void DownloadExpenseData(final boolean isFromAllDownload) {

        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(this);
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {

            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> response) {
                expenseGroupRepository.ExpenseGroupBulkInsert(response);
                DownloadExpenseEntityMappingData(isFromAllDownload);
            }

            @Override
            public void GetExpenseGroupFailureCB(String error) {
                hideProgressDialog();
                Log.d("Error-ExpenseData", "" + error);
                showToast("Download Expense Data Failed", 0);
                insertErrorLogDetails("Error occurred while Expense Group Downloading.Error:- " + error, " Expense Group Details Download", "DCRExpenseApi/GetExpenseTypeWithGroup/", "Expense data Download", isFromAllDownload);
            }
        });

        expenseGroupRepository.GetExpenseGroupDetailsFromAPI(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Download ExpenseEntityMappingData.
     * <p/>
     * Using ExpenseGroupRepository.
     * Call API GetExpenseEntityTypeMappingFromAPI and retrieves the ExpenseEntityMappingData.
     * Call ExpenseActivityMappingBulkInsert to insert the details into database.
     */
    public void DownloadExpenseEntityMappingData(final boolean isFromAllDownload) {

        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(this);
        expenseGroupRepository
                .setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {

                    @Override
                    public void GetExpenseGroupSuccessCB(
                            List<ExpenseGroup> response) {
                        expenseGroupRepository
                                .ExpenseActivityMappingBulkInsert(response);
                        // Status 34 is stored before DFC starts. The DFC step reads it back for
                        // the sync date it reports.
                        UpdateIsDownloadCompleted(34);
                        getLastSyncDate();
                        DownloadDFCMaster(isFromAllDownload);
                    }

                    @Override
                    public void GetExpenseGroupFailureCB(String error) {
                        hideProgressDialog();
                        Log.d("Error-ExpenseData", "" + error);
                        showToast("Download Expense Data Failed", 0);
                        insertErrorLogDetails("Error occurred while Expense EntityType Mapping Downloading.Error:- " + error, " Expense EntityType Mapping Details Download", "DCRExpenseApi/GetExpenseTypeBasedonActivity/", "Expense data Download", isFromAllDownload);
                    }
                });

        expenseGroupRepository.GetExpenseEntityTypeMappingFromAPI(
                PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));

    }

    /**
     * Download DFC.
     * <p/>
     * Using DFCRepository.
     * Call API GetDFCDetailsFromAPI and retrieves the DFC.
     * Call DFCListBulkInsert to insert the details into database.
     * Call DownloadSampleProducts to get the Sample Products List when downloading all.
     * Update IsDownloadCompleted status.
     */
    public void DownloadDFCMaster(final boolean isFromAllDownload) {

        final DFCRepository dfcRepository = new DFCRepository(this);
        dfcRepository.setDFCAPIListnerCB(new DFCRepository.DFCAPIListnerCB() {

            @Override
            public void getDFCSuccessCB(List<DFC> objDfcList) {

                if (objDfcList != null && objDfcList.size() > 0) {
                    dfcRepository.DFCListBulkInsert(objDfcList);
                    // Unlike the CPSFC step, the category id update runs only after a non-empty
                    // insert.
                    dfcRepository.updateCategoryIdInDFC();
                }

                UpdateIsDownloadCompleted(35);
                getLastSyncDate();
                // Reporting to the server and the completion toast happen only outside a full
                // download.
                if (!isAllDownload) {
                    downloadStatus = 0;
                    // Reads the sync date stored under id 34 (entity mapping), not the 35 just
                    // set. It is reported for the whole "Expense Data" group.
                    String sync_date = prepareMyDeviceRepository.getLastSyncDate(34);
                    sendSelectedMasterDataToServer("Expense Data", sync_date);
                    hideProgressDialog();
                    showToast("Download Expense data completed", 0);
                }

                if (isFromAllDownload) {
                    DownloadSampleProducts(isFromAllDownload);
                }
                Log.d("ExpenseData", "Download Successfully");
                downloadStatus = 0;
            }

            @Override
            public void getDFCFailureCB(String error) {
                hideProgressDialog();
                showToast("Download DFC Master Failed", 0);
                Log.d("PMDErrorDFC", "" + error);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while DFC Details Downloading.Error:- " + error, " DFC Details Download", "DFCApi/GetDFC", "Expense data Download", isFromAllDownload);
            }
        });

        dfcRepository.GetDFCDetailsFromAPI(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Method that shows toast with the message and display time as duration
     *
     * @param message text to show
     * @param duration toast display duration
     */
    void showToast(String message, int duration) {
        // The duration is passed straight to Toast. Callers pass 0, which is Toast.LENGTH_SHORT.
        Toast.makeText(this, message, duration).show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden before the activity goes away, so its window is not left attached
        // to a destroyed activity.
        hideProgressDialog();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Checks the same flags in the same order as back, but ignores downloadStatus, so
                // it navigates even mid-download.
                if (isFromDeleteDCR) {
                    gotoDeleteDCR(getApplicationContext());
                } else if (isFromDCRSubmit) {
                    gotoFieldRCPA(getApplicationContext());
                } else if (!isFromField) {
                    gotoDashBoardActivity(getApplicationContext());
                } else if (!isFromTPField) {
                    gotoTPActivity(getApplicationContext());
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Callers pass an application context, so FLAG_ACTIVITY_NEW_TASK is required to start an
     * activity. CLEAR_TOP removes screens above an existing dashboard.
     */
    public static void gotoDashBoardActivity(Context context) {
        Intent inbox = new Intent(context, DashboardActivity.class);
        inbox.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        inbox.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(inbox);
    }

    public static void gotoTPActivity(Context context) {
        Intent inbox = new Intent(context, TPFieldRCPAEntryActivity.class);
        inbox.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        inbox.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(inbox);
    }

    public void gotoDeleteDCR(Context context) {
        Intent homeScreen = new Intent(MasterDataDownload.this, DeleteDCRActivity.class);
        homeScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        homeScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // -1 is Activity.RESULT_OK. The intent is handed back to the caller as result data, not
        // started, and the context parameter is unused.
        setResult(-1, homeScreen);
        finish();
    }

    public void gotoFieldRCPA(Context context) {
        // Unlike gotoDeleteDCR, this starts FieldRCPA itself and then finishes this screen.
        Intent homeScreen = new Intent(MasterDataDownload.this, FieldRCPA.class);
        homeScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        homeScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(homeScreen);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isFromDeleteDCR) {
            gotoDeleteDCR(getApplicationContext());
        } else if (isFromDCRSubmit) {
            gotoFieldRCPA(getApplicationContext());
        } else {
            // At 1, back only finishes this screen. Any value other than 0 or 1 makes back do
            // nothing.
            if (downloadStatus == 0) {
                if (!isFromField) {
                    gotoDashBoardActivity(getApplicationContext());
                } else if (!isFromTPField) {
                    gotoTPActivity(getApplicationContext());
                } else {
                    finish();
                }
            } else if (downloadStatus == 1) {
                finish();
            }
        }
    }

    public void UpdateQtyProvided() {
        // Applies the "-" stock update once per source of provided quantities: DCR samples,
        // chemist day promotions, attendance, remainder products, then batches. Each total is read
        // just before its own update.
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(this);
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProducts());
        DCRChemistDaySamplePromotionRepository dayRepository = new DCRChemistDaySamplePromotionRepository(this);
        dayRepository.UpdateCurrentStockInSamples("-", dayRepository.GetTotalQtyProvidedBasedOnProducts());
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalAttendanceQtyProvidedBasedOnProducts());
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnRemainderProducts());
        dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProductsBatch());
    }
}

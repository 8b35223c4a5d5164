/*
 * Runs the post-upgrade sync screen. On each resume it checks the stored session with the server.
 * It then downloads privileges and call and MC activity data into local repositories. Finally it
 * re-sends the login credentials with device and version details and opens the dashboard. Every
 * step is an asynchronous repository call whose success callback starts the next step, so the
 * order is set by the callbacks rather than by statement order. The other download chains in the
 * class follow the same pattern and converge on sendUpdatedVersionToServer, which hands off to
 * allowUserToAccess; some failures instead go to errorOccured, which clears the upgrade flag and
 * ends the process.
 */
package com.belvotec.hidoctor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belvotec.hidoctor.API.model.AccompanistListModel;
import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRLeaveAttachmentsRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.db.PrivilegeRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.login.CompanyActivity;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.Privilege;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.models.UserAuthentication;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DatabaseUpgradeActivity extends RootActivity {

    /**
     * Used only by the privilege-download failure path to log the server's error text.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(DatabaseUpgradeActivity.class);

    public DatabaseUpgradeActivity() {

    }

    /**
     * These three codes are read once in onCreate and are used only by privilageDownload; every
     * other step reads the same values from preferences again at call time.
     */
    String mCompanyCode;
    String mUserCode;
    String mRegionCode;
    PrivilegeUtil privilegeUtil;
    UserRepository userRepository;
    DigitalAssetRepository digitalAssetRepository;
    ExpenseGroupRepository expenseGroupRepository;
    String deviceid;

    private TelephonyManager mTelephonyManager;

    String deviceSpecificId = "";
    String needToCheckIMEINumber = "";
    /**
     * Written by getDownloadAccompanistRegionCode each time it runs; it holds the single
     * comma-joined region string that method returns.
     */
    LstAccompanist lstAccompanist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_database_upgrade);
        // The codes are cached before onResume runs, so privilageDownload always sees the values
        // stored at creation time, even if preferences change later.
        mCompanyCode = PreferenceUtils.getCompanyCode(this);
        mUserCode = PreferenceUtils.getUserCode(this);
        mRegionCode = PreferenceUtils.getRegionCode(this);
        privilegeUtil = new PrivilegeUtil(this);
        // This repository instance is reused on every onResume, and its listener is replaced each
        // time before the session check is sent.
        userRepository=new UserRepository(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first start and again whenever the activity returns to the foreground,
        // so the session check and everything it triggers are started afresh each time.
        showProgressDialog("Checking User Authentication.Please Wait");

        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
            @Override
            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List< User > lstUser) {
                // Only a non-empty user list counts as a valid session. The progress message is
                // swapped, not left as is, because the privilege download starts the long data
                // phase.
                if (lstUser != null && lstUser.size() > 0) {
                    hideProgressDialog();
                    showProgressDialog(getString(R.string.please_wait_while_upgrading_your_databases));
                    privilageDownload();
                } else {
                    // A null or empty list is treated the same as a rejected login: the process
                    // stops here behind the authentication dialog.
                    hideProgressDialog();
                    AppUtil.userAuthenticationDialog(DatabaseUpgradeActivity.this, "Authentication Failed. Please check and retry.");
                }
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String message) {
                hideProgressDialog();
                AppUtil.userAuthenticationDialog(DatabaseUpgradeActivity.this, message);
            }

            // The server can ask for a password change; this path uses the password dialog instead
            // of the plain authentication dialog.
            @Override
            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message) {
                hideProgressDialog();
                AppUtil.userAuthenticationPasswordDialog(DatabaseUpgradeActivity.this, message);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdFailureCB(String message) {
                hideProgressDialog();
                showMessagebox(DatabaseUpgradeActivity.this, message, null, true);
            }
        });

        // The request is sent only when a network is available; without one, the network alert
        // replaces the progress dialog.
        if (NetworkUtils.isNetworkAvailable(this)) {
            userRepository.checkUserExistsWithSessionID();
        } else {
            hideProgressDialog();
            showNetworkEnableAlertDialog();
        }
    }

    /**
     * Fetches per-customer geo-fencing skip counts and writes each one into the local customer
     * table before moving on to the version upload.
     */
    private void getGeoFencingLocationSkipCount() {
        final DoctorAddressLocationRepository doctorAddressLocationRepository=new DoctorAddressLocationRepository(this);
        final CustomerRepository customerRepository=new CustomerRepository(this);

        doctorAddressLocationRepository.setgetGeoFencingLocationSkipCountCB(new DoctorAddressLocationRepository.GetGeoFencingLocationSkipCount() {
            @Override
            public void getGeoFencingLocationSkipCountSuccessCB(List<Customer> lstcustomer) {

                if (lstcustomer !=null && lstcustomer.size() >0){

                    for (Customer customerobj:lstcustomer){

                        // The last argument is passed as 0 for every customer; only the region
                        // code, customer code and skip count vary per row.
                        customerRepository.updateLocationSkipCount(customerobj.getRegion_Code(),customerobj.getCustomer_Code(),customerobj.getLocation_skip_count(),0);
                    }
                }

                // Reached whether or not any rows came back, so an empty or null list still moves
                // the flow to the version upload.
                sendUpdatedVersionToServer();
            }

            @Override
            public void getGeoFencingLocationSkipCountFailureCB(String errorMsg) {
                // The failure path only shows a toast; it neither hides the progress dialog nor
                // continues the flow.
                Toast.makeText(getApplicationContext(), "Error in Data Sync", Toast.LENGTH_SHORT).show();
            }
        });

        doctorAddressLocationRepository.getGeoFencingLocationSkipCount(PreferenceUtils.getCompanyCode(getApplicationContext()),PreferenceUtils.getUserCode(getApplicationContext()),PreferenceUtils.getDivisionName(getApplicationContext()).trim());
    }

    /**
     * First link of a three-step chain: leave details, then chemist RCPA own, then chemist RCPA
     * competitor, and finally the version upload.
     */
    public void DownloadUserLeaveDetails() {

        final DCRLeaveAttachmentsRepository dcrLeaveAttachmentsRepository=new DCRLeaveAttachmentsRepository(this);

        String strCompanyCode=PreferenceUtils.getCompanyCode(this);
        String strUserCode=PreferenceUtils.getUserCode(this);
        String strUserTypeCode=PreferenceUtils.getUserTypeCode(this);

        dcrLeaveAttachmentsRepository.setGetUserLeaveDetails(new DCRLeaveAttachmentsRepository.GetUserLeaveDetails() {
            @Override
            public void GetUserLeaveDetailsSuccess(List<DCRLeaveMaster> lstUserLeaveDetails) {
                // Rows are stored only when the list is non-empty, but the chain continues in
                // either case.
                if(lstUserLeaveDetails!=null && lstUserLeaveDetails.size()>0){

                    dcrLeaveAttachmentsRepository.inserBulkUserLeaveDetails(lstUserLeaveDetails);

                }
                downLoadMasterChemistRCPAOwn();
            }

            // A failure stops the chain here: the progress dialog is hidden and a toast is shown,
            // and no later step is started.
            @Override
            public void GetUserLeaveDetailsFailure(String error) {
                Log.d("PMDErrorSpec", "" + error);
                hideProgressDialog();
                showToast("Download Leave Details failed", Toast.LENGTH_SHORT);
            }
        });

        dcrLeaveAttachmentsRepository.GetUserLeaveDetails(strCompanyCode,strUserCode,strUserTypeCode);
    }

    /**
     * Second link of the leave and RCPA chain; on success it moves on to the competitor download
     * whether or not any rows were stored.
     */
    private void downLoadMasterChemistRCPAOwn() {
        final DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> dcrChemsitDayRcpaown) {
                if (dcrChemsitDayRcpaown != null && dcrChemsitDayRcpaown.size() > 0) {
                    dcrChemistDayRCPAOwnRepository.chemistDayMasterRCPAOwnBulkInsert(dcrChemsitDayRcpaown);
                }

                downLoadMstChemistRCPACompetitor();
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String Error) {
                hideProgressDialog();
                showToast("Download Chemist RCPA Own failed", Toast.LENGTH_SHORT);
            }
        });

        // Empty start and end dates together with status "ALL" make up the request; the same
        // parameter shape is built again for the competitor download.
        DCRParameterV59 dcrParameter = new DCRParameterV59();
        dcrParameter.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dcrParameter.setUserCode(PreferenceUtils.getUserCode(this));
        dcrParameter.setStartDate("");
        dcrParameter.setEndDate("");
        dcrParameter.setFlag("F");
        dcrParameter.setDCRStatus("ALL");

        dcrChemistDayRCPAOwnRepository.getChemistRCPAOwnListService(dcrParameter);
    }
    /**
     * Last download in the leave and RCPA chain; its success always hands off to the version
     * upload.
     */
    private void downLoadMstChemistRCPACompetitor() {

        final DCRChemistDayRCPACompetitorRepository dcrChemistDayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(this);
        dcrChemistDayRCPACompetitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> dcrChemistDayRCPACompetitor) {
                if (dcrChemistDayRCPACompetitor != null && dcrChemistDayRCPACompetitor.size() > 0) {
                    dcrChemistDayRCPACompetitorRepository.chemistDayMasterRCPAOwnCompetitorBulkInsert(dcrChemistDayRCPACompetitor);
                }

                // Called after the optional bulk insert, so an empty result still completes the
                // chain.
                sendUpdatedVersionToServer();
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String Error) {
                hideProgressDialog();
                showToast("Download Chemist RCPA Competitor failed", Toast.LENGTH_SHORT);
            }
        });

        DCRParameterV59 dcrParameter = new DCRParameterV59();
        dcrParameter.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dcrParameter.setUserCode(PreferenceUtils.getUserCode(this));
        dcrParameter.setStartDate("");
        dcrParameter.setEndDate("");
        dcrParameter.setFlag("F");
        dcrParameter.setDCRStatus("ALL");

        dcrChemistDayRCPACompetitorRepository.getChemistRCPACompetitorListService(dcrParameter);

    }

    /**
     * Replaces the locally stored allow-activity calendar rows with the server's current list,
     * then moves on to the version upload.
     */
    private void DownloadAllowActivityTakeServerVersion() {

        final DCRCalendarRepository dcrCalendarRepository=new DCRCalendarRepository(this);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> LstAllowActivityForDcr) {
                if(LstAllowActivityForDcr!=null && LstAllowActivityForDcr.size()>0){

                    dcrCalendarRepository.insertAllowActivityForDCR(LstAllowActivityForDcr);

                }
                sendUpdatedVersionToServer();

            }

            @Override
            public void getDCRCalendarAPIFailureCB(String Error) {
                hideProgressDialog();
                showToast("Download Lock Leave Details Failed", Toast.LENGTH_SHORT);
            }
        });

        String strCompanyCode = PreferenceUtils.getCompanyCode(this);
        String strUserCode = PreferenceUtils.getUserCode(this);
        String strRegionCode = PreferenceUtils.getRegionCode(this);

        // Local rows are deleted before the request is sent, so if the request fails the table
        // stays empty rather than keeping the old rows.
        dcrCalendarRepository.deleteAllAllowActivityForDcr();

        dcrCalendarRepository.getAllowActivityFromAPI(strCompanyCode,strUserCode,strRegionCode);
    }

    /**
     * First link of a chain: work categories, then the allow-activity calendar, then the version
     * upload.
     */
    public void DownloadWorkCategoriesFromMaster() {

        final WorkCategoryRepository workCategoryRepository=new WorkCategoryRepository(this);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List <WorkCategory> lstWorkCategory) {
                if(lstWorkCategory!=null && lstWorkCategory.size()>0){

                    workCategoryRepository.WorkCategoryMasterBulkInsert(lstWorkCategory);

                }
                // The calendar step runs even when no categories were returned.
                DownloadAllowActivityTakeServerVersion();
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String Error) {
                hideProgressDialog();
                Log.d("Error-WorkCategoryRep", "" + Error);
                Log.d("Master Data Download", "Work Category Download Failure");
                showToast("Download Work Categories Failed", Toast.LENGTH_SHORT);
            }
        });

        workCategoryRepository.GetWorkCategoriesFromMasterAPI(PreferenceUtils.getCompanyCode(this));
    }

    /**
     * First download step after a successful session check. It stores the user's privileges and
     * then starts the call and MC activity download.
     */
    void privilageDownload() {

        final PrivilegeRepository privilegeRepository = new PrivilegeRepository(this);

        privilegeRepository.SetUserPrivilegeAPIListner(new PrivilegeRepository.GetUserPrivilegesAPICallbackListner() {
            @Override
            public void getUserPrivilegesSuccessCB(List<Privilege> lstPrivileges) {

                // The list is passed on as received, with no null or empty check before the bulk
                // insert.
                privilegeRepository.PrivilegeBulkInsert(lstPrivileges);
                DownloadCallAndMCActivityDetails();

            }

            @Override
            public void getUserPrivilegesFailureCB(String Error) {
                // A privilege failure is treated as fatal: errorOccured marks the upgrade as not
                // done and ends the process before the error is logged.
                errorOccured();
                LOG_TRACER.e(Error);
            }
        });

        privilegeRepository.GetUserPrivilegesFromAPI(mCompanyCode, mUserCode, mRegionCode);
    }

    /**
     * Downloads customers with their personal data and stores them, then goes straight to the
     * version upload; a failure ends the process through errorOccured.
     */
    public void DownloadCustomersPersonalData() {

        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> lstCustomerData) {

                if(lstCustomerData!=null && lstCustomerData.size()>0){

                    customerRepository.CustomersDataBulkInsert(lstCustomerData,false);

                }

                sendUpdatedVersionToServer();
            }

            @Override
            public void GetCustomerDataFailureCB(String Error) {
                errorOccured();
            }
        });

        customerRepository.getCustomerDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getUserCode(this),PreferenceUtils.getRegionCode(this));
    }

    /**
     * Downloads the expense claim status list and stores it through the menu repository before the
     * version upload.
     */
    private void downLoadExpenseClaimStatus() {

        final UserTypeMenuRepository userTypeMenuRepository = new UserTypeMenuRepository(this);

        userTypeMenuRepository.setUserTypeMenusDB(new UserTypeMenuRepository.GetUserTypeMenusFromDB() {
            @Override
            public void getMenusFromDBSuccess(List<UserTypeMenus> lstMaster) {

                if (lstMaster != null && lstMaster.size() > 0)
                    userTypeMenuRepository.expenseClaimStatusBulkInsert(lstMaster);

                sendUpdatedVersionToServer();
            }

            @Override
            public void getMenusFromDBFailure(String Error) {

            }
        });

        // These locals hide the fields of the same names; only the company code is actually sent.
        String mCompanyCode = PreferenceUtils.getCompanyCode(this);
        String mUserCode = PreferenceUtils.getUserCode(this);
        String mRegionCode = PreferenceUtils.getRegionCode(this);

        userTypeMenuRepository.getExpenseClaimStatusFromAPI(mCompanyCode);

    }
    /**
     * Rebuilds the local doctor-product mapping for the user's own region plus every region the
     * accompanist table holds, then moves on to the version upload.
     */
    public void DownloadDoctorProductMapping() {

        final DPMRepository dpmRepository=new DPMRepository(this);

        dpmRepository.SetGetDPMDetailsDataListener(new DPMRepository.GETDPMDetailsAPIListenerCB() {
            @Override
            public void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> LstDPMDetailsUpload) {

                if(LstDPMDetailsUpload!=null && LstDPMDetailsUpload.size()>0)
                {
                    // Existing mapping data is cleared in both branches, so an empty server answer
                    // leaves the local mapping empty instead of stale.
                    dpmRepository.deleteDPMData();
                    DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(DatabaseUpgradeActivity.this);
                    for (DPMDoctorDetailsModel dpmobj : LstDPMDetailsUpload) {

                        // Each doctor entry carries its own product list, which is inserted
                        // through the digital asset repository one doctor at a time.
                        digitalAssetRepository.insertCustomerProductMappingDetailsNew(dpmobj.getLstDPMDoctorandProducts());
                    }
                }else {
                    dpmRepository.deleteDPMData();
                }

                sendUpdatedVersionToServer();

            }

            @Override
            public void getDPMDetailsFailureCB(String Error) {

            }
        });

        AccompanistRepository mAccompanistRepository = new AccompanistRepository(this);
        // The region string always ends with a comma. For example, own region R1 with accompanist
        // regions R2 and R3 gives "R1,R2,R3,".
        String RegionList=PreferenceUtils.getRegionCode(this)+",";
        List<Accompanist> mobjregionCodeList=mAccompanistRepository.getDownloadAccompanistRegionCodeList();
        if (mobjregionCodeList!=null && mobjregionCodeList.size()>0){
            for (Accompanist accompanist:mobjregionCodeList){
                RegionList=RegionList+accompanist.getRegion_Code()+",";
            }
        }
        else{
            // With no accompanist regions, a second comma is added, so own region R1 alone becomes
            // "R1,,".
            RegionList=RegionList+",";
        }

        DPMDetailsUploadModel detailsUpload=new DPMDetailsUploadModel();
        detailsUpload.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        detailsUpload.setCustomer_Code("");
        detailsUpload.setCampaign_Code("");
        // The same comma-joined string is sent as the selected, current and mapped region codes.
        detailsUpload.setSelected_Region_Code(RegionList);
        detailsUpload.setCurrent_Region_Code(RegionList);
        detailsUpload.setMapped_Region_Code(RegionList);
        detailsUpload.setMapping_Type("GEN_MAP");
        detailsUpload.setMode("DOCTOR_PRODUCT");

        dpmRepository.getDPMDetailsFromAPI(detailsUpload);

    }
    /**
     * Downloads digital asset headers and stores them, then moves on to the version upload; on
     * failure only the dialog is hidden and the error logged.
     */
    private void downloadDigitalAssetsHeader() {

        final DigitalAssetRepository digitalAssetRepository=new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List <DigitalAssets> lstDigitalAssets) {

                if(lstDigitalAssets!=null && lstDigitalAssets.size()>0){
                    digitalAssetRepository.DAHeaderBulkInsert(lstDigitalAssets);
                }
                sendUpdatedVersionToServer();

            }

            @Override
            public void getDigitalAssetDataFailureCB(String Error) {
                hideProgressDialog();
                Log.d("Error-Digital Assets", "" + Error);
            }
        });

        digitalAssetRepository.getDigitalAssetHeaderService(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getUserCode(this),PreferenceUtils.getRegionCode(this),"",0,1);
    }

    /**
     * First link of a chain: inactive customers, then digital asset headers, then the version
     * upload.
     */
    public void DownloadInActiveCustomersData() {
        Log.d("Customer","Start API Call");

        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> lstCustomerData) {

                if(lstCustomerData!=null && lstCustomerData.size()>0){

                    customerRepository.InActiveCustomersDataBulkInsert(lstCustomerData,false);

                }
                downloadDigitalAssetsHeader();
            }

            @Override
            public void GetCustomerDataFailureCB(String Error) {
                hideProgressDialog();
            }
        });

        // A fresh, empty accompanist holder is sent here, unlike DownloadCustomersData, which
        // sends the region list built from the accompanist download table.
        customerRepository.getInActiveCustomerDataFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),PreferenceUtils.getUserCode(getApplicationContext()),PreferenceUtils.getRegionCode(getApplicationContext()),new LstAccompanist());
    }

    /**
     * Downloads call and MC activity data in one response and stores its seven sub-lists through a
     * callback-driven chain of bulk inserts.
     */
    private void DownloadCallAndMCActivityDetails() {
        final CustomerRepository customerRepository = new CustomerRepository(this);
        final ActivityRepository activityRepository = new ActivityRepository(this);

        customerRepository.setGetCustomerActivityDataCBListner(new CustomerRepository.GetCustomerActivityCBListener() {
            @Override
            public void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> lstActivity) {

                // Only the first element of the response is read; every sub-list is taken from it.
                if (lstActivity != null && !lstActivity.isEmpty()) {

                    // Each sub-list is copied once into a new ArrayList so the insert callbacks,
                    // which run later, read a fixed snapshot. The copy constructor throws on null,
                    // so every sub-list must be present.
                    final List lstMCHeader = new ArrayList<>(lstActivity.get(0).getLstCampaignHeader());
                    final List lstMCDetails = new ArrayList<>(lstActivity.get(0).getLstCampaignActivityDetails());
                    final List lstCallDetails = new ArrayList<>(lstActivity.get(0).getLstCustomerActivity());
                    final List lstBusinessStatus = new ArrayList<>(lstActivity.get(0).getLstBusinessStatus());
                    final List lstCallObjectiveMaster = new ArrayList<>(lstActivity.get(0).getLstCallObjective());
                    final List lstPracticeMode = new ArrayList<>(lstActivity.get(0).getLstPracticeMode());
                    final List lstCallObjectivesTagDetails = new ArrayList<>(lstActivity.get(0).getLstCallObjectiveTagDetails());


                    // Each successful insert triggers the next one in the chain
                    activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity() {
                        @Override
                        public void insertCallObjectiveSuccess(int value) {

                        }

                        // Order of the chain: campaign header, then campaign details, then
                        // customer activities, then business status, then call objective master.
                        // Each insert starts only after the one before it reports success.
                        @Override
                        public void insertCampaignHeaderSuccess(int value) {

                            activityRepository.bulkCampaignActivityDetailsInsert(lstMCDetails, true);
                        }

                        @Override
                        public void insertCampaignActivityDetailsSuccess(int value) {
                            activityRepository.bulkCustomerActivitiesDetailsInsert(lstCallDetails, true);
                        }

                        @Override
                        public void insertCustomerActivitySuccess(int value) {
                            activityRepository.bulkBusinessStatusDetailsInsert(lstBusinessStatus, true);
                        }


                        @Override
                        public void ActivityFailureOnInsertion(String message) {

                        }

                        @Override
                        public void insertBusinessStatusSuccess(int value) {
                            activityRepository.bulkCallObjectiveDetailsInsert(lstCallObjectiveMaster, true);
                        }

                        @Override
                        public void insertPracticeModeSuccess(int value) {
                            activityRepository.bulkPracticeModeDetailsInsert(lstPracticeMode, true);
                        }

                        @Override
                        public void insertCallObjectiveTagDetailsSuccess(int value) {
                            activityRepository.bulkCallObjectiveTagDetailsInsert(lstCallObjectivesTagDetails, true);
                        }

                    });
                    // Starts the chain. The later inserts are driven only by the callbacks
                    // registered just above.
                    activityRepository.bulkMCActivityHeaderDetailsInsert(lstMCHeader, true);
                }


                // The version upload is started right after the first insert is started. It does
                // not wait for the insert chain, and it also runs when the activity list is null
                // or empty.
                sendUpdatedVersionToServer();
            }

            @Override
            public void GetCustomerActivityDataFailureCB(String Error) {
                errorOccured();
            }
        });
        customerRepository.getCustomerCallAndMCActivity(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getUserCode(this),PreferenceUtils.getUserTypeCode(this),PreferenceUtils.getRegionCode(this),PreferenceUtils.getRegionTypeCode(this));
    }

    /**
     * Downloads the customer list for the user's own region plus the accompanist regions, stores
     * it, then starts the call and MC activity download.
     */
    public void DownloadCustomersData() {
        Log.d("Customer","Start API Call");

        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> lstCustomerData) {

                // No null check here, unlike the other customer downloads; the list goes straight
                // to the bulk insert.
                customerRepository.CustomersDataBulkInsert(lstCustomerData,false);

                DownloadCallAndMCActivityDetails();
            }

            @Override
            public void GetCustomerDataFailureCB(String Error) {
                errorOccured();
                showToast("Download Doctor/Customer Failed", Toast.LENGTH_SHORT);
            }
        });

        // The third argument is passed as the literal "NA", and the region filter comes from
        // getDownloadAccompanistRegionCode.
        customerRepository.getCustomerDataFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()),PreferenceUtils.getUserCode(getApplicationContext()),"NA",getDownloadAccompanistRegionCode());
    }

    /**
     * Builds a single comma-joined region string from the user's own region and every region in
     * the accompanist download table. The string is wrapped as a one-element list, stored in the
     * field and returned.
     */
    private LstAccompanist getDownloadAccompanistRegionCode() {

        List<String> Lstregioncode=new ArrayList<>();
        List<String> Lstprodcode=new ArrayList<>();

        DownloadAccompanistRepository downloadAccompanistRepository=new DownloadAccompanistRepository(getApplicationContext());
        List <LstAccompanist> lstRegion=downloadAccompanistRepository.MasterDataDownload();

        // Example: own region R1 with downloaded regions R2 and R3 gives "R1,R2,R3,". With no
        // downloaded regions the result is just "R1,".
        String RegionList=PreferenceUtils.getRegionCode(getApplicationContext())+",";
        if (lstRegion !=null && lstRegion.size()>0){

            for (LstAccompanist objlstRegin:lstRegion){
                RegionList=RegionList+objlstRegin.getRegion_Code()+",";
            }
        }
        // The whole joined string becomes one list element, not one element per region.
        Lstregioncode.add(RegionList);

        lstAccompanist=new LstAccompanist();
        lstAccompanist.setLstAccompanist(Lstregioncode);

        return lstAccompanist;
    }

    /**
     * Downloads the accompanist list and the per-region entity counts and stores both, then moves
     * on to the version upload.
     */
    private void downloadAccompanistData() {

        final AccompanistRepository accompanistRepository = new AccompanistRepository(getApplicationContext());

        accompanistRepository.SetGetAccompanistListDataListner(new AccompanistRepository.GetAccompanistListDataAPIListnerCB() {
            @Override
            public void getAccompanistListDataSuccessCB(List<AccompanistListModel> lstaccompanist) {

                // Only index 0 is read, so a non-null response must hold at least one element.
                // Each sub-list is stored only when it is present.
                if (lstaccompanist != null  && lstaccompanist.get(0).getLstusermodel()!=null) {
                    accompanistRepository.AccompanistListModelBulkInsert(lstaccompanist.get(0).getLstusermodel());

                }

                if (lstaccompanist != null && lstaccompanist.get(0).getLstCustomer()!=null) {

                    accompanistRepository.Region_Entity_Count_BulkInsert(lstaccompanist.get(0).getLstCustomer());

                }
                sendUpdatedVersionToServer();
            }

            @Override
            public void getAccompanistListDataFailureCB(String Error) {
                errorOccured();
                showToast("Download Accompanist Data Failed", Toast.LENGTH_SHORT);

            }
        });

        accompanistRepository.getAccompanistDataV62FromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Re-authenticates with the stored user name and password and refreshes division, date and
     * device GUID preferences from the first returned user. It then starts the accompanist
     * download even if no user came back.
     */
    void getUserDetails() {
        UserRepository objUserRepository = new UserRepository(this);
        objUserRepository.setListner(new UserRepository.UserAuthenticationAPICallBackListner() {
            @Override
            public void getCheckUserAuthenticationSuccessCB(List<User> LstUsers) {
                if (LstUsers != null && LstUsers.size() > 0) {
                    PreferenceUtils.setDivisionName(DatabaseUpgradeActivity.this, LstUsers.get(0).getDivision_Name());
                    PreferenceUtils.setRegionDivisionName(DatabaseUpgradeActivity.this, LstUsers.get(0).getRegion_Division_Name());

                    PreferenceUtils.setDivisionCode(DatabaseUpgradeActivity.this, LstUsers.get(0).getDivision_Code());
                    PreferenceUtils.setRegionDivisionCode(DatabaseUpgradeActivity.this, LstUsers.get(0).getRegion_Division_Code());


                    PreferenceUtils.setConfirmationDate(DatabaseUpgradeActivity.this, LstUsers.get(0).getConfirmation_Date());
                    PreferenceUtils.setDateOfJoining(DatabaseUpgradeActivity.this, LstUsers.get(0).getDate_of_Joining());

                    // A missing password type falls back to "U".
                    if (!TextUtils.isEmpty(LstUsers.get(0).getPassword_Type()))
                        PreferenceUtils.setPasswordType(DatabaseUpgradeActivity.this, LstUsers.get(0).getPassword_Type());
                    else
                        PreferenceUtils.setPasswordType(DatabaseUpgradeActivity.this, "U");
                    // The server's device GUID is kept only when single-device use is "YES"
                    // (case-insensitive) and a GUID is present. In every other case the stored
                    // GUID and its timestamp are cleared.
                    if(!TextUtils.isEmpty(LstUsers.get(0).getSINGLE_DEVICE_APPLICABLE()) && LstUsers.get(0).getSINGLE_DEVICE_APPLICABLE().equalsIgnoreCase("YES")) {
                        if(!TextUtils.isEmpty(LstUsers.get(0).getDevice_GUID()))
                        {
                            PreferenceUtils.setGUIDKey(DatabaseUpgradeActivity.this,LstUsers.get(0).getDevice_GUID());
                            PreferenceUtils.setGUIDKeyCreatedDateTime(DatabaseUpgradeActivity.this, DateHelper.getCurrentDateAndTimeServerFormat());
                        }else{
                            PreferenceUtils.setGUIDKey(DatabaseUpgradeActivity.this,"");
                            PreferenceUtils.setGUIDKeyCreatedDateTime(DatabaseUpgradeActivity.this, "");
                        }
                    }else {
                        PreferenceUtils.setGUIDKey(DatabaseUpgradeActivity.this,"");
                        PreferenceUtils.setGUIDKeyCreatedDateTime(DatabaseUpgradeActivity.this, "");
                    }
                }
                downloadAccompanistData();
            }

            @Override
            public void getCheckUserAuthenticationFailureCB(String Error) {
            }
        });
        UserAuthentication objModel = new UserAuthentication();
        objModel.CompanyCode = PreferenceUtils.getCompanyCode(this);
        objModel.UserName =PreferenceUtils.getUserName(this);
        objModel.Password = PreferenceUtils.getUserPassword(this);
        objModel.DeviceType = "A";
        objModel.VersionCode = getString(R.string.versionCode);
        objModel.VersionName = getString(R.string.versionName);
        objModel.DeviceOSVersion = String.valueOf(Build.VERSION.RELEASE);
        objModel.Device_Model = String.valueOf(Build.MODEL);
        objModel.Device_Name = String.valueOf(Build.MANUFACTURER);
        objModel.Device_Release_Version = String.valueOf(Build.VERSION.SDK_INT);
        // Both branches put a freshly generated random UUID and the current time in the request,
        // whether or not a GUID is already stored.
        if (TextUtils.isEmpty(PreferenceUtils.getGUIDKey(this))) {
            objModel.setDevice_GUID(UUID.randomUUID().toString());
            objModel.setGUID_GeneratedDateTime(DateHelper.getCurrentDateAndTimeServerFormat());
        } else {
            objModel.setDevice_GUID(UUID.randomUUID().toString());
            objModel.setGUID_GeneratedDateTime(DateHelper.getCurrentDateAndTimeServerFormat());
        }


        objUserRepository.CheckUserAuthentication(objModel);
    }

    /**
     * Deletes all local tables. If that succeeds, it wipes preferences and the app's external
     * folder and returns to the company screen; otherwise it falls back to the version upload.
     */
    private void logoutUser() {
        UserRepository userRepository = new UserRepository(DatabaseUpgradeActivity.this);
        userRepository.setDeleteAllTableCallBackListener(new UserRepository.DeleteAllTableCallBackListener() {
            @Override
            public void checkLocalTableDeletedSuccess(boolean Result) {
                if (Result) {
                    // The GUID and its creation time are read before the preferences file is
                    // cleared, so they can be written back afterwards.
                    String GUIDKey = PreferenceUtils.getGUIDKey(DatabaseUpgradeActivity.this);
                    String GUIDCreatedDate = PreferenceUtils.getGUIDKeyCreatedDateTime(DatabaseUpgradeActivity.this);
                    SharedPreferences prefs = getSharedPreferences("HIDOCTOR",
                            MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // commit writes the cleared preferences synchronously, before the flags and
                    // GUID are set again below.
                    editor.clear();
                    editor.commit();
                    PreferenceUtils preferenceUtils = new PreferenceUtils();
                    // The two upgrade flags are set to true again after the clear, along with the
                    // saved GUID values.
                    PreferenceUtils.setIsAppUpgradedV408(DatabaseUpgradeActivity.this, true);
                    PreferenceUtils.setIsUpdated(DatabaseUpgradeActivity.this, true);
                    PreferenceUtils.setGUIDKey(DatabaseUpgradeActivity.this, GUIDKey);
                    PreferenceUtils.setGUIDKeyCreatedDateTime(DatabaseUpgradeActivity.this, GUIDCreatedDate);

                    // Delete all required folder
                    File dir = new File(Environment.getExternalStorageDirectory() + "/HiDoctor");
                    // Deletes the HiDoctor folder on external storage, including all of its
                    // contents.
                    deleteRecursive(dir);
                    // NEW_TASK with CLEAR_TOP and NO_HISTORY starts the company screen without
                    // this screen under it; finish then closes this screen.
                    Intent i = new Intent(DatabaseUpgradeActivity.this, CompanyActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(i);
                    finish();
                    Toast.makeText(getApplicationContext(), "Logout SuccessFully", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                } else {
                    // When the table delete reports false, nothing is wiped and the flow continues
                    // to the version upload instead.
                    sendUpdatedVersionToServer();
                }
            }
        });
        // The table delete runs asynchronously; everything after it happens in the callback above.
        userRepository.DeleteAllDatabaseTables(false, true);
    }

    /**
     * Deletes depth-first. Children are removed before their directory, because File.delete fails
     * on a directory that is not empty.
     */
    public void deleteRecursive(File fileOrDirectory) {
        // A null or empty listFiles result skips the loop, so plain files, unreadable directories
        // and empty directories go straight to the delete below.
        if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null && fileOrDirectory.listFiles().length > 0) {
            for (File child : fileOrDirectory.listFiles()) {
                if (child != null)
                    deleteRecursive(child);
            }
        }
        // The boolean result of delete is ignored, so a file that cannot be removed is silently
        // left in place.
        fileOrDirectory.delete();
    }

    void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    AlertDialog pleaseEnableAlert;

    public void showNetworkEnableAlertDialog() {

        // The dialog cannot be cancelled, so its single button is the only way to dismiss it.
        pleaseEnableAlert = new AlertDialog.Builder(this)
                .setMessage("Please enable network settings to proceed")
                .setPositiveButton("Go to settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system settings screen and closes this activity, so the
                        // upgrade flow does not resume by itself.
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                        finish();
                    }
                })
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();
        pleaseEnableAlert.show();
    }

    /**
     * Common end point of the download chains. It sends the credentials along with the app version
     * and device details, refreshes user preferences from the reply, and then lets the user into
     * the dashboard.
     */
    private void sendUpdatedVersionToServer() {
        UserRepository objUserRepository = new UserRepository(this);
        objUserRepository.setLoginCredential(new UserRepository.CheckLoginCredential() {
            @Override
            public void getCheckLoginCredentialSuccess(APIResponse objresponse) {
                // Preferences are updated only when the status is 1 and at least one user came
                // back. allowUserToAccess is still called for any non-failure reply.
                if (objresponse != null && objresponse.getStatus() == 1) {
                    List<User> mListUser = (List<User>) objresponse.getResult();
                    if (mListUser != null && mListUser.size() > 0) {
                        PreferenceUtils.setUserId(DatabaseUpgradeActivity.this, mListUser.get(0).getUserId());
                        PreferenceUtils.setUserEmailId(DatabaseUpgradeActivity.this, mListUser.get(0).getEmail_Id());
                        PreferenceUtils.setEmployeeNumber(DatabaseUpgradeActivity.this, mListUser.get(0).getEmployee_Number());
                        PreferenceUtils.setManagerName(DatabaseUpgradeActivity.this, mListUser.get(0).getManager_Name());
                        // The password type is set here only if present; the block below sets it
                        // again and falls back to "U" when it is empty.
                        if (!TextUtils.isEmpty(mListUser.get(0).getPassword_Type()))
                            PreferenceUtils.setPasswordType(DatabaseUpgradeActivity.this, mListUser.get(0).getPassword_Type());

                        PreferenceUtils.setDivisionName(DatabaseUpgradeActivity.this, mListUser.get(0).getDivision_Name());
                        PreferenceUtils.setRegionDivisionName(DatabaseUpgradeActivity.this, mListUser.get(0).getRegion_Division_Name());

                        PreferenceUtils.setDivisionCode(DatabaseUpgradeActivity.this, mListUser.get(0).getDivision_Code());
                        PreferenceUtils.setRegionDivisionCode(DatabaseUpgradeActivity.this, mListUser.get(0).getRegion_Division_Code());


                        PreferenceUtils.setConfirmationDate(DatabaseUpgradeActivity.this, mListUser.get(0).getConfirmation_Date());
                        PreferenceUtils.setDateOfJoining(DatabaseUpgradeActivity.this, mListUser.get(0).getDate_of_Joining());

                        if (!TextUtils.isEmpty(mListUser.get(0).getPassword_Type()))
                            PreferenceUtils.setPasswordType(DatabaseUpgradeActivity.this, mListUser.get(0).getPassword_Type());
                        else
                            PreferenceUtils.setPasswordType(DatabaseUpgradeActivity.this, "U");


                        // When the server returns no GUID, the stored GUID and its timestamp are
                        // cleared. Otherwise the server's GUID is stored with the current time
                        // rather than a server-supplied one.
                        if(!TextUtils.isEmpty(mListUser.get(0).getDevice_GUID()))
                        {
                            PreferenceUtils.setGUIDKey(DatabaseUpgradeActivity.this,mListUser.get(0).getDevice_GUID());
                            PreferenceUtils.setGUIDKeyCreatedDateTime(DatabaseUpgradeActivity.this, DateHelper.getCurrentDateAndTimeServerFormat());
                        }else{
                            PreferenceUtils.setGUIDKey(DatabaseUpgradeActivity.this,"");
                            PreferenceUtils.setGUIDKeyCreatedDateTime(DatabaseUpgradeActivity.this, "");
                        }

                    }
                }

                // Runs even when the status is not 1 or the list is empty, so only the failure
                // callback stops the hand-off to the dashboard.
                allowUserToAccess();
            }

            @Override
            public void getCheckLoginCredentialFailure(String error) {
                errorOccured();
            }
        });

        UserAuthentication objModel = new UserAuthentication();
        objModel.CompanyCode = PreferenceUtils.getCompanyCode(this);
        objModel.UserName = PreferenceUtils.getUserName(this);
        objModel.Password = PreferenceUtils.getUserPassword(this);
        objModel.DeviceType = "A";
        objModel.VersionCode = getString(R.string.versionCode);
        objModel.VersionName = getString(R.string.versionName);
        objModel.DeviceOSVersion = String.valueOf(Build.VERSION.RELEASE);
        objModel.Device_Model = String.valueOf(Build.MODEL);
        objModel.Device_Name = String.valueOf(Build.MANUFACTURER);
        objModel.Device_Release_Version = String.valueOf(Build.VERSION.SDK_INT);
        // With no stored GUID, a new random UUID and the current time are sent. Otherwise the
        // stored GUID is sent with its original creation time.
        if(TextUtils.isEmpty(PreferenceUtils.getGUIDKey(this))) {
            objModel.setDevice_GUID(UUID.randomUUID().toString());
            objModel.setGUID_GeneratedDateTime(DateHelper.getCurrentDateAndTimeServerFormat());
        }else {
            objModel.setDevice_GUID(PreferenceUtils.getGUIDKey(this));
            objModel.setGUID_GeneratedDateTime(PreferenceUtils.getGUIDKeyCreatedDateTime(this));
        }
        objUserRepository.CheckLoginAuthenticationCredential(objModel);
    }

    /**
     * Fatal exit for the upgrade. It hides the dialog, records the upgrade as not done, then ends
     * the whole process.
     */
    private void errorOccured() {
        hideProgressDialog();
        // The flag is written before the exit, because System.exit stops the process right away.
        PreferenceUtils.setIsAppUpgradedV408(this, false);
        System.exit(0);
    }

    /**
     * Successful end of the upgrade. It marks the upgrade as done and updated, then opens the
     * dashboard with IS_FROM_UPDATE set.
     */
    private void allowUserToAccess() {
        PreferenceUtils.setIsAppUpgradedV408(this, true);
        PreferenceUtils.setIsUpdated(this, true);
        hideProgressDialog();
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("IS_FROM_UPDATE", true);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so back navigation from the
        // dashboard cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    //on back press disable
    @Override
    public void onBackPressed() {
    }
}

package com.belvotec.hidoctor.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.API.service.DashboardService;
import com.belvotec.hidoctor.Adapters.DynamicMenuAdapter;
import com.belvotec.hidoctor.DCRPendingApprovalUsersListActivity;
import com.belvotec.hidoctor.TPPendingApprovalUsersListActivity;
import com.belvotec.hidoctor.dashboard.DashBoardRegionwiseListActivity;
import com.belvotec.hidoctor.dashboard.DashboardAssetListActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DashboardDetailsRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.eDetailing.EdetailingDashboardActivity;
import com.belvotec.hidoctor.models.DCRTPPendingDateModel;
import com.belvotec.hidoctor.models.DashboardAssetParams;
import com.belvotec.hidoctor.models.DashboardDetails;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.LandingDetails;
import com.belvotec.hidoctor.models.PendingDCRTPDoctorModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.DoctorCustomerMainContainerActivity;
import com.belvotec.hidoctor.NetworkChangeReceiver;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.MailMessage.MessagingActivity;
import com.belvotec.hidoctor.MyDocuments.MyDocumentsActivity;
import com.belvotec.hidoctor.QuickNotesAndTask.CalendarForNotesAndTaskActivty;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.complaint.ComplaintDashBoardActivity;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.login.CompanyActivity;
import com.belvotec.hidoctor.dcr.approval.ApprovalActivity;
import com.belvotec.hidoctor.doctorProductMapping.DoctorProductMappingHomeScreenActivity;
import com.belvotec.hidoctor.eDetailing.DigitalAssetListActivity;
import com.belvotec.hidoctor.expenseClaim.ExpTotalClaimAmountDetailsActivity;
import com.belvotec.hidoctor.expenseClaim.ExpenseClaim;
import com.belvotec.hidoctor.expenseClaim.ExpenseClaimRepository;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.EmployeeProfileModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.newReports.NewReportsMainActivity;
import com.belvotec.hidoctor.noticeboard.NoticeBoardActivity;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.MasterDataDownload;
import com.belvotec.hidoctor.reports.ReportActivity;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.belvotec.hidoctor.user.PasswordResetActivity;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.MenuConstants;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingSettingsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen. It lists, as tiles, the modules the signed-in user may open: the ones every
 * user has (DCR, upload, master data, messages, notices, reports, notes, profile...), the ones a
 * privilege switches on (tour planner), and the ones the user type's menus grant (approvals,
 * customer master, documents, complaints, product mapping, secondary sales, virtual meetings, new
 * reports). Tapping a tile starts that module. The web menus of the user type (MenuType 3,
 * category Responsive) are listed below the tiles through DynamicMenuAdapter, which opens each in
 * its web view. Above the tiles stand the landing panel (SHOW_LANDING_SCREEN) and the count
 * panels; the menu offers sign-out.
 */
public class DashboardActivity extends RootActivity {

    /**
     * One tile: its caption and the screen it starts. A null intent marks the profile and expense
     * claim tiles, whose screens need the profile or the claim period fetched first.
     */
    static class Module {
        final String name;
        final Intent intent;

        Module(String name, Intent intent) {
            this.name = name;
            this.intent = intent;
        }
    }

    static final int NOTIFICATION_REQUEST_CODE = 200;
    final List<Module> modules = new ArrayList<>();
    RecyclerView moduleRecyclerView, dynamicMenuRecyclerView;
    View dynamicMenuTitle;
    UserTypeMenuRepository userTypeMenuRepository;
    PrivilegeUtil privilegeUtil;
    NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dashboard);
        setActionBarTitle(PreferenceUtils.getCompanyName(this));
        userTypeMenuRepository = new UserTypeMenuRepository(this);
        privilegeUtil = new PrivilegeUtil(this);

        ((TextView) findViewById(R.id.dashboard_user_name)).setText(PreferenceUtils.getEmployeeName(this));
        ((TextView) findViewById(R.id.dashboard_user_details)).setText(PreferenceUtils.getUserName(this)
                + " | " + PreferenceUtils.getRegionName(this) + " (" + PreferenceUtils.getUserTypeName(this) + ")");
        moduleRecyclerView = (RecyclerView) findViewById(R.id.dashboard_module_recyclerview);
        moduleRecyclerView.setLayoutManager(new GridLayoutManager(this, CommonUtil.isTablet(this) ? 4 : 3));
        moduleRecyclerView.setNestedScrollingEnabled(false);
        dynamicMenuTitle = findViewById(R.id.dashboard_dynamic_menu_title);
        dynamicMenuRecyclerView = (RecyclerView) findViewById(R.id.dashboard_dynamic_menu_recyclerview);
        dynamicMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dynamicMenuRecyclerView.setNestedScrollingEnabled(false);

        buildModules();
        moduleRecyclerView.setAdapter(new ModuleAdapter());
        bindDynamicMenus();
        loadLandingPanel();
        loadCountPanels();

        scheduleReminderNotifications();
        // Connectivity broadcasts reach only receivers registered at run time, so the analytics
        // upload on reconnect is armed while the home screen lives.
        networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter connectivity = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkChangeReceiver, connectivity, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkChangeReceiver, connectivity);
        }
    }

    @Override
    protected void customizeActionBar(ActionBar actionBar, Toolbar toolbar) {
        super.customizeActionBar(actionBar, toolbar);
        // The home screen has no screen above it.
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void onDestroy() {
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Back from the home screen leaves the app instead of returning to the screens that led here.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    private Intent intent(Class<?> screen) {
        return new Intent(this, screen);
    }

    private boolean hasMenu(int menuId) {
        return userTypeMenuRepository.getCustomerMasterMenuAccess(menuId) == menuId;
    }

    private void buildModules() {
        modules.clear();
        modules.add(new Module("DCR", intent(CalendarActivity.class)));
        String tourPlanner = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TOUR_PLANNER.name());
        if ("YES".equalsIgnoreCase(tourPlanner) || "TRUE".equalsIgnoreCase(tourPlanner)) {
            modules.add(new Module("Tour Planner", intent(NewTPActivity.class)));
        }
        modules.add(new Module("Upload DCR", intent(UploadDcrActivity.class)));
        modules.add(new Module("Unapproved DCR", intent(UnapprovedDcrActivity.class)));

        // Approvals open when any approval menu is granted (the approval screen shows only those).
        List<String> approvalMenus = Arrays.asList(MenuConstants.DCR_Approval_Str, MenuConstants.TP_Approval_Str,
                MenuConstants.DCR_Leave_Approval_Str, MenuConstants.DCR_Lock_Release_Str, MenuConstants.Doctor_Approval_Str,
                MenuConstants.SECONDARY_SALES_APPROVAL_STR, MenuConstants.Expense_Pending_Approval_Str,
                MenuConstants.DCR_ACTIVITY_Lock_Release_str, MenuConstants.TP_UNFREEZE_str,
                MenuConstants.DELETE_DCR_MENU_STR, MenuConstants.DELETE_LEAVE_DCR_MENU_STR);
        List<UserTypeMenus> grantedApprovals = userTypeMenuRepository.getMenuAccess(approvalMenus);
        if (grantedApprovals != null && grantedApprovals.size() > 0) {
            modules.add(new Module("Approvals", intent(ApprovalActivity.class)));
        }

        if (hasMenu(MenuConstants.CUSTOMER_MASTER)) {
            Intent customerMaster;
            if (PreferenceUtils.getRole(this) == 1) {
                // A manager first picks whose customers to see.
                customerMaster = intent(AccompanistRegionListActivity.class);
            } else {
                customerMaster = intent(CommonUtil.isTablet(this) ? DoctorCustomerMainContainerActivity.class : TPAndAllDoctorCustomerTabListActivity.class);
                customerMaster.putExtra("ACC_REGION_CODE", PreferenceUtils.getRegionCode(this));
                customerMaster.putExtra("Acc_User_Name", PreferenceUtils.getUserName(this));
            }
            customerMaster.putExtra("IS_FROM_CUSTOMER_MASETR", true);
            modules.add(new Module("Customer Master", customerMaster));
        }
        modules.add(new Module("Missed Doctors", intent(MissedDoctorsList.class)));
        if (hasMenu(MenuConstants.MARK_DOCTOR_LOCATION)) {
            Intent markDoctor = intent(AccompanistRegionListActivity.class);
            markDoctor.putExtra("isFromMarkDoctor", true);
            modules.add(new Module("Mark Doctor Location", markDoctor));
        }
        if (hasMenu(MenuConstants.DOCTOR_PRODUCT_MAPPING)) {
            Intent mapping = intent(DoctorProductMappingHomeScreenActivity.class);
            mapping.putExtra("region_code", PreferenceUtils.getRegionCode(this));
            mapping.putExtra("mine", true);
            modules.add(new Module("Product Mapping", mapping));
        }
        Intent digitalAssets = intent(DigitalAssetListActivity.class);
        digitalAssets.putExtra(getString(R.string.digitalAsset), true);
        modules.add(new Module("e-Detailing", digitalAssets));
        if (hasMenu(MenuConstants.SECONDARY_SALES)) {
            Intent secondarySales = intent(AccompanistRegionListActivity.class);
            secondarySales.putExtra("IS_FROM_SECONDARY_SALE", true);
            modules.add(new Module("Secondary Sales", secondarySales));
        }
        if (hasMenu(MenuConstants.ICE_MENU_CONSTANTS)) {
            Intent ice = intent(AccompanistRegionListActivity.class);
            ice.putExtra("IS_FROM_ICE", true);
            modules.add(new Module("ICE", ice));
        }
        if (hasMenu(MenuConstants.VIRTUAL_MEETING_MENU)) {
            modules.add(new Module("Virtual Meeting", intent(VirtualMeetingSettingsActivity.class)));
        }
        if (hasMenu(MenuConstants.Customer_Complaint)) {
            modules.add(new Module("Complaints", intent(ComplaintDashBoardActivity.class)));
        }
        if (hasMenu(MenuConstants.MY_DOCUMENTS)) {
            modules.add(new Module("My Documents", intent(MyDocumentsActivity.class)));
        }
        modules.add(new Module("Messages", intent(MessagingActivity.class)));
        Intent noticeBoard = intent(NoticeBoardActivity.class);
        noticeBoard.putExtra("IS_FROM_DASHBOARD", true);
        modules.add(new Module("Notice Board", noticeBoard));
        modules.add(new Module("Notes & Tasks", intent(CalendarForNotesAndTaskActivty.class)));
        modules.add(new Module("Reports", intent(ReportActivity.class)));
        if (hasMenu(MenuConstants.NEW_REPORT)) {
            modules.add(new Module("My Reports", intent(NewReportsMainActivity.class)));
        }
        modules.add(new Module("Master Data Download", intent(MasterDataDownload.class)));
        if ("YES".equalsIgnoreCase(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.PASSWORD_RESET_ALLOWED.name()))) {
            modules.add(new Module("Password Reset", intent(PasswordResetActivity.class)));
        }
        modules.add(new Module("Expense Claim", null));
        modules.add(new Module("My Profile", null));
        modules.add(new Module("Send Your Issue", intent(SendYourIssueActivity.class)));
    }

    /**
     * The user type's web menus; the section is hidden when there are none.
     */
    private void bindDynamicMenus() {
        List<UserTypeMenus> dynamicMenus = userTypeMenuRepository.getDynamicMenuList();
        if (dynamicMenus != null && dynamicMenus.size() > 0) {
            dynamicMenuTitle.setVisibility(View.VISIBLE);
            dynamicMenuRecyclerView.setVisibility(View.VISIBLE);
            dynamicMenuRecyclerView.setAdapter(new DynamicMenuAdapter(this, dynamicMenus));
        } else {
            dynamicMenuTitle.setVisibility(View.GONE);
            dynamicMenuRecyclerView.setVisibility(View.GONE);
        }
    }

    void openModule(Module module) {
        if (module.intent != null) {
            startActivity(module.intent);
        } else if ("Expense Claim".equals(module.name)) {
            openExpenseClaim();
        } else {
            openProfile();
        }
    }

    /** Lists the user's claim periods from the server and opens the claim details of the one picked. */
    private void openExpenseClaim() {
        showProgressDialog("Loading ...");
        ExpenseClaimRepository expenseClaimRepository = new ExpenseClaimRepository(this);
        expenseClaimRepository.setExpenseClaimEntryAPIListner(new ExpenseClaimRepository.GetExpenseClaimEntryAPIListnerCB() {
            @Override
            public void getExpClaimEntryDataSuccessCB(final List<ExpenseClaim> periods) {
                hideProgressDialog();
                String[] names = new String[periods.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = periods.get(i).getDate_From() + " to " + periods.get(i).getDate_To() + " : " + periods.get(i).getExpense_Amount();
                }
                new AlertDialog.Builder(DashboardActivity.this).setTitle("Expense Claim").setItems(names, (dialog, which) ->
                        startActivity(intent(ExpTotalClaimAmountDetailsActivity.class).putExtra("EXPENSE_OBJECT", periods.get(which)))).show();
            }

            @Override
            public void getExpClaimEntryDataFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(DashboardActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        expenseClaimRepository.getDCRExpenseClaimSummaryFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * The profile screen edits the profile the server holds, so it opens only once that is
     * fetched.
     */
    private void openProfile() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Network is disabled in your device.", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("Loading ...");
        UserRepository userRepository = new UserRepository(this);
        userRepository.setuserListner(new UserRepository.UserProfileAPICallBackListner() {
            @Override
            public void getUserProfileSuccessCB(List<EmployeeProfileModel> profileDetails) {
                hideProgressDialog();
                if (profileDetails != null && profileDetails.size() > 0) {
                    Intent profile = intent(EditEmployeeProfile.class);
                    profile.putExtra("UserProfile", (Serializable) new ArrayList<>(profileDetails));
                    startActivity(profile);
                } else {
                    Toast.makeText(DashboardActivity.this, "Profile not available.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getUserProfileFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(DashboardActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        userRepository.getUserProfile();
    }

    /**
     * With the DCR_AND_TP_REMAINDER_ALERT privilege on, MyNotificationReceiver checks pending
     * DCRs, tour plans, birthdays and TP lock days every SHOW_LOCAL_NOTIFICATION_IN_MINUTES
     * minutes; otherwise any earlier schedule is cancelled.
     */
    private void scheduleReminderNotifications() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, NOTIFICATION_REQUEST_CODE,
                new Intent(this, MyNotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if ("YES".equalsIgnoreCase(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_AND_TP_REMAINDER_ALERT.name()))) {
            long minutes = 30;
            String interval = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_LOCAL_NOTIFICATION_IN_MINUTES.name());
            if (!TextUtils.isEmpty(interval) && TextUtils.isDigitsOnly(interval) && Long.parseLong(interval) > 0) {
                minutes = Long.parseLong(interval);
            }
            long intervalMillis = minutes * 60 * 1000;
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis, intervalMillis, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    // ---------------------------------------------------------------- landing panel

    /**
     * With SHOW_LANDING_SCREEN on: the accompanists and doctors planned for today by the user
     * picked, the signed-in user or one under him.
     */
    private void loadLandingPanel() {
        if (!"YES".equalsIgnoreCase(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_LANDING_SCREEN.name()))) {
            return;
        }
        findViewById(R.id.dashboard_landing).setVisibility(View.VISIBLE);
        ((RecyclerView) findViewById(R.id.dashboard_landing_accompanists)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.dashboard_landing_doctors)).setLayoutManager(new LinearLayoutManager(this));
        final Spinner users = (Spinner) findViewById(R.id.dashboard_landing_user);
        CustomerRepository repository = new CustomerRepository(this);
        repository.setGetUserDataCBListner(new CustomerRepository.GetUserDataCBListner() {
            @Override
            public void GetUserDataSuccessCB(List<User> userList) {
                users.setAdapter(new UnserUserAdapter<User>(DashboardActivity.this, 0, new ArrayList<>(userList)));
                users.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        loadLanding((User) parent.getItemAtPosition(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void GetUserDataFailureCB(String errorMesg) {
            }
        });
        repository.getUnderUserDetails();
    }

    private void loadLanding(User user) {
        CustomerRepository repository = new CustomerRepository(this);
        repository.setGetLandingScreenDetails(new CustomerRepository.GetLandingScreenCBListener() {
            @Override
            public void GetLandingScreenSuccessCB(List<LandingDetails> landingDetails) {
                LandingDetails landing = landingDetails.isEmpty() ? new LandingDetails() : landingDetails.get(0);
                ((RecyclerView) findViewById(R.id.dashboard_landing_accompanists)).setAdapter(new TpAccompanistDetailsAdapter(DashboardActivity.this,
                        landing.getLstAccompanist() != null ? landing.getLstAccompanist() : new ArrayList<LandingDetails>()));
                ((RecyclerView) findViewById(R.id.dashboard_landing_doctors)).setAdapter(new TpDoctorsDetailsAdapter(DashboardActivity.this,
                        landing.getLstDoctorDetails() != null ? landing.getLstDoctorDetails() : new ArrayList<LandingDetails>()));
            }

            @Override
            public void GetLandingScreenFailureCB(String errorMesg) {
            }
        });
        repository.getLandingScreen(user.getUserCode(), user.getRegionCode(), DateHelper.getCurrentDate(),
                String.valueOf(PreferenceUtils.getRole(this)));
    }

    // ---------------------------------------------------------------- count panels

    /**
     * The count panels above the tiles: the user's DCRs and TPs waiting for approval, for a
     * manager his team's and the regions' counts, and the assets detailed; a tap opens the list.
     */
    private void loadCountPanels() {
        LinearLayout panels = (LinearLayout) findViewById(R.id.dashboard_panels);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        DashboardService service = RetrofitAPIBuilder.getInstance().create(DashboardService.class);
        String company = PreferenceUtils.getCompanyCode(this);
        String user = PreferenceUtils.getUserCode(this);
        pendingPanel(addPanel(panels, "My DCRs pending approval"), service.getPendingDCRSelfCount(company, user), false, false);
        pendingPanel(addPanel(panels, "My TPs pending approval"), service.getPendingTPSelfCount(company, user), false, true);
        if (PreferenceUtils.getRole(this) == 1) {
            pendingPanel(addPanel(panels, "Team DCRs pending approval"), service.getPendingDCRTeamCount(company, user), true, false);
            pendingPanel(addPanel(panels, "Team TPs pending approval"), service.getPendingTPTeamCount(company, user), true, true);
            regionwisePanel(addPanel(panels, "Missed doctors region-wise"));
        }
        assetPanel(addPanel(panels, "Assets detailed"), service, company, user);
        showPanel(addPanel(panels, "e-Detailing dashboard"), "", intent(EdetailingDashboardActivity.class));
    }

    private View addPanel(LinearLayout panels, String caption) {
        View panel = LayoutInflater.from(this).inflate(R.layout.dashboard_regionwise_list_item, panels, false);
        ((TextView) panel.findViewById(R.id.region_name_text)).setText(caption);
        panels.addView(panel);
        return panel;
    }

    private void showPanel(View panel, String count, final Intent open) {
        ((TextView) panel.findViewById(R.id.missed_doctor_count_text)).setText(count);
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(open);
            }
        });
    }

    /** The applied DCR or TP dates, the user's own or his team's (one row a user with its count). */
    private void pendingPanel(final View panel, Call<APIResponse<DCRTPPendingDateModel>> call, final boolean team, final boolean tp) {
        call.enqueue(new Callback<APIResponse<DCRTPPendingDateModel>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRTPPendingDateModel>> call, Response<APIResponse<DCRTPPendingDateModel>> response) {
                APIResponse<DCRTPPendingDateModel> body = response.body();
                if (body == null || body.getStatus() != 1 || body.getResult() == null) {
                    return;
                }
                ArrayList<DCRTPPendingDateModel> dates = new ArrayList<>(body.getResult());
                Intent open;
                if (!team) {
                    open = intent(PendingApprovalYearWiseActivity.class);
                    open.putExtra("tp_list", dates);
                } else if (tp) {
                    open = intent(TPPendingApprovalUsersListActivity.class);
                    open.putExtra("DASHBOARD_ENTITY_TYPE", 7);
                } else {
                    Map<String, PendingDCRTPDoctorModel> users = new LinkedHashMap<>();
                    for (DCRTPPendingDateModel date : dates) {
                        PendingDCRTPDoctorModel user = users.get(date.getUserName());
                        if (user == null) {
                            user = new PendingDCRTPDoctorModel();
                            user.setUserName(date.getUserName());
                            users.put(date.getUserName(), user);
                        }
                        user.setCount(user.getCount() + 1);
                    }
                    open = intent(DCRPendingApprovalUsersListActivity.class);
                    open.putExtra("user_list", new ArrayList<>(users.values()));
                    open.putExtra("dcr_list", dates);
                    open.putExtra("array_list", dates);
                }
                open.putExtra("dashboard_team", team);
                showPanel(panel, String.valueOf(dates.size()), open);
            }

            @Override
            public void onFailure(Call<APIResponse<DCRTPPendingDateModel>> call, Throwable t) {
            }
        });
    }

    /** A manager's regions: the sum of their counts; the list of regions opens on a tap. */
    private void regionwisePanel(final View panel) {
        DashboardDetailsRepository repository = new DashboardDetailsRepository(this);
        repository.setGetDashboardDetailsCB(new DashboardDetailsRepository.GetDashboardDetailsCB() {
            @Override
            public void GetDashboardDetailsSuccessCB(List<DashboardDetails> dashboardDetailsList) {
                int count = 0;
                for (DashboardDetails details : dashboardDetailsList) {
                    count += details.getCount();
                }
                Intent open = intent(DashBoardRegionwiseListActivity.class);
                open.putExtra("DASHBOARD_ENTITY_TYPE", 1);
                showPanel(panel, String.valueOf(count), open);
            }

            @Override
            public void GetDashboardDetailsFailureCB(String errorMessage) {
            }
        });
        repository.getDashBoardDetailsForTeam(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                PreferenceUtils.getRegionCode(this), 0, 1);
    }

    /** The count of assets the user has detailed; the list of them opens on a tap. */
    private void assetPanel(final View panel, DashboardService service, String company, String user) {
        DashboardAssetParams params = new DashboardAssetParams();
        params.setCompanyCode(company);
        params.setUserCode(user);
        params.setIsTeam(0);
        params.setSummaryFlag(1);
        params.setMode(3);
        service.GetAssetCount(params).enqueue(new Callback<APIResponse<DigitalAssets>>() {
            @Override
            public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                APIResponse<DigitalAssets> body = response.body();
                if (body == null || body.getStatus() != 1 || body.getResult() == null || body.getResult().isEmpty()) {
                    return;
                }
                Intent open = intent(DashboardAssetListActivity.class);
                open.putExtra(getString(R.string.is_detailed), true);
                open.putExtra(getString(R.string.team), 0);
                open.putExtra(getString(R.string.userName), PreferenceUtils.getUserCode(DashboardActivity.this));
                open.putExtra(getString(R.string.employees), PreferenceUtils.getEmployeeName(DashboardActivity.this));
                showPanel(panel, body.getResult().get(0).getTotal_Count(), open);
            }

            @Override
            public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
            }
        });
    }

    // ---------------------------------------------------------------- sign-out

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sign_out) {
            confirmSignOut();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Signing out deletes the device's data, so DCRs or TPs not uploaded are warned of first. */
    private void confirmSignOut() {
        int notUploaded = new UploadDCRRepository(this).getDCRMasterCountForLogout()
                + new TourPlannerRepository(this).getTPCountForLogout();
        if (notUploaded == 0) {
            signOut();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("You have DCRs or TPs not uploaded. Signing out deletes them. Sign out anyway?")
                .setPositiveButton("Sign Out", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signOut();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * As DatabaseUpgradeActivity.logoutUser: the tables and the preferences go, all but the GUID
     * and the upgrade flags, and the app starts again at the company screen.
     */
    private void signOut() {
        UserRepository userRepository = new UserRepository(this);
        userRepository.setDeleteAllTableCallBackListener(new UserRepository.DeleteAllTableCallBackListener() {
            @Override
            public void checkLocalTableDeletedSuccess(boolean result) {
                if (!result) {
                    return;
                }
                String guid = PreferenceUtils.getGUIDKey(DashboardActivity.this);
                String guidCreated = PreferenceUtils.getGUIDKeyCreatedDateTime(DashboardActivity.this);
                getSharedPreferences("HIDOCTOR", MODE_PRIVATE).edit().clear().commit();
                PreferenceUtils.setIsAppUpgradedV408(DashboardActivity.this, true);
                PreferenceUtils.setIsUpdated(DashboardActivity.this, true);
                PreferenceUtils.setGUIDKey(DashboardActivity.this, guid);
                PreferenceUtils.setGUIDKeyCreatedDateTime(DashboardActivity.this, guidCreated);
                Intent company = intent(CompanyActivity.class);
                company.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(company);
                finishAffinity();
            }
        });
        userRepository.DeleteAllDatabaseTables(false, true);
    }

    class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(DashboardActivity.this).inflate(R.layout.dashboard_module_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Module module = modules.get(position);
            holder.name.setText(module.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openModule(module);
                }
            });
        }

        @Override
        public int getItemCount() {
            return modules.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;

            ViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.dashboard_module_name);
            }
        }
    }
}

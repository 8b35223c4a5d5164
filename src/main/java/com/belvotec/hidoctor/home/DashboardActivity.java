package com.belvotec.hidoctor.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.Adapters.DynamicMenuAdapter;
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
import com.belvotec.hidoctor.db.UserRepository;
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
import com.belvotec.hidoctor.utils.MenuConstants;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingSettingsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen. It lists, as tiles, the modules the signed-in user may open: the ones every
 * user has (DCR, upload, master data, messages, notices, reports, notes, profile...), the ones a
 * privilege switches on (tour planner), and the ones the user type's menus grant (approvals,
 * customer master, documents, complaints, product mapping, secondary sales, virtual meetings, new
 * reports). Tapping a tile starts that module. The web menus of the user type (MenuType 3,
 * category Responsive) are listed below the tiles through DynamicMenuAdapter, which opens each in
 * its web view.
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
        Intent missedDoctors = intent(MissedDoctorsList.class);
        modules.add(new Module("Missed Doctors", missedDoctors));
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

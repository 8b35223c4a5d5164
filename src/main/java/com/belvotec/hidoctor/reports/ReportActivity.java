/*
 * Shows the report entries the current user may open and starts the matching report screen when
 * one is chosen. onCreate inflates the layout, caches the views, then queries the user-type menu
 * repository twice: once for six fixed report ids, whose rows are revealed one by one, and once
 * for a dynamic menu list that is bound to a RecyclerView. The public open* methods take a View,
 * the signature Android uses for layout click handlers. Several of them send role 1 to a different
 * screen. The doctor-list path checks camera and storage permissions before starting, and the
 * pie-chart path first checks the session online.
 */
package com.belvotec.hidoctor.reports;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.Adapters.ReportsDynamicMenuAdapter;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.dcr.dcrReport.DCRDoctorVisitReportActivity;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.RejectionListActivity;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.TPReportActivity;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.MenuConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportActivity extends RootActivity {

    /**
     * Card that holds the fixed report rows; it is hidden and replaced by txt_no_reports when none
     * of the six fixed ids is granted.
     */
    CardView reports_card_view;
    TextView txt_no_reports;
    UserTypeMenuRepository userTypeMenuRepository;

    /**
     * Starts as an empty list in initializeView and is then replaced by the repository result in
     * getDynamicReports.
     */
    List<UserTypeMenus> dynamicReportsList;
    RelativeLayout dynamicMenu_parentLayout;
    RecyclerView dynamic_recyclerview;
    ReportsDynamicMenuAdapter reportsDynamicMenuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainContentView(R.layout.activity_reports);
        // Must run before the two queries below, because both set visibility on the views cached
        // here.
        initializeView();
        // Created before callUserTypeMenuFromDB and getDynamicReports, which both read from it.
        userTypeMenuRepository = new UserTypeMenuRepository(this);
        callUserTypeMenuFromDB();
        getDynamicReports();
    }

    /**
     * Get the Dynamic Reports Menu List from UserTypeMenu table
     */
    private void getDynamicReports() {
        dynamicReportsList = userTypeMenuRepository.getDynamicReportsMenuList();
        // A null or empty result hides the whole dynamic section, so the adapter is only built
        // when there is at least one entry.
        if (dynamicReportsList != null && dynamicReportsList.size() > 0) {
            dynamicMenu_parentLayout.setVisibility(View.VISIBLE);
            onBindDynamicMenu(dynamicReportsList);
        } else {
            dynamicMenu_parentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bind the Dynamic Reports List to Adapter
     */
    private void onBindDynamicMenu(List<UserTypeMenus> dynamicReportsList) {
        // A fresh layout manager and adapter are created on each call; onCreate is the only
        // caller, so this happens once per activity instance.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        dynamic_recyclerview.setLayoutManager(linearLayoutManager);
        reportsDynamicMenuAdapter = new ReportsDynamicMenuAdapter(this, dynamicReportsList);
        dynamic_recyclerview.setAdapter(reportsDynamicMenuAdapter);

    }

    private void initializeView() {
        reports_card_view = (CardView) findViewById(R.id.card_view);
        txt_no_reports = (TextView) findViewById(R.id.txt_no_reports);
        dynamicMenu_parentLayout = (RelativeLayout) findViewById(R.id.dynamicMenu_parentLayout);
        dynamic_recyclerview = (RecyclerView) findViewById(R.id.dynamic_recyclerview);
        // Keeps the field non-null until getDynamicReports assigns the repository result.
        dynamicReportsList = new ArrayList<>();
    }

    private void callUserTypeMenuFromDB() {
        try {
            // The ids are turned into strings because getMenuAccess takes a list of strings.
            String[] menuIdArray = {String.valueOf(MenuConstants.Hourly_Report), String.valueOf(MenuConstants.Geo_Location_Report), String.valueOf(MenuConstants.Geo_Location_Live_Report), String.valueOf(MenuConstants.LIVE_TRAVEL_TRACKING_REPORT), String.valueOf(MenuConstants.User_Per_day_report), String.valueOf(MenuConstants.Tour_Planner_Report)};
            List<String> menuIdList = Arrays.asList(menuIdArray);
            List<UserTypeMenus> menuAccessList;
            menuAccessList = userTypeMenuRepository.getMenuAccess(menuIdList);
            // This method only sets rows to VISIBLE and never hides one, so a row whose id is not
            // returned keeps the visibility the layout gives it.
            if (menuAccessList != null && menuAccessList.size() > 0) {
                txt_no_reports.setVisibility(View.GONE);
                reports_card_view.setVisibility(View.VISIBLE);
                for (UserTypeMenus menuAccess : menuAccessList) {
                    // Every returned access row is tested against all six ids. For example, if
                    // rows for Hourly_Report and Tour_Planner_Report come back, only
                    // hourlyReportParentLayout and tourPlannerParentLayout are shown.
                    if (menuAccess.getMenu_Id() == MenuConstants.Hourly_Report) {
                        findViewById(R.id.hourlyReportParentLayout).setVisibility(View.VISIBLE);
                    }
                    if (menuAccess.getMenu_Id() == MenuConstants.Geo_Location_Report) {
                        findViewById(R.id.geoLocationParentLayout).setVisibility(View.VISIBLE);
                    }
                    if (menuAccess.getMenu_Id() == MenuConstants.Tour_Planner_Report) {
                        findViewById(R.id.tourPlannerParentLayout).setVisibility(View.VISIBLE);
                    }
                    if (menuAccess.getMenu_Id() == MenuConstants.User_Per_day_report) {
                        findViewById(R.id.userPerDayReportParentLayout).setVisibility(View.VISIBLE);
                    }
                    // Geo_Location_Live_Report reveals the pie chart row, and openPieChartReport
                    // is the method that opens PieChartActivity.
                    if (menuAccess.getMenu_Id() == MenuConstants.Geo_Location_Live_Report) {
                        findViewById(R.id.pieChartParentLayout).setVisibility(View.VISIBLE);
                    }
                    if (menuAccess.getMenu_Id() == MenuConstants.LIVE_TRAVEL_TRACKING_REPORT) {
                        findViewById(R.id.liveTravelTrackingReportParentLayout).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                txt_no_reports.setVisibility(View.VISIBLE);
                reports_card_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public void openTourPlannerReport(View view) {
        // Role 1 goes to the rejection list with report_obj set to "report" and isFromTPReport set
        // to true; every other role opens TPReportActivity directly.
        if (PreferenceUtils.getRole(this) == 1) {
            Intent rejection_i = new Intent(this, RejectionListActivity.class);
            // passing the intent object to rejection list activity
            rejection_i.putExtra("report_obj", "report");
            rejection_i.putExtra("isFromTPReport", true);
            startActivity(rejection_i);
        } else {
            Intent tp_i = new Intent(this, TPReportActivity.class);
            startActivity(tp_i);
        }
    }

    public void openActivitySummaryReport(View view) {
        Intent summary_i = new Intent(this, ActivitySummaryReport.class);
        startActivity(summary_i);
    }

    public void openUserPerDayReport(View view) {
        // Same role split as openTourPlannerReport, but without the isFromTPReport extra, so the
        // two paths reach the rejection list with different extras.
        if (PreferenceUtils.getRole(this) == 1) {
            Intent rejection_i = new Intent(this, RejectionListActivity.class);
            // passing the intent object to rejection list activity
            rejection_i.putExtra("report_obj", "report");
            startActivity(rejection_i);
        } else {
            Intent intent = new Intent(getApplicationContext(), UserPerDayReportActivity.class);
            startActivity(intent);
        }
    }

    public void openLiveTravelTrakingReport(View view) {
        Intent userTrackingReport = new Intent(ReportActivity.this, LiveTravelTrackingActivity.class);
        startActivity(userTrackingReport);
    }

    public void openDoctorList(View view) {
        // The role check, the permission checks and the choice of target screen all happen in
        // checkConfig.
        checkConfig();
    }

    /**
     * Role 1 targets AccompanistRegionListActivity and any other role targets
     * TPAndAllDoctorCustomerTabListActivity. Each branch starts its screen only when both camera
     * and read-storage permissions are granted. Otherwise it requests the missing permissions
     * under REQUEST_CAMERA_PERMISSION and does not start the screen in this call.
     */
    private void checkConfig() {
        if (PreferenceUtils.getRole(this) == 1) {
            Intent dcrRegionList = new Intent(ReportActivity.this, AccompanistRegionListActivity.class);
            // On API 30 and above there are only three cases. For example, with camera granted and
            // read storage denied, no branch matches exactly, so the final else asks for all three
            // permissions, while the API 23–29 branch would ask for storage only.
            if (Build.VERSION.SDK_INT >= 30) {
                int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int readExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    startActivity(dcrRegionList);
                }
                else if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
                else {
                    // This branch covers both "neither granted" and "only camera granted" on API
                    // 30 and above.
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                }
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int readExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    startActivity(dcrRegionList);
                } else if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // On API 23–29, a granted camera narrows the request to the two storage
                    // permissions.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                } else if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                }
            } else {
                // Below API 23 permissions are granted at install time, so the screen is started
                // without a runtime check.
                startActivity(dcrRegionList);
            }
        } else {
            Intent listviewintent = new Intent(ReportActivity.this, TPAndAllDoctorCustomerTabListActivity.class);
            // Mirrors the role 1 branch exactly, with the tab-list screen as the target.
            if (Build.VERSION.SDK_INT >= 30) {
                int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int readExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    startActivity(listviewintent);
                }
                else if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
                else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                }
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int readExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    startActivity(listviewintent);
                } else if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                } else if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED && readExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                }
            } else {
                startActivity(listviewintent);
            }
        }
    }

    /**
     * Request code passed with every permission request made by checkConfig; Android returns it in
     * the permission result callback so these requests can be told apart.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 120;

    public void openHourlyReport(View view) {
        Intent doctors_i = new Intent(this, DCRDoctorVisitReportActivity.class);
        // openHourlyReport and openGeoLocationReport open the same screen and differ only in which
        // boolean extra key they set to true.
        doctors_i.putExtra("LIVE_TRACKER_REPORT", true);
        startActivity(doctors_i);
    }

    public void openGeoLocationReport(View view) {
        Intent doctors_i = new Intent(this, DCRDoctorVisitReportActivity.class);
        // Unlike the hourly report's literal key, this key is read from a string resource at run
        // time.
        doctors_i.putExtra(getString(R.string.geo_location_report), true);
        startActivity(doctors_i);
    }

    public void openPieChartReport(View view) {

        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
        configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());
        // The progress dialog is shown before the network check, so every outcome below, including
        // the offline case, must hide it.
        showProgressDialog("Checking User Authentication.Please Wait");
        final UserRepository userRepository = new UserRepository(this);
        // The listener is registered before checkUserExistsWithSessionID is called, because the
        // outcome comes back only through these callbacks.
        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
            @Override
            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                // A null or empty user list counts as a failed check and shows the authentication
                // dialog instead of opening the chart.
                if (userList != null && userList.size() > 0) {
                    hideProgressDialog();
                    Intent pieChartreportIntent = new Intent(ReportActivity.this, PieChartActivity.class);
                    // PieChartActivity is given a boolean extra keyed by a string resource, the
                    // same pattern openGeoLocationReport uses.
                    pieChartreportIntent.putExtra(getString(R.string.pie_chart_report), true);
                    startActivity(pieChartreportIntent);
                } else {
                    hideProgressDialog();
                    AppUtil.userAuthenticationDialog(ReportActivity.this, "Authentication Failed. Please check and retry.");
                }
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String msg) {
                hideProgressDialog();
                AppUtil.userAuthenticationDialog(ReportActivity.this, msg);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message) {
                hideProgressDialog();
                // The change-password outcome uses its own dialog helper, separate from the
                // invalid-user case above.
                AppUtil.userAuthenticationPasswordDialog(ReportActivity.this, message);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdFailureCB(String msg) {
                hideProgressDialog();
                // Generic failures show only a short toast. The "" + msg concatenation turns a
                // null message into the text "null" rather than throwing.
                Toast.makeText(ReportActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        // When offline, the dialog is hidden and nothing else happens: no screen opens and no
        // message is shown.
        if (NetworkUtils.isNetworkAvailable(ReportActivity.this)) {
            userRepository.checkUserExistsWithSessionID();
        } else {
            hideProgressDialog();
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own and returns whatever RootActivity decides.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button goes to the dashboard instead of the default up or back
            // behaviour; every other item is passed to RootActivity.
            case android.R.id.home:
                gotoDashBoardActivity(getApplicationContext());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Static so it can be called with any Context. FLAG_ACTIVITY_NEW_TASK is needed because
     * onOptionsItemSelected passes the application context, which is not an activity.
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing DashboardActivity in its
     * task.
     */
    public static void gotoDashBoardActivity(Context context) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags is used here because setFlags above replaced all earlier flags; this adds
        // no-animation on top of the two already set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
}

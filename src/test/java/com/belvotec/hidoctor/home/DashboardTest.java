package com.belvotec.hidoctor.home;

import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static com.belvotec.hidoctor.home.HomeFlow.rowTexts;
import static com.belvotec.hidoctor.home.HomeFlow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.Adapters.DynamicMenuWebView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.complaint.ComplaintDashBoardActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.dcr.approval.ApprovalActivity;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.newReports.NewReportsMainActivity;
import com.belvotec.hidoctor.preparemydevice.MasterDataDownload;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import stubserver.StubServer;

/** The home screen: the modules the user's menus and privileges open, each started on a tap, and the web menus. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void repSeesHisModulesAndOpensThemAndAWebMenu() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        assertEquals("Arjun Mehta", ((TextView) home.findViewById(R.id.dashboard_user_name)).getText().toString());

        RecyclerView modules = home.findViewById(R.id.dashboard_module_recyclerview);
        List<String> names = rowTexts(modules);
        for (String granted : new String[]{"DCR", "Tour Planner", "Upload DCR", "Unapproved DCR", "Customer Master",
                "Mark Doctor Location", "My Documents", "Missed Doctors", "Master Data Download", "My Profile", "Send Your Issue"}) {
            assertTrue(granted + " missing from " + names, names.contains(granted));
        }
        // rep1's user type has no approval, complaint or new-report menu.
        for (String denied : new String[]{"Approvals", "Complaints", "My Reports", "Product Mapping"}) {
            assertFalse(denied + " shown to a rep: " + names, names.contains(denied));
        }

        tapRow(modules, "Upload DCR");
        assertEquals(UploadDcrActivity.class.getName(), next(home, 2000).getComponent().getClassName());
        tapRow(modules, "Tour Planner");
        assertEquals(NewTPActivity.class.getName(), next(home, 2000).getComponent().getClassName());
        tapRow(modules, "Customer Master");
        Intent customers = next(home, 2000);
        assertEquals(TPAndAllDoctorCustomerTabListActivity.class.getName(), customers.getComponent().getClassName());
        assertEquals("REC00000102", customers.getStringExtra("ACC_REGION_CODE"));

        // Web menus: only the Responsive ones are listed; a tap fetches the encrypted query and opens the web view.
        RecyclerView web = home.findViewById(R.id.dashboard_dynamic_menu_recyclerview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(List.of("Sales Dashboard", "Doctor Coverage"), rowTexts(web));
        tapRow(web, "Sales Dashboard");
        Intent page = next(home, 10000);
        assertEquals(DynamicMenuWebView.class.getName(), page.getComponent().getClassName());
        // the menu's page, on the company's server
        assertEquals(stub.url + "MDM/SalesDashboard?q=", page.getStringExtra("base_url"));
        assertEquals("Sales Dashboard", page.getStringExtra("toolbar_title"));
        String query = new String(Base64.getUrlDecoder().decode(page.getStringExtra("encrypted_url")), StandardCharsets.UTF_8);
        assertTrue(query, query.contains("User_Code=USC00000102") && query.contains("Region_Code=REC00000102"));
        assertEquals(1, stub.server.table("mdm_urls").size());
    }

    /** My Profile opens only with the profile the server holds; the edit goes back to the server. */
    @Test
    public void profileIsFetchedEditedAndSaved() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "My Profile");
        EditEmployeeProfile profile = open(next(home, 10000), EditEmployeeProfile.class);
        // the address comes with the profile, the state, city and pincode choices with their own call
        HomeFlow.idleUntil(() -> "4 Link Road".equals(((EditText) profile.findViewById(R.id.edt_address1)).getText().toString())
                && ((Spinner) profile.findViewById(R.id.emp_state_spinner)).getSelectedItem() != null
                && ((Spinner) profile.findViewById(R.id.emp_city_spinner)).getSelectedItem() != null
                && ((Spinner) profile.findViewById(R.id.emp_pincode_spinner)).getSelectedItem() != null, 10000);
        assertEquals("rep1", ((TextView) profile.findViewById(R.id.txt_emp_name)).getText().toString());

        ((EditText) profile.findViewById(R.id.edt_address1)).setText("12 MG Road");
        ((EditText) profile.findViewById(R.id.edt_mobile_no)).setText("9800000222");
        LoginFlow.click(profile, R.id.emp_Save);
        HomeFlow.assertShown("no update toast, latest: " + ShadowToast.getTextOfLatestToast(),
                HomeFlow.idleUntil(() -> ShadowToast.showedToast("Employee details Updated Successfully."), 10000));
        assertEquals(DashboardActivity.class.getName(), next(profile, 2000).getComponent().getClassName());
        List<com.google.gson.JsonObject> kept = stub.server.select("employee_profiles", p -> "USC00000102".equals(StubServer.str(p, "User_Code")));
        assertEquals("12 MG Road", StubServer.str(kept.get(0), "Address1"));
        assertEquals("9800000222", StubServer.str(kept.get(0), "Mobile"));
        // the pincode goes as the id of the one picked (400053)
        assertEquals("102", StubServer.str(kept.get(0), "Pincode"));
    }

    /** When the state, city and pincode choices fail to load, Save says so and the profile stays open. */
    @Test
    public void profileSaveWithoutStateChoicesSaysSo() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "My Profile");
        Intent edit = next(home, 10000);
        // the server is out of reach by the time the profile asks for the choices
        stub.server.stop();
        EditEmployeeProfile profile = open(edit, EditEmployeeProfile.class);
        HomeFlow.assertShown("no failure toast, latest: " + ShadowToast.getTextOfLatestToast(),
                HomeFlow.idleUntil(() -> ShadowToast.showedToast("Error occurred while getting master data.."), 10000));
        ShadowToast.reset();
        LoginFlow.click(profile, R.id.emp_Save);
        assertTrue(ShadowToast.showedToast("Error occurred while getting master data.."));
        assertFalse(profile.isFinishing());
    }

    /** A manager, after skipping the accompanist download, gets the approvals, complaints, reports and master downloads, each with its words, and picks a region for customers. */
    @Test
    public void managerGetsApprovalsAndPicksARegionForCustomers() throws Exception {
        DashboardActivity home = HomeFlow.managerDashboard();

        RecyclerView modules = home.findViewById(R.id.dashboard_module_recyclerview);
        List<String> names = rowTexts(modules);
        for (String granted : new String[]{"Approvals", "Complaints", "My Reports", "Customer Master"}) {
            assertTrue(granted + " missing from " + names, names.contains(granted));
        }
        assertFalse(names.contains("Mark Doctor Location"));
        tapRow(modules, "Approvals");
        ApprovalActivity approvals = open(next(home, 2000), ApprovalActivity.class);
        assertEquals("DCR Approval | Leave Approval | Activity Approval | Delete DCR Approval | Delete Leave DCR Approval"
                        + " | TP Approval | DCR Lock Release | DCR Activity Lock Release | TP Unfreeze | Admin Approval | Doctor Approval",
                words(approvals, R.id.activity_item_one_text, R.id.activity_item_two_text, R.id.activity_item_three_text,
                        R.id.activity_item_delete_dcr_text, R.id.activity_item_delete_leave_dcr_text, R.id.plan_item_one_text,
                        R.id.plan_item_two_text, R.id.plan_item_three_text, R.id.plan_item_four_text, R.id.admin_item_one_text,
                        R.id.master_item_one_text));
        tapRow(modules, "Complaints");
        ComplaintDashBoardActivity complaints = open(next(home, 2000), ComplaintDashBoardActivity.class);
        assertEquals("Raise Complaint | Track Complaint",
                words(complaints, R.id.raise_complaint_card_view, R.id.track_complaint_card_view));
        tapRow(modules, "My Reports");
        NewReportsMainActivity reports = open(next(home, 2000), NewReportsMainActivity.class);
        assertEquals("My Reports | Printable Reports", words(reports, R.id.myreports, R.id.printablereports));
        tapRow(modules, "Master Data Download");
        MasterDataDownload download = open(next(home, 2000), MasterDataDownload.class);
        assertEquals("System Settings | Holiday Settings | Doctor Data | Expense Data | Product Data | CP and TP Data"
                        + " | SFC and Accompanist Data | Menus | Download All Data",
                words(download, R.id.linearSystemSettings, R.id.linearHolidaySettings, R.id.linearDoctorData,
                        R.id.linearExpenseData, R.id.linearProductData, R.id.linearCpDetails, R.id.linearSFCData,
                        R.id.linearUserTypeMenuData, R.id.relativeLayout));
        tapRow(modules, "Customer Master");
        Intent customers = next(home, 2000);
        assertEquals(AccompanistRegionListActivity.class.getName(), customers.getComponent().getClassName());
        assertTrue(customers.getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false));
    }

    /** The words the screen shows on the views, in order. */
    private static String words(android.app.Activity screen, int... ids) {
        List<String> shown = new java.util.ArrayList<>();
        for (int id : ids) shown.add(ModuleFlow.texts(screen.findViewById(id)));
        return String.join(" | ", shown);
    }
}

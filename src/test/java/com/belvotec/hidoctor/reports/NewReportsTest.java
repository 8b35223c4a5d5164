package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertEquals;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.newReports.MyReports.NewReport_DoctorCustomerlist;
import com.belvotec.hidoctor.newReports.MyReports.NewReportsTabMainActivity;
import com.belvotec.hidoctor.newReports.MyReports.VisitMonthlyFragment;
import com.belvotec.hidoctor.newReports.NewReportsMainActivity;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintablereportsMainactivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reports landing screen: My Reports opens the Visits / Work / Contacts tabs, Printable Reports its own screen. */
@RunWith(RobolectricTestRunner.class)
public class NewReportsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void landingOpensMyReportsTabsAndPrintableReports() throws Exception {
        // rep1's user type has the new reports menu (46), the dashboard's "My Reports".
        ModuleFlow.grantMenu(stub.server, "UTC00000003", 46, "My Reports");
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "My Reports");
        NewReportsMainActivity main = HomeFlow.open(HomeFlow.next(home, 2000), NewReportsMainActivity.class);
        assertEquals("rep1", ModuleFlow.texts(main.findViewById(R.id.username)));

        LoginFlow.click(main, R.id.myreports);
        NewReportsTabMainActivity tabs = HomeFlow.open(ModuleFlow.nextActivity(main), NewReportsTabMainActivity.class);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", HomeFlow.next(tabs, 2000).getAction()); // Contacts asks for the microphone
        TabLayout tabLayout = tabs.findViewById(R.id.reportstabs);
        ModuleFlow.idle();
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("Visits", tabLayout.getTabAt(0).getText().toString());
        assertEquals("Work", tabLayout.getTabAt(1).getText().toString());
        assertEquals("Contacts", tabLayout.getTabAt(2).getText().toString());
        LoginFlow.tapTab(tabLayout, 1);
        assertEquals(1, tabs.getSelectedPosition());
        org.junit.Assert.assertNull("Work shows \"No data found\"", DcrFlow.shownWithText(tabs.getWindow().getDecorView(), "No data found"));
        // the three month buttons together, oldest first (next_month holds the month two back), above the sections they choose for
        String months = ModuleFlow.texts(tabs.findViewById(R.id.next_month)) + " | " + ModuleFlow.texts(tabs.findViewById(R.id.previous_month))
                + " | " + ModuleFlow.texts(tabs.findViewById(R.id.current_month));
        String work = ModuleFlow.texts((android.view.View) tabs.findViewById(R.id.current_month).getParent());
        org.junit.Assert.assertTrue(work, work.contains(" | " + months + " | DCR"));
        // Work, Expense, November: rep1's claim CLM0000001 (approval.json) by category, then the category's lines.
        DcrFlow.tap(tabs, "Expense");
        DcrFlow.tap(tabs, "Nov");
        android.view.View claims = tabs.findViewById(R.id.category_layout);
        ModuleFlow.idleUntil(() -> ModuleFlow.texts(claims).equals("HQ | 1"));
        assertEquals("HQ | 1", ModuleFlow.texts(claims));
        LoginFlow.tap(claims.findViewById(R.id.category_content_layout));
        assertEquals("HQ | 02/11/2026 | F | Daily Allowance | 250.0 | 250.0", ModuleFlow.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        LoginFlow.click(main, R.id.printablereports);
        assertEquals(PrintablereportsMainactivity.class.getName(), ModuleFlow.nextActivity(main).getComponent().getClassName());
    }

    @Test
    public void dcrDaysOfTheNextYearsMonthAreThatYearsDays() throws Exception {
        // rep1 applied leave for the month's last day, so the months offered end with the next one.
        java.time.LocalDate last = java.time.LocalDate.now().withDayOfMonth(java.time.LocalDate.now().lengthOfMonth());
        DcrFlow.serverDcr(stub.server, last, 3, 1);
        ModuleFlow.grantMenu(stub.server, "UTC00000003", 46, "My Reports");
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "My Reports");
        NewReportsMainActivity main = HomeFlow.open(HomeFlow.next(home, 2000), NewReportsMainActivity.class);
        LoginFlow.click(main, R.id.myreports);
        NewReportsTabMainActivity tabs = HomeFlow.open(ModuleFlow.nextActivity(main), NewReportsTabMainActivity.class);
        HomeFlow.next(tabs, 2000); // Contacts asks for the microphone
        LoginFlow.tapTab(tabs.findViewById(R.id.reportstabs), 1);

        // DCR, for the next month (chosen at start): its days to report, Sundays and the region's holidays left out.
        LoginFlow.click(tabs, R.id.dcrTextView);
        java.time.YearMonth next = java.time.YearMonth.from(last.plusDays(1));
        int days = 0;
        for (java.time.LocalDate d = next.atDay(1); !d.isAfter(next.atEndOfMonth()); d = d.plusDays(1)) {
            String day = d.toString();
            if (d.getDayOfWeek() != java.time.DayOfWeek.SUNDAY && stub.server.select("holidays", h -> day.equals(stubserver.StubServer.str(h, "Holiday_Date"))
                    && "|REC00000102".contains(stubserver.StubServer.str(h, "Region_Code"))).isEmpty()) days++;
        }
        assertEquals(String.valueOf(days), ModuleFlow.texts(tabs.findViewById(R.id.tv_dcr_total_days)));
    }

    @Test
    public void monthlyStockistTabClearsTheDoctorPicked() throws Exception {
        ModuleFlow.grantMenu(stub.server, "UTC00000003", 46, "My Reports");
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "My Reports");
        NewReportsMainActivity main = HomeFlow.open(HomeFlow.next(home, 2000), NewReportsMainActivity.class);
        LoginFlow.click(main, R.id.myreports);
        org.robolectric.android.controller.ActivityController<NewReportsTabMainActivity> shown =
                org.robolectric.Robolectric.buildActivity(NewReportsTabMainActivity.class, ModuleFlow.nextActivity(main)).setup();
        NewReportsTabMainActivity tabs = shown.get();
        HomeFlow.next(tabs, 2000); // Contacts asks for the microphone
        LoginFlow.tapTab(tabs.findViewById(R.id.activityTabs), 1);
        android.view.View monthly = null;
        for (androidx.fragment.app.Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof VisitMonthlyFragment) monthly = f.getView();
        }

        // Monthly: pick Dr. Anil Mehta from the doctor list, back to the tab with his months.
        LoginFlow.tap(monthly.findViewById(R.id.lv_selectcustomer));
        shown.pause().stop();
        NewReport_DoctorCustomerlist list = HomeFlow.open(ModuleFlow.nextActivity(tabs), NewReport_DoctorCustomerlist.class);
        androidx.recyclerview.widget.RecyclerView doctors = list.findViewById(R.id.recyclerview);
        ModuleFlow.idleUntil(() -> doctors.getAdapter() != null);
        HomeFlow.tapRow(doctors, "Dr. Anil Mehta");
        org.junit.Assert.assertTrue(list.isFinishing());
        shown.restart().start().resume();
        ModuleFlow.idle();
        assertEquals("Dr. Anil Mehta", ModuleFlow.texts(monthly.findViewById(R.id.selectedcustomer_name)));

        // The stockist tab asks for a stockist and no longer shows the doctor's months.
        LoginFlow.tap(monthly.findViewById(R.id.stockisttextview));
        assertEquals("Please Select", ModuleFlow.texts(monthly.findViewById(R.id.selectedcustomer_name)));
        assertEquals(android.view.View.GONE, monthly.findViewById(R.id.daily_visit_recyclerview).getVisibility());
    }
}

package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static com.belvotec.hidoctor.home.HomeFlow.rowTexts;
import static com.belvotec.hidoctor.home.HomeFlow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.home.RejectionListActivity;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceAccompanistListActivity;
import com.belvotec.hidoctor.reports.ReportActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPDetailActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPReportActivity;
import com.belvotec.hidoctor.utils.DateHelper;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tour planner report of a manager's team member (Reports tile, tour planner report): the
 * user's planned days of a month with their status, and one day's plan in full from the server;
 * and the rep's own report of a day he uploaded, as his device keeps it once downloaded again.
 */
@RunWith(RobolectricTestRunner.class)
public class TPReportTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void managerReadsAUsersMonthAndOneDaysPlan() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        // the field day as the server keeps an upload: the beat and the doctor by their codes only
        JsonObject approved = TourFlow.appliedDay(701, day, 1, "Field");
        approved.remove("Activity_Name");
        approved.addProperty("TP_Status", 1);
        approved.addProperty("CP_Code", "CP0001");
        stub.server.insert("tp_header", approved);
        stub.server.insert("tp_header", TourFlow.appliedDay(702, day.plusDays(1), 3, "Casual Leave"));
        JsonObject sfc = new JsonObject();
        sfc.addProperty("User_Code", "USC00000102");
        sfc.addProperty("TP_Id", 701);
        sfc.addProperty("TP_Date", day.toString());
        sfc.addProperty("From_Place", "Andheri");
        sfc.addProperty("To_Place", "Bandra");
        sfc.addProperty("Distance", 12);
        stub.server.insert("tp_sfc", sfc);
        for (String code : new String[]{"DOC00000201", "DOC00000202", "DOC00000203"}) {
            JsonObject doctor = new JsonObject();
            doctor.addProperty("User_Code", "USC00000102");
            doctor.addProperty("TP_Id", 701);
            doctor.addProperty("TP_Date", day.toString());
            doctor.addProperty("Doctor_Code", code);
            doctor.addProperty("Doctor_Region_Code", "REC00000102");
            stub.server.insert("tp_doctors", doctor);
        }

        PrepareMyDeviceAccompanistListActivity pick = open(HomeFlow.finished(HomeFlow.signInAndPrepare("manager1", "Manager@123")),
                PrepareMyDeviceAccompanistListActivity.class);
        com.belvotec.hidoctor.login.LoginFlow.click(pick, R.id.skip);
        DashboardActivity home = open(next(pick, 2000), DashboardActivity.class);
        tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = open(next(home, 2000), ReportActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "Tour Planner Report");
        RejectionListActivity users = open(next(reports, 2000), RejectionListActivity.class);
        RecyclerView userRows = users.findViewById(R.id.rejection_recyclerview);
        assertTrue(idleUntil(() -> rowTexts(userRows).toString().contains("Arjun Mehta"), 10000));
        tapRow(userRows, "Arjun Mehta", R.id.nameView);

        // the month opens on the current one; the plan is for the next
        TPReportActivity report = open(next(users, 2000), TPReportActivity.class);
        com.belvotec.hidoctor.login.LoginFlow.click(report, R.id.next_month);
        RecyclerView days = report.findViewById(R.id.summary_recyclerview);
        assertTrue(idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2, 10000));
        String shown = DateHelper.getDisplayFormat(day.toString(), "yyyy-MM-dd");
        String leaveShown = DateHelper.getDisplayFormat(day.plusDays(1).toString(), "yyyy-MM-dd");
        assertTrue(rowTexts(days).toString(), rowTexts(days).contains(shown + " - Approved Field | HQ | Andheri Monday Beat"));
        assertTrue(rowTexts(days).toString(), rowTexts(days).contains(leaveShown + " - Applied Casual Leave | HQ"));
        tapRow(days, shown + " - Approved");

        TPDetailActivity detail = open(next(report, 2000), TPDetailActivity.class);
        // headed by the date and its weekday, with its status
        assertEquals(shown + "-Tuesday", TourFlow.text(detail, R.id.selected_date));
        assertEquals("Approved", TourFlow.text(detail, R.id.tpstatus_value));
        assertEquals("Field", TourFlow.text(detail, R.id.tv_call_objective));
        assertEquals("Andheri Monday Beat", TourFlow.text(detail, R.id.tv_beat_plan));
        assertEquals("HQ", TourFlow.text(detail, R.id.tv_work_category));
        LinearLayout doctors = (LinearLayout) TourFlow.own(detail, R.id.doctor_details_layout);
        assertTrue(idleUntil(() -> doctors.getChildCount() == 3, 10000));
        // named from the server's customers, each of the day's three doctors in a row of its own, one under another
        String[] names = {"Dr. Anil Mehta", "Dr. Sunita Rao", "Dr. Kiran Desai"};
        for (int i = 0; i < 3; i++) {
            TextView name = doctors.getChildAt(i).findViewById(R.id.doctor_name);
            assertEquals(names[i], name.getText().toString());
            assertTrue(names[i] + " laid out " + name.getWidth() + "x" + name.getHeight(), name.isShown() && name.getWidth() == doctors.getWidth() && name.getHeight() > 0);
        }
        assertEquals("MDL201 | Cardiologist", ((TextView) doctors.getChildAt(0).findViewById(R.id.doctor_details)).getText().toString());
        assertEquals("A | Andheri", ((TextView) doctors.getChildAt(0).findViewById(R.id.area_primary_details)).getText().toString());
        LinearLayout places = (LinearLayout) TourFlow.own(detail, R.id.travelledPlaces_layout);
        assertEquals(1, places.getChildCount());
        assertEquals("Bandra", ((TextView) places.getChildAt(0).findViewById(R.id.tv_to_place)).getText().toString());
    }

    @Test
    public void repReadsADayOfHisOwnReportUnderItsDate() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        DashboardActivity home = HomeFlow.repDashboard();
        // three doctors and two chemists planned, uploaded, and downloaded again as the server keeps them
        TourFlow.uploadFieldDay(stub.server, day);
        tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = open(next(home, 2000), ReportActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "Tour Planner Report");
        TPReportActivity report = open(next(reports, 2000), TPReportActivity.class);
        com.belvotec.hidoctor.login.LoginFlow.click(report, R.id.next_month);
        RecyclerView days = report.findViewById(R.id.summary_recyclerview);
        String shown = DateHelper.getDisplayFormat(day.toString(), "yyyy-MM-dd");
        assertTrue(idleUntil(() -> rowTexts(days).toString().contains(shown), 10000));
        tapRow(days, shown + " - Applied");
        // his own day is read from the device, headed by its date as the TP calendar heads it
        TPDetailActivity detail = open(next(report, 2000), TPDetailActivity.class);
        assertEquals(day.getDayOfMonth() + shown.substring(2) + " - " + day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault()),
                TourFlow.text(detail, R.id.selected_date));
        assertEquals(Arrays.asList("Dr. Anil Mehta", "Dr. Sunita Rao", "Dr. Kiran Desai"), names(detail, R.id.doctor_details_layout));
        LinearLayout doctors = (LinearLayout) TourFlow.own(detail, R.id.doctor_details_layout);
        assertEquals("MDL201 | Cardiologist", ((TextView) doctors.getChildAt(0).findViewById(R.id.doctor_details)).getText().toString());
        assertEquals(Arrays.asList("Apollo Pharmacy Andheri", "Wellness Chemist"), names(detail, R.id.chemist_details_layout));
        LinearLayout chemists = (LinearLayout) TourFlow.own(detail, R.id.chemist_details_layout);
        assertEquals("NA | Andheri", ((TextView) chemists.getChildAt(1).findViewById(R.id.area_primary_details)).getText().toString());
        // read top-down: the day's date and status first, then its plan; the doctors' caption before its rows,
        // and each doctor's and chemist's row starts with its name, its details under it
        String read = ModuleFlow.texts((View) TourFlow.own(detail, R.id.headerview).getParent());
        assertTrue(read, read.startsWith(TourFlow.text(detail, R.id.selected_date) + " | Applied | Field | Activity Name | "));
        assertTrue(read, read.contains(" | Doctor Details | Dr. Anil Mehta | "));
        for (int list : new int[]{R.id.doctor_details_layout, R.id.chemist_details_layout}) {
            LinearLayout rows = (LinearLayout) TourFlow.own(detail, list);
            for (int i = 0; i < rows.getChildCount(); i++) {
                String name = ((TextView) rows.getChildAt(i).findViewById(R.id.doctor_name)).getText().toString();
                String row = ModuleFlow.texts(rows.getChildAt(i));
                assertTrue(row, row.startsWith(name + " | "));
            }
        }
    }

    /** The names of the rows of the report's list (doctors, chemists), once it has its rows. */
    private static List<String> names(android.app.Activity report, int list) {
        LinearLayout rows = (LinearLayout) TourFlow.own(report, list);
        idleUntil(() -> rows.getChildCount() > 0, 10000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.doctor_name)).getText().toString());
        }
        return names;
    }
}

package com.belvotec.hidoctor.home;

import static com.belvotec.hidoctor.home.HomeFlow.count;
import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static com.belvotec.hidoctor.home.HomeFlow.rowTexts;
import static com.belvotec.hidoctor.home.HomeFlow.tapRow;
import static com.belvotec.hidoctor.modules.ModuleFlow.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceAccompanistListActivity;
import com.belvotec.hidoctor.reports.ReportActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** The smaller home screens, each opened from its dashboard tile as the user opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** A DCR the manager sent back after sign-in comes down with his reason on "Unapproved DCR". */
    @Test
    public void unapprovedDcrIsDownloadedWithItsReason() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        LocalDate day = HomeFlow.dcrDay();
        JsonObject rejected = DcrFlow.serverDcr(stub.server, day, 1, 0);
        rejected.addProperty("Unapprove_Reason", "Doctor names missing");
        String byStatus = "SELECT COUNT(*) FROM tran_DCR_Master WHERE DCR_Actual_Date LIKE ? AND DCR_Status = 0";
        assertEquals(0, count(home, byStatus, day + "%"));

        tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Unapproved DCR");
        UnapprovedDcrActivity unapproved = open(next(home, 2000), UnapprovedDcrActivity.class);
        assertEquals("Download Unapproved DCR", texts(unapproved.findViewById(R.id.startDownload)));
        LoginFlow.click(unapproved, R.id.startDownload);
        HomeFlow.assertShown("no completion toast, latest: " + ShadowToast.getTextOfLatestToast(),
                idleUntil(() -> ShadowToast.showedToast("Download completed"), 60000));

        assertEquals(1, count(unapproved, byStatus, day + "%"));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(unapproved.getDatabasePath("hiDoctor").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT Unapprove_reason FROM tran_DCR_Master WHERE DCR_Actual_Date LIKE ? AND DCR_Status = 0",
                new String[]{day + "%"})) {
            c.moveToFirst();
            assertEquals("Doctor names missing", c.getString(0));
        } finally {
            db.close();
        }
    }

    /** A reminder call of a DCR sent back comes down with it on "Unapproved DCR". */
    @Test
    public void unapprovedDcrBringsItsReminderCall() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        LocalDate day = HomeFlow.dcrDay();
        JsonObject rejected = DcrFlow.serverDcr(stub.server, day, 1, 0);
        JsonObject reminder = new JsonObject();
        reminder.addProperty("Reminder_Id", 7);
        reminder.addProperty("Entity_Code", "DOC00000201");
        reminder.addProperty("Entity_Name", "Dr. Anil Mehta");
        com.google.gson.JsonArray reminders = new com.google.gson.JsonArray();
        reminders.add(reminder);
        rejected.add("lstReminderCallHeader", reminders);

        tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Unapproved DCR");
        UnapprovedDcrActivity unapproved = open(next(home, 2000), UnapprovedDcrActivity.class);
        LoginFlow.click(unapproved, R.id.startDownload);
        HomeFlow.assertShown("no completion toast, latest: " + ShadowToast.getTextOfLatestToast(),
                idleUntil(() -> ShadowToast.showedToast("Download completed"), 60000));
        assertEquals(1, count(unapproved, "SELECT COUNT(*) FROM tran_remainder_activity WHERE entity_name = ? AND remainder_visit_code = '7'", "Dr. Anil Mehta"));
    }

    /** Missed Doctors lists the region's doctors with no visit this month, and filters them as typed. */
    @Test
    public void missedDoctorsAreListedAndSearched() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Missed Doctors");
        MissedDoctorsList missed = open(next(home, 2000), MissedDoctorsList.class);
        RecyclerView list = missed.findViewById(R.id.Missed_Doctors_RecyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        String rows = rowTexts(list).toString();
        assertTrue(rows, rows.contains("Dr. Anil Mehta") && rows.contains("Dr. Sunita Rao") && rows.contains("Dr. Kiran Desai"));
        assertTrue("another region's doctor: " + rows, !rows.contains("Dr. Rahul Joshi"));
        String shown = texts(missed.getWindow().getDecorView());
        assertTrue("an empty note beside the rows: " + shown, !shown.contains("No missed doctors"));
        assertTrue("the toolbar is not at the top", com.belvotec.hidoctor.modules.ModuleFlow.toolbarOnTop(missed));

        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) missed.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("SUNITA", false);
        idleUntil(() -> rowTexts(list).size() == 1, 2000);
        List<String> found = rowTexts(list);
        assertEquals(found.toString(), 1, found.size());
        assertTrue(found.get(0).contains("Dr. Sunita Rao"));
    }

    /** Send Your Issue hands a mail to the support address with the company, user and module. */
    @Test
    public void sendYourIssueMailsSupport() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Send Your Issue");
        SendYourIssueActivity issue = open(next(home, 2000), SendYourIssueActivity.class);
        Spinner modules = issue.findViewById(R.id.Spinner);
        HomeFlow.pick(modules, 1);
        String module = String.valueOf(modules.getSelectedItem());
        ((EditText) issue.findViewById(R.id.edit_description)).setText("Upload stays at In Progress");
        assertEquals("Send", texts(issue.findViewById(R.id.send_button)));
        LoginFlow.click(issue, R.id.send_button);

        Intent chooser = shadowOf(issue).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@belvotec.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("rep1"));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Module : " + module) && body.contains("Upload stays at In Progress"));
        assertTrue(issue.isFinishing());
    }

    /** A manager picks an accompanist on the per-day report and sees that user's DCR days from the server. */
    @Test
    public void managerReadsASelectedAccompanistsPerDayReport() throws Exception {
        PrepareMyDeviceAccompanistListActivity pick = open(HomeFlow.finished(HomeFlow.signInAndPrepare("manager1", "Manager@123")),
                PrepareMyDeviceAccompanistListActivity.class);
        assertEquals("Show all | Download | Skip", texts(pick.findViewById(R.id.showallemployee)) + " | "
                + texts(pick.findViewById(R.id.download)) + " | " + texts(pick.findViewById(R.id.skip)));
        LoginFlow.click(pick, R.id.skip);
        DashboardActivity home = open(next(pick, 2000), DashboardActivity.class);
        tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = open(next(home, 2000), ReportActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "User Per Day Report");
        com.belvotec.hidoctor.home.RejectionListActivity users = open(next(reports, 2000), RejectionListActivity.class);
        RecyclerView rows = users.findViewById(R.id.rejection_recyclerview);
        idleUntil(() -> rows.getAdapter() != null && rowTexts(rows).toString().contains("Arjun Mehta"), 10000);
        tapRow(rows, "Arjun Mehta", R.id.nameView);

        UserPerDayReportForSelectedAccompanist report = open(next(users, 2000), UserPerDayReportForSelectedAccompanist.class);
        int days = stub.server.select("dcr_uploads", d -> "USC00000102".equals(stubserver.StubServer.str(d, "User_Code"))).size();
        LinearLayout cards = report.findViewById(R.id.userPerDay_layout);
        idleUntil(() -> cards.getChildCount() > 0, 10000);
        assertEquals(days, cards.getChildCount());
    }
}

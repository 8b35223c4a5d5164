package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TPLeaveEntryActivity;
import com.belvotec.hidoctor.TPRefreshActivity;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * Days the manager unapproved come down with the TP refresh; on the TP calendar such a day can be
 * edited (it opens its entry screen with what was planned, and goes out again as applied) or deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class TPEditDeleteTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void unapprovedDayIsEditedAndAnotherDeleted() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();
        unapprovedLeave(601, day);
        unapprovedLeave(602, day.plusDays(1));
        TPRefreshActivity refresh = TourFlow.refresh(day);
        LoginFlow.click(refresh, R.id.tp_refresh_button);
        LoginFlow.awaitToast("TP refreshed successfully");
        String sql = "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND Status = ?";
        assertEquals(1, HomeFlow.count(refresh, sql, day.toString(), "0"));

        // edit: the leave screen opens with the planned type and reason, and saves it as applied
        NewTPActivity calendar = TourFlow.calendarOn(day);
        // the planned day's status header, and none of the empty header's "Yet to plan" left from the day first shown
        String shown = com.belvotec.hidoctor.modules.ModuleFlow.texts(calendar.findViewById(R.id.monthview_CalendarView).getRootView());
        assertTrue(shown, shown.contains("Unapproved") && !shown.contains("Yet to plan"));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.editandsubmitparentview).getVisibility());
        LoginFlow.tap(calendar.findViewById(R.id.editandsubmitparentview).findViewById(R.id.edit));
        TPLeaveEntryActivity leave = open(next(calendar, 2000), TPLeaveEntryActivity.class);
        Spinner types = leave.findViewById(R.id.Spinner);
        assertEquals("LTY002", ((LeaveTypeModel) types.getSelectedItem()).getLeave_Type_Code());
        EditText reason = leave.findViewById(R.id.edit_reason);
        assertEquals("Family function", reason.getText().toString());
        reason.setText("Family function, two days");
        LoginFlow.click(leave, R.id.submit_button);
        assertEquals(1, HomeFlow.count(leave, sql + " AND Remarks = 'Family function, two days'", day.toString(), "2"));
        LoginFlow.awaitDialog("Ready To Upload");
        LoginFlow.clickDialogButton("Later");

        // delete: confirmed, every row of the day goes
        calendar = TourFlow.calendarOn(day.plusDays(1));
        // (the panel's Delete; the action bar holds a menu item of the same id)
        LoginFlow.tap(calendar.findViewById(R.id.editandsubmitparentview).findViewById(R.id.delete));
        LoginFlow.awaitDialog("Do you want to Delete the TP?");
        LoginFlow.clickDialogButton("Delete");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, HomeFlow.count(calendar, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND Activity = 3", day.plusDays(1).toString()));
        // the day is offered for a new entry again
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.tp_empty_list).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void onlyPlannedDayDeletedLeavesItsCellUnmarked() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();
        unapprovedLeave(603, day);
        TPRefreshActivity refresh = TourFlow.refresh(day);
        LoginFlow.click(refresh, R.id.tp_refresh_button);
        LoginFlow.awaitToast("TP refreshed successfully");

        NewTPActivity calendar = TourFlow.calendarOn(day);
        int unapproved = calendar.getResources().getColor(R.color.unapproved);
        assertEquals(unapproved, DcrFlow.circleColor(DcrFlow.cell(calendar.findViewById(R.id.monthview_CalendarView), day.getDayOfMonth())));
        LoginFlow.tap(calendar.findViewById(R.id.editandsubmitparentview).findViewById(R.id.delete));
        LoginFlow.awaitDialog("Do you want to Delete the TP?");
        LoginFlow.clickDialogButton("Delete");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, HomeFlow.count(calendar, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ?", day.toString()));
        // the calendar no longer marks the deleted day
        assertNotEquals(unapproved, DcrFlow.circleColor(DcrFlow.cell(calendar.findViewById(R.id.monthview_CalendarView), day.getDayOfMonth())));
    }

    private void unapprovedLeave(int tpId, LocalDate date) {
        JsonObject h = new JsonObject();
        h.addProperty("Company_Code", "BEL00000001");
        h.addProperty("User_Code", "USC00000102");
        h.addProperty("Region_Code", "REC00000102");
        h.addProperty("TP_Id", tpId);
        h.addProperty("TP_Date", date.toString());
        h.addProperty("Activity", 3);
        h.addProperty("Activity_Code", "LTY002");
        h.addProperty("TP_Status", 0);
        h.addProperty("Remarks", "Family function");
        h.addProperty("UnApprove_Reason", "Clashes with the cycle meeting");
        stub.server.insert("tp_header", h);
    }
}

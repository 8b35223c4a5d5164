package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingModels;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingSettingsActivity;
import com.belvotec.hidoctor.virtualCall.ZoomMeetingCreationActivity;
import com.belvotec.hidoctor.virtualCall.ZoomCalendarActivity;
import com.belvotec.hidoctor.virtualCall.ZoomTimeSlapListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Virtual meetings: the meeting profile settings and the calendar of meetings that opens a day's slots. */
@RunWith(RobolectricTestRunner.class)
public class VirtualCallTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void profileSettingsAreCheckedSavedAndLeadToTheCalendar() throws Exception {
        Context app = ModuleFlow.signedInRep();
        VirtualMeetingSettingsActivity settings = Robolectric.buildActivity(VirtualMeetingSettingsActivity.class).setup().get();
        // Leaving without a profile is refused.
        settings.onBackPressed();
        LoginFlow.awaitToast("Please Complete the Profile Settings.");

        ((EditText) settings.findViewById(R.id.username)).setText("arjun.mehta");
        settings.findViewById(R.id.savemeetingdetails).performClick();
        LoginFlow.awaitDialog("Enter your Personal Meeting ID (or) URL");
        LoginFlow.clickDialogButton("OK");

        ((EditText) settings.findViewById(R.id.meetingIdurl)).setText("8123456789");
        ((EditText) settings.findViewById(R.id.password)).setText("cardio");
        settings.findViewById(R.id.savemeetingdetails).performClick();
        Intent next = ModuleFlow.nextActivity(settings);
        assertEquals(ZoomCalendarActivity.class.getName(), next.getComponent().getClassName());
        List<JsonObject> saved = stub.server.select("zoom_credentials", c -> c.get("User_Id").getAsInt() == 102);
        assertEquals(1, saved.size());
        assertEquals("8123456789", saved.get(0).get("Personal_Meeting_Id").getAsString());
        assertEquals("https://us02web.zoom.us/j/8123456789", saved.get(0).get("Personal_Meeting_URL").getAsString());
        assertEquals("arjun.mehta", PreferenceUtils.getMeetingUserName(app));
        assertEquals("zoomus://zoom.us/start?confno=8123456789&zc=0", PreferenceUtils.getStartMeetingConnectURL(app));
    }

    @Test
    public void calendarMarksMeetingDaysAndOpensADaysSlots() throws Exception {
        Context app = ModuleFlow.signedInRep();
        PreferenceUtils.setCompanyId(app, 11);
        LocalDate day = LocalDate.now();
        JsonObject meeting = new JsonObject();
        meeting.addProperty("Company_Code", ModuleFlow.COMPANY);
        meeting.addProperty("User_Id", 102);
        meeting.addProperty("Meeting_Id", 7);
        meeting.addProperty("Meeting_Topic", "Glucofine virtual detailing");
        meeting.addProperty("Meeting_Date", day.toString());
        meeting.addProperty("Scheduled_Meeting_Start_Time", "15:00");
        meeting.addProperty("Scheduled_Meeting_End_Time", "15:30");
        meeting.addProperty("Status", 1);
        meeting.add("lstZoomMeetingDoctorDetails", new JsonArray());
        stub.server.insert("zoom_meetings", meeting);

        ZoomCalendarActivity calendar = Robolectric.buildActivity(ZoomCalendarActivity.class).setup().get();
        GridView grid = calendar.findViewById(R.id.zoom_calendar_grid);
        String iso = day.toString();
        int[] position = {-1};
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format((Date) grid.getAdapter().getItem(i)).equals(iso)) position[0] = i;
        }
        assertTrue(position[0] >= 0);
        int yellow = ContextCompat.getColor(app, R.color.dark_yellow);
        // Today's cell turns the meeting colour once the meetings have come.
        assertTrue("meeting day not marked", ModuleFlow.idleUntil(() -> {
            View cell = grid.getAdapter().getView(position[0], null, grid);
            return cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == yellow;
        }));

        grid.performItemClick(grid.getAdapter().getView(position[0], null, grid), position[0], position[0]);
        Intent slots = ModuleFlow.nextActivity(calendar);
        assertEquals(ZoomTimeSlapListActivity.class.getName(), slots.getComponent().getClassName());
        VirtualMeetingModels picked = (VirtualMeetingModels) slots.getSerializableExtra("ZOOM_OBJECT");
        assertEquals(day.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), picked.getMeetingDate());
    }

    @Test
    public void aFreeSlotOpensMeetingCreationWhichNeedsADoctorAndSavesTheMeeting() throws Exception {
        Context app = ModuleFlow.signedInRep();
        PreferenceUtils.setCompanyId(app, 11);
        LocalDate day = LocalDate.now().plusDays(1);
        // The day as the calendar hands it to the slots screen.
        VirtualMeetingModels picked = new VirtualMeetingModels();
        picked.setMeetingDate(day.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        Intent open = new Intent(app, ZoomTimeSlapListActivity.class).putExtra("ZOOM_OBJECT", picked);
        ZoomTimeSlapListActivity slots = Robolectric.buildActivity(ZoomTimeSlapListActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView list = slots.findViewById(R.id.timeslaplist);
        assertTrue("no slots", ModuleFlow.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 96));
        int eleven = 44; // 12:00 AM + 44 quarters
        View slot = ModuleFlow.row(list, eleven);
        assertEquals("11:00 AM", ((android.widget.TextView) slot.findViewById(R.id.timeslap)).getText().toString());
        slot.findViewById(R.id.parent_layout).performClick();
        Intent create = ModuleFlow.nextActivity(slots);
        assertEquals(ZoomMeetingCreationActivity.class.getName(), create.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<ZoomMeetingCreationActivity> controller =
                Robolectric.buildActivity(ZoomMeetingCreationActivity.class, create).setup();
        ZoomMeetingCreationActivity meeting = controller.get();
        assertEquals("11:00 AM", ((EditText) meeting.findViewById(R.id.starttime)).getText().toString());
        android.widget.Spinner end = meeting.findViewById(R.id.endtimeAweSpinner);
        assertEquals("11:15 AM", end.getItemAtPosition(0));
        end.setSelection(1);
        ModuleFlow.idle();
        ((EditText) meeting.findViewById(R.id.meetingtopic)).setText("Glucofine virtual detailing");
        ((EditText) meeting.findViewById(R.id.meetingidurl)).setText("8123456789");
        meeting.findViewById(R.id.zoomCallSubmitButton).performClick();
        LoginFlow.awaitDialog("Select any doctor for meeting");
        LoginFlow.clickDialogButton("OK");

        // A rep picks doctors of his own region; the list hands the ticked doctors back.
        meeting.findViewById(R.id.Adddoctors).performClick();
        Intent pick = ModuleFlow.nextActivity(meeting);
        assertEquals("REC00000102", pick.getStringExtra("ACC_REGION_CODE"));
        VirtualMeetingModels.lstZoomMeetingDoctorDetails doctor = new VirtualMeetingModels.lstZoomMeetingDoctorDetails();
        doctor.setDoctor_Code("DOC00000201");
        doctor.setDoctor_Name("Dr. Anil Mehta");
        doctor.setDoctor_Region_Code("REC00000102");
        doctor.setDoctor_Meeting_Status(1);
        doctor.setStatus(1);
        java.util.ArrayList<VirtualMeetingModels.lstZoomMeetingDoctorDetails> doctors = new java.util.ArrayList<>();
        doctors.add(doctor);
        org.robolectric.Shadows.shadowOf(meeting).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra("VIRTUAL_MEETING_OBJ", doctors));
        assertTrue(ModuleFlow.texts(meeting.findViewById(R.id.adddoctorcontainer)).contains("Dr. Anil Mehta"));

        meeting.findViewById(R.id.zoomCallSubmitButton).performClick();
        LoginFlow.awaitDialog("Are you sure,want to create the meeting?");
        LoginFlow.clickDialogButton("Create");
        LoginFlow.awaitDialog("Virtual meeting has been created successfully.");
        LoginFlow.clickDialogButton("OK");
        assertEquals(ZoomCalendarActivity.class.getName(), ModuleFlow.nextActivity(meeting).getComponent().getClassName());
        List<JsonObject> saved = stub.server.select("zoom_meetings", m -> "Glucofine virtual detailing".equals(m.get("Meeting_Topic").getAsString()));
        assertEquals(1, saved.size());
        assertEquals(day.toString(), saved.get(0).get("Meeting_Date").getAsString());
        assertEquals(day + " 11:00", saved.get(0).get("Scheduled_Meeting_Start_Time").getAsString());
        assertEquals(day + " 11:30", saved.get(0).get("Scheduled_Meeting_End_Time").getAsString());
        assertEquals("DOC00000201", saved.get(0).getAsJsonArray("lstZoomMeetingDoctorDetails").get(0).getAsJsonObject().get("Doctor_Code").getAsString());
        assertEquals("8123456789", PreferenceUtils.getMeetingConnectID(app));

        // The day's slots show the meeting at its start.
        ZoomTimeSlapListActivity again = Robolectric.buildActivity(ZoomTimeSlapListActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView slotsAgain = again.findViewById(R.id.timeslaplist);
        assertTrue("meeting not in its slot", ModuleFlow.idleUntil(() -> slotsAgain.getAdapter() != null
                && ModuleFlow.texts(ModuleFlow.row(slotsAgain, eleven)).contains("Glucofine virtual detailing")));
    }
}

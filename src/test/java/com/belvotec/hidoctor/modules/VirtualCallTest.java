package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.DoctorCustomerListFragment;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.home.HomeFlow;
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

    /** rep1 with the virtual meeting menu (43), on the settings screen its dashboard tile opens. */
    private VirtualMeetingSettingsActivity settings() throws Exception {
        ModuleFlow.grantMenu(stub.server, "UTC00000003", 43, "Virtual Meeting");
        return HomeFlow.open(ModuleFlow.tile(HomeFlow.repDashboard(), "Virtual Meeting"), VirtualMeetingSettingsActivity.class);
    }

    /** Saves the profile on the settings screen; returns the calendar it opens. */
    private static ZoomCalendarActivity saveProfile(VirtualMeetingSettingsActivity settings) {
        ((EditText) settings.findViewById(R.id.username)).setText("arjun.mehta");
        ((EditText) settings.findViewById(R.id.meetingIdurl)).setText("8123456789");
        ((EditText) settings.findViewById(R.id.password)).setText("cardio");
        LoginFlow.click(settings, R.id.savemeetingdetails);
        return HomeFlow.open(ModuleFlow.nextActivity(settings), ZoomCalendarActivity.class);
    }

    /** Taps the day's cell of the calendar; returns the day's slots it opens. */
    private static ZoomTimeSlapListActivity tapDay(ZoomCalendarActivity calendar, LocalDate day) {
        GridView grid = calendar.findViewById(R.id.zoom_calendar_grid);
        LoginFlow.tapItem(grid, position(grid, day));
        return HomeFlow.open(ModuleFlow.nextActivity(calendar), ZoomTimeSlapListActivity.class);
    }

    private static int position(GridView grid, LocalDate day) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format((Date) grid.getAdapter().getItem(i)).equals(day.toString())) return i;
        }
        throw new AssertionError("no cell for " + day);
    }

    /** Keeps rep1's meeting "Glucofine virtual detailing" of the day, from start to end, on the server. */
    private JsonObject meetingOn(LocalDate day, String start, String end) {
        JsonObject meeting = new JsonObject();
        meeting.addProperty("Company_Code", ModuleFlow.COMPANY);
        meeting.addProperty("User_Id", 102);
        meeting.addProperty("Meeting_Id", 7);
        meeting.addProperty("Meeting_Topic", "Glucofine virtual detailing");
        meeting.addProperty("Meeting_Date", day.toString());
        meeting.addProperty("Scheduled_Meeting_Start_Time", start);
        meeting.addProperty("Scheduled_Meeting_End_Time", end);
        meeting.addProperty("Status", 1);
        meeting.add("lstZoomMeetingDoctorDetails", new JsonArray());
        stub.server.insert("zoom_meetings", meeting);
        return meeting;
    }

    /** The doctor picker the intent opens: Dr. Anil Mehta ticked there and the list handed back by its refresh. */
    private static TPAndAllDoctorCustomerTabListActivity pickAnilMehta(Intent pick) {
        TPAndAllDoctorCustomerTabListActivity picker = HomeFlow.open(pick, TPAndAllDoctorCustomerTabListActivity.class);
        // Each of the picker's two pages loads the doctors into the one list its refresh hands back, under a
        // "Please wait,Refreshing your Customer data..." of its own: a user ticks once both are gone.
        RecyclerView[] doctors = new RecyclerView[1];
        assertTrue("no doctors", ModuleFlow.idleUntil(() -> {
            for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
                if (f instanceof DoctorCustomerListFragment && f.getView() != null && f.isMenuVisible()) doctors[0] = f.getView().findViewById(R.id.recyclerview);
            }
            return doctors[0].getAdapter().getItemCount() > 0 && !LoginFlow.dialogTexts().contains("Please wait");
        }));
        HomeFlow.tapRow(doctors[0], "Dr. Anil Mehta", R.id.parent_layout);
        ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.refresh, 0);
        return picker;
    }

    @Test
    public void profileSettingsAreCheckedSavedAndLeadToTheCalendarThatOpensAMeetingDaysSlots() throws Exception {
        LocalDate day = LocalDate.now();
        meetingOn(day, "15:00", "15:30");

        VirtualMeetingSettingsActivity settings = settings();
        Context app = settings.getApplicationContext();
        // Leaving without a profile is refused.
        settings.onBackPressed();
        LoginFlow.awaitToast("Please Complete the Profile Settings.");

        ((EditText) settings.findViewById(R.id.username)).setText("arjun.mehta");
        LoginFlow.click(settings, R.id.savemeetingdetails);
        LoginFlow.awaitDialog("Enter your Personal Meeting ID (or) URL");
        LoginFlow.clickDialogButton("OK");

        ZoomCalendarActivity calendar = saveProfile(settings);
        List<JsonObject> saved = stub.server.select("zoom_credentials", c -> c.get("User_Id").getAsInt() == 102);
        assertEquals(1, saved.size());
        assertEquals("8123456789", saved.get(0).get("Personal_Meeting_Id").getAsString());
        assertEquals("https://us02web.zoom.us/j/8123456789", saved.get(0).get("Personal_Meeting_URL").getAsString());
        assertEquals("arjun.mehta", PreferenceUtils.getMeetingUserName(app));
        assertEquals("zoomus://zoom.us/start?confno=8123456789&zc=0", PreferenceUtils.getStartMeetingConnectURL(app));

        GridView grid = calendar.findViewById(R.id.zoom_calendar_grid);
        int[] position = {position(grid, day)};
        int yellow = ContextCompat.getColor(app, R.color.dark_yellow);
        // Today's cell turns the meeting colour once the meetings have come.
        assertTrue("meeting day not marked", ModuleFlow.idleUntil(() -> {
            View cell = grid.getAdapter().getView(position[0], null, grid);
            return cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == yellow;
        }));

        VirtualMeetingModels picked = (VirtualMeetingModels) tapDay(calendar, day).getIntent().getSerializableExtra("ZOOM_OBJECT");
        assertEquals(day.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), picked.getMeetingDate());
    }

    @Test
    public void aFreeSlotOpensMeetingCreationWhichNeedsADoctorAndSavesTheMeeting() throws Exception {
        LocalDate day = LocalDate.now().plusDays(1);
        ZoomCalendarActivity calendar = saveProfile(settings());
        Context app = calendar.getApplicationContext();
        ZoomTimeSlapListActivity slots = tapDay(calendar, day);
        androidx.recyclerview.widget.RecyclerView list = slots.findViewById(R.id.timeslaplist);
        assertTrue("no slots", ModuleFlow.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 96));
        int eleven = 44; // 12:00 AM + 44 quarters
        View slot = ModuleFlow.row(list, eleven);
        assertEquals("11:00 AM", ((android.widget.TextView) slot.findViewById(R.id.timeslap)).getText().toString());
        LoginFlow.tap(slot.findViewById(R.id.parent_layout));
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
        LoginFlow.click(meeting, R.id.zoomCallSubmitButton);
        LoginFlow.awaitDialog("Select any doctor for meeting");
        LoginFlow.clickDialogButton("OK");

        // A rep picks doctors of his own region; the list hands the ticked doctors back.
        LoginFlow.click(meeting, R.id.Adddoctors);
        Intent pick = ModuleFlow.nextActivity(meeting);
        assertEquals("REC00000102", pick.getStringExtra("ACC_REGION_CODE"));
        TPAndAllDoctorCustomerTabListActivity picker = pickAnilMehta(pick);
        assertTrue("picker not closed", picker.isFinishing());
        shadowOf(meeting).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(ModuleFlow.texts(meeting.findViewById(R.id.adddoctorcontainer)).contains("Dr. Anil Mehta"));
        // The products to detail, ticked on the products screen its Add product opens.
        LoginFlow.click(meeting, R.id.AddProduct);
        android.app.Activity products = com.belvotec.hidoctor.visits.VisitSteps.detailProducts(meeting, "Cardiocare 10mg", "Glucofine 500");
        shadowOf(meeting).receiveResult(products.getIntent(), shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
        String listed = ModuleFlow.texts(meeting.findViewById(R.id.addproductcontainer));
        assertTrue(listed, listed.matches(".*Cardiocare 10mg.*Glucofine 500.*"));

        LoginFlow.click(meeting, R.id.zoomCallSubmitButton);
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
        String savedProducts = saved.get(0).getAsJsonArray("lstZoomMeetingProductDetails").toString();
        assertTrue(savedProducts, savedProducts.contains("\"Product_Code\":\"PRD001\"") && savedProducts.contains("\"Product_Code\":\"PRD002\""));
        assertEquals("8123456789", PreferenceUtils.getMeetingConnectID(app));

        // The day's slots show the meeting at its start.
        ZoomTimeSlapListActivity again = tapDay(calendar, day);
        androidx.recyclerview.widget.RecyclerView slotsAgain = again.findViewById(R.id.timeslaplist);
        assertTrue("meeting not in its slot", ModuleFlow.idleUntil(() -> slotsAgain.getAdapter() != null
                && ModuleFlow.texts(ModuleFlow.row(slotsAgain, eleven)).contains("Glucofine virtual detailing")));
    }

    @Test
    public void backingOutOfTheDoctorPickerKeepsTheDoctorsChosenBefore() throws Exception {
        LocalDate day = LocalDate.now().plusDays(1);
        ZoomTimeSlapListActivity slots = tapDay(saveProfile(settings()), day);
        RecyclerView list = slots.findViewById(R.id.timeslaplist);
        ModuleFlow.awaitRows(list, 96);
        LoginFlow.tap(ModuleFlow.row(list, 44).findViewById(R.id.parent_layout));
        ZoomMeetingCreationActivity meeting = Robolectric.buildActivity(ZoomMeetingCreationActivity.class,
                ModuleFlow.nextActivity(slots)).setup().get();
        HomeFlow.pick(meeting.findViewById(R.id.endtimeAweSpinner), 1);
        ((EditText) meeting.findViewById(R.id.meetingtopic)).setText("Cardiocare follow-up");

        LoginFlow.click(meeting, R.id.Adddoctors);
        Intent pick = ModuleFlow.nextActivity(meeting);
        TPAndAllDoctorCustomerTabListActivity picker = pickAnilMehta(pick);
        shadowOf(meeting).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The picker opened again and left with back: nothing comes back, and the doctor stays chosen.
        LoginFlow.click(meeting, R.id.Adddoctors);
        Intent again = ModuleFlow.nextActivity(meeting);
        TPAndAllDoctorCustomerTabListActivity left = HomeFlow.open(again, TPAndAllDoctorCustomerTabListActivity.class);
        left.onBackPressed();
        assertTrue("picker not closed", left.isFinishing());
        shadowOf(meeting).receiveResult(again, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        assertTrue(ModuleFlow.texts(meeting.findViewById(R.id.adddoctorcontainer)).contains("Dr. Anil Mehta"));

        LoginFlow.click(meeting, R.id.zoomCallSubmitButton);
        LoginFlow.awaitDialog("Are you sure,want to create the meeting?");
        LoginFlow.clickDialogButton("Create");
        LoginFlow.awaitDialog("Virtual meeting has been created successfully.");
        List<JsonObject> saved = stub.server.select("zoom_meetings", m -> "Cardiocare follow-up".equals(m.get("Meeting_Topic").getAsString()));
        assertEquals(1, saved.size());
        assertEquals("DOC00000201", saved.get(0).getAsJsonArray("lstZoomMeetingDoctorDetails").get(0).getAsJsonObject().get("Doctor_Code").getAsString());
    }

    @Test
    public void aCancelTheServerRefusesIsToldAndTheSlotsAreReloaded() throws Exception {
        LocalDate day = LocalDate.now().plusDays(1);
        JsonObject meeting = meetingOn(day, "11:00", "11:30");

        ZoomTimeSlapListActivity slots = tapDay(saveProfile(settings()), day);
        RecyclerView list = slots.findViewById(R.id.timeslaplist);
        assertTrue("meeting not in its slot", ModuleFlow.idleUntil(() -> list.getAdapter() != null
                && ModuleFlow.texts(ModuleFlow.row(list, 44)).contains("Glucofine virtual detailing")));
        // Meanwhile the meeting is gone from the server (removed elsewhere), so it refuses the cancel.
        stub.server.table("zoom_meetings").remove(meeting);

        LoginFlow.tap(ModuleFlow.row(list, 44).findViewById(R.id.cancel));
        LoginFlow.awaitDialog("Enter your remarks, To cancel your meeting.");
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.editText) != null) ((EditText) d.findViewById(R.id.editText)).setText("Doctor unavailable");
        }
        LoginFlow.clickDialogButton("Cancel");
        LoginFlow.awaitDialog("Unable to update the meeting status.");
        assertTrue("slot still shows the meeting: " + ModuleFlow.texts(ModuleFlow.row(list, 44)), ModuleFlow.idleUntil(() ->
                !LoginFlow.dialogTexts().contains("Getting available time slot")
                        && !ModuleFlow.texts(ModuleFlow.row(list, 44)).contains("Glucofine virtual detailing")));
    }

    @Test
    public void aMeetingIdTypedWithASpaceGivesWellFormedMeetingLinks() throws Exception {
        VirtualMeetingSettingsActivity settings = settings();
        Context app = settings.getApplicationContext();
        ((EditText) settings.findViewById(R.id.username)).setText("arjun.mehta");
        ((EditText) settings.findViewById(R.id.meetingIdurl)).setText("8123456789 ");
        LoginFlow.click(settings, R.id.savemeetingdetails);
        HomeFlow.open(ModuleFlow.nextActivity(settings), ZoomCalendarActivity.class);
        List<JsonObject> saved = stub.server.select("zoom_credentials", c -> c.get("User_Id").getAsInt() == 102);
        assertEquals("https://us02web.zoom.us/j/8123456789", saved.get(0).get("Personal_Meeting_URL").getAsString());
        assertEquals("https://us02web.zoom.us/j/8123456789", PreferenceUtils.getJoinMeetingConnectURL(app));
        assertEquals("zoomus://zoom.us/start?confno=8123456789&zc=0", PreferenceUtils.getStartMeetingConnectURL(app));
    }
}

package com.belvotec.hidoctor.dcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.calendar.MonthViewFragment;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDevice;
import com.google.gson.JsonObject;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.BaseCellView;

import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The steps the DCR tests share, as the rep takes them: sign-in and the device preparation that
 * downloads the masters and his DCRs, then the DCR calendar, a date on it and the entry button.
 */
public final class DcrFlow {

    /** The home screen the last sign-in reached; the DCR calendar opens from its tile. */
    public static DashboardActivity home;

    private DcrFlow() {
    }

    /** Signs rep1 in from the start and lets PrepareMyDevice download everything up to the dashboard. */
    public static PrepareMyDevice signInAndPrepare() throws Exception {
        PrepareMyDevice prepare = com.belvotec.hidoctor.home.HomeFlow.signInAndPrepare("rep1", "Rep1@123");
        home = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.finished(prepare), DashboardActivity.class);
        return prepare;
    }

    /** A DCR the rep uploaded earlier, kept on the server (status 0 unapproved, 1 applied, 2 approved, 3 drafted). */
    public static JsonObject serverDcr(StubServer server, LocalDate date, int flag, int status) {
        JsonObject d = new JsonObject();
        d.addProperty("Company_Code", "BEL00000001");
        d.addProperty("User_Code", "USC00000102");
        d.addProperty("Region_Code", "REC00000102");
        d.addProperty("DCR_Actual_Date", date.toString());
        d.addProperty("DCR_Entered_Date", date.toString());
        d.addProperty("DCR_Status", status);
        d.addProperty("Flag", flag);
        d.addProperty("Place_Worked", "Andheri");
        d.addProperty("Category_Name", "HQ");
        d.addProperty("Start_Time", "09:30 AM");
        d.addProperty("End_Time", "06:00 PM");
        server.insert("dcr_uploads", d);
        return d;
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * Opens the DCR calendar from the home screen's DCR tile, on a device whose date and time are set
     * automatically, as the calendar asks.
     */
    public static CalendarActivity openCalendar() {
        android.provider.Settings.Global.putInt(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Global.AUTO_TIME, 1);
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "DCR");
        return com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), CalendarActivity.class);
    }

    public static MonthViewFragment monthView(CalendarActivity calendar) {
        androidx.fragment.app.Fragment host = calendar.getSupportFragmentManager().findFragmentById(R.id.calendar_fragment);
        assertNotNull("no calendar fragment", host);
        MonthViewFragment month = (MonthViewFragment) host.getChildFragmentManager().findFragmentByTag("month_view");
        assertNotNull("no month view", month);
        return month;
    }

    public static FlexibleCalendarView calendarView(CalendarActivity calendar) {
        return monthView(calendar).getView().findViewById(R.id.monthview_CalendarView);
    }

    /** The cell of a day of the month shown. */
    public static BaseCellView cell(FlexibleCalendarView view, int day) {
        BaseCellView cell = findCell(view, String.valueOf(day));
        assertNotNull("no cell for day " + day, cell);
        return cell;
    }

    private static BaseCellView findCell(View v, String text) {
        if (v instanceof BaseCellView && v.getVisibility() == View.VISIBLE && v.hasOnClickListeners()
                && text.contentEquals(((TextView) v).getText())) {
            return (BaseCellView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BaseCellView found = findCell(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The colour of the circle the month view drew behind a day. */
    public static int circleColor(BaseCellView cell) throws Exception {
        java.lang.reflect.Field f = BaseCellView.class.getDeclaredField("mCircleColor");
        f.setAccessible(true);
        return f.getInt(cell);
    }

    /** Taps a day and then one of the entry buttons (R.id.action_a field, action_b attendance, action_c leave). */
    public static Intent pickDateAndStart(CalendarActivity calendar, int day, int button) {
        LoginFlow.tap(cell(calendarView(calendar), day));
        // the entry menu's "+" opens it, its buttons fading in
        LoginFlow.tap(monthView(calendar).getView().findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        LoginFlow.tap(monthView(calendar).getView().findViewById(button));
        Intent[] next = new Intent[1];
        assertTrue("no entry screen started; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> (next[0] = shadowOf(calendar).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    /** Taps the shown button (or other text view) of the screen that reads the text. */
    public static void tap(Activity activity, String text) {
        View found = shownWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no shown \"" + text + "\" on " + activity.getClass().getSimpleName(), found);
        LoginFlow.tap(found);
    }

    /** The shown text view under v that reads the text, or null. */
    public static View shownWithText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the place on the travel screen through its place list (from_place or to_place). */
    public static void pickPlace(Activity travel, int id, String place) {
        pickPlace(travel, id, place, com.belvotec.hidoctor.dcr.header.FromPlace.class);
    }

    /** Picks the place through the place list (of the class) that the view with the id opens. */
    public static void pickPlace(Activity travel, int id, String place, Class<? extends com.belvotec.hidoctor.dcr.header.FromPlace> screen) {
        LoginFlow.click(travel, id);
        Intent pick = shadowOf(travel).getNextStartedActivity();
        assertEquals(screen.getName(), pick.getComponent().getClassName());
        com.belvotec.hidoctor.dcr.header.FromPlace picker = Robolectric.buildActivity(screen, pick).setup().get();
        ((android.widget.EditText) picker.findViewById(R.id.place_search)).setText(place);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = picker.findViewById(R.id.place_list);
        assertEquals(1, list.getAdapter().getCount());
        LoginFlow.tapItem(list, 0);
        shadowOf(travel).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    public static void click(Activity activity, int id) {
        LoginFlow.click(activity, id);
    }

    /** The DCR's work details: the rep's beat plan (CP0001), which brings its category, work area and travelled places. */
    public static void enterBeat(com.belvotec.hidoctor.dcr.home.FieldRCPA field) {
        tap(field, "Add work place");
        Intent workIntent = shadowOf(field).getNextStartedActivity();
        assertNotNull(workIntent);
        com.belvotec.hidoctor.dcr.header.FieldRCPAWorkDetailsActivity work = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.header.FieldRCPAWorkDetailsActivity.class, workIntent).setup().get();
        pickBeat(work);
        assertEquals("Andheri", ((TextView) work.findViewById(R.id.txt_work_place)).getText().toString());
        LoginFlow.click(work, R.id.save_button);
        assertTrue(work.isFinishing());
    }

    /** Picks the rep's beat plan (Andheri Monday Beat) from the plan list the work details screen opens. */
    public static void pickBeat(Activity work) {
        pickBeat(work, R.id.campaign_plan_view);
    }

    /** Picks the rep's beat plan from the plan list the view with the id opens. */
    public static void pickBeat(Activity work, int planView) {
        LoginFlow.click(work, planView);
        Intent pick = shadowOf(work).getNextStartedActivity();
        assertEquals(com.belvotec.hidoctor.dcr.header.CampaignPlanner.class.getName(), pick.getComponent().getClassName());
        com.belvotec.hidoctor.dcr.header.CampaignPlanner picker = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.header.CampaignPlanner.class, pick).setup().get();
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.campaign_list);
        idleUntil(() -> list.getAdapter() != null, 5000);
        com.belvotec.hidoctor.home.HomeFlow.tapRow(list, "Andheri Monday Beat");
        shadowOf(work).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the accompanist on the add-accompanist screen from the user list it opens. */
    public static void pickAccompanist(Activity add, String name) {
        LoginFlow.click(add, R.id.txt_accompanist_name);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertNotNull(pick);
        com.belvotec.hidoctor.dcr.header.AccompanistUserList picker = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.header.AccompanistUserList.class, pick).setup().get();
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.recyclerview);
        idleUntil(() -> com.belvotec.hidoctor.home.HomeFlow.rowTexts(list).toString().contains(name), 5000);
        org.junit.Assert.assertFalse("a note over the accompanists", picker.findViewById(R.id.empty_accompanist_state).isShown());
        com.belvotec.hidoctor.home.HomeFlow.tapRow(list, name);
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits the DCR on its screen: the missed planned doctors and the confirmation answered to go on. */
    public static void submit(com.belvotec.hidoctor.dcr.home.FieldRCPA field) {
        LoginFlow.click(field, R.id.submitdcrButton);
        // The beat's planned doctors were not visited: the rep is asked and goes on.
        LoginFlow.awaitDialog("You have missed some planned");
        LoginFlow.clickDialogButton(field.getString(R.string.yes));
        if (LoginFlow.dialogTexts().contains("Tap on proceed to submit")) LoginFlow.clickDialogButton("Proceed");
        LoginFlow.awaitDialog(field.getString(R.string.submit_confirm_msg));
        LoginFlow.clickDialogButton("Proceed");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The DCR the entry opens, given the rep's beat, submitted and, with "Upload Now", uploaded on
     * the upload screen that opens: the server's record of the rep's day.
     */
    public static JsonObject submitAndUpload(StubServer server, Intent entry) {
        enterBeat(Robolectric.buildActivity(com.belvotec.hidoctor.dcr.home.FieldRCPA.class, entry).setup().get());
        com.belvotec.hidoctor.dcr.home.FieldRCPA field = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.home.FieldRCPA.class, entry).setup().get();
        submit(field);
        LoginFlow.awaitDialog("Upload Now");
        LoginFlow.clickDialogButton("Upload Now");
        com.belvotec.hidoctor.home.UploadDcrActivity upload = Robolectric.buildActivity(com.belvotec.hidoctor.home.UploadDcrActivity.class,
                com.belvotec.hidoctor.home.HomeFlow.next(field, 10000)).setup().get();
        android.widget.Button start = upload.findViewById(R.id.startUpload);
        LoginFlow.tap(start);
        assertTrue("upload ended at \"" + start.getText() + "\"; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> "Completed".contentEquals(start.getText()), 60000));
        java.util.List<JsonObject> kept = server.select("dcr_uploads", d -> "USC00000102".equals(StubServer.str(d, "User_Code"))
                && "1".equals(StubServer.str(d, "Flag")) && StubServer.str(d, "DCR_Actual_Date").startsWith(com.belvotec.hidoctor.home.HomeFlow.dcrDay().toString()));
        assertEquals(1, kept.size());
        return kept.get(0);
    }
}

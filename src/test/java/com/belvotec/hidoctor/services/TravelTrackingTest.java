package com.belvotec.hidoctor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.belvotec.hidoctor.Alarm;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.MasterDataDownload;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import stubserver.StubServer;

/**
 * Travel tracking as the app starts it: with tracking and geo-location mandatory, a DCR begun on
 * the calendar for today (the server's date) opens its screen with tracking on; the screen binds
 * LocationUpdatesService, whose location fixes calendar.MyReceiver stores and sends to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelTrackingTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private LocationManager locationManager;

    /**
     * With tracking and geo-location mandatory, the rep begins today's DCR on the calendar with the
     * given entry button; the intent of the entry screen comes back. The system runs the bound
     * service in the app's process: binding hands over its LocalBinder.
     */
    private Intent trackedDayStarted(int entryButton) throws Exception {
        stub.privilege("TRAVEL_TRACKING_ENABLED", "YES");
        stub.privilege("APP_GEO_LOCATION_MANDATORY", "YES");
        stub.privilege("TRAVEL_TRACKING_DURATION", "5");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationUpdatesService service = Robolectric.setupService(LocationUpdatesService.class);
        locationManager = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class), service.onBind(null));

        HomeFlow.repDashboard();
        CalendarActivity calendar = DcrFlow.openCalendar();
        Intent entry = DcrFlow.pickDateAndStart(calendar, LocalDate.now().getDayOfMonth(), entryButton);
        assertTrue("tracking not started; dialogs: " + LoginFlow.dialogTexts(), entry.getBooleanExtra("TRAVEL_STARTING_STATUS", false));
        return entry;
    }

    /**
     * A field day tracks too: FieldRCPA binds the service when it starts, and each fix is kept;
     * the day's start also sets the repeating Alarm, whose firing records the last fix.
     */
    @Test
    public void fieldDayTracksLocations() throws Exception {
        Intent field = trackedDayStarted(R.id.action_a);
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = trackingAlarm(alarmManager);
        assertTrue("no tracking alarm: " + shadowOf(alarmManager).getScheduledAlarms(), alarm != null);
        assertEquals(5 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(FieldRCPA.class.getName(), field.getComponent().getClassName());
        ActivityController<FieldRCPA> screen = Robolectric.buildActivity(FieldRCPA.class, field).setup();
        assertTrue(HomeFlow.idleUntil(() -> ShadowToast.showedToast("Travel Tracking Started."), 5000));
        shadowOf(locationManager).simulateLocation(fix(19.1136, 72.8697));
        assertTrue(HomeFlow.idleUntil(() -> stub.server.select("travel_tracking",
                t -> ApprovalFlow.REP1.equals(StubServer.str(t, "User_Code")) && "F".equals(StubServer.str(t, "Activity_Flag"))).size() == 1, 10000));
        // once the screen is left, its receiver hears no more fixes
        screen.pause().stop();
        shadowOf(locationManager).simulateLocation(fix(19.1197, 72.8464));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stub.server.select("travel_tracking", t -> ApprovalFlow.REP1.equals(StubServer.str(t, "User_Code"))).size());
        shadowOf(alarmManager).fireAlarm(alarm);
        assertTrue(HomeFlow.idleUntil(() -> stub.server.select("travel_tracking", t -> ApprovalFlow.REP1.equals(StubServer.str(t, "User_Code"))
                && "72.8464".equals(StubServer.str(t, "Longitude"))).size() == 1, 10000));
        assertTrue(trackingAlarm(alarmManager) != null);
    }

    /**
     * With the day's distance to compute, Proceed on the submit while offline computes nothing: the
     * rep is told, and the submit can be tapped again.
     */
    @Test
    public void offlineProceedOnATrackedDayLeavesTheSubmitUsable() throws Exception {
        stub.privilege("GOOGLE_DISTANCE_API_ENABLED", "YES");
        stub.privilege("GOOGLE_DISTANCE_API_KEY", "distance-key");
        Intent entry = trackedDayStarted(R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, entry).setup().get();
        assertTrue(HomeFlow.idleUntil(() -> ShadowToast.showedToast("Travel Tracking Started."), 5000));
        shadowOf(locationManager).simulateLocation(fix(19.1136, 72.8697));
        String today = LocalDate.now().toString();
        assertTrue(HomeFlow.idleUntil(() -> HomeFlow.count(field, "SELECT COUNT(*) FROM mst_travel_tracking WHERE DCR_Actual_Date = ? AND Activity_Flag = 'F'", today) == 1, 10000));
        DcrFlow.enterBeat(field);
        FieldRCPA submitting = Robolectric.buildActivity(FieldRCPA.class, entry).setup().get();
        LoginFlow.click(submitting, R.id.submitdcrButton);
        LoginFlow.awaitDialog("You have missed some planned");
        LoginFlow.clickDialogButton(submitting.getString(R.string.yes));
        if (LoginFlow.dialogTexts().contains("Tap on proceed to submit")) LoginFlow.clickDialogButton("Proceed");
        LoginFlow.awaitDialog(submitting.getString(R.string.submit_confirm_msg));
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) submitting.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginFlow.clickDialogButton("Proceed");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("submit left disabled; dialogs: " + LoginFlow.dialogTexts(), submitting.findViewById(R.id.submitdcrButton).isEnabled());
        assertTrue(ShadowToast.showedToast("Network connection is mandatory to submit the DCR. Please enable your network connection."));
    }

    @Test
    public void attendanceDayTracksAndSendsLocations() throws Exception {
        Intent attendance = trackedDayStarted(R.id.action_b);
        assertEquals(AttendanceActivity.class.getName(), attendance.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        String today = LocalDate.now().toString();

        Robolectric.buildActivity(AttendanceActivity.class, attendance).setup().get();
        assertTrue(HomeFlow.idleUntil(() -> ShadowToast.showedToast("Travel Tracking Started."), 5000));
        // updates every TRAVEL_TRACKING_DURATION minutes
        boolean everyFiveMinutes = false;
        for (android.location.LocationRequest r : shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER)) {
            everyFiveMinutes |= r.getIntervalMillis() == 5 * 60 * 1000L;
        }
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).toString(), everyFiveMinutes);
        shadowOf(locationManager).simulateLocation(fix(19.1136, 72.8697));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        shadowOf(locationManager).simulateLocation(fix(19.1197, 72.8464));

        String rep1 = ApprovalFlow.REP1;
        assertTrue("fixes not sent; sent: " + stub.server.select("travel_tracking", t -> true)
                + ", kept: " + HomeFlow.rows(app, "SELECT * FROM mst_travel_tracking"), HomeFlow.idleUntil(
                () -> stub.server.select("travel_tracking", t -> rep1.equals(StubServer.str(t, "User_Code"))).size() == 2
                        && stub.server.select("travel_tracking_log", t -> rep1.equals(StubServer.str(t, "User_Code"))).size() == 2, 10000));
        List<JsonObject> sent = stub.server.select("travel_tracking", t -> rep1.equals(StubServer.str(t, "User_Code")));
        assertEquals("19.1136", StubServer.str(sent.get(0), "Lattitude"));
        assertEquals("72.8464", StubServer.str(sent.get(1), "Longitude"));
        for (JsonObject row : sent) {
            assertEquals(today, StubServer.str(row, "DCR_Actual_Date"));
            assertEquals("A", StubServer.str(row, "Activity_Flag"));
            assertEquals("gps", StubServer.str(row, "Location_Mode"));
        }
        // each fix is kept on the device too, for the day's distance
        assertEquals(2, HomeFlow.count(app, "SELECT COUNT(*) FROM mst_travel_tracking WHERE DCR_Actual_Date = ?", today));
    }

    /** A prompt over the attendance screen pauses it without stopping it; fixes after it are still sent. */
    @Test
    public void attendanceKeepsTrackingAfterAPause() throws Exception {
        Intent attendance = trackedDayStarted(R.id.action_b);
        ActivityController<AttendanceActivity> screen = Robolectric.buildActivity(AttendanceActivity.class, attendance).setup();
        assertTrue(HomeFlow.idleUntil(() -> ShadowToast.showedToast("Travel Tracking Started."), 5000));
        screen.pause().resume();
        shadowOf(locationManager).simulateLocation(fix(19.1136, 72.8697));
        assertTrue("fix not sent after the pause", HomeFlow.idleUntil(() -> stub.server.select("travel_tracking",
                t -> ApprovalFlow.REP1.equals(StubServer.str(t, "User_Code"))).size() == 1, 10000));
    }

    /**
     * A later master refresh that keeps tracking on sets the repeating Alarm; each firing records
     * the last fix while the tracker date is today, and cancels the alarm once it is not.
     */
    @Test
    public void refreshSetsTheTrackingAlarm() throws Exception {
        stub.privilege("TRAVEL_TRACKING_ENABLED", "YES");
        stub.privilege("TRAVEL_TRACKING_DURATION", "5");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DashboardActivity home = HomeFlow.repDashboard();
        MasterDataDownload refresh = HomeFlow.open(ModuleFlow.tile(home, "Master Data Download"), MasterDataDownload.class);
        LoginFlow.click(refresh, R.id.relativeLayout);
        assertTrue(HomeFlow.idleUntil(() -> ShadowToast.showedToast("Successfully downloaded"), 120000));

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = trackingAlarm(alarmManager);
        assertTrue("no tracking alarm: " + shadowOf(alarmManager).getScheduledAlarms(), alarm != null);
        assertEquals(5 * 60 * 1000L, alarm.getIntervalMs());

        String today = LocalDate.now().toString();
        PreferenceUtils.setTravelTrackerDate(app, today);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(19.1136, 72.8697));
        shadowOf(alarmManager).fireAlarm(alarm);
        assertTrue(HomeFlow.idleUntil(() -> stub.server.select("travel_tracking",
                t -> ApprovalFlow.REP1.equals(StubServer.str(t, "User_Code")) && today.equals(StubServer.str(t, "DCR_Actual_Date"))).size() == 1, 10000));

        // a tracker date left over from an earlier day stops the alarm
        PreferenceUtils.setTravelTrackerDate(app, LocalDate.now().minusDays(1).toString());
        shadowOf(alarmManager).fireAlarm(trackingAlarm(alarmManager));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, trackingAlarm(alarmManager));
    }

    private static ShadowAlarmManager.ScheduledAlarm trackingAlarm(AlarmManager alarmManager) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (alarm.operation != null && Alarm.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }
}

package com.belvotec.hidoctor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomerBirthAndAnniversaryDateListActivity;
import com.belvotec.hidoctor.PushNotification.PushNotificationService;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dashboard.AlertCountActivity;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.home.MyNotificationReceiver;
import com.belvotec.hidoctor.home.UploadDcrActivity;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import stubserver.StubServer;

/** The work the app starts in the background: the reminder alarm and its notification, the network receiver, push messages. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static ShadowAlarmManager.ScheduledAlarm reminder(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (a.operation != null && MyNotificationReceiver.class.getName().equals(
                    shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) return a;
        }
        return null;
    }

    /**
     * With the reminder privilege on, the home screen sets a repeating alarm at the privilege's
     * interval; when it fires with an applied DCR not uploaded, a notification leads to Upload DCR.
     */
    @Test
    public void reminderAlarmNotifiesPendingDcr() throws Exception {
        stub.privilege("DCR_AND_TP_REMAINDER_ALERT", "YES");
        stub.privilege("SHOW_LOCAL_NOTIFICATION_IN_MINUTES", "15");
        DashboardActivity home = HomeFlow.repDashboard();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = reminder(alarms);
        assertNotNull("no reminder alarm", reminder);
        assertEquals(15 * 60 * 1000L, reminder.interval);

        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing pending yet: the alarm posts nothing.
        alarms.fireAlarm(reminder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        HomeFlow.applyLeave("Later");
        // the repeating alarm was set again for its next turn
        alarms.fireAlarm(reminder(alarms));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("You are having pending DCR's.", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(UploadDcrActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * A doctor born on today's day: the reminder names him and leads to the alerts, whose
     * Birthdays row opens the month's birthday list with him in it, and whose inward row shows the
     * pending inward count.
     */
    @Test
    public void birthdayReminderLeadsToTheBirthdayList() throws Exception {
        ModuleFlow.birthdayToday(stub, "REC00000102");
        DashboardActivity home = HomeFlow.repDashboard();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(reminder(alarms));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Today is Dr. Kavita Shah's Birthday. Try to plan a visit.",
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent alertsIntent = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(AlertCountActivity.class.getName(), alertsIntent.getComponent().getClassName());

        AlertCountActivity alerts = Robolectric.buildActivity(AlertCountActivity.class, alertsIntent).setup().get();
        ViewGroup rows = alerts.findViewById(R.id.alert_list_layout);
        assertTrue(ModuleFlow.texts(rows), ModuleFlow.texts(alert(rows, "Birthdays")).contains("1"));
        // The inward row counts the server's lines still pending for rep1 and opens their list.
        int pending = stub.server.select("inward_lines", l -> "USC00000102".equals(StubServer.str(l, "User_Code"))
                && l.get("Pending_Quantity").getAsDouble() > 0).size();
        assertTrue(ModuleFlow.texts(rows), ModuleFlow.idleUntil(() -> ModuleFlow.texts(rows).contains("Inward Acknowledgement | " + pending)));
        LoginFlow.tap(alert(rows, "Inward Acknowledgement"));
        assertEquals(InwardAcknowledgmentActivity.class.getName(), shadowOf(alerts).getNextStartedActivity().getComponent().getClassName());
        // The list is built again as each count comes in: the row as it stands now.
        LoginFlow.tap(alert(rows, "Birthdays"));
        Intent listIntent = shadowOf(alerts).getNextStartedActivity();
        assertEquals("DOB", listIntent.getStringExtra("IS_FROM"));
        CustomerBirthAndAnniversaryDateListActivity list =
                Robolectric.buildActivity(CustomerBirthAndAnniversaryDateListActivity.class, listIntent).setup().get();
        RecyclerView doctors = list.findViewById(R.id.recycler_view);
        ModuleFlow.awaitRows(doctors, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(doctors, 0)).contains("Dr. Kavita Shah"));
    }

    /** The row of the alerts list that starts with the caption. */
    private static android.view.View alert(ViewGroup rows, String caption) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ModuleFlow.texts(rows.getChildAt(i)).startsWith(caption + " | ")) return rows.getChildAt(i);
        }
        throw new AssertionError("no alert \"" + caption + "\" in " + ModuleFlow.texts(rows));
    }

    /** The home screen's network receiver marks the analytics upload pending while offline and clears it back online. */
    @Test
    public void networkReceiverFollowsConnectivity() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        assertFalse(PreferenceUtils.getAnalyticsUploadProcessing(home));

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceUtils.getAnalyticsUploadProcessing(home));

        // Back online with no analytics waiting: no upload service is started.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !DigitalAssetAnalyticsUpSyncService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertEquals(null, service);
    }

    /** FCM hands a message to the service the manifest names for its event; shown, it opens the home screen. */
    @Test
    public void pushMessageIsShownAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Cycle meeting")
                .putExtra("gcm.n.body", "Monday 10 AM at the area office");
        new com.google.firebase.messaging.FcmBroadcastProcessor(app).process(message);
        Intent[] started = new Intent[1];
        assertTrue("FCM found no service for its event", HomeFlow.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null, 5000));
        assertNotNull("no service takes FCM's message event", started[0].getComponent());
        assertEquals(PushNotificationService.class.getName(), started[0].getComponent().getClassName());
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class, started[0]).create().startCommand(0, 1).get();
        HomeFlow.idleUntil(() -> !shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty(), 5000);

        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Cycle meeting", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Monday 10 AM at the area office", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

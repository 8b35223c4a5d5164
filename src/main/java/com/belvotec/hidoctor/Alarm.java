/*
 * Schedules a repeating wake-up broadcast that posts the device's travel position while tracking
 * is active for today. setAlarm clears the disabled flag and starts the repeat. Each firing checks
 * the stored flags and either runs TravelTrackingUpdate or cancels the alarm.
 */
package com.belvotec.hidoctor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.services.TravelTrackingUpdate;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

public class Alarm extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the update below executes, and it is
        // released after either branch.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myapp:hidoctor:traveltracking");
        wl.acquire();
        // Runs only when tracking is not disabled and the stored tracker date equals today's date,
        // ignoring case. An empty or different date cancels the repeat.
        if (!PreferenceUtils.getTravelTrackingDisabled(context) && !TextUtils.isEmpty(PreferenceUtils.getTravelTrackerDate(context)) && PreferenceUtils.getTravelTrackerDate(context).equalsIgnoreCase(DateHelper.getCurrentDate())) {
            TravelTrackingUpdate travelTrackingUpdate = new TravelTrackingUpdate();
            travelTrackingUpdate.updateTravelTrackLatAndLong(context);
        } else {
            cancelAlarm(context);
        }
        wl.release();
    }

    public void setAlarm(Context context) {
        PreferenceUtils.setTravelTrackingDisabled(context, false);
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
        // The privilege value is in minutes and must parse as an integer, or parseInt throws. For
        // example, a value of 15 gives an interval of 1000 * 60 * 15 = 900000 ms.
        int trackingDuration = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_DURATION.name()));
        AlarmManager manager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, Alarm.class);
        // Request code 100 and the same target class let cancelAlarm rebuild a matching
        // PendingIntent to cancel.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Starts now and repeats every tracking duration (given in minutes)
        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000 * 60 * trackingDuration, pendingIntent);
    }

    public void cancelAlarm(Context context) {
        Intent myIntentcancel = new Intent(context, Alarm.class);
        PendingIntent pendingIntentcancel = PendingIntent.getBroadcast(context, 100, myIntentcancel, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        PreferenceUtils.setTravelTrackingActivityFlag(context, "");
        alarmManager.cancel(pendingIntentcancel);
    }

}

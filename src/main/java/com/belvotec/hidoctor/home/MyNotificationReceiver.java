/*
 * On each broadcast, runs MyNotification's four checks in order; all of them post with
 * notification id 0, so the last one that posts is the one left showing.
 */
package com.belvotec.hidoctor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        MyNotification myNotification = new MyNotification(context);
        myNotification.checkDCRCountsForNotify();
        myNotification.CheckTPCurrentDateNotify();
        myNotification.sendBirthdayAnniversaryRemainder();
        myNotification.tpLockDayNotify();
    }
}

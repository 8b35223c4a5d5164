/*
 * Wakeful broadcast receiver whose onReceive has an empty body, so any intent delivered to it is
 * accepted without being read or passed on.
 */
package com.belvotec.hidoctor.PushNotification;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver {
    private final String TAG = FirebaseDataReceiver.class.getSimpleName();
    private String topic;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

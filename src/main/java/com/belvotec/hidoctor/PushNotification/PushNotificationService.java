/*
 * Turns incoming Firebase messages into a system notification. onMessageReceived takes the title
 * and body from the message's notification payload and passes them to sendNotification. That
 * method makes sure the channel exists on Android O and later, builds a tap action that opens
 * DashboardActivity, and posts the notification. Every post uses the same ID 0, so a new message
 * replaces the one still on screen. onNewToken only writes the refreshed token to the debug log.
 */
package com.belvotec.hidoctor.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.utils.Constants;

import java.util.ArrayList;
import java.util.Objects;

public class PushNotificationService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only messages carrying a notification payload are handled; one without it is
        // skipped here.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            sendNotification(notification.getTitle(), notification.getBody());
        }
    }

    /**
     * Subscribes this device to four fixed topic names, with one subscribeToTopic call per list
     * entry; each call returns a Task at once without waiting for the subscription to finish.
     */
    private void subscribeTopic() {
        // permitAll lifts every StrictMode check on the calling thread, and that policy stays in
        // force for the thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ArrayList<String> newsTopic = new ArrayList<>();
        newsTopic.add("News");
        newsTopic.add("Events");
        newsTopic.add("Announcements");
        newsTopic.add("Scientific_Posters");


        for (int i = 0; i < newsTopic.size(); i++) {
            FirebaseMessaging.getInstance().subscribeToTopic("" + newsTopic.get(i).toString());
        }
    }


    @Override
    public void onNewToken(String s) {
        Log.d("TAG", "Refreshed token: " + s);
    }

    private void sendNotification(String title, String messageBody) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not change its importance, so
            // editing IMPORTANCE_LOW here has no effect where the channel was created before. The
            // ID must match the one given to the builder below, or the notification is posted to a
            // channel that does not exist.
            NotificationChannel channel = new NotificationChannel("HIDOCTOR_CHANNEL_ID_1",
                    Constants.NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this, DashboardActivity.class);
        PendingIntent pendingIntent;
                // FLAG_IMMUTABLE exists only from API 23, hence the version split; FLAG_ONE_SHOT
                // lets the pending intent fire only once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_IMMUTABLE |
                            PendingIntent.FLAG_ONE_SHOT);
        } else {
                    pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                            PendingIntent.FLAG_ONE_SHOT);
                }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Notification builder
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "HIDOCTOR_CHANNEL_ID_1")
                        .setSmallIcon(R.drawable.hidoctor)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // Reusing ID 0 replaces any notification this service posted earlier instead of adding a
        // second one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}

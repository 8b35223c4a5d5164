/*
 * Posts a fixed pending-DCR notification whenever the service receives an intent, without checking
 * any repository and ignoring the intent's contents. As an IntentService it handles each intent on
 * a worker thread and stops itself once its queue is empty.
 */
package com.belvotec.hidoctor.home;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.utils.Constants;

public class MyNotifyIntentService extends IntentService {

    private static final int NOTIFICATION_ID = 3;

    /**
     * The name given to the superclass labels the worker thread; this passes the class's simple
     * name.
     */
    public MyNotifyIntentService() {
        super(MyNotifyIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        sendNotification("You are having pending DCR's.");
    }

    private void sendNotification(String msg) {
        NotificationManager notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "HIDOCTOR_CHANNEL_ID_1";// The id of the channel.

        // Uses the same channel ID as MyNotification but with default importance and a vibration
        // pattern. Lights and vibration can't be changed after creation, so whichever sender
        // creates the channel first fixes them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            // The values alternate between off and on durations in milliseconds, starting with a
            // wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }


        Intent intent = new Intent(this, UploadDcrActivity.class);
        // CLEAR_TOP: if an UploadDcrActivity is already in the task, the activities above it are
        // closed and that instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.hidoctor)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(contentIntent);

        // Id 0 matches MyNotification's senders, so this notification and theirs replace each
        // other.
        notificationManager.notify(0, mBuilder.build());
    }

}

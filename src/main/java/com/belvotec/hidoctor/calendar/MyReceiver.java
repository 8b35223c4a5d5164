/*
 * Receives a broadcast carrying a Location, saves it as a travel tracking record and, when a
 * network is available, uploads it. onReceive stores the Context in a field first, because every
 * later step builds repositories and reads preferences from that field. insertLocationIntoLocal
 * fills the record from the location and stored preferences and writes it to both the tracking
 * table and the log table. It then either starts the upload or posts a notification. The upload is
 * chained: sendTrackedReports sends the record, and its success callback calls
 * sendTrackedLogReports to send the log copy.
 */
package com.belvotec.hidoctor.calendar;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.NotificationUtils;
import com.belvotec.hidoctor.db.TravelTrackingRepository;
import com.belvotec.hidoctor.models.TravelTrackingModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Holds the Context of the latest broadcast; the private helpers read it instead of taking a
     * parameter, so it must be set before any of them runs.
     */
    Context context;

    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without a Location under this key is ignored, and the context field is left as
        // it was.
        final Location location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.location");
        if (location != null) {
            this.context = context;
            insertLocationIntoLocal(location);
        }
    }

    private void insertLocationIntoLocal(Location location) {
        TravelTrackingModel travelTrackingModel = new TravelTrackingModel();
        TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(context);
        travelTrackingModel.setDCR_Actual_Date(PreferenceUtils.getTravelTrackerDate(context));
        // isFromMockProvider exists only from API 18; on older devices the provider name is stored
        // as is, so a mock location cannot be told apart there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (location.isFromMockProvider()) {
                travelTrackingModel.setLocation_Mode("Mock Location");
            } else {
                travelTrackingModel.setLocation_Mode(location.getProvider());
            }
        } else {
            travelTrackingModel.setLocation_Mode(location.getProvider());
        }
        travelTrackingModel.setLatitude(String.valueOf(location.getLatitude()));
        travelTrackingModel.setLongitude(String.valueOf(location.getLongitude()));
        travelTrackingModel.setSynced_DateTime(DateHelper.getCurrentDateAndTime());
        travelTrackingModel.setUser_Name(PreferenceUtils.getUserName(context));
        travelTrackingModel.setUser_Code(PreferenceUtils.getUserCode(context));
        travelTrackingModel.setRegion_Code(PreferenceUtils.getRegionCode(context));
        travelTrackingModel.setRegion_Name(PreferenceUtils.getRegionName(context));
        // The activity flag comes from a repository lookup keyed by the same tracker date already
        // stored on the record.
        travelTrackingModel.setActivity_Flag(new TravelTrackingRepository(context).checkTravelTrackingFlagWithDate(PreferenceUtils.getTravelTrackerDate(context)));
        travelTrackingModel.setSource_Of_Entry("ANDROID");
        travelTrackingModel.setRemarks("on recevier - Location Captured.");
        travelTrackingModel.setIsCalculated(0);
        // A record is stored and sent only when both coordinate strings are non-empty; otherwise
        // nothing is written and no notification is shown.
        if (!TextUtils.isEmpty(travelTrackingModel.getLatitude()) &&
                !TextUtils.isEmpty(travelTrackingModel.getLongitude())) {
            // The row id returned by the local insert is copied onto the model only in the online
            // branch, just before upload, so the sent record carries its local id.
            int id = travelTrackingRepository.insertTravelTracking(travelTrackingModel);
            travelTrackingRepository.insertTravelTrackingLog(travelTrackingModel);
            if(NetworkUtils.checkIfNetworkAvailable(context)) {
                List<TravelTrackingModel> trackingModelList=new ArrayList<>();
                travelTrackingModel.setId(id);
                trackingModelList.add(travelTrackingModel);
                sendTrackedReports(trackingModelList);
            }
            else {
                // Offline, the record stays in both local tables and only a notification is
                // posted; nothing in this class retries the upload later.
                showNotification("NetWork Disable.", "Network is disable in your device.Kindly enable for your Travel Tracking reporting.");
            }
        }
    }

    private void showNotification(String title, String message) {
        // From Android O a notification needs a channel, which NotificationUtils supplies; that
        // path posts nothing when title or message is empty and uses id 101, while the older path
        // always posts with id 0, so each path replaces only its own earlier notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils notificationUtils = new NotificationUtils(context);
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                Notification.Builder nb = notificationUtils.getAndroidChannelNotification(title, message);
                notificationUtils.getManager().notify(101, nb.build());
            }
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"0");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, builder.build());
        }
    }

    //send travel tracking details
    private void sendTrackedReports(final List<TravelTrackingModel> travelTrackingModel) {
            // The listener is registered on this repository instance before the send call, so the
            // server result can reach the callbacks below.
            final TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(context);
            travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
                @Override
                public void getTravelTrackingSuccess(List<TravelTrackingModel> travelTrackingList) {
                    if (travelTrackingList != null && travelTrackingList.size() > 0 && travelTrackingModel != null)
                        travelTrackingModel.size();
                    // Runs on every success callback, so the log upload starts only after the main
                    // upload succeeds; a failure ends the chain without any message.
                    sendTrackedLogReports(travelTrackingModel);
                }

                @Override
                public void getTravelTrackingFailure(String failure) {
                }
            });
            travelTrackingRepository.sendTrackerDetailsToServer(travelTrackingModel);
    }

    private void sendTrackedLogReports(final List<TravelTrackingModel> travelTrackingModel) {
        // Last step of the chain: the result is received, but nothing more is done on either
        // success or failure.
        final TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(context);
        travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
            @Override
            public void getTravelTrackingSuccess(List<TravelTrackingModel> travelTrackingList) {
                if (travelTrackingList != null && travelTrackingList.size() > 0 && travelTrackingModel != null)
                    travelTrackingModel.size();
            }

            @Override
            public void getTravelTrackingFailure(String failure) {
            }
        });
        travelTrackingRepository.sendTrackerLogDetailsToServer(travelTrackingModel);
    }
}

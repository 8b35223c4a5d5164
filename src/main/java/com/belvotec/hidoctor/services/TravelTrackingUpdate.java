package com.belvotec.hidoctor.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.belvotec.hidoctor.calendar.MyReceiver;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * One travel tracking step for the repeating Alarm: takes the device's last known location and
 * records it the same way as a LocationUpdatesService fix, through calendar.MyReceiver.
 */
public class TravelTrackingUpdate {

    @SuppressLint("MissingPermission")
    public void updateTravelTrackLatAndLong(final Context context) {
        try {
            LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // No fix yet: nothing is recorded at this step.
                            if (location != null) {
                                Intent intent = new Intent(LocationUpdatesService.ACTION_BROADCAST);
                                intent.putExtra(LocationUpdatesService.EXTRA_LOCATION, location);
                                new MyReceiver().onReceive(context, intent);
                            }
                        }
                    });
        } catch (SecurityException e) {
            Log.e("TravelTrackingUpdate", "No location permission. " + e);
        }
    }
}

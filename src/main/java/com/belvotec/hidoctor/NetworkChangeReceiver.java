/*
 * Reacts to connectivity broadcasts by keeping a preference flag that marks a pending analytics
 * upload. When offline it sets the flag. When online and the flag is set, it clears the flag and
 * reads unsynced digital asset analytics; if any exist it starts
 * DigitalAssetAnalyticsUpSyncService, and an empty result or a failure sets the flag again so the
 * next broadcast retries. Online with the flag clear, nothing is queried.
 */
package com.belvotec.hidoctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.services.DigitalAssetAnalyticsUpSyncService;

import java.util.ArrayList;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (NetworkUtils.checkIfNetworkAvailable(context))
        {
            DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(context);
            digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
                @Override
                public void getDASuccess(ArrayList<DigitalAssets> assetsList) {
                    if (assetsList != null && assetsList.size() > 0) {
                        // The service is started with a plain intent and no extras, so the loaded
                        // list is not handed over; it only decides whether an upload is worth
                        // starting.
                        Intent intent = new Intent(context, DigitalAssetAnalyticsUpSyncService.class);
                        context.startService(intent);
                    }
                    else
                    {
                        // An empty result sets the flag again, so the next online broadcast
                        // queries again.
                        PreferenceUtils.setAnalyticsUploadProcessing(context, true);
                    }
                }

                @Override
                public void getDAFailure(String msg) {
                    // A failed read is treated like a pending upload, so it is retried on the next
                    // connectivity broadcast.
                    PreferenceUtils.setAnalyticsUploadProcessing(context, true);
                }
            });
            // Back online: a pending flag left from an offline broadcast is cleared and the unsynced
            // analytics are read, which starts the upload service when there are any.
            if (PreferenceUtils.getAnalyticsUploadProcessing(context)){
                PreferenceUtils.setAnalyticsUploadProcessing(context,false);
                Log.d("parm from dashboard", "Analytics send from NetworkChangeReceiver");
                digitalAssetRepository.getUnSyncedDigitalAssetAnalytics();
            }
        }
        else
        {
            // While offline every broadcast marks the upload as pending, so the first broadcast
            // after coming back online runs the check.
            PreferenceUtils.setAnalyticsUploadProcessing(context,true);
            Log.d("parmBroadCast", "offline");
        }
    }
}

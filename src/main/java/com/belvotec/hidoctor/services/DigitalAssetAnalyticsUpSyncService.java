/*
 * Uploads locally recorded digital asset analytics that have not yet been synced. The repository's
 * GetDA callback receives the unsynced rows. Each row is stamped with company code, user code,
 * user id and a source of entry of 1, then posted on its own asynchronous request. On a status 1
 * response, the row is either marked synced with a timestamp or handed to a delete by its
 * date-time, depending on whether the DCR for that date includes the row's customer. The
 * analytics-upload-processing preference is set to true after the requests are queued, when the
 * lookup fails, and when a network call fails.
 */
package com.belvotec.hidoctor.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DigitalAssetService;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DigitalAssetAnalyticsUpSyncService extends IntentService {

    public DigitalAssetAnalyticsUpSyncService() {
        super("DigitalAssetAnalyticsUpSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getDigitalAssetAnalyticsFromLocalDB();
    }

    private void getDigitalAssetAnalyticsFromLocalDB() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        // The callback must be registered before getUnSyncedDigitalAssetAnalytics runs, since the
        // rows arrive only through it.
        digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> digitalAssetsAnalytics) {

                if (digitalAssetsAnalytics != null && digitalAssetsAnalytics.size() > 0) {
                    for (DigitalAssets parmDigitalAssets : digitalAssetsAnalytics) {
                        parmDigitalAssets.setCompany_Code(PreferenceUtils.getCompanyCode(DigitalAssetAnalyticsUpSyncService.this));
                        parmDigitalAssets.setUser_Code(PreferenceUtils.getUserCode(DigitalAssetAnalyticsUpSyncService.this));
                        parmDigitalAssets.setSource_Of_Entry(1);
                        parmDigitalAssets.setHDUser_Id(PreferenceUtils.getUserId(DigitalAssetAnalyticsUpSyncService.this));
                        insertDigitalAnalyticsToServer(parmDigitalAssets);
                    }
                    // This is set once all requests are queued, not when they finish, because each
                    // upload completes later in its own callback. A null or empty list skips it
                    // and leaves the preference unchanged.
                    PreferenceUtils.setAnalyticsUploadProcessing(DigitalAssetAnalyticsUpSyncService.this, true);
                }
            }

            @Override
            public void getDAFailure(String stFailureMessage) {
                PreferenceUtils.setAnalyticsUploadProcessing(DigitalAssetAnalyticsUpSyncService.this, true);
            }
        });
        digitalAssetRepository.getUnSyncedDigitalAssetAnalytics();
    }

    private void insertDigitalAnalyticsToServer(DigitalAssets parmAnalytics) {

        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        DigitalAssetService digitalAssetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
        final Call<APIResponse<DigitalAssets>> sendCustomerWiseAnalyticsDetails = digitalAssetService.sendCustomerWiseAnalyticsDetails(parmAnalytics);
        sendCustomerWiseAnalyticsDetails.enqueue((Callback<APIResponse<DigitalAssets>>) (Callback) new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                APIResponse apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {

                    // The follow-up lookups run only after the server has accepted the row.
                    DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(DigitalAssetAnalyticsUpSyncService.this);
                    int rDCRID = dcrDoctorVisitRepository.getDCRIdWithDCRDate(parmAnalytics.getDetailed_DateTime());
                    // A DCR id of zero or less means no DCR exists for the row's date. That case
                    // falls to the else branch, which marks the row synced in the same way as a
                    // matched visit.
                    if (rDCRID > 0) {
                        int rowCount = dcrDoctorVisitRepository.getDCRIdCountWithDoctorCodeAndDCRId(parmAnalytics.getCustomer_Code(), rDCRID);
                        Log.d("parm rowcount", String.valueOf(rowCount));
                        // The DCR for the date exists but has no entry for this customer, so the
                        // repository delete for the row's detailed date-time is called instead of
                        // marking it synced.
                        if (rowCount > 0) {
                            parmAnalytics.setIsSynced(1);
                            // Uses a 12-hour clock with an AM/PM marker and two spaces between
                            // date and time, unlike the 24-hour format in the doctor visit
                            // feedback upload.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm a", Locale.US);
                            String dateStr = dateFormat.format(new Date());
                            parmAnalytics.setSyncedDateTime(dateStr);
                            digitalAssetRepository.updateDigitalAnalyticsAfterUploaded(parmAnalytics);
                        } else {
                            digitalAssetRepository.deleteDigitalAssetWithDate(parmAnalytics.getDetailed_DateTime());
                        }
                    } else {
                        parmAnalytics.setIsSynced(1);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm a", Locale.US);
                        String dateStr = dateFormat.format(new Date());
                        parmAnalytics.setSyncedDateTime(dateStr);
                        digitalAssetRepository.updateDigitalAnalyticsAfterUploaded(parmAnalytics);
                    }
                }

            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Log.d("parmDAToServerFailure", String.valueOf(t.getMessage()));
                PreferenceUtils.setAnalyticsUploadProcessing(DigitalAssetAnalyticsUpSyncService.this, true);
            }
        });
    }
}

/*
 * Uploads locally stored customer feedback that has not yet been synced. onHandleIntent asks
 * DigitalAssetRepository for the unsynced rows, and the success callback stamps each row with the
 * saved company code. Each row is then posted to the server in its own asynchronous request. Only
 * a response whose status is 1 marks the row as synced and writes it back through a new repository
 * instance. Network failures and other statuses are only logged or ignored, so those rows are not
 * marked synced.
 */
package com.belvotec.hidoctor.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DigitalAssetService;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class CustomerFeedbackUpSyncService extends IntentService {

    public CustomerFeedbackUpSyncService() {
        super("CustomerFeedbackUpSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getCustomerFeedbackFromLocalDB();
    }


    /**
     * Getting customer feedback unsynced data from local DB here.
     */

    private void getCustomerFeedbackFromLocalDB() {

        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        // The listener must be registered before getUnSyncedCustomerFeedback is called, because
        // the rows are delivered only through it.
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                // A null or empty list means there is nothing to upload, and no request is made.
                if (digitalAssetsList != null && digitalAssetsList.size() > 0) {
                    for (DigitalAssets parmDigitalAssets : digitalAssetsList) {
                        parmDigitalAssets.setCompany_Code(PreferenceUtils.getCompanyCode(CustomerFeedbackUpSyncService.this));
                        insertCustomerFeedbackToServer(parmDigitalAssets);
                    }
                }
            }

            @Override
            public void getDigitalAssetDataFailureCB(String stFailureMessage) {
                Log.d("This is testing purpose", "this is display purpose");
            }
        });
        digitalAssetRepository.getUnSyncedCustomerFeedback();
    }


    /**
     * Uploading unsynced customer feedback to server
     */
    private void insertCustomerFeedbackToServer(DigitalAssets customerFeedback) {

        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        DigitalAssetService digitalAssetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
        final Call<APIResponse<DigitalAssets>> sendCustomerFeedbackDetails = digitalAssetService.sendCustomerFeedbackDetails(customerFeedback);
        // The double cast lets a callback written against the raw APIResponse type stand in for
        // the declared generic callback; this works because generic types are erased at runtime.
        sendCustomerFeedbackDetails.enqueue((Callback<APIResponse<DigitalAssets>>) (Callback) new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                APIResponse apiResponse = response.body();
                // Retrofit gives a null body for a non-successful HTTP response, so both that case
                // and any status other than 1 leave the row unchanged.
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    customerFeedback.setIs_Synched(1);
                    digitalAssetRepository.updateCustomerFeedbackAfterUploaded(customerFeedback);
                }

            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Log.d("This is testing purpose", "this is display purpose");
            }
        });
    }
}

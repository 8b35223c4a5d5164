package com.belvotec.hidoctor.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.belvotec.hidoctor.API.service.StoryServices;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Story;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the stories the user built on the device and has not synced yet, then marks each one
 * synced when the server answers with status 1.
 */
public class UserLocalStroyUpSyncService extends IntentService {

    public UserLocalStroyUpSyncService() {
        super("UserLocalStroyUpSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
            @Override
            public void GetStorySuccess(List<Story> storyList) {
                if (storyList != null && storyList.size() > 0) {
                    sendStoriesToServer(digitalAssetRepository, storyList);
                }
            }

            @Override
            public void GetStoryFailure(String error) {
                Log.d("UserLocalStory", "" + error);
            }
        });
        // State 3 reads the local stories whose Is_Synced is 0.
        digitalAssetRepository.getStoriesFromDB(3, null, null);
    }

    private void sendStoriesToServer(final DigitalAssetRepository digitalAssetRepository, final List<Story> storyList) {
        StoryServices storyServices = RetrofitAPIBuilder.getInstance().create(StoryServices.class);
        storyServices.sendUserLocalStory(storyList).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                APIResponse apiResponse = response.body();
                // Any other answer leaves the stories unsynced for the next upload.
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    for (Story story : storyList) {
                        digitalAssetRepository.mUpdateSyncedLocalStory(story.getStory_Id());
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Log.d("UserLocalStory", "" + t.getMessage());
            }
        });
    }
}

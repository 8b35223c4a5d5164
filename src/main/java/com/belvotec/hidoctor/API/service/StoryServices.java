/*
 * Posts story data in two ways: a whole list of local stories goes up in one body, and a single
 * Story serves as the request for fetching a story list.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Story;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StoryServices {
    @POST("User/Story")
    Call<APIResponse> sendUserLocalStory(@Body List<Story> userLocalStory );

    @POST("MC/Story")
    Call<APIResponse<Story>> getMcStoryList(@Body Story story);
}

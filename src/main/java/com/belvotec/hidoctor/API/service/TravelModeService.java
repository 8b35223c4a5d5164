/*
 * Fetches the travel modes for one company code with a single GET, parsed into the TravelMode
 * model.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TravelMode;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TravelModeService {

    @GET("TravelModeApi/GetTravelModes/{companyCode}")
    Call<APIResponse<TravelMode>> GetTravelMode(@Path("companyCode") String companyCode);
}

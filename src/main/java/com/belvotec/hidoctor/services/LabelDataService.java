/*
 * Declares one Retrofit GET that fetches label configuration for a company and region, wrapped in
 * an APIResponse.
 */
package com.belvotec.hidoctor.services;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.LabelData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LabelDataService {
    @GET("GetLabelConfiguration/{companyCode}/{regionCode}")
    Call<APIResponse<LabelData>> labelDataService(@Path("companyCode") String companyCode, @Path("regionCode") String regionCode);

}

/*
 * Declares one GET call that fetches map configuration settings for a company and a reference
 * type, with ref_Type placed in the path as given.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.Maps;
import com.belvotec.hidoctor.models.APIResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MapsService {
    // Get Map Settings
    @GET("CompanyApi/GetMapConfigSettings/{companyCode}/{Ref_Type}")
    Call<APIResponse<Maps>> getMapProviders(@Path("companyCode") String companyCode, @Path("Ref_Type") String ref_Type);
}

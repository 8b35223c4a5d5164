/*
 * Declares one Retrofit GET that fetches configuration settings for a company code, parsed into
 * APIResponse<ConfigSettings>.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.ConfigSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ConfigSettingsService {
    @GET("CompanyApi/GetConfigSettings/{companyCode}")
    Call<APIResponse<ConfigSettings>> GetConfigSettings(
            @Path("companyCode") String companyCode
    );
}

/*
 * Declares one Retrofit GET that asks the server for app details for a company and device
 * platform, returned inside the shared APIResponse wrapper.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.AppInfo;
import com.belvotec.hidoctor.models.APIResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AppInfoService {

    @GET("CompanyApi/GetAppDetails/{companyCode}/{devicePlatform}")
    Call<APIResponse<AppInfo>> getLatestAppVersion(
            @Path("companyCode") String companyCode,
            @Path("devicePlatform") String devicePlatform
    );
}

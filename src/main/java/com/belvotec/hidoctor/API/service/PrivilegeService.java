/*
 * Declares one GET call that fetches privileges for a company, user and region, parsed as
 * Privilege inside APIResponse.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Privilege;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PrivilegeService {

    @GET("UserApi/GetUserPrivileges/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Privilege>> GetUserPrivileges(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);
}

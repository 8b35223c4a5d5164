/*
 * Declares one Retrofit GET that returns DFC records in an APIResponse, with company, user and
 * region codes as path segments; the returned Call runs only when executed or enqueued.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DFC;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DFCService {


    //DFC
    @GET("DFCApi/GetDFC/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DFC>> getDFC(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

}

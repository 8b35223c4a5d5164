/*
 * Declares one Retrofit GET whose path takes company, region and user codes in that order,
 * matching the parameter order, and returns an APIResponse of Holiday.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Holiday;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HolidayService {

    @GET("HolidayApi/GetHolidayDetials/{companyCode}/{regionCode}/{userCode}")
    Call<APIResponse<Holiday>> GetHoldayDetailsService(@Path("companyCode") String companyCode, @Path("regionCode") String regionCode, @Path("userCode") String userCode);
}

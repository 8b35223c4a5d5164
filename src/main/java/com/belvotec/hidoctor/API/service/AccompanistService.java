/*
 * Declares one Retrofit GET that fetches accompanist data for a company, user and region; the
 * method only builds a Call, and nothing is sent until it is executed or enqueued.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.AccompanistListModel;
import com.belvotec.hidoctor.models.APIResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AccompanistService {
    @GET("DCRHeaderApi/GetAccompanistData_V62/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<AccompanistListModel>> getAccompanistDataV62(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode
    );
}

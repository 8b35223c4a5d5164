/*
 * Declares one Retrofit POST that serializes a DivisionParameter as the request body and returns
 * an unexecuted Call for an APIResponse of DivisionDetail.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.DivisionParameter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DivisionService {

    @POST("Division/Region/Details")
    Call<APIResponse<DivisionDetail>> getRegionDivisionDetails(@Body DivisionParameter divisionParameter);


}

/*
 * Declares two dashboard POST calls for primary sales. Both send a PSParameter body and parse into
 * PrimarySales, so the same parameter object can drive either call.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.PSParameter;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.PrimarySales;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrimarySalesService {
    // Product values for primary sales
    @POST("Dashboard/PSProductValues")
    Call<APIResponse<PrimarySales>> getPSProductValues(@Body PSParameter psParameter);


    // Values for primary sales
    @POST("Dashboard/PSValues")
    Call<APIResponse<PrimarySales>> getPSValues(@Body PSParameter psParameter);

}

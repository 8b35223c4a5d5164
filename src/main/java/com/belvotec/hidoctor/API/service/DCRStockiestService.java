/*
 * Declares three Retrofit calls that return stockiest visit data wrapped in APIResponse: one keyed
 * by company, user and region path codes, and two that POST a DCRParameterV59 body.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRStockiest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DCRStockiestService {


    @GET("DCRStockiestVisitApi/GetDCRStockiestVisitDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRStockiest>> GetDCRStockiest(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    @POST("DCRStockiestVisitAPi/GetDCRStockiestVisitDetailsV59")
    Call<APIResponse<DCRStockiest>> GetDCRStockiestVisitDetailsV59(@Body DCRParameterV59 DCRParameterV59);

    /**
     * Takes the same body and returns the same response type as the V59 call, but sends it to the
     * per-day report controller.
     */
    @POST("UserPerdayReportAPI/GetDCRStockiestVisitDetailsForUserPerday")
    Call<APIResponse<DCRStockiest>> GetDCRStockiestVisitDetailsForUserPerday(@Body DCRParameterV59 DCRParameterV59);

}

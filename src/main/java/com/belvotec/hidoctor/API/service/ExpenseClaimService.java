/*
 * Declares Retrofit GET endpoints that all reply with APIResponse<ExpenseClaim>, with the values
 * placed into path segments in declaration order.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.expenseClaim.ExpenseClaim;
import com.belvotec.hidoctor.models.APIResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ExpenseClaimService {

    @GET("ExpenseClaim/GetDCRExpenseClaimSummary/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<ExpenseClaim>> getDCRExpenseClaimSummary(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    /**
     * dcrFrom and dcrTo go into the path as given, URL-encoded, so their format is whatever the
     * caller builds.
     */
    @GET("ExpenseClaim/GetDCRExpenseClaimDetails/{companyCode}/{userCode}/{regionCode}/{dcrFrom}/{dcrTo}")
    Call<APIResponse<ExpenseClaim>> getDCRExpenseClaimDetails(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode,@Path("dcrFrom") String dcrFrom,@Path("dcrTo") String dcrTo);
    /**
     * claimCode is an int written as its decimal string, so 42 ends the URL in /42.
     */
    @GET("ExpenseClaim/StatusHistory/{companyCode}/{claimCode}")
    Call<APIResponse<ExpenseClaim>> getExpenseStatusHistory(@Path("companyCode") String companyCode, @Path("claimCode") int claimCode);
}

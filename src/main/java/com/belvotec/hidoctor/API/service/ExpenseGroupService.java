/*
 * Declares two Retrofit GET endpoints that both reply with APIResponse<ExpenseGroup>. The first
 * adds a region segment after company and user, and the second uses company and user only.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.ExpenseGroup;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ExpenseGroupService {

    @GET("DCRExpenseApi/GetExpenseTypeWithGroup/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<ExpenseGroup>> GetExpenseGroups(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    @GET("DCRExpenseApi/GetExpenseTypeBasedonActivity/{companyCode}/{userCode}")
    Call<APIResponse<ExpenseGroup>> GetExpenseTypeBasedonActivity(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

}

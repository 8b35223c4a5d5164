/*
 * Declares three Retrofit GET endpoints, each taking a company code and a user code as path
 * segments and expecting an APIResponse typed with WorkCategory. They differ only in route: one
 * sits under DCRExpenseApi, while the other two sit under WorkCategoriesApi.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.WorkCategory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WorkCategoriesService {

    @GET("WorkCategoriesApi/GetWorkCategories_V3/{companyCode}/{userCode}")
    Call<APIResponse<WorkCategory>> GetWorkCategories(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    @GET("DCRExpenseApi/GetExpenseCategoryCalculation/{companyCode}/{userCode}")
    Call<APIResponse<WorkCategory>> GetWorkCategoriesDefiner(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    @GET("WorkCategoriesApi/GetWorkCategoriesFromMaster/{companyCode}/{userCode}")
    Call<APIResponse<WorkCategory>> GetWorkCategoriesFromMaster(@Path("companyCode") String companyCode, @Path("userCode") String userCode);
}

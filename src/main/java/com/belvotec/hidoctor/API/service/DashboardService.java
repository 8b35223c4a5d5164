/*
 * Declares Retrofit endpoints under the dashboard routes. Each method maps to a GET or POST whose
 * path segments come from its @Path arguments, and it returns an unexecuted Call that yields an
 * APIResponse of the named model. Several pairs share a model and parameters and differ only in a
 * Self or Team path segment, so the caller chooses the scope by choosing the method.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.ChemistCallAverageModel;
import com.belvotec.hidoctor.models.DCRTPPendingDateModel;
import com.belvotec.hidoctor.models.DashboardAssetParams;
import com.belvotec.hidoctor.models.DashboardDateDetails;
import com.belvotec.hidoctor.models.DashboardDetails;
import com.belvotec.hidoctor.models.DigitalAssets;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DashboardService {

    @GET("DashboardApi/GetDashboardDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DashboardDetails>> getDashboardDetails(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode );

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * part of the base URL, unlike getDashboardDetails above. The two int flags are written in
     * their decimal form: summaryFlag 1 and entityType 0 end the URL in /1/0.
     */
    @GET("/DashboardApi/GetDashboardDetails_V61/{companyCode}/{userCode}/{regionCode}/{summaryFlag}/{entityType}")
    Call<APIResponse<DashboardDetails>> getDashboardDetailsForTeam(@Path("companyCode") String companyCode,
                                                                  @Path("userCode") String userCode,
                                                                  @Path("regionCode") String regionCode,
                                                                  @Path("summaryFlag") int summaryFlag,
                                                                  @Path("entityType") int entityType);

    @GET("DashboardApi/GetAppliedDCRDates/{companyCode}/{userCode}")
    Call<APIResponse<DashboardDateDetails>> GetAppliedDCRDates(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    /**
     * Filters travel in the serialized DashboardAssetParams body. GetAssetCount posts the same
     * body type to a different route.
     */
    @POST("User/Asset/ReadUnread/Details")
    Call<APIResponse<DigitalAssets>> GetReadUNreadAssets(@Body DashboardAssetParams dashboardAssetParams);

    /**
     * The four pending-count methods share one response model and the same company and user
     * values. Only the DCRAppliedCount/TPAppliedCount and Self/Team segments differ.
     */
    @GET("DashboardApi/DCRAppliedCount/Self/{CompanyCode}/{UserCode}")
    Call<APIResponse<DCRTPPendingDateModel>> getPendingDCRSelfCount(@Path("CompanyCode") String companyCode, @Path("UserCode") String userCode);

    @GET("DashboardApi/DCRAppliedCount/Team/{CompanyCode}/{UserCode}")
    Call<APIResponse<DCRTPPendingDateModel>> getPendingDCRTeamCount(@Path("CompanyCode") String companyCode, @Path("UserCode") String userCode);

    @GET("DashboardApi/TPAppliedCount/Self/{CompanyCode}/{UserCode}")
    Call<APIResponse<DCRTPPendingDateModel>> getPendingTPSelfCount(@Path("CompanyCode") String companyCode, @Path("UserCode") String userCode);

    @GET("DashboardApi/TPAppliedCount/Team/{CompanyCode}/{UserCode}")
    Call<APIResponse<DCRTPPendingDateModel>> getPendingTPTeamCount(@Path("CompanyCode") String companyCode, @Path("UserCode") String userCode);

    /**
     * The Self and Team variants take three Strings in the same order. Swapping userCode and
     * regionCode still compiles but puts each value in the wrong segment.
     */
    @GET("DashboardApi/ChemistCallAverage/Self/{CompanyCode}/{UserCode}/{RegionCode}")
    Call<APIResponse<ChemistCallAverageModel>> getChemistCallAvgSelf(@Path("CompanyCode") String companyCode,
                                                                @Path("UserCode") String userCode,
                                                                @Path("RegionCode") String regionCode);


    @GET("DashboardApi/ChemistCallAverage/Team/{CompanyCode}/{UserCode}/{RegionCode}")
    Call<APIResponse<ChemistCallAverageModel>> getChemistCallAvgTeam(@Path("CompanyCode") String companyCode,
                                                             @Path("UserCode") String userCode,
                                                             @Path("RegionCode") String regionCode);


    /**
     * Also has a leading slash, so it resolves against the host root rather than the base URL's
     * path.
     */
    @POST("/User/Asset/Usage/Count")
        Call<APIResponse<DigitalAssets>> GetAssetCount(@Body DashboardAssetParams dashboardAssetParams);

    }

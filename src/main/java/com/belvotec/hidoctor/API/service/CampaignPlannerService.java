/*
 * Declares Retrofit requests for campaign planner data in two families. Four GETs are keyed only
 * by company, user and region codes in the path. Four _V61 POSTs take the same path codes plus an
 * LstAccompanist body. Both families return header, doctor, chemist and SFC data, and the doctor
 * and chemist calls share the CPDoctors payload type. Each method only builds a Call, and the
 * request is sent when the caller executes or enqueues it.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CPSFC;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.LstAccompanist;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CampaignPlannerService {

    /**
     * Header request without accompanist data; the _V61 variant further down adds the accompanist
     * list as a body.
     */
    @GET("CampaignPlannerApi/GetCampaignPlannerHeader/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<CampaignPlanner>> getCampaignPlannerHeader(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode
    );

    @GET("CampaignPlannerApi/GetCampaignPlannerDoctors/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<CPDoctors>> getCampaignPlannerDoctors(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode
    );

    /**
     * Chemist results deserialize into CPDoctors, the same model as the doctor call, so callers
     * parse both with one type.
     */
    @GET("CampaignPlannerApi/GetCampaignPlannerChemist/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<CPDoctors>> getCampaignPlannerChemist(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode
    );

    @GET("CampaignPlannerApi/GetCampaignPlannerSFC/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<CPSFC>> getCampaignPlannerSFC(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode
    );

    /**
     * Declared as POST so the LstAccompanist object can be serialized into the request body
     * alongside the three path codes.
     */
    @POST("CampaignPlannerApi/GetCampaignPlannerHeader_V61/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<CampaignPlanner>> getCampaignPlannerHeader_V61(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Body LstAccompanist lstAccompanist
    );

    @POST("CampaignPlannerApi/GetCampaignPlannerDoctors_V61/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<CPDoctors>> getCampaignPlannerDoctors_V61(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Body LstAccompanist lstAccompanist

    );

    /**
     * Uses the same payload type as the doctor variant; only the endpoint differs.
     */
    @POST("CampaignPlannerApi/GetCampaignPlannerChemist_V61/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<CPDoctors>> getCampaignPlannerChemist_V61(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Body LstAccompanist lstAccompanist
    );

    /**
     * Returns CPSFC like the plain GET version, with the accompanist list sent in the body.
     */
    @POST("CampaignPlannerApi/GetCampaignPlannerSFC_V61/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<CPSFC>> getCampaignPlannerSFC_V61(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Body LstAccompanist lstAccompanist
    );
}

/*
 * Declares the Retrofit HTTP endpoints for the doctor-product mapping routes. For each method,
 * Retrofit builds a Call: the @Path arguments fill the URL template, and the converter configured
 * on the Retrofit instance serializes the @Body argument. Nothing is sent until a caller executes
 * or enqueues the returned Call. Each Call runs only once, so a retry needs clone(). Every reply
 * is wrapped in APIResponse, typed per endpoint.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.DPMDeleteModel;
import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.API.model.DPMSubmitModel;
import com.belvotec.hidoctor.API.model.PDMSubmitModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.MarketingCampaignModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DPMService {
    /**
     * Posts the same DPMDetailsUploadModel body type that getDPMDetails sends, but to the delete
     * path, and the reply is typed as DPMDeleteModel.
     */
    @POST("CustomerApi/Delete/DoctorProductMapping")
    Call<APIResponse<DPMDeleteModel>> deleteDPMDetails(@Body DPMDetailsUploadModel dpmDetailsUploadModel);

    /**
     * Path values are URL-encoded, so a code containing a slash is sent as one escaped segment
     * rather than splitting the path. A null value makes Retrofit throw IllegalArgumentException
     * when the request is built.
     */
    @GET("CustomerApi/DPMParentHierarchyCampaignCode/{CompanyCode}/{Selected_Region_Code}/{Logged_in_Region_Code}/{Campaign_Code}")
    Call<APIResponse<DPMMappingForModel>> getMCMappingFor(@Path("CompanyCode") String companyCode, @Path("Selected_Region_Code") String selected_Region_Code,
                                                          @Path("Logged_in_Region_Code") String logged_in_Region_Code, @Path("Campaign_Code") String campaign_Code);

    /**
     * Same four segments in the same order as getMCMappingFor, plus a fifth Ref_Type segment. Both
     * deserialize into DPMMappingForModel.
     */
    @GET("CustomerApi/DPMParentHierarchyByRefType/{CompanyCode}/{Selected_Region_Code}/{Logged_in_Region_Code}/{Campaign_Code}/{Ref_Type}")
    Call<APIResponse<DPMMappingForModel>> getMCMappingForWithRefType(@Path("CompanyCode") String companyCode, @Path("Selected_Region_Code") String selected_Region_Code,
                                                                     @Path("Logged_in_Region_Code") String logged_in_Region_Code, @Path("Campaign_Code") String campaign_Code,
                                                                     @Path("Ref_Type") String ref_type);

    /**
     * This relative path has no CustomerApi/ prefix, so it resolves directly under the base URL,
     * unlike its neighbours.
     */
    @GET("GetRestrictParticipatingRegionStatus/{CompanyCode}/{Campaign_Code}/{Region_Code}")
    Call<APIResponse<DPMMappingForModel>> getMCRestrictedRegion(@Path("CompanyCode") String companyCode, @Path("Campaign_Code") String campaign_Code,
                                                                @Path("Region_Code") String region_Code);

    /**
     * Overloaded with the two-argument getMappedForDetails below. Java picks the overload by
     * argument count, and the two return different payload types: DPMMappingForModel here,
     * MarketingCampaignModel there.
     */
    @GET("CustomerApi/DPMParentHierarchyRegion/{CompanyCode}/{Selected_Region_Code}/{Logged_in_Region_Code}")
    Call<APIResponse<DPMMappingForModel>> getMappedForDetails(@Path("CompanyCode") String companyCode, @Path("Selected_Region_Code") String selected_Region_Code,
                                                              @Path("Logged_in_Region_Code") String logged_in_Region_Code);

    @GET("CustomerApi/GetMCDPM/{Company_Code}/{Region_Code}")
    Call<APIResponse<MarketingCampaignModel>> getMappedForDetails(@Path("Company_Code") String companyCode, @Path("Region_Code") String region_Code);

    @GET("CustomerApi/GetAllCMEAndMCDetails/{Company_Code}/{Region_Code}")
    Call<APIResponse<MarketingCampaignModel>> getMappedForMCAndCMEDetails(@Path("Company_Code") String companyCode, @Path("Region_Code") String region_Code);

    /**
     * Takes the same company code and DPMSubmitModel body as dpmSubmission, and only the MC/
     * versus Insert/ segment differs. Calling the wrong one posts identical data to the other
     * route.
     */
    @POST("CustomerApi/MC/DoctorProductMapping/{companyCode}")
    Call<APIResponse<String>> mcDoctorProductMapping(@Path("companyCode") String companyCode, @Body DPMSubmitModel dpmSubmitModel);

    /**
     * Pairs with pdmSubmission in the same way: same PDMSubmitModel body and company code,
     * different route segment.
     */
    @POST("CustomerApi/MC/ProductDoctorMapping/{companyCode}")
    Call<APIResponse<String>> mcProductDoctorMapping(@Path("companyCode") String companyCode, @Body PDMSubmitModel pdmSubmitModel);

    @GET("CustomerApi/GetDivisionEntityMapping/{Company_Code}/{User_Code}/{Region_Code}")
    Call<APIResponse<DivisionDetail>> getDivisionEntityMapping(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode, @Path("Region_Code") String regionCode);

    /**
     * Filter values travel in the serialized body rather than in path segments. The same body type
     * drives deleteDPMDetails.
     */
    @POST("CustomerApi/DPMDoctorAndProductsMapped")
    Call<APIResponse<DPMDoctorDetailsModel>> getDPMDetails(@Body DPMDetailsUploadModel dpmDetailsUploadModel);

    @POST("CustomerApi/Insert/DoctorProductMapping/{companyCode}")
    Call<APIResponse<String>> dpmSubmission(@Path("companyCode") String companyCode,@Body DPMSubmitModel dpmSubmitModel);

    @POST("CustomerApi/Insert/ProductDoctorMapping/{companyCode}")
    Call<APIResponse<String>> pdmSubmission(@Path("companyCode") String companyCode,@Body PDMSubmitModel pdmSubmitModel);

}

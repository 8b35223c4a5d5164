/*
 * Declares Retrofit calls for tour plans, plan approval counts and secondary sales counts. The
 * older lookups pass company, user and region as path segments. The V61 and AccUser variants
 * instead POST one TPParameterV61 body, so any new filter there belongs in that model rather than
 * in the URL. Uploads and status updates send lists of rows in the body, with the plan date,
 * remarks, or month and year in the path. Every method returns a lazy Call, and the interface
 * keeps no state between requests.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPLockParameter;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPProduct;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.models.TPUploadModel;
import com.belvotec.hidoctor.models.UpdateTPStatus;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.tourplanner.approval.TPSummary;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit converts int path parameters to their decimal text, so the int and String keys in these
 * methods both end up as plain URL segments.
 */
public interface TourPlannerService {

    /**
     * A region-scoped header lookup. GetTPDoctorDetails and GetTPSFCDetails use the same three
     * keys in the same path order.
     */
    @GET("TourPlannerApi/GetTPHeader/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<TPHeader>> GetTPHeaderDetails(@Path("companyCode") String companyCode,
                                              @Path("userCode") String userCode,
                                              @Path("regionCode") String regionCode);

    @GET("TourPlannerApi/GetTPDoctors/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<TPDoctors>> GetTPDoctorDetails(@Path("companyCode") String companyCode,
                                                 @Path("userCode") String userCode,
                                                 @Path("regionCode") String regionCode);

    @GET("TourPlannerApi/GetTPSFC/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<TPSFC>> GetTPSFCDetails(@Path("companyCode") String companyCode,
                                                    @Path("userCode") String userCode,
                                                    @Path("regionCode") String regionCode);

    /**
     * Sends every status change in one list body, which the configured converter serializes.
     * Passing an empty list still sends a request.
     */
    @POST("TourPlannerApi/UpdateTPStatus/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<UpdateTPStatus>> updateTPStatus(@Path("companyCode") String companyCode,
                                                     @Path("userCode") String userCode,
                                                     @Path("regionCode") String regionCode,
                                                     @Body List<UpdateTPStatus> updateTPStatus);

    /**
     * Uses the same company, user and region keys as GetTPHeaderDetails, and the result is parsed
     * into the same TPHeader model.
     */
    @GET("TourPlannerApi/GetAppliedTPlistforPerUser/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<TPHeader>> GetAppliedTPlistforPerUser(@Path("companyCode") String companyCode,
                                                     @Path("userCode") String userCode,
                                                     @Path("regionCode") String regionCode);

    /**
     * Status is an int written into the path as decimal text; for example, 2 becomes the segment
     * 2.
     */
    @GET("TourPlannerApi/GetTPMonthWiseCount/{companyCode}/{userCode}/{status}")
    Call<APIResponse<TPHeader>> getTPMonthWiseCount(@Path("companyCode") String companyCode,
                                                    @Path("userCode") String userCode,
                                                    @Path("status") int Status);

    /**
     * Month and year are strings here, whereas updateTPStatus68 takes them as ints; either way
     * they become plain path text.
     */
    @GET("TourPlannerApi/TPConsolidateReport/{CompanyCode}/{UserCode}/{Month}/{Year}")
    Call<APIResponse<TPSummary>> getTpSummary(@Path("CompanyCode") String companyCode,
                                              @Path("UserCode") String userCode,
                                              @Path("Month") String month,
                                              @Path("Year") String year);
    /**
     * searchText sits in the path, so Retrofit percent-encodes any spaces or slashes in it.
     * searchType is an int rendered as decimal text, and it comes before the search text.
     */
    @GET("TourPlannerApi/GetSearchTPUserWiseAppliedCount_V77/{companyCode}/{searchType}/{searchText}/{userCode}")
    Call<APIResponse<User>> GetSearchTPUserWiseAppliedCount(@Path("companyCode") String companyCode,
                                                          @Path("searchType") int searchType,
                                                          @Path("searchText") String searchText,
                                                          @Path("userCode") String userCode);
    /**
     * The non-search counterpart of GetSearchTPUserWiseAppliedCount. It is keyed by region instead
     * of a search type and search text, and is also parsed into User.
     */
    @GET("TourPlannerApi/GetTPUserWiseAppliedCount_V77/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<User>> GetTPUserWiseAppliedCount(@Path("companyCode") String companyCode,
                                                      @Path("userCode") String userCode,
                                                      @Path("regionCode") String regionCode);

    /**
     * The response uses the raw APIResponse type, so any count payload it carries is untyped for
     * callers.
     */
    @GET("TourPlannerApi/GetTPTotalAppliedCount/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse> GetTPTotalAppliedCount(@Path("companyCode") String companyCode,
                                                 @Path("userCode") String userCode,
                                                 @Path("regionCode") String regionCode);

    /**
     * These three secondary sales calls use the SecondarySales routes and key only on company and
     * region, with no user code.
     */
    @GET("SecondarySales/GetSecondarySalesAppliedUserWiseMonthCount/{companyCode}/{RegionCode}")
    Call<APIResponse<User>> GetSecondarySalesAppliedUserWiseMonthCount(@Path("companyCode") String companyCode,
                                                                    @Path("RegionCode") String regionCode);

    /**
     * Returns month-wise counts in the TPHeader model, the same model used by getTPMonthWiseCount.
     */
    @GET("SecondarySales/SecondarySalesMonthWiseAppliedCount/{companyCode}/{RegionCode}")
    Call<APIResponse<TPHeader>> SecondarySalesMonthWiseAppliedCount(@Path("companyCode") String companyCode,
                                                              @Path("RegionCode") String regionCode);

    /**
     * The search variant of the region-wise count. In the path, the search text comes before the
     * region code.
     */
    @GET("SecondarySales/SearchSecondarySalesRegionWiseAppliedCount/{companyCode}/{SearchText}/{RegionCode}")
    Call<APIResponse<User>> SearchSecondarySalesRegionWiseAppliedCount(@Path("companyCode") String companyCode,
                                                                 @Path("SearchText") String SearchText,
                                                                 @Path("RegionCode") String regionCode);

    /**
     * Every call from here through GetTPProducts carries all its keys in a single TPParameterV61
     * body and has no path parameters.
     */
    @POST("TourPlannerApi/GetTPDoctorsDetailsV61")
    Call<APIResponse<TPDoctors>> getTPDoctorsDetails(@Body TPParameterV61 parameterV61);

    /**
     * The body-based counterpart of GetTPHeaderDetails, parsed into the same TPHeader model.
     */
    @POST("TourPlannerApi/GetTPHeaderDetailsV61")
    Call<APIResponse<TPHeader>> getTPHeaderDetailsV61(@Body TPParameterV61 parameterV61);

    /**
     * Uses the short TP/Unfreeze/Dates route but takes the same parameter body as the V61 lookups.
     */
    @POST("TP/Unfreeze/Dates")
    Call<APIResponse<TPUnfreezeDates>> getTPUnfreezeDates(@Body TPParameterV61 parameterV61);

    /**
     * The body-based counterpart of GetTPSFCDetails, parsed into TPSFC.
     */
    @POST("TourPlannerApi/GetTPSFCDetailsV61")
    Call<APIResponse<TPSFC>> getTPSFCDetailsV61(@Body TPParameterV61 parameterV61);

    /**
     * Accompanist details come from the singular TourPlan route, not TourPlannerApi, and are
     * parsed into TPAccompanist.
     */
    @POST("TourPlan/GetTPAccompanistDetailsForDCR")
    Call<APIResponse<TPAccompanist>> getTPAccompanistDetails(@Body TPParameterV61 parameterV61);

    /**
     * Unlike its siblings, this relative URL ends with a slash, and the slash is kept in the
     * request path. The response reuses the TPDoctors model.
     */
    @POST("TourPlannerApi/GetTPChemistDetailsV61/")
    Call<APIResponse<TPDoctors>> getTPChemistDetails(@Body TPParameterV61 parameterV61);

    /**
     * The three AccUser calls mirror the V61 doctor, header and SFC lookups on a separate route,
     * with the same body type and response models.
     */
    @POST("TourPlanner/AccUser/TPDoctorsDetails")
    Call<APIResponse<TPDoctors>> getTPDoctorsDetailsForAcc(@Body TPParameterV61 parameterV61);

    @POST("TourPlanner/AccUser/TPHeaderDetails")
    Call<APIResponse<TPHeader>> getTPHeaderDetailsForAcc(@Body TPParameterV61 parameterV61);

    @POST("TourPlanner/AccUser/TPSFCDetails")
    Call<APIResponse<TPSFC>> getTPSFCDetailsForAcc(@Body TPParameterV61 parameterV61);

    /**
     * Products are fetched with the same parameter body and parsed into TPProduct.
     */
    @POST("TourPlannerApi/GetTPProducts")
    Call<APIResponse<TPProduct>> GetTPProducts(@Body TPParameterV61 parameterV61);

    /**
     * TPDate and Remarks are both path segments, so free-text remarks are percent-encoded into the
     * URL. The plan rows go in the body as a list.
     */
    @POST("TourPlannerApi/TPUploadV62/{companyCode}/{userCode}/{regionCode}/{TPDate}/{Remarks}")
    Call<APIResponse<TPHeader>> uploadTPDetails(@Path("companyCode") String companyCode,
                                                @Path("userCode") String userCode,
                                                @Path("regionCode") String regionCode,
                                                @Path("TPDate") String tpDate,
                                                @Path("Remarks") String remarks,
                                                @Body List<TPUploadModel> tpUploadModel
    );

    /**
     * Has the same parameters and types as uploadTPDetails; only the route changes to TPUploadV63,
     * so the caller chooses the version by choosing the method.
     */
    @POST("TourPlannerApi/TPUploadV63/{companyCode}/{userCode}/{regionCode}/{TPDate}/{Remarks}")
    Call<APIResponse<TPHeader>> uploadTPDetailsV63(@Path("companyCode") String companyCode,
                                                @Path("userCode") String userCode,
                                                @Path("regionCode") String regionCode,
                                                @Path("TPDate") String tpDate,
                                                @Path("Remarks") String remarks,
                                                @Body List<TPUploadModel> tpUploadModel
    );

    /**
     * Month and year are ints written as decimal text; for example, tpMonth 3 gives the segment 3.
     * The status rows travel as a list body.
     */
    @POST("TourPlannerApi/UpdateTPStatus68/{companyCode}/{userCode}/{TPMonth}/{TPYear}")
    Call<APIResponse<UpdateTPStatus>> updateTPStatus68(@Path("companyCode") String companyCode,
                                                       @Path("userCode") String userCode,
                                                       @Path("TPMonth") int tpMonth,
                                                       @Path("TPYear") int tpYear,
                                                       @Body List<UpdateTPStatus> updateTPStatus);

    /**
     * Takes a TPLockParameter body instead of path keys, and reuses TPHeader as the response
     * model.
     */
    @POST("TourPlan/CheckUnavailabilitylock/Release")
    Call<APIResponse<TPHeader>> CheckUnavailabilitylock(@Body TPLockParameter tpLockParameter);

}

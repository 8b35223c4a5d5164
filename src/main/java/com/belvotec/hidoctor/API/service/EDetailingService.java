/*
 * Declares three Retrofit endpoints that all reply with APIResponse<AssetTags>. Two GETs take
 * their values as path segments, and one POST carries only a path value.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.AssetTags;
import com.belvotec.hidoctor.models.APIResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EDetailingService {
    @GET("AssetApi/GetAccompanistData/{companyCode}/{regionCode}")
    Call<APIResponse<AssetTags>> GetDoctorDetailsForTag(@Path("companyCode") String companyCode, @Path("regionCode") String regionCode);

    @POST("AssetApi/GetUserAssetDetails/{companyCode}")
    Call<APIResponse<AssetTags>> GetUserAssetDetails(@Path("companyCode") String companyCode);

    @GET("AssetApi/GetAssetImagesByCode/{companyCode}/{assetId}")
    Call<APIResponse<AssetTags>> GetAssetImagesByCode(@Path("companyCode") String companyCode, @Path("assetId") String assetId);

}

/*
 * Declares the Retrofit calls for product master data. Lookups of brands, specialities, units of
 * measure, unit types, categories and competitors are keyed only by company code. Other calls
 * fetch user- or region-scoped product lists, and two POSTs insert a competitor or send
 * accompanists. Each Call does nothing until executed, and every response arrives wrapped in
 * APIResponse.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Brand;
import com.belvotec.hidoctor.models.Category;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.models.UOM;
import com.belvotec.hidoctor.models.UOMType;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProductsService {

    @GET("ProductApi/Brand/{Company_Code}")
    Call<APIResponse<Brand>> GetCompBrand(@Path("Company_Code") String companyCode);

    @GET("ProductApi/Speciality/{Company_Code}")
    Call<APIResponse<Speciality>> GetCompSpeciality(@Path("Company_Code") String companyCode);

    @GET("ProductApi/UOM/{Company_Code}")
    Call<APIResponse<UOM>> GetCompUOM(@Path("Company_Code") String companyCode);

    @GET("ProductApi/UOMType/{Company_Code}")
    Call<APIResponse<UOMType>> GetCompUOMType(@Path("Company_Code") String companyCode);

    /**
     * Sends only the company code to GetUserProducts and parses into CompetitorProducts. The V59
     * call below also takes a user code and parses into SampleProducts.
     */
    @GET("ProductApi/GetUserProducts/{Company_Code}")
    Call<APIResponse<CompetitorProducts>> GetCompUserProducts(@Path("Company_Code") String companyCode);

    @GET("ProductApi/Category/{Company_Code}")
    Call<APIResponse<Category>> GetCompCategory(@Path("Company_Code") String companyCode);

    @GET("ProductApi/Competitor/{Company_Code}")
    Call<APIResponse<CompetitorProducts>> GetCompetitorMaster(@Path("Company_Code") String companyCode);

    @GET("ProductApi/GetSaleProductsForSKU/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DetailedProducts>> GetDetailedProductData(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    @GET("ProductApi/GetUserProducts_V59/{companyCode}/{userCode}")
    Call<APIResponse<SampleProducts>> GetSampleProductsData(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    /**
     * Scopes competitor products by region code, whereas the Competitor endpoint above takes only
     * the company code.
     */
    @GET("ProductApi/Competitor_V2/{companyCode}/{regionCode}")
    Call<APIResponse<CompetitorProducts>> GetCompetitorProducts(@Path("companyCode") String companyCode, @Path("regionCode") String regionCode);

    /**
     * APIResponse appears without a type argument, so the result payload is not bound to a model.
     * The new competitor goes in the JSON body and the user name in the path.
     */
    @POST("ProductApi/InsertNewCompetitorMaster/{Company_Code}/{User_Name}")
    Call<APIResponse> InsertNewCompetitorMaster(@Path("Company_Code") String companyCode, @Path("User_Name") String userName, @Body CompetitorProducts competitorProducts);

    /**
     * Uses POST so the LstAccompanist object can travel in the body alongside the company, user
     * and region path segments. The result parses as DetailedProducts, like the GET above.
     */
    @POST("Product/Region/GetAccSaleProductsForSKU/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DetailedProducts>> GetDetailedProductDataAcc(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Body LstAccompanist lstAccompanist);
}

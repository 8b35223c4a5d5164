/*
 * Declares the Retrofit endpoints for the secondary sales feature. Each method maps to one HTTP
 * call, and its path placeholders are filled from the @Path arguments. Each method returns a Call
 * that the caller must execute or enqueue before anything is sent. Reads fetch stockist lists,
 * products, privileges, monthly details and remarks history. Writes post a full sales model, a
 * list of stockists with a new approval status, or a multipart attachment. Paths are relative to
 * the base URL of whatever Retrofit instance creates this interface, under the api/,
 * SecondarySales/ or DCRDoctorVisit/ prefixes.
 */
package com.belvotec.hidoctor.secondarysales;

import com.belvotec.hidoctor.models.APIResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface SecondarySalesServices {
    /**
     * Each code becomes a URL path segment, and Retrofit rejects a null path value when the call
     * is built, so every argument needs a value.
     */
    @GET("api/GetEnteredStockistList/{Company_Code}/{Region_Code}/{Stockist_Code}")
    Call<APIResponseArray<SecondarySalesModel.Stockist>> GetEnteredStockistList(@Path("Company_Code") String Company_Code, @Path("Region_Code") String Region_Code, @Path("Stockist_Code") String Stockist_Code);

    /**
     * Generated_Date is passed as text exactly as the caller formats it. Retrofit percent-encodes
     * path values by default, so a slash inside it would not split the path into extra segments.
     */
    @GET("api/GetStockistList/{Company_Code}/{Region_Code}/{Generated_Date}/{LogRegionCode}")
    Call<APIResponseSecondarySales<SecondarySalesModel>> getStockistList(@Path("Company_Code") String Company_Code,
                                                                         @Path("Region_Code") String Region_Code,
                                                                         @Path("Generated_Date") String Generated_Date,
                                                                         @Path("LogRegionCode") String LogRegionCode);

    /**
     * The status and updater go in the path, while the whole stockist list is serialized as the
     * POST body by the configured converter.
     */
    @POST("SecondarySales/UpdateSecondarySalesApprovalStatus/{companyCode}/{status}/{updatedBy}")
    Call<APIResponse<SecondarySalesModel.Stockist>> UpdateSecondarySalesApprovalStatus(@Path("companyCode") String companyCode, @Path("status") int status, @Path("updatedBy") String updatedBy, @Body List<SecondarySalesModel.Stockist> arrStockist);

    /**
     * Retrofit binds path values by name, not by argument position, so the Java parameter
     * regionCode fills the SelectedregionCode placeholder. The int month, year and status
     * arguments are written as plain decimal text.
     */
    @GET("SecondarySales/GetSSDetailsForAMonth/{companyCode}/{SelectedregionCode}/{month}/{year}/{status}/{Loginregcode}")
    Call<APIResponseArray<SecondarySalesModel>> GetSSDetailsForAMonth(@Path("companyCode") String companyCode, @Path("SelectedregionCode") String regionCode, @Path("month") int month, @Path("year") int year, @Path("status") int status, @Path("Loginregcode") String loginRegionCode);

    @GET("SecondarySales/GetSSRemarksHistory/{companyCode}/{regionCode}/{ssCode}")
    Call<APIResponseArray<SecondarySalesModel>> GetSSRemarksHistory(@Path("companyCode") String companyCode, @Path("regionCode") String regionCode, @Path("ssCode") int ssCode);

    @GET("SecondarySales/UpdateSecondarySalesHeaderStatus/{companyCode}/{SelectedregionCode}/{ssCode}")
    Call<APIResponse> UpdateSecondarySalesHeaderStatus(@Path("companyCode") String companyCode, @Path("SelectedregionCode") String regionCode, @Path("ssCode") int ssCode);

    /**
     * The seven placeholders are bound by their names. Year and Month are ints, so a month such as
     * 3 appears in the URL as "3" with no leading zero.
     */
    @GET("api/GetProductList/{Company_Code}/{Region_Code}/{Login_Region_Code}/{Stockist_Code}/{Price_Group}/{Year}/{Month}")
    Call<APIResponseArray<SecondarySalesModel>> GetProductList(@Path("Company_Code") String company_code, @Path("Region_Code") String region_code, @Path("Login_Region_Code") String login_region_code, @Path("Stockist_Code") String stockist_code, @Path("Price_Group") String price_group, @Path("Year") int year, @Path("Month") int month);

    @GET("api/GetSSStockistDetails/{Company_Code}/{SS_Code}")
    Call<APIResponseArray<SecondarySalesModel.lstSecondaryDetails>> GetSSStockistDetails(@Path("Company_Code") String company_code, @Path("SS_Code") int ss_code);

    /**
     * Returns the APIResponseString envelope nested in APIResponseSecondarySales rather than an
     * object list; the same envelope is used by the insert, auto-approve and can-enter calls.
     */
    @GET("api/CheckForSSEntry/{Company_Code}/{Stockist_Code}/{Year}/{Month}")
    Call<APIResponseSecondarySales.APIResponseString> CheckForSSEntry(@Path("Company_Code") String company_code, @Path("Stockist_Code") String stockist_code, @Path("Year") int year, @Path("Month") int month);

    @GET("api/CheckForMonthsToBeSkipped/{Company_Code}/{Stockist_Code}/{Year}/{Month}/{LoginUserCode}")
    Call<APIResponseArray<SecondarySalesModel>> CheckForMonthsToBeSkipped(@Path("Company_Code") String company_code, @Path("Stockist_Code") String stockist_code, @Path("Year") int year, @Path("Month") int month, @Path("LoginUserCode") String LoginUserCode);

    /**
     * The entire SecondarySalesModel, including any nested details it holds, is serialized as the
     * request body.
     */
    @POST("api/InsertSecondarySales")
    Call<APIResponseSecondarySales.APIResponseString> insertSecondaryDetails(
            @Body SecondarySalesModel secondaryDetails
    );

    @GET("api/AutoApproveSS/{Company_Code}/{Stockist_Code}/{Year}/{Month}")
    Call<APIResponseSecondarySales.APIResponseString> getAutoApproveSS(@Path("Company_Code") String Company_Code, @Path("Stockist_Code") String Stockist_Code, @Path("Year") int year, @Path("Month") int month);

    @GET("api/GetSSPrivileges/{Company_Code}/{Stockist_Code}/{Selected_Region_Code}/{Region_Code}/{User_Code}/{Generated_Date}")
    Call<APIResponseArray<SecondarySalesModel>> GetSSPrivileges(@Path("Company_Code") String Company_Code, @Path("Stockist_Code") String Stockist_Code, @Path("Selected_Region_Code") String Selected_Region_Code, @Path("Region_Code") String Region_Code, @Path("User_Code") String User_Code, @Path("Generated_Date") String Generated_Date);

    @GET("api/CanEnterSS/{Company_Code}/{Region_Code}/{Stockist_Code}/{Year}/{Month}")
    Call<APIResponseSecondarySales.APIResponseString> getCanEnterSS(@Path("Company_Code") String Company_Code, @Path("Region_Code") String Region_Code, @Path("Stockist_Code") String Stockist_Code, @Path("Year") int year, @Path("Month") int month);

    @Multipart
    @POST("DCRDoctorVisit/UploadSecondarySalesAttachment/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<SecondarySalesModel>> UploadSecondarySalesAttachment(@Path("companyCode") String stCompanyCode,
                                                                          @Path("userCode") String stUserCode,
                                                                          @Path("regionCode") String stRegionCode,
                                                                          @Part MultipartBody.Part body,
                                                                          @Part("SecondarySalesAttachmentInfo") RequestBody attachmentInfo,
                                                                          @Part("localFileName") RequestBody localFileName);
}

/*
 * Declares Retrofit endpoints for the asset, analytics and feedback routes. GET methods place
 * their String arguments into path segments, while POST methods send a model object that the
 * configured converter serializes as the request body. Most calls reply with
 * APIResponse<DigitalAssets>, so one model type is both the body and the reply of the feedback and
 * analytics uploads. Each returned Call stays inert until it is executed or enqueued.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.eDetailing.DigitalAssetShare;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DAParameters;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.ProductsListModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DigitalAssetService {

    /**
     * Four segments in the order company, user, date, customer. The date is sent as whatever
     * string the caller formats, URL-encoded.
     */
    @GET("Userperday/Customer/DA/Analytics/List/V1/{companyCode}/{UserCode}/{dcrDate}/{customerCode}")
    Call<APIResponse<DigitalAssets>> getDigitalAssetForSelectedDate(@Path("companyCode") String companyCode,
                                                                    @Path("UserCode") String userCode,
                                                                    @Path("dcrDate") String dcrDate,
                                                                    @Path("customerCode") String customerCode
                                                                   );
    /**
     * The trailing slash is kept in the request URL. The three V1 list calls post the same
     * DAParameters body type and differ only in path.
     */
    @POST("User/Asset/Details/List/V1/")
    Call<APIResponse<DigitalAssets>>getAssetDetailsListV1(@Body DAParameters daParameters);

    @POST("User/Asset/Header/List/V1/")
    Call<APIResponse<DigitalAssets>>getAssetHeaderListV1(@Body DAParameters daParameters);

    @POST("User/Asset/Images/List/V1/")
    Call<APIResponse<DigitalAssets>>getAssetImagesListV1(@Body DAParameters daParameters);


    /**
     * The feedback calls send a DigitalAssets object and get the same type back, differing only in
     * route.
     */
    @POST("Customer/DA/Feedback")
    Call<APIResponse<DigitalAssets>>sendCustomerFeedbackDetails(@Body DigitalAssets digitalAsset);

    @POST("Doctor/Visit/Feedback")
    Call<APIResponse<DigitalAssets>>sendDoctorVisitFeedbackDetails(@Body DigitalAssets digitalAsset);


    @POST("User/Asset/Analytics/Upload")
    Call<APIResponse<DigitalAssets>>getAssetsAnalyticsUpload(@Body DigitalAssets digitalAsset);

    @POST("User/Asset/TagAnalytics/Upload")
    Call<APIResponse<DigitalAssets>>getTagAnalyticsUpload(@Body DigitalAssets digitalAsset);

    @GET("AssetProductMappingDetails/{companyCode}/{userCode}")
    Call<APIResponse<DigitalAssets>>getDigitalAssetMappingProducts(@Path("companyCode") String companyCode,@Path("userCode") String userCode );


    @GET("Asset/Product/MappingDetails/{CompanyCode}")
    Call<APIResponse<DigitalAssets>>getAssetMappingProducts(@Path("CompanyCode") String companyCode );

    @POST("Asset/Upload/CustomerwiseAnalyticsDetails")
    Call<APIResponse<DigitalAssets>> sendCustomerWiseAnalyticsDetails(@Body DigitalAssets digitalAsset);

    /**
     * The v2 and v1 calls post the same DCRParameterV59 body, and the version segment alone
     * selects the server route.
     */
    @POST("Asset/CustomerwiseAnalyticsDetails/List/v2")
    Call<APIResponse<DigitalAssets>> getCustomerWiseAnalyticsDetailsV2(@Body DCRParameterV59 dcrParam);

    @POST("Asset/CustomerwiseAnalyticsDetails/List/v1")
    Call<APIResponse<DigitalAssets>> getCustomerWiseAnalyticsDetails(@Body DCRParameterV59 dcrParam);

    /**
     * Top10Doctor and Top10Asset take the same two path values and share the reply type.
     */
    @GET("Dashboard/Top10Doctor/{companyCode}/{regionCode}")
    Call<APIResponse<DigitalAssets>> getTop10Doctors(@Path("companyCode") String companyCode,
                                                                    @Path("regionCode") String regionCode);

    @GET("Dashboard/Top10Asset/{companyCode}/{regionCode}")
    Call<APIResponse<DigitalAssets>> getTop10Assets(@Path("companyCode") String companyCode,
                                               @Path("regionCode") String regionCode);

    /**
     * Region comes before company in this path, the reverse of most calls in this file, and the
     * parameter order follows it. Since all four are Strings, a swapped argument still compiles.
     */
    @GET("CustomerApi/CustomerProductmappedCount/V2/{regionCode}/{CompanyCode}/{UserCode}/{Login_User_Region_Code}")
    Call<APIResponse<ProductsListModel>> getCustomerProductMappedCount(@Path("regionCode") String regionCode,
                                                                       @Path("CompanyCode") String companyCode,
                                                                       @Path("UserCode") String userCode,
                                                                       @Path("Login_User_Region_Code") String login_User_Region_Code);
    @POST(" AssetApi/SendEmailMessage/")
    Call<APIResponse<DigitalAssetShare>> SendAssetDetailsToMail(@Body DigitalAssetShare digitalAssetShare);
    /**
     * Six String segments, each URL-encoded into its own position. A null value fails when the
     * request is built.
     */
    @GET("AssetApi/GetAssetShareLink/{CompanyCode}/{RepRegionId}/{repId}/{doctorId}/{assetId}/{divisionCode}")
    Call<APIResponse<DigitalAssetShare>> getAssetShareDetails(@Path("CompanyCode") String CompanyCode,
                                                              @Path("RepRegionId") String RepRegionId,
                                                              @Path("repId") String repId,
                                                              @Path("doctorId") String doctorId,
                                                              @Path("assetId") String assetId,
                                                              @Path("divisionCode") String divisionCode);

    /**
     * Posts the same DigitalAssetShare body type as SendAssetDetailsToMail, at a different route,
     * with the trailing slash kept.
     */
    @POST("AssetApi/SendWhatsAppMessage/")
    Call<APIResponse<DigitalAssetShare>> SendAssetDetailsToWhatsApp(@Body DigitalAssetShare digitalAssetShare);


}

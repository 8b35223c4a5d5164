/*
 * Declares calls that list company documents for a user and record a document download.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.MyDocument;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MyDocumentsService {
    @GET("CompanyApi/MyDocuments/{companyCode}/{UserCode}")
    Call<APIResponse<MyDocument>> getDocumentsListItems(@Path("companyCode") String companyCode, @Path("UserCode") String userCode);

    /**
     * Adds a user category path segment and targets the MyDocumentsV1 endpoint; like the call
     * above, the result parses as MyDocument.
     */
    @GET("CompanyApi/MyDocumentsV1/{companyCode}/{UserCode}/{UserCategory}")
    Call<APIResponse<MyDocument>> getDocumentsListItemsV2(@Path("companyCode") String companyCode,@Path("UserCode") String userCode,@Path("UserCategory") String userCategory);

    /**
     * APIResponse appears without a type argument, so the payload is not bound to a model here.
     * The downloaded document goes in the body.
     */
    @POST("CompanyApi/MyDocumentsDownloadLog/{companyCode}")
    Call<APIResponse> sendDownloadedDocumetStatus(@Path("companyCode") String companyCode,@Body MyDocument document);

}

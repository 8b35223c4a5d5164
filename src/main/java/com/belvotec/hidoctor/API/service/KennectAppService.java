/*
 * Declares two POST calls to an external service, each sending the caller-supplied Authorization
 * header value together with a JSON body.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.KennectAuthRequestModel;
import com.belvotec.hidoctor.models.KennectResponseModel;
import com.belvotec.hidoctor.models.KennectUserInformationRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface KennectAppService {

    @POST("tenant/v0.1/user/get-auth")
    Call<KennectResponseModel> getUserAuthenticationToken(@Header("Authorization") String authorization, @Body KennectAuthRequestModel kennectAuthModel);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the relative token call above.
     */
    @POST("/twsa/v0.1/invoke/sample_user-t12-wlc/datastorage")
    Call<KennectResponseModel> sendUserInformationData(@Header("Authorization") String authorization, @Body KennectUserInformationRequestModel informationRequestModel);
}

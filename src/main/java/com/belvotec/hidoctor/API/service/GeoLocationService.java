/*
 * Declares one Retrofit POST that serializes a lstLocationDeviceInfo body. The reply is declared
 * as APIResponse without a type argument, so it carries no typed payload.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.lstLocationDeviceInfo;
import com.belvotec.hidoctor.models.APIResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GeoLocationService {
    @POST("APPLocation/DeviceInfo/Upload")
    Call<APIResponse> getGeoLocationDetails(@Body lstLocationDeviceInfo locationDeviceInfo);

}

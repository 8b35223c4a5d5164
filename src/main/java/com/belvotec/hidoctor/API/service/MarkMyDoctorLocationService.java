/*
 * Declares calls for marking doctor locations: a GET of stored customer GPS data for a region, and
 * a POST that uploads location updates.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CustomerGPSData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MarkMyDoctorLocationService {

    @GET("MarkMyDoctorLocation/GetCustomerGPSData/{companyCode}/{regionCode}")
    Call<APIResponse<CustomerGPSData>> GetCustomerGPSData(@Path("companyCode") String companyCode, @Path("regionCode") String regionCode);

    /**
     * The whole list is serialized into one JSON body, so several locations are sent in a single
     * request for the given user and region.
     */
    @POST("MarkMyDoctorLocation/UpdateDoctorLocation/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<CustomerGPSData>> insertCustomerMasterStaging(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Body List<CustomerGPSData> mMarkMyDoctor);
}

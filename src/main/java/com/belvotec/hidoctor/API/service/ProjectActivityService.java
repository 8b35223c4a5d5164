/*
 * Declares calls for project activities: a GET of activities for a user, a POST that fetches
 * attendance activity details, and a GET of attendance activities and sub-activities for a
 * company. All three parse into ProjectActivityModel inside APIResponse.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.ProjectActivityModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProjectActivityService {

    @GET("ProjectActivityApi/GetActivity/{companyCode}/{userCode}")
    Call<APIResponse<ProjectActivityModel>> getProjectActivity(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    /**
     * The DCRParameterV59 object goes in the body, so this lookup is a POST with no path segments.
     */
    @POST("DCRHeaderApi/GetAttendanceActivityDetails")
    Call<APIResponse<ProjectActivityModel>> getAttendanceActivityDetails(@Body DCRParameterV59 dcrParameterV59);

    @GET("DCRHeaderApi/GetAttendanceActivityandSubactivity/{Company_code}")
    Call<APIResponse<ProjectActivityModel>>getSubActivity(@Path("Company_code") String companyCode);


}

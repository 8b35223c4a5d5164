/*
 * Declares four Retrofit POST endpoints, each sending one DCRParameterV59 as the body and
 * returning an unexecuted Call of APIResponse<DCRActivityModel>. Only the route differs between
 * them.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRParameterV59;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DCRActivityService {


    /**
     * There are no path values, so everything the request carries travels in the serialized
     * DCRParameterV59 body.
     */
    @POST("DCRDoctorVisitAPI/DCRCallActivityDetails")
    Call<APIResponse<DCRActivityModel>> getCallActivityService(@Body DCRParameterV59 dcrParameterV59);

    @POST("DCRDoctorVisitAPI/MCCallActivityDetails")
    Call<APIResponse<DCRActivityModel>> getMarketingCampaignActivityService(@Body DCRParameterV59 dcrParameterV59);

    @POST("DCRDoctorVisitAPI/AttendanceDCRCallActivityDetails")
    Call<APIResponse<DCRActivityModel>> getAttendanceCallActivityService(@Body DCRParameterV59 dcrParameterV59);

    @POST("DCRDoctorVisitAPI/AttendanceMCCallActivityDetailsV2")
    Call<APIResponse<DCRActivityModel>> getAttendanceMCActivityService(@Body DCRParameterV59 dcrParameterV59);
}

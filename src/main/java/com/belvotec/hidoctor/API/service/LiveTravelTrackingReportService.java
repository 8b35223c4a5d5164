/*
 * Declares two GET calls that fetch travel tracking data for a user on a DCR date, both parsed
 * directly into LiveTravelTrackingModel without the APIResponse wrapper.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.LiveTravelTrackingModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LiveTravelTrackingReportService {

    @GET("CustomerApi/CustomerTrack/{Company_Code}/{User_Code}/{DCR_Actual_Date}")
    Call<LiveTravelTrackingModel> getLiveTrackingReport(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode, @Path("DCR_Actual_Date") String dcrActualDate);

    /**
     * The activity flag is a String, so whatever the caller passes is URL-encoded and appended as
     * the last path segment.
     */
    @GET("CustomerApi/GetCustomerTracking_V2/{Company_Code}/{User_Code}/{DCR_Actual_Date}/{Activity_Flag}")
    Call<LiveTravelTrackingModel> getLiveTrackingReportV2(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode, @Path("DCR_Actual_Date") String dcrActualDate, @Path("Activity_Flag") String activity_flag);
}

/*
 * Declares Retrofit endpoints for the report routes: three GETs build their paths from String
 * arguments, and one POST sends a DCRParameterV59 body. The hourly details and hourly summary
 * calls take the same four path values in the same order and both deserialize into HDReports,
 * differing only in route. Each Call is inert until executed or enqueued.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.ChemistVisitReportData;
import com.belvotec.hidoctor.API.model.DoctorVisitCount;
import com.belvotec.hidoctor.API.model.HDReports;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HDReportsService {

    /**
     * startDate and endDate are inserted as given and URL-encoded, so a date containing a slash
     * becomes %2F rather than an extra path segment.
     */
    @GET("HDReports/HourlyRptDetails/{companyCode}/{userCode}/{startDate}/{endDate}")
    Call<APIResponse<HDReports>>GetHourlyReportDetails(@Path("companyCode")String companyCode,
                                                    @Path("userCode")String userCode,
                                                    @Path("startDate")String startDate,
                                                    @Path("endDate")String endDate);

    /**
     * Filter values travel in the serialized body, not the path.
     */
    @POST("Userperday/ChemistVisit/Details")
    Call<APIResponse<ChemistVisitReportData>>GetChemistReport(@Body DCRParameterV59 dcrParam);

    /**
     * Four String segments in the order company, user, region, date. A null value fails when the
     * request is built.
     */
    @GET("CustomerApi/Update/Doctor/VisitCount/{Company_Code}/{User_Code}/{Region_Code}/{DCR_Date}")
    Call<APIResponse<DoctorVisitCount>> GetDoctorVisitCount(@Path("Company_Code") String Company_Code,
                                                   @Path("User_Code") String User_Code,
                                                   @Path("Region_Code") String Region_Code,
                                                   @Path("DCR_Date") String DCR_Date);

    /**
     * Same arguments as GetHourlyReportDetails, so one set of values can drive both calls.
     */
    @GET("HDReports/HourlyReport/Summary/{companyCode}/{userCode}/{startDate}/{endDate}")
    Call<APIResponse<HDReports>>GetHourlyReportSummary(@Path("companyCode")String companyCode,
                                                       @Path("userCode")String userCode,
                                                       @Path("startDate")String startDate,
                                                       @Path("endDate")String endDate);


}

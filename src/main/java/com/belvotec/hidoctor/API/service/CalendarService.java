/*
 * Declares Retrofit requests for DCR calendar data, each returning a Call of
 * APIResponse<DCRCalendar> so callers read every result through one model. Six GET methods put the
 * company and user codes, usually a region code, and a date range or a year into URL path
 * segments. One POST sends all its inputs as a DCRParameterV59 body instead. Retrofit
 * percent-encodes each path value, so a slash inside a date string stays within its segment, and a
 * null path value makes Retrofit throw when the request is built. No request goes out until the
 * returned Call is executed or enqueued.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRParameterV59;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CalendarService {


    //-------------------DCR Calendar-----------------------

    @GET("DCRCalenderApi/GetDCRCalenderDetailsV2/{companyCode}/{userCode}/{regionCode}/{Start_Date}/{End_Date}")
    Call<APIResponse<DCRCalendar>> getCalendarDetails(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Path("Start_Date") String startDate,
            @Path("End_Date") String endDate
    );

    /**
     * Unlike the neighbouring date-range calls, this one takes no region code, so its path has
     * only four placeholders.
     */
    @GET("DCR/GetDCRDisAllowActivityDates/{companyCode}/{userCode}/{Start_Date}/{End_Date}")
    Call<APIResponse<DCRCalendar>> GetDCRDisAllowActivityDates(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("Start_Date") String startDate,
            @Path("End_Date") String endDate
    );

    /**
     * Adds a fixed Content-Type header to this request; the other calendar GETs declare no extra
     * headers.
     */
    @GET("DCRCalenderApi/GetAllowActivity/{companyCode}/{userCode}/{regionCode}/{Start_Date}/{End_Date}")
    @Headers("Content-Type: application/json")
    Call<APIResponse<DCRCalendar>> getAllowActivityForDCR(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Path("Start_Date") String startDate,
            @Path("End_Date") String endDate
    );

    @GET("DCRCalenderApi/GetLockLeaves/V3/{companyCode}/{userCode}/{regionCode}/{Start_Date}/{End_Date}")
    Call<APIResponse<DCRCalendar>> getLockLeaves(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Path("Start_Date") String startDate,
            @Path("End_Date") String endDate
    );

    /**
     * Narrows by a single year string instead of a start and end date pair.
     */
    @GET("QuickNoteApi/Calendar/{companyCode}/{userCode}/{regionCode}/{year}")
    Call<APIResponse<DCRCalendar>> getQuickNotesTaskCalendarDetails(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Path("year") String year
    );

    /**
     * Needs only the company and user codes; no region or dates go into the path.
     */
    @GET("DCRCalenderApi/GetPreviousDcrAllowDates/{companyCode}/{userCode}")
    Call<APIResponse<DCRCalendar>> getPreviousDcrAllowDates(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode
    );

    //-------------------DCR Calendar V59-----------------------
    @POST("DCRCalendarApi/GetDCRCalenderDetailsV59")
    Call<APIResponse<DCRCalendar>> getCalendarDetailsV59(@Body DCRParameterV59 dcrParameterV59);

}

/*
 * Declares notice board calls: unread notice counts and ticker details by GET, and notice listing
 * and read-status updates by POST. Both POSTs take NoticeBoardParameters as their body, so one
 * parameter shape drives both listing notices and marking them read.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.AlertCounts;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.NoticeBoard;
import com.belvotec.hidoctor.models.NoticeBoardParameters;
import com.belvotec.hidoctor.models.Ticker;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NoticeBoardService {

    @GET("NoticeBoardApi/GetUnreadNoticeCount/{CompanyCode}/{UserCode}/{RegionCode}")
    Call<APIResponse<AlertCounts>> getUnreadNoticeCount(@Path("CompanyCode") String companyCode, @Path("UserCode") String userCode, @Path("RegionCode") String regionCode);

    @GET("AlertsApi/GetTickerDetails/{CompanyCode}/{UserCode}")
    Call<APIResponse<Ticker>> getTickerDetails(@Path("CompanyCode") String companyCode, @Path("UserCode") String userCode);

    @POST("NoticeBoard/List/V1")
    Call<APIResponse<NoticeBoard>> getAllNoticeDetailsV61(@Body NoticeBoardParameters noticeBoardParameters);

    /**
     * Read status changes through the body parameters rather than path segments, unlike the count
     * and ticker calls.
     */
    @POST("NoticeBoard/Read/V1")
    Call<APIResponse<NoticeBoard>> updateNoticeBoardReadStatus(@Body NoticeBoardParameters noticeBoardParameters);
}

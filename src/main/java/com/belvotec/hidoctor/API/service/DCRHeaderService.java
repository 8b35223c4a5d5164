/*
 * Declares the Retrofit endpoint contract for DCR header, leave, lock-release, deletion, TP
 * unfreeze and per-day report data. Retrofit builds the implementation, and each method returns an
 * unexecuted Call that runs only when execute() or enqueue() is invoked. Most methods name their
 * target with company, user and region codes as path segments. The V59/V60 and per-day report
 * methods instead POST one DCRParameterV59 body. Status updates, deletions, lock releases and TP
 * freeze releases send a list as the request body. Methods share no state, and their relative
 * paths resolve against the base URL of the Retrofit instance that created them.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.model.DCRLockReleaseNew;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.API.model.TPFreezeRelease;
import com.belvotec.hidoctor.API.model.UploadValidationModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRLeaveTypeOnline;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.UpdateDCRStatus;
import com.belvotec.hidoctor.models.UploadDCRModel;
import com.belvotec.hidoctor.models.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Each method maps to one endpoint. A returned Call can be executed only once, so a retry needs
 * call.clone() or a fresh call from this interface. Path values are URL-encoded by default, so a
 * code containing "/" or a space goes out as %2F or %20 and does not split the path.
 */
public interface DCRHeaderService {

    //GetDCRHeader
    @GET("DCRHeaderApi/GetDCRHeaderDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRHeader>> GetDCRHeader(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    /**
     * Sends the whole DCRParameterV59 as the request body instead of using path segments. The V59
     * header, time sheet, accompanist, travelled-places and stockiest calls take the same
     * parameter type, so a caller can build one instance and pass it to each.
     */
    @POST("DCRHeaderApi/GetDCRHeaderDetailsV60")
    Call<APIResponse<DCRHeader>> GetDCRHeaderDetailsV60(@Body DCRParameterV59 dcrParameterV59);

    /**
     * Takes the same body and returns the same response type as GetDCRHeaderDetailsV60; only the
     * endpoint path differs.
     */
    @POST("DCRHeaderApi/GetDCRHeaderDetailsV59")
    Call<APIResponse<DCRHeader>> GetDCRHeaderDetailsV59(@Body DCRParameterV59 dcrParameterV59);

    /**
     * Posts to the UserPerdayReportAPI controller rather than DCRHeaderApi but returns the same
     * DCRHeader envelope, so the per-day report can reuse the header parsing.
     */
    @POST("UserPerdayReportAPI/GetDCRHeaderDetailsForUserPerdayReport")
    Call<APIResponse<DCRHeader>> GetDCRHeaderForUserPerdayReport(@Body DCRParameterV59 dcrParameterV59);

    /**
     * The path order here is user, region, company, date, unlike the company-first order used
     * elsewhere. The TP_Date argument fills the dcrdate segment, so the date string goes into the
     * path unchanged apart from URL-encoding, in whatever format the caller built.
     */
    @GET("DCRHeaderApi/CheckManagerCanApproveunapproveDCR/{usercode}/{regioncode}/{companycode}/{dcrdate}")
    Call<APIResponse<DCRHeader>> CheckManagerCanApproveunapproveDCR(@Path("usercode") String usercode, @Path("regioncode") String regioncode, @Path("companycode") String companycode, @Path("dcrdate") String TP_Date);

    //Get Lock Release
    @GET("DCRHeaderApi/GetLockedUniqueUserList/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRLockRelease>> getLockedUniqueUserList(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    /**
     * Uses the raw APIResponse type, so no element type is given to the response converter. The
     * same holds for every other count endpoint declared with a bare APIResponse.
     */
    @GET("DCRHeaderApi/GetDCRLeaveTotalAppliedCount/{companyCode}/{userCode}")
    Call<APIResponse> GetDCRLeaveTotalAppliedCount(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    /**
     * Returns per-user leave counts as User records, while the overall total comes from
     * GetDCRLeaveTotalAppliedCount.
     */
    @GET("DCRHeaderApi/GetDCRLeaveUserWiseAppliedCount/{companyCode}/{userCode}")
    Call<APIResponse<User>> GetDCRLeaveUserWiseAppliedCount(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    @GET("DCRHeaderApi/GetLockedDataCount/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse> getLockedDataCount(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    //DCRMonthWiseLockRelease
    @GET("DCRHeaderApi/GetReleaseHistoryDetails/{companyCode}/{userCode}/{regionCode}/{page}")
    Call<APIResponse<DCRLockRelease>> getLockReleaseHistoryDetails(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Path("page") String page);

    /**
     * Per-user lock details come back as DCRLockRelease, the same type that updateDCRLockToRelease
     * posts back as a list.
     */
    @GET("DCRHeaderApi/GetLockedDetailsForPeruser/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRLockRelease>> getLockedDetailsForPeruser(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    /**
     * The status argument is a free string placed as the last path segment; nothing here limits
     * its values.
     */
    @GET("DCRHeaderApi/GetDCRMonthWiseCount/{companyCode}/{userCode}/{status}")
    Call<APIResponse<DCRHeader>> getDCRMonthWiseCount(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("status") String status);

    //DCRLockReleaseUp-Level
    @GET("DCRHeaderApi/GetSearchDCRUserWiseAppliedCount_V77/{companyCode}/{searchType}/{searchText}/{userCode}")
    Call<APIResponse<User>> getSearchDCRUserWiseAppliedCount(@Path("companyCode") String companyCode, @Path("searchType") int searchType, @Path("searchText") String searchText, @Path("userCode") String userCode);

    //Get Lock Release Self
    @GET("DCRHeaderApi/GetDCRUserWiseAppliedCount_V77/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<User>> GetDCRUserWiseAppliedCount(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);


    @GET("DCRHeaderApi/GetGreytipLeaves/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRHeader>> GetDCRGreytipLeaves(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    /**
     * Sends the UpdateDCRStatus list as the body, with company, user and region in the path.
     * UpdateDCRStatus, updateDCRStatusV66, DeleteLeaveDCR and updateDCRStatusForDelete all share
     * this body type.
     */
    @POST("DCRHeaderApi/UpdateLeaveDCRStatus/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<UpdateDCRStatus>> updateLeaveStatus(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Body List<UpdateDCRStatus> UpdateDCRStatus);


    /**
     * Takes no region code, unlike the DCR lock counts, and its total comes back as DCRLockRelease
     * records rather than a bare APIResponse.
     */
    @GET("DCRHeaderApi/ActivityLockedDataCount/{companyCode}/{userCode}")
    Call<APIResponse<DCRLockRelease>> getActivityLockedTotalList(@Path("companyCode") String companyCode, @Path("userCode") String userCode);


    @GET("DCRHeaderApi/ActivityLockedUniqueUserList/{companyCode}/{userCode}")
    Call<APIResponse<DCRLockRelease>> getActivityLockedUniqueList(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    @POST("DCRHeaderApi/DCRActivityLockRelease/{Company_Code}")
    Call<APIResponse<DCRLockRelease>> updateActivityLockList(@Path("Company_Code") String companyCode, @Body DCRLockReleaseNew dcrlockRelease);

    @GET("DCRHeaderApi/DCRActivityLock/{Company_Code}/{User_Code}")
    Call<APIResponse<DCRLockRelease>> getActivityLockedList(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode);

    @GET("DCRHeaderApi/DCRActivityLockHistory/{Company_Code}/{User_Code}")
    Call<APIResponse<DCRLockRelease>> getActivityLockedReleaseHistory(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode);


    /**
     * Calls UserApi/GetSearchPwdResetUserWise despite the method name, so its results come from
     * that user search endpoint. searchType is an int and is written into the path as decimal
     * text.
     */
    @GET("UserApi/GetSearchPwdResetUserWise/{companyCode}/{searchType}/{searchText}/{userCode}")
    Call<APIResponse<User>> getSearchDCRUserWise(@Path("companyCode") String companyCode, @Path("searchType") int searchType, @Path("searchText") String searchText, @Path("userCode") String userCode);

    /**
     * Posts to the unversioned status path; updateDCRStatusV66 targets a different path that also
     * carries month and year.
     */
    @POST("DCRHeaderApi/UpdateDCRStatus/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<UpdateDCRStatus>> UpdateDCRStatus(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Body List<UpdateDCRStatus> UpdateDCRStatus);

    /**
     * Posts to UpdateDCRStatusV68 with month and year as int segments written as plain decimal
     * text, so a month of 3 appears as "3", not "03". Nothing here checks the range of either
     * value.
     */
    @POST("DCRHeaderApi/UpdateDCRStatusV68/{companyCode}/{userCode}/{regionCode}/{DCRMonth}/{DCRYear}")
    Call<APIResponse<UpdateDCRStatus>> updateDCRStatusV66(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Path("DCRMonth") int dcrMonth, @Path("DCRYear") int dcrYear, @Body List<UpdateDCRStatus> UpdateDCRStatus);

    /**
     * searchText becomes a path segment, so it is URL-encoded, not sent as a query parameter.
     */
    @GET("DCRHeaderApi/GetSearchLeaveDCRUserWiseAppliedCount/{companyCode}/{searchType}/{searchText}/{userCode}")
    Call<APIResponse<User>> getSearchDCRLeaveUserWiseAppliedCount(@Path("companyCode") String companyCode, @Path("searchType") int searchType, @Path("searchText") String searchText, @Path("userCode") String userCode);

    /**
     * The release body is a list of DCRLockRelease, the same type the lock queries return.
     */
    @POST("DCRHeaderApi/UpdateDCRLockToRelease/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRLockRelease>> updateDCRLockToRelease(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Body List<DCRLockRelease> dcrLockReleaseList);

    @GET("DCRHeaderApi/GetDCRLeaveMonthWiseCount/{companyCode}/{userCode}")
    Call<APIResponse<DCRHeader>> getDCRLeaveMonthWiseCount(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    /**
     * Deletes leave entries with a POST that carries no region code and takes the UpdateDCRStatus
     * list as its body.
     */
    @POST("DCRHeaderApi/DeleteLeaveDCR/{companyCode}/{userCode}")
    Call<APIResponse<UpdateDCRStatus>> DeleteLeaveDCR(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Body List<UpdateDCRStatus> UpdateDCRStatus);

    /**
     * Despite the getter-style name, this POSTs a DCRLeaveTypeOnline list to
     * DCRUploadApi/OnlineInsertLeave and reads the same type back.
     */
    @POST("DCRUploadApi/OnlineInsertLeave/{companyCode}/{userCode}")
    Call<APIResponse<DCRLeaveTypeOnline>> GetLeaveDetailsOnline(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Body List<DCRLeaveTypeOnline> DCRLeaveTypeOnline);

    @GET("DCRHeaderApi/GetDCRLeaveMonthWiseCountForUnApproval/{CompanyCode}/{UserCode}")
    Call<APIResponse<DCRHeader>> getDeleteDCRLeaveMonthWiseCount(@Path("CompanyCode") String CompanyCode, @Path("UserCode") String UserCode);

    /**
     * Dcr_Status is a free string filling the last segment, as with getDCRMonthWiseCount.
     */
    @GET("DCRHeaderApi/GetDCRMonthWiseCountForDelete/{CompanyCode}/{UserCode}/{Dcr_Status}")
    Call<APIResponse<DCRHeader>> getDeleteDCRMonthWiseCount(@Path("CompanyCode") String CompanyCode, @Path("UserCode") String UserCode, @Path("Dcr_Status") String Dcr_Status);

    @GET(" DCRHeaderApi/GetDCRUserWiseUnApprovedCount/{companyCode}/{UserCode}/{RegionCode}")
    Call<APIResponse<User>> GetDeleteDCRUserWiseUnApprovedCount(@Path("companyCode") String companyCode, @Path("UserCode") String userCode, @Path("RegionCode") String RegionCode);

    @GET("DCRHeaderApi/GetDCRATotalAppliedCount/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse> GetDCRATotalAppliedCount(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    @GET(" DCRHeaderApi/GetDCRATotalUnapprovedCount/{companyCode}/{UserCode}/{RegionCode}")
    Call<APIResponse> GetDCRATotalUnApprovedCount(@Path("companyCode") String companyCode, @Path("UserCode") String UserCode, @Path("RegionCode") String RegionCode);

    /**
     * Search_Type is an int written as decimal text, and SearchText is URL-encoded like any other
     * path value.
     */
    @GET("DCRHeaderApi/GetSearchLeaveDCRUserWiseunapprovedCount/{CompanyCode}/{Search_Type}/{SearchText}/{UserCode}")
    Call<APIResponse<User>> getSearchDCRLeaveUserWiseAppliedCountForDelete(@Path("CompanyCode") String CompanyCode, @Path("Search_Type") int Search_Type, @Path("SearchText") String SearchText, @Path("UserCode") String UserCode);

    @GET(" DCRHeaderApi/GetDCRLeaveTotalUnApprovedCount/{CompanyCode}/{UserCode}")
    Call<APIResponse> GetDCRLeaveDeleteTotalAppliedCount(@Path("CompanyCode") String CompanyCode, @Path("UserCode") String UserCode);

    @GET("DCRHeaderApi/GetDCRLeaveUserWiseUnApprovedCount/{CompanyCode}/{UserCode}")
    Call<APIResponse<User>> GetDeleteDCRLeaveUserWiseAppliedCount(@Path("CompanyCode") String companyCode, @Path("UserCode") String UserCode);

    @GET("DCRHeaderApi/GetSearchDCRUserWiseAppliedCountForDelete/{companyCode}/{searchType}/{searchText}/{userCode}")
    Call<APIResponse<User>> getSearchDCRUserWiseAppliedCountForDelete(@Path("companyCode") String companyCode, @Path("searchType") int searchType, @Path("searchText") String searchText, @Path("userCode") String userCode);


    /**
     * Takes a region code but no user code, and the path lives under the SecondarySales
     * controller.
     */
    @GET("SecondarySales/GetSecondarySalesTotalAppliedCount/{companyCode}/{RegionCode}")
    Call<APIResponse> GetSecondarySalesTotalAppliedCount(@Path("companyCode") String companyCode, @Path("RegionCode") String RegionCode);

    /**
     * Deletion is sent as a POST. Its path carries user, region, month, year and the logged-in
     * user code as separate segments, with LoginUserCode last. Month and Year are ints written as
     * decimal text.
     */
    @POST("DCRHeaderApi/DeleteDCR/{CompanyCode}/{UserCode}/{regionCode}/{DCR_Month}/{DCR_Year}/{LoginUserCode}")
    Call<APIResponse<UpdateDCRStatus>> updateDCRStatusForDelete(@Path("CompanyCode") String CompanyCode, @Path("UserCode") String UserCode, @Path("regionCode") String regionCode, @Path("DCR_Month") int Month, @Path("DCR_Year") int Year, @Path("LoginUserCode") String LoginUserCode, @Body List<UpdateDCRStatus> UpdateDCRStatus);


    /**
     * dcrDate goes into the path as given, and the response is typed as UploadDCRModel.
     */
    @GET("DCRHeaderApi/GetSavedDetailsFromStaging/{companyCode}/{userCode}/{dcrDate}")
    Call<APIResponse<UploadDCRModel>> GetDCRStagingDetailsService(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("dcrDate") String dcrDate);

    /**
     * Sends only company and user codes; the response items are UploadValidationModel records.
     */
    @GET("DCRHeaderApi/DcrUploadvalidation/{companyCode}/{userCode}")
    Call<APIResponse<UploadValidationModel>> getUploadErrorMessages(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    @GET("TP/Unfreeze/UsersList/{CompanyCode}/{UserCode}")
    Call<APIResponse<DCRLockRelease>> getTpfreezelist(@Path("CompanyCode") String CompanyCode, @Path("UserCode") String UserCode);

    @GET("TP/UnfreezeDetails/{companyCode}/{userCode}/{Month}/{Year}")
    Call<APIResponse<DCRLockRelease>> getTpfreezeperuserlist(@Path("companyCode") String CompanyCode, @Path("userCode") String UserCode, @Path("Month") int Month, @Path("Year") int Year);

    /**
     * Sends a list of TPFreezeRelease but reads DCRLockRelease records from the response envelope.
     */
    @POST("TP/freezerelease/{companyCode}")
    Call<APIResponse<DCRLockRelease>> tpfreezerelease(@Path("companyCode") String companyCode, @Body List<TPFreezeRelease> TPFreezeRelease);


    /**
     * Dcractualdate is a string placed in the path as given, so its format is set by the caller.
     */
    @GET("TourPlannerApi/CheckForTPUnFreeze/{companyCode}/{userCode}/{Dcractualdate}")
    Call<APIResponse<DCRLockRelease>> getTpfreezeForDate(@Path("companyCode") String companyCode, @Path("userCode") String UserCode, @Path("Dcractualdate") String Dcractualdate);


    /**
     * Time sheet counterpart of GetDCRHeaderDetailsV59, taking the same body type.
     */
    @POST("DCRHeaderApi/GetDCRTimeSheetEntryV59")
    Call<APIResponse<DCRTimeSheet>> GetDCRTimeSheetV59(@Body DCRParameterV59 DCRParameterV59);

    @POST("DCRHeaderApi/GetDCRAccompanistV59")
    Call<APIResponse<DCRAccompanist>> GetDCRAccompanistV59(@Body DCRParameterV59 DCRParameterV59);


    /**
     * Sends the same body as GetDCRTimeSheetV59 to the per-day report controller.
     */
    @POST("UserPerdayReportAPI/GetDCRTimeSheetEntryForUserPerday")
    Call<APIResponse<DCRTimeSheet>> GetTimeSheetForUserPerdayReport(@Body DCRParameterV59 DCRParameterV59);

    @POST("UserPerdayReportAPI/GetDCRAccompanistForUserPerday")
    Call<APIResponse<DCRAccompanist>> GetDCRAccompanistForUserPerdayReport(@Body DCRParameterV59 DCRParameterV59);


    /**
     * The path-based form of the time sheet query, keyed by company, user and region instead of a
     * DCRParameterV59 body.
     */
    @GET("DCRHeaderApi/GetDCRTimeSheetEntry/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRTimeSheet>> GetDCRTimeSheet(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    @GET("DCRHeaderApi/GetDCRTravelledPlaces/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRTravelledPlaces>> GetDCRTravelledPlacesService(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    /**
     * Travelled places, fetched with the same DCRParameterV59 body as the other V59 calls.
     */
    @POST("DCRHeaderApi/GetDCRTravelledPlacesV59")
    Call<APIResponse<DCRTravelledPlaces>> GetDCRTravelledPlacesV59(@Body DCRParameterV59 DCRParameterV59);

    @POST("UserPerdayReportAPI/GetDCRTravelledPlacesForUserPerday")
    Call<APIResponse<DCRTravelledPlaces>> GetDCRTravelledForUserPerdayReport(@Body DCRParameterV59 DCRParameterV59);

    /**
     * The endpoint path spells GetDCRAccomapnists, and the request goes out exactly as written.
     */
    @GET("DCRHeaderApi/GetDCRAccomapnists/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRAccompanist>> GetDCRAccompanists(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    /**
     * Uses the same company, user and region path shape as GetDCRHeader and returns the same
     * DCRHeader envelope.
     */
    @GET("DCRHeaderApi/GetSelectedUserDCRDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRHeader>> GetSelectedUserDCRDetails(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);
}

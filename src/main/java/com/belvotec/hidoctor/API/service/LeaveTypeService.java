/*
 * Declares Retrofit calls for leave handling: the leave type master, the current leave balance for
 * a date, the user's leave type data, leave awaiting approval, and a POST that updates DCR status
 * for a region, month and year. Int arguments go into the path as decimal text.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.models.UpdateDCRStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LeaveTypeService {

    @GET("LeaveTypeApi/GetLeaveTypeMaster/{companyCode}/{userCode}")
    Call<APIResponse<LeaveTypeModel>> getLeaveType(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    /**
     * The body list is serialized as one JSON array by the configured converter. Month and year
     * travel in the path, so a month of 3 yields the segment /3/ with no padding.
     */
    @POST("DCRHeaderApi/UpdateDCRStatusV68/{companyCode}/{userCode}/{regionCode}/{DCRMonth}/{DCRYear}")
    Call<APIResponse<UpdateDCRStatus>> updateDCRStatusV66(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Path("DCRMonth") int DCRMonth,
            @Path("DCRYear") int DCRYear,
            @Body List<UpdateDCRStatus> updateDCRStatusList
    );

    /**
     * dcrDate is a String placed in the path as given, so its format must already match what the
     * endpoint expects; Retrofit only URL-encodes it.
     */
    @GET("LeaveTypeApi/GetCurrentLeaveBalance/{companyCode}/{userCode}/{userTypeCode}/{dcrDate}")
    Call<APIResponse<LeaveTypeModel>> getUserLeaveBalanceDetials(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("userTypeCode") String userTypeCode, @Path("dcrDate") String dcrDate);

    @GET("DCRDoctorVisitApi/UserLeaveTypeData/{companyCode}/{userCode}/{User_Type_Code}")
    Call<APIResponse<DCRLeaveMaster>> getUserLeaveDetails(@Path("companyCode") String companyCode, @Path("userCode") String userCode,@Path("User_Type_Code") String User_Type_Code);

    @GET("DCRHeaderApi/Leave/ApprovalPendingUserDetails/{CompanyCode}/{UserCode}/{Status}")
    Call<APIResponse<LeaveTypeModel>> getAppliedLeave(@Path("CompanyCode") String companyCode, @Path("UserCode") String usercode,@Path("Status") int status);
    /**
     * Adds month and year path segments alongside the status, so the request names a period as
     * well as a status.
     */
    @GET("DCRHeaderApi/GetDCRLeaveForApproval/{CompanyCode}/{UserCode}/{Month}/{Year}/{Status}")
    Call<APIResponse<LeaveTypeModel>> getAppliedDCRLeave(@Path("CompanyCode") String companyCode, @Path("UserCode") String usercode,

                                                         @Path("Month") int month ,@Path("Year") int year,@Path("Status") int status);
}

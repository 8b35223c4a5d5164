/*
 * Declares the user-side HTTP endpoints as a Retrofit interface: accounts, passwords, sessions,
 * profiles, code of conduct, pre-call planning and report data. Retrofit generates the
 * implementation, so no method here has a body. Each method returns an unstarted Call: nothing is
 * sent until the caller runs execute or enqueue, and a Call runs only once, so a retry needs
 * clone. Each {name} placeholder is filled from the @Path argument with that name, percent-encoded
 * by default, and each @Body argument is serialized by the instance's converter. Routes have no
 * leading slash, so they resolve relative to the base URL's path.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.AssetDownloadLog;
import com.belvotec.hidoctor.API.model.CodeOfConductModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMandMCForPCPModel;
import com.belvotec.hidoctor.API.model.SelectedMasterdataModel;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.ChangePassword;
import com.belvotec.hidoctor.models.EmployeeProfileModel;
import com.belvotec.hidoctor.models.LastVisitPCPDetailsResponse;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.LogEntry;
import com.belvotec.hidoctor.models.MDMPostData;
import com.belvotec.hidoctor.models.MDM_URL;
import com.belvotec.hidoctor.models.StateCityPincodeModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.models.UserAuthentication;
import com.belvotec.hidoctor.models.UserAuthenticationUploadModel;
import com.belvotec.hidoctor.newReports.MyReports.ActivitySummaryReportDetails;
import com.belvotec.hidoctor.newReports.MyReports.ExpenseClaimReportDetails;
import com.belvotec.hidoctor.newReports.MyReports.MonthlyNewreportdetails;
import com.belvotec.hidoctor.newReports.MyReports.MonthlyReportDetailsResponse;
import com.belvotec.hidoctor.newReports.MyReports.WorkReportDetails;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Methods typed APIResponse<T> expect the body to deserialize into APIResponse with T as its
 * element type. Methods typed with a bare model, such as getDPMandMCForPCP or getMDM_url, expect
 * the JSON to map straight onto that model, so changing either the server or the model means
 * changing both.
 */
public interface UserService {
    /**
     * Both the company code and the user name travel in the path, so each is percent-encoded and a
     * value containing a slash cannot split the route.
     */
    @GET("UserApi/GetandSendPassWord/{companyCode}/{userName}")
    Call<APIResponse<User>> CheckForgotPassword(@Path("companyCode") String companyCode, @Path("userName") String userName);

    /**
     * Unlike CheckForgotPassword, the credential data goes in the JSON body rather than the path;
     * only the company code is part of the route.
     */
    @POST("UserApi/UpdateResetPassword/V2/{companyCode}")
    Call<APIResponse<User>> ChangePassword(@Path("companyCode") String companyCode, @Body ChangePassword changePassword);

    /**
     * Takes the same ChangePassword body as ChangePassword but has no company code in the route.
     */
    @POST("Confirm/Password")
    Call<APIResponse<User>> confirmPassword(@Body ChangePassword changePassword);

    @GET("CustomerApi/GetUnderUserTypeData/{companyCode}/{userCode}")
    Call<APIResponse<User>> getUserType(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    /**
     * The five path segments appear in a fixed order, and the int resendOTP is written into the
     * URL as decimal text under the Generate_OTP placeholder, not under a placeholder named after
     * the parameter.
     */
    @GET("UserApi/SendSMS/{Company_Code}/{Company_Name}/{User_Name}/{Mobile_Number}/{Generate_OTP}")
    Call<APIResponse<User>> getTwoStepVerification(@Path("Company_Code") String companyCode, @Path("Company_Name") String companyName,
                                                   @Path("User_Name") String userName, @Path("Mobile_Number") String mobileNumber, @Path("Generate_OTP") int resendOTP);

    @GET("User/GetEmployeeProfileDetails/{Company_Code}/{User_Code}")
    Call<APIResponse<EmployeeProfileModel>> getUserProfile(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode);

    @GET("User/AccountDetails/{Company_Code}/{User_Code}")
    Call<APIResponse<User>> getAccountDetails(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode);

    /**
     * Month and Year are strings inserted as given after encoding, so the caller decides their
     * format, for example whether March is sent as 3 or 03.
     */
    @GET("UserPerDayReportAPI/GetReportWorkDetails/{Company_Code}/{User_Code}/{Region_Code}/{Month}/{Year}")
    Call<APIResponse<WorkReportDetails>> getWorkDetailReport(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode, @Path("Region_Code") String regionCode, @Path("Month") String month, @Path("Year") String year);

    @GET("UserApi/CheckUserExist/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<User>> CheckUserExist(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    @POST("User/Authentication/V3")
    Call<APIResponse<User>> CheckUserAuthentication(@Body UserAuthentication userAuthentication);

    /**
     * The response JSON must match DPMandMCForPCPModel at the top level, because the model is not
     * wrapped in APIResponse.
     */
    @POST("CustomerApi/PCPDoctorAndProductsMappedList")
    Call<DPMandMCForPCPModel> getDPMandMCForPCP(@Body DPMDoctorDetailsModel dpmDoctorDetailsModel);

    /**
     * The raw APIResponse leaves the payload untyped, and the List is serialized as a JSON array
     * of LogEntry objects.
     */
    @POST("UserApi/ErrorHandling/{CompanyCode}")
    Call<APIResponse> sendErrorHandling(@Path("CompanyCode") String companyCode, @Body List<LogEntry> logEntry);

    /**
     * The same AssetDownloadLog type serves as both the request body and the response model.
     */
    @POST("AssetApi/InsertAssetDownloadLog/{Company_Code}")
    Call<AssetDownloadLog> sendAssetDownloadLog(@Path("Company_Code") String companyCode, @Body AssetDownloadLog assetDownloadLog);

    @Multipart
    @POST("User/UpdateEmployeeProfileDetails/{Company_Code}/{User_Code}")
    Call<APIResponse<EmployeeProfileModel>> uploadUserProfileInfoWithPhotoV60(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode, @Part("EmployeePhotoUpload") RequestBody requestBody, @Part MultipartBody.Part part, @Part("localFileName") RequestBody fileName);

    /**
     * Posts and receives the same ExpenseClaimReportDetails type, so one object acts as both the
     * filter and the response shape.
     */
    @POST("SQLReport/ExepenseClaimRequestReport")
    Call<ExpenseClaimReportDetails> getExpenseClaimCode(@Body ExpenseClaimReportDetails expenseClaimReportDetails);

    @GET("SQLReport/GetClaimStatusMaster/{companyCode}")
    Call<APIResponse<UserTypeMenus>> getExpenseClaimStatus(@Path("companyCode") String companyCode);

    /**
     * This route has no controller prefix such as UserApi or SQLReport, so it resolves directly
     * under the base URL. The claim filter goes in the body, while the database value is a path
     * segment.
     */
    @POST("GetExpenseDeductionstatusDetailsSyn/{companyCode}/{Database_Value}")
    Call<APIResponse<ExpenseClaimReportDetails.LstClaimHeader>> getExpenseClaimReportDetails(@Path("companyCode") String companyCode, @Path("Database_Value") String databaseValue, @Body ExpenseClaimReportDetails expenseClaimReportDetails);

    @GET("CustomerApi/CodeOfConduct/{Company_Code}/{User_Code}/{User_Type_Code}")
    Call<APIResponse<CodeOfConductModel>> getCodeOfConductDetails(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode, @Path("User_Type_Code") String userTypeCode);

    @POST("CustomerApi/SaveAcknowledegementInfo/{Company_Code}")
    Call<APIResponse> sendCOdeOfConductAcknowledgment(@Path("Company_Code") String companyCode, @Body CodeOfConductModel codeOfConductModel);

    @GET("UserApi/GetUserTypeMenuAccessV1/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<UserTypeMenus>> getUserTypeMenuAccess(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode);

    /**
     * The session id is an int path segment here, whereas checkUserExistsWithSessionIDV2 posts a
     * UserAuthenticationUploadModel body to the V3 route instead of using path segments.
     */
    @GET("UserApi/CheckUserExistsWithSessionID/{companyCode}/{userCode}/{regionCode}/{sessionId}")
    Call<APIResponse> checkUserExistsWithSessionID(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Path("sessionId") int sessionId);

    @POST("UserApi/CheckUserExistsWithSessionID/V3")
    Call<APIResponse> checkUserExistsWithSessionIDV2(@Body UserAuthenticationUploadModel userAuthenticationUploadModel);

    /**
     * ClearAllSessions, ClearSessionsBySessionId and CheckMultiDeviceLogin all take companyId as
     * an int next to the string company code. ClearSessionsBySessionId adds the session id as a
     * fourth segment.
     */
    @GET("UserApi/ClearAllSessions/{company_Code}/{companyId}/{userCode}")
    Call<APIResponse> ClearAllSessions(@Path("company_Code") String companyCode, @Path("companyId") int companyId, @Path("userCode") String userCode);

    @GET("UserApi/ClearSessionsBySessionId/{company_Code}/{companyId}/{userCode}/{SessionId}")
    Call<APIResponse> ClearSessionsBySessionId(@Path("company_Code") String companyCode, @Path("companyId") int companyId, @Path("userCode") String userCode, @Path("SessionId") int sessionId);

    @GET("UserApi/CheckMultiDeviceLogin/{company_Code}/{companyId}/{userCode}")
    Call<APIResponse> CheckMultiDeviceLogin(@Path("company_Code") String companyCode, @Path("companyId") int companyId, @Path("userCode") String userCode);

    /**
     * Posts LastVistPCPDetails and reads back a LastVisitPCPDetailsResponse; getPCPLAstVisit uses
     * the same pair of types on a different route.
     */
    @POST("DCRDoctorVisitAPI/InsertPCPStatisticsLog/{Company_Code}")
    Call<LastVisitPCPDetailsResponse> sendPCPAccessLog(@Path("Company_Code") String companyCode, @Body LastVistPCPDetails lastVistPCPDetails);

    @POST("DCRHeaderApi/SaveMasterData")
    Call<APIResponse> sendSelectedMasterData(@Body SelectedMasterdataModel selectedMasterdataModel);

    @GET("User/GetMasterStateCityPincodeDetails/{Company_Code}")
    Call<APIResponse<StateCityPincodeModel>> getMaterStateCityPincodeDetails(@Path("Company_Code") String companyCode);

    @POST("CustomerApi/GetMonthlyReportsDates/{Company_Code}")
    Call<MonthlyReportDetailsResponse> getMonthlyReportsDates(@Path("Company_Code") String companyCode, @Body MonthlyNewreportdetails monthlyNewreportdetails);

    /**
     * Four path segments come before the body: ActionLevel fills Action_Level and domainName fills
     * the last one. Like getExpenseClaimReportDetails, this route has no controller prefix.
     */
    @POST("GetExpenseDeductionstatusDetailsPrintSync/{companyCode}/{Action_Level}/{Database_Value}/{domainName}")
    Call<APIResponse<ExpenseClaimReportDetails>> getExpenseClaimDownloadUrl(@Path("companyCode") String companyCode, @Path("Action_Level") String ActionLevel, @Path("Database_Value") String databaseValue, @Path("domainName") String domainName, @Body ExpenseClaimReportDetails lstClaimHeader);

    @GET("CustomerApi/GetDoctorProfileAdditionalDetails/{companyCode}/{userCode}/{Doctorcode}/{regionCode}")
    Call<LastVisitPCPDetailsResponse> getAdditionalAttributes(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("Doctorcode") String DoctorCode, @Path("regionCode") String regionCode);

    @POST("CustomerApi/PreCallPlanning/{Company_Code}")
    Call<LastVisitPCPDetailsResponse> getPCPLAstVisit(@Path("Company_Code") String companyCode, @Body LastVistPCPDetails lastVistPCPDetails);

    @GET("CustomerApi/GetRegionTypeName/{Company_Code}")
    Call<LastVisitPCPDetailsResponse> getRegionTypePCP(@Path("Company_Code") String companyCode);

    @POST("UserApi/GetEncryptedUrlV2")
    Call<MDM_URL> getMDM_url(@Body MDMPostData data);

    /**
     * The trailing slash in the route is kept, so the request URL ends with DCRAnalysis/.
     */
    @POST("DCRConsolidateAPI/DCRAnalysis/")
    Call<ActivitySummaryReportDetails> getDcrSummaryReportDates(@Body ActivitySummaryReportDetails activitySummaryReportDetails);

    /**
     * All four values are path segments and each is percent-encoded, so a value containing a slash
     * or a space is escaped rather than splitting the route.
     */
    @GET("UserApi/PasswordResetFromApp/{companyCode}/{newPassWord}/{usercode}/{mailvalue}")
    Call<APIResponse<User>> ResetPassword(@Path("companyCode") String companyCode, @Path("newPassWord") String newPassWord, @Path("usercode") String userCode, @Path("mailvalue") String mailvalue);
}

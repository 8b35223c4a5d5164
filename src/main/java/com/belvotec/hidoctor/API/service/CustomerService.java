/*
 * Declares the Retrofit endpoints the app uses for customer and doctor data, doctor approval,
 * tasks, feedback, complaints, the splash screen, master-data downloads and product mapping.
 * Retrofit builds an implementation of this interface at runtime, and each method returns a Call
 * that has not run yet; nothing goes over the network until the caller runs execute() or
 * enqueue(), and a single Call can be run only once. Every argument either fills a {placeholder}
 * in the method's relative URL or becomes a @Body or @Part that the Retrofit instance's converter
 * serializes. Most responses come back in an APIResponse wrapper whose type argument names the
 * payload model, and the interface itself holds no state.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DoctorListApprovalModel;
import com.belvotec.hidoctor.API.model.MasterDataDownloadInfoModel;
import com.belvotec.hidoctor.complaint.TrackComplaintModel;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.AddEditDoctorDetailsModel;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.models.LandingDetails;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SplashModel;
import com.belvotec.hidoctor.models.TaskCountModel;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.models.WorkCategory;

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
 * This service class is used for API connectivity related to 'Customer' end point operations
 */
public interface CustomerService {

    @GET("CustomerApi/Search/Doctor/Details/{Company_Code}/{Region_Code}/{Customer_Status}")
    Call<APIResponse<DoctorListApprovalModel>> getAppliedOrApprovedDoctor(
            @Path("Company_Code") String Company_Code,
            @Path("Region_Code") String Region_Code,
            @Path("Customer_Status") int Customer_Status);

    /**
     * Here the Java names and the placeholder names differ (Company_Code feeds {companyCode}).
     * Renaming the Java parameter is harmless. Changing the annotation string without also
     * changing the URL template makes Retrofit reject the method the first time it is called,
     * because the URL no longer contains that placeholder.
     */
    @GET("CustomerApi/GetCustomerData/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Customer>> GetCustomerData(@Path("companyCode") String Company_Code,
                                                @Path("userCode") String userCode,
                                                @Path("regionCode") String regionCode);


    /**
     * It takes the same three path values and returns the same type as GetCustomerData. Only the
     * server route differs, so a caller picks one by choosing the method, not by passing a flag.
     */
    @GET("CustomerApi/GetCustomerData_V59/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Customer>> GetCustomerDataWithPersonalInfo(@Path("companyCode") String Company_Code,
                                                                @Path("userCode") String userCode,
                                                                @Path("regionCode") String regionCode);

    /**
     * The fourth segment is a String here rather than an int as in the status methods above.
     * Whatever text the caller passes is percent-encoded into the path unchanged, so any
     * formatting of the status value is up to the caller.
     */
    @GET("CustomerApi/GetCustomerData_V60/{companyCode}/{userCode}/{regionCode}/{Customer_Status_Str}")
    Call<APIResponse<Customer>> getCustomerData_V60(@Path("companyCode") String Company_Code,
                                                                @Path("userCode") String userCode,
                                                                @Path("regionCode") String regionCode,@Path("Customer_Status_Str") String customerStatusStr);



    /**
     * This route sits under LandingScreenApi instead of CustomerApi. Like every relative path in
     * this interface, it resolves against the base URL of the Retrofit instance that created the
     * service.
     */
    @GET("LandingScreenApi/GetUnderUserDetails/{companyCode}/{userCode}")
    Call<APIResponse<User>> getUnderUserDetails(@Path("companyCode") String Company_Code,
                                                @Path("userCode") String userCode);

    /**
     * The unique code becomes a single path segment, so Retrofit percent-encodes characters such
     * as spaces before the request is sent.
     */
    @GET("CustomerApi/CheckForFlexiDoctor/{companyCode}/{Flexidoctoruniquecode}")
    Call<APIResponse<WorkCategory>> getFlexiCustomerStatus(@Path("companyCode") String Company_Code,
                                                           @Path("Flexidoctoruniquecode") String Flexidoctoruniquecode);

    /**
     * dcrDate and role are plain strings placed in the path. The date's format is whatever the
     * caller formats, and no parsing or checking happens on this side.
     */
    @GET("LandingScreenApi/GetLandingPageDetails/{companyCode}/{userCode}/{regionCode}/{dcrDate}/{role}")
    Call<APIResponse<LandingDetails>> getLandingDetails(@Path("companyCode") String Company_Code,
                                                        @Path("userCode") String userCode,
                                                        @Path("regionCode") String regionCode,
                                                        @Path("dcrDate") String dcrDate,
                                                        @Path("role") String role);

    /**
     * This POST serializes the LstAccompanist object as the request body, so the fields of that
     * class decide what the server receives. Several other methods here send the same body type.
     */
    @POST("CustomerApi/GetCustomerMasterAttributes/{Company_Code}")
    Call<APIResponse<DCRDoctorAdditionInfo>> getAdditionalInfo(@Path("Company_Code") String Company_Code,
                                                                @Body LstAccompanist accompanist);

    /**
     * It has the same request shape and response type as getAdditionalInfo and differs only in its
     * route, so callers can build both requests the same way.
     */
    @POST("CustomerApi/GetInterMediateCustomerMasterAttributeValues/{Company_Code}")
    Call<APIResponse<DCRDoctorAdditionInfo>> getAdditionalInfoPrefill(@Path("Company_Code") String Company_Code,
                                                                      @Body LstAccompanist accompanist);

    /**
     * All four segments are required. The order of the Java parameters matches their order in the
     * URL, with the visit code last.
     */
    @GET("DCRDoctorVisitApi/GetDCRCustomerMasterAdditionalInfoForReports/{Company_Code}/{User_Code}/{DCRCode}/{doctorVisitCode}")
    Call<APIResponse<DCRDoctorAdditionInfo>> GetDCRCustomerMasterAdditionalInfoForReports(@Path("Company_Code") String Company_Code,
                                                                                           @Path("User_Code") String User_Code,
                                                                                           @Path("DCRCode") String DCRCode,
                                                                                           @Path("doctorVisitCode") String doctorVisitCode);

    /**
     * This method mixes path values and a body: the three codes go into the URL, while the
     * LstAccompanist is serialized into the POST body.
     */
    @POST("CustomerApi/GetHospitalContactData/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<HospitalModel>> getHospitalDetails(@Path("companyCode") String Company_Code,
                                                        @Path("userCode") String userCode,
                                                        @Path("regionCode") String regionCode,
                                                        @Body LstAccompanist accompanist);

    /**
     * The whole List is serialized as one body. Retrofit makes no check on an empty list, so an
     * empty list still produces a request.
     */
    @POST("CustomerApi/UploadCustomerPersonelInfo/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Customer>> UploadCustomerPersonalInfo(@Path("companyCode") String Company_Code,
                                                           @Path("userCode") String userCode,
                                                           @Path("regionCode") String regionCode,
                                                           @Body List<Customer> customers);
    @Multipart
    @POST("CustomerApi/UploadCustomerPersonelInfoWithPhotoV60/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Customer>> uploadCustomerPersonelInfoWithPhotoV60(@Path("companyCode") String Company_Code,
                                                                       @Path("userCode") String userCode,
                                                                       @Path("regionCode") String regionCode,
                                                                       @Part MultipartBody.Part customerPhotoFile,
                                                                       @Part("customerpersonlinfo") RequestBody customerPersonalInfo,
                                                                       @Part("localFileName") RequestBody localFileName);

    /**
     * The photo here is a bare RequestBody, so its annotation string doubles as a header trick.
     * Retrofit writes form-data; name="<value>", and the embedded quotes end the name early and
     * add filename="image". The server then sees a file part without the caller needing a
     * MultipartBody.Part.
     */
    @Multipart
    @POST("CustomerApi/UploadCustomerPersonelInfoWithPhoto/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Customer>> UploadCustomerPersonalInfoWithPhoto(@Path("companyCode") String Company_Code,
                                                                    @Path("userCode") String userCode,
                                                                    @Path("regionCode") String regionCode,
                                                                    @Part("customerPhotoFile\"; filename=\"image\" ") RequestBody customerPhotoFile,
                                                                    @Part("customerpersonlinfo") RequestBody customerPersonalInfo,
                                                                    @Part("localFileName") RequestBody localFileName);

    /**
     * This uses the same embedded filename="image" part name as
     * UploadCustomerPersonalInfoWithPhoto. The customer code travels as its own text part, so the
     * caller must wrap each string, the code and the local file name alike, in a RequestBody
     * before calling.
     */
    @Multipart
    @POST("CustomerApi/UploadCustomerPhoto/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Customer>> uploadCustomerPhoto(@Path("companyCode") String Company_Code,
                                                    @Path("userCode") String userCode,
                                                    @Path("regionCode") String regionCode,
                                                    @Part("customerPhotoFile\"; filename=\"image\" ") RequestBody customerPhotoFile,
                                                    @Part("localFileName") RequestBody localFileName,
                                                    @Part("customerCode") RequestBody customerCode);

    /**
     * The relative path begins with api/v1 rather than CustomerApi. The module name is the only
     * path value, the edits travel as a list in the body, and the response payload is typed as
     * String.
     */
    @POST("api/v1/DOCGeo/ModuleName/{modulename}")
    Call<APIResponse<String>> editCustomerDetails(@Path("modulename") String module_name,
                                                                             @Body List<AddEditDoctorDetailsModel> addEditDoctorDetailsModels);

    @GET("CustomerApi/CallActivityBasedOnEntity/{Company_Code}/{User_Code}/{User_Type_Code}/{Region_Code}/{Region_Type_Code}")
    Call<APIResponse<DCRActivityModel>> getMCAndCallActivity(@Path("Company_Code") String Company_Code,
                                                             @Path("User_Code") String User_Code,
                                                             @Path ("User_Type_Code")String User_Type_Code,
                                                             @Path ("Region_Code")String Region_Code,
                                                             @Path ("Region_Type_Code")String Region_Type_Code);

    /**
     * Each of company, region and doctor code is a required path segment. The payload is a
     * DPMDoctorDetailsModel rather than the Customer model used by most reads here.
     */
    @GET("CustomerApi/GetMCMappedToDoctors/{Company_Code}/{Region_Code}/{Doctor_Code}")
    Call<APIResponse<DPMDoctorDetailsModel>> getMCMappedToDoctors(@Path("Company_Code") String Company_Code,
                                                                                                        @Path("Region_Code") String Region_Code,
                                                                                                        @Path("Doctor_Code") String Doctor_Code);

    /**
     * Both trailing values are ints, so each is sent as its decimal text. Retrofit does no range
     * check on either value.
     */
    @GET("CustomerApi/Pending/Doctor/ApprovalCount/{Company_Code}/{User_Code}/{Region_Code}/{Customer_Status}/{Is_Immediate}")
    Call<APIResponse<DoctorListApprovalModel>> getPendingDoctorApproval(@Path("Company_Code") String Company_Code,
                                                                        @Path("User_Code") String User_Code,
                                                                        @Path("Region_Code") String Region_Code,
                                                                        @Path("Customer_Status") int Customer_Status,
                                                                        @Path("Is_Immediate") int Is_Immediate);

    /**
     * Search_Text is free text placed in the path rather than in a query parameter, so Retrofit
     * percent-encodes it; a space becomes %20. Search_Type and Customer_Status are ints written as
     * decimal text on either side of it.
     */
    @GET("CustomerApi/Search/Doctor/ApprovalCount/{Company_Code}/{User_Code}/{Region_Code}/{Search_Type}/{Search_Text}/{Customer_Status}")
    Call<APIResponse<DoctorListApprovalModel>> getSearchPendingDoctorApproval(@Path("Company_Code") String Company_Code,
                                                                        @Path("User_Code") String User_Code,
                                                                        @Path("Region_Code") String Region_Code,
                                                                        @Path("Search_Type") int Search_Type,
                                                                        @Path("Search_Text") String Search_Text,
                                                                        @Path("Customer_Status") int Customer_Status);

    /**
     * The body is the same DoctorListApprovalModel type that comes back in the response. Status,
     * user name, user code and User_Confirmation all travel in the path, and a user name
     * containing spaces is percent-encoded.
     */
    @POST("CustomerApi/Doctor/Approval/Details/{Company_Code}/{Region_Code}/{Customer_Status}/{User_Name}/{User_Code}/{User_Confirmation}")
    Call<APIResponse<DoctorListApprovalModel>> updateDoctorSelectionStatus(@Path("Company_Code") String Company_Code,
                                                                        @Path("Region_Code") String Region_Code,
                                                                        @Path("Customer_Status") int Customer_Status,
                                                                        @Path("User_Name") String User_Name,
                                                                        @Path("User_Code") String User_Code,
                                                                        @Path("User_Confirmation") int User_Confirmation,
                                                                        @Body DoctorListApprovalModel model);

    /**
     * This sends the shared LstAccompanist body and adds User_Type_Code to the path. It returns
     * the same DCRActivityModel wrapper as getMCAndCallActivity.
     */
    @POST("CustomerApi/GetBusinessStatusPrefill/{companyCode}/{User_Type_Code}")
    Call<APIResponse<DCRActivityModel>> getStatusPrefillDetails(@Path("companyCode") String Company_Code,
                                                                @Path("User_Type_Code") String User_Type_Code,
                                                                @Body LstAccompanist accompanist);


    /**
     * The payload type is the nested class DCRActivityModel.CustomerBusinessCategory, so the
     * converter maps the response data into that inner type and not into DCRActivityModel itself.
     */
    @GET("CustomerApi/CustomerBusinessCategory/{Company_code}")
    Call<APIResponse<DCRActivityModel.CustomerBusinessCategory>> getCustomerBusinessCategory(@Path("Company_code") String Company_code);

    /**
     * It returns the same WorkCategory payload type as getFlexiCustomerStatus, looked up here by
     * company and region.
     */
    @GET("CustomerApi/CustomerCategory/{Company_code}/{Region_Code}")
    Call<APIResponse<WorkCategory>> getCustomerCategoryDetails(@Path("Company_code") String Company_code,
                                                               @Path("Region_Code") String Region_Code);

    /**
     * APIResponse is used as a raw type with no type argument. The payload therefore has no
     * declared type, and the converter cannot map it to a specific model class.
     */
    @POST("CustomerApi/UpdateTask/{companyCode}")
    Call<APIResponse> updateTask(@Path("companyCode") String Company_Code,
                                 @Body TaskModel model);

    /**
     * User_Name sits in the path next to User_Code, so names containing spaces or reserved
     * characters are percent-encoded by Retrofit.
     */
    @GET("CustomerApi/TaskCount/{Company_Code}/{User_Code}/{User_Name}")
    Call<APIResponse<TaskCountModel>> getTaskCount(@Path("Company_Code") String Company_Code,
                                                   @Path("User_Code") String User_Code,
                                                   @Path("User_Name") String User_Name);


    /**
     * mode and createdBy pass through as opaque strings, and nothing on this side checks their
     * values. The order is company, user, mode, then creator.
     */
    @GET("CustomerApi/GetTasks/{companyCode}/{userCode}/{mode}/{createdBy}")
    Call<APIResponse<TaskModel>> getTasks(@Path("companyCode") String Company_Code,
                                          @Path("userCode") String User_Code,
                                          @Path("mode") String mode,
                                          @Path("createdBy") String createdBy);

    /**
     * The path matches getTasks without the mode segment.
     */
    @GET("CustomerApi/TaskHistory/{companyCode}/{userCode}/{createdBy}")
    Call<APIResponse<TaskModel>> getTaskHistory(@Path("companyCode") String Company_Code,
                                            @Path("userCode") String User_Code,
                                            @Path("createdBy") String createdBy);

    /**
     * This task read is keyed by user name instead of user code, so the name is percent-encoded
     * into the path.
     */
    @GET("CustomerApi/UserTasks/{companyCode}/{userName}/{Mode}")
    Call<APIResponse<TaskModel>> getUserTasks(@Path("companyCode") String Company_Code,
                                              @Path("userName") String userName,
                                              @Path("Mode") String mode);

    /**
     * The task id is an int and goes into the path as its decimal text, for example 57 yields
     * ".../57".
     */
    @GET("CustomerApi/TaskById/{companyCode}/{Task_Id}")
    Call<APIResponse<TaskModel>> getTaskById(@Path("companyCode") String Company_Code,
                                             @Path("Task_Id") int Task_Id);

    /**
     * The path has the same shape as getUserTasks but is keyed by user code.
     */
    @GET("CustomerApi/GetFollowupTask/{companyCode}/{User_Code}/{Mode}")
    Call<APIResponse<TaskModel>> getFollowUpsData(@Path("companyCode") String Company_Code,
                                             @Path("User_Code") String User_Code,
                                             @Path("Mode") String Mode);

    /**
     * The response is again a raw APIResponse. The target user code and the creator both go in the
     * path while the task travels as the body, so both codes must be known before the call is
     * built.
     */
    @POST("CustomerApi/TaskSave/{companyCode}/{Selected_userCode}/{createdBy}")
    Call<APIResponse> taskSaveSubmit(@Path("companyCode") String Company_Code,
                                     @Path("Selected_userCode") String Selected_userCode,
                                     @Path("createdBy") String createdBy,
                                     @Body TaskModel model);

    /**
     * The route sits under DashboardApi but still returns the Customer payload type, taking the
     * same three codes as GetCustomerData.
     */
    @GET("DashboardApi/GetMissedDoctors/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Customer>> GetMissedDoctorDetails(@Path("companyCode") String Company_Code,
                                                       @Path("userCode") String userCode,
                                                       @Path("regionCode") String regionCode);

    /**
     * The _V61 suffix appears only in the Java name. The route it calls is
     * GetInActiveCustomerData, with the shared LstAccompanist sent as the POST body.
     */
    @POST("CustomerApi/GetInActiveCustomerData/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Customer>> GetInActiveCustomerData_V61(@Path("companyCode") String Company_Code,
                                                            @Path("userCode") String userCode,
                                                            @Path("regionCode") String regionCode,
                                                            @Body LstAccompanist accompanist);

    /**
     * The Java name says GetCustomerData_V61, but the request goes to GetAccCustomerData. When
     * tracing server calls, search by the route string rather than the method name.
     */
    @POST("CustomerApi/GetAccCustomerData/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<Customer>> GetCustomerData_V61(@Path("companyCode") String Company_Code,
                                                            @Path("userCode") String userCode,
                                                            @Path("regionCode") String regionCode,
                                                            @Body LstAccompanist accompanist);

    /**
     * The relative path has no CustomerApi prefix and starts directly with DCRMandatoryCall,
     * followed by the two codes.
     */
    @GET("DCRMandatoryCall/{companyCode}/{userCode}")
    Call<APIResponse<MandatoryCall>> GetDCRMandatoryCall(@Path("companyCode") String Company_Code,
                                                                       @Path("userCode") String userCode);

   //---------------------------------FEEDBACK URLs--------------------------------------------------//
    @GET("CustomerApi/ActiveQuestions/{Company_Code}/{User_Code}")
    Call<APIResponse<InChamberEffectiveModel>> getActiveQuestion(@Path("Company_Code") String Company_Code,
                                                                 @Path("User_Code") String User_Code);

    /**
     * The {SelecteduserCode} segment is filled from the Java parameter userCode, because binding
     * follows the annotation.
     */
    @GET("CustomerApi/FeedbackHistory/{companyCode}/{SelecteduserCode}")
    Call<APIResponse<InChamberEffectiveModel>> getFeedbackHistory(@Path("companyCode") String Company_Code,
                                                                             @Path("SelecteduserCode") String userCode);

    /**
     * Eval_Date is a String, so the caller decides its format and Retrofit encodes it as given.
     * The response is a raw APIResponse.
     */
    @POST("CustomerApi/FeedbackSave/{companyCode}/{userCode}/{createdBy}/{Eval_Date}")
    Call<APIResponse> sendFeedback(@Path("companyCode") String Company_Code,
                                   @Path("userCode") String userCode,
                                   @Path("createdBy") String createdBy,
                                   @Path("Eval_Date") String date,
                                   @Body InChamberEffectiveModel model);

    /**
     * Feedback_Id is an int written into the path as its decimal text.
     */
    @GET("CustomerApi/FeedbackHistoryDetails/{companyCode}/{Feedback_Id}")
    Call<APIResponse<InChamberEffectiveModel>> getFeedbackHistoryDetails(@Path("companyCode") String Company_Code,
                                                         @Path("Feedback_Id") int Feedback_Id);
    /**
     * There are seven String segments in a fixed order. Swapping two arguments at the call site
     * still compiles, because each Java parameter stays tied to its annotation, so the server
     * quietly receives the wrong values.
     */
    @GET("CustomerApi/JointWorkDates/{Company_Code}/{Login_User_Code}/{Login_User_Name}/{Child_User_Code}/{Child_User_Name}/{startDate}/{endDate}")
    Call<APIResponse<InChamberEffectiveModel>> getJointWorkDates(@Path("Company_Code") String Company_Code,
                                                                 @Path("Login_User_Code") String Login_User_Code,
                                                                 @Path("Login_User_Name") String Login_User_Name,
                                                                 @Path("Child_User_Code") String Child_User_Code,
                                                                 @Path("Child_User_Name") String Child_User_Name,
                                                                 @Path("startDate") String startDate,
                                                                 @Path("endDate") String endDate);

    /*---------------------------------------Complaint API---------------------------------------------*/

    @GET("CustomerApi/Customer/ComplaintDetails/{Company_Code}/{Region_Code}")
    Call<APIResponse<TrackComplaintModel>> getCustomerComplaint(@Path("Company_Code") String Company_Code,
                                                                @Path("Region_Code") String Region_Code) ;

    /**
     * The route has no path values, so the serialized Customer body is the only data the request
     * carries.
     */
    @POST("CustomerApi/Customer/Complaint")
    Call<APIResponse<Customer>> uploadCustomerComplaint(@Body Customer model) ;

    /**
     * The date is a plain String placed as the last path segment, with its format chosen by the
     * caller.
     */
    @GET("CustomerApi/GetEventDetails/{companyCode}/{User_Code}/{date}")
    Call<APIResponse<TaskModel>> getEventDetails(@Path("companyCode") String Company_Code,
                                                 @Path("User_Code") String userCode,
                                                 @Path("date") String date);




    /*------------------------------------SPLASH SCREEN API--------------------------------------------*/
    @GET("CustomerApi/TodaySplashScreen/{Company_Code}/{User_Code}")
    Call<APIResponse<SplashModel>> getSplashDetails(@Path("Company_Code") String Company_Code,
                                                    @Path("User_Code") String User_Code);

    /*------------------------------------DPM MASTER DATA DOWNLOAD/CUSTOMER MASTER DATA DOWNLOAD API --------------*/
    @GET("DCRHeaderApi/GetMasterDataDownloadCount/{Company_Code}/{User_Code}/{Region_Code}")
    Call<APIResponse> getMasterDataDownloadCount(@Path("Company_Code") String Company_Code,
                                                 @Path("User_Code") String User_Code,
                                                 @Path("Region_Code") String Region_Code);

    /*------------------------------------PASSWORD CHANGE DETAILS API--------------------------------------------*/
    @GET("CustomerApi/Password/Change/Details/{Company_Code}/{User_Code}")
    Call<APIResponse<User>> getPasswordLastUpdateDate(@Path("Company_Code") String Company_Code,
                                                      @Path("User_Code") String User_Code);

    /*------------------------------------MASTER DATA DOWNLOAD INFO API--------------------------------------------*/
    @GET("DCRHeaderApi/MasterDataDownloadInfo/{Company_Code}/{User_Code}/{Region_Code}")
    Call<MasterDataDownloadInfoModel> getMasterDataDownloadInfo(@Path("Company_Code") String Company_Code,
                                                                @Path("User_Code") String User_Code,
                                                                @Path("Region_Code") String Region_Code);

    /*------------------------------------UPDATE MASTER DATA DOWNLOAD COUNT API--------------------------------------------*/
    @GET("DCRHeaderApi/UpdateMasterDataDownloadCount_V2/{Company_Code}/{User_Code}/{Region_Code}/{Password_Type}")
    Call<APIResponse> updateMasterDataDownloadCount(@Path("Company_Code") String Company_Code,
                                                    @Path("User_Code") String User_Code,
                                                    @Path("Region_Code") String Region_Code,
                                                    @Path("Password_Type") String Password_Type);


    /**
     * Unlike most methods here, the parameters start with regionCode rather than the company code.
     * Mixing up the first two Strings at a call site still compiles.
     */
    @GET("CustomerApi/MCCustomerProductMappingCount/V2/{regionCode}/{CompanyCode}/{UserCode}/{Login_User_Region_Code}")
    Call<APIResponse<MCProductModel>> getProductModel(@Path("regionCode") String regionCode,
                                                                   @Path("CompanyCode") String CompanyCode,
                                                                   @Path("UserCode") String UserCode,
                                                                   @Path("Login_User_Region_Code") String Login_User_Region_Code);

    /**
     * It uses the same segments as getProductModel, with the int PageNo inserted before
     * Login_User_Region_Code; page 3 yields ".../3/" followed by that region code.
     */
    @GET("CustomerApi/MCCustomerProductMapping/V2/{regionCode}/{CompanyCode}/{UserCode}/{PageNo}/{Login_User_Region_Code}")
    Call<APIResponse<MCProductModel>> getMCProductMapping(@Path("regionCode") String regionCode,
                                                          @Path("CompanyCode") String CompanyCode,
                                                          @Path("UserCode") String UserCode,
                                                          @Path("PageNo") int PageNo,
                                                          @Path("Login_User_Region_Code") String Login_User_Region_Code);

    /**
     * The CME (continuing medical education) doctors of the user's CME plans.
     */
    @GET("CustomerApi/GetCMEDoctors/{Company_Code}/{User_Code}")
    Call<APIResponse<CMEDoctors>> getCmeDoctors(@Path("Company_Code") String Company_Code,
                                                @Path("User_Code") String User_Code);
}

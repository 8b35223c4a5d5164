/*
 * Declares the Retrofit HTTP endpoints for daily call report data: visit headers, products,
 * samples, accompanists, follow-ups, attachments, tracking posts and batch checks. Each method
 * only builds a Call, and nothing is sent until the caller runs execute or enqueue on it; a Call
 * can run only once, so a retry needs clone. Most reads come in pairs: a GET keyed by company,
 * user and region codes in the path, and a POST taking a DCRParameterV59 body. User-per-day report
 * variants are keyed by DCR and visit codes instead. Routes resolve against the Retrofit
 * instance's base URL, except the hourly report route, whose leading slash makes it resolve from
 * the host root.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.DCRInheritance;
import com.belvotec.hidoctor.API.model.HDReports;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DistanceAPIModel;
import com.belvotec.hidoctor.models.TravelTrackingModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DCRDoctorVisitService {

    /* Get DCR Doctor Visit */
    @GET("DCRDoctorVisitApi/GetDCRDoctorVisitDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorVisit>> GetDCRDoctorVisit(@Path("companyCode") String companyCode,
                                                        @Path("userCode") String userCode,
                                                        @Path("regionCode") String regionCode);

    /* Get DCR Doctor Visit Details  V59*/
    @POST("DCRDoctorVisitAPI/GetDCRDoctorVisitDetailsV59")
    Call<APIResponse<DCRDoctorVisit>> GetDCRDoctorVisitV59(@Body DCRParameterV59 dcrParameterV59);

    /**
     * Shares its DCRParameterV59 body type and APIResponse<DCRDoctorVisit> response type with
     * GetDCRDoctorVisitV59 and differs only in route. The same parameter object can therefore be
     * passed to both. Which fields of that body the server reads is not fixed by this declaration.
     */
    @POST("DCRDoctorVisitApi/AttendanceDoctorDetails")
    Call<APIResponse<DCRDoctorVisit>> getAttendanceDoctorDetails(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Doctor Visit UserPerDay*/
    @POST("UserPerdayReportAPI/GetDCRDoctorVisitDetailsForUserPerday")
    Call<APIResponse<DCRDoctorVisit>> GetDCRDoctorVisitUserPerDayReport(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Doctor Visit UserPerDay*/
    @GET("UserPerdayReportAPI/GetDCRADoctorVisitDetails/{companyCode}/{DCRCode}/{doctorVisitCode}")
    Call<APIResponse<DCRDoctorVisit>> GetDCRDoctorVisitUserPerDayReport(@Path("companyCode") String companyCode,
                                                                        @Path("DCRCode") String DCRCode,
                                                                        @Path("doctorVisitCode") String doctorVisitCode);

    /* Get DCR Chemist Visit */
    @GET("DCRDoctorVisitApi/GetDCRChemistVisitDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRChemistVisit>> GetDCRChemistVisitService(@Path("companyCode") String companyCode,
                                                                 @Path("userCode") String userCode,
                                                                 @Path("regionCode") String regionCode);
/* Get DCR Chemist Visit  V59*/

    @POST("DCRDoctorVisitAPI/GetDCRChemistVisitDetailsV59")
    Call<APIResponse<DCRChemistVisit>> GetDCRChemistVisitDetailsV59(@Body DCRParameterV59 dcrParameterV59);

/* Get DCR Chemist Visit For a Date*/

    @POST("DCRDoctorVisitAPI/ChemistVisitDetailsForDate")
    Call<APIResponse<DCRChemistVisit>> GetChemistVisitDetailsForDate(@Body DCRParameterV59 dcrParameterV59);

    /**
     * The response type is the DCRDoctorAdditionInfo class from the db package, not one from the
     * models package used by the neighbouring reads. The converter must therefore map the server
     * payload straight onto that class.
     */
    @POST("DCRDoctorVisitAPI/GetDCRCustomerMasterAdditionalInfo")
    Call<APIResponse<DCRDoctorAdditionInfo>> GetDCRCustomerMasterAdditionalInfo(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Chemist Visit UserPerDay*/
    @GET("UserPerdayReportAPI/GetDCRChemistVisitDetailsForADoctorVisit/{companyCode}/{DCRCode}/{doctorVisitCode}")
    Call<APIResponse<DCRChemistVisit>> GetDCRChemistDetailsUserPerDayReport(@Path("companyCode") String companyCode,
                                                                            @Path("DCRCode") String DCRCode,
                                                                            @Path("doctorVisitCode") String doctorVisitCode);


    /* Get DCR RCPA Details - Product V59 */
    @POST("DCRDoctorVisitAPI/GetDCRRCPADetailsV59")
    Call<APIResponse<DCRRCPADetails>> GetDCRRCPADetailsV59(@Body DCRParameterV59 dcrParameterV59);


    /* Get DCR RCPA Details - Product */
    @GET("DCRDoctorVisitApi/GetDCRRCPADetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRRCPADetails>> GetRCPAService(@Path("companyCode") String companyCode,
                                                     @Path("userCode") String userCode,
                                                     @Path("regionCode") String regionCode);

    /* Get DCR RCPA Details - Product UserPerDay*/
    @GET("UserPerdayReportAPI/GetDCRRCPADetailsForADoctorAndChemistVisit/{companyCode}/{DCRCode}/{doctorVisitCode}/{chemistVisitCode}")
    Call<APIResponse<DCRRCPADetails>> GetDCRRCPADetailsForUserPerDayReport(@Path("companyCode") String companyCode,
                                                                           @Path("DCRCode") String DCRCode,
                                                                           @Path("doctorVisitCode") String doctorVisitCode,
                                                                           @Path("chemistVisitCode") String chemistVisitCode);

    /* Get DCR Detailed Products Details - Product */
    @GET("DCRDoctorVisitApi/GetDCRDetailedProductsDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDetailedProducts>> GetDCRDetailedProducts(@Path("companyCode") String companyCode,
                                                                  @Path("userCode") String userCode,
                                                                  @Path("regionCode") String regionCode);
    /* Get DCR Detailed Products Details - Product V59*/

    @POST("DCRDoctorVisitAPI/GetDCRDetailedProductsDetailsV59")
    Call<APIResponse<DCRDetailedProducts>> GetDCRDetailedProductsDetailsV59(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Detailing Report Details V59*/
    @POST("DCRDoctorVisitAPI/GetDCRDetailedReporting")
    Call<APIResponse<DCRDetailedProducts>> GetDCRDetailedReporting(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Detailed Reports Details - Product */
    @GET("DCRDoctorVisitApi/GetDCRDetailingReportDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDetailedProducts>> GetDCRDetailingReports(@Path("companyCode") String companyCode,
                                                                  @Path("userCode") String userCode,
                                                                  @Path("regionCode") String regionCode);

    /* Get DCR Detailed Products Details - Product - User Per Day*/

    @GET("UserPerdayReportAPI/GetDCRDetailedProductsDetailsForADoctorVisit/{companyCode}/{DCRCode}/{doctorVisitCode}")
    Call<APIResponse<DCRDetailedProducts>> GetDCRDetailedProductsUserPerDayReport(@Path("companyCode") String companyCode,
                                                                                  @Path("DCRCode") String DCRCode,
                                                                                  @Path("doctorVisitCode") String doctorVisitCode);

    /* Get DCR Detailed Report Details - Product - User Per Day*/

    @GET("UserPerdayReportAPI/GetDCRDetailingReportForADoctorVisit/{CompanyCode}/{DCRCode}/{doctorVisitCode}")
    Call<APIResponse<DCRDetailedProducts>> GetDCRDetailingReportUserPerDayReport(@Path("CompanyCode") String CompanyCode,
                                                                                 @Path("DCRCode") String DCRCode,
                                                                                 @Path("doctorVisitCode") String doctorVisitCode);

    /* Get DCR Call Report Details- Product */
    @GET("DCRDoctorVisitApi/GetDCRProductCallReportDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDetailedProducts>> GetDCRProductCallReports(@Path("companyCode") String companyCode,
                                                                    @Path("userCode") String userCode,
                                                                    @Path("regionCode") String regionCode);

    /* Get DCR Call Report Details- Product V59*/
    @POST("DCRDoctorVisitAPI/GetDCRProductCallReport")
    Call<APIResponse<DCRDetailedProducts>> GetDCRProductCallReport(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Product Call Report Products Details - Product - User Per Day*/

    @GET("UserPerdayReportAPI/GetDCRProductCallReportForADoctorVisit/{CompanyCode}/{DCRCode}/{doctorVisitCode}")
    Call<APIResponse<DCRDetailedProducts>> GetDCRProductCallReportUserPerDayReport(@Path("CompanyCode") String CompanyCode,
                                                                                   @Path("DCRCode") String DCRCode,
                                                                                   @Path("doctorVisitCode") String doctorVisitCode);

    /* Get DCR Sample Details- Product */
    @GET("DCRDoctorVisitApi/GetDCRSampleDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRSampleProducts>> GetDCRSampleProducts(@Path("companyCode") String companyCode,
                                                              @Path("userCode") String userCode,
                                                              @Path("regionCode") String regionCode);

    /* Get DCR Sample Details- Product V59*/
    @POST("DCRDoctorVisitAPI/GetDCRSampleDetailsV59")
    Call<APIResponse<DCRSampleProducts>> GetDCRSampleProductsV59(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Sample Products Details - Product - User Per Day*/

    @GET("UserPerdayReportAPI/GetDCRSampleDetailsForADoctorVisit/{companyCode}/{DCRCode}/{doctorVisitCode}")
    Call<APIResponse<DCRSampleProducts>> GetSampleDetailsUserPerDayReport(@Path("companyCode") String companyCode,
                                                                          @Path("DCRCode") String DCRCode,
                                                                          @Path("doctorVisitCode") String doctorVisitCode);


    /* Get DCR Remainder Sample Details- Product */
    @GET("DCRDoctorVisitApi/GetDCRReminderSampleDetailsV59/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRSampleProducts>> GetDCRRemainderSampleProducts(@Path("companyCode") String companyCode,
                                                                       @Path("userCode") String userCode,
                                                                       @Path("regionCode") String regionCode);

    /* Get DCR Remainder Details */
    @GET("DCRDoctorVisitApi/GetReminderCallHeaderDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorVisit>> GetDCRRemainderVisit(@Path("companyCode") String companyCode,

                                                              @Path("userCode") String userCode,

                                                              @Path("regionCode") String regionCode);

    /* Get DCR Remainder Details */
    @POST("DCRDoctorVisitAPI/GetDCRReminderCallHeader")
    Call<APIResponse<DCRDoctorVisit>> GetDCRRemainderDetails(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Remainder Activity Details */
    @POST("DCRDoctorVisitAPI/DCRReminderCallActivityDetails")
    Call<APIResponse<DCRActivityModel>> GetDCRRemainderCallActivityDetails(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Remainder Details User Per Day*/
    @POST("UserPerdayReportAPI/GetDCRReminderCallDetailsForUserPerday")
    Call<APIResponse<DCRDoctorVisit>> GetDCRRemainderDoctorVisitUserPerDayReport(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Remainder Header Details User Per Day*/
    @GET("UserPerdayReportAPI/GetDCRAReminderHeaderDetails/{CompanyCode}/{DCRCode}/{Reminder_Id}")
    Call<APIResponse<DCRDoctorVisit>> GetDCRRemainderDoctorVisitUserPerDayReport(@Path("CompanyCode") String CompanyCode,
                                                                                 @Path("DCRCode") String DCRCode,
                                                                                 @Path("Reminder_Id") String Reminder_Id);

    /* Get DCR Remainder Details  User Per Day Sample*/
    @GET("UserPerdayReportAPI/GetDCRReminderSampleDetailsForARemindercall/{CompanyCode}/{DCRCode}/{Reminder_Id}")

    Call<APIResponse<DCRSampleProducts>> GetRemainderSampleDetailsUserPerDayReport(@Path("CompanyCode") String CompanyCode,
                                                                                   @Path("DCRCode") String DCRCode,
                                                                                   @Path("Reminder_Id") String Reminder_Id);



    /* Get DCR Remainder Sample Details- Product V59*/
    @POST("DCRDoctorVisitAPI/GetDCRReminderSampleDetails")
    Call<APIResponse<DCRSampleProducts>> GetDCRRemainderSampleDetails(@Body DCRParameterV59 dcrParameterV59);

    /* Get DCR Competitor Details - Product */
    @POST("ProductApi/DCRCompetitorDetails")
    Call<APIResponse<CompetitorProducts>> GetDCRCompetitorDetailsProductsDetails(@Body DCRParameterV59 dcrParameterV59);

    /* Doctor Accompanist - Product */
    @GET("DCRDoctorVisitApi/GetDCRDoctorAccompanist/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorAccompanist>> GetDCRDoctorAccompanist(@Path("companyCode") String companyCode,
                                                                    @Path("userCode") String userCode,
                                                                    @Path("regionCode") String regionCode);

    /* Doctor Accompanist - Product V59*/
    @POST("DCRDoctorVisitAPI/GetDCRDoctorAccompanistV59")
    Call<APIResponse<DCRDoctorAccompanist>> GetDCRDoctorAccompanistV59(@Body DCRParameterV59 dcrParameterV59);


    /* Get DCR Doctor Accompanist UserPerDay*/
    @GET("UserPerdayReportAPI/GetDCRDoctorAccompanistForADoctorVisit/{companyCode}/{DCRCode}/{doctorVisitCode}")
    Call<APIResponse<DCRDoctorAccompanist>> GetDCRDoctorAccompanistUserPerDayReport(@Path("companyCode") String companyCode,
                                                                                    @Path("DCRCode") String DCRCode,
                                                                                    @Path("doctorVisitCode") String doctorVisitCode);

    /* DCR Follow Up - Product */
    @POST("DCR/DoctorVisit/Followups")
    Call<APIResponse<DCRFollowUp>> GetDoctorVisitFollowUps(@Body DCRParameterV59 dcrParameterV59);

    /* DCR Follow Up - UserPerDay*/
    @GET("Userperday/Doctor/DCR/Followups/{companyCode}/{userCode}/{doctorVisitCode}")
    Call<APIResponse<DCRFollowUp>> GetDoctorVisitFollowUpsForReports(@Path("companyCode") String companyCode,
                                                                     @Path("userCode") String userCode,
                                                                     @Path("doctorVisitCode") String doctorVisitCode);

    /* DCR Attachment - Product */
    @POST("DCR/DoctorVisit/Attachments")
    Call<APIResponse<DCRDoctorVisitAttachment>> GetDoctorVisitAttachment(@Body DCRParameterV59 dcrParameterV59);

    /* Remainder Call Attachment - Product */
    @POST("DCR/ReminderCall/Attachments")
    Call<APIResponse<DCRDoctorVisitAttachment>> GetDCRRemainderAttachmentDetails(@Body DCRParameterV59 dcrParameterV59);

    /* Doctor Visit Signature */

    @POST("DCR/DoctorVisit/Signature")
    Call<APIResponse<DCRDoctorVisitAttachment>> getDigitalSignature(@Body DCRParameterV59 dcrParameterV59);
    /* DCR Inheritance - Product */
    @POST("DCRDoctorVisitAPI/DCRInheritance")
    Call<APIResponse<DCRInheritance>> GetDCRInheritance(@Body DCRInheritance inheritance);

/* DCR Inheritance - Product V59*/
    @POST("DCRDoctorVisitAPI/DCRInheritanceAccompanist")
    Call<APIResponse<DCRAccompanist>> GetDCRInheritanceAccompanist(@Body DCRParameterV59 dcrParameterV59);

    /**
     * Takes four path segments in a fixed order: company, user, accompanist user, then date. The
     * date string is placed in the URL exactly as passed; no formatting happens here, so the
     * caller must supply whatever form the server route accepts. Unlike the POST inheritance calls
     * above, every input travels in the URL. A null in any of the four throws before the request
     * goes out.
     */
    @GET("DCRDoctorVisitAPI/InheritanceAccompanistCount/{Company_Code}/{User_Code}/{Acc_User_Code}/{Dcr_Date}")
    Call<APIResponse<DCRInheritance>> getInheritanceAccompanistCount(@Path("Company_Code") String Company_Code,
                                                                     @Path("User_Code") String User_Code,
                                                                     @Path("Acc_User_Code") String Acc_User_Code,
                                                                     @Path("Dcr_Date") String Dcr_Date);

    /* Hourly Report */

    @GET("/HDReportsApi/GethourlyRpt/{companyCode}/{userCode}/{startDate}/{endDate}")
    Call<APIResponse<HDReports>> GetHourlyReport(@Path("companyCode") String companyCode,
                                                 @Path("userCode") String userCode,
                                                 @Path("startDate") String startDate,
                                                 @Path("endDate") String endDate);

/* Hour Report */

    @GET("DCRDoctorVisitAPI/CustomerVisitTracking/{CompanyCode}/{UserCode}/{DcrDate}")
    Call<APIResponse<DCRDoctorVisit>> getHourlyReportCustomersDetails(@Path("CompanyCode") String companyCode,
                                                                      @Path("UserCode") String userCode,
                                                                      @Path("DcrDate") String dcrDate);


    /* Travel Tracking Update */

    @POST("DCRDoctorVisitApi/InsertCustomerTravelTracking/{companyCode}")
    Call<APIResponse<TravelTrackingModel>> sendTravelTrackingReport(@Path("companyCode") String companyCode,
                                                                    @Body List<TravelTrackingModel> travel_tracking_details);

    /**
     * Has the same path parameter, body type and response type as sendTravelTrackingReport, but
     * posts to a separate log route. The whole list goes out as one request body. An empty list
     * still produces a request, because nothing here checks the size.
     */
    @POST("DCRDoctorVisitApi/InsertCustomerTravelTrackingLog/{companyCode}")
    Call<APIResponse<TravelTrackingModel>> sendTravelTrackingLogReport(@Path("companyCode") String companyCode,
                                                                       @Body List<TravelTrackingModel> travel_tracking_details);

    /* Road Sync Customer Travel Tracking */

    @POST("DCRDoctorVisitApi/InsertRoadSyncCustomerTravelTracking/{companyCode}")
    Call<APIResponse<DistanceAPIModel.SnappedPoints>> insertRoadSyncCustomerTravelTracking(@Path("companyCode") String companyCode,
                                                                                           @Body List<DistanceAPIModel.SnappedPoints> snappingPoints);

    @GET("maps/api/directions/json?")
    Call<DistanceAPIModel> getDirectionTravelDetails(@Query("origin") String origin,
                                                     @Query("destination") String destination,
                                                     @Query("key") String key,
                                                     @Query("waypoints") String waypoints,
                                                     @Query("units") String units);

    /**
     * The path argument is sent as a single query value, and Retrofit URL-encodes it, so separator
     * characters inside the point list are escaped rather than read as query syntax. The result is
     * a DistanceAPIModel. Its nested SnappedPoints type is the same one
     * insertRoadSyncCustomerTravelTracking accepts as its body.
     */
    @GET("v1/snapToRoads?")
    Call<DistanceAPIModel> snapToRoads(@Query("key") String key,
                                       @Query("path") String path);

    @POST("geolocation/v1/geolocate?")
    Call<DistanceAPIModel> geolocationApi(@Query("key") String key,
                                  @Query("considerIp") boolean considerIp);


    /**
     * The return type is the raw APIResponse, so no element type is declared for the payload.
     * Callers get it untyped, unlike the generic responses elsewhere in this interface. The full
     * list of DCRDoctorVisit objects is sent as the body, with the company code in the path.
     */
    @POST("DCRDoctorVisitApi/InsertEdetailingDoctorDelete/{companyCode}")
    Call<APIResponse> GetInsertEdetailingDoctorDelete(@Path("companyCode") String companyCode,
                                                      @Body List<DCRDoctorVisit> doctorVisitList);

    /**
     * Combines three path codes with a list body. A null list throws while the request is built,
     * but an empty list is sent unchanged.
     */
    @POST("DCRDoctorVisitApi/InsertDoctorVisitTracker/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorVisit>> InsertDCRDoctorVisitTracker(@Path("companyCode") String companyCode,
                                                                  @Path("userCode") String userCode,
                                                                  @Path("regionCode") String regionCode,
                                                                  @Body List<DCRDoctorVisit> dcrDoctorVisits);

    /**
     * GET counterpart of GetDoctorVisitAttachment, with the same response type. Here the visit is
     * identified by user code and doctor visit code in the path instead of by a DCRParameterV59
     * body.
     */
    @GET("Userperday/Doctor/DCR/Attachments/{companyCode}/{userCode}/{doctorVisitCode}")
    Call<APIResponse<DCRDoctorVisitAttachment>> GetDoctorVisitAttachmentForReports(@Path("companyCode") String companyCode,
                                                                                   @Path("userCode") String userCode,
                                                                                   @Path("doctorVisitCode") String doctorVisitCode);

    /**
     * Mirrors GetDoctorVisitAttachmentForReports on the reminder route, with Reminder_Id taking
     * the place of the doctor visit code. It shares the same DCRDoctorVisitAttachment response
     * type.
     */
    @GET("Userperday/Remindercall/DCR/Attachments/{companyCode}/{userCode}/{Reminder_Id}")
    Call<APIResponse<DCRDoctorVisitAttachment>> GetRemainderDoctorVisitAttachmentForReports(@Path("companyCode") String companyCode,
                                                                                            @Path("userCode") String userCode,
                                                                                            @Path("Reminder_Id") String Reminder_Id);


    /**
     * Takes six path segments. SurveyId is an int that Retrofit writes as its decimal string, so
     * 42 fills the segment as "42". Flag is passed through unchanged. Like the delete call, the
     * response is a raw APIResponse with no declared payload type.
     */
    @GET("SurveyAPI/GetSurveyResponseApp/{CompanyCode}/{RegionCode}/{UserCode}/{CustomerCode}/{SurveyId}/{Flag}")
    Call<APIResponse> GetSurveyResponseApp(@Path("CompanyCode") String companyCode,
                                           @Path("RegionCode") String Region_Code,
                                           @Path("UserCode") String UserCode,
                                           @Path("CustomerCode") String CustomerCode,
                                           @Path("SurveyId") int SurveyId,
                                           @Path("Flag") String Flag);

    /**
     * Company, user and region codes fill the path, and the list of strings is sent as the request
     * body. The response reuses DCRSampleProducts as its payload type.
     */
    @POST("api/CheckProductBatch/{Company_Code}/{User_Code}/{Region_Code}")
    Call<APIResponse<DCRSampleProducts>> CheckProductBatch(@Path("Company_Code") String CompanyCode,
                                                           @Path("User_Code") String UserCode,
                                                           @Path("Region_Code") String RegionCode,
                                                           @Body List<String> ProductBactchList);

}

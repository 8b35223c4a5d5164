/*
 * Declares Retrofit calls for uploading daily call report data and its attachments. The staging
 * call sends the report rows as a list body, with the report date in the path. Each attachment
 * call is a multipart POST with company, user and region in the path, carrying three parts: the
 * file, a metadata RequestBody and a localFileName. Because the metadata part name differs by
 * endpoint, a metadata body must go to the method whose part name the server expects. Each method
 * returns a lazy Call that runs only when executed or enqueued, and no state is held here.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.UploadDCR;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.UploadDCRModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * The metadata part is named DCRDoctorVisitAttachmentInfo for the doctor visit, signature and
 * expense uploads. The chemist, hospital, leave and reminder uploads use
 * DCRChemistVisitAttachmentInfo, DCRHospitalVisitAttachmentInfo, DCRLeaveAttachmentInfo and
 * ReminderCallAttachmentInfo. Every attachment method parses its response as
 * DCRDoctorVisitAttachment except the leave upload, which returns DCRLeaveMaster.
 */
public interface UploadDCRService {

    @Multipart
    @POST("DCRDoctorVisit/Attachment/Upload/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorVisitAttachment>> Upload(@Path("companyCode") String companyCode,
                                                       @Path("userCode") String userCode,
                                                       @Path("regionCode") String regionCode,
                                                       @Part MultipartBody.Part file,
                                                       @Part("DCRDoctorVisitAttachmentInfo") RequestBody dcrDoctorvisitattchment,
                                                       @Part("localFileName") RequestBody localFileName);

    /**
     * Posts a list of UploadDCR rows to the staging route, with DCRDate as a path segment that
     * Retrofit percent-encodes. The body type comes from the API model package, while the response
     * is parsed as UploadDCRModel. An empty list is still sent.
     */
    @POST("DCRUploadApi/UploadDCRStagingV67/{companyCode}/{userCode}/{DCRDate}")
    Call<APIResponse<UploadDCRModel>> insertDCRMasterStaging(@Path("companyCode") String companyCode,
                                                             @Path("userCode") String userCode,
                                                             @Path("DCRDate") String DCRDate,
                                                             @Body List<UploadDCR> uploadDCRModel);
    //DCR UPLOAD CHEMIST ATTACHMENT


    @Multipart
    @POST("DCRChemistVisit/Attachment/Upload/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorVisitAttachment>> UploadDCRChemistDayAttachment(@Path("companyCode") String companyCode,
                                                                              @Path("userCode") String userCode,
                                                                              @Path("regionCode") String regionCode,
                                                                              @Part MultipartBody.Part file,
                                                                              @Part("DCRChemistVisitAttachmentInfo") RequestBody DCRChemistDayAttachment,
                                                                              @Part("localFileName") RequestBody localFileName);


    //DCR UPLOAD HOSPITAL ATTACHMENT

    @Multipart
    @POST("DCRHospitalVisit/Attachment/Upload/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorVisitAttachment>> UploadDCRHospitalDayAttachment(@Path("companyCode") String companyCode,
                                                                               @Path("userCode") String userCode,
                                                                               @Path("regionCode") String regionCode,
                                                                               @Part MultipartBody.Part file,
                                                                               @Part("DCRHospitalVisitAttachmentInfo") RequestBody DCRHospitalDayAttachment,
                                                                               @Part("localFileName") RequestBody localFileName);
    //UPLOAD LEAVE ATTACHMENT

    @Multipart
    @POST("DCRDoctorVisit/UploadLeaveAttachment/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRLeaveMaster>> UploadLeaveAttachment(@Path("companyCode") String companyCode,
                                                            @Path("userCode") String userCode,
                                                            @Path("regionCode") String regionCode,
                                                            @Part MultipartBody.Part file,
                                                            @Part("DCRLeaveAttachmentInfo") RequestBody dcrLeaveAttachmentInfo,
                                                            @Part("localFileName") RequestBody localFileName);


    //UPLOAD REMAINDER CALL ATTACHMENT
    @Multipart
    @POST("DCRDoctorVisit/ReminderCallAttachment/Upload/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorVisitAttachment>> UploadRemainderAttachment(@Path("companyCode") String companyCode,
                                                                          @Path("userCode") String userCode,
                                                                          @Path("regionCode") String regionCode,
                                                                          @Part MultipartBody.Part file,
                                                                          @Part("ReminderCallAttachmentInfo") RequestBody reminderCallAttachmentInfo,
                                                                          @Part("localFileName") RequestBody localFileName);


    //UPLOAD SIGNATURE ATTACHMENT
    @Multipart
    @POST("DCRDoctorVisit/Signature/Upload/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorVisitAttachment>> UploadDigitalSignature(@Path("companyCode") String companyCode,
                                                                          @Path("userCode") String userCode,
                                                                          @Path("regionCode") String regionCode,
                                                                          @Part MultipartBody.Part file,
                                                                          @Part("DCRDoctorVisitAttachmentInfo") RequestBody digitalSignature,
                                                                          @Part("localFileName") RequestBody localFileName);

    //UPLOAD EXPENSE ATTACHMENT
    @Multipart
    @POST("DCRExpenseApi/DCRExpenseAttachment/Upload/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRDoctorVisitAttachment>> UploadExpenseAttachment(@Path("companyCode") String companyCode,
                                                                          @Path("userCode") String userCode,
                                                                          @Path("regionCode") String regionCode,
                                                                          @Part MultipartBody.Part file,
                                                                          @Part("DCRDoctorVisitAttachmentInfo") RequestBody expenseAttachment,
                                                                          @Part("localFileName") RequestBody localFileName);



}

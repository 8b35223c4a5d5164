/*
 * Declares the Retrofit calls behind in-app mail: paged listing through a POST body, unread
 * counts, recipient lookup, attachment upload, sending messages, and bulk updates of read and row
 * status. The update calls take a list of messages in the body, so one request can change several
 * messages. The new state travels as path segments, so a single call applies one state to every
 * listed message.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.AlertCounts;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Attachment;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.models.MessagePagingParameter;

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

public interface MailMessagingService {

    /**
     * Paging state travels in the MessagePagingParameter body rather than the URL, so this call is
     * a POST even though it returns messages.
     */
    @POST("Mails/v1")
    Call<APIResponse<MailMessaging>> getMessageContentV61(@Body MessagePagingParameter messagePagingParameter);


    @GET("MessageApi/GetUnreadMessageCount/{CompanyCode}/{UserCode}/{RegionCode}")
    Call<APIResponse<AlertCounts>> getUnreadMessageCount(@Path("CompanyCode") String companyCode, @Path("UserCode") String userCode, @Path("RegionCode") String regionCode);

    @GET("MessageApi/GetOBOUsersForMessaging_V61/{companyCode}/{userCode}/{regionCode}/{LoginUserCode}")
    Call<APIResponse<MailMessaging>> getUsersForMessagingV61(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Path("LoginUserCode") String loginUserCode);

    @GET("MessageApi/GetOBOUsers/{companyCode}/{userCode}")
    Call<APIResponse<MailMessaging>> getOBOUsers(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    @POST("MessageApi/UploadMailAttachment/{companyCode}/{userCode}/{regionCode}")
    @Multipart
    Call<APIResponse<Attachment>> UploadMailAttachment(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Part MultipartBody.Part file, @Part("MailAttachmentInfo") RequestBody mailAttachment, @Part("localFileName") RequestBody filenameLocal);

    @POST("MessageApi/InsertMessage_V61/{companyCode}/{userCode}/{RegionCode}")
    Call<APIResponse<MailMessaging>> insertMessageV61(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("RegionCode") String regionCode, @Body MailMessaging mailMessaging);

    /**
     * isRead is an int written into the path; for example, 1 gives /1, and that value applies to
     * every message in the body list.
     */
    @POST("MessageApi/UpdateMessageReadStatus_V61/{CompanyCode}/{UserCode}/{RegionCode}/{isRead}")
    Call<APIResponse<MailMessaging>> updateMessageReadStatusV61(@Path("CompanyCode") String companyCode, @Path("UserCode") String userCode, @Path("RegionCode") String regionCode, @Path("isRead") int isRead, @Body List<MailMessaging> listMailMessage);

    /**
     * rowStatus and mailMode both go in the path, so one call applies a single status change and
     * mode to all listed messages.
     */
    @POST("MessageApi/UpdateMessageStatus_V61/{companyCode}/{userCode}/{regionCode}/{rowStatus}/{mailMode}")
    Call<APIResponse<MailMessaging>> updateMessageStatusV61(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("regionCode") String regionCode, @Path("rowStatus") int rowStatus, @Path("mailMode") String mailMode, @Body List<MailMessaging> listMailMessage);

}

/*
 * Declares the Retrofit endpoints the repository calls, each under the ZoomApi path and each
 * returning an APIResponse of VirtualMeetingModels. Each @Path name must match a brace placeholder
 * in its URL exactly, including case, or Retrofit throws when building the request. The four GET
 * calls read meeting headers, saved meetings, actual doctors and credentials. The three POST calls
 * send their @Body object, serialized by the Retrofit converter.
 */
package com.belvotec.hidoctor.virtualCall;

import com.belvotec.hidoctor.models.APIResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VirtualCallServices {

    /**
     * companyCode, CompanyId and UserId lead most URLs, with the segments a call needs appended
     * after them.
     */
    @GET("ZoomApi/GetMeetingHeaderDetails/{companyCode}/{CompanyId}/{UserId}")
    Call<APIResponse<VirtualMeetingModels>> GetMeetingHeaderDetails(@Path("companyCode") String companyCode, @Path("CompanyId") int companyId, @Path("UserId") int userId);

    /**
     * MeetingDate is a string segment, so it is inserted URL-encoded in whatever format the caller
     * passes.
     */
    @GET("ZoomApi/GetSavedMeetingDetails/{companyCode}/{CompanyId}/{UserId}/{MeetingDate}")
    Call<APIResponse<VirtualMeetingModels>> GetSavedMeetingDetails(@Path("companyCode") String companyCode, @Path("CompanyId") int companyId, @Path("UserId") int userId, @Path("MeetingDate") String meetingDate);

    @GET("ZoomApi/GetMeetingActualsDoctorList/{companyCode}/{CompanyId}/{UserId}")
    Call<APIResponse<VirtualMeetingModels>> GetMeetingActualsDoctorList(@Path("companyCode") String companyCode, @Path("CompanyId") int companyId, @Path("UserId") int userId);

    @GET("ZoomApi/GetMeetingUserCredentials/{companyCode}/{CompanyId}/{UserId}")
    Call<APIResponse<VirtualMeetingModels>> GetMeetingUserCredentials(@Path("companyCode") String companyCode, @Path("CompanyId") int companyId, @Path("UserId") int userId);

    /**
     * Status is a numeric segment; the repository sets the body's times according to it before
     * calling.
     */
    @POST("ZoomApi/UpdateMeetingStatus/{companyCode}/{CompanyId}/{Meeting_Id}/{Status}")
    Call<APIResponse<VirtualMeetingModels>> UpdateMeetingStatus(@Path("companyCode") String companyCode, @Path("CompanyId") int companyId, @Path("Meeting_Id") int meetingId, @Path("Status") int status, @Body VirtualMeetingModels.UpdateMeetingStatus updateMeetingStatus);

    @POST("ZoomApi/InsertMeetingDetails/{companyCode}/{CompanyId}/{Meeting_Id}/{UserId}/{Mode}")
    Call<APIResponse<VirtualMeetingModels>> InsertMeetingDetails(@Path("companyCode") String companyCode, @Path("CompanyId") int companyId, @Path("Meeting_Id") int meetingId, @Path("UserId") int userId, @Path("Mode") int mode, @Body List<VirtualMeetingModels> inputObj);

    @POST("ZoomApi/InsertMeetingUserCredentials/{companyCode}/{CompanyId}/{UserId}")
    Call<APIResponse<VirtualMeetingModels>> InsertMeetingUserCredentials(@Path("companyCode") String companyCode, @Path("CompanyId") int companyId, @Path("UserId") int userId, @Body VirtualMeetingModels inputObj);
}

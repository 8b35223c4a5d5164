/*
 * Declares Retrofit calls for listing, creating, updating and deactivating quick notes and quick
 * tasks, plus uploading their attachments. Each method returns a lazy Call, and its request is
 * sent only when the caller executes or enqueues it. Every @Path value is percent-encoded into a
 * relative URL that resolves against the Retrofit base URL. A note or task record travels as one
 * multipart form part, _objNotes or _objTask, which the caller must already have serialized into a
 * RequestBody. Listing, deactivation and status changes need only path values.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.QuickNotesAndTask.Model.AttachmentModel;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.NotesModel;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.TaskModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRCalendar;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface QuickNotesTaskService {

    @GET("QuickNoteApi/Notes/{companyCode}/{userCode}/{fromDate}/{toDate}")
    Call<APIResponse<NotesModel>> getUserNotesList(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("fromDate")  String fromDate , @Path("toDate") String toDate);


    /**
     * Deactivates a note through a POST with no body. In this path the header id comes before the
     * actual date, which is the reverse of updateNotes, so arguments must follow this parameter
     * order.
     */
    @POST("QuickNoteApi/Notes/action/deactivate/{companyCode}/{userCode}/{noteHeaderId}/{noteactualDate}/{updatedBy}")
    Call<APIResponse<DCRCalendar>> deleteNotes(@Path("companyCode") String companyCode,
                                               @Path("userCode") String userCode,
                                               @Path("noteHeaderId") String noteHeaderId,
                                               @Path("noteactualDate") String noteactualDate,
                                               @Path("updatedBy") String updatedBy
    );

    /**
     * Sends the edited note as the _objNotes form part, keyed in the path by actual date and then
     * header id. The response uses the raw APIResponse type, so any payload it carries is untyped
     * for callers.
     */
    @Multipart
    @POST("QuickNoteApi/Notes/{companyCode}/{userCode}/{noteactualDate}/{noteHeaderId}/{updatedBy}")
    Call<APIResponse> updateNotes(@Path("companyCode") String companyCode,
                                   @Path("userCode") String userCode,
                                   @Path("noteactualDate") String noteactualDate,
                                   @Path("noteHeaderId") String noteHeaderId,
                                   @Path("updatedBy") String updatedBy,
                                @Part("_objNotes") RequestBody notesString
    );


    /**
     * Differs from updateNotes in two ways: it uses the singular Note/action route, and it puts
     * the creator's code in the path instead of a header id and updater.
     */
    @Multipart
    @POST("QuickNoteApi/Note/action/{companyCode}/{userCode}/{noteactualDate}/{createdBy}")
    Call<APIResponse<DCRCalendar>> UserNotesCreation(@Path("companyCode") String companyCode,
                                                     @Path("userCode") String userCode,
                                                     @Path("noteactualDate") String noteactualDate,
                                                     @Path("createdBy") String createdBy,
                                                     @Part("_objNotes") RequestBody notesString
    );


    // Quick Task

        @GET("QuickNoteApi/Tasks/{companyCode}/{userCode}/{fromDate}/{toDate}")
        Call<APIResponse<TaskModel>> getUserTaskList(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("fromDate") String fromDate, @Path("toDate") String toDate);


        /**
         * Mirrors UserNotesCreation for tasks. The task is sent as the _objTask part, and
         * taskactualDate and createdBy go into the path.
         */
        @Multipart
        @POST("QuickNoteApi/Task/action/{companyCode}/{userCode}/{taskactualDate}/{createdBy}")
        Call<APIResponse<DCRCalendar>> UserTaskCreation(@Path("companyCode") String companyCode,
                                                        @Path("userCode") String userCode,
                                                        @Path("taskactualDate") String taskactualDate,
                                                        @Path("createdBy") String createdBy,
                                                        @Part("_objTask") RequestBody taskString
        );

        /**
         * Updates an existing task. The path order is date then header id, which matches
         * updateNotes but not updateTaskStatus.
         */
        @Multipart
        @POST("QuickNoteApi/Task/{companyCode}/{userCode}/{taskactualDate}/{taskHeaderId}/{updatedBy}")
        Call<APIResponse> updateTask(@Path("companyCode") String companyCode,
                                    @Path("userCode") String userCode,
                                    @Path("taskactualDate") String taskactualDate,
                                    @Path("taskHeaderId") String taskHeaderId,
                                    @Path("updatedBy") String updatedBy,
                                    @Part("_objTask") RequestBody taskString
        );

        /**
         * Changes a task's status with no request body. taskStatus travels as its own path
         * segment, placed between the header id and the actual date.
         */
        @POST("QuickNoteApi/Task/action/{companyCode}/{userCode}/{taskHeaderId}/{taskStatus}/{taskactualDate}/{updatedBy}")
        Call<APIResponse<DCRCalendar>> updateTaskStatus(@Path("companyCode") String companyCode,
                                                        @Path("userCode") String userCode,
                                                        @Path("taskHeaderId") String taskHeaderId,
                                                        @Path("taskStatus") String taskStatus,
                                                        @Path("taskactualDate") String taskactualDate,
                                                        @Path("updatedBy") String updatedBy
        );

    //QUICK NOTES AND TASK ATTACHMENT API

    @Multipart
    @POST("QuickNoteApi/Attachment/Upload/{companyCode}")
    Call<APIResponse<AttachmentModel>> AttachmentBlobUploadQuickNotes(@Path("companyCode") String companyCode,
                                                                      @Part MultipartBody.Part file,
                                                                      @Part("localFileName") RequestBody localFileName);


}

/*
 * Sends quick-note and task operations for the signed-in user to a remote service through Retrofit
 * and reports each outcome through a listener interface. Each public operation checks
 * connectivity, gets the company and user codes from preferences or from the caller, builds the
 * request, and enqueues it asynchronously. A response counts as successful only when it has a body
 * whose status is 1. Every operation reports through exactly one listener field, set by its paired
 * setter, and that setter must be called before the operation runs, because both outcomes (and the
 * offline case) call the listener without a null check.
 */
package com.belvotec.hidoctor.QuickNotesAndTask.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.service.QuickNotesTaskService;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.AttachmentModel;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.NotesModel;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.TaskModel;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QuickNotesTaskRepository {
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * Starts at 0 and is overwritten in the constructor with the role stored in preferences, so it
     * keeps the role as it was when this repository was built, not later changes.
     */
    private Integer USER_ROLE = 0;
    private Retrofit retrofit;
    /**
     * The listener slots, one per network operation, are all null until their setters run; each is
     * used only by its own operation's callbacks and offline branch.
     */
    private UserTaskCreation userTaskCreation;
    private UserNotesCreation userNotesCreation;
    private GetTaskList getTaskList;
    private GetNotesList getNotesList;
    private GetAttachmentBlobUrl getAttachmentBlobUrl;
    private SendTaskStatus sendTaskStatus;
    private DeleteNotes deleteNotes;
    private UpdateTaskDetails updateTaskDetails;
    private UpdateNotesDetails updateNotesDetails;
    /**
     * Context kept for the connectivity checks and preference reads that every operation performs
     * at call time, not at construction.
     */
    Context mContext;
    QuickNotesCalendarRepository quickNotesCalendarRepository;

    /**
     * Reads the role once here, while company and user codes are read fresh on each call, so a
     * change of stored user is picked up without rebuilding this object.
     */
    public QuickNotesTaskRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
        quickNotesCalendarRepository = new QuickNotesCalendarRepository(context);
    }

    /**
     * Fetches the user's tasks for one date and hands the resulting list to the GetTaskList
     * listener; nothing is returned directly because the result arrives after this method has
     * returned.
     */
    public void getTaskList(final String date) {
        // When offline, the failure is reported synchronously, before this method returns, instead
        // of later from a callback.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            String companyCode = PreferenceUtils.getCompanyCode(mContext);
            String userCode = PreferenceUtils.getUserCode(mContext);
            // A service proxy is created from the shared Retrofit instance on every call; the same
            // date string fills both date arguments of the request.
            RetrofitAPIBuilder.getInstance().create(QuickNotesTaskService.class)
                    .getUserTaskList(companyCode, userCode, date, date)
                    .enqueue(new Callback<APIResponse<TaskModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TaskModel>> call, Response<APIResponse<TaskModel>> response) {
                            // Retrofit leaves the body null for non-2xx responses or an empty
                            // body, so HTTP errors fall into the generic "Error" branch below
                            // rather than onFailure.
                            APIResponse<TaskModel> mResponse = response.body();
                            // Status 1 is the only value treated as success; for example, status 0
                            // with a valid body still reports "Error", and the server's own
                            // message is dropped.
                            if (mResponse != null && mResponse.getStatus() == 1) {
                                List<TaskModel> taskModelList = mResponse.getResult();
                                getTaskList.getTaskListAPISuccessCB(taskModelList);
                            } else {
                                getTaskList.getTaskListAPIFailureCB("Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                            // Transport failures such as timeouts or refused connections land
                            // here; the message comes straight from the Throwable and can be null.
                            getTaskList.getTaskListAPIFailureCB(t.getMessage());
                        }
                    });
        } else {
            getTaskList.getTaskListAPIFailureCB("no network");
        }
    }

    /**
     * Same flow as getTaskList, but for notes: same date in both slots, the result list goes to
     * GetNotesList, and "no network", "Error" or the exception message are reported on failure.
     */
    public void getNotesList(final String date) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            String companyCode = PreferenceUtils.getCompanyCode(mContext);
            String userCode = PreferenceUtils.getUserCode(mContext);
            RetrofitAPIBuilder.getInstance().create(QuickNotesTaskService.class)
                    .getUserNotesList(companyCode, userCode, date, date)
                    .enqueue(new Callback<APIResponse<NotesModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<NotesModel>> call, Response<APIResponse<NotesModel>> response) {
                            APIResponse<NotesModel> mResponse = response.body();
                            if (mResponse != null && mResponse.getStatus() == 1) {
                                List<NotesModel> notesModelList = mResponse.getResult();
                                getNotesList.getNotesListAPISuccessCB(notesModelList);
                            } else {
                                getNotesList.getNotesListAPIFailureCB("Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<NotesModel>> call, Throwable t) {
                            getNotesList.getNotesListAPIFailureCB(t.getMessage());
                        }
                    });
        } else {
            getNotesList.getNotesListAPIFailureCB("no network");
        }
    }

    /**
     * Sends a new status for one task on the given actual date; on success the listener receives
     * the DCRCalendar list that the server returns, not the updated task.
     */
    public void sendTaskStatus(final String taskId, final String Status,final String actuaDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            String companyCode = PreferenceUtils.getCompanyCode(mContext);
            String userCode = PreferenceUtils.getUserCode(mContext);
            // userCode is sent twice, once beside companyCode and again as the last argument, and
            // the status goes after the date, so argument order here must match the service
            // method's declared order.
            RetrofitAPIBuilder.getInstance().create(QuickNotesTaskService.class)
                    .updateTaskStatus(companyCode, userCode, taskId, actuaDate,Status,userCode)
                    .enqueue(new Callback<APIResponse<DCRCalendar>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                            APIResponse<DCRCalendar> mResponse = response.body();
                            if (mResponse != null && mResponse.getStatus() == 1) {
                                List<DCRCalendar> mList = mResponse.getResult();
                                sendTaskStatus.sendTaskStatusAPISuccessCB(mList);
                            } else {
                                sendTaskStatus.sendTaskStatusAPIFailureCB("Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                            sendTaskStatus.sendTaskStatusAPIFailureCB(t.getMessage());
                        }
                    });
        } else {
            sendTaskStatus.sendTaskStatusAPIFailureCB("no network");
        }
    }

    /**
     * Deletes one note by id for the given date and reports the DCRCalendar list from the response
     * through the DeleteNotes listener.
     */
    public void deleteNotes(final String noteId,final String actualDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            String companyCode = PreferenceUtils.getCompanyCode(mContext);
            String userCode = PreferenceUtils.getUserCode(mContext);
            RetrofitAPIBuilder.getInstance().create(QuickNotesTaskService.class)
                    .deleteNotes(companyCode, userCode, noteId,actualDate,userCode)
                    .enqueue(new Callback<APIResponse<DCRCalendar>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                            APIResponse<DCRCalendar> mResponse = response.body();
                            if (mResponse != null && mResponse.getStatus() == 1) {
                                List<DCRCalendar> mList = mResponse.getResult();

                                deleteNotes.deleteNotesAPISuccessCB(mList);
                            } else {
                                deleteNotes.deleteNotesAPIFailureCB("Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                            deleteNotes.deleteNotesAPIFailureCB(t.getMessage());
                        }
                    });
        } else {
            deleteNotes.deleteNotesAPIFailureCB("no network");
        }
    }

    /**
     * Updates an existing task. Unlike the list and status calls, company and user codes come from
     * the caller instead of preferences, so the caller decides which user the change is made for.
     */
    public void updateTaskDetails(String companyCode, String userCode, TaskModel taskModel) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            List<TaskModel> taskModelList = new ArrayList<>();
            taskModelList.add(taskModel);

            // The header id and actual date are taken from the model itself and sent as separate
            // request arguments alongside the full serialized model.
            String header = String.valueOf(taskModel.getTask_HeaderId());
            String actualDate = taskModel.getTask_Actual_Date();

            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            Gson gson = new Gson();
            // Gson serializes the whole TaskModel to JSON, and the JSON is sent as a text/plain
            // body, so every non-transient field of the model reaches the server, not just changed
            // ones.
            RequestBody jsonRequestBody = RequestBody.create(MediaType.parse("text/plain"),
                    gson.toJson(taskModel));

            retrofit.create(QuickNotesTaskService.class).updateTask(companyCode, userCode, actualDate, header, userCode, jsonRequestBody)
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse mResponse = response.body();
                            if (mResponse != null && mResponse.getStatus() == 1) {
                                // The success callback receives the server's message string rather
                                // than a list; the raw APIResponse type means getResult is not
                                // used here.
                                updateTaskDetails.getUpdateTaskDetailsAPISuccessCB(mResponse.getMessage());

                            } else {
                                updateTaskDetails.getUpdateTaskDetailsAPIFailureCB("Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            updateTaskDetails.getUpdateTaskDetailsAPIFailureCB(t.getMessage());
                        }
                    });

        } else {

            updateTaskDetails.getUpdateTaskDetailsAPIFailureCB("no network");
        }
    }

    /**
     * Mirrors updateTaskDetails for notes: the header id and actual date come from the NotesModel,
     * the model is sent as JSON, and the message string or an error goes to UpdateNotesDetails.
     */
    public void updateNotesDetails(String companyCode, String userCode, NotesModel notesModel) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            String header = String.valueOf(notesModel.getNote_HeaderId());
            String actualDate = notesModel.getNote_Actual_Date();

            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            Gson gson = new Gson();
            RequestBody jsonRequestBody = RequestBody.create(MediaType.parse("text/plain"),
                    gson.toJson(notesModel));

            retrofit.create(QuickNotesTaskService.class).updateNotes(companyCode, userCode, actualDate, header, userCode, jsonRequestBody)
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse mResponse = response.body();
                            if (mResponse != null && mResponse.getStatus() == 1) {
                                updateNotesDetails.getUpdateNotesDetailsAPISuccessCB(mResponse.getMessage());

                            } else {
                                updateNotesDetails.getUpdateNotesDetailsAPIFailureCB("Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            updateNotesDetails.getUpdateNotesDetailsAPIFailureCB(t.getMessage());
                        }
                    });

        } else {

            updateNotesDetails.getUpdateNotesDetailsAPIFailureCB("no network");
        }
    }


    /**
     * Creates a task for the given date and user name by sending the serialized TaskModel; the
     * attachment list argument is not read here, so attachments have to be uploaded separately
     * through getAttachmentBlobUrl.
     */
    public void CreateNewUserTask(String companyCode, String userCode, String actualDate, String userName, TaskModel taskModel, List<AttachmentModel> attachmentList) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            List<TaskModel> taskModelList = new ArrayList<>();
            taskModelList.add(taskModel);

            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            Gson gson = new Gson();
            RequestBody jsonRequestBody = RequestBody.create(MediaType.parse("text/plain"),
                    gson.toJson(taskModel));

            // The success callback passes along the DCRCalendar list from the response, which lets
            // the caller refresh its calendar view from the server's data.
            retrofit.create(QuickNotesTaskService.class).UserTaskCreation(companyCode, userCode, actualDate, userName, jsonRequestBody)
                    .enqueue(new Callback<APIResponse<DCRCalendar>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                            APIResponse<DCRCalendar> mResponse = response.body();
                            if (mResponse != null && mResponse.getStatus() == 1) {
                                List<DCRCalendar> mList = mResponse.getResult();
                                userTaskCreation.getUserTaskCreationAPISuccessCB(mList);
                            } else {
                                userTaskCreation.getUserTaskCreationAPIFailureCB("Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                            userTaskCreation.getUserTaskCreationAPIFailureCB(t.getMessage());
                        }
                    });

        } else {

            userTaskCreation.getUserTaskCreationAPIFailureCB("no network");
        }
    }

    /**
     * Creates a note the same way CreateNewUserTask creates a task: the model goes out as a JSON
     * body, and the returned DCRCalendar list or an error message goes to the UserNotesCreation
     * listener.
     */
    public void CreateNewUserNotes(String companyCode, String userCode, String actualDate, String userName, NotesModel notesModel) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            Gson gson = new Gson();
            RequestBody jsonRequestBody = RequestBody.create(MediaType.parse("text/plain"),
                    gson.toJson(notesModel));

            retrofit.create(QuickNotesTaskService.class).UserNotesCreation(companyCode, userCode, actualDate, userName, jsonRequestBody)
                    .enqueue(new Callback<APIResponse<DCRCalendar>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRCalendar>> call, Response<APIResponse<DCRCalendar>> response) {
                            APIResponse<DCRCalendar> mResponse = response.body();
                            if (mResponse != null && mResponse.getStatus() == 1) {
                                List<DCRCalendar> mList = mResponse.getResult();

                                userNotesCreation.getUserNotesCreationAPISuccessCB(mList);
                            } else {
                                userNotesCreation.getUserNotesCreationAPIFailureCB("Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRCalendar>> call, Throwable t) {
                            userNotesCreation.getUserNotesCreationAPIFailureCB(t.getMessage());
                        }
                    });

        } else {

            userNotesCreation.getUserNotesCreationAPIFailureCB("no network");
        }
    }

    /**
     * Uploads one local file as a multipart request and passes the AttachmentModel list that the
     * server returns to GetAttachmentBlobUrl.
     */
    public void getAttachmentBlobUrl(String companyCode, String filePath) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            // Only a File handle is made here; OkHttp reads the file when it writes the request,
            // so a missing or unreadable path appears as an onFailure callback, not an exception
            // from this method.
            File requestImgFile = new File(filePath);
            MultipartBody.Part taskAttachmentFile = null;
            RequestBody reqFile = RequestBody.create(MediaType.parse("*/*"), requestImgFile);
            RequestBody fileRequestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    requestImgFile);
            // The file goes into the form field named "DCRDoctorVisitFile" under the File's own
            // name; the service side expects this exact field name.
            taskAttachmentFile =
                    MultipartBody.Part.createFormData("DCRDoctorVisitFile", requestImgFile.getName(), fileRequestBody);

            // The file name part is the text after the last slash. For example,
            // "/sdcard/notes/scan.jpg" gives "scan.jpg"; a path with no slash makes lastIndexOf
            // return -1, so the substring starts at 0 and the whole string is sent.
            RequestBody fileName = RequestBody.create(MediaType.parse("text/plain"), filePath.substring(filePath.lastIndexOf("/") + 1));

            retrofit.create(QuickNotesTaskService.class).AttachmentBlobUploadQuickNotes(companyCode, taskAttachmentFile, fileName)
                    .enqueue(new Callback<APIResponse<AttachmentModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<AttachmentModel>> call, Response<APIResponse<AttachmentModel>> response) {
                            APIResponse<AttachmentModel> mResponse = response.body();
                            if (mResponse != null && mResponse.getStatus() == 1) {
                                List<AttachmentModel> attachmentModelList = new ArrayList<>();
                                // The list from the response replaces the new empty list, so the
                                // listener gets whatever getResult returns, including null if the
                                // server sends no result.
                                attachmentModelList = mResponse.getResult();
                                getAttachmentBlobUrl.getAttachmentBlobUrlAPISuccessCB(attachmentModelList);
                            } else {
                                getAttachmentBlobUrl.getAttachmentBlobUrlAPIFailureCB("Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<AttachmentModel>> call, Throwable t) {
                            getAttachmentBlobUrl.getAttachmentBlobUrlAPIFailureCB(t.getMessage());
                        }
                    });

        } else {

            getAttachmentBlobUrl.getAttachmentBlobUrlAPIFailureCB("no network");
        }
    }

    /**
     * Registers the listener for CreateNewUserTask; set it before calling that method, since even
     * the offline branch calls it.
     */
    public void setUserTaskCreation(UserTaskCreation userTaskCreation) {
        this.userTaskCreation = userTaskCreation;
    }

    /**
     * Receives the outcome of CreateNewUserTask: the server's DCRCalendar list on status 1,
     * otherwise "no network", "Error" or an exception message.
     */
    public interface UserTaskCreation {
        public void getUserTaskCreationAPISuccessCB(List<DCRCalendar> dcrCalenderList);

        public void getUserTaskCreationAPIFailureCB(String message);
    }

    /**
     * Registers the listener for CreateNewUserNotes; it must be set first for the same reason as
     * the task listener.
     */
    public void setUserNotesCreation(UserNotesCreation userNotesCreation) {
        this.userNotesCreation = userNotesCreation;
    }

    /**
     * Receives the outcome of CreateNewUserNotes, with the same success list and failure strings
     * as UserTaskCreation.
     */
    public interface UserNotesCreation {
        public void getUserNotesCreationAPISuccessCB(List<DCRCalendar> dcrCalenderList);

        public void getUserNotesCreationAPIFailureCB(String message);
    }

    /**
     * Registers the listener used by getNotesList; replacing it redirects any request still in
     * flight, because callbacks read the field when they run.
     */
    public void setgetNotesList(GetNotesList getNotesList) {
        this.getNotesList = getNotesList;
    }

    /**
     * Receives the notes for the requested date, or a failure message that may be "no network",
     * "Error" or the exception text.
     */
    public interface GetNotesList {
        public void getNotesListAPISuccessCB(List<NotesModel> notesModelList);

        public void getNotesListAPIFailureCB(String message);
    }

    /**
     * Registers the listener for getAttachmentBlobUrl uploads.
     */
    public void setgetAttachmentBlobUrl(GetAttachmentBlobUrl getAttachmentBlobUrl) {
        this.getAttachmentBlobUrl = getAttachmentBlobUrl;
    }

    /**
     * Receives the AttachmentModel list returned by an upload, or a failure message when the
     * device is offline, the status is not 1, or the transfer fails.
     */
    public interface GetAttachmentBlobUrl {
        public void getAttachmentBlobUrlAPISuccessCB(List<AttachmentModel> attachmentModelList);

        public void getAttachmentBlobUrlAPIFailureCB(String message);
    }

    /**
     * Registers the listener for sendTaskStatus.
     */
    public void setsendTaskStatus(SendTaskStatus sendTaskStatus) {
        this.sendTaskStatus = sendTaskStatus;
    }

    /**
     * Receives the DCRCalendar list returned after a task status change, or a failure message.
     */
    public interface SendTaskStatus {
        public void sendTaskStatusAPISuccessCB(List<DCRCalendar> dcrCalendarList);

        public void sendTaskStatusAPIFailureCB(String message);
    }

    /**
     * Registers the listener for deleteNotes.
     */
    public void setdeleteNotes(DeleteNotes deleteNotes) {
        this.deleteNotes = deleteNotes;
    }

    /**
     * Receives the DCRCalendar list returned after a note is deleted, or a failure message.
     */
    public interface DeleteNotes {
        public void deleteNotesAPISuccessCB(List<DCRCalendar> dcrCalendarList);

        public void deleteNotesAPIFailureCB(String message);
    }

    /**
     * Registers the listener for updateTaskDetails.
     */
    public void setUpdateTaskDetails(UpdateTaskDetails updateTaskDetails) {
        this.updateTaskDetails = updateTaskDetails;
    }

    /**
     * Its success callback takes the server's response message as a single string, not a list.
     */
    public interface UpdateTaskDetails {
        public void getUpdateTaskDetailsAPISuccessCB(String taskStatus);

        public void getUpdateTaskDetailsAPIFailureCB(String message);
    }

    /**
     * Registers the listener for updateNotesDetails.
     */
    public void setUpdateNotesDetails(UpdateNotesDetails updateNotesDetails) {
        this.updateNotesDetails = updateNotesDetails;
    }

    /**
     * Its success callback takes the server's response message string, and its failure callback
     * uses the same three failure sources as the other listeners.
     */
    public interface UpdateNotesDetails {
        public void getUpdateNotesDetailsAPISuccessCB(String noteStatus);

        public void getUpdateNotesDetailsAPIFailureCB(String message);
    }

    /**
     * Registers the listener for getTaskList; as with the others, one listener is shared by all
     * calls in progress, so overlapping requests report to whichever listener is set when each one
     * completes.
     */
    public void setgetTaskList(GetTaskList getTaskList) {
        this.getTaskList = getTaskList;
    }

    /**
     * Receives the tasks for the requested date, or a failure message when offline, when the
     * status is not 1, or when the transfer fails.
     */
    public interface GetTaskList {
        public void getTaskListAPISuccessCB(List<TaskModel> taskModelList);

        public void getTaskListAPIFailureCB(String message);
    }


}

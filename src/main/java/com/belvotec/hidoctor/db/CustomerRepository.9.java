package com.belvotec.hidoctor.db;
import android.content.Context;
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.models.LandingDetails;
import com.belvotec.hidoctor.models.SplashModel;
import com.belvotec.hidoctor.models.TaskCountModel;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the CustomerService calls. Each request runs asynchronously and reports back only through
 * the listener field for its result type, so the matching setter must be called before the
 * request. A missing listener fails inside the callback, not at the call site.
 */
public class CustomerRepository {

    private GetMaterDataDownloadAPI getMaterDataDownloadAPI;
    private GetCustomerICECBListener getCustomerICECBListener;
    private GetCustomerTaskCBListener getCustomerTaskCBListener;
    private GetCustomerTaskCountCBListener customerTaskCountCBListener;
    private GetCustomerFollowUpsCBListener getCustomerFollowUpsCBListener;
    private GetSplashScreenCBListener getSplashScreenCBListener;
    private GetLandingScreenCBListener getLandingScreenCBListener;
    private GetUserDataCBListner getUserDataCBListner;
    private Context mContext;


    private GetAPIResponseCBListener getAPIResponseCBListener;


    /**
     * Receives InChamberEffectiveModel lists from getJointWorkDates, getFeedbackHistory and
     * getFeedbackHistoryDetails. Failure carries only a fixed message.
     */
    public interface GetCustomerICECBListener {
        void GetCustomerICEDataSuccessCB(List<InChamberEffectiveModel> inChamberEffectiveModelList);
        void GetCustomerICEDataFailureCB(String strErrMsg);
    }

    /**
     * Receives TaskModel lists from the four task-list calls. Failure gives no cause beyond the
     * fixed message.
     */
    public interface GetCustomerTaskCBListener {
        void GetCustomerTaskDataSuccessCB(List<TaskModel> taskModelList);
        void GetCustomerTaskDataFailureCB(String strErrMsg);
    }

    public interface GetCustomerTaskCountCBListener {
        void GetCustomerTaskCountDataSuccessCB(List<TaskCountModel> taskCountModelList);
        void GetCustomerTaskCountDataFailureCB(String strErrMsg);
    }

    public interface GetCustomerFollowUpsCBListener {
        void GetCustomerFollowUpsDataSuccessCB(List<TaskModel> taskModels);
        void GetCustomerFollowUpsDataFailureCB(String strErrMsg);
    }

    /**
     * Receives the raw APIResponse from the save and update calls. Success means a body was
     * parsed, not that the server accepted the change.
     */
    public interface GetAPIResponseCBListener {
        void GetAPIResponseCBListenerSuccessCB(APIResponse apiResponse);
        void GetAPIResponseCBListenerFailureCB(String strErrMsg);
    }

    public void getJointWorkDates(String strCompanyCode, String strUserCode, String strRegionCode, String towns,
                                  String dates, String jwType, String fromDate) {
        // If the network check fails, the method returns without calling any listener. A caller
        // waiting on its listener hears nothing, so any offline state has to be shown before
        // calling.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<InChamberEffectiveModel>> call = customerService.getJointWorkDates(strCompanyCode, strUserCode,
                    strRegionCode, towns, dates, jwType, fromDate);
            // The Call is not kept, so it cannot be cancelled from here. A response can arrive
            // after the screen that asked for it is gone, and it still reaches the current
            // listener.
            call.enqueue(new Callback<APIResponse<InChamberEffectiveModel>>() {
                @Override
                public void onResponse(Call<APIResponse<InChamberEffectiveModel>> call,
                                       Response<APIResponse<InChamberEffectiveModel>> response) {
                    APIResponse<InChamberEffectiveModel> jointWorkDates = response.body();
                    // Retrofit gives a null body for non-2xx HTTP responses. An HTTP error, an
                    // unparsable body and a status other than 1 therefore all land in the failure
                    // branch with the same message. A status of 1 with an empty result list still
                    // counts as success.
                    if (jointWorkDates != null && jointWorkDates.getStatus() == 1) {
                        List<InChamberEffectiveModel> result = jointWorkDates.getResult();

                        // The list is handed over exactly as getResult returns it; nothing here
                        // copies it, filters it or checks it for null.
                        getCustomerICECBListener.GetCustomerICEDataSuccessCB(result);

                    } else {

                        getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<InChamberEffectiveModel>> call, Throwable t) {
                    // The Throwable is dropped, so a timeout, a refused connection and a JSON
                    // error all look alike to the listener.
                    getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Shares the ICE listener with getJointWorkDates and getFeedbackHistoryDetails. If two of them
     * are in flight at once, the listener cannot tell which one answered.
     */
    public void getFeedbackHistory(String strCompanyCode, String strUserCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<InChamberEffectiveModel>> call = customerService.getFeedbackHistory(strCompanyCode, strUserCode);
            call.enqueue(new Callback<APIResponse<InChamberEffectiveModel>>() {
                @Override
                public void onResponse(Call<APIResponse<InChamberEffectiveModel>> call,
                                       Response<APIResponse<InChamberEffectiveModel>> response) {
                    APIResponse<InChamberEffectiveModel> getFeedbackHistory = response.body();
                    if (getFeedbackHistory != null && getFeedbackHistory.getStatus() == 1) {
                        List<InChamberEffectiveModel> result = getFeedbackHistory.getResult();

                        getCustomerICECBListener.GetCustomerICEDataSuccessCB(result);

                    } else {

                        getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<InChamberEffectiveModel>> call, Throwable t) {
                    getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Same listener and failure handling as getFeedbackHistory, but keyed by feedbackIds instead
     * of the user code.
     */
    public void getFeedbackHistoryDetails(String strCompanyCode, int feedbackIds) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<InChamberEffectiveModel>> call = customerService.getFeedbackHistoryDetails(strCompanyCode, feedbackIds);
            call.enqueue(new Callback<APIResponse<InChamberEffectiveModel>>() {
                @Override
                public void onResponse(Call<APIResponse<InChamberEffectiveModel>> call,
                                       Response<APIResponse<InChamberEffectiveModel>> response) {
                    APIResponse<InChamberEffectiveModel> getFeedbackHistory = response.body();
                    if (getFeedbackHistory != null && getFeedbackHistory.getStatus() == 1) {
                        List<InChamberEffectiveModel> result = getFeedbackHistory.getResult();

                        getCustomerICECBListener.GetCustomerICEDataSuccessCB(result);

                    } else {

                        getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<InChamberEffectiveModel>> call, Throwable t) {
                    getCustomerICECBListener.GetCustomerICEDataFailureCB("Network error, try again.");
                }
            });
        }
    }


    /**
     * Reports through getAPIResponseCBListener, the same listener used by updateTasks and
     * updateTask. Overlapping saves cannot be told apart by the callback alone.
     */
    public void sendFeedback(String strCompanyCode, String strUserName, String strUserCode, String strSfCode, InChamberEffectiveModel inChamberEffectiveModel) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse> call = customerService.sendFeedback(strCompanyCode, strUserName, strUserCode, strSfCode, inChamberEffectiveModel);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call,
                                       Response<APIResponse> response) {
                    APIResponse getSubmitFeedback = response.body();
                    // Unlike the list calls, status is not checked here. Any non-null body goes to
                    // the success callback, so the listener has to read the status in APIResponse
                    // itself to learn whether the feedback was accepted.
                    if (getSubmitFeedback != null) {

                        getAPIResponseCBListener.GetAPIResponseCBListenerSuccessCB(getSubmitFeedback);

                    } else {

                        getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * getTasks, getUserTasks, getTaskHistory and getTasksId all report to
     * getCustomerTaskCBListener. Keep only one of them outstanding per listener, unless the
     * listener can tell the results apart.
     */
    public void getTasks(String strCompanyCode, String strUserCode, String startDate, String endDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getTasks(strCompanyCode, strUserCode, startDate, endDate);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getTask = response.body();
                    if (getTask != null && getTask.getStatus() == 1) {
                        List<TaskModel> result = getTask.getResult();

                        getCustomerTaskCBListener.GetCustomerTaskDataSuccessCB(result);

                    } else {

                        getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Posts through taskSaveSubmit. As in sendFeedback, a non-null body is success whatever its
     * status, and only a null body or a transport failure reaches the failure callback.
     */
    public void updateTasks(String strCompanyCode, String strCategoryType, String strLoggedInUser, TaskModel taskModel) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse> call = customerService.taskSaveSubmit(strCompanyCode, strCategoryType, strLoggedInUser, taskModel);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call,
                                       Response<APIResponse> response) {
                    APIResponse getSubmitFeedback = response.body();
                    if (getSubmitFeedback != null) {
                        getAPIResponseCBListener.GetAPIResponseCBListenerSuccessCB(getSubmitFeedback);

                    } else {

                        getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getUserTasks(String strCompanyCode, String strLoggedInUser, String taskDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getUserTasks(strCompanyCode, strLoggedInUser, taskDate);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getUserTasks = response.body();
                    if (getUserTasks != null && getUserTasks.getStatus() == 1) {
                        List<TaskModel> result = getUserTasks.getResult();

                        getCustomerTaskCBListener.GetCustomerTaskDataSuccessCB(result);

                    } else {

                        getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    public void getTaskHistory(String strCompanyCode, String strLoggedInUser, String strCustomerCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getTaskHistory(strCompanyCode, strLoggedInUser, strCustomerCode);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getTaskHistory = response.body();
                    if (getTaskHistory != null && getTaskHistory.getStatus() == 1) {
                        List<TaskModel> result = getTaskHistory.getResult();

                        getCustomerTaskCBListener.GetCustomerTaskDataSuccessCB(result);

                    } else {

                        getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * strCustomerCode is an int here and is sent as the task id for getTaskById.
     */
    public void getTasksId(String strCompanyCode, int strCustomerCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getTaskById(strCompanyCode, strCustomerCode);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getTask = response.body();
                    if (getTask != null && getTask.getStatus() == 1) {
                        List<TaskModel> result = getTask.getResult();

                        getCustomerTaskCBListener.GetCustomerTaskDataSuccessCB(result);

                    } else {

                        getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerTaskCBListener.GetCustomerTaskDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Same success rule as updateTasks. The result goes to getAPIResponseCBListener, so it shares
     * that listener with sendFeedback and updateTasks.
     */
    public void updateTask(String strCompanyCode, TaskModel taskModel) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse> call = customerService.updateTask(strCompanyCode, taskModel);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call,
                                       Response<APIResponse> response) {
                    APIResponse updateTask = response.body();
                    if (updateTask != null) {

                        getAPIResponseCBListener.GetAPIResponseCBListenerSuccessCB(updateTask);

                    } else {

                        getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    getAPIResponseCBListener.GetAPIResponseCBListenerFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Task counts have their own listener type, so this call can run alongside the task-list calls
     * without mixing results.
     */
    public void getTaskCount(String strCompanyCode, String strLoggedInUser, String strFromDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskCountModel>> call = customerService.getTaskCount(strCompanyCode, strLoggedInUser, strFromDate);
            call.enqueue(new Callback<APIResponse<TaskCountModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskCountModel>> call,
                                       Response<APIResponse<TaskCountModel>> response) {
                    APIResponse<TaskCountModel> getTaskCount = response.body();
                    if (getTaskCount != null && getTaskCount.getStatus() == 1) {
                        List<TaskCountModel> result = getTaskCount.getResult();

                        customerTaskCountCBListener.GetCustomerTaskCountDataSuccessCB(result);

                    } else {

                        customerTaskCountCBListener.GetCustomerTaskCountDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskCountModel>> call, Throwable t) {
                    customerTaskCountCBListener.GetCustomerTaskCountDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Shares getCustomerFollowUpsCBListener with getEventDetails. Both deliver TaskModel lists
     * through the same success callback.
     */
    public void getFollowUpsData(String strCompanyCode, String strLoggedInUser, String strFromDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getFollowUpsData(strCompanyCode, strLoggedInUser, strFromDate);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getTaskCount = response.body();
                    if (getTaskCount != null && getTaskCount.getStatus() == 1) {
                        List<TaskModel> result = getTaskCount.getResult();

                        getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataSuccessCB(result);

                    } else {

                        getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Event details are typed as TaskModel and go to the follow-up listener, not the task
     * listener.
     */
    public void getEventDetails(String strCompanyCode, String strSfCode, String strCustomerCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<TaskModel>> call = customerService.getEventDetails(strCompanyCode, strSfCode, strCustomerCode);
            call.enqueue(new Callback<APIResponse<TaskModel>>() {
                @Override
                public void onResponse(Call<APIResponse<TaskModel>> call,
                                       Response<APIResponse<TaskModel>> response) {
                    APIResponse<TaskModel> getFeedbackHistory = response.body();
                    if (getFeedbackHistory != null && getFeedbackHistory.getStatus() == 1) {
                        List<TaskModel> result = getFeedbackHistory.getResult();

                        getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataSuccessCB(result);

                    } else {

                        getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataFailureCB("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TaskModel>> call, Throwable t) {
                    getCustomerFollowUpsCBListener.GetCustomerFollowUpsDataFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Each setter replaces the previous listener, so there is one listener per kind. The callback
     * reads the field when the response arrives, so a request reports to whichever listener is set
     * then, not the one set when it was sent.
     */
    public void setGetCustomerICEDataCBListener(
            GetCustomerICECBListener getCustomerICECBListener) {
        this.getCustomerICECBListener = getCustomerICECBListener;
    }

    public void setGetAPIResponseCBListener(
            GetAPIResponseCBListener getCustomerICECBListener) {
        this.getAPIResponseCBListener = getCustomerICECBListener;
    }

    public void setGetCustomerTaskDataCBListener(
            GetCustomerTaskCBListener getCustomerTaskCBListener) {
        this.getCustomerTaskCBListener = getCustomerTaskCBListener;
    }

    public void setGetCustomerTaskCountDataCBListener(
            GetCustomerTaskCountCBListener getCustomerTaskCBListener) {
        this.customerTaskCountCBListener = getCustomerTaskCBListener;
    }

    public void setGetCustomerFollowUpsDataCBListener(
            GetCustomerFollowUpsCBListener getCustomerFollowUpsCBListener) {
        this.getCustomerFollowUpsCBListener = getCustomerFollowUpsCBListener;
    }


    /**
     * Company and user code are read from PreferenceUtils when the call is made. Values saved
     * later are not picked up by a request already sent. Offline, it returns with no callback,
     * like the other calls.
     */
    public void getSplashScreen() {
        if (NetworkUtils.checkIfNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<SplashModel>> call = customerService.getSplashDetails(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getUserCode(mContext));
            call.enqueue(new Callback<APIResponse<SplashModel>>() {

                @Override
                public void onResponse(Call<APIResponse<SplashModel>> call, Response<APIResponse<SplashModel>> response) {
                    APIResponse<SplashModel> splashData = response.body();
                    if (splashData != null && splashData.getStatus() == 1) {
                        List<SplashModel> result = splashData.getResult();

                        getSplashScreenCBListener.GetSplashScreenSuccessCB(result);
                    } else {

                        getSplashScreenCBListener.GetSplashScreenFailureCB("Network error, try again.");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<SplashModel>> call, Throwable t) {
                    getSplashScreenCBListener.GetSplashScreenFailureCB("Network error, try again.");
                }
            });
        }

    }

    /**
     * Only the company code comes from PreferenceUtils. The user name and the date and area
     * filters are sent as given.
     */
    public void getLandingScreen(String strUserName, String strfromdate, String strtodate, String strareaselect) {
        if (NetworkUtils.checkIfNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<LandingDetails>> call = customerService.getLandingDetails(PreferenceUtils.getCompanyCode(mContext),
                    strUserName, strfromdate, strtodate, strareaselect);
            call.enqueue(new Callback<APIResponse<LandingDetails>>() {

                @Override
                public void onResponse(Call<APIResponse<LandingDetails>> call, Response<APIResponse<LandingDetails>> response) {
                    APIResponse<LandingDetails> splashData = response.body();
                    if (splashData != null && splashData.getStatus() == 1) {
                        List<LandingDetails> result = splashData.getResult();

                        getLandingScreenCBListener.GetLandingScreenSuccessCB(result);
                    } else {

                        getLandingScreenCBListener.GetLandingScreenFailureCB("Network error, try again.");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<LandingDetails>> call, Throwable t) {
                    getLandingScreenCBListener.GetLandingScreenFailureCB("Network error, try again.");
                }
            });
        }

    }

    /**
     * Company and user code come from PreferenceUtils, as in getSplashScreen. Results go to
     * getUserDataCBListner as a list of User.
     */
    public void getUnderUserDetails() {
        if (NetworkUtils.checkIfNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
            Call<APIResponse<User>> call = customerService.getUnderUserDetails(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getUserCode(mContext));
            call.enqueue(new Callback<APIResponse<User>>() {

                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse<User> userData = response.body();
                    if (userData != null && userData.getStatus() == 1) {
                        List<User> result = userData.getResult();

                        getUserDataCBListner.GetUserDataSuccessCB(result);
                    } else {

                        getUserDataCBListner.GetUserDataFailureCB("Network error, try again.");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    getUserDataCBListner.GetUserDataFailureCB("Network error, try again.");
                }
            });
        }

    }

    /**
     * Receives SplashModel lists from getSplashScreen. Success means status 1 with a non-null
     * body.
     */
    public interface GetSplashScreenCBListener {
        void GetSplashScreenSuccessCB(List<SplashModel> splashModeActualels);
        void GetSplashScreenFailureCB(String strErrMsg);
    }

    /**
     * Receives LandingDetails lists from getLandingScreen, under the same status-1 rule as the
     * other list calls.
     */
    public interface GetLandingScreenCBListener {
        void GetLandingScreenSuccessCB(List<LandingDetails> landingDetailsList);
        void GetLandingScreenFailureCB(String strErrMsg);
    }

    public void setGetSplashScreenDetails(GetSplashScreenCBListener getSplashScreenDetails) {
        this.getSplashScreenCBListener = getSplashScreenDetails;
    }

    public void setGetLandingScreenDetails(GetLandingScreenCBListener getLandingScreenDetails) {
        this.getLandingScreenCBListener = getLandingScreenDetails;
    }

}

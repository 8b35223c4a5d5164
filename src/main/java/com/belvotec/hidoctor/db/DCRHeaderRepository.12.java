package com.belvotec.hidoctor.db;
import android.content.Context;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each request method reads the company, user and region codes from PreferenceUtils at the moment
 * it is called. It checks connectivity and then enqueues one asynchronous request. The result goes
 * to the public listener field that matches the method, so that field must be set before the call,
 * because no null check guards it.
 */
public class DCRHeaderRepository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRHeaderRepository.class);
    /**
     * Only callDCRLeaveMonthWisePendingCountService reads this, for its connectivity check. Every
     * other method uses the Context passed in as an argument.
     */
    private Context context;
    /**
     * Each call of callDCRLeaveMonthWisePendingCountService overwrites this with the shared
     * builder instance. No other method reads it.
     */
    private Retrofit retrofit;

    /**
     * Receives the leave requests. Those send the company and user code but never the region code.
     */
    public GetDCRLeaveTotalCountAndUserWiseCount totalCountAndUserWiseCountForLeave;
    /**
     * The applied, unapproved, secondary sales, user-wise and search requests all share this
     * listener. The listener cannot tell which request a response belongs to, and with two
     * requests in flight, answers arrive in completion order rather than call order.
     */
    public GetDCRATotalCountAndUserWiseCount totalCountAndUserWiseCount;
    /**
     * Receives only the result list of userSearchUserWisedata, not the whole response, so the
     * status is not visible to it.
     */
    public GetUserSearchData getUserSearchData;


    /**
     * Requests the applied total for the stored company, user and region codes.
     */
    public void dcrTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRATotalAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            // A missing body or any status other than 1 is only logged. The
                            // listener then gets neither onSuccess nor onFailure for this request,
                            // so a caller waiting on it hears nothing.
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            // Transport failures are reported with a fixed message. The Throwable
                            // itself only reaches the log.
                            totalCountAndUserWiseCount.onFailure("Network error, try again.");
                            LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + t);
                        }
                    });
        } else {
            // When offline, the failure callback runs synchronously before this method returns.
            // When online, the result arrives later through enqueue. Callers must cope with a
            // callback that fires during the call itself.
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Same flow as dcrTotalCount, but it asks for the unapproved total. It reports to the same
     * listener, so the two results are indistinguishable there.
     */
    public void deleteDcrTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRATotalUnApprovedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure("Network error, try again.");
                            LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Leave counterpart of dcrTotalCount. It sends no region code and reports to
     * totalCountAndUserWiseCountForLeave.
     */
    public void dcrLeaveTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRLeaveTotalAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure("Network error, try again.");
                            LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }

    /**
     * Same flow and listener as dcrLeaveTotalCount, but for the delete-side leave total.
     */
    public void dcrLeaveDeleteTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRLeaveDeleteTotalAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure("Network error, try again.");
                            LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }


    /**
     * Sends the company and region code only. The user code is not part of this request.
     */
    public void getSecondarySalesTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            // The service call is declared with a raw APIResponse, so the typed callback is cast to fit it
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetSecondarySalesTotalAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue((Callback<APIResponse>) (Callback) new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            // Unlike the total-count methods, this passes the Throwable's message
                            // through, and getMessage can return null.
                            totalCountAndUserWiseCount.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }


    /**
     * Per-user applied counts for the stored company, user and region. The response is typed with
     * User results.
     */
    public void dcrUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            // Passes the Throwable's message, which may be null, instead of a
                            // fixed text.
                            totalCountAndUserWiseCount.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Per-user unapproved counts, reported to the same listener as the applied ones.
     */
    public void deleteDcrUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDeleteDCRUserWiseUnApprovedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            // The message forwarded here may be null.
                            totalCountAndUserWiseCount.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Per-user leave counts. Only the company and user code are sent.
     */
    public void dcrLeaveUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDCRLeaveUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            // The message forwarded here may be null.
                            totalCountAndUserWiseCountForLeave.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }

    /**
     * Per-user leave counts for the delete side, reported to the leave listener.
     */
    public void dcrDeleteLeaveUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    GetDeleteDCRLeaveUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            // The message forwarded here may be null.
                            totalCountAndUserWiseCountForLeave.onFailure(t.getMessage());
                            LOG_TRACER.d("parm failure getDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }


    /**
     * pageIndex and search go to the service as given. No range, null or empty check is done here,
     * so paging starts wherever the caller says.
     */
    public void dcrSearchUserWiseCount(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                // Search results reach the same listener as the unfiltered counts,
                                // so a screen showing both cannot separate them.
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }


    /**
     * Same search parameters as dcrSearchUserWiseCount, but the results go to getUserSearchData.
     */
    public void userSearchUserWisedata(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRUserWise(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                // Only getResult is handed on. The status and any other response
                                // fields stay here.
                                getUserSearchData.GetUserSearchDataOnSuccess(apiResponse.getResult());
                            } else {
                                // A missing body or a status other than 1 is only logged, and
                                // getUserSearchData is not called.
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            getUserSearchData.GetUserSearchDataOnFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            getUserSearchData.GetUserSearchDataOnFailure("No Internet Connection");
        }
    }


    /**
     * Search over the delete-side per-user counts. pageIndex and search are passed unchanged.
     */
    public void deleteDcrSearchUserWiseCount(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRUserWiseAppliedCountForDelete(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCount.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCount.onFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Search over the per-user leave counts, reported to the leave listener.
     */
    public void dcrLeaveSearchUserWiseCount(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRLeaveUserWiseAppliedCount(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }

    /**
     * Search over the delete-side per-user leave counts, reported to the leave listener.
     */
    public void dcrLeaveSearchUserWiseCountForDelete(Context context, int pageIndex, String search) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).
                    getSearchDCRLeaveUserWiseAppliedCountForDelete(PreferenceUtils.getCompanyCode(context), pageIndex, search, PreferenceUtils.getUserCode(context))
                    .enqueue(new Callback<APIResponse<User>>() {
                        @Override
                        public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                            APIResponse<User> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                totalCountAndUserWiseCountForLeave.onSuccess(apiResponse);
                            } else {
                                LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + apiResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                            totalCountAndUserWiseCountForLeave.onFailure("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        } else {
            totalCountAndUserWiseCountForLeave.onFailure("No Internet Connection");
        }
    }

    /**
     * Has the same effect as assigning the public field directly. Nothing else is done on set.
     */
    public void setDCRLeaveMonthWisePendingCount(DCRHeaderRepository.GetDCRLeaveMonthWisePendingCount getDCRLeaveMonthWisePendingCount) {
        this.getDCRLeaveMonthWisePendingCount = getDCRLeaveMonthWisePendingCount;
    }

    public GetDCRLeaveMonthWisePendingCount getDCRLeaveMonthWisePendingCount;

    /**
     * Listener for callDCRLeaveMonthWisePendingCountService. Exactly one of its methods runs for
     * each call, which is not true of the listeners above.
     */
    public interface GetDCRLeaveMonthWisePendingCount {
        void onDCRLeaveMonthWisePendingCountSuccessCB(List<DCRHeader> dcrLeaveMonthWisePendingListCountList);

        void onDCRLeaveMonthWisePendingCountFailureCB(String message);
    }

    // Only the first two arguments are sent to the service; the network check uses the stored context
    public void callDCRLeaveMonthWisePendingCountService(String company_code, String region_code, String user_code) {
        // The stored field is used here, not a parameter. The field must hold a Context before
        // this runs.
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            retrofit.create(DCRHeaderService.class).getDCRLeaveMonthWiseCount(company_code, region_code).enqueue(new Callback<APIResponse<DCRHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                    APIResponse<DCRHeader> daosObject = response.body();

                    // Unlike the other methods, a null body or a status other than 1 is reported
                    // to the listener as a failure, not just logged.
                    if (daosObject != null && daosObject.getStatus() == 1) {
                        // The list is passed on as returned, with no copy or filtering here.
                        List<DCRHeader> dcrLeaveMonthWisePendingCountList = daosObject.getResult();

                        getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountSuccessCB(dcrLeaveMonthWisePendingCountList);
                    } else {
                        getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB("Error occured ..");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                    // getMessage can return null, so the listener may receive a null message.
                    getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB(t.getMessage());
                }
            });

        } else {
            // When offline, this runs synchronously before the method returns.
            getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB("No Internet Connection");
        }

    }

}

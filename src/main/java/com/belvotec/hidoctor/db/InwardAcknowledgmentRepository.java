/*
 * Wraps the remote inward-acknowledgment endpoints: pending items, the pending count, the remarks
 * history of one item, saving acknowledgment details and saving skip remarks. Each method builds
 * the service from the Retrofit instance returned by RetrofitAPIBuilder.getInstance(), enqueues
 * the call, and reports through a listener field that must first be set with the matching setter.
 * Both save methods report to the same save listener. A body with status 1 counts as success. When
 * the network is unavailable, each method returns without calling any listener.
 */
package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.InwardAcknowledgmentService;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentDetailsListModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentSkipModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardPendingCountModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardRemarksHistoryModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InwardAcknowledgmentRepository {

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    /**
     * Each listener field is read only when its reply arrives, so replacing a listener between
     * request and reply sends the result to the new one.
     */
    private GetInwardAcknowldegmentActivityCBListener getInwardAcknowledgmentCBListener;
    private GetInwardRemarksActivityCBListener getInwardRemarksActivityCBListener;
    private GetInwardSaveActivityCBListener getInwardSaveActivityCBListener;
    private GetInwardPendingCountCBListener getInwardPendingCountCBListener;



    public InwardAcknowledgmentRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Fetches pending acknowledgments for a region. A non-1 status and a null body produce the
     * same "No Data Found" message, so the listener cannot tell them apart.
     */
    public void getInwardAcknowledgmentData(String company_code, String region_code) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // A new service proxy is created on every call from the Retrofit instance returned by
            // RetrofitAPIBuilder.getInstance().
            InwardAcknowledgmentService inwardAcknowledgmentService = RetrofitAPIBuilder.getInstance().create(InwardAcknowledgmentService.class);
            inwardAcknowledgmentService.GetInwardAcknowledgmentService(company_code, region_code).enqueue(new Callback<APIResponse<InwardAcknowledgmentModel>>() {
                @Override
                public void onResponse(Call<APIResponse<InwardAcknowledgmentModel>> call, Response<APIResponse<InwardAcknowledgmentModel>> response) {
                    APIResponse<InwardAcknowledgmentModel> resultsAPIResponse;
                    resultsAPIResponse = response.body();
                    Log.d("Inward Acknowledgment", "Response API Call");
                    if (resultsAPIResponse != null) {
                        // Status 1 is the only success code; any other value, 0 included, takes
                        // the failure path.
                        if (resultsAPIResponse.getStatus() == 1) {
                            List<InwardAcknowledgmentModel> results = resultsAPIResponse.getResult();
                            getInwardAcknowledgmentCBListener.GetInwardDataSuccessCB(results);

                        } else {
                            getInwardAcknowledgmentCBListener.GetInwardDataFailureCB("No Data Found");
                        }
                    } else {
                        getInwardAcknowledgmentCBListener.GetInwardDataFailureCB("No Data Found");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<InwardAcknowledgmentModel>> call, Throwable t) {
                    // The listener receives the throwable's own message, which may be null.
                    getInwardAcknowledgmentCBListener.GetInwardDataFailureCB(t.getMessage());
                }
            });

        }

    }

    /** The user's pending inward lines, counted by the listener; nothing happens when offline. */
    public void getInwardPendingCount(String company_code, String user_code) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            InwardAcknowledgmentService inwardAcknowledgmentService = RetrofitAPIBuilder.getInstance().create(InwardAcknowledgmentService.class);
            inwardAcknowledgmentService.GetInwardAcknowledgmentPendingCount(company_code, user_code).enqueue(new Callback<APIResponse<InwardPendingCountModel>>() {
                @Override
                public void onResponse(Call<APIResponse<InwardPendingCountModel>> call, Response<APIResponse<InwardPendingCountModel>> response) {
                    APIResponse<InwardPendingCountModel> resultsAPIResponse = response.body();
                    // The null check and the status check are merged here, so any reply other than
                    // a non-null body with status 1 yields "No Data Found".
                    if (resultsAPIResponse != null && resultsAPIResponse.getStatus() == 1) {
                        getInwardPendingCountCBListener.GetInwardPendingCountDataSuccessCB(resultsAPIResponse.getResult());
                    } else {
                        getInwardPendingCountCBListener.GetInwardPendingDataFailureCB("No Data Found");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<InwardPendingCountModel>> call, Throwable t) {
                    getInwardPendingCountCBListener.GetInwardPendingDataFailureCB(t.getMessage());
                }
            });
        }
    }

    /**
     * Receives the result of getInwardAcknowledgmentData; register it with
     * setGetInwardAcknowledgmentDataCBListener before making that call.
     */
    public interface GetInwardAcknowldegmentActivityCBListener {
        void GetInwardDataSuccessCB(List<InwardAcknowledgmentModel> acknowledgmentModelList);

        void GetInwardDataFailureCB(String errorMsg);

    }

    /**
     * Fetches the remarks history of one inward entry, identified by inwardId within the region;
     * results and failures go to the remarks listener.
     */
    public void getInwardRemarksData(String company_code, int inwardId, String region_code) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            InwardAcknowledgmentService inwardAcknowledgmentService = RetrofitAPIBuilder.getInstance().create(InwardAcknowledgmentService.class);
            // inwardId is passed as an int between the company and region codes, in the order the
            // service method declares.
            inwardAcknowledgmentService.GetInwardRemarksService(company_code, inwardId, region_code).enqueue(new Callback<APIResponse<InwardRemarksHistoryModel>>() {
                @Override
                public void onResponse(Call<APIResponse<InwardRemarksHistoryModel>> call, Response<APIResponse<InwardRemarksHistoryModel>> response) {
                    APIResponse<InwardRemarksHistoryModel> resultsAPIResponse;
                    resultsAPIResponse = response.body();
                    Log.d("Inward Acknowledgment", "Response API Call");
                    if (resultsAPIResponse != null) {
                        if (resultsAPIResponse.getStatus() == 1) {
                            List<InwardRemarksHistoryModel> results = resultsAPIResponse.getResult();
                            getInwardRemarksActivityCBListener.GetInwardRemarksDataSuccessCB(results);

                        } else {
                            getInwardRemarksActivityCBListener.GetInwardRemarksDataFailureCB("No Data Found");
                        }
                    } else {
                        getInwardRemarksActivityCBListener.GetInwardRemarksDataFailureCB("No Data Found");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<InwardRemarksHistoryModel>> call, Throwable t) {
                    getInwardRemarksActivityCBListener.GetInwardRemarksDataFailureCB(t.getMessage());
                }
            });

        }

    }
    /**
     * Uploads the edited detail lines for a company and region. On both success and a non-1
     * status, the server's message text is what reaches the listener.
     */
    public void getInwardSaveData(String company_code, String region_code, List<InwardAcknowledgmentDetailsListModel> inwardAcknowledgmentDetailsListModele) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            InwardAcknowledgmentService inwardSaveService = RetrofitAPIBuilder.getInstance().create(InwardAcknowledgmentService.class);
            // The detail list is passed to the service as given; an empty list is still sent.
            inwardSaveService.saveInwardRemarks(company_code, region_code, inwardAcknowledgmentDetailsListModele).enqueue(new Callback<APIResponse<String>>() {
                @Override
                public void onResponse(Call<APIResponse<String>> call, Response<APIResponse<String>> response) {
                    APIResponse<String> inwardSaveAPIResponse;
                    inwardSaveAPIResponse = response.body();
                    // When the body is null, neither listener method is called, so the caller gets
                    // no callback for that reply.
                    if (inwardSaveAPIResponse != null) {
                        if (inwardSaveAPIResponse.getStatus() == 1) {
                            getInwardSaveActivityCBListener.GetInwardSaveDataSuccessCB(inwardSaveAPIResponse.getMessage());
                        } else {
                            getInwardSaveActivityCBListener.GetInwardSaveDataFailureCB(inwardSaveAPIResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<String>> call, Throwable t) {
                    getInwardSaveActivityCBListener.GetInwardSaveDataFailureCB(t.getMessage());
                }
            });
        }
    }
    /**
     * Unlike the other methods, this one takes the company code from PreferenceUtils rather than
     * from a parameter. Its outcome goes to the same save listener as getInwardSaveData, so while
     * both calls are in flight a message cannot be tied to the request that produced it.
     */
    public void  getInwardSkipRemarksSaveData(InwardAcknowledgmentSkipModel inwardAcknowledgmentSkipList) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            String company_code = PreferenceUtils.getCompanyCode(mContext);
            InwardAcknowledgmentService inwardSaveService = RetrofitAPIBuilder.getInstance().create(InwardAcknowledgmentService.class);
            inwardSaveService.sendInwardSkipRemarks(company_code,inwardAcknowledgmentSkipList).enqueue(new Callback<APIResponse<String>>() {
                @Override
                public void onResponse(Call<APIResponse<String>> call, Response<APIResponse<String>> response) {
                    APIResponse<String> inwardSkipSaveAPIResponse;
                    inwardSkipSaveAPIResponse = response.body();
                    // As in getInwardSaveData, a null body produces no callback.
                    if (inwardSkipSaveAPIResponse != null) {
                        if (inwardSkipSaveAPIResponse.getStatus() == 1) {
                                getInwardSaveActivityCBListener.GetInwardSaveDataSuccessCB(inwardSkipSaveAPIResponse.getMessage());
                            }
                         else {
                            getInwardSaveActivityCBListener.GetInwardSaveDataFailureCB(inwardSkipSaveAPIResponse.getMessage());
                                        }
                    }
                }
                @Override
                public void onFailure(Call<APIResponse<String>> call, Throwable t) {
                    getInwardSaveActivityCBListener.GetInwardSaveDataFailureCB(t.getMessage());
                }
            });
        }
    }

    /**
     * Receives the remarks history list; register it with setGetInwardRemarksDataCBListener.
     */
    public interface GetInwardRemarksActivityCBListener {
        void GetInwardRemarksDataSuccessCB(List<InwardRemarksHistoryModel> mRemarksList);

        void GetInwardRemarksDataFailureCB(String errorMsg);

    }

    /**
     * Shared by getInwardSaveData and getInwardSkipRemarksSaveData. Both callbacks carry the
     * server's message text or, on a transport failure, the throwable's message.
     */
    public interface GetInwardSaveActivityCBListener {
        void GetInwardSaveDataSuccessCB(String   message);
        void GetInwardSaveDataFailureCB(String errorMsg);

    }

    /**
     * The setters only store the reference; a listener left null fails with a NullPointerException
     * when its reply arrives.
     */
    public void setGetInwardAcknowledgmentDataCBListener(GetInwardAcknowldegmentActivityCBListener listener) {
        getInwardAcknowledgmentCBListener = listener;
    }

    public void setGetInwardRemarksDataCBListener(GetInwardRemarksActivityCBListener mRemarksCBList) {
        getInwardRemarksActivityCBListener = mRemarksCBList;
    }

    public void setGetInwardSaveDataCBListener(GetInwardSaveActivityCBListener mSaveCBList) {
        getInwardSaveActivityCBListener = mSaveCBList;
    }

    /**
     * Receives the list from getInwardPendingCount unchanged; the repository neither sums nor
     * inspects it.
     */
    public interface GetInwardPendingCountCBListener {
        void GetInwardPendingCountDataSuccessCB(List<InwardPendingCountModel> mInwardPendingCountList);

        void GetInwardPendingDataFailureCB(String errorMsg);

    }

    public void setGetInwardPendingCountDataCBListener(GetInwardPendingCountCBListener mPendingCountCBList) {
        getInwardPendingCountCBListener = mPendingCountCBList;
    }

}

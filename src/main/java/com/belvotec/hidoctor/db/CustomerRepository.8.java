package com.belvotec.hidoctor.db;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.belvotec.hidoctor.API.model.DoctorListApprovalModel;
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.complaint.TrackComplaintModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Thin wrapper over CustomerService. Each public method enqueues one asynchronous Retrofit call
 * and reports back only through the listener stored in the matching field. Each listener field
 * holds a single listener, so setting a new one replaces the old. The approval listener is shared
 * by getPendingDoctorCount, getDoctorListForApproval and uploadApprovedDoctors, so results from
 * all three arrive at the same listener.
 */
public class CustomerRepository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(CustomerRepository.class);

    /**
     * Used for the network check, every PreferenceUtils lookup and the Toast, so it must be
     * non-null before any request method is called.
     */
    private Context mContext;

    private GetCustomerComplaintCBListener getCustomerComplaintCBListener;
    private GetCustomerApprovalDataCBListner getCustomerApprovalDataCBListner;
    private GetCustomerActivityCBListener getCustomerActivityCBListener;
    private GetCMEDoctorsCBListener getCMEDoctorsCBListener;
    private GetBusinessCategeoryCBListener getBusinessCategeoryCBListener;
    private GetDCRMandatoryCallCBListener getDCRMandatoryCallCBListener;
    private GetCustomerICECBListener getCustomerICECBListener;
    private GetUploadComplaintCBListener getUploadComplaintCBListener;

    private GetUserDateCBListener getUserDateCBListner;

    private GetMaterDataDownloadAPI getMaterDataDownloadAPI;

    public void setGetCustomerApprovalDataCBListner(GetCustomerApprovalDataCBListner getMasterDataCBListner) {
        getCustomerApprovalDataCBListner = getMasterDataCBListner;
    }

    /**
     * Fetch methods pass an empty message to the success callback. uploadApprovedDoctors passes
     * the server's message instead.
     */
    public interface GetCustomerApprovalDataCBListner {
        void GetCustomerApprovalDataSuccessCB(List<DoctorListApprovalModel> DoctorListApproval, String message);

        void GetCustomerApprovalDataFailureCB(String message);
    }

    public void setGetBusinessCategeoryCBListner(GetBusinessCategeoryCBListener getMasterDataCBListner) {
        getBusinessCategeoryCBListener = getMasterDataCBListner;
    }

    public interface GetBusinessCategeoryCBListener {
        void GetBusinessCategorySuccessCB(List<DCRActivityModel.CustomerBusinessCategory> customerActivityList);

        void GetBusinessCategoryFailureCB(String message);
    }

    public interface GetCustomerActivityCBListener {
        void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> customerActivityList);

        void GetCustomerActivityDataFailureCB(String message);
    }

    public void setMaterDataDownloadAPI(GetMaterDataDownloadAPI getUserDateCBListner) {
        this.getMaterDataDownloadAPI = getUserDateCBListner;
    }

    /**
     * Overloaded with the setter at line 120. The static type of the argument decides which
     * listener field is set. A bare null argument is ambiguous and will not compile.
     */
    public void setGetCustomerComplaintDataCBListner(GetCustomerComplaintCBListener mCustomerCBListener) {
        this.getCustomerComplaintCBListener = mCustomerCBListener;
    }

    public interface GetCustomerComplaintCBListener {
        void GetCustomerComplaintDataSuccessCB(List<TrackComplaintModel> customerActivityList, String message);

        void GetCustomerComplaintDataFailureCB(String message);
    }

    public void setGetDCRMandatoryCallCBListner(GetDCRMandatoryCallCBListener getMasterDataCBListner) {
        getDCRMandatoryCallCBListener = getMasterDataCBListner;
    }

    /**
     * Shared by getMasterDataDownloadApiCheck and getMasterDataDownloadApiCheckUpdate, which apply
     * different success rules to the same callbacks.
     */
    public interface GetMaterDataDownloadAPI {
        void getDataSuccessCB(APIResponse apiResponse);

        void getDataFailureCB(String message);
    }

    public void setGetCMEDoctorsDataCBListner(GetCMEDoctorsCBListener getMasterDataCBListner) {
        getCMEDoctorsCBListener = getMasterDataCBListner;
    }

    public interface GetCMEDoctorsCBListener {
        void GetCMEDoctorsDataSuccessCB(List<CMEDoctors> customerActivityList);

        void GetCMEDoctorsDataFailureCB(String message);
    }

    public void setGetLastUpdatePasswordDetails(GetUserDateCBListener getUserDateCBListner) {
        this.getUserDateCBListner = getUserDateCBListner;
    }

    public interface GetUserDateCBListener {
        void getUserSuccessCB(APIResponse apiResponse);

        void getUserFailureCB(String message);
    }

    /**
     * Method names match GetCustomerComplaintCBListener, but the success list holds Customer
     * rather than TrackComplaintModel.
     */
    public interface GetUploadComplaintCBListener {
        void GetCustomerComplaintDataSuccessCB(List<Customer> customerActivityList, String message);

        void GetCustomerComplaintDataFailureCB(String message);
    }

    public void setGetCustomerComplaintDataCBListner(GetUploadComplaintCBListener mCustomerCBListener) {
        this.getUploadComplaintCBListener = mCustomerCBListener;
    }

    /**
     * Fetches the master data download count for the current user.
     */

    public void getMasterDataDownloadApiCheck() {
        // With no network this shows a Toast and never calls the listener, unlike the update
        // variant, which reports "No Network" through the failure callback.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService loginCommonService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            loginCommonService.getMasterDataDownloadCount(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getUserCode(mContext), PreferenceUtils.getRegionCode(mContext))
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, final Response<APIResponse> response) {
                            // Retrofit returns a null body for non-2xx responses. That null is
                            // passed on unchanged.
                            APIResponse apiResponse = response.body();
                            Log.d("Customer", "Response API Call");
                            // There is no null or status check here, so getDataSuccessCB must
                            // handle a null or non-success APIResponse itself.
                            getMaterDataDownloadAPI.getDataSuccessCB(apiResponse);
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            getMaterDataDownloadAPI.getDataFailureCB(t.getMessage());
                        }
                    });
        } else {

            Toast.makeText(mContext, "Please enable the internet to download the Master data download...", Toast.LENGTH_SHORT).show();
        }
    }


    public void getMasterDataDownloadApiCheckUpdate() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService loginCommonService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            String password_type = PreferenceUtils.getPasswordType(mContext);
            // TextUtils.isEmpty covers both null and "", so either case sends "U" as the password
            // type.
            if (TextUtils.isEmpty(password_type)) {
                password_type = "U";
            } else {
                password_type = PreferenceUtils.getPasswordType(mContext);
            }
            loginCommonService.updateMasterDataDownloadCount(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getUserCode(mContext), PreferenceUtils.getRegionCode(mContext),
                    password_type)
                    .enqueue(new Callback<APIResponse>() {
                        @Override
                        public void onResponse(Call<APIResponse> call, final Response<APIResponse> response) {
                            APIResponse apiResponse = response.body();
                            Log.d("Customer", "Response API Call");
                            if (apiResponse != null) {
                                // Any positive status counts as success here. Most other methods
                                // in this class accept only status == 1.
                                if (apiResponse.getStatus() > 0) {
                                    getMaterDataDownloadAPI.getDataSuccessCB(apiResponse);

                                } else {
                                    // Status 0 or negative reaches the failure callback with both
                                    // the status and the server message in the text, e.g. "status
                                    // - 0, Message : ...".
                                    getMaterDataDownloadAPI.getDataFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                getMaterDataDownloadAPI.getDataFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse> call, Throwable t) {
                            getMaterDataDownloadAPI.getDataFailureCB("onFailure :" + t.getMessage());

                        }
                    });
        } else {
            getMaterDataDownloadAPI.getDataFailureCB("No Network");

        }
    }


    /**
     * pageNumber and rowsPerPage go to the server as given, with no range check here. With no
     * network, no callback fires.
     */
    public void getPendingDoctorCount(String comp_cd, String userCode, String regionCode, int pageNumber, int rowsPerPage) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.getPendingDoctorApproval(comp_cd, userCode, regionCode, pageNumber, rowsPerPage)
                    .enqueue(new Callback<APIResponse<DoctorListApprovalModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DoctorListApprovalModel>> call, Response<APIResponse<DoctorListApprovalModel>> response) {
                            APIResponse<DoctorListApprovalModel> apiResponse = response.body();
                            // Only status 1 with a body reaches the listener. A null body or any
                            // other status ends the call silently, with neither callback invoked.
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<DoctorListApprovalModel> doctorListApprovalModel = apiResponse.getResult();
                                getCustomerApprovalDataCBListner.GetCustomerApprovalDataSuccessCB(doctorListApprovalModel, "");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DoctorListApprovalModel>> call, Throwable t) {
                            getCustomerApprovalDataCBListner.GetCustomerApprovalDataFailureCB("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        }
    }

    /**
     * RegionCode is an int here, while getPendingDoctorCount takes the region code as a String.
     */
    public void getDoctorListForApproval(String CompanyCode, String userCode, int RegionCode
    ) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.getAppliedOrApprovedDoctor(CompanyCode, userCode,RegionCode)
                    .enqueue(new Callback<APIResponse<DoctorListApprovalModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DoctorListApprovalModel>> call, Response<APIResponse<DoctorListApprovalModel>> response) {
                            APIResponse<DoctorListApprovalModel> apiResponse = response.body();
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<DoctorListApprovalModel> doctorListApprovalModel = apiResponse.getResult();
                                getCustomerApprovalDataCBListner.GetCustomerApprovalDataSuccessCB(doctorListApprovalModel, "");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DoctorListApprovalModel>> call, Throwable t) {
                            getCustomerApprovalDataCBListner.GetCustomerApprovalDataFailureCB("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        }
    }

    /**
     * This method does not check the network first. Without connectivity it relies on Retrofit's
     * onFailure to report back.
     */
    public void uploadApprovedDoctors(String companyCode, String userCode, int regionCode, String doctor_code, String remarks, int isApprove, DoctorListApprovalModel doctorListApprovalModel) {

        CustomerService customerService = RetrofitAPIBuilder.
                getInstance().
                create(CustomerService.class);
        customerService.updateDoctorSelectionStatus(companyCode, userCode, regionCode, doctor_code, remarks, isApprove, doctorListApprovalModel)
                .enqueue(new Callback<APIResponse<DoctorListApprovalModel>>() {
                    @Override
                    public void onResponse(Call<APIResponse<DoctorListApprovalModel>> call, Response<APIResponse<DoctorListApprovalModel>> response) {
                        APIResponse<DoctorListApprovalModel> apiResponse = response.body();

                        // Status 1 and status 0 both go to the success callback, each with the
                        // server message. Listeners must read the message or the result to tell
                        // approval outcomes apart. Other statuses and a null body invoke no
                        // callback.
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<DoctorListApprovalModel> doctorListApprovalModel = apiResponse.getResult();
                            getCustomerApprovalDataCBListner.GetCustomerApprovalDataSuccessCB(doctorListApprovalModel, apiResponse.getMessage().toString());
                        } else if (apiResponse != null && apiResponse.getStatus() == 0) {
                            List<DoctorListApprovalModel> doctorListApprovalModel = apiResponse.getResult();
                            getCustomerApprovalDataCBListner.GetCustomerApprovalDataSuccessCB(doctorListApprovalModel, apiResponse.getMessage().toString());
                        }

                    }

                    @Override
                    public void onFailure(Call<APIResponse<DoctorListApprovalModel>> call, Throwable t) {
                        getCustomerApprovalDataCBListner.GetCustomerApprovalDataFailureCB("Network error, try again.");
                        LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                    }
                });
    }

    public void uploadCustomerComplaint(Customer complaintCustomer) {
        // With no network, no callback fires and the upload is not queued or retried.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.uploadCustomerComplaint(complaintCustomer)
                    .enqueue(new Callback<APIResponse<Customer>>() {
                        @Override
                        public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                            APIResponse<Customer> apiResponse = response.body();
                            // Only status 1 reports success. Other statuses and a null body
                            // produce no callback, so the caller gets no answer for a rejected
                            // upload.
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<Customer> TrackComplaintModelList = apiResponse.getResult();
                                getUploadComplaintCBListener.GetCustomerComplaintDataSuccessCB(TrackComplaintModelList, apiResponse.getMessage().toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                            getUploadComplaintCBListener.GetCustomerComplaintDataFailureCB("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        }
    }

    public void getCustomerComplaint(String comp_cd, String userCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.getCustomerComplaint(comp_cd, userCode)
                    .enqueue(new Callback<APIResponse<TrackComplaintModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TrackComplaintModel>> call, Response<APIResponse<TrackComplaintModel>> response) {
                            APIResponse<TrackComplaintModel> apiResponse = response.body();
                            // A status other than 1 or a null body invokes neither complaint
                            // callback.
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<TrackComplaintModel> TrackComplaintModelList = apiResponse.getResult();
                                getCustomerComplaintCBListener.GetCustomerComplaintDataSuccessCB(TrackComplaintModelList, apiResponse.getMessage().toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<TrackComplaintModel>> call, Throwable t) {
                            getCustomerComplaintCBListener.GetCustomerComplaintDataFailureCB("Network error, try again.");
                            LOG_TRACER.d("param failure getSearchDCRUserWiseAppliedCount>>>> " + t);
                        }
                    });
        }
    }

    /**
     * fromDate and ToDate are passed through as strings. Their format and order are not checked
     * here. With no network, no callback fires.
     */
    public void getCustomerCallAndMCActivity(String companycode, String user_code, String fromDate, String ToDate, String SourceUserCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            customerService.getMCAndCallActivity(companycode, user_code, fromDate, ToDate, SourceUserCode)
                    .enqueue(new Callback<APIResponse<DCRActivityModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRActivityModel>> call, final Response<APIResponse<DCRActivityModel>> response) {
                            // Raw APIResponse makes getResult() an unchecked conversion. The list
                            // holds whatever the converter built for the declared DCRActivityModel
                            // call type.
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null) {
                                if (apiResponse.getStatus() == 1) {
                                    List<DCRActivityModel> dcrActivityModels = apiResponse.getResult();
                                    getCustomerActivityCBListener.GetCustomerActivityDataSuccessCB(dcrActivityModels);

                                } else {
                                    // Any non-1 status is reported as a failure carrying the
                                    // server's status and message. A null body is reported
                                    // separately as "response null - No Records".
                                    getCustomerActivityCBListener.GetCustomerActivityDataFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                getCustomerActivityCBListener.GetCustomerActivityDataFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRActivityModel>> call, Throwable t) {
                            getCustomerActivityCBListener.GetCustomerActivityDataFailureCB("onFailure :" + t.getMessage());
                        }
                    });
        }
    }

    /**
     * Unlike most methods here, the no-network case also goes through the failure callback, so the
     * listener always hears back once.
     */
    public void getCMEDoctors(String companycode, String user_code) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            customerService.getCmeDoctors(companycode, user_code)
                    .enqueue(new Callback<APIResponse<CMEDoctors>>() {
                        @Override
                        public void onResponse(Call<APIResponse<CMEDoctors>> call, final Response<APIResponse<CMEDoctors>> response) {
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null) {
                                if (apiResponse.getStatus() == 1) {
                                    List<CMEDoctors> CMEDoctorsList = apiResponse.getResult();
                                    getCMEDoctorsCBListener.GetCMEDoctorsDataSuccessCB(CMEDoctorsList);

                                } else {
                                    getCMEDoctorsCBListener.GetCMEDoctorsDataFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                getCMEDoctorsCBListener.GetCMEDoctorsDataFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<CMEDoctors>> call, Throwable t) {
                            getCMEDoctorsCBListener.GetCMEDoctorsDataFailureCB("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            getCMEDoctorsCBListener.GetCMEDoctorsDataFailureCB("No network");
        }
    }

    /**
     * Company code comes from preferences rather than a parameter. With no network, no callback
     * fires.
     */
    public void getCustomerBusinessCategory() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService customerService = RetrofitAPIBuilder
                    .getInstance()
                    .create(CustomerService.class);
            customerService.getCustomerBusinessCategory(PreferenceUtils.getCompanyCode(mContext))
                    .enqueue(new Callback<APIResponse<DCRActivityModel.CustomerBusinessCategory>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRActivityModel.CustomerBusinessCategory>> call, final Response<APIResponse<DCRActivityModel.CustomerBusinessCategory>> response) {
                            // Raw type as in getCustomerCallAndMCActivity. The list is typed only
                            // by the declared call.
                            APIResponse apiResponse = response.body();
                            if (apiResponse != null) {
                                if (apiResponse.getStatus() == 1) {
                                    List<DCRActivityModel.CustomerBusinessCategory> CMEDoctorsList = apiResponse.getResult();
                                    getBusinessCategeoryCBListener.GetBusinessCategorySuccessCB(CMEDoctorsList);

                                } else {
                                    getBusinessCategeoryCBListener.GetBusinessCategoryFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                getBusinessCategeoryCBListener.GetBusinessCategoryFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRActivityModel.CustomerBusinessCategory>> call, Throwable t) {
                            getBusinessCategeoryCBListener.GetBusinessCategoryFailureCB("onFailure :" + t.getMessage());
                        }
                    });
        }
    }

    /**
     * Company and user codes come from preferences. With no network, no callback fires.
     */
    public void getDCRMandatoryCallDetail() {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.GetDCRMandatoryCall(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserCode(mContext))
                    .enqueue(new Callback<APIResponse<MandatoryCall>>() {
                        @Override
                        public void onResponse(Call<APIResponse<MandatoryCall>> call, Response<APIResponse<MandatoryCall>> response) {
                            APIResponse<MandatoryCall> apiResponse = response.body();
                            // A null body, a non-1 status and a transport failure all produce the
                            // same "Network error, try again." text. The listener cannot tell a
                            // server rejection from a lost connection.
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<MandatoryCall> mandatoryCallList = apiResponse.getResult();
                                getDCRMandatoryCallCBListener.GetDCRMandatoryCallSuccessCB(mandatoryCallList);
                            } else {
                                getDCRMandatoryCallCBListener.GetDCRMandatoryCallFailureCB("Network error, try again.");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<MandatoryCall>> call, Throwable t) {
                            getDCRMandatoryCallCBListener.GetDCRMandatoryCallFailureCB("Network error, try again.");
                        }
                    });
        }
    }

    public interface GetDCRMandatoryCallCBListener {
        void GetDCRMandatoryCallSuccessCB(List<MandatoryCall> mCallList);

        void GetDCRMandatoryCallFailureCB(String message);
    }

    /**
     * Reports through getCustomerICECBListener. With no network, no callback fires.
     */
    public void getQuestionAndAnswer(String comp_cd, String DoctorRegion_code) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CustomerService CustomerService = RetrofitAPIBuilder.
                    getInstance().
                    create(CustomerService.class);
            CustomerService.getActiveQuestion(comp_cd, DoctorRegion_code)
                    .enqueue(new Callback<APIResponse<InChamberEffectiveModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<InChamberEffectiveModel>> call, Response<APIResponse<InChamberEffectiveModel>> response) {
                            APIResponse<InChamberEffectiveModel> apiResponse = response.body();
                            // As in getDCRMandatoryCallDetail, a null body or non-1 status is
                            // reported with the same network-error text as onFailure.
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                List<InChamberEffectiveModel> QuestionAnswerModelList = apiResponse.getResult();
                                getCustomerICECBListener.GetCustomerICEDataSuccessCB(QuestionAnswerModelList);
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

}

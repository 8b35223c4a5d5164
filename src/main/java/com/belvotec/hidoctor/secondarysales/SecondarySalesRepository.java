/*
 * Sends the app's secondary-sales requests to a remote service through Retrofit and hands each
 * result to a listener the caller registered. Each method builds the service interface from either
 * RetrofitAPIBuilder.getInstanceForHDCore() or RetrofitAPIBuilder.getInstance(), adds the company
 * code (and sometimes the region or user code) read from PreferenceUtils, and enqueues the call so
 * it runs asynchronously. Results go to one of five listener fields, and several methods share
 * each field. A listener must be set through its setter before any method that reports to it is
 * called. A null body and a transport failure both end in the listener's failure callback.
 */
package com.belvotec.hidoctor.secondarysales;

import android.content.Context;

import com.google.gson.Gson;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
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

/**
 * Holds no request state between calls; the only shared state is the context and the five listener
 * fields, each of which keeps a single listener, so the most recent setter call wins.
 */
public class SecondarySalesRepository {
    /**
     * Used only to read company, region and user codes from PreferenceUtils at the moment each
     * request is built, so changed preferences affect the next call.
     */
    Context context;
    /**
     * Receives results from getStockistList and uploadAttachment, so a screen using both must tell
     * their replies apart itself.
     */
    public GetStockiestListCB getStockiestListCB;
    /**
     * Shared by getCanEnterSS, CheckForSSEntry, setAutoApproval and insertSecondarySale, all of
     * which answer with APIResponseSecondarySales.APIResponseString.
     */
    public GetStockiestResponse getStockiestResponse;
    /**
     * Shared by the six methods that answer with an APIResponseArray of SecondarySalesModel or
     * lstSecondaryDetails; overlapping requests land in the same listener in whatever order the
     * replies arrive.
     */
    public GetStockiestResponseArray getStockiestResponseArray;
    /**
     * Used only by getEnteredStockistList.
     */
    public GetStociestEntryArray getStociestEntryArray;
    /**
     * Receives the replies of both UpdateSecondarySalesApprovalStatus and
     * UpdateSecondarySalesHeaderStatus.
     */
    public GetStockistDetails getStockistDetails;

    public SecondarySalesRepository(Context context) {
        this.context = context;

    }

    /**
     * Sends two region codes: the caller's regionCode goes second and the logged-in region code
     * from preferences goes last, after generatedDate.
     */
    public void getStockistList(String generatedDate, String regionCode) {
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).getStockistList(PreferenceUtils.getCompanyCode(context), regionCode, generatedDate, PreferenceUtils.getRegionCode(context)).enqueue(new Callback<APIResponseSecondarySales<SecondarySalesModel>>() {
            @Override
            public void onResponse(Call<APIResponseSecondarySales<SecondarySalesModel>> call, Response<APIResponseSecondarySales<SecondarySalesModel>> response) {
                // Retrofit leaves body() null for non-2xx replies, so HTTP errors fall into the
                // else branch below rather than onFailure.
                APIResponseSecondarySales<SecondarySalesModel> listAPIResponseSecondarySales = response.body();

                if (listAPIResponseSecondarySales != null) {
                    // Only the inner Response object is passed on; the outer wrapper is dropped
                    // here, unlike the array methods, which forward the whole wrapper.
                    APIResponseSecondarySales.Response response1 = listAPIResponseSecondarySales.getResponse();
                    getStockiestListCB.APISuccessCallBack(response1);
                } else {
                    getStockiestListCB.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The Throwable is discarded, so a timeout and a server error both produce the
                // same fixed message.
                getStockiestListCB.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * Uses getInstance() rather than getInstanceForHDCore(), and takes month before year, while
     * getCanEnterSS, CheckForSSEntry and the other HD Core calls take year before month.
     */
    public void GetSSDetailsForAMonth(String regionCode, int month, int year, int status) {
        // The preference company code and the regionCode argument are sent as two separate
        // parameters.
        RetrofitAPIBuilder.getInstance().create(SecondarySalesServices.class).GetSSDetailsForAMonth(PreferenceUtils.getCompanyCode(context), regionCode, month, year, status, PreferenceUtils.getRegionCode(context)).enqueue(new Callback<APIResponseArray<SecondarySalesModel>>() {
            @Override
            public void onResponse(Call<APIResponseArray<SecondarySalesModel>> call, Response<APIResponseArray<SecondarySalesModel>> response) {
                APIResponseArray<SecondarySalesModel> listAPIResponseSecondarySales = response.body();
                if (listAPIResponseSecondarySales != null) {
                    // The whole array wrapper is forwarded, so the listener reads status and
                    // result list itself.
                    getStockiestResponseArray.APISuccessCallBack(listAPIResponseSecondarySales);
                } else {
                    getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * Unlike GetSSDetailsForAMonth, no preference region code is added; only the caller's
     * regionCode and ssCode identify the record.
     */
    public void GetSSRemarksHistory(String regionCode, int ssCode) {
        RetrofitAPIBuilder.getInstance().create(SecondarySalesServices.class).GetSSRemarksHistory(PreferenceUtils.getCompanyCode(context), regionCode, ssCode).enqueue(new Callback<APIResponseArray<SecondarySalesModel>>() {
            @Override
            public void onResponse(Call<APIResponseArray<SecondarySalesModel>> call, Response<APIResponseArray<SecondarySalesModel>> response) {
                APIResponseArray<SecondarySalesModel> listAPIResponseSecondarySales = response.body();
                if (listAPIResponseSecondarySales != null) {
                    getStockiestResponseArray.APISuccessCallBack(listAPIResponseSecondarySales);
                } else {
                    getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }


    /**
     * Builds a multipart upload of the file at path, with a one-item JSON metadata list and the
     * bare file name as text parts, and reports through getStockiestListCB.
     */
    public void uploadAttachment(String companyCode, String userCode, String regionCode, String path) {
        Gson gson = new Gson();
        // The metadata list always holds exactly one attachment, describing the file being sent.
        List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList = new ArrayList<>();
        DCRDoctorVisitAttachment doctorVisitAttachment = new DCRDoctorVisitAttachment();
        File file = new File(path);
        doctorVisitAttachment.setUploaded_File_Name(file.getName());
        // The metadata user code comes from preferences, while the userCode argument is sent as a
        // separate request parameter.
        doctorVisitAttachment.setUser_Code(PreferenceUtils.getUserCode(context));
        dcrDoctorVisitAttachmentList.add(doctorVisitAttachment);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        RequestBody fileData = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field name must match what the server reads for the file; the part's file name
        // is file.getName().
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("SecondarySalesAttachmentFile", file.getName(), fileData);

        // Gson serialises the list into a JSON array string, sent as a plain-text part beside the
        // file.
        RequestBody attachmentJson = RequestBody.create(MediaType.parse("text/plain"), gson.toJson(dcrDoctorVisitAttachmentList));

        // Takes the text after the last slash; for "/sdcard/Pictures/a.jpg" the index is 16, so
        // the name is "a.jpg". A path without a slash gives -1 + 1 = 0 and the whole path.
        String mImageName = path.substring(path.lastIndexOf("/") + 1);
        RequestBody AttachmentName = RequestBody.create(MediaType.parse("text/plain"), mImageName);

        RetrofitAPIBuilder.getInstance().create(SecondarySalesServices.class)
                .UploadSecondarySalesAttachment(companyCode, userCode, regionCode, file1, attachmentJson, AttachmentName)
                .enqueue(new Callback<APIResponse<SecondarySalesModel>>() {
                    @Override
                    public void onResponse(Call<APIResponse<SecondarySalesModel>> call, Response<APIResponse<SecondarySalesModel>> response) {
                        APIResponse<SecondarySalesModel> apiResponse = response.body();
                        // Only a body with status 1 counts as success; a null body or any other
                        // status reports the fixed text "Error".
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<SecondarySalesModel> result = apiResponse.getResult();
                            // Only the first element of the result list reaches the listener, so
                            // the server is expected to return at least one entry on success.
                            getStockiestListCB.APISuccessCallBack(result.get(0));
                        } else {
                            getStockiestListCB.APIFailureCallBack("Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<SecondarySalesModel>> call, Throwable t) {
                        // Unlike the other methods, the throwable's own message is passed on, and
                        // Throwable.getMessage() may be null.
                        getStockiestListCB.APIFailureCallBack(t.getMessage());
                    }
                });
    }

    /**
     * Sends the whole stockist list in one request with the same isApproved value for every entry;
     * the acting user code comes from preferences, not from the caller.
     */
    public void UpdateSecondarySalesApprovalStatus(List<SecondarySalesModel.Stockist> stockist, int isApproved) {
        RetrofitAPIBuilder.getInstance().create(SecondarySalesServices.class).UpdateSecondarySalesApprovalStatus(PreferenceUtils.getCompanyCode(context), isApproved, PreferenceUtils.getUserCode(context), stockist).enqueue(new Callback<APIResponse<SecondarySalesModel.Stockist>>() {
            @Override
            public void onResponse(Call<APIResponse<SecondarySalesModel.Stockist>> call, Response<APIResponse<SecondarySalesModel.Stockist>> response) {
                // The body is taken as a raw APIResponse to match GetStockistDetails, which
                // accepts no type argument.
                APIResponse apiResponse = response.body();
                if (apiResponse != null) {
                    getStockistDetails.APISuccessCallBack(apiResponse);
                } else {
                    getStockistDetails.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockistDetails.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * Reports to getStockistDetails, the same listener as the approval update, so a listener set
     * for one also receives the other's reply.
     */
    public void UpdateSecondarySalesHeaderStatus(String regionCode, int ssCode) {
        // The preference company code goes first, followed by the caller's region code and
        // SS code.
        RetrofitAPIBuilder.getInstance().create(SecondarySalesServices.class).UpdateSecondarySalesHeaderStatus(PreferenceUtils.getCompanyCode(context), regionCode, ssCode).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                // Any non-null body counts as success here; the status inside it is not checked,
                // so the listener must inspect it.
                APIResponse apiResponse = response.body();
                if (apiResponse != null) {
                    getStockistDetails.APISuccessCallBack(apiResponse);
                } else {
                    getStockistDetails.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockistDetails.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * Year is sent before month, matching CheckForSSEntry and setAutoApproval.
     */
    public void getCanEnterSS(String regionCode, String stockistCode, int year, int month) {
        // The company code from preferences is sent before the caller's regionCode.
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).getCanEnterSS(PreferenceUtils.getCompanyCode(context), regionCode, stockistCode, year, month).enqueue(new Callback<APIResponseSecondarySales.APIResponseString>() {
            @Override
            public void onResponse(Call<APIResponseSecondarySales.APIResponseString> call, Response<APIResponseSecondarySales.APIResponseString> response) {
                APIResponseSecondarySales.APIResponseString apiResponse = response.body();
                if (apiResponse != null) {
                    // Success only means a body arrived; the server's answer lies inside the
                    // APIResponseString for the listener to read.
                    getStockiestResponse.APISuccessCallBack(apiResponse);
                } else {
                    getStockiestResponse.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponse.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * The region codes, user code and generated date all come from the caller rather than from
     * preferences.
     */
    public void getSSPrivileges(String stockistCode, String selectedRegionCode, String regionCode, String userCode, String generatedDate) {
        // The company code is the only value taken from preferences here; every other argument is
        // forwarded in the order given.
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).GetSSPrivileges(PreferenceUtils.getCompanyCode(context), stockistCode, selectedRegionCode, regionCode, userCode, generatedDate).enqueue(new Callback<APIResponseArray<SecondarySalesModel>>() {
            @Override
            public void onResponse(Call<APIResponseArray<SecondarySalesModel>> call, Response<APIResponseArray<SecondarySalesModel>> response) {
                APIResponseArray<SecondarySalesModel> apiResponse = response.body();
                if (apiResponse != null) {
                    getStockiestResponseArray.APISuccessCallBack(apiResponse);

                } else {
                    getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");

            }
        });
    }

    /**
     * Sends no region code at all, only company code, stockist, year and month.
     */
    public void CheckForSSEntry(String stockistCode, int year, int month) {

        // Checks entry for a stockist, month and year and reports through the string
        // listener.
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).CheckForSSEntry(PreferenceUtils.getCompanyCode(context), stockistCode, year, month).enqueue(new Callback<APIResponseSecondarySales.APIResponseString>() {
            @Override
            public void onResponse(Call<APIResponseSecondarySales.APIResponseString> call, Response<APIResponseSecondarySales.APIResponseString> response) {
                APIResponseSecondarySales.APIResponseString apiResponse = response.body();
                if (apiResponse != null) {
                    getStockiestResponse.APISuccessCallBack(apiResponse);
                } else {
                    getStockiestResponse.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponse.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * Adds the logged-in region code from preferences as the last argument, after month, which
     * CheckForSSEntry does not send.
     */
    public void CheckForMonthsToBeSkipped(String stockistCode, int year, int month) {
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).CheckForMonthsToBeSkipped(PreferenceUtils.getCompanyCode(context), stockistCode, year, month, PreferenceUtils.getRegionCode(context)).enqueue(new Callback<APIResponseArray<SecondarySalesModel>>() {
            @Override
            public void onResponse(Call<APIResponseArray<SecondarySalesModel>> call, Response<APIResponseArray<SecondarySalesModel>> response) {
                APIResponseArray<SecondarySalesModel> apiResponse = response.body();
                if (apiResponse != null) {
                    getStockiestResponseArray.APISuccessCallBack(apiResponse);
                } else {
                    getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * Both region codes and the price group come from the caller; only the company code is read
     * from preferences.
     */
    public void GetProductList(String regionCode, String loginRegionCode, String stockistCode, String priceGroup, int year, int month) {
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).GetProductList(PreferenceUtils.getCompanyCode(context), regionCode, loginRegionCode, stockistCode, priceGroup, year, month).enqueue(new Callback<APIResponseArray<SecondarySalesModel>>() {
            @Override
            public void onResponse(Call<APIResponseArray<SecondarySalesModel>> call, Response<APIResponseArray<SecondarySalesModel>> response) {
                APIResponseArray<SecondarySalesModel> apiResponse = response.body();
                if (apiResponse != null) {
                    getStockiestResponseArray.APISuccessCallBack(apiResponse);

                } else {
                    getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");

            }
        });
    }

    /**
     * Despite the setter-like name, this only sends a request through getAutoApproveSS and stores
     * nothing; the outcome arrives only through getStockiestResponse.
     */
    public void setAutoApproval(String stockistCode, int year, int month) {
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).getAutoApproveSS(PreferenceUtils.getCompanyCode(context), stockistCode, year, month).enqueue(new Callback<APIResponseSecondarySales.APIResponseString>() {
            @Override
            public void onResponse(Call<APIResponseSecondarySales.APIResponseString> call, Response<APIResponseSecondarySales.APIResponseString> response) {
                APIResponseSecondarySales.APIResponseString apiResponse = response.body();
                if (apiResponse != null) {
                    getStockiestResponse.APISuccessCallBack(apiResponse);
                } else {
                    getStockiestResponse.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponse.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    public void insertSecondarySale(SecondarySalesModel secondarySalesModel) {
        // The whole model is sent as the request body, and nothing from preferences is added in
        // this method.
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).insertSecondaryDetails(secondarySalesModel).enqueue(new Callback<APIResponseSecondarySales.APIResponseString>() {
            @Override
            public void onResponse(Call<APIResponseSecondarySales.APIResponseString> call, Response<APIResponseSecondarySales.APIResponseString> response) {
                APIResponseSecondarySales.APIResponseString apiResponse = response.body();
                if (apiResponse != null) {
                    getStockiestResponse.APISuccessCallBack(apiResponse);
                } else {
                    getStockiestResponse.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponse.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * Results arrive as Stockist items, not full models, and go to the separate
     * getStociestEntryArray listener.
     */
    public void getEnteredStockistList(String regionCode, String stockist_Enter_Status) {
        // The entered status is always sent as the literal text "null"
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).GetEnteredStockistList(PreferenceUtils.getCompanyCode(context), regionCode, "null").enqueue(new Callback<APIResponseArray<SecondarySalesModel.Stockist>>() {
            @Override
            public void onResponse(Call<APIResponseArray<SecondarySalesModel.Stockist>> call, Response<APIResponseArray<SecondarySalesModel.Stockist>> response) {
                APIResponseArray<SecondarySalesModel.Stockist> apiResponse = response.body();
                if (apiResponse != null) {
                    getStociestEntryArray.APISuccessCallBack(apiResponse);
                } else {
                    getStociestEntryArray.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStociestEntryArray.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * Takes the stockist code as an int, unlike the String codes used by the other stockist calls.
     */
    public void GetSSStockistDetails(int stockistCode) {
        RetrofitAPIBuilder.getInstanceForHDCore().create(SecondarySalesServices.class).GetSSStockistDetails(PreferenceUtils.getCompanyCode(context), stockistCode).enqueue(new Callback<APIResponseArray<SecondarySalesModel.lstSecondaryDetails>>() {
            @Override
            public void onResponse(Call<APIResponseArray<SecondarySalesModel.lstSecondaryDetails>> call, Response<APIResponseArray<SecondarySalesModel.lstSecondaryDetails>> response) {
                APIResponseArray<SecondarySalesModel.lstSecondaryDetails> apiResponse = response.body();
                if (apiResponse != null) {
                    // lstSecondaryDetails items go to the same listener as the SecondarySalesModel
                    // arrays, which only works because that listener takes a raw APIResponseArray.
                    getStockiestResponseArray.APISuccessCallBack(apiResponse);
                } else {
                    getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getStockiestResponseArray.APIFailureCallBack("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * The success callback gets a single model: the inner response from getStockistList or the
     * first uploaded-attachment result from uploadAttachment.
     */
    public interface GetStockiestListCB {
        void APISuccessCallBack(SecondarySalesModel stockistList);

        void APIFailureCallBack(String message);

    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setGetSecondarySaleList(GetStockiestListCB getStockiestListCB) {
        this.getStockiestListCB = getStockiestListCB;
    }

    /**
     * Listener for calls whose reply is an APIResponseSecondarySales.APIResponseString.
     */
    public interface GetStockiestResponse {
        void APISuccessCallBack(APIResponseSecondarySales.APIResponseString stockistResponse);

        void APIFailureCallBack(String message);
    }

    public void setGetSecondaryResponse(GetStockiestResponse getStockiestResponse) {
        this.getStockiestResponse = getStockiestResponse;
    }

    /**
     * The raw APIResponseArray parameter lets one listener take arrays of different element types;
     * the receiver must know which request it made in order to cast the items.
     */
    public interface GetStockiestResponseArray {
        void APISuccessCallBack(APIResponseArray stockistResponse);

        void APIFailureCallBack(String message);
    }

    public void setGetSecondaryResponseArray(GetStockiestResponseArray getStockiestResponseArray) {
        this.getStockiestResponseArray = getStockiestResponseArray;
    }

    /**
     * Listener used only for the entered-stockist list, whose items are
     * SecondarySalesModel.Stockist.
     */
    public interface GetStociestEntryArray {
        void APISuccessCallBack(APIResponseArray list);

        void APIFailureCallBack(String message);
    }

    public void setGetSecondaryEntryArray(GetStociestEntryArray getStociestEntryArray) {
        this.getStociestEntryArray = getStociestEntryArray;
    }

    /**
     * Receives the raw APIResponse from both status-update calls.
     */
    public interface GetStockistDetails {
        void APISuccessCallBack(APIResponse secondaryResponse);

        void APIFailureCallBack(String message);
    }

    public void setGetStokist(GetStockistDetails getStockistDetails) {
        this.getStockistDetails = getStockistDetails;
    }

}

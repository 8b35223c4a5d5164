/*
 * Sends report requests to the server through Retrofit and hands each outcome to one of the
 * listener interfaces declared at the end of the class. Every request method is asynchronous: it
 * builds a service from RetrofitAPIBuilder, enqueues the call, and later calls the OnSuccess or
 * OnFailure method of one listener field. The monthly request uses getInstance, while every other
 * request uses getInstanceForHDReports. Callers must set the matching listener through its setter
 * before starting a request, because each callback reads that field only when the response
 * arrives.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.content.Context;

import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewReportvisitRepository {

    private Context mContext;

    /**
     * Listener fields start null and are read inside the callbacks, so replacing one between
     * enqueue and response sends the result to the new listener.
     */
    private GetWorkReports getWorkReports;
    private GetDcrSummaryReports getDcrSummaryReports;
    private GetExpenseClaimReports getExpenseClaimReports;
    private GetMonthlyReports getMonthlyDetails;

    public NewReportvisitRepository(Context mContext) {
        this.mContext = mContext;
    }

    public GetMonthlyReports getGetMonthlyDetails() {
        return getMonthlyDetails;
    }

    public void setGetMonthlyDetails(GetMonthlyReports getMonthlyDetails) {
        this.getMonthlyDetails = getMonthlyDetails;
    }

    public GetWorkReports getGetWorkDetails() {
        return getWorkReports;
    }

    public void setGetWorkDetails(GetWorkReports getWorkDetails) {
        this.getWorkReports = getWorkDetails;
    }

    public GetDcrSummaryReports getGetDcrSummaryDetails() {
        return getDcrSummaryReports;
    }

    public void setGetDcrSummaryDetails(GetDcrSummaryReports getDcrSummaryDetails) {
        this.getDcrSummaryReports = getDcrSummaryDetails;
    }

    public GetExpenseClaimReports getGetExpenseClaimDetails() {
        return getExpenseClaimReports;
    }

    public void setGetExpenseClaimDetails(GetExpenseClaimReports getExpenseClaimDetails) {
        this.getExpenseClaimReports = getExpenseClaimDetails;
    }

    /**
     * Posts the month request body with the user code. A response counts as success only when its
     * body exists and its status is 1; the list from getList is then passed on as returned, with
     * no check for empty.
     */
    public void getMonthlyDetailsForVisitReport(String userCode, MonthlyNewreportdetails mnewReportsdetails) {
        Call<MonthlyReportDetailsResponse> apiResponseCall = RetrofitAPIBuilder.getInstance().create(UserService.class).getMonthlyReportsDates(userCode,mnewReportsdetails);
        apiResponseCall.enqueue(new Callback<MonthlyReportDetailsResponse>() {
            @Override
            public void onResponse(Call<MonthlyReportDetailsResponse> call, Response<MonthlyReportDetailsResponse> response) {
                MonthlyReportDetailsResponse data = response.body();
                if (data != null && data.getStatus() == 1) {
                    List<MonthlyNewreportdetails> Monthlylist = data.getList();
                    getMonthlyDetails.GetMonthlyDetailsOnSuccess(Monthlylist);
                } else {
                    // Retrofit also calls onResponse for HTTP error codes, with a null body, so
                    // server errors end up here with the same message as a transport failure.
                    getMonthlyDetails.GetMonthlyDetailsOnFailure("Network error, try again.");
                }
            }
            @Override
            public void onFailure(Call<MonthlyReportDetailsResponse> call, Throwable t) {
                // Retrofit calls onFailure for transport errors such as no connection or a
                // timeout, and for a response body it could not convert.
                getMonthlyDetails.GetMonthlyDetailsOnFailure("Network error, try again.");
            }
        });
    }

    /**
     * Sends the user, two month values, region and division to the server. On status 1 the result
     * list goes to GetWorkDetailsOnSuccess; every other outcome goes to GetWorkDetailsOnFailure.
     */
    public void getWorkDetailReport(String userCode, String selectedCMonth, String selectedEMonth, String regionCode, String divisionCode) {
        Call<APIResponse<WorkReportDetails>> apiResponseCall = RetrofitAPIBuilder.getInstanceForHDReports().create(UserService.class).getWorkDetailReport(userCode, selectedCMonth, selectedEMonth, regionCode, divisionCode);
        apiResponseCall.enqueue(new Callback<APIResponse<WorkReportDetails>>() {
            @Override
            public void onResponse(Call<APIResponse<WorkReportDetails>> call, Response<APIResponse<WorkReportDetails>> response) {
                APIResponse<WorkReportDetails> data = response.body();
                if (data != null && data.getStatus() == 1) {
                    List<WorkReportDetails> workdetailslist = data.getResult();
                    getWorkReports.GetWorkDetailsOnSuccess(workdetailslist);
                }else{
                    getWorkReports.GetWorkDetailsOnFailure("Network error, try again.");
                }
            }
            @Override
            public void onFailure(Call<APIResponse<WorkReportDetails>> call, Throwable t) {
                getWorkReports.GetWorkDetailsOnFailure("Network error, try again.");
            }
        });
    }

    /**
     * Unlike most requests here, success needs only a non-null body. There is no status check, so
     * whatever getLstDCRHeader returns is passed to GetDcrSummaryOnSuccess.
     */
    public void getDcrSummaryReport(ActivitySummaryReportDetails activitySummaryReportDetails) {
        Call<ActivitySummaryReportDetails> apiResponseCall = RetrofitAPIBuilder.getInstanceForHDReports().create(UserService.class).getDcrSummaryReportDates(activitySummaryReportDetails);
        apiResponseCall.enqueue(new Callback<ActivitySummaryReportDetails>() {
            @Override
            public void onResponse(Call<ActivitySummaryReportDetails> call, Response<ActivitySummaryReportDetails> response) {
                ActivitySummaryReportDetails data = response.body();
                if (data != null) {
                    List<ActivitySummaryReportDetails.LstDCRHeader> dcrsummarylist = data.getLstDCRHeader();
                    getDcrSummaryReports.GetDcrSummaryOnSuccess(dcrsummarylist);
                }else{
                    getDcrSummaryReports.GetDcrSummaryOnFailure("Network error, try again.");
                }

            }
            @Override
            public void onFailure(Call<ActivitySummaryReportDetails> call, Throwable t) {
                getDcrSummaryReports.GetDcrSummaryOnFailure("Network error, try again.");
            }
        });
    }
    /**
     * Reports to the same listener as getExpenseClaimCodeForSelectedMonthFromApi. A listener
     * shared by both receives both lists through GetExpenseClaimOnSuccess and has to track which
     * request it started.
     */
    public void getExpenseClaimReport(String userCode, String dcrDate, ExpenseClaimReportDetails newExpenseClaimDetails) {
        Call<APIResponse<ExpenseClaimReportDetails.LstClaimHeader>> apiResponseCall = RetrofitAPIBuilder.getInstanceForHDReports().create(UserService.class).getExpenseClaimReportDetails(userCode,dcrDate,newExpenseClaimDetails);
        apiResponseCall.enqueue(new Callback<APIResponse<ExpenseClaimReportDetails.LstClaimHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<ExpenseClaimReportDetails.LstClaimHeader>> call, Response<APIResponse<ExpenseClaimReportDetails.LstClaimHeader>> response) {
                APIResponse<ExpenseClaimReportDetails.LstClaimHeader> data = response.body();
                // A missing body or any status other than 1 counts as failure.
                if (data != null && data.getStatus() == 1) {
                    List<ExpenseClaimReportDetails.LstClaimHeader> expenseClaimlist = data.getResult();
                    getExpenseClaimReports.GetExpenseClaimOnSuccess(expenseClaimlist);
                }else{
                    getExpenseClaimReports.GetExpenseClaimOnFailure("Network error, try again.");
                }

            }
            @Override
            public void onFailure(Call<APIResponse<ExpenseClaimReportDetails.LstClaimHeader>> call, Throwable t) {
                getExpenseClaimReports.GetExpenseClaimOnFailure("Network error, try again.");
            }
        });
    }

    /**
     * Fetches claim codes for a month. As with the DCR summary, any non-null body counts as
     * success, and its getLstUser list goes to GetExpenseClaimOnSuccess without a status check.
     */
    public void getExpenseClaimCodeForSelectedMonthFromApi(ExpenseClaimReportDetails newExpenseClaimDetails) {
        Call<ExpenseClaimReportDetails> apiResponseCall = RetrofitAPIBuilder.getInstanceForHDReports().create(UserService.class).getExpenseClaimCode(newExpenseClaimDetails);
        apiResponseCall.enqueue(new Callback<ExpenseClaimReportDetails>() {
            @Override
            public void onResponse(Call<ExpenseClaimReportDetails> call, Response<ExpenseClaimReportDetails> response) {
                ExpenseClaimReportDetails data = response.body();
                if (data != null) {
                    List<ExpenseClaimReportDetails.LstClaimHeader> expenseClaimlist = data.getLstUser();
                    getExpenseClaimReports.GetExpenseClaimOnSuccess(expenseClaimlist);
                }else{
                    getExpenseClaimReports.GetExpenseClaimOnFailure("Network error, try again.");
                }

            }
            @Override
            public void onFailure(Call<ExpenseClaimReportDetails> call, Throwable t) {
                getExpenseClaimReports.GetExpenseClaimOnFailure("Network error, try again.");
            }
        });
    }

    /**
     * Posts the claim code, user code and apiDataBaseName together with a fixed client string, and
     * expects a result list whose first element carries the blob URL.
     */
    public void getExpenseClaimReportDownloadUrl(String apiDataBaseName, String apiUrl, String userCode, String claimCode, ExpenseClaimReportDetails expenseClaimDetails) {
        Call<APIResponse<ExpenseClaimReportDetails>> apiResponseCall = RetrofitAPIBuilder.getInstanceForHDReports().create(UserService.class).getExpenseClaimDownloadUrl(apiDataBaseName,claimCode,userCode,"hidoctor",expenseClaimDetails);
        apiResponseCall.enqueue(new Callback<APIResponse<ExpenseClaimReportDetails>>() {
            @Override
            public void onResponse(Call<APIResponse<ExpenseClaimReportDetails>> call, Response<APIResponse<ExpenseClaimReportDetails>> response) {
                APIResponse<ExpenseClaimReportDetails> data = response.body();
                if (data != null && data.getStatus() == 1 ) {
                    String url = null;
                    // Only the first result is read. Example: a result of two entries yields the
                    // URL of entry 0 and ignores entry 1. A null or empty list is reported through
                    // GetExpenseClaimOnFailure, so the URL callback is not called.
                    if(data.getResult() != null && data.getResult().size() > 0) {
                         url = data.getResult().get(0).getBlobUrl();
                        getExpenseClaimReports.GetExpenseClaimDownloadUrlOnSuccess(url);
                    }else{
                        // Download failures share GetExpenseClaimOnFailure with the two list
                        // requests, so the same message can come from any of the three expense
                        // requests.
                        getExpenseClaimReports.GetExpenseClaimOnFailure("Network error, try again.");
                    }
                }else{
                    getExpenseClaimReports.GetExpenseClaimOnFailure("Network error, try again.");
                }

            }
            @Override
            public void onFailure(Call<APIResponse<ExpenseClaimReportDetails>> call, Throwable t) {
                getExpenseClaimReports.GetExpenseClaimOnFailure("Network error, try again.");
            }
        });
    }


    /**
     * Receives the work report outcome: a result list on status 1, or a fixed message otherwise.
     */
    public interface GetWorkReports {
        void GetWorkDetailsOnSuccess(List<WorkReportDetails> list);

        void GetWorkDetailsOnFailure(String message);
    }
    /**
     * Receives the DCR summary outcome. A success here carries whatever header list the body held.
     */
    public interface GetDcrSummaryReports {
        void GetDcrSummaryOnSuccess(List<ActivitySummaryReportDetails.LstDCRHeader> list);

        void GetDcrSummaryOnFailure(String message);
    }
    /**
     * Shared by three requests. The claim report and the claim-code lookup deliver lists through
     * GetExpenseClaimOnSuccess, and the download request delivers a URL through
     * GetExpenseClaimDownloadUrlOnSuccess. All three report errors through
     * GetExpenseClaimOnFailure.
     */
    public interface GetExpenseClaimReports {
        void GetExpenseClaimOnSuccess(List<ExpenseClaimReportDetails.LstClaimHeader> list);

        void GetExpenseClaimOnFailure(String message);
        void GetExpenseClaimDownloadUrlOnSuccess(String url);
    }
    /**
     * Receives the outcome of getMonthlyDetailsForVisitReport.
     */
    public interface GetMonthlyReports {
        void GetMonthlyDetailsOnSuccess(List<MonthlyNewreportdetails> list);

        void GetMonthlyDetailsOnFailure(String message);
    }
}

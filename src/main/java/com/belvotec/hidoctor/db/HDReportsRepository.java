/*
 * Fetches report data from the server: hourly summaries and details, doctor visit counts, chemist
 * visit reports and user types, each through an asynchronous Retrofit call. Every request delivers
 * its result to a listener interface held in a field, which must be set through the matching
 * setter before that request starts. A response counts as success only when the body is present
 * and its status is 1; anything else goes to the listener's failure method with a message.
 * Connection helpers mirror the other repositories, opening a writable database through a
 * separately created `DatabaseHandler`.
 */
package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.model.ChemistVisitReportData;
import com.belvotec.hidoctor.API.model.DoctorVisitCount;
import com.belvotec.hidoctor.API.model.HDReports;
import com.belvotec.hidoctor.API.service.HDReportsService;
import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends `DatabaseHandler` and also creates its own `DatabaseHandler` instance; the connection
 * helpers use that separate instance, not `this`.
 */
public class HDReportsRepository extends DatabaseHandler {

    Context mContext;
    SQLiteDatabase database;
    /**
     * Each listener field starts null and the Retrofit callbacks call it without a check, so its
     * setter must run before the matching request is made.
     */
    GetHDReports mGetHDReports;
    DatabaseHandler dbHandler;
    GetDoctorVisitCountReports getDoctorVisitCountReports;
    GetChemistDataReports getChemistDataReports;
    GetUserType getUserType;

    public interface GetHDReports
    {
        void GetHDReportsSuccess(List<HDReports> listhdreports);

        void GetHDReportsFailure(String Message);
    }

    public interface GetDoctorVisitCountReports
    {
        void GetDoctorVisitCountreportsSuccess(List<DoctorVisitCount> doctorVisitCount);

        void GetDoctorVisitCountReportsFailure(String Message);
    }

    public interface GetChemistDataReports
    {
        void GetChemistDataReportSuccess(List<ChemistVisitReportData> chemistVisitReportData);

        void GetChemistDataReportFailure(String Message);
    }

    public interface GetUserType
    {
        void GetUserTypeOnSuccess(List<User> usertype);

        void GetUserTypeOnFailure(String Message);
    }


    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Requires an earlier `DBConnectionOpen`, because `database` starts as null.
     */
    public void DBConnectionClose()
    {
        if(database.isOpen()){
            database.close();
        }
    }

    public HDReportsRepository(Context context)
    {
        // The superclass constructor needs the context, and `dbHandler` is then built from the
        // same context for the connection helpers.
        super(context);
        dbHandler = new DatabaseHandler(context);
        mContext = context;
    }

    /**
     * Requests the hourly summary for one company, region and user and passes the result list to
     * `mGetHDReports`.
     */
    public void GetHourlyReportsSummaryFromApi(String CompanyCode, String RegionCode, String UserCode, String key)
    {
        HDReportsService mHdReports = RetrofitAPIBuilder.getInstance().create(HDReportsService.class);
        mHdReports.GetHourlyReportSummary(CompanyCode, RegionCode, UserCode, key).enqueue(new Callback<APIResponse<HDReports>>() {
            @Override
            public void onResponse(Call<APIResponse<HDReports>> call, Response<APIResponse<HDReports>> response) {
                APIResponse<HDReports> apiResponse = response.body();
                // A null body, as with an HTTP error, and a status other than 1 both produce the
                // same message as a transport failure.
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    mGetHDReports.GetHDReportsSuccess(apiResponse.getResult());
                } else {
                    mGetHDReports.GetHDReportsFailure("Network error, try again.");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<HDReports>> call, Throwable t) {

                mGetHDReports.GetHDReportsFailure("Network error, try again.");
            }
        });
    }




    /**
     * Shares the `mGetHDReports` listener with the summary request, so a screen that starts both
     * receives both result lists on the same callback and cannot tell them apart from the listener
     * call alone.
     */
    public void GetHourlyReportsDetailsFromApi(String CompanyCode, String RegionCode,String UserCode, String key)
    {
        HDReportsService mHdReports = RetrofitAPIBuilder.getInstance().create(HDReportsService.class);
        mHdReports.GetHourlyReportDetails(CompanyCode, RegionCode,UserCode, key).enqueue(new Callback<APIResponse<HDReports>>() {
            @Override
            public void onResponse(Call<APIResponse<HDReports>> call, Response<APIResponse<HDReports>> response) {
                APIResponse<HDReports> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    mGetHDReports.GetHDReportsSuccess(apiResponse.getResult());
                } else {
                    mGetHDReports.GetHDReportsFailure("Network error, try again.");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<HDReports>> call, Throwable t) {

                mGetHDReports.GetHDReportsFailure("Network error, try again.");
            }
        });
    }


    public void setGetHDReports(GetHDReports mgethdreports)
    {
        mGetHDReports = mgethdreports;
    }

    /**
     * Requests doctor visit counts and reports them through `getDoctorVisitCountReports`.
     */
    public void GetDoctorVisitCountFromApi(String CompanyCode, String RegionCode,String UserCode, String Key)
    {

        HDReportsService mHDReports = RetrofitAPIBuilder.getInstance().create(HDReportsService.class);
        mHDReports.GetDoctorVisitCount(CompanyCode, RegionCode,UserCode, Key).enqueue(new Callback<APIResponse<DoctorVisitCount>>() {
            @Override
            public void onResponse(Call<APIResponse<DoctorVisitCount>> call, Response<APIResponse<DoctorVisitCount>> response) {

                APIResponse<DoctorVisitCount> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    getDoctorVisitCountReports.GetDoctorVisitCountreportsSuccess(apiResponse.getResult());
                } else {
                    // A rejected response uses the localized string resource, while a transport
                    // failure below uses the fixed English message.
                    getDoctorVisitCountReports.GetDoctorVisitCountReportsFailure(mContext.getString(R.string.error_in_loading_reports));

                }
            }

            @Override
            public void onFailure(Call<APIResponse<DoctorVisitCount>> call, Throwable t) {

                getDoctorVisitCountReports.GetDoctorVisitCountReportsFailure("Network error, try again.");
            }
        });

    }

    /**
     * Requests user types for a company and hands the list to `getUserType`; both failure paths
     * use the same message.
     */
    public void getUserType(String CompanyCode, String Key)
    {
        UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
        Call<APIResponse<User>> call = service.getUserType(CompanyCode, Key);
        call.enqueue(new Callback<APIResponse<User>>() {
            @Override
            public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                APIResponse<User> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<User> data = apiResponse.getResult();
                    getUserType.GetUserTypeOnSuccess(data);
                } else {
                    getUserType.GetUserTypeOnFailure("Network error, try again.");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                getUserType.GetUserTypeOnFailure("Network error, try again.");
            }
        });
    }



    /**
     * Packs the filter values into a `DCRParameterV59` request body instead of passing them as
     * separate call arguments.
     */
    public void GetChemistGeoReport(String CompanyCode, String UserCode, String RegionCode,String StartDate, String Enddate, String DCRStatus, String Flag)
    {
        HDReportsService mHDReports = RetrofitAPIBuilder.getInstance().create(HDReportsService.class);
        DCRParameterV59 parameterV59 = new DCRParameterV59();
        parameterV59.setCompanyCode(CompanyCode);
        parameterV59.setUserCode(UserCode);
        parameterV59.setStartDate(StartDate);
        parameterV59.setEndDate(Enddate);
        parameterV59.setDCRStatus(DCRStatus);
        parameterV59.setFlag(Flag);

        mHDReports.GetChemistReport(parameterV59).enqueue(new Callback<APIResponse<ChemistVisitReportData>>() {
            @Override
            public void onResponse(Call<APIResponse<ChemistVisitReportData>> call, Response<APIResponse<ChemistVisitReportData>> response) {

                APIResponse<ChemistVisitReportData> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    getChemistDataReports.GetChemistDataReportSuccess(apiResponse.getResult());
                } else {
                    // As with doctor visit counts, a rejected response uses the localized string
                    // and a transport failure the fixed English text.
                    getChemistDataReports.GetChemistDataReportFailure(mContext.getString(R.string.error_in_loading_reports));

                }
            }

            @Override
            public void onFailure(Call<APIResponse<ChemistVisitReportData>> call, Throwable t) {

                getChemistDataReports.GetChemistDataReportFailure("Network error, try again.");
            }
        });


    }

    public void setGetDoctorVisitCountReports(GetDoctorVisitCountReports getDoctorVisitCountReports)
    {
        this.getDoctorVisitCountReports = getDoctorVisitCountReports;
    }

    public void setGetChemistDataReports(GetChemistDataReports getChemistDataReports)
    {
        this.getChemistDataReports = getChemistDataReports;
    }

    public void setgetUserType(GetUserType getUserType)
    {
        this.getUserType = getUserType;
    }
}

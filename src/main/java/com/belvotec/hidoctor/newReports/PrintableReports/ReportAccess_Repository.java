/*
 * Keeps a local SQLite copy of the user's report access list and fetches several kinds of report
 * data from the server over Retrofit. Results are never returned; each one goes to a
 * caller-supplied listener interface. A caller first sets the listener for the request it plans to
 * make, then calls the matching fetch method. The fetch method checks the network and enqueues the
 * request. It later calls the listener's success method with the result list when the server
 * status is 1, or its failure method with a text reason. For the report access list,
 * ReportAccessdataInsert replaces the local table and GetReportAccessDataFromLocal reads it back
 * through the same listener the server fetch uses.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.SFCService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance holds one listener per request kind, so every request of a given kind made through
 * the same instance reports to whichever listener was set last.
 */
public class ReportAccess_Repository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(UserTypeMenuRepository.class);
    /**
     * Table and column names shared by the schema in CreateReportAccessTable, the inserts in
     * ReportAccessdataInsert and the column lookups in getReportAccessListFromCursor, so renaming
     * one here changes all three together.
     */
    public static final String TABLE_REPORT = "mst_Report_Details";
    public static final String REPORT_NAME = "Report_Name";
    public static final String REPORT_ID = "Report_Id";
    public static final String REPORT_TYPE = "Report_Type";
    public static final String REPORT_DESIGN_TYPE = "Design_Type";
    public static final String QUERY_STRING_PARAMETER = "Query_String_Parameters";
    public static final String REPORT_TIME_DURATION = "Time_Duration";
    /**
     * Used for the network check before each fetch and for reading the codes from preferences in
     * GetSFCReportDataFromAPI; the DatabaseHandler is built from the same context.
     */
    private Context mContext;
    /**
     * Listener fields start null and are only filled by their setters; every fetch method, and the
     * local read, calls its listener without a null check, so the matching setter must be called
     * first or a NullPointerException follows.
     */
    GetReportsAccessDataAPI reportsAccessDataAPICB;
    GetPrintSFCData getPrintSFCData;
    GetPrintableReportsData getPrintableReportsData;
    GetPrintableSalesReportsData getPrintableSalesReportsData;
    GetPrintablePlannedActualReportsData getPrintablePlannedActualReportsData;
    GetPrintableDCRConsolidatedReportsData getPrintableDCRConsolidatedReportsData;
    private DatabaseHandler dbHandler = null;
    /**
     * Holds the handle from the most recent DBConnectionOpen; each database method reassigns it on
     * entry and closes it before returning.
     */
    private SQLiteDatabase database = null;
    public ReportAccess_Repository(Context ctx) {
        dbHandler = new DatabaseHandler(ctx);
        mContext = ctx;
    }

    /**
     * Opens a writable handle even for the read in GetReportAccessDataFromLocal.
     */
    private void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Expects DBConnectionOpen to have run at least once, since database is null until then; the
     * isOpen check makes a repeated close do nothing.
     */
    private void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Replaces the table's contents: all rows are deleted first, then one row is inserted per
     * model in list order. An empty list leaves the table empty. A null list throws at the loop
     * after the delete, so the table ends up empty and the exception is only logged.
     */
    public void ReportAccessdataInsert(List<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail> ReportData) {
        DBConnectionOpen();
        try {
            String TABLE_NAME = TABLE_REPORT;
            // A null where clause deletes every row, so the previous list is gone before any new
            // row is written.
            database.delete(TABLE_NAME, null, null);
           for (com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail model : ReportData) {
                ContentValues vals = new ContentValues();
                // Report_Type is an int put into a column declared TEXT; with TEXT affinity SQLite
                // stores 2 as '2', and getReportAccessListFromCursor turns it back into 2 with
                // getInt.
                vals.put(REPORT_ID,model.getReport_Id());
                vals.put(REPORT_NAME,model.getReport_Name());
                vals.put(REPORT_TYPE,model.getReport_Type());
                vals.put(REPORT_DESIGN_TYPE,model.getDesign_Type());
                vals.put(QUERY_STRING_PARAMETER,model.getQuery_String_Parameters());
                vals.put(REPORT_TIME_DURATION,model.getTime_Duration());
                // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
                // and that result is ignored here, so the loop goes on to the next model.
                database.insert(TABLE_REPORT, null, vals);
            }

        } catch (Exception ex) {
            // Errors are logged only; the caller gets no return value or callback to tell success
            // from failure.
            LOG_TRACER.d("parm exception menuBulkInsert" + ex);
        } finally {

            // Closing in finally releases the handle whether the loop finished or threw.
            DBConnectionClose();
        }
    }

    /**
     * This getter and setter pair reads and writes reportsAccessDataAPICB, the listener used both
     * by GetReportAccessDataFromAPI and by GetReportAccessDataFromLocal.
     */
    public GetReportsAccessDataAPI getGetSFCReportDataAPICB() {
        return reportsAccessDataAPICB;
    }

    public void setGetSFCReportDataAPICB(GetReportsAccessDataAPI reportsAccessDataAPICB) {
        this.reportsAccessDataAPICB = reportsAccessDataAPICB;
    }

    /**
     * Listener for the report access list; the server fetch calls exactly one of its two methods
     * per call.
     */
    public interface GetReportsAccessDataAPI {
        void GetReportsAccessDataSuccessCB(List<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail> reportsAccessDetails);

        void GetReportsAccessDataFailureCB(String Error);
    }

    /**
     * Passes the three codes to the server unchanged. This request is built from
     * RetrofitAPIBuilder.getInstance(), while every other fetch here uses
     * getInstanceForHDReports(), so it goes through a different Retrofit instance. With no network
     * the failure callback gets "No network" right away and no request is made.
     */
    public void GetReportAccessDataFromAPI(String Com_Code, String Emp_Code, String User_Code) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            SFCService sfcService = RetrofitAPIBuilder.getInstance().create(SFCService.class);
            Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail>> call = sfcService.GetReportsAccessDetail(Com_Code, Emp_Code, User_Code);
            call.enqueue(new Callback<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail>>() {
                @Override
                public void onResponse(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail>> call, Response<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail>> response) {
                    Log.d("SFC API SUCCESS","SUCCESS");
                    APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail> rsp = response.body();
                    // Retrofit gives a null body for non-2xx HTTP replies, so an HTTP error ends
                    // here as "response null - No Records" rather than in onFailure.
                    if (rsp != null) {
                        // Only status 1 counts as success, and its result list is passed on as is,
                        // without a null or empty check. Any other status becomes a message; for
                        // example status 0 with message "Denied" gives "status - 0, Message :
                        // Denied".
                        if (rsp.getStatus() == 1) {
                            List<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail> ReportsAccessModelList = rsp.getResult();
                            reportsAccessDataAPICB.GetReportsAccessDataSuccessCB(ReportsAccessModelList);
                        } else {
                            reportsAccessDataAPICB.GetReportsAccessDataFailureCB("status - " + rsp.getStatus() + ", Message : " + rsp.getMessage());
                        }
                    } else {
                        reportsAccessDataAPICB.GetReportsAccessDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail>> call, Throwable t) {
                    // Reached on transport errors such as a timeout; a throwable with no message
                    // yields "onFailure :null".
                    reportsAccessDataAPICB.GetReportsAccessDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            // This branch runs synchronously on the caller's thread, before the method returns.
            reportsAccessDataAPICB.GetReportsAccessDataFailureCB("No network");
        }
    }

    /**
     * Getter and setter for the listener used by GetSFCReportDataFromAPI.
     */
    public GetPrintSFCData getGetPrintSFCData() {
        return getPrintSFCData;
    }

    public void setGetPrintSFCData(GetPrintSFCData getPrintSFCData) {
        this.getPrintSFCData = getPrintSFCData;
    }

    /**
     * Getter and setter for the listener used by GetPrintableReportsFromAPI.
     */
    public com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository.GetPrintableReportsData getGetPrintableReportsData() {
        return getPrintableReportsData;
    }

    public void setGetPrintableReportsData(com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository.GetPrintableReportsData getPrintableReportsData) {
        this.getPrintableReportsData = getPrintableReportsData;
    }

    /**
     * Getter and setter for the listener used by GetPrintablesalesReportsFromAPI.
     */
    public com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository.GetPrintableSalesReportsData getGetPrintableSalesReportsData() {
        return getPrintableSalesReportsData;
    }

    public void setGetPrintableSalesReportsData(com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository.GetPrintableSalesReportsData getPrintableSalesReportsData) {
        this.getPrintableSalesReportsData = getPrintableSalesReportsData;
    }

    /**
     * Getter and setter for the listener used by GetPrintablePlannedActualReportsFromAPI.
     */
    public com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository.GetPrintablePlannedActualReportsData getGetPrintablePlannedActualReportsData() {
        return getPrintablePlannedActualReportsData;
    }

    public void setGetPrintablePlannedActualReportsData(com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository.GetPrintablePlannedActualReportsData getPrintablePlannedActualReportsData) {
        this.getPrintablePlannedActualReportsData = getPrintablePlannedActualReportsData;
    }

    /**
     * Getter and setter for the listener used by GetPrintableDCRConsolidateReportsFromAPI.
     */
    public com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository.GetPrintableDCRConsolidatedReportsData getGetPrintableDCRConsolidatedReportsData() {
        return getPrintableDCRConsolidatedReportsData;
    }

    public void setGetPrintableDCRConsolidatedReportsData(com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository.GetPrintableDCRConsolidatedReportsData getPrintableDCRConsolidatedReportsData) {
        this.getPrintableDCRConsolidatedReportsData = getPrintableDCRConsolidatedReportsData;
    }

    /**
     * Each of these five interfaces pairs with one fetch method below, which calls its success
     * method with the server's list or its failure method with a reason string.
     */
    public interface GetPrintSFCData {
        void GetSFCDataSuccessCB(List<com.belvotec.hidoctor.newReports.PrintableReports.SFCReports> sfcReports);

        void GetSFCDataFailureCB(String Error);
    }

    public interface GetPrintableReportsData {
        void GetSFCDataSuccessCB(List<com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports> printableReports);

        void GetSFCDataFailureCB(String Error);
    }

    public interface GetPrintableSalesReportsData {
        void GetSalesDataSuccessCB(List<com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports> printableSalesReports);

        void GetSalesDataFailureCB(String Error);
    }

    public interface GetPrintablePlannedActualReportsData {
        void GetPlannedDataSuccessCB(List<com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports> printablePlannedActualReports);

        void GetPlannedDataFailureCB(String Error);
    }

    public interface GetPrintableDCRConsolidatedReportsData {
        void GetDCRConsDataSuccessCB(List<com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports> printableDcrconsolidateReports);

        void GetDCRConsDataFailureCB(String Error);
    }

    /**
     * Takes no arguments and reads all four codes from preferences at call time. They are passed
     * by position as company code, region code, region name and user code, so their order must
     * match SFCService.GetSFCReportData.
     */
    public void GetSFCReportDataFromAPI() {
        Log.d("SFC API", "RUN API");
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            String USER_CODE = PreferenceUtils.getUserCode(mContext);
            String COMPANY_CODE = PreferenceUtils.getCompanyCode(mContext);
            String EMPLOYEE_CODE = PreferenceUtils.getRegionCode(mContext);
            String WIZARD_CODE = PreferenceUtils.getRegionName(mContext);

            // Built from the HD reports Retrofit instance, as are the four printable fetches
            // below.
            SFCService sfcService = RetrofitAPIBuilder.getInstanceForHDReports().create(SFCService.class);
            Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.SFCReports>> call = sfcService.GetSFCReportData(COMPANY_CODE, EMPLOYEE_CODE,WIZARD_CODE,USER_CODE);
            call.enqueue(new Callback<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.SFCReports>>() {
                @Override
                public void onResponse(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.SFCReports>> call, Response<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.SFCReports>> response) {
                    Log.d("SFC API SUCCESS","SUCCESS");
                    APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.SFCReports> rsp = response.body();
                    if (rsp != null) {
                        if (rsp.getStatus() == 1) {
                            List<com.belvotec.hidoctor.newReports.PrintableReports.SFCReports> SFC_ModelList = rsp.getResult();
                            // Status 1 passes the result list straight on; the status, message and
                            // null-body cases follow the same pattern as
                            // GetReportAccessDataFromAPI.
                            getPrintSFCData.GetSFCDataSuccessCB(SFC_ModelList);
                        } else {
                            getPrintSFCData.GetSFCDataFailureCB("status - " + rsp.getStatus() + ", Message : " + rsp.getMessage());
                        }
                    } else {
                        getPrintSFCData.GetSFCDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.SFCReports>> call, Throwable t) {
                    getPrintSFCData.GetSFCDataFailureCB("onFailure :" + t.getMessage());
                    Log.d("SFC API ERROR", "API");
                    Log.d("SFC Erorr Msg", "" + t.getMessage());
                }
            });
        } else {
            getPrintSFCData.GetSFCDataFailureCB("No network");
        }
    }

    /**
     * Sends the company code and the caller's PrintableReports object. The result list comes back
     * typed as PrintableReports and goes to getPrintableReportsData, whose methods share names
     * with the SFC listener.
     */
    public void GetPrintableReportsFromAPI(String COMPANY_CODE,com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports printableReports) {
        Log.d("SFC API", "RUN API");
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            SFCService sfcService = RetrofitAPIBuilder.getInstanceForHDReports().create(SFCService.class);
            Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports>> call = sfcService.GetPrintableReports(COMPANY_CODE,printableReports);
            call.enqueue(new Callback<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports>>() {
                @Override
                public void onResponse(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports>> call, Response<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports>> response) {
                    Log.d("SFC API SUCCESS","SUCCESS");
                    APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports> rsp = response.body();
                    if (rsp != null) {
                        if (rsp.getStatus() == 1) {
                            List<com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports> Printable_ModelList = rsp.getResult();
                            getPrintableReportsData.GetSFCDataSuccessCB(Printable_ModelList);
                        } else {
                            getPrintableReportsData.GetSFCDataFailureCB("status - " + rsp.getStatus() + ", Message : " + rsp.getMessage());
                        }
                    } else {
                        getPrintableReportsData.GetSFCDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports>> call, Throwable t) {
                    getPrintableReportsData.GetSFCDataFailureCB("onFailure :" + t.getMessage());
                    Log.d("Printable API ERROR", "API");
                    Log.d("Printable Erorr Msg", "" + t.getMessage());
                }
            });
        } else {
            getPrintableReportsData.GetSFCDataFailureCB("No network");
        }
    }

    /**
     * Takes the same PrintableReports parameter type as the other printable fetches. The reply is
     * typed as PrintableSalesReports and delivered to getPrintableSalesReportsData.
     */
    public void GetPrintablesalesReportsFromAPI(String COMPANY_CODE,com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports printableReports) {
        Log.d("Sales API", "RUN API");
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            SFCService sfcService = RetrofitAPIBuilder.getInstanceForHDReports().create(SFCService.class);
            Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports>> call = sfcService.GetPrintablesalesReports(COMPANY_CODE,printableReports);
            call.enqueue(new Callback<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports>>() {
                @Override
                public void onResponse(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports>> call, Response<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports>> response) {
                    Log.d("SFC API SUCCESS","SUCCESS");
                    APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports> rsp = response.body();
                    if (rsp != null) {
                        if (rsp.getStatus() == 1) {
                            List<com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports> Printablesales_ModelList = rsp.getResult();
                            getPrintableSalesReportsData.GetSalesDataSuccessCB(Printablesales_ModelList);
                        } else {
                            getPrintableSalesReportsData.GetSalesDataFailureCB("status - " + rsp.getStatus() + ", Message : " + rsp.getMessage());
                        }
                    } else {
                        getPrintableSalesReportsData.GetSalesDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports>> call, Throwable t) {
                    getPrintableSalesReportsData.GetSalesDataFailureCB("onFailure :" + t.getMessage());
                    Log.d("Printable API ERROR", "API");
                    Log.d("Printable Erorr Msg", "" + t.getMessage());
                }
            });
        } else {
            getPrintableSalesReportsData.GetSalesDataFailureCB("No network");
        }
    }

    /**
     * Same request shape as the sales fetch. The reply is typed as PrintablePlannedActualReports
     * and delivered to getPrintablePlannedActualReportsData.
     */
    public void GetPrintablePlannedActualReportsFromAPI(String COMPANY_CODE,com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports printableReports) {
        Log.d("plnned API", "RUN API");
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            SFCService sfcService = RetrofitAPIBuilder.getInstanceForHDReports().create(SFCService.class);
            Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports>> call = sfcService.GetPrintablePlannedActualReports(COMPANY_CODE,printableReports);
            call.enqueue(new Callback<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports>>() {
                @Override
                public void onResponse(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports>> call, Response<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports>> response) {
                    Log.d("Planned API SUCCESS","SUCCESS");
                    APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports> rsp = response.body();
                    if (rsp != null) {
                        if (rsp.getStatus() == 1) {
                            List<com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports> Printableplanned_ModelList = rsp.getResult();
                            getPrintablePlannedActualReportsData.GetPlannedDataSuccessCB(Printableplanned_ModelList);
                        } else {
                            getPrintablePlannedActualReportsData.GetPlannedDataFailureCB("status - " + rsp.getStatus() + ", Message : " + rsp.getMessage());
                        }
                    } else {
                        getPrintablePlannedActualReportsData.GetPlannedDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports>> call, Throwable t) {
                    getPrintablePlannedActualReportsData.GetPlannedDataFailureCB("onFailure :" + t.getMessage());
                    Log.d("Printable API ERROR", "API");
                    Log.d("Printable Erorr Msg", "" + t.getMessage());
                }
            });
        } else {
            getPrintablePlannedActualReportsData.GetPlannedDataFailureCB("No network");
        }
    }

    /**
     * Same request shape as the sales fetch. The reply is typed as PrintableDcrconsolidateReports
     * and delivered to getPrintableDCRConsolidatedReportsData.
     */
    public void GetPrintableDCRConsolidateReportsFromAPI(String COMPANY_CODE,com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports printableReports) {
        Log.d("dcrcons API", "RUN API");
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            SFCService sfcService = RetrofitAPIBuilder.getInstanceForHDReports().create(SFCService.class);
            Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports>> call = sfcService.GetPrintableDcrConsolidatedReports(COMPANY_CODE,printableReports);
            call.enqueue(new Callback<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports>>() {
                @Override
                public void onResponse(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports>> call, Response<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports>> response) {
                    Log.d("dcrcons API SUCCESS","SUCCESS");
                    APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports> rsp = response.body();
                    if (rsp != null) {
                        if (rsp.getStatus() == 1) {
                            List<com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports> Printabledcrcons_ModelList = rsp.getResult();
                            getPrintableDCRConsolidatedReportsData.GetDCRConsDataSuccessCB(Printabledcrcons_ModelList);
                        } else {
                            getPrintableDCRConsolidatedReportsData.GetDCRConsDataFailureCB("status - " + rsp.getStatus() + ", Message : " + rsp.getMessage());
                        }
                    } else {
                        getPrintableDCRConsolidatedReportsData.GetDCRConsDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports>> call, Throwable t) {
                    getPrintableDCRConsolidatedReportsData.GetDCRConsDataFailureCB("onFailure :" + t.getMessage());
                    Log.d("Printable API ERROR", "API");
                    Log.d("Printable Erorr Msg", "" + t.getMessage());
                }
            });
        } else {
            getPrintableDCRConsolidatedReportsData.GetDCRConsDataFailureCB("No network");
        }
    }

    /**
     * Reads the whole local table and hands it to reportsAccessDataAPICB on the calling thread. An
     * empty table arrives as an empty list through the success callback, not as a failure. Any
     * exception, including one thrown by the success callback itself, goes to the failure callback
     * with a fixed message.
     */
    public void GetReportAccessDataFromLocal() {
        // Declared outside the try so the finally block can close it when the query or the
        // conversion throws.
        Cursor dataCursor = null;
        try {
            DBConnectionOpen();
            List<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail> ReportsAccessModelList;
            // No ORDER BY, so the list follows whatever row order SQLite returns.
            String selQuery ="SELECT * FROM " + TABLE_REPORT + "" ;

            Log.d("Report Personal Query", selQuery);

            dataCursor = database.rawQuery(selQuery, null);

            ReportsAccessModelList = getReportAccessListFromCursor(dataCursor);
            // Closing before the callback releases the cursor before listener code runs; the
            // finally block covers the path where an exception skips this line.
            dataCursor.close();

            reportsAccessDataAPICB.GetReportsAccessDataSuccessCB(ReportsAccessModelList);

        } catch (Exception ex) {
            // The exception itself is dropped; only this fixed text reaches the listener.
            reportsAccessDataAPICB.GetReportsAccessDataFailureCB("Error get doctor list.");
        } finally {
            if (dataCursor != null) {
                dataCursor.close();
            }
            // Skips the close when no handle was ever obtained, for example when the first
            // DBConnectionOpen threw.
            if (database != null) {
                DBConnectionClose();
            }
        }
    }


    /**
     * Turns every cursor row into a ReportsAccessDetail and returns a new list. A null cursor or
     * one with no rows gives an empty list, never null. Column indexes are looked up once, before
     * the loop. A missing column gives index -1, and the get call on it throws; in
     * GetReportAccessDataFromLocal that exception ends in the failure callback.
     */
    private List<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail> getReportAccessListFromCursor(Cursor cursor) {
        com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail model = null;
        List<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail> accessModelList = new ArrayList<com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // Needed because a fresh cursor sits before the first row. The do-while then reads
                // that row first and stops when moveToNext returns false.
                cursor.moveToFirst();
                int Report_Id = cursor.getColumnIndex(REPORT_ID);
                int Report_Name = cursor.getColumnIndex(REPORT_NAME);
                int Report_Type = cursor.getColumnIndex(REPORT_TYPE);
                int Query_String = cursor.getColumnIndex(QUERY_STRING_PARAMETER);
                int Design_Type = cursor.getColumnIndex(REPORT_DESIGN_TYPE);
                int Time_Duration = cursor.getColumnIndex(REPORT_TIME_DURATION);
                do {
                    model = new com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail();
                    model.setReport_Id(cursor.getInt(Report_Id));
                    model.setReport_Name(cursor.getString(Report_Name));
                    // Report_Type and Design_Type are read with getInt; for Report_Type, stored
                    // text such as '2' converts back to 2.
                    model.setReport_Type(cursor.getInt(Report_Type));
                    model.setQuery_String_Parameters(cursor.getString(Query_String));
                    model.setDesign_Type(cursor.getInt(Design_Type));
                    model.setTime_Duration(cursor.getString(Time_Duration));
                    accessModelList.add(model);
                } while (cursor.moveToNext());
            }
        }

        return accessModelList;

    }

    /**
     * Returns the DDL text only; the caller must run it. IF NOT EXISTS makes a repeated run leave
     * an existing table, and its columns, as they are. There is no primary key, so duplicate
     * Report_Id rows are accepted; ReportAccessdataInsert's delete-then-insert is what keeps one
     * copy per list entry.
     */
    public static String CreateReportAccessTable() {
        String query = "CREATE TABLE IF NOT EXISTS " + TABLE_REPORT + "("
                + REPORT_ID + " INTEGER," + REPORT_NAME + " TEXT," + REPORT_TYPE + " TEXT,"
                + QUERY_STRING_PARAMETER + " TEXT,"
                + REPORT_DESIGN_TYPE + " INTEGER,"
                + REPORT_TIME_DURATION + " TEXT"
                + ");";
        return query;
    }

}

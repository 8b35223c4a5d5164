package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPProduct;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches tour-planner data from the API and reads and writes the local TP tables. Each async
 * request reports through one callback field, which must be set beforehand. A later setter
 * replaces the earlier listener, so only one listener per kind is active at a time.
 */
public class TourPlannerRepository {

    private Context context;


    private Retrofit retrofit = null;

    private GetTPHeaderCB getTPHeaderCB = null;
    private GetTPAccompanistCB getTPAccomapnistCB = null;
    private GetTpDoctorsCB getTpDoctorsCB = null;
    private GetTPSFCCB getTPSFCCB = null;
    private GetTPDatesCB getTPDatesCB = null;
    private GetTPIdCB getTPIdCB = null;

    private GetTPHeaderApproveCB getTPHeaderApproveCB = null;
    private GetTPAccompanistApproveCB getTPAccompanistApproveCB = null;
    public GetTpDoctorDetails getTpDoctorDetails = null;
    public GetTPProduct getTpProduct = null;
    public GetTPTotalCountAndUserWiseCount totalCountAndUserWiseCount = null;

    private GetTPSampleCB getTPSampleCB = null;



    /**
     * Opened by DBConnectionOpen and closed by DBConnectionClose. The getters near the end of the
     * class use it without opening it.
     */
    private SQLiteDatabase database = null;

    public void getTpDoctorDetailsV61FromAPI(TPParameterV61 objTPPrams) {
        // The current TP month is filled in only when both dates are empty. If just one is set,
        // the other stays empty. The caller's parameter object is changed in place.
        if (TextUtils.isEmpty(objTPPrams.getStartDate()) && TextUtils.isEmpty(objTPPrams.getEndDate())) {
            // Without a date range, default to the current TP month
            objTPPrams.setStartDate(DateHelper.getTPMonthStartDateForAPI());
            objTPPrams.setEndDate(DateHelper.getTPMonthEndDateForAPI());
        }
        // getTpDoctorDetails is called without a null check. setTpDoctorDetails must be called
        // before this request completes.
        Call<APIResponse<TPDoctors>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPDoctorsDetails(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPDoctors>>() {
            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {
                if (response != null) {
                    APIResponse<TPDoctors> apiResponse = response.body();
                    // A missing body reaches the success callback as null, not the failure one.
                    // Retrofit leaves body() null for non-2xx replies, so listeners must accept a
                    // null list.
                    getTpDoctorDetails.GetTpDoctorSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpDoctorDetails.GetTpDoctorSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorDetails.GetTpDoctorFailure("Problem in Getting Doctor Details");
            }
        });
    }

    public void getTpChemistDetailsV61FromAPI(TPParameterV61 objTPPrams) {
        if (TextUtils.isEmpty(objTPPrams.getStartDate()) && TextUtils.isEmpty(objTPPrams.getEndDate())) {
            // Without a date range, default to the current TP month
            objTPPrams.setStartDate(DateHelper.getTPMonthStartDateForAPI());
            objTPPrams.setEndDate(DateHelper.getTPMonthEndDateForAPI());
        }
        // Chemist results come back through the doctor callback with TPDoctors items and the same
        // failure text. A screen cannot tell the two requests apart by callback.
        Call<APIResponse<TPDoctors>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPChemistDetails(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPDoctors>>() {
            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {
                if (response != null) {
                    APIResponse<TPDoctors> apiResponse = response.body();
                    getTpDoctorDetails.GetTpDoctorSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpDoctorDetails.GetTpDoctorSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorDetails.GetTpDoctorFailure("Problem in Getting Doctor Details");
            }
        });
    }



    /**
     * Builds a single-day query for the header's user, region and TP_Date, using the company code
     * saved in preferences.
     */
    public void getTPHeaderDetailsBasedOnDateForApproval(TPHeader objHeader, int approvalPageIndex) {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());
        // The status is sent as a comma-terminated list. This method always sends the fixed value
        // and ignores approvalPageIndex.
        objTPPrams.setTPStatus("2,");
        GetTPHeaderDetailsV61(objTPPrams);
    }

    public void getTPHeaderDetailsForApproval(final TPHeader objHeader, final int ApprovalPageIndex, int pageNo) {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());
        // pageNo is sent as the status value, e.g. pageNo 3 becomes "3,". Start and end are the
        // same day, so the query covers only that TP_Date.
        objTPPrams.setTPStatus(pageNo + ",");
        GetTPHeaderDetailsV61(objTPPrams);
    }




    public void GetTPHeaderDetailsV61(TPParameterV61 objTPPrams) {
        // With no network nothing is sent and neither callback fires, so a caller waiting on
        // getTPHeaderApproveCB gets no answer.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Call<APIResponse<TPHeader>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPHeaderDetailsV61(objTPPrams);
            call.enqueue(new Callback<APIResponse<TPHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                    APIResponse<TPHeader> apiResponse = response.body();
                    // Only status 1 counts as success. Any other status, or a null body, is
                    // reported as "No Records Found".
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<TPHeader> objTPHeader = apiResponse.getResult();
                        getTPHeaderApproveCB.GetTPHeaderApproveSuccessCB(objTPHeader);
                    } else {
                        getTPHeaderApproveCB.GetTPHeaderApproveFailureCB("No Records Found");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                    getTPHeaderApproveCB.GetTPHeaderApproveFailureCB("Problem in Getting Header Details");
                }
            });
        }
    }



    public void getAccompanistBasedOnDateForApproval(TPHeader objHeader, int objApprovalPageIndex, int pageNo) {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());
        objTPPrams.setTPStatus(pageNo + ",");
        GetTPAccompanistDetails(objTPPrams);
    }

    /**
     * Unlike GetTPHeaderDetailsV61 and downloadTPAccompanist, this sends the request without
     * checking the network. An offline call ends in onFailure.
     */
    public void GetTPAccompanistDetails(TPParameterV61 objTPPrams) {

        Call<APIResponse<TPAccompanist>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPAccompanistDetails(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<TPAccompanist>> call, Response<APIResponse<TPAccompanist>> response) {
                APIResponse<TPAccompanist> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPAccompanist> objTPAccompanist = apiResponse.getResult();
                    getTPAccompanistApproveCB.GetTPAccompanistApproveSuccessCB(objTPAccompanist);
                } else {
                    getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPAccompanist>> call, Throwable t) {
                getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("Problem in Getting Accompanist Details");
            }
        });
    }

    public void downloadTPAccompanist(TPParameterV61 param) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Call<APIResponse<TPAccompanist>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPAccompanistDetails(param);
            call.enqueue(new Callback<APIResponse<TPAccompanist>>() {
                @Override
                public void onResponse(Call<APIResponse<TPAccompanist>> call, Response<APIResponse<TPAccompanist>> response) {
                    APIResponse<TPAccompanist> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<TPAccompanist> objTPAccompanist = apiResponse.getResult();
                            getTPAccompanistApproveCB.GetTPAccompanistApproveSuccessCB(objTPAccompanist);
                        } else {
                            // Here the failure text carries the server status and message, while
                            // GetTPAccompanistDetails reports a non-1 status only as "No Records
                            // Found".
                            getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPAccompanist>> call, Throwable t) {
                    getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            // The offline case is reported through the failure callback instead of being silently
            // dropped.
            getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("No Network");
        }
    }

    public void downLoadTPAccompanistBulkInsert(List<TPAccompanist> objTPAccompanist)
    {
        DBConnectionOpen();
        try
        {
            // The delete runs before beginTransaction, so it commits on its own. If an insert
            // throws, the old rows are already gone and the table is left with only the rows
            // inserted before the failure were rolled back, i.e. empty. An empty list also leaves
            // the table empty.
            database.delete("tran_TP_Accompanist", null, null);
            ContentValues cv = new ContentValues();
            database.beginTransaction();
            for (TPAccompanist acpObj : objTPAccompanist)
            {
                // One ContentValues is reused for every row. Clearing it keeps a previous row's
                // value from leaking into a row that has no value for a column.
                cv.clear();
                cv.put("ACC_REGION_CODE", acpObj.getAcc_Region_Code());
                cv.put("ACC_USER_CODE", acpObj.getAcc_User_Code());
                cv.put("ACC_USER_NAME", acpObj.getAcc_User_Name());
                cv.put("ACC_USER_TYPE_NAME", acpObj.getAcc_User_Type_Name());
                cv.put("ACC_USER_TYPE_CODE", acpObj.getAcc_UserTypeCode());
                cv.put("IS_ONLY_FOR_DOCTOR", acpObj.getIs_Only_For_Doctor());
                cv.put("ACC_EMPLOYEE_NAME", acpObj.getAcc_User_Name());
                cv.put("TP_Id", acpObj.getTP_Id());
                database.insert("tran_TP_Accompanist", null, cv);
            }
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            DBConnectionClose();
            // This runs in the finally block after the connection is closed, so it runs even when
            // the insert loop throws.
            TPEntryIdMigration("tran_TP_Accompanist");
        }
    }

    public void GetTPProducts(final String CompanyCode, final TPHeader objHeader)
    {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(CompanyCode);
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());
        objTPPrams.setTPStatus("2,");
        Call<APIResponse<TPProduct>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).GetTPProducts(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPProduct>>() {
            @Override
            public void onResponse(Call<APIResponse<TPProduct>> call, Response<APIResponse<TPProduct>> response) {
                // A null response reports failure with a null message, but a null body reports
                // success with a null list.
                if (response != null) {
                    APIResponse<TPProduct> apiResponse = response.body();
                    getTpProduct.GetTpProductSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpProduct.GetTpProductFailure(null);
                }

            }

            @Override
            public void onFailure(Call<APIResponse<TPProduct>> call, Throwable t) {

                getTpProduct.GetTpProductFailure("Problem in Getting Product Details");
            }
        });
    }


    public void GetTPProductsForApproval(final String companyCode, final TPHeader objHeader, final int pageNo)
    {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(companyCode);
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());

        // pageNo is sent as the status value with a trailing comma, as in the other approval
        // lookups.
        objTPPrams.setTPStatus(pageNo + ",");

        Call<APIResponse<TPProduct>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).GetTPProducts(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPProduct>>() {
            @Override
            public void onResponse(Call<APIResponse<TPProduct>> call, Response<APIResponse<TPProduct>> response) {
                if (response != null) {
                    APIResponse<TPProduct> apiResponse = response.body();
                    getTpProduct.GetTpProductSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpProduct.GetTpProductFailure(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPProduct>> call, Throwable t) {
                getTpProduct.GetTpProductFailure("Problem in Getting Product Details");
            }
        });
    }

    /**
     * The caller supplies every parameter. No date defaulting is done here.
     */
    public void GetTpProduct(TPParameterV61 objTPPrams) {

        Call<APIResponse<TPProduct>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).GetTPProducts(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPProduct>>() {
            @Override
            public void onResponse(Call<APIResponse<TPProduct>> call, Response<APIResponse<TPProduct>> response) {
                if (response != null) {
                    APIResponse<TPProduct> apiResponse = response.body();
                    getTpProduct.GetTpProductSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpProduct.GetTpProductFailure(null);
                }

            }

            @Override
            public void onFailure(Call<APIResponse<TPProduct>> call, Throwable t) {

                getTpProduct.GetTpProductFailure("Problem in Getting Product Details");
            }
        });
    }



    private void initializeRetrofitBuilder(String baseURL) {

        retrofit = new Retrofit.Builder().baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /*To fetch all the invalid dates*/
    public List<TPHeader> getInvalidFormatTPDate() {

        List<TPHeader> objtpheader = new ArrayList<>();
        try {
            DBConnectionOpen();
            // Matches every TP_Date that contains the literal text between the percent signs,
            // anywhere in the value. No other rows are returned.
            String queryfortpheaderdate = "SELECT TP_Date from tran_tp_header where TP_Date LIKE'%2019-010%'";
            Cursor tpdatecursor = database.rawQuery(queryfortpheaderdate, null);
            if (tpdatecursor != null && tpdatecursor.getCount() > 0) {
                tpdatecursor.moveToFirst();
                do {
                    TPHeader objtp = new TPHeader();
                    // Only the stored value is read, into TP_InValid_Format. TP_Date on the
                    // returned objects stays unset, so the caller must fill in the corrected date
                    // before passing the list to updateInvalidDateFormat.
                    objtp.setTP_InValid_Format(tpdatecursor.getString(tpdatecursor.getColumnIndex("TP_Date")));
                    objtpheader.add(objtp);

                } while (tpdatecursor.moveToNext());
            }
            tpdatecursor.close();
        } catch (Throwable throwable) {
            if (database.isOpen()) {
                DBConnectionClose();
            }

            return objtpheader;
        }
        if (database.isOpen()) {
            DBConnectionClose();
        }
        return objtpheader;
    }

    /*Updating tp header based on invalid tp date*/
    public void updateInvalidDateFormat(List<TPHeader> tpinvalidlist) {
        try {
            DBConnectionOpen();
            for (TPHeader tp_date : tpinvalidlist) {
                // Each entry rewrites every header row whose TP_Date equals its invalid value, not
                // just one row. There is no transaction, so an error part way leaves the earlier
                // updates applied.
                String updatevaliddate = "UPDATE tran_tp_header SET TP_Date = ? where TP_Date = ?";
                // String.valueOf turns a null date into the text "null". That text is then written
                // or matched as a value, rather than SQL NULL.
                database.execSQL(updatevaliddate, new Object[]{String.valueOf(tp_date.getTP_Date()), String.valueOf(tp_date.getTP_InValid_Format())});
            }
        } catch (Throwable throwable) {
            if (database.isOpen()) {
                DBConnectionClose();
            }

            return;
        }
        if (database.isOpen()) {
            DBConnectionClose();
        }
    }

    /*CB Methods start*/
    public void SetTPIdCB(GetTPIdCB getTPIdCB) {
        this.getTPIdCB = getTPIdCB;
    }

    public void SetTPDatesCB(GetTPDatesCB getTPDatesCB) {
        this.getTPDatesCB = getTPDatesCB;
    }

    public void SetTpDoctorsCB(GetTpDoctorsCB getTpDoctorsCB) {
        this.getTpDoctorsCB = getTpDoctorsCB;
    }

    public void SetTpSFCCB(GetTPSFCCB getTPSFCCB) {
        this.getTPSFCCB = getTPSFCCB;
    }

    public void SetTPHeaderCB(GetTPHeaderCB getTPHeaderCB) {
        this.getTPHeaderCB = getTPHeaderCB;
    }

    public void SetTPAccompanistCB(GetTPAccompanistCB getTPAccomapnistCB) {
        this.getTPAccomapnistCB = getTPAccomapnistCB;
    }

    public void setTPSampleCB(GetTPSampleCB getTPSampleCB) {
        this.getTPSampleCB = getTPSampleCB;
    }

    public void SetTPHeaderApproveCB(GetTPHeaderApproveCB lstGetTPHeaderApproveCB){
        this.getTPHeaderApproveCB = lstGetTPHeaderApproveCB;
    }

    public void SetTPAccompnaistApproveCB(GetTPAccompanistApproveCB lstGetTPAccompanistApproveCB){
        this.getTPAccompanistApproveCB = lstGetTPAccompanistApproveCB;
    }

    public void setTpDoctorDetails(GetTpDoctorDetails getTpDoctorDetails) {
        this.getTpDoctorDetails = getTpDoctorDetails;
    }

    public void SetTPProduct(GetTPProduct getTpProduct) {
        this.getTpProduct = getTpProduct;
    }

    public void setTPTotalAppliedCount(GetTPTotalCountAndUserWiseCount totalCount) {
        this.totalCountAndUserWiseCount = totalCount;
    }

    public interface GetTPIdCB {
        void getTPIdSuccessCB(int TPId);

        void getTPIdFailureCB(String FailureMsg);
    }

    public interface GetTPDatesCB {
        void getTPDatesSuccessCB(List<TPUnfreezeDates> lstTPUnfreezeDates);

        void getTPDateFailureCB(String FailureMsg);
    }

    public interface GetTpDoctorsCB {
        void GetTpDoctorsSuccessCB(List<TPDoctors> lstTPDoctors);

        void GetTpDoctorsFailureCB(String FailureMsg);
    }

    public interface GetTPSFCCB {
        void GetTpSFCSuccessCB(List<TPSFC> lstTPSFC);

        void GetTpSFCFailureCB(String FailureMsg);
    }

    public interface GetTPHeaderCB {
        void GetTPHeaderSuccessCB(List<TPHeader> lstTPHeader);

        void GetTPHeaderFailureCB(String FailureMsg);
    }

    public interface GetTPAccompanistCB {
        void GetTPAccompanistSuccessCB(List<TPAccompanist> lstTPAccompanist);

        void GetTPAccompanistFailureCB(String FailureMsg);
    }

    public interface GetTPAccompanistApproveCB{
        void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> lstTPAccompanist);
        void GetTPAccompanistApproveFailureCB(String FailureMeg);
    }

    public interface GetTPHeaderApproveCB{
        void GetTPHeaderApproveSuccessCB(List<TPHeader> lstTPHeader);
        void GetTPHeaderApproveFailureCB(String FailureMeg);
    }

    public interface GetTpDoctorDetails {
        void GetTpDoctorSuccess(List<TPDoctors> doctors);

        void GetTpDoctorFailure(String error);
    }

    public interface GetTPSampleCB {
        void getTPSampleSuccessCB(List<SampleProducts> lstSampleProducts);

        void getTpSampleFailure(String FailureMsg);
    }

    public interface GetTPProduct {
        void GetTpProductSuccess(List<TPProduct> products);

        void GetTpProductFailure(String error);
    }

    /**
     * onSuccess receives the whole APIResponse, not an unpacked result list.
     */
    public interface GetTPTotalCountAndUserWiseCount {
        void onSuccess(APIResponse count);

        void onFailure(String error);
    }

    /**
     * Reads through the database field without opening it, so the caller must have called
     * DBConnectionOpen first. TP_Id is concatenated as an int, while the two codes are bound as
     * arguments.
     */
    public int GetTPDoctorId(int TP_Id, String Doctor_Code, String Doctor_Region_Code) {
        String sQuery = "SELECT TP_Doctor_Id FROM tran_TP_Doctors WHERE TP_Id=" + TP_Id + " " +
                "AND Doctor_Code = ? AND Doctor_Region_Code = ?";
        Cursor cursor = database.rawQuery(sQuery, new String[]{String.valueOf(Doctor_Code), String.valueOf(Doctor_Region_Code)});
        int TPDoctorId = GetDoctorIdFromCursor(cursor);
        cursor.close();
        return TPDoctorId;
    }

    /**
     * Returns -1 when the cursor is null or has no rows. Only the first matching row is used when
     * there are several.
     */
    private int GetDoctorIdFromCursor(Cursor cursor) {
        int Tp_doc = -1 ;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Tp_doc = cursor.getInt(cursor.getColumnIndex("TP_Doctor_Id"));
            cursor.close();
            return Tp_doc;
        } else {
            return  -1;
        }

    }

    /**
     * Also expects an open connection. Returns -1 when no header row has this TP_Id.
     */
    public int getTPEntryId(int TP_Id) {
        String query = "SELECT TP_Entry_Id FROM tran_TP_Header WHERE TP_Id = " + TP_Id;
        Cursor cursor = database.rawQuery(query, null);
        int entryId = getTPEntryIdFromCursor(cursor);
        cursor.close();
        return entryId;
    }

    /**
     * The cursor is closed here as well as by the caller. -1 means no row was found.
     */
    private int getTPEntryIdFromCursor(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int tempTPEntryId = cursor.getInt(cursor.getColumnIndex("TP_Entry_Id"));
            cursor.close();
            return tempTPEntryId;
        } else {
            return -1;
        }
    }
}

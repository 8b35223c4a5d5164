package com.belvotec.hidoctor.db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.model.UploadValidationModel;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRLeaveTypeOnline;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressWarnings("ALL")
public class DCRHeaderRepository {

    private Retrofit retrofit;
    /**
     * Each query method opens the connection before use and closes it in finally, so no method
     * leaves it open for the next.
     */
    private SQLiteDatabase database = null;
    private Context context;


    /**
     * Listener for callDeleteDCRLeaveMonthWisePendingCountService; exactly one method is called
     * per request.
     */
    public interface GetDCRLeaveMonthWisePendingCount {
        void onDCRLeaveMonthWisePendingCountSuccessCB(List<DCRHeader> dcrHeaderList);

        void onDCRLeaveMonthWisePendingCountFailureCB(String failureMsg);
    }



    /**
     * Listener shared by both month-wise pending count calls; exactly one method is called per
     * request.
     */
    public interface getMonthWisePendingCount {
        void onMonthWisePendingCountSuccessCB(List<DCRHeader> dcrHeaderList);

        void onMonthWisePendingCountFailureCB(String failureMsg);
    }




    public GetDCRLeaveMonthWisePendingCount getDCRLeaveMonthWisePendingCount;

    /**
     * The listener field has no setter and must be assigned before this call. Offline failure is
     * reported synchronously; server results arrive later through Retrofit's callback.
     */
    public void callDeleteDCRLeaveMonthWisePendingCountService(String companyCode, String userCode, String MonthWisePendingCount) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB("No Internet Connection");
            return;
        }
        retrofit = RetrofitAPIBuilder.getInstance();
        DCRHeaderService service = retrofit.create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = service.getDeleteDCRLeaveMonthWiseCount(companyCode, userCode);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                // Only status 1 is success. Retrofit gives a null body for non-2xx responses, so
                // those also take this generic failure path.
                if (response.body() == null || response.body().getStatus() != 1) {
                    getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB("Error occured ..");
                    return;
                }
                List<DCRHeader> dCRHeaderList = response.body().getResult();
                getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountSuccessCB(dCRHeaderList);
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                // getMessage may be null, so listeners must accept a null failure text.
                getDCRLeaveMonthWisePendingCount.onDCRLeaveMonthWisePendingCountFailureCB(t.getMessage());
            }
        });

    }



    /**
     * Shared by callMonthWisePendingCountService and callMonthWisePendingCountServiceForDeleteDcr.
     * Set it with setMonthWisePendingCount first. If both calls run at once, the listener cannot
     * tell which one answered.
     */
    public getMonthWisePendingCount getMonthWisePendingCount;

    public void setMonthWisePendingCount(DCRHeaderRepository.getMonthWisePendingCount monthWisePendingCount) {
        getMonthWisePendingCount = monthWisePendingCount;
    }


    public void callMonthWisePendingCountService(String CompanyCode, String UserCode, String MonthyearId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getMonthWisePendingCount.onMonthWisePendingCountFailureCB("No Internet Connection");
            return;
        }

        retrofit = RetrofitAPIBuilder.getInstance();
        DCRHeaderService service = retrofit.create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = service.getDCRMonthWiseCount(CompanyCode, UserCode, MonthyearId);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                if (response.body() == null || response.body().getStatus() != 1) {
                    getMonthWisePendingCount.onMonthWisePendingCountFailureCB("Error occured ..");
                    return;
                }
                List<DCRHeader> dCRHeaderList = response.body().getResult();
                getMonthWisePendingCount.onMonthWisePendingCountSuccessCB(dCRHeaderList);
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getMonthWisePendingCount.onMonthWisePendingCountFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Same flow as callMonthWisePendingCountService, but it calls the delete-DCR month-wise
     * endpoint.
     */
    public void callMonthWisePendingCountServiceForDeleteDcr(String CompanyCode, String UserCode, String MonthyearId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getMonthWisePendingCount.onMonthWisePendingCountFailureCB("No Internet Connection");
            return;
        }

        retrofit = RetrofitAPIBuilder.getInstance();
        DCRHeaderService service = retrofit.create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = service.getDeleteDCRMonthWiseCount(CompanyCode, UserCode, MonthyearId);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                if (response.body() == null || response.body().getStatus() != 1) {
                    getMonthWisePendingCount.onMonthWisePendingCountFailureCB("Error occured ..");
                    return;
                }
                List<DCRHeader> dCRHeaderList = response.body().getResult();
                getMonthWisePendingCount.onMonthWisePendingCountSuccessCB(dCRHeaderList);
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getMonthWisePendingCount.onMonthWisePendingCountFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Returns rows for the date and flag whose status is not 2. The list is empty, never null,
     * when nothing matches or the query fails.
     */
    public List<DCRHeader> getDCRHeaderListWithDate(String selectedDate, int Flag) {
        Cursor cursor = null;
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        DCRHeader dcrHeader;
        try {
            DBConnectionOpen();
            // SQLite table and column names are case-insensitive, so tran_dcr_master and
            // Dcr_Actual_Date refer to tran_DCR_Master and DCR_Actual_Date.
            String query = "select DCR_Status,DCR_Id,Flag from tran_dcr_master " +
                    "where Dcr_Actual_Date = ? AND DCR_Status <> 2 AND Flag=?";
            cursor = database.rawQuery(query, new String[]{String.valueOf(selectedDate), String.valueOf(Flag)});

            // The do-while reads a row before it tests moveToNext, so the count check keeps it off
            // an empty cursor.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    dcrHeader = new DCRHeader();
                    dcrHeader.setDCRStatus(cursor.getInt(cursor.getColumnIndex("DCR_Status")));
                    dcrHeader.setDCR_Id(cursor.getInt(cursor.getColumnIndex("DCR_Id")));
                    dcrHeader.setFlag(cursor.getInt(cursor.getColumnIndex("Flag")));
                    dcrHeaderList.add(dcrHeader);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }
        return dcrHeaderList;
    }


    /**
     * Looks up the date across all Flag values and uses only the first row. When nothing matches
     * or the query fails, it returns status 99 with id 0, so callers must test for 99 rather than
     * null.
     */
    public DCRHeader getDcrStatusWithDcrDate(String selectedDate) {
        DCRHeader dcrHeader = new DCRHeader();
        dcrHeader.setDCRStatus(99);
        dcrHeader.setDCR_Id(0);

        try {
            DBConnectionOpen();
            String query = "select DCR_Status,DCR_Id from tran_dcr_master where Dcr_Actual_Date = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(selectedDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrHeader.setDCRStatus(cursor.getInt(cursor.getColumnIndex("DCR_Status")));
                dcrHeader.setDCR_Id(cursor.getInt(cursor.getColumnIndex("DCR_Id")));
                cursor.close();
            }
            cursor.close();
        } catch (Exception ex) {
            Logger.e("" + ex.getMessage());
        } finally {
            DBConnectionClose();
        }
        return dcrHeader;

    }

    /**
     * Must be set through SetUploadError before UploadValidation runs.
     */
    public GetUploadError getUploadError;

    /**
     * Has no connectivity check, unlike the other service calls. A missing body or a status other
     * than 1 reaches onSuccess with null, so the listener must handle a null list. Only transport
     * errors go to onFailure.
     */
    public void UploadValidation() {
        RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class).getUploadErrorMessages(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context)).enqueue(new Callback<APIResponse<UploadValidationModel>>() {
            @Override
            public void onResponse(Call<APIResponse<UploadValidationModel>> call, Response<APIResponse<UploadValidationModel>> response) {
                APIResponse<UploadValidationModel> hospitalAPIResponse = response.body();
                if (hospitalAPIResponse != null && hospitalAPIResponse.getStatus() == 1) {
                    // Assumes getResult returns an ArrayList; any other List type makes this cast
                    // throw.
                    ArrayList<UploadValidationModel> data = (ArrayList<UploadValidationModel>) hospitalAPIResponse.getResult();
                    getUploadError.onSuccess(data);
                } else {
                    getUploadError.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<UploadValidationModel>> call, Throwable t) {
                getUploadError.onFailure("Something went wrong, Please try again later.");
            }
        });
    }


    public GetUserSearchData getUserSearchData;

    public interface GetUserSearchData {
        void GetUserSearchDataOnSuccess(List<User> userlist);

        void GetUserSearchDataOnFailure(String failureMsg);
    }

    public void SetGetUserSearchData(GetUserSearchData _getUserSearchData) {
        getUserSearchData = _getUserSearchData;
    }


    public interface GetUploadError {
        void onSuccess(List<UploadValidationModel> uploadValidationModelList);

        void onFailure(String failureMsg);
    }

    public void SetUploadError(GetUploadError _getUploadError) {
        getUploadError = _getUploadError;
    }


    /**
     * Returns DCR_Status of the first Flag 1 row for the date, or 99 when there is none. On an
     * empty cursor, moveToFirst leaves no current row, so getInt throws, the catch logs it, and
     * the 99 default is returned.
     */
    public int getSelectedDateStatus(String DCRDate) {

        String query = "select" +
                " DCR_Status from tran_dcr_master " +
                "where Dcr_Actual_Date = ? and  Flag= " + 1 + " ";
        int status = 99;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(DCRDate)});
            cursor.moveToFirst();
            status = cursor.getInt(cursor.getColumnIndex("DCR_Status"));
            cursor.close();
        } catch (Throwable throwable) {
            Log.d("error", throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
        return status;
    }


    private GetDCRAccompanistCB getDCRAccompanistCB;

    public interface GetDCRAccompanistCB {
        void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanistList);

        void getDCRAccompanistFailureCB(String failureMsg);
    }

    /**
     * Reports synchronously through getDCRAccompanistCB with every accompanist row for the DCR.
     * Because the success callback runs inside the try, an exception it throws is delivered to the
     * failure callback as well.
     */
    public void GetAccompanistStartEndTime(int DCRId, String AccompanistUserCode) {
        // DCRId is an int, so the concatenation can only add digits to the query.
        String query = "SELECT * from tran_DCR_Accompanist WHERE DCR_Id = " + DCRId;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<DCRAccompanist> dcrAccompanistList = GetDCRAccompanistFromCursor(cursor);
            cursor.close();
            getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistList);
        } catch (Throwable throwable) {
            getDCRAccompanistCB.getDCRAccompanistFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets Distance to 0 on one travelled-place row. Nothing is returned and no error reaches the
     * caller.
     */
    public void updateDistanceForTravelPlace(int travelId){

        // The int id is quoted, but it still matches. The column is INTEGER, so SQLite applies
        // numeric affinity to the text literal, and '5' compares equal to 5.
        String query = "UPDATE tran_dcr_travelled_places set Distance = 0 where DCR_Travel_Id = '"+ travelId +"' ";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            // reading the cursor runs the update
            GetDCRTravelledPlacesFromCursor(cursor);
            cursor.close();
        } catch (Throwable throwable) {
            // errors are ignored
        } finally {
            DBConnectionClose();
        }

    }


    /**
     * These builders only return DDL text. IF NOT EXISTS means a table that already exists is left
     * untouched, so a changed column list here does not reach existing installs.
     */
    public static String CreateDCRAccompanist() {
        String createDCRAccompanist = "CREATE TABLE IF NOT EXISTS tran_DCR_Accompanist"
                + "(DCR_Accompanist_Id INTEGER PRIMARY KEY AUTOINCREMENT, DCR_Id INTEGER, Acc_Region_Code TEXT,"
                + "Acc_User_Code TEXT,Acc_User_Name TEXT,Acc_user_Type_Name TEXT,Is_Only_For_Doctor INTEGER ,"
                + "Acc_Start_Time TEXT, Acc_End_Time TEXT,DCR_Code TEXT )";
        return createDCRAccompanist;
    }

    /**
     * DCR_Status and Flag are TEXT columns. Comparisons with string-bound arguments and with the
     * literal 1 still match because SQLite applies the column's TEXT affinity to the other
     * operand. cursor.getInt converts the stored text back to a number.
     */
    public static String CreateDCRMaster() {
        String createDCRMasterTable = "CREATE TABLE IF NOT EXISTS tran_DCR_Master"
                + "(DCR_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Actual_Date TEXT,"
                + "DCR_Entered_Date TEXT,"
                + "DCR_Status TEXT,Flag TEXT,Place_Worked TEXT,Category_Id INT,Category_Name TEXT,"
                + "Travelled_KMS FLOAT,CP_Name TEXT, "
                + "CP_Code TEXT," + "CP_Id INTEGER,"
                + "Start_Time TEXT,"
                + "End_Time TEXT,Approved_By TEXT,Approved_Date TEXT,Unapprove_reason TEXT, "
                + "Leave_Type_Id INTEGER,"
                + "Leave_Type_Code TEXT,"
                + "Region_code TEXT,Lattitude TEXT,Longitude TEXT,Activity_Count FLOAT, Reason TEXT,"
                + "DCR_Code TEXT)";
        return createDCRMasterTable;
    }

    /**
     * Same columns, types and order as tran_DCR_Master. Keep the two definitions in step.
     */
    public static String CreateDCRMasterTemp() {
        String createDCRMasterTemp = "CREATE TABLE IF NOT EXISTS tran_DCR_Master_Temp"
                + "(DCR_Id INTEGER PRIMARY KEY AUTOINCREMENT,DCR_Actual_Date TEXT,DCR_Entered_Date TEXT,DCR_Status TEXT,Flag TEXT,Place_Worked TEXT,Category_Id INT,Category_Name TEXT,"
                + "Travelled_KMS FLOAT,CP_Name TEXT, CP_Code TEXT,CP_Id INTEGER,Start_Time TEXT,End_Time TEXT,Approved_By TEXT,Approved_Date TEXT,Unapprove_reason TEXT, Leave_Type_Id INTEGER,Leave_Type_Code TEXT,"
                + "Region_code TEXT,Lattitude TEXT,Longitude TEXT,Activity_Count FLOAT, Reason TEXT,DCR_Code TEXT)";

        return createDCRMasterTemp;
    }

    public static String CreateDCRTravelledPlaces()
    {
        // Distance is FLOAT; updateDistanceForTravelPlace resets it to 0 per DCR_Travel_Id.
        String createDCRTravelledPlacesTable = "CREATE TABLE IF NOT EXISTS tran_DCR_Travelled_Places"
                + "(DCR_Travel_Id INTEGER PRIMARY KEY AUTOINCREMENT,DCR_Id INTEGER,From_Place TEXT,"
                + "To_Place TEXT,Travel_Mode TEXT,Distance FLOAT,SFC_Category_Name TEXT,Distance_Fare_Code TEXT,SFC_Version INTEGER,"
                + "Route_Way TEXT,flag INTEGER, DCR_Code TEXT, Is_Circular_Route_Complete INT ) ";

        return createDCRTravelledPlacesTable;
    }


    public interface GetDCRLeaveTotalCountAndUserWiseCount {
        void onSuccess(APIResponse apiResponse);

        void onFailure(String failureMsg);
    }

    public interface GetDCRATotalCountAndUserWiseCount {
        void onSuccess(APIResponse apiResponse);

        void onFailure(String failureMsg);
    }

    public interface UpdateDCRLockStatus {
        void onSuccess(String message);

        void onFailure(String failureMsg);
    }

    public interface GetDCRLockActivityReleaseHistory {
        void onSuccess(List<DCRLockRelease> dcrLockReleaseList);

        void onFailure(String failureMsg);
    }

    public interface UpdateTPUnfreezeList {
        void onSuccess(String message);

        void onFailure(String failureMsg);
    }

    public interface GetTPUnfreezeList {
        void onSuccess(List<DCRLockRelease> dcrLockReleaseList);

        void onFailure(String failureMsg);
    }

    public interface UpdateActivityLockList {
        void onSuccess(String message);

        void onFailure(String failureMsg);
    }

    public interface GetActivityLockedList {
        void onSuccess(List<DCRLockRelease> dcrLockReleaseList);

        void onFailure(String failureMsg);
    }

    public interface GetLockedDCRListPerUser {
        void onSuccess(List<DCRLockRelease> dcrLockReleaseList);

        void onFailure(String failureMsg);
    }

    public interface InsertTPHeaderToDCRHeaderListener {
        void onSuccess();

        void onFailure(String failureMsg);
    }

    public interface InsertTPHeaderListener {
        void onSuccess(boolean isInserted);

        void onFailure(String failureMsg);
    }

    public interface GetDCRLeaveTypeOnlineCB {
        void getDCRLeaveTypeOnlineSuccessCB(List<DCRLeaveTypeOnline> dcrLeaveTypeOnlineList);

        void getDCRLeaveTypeOnlineFailureCB(String failureMsg);
    }

    public interface GetDCRInsertTravelledPlaces {
        void getDCRInsertTravelledPlacesSuccessCB(long rowId);

        void getDCRInsertTravelledPlacesFailureCB(String failureMsg);
    }

    public interface GetDCRTravelledPlacesCB {
        void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList);

        void getDCRTravelledPlacesFailureCB(String failureMsg);
    }

    public interface GetDeleteDCRCB {
        void getDeleteDCRSuccessCB(int result);

        void getDeleteDCRFailureCB(String failureMsg);
    }

    public interface GetDCRIdCB {
        void getDCRIdSuccessCB(int dcrId);

        void getDCRIdFailureCB(String failureMsg);
    }

    public interface GetDCRHeaderCB {
        void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList);

        void getDCRHeaderFailureCB(String failureMsg);
    }

    public interface InsertOrUpdateDCRHeaderCB {
        void getDCRInsertOrUpDateDCRHeaderSuccessCB(int result);

        void getDCRInsertOrUpDateDCRHeaderFailureCB(String failureMsg);
    }

    public interface GetTPAccompanistCB {
        void getTPAccompanistSuccessCB(List<TPAccompanist> tpAccompanistList);

        void getTPAccompanistFailureCB(String failureMsg);
    }

}

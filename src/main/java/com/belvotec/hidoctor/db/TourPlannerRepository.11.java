package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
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
import com.belvotec.hidoctor.tourplanner.approval.TPSummary;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TourPlannerRepository {
    public getMonthWisePendingCount getMonthWisePendingCount;
    private SQLiteDatabase database = null;
    private GetTPHeaderCB getTPHeaderCB;
    private GetTPSFCCB getTPSFCCB;
    private GetTpDoctorsCB getTpDoctorsCB;

    public void TPSFCBulkInsertFromDCR(List<TPSFC> tpsfcList) {
        DBConnectionOpen();
        try{
            // The whole table is cleared before inserting, so it afterwards holds only this list's
            // rows, and an empty list leaves it empty. The delete and inserts run without a
            // transaction, so a failure partway through leaves only the rows inserted before it.
            database.delete("tran_TP_SFC",null,null);
            ContentValues contentValues = new ContentValues();
            for (TPSFC tpsfc : tpsfcList){
                // The same ContentValues is reused for every row, and clearing it keeps a value
                // from the previous row out of the next insert.
                contentValues.clear();
                contentValues.put("TP_SFC_Id", tpsfc.getTP_SFC_Id());
                contentValues.put("From_Place", tpsfc.getFrom_Place());
                contentValues.put("To_Place", tpsfc.getTo_Place());
                contentValues.put("Travel_Mode", tpsfc.getTravel_Mode());
                contentValues.put("SFC_Category_Mode", tpsfc.getSFC_Category_name());
                contentValues.put("Distance", tpsfc.getDistance());
                contentValues.put("Distance_Fare_Code", tpsfc.getDistance_fare_Code());
                contentValues.put("SFC_Version", tpsfc.getSFC_Version());
                contentValues.put("TP_Id", tpsfc.getTP_Id());
                contentValues.put("Is_Circular_Route_Complete", tpsfc.getIfCircularRouteApplied());
                contentValues.put("Route_Way", tpsfc.getRoute_Way());
                // insert returns -1 instead of throwing when a row is rejected, so a second row
                // with an already used TP_SFC_Id is silently dropped and the loop continues.
                database.insert("tran_TP_SFC", null, contentValues);
            }
        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Unlike the SFC bulk insert, nothing is deleted first, so rows are appended to the existing
     * ones. TP_Doctor_Id comes from the caller, and a repeated id makes insert return -1 and skip
     * that row.
     */
    public void TPDoctorsBulkInsertFromDCR(List<TPDoctors> tpDoctorsList) {
        DBConnectionOpen();
        try{
            ContentValues contentValues = new ContentValues();
            for(TPDoctors tpSamples : tpDoctorsList){
                contentValues.clear();
                contentValues.put("TP_Date", tpSamples.getTP_Date());
                contentValues.put("TP_Doctor_Id", tpSamples.getTP_Doctor_Id());
                contentValues.put("Doctor_Code", tpSamples.getDoctor_Code());
                contentValues.put("Doctor_Region_Code", tpSamples.getDoctor_Region_Code());
                contentValues.put("TP_Id", tpSamples.getTP_Id());
                database.insert("tran_TP_Doctors", null, contentValues);
            }
        }
        finally {
            DBConnectionClose();
        }
    }

    public void GetTPHeaderDetailsForAccFromAPI(TPParameterV61 tpParameterV61) {
        TourPlannerService retroMaster = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPHeader>> request = retroMaster.getTPHeaderDetailsForAcc(tpParameterV61);
        // enqueue returns at once, and a callback fires later. getTPHeaderCB must be set by then,
        // or the callback throws.
        request.enqueue(new Callback<APIResponse<TPHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                APIResponse<TPHeader> apiResponse = response.body();
                // Only status 1 counts as success. A null body, which Retrofit gives for non-2xx
                // replies, is reported the same way as a non-1 status.
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPHeader> tpHeaderList = apiResponse.getResult();
                    getTPHeaderCB.GetTPHeaderSuccessCB(tpHeaderList);
                } else {
                    getTPHeaderCB.GetTPHeaderFailureCB("No Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                // Transport failures pass the throwable's message here, while the SFC and doctor
                // lookups below report a fixed "Error".
                getTPHeaderCB.GetTPHeaderFailureCB(t.getMessage());
            }
        });
    }

    public void GetTPSFCDetailsForAccFromAPI(TPParameterV61 tpParameterV61) {
        TourPlannerService retroMaster = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPSFC>> request = retroMaster.getTPSFCDetailsForAcc(tpParameterV61);
        request.enqueue(new Callback<APIResponse<TPSFC>>() {
            @Override
            public void onResponse(Call<APIResponse<TPSFC>> call, Response<APIResponse<TPSFC>> response) {
                APIResponse<TPSFC> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPSFC> tpSfcList = apiResponse.getResult();
                    getTPSFCCB.GetTpSFCSuccessCB(tpSfcList);
                } else {
                    getTPSFCCB.GetTpSFCFailureCB("No Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPSFC>> call, Throwable t) {
                getTPSFCCB.GetTpSFCFailureCB("Error");
            }
        });
    }

    public void GetTpDoctorDetailsForAccFromAPI(TPParameterV61 tpParameterV61) {
        TourPlannerService retroMaster = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPDoctors>> request = retroMaster.getTPDoctorsDetailsForAcc(tpParameterV61);
        request.enqueue(new Callback<APIResponse<TPDoctors>>() {
            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {
                APIResponse<TPDoctors> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPDoctors> tpDoctorsList = apiResponse.getResult();
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(tpDoctorsList);
                } else {
                    getTpDoctorsCB.GetTpDoctorsFailureCB("No Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorsCB.GetTpDoctorsFailureCB("Error");
            }
        });
    }

    public int getTPStatusForDate(String TPDate) {
        int count = 0;
        try {
            DBConnectionOpen();
            // The result is the number of rows for the date with Status 1, and the rows themselves
            // are not read.
            Cursor cursor = database.rawQuery("select TP_Entry_Id from tran_TP_Header where Status = 1 and TP_Date = ?", new String[]{TPDate});
            count = cursor.getCount();
            cursor.close();
        } catch (Throwable e) {
            // a failed query counts as no approved entry
        }
        DBConnectionClose();
        return count;
    }

    public int getTPCountForLogout() {
        int count = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("SELECT count(*) FROM tran_TP_Header " +
                    " WHERE TP_Id = 0 AND Activity > 0", null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.d("Get DCR Master Count", msg);
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    public void deleteTPAccDoctorDetails(String regionCode, int tpEntryId, String userCode) {
        String deleteAccDet = "DELETE  from tran_TP_Accompanist where tran_TP_Accompanist.TP_Entry_Id =?"
                + " AND tran_TP_Accompanist.ACC_REGION_CODE =?" +
                " AND tran_TP_Accompanist.ACC_USER_CODE =?";
        String deleteDoc = "DELETE  from tran_TP_Doctors where tran_TP_Doctors.TP_Entry_Id =?"
                + " AND tran_TP_Doctors.Doctor_Region_Code =?";


        String deleteDocPrsc = "DELETE  from tran_TP_Samples where tran_TP_Samples.TP_Entry_Id =?"
                + " AND tran_TP_Samples.Doctor_Region_Code =?";


        String updateHeader = "UPDATE tran_tp_header set " +
                "CP_Code=''," + "CP_Name=''" +
                "," + "CP_REGION_CODE=''" +
                " WHERE TP_Entry_Id=?" +
                " AND CP_REGION_CODE=?";
        String deleteTravel = "DELETE FROM tran_TP_SFC WHERE TP_Entry_Id=?"
                + " AND SFC_Region_Code=?";

        // The entry id is bound as text. The comparison still matches INTEGER column values
        // because SQLite applies the column's affinity.
        String entryId = String.valueOf(tpEntryId);
        try {
            DBConnectionOpen();
            // The statements run one after another with no transaction. Any exception is
            // swallowed, so a failing statement stops the rest while the earlier ones stay
            // applied.
            database.execSQL(deleteAccDet, new Object[]{entryId, regionCode, userCode});
            database.execSQL(deleteDoc, new Object[]{entryId, regionCode});
            database.execSQL(deleteDocPrsc, new Object[]{entryId, regionCode});
            // The header keeps its CP fields unless its CP_REGION_CODE equals the given region
            // code. Only a match resets them to empty strings.
            database.execSQL(updateHeader, new Object[]{entryId, regionCode});
            database.execSQL(deleteTravel, new Object[]{entryId, regionCode});
        } catch (Exception e) {
        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }


    public void GetTPActivityDetailsBasedOnTPEntryyId(int tpEntryId) {
        String getActivityDetailsSQLQuery = "SELECT TP_Date,TP_Id,Activity,TP_Entry_Id, " +
                "tran_TP_Header.Activity_Code,"
                + "mst_Project_Activity.Activity_Name,"
                + "mst_Project_Activity.Setting_Name,"
                + "mst_Project_Activity.Setting_Value,"
                + "mst_Project_Activity.Activity_Status"
                + " FROM tran_TP_Header INNER JOIN mst_Project_Activity ON " +
                "tran_TP_Header.Activity_Code = mst_Project_Activity.Activity_Code"
                + " WHERE TP_Entry_Id = " + tpEntryId;
        try {
            DBConnectionOpen();
            Cursor tcursor = database.rawQuery(getActivityDetailsSQLQuery, null);
            List<TPHeader> tpHeaderList = getTPActivityDetailsFromCursor(tcursor);
            tcursor.close();
            // The success callback runs inside the try on the calling thread, before the
            // connection closes. If it throws, the catch also calls the failure callback for the
            // same request.
            getTPHeaderCB.GetTPHeaderSuccessCB(tpHeaderList);
        } catch (Throwable e) {
            try {
                getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
            } catch (Throwable ex) {
                // An exception from the failure callback is rethrown to the caller, and the
                // finally block still closes the connection.
                throw ex;
            }
        } finally {
            DBConnectionClose();
        }
    }

    private List<TPHeader> getTPActivityDetailsFromCursor(Cursor cursor) {
        List<TPHeader> tpList = new ArrayList<>();
        // A null or empty cursor yields an empty list, never null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndexTPDate = cursor.getColumnIndex("TP_Date");
            int columnIndexActivity = cursor.getColumnIndex("Activity");
            int columnIndexActivityCode = cursor.getColumnIndex("Activity_Code");
            int columnIndexActivityName = cursor.getColumnIndex("Activity_Name");
            int columnIndexTPId = cursor.getColumnIndex("TP_Id");
            int columnIndexEntryId = cursor.getColumnIndex("TP_Entry_Id");
            int columnIndexSettingName = cursor.getColumnIndex("Setting_Name");
            int columnIndexStatus = cursor.getColumnIndex("Activity_Status");
            int columnIndexSettingValue = cursor.getColumnIndex("Setting_Value");
            do {
                TPHeader tpDetails = new TPHeader();
                tpDetails.setTP_Date(cursor.getString(columnIndexTPDate));
                tpDetails.setActivity(cursor.getInt(columnIndexActivity));
                tpDetails.setActivity_Code(cursor.getString(columnIndexActivityCode));
                tpDetails.setTP_Id(cursor.getInt(columnIndexTPId));
                tpDetails.setTP_Entry_Id(cursor.getInt(columnIndexEntryId));
                tpDetails.setSetting_Name(cursor.getString(columnIndexSettingName));
                // Status is taken from the activity master's Activity_Status, not from the
                // header's own Status column.
                tpDetails.setStatus(cursor.getInt(columnIndexStatus));
                tpDetails.setSetting_Value(cursor.getInt(columnIndexSettingValue));
                // Only Activity_Name is checked for a missing column. The other indexes are read
                // directly, as the query above always selects them.
                if (columnIndexActivityName != -1)
                    tpDetails.setActivity_Name(cursor.getString(columnIndexActivityName));
                tpList.add(tpDetails);
            } while (cursor.moveToNext());
        }
        return tpList;
    }

    /**
     * These builders return DDL only. IF NOT EXISTS makes rerunning harmless, but it never alters
     * a table that already exists.
     */
    public static String CREATETPHeader() {
        // TP_Entry_Id is the local autoincrement key, while TP_Id is a plain column that several
        // rows can share, for example 0.
        return " CREATE TABLE IF NOT EXISTS tran_TP_Header (TP_Entry_Id INTEGER PRIMARY KEY AUTOINCREMENT, TP_Id INTEGER  , TP_Date TEXT, CP_Code TEXT, Category_Code TEXT, Activity INTEGER, Activity_Code TEXT,TP_Day TEXT,CP_Id INTEGER, CP_Name TEXT,Work_Place TEXT, Status INT, Meeting_Place TEXT,Meeting_Time TEXT,UnApprove_Reason TEXT,TP_ApprovedBy TEXT,Approved_Date TEXT, Is_Weekend INT, Is_Holiday INT, CATEGORY_NAME TEXT,Remarks TEXT)";
    }

    public static String CREATETPHeaderTemp() {
        // Here TP_Id itself is the primary key, so each TP_Id value can appear only once in the
        // temp table.
        return " CREATE TABLE IF NOT EXISTS tran_TP_Header_temp ( TP_Id INTEGER PRIMARY KEY , TP_Date TEXT, CP_Code TEXT, Category_Code TEXT, Activity INTEGER, Activity_Code TEXT,TP_Day TEXT,CP_Id INTEGER, Work_Place TEXT )";
    }


    public static String CREATETPSample() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Samples (TP_Sample_Id INTEGER PRIMARY KEY AUTOINCREMENT, TP_Id INTEGER  , TP_Doctor_Id INTEGER, TP_Entry_Id INTEGER, Product_Name TEXT, Quantity INT, Product_Code TEXT,Doctor_Region_Code TEXT,Doctor_Code TEXT )";
    }


    public static String CREATETPUnfreezeDates() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Unfreeze_Dates (TP_Unfreeze_Id INTEGER PRIMARY KEY AUTOINCREMENT, TP_Date TEXT )";
    }

    public static String CreateTPAccompanist() {
        return "CREATE TABLE IF NOT EXISTS tran_TP_Accompanist(TP_ACCOMPANIST_ID INTEGER PRIMARY KEY AUTOINCREMENT, ACC_REGION_CODE TEXT,ACC_USER_CODE TEXT,ACC_USER_NAME TEXT,ACC_USER_TYPE_NAME TEXT,ACC_USER_TYPE_CODE TEXT, IS_ONLY_FOR_DOCTOR INTEGER ,ACC_EMPLOYEE_NAME TEXT,TP_Id TEXT )";
    }

    public static String CreateTPChemist() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Chemist ( TP_Chemist_Id INTEGER PRIMARY KEY AUTOINCREMENT, Chemist_Code TEXT, Chemist_Region_Name TEXT,Chemist_Region_Code TEXT, Chemist_Name TEXT,TP_Date TEXT, TP_Id INT,Category_Name TEXT, Category_Code TEXT,TP_Entry_Id INT, Local_Area TEXT,MDL_Number TEXT,Speciality_Name TEXT )";
    }


    public static String CreateTPDoctors() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Doctors ( TP_Doctor_Id INTEGER PRIMARY KEY AUTOINCREMENT, Doctor_Code TEXT, Doctor_Region_Code TEXT,TP_Date TEXT,TP_Id INT )";
    }

    public static String CreateTPSFC() {
        // TP_SFC_Id has no AUTOINCREMENT, so ids come from the inserted data.
        return " CREATE TABLE IF NOT EXISTS tran_TP_SFC (TP_SFC_Id INTEGER PRIMARY KEY,From_Place TEXT, To_Place TEXT, Travel_Mode TEXT, Distance INTEGER, Distance_Fare_Code TEXT, SFC_Version INTEGER, SFC_Category_Mode TEXT, TP_Id INT )";
    }


    public interface InsertOrUpdateTPHeaderCB {
        void InsertOrUpdateTPHeaderSuccessCB(int tpEntryId);

        void InsertOrUpdateTPHeaderFailureCB(String errMsg);
    }

    public interface GetTPHeaderApproveCB {
        void GetTPHeaderApproveSuccessCB(List<TPHeader> tpHeaderList);

        void GetTPHeaderApproveFailureCB(String errorMsg);
    }

    public interface GetTPAccompanistApproveCB {
        void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> tpAccompanistList);

        void GetTPAccompanistApproveFailureCB(String errorMsg);
    }

    public interface GetLeaveDetailsOnline {
        void GetLeaveDetailsOnlineSuccess(TPHeader tpHeader);

        void GetLeaveDetailsOnlineFailure(String errMsg);
    }

    public void leaveDetailsOnLine(List<TPHeader> tpHeaderArrayList, String tpDate, String tpId, String entryId) {
    }

    public interface GetTPProduct {
        void GetTpProductSuccess(List<TPProduct> tpProductList);

        void GetTpProductFailure(String errorMsg);
    }

    public interface GetTpDoctorDetails {
        void GetTpDoctorSuccess(List<TPDoctors> tpDoctorsList);

        void GetTpDoctorFailure(String errorMsg);
    }

    public interface GetTPTotalCountAndUserWiseCount {
        void onSuccess(APIResponse totalTPCountResponse);

        void onFailure(String errMsg);
    }

    public interface GetTPHeaderRefreshCB {
        void GetTPHeaderRefreshSuccessCB(List<TPHeader> tpHeaderList);

        void GetTPHeaderRefreshFailureCB(String errorMsg);
    }

    public interface GetTPSummaryCB {
        void GetTPSummarySuccessCB(List<TPSummary> tpHeaderList);

        void GetTPSummaryFailureCB(String errorMsg);
    }

    public interface getMonthWisePendingCount {
        void onMonthWisePendingCountSuccessCB(List<TPHeader> monthwiseTpPendingCountList);
        void onMonthWisePendingCountFailureCB(String error);
    }

    public interface GetDoctorAccompanistCB {
        void getDoctorAccompanistSuccessCB(List<TPAccompanist> tpAccompanistList);

        void getDoctorAccompanistFailureCB(String errorMsg);
    }

    public interface GetTPSampleCB {
        void getTPSampleSuccessCB(List<SampleProducts> sampleProductsList);

        void getTpSampleFailure(String errorMsg);
    }

    public interface GetTPAccompanistCB {
        void GetTPAccompanistSuccessCB(List<TPAccompanist> tpAccompanistList);

        void GetTPAccompanistFailureCB(String errorMsg);
    }

    /**
     * This callback receives both the API header lookup and the local activity lookup by
     * TP_Entry_Id.
     */
    public interface GetTPHeaderCB {
        void GetTPHeaderSuccessCB(List<TPHeader> tpHeaderList);

        void GetTPHeaderFailureCB(String errorMsg);
    }

    public interface GetTPSFCCB {
        void GetTpSFCSuccessCB(List<TPSFC> tpSfcList);

        void GetTpSFCFailureCB(String errorMsg);
    }

    public interface GetTpDoctorsCB {
        void GetTpDoctorsSuccessCB(List<TPDoctors> tpDoctorsList);

        void GetTpDoctorsFailureCB(String errorMsg);
    }

    public interface GetTPDatesCB {
        void getTPDatesSuccessCB(List<TPUnfreezeDates> tpUnfreezeDatesList);

        void getTPDateFailureCB(String errorMsg);
    }

    public interface GetTPIdCB {
        void getTPIdSuccessCB(int tpId);

        void getTPIdFailureCB(String errorMsg);
    }
}

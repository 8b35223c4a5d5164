package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPProduct;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TPUploadModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Reads and writes the tour planner tables (header, SFC, doctors, accompanist, samples, unfreeze
 * dates) and makes two month-wise count service calls. Most public methods open and close the
 * connection themselves. changeTheTPStatus, changeTheTPStatusFromEditClick and GetTPIds do not, so
 * they must run between DBConnectionOpen and DBConnectionClose.
 */
public class TourPlannerRepository {

    public getMonthWisePendingCount getMonthWisePendingCount;

    public InsertOrUpdateTPHeaderCB mInsertOrUpdateTPHeaderCB;
    private static final LogTracer LOG_TRACER = LogTracer.instance(TourPlannerRepository.class);
    private Context context;

    private Retrofit retrofit;
    private SQLiteDatabase database = null;

    public interface getMonthWisePendingCount {
        public void onMonthWisePendingCountSuccessCB(List<TPHeader> tpList);

        public void onMonthWisePendingCountFailureCB(String message);
    }

    /**
     * Returns null, not an empty list, if the query throws, because the exception is swallowed.
     */
    public List<TPHeader> getTPHeaderBasedOnDate(String dateStr) {
        List<TPHeader> tpHeaderList = null;
        DBConnectionOpen();
        try {
            String selectQuery = "SELECT * FROM tran_TP_Header WHERE TP_Date=?";
            Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(dateStr)});
            tpHeaderList = getTPHeaderDetailsFromCursor(c);
        } catch (Exception ignored) {
        } finally {
            DBConnectionClose();
        }
        return tpHeaderList;
    }

    public void changeTheTPStatus(int entry_Id, int status) {
        // Resetting TP_Id to 0 puts the row back among those selected by getAppliedMonthWiseCount
        // and the non-upload branch of getTPHeadersByMonth, which both require TP_Id = 0.
        String strQuery = "UPDATE tran_TP_Header SET Status = " + status + ", TP_Id = 0" + " WHERE TP_Entry_Id = " + entry_Id;
        database.execSQL(strQuery);
    }

    public void changeTheTPStatusToDraftFromEditClick(int entry_Id, int status) {
        DBConnectionOpen();
        try {
            int draftStatus = 3;
            changeTheTPStatus(entry_Id, draftStatus);
        } catch (Exception ex) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void changeTheTPStatusFromEditClick(int entry_Id, int status) {
        String strQuery = "UPDATE tran_TP_Header SET Status = " + status + ", TP_Id = 0" + " WHERE TP_Entry_Id = " + entry_Id;
        database.execSQL(strQuery);
    }

    public void updateTheTPStatus(int entry_Id, int status) {
        DBConnectionOpen();
        try {
            // Status 2 is the value the applied-count and month queries select on. After this the
            // entry is counted until it gets a non-zero TP_Id.
            int appliedStatus = 2;
            changeTheTPStatus(entry_Id, appliedStatus);
            // mInsertOrUpdateTPHeaderCB must be assigned before calling this. The connection is
            // still open when the callback runs, and it is closed in finally afterwards.
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(appliedStatus);
        } catch (Exception ex) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void insertTPSFCBasedOnTPEntryId(List<TPSFC> listSFC) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            // The delete uses the TP_Entry_Id of the first element only, so every element must
            // share one entry id. An empty list throws here before anything is deleted or
            // inserted, and because there is no catch the exception reaches the caller.
            database.delete("tran_TP_SFC",
                    "TP_Entry_Id=?",
                    new String[]{String.valueOf(listSFC.get(0).getTP_Entry_Id())});
            for (TPSFC sfc : listSFC) {
                // One ContentValues is reused for every row; clearing it keeps columns from the
                // previous row out of the next insert.
                values.clear();
                values.put("TP_Entry_Id", sfc.getTP_Entry_Id());
                values.put("From_Place", sfc.getFrom_Place());
                values.put("To_Place", sfc.getTo_Place());
                values.put("Travel_Mode", sfc.getTravel_Mode());
                values.put("SFC_Category_Mode", sfc.getSFC_Category_name());
                values.put("Distance", sfc.getDistance());
                values.put("Distance_Fare_Code", sfc.getDistance_fare_Code());
                values.put("SFC_Version", sfc.getSFC_Version());
                values.put("SFC_Region_Code", sfc.getSFC_Region_Code());
                values.put("TP_Id", sfc.getTP_Id());
                database.insert("tran_TP_SFC", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    public void insertTPDoctorsBasedOnTPEntryId(List<TPDoctors> listDoctors) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            // Same first-element rule as the SFC insert, but here an empty list or a failed insert
            // is only logged. Rows inserted before a failure stay, since there is no transaction.
            database.delete("tran_TP_Doctors",
                    "TP_Entry_Id=?",
                    new String[]{String.valueOf(listDoctors.get(0).getTP_Entry_Id())});
            for (TPDoctors doctors : listDoctors) {
                values.clear();
                values.put("TP_Date", doctors.getTP_Date());
                values.put("Doctor_Name", doctors.getDoctor_Name());
                values.put("MDL_NUMBER", doctors.getMDL());
                values.put("Category_Code", doctors.getCategory_Code());
                values.put("CATEGORY_NAME", doctors.getCategory_Name());
                values.put("SPECIALITY_NAME", doctors.getSpeciality_Name());
                values.put("Doctor_Code", doctors.getDoctor_Code());
                values.put("Doctor_Region_Code", doctors.getDoctor_Region_Code());
                values.put("Doctor_Region_Name", doctors.getRegion_Name());
                values.put("TP_Id", doctors.getTP_Id());
                values.put("Local_Area", doctors.getLocal_Area());
                values.put("TP_Entry_Id", doctors.getTP_Entry_Id());

                database.insert("tran_TP_Doctors", null, values);
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }

    public void insertTPAccompanistInsertBasedOnTPEntryId(List<TPAccompanist> listAccompanist) {
        DBConnectionOpen();
        try {
            // Same first-element rule; an empty list throws to the caller.
            database.delete("tran_TP_Accompanist",
                    "TP_Entry_Id=?",
                    new String[]{String.valueOf(listAccompanist.get(0).getTP_Entry_Id())});
            ContentValues values = new ContentValues();
            for (TPAccompanist accompanist : listAccompanist) {
                values.clear();
                values.put("ACC_REGION_CODE", accompanist.getAcc_Region_Code());
                values.put("ACC_USER_CODE", accompanist.getAcc_User_Code());
                values.put("ACC_USER_NAME", accompanist.getAcc_User_Name());
                values.put("ACC_USER_TYPE_NAME", accompanist.getAcc_User_Type_Name());
                values.put("ACC_USER_TYPE_CODE", accompanist.getAcc_UserTypeCode());
                values.put("IS_ONLY_FOR_DOCTOR", accompanist.getIs_Only_For_Doctor());
                values.put("ACC_EMPLOYEE_NAME", accompanist.getAcc_Employee_Name());
                values.put("TP_Id", accompanist.getTP_Id());
                values.put("TP_Entry_Id", accompanist.getTP_Entry_Id());
                database.insert("tran_TP_Accompanist", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    public void tpDoctorsProductsBasedOnTPEntryId(List<TPProduct> tpProductList) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            // Unlike the SFC, doctor and accompanist inserts, nothing is deleted first, so every
            // call adds rows.
            for (TPProduct tpProduct : tpProductList) {
                values.clear();
                // TP_Doctor_Id is looked up per product from its TP_Id, doctor code and doctor
                // region code. The doctor rows for that TP therefore need to exist before the
                // products are inserted.
                int TP_DoctorId = GetTPDoctorId(tpProduct.getTP_Id(), tpProduct.getDoctor_Code(), tpProduct.getDoctor_Region_Code());
                values.put("TP_Id", tpProduct.getTP_Id());
                values.put("TP_Doctor_Id", TP_DoctorId);
                values.put("TP_Entry_Id", tpProduct.getTP_Entry_Id());
                values.put("Product_Name", tpProduct.getProduct_Name());
                values.put("Quantity", tpProduct.getQuantity_Provided());
                values.put("Product_Code", tpProduct.getProduct_Code());
                values.put("Doctor_Region_Code", tpProduct.getDoctor_Region_Code());
                values.put("Doctor_Code", tpProduct.getDoctor_Code());
                database.insert("tran_TP_Samples", null, values);
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }

    public List<TPUploadModel> getAppliedMonthWiseCount() {
        StringBuilder mTPDateBuff = new StringBuilder();
        // Counts headers with Status 2 and TP_Id 0, grouped per month and year. '%m' yields
        // two-digit text, so a TP_Date in March gives Month '03', and the cast turns it into 3.
        // For example, five such rows in March give one result row: month 3, CountOfTPs 5.
        mTPDateBuff.append("SELECT Year, CAST(Month AS INTEGER), COUNT(TP_Entry_Id) As CountOfTPs");
        mTPDateBuff.append(" FROM ( SELECT strftime('%m',Date(TP_Date)) AS Month,");
        mTPDateBuff.append(" strftime('%Y',Date(TP_Date)) AS Year,TP_Entry_Id FROM");
        mTPDateBuff.append(" tran_TP_Header WHERE Status=2 AND TP_Id = 0 ) Group By Month ,Year");
        List<TPUploadModel> tpUploadModelList = null;
        try {
            DBConnectionOpen();
            Cursor c = database.rawQuery(mTPDateBuff.toString(), null);
            tpUploadModelList = getMonthWiseCount(c);
            // The cursor is closed before the connection is closed in finally; if
            // getMonthWiseCount throws, it stays open.
            c.close();
        } catch (Exception ex) {
            LOG_TRACER.e(ex.getMessage());
        } finally {
            DBConnectionClose();
        }

        return tpUploadModelList;
    }

    private List<TPUploadModel> getMonthWiseCount(Cursor cursor) {
        List<TPUploadModel> tableNamesList = new ArrayList<>();
        // An empty or null cursor gives an empty list, not null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The select gives no alias to this expression, so SQLite names the result column with
            // the expression text itself. This lookup must match the select exactly; if an alias
            // is added or the spelling changes, getColumnIndex returns -1.
            int monthInd = cursor.getColumnIndex("CAST(Month AS INTEGER)");
            int yearInd = cursor.getColumnIndex("Year");
            int tpCountInd = cursor.getColumnIndex("CountOfTPs");
            do {
                TPUploadModel tpHeader = new TPUploadModel();
                tpHeader.appliedMonth = cursor.getInt(monthInd);
                tpHeader.appliedYear = cursor.getInt(yearInd);
                tpHeader.appliedCount = cursor.getInt(tpCountInd);
                tableNamesList.add(tpHeader);
            } while (cursor.moveToNext());
        }
        return tableNamesList;
    }

    public List<TPHeader> getTPHeadersByMonth(String month, boolean isUpload) {
        List<TPHeader> tpHeadersList = null;
        DBConnectionOpen();
        try {
            StringBuilder sqlBuffer = new StringBuilder();
            sqlBuffer.append("SELECT * FROM tran_TP_Header");
            // Both bounds come from DateHelper.getStartOrLastDate for the given month. Wrapping
            // both sides in DATE() makes the comparison by calendar date.
            sqlBuffer.append(" WHERE DATE(TP_Date) >=DATE('").append(DateHelper.getStartOrLastDate(month, false)).append("') AND DATE(TP_Date) <= DATE('").append(DateHelper.getStartOrLastDate(month, true)).append("')");
            sqlBuffer.append(" AND Status = ").append(2);
            // In upload mode, headers that already have a TP_Id are included too, and the result
            // has no defined order.
            if (!isUpload) {
                sqlBuffer.append(" AND TP_Id = 0");
                sqlBuffer.append(" ORDER BY DATE(TP_Date) ASC");
            }
            Cursor c = database.rawQuery(sqlBuffer.toString(), null);
            tpHeadersList = getTPHeaderDetailsFromCursor(c);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return tpHeadersList;
    }

    public List<Integer> GetTPIds(String tableName) {
        // GROUP BY returns each positive TP_Id once. Rows with TP_Id 0 or below are not returned
        // and so are never migrated.
        Cursor c = database.rawQuery(" SELECT TP_Id FROM " + tableName + " WHERE TP_Id >0 GROUP BY TP_Id", null);
        List<Integer> tpIds = getTPIdsFromCursor(c);
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return tpIds;
    }

    private List<Integer> getTPIdsFromCursor(Cursor cursor) {
        List<Integer> tpIds = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                tpIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        return tpIds;
    }

    /**
     * Sets TP_Entry_Id on every row of tableName from the entry id found for that row's TP_Id.
     */
    public void TPEntryIdMigration(String tableName) {
        DBConnectionOpen();
        StringBuilder query = new StringBuilder();
        try {
            // The open happens before the transaction, and endTransaction runs before the close.
            // If any update throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // back every update made in this call.
            database.beginTransaction();
            for (int tpId : GetTPIds(tableName)) {
                // The builder is reused per TP_Id, so it is emptied before each statement.
                query.setLength(0);
                int entryId = getTPEntryId(tpId);
                query.append(" UPDATE ").append(tableName);
                query.append(" SET TP_Entry_Id = ").append(entryId);
                query.append(" WHERE TP_Id = ").append(tpId);
                database.execSQL(query.toString());
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            database.endTransaction();
            DBConnectionClose();
        }
    }

    public void updateTPRemarks(String tpRemarks, int entryId) {
        // Remarks are bound as a parameter, so quotes in the text need no escaping. String.valueOf
        // turns a null remark into the text "null".
        String tpUpdateQuery = "UPDATE tran_TP_Header SET Remarks = ? WHERE TP_Entry_Id = " + entryId;
        try {
            DBConnectionOpen();
            database.execSQL(tpUpdateQuery, new Object[]{String.valueOf(tpRemarks)});
        } finally {
            DBConnectionClose();
        }
    }

    public int getTPApprovedCount(String tpDate, int activityCode) {
        int tpApprovedCount = 0;
        try {
            DBConnectionOpen();
            // Counts only Status 1 headers for that date and activity code. Returns 0 when there
            // are none.
            String selectQuery = " SELECT COUNT(*) AS tpApprovedCount FROM tran_TP_Header WHERE TP_Date = ? AND Activity = " + activityCode + " AND Status = 1";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(tpDate)});
            // COUNT(*) always yields one row, so this branch runs even when the count is zero.
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                tpApprovedCount = cursor.getInt(cursor.getColumnIndex("tpApprovedCount"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return tpApprovedCount;
    }

    public int getTPCurrentDayCount(String tpDate, int tpStatus) {
        int tpCurrentDayCount = 0;
        try {
            DBConnectionOpen();
            String selectQuery = " SELECT COUNT(*) AS tpApprovedCount FROM tran_TP_Header WHERE TP_Date = ? AND Status = '" + tpStatus + "'";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(tpDate)});
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                tpCurrentDayCount = cursor.getInt(cursor.getColumnIndex("tpApprovedCount"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return tpCurrentDayCount;
    }

    public int getTPUnfreezeDatesCount(String tpDate) {
        int tpCurrentDayCount = 0;
        try {
            DBConnectionOpen();
            String selectQuery = " SELECT COUNT(*) AS tpApprovedCount FROM tran_TP_Unfreeze_Dates WHERE TP_Date = ?";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(tpDate)});
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                tpCurrentDayCount = cursor.getInt(cursor.getColumnIndex("tpApprovedCount"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return tpCurrentDayCount;
    }

    public void deleteTPDoctorsforMonth(TPParameterV61 tpParameterV61) {
        // Child rows are matched through the TP_Id of headers in the date range. This must run
        // before deleteTPHeadersforMonth, because once the headers are gone the subquery finds
        // nothing. The same applies to the SFC and accompanist deletes.
        String DELETE_QUERY = "DELETE FROM tran_TP_Doctors WHERE TP_Id in " + "(SELECT TP_Id from tran_TP_Header WHERE TP_Date >= ? AND TP_Date <= ?)";
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_QUERY, new Object[]{String.valueOf(tpParameterV61.getStartDate()), String.valueOf(tpParameterV61.getEndDate())});
        } catch (Throwable e) {
            // Failures are logged and swallowed; the caller cannot tell whether rows were removed.
            LOG_TRACER.d(e);
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteTPSFCforMonth(TPParameterV61 tpParameterV61) {
        String DELETE_QUERY = "DELETE FROM tran_TP_SFC WHERE TP_Id in " + "(SELECT TP_Id from tran_TP_Header WHERE TP_Date >= ? AND TP_Date <= ?)";
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_QUERY, new Object[]{String.valueOf(tpParameterV61.getStartDate()), String.valueOf(tpParameterV61.getEndDate())});
        } catch (Throwable ignored) {
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteTPAccompanistMonth(TPParameterV61 tpParameterV61) {
        String DELETE_QUERY = "DELETE FROM tran_TP_Accompanist WHERE TP_Id in " + "(SELECT TP_Id from tran_TP_Header WHERE TP_Date >= ? AND TP_Date <= ?)";
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_QUERY, new Object[]{String.valueOf(tpParameterV61.getStartDate()), String.valueOf(tpParameterV61.getEndDate())});
        } catch (Throwable ignored) {
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteTPHeadersforMonth(TPParameterV61 tpParameterV61) {
        // Headers go last, after the doctor, SFC and accompanist deletes that look them up. Errors
        // are ignored.
        String DELETE_QUERY = "DELETE FROM tran_TP_Header WHERE TP_Date >= ? AND TP_Date <= ?";
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_QUERY, new Object[]{String.valueOf(tpParameterV61.getStartDate()), String.valueOf(tpParameterV61.getEndDate())});
        } catch (Throwable ignored) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Inserts without deleting existing rows for the same date. Status and TP_Entry_Id are not
     * written.
     */
    public void TPHeaderInsertFromDCR(List<TPHeader> tpHeader) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            for (TPHeader header : tpHeader) {
                values.clear();
                values.put("TP_Date", header.getTP_Date());
                values.put("CP_Id", header.getCP_Id());
                values.put("CP_Code", header.getCP_Code());
                values.put("Category_Code", header.getCategory_Code());
                values.put("Activity", header.getActivity());
                values.put("Activity_Code", header.getActivity_Code());
                values.put("TP_Day", header.getTP_Day());
                values.put("TP_Id", header.getTP_Id());
                values.put("Work_Place", header.getWork_Area());
                database.insert("tran_TP_Header", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    public void setMonthWisePendingCount(getMonthWisePendingCount monthWisePendingCount) {
        this.getMonthWisePendingCount = monthWisePendingCount;
    }

    /**
     * setMonthWisePendingCount must be called first, because every outcome, including no network,
     * goes through that listener. Results arrive through Retrofit's asynchronous callback after
     * this method returns.
     */
    public void callMonthWisePendingCountService(String startDate, String endDate, int applyStatus) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService tp = retrofit.create(TourPlannerService.class);
            Call<APIResponse<TPHeader>> call = tp.getTPMonthWiseCount(startDate, endDate, applyStatus);
            call.enqueue(new Callback<APIResponse<TPHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                    APIResponse<TPHeader> apiResponse = response.body();
                    // Only service status 1 counts as success. A null body, which Retrofit gives
                    // for a non-2xx response, goes to the failure path with a generic message.
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<TPHeader> tpList = apiResponse.getResult();
                        getMonthWisePendingCount.onMonthWisePendingCountSuccessCB(tpList);
                    } else {
                        getMonthWisePendingCount.onMonthWisePendingCountFailureCB("Error occured ..");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                    getMonthWisePendingCount.onMonthWisePendingCountFailureCB(t.getMessage());
                }
            });
        } else {
            getMonthWisePendingCount.onMonthWisePendingCountFailureCB("No Internet Connection");
        }
    }

    /**
     * Reports through the same listener as callMonthWisePendingCountService. If both calls are in
     * flight, the listener cannot tell which result it received.
     */
    public void getSecondarySalesMonthWiseAppliedCount(String startDate, String endDate) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService tp = retrofit.create(TourPlannerService.class);

            Call<APIResponse<TPHeader>> call = tp.SecondarySalesMonthWiseAppliedCount(startDate, endDate);
            call.enqueue(new Callback<APIResponse<TPHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                    APIResponse<TPHeader> apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<TPHeader> tpList = apiResponse.getResult();
                        getMonthWisePendingCount.onMonthWisePendingCountSuccessCB(tpList);
                    } else {
                        getMonthWisePendingCount.onMonthWisePendingCountFailureCB("Error occured ..");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                    getMonthWisePendingCount.onMonthWisePendingCountFailureCB(t.getMessage());
                }
            });
        } else {
            getMonthWisePendingCount.onMonthWisePendingCountFailureCB("No Internet Connection");
        }
    }

    /**
     * Rows get a TP_Id but no TP_Entry_Id; TPEntryIdMigration on this table fills it for rows with
     * a positive TP_Id. ACC_EMPLOYEE_NAME is filled from the user name here.
     */
    public void TPAccompanistInsertFromDCR(List<TPAccompanist> listTPAccompanist) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            for (TPAccompanist accompanist : listTPAccompanist) {
                values.clear();
                values.put("ACC_REGION_CODE", accompanist.getAcc_Region_Code());
                values.put("ACC_USER_CODE", accompanist.getAcc_User_Code());
                values.put("ACC_USER_NAME", accompanist.getAcc_User_Name());
                values.put("ACC_USER_TYPE_NAME", accompanist.getAcc_User_Type_Name());
                values.put("ACC_USER_TYPE_CODE", accompanist.getAcc_UserTypeCode());
                values.put("IS_ONLY_FOR_DOCTOR", accompanist.getIs_Only_For_Doctor());
                // Written from getAcc_User_Name, not getAcc_Employee_Name as in
                // insertTPAccompanistInsertBasedOnTPEntryId.
                values.put("ACC_EMPLOYEE_NAME", accompanist.getAcc_User_Name());
                values.put("TP_Id", accompanist.getTP_Id());
                database.insert("tran_TP_Accompanist", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

}

package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.DCRStockiestService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stockiest visits of a DCR (tran_DCR_StcokiestVisit) and the stockiest visit downloads. Lists go
 * to the GetDCRStockiestDetailsCB set through SetDCRStockiestDetailsCB; saves report through the
 * InsertOrUpdateDCRStockiestCB set through SetInsertOrUpdateDCRStockiestCB.
 */
public class DCRStockiestVisitRepository {

    public static final String TABLE_DCR_STOCKIEST_VISIT = "tran_DCR_StcokiestVisit";
    public static final String DCR_ID = "DCR_Id";
    public static final String DCR_STOCKIEST_ID = "DCR_Stockiest_Id";
    public static final String STOCKIEST_ID = "Stockiest_Id";
    public static final String STOCKIEST_CODE = "Stockiest_Code";
    public static final String STOCKIEST_NAME = "Stockiest_Name";
    public static final String POB_AMOUNT = "POBAmount";
    public static final String COLLECTION_AMOUNT = "CollectionAmount";
    public static final String VISIT_MODE = "Visit_Mode";
    public static final String VISIT_TIME = "Visit_Time";
    public static final String REMARKS = "Remarks";
    public static final String DCR_CODE = "DCR_Code";
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";
    public static final String TABLE_HOURLY_REPORT_CUSTOMERS = "tran_hourly_report_customers";

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    private GetDCRStockiestDetailsCB getDCRStockiestDetailsCB;
    private InsertOrUpdateDCRStockiestCB insertOrUpdateDCRStockiestCB;

    public DCRStockiestVisitRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String Create() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_DCR_STOCKIEST_VISIT + "("
                + DCR_STOCKIEST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DCR_ID + " INT, "
                + STOCKIEST_ID + " INT, "
                + STOCKIEST_CODE + " TEXT, "
                + STOCKIEST_NAME + " TEXT, "
                + POB_AMOUNT + " TEXT, "
                + COLLECTION_AMOUNT + " TEXT, "
                + VISIT_MODE + " TEXT, "
                + VISIT_TIME + " TEXT, "
                + REMARKS + " TEXT, "
                + DCR_CODE + " TEXT, "
                + LATITUDE + " TEXT, "
                + LONGITUDE + " TEXT)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void SetDCRStockiestDetailsCB(GetDCRStockiestDetailsCB getDCRStockiestDetailsCB) {
        this.getDCRStockiestDetailsCB = getDCRStockiestDetailsCB;
    }

    public void SetInsertOrUpdateDCRStockiestCB(InsertOrUpdateDCRStockiestCB insertOrUpdateDCRStockiestCB) {
        this.insertOrUpdateDCRStockiestCB = insertOrUpdateDCRStockiestCB;
    }

    private ContentValues toContentValues(DCRStockiest stockiest) {
        ContentValues cv = new ContentValues();
        cv.put(DCR_ID, stockiest.getDCR_Id());
        cv.put(STOCKIEST_CODE, stockiest.getStockiest_Code());
        cv.put(STOCKIEST_NAME, stockiest.getStockiest_Name());
        cv.put(POB_AMOUNT, stockiest.getPOB_Amount());
        cv.put(COLLECTION_AMOUNT, stockiest.getCollection_Amount());
        cv.put(VISIT_MODE, stockiest.getVisit_Mode());
        cv.put(VISIT_TIME, stockiest.getVisit_Time());
        cv.put(REMARKS, stockiest.getRemarks());
        cv.put(DCR_CODE, stockiest.getDCR_Code());
        cv.put(LATITUDE, stockiest.getLatitude());
        cv.put(LONGITUDE, stockiest.getLongitude());
        return cv;
    }

    /**
     * Adds the visit, or updates it when it carries the id of a stored visit, and reports the row
     * id.
     */
    public void InsertDCRStockiest(DCRStockiest stockiest) {
        try {
            DBConnectionOpen();
            ContentValues cv = toContentValues(stockiest);
            int id;
            if (stockiest.getDCR_Stockiest_Id() > 0) {
                database.update(TABLE_DCR_STOCKIEST_VISIT, cv, DCR_STOCKIEST_ID + " = ?", new String[]{String.valueOf(stockiest.getDCR_Stockiest_Id())});
                id = stockiest.getDCR_Stockiest_Id();
            } else {
                id = (int) database.insert(TABLE_DCR_STOCKIEST_VISIT, null, cv);
            }
            insertOrUpdateDCRStockiestCB.getDCRInsertOrUpDateDCRStockiestSuccessCB(id);
        } catch (Exception e) {
            insertOrUpdateDCRStockiestCB.getDCRInsertOrUpDateDCRStockiestFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces every stored visit with the downloaded ones; local DCR and stockiest ids are filled
     * afterwards from the codes (PrepareMyDeviceRepository).
     */
    public void DCRStockiestBulkInsert(List<DCRStockiest> stockiestList) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_DCR_STOCKIEST_VISIT, null, null);
            for (DCRStockiest stockiest : stockiestList) {
                database.insert(TABLE_DCR_STOCKIEST_VISIT, null, toContentValues(stockiest));
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores downloaded visits of unapproved or drafted DCRs: the visits of each such local DCR
     * (found by its DCR code with Flag 1 and status 0 or 3) are replaced. Visits of a DCR that is not
     * stored locally are skipped.
     */
    public void UpdateDCRStockiestDataFromAPI(List<DCRStockiest> stockiestList) {
        try {
            DBConnectionOpen();
            List<Integer> clearedDCRIds = new ArrayList<>();
            for (DCRStockiest stockiest : stockiestList) {
                int dcrId = -1;
                Cursor cursor = database.rawQuery("SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code = ? AND Flag = 1 AND DCR_Status IN (0,3)",
                        new String[]{String.valueOf(stockiest.getDCR_Code())});
                if (cursor.moveToFirst()) {
                    dcrId = cursor.getInt(0);
                }
                cursor.close();
                if (dcrId > -1) {
                    if (!clearedDCRIds.contains(dcrId)) {
                        database.delete(TABLE_DCR_STOCKIEST_VISIT, DCR_ID + " = ?", new String[]{String.valueOf(dcrId)});
                        clearedDCRIds.add(dcrId);
                    }
                    ContentValues cv = toContentValues(stockiest);
                    cv.put(DCR_ID, dcrId);
                    database.insert(TABLE_DCR_STOCKIEST_VISIT, null, cv);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reports the stockiest visits of the DCR through GetDCRStockiestDetailsCB.
     */
    public void GetDCRStockiestBasedOnDCRId(int dcrId) {
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DCR_STOCKIEST_VISIT + " WHERE " + DCR_ID + " = ?", new String[]{String.valueOf(dcrId)});
            List<DCRStockiest> stockiestList = getStockiestFromCursor(cursor);
            cursor.close();
            getDCRStockiestDetailsCB.getDCRStockiestDetailsSuccessCB(stockiestList);
        } catch (Exception e) {
            getDCRStockiestDetailsCB.getDCRStockiestDetailsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the stored visit with the given id in the DCR, or an empty visit when there is none.
     */
    public DCRStockiest getDCRStockiestBasedOnDCRIdWith(int dcrId, int dcrStockiestId) {
        DCRStockiest stockiest = new DCRStockiest();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DCR_STOCKIEST_VISIT + " WHERE " + DCR_ID + " = ? AND " + DCR_STOCKIEST_ID + " = ?",
                    new String[]{String.valueOf(dcrId), String.valueOf(dcrStockiestId)});
            List<DCRStockiest> stockiestList = getStockiestFromCursor(cursor);
            cursor.close();
            if (stockiestList.size() > 0) {
                stockiest = stockiestList.get(0);
            }
        } finally {
            DBConnectionClose();
        }
        return stockiest;
    }

    /**
     * For the signed-in user (needForOnlineMode 0) reports the stockiest visits of the stored DCR of
     * that date; for another user the visits are fetched from the server.
     */
    public void GetDCRStockiestBasedOnDate(String userCode, String date, int needForOnlineMode) {
        if (needForOnlineMode == 0) {
            String query = "SELECT " + TABLE_DCR_STOCKIEST_VISIT + ".* FROM " + TABLE_DCR_STOCKIEST_VISIT
                    + " INNER JOIN tran_DCR_Master ON tran_DCR_Master.DCR_Id = " + TABLE_DCR_STOCKIEST_VISIT + "." + DCR_ID
                    + " WHERE tran_DCR_Master.DCR_Actual_Date = ? AND tran_DCR_Master.Flag = 1";
            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(query, new String[]{date});
                List<DCRStockiest> stockiestList = getStockiestFromCursor(cursor);
                cursor.close();
                getDCRStockiestDetailsCB.getDCRStockiestDetailsSuccessCB(stockiestList);
            } catch (Exception e) {
                getDCRStockiestDetailsCB.getDCRStockiestDetailsFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            dcrParameterV59.setUserCode(userCode);
            dcrParameterV59.setStartDate(date);
            dcrParameterV59.setEndDate(date);
            dcrParameterV59.setDCRStatus("ALL");
            dcrParameterV59.setFlag("F");
            GetDCRStockiestVisitDetailsForUserPerDay(dcrParameterV59);
        }
    }

    /**
     * Hourly-report stockists of the date: rows of tran_hourly_report_customers with the given
     * entity type, each tied to the current DCR.
     */
    public List<DCRStockiest> getHourlyReportsStockist(String actualDcrDate, String entityType) {
        List<DCRStockiest> stockiestList = new ArrayList<>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_HOURLY_REPORT_CUSTOMERS + " WHERE DCR_Actual_Date = ? AND Customer_Entity_Type = ?",
                    new String[]{actualDcrDate, entityType});
            while (cursor.moveToNext()) {
                DCRStockiest stockiest = new DCRStockiest();
                stockiest.setDCR_Id(PreferenceUtils.getDCRId(mContext));
                stockiest.setStockiest_Code(cursor.getString(cursor.getColumnIndex("Customer_Code")));
                stockiest.setStockiest_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
                stockiest.setVisit_Time(cursor.getString(cursor.getColumnIndex("Visit_Time")));
                stockiest.setVisit_Mode(cursor.getString(cursor.getColumnIndex("Visit_Mode")));
                stockiest.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                stockiest.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                stockiestList.add(stockiest);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return stockiestList;
    }

    /**
     * Removes every stockiest visit of the DCR.
     */
    public void deleteCustomerWith(int dcrId) {
        try {
            DBConnectionOpen();
            database.delete(TABLE_DCR_STOCKIEST_VISIT, DCR_ID + " = ?", new String[]{String.valueOf(dcrId)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Adds the hourly-report stockists as visits, keeping the visits already stored.
     */
    public void stockistBulkInsertForHR(List<DCRStockiest> stockiestList) {
        try {
            DBConnectionOpen();
            for (DCRStockiest stockiest : stockiestList) {
                database.insert(TABLE_DCR_STOCKIEST_VISIT, null, toContentValues(stockiest));
            }
        } finally {
            DBConnectionClose();
        }
    }

    private List<DCRStockiest> getStockiestFromCursor(Cursor cursor) {
        List<DCRStockiest> stockiestList = new ArrayList<>();
        while (cursor.moveToNext()) {
            DCRStockiest stockiest = new DCRStockiest();
            stockiest.setDCR_Id(cursor.getInt(cursor.getColumnIndex(DCR_ID)));
            stockiest.setDCR_Stockiest_Id(cursor.getInt(cursor.getColumnIndex(DCR_STOCKIEST_ID)));
            stockiest.setStockiest_Code(cursor.getString(cursor.getColumnIndex(STOCKIEST_CODE)));
            stockiest.setStockiest_Name(cursor.getString(cursor.getColumnIndex(STOCKIEST_NAME)));
            stockiest.setPOB_Amount(cursor.getString(cursor.getColumnIndex(POB_AMOUNT)));
            stockiest.setCollection_Amount(cursor.getString(cursor.getColumnIndex(COLLECTION_AMOUNT)));
            stockiest.setVisit_Mode(cursor.getString(cursor.getColumnIndex(VISIT_MODE)));
            stockiest.setVisit_Time(cursor.getString(cursor.getColumnIndex(VISIT_TIME)));
            stockiest.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
            stockiest.setDCR_Code(cursor.getString(cursor.getColumnIndex(DCR_CODE)));
            stockiest.setLatitude(cursor.getString(cursor.getColumnIndex(LATITUDE)));
            stockiest.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
            stockiestList.add(stockiest);
        }
        return stockiestList;
    }

    public void GetDCRStockiestFromAPI(String companyCode, String userCode, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRStockiestService service = RetrofitAPIBuilder.getInstance().create(DCRStockiestService.class);
            enqueueStockiest(service.GetDCRStockiest(companyCode, userCode, regionCode));
        } else {
            getDCRStockiestDetailsCB.getDCRStockiestDetailsFailureCB("No network");
        }
    }

    public void GetDCRStockiestFromAPIV59(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRStockiestService service = RetrofitAPIBuilder.getInstance().create(DCRStockiestService.class);
            enqueueStockiest(service.GetDCRStockiestVisitDetailsV59(dcrParameterV59));
        } else {
            getDCRStockiestDetailsCB.getDCRStockiestDetailsFailureCB("No network");
        }
    }

    public void GetDCRStockiestVisitDetailsForUserPerDay(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRStockiestService service = RetrofitAPIBuilder.getInstance().create(DCRStockiestService.class);
            enqueueStockiest(service.GetDCRStockiestVisitDetailsForUserPerday(dcrParameterV59));
        } else {
            getDCRStockiestDetailsCB.getDCRStockiestDetailsFailureCB("No network");
        }
    }

    /**
     * Only status 1 counts as success.
     */
    private void enqueueStockiest(Call<APIResponse<DCRStockiest>> call) {
        call.enqueue(new Callback<APIResponse<DCRStockiest>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRStockiest>> call, Response<APIResponse<DCRStockiest>> response) {
                APIResponse<DCRStockiest> apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        getDCRStockiestDetailsCB.getDCRStockiestDetailsSuccessCB(apiResponse.getResult());
                    } else {
                        getDCRStockiestDetailsCB.getDCRStockiestDetailsFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                    }
                } else {
                    getDCRStockiestDetailsCB.getDCRStockiestDetailsFailureCB("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRStockiest>> call, Throwable t) {
                getDCRStockiestDetailsCB.getDCRStockiestDetailsFailureCB("onFailure :" + t.getMessage());
            }
        });
    }

    public interface GetDCRStockiestDetailsCB {
        void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> dcrStockiestList);

        void getDCRStockiestDetailsFailureCB(String errorMessage);
    }

    public interface InsertOrUpdateDCRStockiestCB {
        void getDCRInsertOrUpDateDCRStockiestSuccessCB(int dcrStockiestId);

        void getDCRInsertOrUpDateDCRStockiestFailureCB(String errorMessage);
    }
}

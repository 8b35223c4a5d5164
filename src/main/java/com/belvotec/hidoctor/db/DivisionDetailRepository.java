/*
 * Stores and reads division-detail rows (entity type, entity code, line of business) in a local
 * SQLite table and fetches them from the REST API. API results are handed to a
 * getDivisionDetailsCB listener for the caller to store through DivisionDetailBulkInsert. Each
 * database method opens its own writable connection through mDatabaseHandler and closes it in a
 * finally block.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.DivisionService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.DivisionParameter;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends DatabaseHandler, yet all queries go through the separate mDatabaseHandler instance
 * opened in DBConnectionOpen.
 */
public class DivisionDetailRepository extends DatabaseHandler {
    DatabaseHandler mDatabaseHandler;
    Context mContext;
    SQLiteDatabase mSQLiteDatabase;
    private static final LogTracer LOG_TRACER = LogTracer.instance(DivisionDetailRepository.class);
    /**
     * Set through SetDivisionDetailsCB; GetDivisionDetailsFromAPI calls it on every outcome, so it
     * must be set first.
     */
    public getDivisionDetailsCB getDivisionDetailsCB;
    public DivisionDetailRepository(Context context) {
        super(context);
        this.mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);
    }
    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Requires DBConnectionOpen to have run first, since mSQLiteDatabase starts out null.
     */
    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }

    /**
     * AUTOINCREMENT gives each inserted row its own _id, so repeated bulk inserts append instead
     * of colliding.
     */
    public static String Create() {
        String CREATE_DIVISION_DETAIL_TABLE = "CREATE TABLE IF NOT EXISTS " +
                "tran_division_detail" + "(" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Entity_Type" + " INT," +
                "Entity_Code" + " TEXT," +
                "Line_Of_Buisiness" + " TEXT" +
                ");";

        return CREATE_DIVISION_DETAIL_TABLE;
    }
    /**
     * Deletes rows whose Entity_Code is in the list, with one bound placeholder per code.
     */
    public int deleteDivisionDetailsBasedOnRegionCodes(List<String> regionCodes) {
        int affectedRows = 0;
        try {
            DBConnectionOpen();

            StringBuilder stringBuilder = null;
            String regions = null;

            if (regionCodes != null && regionCodes.size() > 0) {
                stringBuilder = new StringBuilder();
                // Example: three codes build "?,?,?", with a comma after every placeholder except
                // the last.
                for (int i = 0; i < regionCodes.size(); i++) {
                    stringBuilder.append("?");

                    if ((regionCodes.size() - 1) != i) {
                        stringBuilder.append(",");
                    }
                }

                regions = stringBuilder.toString();
            }

            // A null or empty list leaves regions null, so nothing is deleted; SQL errors are
            // swallowed by the empty catch.
            if (regions != null){
                mSQLiteDatabase.execSQL("DELETE FROM tran_division_detail" +
                        " WHERE Entity_Code IN (" + regions + ")", regionCodes.toArray());
            }

        } catch (Exception Ex) {
        } finally {
            DBConnectionClose();
        }

        return affectedRows;
    }

    /**
     * Inserts every item, first emptying the table when isDeleteExisting is true.
     */
    public void DivisionDetailBulkInsert(List<DivisionDetail> lstDivisionDetail, boolean isDeleteExisting) {
        DBConnectionOpen();
        try {
            if (isDeleteExisting) {
                mSQLiteDatabase.delete("tran_division_detail", null, null);
            }

            ContentValues cv = new ContentValues();
            long flag = 0;
            for (DivisionDetail objDivisionDetail : lstDivisionDetail) {
                cv.clear();
                cv.put("Entity_Type", objDivisionDetail.getEntity_Type());
                cv.put("Entity_Code", objDivisionDetail.getEntity_Code());
                cv.put("Line_Of_Buisiness", objDivisionDetail.getLine_Of_Buisiness());
                flag = mSQLiteDatabase.insert("tran_division_detail", null, cv);
            }
        } catch (Exception Ex) {
            // Rows inserted before the exception stay in the table, because the inserts are not
            // wrapped in a transaction.
            LOG_TRACER.e(Ex);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Requests division details; success, a non-1 status, a null body, a transport failure and
     * being offline each produce one listener call.
     */
    public void GetDivisionDetailsFromAPI(DivisionParameter divisionParameter){
        if(NetworkUtils.isNetworkAvailable(mContext)){
            RetrofitAPIBuilder.getInstance().create(DivisionService.class).getRegionDivisionDetails(divisionParameter).enqueue(new Callback<APIResponse<DivisionDetail>>() {
                @Override
                public void onResponse(Call<APIResponse<DivisionDetail>> call, Response<APIResponse<DivisionDetail>> response) {
                    APIResponse<DivisionDetail> ListDivisionDetail = response.body();
                    if(ListDivisionDetail != null){
                        if(ListDivisionDetail.getStatus() == 1){
                            List<DivisionDetail> lstDivisionDetail = ListDivisionDetail.getResult();
                            getDivisionDetailsCB.getDivisionDetailsSuccessCB(lstDivisionDetail);
                        }
                        else{
                            getDivisionDetailsCB.getDivisionDetailsFailureCB("status - " + ListDivisionDetail.getStatus() + ", Message : " + ListDivisionDetail.getMessage());
                        }
                    }
                    else{
                        getDivisionDetailsCB.getDivisionDetailsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DivisionDetail>> call, Throwable t) {
                    getDivisionDetailsCB.getDivisionDetailsFailureCB("onFailure :" + t.getMessage());
                }
            });
        }
        else{
            getDivisionDetailsCB.getDivisionDetailsFailureCB("No Network");
        }
    }
    /**
     * Returns all rows for one entity code; unlike other methods here it does not catch
     * exceptions, so they reach the caller after the connection is closed.
     */
    public List<DivisionDetail> getDivisionDetails(String Entity_Code){
        String SelectQuery = " SELECT Entity_Type,Entity_Code, Line_Of_Buisiness FROM tran_division_detail WHERE Entity_Code=?";
        List<DivisionDetail> lstDivisionDetail = new ArrayList<>();
        try{
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(SelectQuery,new String[]{Entity_Code});
            lstDivisionDetail = getDivisionDetailsFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return  lstDivisionDetail;
    }
    /**
     * Returns an empty list for a null or empty cursor; the caller still owns the cursor and
     * closes it.
     */
    public List<DivisionDetail> getDivisionDetailsFromCursor(Cursor cursor){
        List<DivisionDetail> lstDivisionDetail = new ArrayList<>();
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            int ENTITY_TYPE_INDEX = cursor.getColumnIndex("Entity_Type");
            int ENTITY_CODE_INDEX = cursor.getColumnIndex("Entity_Code");
            int LINE_OF_BUISNESS_INDEX = cursor.getColumnIndex("Line_Of_Buisiness");
            DivisionDetail objDivisionDetail;
            do{
                objDivisionDetail = new DivisionDetail();
                objDivisionDetail.setEntity_Code(cursor.getString(ENTITY_CODE_INDEX));
                objDivisionDetail.setEntity_Type(cursor.getInt(ENTITY_TYPE_INDEX));
                objDivisionDetail.setLine_Of_Buisiness(cursor.getString(LINE_OF_BUISNESS_INDEX));
                lstDivisionDetail.add(objDivisionDetail);
            } while (cursor.moveToNext());
        }
        return lstDivisionDetail;
    }

    public void SetDivisionDetailsCB(getDivisionDetailsCB Listener){
        getDivisionDetailsCB = Listener;
    }

    public interface getDivisionDetailsCB{
        void getDivisionDetailsSuccessCB(List<DivisionDetail> lstDivisionDetail);
        void getDivisionDetailsFailureCB(String Msg);
    }
}

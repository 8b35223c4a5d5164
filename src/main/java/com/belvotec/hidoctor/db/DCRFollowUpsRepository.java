package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.Contract.DCRFollowUpsContract.DCRFollowUpsEntry;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Follow-up tasks entered in a doctor visit (tran_DCR_Follow_Ups). Lists go to the GetDCRFollowUps
 * set through setGetDCRFollowUps, saves to the InsertDCRFollowUps set through
 * setInsertDCRFollowUps.
 */
public class DCRFollowUpsRepository {

    private DatabaseHandler mDatabaseHandler = null;
    private SQLiteDatabase mSQLiteDatabase = null;
    private Context mContext;
    private GetDCRFollowUps mGetDCRFollowUps;
    private InsertDCRFollowUps mInsertDCRFollowUps;

    public DCRFollowUpsRepository(Context context) {
        this.mContext = context;
        this.mDatabaseHandler = new DatabaseHandler(context);
    }

    public static String Create_DCR_Follow_Ups_Table() {
        return "CREATE TABLE IF NOT EXISTS " + DCRFollowUpsEntry.TABLE_NAME + " ("
                + DCRFollowUpsEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DCRFollowUpsEntry.DCR_ID + " INTEGER, "
                + DCRFollowUpsEntry.VISIT_ID + " INTEGER, "
                + DCRFollowUpsEntry.DCR_VISIT_CODE + " TEXT, "
                + DCRFollowUpsEntry.DUE_DATE + " TEXT, "
                + DCRFollowUpsEntry.TASKS + " TEXT)";
    }

    public void DBConnectionOpen() {
        this.mSQLiteDatabase = this.mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (this.mSQLiteDatabase.isOpen()) {
            this.mSQLiteDatabase.close();
        }
    }

    public void setGetDCRFollowUps(GetDCRFollowUps getDCRFollowUps) {
        this.mGetDCRFollowUps = getDCRFollowUps;
    }

    public void setInsertDCRFollowUps(InsertDCRFollowUps insertDCRFollowUps) {
        this.mInsertDCRFollowUps = insertDCRFollowUps;
    }

    private ContentValues toContentValues(DCRFollowUp followUp) {
        ContentValues values = new ContentValues();
        values.put(DCRFollowUpsEntry.DCR_ID, followUp.getDCR_Id());
        values.put(DCRFollowUpsEntry.VISIT_ID, followUp.getVisit_Id());
        values.put(DCRFollowUpsEntry.DCR_VISIT_CODE, followUp.getDCR_Visit_Code());
        values.put(DCRFollowUpsEntry.DUE_DATE, followUp.getDue_Date());
        values.put(DCRFollowUpsEntry.TASKS, followUp.getTasks());
        return values;
    }

    /**
     * Adds a follow-up to the doctor visit and reports its row id.
     */
    public void insertDCRFollowUp(DCRFollowUp followUp) {
        try {
            DBConnectionOpen();
            long rowId = mSQLiteDatabase.insert(DCRFollowUpsEntry.TABLE_NAME, null, toContentValues(followUp));
            mInsertDCRFollowUps.InsertDCRFollowUpsSuccess((int) rowId);
        } catch (Exception ex) {
            mInsertDCRFollowUps.InsertDCRFollowUpsFailure(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Rewrites the follow-up with the local id of the object and reports the number of rows
     * changed.
     */
    public void updateDCRDoctorVisitFollowUpBasedOnFollowUpId(DCRFollowUp followUp) {
        try {
            DBConnectionOpen();
            int count = mSQLiteDatabase.update(DCRFollowUpsEntry.TABLE_NAME, toContentValues(followUp), DCRFollowUpsEntry._ID + " = ?",
                    new String[]{String.valueOf(followUp.getDCR_FollowUp_Id())});
            mInsertDCRFollowUps.InsertDCRFollowUpsSuccess(count);
        } catch (Exception ex) {
            mInsertDCRFollowUps.InsertDCRFollowUpsFailure(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces every stored follow-up with the downloaded ones and reports how many were stored.
     * The local DCR and visit ids are filled afterwards from the visit codes
     * (PrepareMyDeviceRepository).
     */
    public void insertBulkDCRFollowUps(List<DCRFollowUp> followUps) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete(DCRFollowUpsEntry.TABLE_NAME, null, null);
            int count = 0;
            for (DCRFollowUp followUp : followUps) {
                if (mSQLiteDatabase.insert(DCRFollowUpsEntry.TABLE_NAME, null, toContentValues(followUp)) != -1) {
                    count++;
                }
            }
            mInsertDCRFollowUps.InsertDCRFollowUpsSuccess(count);
        } catch (Exception ex) {
            mInsertDCRFollowUps.InsertDCRFollowUpsFailure(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores the server version of the follow-ups after a DCR refresh: each is tied to the local
     * DCR with its DCR code (Flag 1) and the local doctor visit with its visit code, replacing the
     * follow-ups stored for that visit.
     */
    public void insertBulkDCRFollowUpsForRefresh(List<DCRFollowUp> followUps) {
        storeDownloadedFollowUps(followUps, "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code = ? AND Flag = 1");
    }

    /**
     * Stores downloaded follow-ups of unapproved or drafted DCRs (Flag 1, status 0 or 3), replacing
     * the follow-ups stored for the same visits. Follow-ups of a DCR not stored locally are skipped.
     */
    public void UpdateDCRFollowupsDataFromAPI(List<DCRFollowUp> followUps) {
        storeDownloadedFollowUps(followUps, "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code = ? AND Flag = 1 AND DCR_Status IN (0,3)");
    }

    private void storeDownloadedFollowUps(List<DCRFollowUp> followUps, String dcrIdQuery) {
        try {
            DBConnectionOpen();
            for (DCRFollowUp followUp : followUps) {
                if (getIntValue(dcrIdQuery, new String[]{String.valueOf(followUp.getDCR_Code())}, -1) > -1) {
                    mSQLiteDatabase.delete(DCRFollowUpsEntry.TABLE_NAME, DCRFollowUpsEntry.DCR_VISIT_CODE + " = ?",
                            new String[]{String.valueOf(followUp.getDCR_Visit_Code())});
                }
            }
            for (DCRFollowUp followUp : followUps) {
                int dcrId = getIntValue(dcrIdQuery, new String[]{String.valueOf(followUp.getDCR_Code())}, -1);
                if (dcrId > -1) {
                    int visitId = getIntValue("SELECT Visit_Id FROM tran_DCR_Doctor_visit WHERE DCR_Id = ? AND DCR_Visit_Code = ?",
                            new String[]{String.valueOf(dcrId), String.valueOf(followUp.getDCR_Visit_Code())}, followUp.getVisit_Id());
                    ContentValues values = toContentValues(followUp);
                    values.put(DCRFollowUpsEntry.DCR_ID, dcrId);
                    values.put(DCRFollowUpsEntry.VISIT_ID, visitId);
                    mSQLiteDatabase.insert(DCRFollowUpsEntry.TABLE_NAME, null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    private int getIntValue(String query, String[] args, int defaultValue) {
        int value = defaultValue;
        Cursor cursor = mSQLiteDatabase.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * Reports the follow-ups of the doctor visit in the DCR through GetDCRFollowUps.
     */
    public void getDCRFollowUpsBasedOnId(int dcrId, int visitId) {
        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + DCRFollowUpsEntry.TABLE_NAME + " WHERE " + DCRFollowUpsEntry.DCR_ID + " = ? AND "
                    + DCRFollowUpsEntry.VISIT_ID + " = ?", new String[]{String.valueOf(dcrId), String.valueOf(visitId)});
            List<DCRFollowUp> followUpList = getFollowUpListFromCursor(cursor);
            cursor.close();
            mGetDCRFollowUps.GetDCRFollowUpsSuccess(followUpList);
        } catch (Exception ex) {
            mGetDCRFollowUps.GetDCRFollowUpsFailure(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes every follow-up of the doctor visit in the DCR.
     */
    public void deleteDCRDoctorVisitFollowUpBasedOnId(int dcrId, int visitId) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete(DCRFollowUpsEntry.TABLE_NAME, DCRFollowUpsEntry.DCR_ID + " = ? AND " + DCRFollowUpsEntry.VISIT_ID + " = ?",
                    new String[]{String.valueOf(dcrId), String.valueOf(visitId)});
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteDCRDoctorVisitFollowUpBasedOnFollowUpId(int followUpId) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete(DCRFollowUpsEntry.TABLE_NAME, DCRFollowUpsEntry._ID + " = ?", new String[]{String.valueOf(followUpId)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * For the user's own DCR (onlineRequired 0) reports the stored follow-ups of the doctor visit;
     * otherwise they are fetched from the server by the doctor visit code.
     */
    public void getDCRFollowUpsForReports(int dcrId, int visitId, String dcrCode, String doctorVisitCode, String userCode, int onlineRequired) {
        if (onlineRequired == 0) {
            getDCRFollowUpsBasedOnId(dcrId, visitId);
        } else if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService service = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            enqueueFollowUps(service.GetDoctorVisitFollowUpsForReports(PreferenceUtils.getCompanyCode(mContext), userCode, doctorVisitCode));
        } else {
            mGetDCRFollowUps.GetDCRFollowUpsFailure("No Network");
        }
    }

    public void GetDCRFollowUps(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService service = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            enqueueFollowUps(service.GetDoctorVisitFollowUps(dcrParameterV59));
        } else {
            mGetDCRFollowUps.GetDCRFollowUpsFailure("No Network");
        }
    }

    /**
     * Only status 1 counts as success.
     */
    private void enqueueFollowUps(Call<APIResponse<DCRFollowUp>> call) {
        call.enqueue(new Callback<APIResponse<DCRFollowUp>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRFollowUp>> call, Response<APIResponse<DCRFollowUp>> response) {
                APIResponse<DCRFollowUp> apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        mGetDCRFollowUps.GetDCRFollowUpsSuccess(apiResponse.getResult());
                    } else {
                        mGetDCRFollowUps.GetDCRFollowUpsFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                    }
                } else {
                    mGetDCRFollowUps.GetDCRFollowUpsFailure("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRFollowUp>> call, Throwable t) {
                mGetDCRFollowUps.GetDCRFollowUpsFailure("onFailure :" + t.getMessage());
            }
        });
    }

    private List<DCRFollowUp> getFollowUpListFromCursor(Cursor cursor) {
        List<DCRFollowUp> followUpList = new ArrayList<>();
        while (cursor.moveToNext()) {
            DCRFollowUp followUp = new DCRFollowUp();
            followUp.setDCR_FollowUp_Id(cursor.getInt(cursor.getColumnIndex(DCRFollowUpsEntry._ID)));
            followUp.setDCR_Id(cursor.getInt(cursor.getColumnIndex(DCRFollowUpsEntry.DCR_ID)));
            followUp.setVisit_Id(cursor.getInt(cursor.getColumnIndex(DCRFollowUpsEntry.VISIT_ID)));
            followUp.setDCR_Visit_Code(cursor.getString(cursor.getColumnIndex(DCRFollowUpsEntry.DCR_VISIT_CODE)));
            followUp.setDue_Date(cursor.getString(cursor.getColumnIndex(DCRFollowUpsEntry.DUE_DATE)));
            followUp.setTasks(cursor.getString(cursor.getColumnIndex(DCRFollowUpsEntry.TASKS)));
            followUpList.add(followUp);
        }
        return followUpList;
    }

    public interface GetDCRFollowUps {
        void GetDCRFollowUpsSuccess(List<DCRFollowUp> followUpList);

        void GetDCRFollowUpsFailure(String errorMessage);
    }

    public interface InsertDCRFollowUps {
        void InsertDCRFollowUpsSuccess(int count);

        void InsertDCRFollowUpsFailure(String errorMessage);
    }
}

package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.ChemistDayService;
import com.belvotec.hidoctor.Contract.DCRChemistVisitContract.ChemistFollowUp;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Follow-up tasks entered in a chemist day visit (tran_dcr_Chemist_Followup). Lists go to the
 * GetDCRChemistDayFollowUps set through setGetDCRChemistDayFollowUps, saves to the
 * InsertDCRChemistDayFollowUps set through setInsertDCRChemistDayFollowUps.
 */
public class DCRChemistDayFollowUpRepository {

    private DatabaseHandler mDatabaseHandler = null;
    private SQLiteDatabase mSQLiteDatabase = null;
    private Context mContext;
    private InsertDCRChemistDayFollowUps mInsertDCRChemistDayFollowUps;
    private GetDCRChemistDayFollowUps mGetDCRChemistDayFollowUps;

    public DCRChemistDayFollowUpRepository(Context context) {
        this.mContext = context;
        this.mDatabaseHandler = new DatabaseHandler(context);
    }

    public static String Create_Chemist_FollowUp() {
        return "CREATE TABLE IF NOT EXISTS " + ChemistFollowUp.TABLE_NAME + " ("
                + ChemistFollowUp._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ChemistFollowUp.CHEMIST_VISIT_ID + " INTEGER, "
                + ChemistFollowUp.DCR_ID + " INTEGER, "
                + ChemistFollowUp.CHEMIST_VISIT_CODE + " TEXT, "
                + ChemistFollowUp.DCR_CODE + " TEXT, "
                + ChemistFollowUp.CHEMIST_REGION_CODE + " TEXT, "
                + ChemistFollowUp.CHEMIST_USER_CODE + " TEXT, "
                + ChemistFollowUp.DUE_DATE + " TEXT, "
                + ChemistFollowUp.TASK + " TEXT)";
    }

    public void DBConnectionOpen() {
        this.mSQLiteDatabase = this.mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (this.mSQLiteDatabase.isOpen()) {
            this.mSQLiteDatabase.close();
        }
    }

    public void setInsertDCRChemistDayFollowUps(InsertDCRChemistDayFollowUps insertDCRChemistDayFollowUps) {
        this.mInsertDCRChemistDayFollowUps = insertDCRChemistDayFollowUps;
    }

    public void setGetDCRChemistDayFollowUps(GetDCRChemistDayFollowUps getDCRChemistDayFollowUps) {
        this.mGetDCRChemistDayFollowUps = getDCRChemistDayFollowUps;
    }

    private ContentValues toContentValues(DCRChemistDayFollowUp followUp) {
        ContentValues values = new ContentValues();
        values.put(ChemistFollowUp.CHEMIST_VISIT_ID, followUp.getVisit_Id());
        values.put(ChemistFollowUp.DCR_ID, followUp.getDCR_Id());
        values.put(ChemistFollowUp.CHEMIST_VISIT_CODE, followUp.getChemist_Visit_Code());
        values.put(ChemistFollowUp.DCR_CODE, followUp.getDCR_Code());
        values.put(ChemistFollowUp.CHEMIST_REGION_CODE, followUp.getCV_Region_Code());
        values.put(ChemistFollowUp.CHEMIST_USER_CODE, followUp.getCV_User_Code());
        values.put(ChemistFollowUp.DUE_DATE, followUp.getDue_Date());
        values.put(ChemistFollowUp.TASK, followUp.getTasks());
        return values;
    }

    /**
     * Replaces every stored follow-up with the downloaded ones. The local DCR and visit ids are
     * filled afterwards from the codes (PrepareMyDeviceRepository).
     */
    public void chemistDayFollowUpBulkInsert(List<DCRChemistDayFollowUp> followUps) {
        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete(ChemistFollowUp.TABLE_NAME, null, null);
            for (DCRChemistDayFollowUp followUp : followUps) {
                mSQLiteDatabase.insert(ChemistFollowUp.TABLE_NAME, null, toContentValues(followUp));
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores downloaded follow-ups of unapproved or drafted DCRs: each is tied to the local DCR
     * found by its DCR code (Flag 1, status 0 or 3) and to the local chemist day visit found by its
     * visit code. The follow-ups already stored for those visits are replaced; those of a DCR not
     * stored locally are skipped.
     */
    public void upadateChemistDayFollowUpFromAPI(List<DCRChemistDayFollowUp> followUps) {
        String dcrIdQuery = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code = ? AND Flag = 1 AND DCR_Status IN (0,3)";
        try {
            DBConnectionOpen();
            for (DCRChemistDayFollowUp followUp : followUps) {
                if (getIntValue(dcrIdQuery, new String[]{String.valueOf(followUp.getDCR_Code())}, -1) > -1) {
                    mSQLiteDatabase.delete(ChemistFollowUp.TABLE_NAME, ChemistFollowUp.CHEMIST_VISIT_CODE + " = ?",
                            new String[]{String.valueOf(followUp.getChemist_Visit_Code())});
                }
            }
            for (DCRChemistDayFollowUp followUp : followUps) {
                int dcrId = getIntValue(dcrIdQuery, new String[]{String.valueOf(followUp.getDCR_Code())}, -1);
                if (dcrId > -1) {
                    int visitId = getIntValue("SELECT _id FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id = ? AND Chemist_Visit_Code = ?",
                            new String[]{String.valueOf(dcrId), String.valueOf(followUp.getChemist_Visit_Code())}, followUp.getVisit_Id());
                    ContentValues values = toContentValues(followUp);
                    values.put(ChemistFollowUp.DCR_ID, dcrId);
                    values.put(ChemistFollowUp.CHEMIST_VISIT_ID, visitId);
                    mSQLiteDatabase.insert(ChemistFollowUp.TABLE_NAME, null, values);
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
     * Adds a follow-up and reports its row id.
     */
    public void insertChemistFollowUpList(DCRChemistDayFollowUp followUp) {
        try {
            DBConnectionOpen();
            ContentValues values = toContentValues(followUp);
            // The chemist visit's follow-up screen (FollowUpsActivity) gives the visit as CV_Visit_Id.
            values.put(ChemistFollowUp.CHEMIST_VISIT_ID, followUp.getCV_Visit_Id());
            long rowId = mSQLiteDatabase.insert(ChemistFollowUp.TABLE_NAME, null, values);
            mInsertDCRChemistDayFollowUps.InsertDCRChemistDayFollowUpsSuccess((int) rowId);
        } catch (Exception ex) {
            mInsertDCRChemistDayFollowUps.InsertDCRChemistDayFollowUpsFailure(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Rewrites the follow-up with the local id of the object and reports the number of rows
     * changed.
     */
    public void updateChemistFollowUpList(DCRChemistDayFollowUp followUp) {
        try {
            DBConnectionOpen();
            int count = mSQLiteDatabase.update(ChemistFollowUp.TABLE_NAME, toContentValues(followUp), ChemistFollowUp._ID + " = ?",
                    new String[]{String.valueOf(followUp.getDCR_ChemistDayFollowUp_Id())});
            mInsertDCRChemistDayFollowUps.InsertDCRChemistDayFollowUpsSuccess(count);
        } catch (Exception ex) {
            mInsertDCRChemistDayFollowUps.InsertDCRChemistDayFollowUpsFailure(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes every follow-up of the chemist visit in the DCR.
     */
    public void deleteChemistFollowUpList(int dcrId, int visitId) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete(ChemistFollowUp.TABLE_NAME, ChemistFollowUp.DCR_ID + " = ? AND " + ChemistFollowUp.CHEMIST_VISIT_ID + " = ?",
                    new String[]{String.valueOf(dcrId), String.valueOf(visitId)});
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteDCRChemistVisitFollowUpBasedOnFollowUpId(int followUpId) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete(ChemistFollowUp.TABLE_NAME, ChemistFollowUp._ID + " = ?", new String[]{String.valueOf(followUpId)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reports the follow-ups of the chemist visit in the DCR through GetDCRChemistDayFollowUps.
     */
    public void getChemistFollowUpListDCRIdANDVisitIdFromDB(int dcrId, int visitId) {
        try {
            mGetDCRChemistDayFollowUps.GetDCRChemistDayFollowUpsSuccess(getChemistDayFollowUpList(dcrId, visitId));
        } catch (Exception ex) {
            mGetDCRChemistDayFollowUps.GetDCRChemistDayFollowUpsFailure(ex.getMessage());
        }
    }

    /**
     * The follow-ups of the chemist visit in the DCR; a visit id of 0 gives those of every chemist
     * visit of the DCR.
     */
    public ArrayList<DCRChemistDayFollowUp> getChemistDayFollowUpList(int dcrId, int visitId) {
        ArrayList<DCRChemistDayFollowUp> followUpList;
        try {
            DBConnectionOpen();
            Cursor cursor;
            if (visitId == 0) {
                cursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + ChemistFollowUp.TABLE_NAME + " WHERE " + ChemistFollowUp.DCR_ID + " = ?",
                        new String[]{String.valueOf(dcrId)});
            } else {
                cursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + ChemistFollowUp.TABLE_NAME + " WHERE " + ChemistFollowUp.DCR_ID + " = ? AND "
                        + ChemistFollowUp.CHEMIST_VISIT_ID + " = ?", new String[]{String.valueOf(dcrId), String.valueOf(visitId)});
            }
            followUpList = getFollowUpListFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return followUpList;
    }

    /**
     * Follow-ups of the DCR to send with its upload: those of DCRs applied or approved (status 1
     * or 2) whose chemist day visit is stored.
     */
    public List<DCRChemistDayFollowUp> getChemistFollowupForDCRUpload(int dcrId) {
        List<DCRChemistDayFollowUp> followUpList;
        String query = "SELECT FU.* FROM " + ChemistFollowUp.TABLE_NAME + " FU"
                + " INNER JOIN tran_dcr_Chemist_Day_visit CV ON CV._id = FU." + ChemistFollowUp.CHEMIST_VISIT_ID
                + " INNER JOIN tran_DCR_Master DM ON DM.DCR_Id = FU." + ChemistFollowUp.DCR_ID
                + " WHERE DM.DCR_Status IN (1,2) AND DM.DCR_Id = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(dcrId)});
            followUpList = getFollowUpListFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return followUpList;
    }

    /**
     * For the user's own DCR (onlineRequired 0) reports the stored follow-ups of the chemist visit;
     * otherwise they are fetched from the server for the visit.
     */
    public void getDCRChemistFollowUpsForReports(int dcrId, int chemistVisitId, String dcrCode, int visitId, String userCode, int onlineRequired) {
        if (onlineRequired == 0) {
            getChemistFollowUpListDCRIdANDVisitIdFromDB(dcrId, chemistVisitId);
        } else if (NetworkUtils.isNetworkAvailable(mContext)) {
            ChemistDayService chemistDayService = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class);
            enqueueFollowUps(chemistDayService.getUserPerDayChemistFollowUps(PreferenceUtils.getCompanyCode(mContext), userCode, visitId));
        } else {
            mGetDCRChemistDayFollowUps.GetDCRChemistDayFollowUpsFailure("No Network");
        }
    }

    public void getChemistFollowUpListService(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            ChemistDayService chemistDayService = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class);
            enqueueFollowUps(chemistDayService.getChemistDayFollowUps(dcrParameterV59));
        } else {
            mGetDCRChemistDayFollowUps.GetDCRChemistDayFollowUpsFailure("No Network");
        }
    }

    /**
     * Only status 1 counts as success.
     */
    private void enqueueFollowUps(Call<APIResponse<DCRChemistDayFollowUp>> call) {
        call.enqueue(new Callback<APIResponse<DCRChemistDayFollowUp>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRChemistDayFollowUp>> call, Response<APIResponse<DCRChemistDayFollowUp>> response) {
                APIResponse<DCRChemistDayFollowUp> apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        mGetDCRChemistDayFollowUps.GetDCRChemistDayFollowUpsSuccess(apiResponse.getResult());
                    } else {
                        mGetDCRChemistDayFollowUps.GetDCRChemistDayFollowUpsFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                    }
                } else {
                    mGetDCRChemistDayFollowUps.GetDCRChemistDayFollowUpsFailure("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRChemistDayFollowUp>> call, Throwable t) {
                mGetDCRChemistDayFollowUps.GetDCRChemistDayFollowUpsFailure("onFailure :" + t.getMessage());
            }
        });
    }

    private ArrayList<DCRChemistDayFollowUp> getFollowUpListFromCursor(Cursor cursor) {
        ArrayList<DCRChemistDayFollowUp> followUpList = new ArrayList<>();
        while (cursor.moveToNext()) {
            DCRChemistDayFollowUp followUp = new DCRChemistDayFollowUp();
            followUp.setDCR_ChemistDayFollowUp_Id(cursor.getInt(cursor.getColumnIndex(ChemistFollowUp._ID)));
            followUp.setVisit_Id(cursor.getInt(cursor.getColumnIndex(ChemistFollowUp.CHEMIST_VISIT_ID)));
            followUp.setDCR_Id(cursor.getInt(cursor.getColumnIndex(ChemistFollowUp.DCR_ID)));
            followUp.setChemist_Visit_Code(cursor.getString(cursor.getColumnIndex(ChemistFollowUp.CHEMIST_VISIT_CODE)));
            followUp.setDCR_Code(cursor.getString(cursor.getColumnIndex(ChemistFollowUp.DCR_CODE)));
            followUp.setCV_Region_Code(cursor.getString(cursor.getColumnIndex(ChemistFollowUp.CHEMIST_REGION_CODE)));
            followUp.setCV_User_Code(cursor.getString(cursor.getColumnIndex(ChemistFollowUp.CHEMIST_USER_CODE)));
            followUp.setDue_Date(cursor.getString(cursor.getColumnIndex(ChemistFollowUp.DUE_DATE)));
            followUp.setTasks(cursor.getString(cursor.getColumnIndex(ChemistFollowUp.TASK)));
            followUpList.add(followUp);
        }
        return followUpList;
    }

    public interface InsertDCRChemistDayFollowUps {
        void InsertDCRChemistDayFollowUpsSuccess(int rowId);

        void InsertDCRChemistDayFollowUpsFailure(String errorMessage);
    }

    public interface GetDCRChemistDayFollowUps {
        void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> followUpList);

        void GetDCRChemistDayFollowUpsFailure(String errorMessage);
    }
}

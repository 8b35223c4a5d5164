package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvotec.hidoctor.API.service.DCRActivityService;
import com.belvotec.hidoctor.db.DCRDoctorActivityContract.DCRAttendanceCMEProductEntry;
import com.belvotec.hidoctor.db.DCRDoctorActivityContract.DCRDoctorCallActivityEntry;
import com.belvotec.hidoctor.db.DCRDoctorActivityContract.DCRDoctorMCActivityEntry;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Call activities and marketing campaign (MC) activities entered in a doctor visit
 * (tran_DCR_Call_Activity, tran_DCR_MC_Activity), and the downloads of those and of the attendance
 * activities. Visit-level reads and the doctor activity downloads report through
 * GetBulkDetailsActivity, the attendance downloads through GetAttendanceCallActivity and
 * GetAttendanceMCActivity, and the bulk inserts through InsertDCRActivity.
 */
public class DCRDoctorActivityRepository {

    SQLiteDatabase mSQLiteDatabase;
    DatabaseHandler mDatabaseHandler;
    Context mContext;

    InsertDCRActivity insertDCRActivity;
    GetBulkDetailsActivity getBulkDetailsActivity;
    GetAttendanceCallActivity getAttendanceCallActivity;
    GetAttendanceMCActivity getAttendanceMCActivity;

    public DCRDoctorActivityRepository(Context mContext) {
        this.mContext = mContext;
        mDatabaseHandler = new DatabaseHandler(mContext);
    }

    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen())
            mSQLiteDatabase.close();
    }

    public void setActivityBulkInsert(InsertDCRActivity insertDCRActivity) {
        this.insertDCRActivity = insertDCRActivity;
    }

    public void setGetBulkActivityDetailsList(GetBulkDetailsActivity getBulkDetailsActivity) {
        this.getBulkDetailsActivity = getBulkDetailsActivity;
    }

    public void setGetAttendanceCallActivityDetailsList(GetAttendanceCallActivity getAttendanceCallActivity) {
        this.getAttendanceCallActivity = getAttendanceCallActivity;
    }

    public void setGetAttendanceMCActivityDetailsList(GetAttendanceMCActivity getAttendanceMCActivity) {
        this.getAttendanceMCActivity = getAttendanceMCActivity;
    }

    //DCR Doctor Call Activity Table
    public static String Create_DCR_Doctor_Call_Activity_Table() {
        return "CREATE TABLE IF NOT EXISTS " + DCRDoctorCallActivityEntry.TABLE_NAME + "("
                + DCRDoctorCallActivityEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DCRDoctorCallActivityEntry.DCR_ID + " INT,"
                + DCRDoctorCallActivityEntry.VISIT_ID + " INT,"
                + DCRDoctorCallActivityEntry.FLAG + " TEXT,"
                + DCRDoctorCallActivityEntry.CUSTOMER_ENTITY_TYPE + " TEXT,"
                + DCRDoctorCallActivityEntry.CUSTOMER_ENTITY_TYPE_DESCRIPTION + " TEXT,"
                + DCRDoctorCallActivityEntry.CUSTOMER_ACTIVITY_ID + " INT,"
                + DCRDoctorCallActivityEntry.ACTIVITY_NAME + " TEXT,"
                + DCRDoctorCallActivityEntry.ACTIVITY_STATUS + " INT,"
                + DCRDoctorCallActivityEntry.ACTIVITY_REMARKS + " TEXT,"
                + DCRDoctorCallActivityEntry.DCR_VISIT_CODE + " TEXT,"
                + DCRDoctorCallActivityEntry.DCR_CODE + " TEXT"
                + ");";
    }

    //DCR Doctor MC Activity Table
    public static String Create_DCR_Doctor_MC_Activity_Table() {
        return "CREATE TABLE IF NOT EXISTS " + DCRDoctorMCActivityEntry.TABLE_NAME + "("
                + DCRDoctorMCActivityEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DCRDoctorMCActivityEntry.DCR_ID + " INT,"
                + DCRDoctorMCActivityEntry.VISIT_ID + " INT,"
                + DCRDoctorMCActivityEntry.FLAG + " TEXT,"
                + DCRDoctorMCActivityEntry.CUSTOMER_ENTITY_TYPE + " TEXT,"
                + DCRDoctorMCActivityEntry.CUSTOMER_ENTITY_TYPE_DESCRIPTION + " TEXT,"
                + DCRDoctorMCActivityEntry.MC_ACTIVITY_ID + " INT,"
                + DCRDoctorMCActivityEntry.MC_ACTIVITY_NAME + " TEXT,"
                + DCRDoctorMCActivityEntry.MC_ACTIVITY_STATUS + " INT,"
                + DCRDoctorMCActivityEntry.MC_ACTIVITY_REMARKS + " TEXT,"
                + DCRDoctorMCActivityEntry.CAMPAIGN_NAME + " TEXT,"
                + DCRDoctorMCActivityEntry.CAMPAIGN_CODE + " TEXT,"
                + DCRDoctorMCActivityEntry.DCR_VISIT_CODE + " TEXT,"
                + DCRDoctorMCActivityEntry.DCR_CODE + " TEXT"
                + ");";
    }

    //CME products of the attendance MC activities (DCRAttendanceActivityRepository)
    public static String Create_DCR_Doctor_CME_Product_Table() {
        return "CREATE TABLE IF NOT EXISTS " + DCRAttendanceCMEProductEntry.TABLE_NAME + "("
                + DCRAttendanceCMEProductEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DCRAttendanceCMEProductEntry.DCR_ID + " INT,"
                + DCRAttendanceCMEProductEntry.VISIT_ID + " INT,"
                + DCRAttendanceCMEProductEntry.FLAG + " TEXT,"
                + DCRAttendanceCMEProductEntry.CUSTOMER_ENTITY_TYPE + " TEXT,"
                + DCRAttendanceCMEProductEntry.CUSTOMER_ENTITY_TYPE_DESCRIPTION + " TEXT,"
                + DCRAttendanceCMEProductEntry.ACTIVITY_ID + " INT,"
                + DCRAttendanceCMEProductEntry.PRODUCT_CODE + " TEXT,"
                + DCRAttendanceCMEProductEntry.PRODUCT_NAME + " TEXT,"
                + DCRAttendanceCMEProductEntry.CAMPAIGN_CODE + " TEXT,"
                + DCRAttendanceCMEProductEntry.CAMPAIGN_NAME + " TEXT,"
                + DCRAttendanceCMEProductEntry.NO_OF_MONTHS + " INT,"
                + DCRAttendanceCMEProductEntry.CURRENT_MONTH_SALE + " INT,"
                + DCRAttendanceCMEProductEntry.EXPECTED_MONTH_SALE + " INT,"
                + DCRAttendanceCMEProductEntry.Ref_Type + " TEXT,"
                + DCRAttendanceCMEProductEntry.DCR_VISIT_CODE + " TEXT,"
                + DCRAttendanceCMEProductEntry.DCR_CODE + " TEXT"
                + ");";
    }

    private ContentValues getCallActivityValues(DCRActivityModel listData) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DCRDoctorCallActivityEntry.DCR_CODE, listData.getDCR_Code());
        contentValues.put(DCRDoctorCallActivityEntry.DCR_ID, listData.getDCR_Id());
        contentValues.put(DCRDoctorCallActivityEntry.VISIT_ID, listData.getVisit_Id());
        contentValues.put(DCRDoctorCallActivityEntry.DCR_VISIT_CODE, listData.getDCR_Doctor_Visit_Code());
        contentValues.put(DCRDoctorCallActivityEntry.FLAG, listData.getFlag());
        contentValues.put(DCRDoctorCallActivityEntry.CUSTOMER_ENTITY_TYPE, listData.getCustomer_Entity_Type());
        contentValues.put(DCRDoctorCallActivityEntry.CUSTOMER_ENTITY_TYPE_DESCRIPTION, listData.getCustomer_Entity_Type_Description());
        contentValues.put(DCRDoctorCallActivityEntry.CUSTOMER_ACTIVITY_ID, listData.getCustomer_Activity_ID());
        contentValues.put(DCRDoctorCallActivityEntry.ACTIVITY_NAME, listData.getActivity_Name());
        contentValues.put(DCRDoctorCallActivityEntry.ACTIVITY_STATUS, listData.getActivity_Status());
        contentValues.put(DCRDoctorCallActivityEntry.ACTIVITY_REMARKS, listData.getActivity_Remarks());
        return contentValues;
    }

    private ContentValues getMCActivityValues(DCRActivityModel listData) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DCRDoctorMCActivityEntry.DCR_CODE, listData.getDCR_Code());
        contentValues.put(DCRDoctorMCActivityEntry.DCR_ID, listData.getDCR_Id());
        contentValues.put(DCRDoctorMCActivityEntry.VISIT_ID, listData.getVisit_Id());
        contentValues.put(DCRDoctorMCActivityEntry.DCR_VISIT_CODE, listData.getDCR_Doctor_Visit_Code());
        contentValues.put(DCRDoctorMCActivityEntry.FLAG, listData.getFlag());
        contentValues.put(DCRDoctorMCActivityEntry.CUSTOMER_ENTITY_TYPE, listData.getCustomer_Entity_Type());
        contentValues.put(DCRDoctorMCActivityEntry.CUSTOMER_ENTITY_TYPE_DESCRIPTION, listData.getCustomer_Entity_Type_Description());
        contentValues.put(DCRDoctorMCActivityEntry.CAMPAIGN_CODE, listData.getCampaign_Code());
        contentValues.put(DCRDoctorMCActivityEntry.CAMPAIGN_NAME, listData.getCampaign_Name());
        contentValues.put(DCRDoctorMCActivityEntry.MC_ACTIVITY_ID, listData.getMC_Activity_Id());
        contentValues.put(DCRDoctorMCActivityEntry.MC_ACTIVITY_STATUS, listData.getMC_Activity_Status());
        contentValues.put(DCRDoctorMCActivityEntry.MC_ACTIVITY_NAME, listData.getActivity_Name());
        // Activity_Remarks takes precedence over MC_Remark. With neither set, the column stays NULL.
        if (!TextUtils.isEmpty(listData.getActivity_Remarks())) {
            contentValues.put(DCRDoctorMCActivityEntry.MC_ACTIVITY_REMARKS, listData.getActivity_Remarks());
        } else if (!TextUtils.isEmpty(listData.getMC_Remark())) {
            contentValues.put(DCRDoctorMCActivityEntry.MC_ACTIVITY_REMARKS, listData.getMC_Remark());
        }
        return contentValues;
    }

    /**
     * Stores call activities. With isRemoveExistingCallActivity the table is emptied first (a
     * download); otherwise the rows are added. Reports the number of rows stored.
     */
    public void insertBulkDCRCallActivity(List<DCRActivityModel> lstDCRcallActivityData, boolean isRemoveExistingCallActivity) {
        DBConnectionOpen();
        int insertCount = 0;
        try {
            if (isRemoveExistingCallActivity) {
                mSQLiteDatabase.delete(DCRDoctorCallActivityEntry.TABLE_NAME, null, null);
            }
            for (DCRActivityModel listData : lstDCRcallActivityData) {
                long insertID = mSQLiteDatabase.insert(DCRDoctorCallActivityEntry.TABLE_NAME, null, getCallActivityValues(listData));
                if (insertID != -1) {
                    insertCount++;
                }
            }
            insertDCRActivity.GetDCRActivitySuccess(insertCount);
        } catch (Exception e) {
            insertDCRActivity.GetDCRActivityFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores MC activities; with isRemoveExistingMCActivity the table is emptied first. An MC row
     * is stored only with an activity name and a non-zero MC_Activity_Id. Reports the number of
     * rows stored.
     */
    public void insertBulkDCRMCActivity(List<DCRActivityModel> lstDCRMCActivityData, boolean isRemoveExistingMCActivity) {
        DBConnectionOpen();
        int insertCount = 0;
        try {
            if (isRemoveExistingMCActivity) {
                mSQLiteDatabase.delete(DCRDoctorMCActivityEntry.TABLE_NAME, null, null);
            }
            for (DCRActivityModel listData : lstDCRMCActivityData) {
                if (!TextUtils.isEmpty(listData.getActivity_Name()) && listData.getMC_Activity_Id() != 0) {
                    long insertID = mSQLiteDatabase.insert(DCRDoctorMCActivityEntry.TABLE_NAME, null, getMCActivityValues(listData));
                    if (insertID != -1) {
                        insertCount++;
                    }
                }
            }
            insertDCRActivity.GetDCRActivitySuccess(insertCount);
        } catch (Exception e) {
            insertDCRActivity.GetDCRActivityFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reports the call activities of the doctor visit through GetBulkDetailsActivity.
     */
    public void getDCRCallActivityBasedOnVisitId(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        try {
            Cursor callActivityCursor = mSQLiteDatabase.query(DCRDoctorCallActivityEntry.TABLE_NAME, null,
                    DCRDoctorCallActivityEntry.DCR_ID + "=? AND " + DCRDoctorCallActivityEntry.VISIT_ID + "=?",
                    new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)}, null, null, null);
            ArrayList<DCRActivityModel> lstDCRActivity = getDCRCallActivityFromCursor(callActivityCursor);
            callActivityCursor.close();
            getBulkDetailsActivity.onSuccess(lstDCRActivity);
        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Call activities of the DCR for its upload, with the company code and id from preferences.
     */
    public List<DCRActivityModel> getDCRCallActivityBasedOnDCRId(int DCR_Id) {
        DBConnectionOpen();
        List<DCRActivityModel> lstCallActivity = new ArrayList<>();
        try {
            Cursor callActivityCursor = mSQLiteDatabase.query(DCRDoctorCallActivityEntry.TABLE_NAME, null,
                    DCRDoctorCallActivityEntry.DCR_ID + "=?", new String[]{String.valueOf(DCR_Id)}, null, null, null);
            for (DCRActivityModel activityModel : getDCRCallActivityFromCursor(callActivityCursor)) {
                activityModel.setCompany_code(PreferenceUtils.getCompanyCode(mContext));
                activityModel.setCompany_Id(PreferenceUtils.getCompanyId(mContext));
                lstCallActivity.add(activityModel);
            }
            callActivityCursor.close();
        } finally {
            DBConnectionClose();
        }
        return lstCallActivity;
    }

    private ArrayList<DCRActivityModel> getDCRCallActivityFromCursor(Cursor callActivityCursor) {
        ArrayList<DCRActivityModel> lstCallActivity = new ArrayList<>();
        while (callActivityCursor.moveToNext()) {
            DCRActivityModel activityModel = new DCRActivityModel();
            activityModel.setDCR_Code(callActivityCursor.getString(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.DCR_CODE)));
            activityModel.setDCR_Id(callActivityCursor.getInt(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.DCR_ID)));
            activityModel.setVisit_Id(callActivityCursor.getInt(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.VISIT_ID)));
            activityModel.setDCR_Visit_Code(callActivityCursor.getString(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.DCR_VISIT_CODE)));
            activityModel.setFlag(callActivityCursor.getString(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.FLAG)));
            activityModel.setCustomer_Entity_Type(callActivityCursor.getInt(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.CUSTOMER_ENTITY_TYPE)));
            activityModel.setCustomer_Entity_Type_Description(callActivityCursor.getString(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.CUSTOMER_ENTITY_TYPE_DESCRIPTION)));
            activityModel.setCustomer_Activity_ID(callActivityCursor.getInt(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.CUSTOMER_ACTIVITY_ID)));
            activityModel.setActivity_Remarks(callActivityCursor.getString(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.ACTIVITY_REMARKS)));
            activityModel.setActivity_Status(callActivityCursor.getInt(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.ACTIVITY_STATUS)));
            activityModel.setActivity_Name(callActivityCursor.getString(callActivityCursor.getColumnIndex(DCRDoctorCallActivityEntry.ACTIVITY_NAME)));
            activityModel.setSelected(true);
            activityModel.setRemarksVisible(true);
            lstCallActivity.add(activityModel);
        }
        return lstCallActivity;
    }

    /**
     * Reports the MC activities of the doctor visit through GetBulkDetailsActivity.
     */
    public void getDCRMCActivityBasedOnVisitId(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        try {
            Cursor MCActivityCursor = mSQLiteDatabase.query(DCRDoctorMCActivityEntry.TABLE_NAME, null,
                    DCRDoctorMCActivityEntry.DCR_ID + "=? AND " + DCRDoctorMCActivityEntry.VISIT_ID + "=?",
                    new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)}, null, null, null);
            ArrayList<DCRActivityModel> lstMCDCRActivity = getDCRMCActivityFromCursor(MCActivityCursor);
            MCActivityCursor.close();
            getBulkDetailsActivity.onSuccess(lstMCDCRActivity);
        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reports one row per campaign that has MC activities in the doctor visit.
     */
    public void getDCRMCActivityBasedOnVisitIdGroupBy(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        try {
            Cursor cursor = mSQLiteDatabase.query(DCRDoctorMCActivityEntry.TABLE_NAME,
                    new String[]{DCRDoctorMCActivityEntry.CAMPAIGN_CODE, DCRDoctorMCActivityEntry.CAMPAIGN_NAME, DCRDoctorMCActivityEntry.DCR_ID, DCRDoctorMCActivityEntry.VISIT_ID},
                    DCRDoctorMCActivityEntry.DCR_ID + "=? AND " + DCRDoctorMCActivityEntry.VISIT_ID + "=?",
                    new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)}, DCRDoctorMCActivityEntry.CAMPAIGN_CODE, null, null);
            ArrayList<DCRActivityModel> lstCampaign = new ArrayList<>();
            while (cursor.moveToNext()) {
                DCRActivityModel MCActivityModel = new DCRActivityModel();
                MCActivityModel.setDCR_Id(cursor.getInt(cursor.getColumnIndex(DCRDoctorMCActivityEntry.DCR_ID)));
                MCActivityModel.setVisit_Id(cursor.getInt(cursor.getColumnIndex(DCRDoctorMCActivityEntry.VISIT_ID)));
                MCActivityModel.setCampaign_Code(cursor.getString(cursor.getColumnIndex(DCRDoctorMCActivityEntry.CAMPAIGN_CODE)));
                MCActivityModel.setCampaign_Name(cursor.getString(cursor.getColumnIndex(DCRDoctorMCActivityEntry.CAMPAIGN_NAME)));
                MCActivityModel.setSelected(true);
                MCActivityModel.setAlreadySelected(false);
                MCActivityModel.setRemarksVisible(true);
                lstCampaign.add(MCActivityModel);
            }
            cursor.close();
            getBulkDetailsActivity.onSuccess(lstCampaign);
        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The MC activities of one campaign in the doctor visit, returned and also reported through
     * GetBulkDetailsActivity.
     */
    public List<DCRActivityModel> getDCRMCActivityBasedOnVisitIdAndCampaignCode(int DCR_Id, int Visit_Id, String Campaign_Code) {
        DBConnectionOpen();
        List<DCRActivityModel> lstMCDCRActivity = null;
        try {
            Cursor MCActivityCursor = mSQLiteDatabase.query(DCRDoctorMCActivityEntry.TABLE_NAME, null,
                    DCRDoctorMCActivityEntry.DCR_ID + "=? AND " + DCRDoctorMCActivityEntry.VISIT_ID + "=? AND " + DCRDoctorMCActivityEntry.CAMPAIGN_CODE + "=?",
                    new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id), Campaign_Code}, null, null, null);
            lstMCDCRActivity = getDCRMCActivityFromCursor(MCActivityCursor);
            MCActivityCursor.close();
            getBulkDetailsActivity.onSuccess(lstMCDCRActivity);
        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
        return lstMCDCRActivity;
    }

    /**
     * MC activities of the DCR for its upload, with the campaign's Ref_Type and the company code
     * and id from preferences. Activities whose campaign is not in mst_MC_Header are left out.
     */
    public List<DCRActivityModel> getDCRMCActivityBasedOnDCRId(int DCR_Id) {
        DBConnectionOpen();
        List<DCRActivityModel> lstMCActivity = new ArrayList<>();
        try {
            String query = "SELECT MC.*, H.Ref_Type FROM " + DCRDoctorMCActivityEntry.TABLE_NAME + " MC"
                    + " INNER JOIN mst_MC_Header H ON H.Campaign_Code = MC." + DCRDoctorMCActivityEntry.CAMPAIGN_CODE
                    + " WHERE MC." + DCRDoctorMCActivityEntry.DCR_ID + " = ?";
            Cursor mcActivityCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(DCR_Id)});
            for (DCRActivityModel mcActivityModel : getDCRMCActivityFromCursor(mcActivityCursor)) {
                mcActivityModel.setCompany_code(PreferenceUtils.getCompanyCode(mContext));
                mcActivityModel.setCompany_Id(PreferenceUtils.getCompanyId(mContext));
                mcActivityModel.setMC_Remark(mcActivityModel.getActivity_Remarks());
                lstMCActivity.add(mcActivityModel);
            }
            if (mcActivityCursor.moveToFirst()) {
                int index = 0;
                do {
                    lstMCActivity.get(index++).setRef_Type(mcActivityCursor.getString(mcActivityCursor.getColumnIndex("Ref_Type")));
                } while (mcActivityCursor.moveToNext());
            }
            mcActivityCursor.close();
        } finally {
            DBConnectionClose();
        }
        return lstMCActivity;
    }

    private ArrayList<DCRActivityModel> getDCRMCActivityFromCursor(Cursor MCActivityCursor) {
        ArrayList<DCRActivityModel> lstMCActivity = new ArrayList<>();
        while (MCActivityCursor.moveToNext()) {
            DCRActivityModel MCActivityModel = new DCRActivityModel();
            MCActivityModel.setDCR_Code(MCActivityCursor.getString(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.DCR_CODE)));
            MCActivityModel.setDCR_Id(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.DCR_ID)));
            MCActivityModel.setVisit_Id(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.VISIT_ID)));
            MCActivityModel.setDCR_Visit_Code(MCActivityCursor.getString(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.DCR_VISIT_CODE)));
            MCActivityModel.setFlag(MCActivityCursor.getString(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.FLAG)));
            MCActivityModel.setCustomer_Entity_Type(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.CUSTOMER_ENTITY_TYPE)));
            MCActivityModel.setCustomer_Entity_Type_Description(MCActivityCursor.getString(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.CUSTOMER_ENTITY_TYPE_DESCRIPTION)));
            MCActivityModel.setCustomer_Activity_ID(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.MC_ACTIVITY_ID)));
            MCActivityModel.setActivity_Name(MCActivityCursor.getString(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.MC_ACTIVITY_NAME)));
            MCActivityModel.setMC_Activity_Status(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.MC_ACTIVITY_STATUS)));
            MCActivityModel.setMC_Activity_Id(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.MC_ACTIVITY_ID)));
            MCActivityModel.setActivity_Remarks(MCActivityCursor.getString(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.MC_ACTIVITY_REMARKS)));
            MCActivityModel.setCampaign_Code(MCActivityCursor.getString(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.CAMPAIGN_CODE)));
            MCActivityModel.setCampaign_Name(MCActivityCursor.getString(MCActivityCursor.getColumnIndex(DCRDoctorMCActivityEntry.CAMPAIGN_NAME)));
            MCActivityModel.setSelected(true);
            MCActivityModel.setAlreadySelected(false);
            MCActivityModel.setRemarksVisible(true);
            lstMCActivity.add(MCActivityModel);
        }
        return lstMCActivity;
    }

    public void deleteCallActivityBasedOnId(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete(DCRDoctorCallActivityEntry.TABLE_NAME, DCRDoctorCallActivityEntry.DCR_ID + "=? AND " + DCRDoctorCallActivityEntry.VISIT_ID + "=?",
                    new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)});
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteDCRMCActivityBasedOnIdAndCampaignCode(int DCR_Id, int Visit_Id, String campaignCode) {
        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete(DCRDoctorMCActivityEntry.TABLE_NAME, DCRDoctorMCActivityEntry.DCR_ID + "=? AND " + DCRDoctorMCActivityEntry.VISIT_ID + "=? AND "
                    + DCRDoctorMCActivityEntry.CAMPAIGN_CODE + "=?", new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id), campaignCode});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores downloaded call activities of unapproved or drafted field DCRs (Flag 1, status 0 or
     * 3), replacing those stored for the same doctor visits; activities of a DCR not stored locally
     * are skipped.
     */
    public void UpdateDCRCallActivityDataFromAPI(List<DCRActivityModel> lstCallActivity) {
        try {
            DBConnectionOpen();
            for (DCRActivityModel listData : lstCallActivity) {
                if (GetDCRIdForUnapproveDCRInsert(listData.getDCR_Code(), 1) > -1) {
                    mSQLiteDatabase.delete(DCRDoctorCallActivityEntry.TABLE_NAME, DCRDoctorCallActivityEntry.DCR_VISIT_CODE + "=?",
                            new String[]{String.valueOf(listData.getDCR_Doctor_Visit_Code())});
                }
            }
            for (DCRActivityModel listData : lstCallActivity) {
                int DCR_Id = GetDCRIdForUnapproveDCRInsert(listData.getDCR_Code(), 1);
                if (DCR_Id > -1) {
                    ContentValues contentValues = getCallActivityValues(listData);
                    contentValues.put(DCRDoctorCallActivityEntry.DCR_ID, DCR_Id);
                    contentValues.put(DCRDoctorCallActivityEntry.VISIT_ID, getVisitId(DCR_Id, listData));
                    mSQLiteDatabase.insert(DCRDoctorCallActivityEntry.TABLE_NAME, null, contentValues);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same rules as UpdateDCRCallActivityDataFromAPI, for the MC activities.
     */
    public void UpdateDCRMarketingCampaignDataFromAPI(List<DCRActivityModel> lstMCActivity) {
        try {
            DBConnectionOpen();
            for (DCRActivityModel listData : lstMCActivity) {
                if (GetDCRIdForUnapproveDCRInsert(listData.getDCR_Code(), 1) > -1
                        && !TextUtils.isEmpty(listData.getActivity_Name()) && listData.getMC_Activity_Id() != 0) {
                    mSQLiteDatabase.delete(DCRDoctorMCActivityEntry.TABLE_NAME, DCRDoctorMCActivityEntry.DCR_VISIT_CODE + "=?",
                            new String[]{String.valueOf(listData.getDCR_Doctor_Visit_Code())});
                }
            }
            for (DCRActivityModel listData : lstMCActivity) {
                int DCR_Id = GetDCRIdForUnapproveDCRInsert(listData.getDCR_Code(), 1);
                if (DCR_Id > -1 && !TextUtils.isEmpty(listData.getActivity_Name()) && listData.getMC_Activity_Id() != 0) {
                    ContentValues contentValues = getMCActivityValues(listData);
                    contentValues.put(DCRDoctorMCActivityEntry.DCR_ID, DCR_Id);
                    contentValues.put(DCRDoctorMCActivityEntry.VISIT_ID, getVisitId(DCR_Id, listData));
                    mSQLiteDatabase.insert(DCRDoctorMCActivityEntry.TABLE_NAME, null, contentValues);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The local doctor visit with the activity's visit code in the DCR, or the activity's own visit
     * id when there is none. The connection must be open.
     */
    private int getVisitId(int DCR_Id, DCRActivityModel listData) {
        int visitId = listData.getVisit_Id();
        Cursor cursor = mSQLiteDatabase.rawQuery("SELECT Visit_Id FROM tran_DCR_Doctor_visit WHERE DCR_Id = ? AND DCR_Visit_Code = ?",
                new String[]{String.valueOf(DCR_Id), String.valueOf(listData.getDCR_Doctor_Visit_Code())});
        if (cursor.moveToFirst()) {
            visitId = cursor.getInt(0);
        }
        cursor.close();
        return visitId;
    }

    /**
     * The local DCR with the code and flag in status 0 or 3, or -1. The connection must be open.
     */
    public int GetDCRIdForUnapproveDCRInsert(String dcrCode, int flag) {
        int DCR_Id = -1;
        Cursor cursor = mSQLiteDatabase.rawQuery("SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code = ? AND Flag = ? AND DCR_Status IN (0,3)",
                new String[]{String.valueOf(dcrCode), String.valueOf(flag)});
        if (cursor.moveToFirst()) {
            DCR_Id = cursor.getInt(0);
        }
        cursor.close();
        return DCR_Id;
    }

    public void getDCRCallActivityFromServer(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRActivityService service = RetrofitAPIBuilder.getInstance().create(DCRActivityService.class);
            enqueueActivities(service.getCallActivityService(dcrParameterV59), getBulkDetailsActivity);
        } else {
            getBulkDetailsActivity.onFailure("No network");
        }
    }

    public void getDCRMarketingCampaignFromServer(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRActivityService service = RetrofitAPIBuilder.getInstance().create(DCRActivityService.class);
            enqueueActivities(service.getMarketingCampaignActivityService(dcrParameterV59), getBulkDetailsActivity);
        } else {
            getBulkDetailsActivity.onFailure("No network");
        }
    }

    public void getAttendanceCallActivityDetailsFromServer(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRActivityService service = RetrofitAPIBuilder.getInstance().create(DCRActivityService.class);
            enqueueActivities(service.getAttendanceCallActivityService(dcrParameterV59), getAttendanceCallActivity);
        } else {
            getAttendanceCallActivity.onFailure("No network");
        }
    }

    public void getAttendanceMCActivityDetailsFromServer(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRActivityService service = RetrofitAPIBuilder.getInstance().create(DCRActivityService.class);
            enqueueActivities(service.getAttendanceMCActivityService(dcrParameterV59), getAttendanceMCActivity);
        } else {
            getAttendanceMCActivity.onFailure("No network");
        }
    }

    /**
     * Only status 1 counts as success.
     */
    private void enqueueActivities(Call<APIResponse<DCRActivityModel>> call, final ActivityListListener listener) {
        call.enqueue(new Callback<APIResponse<DCRActivityModel>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRActivityModel>> call, Response<APIResponse<DCRActivityModel>> response) {
                APIResponse<DCRActivityModel> apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        listener.onSuccess(apiResponse.getResult());
                    } else {
                        listener.onFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                    }
                } else {
                    listener.onFailure("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRActivityModel>> call, Throwable t) {
                listener.onFailure("onFailure :" + t.getMessage());
            }
        });
    }

    /**
     * GetDCRActivitySuccess receives the number of rows stored.
     */
    public interface InsertDCRActivity {
        void GetDCRActivitySuccess(int rowCount);

        void GetDCRActivityFailure(String Message);
    }

    /**
     * Common shape of the activity list listeners.
     */
    public interface ActivityListListener {
        void onSuccess(List<DCRActivityModel> data);

        void onFailure(String Message);
    }

    public interface GetBulkDetailsActivity extends ActivityListListener {
    }

    public interface GetAttendanceCallActivity extends ActivityListListener {
    }

    public interface GetAttendanceMCActivity extends ActivityListListener {
    }
}

/*
 * Caches label overrides in the local table tbl_label_activity, where each row maps a module,
 * sub-module and control name to a Change_Name text. GetLabelData downloads the set asynchronously
 * and hands it to the GetLabelDataCB listener registered with SetConfigSettingsCB. insertLabelData
 * replaces the whole table with a given list. getAllLabelData reads every row back through that
 * same listener, while getLabelBasedOnKey returns one Change_Name directly. Each database method
 * opens the writable connection on entry and closes it before returning.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.LabelData;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.services.LabelDataService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LabelRepository {

    public final static String TABLE_LABEL_ACTIVITY = "tbl_label_activity";
    public final static String ID = BaseColumns._ID;
    public final static String MODULE_NAME = "Module_Name";
    public final static String SUB_MODULE_NAME = "Sub_Module_Name";
    public final static String CONTROL_NAME = "Control_Name";
    public final static String CHANGE_NAME = "Change_Name";
    Context mContext;
    GetLabelDataCB getLabelDataCB;
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Integer USER_ROLE = 0;

    public LabelRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        this.mContext = context;
    }

    /**
     * Only _ID is a key, so the same module, sub-module and control triple can appear in several
     * rows.
     */
    public static String CreateLableTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_LABEL_ACTIVITY + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MODULE_NAME + " TEXT," +
                SUB_MODULE_NAME + " TEXT," + CONTROL_NAME + " TEXT," + CHANGE_NAME + " TEXT" + ")";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * The isOpen check makes repeated closes harmless; the error paths below close once in their
     * finally block and again after it.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Deletes every row before inserting, so the list fully replaces the stored labels; an empty
     * list simply clears the table.
     */
    public void insertLabelData(List<LabelData> inserLabelData) {
        try {
            DBConnectionOpen();
            database.delete(TABLE_LABEL_ACTIVITY, null, null);
            ContentValues values = new ContentValues();
            for (LabelData content : inserLabelData) {
                values.clear();
                values.put(MODULE_NAME, content.getModule_Name());
                values.put(SUB_MODULE_NAME, content.getSub_Module_Name());
                values.put(CONTROL_NAME, content.getControl_Name());
                values.put(CHANGE_NAME, content.getChange_Name());
                database.insert(TABLE_LABEL_ACTIVITY, null, values);
            }
            Log.d("LabelValue", "BulkInsertCompleted");
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Reads on the calling thread but reports through getLabelDataCB, so the listener must already
     * be set and runs before this method returns. The success listener is called before the cursor
     * closes. Any exception the listener throws is caught below and reported again through the
     * failure listener.
     */
    public void getAllLabelData() {
        List<LabelData> label_List_Data;
        String selectQuery = "SELECT * FROM " + TABLE_LABEL_ACTIVITY;

        Log.v("select_query", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);

            label_List_Data = getLabelAllData(cursor);
            getLabelDataCB.GetLabelDataSuccessCB(label_List_Data);
            cursor.close();

        } catch (Throwable e) {
            try {
                e.printStackTrace();
                getLabelDataCB.GetLabelDataFailureCB("status - Message : " + e.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
        // Reached on both paths; after the error path has already closed the connection, the
        // isOpen guard makes this call do nothing.
        DBConnectionClose();
    }

    /**
     * Returns the Change_Name for the exact module, sub-module and control triple, or an empty
     * string when no row matches or the query throws.
     */
    public String getLabelBasedOnKey(String moduleName, String subModuleName, String controlName) {
        String selectQuery = "", changeName = "";
        selectQuery = "SELECT " + CHANGE_NAME + " FROM " + TABLE_LABEL_ACTIVITY + " WHERE " + MODULE_NAME + " = ? AND  " + SUB_MODULE_NAME + " = ? AND  " + CONTROL_NAME + " = ?";

        Log.v("select_query", selectQuery);
        try {
            DBConnectionOpen();
            // String.valueOf turns a null argument into the text "null", so a null key is matched
            // as that literal text rather than as SQL NULL.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(moduleName), String.valueOf(subModuleName), String.valueOf(controlName)});
            if (cursor.getCount() != 0) {
                // changeName is overwritten on every row, so when rows are duplicated the last one
                // returned wins. For example, rows 'A' then 'B' give 'B'.
                while (cursor.moveToNext()) {
                    changeName = cursor.getString(0);
                }
            }
            cursor.close();
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } finally {
                DBConnectionClose();
            }
        }
        DBConnectionClose();
        Log.v("select_query", changeName);
        return changeName;
    }

    /**
     * No network check comes before the request; being offline surfaces through onFailure with the
     * throwable's message.
     */
    public void GetLabelData(String companyCode, String userCode) {
        LabelDataService labelDataService = RetrofitAPIBuilder.getInstance().create(LabelDataService.class);
        labelDataService.labelDataService(companyCode, userCode).enqueue(new Callback<APIResponse<LabelData>>() {
            @Override
            public void onResponse(Call<APIResponse<LabelData>> call, Response<APIResponse<LabelData>> response) {
                APIResponse<LabelData> labelDataResponse = response.body();
                // The null test comes first, so getStatus() is read on the last branch only once
                // the body is known to be non-null.
                if (labelDataResponse != null && labelDataResponse.getStatus() == 1) {
                    List<LabelData> resultLabelData = labelDataResponse.getResult();
                    getLabelDataCB.GetLabelDataSuccessCB(resultLabelData);
                } else if (labelDataResponse == null) {
                    getLabelDataCB.GetLabelDataFailureCB("response null - No Records");
                } else {
                    getLabelDataCB.GetLabelDataFailureCB("status - " + labelDataResponse.getStatus() + ", Message : " + labelDataResponse.getMessage());
                }

            }

            @Override
            public void onFailure(retrofit2.Call<APIResponse<LabelData>> call, Throwable t) {
                getLabelDataCB.GetLabelDataFailureCB("OnFaliure:- " + t.getMessage());
            }
        });
    }

    /**
     * Column indexes are looked up once and reused for every row; a null or empty cursor yields an
     * empty list rather than null.
     */
    private List<LabelData> getLabelAllData(Cursor cursor) {
        List<LabelData> labelDataList = new ArrayList<>();
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            int idxModule_Name = cursor.getColumnIndex(MODULE_NAME);
            int idxSub_Module_Name = cursor.getColumnIndex(SUB_MODULE_NAME);
            int idxControl_Name = cursor.getColumnIndex(CONTROL_NAME);
            int idxChange_Name = cursor.getColumnIndex(CHANGE_NAME);

            do {
                LabelData mLabelData = new LabelData();
                mLabelData.setModule_Name(cursor.getString(idxModule_Name));
                mLabelData.setSub_Module_Name(cursor.getString(idxSub_Module_Name));
                mLabelData.setControl_Name(cursor.getString(idxControl_Name));
                mLabelData.setChange_Name(cursor.getString(idxChange_Name));
                labelDataList.add(mLabelData);
            } while (cursor.moveToNext());
        }
        return labelDataList;
    }

    /**
     * Registers the listener used by both GetLabelData and getAllLabelData; it must be set before
     * either method is called.
     */
    public void SetConfigSettingsCB(LabelRepository.GetLabelDataCB getLabelDataCB) {
        this.getLabelDataCB = getLabelDataCB;
    }

    public interface GetLabelDataCB {

        void GetLabelDataSuccessCB(List<LabelData> mLabelDataLabelDataList);

        void GetLabelDataFailureCB(String s);
    }

}

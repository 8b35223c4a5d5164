/*
 * Keeps name and value configuration pairs in the tran_Config_Settings table and loads them from a
 * config settings web service through Retrofit. GetConfigSettingsFromAPI hands the downloaded list
 * to the callback set with SetConfigSettingsCB; ConfigSettingsBulkInsert replaces the table with
 * such a list, ConfigSettingsModuleAccessBulkInsert adds module codes as extra entries, and
 * getConfigValue looks up one value by name with a fallback. Each database method opens a writable
 * connection through DatabaseHandler and closes it when done.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.model.ModuleAccess;
import com.belvotec.hidoctor.API.service.ConfigSettingsService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.ConfigSettings;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ConfigSettingsRepository {

    public static final String TABLE_CONFIG_SETTINGS = "tran_Config_Settings";
    public static final String CONFIG_NAME = "Config_Name";
    public static final String CONFIG_VALUE = "Config_Value";

    /*Private Variables*/

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private int USER_ROLE = 0;
    private Retrofit retrofit;

    public ConfigSettingsRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
    }

    /**
     * Method to create the Config Settings Table
     *
     * @return String
     */
    public static String Create() {
        // No primary key or unique constraint, so the same Config_Name can occur more than once,
        // for example when module codes are appended.
        String strConfigSettingsTableCreate = " CREATE TABLE IF NOT EXISTS "
                + TABLE_CONFIG_SETTINGS + " (" + CONFIG_NAME + " TEXT, "
                + CONFIG_VALUE + " TEXT )";
        return strConfigSettingsTableCreate;
    }

    /*Database Connection Open*/
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /*Database Connection Close*/
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * A null or empty list leaves the table untouched. Otherwise the delete and all inserts run in
     * one transaction: insertOrThrow throws on a failed row, setTransactionSuccessful is skipped,
     * and endTransaction rolls back, so the previous settings survive in full.
     */
    public void ConfigSettingsBulkInsert(List<ConfigSettings> configList) {
        if (configList != null && configList.size() > 0) {
            DBConnectionOpen();
            database.beginTransaction();
            try {
                ContentValues contentValues;
                database.delete(TABLE_CONFIG_SETTINGS, null, null);
                contentValues = new ContentValues();
                for (ConfigSettings item : configList) {
                    contentValues.clear();
                    contentValues.put(CONFIG_NAME, item.getConfig_Name());
                    contentValues.put(CONFIG_VALUE, item.getConfig_Value());
                    database.insertOrThrow(TABLE_CONFIG_SETTINGS, null, contentValues);
                }
                database.setTransactionSuccessful();
            } catch (Throwable ex) {
                Log.e("ConfigSettingsInsertError", "Config settings bulk insert failed", ex);
            } finally {
                database.endTransaction();
            }
            DBConnectionClose();
        }
    }

    /**
     * Returns the value of the first row whose name matches case-insensitively, so a query for abc
     * finds a row stored as ABC. Without ORDER BY, which duplicate wins is up to SQLite. If no row
     * matches or the query throws, defaultVal is returned unchanged; a stored NULL value comes
     * back as null.
     */
    public String getConfigValue(String configName, String defaultVal) {

        String query = "SELECT " + CONFIG_VALUE + " FROM "
                + TABLE_CONFIG_SETTINGS + " WHERE " + CONFIG_NAME + " = ? COLLATE NOCASE ";
        try {
            DBConnectionOpen();
            Cursor c = database.rawQuery(query, new String[]{configName});
            if (c != null) {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    defaultVal = c.getString(c.getColumnIndex(CONFIG_VALUE));
                }
            }
            c.close();
        } catch (Exception ex) {
            Log.d("parm", ex.getMessage());
        } finally {
            DBConnectionClose();
        }
        return defaultVal;
    }

    /**
     * Callback for GetConfigSettingsFromAPI; set it through SetConfigSettingsCB before the call,
     * since every response path uses it.
     */
    private GetConfigSettingsCB getConfigSettingsCB;

    public void GetConfigSettingsFromAPI(String comCode) {

        final Retrofit retrofit = RetrofitAPIBuilder.getInstance();
        ConfigSettingsService mService = retrofit.create(ConfigSettingsService.class);

        Call<APIResponse<ConfigSettings>> call = mService.GetConfigSettings(comCode);
        call.enqueue(new Callback<APIResponse<ConfigSettings>>() {

            @Override
            public void onResponse(Call<APIResponse<ConfigSettings>> call, Response<APIResponse<ConfigSettings>> response) {
                APIResponse configResponse = response.body();
                // Status 1 is success and passes the result, which may be null. Any other status
                // builds a message from it, for example status 0 with message Invalid gives status
                // - 0, Message : Invalid.
                if (configResponse != null && configResponse.getStatus() == 1) {
                    List<ConfigSettings> configList = configResponse.getResult();
                    getConfigSettingsCB.GetConfigSettingSuccessCB(configList);
                } else if (configResponse != null) {
                    getConfigSettingsCB.GetConfigSettingsFailureCB("status - " + configResponse.getStatus()
                            + ", Message : " + configResponse.getMessage());
                } else {
                    getConfigSettingsCB.GetConfigSettingsFailureCB("status - no response body");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ConfigSettings>> call, Throwable t) {
                // Network or parse failures carry the throwable's message after the OnFaliure
                // prefix.
                getConfigSettingsCB.GetConfigSettingsFailureCB("OnFaliure:- " + t.getMessage());
            }

        });
    }

    public interface GetConfigSettingsCB {
        void GetConfigSettingSuccessCB(List<ConfigSettings> configList);

        void GetConfigSettingsFailureCB(String Message);
    }

    public void SetConfigSettingsCB(GetConfigSettingsCB cb) {
        getConfigSettingsCB = cb;
    }

    /**
     * Adds one row per module code with value YES, without deleting existing rows or using a
     * transaction, so getConfigValue with that code then returns YES. A later
     * ConfigSettingsBulkInsert deletes these rows along with the rest. insert returns -1 rather
     * than throwing on a failed row, so such a row is skipped silently.
     */
    public void ConfigSettingsModuleAccessBulkInsert(List<ModuleAccess> configList) {
        if (configList != null && configList.size() > 0) {
            DBConnectionOpen();
            try {
                ContentValues contentValues;
                contentValues = new ContentValues();
                for (ModuleAccess item : configList) {
                    contentValues.clear();
                    contentValues.put(CONFIG_NAME, item.getModule_code());
                    contentValues.put(CONFIG_VALUE, "YES");
                    database.insert(TABLE_CONFIG_SETTINGS, null, contentValues);
                }
            } catch (Throwable ex) {
                Log.d("ModuleAccessInsertError", ex.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
    }

}

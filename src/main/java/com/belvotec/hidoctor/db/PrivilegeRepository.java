package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvotec.hidoctor.API.model.Maps;
import com.belvotec.hidoctor.API.service.MapsService;
import com.belvotec.hidoctor.API.service.PrivilegeService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Privilege;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the signed-in user's privileges (name and value) in mst_User_Privileges and fetches them
 * from the server. The API result goes to the listener set through SetUserPrivilegeAPIListner.
 */
public class PrivilegeRepository {

    public static final String TABLE_PRIVILEGE = "mst_User_Privileges";
    public static final String PRIVILEGE_NAME = "Privilege_Name";
    public static final String PRIVILEGE_VALUE = "Privilege_Value";

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    private GetUserPrivilegesAPICallbackListner getUserPrivilegesAPICallbackListner;

    public PrivilegeRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String Create() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_PRIVILEGE + "(" + PRIVILEGE_NAME + " TEXT, " + PRIVILEGE_VALUE + " TEXT)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void SetUserPrivilegeAPIListner(GetUserPrivilegesAPICallbackListner listner) {
        this.getUserPrivilegesAPICallbackListner = listner;
    }

    /**
     * Replaces the stored privileges with the given list.
     */
    public void PrivilegeBulkInsert(List<Privilege> privilegeList) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_PRIVILEGE, null, null);
            ContentValues cv = new ContentValues();
            for (Privilege privilege : privilegeList) {
                cv.clear();
                cv.put(PRIVILEGE_NAME, privilege.getPrivilege_Name());
                cv.put(PRIVILEGE_VALUE, privilege.getPrivilege_Value());
                database.insert(TABLE_PRIVILEGE, null, cv);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the stored value of the privilege, or defaultValue when the user has no value for it.
     */
    public String GetPrivilegeValue(String privilegeName, String defaultValue) {
        String value = null;
        String query = "SELECT " + PRIVILEGE_VALUE + " FROM " + TABLE_PRIVILEGE + " WHERE " + PRIVILEGE_NAME + " = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{privilegeName});
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Fetches the user's privileges for the region. Only status 1 counts as success. The company's
     * map provider ("bing" or "google", which every map screen reads) is fetched beside them and
     * stored in the preferences.
     */
    public void GetUserPrivilegesFromAPI(String companyCode, String userCode, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            PrivilegeService privilegeService = RetrofitAPIBuilder.getInstance().create(PrivilegeService.class);
            Call<APIResponse<Privilege>> call = privilegeService.GetUserPrivileges(companyCode, userCode, regionCode);
            call.enqueue(new Callback<APIResponse<Privilege>>() {
                @Override
                public void onResponse(Call<APIResponse<Privilege>> call, Response<APIResponse<Privilege>> response) {
                    APIResponse<Privilege> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            getUserPrivilegesAPICallbackListner.getUserPrivilegesSuccessCB(apiResponse.getResult());
                        } else {
                            getUserPrivilegesAPICallbackListner.getUserPrivilegesFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getUserPrivilegesAPICallbackListner.getUserPrivilegesFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Privilege>> call, Throwable t) {
                    getUserPrivilegesAPICallbackListner.getUserPrivilegesFailureCB("onFailure :" + t.getMessage());
                }
            });
            MapsService mapsService = RetrofitAPIBuilder.getInstance().create(MapsService.class);
            mapsService.getMapProviders(companyCode, "MOBILE").enqueue(new Callback<APIResponse<Maps>>() {
                @Override
                public void onResponse(Call<APIResponse<Maps>> call, Response<APIResponse<Maps>> response) {
                    if (response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0) {
                        PreferenceUtils.setMapProviderName(mContext, response.body().getResult().get(0).getMap_Provider_Name());
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Maps>> call, Throwable t) {
                }
            });
        } else {
            getUserPrivilegesAPICallbackListner.getUserPrivilegesFailureCB("No network");
        }
    }

    public interface GetUserPrivilegesAPICallbackListner {
        void getUserPrivilegesSuccessCB(List<Privilege> privilegeList);

        void getUserPrivilegesFailureCB(String errorMessage);
    }
}

package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.SpecialityService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads and writes the local speciality master (mst_Speciality) and fetches specialities from the
 * server. Results go to the GETDCRSpecialityCB set through SetSpecailityCB.
 */
public class SpecialityRepository {

    public static final String TABLE_SPECIALITY = "mst_Speciality";
    public static final String SPECIALITY_CODE = "Speciality_Code";
    public static final String SPECIALITY_NAME = "Speciality_Name";

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    private GETDCRSpecialityCB getDCRSpecialityCB;

    public SpecialityRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String Create() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_SPECIALITY + "(" + SPECIALITY_CODE + " TEXT, " + SPECIALITY_NAME + " TEXT)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void SetSpecailityCB(GETDCRSpecialityCB getDCRSpecialityCB) {
        this.getDCRSpecialityCB = getDCRSpecialityCB;
    }

    /**
     * Replaces the stored specialities with the given list.
     */
    public void DCRSpecialityBulkInsert(List<Speciality> specialityList) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_SPECIALITY, null, null);
            ContentValues cv = new ContentValues();
            for (Speciality speciality : specialityList) {
                cv.clear();
                cv.put(SPECIALITY_CODE, speciality.getSpeciality_Code());
                cv.put(SPECIALITY_NAME, speciality.getSpeciality_Name());
                database.insert(TABLE_SPECIALITY, null, cv);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reports the stored specialities, ordered by name, through the callback.
     */
    public void getDoctorSpecialities(String companyCode) {
        List<Speciality> specialityList = new ArrayList<>();
        String query = "SELECT " + SPECIALITY_CODE + ", " + SPECIALITY_NAME + " FROM " + TABLE_SPECIALITY + " ORDER BY " + SPECIALITY_NAME;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                Speciality speciality = new Speciality();
                speciality.setSpeciality_Code(cursor.getString(cursor.getColumnIndex(SPECIALITY_CODE)));
                speciality.setSpeciality_Name(cursor.getString(cursor.getColumnIndex(SPECIALITY_NAME)));
                specialityList.add(speciality);
            }
            cursor.close();
            getDCRSpecialityCB.getDCRSpecialitySuccessCB(specialityList);
        } catch (Exception e) {
            getDCRSpecialityCB.getDCRSpecialityFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the code stored for the speciality name, or null when the name is not stored.
     */
    public String getSpecialitycodefromname(String specialityName) {
        String specialityCode = null;
        String query = "SELECT " + SPECIALITY_CODE + " FROM " + TABLE_SPECIALITY + " WHERE " + SPECIALITY_NAME + " = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{specialityName});
            if (cursor.moveToFirst()) {
                specialityCode = cursor.getString(0);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return specialityCode;
    }

    public void GetDCRSpecialityDetailsFromAPI(String companyCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            SpecialityService specialityService = RetrofitAPIBuilder.getInstance().create(SpecialityService.class);
            enqueueSpecialities(specialityService.GetSpecialityDetails(companyCode));
        } else {
            getDCRSpecialityCB.getDCRSpecialityFailureCB("No network");
        }
    }

    public void GetCustomerSpecialityDetailsFromAPI(String companyCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            SpecialityService specialityService = RetrofitAPIBuilder.getInstance().create(SpecialityService.class);
            enqueueSpecialities(specialityService.GetCustomerSpecialityDetails(companyCode));
        } else {
            getDCRSpecialityCB.getDCRSpecialityFailureCB("No network");
        }
    }

    /**
     * Only status 1 counts as success.
     */
    private void enqueueSpecialities(Call<APIResponse<Speciality>> call) {
        call.enqueue(new Callback<APIResponse<Speciality>>() {
            @Override
            public void onResponse(Call<APIResponse<Speciality>> call, Response<APIResponse<Speciality>> response) {
                APIResponse<Speciality> apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        getDCRSpecialityCB.getDCRSpecialitySuccessCB(apiResponse.getResult());
                    } else {
                        getDCRSpecialityCB.getDCRSpecialityFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                    }
                } else {
                    getDCRSpecialityCB.getDCRSpecialityFailureCB("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Speciality>> call, Throwable t) {
                getDCRSpecialityCB.getDCRSpecialityFailureCB("onFailure :" + t.getMessage());
            }
        });
    }

    public interface GETDCRSpecialityCB {
        void getDCRSpecialitySuccessCB(List<Speciality> specialityList);

        void getDCRSpecialityFailureCB(String message);
    }
}

package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.TravelModeService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TravelMode;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads and writes the local travel mode master and fetches it from the server. Results go to the
 * GetTravelModeCB set through SetTravelModeCB, so set it before calling a Get method.
 */
public class TravelModeRepository {

    public static final String TABLE_TRAVEL_MODE = "mst_Travel_Mode";
    public static final String TRAVEL_MODE_ID = "TravelMode_Id";
    public static final String TRAVEL_MODE_NAME = "TravelMode_Name";

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    private GetTravelModeCB getTravelModeCB;

    public TravelModeRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String Create() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_TRAVEL_MODE + "(" + TRAVEL_MODE_ID + " INTEGER, " + TRAVEL_MODE_NAME + " TEXT)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void SetTravelModeCB(GetTravelModeCB getTravelModeCB) {
        this.getTravelModeCB = getTravelModeCB;
    }

    /**
     * Replaces the stored travel modes with the given list.
     */
    public void TravelModeBulkInsert(List<TravelMode> travelModeList) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_TRAVEL_MODE, null, null);
            ContentValues cv = new ContentValues();
            for (TravelMode travelMode : travelModeList) {
                cv.clear();
                cv.put(TRAVEL_MODE_ID, travelMode.getTravelMode_Id());
                cv.put(TRAVEL_MODE_NAME, travelMode.getTravelMode_Name());
                database.insert(TABLE_TRAVEL_MODE, null, cv);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reports the stored travel modes, ordered by name, through the callback on the calling thread.
     */
    public void GetTravelModes(String companyCode) {
        List<TravelMode> travelModeList = new ArrayList<>();
        String query = "SELECT " + TRAVEL_MODE_ID + ", " + TRAVEL_MODE_NAME + " FROM " + TABLE_TRAVEL_MODE + " ORDER BY " + TRAVEL_MODE_NAME;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                TravelMode travelMode = new TravelMode();
                travelMode.setTravelMode_Id(cursor.getInt(cursor.getColumnIndex(TRAVEL_MODE_ID)));
                travelMode.setTravelMode_Name(cursor.getString(cursor.getColumnIndex(TRAVEL_MODE_NAME)));
                travelModeList.add(travelMode);
            }
            cursor.close();
            getTravelModeCB.GetTravelModeSuccessCB(travelModeList);
        } catch (Exception e) {
            getTravelModeCB.GetTravelModeFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches the company's travel modes. Only status 1 counts as success.
     */
    public void GetTravelModeDetailsFromAPI(String companyCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            TravelModeService travelModeService = RetrofitAPIBuilder.getInstance().create(TravelModeService.class);
            Call<APIResponse<TravelMode>> call = travelModeService.GetTravelMode(companyCode);
            call.enqueue(new Callback<APIResponse<TravelMode>>() {
                @Override
                public void onResponse(Call<APIResponse<TravelMode>> call, Response<APIResponse<TravelMode>> response) {
                    APIResponse<TravelMode> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            getTravelModeCB.GetTravelModeSuccessCB(apiResponse.getResult());
                        } else {
                            getTravelModeCB.GetTravelModeFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getTravelModeCB.GetTravelModeFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TravelMode>> call, Throwable t) {
                    getTravelModeCB.GetTravelModeFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getTravelModeCB.GetTravelModeFailureCB("No network");
        }
    }

    public interface GetTravelModeCB {
        void GetTravelModeSuccessCB(List<TravelMode> travelModeList);

        void GetTravelModeFailureCB(String errorMessage);
    }
}

package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvotec.hidoctor.API.service.DFCService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DFC;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Distance fare chart (DFC): the km slabs and fare per km of each work category and travel mode,
 * kept in mst_DFC and fetched from the server. Results, local and remote, go to the
 * DFCAPIListnerCB set through setDFCAPIListnerCB; the local reads report on the calling thread, so
 * the fare strategies read the list right after the call.
 */
public class DFCRepository {

    public static final String TABLE_DFC = "mst_DFC";
    public static final String DISTANCE_FARE_CODE = "Distance_Fare_Code";
    public static final String CATEGORY_ID = "Category_Id";
    public static final String CATEGORY_CODE = "Category_Code";
    public static final String CATEGORY_NAME = "Category_Name";
    public static final String TRAVEL_MODE = "Travel_Mode";
    public static final String FROM_KM = "From_Km";
    public static final String TO_KM = "To_Km";
    public static final String FARE_AMOUNT = "Fare_Amount";
    public static final String IS_AMOUNT_FIXED = "Is_Amount_Fixed";
    public static final String DATE_FROM = "Date_From";
    public static final String DATE_TO = "Date_To";

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    private DFCAPIListnerCB dfcAPIListnerCB;

    public DFCRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String Create() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_DFC + "("
                + DISTANCE_FARE_CODE + " TEXT, "
                + CATEGORY_ID + " INTEGER, "
                + CATEGORY_CODE + " TEXT, "
                + CATEGORY_NAME + " TEXT, "
                + TRAVEL_MODE + " TEXT, "
                + FROM_KM + " REAL, "
                + TO_KM + " REAL, "
                + FARE_AMOUNT + " REAL, "
                + IS_AMOUNT_FIXED + " TEXT, "
                + DATE_FROM + " TEXT, "
                + DATE_TO + " TEXT)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void setDFCAPIListnerCB(DFCAPIListnerCB dfcAPIListnerCB) {
        this.dfcAPIListnerCB = dfcAPIListnerCB;
    }

    /**
     * Replaces the stored fare chart with the given rows.
     */
    public void DFCListBulkInsert(List<DFC> dfcList) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_DFC, null, null);
            ContentValues cv = new ContentValues();
            for (DFC dfc : dfcList) {
                cv.clear();
                cv.put(DISTANCE_FARE_CODE, dfc.getDistance_Fare_Code());
                cv.put(CATEGORY_CODE, dfc.getCategory_Code());
                cv.put(CATEGORY_NAME, dfc.getCategory_Name());
                cv.put(TRAVEL_MODE, dfc.getTravel_Mode());
                cv.put(FROM_KM, dfc.getFrom_Km());
                cv.put(TO_KM, dfc.getTo_Km());
                cv.put(FARE_AMOUNT, dfc.getFare_Amount());
                cv.put(IS_AMOUNT_FIXED, dfc.getIs_Amount_Fixed());
                cv.put(DATE_FROM, dfc.getDate_From());
                cv.put(DATE_TO, dfc.getDate_To());
                database.insert(TABLE_DFC, null, cv);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Links each fare row to the local work category id of its category name.
     */
    public void updateCategoryIdInDFC() {
        String query = "UPDATE " + TABLE_DFC + " SET " + CATEGORY_ID + " = (SELECT WC.Category_Id FROM mst_Work_Category WC WHERE WC.Category_Name = "
                + TABLE_DFC + "." + CATEGORY_NAME + ")";
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reports the slabs of the category and travel mode in effect on the DCR date, lowest From_Km
     * first.
     */
    public void GetDFCDetailsForCalculation(String categoryName, String travelMode, String dcrDate) {
        String query = "SELECT * FROM " + TABLE_DFC + " WHERE " + CATEGORY_NAME + " = ? AND " + TRAVEL_MODE + " = ? AND DATE("
                + DATE_FROM + ") <= DATE(?) AND DATE(" + DATE_TO + ") >= DATE(?) ORDER BY " + FROM_KM;
        readDFC(query, new String[]{categoryName, travelMode, dcrDate, dcrDate});
    }

    /**
     * Reports the slabs of the category for the flat fare, lowest From_Km first. An empty travel
     * mode takes the slabs of every travel mode.
     */
    public void GetDFCDetailsForDFlatCalculation(String categoryName, String travelMode) {
        if (TextUtils.isEmpty(travelMode)) {
            readDFC("SELECT * FROM " + TABLE_DFC + " WHERE " + CATEGORY_NAME + " = ? ORDER BY " + FROM_KM, new String[]{categoryName});
        } else {
            readDFC("SELECT * FROM " + TABLE_DFC + " WHERE " + CATEGORY_NAME + " = ? AND " + TRAVEL_MODE + " = ? ORDER BY " + FROM_KM,
                    new String[]{categoryName, travelMode});
        }
    }

    private void readDFC(String query, String[] args) {
        List<DFC> dfcList = new ArrayList<>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, args);
            while (cursor.moveToNext()) {
                DFC dfc = new DFC();
                dfc.setDistance_Fare_Code(cursor.getString(cursor.getColumnIndex(DISTANCE_FARE_CODE)));
                dfc.setCategory_Code(cursor.getString(cursor.getColumnIndex(CATEGORY_CODE)));
                dfc.setCategory_Name(cursor.getString(cursor.getColumnIndex(CATEGORY_NAME)));
                dfc.setTravel_Mode(cursor.getString(cursor.getColumnIndex(TRAVEL_MODE)));
                dfc.setFrom_Km(cursor.getDouble(cursor.getColumnIndex(FROM_KM)));
                dfc.setTo_Km(cursor.getDouble(cursor.getColumnIndex(TO_KM)));
                dfc.setFare_Amount(cursor.getDouble(cursor.getColumnIndex(FARE_AMOUNT)));
                dfc.setIs_Amount_Fixed(cursor.getString(cursor.getColumnIndex(IS_AMOUNT_FIXED)));
                dfc.setDate_From(cursor.getString(cursor.getColumnIndex(DATE_FROM)));
                dfc.setDate_To(cursor.getString(cursor.getColumnIndex(DATE_TO)));
                dfcList.add(dfc);
            }
            cursor.close();
            dfcAPIListnerCB.getDFCSuccessCB(dfcList);
        } catch (Exception e) {
            dfcAPIListnerCB.getDFCFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches the fare chart of the user's region. Only status 1 counts as success.
     */
    public void GetDFCDetailsFromAPI(String companyCode, String userCode, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DFCService dfcService = RetrofitAPIBuilder.getInstance().create(DFCService.class);
            Call<APIResponse<DFC>> call = dfcService.getDFC(companyCode, userCode, regionCode);
            call.enqueue(new Callback<APIResponse<DFC>>() {
                @Override
                public void onResponse(Call<APIResponse<DFC>> call, Response<APIResponse<DFC>> response) {
                    APIResponse<DFC> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            dfcAPIListnerCB.getDFCSuccessCB(apiResponse.getResult());
                        } else {
                            dfcAPIListnerCB.getDFCFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        dfcAPIListnerCB.getDFCFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DFC>> call, Throwable t) {
                    dfcAPIListnerCB.getDFCFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            dfcAPIListnerCB.getDFCFailureCB("No network");
        }
    }

    public interface DFCAPIListnerCB {
        void getDFCSuccessCB(List<DFC> dfcList);

        void getDFCFailureCB(String errorMessage);
    }
}

package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RCPA entries of a chemist visited with a doctor (tran_DCR_RCPA_Details): one row per own product
 * and competitor product with the quantity given. Reads go to the GetRCPACB set through
 * SetDCRRCPADetailsCB, deletes to the InsertUpdateDeleteRCPACB set through
 * SetInsertUpdateDeleteRCPACB.
 */
public class DCRRCPADetailsRepository {

    public static final String TABLE_DCR_RCPA_DETAILS = "tran_DCR_RCPA_Details";
    public static final String DCR_ID = "DCR_Id";
    public static final String DCR_RCPA_ID = "DCR_RCPA_Id";
    public static final String DCR_CHEMISTS_ID = "DCR_Chemists_Id";
    public static final String VISIT_ID = "Visit_Id";
    public static final String OWN_PRODUCT_ID = "Own_Product_Id";
    public static final String OWN_PRODUCT_CODE = "Own_Product_Code";
    public static final String OWN_PRODUCT_NAME = "Own_Product_Name";
    public static final String QTY_GIVEN = "Qty_given";
    public static final String COMPETITOR_PRODUCT_NAME = "Competitor_Product_Name";
    public static final String COMPETITOR_PRODUCT_CODE = "Competitor_Product_Code";
    public static final String COMPETITOR_PRODUCT_ID = "Competitor_Product_Id";
    public static final String DCR_CODE = "DCR_Code";
    public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
    public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
    public static final String PRODUCT_CODE = "Product_Code";

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    private GetRCPACB getRCPACB;
    private InsertUpdateDeleteRCPACB insertUpdateDeleteRCPACB;

    public DCRRCPADetailsRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String Create() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_DCR_RCPA_DETAILS + "("
                + DCR_RCPA_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DCR_ID + " INT, "
                + DCR_CHEMISTS_ID + " INT, "
                + VISIT_ID + " INT, "
                + OWN_PRODUCT_ID + " INT, "
                + OWN_PRODUCT_CODE + " TEXT, "
                + OWN_PRODUCT_NAME + " TEXT, "
                + QTY_GIVEN + " INT, "
                + COMPETITOR_PRODUCT_NAME + " TEXT, "
                + COMPETITOR_PRODUCT_CODE + " TEXT, "
                + COMPETITOR_PRODUCT_ID + " INT, "
                + DCR_CODE + " TEXT, "
                + DCR_VISIT_CODE + " TEXT, "
                + CHEMIST_VISIT_CODE + " TEXT, "
                + PRODUCT_CODE + " TEXT)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void SetDCRRCPADetailsCB(GetRCPACB getRCPACB) {
        this.getRCPACB = getRCPACB;
    }

    public void SetInsertUpdateDeleteRCPACB(InsertUpdateDeleteRCPACB insertUpdateDeleteRCPACB) {
        this.insertUpdateDeleteRCPACB = insertUpdateDeleteRCPACB;
    }

    private ContentValues toContentValues(DCRRCPADetails rcpa) {
        ContentValues cv = new ContentValues();
        cv.put(DCR_CHEMISTS_ID, rcpa.getDCR_Chemists_Id());
        cv.put(VISIT_ID, rcpa.getVisit_Id());
        cv.put(OWN_PRODUCT_ID, rcpa.getOwn_Product_Id());
        cv.put(OWN_PRODUCT_CODE, rcpa.getOwn_Product_Code());
        cv.put(OWN_PRODUCT_NAME, rcpa.getOwn_Product_Name());
        cv.put(QTY_GIVEN, rcpa.getQty_Given());
        cv.put(COMPETITOR_PRODUCT_NAME, rcpa.getCompetitor_Product_Name());
        cv.put(COMPETITOR_PRODUCT_CODE, rcpa.getCompetitor_Product_Code());
        cv.put(COMPETITOR_PRODUCT_ID, rcpa.getCompetitor_Product_Id());
        cv.put(DCR_CODE, rcpa.getDCR_Code());
        cv.put(DCR_VISIT_CODE, rcpa.getDCR_Visit_Code());
        cv.put(CHEMIST_VISIT_CODE, rcpa.getChemist_Visit_Code());
        cv.put(PRODUCT_CODE, rcpa.getProduct_Code());
        return cv;
    }

    /**
     * Replaces every stored RCPA row with the downloaded ones. The server ids are kept; the local
     * DCR, visit and chemist ids are filled afterwards from the codes (PrepareMyDeviceRepository).
     */
    public void RCPABulkInssert(List<DCRRCPADetails> rcpaList) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_DCR_RCPA_DETAILS, null, null);
            for (DCRRCPADetails rcpa : rcpaList) {
                ContentValues cv = toContentValues(rcpa);
                cv.put(DCR_ID, rcpa.getDCR_ID());
                database.insert(TABLE_DCR_RCPA_DETAILS, null, cv);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores downloaded RCPA rows of unapproved or drafted DCRs. Rows of the same chemist visits are
     * removed first; each row is then linked to the local DCR found by its DCR code (Flag 1, status
     * 0 or 3) and to the local doctor and chemist visits found by their codes. Rows of a DCR that is
     * not stored locally are skipped.
     */
    public void UpdateDCRRCPADataFromAPI(List<DCRRCPADetails> rcpaList) {
        String dcrIdQuery = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code = ? AND Flag = 1 AND DCR_Status IN (0,3)";
        try {
            DBConnectionOpen();
            for (DCRRCPADetails rcpa : rcpaList) {
                if (getIntValue(dcrIdQuery, new String[]{String.valueOf(rcpa.getDCR_Code())}, -1) > -1) {
                    database.delete(TABLE_DCR_RCPA_DETAILS, CHEMIST_VISIT_CODE + " = ?", new String[]{String.valueOf(rcpa.getChemist_Visit_Code())});
                }
            }
            for (DCRRCPADetails rcpa : rcpaList) {
                int dcrId = getIntValue(dcrIdQuery, new String[]{String.valueOf(rcpa.getDCR_Code())}, -1);
                if (dcrId > -1) {
                    int visitId = getIntValue("SELECT Visit_Id FROM tran_DCR_Doctor_visit WHERE DCR_Id = ? AND DCR_Visit_Code = ?",
                            new String[]{String.valueOf(dcrId), String.valueOf(rcpa.getDCR_Visit_Code())}, rcpa.getVisit_Id());
                    int chemistsId = getIntValue("SELECT DCR_Chemists_Id FROM tran_DCR_Chemists_Visit WHERE DCR_ID = ? AND DCR_Chemists_Code = ?",
                            new String[]{String.valueOf(dcrId), String.valueOf(rcpa.getChemist_Visit_Code())}, rcpa.getDCR_Chemists_Id());
                    ContentValues cv = toContentValues(rcpa);
                    cv.put(DCR_ID, dcrId);
                    cv.put(VISIT_ID, visitId);
                    cv.put(DCR_CHEMISTS_ID, chemistsId);
                    database.insert(TABLE_DCR_RCPA_DETAILS, null, cv);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    private int getIntValue(String query, String[] args, int defaultValue) {
        int value = defaultValue;
        Cursor cursor = database.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * Number of RCPA rows entered for the doctor visit of the DCR.
     */
    public int getRCPACount(int dcrId, int visitId) {
        int count = 0;
        try {
            DBConnectionOpen();
            count = getIntValue("SELECT COUNT(*) FROM " + TABLE_DCR_RCPA_DETAILS + " WHERE " + DCR_ID + " = ? AND " + VISIT_ID + " = ?",
                    new String[]{String.valueOf(dcrId), String.valueOf(visitId)}, 0);
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Reports the RCPA rows of one chemist of the doctor visit through GetRCPACB.
     */
    public void getRCPADetailsBasedOnChemistVisitId(int dcrId, int visitId, int chemistsId) {
        String query = "SELECT * FROM " + TABLE_DCR_RCPA_DETAILS + " WHERE " + DCR_ID + " = ? AND " + VISIT_ID + " = ? AND " + DCR_CHEMISTS_ID + " = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dcrId), String.valueOf(visitId), String.valueOf(chemistsId)});
            List<DCRRCPADetails> rcpaList = getRCPADetailsFromCursor(cursor);
            cursor.close();
            getRCPACB.getDCRRCPADetailsSuccessCB(rcpaList);
        } catch (Exception e) {
            getRCPACB.getDCRRCPADetailsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes the rows of one own product (its competitor rows included) of the chemist and reports
     * the number of rows removed.
     */
    public void DeleteRCPADetailsBasedOnProductCodeANDChemistId(int dcrId, int visitId, int chemistsId, String productCode) {
        try {
            DBConnectionOpen();
            int count = database.delete(TABLE_DCR_RCPA_DETAILS, DCR_ID + " = ? AND " + VISIT_ID + " = ? AND " + DCR_CHEMISTS_ID + " = ? AND " + PRODUCT_CODE + " = ?",
                    new String[]{String.valueOf(dcrId), String.valueOf(visitId), String.valueOf(chemistsId), String.valueOf(productCode)});
            insertUpdateDeleteRCPACB.getInsertUpateDeleteRCPASuccessCB(count);
        } catch (Exception e) {
            insertUpdateDeleteRCPACB.getInsertUpdateDeleteRCPAFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    private List<DCRRCPADetails> getRCPADetailsFromCursor(Cursor cursor) {
        List<DCRRCPADetails> rcpaList = new ArrayList<>();
        while (cursor.moveToNext()) {
            DCRRCPADetails rcpa = new DCRRCPADetails();
            rcpa.setDCR_ID(cursor.getInt(cursor.getColumnIndex(DCR_ID)));
            rcpa.setDCR_RCPA_Id(cursor.getInt(cursor.getColumnIndex(DCR_RCPA_ID)));
            rcpa.setDCR_Chemists_Id(cursor.getInt(cursor.getColumnIndex(DCR_CHEMISTS_ID)));
            rcpa.setVisit_Id(cursor.getInt(cursor.getColumnIndex(VISIT_ID)));
            rcpa.setOwn_Product_Id(cursor.getInt(cursor.getColumnIndex(OWN_PRODUCT_ID)));
            rcpa.setOwn_Product_Code(cursor.getString(cursor.getColumnIndex(OWN_PRODUCT_CODE)));
            rcpa.setOwn_Product_Name(cursor.getString(cursor.getColumnIndex(OWN_PRODUCT_NAME)));
            rcpa.setQty_Given(cursor.getInt(cursor.getColumnIndex(QTY_GIVEN)));
            rcpa.setCompetitor_Product_Name(cursor.getString(cursor.getColumnIndex(COMPETITOR_PRODUCT_NAME)));
            rcpa.setCompetitor_Product_Code(cursor.getString(cursor.getColumnIndex(COMPETITOR_PRODUCT_CODE)));
            rcpa.setCompetitor_Product_Id(cursor.getInt(cursor.getColumnIndex(COMPETITOR_PRODUCT_ID)));
            rcpa.setDCR_Code(cursor.getString(cursor.getColumnIndex(DCR_CODE)));
            rcpa.setDCR_Visit_Code(cursor.getString(cursor.getColumnIndex(DCR_VISIT_CODE)));
            rcpa.setChemist_Visit_Code(cursor.getString(cursor.getColumnIndex(CHEMIST_VISIT_CODE)));
            rcpa.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));
            rcpaList.add(rcpa);
        }
        return rcpaList;
    }

    public void GetRCPAFromAPI(String companyCode, String userCode, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService service = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            enqueueRCPA(service.GetRCPAService(companyCode, userCode, regionCode));
        } else {
            getRCPACB.getDCRRCPADetailsFailureCB("No network");
        }
    }

    public void GetRCPAFromAPIV59(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService service = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            enqueueRCPA(service.GetDCRRCPADetailsV59(dcrParameterV59));
        } else {
            getRCPACB.getDCRRCPADetailsFailureCB("No network");
        }
    }

    /**
     * Only status 1 counts as success.
     */
    private void enqueueRCPA(Call<APIResponse<DCRRCPADetails>> call) {
        call.enqueue(new Callback<APIResponse<DCRRCPADetails>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRRCPADetails>> call, Response<APIResponse<DCRRCPADetails>> response) {
                APIResponse<DCRRCPADetails> apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        getRCPACB.getDCRRCPADetailsSuccessCB(apiResponse.getResult());
                    } else {
                        getRCPACB.getDCRRCPADetailsFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                    }
                } else {
                    getRCPACB.getDCRRCPADetailsFailureCB("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRRCPADetails>> call, Throwable t) {
                getRCPACB.getDCRRCPADetailsFailureCB("onFailure :" + t.getMessage());
            }
        });
    }

    public interface GetRCPACB {
        void getDCRRCPADetailsSuccessCB(List<DCRRCPADetails> dcrrcpaDetailsList);

        void getDCRRCPADetailsFailureCB(String errorMessage);
    }

    public interface InsertUpdateDeleteRCPACB {
        void getInsertUpateDeleteRCPASuccessCB(int count);

        void getInsertUpdateDeleteRCPAFailureCB(String errorMessage);
    }
}

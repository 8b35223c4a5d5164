/*
 * Stores and fetches chemist visits recorded against a DCR, locally in SQLite and remotely through
 * Retrofit services. Local data sits in two tables. The chemist visit table holds chemists tied to
 * a doctor visit, meaning records that carry a DCR visit code. The day visit table holds chemists
 * entered on their own, and the bulk and API-driven inserts route each record by that code. Most
 * local methods open the shared database field through DBConnectionOpen and close it in a finally
 * block, while the two tran_DCR_Master lookups reuse a connection the caller already opened.
 * Results come back as return values or through one of three callback interfaces, which must be
 * set through their setters before any method that invokes them; remote calls report through the
 * same callbacks asynchronously.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.model.ModuleAccess;
import com.belvotec.hidoctor.API.service.ChemistDayService;
import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each instance keeps one database handle and one callback of each kind, so a screen that needs
 * both list and insert results sets both callbacks on the same instance before calling.
 */
public class DCRChemistsVisitRepository {


    /**
     * Built once in the constructor and used to obtain a writable database on every
     * DBConnectionOpen call, and to read the last inserted row id after a new chemist visit
     * insert.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Shared handle replaced by each DBConnectionOpen and closed by DBConnectionClose. It stays
     * null until the first open, and canDownloadThisData and GetDCRIdForUnapproveDCRInsert read it
     * without opening it.
     */
    private SQLiteDatabase database = null;
    private Context context;
    /**
     * Read once from preferences when the repository is constructed; later preference changes are
     * not picked up by an existing instance.
     */
    private int USER_ROLE = 0;
    /**
     * Receives list results from local queries and from every chemist visit API call; it must be
     * set before those methods run, or the first callback invocation throws a
     * NullPointerException.
     */
    private GetChemistVisitCB getChemistVisitCB;
    private GetModuleAccessCB getModuleAccessCB;
    /**
     * Reassigned from RetrofitAPIBuilder at the start of each remote method before a service is
     * created from it.
     */
    private Retrofit retrofit;

    /**
     * The first table holds chemists linked to a doctor visit; the second holds chemists entered
     * directly for the day. Column constants below are grouped per table.
     */
    public static final String TABLE_DCR_CHEMIST_VISIT="tran_DCR_Chemists_Visit";
    public static final String TABLE_DCR_CHEMIST_DAY_VISIT="tran_dcr_Chemist_Day_visit";

    /**
     * Columns of the chemist visit table. DCR_Chemists_Id is its autoincrement key and POBAmount
     * is its order amount column, distinct from POB_Amount in the day visit table.
     */
    public static final String DCR_CODE = "DCR_Code";
    public static final String DCR_STATUS = "DCR_Status";
    public static final String DCR_CHEMISTS_ID = "DCR_Chemists_Id";
    public static final String VISIT_ID="Visit_Id";
    public static final String CHEMIST_ID="Chemist_Id";
    public static final String CHEMIST_NAME="Chemist_Name";
    public static final String CHEMIST_CODE="Chemist_Code";
    public static final String POBAMOUNT="POBAmount";

    public static final String CV_CUSTOMER_VISIT_TIME = "Cv_Customer_Visit_Time";
    public static final String CV_CUSTOMER_CATEGORY = "Cv_Customer_Category";
    public static final String CV_CUSTOMER_MDL_NUMBER = "Cv_Customer_MDL_Number";
    public static final String CV_CUSTOMER_NAME = "Cv_Customer_Name";
    public static final String CV_CUSTOMER_CODE = "Cv_Customer_Code";
    public static final String CV_CUSTOMER_REGION_CODE = "Cv_Customer_Region_Code";
    public static final String CV_CUSTOMER_SPECIALITY = "Cv_Customer_Speciality";
    public static final String CV_REMARKS = "Cv_Remarks";
    public static final String DCR_CHEMISTS_CODE = "DCR_Chemists_Code";
    public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
    public static final String DCR_ID = "DCR_ID";
    public static final String FLAG = "Flag";
    public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";

    /**
     * Columns of the day visit table. Several share their string with a constant above, such as
     * CHEMIST_DCR_CODE and DCR_CODE, so either constant names the same column.
     */
    public static final String CHEMIST_CV_VISIT_ID="CV_Visit_Id";
    public static final String CHEMIST_DCR_CODE= "DCR_Code";
    public static final String CHEMIST_DCR_ID= "DCR_Id";
    public static final String CHEMIST_VISIT_MODE= "Visit_Mode";
    public static final String CHEMIST_VISIT_TIME= "Visit_Time";
    public static final String CHEMIST_POB_AMOUNT= "POB_Amount";
    public static final String CHEMIST_MDL_Number= "MDL_Number";
    public static final String CHEMIST_CHEMIST_CODE = "Chemist_Code";
    public static final String CHEMIST_CHEMIST_NAME = "Chemist_Name";
    public static final String ENTITY_TYPE = "ENTITY_TYPE";

    public static final String CHEMIST_REGION_CODE= "Region_Code";
    public static final String CHEMIST_REGION_NAME= "Region_Name";
    public static final String CHEMIST_VISIT_CODE= "Chemist_Visit_Code";
    public static final String LATITUDE="Latitude";
    public static final String LONGITUDE="Longitude";
    public static final String BUSINESS_CATEGORY_ID = "Business_Category_Id";
    public static final String BUSINESS_CATEGORY_NAME= "Business_Category_Name";
    /**
     * Spelled with an underscore, unlike POBAMOUNT; the day visit queries use this one and the
     * chemist visit queries use POBAMOUNT.
     */
    public static final String POB_AMOUNT= "POB_Amount";
    /**
     * Receives the new or updated row id after InsertDCRChemistVisit and the value 1 after a
     * delete. It must be set before those methods run.
     */
    private InsertUpdateDeleteDCRChemistCB insertUpdateDeleteDCRChemistCB;

    /**
     * Returns the CREATE TABLE IF NOT EXISTS statement for the chemist visit table, so running it
     * again on an existing database changes nothing. DCR_Chemists_Id is the AUTOINCREMENT primary
     * key; the other id columns are plain INT.
     */
    public static String Create() {
        String CHEMISTS_CARE = " CREATE TABLE IF NOT EXISTS "
                + TABLE_DCR_CHEMIST_VISIT + " ( "
                + DCR_ID + " INT ,"
                + DCR_CHEMISTS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + VISIT_ID + " INT, "
                + CHEMIST_CODE + " TEXT, "
                + CHEMIST_ID + " INT, "
                + CHEMIST_NAME + " TEXT, "
                + POBAMOUNT + " TEXT,"
                + DCR_CHEMISTS_CODE + " TEXT,"
                + DCR_CODE + " TEXT,"
                + DCR_VISIT_CODE + " TEXT"
                + ")";
        return CHEMISTS_CARE;

    }

    /**
     * Reads the user role from preferences once; no database connection is opened until a method
     * calls DBConnectionOpen.
     */
    public DCRChemistsVisitRepository(Context context) {
        this.context = context;
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
    }


    /**
     * Each call replaces the shared handle with the result of getWritableDatabase, so every public
     * database method calls this first and pairs it with DBConnectionClose.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Needs a prior DBConnectionOpen, because before that the field is null and isOpen would
     * throw. The isOpen check lets a second close on the same handle pass without error.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Replaces all local chemist data with the given list. Both tables are emptied first, then
     * each record goes to the chemist visit table when it has a DCR visit code, or to the day
     * visit table when that code is null or empty. Example: three records with codes "V1", "" and
     * "V2" give two chemist visit rows and one day visit row. An empty list just clears both
     * tables. No transaction wraps the work, so an exception partway leaves the tables emptied and
     * partly refilled.
     */
    public void ChemistsBulkInsert(List<DCRChemistVisit> datas) {
        DBConnectionOpen();
        try {
            // One ContentValues is reused for every record, so it is cleared at the top of each
            // pass to keep keys from the previous record out of the next insert.
            ContentValues cv = new ContentValues();
            // Both deletes run before any insert, so rows from an earlier download never mix with
            // the new list.
            database.delete(TABLE_DCR_CHEMIST_VISIT, null, null);
            database.delete(TABLE_DCR_CHEMIST_DAY_VISIT, null, null);
            for (DCRChemistVisit data : datas) {
                cv.clear();
                // TextUtils.isEmpty treats null and "" alike, so a record with either value is
                // routed to the day visit table.
                if (!TextUtils.isEmpty(data.getDCR_Visit_Code())) {
                    cv.put(DCR_ID, data.getDCR_Id());
                    // Writes the server's DCR_Chemists_Id into the autoincrement key, so local row
                    // ids match the downloaded ids instead of being assigned by SQLite.
                    cv.put(DCR_CHEMISTS_ID, data.getDCR_Chemists_Id());
                    cv.put(VISIT_ID, data.getVisit_Id());
                    // The chemist id column receives the same DCR_Chemists_Id value as the key
                    // above, not a separate chemist identifier.
                    cv.put(CHEMIST_ID, data.getDCR_Chemists_Id());
                    cv.put(CHEMIST_NAME, data.getChemist_Name());
                    cv.put(CHEMIST_CODE, data.getChemist_Code());
                    cv.put(POBAMOUNT, data.getPOB_Amount());
                    cv.put(DCR_CHEMISTS_CODE, data.getDCR_Chemists_Code());
                    cv.put(DCR_CODE, data.getDCR_Code());
                    cv.put(DCR_VISIT_CODE, data.getDCR_Visit_Code());
                    cv.put(CV_CUSTOMER_VISIT_TIME, data.getCv_Customer_Visit_Time());
                    cv.put(CV_CUSTOMER_CATEGORY, data.getCv_Customer_Category());
                    cv.put(CV_CUSTOMER_CODE, data.getCv_Customer_Code());
                    cv.put(CV_CUSTOMER_MDL_NUMBER, data.getCv_Customer_MDL_Number());
                    cv.put(CV_CUSTOMER_NAME, data.getCv_Customer_Name());
                    cv.put(CV_CUSTOMER_REGION_CODE, data.getCv_Customer_Region_Code());
                    cv.put(CV_CUSTOMER_SPECIALITY, data.getCv_Customer_Speciality());
                    cv.put(CV_REMARKS, data.getCv_Remarks());
                    database.insert(TABLE_DCR_CHEMIST_VISIT, null, cv);
                } else {
                    cv.put(CHEMIST_DCR_ID, data.getDCR_Id());
                    cv.put(CHEMIST_CV_VISIT_ID, data.getVisit_Id());
                    cv.put(CHEMIST_CHEMIST_NAME, data.getChemist_Name());
                    cv.put(CHEMIST_CHEMIST_CODE, data.getChemist_Code());
                    cv.put(CHEMIST_POB_AMOUNT, data.getPOB_Amount());
                    cv.put(CHEMIST_VISIT_CODE, data.getDCR_Chemists_Code());
                    cv.put(CHEMIST_DCR_CODE, data.getDCR_Code());
                    cv.put(CHEMIST_VISIT_MODE, data.getVisit_Mode());
                    cv.put(CHEMIST_VISIT_TIME, data.getVisit_Time());
                    cv.put(CHEMIST_MDL_Number, data.getChemists_MDL_Number());
                    // Coordinates here come from the chemist visit latitude and longitude getters,
                    // while chemistsBulkInsertForHR reads getLatitude and getLongitude instead.
                    cv.put(LATITUDE, data.getChemists_Visit_latitude());
                    cv.put(LONGITUDE, data.getChemists_Visit_Longitude());
                    cv.put("Remarks", data.getCv_Remarks());
                    cv.put(CHEMIST_REGION_CODE, data.getChemists_Region_Code());
                    cv.put(CHEMIST_REGION_NAME, data.getRegion_Name());
                    cv.put("POB_Check_Box", data.getPOBChecked());
                    cv.put("Business_Category_Id", data.getBusiness_Category_Id());
                    cv.put("Business_Category_Name", data.getBusiness_Category_Name());
                    cv.put("Visit_Type",data.getVisit_Type());
                    cv.put("Visit_Type_Name",data.getVisit_Type_Name());
                    cv.put("Mode_Type", data.getMode_Type());
                    cv.put("Mode_Value", data.getMode_Value());
                    cv.put("Reason_Not_Met", data.getReason_Not_Met());
                    cv.put("Reason_Id", data.getReason_Id());
                    cv.put("Is_Call_Average", data.getIs_Call_Average());
                    cv.put("Is_Coverage", data.getIs_Coverage());
                    database.insert(TABLE_DCR_CHEMIST_DAY_VISIT, null, cv);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Appends every record to the day visit table without deleting anything first and without
     * checking the DCR visit code. Calling it twice with the same list stores each record twice.
     * The column set matches the day visit branch of ChemistsBulkInsert.
     */
    public void chemistsBulkInsertForHR(List<DCRChemistVisit> datas) {
        DBConnectionOpen();
        try {
            ContentValues cv = new ContentValues();
            for (DCRChemistVisit data : datas) {
                cv.clear();
                cv.put(CHEMIST_DCR_ID, data.getDCR_Id());
                cv.put(CHEMIST_CV_VISIT_ID, data.getVisit_Id());
                cv.put(CHEMIST_CHEMIST_NAME, data.getChemist_Name());
                cv.put(CHEMIST_CHEMIST_CODE, data.getChemist_Code());
                cv.put(CHEMIST_POB_AMOUNT, data.getPOB_Amount());
                cv.put(CHEMIST_VISIT_CODE, data.getDCR_Chemists_Code());
                cv.put(CHEMIST_DCR_CODE, data.getDCR_Code());
                cv.put(CHEMIST_VISIT_MODE, data.getVisit_Mode());
                cv.put(CHEMIST_VISIT_TIME, data.getVisit_Time());
                cv.put(CHEMIST_MDL_Number, data.getChemists_MDL_Number());
                // Coordinates come from getLatitude and getLongitude here, not from the chemist
                // visit coordinate getters used by the other day visit inserts.
                cv.put(LATITUDE, data.getLatitude());
                cv.put(LONGITUDE, data.getLongitude());
                cv.put("Remarks", data.getCv_Remarks());
                cv.put(CHEMIST_REGION_CODE, data.getChemists_Region_Code());
                cv.put(CHEMIST_REGION_NAME, data.getRegion_Name());
                cv.put("POB_Check_Box", data.getPOBChecked());
                cv.put("Business_Category_Id", data.getBusiness_Category_Id());
                cv.put("Business_Category_Name", data.getBusiness_Category_Name());
                cv.put("Visit_Type",data.getVisit_Type());
                cv.put("Visit_Type_Name",data.getVisit_Type_Name());
                cv.put("Mode_Type", data.getMode_Type());
                cv.put("Mode_Value", data.getMode_Value());
                cv.put("Reason_Not_Met", data.getReason_Not_Met());
                cv.put("Reason_Id", data.getReason_Id());
                cv.put("Is_Call_Average", data.getIs_Call_Average());
                cv.put("Is_Coverage", data.getIs_Coverage());
                database.insert(TABLE_DCR_CHEMIST_DAY_VISIT, null, cv);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Selects chemist visit rows whose POB_Amount is above zero and, for each one, writes that
     * amount into the POBAmount column of the row with the same DCR_Id and DCR_Chemists_Id. Any
     * error is caught and ignored, and the connection is closed after the try block either way.
     */
    public void getDcrChemistVisitId() {
        try {
            DBConnectionOpen();
            String strQuery = " select * from "+TABLE_DCR_CHEMIST_VISIT+" where POB_Amount > 0";
            Cursor cursor = database.rawQuery(strQuery,null);
            // getDetailstCursor puts each row's DCR_Chemists_Id into the visit id field, which is
            // why the update below matches DCR_Chemists_Id against getVisit_Id.
            List<DCRDoctorVisit> datas = getDetailstCursor(cursor);
            if (datas != null && datas.size() > 0) {
                for (DCRDoctorVisit data : datas) {
                    // Values are concatenated into the SQL as quoted strings, so the amount and
                    // both ids are compared as text literals.
                    String strUpdate = "Update "+TABLE_DCR_CHEMIST_VISIT+" set POBAmount='" + data.getPOB_Amount() + "' Where DCR_Id ='"
                            + data.getDCR_Id() + "' AND DCR_Chemists_Id ='" + data.getVisit_Id() + "'";
                    database.execSQL(strUpdate);
                }
            }
            cursor.close();
        } catch (Throwable t) {

        }
        DBConnectionClose();
    }

    /**
     * Maps a cursor into DCRDoctorVisit objects carrying only the DCR id, the POB_Amount text and,
     * in the visit id field, the DCR_Chemists_Id. A null or empty cursor gives an empty list,
     * never null. The cursor is left open for the caller to close.
     */
    public List<DCRDoctorVisit> getDetailstCursor(Cursor cursor) {
        List<DCRDoctorVisit> datas = new ArrayList<>();
        DCRDoctorVisit data;
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();
            int Visit_Id = cursor.getColumnIndex(DCR_CHEMISTS_ID);
            int DCR_ID = cursor.getColumnIndex("DCR_ID");
            int POB_Amount = cursor.getColumnIndex("POB_Amount");
            do {
                data = new DCRDoctorVisit();
                data.setVisit_Id(cursor.getInt(Visit_Id));
                data.setDCR_Id(cursor.getInt(DCR_ID));
                data.setPOB_Amount(cursor.getString(POB_Amount));
                datas.add(data);
            } while (cursor.moveToNext());
        }
        return datas;
    }

    /**
     * Inserts a new chemist visit when its DCR_Chemists_Id is -1, otherwise updates the row with
     * that key, then reports the resulting id through the insert/update/delete callback. Example:
     * id -1 leads to an insert and the callback gets the new row id read back from dbHandler; id
     * 17 updates row 17 and the callback gets 17. A null visit opens and closes the connection but
     * invokes no callback.
     */
    public void InsertDCRChemistVisit(DCRChemistVisit dcrChemistVisit){
        try{
            DBConnectionOpen();
            if (dcrChemistVisit != null){

                // Captured before the ContentValues are built because it chooses insert or update
                // below and is replaced by the new row id after an insert.
                int DCRChemistsId = dcrChemistVisit.getDCR_Chemists_Id();
                ContentValues cv = new ContentValues();
                cv.clear();
                cv.put(DCR_ID,dcrChemistVisit.getDCR_Id());
                cv.put(VISIT_ID,dcrChemistVisit.getVisit_Id());
                cv.put(CHEMIST_ID,dcrChemistVisit.getDCR_Chemists_Id());
                cv.put(CHEMIST_NAME,dcrChemistVisit.getChemist_Name());
                cv.put(CHEMIST_CODE,dcrChemistVisit.getChemist_Code());
                cv.put(POBAMOUNT,dcrChemistVisit.getPOB_Amount());
                cv.put(CV_CUSTOMER_NAME,dcrChemistVisit.getCv_Customer_Name());
                cv.put(CV_CUSTOMER_CATEGORY,dcrChemistVisit.getCv_Customer_Category());
                cv.put(CV_CUSTOMER_CODE,dcrChemistVisit.getCv_Customer_Code());
                cv.put(CV_CUSTOMER_MDL_NUMBER,dcrChemistVisit.getCv_Customer_MDL_Number());
                cv.put(CV_CUSTOMER_REGION_CODE,dcrChemistVisit.getCv_Customer_Region_Code());
                cv.put(CV_CUSTOMER_SPECIALITY,dcrChemistVisit.getCv_Customer_Speciality());
                cv.put(CV_CUSTOMER_VISIT_TIME,dcrChemistVisit.getCv_Customer_Visit_Time());
                cv.put(CV_REMARKS,dcrChemistVisit.getCv_Remarks());
                if (DCRChemistsId==-1){
                    database.insert(TABLE_DCR_CHEMIST_VISIT,null,cv);
                    Log.d("ChemistVisit","Insert done");
                    DCRChemistsId = dbHandler.getLastInsertRowId(TABLE_DCR_CHEMIST_VISIT);
                    Log.d("ChemistVisit","ReadLastRowId");
                } else{
                    // The update touches only the row whose key equals the given id; if no such
                    // row exists, nothing changes and the success callback still receives that id.
                    database.update(TABLE_DCR_CHEMIST_VISIT,cv,DCR_CHEMISTS_ID+"="+DCRChemistsId,null);
                }

                Log.d("ChemistVisitId",""+DCRChemistsId);
                // Runs while the connection is still open; an exception thrown inside the callback
                // lands in the catch below and is reported as a failure.
                insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistSuccessCB(DCRChemistsId);

            }
        }catch (Throwable t){
            // Failure path: the error message goes to the failure callback; if that callback
            // itself throws, the throwable propagates after the inner finally closes the
            // connection.
            try {
                insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistFailureCB(t.getMessage());
            } catch (Throwable tt) {

                throw tt;
            } finally {
                DBConnectionClose();
            }
        }
        DBConnectionClose();
    }

    /**
     * Fetches chemist visits for one DCR code from the server. Without a network the failure
     * callback fires at once. Otherwise the request is queued, and Retrofit on Android delivers
     * the result later on the main thread, after this method has returned.
     */
    public void DCRChemistVisitFromAPI(final String companyCode,final String userCode,String dcrCode) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            DCRDoctorVisitService dcrDoctorVisitService = retrofit.create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRChemistVisit>> call = dcrDoctorVisitService.GetDCRChemistVisitService(companyCode,userCode,dcrCode);
            call.enqueue(new Callback<APIResponse<DCRChemistVisit>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemistVisit>> call, Response<APIResponse<DCRChemistVisit>> response) {
                    APIResponse<DCRChemistVisit> apiResponse = response.body();
                    // A non-2xx response or an empty reply leaves body() null, which is reported
                    // as "response null - No Records".
                    if (apiResponse != null) {
                        Log.d("DCRChemist APIResponse", "" + apiResponse.getStatus());
                        // Only status 1 counts as success; any other status is passed to the
                        // failure callback together with the server's message.
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<DCRChemistVisit> chemistVisits = apiResponse.getResult();
                            getChemistVisitCB.getDCRChemistsVisitSuccessCB(chemistVisits);
                        } else {
                            getChemistVisitCB.getDCRChemistsVisitFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getChemistVisitCB.getDCRChemistsVisitFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemistVisit>> call, Throwable t) {
                    getChemistVisitCB.getDCRChemistsVisitFailureCB("onFailure :" + t.getMessage());
                }
            });
        }else {
            getChemistVisitCB.getDCRChemistsVisitFailureCB("No Network");
        }
    }

    /**
     * Queues the V59 chemist visit request with the given parameter object. There is no network
     * check, so a missing connection surfaces through onFailure with the throwable's message.
     */
    public void DCRChemistVisitFromAPIV59(DCRParameterV59 dcrParameterV59) {
        retrofit = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService dcrDoctorVisitService = retrofit.create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRChemistVisit>> call = dcrDoctorVisitService.GetDCRChemistVisitDetailsV59(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRChemistVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRChemistVisit>> call, Response<APIResponse<DCRChemistVisit>> response) {
                APIResponse<DCRChemistVisit> apiResponse = response.body();
                // A null body and a status other than 1 both produce the same "No record found"
                // failure.
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRChemistVisit> chemistVisits = apiResponse.getResult();
                    getChemistVisitCB.getDCRChemistsVisitSuccessCB(chemistVisits);
                } else {
                    getChemistVisitCB.getDCRChemistsVisitFailureCB("No record found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRChemistVisit>> call, Throwable t) {
                getChemistVisitCB.getDCRChemistsVisitFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Loads chemist visit rows for one DCR id and visit id and passes them synchronously to the
     * list callback. An empty result still goes to the success callback as an empty list. Both ids
     * are concatenated as numbers into the SQL.
     */
    public void GetChemistVisitBasedOnDCRIdAndVisitId(int dcrId,int visitId) {
        String strQuery = " SELECT " + DCR_ID + ", " + DCR_CHEMISTS_ID + ", " + VISIT_ID +"," +CHEMIST_ID + ", " + CHEMIST_CODE + ", " + POBAMOUNT + ", " + CV_CUSTOMER_CODE + ", "
                + CV_CUSTOMER_CATEGORY + ", " + CV_CUSTOMER_MDL_NUMBER + ", " + CV_CUSTOMER_NAME + ", " + CV_CUSTOMER_REGION_CODE + ", "
                + CV_CUSTOMER_SPECIALITY + ", " + CHEMIST_NAME + ", " + CV_CUSTOMER_VISIT_TIME + ", " + CV_REMARKS + " FROM "+TABLE_DCR_CHEMIST_VISIT+" WHERE "+DCR_ID+" = "+dcrId+" AND "+VISIT_ID+" = "+visitId;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strQuery, null);
            List<DCRChemistVisit> dcrChemistVisits = getDCRChemistCursor(cursor);
            cursor.close();
            getChemistVisitCB.getDCRChemistsVisitSuccessCB(dcrChemistVisits);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Runs the same query as GetChemistVisitBasedOnDCRIdAndVisitId but only reports whether at
     * least one row matched.
     */
    public boolean getChemistVisitCountBasedOnDCRIdAndVisitId(int dcrId,int visitId) {
        String strQuery = " SELECT " + DCR_ID + ", " + DCR_CHEMISTS_ID + ", " + VISIT_ID +"," +CHEMIST_ID + ", " + CHEMIST_CODE + ", " + POBAMOUNT + ", " + CV_CUSTOMER_CODE + ", "
                + CV_CUSTOMER_CATEGORY + ", " + CV_CUSTOMER_MDL_NUMBER + ", " + CV_CUSTOMER_NAME + ", " + CV_CUSTOMER_REGION_CODE + ", "
                + CV_CUSTOMER_SPECIALITY + ", " + CHEMIST_NAME + ", " + CV_CUSTOMER_VISIT_TIME + ", " + CV_REMARKS + " FROM "+TABLE_DCR_CHEMIST_VISIT+" WHERE "+DCR_ID+" = "+dcrId+" AND "+VISIT_ID+" = "+visitId;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strQuery, null);
            int count = cursor.getCount();
            cursor.close();
            return count>0?true:false;
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns DCR_Status from tran_DCR_Master for the given DCR id, or -1 when no row matches or
     * the query fails; with several matches the first row's status is used.
     */
    public int getDcrStatusWithDCRId(int DCRId) {


        String strQuery = " SELECT " + DCR_STATUS + " from tran_DCR_Master where DCR_Id = " + DCRId;
        int strDCRStatus=-1;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int Column_DCR_Status = cursor.getColumnIndex(DCR_STATUS);
                strDCRStatus = cursor.getInt(Column_DCR_Status);
            }
            cursor.close();
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
        return strDCRStatus;
    }

    /**
     * Unlike the other lookups, the second argument is matched against the DCR_Chemists_Id key,
     * not against the Visit_Id column, so it selects a single chemist visit row.
     */
    public List<DCRChemistVisit> getChemistVisitsBasedOnDCRId(int DCRId,int VisitId) {
        String strQuery = " SELECT " + DCR_ID + ", " + DCR_CHEMISTS_ID +", "+VISIT_ID +"," +CHEMIST_ID + ", " +CHEMIST_CODE + ", " + CHEMIST_NAME + ", " + POBAMOUNT + ","
                         + CV_CUSTOMER_VISIT_TIME + ", " + CV_REMARKS + ", " + CV_CUSTOMER_CATEGORY + ", " + CV_CUSTOMER_MDL_NUMBER + ", " + CV_CUSTOMER_NAME + ", " + CV_CUSTOMER_CODE + ", "  + CV_CUSTOMER_REGION_CODE + ", "+ CV_CUSTOMER_SPECIALITY +
                          " FROM "+TABLE_DCR_CHEMIST_VISIT+" WHERE "+DCR_ID+" = "+DCRId+" AND "+DCR_CHEMISTS_ID+" = "+VisitId;
        // Stays null if the query throws, so callers get null on failure but an empty list when
        // nothing matches.
        List<DCRChemistVisit> datas = null;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strQuery, null);
            datas = getDCRChemistVisitsCursor(cursor);
            cursor.close();
        } catch (Exception ex) {
            Log.d("parmgetChemistVisitCB", ex.getMessage());
        } finally {
            DBConnectionClose();
        }
        return datas;
    }

    /**
     * Finds the key of the chemist visit row for this DCR id and chemist code whose Visit_Id is 0,
     * and returns -1 when there is none or the query fails.
     */
    public int getChemistDayVisitId(int dcrId,String customerCode) {
        String strQuery = " SELECT " + DCR_ID + ", " + DCR_CHEMISTS_ID +", "+ VISIT_ID +"," +CHEMIST_ID + ", " +CHEMIST_CODE + ", " + CHEMIST_NAME + ", " + POBAMOUNT + ","
                + CV_CUSTOMER_VISIT_TIME + ", " + CV_REMARKS + ", " + CV_CUSTOMER_CATEGORY + ", " + CV_CUSTOMER_MDL_NUMBER + ", " + CV_CUSTOMER_NAME + ", " + CV_CUSTOMER_CODE + ", "  + CV_CUSTOMER_REGION_CODE + ", "+ CV_CUSTOMER_SPECIALITY +
                " FROM "+TABLE_DCR_CHEMIST_VISIT+" WHERE "+DCR_ID+" = "+dcrId+" AND "+CHEMIST_CODE+" = ? AND "+VISIT_ID+" = 0";

        int dcrChemistId = -1;
        try {
            DBConnectionOpen();
            // The chemist code is bound as a parameter; a null code becomes the text "null"
            // through String.valueOf and so matches only a stored "null" string.
            Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int column_DCRId = cursor.getColumnIndex(DCR_CHEMISTS_ID);
                // Only the first matching row is read, so with several Visit_Id 0 rows for the
                // same chemist the result depends on row order.
                dcrChemistId = cursor.getInt(column_DCRId);
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d("parmgetChemistVisitCB", ex.getMessage());
        } finally {
            DBConnectionClose();
        }
        return dcrChemistId;
    }

    /**
     * Maps a chemist visit cursor into full DCRChemistVisit objects. Each of the fifteen columns
     * must be in the projection, since a missing one yields index -1 and the read for it fails. A
     * null or empty cursor gives an empty list.
     */
    private List<DCRChemistVisit> getDCRChemistVisitsCursor(Cursor cursor) {
        List<DCRChemistVisit> dcrChemistVisits = new ArrayList<>();
        DCRChemistVisit dcrChemistVisit;

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int column_DCRChemistsId = cursor.getColumnIndex(DCR_CHEMISTS_ID);
            int column_CHEMISTS_VISIT_ID = cursor.getColumnIndex(VISIT_ID);
            int column_DCRId = cursor.getColumnIndex(DCR_ID);
            int column_ChemistCode = cursor.getColumnIndex(CHEMIST_CODE);
            int column_Chemist_CustomerId = cursor.getColumnIndex(CHEMIST_ID);
            int column_ChemistName = cursor.getColumnIndex(CHEMIST_NAME);
            int column_POBAMOUNT = cursor.getColumnIndex(POBAMOUNT);
            int column_CV_CUSTOMER_NAME = cursor.getColumnIndex(CV_CUSTOMER_NAME);
            int column_CV_CUSTOMER_REGION_CODE = cursor.getColumnIndex(CV_CUSTOMER_REGION_CODE);
            int column_CV_CUSTOMER_CODE = cursor.getColumnIndex(CV_CUSTOMER_CODE);
            int column_CV_CUSTOMER_CATEGORY = cursor.getColumnIndex(CV_CUSTOMER_CATEGORY);
            int column_CV_CUSTOMER_MDL_NUMBER = cursor.getColumnIndex(CV_CUSTOMER_MDL_NUMBER);
            int column_CV_CUSTOMER_SPECIALITY = cursor.getColumnIndex(CV_CUSTOMER_SPECIALITY);
            int column_CV_REMARKS = cursor.getColumnIndex(CV_REMARKS);
            int column_CV_CUSTOMER_VISIT_TIME = cursor.getColumnIndex(CV_CUSTOMER_VISIT_TIME);

            do {
                dcrChemistVisit = new DCRChemistVisit();
                dcrChemistVisit.setDCR_Id(cursor.getInt(column_DCRId));
                dcrChemistVisit.setDCR_Chemists_Id(cursor.getInt(column_DCRChemistsId));
                dcrChemistVisit.setVisit_Id(cursor.getInt(column_CHEMISTS_VISIT_ID));
                dcrChemistVisit.setChemist_Code(cursor.getString(column_ChemistCode));
                dcrChemistVisit.setChemist_Id(cursor.getInt(column_Chemist_CustomerId));
                dcrChemistVisit.setChemist_Name(cursor.getString(column_ChemistName));
                dcrChemistVisit.setPOB_Amount(cursor.getString(column_POBAMOUNT));
                dcrChemistVisit.setCv_Customer_Name(cursor.getString(column_CV_CUSTOMER_NAME));
                dcrChemistVisit.setCv_Customer_Region_Code(cursor.getString(column_CV_CUSTOMER_REGION_CODE));
                dcrChemistVisit.setCv_Customer_Code(cursor.getString(column_CV_CUSTOMER_CODE));
                dcrChemistVisit.setCv_Customer_Category(cursor.getString(column_CV_CUSTOMER_CATEGORY));
                dcrChemistVisit.setCv_Customer_MDL_Number(cursor.getString(column_CV_CUSTOMER_MDL_NUMBER));
                dcrChemistVisit.setCv_Customer_Speciality(cursor.getString(column_CV_CUSTOMER_SPECIALITY));
                dcrChemistVisit.setCv_Remarks(cursor.getString(column_CV_REMARKS));
                dcrChemistVisit.setCv_Customer_Visit_Time(cursor.getString(column_CV_CUSTOMER_VISIT_TIME));
                dcrChemistVisits.add(dcrChemistVisit);
            } while (cursor.moveToNext());
        }
        return dcrChemistVisits;
    }

    /**
     * With isDifferentUser 0, reads the local chemist visit rows for the DCR and visit and returns
     * them synchronously through the list callback. Any other value fetches that user's chemists
     * for the actual date from the server, using the company code stored in preferences, and the
     * result arrives asynchronously.
     */
    public void GetChemistVisitDetailsForReports(int dcrId, int visitId, String userCode, String dcrActualDate, int isDifferentUser) {
        if (isDifferentUser==0) {
            String strQuery = " SELECT " + DCR_ID + ", " + DCR_CHEMISTS_ID + ", " + VISIT_ID + "," + CHEMIST_ID + ", " + CHEMIST_CODE + ", " + POBAMOUNT + ", " + CV_CUSTOMER_CODE + ", "
                    + CV_CUSTOMER_CATEGORY + ", " + CV_CUSTOMER_MDL_NUMBER + ", " + CV_CUSTOMER_NAME + ", " + CV_CUSTOMER_REGION_CODE + ", "
                    + CV_CUSTOMER_SPECIALITY + ", " + CHEMIST_NAME + ", " + CV_CUSTOMER_VISIT_TIME + ", " + CV_REMARKS + " FROM " + TABLE_DCR_CHEMIST_VISIT + " WHERE " + DCR_ID + " = " + dcrId + " AND " + VISIT_ID + " = " + visitId;
            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(strQuery, null);
                List<DCRChemistVisit> dcrChemistVisits = getDCRChemistCursor(cursor);
                cursor.close();
                getChemistVisitCB.getDCRChemistsVisitSuccessCB(dcrChemistVisits);
            } finally {
                DBConnectionClose();
            }
        } else {
            getChemistVisitUserPerDayReport(PreferenceUtils.getCompanyCode(context),userCode,dcrActualDate);
        }
    }

    /**
     * With isDifferentUser 0, reads one day visit row matched on DCR_Id and _id, using only dcrId
     * and dcrChemistVisitId. Any other value asks the server for that user's chemist visit by
     * dcrChemistVisitId. Both paths answer through the list callback.
     */
    public void GetDCRChemistVisitDetailsForReports(int dcrId,int visitId, String userCode,int dcrChemistVisitId,int isDifferentUser){
        if (isDifferentUser==0){
            // Columns are qualified with the table name because the row key is _id in both the
            // projection and the filter; getChemistDetailsFromCursor needs every column listed
            // here, business category included.
            String strQuery = "SELECT "+TABLE_DCR_CHEMIST_DAY_VISIT+"" +"." + "_id"+", "+TABLE_DCR_CHEMIST_DAY_VISIT+"" +"."+CHEMIST_DCR_ID+", Chemist_Code, "
                    + CHEMIST_NAME + ", Visit_Mode, Visit_Time, " + POB_AMOUNT + ", " + CHEMIST_MDL_Number + ", "
                    + CHEMIST_REGION_NAME + ", " + CHEMIST_REGION_CODE + ", Remarks,POB_Check_Box, "
                    + BUSINESS_CATEGORY_NAME + ", " + BUSINESS_CATEGORY_ID + " FROM "+TABLE_DCR_CHEMIST_DAY_VISIT+" WHERE "+TABLE_DCR_CHEMIST_DAY_VISIT+"" +"."+CHEMIST_DCR_ID+" = '" + dcrId + "'"
                    + " AND "+TABLE_DCR_CHEMIST_DAY_VISIT+"" +"."+"_id"+" = " + dcrChemistVisitId;
            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(strQuery, null);
                List<DCRChemistVisit> dcrChemistVisits = getChemistDetailsFromCursor(cursor);
                cursor.close();
                getChemistVisitCB.getDCRChemistsVisitSuccessCB(dcrChemistVisits);
            } finally {
                DBConnectionClose();
            }
        }else {
            getChemistsUserPerDayReport(PreferenceUtils.getCompanyCode(context),userCode,dcrChemistVisitId);
        }
    }

    /**
     * Collects every chemist for one actual date across both tables, counting only DCRs whose
     * master row has Flag 1. Doctor-visit chemists come first and are flagged as such, followed by
     * day visit chemists. Example: two chemist visit rows and three day visit rows give five
     * entries, the first two with fromDoctorVisitChemist true. The list goes to the success
     * callback and is also returned.
     */
    public List<DCRChemistVisit> getDoctorVisitChemistAndChemistDayChemistWithDCRId(String dcrActualDate) {

        List<DCRChemistVisit> dcrChemistVisit = new ArrayList<>();
        // This local int shadows the DCR_STATUS column-name constant and is used as the value of
        // tran_DCR_Master.Flag in both queries.
        int DCR_STATUS = 1;
        String strQueryDoctorVisitChemist = "SELECT CDV.DCR_ID, CDV.DCR_Chemists_Id, CDV.Visit_Id, CDV.Chemist_Id, CDV.Chemist_Code," +
                                          "CDV.POBAmount, CDV.Chemist_Name" +
                                          " FROM "+TABLE_DCR_CHEMIST_VISIT+" CDV" +
                                          " INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = CDV.DCR_ID" +
                                          " WHERE tran_DCR_Master.DCR_Actual_Date = ?" +
                                          " AND tran_DCR_Master.Flag = "+DCR_STATUS;

        String strQueryChemistDay = "SELECT CDV._id, CDV.DCR_Id, CDV.Chemist_Code,"
                               + " CDV.Chemist_Name, CDV.Visit_Mode, CDV.Visit_Time,CDV.POB_Amount,"
                               + " CDV.MDL_Number, CDV.Region_Name, CDV.Region_Code,"
                               + " CDV.Remarks, CDV.POB_Check_Box  FROM "+TABLE_DCR_CHEMIST_DAY_VISIT+" CDV"
                               + " INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = CDV .DCR_Id"
                               + " WHERE tran_DCR_Master.DCR_Actual_Date = ?"
                                + " AND tran_DCR_Master.Flag = "+DCR_STATUS;

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strQueryDoctorVisitChemist, new String[]{String.valueOf(dcrActualDate)});
            dcrChemistVisit = getDoctorVisitChemistCursor(cursor);
            cursor.close();
            // Chemists entered on the chemist day screen live in the day visit table; append them.
            Cursor cursor1 = database.rawQuery(strQueryChemistDay, new String[]{String.valueOf(dcrActualDate)});
            // When the first query found nothing, its empty list is simply replaced by the day
            // visit results.
            if (cursor1 != null && cursor1.getCount() > 0){
                if (dcrChemistVisit != null && dcrChemistVisit.size() > 0){
                    dcrChemistVisit.addAll(getChemistDetailsFromDoctorVisitCursor(cursor1));
                } else {
                    dcrChemistVisit = getChemistDetailsFromDoctorVisitCursor(cursor1);
                }
            }
            cursor1.close();

            getChemistVisitCB.getDCRChemistsVisitSuccessCB(dcrChemistVisit);
        } catch (Exception ex) {
            // On any exception the failure callback gets "Error", and the method still returns
            // whatever the list held at that point, possibly the doctor-visit chemists alone.
            getChemistVisitCB.getDCRChemistsVisitFailureCB("Error");
        } finally {
            DBConnectionClose();
        }
        return dcrChemistVisit;
    }

    /**
     * Maps the seven columns of the doctor-visit chemist query. The amount is stored in both
     * amount fields and each entry is flagged as coming from a doctor visit, which lets callers
     * tell these entries apart after they are merged with day visit chemists.
     */
    public List<DCRChemistVisit> getDoctorVisitChemistCursor(Cursor cursor) {
        List<DCRChemistVisit> dcrChemistVisits = new ArrayList<>();
        DCRChemistVisit dcrChemistVisit;

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int column_DCRChemistsId = cursor.getColumnIndex(DCR_CHEMISTS_ID);
            int column_CHEMISTS_VISIT_ID = cursor.getColumnIndex(VISIT_ID);
            int column_DCRId = cursor.getColumnIndex(DCR_ID);
            int column_ChemistCode = cursor.getColumnIndex(CHEMIST_CODE);
            int column_Chemist_CustomerId = cursor.getColumnIndex(CHEMIST_ID);
            int column_ChemistName = cursor.getColumnIndex(CHEMIST_NAME);
            int column_POBAMOUNT = cursor.getColumnIndex(POBAMOUNT);

            do {
                dcrChemistVisit = new DCRChemistVisit();
                dcrChemistVisit.setDCR_Id(cursor.getInt(column_DCRId));
                dcrChemistVisit.setDCR_Chemists_Id(cursor.getInt(column_DCRChemistsId));
                dcrChemistVisit.setVisit_Id(cursor.getInt(column_CHEMISTS_VISIT_ID));
                dcrChemistVisit.setChemist_Code(cursor.getString(column_ChemistCode));
                dcrChemistVisit.setChemist_Id(cursor.getInt(column_Chemist_CustomerId));
                dcrChemistVisit.setChemist_Name(cursor.getString(column_ChemistName));
                dcrChemistVisit.setPOBAmount(cursor.getString(column_POBAMOUNT));
                dcrChemistVisit.setPOB_Amount(cursor.getString(column_POBAMOUNT));
                dcrChemistVisit.setFromDoctorVisitChemist(true);
                dcrChemistVisits.add(dcrChemistVisit);
            } while (cursor.moveToNext());
        }
        return dcrChemistVisits;
    }

    /**
     * Asks the server for another user's single chemist day visit. Status 1 passes the result list
     * to the success callback; a null body or any other status gives "No records found", and a
     * transport failure gives a fixed network message.
     */
    private void getChemistsUserPerDayReport(String companyCode,String userCode,int dcrChemistVisitId){
        retrofit = RetrofitAPIBuilder.getInstance();
        ChemistDayService chemistDayService = retrofit.create(ChemistDayService.class);

        Call<APIResponse<DCRChemistVisit>> call = chemistDayService.getUserPerDayChemistVisitDetails(companyCode, userCode, dcrChemistVisitId);
        call.enqueue(new Callback<APIResponse<DCRChemistVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRChemistVisit>> call, Response<APIResponse<DCRChemistVisit>> response) {
                APIResponse<DCRChemistVisit> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRChemistVisit> chemistVisits = apiResponse.getResult();
                    getChemistVisitCB.getDCRChemistsVisitSuccessCB(chemistVisits);
                } else {
                    getChemistVisitCB.getDCRChemistsVisitFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRChemistVisit>> call, Throwable t) {
                getChemistVisitCB.getDCRChemistsVisitFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Asks the server for another user's chemist visits on one date. The status is logged whenever
     * a body arrives, and only status 1 is treated as success.
     */
    private void getChemistVisitUserPerDayReport(String companyCode,String userCode,String date) {
        retrofit = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService dcrDoctorVisitService = retrofit.create(DCRDoctorVisitService.class);

        Call<APIResponse<DCRChemistVisit>> call = dcrDoctorVisitService.GetDCRChemistDetailsUserPerDayReport(companyCode,userCode,date);
        call.enqueue(new Callback<APIResponse<DCRChemistVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRChemistVisit>> call, Response<APIResponse<DCRChemistVisit>> response) {
                APIResponse<DCRChemistVisit> apiResponse = response.body();
                if (apiResponse != null) {
                    Log.d("DCRChemist APIResponse", "" + apiResponse.getStatus());
                }
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRChemistVisit> chemistVisits = apiResponse.getResult();
                    getChemistVisitCB.getDCRChemistsVisitSuccessCB(chemistVisits);
                } else {
                    getChemistVisitCB.getDCRChemistsVisitFailureCB("No record found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRChemistVisit>> call, Throwable t) {
                getChemistVisitCB.getDCRChemistsVisitFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Loads chemist visit rows matching DCR id, visit id and chemist visit key, and sends them to
     * the list callback; a failure sends the throwable's message instead. If the failure callback
     * throws, the throwable propagates after the connection is closed.
     */
    public void GetChemistVisitBasedOnChemistVisitId(int dcrId,int visitId,int chemistVisitId) {
        String strQuery = " SELECT " + DCR_ID + ", " + DCR_CHEMISTS_ID + ", " + VISIT_ID +"," +CHEMIST_ID + ", " + CHEMIST_CODE + ", " + POBAMOUNT + ", " + CV_CUSTOMER_CODE + ", "
                + CV_CUSTOMER_CATEGORY + ", " + CV_CUSTOMER_MDL_NUMBER + ", " + CV_CUSTOMER_NAME + ", " + CV_CUSTOMER_REGION_CODE + ", "
                + CV_CUSTOMER_SPECIALITY + ", " + CHEMIST_NAME + ", " + CV_CUSTOMER_VISIT_TIME + ", " + CV_REMARKS + " FROM "+TABLE_DCR_CHEMIST_VISIT+" WHERE "+DCR_ID+" = "+dcrId+" AND "+VISIT_ID+" = "+visitId+" AND "+DCR_CHEMISTS_ID+"="+chemistVisitId;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strQuery, null);
            List<DCRChemistVisit> dcrChemistVisits = getDCRChemistCursor(cursor);
            cursor.close();
            getChemistVisitCB.getDCRChemistsVisitSuccessCB(dcrChemistVisits);
        } catch (Throwable t) {
            try {
                getChemistVisitCB.getDCRChemistsVisitFailureCB(t.getMessage());
            } catch (Throwable tt) {

                throw tt;
            } finally {
                DBConnectionClose();
            }
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * Empties the whole chemist visit table; no row is kept whatever id is passed.
     */
    public void DeleteChemistVisit(int  chemistVisitId){
        try{
            DBConnectionOpen();
            database.execSQL(" DELETE FROM "+TABLE_DCR_CHEMIST_VISIT);
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes the chemist visit row matching all three ids, plus its RCPA detail rows. The success
     * callback then receives 1 whether or not any row was actually removed. If the callback is not
     * set, the deletes have already run when the call throws.
     */
    public void DeleteChemistVisitBasedOnChemistVisitId(int dcrId,int visitId,int chemistVisitId){
        String strQuery = " DELETE FROM "+TABLE_DCR_CHEMIST_VISIT+ " WHERE "+DCR_ID+" = "+dcrId+ " AND "+VISIT_ID+" =" +visitId+ " AND "+DCR_CHEMISTS_ID+" =" +chemistVisitId;

        Log.d("=====>>",strQuery);
        Log.d("=====>>",""+dcrId);
        Log.d("=====>>",""+visitId);
        Log.d("=====>>",""+chemistVisitId);

        try{
            DBConnectionOpen();
            database.execSQL(strQuery);

             /*Deleting the RCPA details for doctor also as the RCPA added can be added for specific chemist, so if the same chemist is deleted then
             its corresponding RCPA should also be deleted*/

            database.delete("tran_DCR_RCPA_Details","DCR_ID=? AND Visit_Id=? AND DCR_Chemists_Id=?",new String[]{String.valueOf(dcrId),String.valueOf(visitId),String.valueOf(chemistVisitId)});

            insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistSuccessCB(1);

        }finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps chemist visit rows like getDCRChemistVisitsCursor and also fills region name, region
     * code and local area, but only when the cursor has those columns.
     */
    public List<DCRChemistVisit> getDCRChemistCursor(Cursor cursor) {
        List<DCRChemistVisit> dcrChemistVisits = new ArrayList<>();
        DCRChemistVisit dcrChemistVisit;


        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int column_DCRChemistsId = cursor.getColumnIndex(DCR_CHEMISTS_ID);
            int column_CHEMISTS_VISIT_ID = cursor.getColumnIndex(VISIT_ID);
            int column_DCRId = cursor.getColumnIndex(DCR_ID);
            int column_ChemistCode = cursor.getColumnIndex(CHEMIST_CODE);
            int column_Chemist_CustomerId = cursor.getColumnIndex(CHEMIST_ID);
            int column_ChemistName = cursor.getColumnIndex(CHEMIST_NAME);
            int column_POBAMOUNT = cursor.getColumnIndex(POBAMOUNT);
            int column_CV_CUSTOMER_NAME = cursor.getColumnIndex(CV_CUSTOMER_NAME);
            int column_CV_CUSTOMER_CATEGORY = cursor.getColumnIndex(CV_CUSTOMER_CATEGORY);
            int column_CV_CUSTOMER_CODE = cursor.getColumnIndex(CV_CUSTOMER_CODE);
            int column_CV_CUSTOMER_MDL_NUMBER = cursor.getColumnIndex(CV_CUSTOMER_MDL_NUMBER);
            int column_CV_CUSTOMER_REGION_CODE = cursor.getColumnIndex(CV_CUSTOMER_REGION_CODE);
            int column_CV_CUSTOMER_SPECIALITY = cursor.getColumnIndex(CV_CUSTOMER_SPECIALITY);
            int column_CV_CUSTOMER_VISIT_TIME = cursor.getColumnIndex(CV_CUSTOMER_VISIT_TIME);
            int column_CV_REMARKS = cursor.getColumnIndex(CV_REMARKS);

            // getColumnIndex returns -1 for absent columns, which the checks below use to skip
            // those setters; the queries in this class do not select these columns, so the three
            // fields stay unset for them.
            int REGION_NAME = cursor.getColumnIndex("REGION_NAME");
            int REGION_CODE = cursor.getColumnIndex("REGION_CODE");
            int LOCAL_AREA = cursor.getColumnIndex("LOCAL_AREA");

            do {
                dcrChemistVisit = new DCRChemistVisit();
                dcrChemistVisit.setDCR_Id(cursor.getInt(column_DCRId));
                dcrChemistVisit.setDCR_Chemists_Id(cursor.getInt(column_DCRChemistsId));
                dcrChemistVisit.setVisit_Id(cursor.getInt(column_CHEMISTS_VISIT_ID));
                dcrChemistVisit.setChemist_Code(cursor.getString(column_ChemistCode));
                dcrChemistVisit.setChemist_Id(cursor.getInt(column_Chemist_CustomerId));
                dcrChemistVisit.setChemist_Name(cursor.getString(column_ChemistName));
                dcrChemistVisit.setPOB_Amount(cursor.getString(column_POBAMOUNT));
                dcrChemistVisit.setCv_Customer_Name(cursor.getString(column_CV_CUSTOMER_NAME));
                dcrChemistVisit.setCv_Customer_Category(cursor.getString(column_CV_CUSTOMER_CATEGORY));
                dcrChemistVisit.setCv_Customer_Code(cursor.getString(column_CV_CUSTOMER_CODE));
                dcrChemistVisit.setCv_Customer_MDL_Number(cursor.getString(column_CV_CUSTOMER_MDL_NUMBER));
                dcrChemistVisit.setCv_Customer_Region_Code(cursor.getString(column_CV_CUSTOMER_REGION_CODE));
                dcrChemistVisit.setCv_Customer_Speciality(cursor.getString(column_CV_CUSTOMER_SPECIALITY));
                dcrChemistVisit.setCv_Customer_Visit_Time(cursor.getString(column_CV_CUSTOMER_VISIT_TIME));
                dcrChemistVisit.setCv_Remarks(cursor.getString(column_CV_REMARKS));
                if (REGION_NAME != -1)
                    dcrChemistVisit.setRegionName(cursor.getString(REGION_NAME));
                if (REGION_CODE != -1)
                    dcrChemistVisit.setRegionCode(cursor.getString(REGION_CODE));
                if (LOCAL_AREA != -1)
                    dcrChemistVisit.setLocalArea(cursor.getString(LOCAL_AREA));

                dcrChemistVisits.add(dcrChemistVisit);
            } while (cursor.moveToNext());
        }
        return dcrChemistVisits;
    }

    /**
     * Returns the DCR_Id of the tran_DCR_Master row whose DCR_Code equals dcrActualDate and whose
     * Flag equals dcrFlag, but only when its status is 0; otherwise it returns -1. It uses the
     * shared database field without opening or closing it, so the caller must already hold an open
     * connection.
     */
    public int canDownloadThisData(String dcrActualDate,int dcrFlag) {

        // IFNULL turns a null status into -1, so a row with no status reads as not downloadable
        // instead of failing the int read.
        String strSelectQuery = "SELECT IFNULL(DCR_Status,-1) AS DCR_Status, DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag=" + dcrFlag;

        int DCR_Status = -1;
        int DCR_Id ;
        int canDownload = -1;

        try {

            Cursor cursor = database.rawQuery(strSelectQuery, new String[]{String.valueOf(dcrActualDate)});

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();
                DCR_Status = cursor.getInt(cursor.getColumnIndex("DCR_Status"));
                DCR_Id = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();

                // Example: status 0 with DCR_Id 42 returns 42; status 3, a missing row or a query
                // error each leave -1.
                if (DCR_Status == 0)
                    canDownload = DCR_Id;
            }
            cursor.close();
        } catch (Exception ee) {
            Log.d("ErrorReadChe", ee.getMessage());
        }

        return canDownload;
    }

    /**
     * Returns the DCR_Id of the tran_DCR_Master row for this code and flag whose status is 0 or 3,
     * or -1 when none exists. Like canDownloadThisData, it relies on a connection the caller has
     * opened and leaves it open. On a closed or null handle, the thrown error is caught and -1 is
     * returned.
     */
    public  int GetDCRIdForUnapproveDCRInsert(String dcrCode,int flag){
        String strSelectQuery = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag = "+ flag +" AND DCR_Status IN (0,3)";
        int dcrId = -1;
        try {
            Cursor cursor = database.rawQuery(strSelectQuery,new String[]{String.valueOf(dcrCode)});

            if (cursor!=null && cursor.getCount() > 0){
                cursor.moveToFirst();
                dcrId = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
            }
            cursor.close();

        }catch (Throwable t){

        }
        return  dcrId;

    }

    /**
     * Merges server chemist records into local tables without clearing them first. Each record is
     * matched to a local DCR by its code through GetDCRIdForUnapproveDCRInsert, which runs on the
     * connection opened here, once per record in each pass. Only the day visit table is cleared
     * here, one visit id at a time; records with a visit code are added to the chemist visit table
     * without removing earlier rows.
     */
    public void UpdateDCRChemistDataFromAPI(List<DCRChemistVisit> lstDCR) {

        try {
            DBConnectionOpen();

            // Remove the existing chemist day visit rows for the incoming day visits

            for (DCRChemistVisit data: lstDCR){
                // Deletes by CV_Visit_Id only, so every day visit row with that visit id goes,
                // whichever DCR it belongs to.
                if (TextUtils.isEmpty(data.getDCR_Visit_Code()) && GetDCRIdForUnapproveDCRInsert(data.getDCR_Code(),1) > -1) {
                    database.delete(TABLE_DCR_CHEMIST_DAY_VISIT, CHEMIST_CV_VISIT_ID + " = " + data.getVisit_Id(), null);
                }
            }

            // Insert the new chemist values
            for (DCRChemistVisit data : lstDCR) {

                // Each record is re-keyed to the local DCR_Id found by its DCR_Code with Flag 1
                // and status 0 or 3, and the server's DCR_Id is not stored. When no such DCR
                // exists the record is skipped, and the first pass kept its day visit row.
                int dcrMasterId = GetDCRIdForUnapproveDCRInsert(data.getDCR_Code(),1);

                ContentValues cv = new ContentValues();
                // A record whose DCR code has no Flag 1 master row in status 0 or 3 is skipped
                // here, so nothing is inserted for it.
                if (dcrMasterId > -1) {

                    cv.clear();

                    // Unlike ChemistsBulkInsert, this branch leaves the autoincrement key to
                    // SQLite and stores no Cv customer fields.
                    if (!TextUtils.isEmpty(data.getDCR_Visit_Code())) {
                        cv.put(DCR_ID, dcrMasterId);
                        cv.put(VISIT_ID, data.getVisit_Id());
                        cv.put(CHEMIST_ID, data.getDCR_Chemists_Id());
                        cv.put(CHEMIST_NAME, data.getChemist_Name());

                        // An empty code or "NA" in any letter case, such as "na", is stored as an
                        // empty string; any other code is kept as is.
                        if (!TextUtils.isEmpty(data.getChemist_Code()) && !data.getChemist_Code().equalsIgnoreCase("NA"))
                            cv.put(CHEMIST_CODE, data.getChemist_Code());
                        else cv.put(CHEMIST_CODE, "");

                        cv.put(POBAMOUNT, data.getPOB_Amount());
                        cv.put(DCR_CHEMISTS_CODE, data.getDCR_Chemists_Code());
                        cv.put(DCR_CODE, data.getDCR_Code());
                        cv.put(DCR_VISIT_CODE, data.getDCR_Visit_Code());
                        database.insert(TABLE_DCR_CHEMIST_VISIT, null, cv);
                    } else {
                        cv.put(CHEMIST_DCR_ID, dcrMasterId);
                        cv.put(CHEMIST_CV_VISIT_ID, data.getVisit_Id());
                        cv.put(CHEMIST_CHEMIST_NAME, data.getChemist_Name());
                        cv.put(CHEMIST_CHEMIST_CODE, data.getChemist_Code());
                        // ContentValues keeps the last value per key, so this replaces the raw
                        // code put just above; for example "NA" ends up as an empty string.
                        if (!TextUtils.isEmpty(data.getChemist_Code()) && !data.getChemist_Code().equalsIgnoreCase("NA"))
                            cv.put(CHEMIST_CHEMIST_CODE, data.getChemist_Code());
                        else cv.put(CHEMIST_CHEMIST_CODE, "");
                        cv.put(CHEMIST_POB_AMOUNT, data.getPOB_Amount());
                        cv.put(CHEMIST_VISIT_CODE, data.getDCR_Chemists_Code());
                        cv.put(CHEMIST_DCR_CODE, data.getDCR_Code());
                        cv.put(CHEMIST_MDL_Number, data.getChemists_MDL_Number());
                        cv.put(CHEMIST_VISIT_MODE, data.getVisit_Mode());
                        cv.put(CHEMIST_VISIT_TIME, data.getVisit_Time());
                        cv.put(LATITUDE, data.getChemists_Visit_latitude());
                        cv.put(LONGITUDE, data.getChemists_Visit_Longitude());
                        cv.put("Remarks", data.getCv_Remarks());
                        cv.put(CHEMIST_REGION_CODE, data.getChemists_Region_Code());
                        cv.put(CHEMIST_REGION_NAME, data.getRegion_Name());
                        cv.put("POB_Check_Box", data.getPOBChecked());
                        cv.put("Business_Category_Id", data.getBusiness_Category_Id());
                        cv.put("Business_Category_Name", data.getBusiness_Category_Name());
                        cv.put("Visit_Type",data.getVisit_Type());
                        cv.put("Visit_Type_Name",data.getVisit_Type_Name());
                        cv.put("Mode_Type", data.getMode_Type());
                        cv.put("Mode_Value", data.getMode_Value());
                        cv.put("Reason_Not_Met", data.getReason_Not_Met());
                        cv.put("Reason_Id", data.getReason_Id());
                        cv.put("Is_Call_Average", data.getIs_Call_Average());
                        cv.put("Is_Coverage", data.getIs_Coverage());

                        database.insert(TABLE_DCR_CHEMIST_DAY_VISIT, null, cv);
                    }

                }
            }
        }
        finally {
            DBConnectionClose();
        }
    }



    /**
     * Opens the connection, checks whether tran_DCR_RCPA_Details has any row for the DCR id and
     * visit id, and returns that as a boolean. Nothing is deleted.
     */
    public boolean DeleteDCRRCPABasedOnDCRIdAndVisitId(int dcrId, int visitId) {

        String strSelectQuery = "select * FROM tran_DCR_RCPA_Details WHERE DCR_Id=" + dcrId + " AND Visit_Id=" + visitId;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strSelectQuery, null);
            boolean hasRows = cursor != null && cursor.getCount() > 0;
            cursor.close();
            return hasRows;
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * With isDifferentUser 0, reads day visit chemists for the date from DCRs with Flag 1 and
     * passes them to the list callback; a local failure sends the throwable's message instead. Any
     * other value requests the same data from the server for the given user.
     */
    public void getDCRChemistVisitDataBasedOnDate(String userCode,String date,int isDifferentUser){
        if (isDifferentUser==0){
            String strQuery = "SELECT "+TABLE_DCR_CHEMIST_DAY_VISIT+"." +"_id"+", "+TABLE_DCR_CHEMIST_DAY_VISIT+"." +CHEMIST_DCR_ID+", Chemist_Code, "
                    + CHEMIST_NAME+", Visit_Mode, Visit_Time, "+POB_AMOUNT+", "+CHEMIST_MDL_Number+", "
                    +TABLE_DCR_CHEMIST_DAY_VISIT+"."+CHEMIST_REGION_NAME+", "+TABLE_DCR_CHEMIST_DAY_VISIT+"."+CHEMIST_REGION_CODE+", "
                    +TABLE_DCR_CHEMIST_DAY_VISIT+".Remarks,"+TABLE_DCR_CHEMIST_DAY_VISIT+".POB_Check_Box  FROM "+TABLE_DCR_CHEMIST_DAY_VISIT
                    +" INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = "+TABLE_DCR_CHEMIST_DAY_VISIT+"." +CHEMIST_DCR_ID
                    + " WHERE tran_DCR_Master.DCR_Actual_Date = ?"
                    + " AND tran_DCR_Master.Flag = 1 ";

            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(date)});
                List<DCRChemistVisit> dcrChemistVisits = getChemistDetailsFromDoctorVisitCursor(cursor);
                cursor.close();
                getChemistVisitCB.getDCRChemistsVisitSuccessCB(dcrChemistVisits);
            } catch (Throwable t) {
                try {
                    getChemistVisitCB.getDCRChemistsVisitFailureCB(t.getMessage());
                } catch (Throwable tt) {

                    throw tt;
                } finally {
                    DBConnectionClose();
                }
            }finally {
                DBConnectionClose();
            }
        }else {
            // The date is used as both the start and the end of the range, so the server is asked
            // for a single day across all statuses.
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
            dcrParameterV59.setUserCode(userCode);
            dcrParameterV59.setStartDate(date);
            dcrParameterV59.setEndDate(date);
            dcrParameterV59.setDCRStatus("ALL");
            dcrParameterV59.setFlag("F");

            getDCRChemistVisitForUserPerDayReport(dcrParameterV59);
        }
    }

    /**
     * Posts the date parameters to the chemist visit service; status 1 passes the result list to
     * the success callback, anything else gives "No records found", and a transport failure gives
     * a fixed network message.
     */
    private void getDCRChemistVisitForUserPerDayReport(DCRParameterV59 dcrParameterV59){
        retrofit = RetrofitAPIBuilder.getInstance();
        ChemistDayService chemistDayService = retrofit.create(ChemistDayService.class);

        Call<APIResponse<DCRChemistVisit>> call = chemistDayService.getChemistVisitDetails(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRChemistVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRChemistVisit>> call, Response<APIResponse<DCRChemistVisit>> response) {
                APIResponse<DCRChemistVisit> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRChemistVisit> chemistVisits = apiResponse.getResult();
                    getChemistVisitCB.getDCRChemistsVisitSuccessCB(chemistVisits);
                } else {
                    getChemistVisitCB.getDCRChemistsVisitFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRChemistVisit>> call, Throwable t) {
                getChemistVisitCB.getDCRChemistsVisitFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Maps day visit rows from a cursor that must contain _id and every column read below. A null
     * or empty cursor gives an empty list, and each entry is marked as not coming from a doctor
     * visit.
     */
    private List<DCRChemistVisit> getChemistDetailsFromDoctorVisitCursor(Cursor cursor) {
        List<DCRChemistVisit> datas = new ArrayList<>();
        DCRChemistVisit data;
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();

            int column_Id = cursor.getColumnIndex("_id");
            int column_DCR_Id = cursor.getColumnIndex(CHEMIST_DCR_ID);
            int column_VisitMode = cursor.getColumnIndex(CHEMIST_VISIT_MODE);
            int column_VisitTime = cursor.getColumnIndex(CHEMIST_VISIT_TIME);
            int column_POB_Amount = cursor.getColumnIndex(CHEMIST_POB_AMOUNT);
            int column_MDL_Number = cursor.getColumnIndex(CHEMIST_MDL_Number);
            int column_Chemist_Name = cursor.getColumnIndex(CHEMIST_CHEMIST_NAME);
            int column_Chemist_Code = cursor.getColumnIndex(CHEMIST_CHEMIST_CODE);
            int column_Region_Name = cursor.getColumnIndex(CHEMIST_REGION_NAME);
            int column_Region_Code = cursor.getColumnIndex(CHEMIST_REGION_CODE);
            int Remarks = cursor.getColumnIndex("Remarks");
            int POB_Check_Box = cursor.getColumnIndex("POB_Check_Box");

            do {
                data = new DCRChemistVisit();
                data.set_Id(cursor.getInt(column_Id));
                data.setDCR_Id(cursor.getInt(column_DCR_Id));
                data.setVisitMode(cursor.getString(column_VisitMode));
                // Visit mode and POB amount are each written into both of their paired fields, so
                // whichever field a consumer reads holds the same value.
                data.setVisit_Mode(cursor.getString(column_VisitMode));
                data.setVisit_Time(cursor.getString(column_VisitTime));
                data.setPOB_Amount(cursor.getString(column_POB_Amount));
                data.setPOBAmount(cursor.getString(column_POB_Amount));
                data.setPOB_Amount(cursor.getString(column_POB_Amount));
                data.setChemist_Code(cursor.getString(column_Chemist_Code));
                data.setChemist_Name(cursor.getString(column_Chemist_Name));
                data.setChemists_MDL_Number(cursor.getString(column_MDL_Number));
                data.setRegionName(cursor.getString(column_Region_Name));
                data.setRegionCode(cursor.getString(column_Region_Code));
                data.setCv_Remarks(cursor.getString(Remarks));
                // POB_Check_Box is read as an int, so a null cell comes back as 0.
                data.setPOBChecked(cursor.getInt(POB_Check_Box));
                data.setFromDoctorVisitChemist(false);

                datas.add(data);
            } while (cursor.moveToNext());
        }
        return datas;
    }

    /**
     * Same mapping as getChemistDetailsFromDoctorVisitCursor plus business category name and id,
     * which the cursor must include; it serves the single day visit query in
     * GetDCRChemistVisitDetailsForReports.
     */
    private List<DCRChemistVisit> getChemistDetailsFromCursor(Cursor cursor) {
        List<DCRChemistVisit> datas = new ArrayList<>();
        DCRChemistVisit data;
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();

            int column_Id = cursor.getColumnIndex("_id");
            int column_DCR_Id = cursor.getColumnIndex(CHEMIST_DCR_ID);
            int column_VisitMode = cursor.getColumnIndex(CHEMIST_VISIT_MODE);
            int column_VisitTime = cursor.getColumnIndex(CHEMIST_VISIT_TIME);
            int column_POB_Amount = cursor.getColumnIndex(CHEMIST_POB_AMOUNT);
            int column_MDL_Number = cursor.getColumnIndex(CHEMIST_MDL_Number);
            int column_Chemist_Name = cursor.getColumnIndex(CHEMIST_CHEMIST_NAME);
            int column_Chemist_Code = cursor.getColumnIndex(CHEMIST_CHEMIST_CODE);
            int column_Region_Name = cursor.getColumnIndex(CHEMIST_REGION_NAME);
            int column_Region_Code = cursor.getColumnIndex(CHEMIST_REGION_CODE);
            int column_BusinessCategoryName = cursor.getColumnIndex(BUSINESS_CATEGORY_NAME);
            int column_BusinessCategoryId = cursor.getColumnIndex(BUSINESS_CATEGORY_ID);
            int Remarks = cursor.getColumnIndex("Remarks");
            int POB_Check_Box = cursor.getColumnIndex("POB_Check_Box");

            do {
                data = new DCRChemistVisit();
                data.set_Id(cursor.getInt(column_Id));
                data.setDCR_Id(cursor.getInt(column_DCR_Id));
                data.setVisitMode(cursor.getString(column_VisitMode));
                data.setVisit_Mode(cursor.getString(column_VisitMode));
                data.setVisit_Time(cursor.getString(column_VisitTime));
                data.setPOB_Amount(cursor.getString(column_POB_Amount));
                data.setPOBAmount(cursor.getString(column_POB_Amount));
                data.setPOB_Amount(cursor.getString(column_POB_Amount));
                data.setChemist_Code(cursor.getString(column_Chemist_Code));
                data.setChemist_Name(cursor.getString(column_Chemist_Name));
                data.setChemists_MDL_Number(cursor.getString(column_MDL_Number));
                data.setRegionName(cursor.getString(column_Region_Name));
                data.setRegionCode(cursor.getString(column_Region_Code));
                data.setCv_Remarks(cursor.getString(Remarks));
                data.setBusiness_Category_Name(cursor.getString(column_BusinessCategoryName));
                // Read with getInt, so a null business category id becomes 0.
                data.setBusiness_Category_Id(cursor.getInt(column_BusinessCategoryId));
                data.setPOBChecked(cursor.getInt(POB_Check_Box));
                data.setFromDoctorVisitChemist(false);

                datas.add(data);
            } while (cursor.moveToNext());
        }
        return datas;
    }

    /**
     * Fetches module-wise access for the company and user and reports through the module access
     * callback, which must be set first. Without a network the failure callback fires immediately.
     * A null body and a status other than 1 are reported as separate failure messages.
     */
    public void getModuleWiseAccessFromAPI(String companyCode,String userCode){
        if (NetworkUtils.isNetworkAvailable(context)){
            retrofit = RetrofitAPIBuilder.getInstance();
            ChemistDayService chemistDayService = retrofit.create(ChemistDayService.class);

            Call<APIResponse<ModuleAccess>> call = chemistDayService.getModuleWiseAccess(companyCode,userCode);
            call.enqueue(new Callback<APIResponse<ModuleAccess>>() {
                @Override
                public void onResponse(Call<APIResponse<ModuleAccess>> call, Response<APIResponse<ModuleAccess>> response) {
                    APIResponse<ModuleAccess> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<ModuleAccess> modules = apiResponse.getResult();
                            getModuleAccessCB.getModuleAccessSuccessCB(modules);
                        } else {
                            getModuleAccessCB.getModuleAccessFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getModuleAccessCB.getModuleAccessFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<ModuleAccess>> call, Throwable t) {
                    getModuleAccessCB.getModuleAccessFailureCB("onFailure :" + t.getMessage());
                }
            });
        }else {
            getModuleAccessCB.getModuleAccessFailureCB("No network available");
        }
    }

    /**
     * Posts the parameters to the date-based chemist visit service with no network check; a null
     * body or any status other than 1 gives "No records found".
     */
    public void getDCRChemistVisitForDate(DCRParameterV59 dcrParameterV59){
        retrofit = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService dcrDoctorVisitService = retrofit.create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRChemistVisit>> call = dcrDoctorVisitService.GetChemistVisitDetailsForDate(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRChemistVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRChemistVisit>> call, Response<APIResponse<DCRChemistVisit>> response) {
                APIResponse<DCRChemistVisit> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRChemistVisit> chemistVisits = apiResponse.getResult();
                    getChemistVisitCB.getDCRChemistsVisitSuccessCB(chemistVisits);
                } else {
                    getChemistVisitCB.getDCRChemistsVisitFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRChemistVisit>> call, Throwable t) {
                getChemistVisitCB.getDCRChemistsVisitFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Implemented by callers of the list-returning methods; success may carry an empty list when a
     * local query matched nothing.
     */
    public interface GetChemistVisitCB {
        void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> DCRChemistVisits);

        void getDCRChemistsVisitFailureCB(String errorMsg);
    }

    /**
     * Used only by getModuleWiseAccessFromAPI.
     */
    public interface GetModuleAccessCB {
        void getModuleAccessSuccessCB(List<ModuleAccess> modules);

        void getModuleAccessFailureCB(String errorMsg);
    }

    /**
     * Success carries the affected chemist visit id after an insert or update, or 1 after a
     * delete.
     */
    public interface InsertUpdateDeleteDCRChemistCB{
        void getInsertUpdateDeleteDCRChemistSuccessCB(int ChemistId);

        void getInsertUpdateDeleteDCRChemistFailureCB(String errormsg);
    }

    /**
     * Replaces any earlier callback, so only the most recently set listener is notified, including
     * for API calls already queued.
     */
    public void setGetDCRChemistVisitCB(GetChemistVisitCB getChemistVisitCB){
        this.getChemistVisitCB = getChemistVisitCB;
    }

    public void setGetModuleAccessCB(GetModuleAccessCB getModuleAccessCB){
        this.getModuleAccessCB = getModuleAccessCB;
    }

    public void setInsertUpdateDeleteCB(InsertUpdateDeleteDCRChemistCB insertUpdateDeleteDCRChemistCB){
        this.insertUpdateDeleteDCRChemistCB = insertUpdateDeleteDCRChemistCB;
    }

    /**
     * Removes every day visit row of one DCR. Errors are logged and swallowed, and the connection
     * is closed in all cases.
     */
    public void deleteCustomerWith(int dcrId){
        try{
            DBConnectionOpen();

            // The DCR id is compared as a quoted text literal against DCR_Id.
            String deleteQuery = "Delete From  "+ TABLE_DCR_CHEMIST_DAY_VISIT+ "  where " +CHEMIST_DCR_ID + "='" + dcrId + "'";
            database.execSQL(deleteQuery);

        }catch (Exception exp){

            Log.d("parm updateDAQuery",exp.getMessage());

        }finally {
            DBConnectionClose();
        }

    }

    /**
     * Reads hourly report customers for one actual date and customer entity type, both bound as
     * parameters. Any error is swallowed and the list built so far, empty at first, is returned
     * after the connection is closed.
     */
    public List<DCRChemistVisit> getHourlyReportsCustomer(String actualDate,String customerEntityType) {
        List<DCRChemistVisit> lstTemp = new ArrayList<>();

        try {
            DBConnectionOpen();
            String strSelectQuery = "select * FROM tran_hourly_report_customers where DCR_Actual_Date = ? AND Customer_Entity_Type =?";
            Cursor cursor = database.rawQuery(strSelectQuery,new String[]{String.valueOf(actualDate), String.valueOf(customerEntityType)});
            lstTemp = getHourlyReportsCustomerList(cursor);
            cursor.close();
        }
        catch (Throwable t){
        }
        DBConnectionClose();
        return lstTemp;
    }

    /**
     * Maps hourly report customer rows, looking up each column index by name on every row. The
     * cursor must contain all eleven named columns.
     */
    public List<DCRChemistVisit> getHourlyReportsCustomerList(Cursor cursor) {
        List<DCRChemistVisit> datas = new ArrayList<>();
        DCRChemistVisit data;
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();

            do {
                data = new DCRChemistVisit();
                data.setChemist_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
                data.setChemist_Code(cursor.getString(cursor.getColumnIndex("Customer_Code")));
                data.setChemists_Region_Code(cursor.getString(cursor.getColumnIndex("Customer_Region_Code")));
                data.setCategory_Code(cursor.getString(cursor.getColumnIndex("Category_Code")));
                data.setCategory_Name(cursor.getString(cursor.getColumnIndex("Category_Name")));
                data.setVisit_Time(cursor.getString(cursor.getColumnIndex("Visit_Time")));
                data.setVisit_Mode(cursor.getString(cursor.getColumnIndex("Visit_Mode")));
                data.setChemists_MDL_Number(cursor.getString(cursor.getColumnIndex("MDL_Number")));
                data.setLatitude(cursor.getDouble(cursor.getColumnIndex("Latitude")));
                data.setLongitude(cursor.getDouble(cursor.getColumnIndex("Longitude")));
                data.setRegion_Name(cursor.getString(cursor.getColumnIndex("Customer_Region_Name")));
                // The DCR id does not come from the row: every entry gets the DCR id currently
                // stored in preferences.
                data.setDCR_Id(PreferenceUtils.getDCRId(context));


                datas.add(data);
            } while (cursor.moveToNext());
        }
        return datas;
    }

}

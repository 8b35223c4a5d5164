/*
 * Keeps the accompanists of a daily call report in local SQLite tables and fetches them from
 * remote Retrofit services. Rows are stored per doctor visit (keyed by DCR_Id and Visit_Id) and
 * per report, and are joined with a master table to get employee and region names. Most local
 * methods open the shared writable database, run one statement, and close it in a finally block,
 * so a helper that opens its own connection must finish before the caller opens. Reads map cursors
 * to DCRDoctorAccompanist lists and deliver them through the registered GetDoctorAccompanistCB.
 * Inserts report through InsertUpdateDeleteDCRDoctorAccompanistCB or return a count.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRDoctorAccompanistRepository {

    private Context context;
    /**
     * Creates the writable handle on demand; it is built once in the constructor, and every open
     * and close goes through it.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * One handle shared by every method. It is null until DBConnectionOpen first runs, so
     * DBConnectionClose and GetDCRIdForUnapproveDCRInsert need an earlier open. Any method's
     * finally block closes it again.
     */
    private SQLiteDatabase database = null;
    /**
     * Receives the result of every read and remote fetch here. The read methods call it without a
     * null check, so setDoctorAccompanistCB must run before any of them.
     */
    private GetDoctorAccompanistCB getDoctorAccompanist;
    private SaveAccompanistCB saveDoctorAccompanist;
    /**
     * Invoked without a null check by insertDoctorAccompanist and insertDoctorAccompanistSingle,
     * so SetInsertUpdateDeleteCB or a direct assignment must come before those calls.
     */
    public InsertUpdateDeleteDCRDoctorAccompanistCB insertUpdateDeleteDCRDoctorAccompanistCB;


    public interface SaveAccompanistCB {
        void saveAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanistList);

        void saveAccompanistFailureCB(String message);
    }

    /**
     * Success receives the mapped list, which is empty when no rows match. Failure receives text
     * built from an API status, an exception message or a fixed string such as "No Network".
     */
    public interface GetDoctorAccompanistCB {
        void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanistList);

        void getDoctorAccompanistFailureCB(String msg);
    }

    /**
     * Success receives the number of list entries processed: 0 when only the delete ran, and 1 for
     * a single insert. Failure receives the caught exception's message.
     */
    public interface InsertUpdateDeleteDCRDoctorAccompanistCB {
        void getInsertUpdateDeleteDCRDoctorAccompanistSuccessCB(int i);

        void getInsertUpdateDeleteDCRDoctorAccompanistFailureCB(String message);
    }


    /**
     * tran_DCR_Doctor_Accompanist holds one row per accompanist per visit. tran_DCR_Accompanist
     * holds report-level rows with start and end times and the inherited flag.
     * mst_Accompanist_Details supplies Employee_name and Region_Name, joined on Region_Code and
     * User_Code.
     */
    public static final String TABLE_DCR_ACCOMPANIST = "tran_DCR_Accompanist";
    public static final String TABLE_DCR_DOCTOR_ACCOMPANIST = "tran_DCR_Doctor_Accompanist";
    public static final String TABLE_MST_ACCOMPANIST_DETAILS = "mst_Accompanist_Details";

    // column names

    public static final String REGION_NAME = "Region_Name";
    public static final String EMPLOYEE_NAME = "Employee_name";
    /**
     * Doctor_Visit_Code and DCR_Code are written only by the API-driven inserts
     * (doctorAccompanistBulkInsert and UpdateDCRDoctorAccompanistDataFromAPI). The local inserts
     * key rows by DCR_Id and Visit_Id instead.
     */
    public static final String DOCTOR_VISIT_CODE = "Doctor_Visit_Code";
    public static final String DCR_ID = "DCR_Id";
    public static final String DCR_DOCTOR_ACCOMPANIST_ID = "DCR_Doctor_Accompanist_Id";
    public static final String DCR_CODE = "DCR_Code";
    public static final String DOCTOR_ACCOMPANIST_ID = "DCR_Accompanist_Id";
    public static final String VISIT_ID = "Visit_Id";
    public static final String ACC_REGION_CODE = "Acc_Region_Code";
    public static final String ACC_USER_NAME = "Acc_User_Name";
    public static final String ACC_USER_CODE = "Acc_User_Code";
    public static final String REGION_CODE = "Region_Code";
    public static final String USER_CODE = "User_Code";
    public static final String ACC_USER_TYPE_NAME = "Acc_user_Type_Name";
    public static final String IS_ONLY_FOR_DOCTOR = "Is_Only_For_Doctor";
    /**
     * Read only from tran_DCR_Accompanist (aliased DCA or queried directly), never from the
     * per-visit table.
     */
    public static final String IS_CUSTOMER_DATA_INHERTED = "Is_Customer_Data_Inherited";
    /**
     * Integer call value stored per visit row. getDoctorAccompanistCount counts a stored 99 as 0
     * in its sums, and the invalid-call queries filter on an exact value passed by the caller.
     */
    public static final String ACCOMIDATE_CALL = "Accomidate_Call";
    /**
     * Start and end times live in tran_DCR_Accompanist. clearAccompanistWorkTime sets both to null
     * together.
     */
    public static final String ACC_START_TIME = "Acc_Start_Time";
    public static final String ACC_END_TIME = "Acc_End_Time";





    /**
     * The context is kept for the network check and the stored company code. No connection is
     * opened here, and each operation opens its own.
     */
    public DCRDoctorAccompanistRepository(Context context) {
        this.context = context;
        dbHandler = new DatabaseHandler(context);
    }

    public void DBConnectionOpen() {
        // Re-fetches the handle on every call. After a close, the next open gets a usable database
        // again.
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        // Closes only when the handle is open, so calling it twice in a row is harmless. If no
        // open ever ran, database is still null.
        if(database.isOpen()) {
            database.close();
        }
    }

    /**
     * The field holds a single listener, so a later registration replaces the earlier one and only
     * the latest receives results.
     */
    public void setDoctorAccompanistCB(GetDoctorAccompanistCB callBack) {
        getDoctorAccompanist = callBack;
    }

    public void setSaveAccompanist(SaveAccompanistCB callBack) {
        saveDoctorAccompanist = callBack;
    }

    public void SetInsertUpdateDeleteCB(InsertUpdateDeleteDCRDoctorAccompanistCB insertDCR) {
        insertUpdateDeleteDCRDoctorAccompanistCB = insertDCR;
    }


    //Delete All the existing data present in tran_DCR_Doctor_Accompanist
    public void DeleteAllDoctorAccompanist(){
        try{
            DBConnectionOpen();
            // A null where clause and null arguments remove every row of the per-visit table,
            // whatever the DCR or visit. Errors propagate to the caller after the finally block
            // closes the connection.
            database.delete(TABLE_DCR_DOCTOR_ACCOMPANIST,null,null);

        }
        finally{
            DBConnectionClose();
        }
    }


    //Insert all records from API response to local table "tran_DCR_Doctor_Accompanist"

    public void doctorAccompanistBulkInsert(List<DCRDoctorAccompanist> dcrDoctorAccompanistList){
           //first delete the existing records and then insert the responded ones
            DeleteAllDoctorAccompanist();
            // Opens only after DeleteAllDoctorAccompanist returns, because that method closes the
            // shared handle in its own finally block. Opening first would leave the insert loop
            // with a closed database.
            DBConnectionOpen();

            try{
                ContentValues values = new ContentValues();
                for (DCRDoctorAccompanist dcrDoctorAccompanist : dcrDoctorAccompanistList) {
                    // The same ContentValues is reused for every row. Clearing it first stops a
                    // key from the previous accompanist from carrying into the next insert.
                    values.clear();

                    values.put(ACC_REGION_CODE,dcrDoctorAccompanist.getAcc_Region_Code());
                    values.put(ACC_USER_NAME,dcrDoctorAccompanist.getAcc_User_Name());
                    values.put(ACC_USER_CODE,dcrDoctorAccompanist.getAcc_User_Code());
                    values.put(ACC_USER_TYPE_NAME,dcrDoctorAccompanist.getAcc_user_Type_Name());
                    values.put(IS_ONLY_FOR_DOCTOR,dcrDoctorAccompanist.getIs_Only_For_Doctor());
                    // No DCR_Id or Visit_Id is put here, so rows from this path have those columns
                    // null. The id-based lookups below do not return them.
                    values.put(DCR_CODE,dcrDoctorAccompanist.getDCR_Code());
                    values.put(DOCTOR_VISIT_CODE,dcrDoctorAccompanist.getDoctor_Visit_Code());
                    values.put(ACCOMIDATE_CALL,dcrDoctorAccompanist.getAccompainedCall());

                    database.insert(TABLE_DCR_DOCTOR_ACCOMPANIST, null, values);
                }
            }

           finally{
                DBConnectionClose();
            }


    }

    /**
     * Replaces one visit's accompanists: it deletes the rows for this dcrID and loggerid (stored
     * as Visit_Id), inserts the list, and reports the number inserted through the insert callback.
     */
    public void insertDoctorAccompanist(List<DCRDoctorAccompanist> dcrDoctorAccompaniList, int dcrID, int loggerid) {
        int acompanistInserted = 0;
        // A null or empty list takes the else branch. That branch still deletes the visit's rows
        // and reports success with 0, so passing an empty list clears the visit.
        if (dcrDoctorAccompaniList != null && dcrDoctorAccompaniList.size() > 0) {
            // The delete opens and closes its own connection, so it has to finish before
            // DBConnectionOpen below. Calling it inside the open block would close the handle
            // mid-loop.
            deleteDoctorAccompanist(dcrID, loggerid);
            try {
                DBConnectionOpen();
                ContentValues values = new ContentValues();
                for (DCRDoctorAccompanist dcrDoctorAccompanist : dcrDoctorAccompaniList) {
                    values.clear();
                    values.put(DCR_ID, dcrID);
                    values.put(ACC_USER_NAME, dcrDoctorAccompanist.getAcc_User_Name());
                    values.put(ACC_REGION_CODE, dcrDoctorAccompanist.getAcc_Region_Code());
                    values.put(ACC_USER_TYPE_NAME, dcrDoctorAccompanist.getAcc_user_Type_Name());
                    values.put(IS_ONLY_FOR_DOCTOR, dcrDoctorAccompanist.getIs_Only_For_Doctor());
                    values.put(VISIT_ID, loggerid);
                    values.put(ACC_USER_CODE, dcrDoctorAccompanist.getAcc_User_Code());
                    values.put(ACCOMIDATE_CALL, dcrDoctorAccompanist.getAccompainedCall());
                    database.insert(TABLE_DCR_DOCTOR_ACCOMPANIST, null, values);
                    // Counts loop iterations. With three entries and no exception, the success
                    // callback gets 3.
                    acompanistInserted++;
                }
                // Runs only after the whole loop completes, so the success and failure callbacks
                // are mutually exclusive for one call.
                insertUpdateDeleteDCRDoctorAccompanistCB.getInsertUpdateDeleteDCRDoctorAccompanistSuccessCB(acompanistInserted);
            } catch (Exception e) {
                // No transaction wraps the loop. If the second of three entries throws, the old
                // rows are already deleted, the first new row stays, and only the failure message
                // is reported.
                insertUpdateDeleteDCRDoctorAccompanistCB.getInsertUpdateDeleteDCRDoctorAccompanistFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            try {
                deleteDoctorAccompanist(dcrID, loggerid);
                // The delete catches and logs its own errors, so this branch normally reports 0
                // even if the delete failed.
                insertUpdateDeleteDCRDoctorAccompanistCB.getInsertUpdateDeleteDCRDoctorAccompanistSuccessCB(0);
            } catch (Throwable e) {
                insertUpdateDeleteDCRDoctorAccompanistCB.getInsertUpdateDeleteDCRDoctorAccompanistFailureCB(e.getMessage());
            }
        }
    }


    /**
     * Appends one row for the given DCR and visit without deleting anything first. A null argument
     * throws inside the try and arrives at the failure callback with the exception's message.
     */
    public void insertDoctorAccompanistSingle(DCRDoctorAccompanist dcrDoctorAccompaniList, int dcrID, int loggerid) {
        try {

            DBConnectionOpen();
            ContentValues values = new ContentValues();

                values.clear();
                values.put(DCR_ID,dcrID);
                values.put(ACC_USER_NAME,dcrDoctorAccompaniList.getAcc_User_Name());
                values.put(ACC_REGION_CODE,dcrDoctorAccompaniList.getAcc_Region_Code());
                values.put(ACC_USER_TYPE_NAME,dcrDoctorAccompaniList.getAcc_user_Type_Name());
                values.put(IS_ONLY_FOR_DOCTOR,dcrDoctorAccompaniList.getIs_Only_For_Doctor());
                values.put(VISIT_ID,loggerid);
                values.put(ACC_USER_CODE,dcrDoctorAccompaniList.getAcc_User_Code());
                values.put(ACCOMIDATE_CALL,dcrDoctorAccompaniList.getAccompainedCall());
                database.insert(TABLE_DCR_DOCTOR_ACCOMPANIST, null, values);

            // Reports 1 once the insert statement has run.
            insertUpdateDeleteDCRDoctorAccompanistCB.getInsertUpdateDeleteDCRDoctorAccompanistSuccessCB(1);
        } catch (Exception e) {
                insertUpdateDeleteDCRDoctorAccompanistCB.getInsertUpdateDeleteDCRDoctorAccompanistFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same replace-then-insert as insertDoctorAccompanist, but it returns the count instead of
     * using callbacks, so it needs no callback to be registered.
     */
    public int insertDoctorAccompanistWithVisitId(List<DCRDoctorAccompanist> dcrDoctorAccompaniList, int dcrID, int loggerid) {
        int acompanistInserted = 0;
        if (dcrDoctorAccompaniList != null && dcrDoctorAccompaniList.size() > 0) {
            deleteDoctorAccompanist(dcrID, loggerid);
            try {
                DBConnectionOpen();
                ContentValues values = new ContentValues();
                for (DCRDoctorAccompanist dcrDoctorAccompanist : dcrDoctorAccompaniList) {
                    values.clear();
                    values.put(DCR_ID,dcrID);
                    values.put(ACC_USER_NAME,dcrDoctorAccompanist.getAcc_User_Name());
                    values.put(ACC_REGION_CODE,dcrDoctorAccompanist.getAcc_Region_Code());
                    values.put(ACC_USER_TYPE_NAME,dcrDoctorAccompanist.getAcc_user_Type_Name());
                    values.put(IS_ONLY_FOR_DOCTOR,dcrDoctorAccompanist.getIs_Only_For_Doctor());
                    values.put(VISIT_ID, loggerid);
                    values.put(ACC_USER_CODE,dcrDoctorAccompanist.getAcc_User_Code());
                    values.put(ACCOMIDATE_CALL,dcrDoctorAccompanist.getAccompainedCall());
                    database.insert(TABLE_DCR_DOCTOR_ACCOMPANIST, null, values);
                    acompanistInserted = acompanistInserted + 1;
                }
            } catch (Exception e) {
            } finally {
                DBConnectionClose();
            }
        } else {
            try {
                deleteDoctorAccompanist(dcrID, loggerid);
            } catch (Throwable e) {
            }
        }
        // Returns 0 for a null or empty list, after the visit's rows have been deleted.
        return acompanistInserted;
    }

    /**
     * Returns Is_Customer_Data_Inherited from the first tran_DCR_Accompanist row that matches the
     * DCR, user code and region code, or 0 when no row matches.
     */
    public int getCustomerDataInHerited(int dcrID,String userCode,String regionCode)
    {int isCustomerInherited=0;
        // The DCR id is concatenated as an int, while the user and region codes are bound to the
        // two placeholders in that order.
        String query = "Select " + IS_CUSTOMER_DATA_INHERTED + " from  " + TABLE_DCR_ACCOMPANIST +" WHERE " + DCR_ID + " = " + dcrID
                + " AND "  + ACC_USER_CODE + " =?"+ "AND "  + ACC_REGION_CODE + " =?";
        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(userCode), String.valueOf(regionCode)});

            // Only the first row is read. If several rows match, the others are ignored.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int IS_CUSTOMER_DATA_INHERTED_Index = cursor.getColumnIndex(IS_CUSTOMER_DATA_INHERTED);
                isCustomerInherited = cursor.getInt(IS_CUSTOMER_DATA_INHERTED_Index);


            }
            // Errors are not caught here. They reach the caller after the finally block closes the
            // connection.
            cursor.close();

        }
        finally {
            DBConnectionClose();
        }
        return  isCustomerInherited;}

    /**
     * Inserts the whole list without deleting the visit's existing rows first. Calling it twice
     * with the same list leaves two copies of each accompanist for that visit.
     */
    public void insertDoctorAccompanistForEdetailed(List<DCRDoctorAccompanist> dcrDoctorAccompaniList, int dcrID, int loggerid) {
        if (dcrDoctorAccompaniList != null && dcrDoctorAccompaniList.size() > 0) {
            try {
                DBConnectionOpen();
                ContentValues values = new ContentValues();
                for (DCRDoctorAccompanist dcrDoctorAccompanist : dcrDoctorAccompaniList) {
                    values.clear();
                    values.put(DCR_ID,dcrID);
                    values.put(ACC_USER_NAME,dcrDoctorAccompanist.getAcc_User_Name());
                    values.put(ACC_REGION_CODE,dcrDoctorAccompanist.getAcc_Region_Code());
                    values.put(ACC_USER_TYPE_NAME,dcrDoctorAccompanist.getAcc_user_Type_Name());
                    values.put(IS_ONLY_FOR_DOCTOR,dcrDoctorAccompanist.getIs_Only_For_Doctor());
                    values.put(VISIT_ID, loggerid);
                    values.put(ACC_USER_CODE,dcrDoctorAccompanist.getAcc_User_Code());
                    values.put(ACCOMIDATE_CALL,dcrDoctorAccompanist.getAccompainedCall());
                    database.insert(TABLE_DCR_DOCTOR_ACCOMPANIST, null, values);

                }
            } catch (Exception e) {

            } finally {
                DBConnectionClose();
            }
        }
    }


    /**
     * Copies one report-level DCRAccompanist into the per-visit table under loggerid. The DCR id
     * comes from the object itself rather than a parameter. A null argument does nothing.
     */
    public void insertDCRDoctorAccompanistObject(DCRAccompanist dcrDoctorAccompaniList, int loggerid) {
        if (dcrDoctorAccompaniList != null) {
            try {
                DBConnectionOpen();
                ContentValues values = new ContentValues();
                values.clear();
                values.put(DCR_ID,dcrDoctorAccompaniList.getDCR_Id());
                values.put(ACC_USER_NAME,dcrDoctorAccompaniList.getAcc_User_Name());
                values.put(ACC_REGION_CODE,dcrDoctorAccompaniList.getAcc_Region_Code());
                values.put(ACC_USER_TYPE_NAME,dcrDoctorAccompaniList.getAcc_User_Type_Name());
                values.put(IS_ONLY_FOR_DOCTOR, dcrDoctorAccompaniList.getIs_Only_For_Doctor());
                values.put(VISIT_ID, loggerid);
                values.put(ACC_USER_CODE,dcrDoctorAccompaniList.getAcc_User_Code());
                values.put(ACCOMIDATE_CALL,dcrDoctorAccompaniList.getAccompanied_Call());
                database.insert(TABLE_DCR_DOCTOR_ACCOMPANIST, null, values);
            } catch (Exception e) {

            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * Updates Is_Only_For_Doctor, and optionally Accomidate_Call, on the per-visit rows that match
     * the accompanist's region code, user code and DCR id across every visit of that report.
     * Errors are swallowed.
     */
    public void updateAccompanistInDCRDoctorAccompanist(DCRAccompanist dcrAccompanist, int visitId, boolean updateAccompaniedCall) {
        try {
            DBConnectionOpen();
            // The DCR id is compared as a quoted literal. It still matches the INTEGER column
            // because SQLite applies the column's numeric affinity to the text.
            String whereClause = " where " + TABLE_DCR_DOCTOR_ACCOMPANIST + "." + ACC_REGION_CODE + " = ?"
                    + " AND " + TABLE_DCR_DOCTOR_ACCOMPANIST + "." + ACC_USER_CODE + "=?"
                    + " AND " + TABLE_DCR_DOCTOR_ACCOMPANIST + "." + DCR_ID + "='" + dcrAccompanist.getDCR_Id() + "'";
            // the accompanied call flag is only written when requested
            String updateQuery = updateAccompaniedCall
                    ? "update " + TABLE_DCR_DOCTOR_ACCOMPANIST + " set " + IS_ONLY_FOR_DOCTOR + " = '"
                    + dcrAccompanist.getIs_Only_For_Doctor() + "'," + ACCOMIDATE_CALL + " = '"
                    + dcrAccompanist.getAccompanied_Call() + "'" + whereClause
                    : "update " + TABLE_DCR_DOCTOR_ACCOMPANIST + " set " + IS_ONLY_FOR_DOCTOR + " = '"
                    + dcrAccompanist.getIs_Only_For_Doctor() + "'" + whereClause;
            // Binding order follows the placeholders in whereClause: the region code fills the
            // first ? and the user code the second. For R1 and U1 the filter becomes
            // Acc_Region_Code = R1 and Acc_User_Code = U1.
            database.execSQL(updateQuery, new Object[]{String.valueOf(dcrAccompanist.getAcc_Region_Code()),
                    String.valueOf(dcrAccompanist.getAcc_User_Code())});
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches a report's doctor accompanists from the remote service asynchronously. The outcome
     * arrives later on the GetDoctorAccompanistCB, on whichever thread Retrofit delivers
     * callbacks.
     */
    public void GetDCRDoctorAccompanist(String userCode, final String companyCode, String DCRCode) {
        // Without a network, the failure callback fires immediately, and no request is queued.
        if (NetworkUtils.isNetworkAvailable(context)) {
            DCRDoctorVisitService dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRDoctorAccompanist>> call = dcrDoctorVisitService.GetDCRDoctorAccompanist(userCode, companyCode, DCRCode);
            // The raw double cast lets a callback typed for DCRDoctorVisit be passed where the
            // service expects one for DCRDoctorAccompanist. Because generics are erased, the
            // result list reaches the success callback unchanged.
            call.enqueue((Callback<APIResponse<DCRDoctorAccompanist>>) (Callback) new Callback<APIResponse<DCRDoctorVisit>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                    APIResponse dcrDoctorAccompanistAPIResponse = response.body();
                    // A null body, which Retrofit returns for non-success HTTP codes, becomes
                    // "response null - No Records".
                    if (dcrDoctorAccompanistAPIResponse != null) {
                        // Only status 1 counts as success. Status 0 with message "x" produces
                        // "status - 0, Message : x".
                        if (dcrDoctorAccompanistAPIResponse.getStatus() == 1) {
                            List<DCRDoctorAccompanist> dcrDoctorAccompanistList = dcrDoctorAccompanistAPIResponse.getResult();
                            getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompanistList);
                        } else
                            getDoctorAccompanist.getDoctorAccompanistFailureCB("status - " + dcrDoctorAccompanistAPIResponse.getStatus() + ", Message : " + dcrDoctorAccompanistAPIResponse.getMessage());
                    } else
                        getDoctorAccompanist.getDoctorAccompanistFailureCB("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                    // Transport errors such as a timeout arrive here, prefixed with "onFailure :".
                    getDoctorAccompanist.getDoctorAccompanistFailureCB("onFailure :" + t.getMessage());
                }
            });

        } else {

            getDoctorAccompanist.getDoctorAccompanistFailureCB("No Network");
        }
    }

    /**
     * Unlike GetDCRDoctorAccompanist, this version does no network check and lets Retrofit's
     * onFailure report offline errors.
     */
    public void GetDCRDoctorAccompanistV59(DCRParameterV59 businessEntity) {
        DCRDoctorVisitService dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDoctorAccompanist>> call = dcrDoctorVisitService.GetDCRDoctorAccompanistV59(businessEntity);
        call.enqueue((Callback<APIResponse<DCRDoctorAccompanist>>) (Callback) new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                APIResponse<DCRDoctorVisit> dcrDoctorAccompanistAPIResponse = response.body();
                // A null body and a status other than 1 both map to the same "No records found"
                // message, so callers cannot tell them apart.
                if (dcrDoctorAccompanistAPIResponse != null &&
                        dcrDoctorAccompanistAPIResponse.getStatus() == 1) {
                    List dcrDoctorAccompanistList = dcrDoctorAccompanistAPIResponse.getResult();
                    getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompanistList);
                } else {
                    getDoctorAccompanist.getDoctorAccompanistFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                getDoctorAccompanist.getDoctorAccompanistFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Returns the DCR_Id from tran_DCR_Master for the given code and flag whose DCR_Status is 0 or
     * 3, or -1 when none matches. It neither opens nor closes the database, so the caller must
     * already hold an open connection.
     */
    public int GetDCRIdForUnapproveDCRInsert(String dcrCode, int dcrFlag) {
        int DCRId = -1;
        // The DCR code is bound, while the flag is concatenated as an int.
        String query = "SELECT " + DCR_ID + " FROM tran_DCR_Master WHERE " + DCR_CODE + "=? AND "
                + "Flag = " + dcrFlag + " AND DCR_Status IN(0,3)";
        // Any error, including a database that is not open, is swallowed and leaves the result at
        // -1.
        try {
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dcrCode)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int dcrID = cursor.getColumnIndex(DCR_ID);
                DCRId = cursor.getInt(dcrID);
                cursor.close();
            }
            cursor.close();

        } catch (Throwable T) {
        }
        return DCRId;
    }

    /**
     * Adds API accompanist rows only for reports found locally with flag 1 and status 0 or 3,
     * keeping DCR_Code and Doctor_Visit_Code from the response. Existing rows are not deleted
     * first.
     */
    public void UpdateDCRDoctorAccompanistDataFromAPI(List<DCRDoctorAccompanist> dcrDoctorAccompanistList) {
        try {

            // Opened once for the whole loop. GetDCRIdForUnapproveDCRInsert uses this handle
            // without closing it, so the connection stays valid between lookups and inserts.
            DBConnectionOpen();
            for (DCRDoctorAccompanist dcrDoctorAccompanist : dcrDoctorAccompanistList) {
                // An entry whose DCR code has no qualifying master row gets -1 and is skipped.
                // With codes A (found) and B (not found), only A's accompanist is inserted.
                int dcrId = GetDCRIdForUnapproveDCRInsert(dcrDoctorAccompanist.getDCR_Code(), 1);

                ContentValues values = new ContentValues();
                if (dcrId > -1) {
                    values.clear();

                    values.put(ACC_REGION_CODE, dcrDoctorAccompanist.getAcc_Region_Code());

                    values.put(ACC_USER_NAME, dcrDoctorAccompanist.getAcc_User_Name());

                    values.put(ACC_USER_CODE, dcrDoctorAccompanist.getAcc_User_Code());

                    values.put(ACC_USER_TYPE_NAME, dcrDoctorAccompanist.getAcc_user_Type_Name());

                    values.put(IS_ONLY_FOR_DOCTOR, dcrDoctorAccompanist.getIs_Only_For_Doctor());

                    values.put(DCR_CODE, dcrDoctorAccompanist.getDCR_Code());
                    values.put(DOCTOR_VISIT_CODE, dcrDoctorAccompanist.getDoctor_Visit_Code());
                    values.put(ACCOMIDATE_CALL, dcrDoctorAccompanist.getAccompainedCall());

                    database.insert(TABLE_DCR_DOCTOR_ACCOMPANIST, null, values);

                }

            }

        } finally {
            // No catch: an exception during the loop leaves the rows inserted so far and
            // propagates after the close.
            DBConnectionClose();
        }


    }

    /**
     * Returns the DDL for the per-visit table. IF NOT EXISTS makes running it again harmless, and
     * the AUTOINCREMENT key supplies DCR_Doctor_Accompanist_Id.
     */
    public static String Create() {
        return "" +
                " CREATE TABLE IF NOT EXISTS " + TABLE_DCR_DOCTOR_ACCOMPANIST +
                " ( " + DCR_DOCTOR_ACCOMPANIST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                DCR_ID + " INTEGER, " +
                VISIT_ID + " INTEGER, " +
                ACC_REGION_CODE + " TEXT, " +
                ACC_USER_NAME + " TEXT, " +
                ACC_USER_CODE + " TEXT, " +
                ACC_USER_TYPE_NAME + " TEXT, " +
                IS_ONLY_FOR_DOCTOR + " INTEGER" +
                " )";

    }


    /**
     * Reads the report-level accompanists of a DCR from tran_DCR_Accompanist, joined to the master
     * details for names, and delivers them through the read callback.
     */
    public void fetchDoctorAccompanist(Integer dcrId) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        try {
            DBConnectionOpen();
            Log.d("testing", "DCR ID" + dcrId);
            // The join requires both region code and user code to match a master row. An
            // accompanist with no master entry is left out of the result.
            String doctorAccompanist = "SELECT DA." + DCR_ID +
                    "," + "DA." + DOCTOR_ACCOMPANIST_ID +
                    "," + "DA." + ACC_USER_NAME +
                    "," + "DA." + ACC_REGION_CODE +
                    "," + "DA." + ACC_USER_CODE +
                    ", DA." + ACC_USER_TYPE_NAME+
                    ",DA." + IS_ONLY_FOR_DOCTOR +
                    ", M." + EMPLOYEE_NAME+
                    "," + "M."+REGION_NAME+

                    "  FROM " + TABLE_DCR_ACCOMPANIST + " DA" +
                    " INNER JOIN " + TABLE_MST_ACCOMPANIST_DETAILS + " M" +
                    " on M." + REGION_CODE + "=" + "DA." + ACC_REGION_CODE + " AND M." + USER_CODE +
                    "=DA." + ACC_USER_CODE +
                    " " +
                    " WHERE  DA." + DCR_ID + "=" + dcrId;
            Log.d("Doctor Acc Query", doctorAccompanist);
            Cursor cursor = database.rawQuery(doctorAccompanist, null);
            // The mapper reads DCR_Accompanist_Id into the doctor-accompanist id field. It does
            // not read the start and end times, even though that table holds them.
            dcrDoctorAccompaniList = getDoctorAccompanist(cursor);
            cursor.close();
            // Success fires even for an empty list. Any SQL or mapping error goes to the failure
            // callback instead.
            getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompaniList);
            Log.d("testing", "Get Accomp By DCR ID " + dcrDoctorAccompaniList.size()) ;
        } catch (Throwable t) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps each row to a DCRDoctorAccompanist using the columns selected by
     * fetchDoctorAccompanist. Every column read here must appear in the caller's SELECT, because
     * getColumnIndex returns -1 for a missing name.
     */
    public List<DCRDoctorAccompanist> getDoctorAccompanist(Cursor cursor) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        // Moving first before checking the count keeps the do-while below from reading an empty
        // cursor. With zero rows, the list comes back empty.
        cursor.moveToFirst();
        Integer doctor_accompaniest_idIndex = cursor.getColumnIndex(DOCTOR_ACCOMPANIST_ID);
        Integer acc_region_codeIndex = cursor.getColumnIndex(ACC_REGION_CODE);
        Integer acc_user_type_nameIndex = cursor.getColumnIndex(ACC_USER_TYPE_NAME);
        Integer is_only_for_doctorIndex = cursor.getColumnIndex(IS_ONLY_FOR_DOCTOR);
        Integer acc_user_nameIndex = cursor.getColumnIndex(ACC_USER_NAME);

        Integer employee_nameIndex=cursor.getColumnIndex(EMPLOYEE_NAME);
        Integer region_nameIndex=cursor.getColumnIndex(REGION_NAME);
        Integer dcr_idIndex=cursor.getColumnIndex(DCR_ID);
        Integer acc_user_codeIndex=cursor.getColumnIndex(ACC_USER_CODE);
        if (cursor.getCount() > 0)
            do {
                DCRDoctorAccompanist dcrDoctorAccompanist = new DCRDoctorAccompanist();
                dcrDoctorAccompanist.setDCR_Id(cursor.getInt(dcr_idIndex));
                dcrDoctorAccompanist.setDCR_Doctor_Accompanist_Id(cursor.getInt(doctor_accompaniest_idIndex));
                dcrDoctorAccompanist.setAcc_User_Name(cursor.getString(acc_user_nameIndex));
                dcrDoctorAccompanist.setEmployeeName(cursor.getString(employee_nameIndex));
                dcrDoctorAccompanist.setAcc_Region_Code(cursor.getString(acc_region_codeIndex));
                dcrDoctorAccompanist.setAcc_user_Type_Name(cursor.getString(acc_user_type_nameIndex));
                dcrDoctorAccompanist.setIs_Only_For_Doctor(cursor.getInt(is_only_for_doctorIndex));
                dcrDoctorAccompanist.setAcc_User_Code(cursor.getString(acc_user_codeIndex));
                dcrDoctorAccompanist.setAccompanistRegionName(cursor.getString(region_nameIndex));
                dcrDoctorAccompaniList.add(dcrDoctorAccompanist);
            }
            while (cursor.moveToNext());
        // Logs the whole list through each element's toString under the "testing" tag.
        Log.d("testing=====1",""+dcrDoctorAccompaniList.toString());
        return dcrDoctorAccompaniList;
    }


    /**
     * Reads the per-visit accompanists for one DCR and visit, adds master names, and delivers them
     * through the read callback.
     */
    public void fetchDoctorAccompanistByDcrId(Integer dcrId,Integer visitId) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        try {
            DBConnectionOpen();
            // The lowercase m in the ON clause refers to alias M, because SQLite identifiers are
            // not case-sensitive. The user-code match sits in WHERE, which for an inner join has
            // the same effect as putting it in ON.
            String doctorAccompanist = "SELECT DA." + DCR_ID +
                    "," + "DA." + DCR_DOCTOR_ACCOMPANIST_ID +
                    "," + "DA." + ACC_USER_NAME +
                    "," + "DA." + ACC_REGION_CODE +
                    "," + "DA." + ACC_USER_CODE +
                    "," + "DA." + ACC_USER_TYPE_NAME +
                    "," + "DA." + IS_ONLY_FOR_DOCTOR +
                    ",M." + EMPLOYEE_NAME+
                    ",M." + REGION_NAME+
                    " FROM " + TABLE_DCR_DOCTOR_ACCOMPANIST + " DA INNER JOIN " + TABLE_MST_ACCOMPANIST_DETAILS + " M on m." + REGION_CODE + "=" + "DA." + ACC_REGION_CODE
                    + " WHERE  M." + USER_CODE + "=" + "DA." + ACC_USER_CODE + " AND DA." + DCR_ID + "=" + dcrId + " AND DA." + VISIT_ID + "=" + visitId;
            Log.d("Doctor Acc Query", doctorAccompanist);
            Cursor cursor = database.rawQuery(doctorAccompanist, null);
            dcrDoctorAccompaniList = getDoctorAccompanistByVisitId(cursor);
            cursor.close();
            getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompaniList);
            Log.d("testing", "Get Accomp By DCR n Visit ID" + dcrId+" "+visitId+" "+dcrDoctorAccompaniList.size());
        } catch (Throwable t) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts the per-visit rows for a DCR and visit whose Acc_User_Code equals the bound
     * regionCode argument. A positive result means such an accompanist is already stored for that
     * visit.
     */
    public int checkDoctorAccompanistExistOrNot(int dcrId,int visitId,String doctorRegionCode,String regionCode)
    {int count=0;
      try{
          DBConnectionOpen();
          // DCR and visit ids are quoted but still compare numerically under the columns' INTEGER
          // affinity.
          String query = " SELECT COUNT(*) AS " + "accCount" + " FROM " + TABLE_DCR_DOCTOR_ACCOMPANIST + " WHERE " + DCR_ID + " = '" + dcrId
                  + "' AND " + VISIT_ID + " = '" + visitId + "' And " + ACC_USER_CODE + " = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
          if (cursor != null && cursor.getCount() > 0) {
              cursor.moveToFirst();
              int count_Index = cursor.getColumnIndex("accCount");
              count = cursor.getInt(count_Index);
          }
          // Errors are not caught and reach the caller after the close.
          cursor.close();
      }
      finally {
          DBConnectionClose();
      }
        return count;
    }

    /**
     * Finds accompanists of one visit whose Accomidate_Call equals call and who are not marked
     * only for the doctor (Is_Only_For_Doctor = 0). The caller then sees through the success
     * callback whether any such row exists.
     */
    public void getInValidAccompaniedCallForSubmitDoctorDetails(int dcrId, int visitId, int call) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        try {
            DBConnectionOpen();
            // The master join matches on user code only. A user code listed under two master
            // regions yields two result rows for one accompanist.
            String doctorAccompanist = "SELECT DA." + DCR_ID +
                    "," + "DA." + DCR_DOCTOR_ACCOMPANIST_ID +
                    "," + "DA." + ACC_USER_NAME +
                    "," + "DA." + ACC_REGION_CODE +
                    "," + "DA." + ACC_USER_CODE +
                    "," + "DA." + ACC_USER_TYPE_NAME +
                    "," + "DA." + IS_ONLY_FOR_DOCTOR +
                    ",M." + EMPLOYEE_NAME+
                    ",M." + REGION_NAME+
                    "  FROM " + TABLE_DCR_DOCTOR_ACCOMPANIST + " DA INNER JOIN " + TABLE_MST_ACCOMPANIST_DETAILS + " M on m." + USER_CODE + "=" + "DA." + ACC_USER_CODE
                    + " WHERE DA." + DCR_ID + "= " + dcrId + " AND DA." + VISIT_ID + "=" + visitId + " AND DA." + ACCOMIDATE_CALL + " = " + call + " AND DA." + IS_ONLY_FOR_DOCTOR + " = 0";
            Log.d("Doctor Acc Query", doctorAccompanist);
            Cursor cursor = database.rawQuery(doctorAccompanist, null);
            dcrDoctorAccompaniList = getDoctorAccompanistByVisitId(cursor);
            cursor.close();
            getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompaniList);
            Log.d("testing", "Get Accomp By DCR ID" + dcrId + "list size" + dcrDoctorAccompaniList.size());
        } catch (Throwable t) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Same check as the per-visit version but across every visit of the DCR. One accompanist can
     * therefore appear once for each visit that matches.
     */
    public void getInValidAccompaniedCallForSubmitDCR(int dcrId,int call) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        try {
            DBConnectionOpen();
            String doctorAccompanist = "SELECT DA." + DCR_ID +
                    "," + "DA." + DCR_DOCTOR_ACCOMPANIST_ID +
                    "," + "DA." + ACC_USER_NAME +
                    "," + "DA." + ACC_REGION_CODE +
                    "," + "DA." + ACC_USER_CODE +
                    "," + "DA." + ACC_USER_TYPE_NAME +
                    "," + "DA." + IS_ONLY_FOR_DOCTOR +
                    ",M." + EMPLOYEE_NAME+
                    ",M." + REGION_NAME+
                    "  FROM " + TABLE_DCR_DOCTOR_ACCOMPANIST + " DA INNER JOIN " + TABLE_MST_ACCOMPANIST_DETAILS + " M on m." + USER_CODE + "=" + "DA." + ACC_USER_CODE
                    + " WHERE DA." + DCR_ID + "= " + dcrId +  " AND DA." + ACCOMIDATE_CALL + " = " + call + " AND DA." + IS_ONLY_FOR_DOCTOR + " = 0 ";
            Log.d("Doctor Acc Query", doctorAccompanist);
            Cursor cursor = database.rawQuery(doctorAccompanist, null);
            dcrDoctorAccompaniList = getDoctorAccompanistByVisitId(cursor);
            cursor.close();
            getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompaniList);
            Log.d("testing", "Get Accomp By DCR ID" + dcrId + "list size" + dcrDoctorAccompaniList.size());
        } catch (Throwable t) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads a visit's accompanists together with report-level start time, end time and inherited
     * flag from tran_DCR_Accompanist. It delivers a list whose items also carry Accomidate_Call.
     */
    public void mDoctorAccompanistByDcrIdAndVisitIDForDoctorVisit(Integer dcrId,Integer visitId) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        try {

            // The query is built before the connection opens. Nothing here touches the database
            // until DBConnectionOpen below.
            StringBuilder selectQueryBuilder=new StringBuilder();
            selectQueryBuilder.append("Select ");

            selectQueryBuilder.append("DA."). append(DCR_ID). append(",");
                selectQueryBuilder.append("DA.").append(DCR_DOCTOR_ACCOMPANIST_ID).append(",");
                selectQueryBuilder.append("DA.").append(ACC_USER_NAME).append(",");
                selectQueryBuilder.append("DA.").append(ACCOMIDATE_CALL).append(",");
                selectQueryBuilder.append("DA.").append(ACC_REGION_CODE).append(",");
                selectQueryBuilder.append("DA.").append(ACC_USER_CODE).append(",");
                selectQueryBuilder.append("DA.").append(ACC_USER_CODE).append(",");
                selectQueryBuilder.append("DA.").append(ACC_USER_TYPE_NAME).append(",");
                selectQueryBuilder.append("DA.").append( IS_ONLY_FOR_DOCTOR).append(",");
                selectQueryBuilder.append("ACC.").append(EMPLOYEE_NAME).append(",");
                selectQueryBuilder.append("ACC.").append(REGION_NAME).append(",");
                selectQueryBuilder.append("DCA.").append(ACC_START_TIME).append(",");
                selectQueryBuilder.append("DCA.").append(IS_CUSTOMER_DATA_INHERTED).append(",");
                selectQueryBuilder.append("DCA.").append(ACC_END_TIME).append(" FROM ");

             selectQueryBuilder.append(TABLE_DCR_DOCTOR_ACCOMPANIST).append(" DA ");
             //inner join mst table
            selectQueryBuilder.append(" INNER JOIN ").append(TABLE_MST_ACCOMPANIST_DETAILS).append(" ACC ");
            selectQueryBuilder.append(" ON ");
            selectQueryBuilder.append("ACC.").append(REGION_CODE).append(" = ").append("DA.").append(ACC_REGION_CODE);
            /*Select Dcr Accompanist For isCustomerDataInherited*/

            selectQueryBuilder.append(" INNER JOIN ").append(TABLE_DCR_ACCOMPANIST).append(" DCA ");
            selectQueryBuilder.append(" ON ");
            // DCA is tied to the report through the dcrId constant, and to the visit row only
            // through region code. Several report rows with the same region would multiply the
            // result rows.
            selectQueryBuilder.append("DCA.").append(DCR_ID).append(" = ").append(dcrId);
            selectQueryBuilder.append(" AND ").append("DCA.").append(ACC_REGION_CODE).append(" = ").append("DA.").append(ACC_REGION_CODE);
            selectQueryBuilder.append(" WHERE ");
            selectQueryBuilder.append("ACC.").append(USER_CODE).append(" = ").append("DA.").append(ACC_USER_CODE);
            selectQueryBuilder.append(" AND ");

                    selectQueryBuilder.append("DA.").append(DCR_ID).append(" = ").append(dcrId);
                    selectQueryBuilder.append(" AND ");
                    // Grouping by user code and region code collapses the rows multiplied by the
                    // joins into one row per accompanist. SQLite then takes the other columns from
                    // one row of each group.
                    selectQueryBuilder.append("DA.").append(VISIT_ID).append(" = ").append(visitId+" GROUP BY DA." + ACC_USER_CODE+",DA."+ACC_REGION_CODE);

            DBConnectionOpen();
            Log.d("Doctor Acc Query", selectQueryBuilder.toString());
            Cursor cursor = database.rawQuery(selectQueryBuilder.toString(), null);
            // This mapper also reads the time, call and inherited columns, which only this query
            // selects.
            dcrDoctorAccompaniList = getDoctorAccompanistByVisitIdAndVisitId(cursor);
            cursor.close();
            getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompaniList);
            Log.d("testing", "Get Accomp By DCR n Visit ID" + dcrId + " " + visitId + " " + dcrDoctorAccompaniList.size());
        } catch (Throwable t) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Reads report-level accompanists with times and inherited flag, leaving out rows named VACANT
     * or NOT ASSIGNED, and delivers them through the read callback.
     */
    public void fetchDCRAccompanistByDcrId(Integer dcrID) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        try {
            DBConnectionOpen();
            // The name filters sit in the join condition, which under an inner join behaves like
            // filtering in WHERE. Grouping by master user code and region returns one row per
            // master match.
            String doctorAccompanist = "select "+ACC_START_TIME+","+ACC_END_TIME+","+ACC_REGION_CODE+","+ACC_USER_CODE+","+ACC_USER_NAME+","+IS_ONLY_FOR_DOCTOR+","+IS_CUSTOMER_DATA_INHERTED+","+DCR_ID+","+ACC_USER_TYPE_NAME +","+ "ACC." + EMPLOYEE_NAME +","+ "ACC." + REGION_NAME+" FROM "+TABLE_DCR_ACCOMPANIST+" INNER JOIN "+TABLE_MST_ACCOMPANIST_DETAILS+" ACC ON ACC."+REGION_CODE+ " = "+ACC_REGION_CODE+" AND "+ACC_USER_NAME+" !='VACANT' AND "+ACC_USER_NAME+" !='NOT ASSIGNED'  AND ACC."+USER_CODE+" = "+ACC_USER_CODE+" WHERE "+DCR_ID + " = '" + dcrID + "' GROUP BY ACC."+USER_CODE+",ACC."+REGION_CODE;

            Log.d("parm Acc Query", doctorAccompanist);
            Cursor cursor = database.rawQuery(doctorAccompanist, null);
            // Besides the fields the other mappers set, this mapper sets start time, end time and
            // inherited flag, but no doctor-accompanist id.
            dcrDoctorAccompaniList = getDCRAccompanistByDCRId(cursor);
            cursor.close();

            getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompaniList);

        } catch (Throwable t) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns how many tran_DCR_Doctor_visit rows belong to the DCR, which is the number of visits
     * recorded for that report.
     */
    public int getDoctorVisitIdCountByDCRId(int dcrId) {
        int visitCount =0;
        try {

            DBConnectionOpen();
            StringBuilder selectQueryBuilder = new StringBuilder();
            selectQueryBuilder.append("select ").append("tran_DCR_Doctor_visit." + VISIT_ID).append(" from ");
            selectQueryBuilder.append("tran_DCR_Doctor_visit").append(" where ").append(DCR_ID).append(" = ").append(dcrId);
            Log.d("parm DoctorVisitIdQuery", selectQueryBuilder.toString());
            Cursor cursor = database.rawQuery(selectQueryBuilder.toString(), null);
            // The count comes from the cursor's row count rather than COUNT(*), so every selected
            // Visit_Id row counts once.
            visitCount = cursor.getCount();
            cursor.close();

        } catch (Throwable t) {
            // An error gives 0, the same value as a report with no visits.
            visitCount = 0;
        } finally {
            DBConnectionClose();
        }
        return visitCount;
    }

    /**
     * Delivers the DCR's visit ids through the read callback, each wrapped in a
     * DCRDoctorAccompanist whose only set field is the visit id.
     */
    public void fetchDoctorVisitIdByDCRId(int dcrID) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        try {
            DBConnectionOpen();

            StringBuilder selectQueryBuilder = new StringBuilder();
            selectQueryBuilder.append("select ").append("tran_DCR_Doctor_visit." + VISIT_ID).append(" from ");
            selectQueryBuilder.append("tran_DCR_Doctor_visit").append(" where ").append(DCR_ID).append(" = ").append(dcrID);
            Log.d("parm DoctorVisitIdQuery", selectQueryBuilder.toString());
            Cursor cursor = database.rawQuery(selectQueryBuilder.toString(), null);
            dcrDoctorAccompaniList = getDoctorVisitID(cursor);
            cursor.close();
            getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompaniList);

        } catch (Throwable t) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    private List<DCRDoctorAccompanist> getDoctorVisitID(Cursor cursor) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        cursor.moveToFirst();
        Integer visitId = cursor.getColumnIndex(VISIT_ID);

        if (cursor.getCount() > 0)
            do {
                DCRDoctorAccompanist dcrDoctorAccompanist = new DCRDoctorAccompanist();
                // Only Visit_ID is filled, and every other field keeps its default.
                dcrDoctorAccompanist.setVisit_ID(cursor.getInt(visitId));

                dcrDoctorAccompaniList.add(dcrDoctorAccompanist);
            }
            while (cursor.moveToNext());
        return dcrDoctorAccompaniList;
    }


    /**
     * Sets Accomidate_Call for one accompanist user in one visit of a DCR. Errors are logged, not
     * thrown.
     */
    public void updateDCRAccompanistWithDCRIDVisitID(int dcrID, int visitID, String accUserCode, int calls) {
        try {
            DBConnectionOpen();
            // The numbers are wrapped in quotes and concatenated, while only the user code is
            // bound. Under INTEGER affinity the quoted values still compare as numbers.
            String callVal = "'" + calls + "'";
            String dcrIdVal = "'" + dcrID + "'";
            String visitIdVal = "'" + visitID + "'";

            StringBuilder updateQuery = new StringBuilder();
            updateQuery.append("update ").append(TABLE_DCR_DOCTOR_ACCOMPANIST).append(" set ").append(ACCOMIDATE_CALL).append(" = ").append(callVal);
            updateQuery.append(" where ").append(ACC_USER_CODE).append(" = ?");
            updateQuery.append(" AND ").append(DCR_ID).append(" = ").append(dcrIdVal);
            updateQuery.append(" AND ").append(VISIT_ID).append(" = ").append(visitIdVal);
            database.execSQL(updateQuery.toString(), new Object[]{String.valueOf(accUserCode)});

        } catch (Throwable t) {
            Log.d("Delete Accomp Error", "" + t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void clearAccompanistWorkTime(int dcrId, String acc_Region_Code) {
        // Nulls both times on the report-level row for this DCR and region, with the region bound
        // to the placeholder.
        String updateAcc = "UPDATE " + TABLE_DCR_ACCOMPANIST + " SET " + " " + ACC_START_TIME + "= null," + ACC_END_TIME + "= null" + " " + " WHERE " + DCR_ID + "=" + dcrId + " AND " + ACC_REGION_CODE + " = ?";
        try {
            DBConnectionOpen();
            // Errors propagate to the caller after the connection is closed.
            database.execSQL(updateAcc, new Object[]{String.valueOf(acc_Region_Code)});
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * With multiLevelApproveReport equal to 0, the visit's accompanists are read locally. Any
     * other value sends the request to the remote per-day report, whose result arrives later on
     * the same callback.
     */
    public void getDCRDoctorAccompanistForReport(int dcrId,int visitId,String companyCode,String regCode,int multiLevelApproveReport) {
        if (multiLevelApproveReport == 0) {
            List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
            try {
                DBConnectionOpen();
                String doctorAccompanist = "SELECT DA." + DCR_ID +
                        "," + "DA." + DCR_DOCTOR_ACCOMPANIST_ID +
                        "," + "DA." + ACC_USER_NAME +
                        "," + "DA." + ACC_REGION_CODE +
                        "," + "DA." + ACC_USER_CODE +
                        "," + "DA." + ACC_USER_TYPE_NAME +
                        "," + "DA." + IS_ONLY_FOR_DOCTOR +
                        ",M." + EMPLOYEE_NAME +
                        ",M." + REGION_NAME +
                        " FROM " + TABLE_DCR_DOCTOR_ACCOMPANIST + " DA INNER JOIN " + TABLE_MST_ACCOMPANIST_DETAILS + " M on m." + REGION_CODE + "=" + "DA." + ACC_REGION_CODE
                        + " WHERE  M." + USER_CODE + "=" + "DA." + ACC_USER_CODE + " AND DA." + DCR_ID + "=" + dcrId + " AND DA." + VISIT_ID + "=" + visitId;
                Log.d("Doctor Acc Query", doctorAccompanist);
                Cursor cursor = database.rawQuery(doctorAccompanist, null);
                dcrDoctorAccompaniList = getDoctorAccompanistByVisitId(cursor);
                cursor.close();
                getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompaniList);
                Log.d("testing", "Get Accomp By DCR n Visit ID" + dcrId + " " + visitId + " " + dcrDoctorAccompaniList.size());
            } catch (Throwable t) {
                getDoctorAccompanist.getDoctorAccompanistFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            // The stored company code goes first, and this method's companyCode and regCode fill
            // the next two service parameters. dcrId and visitId are not sent.
            getDoctorAccompanistUserPerDayReport(PreferenceUtils.getCompanyCode(context),companyCode,regCode);
        }


    }

    /**
     * Remote per-day report fetch. Status 1 passes the result list to the read callback, and any
     * other outcome passes a fixed message.
     */
    private void getDoctorAccompanistUserPerDayReport(String companyCode,String regCode,String dcrCode) {
        DCRDoctorVisitService dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDoctorAccompanist>> call = dcrDoctorVisitService.GetDCRDoctorAccompanistUserPerDayReport(companyCode,regCode,dcrCode);
        // Typed directly for DCRDoctorAccompanist, so no cast is needed, unlike the two fetches
        // above.
        call.enqueue(new Callback<APIResponse<DCRDoctorAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorAccompanist>> call, Response<APIResponse<DCRDoctorAccompanist>> response) {
                APIResponse<DCRDoctorAccompanist> dcrDoctorAccompanistAPIResponse =  response.body();
                if (dcrDoctorAccompanistAPIResponse != null &&
                        dcrDoctorAccompanistAPIResponse.getStatus() == 1) {
                    List<DCRDoctorAccompanist> dcrDoctorAccompanistList =  dcrDoctorAccompanistAPIResponse.getResult();
                    getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompanistList);
                } else {
                    getDoctorAccompanist.getDoctorAccompanistFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorAccompanist>> call, Throwable t) {
                getDoctorAccompanist.getDoctorAccompanistFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Maps rows from fetchDCRAccompanistByDcrId, including start time, end time and inherited
     * flag. The SELECT must contain every column read here.
     */
    public List<DCRDoctorAccompanist> getDCRAccompanistByDCRId(Cursor cursor) {
        List<DCRDoctorAccompanist> dcrDoctorAccompanistList = new ArrayList<DCRDoctorAccompanist>();
        cursor.moveToFirst();
        Integer acc_region_codeIndex = cursor.getColumnIndex(ACC_REGION_CODE);
        Integer acc_user_type_nameIndex = cursor.getColumnIndex(ACC_USER_TYPE_NAME);
        Integer is_only_for_doctorIndex = cursor.getColumnIndex(IS_ONLY_FOR_DOCTOR);
        Integer employee_nameIndex=cursor.getColumnIndex(EMPLOYEE_NAME);
        Integer region_nameIndex=cursor.getColumnIndex(REGION_NAME);
        Integer dcr_idIndex=cursor.getColumnIndex(DCR_ID);
        Integer acc_user_codeIndex=cursor.getColumnIndex(ACC_USER_CODE);
        Integer acc_user_nameIndex = cursor.getColumnIndex(ACC_USER_NAME);
        Integer acc_Start_TimeIndex = cursor.getColumnIndex(ACC_START_TIME);
        Integer acc_End_TimeIndex = cursor.getColumnIndex(ACC_END_TIME);
        Integer isCustomerDataInheritedIndex = cursor.getColumnIndex(IS_CUSTOMER_DATA_INHERTED);

        // An empty cursor skips the loop and returns an empty list.
        if (cursor.getCount() > 0)
            do {
                DCRDoctorAccompanist dcrAccompaniest = new DCRDoctorAccompanist();
                dcrAccompaniest.setDCR_Id(cursor.getInt(dcr_idIndex));
                dcrAccompaniest.setAcc_User_Name(cursor.getString(acc_user_nameIndex));
                dcrAccompaniest.setEmployeeName(cursor.getString(employee_nameIndex));
                dcrAccompaniest.setAcc_Region_Code(cursor.getString(acc_region_codeIndex));
                dcrAccompaniest.setAcc_user_Type_Name(cursor.getString(acc_user_type_nameIndex));
                dcrAccompaniest.setIs_Only_For_Doctor(cursor.getInt(is_only_for_doctorIndex));
                dcrAccompaniest.setIs_Only_For_Chemist(cursor.getInt(is_only_for_doctorIndex));
                dcrAccompaniest.setAcc_User_Code(cursor.getString(acc_user_codeIndex));
                dcrAccompaniest.setAccompanistRegionName(cursor.getString(region_nameIndex));
                dcrAccompaniest.setAcc_Start_Time(cursor.getString(acc_Start_TimeIndex));
                dcrAccompaniest.setAcc_End_Time(cursor.getString(acc_End_TimeIndex));
                dcrAccompaniest.setCustomerInheritedData(cursor.getInt(isCustomerDataInheritedIndex));
                dcrDoctorAccompanistList.add(dcrAccompaniest);
            }
            while (cursor.moveToNext());
        return dcrDoctorAccompanistList;
    }

    /**
     * Mapper shared by the per-visit and invalid-call queries. It reads the
     * DCR_Doctor_Accompanist_Id key and the master names, but no time or call columns.
     */
    public List<DCRDoctorAccompanist> getDoctorAccompanistByVisitId(Cursor cursor) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        cursor.moveToFirst();
        Integer dcr_doctor_accompaniest_idIndex = cursor.getColumnIndex(DCR_DOCTOR_ACCOMPANIST_ID);
        Integer acc_region_codeIndex = cursor.getColumnIndex(ACC_REGION_CODE);
        Integer acc_user_type_nameIndex = cursor.getColumnIndex(ACC_USER_TYPE_NAME);
        Integer is_only_for_doctorIndex = cursor.getColumnIndex(IS_ONLY_FOR_DOCTOR);
        Integer employee_nameIndex=cursor.getColumnIndex(EMPLOYEE_NAME);
        Integer region_nameIndex=cursor.getColumnIndex(REGION_NAME);
        Integer dcr_idIndex=cursor.getColumnIndex(DCR_ID);
        Integer acc_user_codeIndex=cursor.getColumnIndex(ACC_USER_CODE);
        Integer acc_user_nameIndex = cursor.getColumnIndex(ACC_USER_NAME);
        if (cursor.getCount() > 0)
            do {
                DCRDoctorAccompanist dcrDoctorAccompanist = new DCRDoctorAccompanist();
                dcrDoctorAccompanist.setDCR_Id(cursor.getInt(dcr_idIndex));
                dcrDoctorAccompanist.setDCR_Doctor_Accompanist_Id(cursor.getInt(dcr_doctor_accompaniest_idIndex));
                dcrDoctorAccompanist.setAcc_User_Name(cursor.getString(acc_user_nameIndex));
                dcrDoctorAccompanist.setEmployeeName(cursor.getString(employee_nameIndex));
                dcrDoctorAccompanist.setAcc_Region_Code(cursor.getString(acc_region_codeIndex));
                dcrDoctorAccompanist.setAcc_user_Type_Name(cursor.getString(acc_user_type_nameIndex));
                dcrDoctorAccompanist.setIs_Only_For_Doctor(cursor.getInt(is_only_for_doctorIndex));
                dcrDoctorAccompanist.setAcc_User_Code(cursor.getString(acc_user_codeIndex));
                dcrDoctorAccompanist.setAccompanistRegionName(cursor.getString(region_nameIndex));
                dcrDoctorAccompaniList.add(dcrDoctorAccompanist);
            }
            while (cursor.moveToNext());
        return dcrDoctorAccompaniList;
    }
    /**
     * Mapper for mDoctorAccompanistByDcrIdAndVisitIDForDoctorVisit. Its cursor must supply the
     * call, time and inherited columns from the three-way join.
     */
    public List<DCRDoctorAccompanist> getDoctorAccompanistByVisitIdAndVisitId(Cursor cursor) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        cursor.moveToFirst();
        Integer dcr_doctor_accompaniest_idIndex = cursor.getColumnIndex(DCR_DOCTOR_ACCOMPANIST_ID);
        Integer acc_region_codeIndex = cursor.getColumnIndex(ACC_REGION_CODE);
        Integer acc_user_type_nameIndex = cursor.getColumnIndex(ACC_USER_TYPE_NAME);
        Integer is_only_for_doctorIndex = cursor.getColumnIndex(IS_ONLY_FOR_DOCTOR);
        Integer employee_nameIndex=cursor.getColumnIndex(EMPLOYEE_NAME);
        Integer region_nameIndex=cursor.getColumnIndex(REGION_NAME);
        Integer dcr_idIndex=cursor.getColumnIndex(DCR_ID);
        Integer acc_user_codeIndex=cursor.getColumnIndex(ACC_USER_CODE);
        Integer acc_user_nameIndex = cursor.getColumnIndex(ACC_USER_NAME);
        Integer acc_Start_TimeIndex = cursor.getColumnIndex(ACC_START_TIME);
        Integer acc_End_TimeIndex = cursor.getColumnIndex(ACC_END_TIME);
        Integer acc_call_Index = cursor.getColumnIndex(ACCOMIDATE_CALL);
        Integer isCustomerDataInheritedIndex = cursor.getColumnIndex(IS_CUSTOMER_DATA_INHERTED);
        if (cursor.getCount() > 0)
            do {
                DCRDoctorAccompanist dcrDoctorAccompanist = new DCRDoctorAccompanist();
                dcrDoctorAccompanist.setDCR_Id(cursor.getInt(dcr_idIndex));
                dcrDoctorAccompanist.setDCR_Doctor_Accompanist_Id(cursor.getInt(dcr_doctor_accompaniest_idIndex));
                dcrDoctorAccompanist.setAcc_User_Name(cursor.getString(acc_user_nameIndex));
                dcrDoctorAccompanist.setEmployeeName(cursor.getString(employee_nameIndex));
                dcrDoctorAccompanist.setAcc_Region_Code(cursor.getString(acc_region_codeIndex));
                dcrDoctorAccompanist.setAcc_user_Type_Name(cursor.getString(acc_user_type_nameIndex));
                dcrDoctorAccompanist.setIs_Only_For_Doctor(cursor.getInt(is_only_for_doctorIndex));
                dcrDoctorAccompanist.setAcc_User_Code(cursor.getString(acc_user_codeIndex));
                dcrDoctorAccompanist.setAccompanistRegionName(cursor.getString(region_nameIndex));
                dcrDoctorAccompanist.setAcc_Start_Time(cursor.getString(acc_Start_TimeIndex));
                dcrDoctorAccompanist.setAcc_End_Time(cursor.getString(acc_End_TimeIndex));
                // getInt on a null column returns 0 under Android's SQLite cursor, so a missing
                // call value reads as 0.
                dcrDoctorAccompanist.setAccompainedCall(cursor.getInt(acc_call_Index));
                dcrDoctorAccompanist.setCustomerInheritedData(cursor.getInt(isCustomerDataInheritedIndex));
                dcrDoctorAccompaniList.add(dcrDoctorAccompanist);
            }
            while (cursor.moveToNext());
        return dcrDoctorAccompaniList;
    }

    /**
     * Removes every accompanist row of one visit. insertDoctorAccompanist and
     * insertDoctorAccompanistWithVisitId call it before reopening, which is why it manages its own
     * connection.
     */
    public void deleteDoctorAccompanist(int dcrId, int visitId) {
        try {
            DBConnectionOpen();

            String deleteQuery = "DELETE FROM " + TABLE_DCR_DOCTOR_ACCOMPANIST + " WHERE " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "=" + visitId;
            database.execSQL(deleteQuery);
        } catch (Throwable t) {
            // Errors are only logged, so callers cannot tell whether anything was deleted.
            Log.d("Delete Accomp Error", "" + t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes one region's accompanist from every visit of the DCR, with the region code bound.
     */
    public void deleteDoctorAccompanistWithRegionCode(int dcrId, String regionCode) {
        try {
            DBConnectionOpen();

            String deleteQuery = "DELETE FROM " + TABLE_DCR_DOCTOR_ACCOMPANIST + " WHERE " + DCR_ID + "=" + dcrId + " AND " + ACC_REGION_CODE+ "= ?";
            database.execSQL(deleteQuery, new Object[]{String.valueOf(regionCode)});
        } catch (Throwable t) {
            Log.d("Delete Accomp Error", "" + t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns how many accompanist regions of the report have no accompanied call and no
     * doctor-only mark in any visit. It counts result groups, not rows.
     */
    public int getDoctorAccompanistCount(int dcrId) {
        int count = 0;
        try {

            DBConnectionOpen();
            // A call value of 99 adds 0 to the sum. If region R1 has visit rows with calls 99 and
            // 0 and doctor flags 0, its HAVING total is 0 and the group counts. If R2 has a row
            // with call 1, its total is 1 and it is excluded.
            String query = "SELECT tran_DCR_Accompanist.Acc_Region_Code,tran_DCR_Doctor_Accompanist.Acc_Region_Code,SUM(CASE WHEN tran_DCR_Doctor_Accompanist.Accomidate_Call=99 THEN 0 ELSE tran_DCR_Doctor_Accompanist.Accomidate_Call END )+ " +
                    "SUM(tran_DCR_Doctor_Accompanist.Is_Only_For_Doctor), Count(tran_DCR_Doctor_Accompanist.Acc_Region_Code) FROM tran_DCR_Accompanist INNER JOIN tran_DCR_Doctor_Accompanist ON " +
                    "tran_DCR_Accompanist.Acc_Region_Code = tran_DCR_Doctor_Accompanist.Acc_Region_Code AND tran_DCR_Accompanist.DCR_Id = tran_DCR_Doctor_Accompanist.DCR_Id " +
                    "WHERE tran_DCR_Accompanist.DCR_Id = '" + dcrId + "' GROUP BY tran_DCR_Doctor_Accompanist.Acc_Region_Code HAVING SUM(CASE WHEN tran_DCR_Doctor_Accompanist.Accomidate_Call=99 THEN 0 ELSE tran_DCR_Doctor_Accompanist.Accomidate_Call END )+ SUM(tran_DCR_Doctor_Accompanist.Is_Only_For_Doctor)+ SUM(tran_DCR_Doctor_Accompanist.Is_Only_For_Doctor)=0" ;


            Cursor cursor = database.rawQuery(query, null);

            // Each remaining GROUP BY row stands for one region, so the cursor's row count is the
            // result. On error the count stays 0 and the stack trace is printed.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getCount();
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return count;

    }

    /**
     * Counts the per-visit rows for one region code across all visits of the DCR. Errors propagate
     * after the close.
     */
    public int getDoctorAccompanistCount(int dcrId,String userrgcode) {
        int count = 0;
        try {
            DBConnectionOpen();
            String query = " SELECT COUNT(*) AS " + "accompanistCount" + " FROM " + TABLE_DCR_DOCTOR_ACCOMPANIST + " WHERE " + DCR_ID + "=" + dcrId + " AND " + ACC_REGION_CODE + " =?";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(userrgcode)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int count_Index = cursor.getColumnIndex("accompanistCount");
                count = cursor.getInt(count_Index);
            }

            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Counts the DCR's visit rows whose Doctor_Region_Code equals the bound code, that is, the
     * visits to doctors of that region.
     */
    public int getExistDoctorAccompanistCount(int dcrId,String doctorregcode) {
        int count = 0;
        try {
            DBConnectionOpen();
            String query = " SELECT COUNT(*) AS " + "accompanistCount" + " FROM tran_DCR_Doctor_Visit WHERE " + DCR_ID + "=" + dcrId + " AND Doctor_Region_Code =?";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(doctorregcode)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int count_Index = cursor.getColumnIndex("accompanistCount");
                count = cursor.getInt(count_Index);
            }

            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Same local-or-remote split and query as getDCRDoctorAccompanistForReport, but the local rows
     * go through getDoctorAccompanistByVisitIdforReport.
     */
    public void GetDCRAccompanistDetailsForReport(int dcrId,int visitId,String companyCode,String regCode,int multiLevelApproveReport) {
        if (multiLevelApproveReport == 0) {
            List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
            try {
                DBConnectionOpen();
                String doctorAccompanist = "SELECT DA." + DCR_ID +
                        "," + "DA." + DCR_DOCTOR_ACCOMPANIST_ID +
                        "," + "DA." + ACC_USER_NAME +
                        "," + "DA." + ACC_REGION_CODE +
                        "," + "DA." + ACC_USER_CODE +
                        "," + "DA." + ACC_USER_TYPE_NAME +
                        "," + "DA." + IS_ONLY_FOR_DOCTOR +
                        ",M." + EMPLOYEE_NAME +
                        ",M." + REGION_NAME +
                        " FROM " + TABLE_DCR_DOCTOR_ACCOMPANIST + " DA INNER JOIN " + TABLE_MST_ACCOMPANIST_DETAILS + " M on m." + REGION_CODE + "=" + "DA." + ACC_REGION_CODE
                        + " WHERE  M." + USER_CODE + "=" + "DA." + ACC_USER_CODE + " AND DA." + DCR_ID + "=" + dcrId + " AND DA." + VISIT_ID + "=" + visitId;
                Log.d("Doctor Acc Query", doctorAccompanist);
                Cursor cursor = database.rawQuery(doctorAccompanist, null);
                dcrDoctorAccompaniList = getDoctorAccompanistByVisitIdforReport(cursor);
                cursor.close();
                getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrDoctorAccompaniList);
                Log.d("testing", "Get Accomp By DCR n Visit ID" + dcrId + " " + visitId + " " + dcrDoctorAccompaniList.size());
            } catch (Throwable t) {
                getDoctorAccompanist.getDoctorAccompanistFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            getDoctorAccompanistUserPerDayReport(PreferenceUtils.getCompanyCode(context),companyCode,regCode);
        }


    }

    /**
     * Reads the same columns as getDoctorAccompanistByVisitId, so the report list carries the same
     * fields as the regular visit read.
     */
    public List<DCRDoctorAccompanist> getDoctorAccompanistByVisitIdforReport(Cursor cursor) {
        List<DCRDoctorAccompanist> dcrDoctorAccompaniList = new ArrayList<DCRDoctorAccompanist>();
        cursor.moveToFirst();
        Integer dcr_doctor_accompaniest_idIndex = cursor.getColumnIndex(DCR_DOCTOR_ACCOMPANIST_ID);
        Integer acc_region_codeIndex = cursor.getColumnIndex(ACC_REGION_CODE);
        Integer acc_user_type_nameIndex = cursor.getColumnIndex(ACC_USER_TYPE_NAME);
        Integer is_only_for_doctorIndex = cursor.getColumnIndex(IS_ONLY_FOR_DOCTOR);
        Integer employee_nameIndex=cursor.getColumnIndex(EMPLOYEE_NAME);
        Integer region_nameIndex=cursor.getColumnIndex(REGION_NAME);
        Integer dcr_idIndex=cursor.getColumnIndex(DCR_ID);
        Integer acc_user_codeIndex=cursor.getColumnIndex(ACC_USER_CODE);
        Integer acc_user_nameIndex = cursor.getColumnIndex(ACC_USER_NAME);
        if (cursor.getCount() > 0)
            do {
                DCRDoctorAccompanist dcrDoctorAccompanist = new DCRDoctorAccompanist();
                dcrDoctorAccompanist.setDCR_Id(cursor.getInt(dcr_idIndex));
                dcrDoctorAccompanist.setDCR_Doctor_Accompanist_Id(cursor.getInt(dcr_doctor_accompaniest_idIndex));
                dcrDoctorAccompanist.setAcc_User_Name(cursor.getString(acc_user_nameIndex));
                dcrDoctorAccompanist.setEmployeeName(cursor.getString(employee_nameIndex));
                dcrDoctorAccompanist.setAcc_Region_Code(cursor.getString(acc_region_codeIndex));
                dcrDoctorAccompanist.setAcc_user_Type_Name(cursor.getString(acc_user_type_nameIndex));
                dcrDoctorAccompanist.setIs_Only_For_Doctor(cursor.getInt(is_only_for_doctorIndex));
                dcrDoctorAccompanist.setAcc_User_Code(cursor.getString(acc_user_codeIndex));
                dcrDoctorAccompanist.setAccompanistRegionName(cursor.getString(region_nameIndex));
                dcrDoctorAccompaniList.add(dcrDoctorAccompanist);
            }
            while (cursor.moveToNext());
        return dcrDoctorAccompaniList;
    }
}

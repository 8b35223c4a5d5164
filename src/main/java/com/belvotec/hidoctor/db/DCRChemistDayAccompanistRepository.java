/*
 * Keeps the accompanists of chemist visits in the local SQLite table tran_dcr_Chemist_Accompanist,
 * and fetches accompanist lists from a remote chemist-day service. Most database methods open the
 * shared writable connection with DBConnectionOpen, run their SQL and close it again with
 * DBConnectionClose. Methods that reuse another method, such as the bulk insert emptying the table
 * first, call it before opening their own connection. Lookups and service calls return their
 * results through three callback interfaces, which callers must register with the setters first.
 * Reads join the table with tran_DCR_Accompanist and mst_Accompanist_Details to add employee
 * names, region names and work times.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.ChemistDayService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRChemistDayAccompanistRepository {

    /**
     * One tracer for the class; the bulk insert logs its caught exceptions through it.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRChemistDayAccompanistRepository.class);

    /**
     * insertDCRAccompanist reports its result only through this field, so it must be set, directly
     * or through SetInsertUpdateDeleteCB, before that method runs.
     */
    public InsertUpdateDeleteDCRDoctorAccompanistCB insertUpdateDeleteDCRDoctorAccompanistCB;
    private Context mContext;
    /**
     * Created once in the constructor; every DBConnectionOpen asks it for the writable database.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Null until the first DBConnectionOpen and replaced on every open. All SQL in the class runs
     * on whatever connection this field holds at that moment.
     */
    private SQLiteDatabase database = null;

    /**
     * Receives the DCRDoctorAccompanist lists from the visit lookup and from both branches of the
     * report lookup.
     */
    private GetDoctorAccompanistCB getDoctorAccompanist;
    /**
     * Receives the DCRChemistDayAccompanist lists from the service fetch and from the two
     * accompanied-call checks.
     */
    private GetChemistDayAccompanistCB getChemistDayAccompanist;

    public static final String DCR_ID = "DCR_Id";
    /**
     * The DCR-level accompanist table, which holds Acc_Start_Time and Acc_End_Time. It is joined
     * into reads and cleared by clearAccompanistWorkTime, but no rows are inserted into it here.
     */
    public static final String TABLE_DCR_ACCOMPANIST = "tran_DCR_Accompanist";
    /**
     * Master list of accompanists that supplies Employee_name and Region_Name, matched either on
     * Region_Code or on User_Code depending on the query.
     */
    public static final String TABLE_MST_ACCOMPANIST_DETAILS = "mst_Accompanist_Details";
    public static final String USER_CODE = "User_Code";
    public static final String EMPLOYEE_NAME = "Employee_name";
    public static final String REGION_NAME = "Region_Name";
    public static final String ACC_USER_CODE = "Acc_User_Code";
    public static final String REGION_CODE = "Region_Code";
    public static final String ACC_REGION_CODE = "Acc_Region_Code";
    public static final String ACC_START_TIME = "Acc_Start_Time";
    public static final String ACC_END_TIME = "Acc_End_Time";

    public DCRChemistDayAccompanistRepository(Context c) {
        mContext = c;
        dbHandler = new DatabaseHandler(mContext);
    }

    /**
     * Must run before any query, because database starts out null.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Guarded by isOpen, so a second close after an earlier one does nothing. Calling it before
     * any open throws, because database is still null.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Returns the DDL for tran_dcr_Chemist_Accompanist. IF NOT EXISTS leaves an existing table and
     * its rows untouched when the statement runs again. The autoincrement _id is what the readers
     * copy into the accompanist id fields. Is_Only_For_Chemist is declared TEXT although every
     * writer here puts an int into it.
     */
    public static String Create_Chemist_Accompanist_Header() {
        return ("CREATE TABLE IF NOT EXISTS " + "tran_dcr_Chemist_Accompanist" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + DCR_ID + " INT,"
                + "Chemist_Visit_Id" + " INT," + ACC_REGION_CODE + " TEXT,"
                + "Acc_User_Name" + " TEXT," + ACC_USER_CODE + " TEXT,"
                + "Acc_User_Type_Name" + " TEXT," + "Is_Only_For_Chemist" + " TEXT,"
                + "Chemist_User_Code" + " TEXT," + "Chemist_Visit_Code" + " TEXT," + "Chemist_Region_Code" + " TEXT,"
                + "DCR_Code" + " TEXT," + "Accomidate_Call" + " INT" + ");");
    }

    /**
     * Replaces the whole table with the given list. DeleteAllDoctorAccompanist opens and closes
     * its own connection and commits before these inserts start. An exception in the middle of the
     * loop, including a null list, is logged and swallowed, and the table is left empty or partly
     * filled.
     */
    public void doctorAccompanistBulkInsert(List<DCRChemistDayAccompanist> chemistAccompanistList) {

        DeleteAllDoctorAccompanist();

        Long rowId = (long) 0;
        DBConnectionOpen();

        try {
            // One ContentValues is reused for every row and cleared first, so no column value
            // carries over from the previous accompanist.
            ContentValues initialValues = new ContentValues();

            for (DCRChemistDayAccompanist chemistAccompanist : chemistAccompanistList) {
                initialValues.clear();
                initialValues.put(DCR_ID, chemistAccompanist.getDCR_Id());
                initialValues.put("Chemist_Visit_Id", chemistAccompanist.getCV_Visit_Id());
                initialValues.put(ACC_REGION_CODE, chemistAccompanist.getAcc_Region_Code());
                initialValues.put("Acc_User_Name", chemistAccompanist.getAcc_User_Name());
                initialValues.put(ACC_USER_CODE, chemistAccompanist.getAcc_User_Code());
                initialValues.put("Acc_User_Type_Name", chemistAccompanist.getAcc_User_Type_Name());
                initialValues.put("Is_Only_For_Chemist", chemistAccompanist.getIs_Only_For_Chemist());
                initialValues.put("Chemist_User_Code", chemistAccompanist.getCV_User_Code());
                initialValues.put("Chemist_Region_Code", chemistAccompanist.getCV_Region_Code());
                // Chemist_Visit_Code receives the same CV_Visit_Id value as Chemist_Visit_Id.
                initialValues.put("Chemist_Visit_Code", chemistAccompanist.getCV_Visit_Id());
                initialValues.put("Accomidate_Call", chemistAccompanist.getIs_Accompanied_call());
                initialValues.put("DCR_Code", chemistAccompanist.getDCR_Code());
                // SQLiteDatabase.insert returns -1 on a failed row instead of throwing, so the
                // loop goes on past rejected rows.
                rowId = database.insert("tran_dcr_Chemist_Accompanist", null, initialValues);
            }
            int returnValue = rowId < -1 ? -1 : rowId == -1 ? 0 : 1;
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts the rows of tran_dcr_Chemist_Day_Visit for one DCR, using the cursor's row count.
     * Chemist_Name is selected only so that there are rows to count. Any error gives 0. The close
     * sits after the catch, so it runs on both paths.
     */
    public int getChemistVisitIdCountByDCRId(int DCRId) {
        int cnt = 0;
        try {
            DBConnectionOpen();
            StringBuilder DoctorVisitIdQuery = new StringBuilder();

            DoctorVisitIdQuery.append("select Chemist_Name from tran_dcr_Chemist_Day_Visit where DCR_Id = " + DCRId);

            Log.d("parm DoctorVisitIdQuery", DoctorVisitIdQuery.toString());
            Cursor cursor = database.rawQuery(DoctorVisitIdQuery.toString(), null);
            cnt = cursor.getCount();
            cursor.close();
        } catch (Throwable e) {
            cnt = 0;
        }
        DBConnectionClose();
        return cnt;
    }

    /**
     * Inserts one accompanist row and reports its row id to the insert/update/delete callback.
     * Chemist_Visit_Id and DCR_Code are not set, so they stay NULL for this row.
     */
    public void insertDCRAccompanist(DCRChemistDayAccompanist accompanist) {
        try {
            DBConnectionOpen();

            ContentValues initialValues = new ContentValues();
            initialValues.put(DCR_ID, accompanist.getDCR_Id());
            initialValues.put("Acc_User_Name", accompanist.getAcc_User_Name());
            initialValues.put(ACC_REGION_CODE, accompanist.getAcc_Region_Code());
            initialValues.put("Acc_User_Type_Name", accompanist.getAcc_User_Type_Name());
            initialValues.put("Is_Only_For_Chemist", accompanist.getIs_Only_For_Chemist());
            initialValues.put(ACC_USER_CODE, accompanist.getAcc_User_Code());
            initialValues.put("Accomidate_Call", accompanist.getIs_Accompanied_call());
            initialValues.put("Chemist_User_Code", accompanist.getCV_User_Code());
            initialValues.put("Chemist_Region_Code", accompanist.getCV_Region_Code());
            long rowId = database.insert("tran_dcr_Chemist_Accompanist", null, initialValues);
            // The long row id passes through a String into int. A failed insert reaches the
            // success callback as -1. A row id beyond the int range throws NumberFormatException,
            // which the catch turns into a failure callback.
            insertUpdateDeleteDCRDoctorAccompanistCB.getInsertUpdateDeleteDCRDoctorAccompanistSuccessCB(Integer.parseInt(String.valueOf(rowId)));
        } catch (Throwable e) {
            insertUpdateDeleteDCRDoctorAccompanistCB
                    .getInsertUpdateDeleteDCRDoctorAccompanistFailureCB(e.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Writes the accompanists of one chemist visit with the given DCR id and visit id, ignoring
     * any ids held in the list items. Example: two items, dcrID 5, CVVisitListID 3 and the flag
     * true: the rows with DCR_Id 5 and Chemist_Visit_Id 3 are deleted, then two new rows are
     * inserted with those ids. A null or empty list only deletes that visit's rows, whatever the
     * flag.
     */
    public void insertChemistAccompanist(List<DCRDoctorAccompanist> DoctorAccompanistList, int dcrID,
                                         int CVVisitListID, boolean iLookForItemInserIfItsExists) {
        if (DoctorAccompanistList != null
                && DoctorAccompanistList.size() > 0) {
            if (iLookForItemInserIfItsExists) {
                // deleteDoctorAccompanist opens and closes the connection itself, so it has to
                // finish before DBConnectionOpen below.
                deleteDoctorAccompanist(dcrID, CVVisitListID);
            }

            try {
                DBConnectionOpen();
                ContentValues initialValues = new ContentValues();
                for (DCRDoctorAccompanist accompanist : DoctorAccompanistList) {
                    initialValues.clear();
                    initialValues.put(DCR_ID, dcrID);
                    initialValues.put("Acc_User_Name", accompanist.getAcc_User_Name());
                    initialValues.put(ACC_REGION_CODE, accompanist.getAcc_Region_Code());
                    initialValues.put("Acc_User_Type_Name", accompanist.getAcc_user_Type_Name());
                    initialValues.put("Is_Only_For_Chemist", accompanist.getIs_Only_For_Chemist());
                    initialValues.put("Chemist_Visit_Id", CVVisitListID);
                    initialValues.put(ACC_USER_CODE, accompanist.getAcc_User_Code());
                    initialValues.put("Accomidate_Call", accompanist.getAccompainedCall());
                    initialValues.put("Chemist_User_Code", accompanist.getCV_User_Code());
                    initialValues.put("Chemist_Region_Code", accompanist.getCV_Region_Code());
                    database.insert("tran_dcr_Chemist_Accompanist", null, initialValues);

                }
            } catch (Exception e) {
            } finally {
                DBConnectionClose();
            }

        } else {
            try {
                // With no accompanists left for the visit, its stored rows are removed.
                deleteDoctorAccompanist(dcrID, CVVisitListID);
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Adds one row for a visit from a DCRAccompanist without deleting anything first, so calling
     * it twice for the same accompanist stores two rows. Errors are dropped.
     */
    public void insertChemistAccompanist(DCRAccompanist dcrAccompanist, int dcrID, int CVVisitListID) {
        try {
            DBConnectionOpen();
            ContentValues initialValues = new ContentValues();
            initialValues.clear();
            initialValues.put(DCR_ID, dcrID);
            initialValues.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
            initialValues.put(ACC_REGION_CODE, dcrAccompanist.getAcc_Region_Code());
            initialValues.put("Acc_User_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
            // Rows from this path are always stored as not chemist-only.
            initialValues.put("Is_Only_For_Chemist", 0);
            initialValues.put("Chemist_Visit_Id", CVVisitListID);
            initialValues.put(ACC_USER_CODE, dcrAccompanist.getAcc_User_Code());
            initialValues.put("Accomidate_Call", dcrAccompanist.getAccompainedCall());
            initialValues.put("Chemist_User_Code", dcrAccompanist.getChemist_User_Code());
            initialValues.put("Chemist_Region_Code", dcrAccompanist.getChemist_Region_Code());
            database.insert("tran_dcr_Chemist_Accompanist", null, initialValues);


        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets Accomidate_Call for one accompanist user on one visit of one DCR. Errors are only
     * logged, and the close after the catch runs on both paths.
     */
    public void updateDCRChemistAccompanistWithDCRIDVisitID(int dcrID, int CVVisitListID, String AccompanistUserCode, int accompaniedCall) {
        try {
            DBConnectionOpen();

            // The numbers are quoted into the SQL as text. They still match the INT columns,
            // because SQLite applies the column's numeric affinity to the text operand before
            // comparing.
            String accCall = "'" + accompaniedCall + "'";
            String value1 = "'" + dcrID + "'";
            String value2 = "'" + CVVisitListID + "'";

            String updateQuery = "update tran_dcr_Chemist_Accompanist set Accomidate_Call = " + accCall + " where Acc_User_Code = ? AND DCR_Id = " + value1 + " AND Chemist_Visit_Id = " + value2;

            // Only the user code is bound. String.valueOf turns a null code into the text "null",
            // which matches only rows holding that literal text.
            database.execSQL(updateQuery, new Object[]{String.valueOf(AccompanistUserCode)});
        } catch (Throwable e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        }
        DBConnectionClose();
    }

    /**
     * Nulls the start and end times in tran_DCR_Accompanist, the DCR-level table, for one DCR and
     * accompanist region. There is no catch, so SQL errors reach the caller after the finally
     * closes the connection.
     */
    public void clearAccompanistWorkTime(int DCRId, String AccomRegionCode) {
        String updateQuery = "UPDATE " + TABLE_DCR_ACCOMPANIST + " SET " + " " + ACC_START_TIME + "=null," + ACC_END_TIME
                + "= null " + " WHERE " + DCR_ID + "=" + DCRId + " AND " + ACC_REGION_CODE + " = ?";
        try {
            DBConnectionOpen();
            database.execSQL(updateQuery, new Object[]{String.valueOf(AccomRegionCode)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Loads the accompanists of one chemist visit and passes them to getDoctorAccompanist. The
     * first join adds names through the region code, the second adds work times from
     * tran_DCR_Accompanist for the same DCR and user code, and the WHERE also requires the master
     * row's User_Code to match. Inner joins drop accompanists that have no match in either table.
     * GROUP BY user code and region code folds duplicate join matches into one row per
     * accompanist. Example: dcrId 12 and cvid 4 return the grouped rows stored for DCR 12, visit
     * 4.
     */
    public void getChemistDayAccompanistWithVisitId(Integer dcrId, Integer cvid) {
        List<DCRDoctorAccompanist> mList = new ArrayList<DCRDoctorAccompanist>();
        try {
            StringBuilder selQry = new StringBuilder();
            selQry.append("Select ")
                    .append("DA." + DCR_ID)
                    .append(",")
                    .append("DA." + "_id")
                    .append(",")
                    .append("DA." + "Acc_User_Name")
                    .append(",")
                    .append("DA." + "Accomidate_Call")
                    .append(",")
                    .append("DA." + ACC_REGION_CODE)
                    .append(",")
                    .append("DA." + ACC_USER_CODE)
                    .append(",")
                    .append("DA." + "Chemist_Region_Code")
                    .append(",")
                    .append("DA." + "Chemist_User_Code")
                    .append(",")
                    .append("DA." + "Acc_User_Type_Name")
                    .append(",")
                    .append("DA." + "Is_Only_For_Chemist")
                    .append(",")
                    .append("ACC." + EMPLOYEE_NAME)
                    .append(",")
                    .append("ACC." + REGION_NAME)
                    .append(",")
                    .append("DCA." + ACC_START_TIME)
                    .append(",")
                    .append("DCA." + ACC_END_TIME)
                    .append(" FROM ")
                    .append("tran_dcr_Chemist_Accompanist" + " DA ")
                    .append(" INNER JOIN ")
                    .append(TABLE_MST_ACCOMPANIST_DETAILS + " ACC ")
                    .append(" ON ")
                    .append("ACC." + REGION_CODE)
                    .append(" = ")
                    .append("DA." + ACC_REGION_CODE)
                    .append(" INNER JOIN ")
                    .append(TABLE_DCR_ACCOMPANIST + " DCA ")
                    .append(" ON ")
                    .append("DCA." + DCR_ID)
                    .append(" = ")
                    .append(dcrId)
                    .append(" AND ")
                    .append("DCA." + ACC_USER_CODE)
                    .append(" = ")
                    .append("DA." + ACC_USER_CODE)
                    .append(" WHERE ")
                    .append("ACC." + USER_CODE)
                    .append(" = ")
                    .append("DA." + ACC_USER_CODE).append(" AND ")
                    .append("DA." + DCR_ID).append(" = ").append(dcrId).append(" AND ")
                    .append("DA." + "Chemist_Visit_Id").append(" = ").append(cvid)
                    .append(" GROUP BY ACC." + USER_CODE + ",ACC." + REGION_CODE);
            // The query is built before the connection opens, so a failure while building it never
            // leaves a connection open.
            DBConnectionOpen();
            Log.d("Doctor Acc Query", selQry.toString());
            Cursor cursor = database.rawQuery(selQry.toString(), null);
            // The mapper reads _id, both times and both names, so the SELECT list above has to
            // keep those columns.
            mList = getDoctorAccompanistByVisitIdAndVisitId(cursor);
            cursor.close();

            getDoctorAccompanist.getDoctorAccompanistSuccessCB(mList);
            Log.d("testing", "Get Accomp By DCR n Visit ID" + dcrId + " " + cvid + " " + mList.size());

        } catch (Throwable e) {
            // Exceptions thrown inside the success callback also land here, so a listener can
            // receive a success call followed by a failure call.
            getDoctorAccompanist.getDoctorAccompanistFailureCB(e.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes every accompanist row of one visit of one DCR. The numbers are concatenated into the
     * statement. Errors are only logged, and the close runs after the catch either way.
     */
    public void deleteDoctorAccompanist(int dcrID, int CVVisitListID) {

        try {

            DBConnectionOpen();
            String deleteQuery = "DELETE FROM tran_dcr_Chemist_Accompanist WHERE DCR_Id=" + dcrID + " AND Chemist_Visit_Id=" + CVVisitListID;

            database.execSQL(deleteQuery);
        } catch (Throwable e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        }
        DBConnectionClose();
    }

    /**
     * Removes an accompanist region from every visit of the DCR, not from a single visit. The
     * region code is bound as a parameter.
     */
    public void deleteChemistAccompanist(int dcrID, String AccRegCode) {

        try {

            DBConnectionOpen();
            String deleteQuery = "DELETE FROM tran_dcr_Chemist_Accompanist WHERE DCR_Id=" + dcrID + " AND Acc_Region_Code= ?";

            database.execSQL(deleteQuery, new Object[]{String.valueOf(AccRegCode)});
        } catch (Throwable e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        }
        DBConnectionClose();
    }

    /**
     * Empties the whole table, across all DCRs. There is no catch, so a failure propagates to the
     * caller after the connection is closed.
     */
    public void DeleteAllDoctorAccompanist() {
        try {
            DBConnectionOpen();
            database.delete("tran_dcr_Chemist_Accompanist", null, null);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches chemist-day accompanists for the given parameters and passes the result to
     * getChemistDayAccompanist without storing it. When there is no network, the failure callback
     * fires synchronously with "No Network". Otherwise Retrofit calls back later, so the listener
     * has to be registered before this call and must stay valid until the response arrives.
     */
    public void getChemistAccompanistListService(final DCRParameterV59 parameter) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            ChemistDayService apiService = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class);

            Call<APIResponse<DCRChemistDayAccompanist>> result = apiService.getChemistDayAccompanist(parameter);

            result.enqueue(new Callback<APIResponse<DCRChemistDayAccompanist>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemistDayAccompanist>> call, Response<APIResponse<DCRChemistDayAccompanist>> response) {

                    APIResponse<DCRChemistDayAccompanist> body = response.body();
                    if (body != null) {
                        // Only status 1 counts as success. Any other status reaches the failure
                        // callback together with the server's message.
                        if (body.getStatus() == 1) {
                            // The result list is cast to ArrayList, so the service's result must
                            // be an ArrayList.
                            ArrayList<DCRChemistDayAccompanist> chemistAccompanistList = (ArrayList<DCRChemistDayAccompanist>) body.getResult();
                            getChemistDayAccompanist.getChemistDayAccompanistSuccessCB(chemistAccompanistList);
                        } else {
                            getChemistDayAccompanist.getChemistDayAccompanistFailureCB("status - " + body.getStatus() + ", Message : " + body.getMessage());
                        }

                    } else {
                        // Retrofit leaves body null for unsuccessful HTTP responses as well as for
                        // empty ones, so both end up here.
                        getChemistDayAccompanist.getChemistDayAccompanistFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemistDayAccompanist>> call, Throwable t) {
                    // Transport errors, such as timeouts or unreachable hosts, and response
                    // conversion errors arrive here instead of in onResponse.
                    getChemistDayAccompanist.getChemistDayAccompanistFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getChemistDayAccompanist.getChemistDayAccompanistFailureCB("No Network");
        }
    }

    /**
     * Stores server accompanists against local DCRs in two passes. The first pass deletes the
     * existing rows of every DCR_Code that maps to an editable local DCR. The second pass inserts.
     * With the deletes done beforehand, two items sharing a DCR_Code cannot delete each other's
     * fresh rows. Example: items with codes A, A and B, where only A maps to local id 7: the rows
     * coded A are deleted, the second delete finds nothing, B's rows stay, and two rows with
     * DCR_Id 7 are inserted.
     */
    public void UpdateDCRDoctorAccompanistDataFromAPI(List<DCRChemistDayAccompanist> dcrAccompanistDetailsList) {
        try {
            DBConnectionOpen();
            for (DCRChemistDayAccompanist dcrCheVisitacc : dcrAccompanistDetailsList) {
                // The lookup runs on the connection opened above, because it does not open one
                // itself.
                if (GetDCRIdForUnapproveDCRInsert(dcrCheVisitacc.getDCR_Code(), 1) > -1) {
                    // The delete matches on the DCR_Code column. Rows written by
                    // insertChemistAccompanist or insertDCRAccompanist leave that column NULL, so
                    // this delete does not reach them.
                    database.delete("tran_dcr_Chemist_Accompanist", "DCR_Code" + " = ?", new String[]{String.valueOf(dcrCheVisitacc.getDCR_Code())});
                }
            }
            for (DCRChemistDayAccompanist dcrCheVisitacc : dcrAccompanistDetailsList) {
                // This maps the server DCR_Code to the local DCR_Id, matching only Flag 1 with
                // DCR_Status 0 or 3. Items with no match (-1) are skipped, and their old rows were
                // kept above. Nothing runs in a transaction, so an exception leaves
                // earlier deletes in place.
                int dcrID = GetDCRIdForUnapproveDCRInsert(dcrCheVisitacc.getDCR_Code(),
                        1);
                ContentValues initialValues = new ContentValues();
                if (dcrID > -1) {

                    initialValues.clear();
                    initialValues.put(DCR_ID, dcrID);
                    initialValues.put("Chemist_Visit_Id", dcrCheVisitacc.getCV_Visit_Id());
                    initialValues.put(ACC_REGION_CODE, dcrCheVisitacc.getAcc_Region_Code());
                    initialValues.put("Acc_User_Name", dcrCheVisitacc.getAcc_User_Name());
                    initialValues.put(ACC_USER_CODE, dcrCheVisitacc.getAcc_User_Code());
                    initialValues.put("Acc_User_Type_Name", dcrCheVisitacc.getAcc_User_Type_Name());
                    initialValues.put("Is_Only_For_Chemist", dcrCheVisitacc.getIs_Only_For_Chemist());
                    initialValues.put("DCR_Code", dcrCheVisitacc.getDCR_Code());
                    initialValues.put("Chemist_User_Code", dcrCheVisitacc.getCV_User_Code());
                    initialValues.put("Chemist_Region_Code", dcrCheVisitacc.getCV_Region_Code());
                    initialValues.put("Chemist_Visit_Code", dcrCheVisitacc.getCV_Visit_Id());
                    initialValues.put("Accomidate_Call", dcrCheVisitacc.getIs_Accompanied_call());
                    database.insert("tran_dcr_Chemist_Accompanist", null, initialValues);

                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the local DCR_Id of the tran_DCR_Master row with this code and flag whose DCR_Status
     * is 0 or 3, or -1 when no row matches. With several matches, the first row wins. It uses the
     * database field as it is, so the caller must already have the connection open. If it is not
     * open, the query throws, the catch swallows the error and the result is -1.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DcrCode, int flag) {
        int dcrId = -1;

        String planQry = "SELECT " + DCR_ID + " FROM " +
                "tran_DCR_Master" + " WHERE " + "DCR_Code" + "=? AND " + "Flag" + " = " + flag + " AND " + "DCR_Status" + " IN(0,3)";

        try {

            Cursor cursor = database.rawQuery(planQry, new String[]{String.valueOf(DcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                dcrId = cursor.getInt(cursor
                        .getColumnIndex(DCR_ID));
                cursor.close();
            }

            cursor.close();
        } catch (Throwable e) {

        }

        return dcrId;
    }

    /**
     * Registers the listener used by insertDCRAccompanist. A later call replaces the earlier
     * listener.
     */
    public void SetInsertUpdateDeleteCB(InsertUpdateDeleteDCRDoctorAccompanistCB Callback) {
        this.insertUpdateDeleteDCRDoctorAccompanistCB = Callback;
    }

    /**
     * Registers the listener for the visit lookup and for both branches of the report lookup.
     */
    public void setDoctorAccompanistCB(GetDoctorAccompanistCB Callback) {
        this.getDoctorAccompanist = Callback;
    }

    /**
     * Registers the listener for the service fetch and for the two accompanied-call checks.
     */
    public void setChemistDayAccompanistCB(GetChemistDayAccompanistCB Callback) {
        this.getChemistDayAccompanist = Callback;
    }

    /**
     * Returns the stored accompanists of one DCR, but only while its tran_DCR_Master row has
     * DCR_STATUS 1 or 2. Any other status, or no master row, gives an empty list. Errors are
     * logged, and the list built so far, usually empty, is returned.
     */
    public List<DCRDoctorAccompanist> GetDCRChemistDAYAccompanistDetails(int dcrID) {

        List<DCRDoctorAccompanist> dcrChemistAccompanistList = new ArrayList<DCRDoctorAccompanist>();
        try {
            DBConnectionOpen();
            Cursor cursor = null;

            // Identifiers such as DA.DCR_ID and Acc_user_Type_Name differ only in case from the
            // schema. SQLite identifiers ignore case, so they resolve to the same columns.
            String query = "SELECT DA.DCR_Id,DA.Chemist_Visit_Id,DA.Acc_Region_Code,DA.Acc_User_Name,DA.Acc_User_Code,"
                    + "DA.Acc_user_Type_Name,DA.Is_Only_For_Chemist,DA.Chemist_User_Code,DA.Chemist_Region_Code,DA.Accomidate_Call"
                    + " FROM tran_dcr_Chemist_Accompanist DA INNER JOIN tran_DCR_Master DM ON DA.DCR_ID = DM.DCR_ID"
                    + " WHERE DM.DCR_STATUS IN (1,2) AND DM.DCR_Id=" + dcrID;
            cursor = database.rawQuery(query, null);

            dcrChemistAccompanistList = getChemistAccompanist(cursor);


            cursor.close();
            Log.d("===>>>", "dcrEventsList--->>>" + dcrChemistAccompanistList.size());
        } catch (Exception e) {
            Log.d("GetDCRAccompanist", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return dcrChemistAccompanistList;

    }

    /**
     * Maps the cursor into DCRDoctorAccompanist objects. moveToFirst runs before the count check,
     * so an empty cursor gives an empty list without reading any row.
     */
    private List<DCRDoctorAccompanist> getChemistAccompanist(Cursor cursor) {
        DCRDoctorAccompanist dcrChemistAccompanist;
        List<DCRDoctorAccompanist> dcrChemistAccompanistList = new ArrayList<DCRDoctorAccompanist>();
        cursor.moveToFirst();

        Integer columnIndexDCR_Id = cursor.getColumnIndex(DCR_ID);
        Integer columnIndexChemistVisitId = cursor.getColumnIndex("Chemist_Visit_Id");
        Integer columnIndexAcc_Region_Code = cursor.getColumnIndex(ACC_REGION_CODE);
        Integer columnIndexAcc_User_Name = cursor.getColumnIndex("Acc_User_Name");
        Integer columnIndexAcc_User_Code = cursor.getColumnIndex(ACC_USER_CODE);
        Integer columnIndexAcc_User_Type_Name = cursor.getColumnIndex("Acc_User_Type_Name");
        Integer columnIndexIs_Only_For_Chemist = cursor.getColumnIndex("Is_Only_For_Chemist");
        cursor.getColumnIndex("Chemist_User_Code");
        cursor.getColumnIndex("Chemist_Region_Code");
        Integer columnIndexAccompaniedCall = cursor.getColumnIndex("Accomidate_Call");

        if (cursor.getCount() > 0) {
            do {
                dcrChemistAccompanist = new DCRDoctorAccompanist();

                dcrChemistAccompanist.setDCR_Id(cursor.getInt(columnIndexDCR_Id));
                dcrChemistAccompanist.setAcc_User_Name(cursor.getString(columnIndexAcc_User_Name));
                dcrChemistAccompanist.setAcc_Region_Code(cursor.getString(columnIndexAcc_Region_Code));
                dcrChemistAccompanist.setAcc_user_Type_Name(cursor.getString(columnIndexAcc_User_Type_Name));
                dcrChemistAccompanist.setIs_Only_For_Chemist(cursor.getInt(columnIndexIs_Only_For_Chemist));
                dcrChemistAccompanist.setAcc_User_Code(cursor.getString(columnIndexAcc_User_Code));
                // The chemist user and region codes come from the signed-in user's preferences,
                // not from the Chemist_User_Code and Chemist_Region_Code columns of the row.
                dcrChemistAccompanist.setCV_User_Code(PreferenceUtils.getUserCode(mContext));
                dcrChemistAccompanist.setCV_Region_Code(PreferenceUtils.getRegionCode(mContext));
                Log.e("User*********", PreferenceUtils.getUserCode(mContext) + "" + PreferenceUtils.getRegionCode(mContext));
                // The same Accomidate_Call value is written into both accompanied-call fields.
                dcrChemistAccompanist.setAccompainedCall(cursor.getInt(columnIndexAccompaniedCall));
                dcrChemistAccompanist.setIs_Accompained_call(cursor.getInt(columnIndexAccompaniedCall));
                dcrChemistAccompanist.setCV_Visit_Id(cursor.getInt(columnIndexChemistVisitId));
                // These time stamps are taken when the row is read, not when it was stored, so two
                // reads of the same row give different values.
                dcrChemistAccompanist.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                dcrChemistAccompanist.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                dcrChemistAccompanist.setEntered_OffSet(DateHelper.getOffSet());
                dcrChemistAccompanist.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());

                dcrChemistAccompanistList.add(dcrChemistAccompanist);
            } while (cursor.moveToNext());
        }
        return dcrChemistAccompanistList;
    }

    /**
     * Maps a cursor from the joined accompanist queries. The cursor must contain every column
     * looked up here, including _id, Employee_name, Region_Name and both work times, because
     * getColumnIndex gives -1 for a missing column. An empty cursor gives an empty list.
     */
    public List<DCRDoctorAccompanist> getDoctorAccompanistByVisitIdAndVisitId(Cursor cursor) {
        DCRDoctorAccompanist doctorAccompanist;
        List<DCRDoctorAccompanist> DoctorAccompanistList = new ArrayList<DCRDoctorAccompanist>();
        cursor.moveToFirst();
        Integer IdColumn = cursor.getColumnIndex("_id");
        Integer columnIndexAcc_Region_Code = cursor.getColumnIndex(ACC_REGION_CODE);
        Integer columnIndexAcc_User_Type_Name = cursor.getColumnIndex("Acc_User_Type_Name");
        Integer columnIndexIs_Only_For_Chemist = cursor.getColumnIndex("Is_Only_For_Chemist");
        Integer columnIndexEmployeeName = cursor.getColumnIndex(EMPLOYEE_NAME);
        Integer columnIndexRegionName = cursor.getColumnIndex(REGION_NAME);
        Integer columnIndexDCR_Id = cursor.getColumnIndex(DCR_ID);
        Integer columnIndexAcc_User_Code = cursor.getColumnIndex(ACC_USER_CODE);
        Integer columnIndexAcc_User_Name = cursor.getColumnIndex("Acc_User_Name");
        int startTime = cursor.getColumnIndex(ACC_START_TIME);
        int endTime = cursor.getColumnIndex(ACC_END_TIME);
        int acccall = cursor.getColumnIndex("Accomidate_Call");
        int cvusercode = cursor.getColumnIndex("Chemist_User_Code");
        int cvregioncode = cursor.getColumnIndex("Chemist_Region_Code");
        if (cursor.getCount() > 0) {
            do {
                doctorAccompanist = new DCRDoctorAccompanist();

                doctorAccompanist.setDCR_Id(cursor.getInt(columnIndexDCR_Id));
                doctorAccompanist.setDCR_Doctor_Accompanist_Id(cursor.getInt(IdColumn));
                doctorAccompanist.setAcc_User_Name(cursor
                        .getString(columnIndexAcc_User_Name));
                doctorAccompanist.setEmployeeName(cursor
                        .getString(columnIndexEmployeeName));
                doctorAccompanist.setAcc_Region_Code(cursor
                        .getString(columnIndexAcc_Region_Code));
                doctorAccompanist.setAcc_user_Type_Name(cursor
                        .getString(columnIndexAcc_User_Type_Name));
                doctorAccompanist.setIs_Only_For_Chemist(cursor
                        .getInt(columnIndexIs_Only_For_Chemist));
                doctorAccompanist.setAcc_User_Code(cursor
                        .getString(columnIndexAcc_User_Code));
                doctorAccompanist.setAccompanistRegionName(cursor
                        .getString(columnIndexRegionName));
                doctorAccompanist.setAcc_Start_Time(cursor
                        .getString(startTime));
                doctorAccompanist.setAcc_End_Time(cursor
                        .getString(endTime));
                doctorAccompanist
                        .setAccompainedCall(cursor.getInt(acccall));
                doctorAccompanist
                        .setCV_User_Code(cursor.getString(cvusercode));
                doctorAccompanist
                        .setCV_Region_Code(cursor.getString(cvregioncode));
                DoctorAccompanistList.add(doctorAccompanist);
            } while (cursor.moveToNext());
        }
        return DoctorAccompanistList;
    }

    /**
     * Updates Is_Only_For_Chemist for one accompanist of a DCR, matched by region code, user code
     * and DCR id. Every visit of that DCR is updated, not just one. With isPermitToEDIT true,
     * Accomidate_Call is updated as well. Example: region R1, user U1, DCR 8 and the flag false
     * changes only the chemist-only value on all R1/U1 rows of DCR 8. Errors are dropped.
     */
    public void updateAccompanistInDCRChemistDayAccompanist(DCRDoctorAccompanist accompanist, boolean isPermitToEDIT) {
        try {

            DBConnectionOpen();
            StringBuilder updateQuery = new StringBuilder();
            if (isPermitToEDIT) {
                updateQuery.append("update ")
                        .append("tran_dcr_Chemist_Accompanist").append(" " + "set ")
                        .append("Is_Only_For_Chemist").append(" = '" + accompanist.getIs_Only_For_Chemist() + "',")
                        .append("Accomidate_Call").append(" = '" + accompanist.getAccompainedCall() + "' ")
                        .append("where ").append("tran_dcr_Chemist_Accompanist").append(".").append(ACC_REGION_CODE).append(" = ? ")
                        .append(" AND ").append("tran_dcr_Chemist_Accompanist").append(".").append(ACC_USER_CODE).append("=? ")
                        .append(" AND ").append("tran_dcr_Chemist_Accompanist").append(".").append(DCR_ID).append("='").append(accompanist.getDCR_Id()).append("' ");
            } else {
                updateQuery.append("update ")
                        .append("tran_dcr_Chemist_Accompanist").append(" " + "set ")
                        .append("Is_Only_For_Chemist").append(" = '" + accompanist.getIs_Only_For_Chemist() + "' ")
                        .append("where ").append("tran_dcr_Chemist_Accompanist").append(".").append(ACC_REGION_CODE).append(" = ? ")
                        .append(" AND ").append("tran_dcr_Chemist_Accompanist").append(".").append(ACC_USER_CODE).append("=? ")
                        .append(" AND ").append("tran_dcr_Chemist_Accompanist").append(".").append(DCR_ID).append("='").append(accompanist.getDCR_Id()).append("' ");
            }

            database.execSQL(updateQuery.toString(), new Object[]{String.valueOf(accompanist.getAcc_Region_Code()),
                    String.valueOf(accompanist.getAcc_User_Code())});
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }


    // For report purpose

    public void getDCRChemistAccompanistForReport(int dcrId, int CVVisitListID, String AccompanistUserCode, int DayNumber, int ReportType) {
        // ReportType 0 reads local rows for the given visit. Any other value asks the server for
        // the accompanist's day instead. Unlike the visit lookup, this query has no GROUP BY, so
        // duplicate join matches show up as duplicate list entries.
        if (ReportType == 0) {
            List<DCRDoctorAccompanist> DoctorAccompanistList = new ArrayList<DCRDoctorAccompanist>();
            try {
                StringBuilder accompanistQuery = new StringBuilder();
                accompanistQuery.append("Select ").append("DA." + DCR_ID).append(",").append("DA." + "_id").append(",").append("DA." + "Acc_User_Name").append(",").append("DA." + "Accomidate_Call").append(",").append("DA." + ACC_REGION_CODE).append(",").append("DA." + ACC_USER_CODE).append(",").append("DA." + ACC_USER_CODE).append(",").append("DA." + "Chemist_Region_Code").append(",").append("DA." + "Chemist_User_Code").append(",").append("DA." + "Acc_User_Type_Name").append(",").append("DA." + "Is_Only_For_Chemist").append(",").append("ACC." + EMPLOYEE_NAME).append(",").append("ACC." + REGION_NAME).append(",").append("DCA." + ACC_START_TIME).append(",").append("DCA." + ACC_END_TIME).append(" FROM ").append("tran_dcr_Chemist_Accompanist" + " DA ").append(" INNER JOIN ").append(TABLE_MST_ACCOMPANIST_DETAILS + " ACC ").append(" ON ").append("ACC." + REGION_CODE).append(" = ").append("DA." + ACC_REGION_CODE).append(" INNER JOIN ").append(TABLE_DCR_ACCOMPANIST + " DCA ").append(" ON ").append("DCA." + DCR_ID).append(" = ").append(dcrId).append(" AND ").append("DCA." + ACC_USER_CODE).append(" = ").append("DA." + ACC_USER_CODE).append(" WHERE ").append("ACC." + USER_CODE).append(" = ").append("DA." + ACC_USER_CODE).append(" AND ").append("DA." + DCR_ID).append(" = ").append(dcrId).append(" AND ").append("DA." + "Chemist_Visit_Id").append(" = ").append(CVVisitListID);
                DBConnectionOpen();
                Log.d("Doctor Acc Query", accompanistQuery.toString());
                Cursor cursor = database.rawQuery(accompanistQuery.toString(), null);
                DoctorAccompanistList = getDoctorAccompanistByVisitIdAndVisitId(cursor);
                cursor.close();

                getDoctorAccompanist.getDoctorAccompanistSuccessCB(DoctorAccompanistList);
                Log.d("testing", "Get Accomp By DCR n Visit ID" + dcrId + " " + CVVisitListID + " " + DoctorAccompanistList.size());

            } catch (Throwable e) {
                getDoctorAccompanist.getDoctorAccompanistFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            // The remote path ignores dcrId and CVVisitListID, takes the company code from
            // preferences and skips the network check, so being offline surfaces through
            // onFailure.
            getChemistAccompanistUserPerDayReport(PreferenceUtils.getCompanyCode(mContext), AccompanistUserCode, DayNumber);
        }
    }

    /**
     * Asks the service for one accompanist's accompanists on a given day and hands the list to
     * getDoctorAccompanist when the status is 1. A null body and any other status both report "No
     * records found".
     */
    private void getChemistAccompanistUserPerDayReport(String companyCode, String AccompanistUserCode, int DayNumber) {
        ChemistDayService apiService = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class);

        Call<APIResponse<DCRDoctorAccompanist>> result = apiService.getUserPerDayChemistAccompanist(companyCode, AccompanistUserCode, DayNumber);

        result.enqueue(new Callback<APIResponse<DCRDoctorAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorAccompanist>> call, Response<APIResponse<DCRDoctorAccompanist>> response) {

                APIResponse<DCRDoctorAccompanist> body = response.body();
                if (body != null) {
                    if (body.getStatus() == 1) {
                        List<DCRDoctorAccompanist> accompanistList = body.getResult();

                        getDoctorAccompanist.getDoctorAccompanistSuccessCB(accompanistList);
                    } else {
                        getDoctorAccompanist.getDoctorAccompanistFailureCB("No records found");
                    }
                } else {
                    getDoctorAccompanist.getDoctorAccompanistFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorAccompanist>> call, Throwable t) {
                getDoctorAccompanist.getDoctorAccompanistFailureCB("" + t.getMessage());
            }
        });
    }

    /**
     * Lists the accompanists of one visit whose Accomidate_Call equals accompanyDetails and whose
     * Is_Only_For_Chemist is 0. They are joined to the master list on user code and delivered
     * through getChemistDayAccompanist. For example, passing 0 returns the accompanists of that
     * visit that are stored with Accomidate_Call 0 and are not chemist-only. The alias M is also
     * written as m, which SQLite treats as the same alias.
     */
    public void getInValidAccompaniedCallForSubmitChemistDetails(int dcrId, int CVVisitListID, int accompanyDetails) {
        List<DCRChemistDayAccompanist> DoctorAccompanistList = new ArrayList<DCRChemistDayAccompanist>();
        try {
            DBConnectionOpen();
            StringBuilder accompanistQuery = new StringBuilder();
            accompanistQuery.append("SELECT DA." + DCR_ID).append(",").append("DA." + "_id").append(",").append("DA." + "Acc_User_Name").append(",").append("DA." + ACC_REGION_CODE).append(",").append("DA." + ACC_USER_CODE).append(",").append("DA." + "Acc_User_Type_Name").append(",").append("DA." + "Is_Only_For_Chemist").append(",").append("M." + EMPLOYEE_NAME).append(",").append("M." + REGION_NAME).append(" ").append(" FROM ").append("tran_dcr_Chemist_Accompanist" + " DA ").append(" INNER JOIN ").append(TABLE_MST_ACCOMPANIST_DETAILS + " M").append(" on ").append("m." + USER_CODE).append("=").append("DA." + ACC_USER_CODE).append(" WHERE ").append("DA." + DCR_ID).append("= ").append(dcrId).append(" AND ").append("DA." + "Chemist_Visit_Id").append("=").append(CVVisitListID).append(" AND ").append("DA." + "Accomidate_Call").append(" = ").append(accompanyDetails).append(" AND ").append("DA." + "Is_Only_For_Chemist").append(" = 0");
            String vstquery = accompanistQuery.toString();
            Log.d("Chemist Acc Query", vstquery);
            Cursor cursor = database.rawQuery(vstquery, null);
            DoctorAccompanistList = getChemistAccompanistByVisitId(cursor);
            cursor.close();

            getChemistDayAccompanist.getChemistDayAccompanistSuccessCB(DoctorAccompanistList);
            Log.d("testing", "Get Accomp By DCR ID" + dcrId + "list size" + DoctorAccompanistList.size());

        } catch (Throwable e) {
            getChemistDayAccompanist.getChemistDayAccompanistFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps the accompanied-call check cursors into DCRChemistDayAccompanist objects. Neither work
     * times nor chemist codes are read, and _id goes into ChemistAccompanistId.
     */
    public List<DCRChemistDayAccompanist> getChemistAccompanistByVisitId(Cursor cursor) {
        DCRChemistDayAccompanist doctorAccompanist;
        List<DCRChemistDayAccompanist> DoctorAccompanistList = new ArrayList<DCRChemistDayAccompanist>();
        cursor.moveToFirst();
        Integer IdColumn = cursor.getColumnIndex("_id");
        Integer columnIndexAcc_Region_Code = cursor.getColumnIndex(ACC_REGION_CODE);
        Integer columnIndexAcc_User_Type_Name = cursor.getColumnIndex("Acc_User_Type_Name");
        Integer columnIndexIs_Only_For_Chemist = cursor.getColumnIndex("Is_Only_For_Chemist");
        Integer columnIndexEmployeeName = cursor.getColumnIndex(EMPLOYEE_NAME);
        Integer columnIndexRegionName = cursor.getColumnIndex(REGION_NAME);
        Integer columnIndexDCR_Id = cursor.getColumnIndex(DCR_ID);
        Integer columnIndexAcc_User_Code = cursor.getColumnIndex(ACC_USER_CODE);
        Integer columnIndexAcc_User_Name = cursor.getColumnIndex("Acc_User_Name");

        if (cursor.getCount() > 0) {
            do {
                doctorAccompanist = new DCRChemistDayAccompanist();

                doctorAccompanist.setDCR_Id(cursor.getInt(columnIndexDCR_Id));
                doctorAccompanist.setChemistAccompanistId(cursor.getInt(IdColumn));
                doctorAccompanist.setAcc_User_Name(cursor.getString(columnIndexAcc_User_Name));
                doctorAccompanist.setEmployeeName(cursor.getString(columnIndexEmployeeName));
                doctorAccompanist.setAcc_Region_Code(cursor.getString(columnIndexAcc_Region_Code));
                doctorAccompanist.setAcc_User_Type_Name(cursor.getString(columnIndexAcc_User_Type_Name));
                doctorAccompanist.setIs_Only_For_Chemist(cursor.getInt(columnIndexIs_Only_For_Chemist));
                doctorAccompanist.setAcc_User_Code(cursor.getString(columnIndexAcc_User_Code));
                doctorAccompanist.setAccompanistRegionName(cursor.getString(columnIndexRegionName));
                DoctorAccompanistList.add(doctorAccompanist);
            } while (cursor.moveToNext());
        }
        return DoctorAccompanistList;
    }

    /**
     * Same check as the visit version, but over every visit of the DCR, and joined to the master
     * list on region code instead of user code. A region listed under several users in the master
     * table therefore repeats the row.
     */
    public void getInValidAccompaniedCallForChemistDaySubmitDCR(int dcrId, int AccompanyDetials) {
        List<DCRChemistDayAccompanist> DoctorAccompanistList = new ArrayList<DCRChemistDayAccompanist>();

        try {
            DBConnectionOpen();
            StringBuilder accompanistQuery = new StringBuilder();

            accompanistQuery.append("SELECT DA." + DCR_ID).append(",").append("DA." + "_id").append(",").append("DA." + "Acc_User_Name").append(",").append("DA." + ACC_REGION_CODE).append(",").append("DA." + ACC_USER_CODE).append(",").append("DA." + "Acc_User_Type_Name").append(",").append("DA." + "Is_Only_For_Chemist").append(",").append("M." + EMPLOYEE_NAME).append(",").append("M." + REGION_NAME).append(" ").append(" FROM ").append("tran_dcr_Chemist_Accompanist" + " DA ").append(" INNER JOIN ").append(TABLE_MST_ACCOMPANIST_DETAILS + " M").append(" on ").append("m." + REGION_CODE).append("=").append("DA." + ACC_REGION_CODE).append(" WHERE ").append("DA." + DCR_ID).append("= ").append(dcrId).append(" AND ").append("DA." + "Accomidate_Call").append(" = ").append(AccompanyDetials).append(" AND ").append("DA." + "Is_Only_For_Chemist").append(" = 0");

            String vstquery = accompanistQuery.toString();
            Log.d("Doctor Acc Query", vstquery);
            Cursor cursor = database.rawQuery(vstquery, null);
            DoctorAccompanistList = getChemistAccompanistByVisitId(cursor);
            cursor.close();

            getChemistDayAccompanist.getChemistDayAccompanistSuccessCB(DoctorAccompanistList);
            Log.d("testing", "Get Accomp By DCR ID" + dcrId + "list size" + DoctorAccompanistList.size());

        } catch (Throwable e) {
            getChemistDayAccompanist.getChemistDayAccompanistFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Callback for the single-row insert. Success receives the insert's row id, which can be -1.
     */
    public interface InsertUpdateDeleteDCRDoctorAccompanistCB {

        void getInsertUpdateDeleteDCRDoctorAccompanistSuccessCB(int rowid);

        void getInsertUpdateDeleteDCRDoctorAccompanistFailureCB(String msg);
    }

    /**
     * Callback for lookups that produce DCRDoctorAccompanist lists, used by both the local and the
     * remote report path.
     */
    public interface GetDoctorAccompanistCB {

        void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> accompanists);

        void getDoctorAccompanistFailureCB(String msg);
    }

    /**
     * Callback for the service fetch and for the accompanied-call checks that produce
     * DCRChemistDayAccompanist lists.
     */
    public interface GetChemistDayAccompanistCB {

        void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> accompanists);

        void getChemistDayAccompanistFailureCB(String msg);
    }

    // Counts accompanist regions of the DCR that have neither an accompanied call nor a chemist-only entry
    public int getChemistDayAccompanistCount(int DCRId) {
        int cnt = 0;
        try {
            Cursor cursor;

            try {
                DBConnectionOpen();
                // Inner joins the DCR-level accompanists with the chemist rows of the same DCR and
                // region, then groups by region. The CASE counts an Accomidate_Call of 99 as 0.
                // Example for DCR 9: region R1 with two rows, calls 99 and 0 and chemist-only 0,
                // sums to 0 and is counted. Region R2 with one row whose call is 1 sums to 1 and
                // is left out. Regions without any chemist row are dropped by the join and never
                // counted.
                String query = "SELECT tran_DCR_Accompanist.Acc_Region_Code,tran_dcr_Chemist_Accompanist.Acc_Region_Code,"
                        + "SUM(CASE WHEN tran_dcr_Chemist_Accompanist.Accomidate_Call=99 THEN 0 ELSE tran_dcr_Chemist_Accompanist.Accomidate_Call END )+ SUM(tran_dcr_Chemist_Accompanist.Is_Only_For_Chemist),"
                        + " Count(tran_dcr_Chemist_Accompanist.Acc_Region_Code)"
                        + " FROM tran_DCR_Accompanist"
                        + " INNER JOIN tran_dcr_Chemist_Accompanist ON tran_DCR_Accompanist.Acc_Region_Code = tran_dcr_Chemist_Accompanist.Acc_Region_Code"
                        + " AND tran_DCR_Accompanist.DCR_Id = tran_dcr_Chemist_Accompanist.DCR_Id"
                        + " WHERE tran_DCR_Accompanist.DCR_Id = '" + DCRId + "'"
                        + " GROUP BY tran_dcr_Chemist_Accompanist.Acc_Region_Code HAVING"
                        + " SUM(CASE WHEN tran_dcr_Chemist_Accompanist.Accomidate_Call=99 THEN 0 ELSE tran_dcr_Chemist_Accompanist.Accomidate_Call END )+ SUM(tran_dcr_Chemist_Accompanist.Is_Only_For_Chemist)"
                        + "+ SUM(tran_dcr_Chemist_Accompanist.Is_Only_For_Chemist)=0";
                cursor = database.rawQuery(query, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // The result is the number of grouped regions that pass the HAVING clause, not
                    // a value read from a column.
                    cnt = cursor.getCount();
                }

                cursor.close();
            } catch (Exception e) {
                // A query error is printed and cnt stays 0, the same result as finding no matching
                // region.
                e.printStackTrace();
            }
        } finally {
            // The outer finally closes the connection even if the inner catch itself throws.
            DBConnectionClose();
        }
        return cnt;
    }
}

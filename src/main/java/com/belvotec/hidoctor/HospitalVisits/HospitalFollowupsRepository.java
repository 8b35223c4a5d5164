/*
 * Stores and reads follow-up tasks of hospital visits in a local SQLite table, and fetches them
 * from a remote service when asked. Each method that queries or writes the table opens the
 * writable database into the shared mSQLiteDatabase field, does its work and closes it in a
 * finally block. GetDCRIdForUnapproveDCRInsert is the exception: it reuses whatever handle its
 * caller already opened. Some methods return their result directly. The insert, update,
 * get-by-visit and get-by-date methods report through the two listener interfaces, which must be
 * set with the setters first. Rows read back become DCRChemistDayFollowUp objects through one
 * shared cursor mapper.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HospitalFollowupsRepository {
    private DatabaseHandler mDatabaseHandler = null;
    /**
     * Set by DBConnectionOpen and released by DBConnectionClose. It is null until the first open
     * and is shared by every query method, so it only holds a usable connection between an open
     * and its matching close.
     */
    private SQLiteDatabase mSQLiteDatabase = null;
    Context mContext;
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRChemistDayFollowUpRepository.class);
    /**
     * Both insertChemistFollowUpList and updateChemistFollowUpList report success and failure
     * through this listener, so it must be set with setInsertDCRChemistDayFollowUps before either
     * is called.
     */
    InsertDCRChemistDayFollowUps mInsertDCRChemistDayFollowUps;
    /**
     * Used by getChemistFollowUpListDCRIdANDVisitIdFromDB, getDCRHospitalFollowUpBasedOnDate and
     * the network call, so it must be set with setGetDCRChemistDayFollowUps before any of them
     * runs.
     */
    GetDCRChemistDayFollowUps getDCRChemistDayFollowUp;

    public HospitalFollowupsRepository(Context mContext) {
        this.mContext = mContext;
        // Only the helper is created here; no connection exists until DBConnectionOpen.
        this.mDatabaseHandler = new DatabaseHandler(this.mContext);

    }

    /*Database connection*/
    public void DBConnectionOpen() {
        // getWritableDatabase is used for reads as well, so one handle serves both queries and
        // writes.
        this.mSQLiteDatabase = this.mDatabaseHandler.getWritableDatabase();

    }

    public void DBConnectionClose() {
        // Assumes DBConnectionOpen ran first, since the field is null before any open. The isOpen
        // check lets a second close on the same handle pass without effect.
        if (this.mSQLiteDatabase.isOpen()) {
            this.mSQLiteDatabase.close();
        }
    }

    public void chemistDayFollowUpBulkInsert(List<DCRChemistDayFollowUp> chemistDayFollowUps) {
        DBConnectionOpen();
        // A null where clause deletes every row, so after the loop the table holds only rows
        // inserted from this list. The delete runs before the loop, so an empty list leaves the
        // table empty.
        mSQLiteDatabase.delete(HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME,
                null, null);
        try {
            long rowId = -1;
            // One ContentValues object is reused; clear() at the top of each iteration keeps keys
            // from the previous item out of the next row.
            ContentValues values = new ContentValues();
            for (DCRChemistDayFollowUp fr : chemistDayFollowUps) {
                values.clear();
                values.put(HospitalVisitContract.HospitalFollow_Ups.DCR_ID, fr.getDCR_Id());
                values.put(HospitalVisitContract.HospitalFollow_Ups.HOS_VISIT_ID, fr.getVisit_Id());
                values.put(HospitalVisitContract.HospitalFollow_Ups.TASK, fr.getTasks());
                values.put(HospitalVisitContract.HospitalFollow_Ups.HOSPITAL_VISIT_CODE, fr.getHospital_Visit_Id());
                values.put(HospitalVisitContract.HospitalFollow_Ups.DUE_DATE, fr.getDue_Date());
                values.put(HospitalVisitContract.HospitalFollow_Ups.DCR_CODE, fr.getDCR_Code());
                // SQLiteDatabase.insert returns -1 for a failed row instead of throwing, so one
                // rejected row does not stop the loop.
                rowId = mSQLiteDatabase.insert(
                        HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME, null, values);
                int returnValue = rowId < -1 ? -1 : (rowId == -1 ? 0 : 1);
            }
        }catch (Exception ex){
            // An exception here ends the loop. Rows already inserted stay, and finally still
            // closes the connection.
            LOG_TRACER.e(ex);
        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Adds one follow-up without clearing the table. The new row id is cast to int and passed to
     * the success listener, so a failed insert that returns -1 arrives as a success call with
     * RowId -1. Exceptions go to the failure listener with getMessage(), which can be null.
     */
    public void insertChemistFollowUpList(DCRChemistDayFollowUp dcrChemistDayFollowUp) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put(HospitalVisitContract.HospitalFollow_Ups.DCR_ID, dcrChemistDayFollowUp.getDCR_Id());
            values.put(HospitalVisitContract.HospitalFollow_Ups.TASK, dcrChemistDayFollowUp.getTasks());
            values.put(HospitalVisitContract.HospitalFollow_Ups.DUE_DATE, dcrChemistDayFollowUp.getDue_Date());
            values.put(HospitalVisitContract.HospitalFollow_Ups.HOSPITAL_VISIT_CODE, dcrChemistDayFollowUp.getHospital_Visit_Id());
            values.put(HospitalVisitContract.HospitalFollow_Ups.HOS_VISIT_ID, dcrChemistDayFollowUp.getVisit_Id());
            values.put(HospitalVisitContract.HospitalFollow_Ups.DCR_CODE, dcrChemistDayFollowUp.getDCR_Code());

            long rowId = mSQLiteDatabase.insert(HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME,
                    null, values);
            mInsertDCRChemistDayFollowUps.InsertDCRChemistDayFollowUpsSuccess((int) rowId);
        } catch (Exception ex) {
            mInsertDCRChemistDayFollowUps.InsertDCRChemistDayFollowUpsFailure(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void updateChemistFollowUpList(DCRChemistDayFollowUp dcrChemistDayFollowUp) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            // All six data columns are rewritten from the object, not only the ones that changed.
            values.put(HospitalVisitContract.HospitalFollow_Ups.DCR_ID, dcrChemistDayFollowUp.getDCR_Id());
            values.put(HospitalVisitContract.HospitalFollow_Ups.TASK, dcrChemistDayFollowUp.getTasks());
            values.put(HospitalVisitContract.HospitalFollow_Ups.DUE_DATE, dcrChemistDayFollowUp.getDue_Date());
            values.put(HospitalVisitContract.HospitalFollow_Ups.HOSPITAL_VISIT_CODE, dcrChemistDayFollowUp.getHospital_Visit_Id());
            values.put(HospitalVisitContract.HospitalFollow_Ups.HOS_VISIT_ID, dcrChemistDayFollowUp.getVisit_Id());
            values.put(HospitalVisitContract.HospitalFollow_Ups.DCR_CODE, dcrChemistDayFollowUp.getDCR_Code());


            // The row is matched on _ID, taken from getDCR_ChemistDayFollowUp_Id and bound as a
            // parameter. update returns how many rows changed, not a row id, so the listener
            // receives that count, for example 0 when no row has that id.
            long rowId = mSQLiteDatabase.update(HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME,
                    values, HospitalVisitContract.HospitalFollow_Ups._ID + "=?", new String[]{String.valueOf(dcrChemistDayFollowUp.getDCR_ChemistDayFollowUp_Id())});
            mInsertDCRChemistDayFollowUps.InsertDCRChemistDayFollowUpsSuccess((int) rowId);
        } catch (Exception ex) {
            mInsertDCRChemistDayFollowUps.InsertDCRChemistDayFollowUpsFailure(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    /*
    * delete All chemistfollow up list
    * */

    public void deleteChemistFollowUpList(int DCR_Id, int DCR_Visit_Id) {
        try {
            DBConnectionOpen();
            // Deletes every follow-up of one DCR and visit pair by concatenating both int ids into
            // the SQL. For example, DCR_Id 12 with visit 3 gives WHERE DCR_Id=12 AND
            // Hos_Visit_Id=3.
            String strSQL = "DELETE FROM " + HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME + " WHERE "
                    + HospitalVisitContract.HospitalFollow_Ups.DCR_ID + "=" + DCR_Id + " AND " + HospitalVisitContract.HospitalFollow_Ups.HOS_VISIT_ID + "=" + DCR_Visit_Id;
            mSQLiteDatabase.execSQL(strSQL);
        } catch (Throwable ex) {
            // Errors are only logged, so callers get no signal of a failed delete. The + "" turns
            // a null message into the text null.
            Log.d("Delete Accomp Error", ex.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }


    public void getChemistFollowUpListDCRIdANDVisitIdFromDB(int DCR_Id, int Visit_Id) {
        ArrayList<DCRChemistDayFollowUp> chemistFollowUpListCursor = null;
        try {
            DBConnectionOpen();
            // Selects exactly the six columns the mapper reads; Hospital_Visit_Code is neither
            // selected nor mapped.
            String selectQuery = "select " + HospitalVisitContract.HospitalFollow_Ups._ID + ", " + HospitalVisitContract.HospitalFollow_Ups.TASK + ", " + HospitalVisitContract.HospitalFollow_Ups.DCR_ID + ", " +
                    HospitalVisitContract.HospitalFollow_Ups.DUE_DATE + ", " + HospitalVisitContract.HospitalFollow_Ups.DCR_CODE + "," +HospitalVisitContract.HospitalFollow_Ups.HOS_VISIT_ID+
                    " from " + HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME + " where " +
                    HospitalVisitContract.HospitalFollow_Ups.DCR_ID + "='" + DCR_Id + "' AND "+HospitalVisitContract.HospitalFollow_Ups.HOS_VISIT_ID+"='"+Visit_Id+"' ";

            Cursor objCursor = this.mSQLiteDatabase.rawQuery(selectQuery, null);
            // The mapper copies each row into new objects, so the cursor can be closed before the
            // list is handed on.
            chemistFollowUpListCursor = getChemistFollowUpListCursor(objCursor);
            objCursor.close();

            // A DCR and visit with no follow-ups still reports success, with an empty list,
            // because the mapper never returns null.
            getDCRChemistDayFollowUp.GetDCRChemistDayFollowUpsSuccess(chemistFollowUpListCursor);

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            // ex.toString() includes the exception class name, unlike the getMessage() text the
            // insert and update paths send.
            getDCRChemistDayFollowUp.GetDCRChemistDayFollowUpsFailure(ex.toString());

        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Removes one follow-up by its _ID, bound as a parameter; an id with no row deletes nothing
     * and raises no error.
     */
    public void deleteDCRChemistVisitFollowUpBasedOnFollowUpId(int id) {
        DBConnectionOpen();

        try {

            mSQLiteDatabase.delete(HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME,
                    HospitalVisitContract.HospitalFollow_Ups._ID + "=?", new String[]{String.valueOf(id)});


        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Unlike the listener-based reader, this returns the list directly. The list is null if
     * rawQuery throws, and empty when nothing matches.
     */
    public ArrayList<DCRChemistDayFollowUp> getChemistDayFollowUpList(int DCR_Id, int Visit_Id) {

        ArrayList<DCRChemistDayFollowUp> chemistFollowUpListCursor = null;
        DBConnectionOpen();
        try {
            Cursor objCursor = null;
            String selectQuery = null;
            // Visit_Id 0 means any visit. DCR_Id 5 with Visit_Id 0 returns every follow-up of DCR
            // 5, while Visit_Id 7 limits the result to visit 7.
            if (Visit_Id == 0) {
                selectQuery = "select * from  " + HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME +
                        " where " + HospitalVisitContract.HospitalFollow_Ups.DCR_ID + "='" + DCR_Id + "'";
                objCursor = this.mSQLiteDatabase.rawQuery(selectQuery, null);
            } else {

                selectQuery = "select * from  " + HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME +
                        " where " + HospitalVisitContract.HospitalFollow_Ups.DCR_ID + "='" + DCR_Id + "' AND " + HospitalVisitContract.HospitalFollow_Ups.HOS_VISIT_ID + "='" + Visit_Id + "' ";
                objCursor = this.mSQLiteDatabase.rawQuery(selectQuery, null);

            }
            chemistFollowUpListCursor = getChemistFollowUpListCursor(objCursor);
            objCursor.close();


        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return chemistFollowUpListCursor;
    }
    /*get Chemist follow up visit list*/

    private ArrayList<DCRChemistDayFollowUp> getChemistFollowUpListCursor(Cursor objCursor) {
        ArrayList<DCRChemistDayFollowUp> chemistFollowUpList = new ArrayList<>();
        try {
            // A null or empty cursor yields an empty list, never null. moveToFirst is only reached
            // once a row is known to exist, so the do-while body has a current row on its first
            // pass.
            if (objCursor != null && objCursor.getCount() > 0) {

                objCursor.moveToFirst();
                do {
                    // Columns are found by name, so the six-column select and SELECT * both map
                    // correctly regardless of column order.
                    int _id = objCursor.getColumnIndex(HospitalVisitContract.HospitalFollow_Ups._ID);
                    int task = objCursor.getColumnIndex(HospitalVisitContract.HospitalFollow_Ups.TASK);
                    int dcr_id = objCursor.getColumnIndex(HospitalVisitContract.HospitalFollow_Ups.DCR_ID);
                    int visit_id = objCursor.getColumnIndex(HospitalVisitContract.HospitalFollow_Ups.HOS_VISIT_ID);

                    int duedate = objCursor.getColumnIndex(HospitalVisitContract.HospitalFollow_Ups.DUE_DATE);
                    int dcr_code = objCursor.getColumnIndex(HospitalVisitContract.HospitalFollow_Ups.DCR_CODE);

                    DCRChemistDayFollowUp followUp = new DCRChemistDayFollowUp();
                    followUp.setDCR_ChemistDayFollowUp_Id(objCursor.getInt(_id));
                    followUp.setTasks(objCursor.getString(task));
                    followUp.setDCR_Id(objCursor.getInt(dcr_id));
                    followUp.setVisit_Id(objCursor.getInt(visit_id));
                    followUp.setDue_Date(objCursor.getString(duedate));
                    followUp.setDCR_Code(objCursor.getString(dcr_code));
                    // Hospital_Visit_Code is not copied back, so objects built here do not carry
                    // the hospital visit id that the insert methods store.
                    chemistFollowUpList.add(followUp);
                } while (objCursor.moveToNext());
            }


        } catch (Exception ex) {
            // A failure partway through the cursor is logged, and the rows mapped before it are
            // still returned.
            LOG_TRACER.e(ex);
        }

        return chemistFollowUpList;
    }

    /**
     * Stores server-supplied follow-ups under local DCR ids and removes no existing rows. Items
     * whose DCR_Code has no matching local DCR are skipped. Matched items are written with the
     * looked-up local id rather than the DCR id carried by the object. With no catch, an exception
     * ends the loop and reaches the caller after finally closes the connection.
     */
    public void UpdateDCRHospitalFollowUpsDataFromAPI(List<DCRChemistDayFollowUp> dcrChemistDayFollowUps) {

        try {

            DBConnectionOpen();
            for (DCRChemistDayFollowUp fr : dcrChemistDayFollowUps) {
                int iDCRID = -1;
                // Runs while this method's connection is open, which GetDCRIdForUnapproveDCRInsert
                // needs because it opens none itself.
                iDCRID = GetDCRIdForUnapproveDCRInsert(fr.getDCR_Code(), 1);
                long rowId = -1;
                ContentValues values = new ContentValues();
                if (iDCRID > -1) {

                    values.put(HospitalVisitContract.HospitalFollow_Ups.DCR_ID, iDCRID);
                    values.put(HospitalVisitContract.HospitalFollow_Ups.TASK, fr.getTasks());
                    values.put(HospitalVisitContract.HospitalFollow_Ups.DUE_DATE, fr.getDue_Date());
                    values.put(HospitalVisitContract.HospitalFollow_Ups.HOSPITAL_VISIT_CODE, fr.getHospital_Visit_Id());
                    values.put(HospitalVisitContract.HospitalFollow_Ups.HOS_VISIT_ID, fr.getVisit_Id());
                    values.put(HospitalVisitContract.HospitalFollow_Ups.DCR_CODE, fr.getDCR_Code());

                    rowId = mSQLiteDatabase.insert(
                            HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME, null, values);
                }

            }


        } finally {
            DBConnectionClose();
        }

    }

    /*********************Get DCR Id for unapprove DCR Id*****************/
    public int GetDCRIdForUnapproveDCRInsert(String DCRCode, int Flag) {
        // Finds the DCR_Id in tran_DCR_Master for a DCR code with the given Flag and a DCR_Status
        // of 0 or 3. The caller must already have called DBConnectionOpen. The result is the first
        // matching row's id, or -1 when nothing matches or anything throws, since the catch is
        // empty.
        int iDCRID = -1;
        String strSQL = null;
        Cursor objCursor = null;
        // DCRCode is bound as a parameter while the int Flag is concatenated. The column names
        // come from the follow-up contract, so they must also exist in tran_DCR_Master.
        strSQL = "SELECT " + HospitalVisitContract.HospitalFollow_Ups.DCR_ID + " FROM tran_DCR_Master WHERE "
                + HospitalVisitContract.HospitalFollow_Ups.DCR_CODE + "=? AND Flag = " + Flag + " AND DCR_Status IN(0,3)";
        try {

            objCursor = this.mSQLiteDatabase.rawQuery(strSQL, new String[]{String.valueOf(DCRCode)});
            if ((objCursor != null) && (objCursor.getCount() > 0)) {
                objCursor.moveToFirst();
                iDCRID = objCursor.getInt(objCursor.getColumnIndex(HospitalVisitContract.HospitalFollow_Ups.DCR_ID));
                objCursor.close();
            }
            objCursor.close();

        } catch (Throwable ex) {
        }
        return iDCRID;
    }

    public void getDCRHospitalFollowUpBasedOnDate(String user_code, String date, int flag) {
        // Flag 0 reads the local database and any other flag calls the remote service. Both routes
        // answer through getDCRChemistDayFollowUp, the remote one asynchronously.
        if (flag == 0) {
            // Joins follow-ups to tran_DCR_Master on DCR_Id and keeps rows whose DCR actual date
            // equals date and whose Flag is 1. user_code is not used in this branch.
            String strSQL = "SELECT * FROM " + HospitalVisitContract.HospitalFollow_Ups.TABLE_NAME +
                    " DHF" +
                    " INNER JOIN tran_DCR_Master" +
                    " AS tran_DCR_Master" +
                    " ON tran_DCR_Master." + HospitalVisitContract.HospitalVisit.DCR_ID + " = " + "DHF."
                    + HospitalVisitContract.HospitalFollow_Ups.DCR_ID +
                    " WHERE tran_DCR_Master." + HospitalVisitContract.HospitalVisit.DCR_ACTUAL_DATE +
                    " = ? AND tran_DCR_Master.Flag = 1";
            try {
                DBConnectionOpen();

                Cursor objCursor = this.mSQLiteDatabase.rawQuery(strSQL, new String[]{String.valueOf(date)});
                ArrayList<DCRChemistDayFollowUp> chemistFollowUpListCursor = getChemistFollowUpListCursor(objCursor);
                objCursor.close();
                getDCRChemistDayFollowUp.GetDCRChemistDayFollowUpsSuccess(chemistFollowUpListCursor);
            } catch (Throwable ex) {
                // Every kind of error is reported with the same fixed text, so the cause is not
                // passed on.
                getDCRChemistDayFollowUp.GetDCRChemistDayFollowUpsFailure("No records found");
            } finally {
                DBConnectionClose();
            }
        } else {
            // The request covers a single day, with start and end both set to date, status ALL and
            // flag F. The company code comes from stored preferences.
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            dcrParameterV59.setUserCode(user_code);
            dcrParameterV59.setStartDate(date);
            dcrParameterV59.setEndDate(date);
            dcrParameterV59.setDCRStatus("ALL");
            dcrParameterV59.setFlag("F");
            getHospitalFollowupsListService(dcrParameterV59);
        }
    }

    public void getHospitalFollowupsListService(DCRParameterV59 dcrParameterV59) {

        // Without a network, failure is reported at once and no request is made.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            HospitalDayService hospitalVisitListService = RetrofitAPIBuilder.getInstance().create(HospitalDayService.class);
            Call<APIResponse<DCRChemistDayFollowUp>> objFollowUps = hospitalVisitListService.getHospitalFollowupsDetails(dcrParameterV59);
            // enqueue runs the request in the background and returns immediately, so this method
            // ends before either callback runs.
            objFollowUps.enqueue(new Callback<APIResponse<DCRChemistDayFollowUp>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemistDayFollowUp>> call, Response<APIResponse<DCRChemistDayFollowUp>> response) {
                    APIResponse<DCRChemistDayFollowUp> chemistVisitFollowUpList = response.body();
                    if (chemistVisitFollowUpList != null) {
                        // Only status 1 counts as success; any other status sends its code and the
                        // server message to the failure listener.
                        if (chemistVisitFollowUpList.getStatus() == 1) {
                            ArrayList<DCRChemistDayFollowUp> aLstFollowUp = (ArrayList<DCRChemistDayFollowUp>) chemistVisitFollowUpList.getResult();
                            getDCRChemistDayFollowUp.GetDCRChemistDayFollowUpsSuccess(aLstFollowUp);
                        } else {
                            getDCRChemistDayFollowUp.GetDCRChemistDayFollowUpsFailure("status - " + chemistVisitFollowUpList.getStatus() + ", Message : " + chemistVisitFollowUpList.getMessage());
                        }
                    } else {
                        // A null body, which Retrofit gives for unsuccessful HTTP responses, is
                        // reported as no records.
                        getDCRChemistDayFollowUp.GetDCRChemistDayFollowUpsFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemistDayFollowUp>> call, Throwable t) {

                    // Transport errors such as timeouts or unreachable hosts arrive here rather
                    // than in onResponse.
                    getDCRChemistDayFollowUp.GetDCRChemistDayFollowUpsFailure("onFailure :" + t.getMessage());

                }
            });
        } else {
            getDCRChemistDayFollowUp.GetDCRChemistDayFollowUpsFailure("No Network");
        }
    }

    public void setInsertDCRChemistDayFollowUps(InsertDCRChemistDayFollowUps insertDCRChemistDayFollowUps) {
        // Replaces any earlier listener, so only the most recently set one is called.
        mInsertDCRChemistDayFollowUps = insertDCRChemistDayFollowUps;
    }

    public void setGetDCRChemistDayFollowUps(GetDCRChemistDayFollowUps GetDCRChemistDayFollowUps) {
        this.getDCRChemistDayFollowUp = GetDCRChemistDayFollowUps;
    }

    /*insert Response */
    public interface InsertDCRChemistDayFollowUps {
        /**
         * RowId carries either an insert's new row id or an update's changed-row count, both
         * narrowed to int.
         */
        void InsertDCRChemistDayFollowUpsSuccess(int RowId);

        void InsertDCRChemistDayFollowUpsFailure(String error_Message);
    }

    /*Get Response*/
    public interface GetDCRChemistDayFollowUps {
        /**
         * The list comes either from the local query, where it may be empty, or from the server
         * result.
         */
        void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> aLstChemistDayFollowUps);


        void GetDCRChemistDayFollowUpsFailure(String error_Message);
    }
}

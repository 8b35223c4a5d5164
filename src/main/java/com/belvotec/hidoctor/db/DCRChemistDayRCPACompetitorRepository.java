/*
 * Stores and reads chemist-visit RCPA competitor product rows in two local SQLite tables, and
 * fetches the same rows from a Retrofit service. The tran_dcr_Chemist_RCPA_Competitor table holds
 * rows keyed by DCR id and chemist visit id. The mst_Chemist_RCPA_Competitor table is refilled in
 * bulk and read for prefill by own product. Each database method opens the shared writable
 * connection in mSQLiteDatabase and closes it in a finally block, except
 * getRCPAOwnListDCRIdANDVisitIdFromDB, which uses a connection its caller already opened. Query
 * and service methods turn cursors or responses into model lists and hand them to the
 * GetDCRChemistDayRcpaCompetitor listener instead of returning them;
 * getChemistDayRCPACompetitorProductsForDcrUpload returns its list directly.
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
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRChemistDayRCPACompetitorRepository {


    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRChemistDayRCPACompetitorRepository.class);
    /**
     * Created once in the constructor and reused for every open, so each open asks the same
     * handler for its database.
     */
    private DatabaseHandler mDatabaseHandler = null;
    /**
     * Replaced on every DBConnectionOpen; DBConnectionClose dereferences it, so a close needs at
     * least one earlier open on this instance.
     */
    private SQLiteDatabase mSQLiteDatabase = null;
    Context mContext;
    InsertDCRChemistDayRcpaCompetitor mInsertDCRChemistDayRcpaCompetitor;
    /**
     * Receives every query and service result of this class; it is called without a null check.
     */
    GetDCRChemistDayRcpaCompetitor mGetDCRChemistDayRcpaCompetitor;

    // Constructor Assigning context into global context
    public DCRChemistDayRCPACompetitorRepository(Context context) {
        this.mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);
    }

    // Open database connection
    public void DBConnectionOpen() {
        // Overwrites the field on each call, so each method pairs its own open with a close rather
        // than holding the connection across calls.
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    // Close database connection
    public void DBConnectionClose() {
        // The isOpen check lets a method close twice, as the error paths of deleteChemistRCPAList
        // and getRCPACompetitorListForReport do, with the second call doing nothing.
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }

    // Create table string query
    public static String Create_Chemist_RCPA_Competitor() {
        // _id is assigned by SQLite; rows link to their DCR, chemist visit and own product through
        // DCR_Id, Chemist_Visit_Id and Own_Product_Id.
        String query = "CREATE TABLE IF NOT EXISTS " + "tran_dcr_Chemist_RCPA_Competitor"
                + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "DCR_Id"
                + " INT," + "Chemist_Visit_Id" + " INT," + "Own_Product_Id" + " INT," + "Chemist_Visit_Code" + " TEXT,"
                + "Own_Product_Code" + " TEXT,"
                + "Competitor_Product_Name" + " TEXT,"
                + "DCR_Code" + " TEXT,"
                + "Qty" + " INT,"
                + "Competitor_Product_Code" + " TEXT"
                +");";
        return query;
    }

    // Create table string query
    public static String Create_Master_Chemist_RCPA_Competitor() {
        // Same columns as the transaction table plus Competitor_mst_id, the column
        // getPrefillRCPACompetitorListDCRIdANDVisitIdFromDB filters on.
        String query = "CREATE TABLE IF NOT EXISTS " + "mst_Chemist_RCPA_Competitor"
                + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "DCR_Id"
                + " INT," + "Chemist_Visit_Id" + " INT," + "Own_Product_Id" + " INT," +  "Competitor_mst_id" + " INT," + "Chemist_Visit_Code" + " TEXT,"
                + "Own_Product_Code" + " TEXT,"
                + "Competitor_Product_Name" + " TEXT,"
                + "DCR_Code" + " TEXT,"
                + "Qty" + " INT,"
                + "Competitor_Product_Code" + " TEXT"
                +");";
        return query;
    }

    // Bulk insert to db
    public void chemistDayRCPAOwnCompetitorBulkInsert(List<DCRChemistDayRCPACompetitor> ChemistDayRCPAOwnCompetitorList) {
        // The whole transaction table is emptied first, so the list replaces every stored row
        // rather than merging. The delete opens and closes its own connection before this method
        // opens another, and a failed delete is not caught here, so no insert runs.
        DeleteAllChemistRCPACompetitorList();
        int rowStatus = 0;
        long retValue = 0;
        DBConnectionOpen();
        try {
            // One ContentValues is reused and cleared for each item, so no column from the
            // previous item carries over into the next row.
            ContentValues contentValues = new ContentValues();
            for (DCRChemistDayRCPACompetitor chemistRCPACompetitor : ChemistDayRCPAOwnCompetitorList) {
                contentValues.clear();
                contentValues.put("DCR_Id", chemistRCPACompetitor.getDCR_Id());
                contentValues.put("Chemist_Visit_Id", chemistRCPACompetitor.getCV_Visit_Id());
                contentValues.put("Qty", chemistRCPACompetitor.getQty());
                // Chemist_Visit_Code receives the same visit id value that Chemist_Visit_Id gets.
                contentValues.put("Chemist_Visit_Code", chemistRCPACompetitor.getCV_Visit_Id());
                contentValues.put("Competitor_Product_Code", chemistRCPACompetitor.getCompetitor_Product_Code());
                contentValues.put("Own_Product_Id", chemistRCPACompetitor.getChemist_RCPA_OWN_Product_Id());
                contentValues.put("DCR_Code", chemistRCPACompetitor.getDCR_Code());
                contentValues.put("Own_Product_Code",chemistRCPACompetitor.getOwn_Product_Code());
                contentValues.put("Competitor_Product_Name", chemistRCPACompetitor.getCompetitor_Product_Name());
                // insert returns the new row id, or -1 when the row could not be written;
                // rowStatus only reflects the last item's outcome.
                retValue = mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Competitor", null, contentValues);
                if (retValue < -1) {
                    rowStatus = -1;
                } else if (retValue == -1) {
                    rowStatus = 0;
                } else {
                    rowStatus = 1;
                }
            }
        } catch (Exception ex) {
           // An exception ends the loop; rows inserted before it stay in the table because no
           // transaction wraps the inserts.
           LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }

    // Bulk insert to db
    public void chemistDayMasterRCPAOwnCompetitorBulkInsert(List<DCRChemistDayRCPACompetitor> ChemistDayRCPAOwnCompetitorList) {
        // Empties the master table and refills it the same way the transaction bulk insert refills
        // its table.
        DeleteAllMasterChemistRCPACompetitorList();
        int rowStatus = 0;
        long retValue = 0;
        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            for (DCRChemistDayRCPACompetitor chemistRCPACompetitor : ChemistDayRCPAOwnCompetitorList) {
                contentValues.clear();
                contentValues.put("DCR_Id", chemistRCPACompetitor.getDCR_Id());
                contentValues.put("Chemist_Visit_Id", chemistRCPACompetitor.getCV_Visit_Id());
                contentValues.put("Qty", chemistRCPACompetitor.getQty());
                contentValues.put("Chemist_Visit_Code", chemistRCPACompetitor.getCV_Visit_Id());
                contentValues.put("Competitor_Product_Code", chemistRCPACompetitor.getCompetitor_Product_Code());
                contentValues.put("Own_Product_Id", chemistRCPACompetitor.getChemist_RCPA_OWN_Product_Id());
                // Competitor_mst_id gets the own product id, which is the value the prefill query
                // later matches against its OwnProdId argument; e.g. an item with own product id
                // 42 is found by a prefill call with OwnProdId 42.
                contentValues.put("Competitor_mst_id", chemistRCPACompetitor.getChemist_RCPA_OWN_Product_Id());
                contentValues.put("DCR_Code", chemistRCPACompetitor.getDCR_Code());
                contentValues.put("Own_Product_Code",chemistRCPACompetitor.getOwn_Product_Code());
                contentValues.put("Competitor_Product_Name", chemistRCPACompetitor.getCompetitor_Product_Name());
                retValue = mSQLiteDatabase.insert("mst_Chemist_RCPA_Competitor", null, contentValues);
                if (retValue < -1) {
                    rowStatus = -1;
                } else if (retValue == -1) {
                    rowStatus = 0;
                } else {
                    rowStatus = 1;
                }
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces server rows per DCR code. A first pass deletes every transaction row whose DCR_Code
     * matches any item, and a second pass inserts all items. Keeping the deletes in a separate
     * pass matters: deleting inside the insert loop would remove rows just inserted for an earlier
     * item with the same DCR code.
     */
    public void updateChemistDayRcpaCompetitorFromApi(List<DCRChemistDayRCPACompetitor> dcrRCPAOwnCompetitorList){
        DBConnectionOpen();
        try{
            for(DCRChemistDayRCPACompetitor chemistRCPACompetitor:dcrRCPAOwnCompetitorList){
                mSQLiteDatabase.delete("tran_dcr_Chemist_RCPA_Competitor","DCR_Code = ?",
                        new String[]{String.valueOf(chemistRCPACompetitor.getDCR_Code())});
            }
            DCRChemistDayVisitRepository repository = new DCRChemistDayVisitRepository(mContext);
            long retValue = 0;
            int rowStatus = 0;
            ContentValues contentValues = new ContentValues();
            for(DCRChemistDayRCPACompetitor dcrrcpaCompetitor:dcrRCPAOwnCompetitorList){
                // DCR_Id is taken from the visit repository's lookup by DCR code (called with 1 as
                // its second argument), not from the item, so stored rows carry the locally
                // resolved id.
                int dcrid = repository.GetDCRIdForUnapproveDCRInsert(dcrrcpaCompetitor.getDCR_Code(),1);
                contentValues.clear();
                contentValues.put("DCR_Id", dcrid);
                contentValues.put("Chemist_Visit_Id", dcrrcpaCompetitor.getCV_Visit_Id());
                contentValues.put("Qty", dcrrcpaCompetitor.getQty());
                contentValues.put("Competitor_Product_Code", dcrrcpaCompetitor.getCompetitor_Product_Code());
                contentValues.put("Own_Product_Id", dcrrcpaCompetitor.getChemist_RCPA_OWN_Product_Id());
                contentValues.put("Competitor_Product_Name", dcrrcpaCompetitor.getCompetitor_Product_Name());
                contentValues.put("DCR_Code", dcrrcpaCompetitor.getDCR_Code());
                contentValues.put("Chemist_Visit_Code",dcrrcpaCompetitor.getCV_Visit_Id());
                contentValues.put("Own_Product_Code",dcrrcpaCompetitor.getOwn_Product_Code());
                retValue = mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Competitor", null, contentValues);
                if (retValue < -1) {
                    rowStatus = -1;
                } else if (retValue == -1) {
                    rowStatus = 0;
                } else {
                    rowStatus = 1;
                }
            }
        }catch(Exception ex){
            LOG_TRACER.e(ex);
        }finally{
            DBConnectionClose();
        }
    }

    // Delete all chemist RCPA competitor rows in db
    public void DeleteAllChemistRCPACompetitorList() {
        try {
            DBConnectionOpen();
            // A null where clause removes every row; no catch here, so a failure reaches the
            // caller after the finally block closes the connection.
            mSQLiteDatabase.delete("tran_dcr_Chemist_RCPA_Competitor", null, null);
        } finally {
            DBConnectionClose();
        }
    }

    // Delete all master chemist RCPA competitor rows in db
    public void DeleteAllMasterChemistRCPACompetitorList() {
        try {
            DBConnectionOpen();
            // Removes every master row; as with the transaction delete, failures propagate to the
            // caller after the close.
            mSQLiteDatabase.delete("mst_Chemist_RCPA_Competitor", null, null);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Function used to insert the chemist RCPA competitor list into local database.
     *
     * @param listDCRChemistDayRCPACompetitor : object list to be saved in the database.
     */
    public void insertChemistRCPACompetitorList(List<DCRChemistDayRCPACompetitor> listDCRChemistDayRCPACompetitor, int DcrId, int chemistVisitId) {
        ContentValues values;
        // A null or empty list still clears the stored rows for this DCR and visit pair, so saving
        // an empty entry removes earlier competitors.
        if (listDCRChemistDayRCPACompetitor != null && listDCRChemistDayRCPACompetitor.size() > 0) {
            //Delete old list for the dcr id and dcr visit id
            deleteChemistRCPAList(DcrId, chemistVisitId);

            try {
                // The delete above closed its own connection, so a fresh one is opened for the
                // inserts.
                DBConnectionOpen();
                values = new ContentValues();
                for (DCRChemistDayRCPACompetitor doctros : listDCRChemistDayRCPACompetitor) {
                    values.clear();
                    // DCR_Id and Chemist_Visit_Id come from the arguments rather than the items,
                    // so every row lands under the pair that was just cleared.
                    values.put("DCR_Id", DcrId);
                    values.put("Competitor_Product_Code", doctros.getCompetitor_Product_Code());
                    values.put("Own_Product_Id", doctros.getChemist_RCPA_OWN_Product_Id());
                    values.put("Chemist_Visit_Code", doctros.getChemist_Visit_Code());
                    values.put("Qty", doctros.getQty());
                    values.put("Chemist_Visit_Id", chemistVisitId);
                    values.put("DCR_Code", doctros.getDCR_Code());
                    values.put("Own_Product_Code", doctros.getOwn_Product_Code());
                    values.put("Competitor_Product_Name", doctros.getCompetitor_Product_Name());
                    // insert returns -1 instead of throwing on a write error; any other exception
                    // ends the loop and is dropped without logging, leaving earlier rows in place.
                    mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Competitor", null, values);
                }
            } catch (Exception e) {
            } finally {
                DBConnectionClose();
            }
        } else {
            try {
                // Any Throwable, including one from the delete's final close, is discarded, so the
                // empty-list path never throws to the caller.
                deleteChemistRCPAList(DcrId, chemistVisitId);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Function used to delete the chemist RCPA competitor list in database based on the dcr id
     * and chemist visit id
     *
     * @param dcrId
     * @param dcrVisitId
     */
    public void deleteChemistRCPAList(int dcrId, int dcrVisitId) {
        try {
            DBConnectionOpen();
            // Both ids are ints concatenated into the statement; e.g. dcrId 12 and dcrVisitId 5
            // delete rows with DCR_Id=12 AND Chemist_Visit_Id=5, and nothing else.
            String strDeleteChemistListData = "DELETE FROM tran_dcr_Chemist_RCPA_Competitor WHERE DCR_Id="+ dcrId + " AND Chemist_Visit_Id="+ dcrVisitId;
            mSQLiteDatabase.execSQL(strDeleteChemistListData);
        } catch (Throwable e) {
            try {
                Log.d("Delete Accomp Error", "" + e.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
        // On an error the connection was already closed in the catch path; DBConnectionClose's
        // isOpen check makes this second call do nothing.
        DBConnectionClose();
    }
    /**
     * Get RCPA competitor data locally by providing DCR Id, Visit Id and own product
     *
     */
    public void getRCPACompetitorListDCRIdANDVisitIdFromDB(int dcrId, int visitId, String OwnProdCode, int OwnProdId) {
        try {
            DBConnectionOpen();
            // The three ids are written as quoted text literals; SQLite applies the INT columns'
            // numeric affinity to them, so '12' still matches a stored 12. Only Own_Product_Code
            // is bound as a parameter.
            Cursor cursorDcrChemistDayRCPACompetitor = mSQLiteDatabase.rawQuery("select _id, Own_Product_Id, Qty, " +
                    "Chemist_Visit_Code,Own_Product_Code, Chemist_Visit_Id,DCR_Id,DCR_Code, Competitor_Product_Name,Competitor_Product_Code from " +
                    "tran_dcr_Chemist_RCPA_Competitor where DCR_Id='" + dcrId + "' AND Own_Product_Id = '" + OwnProdId + "' " +
                    "AND Own_Product_Code = ? AND Chemist_Visit_Id='" + visitId + "' ",
                    new String[]{String.valueOf(OwnProdCode)});
            ArrayList<DCRChemistDayRCPACompetitor> ex = getChemistRCPACompetitorCursor(cursorDcrChemistDayRCPACompetitor);
            cursorDcrChemistDayRCPACompetitor.close();
            // An empty match still reports success, with an empty list.
            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorSuccess(ex);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            // Any exception, such as a missing table or column, is logged and reported through the
            // failure callback with its text.
            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure(e.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Get master RCPA competitor data locally by providing own product code and id
     *
     */
    public void getPrefillRCPACompetitorListDCRIdANDVisitIdFromDB(String OwnProdCode, int OwnProdId) {
        try {
            DBConnectionOpen();
            // Reads the master table without regard to DCR or visit. Rows match when
            // Competitor_mst_id equals OwnProdId and Own_Product_Code equals OwnProdCode, the two
            // values the master bulk insert wrote from each item's own product id and code.
            Cursor cursorDcrChemistDayRCPACompetitor = mSQLiteDatabase.rawQuery("select _id, Own_Product_Id, Qty, " +
                    "Chemist_Visit_Code,Own_Product_Code, Chemist_Visit_Id,DCR_Id,DCR_Code, Competitor_Product_Name,Competitor_Product_Code from " +
                    "mst_Chemist_RCPA_Competitor where  Competitor_mst_id = '" + OwnProdId + "' " +
                    "AND Own_Product_Code = ? ", new String[]{String.valueOf(OwnProdCode)});

            Log.v("printing_query",""+OwnProdId);
            ArrayList<DCRChemistDayRCPACompetitor> ex = getChemistRCPACompetitorCursor(cursorDcrChemistDayRCPACompetitor);
            cursorDcrChemistDayRCPACompetitor.close();
            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorSuccess(ex);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure(e.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Function used to get the chemist RCPA competitor products from database for DCR upload,
     * for a DCR with status 1 or 2.
     *
     * @param dcrId : The DCR id used to get the competitor list for DCR upload.
     */
    public List<DCRChemistDayRCPACompetitor> getChemistDayRCPACompetitorProductsForDcrUpload(int dcrId) {
        // Stays null if the query throws, so callers get null on an error but an empty list when
        // nothing matches.
        List<DCRChemistDayRCPACompetitor> lstobj = null;
        try {
            try {
                DBConnectionOpen();
                // The inner joins keep only rows whose Chemist_Visit_Id is an existing visit _id
                // and whose DCR exists in tran_DCR_Master with Dcr_Status 1 or 2; rows of a DCR in
                // any other status are left out.
                Cursor cursor = mSQLiteDatabase.rawQuery("select  CP._id,CP.Own_Product_Id, CP.Qty, CP.Chemist_Visit_Code,CP.Own_Product_Code, CP.Chemist_Visit_Id,"
                        + "CP.DCR_Id,CP.DCR_Code, CP.Competitor_Product_Name,CP.Competitor_Product_Code" +
                        " from tran_dcr_Chemist_RCPA_Competitor CP INNER JOIN tran_dcr_Chemist_Day_visit  cv on cv._id = CP.Chemist_Visit_Id " +
                        " INNER JOIN tran_DCR_Master DM ON CP.DCR_Id = DM.DCR_Id WHERE DM.Dcr_Status IN (1,2) AND DM.DCR_Id='" + dcrId + "'", null);
                lstobj = getChemistRCPACompetitorCursor(cursor);
                cursor.close();
            } catch (Exception e) {
                LOG_TRACER.e(e);
            }
        } finally {
            DBConnectionClose();
        }
        return lstobj;
    }

    /**
     * Repoints competitor rows from an own product's stored Own_Product_Id to that own row's local
     * _id. For each own row with a DCR code, competitor rows of the same DCR and visit whose
     * Own_Product_Id equals the own row's Own_Product_Id get the own row's _id; e.g. an own row
     * with _id 7 and Own_Product_Id 301 moves matching competitor rows from 301 to 7.
     */
    public void updateOwnProductAndCompetiteorProducts(){
        try {
            DBConnectionOpen();
            // The own-product read runs on the connection opened just above and leaves it open for
            // the updates.
            List<DCRChemsitDayRCPAOwn> entities = getRCPAOwnListDCRIdANDVisitIdFromDB();

            if ((entities != null) && (entities.size() > 0)) {
                for (DCRChemsitDayRCPAOwn entity : entities) {
                    // The entity's RCPA_Own_id holds the own table's Own_Product_Id column and
                    // Chemist_RCPA_OWN_Product_Id holds its _id, as set by
                    // getChemistRCPAOwnListCursor.
                    String strQuery = "UPDATE tran_dcr_Chemist_RCPA_Competitor SET Own_Product_Id ="+entity.getChemist_RCPA_OWN_Product_Id()+" WHERE DCR_Id = '" +  entity.getDCR_Id() + "' And Chemist_Visit_Id ='"+entity.getCV_Visit_Id()+"' And Own_Product_Id='"+entity.getRCPA_Own_id()+"'";
                     mSQLiteDatabase.execSQL(strQuery);
                }
            }
        } catch(Exception e){
            Log.d("parm ex", e.getMessage());
        }finally {
            DBConnectionClose();
        }

    }

    /**
     * Get RCPA Own List Data locally for entries that have a DCR code.
     * Uses the already opened database connection.
     *
     */
    public List<DCRChemsitDayRCPAOwn> getRCPAOwnListDCRIdANDVisitIdFromDB() {
        List<DCRChemsitDayRCPAOwn> lstobj = null;
        ArrayList<DCRChemsitDayRCPAOwn> ex;
        try {
            // Rows with a NULL DCR_Code are excluded as well, since NULL <> '' is not true in SQL.
            Cursor cursor = mSQLiteDatabase.rawQuery("select * from tran_dcr_Chemist_RCPA_Own WHERE DCR_Code <> ''", null);

            ex = getChemistRCPAOwnListCursor(cursor);
            cursor.close();
            lstobj = ex;
        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        // Null when the query throws; the caller in this class checks for null before iterating.
        return lstobj;
    }

    /**
     * The row _id is stored as Chemist_RCPA_OWN_Product_Id and the Own_Product_Id column as
     * RCPA_Own_id, the pairing updateOwnProductAndCompetiteorProducts relies on. A null or empty
     * cursor gives an empty list.
     */
    private ArrayList<DCRChemsitDayRCPAOwn> getChemistRCPAOwnListCursor(Cursor cursorClp) {
        ArrayList<DCRChemsitDayRCPAOwn> chemistRCPAOwnList = new ArrayList<DCRChemsitDayRCPAOwn>();
        if (cursorClp != null) {
            try {
                if (cursorClp.getCount() > 0) {
                    cursorClp.moveToFirst();
                    do {
                        // Column indexes are looked up again on every row, though they are the
                        // same for each row of one cursor.
                        int iID = cursorClp.getColumnIndex("_id");
                        int iProduct_Code = cursorClp.getColumnIndex("Product_Code");
                        int iProduct_Name = cursorClp.getColumnIndex("Product_Name");
                        int iOwn_Product_Id = cursorClp.getColumnIndex("Own_Product_Id");
                        int iQty = cursorClp.getColumnIndex("Qty");
                        int iChemist_Visit_Code = cursorClp.getColumnIndex("Chemist_Visit_Code");
                        // The customer fields of the model are filled from the Doctor_ columns of
                        // the own-product table.
                        int iCustomer_Code = cursorClp.getColumnIndex("Doctor_Code");
                        int iCustomer_Name = cursorClp.getColumnIndex("Doctor_Name");
                        int iCustomer_Speciality_Name = cursorClp.getColumnIndex("Doctor_Speciality_Name");
                        int icusCustomer_RegionCode = cursorClp.getColumnIndex("Customer_RegionCode");
                        int iCustomer_Category_Name = cursorClp.getColumnIndex("Customer_Category_Name");
                        int iCustomer_MDLNumber = cursorClp.getColumnIndex("Customer_MDLNumber");
                        int iDCR_Code = cursorClp.getColumnIndex("DCR_Code");
                        int iDCR_Id = cursorClp.getColumnIndex("DCR_Id");
                        int iCV_Visit_Id = cursorClp.getColumnIndex("Chemist_Visit_Id");


                        DCRChemsitDayRCPAOwn ent = new DCRChemsitDayRCPAOwn();
                        ent.setRCPA_Own_id(cursorClp.getInt(iOwn_Product_Id));
                        ent.setChemist_RCPA_OWN_Product_Id(cursorClp.getInt(iID));
                        ent.setProduct_Code(cursorClp.getString(iProduct_Code));
                        ent.setProduct_Name(cursorClp.getString(iProduct_Name));
                        ent.setQty(cursorClp.getInt(iQty));
                        ent.setChemist_Visit_Code(cursorClp.getString(iChemist_Visit_Code));
                        ent.setCustomer_Code((cursorClp.getString(iCustomer_Code)));
                        ent.setCustomer_Name(cursorClp.getString(iCustomer_Name));
                        ent.setCustomer_Speciality_Name(cursorClp.getString(iCustomer_Speciality_Name));
                        ent.setCustomer_Category_Name(cursorClp.getString(iCustomer_Category_Name));
                        ent.setCustomer_RegionCode(cursorClp.getString(icusCustomer_RegionCode));
                        ent.setCustomer_MDLNumber(cursorClp.getString(iCustomer_MDLNumber));
                        ent.setDCR_Code(cursorClp.getString(iDCR_Code));
                        ent.setCV_Visit_Id(cursorClp.getInt(iCV_Visit_Id));
                        ent.setDCR_Id(cursorClp.getInt(iDCR_Id));
                         chemistRCPAOwnList.add(ent);
                    } while (cursorClp.moveToNext());


                }
            } catch (Exception e) {
                // A read error stops at the failing row; entities already added are still
                // returned.
                LOG_TRACER.e(e);
            }
        }
        return chemistRCPAOwnList;
    }

    // Parse Cursor object and store into List of Object.
    private ArrayList<DCRChemistDayRCPACompetitor> getChemistRCPACompetitorCursor(Cursor cursorClp) {
        // Always returns a list, empty for a null or empty cursor and partial if reading throws
        // midway.
        ArrayList<DCRChemistDayRCPACompetitor> chemistRCPAOwnList = new ArrayList<DCRChemistDayRCPACompetitor>();
        if (cursorClp != null) {
            try {
                if (cursorClp.getCount() > 0) {
                    cursorClp.moveToFirst();
                    do {
                        int iID = cursorClp.getColumnIndex("_id");
                        int iOwn_Product_Id = cursorClp.getColumnIndex("Own_Product_Id");
                        int iQty = cursorClp.getColumnIndex("Qty");
                        int iChemist_Visit_Code = cursorClp.getColumnIndex("Chemist_Visit_Code");
                        int iCompetitor_Product_Code = cursorClp.getColumnIndex("Competitor_Product_Code");
                        int iDCR_Code = cursorClp.getColumnIndex("DCR_Code");
                        int iCompetitor_Product_Name = cursorClp.getColumnIndex("Competitor_Product_Name");
                        int iRCPA_Own_Product_Code = cursorClp.getColumnIndex("Own_Product_Code");
                        int iCV_Visit_Id = cursorClp.getColumnIndex("Chemist_Visit_Id");
                        int iDCR_Id = cursorClp.getColumnIndex("DCR_Id");

                        DCRChemistDayRCPACompetitor ent = new DCRChemistDayRCPACompetitor();
                        // The row _id becomes RCPA_Competitor_id, while Own_Product_Id maps
                        // straight to Chemist_RCPA_OWN_Product_Id.
                        ent.setRCPA_Competitor_id(cursorClp.getInt(iID));
                        ent.setChemist_RCPA_OWN_Product_Id(cursorClp.getInt(iOwn_Product_Id));
                        ent.setQty(cursorClp.getInt(iQty));
                        ent.setChemist_Visit_Code(cursorClp.getString(iChemist_Visit_Code));
                        ent.setCompetitor_Product_Code((cursorClp.getString(iCompetitor_Product_Code)));
                        ent.setDCR_Code(cursorClp.getString(iDCR_Code));
                        ent.setCompetitor_Product_Name(cursorClp.getString(iCompetitor_Product_Name));
                        ent.setOwn_Product_Code(cursorClp.getString(iRCPA_Own_Product_Code));
                        ent.setCV_Visit_Id(cursorClp.getInt(iCV_Visit_Id));
                        ent.setDCR_Id(cursorClp.getInt(iDCR_Id));
                        // The time fields are not columns of either table; each entity is stamped
                        // with the current time when it is read, so two reads of the same row give
                        // different Created_DateTime values.
                        ent.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                        ent.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                        ent.setEntered_OffSet(DateHelper.getOffSet());
                        ent.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());

                        chemistRCPAOwnList.add(ent);
                    } while (cursorClp.moveToNext());


                }
            } catch (Exception e) {
                LOG_TRACER.e(e);
            }
        }
        return chemistRCPAOwnList;
    }

    /**
     * Function used to get the Competitor Products for the Chemist Day visit from Service provider
     */
    public void getChemistRCPACompetitorListService(final DCRParameterV59 param) {
        // Without a network the failure callback runs at once on the calling thread; otherwise the
        // call is enqueued and one of the callbacks below runs later.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RetrofitAPIBuilder.getInstance().create(ChemistDayService.class).getChemistDayRCPACompetitor(param).enqueue(new Callback<APIResponse<DCRChemistDayRCPACompetitor>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemistDayRCPACompetitor>> call, Response<APIResponse<DCRChemistDayRCPACompetitor>> response) {
                    // Retrofit gives a null body for non-2xx responses, which arrive here rather
                    // than in onFailure and are reported as no records.
                    APIResponse<DCRChemistDayRCPACompetitor> APIResponse = response.body();
                    if (APIResponse != null) {
                        // Only status 1 counts as success; any other status sends both the status
                        // and the server message to the failure callback.
                        if (APIResponse.getStatus() == 1) {
                            List<DCRChemistDayRCPACompetitor> competitorList = (ArrayList<DCRChemistDayRCPACompetitor>) APIResponse.getResult();
                            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorSuccess(competitorList);
                        } else {
                            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure("status - " + APIResponse.getStatus() + ", Message : " + APIResponse.getMessage());
                        }
                    } else {
                        mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemistDayRCPACompetitor>> call, Throwable t) {
                    // Transport errors such as timeouts or unreachable hosts arrive here, and
                    // their message is passed on.
                    mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure("No Network");
        }
    }

    /**
     * Mode 0 reads the local transaction rows for the DCR and visit. Any other mode ignores dcrId,
     * visitId and the companyCode argument and asks the service for the user's per-day products,
     * using the company code stored in preferences.
     */
    public void getRCPACompetitorListForReport(String userCode, int userId,
                                               String companyCode, int dcrId,
                                               int visitId, int mode) {
        if (mode == 0) {
            // The ids are concatenated as quoted literals; the INT columns' affinity makes '12'
            // match a stored 12.
            String RCPA_COMPETITOR_LIST_SELECT_QUERY = " select _id, Own_Product_Id, Qty, Chemist_Visit_Code,Own_Product_Code, " +
                    "Chemist_Visit_Id, DCR_Id, DCR_Code, Competitor_Product_Name, Competitor_Product_Code " +
                    " from tran_dcr_Chemist_RCPA_Competitor where DCR_Id='"
                    + dcrId + "' AND Chemist_Visit_Id='" + visitId + "'";
            Log.d("RCPASelectQuery", RCPA_COMPETITOR_LIST_SELECT_QUERY);

            try {
                DBConnectionOpen();
                Cursor cursor = mSQLiteDatabase.rawQuery(RCPA_COMPETITOR_LIST_SELECT_QUERY, null);
                ArrayList<DCRChemistDayRCPACompetitor> lstobj = getChemistRCPACompetitorCursor(cursor);
                cursor.close();
                // Success with an empty list when the DCR and visit pair has no rows.
                mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorSuccess(lstobj);
            } catch (Throwable e) {
                try {
                    mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure(e.getMessage());
                    Log.d("RCPA Select Query Error", e.getMessage());
                } finally {
                    DBConnectionClose();
                }
            }
            // Closes again after an error path that already closed; the isOpen check makes this
            // call do nothing then.
            DBConnectionClose();
        } else {
            getUserPerDayRCPACompetitorProducts(PreferenceUtils.getCompanyCode(mContext), userCode, userId);
        }
    }

    /**
     * Function used to get Competitor Products per user per day from Service provider
     */
    private void getUserPerDayRCPACompetitorProducts(String companyCode, String userCode, int userId) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RetrofitAPIBuilder.getInstance().create(ChemistDayService.class).getUserPerDayRCPACompetitorProducts(companyCode, userCode, userId).enqueue(new Callback<APIResponse<DCRChemistDayRCPACompetitor>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemistDayRCPACompetitor>> call, Response<APIResponse<DCRChemistDayRCPACompetitor>> response) {
                    APIResponse<DCRChemistDayRCPACompetitor> APIResponse = response.body();
                    // A null body is reported to the listener as no records.
                    if (APIResponse != null) {
                        if (APIResponse.getStatus() == 1) {
                            List<DCRChemistDayRCPACompetitor> lstobj = (ArrayList<DCRChemistDayRCPACompetitor>) APIResponse.getResult();
                            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorSuccess(lstobj);
                        } else {
                            // Unlike the parameter-based service call, only the server message is
                            // passed on, without the status.
                            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure(APIResponse.getMessage());
                        }
                    } else {
                        mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemistDayRCPACompetitor>> call, Throwable t) {
                    // Transport failures are reported as no records, without the exception text.
                    mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure("No records found.");
                }
            });
        } else {
            mGetDCRChemistDayRcpaCompetitor.GetDCRChemistDayRcpaCompetitorFailure("No network connection");
        }
    }

    // Interface which alert the Get competitor list status
    public interface GetDCRChemistDayRcpaCompetitor {
        /**
         * Receives an empty list when a local query matches nothing; from the service calls, null
         * arrives if the response carried a null result.
         */
        void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> listDCRChemistDayRCPACompetitor);

        void GetDCRChemistDayRcpaCompetitorFailure(String message);
    }

    public interface InsertDCRChemistDayRcpaCompetitor {
        void InsertDCRChemistDayRcpaCompetitorSuccess(int success);

        void InsertDCRChemistRcpaCompetitorFailure(String message);
    }

    /**
     * Must be called before any method that reports through the listener, since those call it
     * without checking for null.
     */
    public void setGetDCRChemistRcpaCompetitor(GetDCRChemistDayRcpaCompetitor getDCRChemistDayRcpaCompetitor) {
        this.mGetDCRChemistDayRcpaCompetitor = getDCRChemistDayRcpaCompetitor;
    }

    public void setInsertDCRChemistDayRcpaCompetitor(InsertDCRChemistDayRcpaCompetitor insertDCRChemistDayRcpaCompetitor) {
        this.mInsertDCRChemistDayRcpaCompetitor = insertDCRChemistDayRcpaCompetitor;
    }
}

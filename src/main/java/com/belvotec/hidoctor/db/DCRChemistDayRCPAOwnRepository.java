/*
 * Stores, replaces, reads and deletes RCPA own-product rows for chemist visits in local SQLite
 * tables, and fetches the same kind of rows and the remark master list from a remote service
 * through Retrofit. A transaction table holds the visit's own-product rows and a master table
 * keeps a copy with chemist code and DCR date, which later visits use for prefill; competitor rows
 * live in two matching competitor tables. Every database method opens the writable handle into one
 * shared field and closes it in a finally block, and helpers called in between do the same, so the
 * close has to tolerate an already closed handle. Save flows delete the matching old rows first,
 * insert the own products, then pass the first product's competitors to a competitor insert that
 * reports the result. Most outcomes reach callers only through three listener interfaces, so the
 * matching setter must be called before the method that uses it.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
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


/**
 * Repository for the RCPA own-product tables of a chemist visit; one instance serves one context
 * and reuses one database handle field across all of its calls.
 */
public class DCRChemistDayRCPAOwnRepository {


    /**
     * Used by the bulk inserts, the reads and the cursor mappers to log caught exceptions; the
     * targeted deletes and the remark update log through android Log instead.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRChemistDayRCPAOwnRepository.class);
    /**
     * Used to build the database handler and the visit repository, to read stored preferences and
     * to check the network before each service call.
     */
    Context mContext;
    /**
     * Created once in the constructor; each database method asks it again for a writable database.
     */
    private DatabaseHandler mDatabaseHandler = null;
    /**
     * Holds the handle of whichever method is running; a nested helper call replaces it with its
     * own open and close, so callers must reopen after calling another method of this class.
     */
    private SQLiteDatabase mSQLiteDatabase = null;

    /**
     * Receives the read results and all three service results for own products; it is null until
     * setGetDCRChemistRcpaOwn is called, and a read then fails with a NullPointerException.
     */
    GetDCRChemistDayRcpaOwn mGetDCRChemistDayRcpaOwn;
    /**
     * Receives the outcome of the save flows; every insert path that writes rows calls it, so it
     * has to be set before any insertChemist... method is used.
     */
    InsertDCRChemistDayRcpaOwn mInsertDCRChemistDayRcpaOwn;
    /**
     * Receives only the outcome of getChemistRCPARemarksListService.
     */
    GetChemistDayRcpaRemarks mgetChemistDayRcpaRemarks;

    /**
     * Opens no connection here; the database is opened lazily by each method through
     * DBConnectionOpen.
     */
    public DCRChemistDayRCPAOwnRepository(Context mContext) {
        this.mContext = mContext;
        mDatabaseHandler = new DatabaseHandler(this.mContext);

    }
    /**
     * Must be set before any read or service method that reports through GetDCRChemistDayRcpaOwn.
     */
    public void setGetDCRChemistRcpaOwn(GetDCRChemistDayRcpaOwn getDCRChemistRcpaOwn) {
        this.mGetDCRChemistDayRcpaOwn = getDCRChemistRcpaOwn;
    }

    /**
     * Must be set before the save methods, because both the success and the failure path call it.
     */
    public void setInsertDCRChemistDayRcpaOwn(InsertDCRChemistDayRcpaOwn insertDCRChemistDayRcpaOwn) {
        this.mInsertDCRChemistDayRcpaOwn = insertDCRChemistDayRcpaOwn;
    }
    /**
     * Must be set before getChemistRCPARemarksListService, including the offline case, which
     * reports failure at once.
     */
    public void setGetChemistDayRcpaRemarks(GetChemistDayRcpaRemarks getChemistDayRcpaRemarks) {
        this.mgetChemistDayRcpaRemarks = getChemistDayRcpaRemarks;
    }

    /**
     * Replaces the shared handle each time; callers pair it with DBConnectionClose in a finally
     * block.
     */
    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * The isOpen guard lets an outer finally run after a nested helper has already closed the same
     * handle; it needs DBConnectionOpen to have run at least once, or the field is still null.
     */
    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }
    /**
     * Returns the DDL text only; the caller executes it, and IF NOT EXISTS makes running it on
     * every start harmless for an existing table.
     */
    public static String Create_Chemist_RCPA_Own() {
        String query = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ")
                .append("tran_dcr_Chemist_RCPA_Own")
                .append("(")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("DCR_Id").append(" INT,")
                .append("Chemist_Visit_Id").append(" INT,")
                .append("Product_Name").append(" TEXT,")
                .append("Own_Product_Id").append(" INT,")
                .append("Qty").append(" INT,")
                .append("Chemist_Visit_Code").append(" TEXT,")
                .append("DCR_Code").append(" TEXT,")
                .append("Product_Code").append(" TEXT,")
                .append("Doctor_Code").append(" TEXT,")
                .append("Doctor_Name").append(" TEXT,")
                .append("Doctor_Speciality_Name").append(" TEXT,")
                .append("Customer_Category_Name").append(" TEXT,")
                .append("Customer_MDLNumber").append(" TEXT);")
                .toString();
        return query;

    }
/**
 * Master copy of the own-product rows; besides the transaction columns it carries remarks, Rx
 * number, region, Chemist_Code and dcr_actual_date, which getChemistDayRCPAPrefillForDCRId filters
 * and orders by.
 */
public static String Create_Master_Chemist_RCPA_Own() {
    String query = new StringBuilder()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append("mst_Chemist_RCPA_Own")
            .append("(")
            .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append("DCR_Id").append(" INT,")
            .append("Chemist_Visit_Id").append(" INT,")
            .append("Product_Name").append(" TEXT,")
            .append("Own_Product_Id").append(" INT,")
            .append("Qty").append(" INT,")
            .append("Chemist_Visit_Code").append(" TEXT,")
            .append("DCR_Code").append(" TEXT,")
            .append("Product_Code").append(" TEXT,")
            .append("Doctor_Code").append(" TEXT,")
            .append("Doctor_Name").append(" TEXT,")
            .append("Doctor_Speciality_Name").append(" TEXT,")
            .append("Customer_Category_Name").append(" TEXT,")
            .append("Remarks_Id").append(" INT,")
            .append("Remarks_Name").append(" TEXT,")
            .append("RxNumber").append(" INT,")
            .append("Product_Remarks").append(" TEXT,")
            .append("Customer_RegionCode").append(" TEXT,")
            .append("Chemist_Code").append(" TEXT,")
            .append("dcr_actual_date").append(" TEXT,")

            .append("Customer_MDLNumber").append(" TEXT);")
            .toString();
    return query;

}
    /**
     * Remark master read by getChemistDayRCPARemarks; Remarks_Id is TEXT and Default_Value is the
     * integer the list is sorted by, highest first.
     */
    public static String Create_Chemist_RCPA_Remarks() {
        String query = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ")
                .append("mst_Chemist_Visit_RCPA_Remarks")
                .append("(")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("Remarks_Id").append(" TEXT,")
                .append("Remarks_Name").append(" TEXT,")
                .append("Default_Value").append(" INT);")
                .toString();
        return query;



    }
    //Insert bulk chemists rcpa own list
    public void chemistDayRCPAOwnBulkInsert(List<DCRChemsitDayRCPAOwn> RCPAListAPI)

    {
        // rowResult and insertResult only track the latest row; nothing is returned to the caller
        // or to a listener.
        int rowResult = 0;
        long insertResult = 0;
        //Delete all rcpa own rows
        DeleteAllChemistRCPAOwnList();
        // Opened after the delete, because the delete method closes the shared handle in its own
        // finally.
        DBConnectionOpen();
        try {
            // One ContentValues is reused for all rows and cleared per row, so keys from the
            // previous entity never leak into the next insert.
            ContentValues contentValues = new ContentValues();
            //Insert rcpa own list after removing the old rows
            for (DCRChemsitDayRCPAOwn entity : RCPAListAPI) {
                contentValues.clear();
                contentValues.put("DCR_Id", entity.getDCR_Id());
                contentValues.put("Chemist_Visit_Id", entity.getCV_Visit_Id());
                contentValues.put("Product_Code", entity.getProduct_Code());
                contentValues.put("Product_Name", entity.getProduct_Name());
                contentValues.put("Own_Product_Id", entity.getChemist_RCPA_OWN_Product_Id());
                contentValues.put("Qty", entity.getQty());
                contentValues.put("Product_Remarks", entity.getProduct_Remarks());
                contentValues.put("RxNumber", entity.getRxNumber());
                contentValues.put("Chemist_Visit_Code", entity.getCV_Visit_Id());
                contentValues.put("Doctor_Code", entity.getCustomer_Code());
                contentValues.put("Doctor_Name", entity.getCustomer_Name());
                contentValues.put("Doctor_Speciality_Name", entity.getCustomer_Speciality_Name());
                contentValues.put("Customer_RegionCode", entity.getCustomer_RegionCode());
                contentValues.put("Customer_Category_Name", entity.getCustomer_Category_Name());
                contentValues.put("Customer_MDLNumber", entity.getCustomer_MDLNumber());
                contentValues.put("DCR_Code", entity.getDCR_Code());
                contentValues.put("Remarks_Name", entity.getRemarksName());
                contentValues.put("Remarks_Id", entity.getRemarksId());
                // SQLiteDatabase.insert returns -1 on a constraint or SQL error instead of
                // throwing, so a bad row does not stop the loop.
                insertResult = mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Own", null, contentValues);
                // Maps the row id to a flag: a new id such as 7 gives 1, the error value -1 gives
                // 0, and anything below -1 gives -1.
                rowResult = (insertResult < -1) ? -1 : (insertResult == -1) ? 0 : 1;
            }
        } catch (Exception e) {
            // Rows are not in a transaction, so when the loop throws, the old rows are already
            // gone and the rows inserted before the failure stay.
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }
    //Insert bulk chemists rcpa own list
    public void chemistDayMasterRCPAOwnBulkInsert(List<DCRChemsitDayRCPAOwn> RCPAListAPI)

    {
        // Same shape as chemistDayRCPAOwnBulkInsert, but it empties and refills the master table
        // and also stores chemist code and DCR actual date per row.
        int rowResult = 0;
        long insertResult = 0;
        //Delete all master rcpa own rows
        DeleteAllMstChemistRCPAOwnList();
        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            //Insert master rcpa own list after removing the old rows
            for (DCRChemsitDayRCPAOwn entity : RCPAListAPI) {
                contentValues.clear();
                contentValues.put("DCR_Id", entity.getDCR_Id());
                contentValues.put("Chemist_Visit_Id", entity.getCV_Visit_Id());
                contentValues.put("Product_Code", entity.getProduct_Code());
                contentValues.put("Product_Name", entity.getProduct_Name());
                contentValues.put("Own_Product_Id", entity.getChemist_RCPA_OWN_Product_Id());
                contentValues.put("Qty", entity.getQty());
                contentValues.put("Product_Remarks", entity.getProduct_Remarks());
                contentValues.put("RxNumber", entity.getRxNumber());
                contentValues.put("Chemist_Visit_Code", entity.getCV_Visit_Id());
                contentValues.put("Doctor_Code", entity.getCustomer_Code());
                contentValues.put("Doctor_Name", entity.getCustomer_Name());
                contentValues.put("Doctor_Speciality_Name", entity.getCustomer_Speciality_Name());
                contentValues.put("Customer_RegionCode", entity.getCustomer_RegionCode());
                contentValues.put("Customer_Category_Name", entity.getCustomer_Category_Name());
                contentValues.put("Customer_MDLNumber", entity.getCustomer_MDLNumber());
                contentValues.put("DCR_Code", entity.getDCR_Code());
                contentValues.put("Remarks_Name", entity.getRemarksName());
                contentValues.put("Remarks_Id", entity.getRemarksId());
                // These two keys exist only in the master table and are what the prefill lookup
                // matches and sorts on.
                contentValues.put("Chemist_Code", entity.getChemist_Code());
                contentValues.put("dcr_actual_date", entity.getDCR_Actual_Date());
                insertResult = mSQLiteDatabase.insert("mst_Chemist_RCPA_Own", null, contentValues);
                rowResult = (insertResult < -1) ? -1 : (insertResult == -1) ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    //Insert bulk chemists rcpa own remarks list
    public void chemistDayRCPARemarksBulkInsert(List<DCRChemsitDayRCPAOwn> RemarksListAPI)

    {
        // Replaces the whole remark master with the given list; with an empty list the table ends
        // up empty.
        int rowResult = 0;
        long insertResult = 0;
        //Delete all remarks
        DeleteAllChemistRCPARemarksList();
        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            //Insert Remarks list after removing all Remarks list
            for (DCRChemsitDayRCPAOwn entity : RemarksListAPI) {
                contentValues.clear();
                contentValues.put("Remarks_Name", entity.getRemarksName());
                contentValues.put("Remarks_Id", entity.getRemarksId());
                // Default_Value decides the sort order when the remarks are read back.
                contentValues.put("Default_Value", entity.getDefaultValue());

                insertResult = mSQLiteDatabase.insert("mst_Chemist_Visit_RCPA_Remarks", null, contentValues);
                rowResult = (insertResult < -1) ? -1 : (insertResult == -1) ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces transaction rows per DCR code from a server list: all rows of every code in the
     * list are deleted first, then every entity is inserted with a locally resolved DCR id.
     */
    public void updateRCPAOwnProductFromAPI(List<DCRChemsitDayRCPAOwn> RCPAListAPI) {
        int rowResult = 0;
        long insertResult = 0;
        DBConnectionOpen();
        try {
                // Deleting in a separate first pass matters when several entities share one DCR
                // code; deleting inside the insert loop would wipe rows inserted for earlier
                // entities of that code.
                for (DCRChemsitDayRCPAOwn entity : RCPAListAPI) {
                    insertResult = mSQLiteDatabase.delete("tran_dcr_Chemist_RCPA_Own", "DCR_Code = ?", new String[]{String.valueOf(entity.getDCR_Code())});
                }
                ContentValues contentValues = new ContentValues();
                // Used only to turn each DCR code into the local DCR id below.
                DCRChemistDayVisitRepository chemistDayVisitRepository = new DCRChemistDayVisitRepository(mContext);
                for (DCRChemsitDayRCPAOwn entity : RCPAListAPI) {
                    // The DCR id stored locally comes from the visit repository rather than from
                    // the server entity, so rows attach to the local DCR row for that code.
                    int dcrId = chemistDayVisitRepository.GetDCRIdForUnapproveDCRInsert(entity.getDCR_Code(), 1);
                    contentValues.clear();
                    contentValues.put("DCR_Id", dcrId);
                    contentValues.put("Chemist_Visit_Id", entity.getCV_Visit_Id());
                    contentValues.put("Product_Code", entity.getProduct_Code());
                    contentValues.put("Product_Name", entity.getProduct_Name());
                    contentValues.put("Own_Product_Id", entity.getChemist_RCPA_OWN_Product_Id());
                    contentValues.put("Qty", entity.getQty());
                    contentValues.put("Product_Remarks", entity.getProduct_Remarks());
                    contentValues.put("RxNumber", entity.getRxNumber());
                    contentValues.put("Chemist_Visit_Code", entity.getCV_Visit_Id());
                    contentValues.put("Doctor_Code", entity.getCustomer_Code());
                    contentValues.put("Doctor_Name", entity.getCustomer_Name());
                    contentValues.put("Doctor_Speciality_Name", entity.getCustomer_Speciality_Name());
                    contentValues.put("Customer_RegionCode", entity.getCustomer_RegionCode());
                    contentValues.put("Customer_Category_Name", entity.getCustomer_Category_Name());
                    contentValues.put("Customer_MDLNumber", entity.getCustomer_MDLNumber());
                    contentValues.put("DCR_Code", entity.getDCR_Code());
                    contentValues.put("Remarks_Id", entity.getRemarksId());
                    contentValues.put("Remarks_Name", entity.getRemarksName());
                    insertResult = mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Own", null, contentValues);
                    rowResult = (insertResult < -1) ? -1 : (insertResult == -1) ? 0 : 1;
                }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    //Delete all rcpa own rows from DB
    public void DeleteAllChemistRCPAOwnList() {
        // With a null where clause every row of the table is deleted; there is no catch, so an
        // error propagates to the caller after the handle is closed.
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_dcr_Chemist_RCPA_Own", null, null);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Empties the master own-product table, which also removes the history used for prefill.
     */
    public void DeleteAllMstChemistRCPAOwnList() {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Chemist_RCPA_Own", null, null);
        } finally {
            DBConnectionClose();
        }
    }
    //Delete all RemarksList from DB
    public void DeleteAllChemistRCPARemarksList() {
        // Empties the remark master before chemistDayRCPARemarksBulkInsert refills it.
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Chemist_Visit_RCPA_Remarks", null, null);
        } finally {
            DBConnectionClose();
        }
    }

    //Insert Chemist Own Products
    public void insertChemistRCPAOwnListForFlexi(List<DCRChemsitDayRCPAOwn> RCPAList, int dcr_Id, int chemistVisitId, String ownproductCode, String doctor_name, String speciality) {
        // A null or empty list does nothing at all, and no listener callback fires in that case.
        if (RCPAList != null && RCPAList.size() > 0) {
            // Removes the earlier rows for this doctor name, speciality and product in the visit,
            // then its competitor rows, so saving again replaces instead of duplicating.
            deleteChemistRCPAListInsertOrupdateForFlexi(dcr_Id, chemistVisitId, ownproductCode, doctor_name, speciality);
            // Counts loop passes, not successful inserts, since the insert result is ignored; a
            // row that fails with -1 still counts.
            int insertCount = 0;
            try {
                DBConnectionOpen();
                ContentValues contentValues = new ContentValues();
                //Insert own products, then the competitors of the first product
                for (DCRChemsitDayRCPAOwn entity : RCPAList) {
                    contentValues.clear();
                    contentValues.put("DCR_Id", dcr_Id);
                    contentValues.put("Product_Name", entity.getProduct_Name());
                    contentValues.put("Own_Product_Id", entity.getChemist_RCPA_OWN_Product_Id());
                    contentValues.put("Qty", entity.getQty());
                    contentValues.put("Product_Remarks", entity.getProduct_Remarks());
                    contentValues.put("RxNumber", entity.getRxNumber());
                    contentValues.put("Product_Code", entity.getProduct_Code());
                    contentValues.put("Doctor_Code", entity.getCustomer_Code());
                    contentValues.put("Doctor_Name", entity.getCustomer_Name());
                    contentValues.put("Doctor_Speciality_Name", entity.getCustomer_Speciality_Name());
                    contentValues.put("Customer_RegionCode", entity.getCustomer_RegionCode());
                    contentValues.put("Customer_Category_Name", entity.getCustomer_Category_Name());
                    contentValues.put("Customer_MDLNumber", entity.getCustomer_MDLNumber());
                    contentValues.put("Chemist_Visit_Id", chemistVisitId);
                    contentValues.put("DCR_Code", entity.getDCR_Code());
                    mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Own", null, contentValues);
                    insertCount++;
                }
                // Only the first entry's competitors are saved, under the first entry's product
                // code; that call then fires the success callback itself, so the count it reports
                // is the competitor count. Example: 3 own products with 2 competitors on the first
                // gives success(2), with none gives success(3).
                if (RCPAList.get(0).getDcrChemistDayRCPACompetitors() != null && RCPAList.get(0).getDcrChemistDayRCPACompetitors().size() > 0) {
                    insertChemistRCPACompetitorList(RCPAList.get(0).getDcrChemistDayRCPACompetitors(), dcr_Id, chemistVisitId, RCPAList.get(0).getProduct_Code());
                } else {
                    mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnSuccess(insertCount);
                }

            } catch (Exception e) {
                // Any exception, including one thrown by the success listener, ends up here as a
                // failure callback with the exception message.
                mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnFailure(e.getMessage());
            } finally {
                // By now the competitor call may have closed the handle; the isOpen guard in
                // DBConnectionClose skips a second close.
                DBConnectionClose();
            }
        }
    }
    //Insert Chemist Own Products
    public void insertChemistRCPAOwnList(List<DCRChemsitDayRCPAOwn> RCPAList, int dcr_Id, int chemistVisitId, String ownproductCode,String doctor_code) {
        // Same flow as the name-and-speciality variant, but old rows are matched by doctor code.
        if (RCPAList != null && RCPAList.size() > 0) {
            // Deletes by DCR id, visit id, doctor code and product code, then the competitor rows
            // of that product.
            deleteChemistRCPAListInsertOrupdate(dcr_Id, chemistVisitId, ownproductCode,doctor_code);
            int insertCount = 0;
            try {
                DBConnectionOpen();
                ContentValues contentValues = new ContentValues();
                //Insert own products, then the competitors of the first product
                for (DCRChemsitDayRCPAOwn entity : RCPAList) {
                    contentValues.clear();
                    contentValues.put("DCR_Id", dcr_Id);
                    contentValues.put("Product_Name", entity.getProduct_Name());
                    contentValues.put("Own_Product_Id", entity.getChemist_RCPA_OWN_Product_Id());
                    contentValues.put("Qty", entity.getQty());
                    contentValues.put("Product_Remarks", entity.getProduct_Remarks());
                    contentValues.put("RxNumber", entity.getRxNumber());
                    contentValues.put("Product_Code", entity.getProduct_Code());
                    contentValues.put("Doctor_Code", entity.getCustomer_Code());
                    contentValues.put("Doctor_Name", entity.getCustomer_Name());
                    contentValues.put("Doctor_Speciality_Name", entity.getCustomer_Speciality_Name());
                    contentValues.put("Customer_RegionCode", entity.getCustomer_RegionCode());
                    contentValues.put("Customer_Category_Name", entity.getCustomer_Category_Name());
                    contentValues.put("Customer_MDLNumber", entity.getCustomer_MDLNumber());
                    contentValues.put("Chemist_Visit_Id", chemistVisitId);
                    contentValues.put("DCR_Code", entity.getDCR_Code());
                    mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Own", null, contentValues);
                    insertCount++;
                }
                if (RCPAList.get(0).getDcrChemistDayRCPACompetitors() != null && RCPAList.get(0).getDcrChemistDayRCPACompetitors().size() > 0) {
                    insertChemistRCPACompetitorList(RCPAList.get(0).getDcrChemistDayRCPACompetitors(), dcr_Id, chemistVisitId, RCPAList.get(0).getProduct_Code());
                } else {
                    mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnSuccess(insertCount);
                }

            } catch (Exception e) {
                mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnFailure(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
    }

    //Insert List of Chemist RCPA Competitor on Own Products
    public void insertChemistRCPACompetitorList(List<DCRChemistDayRCPACompetitor> ownCompetitorList, int dcr_Id, int chemistVisitId, String ownProductCode) {
        // A null or empty competitor list skips the whole method, so no success or failure
        // callback fires from here.
        if (ownCompetitorList != null && ownCompetitorList.size() > 0) {
            // Clears the old competitor rows of this own product code in the visit first; when
            // reached from an own-product save they were already cleared, and this delete then
            // finds nothing.
            deleteChemistRCPAList(dcr_Id, chemistVisitId, ownProductCode);
            int insertCount = 0;
            try {
                DBConnectionOpen();
                ContentValues contentValues = new ContentValues();
                for (DCRChemistDayRCPACompetitor entity : ownCompetitorList) {
                    contentValues.clear();
                    contentValues.put("DCR_Id", dcr_Id);
                    contentValues.put("Competitor_Product_Name", entity.getCompetitor_Product_Name());
                    contentValues.put("Competitor_Product_Code", entity.getCompetitor_Product_Code());
                    contentValues.put("Own_Product_Code", entity.getOwn_Product_Code());
                    // Own_Product_Id is copied from the entity here, whereas
                    // insertChemistRCPACompetitorListWithIDs writes the id of the own row just
                    // inserted.
                    contentValues.put("Own_Product_Id", entity.getChemist_RCPA_OWN_Product_Id());
                    contentValues.put("Chemist_Visit_Code", entity.getChemist_Visit_Code());
                    contentValues.put("Qty", entity.getQty());
                    contentValues.put("Chemist_Visit_Id", chemistVisitId);
                    contentValues.put("DCR_Code", entity.getDCR_Code());
                    mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Competitor", null, contentValues);
                    insertCount++;
                }
                // Reports the number of loop passes, which is the size of the competitor list.
                mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnSuccess(insertCount);
            } catch (Exception e) {
                mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnFailure(e.getMessage());
            } finally {
                DBConnectionClose();

            }
        }
    }

    /**
     * Ints are concatenated into the SQL while the strings are bound, so a doctor name with quotes
     * cannot break the statement; the competitor delete runs in finally, after the close, even
     * when this delete fails.
     */
    public void deleteChemistRCPAListInsertOrupdateForFlexi(int DCR_Id, int visit_id, String ownproductCode, String doctor_name, String speciality) {
        try {
            DBConnectionOpen();
            String query = "DELETE FROM tran_dcr_Chemist_RCPA_Own WHERE DCR_Id=" + DCR_Id + " AND Doctor_Name"
                    + " = ? AND Doctor_Speciality_Name = ? AND "+
                    "Product_Code = ? AND Chemist_Visit_Id=" + visit_id;
            // Bind order must follow the placeholders: name, speciality, then product code.
            mSQLiteDatabase.execSQL(query, new Object[]{doctor_name, speciality, ownproductCode});
        } catch (Exception e) {
            // Appending an empty string turns a null message into the text null, which Log.d then
            // accepts.
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
            deleteChemistRCPAList(DCR_Id, visit_id, ownproductCode);
        }
    }

    /**
     * Same as the flexi variant but matches by doctor code; the competitor rows of the product are
     * deleted afterwards in finally.
     */
    public void deleteChemistRCPAListInsertOrupdate(int DCR_Id, int visit_id, String ownproductCode, String doctor_code) {
        try {
            DBConnectionOpen();
            String query = "DELETE FROM tran_dcr_Chemist_RCPA_Own WHERE DCR_Id=" + DCR_Id + " AND Doctor_Code"
                    + " = ? AND Product_Code = ? AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(query, new Object[]{doctor_code, ownproductCode});
        } catch (Exception e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
            deleteChemistRCPAList(DCR_Id, visit_id, ownproductCode);
        }
    }



    /**
     * compitor_id is matched against Own_Product_Code, so this removes every competitor row of
     * that own product in the visit.
     */
    public void deleteChemistRCPAList(int DCR_Id, int visit_id, String compitor_id) {
        try {
            DBConnectionOpen();
            String query = "DELETE FROM tran_dcr_Chemist_RCPA_Competitor WHERE DCR_Id=" + DCR_Id + " AND Own_Product_Code"
                    + " = ? AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(query, new Object[]{compitor_id});
        } catch (Exception e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * rowId narrows the delete to competitor rows whose Own_Product_Id equals it, in both the
     * transaction and the master competitor table; the same bound code is used for both
     * statements.
     */
    public void deleteChemistRCPAListwithrowcount(int DCR_Id, int visit_id, String compitor_id, int rowId) {
        try {
            Log.v("printing_row_idccss33","row"+rowId);
            DBConnectionOpen();
            String query = "DELETE FROM tran_dcr_Chemist_RCPA_Competitor WHERE DCR_Id=" + DCR_Id + " AND Own_Product_Code"
                    + " = ? AND Own_Product_Id = '" + rowId + "' AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(query, new Object[]{compitor_id});
            String deleteQuery = "DELETE FROM mst_Chemist_RCPA_Competitor WHERE DCR_Id=" + DCR_Id + " AND Own_Product_Code"
                    + " = ? AND Own_Product_Id = '" + rowId + "' AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(deleteQuery, new Object[]{compitor_id});
        } catch (Exception e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The transaction delete also needs _id to equal rowId, so it removes at most one own row,
     * while the master delete has no rowId filter and removes every master row of that product,
     * doctor and visit; competitors tied to rowId go last, in finally.
     */
    public void deleteChemistRCPAOwnList(int DCR_Id, int visit_id, String ownproductCode , String doctor_code, int rowId) {
        Log.v("printing_row_idccss","row"+rowId);
        try {
            DBConnectionOpen();
            String query = "DELETE FROM tran_dcr_Chemist_RCPA_Own WHERE DCR_Id=" + DCR_Id + " AND Product_Code"
                    + " = ? AND _id = '" + rowId + "' AND Doctor_Code = ? AND Chemist_Visit_Id=" + visit_id;
            // Bind order must follow the placeholders: product code first, then doctor code.
            mSQLiteDatabase.execSQL(query, new Object[]{ownproductCode, doctor_code});
            String deleteQuery = "DELETE FROM mst_Chemist_RCPA_Own WHERE DCR_Id=" + DCR_Id + " AND Product_Code"
                    + " = ? AND Doctor_Code = ? AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(deleteQuery, new Object[]{ownproductCode, doctor_code});
        } catch (Exception e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
            deleteChemistRCPAListwithrowcount(DCR_Id, visit_id, ownproductCode , rowId);
        }
    }

    /**
     * Same as deleteChemistRCPAOwnList but for doctors identified by name, used when the doctor
     * code is empty.
     */
    public void deleteChemistRCPAOwnListWithDoctorName(int DCR_Id, int visit_id, String ownproductCode , String doctor_name, int rowId) {
        try {
            Log.v("printing_row_idccss2","row"+rowId);
            DBConnectionOpen();
            String query = "DELETE FROM tran_dcr_Chemist_RCPA_Own WHERE DCR_Id=" + DCR_Id + " AND Product_Code"
                    + " = ? AND _id = '" + rowId + "' AND Doctor_Name = ? AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(query, new Object[]{ownproductCode, doctor_name});
            String deleteQuery = "DELETE FROM mst_Chemist_RCPA_Own WHERE DCR_Id=" + DCR_Id + " AND Product_Code"
                    + " = ? AND Doctor_Name = ? AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(deleteQuery, new Object[]{ownproductCode, doctor_name});
        } catch (Exception e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
            deleteChemistRCPAListwithrowcount(DCR_Id, visit_id, ownproductCode , rowId);
        }
    }
    /**
     * Removes all own-product rows of the visit in the transaction table; competitor and master
     * rows are not touched.
     */
    public void deleteChemistRCPAList(int DCR_Id, int visit_id) {
        try {
            DBConnectionOpen();
            String query = "DELETE FROM tran_dcr_Chemist_RCPA_Own WHERE DCR_Id=" + DCR_Id + " AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(query);
        } catch (Exception e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }

    //Delete the RCPA rows of a doctor for the chemist visit
    public void deleteChemistRCPADoctor(int DCR_Id, int visit_id, String doctor_code) {
        // Removes all own-product rows of one doctor in the visit; competitor rows are left in
        // place.
        try {
            DBConnectionOpen();
            String query = "DELETE FROM tran_dcr_Chemist_RCPA_Own WHERE DCR_Id=" + DCR_Id + " AND Doctor_Code = ? AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(query, new Object[]{doctor_code});
        } catch (Exception e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same as deleteChemistRCPADoctor but matches the doctor by name.
     */
    public void deleteChemistRCPADoctorWithName(int DCR_Id, int visit_id, String doctor_name) {
        try {
            DBConnectionOpen();
            String query = "DELETE FROM tran_dcr_Chemist_RCPA_Own WHERE DCR_Id=" + DCR_Id + " AND Doctor_Name = ? AND Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(query, new Object[]{doctor_name});
        } catch (Exception e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }

    //Getting RCPA own products of the chemist visit, grouped by doctor
    public void getRCPAOwnListDCRIdANDVisitIdFromDB(int dcr_Id, int chemistVisitId) {
        // The ids are compared as quoted text, which still matches the INT columns because SQLite
        // applies the column's numeric affinity before comparing.
        try {
            DBConnectionOpen();
            // GROUP BY gives one entry per doctor, with the other columns taken from one row of
            // that group. Example: 3 products for doctor A and 2 for doctor B give a list of 2
            // entries.
            String query = "select _id, Product_Name, DCR_Id,Chemist_Visit_Id,Own_Product_Id, Qty, Chemist_Visit_Code, DCR_Code, Product_Code, Doctor_Code," +
                    "Product_Remarks,RxNumber,Doctor_Name, Doctor_Speciality_Name, Customer_RegionCode,  Customer_Category_Name, Customer_MDLNumber, Remarks_Name, Remarks_Id from " +
                    "tran_dcr_Chemist_RCPA_Own where DCR_Id='" + dcr_Id + "' AND Chemist_Visit_Id='" + chemistVisitId + "' GROUP BY Doctor_Name" +
                    " ,Doctor_Code,Doctor_Speciality_Name ";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            ArrayList<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAOwnListNew;
            dcrChemistDayRCPAOwnListNew = getChemistRCPAOwnListCursor(cursor);
            // The mapper has already copied every row into objects, so the cursor can be closed
            // before the listener gets the list.
            cursor.close();
            // The listener runs inside the try while the database is still open; an exception it
            // throws is caught and reported again through the failure callback.
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(dcrChemistDayRCPAOwnListNew);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    //Getting RCPA own products of the chemist visit
    public void getRcpaForViewReports(int dcr_Id, int chemistVisitId) {
        // Unlike the grouped read, this returns one entry for every own-product row of the visit.
        try {
            DBConnectionOpen();
            String query = "select _id, Product_Name, DCR_Id,Chemist_Visit_Id,Own_Product_Id, Qty, Chemist_Visit_Code, DCR_Code, Product_Code, Doctor_Code," +
                    "Product_Remarks,RxNumber,Doctor_Name, Doctor_Speciality_Name,Customer_RegionCode, Customer_Category_Name, Customer_MDLNumber," +
                    "Remarks_Name, Remarks_Id from " +
                    "tran_dcr_Chemist_RCPA_Own where DCR_Id='" + dcr_Id + "' AND Chemist_Visit_Id='" + chemistVisitId + "'";

            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            ArrayList<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAOwnListNew;
            dcrChemistDayRCPAOwnListNew = getChemistRCPAOwnListCursor(cursor);
            cursor.close();
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(dcrChemistDayRCPAOwnListNew);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    //Getting RCPA own products of the chemist visit
    public void getRCPAOwnListWithDoctorCodeFromDB(int dcr_Id, int chemistVisitId) {
        // Returns every own-product row of the visit, one entry per row, ungrouped.
        try {
            DBConnectionOpen();
            String query = "select _id, Product_Name,  DCR_Id,Chemist_Visit_Id,Own_Product_Id, Qty, Chemist_Visit_Code, DCR_Code, Product_Code, Doctor_Code," +
                    "Product_Remarks,RxNumber,Doctor_Name, Doctor_Speciality_Name, Customer_RegionCode,  Customer_Category_Name, Customer_MDLNumber," +
                    "Remarks_Name, Remarks_Id from " +
                    "tran_dcr_Chemist_RCPA_Own where  DCR_Id='" + dcr_Id + "' AND Chemist_Visit_Id='" + chemistVisitId + "' ";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            ArrayList<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAOwnList;
            dcrChemistDayRCPAOwnList = getChemistRCPAOwnListCursor(cursor);
            cursor.close();
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(dcrChemistDayRCPAOwnList);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    //Getting RCPA own products of the chemist visit for one product code
    public void getRCPAOwnListWithDoctorCodeFromDBWithProductCode(int dcr_Id, int chemistVisitId, String doctor_Code) {
        // doctor_Code is bound to the Product_Code placeholder, so this returns the visit's rows
        // for one product.
        try {
            DBConnectionOpen();
            String query = "select _id, Product_Name,  DCR_Id,Chemist_Visit_Id,Own_Product_Id, Qty, Chemist_Visit_Code, DCR_Code, Product_Code, Doctor_Code," +
                    "Product_Remarks,RxNumber,Doctor_Name, Doctor_Speciality_Name, Customer_RegionCode,  Customer_Category_Name, Customer_MDLNumber, Remarks_Name, Remarks_Id from " +
                    "tran_dcr_Chemist_RCPA_Own where  DCR_Id='" + dcr_Id + "' AND Chemist_Visit_Id='" + chemistVisitId + "' AND Product_Code=?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(doctor_Code)});
            ArrayList<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAOwnList;
            dcrChemistDayRCPAOwnList = getChemistRCPAOwnListCursor(cursor);
            cursor.close();
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(dcrChemistDayRCPAOwnList);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    //Getting RCPA own products of the chemist visit for one doctor code
    public void getRCPAOwnListWithDoctorCodeFromDBWithDoctorCode(int dcr_Id, int chemistVisitId, String doctor_Code) {
        // Returns the visit's rows whose Doctor_Code equals the bound value.
        try {
            DBConnectionOpen();
            String query = "select _id, Product_Name,  DCR_Id,Chemist_Visit_Id,Own_Product_Id, Qty, Chemist_Visit_Code, DCR_Code, Product_Code, Doctor_Code," +
                    "Product_Remarks,RxNumber,Doctor_Name, Doctor_Speciality_Name,Customer_RegionCode,  Customer_Category_Name, Customer_MDLNumber, " +
                    "Remarks_Name, Remarks_Id from " +
                    "tran_dcr_Chemist_RCPA_Own where  DCR_Id='" + dcr_Id + "' AND Chemist_Visit_Id='" + chemistVisitId + "' AND Doctor_Code=?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(doctor_Code)});
            ArrayList<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAOwnList;
            dcrChemistDayRCPAOwnList = getChemistRCPAOwnListCursor(cursor);
            cursor.close();
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(dcrChemistDayRCPAOwnList);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    //Getting RCPA own products of the chemist visit for one doctor name and speciality
    public void getRCPAOwnListWithDoctorCodeFromDBWithDoctorName(int dcr_Id, int chemistVisitId, String doctor_name, String speciality) {
        // Bind order is speciality, then name, following the order of the placeholders in the
        // query.
        try {
            DBConnectionOpen();
            String query = "select _id, Product_Name,  DCR_Id,Chemist_Visit_Id,Own_Product_Id, Qty, Chemist_Visit_Code, DCR_Code, Product_Code, Doctor_Code," +
                    "Product_Remarks,RxNumber,Doctor_Name, Doctor_Speciality_Name,Customer_RegionCode,  Customer_Category_Name, Customer_MDLNumber, Remarks_Name, Remarks_Id from " +
                    "tran_dcr_Chemist_RCPA_Own where  DCR_Id='" + dcr_Id + "' AND Chemist_Visit_Id='" + chemistVisitId + "' AND Doctor_Speciality_Name =? AND Doctor_Name =?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(speciality), String.valueOf(doctor_name)});
            ArrayList<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAOwnList;
            dcrChemistDayRCPAOwnList = getChemistRCPAOwnListCursor(cursor);
            cursor.close();
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(dcrChemistDayRCPAOwnList);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    //Getting RCPA own products of the chemist visit for a Flexi Doctor
    public void getRCPAOwnListWithDoctorCodeFromDBForFlexiDoctor(int dcr_Id, int chemistVisitId, String doctor_name, String speciality) {
        // Here the placeholders come name first, then speciality, and the arguments follow that
        // order.
        try {
            DBConnectionOpen();
            String query = "select _id, Product_Name,  DCR_Id,Chemist_Visit_Id,Own_Product_Id, Qty, Chemist_Visit_Code, DCR_Code, Product_Code, Doctor_Code," +
                    "Product_Remarks,RxNumber,Doctor_Name, Doctor_Speciality_Name,Customer_RegionCode,  Customer_Category_Name, Customer_MDLNumber, Remarks_Name, Remarks_Id from " +
                    "tran_dcr_Chemist_RCPA_Own where Doctor_Name =? AND DCR_Id='" + dcr_Id + "' AND Doctor_Speciality_Name=? AND Chemist_Visit_Id='" + chemistVisitId + "' ";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(doctor_name), String.valueOf(speciality)});
            ArrayList<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAOwnList;
            dcrChemistDayRCPAOwnList = getChemistRCPAOwnListCursor(cursor);
            cursor.close();
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(dcrChemistDayRCPAOwnList);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    //Getting RCPA own products of an applied or drafted DCR for upload
    public List<DCRChemsitDayRCPAOwn> getChemistDayRCPAOwnProductForDCRUpload(int dcr_id) {
        // Returns null when the query throws, and an empty list when no row matches.
        List<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAOwnDCRList = null;
        try {
            DBConnectionOpen();
            // The inner joins keep only rows whose visit row still exists and whose DCR row has
            // status 1 or 2.
            String query = "select  OP._id,OP.Product_Name, OP.Own_Product_Id, OP.DCR_Id, OP.Chemist_Visit_Id, OP.Qty, OP.Chemist_Visit_Code, " +
                    "OP.DCR_Code, OP.Product_Code, OP.Product_Remarks,OP.RxNumber,OP.Doctor_Code,OP.Doctor_Name, " +
                    "OP.Doctor_Speciality_Name,OP.Customer_RegionCode,  OP.Customer_Category_Name, OP.Customer_MDLNumber, OP.Remarks_Id, OP.Remarks_Name" +
                    " from tran_dcr_Chemist_RCPA_Own OP INNER JOIN tran_dcr_Chemist_Day_visit  cv on cv._id = OP.Chemist_Visit_Id " +
                    " INNER JOIN tran_DCR_Master DM ON OP.DCR_Id = DM.DCR_Id WHERE DM.Dcr_Status IN (1,2) AND DM.DCR_Id='" + dcr_id + "'";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            dcrChemistDayRCPAOwnDCRList = getChemistRCPAOwnListCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrChemistDayRCPAOwnDCRList;
    }

    //Returning Chemist Own Products Without Competitor Products list
    private ArrayList<DCRChemsitDayRCPAOwn> getChemistRCPAOwnListCursor(Cursor cursor) {
        // Always returns a list: empty for a null or empty cursor, and on an exception the rows
        // mapped before it.
        ArrayList<DCRChemsitDayRCPAOwn> RCPAOwnList = new ArrayList<DCRChemsitDayRCPAOwn>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    // getCount above 0 guarantees a first row, so the do-while reads it before
                    // moving on.
                    cursor.moveToFirst();
                    do {
                        // getColumnIndex gives -1 for a column the query did not select; reading
                        // that index throws and ends the loop through the catch.
                        int mROW_ID = cursor.getColumnIndex("_id");
                        int mOWN_PRODUCT_CODE = cursor.getColumnIndex("Product_Code");
                        int mOWN_PRODUCT_NAME = cursor.getColumnIndex("Product_Name");
                        int mOWN_PRODUCT_ID = cursor.getColumnIndex("Own_Product_Id");
                        int mOWN_PRODUCT_QTY = cursor.getColumnIndex("Qty");
                        int mOWN_PRODUCT_REMARKS = cursor.getColumnIndex("Product_Remarks");
                        int mRX_NUMBER = cursor.getColumnIndex("RxNumber");
                        int mCHEMIST_VISIT_CODE = cursor.getColumnIndex("Chemist_Visit_Code");
                        int mDOCTOR_CODE = cursor.getColumnIndex("Doctor_Code");
                        int mDOCTOR_NAME = cursor.getColumnIndex("Doctor_Name");
                        int mDOCTOR_SPECIALITY_NAME = cursor.getColumnIndex("Doctor_Speciality_Name");
                        int mCATEGORY_NAME = cursor.getColumnIndex("Customer_Category_Name");
                        int mREGION_CODE = cursor.getColumnIndex("Customer_RegionCode");
                        int mDOCTOR_MDL_NUMBER = cursor.getColumnIndex("Customer_MDLNumber");
                        int mDCR_CODE = cursor.getColumnIndex("DCR_Code");
                        int mDcr_id = cursor.getColumnIndex("DCR_Id");
                        int mChemistVisitId = cursor.getColumnIndex("Chemist_Visit_Id");
                        int mRemarksId = cursor.getColumnIndex("Remarks_Id");
                        int mRemarksName = cursor.getColumnIndex("Remarks_Name");
                        DCRChemsitDayRCPAOwn ownProduct = new DCRChemsitDayRCPAOwn();
                        // Both ids come from the row's _id, not from Own_Product_Id, so a caller
                        // that saves this object later passes the local row id on.
                        ownProduct.setRCPA_Own_id(cursor.getInt(mROW_ID));
                        ownProduct.setChemist_RCPA_OWN_Product_Id(cursor.getInt(mROW_ID));
                        ownProduct.setProduct_Code(cursor.getString(mOWN_PRODUCT_CODE));
                        ownProduct.setProduct_Name(cursor.getString(mOWN_PRODUCT_NAME));
                        ownProduct.setQty(cursor.getInt(mOWN_PRODUCT_QTY));
                        ownProduct.setChemist_Visit_Code(cursor.getString(mCHEMIST_VISIT_CODE));
                        ownProduct.setCustomer_Code(cursor.getString(mDOCTOR_CODE));
                        ownProduct.setCustomer_Name(cursor.getString(mDOCTOR_NAME));
                        ownProduct.setCustomer_Speciality_Name(cursor.getString(mDOCTOR_SPECIALITY_NAME));
                        ownProduct.setCustomer_Category_Name(cursor.getString(mCATEGORY_NAME));
                        ownProduct.setCustomer_RegionCode(cursor.getString(mREGION_CODE));
                        ownProduct.setCustomer_MDLNumber(cursor.getString(mDOCTOR_MDL_NUMBER));
                        ownProduct.setDCR_Code(cursor.getString(mDCR_CODE));
                        ownProduct.setCV_Visit_Id(cursor.getInt(mChemistVisitId));
                        ownProduct.setDCR_Id(cursor.getInt(mDcr_id));
                        // Time zone, offset and created time are taken at read time, not from the
                        // table, so each read stamps the current clock.
                        ownProduct.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                        ownProduct.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                        ownProduct.setEntered_OffSet(DateHelper.getOffSet());
                        ownProduct.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
                        ownProduct.setRemarksId(cursor.getString(mRemarksId));
                        ownProduct.setRemarksName(cursor.getString(mRemarksName));
                        ownProduct.setProduct_Remarks(cursor.getString(mOWN_PRODUCT_REMARKS));
                        ownProduct.setRxNumber(cursor.getInt(mRX_NUMBER));

                        RCPAOwnList.add(ownProduct);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                LOG_TRACER.e(e);
            }
        }
        return RCPAOwnList;
    }

    /**
     * Same mapping as getChemistRCPAOwnListCursor except for the id choice, used for prefill from
     * the master table.
     */
    private ArrayList<DCRChemsitDayRCPAOwn> getChemistRCPAOwnPrefillListCursor(Cursor cursor) {
        ArrayList<DCRChemsitDayRCPAOwn> RCPAOwnList = new ArrayList<DCRChemsitDayRCPAOwn>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int mROW_ID = cursor.getColumnIndex("_id");
                        int mOWN_PRODUCT_CODE = cursor.getColumnIndex("Product_Code");
                        int mOWN_PRODUCT_NAME = cursor.getColumnIndex("Product_Name");
                        int mOWN_PRODUCT_ID = cursor.getColumnIndex("Own_Product_Id");
                        int mOWN_PRODUCT_QTY = cursor.getColumnIndex("Qty");
                        int mOWN_PRODUCT_REMARKS = cursor.getColumnIndex("Product_Remarks");
                        int mRX_NUMBER = cursor.getColumnIndex("RxNumber");
                        int mCHEMIST_VISIT_CODE = cursor.getColumnIndex("Chemist_Visit_Code");
                        int mDOCTOR_CODE = cursor.getColumnIndex("Doctor_Code");
                        int mDOCTOR_NAME = cursor.getColumnIndex("Doctor_Name");
                        int mDOCTOR_SPECIALITY_NAME = cursor.getColumnIndex("Doctor_Speciality_Name");
                        int mCATEGORY_NAME = cursor.getColumnIndex("Customer_Category_Name");
                        int mREGION_CODE = cursor.getColumnIndex("Customer_RegionCode");
                        int mDOCTOR_MDL_NUMBER = cursor.getColumnIndex("Customer_MDLNumber");
                        int mDCR_CODE = cursor.getColumnIndex("DCR_Code");
                        int mDcr_id = cursor.getColumnIndex("DCR_Id");
                        int mChemistVisitId = cursor.getColumnIndex("Chemist_Visit_Id");
                        int mRemarksId = cursor.getColumnIndex("Remarks_Id");
                        int mRemarksName = cursor.getColumnIndex("Remarks_Name");
                        // Example: Own_Product_Id 0 with _id 12 sets both ids to 12;
                        // Own_Product_Id 45 sets both to 45.
                        DCRChemsitDayRCPAOwn ownProduct = new DCRChemsitDayRCPAOwn();
                        // Fall back to the row id when no own product id was stored
                        if(cursor.getInt(mOWN_PRODUCT_ID)==0){
                            ownProduct.setRCPA_Own_id(cursor.getInt(mROW_ID));
                            ownProduct.setChemist_RCPA_OWN_Product_Id(cursor.getInt(mROW_ID));
                        }else {
                            ownProduct.setRCPA_Own_id(cursor.getInt(mOWN_PRODUCT_ID));
                            ownProduct.setChemist_RCPA_OWN_Product_Id(cursor.getInt(mOWN_PRODUCT_ID));
                        }
                        ownProduct.setProduct_Code(cursor.getString(mOWN_PRODUCT_CODE));
                        ownProduct.setProduct_Name(cursor.getString(mOWN_PRODUCT_NAME));
                        ownProduct.setQty(cursor.getInt(mOWN_PRODUCT_QTY));
                        ownProduct.setChemist_Visit_Code(cursor.getString(mCHEMIST_VISIT_CODE));
                        ownProduct.setCustomer_Code(cursor.getString(mDOCTOR_CODE));
                        ownProduct.setCustomer_Name(cursor.getString(mDOCTOR_NAME));
                        ownProduct.setCustomer_Speciality_Name(cursor.getString(mDOCTOR_SPECIALITY_NAME));
                        ownProduct.setCustomer_Category_Name(cursor.getString(mCATEGORY_NAME));
                        ownProduct.setCustomer_RegionCode(cursor.getString(mREGION_CODE));
                        ownProduct.setCustomer_MDLNumber(cursor.getString(mDOCTOR_MDL_NUMBER));
                        ownProduct.setDCR_Code(cursor.getString(mDCR_CODE));
                        ownProduct.setCV_Visit_Id(cursor.getInt(mChemistVisitId));
                        ownProduct.setDCR_Id(cursor.getInt(mDcr_id));
                        ownProduct.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                        ownProduct.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                        ownProduct.setEntered_OffSet(DateHelper.getOffSet());
                        ownProduct.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
                        ownProduct.setRemarksId(cursor.getString(mRemarksId));
                        ownProduct.setRemarksName(cursor.getString(mRemarksName));
                        ownProduct.setProduct_Remarks(cursor.getString(mOWN_PRODUCT_REMARKS));
                        ownProduct.setRxNumber(cursor.getInt(mRX_NUMBER));

                        RCPAOwnList.add(ownProduct);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                LOG_TRACER.e(e);
            }
        }
        return RCPAOwnList;
    }


    public void getRCPADetailsForChemistVisitForReports(String company_code, int user_master_id, String user_code,
                                                        int dcr_id, int visit_id, int is_offline){
        // 0 reads the local transaction table for this DCR and visit; any other value goes to the
        // remote per-day endpoint, passing on only company_code and user_master_id from the
        // arguments.
        if(is_offline==0) {
            try {

                DBConnectionOpen();
                String query = "select _id, Product_Name,  DCR_Id,Chemist_Visit_Id,Own_Product_Id, Qty, Chemist_Visit_Code, DCR_Code, Product_Code, Doctor_Code," +
                        "Product_Remarks,RxNumber,Doctor_Name, Doctor_Speciality_Name, Customer_RegionCode, Customer_Category_Name, Customer_MDLNumber," +
                        " Remarks_Name, Remarks_Id from " +
                        "tran_dcr_Chemist_RCPA_Own where  DCR_Id='" + dcr_id + "' AND Chemist_Visit_Id='" + visit_id + "'";
                Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
                ArrayList<DCRChemsitDayRCPAOwn> getChemistDayRCPAProductListNew;
                getChemistDayRCPAProductListNew = getChemistRCPAOwnListCursor(cursor);
                // The second mapper rewinds the cursor with moveToFirst, so it reads all rows
                // again after the first mapper has reached the end.
                getDCRRCPACursorDetails(cursor);
                cursor.close();
                // Called only after both mappers have finished, with the list from the first one.
                mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(getChemistDayRCPAProductListNew);
            } catch (Exception e) {
                mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure(e.getMessage());
                Log.d("RCPA Select Query Error", e.getMessage());
            } finally {
                DBConnectionClose();
            }
        }else{
            // The result arrives later through the same GetDCRChemistDayRcpaOwn listener.
            getChemistDayOwnProductsForReport(PreferenceUtils.getCompanyCode(mContext),company_code,user_master_id);
        }
    }

    /**
     * With no network the failure callback fires at once, on the calling thread. A response with a
     * null body is reported to the listener as no records.
     */
    private void getChemistDayOwnProductsForReport(String companyCode, String user_code, int user_master_id){
        // Retrofit on Android delivers onResponse and onFailure on the main thread, so the
        // listener may update views there.
        if(NetworkUtils.isNetworkAvailable(mContext))
            RetrofitAPIBuilder.getInstance().create(ChemistDayService.class).getUserPerDayRCPAOwnProducts(companyCode, user_code, user_master_id).enqueue(new Callback<APIResponse<DCRChemsitDayRCPAOwn>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemsitDayRCPAOwn>> call, Response<APIResponse<DCRChemsitDayRCPAOwn>> response) {

                    APIResponse<DCRChemsitDayRCPAOwn> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            ArrayList<DCRChemsitDayRCPAOwn> chemistRCPAList = (ArrayList<DCRChemsitDayRCPAOwn>) apiResponse.getResult();
                            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(chemistRCPAList);
                        } else {
                            // A status other than 1 passes the server's own message to the
                            // listener.
                            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure(apiResponse.getMessage());
                        }
                    } else {
                        mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemsitDayRCPAOwn>> call, Throwable t) {
                    // A transport error gives a fixed text; the throwable is not passed on.
                    mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure("No records found.");
                }
            });

        else
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure("No network connection");
    }


    /**
     * Unlike getChemistRCPAOwnListCursor, this mapper leaves out remarks and timestamps, and the
     * stored Own_Product_Id is the product id it keeps.
     */
    private List<DCRChemsitDayRCPAOwn> getDCRRCPACursorDetails(Cursor cursor) {
        ArrayList<DCRChemsitDayRCPAOwn> dcrRCPALI = new ArrayList<DCRChemsitDayRCPAOwn>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int mROW_ID = cursor.getColumnIndex("_id");
                        int mOWN_PRODUCT_CODE = cursor.getColumnIndex("Product_Code");
                        int mOWN_PRODUCT_NAME = cursor.getColumnIndex("Product_Name");
                        int mOWN_PRODUCT_ID = cursor.getColumnIndex("Own_Product_Id");
                        int mOWN_PRODUCT_QTY = cursor.getColumnIndex("Qty");
                        int mOWN_PRODUCT_REMARKS = cursor.getColumnIndex("Product_Remarks");
                        int mRX_NUMBER = cursor.getColumnIndex("RxNumber");
                        int mCHEMIST_VISIT_CODE = cursor.getColumnIndex("Chemist_Visit_Code");
                        int mDOCTOR_CODE = cursor.getColumnIndex("Doctor_Code");
                        int mDOCTOR_NAME = cursor.getColumnIndex("Doctor_Name");
                        int mDOCTOR_SPECIALITY_NAME = cursor.getColumnIndex("Doctor_Speciality_Name");
                        int mREGION_CODE = cursor.getColumnIndex("Customer_RegionCode");
                        int mCATEGORY_NAME = cursor.getColumnIndex("Customer_Category_Name");
                        int mDOCTOR_MDL_NUMBER = cursor.getColumnIndex("Customer_MDLNumber");
                        int mDCR_CODE = cursor.getColumnIndex("DCR_Code");
                        int mDcr_id = cursor.getColumnIndex("DCR_Id");
                        int mChemistVisitId = cursor.getColumnIndex("Chemist_Visit_Id");
                        DCRChemsitDayRCPAOwn ownProduct = new DCRChemsitDayRCPAOwn();
                        ownProduct.setRCPA_Own_id(cursor.getInt(mROW_ID));
                        ownProduct.setChemist_RCPA_OWN_Product_Id(mROW_ID);
                        ownProduct.setProduct_Code(cursor.getString(mOWN_PRODUCT_CODE));
                        ownProduct.setProduct_Name(cursor.getString(mOWN_PRODUCT_NAME));
                        // This assignment overwrites the one made above, so the column value is
                        // what stays on the object.
                        ownProduct.setChemist_RCPA_OWN_Product_Id(cursor.getInt(mOWN_PRODUCT_ID));
                        ownProduct.setQty(cursor.getInt(mOWN_PRODUCT_QTY));
                        ownProduct.setChemist_Visit_Code(cursor.getString(mCHEMIST_VISIT_CODE));
                        ownProduct.setCustomer_Code(cursor.getString(mDOCTOR_CODE));
                        ownProduct.setCustomer_Name(cursor.getString(mDOCTOR_NAME));
                        ownProduct.setCustomer_Speciality_Name(cursor.getString(mDOCTOR_SPECIALITY_NAME));
                        ownProduct.setCustomer_RegionCode(cursor.getString(mREGION_CODE));
                        ownProduct.setCustomer_Category_Name(cursor.getString(mCATEGORY_NAME));
                        ownProduct.setCustomer_MDLNumber(cursor.getString(mDOCTOR_MDL_NUMBER));
                        ownProduct.setDCR_Code(cursor.getString(mDCR_CODE));
                        ownProduct.setCV_Visit_Id(cursor.getInt(mChemistVisitId));
                        ownProduct.setDCR_Id(cursor.getInt(mDcr_id));
                        ownProduct.setProduct_Remarks(cursor.getString(mOWN_PRODUCT_REMARKS));
                        ownProduct.setRxNumber(cursor.getInt(mRX_NUMBER));
                        dcrRCPALI.add(ownProduct);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                LOG_TRACER.e(e);
            }
        }
        return dcrRCPALI;
    }

    /**
     * Saves own products into both the transaction and the master table; old rows are removed by
     * doctor code when the first entity has one, otherwise by doctor name.
     */
    public void insertChemistRCPAOwnListWithIds(List<DCRChemsitDayRCPAOwn> RCPAList, int dcr_Id, int chemistVisitId, String ownproductCode,int rowId, String chemistCode) {
        Log.v("printing_row_idccf",""+rowId);
        if (RCPAList != null && RCPAList.size() > 0) {
            // TextUtils.isEmpty is true for null and for an empty string, so either sends the
            // delete down the name-based path.
            if(!TextUtils.isEmpty(RCPAList.get(0).getCustomer_Code()))
            deleteChemistRCPAOwnList(dcr_Id, chemistVisitId, ownproductCode,RCPAList.get(0).getCustomer_Code(),rowId);
            else
                deleteChemistRCPAOwnListWithDoctorName(dcr_Id, chemistVisitId, ownproductCode,RCPAList.get(0).getCustomer_Name(),rowId);
            // Keeps the row id of the latest transaction insert and of the latest master insert;
            // competitors are later linked to these ids.
            long insertResult = 0;
            long mInsertResult = 0;
            try {
                DBConnectionOpen();
                ContentValues contentValues = new ContentValues();
                //Insert own products into the transaction and master tables, then the competitors of the first product
                for (DCRChemsitDayRCPAOwn entity : RCPAList) {
                    contentValues.clear();
                    contentValues.put("DCR_Id", dcr_Id);
                    contentValues.put("Product_Name", entity.getProduct_Name());
                    contentValues.put("Own_Product_Id", entity.getChemist_RCPA_OWN_Product_Id());
                    contentValues.put("Qty", entity.getQty());
                    contentValues.put("Product_Remarks", entity.getProduct_Remarks());
                    contentValues.put("RxNumber", entity.getRxNumber());
                    contentValues.put("Product_Code", entity.getProduct_Code());
                    contentValues.put("Doctor_Code", entity.getCustomer_Code());
                    contentValues.put("Doctor_Name", entity.getCustomer_Name());
                    contentValues.put("Doctor_Speciality_Name", entity.getCustomer_Speciality_Name());
                    contentValues.put("Customer_RegionCode", entity.getCustomer_RegionCode());
                    contentValues.put("Customer_Category_Name", entity.getCustomer_Category_Name());
                    contentValues.put("Customer_MDLNumber", entity.getCustomer_MDLNumber());
                    contentValues.put("Chemist_Visit_Id", chemistVisitId);
                    contentValues.put("DCR_Code", entity.getDCR_Code());
                    contentValues.put("Remarks_Id", entity.getRemarksId());
                    contentValues.put("Remarks_Name", entity.getRemarksName());
                    // Inserted before the two extra keys are added, because the transaction table
                    // has no Chemist_Code or dcr_actual_date column.
                    insertResult = mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Own", null, contentValues);

                    // Added after the transaction insert; clear() at the top of the loop drops
                    // them again before the next transaction insert.
                    contentValues.put("Chemist_Code", chemistCode);
                    // The stored DCR date is converted through DateHelper.getDBFormat with the
                    // given pattern, and prefill sorts on this value.
                    contentValues.put("dcr_actual_date", DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mContext),"dd-MMM-yyyy"));
                    mInsertResult = mSQLiteDatabase.insert("mst_Chemist_RCPA_Own", null, contentValues);
                }
                if (RCPAList.get(0).getDcrChemistDayRCPACompetitors() != null && RCPAList.get(0).getDcrChemistDayRCPACompetitors().size() > 0) {
                    // Competitors get the new own row id instead of the old rowId. Example: one
                    // own product whose transaction insert returns 57 and master insert returns 12
                    // gives competitor rows with Own_Product_Id 57 and Competitor_mst_id 12.
                    insertChemistRCPACompetitorListWithIDs(RCPAList.get(0).getDcrChemistDayRCPACompetitors(), dcr_Id, chemistVisitId, ownproductCode, (int)insertResult,rowId, (int)mInsertResult);
                } else {
                    // With no competitors the listener gets the transaction row id, not a count,
                    // and -1 if the last insert failed.
                    mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnSuccess((int) insertResult);
                }
            } catch (Exception e) {
                mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnFailure(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
    }
    //Insert List of Chemist RCPA Competitor on Own Products
    public void insertChemistRCPACompetitorListWithIDs(List<DCRChemistDayRCPACompetitor> ownCompetitorList, int dcr_Id, int chemistVisitId, String ownProductCode, int inertedOwnProductId,int row, int competitor_mst_id) {
        // A null or empty list skips everything, including the callback.
        if (ownCompetitorList != null && ownCompetitorList.size() > 0) {
            // Removes the competitors that pointed at the previous own row id in both competitor
            // tables before the new rows are written.
            deleteChemistRCPAListwithrowcount(dcr_Id, chemistVisitId, ownProductCode,row);
            Log.v("printing_row_idcc",""+inertedOwnProductId);
            int insertCount = 0;
            try {
                DBConnectionOpen();
                ContentValues contentValues = new ContentValues();
                for (DCRChemistDayRCPACompetitor entity : ownCompetitorList) {
                    contentValues.clear();
                    contentValues.put("DCR_Id", dcr_Id);
                    contentValues.put("Competitor_Product_Name", entity.getCompetitor_Product_Name());
                    contentValues.put("Competitor_Product_Code", entity.getCompetitor_Product_Code());
                    contentValues.put("Own_Product_Code", entity.getOwn_Product_Code());
                    // Links each competitor to the own row just inserted, so later deletes by that
                    // row id find them.
                    contentValues.put("Own_Product_Id", inertedOwnProductId);
                    contentValues.put("Chemist_Visit_Code", entity.getChemist_Visit_Code());
                    contentValues.put("Qty", entity.getQty());
                    contentValues.put("Chemist_Visit_Id", chemistVisitId);
                    contentValues.put("DCR_Code", entity.getDCR_Code());
                    mSQLiteDatabase.insert("tran_dcr_Chemist_RCPA_Competitor", null, contentValues);

                    // Added after the transaction insert so only the master row carries it;
                    // clear() removes it before the next pass.
                    contentValues.put("Competitor_mst_id", competitor_mst_id);
                    mSQLiteDatabase.insert("mst_Chemist_RCPA_Competitor", null, contentValues);
                    insertCount++;
                }
                // Reports the number of loop passes, which is the competitor count.
                mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnSuccess(insertCount);
            } catch (Exception e) {
                mInsertDCRChemistDayRcpaOwn.InsertDCRChemistDayRcpaOwnFailure(e.getMessage());
            } finally {
                DBConnectionClose();

            }
        }
    }

    /**
     * With no network the failure callback fires at once on the calling thread; otherwise the
     * result arrives asynchronously.
     */
    public void getChemistRCPAOwnListService(DCRParameterV59 dcrRCPAOwnParameter) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RetrofitAPIBuilder.getInstance().create(ChemistDayService.class).getChemistDayRCPAOwn(dcrRCPAOwnParameter).enqueue(new Callback<APIResponse<DCRChemsitDayRCPAOwn>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemsitDayRCPAOwn>> call, Response<APIResponse<DCRChemsitDayRCPAOwn>> response) {

                    APIResponse<DCRChemsitDayRCPAOwn> mGetDCRChemistRCPAOwnList = response.body();
                    if (mGetDCRChemistRCPAOwnList != null) {
                        if (mGetDCRChemistRCPAOwnList.getStatus() == 1) {
                            ArrayList<DCRChemsitDayRCPAOwn> chemistRCPAOwnList = (ArrayList<DCRChemsitDayRCPAOwn>) mGetDCRChemistRCPAOwnList.getResult();
                            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnSuccess(chemistRCPAOwnList);
                        } else {
                            // The failure text carries both the numeric status and the server
                            // message.
                            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure("status - " + mGetDCRChemistRCPAOwnList.getStatus() + ", Message : " + mGetDCRChemistRCPAOwnList.getMessage());
                        }
                    } else
                        mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemsitDayRCPAOwn>> call, Throwable t) {
                    mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure("onFailure :" + t.getMessage());
                }
            });

        } else
            mGetDCRChemistDayRcpaOwn.GetDCRChemistDayRcpaOwnFailure("No Network");
    }

    /**
     * Success receives the mapped list; failure receives a text message, which is an exception
     * message for local reads.
     */
    public interface GetDCRChemistDayRcpaOwn {
        void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAOwnList);

        void GetDCRChemistDayRcpaOwnFailure(String message);
    }
    /**
     * result is a count in most save flows, but insertChemistRCPAOwnListWithIds reports the
     * inserted row id when there are no competitors.
     */
    public interface InsertDCRChemistDayRcpaOwn {
        void InsertDCRChemistDayRcpaOwnSuccess(int result);

        void InsertDCRChemistDayRcpaOwnFailure(String message);
    }
    /**
     * Only the remark service call reports through this listener; the local remark read returns
     * its list directly.
     */
    public interface GetChemistDayRcpaRemarks {
        void getChemistDayRcpaRemarksSuccess(List<DCRChemsitDayRCPAOwn> dcrChemistDayRCPARemarksList);

        void getChemistDayRcpaRemarksFailure(String message);
    }
    /**
     * DoctorSpeciality is matched against Customer_Category_Name; the upper-case table name still
     * resolves because SQLite table names are case-insensitive.
     */
    public int getChemistDayRCPACount(int dcr_id, String doctorCode, String DoctorSpeciality) {

        int count;
        String mQuery = "SELECT count(*) FROM tran_dcr_Chemist_RCPA_OWN WHERE DCR_Id" +
                " = '" + dcr_id +"' AND Doctor_Code" +
                " = ? AND Customer_Category_Name" +
                " = ? ";
        try {
            DBConnectionOpen();
            // count(*) always yields one row, so moveToFirst succeeds and count is set; errors
            // propagate to the caller after the close in finally.
            Cursor cursor = mSQLiteDatabase.rawQuery(mQuery, new String[]{String.valueOf(doctorCode), String.valueOf(DoctorSpeciality)});
            cursor.moveToFirst();
            count= cursor.getInt(0);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Returns null when the query throws; rows with the highest Default_Value come first.
     */
    public List<DCRChemsitDayRCPAOwn> getChemistDayRCPARemarks() {

        List<DCRChemsitDayRCPAOwn> dcrChemistDayRCPARemarksList = null;
        try {
            DBConnectionOpen();
            String query = "select Remarks_Id, Remarks_Name, Default_Value from " +
                    "mst_Chemist_Visit_RCPA_Remarks order by Default_Value desc";

            dcrChemistDayRCPARemarksList = getChemistRCPARemarksListCursor(mSQLiteDatabase.rawQuery(query, null));
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrChemistDayRCPARemarksList;
    }

    //Returning Chemist RCPA Remarks list from master table
    private ArrayList<DCRChemsitDayRCPAOwn> getChemistRCPARemarksListCursor(Cursor cursor) {
        ArrayList<DCRChemsitDayRCPAOwn> RCPARemarksList = new ArrayList<DCRChemsitDayRCPAOwn>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int mRemarksId = cursor.getColumnIndex("Remarks_Id");
                        int mRemarksName = cursor.getColumnIndex("Remarks_Name");
                        int mDVCode = cursor.getColumnIndex("Default_Value");

                        DCRChemsitDayRCPAOwn dcrChemistDayRCPARemarks = new DCRChemsitDayRCPAOwn();
                        dcrChemistDayRCPARemarks.setRemarksId(cursor.getString(mRemarksId));
                        dcrChemistDayRCPARemarks.setRemarksName(cursor.getString(mRemarksName));
                        dcrChemistDayRCPARemarks.setDefaultValue(cursor.getInt(mDVCode));
                        RCPARemarksList.add(dcrChemistDayRCPARemarks);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                LOG_TRACER.e(e);
            }
        }
        return RCPARemarksList;
    }

    /**
     * Returns an empty string when the doctor has no row for the DCR, otherwise the remark name of
     * the first matching row.
     */
    public String getChemistDayRCPARemarkForDCRId(int dcr_id, String doctorCode) {

        String rcpaRemarkName = "";
        String mQuery = "SELECT * FROM tran_dcr_Chemist_RCPA_OWN WHERE DCR_Id" +
                " = '" + dcr_id +"' AND Doctor_Code = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(mQuery, new String[]{String.valueOf(doctorCode)});
            if(cursor.getCount()>0) {
                cursor.moveToFirst();
                rcpaRemarkName = cursor.getString(cursor.getColumnIndex("Remarks_Name"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return rcpaRemarkName;
    }

    /**
     * LIMIT 1 with descending dcr_actual_date returns at most the latest master row for this
     * chemist, doctor and product, so the list holds zero or one entry.
     */
    public  ArrayList<DCRChemsitDayRCPAOwn> getChemistDayRCPAPrefillForDCRId(String chemist_code, String doctor_code , String product_code) {

        ArrayList<DCRChemsitDayRCPAOwn> dcrChemistDayRCPAList;
        String mQuery = "SELECT * FROM mst_Chemist_RCPA_Own WHERE Chemist_Code" +
                " = ? AND Doctor_Code = ?" +
                " AND Product_Code = ?" +
                " " +" order by dcr_actual_date desc LIMIT 1";
        // Logs the query with its placeholders only; the bound values are not part of the text.
        Log.v("printing_query",mQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(mQuery,
                    new String[]{String.valueOf(chemist_code), String.valueOf(doctor_code), String.valueOf(product_code)});
            // The prefill mapper replaces a zero Own_Product_Id with the row id, so the returned
            // entry always has a usable id.
            dcrChemistDayRCPAList = getChemistRCPAOwnPrefillListCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrChemistDayRCPAList;
    }

    /**
     * Sets the same remark on every own-product row of the doctor in the visit; REMARKS_ID matches
     * Remarks_Id because SQLite column names are case-insensitive.
     */
    public void updateRCPARemarkForDoctor(int dcr_id, String doctor_code, int visit_id, String remark_name, String remark_id){
        try {
            DBConnectionOpen();
            String query = "UPDATE tran_dcr_Chemist_RCPA_Own SET Remarks_Name= ?, REMARKS_ID = ?  WHERE DCR_Id=" + dcr_id + " and Doctor_Code=? and Chemist_Visit_Id=" + visit_id;
            mSQLiteDatabase.execSQL(query, new Object[]{remark_name, remark_id, doctor_code});
        } catch (Exception e) {
            // Errors are only logged, so the caller cannot tell whether the update happened.
            Log.d("update rcpa Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The company code comes from stored preferences; the list reaches mgetChemistDayRcpaRemarks,
     * and chemistDayRCPARemarksBulkInsert can store it.
     */
    public void getChemistRCPARemarksListService() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RetrofitAPIBuilder.getInstance().create(ChemistDayService.class).getChemistRCPARemarks(PreferenceUtils.getCompanyCode(mContext)).enqueue(new Callback<APIResponse<DCRChemsitDayRCPAOwn>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemsitDayRCPAOwn>> call, Response<APIResponse<DCRChemsitDayRCPAOwn>> response) {

                    APIResponse<DCRChemsitDayRCPAOwn> mGetDCRChemistRCPARemarksList = response.body();
                    if (mGetDCRChemistRCPARemarksList != null) {
                        if (mGetDCRChemistRCPARemarksList.getStatus() == 1) {
                            ArrayList<DCRChemsitDayRCPAOwn> chemistRCPARemarksList = (ArrayList<DCRChemsitDayRCPAOwn>) mGetDCRChemistRCPARemarksList.getResult();
                            mgetChemistDayRcpaRemarks.getChemistDayRcpaRemarksSuccess(chemistRCPARemarksList);
                        } else {
                            // A status other than 1 is reported with both the status number and
                            // the server message.
                            mgetChemistDayRcpaRemarks.getChemistDayRcpaRemarksFailure("status - " + mGetDCRChemistRCPARemarksList.getStatus() + ", Message : " + mGetDCRChemistRCPARemarksList.getMessage());
                        }
                    } else
                        mgetChemistDayRcpaRemarks.getChemistDayRcpaRemarksFailure("response null - No Records");
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemsitDayRCPAOwn>> call, Throwable t) {
                    // A transport error reports its throwable message after the onFailure prefix.
                    mgetChemistDayRcpaRemarks.getChemistDayRcpaRemarksFailure("onFailure :" + t.getMessage());
                }
            });

        } else
            mgetChemistDayRcpaRemarks.getChemistDayRcpaRemarksFailure("No Network");
    }
}

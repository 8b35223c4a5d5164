/*
 * Tracks the download state of each master data id in one table (a downloaded flag, a failure flag
 * and a text timestamp per id) and, once data sits on the device, copies numeric DCR and visit ids
 * from parent rows onto their child tables, matching them by code. Most linkers follow one shape:
 * a private reader opens the shared connection, collects parent rows into model objects, and
 * closes it. The public method then reopens the connection and runs one parameterised UPDATE per
 * collected row. Set-based UPDATEs with correlated subqueries fill ids and names from master
 * tables. Most methods open and close the single shared database field themselves, so a reader
 * must finish before its caller reopens the connection.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRRemainderVisit;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Retrofit;

public class PrepareMyDeviceRepository {

    /**
     * Supplies writable connections. It is built once per repository in the constructor and never
     * replaced.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Holds the connection that DBConnectionOpen stored last and is shared by every method. A
     * helper that opens and closes it therefore also closes it for its caller, so callers reopen
     * after each helper call.
     */
    private SQLiteDatabase database = null;
    /**
     * These names are spliced straight into SQL strings. Renaming a constant changes every query
     * built from it, including the table Create defines.
     */
    public static final String TABLE_MASTER_DOWNLOAD = "mst_Master_Download_Details";
    public static final String MASTERDATAID = "MasterDataId";
    public static final String COUNT = "Count";
    public static final String DATE = "DownloadDate";
    public static final String ISDOWNLOADED = "IsDownloaded";
    public static final String ISDOWNLOADFAILURE = "Is_Download_Failure";
    private int USER_ROLE = 0;

    private Retrofit retrofit;

    /* constructor call and initialization of db handler */
    public PrepareMyDeviceRepository(Context ctx) {

        // The handler is built here, but no connection is opened until a method calls
        // DBConnectionOpen.
        dbHandler = new DatabaseHandler(ctx);
        Log.d("Table Pre", "Intilaize Constructor");
        // The role is read from stored preferences once, so a later change in preferences is not
        // seen by an existing repository.
        USER_ROLE = PreferenceUtils.getRole(ctx);
    }

    /* open the connection with db */
    public void DBConnectionOpen() {
        // Each call reassigns the shared field. Every query in the class runs on whatever
        // connection this last stored.
        database = dbHandler.getWritableDatabase();
    }

    /* close the connection with db */
    public void DBConnectionClose() {

        // Requires DBConnectionOpen to have run at least once, since the field starts as null. The
        // isOpen check lets a method close after a nested helper already closed the same
        // connection, as InsertMasterDownload does after DeleteMasterDownloadData.
        if (database.isOpen()) {
            database.close();

        }
    }

    /**
     * Only builds and returns the DDL; the caller runs it. IF NOT EXISTS makes repeated runs
     * harmless. Because MasterDataId is an INTEGER PRIMARY KEY, the table keeps at most one row
     * per id.
     */
    public static String Create() {
        String query;
        query = "CREATE TABLE IF NOT EXISTS "
                + TABLE_MASTER_DOWNLOAD + "("
                + MASTERDATAID + " INTEGER PRIMARY KEY, "
                + COUNT + " INT, "
                + DATE + " TEXT, "
                + ISDOWNLOADED + " INT)";

        Log.d("Table", query);
        return query;
    }


    /*Inserting Master Data into MASTER DOWNLOAD TABLE DETAILS*/

    public void InsertMasterDownload() {
        try {
            // Clearing first matters because of the primary key: SQLiteDatabase.insert returns -1
            // instead of throwing when an id already exists, so without the delete a reseed would
            // silently keep old flags and dates. The delete opens and closes its own connection
            // before this method opens again.
            DeleteMasterDownloadData();
            DBConnectionOpen();
            // One ContentValues is reused for all rows. The clear at the top of each pass resets
            // it, and every key is written again anyway.
            ContentValues values = new ContentValues();
            Integer count = 0;
            // Seeds ids 1 through 60 inclusive, so the table holds exactly 60 rows afterwards.
            // Each row starts with count 0, an empty date and a downloaded flag of 0.
            for (int masterDataId = 1; masterDataId <= 60; masterDataId++) {

                values.clear();
                values.put(MASTERDATAID, masterDataId);
                values.put(COUNT, count);
                values.put(DATE, "");
                values.put(ISDOWNLOADED, 0);

                Log.d("Insert Master Details", masterDataId + "");
                // The return value is not checked, so a row that fails to insert is skipped
                // without notice.
                database.insert(TABLE_MASTER_DOWNLOAD, null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /*Deleting Master Data into MASTER DOWNLOAD TABLE DETAILS*/
    public void DeleteMasterDownloadData() {
        try {
            DBConnectionOpen();
            // Removes every tracking row. Afterwards getDownloadDataCount returns 0, and
            // getLastSyncDate returns an empty string for any id.
            String delQry = " DELETE FROM " + TABLE_MASTER_DOWNLOAD;
            database.execSQL(delQry);
        } finally {
            DBConnectionClose();
        }
    }

    /* MARK THE GIVEN MASTER DATA IDS AS DOWNLOADED */

    public void PreMasterUpdated() {
        Log.d("Update Master 0", "DBStart");

        try {
            DBConnectionOpen();
            Log.d("Update Master 0", "OPEN CONN");

            // Flags only ids 20 and 25, and leaves the timestamp and failure flag untouched. An id
            // with no row is ignored here, unlike UpdateIsDownloadComplete, which inserts a
            // missing row.
            String Updateqry = "UPDATE " + TABLE_MASTER_DOWNLOAD + " SET " + ISDOWNLOADED + "= 1 WHERE MasterDataId IN (20,25)";
            Log.d("Update Query", Updateqry);
            database.execSQL(Updateqry);

            Log.d("Update Master 0", "Query Execute");
        } finally {
            DBConnectionClose();
        }
    }

    public void PreDownloadAllMasterUpdated() {
        Log.d("Update Master 0", "DBStart");

        try {
            DBConnectionOpen();
            Log.d("Update Master 0", "OPEN CONN");

            // Marks a fixed set of ids as downloaded in one statement. Only rows already present
            // change, and repeating an id in the list has no extra effect.
            String Updateqry = "UPDATE " + TABLE_MASTER_DOWNLOAD + " SET " + ISDOWNLOADED + "= 1 WHERE MasterDataId IN" +
                    " (20,25,28,21,22,23,24,26,28,27,29,30,31,32,33)";
            Log.d("Update Query", Updateqry);
            database.execSQL(Updateqry);

            Log.d("Update Master 0", "Query Execute");
        } finally {
            DBConnectionClose();
        }
    }

    /* INSERT OR UPDATE THE MASTER DATA ID AS DOWNLOADED WITH THE CURRENT DATE */

    public void UpdateIsDownloadComplete(int mID) {

        try {
            DBConnectionOpen();
            // One timestamp is taken per call, so the inserted or updated row records the moment
            // of this call.
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            // The date is stored as text in day-month-year order with a 24-hour clock. Locale.US
            // keeps the digits and separators the same on every device locale. Text in this order
            // does not sort chronologically.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            // Only the row count of this lookup is used, to choose between insert and update.
            String query = "Select  MasterDataId from " + TABLE_MASTER_DOWNLOAD + " where  MasterDataId = '" + mID + "'";

            Cursor c = database.rawQuery(query, null);
            int rowCount = c.getCount();
            // The cursor is closed before any write because only its count is needed.
            c.close();
            // With no row for the id, a new row is inserted already marked downloaded. For
            // example, id 75 after a 60-row seed ends up with count 0, the current date and a flag
            // of 1.
            if (rowCount == 0) {
                ContentValues values = new ContentValues();
                values.clear();
                values.put(MASTERDATAID, mID);
                values.put(COUNT, 0);
                values.put(DATE, dateFormat.format(date));
                values.put(ISDOWNLOADED, 1);

                database.insert(TABLE_MASTER_DOWNLOAD, null, values);
            } else {
                // For an existing id, this sets the downloaded flag, clears the failure flag and
                // restamps the date, so a failed id that later succeeds no longer shows up in
                // getFirstFailedMasterDataId.
                String query1 = " UPDATE " + TABLE_MASTER_DOWNLOAD + " SET " + ISDOWNLOADED + " = 1," + ISDOWNLOADFAILURE + " = 0," + DATE + " = '" + dateFormat.format(date)
                        + "'  WHERE " + MASTERDATAID + " = " + mID;
                database.execSQL(query1);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /* MARK THE MASTER DATA ID AS FAILED */

    public void UpdateIsDownloadFailure(int mID) {
        try {
            DBConnectionOpen();
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            // Sets the failure flag and the timestamp but leaves the downloaded flag as it was. An
            // id with no row is left alone, because nothing is inserted here.
            String query1 = " UPDATE " + TABLE_MASTER_DOWNLOAD + " SET " + ISDOWNLOADFAILURE + " = 1," + DATE + " = '" + dateFormat.format(date)
                    + "'  WHERE " + MASTERDATAID + " = " + mID;
            database.execSQL(query1);
        } finally {
            DBConnectionClose();
        }
    }

    /* GET THE COUNT OF DOWNLOADED MASTER DATA */

    public int getDownloadDataCount() {
        int downloadedCount = 0;
        try {
            DBConnectionOpen();
            // Counts rows with a downloaded flag of 1. For example, after InsertMasterDownload
            // followed by PreMasterUpdated this returns 2.
            String query = " SELECT COUNT(*) FROM " + TABLE_MASTER_DOWNLOAD + " WHERE " + ISDOWNLOADED + " = 1";
            Cursor cursor = database.rawQuery(query, null);
            downloadedCount = getIsDownloadCountFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return downloadedCount;
    }

    /* GET THE FIRST FAILED MASTER DATA ID */

    public int getFirstFailedMasterDataId() {
        int failedMasterDataId = 0;
        try {
            DBConnectionOpen();
            // There is no ORDER BY, so which failed id comes "first" depends on the order SQLite
            // returns. The helper yields 0 when no row is flagged, and no seeded id is 0.
            String query = " SELECT " + MASTERDATAID + " FROM " + TABLE_MASTER_DOWNLOAD + " WHERE " + ISDOWNLOADFAILURE + " = 1";
            Cursor cursor = database.rawQuery(query, null);
            failedMasterDataId = getDownloadFailuerMasterId(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return failedMasterDataId;
    }

    public void updateDCRCPId() {
        try {
            DBConnectionOpen();
            // The correlated subquery copies CP_Id from the header that shares the row's CP_Code.
            // The WHERE clause limits the update to codes found in mst_CP_Header, so rows without
            // a match keep their current CP_Id instead of being set to NULL.
            String updateQuery = " UPDATE  tran_DCR_Master                 " +
                    " SET  CP_Id = (select mst_CP_Header.CP_Id from mst_CP_Header  where tran_DCR_Master.CP_Code = mst_CP_Header.CP_Code) " +
                    " WHERE CP_Code IN (select mst_CP_Header.CP_Code from mst_CP_Header where tran_DCR_Master.CP_Code = mst_CP_Header.CP_Code) ";
            database.execSQL(updateQuery);
        } finally {
            DBConnectionClose();
        }
    }

    public void updateDCRCPName() {
        try {
            DBConnectionOpen();
            // Same pattern as updateDCRCPId but for the name. Neither update reads the other's
            // output, so the two can run in either order.
            String updateQuery = " UPDATE  tran_DCR_Master                  " +
                    " SET CP_Name = (select mst_CP_Header.CP_Name from mst_CP_Header  where tran_DCR_Master.CP_Code = mst_CP_Header.CP_Code) " +
                    " WHERE tran_DCR_Master.CP_Code IN (select mst_CP_Header.CP_Code from mst_CP_Header where tran_DCR_Master.CP_Code = mst_CP_Header.CP_Code) ";

            database.execSQL(updateQuery);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads only headers with Flag 1. The visit-table linkers for doctors, chemist day visits,
     * hospitals and remainder activity use this reader, so headers with any other flag do not
     * reach those tables.
     */
    private List<DCRHeader> getDCRIdAndCodeForAllIdUpdationForField() {
        List<DCRHeader> dcrList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            // The DCR_Code <> '' test drops both empty and NULL codes, because a comparison with
            // NULL is never true.
            String query = "SELECT DCR_Id, DCR_Code,DCR_Actual_Date,Flag FROM tran_DCR_Master WHERE DCR_Code <> '' And Flag=1";
            cursor = database.rawQuery(query, null);
            // The count check guards the do-while, which reads a row before it tests moveToNext.
            // An empty result returns an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int indexId = cursor.getColumnIndex("DCR_Id");
                int indexCode = cursor.getColumnIndex("DCR_Code");
                int indexFlag = cursor.getColumnIndex("Flag");
                int indexDate = cursor.getColumnIndex("DCR_Actual_Date");
                do {
                    DCRHeader header = new DCRHeader();
                    header.setDCR_Code(cursor.getString(indexCode));
                    header.setDCR_Id(cursor.getInt(indexId));
                    header.setFlag(cursor.getInt(indexFlag));
                    header.setDCR_Actual_Date(cursor.getString(indexDate));
                    dcrList.add(header);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrList;
    }

    /**
     * Reads headers of every flag. It backs the travelled places, accompanist, stockist, expense
     * and POB linkers.
     */
    private List<DCRHeader> getDCRIdAndCodeForAllIdUpdation() {

        List<DCRHeader> dcrList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            String query = "SELECT DCR_Id, DCR_Code,DCR_Actual_Date,Flag FROM tran_DCR_Master WHERE DCR_Code <> ''";
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int indexId = cursor.getColumnIndex("DCR_Id");
                int indexCode = cursor.getColumnIndex("DCR_Code");
                int indexFlag = cursor.getColumnIndex("Flag");
                int indexDate = cursor.getColumnIndex("DCR_Actual_Date");
                do {
                    DCRHeader header = new DCRHeader();
                    header.setDCR_Code(cursor.getString(indexCode));
                    header.setDCR_Id(cursor.getInt(indexId));
                    header.setFlag(cursor.getInt(indexFlag));
                    header.setDCR_Actual_Date(cursor.getString(indexDate));
                    dcrList.add(header);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrList;
    }

    /**
     * Reads doctor visits with the DCR_Id stored on them now. Running updateDCRDoctorVisitDCRId
     * before the doctor child-table linkers means the DCR_Id they copy reflects the latest header
     * ids.
     */
    private List<DCRDoctorVisit> getVisitIdAndCodeForAllIdUpdation() {
        List<DCRDoctorVisit> visitList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            String visitQry = "SELECT Visit_Id, DCR_Id, DCR_Code,DCR_Visit_Code FROM tran_DCR_Doctor_visit WHERE DCR_Code <> ''";
            cursor = database.rawQuery(visitQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int indexId = cursor.getColumnIndex("DCR_Id");
                int indexCode = cursor.getColumnIndex("DCR_Code");
                int indexVisitId = cursor.getColumnIndex("Visit_Id");
                int index_DCR_Visit_Code = cursor.getColumnIndex("DCR_Visit_Code");
                do {
                    DCRDoctorVisit visit = new DCRDoctorVisit();
                    visit.setDCR_Code(cursor.getString(indexCode));
                    visit.setDCR_Id(cursor.getInt(indexId));
                    visit.setVisit_Id(cursor.getInt(indexVisitId));
                    visit.setDCR_Visit_Code(cursor.getString(index_DCR_Visit_Code));
                    visitList.add(visit);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitList;
    }

    /**
     * Reads chemist visits for the RCPA linker. DCR_Chemists_Code is kept as the key that RCPA
     * rows store as Chemist_Visit_Code.
     */
    private List<DCRChemistVisit> getChemistVisitIddAndCodeForAllIdUpdation() {
        List<DCRChemistVisit> visitList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            String visitQry = "SELECT DCR_Chemists_Id, Visit_Id, DCR_ID, DCR_Code,DCR_Visit_Code, DCR_Chemists_Code FROM tran_DCR_Chemists_Visit WHERE DCR_Code <> ''";
            cursor = database.rawQuery(visitQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                int indexId = cursor.getColumnIndex("DCR_ID");
                int indexCode = cursor.getColumnIndex("DCR_Code");
                int indexVisitId = cursor.getColumnIndex("Visit_Id");
                int index_DCR_Visit_Code = cursor.getColumnIndex("DCR_Visit_Code");
                int index_DCR_Chemists_Id = cursor.getColumnIndex("DCR_Chemists_Id");
                int index_DCR_Chemists_Code = cursor.getColumnIndex("DCR_Chemists_Code");
                do {
                    DCRChemistVisit visit = new DCRChemistVisit();
                    visit.setDCR_Code(cursor.getString(indexCode));
                    visit.setDCR_Id(cursor.getInt(indexId));
                    visit.setVisit_Id(cursor.getInt(indexVisitId));
                    visit.setDCR_Visit_Code(cursor.getString(index_DCR_Visit_Code));
                    visit.setDCR_Chemists_Id(cursor.getInt(index_DCR_Chemists_Id));
                    visit.setDCR_Chemists_Code(cursor.getString(index_DCR_Chemists_Code));
                    visitList.add(visit);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitList;

    }

    public void updateDCRTravelledPlacesDCRId() {
        // The list is read first because the reader closes the shared connection. Only after that
        // does this method open its own connection.
        List<DCRHeader> headerList = getDCRIdAndCodeForAllIdUpdation();
        if (null != headerList && headerList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRHeader header : headerList) {
                    String dcrCode = header.getDCR_Code();
                    // Matches both code and flag, so headers that share a code but differ in flag
                    // each update only their own travelled-place rows. The id goes into the SQL
                    // text as an int, while the code is bound as a parameter.
                    String dcrID = "UPDATE tran_DCR_Travelled_Places SET DCR_Id = " + header.getDCR_Id() +
                            " WHERE DCR_Code=? AND flag=" + header.getFlag() + "";
                    database.execSQL(dcrID, new Object[]{dcrCode});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRAccompanist() {
        List<DCRHeader> headerList = getDCRIdAndCodeForAllIdUpdation();
        if (null != headerList && headerList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRHeader header : headerList) {
                    String dcrCode = header.getDCR_Code();
                    // Matches on code alone. When two headers share a code, the one later in the
                    // list decides the final DCR_Id.
                    String DcrDoctorAccompanistQry = "UPDATE tran_DCR_Accompanist SET DCR_Id = " + header.getDCR_Id() +
                            " WHERE DCR_Code=? ";
                    database.execSQL(DcrDoctorAccompanistQry, new Object[]{dcrCode});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRDoctorVisitDCRId() {
        // Only headers with Flag 1 are copied onto doctor visits, because this uses the field-only
        // reader.
        List<DCRHeader> headerList = getDCRIdAndCodeForAllIdUpdationForField();
        if (null != headerList && headerList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRHeader header : headerList) {
                    String dcrCode = header.getDCR_Code();
                    String DcrDoctorVisitQry = "UPDATE tran_DCR_Doctor_visit SET DCR_Id = " + header.getDCR_Id() +
                            " WHERE DCR_Code=? ";
                    database.execSQL(DcrDoctorVisitQry, new Object[]{dcrCode});
                }
            } finally {
                DBConnectionClose();
            }
        }

        try {
            DBConnectionOpen();
            // Runs even when there are no headers. It fills Doctor_Id from the customer master by
            // code, and leaves Doctor_Id unchanged on rows whose code is not in the master.
            String qry = "UPDATE tran_DCR_Doctor_visit SET Doctor_Id = (SELECT CUSTOMER_ID FROM mst_Customer WHERE mst_Customer.Customer_code = tran_DCR_Doctor_visit.Doctor_Code ) " +
                    "WHERE Doctor_Code IN (SELECT mst_Customer.Customer_code  FROM mst_Customer WHERE mst_Customer.Customer_code = tran_DCR_Doctor_visit.Doctor_Code) ";
            database.execSQL(qry);
        } finally {
            DBConnectionClose();
        }
    }

    public void updateDCRSampleAllIds() {
        // Each doctor visit pushes its DCR_Id and Visit_Id onto sample rows that share its DCR
        // code and visit code.
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    int dcrId = visit.getDCR_Id();
                    int visitId = visit.getVisit_Id();
                    String dcrCode = visit.getDCR_Code();
                    String dcrVisitCode = visit.getDCR_Visit_Code();
                    String sampleQry = " UPDATE tran_DCR_Sample_Details SET DCR_Id =" + dcrId +
                            ", Visit_Id=" + visitId + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ?";
                    database.execSQL(sampleQry, new Object[]{dcrCode, dcrVisitCode});

                    // Only batch rows tagged 'Field_Customer' belong to doctor visits. The chemist
                    // and hospital linkers update the same batch table under their own Entity_Type
                    // values.
                    String batchUpdateQry = " UPDATE tran_DCR_Sample_Batch_Details SET DCR_Id =" + dcrId +
                            ", Visit_Id=" + visitId + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ? AND Entity_Type = 'Field_Customer'";
                    database.execSQL(batchUpdateQry, new Object[]{dcrCode, dcrVisitCode});
                }
            } finally {
                DBConnectionClose();
            }

        }

        try {
            DBConnectionOpen();
            // Statement order matters. The name update filters on Product_Id matching the master
            // id for the row's code, so it only reaches rows this first statement has already
            // given the right id.
            String qry = "UPDATE tran_DCR_Sample_Details SET Product_Id = " +
                    "(SELECT Product_Id FROM mst_User_Products WHERE mst_User_Products.Product_Code = tran_DCR_Sample_Details.Product_Code) " +
                    " WHERE Product_Code IN (SELECT Product_Code " +
                    "FROM mst_User_Products WHERE mst_User_Products.Product_Code = tran_DCR_Sample_Details.Product_Code)";
            database.execSQL(qry);

            // Any exception from this block is caught and discarded, so the method returns
            // normally. If the id update throws, the name update does not run.
            String nameQry = "UPDATE tran_DCR_Sample_Details SET Product_Name = " +
                    "(SELECT Product_Name FROM mst_User_Products WHERE mst_User_Products.Product_Code = tran_DCR_Sample_Details.Product_Code)" +
                    "WHERE Product_Id IN (SELECT Product_Id " +
                    "FROM mst_User_Products WHERE mst_User_Products.Product_Code = tran_DCR_Sample_Details.Product_Code)";
            database.execSQL(nameQry);
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }

    }

    public void updateDCRRemainderSampleAllIds() {
        // The remainder reader puts remainder_id into Visit_Id and the remainder_visit_code
        // column, read as an int, into Remainder_Id.
        List<DCRRemainderVisit> visitList = getRemainderVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRRemainderVisit visit : visitList) {
                    int dcrId = visit.getDCR_Id();
                    int visitId = visit.getVisit_Id();
                    String dcrCode = visit.getDCR_Code();
                    // The visit code is matched as text. For example, a remainder_visit_code of 7
                    // binds "7" against DCR_Visit_Code.
                    String dcrVisitCode = String.valueOf(visit.getRemainder_Id());
                    String sampleQry = " UPDATE tran_DCR_remainder_Sample_Details SET DCR_Id =" + dcrId +
                            ", Visit_Id=" + visitId + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ?";
                    database.execSQL(sampleQry, new Object[]{dcrCode, dcrVisitCode});

                    // Remainder visits also write batch rows tagged 'Field_Customer', keyed by the
                    // same code pair as the sample rows above.
                    String batchUpdateQry = " UPDATE tran_DCR_Sample_Batch_Details SET DCR_Id =" + dcrId +
                            ", Visit_Id=" + visitId + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ? AND Entity_Type = 'Field_Customer'";
                    database.execSQL(batchUpdateQry, new Object[]{dcrCode, dcrVisitCode});
                }
            } finally {
                DBConnectionClose();
            }

        }

        try {
            DBConnectionOpen();
            // Same id-then-name fill as updateDCRSampleAllIds, applied to the remainder sample
            // table. The name step again depends on the id step having run first, and exceptions
            // are again discarded.
            String qry = "UPDATE tran_DCR_remainder_Sample_Details SET Product_Id = " +
                    "(SELECT Product_Id FROM mst_User_Products WHERE mst_User_Products.Product_Code = tran_DCR_remainder_Sample_Details.Product_Code) " +
                    " WHERE Product_Code IN (SELECT Product_Code " +
                    "FROM mst_User_Products WHERE mst_User_Products.Product_Code = tran_DCR_remainder_Sample_Details.Product_Code)";
            database.execSQL(qry);

            String nameQry = "UPDATE tran_DCR_remainder_Sample_Details SET Product_Name = " +
                    "(SELECT Product_Name FROM mst_User_Products WHERE mst_User_Products.Product_Code = tran_DCR_remainder_Sample_Details.Product_Code)" +
                    "WHERE Product_Id IN (SELECT Product_Id " +
                    "FROM mst_User_Products WHERE mst_User_Products.Product_Code = tran_DCR_remainder_Sample_Details.Product_Code)";
            database.execSQL(nameQry);
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }

    }

    public void updateDCRDoctorAccompanistIds() {
        // The accompanist table names its visit-code column Doctor_Visit_Code. It is matched
        // against the doctor visit's DCR_Visit_Code together with the DCR code.
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    String doctorAccompanist_Qry = " UPDATE tran_DCR_Doctor_Accompanist SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Doctor_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRFollowupsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    // Follow-ups are matched by visit code alone, not by DCR code. Rows from
                    // different DCRs that share a visit code all take the ids of the last matching
                    // visit.
                    String followup_Qry = " UPDATE tran_DCR_Follow_Ups SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(followup_Qry, new Object[]{visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRAttachmentsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // Attachments are keyed by visit code only, the same as follow-ups.
                    String Attachments_qry = " UPDATE tran_DCR_Doctor_Visit_Attachment SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRRemainderAttachmentsIds() {
        // Remainder attachments use the remainder visit code, rendered as text, as their
        // DCR_Visit_Code key.
        List<DCRRemainderVisit> visitList = getRemainderVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRRemainderVisit visit : visitList) {
                    String Attachments_qry = " UPDATE tran_DCR_Remainder_Visit_Attachment SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{String.valueOf(visit.getRemainder_Id())});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRDoctorDigitalSignAttachmentsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // Signature rows take the DCR and visit ids of the doctor visit whose code
                    // they carry.
                    String Attachments_qry = " UPDATE tran_DCR_Digital_Signature SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }

    }

    public void updateDCRDoctorAdditionalInfoIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // Additional-info rows are linked by visit code in the same way.
                    String Attachments_qry = " UPDATE tran_DCR_Additional_Info SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }

    }

    public void updateDCRCallActivityIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // Call activity rows are linked by visit code in the same way.
                    String Attachments_qry = " UPDATE tran_DCR_Call_Activity SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRRemainderCallActivityIds() {
        List<DCRRemainderVisit> visitList = getRemainderVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRRemainderVisit visit : visitList) {
                    // Remainder call activity rows are linked by the remainder visit code,
                    // rendered as text.
                    String Attachments_qry = " UPDATE tran_DCR_Remainder_Call_Activity SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{String.valueOf(visit.getRemainder_Id())});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRAttendanceCallActivityIds() {
        // Uses the attendance reader (capital D), not the doctor visit reader, so ids come from
        // tran_DCR_Attendance_Doctor_visit.
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpDation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    String Attachments_qry = " UPDATE tran_DCR_Attendance_Call_Activity SET DCR_Id =" + visit.getDCR_Id()
                            + ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * Reads attendance visits, whose visit id column is _id rather than Visit_Id. The three
     * attendance linkers rely on this reader.
     */
    private List<DCRDoctorVisit> getVisitIdAndCodeForAllIdUpDation() {
        List<DCRDoctorVisit> visitList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            String visitQry = "SELECT _id, DCR_Id, DCR_Code,DCR_Visit_Code FROM tran_DCR_Attendance_Doctor_visit " +
                    "WHERE DCR_Code <> ''";
            cursor = database.rawQuery(visitQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int indexId = cursor.getColumnIndex("DCR_Id");
                int indexCode = cursor.getColumnIndex("DCR_Code");
                // The _id value is stored as the visit id, so attendance child rows get this row
                // id in their Visit_Id column.
                int indexVisitId = cursor.getColumnIndex("_id");
                int index_DCR_Visit_Code = cursor.getColumnIndex("DCR_Visit_Code");
                do {
                    DCRDoctorVisit visit = new DCRDoctorVisit();
                    visit.setDCR_Code(cursor.getString(indexCode));
                    visit.setDCR_Id(cursor.getInt(indexId));
                    visit.setVisit_Id(cursor.getInt(indexVisitId));
                    visit.setDCR_Visit_Code(cursor.getString(index_DCR_Visit_Code));
                    visitList.add(visit);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitList;
    }

    public void updateDCRMarketingCampaignActivityIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // Marketing campaign activity rows are linked to doctor visits by visit code.
                    String Attachments_qry = " UPDATE tran_DCR_MC_Activity SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRAttendenceMarketingCampaignActivityIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpDation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // The attendance counterpart takes its ids from the attendance reader.
                    String Attachments_qry = " UPDATE tran_DCR_Attendance_MC_Activity SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRAttendenceMarketingCampaignCMEProducts() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpDation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // CME product rows on attendance visits are linked by visit code.
                    String Attachments_qry = " UPDATE tran_DCR_Attendance_CME_Product SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Visit_Code = ?";
                    database.execSQL(Attachments_qry, new Object[]{visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRDetailedIds() {

        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        // Detailed
        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // Detailed product rows match on both the DCR code and the visit code.
                    String detailed_Qry = " UPDATE tran_DCR_Detailed_Products SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ?";
                    database.execSQL(detailed_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }

        try {
            DBConnectionOpen();
            // Product_Id comes from Detail_Product_Id in the detail product master, and only rows
            // whose code exists there change.
            String qry = " UPDATE tran_DCR_Detailed_Products SET " +
                    " Product_Id = (SELECT mst_Detail_Products.Detail_Product_Id " +
                    " FROM mst_Detail_Products WHERE mst_Detail_Products.Product_Code = tran_DCR_Detailed_Products.Product_Code) " +
                    " WHERE Product_Code IN (SELECT mst_Detail_Products.Product_Code " +
                    " FROM mst_Detail_Products WHERE mst_Detail_Products.Product_Code = tran_DCR_Detailed_Products.Product_Code) ";
            database.execSQL(qry);

            // Unlike the sample tables, the name step filters on Product_Code, so it does not
            // depend on the id step above. Note that the string closes the subquery with ")"
            // directly before WHERE.
            String nameQry = " UPDATE tran_DCR_Detailed_Products SET " +
                    "Product_Name = (SELECT mst_Detail_Products.Product_Name FROM mst_Detail_Products " +
                    "WHERE mst_Detail_Products.Product_Code = tran_DCR_Detailed_Products.Product_Code)" +
                    "WHERE tran_DCR_Detailed_Products.Product_Code IN " +
                    "(SELECT mst_Detail_Products.Product_Code " +
                    "FROM mst_Detail_Products WHERE mst_Detail_Products.Product_Code = tran_DCR_Detailed_Products.Product_Code) ";
            database.execSQL(nameQry);
        } finally {
            DBConnectionClose();
        }
    }

    public void updateDCRDetailingReportIds() {

        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        // Detailing Report
        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // Detailing report rows match on both the DCR code and the visit code.
                    String detailing_Qry = " UPDATE tran_DCR_Detailing_Report SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ?";
                    database.execSQL(detailing_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRProductCallReportIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        // Product call report
        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // Product call report rows match on both the DCR code and the visit code.
                    String productCall_Qry = " UPDATE tran_DCR_Product_Call_Report SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ?";
                    database.execSQL(productCall_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRCompetitorsIds() {

        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        // Competitors
        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {
                    // Competitor product rows match on both the DCR code and the visit code.
                    String competitor_Qry = " UPDATE tran_DCR_Competitor_Product SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ?";
                    database.execSQL(competitor_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }

        try {
            DBConnectionOpen();
            // Runs the same id and name fill on tran_DCR_Detailed_Products as
            // updateDCRDetailedIds. Repeating it writes the same values again.
            String qry = " UPDATE tran_DCR_Detailed_Products SET " +
                    " Product_Id = (SELECT mst_Detail_Products.Detail_Product_Id " +
                    " FROM mst_Detail_Products WHERE mst_Detail_Products.Product_Code = tran_DCR_Detailed_Products.Product_Code) " +
                    " WHERE Product_Code IN (SELECT mst_Detail_Products.Product_Code " +
                    " FROM mst_Detail_Products WHERE mst_Detail_Products.Product_Code = tran_DCR_Detailed_Products.Product_Code) ";
            database.execSQL(qry);

            String nameQry = " UPDATE tran_DCR_Detailed_Products SET " +
                    "Product_Name = (SELECT mst_Detail_Products.Product_Name FROM mst_Detail_Products " +
                    "WHERE mst_Detail_Products.Product_Code = tran_DCR_Detailed_Products.Product_Code)" +
                    "WHERE tran_DCR_Detailed_Products.Product_Code IN " +
                    "(SELECT mst_Detail_Products.Product_Code " +
                    "FROM mst_Detail_Products WHERE mst_Detail_Products.Product_Code = tran_DCR_Detailed_Products.Product_Code) ";
            database.execSQL(nameQry);
        } finally {
            DBConnectionClose();
        }
    }

    public void DCRChemistIdUpdate() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeForAllIdUpdation();

        if (visitList != null && visitList.size() > 0) {
            try {
                DBConnectionOpen();
                for (DCRDoctorVisit visit : visitList) {
                    // Chemist visit rows take their DCR and visit ids from the doctor visit that
                    // shares the DCR code and visit code.
                    String vistQry = " UPDATE tran_DCR_Chemists_Visit SET DCR_ID =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE DCR_Code =?" +
                            "  AND DCR_Visit_Code = ?";
                    database.execSQL(vistQry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }

        try {
            DBConnectionOpen();
            // Chemist_Id is resolved from the customer master by Chemist_Code. Codes missing from
            // the master leave Chemist_Id unchanged.
            String qry = "UPDATE tran_DCR_Chemists_Visit SET Chemist_Id = " +
                    "(SELECT CUSTOMER_ID FROM mst_Customer WHERE mst_Customer.Customer_code = tran_DCR_Chemists_Visit.Chemist_Code) " +
                    "WHERE Chemist_Code IN (SELECT mst_Customer.Customer_code " +
                    "FROM mst_Customer WHERE mst_Customer.Customer_code = tran_DCR_Chemists_Visit.Chemist_Code) ";
            database.execSQL(qry);
        } finally {
            DBConnectionClose();
        }
    }

    public void DCRRCPAUpdateQuery() {
        List<DCRChemistVisit> visitList = getChemistVisitIddAndCodeForAllIdUpdation();

        if (visitList != null && visitList.size() > 0) {
            try {
                DBConnectionOpen();
                for (DCRChemistVisit visit : visitList) {

                    int dcrId = visit.getDCR_Id();
                    int visitId = visit.getVisit_Id();
                    String dcrCode = visit.getDCR_Code();
                    String dcrVisitCode = visit.getDCR_Visit_Code();

                    // RCPA rows are matched on three keys: DCR code, DCR visit code and chemist
                    // visit code. Besides DCR and visit ids, they receive the chemist visit's own
                    // DCR_Chemists_Id.
                    String viewQry = " UPDATE tran_DCR_RCPA_Details SET DCR_ID =" + dcrId + ", Visit_Id=" + visitId +
                            ", DCR_Chemists_Id=" + visit.getDCR_Chemists_Id() + " " +
                            "WHERE DCR_Code =? AND DCR_Visit_Code = ? " +
                            "AND  Chemist_Visit_Code = ?";
                    database.execSQL(viewQry, new Object[]{dcrCode, dcrVisitCode, visit.getDCR_Chemists_Code()});

                }
            } finally {
                DBConnectionClose();
            }
        }

        try {
            DBConnectionOpen();
            // Own_Product_Id and Own_Product_Name are filled from the detail product master. Both
            // statements filter by code, so either can run alone.
            String qry = "UPDATE tran_DCR_RCPA_Details SET Own_Product_Id = " +
                    "(SELECT mst_Detail_Products.Detail_Product_Id " +
                    "FROM mst_Detail_Products WHERE mst_Detail_Products.Product_Code = tran_DCR_RCPA_Details.Own_Product_Code) " +
                    " WHERE  Own_Product_Code IN (SELECT mst_Detail_Products.Product_Code " +
                    "FROM mst_Detail_Products WHERE mst_Detail_Products.Product_Code = tran_DCR_RCPA_Details.Own_Product_Code) ";
            database.execSQL(qry);

            String qry1 = "UPDATE tran_DCR_RCPA_Details SET Own_Product_Name =" +
                    " (SELECT mst_Detail_Products.Product_Name FROM mst_Detail_Products" +
                    " WHERE mst_Detail_Products.Product_Code = tran_DCR_RCPA_Details.Own_Product_Code) " +
                    " WHERE Own_Product_Code IN (SELECT mst_Detail_Products.Product_Code " +
                    " FROM mst_Detail_Products " +
                    "WHERE mst_Detail_Products.Product_Code = tran_DCR_RCPA_Details.Own_Product_Code) ";
            database.execSQL(qry1);

        } finally {
            DBConnectionClose();
        }
    }

    public void DCRStockietsUpdateQuery() {
        List<DCRHeader> headerList = getDCRIdAndCodeForAllIdUpdation();

        if (null != headerList && headerList.size() > 0) {
            try {
                DBConnectionOpen();
                for (DCRHeader header : headerList) {
                    String dcrCode = header.getDCR_Code();
                    int dcrId = header.getDCR_Id();
                    int flag = header.getFlag();

                    // Stockist visits receive ids only from headers with Flag 1. Headers with
                    // other flags are read but skipped.
                    if (flag == 1) {
                        String DcrDoctorAccompanistQry = "UPDATE tran_DCR_StcokiestVisit SET DCR_Id = " + dcrId +
                                " WHERE DCR_Code=?";
                        database.execSQL(DcrDoctorAccompanistQry, new Object[]{dcrCode});
                    }
                }
            } finally {
                DBConnectionClose();
            }
        }

        try {
            DBConnectionOpen();
            String stockIstVisitQry = "UPDATE tran_DCR_StcokiestVisit SET Stockiest_Id = " +
                    "(SELECT CUSTOMER_ID FROM mst_Customer WHERE mst_Customer.Customer_code = tran_DCR_StcokiestVisit.Stockiest_Code) " +
                    "WHERE Stockiest_Code IN (SELECT mst_Customer.Customer_code" +
                    " FROM mst_Customer WHERE mst_Customer.Customer_code = tran_DCR_StcokiestVisit.Stockiest_Code) ";
            database.execSQL(stockIstVisitQry);
        } finally {
            DBConnectionClose();
        }

    }

    public void DCRExpenseUpdateQuery() {
        List<DCRHeader> headerList = getDCRIdAndCodeForAllIdUpdation();

        if (null != headerList && headerList.size() > 0) {
            try {
                DBConnectionOpen();
                for (DCRHeader header : headerList) {
                    String dcrCode = header.getDCR_Code();
                    int dcrId = header.getDCR_Id();
                    int flag = header.getFlag();
                    // Expense rows match on both code and numeric flag, so headers that share a
                    // code but differ in flag update separate rows.
                    String DcrDoctorAccompanistQry = "UPDATE tran_DCR_Expense SET DCR_Id = " + dcrId +
                            " WHERE DCR_Code=? AND Flag =" + header.getFlag() + "";
                    database.execSQL(DcrDoctorAccompanistQry, new Object[]{dcrCode});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void DCRExpenseAttachmentUpdateQuery() {
        List<DCRHeader> headerList = getDCRIdAndCodeForAllIdUpdation();

        if (null != headerList && headerList.size() > 0) {
            try {
                DBConnectionOpen();
                // the flag letter is kept from the previous row when the flag is neither 1 nor 2
                String _flag = "";
                for (DCRHeader header : headerList) {


                    String dcrCode = header.getDCR_Code();
                    int dcrId = header.getDCR_Id();
                    int flag = header.getFlag();
                    // The attachment table stores the flag as a letter: 1 becomes "F" and 2
                    // becomes "A". If the very first header has any other flag, "" is bound, which
                    // matches only rows with an empty Flag.
                    if (flag == 1) {
                        _flag = "F";
                    } else if (flag == 2) {
                        _flag = "A";
                    }
                    String DcrDoctorAccompanistQry = "UPDATE tran_DCR_Expense_Attachement  SET DCR_Id = " + dcrId +
                            " WHERE DCR_Code=? AND Flag =?";
                    database.execSQL(DcrDoctorAccompanistQry, new Object[]{dcrCode, _flag});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * Returns 0 when the cursor is empty; otherwise getInt reads from the row moveToFirst lands
     * on.
     */
    private int getDownloadFailuerMasterId(Cursor cursor) {
        boolean hasRow = cursor.moveToFirst(); // must call this, cursos are positioned before
        // beginning of the resultset.
        int masterDataId = 0;
        if (hasRow)
            masterDataId = cursor.getInt(0);
        return masterDataId;
    }

    /**
     * COUNT(*) always returns exactly one row, so moveToFirst succeeds, and an empty table reads
     * as 0.
     */
    private int getIsDownloadCountFromCursor(Cursor cursor) {
        cursor.moveToFirst(); // must call this, cursos are positioned before
        // beginning of the resultset.
        return cursor.getInt(0);
    }

    /**
     * The "0" default never reaches the caller. The helper returns either the stored date text or
     * an empty string, and an exception propagates before the return.
     */
    public String getLastSyncDate(int dataId) {
        String lastSyncDate = "0";

        try {
            DBConnectionOpen();
            // The id is concatenated as an int. Seeded rows hold an empty date, so an id that has
            // never completed also gives an empty string.
            String query = " SELECT " + DATE + " FROM " + TABLE_MASTER_DOWNLOAD + " WHERE " + MASTERDATAID + " = " + dataId;

            Cursor cursor = database.rawQuery(query, null);
            lastSyncDate = getIsDownloadSyncDateFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return lastSyncDate;
    }

    /**
     * The query must have selected the DownloadDate column, because it is looked up by name. When
     * rows exist, the cursor passed in is closed here.
     */
    public String getIsDownloadSyncDateFromCursor(Cursor cursor) {
        Log.d("DCR Id Cursor", cursor.getCount() + "");
        String syncDate = "";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst(); // must call this, cursos are positioned
            // before beginning of the resultset.
            syncDate = cursor.getString(cursor.getColumnIndex(DATE));
            cursor.close();
        } else {
            syncDate = "";
        }
        return syncDate;
    }


    public void PreInitializeDownloadCount() {
        Log.d("Update Master 0", "DBStart");
        try {
            DBConnectionOpen();
            Log.d("Update Master 0", "OPEN CONN");
            // Clears the downloaded flag on every row but keeps dates and failure flags, so
            // getDownloadDataCount returns 0 afterwards while getLastSyncDate still returns old
            // dates.
            String Updateqry = "UPDATE " + TABLE_MASTER_DOWNLOAD + " SET " + ISDOWNLOADED + "= 0";
            database.execSQL(Updateqry);
            Log.d("Update Master 0", "Query Execute");
        } finally {
            DBConnectionClose();
        }
    }

    public void updateDCRChemistVisitDCRId() {
        // Only headers with Flag 1 reach chemist day visits.
        List<DCRHeader> headerList = getDCRIdAndCodeForAllIdUpdationForField();

        if (null != headerList && headerList.size() > 0) {
            try {
                DBConnectionOpen();
                for (DCRHeader header : headerList) {
                    String dcrCode = header.getDCR_Code();
                    String qry = "UPDATE tran_dcr_Chemist_Day_visit SET DCR_Id = " + header.getDCR_Id() +
                            " WHERE DCR_Code=? ";
                    database.execSQL(qry, new Object[]{dcrCode});
                }
            } finally {
                DBConnectionClose();
            }
        }

        try {
            DBConnectionOpen();
        } finally {
            DBConnectionClose();
        }

    }

    public void updateDCRChemistAccompanistIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeupdateForChemistVisit();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    // Chemist child tables use Chemist_Visit_Id and Chemist_Visit_Code. The visit
                    // id here is the chemist day visit's _id, and the code is its CV_Visit_Id.
                    String doctorAccompanist_Qry = " UPDATE tran_dcr_Chemist_Accompanist SET DCR_Id =" + visit.getDCR_Id() +
                            ", Chemist_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Chemist_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRChemistContactDetailsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeupdateForChemistVisit();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    // Contact detail rows are linked through the chemist day visit pair of DCR
                    // code and visit code.
                    String doctorAccompanist_Qry = " UPDATE tran_dcr_Chemist_Contact_Details SET DCR_Id =" + visit.getDCR_Id() +
                            ", Chemist_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Chemist_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }

    }

    public void updateDCRChemistDetailedProductsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeupdateForChemistVisit();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    // Detailed product rows for chemists are linked the same way.
                    String doctorAccompanist_Qry = " UPDATE tran_dcr_Chemist_Detailed_Product SET DCR_Id =" + visit.getDCR_Id() +
                            ", Chemist_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Chemist_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRChemistSampleProductsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeupdateForChemistVisit();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    int dcrId = visit.getDCR_Id();
                    int visitId = visit.getVisit_Id();
                    String dcrCode = visit.getDCR_Code();

                    // Sample promotion rows for chemists are linked the same way.
                    String doctorAccompanist_Qry = " UPDATE tran_dcr_Chemist_Sample_Promotion SET DCR_Id =" + dcrId +
                            ", Chemist_Visit_Id=" + visitId + " WHERE " +
                            " DCR_Code=? AND Chemist_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{dcrCode, visit.getDCR_Visit_Code()});

                    // Batch rows for chemists are tagged 'Field_Chemist', so they stay apart from
                    // the doctor and hospital batch rows in the same table.
                    String batchUpdateQry = " UPDATE tran_DCR_Sample_Batch_Details SET DCR_Id =" + dcrId +
                            ", Visit_Id=" + visitId + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ?" +
                            " AND Entity_Type = 'Field_Chemist'";
                    database.execSQL(batchUpdateQry, new Object[]{dcrCode, visit.getDCR_Visit_Code()});


                }
            } finally {
                DBConnectionClose();
            }
        }

    }

    public void updateDCRChemistRCPAOwnProductsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeupdateForChemistVisit();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    // RCPA own-product rows for chemists are linked through the same code pair.
                    String doctorAccompanist_Qry = " UPDATE tran_dcr_Chemist_RCPA_Own SET DCR_Id =" + visit.getDCR_Id() +
                            ", Chemist_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Chemist_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }

    }

    public void updateDCRChemistRCPACompetitorProductsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeupdateForChemistVisit();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    // RCPA competitor rows for chemists are linked through the same code pair.
                    String doctorAccompanist_Qry = " UPDATE tran_dcr_Chemist_RCPA_Competitor SET DCR_Id =" + visit.getDCR_Id() +
                            ", Chemist_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Chemist_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRChemistFollowupsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeupdateForChemistVisit();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    // Chemist follow-up rows are linked through the same code pair.
                    String doctorAccompanist_Qry = " UPDATE tran_dcr_Chemist_Followup SET DCR_Id =" + visit.getDCR_Id() +
                            ", Chemist_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Chemist_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRChemistAttachmentsIds() {
        List<DCRDoctorVisit> visitList = getVisitIdAndCodeupdateForChemistVisit();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (DCRDoctorVisit visit : visitList) {

                    // Chemist attachment rows are linked through the same code pair.
                    String doctorAccompanist_Qry = " UPDATE tran_dcr_Chemist_Attachement SET DCR_Id =" + visit.getDCR_Id() +
                            ", Chemist_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Chemist_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{visit.getDCR_Code(), visit.getDCR_Visit_Code()});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * Reuses the doctor visit model for chemist day visits. Doctor_Code and Doctor_Name hold the
     * chemist's code and name, Visit_Id holds _id, and DCR_Visit_Code holds CV_Visit_Id.
     */
    private List<DCRDoctorVisit> getVisitIdAndCodeupdateForChemistVisit() {
        List<DCRDoctorVisit> visitList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            String visitQry = "SELECT _id, DCR_Id, DCR_Code,Chemist_Code,Chemist_Name,CV_Visit_Id" +
                    "  FROM tran_dcr_Chemist_Day_visit " +
                    "WHERE DCR_Code <> ''";
            cursor = database.rawQuery(visitQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int indexId = cursor.getColumnIndex("DCR_Id");
                int indexCode = cursor.getColumnIndex("DCR_Code");
                int indexVisitId = cursor.getColumnIndex("_id");
                int index_DOCTOR_CODE = cursor.getColumnIndex("Chemist_Code");
                int index_DOCTOR_NAME = cursor.getColumnIndex("Chemist_Name");
                int index_DCR_Visit_Code = cursor.getColumnIndex("CV_Visit_Id");
                do {
                    DCRDoctorVisit visit = new DCRDoctorVisit();
                    visit.setDCR_Code(cursor.getString(indexCode));
                    visit.setDCR_Id(cursor.getInt(indexId));
                    visit.setVisit_Id(cursor.getInt(indexVisitId));
                    visit.setDoctor_Name(cursor.getString(index_DOCTOR_NAME));
                    visit.setDoctor_Code(cursor.getString(index_DOCTOR_CODE));
                    visit.setDCR_Visit_Code(cursor.getString(index_DCR_Visit_Code));
                    visitList.add(visit);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitList;
    }

    // DOCTOR POB UPDATE
    public void updateDCRDoctorPOB() {
        // Covers headers of every flag. For each header, its doctor visits are fetched first,
        // because that helper opens and then closes the shared connection. That is why
        // DBConnectionOpen sits inside the loop, after the fetch.
        List<DCRHeader> dcrIdList = getDCRIdAndCodeForAllIdUpdation();

        if (null != dcrIdList && dcrIdList.size() > 0) {
            try {
                for (DCRHeader header : dcrIdList) {
                    int dcrId = header.getDCR_Id();

                    List<DCRDoctorVisit> visitList = getDoctorCodeAndVisitId(dcrId);

                    DBConnectionOpen();

                    for (DCRDoctorVisit visit : visitList) {
                        String UpdateQry = "";
                        String customerValue;
                        // A doctor code wins when present. Otherwise the POB header is found by
                        // customer name. Either way Order_Date must equal the DCR's actual date,
                        // so a doctor "A1" with an order on another day is left unlinked.
                        if (!TextUtils.isEmpty(visit.getDoctor_Code())) {
                            UpdateQry = " UPDATE tran_POB_Header SET DCR_Id =" + header.getDCR_Id() + ", Visit_Id="
                                    + visit.getVisit_Id()
                                    + " WHERE Customer_Entity_Type = 'D' And Customer_Code=? And Order_Date=?";
                            customerValue = visit.getDoctor_Code();
                        } else {
                            UpdateQry = " UPDATE tran_POB_Header SET DCR_Id =" + header.getDCR_Id() + ", Visit_Id="
                                    + visit.getVisit_Id()
                                    + " WHERE Customer_Entity_Type = 'D' And Customer_Name=? And Order_Date=?";
                            customerValue = visit.getDoctor_Name();
                        }

                        database.execSQL(UpdateQry, new Object[]{customerValue, header.getDCR_Actual_Date()});

                    }
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * Opens the connection itself and closes it in finally. Callers must reopen before they write.
     */
    private List<DCRDoctorVisit> getDoctorCodeAndVisitId(int dcrId) {
        List<DCRDoctorVisit> visitList = new ArrayList<>();
        DBConnectionOpen();
        String visitQry = "SELECT Visit_Id ,Doctor_Code,Doctor_name FROM tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + "";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(visitQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int index_visit_id = cursor.getColumnIndex("Visit_Id");
                int index_doctor_code = cursor.getColumnIndex("Doctor_Code");
                int indexName = cursor.getColumnIndex("Doctor_name");

                do {
                    DCRDoctorVisit visit = new DCRDoctorVisit();
                    visit.setVisit_Id(cursor.getInt(index_visit_id));
                    visit.setDoctor_Code(cursor.getString(index_doctor_code));
                    visit.setDoctor_Name(cursor.getString(indexName));
                    visit.setDCR_Id(dcrId);
                    visitList.add(visit);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        return visitList;
    }

    /**
     * Uses the shared connection without opening it, so the caller must already hold an open one.
     * It returns the first visit id the query yields, or 0 when the DCR has no doctor visits.
     */
    private int getDoctorVisitId(int dcrId) {
        int mcRId = 0;
        String visitQry = "SELECT Visit_Id , Doctor_Code FROM tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + "";

        Cursor cursor = database.rawQuery(visitQry, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int index_visit_id = cursor.getColumnIndex("Visit_Id");
            mcRId = cursor.getInt(index_visit_id);
            cursor.close();
        }
        return mcRId;
    }

    // CHEMIST POB UPDATE
    public void updateDCRChemistPOB() {
        // Same flow as the doctor POB linker, with entity type 'C' and chemist visits read from
        // tran_dcr_Chemist_Day_visit.
        List<DCRHeader> dcrIdList = getDCRIdAndCodeForAllIdUpdation();

        if (null != dcrIdList && dcrIdList.size() > 0) {
            try {
                for (DCRHeader header : dcrIdList) {
                    int dcrId = header.getDCR_Id();

                    List<DCRChemistVisit> visitList = getChemistVisitId(dcrId);

                    DBConnectionOpen();

                    for (DCRChemistVisit visit : visitList) {
                        String UpdateQry = "";
                        String customerValue;
                        // Falls back to the chemist name when the code is empty or null.
                        if (!TextUtils.isEmpty(visit.getChemist_Code())) {
                            UpdateQry = " UPDATE tran_POB_Header SET DCR_Id =" + header.getDCR_Id() + ", Visit_Id="
                                    + visit.getVisit_Id()
                                    + " WHERE Customer_Entity_Type = 'C' And Customer_Code=? And Order_Date=?";
                            customerValue = visit.getChemist_Code();
                        } else {
                            UpdateQry = " UPDATE tran_POB_Header SET DCR_Id =" + header.getDCR_Id() + ", Visit_Id="
                                    + visit.getVisit_Id()
                                    + " WHERE Customer_Entity_Type = 'C' And Customer_Name=? And Order_Date=?";
                            customerValue = visit.getChemist_Name();
                        }

                        database.execSQL(UpdateQry, new Object[]{customerValue, header.getDCR_Actual_Date()});
                    }
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    // HOSPITAL POB UPDATE
    public void updateDCRHospitalPOB() {
        // Same flow as the doctor POB linker for hospitals, with entity type 'H'.
        List<DCRHeader> dcrIdList = getDCRIdAndCodeForAllIdUpdation();

        if (null != dcrIdList && dcrIdList.size() > 0) {
            try {
                for (DCRHeader header : dcrIdList) {
                    int dcrId = header.getDCR_Id();

                    List<HospitalModel> visitList = getHospitalModel(dcrId);

                    DBConnectionOpen();

                    for (HospitalModel visit : visitList) {
                        String UpdateQry = "";
                        String customerValue;
                        // The hospital id comes from Hospital_Code read as an int in
                        // getHospitalModel. A code of 42 therefore matches Customer_Code '42',
                        // while a code that reads as 0 or less falls back to matching by name.
                        if (visit.getHospital_Id() > 0) {
                            UpdateQry = " UPDATE tran_POB_Header SET DCR_Id =" + header.getDCR_Id() + ", Visit_Id="
                                    + visit.getVisit_Id()
                                    + " WHERE Customer_Entity_Type = 'H' And Customer_Code=? And Order_Date=?";
                            customerValue = String.valueOf(visit.getHospital_Id());
                        } else {
                            UpdateQry = " UPDATE tran_POB_Header SET DCR_Id =" + header.getDCR_Id() + ", Visit_Id="
                                    + visit.getVisit_Id()
                                    + " WHERE Customer_Entity_Type = 'H' And Customer_Name=? And Order_Date=?";
                            customerValue = visit.getHospital_Name();
                        }

                        database.execSQL(UpdateQry, new Object[]{customerValue, header.getDCR_Actual_Date()});
                    }
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * Deletion order matters. Remarks and details are found through headers with DCR_Id 0, so they
     * must go before the headers themselves are deleted. Run this after the POB linkers, so
     * headers they linked no longer have DCR_Id 0.
     */
    public void removedPOBDetails() {
        try {
            DBConnectionOpen();
            String DeleteQry = "DELETE FROM  tran_POB_Remarks WHERE  Order_Entry_Id IN (Select Order_Entry_Id from tran_POB_Header where DCR_Id=0)";
            database.execSQL(DeleteQry);

            String DeleteQry_1 = "DELETE FROM  tran_POB_Details WHERE  Order_Entry_Id IN (Select Order_Entry_Id from tran_POB_Header where DCR_Id=0)";
            database.execSQL(DeleteQry_1);

            String DeleteQry_2 = "DELETE FROM  tran_POB_Header WHERE  DCR_ID=0 And Visit_Id=0";
            database.execSQL(DeleteQry_2);
        } catch (Exception e) {
            // Any failure is logged and swallowed. Statements that already ran stay applied,
            // because no transaction wraps them.
            Log.d("Error ", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Opens and closes the connection itself, like the other per-DCR readers, so POB callers
     * reopen after calling it.
     */
    private List<HospitalModel> getHospitalModel(int dcrId) {
        List<HospitalModel> modelList = new ArrayList<>();
        DBConnectionOpen();
        String visitQry = "SELECT Hos_Visit_Id ,Hospital_Code,Hospital_Name FROM tran_dcr_hospital_visit " +
                "WHERE DCR_Id = " + dcrId + "";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(visitQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int index_visit_id = cursor.getColumnIndex("Hos_Visit_Id");
                int indexCode = cursor.getColumnIndex("Hospital_Code");
                int indexName = cursor.getColumnIndex("Hospital_Name");
                do {
                    HospitalModel model = new HospitalModel();
                    model.setVisit_Id(cursor.getInt(index_visit_id));
                    model.setHospital_Name(cursor.getString(indexName));
                    // Hospital_Code is read with getInt and stored as the hospital id, which the
                    // POB linker then compares as text.
                    model.setHospital_Id(cursor.getInt(indexCode));
                    model.setDCR_Id(dcrId);
                    modelList.add(model);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        return modelList;
    }

    private List<DCRChemistVisit> getChemistVisitId(int dcrId) {
        List<DCRChemistVisit> visitList = new ArrayList<>();
        DBConnectionOpen();
        // _id is aliased to Visit_Id so the column lookup by that name finds it.
        String visitQry = "SELECT _id AS Visit_Id ,Chemist_Code,Chemist_Name FROM tran_dcr_Chemist_Day_visit " +
                "WHERE DCR_Id = " + dcrId + "";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(visitQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int index_visit_id = cursor.getColumnIndex("Visit_Id");
                int index_Chemist_Code = cursor.getColumnIndex("Chemist_Code");
                int index_Chemist_Name = cursor.getColumnIndex("Chemist_Name");

                do {
                    DCRChemistVisit visit = new DCRChemistVisit();
                    visit.setVisit_Id(cursor.getInt(index_visit_id));
                    visit.setChemist_Code(cursor.getString(index_Chemist_Code));
                    visit.setChemist_Name(cursor.getString(index_Chemist_Name));
                    visit.setDCR_Id(dcrId);
                    visitList.add(visit);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        return visitList;
    }

    public void updateDCRHospitalVisitDCRId() {
        // Only headers with Flag 1 are copied onto hospital visits.
        List<DCRHeader> headerList = getDCRIdAndCodeForAllIdUpdationForField();

        if (null != headerList && headerList.size() > 0) {
            try {
                DBConnectionOpen();
                for (DCRHeader header : headerList) {
                    String dcrCode = header.getDCR_Code();
                    String qry = "UPDATE tran_dcr_hospital_visit SET DCR_Id = " + header.getDCR_Id() +
                            " WHERE DCR_Code=? ";
                    database.execSQL(qry, new Object[]{dcrCode});
                }
            } finally {
                DBConnectionClose();
            }
        }

    }

    public void updateDCRRemainderVisitDCRId() {

        List<DCRHeader> headerList = getDCRIdAndCodeForAllIdUpdationForField();

        if (null != headerList && headerList.size() > 0) {
            try {
                DBConnectionOpen();
                for (DCRHeader header : headerList) {
                    String dcrCode = header.getDCR_Code();
                    // The remainder activity table uses lower-case column names, matched here by
                    // code.
                    String qry = "UPDATE tran_remainder_activity SET dcr_id = " + header.getDCR_Id() +
                            " WHERE dcr_code=? ";
                    database.execSQL(qry, new Object[]{dcrCode});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * Reads hospital visits. Hos_Visit_Id becomes the visit id, and Hospital_Visit_Code is read as
     * an int into the model.
     */
    private List<HospitalModel> getHospitalVisitIdAndCodeForAllIdUpdation() {
        List<HospitalModel> visitList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            String visitQry = "SELECT Hos_Visit_Id, DCR_Id, DCR_Code,Hospital_Visit_Code " +
                    "FROM tran_dcr_hospital_visit WHERE DCR_Code <> ''";
            cursor = database.rawQuery(visitQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int indexId = cursor.getColumnIndex("DCR_Id");
                int indexCode = cursor.getColumnIndex("DCR_Code");
                int indexVisitId = cursor.getColumnIndex("Hos_Visit_Id");
                int INDEX_HOSPITAL_VISIT_CODE = cursor.getColumnIndex("Hospital_Visit_Code");
                do {
                    HospitalModel visit = new HospitalModel();
                    visit.setDCR_Code(cursor.getString(indexCode));
                    visit.setDCR_Id(cursor.getInt(indexId));
                    visit.setVisit_Id(cursor.getInt(indexVisitId));
                    visit.setHospital_Visit_Code(cursor.getInt(INDEX_HOSPITAL_VISIT_CODE));
                    visitList.add(visit);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitList;
    }

    /**
     * Remainder rows map remainder_id to Visit_Id and remainder_visit_code to Remainder_Id. The
     * remainder linkers turn that second value back into text when they match child rows.
     */
    private List<DCRRemainderVisit> getRemainderVisitIdAndCodeForAllIdUpdation() {
        List<DCRRemainderVisit> visitList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            String visitQry = "SELECT remainder_id, dcr_id, dcr_code,remainder_visit_code" +
                    " FROM tran_remainder_activity " +
                    "WHERE DCR_Code <> ''";
            cursor = database.rawQuery(visitQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int indexId = cursor.getColumnIndex("dcr_id");
                int indexCode = cursor.getColumnIndex("dcr_code");
                int indexVisitId = cursor.getColumnIndex("remainder_id");
                int index_DCR_Visit_Code = cursor.getColumnIndex("remainder_visit_code");

                do {
                    DCRRemainderVisit visit = new DCRRemainderVisit();
                    visit.setDCR_Code(cursor.getString(indexCode));
                    visit.setDCR_Id(cursor.getInt(indexId));
                    visit.setVisit_Id(cursor.getInt(indexVisitId));
                    visit.setRemainder_Id(cursor.getInt(index_DCR_Visit_Code));
                    visitList.add(visit);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitList;
    }

    public void updateDCRHospitalAccompanistIds() {
        List<HospitalModel> visitList = getHospitalVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (HospitalModel visit : visitList) {
                    // The Hospital_Visit_Code key is bound as text taken from the model's hospital
                    // visit code.
                    String doctorAccompanist_Qry = " UPDATE tran_dcr_Hospital_Accompanist SET DCR_Id =" + visit.getDCR_Id() +
                            ", Hos_Visit_Id =" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Hospital_Visit_Code = ?";
                    database.execSQL(doctorAccompanist_Qry, new Object[]{visit.getDCR_Code(), String.valueOf(visit.getHospital_Visit_Code())});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRHospitalSampleAllIds() {
        List<HospitalModel> visitList = getHospitalVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (HospitalModel visit : visitList) {
                    String sampleQry = " UPDATE tran_dcr_hospital_Sample_Details SET DCR_Id =" + visit.getDCR_Id() +
                            ", Hos_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Hospital_Visit_Code = ?";
                    database.execSQL(sampleQry, new Object[]{visit.getDCR_Code(), String.valueOf(visit.getHospital_Visit_Id())});

                    // Batch rows for hospitals are tagged 'Field_Hospital'. They are keyed by DCR
                    // code and by the same visit value used for the sample rows.
                    String batchUpdateQry = " UPDATE tran_DCR_Sample_Batch_Details SET DCR_Id =" + visit.getDCR_Id() +
                            ", Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND DCR_Visit_Code = ?"
                            + " AND Entity_Type = 'Field_Hospital'";
                    database.execSQL(batchUpdateQry, new Object[]{visit.getDCR_Code(), String.valueOf(visit.getHospital_Visit_Id())});
                }
            } finally {
                DBConnectionClose();
            }

        }
    }

    public void updateDCRHospitalDetailedIds() {
        List<HospitalModel> visitList = getHospitalVisitIdAndCodeForAllIdUpdation();

        // Detailed
        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (HospitalModel visit : visitList) {
                    // Hospital detailed rows get the DCR id and Hos_Visit_Id of the visit matched
                    // by DCR code and visit value.
                    String detailed_Qry = " UPDATE tran_dcr_Hospital_Detailed_Details SET DCR_Id =" + visit.getDCR_Id() +
                            ", Hos_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Hospital_Visit_Code = ?";
                    database.execSQL(detailed_Qry, new Object[]{visit.getDCR_Code(), String.valueOf(visit.getHospital_Visit_Id())});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRHospitalFollowupsDetailedIds() {
        List<HospitalModel> visitList = getHospitalVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (HospitalModel visit : visitList) {
                    // Hospital follow-up rows are linked with the same key pair.
                    String detailed_Qry = " UPDATE tran_dcr_Hospital_Follow_Ups SET DCR_Id =" + visit.getDCR_Id() +
                            ", Hos_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Hospital_Visit_Code = ?";
                    database.execSQL(detailed_Qry, new Object[]{visit.getDCR_Code(), String.valueOf(visit.getHospital_Visit_Id())});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRHospitalAttachmentDetailedIds() {
        List<HospitalModel> visitList = getHospitalVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (HospitalModel visit : visitList) {
                    // Hospital attachment rows are linked with the same key pair.
                    String detailed_Qry = " UPDATE tran_dcr_Hospital_Attachment SET DCR_Id =" + visit.getDCR_Id() +
                            ", Hos_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Hospital_Visit_Code = ?";
                    database.execSQL(detailed_Qry, new Object[]{visit.getDCR_Code(), String.valueOf(visit.getHospital_Visit_Id())});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateDCRHospitalContactDetailedIds() {
        List<HospitalModel> visitList = getHospitalVisitIdAndCodeForAllIdUpdation();

        if (null != visitList && visitList.size() > 0) {
            try {
                DBConnectionOpen();

                for (HospitalModel visit : visitList) {
                    // Hospital contact rows are linked with the same key pair.
                    String detailed_Qry = " UPDATE tran_dcr_Hospital_Contact_Details SET DCR_Id =" + visit.getDCR_Id() +
                            ", Hos_Visit_Id=" + visit.getVisit_Id() + " WHERE " +
                            " DCR_Code=? AND Hospital_Visit_Code = ?";
                    database.execSQL(detailed_Qry, new Object[]{visit.getDCR_Code(), String.valueOf(visit.getHospital_Visit_Id())});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    public void updateCalendarHolidayUpdate() {
    }
}

/*
 * Keeps the "additional info" key/value data for doctor visits in three local SQLite tables and
 * fetches the same kind of data from remote services. The three Create_ methods define a table of
 * key definitions per region and entity type, a prefill table of default values per customer, and
 * a transaction table of entered values per DCR and visit. Bulk-insert and delete methods fill
 * those tables, and the read methods turn cursor rows into DCRDoctorAdditionInfo objects through
 * three mapper methods. Every public database method opens the shared connection field and closes
 * it in a finally block, while the Delete helpers and GetDCRIdForUnapproveDCRInsert use that field
 * without opening it. Async Retrofit results, and some local reads, are delivered through four
 * callback interfaces, and each must be registered with its setter before the method that calls it
 * runs.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each instance owns its own handler, connection field and callback fields, so callbacks
 * registered on one instance are not seen by another.
 */
public class DCRDoctorAdditionalInfoRepository {

    /**
     * Shared logger for the class; here it only records exceptions caught in
     * checkAdditionalInfoOrNot.
     */
    private static final LogTracer LOG_TRACER =LogTracer.instance(DCRDoctorAdditionalInfoRepository.class);

    /**
     * Created once in the constructor; every DBConnectionOpen call asks it for the writable
     * database again.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Null until the first DBConnectionOpen call. DBConnectionClose dereferences it, so a close
     * before any open throws a NullPointerException.
     */
    private SQLiteDatabase database = null;
    private int USER_ROLE = 0;
    private Retrofit retrofit;
    /**
     * This and the three fields below are null until the matching setter is called. The methods
     * that use them call them without a null check, so a missing setter turns a result into a
     * NullPointerException.
     */
    private GetDCRAdditionalInfoCB getDCRAdditionalInfoCB;
    private GetAdditionalInfoCB getAdditionalInfoCB;
    private GetAdditionalInfoPrefillCB getAdditionalInfoPrefillCB;
    private InsertAdditionalInfoCB insertAdditionalInfoCB;

    /**
     * Kept so the remote calls can read the company code from preferences and the network state.
     */
    private Context mcontext;

    /**
     * Reads the role from preferences once. A role change made later is not seen by this instance.
     */
    public DCRDoctorAdditionalInfoRepository(Context context) {
        super();
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        this.mcontext = context;
    }

    /**
     * Stores the handler's writable database in the shared field that all queries, inserts and
     * deletes below use. Reads also go through this writable handle.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * The isOpen guard makes a repeated close harmless, but the field must already have been set
     * by DBConnectionOpen.
     */
    public void DBConnectionClose() {
        if (database.isOpen())
            database.close();
    }

    /**
     * DDL for the key-definition table. There is no primary key or unique constraint, so the same
     * Additional_Info_Key_Id can be stored many times; callers avoid duplicates by deleting rows
     * before they insert again.
     */
    public static String Create_mst_Additional_Info() {
        return new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
                .append("mst_Additional_Info").append("(")
                .append("Additional_Info_Key_Id")
                .append(" INT,")
                .append("Additional_Info_Key_Name")
                .append(" TEXT,")
                .append("Additional_Info_Key_Type")
                .append(" TEXT,").append("Region_Code")
                .append(" TEXT,").append("Entity_Type")
                .append(" TEXT);").toString();
    }

    /**
     * DDL for the prefill table. It adds the value, customer, division and date columns to the
     * key-definition columns, and like the other tables it has no key constraint.
     */
    public static String Create_mst_Additional_Info_Prefill() {
        return new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
                .append("mst_Additional_Info_Prefill").append("(")
                .append("Additional_Info_Key_Id")
                .append(" INT,")
                .append("Additional_Info_Key_Name")
                .append(" TEXT,")
                .append("Additional_Info_Key_Value")
                .append(" TEXT,")
                .append("Additional_Info_Key_Type")
                .append(" TEXT,").append("Customer_Code")
                .append(" TEXT,").append("Region_Code")
                .append(" TEXT,").append("Division_Code")
                .append(" TEXT,").append("DCR_Date")
                .append(" TEXT,").append("Entity_Type")
                .append(" TEXT);").toString();
    }

    /**
     * DCR_Id and Visit_Id are TEXT columns, so SQLite stores the ints put into them as text. When
     * the queries below compare these columns with a numeric literal such as DCR_Id = 5, the
     * column's TEXT affinity turns the literal into '5', so the match still works. Cursor.getInt
     * turns the text back into a number when reading.
     */
    public static String Create_tran_DCR_Additional_Info() {
        return new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
                .append("tran_DCR_Additional_Info")
                .append("(").append("DCR_Id")
                .append(" TEXT,").append("Visit_Id")
                .append(" TEXT,").append("DCR_Code")
                .append(" TEXT,")
                .append("DCR_Visit_Code").append(" TEXT,")
                .append("Customer_Code").append(" TEXT,")
                .append("Region_Code").append(" TEXT,")
                .append("Additional_Info_Key_Id")
                .append(" INT,")
                .append("Additional_Info_Key_Name")
                .append(" TEXT,")
                .append("Additional_Info_Key_Value")
                .append(" TEXT,")
                .append("Additional_Info_Key_Type")
                .append(" TEXT,").append("Entity_Type")
                .append(" TEXT);").toString();
    }

    /**
     * Writes key definitions into mst_Additional_Info. The isTransaction flag only decides whether
     * the whole table is emptied first: true replaces every region's rows with the list, false
     * appends to what is already there. With true and an empty list, the table ends up empty.
     */
    public void AdditionalInfoBulkInsert(
            List<DCRDoctorAdditionInfo> dcrAddInfo, boolean isTransaction) {
        DBConnectionOpen();
        try {
            if (isTransaction) {
                database.delete("mst_Additional_Info", null, null);
            }
            // One ContentValues is reused for every row, so clear() at the top of the loop is
            // needed; without it, a column left unset for one item would keep the previous item's
            // value.
            ContentValues dcrAdditionalInfoValues = new ContentValues();
            for (DCRDoctorAdditionInfo AddInfo : dcrAddInfo) {
                dcrAdditionalInfoValues.clear();
                dcrAdditionalInfoValues
                        .put("Additional_Info_Key_Id",
                                AddInfo.getAdditional_Info_Key_Id());
                dcrAdditionalInfoValues
                        .put("Additional_Info_Key_Name",
                                AddInfo.getAdditional_Info_Key_Name());
                dcrAdditionalInfoValues
                        .put("Additional_Info_Key_Type",
                                AddInfo.getAdditional_Info_Key_Type());
                dcrAdditionalInfoValues.put("Region_Code",
                        AddInfo.getRegion_Code());
                dcrAdditionalInfoValues.put("Entity_Type",
                        AddInfo.getEntity_Type());
                // SQLiteDatabase.insert returns -1 when a row fails. That result is ignored and
                // the loop moves on to the next item.
                database.insert("mst_Additional_Info", null,
                        dcrAdditionalInfoValues);
            }

        } finally {
            // The connection is closed even when an insert throws, so the next call on this
            // instance opens a fresh handle.
            DBConnectionClose();

        }

    }

    /**
     * Fills mst_Additional_Info_Prefill. A true isTransaction empties the table across all
     * customers and regions first. This is the only writer shown here that fills DCR_Date and
     * Division_Code.
     */
    public void AdditionalInfoPrefillBulkInsert(
            List<DCRDoctorAdditionInfo> dcrAddInfo, boolean isTransaction) {
        DBConnectionOpen();
        try {
            if (isTransaction) {
                database.delete("mst_Additional_Info_Prefill", null,
                        null);
            }
            // Reused across items for the same reason as in AdditionalInfoBulkInsert: each item
            // clears it first, so no column carries over from the previous item.
            ContentValues dcrAdditionalPrefillInfoValues = new ContentValues();
            for (DCRDoctorAdditionInfo AddInfo : dcrAddInfo) {
                dcrAdditionalPrefillInfoValues.clear();

                // The entity id is stored as the key id
                dcrAdditionalPrefillInfoValues.put(
                        "Additional_Info_Key_Id",
                        AddInfo.getEntity_Id());
                dcrAdditionalPrefillInfoValues.put(
                        "Additional_Info_Key_Name",
                        AddInfo.getAdditional_Info_Key_Name());
                dcrAdditionalPrefillInfoValues.put(
                        "Additional_Info_Key_Value",
                        AddInfo.getAdditional_Info_Key_Value());
                dcrAdditionalPrefillInfoValues.put(
                        "Additional_Info_Key_Type",
                        AddInfo.getAdditional_Info_Key_Type());
                dcrAdditionalPrefillInfoValues.put(
                        "Region_Code",
                        AddInfo.getRegion_Code());
                dcrAdditionalPrefillInfoValues.put(
                        "Entity_Type",
                        AddInfo.getEntity_Type());
                dcrAdditionalPrefillInfoValues.put(
                        "Customer_Code",
                        AddInfo.getCustomer_Code());
                dcrAdditionalPrefillInfoValues
                        .put("DCR_Date",
                                AddInfo.getDCR_Date());
                dcrAdditionalPrefillInfoValues.put(
                        "Division_Code",
                        AddInfo.getDivision_Code());
                // Each stored row keeps the server's entity id in the key id column, which is the
                // column the prefill lookup later filters on.
                database.insert("mst_Additional_Info_Prefill", null,
                        dcrAdditionalPrefillInfoValues);
            }

        } finally {
            DBConnectionClose();

        }

    }

    /**
     * Copies server rows into tran_DCR_Additional_Info and ties each one to a local DCR. Existing
     * rows are not deleted, so importing the same list twice stores every row twice.
     */
    public void UpdateDCRAdditionalInfoDataFromAPI(List<DCRDoctorAdditionInfo> dcraddInfoData) {
        try{
            // The connection has to be open before the loop, because GetDCRIdForUnapproveDCRInsert
            // queries through the shared field and does not open it itself.
            DBConnectionOpen();
            for (DCRDoctorAdditionInfo addInfo : dcraddInfoData) {
                // Flag 1 is passed on to the master lookup. Example: codes A, A and B, where A
                // matches DCR_Id 12 and B matches nothing, give two rows with DCR_Id 12, and B's
                // row is dropped.
                int dcrId = GetDCRIdForUnapproveDCRInsert(addInfo.getDCR_Code(), 1);
                ContentValues additionalInfoValues = new ContentValues();
                // -1 is the lookup's "not found or failed" value. Any other id, including 0, is
                // treated as a match.
                if (dcrId > -1) {
                    additionalInfoValues.clear();
                    additionalInfoValues
                            .put("Additional_Info_Key_Id",
                                    addInfo.getEntity_Id());
                    additionalInfoValues.put("Additional_Info_Key_Name",
                            addInfo.getAdditional_Info_Key_Name());
                    additionalInfoValues.put("Additional_Info_Key_Value",
                            addInfo.getAdditional_Info_Key_Value());
                    additionalInfoValues.put("Additional_Info_Key_Type",
                            addInfo.getAdditional_Info_Key_Type());
                    additionalInfoValues.put("Region_Code",
                            addInfo.getRegion_Code());
                    additionalInfoValues.put("Entity_Type",
                            addInfo.getEntity_Type());

                    additionalInfoValues.put("Customer_Code",
                            addInfo.getCustomer_Code());
                    additionalInfoValues.put("DCR_Code",
                            addInfo.getDCR_Code());
                    additionalInfoValues.put("DCR_Visit_Code",
                            addInfo.getDCR_Visit_Code());

                    // DCR id is taken from the local DCR master
                    additionalInfoValues.put("Visit_Id",
                            addInfo.getVisit_Id());
                    // The local id from the lookup replaces the server's DCR id, so the rows join
                    // to the local master instead.
                    additionalInfoValues.put("DCR_Id",
                            dcrId);

                    database.insert("tran_DCR_Additional_Info", null,
                            additionalInfoValues);

                }
            }
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the whole transaction table with the given list, across all DCRs and visits. Unlike
     * UpdateDCRAdditionalInfoDataFromAPI, it stores each item's own DCR_Id without checking
     * tran_DCR_Master.
     */
    public void dcrAddiotionInfoBulkInsert(List<DCRDoctorAdditionInfo> dcrAddInfo) {
        try {
            DBConnectionOpen();
            database.delete("tran_DCR_Additional_Info", null,
                    null);
            for (DCRDoctorAdditionInfo addInfo : dcrAddInfo) {
                // A fresh ContentValues is made for each item, so nothing from the previous row
                // can leak into the next.
                ContentValues additionalInfoValues = new ContentValues();
                additionalInfoValues
                        .put("Additional_Info_Key_Id",
                                addInfo.getEntity_Id());
                additionalInfoValues.put("Additional_Info_Key_Name",
                        addInfo.getAdditional_Info_Key_Name());
                additionalInfoValues.put("Additional_Info_Key_Value",
                        addInfo.getAdditional_Info_Key_Value());
                additionalInfoValues.put("Additional_Info_Key_Type",
                        addInfo.getAdditional_Info_Key_Type());
                additionalInfoValues.put("Region_Code",
                        addInfo.getRegion_Code());
                additionalInfoValues.put("Entity_Type",
                        addInfo.getEntity_Type());
                additionalInfoValues.put("Customer_Code",
                        addInfo.getCustomer_Code());
                additionalInfoValues.put("DCR_Code",
                        addInfo.getDCR_Code());
                additionalInfoValues.put("DCR_Visit_Code",
                        addInfo.getDCR_Visit_Code());
                additionalInfoValues.put("Visit_Id",
                        addInfo.getVisit_Id());
                additionalInfoValues.put("DCR_Id",
                        addInfo.getDCR_Id());

                database.insert("tran_DCR_Additional_Info", null,
                        additionalInfoValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Finds the local DCR_Id for a DCR code among master rows with the given Flag and DCR_Status 0
     * or 3. The connection must already be open. With several matches, the first row returned
     * wins; the query has no ORDER BY, so which row comes first is not fixed.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DcrCode, int flag) {
        String UNAPPROVALCOLUMN = "DCR_Id";
        int DCRId = -1;
        // The code is bound as a parameter, while flag is pasted in as an int literal, which is
        // safe because it can only be digits.
        String Query = "SELECT " + UNAPPROVALCOLUMN
                + " FROM tran_DCR_Master WHERE DCR_Code=?"
                + " AND Flag = " + flag + " AND DCR_Status IN(0,3)";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(Query, new String[]{String.valueOf(DcrCode)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCRId = cursor.getInt(cursor
                        .getColumnIndex(UNAPPROVALCOLUMN));
                cursor.close();
            }
            cursor.close();
        } catch (Throwable throwable) {
            DCRId = -1;
        }
        return DCRId;
    }

    /**
     * Writes one visit's entered values into the transaction table. A null or empty list changes
     * nothing and fires no callback. DCR_Code and DCR_Visit_Code are not set here, so these rows
     * keep NULL in those columns.
     */
    public void insertDcrAdditionalInfoDetails(
            List<DCRDoctorAdditionInfo> addInfoData, boolean isTransaction,
            String customerCode, int dcrId, int visitId, String RegionCode) {
        DBConnectionOpen();
        try {
            if (addInfoData != null) {
                if (addInfoData.size() > 0) {
                    if (isTransaction) {
                        // Deletes only rows that match the dcrId, visitId, customerCode and
                        // RegionCode arguments. The inserted rows take their ids from each item,
                        // so the replace is clean only when the items carry those same values.
                        DeleteDCRAdditionalInfoDetails(dcrId, visitId,
                                customerCode, RegionCode);
                    }

                    ContentValues AdditionalInfoDataValue;
                    for (DCRDoctorAdditionInfo addInfo : addInfoData) {
                        AdditionalInfoDataValue = new ContentValues();
                        AdditionalInfoDataValue
                                .put("Additional_Info_Key_Id",
                                        addInfo.getAdditional_Info_Key_Id());
                        AdditionalInfoDataValue.put("Additional_Info_Key_Name",
                                addInfo.getAdditional_Info_Key_Name());
                        AdditionalInfoDataValue.put("Additional_Info_Key_Type",
                                addInfo.getAdditional_Info_Key_Type());
                        AdditionalInfoDataValue.put("Additional_Info_Key_Value",
                                addInfo.getAdditional_Info_Key_Value());
                        AdditionalInfoDataValue.put("Region_Code",
                                addInfo.getRegion_Code());
                        AdditionalInfoDataValue.put("Entity_Type",
                                addInfo.getEntity_Type());
                        AdditionalInfoDataValue.put("DCR_Id",
                                addInfo.getDCR_Id());
                        AdditionalInfoDataValue.put("Visit_Id",
                                addInfo.getVisit_Id());
                        AdditionalInfoDataValue
                                .put("Customer_Code",
                                        addInfo.getCustomer_Code());

                        database.insert("tran_DCR_Additional_Info", null,
                                AdditionalInfoDataValue);
                    }

                    // Fires once, with 1, after every item has been passed to insert, whether or
                    // not each insert returned -1. It runs before the finally block closes the
                    // connection.
                    insertAdditionalInfoCB.insertAdditionalInfoSuccessCB(1);
                }
            }
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * The connection must already be open. The ints are pasted into the SQL and the strings are
     * bound. String.valueOf turns a null code into the text "null", so a null argument only
     * matches rows that hold that literal text, not SQL NULL rows.
     */
    public void DeleteDCRAdditionalInfoDetails(int dcrId, int visitId, String customerCode, String RegionCode) {
        String strQuery="DELETE FROM tran_DCR_Additional_Info WHERE DCR_Id="
                + dcrId + " AND Visit_Id=" + visitId
                + " AND Customer_Code=? AND Region_Code=?";
        database.execSQL(strQuery, new Object[]{String.valueOf(customerCode), String.valueOf(RegionCode)});

    }

    /**
     * Replaces one customer's prefill rows in a region. Unlike AdditionalInfoPrefillBulkInsert, it
     * stores getAdditional_Info_Key_Id rather than the entity id, and it leaves DCR_Date and
     * Division_Code NULL.
     */
    public void updateAdditionalInfoPrefillDetails(
            List<DCRDoctorAdditionInfo> addInfoData, boolean isTransaction,
            String customerCode, String RegionCode) {
        DBConnectionOpen();
        try {
            if (isTransaction) {
                // Runs before the list is read. A null list therefore throws in the loop after the
                // delete has already happened, and the finally block still closes the connection.
                DeleteDCRAdditionalInfoPrefillDetails(customerCode, RegionCode);
            }
            ContentValues AdditionalInfoDataValue;
            for (DCRDoctorAdditionInfo addInfo : addInfoData) {

                AdditionalInfoDataValue = new ContentValues();
                AdditionalInfoDataValue.put(
                        "Additional_Info_Key_Id",
                        addInfo.getAdditional_Info_Key_Id());
                AdditionalInfoDataValue.put(
                        "Additional_Info_Key_Name",
                        addInfo.getAdditional_Info_Key_Name());
                AdditionalInfoDataValue.put(
                        "Additional_Info_Key_Type",
                        addInfo.getAdditional_Info_Key_Type());
                AdditionalInfoDataValue.put(
                        "Additional_Info_Key_Value",
                        addInfo.getAdditional_Info_Key_Value());
                AdditionalInfoDataValue.put(
                        "Region_Code",
                        addInfo.getRegion_Code());
                AdditionalInfoDataValue.put(
                        "Entity_Type",
                        addInfo.getEntity_Type());
                AdditionalInfoDataValue.put(
                        "Customer_Code",
                        addInfo.getCustomer_Code());
                database.insert("mst_Additional_Info_Prefill",
                        null, AdditionalInfoDataValue);
            }

        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Needs a connection that is already open. It removes every prefill key for the pair, whatever
     * its entity type or date.
     */
    public void DeleteDCRAdditionalInfoPrefillDetails(String customerCode, String RegionCode) {
        String strQuery="DELETE FROM mst_Additional_Info_Prefill WHERE Customer_Code=?"
                + " AND Region_Code=?";
        database.execSQL(strQuery, new Object[]{String.valueOf(customerCode), String.valueOf(RegionCode)});

    }

    /**
     * Region-wide delete of prefill rows across every customer. It does not open the connection,
     * so the caller has to open it first and close it afterwards.
     */
    public void DeleteAccompanistAdditionalInfoPrefillDetails( String RegionCode) {
        String strQuery="DELETE FROM mst_Additional_Info_Prefill WHERE " +
                "Region_Code=?";
        database.execSQL(strQuery, new Object[]{String.valueOf(RegionCode)});

    }

    /**
     * Region-wide delete of key definitions, with the same open-connection precondition as the
     * method above.
     */
    public void DeleteAccompanistAdditionalInfoDetails( String RegionCode) {
        String strQuery="DELETE FROM mst_Additional_Info WHERE " +
                "Region_Code=?";
        database.execSQL(strQuery, new Object[]{String.valueOf(RegionCode)});

    }


    /**
     * Delivers the region's key definitions for one entity type through getAdditionalInfoCB rather
     * than a return value. No matching rows still counts as success, with an empty list. The
     * callback runs on the calling thread while the connection is still open.
     */
    public void getDoctorAdditionalInfoForDoctor(String RegionCode, String entityType) {
        List<DCRDoctorAdditionInfo> mList = new ArrayList<DCRDoctorAdditionInfo>();

        String Query = " SELECT * FROM mst_Additional_Info"
                + " WHERE Region_Code = ?"
                + " AND  Entity_Type = ?";
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(Query, new String[]{String.valueOf(RegionCode), String.valueOf(entityType)});
            getAdditionalInfoCB.getAdditionalInfoSuccessCB(getAdditionalInfoForFromCursor(cursor));
            cursor.close();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            getAdditionalInfoCB.getAdditionalInfoFailureCB("Network error, try again.");

        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Maps mst_Additional_Info rows, reading five columns and no value column. A null cursor or
     * zero rows gives an empty list, never null. The cursor is not closed here, so closing it is
     * the caller's job.
     */
    public List<DCRDoctorAdditionInfo> getAdditionalInfoForFromCursor(
            Cursor cursor) {

        int Additional_Info_Key_NameIndex, Additional_Info_Key_IdIndex, Additional_Info_Key_TypeIndex, Region_CodeIndex, Entity_TypeIndex;

        List<DCRDoctorAdditionInfo> mdcrDoctorAdditionInfoList = new ArrayList<DCRDoctorAdditionInfo>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            // Column positions are looked up once on the first row and reused for every row.
            // do-while is valid here because the count check above guarantees at least one row.
            cursor.moveToFirst();

            Additional_Info_Key_NameIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Name");
            Additional_Info_Key_IdIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Id");
            Additional_Info_Key_TypeIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Type");
            Region_CodeIndex = cursor
                    .getColumnIndex("Region_Code");
            Entity_TypeIndex = cursor
                    .getColumnIndex("Entity_Type");
            do {
                DCRDoctorAdditionInfo doctorAdditionInfo = new DCRDoctorAdditionInfo();
                doctorAdditionInfo.setAdditional_Info_Key_Name(cursor
                        .getString(Additional_Info_Key_NameIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Id(cursor
                        .getInt(Additional_Info_Key_IdIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Type(cursor
                        .getString(Additional_Info_Key_TypeIndex));
                doctorAdditionInfo.setRegion_Code(cursor
                        .getString(Region_CodeIndex));
                doctorAdditionInfo.setEntity_Type(cursor
                        .getString(Entity_TypeIndex));

                mdcrDoctorAdditionInfoList.add(doctorAdditionInfo);

            } while (cursor.moveToNext());
        }
        return mdcrDoctorAdditionInfoList;

    }


    /**
     * Returns the first prefill row for region, entity type, key id and customer, or null when
     * there is none or the query fails. Errors are only printed, so a failure looks the same as
     * "no prefill".
     */
    public DCRDoctorAdditionInfo getDoctorAdditionalInfoPrefillForDoctor(String RegionCode, String entityType, int Addinfokeyid, String CustomerCode) {
        List<DCRDoctorAdditionInfo> mList = new ArrayList<DCRDoctorAdditionInfo>();

        // The key id is pasted in as an int literal and compared with the INT column. The three
        // strings are bound, so nulls become the text "null" as in the delete methods.
        String Query = " SELECT * FROM mst_Additional_Info_Prefill"
                + " WHERE Region_Code = ?"
                + " AND  Entity_Type = ? AND  Additional_Info_Key_Id"
                + " = " + Addinfokeyid + " AND Customer_Code = ?";
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(Query, new String[]{String.valueOf(RegionCode), String.valueOf(entityType), String.valueOf(CustomerCode)});
            mList = getAdditionalInfoPrefillForFromCursor(cursor);
            cursor.close();

        } catch (Throwable throwable) {
            throwable.printStackTrace();

        } finally {
            DBConnectionClose();
        }

        DCRDoctorAdditionInfo doctorAdditionInfoPrefill = null;
        if (mList != null && mList.size() > 0) {
            doctorAdditionInfoPrefill = mList.get(0);
        }
        return doctorAdditionInfoPrefill;
    }


    /**
     * Maps prefill rows, reading seven columns. DCR_Date and Division_Code are stored but not read
     * back, so those fields stay unset on the returned objects. The cursor is left open for the
     * caller to close.
     */
    public List<DCRDoctorAdditionInfo> getAdditionalInfoPrefillForFromCursor(
            Cursor cursor) {

        int Additional_Info_Key_NameIndex, Additional_Info_Key_ValueIndex, Additional_Info_Key_IdIndex, Additional_Info_Key_TypeIndex, Region_CodeIndex, Entity_TypeIndex, CustomerCodeIndex;

        List<DCRDoctorAdditionInfo> mdcrDoctorAdditionInfoList = new ArrayList<DCRDoctorAdditionInfo>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();

            Additional_Info_Key_NameIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Name");
            Additional_Info_Key_IdIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Id");
            Additional_Info_Key_TypeIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Type");
            Additional_Info_Key_ValueIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Value");

            Entity_TypeIndex = cursor
                    .getColumnIndex("Entity_Type");
            CustomerCodeIndex = cursor
                    .getColumnIndex("Customer_Code");
            Region_CodeIndex = cursor
                    .getColumnIndex("Region_Code");

            do {
                DCRDoctorAdditionInfo doctorAdditionInfo = new DCRDoctorAdditionInfo();
                doctorAdditionInfo.setAdditional_Info_Key_Name(cursor
                        .getString(Additional_Info_Key_NameIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Id(cursor
                        .getInt(Additional_Info_Key_IdIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Value(cursor
                        .getString(Additional_Info_Key_ValueIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Type(cursor
                        .getString(Additional_Info_Key_TypeIndex));

                doctorAdditionInfo.setRegion_Code(cursor
                        .getString(Region_CodeIndex));
                doctorAdditionInfo.setEntity_Type(cursor
                        .getString(Entity_TypeIndex));
                doctorAdditionInfo.setCustomer_Code(cursor
                        .getString(CustomerCodeIndex));

                mdcrDoctorAdditionInfoList.add(doctorAdditionInfo);

            } while (cursor.moveToNext());
        }
        return mdcrDoctorAdditionInfoList;

    }

    /**
     * Reports whether the visit has any row at all in the transaction table. Only the cursor count
     * is used, not the selected columns. Errors are logged and reported as false.
     */
    public boolean checkAdditionalInfoOrNot(int DcrId, int visitId) {

        DBConnectionOpen();
        boolean isAdditionalInfo = false;

        Cursor cursorVal = null;

        try {

            cursorVal = database.query(
                    "tran_DCR_Additional_Info",
                    new String[]{"Visit_Id",
                            "DCR_Id",
                            "DCR_Visit_Code",
                            "Customer_Code",
                            "Entity_Type",
                            "Additional_Info_Key_Name",
                            "Additional_Info_Key_Id",
                            "Additional_Info_Key_Value",
                            "Additional_Info_Key_Type",
                            "Region_Code"},
                    "DCR_Id=? AND Visit_Id=?",
                    new String[]{String.valueOf(DcrId),
                            String.valueOf(visitId)}, null, null, null);

            if (cursorVal != null && cursorVal.getCount() > 0) {
                isAdditionalInfo = true;
            }

        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            // The cursor is closed in finally, so it is released even when the query throws.
            if (cursorVal != null)
                cursorVal.close();
            DBConnectionClose();
        }
        return isAdditionalInfo;
    }

    /**
     * Returns the visit's rows that have a value, or null instead of an empty list, so callers
     * must check for null.
     */
    public List<DCRDoctorAdditionInfo> getDoctorAdditionalInfoDetailsBasedOnDcrId(int DCRId, int visitId) {
        List<DCRDoctorAdditionInfo> mList = new ArrayList<DCRDoctorAdditionInfo>();

        String Query = " SELECT * FROM tran_DCR_Additional_Info"
                + " WHERE DCR_Id = " + DCRId
                + " AND  Visit_Id"
                + " = " + visitId + " AND Additional_Info_Key_Value <> ''";
        Cursor cursor = null;
        Log.d("VisitSelecQuery", Query);
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(Query, null);
            mList = getAdditionalInfoDetailFromCursor(cursor);
            cursor.close();

        } catch (Throwable throwable) {
            throwable.printStackTrace();

        } finally {
            DBConnectionClose();
        }

        List<DCRDoctorAdditionInfo> dcrDoctorAdditionInfoList = null;
        if (mList != null && mList.size() > 0) {
            dcrDoctorAdditionInfoList = mList;
        }
        return dcrDoctorAdditionInfoList;

    }

    /**
     * Same visit query without the value filter, so empty entries are included. The result goes to
     * getDCRAdditionalInfoCB instead of being returned, and an empty list still counts as success.
     */
    public void getDoctorAdditionalInfoDetailsForReports(int DCRId, int visitId) {
        List<DCRDoctorAdditionInfo> mList = new ArrayList<DCRDoctorAdditionInfo>();

        String Query = " SELECT * FROM tran_DCR_Additional_Info"
                + " WHERE DCR_Id = " + DCRId
                + " AND  Visit_Id"
                + " = " + visitId;
        Cursor cursor = null;
        Log.d("VisitSelecQuery", Query);
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(Query, null);
            mList = getAdditionalInfoDetailFromCursor(cursor);
            getDCRAdditionalInfoCB.getDCRAdditionalInfoSuccessCB(mList);
            cursor.close();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            getDCRAdditionalInfoCB.getDCRAdditionalInfoFailureCB("Something went wrong, Please try again later.");
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Gathers every visit's rows for one DCR. It returns an empty list, never null, when nothing
     * matches or the query fails.
     */
    public List<DCRDoctorAdditionInfo> getDoctorAdditionalInfoDetailsForUploadBasedOnDcrId(int DCRId) {

        List<DCRDoctorAdditionInfo> mList = new ArrayList<DCRDoctorAdditionInfo>();

        String Query = " SELECT * FROM tran_DCR_Additional_Info"
                + " WHERE DCR_Id = " + DCRId;
        Cursor cursor = null;
        Log.d("VisitSelecQuery", Query);
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(Query, null);
            mList = getAdditionalInfoDetailFromCursor(cursor);
            cursor.close();
        } catch (Throwable throwable) {
            throwable.printStackTrace();

        } finally {
            DBConnectionClose();
        }
        return mList;
    }

    /**
     * Maps tran_DCR_Additional_Info rows, reading eleven columns. The key id column is read into
     * Entity_Id, which mirrors the writers that store the entity id in that column. The
     * Additional_Info_Key_Id field is not set, and the cursor stays open for the caller.
     */
    public List<DCRDoctorAdditionInfo> getAdditionalInfoDetailFromCursor(Cursor cursor) {

        int Additional_Info_Key_NameIndex, Additional_Info_Key_IdIndex, Additional_Info_Key_TypeIndex, Region_CodeIndex, Entity_TypeIndex, Additional_Info_Key_ValueIndex, CustomerCodeIndex,
                DCR_CodeIndex,
                DCR_Visit_CodeIndex,
                DCR_IdIndex,
                Visit_IdIndex;

        List<DCRDoctorAdditionInfo> mdcrDoctorAdditionInfoList = new ArrayList<DCRDoctorAdditionInfo>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();
            DCR_IdIndex = cursor
                    .getColumnIndex("DCR_Id");
            Visit_IdIndex = cursor
                    .getColumnIndex("Visit_Id");
            Additional_Info_Key_NameIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Name");
            Additional_Info_Key_ValueIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Value");
            Additional_Info_Key_IdIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Id");
            Additional_Info_Key_TypeIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Type");
            CustomerCodeIndex = cursor
                    .getColumnIndex("Customer_Code");
            Region_CodeIndex = cursor
                    .getColumnIndex("Region_Code");

            DCR_CodeIndex = cursor
                    .getColumnIndex("DCR_Code");
            DCR_Visit_CodeIndex = cursor
                    .getColumnIndex("DCR_Visit_Code");
            Entity_TypeIndex = cursor
                    .getColumnIndex("Entity_Type");


            do {
                DCRDoctorAdditionInfo doctorAdditionInfo = new DCRDoctorAdditionInfo();

                doctorAdditionInfo.setDCR_Id(cursor
                        .getInt(DCR_IdIndex));
                doctorAdditionInfo.setVisit_Id(cursor
                        .getInt(Visit_IdIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Name(cursor
                        .getString(Additional_Info_Key_NameIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Value(cursor
                        .getString(Additional_Info_Key_ValueIndex));
                doctorAdditionInfo.setEntity_Id(cursor
                        .getInt(Additional_Info_Key_IdIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Type(cursor
                        .getString(Additional_Info_Key_TypeIndex));

                doctorAdditionInfo.setCustomer_Code(cursor
                        .getString(CustomerCodeIndex));
                doctorAdditionInfo.setRegion_Code(cursor
                        .getString(Region_CodeIndex));
                doctorAdditionInfo.setDCR_Code(cursor
                        .getString(DCR_CodeIndex));
                doctorAdditionInfo.setDCR_Visit_Code(cursor
                        .getString(DCR_Visit_CodeIndex));
                doctorAdditionInfo.setEntity_Type(cursor
                        .getString(Entity_TypeIndex));
                mdcrDoctorAdditionInfoList.add(doctorAdditionInfo);

            } while (cursor.moveToNext());
        }
        return mdcrDoctorAdditionInfoList;

    }

    /**
     * Applies exactly the same column-to-field mapping as getAdditionalInfoDetailFromCursor, with
     * the same empty-list and open-cursor behaviour.
     */
    public List<DCRDoctorAdditionInfo> getAdditionalInfoDetailForUploadFromCursor(Cursor cursor) {

        int Additional_Info_Key_NameIndex, Additional_Info_Key_IdIndex, Additional_Info_Key_TypeIndex, Region_CodeIndex, Entity_TypeIndex, Additional_Info_Key_ValueIndex, CustomerCodeIndex, DCR_CodeIndex, DCR_Visit_CodeIndex, DCR_IdIndex, Visit_IdIndex;

        List<DCRDoctorAdditionInfo> mdcrDoctorAdditionInfoList = new ArrayList<DCRDoctorAdditionInfo>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();
            DCR_IdIndex = cursor
                    .getColumnIndex("DCR_Id");
            Visit_IdIndex = cursor
                    .getColumnIndex("Visit_Id");
            Additional_Info_Key_NameIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Name");
            Additional_Info_Key_ValueIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Value");
            Additional_Info_Key_IdIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Id");
            Additional_Info_Key_TypeIndex = cursor
                    .getColumnIndex("Additional_Info_Key_Type");
            CustomerCodeIndex = cursor
                    .getColumnIndex("Customer_Code");
            Region_CodeIndex = cursor
                    .getColumnIndex("Region_Code");

            DCR_CodeIndex = cursor
                    .getColumnIndex("DCR_Code");
            DCR_Visit_CodeIndex = cursor
                    .getColumnIndex("DCR_Visit_Code");
            Entity_TypeIndex = cursor
                    .getColumnIndex("Entity_Type");


            do {
                DCRDoctorAdditionInfo doctorAdditionInfo = new DCRDoctorAdditionInfo();

                doctorAdditionInfo.setDCR_Id(cursor
                        .getInt(DCR_IdIndex));
                doctorAdditionInfo.setVisit_Id(cursor
                        .getInt(Visit_IdIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Name(cursor
                        .getString(Additional_Info_Key_NameIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Value(cursor
                        .getString(Additional_Info_Key_ValueIndex));
                doctorAdditionInfo.setEntity_Id(cursor
                        .getInt(Additional_Info_Key_IdIndex));
                doctorAdditionInfo.setAdditional_Info_Key_Type(cursor
                        .getString(Additional_Info_Key_TypeIndex));

                doctorAdditionInfo.setCustomer_Code(cursor
                        .getString(CustomerCodeIndex));
                doctorAdditionInfo.setRegion_Code(cursor
                        .getString(Region_CodeIndex));
                doctorAdditionInfo.setDCR_Code(cursor
                        .getString(DCR_CodeIndex));
                doctorAdditionInfo.setDCR_Visit_Code(cursor
                        .getString(DCR_Visit_CodeIndex));
                doctorAdditionInfo.setEntity_Type(cursor
                        .getString(Entity_TypeIndex));
                mdcrDoctorAdditionInfoList.add(doctorAdditionInfo);

            } while (cursor.moveToNext());
        }
        return mdcrDoctorAdditionInfoList;

    }

    /**
     * CustomerType 0 reads the local transaction table with DcrId and visitId. Any other value
     * asks the server using the customer, region and division codes. Both paths answer through
     * getDCRAdditionalInfoCB.
     */
    public void getDCRAdditionslInfoForReports(int DcrId, int visitId,
                                               String CustomerCode, String RegionCode, String DivisionCode, int CustomerType) {
        if (CustomerType == 0) {
            getDoctorAdditionalInfoDetailsForReports(DcrId, visitId);
        } else {
            GetDoctorAdditionalInfoForReportsAPI(CustomerCode, RegionCode, DivisionCode);
        }
    }

    /**
     * Asks the report endpoint with the company code from preferences. There is no network check
     * first; when the device is offline, Retrofit calls onFailure instead.
     */
    private void GetDoctorAdditionalInfoForReportsAPI(String CustomerCode, String RegionCode, String DivisionCode) {
        CustomerService customerService = RetrofitAPIBuilder.getInstance().create(
                CustomerService.class);
        Call<APIResponse<DCRDoctorAdditionInfo>> call = customerService.GetDCRCustomerMasterAdditionalInfoForReports(PreferenceUtils.getCompanyCode(mcontext), DivisionCode,
                CustomerCode, RegionCode);
        call.enqueue(new Callback<APIResponse<DCRDoctorAdditionInfo>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorAdditionInfo>> call,
                                   Response<APIResponse<DCRDoctorAdditionInfo>> response) {
                // Retrofit leaves body() null for non-2xx HTTP responses, so those fall into the
                // "No records found" branch together with any status other than 1.
                APIResponse<DCRDoctorAdditionInfo> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRDoctorAdditionInfo> mAdditionInfoList = apiResponse.getResult();
                    getDCRAdditionalInfoCB.getDCRAdditionalInfoSuccessCB(mAdditionInfoList);
                } else {
                    getDCRAdditionalInfoCB.getDCRAdditionalInfoFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorAdditionInfo>> call, Throwable t) {
                getDCRAdditionalInfoCB.getDCRAdditionalInfoFailureCB("Network error, try again.");
            }
        });

    }

    /*
     * Additional Info PreFill ..
     */
    public void getAdditionalInfoPrefillDetails(LstAccompanist oAccompanist) {
        // Requests prefill values for the given accompanist object. The list goes straight to
        // getAdditionalInfoPrefillCB, and nothing is written to the local tables here.
        CustomerService customerService = RetrofitAPIBuilder.getInstance().create(
                CustomerService.class);
        Call<APIResponse<DCRDoctorAdditionInfo>> call = customerService.getAdditionalInfoPrefill(PreferenceUtils.getCompanyCode(mcontext),
                oAccompanist);
        call.enqueue(new Callback<APIResponse<DCRDoctorAdditionInfo>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorAdditionInfo>> call,
                                   Response<APIResponse<DCRDoctorAdditionInfo>> response) {
                // The raw APIResponse type makes getResult an unchecked list, so the element type
                // is assumed rather than checked.
                APIResponse apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        List<DCRDoctorAdditionInfo> mAdditionalInfoList = apiResponse.getResult();
                        getAdditionalInfoPrefillCB.getAdditionalInfoPrefillSuccessCB(mAdditionalInfoList);
                    } else {
                        // The failure text carries the server's status and message. A null body
                        // gets a separate text, which lets the listener tell the two cases apart.
                        getAdditionalInfoPrefillCB.getAdditionalInfoPrefillFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                    }

                } else {
                    getAdditionalInfoPrefillCB.getAdditionalInfoPrefillFailureCB("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorAdditionInfo>> call, Throwable t) {
                getAdditionalInfoPrefillCB.getAdditionalInfoPrefillFailureCB("onFailure :" + t.getMessage());
            }
        });

    }

    /**
     * Fetches key definitions from the server for the given object. It reports through the same
     * getAdditionalInfoCB as the local query, so a listener cannot tell which source answered.
     */
    public void getAdditionalInfoDetails(LstAccompanist obj) {
        CustomerService customerService = RetrofitAPIBuilder.getInstance().create(
                CustomerService.class);
        Call<APIResponse<DCRDoctorAdditionInfo>> call = customerService.getAdditionalInfo(PreferenceUtils.getCompanyCode(mcontext),
                obj);
        call.enqueue(new Callback<APIResponse<DCRDoctorAdditionInfo>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorAdditionInfo>> call,
                                   Response<APIResponse<DCRDoctorAdditionInfo>> response) {
                APIResponse apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        List<DCRDoctorAdditionInfo> mAdditionalInfoList = apiResponse.getResult();
                        getAdditionalInfoCB.getAdditionalInfoSuccessCB(mAdditionalInfoList);
                    } else {
                        getAdditionalInfoCB.getAdditionalInfoFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                    }

                } else {
                    getAdditionalInfoCB.getAdditionalInfoFailureCB("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorAdditionInfo>> call, Throwable t) {
                getAdditionalInfoCB.getAdditionalInfoFailureCB("onFailure :" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the DCR additional info from the API
     */
    public void getDCRAdditionalInfoDetailsFromAPI(final DCRParameterV59 p) {
        // Without a network, the failure callback fires at once on the calling thread and no
        // request is made.
        if (NetworkUtils.isNetworkAvailable(mcontext)) {
            DCRDoctorVisitService dcrDoctorVisitService = RetrofitAPIBuilder
                    .getInstance().create(DCRDoctorVisitService.class);
            // The DCRParameterV59 object is passed to the service as it is. This repository does
            // not read or change it.
            Call<APIResponse<DCRDoctorAdditionInfo>> call = dcrDoctorVisitService
                    .GetDCRCustomerMasterAdditionalInfo(p);
            call.enqueue(new Callback<APIResponse<DCRDoctorAdditionInfo>>() {
                @Override
                public void onResponse(
                        Call<APIResponse<DCRDoctorAdditionInfo>> call,
                        Response<APIResponse<DCRDoctorAdditionInfo>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<DCRDoctorAdditionInfo> mAdditionalInfoList = apiResponse.getResult();
                            getDCRAdditionalInfoCB.getDCRAdditionalInfoSuccessCB(mAdditionalInfoList);
                        } else {
                            getDCRAdditionalInfoCB.getDCRAdditionalInfoFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }

                    } else {
                        getDCRAdditionalInfoCB.getDCRAdditionalInfoFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(
                        Call<APIResponse<DCRDoctorAdditionInfo>> call,
                        Throwable t) {
                    getDCRAdditionalInfoCB.getDCRAdditionalInfoFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRAdditionalInfoCB.getDCRAdditionalInfoFailureCB("No Network");
        }
    }

    /**
     * Only one listener per callback type is kept; calling a setter again replaces the earlier
     * listener for every later result.
     */
    public void setGetDCRAdditionalInfoCB(
            GetDCRAdditionalInfoCB getDCRAdditionalInfoCB) {
        this.getDCRAdditionalInfoCB = getDCRAdditionalInfoCB;
    }

    public void setGetAdditionalInfoPrefillCB(GetAdditionalInfoPrefillCB getAdditionalInfoPrefillCB) {
        this.getAdditionalInfoPrefillCB = getAdditionalInfoPrefillCB;
    }

    public void setGetAdditionalInfoCB(GetAdditionalInfoCB getAdditionalInfoCB) {
        this.getAdditionalInfoCB = getAdditionalInfoCB;
    }

    /**
     * Has to be set before a non-empty insertDcrAdditionalInfoDetails call, because that method
     * calls this listener without a null check.
     */
    public void setGetInsertAdditionalInfoCB(InsertAdditionalInfoCB insertAdditionalInfoCB) {
        this.insertAdditionalInfoCB = insertAdditionalInfoCB;
    }

    /**
     * Callback listener
     */
    public interface GetDCRAdditionalInfoCB {
        /**
         * Receives either the local rows for a visit or the server's result list. A local list can
         * be empty; a server list can be whatever getResult returned, including null.
         */
        void getDCRAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> intValue);

        void getDCRAdditionalInfoFailureCB(String errorMsg);
    }

    /**
     * Used only by getAdditionalInfoPrefillDetails. The failure text starts with the status and
     * message, the null-response note, or the onFailure message.
     */
    public interface GetAdditionalInfoPrefillCB {
        void getAdditionalInfoPrefillSuccessCB(List<DCRDoctorAdditionInfo> intValue);

        void getAdditionalInfoPrefillFailureCB(String errorMsg);
    }

    /**
     * Shared by the local key-definition query and the remote getAdditionalInfoDetails call.
     */
    public interface GetAdditionalInfoCB {
        void getAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> intValue);

        void getAdditionalInfoFailureCB(String errorMsg);
    }

    public interface InsertAdditionalInfoCB {
        /**
         * In this class it is called only with 1, after a non-empty list has been written for a
         * visit.
         */
        void insertAdditionalInfoSuccessCB(int intValue);

        void insertAdditionalInfoFailureCB(String errorMsg);
    }
}

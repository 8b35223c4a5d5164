/*
 * Stores and reads the attendance-day activity records of a DCR in SQLite: call activities, MC
 * activities and the CME products tied to them, kept in three tables linked by DCR_Id and
 * Visit_Id. Each public database method opens the shared connection field, works through it, and
 * closes it in a finally block. Because one field holds the connection, a close in one call ends
 * the connection that any overlapping call on the same instance is using. Writes and visit-level
 * reads report through two listener interfaces that callers register first, while the DCR-level
 * upload reads and small lookups return their results directly. Cursor mappers turn rows into
 * DCRActivityModel objects, and the upload variants add company code and id from preferences.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits from DatabaseHandler but opens its connections through a second DatabaseHandler built
 * in the constructor, so the inherited helper is not the one used for reads and writes here.
 */
public class DCRAttendanceActivityRepository extends DatabaseHandler {

    /**
     * The connection every method works through. It stays null until DBConnectionOpen runs, so
     * DBConnectionClose and GetDCRIdForUnapproveDCRInsert both need an earlier open.
     */
    SQLiteDatabase mSQLiteDatabase;
    /**
     * Separate helper created in the constructor; DBConnectionOpen asks this object, not the
     * inherited helper, for the writable database.
     */
    DatabaseHandler mDatabaseHandler;
    /**
     * Used by the upload mappers, which read company code and id from PreferenceUtils with it and
     * copy them onto each model.
     */
    Context mContext;



    /**
     * Write-result listener. The int given to the success method is a count of inserted rows, or a
     * fixed 1 from the notifying MC delete, not a row id. Failure gets a fixed user-facing
     * message.
     */
    public interface InsertDCRActivity {
        void GetDCRActivitySuccess(int rowId);

        void GetDCRActivityFailure(String Message);

    }

    /**
     * Must be set through setActivityBulkInsert before any bulk insert or the notifying delete
     * runs, because those methods call it directly.
     */
    InsertDCRActivity insertDCRActivity;

    public void setActivityBulkInsert(InsertDCRActivity insertDCRActivity) {
        this.insertDCRActivity = insertDCRActivity;
    }

    /**
     * Read-result listener: onSuccess receives the mapped list, which may be empty, and onFailure
     * receives a message.
     */
    public interface GetBulkDetailsActivity {
        void onSuccess(List<DCRActivityModel> data);

        void onFailure(String Message);

    }

    /**
     * Must be set through setGetBulkActivityDetailsList before the visit-level and campaign reads
     * that report through it.
     */
    GetBulkDetailsActivity getBulkDetailsActivity;

    public void setGetBulkActivityDetailsList(GetBulkDetailsActivity getBulkDetailsActivity) {
        this.getBulkDetailsActivity = getBulkDetailsActivity;
    }

    /**
     * The context goes both to the inherited helper and to the second DatabaseHandler held in
     * mDatabaseHandler, and is kept for preference lookups.
     */
    public DCRAttendanceActivityRepository(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mDatabaseHandler = new DatabaseHandler(mContext);
    }

    /**
     * Each public method calls this first, replacing the field with the helper's writable
     * database.
     */
    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Closes only when the database is still open, so a second close in a row does nothing. It
     * needs DBConnectionOpen to have assigned the field at least once.
     */
    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen())
            mSQLiteDatabase.close();
    }

    //DCR Attendance Doctor Call Activity Table
    public static String Create_DCR_Doctor_Attendance_Call_Activity_Table() {

        // Schema for call activity rows, one per activity per visit, linked to a report by DCR_Id
        // and Visit_Id and carrying DCR_Code and DCR_Visit_Code as text. IF NOT EXISTS means
        // running it again leaves an existing table and its rows as they are. The autoincrement
        // _id is the only key, so nothing in the schema stops duplicate activity rows for one
        // visit.
        return "CREATE TABLE IF NOT EXISTS " + "tran_DCR_Attendance_Call_Activity" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT,"
                + "Visit_Id" + " INT,"
                + "Flag" + " TEXT,"
                + "Customer_Entity_Type" + " TEXT,"
                + "Customer_Entity_Type_Description" + " TEXT,"
                + "Customer_Activity_ID" + " INT,"
                + "Activity_Name" + " TEXT,"
                + "Activity_Status" + " INT,"
                + "Activity_Remarks" + " TEXT,"

                + "DCR_Visit_Code" + " TEXT,"
                + "DCR_Code" + " TEXT"
                + ");";

    }

    //DCR Attendance Doctor MC Activity Table
    public static String Create_DCR_Attendacne_Doctor_MC_Activity_Table() {
        // Schema for MC activity rows: the same linking columns as the call table plus campaign
        // code and name, activity fields and three integer sale figures. Same IF NOT EXISTS
        // behaviour and no key beyond _id.
        return "CREATE TABLE IF NOT EXISTS " + "tran_DCR_Attendance_MC_Activity" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id" + " INT,"
                + "Visit_Id" + " INT,"
                + "Flag" + " TEXT,"
                + "Customer_Entity_Type" + " TEXT,"
                + "Customer_Entity_Type_Description" + " TEXT,"
                + "MC_Activity_Id" + " INT,"
                + "MC_Activity_Name" + " TEXT,"
                + "MC_Activity_Status" + " INT,"
                + "Current_Month_Sale" + " INT,"
                + "Expected_Month_Sale" + " INT,"
                + "No_Of_Months" + " INT,"
                + "MC_Activity_Remarks" + " TEXT,"
                + "Campaign_Name" + " TEXT,"
                + "Campaign_Code" + " TEXT,"
                + "DCR_Visit_Code" + " TEXT,"
                + "DCR_Code" + " TEXT"
                + ");";
    }

    /**
     * Writes each model as a call activity row and reports how many inserts succeeded. Example:
     * five models where one insert returns -1 give GetDCRActivitySuccess(4); an empty list gives
     * 0. Any exception, including one thrown by the success callback, goes to
     * GetDCRActivityFailure. No transaction wraps the loop, so rows inserted before a failure
     * stay.
     */
    public void insertBulkDCRCallActivity(List<DCRActivityModel> lstDCRcallActivityData, boolean isRemoveExistingCallActivity) {
        DBConnectionOpen();
        ContentValues mContentValues = new ContentValues();
        int insertCount = 0;
        try {
            //Remove Existing DCR Call Activity before inserting calls
            if (isRemoveExistingCallActivity) {
                // A null where clause empties the whole table, removing rows of every DCR and
                // visit, not only those in the incoming list.
                mSQLiteDatabase.delete("tran_DCR_Attendance_Call_Activity", null, null);
            }
            for (DCRActivityModel listData : lstDCRcallActivityData) {
                // One ContentValues object serves every iteration; clearing it stops a column set
                // for one model from carrying into the next row.
                mContentValues.clear();

                mContentValues.put("DCR_Code", listData.getDCR_Code());
                mContentValues.put("DCR_Id", listData.getDCR_Id());
                mContentValues.put("Visit_Id", listData.getVisit_Id());
                // The stored visit code comes from the model's doctor visit code getter, while the
                // read mappers put it back through setDCR_Visit_Code.
                mContentValues.put("DCR_Visit_Code", listData.getDCR_Doctor_Visit_Code());
                mContentValues.put("Flag", listData.getFlag());
                mContentValues.put("Customer_Entity_Type", listData.getCustomer_Entity_Type());
                mContentValues.put("Customer_Entity_Type_Description", listData.getCustomer_Entity_Type_Description());
                mContentValues.put("Customer_Activity_ID", listData.getCustomer_Activity_ID());
                mContentValues.put("Activity_Name", listData.getActivity_Name());
                mContentValues.put("Activity_Status", listData.getActivity_Status());
                mContentValues.put("Activity_Remarks", listData.getActivity_Remarks());

                // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
                // so such a row only lowers the count.
                long insertID = mSQLiteDatabase.insert("tran_DCR_Attendance_Call_Activity", null, mContentValues);

                if (insertID != -1) {
                    insertCount++;
                }
            }
            // The count is reported once after the whole list is written, not per row.
            insertDCRActivity.GetDCRActivitySuccess(insertCount);

        } catch (Exception e) {
            insertDCRActivity.GetDCRActivityFailure("Error Occurred,Please try again.");
        } finally {
            // Runs on every path, so the connection closes even after the failure callback.
            DBConnectionClose();
        }
    }

    /**
     * Returns true when the visit has any call activity, MC activity or CME product rows. The
     * counts are chained: MC rows are counted only when no call activity was found, and CME rows
     * only when MCActivityCount is still 0. Example: 2 call rows leave MCActivityCount at 0, so
     * CME rows are still counted; 0 call rows and 3 MC rows skip the CME count. All three queries
     * run whatever the earlier counts are.
     */
    public boolean getCallActivityAndMCActivityCountBasedOnVisitId(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        int callActivityCount = 0, MCActivityCount = 0, CMEProductCount = 0;
        try {

            // Every name here must exist in the call activity table; an unknown column makes the
            // query throw into the catch below.
            String[] allColumns = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "Customer_Activity_ID",
                    "Activity_Name",
                    "Activity_Status",
                    "Activity_Remarks"
            };
            Cursor callActivityCursor = mSQLiteDatabase.query("tran_DCR_Attendance_Call_Activity", // a. table
                    allColumns, // b. column names
                    "DCR_Id=? AND Visit_Id=?" // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)} // d. selections args
                    , null, // e. group by
                    null, // f. having
                    null); // g. order by

            // Only the row count matters; the column list does not change which rows match.
            callActivityCount = callActivityCursor.getCount();
            callActivityCursor.close();

            String[] allColumnForMC = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "MC_Activity_Id",
                    "MC_Activity_Status",
                    "MC_Activity_Name",
                    "Campaign_Code",
                    "Campaign_Name",
                    "MC_Activity_Remarks"

            };
            // Runs even when call activity was found; the check below decides whether its count is
            // used.
            Cursor MCActivityCursor = mSQLiteDatabase.query("tran_DCR_Attendance_MC_Activity", // a. table
                    allColumnForMC, // b. column names
                    "DCR_Id=? AND Visit_Id=?" // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)} // d. selections args
                    , null, // e. group by
                    null, // f. having
                    null); // g. order by

            // A positive call count already decides the result, so the MC count is read only when
            // it is zero.
            if (callActivityCount <= 0) {
                MCActivityCount = MCActivityCursor.getCount();
            }
            MCActivityCursor.close();

            String[] allColumnCMEProductTable = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "Campaign_Code",
                    "Campaign_Name",
                    "Product_Code",
                    "Product_Name"

            };
            Cursor CMEProductCursor = mSQLiteDatabase.query("tran_DCR_Attendance_CME_Product", // a. table
                    allColumnCMEProductTable, // b. column names
                    "DCR_Id=? AND Visit_Id=?" // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)} // d. selections args
                    , null, // e. group by
                    null, // f. having
                    null); // g. order by

            // MCActivityCount is 0 both when there are no MC rows and when their count was
            // skipped, so CME rows are counted in both cases.
            if (MCActivityCount <= 0) {
                CMEProductCount = CMEProductCursor.getCount();
            }
            CMEProductCursor.close();

        } catch (Exception e) {
            // Counts read before the failure are still used
        } finally {
            DBConnectionClose();
        }
        // With all three counts at 0 this is false, which is also the result when the first query
        // fails.
        return callActivityCount > 0 || MCActivityCount > 0 || CMEProductCount > 0;
    }

    /**
     * Loads one visit's call activities and hands them to getBulkDetailsActivity; nothing is
     * returned. No matching rows still reach onSuccess as an empty list, and a query or mapping
     * error goes to onFailure.
     */
    public void getDCRCallActivityBasedOnVisitId(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        try {

            String[] allColumns = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "Customer_Activity_ID",
                    "Activity_Name",
                    "Activity_Status",
                    "Activity_Remarks"
            };
            Cursor callActivityCursor = mSQLiteDatabase.query("tran_DCR_Attendance_Call_Activity", // a. table
                    allColumns, // b. column names
                    "DCR_Id=? AND Visit_Id=?" // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)} // d. selections args
                    , null, // e. group by
                    null, // f. having
                    null); // g. order by

            // The mapper sets the selected and remarks-visible flags on every model it builds.
            ArrayList<DCRActivityModel> lstDCRActivity = getDCRCallActivityFromCursor(callActivityCursor);
            callActivityCursor.close();

            getBulkDetailsActivity.onSuccess(lstDCRActivity);

        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("Error Occurred,Please try again.");

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Walks the cursor from its first row and builds one model per row; a null or empty cursor
     * yields an empty list, never null. The cursor must hold every column read here, since
     * getColumnIndex gives -1 for a missing column and the read then fails. The caller closes the
     * cursor.
     */
    public ArrayList<DCRActivityModel> getDCRCallActivityFromCursor(Cursor callActivityCursor) {
        ArrayList<DCRActivityModel> lstCallActivity = new ArrayList<>();
        if (callActivityCursor != null && callActivityCursor.getCount() > 0) {
            callActivityCursor.moveToFirst();
            do {
                DCRActivityModel activityModel = new DCRActivityModel();
                activityModel.setDCR_Code(callActivityCursor.getString(callActivityCursor.getColumnIndex("DCR_Code")));
                activityModel.setDCR_Id(callActivityCursor.getInt(callActivityCursor.getColumnIndex("DCR_Id")));
                activityModel.setVisit_Id(callActivityCursor.getInt(callActivityCursor.getColumnIndex("Visit_Id")));
                activityModel.setDCR_Visit_Code(callActivityCursor.getString(callActivityCursor.getColumnIndex("DCR_Visit_Code")));
                activityModel.setFlag(callActivityCursor.getString(callActivityCursor.getColumnIndex("Flag")));
                activityModel.setCustomer_Entity_Type(callActivityCursor.getInt(callActivityCursor.getColumnIndex("Customer_Entity_Type")));
                activityModel.setCustomer_Entity_Type_Description(callActivityCursor.getString(callActivityCursor.getColumnIndex("Customer_Entity_Type_Description")));
                activityModel.setCustomer_Activity_ID(callActivityCursor.getInt(callActivityCursor.getColumnIndex("Customer_Activity_ID")));
                activityModel.setActivity_Remarks(callActivityCursor.getString(callActivityCursor.getColumnIndex("Activity_Remarks")));
                activityModel.setActivity_Status(callActivityCursor.getInt(callActivityCursor.getColumnIndex("Activity_Status")));
                activityModel.setActivity_Name(callActivityCursor.getString(callActivityCursor.getColumnIndex("Activity_Name")));
                // Both flags are set to true on every row loaded from storage.
                activityModel.setSelected(true);
                activityModel.setRemarksVisible(true);
                lstCallActivity.add(activityModel);
            } while (callActivityCursor.moveToNext());
        }
        return lstCallActivity;
    }

    /**
     * Reads the call activity rows of one DCR across all its visits, mapped with company data for
     * upload. Returns null when the query or mapping throws and an empty list when no rows match,
     * so callers must handle both.
     */
    public List<DCRActivityModel> getDCRCallActivityBasedOnDCRId(int DCR_Id) {
        DBConnectionOpen();
        List<DCRActivityModel> lstCallActivity = null;

        try {

            String[] allColumns = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "Customer_Activity_ID",
                    "Activity_Name",
                    "Activity_Status",
                    "Activity_Remarks"
            };
            Cursor callActivityCursor = mSQLiteDatabase.query("tran_DCR_Attendance_Call_Activity", // a. table
                    allColumns, // b. column names
                    "DCR_Id=?" // c. selections
                    , new String[]{String.valueOf(DCR_Id)} // d. selections args
                    , null, // e. group by
                    null, // f. having
                    null); // g. order by

            // The upload mapper copies neither Activity_Name nor Activity_Status, though both
            // columns are selected.
            lstCallActivity = getDCRCallActivityFromCursorForUpload(callActivityCursor);

        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }

        return lstCallActivity;

    }

    /**
     * The same row walk as getDCRCallActivityFromCursor, but each model also gets company code and
     * id from preferences, while activity name, status and the UI flags are left unset.
     */
    public ArrayList<DCRActivityModel> getDCRCallActivityFromCursorForUpload(Cursor callActivityCursor) {
        ArrayList<DCRActivityModel> lstCallActivity = new ArrayList<>();
        if (callActivityCursor != null && callActivityCursor.getCount() > 0) {
            callActivityCursor.moveToFirst();
            do {
                DCRActivityModel activityModel = new DCRActivityModel();
                activityModel.setCompany_code(PreferenceUtils.getCompanyCode(mContext));
                activityModel.setCompany_Id(PreferenceUtils.getCompanyId(mContext));
                activityModel.setDCR_Code(callActivityCursor.getString(callActivityCursor.getColumnIndex("DCR_Code")));
                activityModel.setDCR_Id(callActivityCursor.getInt(callActivityCursor.getColumnIndex("DCR_Id")));
                activityModel.setVisit_Id(callActivityCursor.getInt(callActivityCursor.getColumnIndex("Visit_Id")));
                activityModel.setDCR_Visit_Code(callActivityCursor.getString(callActivityCursor.getColumnIndex("DCR_Visit_Code")));
                activityModel.setFlag(callActivityCursor.getString(callActivityCursor.getColumnIndex("Flag")));
                activityModel.setCustomer_Entity_Type(callActivityCursor.getInt(callActivityCursor.getColumnIndex("Customer_Entity_Type")));
                activityModel.setCustomer_Entity_Type_Description(callActivityCursor.getString(callActivityCursor.getColumnIndex("Customer_Entity_Type_Description")));
                activityModel.setCustomer_Activity_ID(callActivityCursor.getInt(callActivityCursor.getColumnIndex("Customer_Activity_ID")));
                activityModel.setActivity_Remarks(callActivityCursor.getString(callActivityCursor.getColumnIndex("Activity_Remarks")));

                lstCallActivity.add(activityModel);

            } while (callActivityCursor.moveToNext());
        }
        return lstCallActivity;
    }

    /**
     * Writes MC activity rows together with their nested CME product rows, and reports only how
     * many MC rows were inserted. Products are written before their parent and are inserted even
     * when the parent row is skipped by the name and id check. No transaction wraps the loop, so a
     * failure partway leaves earlier rows and calls GetDCRActivityFailure.
     */
    public void insertBulkDCRMCActivity(List<DCRActivityModel> lstDCRMCActivityData, boolean isRemoveExistingMCActivity) {
        DBConnectionOpen();
        ContentValues mContentValues = new ContentValues();
        int insertCount = 0;
        try {
            //Remove Existing DCR MC Activity and CME Products before inserting MC Activity
            if (isRemoveExistingMCActivity) {
                // With the flag set both tables are emptied completely, so no CME product row
                // outlives the MC activities written with it.
                mSQLiteDatabase.delete("tran_DCR_Attendance_MC_Activity", null, null);
                mSQLiteDatabase.delete("tran_DCR_Attendance_CME_Product", null, null);
            }
            for (DCRActivityModel listData : lstDCRMCActivityData) {
                mContentValues.clear();

                mContentValues.put("DCR_Code", listData.getDCR_Code());
                mContentValues.put("DCR_Id", listData.getDCR_Id());
                mContentValues.put("Visit_Id", listData.getVisit_Id());
                mContentValues.put("DCR_Visit_Code", listData.getDCR_Doctor_Visit_Code());
                mContentValues.put("Flag", listData.getFlag());
                mContentValues.put("Customer_Entity_Type", listData.getCustomer_Entity_Type());
                mContentValues.put("Customer_Entity_Type_Description", listData.getCustomer_Entity_Type_Description());
                mContentValues.put("Campaign_Code", listData.getCampaign_Code());
                mContentValues.put("Campaign_Name", listData.getCampaign_Name());
                mContentValues.put("MC_Activity_Id", listData.getMC_Activity_Id());
                mContentValues.put("MC_Activity_Status", listData.getMC_Activity_Status());
                mContentValues.put("MC_Activity_Name", listData.getActivity_Name());
                // Remarks fall back: Activity_Remarks first, then MC_Remark. Example: an empty
                // activity remark and an MC remark of "x" stores "x". When both are empty the
                // column is left out and the row stores NULL.
                if (!TextUtils.isEmpty(listData.getActivity_Remarks())) {
                    mContentValues.put("MC_Activity_Remarks", listData.getActivity_Remarks());
                } else if (!TextUtils.isEmpty(listData.getMC_Remark())) {
                    mContentValues.put("MC_Activity_Remarks", listData.getMC_Remark());
                }
                mContentValues.put("Current_Month_Sale", listData.getCurrent_Month_Sale());
                mContentValues.put("Expected_Month_Sale", listData.getExpected_Month_Sale());
                mContentValues.put("No_Of_Months", listData.getNo_Of_Months());


                // Each nested product row copies the parent's linking columns but takes campaign
                // and sale figures from the product model itself.
                if (listData.getLstAttendanceCMEproducts() != null && listData.getLstAttendanceCMEproducts().size() > 0) {
                    for (DCRActivityModel cMActivityproduct : listData.getLstAttendanceCMEproducts()) {
                        // A fresh ContentValues per product keeps product columns out of the
                        // parent row's values.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("DCR_Code", listData.getDCR_Code());
                        contentValues.put("DCR_Id", listData.getDCR_Id());
                        contentValues.put("Visit_Id", listData.getVisit_Id());
                        contentValues.put("DCR_Visit_Code", listData.getDCR_Doctor_Visit_Code());
                        contentValues.put("Flag", listData.getFlag());
                        contentValues.put("Customer_Entity_Type", listData.getCustomer_Entity_Type());
                        contentValues.put("Customer_Entity_Type_Description", listData.getCustomer_Entity_Type_Description());

                        contentValues.put("Campaign_Code", cMActivityproduct.getCampaign_Code());
                        contentValues.put("Campaign_Name", cMActivityproduct.getCampaign_Name());

                        contentValues.put("Current_Month_Sale", cMActivityproduct.getCurrent_Month_Sale());
                        contentValues.put("Expected_Month_Sale", cMActivityproduct.getExpected_Month_Sale());
                        contentValues.put("No_Of_Months", cMActivityproduct.getNo_Of_Months());

                        contentValues.put("Product_Code", cMActivityproduct.getCME_Product_Code());
                        contentValues.put("Product_Name", cMActivityproduct.getCME_Product_Name());
                        // Activity_Id links a product to its MC activity. With the replace flag
                        // set it takes the parent's MC_Activity_Id, otherwise the parent's
                        // getActivity_Id value; later lookups and deletes by activity id match
                        // whichever value was stored.
                        if (isRemoveExistingMCActivity)
                        {
                            contentValues.put("Activity_Id", listData.getMC_Activity_Id());
                        } else
                        {
                            contentValues.put("Activity_Id", listData.getActivity_Id());
                        }

                        mSQLiteDatabase.insert("tran_DCR_Attendance_CME_Product", null, contentValues);
                    }
                }

                // The MC row is stored only with a non-empty activity name and a non-zero
                // MC_Activity_Id; a model failing this is skipped without notice and not counted.
                // Example: three models, one with MC_Activity_Id 0, report at most 2.
                if (!TextUtils.isEmpty(listData.getActivity_Name()) && listData.getMC_Activity_Id() != 0) {
                    long insertID = mSQLiteDatabase.insert("tran_DCR_Attendance_MC_Activity", null, mContentValues);
                    if (insertID != -1) {
                        insertCount++;
                    }
                }

            }
            insertDCRActivity.GetDCRActivitySuccess(insertCount);

        } catch (Exception e) {
            insertDCRActivity.GetDCRActivityFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Writes each model itself as a CME product row, unlike insertBulkDCRMCActivity, which takes
     * products from a nested list. Despite its name, the flag here empties only the CME product
     * table. Reports the number of successful inserts.
     */
    public void insertBulkDCRCMEProduct(List<DCRActivityModel> lstDCRMCActivityData, boolean isRemoveExistingMCActivity) {
        DBConnectionOpen();
        ContentValues mContentValues = new ContentValues();
        int insertCount = 0;
        try {
            //Remove Existing DCR CME Products before inserting CME Products
            if (isRemoveExistingMCActivity) {
                mSQLiteDatabase.delete("tran_DCR_Attendance_CME_Product", null, null);
            }
            for (DCRActivityModel listData : lstDCRMCActivityData) {

                mContentValues.clear();

                mContentValues.put("DCR_Code", listData.getDCR_Code());
                mContentValues.put("DCR_Id", listData.getDCR_Id());
                mContentValues.put("Visit_Id", listData.getVisit_Id());
                mContentValues.put("DCR_Visit_Code", listData.getDCR_Doctor_Visit_Code());
                mContentValues.put("Flag", listData.getFlag());
                mContentValues.put("Customer_Entity_Type", listData.getCustomer_Entity_Type());
                mContentValues.put("Customer_Entity_Type_Description", listData.getCustomer_Entity_Type_Description());

                mContentValues.put("Campaign_Code", listData.getCampaign_Code());
                mContentValues.put("Campaign_Name", listData.getCampaign_Name());

                mContentValues.put("Current_Month_Sale", listData.getCurrent_Month_Sale());
                mContentValues.put("Expected_Month_Sale", listData.getExpected_Month_Sale());
                mContentValues.put("No_Of_Months", listData.getNo_Of_Months());

                mContentValues.put("Product_Code", listData.getCME_Product_Code());
                mContentValues.put("Product_Name", listData.getCME_Product_Name());
                // Activity_Id comes from the model's own getActivity_Id, so the caller must
                // already hold the parent activity id there.
                mContentValues.put("Activity_Id", listData.getActivity_Id());

                // As in the other bulk inserts, a -1 result only lowers the reported count.
                long insertID = mSQLiteDatabase.insert("tran_DCR_Attendance_CME_Product", null, mContentValues);

                if (insertID != -1) {
                    insertCount++;
                }

            }
            insertDCRActivity.GetDCRActivitySuccess(insertCount);

        } catch (Exception e) {
            insertDCRActivity.GetDCRActivityFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Loads one visit's MC activities and delivers them through onSuccess, or onFailure on an
     * exception. The mapper also fills Customer_Activity_ID from MC_Activity_Id.
     */
    public void getDCRMCActivityBasedOnVisitId(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        try {
            String[] allColumns = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "MC_Activity_Id",
                    "MC_Activity_Status",
                    "MC_Activity_Name",
                    "Campaign_Code",
                    "Campaign_Name",
                    "Current_Month_Sale",
                    "Expected_Month_Sale",
                    "No_Of_Months",
                    "MC_Activity_Remarks"
            };
            Cursor MCActivityCursor = mSQLiteDatabase.query("tran_DCR_Attendance_MC_Activity", // a. table
                    allColumns, // b. column names
                    "DCR_Id=? AND Visit_Id=?" // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)} // d. selections args
                    , null, // e. group by
                    null, // f. having
                    null); // g. order by

            ArrayList<DCRActivityModel> lstMCDCRActivity = getDCRMCActivityFromCursor(MCActivityCursor);
            MCActivityCursor.close();

            getBulkDetailsActivity.onSuccess(lstMCDCRActivity);

        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    //CME PRODUCT
    public ArrayList<DCRActivityModel> getDCRCMEProductBasedOnVisitId(int DCR_Id, int Visit_Id) {
        // Returns one visit's CME products directly, without any listener call. The result is null
        // when an exception occurs and an empty list when nothing matches.
        ArrayList<DCRActivityModel> lstDCRAttendanceCMEProduct = null;
        DBConnectionOpen();
        try {

            String[] allColumns = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "Campaign_Code",
                    "Campaign_Name",
                    "Current_Month_Sale",
                    "Expected_Month_Sale",
                    "No_Of_Months",
                    "Product_Name",
                    "Activity_Id",
                    "Product_Code",

            };
            Cursor CMEActivityCursor = mSQLiteDatabase.query("tran_DCR_Attendance_CME_Product", // a. table
                    allColumns, // b. column names
                    "DCR_Id=? AND Visit_Id=?" // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)} // d. selections args
                    , null, // e. group by
                    null, // f. having
                    null); // g. order by

            lstDCRAttendanceCMEProduct = getDCRCMEProductFromCursor(CMEActivityCursor);
            CMEActivityCursor.close();

        } catch (Exception e) {
            // The error is logged under a fixed tag and the still-null list is returned.
            Log.d("Error Occurred.", e.getMessage());

        } finally {
            DBConnectionClose();
        }
        return lstDCRAttendanceCMEProduct;
    }

    /**
     * Lists the distinct campaigns a visit uses across MC activities and CME products. UNION ALL
     * stacks the rows of both tables, the outer WHERE keeps the visit, and GROUP BY leaves one row
     * per Campaign_Code. Example: MC rows for campaigns A and A plus CME rows for A and B yield
     * two rows, A and B. Campaign_Name comes from one row of each group, as SQLite allows for
     * ungrouped columns.
     */
    public void getDCRMCActivityBasedOnVisitIdGroupBy(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        try {
            // The ids are ints joined into the SQL text; the table name written with Cme still
            // matches because SQLite compares table names without regard to case.
            String sqlQuery = "select  * from (select mc.Campaign_Code, mc.Campaign_Name,mc.DCR_Id,mc.Visit_Id FROM tran_DCR_Attendance_MC_Activity AS mc " +
                    "UNION ALL select cme.Campaign_Code, cme.Campaign_Name,cme.DCR_Id,cme.Visit_Id from tran_DCR_Attendance_Cme_Product AS cme) WHERE DCR_Id=" + DCR_Id + " AND Visit_Id=" + Visit_Id + " group by Campaign_Code";

            Cursor MCandCMECampaignCodeGroupby = mSQLiteDatabase.rawQuery(sqlQuery, null);
            // The result has only DCR_Id, Visit_Id, Campaign_Code and Campaign_Name, so this
            // mapper reads just those four; the wider mappers would fail on the absent columns.
            ArrayList<DCRActivityModel> lstMCDCRActivity = getDCRMCActivityandCMEFromCursor(MCandCMECampaignCodeGroupby);
            getBulkDetailsActivity.onSuccess(lstMCDCRActivity);

        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Like getDCRCMEProductBasedOnVisitId but grouped by Campaign_Code, so each campaign gives one
     * model whose product and sale values come from a single row of that group. The list is
     * delivered through getBulkDetailsActivity.
     */
    public void getDCRCMEActivityBasedOnVisitIdGroupBy(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        try {
            String[] allColumns = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "Campaign_Code",
                    "Campaign_Name",
                    "Current_Month_Sale",
                    "Expected_Month_Sale",
                    "No_Of_Months",
                    "Product_Name",
                    "Activity_Id",
                    "Product_Code",

            };
            Cursor CMEActivityCursorGroupby = mSQLiteDatabase.query("tran_DCR_Attendance_CME_Product", // a. table
                    allColumns, // b. column names
                    "DCR_Id=? AND Visit_Id=?" // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)} // d. selections args
                    , "Campaign_Code", // e. group by
                    null, // f. having
                    null); // g. order by

            ArrayList<DCRActivityModel> lstMCDCRActivity = getDCRCMEProductFromCursor(CMEActivityCursorGroupby);

            getBulkDetailsActivity.onSuccess(lstMCDCRActivity);

        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads every MC activity row of one DCR, joined to mst_MC_Header to add Ref_Type, for upload.
     * The inner join leaves out rows whose Campaign_Code has no header row. Returns null on an
     * exception and an empty list when nothing matches.
     */
    public List<DCRActivityModel> getDCRMCActivityBasedOnDCRId(int DCR_Id) {
        DBConnectionOpen();
        List<DCRActivityModel> lstMCActivity = null;

        try {
            // DCR_Id is written as a quoted literal; because the column is declared INT, SQLite
            // compares numerically, so '7' matches a stored 7.
            String query = "select tran_DCR_Attendance_MC_Activity.*,mst_MC_Header.Ref_Type from tran_DCR_Attendance_MC_Activity " +
                    "inner join mst_MC_Header on mst_MC_Header.Campaign_Code= tran_DCR_Attendance_MC_Activity.Campaign_Code " +
                    "where DCR_Id='" + DCR_Id + "'";


            Cursor mcActivityCursor = mSQLiteDatabase.rawQuery(query, null);


            // The upload mapper reads Ref_Type, which only this joined query supplies.
            lstMCActivity = getDCRMCActivityFromCursorForUpload(mcActivityCursor);

        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }

        return lstMCActivity;

    }


    /**
     * The same join and result rules as getDCRMCActivityBasedOnDCRId, applied to CME product rows;
     * products whose campaign has no header row are left out.
     */
    public List<DCRActivityModel> getDCRCMEProductBasedOnDCRId(int DCR_Id) {
        DBConnectionOpen();
        List<DCRActivityModel> lstDCRAttendanceCMEProduct = null;

        try {

            String query = "select tran_DCR_Attendance_CME_Product.*,mst_MC_Header.Ref_Type from tran_DCR_Attendance_CME_Product " +
                    "inner join mst_MC_Header on mst_MC_Header.Campaign_Code= tran_DCR_Attendance_CME_Product.Campaign_Code " +
                    "where DCR_Id='" + DCR_Id + "'";


            Cursor cmeProductActivityCursor = mSQLiteDatabase.rawQuery(query, null);

            lstDCRAttendanceCMEProduct = getDCRCMEProductFromCursorForUpload(cmeProductActivityCursor);

        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }

        return lstDCRAttendanceCMEProduct;

    }

    /**
     * Looks up a campaign's No_of_months in mst_MC_Header. With no matching row, getInt on the
     * empty cursor throws, the catch logs it and 0 is returned, so 0 means either no header row or
     * a stored 0. With several matching rows the first in cursor order wins.
     */
    public int getNoOfMonthsForAttendanceCME(String campaignCode) {
        DBConnectionOpen();
        String query = "SELECT No_of_months FROM mst_MC_Header " + "WHERE Campaign_Code=?";
        int noOfMonths = 0;
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.rawQuery(query, new String[]{campaignCode});
            cursor.moveToFirst();
            noOfMonths = cursor.getInt(0);
        } catch (Throwable t) {
            Log.d("getNoOfMonths_CME", t.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        return noOfMonths;
    }

    /**
     * True when at least one CME product row has this campaign code and Activity_Id; false when
     * none does or the query throws. activityID is an int placed into the SQL text, while
     * campaignCode is bound as an argument.
     */
    public boolean isCMEProductAddedForActivity(String campaignCode, int activityID) {
        DBConnectionOpen();
        String query = "SELECT * FROM tran_DCR_Attendance_CME_Product " + "WHERE Campaign_Code=? AND Activity_Id = " + activityID;
        boolean isAdded = false;
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.rawQuery(query, new String[]{campaignCode});
            cursor.moveToFirst();
            if (cursor.getCount() > 0)
                isAdded = true;
        } catch (Throwable t) {
            Log.d("getNoOfMonths_CME", t.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        return isAdded;
    }

    /**
     * Maps MC rows for upload: company code and id from preferences plus the stored columns and
     * Ref_Type, so the cursor must come from the joined query. The remark goes to MC_Remark, the
     * second remark source insertBulkDCRMCActivity reads. Campaign name, activity name and status
     * are not copied.
     */
    public ArrayList<DCRActivityModel> getDCRMCActivityFromCursorForUpload(Cursor mcActivityCursor) {
        ArrayList<DCRActivityModel> lstMCActivity = new ArrayList<>();
        if (mcActivityCursor != null && mcActivityCursor.getCount() > 0) {
            mcActivityCursor.moveToFirst();
            do {
                DCRActivityModel mcActivityModel = new DCRActivityModel();
                mcActivityModel.setCompany_code(PreferenceUtils.getCompanyCode(mContext));
                mcActivityModel.setCompany_Id(PreferenceUtils.getCompanyId(mContext));
                mcActivityModel.setDCR_Code(mcActivityCursor.getString(mcActivityCursor.getColumnIndex("DCR_Code")));
                mcActivityModel.setDCR_Id(mcActivityCursor.getInt(mcActivityCursor.getColumnIndex("DCR_Id")));
                mcActivityModel.setVisit_Id(mcActivityCursor.getInt(mcActivityCursor.getColumnIndex("Visit_Id")));
                mcActivityModel.setDCR_Visit_Code(mcActivityCursor.getString(mcActivityCursor.getColumnIndex("DCR_Visit_Code")));
                mcActivityModel.setFlag(mcActivityCursor.getString(mcActivityCursor.getColumnIndex("Flag")));
                mcActivityModel.setCustomer_Entity_Type(mcActivityCursor.getInt(mcActivityCursor.getColumnIndex("Customer_Entity_Type")));
                mcActivityModel.setCustomer_Entity_Type_Description(mcActivityCursor.getString(mcActivityCursor.getColumnIndex("Customer_Entity_Type_Description")));
                mcActivityModel.setMC_Activity_Id(mcActivityCursor.getInt(mcActivityCursor.getColumnIndex("MC_Activity_Id")));
                mcActivityModel.setMC_Remark(mcActivityCursor.getString(mcActivityCursor.getColumnIndex("MC_Activity_Remarks")));
                mcActivityModel.setCampaign_Code(mcActivityCursor.getString(mcActivityCursor.getColumnIndex("Campaign_Code")));
                mcActivityModel.setExpected_Month_Sale(mcActivityCursor.getInt(mcActivityCursor.getColumnIndex("Expected_Month_Sale")));
                mcActivityModel.setCurrent_Month_Sale(mcActivityCursor.getInt(mcActivityCursor.getColumnIndex("Current_Month_Sale")));
                mcActivityModel.setNo_Of_Months(mcActivityCursor.getInt(mcActivityCursor.getColumnIndex("No_Of_Months")));
                mcActivityModel.setRef_Type(mcActivityCursor.getString(mcActivityCursor.getColumnIndex("Ref_Type")));
                lstMCActivity.add(mcActivityModel);
            } while (mcActivityCursor.moveToNext());
        }
        return lstMCActivity;
    }

    /**
     * Maps CME product rows for upload with company data, Ref_Type and Activity_Id, so it needs
     * the joined cursor from getDCRCMEProductBasedOnDCRId. Product_Code is read as an int.
     */
    public ArrayList<DCRActivityModel> getDCRCMEProductFromCursorForUpload(Cursor cmeProductActivityCursor) {
        ArrayList<DCRActivityModel> lstDCRAttendanceCMEProduct = new ArrayList<>();
        if (cmeProductActivityCursor != null && cmeProductActivityCursor.getCount() > 0) {
            cmeProductActivityCursor.moveToFirst();
            do {
                DCRActivityModel mcAttendanceProductModel = new DCRActivityModel();
                mcAttendanceProductModel.setCompany_code(PreferenceUtils.getCompanyCode(mContext));
                mcAttendanceProductModel.setCompany_Id(PreferenceUtils.getCompanyId(mContext));
                mcAttendanceProductModel.setDCR_Code(cmeProductActivityCursor.getString(cmeProductActivityCursor.getColumnIndex("DCR_Code")));
                mcAttendanceProductModel.setDCR_Id(cmeProductActivityCursor.getInt(cmeProductActivityCursor.getColumnIndex("DCR_Id")));
                mcAttendanceProductModel.setVisit_Id(cmeProductActivityCursor.getInt(cmeProductActivityCursor.getColumnIndex("Visit_Id")));
                mcAttendanceProductModel.setDCR_Visit_Code(cmeProductActivityCursor.getString(cmeProductActivityCursor.getColumnIndex("DCR_Visit_Code")));
                mcAttendanceProductModel.setFlag(cmeProductActivityCursor.getString(cmeProductActivityCursor.getColumnIndex("Flag")));
                mcAttendanceProductModel.setCustomer_Entity_Type(cmeProductActivityCursor.getInt(cmeProductActivityCursor.getColumnIndex("Customer_Entity_Type")));
                mcAttendanceProductModel.setCustomer_Entity_Type_Description(cmeProductActivityCursor.getString(cmeProductActivityCursor.getColumnIndex("Customer_Entity_Type_Description")));
                mcAttendanceProductModel.setCampaign_Code(cmeProductActivityCursor.getString(cmeProductActivityCursor.getColumnIndex("Campaign_Code")));
                mcAttendanceProductModel.setExpected_Month_Sale(cmeProductActivityCursor.getInt(cmeProductActivityCursor.getColumnIndex("Expected_Month_Sale")));
                mcAttendanceProductModel.setCurrent_Month_Sale(cmeProductActivityCursor.getInt(cmeProductActivityCursor.getColumnIndex("Current_Month_Sale")));
                mcAttendanceProductModel.setNo_Of_Months(cmeProductActivityCursor.getInt(cmeProductActivityCursor.getColumnIndex("No_Of_Months")));
                mcAttendanceProductModel.setCME_Product_Code(cmeProductActivityCursor.getInt(cmeProductActivityCursor.getColumnIndex("Product_Code")));
                mcAttendanceProductModel.setCME_Product_Name(cmeProductActivityCursor.getString(cmeProductActivityCursor.getColumnIndex("Product_Name")));
                mcAttendanceProductModel.setRef_Type(cmeProductActivityCursor.getString(cmeProductActivityCursor.getColumnIndex("Ref_Type")));
                mcAttendanceProductModel.setActivity_Id(cmeProductActivityCursor.getInt(cmeProductActivityCursor.getColumnIndex("Activity_Id")));

                lstDCRAttendanceCMEProduct.add(mcAttendanceProductModel);
            } while (cmeProductActivityCursor.moveToNext());
        }
        return lstDCRAttendanceCMEProduct;

    }

    /**
     * Reads MC activities for one visit and campaign and delivers them both through the listener
     * and as the return value. onSuccess sits in finally, so it runs on every path: after an
     * exception, onFailure("") is called first and then onSuccess(null).
     */
    public List<DCRActivityModel> getDCRMCActivityBasedOnVisitIdAndCampaignCode(int DCR_Id, int Visit_Id, String Campaign_Code) {
        DBConnectionOpen();
        List<DCRActivityModel> lstMCDCRActivity = null;
        try {
            String[] allColumns = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "MC_Activity_Id",
                    "MC_Activity_Name",
                    "MC_Activity_Status",
                    "Campaign_Code",
                    "Campaign_Name",
                    "Current_Month_Sale",
                    "Expected_Month_Sale",
                    "No_Of_Months",
                    "MC_Activity_Remarks"
            };
            Cursor MCActivityCursor = mSQLiteDatabase.query("tran_DCR_Attendance_MC_Activity", // a. table
                    allColumns, // b. column names
                    "DCR_Id=? AND Visit_Id=? AND "
                            + "Campaign_Code=? " // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id), Campaign_Code} // d. selections args
                    , null, // e. group by
                    null, // f. having
                    null); // g. order by

            lstMCDCRActivity = getDCRMCActivityFromCursor(MCActivityCursor);
        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("");
        } finally {
            getBulkDetailsActivity.onSuccess(lstMCDCRActivity);
            DBConnectionClose();
        }
        return lstMCDCRActivity;
    }

    /**
     * The same pattern for CME products, narrowed further by Activity_Id; every path ends in
     * onSuccess, with null after an exception. activityId must equal the value
     * insertBulkDCRMCActivity stored in Activity_Id.
     */
    public List<DCRActivityModel> getDCRCMEProductBasedOnVisitIdAndCampaignCode(int DCR_Id, int Visit_Id, String Campaign_Code, int activityId) {
        DBConnectionOpen();
        List<DCRActivityModel> lstDCRCMEProduct = null;
        try {
            String[] allColumnsForCME = new String[]{
                    "_id",
                    "DCR_Code",
                    "DCR_Id",
                    "Visit_Id",
                    "DCR_Visit_Code",
                    "Flag",
                    "Customer_Entity_Type",
                    "Customer_Entity_Type_Description",
                    "Product_Code",
                    "Product_Name",
                    "Campaign_Code",
                    "Campaign_Name",
                    "Current_Month_Sale",
                    "No_Of_Months",
                    "Activity_Id",
                    "Expected_Month_Sale"
            };
            Cursor cmeProductCursor = mSQLiteDatabase.query("tran_DCR_Attendance_CME_Product", // a. table
                    allColumnsForCME, // b. column names
                    "DCR_Id=? AND Visit_Id=? AND " +
                            "Activity_Id=? AND "
                            + "Campaign_Code=? " // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id), String.valueOf(activityId), Campaign_Code} // d. selections args
                    , null, // e. group by
                    null, // f. having
                    null); // g. order by

            lstDCRCMEProduct = getDCRCMEProductFromCursor(cmeProductCursor);
            cmeProductCursor.close();

        } catch (Exception e) {
            getBulkDetailsActivity.onFailure("");
        } finally {
            getBulkDetailsActivity.onSuccess(lstDCRCMEProduct);
            DBConnectionClose();
        }
        return lstDCRCMEProduct;
    }

    /**
     * Maps MC rows into models for the visit screens. MC_Activity_Id fills both
     * Customer_Activity_ID and MC_Activity_Id, and MC_Activity_Name goes to Activity_Name, so code
     * that reads the call activity fields gets the MC values. Every model is marked selected, not
     * already selected, and with remarks visible. The cursor must hold all columns read here.
     */
    public ArrayList<DCRActivityModel> getDCRMCActivityFromCursor(Cursor MCActivityCursor) {
        ArrayList<DCRActivityModel> lstMCActivity = new ArrayList<>();
        if (MCActivityCursor != null && MCActivityCursor.getCount() > 0) {
            MCActivityCursor.moveToFirst();
            do {
                DCRActivityModel MCActivityModel = new DCRActivityModel();
                MCActivityModel.setDCR_Code(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("DCR_Code")));
                MCActivityModel.setDCR_Id(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("DCR_Id")));
                MCActivityModel.setVisit_Id(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("Visit_Id")));
                MCActivityModel.setDCR_Visit_Code(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("DCR_Visit_Code")));
                MCActivityModel.setFlag(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("Flag")));
                MCActivityModel.setCustomer_Entity_Type(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("Customer_Entity_Type")));
                MCActivityModel.setCustomer_Entity_Type_Description(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("Customer_Entity_Type_Description")));
                MCActivityModel.setCustomer_Activity_ID(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("MC_Activity_Id")));
                MCActivityModel.setActivity_Name(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("MC_Activity_Name")));
                MCActivityModel.setMC_Activity_Status(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("MC_Activity_Status")));
                MCActivityModel.setMC_Activity_Id(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("MC_Activity_Id")));
                // The remark returns in Activity_Remarks, the field insertBulkDCRMCActivity reads
                // first, so a loaded model written back keeps its remark.
                MCActivityModel.setActivity_Remarks(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("MC_Activity_Remarks")));
                MCActivityModel.setCampaign_Code(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("Campaign_Code")));
                MCActivityModel.setCampaign_Name(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("Campaign_Name")));
                MCActivityModel.setCurrent_Month_Sale(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("Current_Month_Sale")));
                MCActivityModel.setExpected_Month_Sale(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("Expected_Month_Sale")));
                MCActivityModel.setNo_Of_Months(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("No_Of_Months")));
                MCActivityModel.setSelected(true);
                MCActivityModel.setAlreadySelected(false);
                MCActivityModel.setRemarksVisible(true);
                lstMCActivity.add(MCActivityModel);
            } while (MCActivityCursor.moveToNext());
        }
        return lstMCActivity;
    }

    /**
     * Mapper for the union query's four columns only, setting the same three flags as the other
     * display mappers.
     */
    public ArrayList<DCRActivityModel> getDCRMCActivityandCMEFromCursor(Cursor MCActivityCursor) {
        ArrayList<DCRActivityModel> lstMCActivity = new ArrayList<>();
        if (MCActivityCursor != null && MCActivityCursor.getCount() > 0) {
            MCActivityCursor.moveToFirst();
            do {
                DCRActivityModel MCActivityModel = new DCRActivityModel();
                MCActivityModel.setDCR_Id(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("DCR_Id")));
                MCActivityModel.setVisit_Id(MCActivityCursor.getInt(MCActivityCursor.getColumnIndex("Visit_Id")));
                MCActivityModel.setCampaign_Code(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("Campaign_Code")));
                MCActivityModel.setCampaign_Name(MCActivityCursor.getString(MCActivityCursor.getColumnIndex("Campaign_Name")));
                MCActivityModel.setSelected(true);
                MCActivityModel.setAlreadySelected(false);
                MCActivityModel.setRemarksVisible(true);
                lstMCActivity.add(MCActivityModel);
            } while (MCActivityCursor.moveToNext());
        }
        return lstMCActivity;
    }

    /**
     * CME product mapper: Activity_Id is copied into both Activity_Id and Customer_Activity_ID. It
     * needs every listed column, including Product_Code and Activity_Id, so it fits the CME
     * product queries but not the union query.
     */
    public ArrayList<DCRActivityModel> getDCRCMEProductFromCursor(Cursor cMEActivityCursor) {
        ArrayList<DCRActivityModel> lstMCActivity = new ArrayList<>();
        if (cMEActivityCursor != null && cMEActivityCursor.getCount() > 0) {
            cMEActivityCursor.moveToFirst();
            do {
                DCRActivityModel MCActivityModel = new DCRActivityModel();
                MCActivityModel.setDCR_Code(cMEActivityCursor.getString(cMEActivityCursor.getColumnIndex("DCR_Code")));
                MCActivityModel.setDCR_Id(cMEActivityCursor.getInt(cMEActivityCursor.getColumnIndex("DCR_Id")));
                MCActivityModel.setVisit_Id(cMEActivityCursor.getInt(cMEActivityCursor.getColumnIndex("Visit_Id")));
                MCActivityModel.setDCR_Visit_Code(cMEActivityCursor.getString(cMEActivityCursor.getColumnIndex("DCR_Visit_Code")));
                MCActivityModel.setFlag(cMEActivityCursor.getString(cMEActivityCursor.getColumnIndex("Flag")));
                MCActivityModel.setCustomer_Entity_Type(cMEActivityCursor.getInt(cMEActivityCursor.getColumnIndex("Customer_Entity_Type")));
                MCActivityModel.setCustomer_Entity_Type_Description(cMEActivityCursor.getString(cMEActivityCursor.getColumnIndex("Customer_Entity_Type_Description")));
                MCActivityModel.setCampaign_Code(cMEActivityCursor.getString(cMEActivityCursor.getColumnIndex("Campaign_Code")));
                MCActivityModel.setCampaign_Name(cMEActivityCursor.getString(cMEActivityCursor.getColumnIndex("Campaign_Name")));
                MCActivityModel.setCurrent_Month_Sale(cMEActivityCursor.getInt(cMEActivityCursor.getColumnIndex("Current_Month_Sale")));
                MCActivityModel.setExpected_Month_Sale(cMEActivityCursor.getInt(cMEActivityCursor.getColumnIndex("Expected_Month_Sale")));
                MCActivityModel.setCME_Product_Name(cMEActivityCursor.getString(cMEActivityCursor.getColumnIndex("Product_Name")));
                MCActivityModel.setCME_Product_Code(cMEActivityCursor.getInt(cMEActivityCursor.getColumnIndex("Product_Code")));
                MCActivityModel.setNo_Of_Months(cMEActivityCursor.getInt(cMEActivityCursor.getColumnIndex("No_Of_Months")));
                MCActivityModel.setActivity_Id(cMEActivityCursor.getInt(cMEActivityCursor.getColumnIndex("Activity_Id")));
                MCActivityModel.setCustomer_Activity_ID(cMEActivityCursor.getInt(cMEActivityCursor.getColumnIndex("Activity_Id")));
                MCActivityModel.setSelected(true);
                MCActivityModel.setAlreadySelected(false);
                MCActivityModel.setRemarksVisible(true);
                lstMCActivity.add(MCActivityModel);
            } while (cMEActivityCursor.moveToNext());
        }
        return lstMCActivity;
    }

    //Remove Based on DCR Id and Visit Id
    public void deleteCallActivityBasedOnId(int DCR_Id, int Visit_Id) {
        // Removes the call activity rows of one visit. Errors are dropped without a listener call,
        // so the caller cannot tell whether rows went.
        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete("tran_DCR_Attendance_Call_Activity", "DCR_Id=? AND Visit_Id=? " // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)} // d. selections args
            );
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }

    //Remove Based on DCR Id, Visit Id and Campaign Code
    public void deleteDCRMCActivityBasedOnIdAndCampaignCode(int DCR_Id, int Visit_Id, String campaignCode) {
        DBConnectionOpen();
        try {
            // Removes the MC rows of one visit and campaign; CME products of that campaign remain
            // until deleteDCRCMEProductBasedOnIdAndCampaignCode removes them. Errors are dropped.
            mSQLiteDatabase.delete("tran_DCR_Attendance_MC_Activity", "DCR_Id=? AND Visit_Id=? AND "
                    + "Campaign_Code=? " // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id), campaignCode} // d. selections args
            );
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }

    //Remove Based on DCR Id, Visit Id, Activity Id and Campaign Code
    public void deleteDCRCMEProductBasedOnIdAndCampaignCode(int DCR_Id, int Visit_Id, String campaignCode, int activityId) {
        DBConnectionOpen();
        try {
            // The narrowest delete: only products of one activity and campaign in the visit, so
            // products of the same campaign under other activities stay.
            mSQLiteDatabase.delete("tran_DCR_Attendance_CME_Product", "DCR_Id=? AND Visit_Id=? AND "
                            + "Activity_Id=? AND Campaign_Code=? " // c. selections
                    , new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id), String.valueOf(activityId), campaignCode} // d. selections args
            );
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }

    //Remove Based on DCR Id,Visit Id,MC_Activity_Id and Campaign Code
    public void deleteDCRCMEActivityBasedOnIdAndCampaignCode(int DCR_Id, int Visit_Id, String campaignCode, int MC_Activity_Id, boolean isNeedToNotify) {
        DBConnectionOpen();
        // Despite CME in the method name, this statement removes MC activity rows matching the
        // visit, MC_Activity_Id and campaign. The ints are written into the SQL text and
        // campaignCode is bound through the execSQL arguments.
        String sqlQuery = "DELETE FROM " + "tran_DCR_Attendance_MC_Activity" + " where " + "DCR_Id" + " =" + DCR_Id + " AND "
                + " " + "Visit_Id" + "=" + Visit_Id + " AND "
                + " " + "MC_Activity_Id" + "=" + MC_Activity_Id + " AND "
                + " " + "Campaign_Code" + "=?";

        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(sqlQuery, new Object[]{campaignCode});
            if (isNeedToNotify) {
                // execSQL gives no affected-row count, so success is reported as 1 whether zero or
                // many rows were removed.
                insertDCRActivity.GetDCRActivitySuccess(1);
            }
        } catch (Exception e) {
            // Only with isNeedToNotify does the caller learn of the outcome; otherwise an error
            // ends silently.
            if (isNeedToNotify) {
                insertDCRActivity.GetDCRActivityFailure("Error Occurred,Please try again.");
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Appends MC activities and their CME products received from the API, but only for models
     * whose DCR_Code maps to a tran_DCR_Master row found by GetDCRIdForUnapproveDCRInsert. Nothing
     * is deleted first, so applying the same list twice stores every row twice. There is no catch:
     * an exception reaches the caller after finally closes the connection, and rows already
     * written stay.
     */
    public void UpdateDCRMarketingCampaignDataFromAPI(List<DCRActivityModel> lstDCRMarketingCampaignModel) {
        try {
            DBConnectionOpen();
            for (DCRActivityModel listData : lstDCRMarketingCampaignModel) {
                // The lookup relies on the connection opened just above. Its result only decides
                // whether to write; the stored DCR_Id comes from the model.
                int DCR_Id = GetDCRIdForUnapproveDCRInsert(listData.getDCR_Code(), 2);

                ContentValues contentValues = new ContentValues();

                // -1 means no matching master row, and the model is skipped entirely.
                if (DCR_Id > -1) {

                    contentValues.clear();


                    contentValues.put("DCR_Code", listData.getDCR_Code());
                    contentValues.put("DCR_Id", listData.getDCR_Id());
                    contentValues.put("Visit_Id", listData.getVisit_Id());
                    contentValues.put("DCR_Visit_Code", listData.getDCR_Doctor_Visit_Code());
                    contentValues.put("Flag", listData.getFlag());
                    contentValues.put("Customer_Entity_Type", listData.getCustomer_Entity_Type());
                    contentValues.put("Customer_Entity_Type_Description", listData.getCustomer_Entity_Type_Description());
                    contentValues.put("Campaign_Code", listData.getCampaign_Code());
                    contentValues.put("Campaign_Name", listData.getCampaign_Name());
                    contentValues.put("MC_Activity_Id", listData.getMC_Activity_Id());
                    contentValues.put("MC_Activity_Status", listData.getMC_Activity_Status());
                    contentValues.put("MC_Activity_Name", listData.getActivity_Name());
                    // The same remark fallback as insertBulkDCRMCActivity: activity remark first,
                    // then MC remark, else NULL.
                    if (!TextUtils.isEmpty(listData.getActivity_Remarks())) {
                        contentValues.put("MC_Activity_Remarks", listData.getActivity_Remarks());
                    } else if (!TextUtils.isEmpty(listData.getMC_Remark())) {
                        contentValues.put("MC_Activity_Remarks", listData.getMC_Remark());
                    }


                    contentValues.put("Current_Month_Sale", listData.getCurrent_Month_Sale());
                    contentValues.put("Expected_Month_Sale", listData.getExpected_Month_Sale());
                    contentValues.put("No_Of_Months", listData.getNo_Of_Months());

                    if (listData.getLstAttendanceCMEproducts() != null && listData.getLstAttendanceCMEproducts().size() > 0) {
                        for (DCRActivityModel cMActivityproduct : listData.getLstAttendanceCMEproducts()) {
                            ContentValues contentValues1 = new ContentValues();
                            contentValues1.put("DCR_Code", listData.getDCR_Code());
                            contentValues1.put("DCR_Id", listData.getDCR_Id());
                            contentValues1.put("Visit_Id", listData.getVisit_Id());
                            contentValues1.put("DCR_Visit_Code", listData.getDCR_Doctor_Visit_Code());
                            contentValues1.put("Flag", listData.getFlag());
                            contentValues1.put("Customer_Entity_Type", listData.getCustomer_Entity_Type());
                            contentValues1.put("Customer_Entity_Type_Description", listData.getCustomer_Entity_Type_Description());

                            contentValues1.put("Campaign_Code", cMActivityproduct.getCampaign_Code());
                            contentValues1.put("Campaign_Name", cMActivityproduct.getCampaign_Name());

                            contentValues1.put("Current_Month_Sale", cMActivityproduct.getCurrent_Month_Sale());
                            contentValues1.put("No_Of_Months", cMActivityproduct.getNo_Of_Months());
                            contentValues1.put("Expected_Month_Sale", cMActivityproduct.getExpected_Month_Sale());

                            contentValues1.put("Product_Code", cMActivityproduct.getCME_Product_Code());
                            contentValues1.put("Product_Name", cMActivityproduct.getCME_Product_Name());
                            // Here a product's Activity_Id is always the parent's MC_Activity_Id,
                            // the same choice insertBulkDCRMCActivity makes with its replace flag
                            // set.
                            contentValues1.put("Activity_Id", listData.getMC_Activity_Id());

                            mSQLiteDatabase.insert("tran_DCR_Attendance_CME_Product", null, contentValues1);
                        }
                    }

                    // The same name and id condition as the bulk insert; the products above are
                    // already written even when this skips the MC row.
                    if (!TextUtils.isEmpty(listData.getActivity_Name()) && listData.getMC_Activity_Id() != 0) {
                        mSQLiteDatabase.insert("tran_DCR_Attendance_MC_Activity", null, contentValues);
                    }
                }

            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Appends call activity rows from the API under the same master-row condition as the MC
     * update, with no prior delete, no count and no listener; exceptions reach the caller after
     * the connection closes.
     */
    public void UpdateDCRCallActivityDataFromAPI(List<DCRActivityModel> lstDCRMarketingCampaignModel) {
        try {
            DBConnectionOpen();
            for (DCRActivityModel listData : lstDCRMarketingCampaignModel) {
                int DCR_Id = GetDCRIdForUnapproveDCRInsert(listData.getDCR_Code(), 2);

                ContentValues contentValues = new ContentValues();

                if (DCR_Id > -1) {
                    contentValues.clear();

                    contentValues.put("DCR_Code", listData.getDCR_Code());
                    contentValues.put("DCR_Id", listData.getDCR_Id());
                    contentValues.put("Visit_Id", listData.getVisit_Id());
                    contentValues.put("DCR_Visit_Code", listData.getDCR_Doctor_Visit_Code());
                    contentValues.put("Flag", listData.getFlag());
                    contentValues.put("Customer_Entity_Type", listData.getCustomer_Entity_Type());
                    contentValues.put("Customer_Entity_Type_Description", listData.getCustomer_Entity_Type_Description());
                    contentValues.put("Customer_Activity_ID", listData.getCustomer_Activity_ID());
                    contentValues.put("Activity_Name", listData.getActivity_Name());
                    contentValues.put("Activity_Status", listData.getActivity_Status());
                    contentValues.put("Activity_Remarks", listData.getActivity_Remarks());

                    mSQLiteDatabase.insert("tran_DCR_Attendance_Call_Activity", null, contentValues);
                }
            }
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Returns the DCR_Id of a tran_DCR_Master row with this code, the given Flag and DCR_Status 0
     * or 3, or -1 when none exists or the query throws. Example: a code whose only row has status
     * 1 gives -1. It neither opens nor closes the connection, so the caller must already have
     * mSQLiteDatabase open, as both API update methods do. flag is written into the SQL text;
     * dcrCode is bound.
     */
    public int GetDCRIdForUnapproveDCRInsert(String dcrCode, int flag) {
        String unapprovedDCRQuery = "SELECT DCR_Id FROM " + "tran_DCR_Master" +
                " WHERE " + "DCR_Code" + "=? AND " + "Flag" + " = " + flag + " AND " +
                "DCR_Status" + " IN(0,3)";
        int DCR_Id = -1;
        try {

            Cursor cursor = mSQLiteDatabase.rawQuery(unapprovedDCRQuery, new String[]{dcrCode});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                // With several matching rows, the first in cursor order supplies the id.
                DCR_Id = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
            }
            cursor.close();
        } catch (Throwable e) {

        }
        return DCR_Id;
    }
}

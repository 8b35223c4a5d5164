/*
 * Keeps two local SQLite tables, expense groups and expense-to-activity mappings, and fetches the
 * rows for both from a web service. The two API methods return lists through the registered
 * GetExpenseGroupCB. The two bulk-insert methods replace a table's contents with a given list. The
 * query methods then filter those rows by status, entity, flag and whether a date falls inside
 * each row's effective range. Each database method opens the connection through DBConnectionOpen
 * and closes it in a finally block, so no connection stays open between calls. Methods that report
 * through the callback need it set with setGetExpenseGroupCB first.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.ExpenseGroupService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExpenseGroupRepository {

    /**
     * Name of the expense-group table. Create builds it, and every expense-group query and insert
     * in this class targets it.
     */
    public static final String TABLE_EXPENSE_GROUP = "mst_Expense_Groups";

    /**
     * Column names for the expense-group table. The same constants build the CREATE statement, the
     * SELECT lists, the ContentValues keys and the cursor lookups, so renaming one changes all
     * four together.
     */
    public static final String COMPANY_CODE = "CompanyCode";
    public static final String EXPENSE_GROUP_DETAILID = "Expense_Group_Detail_Id";
    /**
     * Several SELECTs spell this column literally as "Expense_Type_Name". SQLite column names are
     * case-insensitive, so both spellings reach the same column.
     */
    public static final String EXPENSE_TYPE_NAME = "Expense_Type_name";
    public static final String EXPENSE_TYPE_CODE = "Expense_Type_Code";
    public static final String EXPENSE_MODE = "Expense_Mode";
    public static final String EXPENSE_ENTITY_CODE = "Expense_Entity_Code";
    public static final String ELIGIBILITY_AMOUNT = "Eligibility_Amount";
    public static final String CAN_SPLIT_AMOUNT = "Can_Split_Amount";
    public static final String IS_VALIDATION_ON_ELIGIBILITY = "Is_Validation_On_Eligibility";
    public static final String SFC_TYPE = "SFC_Type";
    public static final String IS_PREFILL = "Is_Prefill";
    public static final String DISTANCE_EDIT = "Distance_Edit";
    public static final String SUM_DISTANCE_NEED = "Sum_Distance_Need";
    public static final String EXPENSE_GROUP_ID = "Expense_Group_Id";
    public static final String EXPENSE_ENTITY = "Expense_Entity";
    public static final String PERIOD = "Period";
    public static final String EFFECTIVE_FROM = "Effective_From";
    public static final String EFFECTIVE_TO = "Effective_To";
    public static final String RECORD_STATUS = "Record_Status";
    /**
     * Written by both insert methods. Among the mappers, only getDetailsFromExpensesCategoryCursor
     * reads it back.
     */
    public static final String Is_Mandatory="IsMandatory";

    /**
     * The handler is created once per repository. The database handle is reassigned on every
     * DBConnectionOpen and closed again when each operation ends.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * Receives results for GetExpenseGroupDetails, getAllExpensesCategory and both API methods.
     * They call it without a null check, so it must be set before any of them runs.
     */
    private GetExpenseGroupCB getExpenseGroupCB;

    private Retrofit retrofit;

    private int USER_ROLE = 0;
    private Context mContext;

    /**
     * The success method receives the mapped or downloaded list. The failure method receives a
     * text message built by the calling method, such as "No network" or a status-and-message line.
     */
    public interface GetExpenseGroupCB {
        void GetExpenseGroupSuccessCB(List<ExpenseGroup> expenseGroupList);

        void GetExpenseGroupFailureCB(String message);
    }

    /**
     * The role is read from preferences only here, so this instance does not see a later change to
     * the stored role. The context is kept for the network check in the API methods.
     */
    public ExpenseGroupRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        this.mContext = context;
    }

    /**
     * Stores a writable handle in the shared field that every query and insert uses. Each caller
     * pairs this call with DBConnectionClose in a finally block.
     */
    private void DBConnectionOpen() {
        database = this.dbHandler.getWritableDatabase();
    }

    /**
     * The isOpen check makes a second close harmless. DBConnectionOpen must have run first,
     * because the field starts out null.
     */
    private void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Columns of the mapping table. Each row ties an expense code and name to an activity code and
     * name under an Activity_Flag ('F' or 'A' in the queries below), with an effective range and a
     * status.
     */
    private static final String TABLE_EXPENSE_ACTIVITY_MAPPING = "mst_Expense_Activity_Mapping";
    private static final String Expense_Name = "Expense_Name";
    private static final String Expense_Code = "Expense_Code";
    private static final String Activity_Flag = "Activity_Flag";
    private static final String Activity_Name = "Activity_Name";
    private static final String ACTIVITY_CODE = "Activity_Code";
    private static final String Effective_From = "Effective_From";
    private static final String Effective_To = "Effective_To";
    private static final String Status = "Status";


    /**
     * Returns the DDL for the mapping table. IF NOT EXISTS lets it run again without error. The
     * insert never sets _id, so SQLite assigns it as the rowid.
     */
    public static String Create_Expense_Activity_Mapping() {
        return new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_EXPENSE_ACTIVITY_MAPPING)
                .append("(")
                .append("_id")
                .append(" INTEGER PRIMARY KEY,")
                .append(Expense_Code)
                .append(" TEXT,")
                .append(Expense_Name)
                .append(" TEXT,")
                .append(Activity_Flag)
                .append(" TEXT,")
                .append(Activity_Name)
                .append(" TEXT,")
                .append(ACTIVITY_CODE)
                .append(" TEXT,")
                .append(Effective_From)
                .append(" TEXT,")
                .append(Effective_To)
                .append(" TEXT,").append(Status)
                .append(" INT);")
                .toString();
    }


    /**
     * Replaces the whole mapping table: it deletes every row, then inserts one row per list
     * element in list order. No transaction wraps the delete and the inserts, so each statement
     * commits on its own.
     */
    public void ExpenseActivityMappingBulkInsert(List<ExpenseGroup> expenseEntityTypesList) {

        ExpenseGroup expenseEntityTypes;

        DBConnectionOpen();

        try {

            // A null where clause removes all rows. This is what makes the method a replacement
            // rather than an append.
            database.delete(TABLE_EXPENSE_ACTIVITY_MAPPING, null, null);

            ContentValues values = new ContentValues();

            for (int i = 0; i < expenseEntityTypesList.size(); i++) {
                expenseEntityTypes = expenseEntityTypesList.get(i);

                // One ContentValues object is reused for every row. clear drops the previous row's
                // keys before the new ones are put.
                values.clear();

                values.put(Expense_Code, expenseEntityTypes.getExpense_Type_Code());
                values.put(Expense_Name, expenseEntityTypes.getExpense_Type_Name());
                values.put(Activity_Flag, expenseEntityTypes.getActivity_Flag());
                values.put(ACTIVITY_CODE, expenseEntityTypes.getActivity_Type_Code());
                values.put(Activity_Name, expenseEntityTypes.getActivity_Type_Name());
                values.put(Effective_From, expenseEntityTypes.getEffective_From());
                values.put(Effective_To, expenseEntityTypes.getEffective_To());
                values.put(Status, expenseEntityTypes.getStatus());

                // SQLiteDatabase.insert reports a constraint error by returning -1 instead of
                // throwing. The result is not checked, so a rejected row is dropped and the loop
                // goes on.
                database.insert(TABLE_EXPENSE_ACTIVITY_MAPPING, null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Returns true when at least one 'A' row is in effect on the date and matches both the
     * activity code and the activity name. Both date bounds are inclusive, so a date equal to
     * Effective_From or Effective_To matches. Any exception yields false.
     */
    public boolean checkExpenseActivityHavingExpOrNot(String activityName,String Activity_Code,String date) {
        boolean isExpensePresent = false;
        // DATE() turns both sides into YYYY-MM-DD text, so the comparison is by calendar date. A
        // value DATE() cannot parse becomes NULL, and a comparison with NULL is never true, so
        // such a row never matches.
        String SELECT_QUERY = " SELECT * from  " + TABLE_EXPENSE_ACTIVITY_MAPPING + " WHERE  " + Activity_Flag + "='A'  AND DATE(" + Effective_From + ")<=DATE(?) AND DATE(" + Effective_To + ")>=DATE(?) AND "+ ACTIVITY_CODE + "=? AND "+ Activity_Name + "=?";
        // The argument order must follow the placeholders: the date twice, then the activity code,
        // then the activity name.
        String[] selectionArgs = new String[]{date, date, Activity_Code, activityName};
        Log.d("EXPGRP _3_SELECT>>", SELECT_QUERY + "");
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SELECT_QUERY, selectionArgs);
            if (cursor != null && cursor.getCount() > 0)
                isExpensePresent = true;
            cursor.close();
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return (isExpensePresent);
    }

    /**
     * Flag 1 checks expense-level 'F' rows by expense name and code. Flag 2 checks 'A' rows by
     * expense name and code plus activity code and name. A second query finds every row of that
     * flag in effect on the date. The result is true if there are none, true if the specific row
     * exists, and false otherwise. For example, with Flag 2 and three 'A' rows in effect, none of
     * them for this expense and activity, the result is false. With no 'A' rows in effect, it is
     * true for any expense.
     */
    public boolean checkExpenseActivityMapping(int Flag, String ActivityName, String Activity_Code, String expenseName, String expenseCode, String date) {
        boolean isExpensePresent = true;
        String SELECT_QUERY_COUNT = "";
        String SELECT_QUERY = "";
        String[] selectArgs = null;
        String[] countArgs = null;
        // A Flag other than 1 or 2 leaves both queries as empty strings and both argument arrays
        // null.
        if (Flag == 1) {
            SELECT_QUERY = " SELECT * from  " + TABLE_EXPENSE_ACTIVITY_MAPPING + " WHERE  " + Activity_Flag + "='F'  AND DATE(" + Effective_From + ")<=DATE(?) AND DATE(" + Effective_To + ")>=DATE(?)  AND "+ Expense_Name + " = ? AND "+ Expense_Code + " = ? ";
            selectArgs = new String[]{date, date, expenseName, expenseCode};
            SELECT_QUERY_COUNT = " SELECT * from  " + TABLE_EXPENSE_ACTIVITY_MAPPING + " WHERE  " + Activity_Flag + "='F' AND DATE(" + Effective_From + ")<=DATE(?) AND DATE(" + Effective_To + ")>=DATE(?)";
            countArgs = new String[]{date, date};
        } else if (Flag == 2) {
            SELECT_QUERY = " SELECT * from  " + TABLE_EXPENSE_ACTIVITY_MAPPING + " WHERE  " + Activity_Flag + "='A'  AND DATE(" + Effective_From + ")<=DATE(?) AND DATE(" + Effective_To + ")>=DATE(?) AND "+ Expense_Name + " = ? AND "+ Expense_Code + " = ? AND "+ ACTIVITY_CODE + "=? AND "+ Activity_Name + "=?";
            selectArgs = new String[]{date, date, expenseName, expenseCode, Activity_Code, ActivityName};
            SELECT_QUERY_COUNT = " SELECT * from  " + TABLE_EXPENSE_ACTIVITY_MAPPING + " WHERE  " + Activity_Flag + "='A' AND DATE(" + Effective_From + ")<=DATE(?) AND DATE(" + Effective_To + ")>=DATE(?)";
            countArgs = new String[]{date, date};
        }
        Log.d("EXPGRP-SELECT>>", SELECT_QUERY + "");
        try {
            Cursor cursor;
            Cursor cursorForCount;
            try {
                DBConnectionOpen();
                cursor = database.rawQuery(SELECT_QUERY, selectArgs);
                // The count query binds only the two date placeholders, so it uses its own
                // argument array.
                cursorForCount = database.rawQuery(SELECT_QUERY_COUNT, countArgs);
                // Without any mapping for the flag every expense is allowed
                if (cursorForCount != null && cursorForCount.getCount() > 0) {
                    if (cursor != null && cursor.getCount() > 0){
                        isExpensePresent = true;
                    }else {
                        isExpensePresent = false;
                    }
                } else {
                    isExpensePresent = true;
                }
            } catch (Exception e) {
                // A failed query returns false. The outer finally still closes the connection.
                return false;
            }
            cursor.close();
            cursorForCount.close();
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return (isExpensePresent);
    }


    /**
     * Reports through the callback instead of returning. It matches rows with Record_Status '1',
     * the given entity, the date inside the effective range, and Is_Prefill set and not 'N'. It
     * runs synchronously, so the callback fires on the calling thread before this method returns.
     */
    public void GetExpenseGroupDetails(String ActivityTypeCode, String DCRCode, String user_Code, String CurrDate, String ExpenseEntity) {


        String SELECT_QUERY = " SELECT  " + EXPENSE_TYPE_CODE + "," + "Expense_Type_Name" + "," + EXPENSE_GROUP_ID +
                "," + EXPENSE_GROUP_DETAILID + "," + EXPENSE_MODE + "," + EXPENSE_ENTITY + "," + EXPENSE_ENTITY_CODE +
                "," + ELIGIBILITY_AMOUNT + "," + CAN_SPLIT_AMOUNT + "," + PERIOD + "," + IS_VALIDATION_ON_ELIGIBILITY +
                "," + SFC_TYPE + "," + IS_PREFILL + "," + EFFECTIVE_FROM + "," + EFFECTIVE_TO + "," + RECORD_STATUS +
                "," + SUM_DISTANCE_NEED + "," + DISTANCE_EDIT + " FROM " + TABLE_EXPENSE_GROUP + " WHERE " + RECORD_STATUS
                + "='1' AND " + EXPENSE_ENTITY + " = ? AND DATE(" + EFFECTIVE_FROM + ")<=DATE(?"
                + ") AND DATE(" + EFFECTIVE_TO + ")>=DATE(?) AND (" + IS_PREFILL + "<>'N' AND " + IS_PREFILL + " IS NOT NULL)";
        // The entity is bound first, then the date for both range bounds.
        String[] selectionArgs = new String[]{ExpenseEntity, CurrDate, CurrDate};

        Log.d("EXPGRP-SELECT", SELECT_QUERY + "");


        try {
            DBConnectionOpen();

            Cursor cursor = database.rawQuery(SELECT_QUERY, selectionArgs);

            List<ExpenseGroup> expenseGroupList = GetExpenseGroupFromCursor(cursor);

            cursor.close();

            // An exception thrown inside the success callback is also caught below, so it reaches
            // the failure callback as well.
            getExpenseGroupCB.GetExpenseGroupSuccessCB(expenseGroupList);

        } catch (Exception ex) {
            getExpenseGroupCB.GetExpenseGroupFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the first matching group or null. The ActivityTypeCode argument is bound to the
     * Expense_Type_Name column, not to a code column. The filter is otherwise the same as
     * GetExpenseGroupDetails.
     */
    public ExpenseGroup GetExpenseGroupDetailsWith(String ActivityTypeCode, String CurrDate, String ExpenseEntity) {

        ExpenseGroup expenseGroup = null;

        String SELECT_QUERY = " SELECT  " + EXPENSE_TYPE_CODE + "," + "Expense_Type_Name" + "," + EXPENSE_GROUP_ID +
                "," + EXPENSE_GROUP_DETAILID + "," + EXPENSE_MODE + "," + EXPENSE_ENTITY + "," + EXPENSE_ENTITY_CODE +
                "," + ELIGIBILITY_AMOUNT + "," + CAN_SPLIT_AMOUNT + "," + PERIOD + "," + IS_VALIDATION_ON_ELIGIBILITY +
                "," + SFC_TYPE + "," + IS_PREFILL + "," + EFFECTIVE_FROM + "," + EFFECTIVE_TO + "," + RECORD_STATUS +
                "," + SUM_DISTANCE_NEED + "," + DISTANCE_EDIT + " FROM " + TABLE_EXPENSE_GROUP + " WHERE " + RECORD_STATUS
                + "='1' AND " + EXPENSE_ENTITY + " = ? AND " + "Expense_Type_Name" + " = ?"
                + " AND DATE(" + EFFECTIVE_FROM + ")<=DATE(?) AND DATE(" + EFFECTIVE_TO
                + ")>=DATE(?) AND (" + IS_PREFILL + "<>'N' AND " + IS_PREFILL + " IS NOT NULL)";
        // The argument order follows the placeholders: entity, type name, then the date twice.
        String[] selectionArgs = new String[]{ExpenseEntity, ActivityTypeCode, CurrDate, CurrDate};

        Log.d("EXPGRP-SELECT>returnbas", SELECT_QUERY + "");

        try {
            DBConnectionOpen();

            Cursor cursor = database.rawQuery(SELECT_QUERY, selectionArgs);

            List<ExpenseGroup> expenseGroupList = GetExpenseGroupFromCursor(cursor);

            cursor.close();

            // With no match, get(0) throws IndexOutOfBoundsException. The empty catch turns that
            // into a null return. With several matches, the pick is the first row in SQLite's
            // order, since there is no ORDER BY.
            expenseGroup = expenseGroupList.get(0);

        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }

        return expenseGroup;
    }


    /**
     * Uses the same WHERE clause as GetExpenseGroupDetails but only reports whether any row
     * matched, so the two clauses must be changed together. Errors yield false.
     */
    public boolean GetExpenseGroupDetailsCount(String CurrDate, String ExpenseEntity) {


        String SELECT_QUERY = " SELECT  " + EXPENSE_TYPE_CODE + "," + "Expense_Type_Name" + "," + EXPENSE_GROUP_ID +
                "," + EXPENSE_GROUP_DETAILID + "," + EXPENSE_MODE + "," + EXPENSE_ENTITY + "," + EXPENSE_ENTITY_CODE +
                "," + ELIGIBILITY_AMOUNT + "," + CAN_SPLIT_AMOUNT + "," + PERIOD + "," + IS_VALIDATION_ON_ELIGIBILITY +
                "," + SFC_TYPE + "," + IS_PREFILL + "," + EFFECTIVE_FROM + "," + EFFECTIVE_TO + "," + RECORD_STATUS +
                "," + SUM_DISTANCE_NEED + "," + DISTANCE_EDIT + " FROM " + TABLE_EXPENSE_GROUP + " WHERE " + RECORD_STATUS
                + "='1' AND " + EXPENSE_ENTITY + " = ? AND DATE(" + EFFECTIVE_FROM + ")<=DATE(?"
                + ") AND DATE(" + EFFECTIVE_TO + ")>=DATE(?) AND (" + IS_PREFILL + "<>'N' AND " + IS_PREFILL + " IS NOT NULL)";
        String[] selectionArgs = new String[]{ExpenseEntity, CurrDate, CurrDate};

        Log.d("EXPGRP-SELECT", SELECT_QUERY + "");

        boolean iscount = false;

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SELECT_QUERY, selectionArgs);
            if (cursor != null && cursor.getCount() > 0)
                iscount = true;
            cursor.close();
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return iscount;
    }

    /**
     * Returns true if any expense-group row is in effect on the date. Unlike the other queries, it
     * ignores status, entity and prefill, so it can be true while GetExpenseGroupDetailsCount is
     * false.
     */
    public boolean checkExpensesData(String currDate) {
        String query = "Select * from " + TABLE_EXPENSE_GROUP + " where DATE(" + EFFECTIVE_FROM + ")<=DATE(?"
                + ") AND DATE(" + EFFECTIVE_TO + ")>=DATE(?)";
        String[] selectionArgs = new String[]{currDate, currDate};

        boolean iscount = false;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, selectionArgs);
            if (cursor != null && cursor.getCount() > 0) {
                iscount = true;
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return iscount;
    }


    /**
     * Reads Distance_Edit from one matching row. A NULL SFC_Type fails the != 'E' test, so such
     * rows are excluded along with 'E'. With LIMIT 1 and no ORDER BY, which row is read is up to
     * SQLite when several match.
     */
    public int getEditDistance(String ConcurrentDate, String ExpenseEntity) {

        String query = "select " + DISTANCE_EDIT + " from  " + TABLE_EXPENSE_GROUP + " WHERE " + SFC_TYPE + " != 'E' AND " + RECORD_STATUS + "='1'  AND " + EXPENSE_ENTITY + " = ?"
                + " AND DATE(" + EFFECTIVE_FROM + ")<=DATE(?) AND DATE(" + EFFECTIVE_TO + ")>=DATE(?) LIMIT 1";
        String[] selectionArgs = new String[]{ExpenseEntity, ConcurrentDate, ConcurrentDate};
        // The 0 stays as the result only when an exception is caught. An empty result sets 99
        // below.
        int editDistance = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, selectionArgs);
            // moveToFirst returns false on an empty cursor. The getCount check decides before
            // column 0 is read.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                editDistance = cursor.getInt(0);
            } else {
                // No matching expense group
                editDistance = 99;
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("Error", "Getting Distance Edit" + e.getMessage());

        } finally {
            DBConnectionClose();
        }
        return editDistance;
    }


    /**
     * Returns true when a matching row has Distance_Edit 1. That column has INT affinity, so
     * SQLite converts the text literal '1' to an integer and matches a stored 1. Errors are logged
     * and yield false.
     */
    public boolean checkEditDistance(String ConcurrentDate, String ExpenseEntity) {
        boolean returnFlag = false;

        String query = "select " + DISTANCE_EDIT + " from  " + TABLE_EXPENSE_GROUP + " WHERE " + SFC_TYPE + " != 'E' AND " + DISTANCE_EDIT + " = '1' AND " + RECORD_STATUS + "='1'  AND " + EXPENSE_ENTITY + " = ?"
                + " AND DATE(" + EFFECTIVE_FROM + ")<=DATE(?) AND DATE(" + EFFECTIVE_TO + ")>=DATE(?) LIMIT 1";
        String[] selectionArgs = new String[]{ExpenseEntity, ConcurrentDate, ConcurrentDate};
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, selectionArgs);
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                returnFlag = true;
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("Error", "Getting Distance Edit" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return returnFlag;
    }


    /**
     * The user_Code argument is bound to the Expense_Entity placeholder. Rows whose entity is NULL
     * also match. When isDayStarted is false, MONTHLY groups are left out, and so are rows with a
     * NULL Expense_Mode, since NULL <> 'MONTHLY' is not true.
     */
    public void getAllExpensesCategory(String CurrDate, String user_Code, boolean isDayStarted) {
        String SELECT_QUERY = null;
        if (isDayStarted) {
            SELECT_QUERY = " SELECT " + EXPENSE_GROUP_ID + "," + ELIGIBILITY_AMOUNT + "," + SFC_TYPE + "," + IS_PREFILL+"," +
                    EXPENSE_GROUP_DETAILID + "," + EXPENSE_TYPE_CODE + "," + EXPENSE_TYPE_NAME + "," +Is_Mandatory
                    +","+EFFECTIVE_FROM+","+EFFECTIVE_TO+ " FROM " + TABLE_EXPENSE_GROUP + " WHERE " + RECORD_STATUS + "='1' AND (" + EXPENSE_ENTITY + " = ? OR " + EXPENSE_ENTITY + " IS NULL) AND DATE(" +
                    EFFECTIVE_FROM + ")<=DATE(?) AND DATE(" + EFFECTIVE_TO + ")>=DATE(?)";
        } else {
            SELECT_QUERY = " SELECT " + EXPENSE_GROUP_ID + "," + ELIGIBILITY_AMOUNT + "," + SFC_TYPE + "," + IS_PREFILL+"," +
                    EXPENSE_GROUP_DETAILID + "," + EXPENSE_TYPE_CODE + "," + EXPENSE_TYPE_NAME + "," +Is_Mandatory +","+EFFECTIVE_FROM+","+EFFECTIVE_TO+ " FROM " + TABLE_EXPENSE_GROUP + " WHERE " + RECORD_STATUS
                    + "='1' AND (" + EXPENSE_ENTITY + " = ? OR " + EXPENSE_ENTITY + " IS NULL) AND DATE("+EFFECTIVE_FROM+")<=DATE(?)"
                    + " AND DATE("+EFFECTIVE_TO+")>=DATE(?) AND " + EXPENSE_MODE + " <> 'MONTHLY' ";
        }
        // Both branches keep the same three placeholders in the same order, so one argument array
        // serves either query.
        String[] selectionArgs = new String[]{user_Code, CurrDate, CurrDate};

        Log.d("Expe Quer", SELECT_QUERY + "");

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SELECT_QUERY, selectionArgs);
            // This mapper reads only the ten selected columns and is the one that fills
            // IsMandatory.
            List<ExpenseGroup> expenseEntitytypeList = getDetailsFromExpensesCategoryCursor(cursor);
            cursor.close();
            getExpenseGroupCB.GetExpenseGroupSuccessCB(expenseEntitytypeList);

        } catch (Throwable e) {
            getExpenseGroupCB.GetExpenseGroupFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * An empty cursor yields an empty list.
     * The caller keeps ownership of the cursor and closes it.
     */
    private List<ExpenseGroup> getDetailsFromExpensesCategoryCursor(Cursor cursor) {
        List<ExpenseGroup> expenseEntitytypeList = new ArrayList<>();
        ExpenseGroup entitytypeList = null;
        // moveToFirst puts the cursor on the first row, which the do-while needs because it reads
        // a row before advancing.
        if (cursor != null && !cursor.moveToFirst()) {
            return expenseEntitytypeList;
        }

        // Column indexes are looked up once, by name, so the column order in the SELECT does not
        // matter, but the SELECT must include every name read here.
        int Expense_Type_Code = cursor.getColumnIndex(EXPENSE_TYPE_CODE);
        int Expense_Type_name = cursor.getColumnIndex(EXPENSE_TYPE_NAME);
        int Expense_Group_Detail_Id = cursor.getColumnIndex(EXPENSE_GROUP_DETAILID);
        int Is_Prefill = cursor.getColumnIndex(IS_PREFILL);
        int SFC_Type = cursor.getColumnIndex(SFC_TYPE);
        int Eligibility_Amount = cursor.getColumnIndex(ELIGIBILITY_AMOUNT);
        int Expense_Group_Id = cursor.getColumnIndex(EXPENSE_GROUP_ID);
        int Effective_From=cursor.getColumnIndex(EFFECTIVE_FROM);
        int Effective_To=cursor.getColumnIndex(EFFECTIVE_TO);
        int IsMandatory=cursor.getColumnIndex(Is_Mandatory);


        do {
            entitytypeList = new ExpenseGroup();
            entitytypeList.setExpense_Type_Code(cursor.getString(Expense_Type_Code));
            entitytypeList.setExpenseTypeName(cursor.getString(Expense_Type_name));
            entitytypeList.setExpenseGroupDetailId(cursor.getInt(Expense_Group_Detail_Id));
            entitytypeList.setIs_Prefill(cursor.getString(Is_Prefill));
            entitytypeList.setSFCType(cursor.getString(SFC_Type));
            // Read as a float to match the FLOAT column type declared in Create.
            entitytypeList.setEligibility_Amount(cursor.getFloat(Eligibility_Amount));
            entitytypeList.setExpense_Group_Id(cursor.getInt(Expense_Group_Id));
            entitytypeList.setEffective_From(cursor.getString(Effective_From));
            entitytypeList.setEffective_To(cursor.getString(Effective_To));
            entitytypeList.setIsMandatory(cursor.getInt(IsMandatory));

            expenseEntitytypeList.add(entitytypeList);

        } while (cursor.moveToNext());


        return expenseEntitytypeList;
    }

    /**
     * Maps every row of the cursor to an ExpenseGroup and leaves closing the cursor to the caller.
     * IsMandatory is not read here, so groups from this mapper keep their default for it.
     */
    public List<ExpenseGroup> GetExpenseGroupFromCursor(Cursor cursor) {

        List<ExpenseGroup> expenseGroupList = new ArrayList<>();

        ExpenseGroup expenseGroup;

        // A null or empty cursor skips the loop and returns an empty list.
        if (cursor != null && cursor.getCount() > 0) {

            // The position must be reset to the first row, because the do-while reads before
            // calling moveToNext.
            cursor.moveToFirst();

            int expense_Group_Detail_Id = cursor.getColumnIndex(EXPENSE_GROUP_DETAILID);
            int expense_Type_Name = cursor.getColumnIndex(EXPENSE_TYPE_NAME);
            int expense_Type_Code = cursor.getColumnIndex(EXPENSE_TYPE_CODE);
            int expense_Mode = cursor.getColumnIndex(EXPENSE_MODE);
            int expense_Entity_Code = cursor.getColumnIndex(EXPENSE_ENTITY_CODE);
            int eligibility_Amount = cursor.getColumnIndex(ELIGIBILITY_AMOUNT);
            int can_Split_Amount = cursor.getColumnIndex(CAN_SPLIT_AMOUNT);
            int is_Validation_On_Eligibility = cursor.getColumnIndex(IS_VALIDATION_ON_ELIGIBILITY);
            int sFC_Type = cursor.getColumnIndex(SFC_TYPE);
            int is_Prefill = cursor.getColumnIndex(IS_PREFILL);
            int distance_Edit = cursor.getColumnIndex(DISTANCE_EDIT);
            int sum_Distance_Need = cursor.getColumnIndex(SUM_DISTANCE_NEED);
            int expense_Group_Id = cursor.getColumnIndex(EXPENSE_GROUP_ID);
            int expense_Entity = cursor.getColumnIndex(EXPENSE_ENTITY);
            int period = cursor.getColumnIndex(PERIOD);
            int effective_From = cursor.getColumnIndex(EFFECTIVE_FROM);
            int effective_To = cursor.getColumnIndex(EFFECTIVE_TO);
            int record_Status = cursor.getColumnIndex(RECORD_STATUS);

            do {
                expenseGroup = new ExpenseGroup();
                expenseGroup.setExpenseGroupDetailId(cursor.getInt(expense_Group_Detail_Id));
                expenseGroup.setExpenseTypeName(cursor.getString(expense_Type_Name));
                expenseGroup.setExpense_Type_Code(cursor.getString(expense_Type_Code));
                expenseGroup.setExpenseMode(cursor.getString(expense_Mode));
                expenseGroup.setExpense_Entity(cursor.getString(expense_Entity));
                expenseGroup.setExpense_Entity_Code(cursor.getString(expense_Entity_Code));
                expenseGroup.setEligibility_Amount(cursor.getFloat(eligibility_Amount));
                expenseGroup.setCan_Split_Amount(cursor.getString(can_Split_Amount));
                expenseGroup.setIsValidationOnEligbilty(cursor.getString(is_Validation_On_Eligibility));
                expenseGroup.setSFCType(cursor.getString(sFC_Type));
                expenseGroup.setIs_Prefill(cursor.getString(is_Prefill));
                // Distance_Edit and Sum_Distance_Need are read as ints, matching their INT
                // columns.
                expenseGroup.setDistance_Edit(cursor.getInt(distance_Edit));
                expenseGroup.setSumDistanceNeed(cursor.getInt(sum_Distance_Need));
                expenseGroup.setExpense_Group_Id(cursor.getInt(expense_Group_Id));
                expenseGroup.setExpense_Entity(cursor.getString(expense_Entity));
                expenseGroup.setPeriod(cursor.getString(period));
                expenseGroup.setEffective_From(cursor.getString(effective_From));
                expenseGroup.setEffective_To(cursor.getString(effective_To));
                expenseGroup.setRecord_Status(cursor.getString(record_Status));

                expenseGroupList.add(expenseGroup);

            } while (cursor.moveToNext());
        }

        return expenseGroupList;
    }

    /**
     * Returns at once. The callback fires later, from Retrofit's enqueue. With no network, the
     * failure callback is called synchronously and no request is made. Only status 1 counts as
     * success. The downloaded list is not written to the table here; ExpenseGroupBulkInsert does
     * that when given the list.
     */
    public void GetExpenseGroupDetailsFromAPI(String Company_code, String User_code, String Type) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            RetrofitAPIBuilder.getInstance().create(ExpenseGroupService.class).GetExpenseGroups(Company_code, User_code, Type)

                    .enqueue(new Callback<APIResponse<ExpenseGroup>>() {

                        @Override
                        public void onResponse(Call<APIResponse<ExpenseGroup>> call, Response<APIResponse<ExpenseGroup>> response) {

                            // Retrofit's body() is null for a non-2xx HTTP response, so server
                            // errors end up in the "response null" branch.
                            APIResponse<ExpenseGroup> expenseGroupAPIResponse = response.body();

                            if (expenseGroupAPIResponse != null) {

                                if (expenseGroupAPIResponse.getStatus() == 1) {

                                    List<ExpenseGroup> expenseGroupList = expenseGroupAPIResponse.getResult();

                                    getExpenseGroupCB.GetExpenseGroupSuccessCB(expenseGroupList);

                                } else {
                                    getExpenseGroupCB.GetExpenseGroupFailureCB("status - " + expenseGroupAPIResponse.getStatus() + ", Message : " + expenseGroupAPIResponse.getMessage());
                                }

                            } else {
                                getExpenseGroupCB.GetExpenseGroupFailureCB("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<ExpenseGroup>> call, Throwable t) {
                            // Called for transport errors or a body that cannot be converted, when
                            // no response was produced.
                            getExpenseGroupCB.GetExpenseGroupFailureCB("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            getExpenseGroupCB.GetExpenseGroupFailureCB("No network");
        }
    }


    /**
     * Same flow as GetExpenseGroupDetailsFromAPI, but for the mapping endpoint. Both report to the
     * one callback field, so a caller running both at once cannot tell from the callback alone
     * which request answered.
     */
    public void GetExpenseEntityTypeMappingFromAPI(String Company_code, String User_code) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            RetrofitAPIBuilder.getInstance().create(ExpenseGroupService.class).GetExpenseTypeBasedonActivity(Company_code, User_code)

                    .enqueue(new Callback<APIResponse<ExpenseGroup>>() {

                        @Override
                        public void onResponse(Call<APIResponse<ExpenseGroup>> call, Response<APIResponse<ExpenseGroup>> response) {

                            APIResponse<ExpenseGroup> expenseGroupAPIResponse = response.body();

                            if (expenseGroupAPIResponse != null) {

                                if (expenseGroupAPIResponse.getStatus() == 1) {

                                    List<ExpenseGroup> expenseGroupList = expenseGroupAPIResponse.getResult();

                                    getExpenseGroupCB.GetExpenseGroupSuccessCB(expenseGroupList);

                                } else {
                                    getExpenseGroupCB.GetExpenseGroupFailureCB("status - " + expenseGroupAPIResponse.getStatus()
                                                                                    + ", Message : " + expenseGroupAPIResponse.getMessage());
                                }

                            } else {
                                getExpenseGroupCB.GetExpenseGroupFailureCB("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<ExpenseGroup>> call, Throwable t) {
                            getExpenseGroupCB.GetExpenseGroupFailureCB("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            getExpenseGroupCB.GetExpenseGroupFailureCB("No network");
        }
    }


    /**
     * Replaces the expense-group table with the list. Expense_Group_Detail_Id is the primary key,
     * so a repeated id is rejected. For ids 5, 7, 5 the table ends with two rows, and the first
     * row with id 5 is kept. A null id gets a rowid assigned by SQLite.
     */
    public void ExpenseGroupBulkInsert(List<ExpenseGroup> expenseGroupList) {

        ExpenseGroup expenseGroup;

        DBConnectionOpen();

        try {

            // The delete runs before any insert, in the same open connection, and without a
            // transaction.
            database.delete(TABLE_EXPENSE_GROUP, null, null);

            ContentValues values = new ContentValues();

            for (int i = 0; i < expenseGroupList.size(); i++) {
                expenseGroup = expenseGroupList.get(i);
                // clear removes the last row's keys, so no value carries over into the next row.
                values.clear();

                values.put(COMPANY_CODE, expenseGroup.getCompany_Code());
                values.put(EXPENSE_GROUP_DETAILID, expenseGroup.getExpense_Group_DetailId());
                values.put(EXPENSE_TYPE_NAME, expenseGroup.getExpense_Type_Name());
                values.put(EXPENSE_TYPE_CODE, expenseGroup.getExpense_Type_Code());
                values.put(EXPENSE_MODE, expenseGroup.getExpense_Mode());
                values.put(EXPENSE_ENTITY_CODE, expenseGroup.getExpense_Entity_Code());
                values.put(ELIGIBILITY_AMOUNT, expenseGroup.getEligibility_Amount());
                values.put(CAN_SPLIT_AMOUNT, expenseGroup.getCan_Split_Amount());
                values.put(IS_VALIDATION_ON_ELIGIBILITY, expenseGroup.getIs_Validation_On_Eligibility());
                values.put(SFC_TYPE, expenseGroup.getSFCType());
                values.put(IS_PREFILL, expenseGroup.getIs_Prefill());
                values.put(DISTANCE_EDIT, expenseGroup.getDistance_Edit());
                values.put(SUM_DISTANCE_NEED, expenseGroup.getSum_Distance_Needed());
                values.put(EXPENSE_GROUP_ID, expenseGroup.getExpense_Group_Id());
                values.put(EXPENSE_ENTITY, expenseGroup.getExpense_Entity());
                values.put(PERIOD, expenseGroup.getPeriod());
                values.put(EFFECTIVE_FROM, expenseGroup.getEffective_From());
                values.put(EFFECTIVE_TO, expenseGroup.getEffective_To());
                values.put(RECORD_STATUS, expenseGroup.getRecord_Status());
                values.put(Is_Mandatory,expenseGroup.getIsMandatory());

                database.insert(TABLE_EXPENSE_GROUP, null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Appends to the table without deleting first. A row whose Expense_Group_Detail_Id already
     * exists fails the primary key, and insert returns -1 for it.
     */
    public void InsertExpenseDetails(List<ExpenseGroup> expenseGroupList) {

        DBConnectionOpen();

        try {

            ContentValues values = new ContentValues();

            for (ExpenseGroup expenseGroup : expenseGroupList) {

                // The ContentValues object is not cleared, but every key is put again on each
                // pass, so each row fully overwrites the previous row's values.
                values.put(COMPANY_CODE, expenseGroup.getCompany_Code());
                values.put(EXPENSE_GROUP_DETAILID, expenseGroup.getExpense_Group_DetailId());
                values.put(EXPENSE_TYPE_NAME, expenseGroup.getExpense_Type_Name());
                values.put(EXPENSE_TYPE_CODE, expenseGroup.getExpense_Type_Code());
                values.put(EXPENSE_MODE, expenseGroup.getExpense_Mode());
                values.put(EXPENSE_ENTITY_CODE, expenseGroup.getExpense_Entity_Code());
                values.put(ELIGIBILITY_AMOUNT, expenseGroup.getEligibility_Amount());
                values.put(CAN_SPLIT_AMOUNT, expenseGroup.getCan_Split_Amount());
                values.put(IS_VALIDATION_ON_ELIGIBILITY, expenseGroup.getIs_Validation_On_Eligibility());
                values.put(SFC_TYPE, expenseGroup.getSFCType());
                values.put(IS_PREFILL, expenseGroup.getIs_Prefill());
                values.put(DISTANCE_EDIT, expenseGroup.getDistance_Edit());
                values.put(SUM_DISTANCE_NEED, expenseGroup.getSum_Distance_Needed());
                values.put(EXPENSE_GROUP_ID, expenseGroup.getExpense_Group_Id());
                values.put(EXPENSE_ENTITY, expenseGroup.getExpense_Entity());
                values.put(PERIOD, expenseGroup.getPeriod());
                values.put(EFFECTIVE_FROM, expenseGroup.getEffective_From());
                values.put(EFFECTIVE_TO, expenseGroup.getEffective_To());
                values.put(RECORD_STATUS, expenseGroup.getRecord_Status());
                values.put(Is_Mandatory,expenseGroup.getIsMandatory());

                database.insert(TABLE_EXPENSE_GROUP, null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the listener. The asynchronous callbacks read this field when they run, so a
     * listener set while a request is pending receives that request's result.
     */
    public void setGetExpenseGroupCB(GetExpenseGroupCB getExpenseGroupCB) {
        this.getExpenseGroupCB = getExpenseGroupCB;
    }

    /**
     * Returns the DDL for the expense-group table. Expense_Group_Detail_Id is an INTEGER PRIMARY
     * KEY, so it is the rowid and unique per row. Record_Status is TEXT, matching the '1' literals
     * in the queries. Distance_Edit, IsMandatory and Sum_Distance_Need are INT.
     */
    public static String Create() {
        return new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_EXPENSE_GROUP)
                .append("(")
                .append(COMPANY_CODE)
                .append(" TEXT, ")
                .append(EXPENSE_TYPE_CODE)
                .append(" TEXT, ")
                .append(EXPENSE_TYPE_NAME)
                .append(" TEXT, ")
                .append(EXPENSE_GROUP_ID)
                .append(" INTEGER, ")
                .append(EXPENSE_GROUP_DETAILID)
                .append(" INTEGER PRIMARY KEY, ")
                .append(EXPENSE_MODE)
                .append(" TEXT, ")
                .append(EXPENSE_ENTITY)
                .append(" TEXT, ")
                .append(EXPENSE_ENTITY_CODE)
                .append(" TEXT, ")
                .append(ELIGIBILITY_AMOUNT)
                .append(" FLOAT, ")
                .append(CAN_SPLIT_AMOUNT)
                .append(" TEXT, ")
                .append(PERIOD)
                .append(" TEXT, ")
                .append(IS_VALIDATION_ON_ELIGIBILITY)
                .append(" TEXT, ")
                .append(EFFECTIVE_FROM)
                .append(" TEXT, ")
                .append(EFFECTIVE_TO)
                .append(" TEXT, ")
                .append(SFC_TYPE)
                .append(" TEXT, ")
                .append(IS_PREFILL)
                .append(" TEXT,")
                .append(RECORD_STATUS)
                .append(" TEXT, ")
                .append(DISTANCE_EDIT)
                .append(" INT, ")
                .append(Is_Mandatory)
                .append(" INT, ")
                .append(SUM_DISTANCE_NEED)
                .append(" INT")
                .append(")")
                .toString();
    }

}

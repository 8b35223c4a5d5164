/*
 * Stores accompanist records in local SQLite and reads them back under many filters for the
 * screens that use them. The records are the users and regions a person can be accompanied by,
 * plus per-region entity counts. Bulk-insert methods take server model lists and fully replace
 * mst_Accompanist_Details and mst_Region_Entity_Count. Query methods read those tables, often
 * joined with mst_Accompanist_Data_Download or the entity counts, and map rows through private
 * cursor mappers. Many query methods deliver their result synchronously through
 * GetAccompanistDataAPIListnerCB rather than returning it, so that listener must be set first.
 * Most database methods share the single `database` field, opening it at the start and closing it
 * in a finally block. The network fetch reports asynchronously through the separate
 * GetAccompanistListDataAPIListnerCB.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.model.AccompanistListModel;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.API.service.AccompanistService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One instance holds a single database handle and two listener slots, so callers configure
 * listeners on the same instance whose query methods they then call.
 */
public class AccompanistRepository {


    /**
     * Per-region entity counts, one row per region and entity type (for example a DOCTOR count).
     * The joins below use it to decide whether a region has any data.
     */
    public static final String TABLE_NAME_ACCOMPANIST_ENTITY_COUNT = "mst_Region_Entity_Count";
    /**
     * Main accompanist table: one row per accompanist with user, region, child and immediate
     * flags.
     */
    public static final String TABLE_ACCOMPANIST_DETAILS = "mst_Accompanist_Details";
    /**
     * Records which region/user pairs have been downloaded; it is matched to the details table on
     * both Region_Code and User_Code.
     */
    public static final String TABLE_ACCOMPANIST_DATA_DOWNLOAD = "mst_Accompanist_Data_Download";

    private static final LogTracer LOG_TRACER = LogTracer.instance(AccompanistRepository.class);
    /**
     * Used only as the region column of mst_Customer; SQLite column names are case-insensitive, so
     * it matches the same column spelling as REGION_CODE would.
     */
    public static final String MST_CUSTOMER_REGION_CODE = "REGION_CODE";
    public static final String ACCOMPANIST_ID = "Accompanist_Id";
    public static final String USER_NAME = "User_Name";
    public static final String EMPLOYEE_NAME = "Employee_name";
    public static final String USER_CODE = "User_Code";
    public static final String REGION_NAME = "Region_Name";
    public static final String REGION_CODE = "Region_Code";
    public static final String ENTITY_TYPE = "Entity_Type";
    public static final String COUNT = "Count";
    public static final String CHILD_USER_COUNT = "Child_User_Count";
    public static final String IS_CHILD = "Is_Child";
    public static final String FULL_INDEX = "Full_Index";
    public static final String REGION_TYPE_CODE = "Region_Type_Code";
    public static final String REGION_TYPE_NAME = "Region_Type_Name";
    public static final String USER_TYPE_NAME = "User_Type_Name";
    public static final String IS_IMMEDIATE = "Is_Immediate";
    public static final String DIVISION_NAME = "Division_Name";
    /**
     * Role read from preferences once, at construction.
     */
    private int USER_ROLE = 0;

    /**
     * Creates and upgrades the database; `database` stays null until DBConnectionOpen runs.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;

    private Context mContext;
    private Retrofit retrofit;

    /**
     * Receives the result lists of the local query methods; it must be set before any method that
     * calls it.
     */
    private GetAccompanistDataAPIListnerCB getAccompanistDataAPIListnerCB;
    private GetAccompanistListDataAPIListnerCB getAccompanistListDataAPIListnerCB;

    /**
     * Builds the database helper and reads the role from preferences; no connection is opened
     * here.
     */
    public AccompanistRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
    }

    /**
     * Fetches the writable database into the shared field; every query method calls this first and
     * pairs it with DBConnectionClose in a finally block.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * The isOpen check lets a second close be harmless, but `database` must already be set by
     * DBConnectionOpen or this dereferences null.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Callback for locally queried accompanist lists: success carries the mapped list, failure a
     * short message.
     */
    public interface GetAccompanistDataAPIListnerCB {
        void getAccompanistDataSuccessCB(List<Accompanist> accompanistList);

        void getAccompanistDataFailureCB(String msg);
    }

    /**
     * Maps the columns chosen by the download/child queries into Accompanist objects. Column
     * indexes are resolved once, before the row loop. Division_Name is optional: queries such as
     * GetAccompanistDataForDownload do not select it, so getColumnIndex returns -1 and the field
     * stays unset. getAccompanistActiveChildUserData does select it, and there it is filled.
     */
    private List<Accompanist> getAccompanistDetailsFromCursor(Cursor cursor) {

        List<Accompanist> accompanistList = new ArrayList<>();
        // A null or empty cursor yields an empty list, never null, so callers can iterate the
        // result directly.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int EMPLOYEE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.EMPLOYEE_NAME);
            int USER_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_NAME);
            int USER_CODE_IND = cursor.getColumnIndex(AccompanistRepository.USER_CODE);
            int REGION_NAME_IND = cursor.getColumnIndex(AccompanistRepository.REGION_NAME);
            int REGION_CODE_IND = cursor.getColumnIndex(AccompanistRepository.REGION_CODE);
            int USER_TYPE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_TYPE_NAME);
            int IS_IMMEDIATE_IND = cursor.getColumnIndex(AccompanistRepository.IS_IMMEDIATE);
            int DIVISION_NAME_IND = cursor.getColumnIndex(AccompanistRepository.DIVISION_NAME);

            do {
                Accompanist accompanist = new Accompanist();
                accompanist.setEmployee_Name(cursor.getString(EMPLOYEE_NAME_IND));
                accompanist.setUser_Name(cursor.getString(USER_NAME_IND));
                accompanist.setUser_Code(cursor.getString(USER_CODE_IND));
                accompanist.setRegion_Name(cursor.getString(REGION_NAME_IND));
                accompanist.setRegion_Code(cursor.getString(REGION_CODE_IND));
                accompanist.setUser_Type_Name(cursor.getString(USER_TYPE_NAME_IND));
                accompanist.setIs_Immediate(cursor.getInt(IS_IMMEDIATE_IND));
                if (DIVISION_NAME_IND != -1) {
                    accompanist.setDivision_Name(cursor.getString(DIVISION_NAME_IND));
                }
                accompanistList.add(accompanist);
            } while (cursor.moveToNext());
        }
        return accompanistList;
    }

    /**
     * Same mapping as getAccompanistDetailsFromCursor but for six-column queries without
     * Is_Immediate or Division_Name, so those fields are left at their defaults.
     */
    private List<Accompanist> getDownloadAccompanistDetailsFromCursor(Cursor cursor) {
        List<Accompanist> accompanistList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int EMPLOYEE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.EMPLOYEE_NAME);
            int USER_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_NAME);
            int USER_CODE_IND = cursor.getColumnIndex(AccompanistRepository.USER_CODE);
            int REGION_NAME_IND = cursor.getColumnIndex(AccompanistRepository.REGION_NAME);
            int REGION_CODE_IND = cursor.getColumnIndex(AccompanistRepository.REGION_CODE);
            int USER_TYPE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_TYPE_NAME);

            do {
                Accompanist accompanist = new Accompanist();
                accompanist.setEmployee_Name(cursor.getString(EMPLOYEE_NAME_IND));
                accompanist.setUser_Name(cursor.getString(USER_NAME_IND));
                accompanist.setUser_Code(cursor.getString(USER_CODE_IND));
                accompanist.setRegion_Name(cursor.getString(REGION_NAME_IND));
                accompanist.setRegion_Code(cursor.getString(REGION_CODE_IND));
                accompanist.setUser_Type_Name(cursor.getString(USER_TYPE_NAME_IND));
                accompanistList.add(accompanist);
            } while (cursor.moveToNext());
        }
        return accompanistList;
    }

    /**
     * Schema for the entity count table; it has no key, so uniqueness of region and entity type
     * depends on Region_Entity_Count_BulkInsert clearing the table before each reload.
     */
    public static String Create_Table_Region_Entity_Count() {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME_ACCOMPANIST_ENTITY_COUNT).append("(")
                .append(REGION_CODE).append(" TEXT,")
                .append(ENTITY_TYPE).append(" TEXT,")
                .append(COUNT).append(" INT);");
        return builder.toString();
    }

    /**
     * Returns the DOCTOR count stored for a region, read from the first matching row. It returns 0
     * when there is no row or when the query fails. Example: rows (R1, DOCTOR, 12) and (R1,
     * CHEMIST, 4) give 12 for R1.
     */
    public int getDoctorCountFromRegion(String regionCode) {
        int doctorCount = 0;
        String getCustomerByMap = "Select Count from  " + TABLE_NAME_ACCOMPANIST_ENTITY_COUNT + " where Entity_Type ='DOCTOR' AND  " + REGION_CODE + "=?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getCustomerByMap, new String[]{regionCode});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int DOCTOR_COUNT = cursor.getColumnIndex(COUNT);
                doctorCount = cursor.getInt(DOCTOR_COUNT);
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return doctorCount;
    }

    /**
     * Reads Child_User_Count of the first row for the user code; 0 when no row matches or the
     * query throws, since the exception is only logged.
     */
    public int getChildUserCount(String userCode) {
        int childUserCount = 0;
        String getCustomerByMap = "Select Child_User_Count from  " + AccompanistRepository.TABLE_ACCOMPANIST_DETAILS + " where User_Code =?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getCustomerByMap, new String[]{userCode});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int childUserCnt = cursor.getColumnIndex(CHILD_USER_COUNT);
                childUserCount = cursor.getInt(childUserCnt);
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return childUserCount;
    }

    /**
     * Schema for the details table. Accompanist_Id is INTEGER PRIMARY KEY, so inserting a second
     * row with an id already present makes SQLiteDatabase.insert return -1 for that row instead of
     * replacing it.
     */
    public static String Create() {

        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(AccompanistRepository.TABLE_ACCOMPANIST_DETAILS).append("(")
                .append(ACCOMPANIST_ID).append(" INTEGER PRIMARY KEY,")
                .append(USER_NAME).append(" TEXT,")
                .append(EMPLOYEE_NAME).append(" TEXT,")
                .append(USER_CODE).append(" TEXT,")
                .append(USER_TYPE_NAME).append(" TEXT,")
                .append(IS_CHILD).append(" INT,")
                .append(IS_IMMEDIATE).append(" INT,")
                .append(REGION_NAME).append(" TEXT ,")
                .append(REGION_CODE).append(" TEXT, ")
                .append(DIVISION_NAME).append(" TEXT)");

        return builder.toString();
    }


    /**
     * Replaces the whole entity count table with the given list: every row is deleted, then each
     * item is inserted one by one without a transaction. There is no catch, so an exception
     * reaches the caller after the finally block closes the database. A null list fails after the
     * table has already been emptied.
     */
    public void Region_Entity_Count_BulkInsert(List<AccompanistListModel.lstCustomer> customerList) {

        try {

            DBConnectionOpen();
            database.delete(TABLE_NAME_ACCOMPANIST_ENTITY_COUNT, null, null);
            // One ContentValues is reused; clearing it per item keeps a previous item's values
            // from carrying into the next insert.
            ContentValues values = new ContentValues();

            for (AccompanistListModel.lstCustomer lstCustomer : customerList) {
                values.clear();
                values.put(REGION_CODE, lstCustomer.getRegion_Code());
                values.put(ENTITY_TYPE, lstCustomer.getEntity_Type());
                values.put(COUNT, lstCustomer.getCustomer_Count());
                database.insert(TABLE_NAME_ACCOMPANIST_ENTITY_COUNT, null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Full reload of the details table from the server model, deleting all rows first. Each item
     * is written column by column, and the same no-transaction, exception-propagating behaviour as
     * Region_Entity_Count_BulkInsert applies.
     */
    public void AccompanistListModelBulkInsert(List<AccompanistListModel.lstusermodel> accompanistList) {

        try {
            DBConnectionOpen();
            database.delete(TABLE_ACCOMPANIST_DETAILS, null, null);
            ContentValues values = new ContentValues();

            for (AccompanistListModel.lstusermodel accompanist : accompanistList) {
                values.clear();
                values.put(USER_NAME, accompanist.getUser_Name());
                values.put(EMPLOYEE_NAME, accompanist.getEmployee_Name());
                values.put(USER_CODE, accompanist.getUser_Code());
                values.put(USER_TYPE_NAME, accompanist.getUser_Type_Name());
                values.put(REGION_NAME, accompanist.getRegion_Name());
                values.put(REGION_CODE, accompanist.getRegion_Code());
                values.put(DIVISION_NAME, accompanist.getDivision_Name());
                values.put(ACCOMPANIST_ID, accompanist.getAccompanist_Id());
                values.put(IS_CHILD, accompanist.getIs_Child());
                values.put(IS_IMMEDIATE, accompanist.getIs_Immediate());
                values.put(CHILD_USER_COUNT, accompanist.getChild_User_Count());
                values.put(FULL_INDEX, accompanist.getFull_index());
                values.put(REGION_TYPE_CODE, accompanist.getRegion_Type_Code());
                values.put(REGION_TYPE_NAME, accompanist.getRegion_Type_Name());

                database.insert(TABLE_ACCOMPANIST_DETAILS, null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists every detail row ordered by Employee_name. The plain ASC order here is case-sensitive,
     * unlike the LOWER() ordering used by other queries. Because the success callback runs inside
     * the try, an exception thrown by the listener itself also triggers the failure callback.
     */
    public void getAllAccompanistList() {

        try {
            DBConnectionOpen();
            String TP_Dates_query = "select " +
                    TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.EMPLOYEE_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.REGION_CODE + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_CODE + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.REGION_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_TYPE_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.IS_IMMEDIATE +
                    " from " + TABLE_ACCOMPANIST_DETAILS + " order by " + TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.EMPLOYEE_NAME + " asc"; // sql query

            Cursor cursor = database.rawQuery(TP_Dates_query, null);
            List<Accompanist> accompanistList = getIsImmediateAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
            LOG_TRACER.d("parm getAllAccompanistList  size >>> " + accompanistList.size());

        } catch (Exception e) {
            LOG_TRACER.d("parm exception getAllAccompanistList  " + e);
            getAccompanistDataAPIListnerCB.getAccompanistDataFailureCB("Error Occured");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Builds the accompanist list for DCR and TP from a UNION of four selects. (1) Non-child rows
     * (Is_Child 0) with a real user name. (2) Child rows (Is_Child 1 or -1) whose region has any
     * entity count above 0, vacant ones included. (3) Child rows in regions with count 0 but a
     * real user. (4) Child rows with a real user whose region has no count row at all. UNION
     * removes duplicate rows produced when a region has several entity types. The result is both
     * returned and passed to the listener.
     */
    public List<Accompanist> getAccompanistDetailsInDCRAndTP() {
        List<Accompanist> accompanistList = new ArrayList<>();
        try {
            DBConnectionOpen();
            StringBuilder query = new StringBuilder();

            // Real-user test used throughout: the name must differ from VACANT, NOT_ASSIGNED and
            // NOT ASSIGNED, with both spellings excluded.
            query.append("SELECT * FROM mst_Accompanist_Details WHERE (Is_Child = 0 AND User_Name <> 'VACANT' AND User_Name <> 'NOT_ASSIGNED' AND User_Name <> 'NOT ASSIGNED') ");
            // The join here matches on any entity type, not only DOCTOR, so a region qualifies if
            // any of its count rows is positive. Example: region R2 with DOCTOR 0 and CHEMIST 3
            // keeps its vacant child row.
            query.append("UNION SELECT ACC.* FROM mst_Accompanist_Details ACC INNER JOIN mst_Region_Entity_Count RC ");
            query.append("ON ACC.Region_Code = RC.Region_Code WHERE RC.Count > 0 AND (ACC.Is_Child = 1 OR ACC.Is_Child = -1) ");
            query.append("UNION SELECT ACC.* FROM mst_Accompanist_Details ACC INNER JOIN mst_Region_Entity_Count RC ");
            query.append("ON ACC.Region_Code = RC.Region_Code ");
            query.append("WHERE RC.Count = 0 AND (ACC.Is_Child = 1 OR ACC.Is_Child = -1) AND ACC.User_Name <> 'VACANT' AND ACC.User_Name <> 'NOT_ASSIGNED' AND ACC.User_Name <> 'NOT ASSIGNED' ");
            query.append("UNION SELECT * FROM mst_Accompanist_Details WHERE ((Is_Child = 1 OR Is_Child = -1) AND User_Name <> 'VACANT' AND User_Name <> 'NOT_ASSIGNED' AND User_Name <> 'NOT ASSIGNED') ");
            query.append("AND Region_Code NOT IN (SELECT Region_Code FROM mst_Region_Entity_Count)");

            Cursor cursor = database.rawQuery(query.toString(), null);
            accompanistList = getAccompanistListData(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
        } catch (Exception e) {
            e.printStackTrace();
            getAccompanistDataAPIListnerCB.getAccompanistDataFailureCB("There is some error in Fetching Data");
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }

    /**
     * Six-column mapper used by the DCR/TP and TP-freeze lists; SELECT * supplies more columns,
     * but only these are copied into each Accompanist.
     */
    private List<Accompanist> getAccompanistListData(Cursor cursor) {
        List<Accompanist> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int EMPLOYEE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.EMPLOYEE_NAME);
            int USER_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_NAME);
            int USER_CODE_IND = cursor.getColumnIndex(AccompanistRepository.USER_CODE);
            int REGION_NAME_IND = cursor.getColumnIndex(AccompanistRepository.REGION_NAME);
            int REGION_CODE_IND = cursor.getColumnIndex(AccompanistRepository.REGION_CODE);
            int USER_TYPE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_TYPE_NAME);
            do {
                Accompanist accompanist = new Accompanist();
                accompanist.setEmployee_Name(cursor.getString(EMPLOYEE_NAME_IND));
                accompanist.setUser_Name(cursor.getString(USER_NAME_IND));
                accompanist.setUser_Code(cursor.getString(USER_CODE_IND));
                accompanist.setRegion_Name(cursor.getString(REGION_NAME_IND));
                accompanist.setRegion_Code(cursor.getString(REGION_CODE_IND));
                accompanist.setUser_Type_Name(cursor.getString(USER_TYPE_NAME_IND));
                list.add(accompanist);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * With isGetCP true, returns real-user accompanists whose region has no entity count row. The
     * LEFT JOIN leaves Count NULL only when nothing matched, so each such user appears once. With
     * isGetCP false, returns every real-user row. DISTINCT collapses the duplicates the join
     * creates when a region has several count rows. Failure calls the failure callback and returns
     * an empty list.
     */
    public List<Accompanist> getAccompanistDetailsInTPFreeze(boolean isGetCP) {

        List<Accompanist> accompanistList = new ArrayList<>();
        try {
            String query;
            if (isGetCP) {
                query = "Select " + TABLE_ACCOMPANIST_DETAILS + ".* From " + TABLE_ACCOMPANIST_DETAILS +
                        " LEFT JOIN " + TABLE_NAME_ACCOMPANIST_ENTITY_COUNT + " On (" + TABLE_NAME_ACCOMPANIST_ENTITY_COUNT +
                        "." + REGION_CODE + " = " + TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE + ") Where " +
                        TABLE_ACCOMPANIST_DETAILS + "." + USER_NAME + " <> 'VACANT' And " +
                        TABLE_ACCOMPANIST_DETAILS + "." + USER_NAME + " <> 'NOT_ASSIGNED' And " +
                        TABLE_ACCOMPANIST_DETAILS + "." + USER_NAME + " <> 'NOT ASSIGNED' And " +
                        TABLE_NAME_ACCOMPANIST_ENTITY_COUNT + "." + COUNT + " IS NULL";
            } else {
                query = "Select DISTINCT " + TABLE_ACCOMPANIST_DETAILS + ".* From " + TABLE_ACCOMPANIST_DETAILS +
                        " LEFT JOIN " + TABLE_NAME_ACCOMPANIST_ENTITY_COUNT + " On (" + TABLE_NAME_ACCOMPANIST_ENTITY_COUNT +
                        "." + REGION_CODE + " = " + TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE + ") Where " +
                        TABLE_ACCOMPANIST_DETAILS + "." + USER_NAME + " <> 'VACANT' And " +
                        TABLE_ACCOMPANIST_DETAILS + "." + USER_NAME + " <> 'NOT_ASSIGNED' And " +
                        TABLE_ACCOMPANIST_DETAILS + "." + USER_NAME + " <> 'NOT ASSIGNED' ";
            }
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            accompanistList = getAccompanistListData(cursor);
            cursor.close();

            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);

        } catch (Exception e) {
            e.printStackTrace();
            getAccompanistDataAPIListnerCB.getAccompanistDataFailureCB("There is some error in Fetching data");
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }

    /**
     * Counts real users in the given region whose region has a positive DOCTOR count. This
     * excludes VACANT and NOT_ASSIGNED names only. Example: region R1 with rows for U1 and VACANT,
     * plus DOCTOR count 5, gives 1; with DOCTOR count 0 it gives 0. Returns 0 on error.
     */
    public int checkCountForIndependentCall(String regionCode) {
        int count = 0;
        try {
            DBConnectionOpen();
            StringBuilder query = new StringBuilder();
            query.append(" SELECT COUNT(*) AS COUNT FROM " + TABLE_ACCOMPANIST_DETAILS + " ACC iNNER JOIN " + AccompanistRepository.TABLE_NAME_ACCOMPANIST_ENTITY_COUNT + " EC ON ACC.Region_Code = EC.Region_Code");
            // The Child_User_Count condition sits inside an SQL block comment, so SQLite ignores
            // it and child count does not affect the result.
            query.append(" WHERE ACC." + REGION_CODE + " =? /*AND ACC." + CHILD_USER_COUNT + " = 0*/ AND ACC." + USER_NAME + " <> 'VACANT' AND ACC." + USER_NAME + " <> 'NOT_ASSIGNED' AND EC." + ENTITY_TYPE + " = 'DOCTOR' AND EC." + COUNT + " > 0");

            Cursor cursor = database.rawQuery(query.toString(), new String[]{regionCode});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int DcrId = cursor.getColumnIndex("COUNT");
                count = cursor.getInt(DcrId);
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
     * When chilUser is true, lists rows with Is_Child = 1; otherwise it lists rows with
     * Is_Immediate = 1. Both are sorted case-insensitively by employee name and delivered through
     * the listener, which also receives failures.
     */
    public void getIsImmediateUserFromAccompanistList(boolean chilUser) {
        try {
            String TP_Dates_query = null;
            if (chilUser) {
                TP_Dates_query = "select " +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.EMPLOYEE_NAME + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.REGION_CODE + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_CODE + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_NAME + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.REGION_NAME + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_TYPE_NAME + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.IS_IMMEDIATE +
                        " from " + TABLE_ACCOMPANIST_DETAILS + " where " + TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.IS_CHILD + " = '" +
                        1 + "' " + "order by LOWER(" + TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.EMPLOYEE_NAME + ") asc"; // sql query

            } else {
                TP_Dates_query = "select " +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.EMPLOYEE_NAME + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.REGION_CODE + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_CODE + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_NAME + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.REGION_NAME + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_TYPE_NAME + "," +
                        TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.IS_IMMEDIATE +
                        " from " + TABLE_ACCOMPANIST_DETAILS + " where " + TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.IS_IMMEDIATE + " = '" +
                        1 + "' " + "order by LOWER(" + TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.EMPLOYEE_NAME + ") asc";
            }

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(TP_Dates_query, null);
            List<Accompanist> accompanistList = getIsImmediateAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
            LOG_TRACER.d("parm getIsImmediateUserFromAccompanistList  size >>> " + accompanistList.size());

        } catch (Exception e) {
            LOG_TRACER.d("parm exception getIsImmediateUserFromAccompanistList  " + e);
            getAccompanistDataAPIListnerCB.getAccompanistDataFailureCB("Error Occured");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Seven-column mapper for queries that add Is_Immediate to the basic user and region fields;
     * Division_Name is never read here.
     */
    private List<Accompanist> getIsImmediateAccompanistDetailsFromCursor(Cursor cursor) {
        List<Accompanist> accompanistList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int EMPLOYEE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.EMPLOYEE_NAME);
            int REGION_CODE_IND = cursor.getColumnIndex(AccompanistRepository.REGION_CODE);
            int USER_CODE_IND = cursor.getColumnIndex(AccompanistRepository.USER_CODE);
            int USER_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_NAME);
            int REGION_NAME_IND = cursor.getColumnIndex(AccompanistRepository.REGION_NAME);
            int USER_TYPE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_TYPE_NAME);
            int IS_IMMEDIATE_IND = cursor.getColumnIndex(AccompanistRepository.IS_IMMEDIATE);

            do {
                Accompanist accompanist = new Accompanist();
                accompanist.setEmployee_Name(cursor.getString(EMPLOYEE_NAME_IND));
                accompanist.setUser_Name(cursor.getString(USER_NAME_IND));
                accompanist.setUser_Code(cursor.getString(USER_CODE_IND));
                accompanist.setRegion_Code(cursor.getString(REGION_CODE_IND));
                accompanist.setIs_Immediate(cursor.getInt(IS_IMMEDIATE_IND));
                accompanist.setRegion_Name(cursor.getString(REGION_NAME_IND));
                accompanist.setUser_Type_Name(cursor.getString(USER_TYPE_NAME_IND));
                accompanistList.add(accompanist);
            } while (cursor.moveToNext());
        }
        return accompanistList;
    }

    /**
     * Delivers every detail row, ordered by employee name, through the listener. There is no
     * catch, so a query failure reaches the caller and the failure callback is not invoked; the
     * finally block still closes the database.
     */
    public void GetAccompanistDataForDownload(String regionType, String disableAddNewDoctorForEmployee, String tpFreeze) {

        try {
            DBConnectionOpen();
            StringBuilder sbQuery = new StringBuilder();
            sbQuery.append("SELECT " + USER_CODE + ", " + USER_NAME + ", " + EMPLOYEE_NAME + ", " + USER_TYPE_NAME + ", " + IS_IMMEDIATE + ", " + REGION_NAME + ", " + REGION_CODE + " FROM " + TABLE_ACCOMPANIST_DETAILS + " ORDER BY " + EMPLOYEE_NAME + " ASC ");
            Cursor cursor = database.rawQuery(sbQuery.toString(), null);
            List<Accompanist> accompanistList = getAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Delivers child rows (Is_Child = 1) ordered by employee name with plain, case-sensitive
     * ordering. Errors propagate to the caller rather than reaching the failure callback.
     */
    public void getAccompanistImmediateChildUserData(String groupOnUserType, String disableAddNewDoctor, String tpFreeze) {
        try {
            DBConnectionOpen();
            StringBuilder sbQuery = new StringBuilder();
            sbQuery.append("SELECT " + USER_CODE + ", " + USER_NAME + ", " + EMPLOYEE_NAME + ", " + USER_TYPE_NAME + ", " + REGION_NAME + ", " + IS_IMMEDIATE + ", " + REGION_CODE + " FROM " + TABLE_ACCOMPANIST_DETAILS + " WHERE " + IS_CHILD + "=1 ");

            sbQuery.append(" ORDER BY " + EMPLOYEE_NAME + " ASC ");

            Cursor cursor = database.rawQuery(sbQuery.toString(), null);
            List<Accompanist> accompanistList = getAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Delivers child rows whose User_Code is neither VACANT nor NOT ASSIGNED, ordered
     * case-insensitively by employee name. Division_Name is selected, so the mapper fills it. The
     * extra ifNull(User_Code,'VACANT') column has an expression name the mapper never looks up, so
     * it is not read.
     */
    public void getAccompanistActiveChildUserData(String groupOnUserType, String disableAddNewDoctor, String tpFreeze) {
        try {
            DBConnectionOpen();
            StringBuilder sbQuery = new StringBuilder();
            sbQuery.append("SELECT " + USER_CODE + ", " + USER_NAME + ", " + DIVISION_NAME + ", " + EMPLOYEE_NAME + ", " + USER_TYPE_NAME + ", " + REGION_NAME + ", " + IS_IMMEDIATE + ", " + REGION_CODE + ", ifNull(" + USER_CODE + ",'VACANT') FROM " + TABLE_ACCOMPANIST_DETAILS + " WHERE " + IS_CHILD + " = 1 ");
            sbQuery.append(" AND " + USER_CODE + " != 'VACANT' AND " + USER_CODE + " != 'NOT ASSIGNED' ORDER BY LOWER(" + EMPLOYEE_NAME + ") ASC ");
            Cursor cursor = database.rawQuery(sbQuery.toString(), null);
            List<Accompanist> accompanistList = getAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Delivers every child row, vacant ones included, ordered case-insensitively by region name;
     * errors propagate to the caller.
     */
    public void getAccompanistRegionActiveChildUserData(String groupOnUserType, String disableAddNewDoctor, String tpFreeze) {
        try {
            DBConnectionOpen();
            StringBuilder sbQuery = new StringBuilder();
            sbQuery.append("SELECT " + USER_CODE + ", " + USER_NAME + ", " + EMPLOYEE_NAME + ", " + USER_TYPE_NAME + ", " + REGION_NAME + ", " + IS_IMMEDIATE + ", " + REGION_CODE + ", ifNull(" + USER_CODE + ",'VACANT') FROM " + TABLE_ACCOMPANIST_DETAILS + " WHERE " + IS_CHILD + " = 1 ");
            sbQuery.append(" ORDER BY LOWER(" + REGION_NAME + ") ASC ");
            Cursor cursor = database.rawQuery(sbQuery.toString(), null);
            List<Accompanist> accompanistList = getAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Delivers child rows with a real user name (the three vacant/unassigned spellings excluded),
     * ordered case-insensitively by region name.
     */
    public void getActiveAccompanist() {
        try {
            DBConnectionOpen();
            StringBuilder sbQuery = new StringBuilder();
            sbQuery.append("SELECT " + USER_CODE + ", " + USER_NAME + ", " + EMPLOYEE_NAME + ", " + USER_TYPE_NAME + ", " + REGION_NAME + ", " + IS_IMMEDIATE + ", " + REGION_CODE + " FROM " + TABLE_ACCOMPANIST_DETAILS + " WHERE " + IS_CHILD + " = 1 AND  " + USER_NAME + " <> 'VACANT' AND " + USER_NAME + " <> 'NOT_ASSIGNED' AND " + USER_NAME + " <> 'NOT ASSIGNED'  ORDER BY LOWER(" + REGION_NAME + ") ASC ");
            Cursor cursor = database.rawQuery(sbQuery.toString(), null);
            List<Accompanist> accompanistList = getAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same child-row selection as getAccompanistRegionActiveChildUserData but ordered by employee
     * name. Exceptions are printed and swallowed, so on failure the listener receives neither
     * callback.
     */
    public void getAccompanistRegionData(String regionType, String disableAddNewDoctor, String tpFreeze) {
        try {

            DBConnectionOpen();
            StringBuilder sbQuery = new StringBuilder();
            sbQuery.append("SELECT " + USER_CODE + ", " + USER_NAME + ", " + EMPLOYEE_NAME + ", " + USER_TYPE_NAME + ", " + REGION_NAME + ", " + IS_IMMEDIATE + ", " + REGION_CODE + ", ifNull(" + USER_CODE + ",'VACANT') FROM " + TABLE_ACCOMPANIST_DETAILS + " WHERE " + IS_CHILD + " = 1 ");

            sbQuery.append(" ORDER BY LOWER(" + EMPLOYEE_NAME + ") ASC ");

            Cursor cursor = database.rawQuery(sbQuery.toString(), null);
            List<Accompanist> accompanistList = getAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists detail rows with no download record for the same region and user: the LEFT JOIN leaves
     * the download columns NULL where nothing matched. Example: details (R1,U1) and (R2,U2) with
     * download (R1,U1) yields only R2/U2. Failures are only logged, so the listener gets no
     * failure call.
     */
    public void getUnDownloadAccompanistList() {
        try {
            DBConnectionOpen();
            String TP_Dates_query = "SELECT " +
                    TABLE_ACCOMPANIST_DETAILS + ".* " +
                    "FROM " + TABLE_ACCOMPANIST_DETAILS +
                    " LEFT JOIN " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + " ON " + TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.REGION_CODE + " = " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + "." + AccompanistRepository.REGION_CODE +
                    " AND " + TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.USER_CODE + " = " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + "." + AccompanistRepository.USER_CODE +
                    " WHERE " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + "." + AccompanistRepository.USER_CODE + " IS NULL" +
                    " order by " + TABLE_ACCOMPANIST_DETAILS + "." + AccompanistRepository.EMPLOYEE_NAME + " asc"; // sql query
            Cursor cursor = database.rawQuery(TP_Dates_query, null);
            List<Accompanist> accompanistList = getAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists downloaded accompanists by inner-joining download records to details on region and
     * user code; download records without a matching detail row are dropped. Results go to the
     * listener, while failures are only logged.
     */
    public void getDownloadAccompanistList() {
        try {
            DBConnectionOpen();
            String TP_Dates_query = "SELECT " +
                    EMPLOYEE_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + REGION_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + USER_CODE + "," +
                    USER_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + USER_TYPE_NAME + " FROM " +
                    TABLE_ACCOMPANIST_DATA_DOWNLOAD +
                    " INNER JOIN " + TABLE_ACCOMPANIST_DETAILS +
                    " ON " + TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE + " = " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + "." + REGION_CODE + " " +
                    " AND " + TABLE_ACCOMPANIST_DETAILS + "." + USER_CODE + " = " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + "." + USER_CODE + " ";

            Cursor cursor = database.rawQuery(TP_Dates_query, null);
            List<Accompanist> accompanistList = getDownloadAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getAccompanistDataAPIListnerCB.getAccompanistDataSuccessCB(accompanistList);
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same join as getDownloadAccompanistList, but the list is returned instead of sent to the
     * listener; it is empty on error or when nothing matches.
     */
    public List<Accompanist> getDownloadAccompanistRegionCodeList() {
        List<Accompanist> accompanistList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String TP_Dates_query = "SELECT " +
                    EMPLOYEE_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + REGION_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + USER_CODE + "," +
                    USER_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + USER_TYPE_NAME + " FROM " +
                    TABLE_ACCOMPANIST_DATA_DOWNLOAD +
                    " INNER JOIN " + TABLE_ACCOMPANIST_DETAILS +
                    " ON " + TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE + " = " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + "." + REGION_CODE + " " +
                    " AND " + TABLE_ACCOMPANIST_DETAILS + "." + USER_CODE + " = " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + "." + USER_CODE + " ";

            Cursor cursor = database.rawQuery(TP_Dates_query, null);
            accompanistList = getDownloadAccompanistDetailsFromCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }

    /**
     * Returns the Full_Index of the user code. The loop overwrites the value on every matching
     * row, so with several rows the last one returned by the cursor wins; "" when none match or on
     * error.
     */
    public String getFullIndexCode(String userCode) {
        String fullIndex = "";
        try {
            String getDoctorRegionCode = "Select * from " + AccompanistRepository.TABLE_ACCOMPANIST_DETAILS + " where " + USER_CODE + "=?";
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getDoctorRegionCode, new String[]{userCode});
            if (cursor.moveToFirst()) {
                do {
                    int fullIndexInd = cursor.getColumnIndex(AccompanistRepository.FULL_INDEX);
                    fullIndex = cursor.getString(fullIndexInd);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return fullIndex;
    }

    /**
     * Returns the User_Name for an exact Full_Index match, skipping VACANT rows; with several
     * matches the last row read wins, and "" means none.
     */
    public String getUserName(String fullindexcode) {
        String userNameIndexCode = "";
        try {
            String getDoctorRegionCode = "Select * from " + AccompanistRepository.TABLE_ACCOMPANIST_DETAILS + " where " + AccompanistRepository.FULL_INDEX + "=? AND " + AccompanistRepository.USER_NAME + " != 'VACANT'";
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getDoctorRegionCode, new String[]{fullindexcode});
            if (cursor.moveToFirst()) {
                do {
                    int userNameCodeInd = cursor.getColumnIndex(AccompanistRepository.USER_NAME);
                    userNameIndexCode = cursor.getString(userNameCodeInd);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return userNameIndexCode;
    }

    /**
     * Like getUserName but returns User_Code; the same last-row-wins rule and "" fallback apply.
     */
    public String getUserCode(String fullindexcode) {
        String userCodeIndexCode = "";
        try {
            String getDoctorRegionCode = "Select * from " + AccompanistRepository.TABLE_ACCOMPANIST_DETAILS + " where " + AccompanistRepository.FULL_INDEX + "=? AND " + AccompanistRepository.USER_NAME + " != 'VACANT'";
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getDoctorRegionCode, new String[]{fullindexcode});
            if (cursor.moveToFirst()) {
                do {
                    int userCodeInd = cursor.getColumnIndex(AccompanistRepository.USER_CODE);
                    userCodeIndexCode = cursor.getString(userCodeInd);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return userCodeIndexCode;
    }

    /**
     * Like getUserName but returns Region_Code for the Full_Index, with VACANT rows skipped and
     * the last match returned.
     */
    public String getRegionCode(String fullindexcode) {
        String regionCodeIndexCode = "";
        try {
            String getDoctorRegionCode = "Select * from " + AccompanistRepository.TABLE_ACCOMPANIST_DETAILS + " where " + AccompanistRepository.FULL_INDEX + "=? AND " + AccompanistRepository.USER_NAME + " != 'VACANT'";
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getDoctorRegionCode, new String[]{fullindexcode});
            if (cursor.moveToFirst()) {
                do {
                    int regionCodeInd = cursor.getColumnIndex(AccompanistRepository.REGION_CODE);
                    regionCodeIndexCode = cursor.getString(regionCodeInd);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return regionCodeIndexCode;
    }

    /**
     * Binds its argument to Region_Code, not Full_Index, and returns that region's name. It
     * returns the last matching row's value, or "" when no row matches.
     */
    public String getRegionName(String fullindexcode) {
        String RegionNameIndexCode = "";
        try {
            String getDoctorRegionName = "Select * from " + AccompanistRepository.TABLE_ACCOMPANIST_DETAILS + " where " + AccompanistRepository.REGION_CODE + "=?";
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getDoctorRegionName, new String[]{fullindexcode});
            if (cursor.moveToFirst()) {
                do {
                    int regionNamehInd = cursor.getColumnIndex(AccompanistRepository.REGION_NAME);
                    RegionNameIndexCode = cursor.getString(regionNamehInd);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return RegionNameIndexCode;
    }

    /**
     * Returns the Is_Child flag of the first row for the user code (the queries above use 0, 1 and
     * -1), or 0 when none matches or the query fails.
     */
    public int getIsChildCount(String userCode) {
        int IsChildCount = 0;
        String getCustomerByMap = "Select * from  " + TABLE_ACCOMPANIST_DETAILS + " where User_Code =?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getCustomerByMap, new String[]{userCode});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int IsChildUserCount = cursor.getColumnIndex(IS_CHILD);
                IsChildCount = cursor.getInt(IsChildUserCount);
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return IsChildCount;
    }

    /**
     * Finds rows whose Full_Index contains the argument anywhere, keeping only region code and
     * user name. LIKE is a substring test, so "A.B" matches "A.B.C" and also "XA.B". It is
     * case-insensitive for ASCII letters, and a % or _ inside the argument acts as a wildcard.
     */
    public List<DPMMappingForModel> getAccompanistSubList(String fullIndex) {

        List<DPMMappingForModel> accompanistList = new ArrayList<>();
        try {
            String accompanistData = "Select * from " + AccompanistRepository.TABLE_ACCOMPANIST_DETAILS + " where " + AccompanistRepository.FULL_INDEX + " LIKE '%' || ? || '%'";
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(accompanistData, new String[]{fullIndex});
            accompanistList = getChildUserList(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }

    /**
     * Maps only Region_Code and User_Name into DPMMappingForModel; other selected columns are
     * ignored.
     */
    private List<DPMMappingForModel> getChildUserList(Cursor cursor) {
        List<DPMMappingForModel> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int REGION_CODE_IND = cursor.getColumnIndex(AccompanistRepository.REGION_CODE);
            int USER_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_NAME);
            do {
                DPMMappingForModel dpm = new DPMMappingForModel();
                dpm.setRegion_Code(cursor.getString(REGION_CODE_IND));
                dpm.setUser_Name(cursor.getString(USER_NAME_IND));
                list.add(dpm);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Returns the first detail row for the user code. When nothing matches or the query fails, it
     * returns a new empty Accompanist rather than null, so callers must check its fields instead
     * of testing for null.
     */
    public Accompanist getAccompanistDetailsWithUserCode(String userCode) {
        Accompanist accompanistList = new Accompanist();
        List<Accompanist> list = new ArrayList<>();
        try {
            String TP_Dates_query = "SELECT " +
                    EMPLOYEE_NAME + "," +
                    REGION_NAME + "," +
                    REGION_CODE + "," +
                    USER_CODE + "," +
                    USER_NAME + "," +
                    USER_TYPE_NAME + " FROM " +
                    TABLE_ACCOMPANIST_DETAILS + " where " +
                    USER_CODE + "=?";

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(TP_Dates_query, new String[]{userCode});
            list = getDownloadAccompanistDetailsFromCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        } finally {
            DBConnectionClose();
        }
        if (list != null && list.size() > 0) {
            accompanistList = list.get(0);
        }
        return accompanistList;
    }

    /**
     * Counts DCR doctor-accompanist rows for the given DCR, visit and accompanist. The fourth
     * argument is bound to Acc_User_Code, so callers pass the accompanist's user code there.
     * Exceptions are not caught and reach the caller after the database is closed.
     */
    public int checkDoctorAccompanistExistOrNot(int dcrId, int visitId, String accRegionCode, String userRegionCode) {
        int accCount = 0;
        try {
            DBConnectionOpen();
            StringBuilder query = new StringBuilder();
            query.append(" SELECT COUNT(*) AS accCount FROM tran_DCR_Doctor_Accompanist WHERE " +
                    "DCR_Id = ? AND " +
                    "Visit_Id = ? AND Acc_Region_Code =? And Acc_User_Code=?");

            // Null values are bound as the text "null" so the lookup simply finds no row
            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(dcrId), String.valueOf(visitId),
                    String.valueOf(accRegionCode), String.valueOf(userRegionCode)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int DcrId = cursor.getColumnIndex("accCount");
                accCount = cursor.getInt(DcrId);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return accCount;
    }

    /**
     * Same downloaded-accompanist join as getDownloadAccompanistRegionCodeList. The list is
     * created before the database opens, so an open failure still returns an empty list, not null.
     */
    public List<Accompanist> getDownloadAccompanistListForCheck() {
        List<Accompanist> accompanistList = null;
        try {
            accompanistList = new ArrayList<>();
            DBConnectionOpen();
            String TP_Dates_query = "SELECT " +
                    EMPLOYEE_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + REGION_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + USER_CODE + "," +
                    USER_NAME + "," +
                    TABLE_ACCOMPANIST_DETAILS + "." + USER_TYPE_NAME + " FROM " +
                    TABLE_ACCOMPANIST_DATA_DOWNLOAD +
                    " INNER JOIN " + TABLE_ACCOMPANIST_DETAILS +
                    " ON " + TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE + " = " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + "." + REGION_CODE + " " +
                    " AND " + TABLE_ACCOMPANIST_DETAILS + "." + USER_CODE + " = " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + "." + USER_CODE + " ";

            Cursor cursor = database.rawQuery(TP_Dates_query, null);
            accompanistList = getDownloadAccompanistDetailsFromCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }

    /**
     * Removes one accompanist's download record, then purges every region-scoped master table for
     * that region: SFC, CP, customer, product mapping, prefill and hospital data. Statements run
     * one by one without a transaction, so a failure stops the sequence with earlier deletes
     * already applied; the error is only logged.
     */
    public void deleteAccompanistFromAccompanistTR(String regionCode, String userCode) {
        try {
            DBConnectionOpen();
            // Shared bind array for the single-argument deletes that filter by region alone.
            Object[] regionArgs = new Object[]{regionCode};
            String deletRow = "DELETE FROM " + TABLE_ACCOMPANIST_DATA_DOWNLOAD + " WHERE " + REGION_CODE + "= ? AND " + USER_CODE + "= ?";
            // The download record is removed by region and user together; every later delete uses
            // the region only, so all users' data for that region goes.
            database.execSQL(deletRow, new Object[]{regionCode, userCode});
            String deletRowSFC = "DELETE FROM mst_SFC WHERE " + REGION_CODE + "= ?";
            database.execSQL(deletRowSFC, regionArgs);
            // CP doctor, chemist and SFC rows are deleted before mst_CP_Header because their
            // subqueries read CP_Code from the header; deleting the header first would leave those
            // child rows behind.
            String deletCPRowdr = "DELETE FROM mst_CP_Doctors WHERE CP_Code IN(SELECT CP_Code FROM mst_CP_Header WHERE " + REGION_CODE + " =?)";
            database.execSQL(deletCPRowdr, regionArgs);
            String deletCPRowChe = "DELETE FROM mst_CP_Chemist WHERE CP_Code IN(SELECT CP_Code FROM mst_CP_Header WHERE " + REGION_CODE + " =?)";
            database.execSQL(deletCPRowChe, regionArgs);
            String deletCPRowSFC = "DELETE FROM mst_CP_SFC WHERE CP_Code IN(SELECT CP_Code FROM mst_CP_Header WHERE " + REGION_CODE + " =?)";
            database.execSQL(deletCPRowSFC, regionArgs);
            String deletFromCP = "DELETE FROM mst_CP_Header WHERE " + REGION_CODE + "= ?";
            database.execSQL(deletFromCP, regionArgs);
            String deletCustomer = "DELETE FROM mst_Customer WHERE " + MST_CUSTOMER_REGION_CODE + "= ?";
            database.execSQL(deletCustomer, regionArgs);
            String deleteCusAdd = "DELETE FROM mst_Customer_Address WHERE Region_Code= ?";
            database.execSQL(deleteCusAdd, regionArgs);
            String deleteCusProdMap = "DELETE FROM mst_MC_Doctor_Product_Mapping  WHERE Customer_Region_Code= ?";
            database.execSQL(deleteCusProdMap, regionArgs);
            String deleteProdMap = "DELETE FROM mst_Doctor_Product_Mapping  WHERE Mapped_Region_Code= ?";
            database.execSQL(deleteProdMap, regionArgs);
            String deletStatusPre = "DELETE FROM mst_status_Prefill  WHERE Region_Code= ?";
            database.execSQL(deletStatusPre, regionArgs);
            String deletdoctorCust = "DELETE FROM mst_Customer_Address  WHERE Region_Code= ?";
            database.execSQL(deletdoctorCust, regionArgs);
            String deletdoctorDoc = "DELETE FROM mst_doctor_hospital_info WHERE Region_Code= ?";
            database.execSQL(deletdoctorDoc, regionArgs);
            String deletedoctorPersonalInfo = "DELETE FROM tbl_Customer_Personal_info WHERE Region_Code= ?";
            database.execSQL(deletedoctorPersonalInfo, regionArgs);
            String deletdoctorHospDetails = "DELETE FROM mst_Hospital_Details WHERE Region_Code= ?";
            database.execSQL(deletdoctorHospDetails, regionArgs);
            String deleteHosContactDetails = "DELETE FROM mst_Hospital_Contact_Details WHERE Region_Code= ?";
            database.execSQL(deleteHosContactDetails, regionArgs);
            String deleteAdditinalInfo = "DELETE FROM mst_Additional_Info WHERE Region_Code= ?";
            database.execSQL(deleteAdditinalInfo, regionArgs);
            String deleteAdditinalInfoPre = "DELETE FROM mst_Additional_Info_Prefill WHERE Region_Code= ?";
            database.execSQL(deleteAdditinalInfoPre, regionArgs);
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + "deleteAccompanistFromAccompanistTR" + e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns distinct DCR dates, formatted dd/mm/yyyy, for DCRs that have a doctor visit in the
     * region, status 0 or 3, and an actual date on or after DateHelper.getLastMonthFirstDate().
     * That bound is compared as text against DATE(), which yields YYYY-MM-DD, so the helper's
     * string must use the same form.
     */
    public List<DCRHeader> getUsedDCRDates(String regionCode) {
        List<DCRHeader> lst = new ArrayList<>();
        try {
            String getDCR_Actual_Date_query = "select strftime('%d/%m/%Y', DCR_Actual_Date) DCR_Actual_Date" +
                    " from tran_DCR_Master where DCR_Id IN (" +
                    "Select DCR_Id from tran_DCR_Doctor_visit" +
                    " where Doctor_Region_Code=?" + ")" +
                    "And tran_DCR_Master.DCR_Status" +
                    " IN(0,3)" +
                    " And DATE(DCR_Actual_Date) >= '" + DateHelper.getLastMonthFirstDate() + "' GROUP BY DCR_Actual_Date  ";
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getDCR_Actual_Date_query, new String[]{regionCode});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DCRHeader dcrHeader = new DCRHeader();
                    int actual_date = cursor.getColumnIndex("DCR_Actual_Date");
                    dcrHeader.setDCR_Actual_Date(cursor.getString(actual_date));
                    lst.add(dcrHeader);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        } finally {
            DBConnectionClose();
        }
        return lst;
    }

    /**
     * Empties the download table; any error is ignored, so callers get no signal when it fails.
     */
    public void deleteAccompanistData() {
        try {

            DBConnectionOpen();
            database.execSQL("DELETE FROM " + AccompanistRepository.TABLE_ACCOMPANIST_DATA_DOWNLOAD + " ");
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Empties mst_Mapping_For, swallowing any error.
     */
    public void deleteLocalAccompanistData() {
        try {

            DBConnectionOpen();
            database.execSQL("DELETE FROM mst_Mapping_For ");
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches accompanist data from the server asynchronously and reports through
     * GetAccompanistListDataAPIListnerCB. Without a network it fails at once with "No Network".
     * Otherwise the call is enqueued and the callback runs on Retrofit's callback executor, which
     * on Android is the main thread by default. Nothing is written to the database here; the
     * caller persists the result, for example with the bulk inserts.
     */
    public void getAccompanistDataV62FromAPI(String version, String ClientCode, String dcrDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            AccompanistService accompanistService = RetrofitAPIBuilder.getInstance().create(AccompanistService.class);
            Call<APIResponse<AccompanistListModel>> call = accompanistService.getAccompanistDataV62(version, ClientCode, dcrDate);

            call.enqueue(new Callback<APIResponse<AccompanistListModel>>() {
                @Override
                public void onResponse(Call<APIResponse<AccompanistListModel>> call, Response<APIResponse<AccompanistListModel>> response) {
                    APIResponse<AccompanistListModel> serverResponse = response.body();
                    // Retrofit gives a null body for non-2xx HTTP responses, so those arrive here
                    // as "response null - No Records" rather than as onFailure.
                    if (serverResponse != null) {
                        // Status 1 is the only success code; any other status is reported with the
                        // server's message.
                        if (serverResponse.getStatus() == 1) {
                            List<AccompanistListModel> accompanistListModel = serverResponse.getResult();

                            getAccompanistListDataAPIListnerCB.getAccompanistListDataSuccessCB(accompanistListModel);

                        } else {
                            getAccompanistListDataAPIListnerCB.getAccompanistListDataFailureCB("status - " + serverResponse.getStatus() + ", Message : " + serverResponse.getMessage());
                        }
                    } else {
                        getAccompanistListDataAPIListnerCB.getAccompanistListDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<AccompanistListModel>> call, Throwable t) {
                    // Reached on transport errors such as timeouts or failed parsing, not on HTTP
                    // error codes.
                    getAccompanistListDataAPIListnerCB.getAccompanistListDataFailureCB("onFailure:- " + t.getMessage());
                }
            });
        } else {
            getAccompanistListDataAPIListnerCB.getAccompanistListDataFailureCB("No Network");
        }
    }

    /**
     * Sets the listener used by the local query methods; it must be called before any of them
     * runs.
     */
    public void SetGetAccompanistDataListner(GetAccompanistDataAPIListnerCB listner) {
        this.getAccompanistDataAPIListnerCB = listner;
    }

    /**
     * Sets the listener used only by getAccompanistDataV62FromAPI.
     */
    public void SetGetAccompanistListDataListner(GetAccompanistListDataAPIListnerCB listner) {
        this.getAccompanistListDataAPIListnerCB = listner;
    }

    /**
     * Callback for the server fetch: success carries the raw model list, failure a message built
     * from the status, the exception or the network state.
     */
    public interface GetAccompanistListDataAPIListnerCB {
        void getAccompanistListDataSuccessCB(List<AccompanistListModel> accompanistList);

        void getAccompanistListDataFailureCB(String msg);
    }

    /**
     * Looks up one accompanist by Accompanist_Id. With no match, list.get(0) throws, and the
     * exception is caught and logged, so the method returns null. DBConnectionOpen sits outside
     * the try, so an open failure reaches the caller. Division_Name is not requested, so it stays
     * unset.
     */
    public Accompanist getAccompanistBasedOnAccompanistId(String accompanistId) {
        DBConnectionOpen();
        try {

            Cursor cursor = database.query(TABLE_ACCOMPANIST_DETAILS, new String[]{USER_NAME, EMPLOYEE_NAME, USER_CODE, USER_TYPE_NAME, ACCOMPANIST_ID, REGION_NAME, REGION_CODE, IS_IMMEDIATE}, ACCOMPANIST_ID + "=?", new String[]{accompanistId}, null, null, null);
            List<Accompanist> list = getAccompanistDetailsFromCursor(cursor);
            cursor.close();

            return list.get(0);

        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return null;
    }

    /**
     * Returns the Region_Code of each download record in cursor order, keeping duplicates; an
     * error leaves whatever was read so far.
     */
    public List<String> getDownloadedAccompanistRegionCodes() {
        List<String> accompanistCode = new ArrayList<>();
        DBConnectionOpen();
        try {
            String query = "SELECT " + REGION_CODE + " FROM " + TABLE_ACCOMPANIST_DATA_DOWNLOAD;
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    accompanistCode.add(cursor.getString(cursor.getColumnIndex(REGION_CODE)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return accompanistCode;
    }

    /**
     * Returns the User_Code of the first detail row for the region, or null when none match or an
     * error is logged. The early returns inside the try still run the finally block, so the
     * database is closed on every path.
     */
    public String getAccomapnsitUserCodeBasedonRegionCode(String regionCode) {
        try {
            DBConnectionOpen();
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT ").append(USER_CODE).append(" FROM ")
                    .append(TABLE_ACCOMPANIST_DETAILS).append(" WHERE ")
                    .append(REGION_CODE).append("=?");
            Cursor cursor = database.rawQuery(builder.toString(), new String[]{regionCode});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String accompanistCode = cursor.getString(cursor.getColumnIndex(USER_CODE));
                cursor.close();
                // Vacant and unassigned regions have no real user
                if (accompanistCode.equalsIgnoreCase("VACANT")) {
                    return null;
                } else if (accompanistCode.equalsIgnoreCase("NOT ASSIGNED")) {
                    return null;
                } else {
                    return accompanistCode;
                }
            }
            cursor.close();

        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return null;
    }

    /**
     * Same Full_Index substring match as getAccompanistSubList, but maps the full set of user,
     * region and region-type fields through getChildUser.
     */
    public List<Accompanist> getAccompanistFullIndexList(String fullIndex) {

        List<Accompanist> accompanistList = new ArrayList<>();
        try {
            String accompanistData = "Select * from " + AccompanistRepository.TABLE_ACCOMPANIST_DETAILS + " where " + AccompanistRepository.FULL_INDEX + " LIKE '%' || ? || '%'";
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(accompanistData, new String[]{fullIndex});
            accompanistList = getChildUser(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }

    /**
     * Binds its argument to tran_TP_Header.TP_Date and joins TP accompanists to detail rows on
     * both user and region code, returning those pairs. Errors are printed and yield an empty
     * list.
     */
    public List<Accompanist> getRegionCodeFromAccompanist(String user_code) {
        List<Accompanist> list = new ArrayList<>();
        String getRegionCode = "SELECT " + TABLE_ACCOMPANIST_DETAILS + "." + USER_CODE + ", " + TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE +
                " FROM " + TABLE_ACCOMPANIST_DETAILS + " INNER JOIN tran_TP_Header ON " +
                "tran_TP_Accompanist.TP_Entry_Id = tran_TP_Header.TP_Entry_Id" +
                " inner join tran_TP_Accompanist ON tran_TP_Accompanist.ACC_USER_CODE=" + TABLE_ACCOMPANIST_DETAILS + "." + USER_CODE + " AND " +
                "tran_TP_Accompanist.ACC_REGION_CODE= " + TABLE_ACCOMPANIST_DETAILS + "." + REGION_CODE +
                " where tran_TP_Header.TP_Date =  ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getRegionCode, new String[]{user_code});
            list = getData(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return list;
    }

    /**
     * Returns the ACC_USER_CODE of each TP accompanist on the TP whose TP_Date equals the
     * argument, without checking the details table.
     */
    public List<Accompanist> getRegionCodeFromAccompanistCheck(String user_code) {
        List<Accompanist> list = new ArrayList<>();
        String getRegionCode = "SELECT tran_TP_Accompanist.ACC_USER_CODE" +
                " FROM tran_TP_Accompanist INNER JOIN tran_TP_Header" +
                " ON tran_TP_Accompanist.TP_Entry_Id = tran_TP_Header.TP_Entry_Id" +
                " where tran_TP_Header.TP_Date = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(getRegionCode, new String[]{user_code});
            list = getDataCheck(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return list;
    }

    /**
     * Maps only Region_Code and User_Code; used for the TP join, which selects just those two
     * columns.
     */
    private List<Accompanist> getData(Cursor cursor) {
        List<Accompanist> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int REGION_CODE_IND1 = cursor.getColumnIndex(AccompanistRepository.REGION_CODE);
            int USER_CODE_IND1 = cursor.getColumnIndex(AccompanistRepository.USER_CODE);
            do {
                Accompanist accompanist = new Accompanist();
                accompanist.setRegion_Code(cursor.getString(REGION_CODE_IND1));
                accompanist.setUser_Code(cursor.getString(USER_CODE_IND1));
                list.add(accompanist);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Maps the raw ACC_USER_CODE column into User_Code, since that TP column name differs from the
     * details table's.
     */
    private List<Accompanist> getDataCheck(Cursor cursor) {
        List<Accompanist> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int USER_CODE_IND = cursor.getColumnIndex("ACC_USER_CODE");
            do {
                Accompanist accompanist = new Accompanist();
                accompanist.setUser_Code(cursor.getString(USER_CODE_IND));
                list.add(accompanist);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Maps user, region, Full_Index and region-type fields from SELECT * rows; it is used by
     * getAccompanistFullIndexList.
     */
    private List<Accompanist> getChildUser(Cursor cursor) {
        List<Accompanist> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int REGION_CODE_IND = cursor.getColumnIndex(AccompanistRepository.REGION_CODE);
            int USER_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_NAME);
            int EMPLOYEE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.EMPLOYEE_NAME);
            int USER_CODE_IND = cursor.getColumnIndex(AccompanistRepository.USER_CODE);
            int USER_TYPE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.USER_TYPE_NAME);
            int REGION_NAME_IND = cursor.getColumnIndex(AccompanistRepository.REGION_NAME);
            int FULL_INDEX_IND = cursor.getColumnIndex(AccompanistRepository.FULL_INDEX);
            int REGION_TYPE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.REGION_TYPE_NAME);
            int REGION_TYPE_CODE_IND = cursor.getColumnIndex(AccompanistRepository.REGION_TYPE_CODE);

            do {
                Accompanist dpm = new Accompanist();
                dpm.setRegion_Code(cursor.getString(REGION_CODE_IND));
                dpm.setUser_Name(cursor.getString(USER_NAME_IND));
                dpm.setEmployee_Name(cursor.getString(EMPLOYEE_NAME_IND));
                dpm.setUser_Code(cursor.getString(USER_CODE_IND));
                dpm.setUser_Type_Name(cursor.getString(USER_TYPE_NAME_IND));
                dpm.setRegion_Name(cursor.getString(REGION_NAME_IND));
                dpm.setFull_index(cursor.getString(FULL_INDEX_IND));
                dpm.setRegion_Type_Code(cursor.getString(REGION_TYPE_CODE_IND));
                dpm.setRegion_Type_Name(cursor.getString(REGION_TYPE_NAME_IND));
                list.add(dpm);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Returns one Accompanist per distinct Region_Type_Name in the details table, with only that
     * field set. DBConnectionOpen is outside the try, so an open failure reaches the caller.
     */
    public List<Accompanist> getRegionType() {
        DBConnectionOpen();
        ArrayList<Accompanist> lstRegionTypes = new ArrayList<>();
        try {

            String Dynamicsql = "Select DISTINCT " + AccompanistRepository.REGION_TYPE_NAME + "  from " + AccompanistRepository.TABLE_ACCOMPANIST_DETAILS + " ";
            Cursor cursor = database.rawQuery(Dynamicsql, null);

            lstRegionTypes = getLstRegionType(cursor);
            cursor.close();
        } catch (Exception e) {
            Log.d("retrive from NewsTable", e.getMessage());
        } finally {
            DBConnectionClose();
        }

        return lstRegionTypes;
    }

    /**
     * Reads Region_Type_Name from the first row of mst_User_Details, or "" when there is no row or
     * any error occurs.
     */
    public String getRegionTypeName() {
        String regionTypeName = "";
        try {
            DBConnectionOpen();
            String Dynamicsql = "SELECT " + REGION_TYPE_NAME + " FROM mst_User_Details";
            Cursor cursor = database.rawQuery(Dynamicsql, null);
            if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                regionTypeName =  cursor.getString(cursor.getColumnIndex(REGION_TYPE_NAME));
            }
            cursor.close();
            DBConnectionClose();
        } catch (Exception e) {
        }
        return regionTypeName;
    }

    /**
     * Looks the column index up again on each row; only Region_Type_Name is copied into each
     * Accompanist.
     */
    private ArrayList<Accompanist> getLstRegionType(Cursor cursor) {

        ArrayList<Accompanist> lstRegionTypes = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                Accompanist accompanist = new Accompanist();
                int REGION_TYPE_NAME_IND = cursor.getColumnIndex(AccompanistRepository.REGION_TYPE_NAME);
                accompanist.setRegion_Type_Name(cursor.getString(REGION_TYPE_NAME_IND));
                lstRegionTypes.add(accompanist);
            } while (cursor.moveToNext());
        }
        return lstRegionTypes;
    }

}

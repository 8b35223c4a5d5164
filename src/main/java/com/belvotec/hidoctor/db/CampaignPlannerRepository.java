/*
 * Keeps a local SQLite copy of campaign planners: a header table keyed by CP_Id and four tables
 * that belong to it, for travel segments (SFC), doctors, chemists and CME doctors. It also fetches
 * the same data from a Retrofit service. The bulk-insert methods write server lists into the
 * tables. The update methods then copy each header's CP_Id into the SFC and doctor rows by
 * matching CP_Code. The query methods join these tables with customer, category and SFC master
 * tables. Most query and network methods return nothing and report their results through callback
 * interfaces that must be set beforehand. Every public database method opens the shared `database`
 * field at its start and closes it in a finally block.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.CampaignPlannerService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CPSFC;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One instance holds a single `database` reference that its public methods reopen and close on
 * each call. Two calls must not overlap on the same instance, or one call's close ends the other's
 * work. Results of the asynchronous and callback-style methods go only to the listeners set
 * through the Set... methods.
 */
public class CampaignPlannerRepository {

    /**
     * These column-name constants serve three purposes: building the CREATE TABLE statements,
     * building queries, and looking up cursor columns by name. A rename here must still match both
     * the stored schema and every alias used in the queries.
     */
    public static final String CAMPAIGN_REF_TYPE = "Campaign_Ref_Type";
    public static final String CATEGORY_CODE = "Category_Code";
    /**
     * This is the upper-case spelling of the category-code column. The doctor and chemist cursor
     * parsers read the category code through this name rather than through CATEGORY_CODE.
     */
    public static final String CATEGORY_CODE_FOR_TP_DOCTORS = "CATEGORY_CODE";
    public static final String CATEGORY_NAME = "CATEGORY_NAME";
    public static final String CHEMIST_CODE = "Chemist_Code";
    public static final String CME_DOCTOR_ID = "CME_Doctor_Id";
    public static final String CME_ID = "CME_Id";
    public static final String CP_CHEMIST_ID = "CP_Chemist_Id";
    /**
     * CP_Code is the business key that every campaign-planner table stores. The SFC and doctor
     * tables get CP_Id only after the update methods match them to the header by this code.
     */
    public static final String CP_CODE = "CP_Code";
    public static final String CP_DOCTOR_ID = "CP_Doctor_Id";
    public static final String CP_ID = "CP_Id";
    public static final String CP_NAME = "CP_Name";
    public static final String CP_SFC_ID = "CP_SFC_Id";
    public static final String CUSTOMER_CODE = "CUSTOMER_CODE";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String DISTANCE = "Distance";
    public static final String DISTANCE_FARE_CODE = "Distance_fare_Code";
    public static final String DOCTOR_CODE = "Doctor_Code";
    public static final String END_DATE = "End_Date";
    public static final String FARE_AMOUNT = "Fare_Amount";
    public static final String FROM_PLACE = "From_Place";
    public static final String HOSPITAL_ACC_NO = "HOSPITAL_ACC_NO";
    public static final String HOSPITAL_NAME = "HOSPITAL_NAME";
    public static final String LOCAL_AREA = "LOCAL_AREA";
    public static final String MDL_NUMBER = "MDL_NUMBER";
    public static final String REGION_CODE = "Region_Code";
    /**
     * This is the upper-case region column of mst_Customer. Joined queries select it as
     * mst_Customer.REGION_CODE, so it does not collide with the header's Region_Code.
     */
    public static final String REGION_CODE_MST_CUSTOMER = "REGION_CODE";
    public static final String REGION_NAME = "REGION_NAME";
    public static final String ROUTE_WAY = "Route_Way";
    public static final String SFC_CATEGORY_CODE = "SFC_Category_Code";
    /**
     * This name holds "Category_Name". It is used to read the category name from
     * mst_Work_Category_master in the SFC cursors, and in the dated SFC query to match that
     * table's category name to mst_SFC's.
     */
    public static final String SFC_CATEGORY_NAME = "Category_Name";
    /**
     * This holds the same column name as REGION_CODE. Either constant addresses the same column.
     */
    public static final String SFC_REGION_CODE = "Region_Code";
    public static final String SFC_VERSION = "SFC_Version";
    public static final String SPECIALITY_CODE = "SPECIALITY_CODE";
    public static final String SPECIALITY_NAME = "SPECIALITY_NAME";
    public static final String START_DATE = "Start_Date";
    /**
     * These are the five tables this class creates and fills. Other tables appear in queries only
     * as literal names.
     */
    public static final String TABLE_CME_DOCTORS = "mst_CME_Doctors";
    public static final String TABLE_CP_CHEMIST = "mst_CP_Chemist";
    public static final String TABLE_CP_DOCTORS = "mst_CP_Doctors";
    public static final String TABLE_CP_HEADER = "mst_CP_Header";
    public static final String TABLE_CP_SFC = "mst_CP_SFC";
    public static final String TO_PLACE = "To_Place";
    public static final String TRAVEL_MODE = "Travel_Mode";
    public static final String WORK_Area = "Work_Area";

    /**
     * Returns DDL for the header table. CP_Id is the INTEGER PRIMARY KEY and the rest are TEXT. IF
     * NOT EXISTS makes a repeated run do nothing.
     */
    public static String Create() {
        StringBuilder createCampaignPlannerHeader = new StringBuilder();

        createCampaignPlannerHeader.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_CP_HEADER).append("(")
                .append(CP_ID).append(" INTEGER PRIMARY KEY,").append(CP_NAME).append(" TEXT,")
                .append(CP_CODE).append(" TEXT,").append(CATEGORY_CODE).append(" TEXT,")
                .append(WORK_Area).append(" TEXT);");

        return createCampaignPlannerHeader.toString();
    }

    /**
     * Returns DDL for the SFC table. CP_Id here is a plain INTEGER that is filled later from the
     * header, and is not a foreign key. Distance and Fare_Amount are REAL and SFC_Version is INT.
     * The dated SFC query compares that version with the SFC master's version.
     */
    public static String CREATE_CPSFC() {
        StringBuilder createCampaignPlannerSFC = new StringBuilder();

        createCampaignPlannerSFC.append(" CREATE TABLE IF NOT EXISTS ").append(TABLE_CP_SFC).append("(")
                .append(CP_SFC_ID).append(" INTEGER PRIMARY KEY,")
                .append(CP_CODE).append(" TEXT, ").append(CP_ID).append(" INTEGER,")
                .append(FROM_PLACE).append(" TEXT,").append(TO_PLACE).append(" TEXT,").append(TRAVEL_MODE).append(" TEXT,")
                .append(DISTANCE).append(" REAL,").append(FARE_AMOUNT).append(" REAL, ").append(SFC_CATEGORY_CODE)
                .append(" TEXT, ").append(DISTANCE_FARE_CODE).append(" TEXT, ").append(SFC_VERSION)
                .append(" INT, ").append(ROUTE_WAY).append(" TEXT);");

        return createCampaignPlannerSFC.toString();
    }

    /**
     * Returns DDL for the table linking doctors to a campaign planner. Both CP_Code and CP_Id are
     * stored, and CP_Id stays unset until updateCPIdinCPDoctrosTable runs.
     */
    public static String CREATE_CPDOCTROS() {
        StringBuilder createCampaignPlannerDoctros = new StringBuilder();

        createCampaignPlannerDoctros.append(" CREATE TABLE IF NOT EXISTS ").append(TABLE_CP_DOCTORS).append("(")
                .append(CP_DOCTOR_ID).append(" INTEGER PRIMARY KEY,")
                .append(DOCTOR_CODE).append(" TEXT,").append(CP_CODE).append(" TEXT,")
                .append(CP_ID).append(" INT);");

        return createCampaignPlannerDoctros.toString();
    }


    /**
     * Returns DDL for CME doctors. CME_Doctor_Id is an INTEGER PRIMARY KEY that
     * CMEDoctorsBulkInsert never sets, so SQLite assigns it as the rowid on each insert.
     */
    public static String CREATE_CMEDOCTROS()
    {
        StringBuilder createCMEDoctros = new StringBuilder();

        createCMEDoctros.append(" CREATE TABLE IF NOT EXISTS ").append(TABLE_CME_DOCTORS).append("(")
                .append(CME_DOCTOR_ID).append(" INTEGER PRIMARY KEY,").append(DOCTOR_CODE).append(" TEXT,")
                .append(CAMPAIGN_REF_TYPE).append(" TEXT,").append(START_DATE).append(" TEXT,")
                .append(END_DATE).append(" TEXT,")
                .append(CME_ID).append(" INT);");

        return createCMEDoctros.toString();
    }

    /**
     * Returns DDL for the table linking chemists to a campaign planner. It has the same shape as
     * the doctor link table, with Chemist_Code in place of Doctor_Code.
     */
    public static String CREATE_CP_CHEMIST()
    {
        StringBuilder createCPChemist = new StringBuilder();

        createCPChemist.append(" CREATE TABLE IF NOT EXISTS ").append(TABLE_CP_CHEMIST).append("(")
                .append(CP_CHEMIST_ID).append(" INTEGER PRIMARY KEY,").append(CHEMIST_CODE).append(" TEXT,")
                .append(CP_CODE).append(" TEXT,")
                .append(CP_ID).append(" INT);");

        return createCPChemist.toString();
    }


    /**
     * The helper creates the database, and `database` holds the open handle. The handle is null
     * until the first DBConnectionOpen call, and the private getMax... helpers rely on it already
     * being open.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * Each listener stays null until its Set... method is called. A method that reports through a
     * listener needs that listener set first.
     */
    private GetCampaignPlannerHeaderAPICB getCampaignPlannerHeaderAPICB;
    private GetCampaignPlannerSFCAPICB getCampaignPlannerSFCAPICB;
    private GetCampaignPlannerDoctorsAPICB getCampaignPlannerDoctorsAPICB;
    private GetCPTravelledPlacesCB getCPTravelledPlacesCB;
    private GetCPDoctorsCB getCPDoctorsCB;
    private Retrofit retrofit;
    private Context mContext;
    /**
     * The role is read once in the constructor. A value of 0 makes the GetCampaignPlanner* wrapper
     * methods do nothing at all, without calling any callback.
     */
    private int USER_ROLE = 0 ;


    /**
     * Captures the context for later preference, privilege and network checks. No database
     * connection is opened here.
     */
    public CampaignPlannerRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
    }

    /**
     * Reassigns the shared handle on each call. Every public database method calls this first, and
     * helpers that query `database` must run between this call and DBConnectionClose.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Checks isOpen so that a second close in the same flow does nothing. It still needs
     * DBConnectionOpen to have run once, because `database` starts as null.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Writes header rows and assigns CP_Id values itself. When isRollBack is false the table is
     * emptied and ids restart at 1. When it is true, rows are added after the current highest id.
     * For example, with a maximum of 7 and three new planners, the new rows get ids 8, 9 and 10.
     */
    public void CampaignPlannerBulkInsert(List<CampaignPlanner> campaignPlannerList, boolean isRollBack) {
        DBConnectionOpen();
        try {
            int iCPId = 0;
            // getMaxCPId runs here while the connection opened above is still live. That helper
            // does not open the connection itself.
            if (!isRollBack)
                database.delete(TABLE_CP_HEADER, null, null);
            else
                iCPId = getMaxCPId();

            // One ContentValues object is reused for all rows. Clearing it at the start of each
            // iteration stops values from one planner leaking into the next.
            ContentValues contentValues = new ContentValues();

            for (CampaignPlanner campaignPlanner : campaignPlannerList) {
                contentValues.clear();
                ++iCPId;
                contentValues.put(CP_NAME, campaignPlanner.getCP_Name());
                contentValues.put(CP_CODE, campaignPlanner.getCP_Code());
                contentValues.put(CATEGORY_CODE, campaignPlanner.getCategory_Code());
                contentValues.put(WORK_Area, campaignPlanner.getWork_Area());
                // The id is written explicitly, so it follows the counter rather than SQLite's
                // rowid choice. The update methods later copy this id into the SFC and doctor
                // rows.
                contentValues.put(CP_ID, iCPId);
                contentValues.put(REGION_CODE,campaignPlanner.getRegion_Code());
                // SQLiteDatabase.insert reports an error by returning -1 rather than throwing. A
                // failed row is skipped and the loop carries on.
                database.insert(TABLE_CP_HEADER, null, contentValues);

            }
        } finally {
            DBConnectionClose();
        }

    }


    /**
     * The flag works the other way round from the other bulk inserts: true clears the CME table
     * before inserting, and false appends to existing rows. No id is supplied, so SQLite numbers
     * the rows.
     */
    public void CMEDoctorsBulkInsert(List<CMEDoctors> CMEDoctorsObjectsList, boolean isRollBack)
    {
        DBConnectionOpen();

        try
        {
            if (isRollBack)
                database.delete(TABLE_CME_DOCTORS, null, null);

            ContentValues contentValues = new ContentValues();

            for (CMEDoctors objects : CMEDoctorsObjectsList)
            {
                contentValues.clear();
                contentValues.put(DOCTOR_CODE, objects.getDoctor_Code());
                contentValues.put(CME_ID, objects.getCME_Id());
                contentValues.put(START_DATE, objects.getStart_Date());
                contentValues.put(END_DATE, objects.getEnd_Date());
                contentValues.put(CAMPAIGN_REF_TYPE, objects.getCampaign_Ref_Type());

                database.insert(TABLE_CME_DOCTORS, null, contentValues);
            }
        }
        finally
        {
            DBConnectionClose();
        }
    }


    /**
     * Returns the highest header CP_Id. An aggregate without GROUP BY yields one row even on an
     * empty table, so the count check only guards against a null or empty cursor.
     */
    private int getMaxCPId() {

        int maxCPId = 0;

        StringBuilder query = new StringBuilder();
        // The alias MaxCPId lets the result be read by name instead of by position.
        query.append("SELECT MAX(").append(CP_ID).append(") As MaxCPId FROM ").append(TABLE_CP_HEADER)
                .append(" ");

        Cursor cursor = database.rawQuery(query.toString(), null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            maxCPId = cursor.getInt(cursor.getColumnIndex("MaxCPId"));
        }
        if (cursor != null)
            cursor.close();

        return maxCPId;
    }

    /**
     * Writes SFC rows and numbers CP_SFC_Id with the same clear-or-append rule as the header
     * insert. CP_Id is not written here. Any exception is only logged, so rows inserted before the
     * failure remain and the caller sees no error.
     */
    public void CPSFCBulkInsert(List<CPSFC> CPSFCList, boolean isRollBack) {
        Log.d("----->>>", "------>>>Insert CPFSC");
        DBConnectionOpen();
        try {
            int iCPSFCId = 0;
            if (!isRollBack)
                database.delete(TABLE_CP_SFC, null, null);
            else
                iCPSFCId = getMaxCPSFCId();
            Log.d("----->>>", "------>>>Insert CPFSC inside try");
            ContentValues contentValues = new ContentValues();

            for (CPSFC cpsfc : CPSFCList) {
                contentValues.clear();
                Log.d("----->>>", "------>>>Insert CPFSC inside for");
                // The counter is incremented before its first use. On a fresh table the first SFC
                // row therefore gets id 1.
                ++iCPSFCId;
                contentValues.put(CP_CODE, cpsfc.getCP_Code());
                contentValues.put(FROM_PLACE, cpsfc.getFrom_Place());
                contentValues.put(TO_PLACE, cpsfc.getTo_Place());
                contentValues.put(TRAVEL_MODE, cpsfc.getTravel_Mode());
                contentValues.put(DISTANCE, cpsfc.getDistance());
                contentValues.put(ROUTE_WAY, cpsfc.getRoute_Way());
                contentValues.put(FARE_AMOUNT, cpsfc.getFare_Amount());
                contentValues.put(DISTANCE_FARE_CODE, cpsfc.getDistance_Fare_Code());
                contentValues.put(SFC_CATEGORY_CODE, cpsfc.getSFC_Category_Code());
                // The version is stored per segment. The dated SFC query compares it with the
                // current SFC master version to flag beat plans that are out of date.
                contentValues.put(SFC_VERSION, cpsfc.getSFC_Version());
                contentValues.put(CP_SFC_ID, iCPSFCId);

                database.insert(TABLE_CP_SFC, null, contentValues);
            }
        } catch (Exception ex) {
            Log.d("Error In CP SFC Updated", ex.getMessage());
        }finally {
            DBConnectionClose();
        }

    }

    /**
     * Returns the highest CP_SFC_Id so that appended SFC rows continue the numbering. It needs an
     * open connection.
     */
    private int getMaxCPSFCId() {

        int maxCPSFCId = 0;

        StringBuilder query = new StringBuilder();
        query.append("SELECT MAX(").append(CP_SFC_ID).append(") As MaxCPSFCId FROM ").append(TABLE_CP_SFC)
                .append(" ");

        Cursor cursor = database.rawQuery(query.toString(), null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            maxCPSFCId = cursor.getInt(cursor.getColumnIndex("MaxCPSFCId"));
        }
        if (cursor != null)
            cursor.close();
        return maxCPSFCId;
    }

    /**
     * Opens and closes its own connection, so it must not run in the middle of another method's
     * open connection. It returns id, code and name for every header row, and an empty list when
     * the table is empty.
     */
    private List<CampaignPlanner> getCPIdAndCodeForUpdation()
    {
        List<CampaignPlanner> campaignPlannerList = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        try {
            DBConnectionOpen();
            query.append("SELECT ").append(CP_ID).append(", ").append(CP_CODE).append(", ").append(CP_NAME).append(" FROM ").append(TABLE_CP_HEADER)
                    .append(" ");

            Cursor cursor = database.rawQuery(query.toString(), null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int cpIdIdx = cursor.getColumnIndex(CP_ID);
                int cpCodeIdx = cursor.getColumnIndex(CP_CODE);
                int cpNameIdx = cursor.getColumnIndex(CP_NAME);
                do {
                    CampaignPlanner sfc = new CampaignPlanner();
                    sfc.setCP_Code(cursor.getString(cpCodeIdx));
                    sfc.setCP_Id(cursor.getInt(cpIdIdx));
                    sfc.setCP_Name(cursor.getString(cpNameIdx));
                    campaignPlannerList.add(sfc);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return campaignPlannerList;
    }
    /**
     * Fills CP_Id on SFC rows in two phases. First it reads all headers with their own connection,
     * then it reopens the database and runs one UPDATE per header. For a header (5, "CP01"), every
     * SFC row with CP_Code "CP01" gets CP_Id 5. This must run after both the header and SFC
     * inserts. SFC rows whose code has no header keep their old CP_Id.
     */
    public void updateCPIdinCPSFCTable()
    {
        List<CampaignPlanner> campaignPlannerList = getCPIdAndCodeForUpdation();
        // With no headers no connection is opened and nothing changes.
        if(campaignPlannerList !=null && campaignPlannerList.size()>0)
        {
            try {
                DBConnectionOpen();
                for (CampaignPlanner sfc : campaignPlannerList) {
                    String code = sfc.getCP_Code();
                    int cpId = sfc.getCP_Id();
                    String cpName = sfc.getCP_Name();
                    StringBuilder query = new StringBuilder();
                    // The integer id is concatenated into the SQL and the code is bound as a
                    // parameter. If two headers share a code, the one processed later overwrites
                    // the earlier id.
                    query.append(" UPDATE ").append(TABLE_CP_SFC).append("  SET ")
                            .append(CP_ID).append(" = ").append(cpId)
                            .append(" WHERE ").append(CP_CODE).append(" = ?");

                    database.execSQL(query.toString(), new Object[]{code});
                }
            } finally {
                DBConnectionClose();
            }
        }

    }

    /**
     * Fills CP_Id on doctor rows with a single correlated UPDATE, rather than a loop like the SFC
     * update.
     */
    public void updateCPIdinCPDoctrosTable()
    {
        StringBuilder query = new StringBuilder();
        try {
            DBConnectionOpen();

            // The subquery in SET picks the header id for each row's CP_Code. The IN filter limits
            // the update to rows whose code exists in the header, so rows without a header keep
            // their value instead of being set to NULL.
            query.append(" UPDATE ").append(TABLE_CP_DOCTORS).append("  SET ")
                    .append(CP_ID).append(" = (select ").append(TABLE_CP_HEADER).append(".").append(CP_ID)
                    .append(" from ").append(TABLE_CP_HEADER)
                    .append(" where ").append(TABLE_CP_DOCTORS).append(".").append(CP_CODE).append(" = ").append(TABLE_CP_HEADER).append(".").append(CP_CODE).append(")")
                    .append(" WHERE ").append(CP_CODE).append(" IN (select  ").append(TABLE_CP_HEADER).append(".").append(CP_CODE)
                    .append(" from ").append(TABLE_CP_HEADER)
                    .append(" where ").append(TABLE_CP_DOCTORS).append(".").append(CP_CODE).append(" = ").append(TABLE_CP_HEADER).append(".").append(CP_CODE).append("); ");
            database.execSQL(query.toString());

        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Writes doctor link rows, numbering CP_Doctor_Id with the clear-or-append rule. CP_Id is left
     * for updateCPIdinCPDoctrosTable to fill.
     */
    public void CPDoctorsBulkInsert(List<CPDoctors> CPDoctorsList, boolean isRollBack) {
        DBConnectionOpen();
        try {
            int iCPDocId = 0;
            if (!isRollBack)
                database.delete(TABLE_CP_DOCTORS, null, null);
            else
                iCPDocId = getMaxCPDocId();

            ContentValues contentValues = new ContentValues();

            for (CPDoctors cpDoctors : CPDoctorsList) {
                contentValues.clear();
                ++iCPDocId;
                contentValues.put(CP_CODE, cpDoctors.getCP_Code());
                contentValues.put(DOCTOR_CODE, cpDoctors.getDoctor_Code());
                contentValues.put(CP_DOCTOR_ID, iCPDocId);

                database.insert(TABLE_CP_DOCTORS, null, contentValues);
            }
        } finally {
            DBConnectionClose();
        }

    }
    /**
     * Writes chemist link rows from CPDoctors objects, taking each code from getChemist_Code. It
     * numbers CP_Chemist_Id the same way as the doctor insert, and CP_Id is not written.
     */
    public void CPChemistBulkInsert(List<CPDoctors> CPChemistList, boolean isRollBack) {
        DBConnectionOpen();
        try {
            int iCPChemId = 0;
            if (!isRollBack)
                database.delete(TABLE_CP_CHEMIST, null, null);
            else
                iCPChemId = getMaxCPChemistId();

            ContentValues contentValues = new ContentValues();

            for (CPDoctors cpChemist : CPChemistList) {
                contentValues.clear();
                ++iCPChemId;
                contentValues.put(CP_CODE, cpChemist.getCP_Code());
                contentValues.put(CHEMIST_CODE, cpChemist.getChemist_Code());
                contentValues.put(CP_CHEMIST_ID, iCPChemId);

                database.insert(TABLE_CP_CHEMIST, null, contentValues);
            }
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Returns the highest CP_Doctor_Id so that appended doctor rows continue the numbering. It
     * needs an open connection.
     */
    private int getMaxCPDocId() {
        int maxCPDocId = 0;

        StringBuilder query = new StringBuilder();

        query.append("SELECT MAX(").append(CP_DOCTOR_ID).append(") As MaxCPDocId FROM ").append(TABLE_CP_DOCTORS)
                .append(" ");

        Cursor cursor = database.rawQuery(query.toString(), null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            maxCPDocId = cursor.getInt(cursor.getColumnIndex("MaxCPDocId"));
        }
        if (cursor != null)
            cursor.close();

        return maxCPDocId;
    }

    /**
     * Highest CP_Chemist_Id in mst_CP_Chemist. This helper requires `database` to be open already.
     */
    private int getMaxCPChemistId() {
        // Starts at 0, and stays there when no row comes back.
        int maxCPChemId = 0;

        StringBuilder query = new StringBuilder();

        query.append("SELECT MAX(").append(CP_CHEMIST_ID).append(") As MaxCPChemId FROM ").append(TABLE_CP_CHEMIST)
                .append(" ");

        Cursor cursor = database.rawQuery(query.toString(), null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            maxCPChemId = cursor.getInt(cursor.getColumnIndex("MaxCPChemId"));
        }
        if (cursor != null)
            cursor.close();

        return maxCPChemId;
    }


    /**
     * Looks up the header rows of one region and sends them to the header listener. Nothing is
     * returned. Any exception becomes a failure callback carrying the exception message.
     */
    public void GetCampaignList(String regionCode) {

        StringBuilder query = new StringBuilder();
        query.append("SELECT ").append(CP_ID).append(", ").append(CP_CODE).append(", ").append(CP_NAME).append(", ")
                .append(REGION_CODE).append(" FROM ").append(TABLE_CP_HEADER).append(" ")
                .append("WHERE ").append(REGION_CODE).append(" =").append("? ");

        try {
            DBConnectionOpen();
            // String.valueOf on a null region yields the text "null", so a null argument is bound
            // as that string rather than rejected by the binding.
            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(regionCode)});
            List<CampaignPlanner> campaignPlannerList = getCampaignListFromCursor(cursor);
            cursor.close();


            // The success callback runs before the finally block closes the database. Work inside
            // the callback still sees the connection open.
            getCampaignPlannerHeaderAPICB.GetCampaignPlannerHeaderSuccessCB(campaignPlannerList);
        } catch (Exception ex) {
            getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Loads one header by id together with its category name. The INNER JOIN drops a header whose
     * category code has no row in mst_Work_Category_master, and the listener then receives an
     * empty list.
     */
    public void GetCampaignHeaderDetailsBasedonCPId(int iCPId) {

        StringBuilder query = new StringBuilder();

        // Category_Name is aliased to the upper-case CATEGORY_NAME that
        // getCampPlannerHeaderFromCursor looks up. Category_Code is qualified with mst_CP_Header
        // because both joined tables have that column.
        query.append("SELECT Category_Name").append(" AS ").append(CATEGORY_NAME).append(",mst_CP_Header.").append(CATEGORY_CODE).append(", ")
                .append(WORK_Area).append(",").append(CP_ID).append(",").append(CP_CODE).append(",").append(CP_NAME)
                .append(" FROM ").append(TABLE_CP_HEADER).append(" ").append(" INNER JOIN ").append("mst_Work_Category_master")
                .append(" ON mst_Work_Category_master.").append(CATEGORY_CODE).append(" = mst_CP_Header.").append(CATEGORY_CODE)
                .append(" WHERE ").append(CP_ID).append(" = ").append(iCPId);

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(), null);
            List<CampaignPlanner> campaignPlannerList = getCampPlannerHeaderFromCursor(cursor);
            cursor.close();
            getCampaignPlannerHeaderAPICB.GetCampaignPlannerHeaderSuccessCB(campaignPlannerList);
        } catch (Exception ex) {
            getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Only fetches from the API when the stored role is non-zero. With role 0 the header listener
     * is never called.
     */
    public void GetCampaignPlannerHeader(String customerType, String userCode, String date) {

        if(USER_ROLE!=0)
            GetCampaignPlannerHeaderFromAPI(customerType,userCode,date);
    }


    /**
     * Reads the travel segments of a planner id and sends them to the travelled-places listener
     * with a null warning. The INNER JOIN keeps only segments with a known category. The LEFT JOIN
     * to mst_SFC, on both fare code and version, keeps segments that have no master match, whose
     * region is then null.
     */
    public void GetCampPlannerSFCBasedOnCPId(int CPId) {
        StringBuilder query = new StringBuilder();
        query.append(" SELECT mst_CP_SFC.From_Place, mst_CP_SFC.To_Place, mst_CP_SFC.Travel_Mode, mst_CP_SFC.").append(SFC_CATEGORY_CODE)
                .append(" , ").append(" mst_CP_SFC.Distance").append(", ").append("mst_Work_Category_master.Category_Name").append(" ")
                .append(", mst_CP_SFC.Distance_fare_Code, ").append(TABLE_CP_SFC).append(".").append(SFC_VERSION).append(", ")
                .append("mst_SFC").append(".").append(REGION_CODE).append(" FROM ")
                .append(TABLE_CP_SFC).append(" ").append("INNER JOIN ").append("mst_Work_Category_master")
                .append(" ON ").append("mst_Work_Category_master").append(".").append(CATEGORY_CODE).append(" = ")
                .append(TABLE_CP_SFC).append(".").append(SFC_CATEGORY_CODE)
                .append(" LEFT JOIN ").append("mst_SFC").append(" ON ").append("mst_SFC")
                .append(".Distance_Fare_Code").append(" = ").append(TABLE_CP_SFC).append(".").append(DISTANCE_FARE_CODE)
                .append(" AND ").append("mst_SFC").append(".").append(SFC_VERSION).append(" = ")
                .append(TABLE_CP_SFC).append(".").append(SFC_VERSION)
                .append(" WHERE ").append(CP_ID).append(" =").append(CPId);

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(), null);
            List<DCRTravelledPlaces> travelledPlacesList = getCPTravelledPlacesFromCursor(cursor);
            cursor.close();

            getCPTravelledPlacesCB.getCPTravelledPlacesSuccessCB(travelledPlacesList, null);
        } catch (Exception ex) {
            getCPTravelledPlacesCB.getCPTravelledPlacesFailureCB(ex.getMessage());
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }

    }

    /**
     * This dated overload differs from the one above. Distance comes from mst_SFC, the join
     * ignores version, and rows must fall inside the master's date range and match its category
     * name. Because the WHERE clause tests mst_SFC columns, segments with no matching master row
     * are filtered out despite the LEFT JOIN.
     */
    public void GetCampPlannerSFCBasedOnCPId(int CPId, String DCRDate) {
        StringBuilder query = new StringBuilder();
        query.append(" SELECT mst_CP_SFC.From_Place, mst_CP_SFC.To_Place, mst_CP_SFC.Travel_Mode, mst_CP_SFC.").append(SFC_CATEGORY_CODE)
                .append(" , ").append(" mst_SFC.Distance").append(", ").append("mst_Work_Category_master.Category_Name").append(" ")
                .append(", mst_CP_SFC.Distance_fare_Code, mst_CP_SFC.").append(SFC_VERSION).append(" as sfcver,mst_SFC.").append(SFC_VERSION).append(", mst_SFC.Region_Code FROM ")
                .append(TABLE_CP_SFC).append(" ").append("INNER JOIN ").append("mst_Work_Category_master")
                .append(" ON ").append("mst_Work_Category_master").append(".").append(CATEGORY_CODE).append(" = ")
                .append(TABLE_CP_SFC).append(".").append(SFC_CATEGORY_CODE)
                .append(" LEFT JOIN ").append("mst_SFC").append(" ON ").append("mst_SFC")
                .append(".Distance_Fare_Code").append(" = ").append(TABLE_CP_SFC).append(".").append(DISTANCE_FARE_CODE)
                .append(" WHERE ").append(CP_ID).append(" =").append(CPId).append(" AND ")
                .append(" DATE(").append("mst_SFC").append(".").append("Date_From").append(")<= DATE(? )").append(" AND ")
                .append(" DATE(").append("mst_SFC").append(".").append("Date_To").append(")>= DATE(?)").append(" AND ")
                .append("mst_Work_Category_master").append(".").append(SFC_CATEGORY_NAME).append(" = ").append("mst_SFC").append(".").append(SFC_CATEGORY_NAME);

        // The warning stays null unless some row's versions differ. A single mismatch anywhere
        // sets it, and the segments are still returned.
        String error = null;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(DCRDate), String.valueOf(DCRDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Flag a changed SFC version between the beat plan and the current SFC master
                do {
                    int iSfcVersionIndex = cursor.getColumnIndex(SFC_VERSION);
                    int iSfcVerIndex = cursor.getColumnIndex("sfcver");

                    // For example, a planner segment saved with version 3 against a master now at
                    // version 4 sets the warning.
                    if (cursor.getInt(iSfcVersionIndex) != cursor.getInt(iSfcVerIndex)) {
                        error = "SFC version got changed.Please correct the beat plan sfc.";
                    }
                } while (cursor.moveToNext());
            }
            // The loop above leaves the cursor past its last row. The parser calls moveToFirst
            // itself, so reusing the same cursor still yields every row.
            List<DCRTravelledPlaces> travelledPlacesList = getCPTravelledPlacesFromCursor(cursor);
            // Success is reported even when a warning is set, so listeners must check the second
            // argument. The cursor is closed only after the callback returns.
            getCPTravelledPlacesCB.getCPTravelledPlacesSuccessCB(travelledPlacesList, error);
            cursor.close();
        } catch (Exception ex) {
            getCPTravelledPlacesCB.getCPTravelledPlacesFailureCB(ex.getMessage());
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }

    }

    /**
     * Sends the doctors stored for a CP_Code, enriched from mst_Customer, to the doctor listener.
     * The INNER JOIN drops doctor codes that have no customer row. Unqualified columns rely on
     * each name existing in only one of the two tables.
     */
    public void GetCPDoctorsListBasedOnCPId(String CPCode) {

        StringBuilder query = new StringBuilder();
        query.append("Select ").append(CP_ID).append(",").append(CP_CODE).append(",").append(DOCTOR_CODE)
                .append(",").append(CUSTOMER_NAME)
                .append(",").append(CUSTOMER_CODE)
                .append(", ").append(MDL_NUMBER)
                .append(", ").append(SPECIALITY_CODE)
                .append(", ").append(CATEGORY_CODE)
                .append(", ").append(CATEGORY_NAME)
                .append(", ").append(REGION_NAME)
                .append(", ").append(REGION_CODE_MST_CUSTOMER)
                .append(", ").append(SPECIALITY_NAME).
                append(", IFNULL(").append(LOCAL_AREA).append(",'') AS ").append(LOCAL_AREA).
                append(" FROM ").append(TABLE_CP_DOCTORS).append(" ")
                .append("INNER JOIN mst_Customer ON ").append(DOCTOR_CODE).append(" =").append(CUSTOMER_CODE).append(" ")
                .append("WHERE ").append(CP_CODE).append("=").append("?");


        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(CPCode)});
            List<CPDoctors> CPDoctorsList = getCPDoctorsListFromCursor(cursor);
            cursor.close();
            getCPDoctorsCB.GetCPDoctorsSuccessCB(CPDoctorsList);
        } catch (Exception ex) {
            getCPDoctorsCB.GetCPDoctorsFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Turns the joined doctor rows into CPDoctors objects. Column positions are looked up once
     * before the loop. An empty or null cursor gives an empty list, and the category code is read
     * through the upper-case name.
     */
    private List<CPDoctors> getCPDoctorsListFromCursor(Cursor cursor) {
        List<CPDoctors> CPDoctorsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int doctorCodeIdx = cursor.getColumnIndex(DOCTOR_CODE);
            int CPCodeIdx = cursor.getColumnIndex(CP_CODE);
            int CPIdIdx = cursor.getColumnIndex(CP_ID);
            int customerNameIdx = cursor.getColumnIndex(CUSTOMER_NAME);
            int customerCodeIdx = cursor.getColumnIndex(CUSTOMER_CODE);
            int MDLNoIdx = cursor.getColumnIndex(MDL_NUMBER);
            int specCodeIdx = cursor.getColumnIndex(SPECIALITY_CODE);
            int specNameIdx = cursor.getColumnIndex(SPECIALITY_NAME);
            int categoryCodeIdx = cursor.getColumnIndex(CATEGORY_CODE_FOR_TP_DOCTORS);
            int regionNameIdx = cursor.getColumnIndex(REGION_NAME);
            int localareaIdx = cursor.getColumnIndex(LOCAL_AREA);
            int categoryNameIdx = cursor.getColumnIndex(CATEGORY_NAME);
            int cpRegionCodeIdx = cursor.getColumnIndex(REGION_CODE_MST_CUSTOMER);
            do {
                CPDoctors cpDoctors = new CPDoctors();
                cpDoctors.setDoctorCode(cursor.getString(doctorCodeIdx));
                cpDoctors.setCP_Code(cursor.getString(CPCodeIdx));
                cpDoctors.setCP_Id(cursor.getInt(CPIdIdx));
                cpDoctors.setCustomer_Name(cursor.getString(customerNameIdx));
                cpDoctors.setCustomer_Code(cursor.getString(customerCodeIdx));
                cpDoctors.setMDL_Number(cursor.getString(MDLNoIdx));
                cpDoctors.setSpeciality_Code(cursor.getString(specCodeIdx));
                cpDoctors.setSpeciality_Name(cursor.getString(specNameIdx));
                cpDoctors.setCategory_Code(cursor.getString(categoryCodeIdx));
                cpDoctors.setRegion_Name(cursor.getString(regionNameIdx));
                cpDoctors.setLocalArea(cursor.getString(localareaIdx));
                cpDoctors.setCategory_Name(cursor.getString(categoryNameIdx));
                cpDoctors.setRegion_Code(cursor.getString(cpRegionCodeIdx));
                CPDoctorsList.add(cpDoctors);
            } while (cursor.moveToNext());
        }
        return CPDoctorsList;
    }

    /**
     * Wraps each dot-separated part in double quotes and doubles any quote inside a part.
     * "mst_Customer.CUSTOMER_NAME" becomes "mst_Customer"."CUSTOMER_NAME", and a"b becomes "a""b".
     * The -1 limit keeps empty trailing parts, so "a." gives "a"."".
     */
    private static String quoteIdentifier(String name) {
        // A null name becomes the bare keyword NULL, so the ORDER BY clause becomes ORDER BY NULL
        // ASC.
        if (name == null)
            return "NULL";
        String[] parts = name.split("\\.", -1);
        StringBuilder quoted = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0)
                quoted.append('.');
            quoted.append('"').append(parts[i].replace("\"", "\"\"")).append('"');
        }
        return quoted.toString();
    }

    /**
     * Lists a planner's doctors with their hospital name and hospital account number, then sends
     * them to the doctor listener. The privilege value is read on every call, so a change in
     * privilege takes effect on the next query.
     */
    public void GetCPDoctorsListGroupByHospitalName(String CPCode,String sortingOptionCode) {
        PrivilegeUtil privilegeUtil= new PrivilegeUtil(mContext);
        String sortBasedOnHospitalPrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
        StringBuilder query = new StringBuilder();
        query.append("Select ").append(CP_ID).append(",").append(CP_CODE).append(",").append(DOCTOR_CODE)
                .append(",").append(CUSTOMER_NAME)
                .append(",mst_Customer.").append(CUSTOMER_CODE)
                .append(", ").append(MDL_NUMBER)
                .append(", ").append(SPECIALITY_CODE)
                .append(", ").append(CATEGORY_CODE)
                .append(", ").append(CATEGORY_NAME)
                .append(", ").append(REGION_NAME)
                .append(",mst_Customer.").append(REGION_CODE_MST_CUSTOMER)
                .append(", ").append(SPECIALITY_NAME)
                .append(", ")
                .append("CASE WHEN ifnull(tbl_Customer_Personal_info ").append(".").append(HOSPITAL_NAME)
                .append(",'')='' THEN 'Others' ELSE tbl_Customer_Personal_info ").append(".").append(HOSPITAL_NAME)
                .append(" END ").append(HOSPITAL_NAME)
                .append(",").append("tbl_Customer_Personal_info").append(".").append(HOSPITAL_ACC_NO).append(" ")
                .append(", IFNULL(mst_Customer.").append(LOCAL_AREA).append(",'') AS ").append(LOCAL_AREA).
                append(" FROM ").append(TABLE_CP_DOCTORS).append(" ")
                .append("INNER JOIN mst_Customer ON ").append(DOCTOR_CODE).append(" =mst_Customer.").append(CUSTOMER_CODE).append(" ")
                .append("LEFT JOIN tbl_Customer_Personal_info ON ").append(DOCTOR_CODE).append("  =tbl_Customer_Personal_info.").append(CUSTOMER_CODE).append(" ")
                .append("WHERE ").append(CP_CODE).append("=").append("? ")
                .append("GROUP BY mst_Customer.").append(CUSTOMER_CODE).append(" ");
        // A privilege value of "YES", in any case, sorts by hospital name and ignores the caller's
        // option. Otherwise the caller's column is quoted and used. For example, "Customer_Name"
        // with privilege "no" gives ORDER BY "Customer_Name" ASC.
        query.append("ORDER BY ").append(((sortBasedOnHospitalPrivilege.equalsIgnoreCase("YES")) ? HOSPITAL_NAME : quoteIdentifier(sortingOptionCode))).append(" ASC");

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(CPCode)});
            List<CPDoctors> CPDoctorsList = getCPDoctorsListGroupByHospitalNameFromCursor(cursor);
            cursor.close();
            getCPDoctorsCB.GetCPDoctorsSuccessCB(CPDoctorsList);
        } catch (Exception ex) {
            getCPDoctorsCB.GetCPDoctorsFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }
    /**
     * Builds the same query over mst_CP_Doctors and Doctor_Code as
     * GetCPDoctorsListGroupByHospitalName, parses it with the doctor parser and reports through
     * the doctor listener. Its output is the same as that method's for the same arguments.
     */
    public void GetCPChemitListGroupByHospitalName(String CPCode,String sortingOptionCode) {
        PrivilegeUtil privilegeUtil= new PrivilegeUtil(mContext);
        String sortBasedOnHospitalPrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
        StringBuilder query = new StringBuilder();
        query.append("Select ").append(CP_ID).append(",").append(CP_CODE).append(",").append(DOCTOR_CODE)
                .append(",").append(CUSTOMER_NAME)
                .append(",mst_Customer.").append(CUSTOMER_CODE)
                .append(", ").append(MDL_NUMBER)
                .append(", ").append(SPECIALITY_CODE)
                .append(", ").append(CATEGORY_CODE)
                .append(", ").append(CATEGORY_NAME)
                .append(", ").append(REGION_NAME)
                .append(",mst_Customer.").append(REGION_CODE_MST_CUSTOMER)
                .append(", ").append(SPECIALITY_NAME)
                .append(", ")
                .append("CASE WHEN ifnull(tbl_Customer_Personal_info ").append(".").append(HOSPITAL_NAME)
                .append(",'')='' THEN 'Others' ELSE tbl_Customer_Personal_info ").append(".").append(HOSPITAL_NAME)
                .append(" END ").append(HOSPITAL_NAME)
                .append(",").append("tbl_Customer_Personal_info").append(".").append(HOSPITAL_ACC_NO).append(" ")
                .append(", IFNULL(mst_Customer.").append(LOCAL_AREA).append(",'') AS ").append(LOCAL_AREA).
                append(" FROM ").append(TABLE_CP_DOCTORS).append(" ")
                .append("INNER JOIN mst_Customer ON ").append(DOCTOR_CODE).append(" =mst_Customer.").append(CUSTOMER_CODE).append(" ")
                .append("LEFT JOIN tbl_Customer_Personal_info ON ").append(DOCTOR_CODE).append("  =tbl_Customer_Personal_info.").append(CUSTOMER_CODE).append(" ")
                .append("WHERE ").append(CP_CODE).append("=").append("? ")
                .append("GROUP BY mst_Customer.").append(CUSTOMER_CODE).append(" ");
        query.append("ORDER BY ").append(((sortBasedOnHospitalPrivilege.equalsIgnoreCase("YES")) ? HOSPITAL_NAME : quoteIdentifier(sortingOptionCode))).append(" ASC");

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(CPCode)});
            List<CPDoctors> CPDoctorsList = getCPDoctorsListGroupByHospitalNameFromCursor(cursor);
            cursor.close();
            getCPDoctorsCB.GetCPDoctorsSuccessCB(CPDoctorsList);
        } catch (Exception ex) {
            getCPDoctorsCB.GetCPDoctorsFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }
    /**
     * Reads mst_CP_Chemist joined on Chemist_Code, with the same hospital label, grouping and sort
     * rule as the doctor query. It parses with the chemist parser and still reports through
     * getCPDoctorsCB.
     */
    public void GetCPChemistListGroupByHospitalName(String CPCode,String sortingOptionCode) {
        PrivilegeUtil privilegeUtil= new PrivilegeUtil(mContext);
        String sortBasedOnHospitalPrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
        StringBuilder query = new StringBuilder();
        query.append("Select ").append(CP_ID).append(",").append(CP_CODE).append(",").append(CHEMIST_CODE)
                .append(",").append(CUSTOMER_NAME)
                .append(",mst_Customer.").append(CUSTOMER_CODE)
                .append(", ").append(MDL_NUMBER)
                .append(", ").append(SPECIALITY_CODE)
                .append(", ").append(CATEGORY_CODE)
                .append(", ").append(CATEGORY_NAME)
                .append(", ").append(REGION_NAME)
                .append(",mst_Customer.").append(REGION_CODE_MST_CUSTOMER)
                .append(", ").append(SPECIALITY_NAME)
                .append(", ")
                .append("CASE WHEN ifnull(tbl_Customer_Personal_info ").append(".").append(HOSPITAL_NAME)
                .append(",'')='' THEN 'Others' ELSE tbl_Customer_Personal_info ").append(".").append(HOSPITAL_NAME)
                .append(" END ").append(HOSPITAL_NAME)
                .append(",").append("tbl_Customer_Personal_info").append(".").append(HOSPITAL_ACC_NO).append(" ")
                .append(", IFNULL(mst_Customer.").append(LOCAL_AREA).append(",'') AS ").append(LOCAL_AREA).
                append(" FROM ").append(TABLE_CP_CHEMIST).append(" ")
                .append("INNER JOIN mst_Customer ON ").append(CHEMIST_CODE).append(" =mst_Customer.").append(CUSTOMER_CODE).append(" ")
                .append("LEFT JOIN tbl_Customer_Personal_info ON ").append(CHEMIST_CODE).append("  =tbl_Customer_Personal_info.").append(CUSTOMER_CODE).append(" ")
                .append("WHERE ").append(CP_CODE).append("=").append("? ")
                .append("GROUP BY mst_Customer.").append(CUSTOMER_CODE).append(" ");
        query.append("ORDER BY ").append(((sortBasedOnHospitalPrivilege.equalsIgnoreCase("YES")) ? HOSPITAL_NAME : quoteIdentifier(sortingOptionCode))).append(" ASC");

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(CPCode)});
            List<CPDoctors> CPDoctorsList = getCPChemistListGroupByHospitalNameFromCursor(cursor);
            cursor.close();
            getCPDoctorsCB.GetCPDoctorsSuccessCB(CPDoctorsList);
        } catch (Exception ex) {
            getCPDoctorsCB.GetCPDoctorsFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Extends the plain doctor parser with hospital name and account number. The hospital name is
     * never null, because the query's CASE already replaces missing names with 'Others'.
     */
    private List<CPDoctors> getCPDoctorsListGroupByHospitalNameFromCursor(Cursor cursor) {
        List<CPDoctors> CPDoctorsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int doctorCodeIdx = cursor.getColumnIndex(DOCTOR_CODE);
            int CPCodeIdx = cursor.getColumnIndex(CP_CODE);
            int CPIdIdx = cursor.getColumnIndex(CP_ID);
            int customerNameIdx = cursor.getColumnIndex(CUSTOMER_NAME);
            int customerCodeIdx = cursor.getColumnIndex(CUSTOMER_CODE);
            int MDLNoIdx = cursor.getColumnIndex(MDL_NUMBER);
            int specCodeIdx = cursor.getColumnIndex(SPECIALITY_CODE);
            int specNameIdx = cursor.getColumnIndex(SPECIALITY_NAME);
            int categoryCodeIdx = cursor.getColumnIndex(CATEGORY_CODE_FOR_TP_DOCTORS);
            int regionNameIdx = cursor.getColumnIndex(REGION_NAME);
            int localareaIdx = cursor.getColumnIndex(LOCAL_AREA);
            int categoryNameIdx = cursor.getColumnIndex(CATEGORY_NAME);
            int cpRegionCodeIdx = cursor.getColumnIndex(REGION_CODE_MST_CUSTOMER);
            int hospitalNameidx = cursor.getColumnIndex(HOSPITAL_NAME);
            int hospitalAccNoIdx = cursor.getColumnIndex(HOSPITAL_ACC_NO);
            int mobileNoIdx = cursor.getColumnIndex("MOBILE_NO");
            do {
                CPDoctors cpDoctors = new CPDoctors();
                cpDoctors.setDoctorCode(cursor.getString(doctorCodeIdx));
                cpDoctors.setCP_Code(cursor.getString(CPCodeIdx));
                cpDoctors.setCP_Id(cursor.getInt(CPIdIdx));
                cpDoctors.setCustomer_Name(cursor.getString(customerNameIdx));
                cpDoctors.setCustomer_Code(cursor.getString(customerCodeIdx));
                cpDoctors.setMDL_Number(cursor.getString(MDLNoIdx));
                cpDoctors.setSpeciality_Code(cursor.getString(specCodeIdx));
                cpDoctors.setSpeciality_Name(cursor.getString(specNameIdx));
                cpDoctors.setCategory_Code(cursor.getString(categoryCodeIdx));
                cpDoctors.setRegion_Name(cursor.getString(regionNameIdx));
                cpDoctors.setLocalArea(cursor.getString(localareaIdx));
                cpDoctors.setCategory_Name(cursor.getString(categoryNameIdx));
                cpDoctors.setRegion_Code(cursor.getString(cpRegionCodeIdx));
                cpDoctors.setHospital_Name(cursor.getString(hospitalNameidx));
                cpDoctors.setHospital_Account_Number(cursor.getString(hospitalAccNoIdx));
                CPDoctorsList.add(cpDoctors);
            } while (cursor.moveToNext());
        }
        return CPDoctorsList;
    }
    /**
     * Mirrors the doctor parser with hospital fields, but reads Chemist_Code and stores it through
     * setChemist_Code. The rest of the CPDoctors fields are filled the same way.
     */
    private List<CPDoctors> getCPChemistListGroupByHospitalNameFromCursor(Cursor cursor) {
        List<CPDoctors> CPDoctorsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int doctorCodeIdx = cursor.getColumnIndex(CHEMIST_CODE);
            int CPCodeIdx = cursor.getColumnIndex(CP_CODE);
            int CPIdIdx = cursor.getColumnIndex(CP_ID);
            int customerNameIdx = cursor.getColumnIndex(CUSTOMER_NAME);
            int customerCodeIdx = cursor.getColumnIndex(CUSTOMER_CODE);
            int MDLNoIdx = cursor.getColumnIndex(MDL_NUMBER);
            int specCodeIdx = cursor.getColumnIndex(SPECIALITY_CODE);
            int specNameIdx = cursor.getColumnIndex(SPECIALITY_NAME);
            int categoryCodeIdx = cursor.getColumnIndex(CATEGORY_CODE_FOR_TP_DOCTORS);
            int regionNameIdx = cursor.getColumnIndex(REGION_NAME);
            int localareaIdx = cursor.getColumnIndex(LOCAL_AREA);
            int categoryNameIdx = cursor.getColumnIndex(CATEGORY_NAME);
            int cpRegionCodeIdx = cursor.getColumnIndex(REGION_CODE_MST_CUSTOMER);
            int hospitalNameidx = cursor.getColumnIndex(HOSPITAL_NAME);
            int hospitalAccNoIdx = cursor.getColumnIndex(HOSPITAL_ACC_NO);
            int mobileNoIdx = cursor.getColumnIndex("MOBILE_NO");
            do {
                CPDoctors cpDoctors = new CPDoctors();
                cpDoctors.setChemist_Code(cursor.getString(doctorCodeIdx));
                cpDoctors.setCP_Code(cursor.getString(CPCodeIdx));
                cpDoctors.setCP_Id(cursor.getInt(CPIdIdx));
                cpDoctors.setCustomer_Name(cursor.getString(customerNameIdx));
                cpDoctors.setCustomer_Code(cursor.getString(customerCodeIdx));
                cpDoctors.setMDL_Number(cursor.getString(MDLNoIdx));
                cpDoctors.setSpeciality_Code(cursor.getString(specCodeIdx));
                cpDoctors.setSpeciality_Name(cursor.getString(specNameIdx));
                cpDoctors.setCategory_Code(cursor.getString(categoryCodeIdx));
                cpDoctors.setRegion_Name(cursor.getString(regionNameIdx));
                cpDoctors.setLocalArea(cursor.getString(localareaIdx));
                cpDoctors.setCategory_Name(cursor.getString(categoryNameIdx));
                cpDoctors.setRegion_Code(cursor.getString(cpRegionCodeIdx));
                cpDoctors.setHospital_Name(cursor.getString(hospitalNameidx));
                cpDoctors.setHospital_Account_Number(cursor.getString(hospitalAccNoIdx));
                CPDoctorsList.add(cpDoctors);
            } while (cursor.moveToNext());
        }
        return CPDoctorsList;
    }


    /**
     * Counts a planner's doctors that have no visit recorded in the given DCR. The LEFT JOIN to
     * tran_DCR_Doctor_visit with IS NULL keeps only unvisited doctors. For example, if CP has
     * doctors D1, D2 and D3, the DCR master links dcrId to this CP and D2 was visited, the count
     * is 2.
     */
    public int getCampaignPlannedDoctors(int dcrId, String cpCode)
    {
        int iCPPlannedDoctorsCount = 0;

        try {
            DBConnectionOpen();

            StringBuilder query = new StringBuilder();

            query.append("  SELECT COUNT(*) AS cpPlannedDoctorsCount FROM mst_CP_Doctors ")
                    .append(" INNER JOIN mst_CP_Header ON mst_CP_Header.CP_Id = mst_CP_Doctors.CP_Id ")
                    .append(" LEFT JOIN tran_DCR_Doctor_visit ON tran_DCR_Doctor_visit.Doctor_Code = mst_CP_Doctors.Doctor_Code ")
                    .append(" AND tran_DCR_Doctor_visit.DCR_Id='").append(dcrId).append("'")
                    .append(" INNER JOIN mst_Customer ON mst_Customer.CUSTOMER_CODE = mst_CP_Doctors.Doctor_Code ")
                    .append(" LEFT JOIN  tran_DCR_Master ON tran_DCR_Master.CP_Code = mst_CP_Header.CP_Code ")
                    .append("  WHERE  (tran_DCR_Master.DCR_Id = ").append(dcrId)
                    .append(" OR tran_DCR_Doctor_visit.DCR_Id=").append(dcrId).append(")")
                    .append(" AND mst_CP_Header.CP_Code=?")
                    .append(" AND  tran_DCR_Doctor_visit.Doctor_Code IS NULL");

            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(cpCode)});

            // COUNT(*) always returns one row, so with any cursor the count is read, and it is 0
            // when nothing matches.
            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();
                int cpPlannedDoctorsCountIdx = cursor.getColumnIndex("cpPlannedDoctorsCount");
                iCPPlannedDoctorsCount = cursor.getInt(cpPlannedDoctorsCountIdx);
            }

            cursor.close();

        } finally {
            DBConnectionClose();
        }
        return iCPPlannedDoctorsCount;
    }

    // Returns -1 when the campaign planner has no doctors
    public int getCampaignPlannedDoctorsBasedOnPrivilege(int dcrId, String cpCode)
    {
        // Three steps decide the result. First, the planner's doctor list is read only to see
        // whether it has any row. If it does, the visits in this DCR to planner doctors are
        // counted. If that count is 0, reminder activities in the DCR for planner doctors are
        // counted instead. For example, four planner doctors with no visits and two reminders give
        // 2.
        int iCPPlannedDoctorsCount = -1;

        try {

            DBConnectionOpen();

            StringBuilder query1 = new StringBuilder();

            query1.append("Select ").append(CP_ID).append(",").append(CP_CODE).append(",").append(DOCTOR_CODE)
                    .append(",").append(CUSTOMER_NAME)
                    .append(",mst_Customer.").append(CUSTOMER_CODE)
                    .append(", ").append(MDL_NUMBER)
                    .append(", ").append(SPECIALITY_CODE)
                    .append(", ").append(CATEGORY_CODE)
                    .append(", ").append(CATEGORY_NAME)
                    .append(", ").append(REGION_NAME)
                    .append(",mst_Customer.").append(REGION_CODE_MST_CUSTOMER)
                    .append(", ").append(SPECIALITY_NAME)
                    .append(", ")
                    .append("CASE WHEN ifnull(tbl_Customer_Personal_info ").append(".").append(HOSPITAL_NAME)
                    .append(",'')='' THEN 'Others' ELSE tbl_Customer_Personal_info ").append(".").append(HOSPITAL_NAME)
                    .append(" END ").append(HOSPITAL_NAME)
                    .append(",").append("tbl_Customer_Personal_info").append(".").append(HOSPITAL_ACC_NO).append(" ")
                    .append(", IFNULL(mst_Customer.").append(LOCAL_AREA).append(",'') AS ").append(LOCAL_AREA).
                    append(" FROM ").append(TABLE_CP_DOCTORS).append(" ")
                    .append("INNER JOIN mst_Customer ON ").append(DOCTOR_CODE).append(" =mst_Customer.").append(CUSTOMER_CODE).append(" ")
                    .append("LEFT JOIN tbl_Customer_Personal_info ON ").append(DOCTOR_CODE).append("  =tbl_Customer_Personal_info.").append(CUSTOMER_CODE).append(" ")
                    .append("WHERE ").append(CP_CODE).append("=").append("? ")
                    .append("GROUP BY mst_Customer.").append(CUSTOMER_CODE).append(" ");

            Cursor cursor1 = database.rawQuery(query1.toString(), new String[]{String.valueOf(cpCode)});

            if (cursor1 != null && cursor1.getCount() > 0)
            {

                StringBuilder query = new StringBuilder();

                    // The INNER JOIN to visits, restricted to this dcrId, counts only planner
                    // doctors actually visited in the DCR.
                    query.append("  SELECT COUNT(*) AS cpPlannedDoctorsCount FROM mst_CP_Doctors ")
                            .append(" INNER JOIN mst_CP_Header ON mst_CP_Header.CP_Id = mst_CP_Doctors.CP_Id ")
                            .append(" INNER JOIN tran_DCR_Doctor_visit ON tran_DCR_Doctor_visit.Doctor_Code = mst_CP_Doctors.Doctor_Code ")
                            .append(" AND tran_DCR_Doctor_visit.DCR_Id='").append(dcrId).append("'")
                            .append(" INNER JOIN mst_Customer ON mst_Customer.CUSTOMER_CODE = mst_CP_Doctors.Doctor_Code ")
                            .append(" LEFT JOIN  tran_DCR_Master ON tran_DCR_Master.CP_Code = mst_CP_Header.CP_Code ")
                            .append("  WHERE  (tran_DCR_Master.DCR_Id = ").append(dcrId)
                            .append(" OR tran_DCR_Doctor_visit.DCR_Id=").append(dcrId).append(")")
                            .append(" AND mst_CP_Header.CP_Code=?");

                    Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(cpCode)});

                    if (cursor != null && cursor.getCount() > 0) {

                        cursor.moveToFirst();
                        int cpPlannedDoctorsCountIdx = cursor.getColumnIndex("cpPlannedDoctorsCount");
                        iCPPlannedDoctorsCount = cursor.getInt(cpPlannedDoctorsCountIdx);
                    }
                    else
                        iCPPlannedDoctorsCount = 0;

                        // No visited doctors: fall back to the reminder activities of the DCR
                        if (iCPPlannedDoctorsCount ==0)
                        {
                            cursor.close();

                            StringBuilder query2 = new StringBuilder();

                            // Counts planner doctors that have a reminder activity in this DCR,
                            // matched on entity_code. The value replaces the zero visit count.
                            query2.append("  SELECT COUNT(*) AS cpPlannedDoctorsCount FROM mst_CP_Doctors ")
                                    .append(" INNER JOIN mst_CP_Header ON mst_CP_Header.CP_Id = mst_CP_Doctors.CP_Id ")
                                    .append(" INNER JOIN tran_remainder_activity ON tran_remainder_activity.entity_code = mst_CP_Doctors.Doctor_Code ")
                                    .append(" AND tran_remainder_activity.dcr_id='").append(dcrId).append("'")
                                    .append(" INNER JOIN mst_Customer ON mst_Customer.CUSTOMER_CODE = mst_CP_Doctors.Doctor_Code ")
                                    .append(" LEFT JOIN  tran_DCR_Master ON tran_DCR_Master.CP_Code = mst_CP_Header.CP_Code ")
                                    .append("  WHERE  (tran_DCR_Master.DCR_Id = ").append(dcrId)
                                    .append(" OR tran_remainder_activity.dcr_id=").append(dcrId).append(")")
                                    .append(" AND mst_CP_Header.CP_Code=?");

                            Cursor cursor2 = database.rawQuery(query2.toString(), new String[]{String.valueOf(cpCode)});

                            if (cursor2 != null && cursor2.getCount() > 0) {

                                cursor2.moveToFirst();
                                int cpPlannedDoctorsCountIdx = cursor.getColumnIndex("cpPlannedDoctorsCount");
                                iCPPlannedDoctorsCount = cursor2.getInt(cpPlannedDoctorsCountIdx);
                            }

                            cursor2.close();
                        }
                        else
                            cursor.close();

                    }
            // Closes the existence-check cursor in every path once at least one rawQuery has run
            // without an exception.
            cursor1.close();

        } finally {
            DBConnectionClose();
        }
        return iCPPlannedDoctorsCount;
    }


    /**
     * Asks the service for headers when a network is available, and otherwise reports "No network"
     * at once on the caller's thread. The response arrives later through Retrofit's enqueue.
     * Nothing is written to the database here: the list only goes to the header listener.
     */
    public void GetCampaignPlannerHeaderFromAPI(String customerType, String userCode, String date) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CampaignPlannerService campaignPlannerService = RetrofitAPIBuilder.getInstance().create(CampaignPlannerService.class);
            Call<APIResponse<CampaignPlanner>> call = campaignPlannerService.getCampaignPlannerHeader(customerType, userCode, date);
            call.enqueue(new Callback<APIResponse<CampaignPlanner>>() {
                @Override
                public void onResponse(Call<APIResponse<CampaignPlanner>> call, Response<APIResponse<CampaignPlanner>> response) {
                    // Retrofit gives a null body for an unsuccessful HTTP response. That case is
                    // reported as "response null - No Records".
                    APIResponse<CampaignPlanner> apiResponse = response.body();

                    if (apiResponse != null) {

                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            // Status 1 is the only value treated as success. Any other status
                            // becomes a failure message.
                            List<CampaignPlanner> campaignPlannerList = apiResponse.getResult();
                            getCampaignPlannerHeaderAPICB.GetCampaignPlannerHeaderSuccessCB(campaignPlannerList);
                        } else {
                            // For example, status 0 with message "X" is reported as "status - 0,
                            // Message : X".
                            String error = "status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage();
                            getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB(error);
                        }
                    } else {
                        getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CampaignPlanner>> call, Throwable t) {
                    // Transport errors, such as a failed connection or an unparsable body, reach
                    // this handler and are reported with an "onFailure :" prefix.
                    String error = "onFailure :" + t.getMessage();
                    getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB(error);
                }
            });
        }else{
            getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB("No network");
        }

    }

    /**
     * Fetches SFC data from the API only for a non-zero role. With role 0 the SFC listener is
     * never called.
     */
    public void GetCampaignPlannerSFC(String Category, String userCode, String date) {

        if(USER_ROLE!=0)
            GetCampaignPlannerSFCFromAPI(Category, userCode, date);
    }

    /**
     * Returns how many headers in the region already use this name, so 0 means the name is free.
     * IFNULL and COUNT always produce a number. The fallback of 1 applies only when the cursor is
     * null or empty.
     */
    public int isValidCP(String CPName,String regionCode) {

        int count = 0;

        StringBuilder query = new StringBuilder();
        query.append("SELECT IFNULL(COUNT (*),0)").append(" AS ").append("CP_Count").append(" ").
                append("FROM ").append(TABLE_CP_HEADER)
                .append(" WHERE ").append(CP_NAME).append(" =")
                .append("? ")
                .append("AND ").append(REGION_CODE).append(" =").append("?");
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(CPName), String.valueOf(regionCode)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int countIdx = cursor.getColumnIndex("CP_Count");
                count = cursor.getInt(countIdx);
            } else {
                count = 1;
            }
            if (cursor != null)
                cursor.close();

        } finally {
            DBConnectionClose();
        }
        return count;

    }

    /**
     * Returns the Region_Code of the first header with this CP code. It returns an empty string
     * when there is no match or when the lookup throws, and the exception is logged rather than
     * passed on.
     */
    public String getRegionCodeBasedOnCPCode(String cpCode) {

        String regionCode = "";
        try {
            DBConnectionOpen();

            StringBuilder query = new StringBuilder();
            query.append("SELECT ").append(REGION_CODE).append(" FROM ").append(TABLE_CP_HEADER).append(" WHERE ")
                    .append(CP_CODE).append("=").append("?");

            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(cpCode)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int iRegionCodeIdx = cursor.getColumnIndex(REGION_CODE);
                regionCode = cursor.getString(iRegionCodeIdx);
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d("CampaignError", "CP RegionCode" + ex.getMessage());
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }

        return regionCode;
    }

    /**
     * Reads the CP_Name stored on DCR master rows, not on the header table. All rows for the code
     * are visited, so the name from the last row wins. It returns an empty string when there is no
     * row or when an exception is logged.
     */
    public String getCPNameBasedOnCPCode(String cpCode) {

        String cpName = "";
        try {
            DBConnectionOpen();

            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM ").append("tran_DCR_Master").append(" WHERE ")
                    .append(CP_CODE).append("=").append("?");

            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(cpCode)});

            if (cursor.moveToFirst()) {
                do {
                    int iCPNAmeode = cursor.getColumnIndex(CP_NAME);

                    cpName = cursor.getString(iCPNAmeode);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d("CampaignError", "CP RegionCode" + ex.getMessage());
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }

        return cpName;
    }


    /**
     * Fetches SFC rows through the service with the same network check, status handling and
     * message formats as the header fetch, and reports them to the SFC listener.
     */
    public void GetCampaignPlannerSFCFromAPI(String Category,String userCode,String date){
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CampaignPlannerService campaignPlannerService = RetrofitAPIBuilder.getInstance().create(CampaignPlannerService.class);
            Call<APIResponse<CPSFC>> call = campaignPlannerService.getCampaignPlannerSFC(Category, userCode, date);
            call.enqueue(new Callback<APIResponse<CPSFC>>() {
                @Override
                public void onResponse(Call<APIResponse<CPSFC>> call, Response<APIResponse<CPSFC>> response) {
                    APIResponse<CPSFC> apiResponse = response.body();

                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<CPSFC> cpsfcList = apiResponse.getResult();
                            getCampaignPlannerSFCAPICB.GetCampaignPlannerSFCSuccessCB(cpsfcList);
                        } else {
                            String error = "status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage();
                            getCampaignPlannerSFCAPICB.GetCampaingPlannerSFCFailureCB(error);
                        }
                    } else {
                        getCampaignPlannerSFCAPICB.GetCampaingPlannerSFCFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CPSFC>> call, Throwable t) {
                    String error = "onFailure :" + t.getMessage();
                    getCampaignPlannerSFCAPICB.GetCampaingPlannerSFCFailureCB(error);
                }
            });
        }else{
            getCampaignPlannerSFCAPICB.GetCampaingPlannerSFCFailureCB("No network");
        }
    }


    /**
     * Fetches doctors from the API only for a non-zero role. With role 0 the doctor listener is
     * never called.
     */
    public void GetCampaignPlannerDoctors(String Category, String userCode, String date) {

        if(USER_ROLE!=0)
            GetCampaignPlannerDoctorsFromAPI(Category,userCode,date);
    }

    /**
     * Fetches planner doctors from the service. A status of 1 delivers the list to the doctor API
     * listener. Other statuses, a null body and transport failures become failure messages, and no
     * network gives "No Network".
     */
    public void GetCampaignPlannerDoctorsFromAPI(String Category,String userCode,String date)
    {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CampaignPlannerService campaignPlannerService = RetrofitAPIBuilder.getInstance().create(CampaignPlannerService.class);
            Call<APIResponse<CPDoctors>> call = campaignPlannerService.getCampaignPlannerDoctors(Category, userCode, date);
            call.enqueue(new Callback<APIResponse<CPDoctors>>() {
                @Override
                public void onResponse(Call<APIResponse<CPDoctors>> call, Response<APIResponse<CPDoctors>> response) {
                    APIResponse<CPDoctors> apiResponse = response.body();

                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<CPDoctors> cpDoctorsList = apiResponse.getResult();
                            getCampaignPlannerDoctorsAPICB.GetCampaignPlannerDoctorsSuccessCB(cpDoctorsList);
                        } else {
                            String error = "status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage();
                            getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB(error);
                        }
                    } else {
                        getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CPDoctors>> call, Throwable t) {
                    String error = "onFailure :" + t.getMessage();
                    getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB(error);
                }
            });
        }else{
            getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB("No Network");
        }
    }


    /**
     * Fetches planner chemists as CPDoctors and reports them through the same doctor API listener.
     * A listener cannot tell from the callback alone whether the list came from this call or from
     * the doctor fetch.
     */
    public void GetCampaignPlannerChemistFromAPI(String Category, String userCode, String date) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CampaignPlannerService campaignPlannerService = RetrofitAPIBuilder.getInstance().create(CampaignPlannerService.class);
            Call<APIResponse<CPDoctors>> call = campaignPlannerService.getCampaignPlannerChemist(Category, userCode, date);
            call.enqueue(new Callback<APIResponse<CPDoctors>>() {
                @Override
                public void onResponse(Call<APIResponse<CPDoctors>> call, Response<APIResponse<CPDoctors>> response) {
                    APIResponse<CPDoctors> apiResponse = response.body();

                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<CPDoctors> cpDoctorsList = apiResponse.getResult();
                            getCampaignPlannerDoctorsAPICB.GetCampaignPlannerDoctorsSuccessCB(cpDoctorsList);
                        } else {
                            String error = "status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage();
                            getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB(error);
                        }
                    } else {
                        getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CPDoctors>> call, Throwable t) {
                    String error = "onFailure :" + t.getMessage();
                    getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB(error);
                }
            });
        }else{
            getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB("No Network");
        }
    }
    /**
     * Maps SFC query rows to DCRTravelledPlaces. Distance is read as a float and the category name
     * through "Category_Name". In the dated query, SFC_Version resolves to the master's version,
     * because the planner's version is aliased away.
     */
    private List<DCRTravelledPlaces> getCPTravelledPlacesFromCursor(Cursor cursor) {

        List<DCRTravelledPlaces> travelledPlacesList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int iFromPlaceIdx = cursor.getColumnIndex(FROM_PLACE);
            int iToPlaceIdx = cursor.getColumnIndex(TO_PLACE);
            int iTravelModeIdx = cursor.getColumnIndex(TRAVEL_MODE);
            int iDistanceIdx = cursor.getColumnIndex(DISTANCE);
            int iDistanceCodeIdx = cursor.getColumnIndex(DISTANCE_FARE_CODE);
            int iSFCVersionIdx = cursor.getColumnIndex(SFC_VERSION);
            int iSFCCategoryIdx = cursor.getColumnIndex(SFC_CATEGORY_NAME);
            int iSFCCategoryCodeIdx = cursor.getColumnIndex(SFC_CATEGORY_CODE);
            int iRegionCodeIdx = cursor.getColumnIndex(REGION_CODE);

            do {
                DCRTravelledPlaces travelledPlaces = new DCRTravelledPlaces();
                travelledPlaces.setFrom_Place(cursor.getString(iFromPlaceIdx));
                travelledPlaces.setTo_Place(cursor.getString(iToPlaceIdx));
                travelledPlaces.setTravel_Mode(cursor.getString(iTravelModeIdx));
                travelledPlaces.setDistance(cursor.getFloat(iDistanceIdx));
                travelledPlaces.setDistance_Fare_Code(cursor.getString(iDistanceCodeIdx));
                travelledPlaces.setSFC_Version(cursor.getInt(iSFCVersionIdx));
                travelledPlaces.setSFC_Category_Name(cursor.getString(iSFCCategoryIdx));
                travelledPlaces.setSFC_Category_Code(cursor.getString(iSFCCategoryCodeIdx));
                // The region is fetched and tested first. Both null and empty values fall back to
                // the user's region from preferences.
                String regionCode = cursor.getString(iRegionCodeIdx);
                // Fall back to the user's own region when the SFC has no region
                if(regionCode==null || regionCode.equalsIgnoreCase("")) {
                    travelledPlaces.setSFC_Region_Code(PreferenceUtils.getRegionCode(mContext));
                }
                else
                    travelledPlaces.setSFC_Region_Code(cursor.getString(iRegionCodeIdx));
                travelledPlacesList.add(travelledPlaces);
            } while (cursor.moveToNext());
        }

        return travelledPlacesList;
    }


    /**
     * Maps stored SFC columns to CPSFC, including route and fare code. Unlike the travelled-places
     * parser, it reads the version as a string and sets no region.
     */
    private List<CPSFC> GetCPSFCFromCursor(Cursor cursor) {

        List<CPSFC> cpsfcList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int iFromPlaceIdx = cursor.getColumnIndex(FROM_PLACE);
            int iToPlaceIdx = cursor.getColumnIndex(TO_PLACE);
            int iTravelModeIdx = cursor.getColumnIndex(TRAVEL_MODE);
            int iDistanceIdx = cursor.getColumnIndex(DISTANCE);
            int iSFCCategoryIdx = cursor.getColumnIndex(SFC_CATEGORY_CODE);
            int iSFCCVersionIdx = cursor.getColumnIndex(SFC_VERSION);
            int iRouteIdx = cursor.getColumnIndex(ROUTE_WAY);
            int iDistanceCodeIdx = cursor.getColumnIndex(DISTANCE_FARE_CODE);

            do {
                CPSFC cpsfc = new CPSFC();
                cpsfc.setFrom_Place(cursor.getString(iFromPlaceIdx));
                cpsfc.setToPlace(cursor.getString(iToPlaceIdx));
                cpsfc.setTravelMode(cursor.getString(iTravelModeIdx));
                cpsfc.setDistance(cursor.getFloat(iDistanceIdx));
                cpsfc.setDistance_Fare_Code(cursor.getString(iDistanceCodeIdx));
                cpsfc.setSFC_Version(cursor.getString(iSFCCVersionIdx));
                cpsfc.setRoute_Way(cursor.getString(iRouteIdx));
                cpsfc.setSFC_Category_Code(cursor.getString(iSFCCategoryIdx));
                cpsfcList.add(cpsfc);
            } while (cursor.moveToNext());
        }
        return cpsfcList;
    }


    /**
     * Maps id, code, name and region for each header row. The caller's query must select
     * Region_Code under that exact name.
     */
    private List<CampaignPlanner> getCampaignListFromCursor(Cursor cursor) {

        List<CampaignPlanner> campaignPlannerList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int CP_Id_idx = cursor.getColumnIndex(CP_ID);
            int CP_Code_idx = cursor.getColumnIndex(CP_CODE);
            int CP_Name_idx = cursor.getColumnIndex(CP_NAME);
            int RegionCodeIdx = cursor.getColumnIndex(REGION_CODE);

            do {
                CampaignPlanner campaignPlanner = new CampaignPlanner();
                campaignPlanner.setCP_Id(cursor.getInt(CP_Id_idx));
                campaignPlanner.setCP_Code(cursor.getString(CP_Code_idx));
                campaignPlanner.setCP_Name(cursor.getString(CP_Name_idx));
                campaignPlanner.setRegion_Code(cursor.getString(RegionCodeIdx));
                campaignPlannerList.add(campaignPlanner);
            } while (cursor.moveToNext());
        }
        return campaignPlannerList;
    }

    /**
     * Needs a cursor that exposes CATEGORY_NAME and Work_Area, so it fits only the joined query in
     * GetCampaignHeaderDetailsBasedonCPId, which provides that alias.
     */
    private List<CampaignPlanner> getCampPlannerHeaderFromCursor(Cursor cursor) {

        List<CampaignPlanner> campaignPlannerList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int cpNameIdx = cursor.getColumnIndex(CP_NAME);
            int cpCodeIdx = cursor.getColumnIndex(CP_CODE);
            int cpIdIdx = cursor.getColumnIndex(CP_ID);
            int cpcategoryNameIdx = cursor.getColumnIndex(CATEGORY_NAME);
            int cpcategoryCodeIdx = cursor.getColumnIndex(CATEGORY_CODE);
            int cpworkPlaceIdx = cursor.getColumnIndex(WORK_Area);

            do {
                CampaignPlanner campaignPlanner = new CampaignPlanner();
                campaignPlanner.setCP_Name(cursor.getString(cpNameIdx));
                campaignPlanner.setCP_Code(cursor.getString(cpCodeIdx));
                campaignPlanner.setCP_Id(cursor.getInt(cpIdIdx));
                campaignPlanner.setCategory_Name(cursor.getString(cpcategoryNameIdx));
                campaignPlanner.setCategoryCode(cursor.getString(cpcategoryCodeIdx));
                campaignPlanner.setWorkPlace(cursor.getString(cpworkPlaceIdx));
                campaignPlannerList.add(campaignPlanner);
            } while (cursor.moveToNext());
        }
        return campaignPlannerList;
    }

    /**
     * Runs the same region query as GetCampaignList but returns the list directly instead of using
     * a listener. Any exception is swallowed and gives an empty list, because the list is assigned
     * only after parsing succeeds.
     */
    public List<CampaignPlanner> GetCampaignListForMineCheck(String regionCode) {

        List<CampaignPlanner> campaignPlannerList = new ArrayList<>();

        StringBuilder query = new StringBuilder();
        query.append("SELECT ").append(CP_ID).append(", ").append(CP_CODE).append(", ").append(CP_NAME).append(", ")
                .append(REGION_CODE).append(" FROM ").append(TABLE_CP_HEADER).append(" ")
                .append("WHERE ").append(REGION_CODE).append(" =").append("? ");

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(), new String[]{String.valueOf(regionCode)});
            campaignPlannerList = getCampaignListFromCursor(cursor);
            cursor.close();

        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }

        return campaignPlannerList;
    }

    /**
     * Returns true when some header matches region, code and name together. No match, and any
     * exception, gives false.
     */
    public boolean checkOwnCPOrNot(String cpName,String cpCode,String regionCode)
    {
        boolean isMineCP = false;

        StringBuilder query = new StringBuilder();
        query.append("SELECT ").append(CP_ID)
                .append(" FROM ").append(TABLE_CP_HEADER).append(" ")
                .append("WHERE ").append(REGION_CODE).append(" =").append("? ")
                .append("And ").append(CP_CODE).append("=").append("?")
                .append(" And ").append(CP_NAME).append("=").append("?");

        List<CampaignPlanner> campaignPlannerList = new ArrayList<>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(),
                    new String[]{String.valueOf(regionCode), String.valueOf(cpCode), String.valueOf(cpName)});
            if(cursor!=null && cursor.getCount()>0)
                isMineCP = true;

            cursor.close();

        } catch (Exception ex) {
            isMineCP = false;
        } finally {
            DBConnectionClose();
        }

        return  isMineCP;
    }

    /**
     * This listener receives header lists from both the local queries and the API fetches. The
     * failure method gets a readable message, such as the exception text or the status text.
     */
    public interface GetCampaignPlannerHeaderAPICB {
        void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlannerList);

        void GetCampaingPlannerHeaderFailureCB(String error);
    }

    /**
     * This listener receives SFC lists from the API fetches, with a failure message built from
     * status, transport error or network state.
     */
    public interface GetCampaignPlannerSFCAPICB {
        void GetCampaignPlannerSFCSuccessCB(List<CPSFC> sfcList);

        void GetCampaingPlannerSFCFailureCB(String error);
    }

    /**
     * This listener is shared by the doctor and chemist API fetches. Both deliver List<CPDoctors>
     * here.
     */
    public interface GetCampaignPlannerDoctorsAPICB {
        void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> cpDoctorsList);

        void GetCampaingPlannerDoctorsFailureCB(String error);
    }

    /**
     * Must be called before any header query or header API call on this instance.
     */
    public void SetGetCampaignPlannerHeaderAPICB(GetCampaignPlannerHeaderAPICB getCampaignPlannerHeaderAPICB) {
        this.getCampaignPlannerHeaderAPICB = getCampaignPlannerHeaderAPICB;
    }

    public void SetGetCampaignPlannerSFCAPICB(GetCampaignPlannerSFCAPICB getCampaignPlannerSFCAPICB) {
        this.getCampaignPlannerSFCAPICB = getCampaignPlannerSFCAPICB;
    }

    public void SetGetCampaignPlannerDoctorsAPICB(GetCampaignPlannerDoctorsAPICB getCampaignPlannerDoctorsAPICB) {
        this.getCampaignPlannerDoctorsAPICB = getCampaignPlannerDoctorsAPICB;
    }


    /**
     * In a successful call the second argument carries the SFC-version warning, and it is null
     * when there is none. Failure gets the exception message.
     */
    public interface GetCPTravelledPlacesCB {
        void getCPTravelledPlacesSuccessCB(List<DCRTravelledPlaces> travelledPlacesList, String error);

        void getCPTravelledPlacesFailureCB(String error);
    }

    public void SetGetCPTravelledPlacesCB(GetCPTravelledPlacesCB getCPTravelledPlacesCB) {
        this.getCPTravelledPlacesCB = getCPTravelledPlacesCB;
    }

    /**
     * This listener is shared by the plain doctor query and the doctor and chemist
     * hospital-grouped queries.
     */
    public interface GetCPDoctorsCB {
        void GetCPDoctorsSuccessCB(List<CPDoctors> doctorsList);

        void GetCPDoctorsFailureCB(String error);
    }

    public void SetGetCPDoctorsCB(GetCPDoctorsCB getCPDoctorsCB) {
        this.getCPDoctorsCB = getCPDoctorsCB;
    }


    /**
     * Same flow as GetCampaignPlannerHeaderFromAPI, but it also sends the accompanist list to the
     * service endpoint that accepts it. Without a network it reports "No Network".
     */
    public void GetCampaignPlannerHeaderFromAPI_V61(String customerType, String userCode, String date, LstAccompanist lstAccompanist) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CampaignPlannerService campaignPlannerService = RetrofitAPIBuilder.getInstance().create(CampaignPlannerService.class);
            Call<APIResponse<CampaignPlanner>> call = campaignPlannerService.getCampaignPlannerHeader_V61(customerType, userCode, date, lstAccompanist);
            call.enqueue(new Callback<APIResponse<CampaignPlanner>>() {
                @Override
                public void onResponse(Call<APIResponse<CampaignPlanner>> call, Response<APIResponse<CampaignPlanner>> response) {
                    APIResponse<CampaignPlanner> apiResponse = response.body();

                    if (apiResponse != null) {

                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<CampaignPlanner> campaignPlannerList = apiResponse.getResult();
                            getCampaignPlannerHeaderAPICB.GetCampaignPlannerHeaderSuccessCB(campaignPlannerList);
                        } else {
                            String error = "status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage();
                            getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB(error);
                        }
                    } else {
                        getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CampaignPlanner>> call, Throwable t) {
                    String error = "onFailure :" + t.getMessage();
                    getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB(error);
                }
            });
        }else{
            getCampaignPlannerHeaderAPICB.GetCampaingPlannerHeaderFailureCB("No Network");
        }

    }


    /**
     * The accompanist-aware SFC fetch. Its callbacks and messages match
     * GetCampaignPlannerSFCFromAPI, apart from the capitalised "No Network".
     */
    public void GetCampaignPlannerSFCFromAPI_V61(String customerType, String userCode, String date, LstAccompanist lstAccompanist) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CampaignPlannerService campaignPlannerService = RetrofitAPIBuilder.getInstance().create(CampaignPlannerService.class);
            Call<APIResponse<CPSFC>> call = campaignPlannerService.getCampaignPlannerSFC_V61(customerType, userCode, date, lstAccompanist);
            call.enqueue(new Callback<APIResponse<CPSFC>>() {
                @Override
                public void onResponse(Call<APIResponse<CPSFC>> call, Response<APIResponse<CPSFC>> response) {
                    APIResponse<CPSFC> apiResponse = response.body();

                    if (apiResponse != null) {
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<CPSFC> cpsfcList = apiResponse.getResult();
                            getCampaignPlannerSFCAPICB.GetCampaignPlannerSFCSuccessCB(cpsfcList);
                        } else {
                            String error = "status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage();
                            getCampaignPlannerSFCAPICB.GetCampaingPlannerSFCFailureCB(error);
                        }
                    } else {
                        getCampaignPlannerSFCAPICB.GetCampaingPlannerSFCFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CPSFC>> call, Throwable t) {
                    String error = "onFailure :" + t.getMessage();
                    getCampaignPlannerSFCAPICB.GetCampaingPlannerSFCFailureCB(error);
                }
            });

        }else{
            getCampaignPlannerSFCAPICB.GetCampaingPlannerSFCFailureCB("No Network");
        }
    }

    /**
     * The accompanist-aware doctor fetch. It reports to the doctor API listener with the same
     * status rules as the plain fetch.
     */
    public void GetCampaignPlannerDoctorsFromAPI_V61(String customerType, String userCode, String date, LstAccompanist lstAccompanist) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CampaignPlannerService campaignPlannerService = RetrofitAPIBuilder.getInstance().create(CampaignPlannerService.class);
            Call<APIResponse<CPDoctors>> call = campaignPlannerService.getCampaignPlannerDoctors_V61(customerType, userCode, date, lstAccompanist);
            call.enqueue(new Callback<APIResponse<CPDoctors>>() {
                @Override
                public void onResponse(Call<APIResponse<CPDoctors>> call, Response<APIResponse<CPDoctors>> response) {
                    APIResponse<CPDoctors> apiResponse = response.body();

                    if (apiResponse != null) {
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<CPDoctors> cpDoctorsList = apiResponse.getResult();
                            getCampaignPlannerDoctorsAPICB.GetCampaignPlannerDoctorsSuccessCB(cpDoctorsList);
                        } else {
                            String error = "status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage();
                            getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB(error);
                        }
                    } else {
                        getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CPDoctors>> call, Throwable t) {
                    String error = "onFailure :" + t.getMessage();
                    getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB(error);
                }
            });
        }else{
            getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB("No Network");
        }
    }


    /**
     * The accompanist-aware chemist fetch. Like the plain chemist fetch, it reports through the
     * doctor API listener.
     */
    public void GetCampaignPlannerChemistFromAPI_V61(String customerType, String userCode, String date, LstAccompanist lstAccompanist) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            CampaignPlannerService campaignPlannerService = RetrofitAPIBuilder.getInstance().create(CampaignPlannerService.class);
            Call<APIResponse<CPDoctors>> call = campaignPlannerService.getCampaignPlannerChemist_V61(customerType, userCode, date, lstAccompanist);
            call.enqueue(new Callback<APIResponse<CPDoctors>>() {
                @Override
                public void onResponse(Call<APIResponse<CPDoctors>> call, Response<APIResponse<CPDoctors>> response) {
                    APIResponse<CPDoctors> apiResponse = response.body();

                    if (apiResponse != null) {
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<CPDoctors> cpDoctorsList = apiResponse.getResult();
                            getCampaignPlannerDoctorsAPICB.GetCampaignPlannerDoctorsSuccessCB(cpDoctorsList);
                        } else {
                            String error = "status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage();
                            getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB(error);
                        }
                    } else {
                        getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CPDoctors>> call, Throwable t) {
                    String error = "onFailure :" + t.getMessage();
                    getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB(error);
                }
            });
        }else{
            getCampaignPlannerDoctorsAPICB.GetCampaingPlannerDoctorsFailureCB("No Network");
        }
    }


    /**
     * Deletes doctor links whose CP_Id belongs to a header in the region, so those links must
     * already have CP_Id filled. It must run before DeleteCPHeader, because once the headers are
     * gone the subquery matches nothing.
     */
    public void DeleteCPDoctors(String regionCode){

        StringBuilder query = new StringBuilder();
        query.append(" DELETE FROM ").append(TABLE_CP_DOCTORS).append(" WHERE ")
                .append(CP_ID).append(" IN(SELECT ").append(CP_ID).append(" FROM ")
                .append(TABLE_CP_HEADER).append(" WHERE ")
                .append(REGION_CODE).append(" =? )");

        try{
            DBConnectionOpen();
            database.execSQL(query.toString(), new Object[]{regionCode});
        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes the region's SFC rows by header CP_Id. It depends on updateCPIdinCPSFCTable having
     * filled CP_Id and must run while the headers still exist.
     */
    public void DeleteCPSFC(String regionCode){

        StringBuilder query = new StringBuilder();
        query.append(" DELETE FROM ").append(TABLE_CP_SFC).append(" WHERE ")
                .append(CP_ID).append(" IN(SELECT ").append(CP_ID).append(" FROM ")
                .append(TABLE_CP_HEADER).append(" WHERE ")
                .append(REGION_CODE).append(" =? )");
        try{
            DBConnectionOpen();
            database.execSQL(query.toString(), new Object[]{regionCode});
        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes the region's headers by Region_Code. Running it after DeleteCPDoctors and
     * DeleteCPSFC lets those methods still find the region's CP_Id values.
     */
    public void DeleteCPHeader(String regionCode){
        StringBuilder query = new StringBuilder();
        query.append(" DELETE FROM ").append(TABLE_CP_HEADER).append(" WHERE ")
                .append(REGION_CODE).append(" = ? ");
        try{
            DBConnectionOpen();
            database.execSQL(query.toString(), new Object[]{regionCode});
        }
        finally {
            DBConnectionClose();
        }

    }

    /**
     * Returns a planner's doctors as CampaignPlanner objects carrying doctor code, customer name
     * and the customer's region. Any exception gives an empty list.
     */
    public List<CampaignPlanner> getCPDoctorCode(String cpCode){

        List<CampaignPlanner> lstCampaignPlanner = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        query.append("SELECT ").append(CP_CODE).append(",").append(DOCTOR_CODE).append(",").append(CUSTOMER_NAME).append(",")
                .append(REGION_CODE_MST_CUSTOMER).append(" AS Region_Code ")
                .append(" FROM ").append(TABLE_CP_DOCTORS)
                .append(" INNER JOIN mst_Customer ON ").append(DOCTOR_CODE).append(" =mst_Customer.CUSTOMER_CODE ")
                .append(" WHERE ").append(CP_CODE).append(" =? ");

        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(),new String[]{String.valueOf(cpCode)});
            lstCampaignPlanner = getCpDoctorsFromCursor(cursor);
            cursor.close();
        }catch (Exception ex)
        {

        }
        finally {
            DBConnectionClose();
        }

        return lstCampaignPlanner;
    }

    /**
     * Returns a planner's chemists in the same shape. The chemist code and name are placed in the
     * doctor-named fields of CampaignPlanner, so deleteCPChemist can read them from there.
     */
    public List<CampaignPlanner> getCPChemistCode(String cpCode){

        List<CampaignPlanner> lstCampaignPlanner = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        query.append("SELECT ").append(CP_CODE).append(",").append(CHEMIST_CODE).append(",").append(CUSTOMER_NAME).append(",")
                .append(REGION_CODE_MST_CUSTOMER).append(" AS Region_Code ")
                .append(" FROM ").append(TABLE_CP_CHEMIST)
                .append(" INNER JOIN mst_Customer ON ").append(CHEMIST_CODE).append(" =mst_Customer.CUSTOMER_CODE ")
                .append(" WHERE ").append(CP_CODE).append(" =? ");

        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query.toString(),new String[]{String.valueOf(cpCode)});
            lstCampaignPlanner = getCpChemistFromCursor(cursor);
            cursor.close();
        }catch (Exception ex)
        {

        }
        finally {
            DBConnectionClose();
        }

        return lstCampaignPlanner;
    }

    /**
     * Copies CP code, doctor code, name and region from each row. An empty or null cursor gives an
     * empty list.
     */
    private  List<CampaignPlanner> getCpDoctorsFromCursor(Cursor cursor){

        List<CampaignPlanner> lstCampaignPlanner = new ArrayList<>();
        if(cursor!=null && cursor.getCount()>0){
            cursor.moveToFirst();
            int iCPCode_Idx = cursor.getColumnIndex(CP_CODE);
            int iDoctorCode_Idx = cursor.getColumnIndex(DOCTOR_CODE);
            int iDoctorName_Idx = cursor.getColumnIndex(CUSTOMER_NAME);
            int iRegionCode_Idx = cursor.getColumnIndex(REGION_CODE);

            do {
                CampaignPlanner campaignPlanner = new CampaignPlanner();
                campaignPlanner.setCP_Code(cursor.getString(iCPCode_Idx));
                campaignPlanner.setDoctor_Code(cursor.getString(iDoctorCode_Idx));
                campaignPlanner.setRegion_Code(cursor.getString(iRegionCode_Idx));
                campaignPlanner.setDoctor_Name(cursor.getString(iDoctorName_Idx));
                lstCampaignPlanner.add(campaignPlanner);
            }
            while (cursor.moveToNext());
        }

        return lstCampaignPlanner;
    }


    /**
     * Reads Chemist_Code but stores it through setDoctor_Code, together with the name and region.
     * Callers read the chemist code back with getDoctor_Code.
     */
    private  List<CampaignPlanner> getCpChemistFromCursor(Cursor cursor){

        List<CampaignPlanner> lstCampaignPlanner = new ArrayList<>();
        if(cursor!=null && cursor.getCount()>0){
            cursor.moveToFirst();
            int iCPCode_Idx = cursor.getColumnIndex(CP_CODE);
            int iChemistCode_Idx = cursor.getColumnIndex(CHEMIST_CODE);
            int iChemistName_Idx = cursor.getColumnIndex(CUSTOMER_NAME);
            int iRegionCode_Idx = cursor.getColumnIndex(REGION_CODE);

            do {
                CampaignPlanner campaignPlanner = new CampaignPlanner();
                campaignPlanner.setCP_Code(cursor.getString(iCPCode_Idx));
                campaignPlanner.setDoctor_Code(cursor.getString(iChemistCode_Idx));
                campaignPlanner.setRegion_Code(cursor.getString(iRegionCode_Idx));
                campaignPlanner.setDoctor_Name(cursor.getString(iChemistName_Idx));
                lstCampaignPlanner.add(campaignPlanner);
            }
            while (cursor.moveToNext());
        }

        return lstCampaignPlanner;
    }

    /**
     * Removes tran_tp_doctors rows that match each entry's region and doctor code, one DELETE per
     * entry. Each statement commits on its own, so an exception part-way leaves earlier deletions
     * in place and is then swallowed. A null or empty list only opens and closes the connection.
     */
    public void deleteCPDoctors(List<CampaignPlanner> cpDoctorsList){

        try{
            DBConnectionOpen();
            if(cpDoctorsList!=null && cpDoctorsList.size()>0){
                for (CampaignPlanner cpDoctors : cpDoctorsList) {

                    StringBuilder query  = new StringBuilder();
                    query.append( "DELETE ")
                            .append(" FROM ")
                            .append("tran_tp_doctors")
                            .append(" WHERE ")
                            .append("Doctor_Region_Code ")
                            .append(" =")
                            .append("?")
                            .append(" and ")
                            .append("Doctor_Code")
                            .append(" =")
                            .append("? ");

                    database.execSQL(query.toString(), new Object[]{cpDoctors.getRegion_Code(), cpDoctors.getDoctor_Code()});
                }
            }

        }
        catch (Exception ex){

        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes tran_tp_chemist rows by region and chemist code, one DELETE per entry. Each chemist
     * code is read through getDoctor_Code, the field getCpChemistFromCursor fills. Errors are
     * swallowed and earlier deletions remain.
     */
    public void deleteCPChemist(List<CampaignPlanner> cpDoctorsList){

        try{
            DBConnectionOpen();
            if(cpDoctorsList!=null && cpDoctorsList.size()>0){
                for (CampaignPlanner cpDoctors : cpDoctorsList) {

                    StringBuilder query  = new StringBuilder();
                    query.append( "DELETE ")
                            .append(" FROM ")
                            .append("tran_tp_chemist")
                            .append(" WHERE ")
                            .append("Chemist_Region_Code ")
                            .append(" =")
                            .append("?")
                            .append(" and ")
                            .append("Chemist_Code")
                            .append(" =")
                            .append("? ");

                    database.execSQL(query.toString(), new Object[]{cpDoctors.getRegion_Code(), cpDoctors.getDoctor_Code()});
                }
            }

        }
        catch (Exception ex){

        }
        finally {
            DBConnectionClose();
        }
    }


}

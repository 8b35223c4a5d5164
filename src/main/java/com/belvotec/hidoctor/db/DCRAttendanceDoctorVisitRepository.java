/*
 * Stores attendance-mode doctor visits, their sample products and the per-batch split of those
 * samples in three SQLite tables, and adjusts product and batch stock in mst_User_Products and
 * mst_User_Products_Batch as samples are saved or removed. Most public methods call
 * DBConnectionOpen, work through the shared mSQLiteDatabase field and close it in a finally block,
 * so the cursor mappers and stock updaters only work while a connection is open. Write results go
 * to the InsertDoctorVisits listener, per-visit sample reads go to GetDoctorSample, and the server
 * fetch goes to GetDoctorVisits; each listener has to be set before its methods run. Visits,
 * samples and batch rows are linked by DCR_Id plus Visit_Id, and the two update methods at the end
 * rewrite those ids from DCR_Code and DCR_Visit_Code, visits first and then samples.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends DatabaseHandler but also builds a second DatabaseHandler in the constructor; every query
 * except getLastInsertRowId runs on the connection taken from that second handler.
 */
@SuppressWarnings("unchecked")
public class DCRAttendanceDoctorVisitRepository extends DatabaseHandler {
    /**
     * The batch table is shared with other entity types; every read, write and delete here is
     * limited to rows whose Entity_Type is Field_Attendance.
     */
    public static final String TABLE_DCR_SAMPLE_BATCH_DETAILS = "tran_DCR_Sample_Batch_Details";
    public static final String VISIT_ID = "Visit_Id";
    public static final String DCR_ID = "DCR_Id";
    /**
     * This is the batch table's quantity column; the sample table stores its quantity under
     * QUANTITY ("Quantity"), so the two tables are not read with the same constant.
     */
    public static final String QUANTITY_PROVIDED = "Quantity_Provided";
    public static final String DCR_CODE = "DCR_Code";
    public static final String PRODUCT_CODE = "Product_Code";
    public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
    public static final String PRODUCT_NAME = "Product_Name";
    public static final String PRODUCT_TYPE_NAME = "Prd_type_name";
    public static final String PRODUCT_TYPE_CODE = "Prd_type_code";
    /**
     * Batch_Id is read back by GetDCRBatchSampleProductsCursor, but the batch inserts in this
     * class do not set it.
     */
    public static final String DCR_SAMPLE_BATCH_ID = "Batch_Id";
    public static final String DCR_SAMPLE_BATCH_NAME = "Batch_Number";
    public static final String DCR_SAMPLE_BATCH_ENTITY_TYPE = "Entity_Type";

    /**
     * The listener fields stay null until their setters run, and the methods that report through
     * them call them without a null check.
     */
    GetDoctorSample getDoctorSample;
    InsertDoctorVisits insertDoctorVisits;
    GetDoctorVisits getDoctorVisits;
     /**
      * Used to build CustomerRepository, ActivityRepository and DCRSampleProductsRepository, to
      * read the DCR date preference and to check the network.
      */
     Context mContext;
    /**
     * Passes the context to DatabaseHandler and creates the separate handler that DBConnectionOpen
     * draws its connection from.
     */
    public DCRAttendanceDoctorVisitRepository(Context context) {
        super(context);
        mContext = context;
        dcrSampleProductsRepository = new DCRSampleProductsRepository(mContext);
        mDatabaseHandler = new DatabaseHandler(mContext);
    }

    /**
     * Source of the writable database for every DBConnectionOpen call.
     */
    DatabaseHandler mDatabaseHandler;
    /**
     * Shared by all methods: each DBConnectionOpen replaces it and each DBConnectionClose closes
     * whatever it holds at that moment.
     */
    SQLiteDatabase mSQLiteDatabase;
    DCRSampleProductsRepository dcrSampleProductsRepository;

    /**
     * Has to run before any method that uses mSQLiteDatabase directly; the public methods here
     * call it on entry.
     */
    public void DBConnectionOpen() {
        // Open the database for writing
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Expects DBConnectionOpen to have run at least once, since it dereferences mSQLiteDatabase
     * without a null check; a connection that is already closed is skipped.
     */
    public void DBConnectionClose() {

        // Releasing the database lock
        if (mSQLiteDatabase.isOpen())
            mSQLiteDatabase.close();
    }

    public static final String TABLE_DCR_ATTENDENCE_DOCTOR_VISIT = "tran_DCR_Attendance_Doctor_visit";
    public static final String DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID = "_id";
    /**
     * Same column name as DCR_ID; queries filter with this constant while inserts write through
     * DCR_ID, and both resolve to DCR_Id.
     */
    private static final String DCR_COLUMN_ID = "DCR_Id";
    public static final String DCR_ATTENDENCE_DOCTOR_NAME = "Doctor_name";
    public static final String DCR_ATTENDENCE_DOCTOR_CODE = "Doctor_Code";
    public static final String DCR_ATTENDENCE_DOCTOR_REGION_CODE = "Doctor_Region_Code";
    public static final String DCR_ATTENDENCE_DOCTOR_REGION_NAME = "Doctor_Region_Name";
    public static final String DCR_ATTENDENCE_MDL_NUMBER = "MDL_Number";
    public static final String DCR_ATTENDENCE_SPECIALITY_NAME = "Speciality_Name";
    public static final String DCR_ATTENDENCE_SPECIALITY_CODE = "Speciality_Code";
    public static final String DCR_ATTENDENCE_CATEGORY_NAME = "Doctor_Category_Name";
    public static final String DCR_ATTENDENCE_CATEGORY_CODE = "Doctor_Category_Code";
    /**
     * Same text as DCR_CODE, so visit and sample tables share the DCR_Code column name that the
     * update methods match on.
     */
    public static final String DCR_CODE_ATTENDANCE = "DCR_Code";

    /**
     * Builds the CREATE TABLE text; because of IF NOT EXISTS, running it against an existing table
     * changes nothing. AUTOINCREMENT on _id makes SQLite keep a row for this table in
     * sqlite_sequence, which getLastInsertRowId reads.
     */
    public static String Create_tran_dcr_attendance_doctor_visit() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DCR_ATTENDENCE_DOCTOR_VISIT + "(" +
                DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + DCR_COLUMN_ID + " INT," +
                DCR_ATTENDENCE_DOCTOR_CODE + " TEXT," + DCR_ATTENDENCE_DOCTOR_NAME + " TEXT," + DCR_ATTENDENCE_DOCTOR_REGION_CODE + " TEXT," +
                DCR_ATTENDENCE_DOCTOR_REGION_NAME + " TEXT," + DCR_ATTENDENCE_CATEGORY_CODE + " TEXT," + DCR_ATTENDENCE_CATEGORY_NAME + " TEXT," +
                DCR_ATTENDENCE_SPECIALITY_CODE + " TEXT," + DCR_ATTENDENCE_SPECIALITY_NAME + " TEXT," + DCR_ATTENDENCE_MDL_NUMBER +
                " TEXT," + DCR_CODE_ATTENDANCE + " TEXT," + DCR_VISIT_CODE + " TEXT" + ");";
    }

    /**
     * Bulk Insert Doctor Visit
     *
     * @param mlst
     */
    public void bulkDCRAttendanceDoctorDetailsInsert(List<DCRDoctorVisit> mlst, boolean isFreshSync) {
        // Saves server-sent visits together with their nested samples and batch rows, and reports
        // how many visits it processed. Example: two visits carrying three samples each report 2,
        // not 8.
        DBConnectionOpen();
        // Counts visits only; sample and batch rows do not add to it.
        int DCRAttendanceID = 0;
        // One ContentValues is reused for visits and samples, so it is cleared before each row to
        // keep the previous row's columns from being written again.
        ContentValues mContentValues = new ContentValues();
        try {
            // A null list skips the deletes and inserts, yet the success callback still runs with
            // a count of 0.
            if (mlst != null) {

                // A fresh sync empties the visit and sample tables and the Field_Attendance batch
                // rows before inserting. Batch rows of other entity types stay.
                if (isFreshSync) {
                    mSQLiteDatabase.delete(TABLE_DCR_ATTENDENCE_DOCTOR_VISIT, null, null);
                    mSQLiteDatabase.delete(TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES, null, null);
                    mSQLiteDatabase.delete(TABLE_DCR_SAMPLE_BATCH_DETAILS, DCR_SAMPLE_BATCH_ENTITY_TYPE + "=?", new String[]{"Field_Attendance"});
                }

                for (DCRDoctorVisit _lst : mlst) {
                    mContentValues.clear();
                    // DCR_Id is copied as sent; updateDCRDoctorAttendanceVisit can later overwrite
                    // it for visits whose DCR_Code matches a DCR master row.
                    mContentValues.put(DCR_ID, _lst.getDCR_Id());
                    mContentValues.put(DCR_ATTENDENCE_DOCTOR_NAME, _lst.getDoctor_Name());
                    mContentValues.put(DCR_ATTENDENCE_DOCTOR_CODE, _lst.getDoctor_Code());
                    mContentValues.put(DCR_ATTENDENCE_DOCTOR_REGION_CODE, _lst.getRegion_Code());
                    mContentValues.put(DCR_ATTENDENCE_DOCTOR_REGION_NAME, _lst.getRegion_Name());
                    mContentValues.put(DCR_ATTENDENCE_CATEGORY_CODE, _lst.getCategory_Code());
                    mContentValues.put(DCR_ATTENDENCE_CATEGORY_NAME, _lst.getCategory_Name());
                    mContentValues.put(DCR_ATTENDENCE_MDL_NUMBER, _lst.getMDL_Number());
                    mContentValues.put(DCR_ATTENDENCE_SPECIALITY_CODE, _lst.getSpeciality_Code());
                    mContentValues.put(DCR_ATTENDENCE_SPECIALITY_NAME, _lst.getSpeciality_Name());
                    mContentValues.put(DCR_CODE_ATTENDANCE, _lst.getDCR_Code());
                    mContentValues.put(DCR_VISIT_CODE, _lst.getDCR_Doctor_Visit_Code());
                    mContentValues.put("Visit_Time", _lst.getVisit_Time());
                    mContentValues.put("Visit_Mode", _lst.getVisit_Mode());
                    mContentValues.put("Business_Status_ID", _lst.getBusiness_Status_Id());
                    mContentValues.put("Call_Objective_ID", _lst.getCall_Objective_ID());
                    mContentValues.put("Business_Status_Name", _lst.getStatus_Name());
                    mContentValues.put("Call_Objective_Name", _lst.getCall_Objective_Name());
                    mContentValues.put("POBAmount", _lst.getPOB_Amount());
                    mContentValues.put("Remarks", _lst.getRemarks());
                    mContentValues.put("Campaign_Code", _lst.getCampaign_Code());
                    // SQLiteDatabase.insert returns -1 instead of throwing on a failed row, and
                    // that return is not checked here, so the count still advances.
                    mSQLiteDatabase.insert(TABLE_DCR_ATTENDENCE_DOCTOR_VISIT, null, mContentValues);

                    // The samples list of each visit is iterated without a null check; a null list
                    // throws, the catch reports failure, and rows already inserted stay because no
                    // transaction wraps the loop.
                    for (DCRSampleProducts _product : _lst.getLstAttendanceSamplesDetails()) {
                        mContentValues.clear();
                        mContentValues.put(DCR_ID, _product.getDCR_Id());
                        mContentValues.put(VISIT_ID, _product.getVisit_Id());
                        mContentValues.put(PRODUCT_NAME, _product.getProduct_Name());
                        mContentValues.put(PRODUCT_CODE, _product.getProduct_Code());
                        // The sample row stores Quantity_Provided from the model under the
                        // Quantity column.
                        mContentValues.put(QUANTITY, _product.getQuantity_Provided());
                        mContentValues.put(DCR_CODE, _product.getDCR_Code());
                        mContentValues.put(DCR_VISIT_CODE, _product.getDCR_Visit_Code());
                        mContentValues.put(PRODUCT_TYPE_NAME, _product.getProduct_Type_Name());
                        mContentValues.put(PRODUCT_TYPE_CODE, _product.getProduct_Type_Code());

                        mSQLiteDatabase.insert(TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES, null, mContentValues);

                        // Batch rows are written only when the sample carries a non-empty batch
                        // list; otherwise the sample row stands alone.
                        if (_product.getProducbatchlist() != null && _product.getProducbatchlist().size() > 0) {
                            for (DCRSampleProducts dcrproducts : _product.getProducbatchlist()) {
                                // Each batch row takes its DCR, visit and product keys from the
                                // parent sample and only the quantity and batch number from the
                                // batch entry.
                                ContentValues values = new ContentValues();
                                values.put(DCR_ID, _product.getDCR_Id());
                                values.put(VISIT_ID, _product.getVisit_Id());
                                values.put(DCR_VISIT_CODE, _product.getDCR_Visit_Code());
                                values.put(DCR_CODE, _product.getDCR_Code());
                                values.put(PRODUCT_CODE, _product.getProduct_Code());
                                // Reads the batch quantity through getBatch_Quantity_Provided,
                                // while insertOrUpdateDoctorSample reads batch entries through
                                // getQuantity_Provided.
                                values.put(QUANTITY_PROVIDED, dcrproducts.getBatch_Quantity_Provided());
                                values.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Attendance");
                                values.put(DCR_SAMPLE_BATCH_NAME, dcrproducts.getBatch_Number());
                                mSQLiteDatabase.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, values);
                            }
                        }
                    }
                    DCRAttendanceID++;
                }
            }
            // The success callback runs inside the try, so an exception thrown by the listener
            // itself is caught and followed by the failure callback.
            insertDoctorVisits.getInsertDoctorCountSuccess(DCRAttendanceID);
        } catch (Exception e) {
            // The exception is dropped and only a fixed message is passed on; rows written before
            // the failure remain in the tables.
            insertDoctorVisits.getInsertDoctorCountFailure("Error Occurred,Please try again.");
        } finally {
            // Closing in finally releases the connection on both success and failure.
            DBConnectionClose();
        }
    }

    /**
     * Callback shared by all write methods: the int is a visit count, a sample count or a new row
     * id depending on which method reports it.
     */
    public interface InsertDoctorVisits {
        void getInsertDoctorCountSuccess(int count);

        void getInsertDoctorCountFailure(String message);

    }


    /**
     * Insert Doctor Visit
     *
     * @param mlst
     */
    public void insertDCRAttendanceDoctorList(DCRDoctorVisit mlst, int DCRAttendanceId) {
        // Saves one visit entered on the device: a visit whose Visit_Id is above 0 is updated in
        // place, otherwise a new row is inserted with DCRAttendanceId as its DCR_Id. The success
        // callback gets the new row id after an insert and 0 after an update.
        DBConnectionOpen();
       // Stays 0 on the update path, so callers cannot tell an update from an empty call by this
       // value.
       int DCRDoctorVisitId = 0;
        ContentValues mContentValues = new ContentValues();
        try {

            // A null visit writes nothing and still reports success with 0.
            if (mlst != null) {
                CustomerRepository customerRepository = new CustomerRepository(mContext);
                // A category name of "NA" in any letter case is blanked before either branch below
                // reads it.
                if (!TextUtils.isEmpty(mlst.getCategory_Name()) && mlst.getCategory_Name().equalsIgnoreCase("NA")) {
                    mlst.setCategory_Name("");
                }
                // Speciality name and category come from the customer master only when both region
                // code and doctor code are set and getDCR_Visit_Code is empty; if no customer is
                // found the three columns are left out, so an update keeps the stored values and
                // an insert leaves them empty.
                if (!TextUtils.isEmpty(mlst.getDoctor_Region_Code()) && !TextUtils.isEmpty(mlst.getDoctor_Code()) && TextUtils.isEmpty(mlst.getDCR_Visit_Code())) {
                    Customer mCustomer = customerRepository.getDoctorsCategoryData(mlst.getDoctor_Region_Code(), mlst.getDoctor_Code());
                    if (mCustomer != null) {
                        mContentValues.put(DCR_ATTENDENCE_SPECIALITY_NAME, mCustomer.getSpeciality_Name());
                        mContentValues.put(DCR_ATTENDENCE_CATEGORY_CODE, mCustomer.getCategory_Code());
                        mContentValues.put(DCR_ATTENDENCE_CATEGORY_NAME, mCustomer.getCategory_Name());
                    }
                } else {
                    // Any other case keeps the speciality and category values carried on the visit
                    // object.
                    mContentValues.put(DCR_ATTENDENCE_SPECIALITY_NAME, mlst.getSpeciality_Name());
                    mContentValues.put(DCR_ATTENDENCE_CATEGORY_CODE, mlst.getCategory_Code());
                    mContentValues.put(DCR_ATTENDENCE_CATEGORY_NAME, mlst.getCategory_Name());
                }
                // DCR_Id comes from the parameter, not from the visit object, on both insert and
                // update.
                mContentValues.put(DCR_ID, DCRAttendanceId);
                mContentValues.put(DCR_ATTENDENCE_DOCTOR_NAME, mlst.getDoctor_Name());
                mContentValues.put(DCR_ATTENDENCE_DOCTOR_CODE, mlst.getDoctor_Code());
                // Reads getDoctor_Region_Code here, while the bulk insert writes getRegion_Code
                // into the same column.
                mContentValues.put(DCR_ATTENDENCE_DOCTOR_REGION_CODE, mlst.getDoctor_Region_Code());
                mContentValues.put(DCR_ATTENDENCE_DOCTOR_REGION_NAME, mlst.getRegion_Name());
                mContentValues.put(DCR_ATTENDENCE_MDL_NUMBER, mlst.getMDL_Number());
                mContentValues.put(DCR_ATTENDENCE_SPECIALITY_CODE, mlst.getSpeciality_Code());
                mContentValues.put(DCR_CODE_ATTENDANCE, mlst.getDCR_Code());
                mContentValues.put(DCR_VISIT_CODE, mlst.getDCR_Doctor_Visit_Code());
                mContentValues.put("Visit_Time", mlst.getVisit_Time());
                mContentValues.put("Visit_Mode", mlst.getVisit_Mode());
                mContentValues.put("Business_Status_ID", mlst.getBusiness_Status_Id());
                mContentValues.put("Call_Objective_ID", mlst.getCall_Objective_ID());
                mContentValues.put("Business_Status_Name", mlst.getStatus_Name());
                mContentValues.put("Call_Objective_Name", mlst.getCall_Objective_Name());
                mContentValues.put("POBAmount", mlst.getPOB_Amount());
                mContentValues.put("Remarks", mlst.getRemarks());
                mContentValues.put("Campaign_Code", mlst.getCampaign_Code());
                if (mlst.getVisit_Id() > 0) {
                    // The update matches on _id alone and also rewrites DCR_Id with
                    // DCRAttendanceId; an id that matches no row changes nothing and still reports
                    // success.
                    mSQLiteDatabase.update(TABLE_DCR_ATTENDENCE_DOCTOR_VISIT, mContentValues, DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID + "=" + mlst.getVisit_Id(), null);
                    // Business status is saved through ActivityRepository only when both doctor
                    // code and status name are present; the DCR date from preferences is converted
                    // from dd-MMM-yyyy into the database format first.
                    if ((!TextUtils.isEmpty(mlst.getDoctor_Code()) && !TextUtils.isEmpty(mlst.getStatus_Name()))) {
                        String DATE = PreferenceUtils.getDCRDate(mContext);
                        new ActivityRepository(mContext).deleteAndInsertBusinessStatus(DateHelper.getDBFormat(DATE, "dd-MMM-yyyy"), mlst.getDoctor_Code(), mlst.getDoctor_Region_Code(), 1, null, mlst.getStatus_Name(), mlst.getBusiness_Status_Id(), "");
                    }
                } else {
                    // On the insert path the business status is written before the visit row, so
                    // it is saved even if the insert that follows fails.
                    if ((!TextUtils.isEmpty(mlst.getDoctor_Code()) && !TextUtils.isEmpty(mlst.getStatus_Name()))) {
                        String DATE = PreferenceUtils.getDCRDate(mContext);
                        new ActivityRepository(mContext).deleteAndInsertBusinessStatus(DateHelper.getDBFormat(DATE, "dd-MMM-yyyy"), mlst.getDoctor_Code(), mlst.getDoctor_Region_Code(), 1, null, mlst.getStatus_Name(), mlst.getBusiness_Status_Id(), "");
                    }
                    // insert returns the new _id as a long, cast to int here; a failed insert
                    // yields -1, which is then reported as success.
                    DCRDoctorVisitId = (int) mSQLiteDatabase.insert(TABLE_DCR_ATTENDENCE_DOCTOR_VISIT, null, mContentValues);
                    Log.d("InsertDoctor2", DCRDoctorVisitId + "");
                }
            }
            insertDoctorVisits.getInsertDoctorCountSuccess(DCRDoctorVisitId);
        } catch (Exception e) {
            insertDoctorVisits.getInsertDoctorCountFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Reads the AUTOINCREMENT counter for the named table from sqlite_sequence, which is the
     * highest _id ever issued and can be larger than the current maximum after deletes. It uses
     * this object's own readable database, so it does not need DBConnectionOpen. When the table
     * has no sequence row, moveToFirst fails, getString throws, and the catch leads to -1.
     */
    @Override
    public int getLastInsertRowId(String tableName) {
        Cursor mCursor = null;
        try {
            String sql = "SELECT seq FROM sqlite_sequence WHERE name=" +
                    "'" + tableName + "'";
            mCursor = this.getReadableDatabase().rawQuery(sql, null);
            mCursor.moveToFirst();
            String mStringId = mCursor.getString(0);
            // An empty value falls through to the final return of -1.
            if (mStringId.length() > 0) {
                return Integer.parseInt(mStringId);
            }
        } catch (Exception e) {
            Log.e("Error", "Error getting last insert row ID");
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return -1;
    }

    /**
     * Get Doctor Details with hospital name based on DCR ID and Doctor Visit ID
     *
     * @param DCR_ID
     * @param Visit_ID
     */
    public DCRDoctorVisit getDCRAttendanceDoctorBasedOn(int DCR_ID, int Visit_ID) {
        // Returns one visit plus HOSPITAL_NAME for the given DCR_Id and _id; when nothing matches
        // or the query fails, it returns a fresh empty DCRDoctorVisit rather than null.
        DBConnectionOpen();
        DCRDoctorVisit mlst = new DCRDoctorVisit();
        try {
            // LEFT JOIN keeps visits that have no matching customer, and their HOSPITAL_NAME comes
            // back null; if several customers share a code, each yields a row and only the first
            // is kept.
            String Query = "select " + TABLE_DCR_ATTENDENCE_DOCTOR_VISIT + ".*,tbl_Customer_Personal_info  .HOSPITAL_NAME from "
                    + TABLE_DCR_ATTENDENCE_DOCTOR_VISIT + "  LEFT JOIN tbl_Customer_Personal_info ON "
                    + DCR_ATTENDENCE_DOCTOR_CODE + "=tbl_Customer_Personal_info.CUSTOMER_CODE"
                    + " where " + DCR_COLUMN_ID + "=" + DCR_ID
                    + " And " + DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID + "=" + Visit_ID;
            Cursor mCursor = mSQLiteDatabase.rawQuery(Query, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                List<DCRDoctorVisit> mlstValues = getDoctorVisitForAttendenceCursor(mCursor);
                // Takes the first mapped row, which is the only one when _id is unique.
                mlst = mlstValues.get(0);
            }
            if (mCursor != null) mCursor.close();

        } catch (Exception e) {
            Log.d("parm", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return mlst;
    }


    /**
     * Check whether a doctor visit exists for the DCR ID and Doctor Visit ID
     *
     * @param DCR_ID
     * @param Visit_ID
     */
    public boolean checkDCRAttendanceDoctorBasedOn(int DCR_ID, int Visit_ID) {
        // Returns true when at least one visit row has this DCR_Id and _id, and false when none
        // does or the query throws.
        DBConnectionOpen();
        DCRDoctorVisit mlst = new DCRDoctorVisit();
        boolean isAvailable = false;
        try {
            String Query = "select * from " + TABLE_DCR_ATTENDENCE_DOCTOR_VISIT
                    + " where " + DCR_COLUMN_ID + "=" + DCR_ID
                    + " And " + DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID + "=" + Visit_ID;
            Cursor mCursor = mSQLiteDatabase.rawQuery(Query, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                List<DCRDoctorVisit> mlstValues = getDoctorVisitCursor(mCursor);
                mlst = mlstValues.get(0);
                isAvailable = true;
            }

        } catch (Exception e) {
            Log.d("parm", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return isAvailable;
    }

    /**
     * Returns every visit stored under one DCR_Id, or an empty list; the mapper also sets Ref_Type
     * from the campaign header table.
     */
    public List<DCRDoctorVisit> getDCRAttendanceDoctorBasedOn(int DCR_ID) {
        DBConnectionOpen();
        List<DCRDoctorVisit> lstDoctorVisitValues = new ArrayList<DCRDoctorVisit>();
        try {
            String Query = "select * from " + TABLE_DCR_ATTENDENCE_DOCTOR_VISIT + " where " + DCR_COLUMN_ID + "=" + DCR_ID;
            Cursor mCursor = mSQLiteDatabase.rawQuery(Query, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                // getDoctorVisitFromCursor runs a second query per visit on mSQLiteDatabase, so
                // mapping has to happen before DBConnectionClose in the finally block.
                lstDoctorVisitValues = getDoctorVisitFromCursor(mCursor);
            }
            if (mCursor != null) mCursor.close();

        } catch (Exception e) {
            Log.d("parm", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstDoctorVisitValues;
    }


    /**
     * Same visit list as the single-argument getDCRAttendanceDoctorBasedOn, plus HOSPITAL_NAME
     * from a LEFT JOIN on customer code; Ref_Type is not set on this path.
     */
    public List<DCRDoctorVisit> getDCRAttendanceDoctorwithHospitalName(int DCR_ID) {
        DBConnectionOpen();
        List<DCRDoctorVisit> lstDoctorVisitValues = new ArrayList<DCRDoctorVisit>();
        Cursor mCursor = null;
        try {
            String Query = " select "+TABLE_DCR_ATTENDENCE_DOCTOR_VISIT+" . * ,tbl_Customer_Personal_info .HOSPITAL_NAME from "+TABLE_DCR_ATTENDENCE_DOCTOR_VISIT+" LEFT JOIN tbl_Customer_Personal_info ON "+DCR_ATTENDENCE_DOCTOR_CODE+"=tbl_Customer_Personal_info.CUSTOMER_CODE where " + DCR_COLUMN_ID + "=" + DCR_ID;
            mCursor = mSQLiteDatabase.rawQuery(Query, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                lstDoctorVisitValues = getDoctorVisitCursorWithHospitalName(mCursor);
            }

        } catch (Exception e) {
            Log.d("parm", e.getMessage());
        } finally {
            mCursor.close();
            DBConnectionClose();
        }
        return lstDoctorVisitValues;
    }


    /**
     * Get Doctor Visit Data from Query Rawdata
     *
     * @param mCursor
     * @return
     */
    private ArrayList<DCRDoctorVisit> getDoctorVisitCursor(Cursor mCursor) {
        // Maps every row of a cursor into visits. It moves to the first row and reads before
        // checking, so callers pass only cursors with at least one row. Integer columns that are
        // null read as 0 through getInt.
        ArrayList<DCRDoctorVisit> lst = new ArrayList<DCRDoctorVisit>();
        mCursor.moveToFirst();
        do {
            DCRDoctorVisit mlst = new DCRDoctorVisit();
            mlst.setDCR_Id(mCursor.getInt(mCursor.getColumnIndex(DCR_COLUMN_ID)));
            mlst.setVisit_Id(mCursor.getInt(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID)));
            mlst.setDoctor_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_NAME)));
            mlst.setDoctor_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_CODE)));
            mlst.setRegion_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_CODE)));
            // The same region column fills both Region_Code and Doctor_Region_Code, so code
            // reading either getter sees the stored value.
            mlst.setDoctor_Region_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_CODE)));
            mlst.setRegion_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_NAME)));
            mlst.setMDL_Number(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_MDL_NUMBER)));
            mlst.setSpeciality_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_SPECIALITY_NAME)));
            mlst.setSpeciality_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_SPECIALITY_CODE)));
            mlst.setCategory_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_CATEGORY_CODE)));
            mlst.setCategory_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_CATEGORY_NAME)));
            mlst.setDCR_Visit_Code(mCursor.getString(mCursor.getColumnIndex(DCR_VISIT_CODE)));
            mlst.setDCR_Code(mCursor.getString(mCursor.getColumnIndex(DCR_CODE_ATTENDANCE)));
            mlst.setVisit_Time(mCursor.getString(mCursor.getColumnIndex("Visit_Time")));
            mlst.setVisit_Mode(mCursor.getString(mCursor.getColumnIndex("Visit_Mode")));
            mlst.setBusiness_Status_Id(mCursor.getInt(mCursor.getColumnIndex("Business_Status_ID")));
            mlst.setCall_Objective_ID(mCursor.getInt(mCursor.getColumnIndex("Call_Objective_ID")));
            mlst.setStatus_Name(mCursor.getString(mCursor.getColumnIndex("Business_Status_Name")));
            mlst.setCall_Objective_Name(mCursor.getString(mCursor.getColumnIndex("Call_Objective_Name")));
            mlst.setPOB_Amount(mCursor.getString(mCursor.getColumnIndex("POBAmount")));
            mlst.setRemarks(mCursor.getString(mCursor.getColumnIndex("Remarks")));
            mlst.setCampaign_Code(mCursor.getString(mCursor.getColumnIndex("Campaign_Code")));
            // Each visit built from the local table is tagged ANDROID as its source of entry.
            mlst.setSource_Of_Entry("ANDROID");
            lst.add(mlst);
        } while (mCursor.moveToNext());
        return lst;
    }


    /**
     * Get Doctor Visit Data from Query Rawdata
     *
     * @param mCursor
     * @return
     */
    private ArrayList<DCRDoctorVisit> getDoctorVisitFromCursor(Cursor mCursor) {
        // Same mapping as getDoctorVisitCursor, plus a Ref_Type taken from the campaign header for
        // visits that carry a campaign code; the open connection is needed for that lookup.
        ArrayList<DCRDoctorVisit> lst = new ArrayList<DCRDoctorVisit>();
        mCursor.moveToFirst();
        do {
            DCRDoctorVisit mlst = new DCRDoctorVisit();
            mlst.setDCR_Id(mCursor.getInt(mCursor.getColumnIndex(DCR_COLUMN_ID)));
            mlst.setVisit_Id(mCursor.getInt(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID)));
            mlst.setDoctor_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_NAME)));
            mlst.setDoctor_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_CODE)));
            mlst.setRegion_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_CODE)));
            mlst.setDoctor_Region_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_CODE)));
            mlst.setRegion_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_NAME)));
            mlst.setMDL_Number(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_MDL_NUMBER)));
            mlst.setSpeciality_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_SPECIALITY_NAME)));
            mlst.setSpeciality_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_SPECIALITY_CODE)));
            mlst.setCategory_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_CATEGORY_CODE)));
            mlst.setCategory_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_CATEGORY_NAME)));
            mlst.setDCR_Visit_Code(mCursor.getString(mCursor.getColumnIndex(DCR_VISIT_CODE)));
            mlst.setDCR_Code(mCursor.getString(mCursor.getColumnIndex(DCR_CODE_ATTENDANCE)));
            mlst.setVisit_Time(mCursor.getString(mCursor.getColumnIndex("Visit_Time")));
            mlst.setVisit_Mode(mCursor.getString(mCursor.getColumnIndex("Visit_Mode")));
            mlst.setBusiness_Status_Id(mCursor.getInt(mCursor.getColumnIndex("Business_Status_ID")));
            mlst.setCall_Objective_ID(mCursor.getInt(mCursor.getColumnIndex("Call_Objective_ID")));
            mlst.setStatus_Name(mCursor.getString(mCursor.getColumnIndex("Business_Status_Name")));
            mlst.setCall_Objective_Name(mCursor.getString(mCursor.getColumnIndex("Call_Objective_Name")));
            mlst.setPOB_Amount(mCursor.getString(mCursor.getColumnIndex("POBAmount")));
            mlst.setRemarks(mCursor.getString(mCursor.getColumnIndex("Remarks")));
            mlst.setCampaign_Code(mCursor.getString(mCursor.getColumnIndex("Campaign_Code")));
            // Example: Ref_Type CME_MAP becomes "CME" and MARKETING_CAMPAIGN becomes "MC", in any
            // letter case; any other value, including the empty string returned when no header
            // exists, leaves Ref_Type unset.
            if(!TextUtils.isEmpty(mlst.getCampaign_Code())){
                String refType = getRefTypeForCampaign(mlst.getCampaign_Code());
                if(refType.equalsIgnoreCase("CME_MAP")){
                    mlst.setRef_Type("CME");
                } else if(refType.equalsIgnoreCase("MARKETING_CAMPAIGN")){
                    mlst.setRef_Type("MC");
                }
            }
            mlst.setSource_Of_Entry("ANDROID");
            lst.add(mlst);
        } while (mCursor.moveToNext());
        return lst;
    }

    /**
     * Looks up Ref_Type for a campaign with the code bound as a parameter; it returns "" when no
     * header row exists and the first row's value when several exist. It runs on mSQLiteDatabase
     * without opening it, so the caller must hold an open connection.
     */
    private String getRefTypeForCampaign(String campaignCode) {
        String refType = "";
        String sqlQuery = "SELECT Ref_Type FROM mst_MC_Header where Campaign_Code=? ";
        Cursor mCursor = mSQLiteDatabase.rawQuery(sqlQuery, new String[]{campaignCode});
        if(mCursor !=null && mCursor.getCount()>0){
            mCursor.moveToFirst();
            refType = mCursor.getString(mCursor.getColumnIndex("Ref_Type"));
        }
        if (mCursor != null) mCursor.close();
        return refType;
    }

    /**
     * Get Doctor Visit Data from Query Rawdata
     *
     * @param mCursor
     * @return
     */
    private ArrayList<DCRDoctorVisit> getDoctorVisitForAttendenceCursor(Cursor mCursor) {
        // Same mapping as getDoctorVisitCursor, plus HOSPITAL_NAME; the cursor has to come from
        // the customer join so that column is present.
        ArrayList<DCRDoctorVisit> lst = new ArrayList<DCRDoctorVisit>();
        mCursor.moveToFirst();
        do {
            DCRDoctorVisit mlst = new DCRDoctorVisit();
            mlst.setDCR_Id(mCursor.getInt(mCursor.getColumnIndex(DCR_COLUMN_ID)));
            mlst.setVisit_Id(mCursor.getInt(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID)));
            mlst.setDoctor_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_NAME)));
            mlst.setDoctor_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_CODE)));
            mlst.setRegion_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_CODE)));
            mlst.setDoctor_Region_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_CODE)));
            mlst.setRegion_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_NAME)));
            mlst.setMDL_Number(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_MDL_NUMBER)));
            mlst.setSpeciality_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_SPECIALITY_NAME)));
            mlst.setSpeciality_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_SPECIALITY_CODE)));
            mlst.setCategory_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_CATEGORY_CODE)));
            mlst.setCategory_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_CATEGORY_NAME)));
            mlst.setDCR_Visit_Code(mCursor.getString(mCursor.getColumnIndex(DCR_VISIT_CODE)));
            mlst.setDCR_Code(mCursor.getString(mCursor.getColumnIndex(DCR_CODE_ATTENDANCE)));
            mlst.setVisit_Time(mCursor.getString(mCursor.getColumnIndex("Visit_Time")));
            mlst.setVisit_Mode(mCursor.getString(mCursor.getColumnIndex("Visit_Mode")));
            mlst.setBusiness_Status_Id(mCursor.getInt(mCursor.getColumnIndex("Business_Status_ID")));
            mlst.setCall_Objective_ID(mCursor.getInt(mCursor.getColumnIndex("Call_Objective_ID")));
            mlst.setStatus_Name(mCursor.getString(mCursor.getColumnIndex("Business_Status_Name")));
            mlst.setCall_Objective_Name(mCursor.getString(mCursor.getColumnIndex("Call_Objective_Name")));
            mlst.setPOB_Amount(mCursor.getString(mCursor.getColumnIndex("POBAmount")));
            mlst.setRemarks(mCursor.getString(mCursor.getColumnIndex("Remarks")));
            mlst.setCampaign_Code(mCursor.getString(mCursor.getColumnIndex("Campaign_Code")));
            mlst.setHospital_Name(mCursor.getString(mCursor.getColumnIndex("HOSPITAL_NAME")));
            mlst.setSource_Of_Entry("ANDROID");
            lst.add(mlst);
        } while (mCursor.moveToNext());
        return lst;
    }

    /**
     * Get Doctor Visit Data from Query Rawdata
     *
     * @param mCursor
     * @return
     */
    private ArrayList<DCRDoctorVisit> getDoctorVisitCursorWithHospitalName(Cursor mCursor) {
        // Identical mapping to getDoctorVisitForAttendenceCursor, used by the list query that
        // joins hospital names.
        ArrayList<DCRDoctorVisit> lst = new ArrayList<DCRDoctorVisit>();
        mCursor.moveToFirst();
        do {
            DCRDoctorVisit mlst = new DCRDoctorVisit();
            mlst.setDCR_Id(mCursor.getInt(mCursor.getColumnIndex(DCR_COLUMN_ID)));
            mlst.setVisit_Id(mCursor.getInt(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID)));
            mlst.setDoctor_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_NAME)));
            mlst.setDoctor_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_CODE)));
            mlst.setRegion_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_CODE)));
            mlst.setDoctor_Region_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_CODE)));
            mlst.setRegion_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_REGION_NAME)));
            mlst.setMDL_Number(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_MDL_NUMBER)));
            mlst.setSpeciality_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_SPECIALITY_NAME)));
            mlst.setSpeciality_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_SPECIALITY_CODE)));
            mlst.setCategory_Code(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_CATEGORY_CODE)));
            mlst.setCategory_Name(mCursor.getString(mCursor.getColumnIndex(DCR_ATTENDENCE_CATEGORY_NAME)));
            mlst.setDCR_Visit_Code(mCursor.getString(mCursor.getColumnIndex(DCR_VISIT_CODE)));
            mlst.setDCR_Code(mCursor.getString(mCursor.getColumnIndex(DCR_CODE_ATTENDANCE)));
            mlst.setVisit_Time(mCursor.getString(mCursor.getColumnIndex("Visit_Time")));
            mlst.setVisit_Mode(mCursor.getString(mCursor.getColumnIndex("Visit_Mode")));
            mlst.setBusiness_Status_Id(mCursor.getInt(mCursor.getColumnIndex("Business_Status_ID")));
            mlst.setCall_Objective_ID(mCursor.getInt(mCursor.getColumnIndex("Call_Objective_ID")));
            mlst.setStatus_Name(mCursor.getString(mCursor.getColumnIndex("Business_Status_Name")));
            mlst.setCall_Objective_Name(mCursor.getString(mCursor.getColumnIndex("Call_Objective_Name")));
            mlst.setPOB_Amount(mCursor.getString(mCursor.getColumnIndex("POBAmount")));
            mlst.setRemarks(mCursor.getString(mCursor.getColumnIndex("Remarks")));
            mlst.setCampaign_Code(mCursor.getString(mCursor.getColumnIndex("Campaign_Code")));
            mlst.setHospital_Name(mCursor.getString(mCursor.getColumnIndex("HOSPITAL_NAME")));
            mlst.setSource_Of_Entry("ANDROID");
            lst.add(mlst);
        } while (mCursor.moveToNext());
        return lst;
    }


    public static final String TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES = "tran_DCR_Attendance_Doctor_Sample";
    public static final String DCR_ATTENDENCE_DOCTOR_SAMPLES_COLUMN_ID = "_id";
    /**
     * Quantity column of the sample table; batch rows keep their quantity under Quantity_Provided.
     */
    public static final String QUANTITY = "Quantity";

    public static String Create_tran_dcr_attendance_doctor_sample() {
        // Sample rows link to a visit through DCR_Id plus Visit_Id, with DCR_Code plus
        // DCR_Visit_Code as the second key used when ids are rewritten.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES + "(" + DCR_ATTENDENCE_DOCTOR_SAMPLES_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + DCR_COLUMN_ID + " INT," + VISIT_ID + " INT," + PRODUCT_CODE + " TEXT," + PRODUCT_NAME + " TEXT," + QUANTITY + " INT," + DCR_CODE + " TEXT," + DCR_VISIT_CODE + " TEXT" + ");";
    }

    /**
     * Bulk Insert Doctor Product details
     *
     * @param mlst
     */
    public void bulkDCRAttendanceDoctorSampleDetailsInsert(List<DCRSampleProducts> mlst, boolean isFreshSync) {
        // Saves a flat list of server-sent samples and reports the number processed. A fresh sync
        // clears the whole sample table, but unlike the visit bulk insert it leaves the batch
        // table alone, and product type and batch data are not written here.
        DBConnectionOpen();
        int DCRSampleId = 0;
        ContentValues mContentValues = new ContentValues();
        try {
            if (mlst != null) {

                if (isFreshSync) {
                    mSQLiteDatabase.delete(TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES, null, null);
                }

                for (DCRSampleProducts _lst : mlst) {
                    mContentValues.clear();
                    mContentValues.put(DCR_ID, _lst.getDCR_Id());
                    mContentValues.put(VISIT_ID, _lst.getVisit_Id());
                    mContentValues.put(PRODUCT_NAME, _lst.getProduct_Name());
                    mContentValues.put(PRODUCT_CODE, _lst.getProduct_Code());
                    mContentValues.put(QUANTITY, _lst.getQuantity_Provided());
                    mContentValues.put(DCR_CODE, _lst.getDCR_Code());
                    mContentValues.put(DCR_VISIT_CODE, _lst.getDCR_Visit_Code());
                    mSQLiteDatabase.insert(TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES, null, mContentValues);
                    DCRSampleId++;
                }
            }
            insertDoctorVisits.getInsertDoctorCountSuccess(DCRSampleId);
        } catch (Exception e) {
            insertDoctorVisits.getInsertDoctorCountFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the samples and batches of one visit while keeping stock consistent: the old
     * quantities are added back, old rows are deleted, new rows are inserted, and the stored
     * quantities are then subtracted. Example: stock 20, old quantity 5, new quantity 3 gives 20 +
     * 5 = 25 and then 25 - 3 = 22. When crmValidationMode is NO_VALIDATION, in any letter case,
     * the rows are replaced and stock is left unchanged.
     */
    public void insertOrUpdateDoctorSample(List<DCRSampleProducts> lstsample, int DCR_ID, int Visit_ID, String crmValidationMode) {
        DBConnectionOpen();
        int DCRSampleId = 0;
        ContentValues mContentValues = new ContentValues();
        try {
        // Select query to update sampleCurrent Stock
        String SelectQuery = "select * from "
                + TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES + " where " + DCR_COLUMN_ID
                + "=" + DCR_ID + " And " + VISIT_ID + "=" + Visit_ID;
        // Existing rows are read before the delete below so their quantities can be returned to
        // stock.
        Cursor lstExisting = mSQLiteDatabase.rawQuery(SelectQuery, null);
        // Batch rows are read through the three-argument getDCRBatchDetailsWith, which uses the
        // connection opened above.
        List<DCRSampleProducts> lstExistingBatchData = getDCRBatchDetailsWith(DCR_ID, Visit_ID, "Field_Attendance");
        if ((lstExisting != null && lstExisting.getCount() > 0)) {
            List<DCRSampleProducts> lstSampleData = getDoctorSampleCursor(lstExisting);
            // An empty or null mode, or any mode other than NO_VALIDATION, means stock is
            // adjusted.
            if (TextUtils.isEmpty(crmValidationMode) || !crmValidationMode.equalsIgnoreCase("NO_VALIDATION")) {
                // Give the existing quantities back to the stock
                UpdateCurrentStockInSamples("+", lstSampleData);
                // Batch stock is returned only when the visit already had sample rows, since this
                // call sits inside that check.
                UpdateCurrentStockInSamplesBatch("+", lstExistingBatchData);
            }
        }
        if (lstExisting != null) lstExisting.close();

        // Removes all of the visit's sample rows, so the list passed in becomes the complete new
        // set rather than a partial update.
        mSQLiteDatabase.delete(TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES, DCR_COLUMN_ID + "=? And " + VISIT_ID + "=? ", new String[]{String.valueOf(DCR_ID), String.valueOf(Visit_ID)});
        String deleteQuery = "DELETE FROM " + TABLE_DCR_SAMPLE_BATCH_DETAILS +
                " WHERE " + DCR_COLUMN_ID + "=" + DCR_ID + " AND " + VISIT_ID +  "= " + Visit_ID + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = " + "'" + "Field_Attendance" +  "'";
        // Only Field_Attendance batch rows for this visit are deleted; batch rows of other entity
        // types with the same ids stay.
        mSQLiteDatabase.execSQL(deleteQuery);
            // A null list leaves the visit with no samples after its old stock was returned, and
            // reports success with 0.
            if (lstsample != null) {

                for (DCRSampleProducts _lst : lstsample) {
                    mContentValues.clear();
                    // DCR_Id and Visit_Id come from the parameters, overriding whatever ids the
                    // sample objects carry.
                    mContentValues.put(DCR_COLUMN_ID, DCR_ID);
                    mContentValues.put(VISIT_ID, Visit_ID);
                    mContentValues.put(PRODUCT_NAME, _lst.getProduct_Name());
                    mContentValues.put(PRODUCT_CODE, _lst.getProduct_Code());
                    mContentValues.put(QUANTITY, _lst.getQuantity_Provided());
                    mContentValues.put(DCR_CODE, _lst.getDCR_Code());
                    mContentValues.put(DCR_VISIT_CODE, _lst.getDCR_Visit_Code());
                    mContentValues.put(PRODUCT_TYPE_CODE, _lst.getProduct_Type_Code());
                    mContentValues.put(PRODUCT_TYPE_NAME, _lst.getProduct_Type_Name());

                    // Batch rows go in before their sample row; the order does not matter because
                    // the two rows are linked only by ids and product code.
                    if (_lst.getProducbatchlist() != null && _lst.getProducbatchlist().size() > 0) {
                        for (DCRSampleProducts dcrproducts : _lst.getProducbatchlist()) {
                            ContentValues values = new ContentValues();
                            values.put(DCR_COLUMN_ID, DCR_ID);
                            values.put(VISIT_ID, Visit_ID);
                            values.put(DCR_VISIT_CODE, _lst.getDCR_Visit_Code());
                            values.put(DCR_CODE, _lst.getDCR_Code());
                            values.put(PRODUCT_CODE, _lst.getProduct_Code());
                            values.put(QUANTITY_PROVIDED, dcrproducts.getQuantity_Provided());
                            values.put(DCR_SAMPLE_BATCH_ENTITY_TYPE, "Field_Attendance");
                            values.put(DCR_SAMPLE_BATCH_NAME, dcrproducts.getBatch_Number());
                            mSQLiteDatabase.insert(TABLE_DCR_SAMPLE_BATCH_DETAILS, null, values);
                        }
                    }
                    mSQLiteDatabase.insert(TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES, null, mContentValues);
                    DCRSampleId++;
                }
            }
            // Reads back what was actually stored, not the input list, so the amount subtracted
            // matches the saved rows.
            SelectQuery = "select * from "
                    + TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES + " where " + DCR_COLUMN_ID
                    + "=" + DCR_ID + " And " + VISIT_ID + "=" + Visit_ID;
            lstExisting = mSQLiteDatabase.rawQuery(SelectQuery, null);
            if (lstExisting != null && lstExisting.getCount() > 0) {
                List<DCRSampleProducts> lstSampleData = getDoctorSampleCursor(lstExisting);
                if (TextUtils.isEmpty(crmValidationMode) || !crmValidationMode.equalsIgnoreCase("NO_VALIDATION")) {
                    // Update the Current Stock
                    UpdateCurrentStockInSamples("-", lstSampleData);
                }
            }
            if (lstExisting != null) lstExisting.close();

            // Batch rows are also read fresh from the table before their quantities are subtracted
            // from batch stock.
            if (TextUtils.isEmpty(crmValidationMode) || !crmValidationMode.equalsIgnoreCase("NO_VALIDATION")) {
                List<DCRSampleProducts> dcrSampleProductses = getDCRBatchDetailsWith(DCR_ID, Visit_ID, "Field_Attendance");
                UpdateCurrentStockInSamplesBatch("-", dcrSampleProductses);
            }

            // Reports the number of sample rows inserted, not the number of batch rows.
            insertDoctorVisits.getInsertDoctorCountSuccess(DCRSampleId);
        } catch (Exception e) {
            insertDoctorVisits.getInsertDoctorCountFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Adds or subtracts each sample's quantity from the product's Current_Stock; operator is
     * placed straight into the SQL, so it has to be "+" or "-". Example: "-" with quantity 4
     * produces Current_Stock=Current_Stock -4. It runs on mSQLiteDatabase, so a connection must
     * already be open.
     */
    public void UpdateCurrentStockInSamples(String operator, List<DCRSampleProducts> lstSampleData) {
        String SQL = "";
        for (DCRSampleProducts uISampleData : lstSampleData) {
            SQL = "UPDATE mst_User_Products SET Current_Stock=Current_Stock "
                    + operator + uISampleData.getQuantity_Provided()
                    + " Where Product_Code = ?";
            mSQLiteDatabase.execSQL(SQL, new Object[]{uISampleData.getProduct_Code()});
        }

        // Update current stock value to zero if it is negative
        SQL = "UPDATE mst_User_Products SET Current_Stock = 0 WHERE Current_Stock < 0";
        mSQLiteDatabase.execSQL(SQL);
    }


    /**
     * Deletes a visit together with its samples and Field_Attendance batch rows after returning
     * their quantities to product and batch stock. Stock is returned whatever the validation mode,
     * and errors during the deletes are swallowed without telling the caller.
     */
    public void removeDoctorAndSamples(int DCR_ID, int Visit_Id) {
        // Add the sample count back
        List<DCRSampleProducts> lstSamples = getDCRAttendanceDoctorSampleWithoutinterfaceBasedOn(DCR_ID, Visit_Id);
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(mContext);
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("+", lstSamples);
        // Batch quantities are read and returned through DCRSampleProductsRepository before this
        // class opens its connection for the deletes.
        dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("+", dcrSampleProductsRepository.getDCRBatchDetailsWith(DCR_ID, Visit_Id, "Field_Attendance"));
        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete(TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES, DCR_COLUMN_ID + "=? And " + VISIT_ID + "=? ", new String[]{String.valueOf(DCR_ID), String.valueOf(Visit_Id)});
            mSQLiteDatabase.delete(TABLE_DCR_ATTENDENCE_DOCTOR_VISIT, DCR_COLUMN_ID + "=? And " + DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID + "=? ", new String[]{String.valueOf(DCR_ID), String.valueOf(Visit_Id)});
            String deleteQuery = "DELETE FROM " + TABLE_DCR_SAMPLE_BATCH_DETAILS +
                    " WHERE " + DCR_COLUMN_ID + "=" + DCR_ID + " AND " + VISIT_ID +  "= " + Visit_Id + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = " + "'" + "Field_Attendance" +  "'";
            mSQLiteDatabase.execSQL(deleteQuery);
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Sends the visit's samples to the GetDoctorSample listener, each carrying its own batch rows;
     * a visit without samples yields success with an empty list.
     */
    public void getDCRAttendanceDoctorSampleBasedOn(int DCR_ID, int Visit_Id) {
        DBConnectionOpen();
        List<DCRSampleProducts> lstDoctorSamples = new ArrayList<DCRSampleProducts>();
        try {
            String Query = "select * from " + TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES + " where " + DCR_COLUMN_ID + "=" + DCR_ID + " And " + VISIT_ID + "=" + Visit_Id;
            Cursor mCursor = mSQLiteDatabase.rawQuery(Query, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                lstDoctorSamples = getDoctorSampleCursor(mCursor);
            }
            for (DCRSampleProducts _lst : lstDoctorSamples) {
                // Batches are filtered by product code as well, so each sample only receives the
                // batch rows of its own product.
                _lst.setProducbatchlist(getDCRBatchDetailsWith(DCR_ID, Visit_Id, _lst.getProduct_Code(), "Field_Attendance"));
            }
            getDoctorSample.getDoctorSampleSuccess(lstDoctorSamples);
        } catch (Exception e) {
            Log.d("parm", e.getMessage());
            // A failure is reported through the listener instead of being thrown, and the caller
            // gets no return value.
            getDoctorSample.getDoctorSampleFailure("Error Occurred,Try again");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns true when the visit has at least one sample row, and false when it has none or the
     * query throws.
     */
    public boolean checkDCRAttendanceDoctorSampleBasedOn(int DCR_ID, int Visit_Id) {
        DBConnectionOpen();
        boolean isAvailable = false;
        try {
            String Query = "select * from " + TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES + " where " + DCR_COLUMN_ID + "=" + DCR_ID + " And " + VISIT_ID + "=" + Visit_Id;
            Cursor mCursor = mSQLiteDatabase.rawQuery(Query, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                isAvailable = true;
            }
        } catch (Exception e) {
            Log.d("parm", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return isAvailable;
    }

    /**
     * Selects visits whose POB_Amount is above 0 and writes each one's amount into its POBAmount
     * column, matching rows by DCR_Id and _id. Any Throwable is swallowed silently.
     */
    public void getDcrAttendanceDoctorVisitId()
    {
        try{
            DBConnectionOpen();
            String Query = " select * from "+TABLE_DCR_ATTENDENCE_DOCTOR_VISIT + " where POB_Amount > 0";
            Cursor cursor = mSQLiteDatabase.rawQuery(Query, null);
            List<DCRDoctorVisit> mDcrList = getDetailstCursor(cursor);

            if(mDcrList != null && mDcrList.size()>0)
            {
                for (DCRDoctorVisit mDcrDoctorVisit:mDcrList)
                {
                    // The amount is passed as a string bind argument, while the ids are placed
                    // inside quoted literals in the WHERE clause.
                    mSQLiteDatabase.execSQL("Update " +TABLE_DCR_ATTENDENCE_DOCTOR_VISIT +" set POBAmount=?"+
                            " Where DCR_Id ='"+mDcrDoctorVisit.getDCR_Id()+"' AND _id ='"+mDcrDoctorVisit.getVisit_Id()+"'",
                            new Object[]{String.valueOf(mDcrDoctorVisit.getPOB_Amount())});
                }
            }

            cursor.close();
        }
        catch (Throwable t)
        {

        }
        // Runs after the catch rather than in a finally block, and because every Throwable is
        // caught it is still reached on error.
        DBConnectionClose();
    }

    /**
     * Maps only _id, DCR_Id and POB_Amount from each row; a null or empty cursor gives an empty
     * list. The cursor is not closed here; the caller closes it.
     */
    public List<DCRDoctorVisit> getDetailstCursor(Cursor cursor)
    {
        List<DCRDoctorVisit> mList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor",""+cursor.getCount());
            cursor.moveToFirst();
            int idIndex = cursor.getColumnIndex("_id");
            int dcrIdIndex = cursor.getColumnIndex("DCR_Id");
            int pobindex = cursor.getColumnIndex("POB_Amount");
            do {
                DCRDoctorVisit mDCRVisit = new DCRDoctorVisit();
                mDCRVisit.setVisit_Id(cursor.getInt(idIndex));
                mDCRVisit.setDCR_Id(cursor.getInt(dcrIdIndex));
                mDCRVisit.setPOB_Amount(cursor.getString(pobindex));
                mList.add(mDCRVisit);

            }while (cursor.moveToNext());


        }
        return mList;
    }



    /**
     * Same lookup as the listener version of getDCRAttendanceDoctorSampleBasedOn, but it returns
     * the list directly and gives an empty list on error.
     */
    public List<DCRSampleProducts> getDCRAttendanceDoctorSampleWithoutinterfaceBasedOn(int DCR_ID, int Visit_Id) {
        DBConnectionOpen();
        List<DCRSampleProducts> lstDoctorSamples = new ArrayList<DCRSampleProducts>();
        try {
            String Query = "select * from " + TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES + " where " + DCR_COLUMN_ID + "=" + DCR_ID + " And " + VISIT_ID + "=" + Visit_Id;
            Cursor mCursor = mSQLiteDatabase.rawQuery(Query, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                lstDoctorSamples = getDoctorSampleCursor(mCursor);
            }
            for (DCRSampleProducts _lst : lstDoctorSamples) {
                _lst.setProducbatchlist(getDCRBatchDetailsWith(DCR_ID, Visit_Id, _lst.getProduct_Code(), "Field_Attendance"));
            }
        } catch (Exception e) {
            Log.d("parm", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstDoctorSamples;
    }

    /**
     * Batch rows of one product in one visit and entity type; the product code is bound as a
     * parameter and the rest is concatenated into the SQL. It opens and closes the connection
     * itself, and any error propagates after the close because there is no catch.
     */
    private List<DCRSampleProducts> getDCRBatchDetailsWith(int dcrId, int visitId, String productCode, String entityType) {
        List<DCRSampleProducts> lstDcrSampleProducts = new ArrayList<DCRSampleProducts>();
        String sampleAndBatchQuery = " SELECT * from " + TABLE_DCR_SAMPLE_BATCH_DETAILS + "  WHERE " + DCR_COLUMN_ID + " = " + dcrId +
                " AND " + VISIT_ID + "=" + visitId + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = '" + entityType + "'" +  " And "+ PRODUCT_CODE + "=?"  ;

        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(sampleAndBatchQuery, new String[]{String.valueOf(productCode)});
            lstDcrSampleProducts = GetDCRBatchSampleProductsCursor(cursor);
            cursor.close();
        }  finally {
            DBConnectionClose();
        }
        return lstDcrSampleProducts;
    }

    /**
     * Returns every sample of one DCR. When a sample has batch rows, its quantity is replaced by
     * the sum of their positive quantities and the rows are attached. Example: batches 3, 0 and 2
     * give 5, and a batch of -1 is skipped. Samples without batch rows keep the quantity stored in
     * the sample table.
     */
    public List<DCRSampleProducts> getDCRAttendanceDoctorSampleBasedOn(int DCR_ID) {
        DBConnectionOpen();
        List<DCRSampleProducts> lstDoctorSamples = new ArrayList<DCRSampleProducts>();
        List<DCRSampleProducts> dcrSampleProducts = new ArrayList<DCRSampleProducts>();

        try {
            String Query = "select * from " + TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES + " where " + DCR_COLUMN_ID + "=" + DCR_ID;
            Cursor mCursor = mSQLiteDatabase.rawQuery(Query, null);
            if (mCursor != null && mCursor.getCount() > 0) {
                lstDoctorSamples = getDoctorSampleCursor(mCursor);
            }
            for (DCRSampleProducts _lst : lstDoctorSamples) {
                // Each sample carries its own Visit_Id, so batches are looked up per visit within
                // the DCR.
                dcrSampleProducts = getDCRBatchDetailsWith(DCR_ID, _lst.getVisit_Id(), _lst.getProduct_Code(), "Field_Attendance" );

                if(dcrSampleProducts.size() > 0){
                    int quantity=0;
                    for(DCRSampleProducts dcrProducts :dcrSampleProducts ){
                        if(dcrProducts.getQuantity_Provided() > 0 ){
                            quantity = quantity + dcrProducts.getQuantity_Provided();
                        }
                    }
                    _lst.setQuantity_Provided(quantity);
                    _lst.setProducbatchlist(dcrSampleProducts);
                }
            }

        } catch (Exception e) {
            Log.d("parm", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return lstDoctorSamples;
    }

    /**
     * Get Doctor Samples from Query Rawdata
     *
     * @param mCursor
     * @return
     */
    private ArrayList<DCRSampleProducts> getDoctorSampleCursor(Cursor mCursor) {
        // Moves to the first row and reads before checking, so callers pass only cursors with
        // rows; product type columns are read by name from the sample table.
        ArrayList<DCRSampleProducts> lst = new ArrayList<DCRSampleProducts>();
        mCursor.moveToFirst();
        do {
            DCRSampleProducts mlst = new DCRSampleProducts();
            mlst.setDCR_Id(mCursor.getInt(mCursor.getColumnIndex(DCR_COLUMN_ID)));
            mlst.setVisit_Id(mCursor.getInt(mCursor.getColumnIndex(VISIT_ID)));
            mlst.setProduct_Name(mCursor.getString(mCursor.getColumnIndex(PRODUCT_NAME)));
            mlst.setProduct_Code(mCursor.getString(mCursor.getColumnIndex(PRODUCT_CODE)));
            mlst.setQuantity_Provided(mCursor.getInt(mCursor.getColumnIndex(QUANTITY)));
            mlst.setDCR_Visit_Code(mCursor.getString(mCursor.getColumnIndex(DCR_VISIT_CODE)));
            mlst.setDCR_Code(mCursor.getString(mCursor.getColumnIndex(DCR_CODE)));
            mlst.setProduct_Type_Name(mCursor.getString(mCursor.getColumnIndex(PRODUCT_TYPE_NAME)));
            mlst.setProduct_Type_Code(mCursor.getString(mCursor.getColumnIndex(PRODUCT_TYPE_CODE)));
            lst.add(mlst);

        } while (mCursor.moveToNext());
        return lst;
    }


    /**
     * Interface to be used while initializing the class
     */
    public interface GetDoctorSample {
        /**
         * Receives the visit's samples, each with its batch list; the list can be empty.
         */
        void getDoctorSampleSuccess(List<DCRSampleProducts> list);

        /**
         * Receives a fixed message when reading the samples throws.
         */
        void getDoctorSampleFailure(String msg);
    }

    /**
     * Set doctor sample listener
     *
     * @param getDoctorSample
     */
    public void setGetDoctorSample(GetDoctorSample getDoctorSample) {
        // Has to be called before getDCRAttendanceDoctorSampleBasedOn(int, int), which reports
        // only through this listener.
        this.getDoctorSample = getDoctorSample;
    }

    /**
     * Interface to be used while initializing the class
     */
    public interface GetDoctorVisits {
        /**
         * Receives the visits returned by the server when the response status is 1.
         */
        void getDoctorVisitSuccess(List<DCRDoctorVisit> list);

        /**
         * Receives a message for no network, transport failure, a null body, or any status other
         * than 1.
         */
        void getDoctorVisitFailure(String mMessage);
    }

    /**
     * Set doctor details listener
     *
     * @param getDoctorDetails
     */
    public void setGetDoctorDetails(GetDoctorVisits getDoctorDetails) {
        // Has to be called before getAttendanceDoctorFromServer, which reports only through this
        // listener.
        this.getDoctorVisits = getDoctorDetails;
    }

    /**
     * Set insert doctor count listener
     *
     * @param insertDoctorCount
     */
    public void setGetInsertDoctorCount(InsertDoctorVisits insertDoctorCount) {
        // Has to be called before any insert method, because those report only through this
        // listener.
        this.insertDoctorVisits = insertDoctorCount;
    }

    /**
     *
     * @param dcrDoctorVisit
     */
    public void getAttendanceDoctorFromServer(DCRParameterV59 dcrDoctorVisit) {
        // Without network it reports "No Network" at once; otherwise the request is queued through
        // Retrofit and the result arrives later in the callbacks. Nothing in this method writes to
        // the database.
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            // A service is created from the shared Retrofit builder on each call.
            RetrofitAPIBuilder.getInstance()
                    .create(DCRDoctorVisitService.class)
                    .getAttendanceDoctorDetails(dcrDoctorVisit)
                    .enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                            // Retrofit returns a null body for unsuccessful HTTP responses, which
                            // ends in the "response null" failure below.
                            APIResponse<DCRDoctorVisit> apiResponse = response.body();
                            if (apiResponse != null) {
                                // Only status 1 counts as success; -1 and every other status
                                // produce the same failure text, built from the status and the
                                // server message.
                                if (apiResponse.getStatus() == 1) {
                                    getDoctorVisits.getDoctorVisitSuccess(apiResponse.getResult());
                                } else if (apiResponse.getStatus() == -1) {
                                    getDoctorVisits.getDoctorVisitFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                } else {
                                    getDoctorVisits.getDoctorVisitFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                getDoctorVisits.getDoctorVisitFailure("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                            // Network or conversion errors reach onFailure and are passed on with
                            // the throwable's message.
                            getDoctorVisits.getDoctorVisitFailure("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            getDoctorVisits.getDoctorVisitFailure("No Network");
        }
    }


    //*****************************************************************************************Batch Function**************************************************************************************************************

    public void UpdateCurrentStockInSamplesBatch(String operator, List<DCRSampleProducts> lstSampleData) {
        String SQL = "";
        for (DCRSampleProducts uISampleData : lstSampleData) {
            SQL = "UPDATE mst_User_Products_Batch SET Current_Stock=Current_Stock "
                    + operator + uISampleData.getQuantity_Provided()
                    + " Where Product_Code = ?"
                    + " And Batch_Number=?";
            mSQLiteDatabase.execSQL(SQL, new Object[]{uISampleData.getProduct_Code(), uISampleData.getBatch_Number()});
        }

        // Update current stock value to zero if it is negative
        SQL = "UPDATE mst_User_Products_Batch SET Current_Stock = 0 WHERE Current_Stock < 0";
        mSQLiteDatabase.execSQL(SQL);
    }

    /**
     * Returns all Field_Attendance-style batch rows of one visit across every product. It does not
     * open a connection, so it works only while the caller holds mSQLiteDatabase open, as
     * insertOrUpdateDoctorSample does.
     */
    public List<DCRSampleProducts> getDCRBatchDetailsWith(int dcrId, int visitId, String entityType) {
        List<DCRSampleProducts> lstDcrSampleProducts = new ArrayList<DCRSampleProducts>();
        String sampleAndBatchQuery = " SELECT * from " + TABLE_DCR_SAMPLE_BATCH_DETAILS + "  WHERE " + DCR_COLUMN_ID + " = " + dcrId +
                " AND " + VISIT_ID + "=" + visitId + " AND " + DCR_SAMPLE_BATCH_ENTITY_TYPE + " = '" + entityType + "'";
        Cursor cursor = mSQLiteDatabase.rawQuery(sampleAndBatchQuery, null);
        lstDcrSampleProducts = GetDCRBatchSampleProductsCursor(cursor);
        cursor.close();
        return lstDcrSampleProducts;
    }

    /**
     * A null or empty cursor gives an empty list; the cursor is left open for the caller to close.
     */
    private List<DCRSampleProducts> GetDCRBatchSampleProductsCursor(Cursor cursor) {
        List<DCRSampleProducts> lstDCRSampleProducts = new ArrayList<DCRSampleProducts>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                DCRSampleProducts mlst = new DCRSampleProducts();
                mlst.setBatch_Id(cursor.getInt(cursor.getColumnIndex(DCR_SAMPLE_BATCH_ID)));
                mlst.setDCR_Id(cursor.getInt(cursor.getColumnIndex(DCR_ID)));
                mlst.setVisit_Id(cursor.getInt(cursor.getColumnIndex(VISIT_ID)));
                mlst.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));
                mlst.setBatch_Number(cursor.getString(cursor.getColumnIndex(DCR_SAMPLE_BATCH_NAME)));
                mlst.setQuantity_Provided(cursor.getInt(cursor.getColumnIndex(QUANTITY_PROVIDED)));
                mlst.setEntity_Type(cursor.getString(cursor.getColumnIndex(DCR_SAMPLE_BATCH_ENTITY_TYPE)));
                mlst.setDCR_Visit_Code(cursor.getString(cursor.getColumnIndex(DCR_VISIT_CODE)));
                mlst.setDCR_Code(cursor.getString(cursor.getColumnIndex(DCR_CODE)));
                mlst.setProduct_Type_Code(cursor.getString(cursor.getColumnIndex(DCR_CODE)));
                mlst.setProduct_Type_Name(cursor.getString(cursor.getColumnIndex(DCR_CODE)));
                lstDCRSampleProducts.add(mlst);
            } while (cursor.moveToNext());
        }
        return lstDCRSampleProducts;
    }

    // Update the DCR Id of the attendance doctor visits using the DCR_Code of the DCR master
    public void updateDCRDoctorAttendanceVisit(){
        // Headers are loaded first through their own open and close; the connection for the
        // updates is opened only when at least one header exists. Running this before
        // updateDCRDoctorAttendanceSamples lets the samples pick up the corrected DCR_Id, since
        // that method copies ids from the visit rows.
        List<DCRHeader> dcrHeaders = getDCRIdAndCodeForAllIdUpdation();
        if(dcrHeaders != null && dcrHeaders.size() > 0) {
            try {
                DBConnectionOpen();
                for (DCRHeader dcrHeader: dcrHeaders) {
                    String mDCRcode = dcrHeader.getDCR_Code();
                    String visitTableUpdateQuery = "UPDATE " + TABLE_DCR_ATTENDENCE_DOCTOR_VISIT + " SET " + DCR_ID + " = " +
                            dcrHeader.getDCR_Id() + " WHERE " + DCR_CODE_ATTENDANCE + "=? ";
                    // Every visit sharing the header's DCR_Code receives that header's DCR_Id; the
                    // code is bound and the id is concatenated.
                    mSQLiteDatabase.execSQL(visitTableUpdateQuery, new Object[]{mDCRcode});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    //Update DCR Doctor Attendance Samples for dcr id , visit id using DCR_Code
    public void updateDCRDoctorAttendanceSamples() {
        // For each visit that has a DCR_Code, copies its DCR_Id and _id into sample rows and
        // Field_Attendance batch rows that share its DCR_Code and DCR_Visit_Code. A visit whose
        // visit code is null matches no rows, because "= NULL" is never true in SQL.
        List<DCRDoctorVisit> dcrDoctorVisits = getVisitIdAndCodeForAllIdUpDation();
        if (dcrDoctorVisits != null && dcrDoctorVisits.size() > 0) {
            try {
                DBConnectionOpen();
                for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisits) {
                    int dcrId = dcrDoctorVisit.getDCR_Id();
                    int visitId = dcrDoctorVisit.getVisit_Id();
                    String dcrCode = dcrDoctorVisit.getDCR_Code();
                    String dcrVisitCode = dcrDoctorVisit.getDCR_Visit_Code();

                    String sampleTableUpdateQuery = "UPDATE " + TABLE_DCR_ATTENDENCE_DOCTOR_SAMPLES + " SET " +
                            DCR_ID + " =" + dcrId + ", " +
                            VISIT_ID + "=" + visitId + " " +
                            "WHERE " + DCR_CODE + "=? " +  "AND " +
                            DCR_VISIT_CODE + " = ?";
                    // The sample table is updated first, then the batch table, both with the same
                    // two bound codes.
                    mSQLiteDatabase.execSQL(sampleTableUpdateQuery, new Object[]{dcrCode, dcrVisitCode});

                    String batchTableUpdateQuery = "UPDATE " + TABLE_DCR_SAMPLE_BATCH_DETAILS + " SET " +
                            DCR_ID + " =" + dcrId + ", " +
                            VISIT_ID + "=" + visitId + " " +
                            "WHERE " + DCR_CODE + "=? " +  "AND " +
                            DCR_VISIT_CODE + " = ?" + " AND " +
                            DCR_SAMPLE_BATCH_ENTITY_TYPE + " = " + "'" + "Field_Attendance" +  "'";
                    // The batch update is limited to Field_Attendance rows, so batch rows of other
                    // entity types keep their ids.
                    mSQLiteDatabase.execSQL(batchTableUpdateQuery, new Object[]{dcrCode, dcrVisitCode});
                }
            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * Collects _id, DCR_Id, DCR_Code and DCR_Visit_Code of the visits used by
     * updateDCRDoctorAttendanceSamples, in its own open and close.
     */
    private List<DCRDoctorVisit> getVisitIdAndCodeForAllIdUpDation() {
        List<DCRDoctorVisit> dcrDoctorVisits = new ArrayList<>();
        try {
            DBConnectionOpen();
            String sqlQuery = "SELECT " + DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID + ", " + DCR_COLUMN_ID + ", " + DCR_CODE_ATTENDANCE + "," + DCR_VISIT_CODE +
                              " FROM " + TABLE_DCR_ATTENDENCE_DOCTOR_VISIT + " WHERE " + DCR_CODE_ATTENDANCE + " <> ''";
            Cursor cursor = mSQLiteDatabase.rawQuery(sqlQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int dcrIdIndex = cursor.getColumnIndex(DCR_COLUMN_ID);
                int dcrCodeIndex = cursor.getColumnIndex(DCR_CODE_ATTENDANCE);
                int dcrVisitId = cursor.getColumnIndex(DCR_ATTENDENCE_DOCTOR_VISIT_COLUMN_ID);
                int dcrVisitCodeIndex = cursor.getColumnIndex(DCR_VISIT_CODE);

                do {
                    DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
                    dcrDoctorVisit.setDCR_Code(cursor.getString(dcrCodeIndex));
                    dcrDoctorVisit.setDCR_Id(cursor.getInt(dcrIdIndex));
                    dcrDoctorVisit.setVisit_Id(cursor.getInt(dcrVisitId));
                    dcrDoctorVisit.setDCR_Visit_Code(cursor.getString(dcrVisitCodeIndex));
                    dcrDoctorVisits.add(dcrDoctorVisit);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrDoctorVisits;
    }

    /**
     * Reads DCR master rows that have a code and Flag 2; updateDCRDoctorAttendanceVisit uses only
     * their DCR_Id and DCR_Code, although the date and flag are mapped as well.
     */
    private List<DCRHeader> getDCRIdAndCodeForAllIdUpdation() {
        List<DCRHeader> dcrHeaders = new ArrayList<>();
        try {
            DBConnectionOpen();
            String sqlQuery =  "SELECT DCR_Id, DCR_Code,DCR_Actual_Date,Flag" +
                              " FROM tran_DCR_Master WHERE DCR_Code <> '' And Flag = 2 " ;
            Cursor cursor = mSQLiteDatabase.rawQuery(sqlQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int dcrIdIndex = cursor.getColumnIndex("DCR_Id");
                int dcrCodeIndex = cursor.getColumnIndex("DCR_Code");
                int flagIndex = cursor.getColumnIndex("Flag");
                int dcrDateIndex = cursor.getColumnIndex("DCR_Actual_Date");

                do {
                    DCRHeader dcrHeader = new DCRHeader();
                    dcrHeader.setDCR_Code(cursor.getString(dcrCodeIndex));
                    dcrHeader.setDCR_Id(cursor.getInt(dcrIdIndex));
                    dcrHeader.setFlag(cursor.getInt(flagIndex)); 
                    dcrHeader.setDCR_Actual_Date(cursor.getString(dcrDateIndex));
                    dcrHeaders.add(dcrHeader);
                }while (cursor.moveToNext());

            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return dcrHeaders;
    }
}

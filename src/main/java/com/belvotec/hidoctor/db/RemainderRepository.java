/*
 * Stores and reads reminder doctor visits, their attachments and their call activities in three
 * local SQLite tables, and fetches the same three kinds of record from a web service through
 * Retrofit. Each database method opens the shared database handle, does its work and closes the
 * handle in a finally block, so no connection is held between calls. Most results go back through
 * listener interfaces that callers must bind with the setter and bind methods before calling,
 * rather than being returned. Server lists are written back by the UpdateDCR…FromAPI methods,
 * which keep only records whose DCR code matches a master row with Flag 1 and status 0 or 3.
 * Report methods switch on viewType: 0 reads the local tables, and any other value asks the
 * server.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRRemainderVisit;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemainderRepository {
    /**
     * Table holding one row per reminder visit; its schema comes from Create(), where remainder_id
     * is the INTEGER PRIMARY KEY, so the id SQLite returns from insert is the remainder_id later
     * used in lookups and updates.
     */
    public static final String TABLE_REMAINDER_ACTIVITY = "tran_remainder_activity";
    private static final LogTracer LOG_TRACER = LogTracer.instance(AccompanistRepository.class);
    /**
     * Attachment table built by Create_DCR_Remainder_Visit_Attachment; rows are keyed by the
     * autoincrement _id, and DCR_Visit_Code holds the reminder id written as text, so reminder id
     * 57 is stored as "57".
     */
    public static String TABLE_NAME_ATTACHMENT = "tran_DCR_Remainder_Visit_Attachment";

    /**
     * Call activity table built by Create_DCR_Remainder_Call_Activity_Table; readers and deleters
     * match its rows by DCR_Id and Visit_Id.
     */
    public static String TABLE_NAME_ACTIVITY = "tran_DCR_Remainder_Call_Activity";
    /**
     * Listener for visit lists, used by the local visit queries, the report queries and every
     * visit fetch from the server; it is null until bindListenerDcrRemainderVisitCB runs, so it
     * must be bound before any of those methods is called.
     */
    GetDCRRemainderVisitCB getDCRRemainderVisitCB;
    /**
     * Listener for attachment lists from the local table or the server, set through
     * setGetRemainderAttachments.
     */
    GetRemainderAttachments getRemainderAttachments;
    /**
     * Listener told how many call activity rows insertBulkRemainderCallActivity stored, set
     * through setActivityBulkInsert.
     */
    InsertRemainderActivityinterface insertRemainderActivityinterface;
    /**
     * Listener told how many attachment rows insertBulkDCRDoctorVisitAttachments stored, bound
     * through bindListenerDcrRemainderVisitAttachment.
     */
    RemainderVisitAttachmentInterface remainderVisitAttachmentInterface;
    /**
     * Listener for call activity lists read locally by visit or fetched from the server, set
     * through setGetBulkActivityDetailsList.
     */
    GetRemainderBulkDetailsActivity getRemainderBulkDetailsActivity;
    /**
     * Listener that receives the row id written by insertRemainderActivity, or the error message
     * when that write throws.
     */
    public RemainderVisitActivityInterface remainderVisitActivityInterface;
    /**
     * Helper that supplies the writable database; it is created once per repository instance.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Shared handle, replaced on each DBConnectionOpen and used by every query in the class,
     * including GetDCRIdForUnapproveDCRInsert, which relies on its caller having opened it.
     */
    private SQLiteDatabase database = null;
    /**
     * Context used to read preferences (company, user, DCR date, customer geo remarks and
     * distance), to check the network and to load string resources.
     */
    private Context mcontext;

    /**
     * Creates the database helper right away but opens nothing; the first database access happens
     * when a method calls DBConnectionOpen.
     */
    public RemainderRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        mcontext = context;
    }

    /**
     * Replaces the shared handle with a writable database from the helper; every database method
     * here calls this first and pairs it with DBConnectionClose in a finally block.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Closes the handle only while it is still open, so a second close after an earlier one does
     * nothing; DBConnectionOpen must have run at least once, since the handle starts as null.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Returns the DDL for the attachment table; IF NOT EXISTS lets it run on every schema creation
     * without failing when the table is already there. Attachment_Size is declared INT but is read
     * back with getString, which SQLite answers with the number's text form.
     */
    public static String Create_DCR_Remainder_Visit_Attachment() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_ATTACHMENT

                + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Visit_Code" + " TEXT,"
                + "DCR_Id" + " INT,"
                + "Visit_Id" + " INT,"
                + "Attachment_Size" + " INT,"
                + "Blob_Url" + " TEXT,"
                + "Uploaded_File_Name" + " TEXT,"
                + "Dcr_Actual_Date" + " TEXT,"
                + "Doctor_Name" + " TEXT,"
                + "Speciality_Name" + " TEXT"
                + ");";
    }

    /**
     * Returns the DDL for the call activity table; DCR_Visit_Code is TEXT because every writer
     * stores the reminder id through String.valueOf.
     */
    public static String Create_DCR_Remainder_Call_Activity_Table() {
        return "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME_ACTIVITY
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Id INT,"
                + "Visit_Id INT,"
                + "Flag TEXT,"
                + "Customer_Entity_Type TEXT,"
                + "Customer_Entity_Type_Description TEXT,"
                + "Customer_Activity_ID INT,"
                + "Activity_Name TEXT,"
                + "Activity_Status INT,"
                + "Activity_Remarks TEXT,"
                + "DCR_Visit_Code TEXT,"
                + "DCR_Code TEXT);";
    }

    /**
     * Inserts a new remainder visit row when the visit id is -1, otherwise updates the row whose
     * remainder_id equals the visit id, and reports that id to remainderVisitActivityInterface,
     * which must be bound first. For example, a visit with id -1 that SQLite stores as row 12
     * reports 12, while a visit with id 12 rewrites row 12 and reports 12 again.
     */
    public void insertRemainderActivity(DCRDoctorVisit dcrDoctorVisit) {
        DBConnectionOpen();
        try {
            int visitId;
            visitId = dcrDoctorVisit.getVisit_Id();
            ContentValues values = new ContentValues();
            values.put("spec_name", dcrDoctorVisit.getSpeciality_Name());
            values.put("spec_code", dcrDoctorVisit.getSpeciality_Code());
            values.put("category_code", dcrDoctorVisit.getCategory_Code());
            values.put("category_name", dcrDoctorVisit.getCategory_Name());
            values.put("comp_code", PreferenceUtils.getCompanyCode(mcontext));
            values.put("comp_id", PreferenceUtils.getCompanyId(mcontext));
            values.put("dcr_id", dcrDoctorVisit.getDCR_Id());
            // Every visit row written by this class is tagged with entity type "D";
            // getDetailFromRemainderVisitCursor reads it back into Entity_Type.
            values.put("entity_type", "D");
            // Region, code, name and id come from the Doctor_* getters here, while
            // bulkInsertRemainderDetails and UpdateDCRHospitalVisitDataFromAPI fill the same
            // columns from the Entity_* getters.
            values.put("entity_region_code", dcrDoctorVisit.getDoctor_Region_Code());
            values.put("entity_region_name", dcrDoctorVisit.getDoctor_Region_name());
            values.put("entity_code", dcrDoctorVisit.getDoctor_Code());
            values.put("entity_name", dcrDoctorVisit.getDoctor_Name());
            values.put("entity_id", dcrDoctorVisit.getDoctor_Id());
            values.put("visit_time", dcrDoctorVisit.getVisit_Time());
            values.put("visit_mode", dcrDoctorVisit.getVisit_Mode());
            values.put("entity_remark", dcrDoctorVisit.getRemarks());
            values.put("lat", dcrDoctorVisit.getLattitude());
            values.put("lng", dcrDoctorVisit.getLongitude());
            values.put("geo_remark", PreferenceUtils.getCustomerRemarks(mcontext));
            values.put("geo_kms", PreferenceUtils.getCustomerDistance(mcontext));
            values.put("call_type", dcrDoctorVisit.getVisit_Type());
            values.put("call_type_name", dcrDoctorVisit.getVisit_Type_Name());
            // ContentValues keeps one value per key, so this second put of visit_mode replaces the
            // first with the same value.
            values.put("visit_mode", dcrDoctorVisit.getVisit_Mode());
            values.put("mode_type", dcrDoctorVisit.getMode_Type());
            values.put("mode_value", dcrDoctorVisit.getMode_Value());
            values.put("unique_id", dcrDoctorVisit.getFlexiUniqueId());
            // The date comes from the DCR date held in preferences, not from the visit; the bulk
            // writers use the visit's DCR_Actual_Date instead.
            values.put("dcr_date", PreferenceUtils.getDCRDate(mcontext));
            // -1 marks a visit that has no row yet; any other value is treated as an existing
            // remainder_id.
            if (visitId == -1) {
                //Insert
                int visitPrimaryId = (int) database.insert(TABLE_REMAINDER_ACTIVITY, null, values);
                remainderVisitActivityInterface.RemainderSuccess(visitPrimaryId);
            } else {
                //Update
                database.update(TABLE_REMAINDER_ACTIVITY, values, "remainder_id" + "=" + visitId, null);
                remainderVisitActivityInterface.RemainderSuccess(visitId);
            }


        } catch (Throwable e) {
            remainderVisitActivityInterface.RemainderFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Writes a list of attachments in one transaction, optionally emptying the table first, and
     * reports how many rows were stored through remainderVisitAttachmentInterface. The wipe runs
     * before beginTransaction, so it is committed on its own and stays in effect even if the
     * inserts are later rolled back. For example, three attachments where one insert returns -1
     * report a count of 2, and the other two rows are kept.
     */
    public void insertBulkDCRDoctorVisitAttachments(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments, boolean isDeleteAllIRecords) {
        DBConnectionOpen();
        // One ContentValues object is reused for every row and cleared at the top of each pass, so
        // no value from the previous attachment carries into the next.
        ContentValues values = new ContentValues();
        try {

            if (isDeleteAllIRecords) {
                // With isDeleteAllIRecords true the new list replaces the whole table, attachments
                // of every DCR included; with false the rows are added alongside what is already
                // stored.
                database.delete(TABLE_NAME_ATTACHMENT, null, null);
            }
            // The transaction makes the inserts commit together once setTransactionSuccessful
            // runs, and undoes them all when anything in the try throws.
            database.beginTransaction();
            int count = 0;
            for (DCRDoctorVisitAttachment tempAttachment : dcrDoctorVisitAttachments) {
                values.clear();
                // Stores the reminder id as text, the same form updateBLOBUrlIntoLocalDB and
                // UpdateDCRRemainderAttachmentsDataFromAPI use to find the row again.
                values.put("DCR_Visit_Code", String.valueOf(tempAttachment.getReminder_Id()));
                values.put("DCR_Id", tempAttachment.getDCR_Id());
                values.put("Visit_Id", tempAttachment.getVisit_Id());
                values.put("Uploaded_File_Name", tempAttachment.getUploaded_File_Name());
                values.put("Blob_Url", tempAttachment.getBlob_Url());
                values.put("Attachment_Size", tempAttachment.getAttachment_Size());
                values.put("Dcr_Actual_Date", tempAttachment.getDCR_Actual_Date());
                values.put("Doctor_Name", tempAttachment.getDoctor_Name());
                values.put("Speciality_Name", tempAttachment.getSpeciality_Name());
                // insert returns -1 instead of throwing when a row cannot be written, so such a
                // row is left out of the count and the loop continues.
                long rowId = database.insert(TABLE_NAME_ATTACHMENT, null, values);
                if (rowId != -1)
                    count++;
            }
            // The success callback runs before setTransactionSuccessful, so an exception thrown by
            // the listener sends control to the catch block, the inserts roll back and the failure
            // callback is called as well.
            remainderVisitAttachmentInterface.RemainderAttachmentSucces(count);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LOG_TRACER.e(e);
            remainderVisitAttachmentInterface.RemainderAttachmentFailure(e.toString());
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, otherwise it
            // undoes the inserts; it has to run before the connection is closed on the next line.
            database.endTransaction();
            DBConnectionClose();
        }
    }

    /**
     * Replaces server-side attachments in the local table with the list from the API, keeping only
     * entries whose DCR code matches a master row with Flag 1 and status 0 or 3. Rows whose
     * Blob_Url is NULL or empty are never deleted here, so only rows that already point at a
     * stored blob are replaced. Exceptions are not caught: the connection is closed and the
     * exception reaches the caller.
     */
    public void UpdateDCRRemainderAttachmentsDataFromAPI(List<DCRDoctorVisitAttachment> dcrVisitattachmentList) {

        try {
            DBConnectionOpen();


            // All deletes run before any insert. If the two loops were merged, two attachments
            // with the same reminder id would clash: the delete for the second would remove the
            // first one's new row, since that row also has a Blob_Url.
            for (DCRDoctorVisitAttachment dcrdoctorAttachment : dcrVisitattachmentList) {
                String dcrVisitCode = String.valueOf(dcrdoctorAttachment.getReminder_Id());
                // ifnull turns a NULL Blob_Url into an empty string, so the condition keeps both
                // NULL and empty URLs out of the delete.
                String strQuery = "DELETE FROM " + TABLE_NAME_ATTACHMENT + "  WHERE " + "DCR_Visit_Code" + " = " + "'" + dcrVisitCode + "' AND ifnull(Blob_Url,'')<>'' ";
                // GetDCRIdForUnapproveDCRInsert uses the handle opened above; -1 means no matching
                // master row, and then that reminder's stored rows are left alone.
                if (GetDCRIdForUnapproveDCRInsert(dcrdoctorAttachment.getDCR_Code(), 1) > -1)
                    database.execSQL(strQuery);
            }

            for (DCRDoctorVisitAttachment temp_attach : dcrVisitattachmentList) {

                // The master DCR_Id found here, not the one sent by the server, is written into
                // DCR_Id, so the rows are found by local DCR id in the other attachment queries.
                // Attachment_Size is not set and stays NULL on these rows.
                int DCR_ID = GetDCRIdForUnapproveDCRInsert(temp_attach.getDCR_Code(), 1);
                if (DCR_ID > -1) {
                    ContentValues values = new ContentValues();
                    values.clear();
                    values.put("DCR_Id", DCR_ID);
                    values.put("Visit_Id", temp_attach.getVisit_Id());
                    values.put("Blob_Url", temp_attach.getBlob_Url());
                    values.put("Uploaded_File_Name", temp_attach.getUploaded_File_Name());
                    values.put("DCR_Visit_Code", String.valueOf(temp_attach.getReminder_Id()));
                    values.put("Dcr_Actual_Date", temp_attach.getDCR_Actual_Date());
                    values.put("Doctor_Name",temp_attach.getDoctor_Name());
                    values.put("Speciality_Name",temp_attach.getSpeciality_Name());
                    database.insert(TABLE_NAME_ATTACHMENT, null, values);
                }

            }
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Returns the first remainder row matching both the DCR id and remainder_id, or null when
     * there is none or the query throws. The join adds HOSPITAL_NAME, which
     * getDetailFromDoctoVisitCursor does not read. Both ids are integers placed straight into the
     * SQL text.
     */
    public DCRDoctorVisit getDoctorVisitBasedOnVisitId(int dcrId, int visitId) {
        List<DCRDoctorVisit> dcrDoctorVisits = new ArrayList<DCRDoctorVisit>();
        String strQuery = " SELECT " + "tran_remainder_activity" + ".* ,tbl_Customer_Personal_info .HOSPITAL_NAME FROM " + "tran_remainder_activity" + " LEFT JOIN tbl_Customer_Personal_info ON entity_code=tbl_Customer_Personal_info.CUSTOMER_CODE  "
                + " WHERE " + "dcr_id" + " = " + dcrId + " AND " + "remainder_id" + " = " + visitId;

        Log.d("VisitSelecQuery", strQuery);

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(strQuery, null);
            dcrDoctorVisits = getDetailFromDoctoVisitCursor(cursor);

            // Closing the cursor here frees it before the connection is closed in the finally
            // block.
            cursor.close();

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        // After a failed query the list is still the empty one created at the start, so no rows
        // and a failure both return null.
        if (null != dcrDoctorVisits && dcrDoctorVisits.size() > 0) {
            return dcrDoctorVisits.get(0);
        }

        return null;
    }

    /**
     * Maps every row of a remainder activity cursor into a DCRDoctorVisit, filling both the
     * Doctor_* and Entity_* setters from the same column so callers can use either name. It
     * returns an empty list for a null or empty cursor and leaves closing the cursor to the
     * caller. The query must select every column looked up here, as
     * GetDCRDoctorVisitDetailsForReport does with its explicit list.
     */
    public List<DCRDoctorVisit> getDetailFromDoctoVisitCursor(Cursor cursor) {
        List<DCRDoctorVisit> doctorVisitList = new ArrayList<DCRDoctorVisit>();

        if (cursor != null && cursor.getCount() > 0) {
            DCRDoctorVisit tempDoctorVisit;
            Log.d("CountCursor", "" + cursor.getCount());
            // Column indexes are looked up once before the loop; moveToFirst is needed because a
            // fresh cursor sits before the first row, and the do-while reads that row before
            // moveToNext returns false past the last one.
            cursor.moveToFirst();
            int remainder_id_index = cursor.getColumnIndex("remainder_id");
            int dcr_id_index = cursor.getColumnIndex("dcr_id");
            int entity_id_index = cursor.getColumnIndex("entity_id");
            int entity_region_code_index = cursor.getColumnIndex("entity_region_code");
            int entity_code_index = cursor.getColumnIndex("entity_code");
            int entity_name_index = cursor.getColumnIndex("entity_name");
            int spec_name_index = cursor.getColumnIndex("spec_name");
            int spec_code_index = cursor.getColumnIndex("spec_code");
            int visit_mode_index = cursor.getColumnIndex("visit_mode");
            int visit_time_index = cursor.getColumnIndex("visit_time");
            int category_code_index = cursor.getColumnIndex("category_code");
            int category_name_index = cursor.getColumnIndex("category_name");
            int remarks_index = cursor.getColumnIndex("entity_remark");
            int lat_index = cursor.getColumnIndex("lat");
            int lng_index = cursor.getColumnIndex("lng");
            int visit_type_index = cursor.getColumnIndex("call_type");
            int visit_type_name_index = cursor.getColumnIndex("call_type_name");
            int mode_type_index = cursor.getColumnIndex("mode_type");
            int mode_value_index = cursor.getColumnIndex("mode_value");
            do {
                tempDoctorVisit = new DCRDoctorVisit();
                tempDoctorVisit.setVisit_Id(cursor.getInt(remainder_id_index));
                tempDoctorVisit.setDCR_Id(cursor.getInt(dcr_id_index));
                tempDoctorVisit.setDoctor_Id(cursor.getInt(entity_id_index));
                tempDoctorVisit.setDoctor_Region_Code(cursor.getString(entity_region_code_index));
                tempDoctorVisit.setEntity_Region_Code(cursor.getString(entity_region_code_index));
                tempDoctorVisit.setDoctor_Code(cursor.getString(entity_code_index));
                tempDoctorVisit.setEntity_Code(cursor.getString(entity_code_index));
                tempDoctorVisit.setDoctor_Name(cursor.getString(entity_name_index));
                tempDoctorVisit.setEntity_Name(cursor.getString(entity_name_index));
                tempDoctorVisit.setSpeciality_Name(cursor.getString(spec_name_index));
                tempDoctorVisit.setSpeciality_Code(cursor.getString(spec_code_index));
                tempDoctorVisit.setVisit_Mode(cursor.getString(visit_mode_index));
                tempDoctorVisit.setVisit_Time(cursor.getString(visit_time_index));
                tempDoctorVisit.setCategory_Code(cursor.getString(category_code_index));
                tempDoctorVisit.setRemarks(cursor.getString(remarks_index));
                tempDoctorVisit.setLattitude(cursor.getString(lat_index));
                tempDoctorVisit.setLongitude(cursor.getString(lng_index));
                tempDoctorVisit.setCategory_Name(cursor.getString(category_name_index));
                // call_type and mode_type are TEXT columns in Create() and are read with getInt,
                // which converts numeric text; text that is not a number reads as 0.
                tempDoctorVisit.setVisit_Type(cursor.getInt(visit_type_index));
                tempDoctorVisit.setVisit_Type_Name(cursor.getString(visit_type_name_index));
                tempDoctorVisit.setMode_Type(cursor.getInt(mode_type_index));
                tempDoctorVisit.setMode_Value(cursor.getString(mode_value_index));
                doctorVisitList.add(tempDoctorVisit);
            } while (cursor.moveToNext());

        }

        return doctorVisitList;
    }

    /**
     * Same mapping as getDetailFromDoctoVisitCursor but into DCRRemainderVisit: it also reads
     * entity_type and puts the remark into Entity_Remarks, while spec_code and category_name are
     * looked up but not copied. An empty list is returned for a null or empty cursor.
     */
    public List<DCRRemainderVisit> getDetailFromRemainderVisitCursor(Cursor cursor) {

        List<DCRRemainderVisit> remindervisitList = new ArrayList<DCRRemainderVisit>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRRemainderVisit tempRemainderVisit = null;
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();
            int remainder_id_index = cursor.getColumnIndex("remainder_id");
            int dcr_id_index = cursor.getColumnIndex("dcr_id");
            int entity_id_index = cursor.getColumnIndex("entity_id");
            int entity_type_index = cursor.getColumnIndex("entity_type");
            int entity_region_code_index = cursor.getColumnIndex("entity_region_code");
            int entity_code_index = cursor.getColumnIndex("entity_code");
            int entity_name_index = cursor.getColumnIndex("entity_name");
            int spec_name_index = cursor.getColumnIndex("spec_name");
            int spec_code_index = cursor.getColumnIndex("spec_code");
            int visit_mode_index = cursor.getColumnIndex("visit_mode");
            int visit_time_index = cursor.getColumnIndex("visit_time");
            int category_code_index = cursor.getColumnIndex("category_code");
            int category_name_index = cursor.getColumnIndex("category_name");
            int remarks_index = cursor.getColumnIndex("entity_remark");
            int lat_index = cursor.getColumnIndex("lat");
            int lng_index = cursor.getColumnIndex("lng");
            int visit_type_index = cursor.getColumnIndex("call_type");
            int visit_type_name_index = cursor.getColumnIndex("call_type_name");
            int mode_type_index = cursor.getColumnIndex("mode_type");
            int mode_value_index = cursor.getColumnIndex("mode_value");
            do {
                tempRemainderVisit = new DCRRemainderVisit();
                tempRemainderVisit.setVisit_Id(cursor.getInt(remainder_id_index));
                tempRemainderVisit.setDCR_Id(cursor.getInt(dcr_id_index));
                tempRemainderVisit.setEntity_Region_Code(cursor.getString(entity_region_code_index));
                tempRemainderVisit.setEntity_Code(cursor.getString(entity_code_index));
                tempRemainderVisit.setEntity_Name(cursor.getString(entity_name_index));
                tempRemainderVisit.setSpeciality_Name(cursor.getString(spec_name_index));
                tempRemainderVisit.setVisit_Mode(cursor.getString(visit_mode_index));
                tempRemainderVisit.setVisit_Time(cursor.getString(visit_time_index));
                tempRemainderVisit.setCategory_Code(cursor.getString(category_code_index));
                tempRemainderVisit.setEntity_Remarks(cursor.getString(remarks_index));
                tempRemainderVisit.setLattitude(cursor.getString(lat_index));
                tempRemainderVisit.setLongitude(cursor.getString(lng_index));
                tempRemainderVisit.setVisit_Type(cursor.getInt(visit_type_index));
                tempRemainderVisit.setVisit_Type_Name(cursor.getString(visit_type_name_index));
                tempRemainderVisit.setMode_Type(cursor.getInt(mode_type_index));
                tempRemainderVisit.setMode_Value(cursor.getString(mode_value_index));
                tempRemainderVisit.setEntity_Type(cursor.getString(entity_type_index));
                remindervisitList.add(tempRemainderVisit);
            } while (cursor.moveToNext());
        }
        return remindervisitList;
    }

    /**
     * Loads every remainder visit of one DCR and delivers the list through getDCRRemainderVisitCB,
     * or the error message when anything throws. No rows give an empty list through the success
     * callback, not a failure.
     */
    public void getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName(int dcr_id) {

        String selectQuery = " SELECT  " + "tran_remainder_activity " + ".*,tbl_Customer_Personal_info .HOSPITAL_NAME FROM  " + "tran_remainder_activity" + " LEFT JOIN tbl_Customer_Personal_info ON entity_code=tbl_Customer_Personal_info.CUSTOMER_CODE " + " WHERE " + "dcr_id" + " = " + dcr_id;


        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            List<DCRDoctorVisit> dcrDoctorVisits = getDetailFromDoctoVisitCursor(cursor);
            if (cursor != null) {
                cursor.close();
            }
            // The callback runs inside the try, so an exception thrown by the listener itself is
            // caught and reported back to it through the failure callback.
            getDCRRemainderVisitCB.getDCRRemainderVisitSuccessCB(dcrDoctorVisits);


        } catch (Throwable e) {

            getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB(e.getMessage());

        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Deletes every remainder visit row of the DCR. The id is compared as quoted text, and SQLite
     * applies the INTEGER affinity of dcr_id to the literal, so '12' still matches 12. Errors are
     * only logged.
     */
    public void deleteCustomerWith(int dcrId) {
        try {

            DBConnectionOpen();
            database.execSQL("Delete From  tran_remainder_activity " + " where " + "dcr_id" + "='" + dcrId + "'");
        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same query as getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName, but mapped to
     * DCRRemainderVisit and returned directly; any error is swallowed, so an empty list can mean
     * either no rows or a failed query.
     */
    public List<DCRRemainderVisit> getDCRRemainderVisitDetail(int dcr_id) {
        List<DCRRemainderVisit> dcrRemainderVisits = new ArrayList<DCRRemainderVisit>();
        String selectQuery = " SELECT  " + "tran_remainder_activity " + ".*,tbl_Customer_Personal_info .HOSPITAL_NAME FROM  " + "tran_remainder_activity" + " LEFT JOIN tbl_Customer_Personal_info ON entity_code=tbl_Customer_Personal_info.CUSTOMER_CODE " + " WHERE " + "dcr_id" + " = " + dcr_id;

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            dcrRemainderVisits = getDetailFromRemainderVisitCursor(cursor);
            if (cursor != null) {
                cursor.close();
            }

        } catch (Throwable e) {
        } finally {
            DBConnectionClose();
        }
        return dcrRemainderVisits;

    }

    /**
     * Deletes one remainder visit by DCR id and remainder_id; it catches nothing, so a database
     * error reaches the caller after the connection is closed.
     */
    public void DeleteDCRRemainderVisitBasedOnDCRIdAndVisitId(int dcr_id, int visit_id) {
        String strQuery = "DELETE FROM " + "tran_remainder_activity" + " WHERE " + "dcr_id" + "=" + dcr_id + " AND " + "remainder_id" + "=" + visit_id;
        try {
            DBConnectionOpen();
            database.execSQL(strQuery);
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Looks up the remainder_id of the row for the given doctor code within one DCR and returns 0,
     * not -1, when none exists. When several rows match, the first one SQLite returns is used. The
     * code is bound as a parameter, and String.valueOf turns a null code into the text "null".
     */
    public int getVisitIdWithDoctorCodeAndDCRId(int DCR_Id, String doctor_Code) {
        int temp_visit_id = 0;
        try {
            DBConnectionOpen();
            String temp_qry = " select " + "tran_remainder_activity" + "." + "remainder_id" + " FROM " + "tran_remainder_activity" + " where "
                    + "tran_remainder_activity" + "." + "entity_code" + " = ? AND "
                    + "tran_remainder_activity" + "." + "dcr_id" +
                    " ='" + DCR_Id + "'";
            Cursor dcrVisitCountCursor = database.rawQuery(temp_qry, new String[]{String.valueOf(doctor_Code)});

            // The null and count check cover the no-match case; moveToFirst then places the cursor
            // on the first match.
            if (dcrVisitCountCursor != null && dcrVisitCountCursor.getCount() > 0) {
                dcrVisitCountCursor.moveToFirst();
                temp_visit_id = dcrVisitCountCursor.getInt(dcrVisitCountCursor.getColumnIndex("remainder_id"));
            }
            dcrVisitCountCursor.close();
        } finally {
            DBConnectionClose();
        }
        return temp_visit_id;
    }

    /**
     * Counts the remainder visit rows of one DCR by running a select and taking the cursor's row
     * count; the result is 0 when there are none.
     */
    public int getVisitedDoctorCountBasedOnDcrId(int DCR_Id) {
        int int_VisitedDoctorCount = 0;
        try {
            DBConnectionOpen();
            String temp_qry = " select * FROM " + "tran_remainder_activity" + " where "
                    + "tran_remainder_activity" + "." + "dcr_id" +
                    " ='" + DCR_Id + "'";
            Cursor dcrVisitCountCursor = database.rawQuery(temp_qry, null);
            if (dcrVisitCountCursor != null && dcrVisitCountCursor.getCount() > 0) {
                int_VisitedDoctorCount = dcrVisitCountCursor.getCount();
            }
            dcrVisitCountCursor.close();

        } finally {
            DBConnectionClose();
        }
        return int_VisitedDoctorCount;
    }

    /**
     * Removes all attachments of one visit of a DCR, matched on DCR_Id and Visit_Id; errors are
     * logged, not reported.
     */
    public void deleteDCRDoctorVisitAttachementsBasedOnId(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_NAME_ATTACHMENT, "DCR_Id" + "=? AND " + "Visit_Id" + "=?", new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)});
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Removes a single attachment by its _id primary key; errors are logged, not reported.
     */
    public void deleteDCRDoctorVisitAttachementsBasedOnId(int DCR_Attachment_Id) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_NAME_ATTACHMENT, "_id" + "=?", new String[]{String.valueOf(DCR_Attachment_Id)});
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Reads the attachments of one visit, hands them to getRemainderAttachments and also returns
     * them. On an exception the listener gets the failure message and the method returns null;
     * with no rows it returns an empty list. getRemainderAttachments must be set first.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRDoctorVisitAttachmentsBasedOnId(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        ArrayList<DCRDoctorVisitAttachment> dcrDocVisitAttachments = null;
        try {
            // Both ids are bound as text, and the INT affinity of DCR_Id and Visit_Id converts
            // them back to numbers for the comparison.
            Cursor cursor = database.query(TABLE_NAME_ATTACHMENT,new String[]{"_id", "Visit_Id", "Blob_Url", "DCR_Id", "DCR_Visit_Code", "Uploaded_File_Name", "Attachment_Size", "Dcr_Actual_Date", "Doctor_Name", "Speciality_Name"}, "DCR_Id" + "=? AND " + "Visit_Id" + "=?", new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)}, null, null, null);
            dcrDocVisitAttachments = getDCRAttachemntsListFromCursor(cursor);
            cursor.close();
            getRemainderAttachments.GetRemainderAttachmentsSuccess(dcrDocVisitAttachments);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            getRemainderAttachments.GetRemainderAttachmentsFailure(e.toString());
        } finally {
            DBConnectionClose();
        }
        return dcrDocVisitAttachments;
    }

    /**
     * Empties the attachment table and writes the given list, with no transaction and no callback.
     * If an insert throws part way, the rows already written stay; an empty list leaves the table
     * empty. Rows whose insert returns -1 are neither counted nor reported.
     */
    public void insertBulkDCRDoctorVisitAttachmentsForRefresh(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments) {
        DBConnectionOpen();
        ContentValues values = new ContentValues();
        try {
            //For REfresh we Need to delete Existing data and should add the Data from Server
            database.delete(TABLE_NAME_ATTACHMENT, null, null);

            for (DCRDoctorVisitAttachment tempAttachment : dcrDoctorVisitAttachments) {
                values.clear();
                values.put("DCR_Visit_Code", String.valueOf(tempAttachment.getReminder_Id()));
                values.put("DCR_Id", tempAttachment.getDCR_Id());
                values.put("Visit_Id", tempAttachment.getVisit_Id());
                values.put("Uploaded_File_Name", tempAttachment.getUploaded_File_Name());
                values.put("Blob_Url", tempAttachment.getBlob_Url());
                values.put("Attachment_Size", tempAttachment.getAttachment_Size());
                values.put("Dcr_Actual_Date", tempAttachment.getDCR_Actual_Date());
                values.put("Doctor_Name",tempAttachment.getDoctor_Name());
                values.put("Speciality_Name",tempAttachment.getSpeciality_Name());
                long rowId = database.insert(TABLE_NAME_ATTACHMENT, null, values);


            }
        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Reads all attachments of one DCR across its visits; returns an empty list when there are
     * none and null when the query throws. The return inside the try still runs the finally block,
     * which closes the database after the list is fully built.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRRemainderDoctorVisitAttachmentsBasedOnId(int DCR_Id) {

        DBConnectionOpen();
        try {
            Cursor attachmentCursor = database.query(TABLE_NAME_ATTACHMENT, new String[]{"_id", "Visit_Id", "Blob_Url",
                            "DCR_Id", "DCR_Visit_Code", "Uploaded_File_Name", "Attachment_Size", "Dcr_Actual_Date"
                            , "Doctor_Name", "Speciality_Name"}, "DCR_Id" + "=?", new String[]{String.valueOf(DCR_Id)},
                    null, null, null);

            ArrayList<DCRDoctorVisitAttachment> attachmentList = getDCRAttachemntsListFromCursor(attachmentCursor);
            attachmentCursor.close();
            return attachmentList;

        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }

        return null;
    }

    /**
     * Maps attachment rows into DCRDoctorVisitAttachment objects flagged as reminder attachments.
     * The UTC time, time zone, offset and created time are not stored in the table; they are
     * stamped from the clock on every read, so two reads of the same row give different values. An
     * empty list is returned for a null or empty cursor.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRAttachemntsListFromCursor(Cursor cursor) {

        ArrayList<DCRDoctorVisitAttachment> doctorAttachmentsList = new ArrayList<DCRDoctorVisitAttachment>();
        if (cursor != null && cursor.getCount() > 0) {

            DCRDoctorVisitAttachment tempVisitAttachment = null;
            cursor.moveToFirst();
            int attachment_id_index = cursor.getColumnIndex("_id");
            int visit_id_index = cursor.getColumnIndex("Visit_Id");
            int blob_url_index = cursor.getColumnIndex("Blob_Url");
            int dcr_id_index = cursor.getColumnIndex("DCR_Id");
            int visit_code_index = cursor.getColumnIndex("DCR_Visit_Code");
            int file_name_index = cursor.getColumnIndex("Uploaded_File_Name");
            int file_size_index = cursor.getColumnIndex("Attachment_Size");
            int dcr_actual_date_index = cursor.getColumnIndex("Dcr_Actual_Date");
            int doctor_name_index = cursor.getColumnIndex("Doctor_Name");
            int speciality_name_index = cursor.getColumnIndex("Speciality_Name");

            do {
                tempVisitAttachment = new DCRDoctorVisitAttachment();
                tempVisitAttachment.setBlob_Url(cursor.getString(blob_url_index));
                tempVisitAttachment.setDCR_Attachment_Id(cursor.getInt(attachment_id_index));
                tempVisitAttachment.setDCR_Visit_Code(cursor.getString(visit_code_index));
                tempVisitAttachment.setVisit_Id(cursor.getInt(visit_id_index));
                tempVisitAttachment.setUploaded_File_Name(cursor.getString(file_name_index));
                tempVisitAttachment.setDCR_Id(cursor.getInt(dcr_id_index));
                // Attachment_Size is read as text although the column is INT; SQLite returns the
                // number's text form, so 2048 becomes "2048".
                tempVisitAttachment.setAttachment_Size(cursor.getString(file_size_index));
                tempVisitAttachment.setDCR_Actual_Date(cursor.getString(dcr_actual_date_index));
                tempVisitAttachment.setDoctor_Name(cursor.getString(doctor_name_index));
                tempVisitAttachment.setSpeciality_Name(cursor.getString(speciality_name_index));
                tempVisitAttachment.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                tempVisitAttachment.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                tempVisitAttachment.setEntered_OffSet(DateHelper.getOffSet());
                tempVisitAttachment.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());

                tempVisitAttachment.setFromRemainder(true);

                doctorAttachmentsList.add(tempVisitAttachment);

            } while (cursor.moveToNext());
        }

        return doctorAttachmentsList;
    }

    /**
     * Rewrites the stored fields of the attachment rows matched by DCR_Id, Visit_Id and reminder
     * id; nothing is inserted when no row matches, and Attachment_Size keeps its value.
     */
    public void updateBLOBUrlIntoLocalDB(DCRDoctorVisitAttachment dcrDocVisitAttachment) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            values.put("DCR_Visit_Code", String.valueOf(dcrDocVisitAttachment.getReminder_Id()));
            values.put("DCR_Id", dcrDocVisitAttachment.getDCR_Id());
            values.put("Visit_Id", dcrDocVisitAttachment.getVisit_Id());
            values.put("Uploaded_File_Name", dcrDocVisitAttachment.getUploaded_File_Name());
            values.put("Blob_Url", dcrDocVisitAttachment.getBlob_Url());
            values.put("Dcr_Actual_Date", dcrDocVisitAttachment.getDCR_Actual_Date());
            values.put("Doctor_Name", dcrDocVisitAttachment.getDoctor_Name());
            values.put("Speciality_Name", dcrDocVisitAttachment.getSpeciality_Name());
            // The reminder id is matched as text, the way the insert methods wrote it, so the
            // String.valueOf form on both sides must agree.
            database.update(TABLE_NAME_ATTACHMENT, values, "DCR_Id" + " =? AND " + "Visit_Id" + " =? AND " + "DCR_Visit_Code" + "=?", new String[]{String.valueOf(dcrDocVisitAttachment.getDCR_Id()), String.valueOf(dcrDocVisitAttachment.getVisit_Id()), String.valueOf(dcrDocVisitAttachment.getReminder_Id())});
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns how many attachments one visit has, using the row count of the same query as
     * getDCRDoctorVisitAttachmentsBasedOnId; 0 when there are none or the query throws.
     */
    public int getDCRDoctorVisitAttachmentsCountsBasedOnId(int DCR_Id, int Visit_Id) {
        DBConnectionOpen();
        int count = 0;
        try {

            Cursor cursor = database.query(TABLE_NAME_ATTACHMENT,new String[]{"_id", "Visit_Id", "Blob_Url", "DCR_Id", "DCR_Visit_Code", "Uploaded_File_Name", "Attachment_Size", "Dcr_Actual_Date", "Doctor_Name", "Speciality_Name"}, "DCR_Id" + "=? AND " + "Visit_Id" + "=?", new String[]{String.valueOf(DCR_Id), String.valueOf(Visit_Id)}, null, null, null);

            count = 0;
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Writes call activities, optionally emptying the table first, and reports the number of rows
     * stored through insertRemainderActivityinterface. There is no transaction, so a failure part
     * way leaves the earlier rows in place, and the failure callback gets a fixed message rather
     * than the exception text. For example, five activities with one insert returning -1 report 4.
     */
    public void insertBulkRemainderCallActivity(List<DCRActivityModel> list, boolean isDeleteDetails) {
        DBConnectionOpen();
        ContentValues contentValues = new ContentValues();
        try {
            if (isDeleteDetails) {
                database.delete(TABLE_NAME_ACTIVITY, null, null);
            }

            int j=0;

            // DCR_Visit_Code gets the reminder id as text, as in the attachment table, while
            // DCR_Id and Visit_Id are copied from the model as given.
            for (DCRActivityModel activityModel : list) {
                contentValues.clear();
                contentValues.put("DCR_Code", activityModel.getDCR_Code());
                contentValues.put("DCR_Id", activityModel.getDCR_Id());
                contentValues.put("Visit_Id", activityModel.getVisit_Id());
                contentValues.put("DCR_Visit_Code",String.valueOf(activityModel.getReminder_Id()));
                contentValues.put("Flag", activityModel.getFlag());
                contentValues.put("Customer_Entity_Type", activityModel.getCustomer_Entity_Type());
                contentValues.put("Customer_Entity_Type_Description", activityModel.getCustomer_Entity_Type_Description());
                contentValues.put("Customer_Activity_ID", activityModel.getCustomer_Activity_ID());
                contentValues.put("Activity_Name", activityModel.getActivity_Name());
                contentValues.put("Activity_Status", activityModel.getActivity_Status());
                contentValues.put("Activity_Remarks", activityModel.getActivity_Remarks());
                long rowId = database.insert(TABLE_NAME_ACTIVITY, null, contentValues);
                if (rowId != -1)
                    j++;
            }

            insertRemainderActivityinterface.GetRemainderActivitySuccess(j);
        } catch (Exception e) {
            insertRemainderActivityinterface.GetRemainderActivityFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Sets DCR_Visit_Code to the reminder id on every attachment of the given DCR and visit,
     * however many rows match.
     */
    public void updateDCRDoctorVisitAttachmentVisitCode(DCRDoctorVisitAttachment dcRDoctorVisitAttachment) {

        DBConnectionOpen();
        try {
            Log.v("printing_remainder", String.valueOf(dcRDoctorVisitAttachment.getReminder_Id()));

            ContentValues values = new ContentValues();
            values.put("DCR_Visit_Code", String.valueOf(dcRDoctorVisitAttachment.getReminder_Id()));
            // All other columns keep their values, and zero matching rows is not treated as an
            // error.
            database.update(TABLE_NAME_ATTACHMENT, values, "DCR_Id" + "=? AND " + "Visit_Id" + " = ? ", new String[]{String.valueOf(dcRDoctorVisitAttachment.getDCR_Id()), String.valueOf(dcRDoctorVisitAttachment.getVisit_Id())});
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes all call activities of one visit; any error is ignored without logging.
     */
    public void deleteCallActivityBasedOnId(int DCR_Id,int Visit_Id) {
        DBConnectionOpen();
        try {
            database.delete(TABLE_NAME_ACTIVITY, "DCR_Id" + "=? AND " + "Visit_Id" + "=? ", new String[]{String.valueOf(DCR_Id),String.valueOf(Visit_Id)});
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads the call activities of one DCR for upload; the list is empty when none exist and null
     * when the query throws.
     */
    public List<DCRActivityModel> getDCRCallActivityBasedOnDCRId(int DCR_Id) {
        DBConnectionOpen();
        List<DCRActivityModel> callActivityList = null;
        try {
            Cursor activityCursor = database.query(TABLE_NAME_ACTIVITY, new String[]{"_id",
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
                            "Activity_Remarks"},
                    "DCR_Id" + "=?",
                    new String[]{String.valueOf(DCR_Id)},
                    null, null, null);
            callActivityList = getDCRCallActivityFromCursorForUpload(activityCursor);
            activityCursor.close();

        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
        return callActivityList;
    }

    /**
     * Maps activity rows for upload, adding the company code and id from preferences to each
     * model. Activity_Name and Activity_Status are not copied, even when the cursor selects them.
     * An empty list is returned for a null or empty cursor.
     */
    public ArrayList<DCRActivityModel> getDCRCallActivityFromCursorForUpload(Cursor cursor) {

        ArrayList<DCRActivityModel> dcrActivityModelsList = new ArrayList<DCRActivityModel>();
        if (cursor != null && cursor.getCount() > 0) {

            DCRActivityModel tempdcrActivityModels = null;
            cursor.moveToFirst();
            int DCR_CODE_Index = cursor.getColumnIndex("DCR_Code");
            int DCR_ID_Index = cursor.getColumnIndex("DCR_Id");
            int DCR_DCR_Visit_Id_Index = cursor.getColumnIndex("Visit_Id");
            int DCR_DCR_Visit_Code_Index = cursor.getColumnIndex("DCR_Visit_Code");
            int FLAG_Index = cursor.getColumnIndex("Flag");
            int CUSTOMER_ENTITY_TYPE_Index = cursor.getColumnIndex("Customer_Entity_Type");
            int CUSTOMER_ENTITY_TYPE_DESCRIPTION_Index = cursor.getColumnIndex("Customer_Entity_Type_Description");
            int CUSTOMER_ACTIVITY_ID_Index = cursor.getColumnIndex("Customer_Activity_ID");
            int ACTIVITY_REMARKS_Index = cursor.getColumnIndex("Activity_Remarks");
            do {
                tempdcrActivityModels = new DCRActivityModel();
                tempdcrActivityModels.setCompany_code(PreferenceUtils.getCompanyCode(mcontext));
                tempdcrActivityModels.setCompany_Id(PreferenceUtils.getCompanyId(mcontext));
                tempdcrActivityModels.setDCR_Code(cursor.getString(DCR_CODE_Index));
                tempdcrActivityModels.setDCR_Id(cursor.getInt(DCR_ID_Index));
                tempdcrActivityModels.setVisit_Id(cursor.getInt(DCR_DCR_Visit_Id_Index));
                tempdcrActivityModels.setDCR_Visit_Code(cursor.getString(DCR_DCR_Visit_Code_Index));
                tempdcrActivityModels.setFlag(cursor.getString(FLAG_Index));
                tempdcrActivityModels.setCustomer_Entity_Type(cursor.getInt(CUSTOMER_ENTITY_TYPE_Index));
                tempdcrActivityModels.setCustomer_Entity_Type_Description(cursor.getString(CUSTOMER_ENTITY_TYPE_DESCRIPTION_Index));
                tempdcrActivityModels.setCustomer_Activity_ID(cursor.getInt(CUSTOMER_ACTIVITY_ID_Index));
                tempdcrActivityModels.setActivity_Remarks(cursor.getString(ACTIVITY_REMARKS_Index));
                dcrActivityModelsList.add(tempdcrActivityModels);
            } while (cursor.moveToNext());
        }
        return dcrActivityModelsList;
    }

    /**
     * Reads the call activities of one visit and delivers them through
     * getRemainderBulkDetailsActivity; a query error becomes a fixed failure message.
     */
    public void getDCRCallActivityBasedOnVisitId(int DCR_Id,int Visit_Id) {

        DBConnectionOpen();
        try {
            Cursor activityCursor = database.query(TABLE_NAME_ACTIVITY, new String[]{"_id",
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
                            "Activity_Remarks"},
                    "DCR_Id" + "=? AND " + "Visit_Id" + "=?",
                    new String[]{String.valueOf(DCR_Id),
                            String.valueOf(Visit_Id)},
                    null, null, null);
            ArrayList<DCRActivityModel> activityArrayList = getDCRCallActivityFromCursor(activityCursor);
            activityCursor.close();
            getRemainderBulkDetailsActivity.onSuccess(activityArrayList);

        } catch (Exception e) {
            getRemainderBulkDetailsActivity.onFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Maps activity rows for display: unlike the upload mapper it also reads Activity_Status and
     * Activity_Name, adds no company fields, and returns every model with selected and
     * remarks-visible set.
     */
    public ArrayList<DCRActivityModel> getDCRCallActivityFromCursor(Cursor cursor) {

        ArrayList<DCRActivityModel> calldcrActivityModelsList = new ArrayList<DCRActivityModel>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRActivityModel tempdcrActivityModels = null;
            cursor.moveToFirst();
            int DCR_CODE_Index = cursor.getColumnIndex("DCR_Code");
            int DCR_ID_Index = cursor.getColumnIndex("DCR_Id");
            int DCR_DCR_Visit_Id_Index = cursor.getColumnIndex("Visit_Id");
            int DCR_DCR_Visit_Code_Index = cursor.getColumnIndex("DCR_Visit_Code");
            int FLAG_Index = cursor.getColumnIndex("Flag");
            int CUSTOMER_ENTITY_TYPE_Index = cursor.getColumnIndex("Customer_Entity_Type");
            int CUSTOMER_ENTITY_TYPE_DESCRIPTION_Index = cursor.getColumnIndex("Customer_Entity_Type_Description");
            int CUSTOMER_ACTIVITY_ID_Index = cursor.getColumnIndex("Customer_Activity_ID");
            int ACTIVITY_REMARKS_Index = cursor.getColumnIndex("Activity_Remarks");
            int ACTIVITY_STATUS_Index = cursor.getColumnIndex("Activity_Status");
            int ACTIVITY_NAME_Index = cursor.getColumnIndex("Activity_Name");
            do {
                tempdcrActivityModels = new DCRActivityModel();
                tempdcrActivityModels.setDCR_Code(cursor.getString(DCR_CODE_Index));
                tempdcrActivityModels.setDCR_Id(cursor.getInt(DCR_ID_Index));
                tempdcrActivityModels.setVisit_Id(cursor.getInt(DCR_DCR_Visit_Id_Index));
                tempdcrActivityModels.setDCR_Visit_Code(cursor.getString(DCR_DCR_Visit_Code_Index));
                tempdcrActivityModels.setFlag(cursor.getString(FLAG_Index));
                tempdcrActivityModels.setCustomer_Entity_Type(cursor.getInt(CUSTOMER_ENTITY_TYPE_Index));
                tempdcrActivityModels.setCustomer_Entity_Type_Description(cursor.getString(CUSTOMER_ENTITY_TYPE_DESCRIPTION_Index));
                tempdcrActivityModels.setCustomer_Activity_ID(cursor.getInt(CUSTOMER_ACTIVITY_ID_Index));
                tempdcrActivityModels.setActivity_Remarks(cursor.getString(ACTIVITY_REMARKS_Index));
                tempdcrActivityModels.setActivity_Status(cursor.getInt(ACTIVITY_STATUS_Index));
                tempdcrActivityModels.setActivity_Name(cursor.getString(ACTIVITY_NAME_Index));
                // Every activity read from the table comes back with both flags set to true.
                tempdcrActivityModels.setSelected(true);
                tempdcrActivityModels.setRemarksVisible(true);
                calldcrActivityModelsList.add(tempdcrActivityModels);
            } while (cursor.moveToNext());
        }
        return calldcrActivityModelsList;
    }

    /**
     * Returns the master DCR_Id of the DCR with this code and flag whose DCR_Status is 0 or 3, or
     * -1 when there is none or the query throws. It neither opens nor closes the database, so it
     * only works while a caller holds the shared handle open, as the UpdateDCR…FromAPI methods do.
     * The flag is an int placed into the SQL text; the code is bound.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DCR_Code, int Flag) {
        int DCR_Id = -1;
        String selectQuery = "SELECT " + "DCR_Id" + " FROM " + "tran_DCR_Master"
                + " WHERE " + "DCR_Code" + "=? AND " + "Flag" + " = " + Flag + " AND " + "DCR_Status" + " IN(0,3)";
        try {
            // String.valueOf turns a null code into the text "null", which is then bound as the
            // code.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(DCR_Code)});
            // When several master rows match, the first one returned supplies the id.
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCR_Id = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
            }
            cursor.close();
        } catch (Throwable throwable) {

        }
        return DCR_Id;
    }

    /**
     * Replaces the whole remainder activity table with the given visits. The delete runs before
     * the try and outside any transaction, so it stays in effect even if an insert throws later;
     * insert errors are swallowed. No remainder_id is supplied, so SQLite assigns new ids rather
     * than keeping the server's visit ids.
     */
    public void bulkInsertRemainderDetails(List<DCRDoctorVisit> remainderList) {
        DBConnectionOpen();
        database.delete(TABLE_REMAINDER_ACTIVITY, null, null);
        try {
            ContentValues values = new ContentValues();
            for (DCRDoctorVisit dcrDoctorVisit : remainderList) {
                values.clear();
                values.put("spec_name", dcrDoctorVisit.getSpeciality_Name());
                values.put("spec_code", dcrDoctorVisit.getSpeciality_Code());
                values.put("category_code", dcrDoctorVisit.getCategory_Code());
                values.put("category_name", dcrDoctorVisit.getCategory_Name());
                values.put("comp_code", PreferenceUtils.getCompanyCode(mcontext));
                values.put("comp_id", PreferenceUtils.getCompanyId(mcontext));
                values.put("dcr_id", dcrDoctorVisit.getDCR_Id());
                values.put("entity_type", "D");
                values.put("entity_region_code", dcrDoctorVisit.getEntity_Region_Code());
                values.put("entity_region_name", dcrDoctorVisit.getEntity_Region_Name());
                values.put("entity_code", dcrDoctorVisit.getEntity_Code());
                values.put("entity_name", dcrDoctorVisit.getEntity_Name());
                values.put("entity_id", dcrDoctorVisit.getEntity_Id());
                values.put("visit_time", dcrDoctorVisit.getVisit_Time());
                values.put("visit_mode", dcrDoctorVisit.getVisit_Mode());
                values.put("entity_remark", dcrDoctorVisit.getEntity_Remarks());
                values.put("lat", dcrDoctorVisit.getLattitude());
                values.put("lng", dcrDoctorVisit.getLongitude());
                values.put("geo_remark", PreferenceUtils.getCustomerRemarks(mcontext));
                values.put("geo_kms", PreferenceUtils.getCustomerDistance(mcontext));
                values.put("call_type", dcrDoctorVisit.getVisit_Type());
                values.put("call_type_name", dcrDoctorVisit.getVisit_Type_Name());
                values.put("visit_mode", dcrDoctorVisit.getVisit_Mode());
                values.put("mode_type", dcrDoctorVisit.getMode_Type());
                values.put("mode_value", dcrDoctorVisit.getMode_Value());
                values.put("unique_id", dcrDoctorVisit.getFlexiUniqueId());
                // Unlike insertRemainderActivity, the date and the DCR code come from the visit
                // itself.
                values.put("dcr_date", dcrDoctorVisit.getDCR_Actual_Date());
                values.put("dcr_code", dcrDoctorVisit.getDCR_Code());
                // The server's reminder id is kept as text in remainder_visit_code, the column
                // getDoctorDetailsFromDoctoVisitCursor reads into DCR_Visit_Code.
                values.put("remainder_visit_code", String.valueOf(dcrDoctorVisit.getReminder_Id()));
                database.insert(TABLE_REMAINDER_ACTIVITY, null, values);
            }
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Asks the server for reminder visits with the given parameters and reports through
     * getDCRRemainderVisitCB. Only a body with status 1 counts as success; any other status
     * reports its value and message, so status 0 with message "x" gives "status - 0, Message : x".
     */
    public void GetDCRRemainderVisitFromAPIV59(final DCRParameterV59 dcrParameterV5) {
        // The network check runs before any request is built, so an offline device gets an
        // immediate "No Network" failure through the same listener.
        if (NetworkUtils.isNetworkAvailable(mcontext)) {
            DCRDoctorVisitService dcrDoctorVisitService;
            dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);

            dcrDoctorVisitService.GetDCRRemainderDetails(dcrParameterV5).enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those end in
                    // the "response null" failure below.
                    APIResponse<DCRDoctorVisit> apiResponse = response.body();

                    if (apiResponse != null) {
                        // Status 1 marks success; the result list is passed on as it is.
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<DCRDoctorVisit> dcrDoctorVisitList = apiResponse.getResult();
                            getDCRRemainderVisitCB.getDCRRemainderVisitSuccessCB(dcrDoctorVisitList);
                        } else {
                            getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                    getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB("No Network");

        }

    }


    /**
     * Same server call by company code, user code and date, with no network check; a missing body
     * and a status other than 1 both give "No records found", and transport errors pass their
     * message on.
     */
    public void GetDCRDoctorVisitFromAPI(String companyCode, String userCode, String dcrDate) {
        DCRDoctorVisitService dcrDoctorVisitService;
        dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);

        dcrDoctorVisitService.GetDCRRemainderVisit(companyCode, userCode, dcrDate).enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                APIResponse<DCRDoctorVisit> apiResponse = response.body();

                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRDoctorVisit> dcrDoctorVisitList = apiResponse.getResult();
                    getDCRRemainderVisitCB.getDCRRemainderVisitSuccessCB(dcrDoctorVisitList);

                } else {
                    getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Adds server visits to the remainder activity table for DCR codes that match a master row
     * with Flag 1 and status 0 or 3, and skips the rest. The lookup only filters: the stored
     * dcr_id is the id sent by the server, not the master id it found. Exceptions reach the caller
     * after the connection is closed.
     */
    public void UpdateDCRHospitalVisitDataFromAPI(List<DCRDoctorVisit> list_DCR_Visit) {
        try {
            DBConnectionOpen();
            for (DCRDoctorVisit temp_visit : list_DCR_Visit) {

                // Looked up once per visit on the handle opened above; -1 skips the visit.
                int DCR_ID = GetDCRIdForUnapproveDCRInsert(temp_visit.getDCR_Code(), 1);
                Log.v("remainder_id_ceheck", String.valueOf(temp_visit.getReminder_Id()));
                ContentValues values = new ContentValues();
                if (DCR_ID > -1) {
                    values.clear();
                    Log.v("remainder_id_ceheck", String.valueOf(temp_visit.getReminder_Id()));

                    values.put("spec_name", temp_visit.getSpeciality_Name());
                    values.put("spec_code", temp_visit.getSpeciality_Code());
                    values.put("category_code", temp_visit.getCategory_Code());
                    values.put("category_name", temp_visit.getCategory_Name());
                    values.put("comp_code", PreferenceUtils.getCompanyCode(mcontext));
                    values.put("comp_id", PreferenceUtils.getCompanyId(mcontext));
                    values.put("dcr_id", temp_visit.getDCR_Id());
                    values.put("entity_type", "D");
                    values.put("entity_region_code", temp_visit.getEntity_Region_Code());
                    values.put("entity_region_name", temp_visit.getEntity_Region_Name());
                    values.put("entity_code", temp_visit.getEntity_Code());
                    values.put("entity_name", temp_visit.getEntity_Name());
                    values.put("entity_id", temp_visit.getEntity_Id());
                    values.put("visit_time", temp_visit.getVisit_Time());
                    values.put("visit_mode", temp_visit.getVisit_Mode());
                    values.put("entity_remark", temp_visit.getEntity_Remarks());
                    values.put("lat", temp_visit.getLattitude());
                    values.put("lng", temp_visit.getLongitude());
                    values.put("geo_remark", PreferenceUtils.getCustomerRemarks(mcontext));
                    values.put("geo_kms", PreferenceUtils.getCustomerDistance(mcontext));
                    values.put("call_type", temp_visit.getVisit_Type());
                    values.put("call_type_name", temp_visit.getVisit_Type_Name());
                    values.put("visit_mode", temp_visit.getVisit_Mode());
                    values.put("mode_type", temp_visit.getMode_Type());
                    values.put("mode_value", temp_visit.getMode_Value());
                    values.put("unique_id", temp_visit.getFlexiUniqueId());
                    values.put("dcr_date", temp_visit.getDCR_Actual_Date());
                    values.put("dcr_code", temp_visit.getDCR_Code());
                    values.put("remainder_visit_code", String.valueOf(temp_visit.getReminder_Id()));
                    // Each call adds new rows with fresh remainder_id values and removes none, so
                    // running it again with the same list stores those visits again.
                    database.insert(TABLE_REMAINDER_ACTIVITY, null, values);

                }


            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches call activities from the server and passes the result list to
     * getRemainderBulkDetailsActivity whenever a body arrives, without checking its status, unlike
     * the visit fetches. No network, no body and transport errors all go to onFailure with a
     * message.
     */
    public void getDCRRemainderCallActivityFromServer(DCRParameterV59 dcrParameterV59) {

        if (NetworkUtils.isNetworkAvailable(mcontext)) {
            DCRDoctorVisitService dcrDoctorVisitService;
            dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            dcrDoctorVisitService.GetDCRRemainderCallActivityDetails(dcrParameterV59).enqueue(new Callback<APIResponse<DCRActivityModel>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRActivityModel>> call, Response<APIResponse<DCRActivityModel>> response) {

                    if (response != null) {
                        APIResponse<DCRActivityModel> apiResponse = response.body();
                        if (apiResponse != null) {
                            getRemainderBulkDetailsActivity.onSuccess(apiResponse.getResult());
                        } else {
                            getRemainderBulkDetailsActivity.onFailure("response null - No Records");
                        }
                    } else {
                        getRemainderBulkDetailsActivity.onFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRActivityModel>> call, Throwable t) {
                    getRemainderBulkDetailsActivity.onFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            getRemainderBulkDetailsActivity.onFailure("No Network");
        }

    }

    /**
     * Fetches attachments from the server and hands the result list to getRemainderAttachments
     * whenever a body arrives, again without a status check; every other case reports a failure
     * message.
     */
    public void GetDoctorRemainderVisitAttachments(DCRParameterV59 dcrParameterV59) {

        if (NetworkUtils.isNetworkAvailable(mcontext)) {
            DCRDoctorVisitService dcrDoctorVisitService;
            dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            dcrDoctorVisitService.GetDCRRemainderAttachmentDetails(dcrParameterV59).enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {

                    if (response != null) {
                        APIResponse<DCRDoctorVisitAttachment> apiResponse = response.body();
                        if (apiResponse != null) {
                            getRemainderAttachments.GetRemainderAttachmentsSuccess(apiResponse.getResult());
                        } else {
                            getRemainderAttachments.GetRemainderAttachmentsFailure("response null - No Records");
                        }
                    } else {
                        getRemainderAttachments.GetRemainderAttachmentsFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                    getRemainderAttachments.GetRemainderAttachmentsFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            getRemainderAttachments.GetRemainderAttachmentsFailure("No Network");
        }

    }

    /**
     * Adds server call activities for DCR codes that match a master row with Flag 1 and status 0
     * or 3; as in the visit version, the stored DCR_Id is the server's and nothing is removed
     * first. Exceptions reach the caller after the connection is closed.
     */
    public void UpdateDCRRemainderCallActivityDataFromAPI(List<DCRActivityModel> callActivityList) {

        try {
            DBConnectionOpen();

            for (DCRActivityModel dcrActivityModel : callActivityList) {
                // Same filter per activity; an activity whose DCR code has no matching master row
                // is dropped without notice.
                int DCR_ID = GetDCRIdForUnapproveDCRInsert(dcrActivityModel.getDCR_Code(), 1);
                ContentValues values = new ContentValues();
                if (DCR_ID > -1) {
                    values.clear();
                    values.put("DCR_Id", dcrActivityModel.getDCR_Id());
                    values.put("Visit_Id", dcrActivityModel.getVisit_Id());
                    values.put("DCR_Visit_Code",String.valueOf(dcrActivityModel.getReminder_Id()));
                    values.put("DCR_Code", dcrActivityModel.getDCR_Code());
                    values.put("Flag", dcrActivityModel.getFlag());
                    values.put("Customer_Entity_Type", dcrActivityModel.getCustomer_Entity_Type());
                    values.put("Customer_Entity_Type_Description", dcrActivityModel.getCustomer_Entity_Type_Description());
                    values.put("Customer_Activity_ID", dcrActivityModel.getCustomer_Activity_ID());
                    values.put("Activity_Name", dcrActivityModel.getActivity_Name());
                    values.put("Activity_Status", dcrActivityModel.getActivity_Status());
                    values.put("Activity_Remarks", dcrActivityModel.getActivity_Remarks());
                    database.insert(TABLE_NAME_ACTIVITY, null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Maps the per-day query of getDCRDoctorVisitDataBasedOnDate, which returns the visit code,
     * DCR code and hospital name besides the doctor fields. String.valueOf turns a NULL
     * remainder_visit_code into the text "null" rather than null.
     */
    private List<DCRDoctorVisit> getDoctorDetailsFromDoctoVisitCursor(Cursor cursor) {
        List<DCRDoctorVisit> doctor_Visit_list = new ArrayList<DCRDoctorVisit>();

        if (cursor != null && cursor.getCount() > 0) {
            DCRDoctorVisit tempDoctorVisit;
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();
            int dcr_id_index = cursor.getColumnIndex("dcr_id");
            int visit_id_index = cursor.getColumnIndex("remainder_id");
            int doctor_id_index = cursor.getColumnIndex("entity_id");
            int doctor_region_code_index = cursor.getColumnIndex("entity_region_code");
            int doctor_code_index = cursor.getColumnIndex("entity_code");
            int doctor_name_index = cursor.getColumnIndex("entity_name");
            int spec_name_index = cursor.getColumnIndex("spec_name");
            int category_code_index = cursor.getColumnIndex("category_code");
            int category_name_index = cursor.getColumnIndex("category_name");
            int visit_mode_index = cursor.getColumnIndex("visit_mode");
            int visit_time_index = cursor.getColumnIndex("visit_time");
            int visit_code_index = cursor.getColumnIndex("remainder_visit_code");
            int dcr_code_index = cursor.getColumnIndex("dcr_code");
            int hospital_name_index = cursor.getColumnIndex("HOSPITAL_NAME");
            do {
                tempDoctorVisit = new DCRDoctorVisit();
                tempDoctorVisit.setDCR_Id(cursor.getInt(dcr_id_index));
                tempDoctorVisit.setVisit_Id(cursor.getInt(visit_id_index));
                tempDoctorVisit.setDoctor_Id(cursor.getInt(doctor_id_index));
                tempDoctorVisit.setDoctor_Region_Code(cursor.getString(doctor_region_code_index));
                tempDoctorVisit.setEntity_Region_Code(cursor.getString(doctor_region_code_index));
                tempDoctorVisit.setDoctor_Code(cursor.getString(doctor_code_index));
                tempDoctorVisit.setEntity_Code(cursor.getString(doctor_code_index));
                tempDoctorVisit.setDoctor_Name(cursor.getString(doctor_name_index));
                tempDoctorVisit.setEntity_Name(cursor.getString(doctor_name_index));
                tempDoctorVisit.setSpeciality_Name(cursor.getString(spec_name_index));
                tempDoctorVisit.setCategory_Code(cursor.getString(category_code_index));
                tempDoctorVisit.setCategory_Name(cursor.getString(category_name_index));
                tempDoctorVisit.setVisit_Mode(cursor.getString(visit_mode_index));
                tempDoctorVisit.setVisit_Time(cursor.getString(visit_time_index));
                tempDoctorVisit.setHospital_Name(cursor.getString(hospital_name_index));
                tempDoctorVisit.setDCR_Visit_Code(String.valueOf(cursor.getString(visit_code_index)));
                tempDoctorVisit.setDCR_Code(cursor.getString(dcr_code_index));
                doctor_Visit_list.add(tempDoctorVisit);
            } while (cursor.moveToNext());
        }
        return doctor_Visit_list;
    }

    /**
     * For viewType 0 reads one visit from the local table and delivers it as a list through
     * getDCRRemainderVisitCB; any other viewType asks the server for a user's day, passing the
     * stored company code first, then the companyCode argument in the user code position, then the
     * date.
     */
    public void GetDCRDoctorVisitDetailsForReport(int dcrId, int visitId, String companyCode, String dcrDate, int viewType) {
        // Only 0 selects the local table; every other value, negative ones included, goes to the
        // server.
        if (viewType == 0) {
            // The column list names each column getDetailFromDoctoVisitCursor looks up, and it
            // must keep all of them for that mapper to read the row.
            String strQuery = " SELECT " + "remainder_id" + ", " + "entity_id" + ", "
                    + "remainder_visit_code" + ", " + "dcr_id" + ", " + "entity_region_code"
                    + ", " + "entity_name" + "," + "entity_code" + "," + "spec_name" + "," + "spec_code" + ", " + "visit_mode" + ", "
                    + "visit_time" + "," + "tbl_Customer_Personal_info .HOSPITAL_NAME"
                    + ", " + "category_code" + ", " + "category_name" + ", "
                    + "entity_remark" + ", " + "lat"
                    + ", " + "lng" + " , " + "entity_region_name" + ", "
                    + "call_type" + ", " + "mode_type" + ", " + "mode_value" + ", "
                    + "call_type_name" + " FROM " + "tran_remainder_activity" + "  " + "LEFT JOIN tbl_Customer_Personal_info ON entity_code=tbl_Customer_Personal_info.CUSTOMER_CODE" + " " + " WHERE "
                    + "dcr_id" + " = " + dcrId + " AND " + "remainder_id" + " = " + visitId;

            Log.d("VisitSelecQuery", strQuery);

            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(strQuery, null);
                List<DCRDoctorVisit> list_DCR_Visit = getDetailFromDoctoVisitCursor(cursor);
                cursor.close();
                getDCRRemainderVisitCB.getDCRRemainderVisitSuccessCB(list_DCR_Visit);

            } catch (Throwable e) {
                getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            getDCRDoctorVisitDetailsUserPerDayReport(PreferenceUtils.getCompanyCode(mcontext), companyCode, dcrDate);
        }

    }

    /**
     * Server call for one user's visits on one day; status 1 with a body is success, anything else
     * reports "No records found", and transport errors pass their message on.
     */
    private void getDCRDoctorVisitDetailsUserPerDayReport(String companyCode, String userCode, String dcrDate) {
        DCRDoctorVisitService dcrDoctorVisitService;
        dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);

        dcrDoctorVisitService.GetDCRRemainderDoctorVisitUserPerDayReport(companyCode, userCode, dcrDate).enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                APIResponse<DCRDoctorVisit> apiResponse = response.body();

                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRDoctorVisit> dcrDoctorVisitList = apiResponse.getResult();
                    getDCRRemainderVisitCB.getDCRRemainderVisitSuccessCB(dcrDoctorVisitList);

                } else {
                    getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB(t.getMessage());
            }
        });
    }

    /**
     * For viewType 0 reads the visit's attachments locally, otherwise asks the server for the
     * whole day; either way the result arrives through getRemainderAttachments, and the list the
     * local query returns is not used here.
     */
    public void getDCRDoctorVisitAttachmentsForReports(int dcrId, int visitId, String companyCode, String dcrDate, String userCode, int viewType) {
        if (viewType == 0) {
            getDCRDoctorVisitAttachmentsBasedOnId(dcrId, visitId);
        } else {
            GetDoctorVisitAttachmentForReports(companyCode, dcrDate, userCode);
        }
    }

    /**
     * Requests attachments for a user's day from the server, always using the company code from
     * preferences. A body with any status counts as success; a missing body gives the app's
     * generic error string, and transport errors pass their text on.
     */
    public void GetDoctorVisitAttachmentForReports(String companyCode, String dcrDate, String userCode) {
        DCRDoctorVisitService dcrDoctorVisitService;
        dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        // An empty or null user code falls back to the user code stored in preferences.
        userCode = (TextUtils.isEmpty(userCode)) ? PreferenceUtils.getUserCode(mcontext) : userCode;
        dcrDoctorVisitService.GetRemainderDoctorVisitAttachmentForReports(PreferenceUtils.getCompanyCode(mcontext), userCode, dcrDate).enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {
                if (response != null) {
                    APIResponse<DCRDoctorVisitAttachment> apiResponse = response.body();
                    if (apiResponse != null) {
                        getRemainderAttachments.GetRemainderAttachmentsSuccess(apiResponse.getResult());
                    } else {
                        getRemainderAttachments.GetRemainderAttachmentsFailure(mcontext.getResources().getString(R.string.erroroccured_please_tryagain));
                    }
                } else {
                    getRemainderAttachments.GetRemainderAttachmentsFailure(mcontext.getResources().getString(R.string.erroroccured_please_tryagain));
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                getRemainderAttachments.GetRemainderAttachmentsFailure(t.toString());
            }
        });
    }

    /**
     * For viewType 0 lists, from the local tables, the reminder visits of every DCR on the given
     * date whose master row has Flag 1; any other value asks the server, sending the companyCode
     * argument as the user code, the date as both start and end, status "ALL" and flag "F".
     */
    public void getDCRDoctorVisitDataBasedOnDate(String companyCode, String dcrDate, int viewType) {
        if (viewType == 0) {
            // The CASE replaces a missing or empty hospital name with 'Others'. The inner join
            // drops visits whose dcr_id has no master row, while the left join keeps visits that
            // have no customer info row.
            String userDayQuery = "SELECT tran_remainder_activity.dcr_id," + " " + "remainder_id" + "," + "remainder_visit_code" + "," + "tran_remainder_activity" + "." + "dcr_code" + "," + " " + "entity_id" + "," + " " + "entity_region_code"
                    + "," + " " + "entity_code" + "," + " " + "entity_name" + "," + " " + "spec_name" + ","
                    + " " + "category_code" + "," + " " + "tran_remainder_activity" + "." + "category_name" + "," + " " + "visit_mode" + ", " + "visit_time" + "," + "CASE WHEN ifnull(" + "tbl_Customer_Personal_info .HOSPITAL_NAME" + ",'')='' THEN 'Others' ELSE " + "tbl_Customer_Personal_info .HOSPITAL_NAME" + " END AS " + "HOSPITAL_NAME" + " FROM " + "tran_remainder_activity"
                    + " INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = "
                    + "tran_remainder_activity" + "." + "dcr_id"
                    + " LEFT JOIN tbl_Customer_Personal_info ON entity_code=tbl_Customer_Personal_info.CUSTOMER_CODE"
                    + " WHERE " + "tran_DCR_Master.DCR_Actual_Date = ? AND tran_DCR_Master.Flag = 1 ";

            try {
                DBConnectionOpen();
                // The date is bound as a parameter, so it must match the stored DCR_Actual_Date
                // text exactly.
                Cursor cursor = database.rawQuery(userDayQuery, new String[]{String.valueOf(dcrDate)});
                List<DCRDoctorVisit> list_DCR_Visit = getDoctorDetailsFromDoctoVisitCursor(cursor);
                cursor.close();
                getDCRRemainderVisitCB.getDCRRemainderVisitSuccessCB(list_DCR_Visit);

            } catch (Throwable e) {
                getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            // Start and end are the same date, so the request covers exactly one day.
            DCRParameterV59 dcrParameterV5 = new DCRParameterV59();
            dcrParameterV5.setCompanyCode(PreferenceUtils.getCompanyCode(mcontext));
            dcrParameterV5.setUserCode(companyCode);
            dcrParameterV5.setStartDate(dcrDate);
            dcrParameterV5.setEndDate(dcrDate);
            dcrParameterV5.setDCRStatus("ALL");
            dcrParameterV5.setFlag("F");
            Log.v("user_code", companyCode + " dcrdate " + dcrDate);
            GetDCRDoctorVisitForUserPerDayReport(dcrParameterV5);
        }
    }

    /**
     * Server call for the day built by getDCRDoctorVisitDataBasedOnDate; status 1 with a body is
     * success, anything else reports "No records found".
     */
    private void GetDCRDoctorVisitForUserPerDayReport(DCRParameterV59 dcrParameterV59) {
        DCRDoctorVisitService dcrDoctorVisitService;
        dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);

        dcrDoctorVisitService.GetDCRRemainderDoctorVisitUserPerDayReport(dcrParameterV59).enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                APIResponse<DCRDoctorVisit> apiResponse = response.body();

                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRDoctorVisit> dcrDoctorVisitList = apiResponse.getResult();
                    getDCRRemainderVisitCB.getDCRRemainderVisitSuccessCB(dcrDoctorVisitList);

                } else {
                    getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                getDCRRemainderVisitCB.getDCRRemainderVisitFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Stores the listener for insertRemainderActivity; binding again replaces the earlier
     * listener.
     */
    public void bindListenerRemainderVisitActivity(RemainderVisitActivityInterface remainderVisitActivityInterface) {
        this.remainderVisitActivityInterface = remainderVisitActivityInterface;
    }

    /**
     * Stores the listener used by local visit queries, visit fetches and report queries; it must
     * be bound before any of them runs.
     */
    public void bindListenerDcrRemainderVisitCB(GetDCRRemainderVisitCB getDCRRemainderVisitCB) {
        this.getDCRRemainderVisitCB = getDCRRemainderVisitCB;
    }

    public void bindListenerDcrRemainderVisitAttachment(RemainderVisitAttachmentInterface remainderVisitAttachmentInterface) {
        this.remainderVisitAttachmentInterface = remainderVisitAttachmentInterface;
    }

    public void setGetRemainderAttachments(GetRemainderAttachments getRemainderAttachments) {
        this.getRemainderAttachments = getRemainderAttachments;
    }

    public void setActivityBulkInsert(InsertRemainderActivityinterface insertRemainderActivityinterface) {
        this.insertRemainderActivityinterface = insertRemainderActivityinterface;
    }

    public void setGetBulkActivityDetailsList(GetRemainderBulkDetailsActivity getRemainderBulkDetailsActivity) {
        this.getRemainderBulkDetailsActivity = getRemainderBulkDetailsActivity;
    }

    /**
     * Callback for visit lists; the success list may be empty, and the failure message is either
     * an exception message or a fixed text.
     */
    public interface GetDCRRemainderVisitCB {
        void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> doctorvisit_arrayList);

        void getDCRRemainderVisitFailureCB(String error_msg);
    }

    /**
     * Callback for insertRemainderActivity; success carries the remainder_id that was inserted or
     * updated.
     */
    public interface RemainderVisitActivityInterface {
        void RemainderSuccess(int id);

        void RemainderFailure(String msg);
    }

    /**
     * Callback for attachment lists from the local table or the server.
     */
    public interface GetRemainderAttachments {
        void GetRemainderAttachmentsSuccess(List<DCRDoctorVisitAttachment> DCRDoctorVisitAttachments);

        void GetRemainderAttachmentsFailure(String msg);
    }

    /**
     * Callback for insertBulkDCRDoctorVisitAttachments; success carries the number of rows stored.
     */
    public interface RemainderVisitAttachmentInterface {
        void RemainderAttachmentSucces(int id);

        void RemainderAttachmentFailure(String msg);
    }

    /**
     * Callback for insertBulkRemainderCallActivity; success carries the number of rows stored.
     */
    public interface InsertRemainderActivityinterface {
        void GetRemainderActivitySuccess(int id);

        void GetRemainderActivityFailure(String msg);
    }

    /**
     * Callback for call activity lists read by visit or fetched from the server.
     */
    public interface GetRemainderBulkDetailsActivity {
        void onSuccess(List<DCRActivityModel> activityModels);

        void onFailure(String msg);
    }

    /**
     * Returns the DDL for the remainder activity table. remainder_id is INTEGER PRIMARY KEY, an
     * alias of SQLite's rowid, so leaving it out of an insert assigns the next id and insert
     * returns it. Numeric fields such as call_type and mode_type are stored as TEXT and read back
     * with getInt.
     */
    public static String Create() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_REMAINDER_ACTIVITY + "(remainder_id INTEGER PRIMARY KEY," + "comp_code TEXT," + "comp_id TEXT," + "dcr_code TEXT," + "dcr_id INTEGER," + "entity_type TEXT," + "entity_region_code TEXT," + "entity_region_name TEXT,"
                + "entity_code TEXT, entity_id INTEGER, entity_name TEXT, spec_name TEXT, spec_code TEXT, category_code TEXT, category_name TEXT, visit_time TEXT, visit_mode TEXT, call_type TEXT, call_type_name TEXT, mode_type TEXT, mode_value TEXT, entity_remark TEXT, dcr_date TEXT, lat TEXT, lng TEXT, unique_id TEXT, remainder_visit_code TEXT, geo_remark TEXT, geo_kms TEXT)";
    }
}

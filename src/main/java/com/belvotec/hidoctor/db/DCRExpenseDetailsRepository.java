/*
 * Keeps a DCR's expense rows and expense attachment rows in two local SQLite tables, and fetches,
 * approves and uploads expense data through a Retrofit service. Most public database methods open
 * the shared writable connection, do their work and close it in a finally block. Private helpers,
 * the count query and the DCR id lookups instead use whatever connection is already open. Reads
 * that produce lists, and every network call, report through one of the nested callback
 * interfaces, which the caller must register with the matching setter first. Server rows are
 * merged locally only for DCRs whose local master row has status 0 or 3, as found by
 * GetDCRIdForUnapproveDCRInsert.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.model.ExpenseApprovalAttachmentModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsMonthlyModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalMultiUploadModel;
import com.belvotec.hidoctor.API.model.ExpenseSingleApprovalUploadModel;
import com.belvotec.hidoctor.API.service.DCRExpenseDetailsService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.ExpenseApprovalParameterModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One instance holds a single connection field and a single slot per callback type. Two calls that
 * report through the same callback type on one instance therefore go to whichever listener was set
 * last.
 */
public class DCRExpenseDetailsRepository {

    /**
     * Column names used as ContentValues keys, as cursor lookups and by Create(). Renaming one
     * changes both the schema string and the code that reads and writes it, but the SQL text that
     * spells the names out literally does not follow.
     */
    public static final String TABLE_DCR_Expense = "tran_DCR_Expense";
    public static final String DCR_ID = "DCR_Id";
    public static final String DCR_CODE = "DCR_Code";
    public static final String DCR_EXPENSE_TYPE_ID = "DCR_Expense_Type_Id";
    public static final String DCR_EXPENSE_TYPE_CODE = "DCR_Expense_Type_Code";
    public static final String EXPENSE_AMOUNT = "Expense_Amount";
    public static final String EXPENSE_MODE = "Expense_Mode";
    public static final String EXPENSE_CLAIM_CODE = "Expense_Claim_Code";
    public static final String ELIGIBILITY_AMOUNT = "Eligibility_Amount";
    public static final String EXPENSE_GROUP_ID = "Expense_Group_Id";
    public static final String REMARKS = "Remarks";
    public static final String EXPENSE_TYPE_NAME = "Expense_Type_Name";
    public static final String FLAG = "Flag";
    public static final String DCR_STATUS = "DCR_Status";
    public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
    public static final String Is_Mandatory = "IsMandatory";
    /**
     * Read only from rows joined with mst_Expense_Groups in GetDCRExpenseDetailsBasedOnDCRId. Like
     * Is_Mandatory, it is not a column of tran_DCR_Expense as Create() builds it.
     */
    private static final String IS_PREFILL = "Is_Prefill";
    /**
     * Used by the attachment update, code-update and delete methods, which log exceptions here
     * instead of reporting them to a callback.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRExpenseDetailsRepository.class);

    /**
     * dbHandler is created once in the constructor. database stays null until the first
     * DBConnectionOpen and is reassigned on every later open.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * Each slot stays null until its setter runs. A method that reports through a slot that is
     * still null throws NullPointerException when it reaches the callback.
     */
    private GetDCRExpenseCB getDCRExpenseCB;
    private GetDCRExpenseAttachmentCB getDCRExpenseAttachmentCB;
    private GetExpenseApprovalCB getExpenseApprovalCB;
    private GetExpenseApprovalDetailsCB getExpenseApprovalDetailsCB;
    private GetExpenseApprovalMonthlyDetailsCB getExpenseApprovalMonthlyDetailsCB;
    private GetExpenseApprovalAttachmentCB getExpenseApprovalAttachmentCB;
    private GetExpenseApprovalSingleUploadCB getExpenseApprovalSingleUploadCB;
    private GetExpenseApprovalMultiUploadCB getExpenseApprovalMultiUploadCB;
    private InsertOrUpdateDCRExpenseCB insertOrUpdateDCRExpenseCB;
    private Retrofit retrofit;
    /**
     * Read once in the constructor, so a role saved to preferences later is not seen by an
     * existing instance. GetDCRExpenseDetails does nothing while it is 0.
     */
    private int USER_ROLE = 0;

    /**
     * Context reference
     */
    private Context mContext;

    /**
     * The context given here is kept for preference reads, the privilege lookup and network
     * checks, and is also used to build the database handler.
     */
    public DCRExpenseDetailsRepository(Context applicationContext) {
        dbHandler = new DatabaseHandler(applicationContext);
        USER_ROLE = PreferenceUtils.getRole(applicationContext);
        mContext = applicationContext;

    }

    /**
     * Stores the handler's writable database in the shared field. Helpers that take no connection
     * of their own read this field, so it has to run before them.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Assumes DBConnectionOpen ran at least once; otherwise database is null and isOpen() throws.
     * After this close, any helper called on the same instance without reopening works against a
     * closed database.
     */
    public void DBConnectionClose() {
        if (database.isOpen())
            database.close();
    }

    /**
     * Replaces the whole expense table with the given list: one unfiltered delete, then one insert
     * per element. An empty list leaves the table empty. Each statement commits on its own, so an
     * exception partway through leaves the delete and the earlier inserts in place and propagates
     * after the connection closes.
     */
    public void DCRExpenseBulkInsert(List<DCRExpense> lisDCRExpenses)
    {
        DBConnectionOpen();
        try {
            // One ContentValues object is reused for every row. clear() at the top of each pass
            // keeps keys from the previous row out of the next insert.
            ContentValues values = new ContentValues();
            database.delete(DCRExpenseDetailsRepository.TABLE_DCR_Expense, null, null);
            for (DCRExpense dcrExpense : lisDCRExpenses)
            {
                values.clear();
                values.put(DCR_CODE, dcrExpense.getDCR_Code());
                values.put(DCR_ID, dcrExpense.getDCR_Id());
                // DCR_Expense_Type_Id is not put, so SQLite assigns each row a fresh autoincrement
                // key rather than keeping the one the model carries.
                values.put(DCR_EXPENSE_TYPE_CODE, dcrExpense.getDCR_Expense_Type_Code());
                values.put(EXPENSE_AMOUNT, dcrExpense.getExpense_Amount());
                values.put(EXPENSE_MODE, dcrExpense.getExpense_Mode());
                values.put(EXPENSE_CLAIM_CODE, dcrExpense.getExpense_Claim_Code());
                values.put(ELIGIBILITY_AMOUNT, dcrExpense.getEligibility_Amount());
                values.put(EXPENSE_GROUP_ID, dcrExpense.getExpense_Group_Id());
                values.put(REMARKS, dcrExpense.getRemarks());
                values.put(EXPENSE_TYPE_NAME, dcrExpense.getExpense_Type_Name());
                values.put(FLAG, dcrExpense.getFlag());
                database.insert(TABLE_DCR_Expense, null, values);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same replace-all pattern for the attachment table. Attachment_Id is not put, so every
     * inserted row gets a new autoincrement key.
     */
    public void DCRExpenseAttachmentBulkInsert(List<DCRExpenseAttachment> attachmentList) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            database.delete("tran_dcr_Expense_Attachement", null, null);

            for (DCRExpenseAttachment dcrExpenseAttachment : attachmentList) {
                values.clear();
                values.put(DCR_CODE, dcrExpenseAttachment.getDCR_Code());
                values.put(DCR_ID, dcrExpenseAttachment.getDCR_Id());
                values.put(DCR_ACTUAL_DATE, dcrExpenseAttachment.getDCR_Actual_Date());
                values.put("Blob_Url", dcrExpenseAttachment.getBlob_Url());
                values.put("Uploaded_File_Name", dcrExpenseAttachment.getUploaded_File_Name());
                values.put("Attachment_Size", dcrExpenseAttachment.getAttachment_Size());
                values.put(FLAG, dcrExpenseAttachment.getFlag());
                values.put("Attachment_File_Path", dcrExpenseAttachment.getAttacthmentFilePath());
                database.insert("tran_dcr_Expense_Attachement", null, values);

            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Insert or update keyed on DCR_Expense_Type_Id, with -1 marking a new row. The success
     * callback receives different things per branch. For example, inserting a new row that SQLite
     * numbers 57 reports 57. Saving again with id 57 updates that row and reports 1, the number of
     * rows changed. An id that matches no row reports 0.
     */
    public void DCRInsertExpenses(DCRExpense dcrExpense) {
        try {
            DBConnectionOpen();
            int DCR_Expense_Type_Id = dcrExpense.getDCR_Expense_Type_Id();
            // The branches build identical ContentValues. They differ only in whether SQLite
            // creates the key or the existing key selects the row.
            if (DCR_Expense_Type_Id == -1) {
                ContentValues values = new ContentValues();

                values.put(DCR_ID, dcrExpense.getDCR_Id());
                values.put(DCR_CODE, dcrExpense.getDCR_Code());
                values.put(DCR_EXPENSE_TYPE_CODE, dcrExpense.getDCR_Expense_Type_Code());
                values.put(EXPENSE_AMOUNT, dcrExpense.getExpense_Amount());
                values.put(EXPENSE_MODE, dcrExpense.getExpense_Mode());
                values.put(EXPENSE_CLAIM_CODE, dcrExpense.getExpense_Claim_Code());
                values.put(ELIGIBILITY_AMOUNT, dcrExpense.getEligibility_Amount());
                values.put(EXPENSE_GROUP_ID, dcrExpense.getExpense_Group_Id());
                values.put(REMARKS, dcrExpense.getRemarks());
                values.put(EXPENSE_TYPE_NAME, dcrExpense.getExpense_Type_Name());
                values.put(FLAG, dcrExpense.getFlag());


                // insert() returns the new rowid, or -1 when SQLite rejects the row. The value is
                // forwarded as the callback's id without being checked.
                long insert = database.insert(TABLE_DCR_Expense, null, values);
                // Parsing the long as an int throws NumberFormatException for a rowid above
                // Integer.MAX_VALUE. The catch below turns that into the failure callback.
                insertOrUpdateDCRExpenseCB.getDCRInsertOrUpDateDCRExpenseSuccessCB(Integer.parseInt(String.valueOf(insert)));
            } else {
                ContentValues values = new ContentValues();

                values.put(DCR_ID, dcrExpense.getDCR_Id());
                values.put(DCR_CODE, dcrExpense.getDCR_Code());
                values.put(DCR_EXPENSE_TYPE_CODE, dcrExpense.getDCR_Expense_Type_Code());
                values.put(EXPENSE_AMOUNT, dcrExpense.getExpense_Amount());
                values.put(EXPENSE_MODE, dcrExpense.getExpense_Mode());
                values.put(EXPENSE_CLAIM_CODE, dcrExpense.getExpense_Claim_Code());
                values.put(ELIGIBILITY_AMOUNT, dcrExpense.getEligibility_Amount());
                values.put(EXPENSE_GROUP_ID, dcrExpense.getExpense_Group_Id());
                values.put(REMARKS, dcrExpense.getRemarks());
                values.put(EXPENSE_TYPE_NAME, dcrExpense.getExpense_Type_Name());
                values.put(FLAG, dcrExpense.getFlag());

                // The key is concatenated into the where clause. The update touches at most one
                // row because DCR_Expense_Type_Id is the table's primary key.
                long update = database.update(TABLE_DCR_Expense, values, DCR_EXPENSE_TYPE_ID + "=" + DCR_Expense_Type_Id, null);
                insertOrUpdateDCRExpenseCB.getDCRInsertOrUpDateDCRExpenseSuccessCB(Integer.parseInt(String.valueOf(update)));

            }

        } catch (Throwable t) {
            // Any exception, including one from a null callback slot on the success path, ends
            // here. It is reported through the same insertOrUpdateDCRExpenseCB slot.
            insertOrUpdateDCRExpenseCB.getDCRInsertOrUpDateDCRExpenseFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void DCRExpenseAttachmentInsert(List<DCRExpenseAttachment> dcrExpenseAttachment, String flag) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();

            String strDelSQL = "Delete from tran_dcr_Expense_Attachement "
                    + "where DCR_Id=" + PreferenceUtils.getDCRId(mContext) + " /*AND DCR_Actual_Date='" + PreferenceUtils.getDCRDate(mContext) + "'*/ AND Flag=?";

            // Only the flag is bound as a parameter. The DCR id was concatenated into the
            // statement text above.
            database.execSQL(strDelSQL, new Object[]{flag});

            for (DCRExpenseAttachment attachment : dcrExpenseAttachment) {
                values.clear();
                values.put(DCR_CODE, attachment.getDCR_Code());
                values.put(DCR_ID, attachment.getDCR_Id());
                values.put(DCR_ACTUAL_DATE, attachment.getDCR_Actual_Date());
                values.put("Blob_Url", attachment.getBlob_Url());
                values.put("Uploaded_File_Name", attachment.getUploaded_File_Name());
                values.put("Attachment_Size", attachment.getAttachment_Size());
                values.put(FLAG, attachment.getFlag());
                values.put("Attachment_File_Path", attachment.getAttacthmentFilePath());

                database.insert("tran_dcr_Expense_Attachement", null, values);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Unlike DCRExpenseAttachmentInsert, this delete also requires DCR_Actual_Date to equal the
     * date string stored in preferences. Rows saved with a differently formatted date are kept.
     * Failures are only logged and no callback fires.
     */
    public void DeleteDCRExpenseAttachment(String flag) {
        String deleteQuery = "Delete from tran_dcr_Expense_Attachement where DCR_Id="
                + PreferenceUtils.getDCRId(mContext)
                + " AND DCR_Actual_Date=? AND Flag=?";

        try {
            DBConnectionOpen();
            database.execSQL(deleteQuery, new Object[]{PreferenceUtils.getDCRDate(mContext), flag});
        } catch (Throwable t) {
            Log.d("Error", t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads the attachments of one DCR id and flag. DCRActual_Date appears only inside the SQL
     * comment, so it does not narrow the result. No matching rows yields an empty list on the
     * success callback, not a failure.
     */
    public void GetExpenseAttachment(String DCRActual_Date, int DCRId, String flag) {
        String selectQuery = "SELECT " +
                "DCR_Id,DCR_Code,DCR_Actual_Date,Blob_Url,Uploaded_File_Name,Attachment_Size,Flag,Attachment_File_Path " +
                "FROM tran_dcr_Expense_Attachement " +
                "WHERE DCR_Id = " + DCRId + " /*AND DCR_Actual_Date ='" + DCRActual_Date + "'*/ " +
                "AND Flag=? ";

        try {
            DBConnectionOpen();
            // String.valueOf on a null flag produces the text "null", which is then compared with
            // the Flag column as an ordinary string.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(flag)});
            List<DCRExpenseAttachment> dcrExpenses = GetDCRExpensesAttachmentDetailsFromCursor(cursor);

            cursor.close();

            getDCRExpenseAttachmentCB.getDCRExpenseAttachmentSuccessCB(dcrExpenses);
        } catch (Throwable t) {
            getDCRExpenseAttachmentCB.getDCRExpenseAttachmentFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Column indexes are looked up once before the loop. getColumnIndex gives -1 for a column the
     * query did not select, and reading index -1 throws. Every query fed to this mapper must
     * therefore select all eight attachment columns. A null or empty cursor returns an empty list.
     */
    private List<DCRExpenseAttachment> GetDCRExpensesAttachmentDetailsFromCursor(Cursor cursor) {
        List<DCRExpenseAttachment> lstDcrExpenseAttachment = new ArrayList<DCRExpenseAttachment>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int DCR_CODE_Index = cursor.getColumnIndex(DCR_CODE);
            int DCR_ID_Index = cursor.getColumnIndex(DCR_ID);
            int DCR_ACTUAL_DATE_Index = cursor.getColumnIndex(DCR_ACTUAL_DATE);
            int Blob_Url_Index = cursor.getColumnIndex("Blob_Url");
            int Uploaded_File_Name_Index = cursor.getColumnIndex("Uploaded_File_Name");
            int Attachment_Size_Index = cursor.getColumnIndex("Attachment_Size");
            int FLAG_Index = cursor.getColumnIndex(FLAG);
            int Attachment_File_Path_Index = cursor.getColumnIndex("Attachment_File_Path");

            do {
                DCRExpenseAttachment dcrExpenseAttachment = new DCRExpenseAttachment();

                dcrExpenseAttachment.setDCR_Code(cursor.getString(DCR_CODE_Index));
                dcrExpenseAttachment.setDCR_Id(cursor.getInt(DCR_ID_Index));
                dcrExpenseAttachment.setDCR_Actual_Date(cursor.getString(DCR_ACTUAL_DATE_Index));
                dcrExpenseAttachment.setBlob_Url(cursor.getString(Blob_Url_Index));
                dcrExpenseAttachment.setUploaded_File_Name(cursor.getString(Uploaded_File_Name_Index));
                dcrExpenseAttachment.setFlag(cursor.getString(FLAG_Index));
                dcrExpenseAttachment.setAttacthmentFilePath(cursor.getString(Attachment_File_Path_Index));
                // Attachment_Size is read back as a string because the table declares it TEXT.
                dcrExpenseAttachment.setAttachment_Size(cursor.getString(Attachment_Size_Index));

                lstDcrExpenseAttachment.add(dcrExpenseAttachment);

            } while (cursor.moveToNext());
        }
        return lstDcrExpenseAttachment;
    }

    /**
     * Stores a doctor-visit attachment model as an expense attachment row. When requireToDelete is
     * true, the row with the same Attachment_Id and DCR_Id is removed first. The new row gets a
     * fresh Attachment_Id, because the key is not put. Exceptions are logged and no callback is
     * called.
     */
    public void updateBLOBUrlIntoLocalDB(DCRDoctorVisitAttachment dcrExpenseAttachment, boolean requireToDelete) {
        DBConnectionOpen();
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            if (requireToDelete) {
                // Both values are bound as strings. SQLite's column affinity lets them compare
                // equal to the INTEGER columns.
                String strWherePlan = "Attachment_Id =? AND DCR_Id=?";

                database.delete("tran_dcr_Expense_Attachement", strWherePlan, new String[]{
                                String.valueOf(dcrExpenseAttachment.getAttachment_id()), String.valueOf(dcrExpenseAttachment.getDCR_Id())}
                );
            }
            values.clear();
            values.put(DCR_CODE, dcrExpenseAttachment.getDCR_Code());
            values.put(DCR_ID, dcrExpenseAttachment.getDCR_Id());
            values.put(DCR_ACTUAL_DATE, dcrExpenseAttachment.getDCR_Actual_Date());
            values.put("Blob_Url", dcrExpenseAttachment.getBlob_Url());
            values.put("Uploaded_File_Name", dcrExpenseAttachment.getUploaded_File_Name());
            values.put("Attachment_Size", dcrExpenseAttachment.getAttachment_Size());
            values.put(FLAG, dcrExpenseAttachment.getFlag());
            // Attachment_File_Path is filled from getUploaded_File_Name(), so the stored path and
            // file name are the same value.
            values.put("Attachment_File_Path", dcrExpenseAttachment.getUploaded_File_Name());
            database.insert("tran_dcr_Expense_Attachement", null, values);

        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);

        } finally {
            DBConnectionClose();
        }

    }


    /**
     * Writes the model's DCR_Code into every attachment row sharing its DCR_Id and Flag, not just
     * one row. When nothing matches, no row changes and no error is raised.
     */
    public void updateDCRExpenseAttachmentDCRCode(DCRExpenseAttachment dcrExpenseAttachment) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            String strWhereDCRDoctorVisitAttachment = DCR_ID + "=? AND " + FLAG + " = ? ";
            values.put(DCR_CODE, dcrExpenseAttachment.getDCR_Code());
            database.update("tran_dcr_Expense_Attachement",
                    values, strWhereDCRDoctorVisitAttachment,
                    new String[]{String.valueOf(dcrExpenseAttachment.getDCR_Id()), String.valueOf(dcrExpenseAttachment.getFlag())});

        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Removes one row by its autoincrement key. An id that matches nothing deletes nothing, and
     * errors are only logged.
     */
    public void deleteDCRExpenseAttachementsBasedOnId(int Attachment_id) {
        DBConnectionOpen();
        try {
            database.delete("tran_dcr_Expense_Attachement",
                    "Attachment_Id=?", new String[]{String.valueOf(Attachment_id)});

        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts expense rows with the given type name that belong to other DCRs (DCR_Id differs)
     * dated actualDate, whose master status is 0, 1 or 2. It uses the shared connection without
     * opening it, so it must run while the connection is open, as inside
     * insertPrefillExpenseToDCRExpense. Any error logs and returns 0. For example, if DCR 8 is
     * being edited and DCR 9 on the same date has a Fare row, then ("…", 8, "Fare") returns 1.
     */
    public int GetExpenseCountBasedOnDate(String actualDate,int dcrId,String expenseName){

        int count = 0;
        try
        {
                String selQuery = "SELECT count(*) " +
                        "FROM tran_DCR_Expense AS tran_DCR_Expense " +
                        "INNER JOIN tran_DCR_Master AS tran_DCR_Master " +
                        "ON tran_DCR_Master.DCR_Id = tran_DCR_Expense.DCR_Id " +
                        "WHERE tran_DCR_Master.DCR_Status IN (1,2,0) AND tran_DCR_Expense.Expense_Type_Name = ? AND tran_DCR_Expense.DCR_Id <> "+dcrId+" AND tran_DCR_Master.DCR_Actual_Date = ?";

                Cursor c = database.rawQuery(selQuery, new String[]{String.valueOf(expenseName), String.valueOf(actualDate)});
                // count(*) always returns exactly one row, so moving to the first row and reading
                // column 0 needs no emptiness check.
                c.moveToFirst();
                count =  c.getInt(0);
                c.close();

        }
        catch (Throwable e)
        {
            Log.d("Error", "Failed in getting expense");
        }

        return count;
    }


    /**
     * Rebuilds the prefill expenses of one DCR. It first deletes the DCR's rows whose type belongs
     * to an active prefill group of this entity. It then inserts each model not yet stored,
     * skipping the ones the rules below reject. The success callback receives the number of rows
     * inserted, which may be 0. Any exception goes to the failure callback, and the connection
     * always closes.
     */
    public void insertPrefillExpenseToDCRExpense(List<DCRExpense> dcrExpense, String expense_entity, int dcrid, String dcrDate) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            // This preference date, converted from the dd-MMM-yyyy form, drives the same-day
            // count. The dcrDate argument instead binds the delete's effective-date window. Both
            // must be text that SQLite's DATE() and the master table's DCR_Actual_Date comparison
            // accept.
            String dcrDateInDBFormat = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mContext), "dd-MMM-yyyy");

            List<String> listOfFareDailyAllowance = getFareDailyAllowances();


            // Deletes only types whose group's Is_Prefill is neither 'N' nor 'F' nor null, for
            // this entity, with dcrDate inside the group's effective range. Types in other groups
            // survive the rebuild and are later caught by the duplicate check.
            String dcrExpenseDeleteQuery = "DELETE  FROM tran_DCR_Expense " +
                    "WHERE DCR_Expense_Type_Code  IN  (SELECT Expense_type_Code  FROM  mst_Expense_Groups " +
                    "WHERE Is_Prefill<>'N' AND IS_Prefill<>'F' AND Is_Prefill IS NOT NULL AND " +
                    "Expense_Entity=?  AND " +
                    "DATE(Effective_From)<=DATE(?) AND DATE(Effective_To)>=DATE(?))  AND DCR_Id=" + dcrid;
            Log.d("DelExpQuery", "" + dcrExpenseDeleteQuery);
            database.execSQL(dcrExpenseDeleteQuery, new Object[]{expense_entity, dcrDate, dcrDate});

            // decim is created here but plays no part in what is inserted.
            DecimalFormat decim = new DecimalFormat("#.##");
            int noOfExpenseInserted = 0 ;
            for (DCRExpense dcrExpenseModel : dcrExpense) {
                // Models that already carry a stored key (not -1) are skipped entirely, so this
                // method never updates existing rows.
                if(dcrExpenseModel.getDCR_Expense_Type_Id() == -1){

                    boolean isfareDailyAllowanceType = false ;
                    // A model is skipped when its type name already appears on another DCR of the
                    // same date and that name is listed in the fare/daily-allowance privilege.
                    // With the privilege "Fare,Daily Allowance" and another DCR that day holding
                    // "fare", the count is 1 and the case-insensitive match skips it. A name
                    // missing from the list is inserted even if other DCRs that day use it.
                    if(GetExpenseCountBasedOnDate(dcrDateInDBFormat,dcrid,dcrExpenseModel.getExpense_Type_Name()) > 0) {
                        // The loop keeps scanning after a match; only whether any entry matched
                        // matters.
                        for (String fair : listOfFareDailyAllowance) {
                            if (fair.equalsIgnoreCase(dcrExpenseModel.getExpense_Type_Name())) {
                                isfareDailyAllowanceType = true;
                            }
                        }
                    }


                    if(!isfareDailyAllowanceType) {

                        // Second guard: a type code already stored for this DCR, such as a
                        // non-prefill row the delete kept, is not inserted twice.
                        if(!isThisExpenseTypeAlreadyExistForADCRId(dcrExpenseModel.getDCR_Expense_Type_Code(),dcrid))
                        {
                            //insert newly fare or allowance

                            values.put(DCR_ID, dcrExpenseModel.getDCR_Id());
                            values.put(DCR_EXPENSE_TYPE_CODE, dcrExpenseModel.getDCR_Expense_Type_Code());
                            values.put(EXPENSE_AMOUNT, dcrExpenseModel.getExpense_Amount());
                            values.put(EXPENSE_MODE, dcrExpenseModel.getExpense_Mode());
                            values.put(EXPENSE_CLAIM_CODE, dcrExpenseModel.getExpense_Claim_Code());
                            values.put(ELIGIBILITY_AMOUNT, dcrExpenseModel.getEligibility_Amount());
                            values.put(EXPENSE_GROUP_ID, dcrExpenseModel.getExpense_Group_Id());
                            values.put(REMARKS, dcrExpenseModel.getRemarks());
                            values.put(EXPENSE_TYPE_NAME, dcrExpenseModel.getExpense_Type_Name());
                            values.put(FLAG, dcrExpenseModel.getFlag());

                            // No DCR_Code key is put, so the column stays null for these rows. The
                            // key comes from autoincrement, and clear() afterwards empties the
                            // shared ContentValues before the next model.
                            database.insert(TABLE_DCR_Expense, null, values);
                            noOfExpenseInserted++;
                            values.clear();
                        }

                    }
                }

            }
            // Reports a count of inserted rows, not an id, through the same callback
            // DCRInsertExpenses uses for ids.
            insertOrUpdateDCRExpenseCB.getDCRInsertOrUpDateDCRExpenseSuccessCB(noOfExpenseInserted);

        } catch (Throwable t) {
            insertOrUpdateDCRExpenseCB.getDCRInsertOrUpDateDCRExpenseFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Splits the FARE_DAILY_ALLOWANCE privilege value on commas without trimming. For example,
     * "Fare,DA" gives ["Fare", "DA"], but "Fare, DA" gives " DA" with its leading space, which
     * will not equal "DA". A null or empty privilege gives an empty list, so
     * insertPrefillExpenseToDCRExpense then skips no type for this reason.
     */
    private List<String> getFareDailyAllowances() {

        List<String> listOfFareDailyAllowance = new ArrayList<>();

        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);


        String previlageValueForFareDailyAllowance = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.FARE_DAILY_ALLOWANCE.name());

        if (previlageValueForFareDailyAllowance != null && previlageValueForFareDailyAllowance.length() > 0) {
            String[] arrFair = previlageValueForFareDailyAllowance.split(",");
            for (String fair : arrFair) {
                listOfFareDailyAllowance.add(fair);
            }
        }

        return listOfFareDailyAllowance;
    }

    /**
     * Returns true when the DCR already has at least one row with this type code. It reads the
     * shared connection without opening it, so the caller must hold it open. COUNT always yields
     * one row, so the getCount check only guards a null cursor.
     */
    private boolean isThisExpenseTypeAlreadyExistForADCRId(String Expense_Type_Code, int mDcrId) {

        boolean result = false ;
        String selectQuery = "SELECT " +
                "COUNT(DCR_Id) AS ExpenseTypeCount " +
                "FROM tran_DCR_Expense " +
                "WHERE DCR_Id =" + mDcrId +
                " AND DCR_Expense_Type_Code =?" ;
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(Expense_Type_Code)});

        if(cursor!=null && cursor.getCount() > 0){
            cursor.moveToFirst();
            int count = cursor.getInt(cursor.getColumnIndex("ExpenseTypeCount"));
            if(count>0){
                result = true ;
            }
        }
        cursor.close();

        return result;
    }

    /**
     * Loads one day's expenses. When isofflineMode is 0 it reads them locally, joining the master
     * table and filtering on date and master Flag. Any other value sends a single-day request to
     * the server. Both paths report through getDCRExpenseCB; the local one does so synchronously
     * and the server one later.
     */
    public void GetFieldExpenseDetailsBasedOnDate(String Company_code, String DCR_Actual_Date, int isofflineMode, int flag) {
        if (isofflineMode == 0) {
            // Only the date is bound. The flag is concatenated as a number and compared with
            // tran_DCR_Master.Flag.
            String selectQuery = "SELECT " +
                    "DCR_Expense_Type_Id, " +
                    "Expense_Type_Name, " +
                    "Expense_Amount , tran_DCR_Master.Flag " +
                    "FROM tran_DCR_Expense AS tran_DCR_Expense INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = tran_DCR_Expense.DCR_Id " +
                    "WHERE tran_DCR_Master.DCR_Actual_Date = ?" + " AND tran_DCR_Master.Flag = " + flag;

            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(DCR_Actual_Date)});

                List<DCRExpense> dcrExpenses = GetExpenseDetailsFromCursor(cursor);

                cursor.close();

                getDCRExpenseCB.getDCRExpenseSuccessCB(dcrExpenses);
            } catch (Throwable t) {
                getDCRExpenseCB.getDCRExpenseFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            DCRParameterV59 dcrParameter = new DCRParameterV59();
            dcrParameter.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            // The Company_code argument fills the request's user code, while the company code
            // itself comes from preferences.
            dcrParameter.setUserCode(Company_code);
            dcrParameter.setStartDate(DCR_Actual_Date);
            dcrParameter.setEndDate(DCR_Actual_Date);
            // Start and end are the same date, and status "ALL" asks for entries of every status
            // on that one day.
            dcrParameter.setDCRStatus("ALL");
            GetDCRExpenseDetailsUserPerday(dcrParameter);
        }
    }

    /**
     * Attachment counterpart of GetFieldExpenseDetailsBasedOnDate. Locally the flag number is
     * quoted and compared as text, so flag 1 matches Flag '1'. For the server, flag 1 becomes "F"
     * and any other value becomes "A".
     */
    public void GetFieldExpenseAttachmentDetailsBasedOnDate(String Company_code, String DCR_Actual_Date, int isofflineMode, int flag) {
        if (isofflineMode == 0) {
            String selectQuery = "SELECT " +
                    "DCR_Id,DCR_Code,DCR_Actual_Date,Blob_Url,Uploaded_File_Name,Attachment_Size,Flag,Attachment_File_Path " +
                    "FROM tran_dcr_Expense_Attachement " +
                    "WHERE  DCR_Actual_Date =?" + " AND Flag='" + flag + "' ";

            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(DCR_Actual_Date)});
                List<DCRExpenseAttachment> dcrAttachments = GetDCRExpensesAttachmentDetailsFromCursor(cursor);
                cursor.close();

                getDCRExpenseAttachmentCB.getDCRExpenseAttachmentSuccessCB(dcrAttachments);
            } catch (Throwable t) {
                getDCRExpenseAttachmentCB.getDCRExpenseAttachmentFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            DCRParameterV59 dcrParameter = new DCRParameterV59();
            dcrParameter.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            dcrParameter.setUserCode(Company_code);
            dcrParameter.setStartDate(DCR_Actual_Date);
            dcrParameter.setEndDate(DCR_Actual_Date);
            dcrParameter.setDCRStatus("ALL");


            if (flag == 1)
                dcrParameter.setFlag("F");
            else
                dcrParameter.setFlag("A");

            GetDCRExpenseDetailsAttachmentUserPerday(dcrParameter);
        }
    }

    /**
     * Enqueues the request asynchronously. On Android, Retrofit delivers onResponse and onFailure
     * on the main thread. A null body, which includes non-2xx HTTP replies, and any status other
     * than 1 both produce the same "No Records Found" message.
     */
    public void GetDCRExpenseDetailsUserPerday(DCRParameterV59 dcrExpenseDetailsParameter) {
        DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

        Call<APIResponse<DCRExpense>> call = dcrExpenseDetailsService.GetDCRExpenseDetailsUserPerday(dcrExpenseDetailsParameter);

        call.enqueue(new Callback<APIResponse<DCRExpense>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRExpense>> call, Response<APIResponse<DCRExpense>> response) {
                // A status of 1 passes the result list through unchanged, whether or not it is
                // empty.
                APIResponse<DCRExpense> apiResponse = response.body();

                if (apiResponse != null &&
                        apiResponse.getStatus() == 1) {
                    List<DCRExpense> dcrExpenses = apiResponse.getResult();
                    getDCRExpenseCB.getDCRExpenseSuccessCB(dcrExpenses);
                } else {
                    getDCRExpenseCB.getDCRExpenseFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRExpense>> call, Throwable t) {
                getDCRExpenseCB.getDCRExpenseFailureCB(t.getMessage());
            }
        });

    }

    /**
     * Same flow as GetDCRExpenseDetailsUserPerday, but for attachments, reporting to
     * getDCRExpenseAttachmentCB.
     */
    public void GetDCRExpenseDetailsAttachmentUserPerday(DCRParameterV59 dcrExpenseDetailsParameter) {
        DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

        Call<APIResponse<DCRExpenseAttachment>> call = dcrExpenseDetailsService.GetDCRExpenseAttachmentDetailsUserPerday(dcrExpenseDetailsParameter);

        call.enqueue(new Callback<APIResponse<DCRExpenseAttachment>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRExpenseAttachment>> call, Response<APIResponse<DCRExpenseAttachment>> response) {
                APIResponse<DCRExpenseAttachment> apiResponse = response.body();

                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<DCRExpenseAttachment> dcrAttachments = apiResponse.getResult();
                    getDCRExpenseAttachmentCB.getDCRExpenseAttachmentSuccessCB(dcrAttachments);
                } else {
                    getDCRExpenseAttachmentCB.getDCRExpenseAttachmentFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRExpenseAttachment>> call, Throwable t) {
                getDCRExpenseAttachmentCB.getDCRExpenseAttachmentFailureCB(t.getMessage());
            }
        });


    }

    /**
     * Same local query as the offline branch of GetFieldExpenseDetailsBasedOnDate, with the master
     * Flag fixed at 2.
     */
    public void GetExpenseDetailsBasedOnDate(String DCR_Actual_Date) {
        String selectQuery = "SELECT " +
                "DCR_Expense_Type_Id, " +
                "Expense_Type_Name, " +
                "Expense_Amount , tran_DCR_Master.Flag " +
                "FROM tran_DCR_Expense AS tran_DCR_Expense INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = tran_DCR_Expense.DCR_Id " +
                "WHERE tran_DCR_Master.DCR_Actual_Date = ?" + " AND tran_DCR_Master.Flag = 2 ";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(DCR_Actual_Date)});

            List<DCRExpense> dcrExpenses = GetExpenseDetailsFromCursor(cursor);

            cursor.close();

            getDCRExpenseCB.getDCRExpenseSuccessCB(dcrExpenses);
        } catch (Throwable t) {
            getDCRExpenseCB.getDCRExpenseFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fills only the type id, name, amount and flag; other DCRExpense fields keep their defaults.
     * The Flag index resolves to tran_DCR_Master.Flag, because that is the only Flag column the
     * calling queries select.
     */
    private List<DCRExpense> GetExpenseDetailsFromCursor(Cursor cursor) {
        List<DCRExpense> lstDcrExpenses = new ArrayList<DCRExpense>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int DCR_Expense_ID_Index = cursor.getColumnIndex(DCR_EXPENSE_TYPE_ID);
            int Expense_Type_Name_Index = cursor.getColumnIndex(EXPENSE_TYPE_NAME);
            int Expense_Amount_Index = cursor.getColumnIndex(EXPENSE_AMOUNT);
            int Flag_Index = cursor.getColumnIndex(FLAG);

            do {
                DCRExpense dcrExpense = new DCRExpense();
                dcrExpense.setDCR_Expense_Type_Id(cursor.getInt(DCR_Expense_ID_Index));
                dcrExpense.setExpense_Type_Name(cursor.getString(Expense_Type_Name_Index));
                dcrExpense.setExpense_Amount(cursor.getDouble(Expense_Amount_Index));
                dcrExpense.setFlag(cursor.getInt(Flag_Index));

                lstDcrExpenses.add(dcrExpense);

            } while (cursor.moveToNext());
        }
        return lstDcrExpenses;
    }

    /**
     * Loads one DCR's expenses together with their group settings. The join condition lives in
     * WHERE, next to filters for Record_Status '1', the expense Flag, and a group whose effective
     * range covers the current DCR date. The group's entity must be null or equal to
     * expense_entity. If more than one group row for a type code passes these filters, the expense
     * is returned once per group row.
     */
    public void GetDCRExpenseDetailsBasedOnDCRId(int dcrId, String expense_entity, int flag) {
        String dcrDateInDBFormat = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mContext), "dd-MMM-yyyy");
        String selectQuery = "SELECT ms.Is_Prefill,ms.IsMandatory,exp.Expense_Group_Id,exp.Expense_Type_Name, exp.DCR_Expense_Type_Code, exp.Expense_Amount, exp.Remarks, exp.DCR_Expense_Type_Id, exp.DCR_Id " +
                " FROM tran_DCR_Expense AS exp " +
                "INNER JOIN mst_Expense_Groups AS ms " +
                " WHERE exp.DCR_Expense_Type_Code = ms.Expense_Type_Code and exp.DCR_Id = " + dcrId + " AND Record_Status='1'" +
                "AND exp.Flag = " + flag + " AND DATE(Effective_From)<=DATE(?)  AND DATE(Effective_To)>=DATE(?)" +
                " AND  (ms.Expense_Entity IS NULL OR ms.Expense_Entity=?)";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(dcrDateInDBFormat),
                    String.valueOf(dcrDateInDBFormat), String.valueOf(expense_entity)});
            List<DCRExpense> dcrExpenses = GetDCRExpensesDetailsFromCursor(cursor);
            cursor.close();

            getDCRExpenseCB.getDCRExpenseSuccessCB(dcrExpenses);
        } catch (Throwable t) {
            getDCRExpenseCB.getDCRExpenseFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes by primary key. The success callback always receives 1, even when no row had that
     * id.
     */
    public void DeleteDCRExpenseDetails(int DCR_Expense_Id) {
        String deleteQuery = "DELETE FROM tran_DCR_Expense WHERE DCR_Expense_Type_Id=" + DCR_Expense_Id;
        try {
            DBConnectionOpen();
            database.execSQL(deleteQuery);
            insertOrUpdateDCRExpenseCB.getDCRInsertOrUpDateDCRExpenseSuccessCB(1);
        } catch (Throwable t) {
            insertOrUpdateDCRExpenseCB.getDCRInsertOrUpDateDCRExpenseFailureCB(t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes every row with this type code across all DCRs, not just the current one. Exceptions
     * are swallowed and no callback fires either way.
     */
    public void DeleteDCRTAExpense(String code) {
        String deleteQuery = "DELETE  FROM tran_DCR_Expense WHERE DCR_Expense_Type_Code = ?";
        try {
            DBConnectionOpen();
            database.execSQL(deleteQuery, new Object[]{code});
        } catch (Throwable t) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same pattern as the other mappers, but the query must also select Is_Prefill,
     * Expense_Group_Id and IsMandatory. Only the join in GetDCRExpenseDetailsBasedOnDCRId provides
     * those columns. IsMandatory is read as an int.
     */
    private List<DCRExpense> GetDCRExpensesDetailsFromCursor(Cursor cursor) {
        List<DCRExpense> lstDcrExpenses = new ArrayList<DCRExpense>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int DCR_Expense_ID_Index = cursor.getColumnIndex(DCR_EXPENSE_TYPE_ID);
            int DCR_Expense_Type_Code_Index = cursor.getColumnIndex(DCR_EXPENSE_TYPE_CODE);
            int Expense_Type_Name_Index = cursor.getColumnIndex(EXPENSE_TYPE_NAME);
            int Expense_Amount_Index = cursor.getColumnIndex(EXPENSE_AMOUNT);
            int Remarks_Index = cursor.getColumnIndex(REMARKS);
            int DCR_Id_Index = cursor.getColumnIndex(DCR_ID);
            int Is_Prefill = cursor.getColumnIndex(IS_PREFILL);
            int Expense_Group_Id = cursor.getColumnIndex(EXPENSE_GROUP_ID);
            int IsMandatoryIndex = cursor.getColumnIndex(Is_Mandatory);

            do {
                DCRExpense dcrExpense = new DCRExpense();
                dcrExpense.setDCR_Expense_Type_Id(cursor.getInt(DCR_Expense_ID_Index));
                dcrExpense.setDCR_Expense_Type_Code(cursor.getString(DCR_Expense_Type_Code_Index));
                dcrExpense.setExpense_Type_Name(cursor.getString(Expense_Type_Name_Index));
                dcrExpense.setExpense_Amount(cursor.getDouble(Expense_Amount_Index));
                dcrExpense.setRemarks(cursor.getString(Remarks_Index));
                dcrExpense.setDCR_Id(cursor.getInt(DCR_Id_Index));
                dcrExpense.setIsPrefill(cursor.getString(Is_Prefill));
                dcrExpense.setExpense_Group_Id(cursor.getInt(Expense_Group_Id));
                dcrExpense.setIsMandatory(cursor.getInt(IsMandatoryIndex));
                lstDcrExpenses.add(dcrExpense);
            } while (cursor.moveToNext());
        }
        return lstDcrExpenses;
    }

    /**
     * Only the server path exists. When USER_ROLE is 0 the method returns without calling any
     * callback, so a caller waiting on getDCRExpenseCB receives nothing.
     */
    public void GetDCRExpenseDetails(int isOfflineMode, String fromDate, String toDate, String userCode) {
        if (USER_ROLE != 0) {
            GetDCRExpenseDetailsFromAPI(fromDate, toDate, userCode);
        }
    }

    /**
     * Checks the network before building the call. Failures carry distinct messages: no network, a
     * null body, status other than 1 with the server's status and message, or a transport failure.
     */
    public void GetDCRExpenseDetailsFromAPI(String FromDate, String ToDate, String userCode) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

            Call<APIResponse<DCRExpense>> call = dcrExpenseDetailsService.getDCRExpenseDetails(FromDate, ToDate, userCode);

            call.enqueue(new Callback<APIResponse<DCRExpense>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRExpense>> call, Response<APIResponse<DCRExpense>> response) {
                    APIResponse<DCRExpense> apiResponse = response.body();

                    if (apiResponse != null) {
                        if (apiResponse != null &&
                                apiResponse.getStatus() == 1) {
                            List<DCRExpense> dcrExpenses = apiResponse.getResult();
                            getDCRExpenseCB.getDCRExpenseSuccessCB(dcrExpenses);
                        } else {
                            getDCRExpenseCB.getDCRExpenseFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getDCRExpenseCB.getDCRExpenseFailureCB("response null - " + "No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRExpense>> call, Throwable t) {
                    getDCRExpenseCB.getDCRExpenseFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRExpenseCB.getDCRExpenseFailureCB("No Network");
        }
    }

    /**
     * No network check here; an unreachable server shows up through onFailure instead.
     */
    public void GetDCRExpenseDetailsFromAPIV59(DCRParameterV59 dcrParameterV59) {
        DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

        Call<APIResponse<DCRExpense>> call = dcrExpenseDetailsService.GetDCRExpenseDetailsV59(dcrParameterV59);

        call.enqueue(new Callback<APIResponse<DCRExpense>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRExpense>> call, Response<APIResponse<DCRExpense>> response) {
                APIResponse<DCRExpense> apiResponse = response.body();

                if (apiResponse != null &&
                        apiResponse.getStatus() == 1) {
                    List<DCRExpense> dcrExpenses = apiResponse.getResult();
                    getDCRExpenseCB.getDCRExpenseSuccessCB(dcrExpenses);
                } else {
                    getDCRExpenseCB.getDCRExpenseFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRExpense>> call, Throwable t) {
                getDCRExpenseCB.getDCRExpenseFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Attachment counterpart of GetDCRExpenseDetailsFromAPI, with the same network check and the
     * same four kinds of failure message.
     */
    public void GetDCRExpenseAttachmentDetailsFromAPI(DCRParameterV59 dcrParameterV59) {

        if (NetworkUtils.isNetworkAvailable(mContext))
        {
            DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

            Call<APIResponse<DCRExpenseAttachment>> call = dcrExpenseDetailsService.GetDCRExpenseAttachmentFromAPI(dcrParameterV59);

            call.enqueue(new Callback<APIResponse<DCRExpenseAttachment>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRExpenseAttachment>> call, Response<APIResponse<DCRExpenseAttachment>> response) {
                    APIResponse<DCRExpenseAttachment> apiResponse = response.body();

                    if (apiResponse != null)
                    {
                        if (apiResponse.getStatus() == 1)
                        {
                            List<DCRExpenseAttachment> dcrAttachments = apiResponse.getResult();
                            getDCRExpenseAttachmentCB.getDCRExpenseAttachmentSuccessCB(dcrAttachments);
                        }
                        else
                        {
                            getDCRExpenseAttachmentCB.getDCRExpenseAttachmentFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    }
                    else
                    {
                        getDCRExpenseAttachmentCB.getDCRExpenseAttachmentFailureCB("response null - " + "No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRExpenseAttachment>> call, Throwable t) {
                    getDCRExpenseAttachmentCB.getDCRExpenseAttachmentFailureCB("onFailure :" + t.getMessage());
                }
            });
        }
        else
        {
            getDCRExpenseAttachmentCB.getDCRExpenseAttachmentFailureCB("No Network");
        }
    }

    /**
     * Returns the local DCR_Id for this code and flag only when that row's status is 0. IFNULL
     * turns a null status into -1, which never qualifies. Every other case returns -1, including
     * no row, another status or an exception. It reads the shared connection without opening it,
     * and only the first matching row is examined.
     */
    public int canDownloadThisData(String DCRCode, int Flag)
    {
        String selectQuery = "SELECT IFNULL(DCR_Status,-1) AS DCR_Status, DCR_Id FROM tran_DCR_Master "
                + "WHERE DCR_Code=? AND Flag=" + Flag;

        try {
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(DCRCode)});
            if(cursor!=null && cursor.getCount() > 0){
                cursor.moveToFirst();
                int DCR_Status = cursor.getInt(cursor.getColumnIndex("DCR_Status"));
                int DCR_Id = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
                if(DCR_Status == 0)
                    return DCR_Id;
            }
            else if (cursor != null)
                cursor.close();
        } catch (Exception t) {
            Log.d("ErrorReadEXP", t.getMessage());
        }

        return -1;
    }

    /**
     * Like canDownloadThisData but accepts status 0 or 3, returning the first matching row's
     * DCR_Id, or -1. Errors are swallowed and also give -1. The connection must already be open,
     * as in the two merge methods below.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DCRCOde, int Flag){
         String selectQuery = "SELECT DCR_Id FROM tran_DCR_Master "
                 + "WHERE DCR_Code=? AND Flag = "+Flag+" AND DCR_Status IN (0,3)";
         int DCR_Id  = -1 ;
         try {
             Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(DCRCOde)});
             if(cursor!=null && cursor.getCount() > 0){
                 cursor.moveToFirst();
                 DCR_Id = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                 cursor.close();
             }
             cursor.close();
         }catch (Throwable t){

         }
         return  DCR_Id;
    }

    /**
     * Merges server expense rows into the local table. Each row is inserted only when a local DCR
     * with the same code and flag has status 0 or 3, and it is stored under that local DCR_Id
     * instead of the server's. Rows for any other DCR are dropped. Nothing is deleted first, so
     * running it twice with the same list stores each row twice.
     */
    public void UpdateDCRExpenseDataFromAPI(List<DCRExpense> lisDCRExpenses)
    {
        try {
            DBConnectionOpen();
            for (DCRExpense dcrExpense : lisDCRExpenses)
            {
                int DCR_Id = GetDCRIdForUnapproveDCRInsert(dcrExpense.getDCR_Code(),dcrExpense.getFlag());
                ContentValues values = new ContentValues();
                if(DCR_Id > -1) {
                    values.put(DCR_ID, DCR_Id);
                    values.put(DCR_CODE, dcrExpense.getDCR_Code());
                    values.put(DCR_EXPENSE_TYPE_CODE, dcrExpense.getDCR_Expense_Type_Code());
                    values.put(EXPENSE_AMOUNT, dcrExpense.getExpense_Amount());
                    values.put(EXPENSE_MODE, dcrExpense.getExpense_Mode());
                    values.put(EXPENSE_CLAIM_CODE, dcrExpense.getExpense_Claim_Code());
                    values.put(ELIGIBILITY_AMOUNT, dcrExpense.getEligibility_Amount());
                    values.put(EXPENSE_GROUP_ID, dcrExpense.getExpense_Group_Id());
                    values.put(REMARKS, dcrExpense.getRemarks());
                    values.put(EXPENSE_TYPE_NAME, dcrExpense.getExpense_Type_Name());
                    values.put(FLAG, dcrExpense.getFlag());
                    database.insert(TABLE_DCR_Expense, null, values);
                }
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Merges server attachments in two passes. Doing all deletes before any insert matters. For
     * example, two server attachments for code X: interleaving would insert the first, then the
     * second's delete would remove it, because the first now has a Blob_Url. With separate passes,
     * both end up stored.
     */
    public void UpdateDCRExpenseAttachmentDataFromAPI(List<DCRExpenseAttachment> attachmentList) {
        try {
            DBConnectionOpen();


            for (DCRExpenseAttachment dcrExpenseAttachment : attachmentList) {
                // Only rows with a non-empty Blob_Url are removed, so local attachments whose
                // Blob_Url is still null or empty survive the merge.
                String strWhereClause = "DCR_Code = ?  AND ifnull(Blob_Url,'')<>'' ";
                // Flag "F" (any case) maps to master flag 1 and every other value to 2. A null
                // flag throws NullPointerException, which propagates after the connection closes.
                if (GetDCRIdForUnapproveDCRInsert(dcrExpenseAttachment.getDCR_Code(), dcrExpenseAttachment.getFlag().equalsIgnoreCase("F") ? 1 : 2) > -1)
                    database.delete("tran_dcr_Expense_Attachement", strWhereClause,
                            new String[]{String.valueOf(dcrExpenseAttachment.getDCR_Code())});
            }

            for (DCRExpenseAttachment dcrExpenseAttachment : attachmentList) {
                int ir_flag = -1;
                if (dcrExpenseAttachment.getFlag().equalsIgnoreCase("F")) {
                    ir_flag = 1;
                }else {
                    ir_flag = 2;
                }

                // The lookup runs again for each attachment, and the row is stored under the local
                // DCR_Id it returns.
                int DCR_Id = GetDCRIdForUnapproveDCRInsert(dcrExpenseAttachment.getDCR_Code(), ir_flag);
                ContentValues values = new ContentValues();
                if (DCR_Id > -1)
                {
                    values.clear();
                    values.put(DCR_CODE, dcrExpenseAttachment.getDCR_Code());
                    values.put(DCR_ID, DCR_Id);
                    values.put(DCR_ACTUAL_DATE, dcrExpenseAttachment.getDCR_Actual_Date());
                    values.put("Blob_Url", dcrExpenseAttachment.getBlob_Url());
                    values.put("Uploaded_File_Name", dcrExpenseAttachment.getUploaded_File_Name());
                    values.put("Attachment_Size", dcrExpenseAttachment.getAttachment_Size());
                    values.put(FLAG, dcrExpenseAttachment.getFlag());
                    values.put("Attachment_File_Path", dcrExpenseAttachment.getAttacthmentFilePath());
                    database.insert("tran_dcr_Expense_Attachement", null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Loads every expense row of one DCR with no join or date filter. It uses the lighter mapper,
     * so IsPrefill and IsMandatory keep their defaults on the returned models.
     */
    public void getDCRExpenseDetailsBasedOnDCRId(int dcrId){
            String selectQuery = "SELECT Expense_Group_Id, Expense_Type_Name, DCR_Expense_Type_Code,  Expense_Amount, Remarks," +
                    " DCR_Expense_Type_Id, DCR_Id  FROM tran_DCR_Expense " +
                    "  WHERE DCR_Id = "+dcrId;
            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(selectQuery, null);
                List<DCRExpense> dcrExpenses = getDCRExpensesDetailsFromCursor(cursor);
                cursor.close();
                getDCRExpenseCB.getDCRExpenseSuccessCB(dcrExpenses);
            } catch (Throwable t) {
                getDCRExpenseCB.getDCRExpenseFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }
    }

    /**
     * Reads seven columns. Any query passed here must select each of them, or reading the missing
     * index of -1 throws.
     */
    private List<DCRExpense> getDCRExpensesDetailsFromCursor(Cursor cursor) {
        List<DCRExpense> lstDcrExpenses = new ArrayList<DCRExpense>();

        if(cursor!=null && cursor.getCount() > 0){
            cursor.moveToFirst();

            int DCR_Expense_ID_Index = cursor.getColumnIndex(DCR_EXPENSE_TYPE_ID);
            int DCR_Expense_Type_Code_Index = cursor.getColumnIndex(DCR_EXPENSE_TYPE_CODE);
            int Expense_Type_Name_Index = cursor.getColumnIndex(EXPENSE_TYPE_NAME);
            int Expense_Amount_Index = cursor.getColumnIndex(EXPENSE_AMOUNT);
            int Remarks_Index = cursor.getColumnIndex(REMARKS);
            int DCR_Id_Index = cursor.getColumnIndex(DCR_ID);
            int Expense_Group_Id = cursor.getColumnIndex(EXPENSE_GROUP_ID);

            do{
                DCRExpense dcrExpense = new DCRExpense();
                dcrExpense.setDCR_Expense_Type_Id(cursor.getInt(DCR_Expense_ID_Index));
                dcrExpense.setDCR_Expense_Type_Code(cursor.getString(DCR_Expense_Type_Code_Index));
                dcrExpense.setExpense_Type_Name(cursor.getString(Expense_Type_Name_Index));
                dcrExpense.setExpense_Amount(cursor.getDouble(Expense_Amount_Index));
                dcrExpense.setRemarks(cursor.getString(Remarks_Index));
                dcrExpense.setDCR_Id(cursor.getInt(DCR_Id_Index));
                dcrExpense.setExpense_Group_Id(cursor.getInt(Expense_Group_Id));


                lstDcrExpenses.add(dcrExpense);

            }while (cursor.moveToNext());
        }
        return lstDcrExpenses;
    }

    /**
     * Fetches the approval list for the given parameters. A null body or status other than 1
     * reports "No Records Found", and a transport error reports its message.
     */
    public void GetExpenseApprovalDetailsFromAPI(ExpenseApprovalParameterModel expenseApprovalParameterModel) {

        DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

        Call<APIResponse<ExpenseApprovalModel>> call = dcrExpenseDetailsService.getExpenseApprovalCall(expenseApprovalParameterModel);

        call.enqueue(new Callback<APIResponse<ExpenseApprovalModel>>() {
            @Override
            public void onResponse(Call<APIResponse<ExpenseApprovalModel>> call, Response<APIResponse<ExpenseApprovalModel>> response) {
                APIResponse<ExpenseApprovalModel> apiResponse = response.body();

                if (apiResponse != null &&
                        apiResponse.getStatus() == 1) {
                    List<ExpenseApprovalModel> lstExpenseApprovals = apiResponse.getResult();
                    getExpenseApprovalCB.getExpenseApprovalSuccessCB(lstExpenseApprovals);
                } else {
                    getExpenseApprovalCB.getExpenseApprovalFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<ExpenseApprovalModel>> call, Throwable t) {
                getExpenseApprovalCB.getExpenseApprovalFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Arguments are passed to the service in the order received; the service interface decides how
     * each is sent.
     */
    public void GetExpenseApprovalClaimDetailsFromAPI(String companyCode, String priViledgeUserCode, String priViledgeUserTypeCode, String fromDate,
                                                      String toDate, String claimCode, String actionType, String entity) {

        DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

        Call<APIResponse<ExpenseApprovalClaimDetailsModel>> call = dcrExpenseDetailsService.getExpenseClaimDetails(companyCode, priViledgeUserCode, priViledgeUserTypeCode,
                fromDate, toDate, claimCode, actionType, entity);

        call.enqueue(new Callback<APIResponse<ExpenseApprovalClaimDetailsModel>>() {
            @Override
            public void onResponse(Call<APIResponse<ExpenseApprovalClaimDetailsModel>> call, Response<APIResponse<ExpenseApprovalClaimDetailsModel>> response) {
                APIResponse<ExpenseApprovalClaimDetailsModel> apiResponse = response.body();

                if (apiResponse != null &&
                        apiResponse.getStatus() == 1) {
                    List<ExpenseApprovalClaimDetailsModel> expenseClaimDetailsModels = apiResponse.getResult();
                    getExpenseApprovalDetailsCB.getExpenseApprovalDetailsSuccessCB(expenseClaimDetailsModels);
                } else {
                    getExpenseApprovalDetailsCB.getExpenseApprovalDetailsFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<ExpenseApprovalClaimDetailsModel>> call, Throwable t) {
                getExpenseApprovalDetailsCB.getExpenseApprovalDetailsFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Monthly claim details for a year and month, reported through
     * getExpenseApprovalMonthlyDetailsCB with the same success and failure rules as the other
     * approval calls.
     */
    public void GetExpenseApprovalClaimDetailsMonthlyFromAPI(String companyCode, String priViledgeUserCode, String year, String month, String actionType) {

        DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

        Call<APIResponse<ExpenseApprovalClaimDetailsMonthlyModel>> call = dcrExpenseDetailsService.getExpenseClaimMonthlyDetails(companyCode, priViledgeUserCode,
                year, month, actionType);

        call.enqueue(new Callback<APIResponse<ExpenseApprovalClaimDetailsMonthlyModel>>() {
            @Override
            public void onResponse(Call<APIResponse<ExpenseApprovalClaimDetailsMonthlyModel>> call, Response<APIResponse<ExpenseApprovalClaimDetailsMonthlyModel>> response) {
                APIResponse<ExpenseApprovalClaimDetailsMonthlyModel> apiResponse = response.body();
                if (apiResponse != null &&
                        apiResponse.getStatus() == 1) {
                    List<ExpenseApprovalClaimDetailsMonthlyModel> claimDetailsMonthlyModels = apiResponse.getResult();
                    getExpenseApprovalMonthlyDetailsCB.getExpenseApprovalDetailsMonthlySuccessCB(claimDetailsMonthlyModels);
                } else {
                    getExpenseApprovalMonthlyDetailsCB.getExpenseApprovalDetailsMonthlyFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ExpenseApprovalClaimDetailsMonthlyModel>> call, Throwable t) {
                getExpenseApprovalMonthlyDetailsCB.getExpenseApprovalDetailsMonthlyFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Fetches approval attachments for a company and user, reported through
     * getExpenseApprovalAttachmentCB.
     */
    public void GetExpenseApprovalAttachmentFromAPI(String companyCode, String priViledgeUserCode) {

        DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

        Call<APIResponse<ExpenseApprovalAttachmentModel>> call = dcrExpenseDetailsService.getExpenseApprovalAttachmentDetails(companyCode, priViledgeUserCode);

        call.enqueue(new Callback<APIResponse<ExpenseApprovalAttachmentModel>>() {
            @Override
            public void onResponse(Call<APIResponse<ExpenseApprovalAttachmentModel>> call, Response<APIResponse<ExpenseApprovalAttachmentModel>> response) {
                APIResponse<ExpenseApprovalAttachmentModel> apiResponse = response.body();
                if (apiResponse != null &&
                        apiResponse.getStatus() == 1) {

                    List<ExpenseApprovalAttachmentModel> attachmentModels = apiResponse.getResult();
                    getExpenseApprovalAttachmentCB.getExpenseApprovalAttachmentSuccessCB(attachmentModels);
                } else {
                    getExpenseApprovalAttachmentCB.getExpenseApprovalAttachmentFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ExpenseApprovalAttachmentModel>> call, Throwable t) {
                getExpenseApprovalAttachmentCB.getExpenseApprovalAttachmentFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Submits one approval. On status 1 the success callback receives the server's message text,
     * not the result list.
     */
    public void GetExpenseUploadSingleApprovalToAPI(ExpenseSingleApprovalUploadModel expenseApprovalUploadModel) {

        DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

        Call<APIResponse<String>> call = dcrExpenseDetailsService.getExpenseSingleUploadDetails(expenseApprovalUploadModel);

        call.enqueue(new Callback<APIResponse<String>>() {
            @Override
            public void onResponse(Call<APIResponse<String>> call, Response<APIResponse<String>> response) {
                APIResponse<String> apiResponse = response.body();

                if (apiResponse != null &&
                        apiResponse.getStatus() == 1) {

                    String model = apiResponse.getMessage();
                    getExpenseApprovalSingleUploadCB.getExpenseSingleUploadSuccessCB(model);
                } else {
                    getExpenseApprovalSingleUploadCB.getExpenseSingleUploadFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<String>> call, Throwable t) {
                getExpenseApprovalSingleUploadCB.getExpenseSingleUploadFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Submits several approvals in one request. As with the single upload, success passes
     * apiResponse.getMessage().
     */
    public void GetExpenseUploadMultiApprovalToAPI(String companyCodey, String userCode, String userTypeCode, String actionType,
                                                   List<ExpenseApprovalMultiUploadModel> expenseApprovalMultiUploadModel) {

        DCRExpenseDetailsService dcrExpenseDetailsService = RetrofitAPIBuilder.getInstance().create(DCRExpenseDetailsService.class);

        Call<APIResponse<String>> call = dcrExpenseDetailsService.getExpenseMultiUpload(companyCodey, userCode, userTypeCode, actionType, expenseApprovalMultiUploadModel);

        call.enqueue(new Callback<APIResponse<String>>() {
            @Override
            public void onResponse(Call<APIResponse<String>> call, Response<APIResponse<String>> response) {
                APIResponse<String> apiResponse = response.body();

                if (apiResponse != null &&
                        apiResponse.getStatus() == 1) {

                    String model = apiResponse.getMessage();

                    getExpenseApprovalMultiUploadCB.getExpenseMultiUploadSuccessCB(model);
                } else {
                    getExpenseApprovalMultiUploadCB.getExpenseMultiUploadFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<String>> call, Throwable t) {
                getExpenseApprovalMultiUploadCB.getExpenseMultiUploadFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Must be called before any method that reports through getDCRExpenseCB.
     */
    public void SetDCRExpenseCB(GetDCRExpenseCB getDCRExpenseCB) {
        this.getDCRExpenseCB = getDCRExpenseCB;
    }

    /**
     * Receives expense lists from the local reads and the server fetches. The failure text is
     * either an exception message or one built by this class.
     */
    public interface GetDCRExpenseCB {
        void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenses);

        void getDCRExpenseFailureCB(String errorMessage);
    }


    /**
     * Must be called before DCRInsertExpenses, insertPrefillExpenseToDCRExpense or
     * DeleteDCRExpenseDetails, which all report through this slot.
     */
    public void SetInsertOrUpdateDCRExpenseCB(InsertOrUpdateDCRExpenseCB insertOrUpdateDCRExpenseCB) {
        this.insertOrUpdateDCRExpenseCB = insertOrUpdateDCRExpenseCB;
    }

    /**
     * The int passed on success depends on the caller: a new rowid or a changed-row count from
     * DCRInsertExpenses, an inserted-row count from the prefill rebuild, or 1 from
     * DeleteDCRExpenseDetails.
     */
    public interface InsertOrUpdateDCRExpenseCB {
        void getDCRInsertOrUpDateDCRExpenseSuccessCB(int dcrExpenseId);

        void getDCRInsertOrUpDateDCRExpenseFailureCB(String errorMessage);
    }

    /**
     * Receives attachment lists from local reads and server fetches.
     */
    public interface GetDCRExpenseAttachmentCB {
        void getDCRExpenseAttachmentSuccessCB(List<DCRExpenseAttachment> dcrAttachments);

        void getDCRExpenseAttachmentFailureCB(String errMessage);
    }

    /**
     * Register before GetExpenseApprovalDetailsFromAPI.
     */
    public void setExpenseApprovalCB(GetExpenseApprovalCB getExpenseApprovalCB) {
        this.getExpenseApprovalCB = getExpenseApprovalCB;
    }

    public interface GetExpenseApprovalCB {
        void getExpenseApprovalSuccessCB(List<ExpenseApprovalModel> expenseApprovalModels);

        void getExpenseApprovalFailureCB(String errorMessage);
    }


    /**
     * Register before GetExpenseApprovalClaimDetailsFromAPI.
     */
    public void setExpenseApprovalDetailsCB(GetExpenseApprovalDetailsCB getExpenseApprovalDetailsCB) {
        this.getExpenseApprovalDetailsCB = getExpenseApprovalDetailsCB;
    }

    public interface GetExpenseApprovalDetailsCB {
        void getExpenseApprovalDetailsSuccessCB(List<ExpenseApprovalClaimDetailsModel> expenseClaimDetailsModels);

        void getExpenseApprovalDetailsFailureCB(String errorMessage);
    }

    /**
     * Register before GetExpenseApprovalClaimDetailsMonthlyFromAPI.
     */
    public void setExpenseApprovalMonthlyDetailsCB(GetExpenseApprovalMonthlyDetailsCB getExpenseApprovalMonthlyDetailsCB) {
        this.getExpenseApprovalMonthlyDetailsCB = getExpenseApprovalMonthlyDetailsCB;
    }

    public interface GetExpenseApprovalMonthlyDetailsCB {
        void getExpenseApprovalDetailsMonthlySuccessCB(List<ExpenseApprovalClaimDetailsMonthlyModel> expenseClaimDetailsModels);

        void getExpenseApprovalDetailsMonthlyFailureCB(String errorMessage);
    }

    /**
     * Register before GetExpenseApprovalAttachmentFromAPI.
     */
    public void setExpenseApprovalAttachmentsCB(GetExpenseApprovalAttachmentCB getExpenseApprovalAttachmentCB) {
        this.getExpenseApprovalAttachmentCB = getExpenseApprovalAttachmentCB;
    }

    public interface GetExpenseApprovalAttachmentCB {
        void getExpenseApprovalAttachmentSuccessCB(List<ExpenseApprovalAttachmentModel> approvalAttachmentModels);

        void getExpenseApprovalAttachmentFailureCB(String errorMessage);
    }

    /**
     * Register before GetExpenseUploadSingleApprovalToAPI.
     */
    public void setExpenseApprovalSingleUploadCB(GetExpenseApprovalSingleUploadCB getExpenseApprovalSingleUploadCB) {
        this.getExpenseApprovalSingleUploadCB = getExpenseApprovalSingleUploadCB;
    }

    /**
     * On success, the message string is the server's message field.
     */
    public interface GetExpenseApprovalSingleUploadCB {
        void getExpenseSingleUploadSuccessCB(String message);

        void getExpenseSingleUploadFailureCB(String errorMessage);
    }

    /**
     * Register before GetExpenseUploadMultiApprovalToAPI.
     */
    public void setExpenseApprovalMultiUploadCB(GetExpenseApprovalMultiUploadCB getExpenseApprovalMultiUploadCB) {
        this.getExpenseApprovalMultiUploadCB = getExpenseApprovalMultiUploadCB;
    }

    public interface GetExpenseApprovalMultiUploadCB {
        void getExpenseMultiUploadSuccessCB(String status);

        void getExpenseMultiUploadFailureCB(String errorMessage);
    }

    /**
     * Must be set before GetExpenseAttachment, GetFieldExpenseAttachmentDetailsBasedOnDate or
     * either attachment fetch from the server.
     */
    public void SetDCRExpenseAttachmentCB(GetDCRExpenseAttachmentCB getDCRExpenseAttachmentCB) {
        this.getDCRExpenseAttachmentCB = getDCRExpenseAttachmentCB;
    }


    /**
     * Builds the CREATE TABLE statement for the expense table; the caller runs it.
     * DCR_Expense_Type_Id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the SQLite rowid. That is
     * why insert() returns it, and why inserts that omit it get a fresh, never-reused key. IF NOT
     * EXISTS makes rerunning the statement harmless on an existing table.
     */
    public static String Create()
    {StringBuilder DCRExpenseDetails = new StringBuilder();
        DCRExpenseDetails.append(" CREATE TABLE IF NOT EXISTS " + TABLE_DCR_Expense);
        DCRExpenseDetails.append("(" + DCR_ID + " INTEGER");
        DCRExpenseDetails.append("," + DCR_CODE + " TEXT");
        DCRExpenseDetails.append("," + DCR_EXPENSE_TYPE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        DCRExpenseDetails.append("," + DCR_EXPENSE_TYPE_CODE + " TEXT");
        DCRExpenseDetails.append("," + EXPENSE_AMOUNT + " FLOAT");
        DCRExpenseDetails.append("," + EXPENSE_MODE + " TEXT");
        DCRExpenseDetails.append("," + EXPENSE_CLAIM_CODE + " TEXT");
        DCRExpenseDetails.append("," + ELIGIBILITY_AMOUNT + " FLOAT");
        DCRExpenseDetails.append("," + EXPENSE_GROUP_ID + " INTEGER");
        DCRExpenseDetails.append("," + REMARKS + " TEXT");
        DCRExpenseDetails.append("," + EXPENSE_TYPE_NAME + " TEXT)");

        return DCRExpenseDetails.toString();
    }

    /**
     * Attachment table DDL. Attachment_Id is the autoincrement rowid used by the id-based delete.
     * Flag is TEXT, so the flag is compared as a string, such as "F" in the server merge or '1' in
     * the local date query.
     */
    public static String CreateTranDCRExpenseAttachement() {
        StringBuilder TranPlanAttachementSB = new StringBuilder();
        TranPlanAttachementSB.append(" CREATE TABLE IF NOT EXISTS " + "tran_dcr_Expense_Attachement");
        TranPlanAttachementSB.append("(" + "Attachment_Id INTEGER PRIMARY KEY AUTOINCREMENT");
        TranPlanAttachementSB.append("," + "DCR_Id INTEGER");
        TranPlanAttachementSB.append("," + "DCR_Code TEXT");
        TranPlanAttachementSB.append("," + "Flag TEXT");
        TranPlanAttachementSB.append("," + "DCR_Actual_Date TEXT");
        TranPlanAttachementSB.append("," + "Uploaded_File_Name TEXT");
        TranPlanAttachementSB.append("," + "Attachment_Size TEXT");
        TranPlanAttachementSB.append("," + "Attachment_File_Path TEXT");
        TranPlanAttachementSB.append("," + "Blob_Url TEXT");
        TranPlanAttachementSB.append(")");
        return TranPlanAttachementSB.toString();
    }

}

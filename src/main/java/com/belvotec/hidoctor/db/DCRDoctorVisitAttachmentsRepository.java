/*
 * Keeps visit attachments and digital signatures in local SQLite tables, and fetches the same
 * kinds of records from the server. Each database method opens the shared mSQLiteDatabase handle
 * through DBConnectionOpen and closes it in a finally block, so a handle lives for one call only.
 * Several methods pass results to caller-set listeners (InsertDCRAttachments, GetDCRAttachments,
 * GetDCRLeaveAttachments) instead of, or as well as, returning them, so the matching setter must
 * be called first. The pending-upload queries treat a row as waiting while its Blob_Url is empty,
 * and the methods that write a Blob_Url take the row out of that set.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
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
 * Every public database method opens and closes the connection itself, so callers never manage it,
 * except for GetDCRIdForUnapproveDCRInsert, which uses a handle that is already open.
 */
public class DCRDoctorVisitAttachmentsRepository extends DatabaseHandler {
    /**
     * Handle shared by every method. DBConnectionOpen sets it and DBConnectionClose closes it.
     * Each call reopens and closes this one field, so calls on one instance should not overlap:
     * one call's close would end the handle another call is still reading.
     */
    SQLiteDatabase mSQLiteDatabase;
    Context mContext;
    /**
     * These listeners stay null until the setters below run. Any method that reports through one
     * of them needs that listener set before the call.
     */
    InsertDCRAttachments mInsertDCRAttachments;
    GetDCRAttachments mGetDCRAttachments;
    GetDCRLeaveAttachments mGetDCRLeaveAttachments;
    /**
     * Cached request object reused by getDCRParameterV59. Each call overwrites all its fields, so
     * a reference returned earlier changes as well.
     */
    DCRParameterV59 mDCRParameterV59;
    /**
     * Read once from preferences in the constructor, so later preference changes do not reach
     * these fields. getDCRParameterV59, by contrast, reads preferences again on every call.
     */
    String mUserCode, mRegionCode, mCompanyCode;
    DatabaseHandler mDatabaseHandler;

    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRDoctorVisitAttachmentsRepository.class);

    /**
     * Connections come from the separate mDatabaseHandler created here, not from this object's own
     * DatabaseHandler state.
     */
    public DCRDoctorVisitAttachmentsRepository(Context context) {
        super(context);
        mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);
        this.mCompanyCode = PreferenceUtils.getCompanyCode(mContext);
        this.mUserCode = PreferenceUtils.getUserCode(mContext);
        this.mRegionCode = PreferenceUtils.getRegionCode(mContext);
    }

    /**
     * Returns the DDL for the attachment table, and IF NOT EXISTS lets it run on every open
     * without error. Column names must match the ContentValues keys and cursor lookups below.
     * SQLite matches column names without regard to case, so Dcr_Actual_Date here and
     * DCR_Actual_Date in other queries name the same column.
     */
    public static String Create_DCR_Doctor_Visit_Attachment() {
        final String CREATE_DCR_Doctor_Visit_Attachment = "CREATE TABLE IF NOT EXISTS "
                + "tran_DCR_Doctor_Visit_Attachment" + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Visit_Code" + " TEXT," + "DCR_Id" + " INT," + "Visit_Id" + " INT," +
                "" + "Attachment_Size" + " INT," + "Blob_Url" + " TEXT," + "Uploaded_File_Name" + " TEXT," + "Dcr_Actual_Date"
                + " TEXT," + "Doctor_Name"
                + " TEXT," + "Speciality_Name" + " TEXT" + ");";
        return CREATE_DCR_Doctor_Visit_Attachment;
    }

    /**
     * Returns the DDL for the signature table, which the methods below look up by DCR_Id,
     * Visit_Id, User_Code, Region_Code and Entity_Type. The ids are declared INT, so the string
     * selection arguments those methods bind still compare equal through SQLite's integer
     * affinity; for example, '12' matches 12.
     */
    public static String Create_DCR_Digital_Signature() {
        final String CREATE_DCR_Digital_Signature = "CREATE TABLE IF NOT EXISTS "
                + "tran_DCR_Digital_Signature" + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "DCR_Visit_Code" + " TEXT," + "DCR_Id" + " INT," + "Visit_Id" + " INT,"
                + "Blob_Url" + " TEXT," + "Uploaded_File_Name" + " TEXT,"
                + "Created_Date_Time" + " TEXT," + "User_Code"
                + " TEXT," + "User_Name" + " TEXT,"
                + "Region_Code" + " TEXT,"
                + "Entity_Type" + " TEXT" + ");";
        return CREATE_DCR_Digital_Signature;
    }


    /**
     * Fetches a writable handle into the shared field. Every public database method calls this
     * first and DBConnectionClose last.
     */
    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Closes only while the handle is still open, so a second close in the same call does nothing.
     * DBConnectionOpen must have run at least once before this, because the field starts out null.
     */
    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }

    /**
     * Inserts every item into the signature table inside one transaction and reports the number of
     * accepted rows through mInsertDCRAttachments. With clearFlag true, the whole table is emptied
     * first.
     */
    public void insertBulkDCRDigitalSignature(List<DCRDoctorVisitAttachment> lstDCR, boolean clearFlag) {
        DBConnectionOpen();
        ContentValues digitalSignatureValues = new ContentValues();
        try {
            if (clearFlag) {
                // The delete runs before beginTransaction, so it commits on its own. It is not
                // undone if a later insert throws.
                mSQLiteDatabase.delete("tran_DCR_Digital_Signature", null, null);
            }
            mSQLiteDatabase.beginTransaction();
            long count = 0;

            // One ContentValues is reused for all items. Calling clear() at the top of each pass
            // keeps keys left from the previous item out of the next row.
            for (DCRDoctorVisitAttachment dcrDoctorVisitAttachment : lstDCR) {
                digitalSignatureValues.clear();
                digitalSignatureValues.put("DCR_Visit_Code", dcrDoctorVisitAttachment.getDCR_Visit_Code());
                digitalSignatureValues.put("DCR_Id", dcrDoctorVisitAttachment.getDCR_Id());
                digitalSignatureValues.put("Visit_Id", dcrDoctorVisitAttachment.getVisit_Id());
                digitalSignatureValues.put("Uploaded_File_Name", dcrDoctorVisitAttachment.getUploaded_File_Name());
                digitalSignatureValues.put("Blob_Url", dcrDoctorVisitAttachment.getBlob_Url());
                digitalSignatureValues.put("Created_Date_Time", dcrDoctorVisitAttachment.getCreated_DateTime());
                digitalSignatureValues.put("User_Code", dcrDoctorVisitAttachment.getEntity_Code());
                digitalSignatureValues.put("User_Name", dcrDoctorVisitAttachment.getEntity_Name());
                digitalSignatureValues.put("Region_Code", dcrDoctorVisitAttachment.getEntity_Region_Code());
                digitalSignatureValues.put("Entity_Type", dcrDoctorVisitAttachment.getEntity_Type());
                digitalSignatureValues.put("Signature_Remarks", dcrDoctorVisitAttachment.getSignature_Remarks());
                digitalSignatureValues.put("DCR_Actual_Date", dcrDoctorVisitAttachment.getDCR_Actual_Date());
                digitalSignatureValues.put("Visited_Customer_Code", dcrDoctorVisitAttachment.getVisited_Customer_Code());
                // insert returns -1 for a rejected row instead of throwing, so count tallies only
                // accepted rows. For a list of three where the second row is rejected, the
                // listener receives 2.
                long rowInserted = mSQLiteDatabase.insert("tran_DCR_Digital_Signature", null, digitalSignatureValues);
                if (rowInserted != -1) {
                    count++;
                }
            }
            // The success listener runs before setTransactionSuccessful, while the transaction is
            // still open. If the listener throws, the catch reports a failure and endTransaction
            // rolls back every inserted row.
            mInsertDCRAttachments.InsertDCRAttachmentsSuccess((int) count);
            mSQLiteDatabase.setTransactionSuccessful();

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mInsertDCRAttachments.InsertDCRAttachmentsFailure(ex.toString());
        } finally {
            // endTransaction commits only when setTransactionSuccessful has run. Otherwise every
            // insert from the loop is discarded.
            mSQLiteDatabase.endTransaction();
            DBConnectionClose();
        }
    }

    /**
     * Replaces or adds one signature row and reports no listener. It returns the new row id cast
     * to int. The result is -1 when insert rejects the row, and 0 when an exception stops the
     * method before insert returns.
     */
    public int singleInsertDCRDigitalSignature(DCRDoctorVisitAttachment digitalSignature, boolean clearFlag) {
        DBConnectionOpen();
        ContentValues digitalSignatureValues = new ContentValues();
        long rowInserted = 0;
        try {
            // With clearFlag true, only rows sharing all five key values of this signature are
            // deleted. An existing signature for the same DCR, visit, user, region and entity type
            // is therefore replaced rather than duplicated. This delete also runs outside the
            // transaction.
            if (clearFlag) {
                mSQLiteDatabase.delete("tran_DCR_Digital_Signature",
                        "DCR_Id=? AND Visit_Id = ? AND User_Code = ? AND Region_Code = ? AND Entity_Type = ?",
                        new String[]{String.valueOf(digitalSignature.getDCR_Id()), String.valueOf(digitalSignature.getVisit_Id()), digitalSignature.getEntity_Code(),
                                digitalSignature.getEntity_Region_Code(), digitalSignature.getEntity_Type()});
            }
            mSQLiteDatabase.beginTransaction();
            digitalSignatureValues.clear();
            digitalSignatureValues.put("DCR_Visit_Code", digitalSignature.getDCR_Visit_Code());
            digitalSignatureValues.put("DCR_Id", digitalSignature.getDCR_Id());
            digitalSignatureValues.put("Visit_Id", digitalSignature.getVisit_Id());
            digitalSignatureValues.put("Uploaded_File_Name", digitalSignature.getUploaded_File_Name());
            digitalSignatureValues.put("Blob_Url", digitalSignature.getBlob_Url());
            digitalSignatureValues.put("Created_Date_Time", digitalSignature.getCreated_DateTime());
            digitalSignatureValues.put("User_Code", digitalSignature.getEntity_Code());
            digitalSignatureValues.put("User_Name", digitalSignature.getEntity_Name());
            digitalSignatureValues.put("Region_Code", digitalSignature.getEntity_Region_Code());
            digitalSignatureValues.put("Entity_Type", digitalSignature.getEntity_Type());
            digitalSignatureValues.put("Signature_Remarks", digitalSignature.getSignature_Remarks());
            digitalSignatureValues.put("DCR_Actual_Date", digitalSignature.getDCR_Actual_Date());
            digitalSignatureValues.put("Visited_Customer_Code", digitalSignature.getVisited_Customer_Code());
            rowInserted = mSQLiteDatabase.insert("tran_DCR_Digital_Signature", null, digitalSignatureValues);
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            mSQLiteDatabase.endTransaction();
            DBConnectionClose();
        }
        return (int) rowInserted;
    }

    /**
     * Changes only DCR_Visit_Code, and only on rows matching all five key values; every other
     * column keeps its stored value. Errors are logged and not reported to the caller.
     */
    public void updateDCRDigitalSignature(DCRDoctorVisitAttachment digitalSignature) {
        DBConnectionOpen();
        try {
            ContentValues digitalSignatureValues = new ContentValues();
            digitalSignatureValues.put("DCR_Visit_Code", digitalSignature.getDCR_Visit_Code());
            mSQLiteDatabase.update("tran_DCR_Digital_Signature", digitalSignatureValues,
                    "DCR_Id=? AND Visit_Id = ? AND User_Code = ? AND "
                            + "Region_Code = ? AND Entity_Type = ?",
                    new String[]{String.valueOf(digitalSignature.getDCR_Id()), String.valueOf(digitalSignature.getVisit_Id()),
                            digitalSignature.getEntity_Code(), digitalSignature.getEntity_Region_Code(),
                            digitalSignature.getEntity_Type()});
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns how many rows the five-key match removed. The result is 0 when nothing matched or
     * when the delete threw.
     */
    public int deleteDCRDigitalSignature(DCRDoctorVisitAttachment digitalSignature) {
        DBConnectionOpen();
        int rowAffected = 0;
        try {
            rowAffected = mSQLiteDatabase.delete("tran_DCR_Digital_Signature",
                    "DCR_Id=? AND Visit_Id = ? AND User_Code = ? AND Region_Code = ? AND Entity_Type = ?",
                    new String[]{String.valueOf(digitalSignature.getDCR_Id()), String.valueOf(digitalSignature.getVisit_Id()), digitalSignature.getEntity_Code(), digitalSignature.getEntity_Region_Code(), digitalSignature.getEntity_Type()});
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return rowAffected;
    }

    /**
     * Loads all signatures for one DCR and visit, returning them and also passing them to
     * mGetDCRAttachments. No rows gives an empty list plus a success call. An exception gives a
     * null return and the fixed failure text.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRDigitalSignatureWithInterface(int dcr_id, int visit_id) {
        DBConnectionOpen();
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = null;
        try {
            final String cValues[] = new String[]{"_id", "Visit_Id", "Blob_Url", "DCR_Id", "DCR_Visit_Code", "Uploaded_File_Name", "Entity_Type", "Signature_Remarks",
                    "DCR_Actual_Date", "Visited_Customer_Code", "Created_Date_Time", "User_Name", "User_Code", "Region_Code"};
            Cursor cursor = mSQLiteDatabase.query("tran_DCR_Digital_Signature", cValues, "DCR_Id=? AND Visit_Id=?",
                    new String[]{String.valueOf(dcr_id), String.valueOf(visit_id)}, null, null, null);
            dcrDoctorVisitAttachments = getDCRDigitalSignatureFromCursor(cursor);
            mGetDCRAttachments.GetDCRAttachmentsSuccess(dcrDoctorVisitAttachments);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDCRAttachments.GetDCRAttachmentsFailure("Error occurred.");
        } finally {
            DBConnectionClose();
        }
        return dcrDoctorVisitAttachments;
    }

    /**
     * True when at least one signature row exists for the DCR and visit. False when there are none
     * or the query fails.
     */
    public boolean checkDigitalSignatureOrNot(int dcr_id, int visit_id) {
        DBConnectionOpen();
        boolean result = false;
        try {
            final String cValues[] = new String[]{"_id", "Visit_Id", "Blob_Url", "DCR_Id", "DCR_Visit_Code", "Uploaded_File_Name", "Entity_Type", "Signature_Remarks",
                    "DCR_Actual_Date", "Visited_Customer_Code", "Created_Date_Time", "User_Name", "User_Code", "Region_Code"};
            Cursor cursor = mSQLiteDatabase.query("tran_DCR_Digital_Signature", cValues, "DCR_Id=? AND Visit_Id=?",
                    new String[]{String.valueOf(dcr_id), String.valueOf(visit_id)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return result;

    }


    /**
     * Same lookup as getDCRDigitalSignatureWithInterface but without the listener. It returns an
     * empty list when there are no rows and null on error.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRDigitalSignatureWith(int dcr_id, int visit_id) {
        DBConnectionOpen();
        try {
            final String cValues[] = new String[]{"_id", "Visit_Id", "Blob_Url", "DCR_Id", "DCR_Visit_Code", "Uploaded_File_Name", "Entity_Type", "Signature_Remarks",
                    "DCR_Actual_Date", "Visited_Customer_Code", "Created_Date_Time", "User_Name", "User_Code", "Region_Code"};
            Cursor cursor = mSQLiteDatabase.query("tran_DCR_Digital_Signature", cValues, "DCR_Id=? AND Visit_Id=?",
                    new String[]{String.valueOf(dcr_id), String.valueOf(visit_id)}, null, null, null);
            // The mapper reads the cursor completely before this return finishes. That order
            // matters, because the finally block then closes the database the cursor reads from.
            return getDCRDigitalSignatureFromCursor(cursor);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return null;
    }

    /**
     * Looks signatures up by visit date and customer code instead of by ids. String.valueOf turns
     * a null argument into the text null, so a null input matches rows holding that literal text
     * instead of throwing.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRDigitalSignatureWithDcrDate(String dcrDate, String visitedCustomerCode) {
        DBConnectionOpen();
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = null;
        try {
            String qry = "Select * from tran_DCR_Digital_Signature where "
                    + "DCR_Actual_Date = ? and Visited_Customer_Code = ?  ";
            Cursor cursor = mSQLiteDatabase.rawQuery(qry,
                    new String[]{String.valueOf(dcrDate), String.valueOf(visitedCustomerCode)});
            dcrDoctorVisitAttachments = getDCRDigitalSignatureFromCursor(cursor);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return dcrDoctorVisitAttachments;
    }

    /**
     * True when a signature exists for this DCR, visit, user and region; errors yield false. The
     * ids are spliced into the SQL as quoted text, which still equals the INT columns through
     * integer affinity. User and region codes are bound as arguments.
     */
    public boolean checkDigitalSignWith(int dcr_id, int visit_id, String user_code, String region_code) {
        DBConnectionOpen();
        try {
            String qry = "Select * from tran_DCR_Digital_Signature where "
                    + "DCR_Id='" + dcr_id + "'" + " AND Visit_Id='" + visit_id + "'" + " AND "
                    + "User_Code=? AND Region_Code=?";
            final Cursor cursor = mSQLiteDatabase.rawQuery(qry,
                    new String[]{String.valueOf(user_code), String.valueOf(region_code)});
            if (cursor == null) {
                return false;
            }
            if (cursor.getCount() <= 0) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return false;

    }


    /**
     * Removes every signature of one user and region under a DCR, across all of that DCR's visits.
     */
    public boolean deleteCheckDigitalSignWith(int dcr_id, String user_code, String region_code) {
        DBConnectionOpen();
        try {
            String qry = "Delete from tran_DCR_Digital_Signature where "
                    + "DCR_Id='" + dcr_id + "'" + " AND "
                    + "User_Code=? AND Region_Code=?";
            mSQLiteDatabase.execSQL(qry, new Object[]{String.valueOf(user_code), String.valueOf(region_code)});
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return false;
    }

    /**
     * Follows the same flow as insertBulkDCRDigitalSignature, but for the doctor-visit attachment
     * table. An optional full clear runs outside the transaction. The inserts share one
     * transaction, and the count of accepted rows reaches mInsertDCRAttachments before the commit.
     */
    public void insertBulkDCRDoctorVisitAttachments
            (List<DCRDoctorVisitAttachment> lstDCRDoctorVisitAttachments, boolean isToClear) {
        DBConnectionOpen();
        ContentValues attachmentValues = new ContentValues();
        try {
            if (isToClear) {
                mSQLiteDatabase.delete("tran_DCR_Doctor_Visit_Attachment", null, null);
            }
            mSQLiteDatabase.beginTransaction();
            long count = 0;

            for (DCRDoctorVisitAttachment dcrDoctorVisitAttachment : lstDCRDoctorVisitAttachments) {
                attachmentValues.clear();
                attachmentValues.put("DCR_Visit_Code", dcrDoctorVisitAttachment.getDCR_Visit_Code());
                attachmentValues.put("DCR_Id", dcrDoctorVisitAttachment.getDCR_Id());
                attachmentValues.put("Visit_Id", dcrDoctorVisitAttachment.getVisit_Id());
                attachmentValues.put("Uploaded_File_Name", dcrDoctorVisitAttachment.getUploaded_File_Name());
                attachmentValues.put("Blob_Url", dcrDoctorVisitAttachment.getBlob_Url());
                attachmentValues.put("Attachment_Size", dcrDoctorVisitAttachment.getAttachment_Size());
                attachmentValues.put("Dcr_Actual_Date", dcrDoctorVisitAttachment.getDCR_Actual_Date());
                attachmentValues.put("Doctor_Name", dcrDoctorVisitAttachment.getDoctor_Name());
                attachmentValues.put("Speciality_Name", dcrDoctorVisitAttachment.getSpeciality_Name());
                long rowInserted = mSQLiteDatabase.insert("tran_DCR_Doctor_Visit_Attachment", null, attachmentValues);
                if (rowInserted != -1) {
                    count++;
                }
            }
            mInsertDCRAttachments.InsertDCRAttachmentsSuccess((int) count);
            mSQLiteDatabase.setTransactionSuccessful();

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mInsertDCRAttachments.InsertDCRAttachmentsFailure(ex.toString());
        } finally {
            mSQLiteDatabase.endTransaction();
            DBConnectionClose();
        }
    }

    /**
     * Replaces the whole attachment table with the given list. Unlike
     * insertBulkDCRDoctorVisitAttachments, there is no transaction and no listener: each insert
     * commits alone, and rejected rows are skipped silently. If an exception stops the loop, rows
     * already written stay and the rest are absent.
     */
    public void insertBulkDCRDoctorVisitAttachmentsForRefresh
            (List<DCRDoctorVisitAttachment> lstDCRDoctorVisitAttachments) {
        DBConnectionOpen();
        ContentValues attachmentValues = new ContentValues();
        try {
            // The delete is unconditional, so an empty list leaves the table empty.
            mSQLiteDatabase.delete("tran_DCR_Doctor_Visit_Attachment", null, null);

            for (DCRDoctorVisitAttachment dcrDoctorVisitAttachment : lstDCRDoctorVisitAttachments) {
                attachmentValues.clear();
                attachmentValues.put("DCR_Visit_Code", dcrDoctorVisitAttachment.getDCR_Visit_Code());
                attachmentValues.put("DCR_Id", dcrDoctorVisitAttachment.getDCR_Id());
                attachmentValues.put("Visit_Id", dcrDoctorVisitAttachment.getVisit_Id());
                attachmentValues.put("Uploaded_File_Name", dcrDoctorVisitAttachment.getUploaded_File_Name());
                attachmentValues.put("Blob_Url", dcrDoctorVisitAttachment.getBlob_Url());
                attachmentValues.put("Attachment_Size", dcrDoctorVisitAttachment.getAttachment_Size());
                attachmentValues.put("Dcr_Actual_Date", dcrDoctorVisitAttachment.getDCR_Actual_Date());
                attachmentValues.put("Doctor_Name", dcrDoctorVisitAttachment.getDoctor_Name());
                attachmentValues.put("Speciality_Name", dcrDoctorVisitAttachment.getSpeciality_Name());
                mSQLiteDatabase.insert("tran_DCR_Doctor_Visit_Attachment", null, attachmentValues);
            }


        } catch (Exception ex) {

            LOG_TRACER.e(ex);

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Refresh counterpart for signatures. It empties the table the same way and commits rows one
     * by one, as insertBulkDCRDoctorVisitAttachmentsForRefresh does.
     */
    public void insertBulkDCRDoctorVisitDigitalSignAttachmentsForRefresh
            (List<DCRDoctorVisitAttachment> lstDCRDoctorVisitAttachments) {
        DBConnectionOpen();
        ContentValues attachmentValues = new ContentValues();
        try {
            mSQLiteDatabase.delete("tran_DCR_Digital_Signature", null, null);
            for (DCRDoctorVisitAttachment dcrDoctorVisitAttachment : lstDCRDoctorVisitAttachments) {
                attachmentValues.clear();
                // The visit code comes from getDCR_Doctor_Visit_Code, as in
                // UpdateDCRAttachmentsDigitalSignDataFromAPI. The local insert methods read
                // getDCR_Visit_Code instead.
                attachmentValues.put("DCR_Visit_Code", dcrDoctorVisitAttachment.getDCR_Doctor_Visit_Code());
                attachmentValues.put("DCR_Id", dcrDoctorVisitAttachment.getDCR_Id());
                attachmentValues.put("Visit_Id", dcrDoctorVisitAttachment.getVisit_Id());
                attachmentValues.put("Uploaded_File_Name", dcrDoctorVisitAttachment.getUploaded_File_Name());
                attachmentValues.put("Blob_Url", dcrDoctorVisitAttachment.getBlob_Url());
                attachmentValues.put("Created_Date_Time", dcrDoctorVisitAttachment.getCreated_DateTime());
                attachmentValues.put("User_Code", dcrDoctorVisitAttachment.getEntity_Code());
                attachmentValues.put("User_Name", dcrDoctorVisitAttachment.getEntity_Name());
                attachmentValues.put("Region_Code", dcrDoctorVisitAttachment.getEntity_Region_Code());
                attachmentValues.put("Entity_Type", dcrDoctorVisitAttachment.getEntity_Type());
                attachmentValues.put("Signature_Remarks", dcrDoctorVisitAttachment.getSignature_Remarks());
                attachmentValues.put("DCR_Actual_Date", dcrDoctorVisitAttachment.getDCR_Actual_Date());
                attachmentValues.put("Visited_Customer_Code", dcrDoctorVisitAttachment.getVisited_Customer_Code());
                mSQLiteDatabase.insert("tran_DCR_Digital_Signature", null, attachmentValues);
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Writes the item's DCR_Visit_Code onto every attachment of its DCR and visit, so all files of
     * one visit share the code. The pending-upload queries skip rows whose DCR_Visit_Code is
     * empty, so this update is what makes them eligible.
     */
    public void updateDCRDoctorVisitAttachmentVisitCode(DCRDoctorVisitAttachment dcrDoctorVisitAttachment) {
        DBConnectionOpen();

        try {
            ContentValues attachmentValues = new ContentValues();
            attachmentValues.put("DCR_Visit_Code", dcrDoctorVisitAttachment.getDCR_Visit_Code());
            mSQLiteDatabase.update("tran_DCR_Doctor_Visit_Attachment", attachmentValues, "DCR_Id"
                            + "=? AND " + "Visit_Id" + " = ? "
                    , new String[]{String.valueOf(dcrDoctorVisitAttachment.getDCR_Id()), String.valueOf(dcrDoctorVisitAttachment.getVisit_Id())});
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Signature version of updateDCRDoctorVisitAttachmentVisitCode. It matches on DCR_Id and
     * Visit_Id only, so every user's and entity's signature on that visit receives the code. The
     * value is read from getDCR_Doctor_Visit_Code.
     */
    public void updateDCRDoctorVisitDigitalSignatureAttachmentVisitCode(DCRDoctorVisitAttachment digitalSignatureAttachment) {
        DBConnectionOpen();

        try {
            ContentValues attachmentValues = new ContentValues();
            attachmentValues.put("DCR_Visit_Code", digitalSignatureAttachment.getDCR_Doctor_Visit_Code());
            mSQLiteDatabase.update("tran_DCR_Digital_Signature", attachmentValues, "DCR_Id"
                            + "=? AND " + "Visit_Id" + " = ? "
                    , new String[]{String.valueOf(digitalSignatureAttachment.getDCR_Id()), String.valueOf(digitalSignatureAttachment.getVisit_Id())});
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

    }


    /**
     * Removes all attachments of one DCR and visit. The overload below removes a single row by its
     * _id.
     */
    public void deleteDCRDoctorVisitAttachementsBasedOnId(int dcr_id, int visit_id) {
        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete("tran_DCR_Doctor_Visit_Attachment", "DCR_Id=? AND Visit_Id=?"
                    , new String[]{String.valueOf(dcr_id), String.valueOf(visit_id)});
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Deletes one attachment row by primary key; an id that does not exist deletes nothing.
     */
    public void deleteDCRDoctorVisitAttachementsBasedOnId(int id) {
        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete("tran_DCR_Doctor_Visit_Attachment", "_id=?"
                    , new String[]{String.valueOf(id)});
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Deletes one signature row by primary key; an id that does not exist deletes nothing.
     */
    public void deleteDCRDoctorVisitDigitalSignAttachementsBasedOnId(int id) {
        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete("tran_DCR_Digital_Signature", "_id=?"
                    , new String[]{String.valueOf(id)});
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Returns the attachments carrying the given visit code, or an empty list when there are none.
     * A null visitCode cannot be bound as a selection argument, so the binding throws, the catch
     * logs it, and the method returns null.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRDoctorVisitAttachmentsForDoctorVisitCode
            (String visitCode) {
        DBConnectionOpen();
        try {
            final String cValues[] = new String[]{"_id", "Visit_Id", "Blob_Url", "DCR_Id", "DCR_Visit_Code", "Uploaded_File_Name", "Attachment_Size",
                    "Dcr_Actual_Date", "Doctor_Name", "Speciality_Name"};
            Cursor cursor = mSQLiteDatabase.query("tran_DCR_Doctor_Visit_Attachment", cValues, "DCR_Visit_Code=?"
                    , new String[]{visitCode}, null, null, null);
            return getDCRAttachemntsListFromCursor(cursor);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return null;
    }


    /**
     * Loads attachments for one DCR and visit, returns them, and also passes them to
     * mGetDCRAttachments. On error, the listener receives ex.toString() and the method returns
     * null.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRDoctorVisitAttachmentsBasedOnId
            (int dcr_id, int visit_id) {
        DBConnectionOpen();
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = null;
        try {
            final String cValues[] = new String[]{"_id", "Visit_Id", "Blob_Url", "DCR_Id", "DCR_Visit_Code"
                    , "Uploaded_File_Name", "Attachment_Size", "Dcr_Actual_Date", "Doctor_Name",
                    "Speciality_Name"};
            Cursor cursor = mSQLiteDatabase.query("tran_DCR_Doctor_Visit_Attachment", cValues, "DCR_Id=? AND Visit_Id=?",
                    new String[]{String.valueOf(dcr_id), String.valueOf(visit_id)}, null, null, null);
            dcrDoctorVisitAttachments = getDCRAttachemntsListFromCursor(cursor);
            cursor.close();
            mGetDCRAttachments.GetDCRAttachmentsSuccess(dcrDoctorVisitAttachments);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDCRAttachments.GetDCRAttachmentsFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
        return dcrDoctorVisitAttachments;
    }


    /**
     * Existence check: true when the DCR and visit have at least one attachment, false otherwise
     * or on error.
     */
    public boolean getDCRDoctorVisitAttachmentsCountBasedOnId(int dcr_id, int visit_id) {
        DBConnectionOpen();
        boolean result = false;
        try {
            final String cValues[] = new String[]{"_id", "Visit_Id", "Blob_Url", "DCR_Id", "DCR_Visit_Code"
                    , "Uploaded_File_Name", "Attachment_Size", "Dcr_Actual_Date", "Doctor_Name",
                    "Speciality_Name"};
            Cursor cursor = mSQLiteDatabase.query("tran_DCR_Doctor_Visit_Attachment", cValues, "DCR_Id=? AND Visit_Id=?",
                    new String[]{String.valueOf(dcr_id), String.valueOf(visit_id)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return result;

    }

    /**
     * Returns the number of attachments for the DCR and visit. The result is 0 when there are none
     * or the query fails.
     */
    public int getDCRDoctorVisitAttachmentsCountsBasedOnId(int dcr_id, int visit_id) {
        DBConnectionOpen();
        int result = 0;
        try {
            final String cValues[] = new String[]{"_id", "Visit_Id", "Blob_Url", "DCR_Id", "DCR_Visit_Code"
                    , "Uploaded_File_Name", "Attachment_Size", "Dcr_Actual_Date", "Doctor_Name",
                    "Speciality_Name"};
            Cursor cursor = mSQLiteDatabase.query("tran_DCR_Doctor_Visit_Attachment", cValues, "DCR_Id=? AND Visit_Id=?",
                    new String[]{String.valueOf(dcr_id), String.valueOf(visit_id)}, null, null, null);
            result = cursor.getCount();
            cursor.close();

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return result;

    }

    /**
     * Routes a report request. A report_status of 0 reads the local table for the DCR and visit;
     * any other value asks the server for the user's and region's attachments. Either way the
     * result arrives through mGetDCRAttachments, and the list returned by the local path is
     * dropped here.
     */
    public void getDCRDoctorVisitAttachmentsForReports(int dcr_id, int visit_id, String dcr_status, String region_code, String user_code, int report_status) {
        if (report_status == 0) {
            getDCRDoctorVisitAttachmentsBasedOnId(dcr_id, visit_id);
        } else {
            GetDoctorVisitAttachmentForReports(dcr_status, region_code, user_code);
        }

    }

    /**
     * Same routing for signatures. A status of 0 reads the local table; any other value builds a
     * parameter object with status ALL and calls GetDigitalSignDetails.
     */
    public void getDCRDoctorDigitalSignForReports(int dcr_id, int visit_id, int report_status, String user_code, String region_code) {
        if (report_status == 0) {
            getDCRDigitalSignatureWithInterface(dcr_id, visit_id);
        } else {
            DCRParameterV59 dcrParameterV59 = getDCRParameterV59("ALL", user_code, region_code);
            GetDigitalSignDetails(dcrParameterV59);
        }
    }

    /**
     * Fills the cached mDCRParameterV59 again on every call. User and region arguments are used
     * only when both are non-empty; otherwise both come from preferences. So user U1 with an empty
     * region falls back to the stored user and region together. Both dates are reset, because the
     * object is reused and an earlier caller's dates would otherwise remain.
     */
    private DCRParameterV59 getDCRParameterV59(String status, String userCode, String regionCode) {
        if (mDCRParameterV59 == null) {
            mDCRParameterV59 = new DCRParameterV59();
        }
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
        if (!TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(regionCode)) {
            mDCRParameterV59.setUserCode(userCode);
            mDCRParameterV59.setRegionCode(regionCode);
        } else {
            mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(mContext));
            mDCRParameterV59.setRegionCode(PreferenceUtils.getRegionCode(mContext));
        }
        mDCRParameterV59.setEndDate(null);
        mDCRParameterV59.setStartDate(null);
        mDCRParameterV59.setDCRStatus(status);
        return mDCRParameterV59;
    }


    /**
     * Asynchronous server fetch for reports. An empty user code falls back to the one captured at
     * construction, while the region is sent as given. There is no network check here, so an
     * offline call ends in onFailure rather than in a No Network message.
     */
    public void GetDoctorVisitAttachmentForReports(String dcr_status, String region_code, String user_code) {

        if (TextUtils.isEmpty(user_code)) {
            user_code = mUserCode;
        }
        // A new service proxy is made from RetrofitAPIBuilder.getInstance() on each call. enqueue
        // returns at once, so this method returns before the listener hears anything.
        DCRDoctorVisitService dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDoctorVisitAttachment>> call = dcrDoctorVisitService.GetDoctorVisitAttachmentForReports(mCompanyCode, user_code, region_code);
        // Retrofit calls onResponse for any HTTP reply. It calls onFailure only when no usable
        // reply was obtained, for example after a network error.
        call.enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {
                // Any non-null body counts as success, without the status check that
                // GetDoctorVisitAttachments makes. body() is null for a non-2xx reply, and that
                // case reports the localized retry message.
                if (response != null) {
                    APIResponse<DCRDoctorVisitAttachment> serverMessage = response.body();
                    if (serverMessage != null) {
                        mGetDCRAttachments.GetDCRAttachmentsSuccess(serverMessage.getResult());
                    } else {
                        mGetDCRAttachments.GetDCRAttachmentsFailure(mContext.getResources().getString(R.string.erroroccured_please_tryagain));
                    }
                } else {
                    mGetDCRAttachments.GetDCRAttachmentsFailure(mContext.getResources().getString(R.string.erroroccured_please_tryagain));
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                mGetDCRAttachments.GetDCRAttachmentsFailure(t.toString());
            }
        });
    }

    /**
     * Fetches attachments using a full parameter object. When offline, the listener receives No
     * Network at once and no request is made. A body with status 1 is a success; any other status
     * is reported as text, so status 0 with message X gives "status - 0, Message : X".
     */
    public void GetDoctorVisitAttachments(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            DCRDoctorVisitService dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRDoctorVisitAttachment>> call = dcrDoctorVisitService.GetDoctorVisitAttachment(dcrParameterV59);
            call.enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {
                    // body() is null for non-2xx replies, and those land in the "response null -
                    // No Records" branch.
                    APIResponse<DCRDoctorVisitAttachment> serverMessage = response.body();
                    if (serverMessage != null) {
                        if (serverMessage.getStatus() == 1) {
                            mGetDCRAttachments.GetDCRAttachmentsSuccess(serverMessage.getResult());
                        } else {
                            mGetDCRAttachments.GetDCRAttachmentsFailure("status - " + serverMessage.getStatus() + ", Message : " + serverMessage.getMessage());
                        }
                    } else {
                        mGetDCRAttachments.GetDCRAttachmentsFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                    mGetDCRAttachments.GetDCRAttachmentsFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            mGetDCRAttachments.GetDCRAttachmentsFailure("No Network");
        }
    }

    /**
     * Mirror of GetDoctorVisitAttachments for the signature endpoint, with the same network check,
     * status handling and messages.
     */
    public void GetDigitalSignDetails(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            DCRDoctorVisitService dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRDoctorVisitAttachment>> call = dcrDoctorVisitService.getDigitalSignature(dcrParameterV59);
            call.enqueue(new Callback<APIResponse<DCRDoctorVisitAttachment>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRDoctorVisitAttachment>> call, Response<APIResponse<DCRDoctorVisitAttachment>> response) {
                    APIResponse<DCRDoctorVisitAttachment> serverMessage = response.body();
                    if (serverMessage != null) {
                        if (serverMessage.getStatus() == 1) {
                            mGetDCRAttachments.GetDCRAttachmentsSuccess(serverMessage.getResult());
                        } else {
                            mGetDCRAttachments.GetDCRAttachmentsFailure("status - " + serverMessage.getStatus() + ", Message : " + serverMessage.getMessage());
                        }
                    } else {
                        mGetDCRAttachments.GetDCRAttachmentsFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRDoctorVisitAttachment>> call, Throwable t) {
                    mGetDCRAttachments.GetDCRAttachmentsFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            mGetDCRAttachments.GetDCRAttachmentsFailure("No Network");
        }
    }

    /**
     * Maps doctor-visit attachment rows to objects and returns an empty list for a null or empty
     * cursor. Column indexes are looked up once, before the loop. Zone, offset and
     * Created_DateTime are stamped from the current clock on every read, not from stored columns,
     * so two reads of the same row can carry different creation times.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRAttachemntsListFromCursor(Cursor cursor) {
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            // moveToFirst is needed because the do-while reads the current row before advancing.
            // The getCount check guarantees that a first row exists.
            cursor.moveToFirst();
            int attachmentId = cursor.getColumnIndex("_id");
            int visitId = cursor.getColumnIndex("Visit_Id");
            int blobUrlId = cursor.getColumnIndex("Blob_Url");
            int dcrId = cursor.getColumnIndex("DCR_Id");
            int dcrVisitCode = cursor.getColumnIndex("DCR_Visit_Code");
            int uploadFileName = cursor.getColumnIndex("Uploaded_File_Name");
            int attachmentSize = cursor.getColumnIndex("Attachment_Size");
            int dcrActualDate = cursor.getColumnIndex("Dcr_Actual_Date");
            int doctorName = cursor.getColumnIndex("Doctor_Name");
            int specialityName = cursor.getColumnIndex("Speciality_Name");

            do {
                DCRDoctorVisitAttachment dcrDoctorVisitAttachment = new DCRDoctorVisitAttachment();
                dcrDoctorVisitAttachment.setBlob_Url(cursor.getString(blobUrlId));
                dcrDoctorVisitAttachment.setDCR_Attachment_Id(cursor.getInt(attachmentId));
                dcrDoctorVisitAttachment.setDCR_Visit_Code(cursor.getString(dcrVisitCode));
                dcrDoctorVisitAttachment.setVisit_Id(cursor.getInt(visitId));
                dcrDoctorVisitAttachment.setUploaded_File_Name(cursor.getString(uploadFileName));
                dcrDoctorVisitAttachment.setDCR_Id(cursor.getInt(dcrId));
                dcrDoctorVisitAttachment.setAttachment_Size(cursor.getString(attachmentSize));
                dcrDoctorVisitAttachment.setDCR_Actual_Date(cursor.getString(dcrActualDate));
                dcrDoctorVisitAttachment.setDoctor_Name(cursor.getString(doctorName));
                dcrDoctorVisitAttachment.setSpeciality_Name(cursor.getString(specialityName));
                dcrDoctorVisitAttachment.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                dcrDoctorVisitAttachment.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                dcrDoctorVisitAttachment.setEntered_OffSet(DateHelper.getOffSet());
                dcrDoctorVisitAttachment.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
                dcrDoctorVisitAttachments.add(dcrDoctorVisitAttachment);

            } while (cursor.moveToNext());
        }
        return dcrDoctorVisitAttachments;
    }

    /**
     * Signature counterpart of getDCRAttachemntsListFromCursor. It marks each item with
     * ForDigitalSignature and copies the stored visit code into both visit-code fields.
     * Created_DateTime comes from the stored column rather than the clock, while zone and offset
     * are still stamped at read time.
     */
    public ArrayList<DCRDoctorVisitAttachment> getDCRDigitalSignatureFromCursor(Cursor cursor) {
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int attachmentId = cursor.getColumnIndex("_id");
            int visitId = cursor.getColumnIndex("Visit_Id");
            int blobUrlId = cursor.getColumnIndex("Blob_Url");
            int dcrId = cursor.getColumnIndex("DCR_Id");
            int dcrVisitCode = cursor.getColumnIndex("DCR_Visit_Code");
            int uploadFileName = cursor.getColumnIndex("Uploaded_File_Name");
            int digitalSignatureEntityType = cursor.getColumnIndex("Entity_Type");
            int digitalSignatureRemarks = cursor.getColumnIndex("Signature_Remarks");
            int dcrActualDate = cursor.getColumnIndex("DCR_Actual_Date");
            int dcrVisitedCustomerCode = cursor.getColumnIndex("Visited_Customer_Code");
            int digitalSignatureCreatedDateTime = cursor.getColumnIndex("Created_Date_Time");
            int digitalSignatureCreatedUserName = cursor.getColumnIndex("User_Name");
            int digitalSignatureUserCode = cursor.getColumnIndex("User_Code");
            int digitalSignatureRegionCode = cursor.getColumnIndex("Region_Code");

            do {
                DCRDoctorVisitAttachment dcrDoctorVisitAttachment = new DCRDoctorVisitAttachment();
                dcrDoctorVisitAttachment.setBlob_Url(cursor.getString(blobUrlId));
                dcrDoctorVisitAttachment.setDCR_Attachment_Id(cursor.getInt(attachmentId));
                dcrDoctorVisitAttachment.setDCR_Visit_Code(cursor.getString(dcrVisitCode));
                dcrDoctorVisitAttachment.setDCR_Doctor_Visit_Code(cursor.getString(dcrVisitCode));
                dcrDoctorVisitAttachment.setVisit_Id(cursor.getInt(visitId));
                dcrDoctorVisitAttachment.setUploaded_File_Name(cursor.getString(uploadFileName));
                dcrDoctorVisitAttachment.setDCR_Id(cursor.getInt(dcrId));
                dcrDoctorVisitAttachment.setEntity_Type(cursor.getString(digitalSignatureEntityType));
                dcrDoctorVisitAttachment.setSignature_Remarks(cursor.getString(digitalSignatureRemarks));
                dcrDoctorVisitAttachment.setVisited_Customer_Code(cursor.getString(dcrVisitedCustomerCode));
                dcrDoctorVisitAttachment.setDCR_Actual_Date(cursor.getString(dcrActualDate));
                dcrDoctorVisitAttachment.setCreated_DateTime(cursor.getString(digitalSignatureCreatedDateTime));
                dcrDoctorVisitAttachment.setForDigitalSignature(true);
                dcrDoctorVisitAttachment.setEntity_Name(cursor.getString(digitalSignatureCreatedUserName));
                dcrDoctorVisitAttachment.setEntity_Code(cursor.getString(digitalSignatureUserCode));
                dcrDoctorVisitAttachment.setEntity_Region_Code(cursor.getString(digitalSignatureRegionCode));
                dcrDoctorVisitAttachment.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                dcrDoctorVisitAttachment.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                dcrDoctorVisitAttachment.setEntered_OffSet(DateHelper.getOffSet());

                dcrDoctorVisitAttachments.add(dcrDoctorVisitAttachment);

            } while (cursor.moveToNext());
        }
        return dcrDoctorVisitAttachments;
    }

    /**
     * Must be set before insertBulkDCRDigitalSignature or insertBulkDCRDoctorVisitAttachments
     * runs, since both report through this listener.
     */
    public void setInsertDCRAttachments(InsertDCRAttachments callback) {

        mInsertDCRAttachments = callback;
    }

    /**
     * Receives results from the listener-based local reads, the report routes, the server fetches
     * and getOnlyAppliedDCRAttachments.
     */
    public void setGetDCRAttachments(GetDCRAttachments callback) {

        mGetDCRAttachments = callback;
    }

    /**
     * Receives the result of getOnlyAppliedDCRAttachmentsForOnlineLeave only.
     */
    public void setGetDCRLeaveAttachments(GetDCRLeaveAttachments callback) {
        mGetDCRLeaveAttachments = callback;
    }

    /**
     * Gathers every stored file that has no Blob_Url yet from seven tables: doctor visits,
     * signatures, chemist, hospital, leave, expense and reminder visits. It passes them as one
     * list to mGetDCRAttachments. Each source has its own mapper, which sets type flags on its
     * items. List order follows query order. An exception reports e.getMessage() and no list at
     * all.
     */
    public void getOnlyAppliedDCRAttachments() {
        try {
            DBConnectionOpen();
            // Doctor-visit rows qualify only when they already have a visit code and still lack a
            // Blob_Url. ifnull makes NULL count as an empty string in both tests.
            String query = "select DVA._id,DVA.Uploaded_File_Name,DVA.Blob_Url,DVA.DCR_Visit_Code,DVA.DCR_Id,"
                    + "DVA.Visit_Id,DVA.Dcr_Actual_Date,DVA.Doctor_Name,DVA.Speciality_Name,DVA.Attachment_Size"
                    + " from tran_Dcr_Doctor_Visit_Attachment DVA"
                    + " WHERE ifnull(DVA.DCR_Visit_Code,'') <> '' AND ifnull(Blob_Url,'') = ''";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            List<DCRDoctorVisitAttachment> lstAppliedDCRAttachemnts = getAppliedDCRAttachemntsListFromCursor(cursor);
            List<DCRDoctorVisitAttachment> digitalSignList;
            // Signature rows follow the same rule as doctor-visit rows and are appended right
            // after them.
            String digitalSignatureQuery = "select * from tran_DCR_Digital_Signature"
                    + "  WHERE ifnull(DCR_Visit_Code,'') <> '' AND ifnull(Blob_Url,'') = ''";
            Cursor digitalSignCursor = mSQLiteDatabase.rawQuery(digitalSignatureQuery, null);
            digitalSignList = getDCRDigitalSignatureFromCursor(digitalSignCursor);
            if (digitalSignList != null && digitalSignList.size() > 0) {
                lstAppliedDCRAttachemnts.addAll(digitalSignList);
            }

            // Chemist rows are filtered on Chemist_Visit_Code instead of DCR_Visit_Code. Their
            // DCR_Code fills the item's visit code in the mapper.
            String query1 = "select DVA._id,DVA.Uploaded_File_Name,DVA.Blob_Url,DVA.DCR_Code,DVA.Chemist_Visit_Code,"
                    + "DVA.DCR_Id,DVA.Chemist_Visit_Id,DVA.DCR_Actual_Date,DVA.Attachment_Size"
                    + " from tran_dcr_Chemist_Attachement DVA WHERE ifnull(DVA.Chemist_Visit_Code,'') <> ''"
                    + " AND ifnull(Blob_Url,'') = ''";
            Cursor chemistCursor = mSQLiteDatabase.rawQuery(query1, null);
            List<DCRDoctorVisitAttachment> lstAppliedDCRChemistAttachemnts = getAppliedDCRAttachemntsListFromCursorForChemist(chemistCursor);
            if (lstAppliedDCRChemistAttachemnts != null && lstAppliedDCRChemistAttachemnts.size() > 0) {
                for (DCRDoctorVisitAttachment attachment : lstAppliedDCRChemistAttachemnts) {
                    lstAppliedDCRAttachemnts.add(attachment);

                }
            }

            // Hospital rows must also have a code other than 0. The second ifnull test drops codes
            // equal to 0 as well as empty ones.
            String query3 = "select * from tran_dcr_Hospital_Attachment"
                    + " WHERE ifnull(Hospital_Visit_Code,'') <> '' AND ifnull(Hospital_Visit_Code,'') <> 0"
                    + " AND ifnull(Blob_Url,'') = ''";
            Cursor hospitalCursor = mSQLiteDatabase.rawQuery(query3, null);
            List<DCRDoctorVisitAttachment> lstAppliedDCRHospitalAttachemnts = getHospitalAttachmentListCursor(hospitalCursor);
            if (lstAppliedDCRHospitalAttachemnts != null && lstAppliedDCRHospitalAttachemnts.size() > 0) {
                for (DCRDoctorVisitAttachment attachment : lstAppliedDCRHospitalAttachemnts) {
                    lstAppliedDCRAttachemnts.add(attachment);

                }
            }


            // Leave rows have no visit code. They are selected by isUploaded = 0 together with an
            // empty Blob_Url.
            String query4 = "select Attachment_Id,Blob_Url ,Uploaded_File_Name,Attachment_Size, Dcr_Actual_Date,"
                    + "Leave_Type_Code,From_Date,To_Date,Leave_Status,Number_Of_Days  from tran_DCR_Leave_Attachment"
                    + "  WHERE  ifnull(Blob_Url,'') = '' and isUploaded = 0 ";
            Cursor cursor4 = mSQLiteDatabase.rawQuery(query4, null);
            List<DCRDoctorVisitAttachment> lstAppliedDCRLeaveAttachments = getAppliedDCRAttachemntsListFromCursorForLeave(cursor4);
            if (lstAppliedDCRLeaveAttachments != null && lstAppliedDCRLeaveAttachments.size() > 0) {
                for (DCRDoctorVisitAttachment attachment : lstAppliedDCRLeaveAttachments) {
                    lstAppliedDCRAttachemnts.add(attachment);

                }
            }
            // Expense rows qualify only with a non-empty Attachment_File_Path. A NULL path is
            // excluded too, because NULL <> '' does not evaluate to true.
            String query6 = "SELECT EA.DCR_Id,EA.DCR_Code,EA.DCR_Actual_Date,EA.Blob_Url,EA.Uploaded_File_Name,"
                    + "EA.Attachment_Size,EA.Flag,EA.Attachment_File_Path,EA.Attachment_Id"
                    + " FROM tran_dcr_Expense_Attachement AS EA where  ifnull(Blob_Url,'') = ''"
                    + " AND EA.Attachment_File_Path <> '' ";
            Cursor cursor6 = mSQLiteDatabase.rawQuery(query6, null);
            List<DCRDoctorVisitAttachment> lstAppliedDCRExpenseAttachments = getAppliedDCRAttachemntsListFromCursorForExpense(cursor6);
            if (lstAppliedDCRExpenseAttachments != null && lstAppliedDCRExpenseAttachments.size() > 0) {
                for (DCRDoctorVisitAttachment attachment : lstAppliedDCRExpenseAttachments) {
                    lstAppliedDCRAttachemnts.add(attachment);
                }
            }

            // Reminder-visit rows use the doctor-visit rule against their own table, and their
            // mapper marks them FromRemainder.
            String query5 = "select DVA._id,DVA.Uploaded_File_Name,DVA.Blob_Url,DVA.DCR_Visit_Code,DVA.DCR_Id,"
                    + "DVA.Visit_Id,DVA.Dcr_Actual_Date,DVA.Doctor_Name,DVA.Speciality_Name,DVA.Attachment_Size"
                    + " from tran_DCR_Remainder_Visit_Attachment DVA"
                    + " WHERE ifnull(DVA.DCR_Visit_Code,'') <> '' AND ifnull(Blob_Url,'') = ''";
            Cursor cursor5 = mSQLiteDatabase.rawQuery(query5, null);
            List<DCRDoctorVisitAttachment> lstAppledRemainderDCRAttachemnts = getAppliedDCRRemainderAttachemntsListFromCursor(cursor5);
            if (lstAppledRemainderDCRAttachemnts != null && lstAppledRemainderDCRAttachemnts.size() > 0) {
                for (DCRDoctorVisitAttachment attachment : lstAppledRemainderDCRAttachemnts) {
                    lstAppliedDCRAttachemnts.add(attachment);

                }
            }


            cursor.close();
            digitalSignCursor.close();
            chemistCursor.close();
            hospitalCursor.close();
            cursor4.close();
            cursor6.close();
            cursor5.close();
            mGetDCRAttachments.GetDCRAttachmentsSuccess(lstAppliedDCRAttachemnts);
        } catch (Exception e) {
            mGetDCRAttachments.GetDCRAttachmentsFailure(e.getMessage());
            LOG_TRACER.d("parm exception " + e);
        } finally {
            DBConnectionClose();
        }
    }

    // Reads hospital visit attachments.
    private ArrayList<DCRDoctorVisitAttachment> getHospitalAttachmentListCursor(Cursor Hospitalcursor) {
        // Unlike the other mappers, this one looks up column indexes on every row and handles its
        // own errors. An exception stops the loop and returns only the items mapped so far.
        ArrayList<DCRDoctorVisitAttachment> lstAppliedDCRAttachemnts = new ArrayList<>();
        if (Hospitalcursor != null) {
            try {
                if (Hospitalcursor.getCount() > 0) {
                    Hospitalcursor.moveToFirst();
                    do {
                        int attachmentId = Hospitalcursor.getColumnIndex("_id");
                        int attachmentActualdate = Hospitalcursor.getColumnIndex("DCR_Actual_Date");
                        int hosId = Hospitalcursor.getColumnIndex("DCR_Id");
                        int visitId = Hospitalcursor.getColumnIndex("Hos_Visit_Id");
                        int HospitalVisitCode = Hospitalcursor.getColumnIndex("Hospital_Visit_Code");
                        int attachmentBlobUrl = Hospitalcursor.getColumnIndex("Blob_Url");
                        int uploadedfileName = Hospitalcursor.getColumnIndex("Uploaded_File_Name");
                        int attachmentSize = Hospitalcursor.getColumnIndex("Attachment_Size");
                        int hospitalDcrCode = Hospitalcursor.getColumnIndex("DCR_Code");

                        DCRDoctorVisitAttachment dcrDoctorVisitAttachment = new DCRDoctorVisitAttachment();
                        dcrDoctorVisitAttachment.setAttachment_id(Hospitalcursor.getInt(attachmentId));
                        dcrDoctorVisitAttachment.setDCR_Actual_Date(Hospitalcursor.getString(attachmentActualdate));
                        dcrDoctorVisitAttachment.setDCR_Id(Hospitalcursor.getInt(hosId));
                        dcrDoctorVisitAttachment.setVisit_Id(Hospitalcursor.getInt(visitId));
                        dcrDoctorVisitAttachment.setHospital_Visit_Id(Hospitalcursor.getInt(HospitalVisitCode));
                        dcrDoctorVisitAttachment.setBlob_Url(Hospitalcursor.getString((attachmentBlobUrl)));
                        dcrDoctorVisitAttachment.setUploaded_File_Name(Hospitalcursor.getString((uploadedfileName)));
                        dcrDoctorVisitAttachment.setAttachment_Size(Hospitalcursor.getString(attachmentSize));
                        dcrDoctorVisitAttachment.setDCR_Code(Hospitalcursor.getString(hospitalDcrCode));
                        // FromHospitalDayVisit is the flag that marks items from the hospital
                        // table.
                        dcrDoctorVisitAttachment.setFromHospitalDayVisit(true);
                        lstAppliedDCRAttachemnts.add(dcrDoctorVisitAttachment);

                    } while (Hospitalcursor.moveToNext());
                }

            } catch (Exception e) {

            }
        }
        return lstAppliedDCRAttachemnts;
    }


    /**
     * Reads pending leave attachments with the same filter as the leave step of
     * getOnlyAppliedDCRAttachments. It returns them as DCRLeaveMaster objects through
     * mGetDCRLeaveAttachments.
     */
    public void getOnlyAppliedDCRAttachmentsForOnlineLeave() {
        try {
            DBConnectionOpen();

            String query1 = "select Attachment_Id,Blob_Url ,Uploaded_File_Name,Attachment_Size, Dcr_Actual_Date,"
                    + "Leave_Type_Code,From_Date,To_Date,Leave_Status,Number_Of_Days  from tran_DCR_Leave_Attachment"
                    + "  WHERE  ifnull(Blob_Url,'') = '' and isUploaded = 0 ";
            Cursor cursor1 = mSQLiteDatabase.rawQuery(query1, null);
            List<DCRLeaveMaster> lstAppliedDCRAttachemnts = getAppliedDCRLeaveAttachemntsListFromCursor(cursor1);


            cursor1.close();
            mGetDCRLeaveAttachments.GetDCRLeaveAttachmentsSuccess(lstAppliedDCRAttachemnts);


        } catch (Exception e) {
            mGetDCRLeaveAttachments.GetDCRLeaveAttachmentsFailure(e.getMessage());
            LOG_TRACER.d("parm exception " + e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps chemist attachment rows. Chemist_Visit_Id goes to CV_Visit_Id and DCR_Code to the visit
     * code. The flags mark each item as a chemist attachment and as neither leave nor expense.
     */
    public ArrayList<DCRDoctorVisitAttachment> getAppliedDCRAttachemntsListFromCursorForChemist(Cursor cursor) {
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int attachmentId = cursor.getColumnIndex("_id");
            int visitId = cursor.getColumnIndex("Chemist_Visit_Id");
            int visitCode = cursor.getColumnIndex("Chemist_Visit_Code");
            int blobUrlId = cursor.getColumnIndex("Blob_Url");
            int dcrId = cursor.getColumnIndex("DCR_Id");
            int dcrVisitCode = cursor.getColumnIndex("DCR_Code");
            int uploadFileName = cursor.getColumnIndex("Uploaded_File_Name");
            int attachmentSize = cursor.getColumnIndex("Attachment_Size");
            int dcrActualDate = cursor.getColumnIndex("DCR_Actual_Date");

            do {
                DCRDoctorVisitAttachment dcrDoctorVisitAttachment = new DCRDoctorVisitAttachment();
                dcrDoctorVisitAttachment.setBlob_Url(cursor.getString(blobUrlId));
                dcrDoctorVisitAttachment.setDCR_Attachment_Id(cursor.getInt(attachmentId));
                dcrDoctorVisitAttachment.setDCR_Visit_Code(cursor.getString(dcrVisitCode));
                dcrDoctorVisitAttachment.setCV_Visit_Id(cursor.getInt(visitId));
                dcrDoctorVisitAttachment.setUploaded_File_Name(cursor.getString(uploadFileName));
                dcrDoctorVisitAttachment.setDCR_Id(cursor.getInt(dcrId));
                dcrDoctorVisitAttachment.setChemist_Visit_Code(cursor.getString(visitCode));
                dcrDoctorVisitAttachment.setAttachment_Size(cursor.getString(attachmentSize));
                dcrDoctorVisitAttachment.setForChemistDayAttachment(true);
                dcrDoctorVisitAttachment.setForLeaveAttachment(false);
                dcrDoctorVisitAttachment.setForExpenseAttachment(false);
                dcrDoctorVisitAttachment.setDCR_Actual_Date(cursor.getString(dcrActualDate));
                dcrDoctorVisitAttachment.setChemistVisit_Id(cursor.getInt(visitCode));
                dcrDoctorVisitAttachments.add(dcrDoctorVisitAttachment);

            } while (cursor.moveToNext());
        }
        return dcrDoctorVisitAttachments;
    }

    /**
     * Maps expense rows keyed by Attachment_Id, which fills both DCR_Attachment_Id and
     * Attachment_id. The rows carry Flag and DCR_Code but no visit id, and the flags mark them as
     * expense only.
     */
    public ArrayList<DCRDoctorVisitAttachment> getAppliedDCRAttachemntsListFromCursorForExpense(Cursor cursor) {
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int attachmentId = cursor.getColumnIndex("Attachment_Id");
            int blobUrlId = cursor.getColumnIndex("Blob_Url");
            int dcrId = cursor.getColumnIndex("DCR_Id");
            int uploadFileName = cursor.getColumnIndex("Uploaded_File_Name");
            int attachmentSize = cursor.getColumnIndex("Attachment_Size");
            int dcrActualDate = cursor.getColumnIndex("DCR_Actual_Date");
            int flag = cursor.getColumnIndex("Flag");
            int attachment_Id = cursor.getColumnIndex("Attachment_Id");
            int dcrCode = cursor.getColumnIndex("DCR_Code");

            do {
                DCRDoctorVisitAttachment dcrDoctorVisitAttachment = new DCRDoctorVisitAttachment();
                dcrDoctorVisitAttachment.setBlob_Url(cursor.getString(blobUrlId));
                dcrDoctorVisitAttachment.setDCR_Attachment_Id(cursor.getInt(attachmentId));
                dcrDoctorVisitAttachment.setUploaded_File_Name(cursor.getString(uploadFileName));
                dcrDoctorVisitAttachment.setDCR_Id(cursor.getInt(dcrId));
                dcrDoctorVisitAttachment.setAttachment_Size(cursor.getString(attachmentSize));
                dcrDoctorVisitAttachment.setDCR_Actual_Date(cursor.getString(dcrActualDate));
                dcrDoctorVisitAttachment.setDCR_Actual_Date(cursor.getString(dcrActualDate));
                dcrDoctorVisitAttachment.setForChemistDayAttachment(false);
                dcrDoctorVisitAttachment.setForLeaveAttachment(false);
                dcrDoctorVisitAttachment.setForExpenseAttachment(true);
                dcrDoctorVisitAttachment.setFlag(cursor.getString(flag));
                dcrDoctorVisitAttachment.setAttachment_id(cursor.getInt(attachment_Id));
                dcrDoctorVisitAttachment.setDCR_Code(cursor.getString(dcrCode));
                dcrDoctorVisitAttachments.add(dcrDoctorVisitAttachment);

            } while (cursor.moveToNext());
        }
        return dcrDoctorVisitAttachments;
    }

    /**
     * Maps leave attachment rows, marking each ForLeaveAttachment. The one Blob_Url column fills
     * both Blob_Url and Document_Url, and under the callers' pending filter it is empty or NULL in
     * both.
     */
    public ArrayList<DCRDoctorVisitAttachment> getAppliedDCRAttachemntsListFromCursorForLeave(Cursor cursor) {
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int attachmentId = cursor.getColumnIndex("Attachment_Id");
            int blobUrlId = cursor.getColumnIndex("Blob_Url");
            int uploadFileName = cursor.getColumnIndex("Uploaded_File_Name");
            int attachmentSize = cursor.getColumnIndex("Attachment_Size");
            int dcrActualDate = cursor.getColumnIndex("Dcr_Actual_Date");
            int leave_Type_Code = cursor.getColumnIndex("Leave_Type_Code");
            int leave_From_Date = cursor.getColumnIndex("From_Date");
            int leave_To_Date = cursor.getColumnIndex("To_Date");
            int leave_Number_Of_Days = cursor.getColumnIndex("Number_Of_Days");
            int leave_Doc_Url = cursor.getColumnIndex("Blob_Url");
            int leave_Leave_Status = cursor.getColumnIndex("Leave_Status");


            do {
                DCRDoctorVisitAttachment dcrDoctorVisitAttachment = new DCRDoctorVisitAttachment();
                dcrDoctorVisitAttachment.setBlob_Url(cursor.getString(blobUrlId));
                dcrDoctorVisitAttachment.setDCR_Attachment_Id(cursor.getInt(attachmentId));
                dcrDoctorVisitAttachment.setUploaded_File_Name(cursor.getString(uploadFileName));
                dcrDoctorVisitAttachment.setAttachment_Size(cursor.getString(attachmentSize));
                dcrDoctorVisitAttachment.setForLeaveAttachment(true);
                dcrDoctorVisitAttachment.setDCR_Actual_Date(cursor.getString(dcrActualDate));
                dcrDoctorVisitAttachment.setLeave_Type_Code(cursor.getString(leave_Type_Code));
                dcrDoctorVisitAttachment.setFrom_Date(cursor.getString(leave_From_Date));
                dcrDoctorVisitAttachment.setTo_Date(cursor.getString(leave_To_Date));
                dcrDoctorVisitAttachment.setNumber_Of_Days(cursor.getString(leave_Number_Of_Days));
                dcrDoctorVisitAttachment.setDocument_Url(cursor.getString(leave_Doc_Url));
                dcrDoctorVisitAttachment.setLeave_Status(cursor.getString(leave_Leave_Status));
                dcrDoctorVisitAttachments.add(dcrDoctorVisitAttachment);

            } while (cursor.moveToNext());
        }
        return dcrDoctorVisitAttachments;
    }

    /**
     * Builds DCRLeaveMaster objects from the same leave columns. User_Code is not part of the
     * query, so each item takes the current user code from preferences.
     */
    public ArrayList<DCRLeaveMaster> getAppliedDCRLeaveAttachemntsListFromCursor(Cursor cursor) {
        ArrayList<DCRLeaveMaster> leaveAttachments = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int attachmentId = cursor.getColumnIndex("Attachment_Id");
            int blobUrlId = cursor.getColumnIndex("Blob_Url");
            int uploadFileName = cursor.getColumnIndex("Uploaded_File_Name");
            int attachmentSize = cursor.getColumnIndex("Attachment_Size");
            int dcrActualDate = cursor.getColumnIndex("Dcr_Actual_Date");
            int leave_Type_Code = cursor.getColumnIndex("Leave_Type_Code");
            int leave_From_Date = cursor.getColumnIndex("From_Date");
            int leave_To_Date = cursor.getColumnIndex("To_Date");
            int leave_Number_Of_Days = cursor.getColumnIndex("Number_Of_Days");
            int leave_Doc_Url = cursor.getColumnIndex("Blob_Url");
            int leave_Leave_Status = cursor.getColumnIndex("Leave_Status");


            do {
                DCRLeaveMaster leaveAttachment = new DCRLeaveMaster();
                leaveAttachment.setBlob_Url(cursor.getString(blobUrlId));
                leaveAttachment.setAttachment_id(cursor.getInt(attachmentId));
                leaveAttachment.setUploaded_File_Name(cursor.getString(uploadFileName));
                leaveAttachment.setUser_Code(PreferenceUtils.getUserCode(mContext));
                leaveAttachment.setAttachment_Size(cursor.getString(attachmentSize));
                leaveAttachment.setDcr_Actual_Date(cursor.getString(dcrActualDate));
                leaveAttachment.setLeave_Type_Code(cursor.getString(leave_Type_Code));
                leaveAttachment.setFrom_Date(cursor.getString(leave_From_Date));
                leaveAttachment.setTo_Date(cursor.getString(leave_To_Date));
                leaveAttachment.setNumber_Of_Days(cursor.getString(leave_Number_Of_Days));
                leaveAttachment.setDocument_Url(cursor.getString(leave_Doc_Url));
                leaveAttachment.setLeave_Status(cursor.getString(leave_Leave_Status));
                leaveAttachments.add(leaveAttachment);

            } while (cursor.moveToNext());
        }
        return leaveAttachments;
    }

    /**
     * Maps doctor-visit rows for the pending list. It reads the same columns as
     * getDCRAttachemntsListFromCursor, but clears all three type flags and adds no clock-based
     * stamps.
     */
    public ArrayList<DCRDoctorVisitAttachment> getAppliedDCRAttachemntsListFromCursor(Cursor cursor) {
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int attachmentId = cursor.getColumnIndex("_id");
            int visitId = cursor.getColumnIndex("Visit_Id");
            int blobUrlId = cursor.getColumnIndex("Blob_Url");
            int dcrId = cursor.getColumnIndex("DCR_Id");
            int dcrVisitCode = cursor.getColumnIndex("DCR_Visit_Code");
            int uploadFileName = cursor.getColumnIndex("Uploaded_File_Name");
            int attachmentSize = cursor.getColumnIndex("Attachment_Size");
            int dcrActualDate = cursor.getColumnIndex("Dcr_Actual_Date");
            int doctorName = cursor.getColumnIndex("Doctor_Name");
            int specialityName = cursor.getColumnIndex("Speciality_Name");

            do {
                DCRDoctorVisitAttachment dcrDoctorVisitAttachment = new DCRDoctorVisitAttachment();
                dcrDoctorVisitAttachment.setBlob_Url(cursor.getString(blobUrlId));
                dcrDoctorVisitAttachment.setDCR_Attachment_Id(cursor.getInt(attachmentId));
                dcrDoctorVisitAttachment.setDCR_Visit_Code(cursor.getString(dcrVisitCode));
                dcrDoctorVisitAttachment.setVisit_Id(cursor.getInt(visitId));
                dcrDoctorVisitAttachment.setUploaded_File_Name(cursor.getString(uploadFileName));
                dcrDoctorVisitAttachment.setDCR_Id(cursor.getInt(dcrId));
                dcrDoctorVisitAttachment.setAttachment_Size(cursor.getString(attachmentSize));
                dcrDoctorVisitAttachment.setDCR_Actual_Date(cursor.getString(dcrActualDate));
                dcrDoctorVisitAttachment.setDoctor_Name(cursor.getString(doctorName));
                dcrDoctorVisitAttachment.setForChemistDayAttachment(false);
                dcrDoctorVisitAttachment.setForLeaveAttachment(false);
                dcrDoctorVisitAttachment.setForExpenseAttachment(false);
                dcrDoctorVisitAttachment.setSpeciality_Name(cursor.getString(specialityName));
                dcrDoctorVisitAttachments.add(dcrDoctorVisitAttachment);

            } while (cursor.moveToNext());
        }
        return dcrDoctorVisitAttachments;
    }

    /**
     * Maps reminder-visit rows the same way as getAppliedDCRAttachemntsListFromCursor, and also
     * marks each item FromRemainder.
     */
    public ArrayList<DCRDoctorVisitAttachment> getAppliedDCRRemainderAttachemntsListFromCursor(Cursor cursor) {
        ArrayList<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int attachmentId = cursor.getColumnIndex("_id");
            int visitId = cursor.getColumnIndex("Visit_Id");
            int blobUrlId = cursor.getColumnIndex("Blob_Url");
            int dcrId = cursor.getColumnIndex("DCR_Id");
            int dcrVisitCode = cursor.getColumnIndex("DCR_Visit_Code");
            int uploadFileName = cursor.getColumnIndex("Uploaded_File_Name");
            int attachmentSize = cursor.getColumnIndex("Attachment_Size");
            int dcrActualDate = cursor.getColumnIndex("Dcr_Actual_Date");
            int doctorName = cursor.getColumnIndex("Doctor_Name");
            int specialityName = cursor.getColumnIndex("Speciality_Name");

            do {
                DCRDoctorVisitAttachment dcrDoctorVisitAttachment = new DCRDoctorVisitAttachment();
                dcrDoctorVisitAttachment.setBlob_Url(cursor.getString(blobUrlId));
                dcrDoctorVisitAttachment.setDCR_Attachment_Id(cursor.getInt(attachmentId));
                dcrDoctorVisitAttachment.setReminder_Id(cursor.getInt(dcrVisitCode));
                dcrDoctorVisitAttachment.setVisit_Id(cursor.getInt(visitId));
                dcrDoctorVisitAttachment.setUploaded_File_Name(cursor.getString(uploadFileName));
                dcrDoctorVisitAttachment.setDCR_Id(cursor.getInt(dcrId));
                dcrDoctorVisitAttachment.setAttachment_Size(cursor.getString(attachmentSize));
                dcrDoctorVisitAttachment.setDCR_Actual_Date(cursor.getString(dcrActualDate));
                dcrDoctorVisitAttachment.setDoctor_Name(cursor.getString(doctorName));
                dcrDoctorVisitAttachment.setForChemistDayAttachment(false);
                dcrDoctorVisitAttachment.setForLeaveAttachment(false);
                dcrDoctorVisitAttachment.setForExpenseAttachment(false);
                dcrDoctorVisitAttachment.setSpeciality_Name(cursor.getString(specialityName));
                dcrDoctorVisitAttachment.setFromRemainder(true);
                dcrDoctorVisitAttachments.add(dcrDoctorVisitAttachment);

            } while (cursor.moveToNext());
        }
        return dcrDoctorVisitAttachments;
    }

    /**
     * Counts pending files across four tables: doctor visits, chemist, hospital and expense.
     * Signature, leave and reminder rows are not counted here. A row counts when its code is set
     * and it has no Blob_Url. The total grows step by step, so if the hospital query throws after
     * 3 doctor and 2 chemist rows, the method returns 5.
     */
    public int getPendingValidDCRAttachmentCount() {
        int totalPendingAttachmentCount = 0;
        try {
            DBConnectionOpen();
            int dcrCount = 0;

            String DCRqry = "select " +
                    "tran_Dcr_Doctor_Visit_Attachment._id," +
                    "tran_Dcr_Doctor_Visit_Attachment.Uploaded_File_Name," +
                    "tran_Dcr_Doctor_Visit_Attachment.Blob_Url," +
                    "tran_Dcr_Doctor_Visit_Attachment.DCR_Visit_Code" +
                    ",tran_Dcr_Doctor_Visit_Attachment.DCR_Id" +
                    ",tran_Dcr_Doctor_Visit_Attachment.Visit_Id" +
                    ",tran_Dcr_Doctor_Visit_Attachment.Attachment_Size" +
                    " from tran_Dcr_Doctor_Visit_Attachment WHERE ifnull(tran_Dcr_Doctor_Visit_Attachment." +
                    "DCR_Visit_Code,'') <> '' AND ifnull(Blob_Url,'') = ''";

            Cursor cursor = mSQLiteDatabase.rawQuery(DCRqry, null);
            if (cursor != null) {
                dcrCount = cursor.getCount();
            }
            totalPendingAttachmentCount = totalPendingAttachmentCount + dcrCount;
            dcrCount = 0;

            // Chemist rows are tested on DCR_Code here, rather than on Chemist_Visit_Code.
            String qry1 = "select " +
                    "tran_dcr_Chemist_Attachement._id," +
                    "tran_dcr_Chemist_Attachement.Uploaded_File_Name," +
                    "tran_dcr_Chemist_Attachement.Blob_Url," +
                    "tran_dcr_Chemist_Attachement.Chemist_Visit_Code" +
                    ",tran_dcr_Chemist_Attachement.DCR_Id" +
                    ",tran_dcr_Chemist_Attachement.Chemist_Visit_Id" +
                    ",tran_dcr_Chemist_Attachement.Attachment_Size" +
                    " from tran_dcr_Chemist_Attachement WHERE ifnull(tran_dcr_Chemist_Attachement." +
                    "DCR_Code,'') <> '' AND ifnull(Blob_Url,'') = ''";
            Cursor cursor1 = mSQLiteDatabase.rawQuery(qry1, null);

            if (cursor1 != null) {
                dcrCount = cursor1.getCount();
            }
            totalPendingAttachmentCount = totalPendingAttachmentCount + dcrCount;
            Cursor cursor2;
            String chemistDayQry = "select _id,Uploaded_File_Name,Blob_Url,DCR_Id,Hos_Visit_Id,Attachment_Size" +
                    " from tran_dcr_Hospital_Attachment" +
                    " WHERE ifnull(Hospital_Visit_Code,'') <> '' AND ifnull(Hospital_Visit_Code,'') <> 0" +
                    " AND ifnull(Blob_Url,'') = ''";
            cursor2 = mSQLiteDatabase.rawQuery(chemistDayQry, null);
            // getCount runs the query; the selected columns have no effect on the count.
            dcrCount = cursor2.getCount();

            totalPendingAttachmentCount = totalPendingAttachmentCount + dcrCount;
            Cursor cursor3;
            String expenseQry = "select * from tran_dcr_Expense_Attachement" +
                    " WHERE ifnull(DCR_Code,'') <> '' AND ifnull(Blob_Url,'') = ''";
            cursor3 = mSQLiteDatabase.rawQuery(expenseQry, null);
            dcrCount = cursor3.getCount();

            totalPendingAttachmentCount = totalPendingAttachmentCount + dcrCount;
            cursor.close();
            if (cursor1 != null) {
                cursor1.close();
            }
            cursor2.close();
            cursor3.close();

        } catch (Exception ex) {

        } finally {
            // The null check skips closing when no handle was ever assigned.
            if (mSQLiteDatabase != null) {
                DBConnectionClose();
            }
        }
        return totalPendingAttachmentCount;
    }

    /**
     * Counts the same four tables, but here a row counts when it has a file and no Blob_Url,
     * whatever its codes. The file test uses Uploaded_File_Name, or Attachment_File_Path for
     * expenses. A file whose visit has no code yet counts here but not in
     * getPendingValidDCRAttachmentCount.
     */
    public int getPendingValidDCRAttachmentCountForUpload() {
        int totalPendingAttachmentCount = 0;
        try {
            DBConnectionOpen();
            int dcrCount = 0;

            String DCRqry = "select " +
                    "tran_Dcr_Doctor_Visit_Attachment._id," +
                    "tran_Dcr_Doctor_Visit_Attachment.Uploaded_File_Name," +
                    "tran_Dcr_Doctor_Visit_Attachment.Blob_Url," +
                    "tran_Dcr_Doctor_Visit_Attachment.DCR_Visit_Code" +
                    ",tran_Dcr_Doctor_Visit_Attachment.DCR_Id" +
                    ",tran_Dcr_Doctor_Visit_Attachment.Visit_Id" +
                    ",tran_Dcr_Doctor_Visit_Attachment.Attachment_Size" +
                    " from tran_Dcr_Doctor_Visit_Attachment WHERE ifnull(tran_Dcr_Doctor_Visit_Attachment." +
                    "Uploaded_File_Name,'') <> '' AND ifnull(Blob_Url,'') = ''";

            Cursor cursor = mSQLiteDatabase.rawQuery(DCRqry, null);
            if (cursor != null) {
                dcrCount = cursor.getCount();
            }
            totalPendingAttachmentCount = totalPendingAttachmentCount + dcrCount;
            dcrCount = 0;

            String qry1 = "select " +
                    "tran_dcr_Chemist_Attachement._id," +
                    "tran_dcr_Chemist_Attachement.Uploaded_File_Name," +
                    "tran_dcr_Chemist_Attachement.Blob_Url," +
                    "tran_dcr_Chemist_Attachement.Chemist_Visit_Code" +
                    ",tran_dcr_Chemist_Attachement.DCR_Id" +
                    ",tran_dcr_Chemist_Attachement.Chemist_Visit_Id" +
                    ",tran_dcr_Chemist_Attachement.Attachment_Size" +
                    " from tran_dcr_Chemist_Attachement WHERE ifnull(tran_dcr_Chemist_Attachement." +
                    "Uploaded_File_Name,'') <> '' AND ifnull(Blob_Url,'') = ''";
            Cursor cursor1 = mSQLiteDatabase.rawQuery(qry1, null);

            if (cursor1 != null) {
                dcrCount = cursor1.getCount();
            }
            totalPendingAttachmentCount = totalPendingAttachmentCount + dcrCount;
            Cursor cursor2;
            // Hospital rows here skip the code tests, so rows whose Hospital_Visit_Code is empty
            // or 0 also count.
            String chemistDayQry = "select _id,Uploaded_File_Name,Blob_Url,DCR_Id,Hos_Visit_Id,Attachment_Size" +
                    " from tran_dcr_Hospital_Attachment" +
                    " WHERE ifnull(Uploaded_File_Name,'') <> ''  AND ifnull(Blob_Url,'') = ''";
            cursor2 = mSQLiteDatabase.rawQuery(chemistDayQry, null);
            dcrCount = cursor2.getCount();

            totalPendingAttachmentCount = totalPendingAttachmentCount + dcrCount;
            Cursor cursor3;
            String expenseQry = "select * from tran_dcr_Expense_Attachement" +
                    " WHERE ifnull(Attachment_File_Path,'') <> ''  AND ifnull(Blob_Url,'') = ''";
            cursor3 = mSQLiteDatabase.rawQuery(expenseQry, null);
            dcrCount = cursor3.getCount();

            totalPendingAttachmentCount = totalPendingAttachmentCount + dcrCount;
            cursor.close();
            if (cursor1 != null) {
                cursor1.close();
            }
            cursor2.close();
            cursor3.close();

        } catch (Exception ex) {

        } finally {
            if (mSQLiteDatabase != null) {
                DBConnectionClose();
            }
        }
        return totalPendingAttachmentCount;
    }

    /**
     * Writes back an uploaded attachment, including its Blob_Url, which takes the row out of every
     * pending query. The row must match on DCR_Id, Visit_Id, _id (taken from DCR_Attachment_Id)
     * and DCR_Visit_Code. If any of these differs, nothing is updated and the file stays pending.
     * Attachment_Size is not written, so it keeps its stored value.
     */
    public void updateBLOBUrlIntoLocalDB(DCRDoctorVisitAttachment uploadedAttachment) {
        DBConnectionOpen();
        try {
            ContentValues attachmentValues = new ContentValues();
            attachmentValues.put("DCR_Visit_Code", uploadedAttachment.getDCR_Visit_Code());
            attachmentValues.put("DCR_Id", uploadedAttachment.getDCR_Id());
            attachmentValues.put("Visit_Id", uploadedAttachment.getVisit_Id());
            attachmentValues.put("Uploaded_File_Name", uploadedAttachment.getUploaded_File_Name());
            attachmentValues.put("Blob_Url", uploadedAttachment.getBlob_Url());
            attachmentValues.put("Dcr_Actual_Date", uploadedAttachment.getDCR_Actual_Date());
            attachmentValues.put("Doctor_Name", uploadedAttachment.getDoctor_Name());
            attachmentValues.put("Speciality_Name", uploadedAttachment.getSpeciality_Name());
            mSQLiteDatabase.update("tran_DCR_Doctor_Visit_Attachment", attachmentValues, "DCR_Id =? AND Visit_Id =? AND _id=? AND DCR_Visit_Code=?", new String[]{String.valueOf(uploadedAttachment.getDCR_Id()), String.valueOf(uploadedAttachment.getVisit_Id()), String.valueOf(uploadedAttachment.getDCR_Attachment_Id()), String.valueOf(uploadedAttachment.getDCR_Visit_Code())});

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Signature counterpart of updateBLOBUrlIntoLocalDB. It matches on the same four keys and
     * rewrites every signature column, Blob_Url included.
     */
    public void updateDigitalSignBLOBUrlIntoLocalDB(DCRDoctorVisitAttachment uploadedSignAttachment) {
        DBConnectionOpen();
        try {
            ContentValues attachmentValues = new ContentValues();
            attachmentValues.put("DCR_Visit_Code", uploadedSignAttachment.getDCR_Visit_Code());
            attachmentValues.put("DCR_Id", uploadedSignAttachment.getDCR_Id());
            attachmentValues.put("Visit_Id", uploadedSignAttachment.getVisit_Id());
            attachmentValues.put("Uploaded_File_Name", uploadedSignAttachment.getUploaded_File_Name());
            attachmentValues.put("Blob_Url", uploadedSignAttachment.getBlob_Url());
            attachmentValues.put("Created_Date_Time", uploadedSignAttachment.getCreated_DateTime());
            attachmentValues.put("User_Code", uploadedSignAttachment.getEntity_Code());
            attachmentValues.put("User_Name", uploadedSignAttachment.getEntity_Name());
            attachmentValues.put("Region_Code", uploadedSignAttachment.getEntity_Region_Code());
            attachmentValues.put("Entity_Type", uploadedSignAttachment.getEntity_Type());
            attachmentValues.put("Signature_Remarks", uploadedSignAttachment.getSignature_Remarks());
            attachmentValues.put("DCR_Actual_Date", uploadedSignAttachment.getDCR_Actual_Date());
            attachmentValues.put("Visited_Customer_Code", uploadedSignAttachment.getVisited_Customer_Code());

            mSQLiteDatabase.update("tran_DCR_Digital_Signature", attachmentValues, "DCR_Id =? AND Visit_Id =? AND _id=? AND DCR_Visit_Code=?",
                    new String[]{String.valueOf(uploadedSignAttachment.getDCR_Id()), String.valueOf(uploadedSignAttachment.getVisit_Id()),
                            String.valueOf(uploadedSignAttachment.getDCR_Attachment_Id()), String.valueOf(uploadedSignAttachment.getDCR_Visit_Code())});


        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Result of the bulk inserts: either the number of accepted rows or the exception text.
     */
    public interface InsertDCRAttachments {
        void InsertDCRAttachmentsSuccess(int insertCount);

        void InsertDCRAttachmentsFailure(String message);
    }

    /**
     * Shared by the local reads and the server fetches. Failure messages are free text, ranging
     * from fixed strings to exception text.
     */
    public interface GetDCRAttachments {
        void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> lstDCRDoctorVisitAttachments);

        void GetDCRAttachmentsFailure(String message);
    }

    /**
     * Leave-only variant, delivering DCRLeaveMaster items.
     */
    public interface GetDCRLeaveAttachments {
        void GetDCRLeaveAttachmentsSuccess(List<DCRLeaveMaster> leaveAttachmentsList);

        void GetDCRLeaveAttachmentsFailure(String message);
    }

    /**
     * Merges server attachments into the local table in two passes. An item is kept only when its
     * DCR_Code has a tran_DCR_Master row with Flag 1 and DCR_Status 0 or 3. The first pass deletes
     * that visit code's rows that already have a Blob_Url; rows without one stay. The second pass
     * inserts each kept item under the local DCR_Id. With no catch, exceptions reach the caller
     * after the close.
     */
    public void UpdateDCRAttachmentsDataFromAPI(List<DCRDoctorVisitAttachment> dcrAttachments) {
        try {
            DBConnectionOpen();
            for (DCRDoctorVisitAttachment attachment : dcrAttachments) {
                String deleteQuery = "DELETE FROM tran_DCR_Doctor_Visit_Attachment " +
                        " WHERE DCR_Visit_Code = ? AND ifnull(Blob_Url,'')<>'' ";
                // All deletes finish before any insert starts. If the passes were merged, a later
                // item with the same visit code would delete the rows an earlier item had just
                // inserted, whenever those rows carry a Blob_Url.
                if (GetDCRIdForUnapproveDCRInsert(attachment.getDCR_Code(), 1) > -1)
                    mSQLiteDatabase.execSQL(deleteQuery, new Object[]{String.valueOf(attachment.getDCR_Visit_Code())});
            }
            for (DCRDoctorVisitAttachment attachment : dcrAttachments) {
                // Translates the server's DCR code to the local DCR_Id. A result of -1 means no
                // matching DCR, and the item is dropped.
                int dcrId = GetDCRIdForUnapproveDCRInsert(attachment.getDCR_Code(), 1);
                ContentValues values = new ContentValues();
                if (dcrId > -1) {
                    values.clear();
                    values.put("DCR_Id", dcrId);
                    values.put("Visit_Id", attachment.getVisit_Id());
                    values.put("Blob_Url", attachment.getBlob_Url());
                    values.put("Uploaded_File_Name", attachment.getUploaded_File_Name());
                    values.put("DCR_Visit_Code", attachment.getDCR_Visit_Code());
                    values.put("Dcr_Actual_Date", attachment.getDCR_Actual_Date());
                    values.put("Doctor_Name", attachment.getDoctor_Name());
                    values.put("Speciality_Name", attachment.getSpeciality_Name());
                    // Attachment_Size is not set, so rows merged from the server store NULL in
                    // that column.
                    mSQLiteDatabase.insert("tran_DCR_Doctor_Visit_Attachment", null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Signature version of UpdateDCRAttachmentsDataFromAPI, with the same two-pass order. Both the
     * delete and the insert take the visit code from getDCR_Doctor_Visit_Code.
     */
    public void UpdateDCRAttachmentsDigitalSignDataFromAPI(List<DCRDoctorVisitAttachment> dcrAttachments) {
        try {
            DBConnectionOpen();
            for (DCRDoctorVisitAttachment digitalSignAttachment : dcrAttachments) {
                String deleteQuery = "DELETE FROM tran_DCR_Digital_Signature " +
                        " WHERE DCR_Visit_Code = ? AND ifnull(Blob_Url,'')<>'' ";
                if (GetDCRIdForUnapproveDCRInsert(digitalSignAttachment.getDCR_Code(), 1) > -1)
                    mSQLiteDatabase.execSQL(deleteQuery, new Object[]{String.valueOf(digitalSignAttachment.getDCR_Doctor_Visit_Code())});
            }
            for (DCRDoctorVisitAttachment attachment : dcrAttachments) {
                int dcrId = GetDCRIdForUnapproveDCRInsert(attachment.getDCR_Code(), 1);
                ContentValues values = new ContentValues();
                if (dcrId > -1) {
                    values.clear();
                    values.put("DCR_Id", dcrId);
                    values.put("Visit_Id", attachment.getVisit_Id());
                    values.put("Blob_Url", attachment.getBlob_Url());
                    values.put("Uploaded_File_Name", attachment.getUploaded_File_Name());
                    values.put("DCR_Visit_Code", attachment.getDCR_Doctor_Visit_Code());
                    values.put("Created_Date_Time", attachment.getCreated_DateTime());
                    values.put("User_Name", attachment.getEntity_Name());
                    values.put("User_Code", attachment.getEntity_Code());
                    values.put("Region_Code", attachment.getEntity_Region_Code());
                    values.put("Entity_Type", attachment.getEntity_Type());
                    values.put("Signature_Remarks", attachment.getSignature_Remarks());
                    values.put("DCR_Actual_Date", attachment.getDCR_Actual_Date());
                    values.put("Visited_Customer_Code", attachment.getVisited_Customer_Code());
                    mSQLiteDatabase.insert("tran_DCR_Digital_Signature", null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the local DCR_Id for a DCR code with the given Flag and a DCR_Status of 0 or 3. It
     * returns -1 when no row matches or on any error. It uses mSQLiteDatabase without opening it,
     * so the caller must already hold an open handle, as the two FromAPI methods do. When several
     * rows match, the first one returned is used.
     */
    public int GetDCRIdForUnapproveDCRInsert(String dcrCode, int flag) {
        String qryDCR = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code=?" +
                " AND Flag = " + flag +
                " AND DCR_Status IN(0,3)";

        int DCR_ID = -1;
        try {
            Cursor cursor = mSQLiteDatabase.rawQuery(qryDCR, new String[]{String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int dcrId = cursor.getColumnIndex("DCR_Id");
                DCR_ID = cursor.getInt(dcrId);
                cursor.close();
            }
            cursor.close();
        } catch (Throwable e) {

        }
        return DCR_ID;
    }


}

/*
 * Stores and reads hospital visit attachment records in the local SQLite table
 * tran_dcr_Hospital_Attachment, and can also fetch them from a remote service. Most database
 * methods open the writable connection kept in mSQLiteDatabase, do their work and close it again,
 * so two overlapping calls would share one connection and the first to finish would close it for
 * both. Most reads and writes return their results directly. The date lookup, the remote fetch and
 * the list insert instead report through listener interfaces, which callers register with the two
 * setters beforehand. Rows are grouped by local DCR_Id plus Hos_Visit_Id, and _id identifies a
 * single attachment.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HospitalAttachmentRepository {

    /**
     * Used to build the database handler, read the company code from preferences and check network
     * availability.
     */
    Context mContext;
    private DatabaseHandler mDatabaseHandler = null;
    /**
     * Set by DBConnectionOpen and released by DBConnectionClose; GetDCRIdForUnapproveDCRInsert is
     * the one reader that does not open it itself and relies on its caller's open connection.
     */
    private SQLiteDatabase mSQLiteDatabase = null;
    /**
     * Listener for date lookups and remote fetches; it must be registered through
     * setGetDCRChemistAttachments before those calls, which invoke it with no null check.
     */
    HospitalAttachmentRepository.GetDCRChemistDayAttachments mGetDCRChemistDayAttachments;
    /**
     * Listener for insertChemistAttachmentList, registered through
     * setInsertDCRChemistDayAttachments.
     */
    HospitalAttachmentRepository.InsertDCRChemistDayAttachments mInsertDCRChemistDayAttachments;

    public HospitalAttachmentRepository(Context context){
        mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);
    }

    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        // Closes only while still open, so closing an already closed connection does nothing.
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }

    /*Bulk Insert Chemist Attachments*/
    public void chemistDayAttachmentBulkInsert(List<DCRChemistDayAttachment> apiResult) {
        DBConnectionOpen();
        try {

            // Clears the whole table, not just rows for these DCRs, so the list replaces every
            // stored attachment; with no transaction around the loop, a failure after this delete
            // leaves only the rows inserted before it, and the exception is swallowed.
            mSQLiteDatabase.delete("tran_dcr_Hospital_Attachment", null, null);
            ContentValues contentValues = new ContentValues();
            for (DCRChemistDayAttachment attachment : apiResult) {
                // One ContentValues object is reused for every row, so it is emptied at the start
                // of each pass.
                contentValues.clear();
                contentValues.put("DCR_Id", attachment.getDCR_Id());
                // The model's Visit_Id goes into Hos_Visit_Id and its Hospital_Visit_Id into
                // Hospital_Visit_Code; the cursor reader maps them back the same way.
                contentValues.put("Hos_Visit_Id", attachment.getVisit_Id());
                contentValues.put("DCR_Actual_Date", attachment.getDCR_Actual_Date());
                contentValues.put("Hospital_Visit_Code", attachment.getHospital_Visit_Id());
                contentValues.put("Blob_Url", attachment.getBlob_Url());
                contentValues.put("Uploaded_File_Name", attachment.getUploaded_File_Name());
                contentValues.put("Attachment_Size", attachment.getAttachment_Size());
                contentValues.put("DCR_Code", attachment.getDCR_Code());
                mSQLiteDatabase.insert("tran_dcr_Hospital_Attachment", null, contentValues);
            }
        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Mode 0 reads the selected date's attachments from the local table; any other mode asks the
     * remote service for that single day. Either way the result goes to
     * mGetDCRChemistDayAttachments rather than being returned, and on the remote path it arrives
     * after this method has returned.
     */
    public void getDCRHospitalFollowUpBasedOnDate(String userCode, String selectedDate, int mode) {
        if (mode == 0) {
            // The join keeps only attachments whose master DCR row has the given actual date and
            // Flag 1; the local query filters by date and flag alone.
            String QUERY = "SELECT * FROM tran_dcr_Hospital_Attachment  DHA INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = DHA.DCR_Id WHERE tran_DCR_Master.DCR_Actual_Date = ? AND tran_DCR_Master.Flag = 1";
            try {
                DBConnectionOpen();
                Cursor cursor = mSQLiteDatabase.rawQuery(QUERY, new String[]{String.valueOf(selectedDate)});
                ArrayList<DCRChemistDayAttachment> dcrChemistAttachments = getChemistAttachmentListCursor(cursor);
                cursor.close();

                mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsSuccess(dcrChemistAttachments);

            } catch (Throwable ex) {
                // Any error while querying is reported as a failure with a fixed message; if the
                // failure listener itself throws, the connection is closed before that error is
                // rethrown, because the close below would otherwise be skipped.
                try {
                    mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("No records found");
                } catch (Throwable t) {
                    DBConnectionClose();
                    throw t;
                }
            }
            // Reached after both the success path and the handled failure path.
            DBConnectionClose();
        } else {
            DCRParameterV59 dcrParameter = new DCRParameterV59();
            dcrParameter.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            dcrParameter.setUserCode(userCode);
            // Start and end are both the selected date, so the service is asked for exactly one
            // day.
            dcrParameter.setStartDate(selectedDate);
            dcrParameter.setEndDate(selectedDate);
            dcrParameter.setDCRStatus("ALL");
            dcrParameter.setFlag("F");
            getHospitalAttachmentListService(dcrParameter);
        }
    }

    /**
     * Checks connectivity first and reports No Network without making a call; otherwise the
     * request is enqueued and this method returns before either listener method runs.
     */
    public void getHospitalAttachmentListService(DCRParameterV59 dcrParameterntend) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            HospitalDayService chemistVisitDayService = RetrofitAPIBuilder.getInstance().create(HospitalDayService.class);
            Call<APIResponse<DCRChemistDayAttachment>> call = chemistVisitDayService.getHospitalAttachmentDetails(dcrParameterntend);
            call.enqueue(new Callback<APIResponse<DCRChemistDayAttachment>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemistDayAttachment>> call, Response<APIResponse<DCRChemistDayAttachment>> response) {

                    APIResponse<DCRChemistDayAttachment> apiResponse = response.body();
                    if (apiResponse != null) {
                        // Only status 1 counts as success; for example, status 0 with message X
                        // produces the failure text status - 0, Message : X.
                        if (apiResponse.getStatus() == 1) {

                            List<DCRChemistDayAttachment> result = apiResponse.getResult();
                            mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsSuccess((ArrayList<DCRChemistDayAttachment>) result);

                        } else {
                            mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        // Retrofit gives a null body for a non-successful HTTP response, which is
                        // reported here as no records.
                        mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemistDayAttachment>> call, Throwable t) {
                    // Transport errors such as timeouts arrive here, with the throwable's message
                    // appended.
                    mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("No Network");
        }
    }

    /**
     * Adds server attachments to the local table without deleting existing rows first, replacing
     * each record's DCR_Id with the local id found by its DCR_Code. The connection is opened here
     * because that lookup needs it. Exceptions are not caught and propagate once the finally has
     * closed the connection.
     */
    public void UpdateDCRHospitalAttachmentDataFromAPI(List<DCRChemistDayAttachment> apiResult) {
        try{
            DBConnectionOpen();
            for (DCRChemistDayAttachment dcrChemistAttachment : apiResult) {
                // The looked-up local id decides whether the row is kept and is stored as the
                // row's DCR_Id.
                int dcrIdForInsert = GetDCRIdForUnapproveDCRInsert(dcrChemistAttachment.getDCR_Code(), 1);
                // A lookup result of -1 means no matching local DCR, so that attachment is
                // skipped; for example, a code whose master row has DCR_Status 2 is dropped.
                if (dcrIdForInsert > -1) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("DCR_Id", dcrIdForInsert);
                    contentValues.put("Hos_Visit_Id", dcrChemistAttachment.getVisit_Id());
                    contentValues.put("DCR_Actual_Date", dcrChemistAttachment.getDCR_Actual_Date());
                    contentValues.put("Hospital_Visit_Code", dcrChemistAttachment.getHospital_Visit_Id());
                    contentValues.put("Blob_Url", dcrChemistAttachment.getBlob_Url());
                    contentValues.put("Uploaded_File_Name", dcrChemistAttachment.getUploaded_File_Name());
                    contentValues.put("Attachment_Size", dcrChemistAttachment.getAttachment_Size());
                    contentValues.put("DCR_Code", dcrChemistAttachment.getDCR_Code());
                    mSQLiteDatabase.insert("tran_dcr_Hospital_Attachment", null, contentValues);
                }
            }
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the DCR_Id of the first master row with this code, the given flag and status 0 or 3,
     * or -1 when none matches or the query throws. It neither opens nor closes the connection, so
     * the caller must already hold it open.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DCRCode, int flag) {
        // flag is an int concatenated into the SQL text, while DCRCode is passed as a bound
        // parameter.
        String query = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag = " + flag + " AND DCR_Status IN(0,3)";
        int DCRIdVal = -1;
        try {
            Cursor c = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(DCRCode)});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                DCRIdVal = c.getInt(c.getColumnIndex("DCR_Id"));
                c.close();
            }
            c.close();
        } catch (Throwable ex) {

        }
        return DCRIdVal;
    }

    /**
     * Sets Hospital_Visit_Code and DCR_Code on every row matching the attachment's DCR_Id and
     * Visit_Id, so all attachments of that visit receive the same values; errors are swallowed.
     */
    public void updateDCRDoctorVisitAttachmentVisitCode(DCRChemistDayAttachment dcrChemistAttachment) {

        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("Hospital_Visit_Code", dcrChemistAttachment.getHospital_Visit_Id());
            contentValues.put("DCR_Code", dcrChemistAttachment.getDCR_Code());
            mSQLiteDatabase.update("tran_dcr_Hospital_Attachment", contentValues, "DCR_Id=? AND Hos_Visit_Id = ? ", new String[]{String.valueOf(dcrChemistAttachment.getDCR_Id()),String.valueOf(dcrChemistAttachment.getVisit_Id())});
        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Removes one attachment by its _id; an id with no row deletes nothing, and errors are
     * swallowed.
     */
    public void deleteDCRChemistVisitAttachementsBasedOnId(int AttachmentId) {

        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete("tran_dcr_Hospital_Attachment", "_id=?", new String[]{String.valueOf(AttachmentId)});
        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Matches one row by _id and Hospital_Visit_Code and rewrites its DCR keys, file name,
     * Blob_Url and date from a doctor visit model, leaving Attachment_Size as stored. If the
     * Hospital_Visit_Code differs from the stored value, no row changes.
     */
    public void updateBLOBUrlIntoLocalDB(DCRDoctorVisitAttachment updatevalue) {
        DBConnectionOpen();
        try {
            ContentValues newValues = new ContentValues();
            newValues.put("DCR_Code", updatevalue.getDCR_Code());
            newValues.put("DCR_Id", updatevalue.getDCR_Id());
            newValues.put("Hos_Visit_Id", updatevalue.getVisit_Id());
            newValues.put("Uploaded_File_Name", updatevalue.getUploaded_File_Name());
            newValues.put("Blob_Url", updatevalue.getBlob_Url());
            newValues.put("DCR_Actual_Date", updatevalue.getDCR_Actual_Date());
            mSQLiteDatabase.update("tran_dcr_Hospital_Attachment", newValues, "_id=? AND Hospital_Visit_Code=?", new String[]{String.valueOf(updatevalue.getAttachment_id()), String.valueOf(updatevalue.getHospital_Visit_Id())});

        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }
    }

    public interface InsertDCRChemistDayAttachments {
        /**
         * positivecounts is the number of rows inserted so far.
         */
        void InsertDCRChemistDayAttachmentsSuccess(int positivecounts);

        void InsertDCRChemistAttachmentsFailure(String message);
    }

    /**
     * With withdelete true, the visit's existing rows are removed first, so the list replaces
     * them; otherwise the rows are appended. DCRId and visitId only scope that delete, since each
     * inserted row takes its DCR_Id and Hos_Visit_Id from the attachment itself.
     */
    public void insertChemistAttachmentList(List<DCRChemistDayAttachment> attachments, int DCRId, int visitId, boolean withdelete) {


        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            int positiveRecords = 0;
            if (withdelete) {
                mSQLiteDatabase.delete("tran_dcr_Hospital_Attachment", "DCR_Id=? AND Hos_Visit_Id=?", new String[]{String.valueOf(DCRId), String.valueOf(visitId)});
            }
            if (attachments != null && attachments.size() > 0) {
                for (DCRChemistDayAttachment doctorVisitAttachment : attachments) {
                    contentValues.clear();
                    contentValues.put("DCR_Id", doctorVisitAttachment.getDCR_Id());
                    contentValues.put("DCR_Actual_Date", doctorVisitAttachment.getDCR_Actual_Date());
                    contentValues.put("Blob_Url", doctorVisitAttachment.getBlob_Url());
                    contentValues.put("Hospital_Visit_Code", doctorVisitAttachment.getHospital_Visit_Id());
                    contentValues.put("Uploaded_File_Name", doctorVisitAttachment.getUploaded_File_Name());
                    contentValues.put("Attachment_Size", doctorVisitAttachment.getAttachment_Size());
                    contentValues.put("Hos_Visit_Id", doctorVisitAttachment.getVisit_Id());
                    contentValues.put("DCR_Code", doctorVisitAttachment.getDCR_Code());
                    mSQLiteDatabase.insert("tran_dcr_Hospital_Attachment", null, contentValues);
                    ++positiveRecords;
                    // The success listener fires after every insert with the running count, so
                    // three attachments produce calls with 1, 2 and 3.
                    mInsertDCRChemistDayAttachments.InsertDCRChemistDayAttachmentsSuccess(positiveRecords);
                }

            } else {
                // A null or empty list still reports success with a count of 0, after any delete
                // has already run.
                mInsertDCRChemistDayAttachments.InsertDCRChemistDayAttachmentsSuccess(0);
            }

        } catch (Exception ex) {
            // An exception stops the loop; rows inserted before it remain, and the listener may
            // already have received success calls.
            mInsertDCRChemistDayAttachments.InsertDCRChemistAttachmentsFailure(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes every attachment of one visit; errors are only logged.
     */
    public void deleteChemistAttachmentBasedOnId(int DCRId, int visitId) {
        try {

            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_dcr_Hospital_Attachment", "DCR_Id=? AND Hos_Visit_Id=?", new String[]{String.valueOf(DCRId), String.valueOf(visitId)});

        } catch (Throwable t) {
            Log.d("Delete Accomp Error", "" + t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void setInsertDCRChemistDayAttachments(HospitalAttachmentRepository.InsertDCRChemistDayAttachments insertDCRChemistDayAttachments) {
        this.mInsertDCRChemistDayAttachments = insertDCRChemistDayAttachments;
    }


    /**
     * A visitID of 0 selects every attachment of the DCR, and any other value also filters on
     * Hos_Visit_Id. Returns null if the query throws, and an empty list when nothing matches.
     */
    public ArrayList<DCRChemistDayAttachment> getChemistAttachmentListDCRIdANDVisitIdFromDB(int DCRId, int visitID) {
        ArrayList<DCRChemistDayAttachment> attachments = null;
        try {
            DBConnectionOpen();
            String query = (visitID == 0)
                    ? "select * from tran_dcr_Hospital_Attachment where DCR_Id='" + DCRId + "'"
                    : "select * from tran_dcr_Hospital_Attachment where DCR_Id='" + DCRId + "' AND Hos_Visit_Id='" + visitID + "' ";

            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            attachments = getChemistAttachmentListCursor(cursor);
            cursor.close();
        } catch (Exception E) {

        } finally {
            DBConnectionClose();
        }

        return attachments;
    }

    /**
     * Reads every cursor row into a model, finding columns by name. A null or empty cursor gives
     * an empty list, and an exception partway through returns the rows built so far. The caller
     * keeps ownership of the cursor and closes it.
     */
    private ArrayList<DCRChemistDayAttachment> getChemistAttachmentListCursor(Cursor cursorAttachments) {
        ArrayList<DCRChemistDayAttachment> attachments = new ArrayList<DCRChemistDayAttachment>();
        try {
            if (cursorAttachments != null && cursorAttachments.getCount() > 0) {

                cursorAttachments.moveToFirst();

                do {
                    int AttachmentId = cursorAttachments.getColumnIndex("_id");
                    int DCR_Actual_Date = cursorAttachments.getColumnIndex("DCR_Actual_Date");
                    int DCR_Id = cursorAttachments.getColumnIndex("DCR_Id");
                    int Visit_Id = cursorAttachments.getColumnIndex("Hos_Visit_Id");
                    int Hospital_Visit_Code = cursorAttachments.getColumnIndex("Hospital_Visit_Code");
                    int Blob_Url = cursorAttachments.getColumnIndex("Blob_Url");
                    int Uploaded_File_Name = cursorAttachments.getColumnIndex("Uploaded_File_Name");
                    int Attachment_Size = cursorAttachments.getColumnIndex("Attachment_Size");
                    int DCR_Code = cursorAttachments.getColumnIndex("DCR_Code");
                    DCRChemistDayAttachment doctorVisitAttachment = new DCRChemistDayAttachment();

                    doctorVisitAttachment.setAttachment_id(cursorAttachments.getInt(AttachmentId));
                    doctorVisitAttachment.setDCR_Actual_Date(cursorAttachments.getString(DCR_Actual_Date));
                    doctorVisitAttachment.setDCR_Id(cursorAttachments.getInt(DCR_Id));
                    doctorVisitAttachment.setVisit_Id(cursorAttachments.getInt(Visit_Id));
                    // Hospital_Visit_Code is read as an int into Hospital_Visit_Id, the reverse of
                    // the mapping used on insert.
                    doctorVisitAttachment.setHospital_Visit_Id(cursorAttachments.getInt(Hospital_Visit_Code));
                    doctorVisitAttachment.setBlob_Url(cursorAttachments.getString(Blob_Url));
                    doctorVisitAttachment.setUploaded_File_Name(cursorAttachments.getString(Uploaded_File_Name));
                    doctorVisitAttachment.setAttachment_Size(cursorAttachments.getString(Attachment_Size));
                    doctorVisitAttachment.setDCR_Code(cursorAttachments.getString(DCR_Code));

                    attachments.add(doctorVisitAttachment);
                }
                while (cursorAttachments.moveToNext());
            }

        } catch (Exception ex) {

        }
        return attachments;
    }

    /**
     * Counts the visit's rows using the cursor's row count instead of a COUNT query; returns 0 if
     * the query throws.
     */
    public int getDCRChemistVisitAttachmentsCountsBasedOnId(int DCRId, int visitID) {
        int attachmentsCount = 0;

        DBConnectionOpen();
        try {
            String query = "select _id, DCR_Actual_Date, DCR_Id, Hos_Visit_Id, Blob_Url ,Uploaded_File_Name, DCR_Code, Attachment_Size from tran_dcr_Hospital_Attachment where DCR_Id='" + DCRId + "' AND Hos_Visit_Id='" + visitID + "' ";


            Cursor countCursor = mSQLiteDatabase.rawQuery(query, null);
            attachmentsCount = countCursor.getCount();
            countCursor.close();
        } catch (Exception E) {

        } finally {
            DBConnectionClose();
        }

        return attachmentsCount;
    }

    /**
     * Always filters on visitID, so unlike the method above, 0 matches only rows stored with
     * Hos_Visit_Id 0; returns null if the query throws.
     */
    public ArrayList<DCRChemistDayAttachment> getChemistAttachmentList(int DCRId, int visitID) {
        ArrayList<DCRChemistDayAttachment> attachments = null;

        DBConnectionOpen();
        try {
            String query = "select * from tran_dcr_Hospital_Attachment where DCR_Id='" + DCRId + "' AND Hos_Visit_Id='" + visitID + "' ";


            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            attachments = getChemistAttachmentListCursor(cursor);
            cursor.close();
        } catch (Exception E) {

        } finally {
            DBConnectionClose();
        }

        return attachments;
    }

    public void setGetDCRChemistAttachments(HospitalAttachmentRepository.GetDCRChemistDayAttachments getDCRChemistDayAttachments) {
        this.mGetDCRChemistDayAttachments = getDCRChemistDayAttachments;

    }

    /**
     * Receives the outcome of the date lookup and the remote fetch, either as a list of
     * attachments or as a failure message.
     */
    public interface GetDCRChemistDayAttachments {
        void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> DCRChemistDayAttachments);

        void GetDCRChemistDayAttachmentsFailure(String message);
    }
}

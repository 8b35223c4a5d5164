package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.ChemistDayService;
import com.belvotec.hidoctor.Contract.DCRChemistVisitContract.ChemistAttachement;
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

/**
 * Files attached to a chemist day visit (tran_dcr_Chemist_Attachement). Lists fetched or read for
 * reports go to the GetDCRChemistDayAttachments set through setGetDCRChemistAttachments.
 */
public class DCRChemistDayAttachmentRepository {

    private DatabaseHandler mDatabaseHandler = null;
    private SQLiteDatabase mSQLiteDatabase = null;
    private Context mContext;
    private GetDCRChemistDayAttachments mGetDCRChemistDayAttachments;

    public DCRChemistDayAttachmentRepository(Context context) {
        this.mContext = context;
        this.mDatabaseHandler = new DatabaseHandler(context);
    }

    public static String Create_Chemist_Attachment() {
        return "CREATE TABLE IF NOT EXISTS " + ChemistAttachement.TABLE_NAME + " ("
                + ChemistAttachement._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ChemistAttachement.CHEMIST_VISIT_ID + " INTEGER, "
                + ChemistAttachement.DCR_ID + " INTEGER, "
                + ChemistAttachement.CHEMIST_VISIT_CODE + " TEXT, "
                + ChemistAttachement.DCR_CODE + " TEXT, "
                + ChemistAttachement.CHEMIST_REGION_CODE + " TEXT, "
                + ChemistAttachement.CHEMIST_USER_CODE + " TEXT, "
                + ChemistAttachement.DCR_ACTUAL_DATE + " TEXT, "
                + ChemistAttachement.BLOB_URL + " TEXT, "
                + ChemistAttachement.ATTACHMENT_SIZE + " TEXT, "
                + ChemistAttachement.UPLOADED_FILE_NAME + " TEXT)";
    }

    public void DBConnectionOpen() {
        this.mSQLiteDatabase = this.mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (this.mSQLiteDatabase.isOpen()) {
            this.mSQLiteDatabase.close();
        }
    }

    public void setGetDCRChemistAttachments(GetDCRChemistDayAttachments getDCRChemistDayAttachments) {
        this.mGetDCRChemistDayAttachments = getDCRChemistDayAttachments;
    }

    private ContentValues toContentValues(DCRChemistDayAttachment attachment) {
        ContentValues values = new ContentValues();
        values.put(ChemistAttachement.CHEMIST_VISIT_ID, attachment.getVisit_Id());
        values.put(ChemistAttachement.DCR_ID, attachment.getDCR_Id());
        values.put(ChemistAttachement.CHEMIST_VISIT_CODE, attachment.getChemist_Visit_Code());
        values.put(ChemistAttachement.DCR_CODE, attachment.getDCR_Code());
        values.put(ChemistAttachement.CHEMIST_REGION_CODE, attachment.getCV_Region_Code());
        values.put(ChemistAttachement.CHEMIST_USER_CODE, attachment.getCV_User_Code());
        values.put(ChemistAttachement.DCR_ACTUAL_DATE, attachment.getDCR_Actual_Date());
        values.put(ChemistAttachement.BLOB_URL, attachment.getBlob_Url());
        values.put(ChemistAttachement.ATTACHMENT_SIZE, attachment.getAttachment_Size());
        values.put(ChemistAttachement.UPLOADED_FILE_NAME, attachment.getUploaded_File_Name());
        return values;
    }

    /**
     * Stores downloaded attachments; with withDelete every stored attachment is removed first. The
     * local DCR and visit ids are filled afterwards from the codes.
     */
    public void chemistDayAttachmentBulkInsert(List<DCRChemistDayAttachment> attachments, boolean withDelete) {
        DBConnectionOpen();
        try {
            if (withDelete) {
                mSQLiteDatabase.delete(ChemistAttachement.TABLE_NAME, null, null);
            }
            for (DCRChemistDayAttachment attachment : attachments) {
                mSQLiteDatabase.insert(ChemistAttachement.TABLE_NAME, null, toContentValues(attachment));
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores downloaded attachments of unapproved or drafted DCRs: each is tied to the local DCR
     * found by its DCR code (Flag 1, status 0 or 3) and to the local chemist day visit found by its
     * visit code, replacing the attachments stored for that visit. Attachments of a DCR not stored
     * locally are skipped.
     */
    public void UpdatechemistDayAttachmentfromAPI(List<DCRChemistDayAttachment> attachments) {
        try {
            DBConnectionOpen();
            for (DCRChemistDayAttachment attachment : attachments) {
                if (getIntValue("SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code = ? AND Flag = 1 AND DCR_Status IN (0,3)",
                        new String[]{String.valueOf(attachment.getDCR_Code())}, -1) > -1) {
                    mSQLiteDatabase.delete(ChemistAttachement.TABLE_NAME, ChemistAttachement.CHEMIST_VISIT_CODE + " = ?",
                            new String[]{String.valueOf(attachment.getChemist_Visit_Code())});
                }
            }
            for (DCRChemistDayAttachment attachment : attachments) {
                int dcrId = getIntValue("SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code = ? AND Flag = 1 AND DCR_Status IN (0,3)",
                        new String[]{String.valueOf(attachment.getDCR_Code())}, -1);
                if (dcrId > -1) {
                    int visitId = getIntValue("SELECT _id FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id = ? AND Chemist_Visit_Code = ?",
                            new String[]{String.valueOf(dcrId), String.valueOf(attachment.getChemist_Visit_Code())}, attachment.getVisit_Id());
                    ContentValues values = toContentValues(attachment);
                    values.put(ChemistAttachement.DCR_ID, dcrId);
                    values.put(ChemistAttachement.CHEMIST_VISIT_ID, visitId);
                    mSQLiteDatabase.insert(ChemistAttachement.TABLE_NAME, null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    private int getIntValue(String query, String[] args, int defaultValue) {
        int value = defaultValue;
        Cursor cursor = mSQLiteDatabase.rawQuery(query, args);
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * Removes every attachment of the chemist visit in the DCR.
     */
    public void deleteChemistAttachmentBasedOnId(int dcrId, int visitId) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete(ChemistAttachement.TABLE_NAME, ChemistAttachement.DCR_ID + " = ? AND " + ChemistAttachement.CHEMIST_VISIT_ID + " = ?",
                    new String[]{String.valueOf(dcrId), String.valueOf(visitId)});
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteDCRChemistVisitAttachementsBasedOnId(int attachmentId) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete(ChemistAttachement.TABLE_NAME, ChemistAttachement._ID + " = ?", new String[]{String.valueOf(attachmentId)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores the blob URL the server gave the uploaded file.
     */
    public void updateBLOBUrlIntoLocalDB(DCRDoctorVisitAttachment attachment) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put(ChemistAttachement.BLOB_URL, attachment.getBlob_Url());
            mSQLiteDatabase.update(ChemistAttachement.TABLE_NAME, values, ChemistAttachement._ID + " = ?",
                    new String[]{String.valueOf(attachment.getDCR_Attachment_Id())});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Writes the server's DCR and chemist visit codes onto the attachments of the uploaded chemist
     * visit.
     */
    public void updateDCRDoctorVisitAttachmentVisitCode(DCRChemistDayAttachment attachment) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put(ChemistAttachement.CHEMIST_VISIT_CODE, attachment.getChemist_Visit_Code());
            values.put(ChemistAttachement.DCR_CODE, attachment.getDCR_Code());
            mSQLiteDatabase.update(ChemistAttachement.TABLE_NAME, values, ChemistAttachement.DCR_ID + " = ? AND " + ChemistAttachement.CHEMIST_VISIT_ID + " = ?",
                    new String[]{String.valueOf(attachment.getDCR_Id()), String.valueOf(attachment.getChemistVisit_Id())});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The attachments of the chemist visit in the DCR.
     */
    public ArrayList<DCRChemistDayAttachment> getChemistAttachmentList(int dcrId, int visitId) {
        ArrayList<DCRChemistDayAttachment> attachmentList;
        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery("SELECT * FROM " + ChemistAttachement.TABLE_NAME + " WHERE " + ChemistAttachement.DCR_ID + " = ? AND "
                    + ChemistAttachement.CHEMIST_VISIT_ID + " = ?", new String[]{String.valueOf(dcrId), String.valueOf(visitId)});
            attachmentList = getAttachmentListFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return attachmentList;
    }

    public int getDCRChemistVisitAttachmentsCountsBasedOnId(int dcrId, int visitId) {
        int count;
        try {
            DBConnectionOpen();
            count = getIntValue("SELECT COUNT(*) FROM " + ChemistAttachement.TABLE_NAME + " WHERE " + ChemistAttachement.DCR_ID + " = ? AND "
                    + ChemistAttachement.CHEMIST_VISIT_ID + " = ?", new String[]{String.valueOf(dcrId), String.valueOf(visitId)}, 0);
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Attachments of the DCR to send with its upload: those of DCRs applied or approved (status 1
     * or 2) whose chemist day visit is stored.
     */
    public List<DCRChemistDayAttachment> getChemistDayAttachmetForDCRUpload(int dcrId) {
        List<DCRChemistDayAttachment> attachmentList;
        String query = "SELECT CA.* FROM " + ChemistAttachement.TABLE_NAME + " CA"
                + " INNER JOIN tran_dcr_Chemist_Day_visit CV ON CV._id = CA." + ChemistAttachement.CHEMIST_VISIT_ID
                + " INNER JOIN tran_DCR_Master DM ON DM.DCR_Id = CA." + ChemistAttachement.DCR_ID
                + " WHERE DM.DCR_Status IN (1,2) AND DM.DCR_Id = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(dcrId)});
            attachmentList = getAttachmentListFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return attachmentList;
    }

    /**
     * For the user's own DCR (onlineRequired 0) reports the stored attachments of the chemist
     * visit; otherwise they are fetched from the server for the visit.
     */
    public void getDCRChemistVisitAttachmentsForReports(int dcrId, int chemistVisitId, String dcrCode, int visitId, String userCode, int onlineRequired) {
        if (onlineRequired == 0) {
            try {
                mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsSuccess(getChemistAttachmentList(dcrId, chemistVisitId));
            } catch (Exception ex) {
                mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure(ex.getMessage());
            }
        } else if (NetworkUtils.isNetworkAvailable(mContext)) {
            ChemistDayService chemistDayService = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class);
            enqueueAttachments(chemistDayService.getUserPerDayChemistAttachments(PreferenceUtils.getCompanyCode(mContext), userCode, visitId));
        } else {
            mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("No Network");
        }
    }

    public void getChemistAttachmentListService(DCRParameterV59 dcrParameterV59) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            ChemistDayService chemistDayService = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class);
            enqueueAttachments(chemistDayService.getChemistDayAttachments(dcrParameterV59));
        } else {
            mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("No Network");
        }
    }

    /**
     * Only status 1 counts as success.
     */
    private void enqueueAttachments(Call<APIResponse<DCRChemistDayAttachment>> call) {
        call.enqueue(new Callback<APIResponse<DCRChemistDayAttachment>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRChemistDayAttachment>> call, Response<APIResponse<DCRChemistDayAttachment>> response) {
                APIResponse<DCRChemistDayAttachment> apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsSuccess(apiResponse.getResult());
                    } else {
                        mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                    }
                } else {
                    mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRChemistDayAttachment>> call, Throwable t) {
                mGetDCRChemistDayAttachments.GetDCRChemistDayAttachmentsFailure("onFailure :" + t.getMessage());
            }
        });
    }

    private ArrayList<DCRChemistDayAttachment> getAttachmentListFromCursor(Cursor cursor) {
        ArrayList<DCRChemistDayAttachment> attachmentList = new ArrayList<>();
        while (cursor.moveToNext()) {
            DCRChemistDayAttachment attachment = new DCRChemistDayAttachment();
            attachment.setAttachment_id(cursor.getInt(cursor.getColumnIndex(ChemistAttachement._ID)));
            attachment.setVisit_Id(cursor.getInt(cursor.getColumnIndex(ChemistAttachement.CHEMIST_VISIT_ID)));
            attachment.setChemistVisit_Id(cursor.getInt(cursor.getColumnIndex(ChemistAttachement.CHEMIST_VISIT_ID)));
            attachment.setDCR_Id(cursor.getInt(cursor.getColumnIndex(ChemistAttachement.DCR_ID)));
            attachment.setChemist_Visit_Code(cursor.getString(cursor.getColumnIndex(ChemistAttachement.CHEMIST_VISIT_CODE)));
            attachment.setDCR_Code(cursor.getString(cursor.getColumnIndex(ChemistAttachement.DCR_CODE)));
            attachment.setCV_Region_Code(cursor.getString(cursor.getColumnIndex(ChemistAttachement.CHEMIST_REGION_CODE)));
            attachment.setCV_User_Code(cursor.getString(cursor.getColumnIndex(ChemistAttachement.CHEMIST_USER_CODE)));
            attachment.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex(ChemistAttachement.DCR_ACTUAL_DATE)));
            attachment.setBlob_Url(cursor.getString(cursor.getColumnIndex(ChemistAttachement.BLOB_URL)));
            attachment.setAttachment_Size(cursor.getString(cursor.getColumnIndex(ChemistAttachement.ATTACHMENT_SIZE)));
            attachment.setUploaded_File_Name(cursor.getString(cursor.getColumnIndex(ChemistAttachement.UPLOADED_FILE_NAME)));
            attachmentList.add(attachment);
        }
        return attachmentList;
    }

    public interface GetDCRChemistDayAttachments {
        void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> attachmentList);

        void GetDCRChemistDayAttachmentsFailure(String errorMessage);
    }
}

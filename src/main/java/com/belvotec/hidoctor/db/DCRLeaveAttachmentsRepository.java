package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.LeaveTypeService;
import com.belvotec.hidoctor.Contract.DCRLeaveAttachmentContract.DCRLeaveAttachmentEntry;
import com.belvotec.hidoctor.Contract.DCRLeaveAttachmentContract.DCRLeaveDetailsMasterEntry;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's leave rules (mst_Leave_Master) and the documents attached to leave DCRs
 * (tran_DCR_Leave_Attachment). The leave rules download reports through the GetUserLeaveDetails
 * set with setGetUserLeaveDetails.
 */
public class DCRLeaveAttachmentsRepository {

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    private GetUserLeaveDetails getUserLeaveDetails;

    public DCRLeaveAttachmentsRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String Create_DCR_Leave_Type_Master() {
        return "CREATE TABLE IF NOT EXISTS " + DCRLeaveDetailsMasterEntry.TABLE_NAME + " ("
                + DCRLeaveDetailsMasterEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DCRLeaveDetailsMasterEntry.Leave_Type_Code + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Leave_Type_Name + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Min_Leave + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Max_Leave + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Document_Num_Days + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Is_Lop + " INTEGER, "
                + DCRLeaveDetailsMasterEntry.IS_Added_Weekend + " TEXT, "
                + DCRLeaveDetailsMasterEntry.IS_Added_Holiday + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Mode + " INTEGER, "
                + DCRLeaveDetailsMasterEntry.Leave_Occurence_Count + " TEXT, "
                + DCRLeaveDetailsMasterEntry.User_Type_Code + " TEXT, "
                + DCRLeaveDetailsMasterEntry.User_Leave_Status + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Consecutive_Leaves_Allowed + " INTEGER, "
                + DCRLeaveDetailsMasterEntry.Effective_From + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Effective_To + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Leave_Max_Count + " TEXT, "
                + DCRLeaveDetailsMasterEntry.User_Code + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Max_Carryforward + " TEXT, "
                + DCRLeaveDetailsMasterEntry.No_of_days + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Period_Measurement + " TEXT, "
                + DCRLeaveDetailsMasterEntry.Avail_Days_From_Join + " TEXT, "
                + DCRLeaveDetailsMasterEntry.leave_Oncompletion + " TEXT, "
                + DCRLeaveDetailsMasterEntry.leave_confirmation_days + " TEXT)";
    }

    public static String Create_DCR_Leave_Attachment() {
        return "CREATE TABLE IF NOT EXISTS " + DCRLeaveAttachmentEntry.TABLE_NAME + " ("
                + DCRLeaveAttachmentEntry.ATTACHMENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DCRLeaveAttachmentEntry.LEAVE_TYPE_CODE + " TEXT, "
                + DCRLeaveAttachmentEntry.FROM_DATE + " TEXT, "
                + DCRLeaveAttachmentEntry.TO_DATE + " TEXT, "
                + DCRLeaveAttachmentEntry.NO_OF_DAYS + " TEXT, "
                + DCRLeaveAttachmentEntry.LEAVE_STATUS + " TEXT, "
                + DCRLeaveAttachmentEntry.DOCUMENT_URL + " TEXT, "
                + DCRLeaveAttachmentEntry.BLOB_URL + " TEXT, "
                + DCRLeaveAttachmentEntry.UPLOADED_FILE_NAME + " TEXT, "
                + DCRLeaveAttachmentEntry.ATTACHMENT_SIZE + " TEXT, "
                + DCRLeaveAttachmentEntry.DCR_ACTUAL_DATE + " TEXT, "
                + DCRLeaveAttachmentEntry.IS_UPLOADED + " INTEGER DEFAULT 0)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void setGetUserLeaveDetails(GetUserLeaveDetails getUserLeaveDetails) {
        this.getUserLeaveDetails = getUserLeaveDetails;
    }

    /**
     * Fetches the leave rules of the user's type. Only status 1 counts as success.
     */
    public void GetUserLeaveDetails(String companyCode, String userCode, String userTypeCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            LeaveTypeService leaveTypeService = RetrofitAPIBuilder.getInstance().create(LeaveTypeService.class);
            Call<APIResponse<DCRLeaveMaster>> call = leaveTypeService.getUserLeaveDetails(companyCode, userCode, userTypeCode);
            call.enqueue(new Callback<APIResponse<DCRLeaveMaster>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRLeaveMaster>> call, Response<APIResponse<DCRLeaveMaster>> response) {
                    APIResponse<DCRLeaveMaster> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            getUserLeaveDetails.GetUserLeaveDetailsSuccess(apiResponse.getResult());
                        } else {
                            getUserLeaveDetails.GetUserLeaveDetailsFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getUserLeaveDetails.GetUserLeaveDetailsFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRLeaveMaster>> call, Throwable t) {
                    getUserLeaveDetails.GetUserLeaveDetailsFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            getUserLeaveDetails.GetUserLeaveDetailsFailure("No network");
        }
    }

    /**
     * Replaces the stored leave rules with the given list.
     */
    public void inserBulkUserLeaveDetails(List<DCRLeaveMaster> leaveMasterList) {
        DBConnectionOpen();
        try {
            database.delete(DCRLeaveDetailsMasterEntry.TABLE_NAME, null, null);
            ContentValues cv = new ContentValues();
            for (DCRLeaveMaster leave : leaveMasterList) {
                cv.clear();
                cv.put(DCRLeaveDetailsMasterEntry.Leave_Type_Code, leave.getLeave_Type_Code());
                cv.put(DCRLeaveDetailsMasterEntry.Leave_Type_Name, leave.getLeave_Type_Name());
                cv.put(DCRLeaveDetailsMasterEntry.Min_Leave, leave.getMin_Leave());
                cv.put(DCRLeaveDetailsMasterEntry.Max_Leave, leave.getMax_Leave());
                cv.put(DCRLeaveDetailsMasterEntry.Document_Num_Days, leave.getDocument_Num_Days());
                cv.put(DCRLeaveDetailsMasterEntry.Is_Lop, leave.getIs_Lop());
                cv.put(DCRLeaveDetailsMasterEntry.IS_Added_Weekend, leave.getIS_Added_Weekend());
                cv.put(DCRLeaveDetailsMasterEntry.IS_Added_Holiday, leave.getIS_Added_Holiday());
                cv.put(DCRLeaveDetailsMasterEntry.Mode, leave.getMode());
                cv.put(DCRLeaveDetailsMasterEntry.Leave_Occurence_Count, leave.getLeave_Occurence_Count());
                cv.put(DCRLeaveDetailsMasterEntry.User_Type_Code, leave.getUser_Type_Code());
                cv.put(DCRLeaveDetailsMasterEntry.User_Leave_Status, leave.getUser_Leave_Status());
                cv.put(DCRLeaveDetailsMasterEntry.Consecutive_Leaves_Allowed, leave.getConsecutive_Leaves_Allowed());
                cv.put(DCRLeaveDetailsMasterEntry.Effective_From, leave.getEffective_From());
                cv.put(DCRLeaveDetailsMasterEntry.Effective_To, leave.getEffective_To());
                cv.put(DCRLeaveDetailsMasterEntry.Leave_Max_Count, leave.getLeave_Max_Count());
                cv.put(DCRLeaveDetailsMasterEntry.User_Code, leave.getUser_Code());
                cv.put(DCRLeaveDetailsMasterEntry.Max_Carryforward, leave.getMax_Carryforward());
                cv.put(DCRLeaveDetailsMasterEntry.No_of_days, leave.getNo_of_days());
                cv.put(DCRLeaveDetailsMasterEntry.Period_Measurement, leave.getPeriod_Measurement());
                cv.put(DCRLeaveDetailsMasterEntry.Avail_Days_From_Join, leave.getAvail_Days_From_Join());
                cv.put(DCRLeaveDetailsMasterEntry.leave_Oncompletion, leave.getLeave_Oncompletion());
                cv.put(DCRLeaveDetailsMasterEntry.leave_confirmation_days, leave.getLeave_confirmation_days());
                database.insert(DCRLeaveDetailsMasterEntry.TABLE_NAME, null, cv);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The leave attachments of the DCR day (yyyy-MM-dd) that still have a local file to send.
     */
    public List<DCRLeaveMaster> getDCRLeaveAttachmentsToUpload(String leaveDate) {
        List<DCRLeaveMaster> attachmentList = new ArrayList<>();
        String query = "SELECT * FROM " + DCRLeaveAttachmentEntry.TABLE_NAME + " WHERE DATE(" + DCRLeaveAttachmentEntry.DCR_ACTUAL_DATE + ") = DATE(?)";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{leaveDate});
            while (cursor.moveToNext()) {
                DCRLeaveMaster attachment = new DCRLeaveMaster();
                attachment.setAttachment_id(cursor.getInt(cursor.getColumnIndex(DCRLeaveAttachmentEntry.ATTACHMENT_ID)));
                attachment.setLeave_Type_Code(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.LEAVE_TYPE_CODE)));
                attachment.setFrom_Date(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.FROM_DATE)));
                attachment.setTo_Date(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.TO_DATE)));
                attachment.setNumber_Of_Days(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.NO_OF_DAYS)));
                attachment.setLeave_Status(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.LEAVE_STATUS)));
                attachment.setDocument_Url(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.DOCUMENT_URL)));
                attachment.setBlob_Url(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.BLOB_URL)));
                attachment.setUploaded_File_Name(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.UPLOADED_FILE_NAME)));
                attachment.setAttachment_Size(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.ATTACHMENT_SIZE)));
                attachment.setDcr_Actual_Date(cursor.getString(cursor.getColumnIndex(DCRLeaveAttachmentEntry.DCR_ACTUAL_DATE)));
                attachment.setIsUploaded(cursor.getInt(cursor.getColumnIndex(DCRLeaveAttachmentEntry.IS_UPLOADED)));
                attachmentList.add(attachment);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return attachmentList;
    }

    /**
     * Stores the server's document URL as the blob URL of the uploaded attachment; with
     * isUploaded the attachment is also marked as sent.
     */
    public void updateBLOBUrlIntoLocalDB(DCRLeaveMaster attachment, boolean isUploaded) {
        try {
            DBConnectionOpen();
            ContentValues cv = new ContentValues();
            cv.put(DCRLeaveAttachmentEntry.BLOB_URL, attachment.getDocument_Url());
            if (isUploaded) {
                cv.put(DCRLeaveAttachmentEntry.IS_UPLOADED, attachment.getIsUploaded());
            }
            database.update(DCRLeaveAttachmentEntry.TABLE_NAME, cv, DCRLeaveAttachmentEntry.ATTACHMENT_ID + " = ?",
                    new String[]{String.valueOf(attachment.getAttachment_id())});
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteDCRLeaveAttachementsBasedOnId(int attachmentId) {
        try {
            DBConnectionOpen();
            database.delete(DCRLeaveAttachmentEntry.TABLE_NAME, DCRLeaveAttachmentEntry.ATTACHMENT_ID + " = ?", new String[]{String.valueOf(attachmentId)});
        } finally {
            DBConnectionClose();
        }
    }

    public interface GetUserLeaveDetails {
        void GetUserLeaveDetailsSuccess(List<DCRLeaveMaster> leaveMasterList);

        void GetUserLeaveDetailsFailure(String errorMessage);
    }
}

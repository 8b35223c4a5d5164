package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.AlertCounts;
import com.belvotec.hidoctor.API.service.MailMessagingService;
import com.belvotec.hidoctor.Contract.MailMessageContract.MailMessageAgentEntry;
import com.belvotec.hidoctor.Contract.MailMessageContract.MailMessageAttachmentEntry;
import com.belvotec.hidoctor.Contract.MailMessageContract.MailMessageContentEntry;
import com.belvotec.hidoctor.Contract.MailMessageContract.MailMessageHeaderEntry;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.MailMessage.MessageAgent;
import com.belvotec.hidoctor.models.MessagePagingParameter;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mail messages: the pages of a mailbox fetched from the server, the inbox copy kept in the local
 * mail tables (header, content, agents, attachments), the messages waiting in the outbox, and the
 * read and delete status updates sent back to the server. Each kind of result goes to its own
 * listener, set through the matching Set... method before the call.
 */
public class MailMessageRepository {

    /**
     * Is_Sent of a received (inbox) message and of a message still waiting to be sent (outbox).
     */
    public static final int RECEIVED_MESSAGE = 1;
    public static final int OUTBOX_MESSAGE = 0;

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mContext;
    private GetMailMessage getMailMessage;
    private InsertMessageHeader insertMessageHeader;
    private GetMessageHeader getMessageHeader;
    private DeleteMessageHeader deleteMessageHeader;
    private UpdateMessageIsReadHeader updateMessageIsReadHeader;
    private GetUnReadCount getUnReadCount;

    public MailMessageRepository(Context context) {
        this.mContext = context;
        this.dbHandler = new DatabaseHandler(context);
    }

    public static String CREATE_TABLE_MAIL_MESSAGE_HEADER() {
        return "CREATE TABLE IF NOT EXISTS " + MailMessageHeaderEntry.TABLE_NAME + " ("
                + MailMessageHeaderEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MailMessageHeaderEntry.MSG_CODE + " TEXT, "
                + MailMessageContentEntry.MSG_ID + " INTEGER, "
                + MailMessageHeaderEntry.SENDER_USERCODE + " TEXT, "
                + MailMessageHeaderEntry.SENDER_EMPLOYEE_NAME + " TEXT, "
                + MailMessageHeaderEntry.DATE_FROM + " TEXT, "
                + MailMessageHeaderEntry.SENT_TYPE + " TEXT, "
                + MailMessageHeaderEntry.IS_SENT + " INTEGER, "
                + MailMessageHeaderEntry.IS_RICHTEXT + " INTEGER, "
                + MailMessageHeaderEntry.PRIORITY + " INTEGER, "
                + MailMessageHeaderEntry.SENT_STATUS + " TEXT)";
    }

    public static String CREATE_TABLE_MAIL_MESSAGE_CONTENT() {
        return "CREATE TABLE IF NOT EXISTS " + MailMessageContentEntry.TABLE_NAME + " ("
                + MailMessageContentEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MailMessageContentEntry.MSG_CODE + " TEXT, "
                + MailMessageContentEntry.MSG_ID + " INTEGER, "
                + MailMessageContentEntry.SUBJECT + " TEXT, "
                + MailMessageContentEntry.CONTENT + " TEXT)";
    }

    public static String CREATE_TABLE_MAIL_MESSAGE_ATTACHMENTS() {
        return "CREATE TABLE IF NOT EXISTS " + MailMessageAttachmentEntry.TABLE_NAME + " ("
                + MailMessageAttachmentEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MailMessageAttachmentEntry.MSG_CODE + " TEXT, "
                + MailMessageAttachmentEntry.MSG_ID + " INTEGER, "
                + MailMessageAttachmentEntry.BLOB_URL + " TEXT, "
                + MailMessageAttachmentEntry.LOCAL_ATTACHMENT_PATH + " TEXT)";
    }

    public static String CREATE_TABLE_MAIL_MESSAGE_AGENT() {
        return "CREATE TABLE IF NOT EXISTS " + MailMessageAgentEntry.TABLE_NAME + " ("
                + MailMessageAgentEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MailMessageAgentEntry.MSG_CODE + " TEXT, "
                + MailMessageAgentEntry.MSG_ID + " INTEGER, "
                + MailMessageAgentEntry.ADDRESS_TYPE + " TEXT, "
                + MailMessageAgentEntry.TARGET_USERCODE + " TEXT, "
                + MailMessageAgentEntry.TARGET_EMPLOYEE_NAME + " TEXT, "
                + MailMessageAgentEntry.IS_READ + " INTEGER, "
                + MailMessageAgentEntry.ACK_REQ + " INTEGER)";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void SetMailMessage(GetMailMessage getMailMessage) {
        this.getMailMessage = getMailMessage;
    }

    public void SetInsertMessageHeader(InsertMessageHeader insertMessageHeader) {
        this.insertMessageHeader = insertMessageHeader;
    }

    public void SetMessageHeader(GetMessageHeader getMessageHeader) {
        this.getMessageHeader = getMessageHeader;
    }

    public void SetDeleteMessageHeader(DeleteMessageHeader deleteMessageHeader) {
        this.deleteMessageHeader = deleteMessageHeader;
    }

    public void SetUpdateMessageIsReadHeader(UpdateMessageIsReadHeader updateMessageIsReadHeader) {
        this.updateMessageIsReadHeader = updateMessageIsReadHeader;
    }

    public void setgetUnReadCount(GetUnReadCount getUnReadCount) {
        this.getUnReadCount = getUnReadCount;
    }

    /**
     * Fetches one page of the mailbox (1 inbox, 2 drafts, 3 sent, 4 trash), filtered by the search
     * text ("NA" for none). Only status 1 counts as success.
     */
    public void GetMailMessagesFromAPI(int mode, int pageNumber, String searchText) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            MessagePagingParameter parameter = new MessagePagingParameter();
            parameter.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            parameter.setUserCode(PreferenceUtils.getUserCode(mContext));
            parameter.setRegionCode(PreferenceUtils.getRegionCode(mContext));
            parameter.setMode(mode);
            parameter.setPageNumber(pageNumber);
            parameter.setSearchText(searchText);
            MailMessagingService service = RetrofitAPIBuilder.getInstance().create(MailMessagingService.class);
            Call<APIResponse<MailMessaging>> call = service.getMessageContentV61(parameter);
            // The answer goes to the listener set for this request, not to one set for a later request.
            final GetMailMessage getMailMessage = this.getMailMessage;
            call.enqueue(new Callback<APIResponse<MailMessaging>>() {
                @Override
                public void onResponse(Call<APIResponse<MailMessaging>> call, Response<APIResponse<MailMessaging>> response) {
                    APIResponse<MailMessaging> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            getMailMessage.GetMailMessageSuccess(apiResponse.getResult());
                        } else {
                            getMailMessage.GetMailMessageFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getMailMessage.GetMailMessageFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<MailMessaging>> call, Throwable t) {
                    getMailMessage.GetMailMessageFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            getMailMessage.GetMailMessageFailure("No network");
        }
    }

    /**
     * Stores fetched inbox messages. A first page replaces the stored inbox; a later page is added
     * to it. Reports the number of messages stored.
     */
    public void insertMessageHeaderDetails(List<MailMessaging> mailMessagingList, boolean isFromPaging) {
        try {
            DBConnectionOpen();
            if (!isFromPaging) {
                String receivedIds = "SELECT " + MailMessageContentEntry.MSG_ID + " FROM " + MailMessageHeaderEntry.TABLE_NAME
                        + " WHERE " + MailMessageHeaderEntry.IS_SENT + " = " + RECEIVED_MESSAGE;
                database.delete(MailMessageContentEntry.TABLE_NAME, MailMessageContentEntry.MSG_ID + " IN (" + receivedIds + ")", null);
                database.delete(MailMessageAgentEntry.TABLE_NAME, MailMessageAgentEntry.MSG_ID + " IN (" + receivedIds + ")", null);
                database.delete(MailMessageAttachmentEntry.TABLE_NAME, MailMessageAttachmentEntry.MSG_ID + " IN (" + receivedIds + ")", null);
                database.delete(MailMessageHeaderEntry.TABLE_NAME, MailMessageHeaderEntry.IS_SENT + " = ?", new String[]{String.valueOf(RECEIVED_MESSAGE)});
            }
            int count = 0;
            for (MailMessaging mailMessaging : mailMessagingList) {
                insertMessage(mailMessaging, RECEIVED_MESSAGE);
                count++;
            }
            insertMessageHeader.InsertMessageHeaderSuccess(count);
        } catch (Exception e) {
            insertMessageHeader.InsertMessageHeaderFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    private void insertMessage(MailMessaging mailMessaging, int isSent) {
        ContentValues header = new ContentValues();
        header.put(MailMessageContentEntry.MSG_ID, mailMessaging.getMsg_Id());
        header.put(MailMessageHeaderEntry.SENDER_EMPLOYEE_NAME, mailMessaging.getEmployee_Name());
        header.put(MailMessageHeaderEntry.DATE_FROM, mailMessaging.getDate_From());
        header.put(MailMessageHeaderEntry.IS_SENT, isSent);
        database.insert(MailMessageHeaderEntry.TABLE_NAME, null, header);

        ContentValues content = new ContentValues();
        content.put(MailMessageContentEntry.MSG_ID, mailMessaging.getMsg_Id());
        content.put(MailMessageContentEntry.SUBJECT, mailMessaging.getSubject());
        content.put(MailMessageContentEntry.CONTENT, mailMessaging.getMessage_Content());
        database.insert(MailMessageContentEntry.TABLE_NAME, null, content);

        for (String path : mailMessaging.getAttachment_Paths()) {
            ContentValues attachment = new ContentValues();
            attachment.put(MailMessageAttachmentEntry.MSG_ID, mailMessaging.getMsg_Id());
            attachment.put(MailMessageAttachmentEntry.BLOB_URL, path);
            database.insert(MailMessageAttachmentEntry.TABLE_NAME, null, attachment);
        }

        // The signed-in user's own agent row carries the read flag of the message.
        ContentValues ownAgent = new ContentValues();
        ownAgent.put(MailMessageAgentEntry.MSG_ID, mailMessaging.getMsg_Id());
        ownAgent.put(MailMessageAgentEntry.TARGET_USERCODE, PreferenceUtils.getUserCode(mContext));
        ownAgent.put(MailMessageAgentEntry.IS_READ, mailMessaging.getIsRead());
        database.insert(MailMessageAgentEntry.TABLE_NAME, null, ownAgent);

        if (mailMessaging.getLstAgent() != null) {
            for (MessageAgent agent : mailMessaging.getLstAgent()) {
                if (PreferenceUtils.getUserCode(mContext).equals(agent.getUserCode())) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(MailMessageAgentEntry.MSG_CODE, agent.getMsgCode());
                values.put(MailMessageAgentEntry.MSG_ID, mailMessaging.getMsg_Id());
                values.put(MailMessageAgentEntry.ADDRESS_TYPE, agent.getAddressType());
                values.put(MailMessageAgentEntry.TARGET_USERCODE, agent.getUserCode());
                values.put(MailMessageAgentEntry.TARGET_EMPLOYEE_NAME, agent.getEmployeeName());
                values.put(MailMessageAgentEntry.IS_READ, agent.getIsRead());
                database.insert(MailMessageAgentEntry.TABLE_NAME, null, values);
            }
        }
    }

    /**
     * Reports the stored inbox, newest first, through GetMessageHeader.
     */
    public void getMessageHeaders() {
        readMessages(RECEIVED_MESSAGE);
    }

    /**
     * Reports the messages still waiting to be sent, newest first, through GetMessageHeader.
     */
    public void getOutBoxMessages() {
        readMessages(OUTBOX_MESSAGE);
    }

    private void readMessages(int isSent) {
        String query = "SELECT H." + MailMessageContentEntry.MSG_ID + ", H." + MailMessageHeaderEntry.SENDER_EMPLOYEE_NAME + ", H."
                + MailMessageHeaderEntry.DATE_FROM + ", C." + MailMessageContentEntry.SUBJECT + ", C." + MailMessageContentEntry.CONTENT
                + ", A." + MailMessageAgentEntry.IS_READ
                + " FROM " + MailMessageHeaderEntry.TABLE_NAME + " H"
                + " LEFT JOIN " + MailMessageContentEntry.TABLE_NAME + " C ON C." + MailMessageContentEntry.MSG_ID + " = H." + MailMessageContentEntry.MSG_ID
                + " LEFT JOIN " + MailMessageAgentEntry.TABLE_NAME + " A ON A." + MailMessageAgentEntry.MSG_ID + " = H." + MailMessageContentEntry.MSG_ID
                + " AND A." + MailMessageAgentEntry.TARGET_USERCODE + " = ?"
                + " WHERE H." + MailMessageHeaderEntry.IS_SENT + " = ?"
                + " ORDER BY H." + MailMessageHeaderEntry.DATE_FROM + " DESC";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{PreferenceUtils.getUserCode(mContext), String.valueOf(isSent)});
            ArrayList<MailMessaging> mailMessagingList = new ArrayList<>();
            while (cursor.moveToNext()) {
                MailMessaging mailMessaging = new MailMessaging();
                mailMessaging.setMsg_Id(cursor.getInt(0));
                mailMessaging.setEmployee_Name(cursor.getString(1));
                mailMessaging.setDate_From(cursor.getString(2));
                mailMessaging.setSubject(cursor.getString(3));
                mailMessaging.setMessage_Content(cursor.getString(4));
                mailMessaging.setIsRead(cursor.getInt(5));
                Cursor attachments = database.query(MailMessageAttachmentEntry.TABLE_NAME, new String[]{MailMessageAttachmentEntry.BLOB_URL},
                        MailMessageAttachmentEntry.MSG_ID + " = ?", new String[]{String.valueOf(mailMessaging.getMsg_Id())}, null, null, MailMessageAttachmentEntry._ID);
                while (attachments.moveToNext()) {
                    mailMessaging.addAttachment_Path(attachments.getString(0));
                }
                attachments.close();
                mailMessagingList.add(mailMessaging);
            }
            cursor.close();
            getMessageHeader.GetMessageHeaderSuccess(mailMessagingList);
        } catch (Exception e) {
            getMessageHeader.GetMessageHeaderFailure(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes the stored message with its content, agents and attachments.
     */
    public void deleteMessageBasedOnMessageId(int msgId) {
        try {
            DBConnectionOpen();
            String[] args = new String[]{String.valueOf(msgId)};
            database.delete(MailMessageHeaderEntry.TABLE_NAME, MailMessageContentEntry.MSG_ID + " = ?", args);
            database.delete(MailMessageContentEntry.TABLE_NAME, MailMessageContentEntry.MSG_ID + " = ?", args);
            database.delete(MailMessageAgentEntry.TABLE_NAME, MailMessageAgentEntry.MSG_ID + " = ?", args);
            database.delete(MailMessageAttachmentEntry.TABLE_NAME, MailMessageAttachmentEntry.MSG_ID + " = ?", args);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sends the new status (0 moves to trash, 3 deletes from trash) of the selected messages of the
     * mailbox. Only status 1 counts as success.
     */
    public void UpdateMessageStatusInAPI(String mailMode, int rowStatus, List<MailMessaging> mailMessagingList) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            MailMessagingService service = RetrofitAPIBuilder.getInstance().create(MailMessagingService.class);
            Call<APIResponse<MailMessaging>> call = service.updateMessageStatusV61(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserCode(mContext),
                    PreferenceUtils.getRegionCode(mContext), rowStatus, mailMode, mailMessagingList);
            call.enqueue(new Callback<APIResponse<MailMessaging>>() {
                @Override
                public void onResponse(Call<APIResponse<MailMessaging>> call, Response<APIResponse<MailMessaging>> response) {
                    APIResponse<MailMessaging> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            deleteMessageHeader.DeleteMessageHeaderSuccess(apiResponse.getResult());
                        } else {
                            deleteMessageHeader.DeleteMessageHeaderFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        deleteMessageHeader.DeleteMessageHeaderFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<MailMessaging>> call, Throwable t) {
                    deleteMessageHeader.DeleteMessageHeaderFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            deleteMessageHeader.DeleteMessageHeaderFailure("No network");
        }
    }

    /**
     * Sends the read flag of the messages. On success the stored copies are marked read as well.
     * Only status 1 counts as success.
     */
    public void updateMessageIsReadStatusV61FromAPI(String companyCode, String userCode, String regionCode, final int isRead,
                                                    final List<MailMessaging> mailMessagingList) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            MailMessagingService service = RetrofitAPIBuilder.getInstance().create(MailMessagingService.class);
            Call<APIResponse<MailMessaging>> call = service.updateMessageReadStatusV61(companyCode, userCode, regionCode, isRead, mailMessagingList);
            call.enqueue(new Callback<APIResponse<MailMessaging>>() {
                @Override
                public void onResponse(Call<APIResponse<MailMessaging>> call, Response<APIResponse<MailMessaging>> response) {
                    APIResponse<MailMessaging> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            updateStoredReadStatus(mailMessagingList, isRead);
                            updateMessageIsReadHeader.updateIsReadMessageHeaderSuccess(apiResponse.getResult());
                        } else {
                            updateMessageIsReadHeader.updateIsReadMessageHeaderFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        updateMessageIsReadHeader.updateIsReadMessageHeaderFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<MailMessaging>> call, Throwable t) {
                    updateMessageIsReadHeader.updateIsReadMessageHeaderFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            updateMessageIsReadHeader.updateIsReadMessageHeaderFailure("No network");
        }
    }

    private void updateStoredReadStatus(List<MailMessaging> mailMessagingList, int isRead) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put(MailMessageAgentEntry.IS_READ, isRead);
            for (MailMessaging mailMessaging : mailMessagingList) {
                database.update(MailMessageAgentEntry.TABLE_NAME, values, MailMessageAgentEntry.MSG_ID + " = ? AND " + MailMessageAgentEntry.TARGET_USERCODE + " = ?",
                        new String[]{String.valueOf(mailMessaging.getMsg_Id()), PreferenceUtils.getUserCode(mContext)});
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches the user's unread message count. Only status 1 counts as success.
     */
    public void getUnReadMessageCount() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            MailMessagingService service = RetrofitAPIBuilder.getInstance().create(MailMessagingService.class);
            Call<APIResponse<AlertCounts>> call = service.getUnreadMessageCount(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserCode(mContext),
                    PreferenceUtils.getRegionCode(mContext));
            call.enqueue(new Callback<APIResponse<AlertCounts>>() {
                @Override
                public void onResponse(Call<APIResponse<AlertCounts>> call, Response<APIResponse<AlertCounts>> response) {
                    APIResponse<AlertCounts> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            getUnReadCount.GetUnReadCountSuccess(apiResponse.getResult());
                        } else {
                            getUnReadCount.GetUnReadCountFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getUnReadCount.GetUnReadCountFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<AlertCounts>> call, Throwable t) {
                    getUnReadCount.GetUnReadCountFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            getUnReadCount.GetUnReadCountFailure("No network");
        }
    }

    public interface GetMailMessage {
        void GetMailMessageSuccess(List<MailMessaging> mailMessagingList);

        void GetMailMessageFailure(String errorMsg);
    }

    public interface InsertMessageHeader {
        void InsertMessageHeaderSuccess(int count);

        void InsertMessageHeaderFailure(String errorMsg);
    }

    public interface GetMessageHeader {
        void GetMessageHeaderSuccess(List<MailMessaging> mailMessagingList);

        void GetMessageHeaderFailure(String errorMsg);
    }

    public interface DeleteMessageHeader {
        void DeleteMessageHeaderSuccess(List<MailMessaging> mailMessagingList);

        void DeleteMessageHeaderFailure(String errorMsg);
    }

    public interface UpdateMessageIsReadHeader {
        void updateIsReadMessageHeaderSuccess(List<MailMessaging> mailMessagingList);

        void updateIsReadMessageHeaderFailure(String failureMessage);
    }

    public interface GetUnReadCount {
        void GetUnReadCountSuccess(List<AlertCounts> alertCountsList);

        void GetUnReadCountFailure(String errorMessage);
    }
}

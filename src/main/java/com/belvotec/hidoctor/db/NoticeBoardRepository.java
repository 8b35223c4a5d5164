/*
 * Stores notice-board messages in two local SQLite tables and fetches notices, tickers and unread
 * counts from a Retrofit service. The header table is keyed by message code, and the details table
 * holds message bodies. Each database method opens a connection into the shared database field and
 * closes it in a finally block, so every call stands alone. Results are pushed to one of three
 * listener interfaces rather than returned, so callers must register the right listener through
 * its setter before calling the matching method. Local reads and writes run on the calling thread,
 * while network methods enqueue a call and answer later from Retrofit's callback.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.AlertCounts;
import com.belvotec.hidoctor.API.service.NoticeBoardService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.NoticeBoard;
import com.belvotec.hidoctor.models.NoticeBoardParameters;
import com.belvotec.hidoctor.models.Ticker;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NoticeBoardRepository {

    /**
     * The SQL strings below also spell these table and column names as literals, so renaming a
     * constant here alone leaves those queries using the old name.
     */
    public static final String TABLE_NOTICEBOARD_HEADER = "tran_NoticeBoard_Header";
    public static final String TABLE_NOTICEBOARD_DETAILS = "tran_NoticeBoard_Details";

    public static final String MSG_CODE = "Msg_Code";
    public static final String MSG_DISTRIBUTION_TYPE = "Msg_Distribution_Type";
    public static final String MSG_TITLE = "Msg_Title";
    public static final String MSG_BODY = "Msg_Body";
    public static final String MSG_HYPERLINK = "Msg_HyperLink";
    public static final String MSG_PRIORITY = "Msg_Priority";
    public static final String MSG_VALID_FROM = "Msg_Valid_From";
    public static final String MSG_VALID_TO = "Msg_Valid_To";
    public static final String MSG_SENDER_USER_CODE = "Msg_Sender_User_Code";
    public static final String MSG_ACKNOWLEDGMENT_REQD = "Msg_Acknowledgment_Reqd";
    public static final String MSG_ATTACHMENT_PATH = "Msg_Attachment_Path";
    public static final String ISREAD = "IsRead";

    public static final String USER_NAME = "User_Name";
    public static final String EMPLOYEE_NAME = "Employee_Name";
    public static final String SHOW_IN_TICKER_ONLY = "Show_In_Ticker_Only";
    public static final String HIGHLIGHT = "Highlight";
    /**
     * Holds "Uploaded" or "Yet To Upload"; it is set by the bulk header insert and
     * updateNoticeBoardStatus, and getNoticeFromLocalWith filters on the second value.
     */
    public static final String STATUS = "Status";

    private Context mContext;
    /**
     * Built once in the constructor. The database field is null until the first DBConnectionOpen
     * and is reassigned on every open.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * These three listeners stay null until their setters run; a callback that fires with its
     * listener unset throws NullPointerException.
     */
    GetUnReadCount getUnReadCount;
    private TickerAPICallBackListner tickerlistener;
    private NoticeBoardAPICallBackListner listener;
    private int USER_ROLE = 0;
    private Retrofit retrofit;

    public NoticeBoardRepository(Context mContext) {
        dbHandler = new DatabaseHandler(mContext);
        USER_ROLE = PreferenceUtils.getRole(mContext);
        this.mContext = mContext;
    }

    /**
     * The details table has no key, so several body rows may share one Msg_Code, and each such row
     * becomes a separate notice in the join query.
     */
    public static String CreateNoticeBoardDetails() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NOTICEBOARD_DETAILS + "("
                + MSG_CODE + " TEXT ,"
                + MSG_BODY + " TEXT" + ")";
    }

    /**
     * Msg_Code is the primary key. Every column is TEXT, including priority, which the cursor
     * reader converts with getInt.
     */
    public static String CreateNoticeBoardHeader() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NOTICEBOARD_HEADER + "("
                + MSG_CODE + " TEXT PRIMARY KEY,"
                + MSG_DISTRIBUTION_TYPE + " TEXT,"
                + MSG_TITLE + " TEXT,"
                + MSG_HYPERLINK + " TEXT,"
                + MSG_PRIORITY + " TEXT,"
                + MSG_VALID_FROM + " TEXT,"
                + MSG_VALID_TO + " TEXT,"
                + ISREAD + " TEXT,"
                + MSG_ATTACHMENT_PATH + " TEXT,"
                + USER_NAME + " TEXT,"
                + EMPLOYEE_NAME + " TEXT,"
                + SHOW_IN_TICKER_ONLY + " TEXT,"
                + HIGHLIGHT + " TEXT,"
                + MSG_ACKNOWLEDGMENT_REQD + " TEXT,"
                + MSG_SENDER_USER_CODE + " TEXT" + ")";
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * DBConnectionOpen must have run at least once before this, because the database field starts
     * as null.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * With isResetNeeded true the table is emptied first, so the list becomes its whole content.
     * With false the rows are merged: SQLiteDatabase.insert returns -1 on a clashing Msg_Code
     * instead of throwing, so an existing header keeps its values and the new duplicate is
     * dropped. There is no transaction, so each row is committed on its own.
     */
    public void noticeBoardHeaderBulkInsert(List<NoticeBoard> noticeboardheaderlist, boolean isResetNeeded) {
        try {
            DBConnectionOpen();
            if (isResetNeeded == true) {
                database.delete(TABLE_NOTICEBOARD_HEADER, null, null);
            }
            // One ContentValues is reused and cleared on each pass, so no field carries over from
            // the previous notice.
            ContentValues values = new ContentValues();
            for (NoticeBoard noticeheader : noticeboardheaderlist) {

                values.clear();
                values.put(MSG_CODE, noticeheader.getMsgCode());
                values.put(MSG_DISTRIBUTION_TYPE, noticeheader.getMsgDistributionType());
                values.put(MSG_TITLE, noticeheader.getMsgTitle());
                values.put(MSG_HYPERLINK, noticeheader.getMsgHyperlink());
                values.put(MSG_PRIORITY, noticeheader.getMsgPriority());
                values.put(MSG_VALID_FROM, noticeheader.getMsgValidFrom());
                values.put(MSG_VALID_TO, noticeheader.getMsgValidTo());
                values.put(MSG_SENDER_USER_CODE, noticeheader.getMsgSenderUserCode());
                values.put(MSG_ACKNOWLEDGMENT_REQD, noticeheader.getMsgAcknowlendgementReqd());
                values.put(MSG_ATTACHMENT_PATH, noticeheader.getMsgAttachmentPath());
                values.put(USER_NAME, noticeheader.getUser_Name());
                values.put(EMPLOYEE_NAME, noticeheader.getEmployee_Name());
                values.put(SHOW_IN_TICKER_ONLY, noticeheader.getSHOW_IN_TICKER_ONLY());
                values.put(HIGHLIGHT, noticeheader.getHIGHLIGHT());
                values.put(ISREAD, noticeheader.getIsRead());
                // Derives the upload state from IsRead: "Y" or "y" gives "Uploaded", and anything
                // else, such as "N", gives "Yet To Upload". A null IsRead throws here, which ends
                // the loop with the earlier rows already inserted.
                if (noticeheader.getIsRead().equalsIgnoreCase("Y"))
                    values.put(STATUS, "Uploaded");
                else values.put(STATUS, "Yet To Upload");

                database.insert(TABLE_NOTICEBOARD_HEADER, null, values);
            }
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Without a reset the rows are appended, because the table has no key; inserting the same list
     * twice stores each body twice.
     */
    public void noticeBoardDetailsBulkInsert(List<NoticeBoard> noticeboarddetaillist, boolean isResetNeeded) {
        try {
            DBConnectionOpen();
            if (isResetNeeded == true) {
                database.delete(TABLE_NOTICEBOARD_DETAILS, null, null);
            }

            ContentValues values = new ContentValues();
            for (NoticeBoard noticeboarddetails : noticeboarddetaillist) {

                values.clear();
                values.put(MSG_CODE, noticeboarddetails.getMsgCode());
                values.put(MSG_BODY, noticeboarddetails.getMsgBody());

                database.insert(TABLE_NOTICEBOARD_DETAILS, null, values);

            }
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Builds the full notice list (title, body, dates, type, priority, read flag) and delivers it
     * to the notice listener. The INNER JOIN drops a header that has no detail row and repeats a
     * header once for each detail row it has.
     */
    public void getNoticeBoardDetails() {

        Cursor cursor = null;
        try {
            String sqlQuery = "Select Msg_Title, "
                    + "tran_NoticeBoard_Details.Msg_Body, "
                    + "tran_NoticeBoard_Header.Msg_Code,"
                    + MSG_VALID_FROM + ", "
                    + MSG_VALID_TO + ", "
                    + MSG_DISTRIBUTION_TYPE + ", "
                    + MSG_PRIORITY + ", "
                    + ISREAD + "  From tran_NoticeBoard_Header As tran_NoticeBoard_Header"
                    + " INNER JOIN tran_NoticeBoard_Details aS tran_NoticeBoard_Details "
                    + " ON tran_NoticeBoard_Details.Msg_Code = tran_NoticeBoard_Header.Msg_Code";

            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, null);
            List<NoticeBoard> noticeboardlist = getNoticeDetailsFromCursor(cursor);
            Log.d("<<<noticelistsize>>>", "" + noticeboardlist);
            // The list is already built, so the cursor can close before the callback.
            cursor.close();
            // The callback runs while the connection is still open. Any exception from it skips
            // the callback's caller, passes through the finally block that closes the database,
            // and reaches the caller, since there is no catch.
            listener.getNoticeBoardDetailsSuccessCB(noticeboardlist);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns headers whose IsRead equals the argument and whose status is still "Yet To Upload".
     * For example, "Y" gives notices marked read locally but not yet reported. Only header columns
     * are selected, so each body is left unset.
     */
    public void getNoticeFromLocalWith(String IsReadType) {

        Cursor cursor = null;
        try {
            String sqlQuery = "Select * From tran_NoticeBoard_Header where IsRead=? And Status='Yet To Upload'";
            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(IsReadType)});
            List<NoticeBoard> noticeboardlist = getNoticeDetailsFromCursor(cursor);
            cursor.close();
            listener.getNoticeBoardDetailsSuccessCB(noticeboardlist);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * COUNT always yields exactly one row, so the result is 0 when nothing is unread. SQLite
     * compares text case-sensitively here, so only an exact uppercase N is counted.
     */
    public int getUnReadNoticeCountFormLocal() {

        Cursor cursor = null;
        int UnReadCount = 0;
        try {
            String sqlQuery = " SELECT COUNT(tran_NoticeBoard_Header.IsRead) AS IsRead FROM tran_NoticeBoard_Header WHERE IsRead='N'";
            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The count is aliased as IsRead, and that alias is the column name looked up
                // here.
                UnReadCount = cursor.getInt(cursor.getColumnIndex("IsRead"));
            }
            cursor.close();
            return UnReadCount;
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
        return UnReadCount;
    }

    /**
     * Only the row with this Msg_Code changes, and a code with no row matches nothing without
     * error. String.valueOf turns a null argument into the text "null", not SQL NULL.
     */
    public void updateNoticeBoardIsRead(String MsgCode, String IsReadoff) {
        try {
            String updateQuery = "Update tran_NoticeBoard_Header  set IsRead =? where Msg_Code=?";
            DBConnectionOpen();
            database.execSQL(updateQuery, new Object[]{String.valueOf(IsReadoff), String.valueOf(MsgCode)});

        } catch (Exception e) {
            Log.d("parm ", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same pattern as the IsRead update: it writes the given status text to the one header whose
     * Msg_Code matches.
     */
    public void updateNoticeBoardStatus(String msgCode, String status) {
        try {
            String updateQuery = "Update tran_NoticeBoard_Header  set " + STATUS + " = ? where Msg_Code=?";
            DBConnectionOpen();
            database.execSQL(updateQuery, new Object[]{String.valueOf(status), String.valueOf(msgCode)});
        } catch (Exception e) {
            Log.d("parm ", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads from the first row through the do-while until moveToNext fails. A null or empty cursor
     * gives an empty list, never null. Column indexes are looked up by name once, before the loop.
     * The cursor is left open for the caller to close.
     */
    private List<NoticeBoard> getNoticeDetailsFromCursor(Cursor cursor) {

        List<NoticeBoard> noticelist = new ArrayList();
        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int MsgTitleIndex = cursor.getColumnIndex(MSG_TITLE);
            int MsgBodyIndex = cursor.getColumnIndex(MSG_BODY);
            int MsgValidFromIndex = cursor.getColumnIndex(MSG_VALID_FROM);
            int MsgValidToIndex = cursor.getColumnIndex(MSG_VALID_TO);
            int MsgDistributionTypeIndex = cursor.getColumnIndex(MSG_DISTRIBUTION_TYPE);
            int MsgPriorityIndex =  cursor.getColumnIndex(MSG_PRIORITY);
            int Isread = cursor.getColumnIndex(ISREAD);
            int MsgCode = cursor.getColumnIndex(MSG_CODE);


            do {
                NoticeBoard NoticeList = new NoticeBoard();
                NoticeList.setMsgTitle(cursor.getString(MsgTitleIndex));
                // Only the body is optional, because getNoticeFromLocalWith selects header columns
                // only. The other columns must be present, since reading index -1 throws.
                if (MsgBodyIndex > -1)
                NoticeList.setMsgBody(cursor.getString(MsgBodyIndex));
                NoticeList.setMsgValidFrom((cursor.getString(MsgValidFromIndex)));
                NoticeList.setMsgValidTo(cursor.getString(MsgValidToIndex));
                NoticeList.setMsgDistributionType(cursor.getString(MsgDistributionTypeIndex));
                // Priority is stored as TEXT and read as an int. SQLite converts numeric text, so
                // "2" gives 2, while text it cannot read as a number gives 0.
                NoticeList.setMsgPriority(cursor.getInt(MsgPriorityIndex));
                NoticeList.setIsRead((cursor.getString(Isread)));
                NoticeList.setMsgCode((cursor.getString(MsgCode)));
                noticelist.add(NoticeList);

            } while (cursor.moveToNext());
        }
        return noticelist;
    }

    /**
     * On status 1 the result list goes to the notice listener, and any other status reports "No
     * Records". A null body, as Retrofit gives for a non-2xx HTTP reply, reports the HTTP reason
     * phrase. A transport or parse failure reports the throwable's message. Nothing is written to
     * the local tables here.
     */
    public void getAllNoticeDetailsFromV61(NoticeBoardParameters noticeParameters) {
        NoticeBoardService requestInterface = RetrofitAPIBuilder.getInstance().create(NoticeBoardService.class);

        Call<APIResponse<NoticeBoard>> responseCall = requestInterface.getAllNoticeDetailsV61(noticeParameters);
        responseCall.enqueue(new Callback<APIResponse<NoticeBoard>>() {
            @Override
            public void onResponse(Call<APIResponse<NoticeBoard>> call, Response<APIResponse<NoticeBoard>> response) {
                APIResponse<NoticeBoard> apiResponse = response.body();

                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        List<NoticeBoard> lstNotice = apiResponse.getResult();
                        listener.getNoticeBoardDetailsSuccessCB(lstNotice);
                    } else {
                        listener.getNoticeBoardDetailsFailureCB("No Records");
                    }
                } else {
                    listener.getNoticeBoardDetailsFailureCB(response.message());
                }
            }

            @Override
            public void onFailure(Call<APIResponse<NoticeBoard>> call, Throwable t) {
                listener.getNoticeBoardDetailsFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Company and user codes come from preferences at call time. A null body fires neither ticker
     * callback.
     */
    public void getTickerDetails() {
        NoticeBoardService requestInterface = RetrofitAPIBuilder.getInstance().create(NoticeBoardService.class);

        Call<APIResponse<Ticker>> responseCall = requestInterface.getTickerDetails(PreferenceUtils.getCompanyCode(mContext),
                PreferenceUtils.getUserCode(mContext));
        responseCall.enqueue(new Callback<APIResponse<Ticker>>() {
            @Override
            public void onResponse(Call<APIResponse<Ticker>> call, Response<APIResponse<Ticker>> response) {
                APIResponse<Ticker> apiResponse = response.body();

                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        List<Ticker> listTicker = apiResponse.getResult();
                        tickerlistener.getTickerDetailsSuccessCB(listTicker);
                    } else {
                        tickerlistener.getTickerDetailsFailureCB("No Records");
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Ticker>> call, Throwable t) {
                tickerlistener.getTickerDetailsFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Reports read status to the server. Success hands the shared notice listener a null list, so
     * that listener must accept null. A status other than 1 or a null body fires no callback.
     */
    public void updateNoticeBoardReadStatusFromAPI(NoticeBoardParameters noticeParameters) {
        NoticeBoardService requestInterface = RetrofitAPIBuilder.getInstance().create(NoticeBoardService.class);

        Call<APIResponse<NoticeBoard>> responseCall = requestInterface.updateNoticeBoardReadStatus(noticeParameters);
        responseCall.enqueue(new Callback<APIResponse<NoticeBoard>>() {
            @Override
            public void onResponse(Call<APIResponse<NoticeBoard>> call, Response<APIResponse<NoticeBoard>> response) {
                APIResponse<NoticeBoard> apiResponse = response.body();

                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        listener.getNoticeBoardDetailsSuccessCB(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<NoticeBoard>> call, Throwable t) {
                listener.getNoticeBoardDetailsFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Queries by the company, user and region codes in preferences. Only status 1, or a transport
     * failure, reaches the listener.
     */
    public void getUnReadNoticeCount() {
        NoticeBoardService requestInterface = RetrofitAPIBuilder.getInstance().create(NoticeBoardService.class);

        Call<APIResponse<AlertCounts>> responseCall = requestInterface.getUnreadNoticeCount(PreferenceUtils.getCompanyCode(mContext),
                PreferenceUtils.getUserCode(mContext),
                PreferenceUtils.getRegionCode(mContext));
        responseCall.enqueue(new Callback<APIResponse<AlertCounts>>() {
            @Override
            public void onResponse(Call<APIResponse<AlertCounts>> call, Response<APIResponse<AlertCounts>> response) {
                APIResponse<AlertCounts> apiResponse = response.body();

                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        List<AlertCounts> count = apiResponse.getResult();
                        getUnReadCount.GetUnReadCountSuccess(count);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<AlertCounts>> call, Throwable t) {
                getUnReadCount.GetUnReadCountFailure(t.getMessage());
            }
        });
    }

    /**
     * This single listener receives results from both local queries, the server fetch and the
     * read-status update, so it must tell them apart by context. Setting a new one replaces the
     * old.
     */
    public void SetGetNoticeBoardAPIListener(NoticeBoardAPICallBackListner listener) {
        this.listener = listener;
    }

    public void SetTickerDetailsAPIListener(TickerAPICallBackListner tickerListener) {
        this.tickerlistener = tickerListener;
    }

    public void setgetUnReadCount(GetUnReadCount GetUnReadCount) {
        this.getUnReadCount = GetUnReadCount;
    }

    /**
     * The success list may be empty, or null when it comes from
     * updateNoticeBoardReadStatusFromAPI.
     */
    public interface NoticeBoardAPICallBackListner {
        void getNoticeBoardDetailsSuccessCB(List<NoticeBoard> noticelist);
        void getNoticeBoardDetailsFailureCB(String offlinemessage);
    }

    public interface TickerAPICallBackListner {
        void getTickerDetailsSuccessCB(List<Ticker> tickerList);

        void getTickerDetailsFailureCB(String offlinemessage);
    }

    public interface GetUnReadCount {
        void GetUnReadCountSuccess(List<AlertCounts> listcount);

        void GetUnReadCountFailure(String offlinemessage);
    }
}

/*
 * Buffers log entries in a local SQLite table until they are read for sync. insertLogEntry adds
 * one row, getLogEntriesForSync reads every row into LogEntry objects, and deleteAllLogEntries
 * empties the table. Each of these opens a writable connection and closes it in finally, so no
 * connection is held between calls. Exceptions inside them are caught, so a failed insert adds
 * nothing and a failed read returns an empty list instead of throwing.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.db.LogEntryContract.mstLogEntryTable;
import com.belvotec.hidoctor.models.LogEntry;

import java.util.ArrayList;
import java.util.List;

public class LogEntryRepository extends DatabaseHandler {
    /**
     * Set by DBConnectionOpen and null before it, so DBConnectionClose requires an earlier open.
     */
    SQLiteDatabase mSQLiteDatabase;
    DatabaseHandler mDatabaseHandler;
    Context mContext;

    public LogEntryRepository(Context context) {
        super(context);
        mContext = context;
        mDatabaseHandler = new DatabaseHandler(context);
    }

    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }

    public static String CREATE_LOG_ENTRY_TABLE() {

        // Readers never map _ID, so it only gives each row a unique key.
        String CREATE_LOG_ENTRY_TABLE = "CREATE TABLE IF NOT EXISTS " + mstLogEntryTable.TABLE_NAME +
                "(" +
                mstLogEntryTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +

                mstLogEntryTable.EVENT_ID + " INT," +
                mstLogEntryTable.PRIORITY + " INT," +
                mstLogEntryTable.SEVERITY + " TEXT," +
                mstLogEntryTable.TITLE + " TEXT," +
                mstLogEntryTable.TIME_STAMP + " TEXT," +
                mstLogEntryTable.MACHINE_NAME + " TEXT," +
                mstLogEntryTable.APP_DOMAIN_NAME + " TEXT," +
                mstLogEntryTable.PROCESS_ID + " TEXT," +
                mstLogEntryTable.PROCESS_NAME + " TEXT," +
                mstLogEntryTable.THREAD_NAME + " TEXT," +
                mstLogEntryTable.MESSAGE + " TEXT," +
                mstLogEntryTable.EXTENDED_PROPERTIES + " TEXT" + ");";
        return CREATE_LOG_ENTRY_TABLE;
    }
    public void insertLogEntry(LogEntry logEntry) {
        // The connection is opened before the try, so an exception while opening is not caught
        // here and escapes to the caller.
        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            // A null entry inserts nothing, but the connection is still opened and closed.
            if (logEntry != null) {
                contentValues.clear();
                contentValues.put(mstLogEntryTable.EVENT_ID, logEntry.getEventID());
                contentValues.put(mstLogEntryTable.PRIORITY, logEntry.getPriority());
                contentValues.put(mstLogEntryTable.SEVERITY, logEntry.getSeverity());
                contentValues.put(mstLogEntryTable.PRIORITY, logEntry.getPriority());
                contentValues.put(mstLogEntryTable.TITLE, logEntry.getTitle());
                contentValues.put(mstLogEntryTable.TIME_STAMP, logEntry.getTimestamp());
                contentValues.put(mstLogEntryTable.MACHINE_NAME, logEntry.getMachineName());
                contentValues.put(mstLogEntryTable.APP_DOMAIN_NAME, logEntry.getAppDomainName());
                contentValues.put(mstLogEntryTable.PROCESS_ID, logEntry.getProcessID());
                contentValues.put(mstLogEntryTable.PROCESS_NAME, logEntry.getProcessName());
                contentValues.put(mstLogEntryTable.THREAD_NAME, logEntry.getThreadName());
                contentValues.put(mstLogEntryTable.MESSAGE, logEntry.getMessage());
                contentValues.put(mstLogEntryTable.EXTENDED_PROPERTIES, logEntry.getExtendedProperties());

                mSQLiteDatabase.insert(mstLogEntryTable.TABLE_NAME, null, contentValues);
            }
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    public List<LogEntry> getLogEntriesForSync() {
        DBConnectionOpen();
        ArrayList<LogEntry>logEntryArrayList=new ArrayList<>();
        Cursor logEntryCursor=null;
        // Without ORDER BY, SQLite gives no guaranteed order for the returned entries.
        String STMT="Select * from mst_Log_Entry";
        try{
            logEntryCursor=mSQLiteDatabase.rawQuery(STMT,null);
             logEntryArrayList = getLogEntriesFromCursor(logEntryCursor);
        }catch (Exception ex){

        }finally {
            // The cursor is closed before the database so it is not left pointing at a closed
            // connection.
            if (logEntryCursor != null) {
                logEntryCursor.close();
            }
            DBConnectionClose();
        }
        return logEntryArrayList;
    }
    /**
     * Removes every row, including any inserted after the last getLogEntriesForSync call read the
     * table.
     */
    public void deleteAllLogEntries() {
        DBConnectionOpen();
        try {
            mSQLiteDatabase.delete(mstLogEntryTable.TABLE_NAME, null, null);
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * A null or empty cursor yields an empty list; otherwise the do-while maps the first row and
     * each following row until moveToNext returns false.
     */
    private ArrayList<LogEntry> getLogEntriesFromCursor(Cursor cursor) {
        ArrayList<LogEntry> logEntryList = new ArrayList<LogEntry>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                LogEntry logEntry=new LogEntry();
                // getColumnIndex returns -1 for a name missing from the result set, so these names
                // must match the contract columns.
                logEntry.setEventID(cursor.getInt(cursor.getColumnIndex(mstLogEntryTable.EVENT_ID)));
                logEntry.setPriority(cursor.getInt(cursor.getColumnIndex(mstLogEntryTable.PRIORITY)));
                logEntry.setSeverity(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.SEVERITY)));
                logEntry.setTitle(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.TITLE)));
                logEntry.setTimestamp(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.TIME_STAMP)));
                logEntry.setMachineName(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.MACHINE_NAME)));
                logEntry.setAppDomainName(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.APP_DOMAIN_NAME)));
                logEntry.setProcessID(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.PROCESS_ID)));
                logEntry.setProcessName(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.PROCESS_NAME)));
                logEntry.setThreadName(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.THREAD_NAME)));
                logEntry.setMessage(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.MESSAGE)));
                logEntry.setExtendedProperties(cursor.getString(cursor.getColumnIndex(mstLogEntryTable.EXTENDED_PROPERTIES)));
                // Version name and source are not columns; the same constants are attached to
                // every entry as it is read.
                logEntry.setVersion_Name("5.0(22)");
                logEntry.setSource_Of_Entry("ANDROID");
                logEntryList.add(logEntry);
            } while (cursor.moveToNext());

        }
        return logEntryList;
    }
}

/*
 * Caches collection and outstanding values per region, month and year in the local
 * tran_CollectionValues table and fetches fresh values from a web service through Retrofit. A
 * caller registers a GetCollectionValues listener with setCollectionValues, then calls
 * getCollectionValuesFromAPI; when selfOrTeam is 0 the asynchronous reply is written over the
 * local table before the listener receives the list. getCollectionValues later reads the cached
 * rows back as PrimarySales objects. The insert, delete and read methods each open the writable
 * connection through mDatabaseHandler and close it in a finally block, so no connection is held
 * between calls.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.model.PSParameter;
import com.belvotec.hidoctor.API.service.CollectionsValueService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.PrimarySales;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CollectionValuesRepository extends DatabaseHandler {
    private static final LogTracer LOG_TRACER = LogTracer.instance(PrimarySalesRepository.class);

    Context mContext;
    /**
     * All connections in this class come from this handler rather than from the superclass
     * instance.
     */
    DatabaseHandler mDatabaseHandler;
    /**
     * Holds the connection between DBConnectionOpen and DBConnectionClose; each database method
     * reopens it, so it is only meaningful inside that window.
     */
    SQLiteDatabase mSQLiteDatabase;

    /**
     * Receives every result of getCollectionValuesFromAPI; it must be set before that call,
     * because every path, including the no-network one, calls it.
     */
    GetCollectionValues mGetCollectionValues;
    /**
     * Request parameter reused across calls, built lazily by getPSParameter.
     */
    PSParameter mPSParameter;

    public CollectionValuesRepository(Context context) {
        super(context);
        mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);
    }


    public void DBConnectionOpen() {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }


    public void DBConnectionClose() {
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }


    /**
     * Returns the DDL for the cache table; IF NOT EXISTS makes it harmless to run on a database
     * that already has the table. INT gives integer affinity and DECIMAL numeric affinity in
     * SQLite, matching the getInt and getDouble reads in getPrimarySalesFromCursor.
     */
    public static String Create_Collection_Value_Table() {

        String createStatement = "CREATE TABLE IF NOT EXISTS " + "tran_CollectionValues" + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "Region_Code" + " TEXT,"
                + "Processed_Date" + " TEXT,"
                + "Month" + " INT,"
                + "Year" + " INT,"
                + "Collection_Value" + " DECIMAL,"
                + "OutStanding_Value" + " DECIMAL);";

        return createStatement;
    }

    /**
     * Replaces the whole cached table with the given list. There is no transaction, so an
     * exception part way through leaves the rows inserted so far, and the error is only logged.
     */
    public void bulkInsertCollectionValues(List<PrimarySales> primarySalesList) {
        try {
            DBConnectionOpen();
            // The delete runs before the null or empty check, so passing null or an empty list
            // still clears the cache.
            mSQLiteDatabase.delete("tran_CollectionValues", null, null);
            if (primarySalesList == null || primarySalesList.isEmpty()) {
                return;
            }
            // One ContentValues is reused for each row and cleared first so no value from the
            // previous row carries over.
            ContentValues contentValues = new ContentValues();
            for (PrimarySales objprimarySales : primarySalesList) {
                contentValues.clear();
                contentValues.put("Region_Code", objprimarySales.getRegion_Code());
                contentValues.put("Month", objprimarySales.getMonth());
                contentValues.put("Year", objprimarySales.getYear());
                contentValues.put("Processed_Date", objprimarySales.getProcessed_Date());
                contentValues.put("Collection_Value", objprimarySales.getCollection_value());
                contentValues.put("OutStanding_Value", objprimarySales.getOutStanding_Value());
                mSQLiteDatabase.insert("tran_CollectionValues", null, contentValues);
            }
        }
        catch (Exception ex)
        {
            LOG_TRACER.e(ex);
        }
        finally
        {
            DBConnectionClose();
        }
    }

    /**
     * Clears the cache; errors are logged, not thrown.
     */
    public void deleteAllCollectionValues()
    {
        try
        {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_CollectionValues", null, null);
        }
        catch (Exception ex)
        {
            LOG_TRACER.e(ex);
        }
        finally
        {
            DBConnectionClose();
        }

    }

    /**
     * Returns the cached rows, an empty list when the table has none, or null if the query throws.
     * The inner catch logs the error, and the outer finally closes the connection after the return
     * value is fixed.
     */
    public ArrayList<PrimarySales> getCollectionValues()
    {
        try {
            ArrayList<PrimarySales> arCollectionValues = null;
            try {
                DBConnectionOpen();
                String query = "SELECT * FROM tran_CollectionValues";
                Cursor c = mSQLiteDatabase.rawQuery(query, null);
                arCollectionValues = getPrimarySalesFromCursor(c);
                c.close();

            } catch (Exception ex) {
                LOG_TRACER.e(ex);
            }
            return arCollectionValues;
        }
        finally
        {
            DBConnectionClose();
        }
    }

    /**
     * Maps every cursor row to a PrimarySales, starting from the first row; a null or empty cursor
     * gives an empty list. The cursor is left open for the caller to close.
     */
    public ArrayList<PrimarySales> getPrimarySalesFromCursor(Cursor cursor)
    {
        ArrayList<PrimarySales> arCollectionValues = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            // Column indexes are looked up once before the loop since they do not change between
            // rows; the SELECT * in getCollectionValues supplies all of these columns.
            int regionCodeIdx = cursor.getColumnIndex("Region_Code");
            int monthIdx = cursor.getColumnIndex("Month");
            int yearIdx = cursor.getColumnIndex("Year");
            int collectionIdx = cursor.getColumnIndex("Collection_Value");
            int outStandingIdx = cursor.getColumnIndex("OutStanding_Value");
            int processedDateIdx = cursor.getColumnIndex("Processed_Date");

            do
            {
                PrimarySales obj = new PrimarySales();
                obj.setRegion_Code(cursor.getString(regionCodeIdx));
                obj.setMonth(cursor.getInt(monthIdx));
                obj.setYear(cursor.getInt(yearIdx));
                obj.setCollection_value(cursor.getDouble(collectionIdx));
                obj.setOutStanding_Value(cursor.getDouble(outStandingIdx));
                obj.setProcessed_Date(cursor.getString(processedDateIdx));
                arCollectionValues.add(obj);

            }
            while (cursor.moveToNext());

        }

        return arCollectionValues;

    }

    /**
     * Asks the service for collection values and reports through mGetCollectionValues. A
     * selfOrTeam of 0 also writes the result to the local cache, while any other value, for
     * example 1, passes the list to the listener without touching the table. With no network the
     * failure callback runs at once with a null message, before any request is made.
     */
    public void getCollectionValuesFromAPI(final int selfOrTeam)
    {
        if (NetworkUtils.isNetworkAvailable(mContext))
        {

            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            CollectionsValueService collectionsValueService = retrofit.create(CollectionsValueService.class);

            Call<APIResponse<PrimarySales>> call = collectionsValueService.getCollectionValues(getPSParameter(selfOrTeam));
            // enqueue runs the request off the calling thread and delivers onResponse or onFailure
            // later, so this method returns before any callback fires.
            call.enqueue(new Callback<APIResponse<PrimarySales>>() {
                @Override
                public void onResponse(Call<APIResponse<PrimarySales>> call, Response<APIResponse<PrimarySales>> response) {

                    if (response != null) {
                        APIResponse<PrimarySales> APIResponse = response.body();

                        if (APIResponse != null) {
                            // The listener is told of success for every selfOrTeam value, and for
                            // 0 only after the insert has finished.
                            if (selfOrTeam == 0)
                            {
                                bulkInsertCollectionValues(APIResponse.getResult());
                            }
                            mGetCollectionValues.GetCollectionValuesSuccess(APIResponse.getResult());
                        } else {
                            // A null body, which Retrofit gives for non-2xx replies, is reported
                            // as failure with no message.
                            mGetCollectionValues.GetCollectionValuesFailure(null);
                        }
                    } else {
                        mGetCollectionValues.GetCollectionValuesFailure(null);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<PrimarySales>> call, Throwable t) {

                    // Transport errors such as timeouts pass the throwable's string form as the
                    // message.
                    mGetCollectionValues.GetCollectionValuesFailure(t.toString());

                }
            });
        } else {

            mGetCollectionValues.GetCollectionValuesFailure(null);
        }
    }

    /**
     * The parameter is built once and cached. The selfOrTeam is updated on every call, and the
     * dates stay null.
     */
    public PSParameter getPSParameter(int selfOrTeam) {

        if (mPSParameter == null) {

            mPSParameter = new PSParameter();
            mPSParameter.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            mPSParameter.setRegionCode(PreferenceUtils.getRegionCode(mContext));
            mPSParameter.setFromDate(null);
            mPSParameter.setToDate(null);
        }
        // Because the company and region codes are read only on first use, later preference
        // changes are not seen by this instance; only selfOrTeam follows each call.
        mPSParameter.setSelfOrTeam(selfOrTeam);
        return mPSParameter;
    }

    public void setCollectionValues(GetCollectionValues mGetCollectionValues) {
        this.mGetCollectionValues = mGetCollectionValues;
    }

    /**
     * Listener for getCollectionValuesFromAPI; the failure message is null when there was no
     * network or no response body.
     */
    public interface GetCollectionValues {

        void GetCollectionValuesSuccess(List<PrimarySales> primarySalesList);

        void GetCollectionValuesFailure(String message);
    }


}

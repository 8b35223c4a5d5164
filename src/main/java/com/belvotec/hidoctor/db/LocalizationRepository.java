/*
 * Keeps localization key/value pairs in a local SQLite table and fetches them from a remote
 * service through Retrofit. A fetch runs asynchronously and reports only through the
 * GetLocalizationDetailsCB set with setGetLocalizationDetailsCB, so that setter has to be called
 * before getLocalizationDetailsFromAPI. The caller gets the list from the success callback and can
 * pass it to localizationBulkInsert, which replaces the whole table. The table's CREATE statement
 * is exposed as a static string.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.API.service.LocalizationService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Localization;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalizationRepository {

    /**
     * Built in the constructor; database stays null until DBConnectionOpen runs, so
     * DBConnectionClose must only follow an open.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * Every branch of getLocalizationDetailsFromAPI calls this, including the no-network branch,
     * so it must be non-null before a fetch starts.
     */
    private GetLocalizationDetailsCB getLocalizationDetailsCB;

    public static final String HD_LOCALIZATION = "hd_Localization";
    public static final String KEY_ID = "Key_Id";
    public static final String KEY_VALUE = "Key_Value";

    Context mcontext;

    public LocalizationRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        this.mcontext = context;
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    //Bulk Insert
    public void localizationBulkInsert(List<Localization> localizationList) {

        try {

            DBConnectionOpen();
            // All existing rows are removed first, so the table ends up holding exactly the given
            // list; an empty list leaves the table empty.
            database.delete(HD_LOCALIZATION, null, null);
            // One ContentValues is reused for every row, so clear() on each pass keeps values from
            // the previous entry out of the next insert.
            ContentValues contentValues = new ContentValues();
            for (Localization localization : localizationList) {
                contentValues.clear();
                contentValues.put(KEY_ID, localization.getKey_Id());
                contentValues.put(KEY_VALUE, localization.getKey_Value());
                database.insert(HD_LOCALIZATION, null, contentValues);
            }
        } finally {
            // Runs in finally so the connection is closed even when a delete or insert throws.
            DBConnectionClose();
        }
    }

    public void getLocalizationDetailsFromAPI(final String language,final String companyCode) {
        // Without a network the request is never built and the failure callback fires
        // synchronously with "No Network".
        if(NetworkUtils.isNetworkAvailable(mcontext)) {
            LocalizationService localizationService =
                    RetrofitAPIBuilder.getInstance().create(LocalizationService.class);


            Call<APIResponse<Localization>> call = localizationService.getLocalizationDetailsService(
                    language,companyCode);

            // enqueue returns at once; the outcome arrives later in onResponse or onFailure.
            call.enqueue(new Callback<APIResponse<Localization>>() {
                @Override
                public void onResponse(Call<APIResponse<Localization>> call,
                                       Response<APIResponse<Localization>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null) {
                        // Only status 1 counts as success; any other status goes to the failure
                        // callback with the status and server message, e.g. "status - 0, Message :
                        // ...".
                        if (apiResponse.getStatus() == 1) {
                            Object object = apiResponse.getResult();
                            // The raw result is cast to a list without a check, so a result of
                            // another shape fails only when the list's elements are used.
                            List<Localization> localizationList = (List<Localization>) object;
                            getLocalizationDetailsCB.getLocalizationDetailsSuccessCB(localizationList);
                        } else {
                            getLocalizationDetailsCB.getLocalizationDetailsFailureCB(
                                    "status - " + apiResponse.getStatus() + ", " +
                                            "Message : " + apiResponse.getMessage());
                        }
                    } else {
                        // Retrofit gives a null body when there is no parseable success body, and
                        // this is reported as "No Records".
                        getLocalizationDetailsCB.getLocalizationDetailsFailureCB(
                                "response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Localization>> call, Throwable t) {
                    // Reached on transport-level failures such as timeouts or unreachable hosts,
                    // with the throwable's message appended.
                    getLocalizationDetailsCB.getLocalizationDetailsFailureCB(
                            "onFailure :" + t.getMessage());
                }
            });
        }
        else {
            getLocalizationDetailsCB.getLocalizationDetailsFailureCB(
                    "No Network");
        }
    }

    public interface GetLocalizationDetailsCB {
        void getLocalizationDetailsSuccessCB(List<Localization> localizationList);
        void getLocalizationDetailsFailureCB(String Message);
    }
    public void setGetLocalizationDetailsCB(
            GetLocalizationDetailsCB getLocalizationDetailsCB) {
        this.getLocalizationDetailsCB = getLocalizationDetailsCB;
    }
    //Table Creation
    public static String CreateLocalization() {
        // The table has no primary key or unique constraint, so repeated Key_Id values are stored
        // as separate rows.
        String CreateLocalization = " CREATE TABLE IF NOT EXISTS " + HD_LOCALIZATION +
                " ( " +
                KEY_ID + " INTEGER, " +
                KEY_VALUE + " TEXT )";

        return CreateLocalization;
    }



}

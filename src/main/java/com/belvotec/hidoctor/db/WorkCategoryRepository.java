/*
 * Keeps locally cached work categories in SQLite and fetches fresh lists from a remote service.
 * Three bulk-insert methods each wipe one table and then refill it from a list of WorkCategory
 * objects. getAllCategoryList reads the master table back. The three API methods issue
 * asynchronous Retrofit calls. Every read result and every API result goes to the single
 * GetWorkCategoriesAPIListnerCB, so a caller must register it before calling those methods. Each
 * database method opens the shared connection at its start and closes it before returning.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.WorkCategoriesService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WorkCategoryRepository {
    /**
     * One DatabaseHandler is created per repository; database is filled only by DBConnectionOpen
     * and stays null until then.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    public static final String TABLE_WORK_CATEGORY = "mst_Work_Category";
    public static final String TABLE_WORK_CATEGORY_MASTER = "mst_Work_Category_Master";
    public static final String ACTIVE_STATUS = "Active_Status";
    public static final String CATEGORY_ID = "Category_Id";
    public static final String CATEGORY_NAME = "Category_Name";
    public static final String CATEGORY_CODE = "Category_Code";
    public static final String MIN_NO_OF_CALLS = "Min_No_Of_Calls";
    public static final String MORE_THAN_WORK_CATEGORY_NAME = "More_Than_Work_Category_Name";
    public static final String LESS_THAN_WORK_CATEGORY_NAME = "Less_Than_Work_Category_Name";
    public static final String EFFECTIVE_FROM = "Effective_From";
    public static final String EFFECTIVE_TO = "Effective_To";

    /**
     * The single receiver for every success and failure result. It stays null until
     * SetGetWorkCategoriesAPIListnerCB is called, and any method that reports a result
     * dereferences it.
     */
    private GetWorkCategoriesAPIListnerCB getWorkCategoriesAPIListnerCB;
    private Context mContext;
    private int USER_ROLE = 0;
    private Retrofit retrofit;

    /**
     * Category_Id is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid and a second row
     * with the same id is rejected as a conflict.
     */
    public static String Create() {
        return "CREATE TABLE IF NOT EXISTS mst_Work_Category(Category_Id INTEGER PRIMARY KEY,Category_Name TEXT,Category_Code TEXT)";
    }

    /**
     * The master table has the same key as mst_Work_Category and adds a status column and an
     * effective date range, all stored as TEXT.
     */
    public static String CreateWorkCategoryMaster() {
        return "CREATE TABLE IF NOT EXISTS mst_Work_Category_Master(Category_Id INTEGER PRIMARY KEY,Category_Name TEXT,Category_Code TEXT," +
                "Active_Status TEXT,Effective_From TEXT,Effective_To TEXT)";
    }

    public static final String ENTITY_TYPE = "Entity_Type";

    /**
     * Reads the role from preferences once, at construction; later role changes are not seen by
     * this instance.
     */
    public WorkCategoryRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
    }

    /**
     * Every public database method calls this first, because DBConnectionClose and all queries
     * dereference database.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Must follow DBConnectionOpen; before any open, database is null and isOpen() throws.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * _id is the integer primary key, and the bulk insert never supplies it, so SQLite assigns a
     * new rowid to each inserted row.
     */
    public static String Create_Work_Category_Definer() {
        return "CREATE TABLE IF NOT EXISTS " + "mst_WorkCategory_Definer" + "("
                + "_id" + " INTEGER PRIMARY KEY,"
                + "Work_Category_Name" + " TEXT,"
                + "Preferred_KM" + " TEXT,"
                + "Less_Than_Category_Name" + " TEXT,"
                + "More_Than_Category_Name" + " TEXT,"
                + "Effective_From" + " TEXT,"
                + "Effective_To" + " TEXT,"
                + "Active_Status" + " TEXT" + ");";
    }

    /**
     * Replaces the whole definer table. An empty list leaves the table empty, and the finally
     * block closes the connection even when an insert throws.
     */
    public void WorkCategoryDefinerBulkInsert(List<WorkCategory> workCategoryDB) {
        try {
            DBConnectionOpen();
            // Passing null for both the where clause and its arguments deletes every row, so old
            // definitions never mix with the new list.
            database.delete("mst_WorkCategory_Definer", null, null);
            ContentValues cValues = new ContentValues();
            for (WorkCategory workCategory : workCategoryDB) {
                // One ContentValues is reused across the loop. Clearing it stops a value from the
                // previous category from carrying into the next row when a put is skipped.
                cValues.clear();
                cValues.put("Preferred_KM", workCategory.getPreferred_KM());
                cValues.put("Work_Category_Name", workCategory.getCategory_Name());
                cValues.put("Less_Than_Category_Name", workCategory.getLess_Than_Work_Category_Name());
                cValues.put("More_Than_Category_Name", workCategory.getMore_Than_Work_Category_Name());
                cValues.put(EFFECTIVE_FROM, workCategory.getEffective_From());
                cValues.put(EFFECTIVE_TO, workCategory.getEffective_To());
                cValues.put(ACTIVE_STATUS, workCategory.getStatus());
                cValues.put(ENTITY_TYPE, workCategory.getEntity_Type());
                database.insert("mst_WorkCategory_Definer", null, cValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same wipe-then-insert pattern as the definer insert, aimed at mst_Work_Category. Here
     * Category_Id comes from the model, so two items with the same id conflict on the primary key.
     */
    public void WorkCategoryBulkInsert(List<WorkCategory> workCategoryDB) {
        try {
            DBConnectionOpen();
            database.delete(TABLE_WORK_CATEGORY, null, null);
            ContentValues cValues = new ContentValues();
            for (WorkCategory workCategory : workCategoryDB) {
                cValues.clear();
                cValues.put(CATEGORY_NAME, workCategory.getCategory_Name());
                cValues.put(CATEGORY_CODE, workCategory.getCategory_Code());
                cValues.put(CATEGORY_ID, workCategory.getCategory_Id());
                cValues.put(MIN_NO_OF_CALLS, workCategory.getMin_No_Of_Calls());
                cValues.put(MORE_THAN_WORK_CATEGORY_NAME, workCategory.getMore_Than_Work_Category_Name());
                cValues.put(LESS_THAN_WORK_CATEGORY_NAME, workCategory.getLess_Than_Work_Category_Name());
                cValues.put(EFFECTIVE_FROM, workCategory.getEffective_From());
                cValues.put(EFFECTIVE_TO, workCategory.getEffective_To());
                cValues.put(ACTIVE_STATUS, workCategory.getStatus());
                cValues.put(ENTITY_TYPE, workCategory.getEntity_Type());
                database.insert(TABLE_WORK_CATEGORY, null, cValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Refills the master table that getAllCategoryList reads; callers must run this before that
     * read to get current rows.
     */
    public void WorkCategoryMasterBulkInsert(List<WorkCategory> workCategoryDB) {
        try {
            DBConnectionOpen();
            database.delete(TABLE_WORK_CATEGORY_MASTER, null, null);
            ContentValues cValues = new ContentValues();
            for (WorkCategory workCategory : workCategoryDB) {
                cValues.clear();
                cValues.put(CATEGORY_NAME, workCategory.getCategory_Name());
                cValues.put(CATEGORY_CODE, workCategory.getCategory_Code());
                cValues.put(CATEGORY_ID, workCategory.getCategory_Id());
                cValues.put(EFFECTIVE_FROM, workCategory.getEffective_From());
                cValues.put(EFFECTIVE_TO, workCategory.getEffective_To());
                cValues.put(ACTIVE_STATUS, workCategory.getStatus());
                database.insert(TABLE_WORK_CATEGORY_MASTER, null, cValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads id, code and name for every master row and hands the list to the success callback. The
     * argument does not filter the query.
     */
    public void getAllCategoryList(String Category_Type) {
        Cursor cursor;
        try {
            DBConnectionOpen();
            // The selected column names match the constants that getDetailsFromWorkCategoryCursor
            // looks up by name.
            cursor = database.rawQuery(" SELECT Category_Id,Category_Code,Category_Name FROM mst_Work_Category_Master", null);
            List<WorkCategory> arrayList;
            try {
                arrayList = getDetailsFromWorkCategoryCursor(cursor);
            } finally {
                cursor.close();
            }
            // A throw from the success callback is also caught below and is then reported through
            // the failure callback.
            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIsuccessCB(arrayList);
        } catch (Throwable e) {
            try {
                getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB(e.getMessage());
            } catch (Throwable e1) {
                DBConnectionClose();
                throw e1;
            }
        }
        // Reached after success or after a failure that was reported cleanly, so each of those
        // paths closes the connection exactly once.
        DBConnectionClose();
    }

    /**
     * Clears only mst_Work_Category; the master and definer tables keep their rows.
     */
    public void DeleteWorkCategories() {
        try {
            DBConnectionOpen();
            database.execSQL(" DELETE FROM mst_Work_Category");
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Shared by database reads and network calls. Each request ends in exactly one of these two
     * methods, or the no-network failure.
     */
    public interface GetWorkCategoriesAPIListnerCB {
        void getWorkCategoriesAPIFailureCB(String errorMsg);

        void getWorkCategoriesAPIsuccessCB(List<WorkCategory> mArrWorkCategories);
    }

    /**
     * The result arrives later, through the registered callback; this method returns right after
     * the request is queued.
     */
    public void GetWorkCategoriesFromAPI(final String categoryType) {
        // With no network no request is made, and the failure callback gets "no network"
        // synchronously, before this method returns.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            WorkCategoriesService service = RetrofitAPIBuilder.getInstance().create(WorkCategoriesService.class);
            Call<APIResponse<WorkCategory>> call =
                    service.GetWorkCategories(categoryType, PreferenceUtils.getUserCode(mContext));
            // enqueue runs the request asynchronously, so the callback field is read when the
            // response arrives, not when the call is made.
            call.enqueue(new Callback<APIResponse<WorkCategory>>() {
                @Override
                public void onResponse(Call<APIResponse<WorkCategory>> call, Response<APIResponse<WorkCategory>> response) {
                    APIResponse<WorkCategory> apiResponse = response.body();
                    if (null != apiResponse) {
                        // Only status 1 counts as success. For example, status 0 with message "X"
                        // yields the failure text "status - 0, Message : X".
                        if (apiResponse.getStatus() == 1) {
                            List<WorkCategory> mWorkcategoryAPI = apiResponse.getResult();
                            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIsuccessCB(mWorkcategoryAPI);
                        } else {
                            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        // A null body, for instance from a non-2xx reply that has no parsed body,
                        // is reported as a failure rather than as an empty list.
                        getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB("response null - No Records");
                    }
                }

                // Reached on transport or conversion errors. Only the cause is logged, while the
                // message of the error itself goes to the caller.
                @Override
                public void onFailure(Call<APIResponse<WorkCategory>> call, Throwable t) {
                    Log.d("Work Cate Error", "" + t.getCause());
                    getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB(
                            "onFailure :" + t.getMessage());
                }
            });
        } else {
            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB("no network");
        }
    }

    /**
     * Identical flow to GetWorkCategoriesFromAPI, except that it calls the service's master
     * endpoint.
     */
    public void GetWorkCategoriesFromMasterAPI(String categoryType) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            WorkCategoriesService service = RetrofitAPIBuilder.getInstance().create(WorkCategoriesService.class);
            Call<APIResponse<WorkCategory>> call = service.GetWorkCategoriesFromMaster(categoryType, PreferenceUtils.getUserCode(mContext));
            call.enqueue(new Callback<APIResponse<WorkCategory>>() {
                @Override
                public void onResponse(Call<APIResponse<WorkCategory>> call, Response<APIResponse<WorkCategory>> response) {
                    APIResponse<WorkCategory> apiResponse = response.body();
                    if (null != apiResponse) {
                        if (apiResponse.getStatus() == 1) {
                            List<WorkCategory> mWorkcategoryAPI = apiResponse.getResult();
                            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIsuccessCB(mWorkcategoryAPI);
                        } else {
                            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<WorkCategory>> call, Throwable t) {
                    Log.d("Work Cate Error", "" + t.getCause());
                    getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB(
                            "onFailure :" + t.getMessage());
                }
            });
        } else {
            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB("no network");
        }
    }

    /**
     * Identical flow again, this time against the definer endpoint. Its results suit
     * WorkCategoryDefinerBulkInsert.
     */
    public void GetWorkCategoriesDefinerFromAPI(final String categoryType) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            WorkCategoriesService service = RetrofitAPIBuilder.getInstance().create(WorkCategoriesService.class);
            Call<APIResponse<WorkCategory>> call =
                    service.GetWorkCategoriesDefiner(categoryType, PreferenceUtils.getUserCode(mContext));
            call.enqueue(new Callback<APIResponse<WorkCategory>>() {
                @Override
                public void onResponse(Call<APIResponse<WorkCategory>> call, Response<APIResponse<WorkCategory>> response) {
                    APIResponse<WorkCategory> apiResponse = response.body();
                    if (null != apiResponse) {
                        if (apiResponse.getStatus() == 1) {
                            List<WorkCategory> mWorkcategoryAPI = apiResponse.getResult();
                            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIsuccessCB(mWorkcategoryAPI);
                        } else {
                            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<WorkCategory>> call, Throwable t) {
                    Log.d("Work Cate Error", "" + t.getCause());
                    getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB(
                            "onFailure :" + t.getMessage());
                }
            });
        } else {
            getWorkCategoriesAPIListnerCB.getWorkCategoriesAPIFailureCB("no network");
        }
    }

    /**
     * Turns each cursor row into a WorkCategory that carries only code, name and id. A null or
     * empty cursor yields an empty list, never null.
     */
    private List<WorkCategory> getDetailsFromWorkCategoryCursor(Cursor cursor) {
        List<WorkCategory> arrayList = new ArrayList<WorkCategory>();

        // moveToFirst both checks for at least one row and positions the cursor, which the
        // do-while below relies on.
        if (cursor == null || !cursor.moveToFirst()) {
            return arrayList;
        }
        // Indexes are looked up once by name. If a column were absent from the query,
        // getColumnIndex would return -1 and the reads below would fail.
        int Category_Code = cursor.getColumnIndex(CATEGORY_CODE);
        int Category_Name = cursor.getColumnIndex(CATEGORY_NAME);
        int Category_Id = cursor.getColumnIndex(CATEGORY_ID);

        // A do-while is used because the cursor already sits on the first row, so the first row is
        // read before moveToNext advances.
        do {
            WorkCategory workCategorys = new WorkCategory();
            workCategorys.setCategory_Code(cursor.getString(Category_Code));
            workCategorys.setCategory_Name(cursor.getString(Category_Name));
            workCategorys.setCategory_Id(cursor.getInt(Category_Id));
            arrayList.add(workCategorys);
        } while (cursor.moveToNext());
        return arrayList;
    }

    /**
     * Must be called before any list or API method, since each of them invokes this listener
     * without a null check.
     */
    public void SetGetWorkCategoriesAPIListnerCB(GetWorkCategoriesAPIListnerCB getWorkCategoriesAPIListnerCB) {
        this.getWorkCategoriesAPIListnerCB = getWorkCategoriesAPIListnerCB;
    }
}

/*
 * Keeps a local copy of the user's menu entries and expense-claim statuses in two SQLite tables,
 * and fetches both lists from remote services. Fetch results are not stored here: the fetch
 * methods hand each list or error text to the listener set through setUserTypeMenusDB, and storing
 * them means passing the list to the matching bulk-insert method. Every database method opens the
 * shared connection field, works, and closes it in a finally block. The static Create methods
 * return the table definitions that the column constants describe.
 */
package com.belvotec.hidoctor.menus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.common.ServerSetting;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserTypeMenuRepository {

    /**
     * Creates the connection that DBConnectionOpen reads on each call.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Shared by all database methods, so two of them running at once on one instance share one
     * handle and the first to close it closes it for both.
     */
    private SQLiteDatabase database = null;
    public static final String TABLE_MENU = "mst_MENU";
    public static final String TABLE_EXPENSE_STATUS = "mst_Expense_Claim_Status";
    public static final String MENU_ID = "MenuId";
    public static final String MENU_NAME = "MenuName";
    public static final String MENU_TYPE = "MenuType";
    public static final String MDM_MENU_URL = "mdm_menu_url";
    public static final String MENU_CATEGORY = "MenuCategory";
    public static final String QUERY_STRING_PARAMETER = "Query_String_Parameters";
    public static final String MENU_TYPE_OF_MODULE = "TypeOfModule";
    public static final String STATUS_NAME = "Status_Code";
    public static final String STATUS_CODE = "Status_Name";
    private static final LogTracer LOG_TRACER = LogTracer.instance(UserTypeMenuRepository.class);
    /**
     * Receives every outcome of both fetch methods; it must be set through setUserTypeMenusDB
     * before either is called, because the callbacks call it without a null check.
     */
    private GetUserTypeMenusFromDB getMenusFromDB;
    /**
     * Used for the network check and to read the company URL from preferences when menu URLs are
     * stored.
     */
    private Context mContext;

    public UserTypeMenuRepository(Context context) {
        this.dbHandler = new DatabaseHandler(context);
        this.mContext = context;
    }

    /**
     * Purpose : DB Connection Open
     */
    private void DBConnectionOpen() {
        // Reassigns the shared field on each call, so every public database method calls this
        // before it touches the database.
        this.database = this.dbHandler.getWritableDatabase();
    }

    /**
     * Purpose : DB Connection Close
     */
    private void DBConnectionClose() {
        // Dereferences the field, so this must only run after DBConnectionOpen has set it; the
        // isOpen check makes a second close harmless.
        if (this.database.isOpen()) {
            this.database.close();
        }
    }

    /**
     * Purpose : Bulk Insert to User Type Menu
     */
    public void userTypeMenuBulkInsert(List<UserTypeMenus> userTypeMenuList) {
        DBConnectionOpen();
        try {
            // Clears the whole table first, so after a normal run it holds exactly the given list.
            // The tables have no key, so without this delete a repeated sync would duplicate every
            // row. No transaction is used, so an exception partway leaves only the rows inserted
            // before it.
            database.delete(TABLE_MENU, null, null);
            for (UserTypeMenus userTypeMenu : userTypeMenuList) {
                ContentValues values = new ContentValues();
                values.put(MENU_ID, userTypeMenu.getMenu_Id());
                values.put(MENU_NAME, userTypeMenu.getMenu_Name());
                values.put(MENU_TYPE, userTypeMenu.getType());
                values.put(MENU_CATEGORY, userTypeMenu.getCategory());
                values.put(QUERY_STRING_PARAMETER, userTypeMenu.getQuery_String_Parameters());
                values.put(MENU_TYPE_OF_MODULE, userTypeMenu.getTypeOfModule());
                // The URL column is only filled when both a company URL and a menu URL are
                // present; otherwise the column stays NULL and getMdmurl later returns null for
                // that menu.
                if (!TextUtils.isEmpty(PreferenceUtils.getCompanyUrl(mContext))
                        && !TextUtils.isEmpty(userTypeMenu.getMDM_Menu_Url())) {
                    if (userTypeMenu.getMDM_Menu_Url().contains("https://") || userTypeMenu.getMDM_Menu_Url().contains("http://")) {
                        values.put(MDM_MENU_URL, userTypeMenu.getMDM_Menu_Url());
                    } else {
                        values.put(MDM_MENU_URL, ServerSetting.companyBaseUrl(PreferenceUtils.getCompanyUrl(mContext)) + userTypeMenu.getMDM_Menu_Url());
                    }
                }
                database.insert(TABLE_MENU, null, values);
            }
        } catch (Exception exception) {
            LOG_TRACER.d("parm exception menuBulkInsert" + exception);
        } finally {
            DBConnectionClose();
        }
    }

    public void expenseClaimStatusBulkInsert(List<UserTypeMenus> expenseClaimStatusList) {
        DBConnectionOpen();
        try {
            // Same replace-all approach as the menu insert, applied to the status table.
            database.delete(TABLE_EXPENSE_STATUS, null, null);
            for (UserTypeMenus expenseClaimStatus : expenseClaimStatusList) {
                ContentValues values = new ContentValues();
                // Status code and name go into the columns named by these two constants;
                // getExpenseStatusFromCursor reads the code back through the same STATUS_CODE
                // constant, so the value round-trips.
                values.put(STATUS_CODE, expenseClaimStatus.getStatus_Code());
                values.put(STATUS_NAME, expenseClaimStatus.getStatus_Name());
                database.insert(TABLE_EXPENSE_STATUS, null, values);
            }
        } catch (Exception exception) {
            LOG_TRACER.d("parm exception menuBulkInsert" + exception);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Purpose : Call Web service Asynchronously to Get the User Type Menu List
     */
    public void getMenusFromWebService(String company_region_code, String company_code, String user_type_code) {
        // Without a network the listener gets the failure text "No Network" at once and no request
        // is made.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RetrofitAPIBuilder.getInstance().create(UserService.class)
                    .getUserTypeMenuAccess(company_region_code, company_code, user_type_code)
                    .enqueue(new Callback<APIResponse<UserTypeMenus>>() {
                        @Override
                        public void onResponse(Call<APIResponse<UserTypeMenus>> call, Response<APIResponse<UserTypeMenus>> response) {
                            Log.d("SFC API SUCCESS", "SUCCESS");
                            APIResponse<UserTypeMenus> result = response.body();
                            if (result != null) {
                                // A status of 1 is the only success case, and the result list is
                                // passed on unchanged, possibly empty. Any other status becomes a
                                // failure text such as "status - 0, Message : ..." built from the
                                // body.
                                if (result.getStatus() == 1) {
                                    List<UserTypeMenus> userTypeMenusList = result.getResult();
                                    getMenusFromDB.getMenusFromDBSuccess(userTypeMenusList);
                                } else {
                                    getMenusFromDB.getMenusFromDBFailure("status - " + result.getStatus() + ", Message : " + result.getMessage());
                                }

                            } else {
                                // A missing body, for example on a non-2xx reply, is reported as a
                                // failure rather than as an empty list.
                                getMenusFromDB.getMenusFromDBFailure("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<UserTypeMenus>> call, Throwable t) {
                            // Transport errors such as timeouts arrive here and are turned into a
                            // failure text carrying the throwable's message.
                            getMenusFromDB.getMenusFromDBFailure("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            getMenusFromDB.getMenusFromDBFailure("No Network");
        }
    }

    public void getExpenseClaimStatusFromAPI(String company_code) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Mirrors getMenusFromWebService but builds the client with getInstanceForHDReports,
            // and reports to the same listener, so a caller cannot tell the two fetches apart from
            // the callback alone.
            RetrofitAPIBuilder.getInstanceForHDReports().create(UserService.class)
                    .getExpenseClaimStatus(company_code)
                    .enqueue(new Callback<APIResponse<UserTypeMenus>>() {
                        @Override
                        public void onResponse(Call<APIResponse<UserTypeMenus>> call, Response<APIResponse<UserTypeMenus>> response) {
                            Log.d("SFC API SUCCESS", "SUCCESS");
                            APIResponse<UserTypeMenus> result = response.body();
                            if (result != null) {
                                if (result.getStatus() == 1) {
                                    List<UserTypeMenus> userTypeMenusList = result.getResult();
                                    getMenusFromDB.getMenusFromDBSuccess(userTypeMenusList);
                                } else {
                                    getMenusFromDB.getMenusFromDBFailure("status - " + result.getStatus() + ", Message : " + result.getMessage());
                                }

                            } else {
                                getMenusFromDB.getMenusFromDBFailure("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<UserTypeMenus>> call, Throwable t) {
                            getMenusFromDB.getMenusFromDBFailure("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            getMenusFromDB.getMenusFromDBFailure("No Network");
        }
    }

    /**
     * Purpose : Get User Type Menus from DB
     */
    public List<UserTypeMenus> getMenuAccess(List<String> menuIdsList) {
        // The IN list comes from dbHandler.makePlaceholders. Only the ids that are actually stored
        // come back, so the result can be shorter than the input.
        String query = "SELECT " + MENU_ID + " FROM " + TABLE_MENU + " WHERE " + MENU_ID + " IN (" + dbHandler.makePlaceholders(menuIdsList, true) + ")";
        List<UserTypeMenus> userTypeMenusList = new ArrayList<>();
        try {
            DBConnectionOpen();

            Cursor cursor = database.rawQuery(query, null);
            // A query with no match leaves the list empty rather than null.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getColumnIndex(MENU_ID);
                do {
                    // Only the id is read, so every other field of the returned objects keeps its
                    // default value.
                    int menuId = cursor.getInt(id);
                    UserTypeMenus userTypeMenus = new UserTypeMenus();
                    userTypeMenus.setMenu_Id(menuId);
                    userTypeMenusList.add(userTypeMenus);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return userTypeMenusList;
    }

    /**
     * Purpose : Returns the given menu id if it is stored, otherwise 0
     */
    public int getCustomerMasterMenuAccess(int customermaster) {
        // Stays 0 when no row matches. A stored id of 0 therefore looks the same as a miss: asking
        // for 12 returns 12 if it is stored and 0 if not.
        int customermastermenuid = 0;
        // The id is an int, so concatenating it into the SQL cannot add extra SQL text.
        String query = "SELECT " + MENU_ID + " FROM " + TABLE_MENU + " WHERE " + MENU_ID + " = " + customermaster;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                customermastermenuid = cursor.getInt(cursor.getColumnIndex(MENU_ID));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return customermastermenuid;
    }

    /**
     * Purpose : Fetch the menu URL from the DB
     */
    public String getMdmurl(int menuId) {
        // Returns null both when no row matches and when the matching row has a NULL URL. When
        // several rows share the id, only the first row's value is used.
        String url = null;
        String query = "SELECT " + MDM_MENU_URL + " FROM " + TABLE_MENU + " WHERE " + MENU_ID + " = " + menuId;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                url = cursor.getString(cursor.getColumnIndex(MDM_MENU_URL));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return url;
    }

    public String getcrmurl(String menuName){
        String url = null;
        // The name is bound as a parameter instead of being concatenated. String.valueOf turns a
        // null name into the text "null", which is then matched literally.
        String query = "SELECT " + MDM_MENU_URL + " FROM " + TABLE_MENU + " WHERE " + MENU_NAME + " = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(menuName)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                url = cursor.getString(cursor.getColumnIndex(MDM_MENU_URL));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return url;
    }

    public UserTypeMenus getMdmUrlWithQueryParms(int menuId) {
        // Always returns this fresh object, never null. On a miss its fields keep their defaults,
        // so callers test the URL for null rather than the object itself.
        UserTypeMenus menuObj = new UserTypeMenus();
        String query = "SELECT * FROM " + TABLE_MENU + " WHERE " + MENU_ID + " = " + menuId;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the URL, the query-string parameters and the module type are copied; the
                // id, name, type and category are left unset.
                menuObj.setMDM_Menu_Url(cursor.getString(cursor.getColumnIndex(MDM_MENU_URL)));
                menuObj.setQuery_String_Parameters(cursor.getString(cursor.getColumnIndex(QUERY_STRING_PARAMETER)));
                menuObj.setTypeOfModule(cursor.getString(cursor.getColumnIndex(MENU_TYPE_OF_MODULE)));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return menuObj;
    }

    public UserTypeMenus getCrmUrlWithQueryParms(String menuName) {
        // Same as getMdmUrlWithQueryParms but looks the row up by name through a bound parameter,
        // with only the first matching row used.
        UserTypeMenus menuObj = new UserTypeMenus();
        String query = "SELECT * FROM " + TABLE_MENU + " WHERE " + MENU_NAME + " = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(menuName)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                menuObj.setMDM_Menu_Url(cursor.getString(cursor.getColumnIndex(MDM_MENU_URL)));
                menuObj.setQuery_String_Parameters(cursor.getString(cursor.getColumnIndex(QUERY_STRING_PARAMETER)));
                menuObj.setTypeOfModule(cursor.getString(cursor.getColumnIndex(MENU_TYPE_OF_MODULE)));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return menuObj;
    }

    /**
     * Purpose : To fetch Dynamic Reports Menu List from DB
     */
    public List<UserTypeMenus> getDynamicReportsMenuList() {
        DBConnectionOpen();
        ArrayList<UserTypeMenus> userTypeMenusArrayList = new ArrayList<>();
        try {
            // Selects rows with MenuType '3' and category 'Reports'. On an exception the list that
            // is returned is the empty one created above, because the assignment from the helper
            // never ran.
            Cursor cursor = database.rawQuery("Select * from " + TABLE_MENU + " where " +
                    MENU_TYPE + "='3' AND " + MENU_CATEGORY + "='Reports'", null);
            userTypeMenusArrayList = getMenuEntriesFromCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            Log.d("DynamicReportsMenuList", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return userTypeMenusArrayList;
    }

    /**
     * Purpose : To fetch Expense claim status list from DB
     */
    public List<UserTypeMenus> getExpenseClaimStatusList() {
        DBConnectionOpen();
        ArrayList<UserTypeMenus> userExpenseStatusArrayList = new ArrayList<>();
        try {
            // Reads every stored status row without a filter, in whatever order SQLite returns
            // them.
            Cursor cursor = database.rawQuery("Select * from " + TABLE_EXPENSE_STATUS, null);
            userExpenseStatusArrayList = getExpenseStatusFromCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            Log.d("DynamicReportsMenuList", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return userExpenseStatusArrayList;
    }

    /**
     * Purpose : To fetch Dynamic Menus from DB
     */
    public List<UserTypeMenus> getDynamicMenuList() {
        DBConnectionOpen();
        ArrayList<UserTypeMenus> userTypeMenusArrayList = new ArrayList<>();
        try {
            // Same filter as getDynamicReportsMenuList except that the category is 'Responsive'.
            Cursor cursor = database.rawQuery("Select * from " + TABLE_MENU + " where " +
                    MENU_TYPE + "='3' AND " + MENU_CATEGORY + "='Responsive'", null);
            userTypeMenusArrayList = getMenuEntriesFromCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            Log.d("DynamicReportsMenuList", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return userTypeMenusArrayList;
    }

    /**
     * Purpose : Helper Method to read menu entries from a cursor
     */
    private ArrayList<UserTypeMenus> getMenuEntriesFromCursor(Cursor cursor) {
        ArrayList<UserTypeMenus> userTypeMenusArrayList = new ArrayList<>();
        // Handles a null or empty cursor by returning an empty list. The caller still owns the
        // cursor and closes it.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                UserTypeMenus userTypeMenus = new UserTypeMenus();
                // Copies all seven menu columns, so the results carry everything that
                // userTypeMenuBulkInsert stored.
                userTypeMenus.setMenu_Id(cursor.getInt(cursor.getColumnIndex(MENU_ID)));
                userTypeMenus.setMenu_Name(cursor.getString(cursor.getColumnIndex(MENU_NAME)));
                userTypeMenus.setType(cursor.getString(cursor.getColumnIndex(MENU_TYPE)));
                userTypeMenus.setCategory(cursor.getString(cursor.getColumnIndex(MENU_CATEGORY)));
                userTypeMenus.setMDM_Menu_Url(cursor.getString(cursor.getColumnIndex(MDM_MENU_URL)));
                userTypeMenus.setQuery_String_Parameters(cursor.getString(cursor.getColumnIndex(QUERY_STRING_PARAMETER)));
                userTypeMenus.setTypeOfModule(cursor.getString(cursor.getColumnIndex(MENU_TYPE_OF_MODULE)));
                userTypeMenusArrayList.add(userTypeMenus);
            } while (cursor.moveToNext());
        }
        return userTypeMenusArrayList;
    }

    /**
     * Purpose : Helper Method to read Expense claim status entries from a cursor
     */
    private ArrayList<UserTypeMenus> getExpenseStatusFromCursor(Cursor cursor) {
        ArrayList<UserTypeMenus> userTypeMenusArrayList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                UserTypeMenus userTypeMenus = new UserTypeMenus();
                // Only the code is copied back; the status name stays null in the returned
                // objects.
                userTypeMenus.setStatus_Code(cursor.getString(cursor.getColumnIndex(STATUS_CODE)));
                userTypeMenusArrayList.add(userTypeMenus);
            } while (cursor.moveToNext());
        }
        return userTypeMenusArrayList;
    }

    /**
     * Purpose : For getting observer updates
     */
    public void setUserTypeMenusDB(GetUserTypeMenusFromDB getMenusFromDB) {
        // Replaces any earlier listener; only the most recent one receives later fetch results.
        this.getMenusFromDB = getMenusFromDB;
    }

    /**
     * Receives either the fetched list or a failure text: "No Network", "response null - No
     * Records", a "status - ..." text, or an "onFailure :" text.
     */
    public interface GetUserTypeMenusFromDB {
        void getMenusFromDBSuccess(List<UserTypeMenus> userTypeMenusList);

        void getMenusFromDBFailure(String response);
    }

    public static String Create() {
        // IF NOT EXISTS makes repeated runs harmless. There is no key column, so duplicate MenuId
        // rows are only avoided by the delete-then-insert in userTypeMenuBulkInsert.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_MENU+"("+MENU_ID+" INTEGER,"+MENU_NAME+" TEXT,"+MENU_TYPE+" TEXT,"+MENU_CATEGORY+" TEXT,"+MDM_MENU_URL+" TEXT,"+QUERY_STRING_PARAMETER+" TEXT,"+MENU_TYPE_OF_MODULE+" TEXT);";
    }
    public static String CreateMstExpenseClaimStatus() {
        // Column names come from the same swapped-looking constants that the insert and read
        // methods use, so all three agree on which column holds what.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_EXPENSE_STATUS+"(" + STATUS_CODE + " TEXT," + STATUS_NAME + " TEXT);";
    }
}

/*
 * Keeps the signed-in user's details and profile in two local SQLite tables and forwards
 * user-related server calls (login, password, sessions, profile, code of conduct) to UserService.
 * Each local method opens a writable database through the shared DatabaseHandler, runs one
 * statement or query and closes it again, so the database field is usable only between
 * DBConnectionOpen and DBConnectionClose. Each network method builds a UserService from the
 * RetrofitAPIBuilder singleton, enqueues an asynchronous call and reports the outcome to a
 * listener field. That listener must be set through its setter before the call, because the
 * callbacks invoke it directly. Every network method except the profile upload checks connectivity
 * first, and several of them report nothing at all when offline.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.model.CodeOfConductModel;
import com.belvotec.hidoctor.API.model.SelectedMasterdataModel;
import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.ChangePassword;
import com.belvotec.hidoctor.models.EmployeeProfileModel;
import com.belvotec.hidoctor.models.LogEntry;
import com.belvotec.hidoctor.models.StateCityPincodeModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.models.UserAuthentication;
import com.belvotec.hidoctor.models.UserAuthenticationUploadModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds the schema strings for the user-details and user-profile tables, the local read and write
 * methods for them, the network calls, and the listener interfaces those calls report to. One
 * instance owns one DatabaseHandler and one Context, and keeps a single listener of each kind, so
 * a later setter call replaces the earlier listener for every call still in flight.
 */
public class UserRepository {

    /**
     * The user-details table holds a single row in practice, because InsertUserDetails clears it
     * before each insert.
     */
    public static final String TABLE_USER_DETAILS = "mst_User_Details";

    public static final String USER_CODE = "USER_CODE";

    public static final String USER_ID = "USER_ID";
    public static final String HDUSER_ID = "HDUser_Id ";
    public static final String USER_NAME = "USER_NAME";

    public static final String EMPLOYEE_NAME = "EMPLOYEE_NAME";
    public static final String REGION_NAME = "REGION_NAME";
    public static final String USER_TYPE_CODE = "USER_TYPE_CODE";
    public static final String USER_TYPE_NAME = "USER_TYPE_NAME";
    public static final String HIDOCTOR_START_DATE = "HIDOCTOR_START_DATE";
    public static final String APP_USER_FLAG = "APP_USER_FLAG";
    public static final String IS_WIDEANGLE_USER = "IS_WIDEANGLE_USER";
    /**
     * This column and the four after it are written by InsertUserDetails and by the Update
     * methods, and are read back by getPasswordLastUpdateDate.
     */
    public static final String PASSWORD_LAST_UPDATED_DATETIME = "Password_Last_Updated_DateTime";
    public static final String IS_ACCOUNT_LOCKED = "Is_Account_Locked";
    public static final String IS_ACCOUNT_LOCKED_DATE_TIME = "Account_Locked_DateTime";
    public static final String USER_PASSWORD = "USER_PASSWORD";
    public static final String REGION_CODE = "REGION_CODE";
    public static final String REGION_TYPE_CODE = "Region_Type_Code";
    public static final String REGION_TYPE_NAME = "Region_Type_Name";

    /**
     * Builds the CREATE statement for the user-details table. USER_ID is declared INTEGER PRIMARY
     * KEY, so SQLite makes it an alias of the rowid, and insert returns that user id as the new
     * row id. IF NOT EXISTS makes the statement a no-op when the table is already there, so it can
     * run again after tables are dropped and recreated.
     */
    public static String Create() {
        return "CREATE TABLE IF NOT EXISTS "
                + TABLE_USER_DETAILS
                + "("
                + USER_CODE
                + " TEXT,"
                + USER_NAME
                + " TEXT,"
                + USER_ID
                + " INTEGER PRIMARY KEY,"
                + EMPLOYEE_NAME
                + " TEXT,"
                + REGION_NAME
                + " TEXT,"
                + REGION_CODE
                + " TEXT ,"
                + USER_TYPE_CODE
                + " TEXT, "
                + USER_TYPE_NAME
                + " TEXT,"
                + USER_PASSWORD
                + " TEXT,"
                + HIDOCTOR_START_DATE
                + " DATE,"
                + APP_USER_FLAG + " INTEGER," + IS_WIDEANGLE_USER + " INTEGER)";
    }


    /**
     * The profile table has no key column; InsertUserProfile keeps it to one row by deleting
     * everything before each insert.
     */
    public static final String TABLE_USER_PROFILE = "mst_User_Profile";

    public static final String USERS_NAME ="User_Name";
    public static final String DESIGNATION="Designation";
    public static final String HQ = "HQ";
    public static final String HQ_NAME="HQ_Name";
    public static final String EMPLOYEE_CODE ="Employee_Code";
    public static final String DATE_OF_JOINING="Date_of_Joining";
    public static final String ADDRESS_1 ="Address1";
    public static final String ADDRESS_2 ="Address2";
    public static final String ADDRESS_3 ="Address3";
    public static final String STATE = "State";
    public static final String PINCODE= "Pincode";
    public static final String CITY ="City";
    public static final String BLOOD_GROUP ="Blood_Group";
    public static final String EMPLOYEE_PHOTO_URL ="Employee_Photo_URL";
    public static final String PHONE ="Phone";
    public static final String MOBILE ="Mobile";
    public static final String EMAIL ="Email";

    /**
     * Builds the CREATE statement for the profile table. Every column is TEXT, including the date
     * of joining, so values are stored exactly as the server sends them and are read back as
     * strings by getDownloadUserProfileFromCursor.
     */
    public static String CreateUserProfile()
    {
        return  "CREATE TABLE IF NOT EXISTS " + TABLE_USER_PROFILE
                + "(" + USERS_NAME + " TEXT,"
                + DESIGNATION + " TEXT,"
                + HQ + " TEXT,"
                + HQ_NAME + " TEXT,"
                + EMPLOYEE_CODE + " TEXT,"
                + DATE_OF_JOINING + " TEXT ,"
                + ADDRESS_1 + " TEXT, "
                + ADDRESS_2 + " TEXT,"
                + ADDRESS_3 + " TEXT,"
                + STATE + " TEXT,"
                + PINCODE + " TEXT,"
                + CITY + " TEXT, "
                + BLOOD_GROUP + " TEXT,"
                + EMPLOYEE_PHOTO_URL + " TEXT,"
                + PHONE + " TEXT, "
                + MOBILE + " TEXT,"
                + EMAIL + " TEXT"
                + ")";
    }

    /**
     * Created once in the constructor; the database field below is reassigned by each
     * DBConnectionOpen call and starts out null.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;

    /**
     * Read once from preferences when the repository is built, so later role changes are not seen
     * by this instance.
     */
    private int USER_ROLE = 0;

    /**
     * Each listener below stays null until its setter is called, and the network callbacks call it
     * without a null check.
     */
    private UserAuthenticationAPICallBackListner listner;
    private SendCodeOfConductAPICallBackListener sendCodeOfConductAPICallBackListener;
    private CheckCodeOfConductAPICallBackListener checkCodeOfConductAPICallBackListener;
    private UserAuthenticationWithSessionIdAPICallBackListener sessionIdAPICallBackListener;
    private SendSelectedMasterDataAPICallBackListener masterDataAPICallBackListener;
    private StateCityPincodeAPICallBackListner statecitypincodeListner;
    private CheckMultiDeviceLogin checkMultiDeviceLogin;
    private CheckLoginCredential checkLoginCredential;
    private UserProfileAPICallBackListner userListner;
    private ForgotPasswordAPICallBackListener forgotPasswordListener;
    private ChangePasswordAPICallBackListener changePasswordListener;

    private Retrofit retrofit;

    SimpleDateFormat dt = new SimpleDateFormat("dd/MMM/yyy", Constants.DATE_FORMAT_LOCALE);

    /**
     * Used by DeleteAllDatabaseTables to read the E-Detailing setting that decides whether cached
     * files are removed at logout.
     */
    ConfigSettingsUtil configSettingsUtil;

    /**
     * Builds the database helper, reads the role and creates the config helper from the context.
     * It then keeps the context for connectivity checks and preference reads in the network
     * methods.
     */
    public UserRepository(Context context) {
        super();
        dbHandler = new DatabaseHandler(context);

        USER_ROLE = PreferenceUtils.getRole(context);
        configSettingsUtil = new ConfigSettingsUtil(context);


        this.mContext = context;

    }

    private Context mContext;

    /**
     * Must run before any use of the database field; each public database method pairs it with
     * DBConnectionClose in the same method.
     */
    public void DBConnectionOpen() throws SQLException {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Closes only when the handle is open, so calling it twice in a row is harmless; it needs an
     * earlier DBConnectionOpen, since the field starts null.
     */
    public void DBConnectionClose() throws SQLException {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * @param user
     * @return
     */
    public long InsertUserDetails(User user) {

        // Clears the table first so that it holds only the user being inserted. Delete opens and
        // closes its own connection before this method opens another.
        Delete();

        long status = 0;

        Log.d("HiDoctor", "Starts: UserInsert");


        ContentValues values = new ContentValues();

        values.put(USER_CODE, user.getUserCode());
        values.put(USER_ID, user.getUserId());
        values.put(USER_NAME, user.getUserName());
        values.put(USER_TYPE_CODE, user.getUserTypeCode());
        values.put(USER_TYPE_NAME, user.getUserTypeName());
        values.put(HIDOCTOR_START_DATE, user.getHiDoctorStartDate());
        values.put(EMPLOYEE_NAME, user.getEmployeeName());
        values.put(REGION_NAME, user.getRegionName());
        values.put(APP_USER_FLAG, user.getAppUserFlag());
        values.put(IS_WIDEANGLE_USER, user.getIsWideAngleUser());
        values.put(USER_PASSWORD, user.getUser_Password());
        values.put(REGION_CODE, user.getRegionCode());
        // These five values target the columns that getPasswordLastUpdateDate and the Update
        // methods read and write.
        values.put(PASSWORD_LAST_UPDATED_DATETIME, user.getPassword_Last_Updated_DateTime());
        values.put(IS_ACCOUNT_LOCKED_DATE_TIME, user.getAccount_Locked_DateTime());
        values.put(IS_ACCOUNT_LOCKED, user.getIs_Account_Locked());
        values.put(REGION_TYPE_CODE, user.getRegion_Type_Code());
        values.put(REGION_TYPE_NAME, user.getRegion_Type_Name());

        // Inserting Row
        try {

            DBConnectionOpen();

            // SQLiteDatabase.insert returns the new rowid, or -1 on error. Because USER_ID is the
            // INTEGER PRIMARY KEY, a user with id 42 gives a status of 42.
            status = database.insert(TABLE_USER_DETAILS, null, values);  // Return System generated id
            DBConnectionClose();
        } catch (SQLException e) {
            // Uses the same -1 that insert itself returns on error, so both kinds of failure look
            // alike to the caller.
            status = -1;
        }

        return status;
    }

    /**
     * @return DB Integer status
     */
    public long Delete() {
        // Removes every row of the user-details table and returns how many were removed, or -1 if
        // opening or closing threw. SQLiteDatabase.delete appends a WHERE clause only when the
        // clause is non-empty, so the empty string here deletes all rows, just as null would.
        long status = 0;
        try {
            DBConnectionOpen();

            status = database.delete(TABLE_USER_DETAILS, "", new String[]{});
            DBConnectionClose();
        } catch (SQLException e) {
            status = -1;
        }

        return status;
    }

    /**
     * Stores a new password for the row whose USER_NAME matches. Values are bound as parameters,
     * and execSQL reports no row count, so a user name that matches nothing changes nothing and
     * raises no error.
     */
    public void UpdateChangePassword(String User_Name, String Pasword) {
        try {

            DBConnectionOpen();

            String sql = " UPDATE " + TABLE_USER_DETAILS + " SET " + USER_PASSWORD +
                    "=? WHERE " + USER_NAME + " =?";
            database.execSQL(sql, new Object[]{Pasword, User_Name});

            DBConnectionClose();
        } catch (SQLException e) {
            Log.d("HiDoctorChangePassword", "Error in updating values");

        }

    }


    /**
     * Replaces the single stored profile with the given model and returns the new rowid, or -1
     * when opening or closing throws. The profile table has no INTEGER PRIMARY KEY, so the
     * returned id is SQLite's implicit rowid.
     */
    public long InsertUserProfile(EmployeeProfileModel employeeProfileModel) {

        long status = 0;

        Log.d("HiDoctor", "Starts: UserInsert");


        ContentValues values = new ContentValues();
        values.put(USERS_NAME, employeeProfileModel.getUser_Name());
        values.put(DESIGNATION, employeeProfileModel.getDesignation());
        values.put(HQ, employeeProfileModel.getHQ());
        values.put(HQ_NAME, employeeProfileModel.getHQ_Name());
        values.put(EMPLOYEE_CODE, employeeProfileModel.getEmployee_Code());
        values.put(DATE_OF_JOINING, employeeProfileModel.getDate_of_Joining());
        values.put(ADDRESS_1, employeeProfileModel.getAddress1());
        values.put(ADDRESS_2, employeeProfileModel.getAddress2());
        values.put(ADDRESS_3, employeeProfileModel.getAddress3());
        values.put(STATE, employeeProfileModel.getState());
        values.put(PINCODE, employeeProfileModel.getPincode());
        values.put(CITY, employeeProfileModel.getCity());
        values.put(BLOOD_GROUP, employeeProfileModel.getBlood_Group());
        values.put(EMPLOYEE_PHOTO_URL, employeeProfileModel.getEmployee_Photo_URL());
        values.put(PHONE, employeeProfileModel.getPhone());
        values.put(MOBILE, employeeProfileModel.getMobile());
        values.put(EMAIL, employeeProfileModel.getEmail());


        // Inserting Row
        try {

            DBConnectionOpen();
            // Clears any earlier profile in the same open connection, so the table ends with only
            // the row inserted next.
            database.delete(TABLE_USER_PROFILE, "", new String[]{});
            status = database.insert(TABLE_USER_PROFILE, null,
                    values);  // Return System generated id
            DBConnectionClose();
        } catch (SQLException e) {
            status = -1;
        }

        return status;


    }

    /**
     * Sends the login request and reports to listner. A response with status 1 passes its result
     * list to the success callback. Any other status passes the server message to the failure
     * callback. A missing body, a transport error or no connectivity each give a failure with an
     * empty message.
     */
    public void CheckUserAuthentication(UserAuthentication body) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService post = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<User>> call;

            call = post.CheckUserAuthentication(body);

            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    // Retrofit leaves body() null for non-2xx HTTP responses, so those reach the
                    // empty-message failure branch below.
                    APIResponse<User> userList = response.body();

                    if (userList != null) {
                        Log.d("HiDoctorLogin", String.valueOf(userList.getStatus()));
                        if (userList.getStatus() == 1) {
                            List<User> user = userList.getResult();
                            listner.getCheckUserAuthenticationSuccessCB(user);
                        } else {
                            listner.getCheckUserAuthenticationFailureCB(userList.getMessage());
                        }

                    } else {
                        listner.getCheckUserAuthenticationFailureCB("");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    listner.getCheckUserAuthenticationFailureCB("");
                }
            });
        } else {
            listner.getCheckUserAuthenticationFailureCB("");
        }

    }

    /**
     * Calls the same login endpoint as CheckUserAuthentication, but hands the whole APIResponse to
     * checkLoginCredential whatever its status, so the listener must read the status itself. A
     * null body produces no callback at all.
     */
    public void CheckLoginAuthenticationCredential(UserAuthentication body){

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService post = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<User>> call;

            call = post.CheckUserAuthentication(body);

            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse<User> userList = response.body();

                    if (userList != null) {
                        Log.d("HiDoctorLogin", String.valueOf(userList.getStatus()));

                        checkLoginCredential.getCheckLoginCredentialSuccess(userList);

                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    checkLoginCredential.getCheckLoginCredentialFailure("Network error, try again.");
                }
            });
        } else {
            checkLoginCredential.getCheckLoginCredentialFailure("");
        }


    }


    /**
     * @param body Change Password
     */
    public void ChangePassword(String gson, ChangePassword body) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService post = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<User>> call;

            call = post.ChangePassword(gson, body);

            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse<User> userList = response.body();

                    if (userList != null) {
                        Log.d("HiDoctorLogin", String.valueOf(userList.getStatus()));
                        if (userList.getStatus() == 1) {
                            String user = userList.getMessage();
                            changePasswordListener.getChangePasswordSuccessCB(user);
                        } else {
                            String user = userList.getMessage();
                            changePasswordListener.getChangePasswordFailureCB(user);
                        }

                    } else {
                        // A missing body gets a fixed message, a transport error gets "Error", and
                        // no connectivity gets an empty string.
                        changePasswordListener.getChangePasswordFailureCB("Error occurred while changing password.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    changePasswordListener.getChangePasswordFailureCB("Error");
                }
            });
        } else {
            changePasswordListener.getChangePasswordFailureCB("");
        }

    }


    /**
     * @param mode        forgot
     * @param Custom_Code username
     */
    public void CheckForgotPassword(String mode, String Custom_Code) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService post = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<User>> call;

            call = post.CheckForgotPassword(mode, Custom_Code);

            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse<User> userList = response.body();

                    if (userList != null) {
                        Log.d("HiDoctorForgotPassword", String.valueOf(userList.getStatus()));
                        if (userList.getStatus() == 1) {
                            String user = userList.getMessage();
                            forgotPasswordListener.getForgotPasswordSuccessCB(user);
                        } else {
                            String user = userList.getMessage();
                            forgotPasswordListener.getForgotPasswordFailureCB(user);
                        }

                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    forgotPasswordListener.getForgotPasswordFailureCB("Error");
                }
            });
        }

    }


    /**
     * Submits the OTP for a password reset. The service receives the arguments in the order
     * company code, email/code, OTP, user name, which differs from this method's own parameter
     * order. Results go to the same forgotPasswordListener as CheckForgotPassword, so a single
     * listener serves both steps of the flow.
     */
    public void ResetPasswordFromApi(String Company_Code, String OTP, String Custom_Code_Email, String UserName) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService post = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<User>> call;

            call = post.ResetPassword(Company_Code, Custom_Code_Email, OTP, UserName);

            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse<User> userList = response.body();

                    if (userList != null) {
                        Log.d("HiDoctorForgotPassword", String.valueOf(userList.getStatus()));
                        if (userList.getStatus() == 1) {
                            String user = userList.getMessage();
                            forgotPasswordListener.getForgotPasswordSuccessCB(user);
                        } else {
                            String user = userList.getMessage();
                            forgotPasswordListener.getForgotPasswordFailureCB(user);
                        }

                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    forgotPasswordListener.getForgotPasswordFailureCB("Error");
                }
            });
        }

    }

    /**
     * Checks through CheckUserExist whether the user still exists, and reports through listner in
     * the same way as CheckUserAuthentication, so the two share success and failure callbacks.
     */
    public void getUserStatusDetails(String companyCode, String companyId, String userCode) {
        if (NetworkUtils.isNetworkAvailable(mContext))
        {
            try
            {
                UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
                Call<APIResponse<User>> call;

                call = service.CheckUserExist(companyCode, companyId, userCode);

                call.enqueue(new Callback<APIResponse<User>>() {
                    @Override
                    public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                        APIResponse<User> userList = response.body();
                        if (userList != null) {
                            if (userList.getStatus() == 1) {
                                List<User> user = userList.getResult();
                                listner.getCheckUserAuthenticationSuccessCB(user);
                            } else {
                                listner.getCheckUserAuthenticationFailureCB(userList.getMessage());
                            }


                        }

                    }

                    @Override
                    public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                        // Concatenating with an empty string turns a null exception message into
                        // the text "null", not a null argument.
                        listner.getCheckUserAuthenticationFailureCB(""+t.getMessage());
                    }
                });
            }catch ( Exception e){
                listner.getCheckUserAuthenticationFailureCB(e.getMessage());
            }

        } else {
            listner.getCheckUserAuthenticationFailureCB("failed ");
        }
    }

    /**
     * Receives the result of DeleteAllDatabaseTables and must be set before that method runs.
     */
    private DeleteAllTableCallBackListener allTableCallBackListener;

    /**
     * Drops local tables and then recreates the schema. The table names come from sqlite_master.
     * With isFromLauncher or isForLogout set, every table is dropped. With both false,
     * tran_downloaded_Assets is kept. Cached files are removed only on logout when E-Detailing is
     * enabled. The listener receives true after a full run or false on SQLException.
     */
    public void DeleteAllDatabaseTables(boolean isFromLauncher, boolean isForLogout) {
        boolean isDeleted = false;
        try {

            DBConnectionOpen();
            ArrayList<String> arrayList = new ArrayList<String>();
            // sqlite_sequence is excluded because SQLite maintains it itself and refuses to drop
            // it.
            String sql = "SELECT name FROM sqlite_master WHERE type='table' and name <> 'sqlite_sequence'";
            Cursor cursor = database.rawQuery(sql, null);
            // When the query finds no tables, both the file cleanup and the drops are skipped, but
            // the schema is still recreated below.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        //looping through all rows and adding to list
                        arrayList.add(cursor.getString(cursor.getColumnIndex("name")));
                        cursor.moveToNext();
                    } while (!cursor.isAfterLast());
                }

                // The config value is compared case-insensitively, so "yes" and "YES" both count
                // as enabled.
                if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name()).equalsIgnoreCase("YES") && isForLogout) {
                    // Joins two absolute paths, so the result is the cache directory's path placed
                    // under the external storage root, not the cache directory itself.
                    String path = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + mContext.getCacheDir().getAbsolutePath();
                    Log.v("logout_path", path);
                    deleteDownloadedAssetFiles(new File(path));
                }

                if (arrayList != null && arrayList.size() > 0) {
                    for (String tableName : arrayList) {
                        // Launcher and logout runs both drop every table; only a call with both
                        // flags false takes the branch that spares the downloaded-assets table.
                        if (isFromLauncher) {
                            deleteDatabaseTables(tableName);
                        } else if (isForLogout) {
                            deleteDatabaseTables(tableName);
                        } else {
                            // downloaded assets survive a plain reset
                            if (!tableName.equalsIgnoreCase("tran_downloaded_Assets")) {
                                deleteDatabaseTables(tableName);
                            }
                        }
                    }


                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // Rebuilds the tables through the helper's onCreate on the still-open handle, so later
            // queries find the tables again.
            dbHandler.onCreate(database);
            DBConnectionClose();
            // Set only after the close succeeds, so the finally block reports true only for a
            // complete run.
            isDeleted = true;

        } catch (SQLException e) {
            // A SQLException reports false here, and isDeleted stays false, so the finally block
            // adds no second callback. Any other exception reaches neither callback.
            allTableCallBackListener.checkLocalTableDeletedSuccess(false);
            Log.d("HiDoctorTables", "Error in deleting tables");

        } finally {
            if (isDeleted) {
                allTableCallBackListener.checkLocalTableDeletedSuccess(true);
            }
        }

    }

    /**
     * Deletes a directory tree depth-first. Children go before their parent because File.delete
     * fails on a non-empty directory. A plain file skips the loop and is deleted at once. The
     * boolean from delete is ignored, so any entry that cannot be removed simply stays.
     */
    public void deleteDownloadedAssetFiles(File dir) {
        if (dir.isDirectory() && dir.listFiles() != null
                && dir.listFiles().length > 0) {
            File[] list = dir.listFiles();
            for (File child : list) {
                if (child != null) {
                    deleteDownloadedAssetFiles(child);
                }
            }
        }
        dir.delete();
    }

    /**
     * Returns a User with only the user type code filled in. When several rows exist, the loop
     * overwrites the value and the last row wins. An empty table yields a User with default
     * fields.
     */
    public User getUserDetailsFromLocalDB() {
        User userModel = new User();
        try {
            DBConnectionOpen();
            String sql = "Select * FROM mst_User_Details";
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        userModel.setUserTypeCode(cursor.getString(cursor.getColumnIndex("USER_TYPE_CODE")));
                        cursor.moveToNext();
                    }
                    while (!cursor.isAfterLast());
                }

            }
            if (cursor != null) {
                cursor.close();
            }

            DBConnectionClose();
        } catch (SQLException e) {
            Log.d("HiDoctorTables", "Error in deleting tables");
        }
        return userModel;
    }

    /**
     * Reads the password-update time and the two lock fields into a fresh User. As in
     * getUserDetailsFromLocalDB, the last row wins and an empty table leaves defaults.
     */
    public User getPasswordLastUpdateDate() {
        User userModel = new User();
        try {
            DBConnectionOpen();
            String sql = "Select Password_Last_Updated_DateTime,Is_Account_Locked,Account_Locked_DateTime FROM " + TABLE_USER_DETAILS;
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        userModel.setPassword_Last_Updated_DateTime(cursor.getString(cursor.getColumnIndex(PASSWORD_LAST_UPDATED_DATETIME)));
                        userModel.setIs_Account_Locked(cursor.getString(cursor.getColumnIndex(IS_ACCOUNT_LOCKED)));
                        userModel.setAccount_Locked_DateTime(cursor.getString(cursor.getColumnIndex(IS_ACCOUNT_LOCKED_DATE_TIME)));
                        cursor.moveToNext();
                    }
                    while (!cursor.isAfterLast());
                }

            }
            if (cursor != null) {
                cursor.close();
            }

            DBConnectionClose();
        } catch (SQLException e) {
            Log.d("HiDoctorTables", "Error in deleting tables");
        }
        return userModel;

    }

    /**
     * Sets both region-type columns for the row matching the user name, using bound parameters.
     */
    public void UpdateRegionDetails(String Region_Type_Code, String Region_Type_Name, String User_Name) {
        try {

            DBConnectionOpen();

            String sql = " UPDATE " + TABLE_USER_DETAILS + " SET  " + REGION_TYPE_CODE
                    + " =? , " + REGION_TYPE_NAME + " =?   "
                    + "WHERE " + USER_NAME + " =?";
            database.execSQL(sql, new Object[]{Region_Type_Code, Region_Type_Name, User_Name});

            DBConnectionClose();
        } catch (SQLException e) {
            Log.d("HiDoctorChangePassword", "Error in updating values");

        }

    }

    /**
     * The parameters arrive as locked flag, lock time, password time, user; they are bound as
     * password time, locked flag, lock time, user to match the order of the SET clause.
     */
    public void UpdatePasswordLastUpdateDate(String Is_Account_Locked, String Account_Locked_DateTime, String Password_Last_Updated_DateTime, String User_Name) {
        try {

            DBConnectionOpen();

            String sql = " UPDATE " + TABLE_USER_DETAILS + " SET " + PASSWORD_LAST_UPDATED_DATETIME
                    + "=? , " + IS_ACCOUNT_LOCKED + " =? , " + IS_ACCOUNT_LOCKED_DATE_TIME + " =?   "
                    + "WHERE " + USER_NAME + " =?";
            database.execSQL(sql, new Object[]{Password_Last_Updated_DateTime, Is_Account_Locked, Account_Locked_DateTime, User_Name});

            DBConnectionClose();
        } catch (SQLException e) {
            Log.d("HiDoctorChangePassword", "Error in updating values");

        }

    }

    /**
     * Changes only the lock flag for the named user, leaving the lock time and password time as
     * they were.
     */
    public void UpdatePasswordLockedStatus(String Is_Account_Locked, String User_Name) {
        try {
            DBConnectionOpen();
            String sql = " UPDATE " + TABLE_USER_DETAILS + " SET  " + IS_ACCOUNT_LOCKED
                    + " =?    "
                    + "WHERE " + USER_NAME + " =?";
            database.execSQL(sql, new Object[]{Is_Account_Locked, User_Name});
            DBConnectionClose();
        } catch (SQLException e) {
            Log.d("HiDoctorChangePassword", "Error in updating values");
        }
    }

    /*MULTIPLE DEVICES LOGIN*/

    public void checkMultiDeviceLogin(String userCode) {
        // Asks the server about logins on other devices, taking the company code and id from
        // preferences. Any non-null body goes to the success callback whatever its status. A null
        // body produces no callback. Without connectivity, nothing is sent and no listener is
        // called.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse> call;

            call = service.CheckMultiDeviceLogin(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getCompanyId(mContext), userCode);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                    APIResponse user = response.body();
                    if (user != null) {
                        checkMultiDeviceLogin.getCheckMultiDeviceLoginSuccessCB(user);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    checkMultiDeviceLogin.CheckMultiDeviceLoginFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Clears every server session of the user and reports through the same checkMultiDeviceLogin
     * listener as checkMultiDeviceLogin, so the listener cannot tell the two replies apart except
     * by their content.
     */
    public void clearAllSessions(String userCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse> call;

            call = service.ClearAllSessions(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getCompanyId(mContext), userCode);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                    APIResponse user = response.body();
                    if (user != null) {
                        checkMultiDeviceLogin.getCheckMultiDeviceLoginSuccessCB(user);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    checkMultiDeviceLogin.CheckMultiDeviceLoginFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Clears only the session named by the login session id stored in preferences. On a transport
     * error it passes an empty message, unlike the two methods above.
     */
    public void clearAllSessionsById() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse> call;

            call = service.ClearSessionsBySessionId(
                    PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getCompanyId(mContext),
                    PreferenceUtils.getUserCode(mContext),
                    PreferenceUtils.getLoginSessionId(mContext)
            );
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                    APIResponse user = response.body();
                    if (user != null) {
                        checkMultiDeviceLogin.getCheckMultiDeviceLoginSuccessCB(user);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    checkMultiDeviceLogin.CheckMultiDeviceLoginFailureCB("");
                }
            });
        }

    }


    /**
     * Rechecks the saved login against the server, sending company, user, region, password and
     * session id, all read from preferences.
     */
    public void checkUserExistsWithSessionID() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse> call;
            UserAuthenticationUploadModel body = new UserAuthenticationUploadModel();
            body.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            body.setUserCode(PreferenceUtils.getUserCode(mContext));
            body.setRegionCode(PreferenceUtils.getRegionCode(mContext));
            body.setPassword(PreferenceUtils.getUserPassword(mContext));
            body.setSessionId(PreferenceUtils.getLoginSessionId(mContext));

            call = service.checkUserExistsWithSessionIDV2(body);
            // The double cast lets a callback typed for APIResponse of User be passed where the
            // raw Call expects a raw callback; generics are erased at runtime, so only the
            // compiler needs it.
            call.enqueue((Callback<APIResponse>) (Callback) new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse<User> userList = response.body();
                    if (userList != null) {
                        // Status 0 means the user was not found, 1 means success with the user
                        // list, 2 means the password must be changed, and -1 means a server
                        // message to show. Any other value, a null body or a transport error gives
                        // the generic failure text.
                        if (userList.getStatus() == 0) {
                            sessionIdAPICallBackListener.getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(userList.getMessage());//called when user not found, response status=0
                        } else if (userList.getStatus() == 1) {
                            List<User> user = userList.getResult();
                            sessionIdAPICallBackListener.getCheckUserAuthenticationWithSessionIdSuccessCB(user);//called when login success, response status=1
                        } else if (userList.getStatus() == 2) {
                            sessionIdAPICallBackListener.getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(userList.getMessage());//called when login success but password is old
                        } else if (userList.getStatus() == -1) {
                            sessionIdAPICallBackListener.getCheckUserAuthenticationWithSessionIdFailureCB(userList.getMessage());//showing the message list
                        } else {
                            sessionIdAPICallBackListener.getCheckUserAuthenticationWithSessionIdFailureCB("Something went wrong, Please try again later.");
                        }
                    } else {
                        sessionIdAPICallBackListener.getCheckUserAuthenticationWithSessionIdFailureCB("Something went wrong, Please try again later.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    sessionIdAPICallBackListener.getCheckUserAuthenticationWithSessionIdFailureCB("Something went wrong, Please try again later.");
                }
            });
        }
    }

    /**
     * Fetches the account details and reports only status 1 to listner's success callback. Other
     * statuses and a null body produce no callback, and only a transport error reaches the failure
     * callback.
     */
    public void getAccountDetailsInfo() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<User>> call;

            call = service.getAccountDetails(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserCode(mContext));

            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse<User> userList = response.body();
                    if (userList != null) {
                        if (userList.getStatus() == 1) {
                            List<User> user = userList.getResult();
                            listner.getCheckUserAuthenticationSuccessCB(user);
                        }


                    }

                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    listner.getCheckUserAuthenticationFailureCB("Network error, try again.");
                }
            });
        }
    }


    /**
     * Sends the company, user name, mobile number and generated OTP from preferences for two-step
     * verification. As in getAccountDetailsInfo, only status 1 or a transport error reaches
     * listner.
     */
    public void getTwoStepVerifyInfo() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<User>> call;

            call = service.getTwoStepVerification(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getCompanyName(mContext),
                    PreferenceUtils.getUserName(mContext),
                    PreferenceUtils.getMobileNumber(mContext),
                    PreferenceUtils.getGeneratedOtp(mContext));

            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {

                    APIResponse<User> userList = response.body();
                    if (userList != null) {
                        if (userList.getStatus() == 1) {
                            List<User> user = userList.getResult();

                            listner.getCheckUserAuthenticationSuccessCB(user);
                        }


                    }

                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    listner.getCheckUserAuthenticationFailureCB("Network error, try again.");
                }
            });
        }
    }

    /**
     * Loads the state, city and pincode lists for the company. Status 1 passes the list to the
     * listener, and other statuses or a null body produce no callback.
     */
    public void getMaterStateCityPincodeDetails() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<StateCityPincodeModel>> call;

            call = service.getMaterStateCityPincodeDetails(PreferenceUtils.getCompanyCode(mContext));
            call.enqueue(new Callback<APIResponse<StateCityPincodeModel>>() {
                @Override
                public void onResponse(Call<APIResponse<StateCityPincodeModel>> call, Response<APIResponse<StateCityPincodeModel>> response) {

                    APIResponse<StateCityPincodeModel> stateCityPincode = response.body();
                    if (stateCityPincode != null) {
                        if (stateCityPincode.getStatus() == 1) {
                            List<StateCityPincodeModel> stateCityPincodeModels = stateCityPincode.getResult();
                            statecitypincodeListner.getStateCityPincodeSuccessCB(stateCityPincodeModels);
                        }


                    }

                }

                @Override
                public void onFailure(Call<APIResponse<StateCityPincodeModel>> call, Throwable t) {
                    statecitypincodeListner.getStateCityPincodeFailureCB("Network error, try again.");
                }
            });
        }
    }


    /**
     * Fetches the profile and hands status-1 results to userListner without storing them; saving
     * them locally takes a separate InsertUserProfile call.
     */
    public void getUserProfile() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<EmployeeProfileModel>> call;

            call = service.getUserProfile(PreferenceUtils.getCompanyCode(mContext),
                    PreferenceUtils.getUserCode(mContext));
            call.enqueue(new Callback<APIResponse<EmployeeProfileModel>>() {
                @Override
                public void onResponse(Call<APIResponse<EmployeeProfileModel>> call, Response<APIResponse<EmployeeProfileModel>> response) {

                    APIResponse<EmployeeProfileModel> userProfileList = response.body();
                    if (userProfileList != null) {
                        if (userProfileList.getStatus() == 1) {
                            List<EmployeeProfileModel> userProfile = userProfileList.getResult();
                            userListner.getUserProfileSuccessCB(userProfile);
                        }


                    }

                }

                @Override
                public void onFailure(Call<APIResponse<EmployeeProfileModel>> call, Throwable t) {
                    userListner.getUserProfileFailureCB("Network error, try again.");
                }
            });
        }
    }


    /**
     * Uploads the profile list as JSON, optionally with a photo, and runs even without
     * connectivity. The list must hold at least one element, because the first one supplies the
     * photo path. Any non-null body counts as success, whatever its status.
     */
    public void uploadUserProfileInfoWithPhotoV60(String companyCode, String userCode, List<EmployeeProfileModel> Object, boolean isAddPhotoPart) {
        final UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
        Gson gson = new Gson();


        RequestBody employee_Photo_url = null;
        MultipartBody.Part fileUrl = null;
        // A non-empty photo URL is treated as a local file path. The file name is always sent as a
        // text part, while the file bytes are attached only when isAddPhotoPart is true.
        if (!TextUtils.isEmpty(Object.get(0).getEmployee_Photo_URL())) {

            String photoUrl = Object.get(0).getEmployee_Photo_URL();
            final File file = new File(photoUrl);
            RequestBody requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), file);
            if (isAddPhotoPart) {
                fileUrl = MultipartBody.Part.createFormData("EmployeePhoto", file.getName(), requestFile);
            }
            employee_Photo_url = RequestBody.create(
                    MediaType.parse("text/plain"), file.getName());

        }

        // The whole list is serialized, not just the first element, and is sent as a plain-text
        // part.
        RequestBody userObjArray = RequestBody.create(MediaType.parse("text/plain"), gson.toJson(Object));
        service.uploadUserProfileInfoWithPhotoV60(companyCode, userCode, userObjArray, fileUrl, employee_Photo_url)
                .enqueue(new Callback<APIResponse<EmployeeProfileModel>>() {
                    @Override
                    public void onResponse(Call<APIResponse<EmployeeProfileModel>> call, Response<APIResponse<EmployeeProfileModel>> response) {
                        APIResponse<EmployeeProfileModel> userProfileList = response.body();
                        if (userProfileList != null) {
                            List<EmployeeProfileModel> userProfile = userProfileList.getResult();
                            userListner.getUserProfileSuccessCB(userProfile);

                        } else {
                            userListner.getUserProfileFailureCB("failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<EmployeeProfileModel>> call, Throwable t) {
                        userListner.getUserProfileFailureCB("failed");
                    }
                });
    }

    /**
     * Reads the stored profile rows into models. Any exception is logged, and the list built so
     * far is returned, which is empty when the failure comes before mapping.
     */
    public List<EmployeeProfileModel> getUserProfileDetailsDownload() {
        List<EmployeeProfileModel> employeeProfileModelList = new ArrayList<>();
        try {
            DBConnectionOpen();

            String sql = "Select * FROM " + TABLE_USER_PROFILE;

            // The cursor is closed only on the normal path; an exception thrown in between skips
            // both close calls.
            Cursor c = database.rawQuery(sql, null);

            employeeProfileModelList = getDownloadUserProfileFromCursor(c);
            c.close();
            DBConnectionClose();
        } catch (Exception e) {
            Log.d("parm exception ", "", e);
        }
        return employeeProfileModelList;
    }

    /**
     * Maps each cursor row to an EmployeeProfileModel. Column indices are looked up once before
     * the loop, not once per row. A null cursor or one with no rows yields an empty list.
     */
    private List<EmployeeProfileModel> getDownloadUserProfileFromCursor(Cursor c) {

        List<EmployeeProfileModel> employeeProfileModelList = new ArrayList<>();
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();


            int User_Name = c.getColumnIndex(UserRepository.USERS_NAME);
            int Designation = c.getColumnIndex(DESIGNATION);
            int HQ = c.getColumnIndex(UserRepository.HQ);
            int HQ_Name = c.getColumnIndex(UserRepository.HQ_NAME);
            int Date_Of_Joining = c.getColumnIndex(DATE_OF_JOINING);
            int Employee_Code = c.getColumnIndex(EMPLOYEE_CODE);
            int Address_1 = c.getColumnIndex(ADDRESS_1);
            int Address_2 = c.getColumnIndex(ADDRESS_2);
            int Address_3 = c.getColumnIndex(ADDRESS_3);
            int State = c.getColumnIndex(STATE);
            int City = c.getColumnIndex(CITY);
            int Pincode = c.getColumnIndex(PINCODE);
            int Blood_Group = c.getColumnIndex(BLOOD_GROUP);
            int Phone = c.getColumnIndex(PHONE);
            int Mobile = c.getColumnIndex(MOBILE);
            int Email = c.getColumnIndex(EMAIL);
            int Employee_Photo_URL = c.getColumnIndex(EMPLOYEE_PHOTO_URL);


            // moveToFirst has already placed the cursor on the first row, so a do-while maps that
            // row before moveToNext advances.
            do {
                EmployeeProfileModel employeeProfileModel = new EmployeeProfileModel();

                employeeProfileModel.setUser_Name(c.getString(User_Name));
                employeeProfileModel.setDesignation(c.getString(Designation));
                employeeProfileModel.setHQ(c.getString(HQ));
                employeeProfileModel.setHQ_Name(c.getString(HQ_Name));
                employeeProfileModel.setDate_of_Joining(c.getString(Date_Of_Joining));
                employeeProfileModel.setEmployee_Code(c.getString(Employee_Code));
                employeeProfileModel.setAddress1(c.getString(Address_1));
                employeeProfileModel.setAddress2(c.getString(Address_2));
                employeeProfileModel.setAddress3(c.getString(Address_3));
                employeeProfileModel.setState(c.getString(State));
                employeeProfileModel.setCity(c.getString(City));
                employeeProfileModel.setPincode(c.getString(Pincode));
                employeeProfileModel.setBlood_Group(c.getString(Blood_Group));
                employeeProfileModel.setPhone(c.getString(Phone));
                employeeProfileModel.setMobile(c.getString(Mobile));
                employeeProfileModel.setEmail(c.getString(Email));
                employeeProfileModel.setEmployee_Photo_URL(c.getString(Employee_Photo_URL));
                employeeProfileModelList.add(employeeProfileModel);
            } while (c.moveToNext());
        }


        return employeeProfileModelList;


    }


    /**
     * Sends the password confirmation and passes the body to checkLoginCredential even when it is
     * null. Without connectivity, no callback fires.
     */
    public void confirmPassword(ChangePassword changePassword) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<User>> call;

            call = service.confirmPassword(changePassword);

            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse<User> userList = response.body();

                    checkLoginCredential.getCheckLoginCredentialSuccess(userList);

                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    checkLoginCredential.getCheckLoginCredentialFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Uploads the log entries for the stored company. It reports through the checkLoginCredential
     * listener, so that listener also receives the results of error logging.
     */
    public void sendErrorLogger(List<LogEntry> errorList) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse> call;

            call = service.sendErrorHandling(PreferenceUtils.getCompanyCode(mContext), errorList);
            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                    // The raw APIResponse from this call is assigned to a User-typed variable; the
                    // listener receives it as a raw APIResponse anyway.
                    APIResponse<User> userList = response.body();
                    if (userList != null) {
                        checkLoginCredential.getCheckLoginCredentialSuccess(userList);
                    } else {
                        checkLoginCredential.getCheckLoginCredentialFailure("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    checkLoginCredential.getCheckLoginCredentialFailure("Network error, try again.");
                }
            });
        }
    }


    /**
     * Uses checkIfNetworkAvailable rather than isNetworkAvailable for its connectivity test. A
     * non-empty result with status 1 passes its first element to the success callback. An empty
     * result or any other status reaches the empty-data callback. Only a transport error reaches
     * the failure callback.
     */
    public void getCodeOfConduct() {
        if (NetworkUtils.checkIfNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse<CodeOfConductModel>> call;

            call = service.getCodeOfConductDetails(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserCode(mContext), PreferenceUtils.getUserTypeCode(mContext));
            call.enqueue(new Callback<APIResponse<CodeOfConductModel>>() {
                @Override
                public void onResponse(Call<APIResponse<CodeOfConductModel>> call, Response<APIResponse<CodeOfConductModel>> response) {
                    APIResponse<CodeOfConductModel> resources = response.body();
                    // The size check comes before the status test, so get(0) below always has an
                    // element to return.
                    if (resources != null && resources.getResult().size() > 0) {
                        if (resources.getStatus() == 1) {
                            CodeOfConductModel result = resources.getResult().get(0);
                            checkCodeOfConductAPICallBackListener.getCheckCodeOfConductSuccess(result);
                        } else {
                            checkCodeOfConductAPICallBackListener.getCheckCodeOfContactEmptyDataSuccess("Network error, try again.");
                        }
                    } else {

                        checkCodeOfConductAPICallBackListener.getCheckCodeOfContactEmptyDataSuccess("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CodeOfConductModel>> call, Throwable t) {
                    checkCodeOfConductAPICallBackListener.getCHeckCodeOfConductFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Posts the code-of-conduct acknowledgment for the stored company. Status 1 sends the server
     * message to the success callback. Any other status, a null body or a transport error sends
     * the fixed network-error text to the failure callback.
     */
    public void sendCodeOfConduct(CodeOfConductModel codeOfConductModel) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse> call;

            call = service.sendCOdeOfConductAcknowledgment(PreferenceUtils.getCompanyCode(mContext), codeOfConductModel);
            call.enqueue((Callback<APIResponse>) (Callback) new Callback<APIResponse<CodeOfConductModel>>() {
                @Override
                public void onResponse(Call<APIResponse<CodeOfConductModel>> call, Response<APIResponse<CodeOfConductModel>> response) {
                    APIResponse<CodeOfConductModel> resources = response.body();
                    if (resources != null) {
                        if (resources.getStatus() == 1) {

                            sendCodeOfConductAPICallBackListener.getSendCodeOfConductSuccess(resources.getMessage());
                        } else {
                            sendCodeOfConductAPICallBackListener.getSendCodeOfConductFailure("Network error, try again.");
                        }
                    } else {

                        sendCodeOfConductAPICallBackListener.getSendCodeOfConductFailure("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<CodeOfConductModel>> call, Throwable t) {
                    sendCodeOfConductAPICallBackListener.getSendCodeOfConductFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Posts the selected master data. It maps responses in the same way as sendCodeOfConduct, with
     * the server message on status 1 and the fixed error text otherwise.
     */
    public void sendSelectedMasterData(SelectedMasterdataModel selectedMasterdataModel) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<APIResponse> call;

            call = service.sendSelectedMasterData(selectedMasterdataModel);
            call.enqueue((Callback<APIResponse>) (Callback) new Callback<APIResponse<SelectedMasterdataModel>>() {
                @Override
                public void onResponse(Call<APIResponse<SelectedMasterdataModel>> call, Response<APIResponse<SelectedMasterdataModel>> response) {
                    APIResponse<SelectedMasterdataModel> resources = response.body();
                    if (resources != null) {
                        if (resources.getStatus() == 1) {
                            masterDataAPICallBackListener.getSelectedMasterSuccess(resources.getMessage());

                        } else {
                            masterDataAPICallBackListener.getSelectedMasterFailure("Network error, try again.");
                        }
                    } else {

                        masterDataAPICallBackListener.getSelectedMasterFailure("Network error, try again.");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<SelectedMasterdataModel>> call, Throwable t) {
                    masterDataAPICallBackListener.getSelectedMasterFailure("Network error, try again.");
                }
            });
        }
    }

    /**
     * Table names cannot be bound as parameters, so the name is concatenated into the statement.
     * It uses the database field directly and needs a connection that is already open, as in
     * DeleteAllDatabaseTables.
     */
    private void deleteDatabaseTables(String tableName) {
        String sql = "drop table " + tableName;
        database.execSQL(sql);
    }

    /**
     * Each setter replaces the single listener of its kind; calls already in flight report to
     * whichever listener is set when their reply arrives.
     */
    public void setChangePasswordListener(ChangePasswordAPICallBackListener changePasswordListener) {
        this.changePasswordListener = changePasswordListener;
    }

    /**
     * setListner is overloaded for three listener types; the compile-time type of the argument
     * decides which field is set.
     */
    public void setListner(UserAuthenticationAPICallBackListner listner) {
        this.listner = listner;
    }

    public void setuserListner(UserProfileAPICallBackListner userListner) {
        this.userListner = userListner;
    }

    public void setListner(StateCityPincodeAPICallBackListner statecitypincodeListner) {
        this.statecitypincodeListner = statecitypincodeListner;
    }

    public void setListner(UserAuthenticationWithSessionIdAPICallBackListener sessionIdAPICallBackListener) {
        this.sessionIdAPICallBackListener = sessionIdAPICallBackListener;
    }

    public void setForgotPasswordListener(ForgotPasswordAPICallBackListener listener) {
        this.forgotPasswordListener = listener;
    }

    public void setCheckLoginServices(CheckMultiDeviceLogin checkLoginServices) {
        this.checkMultiDeviceLogin = checkLoginServices;
    }

    public void setLoginCredential(CheckLoginCredential loginCredential) {
        this.checkLoginCredential = loginCredential;
    }

    public void setCodeOfConductListener(CheckCodeOfConductAPICallBackListener checkCodeOfConductListener) {
        this.checkCodeOfConductAPICallBackListener = checkCodeOfConductListener;
    }

    public void setSendCodeOfConductListener(SendCodeOfConductAPICallBackListener sendCodeOfConductListener) {
        this.sendCodeOfConductAPICallBackListener = sendCodeOfConductListener;
    }

    public void setSelectedMasterData(SendSelectedMasterDataAPICallBackListener selectedMasterData) {
        this.masterDataAPICallBackListener = selectedMasterData;
    }

    public void setDeleteAllTableCallBackListener(DeleteAllTableCallBackListener allTableCallBackListener) {
        this.allTableCallBackListener = allTableCallBackListener;
    }


    /**
     * Implemented by callers of CheckUserAuthentication, getUserStatusDetails,
     * getAccountDetailsInfo and getTwoStepVerifyInfo, which all share this one listener.
     */
    public interface UserAuthenticationAPICallBackListner {
        void getCheckUserAuthenticationSuccessCB(List<User> user);

        void getCheckUserAuthenticationFailureCB(String error);
    }

    /**
     * Receives the four outcomes of checkUserExistsWithSessionID: success for status 1, invalid
     * user for 0, change password for 2, and the general failure for -1, any other status, a null
     * body or a transport error.
     */
    public interface UserAuthenticationWithSessionIdAPICallBackListener {

        void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> user);

        void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String error);

        void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String error);

        void getCheckUserAuthenticationWithSessionIdFailureCB(String error);

    }

    public interface StateCityPincodeAPICallBackListner {

        void getStateCityPincodeSuccessCB(List<StateCityPincodeModel> userProfile);

        void getStateCityPincodeFailureCB(String error);

    }

    /**
     * Serves both getUserProfile and uploadUserProfileInfoWithPhotoV60, so the success callback
     * can be answering either a fetch or an upload.
     */
    public interface UserProfileAPICallBackListner {

        void getUserProfileSuccessCB(List<EmployeeProfileModel> userProfile);

        void getUserProfileFailureCB(String error);

    }


    /**
     * Shared by CheckForgotPassword and ResetPasswordFromApi, so the callbacks arrive for both the
     * request step and the OTP step.
     */
    public interface ForgotPasswordAPICallBackListener {
        void getForgotPasswordSuccessCB(String Msg);

        void getForgotPasswordFailureCB(String Error);
    }

    public interface ChangePasswordAPICallBackListener {
        void getChangePasswordSuccessCB(String Msg);

        void getChangePasswordFailureCB(String Error);
    }

    /**
     * Receives the raw reply from checkMultiDeviceLogin, clearAllSessions and
     * clearAllSessionsById; the status has to be read from the APIResponse itself.
     */
    public interface CheckMultiDeviceLogin {
        void getCheckMultiDeviceLoginSuccessCB(APIResponse apiResponse);

        void CheckMultiDeviceLoginFailureCB(String Error);
    }

    /**
     * Receives raw replies from CheckLoginAuthenticationCredential, confirmPassword and
     * sendErrorLogger; the success callback gets the APIResponse unchecked, so it must read the
     * status itself.
     */
    public interface CheckLoginCredential {
        void getCheckLoginCredentialSuccess(APIResponse apiResponse);

        void getCheckLoginCredentialFailure(String Error);
    }

    /**
     * Used by getCodeOfConduct. The empty-data callback covers both an empty result and a status
     * other than 1, and the failure callback is used only for transport errors.
     */
    public interface CheckCodeOfConductAPICallBackListener {

        void getCheckCodeOfConductSuccess(CodeOfConductModel codeOfConductModel);

        void getCHeckCodeOfConductFailure(String Error);

        void getCheckCodeOfContactEmptyDataSuccess(String Error);
    }

    public interface SendCodeOfConductAPICallBackListener {
        void getSendCodeOfConductSuccess(String msg);

        void getSendCodeOfConductFailure(String Error);
    }

    public interface SendSelectedMasterDataAPICallBackListener {

        void getSelectedMasterSuccess(String status);

        void getSelectedMasterFailure(String Error);
    }

    /**
     * Called once per DeleteAllDatabaseTables run that ends normally or with SQLException: true
     * after the tables are recreated, false when SQLException was caught.
     */
    public interface DeleteAllTableCallBackListener {

        void checkLocalTableDeletedSuccess(boolean isDeleted);
    }


}

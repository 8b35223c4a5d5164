/*
 * Stores the company details record in the mst_Company_Details table and fetches it from a company
 * web service through Retrofit. Insert first calls Delete, so after a successful insert the table
 * holds just the row written; getCompanyDetails reads it back and hands it to the registered
 * CompanyAPICallBackListner as a one-element list. getCompanyDetailsFromAPI also reports through
 * that listener, so setListner must be called before either method. Each database method opens its
 * own writable connection and closes it once its statement is done.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.CompanyService;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Company;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CompanyRepository extends RootActivity {

    /**
     * Field initializers below run before this body, so these assignments are not overwritten by
     * the null and 0 defaults.
     */
    public CompanyRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        mContext = context;
    }

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private int USER_ROLE = 0;
    private Retrofit retrofit;
    private CompanyAPICallBackListner listner;
    private Context mContext;

    /**
     * Table and column names shared by Create, Insert and the read query.
     */
    public static final String TABLE_COMPANY_DETAILS = "mst_Company_Details";
    public static final String COMPANY_ID = "Company_Id";
    public static final String COMPANY_NAME = "Company_Name";
    public static final String COMPANY_CODE = "CompanyCode";
    public static final String PAYROLL_INTEGRATED = "PayRoll_Integrated";
    public static final String GEO_LOCATION_SUPPORT = "Geo_location_Support";
    public static final String LOGO_URL = "Logo_URL";
    public static final String COMPANY_URL = "Company_URL";
    public static final String DISPLAY_NAME = "Display_Name";

    public void DBConnectionOpen() throws SQLException {
        database = dbHandler.getWritableDatabase();
    }

    public void DBConnectionClose() throws SQLException {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Replaces the stored company with cmp and returns the new row id, or -1 on SQLException.
     * Delete opens and closes its own connection before this method opens a second one, so the two
     * steps are separate: the old row is already gone if the insert then fails.
     */
    public long Insert(Company cmp) {
        ContentValues contentValues = new ContentValues();
        Delete();
        contentValues.put(COMPANY_ID, cmp.getCompany_Id());
        contentValues.put(COMPANY_NAME, cmp.getCompany_Name());
        contentValues.put(COMPANY_CODE, cmp.getCompany_Code());
        contentValues.put(COMPANY_URL, cmp.getCompany_URL());
        contentValues.put(LOGO_URL, cmp.getLogo_URL());
        contentValues.put(PAYROLL_INTEGRATED, cmp.getPayroll_Integrated());
        contentValues.put(GEO_LOCATION_SUPPORT, cmp.getGeoLocation_Support());
        contentValues.put(DISPLAY_NAME, cmp.getDisplay_Name());
        try {
            long id;
            DBConnectionOpen();
            // SQLiteDatabase.insert itself returns -1 instead of throwing when the row cannot be
            // written, so -1 can come from either path.
            id = database.insert(TABLE_COMPANY_DETAILS, null, contentValues);
            DBConnectionClose();
            return id;
        } catch (SQLException ex) {
            return -1;
        }

    }

    public long Delete() {
        try {
            long id;
            DBConnectionOpen();
            // An empty where clause makes SQLite delete every row; the return value is the number
            // of rows removed.
            id = database.delete(TABLE_COMPANY_DETAILS, "", new String[]{});
            DBConnectionClose();
            return id;
        } catch (SQLException ex) {
            return -1;
        }
    }

    /**
     * Reads the stored company and passes it to the listener's success callback inside a new list.
     * When the table is empty the list still holds one Company with no fields set, so callers
     * cannot tell an empty table from a stored row by list size.
     */
    public void getCompanyDetails() {
        try {
            DBConnectionOpen();
            // Only four columns are selected, so the Company handed on carries id, name, logo URL
            // and payroll flag and leaves code, URL, geo location and display name unset.
            String query = "SELECT " + COMPANY_ID + "," + COMPANY_NAME + "," + LOGO_URL + ", " + PAYROLL_INTEGRATED + " FROM " + TABLE_COMPANY_DETAILS;
            Cursor cmpCursor = database.rawQuery(query, null);
            Company cmp = getDetailsFromCompanyCursor(cmpCursor);
            cmpCursor.close();
            DBConnectionClose();
            List<Company> cmpList = new ArrayList<>();
            cmpList.add(cmp);
            listner.getCompanyAPIDetailsSuccssCB(cmpList);
        } catch (SQLException ex) {
        }
    }

    public void getCompanyDetailsFromAPI(String comCode) {

        final Retrofit retrofit = RetrofitAPIBuilder.getInstance();
        CompanyService companyService = retrofit.create(CompanyService.class);

        // The request is queued asynchronously; results arrive on the listener, and nothing is
        // written to the local table here.
        Call<APIResponse<Company>> call = companyService.getCompanyDetails(comCode);
        call.enqueue(new Callback<APIResponse<Company>>() {
            @Override
            public void onResponse(Call<APIResponse<Company>> call, Response<APIResponse<Company>> response) {
                APIResponse<Company> apiResponse = response.body();
                // Only statuses 1 and 0 are acted on. Any other status produces a log line and no
                // callback; a null body (which Retrofit gives for non-2xx replies) reports failure.
                if (apiResponse == null) {
                    Log.d("HiDoctor", "Api Response NULL");
                    listner.getComapnayAPIDetailsFailureCB("Something went wrong, Please try again later.");
                } else {
                    Log.d("HiDoctor", "Api Response NOT NULL");
                    Log.d("HiDoctor", String.valueOf(apiResponse.getStatus()));
                    if (apiResponse.getStatus() == 1) {
                        List<Company> companyList = null;
                        if (apiResponse.getResult() != null)
                            companyList = apiResponse.getResult();

                        // The list passed on is null when the status is 1 but the result is
                        // missing.
                        listner.getCompanyAPIDetailsSuccssCB(companyList);
                    }

                    if (apiResponse.getStatus() == 0) {
                        listner.getComapnayAPIDetailsFailureCB(apiResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Company>> call, Throwable t) {
                listner.getComapnayAPIDetailsFailureCB("Something went wrong, Please try again later.");
            }
        });
    }

    /**
     * Fills a Company from the first row only; further rows are ignored, and a null or empty
     * cursor gives an unfilled Company. The cursor must include the four columns read here, as the
     * query in getCompanyDetails does.
     */
    public Company getDetailsFromCompanyCursor(Cursor cursor) {
        Company company = new Company();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            company.setCompany_Id(cursor.getInt(cursor.getColumnIndex(COMPANY_ID)));
            company.setCompany_Name(cursor.getString(cursor.getColumnIndex(COMPANY_NAME)));
            company.setPayroll_Integrated(cursor.getInt(cursor.getColumnIndex(PAYROLL_INTEGRATED)));
            company.setLogo_URL(cursor.getString(cursor.getColumnIndex(LOGO_URL)));
        }
        return company;
    }

    /**
     * Must be called before getCompanyDetails or getCompanyDetailsFromAPI, since both call the
     * listener without a null check.
     */
    public void setListner(CompanyAPICallBackListner listner) {
        this.listner = listner;
    }

    /**
     * Success receives the company list; failure receives either the server's message or a fixed
     * generic text.
     */
    public interface CompanyAPICallBackListner {
        void getCompanyAPIDetailsSuccssCB(List<Company> companyList);

        void getComapnayAPIDetailsFailureCB(String message);
    }

    /**
     * Returns the table DDL; IF NOT EXISTS keeps it from failing when the table is already there.
     * Company_Id as INTEGER PRIMARY KEY is the row id, so inserting an id already present fails
     * unless the old row is deleted first, which Insert does.
     */
    public static String Create() {
        String strCompanyTableCreate = "CREATE TABLE IF NOT EXISTS "
                + TABLE_COMPANY_DETAILS + "(" +
                COMPANY_ID + " INTEGER PRIMARY KEY," + COMPANY_NAME
                + " TEXT," + COMPANY_CODE + " TEXT," + COMPANY_URL
                + " TEXT," + GEO_LOCATION_SUPPORT + " INTEGER," + PAYROLL_INTEGRATED + " INTEGER "
                + "," + LOGO_URL + " TEXT, " + DISPLAY_NAME + " TEXT)";
        return strCompanyTableCreate;
    }

}

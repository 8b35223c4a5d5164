package com.belvotec.hidoctor.db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads and deletes local customer rows from mst_Customer and tbl_Customer_Personal_info, and
 * calls the customer web service through Retrofit. Most results are delivered through the listener
 * fields, which must be set before the matching call. Local read and delete methods open the
 * connection through DBConnectionOpen. Only getCustomerPersonalInfoCount and isValidateDoctorCount
 * close it, in a finally block. The other local methods log errors and return an empty list or 0.
 */
public class CustomerRepository {

    private Context mContext;
    private GetCustomerDataCBListner getCustomerDataCBListner;
    private GetDoctorListCB getDoctorListCB;
    private GetStockiestListCB getStockiestListCB;
    private GetChemistListCB getChemistListCB;
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private int USER_ROLE = 0;


    /**
     * Returns only doctors in the region, matching the entity type case-insensitively. An empty
     * hospital name is shown as 'Others' and an empty local area as 'N.A'. Names are sorted
     * ascending, ignoring case. Any exception is logged and gives an empty list.
     */
    public List<Customer> getCustomerWithFilteredForHospitalName(String regionCode, String sortColumn) {
        List<Customer> customerList = new ArrayList<>();
        // The sort column is part of the SQL text; the region code is bound
        String query = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.MC_Count,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')='' THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, CASE WHEN ifnull(LOCAL_AREA,'')='' THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE mst_Customer. REGION_CODE= ? AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')  ORDER BY  " + quoteIdentifier(sortColumn) + " COLLATE NOCASE ASC ";
        try {

            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            // String.valueOf on a null region code binds the text "null", so it only matches rows
            // holding that literal.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            customerList = getDoctorPersonalInfoListFromCursor(cursor);
            cursor.close();
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
        return customerList;
    }

    /**
     * Wraps each dot-separated part of a column name in double quotes and doubles any quote inside
     * it, so the sort column can only ever be read as one identifier. For example,
     * mst_Customer.CUSTOMER_NAME becomes "mst_Customer"."CUSTOMER_NAME", and a"b becomes "a""b". A
     * null name returns null, and string concatenation then writes the word null into the query.
     */
    private static String quoteIdentifier(String name) {
        if (name == null) {
            return null;
        }
        // The limit of -1 keeps trailing empty parts, so "a." becomes two parts and is quoted as
        // "a"."" rather than "a".
        String[] parts = name.split("\\.", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            // Spaces around each part are trimmed before quoting, so "mst_Customer .
            // CUSTOMER_NAME" quotes the same as the form without spaces.
            sb.append('"').append(parts[i].trim().replace("\"", "\"\"")).append('"');
        }
        return sb.toString();
    }

    /**
     * The three deletes run as separate statements in this order. If one throws, the deletes
     * before it stay applied, the ones after it are skipped, and the error is only logged.
     */
    public void deleteCustomerWithRegion(String selectedRegionCode) {

        String personalInfoStr = "DELETE FROM tbl_Customer_Personal_info  WHERE REGION_CODE = ?";
        String addressStr = "DELETE FROM mst_Customer_Address  WHERE REGION_CODE = ?";
        String stringBuilder = "delete from mst_Customer where REGION_CODE = ?";
        Object[] regionArgs = new Object[]{String.valueOf(selectedRegionCode)};
        try {

            DBConnectionOpen();
            database.execSQL(personalInfoStr, regionArgs);
            database.execSQL(stringBuilder, regionArgs);
            database.execSQL(addressStr, regionArgs);

        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
    }

    /**
     * Returns every customer in the region, not only doctors. Rows whose sort column is non-empty
     * come first, because false sorts as 0 and true as 1. There is no second sort key, so the
     * order inside each group is whatever SQLite returns. Any exception is logged and gives an
     * empty list.
     */
    public List<Customer> getCustomerWithFilteredForLocalArea(String regionCode, String sortColumn) {
        List<Customer> customerList = new ArrayList<>();
        // The sort column is part of the SQL text; the region code is bound
        String query = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.MC_Count,mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, tbl_Customer_Personal_info.HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, CASE WHEN ifnull(LOCAL_AREA,'')='' THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE mst_Customer.REGION_CODE= ?  ORDER BY ifnull(" + quoteIdentifier(sortColumn) + ",'')='' ASC ";
        try {

            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            customerList = getDoctorPersonalInfoListFromCursor(cursor);
            cursor.close();
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
        return customerList;
    }

    /**
     * Counts joined rows, not distinct customers. A doctor with several personal-info rows is
     * counted once per row, and a doctor with none is still counted once.
     */
    public int checkSelectedAccompanistCustomer(String regionCode) {
        int count = 0;
        String query = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.REGION_CODE, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER, DOB, ANNIVERSARY_DATE,  REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, tbl_Customer_Personal_info.HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE mst_Customer.REGION_CODE= ? AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";

        try {

            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            count = cursor.getCount();
            cursor.close();
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
        return count;
    }

    /**
     * Only the entity type is bound as an argument. It is compared case-sensitively here, while
     * the other queries compare it through LOWER.
     */
    public int checkSelectedAccompanistCustomer(List<String> regionCodeList, String customerEntityType) {
        int count = 0;
        String query = "SELECT * from mst_Customer where Region_Code IN (" + dbHandler.makePlaceholders(regionCodeList, true) + ") AND Customer_Entity_Type=?";
        try {

            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerEntityType)});
            count = cursor.getCount();
            cursor.close();
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
        }
        return count;
    }



    /**
     * Returns the matching Customer_Id, which is the argument itself, or 0 when there is no row. A
     * NULL Customer_Id can never equal the argument, so the IFNULL default of -1 is never
     * returned. A customerId of 0 cannot be told apart from "not found". The id is an int, so
     * concatenating it puts only digits and a sign into the SQL. Exceptions reach the caller after
     * the connection is closed.
     */
    public int getCustomerPersonalInfoCount(int customerId) {
        try {
            DBConnectionOpen();

            String selectQuery = " SELECT IFNULL(Customer_Id,-1) AS Customer_Id FROM tbl_Customer_Personal_info WHERE Customer_Id = "+customerId;
            Cursor cursor = database.rawQuery(selectQuery, null);

            int isExistCustomerId=0;

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isExistCustomerId = cursor.getInt(cursor.getColumnIndex("Customer_Id"));
            }

            cursor.close();

            return isExistCustomerId;

        } finally {
            DBConnectionClose();

        }
    }

    /**
     * All three parameters are ignored, and stockists from every region are returned.
     * getStockiestListCB must be set before the call. If the success callback throws, the catch
     * also fires the failure callback.
     */
    public void getStockiest(String userCode, String userName, String regionCode) {
        String query = "SELECT CUSTOMER_ID, CUSTOMER_CODE, CUSTOMER_NAME, LOCAL_AREA, SUR_NAME, MDL_NUMBER, CUSTOMER_ENTITY_TYPE, REGION_NAME,REGION_CODE FROM mst_Customer WHERE LOWER(CUSTOMER_ENTITY_TYPE)=LOWER('STOCKIEST')";

        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<Customer> customerList = getCustomerListFromCursor(cursor);
            cursor.close();
            getStockiestListCB.GetStockiestListSuccessCB(customerList);
        } catch (Exception err) {
            Log.d("Get Stockiest Error", err.getMessage());
            getStockiestListCB.GetStockiestListFailureCB("Error get stockiest list.");
        }
    }

    /**
     * Same as getStockiest, but limited to one region. userCode and userName are not used.
     */
    public void getStockiestForRaiseComplaint(String userCode, String userName, String regionCode) {
        String query = "SELECT CUSTOMER_ID, CUSTOMER_CODE, CUSTOMER_NAME, LOCAL_AREA, SUR_NAME, MDL_NUMBER, CUSTOMER_ENTITY_TYPE, REGION_NAME,REGION_CODE FROM mst_Customer WHERE LOWER(CUSTOMER_ENTITY_TYPE)=LOWER('STOCKIEST') AND REGION_CODE = ?";

        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            List<Customer> customerList = getCustomerListFromCursor(cursor);
            cursor.close();
            getStockiestListCB.GetStockiestListSuccessCB(customerList);
        } catch (Exception err) {
            Log.d("Get Stockiest Error", err.getMessage());
            getStockiestListCB.GetStockiestListFailureCB("Error get stockiest list.");
        }
    }

    /**
     * Chemist rows are mapped by getChemistCustomerListFromCursor, not by getChemistListFromCursor
     * below. As in the stockist methods, an exception thrown by the success callback also triggers
     * the failure callback.
     */
    public void getChemists(String userCode, String userName, String regionCode) {
        String query = "SELECT CUSTOMER_ID, CUSTOMER_CODE, Business_Id, Business_Category_Name, CUSTOMER_NAME, LOCAL_AREA, MDL_NUMBER, SUR_NAME, CUSTOMER_ENTITY_TYPE, REGION_NAME, REGION_CODE, CATEGORY_CODE, CATEGORY_NAME, SPECIALITY_CODE, SPECIALITY_NAME FROM mst_Customer WHERE LOWER(CUSTOMER_ENTITY_TYPE)=LOWER('CHEMIST') AND REGION_CODE = ?";

        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(regionCode)});
            List<Customer> chemistList = getChemistCustomerListFromCursor(cursor);
            cursor.close();
            getChemistListCB.GetChemistListSuccessCB(chemistList);
        } catch (Exception err) {
            Log.d("Get Chemist Error", err.getMessage());
            getChemistListCB.GetChemistListFailureCB("Error get chemist list.");
        }
    }

    /**
     * Every column read here must be in the query. getColumnIndex returns -1 for a missing column,
     * and reading index -1 throws. A null or empty cursor gives an empty list. The caller still
     * owns the cursor and must close it.
     */
    private List<Customer> getChemistListFromCursor(Cursor cursor) {
        List<Customer> chemistList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int customerCodeIdx = cursor.getColumnIndex("CUSTOMER_CODE");
            int customerNameIdx = cursor.getColumnIndex("CUSTOMER_NAME");
            int customerEntityTypeIdx = cursor.getColumnIndex("CUSTOMER_ENTITY_TYPE");
            int customerIdIdx = cursor.getColumnIndex("CUSTOMER_ID");
            int RegionNameIdx = cursor.getColumnIndex("REGION_NAME");
            int RegionCodeIdx = cursor.getColumnIndex("REGION_CODE");
            int LocalAreaIdx = cursor.getColumnIndex("LOCAL_AREA");

            do {
                Customer chemist = new Customer();
                chemist.setCustomer_Code(cursor.getString(customerCodeIdx));
                chemist.setCustomer_Name(cursor.getString(customerNameIdx));
                chemist.setCustomer_Id(cursor.getInt(customerIdIdx));
                chemist.setCustomer_Entity_Type(cursor.getString(customerEntityTypeIdx));
                chemist.setRegion_Name(cursor.getString(RegionNameIdx));
                chemist.setRegion_Code(cursor.getString(RegionCodeIdx));
                chemist.setLocalArea(cursor.getString(LocalAreaIdx));
                chemistList.add(chemist);
            } while (cursor.moveToNext());
        }
        return chemistList;
    }

    /**
     * Looks up doctors with an exact customer code. A NULL LOCAL_AREA comes back as an empty
     * string. An unknown code still takes the success callback, with an empty list.
     */
    public void getLocalAreaFromCustomerCode(String customerCode) {
        String query = "SELECT CUSTOMER_ID, CUSTOMER_NAME, CUSTOMER_CODE, " +
                "MDL_NUMBER, SPECIALITY_CODE, CATEGORY_CODE, REGION_NAME, " +
                "SPECIALITY_NAME, CATEGORY_NAME, IFNULL(LOCAL_AREA,'') AS LOCAL_AREA, " +
                "REGION_CODE FROM mst_Customer WHERE CUSTOMER_CODE= ? " +
                "AND  LOWER(CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            List<Customer> doctorList = getDoctorListFromCursor(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception err) {
            Log.d("Get Customer Error", err.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    /**
     * COUNT(*) always yields exactly one row, so the result is the number of rows matching all
     * four codes, and 0 when none match. Exceptions propagate after the connection is closed.
     */
    public int isValidateDoctorCount(String customerCode,String regionCode,String specialityCode,String categoryCode) {
        try {

            DBConnectionOpen();

            String selectQuery = " SELECT COUNT(*) AS IsValidateDoctorCount FROM mst_Customer WHERE CUSTOMER_CODE = ? AND REGION_CODE = ? AND SPECIALITY_CODE = ? AND CATEGORY_CODE = ?";

            Log.d("selectQuery", selectQuery);
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(customerCode), String.valueOf(regionCode), String.valueOf(specialityCode), String.valueOf(categoryCode)});

            int isValidateDoctorCount = 0;

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isValidateDoctorCount = cursor.getInt(cursor.getColumnIndex("IsValidateDoctorCount"));
            }

            cursor.close();

            return isValidateDoctorCount;

        } finally {
            DBConnectionClose();

        }
    }

    /**
     * When USER_ROLE is 0, nothing is fetched and no callback fires.
     */
    public void getCustomerData(String divisionCode, String userCode, String regionCode) {
        if (USER_ROLE != 0) {
            getCustomerDataFromAPI(divisionCode, userCode, regionCode);
        }
    }

    /**
     * Without a network this returns silently, with no callback. A status other than 1, or a
     * missing body, is reported as "No Customers Found".
     */
    public void getCustomerDataFromAPI(String divisionCode, String userCode, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Call<APIResponse<Customer>> call = RetrofitAPIBuilder.getInstance().create(CustomerService.class).GetCustomerData(divisionCode, userCode, regionCode);
            Log.d("Customer","Run API Call");
            Log.d("Customer UserCode",userCode);
            Log.d("Customer RegionCode",regionCode);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> apiResponse = response.body();
                    Log.d("Customer","Response API Call");
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<Customer> objDataList = apiResponse.getResult();
                        getCustomerDataCBListner.GetCustomerDataSuccessCB(objDataList);
                    } else {
                        getCustomerDataCBListner.GetCustomerDataFailureCB("No Customers Found");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                    getCustomerDataCBListner.GetCustomerDataFailureCB(t.getMessage());
                }
            });
        }
    }

    /**
     * Unlike getCustomerDataFromAPI, this method reports a missing network, a missing body and a
     * non-1 status as separate failure messages.
     */
    public void getCustomerDataWithPersonalInfoFromAPI(String divisionCode, String userTypeCode, String regionCode) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Call<APIResponse<Customer>> call = RetrofitAPIBuilder.getInstance().create(CustomerService.class).GetCustomerDataWithPersonalInfo(divisionCode, userTypeCode, regionCode);
            Log.d("Customer", "Run API Call");
            Log.d("Customer UserCode", userTypeCode);
            Log.d("Customer RegionCode", regionCode);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> apiResponse = response.body();
                    Log.d("Customer", "Response API Call");
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                        List<Customer> objDataList = apiResponse.getResult();
                        getCustomerDataCBListner.GetCustomerDataSuccessCB(objDataList);
                    } else {
                            getCustomerDataCBListner.GetCustomerDataFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getCustomerDataCBListner.GetCustomerDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                    getCustomerDataCBListner.GetCustomerDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        }else {
            getCustomerDataCBListner.GetCustomerDataFailureCB("No network");
        }
    }

    /**
     * A status other than 1, or a missing body, is reported as "No Customers Found". A missing
     * network is reported as "No network".
     */
    public void getCustomerEditDataWithPersonalInfoFromAPI(String divisionCode, String userCode, String userTypeCode, String customerCode) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Call<APIResponse<Customer>> call = RetrofitAPIBuilder.getInstance().create(CustomerService.class).getCustomerData_V60(divisionCode, userCode, userTypeCode, customerCode);
            Log.d("Customer", "Run API Call");
            Log.d("Customer UserCode", userCode);
            Log.d("Customer RegionCode", userTypeCode);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> apiResponse = response.body();
                    Log.d("Customer", "Response API Call");
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<Customer> objDataList = apiResponse.getResult();
                        getCustomerDataCBListner.GetCustomerDataSuccessCB(objDataList);
                    } else {
                        getCustomerDataCBListner.GetCustomerDataFailureCB("No Customers Found");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                    getCustomerDataCBListner.GetCustomerDataFailureCB(t.getMessage());
                }
            });
        }else {
            getCustomerDataCBListner.GetCustomerDataFailureCB("No network");
        }
    }

    /**
     * Only the first element's Photo_URL decides whether a photo is attached, and it is read as a
     * local file path. An empty list throws before any request is sent. Without a photo, both the
     * photo part and the file name stay null.
     */
    public void uploadCustomerPersonelInfoWithPhotoV60(String divisionCode, String userCode, String regionCode, List<Customer> listDoctorPersonalInfo){
        MultipartBody.Part customerPhotoFile = null;
        RequestBody customerPhotoFileName = null;
        CustomerService webService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
        Gson gson = new Gson();
        // Send the filename and upload the image file
        if (!TextUtils.isEmpty(listDoctorPersonalInfo.get(0).getPhoto_URL())) {
            final String fileName = listDoctorPersonalInfo.get(0).getPhoto_URL();
            File file = new File(fileName);
            // Create RequestBody objects for the file and filename
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            RequestBody requestFileName = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            customerPhotoFile = MultipartBody.Part.createFormData("customerPhotoFile", file.getName(), requestFileName);
            customerPhotoFileName = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        }
        // The whole list is sent as one JSON text part, whether or not a photo is attached.
        RequestBody customerDetails = RequestBody.create(MediaType.parse("text/plain"), gson.toJson(listDoctorPersonalInfo));
        webService.uploadCustomerPersonelInfoWithPhotoV60(divisionCode, userCode, regionCode, customerPhotoFile, customerDetails, customerPhotoFileName).enqueue(new Callback<APIResponse<Customer>>() {
            @Override
            public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                APIResponse<Customer> apiResponse = response.body();
                // Any non-null body counts as success. The status is not checked here.
                if (apiResponse != null) {
                    List<Customer> doctorList = apiResponse.getResult();
                    getDoctorListCB.GetDoctorListSuccessCB(doctorList);
                } else
                    getDoctorListCB.GetDoctorListFailureCB("failed");
            }

            @Override
            public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                getDoctorListCB.GetDoctorListFailureCB("failed");

            }
        });
    }

    public void UploadCustomerPersonalInfo(String divisionCode, String userCode, String regionCode, List<Customer> listDoctorPersonalInfo){
        CustomerService webService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
        Gson gson = new Gson();
        Log.d("Processing Customer: ", gson.toJson(listDoctorPersonalInfo));
        webService.UploadCustomerPersonalInfo(divisionCode, userCode, regionCode, listDoctorPersonalInfo).enqueue(new Callback<APIResponse<Customer>>() {
            @Override
            public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                APIResponse<Customer> apiResponse = response.body();
                // Any non-null body counts as success. The status is not checked here.
                if (apiResponse != null) {
                    List<Customer> doctorList = apiResponse.getResult();
                    getDoctorListCB.GetDoctorListSuccessCB(doctorList);
                } else
                    getDoctorListCB.GetDoctorListFailureCB("failed");
            }

            @Override
            public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                getDoctorListCB.GetDoctorListFailureCB("failed");

            }
        });
    }

}

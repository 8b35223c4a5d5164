package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Combines Retrofit requests with local SQLite access for customer data. Results of asynchronous
 * requests are handed back through the listener fields, which callers set with the setter methods.
 */
public class CustomerRepository {

    /**
     * Used by MissedDoctorBulkInsert between DBConnectionOpen and DBConnectionClose.
     */
    private SQLiteDatabase database = null;
    private Context mContext;

    //All callback variables

    private GetDoctorListCB getDoctorListCB;
    private GetChemistListCB getChemistListCB;
    private GetStockiestListCB getStockiestListCB;
    /**
     * The field has the same name as its interface type. Where the name is used as an expression
     * inside this class, it means the field.
     */
    private getMCProductListAPI getMCProductListAPI;
    private GetCustomerDataCBListner getCustomerDataCBListner;
    private InsertOrUpdateCustomerPersonalCB insertOrUpdateCustomerPersonalCB;
    private GetUserDataCBListner getUserDataCBListner;

    /**
     * The success method receives a list of User even though the parameter is named customerList.
     */
    public interface GetUserDataCBListner {
        void GetUserDataSuccessCB(List<User> customerList);

        void GetUserDataFailureCB(String message);
    }

    /**
     * GetMissedDoctorDetails delivers its result through this pair; the failure method gets the
     * Throwable message, which may be null.
     */
    public interface GetCustomerDataCBListner {
        void GetCustomerDataSuccessCB(List<Customer> customerList);

        void GetCustomerDataFailureCB(String message);
    }

    /**
     * Each listener interface pairs one success method that receives the loaded list with one
     * failure method that receives a message.
     */
    public interface GetDoctorListCB {
        void GetDoctorListSuccessCB(List<Customer> customerList);

        void GetDoctorListFailureCB(String message);
    }
    public interface GetStockiestListCB {

        void GetStockiestListSuccessCB(List<Customer> customerList);

        void GetStockiestListFailureCB(String message);
    }
    public interface GetChemistListCB {
        void GetChemistListSuccessCB(List<Customer> customerList);

        void GetChemistListFailureCB(String message);
    }
    /**
     * The success method receives an int named isInsert rather than a list.
     */
    public interface InsertOrUpdateCustomerPersonalCB {
        void getInsertOrUpDateCustomerPersonalSuccessCB(int isInsert);

        void getInsertOrUpDateCustomerPersonalFailureCB(String message);
    }
    public interface getMCProductListAPI {
        void getDataSuccessCB(List<MCProductModel> productList);

        void getDataFailureCB(String message);
    }

    //Fetch missed doctor details from the API and pass them to the customer data listener
    public void GetMissedDoctorDetails(String regionCode, String fromDate, String toDate) {

        // The result goes to getCustomerDataCBListner, so setGetCustomerDataCBListner must be
        // called before this. The listener is read when Retrofit delivers the response, not when
        // the request is made, so replacing it in between redirects the result.
        RetrofitAPIBuilder.getInstance()
                .create(CustomerService.class)
                .GetMissedDoctorDetails(regionCode, fromDate, toDate)
                .enqueue(new Callback<APIResponse<Customer>>() {
                    @Override
                    public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                        // Retrofit returns a null body for non-2xx responses, so an HTTP error
                        // status calls neither the success nor the failure method of the listener.
                        // Only a non-null body reaches the success callback.
                        APIResponse<Customer> customerAPIResponse = response.body();
                        if (customerAPIResponse != null) {
                            List<Customer> users = customerAPIResponse.getResult();
                            getCustomerDataCBListner.GetCustomerDataSuccessCB(users);
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<Customer>> call, Throwable t) {
                        // onFailure covers network and conversion errors. t.getMessage() can be
                        // null, so the listener must accept a null message.
                        getCustomerDataCBListner.GetCustomerDataFailureCB(t.getMessage());
                    }
                });

    }

    /**
     * Replaces the whole mst_missed_doctor table with customerList. An empty list leaves the table
     * empty. A null list throws after the delete, so the table ends up cleared. Each insert is its
     * own statement, so an exception partway through keeps only the rows inserted before it.
     */
    public void MissedDoctorBulkInsert(List<Customer> customerList) {
        DBConnectionOpen();
        try {
            //Clear the table before every insert
            database.delete("mst_missed_doctor", null, null);
            //Add values for table
            ContentValues values = new ContentValues();
            for (Customer customer : customerList) {
                // Clearing the shared ContentValues keeps each row limited to the columns put for
                // this customer. Getters that return null are stored as SQL NULL.
                values.clear();
                values.put("CUSTOMER_CODE", customer.getCustomer_Code());
                values.put("CUSTOMER_NAME", customer.getCustomer_Name());
                values.put("CUSTOMER_ENTITY_TYPE", customer.getCustomer_Entity_Type());
                values.put("REGION_CODE", customer.getRegion_Code());
                values.put("REGION_NAME", customer.getRegion_Name());
                values.put("MDL_NUMBER", customer.getMDL_Number());
                values.put("SPECIALITY_CODE", customer.getSpeciality_Code());
                values.put("CATEGORY_CODE", customer.getCategory_Code());
                values.put("LOCAL_AREA", customer.getLocal_Area());
                values.put("HOSPITAL_NAME", customer.getHospital_Name());
                values.put("SUR_NAME", customer.getSur_Name());
                values.put("SPECIALITY_NAME", customer.getSpeciality_Name());
                values.put("CATEGORY_NAME", customer.getCategory_Name());
                //Create SQLite Insert operation
                database.insert("mst_missed_doctor", null, values);
            }
           } finally {
            // Runs whether or not the delete or an insert throws.
            DBConnectionClose();
           }
    }

    //Setter Methods for listener or call back method for calling activity
    public void setGetUserDataCBListner(GetUserDataCBListner loGetUserDataCBListner) {
        // Each setter replaces any listener set before; only the latest one receives later
        // callbacks.
        this.getUserDataCBListner = loGetUserDataCBListner;
    }

    public void setGetCustomerDataCBListner(GetCustomerDataCBListner loGetCustomerDataCBListner) {
        this.getCustomerDataCBListner = loGetCustomerDataCBListner;
    }

    public void setGetDoctorListCB(GetDoctorListCB getDoctorListCB) {
        this.getDoctorListCB = getDoctorListCB;
    }

    public void setGetStockiestListCB(GetStockiestListCB getStockiestListCB) {
        this.getStockiestListCB = getStockiestListCB;
    }

    public void setGetChemistListCB(GetChemistListCB getChemistListCB) {
        this.getChemistListCB = getChemistListCB;
    }

    public void SetInsertOrUpdateCustomerPersonalCB(InsertOrUpdateCustomerPersonalCB insertOrUpdateCustomerPersonalCB) {
        this.insertOrUpdateCustomerPersonalCB = insertOrUpdateCustomerPersonalCB;
    }

    /**
     * The parameter shadows both the field and the interface type of the same name;
     * this.getMCProductListAPI is needed to reach the field.
     */
    public void setMCProductList(getMCProductListAPI getMCProductListAPI) {
        this.getMCProductListAPI = getMCProductListAPI;
    }

    /**
     * Get data from cursor and convert into a list of doctors
     */

    //Convert Cursor to Doctor List and return
    private List<Customer> getDoctorListFromCursor(Cursor cursor) {
        // Returns an empty list, never null, for a null or empty cursor. The cursor is left open
        // and positioned after the last row; closing it stays with the caller. Every column looked
        // up below must be present in the query result, because a missing column gives index -1
        // and reading index -1 throws.
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            // Assignment order does not matter. Each index comes from the column name, not from
            // its position in the query.
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        // An empty list here means the cursor was null or had no rows.
        return customerList;
    }

    /**
     * Same mapping as getDoctorListFromCursor plus HOSPITAL_NAME and HOSPITAL_ACC_NO, so the query
     * must select both extra columns.
     */
    private List<Customer> getDoctorListFromCursorWithHospitalName(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX, HOSPITAL_NAME, HOSPITAL_ACC_NO;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            HOSPITAL_NAME = cursor.getColumnIndex("HOSPITAL_NAME");
            HOSPITAL_ACC_NO = cursor.getColumnIndex("HOSPITAL_ACC_NO");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setHospital_Name(cursor.getString(HOSPITAL_NAME));
                customer.setHospital_Account_Number(cursor.getString(HOSPITAL_ACC_NO));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    /**
     * Extends the hospital-name mapping with the Mobile column, which must be present under
     * exactly that name.
     */
    private List<Customer> getDoctorListByHospitalNameFromCursor(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX, HOSPITAL_NAME, HOSPITAL_ACC_NO, MOBILE_INDEX;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            HOSPITAL_NAME = cursor.getColumnIndex("HOSPITAL_NAME");
            HOSPITAL_ACC_NO = cursor.getColumnIndex("HOSPITAL_ACC_NO");
            MOBILE_INDEX = cursor.getColumnIndex("Mobile");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setHospital_Name(cursor.getString(HOSPITAL_NAME));
                customer.setHospital_Account_Number(cursor.getString(HOSPITAL_ACC_NO));
                customer.setMobile(cursor.getString(MOBILE_INDEX));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    /**
     * Reads only CUSTOMER_CODE, REGION_CODE and Location_Skip_Count. The division code is not
     * taken from the cursor; every row gets the same value from PreferenceUtils.getDivisionName,
     * which needs mContext to be set.
     */
    private List<Customer> getDoctorLocationSkipDetailsFromCursor(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            // Only three columns are resolved, so other Customer fields stay at their defaults.
            int CUSTOMER_CODE_INDEX, REGION_CODE_INDEX, LOCATION_SKIP_COUNT;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            LOCATION_SKIP_COUNT = cursor.getColumnIndex("Location_Skip_Count");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                // getInt on this column needs the query to select Location_Skip_Count with exactly
                // this name.
                customer.setLocation_skip_count(cursor.getInt(LOCATION_SKIP_COUNT));
                //Assign values to Doctor object
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setDivision_code(PreferenceUtils.getDivisionName(mContext));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    /**
     * Same as getDoctorListFromCursor plus the Flag column, read as an integer into
     * isAlreadyAdded.
     */
    private List<Customer> getDoctorListFromCursorForTPEntry(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX, ADDED_INDEX;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            // The flag is stored as an integer, so the query's Flag column must hold a value that
            // getInt can read.
            ADDED_INDEX = cursor.getColumnIndex("Flag");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setIsAlreadyAdded(cursor.getInt(ADDED_INDEX));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    /**
     * When isFromJoin is true, the added flag is read from column 0 and the Flag column is never
     * read. A joined query may omit Flag, as long as its first column holds the flag as an
     * integer. When isFromJoin is false, the query must include a Flag column.
     */
    private List<Customer> getDoctorListFromCursorForTPEntryByHospitalName(Cursor cursor, boolean isFromJoin) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, SPECIALITY_CODE_INDEX, CATERGORY_CODE_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SPECIALITY_NAME_INDEX, CATERGORY_NAME_INDEX, REGION_CODE_INDEX, ADDED_INDEX, HOSPITAL_NAME, HOSPITAL_ACC_NO;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            SPECIALITY_CODE_INDEX = cursor.getColumnIndex("SPECIALITY_CODE");
            CATERGORY_CODE_INDEX = cursor.getColumnIndex("CATEGORY_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            SPECIALITY_NAME_INDEX = cursor.getColumnIndex("SPECIALITY_NAME");
            CATERGORY_NAME_INDEX = cursor.getColumnIndex("CATEGORY_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            HOSPITAL_NAME = cursor.getColumnIndex("HOSPITAL_NAME");
            ADDED_INDEX = cursor.getColumnIndex("Flag");
            HOSPITAL_ACC_NO = cursor.getColumnIndex("HOSPITAL_ACC_NO");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                customer.setSpeciality_Code(cursor.getString(SPECIALITY_CODE_INDEX));
                customer.setCategory_Code(cursor.getString(CATERGORY_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setSpeciality_Name(cursor.getString(SPECIALITY_NAME_INDEX));
                customer.setCategory_Name(cursor.getString(CATERGORY_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setHospital_Account_Number(cursor.getString(HOSPITAL_ACC_NO));
                //For joined queries the added flag is the first column
                customer.setIsAlreadyAdded(isFromJoin ? cursor.getInt(0) : cursor.getInt(ADDED_INDEX));
                customer.setHospital_Name(cursor.getString(HOSPITAL_NAME));
                //Add object to the list
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }

    //Chemist and Stockiest convert cursor to list and return
    private List<Customer> getCustomerListFromCursor(Cursor cursor) {
        List<Customer> customerList = new ArrayList<>();
        //Checks cursor not empty
        if (cursor != null && cursor.getCount() > 0) {
            int CUSTOMER_ID_INDEX, CUSTOMER_CODE_INDEX, CUSTOMER_NAME_INDEX, MDL_NUMBER_INDEX, LOCAL_AREA_INDEX, REGION_NAME_INDEX, SUR_NAME_INDEX, Entity_Type_Index, REGION_CODE_INDEX, BUSINESS_ID, BUSINESS_NAME;
            //Move cursor to first position
            cursor.moveToFirst();
            //Get column index from column name
            CUSTOMER_CODE_INDEX = cursor.getColumnIndex("CUSTOMER_CODE");
            CUSTOMER_NAME_INDEX = cursor.getColumnIndex("CUSTOMER_NAME");
            Entity_Type_Index = cursor.getColumnIndex("CUSTOMER_ENTITY_TYPE");
            CUSTOMER_ID_INDEX = cursor.getColumnIndex("CUSTOMER_ID");
            REGION_NAME_INDEX = cursor.getColumnIndex("REGION_NAME");
            REGION_CODE_INDEX = cursor.getColumnIndex("REGION_CODE");
            LOCAL_AREA_INDEX = cursor.getColumnIndex("LOCAL_AREA");
            SUR_NAME_INDEX = cursor.getColumnIndex("SUR_NAME");
            MDL_NUMBER_INDEX = cursor.getColumnIndex("MDL_NUMBER");
            // These two lookups may return -1 without harm; the reads below are guarded.
            BUSINESS_ID = cursor.getColumnIndex("Business_Id");
            BUSINESS_NAME = cursor.getColumnIndex("Business_Category_Name");
            do {
                //Create object of the Doctor
                Customer customer = new Customer();
                //Assign values to Doctor object
                customer.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
                customer.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
                customer.setCustomer_Id(cursor.getInt(CUSTOMER_ID_INDEX));
                customer.setCustomer_Entity_Type(cursor.getString(Entity_Type_Index));
                customer.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
                customer.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
                customer.setLocalArea(cursor.getString(LOCAL_AREA_INDEX));
                customer.setSur_Name(cursor.getString(SUR_NAME_INDEX));
                customer.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
                // getColumnIndex returns -1 when the query did not select the column. The business
                // category fields are optional here and stay unset on the Customer in that case.
                // All other columns in this method are required.
                if (BUSINESS_ID != -1)
                    customer.setBusiness_Category_Id(cursor.getInt(cursor.getColumnIndex("Business_Id")));
                if (BUSINESS_NAME != -1)
                    customer.setBusiness_Category_Name(cursor.getString(cursor.getColumnIndex("Business_Category_Name")));
                customerList.add(customer);
            }
            while (cursor.moveToNext());
        }
        return customerList;
    }
}

package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.API.model.MasterDataDownloadModel;
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Customer data access: SQLite reads, the master-data download check table, and Retrofit calls for
 * customer and MC product lists. Network and some database results are delivered to the listener
 * fields, not returned. The matching listener must be set before a method is called, because every
 * path dereferences it.
 */
public class CustomerRepository {

    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------

    private SQLiteDatabase database = null;
    private Context mContext;

    private InsertOrUpdateCustomerPersonalCB insertOrUpdateCustomerPersonalCB;
    private GetDoctorListCB getDoctorListCB;
    private GetCustomerDataCBListner getCustomerDataCBListner;
    private getMCProductListAPI getMCProductListAPI;

    /**
     * Builds one Customer per row. Only Business_Id and Business_Category_Name may be absent from
     * the query; every other column read here must be present. A null or empty cursor yields an
     * empty list, never null. The cursor is left open for the caller to close.
     */
    private List<Customer> getChemistCustomerListFromCursor(Cursor cursor) {
        List<Customer> doctorVisitList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int customer_Code_Index = cursor.getColumnIndex("CUSTOMER_CODE");
                int customer_Name_Index = cursor.getColumnIndex("CUSTOMER_NAME");
                int customer_Entity_Type_Index = cursor.getColumnIndex("CUSTOMER_ENTITY_TYPE");
                int customer_Id_Index = cursor.getColumnIndex("CUSTOMER_ID");
                int customer_RegionName_Index = cursor.getColumnIndex("REGION_NAME");
                int customer_RegionCode_Index = cursor.getColumnIndex("REGION_CODE");
                int customer_CategoryName_Index = cursor.getColumnIndex("CATEGORY_NAME");
                int customer_categoryCode_Index = cursor.getColumnIndex("CATEGORY_CODE");
                int customer_SpecialityName_Index = cursor.getColumnIndex("SPECIALITY_NAME");
                int customer_SpecialityCode_Index = cursor.getColumnIndex("SPECIALITY_CODE");
                int localArea_Index = cursor.getColumnIndex("LOCAL_AREA");
                int sur_Name_Index = cursor.getColumnIndex("SUR_NAME");
                int mdl_Number_Index = cursor.getColumnIndex("MDL_NUMBER");
                int business_Category_Id_Index = cursor.getColumnIndex("Business_Id");
                int business_Category_Name_index = cursor.getColumnIndex("Business_Category_Name");
                do {
                    Customer visit = new Customer();
                    visit.setCustomer_Code(cursor.getString(customer_Code_Index));
                    visit.setCustomer_Name(cursor.getString(customer_Name_Index));
                    visit.setCustomer_Id(cursor.getInt(customer_Id_Index));
                    visit.setCustomer_Entity_Type(cursor.getString(customer_Entity_Type_Index));
                    visit.setRegion_Name(cursor.getString(customer_RegionName_Index));
                    visit.setCategory_Name(cursor.getString(customer_CategoryName_Index));
                    visit.setCategory_Code(cursor.getString(customer_categoryCode_Index));
                    visit.setSpeciality_Name(cursor.getString(customer_SpecialityName_Index));
                    visit.setSpeciality_Code(cursor.getString(customer_SpecialityCode_Index));
                    visit.setRegion_Code(cursor.getString(customer_RegionCode_Index));
                    visit.setLocalArea(cursor.getString(localArea_Index));
                    visit.setSur_Name(cursor.getString(sur_Name_Index));
                    visit.setMDL_Number(cursor.getString(mdl_Number_Index));
                    // getColumnIndex returns -1 for a column the query did not select. The guard
                    // leaves the business category fields unset instead of failing on the read.
                    if(business_Category_Id_Index!=-1)
                    visit.setBusiness_Category_Id(cursor.getInt(cursor.getColumnIndex("Business_Id")));
                    if(business_Category_Name_index!=-1)
                    visit.setBusiness_Category_Name(cursor.getString(cursor.getColumnIndex("Business_Category_Name")));
                    doctorVisitList.add(visit);
                } while (cursor.moveToNext());
            }
        }
        return doctorVisitList;
    }

    /**
     * Same contract as the chemist mapper, for personal-info rows. Only MC_Count is optional;
     * Mobile and every other column here must be selected.
     */
    private List<Customer> getDoctorPersonalInfoListFromCursor(Cursor from) {
        List<Customer> doctorVisitList = new ArrayList<>();
        if (from != null) {
            if (from.getCount() > 0) {
                from.moveToFirst();
                int customer_Id_Index = from.getColumnIndex("CUSTOMER_ID");
                int customer_Name_Index = from.getColumnIndex("CUSTOMER_NAME");
                int customer_Code_Index = from.getColumnIndex("CUSTOMER_CODE");
                int mdl_Number_Index = from.getColumnIndex("MDL_NUMBER");
                int region_Name_Index = from.getColumnIndex("REGION_NAME");
                int speciality_Name_Index = from.getColumnIndex("SPECIALITY_NAME");
                int category_Name_Index = from.getColumnIndex("CATEGORY_NAME");
                int region_Code_Index = from.getColumnIndex("REGION_CODE");
                int dob_Index = from.getColumnIndex("DOB");
                int anniversary_Date_Index = from.getColumnIndex("ANNIVERSARY_DATE");
                int alternate_No_Index = from.getColumnIndex("ALTERNATE_NO");
                int assistant_No_Index = from.getColumnIndex("ASSISTANT_NO");
                int registration_No_Index = from.getColumnIndex("REGISTRATION_NO");
                int email_Id_Index = from.getColumnIndex("EMAIL_ID");
                int hospital_Name_Index = from.getColumnIndex("HOSPITAL_NAME");
                int hospital_Address_Index = from.getColumnIndex("HOSPITAL_ADDRESS");
                int photo_URL_Index = from.getColumnIndex("PHOTO_URL");
                int blob_photo_Index = from.getColumnIndex("BLOB_PHOTO_URL");
                int notes_Index = from.getColumnIndex("NOTES");
                int customer_Entity_Type_Index = from.getColumnIndex("CUSTOMER_ENTITY_TYPE");
                int locaL_Area_Index = from.getColumnIndex("LOCAL_AREA");
                int category_Code_Index = from.getColumnIndex("CATEGORY_CODE");
                int speciality_Code_Index = from.getColumnIndex("SPECIALITY_CODE");
                int hospital_account_number_Index = from.getColumnIndex("HOSPITAL_ACC_NO");
                int mcCount_Index = from.getColumnIndex("MC_Count");
                int mobile_Index = from.getColumnIndex("Mobile");
                do {
                    Customer visit = new Customer();
                    visit.setCustomer_Id(from.getInt(customer_Id_Index));
                    visit.setCustomer_Code(from.getString(customer_Code_Index));
                    visit.setCustomer_Name(from.getString(customer_Name_Index));
                    visit.setMDL_Number(from.getString(mdl_Number_Index));
                    visit.setRegion_Name(from.getString(region_Name_Index));
                    visit.setSpeciality_Name(from.getString(speciality_Name_Index));
                    visit.setCategory_Name(from.getString(category_Name_Index));
                    visit.setRegion_Code(from.getString(region_Code_Index));
                    visit.setDOB(from.getString(dob_Index));
                    visit.setAnniversary_Date(from.getString(anniversary_Date_Index));
                    visit.setAlternate_No(from.getString(alternate_No_Index));
                    visit.setAssistant_No(from.getString(assistant_No_Index));
                    visit.setRegistration_No(from.getString(registration_No_Index));
                    visit.setEmail_Id(from.getString(email_Id_Index));
                    visit.setHospital_Name(from.getString(hospital_Name_Index));
                    visit.setHospital_Address(from.getString(hospital_Address_Index));
                    visit.setPhoto_URL(from.getString(photo_URL_Index));
                    visit.setBlob_Photo_URL(from.getString(blob_photo_Index));
                    visit.setNotes(from.getString(notes_Index));
                    visit.setCustomer_Entity_Type(from.getString(customer_Entity_Type_Index));
                    visit.setLocalArea(from.getString(locaL_Area_Index));
                    visit.setCategory_Code(from.getString(category_Code_Index));
                    visit.setSpeciality_Code(from.getString(speciality_Code_Index));
                    visit.setHospital_Account_Number(from.getString(hospital_account_number_Index));
                    visit.setMobile(from.getString(mobile_Index));
                    // MC_Count exists only in queries that compute it. Without that column the
                    // count is not set.
                    if (mcCount_Index != -1) {
                        visit.setMC_Count(from.getInt(mcCount_Index));
                    }
                    doctorVisitList.add(visit);
                }  while (from.moveToNext());
            }
        }
        return doctorVisitList;
    }

    /**
     * Maps the eight birthday/anniversary columns, all of which are required. A null or empty
     * cursor gives an empty list.
     */
    private List<Customer> getDoctorBirthdayAnniversaryListFromCursor(Cursor cursor) {
        List<Customer> doctorVisitList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int customer_Name_Index = cursor.getColumnIndex("CUSTOMER_NAME");
                int customer_Code_Index = cursor.getColumnIndex("CUSTOMER_CODE");
                int region_Name_Index = cursor.getColumnIndex("REGION_NAME");
                int speciality_Name_Index = cursor.getColumnIndex("SPECIALITY_NAME");
                int category_Name_Index = cursor.getColumnIndex("CATEGORY_NAME");
                int region_Code_Index = cursor.getColumnIndex("REGION_CODE");
                int dob_Index = cursor.getColumnIndex("DOB");
                int anniversary_Date_Index = cursor.getColumnIndex("ANNIVERSARY_DATE");

                do {
                    Customer visit = new Customer();
                    visit.setCustomer_Code(cursor.getString(customer_Code_Index));
                    visit.setCustomer_Name(cursor.getString(customer_Name_Index));
                    visit.setRegion_Name(cursor.getString(region_Name_Index));
                    visit.setSpeciality_Name(cursor.getString(speciality_Name_Index));
                    visit.setCategory_Name(cursor.getString(category_Name_Index));
                    visit.setRegion_Code(cursor.getString(region_Code_Index));
                    visit.setDOB(cursor.getString(dob_Index));
                    visit.setAnniversary_Date(cursor.getString(anniversary_Date_Index));
                    doctorVisitList.add(visit);
                } while (cursor.moveToNext());
            }
        }
        return doctorVisitList;
    }

    /**
     * Fetches customers for the user and accompanist. The result arrives later on
     * getCustomerDataCBListner. When offline, the failure callback fires with "No Network" before
     * this method returns.
     */
    public void getCustomerDataFromAPI_V61(String token, String companyCode, String Userode, LstAccompanist accompanist) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            CustomerService customerService = retrofit.create(CustomerService.class);
            Call<APIResponse<Customer>> call = customerService.GetCustomerData_V61(token, companyCode, Userode, accompanist);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    // Retrofit leaves body() null for non-2xx responses, so those land in the
                    // "response null" branch rather than the status check.
                    APIResponse<Customer> httpResult = response.body();
                    Log.d("Customer", "Response API Call");
                    if (httpResult != null) {
                        // Only status 1 counts as success; any other status is reported along with
                        // the server's message.
                        if (httpResult.getStatus() == 1) {
                            // The cast through List<?> compiles whatever element type getResult
                            // declares. No element is checked here, so a type mismatch shows up
                            // only when an element is used.
                            List<Customer> lstVCustomer = (List<Customer>) (List<?>) httpResult.getResult();
                            getCustomerDataCBListner.GetCustomerDataSuccessCB(lstVCustomer);
                        } else {
                            getCustomerDataCBListner.GetCustomerDataFailureCB("status - " + httpResult.getStatus() + ", Message : " + httpResult.getMessage());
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
        } else {
            getCustomerDataCBListner.GetCustomerDataFailureCB("No Network");
        }
    }


    /**
     * Same flow as getCustomerDataFromAPI_V61, but for inactive customers. Results go to the same
     * getCustomerDataCBListner.
     */
    public void getInActiveCustomerDataFromAPI_V61(String token, String companyCode, String userCode, LstAccompanist accompanist) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            CustomerService customerService = retrofit.create(CustomerService.class);

            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
            // The ZERO_VISIT_CUSTOMER_CATEGORY privilege value is written into the caller's
            // accompanist object before the request is built. The object keeps that value after
            // the call, and accompanist must not be null. This happens only when the network is
            // available.
            accompanist.setInActiveCategoryName(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ZERO_VISIT_CUSTOMER_CATEGORY.name()));
            Call<APIResponse<Customer>> call = customerService.GetInActiveCustomerData_V61(token, companyCode, userCode, accompanist);
            call.enqueue(new Callback<APIResponse<Customer>>() {
                @Override
                public void onResponse(Call<APIResponse<Customer>> call, Response<APIResponse<Customer>> response) {
                    APIResponse<Customer> httpResult = response.body();
                    Log.d("Customer", "Response API Call");
                    if (httpResult != null) {
                        if (httpResult.getStatus() == 1) {
                            List<Customer> lstVCustomer = (List<Customer>) (List<?>) httpResult.getResult();
                            getCustomerDataCBListner.GetCustomerDataSuccessCB(lstVCustomer);
                        } else {
                            getCustomerDataCBListner.GetCustomerDataFailureCB("status - " + httpResult.getStatus() + ", Message : " + httpResult.getMessage());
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
        } else {
            getCustomerDataCBListner.GetCustomerDataFailureCB("No Network");
        }
    }


    /**
     * Reports doctors whose date in the given column falls within the current month, between
     * yesterday's day of the month and the month's last day, sorted by that day. Example: on 15
     * June the window is days 14 to 30 of June. dateDCRFormat is pasted into the SQL text, so it
     * must be a plain column reference such as DOB, not a date value. The result or the error goes
     * only to getDoctorListCB.
     */
    public void getDOBAndAnniversaryDate(String regionCode, String customerCategory, String dateDCRFormat) {
        // dateDCRFormat is the date column to match (e.g. DOB or ANNIVERSARY_DATE)
        String query =
                "SELECT strftime('%m', DOB) , mst_Customer.CUSTOMER_NAME, mst_Customer.SPECIALITY_NAME, mst_Customer.REGION_NAME,mst_Customer.REGION_CODE, mst_Customer.MDL_NUMBER,tbl.DOB,tbl.ANNIVERSARY_DATE " +
                        " FROM mst_Customer " +
                        "inner join tbl_Customer_Personal_info tbl  on tbl.CUSTOMER_ID = mst_Customer.CUSTOMER_ID" +
                        " WHERE (strftime('%d', " + dateDCRFormat + ") >= strftime('%d','now','-1 day') " +
                        "and strftime('%d', " + dateDCRFormat + ") <= strftime('%d', DATE('now', 'start of month', '+1 month', '-1 day')) " +
                        "or strftime('%d'," + dateDCRFormat + ") = strftime('%d','now','-1 day')) " +
                        "and strftime('%m'," + dateDCRFormat + ") = strftime('%m','now') " +
                        "And mst_Customer.CUSTOMER_ENTITY_TYPE='DOCTOR' " +
                        "order by strftime('%d'," + dateDCRFormat + ")";

        // strftime yields two-digit, zero-padded strings, so the text comparisons order like
        // numbers ('09' < '14'). A stored date that strftime cannot parse gives NULL, and that row
        // never matches. SQLite evaluates 'now' in UTC, not in device local time.
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, null);
            List<Customer> lst = getDOBAndAnniversaryDateDetails(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(lst);
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Maps rows of the birthday/anniversary query. All seven columns must be in the result set,
     * because getColumnIndex returns -1 for an absent column and reading index -1 fails. A null or
     * empty cursor gives an empty list, never null. The caller closes the cursor.
     */
    private List<Customer> getDOBAndAnniversaryDateDetails(Cursor cursor) {
        List<Customer> doctorVisitList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int customer_Name_Index = cursor.getColumnIndex("CUSTOMER_NAME");
                int speciality_Name_Index = cursor.getColumnIndex("SPECIALITY_NAME");
                int region_Name_Index = cursor.getColumnIndex("REGION_NAME");
                int region_Code_Index = cursor.getColumnIndex("REGION_CODE");
                int mdl_Number_Index = cursor.getColumnIndex("MDL_NUMBER");
                int anniversary_Date_Index = cursor.getColumnIndex("ANNIVERSARY_DATE");
                int dob_Index = cursor.getColumnIndex("DOB");
                do {
                    Customer visit = new Customer();
                    visit.setCustomer_Name(cursor.getString(customer_Name_Index));
                    visit.setMDL_Number(cursor.getString(mdl_Number_Index));
                    visit.setRegion_Name(cursor.getString(region_Name_Index));
                    visit.setSpeciality_Name(cursor.getString(speciality_Name_Index));
                    visit.setRegion_Code(cursor.getString(region_Code_Index));
                    visit.setDOB(cursor.getString(dob_Index));
                    visit.setAnniversary_Date(cursor.getString(anniversary_Date_Index));
                    doctorVisitList.add(visit);
                } while (cursor.moveToNext());
            }
        }
        return doctorVisitList;
    }


    /**
     * Single listener shared by getMCProductCountAPI and getMCProductDetailsAPI; success and
     * failure from both arrive here.
     */
    public interface getMCProductListAPI {
        void getDataSuccessCB(List<MCProductModel> list);

        void getDataFailureCB(String msg);
    }


    /**
     * Requests MC product data for the user, scoped to the region code stored in preferences. When
     * there is no network, no callback fires, unlike the customer fetches.
     */
    public void getMCProductCountAPI(String token, String companyCode, String Userode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            CustomerService customerService = retrofit.create(CustomerService.class);
            Call<APIResponse<MCProductModel>> call = customerService.getProductModel(token, companyCode, Userode, PreferenceUtils.getRegionCode(mContext));
            call.enqueue(new Callback<APIResponse<MCProductModel>>() {
                @Override
                public void onResponse(Call<APIResponse<MCProductModel>> call, Response<APIResponse<MCProductModel>> response) {
                    APIResponse<MCProductModel> httpResult = response.body();
                    Log.d("Customer", "Response API Call");
                    if (httpResult != null) {
                        if (httpResult != null && httpResult.getStatus() == 1) {
                            List<MCProductModel> lstVCustomer = (List<MCProductModel>) (List<?>) httpResult.getResult();
                            getMCProductListAPI.getDataSuccessCB(lstVCustomer);
                        } else {
                            getMCProductListAPI.getDataFailureCB("status - " + httpResult.getStatus() + ", Message : " + httpResult.getMessage());
                        }
                    } else {
                        getMCProductListAPI.getDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<MCProductModel>> call, Throwable t) {
                    getMCProductListAPI.getDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        }
    }


    /**
     * Requests the MC product mapping for one customer; customerID and the stored region code are
     * sent. As with the count call, nothing is reported when offline.
     */
    public void getMCProductDetailsAPI(String token, String companyCode, String Userode, int customerID) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Retrofit retrofit = RetrofitAPIBuilder.getInstance();
            CustomerService customerService = retrofit.create(CustomerService.class);
            Call<APIResponse<MCProductModel>> call = customerService.getMCProductMapping(token, companyCode, Userode, customerID, PreferenceUtils.getRegionCode(mContext));
            call.enqueue(new Callback<APIResponse<MCProductModel>>() {
                @Override
                public void onResponse(Call<APIResponse<MCProductModel>> call, Response<APIResponse<MCProductModel>> response) {
                    APIResponse<MCProductModel> httpResult = response.body();
                    Log.d("Customer", "Response API Call");
                    if (httpResult != null) {
                        if (httpResult.getStatus() == 1) {
                            List<MCProductModel> lstVCustomer = (List<MCProductModel>) (List<?>) httpResult.getResult();
                            getMCProductListAPI.getDataSuccessCB(lstVCustomer);
                        } else {
                            getMCProductListAPI.getDataFailureCB("status - " + httpResult.getStatus() + ", Message : " + httpResult.getMessage());
                        }
                    } else {
                        getMCProductListAPI.getDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<MCProductModel>> call, Throwable t) {
                    getMCProductListAPI.getDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        }
    }


    /**
     * Adds one row to tran_Master_Data_Download_Check_API_Info and reports the new row id.
     * SQLiteDatabase.insert returns -1 on a failed insert instead of throwing, so that case
     * reaches the success callback as -1. Only thrown exceptions reach the failure callback. The
     * connection is closed on every path.
     */
    public void insertMasterDataDownloadInfo(MasterDataDownloadModel model) {
        DBConnectionOpen();
        try {
            ContentValues cv = new ContentValues();
            long result = 0;
            cv.clear();
            cv.put("API_Check_Date", model.getAPI_Check_Date());
            cv.put("Skip_Count", model.getSkip_Count());
            cv.put("Completed_Status", model.getCompleted_Status());
            result = database.insert("tran_Master_Data_Download_Check_API_Info", null, cv);
            // The long row id is narrowed to int, so an id above Integer.MAX_VALUE would wrap.
            insertOrUpdateCustomerPersonalCB.getInsertOrUpDateCustomerPersonalSuccessCB((int) result);
        } catch (Exception e) {
            insertOrUpdateCustomerPersonalCB.getInsertOrUpDateCustomerPersonalFailureCB("Exception: " + e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes every row of the table. Errors are only logged, and callers get no signal either
     * way.
     */
    public void deleteMaterDataDownloadInfo() {
        try {
            DBConnectionOpen();
            database.execSQL("Delete from  tran_Master_Data_Download_Check_API_Info ");
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the row whose API_Check_Date equals the argument, or null when no row matches or the
     * query throws. The argument is compared against API_Check_Date, whatever its name suggests.
     */
    public MasterDataDownloadModel getMasterDataDownloadInfo(String customerEntityType) {
        MasterDataDownloadModel model = null;

        String query = "Select MDC._Id,MDC.API_Check_Date,MDC.Skip_Count,MDC.Completed_Status " +

                "from tran_Master_Data_Download_Check_API_Info MDC Where MDC.API_Check_Date = ?";

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerEntityType)});

            // Only the first matching row is read; any further rows with the same date are
            // ignored.
            if (cursor != null && cursor.getCount() > 0) {
                model = new MasterDataDownloadModel();
                cursor.moveToFirst();
                model.set_Id(cursor.getInt(cursor.getColumnIndex("_Id")));
                model.setAPI_Check_Date(cursor.getString(cursor.getColumnIndex("API_Check_Date")));
                model.setSkip_Count(cursor.getInt(cursor.getColumnIndex("Skip_Count")));
                model.setCompleted_Status(cursor.getInt(cursor.getColumnIndex("Completed_Status")));
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
        }
        return model;
    }


    /**
     * Overwrites the date, skip count and status of the row whose _Id equals model.get_Id(). If no
     * row has that id, nothing changes. There is no catch, so exceptions reach the caller after
     * the connection is closed.
     */
    public void updateMasterDataDownloadInfo(MasterDataDownloadModel model) {
        DBConnectionOpen();
        try {
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put("API_Check_Date", model.getAPI_Check_Date());
            cv.put("Skip_Count", model.getSkip_Count());
            cv.put("Completed_Status", model.getCompleted_Status());
            // _Id is an int, so the where clause comes out as, for example, "_Id=7".
            database.update("tran_Master_Data_Download_Check_API_Info", cv, "_Id=" + model.get_Id(), null);

        } finally {
            DBConnectionClose();
        }
    }

}

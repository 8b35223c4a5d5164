package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.API.model.DoctorListApprovalModel;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.complaint.TrackComplaintModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.models.LandingDetails;
import com.belvotec.hidoctor.models.SplashModel;
import com.belvotec.hidoctor.models.TaskCountModel;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Retrofit;

/**
 * Reads and writes the customer and marketing-campaign product mapping tables in the local SQLite
 * store. The writer methods open the writable database, do their work and close it again in a
 * finally block.
 */
public class CustomerRepository {
    private static final LogTracer LOG_TRACER = LogTracer.instance(CustomerRepository.class);
    public static final String TABLE_CUSTOMER = "mst_Customer";
    public static final String TABLE_INACTIVE_CUSTOMER = "mst_InActive_Customer";
    public static final String TABLE_CUSTOMER_PERSONAL_INFO = "tbl_Customer_Personal_info";
    public static final String TABLE_INACTIVE_CUSTOMER_PERSONAL_INFO = "tbl_InActive_Customer_Personal_info";
    public static final String TABLE_CALL_MANDATORY = "mst_DCR_Mandatory_Call";
    public static final String TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING = "mst_MC_Doctor_Product_Mapping";
    public static final String TABLE_MISSED_DOCTORS = "mst_missed_doctor";

    public static final String TRAN_MASTER_DATA_DOWNLOAD_CHECK_API_INFO = "tran_Master_Data_Download_Check_API_Info";
    public static final String API_CHECK_DATE = "API_Check_Date";
    public static final String IS_SYNC = "Is_Sync";


    public static final String MC_CODE = "MC_Code";
    public static final String MC_NAME = "MC_Name";
    public static final String PRODUCT_CODE = "Product_Code";
    public static final String PRODUCT_NAME = "Product_Name";

    /**
     * SQLite matches column names without regard to case, so within one table this and
     * CUSTOMER_CODE ("CUSTOMER_CODE") name the same column.
     */
    public static final String CUSTOMER_CODE_DOCTOR_PRODUCT = "Customer_Code";
    public static final String EFFECTIVE_FROM = "Effective_From";
    public static final String EFFECTIVE_TO = "Effective_To";
    public static final String CUSTOMER_REGION_CODE_DOCTOR_PRODUCT = "Customer_Region_Code";
    public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static final String BRAND_NAME = "Brand_Name";
    public static final String PRIORITY_ORDER = "Priority_Order";
    public static final String EFFECTIVE_FROM_CALL = "Effective_From";
    public static final String EFFECTIVE_TO_CALL = "Effective_To";

    public static final String CUSTOMER_CODE = "CUSTOMER_CODE";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String SUR_NAME = "SUR_NAME";
    public static final String REGION_CODE = "REGION_CODE";
    public static final String REGION_NAME = "REGION_NAME";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String CUSTOMER_ENTITY_TYPE = "CUSTOMER_ENTITY_TYPE";
    public static final String HOSPITAL_NAME = "HOSPITAL_NAME";
    public static final String HOSPITAL_ADDRESS = "HOSPITAL_ADDRESS";
    public static final String MDL_NUMBER = "MDL_NUMBER";
    public static final String REGISTRATION_NO = "REGISTRATION_NO";
    public static final String PAN_NUMBER = "PAN_NUMBER";
    public static final String CATEGORY_CODE = "CATEGORY_CODE";
    public static final String CATEGORY_NAME = "CATEGORY_NAME";
    public static final String SPECIALITY_CODE = "SPECIALITY_CODE";
    public static final String SPECIALITY_NAME = "SPECIALITY_NAME";
    public static final String HOSPITAL_ACC_NO = "HOSPITAL_ACC_NO";
    public static final String LOCAL_AREA = "LOCAL_AREA";
    public static final String NOTES = "NOTES";

    public static final String ALTERNATE_NO = "ALTERNATE_NO";
    public static final String MOBILE = "Mobile";
    public static final String ANNIVERSARY_DATE = "ANNIVERSARY_DATE";
    public static final String DOB = "DOB";
    public static final String BLOB_PHOTO_URL = "BLOB_PHOTO_URL";
    public static final String ASSISTANT_NO = "ASSISTANT_NO";
    public static final String PHOTO_URL = "PHOTO_URL";
    public static final String EMAIL_ID = "EMAIL_ID";
    public static final String CALL_CATEGORY_CODE = "Category_Code";
    public static final String CALL_CATEGORY_NAME = "Category_Name";

    public static final String REMARKS = "Remarks";
    public static final String MC_COUNT = "MC_Count";
    public static final String COMPLETED_STATUS = "Completed_Status";
    public static final String SKIP_COUNT = "Skip_Count";
    public static final String IS_LOCATION_SKIP_COUNT = "Location_Skip_Count";

    public static final String REF_TYPE = "Ref_Type";
    private Context mContext;
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private GetCustomerDataCBListner getCustomerDataCBListner;
    private GetUserDataCBListner getUserDataCBListner;
    private Retrofit retrofit;
    private GetUserDateCBListener getUserDateCBListner;
    private GetUploadComplaintCBListener getUploadComplaintCBListener;
    private GetCustomerComplaintCBListener getCustomerComplaintCBListener;
    private GetCustomerActivityCBListener getCustomerActivityCBListener;
    private GetAPIResponseCBListener getAPIResponseCBListener;
    private GetDCRMandatoryCallCBListener getDCRMandatoryCallCBListener;
    private GetCustomerTaskCBListener getCustomerTaskCBListener;
    private GetCustomerTaskCountCBListener customerTaskCountCBListener;
    private GetBusinessCategeoryCBListener getBusinessCategeoryCBListener;
    private GetCMEDoctorsCBListener getCMEDoctorsCBListener;
    private GetMaterDataDownloadAPI getMaterDataDownloadAPI;
    private GetCustomerFollowUpsCBListener getCustomerFollowUpsCBListener;
    private GetCustomerApprovalDataCBListner getCustomerApprovalDataCBListner;
    private GetDoctorListCB getDoctorListCB;
    private GetCustomerICECBListener getCustomerICECBListener;
    private GetSplashScreenCBListener getSplashScreenCBListener;
    private GetLandingScreenCBListener getLandingScreenCBListener;
    private GetStockiestListCB getStockiestListCB;
    private GetChemistListCB getChemistListCB;
    private InsertOrUpdateCustomerPersonalCB insertOrUpdateCustomerPersonalCB;
    private getMCProductListAPI getMCProductListAPI;
    public static final String MC_DOCTOR_PRODUCT_MAPPING_ID = "_Id";
    public static final String FLAG = "Flag";
    public static final String CHEMIST_CALL_COUNT = "Chemist_Call_Count";
    public static final String STOCKIST_CALL_COUNT = "Stockist_Call_Count";
    public static final String DOCTOR_CALL_COUNT = "Doctor_Call_Count";
    public static final String HOSPITAL_CALL_COUNT = "Hospital_Call_Count";
    public static final String BUSINESS_CATEGORY_NAME = "Business_Category_Name";
    public static final String MASTER_DOWNLOAD_API_ID = "_Id";
    public static final String BUSINESS_ID = "Business_Id";
    public static final String DIVISION_CODE = "Division_Code";
    public static final String DIVISION_NAME = "Division_Name";

    /**
     * Read once in the constructor, so a role change saved to preferences later is not seen by an
     * existing instance.
     */
    private int USER_ROLE = 0;


    public CustomerRepository(Context context) {
        mContext = context;
        dbHandler = new DatabaseHandler(mContext);
        USER_ROLE = PreferenceUtils.getRole(mContext);
    }


    public interface GetCustomerDataCBListner {
        void GetCustomerDataFailureCB(String errorMesg);

        void GetCustomerDataSuccessCB(List<Customer> customers);
    }

    public interface GetUserDataCBListner {
        void GetUserDataFailureCB(String errorMesg);

        void GetUserDataSuccessCB(List<User> user);
    }

    public interface GetUserDateCBListener {
        void getUserFailureCB(String errorMesg);

        void getUserSuccessCB(APIResponse response);
    }


    public interface GetUploadComplaintCBListener {
        void GetCustomerComplaintDataFailureCB(String errorMesg);

        void GetCustomerComplaintDataSuccessCB(List<Customer> customers, String complaintcount);
    }

    public interface GetCustomerComplaintCBListener {
        void GetCustomerComplaintDataFailureCB(String errorMesg);

        void GetCustomerComplaintDataSuccessCB(List<TrackComplaintModel> trackComplaintModelList, String complaintStatus);
    }

    public interface GetCustomerActivityCBListener {
        void GetCustomerActivityDataFailureCB(String errorMesg);

        void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> customers);
    }

    public interface GetAPIResponseCBListener {
        void GetAPIResponseCBListenerFailureCB(String errorMesg);

        void GetAPIResponseCBListenerSuccessCB(APIResponse user);
    }

    public interface GetDCRMandatoryCallCBListener {
        void GetDCRMandatoryCallFailureCB(String errorMesg);

        void GetDCRMandatoryCallSuccessCB(List<MandatoryCall> mandatoryCalls);
    }

    public interface GetCustomerTaskCBListener {
        void GetCustomerTaskDataFailureCB(String errorMesg);

        void GetCustomerTaskDataSuccessCB(List<TaskModel> task);
    }

    public interface GetCustomerTaskCountCBListener {
        void GetCustomerTaskCountDataFailureCB(String errorMesg);

        void GetCustomerTaskCountDataSuccessCB(List<TaskCountModel> taskCounts);
    }

    public interface GetBusinessCategeoryCBListener {
        void GetBusinessCategoryFailureCB(String errorMesg);

        void GetBusinessCategorySuccessCB(List<DCRActivityModel.CustomerBusinessCategory> mCustomerCategory);
    }

    public interface GetCMEDoctorsCBListener {
        void GetCMEDoctorsDataFailureCB(String errorMesg);

        void GetCMEDoctorsDataSuccessCB(List<CMEDoctors> listDoctors);
    }

    public interface GetMaterDataDownloadAPI {
        void getDataFailureCB(String errorMesg);

        void getDataSuccessCB(APIResponse response);
    }


    public interface GetCustomerFollowUpsCBListener {
        void GetCustomerFollowUpsDataFailureCB(String errorMesg);

        void GetCustomerFollowUpsDataSuccessCB(List<TaskModel> customers);
    }

    public interface GetCustomerApprovalDataCBListner {
        void GetCustomerApprovalDataFailureCB(String errorMesg);

        void GetCustomerApprovalDataSuccessCB(List<DoctorListApprovalModel> customers, String productCheckDate);
    }

    public interface GetDoctorListCB {
        void GetDoctorListFailureCB(String errorMesg);

        void GetDoctorListSuccessCB(List<Customer> customers);
    }

    public interface GetCustomerICECBListener {
        void GetCustomerICEDataFailureCB(String errorMesg);

        void GetCustomerICEDataSuccessCB(List<InChamberEffectiveModel> mInChamberEffectiveModelList);
    }

    public interface GetSplashScreenCBListener {
        void GetSplashScreenFailureCB(String errorMesg);

        void GetSplashScreenSuccessCB(List<SplashModel> mSplashModels);
    }

    public interface GetLandingScreenCBListener {
        void GetLandingScreenFailureCB(String errorMesg);

        void GetLandingScreenSuccessCB(List<LandingDetails> mLandingDetails);
    }

    public interface GetStockiestListCB {
        void GetStockiestListFailureCB(String errorMesg);

        void GetStockiestListSuccessCB(List<Customer> customers);
    }

    public interface GetChemistListCB {
        void GetChemistListFailureCB(String errorMesg);

        void GetChemistListSuccessCB(List<Customer> customers);
    }

    public interface InsertOrUpdateCustomerPersonalCB {
        void getInsertOrUpDateCustomerPersonalFailureCB(String errorMsg);

        void getInsertOrUpDateCustomerPersonalSuccessCB(int count);
    }

    public interface getMCProductListAPI {
        void getDataFailureCB(String errorMesg);

        void getDataSuccessCB(List<MCProductModel> apiResponse);
    }


    /**
     * Replaces the held handle with a writable one from this repository's own DatabaseHandler.
     * DBConnectionClose relies on this having run first.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }


    /**
     * Expects DBConnectionOpen to have been called, because the field starts out null. The isOpen
     * check makes a second close in the same call a no-op.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Inserts each model as one row. Insert failures are neither reported nor counted, and an
     * empty list inserts nothing.
     */
    public void bulkInsertMCProductMapping(List<MCProductModel> list) {
        DBConnectionOpen();
        try {
            // One ContentValues is reused for every row. The clear() at the top of the loop keeps
            // a value from the previous row out of the next insert.
            ContentValues contentValues = new ContentValues();
            for (MCProductModel mcProductModel : list) {
                contentValues.clear();
                contentValues.put(MC_CODE, mcProductModel.getMC_Code());
                contentValues.put(MC_NAME, mcProductModel.getMC_Name());
                contentValues.put(CUSTOMER_REGION_CODE_DOCTOR_PRODUCT, mcProductModel.getCustomer_Region_Code());
                contentValues.put(PRODUCT_CODE, mcProductModel.getProduct_Code());
                contentValues.put(PRODUCT_NAME, mcProductModel.getProduct_Name());
                contentValues.put(BRAND_NAME, mcProductModel.getBrand_Name());
                contentValues.put(BRAND_NAME, mcProductModel.getBrand_Name());
                contentValues.put(REF_TYPE, mcProductModel.getRef_Type());
                contentValues.put(CUSTOMER_CODE, mcProductModel.getCustomer_Code());
                // A zero priority is stored as 9999 so that ascending Priority_Order puts
                // unprioritised rows last. For example, input priorities 0, 2, 1 are stored as
                // 9999, 2, 1 and read back as 1, 2, 9999. The caller's model object is also
                // changed to 9999.
                if (mcProductModel.getPriority_Order() == 0) {
                    mcProductModel.setPriority_Order(9999);
                    contentValues.put(PRIORITY_ORDER, mcProductModel.getPriority_Order());
                } else {
                    contentValues.put(PRIORITY_ORDER, mcProductModel.getPriority_Order());
                }
                contentValues.put(EFFECTIVE_FROM, mcProductModel.getEffective_From());
                contentValues.put(EFFECTIVE_TO, mcProductModel.getEffective_To());
                database.insert(TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING, null, contentValues);
            }
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Same row mapping as bulkInsertMCProductMapping, but it reports the outcome through
     * insertOrUpdateCustomerPersonalCB. That listener must be assigned before this is called.
     */
    public void bulkInsertMCProductMappingSync(List<MCProductModel> list) {
        DBConnectionOpen();
        try {
            // Counts rows handed to insert, so an empty list reports a success count of 0.
            int mCount = 0;
            ContentValues contentValues = new ContentValues();
            for (MCProductModel mcProductModel : list) {
                contentValues.clear();
                contentValues.put(MC_CODE, mcProductModel.getMC_Code());
                contentValues.put(MC_NAME, mcProductModel.getMC_Name());
                contentValues.put(CUSTOMER_REGION_CODE_DOCTOR_PRODUCT, mcProductModel.getCustomer_Region_Code());
                contentValues.put(PRODUCT_CODE, mcProductModel.getProduct_Code());
                contentValues.put(PRODUCT_NAME, mcProductModel.getProduct_Name());
                contentValues.put(CUSTOMER_CODE, mcProductModel.getCustomer_Code());
                contentValues.put(BRAND_NAME, mcProductModel.getBrand_Name());
                contentValues.put(REF_TYPE, mcProductModel.getRef_Type());
                if (mcProductModel.getPriority_Order() == 0) {
                    mcProductModel.setPriority_Order(9999);
                    contentValues.put(PRIORITY_ORDER, mcProductModel.getPriority_Order());
                } else {
                    contentValues.put(PRIORITY_ORDER, mcProductModel.getPriority_Order());
                }
                contentValues.put(EFFECTIVE_FROM, mcProductModel.getEffective_From());
                contentValues.put(EFFECTIVE_TO, mcProductModel.getEffective_To());
                database.insert(TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING, null, contentValues);
                mCount++;
            }
            // The success callback runs inside the try and before the connection is closed. If the
            // callback itself throws, the failure callback is also invoked.
            insertOrUpdateCustomerPersonalCB.getInsertOrUpDateCustomerPersonalSuccessCB(mCount);
        } catch (Exception ex) {
            // Only the exception message is passed on, and it may be null.
            insertOrUpdateCustomerPersonalCB.getInsertOrUpDateCustomerPersonalFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes every mapping row for one customer region. Errors are only logged, so the caller
     * cannot tell whether the delete happened.
     */
    public void deleteMcProductMappingProducts(String CustomerRegionCode) {
        String stringQuery = "Delete from  " + TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING + " where " + CUSTOMER_REGION_CODE_DOCTOR_PRODUCT + "=?";
        try {
            DBConnectionOpen();
            // String.valueOf turns a null region code into the text "null", so the delete then
            // matches no row rather than failing.
            database.execSQL(stringQuery, new Object[]{String.valueOf(CustomerRegionCode)});
        } catch (Exception asd) {
            Log.d("Get Customer Error", asd.getMessage());
        } finally {
            DBConnectionClose();
        }
    }




    /**
     * A null where clause deletes every row in the mapping table. Any exception is swallowed.
     */
    public void deleteAllMCDoctorProductMappingData() {
        try {
            DBConnectionOpen();
            database.delete(TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING, null, null);
        } catch (Exception exception) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns campaign products for one customer whose campaign window contains callDate, ordered
     * by Priority_Order. This reads mst_Doctor_Product_Mapping joined to mst_MC_Header, not the
     * table the bulk inserts above write to.
     */
    public List<MCProductModel> getMCProductMappingDetails(String customerCode, String customerRegionCode, String callDate) {
        List<MCProductModel> mcProductModelList = new ArrayList<>();
        // DATE() yields text in YYYY-MM-DD form and is compared as text with callDate. callDate
        // must use that same form for the window test to hold.
        String stringQuery = "seleCT DPM.*,Campaign_Name,MH.Effective_To,MH.Effective_From from mst_Doctor_Product_Mapping DPM inner join mst_MC_Header MH where customer_code=? and MH.Campaign_Code=DPM.MC_Code AND customer_region_code=? and mapped_region_code=? And MH.ref_type='MARKETING_CAMPAIGN' And DATE (MH.Effective_From) <=? And  DATE (MH.Effective_To) >=? order by Priority_Order ASC";
        // Binding order follows the placeholders: customer code, customer region, the signed-in
        // user's region (as mapped_region_code), then callDate twice.
        String[] queryArgs = {String.valueOf(customerCode), String.valueOf(customerRegionCode),
                String.valueOf(PreferenceUtils.getRegionCode(mContext)), String.valueOf(callDate), String.valueOf(callDate)};
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", stringQuery);
            // Any failure here, including a null returned by getMCProductDetailsCursor, is
            // swallowed. The caller then gets an empty list, or a null one if the helper returned
            // null.
            Cursor cursor = database.rawQuery(stringQuery, queryArgs);
            mcProductModelList = getMCProductDetailsCursor(cursor);
            cursor.close();
        } catch (Exception e) {
        }
        return mcProductModelList;
    }


    /**
     * Returns ACTIVITY-type products mapped to one customer for the given refType and valid on
     * callDate. Products whose codes are in alreadyMappedProductCodesList are left out.
     */
    public List<DetailedProducts> getMCProductMappingDetailsWithRefType(String customerCode, String customerRegionCode, String refType, List<String> alreadyMappedProductCodesList, String callDate) {
        List<DetailedProducts> mcProductModelList = new ArrayList<>();

        // GROUP BY Product_Code keeps one row per product even when several mapping rows match.
        String stringQuery = "SELECT  * FROM mst_Doctor_Product_Mapping MCP INNER JOIN mst_Detail_Products MP" +
                " WHERE MCP.Product_Code NOT IN  (" + dbHandler.makePlaceholders(alreadyMappedProductCodesList, true) + ") AND Customer_Region_Code = ?"
                + " AND Customer_Code =? AND Ref_Type  = ? And Mapped_Region_Code =?"
                + " And MP.Product_Code = MCP.Product_Code And MP.Product_Type_Name='ACTIVITY' And DATE (Effective_From) <=? And DATE(Effective_To) >=? " +
                "GROUP  BY MCP.Product_Code";
        // The order here differs from getMCProductMappingDetails, with region before customer. It
        // must track the placeholders: region, customer, refType, user region, callDate, callDate.
        String[] queryArgs = {String.valueOf(customerRegionCode), String.valueOf(customerCode), String.valueOf(refType),
                String.valueOf(PreferenceUtils.getRegionCode(mContext)), String.valueOf(callDate), String.valueOf(callDate)};

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", stringQuery);
            Cursor cursor = database.rawQuery(stringQuery, queryArgs);
            mcProductModelList = getDetailedProductDetailsCursor(cursor, refType);
            cursor.close();
        } catch (Exception e) {
        }
        return mcProductModelList;
    }

    /**
     * Builds display items from the cursor. Returns an empty list for a null or empty cursor, and
     * expects refType to be non-null.
     */
    private List<DetailedProducts> getDetailedProductDetailsCursor(Cursor cursor, String refType) {
        List<DetailedProducts> toGetActivityProductsList = new ArrayList<>();
        PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(mContext);
        String doctor_Caption_name = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean first = false;
            do {
                DetailedProducts mDetailedProducts = new DetailedProducts();
                // Only the first product carries the section header label
                if (!first) {
                    // Ref types are compared without regard to case. Any value other than the two
                    // named ones gets the doctor-caption label from the privilege setting.
                    if (refType.equalsIgnoreCase("MARKETING_CAMPAIGN")) {
                        // The plural label is chosen from the total row count, so one row gives
                        // "Marketing Campaign Product" and two or more give "Marketing Campaign
                        // Product's".
                        if (cursor.getCount() > 1) {
                            mDetailedProducts.setHeaderLabel("Marketing Campaign Product's");
                        } else {
                            mDetailedProducts.setHeaderLabel("Marketing Campaign Product");
                        }
                    } else if (refType.equalsIgnoreCase("TARGET_MAPPING")) {
                        if (cursor.getCount() > 1) {
                            mDetailedProducts.setHeaderLabel("Target Product's");
                        } else {
                            mDetailedProducts.setHeaderLabel("Target Product");
                        }
                    } else {
                        if (cursor.getCount() > 1) {
                            mDetailedProducts.setHeaderLabel(doctor_Caption_name + " Mapping Product's");
                        } else {
                            mDetailedProducts.setHeaderLabel(doctor_Caption_name + " Mapping Product");
                        }
                    }
                    first = true;
                }
                mDetailedProducts.setProduct_Name(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                mDetailedProducts.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));
                // These column lookups expect the query to return MC_Code and Ref_Type.
                // getColumnIndex gives -1 for an absent column.
                mDetailedProducts.setMC_Code(cursor.getString(cursor.getColumnIndex(MC_CODE)));
                mDetailedProducts.setRef_Type(cursor.getString(cursor.getColumnIndex(REF_TYPE)));
                toGetActivityProductsList.add(mDetailedProducts);
            } while (cursor.moveToNext());
        }
        return toGetActivityProductsList;
    }


    /**
     * Unlike the ref-type lookup, this has no date window, no ref-type filter and no product-type
     * join. It returns every product mapped to the customer for the signed-in user's region,
     * except those already mapped.
     */
    public List<DetailedProducts> getDoctorProductMappingDetails(String customerCode, String customerRegionCode, List<String> alreadyMappedProductCodesList) {
        List<DetailedProducts> mcProductModelList = new ArrayList<>();

        // Only the listed columns are selected, which is why the reader below takes just name and
        // code.
        String stringQuery = "SELECT MCP._Id, MCP.Customer_Code, MCP.Customer_Region_Code," + "MCP.Product_Code,MCP.Product_Name,MCP.Brand_Name,MCP.Priority_Order" +
                "  FROM mst_Doctor_Product_Mapping MCP " +
                "WHERE MCP.Product_Code NOT IN (" + dbHandler.makePlaceholders(alreadyMappedProductCodesList, true) + ") AND Customer_Region_Code= ?"
                + " AND Customer_Code = ? And  Mapped_Region_Code =? " +
                "GROUP BY  MCP.Product_Code";
        // Binding order follows the placeholders: customer region, customer code, then the user's
        // region from preferences.
        String[] queryArgs = {String.valueOf(customerRegionCode), String.valueOf(customerCode),
                String.valueOf(PreferenceUtils.getRegionCode(mContext))};

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", stringQuery);
            Cursor cursor = database.rawQuery(stringQuery, queryArgs);
            mcProductModelList = getDoctorDetailedProductDetailsCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            // A null exception message reaches Log.d unchanged, and the method still returns
            // whatever list was built.
            Log.d("EXCE", e.getMessage());
        }
        return mcProductModelList;
    }

    /**
     * Same header rule as getDetailedProductDetailsCursor, but the label always uses the doctor
     * caption. It is plural only when more than one row came back.
     */
    private List<DetailedProducts> getDoctorDetailedProductDetailsCursor(Cursor cursor) {
        List<DetailedProducts> toGetActivityProductsList = new ArrayList<>();
        PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(mContext);
        String doctor_Caption_name = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean first = false;
            do {
                DetailedProducts mDetailedProducts = new DetailedProducts();
                if (!first) {

                    if (cursor.getCount() > 1) {
                        mDetailedProducts.setHeaderLabel(doctor_Caption_name + " Mapping Product's");
                    } else {
                        mDetailedProducts.setHeaderLabel(doctor_Caption_name + " Mapping Product");
                    }

                    first = true;
                }
                mDetailedProducts.setProduct_Name(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                mDetailedProducts.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));

                toGetActivityProductsList.add(mDetailedProducts);
            } while (cursor.moveToNext());
        }
        return toGetActivityProductsList;
    }


}

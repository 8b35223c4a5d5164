package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.eDetailing.DigitalAssetShare;
import com.belvotec.hidoctor.models.DayWiseAssetsDetailedModel;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.models.Story;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DigitalAssetRepository extends DatabaseHandler {

    Call callAssetHeaderList;

    /**
     * The three view-type values must stay distinct from each other.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_PRODUCT = 1;
    public static final int VIEW_STORY_ITEM = 2;
    public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static final String CUSTOMER_CODE = "Customer_Code";
    /**
     * MODE_MC and MODE_LOCAL must differ so the two modes can be told apart.
     */
    public static final int MODE_MC = 1;
    public static final int MODE_LOCAL = 2;
    
    private static final LogTracer LOG_TRACER = LogTracer
            .instance(DigitalAssetRepository.class);

    DatabaseHandler mDatabaseHandler;
    
    Context mContext;

    SQLiteDatabase mSQLiteDatabase;

    /**
     * Each callback interface pairs a success method carrying the result with a failure method
     * carrying an error string.
     */
    public interface InsertDA {
        public void insertDASuccess(DigitalAssets digitalAssets);

        public void insertDAFailure(String error);
    }

    public interface GetStory {
        public void GetStorySuccess(List<Story> StoryList);

        public void GetStoryFailure(String error);
    }

    public interface GetDA {
        public void getDASuccess(ArrayList<DigitalAssets> digitalAssetsList);
        public void getDAFailure(String error);
    }
    public interface GetDWAD {
        public void getDWADSuccess(List<DayWiseAssetsDetailedModel> dayWiseAssetsDetailedModelList);
        public void getDWADFailure(String error);
    }

    public interface GetAD {
        public void getADSuccess(List<DigitalAssets> digitalAssetsList);
        public void getADFailure(String error);
    }

    /**
     * This listener has two success paths: one delivers a parsed DigitalAssetShare list, the other
     * a raw response string.
     */
    public interface GetDigitalAssetShareAPIListenerCB {
        public void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> digitalAssetShareList);
        public void getDigitalAssetShareFailureCB(String error);
        public void getDigitalAssetShareSuccessCB(String response);
    }
    private GetDigitalAssetShareAPIListenerCB getDigitalAssetShareAPIListenerCB;

    public interface GetDigitalAssetAPIListenerCB {
        public void getDigitalAssetDataFailureCB(String error);
        public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList);
    }
    private GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB;

    public interface GetCustomerProductMappingDetails {
        public void setCustomerProductMappingSuccess(List<ProductsListModel> productsListModelList);
        public void setCustomerProductMappingFailure(String error);
    }
    private GetCustomerProductMappingDetails  getCustomerProductMappingDetails;

    public interface SendAssetDownloadLog {
        public void SendAssetDownloadLogOnSuccess(String response);
        public void SendAssetDownloadLogOnFailure(String error);
    }
    private SendAssetDownloadLog sendAssetDownloadLog;

    public interface InsertUpdateDeleteDayWiseAssetsCB {
        public void getInsertUpdateDeleteDayWiseAssetsSuccessCB(int count);
        public void getInsertUpdateDeleteDayWiseAssetsFailureCB(String error);
    }
    InsertUpdateDeleteDayWiseAssetsCB insertUpdateDeleteDayWiseAssetsCB;


    GetDA mGetDA;
    GetAD mGetAD;
    GetDWAD mGetDWAD;
    InsertDA mInsertDA;
    GetStory mGetStory;


    /**
     * Opens the writable database through the separate mDatabaseHandler, not through this
     * instance. Each data method calls this at the start of its try and pairs it with
     * DBConnectionClose in finally.
     */
    public void DBConnectionOpen() throws SQLException {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Requires DBConnectionOpen to have set mSQLiteDatabase first. The isOpen check makes a second
     * close a no-op.
     */
    public void DBConnectionClose() throws SQLException {
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }

    /**
     * Keeps the Context for logging and builds a second DatabaseHandler from it. DBConnectionOpen
     * takes its connections from that handler.
     */
    public DigitalAssetRepository(Context context) {
        super(context);
        mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);

    }

    //create query for Story
    
    public static String Create_Local_Story_Header() {
        // Story_Id as NUMERIC PRIMARY KEY is a plain unique key, not the rowid, so a duplicate
        // Story_Id insert fails. Like every Create_ method here, this uses IF NOT EXISTS: running
        // it on an existing database does nothing. It therefore never adds or changes columns on a
        // table that is already there.
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Local_Story_header" + "("
                + LocalStoryHeaderColumns.STORY_ID + " NUMERIC PRIMARY KEY," + LocalStoryHeaderColumns.STORY_NAME + " TEXT,"
                + LocalStoryHeaderColumns.IS_SYNCED + " INT,"
                + LocalStoryHeaderColumns.ASSETS_NO + " INT,"
                + LocalStoryHeaderColumns.ACTIVE_STATUS + " INT" + ");";
    }

    /**
     * _ID uses AUTOINCREMENT, so ids of deleted rows are never handed out again. Nothing stops the
     * same (Story_Id, DA_Code) pair from appearing twice, or two assets from sharing a
     * Display_Order.
     */
    public static String Create_Local_Story_Assets() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Local_Story_Assets" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + LocalStoryLinkedAssetsColumns.STORY_ID + " NUMERIC,"
                + LocalStoryLinkedAssetsColumns.DA_CODE + " INT,"
                + LocalStoryLinkedAssetsColumns.DISPLAY_ORDER + " INT" + ");";
    }

    public static String Create_Local_Story_Asset_Log() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_Local_Story_Asset_Log" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + LocalStoryAssetLogColumns.STORY_ID + " NUMERIC,"
                + LocalStoryAssetLogColumns.DA_CODE + " INT,"
                + LocalStoryAssetLogColumns.CUSTOMER_CODE + " TEXT,"
                + LocalStoryAssetLogColumns.CUSTOMER_REGION_CODE + " TEXT,"
                + LocalStoryAssetLogColumns.VISIT_DATETIME + " TEXT,"
                + LocalStoryAssetLogColumns.TIMEZONE + " TEXT" +");";
    }

    public static String Create_Digital_Asset_Customer_PlayList_Order() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_DA_ShowList_Order" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + DigitalAssetShowListOrderColumns.STORY_ID + " INT,"
                + DigitalAssetShowListOrderColumns.CUSTOMER_CODE + " INT,"
                + DigitalAssetShowListOrderColumns.DISPLAY_ORDER + " INT" + ");";
    }


    public static String Create_Asset_Wise_ProductMapping() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_ED_Asset_Product_Mapping" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + AssetWiseProductsMappingsColumns.DA_CODE + " INT,"
                + AssetWiseProductsMappingsColumns.PRODUCT_CODE + " TEXT,"
                + AssetWiseProductsMappingsColumns.UPDATED_DATE_TIME + " TEXT,"
                + AssetWiseProductsMappingsColumns.ACTIVE_STATUS + " INT" + ");";
    }

    public static String Create_Customer_DA_Feedback() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tbl_EL_Customer_DA_Feedback" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + CustomerDAFeedbackColumns.REGION_CODE + " TEXT,"
                + CustomerDAFeedbackColumns.CUSTOMER_CODE + " TEXT,"
                + CustomerDAFeedbackColumns.USER_CODE + " TEXT,"
                + CustomerDAFeedbackColumns.DA_CODE + " INT,"
                + CustomerDAFeedbackColumns.DA_TYPE + " INT,"
                + CustomerDAFeedbackColumns.RATING + " INT,"
                + CustomerDAFeedbackColumns.USER_LIKE + " INT,"
                + CustomerDAFeedbackColumns.FEEDBACK + " TEXT" + ","
                + CustomerDAFeedbackColumns.IS_SYNCHED + " INT" + ","
                + CustomerDAFeedbackColumns.SOURCE_OF_ENTRY + " INT" + ","
                + CustomerDAFeedbackColumns.TIME_ZONE + " TEXT" + ","
                + CustomerDAFeedbackColumns.UPDATED_DATE + " TEXT" + ","
                + CustomerDAFeedbackColumns.UPDATED_DATETIME + " TEXT" + ");";
    }


    /**
     * DA_Code is not unique here, so one asset can have more than one offline URL row.
     */
    public static String Create_Downloaded_Digital_Asset() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_downloaded_Assets" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + DownloadedAssetTableColumns.DA_CODE + " INT,"
                + DownloadedAssetTableColumns.DA_OFFLINE_URL + " TEXT" + ");";
    }

    /**
     * Played_Time_Duration is INT here while the details table stores it as TEXT. Values moved
     * between the two tables change storage class accordingly.
     */
    public static String Create_Digital_Asset_Analytics_Header() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_Asset_Analytics_Summary" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AssetAnalyticsHeaderColumns.DA_CODE + " INT,"
                + AssetAnalyticsHeaderColumns.PLAYED_TIME_DURATION + " INT,"
                + AssetAnalyticsHeaderColumns.PLAYED_DATETIME + " TEXT,"
                + AssetAnalyticsHeaderColumns.TIME_ZONE + " TEXT,"
                + AssetAnalyticsHeaderColumns.IS_PREVIEW + " INT,"
                + AssetAnalyticsHeaderColumns.IS_SYNCED + " INT,"
                + AssetAnalyticsHeaderColumns.SYNCED_DATETIME + " TEXT,"
                + AssetAnalyticsHeaderColumns.CUSTOMER_CODE + " TEXT,"
                + AssetAnalyticsHeaderColumns.CUSTOMER_MDL + " TEXT,"
                + AssetAnalyticsHeaderColumns.CUSTOMER_SPECIALITY_NAME + " TEXT,"
                + AssetAnalyticsHeaderColumns.CUSTOMER_CATEGORY_NAME + " TEXT,"
                + AssetAnalyticsHeaderColumns.CUSTOMER_CATEGORY_CODE + " TEXT,"
                + AssetAnalyticsHeaderColumns.CUSTOMER_SPECIALITY_CODE + " TEXT,"
                + AssetAnalyticsHeaderColumns.CUSTOMER_NAME + " TEXT,"
                + AssetAnalyticsHeaderColumns.PLAY_MODE + " INT,"
                + AssetAnalyticsHeaderColumns.LIKE + " INT,"
                + AssetAnalyticsHeaderColumns.RATING + " INT,"
                + AssetAnalyticsHeaderColumns.CUSTOMER_REGION_CODE + " TEXT"  + ");";
    }
    /**
     * DECIMAL(15,2) only sets NUMERIC affinity; SQLite ignores the precision. Latitude and
     * longitude are stored as given, not rounded to two places. Played_Time_Duration is TEXT in
     * this table but INT in tran_Asset_Analytics_Summary.
     */
    public static String Create_Digital_Asset_Analytics_Details() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_Asset_Analytics_Details" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AssetAnalyticsDetailsColumns.PART_ID + " INT,"
                + AssetAnalyticsDetailsColumns.PLAYED_TIME_DURATION + " TEXT,"
                + AssetAnalyticsDetailsColumns.DETAILED_DATETIME + " TEXT,"
                + AssetAnalyticsDetailsColumns.TIME_ZONE + " TEXT,"
                + AssetAnalyticsDetailsColumns.IS_PREVIEW + " INT,"
                + AssetAnalyticsDetailsColumns.IS_SYNCED + " INT,"
                + AssetAnalyticsDetailsColumns.SYNCED_DATETIME + " TEXT,"
                + AssetAnalyticsDetailsColumns.CUSTOMER_CODE + " TEXT,"
                + AssetAnalyticsDetailsColumns.CUSTOMER_MDL + " TEXT,"
                + AssetAnalyticsDetailsColumns.CUSTOMER_SPECIALITY_NAME + " TEXT,"
                + AssetAnalyticsDetailsColumns.CUSTOMER_CATEGORY_NAME + " TEXT,"
                + AssetAnalyticsDetailsColumns.CUSTOMER_CATEGORY_CODE + " TEXT,"
                + AssetAnalyticsDetailsColumns.CUSTOMER_SPECIALITY_CODE + " TEXT,"
                + AssetAnalyticsDetailsColumns.CUSTOMER_NAME + " TEXT,"
                + AssetAnalyticsDetailsColumns.CUSTOMER_REGION_CODE + " TEXT,"
                + AssetAnalyticsDetailsColumns.PART_URL + " TEXT,"
                + AssetAnalyticsDetailsColumns.SESSION_ID + " INT,"
                + AssetAnalyticsDetailsColumns.DETAILED_STARTTIME + " TEXT,"
                + AssetAnalyticsDetailsColumns.DETAILED_ENDTIME + " TEXT,"
                + AssetAnalyticsDetailsColumns.PLAYER_START_TIME + " TEXT,"
                + AssetAnalyticsDetailsColumns.PLAYER_END_TIME + " TEXT,"
                + AssetAnalyticsDetailsColumns.CUSTOMER_DETAILED_ID + " TEXT,"
                + AssetAnalyticsDetailsColumns.SUR_NAME + " TEXT,"
                + AssetAnalyticsDetailsColumns.LOCAL_AREA + " TEXT,"
                + AssetAnalyticsDetailsColumns.PLAY_MODE + " INT,"
                + AssetAnalyticsDetailsColumns.LIKE + " INT,"
                + AssetAnalyticsDetailsColumns.RATING + " INT,"
                + AssetAnalyticsDetailsColumns.LATITUDE + " DECIMAL(15,2),"
                + AssetAnalyticsDetailsColumns.LONGITUDE + " DECIMAL(15,2),"
                + AssetAnalyticsDetailsColumns.DA_CODE + " INT" + ");";
    }

    public static String Create_Digital_Asset_DCR_Data() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_DCR_DA_Data" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DcrDADataColumns.DCR_ID + " INT,"
                + DcrDADataColumns.VISIT_ID + " TEXT,"
                + DcrDADataColumns.DCR_VISIT_CODE + " TEXT,"
                + DcrDADataColumns.DA_CODE + " INT,"
                + DcrDADataColumns.DCR_DATE + " TEXT,"
                + DcrDADataColumns.DOCTOR_CODE + " TEXT,"
                + DcrDADataColumns.DOCTOR_REGION_CODE + " TEXT,"
                + DcrDADataColumns.TOTAL_PLAYED_TIME + " INT,"
                + DcrDADataColumns.NO_OF_PARTS_VIEWED + " INT,"
                + DcrDADataColumns.NO_OF_PARTS_UNIQUE_VIEWED + " INT,"
                + DcrDADataColumns.DA_NAME + " TEXT,"
                + DcrDADataColumns.DOC_TYPE + " TEXT" + ");";
    }

    public static String Create_Digital_Asset_Tag_Details() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Asset_Tag_Details" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AssetTagDetailsTableColumns.TAG_TYPE + " INT,"
                + AssetTagDetailsTableColumns.TAG_VALUE + " TEXT,"
                + AssetTagDetailsTableColumns.TAG_CODE + " INT,"
                + AssetTagDetailsTableColumns.DA_CODE + " INT" + ");";
    }

    public static String Create_Digital_Asset_Parts() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Asset_Parts" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AssetPartsTableColumns.PART_ID + " INT,"
                + AssetPartsTableColumns.PART_NAME + " TEXT,"
                + AssetPartsTableColumns.START_TIME + " INT,"
                + AssetPartsTableColumns.END_TIME + " INT,"
                + AssetPartsTableColumns.TOTAL_DURATION_IN_SECONDS + " INT,"
                + AssetPartsTableColumns.DA_CODE + " INT" + ");";
    }

    public static String Create_Digital_Asset_Preset() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Asset_preset" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AssetPresetTableColumns.ENCODING_PRESET + " INT,"
                + AssetPresetTableColumns.Doc_TYPE + " INT,"
                + AssetPresetTableColumns.SOURCE_TYPE + " INT" +");";
    }

    public static String Create_Digital_Asset_Video_Info() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Video_File_Download_info" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + VideoFileDownloadInfoTableColumns.ENCODING_PRESET + " INT,"
                + VideoFileDownloadInfoTableColumns.FILE_SIZE + " INT,"
                + VideoFileDownloadInfoTableColumns.DA_CODE + " INT" +");";
    }

    /**
     * DA_Code is declared "INT PRIMARY KEY". Only the exact type "INTEGER PRIMARY KEY" makes a
     * column an alias for the rowid, so this is an ordinary unique key. Inserting an existing
     * DA_Code fails with a constraint error, and SQLite still accepts NULL in such a key.
     * DA_Size_in_MB as DECIMAL gets NUMERIC affinity.
     */
    public static String Create_Digital_Asset_Header() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Asset_Header" + "("
                + DigitalAssetHeaderTableColumns.DA_CODE + " INT PRIMARY KEY," + DigitalAssetHeaderTableColumns.DA_NAME + " TEXT,"
                + DigitalAssetHeaderTableColumns.DOC_TYPE + " INT,"
                + DigitalAssetHeaderTableColumns.IS_DOWNLOADABLE + " INT,"
                + DigitalAssetHeaderTableColumns.Is_VIEWABLE + " INT,"
                + DigitalAssetHeaderTableColumns.Is_SHAREABLE + " INT,"
                + DigitalAssetHeaderTableColumns.THUMNAIL_URL + " TEXT,"
                + DigitalAssetHeaderTableColumns.DA_SIZE_IN_MB + " DECIMAL,"
                + DigitalAssetHeaderTableColumns.IS_DOWNLOADED + " INT,"
                + DigitalAssetHeaderTableColumns.DA_FILENAME + " TEXT,"
                + DigitalAssetHeaderTableColumns.EFFECTIVE_FROM + " TEXT,"
                + DigitalAssetHeaderTableColumns.EFFECTIVE_TO + " TEXT,"
                + DigitalAssetHeaderTableColumns.DA_DESCRIPTION + " TEXT,"
                + DigitalAssetHeaderTableColumns.NUMBER_OF_PARTS + " INT,"
                + DigitalAssetHeaderTableColumns.DA_ONLINE_URL + " TEXT,"
                + DigitalAssetHeaderTableColumns.DA_OFFLINE_URL + " TEXT,"
                + DigitalAssetHeaderTableColumns.TOTAL_DURATION_IN_SECONDS + " INT,"
                + DigitalAssetHeaderTableColumns.HTML_START_PAGE + " TEXT,"
                + DigitalAssetHeaderTableColumns.Story_Id + " INT" + ");";
    }

    public static String Create_Digital_Asset_Product_Mapping() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Asset_Product_Mapping" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + DigitalAssetProductTableColumns.ASSET_PRODUCT_MAPPING_ID + " INT,"
                + DigitalAssetProductTableColumns.ACTIVE_STATUS + " INT,"
                + DigitalAssetProductTableColumns.DA_CODE + " INT,"
                + DigitalAssetProductTableColumns.DA_NAME + " TEXT,"
                + DigitalAssetProductTableColumns.BRAND_CODE + " TEXT,"
                + DigitalAssetProductTableColumns.BRAND_NAME + " TEXT,"
                + DigitalAssetProductTableColumns.PRODUCT_CODE + " TEXT,"
                + DigitalAssetProductTableColumns.PRODUCT_NAME + "  TEXT" + ");";
    }


    public static String Create_Day_Wise_Assets_Detailed() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_Day_Wise_Assets_Detailed" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DayWiseAssetsDetailedColumns.CUSTOMER_CODE + " TEXT,"
                + DayWiseAssetsDetailedColumns.CUSTOMER_REGION_CODE + " TEXT,"
                + DayWiseAssetsDetailedColumns.DCR_ACTUAL_DATE + " TEXT,"
                + DayWiseAssetsDetailedColumns.DA_CODE + " INT,"
                + DayWiseAssetsDetailedColumns.PRODUCT_CODE + " TEXT,"
                + DayWiseAssetsDetailedColumns.PRODUCT_NAME + " TEXT,"
                + DayWiseAssetsDetailedColumns.ACTIVE_STATUS + " INT" + ");";
    }

    /**
     * The schema has no uniqueness on customer, region and product, so inserting the same mapping
     * twice stores two rows. deleteAllCustomerProductMappingData is the only way shown here to
     * clear the table.
     */
    public static String Create_Doctor_Product_Mapping() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Doctor_Product_Mapping" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DoctorProductMappingColumns.CUSTOMER_CODE + " TEXT,"
                + DoctorProductMappingColumns.CUSTOMER_REGION_CODE + " TEXT,"
                + DoctorProductMappingColumns.PRODUCT_CODE + " TEXT" + ");";
    }

    public static String Create_Delete_ED_Doctor_Audit() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_DCR_EDetailed_Doctor_Delete_Audit" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DeleteEDDoctorAuditColumns.DOCTOR_CODE + " TEXT,"
                + DeleteEDDoctorAuditColumns.DOCTOR_REGION_CODE + " TEXT,"
                + DeleteEDDoctorAuditColumns.DOCTOR_NAME + " TEXT,"
                + DeleteEDDoctorAuditColumns.DCR_ACTUAL_DATE + " TEXT" + ");";
    }

    /**
     * Same key rule as the local story header: Story_Id must be unique, and a second insert with
     * the same id fails.
     */
    public static String Create_MC_Story_Header() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_MC_Story_header" + "("
                + MCStoryHeaderColumns.STORY_ID + " NUMERIC PRIMARY KEY," + MCStoryHeaderColumns.STORY_NAME + " TEXT,"
                + MCStoryHeaderColumns.EFFECTIVE_FROM + " TEXT,"
                + MCStoryHeaderColumns.EFFECTIVE_TO + " TEXT,"
                + MCStoryHeaderColumns.ASSETS_NO + " INT,"
                + MCStoryHeaderColumns.Thumbnail_URL + " TEXT,"
                + MCStoryHeaderColumns.IS_MANDATORY + " INT,"
                + MCStoryHeaderColumns.LAST_UPDATED_TIME + " TEXT" + ");";
    }

    public static String Create_MC_Story_Categories() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_MC_Story_Categories" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MCStoryLinkedCategoriesColumns.STORY_ID + " NUMERIC,"
                + MCStoryLinkedCategoriesColumns.CATEGORY_CODE + " TEXT" + ");";
    }

    public static String Create_MC_Story_Specialities() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_MC_Story_Specialities" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MCStoryLinkedSpecialitiesColumns.STORY_ID + " NUMERIC,"
                + MCStoryLinkedSpecialitiesColumns.SPECIALITY_CODE + " TEXT" + ");";
    }

    /**
     * As with the local story assets, no constraint prevents duplicate links or repeated
     * Display_Order values within a story.
     */
    public static String Create_MC_Story_Assets() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_MC_Story_Assets" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MCStoryLinkedAssetsColumns.STORY_ID + " NUMERIC,"
                + MCStoryLinkedAssetsColumns.DA_CODE + " INT,"
                + MCStoryLinkedAssetsColumns.DISPLAY_ORDER + " INT" + ");";
    }

    public static String Create_MC_Story_Asset_Log() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_MC_Story_Asset_Log" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MCStoryAssetLogColumns.STORY_ID + " NUMERIC,"
                + MCStoryAssetLogColumns.DA_CODE + " INT,"
                + MCStoryAssetLogColumns.CUSTOMER_CODE + " TEXT,"
                + MCStoryAssetLogColumns.CUSTOMER_REGION_CODE + " TEXT,"
                + MCStoryAssetLogColumns.VISIT_DATETIME + " TEXT,"
                + MCStoryAssetLogColumns.TIMEZONE + " TEXT" +");";
    }
    
    /**
     * Removes every row from mst_Doctor_Product_Mapping. Any exception is swallowed without
     * logging, so the caller cannot tell whether the table was cleared.
     */
    public void deleteAllCustomerProductMappingData() {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Doctor_Product_Mapping", null, null);
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
    }

    public void insertCustomerProductMappingDetails(List<ProductsListModel> productsListModelList) {
        // No transaction is used here, so each insert commits on its own. An exception part-way
        // through leaves the rows already inserted in place, and the error is only printed. A null
        // list throws inside the try and is handled the same way.
        try {

            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            for (ProductsListModel productsMappedByCustomers : productsListModelList) {
                contentValues.clear();
                contentValues.put(CustomerProductMappingColumns.PRODUCT_CODE, productsMappedByCustomers.getProduct_Code());
                contentValues.put(CustomerProductMappingColumns.CUSTOMER_CODE, productsMappedByCustomers.getDoctor_Code());
                contentValues.put(CustomerProductMappingColumns.CUSTOMER_REGION_CODE, productsMappedByCustomers.getDoctor_Region_Code());
                contentValues.put(CustomerProductMappingColumns.PRODUCT_NAME, productsMappedByCustomers.getProduct_Name());
                contentValues.put(CustomerProductMappingColumns.BRAND_NAME, productsMappedByCustomers.getBrand_Name());
                // Same rule as the newer insert: a priority of 0 becomes 9999. The value is
                // written back into the caller's model before it is read for the row.
                if (productsMappedByCustomers.getPriority_Order() == 0) {
                    productsMappedByCustomers.setPriority_Order(9999);
                    contentValues.put(CustomerProductMappingColumns.PRIORITY_ORDER, productsMappedByCustomers.getPriority_Order());
                } else {
                    contentValues.put(CustomerProductMappingColumns.PRIORITY_ORDER, productsMappedByCustomers.getPriority_Order());
                }
                // The return value is ignored. A row SQLite rejects comes back as -1, and the loop
                // continues with the next product.
                mSQLiteDatabase.insert("mst_Doctor_Product_Mapping", null, contentValues);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
    }



    public void insertCustomerProductMappingDetailsNew(List<DPMDoctorDetailsModel.lstDPMDoctorandProducts> productsListModelList) {
        try {
            DBConnectionOpen();
            // All rows go into one transaction, which also avoids a separate commit per insert.
            // Either every accepted row is kept, or none are once an exception is thrown. An empty
            // list commits nothing, and a null list throws inside the try and is rolled back like
            // any other failure.
            mSQLiteDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            for (DPMDoctorDetailsModel.lstDPMDoctorandProducts products : productsListModelList) {
                // The same ContentValues object is reused for every row. Clearing it matters
                // because PRODUCT_SHORT_NAME is only put when non-empty. Without the clear, a row
                // with no short name would inherit the previous row's short name.
                contentValues.clear();
                contentValues.put(CustomerProductMappingColumns.SELECTED_REGION_CODE, products.getSelected_Region_Code());
                contentValues.put(CustomerProductMappingColumns.PRODUCT_CODE, products.getProduct_Code());
                contentValues.put(CustomerProductMappingColumns.CUSTOMER_NAME, products.getCustomer_Name());
                contentValues.put(CustomerProductMappingColumns.CUSTOMER_CODE, products.getCustomer_Code());
                // The class-level CUSTOMER_REGION_CODE holds the same column name as
                // CustomerProductMappingColumns.CUSTOMER_REGION_CODE, so both refer to one column.
                contentValues.put(CUSTOMER_REGION_CODE, products.getCustomer_Region_Code());
                contentValues.put(CustomerProductMappingColumns.PRODUCT_NAME, products.getProduct_Name());
                contentValues.put(CustomerProductMappingColumns.BRAND_NAME, products.getBrand_Name());
                contentValues.put(CustomerProductMappingColumns.NO_OF_PRESCRIPTIONS, products.getSupport_Quantity());
                contentValues.put(CustomerProductMappingColumns.POTENTIAL_PRESCRIPTIONS, products.getPotential_Quantity());
                contentValues.put(CustomerProductMappingColumns.MAPPED_BY, products.getCreated_By());
                contentValues.put(CustomerProductMappingColumns.REF_TYPE, products.getRef_Type());
                contentValues.put(CustomerProductMappingColumns.MAPPED_REGION_CODE, products.getMapped_Region_Code());
                contentValues.put(CustomerProductMappingColumns.MDL_NUMBER, products.getMDL_Number());
                contentValues.put(CustomerProductMappingColumns.CUSTOMER_STATUS, products.getCustomer_Status());
                contentValues.put(CustomerProductMappingColumns.MAPPED_REGION_CODE, products.getMapped_Region_Code());
                contentValues.put(CustomerProductMappingColumns.MC_CODE, products.getMC_Code());
                contentValues.put(CustomerProductMappingColumns.SUPPORT_QUANTITY, products.getPotential_Quantity());
                // A null or empty short name is not written at all, so that column gets the
                // table's default rather than an empty string.
                if(!TextUtils.isEmpty(products.getProduct_Short_Name()))
                {
                    contentValues.put(CustomerProductMappingColumns.PRODUCT_SHORT_NAME, products.getProduct_Short_Name());
                }
                contentValues.put(CustomerProductMappingColumns.POTENTIAL_QUANTITY, products.getSupport_Quantity());
                // A priority of 0 is saved as 9999, so these rows compare greater than any
                // explicit priority below 9999. The setter also changes the model object, so
                // afterwards the caller's list holds 9999 where it had 0.
                if (products.getProduct_Priority_No()== 0) {
                    products.setProduct_Priority_No(9999);
                    contentValues.put(CustomerProductMappingColumns.PRIORITY_ORDER, products.getProduct_Priority_No());
                } else {
                    contentValues.put(CustomerProductMappingColumns.PRIORITY_ORDER, products.getProduct_Priority_No());
                }
                // SQLiteDatabase.insert reports a rejected row by returning -1 instead of
                // throwing, so a row SQLite refuses is skipped and the loop goes on. The
                // transaction is not aborted, and the other rows are still committed.
                mSQLiteDatabase.insert("mst_Doctor_Product_Mapping", null, contentValues);
            }
            // This is reached only after the loop completes. An exception thrown earlier skips it,
            // so endTransaction below rolls back everything inserted so far.
            mSQLiteDatabase.setTransactionSuccessful();

        } catch (Exception e) {
            // The failure is logged through LOG_TRACER with the source endpoint and is not
            // rethrown. The caller gets no signal that the table was left unchanged.
            LOG_TRACER.e("insert", "insertCustomerProductMappingDetailsNew",
                    "PrepareMyDevice", "CustomerApi/DPMDoctorAndProductsMapped", e.getMessage(),
                    mContext);
        } finally {
            // endTransaction must run before DBConnectionClose. It commits if
            // setTransactionSuccessful was reached and rolls back otherwise.
            mSQLiteDatabase.endTransaction();
            DBConnectionClose();
        }
    }


    }

/**
 * Interface fields are implicitly public static final, so these column names are constants. The
 * interface is package-private, so only classes in this package can see them.
 */
interface MCStoryHeaderColumns {
    public static String STORY_ID = "Story_Id";
    public static String STORY_NAME = "Story_Name";
    public static String EFFECTIVE_FROM = "Effective_From";
    /**
     * "EFFECTIVE_TO" is upper case while Effective_From is mixed case. Because SQLite ignores case
     * in column names, this does not affect queries.
     */
    public static String EFFECTIVE_TO = "EFFECTIVE_TO";
    public static String ASSETS_NO = "No_Of_Assets";
    public static String Thumbnail_URL = "Thumbnail_Url";
    public static String IS_MANDATORY = "Is_Mandatory";
    public static String LAST_UPDATED_TIME = "Last_updated_time";
}

interface MCStoryLinkedCategoriesColumns {
    public static String STORY_ID = "Story_Id";
    public static String CATEGORY_CODE = "Category_Code";
}

interface MCStoryLinkedSpecialitiesColumns {
    public static String STORY_ID = "Story_Id";
    public static String SPECIALITY_CODE = "Speciality_Code";
}

interface MCStoryLinkedAssetsColumns {
    public static String STORY_ID = "Story_Id";
    public static String DA_CODE = "DA_Code";
    public static String DISPLAY_ORDER = "Display_Order";
}

interface MCStoryAssetLogColumns {
    public static String STORY_ID = "Story_Id";
    public static String DA_CODE = "DA_Code";
    public static String CUSTOMER_CODE = "Customer_Code";
    /**
     * The spelling "Customer_region_Code" differs only in case from the other tables. SQLite
     * column names are case-insensitive, so either spelling addresses the same column.
     */
    public static String CUSTOMER_REGION_CODE = "Customer_region_Code";
    public static String VISIT_DATETIME = "Visit_Datetime";
    public static String TIMEZONE = "timezone";
}

/**
 * Mirrors the MC story header for stories kept on the device, with Is_Synced and Active_status in
 * place of the MC-only date, thumbnail and mandatory columns.
 */
interface LocalStoryHeaderColumns {
    public static String STORY_ID = "Story_Id";
    public static String STORY_NAME = "Story_Name";
    public static String IS_SYNCED = "Is_Synced";
    public static String ASSETS_NO = "No_Of_Assets";
    public static String ACTIVE_STATUS = "Active_status";
}

interface LocalStoryLinkedAssetsColumns {
    public static String STORY_ID = "Story_Id";
    public static String DA_CODE = "DA_Code";
    public static String DISPLAY_ORDER = "Display_Order";

}

/**
 * Has the same columns as MCStoryAssetLogColumns, including the "Customer_region_Code" spelling.
 */
interface LocalStoryAssetLogColumns {
    public static String STORY_ID = "Story_Id";
    public static String DA_CODE = "DA_Code";
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_REGION_CODE = "Customer_region_Code";
    public static String VISIT_DATETIME = "Visit_Datetime";
    public static String TIMEZONE = "timezone";
}

interface DigitalAssetShowListOrderColumns {
    public static String STORY_ID = "Story_Id";
    public static String CUSTOMER_CODE = "Da_Code";
    public static String DISPLAY_ORDER = "Display_Order";

}

interface DoctorProductMappingColumns {
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static String PRODUCT_CODE = "Product_Code";
}

interface CustomerProductMappingColumns
{
    public static String SELECTED_REGION_CODE = "Selected_Region_Code";
    public static String PRODUCT_CODE = "Product_Code";
    public static String CUSTOMER_NAME = "Customer_Name";
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static String PRODUCT_NAME = "Product_Name";
    public static String BRAND_NAME = "Brand_Name";
    public static String NO_OF_PRESCRIPTIONS= "No_Of_Prescriptions";
    public static String POTENTIAL_PRESCRIPTIONS = "Potential_Prescriptions";
    public static String MAPPED_BY = "Mapped_By";
    public static String REF_TYPE = "Ref_Type";
    public static String MAPPED_REGION_CODE = "Mapped_Region_Code";
    public static String MDL_NUMBER = "MDL_No";
    public static String CUSTOMER_STATUS = "Customer_Status";
    public static String MC_CODE = "MC_Code";
    public static String SUPPORT_QUANTITY = "Support_Quantity";
    public static String POTENTIAL_QUANTITY = "Potential_Quantity";
    public static String PRIORITY_ORDER = "Priority_Order";
    public static String PRODUCT_SHORT_NAME = "Product_Short_Name";
}

interface DayWiseAssetsDetailedColumns {

    public static String DCR_ACTUAL_DATE = "DCR_Actual_Date";
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static String DA_CODE = "DA_Code";
    public static String PRODUCT_CODE = "Product_Code";
    public static String PRODUCT_NAME = "Product_Name";
    public static String ACTIVE_STATUS = "Active_Status";
}
interface DeleteEDDoctorAuditColumns {
    public static String DOCTOR_CODE = "Doctor_Code";
    public static String DOCTOR_REGION_CODE = "Doctor_Region_Code";
    public static String DOCTOR_NAME = "Doctor_Name";
    public static String DCR_ACTUAL_DATE = "DCR_Actual_Date";
}

interface AssetWiseProductsMappingsColumns {
    public static String DA_CODE = "DA_Code";
    public static String PRODUCT_CODE = "Product_Code";
    public static String UPDATED_DATE_TIME = "Updated_Date_Time";
    public static String ACTIVE_STATUS = "Active_Status";
}

interface CustomerDAFeedbackColumns {
    public static String REGION_CODE = "region_Code";
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String USER_CODE = "User_Code";
    public static String DA_CODE = "DA_Code";
    public static String DA_TYPE = "DA_Type";
    public static String RATING = "Rating";
    public static String USER_LIKE = "User_Like";
    public static String FEEDBACK = "Feedback";
    public static String IS_SYNCHED = "Is_Synched";
    public static String SOURCE_OF_ENTRY = "Source_Of_Entry";
    public static String TIME_ZONE = "Time_Zone";
    public static String UPDATED_DATE = "Updated_Date";
    public static String UPDATED_DATETIME = "Updated_Datetime";
}

interface DownloadedAssetTableColumns {
    public static String DA_CODE = "DA_Code";
    public static String DA_OFFLINE_URL = "DA_Offline_URL";
}

interface AssetAnalyticsHeaderColumns {
    public static String PLAYED_TIME_DURATION = "Played_Time_Duration";
    public static String PLAYED_DATETIME = "Played_DateTime";
    public static String TIME_ZONE = "Time_Zone";
    public static String IS_PREVIEW = "is_Preview";
    public static String IS_SYNCED = "is_Synced";
    public static String SYNCED_DATETIME = "Synced_DateTime";
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_MDL = "Customer_MDL_Number";
    public static String CUSTOMER_SPECIALITY_NAME = "Customer_Speciality_Name";
    public static String CUSTOMER_CATEGORY_NAME = "Customer_Category_Name";
    public static String CUSTOMER_CATEGORY_CODE = "Customer_Category_Code";
    public static String CUSTOMER_SPECIALITY_CODE = "Customer_Speciality_Code";
    public static String CUSTOMER_NAME = "Customer_Name";
    public static String PLAY_MODE = "Play_Mode";
    public static String LIKE = "Like";
    public static String RATING = "Rating";
    public static String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static String DA_CODE = "DA_Code";
}


/**
 * PLAY_MODE here is "PlayMode", while AssetAnalyticsHeaderColumns uses "Play_Mode". Queries must
 * use the constant of the table they read.
 */
interface AssetAnalyticsDetailsColumns {
    public static String PLAYED_TIME_DURATION = "Played_Time_Duration";
    public static String DETAILED_DATETIME = "Detailed_DateTime";
    public static String TIME_ZONE = "Time_Zone";
    public static String IS_PREVIEW = "is_Preview";
    public static String IS_SYNCED = "is_Synced";
    public static String SYNCED_DATETIME = "Synced_DateTime";
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_MDL = "Customer_MDL_Number";
    public static String CUSTOMER_SPECIALITY_NAME = "Customer_Speciality_Name";
    public static String CUSTOMER_CATEGORY_NAME = "Customer_Category_Name";
    public static String CUSTOMER_CATEGORY_CODE = "Customer_Category_Code";
    public static String CUSTOMER_SPECIALITY_CODE = "Customer_Speciality_Code";
    public static String CUSTOMER_NAME = "Customer_Name";
    public static String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static String PART_URL = "Part_URL";
    public static String SESSION_ID = "SessionId";
    public static String DETAILED_STARTTIME = "Detailed_StartTime";
    public static String DETAILED_ENDTIME = "Detailed_EndTime";
    public static String PLAYER_START_TIME = "Player_Start_Time";
    public static String PLAYER_END_TIME = "Player_End_Time";
    public static String CUSTOMER_DETAILED_ID = "Customer_Detailed_Id";
    public static String SUR_NAME = "Sur_Name";
    public static String LOCAL_AREA = "Local_Area";
    public static String PLAY_MODE = "PlayMode";
    public static String LIKE = "Like";
    public static String RATING = "Rating";
    public static String PART_ID = "Part_Id";
    public static String LATITUDE = "Latitude";
    public static String LONGITUDE = "Longitude";
    public static String DA_CODE = "DA_Code";
}

interface DcrDADataColumns {
    public static String DCR_ID = "DCR_Id";
    public static String VISIT_ID = "Visit_Id";
    public static String DCR_VISIT_CODE = "DCR_Visit_Code";
    public static String DA_CODE = "DA_Code";
    public static String DCR_DATE = "DCR_Date";
    public static String DOCTOR_CODE = "Doctor_Code";
    public static String DOCTOR_REGION_CODE = "Doctor_Region_Code";
    public static String TOTAL_PLAYED_TIME = "Total_Played_Time";
    public static String NO_OF_PARTS_VIEWED = "No_Of_Parts_Viewed";
    public static String NO_OF_PARTS_UNIQUE_VIEWED = "No_Of_Parts_Unique_Viewed";
    public static String DA_NAME = "DA_Name";
    public static String DOC_TYPE = "Doc_Type";
}

interface AssetTagDetailsTableColumns {
    public static String TAG_TYPE = "Tag_Type";
    public static String TAG_VALUE = "Tag_Value";
    public static String TAG_CODE = "Tag_Code";
    public static String DA_CODE = "DA_Code";
}

interface AssetPartsTableColumns {
    public static String PART_ID = "Part_Id";
    public static String PART_NAME = "Part_Name";
    public static String START_TIME = "Start_Time";
    public static String END_TIME = "End_Time";
    public static String TOTAL_DURATION_IN_SECONDS = "Total_Duration_in_Seconds";
    public static String DA_CODE = "DA_Code";
}

interface AssetPresetTableColumns {
    public static String ENCODING_PRESET = "Encoding_Preset";
    public static String Doc_TYPE = "Doc_Type";
    public static String SOURCE_TYPE = "Source_Type";
}

interface VideoFileDownloadInfoTableColumns {
    public static String ENCODING_PRESET = "Encoding_Preset";
    public static String FILE_SIZE = "File_Size";
    public static String DA_CODE = "DA_Code";
}

interface DigitalAssetHeaderTableColumns {
    public static String DA_CODE = "DA_Code";
    public static String DA_NAME = "DA_Name";
    public static String DOC_TYPE = "Doc_Type";
    public static String IS_DOWNLOADABLE = "Is_Downloadable";
    public static String Is_VIEWABLE = "Is_Viewable";
    public static String Is_SHAREABLE = "Is_Shareable";
    public static String THUMNAIL_URL = "Thumbnail_URL";
    public static String DA_SIZE_IN_MB = "DA_Size_in_MB";
    public static String IS_DOWNLOADED = "Is_Downloaded";
    public static String DA_FILENAME = "DA_FileName";
    public static String EFFECTIVE_FROM = "Effective_From";
    public static String EFFECTIVE_TO = "EFFECTIVE_TO";
    public static String DA_DESCRIPTION = "DA_Description";
    public static String NUMBER_OF_PARTS = "Number_Of_Parts";
    public static String DA_ONLINE_URL = "DA_Online_URL";
    public static String HTML_START_PAGE = "Html_Start_Page";
    public static String DA_OFFLINE_URL = "DA_Offline_URL";
    public static String TOTAL_DURATION_IN_SECONDS = "Total_Duration_in_Seconds";
    public static String Story_Id = "Story_Id";

}

interface DigitalAssetProductTableColumns {
    public static String ASSET_PRODUCT_MAPPING_ID = "Asset_Product_Mapping_Id";
    public static String ACTIVE_STATUS = "Active_Status";
    public static String DA_CODE = "DA_Code";
    public static String DA_NAME = "DA_Name";
    public static String BRAND_CODE = "Brand_Code";
    public static String BRAND_NAME = "Brand_Name";
    public static String PRODUCT_CODE = "Product_Code";
    public static String PRODUCT_NAME = "Product_Name";
}

/*
 * Keeps the local SQLite store for digital assets, stories, asset analytics and doctor-product
 * mappings, and fetches the matching data from the server. The static Create_* methods return
 * CREATE TABLE IF NOT EXISTS statements, with column names taken from the small column interfaces
 * at the end of the file. Each instance method opens a writable connection through
 * DBConnectionOpen, works on mSQLiteDatabase and closes it again, so that field holds only the
 * connection of the call in progress. Results come back either as return values or through
 * listener interfaces that callers must register with the set* methods beforehand. Network
 * requests are enqueued with Retrofit and answer those same listeners asynchronously.
 */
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
import android.database.Cursor;
import android.util.Log;
import com.belvotec.hidoctor.API.service.DigitalAssetService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DAParameters;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import retrofit2.Callback;
import retrofit2.Response;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import android.os.Environment;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import java.io.File;
import com.belvotec.hidoctor.API.service.StoryServices;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import com.belvotec.hidoctor.API.model.AssetDownloadLog;
import com.belvotec.hidoctor.API.service.UserService;

/**
 * Although it extends DatabaseHandler, its connections come from the separate DatabaseHandler
 * built in the constructor. DBConnectionOpen asks that instance, not this object, for each
 * writable database, so the inherited handler and the connections used here are different objects.
 */
public class DigitalAssetRepository extends DatabaseHandler {

    /**
     * Holds the latest request started by the header, share, send and asset product-mapping
     * service methods, so that cancelAssetService can cancel it. Each new request of those kinds
     * overwrites the field, so only the most recent one can be cancelled. The detail-list, images,
     * analytics, selected-date, top-10 and story requests are kept in local variables and are not
     * stored here.
     */
    Call callAssetHeaderList;

    /**
     * View-type codes. getDAShowListOrderWiseDetails sets the literal 2 on story rows and 0 on
     * single-asset rows, which are the values of VIEW_STORY_ITEM and VIEW_TYPE_ITEM.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_PRODUCT = 1;
    public static final int VIEW_STORY_ITEM = 2;
    /**
     * Column names shared with callers. insertCustomerProductMappingDetailsNew uses
     * CUSTOMER_REGION_CODE directly as a ContentValues key; it holds the same text as
     * CustomerProductMappingColumns.CUSTOMER_REGION_CODE.
     */
    public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static final String CUSTOMER_CODE = "Customer_Code";
    public static final int MODE_MC = 1;
    public static final int MODE_LOCAL = 2;
    
    /**
     * Tracer tagged with this class. Most catch blocks here hand the exception to it instead of
     * rethrowing, so a failed operation is logged and the method falls back to its default result
     * or its failure callback.
     */
    private static final LogTracer LOG_TRACER = LogTracer
            .instance(DigitalAssetRepository.class);

    /**
     * Source of every connection. DBConnectionOpen asks it for a writable database at the start of
     * each public operation.
     */
    DatabaseHandler mDatabaseHandler;
    
    /**
     * Context passed to the constructor. It is used for preference reads (user, region, company,
     * group doctors, visit type), the privilege lookup, network checks, CustomerRepository
     * instances and the log tracer.
     */
    Context mContext;

    /**
     * Connection of the operation in progress. DBConnectionOpen reassigns it and DBConnectionClose
     * closes it. The private helpers and cursor readers that query without opening a connection
     * (for example getMCStoryAssets, getProductNameWithProductCode and loadDABasedOnDACode) depend
     * on a public caller having opened it first.
     */
    SQLiteDatabase mSQLiteDatabase;

    /**
     * Result listener for insertOrUpdateDAHeader. On success it receives the same DigitalAssets
     * object that was passed in, with its id set to the new rowid when a header row was inserted.
     */
    public interface InsertDA {
        public void insertDASuccess(DigitalAssets digitalAssets);

        public void insertDAFailure(String error);
    }

    /**
     * Listener for getStoriesFromDB and getMCStoriesList. Both report through the single mGetStory
     * field, so a screen that uses both gets both results on the same listener.
     */
    public interface GetStory {
        public void GetStorySuccess(List<Story> StoryList);

        public void GetStoryFailure(String error);
    }

    /**
     * Listener for database reads that hand back a list: getDAFromDB, getDistinctCustomer,
     * getDistinctCustomerAssetFromDB, getDigitalAssetTotalUniquePagesCountFromDB,
     * getDigitalAssetWithDCRIdANDVisitIdFromDB and getUnSyncedDigitalAssetAnalytics. Failures
     * carry the exception's toString() text.
     */
    public interface GetDA {
        public void getDASuccess(ArrayList<DigitalAssets> digitalAssetsList);
        public void getDAFailure(String error);
    }

    /**
     * Listener for getDaywiseAssetsDetailedProducts. It receives the product code and name pairs,
     * or the message of any Throwable raised while querying.
     */
    public interface GetDWAD {
        public void getDWADSuccess(List<DayWiseAssetsDetailedModel> dayWiseAssetsDetailedModelList);
        public void getDWADFailure(String error);
    }

    /**
     * Listener for getEDetailedProducts. It receives product and asset pairs, or the message of
     * any Throwable raised while querying.
     */
    public interface GetAD {
        public void getADSuccess(List<DigitalAssets> digitalAssetsList);
        public void getADFailure(String error);
    }

    /**
     * Listener for the share flow. getAssetShareDetailsFromService passes link lists to
     * getDigitalAssetLinkSuccessCB, and the two send methods pass the server message to
     * getDigitalAssetShareSuccessCB. Status failures and null-body failures of all three methods
     * go to getDigitalAssetShareFailureCB.
     */
    public interface GetDigitalAssetShareAPIListenerCB {
        public void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> digitalAssetShareList);
        public void getDigitalAssetShareFailureCB(String error);
        public void getDigitalAssetShareSuccessCB(String response);
    }
    /**
     * Set by setGetDigitalAssetShareAPIListenerCB. The share fetch and both send methods call it
     * from their Retrofit callbacks without a null check.
     */
    private GetDigitalAssetShareAPIListenerCB getDigitalAssetShareAPIListenerCB;

    /**
     * The most widely used listener. The server fetches report through it, and so do
     * getDigitalAssetFromDB and getUnSyncedCustomerFeedback, even though those two read the local
     * database.
     */
    public interface GetDigitalAssetAPIListenerCB {
        public void getDigitalAssetDataFailureCB(String error);
        public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList);
    }
    /**
     * Set by setGetDigitalAssetAPIListenerCB. The fetch methods call it synchronously in their
     * no-network branch, before they return, so it must be registered before the request method is
     * called.
     */
    private GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB;

    public interface GetCustomerProductMappingDetails {
        public void setCustomerProductMappingSuccess(List<ProductsListModel> productsListModelList);
        public void setCustomerProductMappingFailure(String error);
    }
    private GetCustomerProductMappingDetails  getCustomerProductMappingDetails;

    /**
     * Listener for setSendAssetDownloadLog. Success carries the server message. Both failure paths
     * pass the same fixed text, "Network error, try again.", so the listener cannot tell a
     * transport error from a rejected log.
     */
    public interface SendAssetDownloadLog {
        public void SendAssetDownloadLogOnSuccess(String response);
        public void SendAssetDownloadLogOnFailure(String error);
    }
    /**
     * Set by setgetSendAssetDownloadLog and called from both Retrofit callbacks of
     * setSendAssetDownloadLog without a null check.
     */
    private SendAssetDownloadLog sendAssetDownloadLog;

    /**
     * Listener used by insertCustomerProductMappingDetailSync and
     * insertCustomerProductMappingDetailSyncNew. On success they pass the number of insert calls
     * made, and on an exception they pass its message.
     */
    public interface InsertUpdateDeleteDayWiseAssetsCB {
        public void getInsertUpdateDeleteDayWiseAssetsSuccessCB(int count);
        public void getInsertUpdateDeleteDayWiseAssetsFailureCB(String error);
    }
    InsertUpdateDeleteDayWiseAssetsCB insertUpdateDeleteDayWiseAssetsCB;


    /**
     * Listener fields, each filled by its setter (setmGetDA, setmGetAD, setmGetDWAD, setmInsertDA,
     * setGetStory). The methods that report through them dereference them without a null check, so
     * the setter must run first.
     */
    GetDA mGetDA;
    GetAD mGetAD;
    GetDWAD mGetDWAD;
    InsertDA mInsertDA;
    GetStory mGetStory;


    /**
     * Takes a fresh writable connection from mDatabaseHandler and stores it in mSQLiteDatabase.
     * Public operations call this first, and the helpers they call reuse the same connection
     * rather than opening their own.
     */
    public void DBConnectionOpen() throws SQLException {
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /**
     * Closes the current connection only when it is still open. A second call in a finally block,
     * after an explicit close earlier in the method, therefore does nothing. It dereferences
     * mSQLiteDatabase, so DBConnectionOpen must have run at least once.
     */
    public void DBConnectionClose() throws SQLException {
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }

    /**
     * Stores the context for preferences, privileges and network checks, and builds the
     * DatabaseHandler from which DBConnectionOpen takes every connection.
     */
    public DigitalAssetRepository(Context context) {
        super(context);
        mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);

    }

    //create query for Story
    
    public static String Create_Local_Story_Header() {
        // SQL for locally created story headers. Story_Id is the primary key;
        // insertIntoMstLocalStoryHeader fills it from System.currentTimeMillis(). Is_Synced starts
        // with the story's own value, getStoriesFromDB state 3 reads the rows where it is 0, and
        // mUpdateSyncedLocalStory sets it to 1.
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Local_Story_header" + "("
                + LocalStoryHeaderColumns.STORY_ID + " NUMERIC PRIMARY KEY," + LocalStoryHeaderColumns.STORY_NAME + " TEXT,"
                + LocalStoryHeaderColumns.IS_SYNCED + " INT,"
                + LocalStoryHeaderColumns.ASSETS_NO + " INT,"
                + LocalStoryHeaderColumns.ACTIVE_STATUS + " INT" + ");";
    }

    /**
     * Links local stories to assets. insertIntoMstLocalStoryAsset numbers Display_Order 1, 2, 3
     * and so on in list order, and getLocalStoryAssets joins these rows with mst_Asset_Header on
     * DA_Code.
     */
    public static String Create_Local_Story_Assets() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Local_Story_Assets" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + LocalStoryLinkedAssetsColumns.STORY_ID + " NUMERIC,"
                + LocalStoryLinkedAssetsColumns.DA_CODE + " INT,"
                + LocalStoryLinkedAssetsColumns.DISPLAY_ORDER + " INT" + ");";
    }

    /**
     * Per-customer log for local stories. It has the same columns as tran_MC_Story_Asset_Log, with
     * the region and time-zone column names taken from LocalStoryAssetLogColumns.
     */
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

    /**
     * The show-list table. DigitalAssetShowListOrderColumns.CUSTOMER_CODE holds "Da_Code", so the
     * data columns are Story_Id, Da_Code and Display_Order. insertDAShowListOrder stores -1 in
     * whichever of Story_Id and Da_Code does not apply to the entry.
     */
    public static String Create_Digital_Asset_Customer_PlayList_Order() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_DA_ShowList_Order" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + DigitalAssetShowListOrderColumns.STORY_ID + " INT,"
                + DigitalAssetShowListOrderColumns.CUSTOMER_CODE + " INT,"
                + DigitalAssetShowListOrderColumns.DISPLAY_ORDER + " INT" + ");";
    }


    /**
     * Asset-to-product links filled by DAAssetMappingProductsBulkInsert. The mapped-asset queries
     * join it to the doctor mapping on Product_Code. SQLite matches table names without regard to
     * case, so the upper-case TRAN_ED_ASSET_PRODUCT_MAPPING in those queries names this table.
     */
    public static String Create_Asset_Wise_ProductMapping() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_ED_Asset_Product_Mapping" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + AssetWiseProductsMappingsColumns.DA_CODE + " INT,"
                + AssetWiseProductsMappingsColumns.PRODUCT_CODE + " TEXT,"
                + AssetWiseProductsMappingsColumns.UPDATED_DATE_TIME + " TEXT,"
                + AssetWiseProductsMappingsColumns.ACTIVE_STATUS + " INT" + ");";
    }

    /**
     * Customer feedback per asset. CustomerFeedbackDABulkInsert stores Is_Synched as given,
     * getUnSyncedCustomerFeedback reads the rows where it is 0, and
     * updateCustomerFeedbackAfterUploaded sets it to 1. The region column is spelled region_Code.
     */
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
     * Maps DA_Code to the local path of a downloaded asset. insertDownloadedAsset keeps one row
     * per code by deleting before it inserts. getDAFromDB, loadDABasedOnDACode and loadBulkDAList
     * take DA_Offline_URL from here through a LEFT JOIN, so the path is null for assets without a
     * row.
     */
    public static String Create_Downloaded_Digital_Asset() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_downloaded_Assets" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + DownloadedAssetTableColumns.DA_CODE + " INT,"
                + DownloadedAssetTableColumns.DA_OFFLINE_URL + " TEXT" + ");";
    }

    /**
     * Summary analytics table written by DAAnalyticsSummaryBulkInsert. AssetAnalyticsHeaderColumns
     * spells the play-mode column Play_Mode, while the details table and its writers use PlayMode.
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
     * Per-part playback rows. Writers in this class also store DA_Type, MCStory_Id, UStory_Id,
     * Entity_Type, the Punch* columns, Visit_Type and Visit_Type_Name, so the table they write to
     * needs those columns as well; SQLiteDatabase.insert reports a missing column by returning -1,
     * not by throwing. DECIMAL(15,2) only gives NUMERIC affinity in SQLite, and the precision is
     * not enforced.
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

    /**
     * Per-visit asset summary read by getDigitalAssetWithDCRIdANDVisitIdFromDB.
     * daDCRDataBulkInsert fills every column except No_Of_Parts_Unique_Viewed, so that column
     * stays null in the rows it writes, and cursor.getInt reads such a null as 0. Doc_Type is TEXT
     * here but INT in the header table.
     */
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

    /**
     * Tag rows per asset. DATagDetailsBulkInsert stores the tag name in Tag_Type and the value in
     * Tag_Value. getCustomerSpecialityAndCategoryTagWithDACode filters on Tag_Code together with
     * DA_Code.
     */
    public static String Create_Digital_Asset_Tag_Details() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Asset_Tag_Details" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AssetTagDetailsTableColumns.TAG_TYPE + " INT,"
                + AssetTagDetailsTableColumns.TAG_VALUE + " TEXT,"
                + AssetTagDetailsTableColumns.TAG_CODE + " INT,"
                + AssetTagDetailsTableColumns.DA_CODE + " INT" + ");";
    }

    /**
     * Part rows of each asset with their start and end times and total duration. DAPartsBulkInsert
     * refills the table, taking Part_Id and Part_Name from each item's image id and image name.
     */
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

    /**
     * Encoding preset rows keyed by source type and document type. DAPresetBulkInsert replaces the
     * whole table and stores no DA_Code.
     */
    public static String Create_Digital_Asset_Preset() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Asset_preset" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AssetPresetTableColumns.ENCODING_PRESET + " INT,"
                + AssetPresetTableColumns.Doc_TYPE + " INT,"
                + AssetPresetTableColumns.SOURCE_TYPE + " INT" +");";
    }

    /**
     * Per-asset file size for each encoding preset. DAVideoDownloadBulkInsert fills File_Size from
     * the item's DA_Size_In_MB.
     */
    public static String Create_Digital_Asset_Video_Info() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Video_File_Download_info" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + VideoFileDownloadInfoTableColumns.ENCODING_PRESET + " INT,"
                + VideoFileDownloadInfoTableColumns.FILE_SIZE + " INT,"
                + VideoFileDownloadInfoTableColumns.DA_CODE + " INT" +");";
    }

    /**
     * Master asset table. DA_Code is the primary key, so DAHeaderBulkInsert empties the table
     * before a full reload. Writers also store Entity_Type, which getDAFromDB filters on, so the
     * table they write to needs that column too. INT PRIMARY KEY, unlike INTEGER PRIMARY KEY, is
     * not an alias of SQLite's rowid.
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

    /**
     * Brand and product per asset, refilled by DAProductMappingBulkInsert from each asset's nested
     * mapping list. getBrandNameForTheAsset reads it grouped by Brand_Code.
     */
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


    /**
     * Products detailed to a customer on a DCR date. Active_Status 1 marks a row as current.
     * deleteDayWiseProductMapping switches rows to 0 instead of removing them, and
     * insertDayWiseAssetsDetailedProducts replaces rows by product, customer and date.
     */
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
     * Declares only customer, region and product codes. The mapping writers also store names,
     * priority, quantities, Ref_Type and Mapped_Region_Code, which the read queries filter and
     * sort on, so the table they use needs those columns.
     */
    public static String Create_Doctor_Product_Mapping() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_Doctor_Product_Mapping" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DoctorProductMappingColumns.CUSTOMER_CODE + " TEXT,"
                + DoctorProductMappingColumns.CUSTOMER_REGION_CODE + " TEXT,"
                + DoctorProductMappingColumns.PRODUCT_CODE + " TEXT" + ");";
    }

    /**
     * Audit of doctors whose e-detailing was deleted. It is written one row at a time by
     * insertEDDeleteDoctor, read by getEDDeleteDoctor and emptied by
     * deleteAllEDDoctorDeleteDetails.
     */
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
     * Story_Id is the primary key, so a second insert of the same id makes insert return -1 for
     * that header. insertMCStoryHeader therefore depends on deleteMCStoryDetails having cleared
     * the table before a reload.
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

    /**
     * Category codes linked to each MC story. getStoriesFromDB joins them when filtering by
     * category, and getMCStoryCategory loads them onto a story.
     */
    public static String Create_MC_Story_Categories() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_MC_Story_Categories" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MCStoryLinkedCategoriesColumns.STORY_ID + " NUMERIC,"
                + MCStoryLinkedCategoriesColumns.CATEGORY_CODE + " TEXT" + ");";
    }

    /**
     * Speciality codes linked to each MC story. getStoriesFromDB and getMCMandatoryStory join them
     * when filtering, and getMCStorySpeciality loads them together with their names.
     */
    public static String Create_MC_Story_Specialities() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_MC_Story_Specialities" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MCStoryLinkedSpecialitiesColumns.STORY_ID + " NUMERIC,"
                + MCStoryLinkedSpecialitiesColumns.SPECIALITY_CODE + " TEXT" + ");";
    }

    /**
     * Asset links of MC stories. getMCStoryAssets and getDigitalAssetStory expand each linked
     * DA_Code into a full header through loadDABasedOnDACode.
     */
    public static String Create_MC_Story_Assets() {
        return "CREATE TABLE IF NOT EXISTS "
                + "mst_MC_Story_Assets" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + MCStoryLinkedAssetsColumns.STORY_ID + " NUMERIC,"
                + MCStoryLinkedAssetsColumns.DA_CODE + " INT,"
                + MCStoryLinkedAssetsColumns.DISPLAY_ORDER + " INT" + ");";
    }

    /**
     * Per-customer log of MC stories. getMCMandatoryStory leaves out any story whose Story_Id
     * appears here for the customer, so one log row removes that story from the customer's
     * mandatory list.
     */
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
     * Empties the whole doctor-product mapping table. An exception is caught and ignored, and the
     * connection is closed in finally, so the caller gets no sign of failure.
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

    /**
     * Appends one mapping row per item without deleting existing rows first. Callers that want a
     * replacement clear the table beforehand, for example with deleteAllCustomerProductMappingData
     * or deleteDoctorMappingProducts.
     */
    public void insertCustomerProductMappingDetails(List<ProductsListModel> productsListModelList) {
        try {

            DBConnectionOpen();
            // One ContentValues object is reused for all rows. clear() at the start of each pass
            // stops keys of the previous row from carrying into the next one.
            ContentValues contentValues = new ContentValues();
            for (ProductsListModel productsMappedByCustomers : productsListModelList) {
                contentValues.clear();
                contentValues.put(CustomerProductMappingColumns.PRODUCT_CODE, productsMappedByCustomers.getProduct_Code());
                contentValues.put(CustomerProductMappingColumns.CUSTOMER_CODE, productsMappedByCustomers.getDoctor_Code());
                contentValues.put(CustomerProductMappingColumns.CUSTOMER_REGION_CODE, productsMappedByCustomers.getDoctor_Region_Code());
                contentValues.put(CustomerProductMappingColumns.PRODUCT_NAME, productsMappedByCustomers.getProduct_Name());
                contentValues.put(CustomerProductMappingColumns.BRAND_NAME, productsMappedByCustomers.getBrand_Name());
                // A priority of 0 is stored as 9999, so those products sort after the ranked ones
                // under ORDER BY Priority_Order ASC. The input object is changed too, so the
                // caller sees 9999 afterwards. Example: priorities 2, 0 and 1 are stored as 2,
                // 9999 and 1, and are read back in the order 1, 2, 9999.
                if (productsMappedByCustomers.getPriority_Order() == 0) {
                    productsMappedByCustomers.setPriority_Order(9999);
                    contentValues.put(CustomerProductMappingColumns.PRIORITY_ORDER, productsMappedByCustomers.getPriority_Order());
                } else {
                    contentValues.put(CustomerProductMappingColumns.PRIORITY_ORDER, productsMappedByCustomers.getPriority_Order());
                }
                // SQLiteDatabase.insert returns -1 on a failed row instead of throwing. A bad row
                // is therefore skipped and the loop carries on with the next item.
                mSQLiteDatabase.insert("mst_Doctor_Product_Mapping", null, contentValues);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
    }



    /**
     * Bulk insert of the newer mapping model inside a single transaction. Either every row of the
     * batch is committed, or, if an exception interrupts the loop, none of them is.
     */
    public void insertCustomerProductMappingDetailsNew(List<DPMDoctorDetailsModel.lstDPMDoctorandProducts> productsListModelList) {
        try {
            DBConnectionOpen();
            // The transaction groups all inserts into one commit. endTransaction in finally rolls
            // the batch back when an exception skipped setTransactionSuccessful.
            mSQLiteDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            for (DPMDoctorDetailsModel.lstDPMDoctorandProducts products : productsListModelList) {
                contentValues.clear();
                contentValues.put(CustomerProductMappingColumns.SELECTED_REGION_CODE, products.getSelected_Region_Code());
                contentValues.put(CustomerProductMappingColumns.PRODUCT_CODE, products.getProduct_Code());
                contentValues.put(CustomerProductMappingColumns.CUSTOMER_NAME, products.getCustomer_Name());
                contentValues.put(CustomerProductMappingColumns.CUSTOMER_CODE, products.getCustomer_Code());
                // Uses the class constant CUSTOMER_REGION_CODE, which holds the same column name,
                // Customer_Region_Code, as the interface constant used for the other keys.
                contentValues.put(CUSTOMER_REGION_CODE, products.getCustomer_Region_Code());
                contentValues.put(CustomerProductMappingColumns.PRODUCT_NAME, products.getProduct_Name());
                contentValues.put(CustomerProductMappingColumns.BRAND_NAME, products.getBrand_Name());
                // NO_OF_PRESCRIPTIONS takes Support_Quantity and POTENTIAL_PRESCRIPTIONS takes
                // Potential_Quantity. SUPPORT_QUANTITY and POTENTIAL_QUANTITY below take the
                // opposite fields, and getDoctorProductDetailsCursor reads those two columns
                // crosswise again, so each value comes back into its own field.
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
                // Product_Short_Name is written only when it is non-empty, leaving the column null
                // otherwise. getDoctorProductDetailsCursor then reads that null into the model.
                if(!TextUtils.isEmpty(products.getProduct_Short_Name()))
                {
                    contentValues.put(CustomerProductMappingColumns.PRODUCT_SHORT_NAME, products.getProduct_Short_Name());
                }
                contentValues.put(CustomerProductMappingColumns.POTENTIAL_QUANTITY, products.getSupport_Quantity());
                // Same rule as the older insert: a priority of 0 becomes 9999 both in the row and
                // in the caller's object, so unranked products sort last.
                if (products.getProduct_Priority_No()== 0) {
                    products.setProduct_Priority_No(9999);
                    contentValues.put(CustomerProductMappingColumns.PRIORITY_ORDER, products.getProduct_Priority_No());
                } else {
                    contentValues.put(CustomerProductMappingColumns.PRIORITY_ORDER, products.getProduct_Priority_No());
                }
                mSQLiteDatabase.insert("mst_Doctor_Product_Mapping", null, contentValues);
            }
            // Reached only when the loop finished without an exception. Rows whose insert returned
            // -1 do not stop the commit; they are simply absent from it.
            mSQLiteDatabase.setTransactionSuccessful();

        } catch (Exception e) {
            // The failure is logged with the operation and endpoint labels. The caller gets no
            // error, and the finally block rolls the whole batch back.
            LOG_TRACER.e("insert", "insertCustomerProductMappingDetailsNew",
                    "PrepareMyDevice", "CustomerApi/DPMDoctorAndProductsMapped", e.getMessage(),
                    mContext);
        } finally {
            mSQLiteDatabase.endTransaction();
            DBConnectionClose();
        }
    }


    /**
     * Clears the whole delete-audit table. Null where clause and null arguments mean every row,
     * and exceptions are ignored.
     */
    public void deleteAllEDDoctorDeleteDetails() {
        try {
            DBConnectionOpen();
            String whereClause = null;
            String whereArgs[] = null;
            mSQLiteDatabase.delete("tran_DCR_EDetailed_Doctor_Delete_Audit", whereClause, whereArgs);
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Records one doctor whose e-detailing was deleted: code, region, name and DCR actual date.
     * getEDDeleteDoctor reads the rows back.
     */
    public void insertEDDeleteDoctor(DCRDoctorVisit doctor) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.clear();
            values.put("Doctor_Code", doctor.getDoctor_Code());
            values.put("DCR_Actual_Date", doctor.getDCR_Actual_Date());
            values.put("Doctor_Name", doctor.getDoctor_Name());
            values.put("Doctor_Region_Code", doctor.getDoctor_Region_Code());
            mSQLiteDatabase.insert("tran_DCR_EDetailed_Doctor_Delete_Audit", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns every audit row as a DCRDoctorVisit. If the query throws, the empty list created at
     * the start is returned.
     */
    public List<DCRDoctorVisit> getEDDeleteDoctor() {
        List<DCRDoctorVisit> lstEDDDoctors = new ArrayList<DCRDoctorVisit>();
        try {
            String selectQuery = null;
            DBConnectionOpen();
            selectQuery = "Select * from tran_DCR_EDetailed_Doctor_Delete_Audit";
            Log.d("Customer Personal Query", selectQuery);
            Cursor cursor = mSQLiteDatabase.rawQuery(selectQuery, null);
            lstEDDDoctors = getDeleteDoctorCursor(cursor);
            cursor.close();
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return lstEDDDoctors;
    }

    /**
     * Builds the visits and fills two fields that are not stored in the table: the current user
     * code from preferences and the delete source "ANDROID". An empty or null cursor yields an
     * empty list.
     */
    private List<DCRDoctorVisit> getDeleteDoctorCursor(Cursor cursor) {
        List<DCRDoctorVisit> lstEdDoctor = new ArrayList<DCRDoctorVisit>();
        String userCode = PreferenceUtils.getUserCode(mContext);
        // Column indexes are looked up once, before the do/while loop. moveToFirst runs only when
        // getCount() is positive, and moveToNext ends the loop after the last row.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnDoctorName = cursor.getColumnIndex("Doctor_Name");
            int columnActualDate = cursor.getColumnIndex("DCR_Actual_Date");
            int columnDoctorCode = cursor.getColumnIndex("Doctor_Code");
            int columnDoctorRegionCode = cursor.getColumnIndex("Doctor_Region_Code");
            do {
                DCRDoctorVisit doctors = new DCRDoctorVisit();
                doctors.setDoctor_Code(cursor.getString(columnDoctorCode));
                doctors.setDoctor_Region_Code(cursor.getString(columnDoctorRegionCode));
                doctors.setDCR_Actual_Date(cursor.getString(columnActualDate));
                doctors.setDoctor_Name(cursor.getString(columnDoctorName));
                doctors.setUser_Code(userCode);
                doctors.setDelete_Source("ANDROID");
                lstEdDoctor.add(doctors);
            } while (cursor.moveToNext());
        }
        return lstEdDoctor;
    }



    /**
     * Same insert as insertCustomerProductMappingDetails, but the outcome is reported through
     * insertUpdateDeleteDayWiseAssetsCB. That listener must be set with SetInsertUpdateDeleteCB
     * first, since both branches call it without a null check.
     */
    public void insertCustomerProductMappingDetailSync(List<ProductsListModel> lstDoctorProductDetails) {
        int nResultCount;
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            nResultCount = 0;
            for (ProductsListModel dcrDoctorProduct : lstDoctorProductDetails) {
                values.clear();

                values.put("Product_Code", dcrDoctorProduct.getProduct_Code());
                values.put("Customer_Code", dcrDoctorProduct.getDoctor_Code());
                values.put("Customer_Region_Code", dcrDoctorProduct.getDoctor_Region_Code());
                values.put("Product_Name", dcrDoctorProduct.getProduct_Name());
                values.put("Brand_Name", dcrDoctorProduct.getBrand_Name());
                // As in the other mapping writers, a priority of 0 becomes 9999 both in the stored
                // row and in the caller's object.
                if (dcrDoctorProduct.getPriority_Order() == 0) {
                    dcrDoctorProduct.setPriority_Order(9999);
                    values.put("Priority_Order", dcrDoctorProduct.getPriority_Order());
                } else {
                    values.put("Priority_Order", dcrDoctorProduct.getPriority_Order());
                }

                mSQLiteDatabase.insert("mst_Doctor_Product_Mapping", null, values);
                // Counts insert calls, not successful inserts. insert returns -1 rather than
                // throwing, so a failed row still adds 1. Example: three items with one failing
                // insert still report 3.
                nResultCount = nResultCount + 1;
            }
            // The success callback runs before the finally block closes the connection, on the
            // thread that called this method.
            insertUpdateDeleteDayWiseAssetsCB.getInsertUpdateDeleteDayWiseAssetsSuccessCB(nResultCount);
        } catch (Exception e) {
            e.printStackTrace();
            // No transaction is used, so rows inserted before the exception stay in the table. The
            // listener gets the exception message.
            insertUpdateDeleteDayWiseAssetsCB.getInsertUpdateDeleteDayWiseAssetsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Newer-model variant of the sync insert. It also stores the two prescription counts, but
     * writes neither Ref_Type nor Mapped_Region_Code. getDoctorProductMappingDetails compares both
     * of those columns for equality, so it does not match rows written here.
     */
    public void insertCustomerProductMappingDetailSyncNew(List<DPMDoctorDetailsModel.lstDPMDoctorandProducts> lstDoctorProductDetails) {
        int nResultCount;
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            nResultCount = 0;
            for (DPMDoctorDetailsModel.lstDPMDoctorandProducts latlDoctorProductmodel : lstDoctorProductDetails) {
                values.clear();

                values.put("Product_Code", latlDoctorProductmodel.getProduct_Code());
                values.put("Customer_Code", latlDoctorProductmodel.getCustomer_Code());
                values.put("Customer_Region_Code", latlDoctorProductmodel.getCustomer_Region_Code());
                values.put("Product_Name", latlDoctorProductmodel.getProduct_Name());
                values.put("Brand_Name", latlDoctorProductmodel.getBrand_Name());
                // The prescription columns take Support_Quantity and Potential_Quantity directly,
                // in the same way insertCustomerProductMappingDetailsNew fills its two
                // prescription keys.
                values.put("No_Of_Prescriptions", latlDoctorProductmodel.getSupport_Quantity());
                values.put("Potential_Prescriptions", latlDoctorProductmodel.getPotential_Quantity());
                if (latlDoctorProductmodel.getProduct_Priority_No() == 0) {
                    latlDoctorProductmodel.setProduct_Priority_No(9999);
                    values.put("Priority_Order", latlDoctorProductmodel.getProduct_Priority_No());
                } else {
                    values.put("Priority_Order", latlDoctorProductmodel.getProduct_Priority_No());
                }
                mSQLiteDatabase.insert("mst_Doctor_Product_Mapping", null, values);
                nResultCount = nResultCount + 1;
            }
            insertUpdateDeleteDayWiseAssetsCB.getInsertUpdateDeleteDayWiseAssetsSuccessCB(nResultCount);
        } catch (Exception e) {
            e.printStackTrace();
            insertUpdateDeleteDayWiseAssetsCB.getInsertUpdateDeleteDayWiseAssetsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes the mapping rows of one customer region. execSQL binds regionCode to the ?
     * placeholder, so the code is never spliced into the SQL text.
     */
    public void deleteDoctorMappingProducts(String regionCode) {
        String deleteQuery = "";
        deleteQuery = "Delete from  mst_Doctor_Product_Mapping where Customer_Region_Code=?";

        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(deleteQuery, new Object[]{regionCode});

        } catch (Exception ex) {
            Log.d("Get Customer Error", ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the products mapped to one customer, limited to the given Ref_Type and to rows
     * mapped from the user's own region, which is read from preferences. Lowest Priority_Order
     * comes first. String.valueOf turns a null argument into the text "null", so a null code
     * matches no row instead of failing the bind.
     */
    public List<ProductsListModel> getDoctorProductMappingDetails(String customerCode, String customerregionCode , String customerType) {
        List<ProductsListModel> dcrDoctorProductList = new ArrayList<ProductsListModel>();

        String selectQuery = "SELECT * FROM mst_Doctor_Product_Mapping MCP" +
                " WHERE  Customer_Code= ?" +
                " AND Customer_Region_Code = ?" +
                "  And  Mapped_Region_Code =? "+
                " And Ref_Type=?"+
                " Order BY  MCP.Priority_Order ASC";
        // Argument order follows the placeholders: customer code, customer region, mapped region
        // from preferences, then customerType, which is compared with Ref_Type.
        String[] selectionArgs = new String[]{
                String.valueOf(customerCode),
                String.valueOf(customerregionCode),
                String.valueOf(PreferenceUtils.getRegionCode(mContext)),
                String.valueOf(customerType)};
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            Log.d("Customer Personal Query", selectQuery);
            cursor = mSQLiteDatabase.rawQuery(selectQuery, selectionArgs);
            dcrDoctorProductList = getDoctorProductDetailsCursor(cursor);
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrDoctorProductList;
    }

    /**
     * Maps rows to ProductsListModel objects, including _id as the model id. A null or empty
     * cursor gives an empty list.
     */
    private List<ProductsListModel> getDoctorProductDetailsCursor(Cursor cursor) {
        List<ProductsListModel> dcrDoctorProductList = new ArrayList<ProductsListModel>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnSno = cursor.getColumnIndex("_id");
            int dimColumnDoctor_Code = cursor.getColumnIndex("Customer_Code");
            int dimColumnDoctor_Region_Code = cursor.getColumnIndex("Customer_Region_Code");
            int dimColumnPriority_Order = cursor.getColumnIndex("Priority_Order");
            int columnProduct_Name = cursor.getColumnIndex("Product_Name");
            int columnProduct_Code = cursor.getColumnIndex("Product_Code");
            int dimColumnBrand_Name = cursor.getColumnIndex("Brand_Name");
            int columnPriority_Order = cursor.getColumnIndex("Priority_Order");
            int columnSupport_Quantity = cursor.getColumnIndex("Support_Quantity");
            int columnPotential_Quantity = cursor.getColumnIndex("Potential_Quantity");
            int dimColumnppt_id = cursor.getColumnIndex("Product_Short_Name");
            do {
                ProductsListModel dcrDoctorProduct = new ProductsListModel();
                dcrDoctorProduct.setId(cursor.getInt(columnSno));
                dcrDoctorProduct.setDoctor_Code(cursor.getString(dimColumnDoctor_Code));
                dcrDoctorProduct.setDoctor_Region_Code(cursor.getString(dimColumnDoctor_Region_Code));
                dcrDoctorProduct.setPriority_Order(cursor.getInt(dimColumnPriority_Order));
                dcrDoctorProduct.setBrand_Name(cursor.getString(dimColumnBrand_Name));
                dcrDoctorProduct.setPriority_Order(cursor.getInt(columnPriority_Order));
                dcrDoctorProduct.setProduct_Code(cursor.getString(columnProduct_Code));
                dcrDoctorProduct.setProduct_Name(cursor.getString(columnProduct_Name));
                // The quantity columns are read crosswise: Support_Quantity goes into the
                // potential field and Potential_Quantity into the support field. This reverses the
                // crosswise write in insertCustomerProductMappingDetailsNew.
                dcrDoctorProduct.setPotential_Quantity(cursor.getString(columnSupport_Quantity));
                dcrDoctorProduct.setSupport_Quantity(cursor.getString(columnPotential_Quantity));
                dcrDoctorProduct.setProduct_Short_Name(cursor.getString(dimColumnppt_id));

                dcrDoctorProductList.add(dcrDoctorProduct);
            } while (cursor.moveToNext());
        }
        return dcrDoctorProductList;
    }

    /**
     * Replaces the whole asset header table with lstDA. After the connection closes, the finally
     * block calls deleteUnusedDownloadedAssets. There is no transaction, so a failure midway
     * leaves the table holding only the rows inserted before it.
     */
    public void DAHeaderBulkInsert(List<DigitalAssets> lstDA) {
        try {
            DBConnectionOpen();
            // The table is emptied first because DA_Code is the primary key; re-inserting a code
            // that is still present would make insert return -1 for that asset.
            mSQLiteDatabase.delete("mst_Asset_Header", null, null);
            ContentValues cv = new ContentValues();
            for (DigitalAssets da : lstDA) {
                cv.clear();
                cv.put("DA_Code", da.getDA_Code());
                cv.put("DA_Description", da.getDA_Description());
                cv.put("DA_Name", da.getDA_Name());
                cv.put("DA_Size_in_MB", da.getDA_Size_In_MB());
                cv.put("Is_Downloadable", da.getIs_Downloadable());
                cv.put("Is_Viewable", da.getIs_Viewable());
                cv.put("Is_Shareable", da.getIs_Shareable());
                cv.put("Thumbnail_URL", da.getDA_Thumbnail_URL());
                cv.put("Is_Downloaded", da.getIs_Downloaded());
                cv.put("DA_FileName", da.getDA_FileName());
                cv.put("Effective_From", da.getFromDate());
                // SQLite matches column names without regard to case, so EFFECTIVE_TO here and
                // Effective_To elsewhere name the same column. The dates come from getFromDate and
                // getToDate, while insertOrUpdateDAHeader uses getEffective_From and
                // getEffective_To.
                cv.put("EFFECTIVE_TO", da.getToDate());
                cv.put("Doc_Type", da.getDA_Type());
                cv.put("Number_Of_Parts", da.getNumber_Of_Parts());
                cv.put("DA_Online_URL", da.getDA_Online_URL());
                cv.put("DA_Offline_URL", da.getDA_Offline_URL());
                cv.put("Total_Duration_in_Seconds", da.getTotal_Duration_in_Seconds());
                cv.put("Html_Start_Page", da.getHtml_Start_Page());
                cv.put("Story_Id", da.getStory_Id());
                // Entity_Type comes from the item's Asset_For value. getDAFromDB keeps a row when
                // this equals the requested type or is 'ALL', comparing without case.
                cv.put("Entity_Type",da.getAsset_For());

                long nRow = mSQLiteDatabase.insert("mst_Asset_Header", null, cv);
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
            // deleteUnusedDownloadedAssets opens its own connection after this one is closed. It
            // runs even when the inserts failed, pruning against whatever the header table now
            // holds.
            deleteUnusedDownloadedAssets();
        }
    }

    /**
     * Flattens each asset's nested product list into rows. The parent's DA_Code and DA_Name are
     * paired with each child's brand, product and active status. Assets whose list is null or
     * empty add no rows.
     */
    public void DAProductMappingBulkInsert(List<DigitalAssets> lstDA) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Asset_Product_Mapping", null, null);
            ContentValues cv = new ContentValues();
            for (DigitalAssets da : lstDA) {
                if (da.getLstAssetProductMapping() != null && da.getLstAssetProductMapping().size() > 0) {
                    for (DigitalAssets dapm : da.getLstAssetProductMapping()) {
                        cv.clear();
                        cv.put("DA_Code", da.getDA_Code());
                        cv.put("DA_Name", da.getDA_Name());
                        cv.put("Brand_Code", dapm.getBrand_Code());
                        cv.put("Brand_Name", dapm.getBrand_Name());
                        // The key has a trailing space. It becomes whitespace inside the INSERT
                        // column list, which SQLite ignores, so the value lands in Product_Name.
                        cv.put("Product_Name ", dapm.getProduct_Name());
                        cv.put("Product_Code", dapm.getProduct_Code());
                        cv.put("Active_Status", dapm.getActive_Status());

                        long nRow = mSQLiteDatabase.insert("mst_Asset_Product_Mapping", null, cv);
                    }
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Replaces all tag rows, one row per list item. Tag_Type receives the tag name, Tag_Value the
     * tag value and Tag_Code the tag code.
     */
    public void DATagDetailsBulkInsert(List<DigitalAssets> lstDA) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Asset_Tag_Details", null, null);
            ContentValues cv = new ContentValues();
            for (DigitalAssets da : lstDA) {
                cv.clear();
                cv.put("DA_Code", da.getDA_Code());
                cv.put("Tag_Code", da.getDA_Tag_Code());
                cv.put("Tag_Type", da.getDA_Tag_Name());
                cv.put("Tag_Value", da.getDA_Tag_Value());

                long nRow = mSQLiteDatabase.insert("mst_Asset_Tag_Details", null, cv);
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Requests the asset header list for the given company, user, region and user type. Nothing is
     * stored here: the list goes to getDigitalAssetDataSuccessCB, and the caller decides what to
     * insert.
     */
    public void getDigitalAssetHeaderService(String companyCode, String userCode, String regionCode, String userTypeCode, int companyId, int utcOffset) {
        // Without a network the failure callback fires at once with "No Network", before this
        // method returns.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            DAParameters daParam = new DAParameters();
            daParam.setCompanyCode(companyCode);
            daParam.setUserCode(userCode);
            daParam.setRegionCode(regionCode);
            daParam.setUserTypeCode(userTypeCode);
            daParam.setCompanyId(companyId);
            daParam.setUtcOffset(utcOffset);


            // The Call is kept in callAssetHeaderList, so cancelAssetService can stop this request
            // while it is in flight.
            callAssetHeaderList = assetService.getAssetHeaderListV1(daParam);

            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                // Runs when the server answers. Retrofit gives a null body for non-2xx replies as
                // well as for empty ones, so both end in the "response null - No Records" branch.
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> daResponse = response.body();
                    if (daResponse != null) {
                        // Status 1 is the only success value. Any other status becomes a message
                        // built from the status and the server text; for example, status 0 with
                        // message M gives "status - 0, Message : M".
                        if (daResponse.getStatus() == 1) {
                            List<DigitalAssets> result = daResponse.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(result);
                        } else {
                            String msg = "status - " + daResponse.getStatus() + ", Message : " + daResponse.getMessage();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                    }
                }

                // Runs on transport errors and also when the call is cancelled, since Retrofit
                // reports cancellation through onFailure. The listener gets "onFailure :" followed
                // by the throwable's message.
                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }
    }

    /**
     * Fetches share links for one asset in a given language. The Call replaces
     * callAssetHeaderList, so it becomes the request that cancelAssetService would cancel.
     */
    public void getAssetShareDetailsFromService(String CompanyCode, String userCode, String regionCode, String userTypeCode, String assetCode, String languageCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            callAssetHeaderList = assetService.getAssetShareDetails(CompanyCode, regionCode, userCode, userTypeCode, assetCode, languageCode);

            // Results arrive as DigitalAssetShare items. On status 1 the whole list goes to
            // getDigitalAssetLinkSuccessCB; other statuses and a null body go to
            // getDigitalAssetShareFailureCB.
            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssetShare>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssetShare>> call, Response<APIResponse<DigitalAssetShare>> response) {

                    APIResponse<DigitalAssetShare> daResponse = response.body();
                    if (daResponse != null) {
                        if (daResponse.getStatus() == 1) {
                            List<DigitalAssetShare> result = daResponse.getResult();
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetLinkSuccessCB(result);
                        } else {
                            String msg = "status - " + daResponse.getStatus() + ", Message : " + daResponse.getMessage();
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssetShare>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }
    }

    /**
     * Sends a share request built by the caller and reports the outcome as text through the share
     * listener. The call replaces callAssetHeaderList.
     */
    public void SendAssetDetailsToWhatsApp(DigitalAssetShare digitalAssetShareWhatsApp) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            callAssetHeaderList = assetService.SendAssetDetailsToWhatsApp(digitalAssetShareWhatsApp);

            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    // A null body, which also covers non-2xx replies, reports "response null - No
                    // Records" to the share failure callback.
                    APIResponse<DigitalAssets> daResponse = response.body();
                    if (daResponse != null) {
                        // A status of 1 goes to the share success callback and any other status to
                        // the failure callback, each with the server message.
                        if (daResponse.getStatus() == 1) {
                            daResponse.getResult();
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareSuccessCB(daResponse.getMessage());
                        } else {
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(daResponse.getMessage());
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                }
            });
        } else {
            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB("No Network");
        }
    }

    /**
     * Same flow as the send method above, against the mail endpoint. Success and failure both
     * carry the server message, and the call also replaces callAssetHeaderList.
     */
    public void SendAssetDetailsToMail(DigitalAssetShare sharetoMail) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            callAssetHeaderList = assetService.SendAssetDetailsToMail(sharetoMail);

            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> daResponse = response.body();
                    if (daResponse != null) {
                        // As with the WhatsApp send, status 1 goes to the success callback and any
                        // other answer to the failure callback, with the server message.
                        if (daResponse.getStatus() == 1) {
                            daResponse.getResult();
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareSuccessCB(daResponse.getMessage());

                        } else {

                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(daResponse.getMessage());
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                }
            });
        } else {
            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB("No Network");
        }
    }

    /**
     * Fetches the products mapped to one asset in a region and passes the list to the general
     * asset listener without storing it. The call replaces callAssetHeaderList.
     */
    public void getDigitalAssetProductMappingService(String daCode, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            callAssetHeaderList = assetService.getDigitalAssetMappingProducts(daCode, regionCode);

            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> daResponse = response.body();
                    if (daResponse != null) {
                        if (daResponse.getStatus() == 1) {
                            List<DigitalAssets> result = daResponse.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(result);
                        } else {
                            String msg = "status - " + daResponse.getStatus() + ", Message : " + daResponse.getMessage();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }
    }

    /**
     * Cancels only the request currently held in callAssetHeaderList; other requests keep running.
     * A cancelled enqueued call ends in its own onFailure handler.
     */
    public void cancelAssetService() {
        if (callAssetHeaderList != null)
            callAssetHeaderList.cancel();
    }



    /**
     * Sends the same parameters as the header request to the detail-list endpoint. The Call lives
     * only in this method, so cancelAssetService cannot stop it.
     */
    public void getDigitalAssetDetailListService(final String companyCode, String userCode, String regionCode, String userTypeCode, final int companyId, int utcOffset) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            DAParameters mParameter = new DAParameters();
            mParameter.setCompanyCode(companyCode);
            mParameter.setUserCode(userCode);
            mParameter.setRegionCode(regionCode);
            mParameter.setUserTypeCode(userTypeCode);
            mParameter.setCompanyId(companyId);
            mParameter.setUtcOffset(utcOffset);

            // enqueue returns at once. The response or failure arrives later through the anonymous
            // callback, which reports to getDigitalAssetAPIListenerCB.
            Call<APIResponse<DigitalAssets>> mCall = mService.getAssetDetailsListV1(mParameter);
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("status - " + mDigitalAssetDrdRegionDataObject.getStatus() + ", Message : " + mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    } else {
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("onFailure :" + t.getMessage());
                }

            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }

    }


    /**
     * Images-list request with the same parameters. The failure text is either the server message
     * or the fixed "FAILURE". When the body is null, neither callback is called.
     */
    public void getDigitalAssetImagesListService(final String companyCode, String userCode, String regionCode, String userTypeCode, final int companyId, int utcOffset) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            DAParameters mParameter = new DAParameters();
            mParameter.setCompanyCode(companyCode);
            mParameter.setUserCode(userCode);
            mParameter.setRegionCode(regionCode);
            mParameter.setUserTypeCode(userTypeCode);
            mParameter.setCompanyId(companyId);
            mParameter.setUtcOffset(utcOffset);

            Call<APIResponse<DigitalAssets>> mCall = mService.getAssetImagesListV1(mParameter);
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
        }
    }


    /**
     * Posts a DCRParameterV59 to the customer-wise analytics endpoint and passes the returned
     * records to the general listener. Error texts follow the same "status -", "response null" and
     * "onFailure :" scheme as the header fetch.
     */
    public void getCustomerWiseAnalyticsDetails(DCRParameterV59 mParameter) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            Call<APIResponse<DigitalAssets>> mCall = mService.getCustomerWiseAnalyticsDetails(mParameter);
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("status - " + mDigitalAssetDrdRegionDataObject.getStatus() + ", Message : " + mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    } else {
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("onFailure :" + t.getMessage());
                }

            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }

    }

    /**
     * Same handling as getCustomerWiseAnalyticsDetails; only the service method,
     * getCustomerWiseAnalyticsDetailsV2, differs.
     */
    public void getCustomerWiseAnalyticsDetailsV2(DCRParameterV59 mParameter) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            Call<APIResponse<DigitalAssets>> mCall = mService.getCustomerWiseAnalyticsDetailsV2(mParameter);
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("status - " + mDigitalAssetDrdRegionDataObject.getStatus() + ", Message : " + mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    } else {
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("onFailure :" + t.getMessage());
                }

            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }

    }

    /**
     * Fetches the assets of one date from the server. Non-success statuses pass the bare server
     * message. A null body calls neither callback, and transport failure and no network report
     * "FAILURE".
     */
    public void getDigitalAssetForSelectedDate(final String companyCode, String userCode, String regionCode, String selectedDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            // The service receives its arguments in the order userCode, companyCode, regionCode,
            // selectedDate, which differs from this method's own parameter order.
            Call<APIResponse<DigitalAssets>> mCall = mService.getDigitalAssetForSelectedDate(userCode, companyCode, regionCode, selectedDate);
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
        }
    }


    /**
     * Registers the general listener. It must run before any fetch or database method that reports
     * through getDigitalAssetAPIListenerCB.
     */
    public void setGetDigitalAssetAPIListenerCB(GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB) {
        this.getDigitalAssetAPIListenerCB = getDigitalAssetAPIListenerCB;
    }

    /**
     * Registers the share listener used by getAssetShareDetailsFromService and the two send
     * methods.
     */
    public void setGetDigitalAssetShareAPIListenerCB(GetDigitalAssetShareAPIListenerCB getDigitalAssetShareAPIListenerCB) {
        this.getDigitalAssetShareAPIListenerCB = getDigitalAssetShareAPIListenerCB;
    }

    /**
     * Sqlite Operation
     */
    public void DAPartsBulkInsert(List<DigitalAssets> mDigitalAssetList) {
        // Replaces all part rows, one row per list item. Each part keeps its asset code, start and
        // end times and total duration in seconds.
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Asset_Parts", null, null);
            ContentValues mContentValues = new ContentValues();
            for (DigitalAssets mDigitalAssets : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDigitalAssets.getDA_Code());
                // The part id and name come from the item's image id and image name fields.
                mContentValues.put("Part_Id", mDigitalAssets.getImage_Id());
                mContentValues.put("Part_Name", mDigitalAssets.getImage_Name());
                mContentValues.put("Start_Time", mDigitalAssets.getStart_Time());
                mContentValues.put("End_Time", mDigitalAssets.getEnd_Time());
                mContentValues.put("Total_Duration_in_Seconds", mDigitalAssets.getTotal_Duration_in_Seconds());

                long _rowCount = mSQLiteDatabase.insert("mst_Asset_Parts", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }



    /**
     * Replaces all video download rows: one row per item with its asset code, encoding preset, and
     * file size taken from DA_Size_In_MB.
     */
    public void DAVideoDownloadBulkInsert(List<DigitalAssets> mDigitalAssetList) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Video_File_Download_info", null, null);
            ContentValues mContentValues = new ContentValues();
            for (DigitalAssets mDigitalAssets : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDigitalAssets.getDA_Code());
                mContentValues.put("Encoding_Preset", mDigitalAssets.getEnCoding_Preset());
                mContentValues.put("File_Size", mDigitalAssets.getDA_Size_In_MB());

                long _rowCount = mSQLiteDatabase.insert("mst_Video_File_Download_info", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Replaces all preset rows, one per item. No DA_Code is stored, so a preset is identified only
     * by its source type, encoding preset and document type.
     */
    public void DAPresetBulkInsert(List<DigitalAssets> mDigitalAssetList) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Asset_preset", null, null);
            ContentValues mContentValues = new ContentValues();
            for (DigitalAssets mDigitalAssets : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("Source_Type", mDigitalAssets.getSource_Type());
                mContentValues.put("Encoding_Preset", mDigitalAssets.getEnCoding_Preset());
                mContentValues.put("Doc_Type", mDigitalAssets.getDA_Type());

                long _rowCount = mSQLiteDatabase.insert("mst_Asset_preset", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces all summary rows with the given list. The customer region, MDL, speciality and
     * category come from the item's general getters (getRegion_Code, getMDL_Number and so on), not
     * from the Customer_* getters used by the details writer.
     */
    public void DAAnalyticsSummaryBulkInsert(List<DigitalAssets> mDigitalAssetList) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_Asset_Analytics_Summary", null, null);
            ContentValues mContentValues = new ContentValues();
            for (DigitalAssets mDigitalAsset : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDigitalAsset.getDA_Code());
                mContentValues.put("Played_Time_Duration", mDigitalAsset.getPlayed_Time_Duration());
                mContentValues.put("Played_DateTime", mDigitalAsset.getPlayed_DateTime());
                mContentValues.put("Time_Zone", mDigitalAsset.getTime_Zone());
                mContentValues.put("is_Preview", mDigitalAsset.getIsPreview());
                mContentValues.put("is_Synced", mDigitalAsset.getIsSynced());
                mContentValues.put("Synced_DateTime", mDigitalAsset.getSyncedDateTime());
                mContentValues.put("Customer_Code", mDigitalAsset.getCustomer_Code());
                mContentValues.put("Customer_Region_Code", mDigitalAsset.getRegion_Code());
                mContentValues.put("Customer_MDL_Number", mDigitalAsset.getMDL_Number());
                mContentValues.put("Customer_Speciality_Name", mDigitalAsset.getSpeciality_Name());
                mContentValues.put("Customer_Category_Name", mDigitalAsset.getCategory_Name());
                mContentValues.put("Customer_Category_Code", mDigitalAsset.getCategory_Code());
                mContentValues.put("Customer_Speciality_Code", mDigitalAsset.getSpeciality_Code());
                mContentValues.put("Customer_Name", mDigitalAsset.getCustomer_Name());

                long _rowCount = mSQLiteDatabase.insert("tran_Asset_Analytics_Summary", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces all analytics detail rows with the given list. Before inserting, it saves the first
     * item's Max_Customer_Detailed_Id to preferences.
     */
    public void DAAnalyticsDetailsBulkInsert(List<DigitalAssets> mDigitalAssetList) {

        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_Asset_Analytics_Details", null, null);
            ContentValues mContentValues = new ContentValues();
            if (mDigitalAssetList != null) {
                if (mDigitalAssetList.size() > 0) {
                    // Only the first item's value is saved. An empty list leaves the stored
                    // preference as it was.
                    PreferenceUtils.setMaxCustomerDetailedId(mContext, mDigitalAssetList.get(0).getMax_Customer_Detailed_Id());
                }
            }


            for (DigitalAssets mDigitalAsset : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDigitalAsset.getDA_Code());
                mContentValues.put("Played_Time_Duration", mDigitalAsset.getPlayed_Time_Duration());
                mContentValues.put("Detailed_DateTime", mDigitalAsset.getDetailed_DateTime());
                mContentValues.put("Time_Zone", mDigitalAsset.getTime_Zone());
                mContentValues.put("is_Preview", mDigitalAsset.getIsPreview());
                mContentValues.put("is_Synced", mDigitalAsset.getIsSynced());
                mContentValues.put("Synced_DateTime", mDigitalAsset.getSyncedDateTime());
                mContentValues.put("Customer_Code", mDigitalAsset.getCustomer_Code());
                mContentValues.put("Customer_Region_Code", mDigitalAsset.getCustomer_Region_Code());
                mContentValues.put("Part_Id", mDigitalAsset.getPart_Id());
                mContentValues.put("Part_URL", mDigitalAsset.getPart_URL());
                mContentValues.put("SessionId", mDigitalAsset.getSessionId());
                mContentValues.put("Detailed_StartTime", mDigitalAsset.getDetailed_StartTime());
                mContentValues.put("Detailed_EndTime", mDigitalAsset.getDetailed_EndTime());
                mContentValues.put("Player_Start_Time", mDigitalAsset.getPlayer_Start_Time());
                mContentValues.put("Player_End_Time", mDigitalAsset.getPlayer_End_Time());
                mContentValues.put("Sur_Name", mDigitalAsset.getSur_Name());
                mContentValues.put("Local_Area", mDigitalAsset.getLocal_Area());
                mContentValues.put("PlayMode", mDigitalAsset.getPlayMode());
                mContentValues.put("Like", mDigitalAsset.getLike());
                mContentValues.put("Rating", mDigitalAsset.getRating());
                mContentValues.put("Latitude", mDigitalAsset.getLattitude());
                mContentValues.put("Longitude", mDigitalAsset.getLongitude());
                mContentValues.put("Customer_MDL_Number", mDigitalAsset.getCustomer_MDL_Number());
                mContentValues.put("Customer_Speciality_Name", mDigitalAsset.getCustomer_Speciality_Name());
                mContentValues.put("Customer_Category_Name", mDigitalAsset.getCustomer_Category_Name());
                mContentValues.put("Customer_Category_Code", mDigitalAsset.getCustomer_Category_Code());
                mContentValues.put("Customer_Speciality_Code", mDigitalAsset.getCustomer_Speciality_Code());
                mContentValues.put("Customer_Name", mDigitalAsset.getCustomer_Name());
                mContentValues.put("Customer_Detailed_Id", mDigitalAsset.getCustomer_Detailed_Id());

                long _rowCount = mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Appends DCR asset rows. It first empties the table only when delete is true, so false adds
     * to the rows already there.
     */
    public void daDCRDataBulkInsert(final List<DigitalAssets> daDCRList, boolean delete) {

        try {
            DBConnectionOpen();
            /*** Removing all data from the table Before insert ***/
            if (delete) {
                mSQLiteDatabase.delete("tran_DCR_DA_Data", null, null);
            }
            ContentValues mContentValues = new ContentValues();

            for (DigitalAssets mDCR_DA_Data : daDCRList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDCR_DA_Data.getDA_Code());
                mContentValues.put("DCR_Id", mDCR_DA_Data.getDCRId());
                mContentValues.put("Visit_Id", mDCR_DA_Data.getVisit_Id());
                mContentValues.put("DCR_Visit_Code", mDCR_DA_Data.getDCR_Visit_Code());
                mContentValues.put("DCR_Date", mDCR_DA_Data.getDCR_Date());
                mContentValues.put("Doctor_Code", mDCR_DA_Data.getCustomer_Code());
                mContentValues.put("Doctor_Region_Code", mDCR_DA_Data.getRegion_Code());
                // Total_Played_Time is taken from Played_Time_Duration, No_Of_Parts_Viewed from
                // Number_Of_Parts, and the doctor's codes from the item's customer and region
                // codes.
                mContentValues.put("Total_Played_Time", mDCR_DA_Data.getPlayed_Time_Duration());
                mContentValues.put("No_Of_Parts_Viewed", mDCR_DA_Data.getNumber_Of_Parts());
                mContentValues.put("DA_Name", mDCR_DA_Data.getDA_Name());
                mContentValues.put("Doc_Type", mDCR_DA_Data.getDA_Type());


                long _rowCount = mSQLiteDatabase.insert("tran_DCR_DA_Data", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Lists the assets in force today for an entity type and passes them to mGetDA. A row
     * qualifies when today lies between Effective_From and EFFECTIVE_TO inclusive, and its
     * Entity_Type equals entityTypeCode or is 'ALL'. COLLATE NOCASE makes 'all' or 'All' match as
     * well.
     */
    public void getDAFromDB(String entityTypeCode) {
        try {
            DBConnectionOpen();
            ArrayList<DigitalAssets> mDigitalAssets;
            // DATE() returns YYYY-MM-DD text, and the bounds are compared as text against it. The
            // check therefore relies on DateHelper.getCurrentDate producing that same form.
            // DA_Offline_URL comes from the LEFT JOINed download table, not from the header's own
            // column.
            String query = "select " +
                    "header.DA_Code," +
                    " header.DA_Name," +
                    " header.Doc_Type," +
                    "header.Is_Downloadable, " +
                    "header.Is_Viewable, " +
                    "header.Is_Shareable, " +
                    "header.Thumbnail_URL, " +
                    "header.Doc_Type, " +
                    "header.DA_Size_in_MB, " +
                    "header.Is_Downloaded, " +
                    "header.DA_FileName, " +
                    "header.Effective_From, " +
                    "header.EFFECTIVE_TO, " +
                    "header.DA_Description, " +
                    "header.Number_Of_Parts, " +
                    "header.DA_Online_URL, " +
                    "da.DA_Offline_URL, " +
                    "header.Total_Duration_in_Seconds , " +
                    "header.Html_Start_Page" +
                    " from mst_Asset_Header AS header " +
                    "LEFT JOIN tran_downloaded_Assets AS da ON header.DA_Code = da.DA_Code " +
                    "WHERE DATE(Effective_From)<='" + DateHelper.getCurrentDate() + "' AND DATE(EFFECTIVE_TO) >='"
                    + DateHelper.getCurrentDate() + "'AND (header.Entity_Type=? COLLATE NOCASE OR header.Entity_Type='ALL' COLLATE NOCASE)";

            // entityTypeCode is bound through ?, while the date is spliced into the SQL text.
            // String.valueOf turns a null type into "null", which matches only a stored "null" or
            // the 'ALL' rows.
            mDigitalAssets = getDAFromCursor(mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(entityTypeCode)}));
            // The success callback runs inside the try. An exception thrown by the listener itself
            // is therefore caught and reported again through getDAFailure.
            mGetDA.getDASuccess(mDigitalAssets);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDA.getDAFailure(e.toString());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Returns one row per Brand_Code mapped to the asset. With SELECT * and GROUP BY, SQLite takes
     * the other columns of each group from one of its rows. If the query throws, the result is
     * null, not an empty list.
     */
    public List<DigitalAssets> getBrandNameForTheAsset(int DACode) {
        List<DigitalAssets> digitalAssetList = null;
        String query = "select * from mst_Asset_Product_Mapping where DA_Code = " + DACode + " group by Brand_Code";
        try {
            DBConnectionOpen();
            digitalAssetList = getDABrandFromCursor(mSQLiteDatabase.rawQuery(query, null));
        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
        return digitalAssetList;
    }


    /**
     * Returns the tag rows of one asset that carry the given Tag_Code. The id is concatenated into
     * the SQL as a number, while TagCode is bound.
     */
    public List<DigitalAssets> getCustomerSpecialityAndCategoryTagWithDACode(int id, String TagCode) {
        List<DigitalAssets> mAssetFilterList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = "Select * from mst_Asset_Tag_Details where Tag_Code=? And DA_Code=" + id;

            mAssetFilterList = getTagDetails(mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(TagCode)}));
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return mAssetFilterList;
    }

    /**
     * Cursor reader for tag rows. If an exception occurs midway, it is logged and the rows read so
     * far are returned.
     */
    public ArrayList<DigitalAssets> getTagDetails(Cursor cursor) {
        ArrayList<DigitalAssets> mAssets = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int DA_Code = cursor.getColumnIndex("DA_Code");
                        int TagValue = cursor.getColumnIndex("Tag_Value");
                        int Tag_Type = cursor.getColumnIndex("Tag_Type");
                        DigitalAssets mDigitalAssetModel = new DigitalAssets();
                        mDigitalAssetModel.setDA_Code(cursor.getInt(DA_Code));
                        mDigitalAssetModel.setDA_Tag_Value(cursor.getString(TagValue));
                        mDigitalAssetModel.setTag_Type(cursor.getString(Tag_Type));
                        mAssets.add(mDigitalAssetModel);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        return mAssets;
    }


    /**
     * Shared reader for header queries (getDAFromDB, loadDABasedOnDACode, loadBulkDAList). It
     * needs their column names: getColumnIndex returns -1 for a missing column, the getter then
     * throws, and the rows built before that point are returned.
     */
    public ArrayList<DigitalAssets> getDAFromCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mDALst = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int DA_Code = cursor.getColumnIndex("DA_Code");
                    int DA_Name = cursor.getColumnIndex("DA_Name");
                    int Doc_Type = cursor.getColumnIndex("Doc_Type");
                    int Is_Downloadable = cursor.getColumnIndex("Is_Downloadable");
                    int Is_Viewable = cursor.getColumnIndex("Is_Viewable");
                    int Is_Shareable = cursor.getColumnIndex("Is_Shareable");
                    int DA_Thumbnail_URL = cursor.getColumnIndex("Thumbnail_URL");
                    int DA_Size_in_MB = cursor.getColumnIndex("DA_Size_in_MB");
                    int Is_Downloaded = cursor.getColumnIndex("Is_Downloaded");
                    int DA_FileName = cursor.getColumnIndex("DA_FileName");
                    int Effective_From = cursor.getColumnIndex("Effective_From");
                    int Effective_To = cursor.getColumnIndex("EFFECTIVE_TO");
                    int DA_Description = cursor.getColumnIndex("DA_Description");
                    int Number_Of_Parts = cursor.getColumnIndex("Number_Of_Parts");
                    int DA_Online_URL = cursor.getColumnIndex("DA_Online_URL");
                    // The offline URL index resolves to the download table's column in the joined
                    // queries, so an asset without a download row gets null here.
                    int DA_Offline_URL = cursor.getColumnIndex("DA_Offline_URL");
                    int Total_Duration_in_Seconds = cursor.getColumnIndex("Total_Duration_in_Seconds");
                    int Html_Start_Page = cursor.getColumnIndex("Html_Start_Page");


                    DigitalAssets mDAObj = new DigitalAssets();
                    mDAObj.setDA_Code(cursor.getInt(DA_Code));
                    mDAObj.setDA_Name(cursor.getString(DA_Name));
                    mDAObj.setDA_Type(cursor.getInt(Doc_Type));
                    mDAObj.setIs_Downloadable(cursor.getInt(Is_Downloadable));
                    mDAObj.setIs_Viewable(cursor.getInt(Is_Viewable));
                    mDAObj.setIs_Shareable(cursor.getInt(Is_Shareable));
                    mDAObj.setDA_Thumbnail_URL(cursor.getString(DA_Thumbnail_URL));
                    // DA_Size_in_MB is read as a float, since the column is declared DECIMAL and
                    // holds fractional sizes.
                    mDAObj.setDA_Size_In_MB(cursor.getFloat(DA_Size_in_MB));
                    mDAObj.setIs_Downloaded(cursor.getInt(Is_Downloaded));
                    mDAObj.setDA_FileName(cursor.getString(DA_FileName));
                    mDAObj.setEffective_From(cursor.getString(Effective_From));
                    mDAObj.setEffective_To(cursor.getString(Effective_To));
                    mDAObj.setDA_Description(cursor.getString(DA_Description));
                    mDAObj.setNumber_Of_Parts(cursor.getInt(Number_Of_Parts));
                    mDAObj.setDA_Online_URL(cursor.getString(DA_Online_URL));
                    mDAObj.setDA_Offline_URL(cursor.getString(DA_Offline_URL));
                    mDAObj.setTotal_Duration_in_Seconds(cursor.getInt(Total_Duration_in_Seconds));
                    mDAObj.setHtml_Start_Page(cursor.getString(Html_Start_Page));
                    mDALst.add(mDAObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }

        return mDALst;
    }

    /**
     * Reader for getBrandNameForTheAsset. It keeps only the code, name and brand fields of each
     * row.
     */
    public ArrayList<DigitalAssets> getDABrandFromCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mBrandLst = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int DA_Code = cursor.getColumnIndex("DA_Code");
                    int DA_Name = cursor.getColumnIndex("DA_Name");
                    int Brand_Name = cursor.getColumnIndex("Brand_Name");
                    int Brand_Code = cursor.getColumnIndex("Brand_Code");

                    DigitalAssets mDAObj = new DigitalAssets();
                    mDAObj.setDA_Code(cursor.getInt(DA_Code));
                    mDAObj.setDA_Name(cursor.getString(DA_Name));
                    mDAObj.setBrand_Code(cursor.getString(Brand_Code));
                    mDAObj.setBrand_Name(cursor.getString(Brand_Name));
                    mBrandLst.add(mDAObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }

        return mBrandLst;
    }

    /**
     * Returns, one per DA_Code, the assets in force today whose product is mapped to the customer
     * with Ref_Type 'TARGET_MAPPING'. The doctor mapping is read from
     * MST_MC_DOCTOR_PRODUCT_MAPPING, while the sibling queries read MST_DOCTOR_PRODUCT_MAPPING.
     * Returns null if the query throws.
     */
    public List<DigitalAssets> getAssetsMappedToTargetMapping(String customerCode, String customerRegionCode) {
        List<DigitalAssets> pMappedLst = null;
        try {
            DBConnectionOpen();
            // With GROUP BY APM.DA_Code, the Priority_Order used for sorting comes from one of the
            // group's rows. An asset mapped through products with priorities 1 and 9999 may
            // therefore sort by either value.
            pMappedLst = getProductMappedFromCursor(mSQLiteDatabase.rawQuery("SELECT APM.* FROM TRAN_ED_ASSET_PRODUCT_MAPPING APM INNER JOIN MST_ASSET_HEADER AH ON APM.DA_Code = AH.DA_Code INNER JOIN MST_MC_DOCTOR_PRODUCT_MAPPING DPM ON APM.Product_Code = DPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " AND Ref_Type = 'TARGET_MAPPING' AND  DATE(AH.Effective_From)<=" + "'" + DateHelper.getCurrentDate() + "'" + " AND DATE(AH.EFFECTIVE_TO) >=" + "'" + DateHelper.getCurrentDate() + "'" + " GROUP BY APM.DA_Code ORDER BY DPM.Priority_Order ASC",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode)}));
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return pMappedLst;

    }

    /**
     * Like the target-mapping query, but Ref_Type is bound from datefilterType, and only rows
     * whose Mapped_Region_Code equals the user's own region from preferences count. Only DA_Code
     * is selected.
     */
    public List<DigitalAssets> getAssetsMappedToDoctors(String customerCode, String customerRegionCode, String datefilterType) {
        List<DigitalAssets> pMappedLst = null;
        try {
            DBConnectionOpen();
            // The four bound values follow the placeholders: customer code, customer region,
            // Ref_Type, then the preference region for Mapped_Region_Code.
            pMappedLst = getProductMappedFromCursor(mSQLiteDatabase.rawQuery("SELECT APM.DA_Code FROM TRAN_ED_ASSET_PRODUCT_MAPPING APM INNER JOIN MST_ASSET_HEADER AH ON APM.DA_Code = AH.DA_Code INNER JOIN MST_DOCTOR_PRODUCT_MAPPING DPM ON APM.Product_Code = DPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " And Ref_Type=?" + " AND Mapped_Region_Code=?" + "  AND  DATE(AH.Effective_From)<=" + "'" + DateHelper.getCurrentDate() + "'" + " AND DATE(AH.EFFECTIVE_TO) >=" + "'" + DateHelper.getCurrentDate() + "'" + "  GROUP BY APM.DA_Code ORDER BY DPM.Priority_Order ASC",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(datefilterType), String.valueOf(PreferenceUtils.getRegionCode(mContext))}));
        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
        return pMappedLst;

    }

    /**
     * Returns true when at least one of the asset's products is mapped to the customer with
     * Ref_Type 'TARGET_MAPPING' or 'MAPPING' from the user's region. No effective-date check is
     * applied here.
     */
    public boolean iSAssetFromProductTags(String customerCode, String customerRegionCode, int DACode) {
        boolean isAssetAvailable = false;
        try {
            DBConnectionOpen();
            // DA_Code is compared with a quoted number. The column's INT affinity converts the
            // quoted text to an integer before the comparison, so '5' matches 5.
            Cursor cursor = mSQLiteDatabase.rawQuery("SELECT EDPM.Product_Code FROM TRAN_ED_ASSET_PRODUCT_MAPPING EDPM INNER JOIN MST_DOCTOR_PRODUCT_MAPPING DPM ON DPM.Product_Code = EDPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " AND Ref_Type IN ('TARGET_MAPPING','MAPPING') AND Mapped_Region_Code=?" + "  AND EDPM.DA_Code=" + "'" + DACode + "'",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(PreferenceUtils.getRegionCode(mContext))});
            // Only the presence of a row matters, so the count of matching products is not kept.
            if (cursor != null && cursor.getCount() > 0) {
                isAssetAvailable = true;
            }
            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
        return isAssetAvailable;

    }

    /**
     * Same as the three-argument getAssetsMappedToDoctors, but leaves out the DA codes in idsList
     * through a NOT IN list built by mDatabaseHandler.makePlaceholders. The four bound values are
     * the same as in that method.
     */
    public List<DigitalAssets> getTargetMappingWithFiltered(String customerCode, String customerRegionCode, String datefilterType, List<String> idsList) {
        List<DigitalAssets> pMappedLst = null;
        try {
            DBConnectionOpen();
            pMappedLst = getProductMappedFromCursor(mSQLiteDatabase.rawQuery("SELECT APM.DA_Code FROM TRAN_ED_ASSET_PRODUCT_MAPPING APM INNER JOIN MST_ASSET_HEADER AH ON APM.DA_Code = AH.DA_Code INNER JOIN MST_DOCTOR_PRODUCT_MAPPING DPM ON APM.Product_Code = DPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " And Ref_Type=?" + " AND Mapped_Region_Code=?" + " AND AH.DA_Code NOT IN (" + mDatabaseHandler.makePlaceholders(idsList, false) + ")" + "  AND  DATE(AH.Effective_From)<=" + "'" + DateHelper.getCurrentDate() + "'" + " AND DATE(AH.EFFECTIVE_TO) >=" + "'" + DateHelper.getCurrentDate() + "'" + "  GROUP BY APM.DA_Code ORDER BY DPM.Priority_Order ASC",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(datefilterType), String.valueOf(PreferenceUtils.getRegionCode(mContext))}));

        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
        return pMappedLst;

    }

    /**
     * Same as the three-argument form without the Ref_Type condition, so a mapping of any type
     * counts.
     */
    public List<DigitalAssets> getAssetsMappedToDoctors(String customerCode, String customerRegionCode) {
        List<DigitalAssets> pMappedLst = null;
        try {
            DBConnectionOpen();
            pMappedLst = getProductMappedFromCursor(mSQLiteDatabase.rawQuery("SELECT APM.DA_Code FROM TRAN_ED_ASSET_PRODUCT_MAPPING APM INNER JOIN MST_ASSET_HEADER AH ON APM.DA_Code = AH.DA_Code INNER JOIN MST_DOCTOR_PRODUCT_MAPPING DPM ON APM.Product_Code = DPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " And Mapped_Region_Code=?" + "  AND  DATE(AH.Effective_From)<=" + "'" + DateHelper.getCurrentDate() + "'" + " AND DATE(AH.EFFECTIVE_TO) >=" + "'" + DateHelper.getCurrentDate() + "'" + "  GROUP BY APM.DA_Code ORDER BY DPM.Priority_Order ASC",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(PreferenceUtils.getRegionCode(mContext))}));
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return pMappedLst;

    }

    /**
     * Reads only DA_Code into otherwise empty DigitalAssets objects. Any further details of those
     * assets have to be loaded separately.
     */
    public ArrayList<DigitalAssets> getProductMappedFromCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mappedAssets = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int DA_Code = cursor.getColumnIndex("DA_Code");
                    DigitalAssets digitalAsset = new DigitalAssets();
                    digitalAsset.setDA_Code(cursor.getInt(DA_Code));
                    mappedAssets.add(digitalAsset);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }

        return mappedAssets;
    }

    /**
     * Converts the selected date from dd-MMM-yyyy to the database format, then lists the distinct
     * non-preview analytics rows of one customer on that day and passes them to mGetDA.
     */
    public void getDistinctCustomer(String selectedDate, String customerCode, String customerRegionCode) {
        String startDate = selectedDate;
        // A null date skips the conversion and is later bound as the text "null", which no DATE()
        // value equals.
        if (startDate != null)
            startDate = DateHelper.getDBFormat(startDate, "dd-MMM-yyyy");
        try {
            DBConnectionOpen();
            // DISTINCT applies to the whole selected tuple. A customer with two different
            // Detailed_StartTime values on the same day therefore yields two rows.
            ArrayList<DigitalAssets> mDigitalAssets = getDistinctCustomerAssetCursor(mSQLiteDatabase.rawQuery("SELECT Distinct Customer_Code,Detailed_DateTime,Detailed_StartTime,Customer_MDL_Number,Customer_Name, Customer_Speciality_Name,Customer_Category_Name,Entity_Type,Customer_Category_Code,Customer_Speciality_Code,Visit_Type,Visit_Type_Name,Customer_Region_Code FROM tran_Asset_Analytics_Details WHERE DATE(Detailed_DateTime) = DATE(?" + ") And is_Preview = 0 And Customer_Code = ?" + " AND Customer_Region_Code =?",
                    new String[]{String.valueOf(startDate), String.valueOf(customerCode), String.valueOf(customerRegionCode)}));
            mGetDA.getDASuccess(mDigitalAssets);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists the distinct non-preview rows of one day. Mode 1 keeps Entity_Type 1, and any other
     * mode keeps the rest. insertOrUpdateBulkDAAnalyticsDetails stores 1 for customers whose
     * entity type is CHEMIST.
     */
    public void getDistinctCustomerAssetFromDB(String selectedDate, int mode) {
        String startDate = selectedDate;
        if (startDate != null)
            startDate = DateHelper.getDBFormat(startDate, "dd-MMM-yyyy");
        try {
            DBConnectionOpen();
            // Both branches select the punch columns, so getDistinctCustomerAssetCursor fills the
            // punch fields for these rows.
            ArrayList<DigitalAssets> mDigitalAssets = getDistinctCustomerAssetCursor(mode == 1 ? mSQLiteDatabase.rawQuery("SELECT Distinct Customer_Code,Detailed_DateTime,Detailed_StartTime,Customer_MDL_Number,Customer_Name, Customer_Speciality_Name,Customer_Category_Name,Customer_Category_Code,Customer_Speciality_Code,PunchStartTime,PunchEndTime,PunchStatus,PunchTimeZone,PunchOffSet,Entity_Type,PunchUTCZone,Visit_Type,Visit_Type_Name,Customer_Region_Code FROM tran_Asset_Analytics_Details WHERE DATE(Detailed_DateTime) = DATE(?" + ") And is_Preview = 0 And Entity_Type = 1", new String[]{String.valueOf(startDate)}) : mSQLiteDatabase.rawQuery("SELECT Distinct Customer_Code,Detailed_DateTime,Detailed_StartTime,Customer_MDL_Number,Customer_Name, Customer_Speciality_Name,Customer_Category_Name,Customer_Category_Code,Customer_Speciality_Code,PunchStartTime,PunchEndTime,PunchStatus,PunchTimeZone,PunchOffSet,Entity_Type,PunchUTCZone,Visit_Type,Visit_Type_Name,Customer_Region_Code FROM tran_Asset_Analytics_Details WHERE DATE(Detailed_DateTime) = DATE(?" + ") And is_Preview = 0 And Entity_Type != 1", new String[]{String.valueOf(startDate)}));
            mGetDA.getDASuccess(mDigitalAssets);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Shared reader for the distinct-customer queries. Customer and region codes go into the
     * Customer_Code and Region_Code fields, and the MDL, speciality and category into their
     * general fields.
     */
    private ArrayList<DigitalAssets> getDistinctCustomerAssetCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mLst = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int Customer_Name = cursor.getColumnIndex("Customer_Name");
                    int Customer_Code = cursor.getColumnIndex("Customer_Code");
                    int Customer_Region_Code = cursor.getColumnIndex("Customer_Region_Code");
                    int Customer_MDL_Number = cursor.getColumnIndex("Customer_MDL_Number");
                    int Customer_Speciality_Name = cursor.getColumnIndex("Customer_Speciality_Name");
                    int Customer_Speciality_Code = cursor.getColumnIndex("Customer_Speciality_Code");
                    int Customer_Category_Name = cursor.getColumnIndex("Customer_Category_Name");
                    int Customer_Category_Code = cursor.getColumnIndex("Customer_Category_Code");
                    int Detailed_StartTime = cursor.getColumnIndex("Detailed_StartTime");
                    int Detailed_DateTime = cursor.getColumnIndex("Detailed_DateTime");
                    int PunchStartTime = cursor.getColumnIndex("PunchStartTime");
                    int PunchEndTime = cursor.getColumnIndex("PunchEndTime");
                    int PunchStatus = cursor.getColumnIndex("PunchStatus");
                    int UTCZone = cursor.getColumnIndex("PunchUTCZone");
                    int PunchTimeZone = cursor.getColumnIndex("PunchTimeZone");
                    int PunchOffSet = cursor.getColumnIndex("PunchOffSet");
                    int Visit_Type = cursor.getColumnIndex("Visit_Type");
                    int Visit_Type_Name = cursor.getColumnIndex("Visit_Type_Name");
                    int Entity_Type = cursor.getColumnIndex("Entity_Type");

                    // Entity_Type and the visit-type columns are read without an index check. Both
                    // queries that feed this reader select them.
                    DigitalAssets mDObj = new DigitalAssets();
                    mDObj.setCustomer_Name(cursor.getString(Customer_Name));
                    mDObj.setEntity_Type(cursor.getInt(Entity_Type));
                    mDObj.setCustomer_Code(cursor.getString(Customer_Code));
                    mDObj.setRegion_Code(cursor.getString(Customer_Region_Code));
                    mDObj.setMDL_Number(cursor.getString(Customer_MDL_Number));
                    mDObj.setSpeciality_Name(cursor.getString(Customer_Speciality_Name));
                    mDObj.setSpeciality_Code(cursor.getString(Customer_Speciality_Code));
                    mDObj.setCategory_Name(cursor.getString(Customer_Category_Name));
                    mDObj.setCategory_Code(cursor.getString(Customer_Category_Code));
                    mDObj.setDetailed_StartTime(cursor.getString(Detailed_StartTime));
                    mDObj.setDetailed_DateTime(cursor.getString(Detailed_DateTime));
                    mDObj.setVisit_Type(cursor.getInt(Visit_Type));
                    mDObj.setVisit_Type_Name(cursor.getString(Visit_Type_Name));

                    // Punch columns are only selected by some queries
                    if (PunchStartTime != -1) {
                        mDObj.setCustomer_Met_StartTime(cursor.getString(PunchStartTime));
                        mDObj.setCustomer_Met_EndTime(cursor.getString(PunchEndTime));
                        mDObj.setPunch_Status(cursor.getInt(PunchStatus));
                        mDObj.setPunch_TimeZone(cursor.getString(PunchTimeZone));
                        mDObj.setUTC_DateTime(cursor.getString(UTCZone));
                        mDObj.setPunch_OffSet(cursor.getString(PunchOffSet));
                    }
                    mLst.add(mDObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }
        return mLst;
    }

    /**
     * Mode 0 aggregates the local analytics of one customer on one day, per asset. isOnline
     * decides whether selectedDate still needs converting from dd-MMM-yyyy. Any other mode asks
     * the server through getDigitalAssetForSelectedDate.
     */
    public void getDigitalAssetFromDB(String selectedDate, String customerCode, boolean isOnline, int mode, String currentDate) {
        if (mode == 0) {
            String startDate = selectedDate;
            // With isOnline false, the date is used as given, so it must already be in the stored
            // format.
            if (startDate != null && isOnline)
                startDate = DateHelper.getDBFormat(startDate, "dd-MMM-yyyy");
            try {
                DBConnectionOpen();
                // Each asset gets the sum of its parts' played durations and the count of its part
                // rows. Example: three rows for asset 7 with durations 10, 20 and 5 give
                // Total_Played_Time_Duration 35 and Total_Viewed_Pages 3.
                ArrayList<DigitalAssets> mDigitalAssets = getDigitalAssetForSelectCustomerCursor(mSQLiteDatabase.rawQuery("SELECT  Customer_Code,Customer_Name,Doc_Type,tran_Asset_Analytics_Details.DA_Code,SUM(Played_Time_Duration) AS Total_Played_Time_Duration,Count(_id) Total_Viewed_Pages,DA_Name FROM tran_Asset_Analytics_Details INNER JOIN mst_Asset_Header ON mst_Asset_Header.DA_Code = tran_Asset_Analytics_Details.DA_Code WHERE DATE(Detailed_DateTime) = DATE(?" + ") And Customer_Code =?" + " GROUP BY Customer_Code,Customer_Region_Code, DATE(Detailed_DateTime),tran_Asset_Analytics_Details.DA_Code",
                        new String[]{String.valueOf(startDate), String.valueOf(customerCode)}));
                getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);
            } catch (Exception ex) {
                LOG_TRACER.e(ex);
                // A failure is reported to both getDigitalAssetAPIListenerCB and mGetDA, so both
                // listeners must be set before mode 0 is used.
                getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(ex.getMessage());
                mGetDA.getDAFailure(ex.toString());
            } finally {
                DBConnectionClose();

            }
        } else {
            getDigitalAssetForSelectedDate(currentDate, PreferenceUtils.getCompanyCode(mContext), selectedDate, customerCode);
        }
    }

    /**
     * Reader for the per-asset totals. The summed duration goes into Total_Duration_in_Seconds,
     * the row count into TotalViewedPage, and Doc_Type into Doc_Type.
     */
    private ArrayList<DigitalAssets> getDigitalAssetForSelectCustomerCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mLst = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int DA_Code = cursor.getColumnIndex("DA_Code");
                    int DA_Name = cursor.getColumnIndex("DA_Name");
                    int Doc_Type = cursor.getColumnIndex("Doc_Type");
                    int Customer_Code = cursor.getColumnIndex("Customer_Code");
                    int Customer_Name = cursor.getColumnIndex("Customer_Name");
                    int Total_Played_Time_Duration = cursor.getColumnIndex("Total_Played_Time_Duration");
                    int Total_Viewed_Pages = cursor.getColumnIndex("Total_Viewed_Pages");
                    DigitalAssets mDAObj = new DigitalAssets();
                    mDAObj.setDA_Code(cursor.getInt(DA_Code));
                    mDAObj.setDA_Name(cursor.getString(DA_Name));
                    mDAObj.setDoc_Type(cursor.getInt(Doc_Type));
                    mDAObj.setCustomer_Code(cursor.getString(Customer_Code));
                    mDAObj.setCustomer_Name(cursor.getString(Customer_Name));
                    mDAObj.setTotal_Duration_in_Seconds(cursor.getInt(Total_Played_Time_Duration));
                    mDAObj.setTotalViewedPage(cursor.getInt(Total_Viewed_Pages));
                    mLst.add(mDAObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }

        return mLst;
    }

/*
 * Reads digital asset records and their analytics and DCR data from the local
 * database, and saves analytics details with their day-wise product rows.
 */


    public void getDigitalAssetTotalUniquePagesCountFromDB(String dcrDate, String Cus_Code, boolean convertToDBDate) {
        // Counts, per asset, the distinct parts a customer viewed on a day. The inner query groups
        // rows by part, and the outer COUNT(*) counts those groups. Example: views of parts 1, 1
        // and 2 of asset 7 form two inner groups, so TotalUniquePagesCount is 2. With
        // convertToDBDate false, dcrDate is used as given.
        if (dcrDate != null && convertToDBDate) {
            dcrDate = DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy");
        }
        try {
            DBConnectionOpen();
            // The inner selection also carries customer and view-count columns, but the outer
            // query uses only DA_Code and the number of part groups.
            ArrayList<DigitalAssets> parts = getDigitalAssetCursor(mSQLiteDatabase.rawQuery(
                    "SELECT DA_Code,COUNT (*) AS TotalUniquePagesCount " +
                            " FROM  (SELECT  " +
                            " Customer_Code, Customer_Name, " +
                            "tran_Asset_Analytics_Details.DA_Code,  " +
                            " DATE(Detailed_DateTime) AS Detailed_Time, " +
                            "Part_Id, Count(_id) AS Total_viewed_in_pages " +
                            " FROM tran_Asset_Analytics_Details " +
                            " INNER JOIN mst_Asset_Header ON mst_Asset_Header.DA_Code =tran_Asset_Analytics_Details.DA_Code " +
                            " WHERE DATE(Detailed_DateTime) = DATE(?) AND Customer_Code =? " +
                            " GROUP BY Customer_Code, Customer_Region_Code, DATE(Detailed_DateTime)," +
                            "tran_Asset_Analytics_Details.DA_Code, Part_Id) Group By DA_Code  ",
                    new String[]{String.valueOf(dcrDate), String.valueOf(Cus_Code)}));
            mGetDA.getDASuccess(parts);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reader for the unique-page counts. The count goes into UniqueViewedPage, next to the asset
     * code.
     */
    private ArrayList<DigitalAssets> getDigitalAssetCursor(Cursor cursor) {
        ArrayList<DigitalAssets> digitalAssetsArrayList = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int part_code_column = cursor.getColumnIndex("DA_Code");
                        int part_id_column = cursor.getColumnIndex("TotalUniquePagesCount");

                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setDA_Code(cursor.getInt(part_code_column));
                        digitalAssets.setUniqueViewedPage(cursor.getInt(part_id_column));

                        digitalAssetsArrayList.add(digitalAssets);
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }
        return digitalAssetsArrayList;
    }


    /**
     * Lists the DCR asset rows of one visit. Both ids are concatenated as quoted text. DCR_Id's
     * INT affinity turns the text back into a number, while Visit_Id is a TEXT column and is
     * compared as text.
     */
    public void getDigitalAssetWithDCRIdANDVisitIdFromDB(int drId, int visitid) {
        try {
            DBConnectionOpen();
            // DA_Code appears twice in the select list. getColumnIndex returns one of the two
            // identical columns, so the value read is the same either way.
            ArrayList<DigitalAssets> parts = getDCRDigitalAssetCursor(mSQLiteDatabase.rawQuery(
                    "select DA_Code," +
                            "Doctor_Code," +
                            "DA_Code," +
                            "Doctor_Region_Code," +
                            "Total_Played_Time," +
                            "No_Of_Parts_Viewed," +
                            "DA_Name,Doc_Type," +
                            "No_Of_Parts_Unique_Viewed" +
                            " from tran_DCR_DA_Data where DCR_Id='" + drId + "' AND Visit_Id='" + visitid + "' ", null));
            mGetDA.getDASuccess(parts);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reader for DCR asset rows. The played time goes into Total_Duration_in_Seconds, parts viewed
     * into TotalViewedPage and unique parts into UniqueViewedPage.
     */
    private ArrayList<DigitalAssets> getDCRDigitalAssetCursor(Cursor cursor) {
        ArrayList<DigitalAssets> digitalAssetsArrayList = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int part_code_column = cursor.getColumnIndex("DA_Code");
                        int part_DA_neColumn = cursor.getColumnIndex("DA_Name");
                        int Total_Played_Time_Column = cursor.getColumnIndex("Total_Played_Time");
                        int No_Of_Parts_Viewed_Column = cursor.getColumnIndex("No_Of_Parts_Viewed");
                        int type_column = cursor.getColumnIndex("Doc_Type");
                        int No_Of_Parts_Unique_Viewed = cursor.getColumnIndex("No_Of_Parts_Unique_Viewed");

                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setDA_Code(cursor.getInt(part_code_column));
                        digitalAssets.setDA_Name(cursor.getString(part_DA_neColumn));
                        digitalAssets.setTotal_Duration_in_Seconds(cursor.getInt(Total_Played_Time_Column));
                        digitalAssets.setTotalViewedPage(cursor.getInt(No_Of_Parts_Viewed_Column));
                        // Doc_Type is stored as TEXT and parsed with Integer.parseInt. A null or
                        // non-numeric value throws, which ends reading and returns the rows built
                        // so far.
                        digitalAssets.setDA_Type(Integer.parseInt(cursor.getString(type_column)));
                        digitalAssets.setUniqueViewedPage(cursor.getInt(No_Of_Parts_Unique_Viewed));
                        digitalAssetsArrayList.add(digitalAssets);
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }
        return digitalAssetsArrayList;
    }

    /**
     * Writes one analytics detail row for the current doctor, then repeats it for each other
     * doctor of the group stored in preferences. An id of 0 means insert; any other id means
     * update. New rows also record the asset's ACTIVITY products in the day-wise table.
     */
    public void insertOrUpdateDAAnalyticsDetails(DigitalAssets digitalAssets, boolean isInsertDayWise) {

        try {
            DBConnectionOpen();
            // With isInsertDayWise true, the whole details table is emptied first, not just this
            // customer's rows.
            if (isInsertDayWise) {
                mSQLiteDatabase.delete("tran_Asset_Analytics_Details", null, null);
            }
            ContentValues contentValues = new ContentValues();

            contentValues.put("DA_Code", digitalAssets.getDA_Code());
            contentValues.put("DA_Type", digitalAssets.getDA_Type());
            contentValues.put("Played_Time_Duration", digitalAssets.getPlayed_Time_Duration());
            contentValues.put("Detailed_DateTime", digitalAssets.getDetailed_DateTime());
            contentValues.put("Time_Zone", digitalAssets.getTime_Zone());
            contentValues.put("is_Preview", digitalAssets.getIsPreview());
            contentValues.put("is_Synced", digitalAssets.getIsSynced());
            contentValues.put("Synced_DateTime", digitalAssets.getSyncedDateTime());
            contentValues.put("Customer_Code", digitalAssets.getCustomer_Code());
            contentValues.put("Customer_Region_Code", digitalAssets.getCustomer_Region_Code());
            contentValues.put("Part_Id", digitalAssets.getPart_Id());
            contentValues.put("Part_URL", digitalAssets.getPart_URL());
            contentValues.put("SessionId", digitalAssets.getSessionId());
            contentValues.put("Detailed_StartTime", digitalAssets.getDetailed_StartTime());
            contentValues.put("Detailed_EndTime", digitalAssets.getDetailed_EndTime());
            contentValues.put("Player_Start_Time", digitalAssets.getPlayer_Start_Time());
            contentValues.put("Player_End_Time", digitalAssets.getPlayer_End_Time());
            contentValues.put("Sur_Name", digitalAssets.getSur_Name());
            contentValues.put("Local_Area", digitalAssets.getLocal_Area());
            contentValues.put("PlayMode", digitalAssets.getPlayMode());
            contentValues.put("Like", digitalAssets.getLike());
            contentValues.put("Rating", digitalAssets.getRating());
            contentValues.put("Latitude", digitalAssets.getLattitude());
            contentValues.put("Longitude", digitalAssets.getLongitude());
            contentValues.put("Customer_MDL_Number", digitalAssets.getCustomer_MDL_Number());
            contentValues.put("Customer_Speciality_Name", digitalAssets.getCustomer_Speciality_Name());
            contentValues.put("Customer_Category_Name", digitalAssets.getCustomer_Category_Name());
            contentValues.put("Customer_Category_Code", digitalAssets.getCustomer_Category_Code());
            contentValues.put("Customer_Speciality_Code", digitalAssets.getCustomer_Speciality_Code());
            contentValues.put("Customer_Name", digitalAssets.getCustomer_Name());
            contentValues.put("MCStory_Id", digitalAssets.getMC_StoryID());
            contentValues.put("UStory_Id", digitalAssets.getUD_StoryID());
            contentValues.put("Entity_Type", digitalAssets.getEntity_Type());
            contentValues.put("Customer_Detailed_Id", digitalAssets.getCustomer_Detailed_Id());
            contentValues.put("DA_Type", digitalAssets.getDA_Type());

            // Punch columns are written only when a meet start time exists. An update without one
            // therefore leaves the stored punch values unchanged, since ContentValues without
            // those keys does not touch them.
            if (!TextUtils.isEmpty(digitalAssets.getCustomer_Met_StartTime())) {
                contentValues.put("PunchStartTime", digitalAssets.getCustomer_Met_StartTime());
                contentValues.put("PunchEndTime", digitalAssets.getCustomer_Met_EndTime());
                contentValues.put("PunchOffSet", digitalAssets.getPunch_OffSet());
                contentValues.put("PunchTimeZone", digitalAssets.getPunch_TimeZone());
                contentValues.put("PunchUTCZone", digitalAssets.getUTC_DateTime());
                contentValues.put("PunchStatus", digitalAssets.getPunch_Status());
            }
            PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(mContext);
            // Visit type id and name are taken from preferences only when the SHOW_CALL_TYPE
            // privilege has a non-empty value; otherwise those columns are left out.
            if (!TextUtils.isEmpty(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))) {
                contentValues.put("Visit_Type", PreferenceUtils.getVisitTypeId(mContext));
                contentValues.put("Visit_Type_Name", PreferenceUtils.getVisitTypeName(mContext));
            }
            // A non-zero id updates that _id row. Zero inserts a new row and lets SQLite assign
            // the _id.
            if (digitalAssets.getId() != 0) {
                mSQLiteDatabase.update("tran_Asset_Analytics_Details", contentValues, "_id=?", new String[]{String.valueOf(digitalAssets.getId())});
            } else {

                mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, contentValues);
                // Day-wise product rows are written only for newly inserted rows, and only when
                // both the customer code and the region code are present.
                if (!TextUtils.isEmpty(digitalAssets.getCustomer_Code()) && !TextUtils.isEmpty(digitalAssets.getCustomer_Region_Code()))
                    insertDayWiseAssetsDetailedProducts(getProductNameProductCodewithDACode(digitalAssets.getDA_Code(), digitalAssets.getCustomer_Code(), digitalAssets.getCustomer_Region_Code(), digitalAssets.getDetailed_DateTime()));

            }
            // The connection is closed here, and each group pass below opens and closes its own
            // around its write.
            DBConnectionClose();

            // Repeat the record for the other doctors of the group; the first entry is skipped
            String strDoctorList = PreferenceUtils.getGroupDoctor(mContext);
            if (!TextUtils.isEmpty(strDoctorList)) {
                String[] arrStrBrandCode = strDoctorList.split(",");
                CustomerRepository mCustomerRepository = new CustomerRepository(mContext);
                // Starting at index 1 skips the first code. Example: a stored list "D1,D2,D3"
                // gives passes for D2 and D3 only.
                for (int j = 1; j < arrStrBrandCode.length; j++) {
                    GroupDoctorModel groupDoctorModel = mCustomerRepository.getDoctorForAnalyticysData(arrStrBrandCode[j]);
                    DBConnectionOpen();
                    // The ContentValues built for the main doctor is reused. The customer fields
                    // are overwritten from the group doctor's record, and the playback fields are
                    // copied unchanged.
                    contentValues.put("DA_Code", digitalAssets.getDA_Code());
                    contentValues.put("DA_Type", digitalAssets.getDA_Type());
                    contentValues.put("Played_Time_Duration", digitalAssets.getPlayed_Time_Duration());
                    contentValues.put("Detailed_DateTime", digitalAssets.getDetailed_DateTime());
                    contentValues.put("Time_Zone", digitalAssets.getTime_Zone());
                    contentValues.put("is_Preview", digitalAssets.getIsPreview());
                    contentValues.put("is_Synced", digitalAssets.getIsSynced());
                    contentValues.put("Synced_DateTime", digitalAssets.getSyncedDateTime());
                    // Customer code, region, name, local area, MDL, speciality and category come
                    // from the GroupDoctorModel returned by
                    // CustomerRepository.getDoctorForAnalyticysData.
                    contentValues.put("Customer_Code", groupDoctorModel.getDrcode());
                    contentValues.put("Customer_Region_Code", groupDoctorModel.getRegionCode());
                    contentValues.put("Part_Id", digitalAssets.getPart_Id());
                    contentValues.put("Part_URL", digitalAssets.getPart_URL());
                    contentValues.put("SessionId", digitalAssets.getSessionId());
                    contentValues.put("Detailed_StartTime", digitalAssets.getDetailed_StartTime());
                    contentValues.put("Detailed_EndTime", digitalAssets.getDetailed_EndTime());
                    contentValues.put("Player_Start_Time", digitalAssets.getPlayer_Start_Time());
                    contentValues.put("Player_End_Time", digitalAssets.getPlayer_End_Time());
                    contentValues.put("Sur_Name", groupDoctorModel.getDoctorname());
                    contentValues.put("Local_Area", groupDoctorModel.getLocalArea());
                    contentValues.put("PlayMode", digitalAssets.getPlayMode());
                    contentValues.put("Like", digitalAssets.getLike());
                    contentValues.put("Rating", digitalAssets.getRating());
                    contentValues.put("Latitude", digitalAssets.getLattitude());
                    contentValues.put("Longitude", digitalAssets.getLongitude());

                    contentValues.put("Customer_MDL_Number", groupDoctorModel.getMdlNum());
                    contentValues.put("Customer_Speciality_Name", groupDoctorModel.getSpecName());
                    contentValues.put("Customer_Category_Name", groupDoctorModel.getCategoryName());
                    contentValues.put("Customer_Category_Code", groupDoctorModel.getCategoryCode());
                    contentValues.put("Customer_Speciality_Code", groupDoctorModel.getSpecCode());
                    contentValues.put("Customer_Name", groupDoctorModel.getDoctorname());
                    contentValues.put("Entity_Type", digitalAssets.getEntity_Type());
                    contentValues.put("MCStory_Id", digitalAssets.getMC_StoryID());
                    contentValues.put("UStory_Id", digitalAssets.getUD_StoryID());
                    contentValues.put("Customer_Detailed_Id", digitalAssets.getCustomer_Detailed_Id());
                    contentValues.put("DA_Type", digitalAssets.getDA_Type());

                    if (!TextUtils.isEmpty(digitalAssets.getCustomer_Met_StartTime())) {
                        contentValues.put("PunchStartTime", digitalAssets.getCustomer_Met_StartTime());
                        contentValues.put("PunchEndTime", digitalAssets.getCustomer_Met_EndTime());
                        contentValues.put("PunchOffSet", digitalAssets.getPunch_OffSet());
                        contentValues.put("PunchTimeZone", digitalAssets.getPunch_TimeZone());
                        contentValues.put("PunchUTCZone", digitalAssets.getUTC_DateTime());
                        contentValues.put("PunchStatus", digitalAssets.getPunch_Status());
                    }
                    if (!TextUtils.isEmpty(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))) {
                        contentValues.put("Visit_Type", PreferenceUtils.getVisitTypeId(mContext));
                        contentValues.put("Visit_Type_Name", PreferenceUtils.getVisitTypeName(mContext));
                    }
                    // Group rows have their own _id, so updates locate them by the doctor's codes
                    // plus DA_Code, SessionId, Customer_Detailed_Id and Part_Id.
                    if (digitalAssets.getId() != 0) {
                        mSQLiteDatabase.update("tran_Asset_Analytics_Details", contentValues, "Customer_Code=? AND Customer_Region_Code=? AND DA_Code=? AND SessionId=? AND Customer_Detailed_Id=? AND Part_Id=?", new String[]{String.valueOf(groupDoctorModel.getDrcode()), String.valueOf(groupDoctorModel.getRegionCode()), String.valueOf(digitalAssets.getDA_Code()), String.valueOf(digitalAssets.getSessionId()), String.valueOf(digitalAssets.getCustomer_Detailed_Id()), String.valueOf(digitalAssets.getPart_Id())});
                    } else {

                        mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, contentValues);
                        if (!TextUtils.isEmpty(groupDoctorModel.getDrcode()) && !TextUtils.isEmpty(groupDoctorModel.getRegionCode()))
                            insertDayWiseAssetsDetailedProducts(getProductNameProductCodewithDACode(digitalAssets.getDA_Code(), groupDoctorModel.getDrcode(), groupDoctorModel.getRegionCode(), digitalAssets.getDetailed_DateTime()));
                    }

                    DBConnectionClose();
                }
            }

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

    }



    /**
     * With isAllData true it empties the details table first. Otherwise it writes like
     * insertOrUpdateDAAnalyticsDetails, except that the main doctor's Entity_Type is derived from
     * the customer entity type text, and there is no finally close.
     */
    public void insertOrUpdateBulkDAAnalyticsDetails(DigitalAssets pDigitalAnalyticsDetails, boolean isAllData) {
        try {
            DBConnectionOpen();
            // Deleting every row lets a full server copy be written back one record per call
            // without leaving older rows behind.
            if (isAllData)
                mSQLiteDatabase.delete("tran_Asset_Analytics_Details", null, null);

            ContentValues assetValues = new ContentValues();
            assetValues.put("DA_Code", pDigitalAnalyticsDetails.getDA_Code());
            assetValues.put("DA_Type", pDigitalAnalyticsDetails.getDA_Type());
            assetValues.put("Played_Time_Duration", pDigitalAnalyticsDetails.getPlayed_Time_Duration());
            assetValues.put("Detailed_DateTime", pDigitalAnalyticsDetails.getDetailed_DateTime());
            assetValues.put("Time_Zone", pDigitalAnalyticsDetails.getTime_Zone());
            assetValues.put("is_Preview", pDigitalAnalyticsDetails.getIsPreview());
            assetValues.put("is_Synced", pDigitalAnalyticsDetails.getIsSynced());
            assetValues.put("Synced_DateTime", pDigitalAnalyticsDetails.getSyncedDateTime());
            assetValues.put("Customer_Code", pDigitalAnalyticsDetails.getCustomer_Code());
            assetValues.put("Customer_Region_Code", pDigitalAnalyticsDetails.getCustomer_Region_Code());
            assetValues.put("Part_Id", pDigitalAnalyticsDetails.getPart_Id());
            assetValues.put("Part_URL", pDigitalAnalyticsDetails.getPart_URL());
            assetValues.put("SessionId", pDigitalAnalyticsDetails.getSessionId());
            assetValues.put("Detailed_StartTime", pDigitalAnalyticsDetails.getDetailed_StartTime());
            assetValues.put("Detailed_EndTime", pDigitalAnalyticsDetails.getDetailed_EndTime());
            assetValues.put("Player_Start_Time", pDigitalAnalyticsDetails.getPlayer_Start_Time());
            assetValues.put("Player_End_Time", pDigitalAnalyticsDetails.getPlayer_End_Time());
            assetValues.put("Sur_Name", pDigitalAnalyticsDetails.getSur_Name());
            assetValues.put("Local_Area", pDigitalAnalyticsDetails.getLocal_Area());
            assetValues.put("PlayMode", pDigitalAnalyticsDetails.getPlayMode());
            assetValues.put("Like", pDigitalAnalyticsDetails.getLike());
            assetValues.put("Rating", pDigitalAnalyticsDetails.getRating());
            assetValues.put("Latitude", pDigitalAnalyticsDetails.getLattitude());
            assetValues.put("Longitude", pDigitalAnalyticsDetails.getLongitude());
            assetValues.put("Customer_MDL_Number", pDigitalAnalyticsDetails.getCustomer_MDL_Number());
            assetValues.put("Customer_Speciality_Name", pDigitalAnalyticsDetails.getCustomer_Speciality_Name());
            assetValues.put("Customer_Category_Name", pDigitalAnalyticsDetails.getCustomer_Category_Name());
            assetValues.put("Customer_Category_Code", pDigitalAnalyticsDetails.getCustomer_Category_Code());
            assetValues.put("Customer_Speciality_Code", pDigitalAnalyticsDetails.getCustomer_Speciality_Code());
            assetValues.put("Customer_Name", pDigitalAnalyticsDetails.getCustomer_Name());
            assetValues.put("Entity_Type", pDigitalAnalyticsDetails.getEntity_Type());
            assetValues.put("MCStory_Id", pDigitalAnalyticsDetails.getMC_StoryID());
            assetValues.put("UStory_Id", pDigitalAnalyticsDetails.getUD_StoryID());
            assetValues.put("Customer_Detailed_Id", pDigitalAnalyticsDetails.getCustomer_Detailed_Id());
            assetValues.put("DA_Type", pDigitalAnalyticsDetails.getDA_Type());
            if (!TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Met_StartTime())) {

                assetValues.put("PunchStartTime", pDigitalAnalyticsDetails.getCustomer_Met_StartTime());
                assetValues.put("PunchEndTime", pDigitalAnalyticsDetails.getCustomer_Met_EndTime());

                assetValues.put("PunchOffSet", pDigitalAnalyticsDetails.getPunch_OffSet());
                assetValues.put("PunchTimeZone", pDigitalAnalyticsDetails.getPunch_TimeZone());

                assetValues.put("PunchUTCZone", pDigitalAnalyticsDetails.getUTC_DateTime());
                assetValues.put("PunchStatus", pDigitalAnalyticsDetails.getPunch_Status());
            }
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
            if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name())))
            {
                assetValues.put("Visit_Type", PreferenceUtils.getVisitTypeId(mContext));
                assetValues.put("Visit_Type_Name", PreferenceUtils.getVisitTypeName(mContext));
            }

            // This overrides the Entity_Type put above: 1 for "CHEMIST" in any letter case, and 0
            // for any other text or an empty value.
            if (!TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Entity_Type())) {
                if (pDigitalAnalyticsDetails.getCustomer_Entity_Type().equalsIgnoreCase("CHEMIST"))
                    assetValues.put("Entity_Type", 1);
                else
                    assetValues.put("Entity_Type", 0);
            } else
                assetValues.put("Entity_Type", 0);


            // As in the single-record writer, a non-zero id updates by _id and zero inserts and
            // records day-wise products.
            if (pDigitalAnalyticsDetails.getId() != 0) {
                mSQLiteDatabase.update("tran_Asset_Analytics_Details", assetValues, "_id=?", new String[]{String.valueOf(pDigitalAnalyticsDetails.getId())});
            } else {

                mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, assetValues);

                if (!TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Code()) && !TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Region_Code()))
                    insertDayWiseAssetsDetailedProducts(getProductNameProductCodewithDACode(pDigitalAnalyticsDetails.getDA_Code(), pDigitalAnalyticsDetails.getCustomer_Code(), pDigitalAnalyticsDetails.getCustomer_Region_Code(),pDigitalAnalyticsDetails.getDetailed_DateTime()));
            }
            DBConnectionClose();

            // The first entry of the group doctor list is the doctor handled above; repeat the row for the others.
            String groupDr = PreferenceUtils.getGroupDoctor(mContext);
            if (!TextUtils.isEmpty(groupDr)) {
                String[] groupDoctorCodes = groupDr.split(",");
                CustomerRepository repository = new CustomerRepository(mContext);
                // Index 0 is the main doctor, who is already written above, so the loop starts at
                // 1.
                for (int j = 1; j < groupDoctorCodes.length; j++) {
                    GroupDoctorModel modelRep = repository.getDoctorForAnalyticysData(groupDoctorCodes[j]);
                    DBConnectionOpen();

                    assetValues.put("DA_Code", pDigitalAnalyticsDetails.getDA_Code());
                    assetValues.put("DA_Type", pDigitalAnalyticsDetails.getDA_Type());

                    assetValues.put("Played_Time_Duration", pDigitalAnalyticsDetails.getPlayed_Time_Duration());
                    assetValues.put("Detailed_DateTime", pDigitalAnalyticsDetails.getDetailed_DateTime());
                    assetValues.put("Time_Zone", pDigitalAnalyticsDetails.getTime_Zone());
                    assetValues.put("is_Preview", pDigitalAnalyticsDetails.getIsPreview());
                    assetValues.put("is_Synced", pDigitalAnalyticsDetails.getIsSynced());
                    assetValues.put("Synced_DateTime", pDigitalAnalyticsDetails.getSyncedDateTime());
                    assetValues.put("Customer_Code", modelRep.getDrcode());
                    assetValues.put("Customer_Region_Code", modelRep.getRegionCode());
                    assetValues.put("Part_Id", pDigitalAnalyticsDetails.getPart_Id());
                    assetValues.put("Part_URL", pDigitalAnalyticsDetails.getPart_URL());
                    assetValues.put("SessionId", pDigitalAnalyticsDetails.getSessionId());
                    assetValues.put("Detailed_StartTime", pDigitalAnalyticsDetails.getDetailed_StartTime());
                    assetValues.put("Detailed_EndTime", pDigitalAnalyticsDetails.getDetailed_EndTime());
                    assetValues.put("Player_Start_Time", pDigitalAnalyticsDetails.getPlayer_Start_Time());
                    assetValues.put("Player_End_Time", pDigitalAnalyticsDetails.getPlayer_End_Time());
                    assetValues.put("Sur_Name", modelRep.getDoctorname());
                    assetValues.put("Local_Area", modelRep.getLocalArea());
                    assetValues.put("PlayMode", pDigitalAnalyticsDetails.getPlayMode());
                    assetValues.put("Like", pDigitalAnalyticsDetails.getLike());
                    assetValues.put("Rating", pDigitalAnalyticsDetails.getRating());
                    assetValues.put("Latitude", pDigitalAnalyticsDetails.getLattitude());
                    assetValues.put("Longitude", pDigitalAnalyticsDetails.getLongitude());
                    assetValues.put("Customer_MDL_Number", modelRep.getMdlNum());
                    assetValues.put("Customer_Speciality_Name", modelRep.getSpecName());
                    assetValues.put("Customer_Category_Name", modelRep.getCategoryName());
                    assetValues.put("Customer_Category_Code", modelRep.getCategoryCode());
                    assetValues.put("Customer_Speciality_Code", modelRep.getSpecCode());
                    assetValues.put("Customer_Name", modelRep.getDoctorname());
                    assetValues.put("MCStory_Id", pDigitalAnalyticsDetails.getMC_StoryID());
                    assetValues.put("UStory_Id", pDigitalAnalyticsDetails.getUD_StoryID());
                    // For group doctors, Entity_Type is put again from getEntity_Type, replacing
                    // the value derived for the main doctor.
                    assetValues.put("Entity_Type", pDigitalAnalyticsDetails.getEntity_Type());
                    assetValues.put("Customer_Detailed_Id", pDigitalAnalyticsDetails.getCustomer_Detailed_Id());
                    assetValues.put("DA_Type", pDigitalAnalyticsDetails.getDA_Type());
                    if (!TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Met_StartTime())) {

                        assetValues.put("PunchStartTime", pDigitalAnalyticsDetails.getCustomer_Met_StartTime());
                        assetValues.put("PunchEndTime", pDigitalAnalyticsDetails.getCustomer_Met_EndTime());

                        assetValues.put("PunchOffSet", pDigitalAnalyticsDetails.getPunch_OffSet());
                        assetValues.put("PunchTimeZone", pDigitalAnalyticsDetails.getPunch_TimeZone());

                        assetValues.put("PunchUTCZone", pDigitalAnalyticsDetails.getUTC_DateTime());
                        assetValues.put("PunchStatus", pDigitalAnalyticsDetails.getPunch_Status());
                    }
                    if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name())))
                    {
                        assetValues.put("Visit_Type", PreferenceUtils.getVisitTypeId(mContext));
                        assetValues.put("Visit_Type_Name", PreferenceUtils.getVisitTypeName(mContext));
                    }
                    if (pDigitalAnalyticsDetails.getId() != 0) {
                        // Group rows are matched on their own codes plus the session keys, because
                        // their _id differs from the main row's.
                        mSQLiteDatabase.update("tran_Asset_Analytics_Details", assetValues, "Customer_Code=? AND Customer_Region_Code=? AND DA_Code=? AND SessionId=? AND Customer_Detailed_Id=? AND Part_Id=?", new String[]{String.valueOf(modelRep.getDrcode()), String.valueOf(modelRep.getRegionCode()), String.valueOf(pDigitalAnalyticsDetails.getDA_Code()), String.valueOf(pDigitalAnalyticsDetails.getSessionId()), String.valueOf(pDigitalAnalyticsDetails.getCustomer_Detailed_Id()), String.valueOf(pDigitalAnalyticsDetails.getPart_Id())});
                    } else {
                        mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, assetValues);

                        if (!TextUtils.isEmpty(modelRep.getDrcode()) && !TextUtils.isEmpty(modelRep.getRegionCode()))
                            insertDayWiseAssetsDetailedProducts(getProductNameProductCodewithDACode(pDigitalAnalyticsDetails.getDA_Code(), modelRep.getDrcode(), modelRep.getRegionCode(),pDigitalAnalyticsDetails.getDetailed_DateTime()));
                    }
                    DBConnectionClose();
                }
            }


        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }
    }

    /**
     * Returns 1 when the customer's CUSTOMER_ENTITY_TYPE is CHEMIST in any letter case, and 0
     * otherwise or when no row exists. It uses the current connection and does not open one.
     */
    private int getCustomerEntityType(String pCustomerCode, String pRegionCode) {
        int entType = 0;
        String sQuery = "SELECT CUSTOMER_ENTITY_TYPE  FROM mst_Customer where CUSTOMER_CODE= ? AND REGION_CODE= ?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sQuery, new String[]{String.valueOf(pCustomerCode), String.valueOf(pRegionCode)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String result = cursor.getString(cursor.getColumnIndex("CUSTOMER_ENTITY_TYPE"));
            if (result.equalsIgnoreCase("CHEMIST")) {
                entType = 1;
            }
        }
        return entType;
    }

    /**
     * Sets Detailed_EndTime on every part row of one asset session for the customer, then does the
     * same for each other doctor of the group. Exceptions are only logged.
     */
    public void updateAssetEndTimeAfterMoveToNextAsset(String pCustomerCode, String pRegionCode, int pDACode, int pSessionId, int pCustomerDetailedId, String pDetailedEndTime) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tran_Asset_Analytics_Details set Detailed_EndTime =? where Customer_Code =? AND Customer_Region_Code =? AND DA_Code=? AND SessionId=? AND Customer_Detailed_Id=?";
            // The codes are bound as strings and SessionId and Customer_Detailed_Id as integers;
            // execSQL binds each value by its type.
            mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(pDetailedEndTime), String.valueOf(pCustomerCode), String.valueOf(pRegionCode), String.valueOf(pDACode), pSessionId, pCustomerDetailedId});
            DBConnectionClose();

            String groupDr = PreferenceUtils.getGroupDoctor(mContext);
            if (!TextUtils.isEmpty(groupDr)) {
                String[] groupDoctorCodes = groupDr.split(",");
                CustomerRepository repository = new CustomerRepository(mContext);
                // Group codes from index 1 on are looked up in CustomerRepository, and their rows
                // receive the same end time under the same session keys.
                for (int j = 1; j < groupDoctorCodes.length; j++) {
                    GroupDoctorModel modelRep = repository.getDoctorForAnalyticysData(groupDoctorCodes[j]);
                    DBConnectionOpen();
                    mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(pDetailedEndTime), String.valueOf(modelRep.getDrcode()), String.valueOf(modelRep.getRegionCode()), String.valueOf(pDACode), pSessionId, pCustomerDetailedId});
                    DBConnectionClose();
                }
            }
        } catch (Exception ex) {
            Log.d("parm updateDAQuery", ex.getMessage());
        }
    }


    /**
     * Marks one row as synced by _id and stores the sync time. After that,
     * getUnSyncedDigitalAssetAnalytics no longer returns it.
     */
    public void updateDigitalAnalyticsAfterUploaded(DigitalAssets pDigitalAnalyticsDetails) {
        try {

            DBConnectionOpen();
            String updateDAQuery = "Update tran_Asset_Analytics_Details set is_Synced = 1,Synced_DateTime = ? where _id=?";
            mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(pDigitalAnalyticsDetails.getSyncedDateTime()), String.valueOf(pDigitalAnalyticsDetails.getId())});

        } catch (Exception ex) {
            Log.d("parm updateDAQuery", ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Inserts or updates one header row and reports through mInsertDA. A DA_Code of 0 inserts; any
     * other code updates the row with that code, and no row is created when none exists.
     */
    public void insertOrUpdateDAHeader(DigitalAssets pDigitalAsset) {
        try {
            DBConnectionOpen();

            ContentValues assetValues = new ContentValues();
            assetValues.put("DA_Code", pDigitalAsset.getDA_Code());
            assetValues.put("DA_Description", pDigitalAsset.getDA_Description());
            assetValues.put("DA_Name", pDigitalAsset.getDA_Name());
            assetValues.put("DA_Size_in_MB", pDigitalAsset.getDA_Size_In_MB());
            assetValues.put("Is_Downloadable", pDigitalAsset.getIs_Downloadable());
            assetValues.put("Is_Viewable", pDigitalAsset.getIs_Viewable());
            assetValues.put("Is_Shareable", pDigitalAsset.getIs_Shareable());
            assetValues.put("Thumbnail_URL", pDigitalAsset.getDA_Thumbnail_URL());
            assetValues.put("Is_Downloaded", pDigitalAsset.getIs_Downloaded());
            assetValues.put("DA_FileName", pDigitalAsset.getDA_FileName());
            assetValues.put("Effective_From", pDigitalAsset.getEffective_From());
            assetValues.put("EFFECTIVE_TO", pDigitalAsset.getEffective_To());
            assetValues.put("Doc_Type", pDigitalAsset.getDA_Type());
            assetValues.put("Number_Of_Parts", pDigitalAsset.getNumber_Of_Parts());
            assetValues.put("DA_Online_URL", pDigitalAsset.getDA_Online_URL());
            assetValues.put("DA_Offline_URL", pDigitalAsset.getDA_Offline_URL());
            assetValues.put("Total_Duration_in_Seconds", pDigitalAsset.getTotal_Duration_in_Seconds());

            // INT PRIMARY KEY is not an alias for rowid, so the row keeps DA_Code 0 and the id
            // copied here is SQLite's separate rowid.
            if (pDigitalAsset.getDA_Code() == 0) {
                long _id = mSQLiteDatabase.insert("mst_Asset_Header", null, assetValues);
                if (_id != -1) {
                    pDigitalAsset.setId((int) _id);
                }
            } else {
                mSQLiteDatabase.update("mst_Asset_Header", assetValues, "DA_Code=?", new String[]{String.valueOf(pDigitalAsset.getDA_Code())});
            }
            // The success callback runs inside the try, so an exception thrown by the listener is
            // caught and also reported through insertDAFailure.
            mInsertDA.insertDASuccess(pDigitalAsset);

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mInsertDA.insertDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Reading also prunes the table: rows with zero played duration are deleted first. The
     * remaining rows with is_Synced 0 then go to mGetDA, ordered by Detailed_StartTime.
     */
    public void getUnSyncedDigitalAssetAnalytics() {
        try {

            DBConnectionOpen();
            // The bound "0" compares as the number 0 because of the column's INT affinity, so rows
            // with a duration of 0 are removed.
            mSQLiteDatabase.delete("tran_Asset_Analytics_Details", "Played_Time_Duration=?", new String[]{"0"});

            // '0' is quoted, but the INT affinity of is_Synced converts it, so it matches the
            // stored 0. Ordering by the start-time text keeps the playback order when the times
            // share one format.
            String query = "select *  From  tran_Asset_Analytics_Details AAD WHERE AAD.is_Synced ='0' order by Detailed_StartTime";

            ArrayList<DigitalAssets> unSyncedDigitalAssets = getUnSyncedDigitalAssets(mSQLiteDatabase.rawQuery(query, null));

            mGetDA.getDASuccess(unSyncedDigitalAssets);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same pruning and query as getUnSyncedDigitalAssetAnalytics, returning only the number of
     * rows, or 0 on error. Calling it deletes zero-duration rows as a side effect.
     */
    public int getUnSyncedDigitalAssetAnalyticsCount() {
        ArrayList<DigitalAssets> unSyncedDigitalAssets = new ArrayList<>();
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_Asset_Analytics_Details", "Played_Time_Duration=?", new String[]{"0"});
            String query = "select *  From  tran_Asset_Analytics_Details AAD WHERE AAD.is_Synced ='0' order by Detailed_StartTime";
            unSyncedDigitalAssets = getUnSyncedDigitalAssets(mSQLiteDatabase.rawQuery(query, null));
            return unSyncedDigitalAssets.size();
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

        return 0;
    }

    /**
     * Restores every stored column of a details row, including _id, which
     * updateDigitalAnalyticsAfterUploaded needs to mark the row as synced.
     */
    private ArrayList<DigitalAssets> getUnSyncedDigitalAssets(Cursor cursor) {
        ArrayList<DigitalAssets> digitalAssetslist = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        DigitalAssets digitalAssets = new DigitalAssets();

                        int idColumnIndex = cursor.getColumnIndex("_id");
                        int partIdCol = cursor.getColumnIndex("Part_Id");
                        int timezoneCol = cursor.getColumnIndex("Time_Zone");
                        int canPlayCol = cursor.getColumnIndex("Played_Time_Duration");
                        int detailedDateTime = cursor.getColumnIndex("Detailed_DateTime");
                        int isPreviewCol = cursor.getColumnIndex("is_Preview");
                        int isSyncCol = cursor.getColumnIndex("is_Synced");
                        int syncDateTimeCol = cursor.getColumnIndex("Synced_DateTime");
                        int customerCodeCol = cursor.getColumnIndex("Customer_Code");
                        int customermdlnumberCol = cursor.getColumnIndex("Customer_MDL_Number");
                        int customerSpecialityNameCol = cursor.getColumnIndex("Customer_Speciality_Name");
                        int customerCategoryNameCol = cursor.getColumnIndex("Customer_Category_Name");
                        int customerCategoryCodeCol = cursor.getColumnIndex("Customer_Category_Code");
                        int customerSpecialityCodeCol = cursor.getColumnIndex("Customer_Speciality_Code");
                        int customerNameCol = cursor.getColumnIndex("Customer_Name");
                        int customerRegionCodeCol = cursor.getColumnIndex("Customer_Region_Code");
                        int partUrlCol = cursor.getColumnIndex("Part_URL");
                        int sessionIdCol = cursor.getColumnIndex("SessionId");
                        int startTimeCol = cursor.getColumnIndex("Detailed_StartTime");
                        int endTimeCol = cursor.getColumnIndex("Detailed_EndTime");
                        int playStartTimeCol = cursor.getColumnIndex("Player_Start_Time");
                        int playEndTimeCol = cursor.getColumnIndex("Player_End_Time");
                        int customerDetailedIdCol = cursor.getColumnIndex("Customer_Detailed_Id");
                        int surNameCol = cursor.getColumnIndex("Sur_Name");
                        int localAreaCol = cursor.getColumnIndex("Local_Area");
                        int playModeCol = cursor.getColumnIndex("PlayMode");
                        int likeCol = cursor.getColumnIndex("Like");
                        int ratingCol = cursor.getColumnIndex("Rating");
                        int latitudeCol = cursor.getColumnIndex("Latitude");
                        int longitudeCol = cursor.getColumnIndex("Longitude");
                        int DA_CodeCol = cursor.getColumnIndex("DA_Code");
                        int USTORY_IDCol = cursor.getColumnIndex("UStory_Id");
                        int MCSTORY_ID = cursor.getColumnIndex("MCStory_Id");
                        int DetailedDateTime = cursor.getColumnIndex("Detailed_DateTime");
                        int DA_TypeCol = cursor.getColumnIndex("DA_Type");
                        int Entity_TypeCol = cursor.getColumnIndex("Entity_Type");

                        // The customer detailed id, session id and part id restore the key that
                        // the group updates and end-time updates match on.
                        digitalAssets.setCustomer_Detailed_Id(cursor.getInt(customerDetailedIdCol));
                        digitalAssets.setDA_Code(cursor.getInt(DA_CodeCol));
                        digitalAssets.setDetailed_DateTime(cursor.getString(detailedDateTime));
                        digitalAssets.setPart_Id(cursor.getInt(partIdCol));
                        digitalAssets.setPart_URL(cursor.getString(partUrlCol));
                        digitalAssets.setSessionId(cursor.getInt(sessionIdCol));
                        digitalAssets.setDetailed_StartTime(cursor.getString(startTimeCol));
                        digitalAssets.setDetailed_EndTime(cursor.getString(endTimeCol));
                        digitalAssets.setPlayer_Start_Time(cursor.getString(playStartTimeCol));
                        digitalAssets.setPlayer_End_Time(cursor.getString(playEndTimeCol));
                        digitalAssets.setPlayed_Time_Duration(cursor.getInt(canPlayCol));
                        digitalAssets.setTime_Zone(cursor.getString(timezoneCol));

                        digitalAssets.setIsPreview(cursor.getInt(isPreviewCol));
                        digitalAssets.setIsSynced(cursor.getInt(isSyncCol));
                        digitalAssets.setSyncedDateTime(cursor.getString(syncDateTimeCol));
                        digitalAssets.setCustomer_Code(cursor.getString(customerCodeCol));
                        digitalAssets.setCustomer_Region_Code(cursor.getString(customerRegionCodeCol));
                        digitalAssets.setCustomer_MDL_Number(cursor.getString(customermdlnumberCol));
                        digitalAssets.setCustomer_Speciality_Name(cursor.getString(customerSpecialityNameCol));
                        digitalAssets.setCustomer_Category_Name(cursor.getString(customerCategoryNameCol));
                        digitalAssets.setCustomer_Category_Code(cursor.getString(customerCategoryCodeCol));
                        digitalAssets.setCustomer_Speciality_Code(cursor.getString(customerSpecialityCodeCol));
                        digitalAssets.setCustomer_Name(cursor.getString(customerNameCol));
                        digitalAssets.setSur_Name(cursor.getString(surNameCol));
                        digitalAssets.setLocalArea(cursor.getString(localAreaCol));
                        digitalAssets.setPlayMode(cursor.getInt(playModeCol));
                        digitalAssets.setLike(cursor.getInt(likeCol));
                        digitalAssets.setRating(cursor.getInt(ratingCol));
                        digitalAssets.setLattitude(cursor.getDouble(latitudeCol));
                        digitalAssets.setLongitude(cursor.getDouble(longitudeCol));
                        digitalAssets.setId(cursor.getInt(idColumnIndex));
                        digitalAssets.setUD_StoryID(cursor.getLong(USTORY_IDCol));
                        digitalAssets.setMC_StoryID(cursor.getLong(MCSTORY_ID));
                        digitalAssets.setDA_Type(cursor.getInt(DA_TypeCol));
                        digitalAssets.setEntity_Type(cursor.getInt(Entity_TypeCol));

                        digitalAssetslist.add(digitalAssets);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }
        return digitalAssetslist;
    }


    /**
     * Keeps one download row per asset by deleting any existing row for the code before inserting
     * the new path.
     */
    public void insertDownloadedAsset(int daCode, String offlineURL) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_downloaded_Assets", "DA_Code=?", new String[]{String.valueOf(daCode)});
            ContentValues contentValues = new ContentValues();
            contentValues.put("DA_Code", daCode);
            contentValues.put("DA_Offline_URL", offlineURL);
            mSQLiteDatabase.insert("tran_downloaded_Assets", null, contentValues);
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes the download row and deletes a file whose path joins the external storage path, the
     * app cache path and the DA code. File.delete returns false, not an exception, when nothing is
     * there.
     */
    public void deleteDownloadedAsset(int daCode) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_downloaded_Assets", "DA_Code=?", new String[]{String.valueOf(daCode)});
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + mContext.getCacheDir().getAbsolutePath() + File.separator + daCode);
            file.delete();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns every download row as code and offline path. The cursor is closed in finally on both
     * successful and failed reads.
     */
    public List<DigitalAssets> getDownloadedAssetRef() {
        List<DigitalAssets> digitalAssetsList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = mSQLiteDatabase.rawQuery("SELECT * FROM tran_downloaded_Assets", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DigitalAssets digitalAssets = new DigitalAssets();
                    digitalAssets.setDA_Code(cursor.getInt(cursor.getColumnIndex("DA_Code")));
                    digitalAssets.setDA_Offline_URL(cursor.getString(cursor.getColumnIndex("DA_Offline_URL")));
                    digitalAssetsList.add(digitalAssets);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }
        return digitalAssetsList;
    }

    /**
     * Marks each listed asset as downloaded in the header and stores its offline path. Codes
     * absent from the header are matched by no row, so the UPDATE changes nothing for them.
     */
    public void updateOfflinePath(List<DigitalAssets> digitalAssets) {
        try {
            DBConnectionOpen();
            for (DigitalAssets digitalAsset : digitalAssets) {
                String updateDAQuery = "Update mst_Asset_Header set DA_Offline_URL = ?,Is_Downloaded = 1  where DA_Code=?";
                mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(digitalAsset.getDA_Offline_URL()), String.valueOf(digitalAsset.getDA_Code())});
            }
        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns true when at least one row matched. The filter is DA_Code and SessionId only, so
     * rows of every customer with that pair receive the end time.
     */
    public boolean updateDetailEndTime(int daCode, int sessionId, String endTime) {
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            contentValues.put("Detailed_EndTime", endTime);
            int row = mSQLiteDatabase.update("tran_Asset_Analytics_Details", contentValues, "DA_Code=? AND SessionId=?",
                    new String[]{String.valueOf(daCode), String.valueOf(sessionId)});
            if (row > 0) {
                return true;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return false;
    }

    /**
     * Returns the visit id and time of the first matching doctor visit in the DCR. The result is
     * never null: when there is no visit, the fresh object keeps its default fields.
     */
    public DCRDoctorVisit checkDoctorHaveAlreadyVisitIdOrNot(String doctorCode, int dcrCode) {
        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        try {
            DBConnectionOpen();
            String query = "select Visit_Id,Visit_Time from tran_DCR_Doctor_visit where Doctor_Code = ? And DCR_Id =?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(doctorCode), String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int visitId = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
                String visitTime = cursor.getString(cursor.getColumnIndex("Visit_Time"));
                dcrDoctorVisit.setVisit_Id(visitId);
                dcrDoctorVisit.setVisit_Time(visitTime);
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrDoctorVisit;
    }

    /**
     * Same lookup as checkDoctorHaveAlreadyVisitIdOrNot, matching on the doctor's name instead of
     * the code.
     */
    public DCRDoctorVisit checkDoctorNameHaveAlreadyVisitIdOrNot(String doctorName, int dcrCode) {
        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        try {
            DBConnectionOpen();
            String query = "select Visit_Id,Visit_Time from tran_DCR_Doctor_visit where Doctor_name = ? And DCR_Id =?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(doctorName), String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int visitId = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
                String visitTime = cursor.getString(cursor.getColumnIndex("Visit_Time"));
                dcrDoctorVisit.setVisit_Id(visitId);
                dcrDoctorVisit.setVisit_Time(visitTime);
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrDoctorVisit;
    }

    /**
     * Chemist visit lookup. The chemist table's _id serves as the visit id, and the result is a
     * fresh object when there is no visit.
     */
    public DCRChemistVisit checkChemistHaveAlreadyVisitIdOrNot(String chemistCode, int dcrCode) {
        DCRChemistVisit dcrChemistVisit = new DCRChemistVisit();
        try {
            DBConnectionOpen();
            String query = "select _id,Visit_Time from tran_dcr_Chemist_Day_visit where Chemist_Code = ? And DCR_Id =?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(chemistCode), String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int visitId = cursor.getInt(cursor.getColumnIndex("_id"));
                String visitTime = cursor.getString(cursor.getColumnIndex("Visit_Time"));
                dcrChemistVisit.setVisit_Id(visitId);
                dcrChemistVisit.setVisit_Time(visitTime);
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrChemistVisit;
    }

    /**
     * Same chemist lookup, matching on the chemist's name instead of the code.
     */
    public DCRChemistVisit checkChemistNameHaveAlreadyVisitIdOrNot(String chemistName, int dcrCode) {
        DCRChemistVisit dcrChemistVisit = new DCRChemistVisit();
        try {
            DBConnectionOpen();
            String query = "select _id,Visit_Time from tran_dcr_Chemist_Day_visit where Chemist_Name = ? And DCR_Id =?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(chemistName), String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int visitId = cursor.getInt(cursor.getColumnIndex("_id"));
                String visitTime = cursor.getString(cursor.getColumnIndex("Visit_Time"));
                dcrChemistVisit.setVisit_Id(visitId);
                dcrChemistVisit.setVisit_Time(visitTime);
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrChemistVisit;
    }

    /**
     * Deletes only synced rows whose Detailed_DateTime text equals the argument. There is no
     * catch, so an SQL error reaches the caller after finally closes the connection.
     */
    public void deleteDigitalAssetWithDate(String detailedDateTime) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL("Delete from tran_Asset_Analytics_Details where is_Synced = 1 And Detailed_DateTime= ?", new Object[]{String.valueOf(detailedDateTime)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Empties the analytics details table. An error propagates to the caller after the connection
     * is closed.
     */
    public void deleteAllEDRecords() {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL("Delete from tran_Asset_Analytics_Details");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes one customer's analytics, visit feedback and asset feedback for a date. There is no
     * catch, so a failure in a later statement propagates after the earlier deletes have already
     * run.
     */
    public void deleteDigitalAssetWithDateAndCustomer(String detailedDateTime, String customerCode, String customerRegionCode) {
        try {
            DBConnectionOpen();
            // The same three values are bound to all three statements, matching Detailed_DateTime,
            // Detailed_Date and Updated_Date in turn.
            Object[] args = new Object[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(detailedDateTime)};
            String query = "Delete from tran_Asset_Analytics_Details where Customer_Code =? AND  Customer_Region_Code=? And Detailed_DateTime= ?";
            mSQLiteDatabase.execSQL(query, args);
            mSQLiteDatabase.execSQL("Delete from tran_ED_Doctor_Visit_Feedback where Customer_Code =? AND  Customer_Region_Code=? And Detailed_Date= ?", args);
            mSQLiteDatabase.execSQL("Delete from tbl_EL_Customer_DA_Feedback where Customer_Code =? AND  region_Code=? And Updated_Date= ?", args);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes part rows of one asset session, chosen by comparing the difference of
     * Player_End_Time and Player_Start_Time with minDuration.
     */
    public void deleteAssetAnalyticsBasedOnDuration(int daCode, int sessionId, int minDuration) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_Asset_Analytics_Details",
                    "DA_Code=? AND SessionId=? AND (Player_End_Time-Player_Start_Time)< ?",
                    new String[]{String.valueOf(daCode), String.valueOf(sessionId), String.valueOf(minDuration)});
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the _id of the first synced row for the customer, date and region, or 0 when there
     * is none. It does not return a count.
     */
    public int getEDetailingDataCount(String customerCode, String detailedDateTime, String customerRegionCode) {
        int customerDetailedId = 0;
        try {
            DBConnectionOpen();
            String query = "SELECT  _id from tran_Asset_Analytics_Details where Customer_Code=? And Detailed_DateTime=? And Customer_Region_Code=? And is_Synced=1";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(detailedDateTime), String.valueOf(customerRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                customerDetailedId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return customerDetailedId;
    }

    /**
     * Returns the punch start and end times of the first matching row, or null when the customer
     * has no analytics on that date.
     */
    public DigitalAssets getEDetailingDataForPunch(String CustomerCode, String detailedDateTime, String customerRegionCode) {
        DigitalAssets digitalAssets = null;
        try {
            DBConnectionOpen();
            String query = "SELECT  PunchEndTime,PunchStartTime from tran_Asset_Analytics_Details where Customer_Code=? And Detailed_DateTime=? And Customer_Region_Code=?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(CustomerCode), String.valueOf(detailedDateTime), String.valueOf(customerRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssets = new DigitalAssets();
                cursor.moveToFirst();
                digitalAssets.setCustomer_Met_StartTime(cursor.getString(cursor.getColumnIndex("PunchStartTime")));
                digitalAssets.setCustomer_Met_EndTime(cursor.getString(cursor.getColumnIndex("PunchEndTime")));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssets;
    }

    /**
     * Same result as getEDetailingDataForPunch, with the region placed second in the arguments.
     */
    public DigitalAssets getPunchEndTimeAndStartTime(String customerCode,String detailedDateTime, String customerRegionCode) {
        DigitalAssets digitalAssets = null;
        try {
            DBConnectionOpen();
            String query = "SELECT  PunchStartTime,PunchEndTime,PunchEndTime  from tran_Asset_Analytics_Details where Customer_Code = ? And Customer_Region_Code=? And Detailed_DateTime=?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(detailedDateTime)});
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssets = new DigitalAssets();
                cursor.moveToFirst();
                digitalAssets.setCustomer_Met_StartTime(cursor.getString(cursor.getColumnIndex("PunchStartTime")));
                digitalAssets.setCustomer_Met_EndTime(cursor.getString(cursor.getColumnIndex("PunchEndTime")));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssets;
    }

    /**
     * Returns the first customer on the date whose PunchEndTime is null or empty, with the name
     * placed in Employee_Name. Returns null when every row has an end time.
     */
    public DigitalAssets checkPunchOutCustomers(String detailedDate) {
        DigitalAssets digitalAssets = null;
        try {
            DBConnectionOpen();
            String query = "SELECT  Customer_Name,PunchStartTime from tran_Asset_Analytics_Details where  Detailed_DateTime=? AND (PunchEndTime IS NULL OR PunchEndTime ='')";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(detailedDate)});
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssets = new DigitalAssets();
                cursor.moveToFirst();
                digitalAssets.setCustomer_Met_StartTime(cursor.getString(cursor.getColumnIndex("PunchStartTime")));
                digitalAssets.setEmployee_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssets;
    }

    /**
     * Same open-punch check for one customer on today's date. ifnull(PunchEndTime,'')='' covers
     * null and empty text in a single test.
     */
    public DigitalAssets checkPunchEndTime(String customerCode, String customerRegionCode) {
        DigitalAssets digitalAssets = null;
        try {
            DBConnectionOpen();
            String query = "SELECT  Customer_Name,PunchStartTime from tran_Asset_Analytics_Details where Customer_Code=? And Detailed_DateTime=? And Customer_Region_Code=? AND ifnull(PunchEndTime ,'')=''";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(DateHelper.getCurrentDate()), String.valueOf(customerRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssets = new DigitalAssets();
                cursor.moveToFirst();
                digitalAssets.setCustomer_Met_StartTime(cursor.getString(cursor.getColumnIndex("PunchStartTime")));
                digitalAssets.setEmployee_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssets;
    }

    /**
     * Sets the end time and PunchStatus 2 on every row of the customer for today, so all parts of
     * the visit share one punch-out.
     */
    public void updatePunchOutTime(String punchEndTime, String customerCode, String customerRegionCode) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tran_Asset_Analytics_Details set PunchEndTime = ? , PunchStatus = 2  where Customer_Code=? AND Customer_Region_Code = ? And Detailed_DateTime=?";
            mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(punchEndTime), String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(DateHelper.getCurrentDate())});
        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads the highest Customer_Detailed_Id for the customer on that date and saves the next id
     * to preferences, but returns the maximum itself. Example: ids 1 and 2 store 3 and return 2.
     * With no rows, MAX yields null, which getInt reads as 0, so it stores 1 and returns 0.
     */
    public int generateCustomerDetailedIdBasedOnCustomer(String detailedDateTime, String CustomerCode, String region_Code) {
        int customerDetailedId = 1;
        try {
            try {
                DBConnectionOpen();
                String query = "SELECT MAX(Customer_Detailed_Id) AS id from tran_Asset_Analytics_Details where " +
                        "Customer_Code  = ? " +
                        "AND Customer_Region_Code =? " +
                        "AND Detailed_DateTime = ?";
                Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(CustomerCode), String.valueOf(region_Code), String.valueOf(detailedDateTime)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    customerDetailedId = cursor.getInt(cursor.getColumnIndex("id"));
                }
            } catch (Exception e) {
                LOG_TRACER.e(e);
                // On a query failure it returns the initial 1 without touching preferences. The
                // outer finally still closes the connection.
                return customerDetailedId;
            }
            try {
                // A maximum of 0 or less resets the stored next id to 1.
                if (customerDetailedId <= 0) {
                    PreferenceUtils.setCustomerDetailedId(mContext, 1);
                } else {
                    PreferenceUtils.setCustomerDetailedId(mContext, (customerDetailedId + 1));
                }
            } catch (Exception e) {
                LOG_TRACER.e(e);
            }
            return customerDetailedId;
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the highest SessionId of the asset within that customer detailing on that date. It
     * returns 0 when there are none, because MAX yields null and getInt reads that as 0.
     */
    public int generateSessionIdBasedOnDetailedId(String detailedDateTime, String customerCode, String customerRegionCode, int daCode, int customerDetailedId) {
        int sessionId = 0;
        try {
            DBConnectionOpen();
            String query = "SELECT MAX(SessionId) AS id from tran_Asset_Analytics_Details where " +
                    "Customer_Code  = ? " +
                    "AND Customer_Region_Code =? " +
                    "AND Detailed_DateTime = ? AND DA_Code = ? AND Customer_Detailed_Id = ?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode),
                    String.valueOf(detailedDateTime), String.valueOf(daCode), String.valueOf(customerDetailedId)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                sessionId = cursor.getInt(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return sessionId;
    }

    /**
     * Drops download rows whose DA_Code is absent from the header or present without
     * Is_Downloadable 1. Only the rows are removed here; files on disk are not touched.
     */
    public void deleteUnusedDownloadedAssets() {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL("DELETE FROM tran_downloaded_Assets WHere DA_Code NOT IN (select DA_Code from mst_Asset_Header where Is_Downloadable = 1)");
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }


    public void setmInsertDA(InsertDA mInsertDA) {
        this.mInsertDA = mInsertDA;
    }

    public void setmGetDA(GetDA mGetDA) {
        this.mGetDA = mGetDA;
    }


    public void setmGetAD(GetAD mGetAD) {
        this.mGetAD = mGetAD;
    }

    public void setmGetDWAD(GetDWAD mGetDWAD) {
        this.mGetDWAD = mGetDWAD;
    }

    /**
     * Returns the distinct dates of the given records. Each date part goes into a scratch table,
     * is read back with SELECT DISTINCT, and the table is dropped. Example: values D1T09:00,
     * D1T15:30 and D2T10:00 give D1 and D2.
     */
    public List<DigitalAssets> Create_Temp_Table_For_Distinct_Date(List<DigitalAssets> digitalAssetsList) {
        String tempTableCreationQuery = "CREATE TABLE IF NOT EXISTS " +
                "Temp_Table_For_Distinct_Date" + "("
                + "Detailed_DateTime" + " TEXT" + ");";
        ArrayList<DigitalAssets> digitalAssetsListFiltered = new ArrayList<>();
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(tempTableCreationQuery);

            ContentValues values = new ContentValues();

            // Only the date part of each Detailed_DateTime is kept
            for (DigitalAssets digitalAssets : digitalAssetsList) {
                values.clear();
                values.put("Detailed_DateTime", digitalAssets.getDetailed_DateTime().split("T")[0]);
                mSQLiteDatabase.insert("Temp_Table_For_Distinct_Date", null, values);
            }

            // SELECT DISTINCT removes repeated dates. Rows come back in whatever order SQLite
            // returns, since no ORDER BY is given.
            Cursor cursor = mSQLiteDatabase.rawQuery("Select Distinct Detailed_DateTime from Temp_Table_For_Distinct_Date", null);
            digitalAssetsListFiltered = getDiscintDate(cursor);
            // Dropping the table after reading lets the next call start from an empty scratch
            // table.
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS Temp_Table_For_Distinct_Date");
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssetsListFiltered;
    }

    /**
     * Reads the distinct date column into DigitalAssets objects, filling only Detailed_DateTime.
     */
    private ArrayList<DigitalAssets> getDiscintDate(Cursor cursor) {
        ArrayList<DigitalAssets> digitalAssetsList = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int detailed_DateTimeIndex = cursor.getColumnIndex("Detailed_DateTime");
                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setDetailed_DateTime(cursor.getString(detailed_DateTimeIndex));
                        digitalAssetsList.add(digitalAssets);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        return digitalAssetsList;
    }

    /**
     * Converts visitDate from dd-MMM-yyyy, then counts the doctor's analytics rows whose
     * Detailed_DateTime equals it exactly. COUNT yields one row even when nothing matches, so 0
     * means no rows.
     */
    public int checkDoctorFromEDetailingOrNot(String visitDate, String doctorCode) {
        visitDate = DateHelper.getDBFormat(visitDate, "dd-MMM-yyyy");
        int count = 0;
        try {
            DBConnectionOpen();
            String query = "select Count(_id) AS Count from tran_Asset_Analytics_Details where Customer_Code = ? And Detailed_DateTime = ?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(doctorCode), String.valueOf(visitDate)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count =cursor.getInt(cursor.getColumnIndex("Count"));
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Passes every feedback row with Is_Synched 0 to the general asset listener, or the exception
     * text on failure.
     */
    public void getUnSyncedCustomerFeedback() {
        try {
            DBConnectionOpen();
            String query = "select ECDAF._id, ECDAF.region_Code, "
                    + "ECDAF.Is_Synched, ECDAF.Customer_Code, ECDAF.User_Code, "
                    + "ECDAF.DA_Code, ECDAF.DA_Type, ECDAF.Rating, "
                    + "ECDAF.User_Like, ECDAF.Feedback, ECDAF.Source_Of_Entry, "
                    + "ECDAF.Time_Zone, ECDAF.Updated_Date, ECDAF.Updated_Datetime"
                    + " From  " + "tbl_EL_Customer_DA_Feedback"
                    + " ECDAF where ECDAF.Is_Synched = 0 ";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            List<DigitalAssets> customerDAFeedback = getUnSyncedCustomerFeedbackData(cursor);
            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(customerDAFeedback);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(e.toString());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Reader for feedback rows. Each row keeps its _id, which updateCustomerFeedbackAfterUploaded
     * needs to mark it as synced.
     */
    private List<DigitalAssets> getUnSyncedCustomerFeedbackData(Cursor cursor) {
        List<DigitalAssets> digitalAssetsList = new ArrayList<>();
        DigitalAssets digitalAssets;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    digitalAssets = new DigitalAssets();
                    int _ID_Index = cursor.getColumnIndex("_id");
                    int Region_Code_Index = cursor.getColumnIndex("region_Code");
                    int Customer_Code_Index = cursor.getColumnIndex("Customer_Code");
                    int User_Code_Index = cursor.getColumnIndex("User_Code");
                    int DA_Code_Index = cursor.getColumnIndex("DA_Code");
                    int DA_Type_Index = cursor.getColumnIndex("DA_Type");
                    int Rating_Index = cursor.getColumnIndex("Rating");
                    int User_Like_Index = cursor.getColumnIndex("User_Like");
                    int Feedback_Index = cursor.getColumnIndex("Feedback");
                    int Is_Synched_index = cursor.getColumnIndex("Is_Synched");
                    int Source_Of_Entry_Index = cursor.getColumnIndex("Source_Of_Entry");
                    int Time_Zone_Index = cursor.getColumnIndex("Time_Zone");
                    int Updated_Date_Index = cursor.getColumnIndex("Updated_Date");
                    int Updated_Date_Time_Index = cursor.getColumnIndex("Updated_Datetime");

                    digitalAssets.setId(cursor.getInt(_ID_Index));
                    digitalAssets.setRegion_Code(cursor.getString(Region_Code_Index));
                    digitalAssets.setCustomer_Code(cursor.getString(Customer_Code_Index));
                    digitalAssets.setUser_Code(cursor.getString(User_Code_Index));
                    digitalAssets.setDA_Code(cursor.getInt(DA_Code_Index));
                    digitalAssets.setDA_Type(cursor.getInt(DA_Type_Index));
                    digitalAssets.setRating(cursor.getInt(Rating_Index));
                    digitalAssets.setUser_Like(cursor.getInt(User_Like_Index));
                    digitalAssets.setFeedback(cursor.getString(Feedback_Index));
                    digitalAssets.setIs_Synched(cursor.getInt(Is_Synched_index));
                    digitalAssets.setSource_Of_Entry(cursor.getInt(Source_Of_Entry_Index));
                    digitalAssets.setTime_Zone(cursor.getString(Time_Zone_Index));
                    digitalAssets.setUpdated_Date(cursor.getString(Updated_Date_Index));
                    digitalAssets.setUpdated_Datetime(cursor.getString(Updated_Date_Time_Index));
                    digitalAssetsList.add(digitalAssets);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        return digitalAssetsList;
    }

    /**
     * Sets Is_Synched to 1 for the row with the object's id. The id is quoted, but _id is an
     * INTEGER primary key, so the text converts and matches.
     */
    public void updateCustomerFeedbackAfterUploaded(DigitalAssets assets) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tbl_EL_Customer_DA_Feedback set Is_Synched = 1 where _id='" + assets.getId() + "'";
            mSQLiteDatabase.execSQL(updateDAQuery);
        } catch (Exception exp) {
            Log.d("parm updateDAQuery", exp.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches the top assets for the region and user. A status of 1 passes the result, cast to
     * ArrayList, to the general listener; a null body calls neither callback.
     */
    public void getTop10AssetsList(String regionCode, String userCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService digitalAssetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            digitalAssetService.getTop10Assets(regionCode, userCode).enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            // The cast assumes the converter delivers the result as an ArrayList;
                            // any other List type would throw here inside onResponse.
                            ArrayList<DigitalAssets> alDigitalAsset = (ArrayList<DigitalAssets>) apiResponse.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(alDigitalAsset);
                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(apiResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
        }
    }

    /**
     * Fetches the top doctors for the region and user. Handling is the same as getTop10AssetsList,
     * without the cast.
     */
    public void getTop10DoctorsList(String regionCode, String userCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService digitalAssetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            digitalAssetService.getTop10Doctors(regionCode, userCode).enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<DigitalAssets> topDAList = apiResponse.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(topDAList);
                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(apiResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
        }

    }

    /**
     * Creates a local story. With enableFlag true it first empties the header table. The id is set
     * from the clock, written back into the story, and the story's assets are then inserted under
     * it.
     */
    public void insertIntoMstLocalStoryHeader(Story story, boolean enableFlag) {
        try {
            DBConnectionOpen();
            // enableFlag true replaces every local story header, so only the new story remains
            // afterwards.
            if (enableFlag)
                mSQLiteDatabase.delete("mst_Local_Story_header", null, null);
            ContentValues initVal = new ContentValues();
            initVal.clear();
            // The millisecond clock value becomes both the primary key and the story object's id,
            // so the asset links written next and the caller share the same id.
            story.setStory_Id(System.currentTimeMillis());
            initVal.put("Story_Id", story.getStory_Id());
            initVal.put("Story_Name", story.getStory_Name());
            initVal.put("No_Of_Assets", story.getNo_Of_Assets());
            initVal.put("Active_status", story.getActive_status());
            initVal.put("Is_Synced", story.getIs_Synched());
            long statusStatus = mSQLiteDatabase.insert("mst_Local_Story_header", null, initVal);
            int numAffect;
            if (statusStatus < -1) {
                numAffect = -1;
            } else if (statusStatus == -1) {
                numAffect = 0;
            } else {
                numAffect = 1;
            }
            // Called with false so existing asset links stay. It uses the connection opened above
            // and closes it in its own finally; the close here then finds it closed.
            insertIntoMstLocalStoryAsset(story, false);
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Writes one link row per asset of the story, using the story's current id. It does not open a
     * connection, so it relies on the caller having opened one, and it closes that connection when
     * done.
     */
    public void insertIntoMstLocalStoryAsset(Story story, boolean enableFlag) {
        int display_Order = 1;
        try {
            // enableFlag true clears every local story link, not only this story's.
            if (enableFlag)
                mSQLiteDatabase.delete("mst_Local_Story_Assets", null, null);
            for (DigitalAssets assets : story.getLstStoryAssetDetails()) {
                ContentValues initVal = new ContentValues();
                initVal.clear();
                initVal.put("Story_Id", story.getStory_Id());
                initVal.put("DA_Code", assets.getDA_Code());
                // Display_Order starts at 1 and increases by one per asset in list order. Example:
                // three assets get orders 1, 2 and 3.
                initVal.put("Display_Order", display_Order);
                long statusStatus = mSQLiteDatabase.insert("mst_Local_Story_Assets", null, initVal);
                int numAffect;
                if (statusStatus < -1) {
                    numAffect = -1;
                } else if (statusStatus == -1) {
                    numAffect = 0;
                } else {
                    numAffect = 1;
                }
                display_Order++;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Computes the same per-asset totals as mode 0 of getDigitalAssetFromDB and returns them
     * directly, with each asset's mapped products attached. Returns null when the query fails
     * before the list is built.
     */
    public List<DigitalAssets> getDigitalAssetFromCustomerCodeAndDate(String visitDate, String custCode) {
        if (visitDate != null) {
            visitDate = DateHelper.getDBFormat(visitDate, "dd-MMM-yyyy");
        }
        ArrayList<DigitalAssets> alDigitalAsset = null;
        try {
            DBConnectionOpen();
            String str_sql = "SELECT  Customer_Code," +
                    "Customer_Name," +
                    "Doc_Type," +
                    "tran_Asset_Analytics_Details.DA_Code," +
                    "SUM(Played_Time_Duration) AS Total_Played_Time_Duration," +
                    "Count(_id) Total_Viewed_Pages," +
                    "DA_Name FROM tran_Asset_Analytics_Details" +
                    " INNER JOIN mst_Asset_Header" +
                    " ON mst_Asset_Header.DA_Code = tran_Asset_Analytics_Details.DA_Code" +
                    " WHERE DATE(Detailed_DateTime) = DATE(?) And Customer_Code =?" +
                    " GROUP BY " +
                    "Customer_Code," +
                    "Customer_Region_Code," +
                    " DATE(Detailed_DateTime)," +
                    "tran_Asset_Analytics_Details.DA_Code";
            Cursor cursor = mSQLiteDatabase.rawQuery(str_sql,
                    new String[]{String.valueOf(visitDate), String.valueOf(custCode)});
            alDigitalAsset = getDigitalAssetForSelectCustomerCursor(cursor);
            // getProductNameWithProductCode runs on the connection opened above, once per asset,
            // before finally closes it.
            for (DigitalAssets assets : alDigitalAsset) {
                getProductNameWithProductCode(assets);
            }
        } catch (Exception exp) {
            LOG_TRACER.e(exp);
        } finally {
            DBConnectionClose();
        }
        return alDigitalAsset;
    }

    /**
     * Attaches the products mapped to the asset, joined to mst_Detail_Products for their names, or
     * an empty list when there are none. It needs an open connection.
     */
    public void getProductNameWithProductCode(DigitalAssets assets) {
        String strSql = "select DP.Product_Name,DP.Product_Code from mst_Detail_Products DP " +
                "inner join tran_ED_Asset_Product_Mapping APM on APM.Product_Code = DP.Product_Code " +
                "where APM.DA_Code = '" + assets.getDA_Code() + "'";

        Cursor cursor = mSQLiteDatabase.rawQuery(strSql, null);
        ProductsListModel productsListModel;
        List<ProductsListModel> productsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                productsListModel = new ProductsListModel();
                productsListModel.setProduct_Name(cursor.getString(cursor.getColumnIndex("Product_Name")));
                productsListModel.setProduct_Code(cursor.getString(cursor.getColumnIndex("Product_Code")));
                productsList.add(productsListModel);
            } while (cursor.moveToNext());
        }
        assets.setProductList(productsList);
    }

    /**
     * Builds day-wise rows for the asset's active mappings whose product type name is 'ACTIVITY'.
     * Each row is stamped with the customer, region, DCR date and Active_Status 1. It needs an
     * open connection.
     */
    public List<DayWiseAssetsDetailedModel> getProductNameProductCodewithDACode(int DA_Code, String customerCode, String customerRegionCode, String dcrActualDate) {
        String strSql = "select DP.Product_Name,DP.Product_Code from mst_Detail_Products DP " +
                "inner join tran_ED_Asset_Product_Mapping APM on APM.Product_Code = DP.Product_Code " +
                "where APM.Active_Status = 1" + " " +
                " And DP.Product_Type_Name='ACTIVITY'" + " " +
                " AND  APM.DA_Code = '" + DA_Code + "'";

        Cursor cursor = mSQLiteDatabase.rawQuery(strSql, null);
        DayWiseAssetsDetailedModel productsListModel;
        List<DayWiseAssetsDetailedModel> productsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                productsListModel = new DayWiseAssetsDetailedModel();
                productsListModel.setProduct_Name(cursor.getString(cursor.getColumnIndex("Product_Name")));
                productsListModel.setProduct_Code(cursor.getString(cursor.getColumnIndex("Product_Code")));
                productsListModel.setCustomer_Code(customerCode);
                productsListModel.setCustomer_Region_Code(customerRegionCode);
                productsListModel.setDCR_Actual_Date(dcrActualDate);
                productsListModel.setDA_Code(DA_Code);
                productsListModel.setActive_Status(1);
                productsList.add(productsListModel);
            } while (cursor.moveToNext());
        }
        return productsList;
    }

    /**
     * State 1 with both codes null lists MC stories in force today, newest id first. State 1 with
     * both codes set also requires a matching speciality and category. State 2 lists all local
     * stories, and state 3 only the unsynced ones. Any other combination leaves the list null and
     * still calls GetStorySuccess with null.
     */
    public void getStoriesFromDB(int SELECT_STORY_STATE, String mSelectedSpecialityCode, String mSelectedCategoriesCode) {
        Cursor cursor = null;
        ArrayList<Story> alStories = null;
        try {
            DBConnectionOpen();
            if (SELECT_STORY_STATE == 1 && mSelectedSpecialityCode == null && mSelectedCategoriesCode == null) {
                // The inner joins drop stories that have no category or no speciality row.
                // DISTINCT removes the duplicates the joins produce; a story with 2 categories and
                // 3 specialities would otherwise appear 6 times.
                String strSql = "SELECT DISTINCT mst_MC_Story_header.* FROM mst_MC_Story_header " +
                        "INNER JOIN mst_MC_Story_Categories ON mst_MC_Story_Categories.Story_Id = mst_MC_Story_header.Story_Id " +
                        "INNER JOIN mst_MC_Story_Specialities ON mst_MC_Story_Specialities.Story_Id = mst_MC_Story_header.Story_Id " +
                        "WHERE mst_MC_Story_header.Effective_From <= '" + DateHelper.getCurrentDate() + "'" + " " +
                        "and mst_MC_Story_header.EFFECTIVE_TO >= '" + DateHelper.getCurrentDate() + "'" + " " +
                        "ORDER BY  mst_MC_Story_header.Story_Id DESC";
                cursor = mSQLiteDatabase.rawQuery(strSql, null);
                alStories = getStoriesHeaderFromCursor(cursor);
                for (Story story : alStories) {
                    story.setStory_From(1);
                }
                getMCStoryDetails(alStories);
            } else if (SELECT_STORY_STATE == 1 && mSelectedSpecialityCode != null && mSelectedCategoriesCode != null) {
                String strSql = "SELECT DISTINCT mst_MC_Story_header.* FROM mst_MC_Story_header " +
                        "INNER JOIN mst_MC_Story_Categories ON mst_MC_Story_Categories.Story_Id = mst_MC_Story_header.Story_Id " +
                        "INNER JOIN mst_MC_Story_Specialities ON mst_MC_Story_Specialities.Story_Id = mst_MC_Story_header.Story_Id " +
                        "WHERE mst_MC_Story_header.Effective_From <= '" + DateHelper.getCurrentDate() + "'" + " " +
                        "and mst_MC_Story_header.EFFECTIVE_TO >= '" + DateHelper.getCurrentDate() + "'" + " " +
                        "AND mst_MC_Story_Specialities.Speciality_Code =? " +
                        "AND mst_MC_Story_Categories.Category_Code=?";
                cursor = mSQLiteDatabase.rawQuery(strSql, new String[]{mSelectedSpecialityCode, mSelectedCategoriesCode});
                alStories = getStoriesHeaderFromCursor(cursor);
                for (Story story : alStories) {
                    story.setStory_From(1);
                }
                getMCStoryDetails(alStories);
            } else if (SELECT_STORY_STATE == 2) {
                String strSql = "SELECT mst_Local_Story_header.* FROM mst_Local_Story_header";
                cursor = mSQLiteDatabase.rawQuery(strSql, null);
                alStories = getStoriesHeaderFromCursor(cursor);
                for (Story story : alStories) {
                    story.setStory_From(2);
                }
                getLocalStoryDetails(alStories);
            } else if (SELECT_STORY_STATE == 3) {
                String strSql = "SELECT * FROM mst_Local_Story_header where Is_Synced" + " = 0";
                cursor = mSQLiteDatabase.rawQuery(strSql, null);
                alStories = getStoriesHeaderFromCursor(cursor);
                getLocalStoryDetails(alStories);
            }
            // The listener receives the list, which is null when no branch matched.
            mGetStory.GetStorySuccess(alStories);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetStory.GetStoryFailure(e.toString());
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
    }

    /**
     * Reads story headers from either story table into Story objects. An empty or null cursor
     * gives an empty list.
     */
    public ArrayList<Story> getStoriesHeaderFromCursor(Cursor cursor) {
        ArrayList<Story> alStories = new ArrayList<>();
        Story story;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Column indexes are looked up once. For the table that lacks a column the index is
            // -1, and it is used only in the branch for the table that has it.
            int Story_ID_Index = cursor.getColumnIndex("Story_Id");
            int Story_Name_Index = cursor.getColumnIndex("Story_Name");
            int Valid_from_Index = cursor.getColumnIndex("Effective_From");
            int Valid_to_Index = cursor.getColumnIndex("EFFECTIVE_TO");
            int No_of_Assets_Index = cursor.getColumnIndex("No_Of_Assets");
            int Thumb_Nail_Url_Index = cursor.getColumnIndex("Thumbnail_Url");
            int Is_Mandatory_Index = cursor.getColumnIndex("Is_Mandatory");
            int Last_Updated_Time = cursor.getColumnIndex("Last_updated_time");
            int Active_Status_Index = cursor.getColumnIndex("Active_status");
            int Is_Synched_Index = cursor.getColumnIndex("Is_Synced");
            do {
                story = new Story();
                story.setStory_Id(cursor.getLong(Story_ID_Index));
                story.setStory_Name(cursor.getString(Story_Name_Index));
                story.setNo_Of_Assets(cursor.getInt(No_of_Assets_Index));
                // getColumnIndex returns -1 for a missing column. Effective_From is therefore used
                // to tell mst_MC_Story_header rows, which carry thumbnail, validity, mandatory and
                // update-time columns, from mst_Local_Story_header rows, which carry Active_status
                // and Is_Synced instead.
                if (Valid_from_Index != -1) {
                    story.setThumbnail_Url(cursor.getString(Thumb_Nail_Url_Index));
                    story.setValid_From(cursor.getString(Valid_from_Index));
                    story.setValid_To(cursor.getString(Valid_to_Index));
                    story.setIsMandatory(cursor.getInt(Is_Mandatory_Index));
                    story.setLast_updated_time(cursor.getString(Last_Updated_Time));
                } else {
                    story.setActive_status(cursor.getInt(Active_Status_Index));
                    story.setIs_Synched(cursor.getInt(Is_Synched_Index));
                }
                alStories.add(story);
            } while (cursor.moveToNext());
        }
        return alStories;
    }

    /**
     * Loads each local story's linked assets on the caller's open connection.
     */
    private void getLocalStoryDetails(ArrayList<Story> alStories) {
        for (Story story : alStories) {
            getLocalStoryAssets(story);
        }
    }

    /**
     * Returns every local story header without its assets, opening and closing its own connection.
     */
    public List<Story> getLocalStoryHeader() {
        DBConnectionOpen();
        String strSql = "SELECT Story_Name,Story_Id,No_Of_Assets,Active_status,Is_Synced" + " from mst_Local_Story_header";
        Cursor cursor = mSQLiteDatabase.rawQuery(strSql, null);
        Story story;
        ArrayList<Story> alStories = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                story = new Story();
                story.setStory_Name(cursor.getString(cursor.getColumnIndex("Story_Name")));
                story.setStory_Id(cursor.getLong(cursor.getColumnIndex("Story_Id")));
                story.setNo_Of_Assets(cursor.getInt(cursor.getColumnIndex("No_Of_Assets")));
                story.setIs_Synched(cursor.getInt(cursor.getColumnIndex("Is_Synced")));
                story.setActive_status(cursor.getInt(cursor.getColumnIndex("Active_status")));
                alStories.add(story);
            } while (cursor.moveToNext());
        }
        DBConnectionClose();
        return alStories;
    }

    /**
     * Loads the story's assets joined with their header rows, so an asset missing from
     * mst_Asset_Header is left out. DA_Offline_URL here is the header's own column, not the
     * download table's. A story with no rows keeps its current asset list.
     */
    private void getLocalStoryAssets(Story story) {
        String storyAssetsQuery = "SELECT  " +
                "mah.DA_Name," +
                "mah.Doc_Type," +
                "mah.Thumbnail_URL," +
                "mah.DA_Online_URL," +
                "mah.Html_Start_Page," +
                "mah.DA_Offline_URL," +
                "mla.Story_Id," +
                "mla.DA_Code," +
                "mla.Display_Order" +
                " FROM mst_local_Story_Assets mla " +
                "inner join mst_Asset_Header mah on mah.DA_Code = mla.DA_Code" +
                " WHERE mla.Story_Id= '" + story.getStory_Id() + "'";

        Cursor cursor = mSQLiteDatabase.rawQuery(storyAssetsQuery, null);
        DigitalAssets digitalAssets;
        ArrayList<DigitalAssets> alStoryAssets;

        // Results come back in the order SQLite returns them, since no ORDER BY is given; each
        // item keeps its Display_Order for sorting by the caller.
        if (cursor != null && cursor.getCount() > 0) {
            alStoryAssets = new ArrayList<>();
            cursor.moveToFirst();
            do {
                digitalAssets = new DigitalAssets();
                digitalAssets.setDA_Code(cursor.getInt(cursor.getColumnIndex("DA_Code")));
                digitalAssets.setDisplay_Order(cursor.getInt(cursor.getColumnIndex("Display_Order")));
                digitalAssets.setStory_Id(cursor.getLong(cursor.getColumnIndex("Story_Id")));
                digitalAssets.setDA_Name(cursor.getString(cursor.getColumnIndex("DA_Name")));
                digitalAssets.setDA_Thumbnail_URL(cursor.getString(cursor.getColumnIndex("Thumbnail_URL")));
                digitalAssets.setDA_Type(cursor.getInt(cursor.getColumnIndex("Doc_Type")));
                digitalAssets.setDA_Online_URL(cursor.getString(cursor.getColumnIndex("DA_Online_URL")));
                digitalAssets.setDA_Offline_URL(cursor.getString(cursor.getColumnIndex("DA_Offline_URL")));
                digitalAssets.setHtml_Start_Page(cursor.getString(cursor.getColumnIndex("Html_Start_Page")));
                alStoryAssets.add(digitalAssets);
            } while (cursor.moveToNext());
            story.setLstStoryAssetDetails(alStoryAssets);
        }

    }

    /**
     * For each story, loads specialities with their names, then categories, then assets, all on
     * the caller's open connection.
     */
    private void getMCStoryDetails(ArrayList<Story> alStories) {
        for (Story story : alStories) {
            getMCStorySpeciality(story);
            getMCStoryCategory(story);
            getMCStoryAssets(story);
        }
    }

    /**
     * Fetches the company's asset-product mapping from the server and passes it to the general
     * listener without storing it.
     */
    public void getAssetProductsList(String company_code) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService digitalAssetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            digitalAssetService.getAssetMappingProducts(company_code).enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> digitalAssetList = response.body();
                    if (digitalAssetList != null) {
                        if (digitalAssetList.getStatus() == 1) {
                            ArrayList<DigitalAssets> lstdigitalAssets = (ArrayList<DigitalAssets>) (digitalAssetList.getResult());
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(lstdigitalAssets);
                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("status - " + digitalAssetList.getStatus() + ", Message : " + digitalAssetList.getMessage());
                        }
                    } else {
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            // The no-network text here is "No network connection", unlike the "No Network" used by
            // the other fetches.
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No network connection");
        }
    }

    /**
     * Replaces all asset-product links and stamps each row with the current local time.
     */
    public void DAAssetMappingProductsBulkInsert(List<DigitalAssets> digitalAssetList) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_ED_Asset_Product_Mapping", null, null);
            ContentValues contentValues = new ContentValues();
            for (DigitalAssets assets : digitalAssetList) {
                contentValues.clear();
                Calendar cal = Calendar.getInstance();
                // The pattern yyyy-MM-dd hh:mm a uses a 12-hour clock with an AM/PM marker.
                // Locale.US keeps that marker in English whatever the device language is.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                String update_Date_Time = sdf.format(cal.getTime());
                contentValues.put("DA_Code", assets.getDA_Code());
                contentValues.put("Updated_Date_Time", update_Date_Time);
                contentValues.put("Product_Code", assets.getProduct_Code());
                contentValues.put("Active_Status", assets.getActive_Status());
                long status = mSQLiteDatabase.insert("tran_ED_Asset_Product_Mapping", null, contentValues);
                if (status < -1) {
                    status = -1;
                } else {
                    if (status == -1)
                        status = 0;
                    else
                        status = 1;
                }
            }
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets the story's category list only when at least one category exists; otherwise the story's
     * existing list is left as it was.
     */
    private void getMCStoryCategory(Story story) {
        String query = "SELECT Category_Code FROM mst_MC_Story_Categories WHERE Story_Id=?";

        Cursor categoryCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(story.getStory_Id())});

        if (categoryCursor != null && categoryCursor.getCount() > 0) {
            categoryCursor.moveToFirst();
            ArrayList<Story> lstStoryCategories = new ArrayList<>();
            do {
                Story story1 = new Story();
                story1.setCatergory_Code(categoryCursor.getString(categoryCursor.getColumnIndex("Category_Code")));
                lstStoryCategories.add(story1);

            } while (categoryCursor.moveToNext());
            story.setLstStoryCategories(lstStoryCategories);
        }
    }

    /**
     * Loads speciality codes, then looks up each name through getSpecialityName. With no rows, the
     * story's list is left untouched.
     */
    private void getMCStorySpeciality(Story story) {
        String query = "SELECT Speciality_Code FROM mst_MC_Story_Specialities WHERE Story_Id=?";

        Cursor specialityCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(story.getStory_Id())});
        ArrayList<Story> lstSpecialityStory = new ArrayList<>();
        if (specialityCursor != null && specialityCursor.getCount() > 0) {
            specialityCursor.moveToFirst();
            do {
                Story story1 = new Story();
                story1.setSpeciality_Code(specialityCursor.getString(specialityCursor.getColumnIndex("Speciality_Code")));
                lstSpecialityStory.add(story1);

            } while (specialityCursor.moveToNext());

            // getSpecialityName writes the name into each speciality Story object on the same open
            // connection.
            if (lstSpecialityStory.size() > 0) {
                for (Story story1 : lstSpecialityStory)
                    getSpecialityName(story1);
            }
            story.setLstStorySpecialities(lstSpecialityStory);

        }
    }

    /**
     * Expands each linked DA_Code into a full header through loadDABasedOnDACode, skipping codes
     * without a header row. Display order and story id are taken from the link row.
     */
    private void getMCStoryAssets(Story story) {
        String query = "SELECT * FROM mst_MC_Story_Assets WHERE Story_Id=?";
        Cursor storyAssetCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(story.getStory_Id())});
        if (storyAssetCursor != null && storyAssetCursor.getCount() > 0) {
            storyAssetCursor.moveToFirst();
            ArrayList<DigitalAssets> lstDigitalAssets = new ArrayList<>();
            do {
                // loadDABasedOnDACode also joins the download table, so the assets carry their
                // offline path when they have been downloaded.
                DigitalAssets assets = loadDABasedOnDACode(storyAssetCursor.getInt(storyAssetCursor.getColumnIndex("DA_Code")));
                if (assets != null) {
                    assets.setDisplay_Order(storyAssetCursor.getInt(storyAssetCursor.getColumnIndex("Display_Order")));
                    assets.setStory_Id(storyAssetCursor.getInt(storyAssetCursor.getColumnIndex("Story_Id")));
                    lstDigitalAssets.add(assets);
                }
            } while (storyAssetCursor.moveToNext());
            story.setLstStoryAssetDetails(lstDigitalAssets);
        }
    }

    /**
     * Registers the listener used by getStoriesFromDB and getMCStoriesList.
     */
    public void setGetStory(GetStory getStory) {
        this.mGetStory = getStory;
    }

    /**
     * Returns the header, with its offline path from the download table, for one code. Returns
     * null when the code is absent or on error. It uses the caller's open connection.
     */
    public DigitalAssets loadDABasedOnDACode(long daCode) {
        try {
            String query = "select header.DA_Code, header.DA_Name, header.Doc_Type,header.Is_Downloadable, header.Is_Viewable, header.Is_Shareable, header.Thumbnail_URL, header.Doc_Type, header.DA_Size_in_MB, header.Is_Downloaded, header.DA_FileName, header.Effective_From, header.EFFECTIVE_TO, header.DA_Description, header.Number_Of_Parts, header.DA_Online_URL, da.DA_Offline_URL, header.Total_Duration_in_Seconds  , header.Html_Start_Page from mst_Asset_Header AS header LEFT JOIN tran_downloaded_Assets AS da ON header.DA_Code = da.DA_Code WHERE header.DA_Code=?";
            Cursor categoryCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(daCode)});

            if (categoryCursor != null && categoryCursor.getCount() > 0) {
                // DA_Code is the header's primary key, so the cursor holds at most one row and the
                // first element is that asset.
                return getDAFromCursor(categoryCursor).get(0);
            }

        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        return null;
    }

    /**
     * Appends feedback rows exactly as given, including their Is_Synched value. The table is not
     * cleared first.
     */
    public void CustomerFeedbackDABulkInsert(List<DigitalAssets> assetsList) {
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();

            for (DigitalAssets assets : assetsList) {
                contentValues.clear();
                contentValues.put("region_Code", assets.getRegion_Code());
                contentValues.put("Customer_Code", assets.getCustomer_Code());
                contentValues.put("User_Code", assets.getUser_Code());
                contentValues.put("DA_Code", assets.getDA_Code());
                contentValues.put("DA_Type", assets.getDA_Type());
                contentValues.put("Rating", assets.getRating());
                contentValues.put("User_Like", assets.getUser_Like());
                contentValues.put("Feedback", assets.getFeedback());
                contentValues.put("Is_Synched", assets.getIs_Synched());
                contentValues.put("Source_Of_Entry", assets.getSource_Of_Entry());
                contentValues.put("Time_Zone", assets.getTime_Zone());
                contentValues.put("Updated_Date", assets.getUpdated_Date());
                contentValues.put("Updated_Datetime", assets.getUpdated_Datetime());
                long status = mSQLiteDatabase.insert("tbl_EL_Customer_DA_Feedback", null, contentValues);
                if (status < -1) {
                    status = -1;
                } else {
                    if (status == -1)
                        status = 0;
                    else
                        status = 1;
                }
            }
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets Is_Synced to 1 for one local story. The id is concatenated as a number, and the table
     * name is matched regardless of case.
     */
    public void mUpdateSyncedLocalStory(long story_Id) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL("update mst_local_Story_Header set Is_Synced = 1 where Story_Id = " + story_Id);
        } catch (Exception e) {
            Log.d("update_Q exc", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Asks the server for the MC stories of the company and region stored in preferences and
     * passes them to mGetStory without storing them. insertMCStoryHeader stores such a list.
     */
    public void getMCStoriesList() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            StoryServices storyServices = RetrofitAPIBuilder.getInstance().create(StoryServices.class);
            Story story = new Story();
            story.setCompany_Code(PreferenceUtils.getCompanyCode(mContext));
            story.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
            storyServices.getMcStoryList(story).enqueue(new Callback<APIResponse<Story>>() {
                @Override
                public void onResponse(Call<APIResponse<Story>> call, Response<APIResponse<Story>> response) {
                    APIResponse<Story> mcStoryList = response.body();
                    if (mcStoryList != null) {
                        if (mcStoryList.getStatus() == 1) {
                            List<Story> lstStory = mcStoryList.getResult();
                            mGetStory.GetStorySuccess(lstStory);
                        } else {
                            mGetStory.GetStoryFailure("status - " + mcStoryList.getStatus() + ", Message : " + mcStoryList.getMessage());
                        }
                    } else {
                        mGetStory.GetStoryFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Story>> call, Throwable t) {
                    mGetStory.GetStoryFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            mGetStory.GetStoryFailure("No Network");
        }
    }

    /**
     * Inserts each story header, followed by its specialities, categories and asset links, chained
     * through the private insert methods on the same connection.
     */
    public void insertMCStoryHeader(List<Story> lstStory, boolean bulkDownload) {
        try {
            DBConnectionOpen();

            for (Story story : lstStory) {
                ContentValues values = new ContentValues();
                values.clear();
                values.put("Story_Id", story.getStory_Id());
                values.put("Story_Name", story.getStory_Name());
                values.put("Effective_From", story.getValid_From());
                values.put("EFFECTIVE_TO", story.getValid_To());
                values.put("Is_Mandatory", story.getIsMandatory());
                values.put("Thumbnail_Url", story.getThumbnail_Url());
                // The header stores only id, name, validity, mandatory flag and thumbnail.
                // No_Of_Assets and Last_updated_time are not written, so they read back as 0 and
                // null.
                long status = mSQLiteDatabase.insert("mst_MC_Story_header", null, values);

                // Child rows are inserted whether or not the header insert succeeded.
                insertMCStorySpecialities(story, bulkDownload);

                if (status < -1) {
                    status = -1;
                } else {
                    if (status == -1)
                        status = 0;
                    else
                        status = 1;
                }
            }
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Inserts the speciality links of one story and then chains to the category insert. Each row
     * uses the child's own Story_Id, not the parent's.
     */
    private void insertMCStorySpecialities(Story story, boolean bulkDownload) {
        List<Story> lstStorySpecialities = story.getLstStorySpecialities();
        for (Story localStory : lstStorySpecialities) {
            ContentValues values = new ContentValues();
            values.clear();
            // The child's Story_Id is used here, so the children must carry their parent's id for
            // the joins in getStoriesFromDB to find them.
            values.put("Story_Id", localStory.getStory_Id());
            values.put("Speciality_Code", localStory.getSpeciality_Code());
            long status = mSQLiteDatabase.insert("mst_MC_Story_Specialities", null, values);
            if (status < -1) {
                status = -1;
            } else {
                if (status == -1)
                    status = 0;
                else
                    status = 1;
            }
        }
        insertMCStoryCategory(story, bulkDownload);
    }

    /**
     * Inserts the category links, again using each child's own Story_Id, and then chains to the
     * asset link insert.
     */
    private void insertMCStoryCategory(Story story, boolean bulkDownload) {
        List<Story> lstStoryCategory = story.getLstStoryCategories();
        for (Story localStory : lstStoryCategory) {
            ContentValues values = new ContentValues();
            values.clear();
            values.put("Story_Id", localStory.getStory_Id());
            values.put("Category_Code", localStory.getCatergory_Code());
            long status = mSQLiteDatabase.insert("mst_MC_Story_Categories", null, values);
            if (status < -1) {
                status = -1;
            } else {
                if (status == -1)
                    status = 0;
                else
                    status = 1;
            }
        }
        insertMCStoryAssetSDetails(story, bulkDownload);
    }

    /**
     * Inserts the asset links with each asset's story id and display order. This is the last step
     * of the chain.
     */
    private void insertMCStoryAssetSDetails(Story story, boolean bulkDownload) {
        List<DigitalAssets> lstStoryAssets = story.getLstStoryAssetDetails();
        for (DigitalAssets assets : lstStoryAssets) {
            ContentValues values = new ContentValues();
            values.clear();
            values.put("Story_Id", assets.getStory_Id());
            values.put("DA_Code", assets.getDA_Code());
            values.put("Display_Order", assets.getDisplay_Order());
            long status = mSQLiteDatabase.insert("mst_MC_Story_Assets", null, values);
            if (status < -1) {
                status = -1;
            } else {
                if (status == -1)
                    status = 0;
                else
                    status = 1;
            }
        }
    }

    /**
     * Empties all four MC story tables. tran_MC_Story_Asset_Log is kept, so the mandatory-story
     * log survives a reload.
     */
    public void deleteMCStoryDetails() {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_MC_Story_header", null, null);
            mSQLiteDatabase.delete("mst_MC_Story_Specialities", null, null);
            mSQLiteDatabase.delete("mst_MC_Story_Categories", null, null);
            mSQLiteDatabase.delete("mst_MC_Story_Assets", null, null);
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the mandatory MC stories in force today for a category and speciality, leaving out
     * any story logged for the customer, each with its assets loaded.
     */
    public List<Story> getMCMandatoryStory(String speciality_Code, String category_Code, String customerCode) {
        ArrayList<Story> lstStory = new ArrayList<>();
        try {
            DBConnectionOpen();
            // The NOT IN subquery holds every story id logged for the customer, so one log row
            // removes that story for that customer on every later call.
            String strQry = "select DISTINCT SH.Story_Id,SH.Story_Name from mst_mc_Story_header SH " +
                    "inner join mst_mc_Story_categories SC on SH.Story_Id = SC.Story_Id " +
                    "inner join mst_mc_Story_specialities SS on SH.Story_Id = SS.Story_Id " +
                    "where SC.Category_Code = ? and SS.Speciality_Code = ? and " +
                    "SH.Effective_From <= ? and EFFECTIVE_TO >= ? " +
                    "and SH.Is_Mandatory = 1 and SH.Story_Id not in ( select Story_Id from  tran_MC_Story_Asset_Log where Customer_Code = ? )";
            String currentDate = String.valueOf(DateHelper.getCurrentDate());
            Cursor cursor = mSQLiteDatabase.rawQuery(strQry, new String[]{String.valueOf(category_Code),
                    String.valueOf(speciality_Code), currentDate, currentDate, String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Story story = new Story();
                    story.setStory_Id(cursor.getInt(cursor.getColumnIndex("Story_Id")));
                    story.setStory_Name(cursor.getString(cursor.getColumnIndex("Story_Name")));
                    lstStory.add(story);

                } while (cursor.moveToNext());
            }
            // Assets are loaded on the still-open connection before finally closes it.
            getMandatoryStoryDetails(lstStory);

        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
        return lstStory;
    }

    private void getMandatoryStoryDetails(ArrayList<Story> lstStory) {
        for (Story story : lstStory) {
            getMCStoryAssets(story);
        }
    }

    /**
     * Logs the story for the customer with today's date, then does the same for each other doctor
     * of the group. Exceptions are caught and ignored.
     */
    public void insertCustomerIntoMCStoryLog(Story mandatoryStory) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put("Story_Id", mandatoryStory.getStory_Id());
            values.put("DA_Code", mandatoryStory.getDA_Code());
            values.put("Customer_Code", mandatoryStory.getCustomer_Code());
            values.put("Customer_region_Code", mandatoryStory.getCustomer_region_Code());
            values.put("Visit_Datetime", DateHelper.getCurrentDate());
            mSQLiteDatabase.insert("tran_MC_Story_Asset_Log", null, values);
            DBConnectionClose();
            String mGroupDoctor = PreferenceUtils.getGroupDoctor(mContext);
            if (!TextUtils.isEmpty(mGroupDoctor)) {
                String[] splittedTagName = mGroupDoctor.split(",");
                CustomerRepository repository = new CustomerRepository(mContext);
                // Index 0 is the customer already logged above. Each further doctor gets a row
                // with its own codes and the same story and asset.
                for (int i = 1; i < splittedTagName.length; i++) {
                    GroupDoctorModel groupDoctorModel = repository.getDoctorForAnalyticysData(splittedTagName[i]);
                    values.put("Story_Id", mandatoryStory.getStory_Id());
                    values.put("DA_Code", mandatoryStory.getDA_Code());
                    values.put("Customer_Code", groupDoctorModel.getDrcode());
                    values.put("Customer_region_Code", groupDoctorModel.getRegionCode());
                    values.put("Visit_Datetime", DateHelper.getCurrentDate());
                    DBConnectionOpen();
                    mSQLiteDatabase.insert("tran_MC_Story_Asset_Log", null, values);
                    DBConnectionClose();
                }
            }

        } catch (Exception ex) {

        }
    }

    /**
     * A story entry stores its story id with Da_Code -1; a single asset stores its code with
     * Story_Id -1. getDAShowListOrderWiseDetails tells the two kinds apart by Story_Id -1.
     */
    public void insertDAShowListOrder(DigitalAssets assets) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            if (assets.getStory() != null) {
                values.put("Story_Id", assets.getStory().getStory_Id());
                values.put("Da_Code", -1);
                values.put("Display_Order", assets.getDisplay_Order());
            } else {
                values.put("Story_Id", -1);
                values.put("Da_Code", assets.getDA_Code());
                values.put("Display_Order", assets.getDisplay_Order());
            }
            mSQLiteDatabase.insert("mst_DA_ShowList_Order", null, values);
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the raw show-list rows. The _id goes into ShowListId and Display_Order into
     * ShowOrder.
     */
    public List<DigitalAssets> getDAShowListOrderWise() {
        ArrayList<DigitalAssets> lstDigitalAssets = new ArrayList<>();
        try {
            DBConnectionOpen();
            // Ordering is by Story_Id descending, not by Display_Order, so single-asset entries,
            // stored with -1, come after every story whose id is above -1.
            String strQry = "SELECT  * from mst_DA_ShowList_Order order by Story_Id DESC  ";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DigitalAssets assets = new DigitalAssets();
                    assets.setShowListId(cursor.getInt(cursor.getColumnIndex("_id")));
                    assets.setDA_Code(cursor.getInt(cursor.getColumnIndex("Da_Code")));
                    assets.setShowOrder(cursor.getInt(cursor.getColumnIndex("Display_Order")));
                    assets.setStory_Id(cursor.getLong(cursor.getColumnIndex("Story_Id")));
                    lstDigitalAssets.add(assets);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
        return lstDigitalAssets;
    }

    /**
     * Expands each show-list row. Stories get view type 2 and their MC assets; single assets are
     * replaced by their full header with the show-list id copied over. Assets missing from the
     * header are dropped.
     */
    public List<DigitalAssets> getDAShowListOrderWiseDetails() {
        ArrayList<DigitalAssets> lstDAShowList = new ArrayList<>();
        ArrayList<DigitalAssets> lstDigitalAssets = new ArrayList<>();
        try {
            DBConnectionOpen();
            String strQry = "SELECT  * from mst_DA_ShowList_Order order by Story_Id DESC ";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DigitalAssets assets = new DigitalAssets();
                    assets.setShowListId(cursor.getInt(cursor.getColumnIndex("_id")));
                    assets.setDA_Code(cursor.getInt(cursor.getColumnIndex("Da_Code")));
                    assets.setShowOrder(cursor.getInt(cursor.getColumnIndex("Display_Order")));
                    assets.setStory_Id(cursor.getLong(cursor.getColumnIndex("Story_Id")));
                    lstDAShowList.add(assets);
                } while (cursor.moveToNext());
            }

            // The expansion runs on the open connection, since getDigitalAssetStory and
            // getDigitalAssetFromDACode query without opening one.
            if (lstDAShowList.size() > 0) {
                for (DigitalAssets assets : lstDAShowList) {
                    // Story_Id -1 marks a single asset, as written by insertDAShowListOrder.
                    if (assets.getStory_Id() != -1) {
                        assets.setViewType(2);
                        assets.setStory(getDigitalAssetStory(assets));
                        lstDigitalAssets.add(assets);
                    } else {
                        assets.setViewType(0);
                        DigitalAssets headerAssets = getDigitalAssetFromDACode(assets);
                        if (headerAssets != null)
                            lstDigitalAssets.add(headerAssets);
                    }
                }
            }
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
        return lstDigitalAssets;
    }

    /**
     * Returns the highest display order in the show list. On an empty table MAX yields one null
     * row, which getInt reads as 0.
     */
    public int getMaxValueDisplayOrder() {
        int value = 0;
        try {
            DBConnectionOpen();
            String strQry = "SELECT  MAX(Display_Order) as Display_Order from mst_DA_ShowList_Order";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    value = cursor.getInt(cursor.getColumnIndex("Display_Order"));
                }
            }
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
        return value;
    }

    /**
     * Builds a Story for a show-list entry from mst_MC_Story_Assets, keeping the entry's story id
     * and the linked assets in link-table order, then loads its specialities.
     */
    private Story getDigitalAssetStory(DigitalAssets assets) {
        String query = "SELECT * FROM mst_MC_Story_Assets WHERE Story_Id=?";
        Cursor storyAssetCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(assets.getStory_Id())});
        Story story = new Story();
        if (storyAssetCursor != null && storyAssetCursor.getCount() > 0) {
            storyAssetCursor.moveToFirst();
            ArrayList<DigitalAssets> lstDigitalAssets = new ArrayList<>();
            do {
                DigitalAssets digitalAssets = loadDABasedOnDACode(storyAssetCursor.getInt(storyAssetCursor.getColumnIndex("DA_Code")));
                lstDigitalAssets.add(digitalAssets);
            } while (storyAssetCursor.moveToNext());
            story.setStory_Id(assets.getStory_Id());
            story.setLstStoryAssetDetails(lstDigitalAssets);
        }
        getMCStorySpeciality(story);
        return story;
    }

    /**
     * Loads the header for a single-asset entry and copies the entry's id and show-list id onto
     * it. Returns null when the code has no header.
     */
    private DigitalAssets getDigitalAssetFromDACode(DigitalAssets assets) {
        DigitalAssets localAssets = loadDABasedOnDACode(assets.getDA_Code());
        if (localAssets == null) {
            return null;
        }
        localAssets.setId(assets.getId());
        localAssets.setShowListId(assets.getShowListId());
        return localAssets;
    }

    /**
     * Deletes one show-list row by _id. The id is concatenated as quoted text, which the INTEGER
     * primary key converts.
     */
    public void deleteDAShowList(int mShowListId) {
        try {
            DBConnectionOpen();
            String strQry = "DELETE FROM mst_DA_ShowList_Order WHere _id = '" + mShowListId + "'";
            mSQLiteDatabase.execSQL(strQry);
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes only the single-asset entries (Story_Id -1). Story entries stay.
     */
    public void deleteAllDAShowList() {
        try {
            DBConnectionOpen();
            String strQry = "DELETE FROM mst_DA_ShowList_Order WHere Story_Id = -1";
            mSQLiteDatabase.execSQL(strQry);
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }

// Local storage queries for digital assets, day-wise detailed products and
// asset download logs, together with their result listeners.

    private void getSpecialityName(Story story) {
        // Sets the speciality name from mst_Speciality. With several matching rows the last one
        // wins; with none, the name is left unset.
        String ss = "SELECT Speciality_Name FROM mst_Speciality WHERE Speciality_Code=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(ss, new String[]{String.valueOf(story.getSpeciality_Code())});
        List<DigitalAssets> digitalAssetsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                story.setSpeciality_Name(cursor.getString(cursor
                        .getColumnIndex("Speciality_Name")));

            } while (cursor.moveToNext());

        }
    }


    /**
     * Writes the object's ShowOrder into the row whose _id equals getId(). The show-list readers
     * put _id into ShowListId, so the caller must set the object's id to the show-list row id.
     */
    public void updateDAShowListOrder(DigitalAssets digitalAssets) {

        try {
            DBConnectionOpen();
            StringBuilder query = new StringBuilder();
            query.append("Update mst_DA_ShowList_Order set Display_Order = ? where _id = ?");
            mSQLiteDatabase.execSQL(query.toString(), new Object[]{String.valueOf(digitalAssets.getShowOrder()),
                    String.valueOf(digitalAssets.getId())});

        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns how many show-list rows carry the story id. A failed query also returns 0.
     */
    public int checkStoryExits(long StoryID) {
        int cursor = 0;

        try {
            DBConnectionOpen();

            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM mst_DA_ShowList_Order WHERE Story_Id=?");
            Cursor c = mSQLiteDatabase.rawQuery(query.toString(), new String[]{String.valueOf(StoryID)});
            cursor = c.getCount();
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return cursor;
    }

    /**
     * Attaches the product codes mapped to the asset and fills each name from mst_Detail_Products.
     * It needs an open connection, and an asset without mappings keeps its list.
     */
    private void productNameDetails(DigitalAssets digitalAssets) {
        String ss = "select Product_Code from tran_ED_Asset_Product_Mapping where DA_Code=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(ss, new String[]{String.valueOf(digitalAssets.getDA_Code())});
        ArrayList<ProductsListModel> personsList = new ArrayList<ProductsListModel>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ProductsListModel products = new ProductsListModel();

                products.setProduct_Code(cursor.getString(cursor.getColumnIndex("Product_Code")));

                personsList.add(products);

            } while (cursor.moveToNext());

            if (personsList.size() > 0) {
                for (ProductsListModel p : personsList) {

                    getProdcutNamelistData(p);
                }
            }
            digitalAssets.setProductList(personsList);

        }

    }

    /**
     * Sets the product name for one code. With several matching rows the last name wins.
     */
    private void getProdcutNamelistData(ProductsListModel p) {

        String ss = "select Product_Name from mst_Detail_Products where Product_Code=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(ss, new String[]{String.valueOf(p.getProduct_Code())});

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                p.setProduct_Name(cursor.getString(cursor
                        .getColumnIndex("Product_Name")));

            } while (cursor.moveToNext());

        }

    }

    /**
     * Lists distinct product and asset pairs detailed to the customer on a date by joining
     * analytics rows to the asset-product mapping and product names, then passes them to mGetAD.
     * It catches Throwable, so any error reaches getADFailure.
     */
    public void getEDetailedProducts(String date, String customerCode ,String region) {

        try {
            DBConnectionOpen();
            String strQuery = "select APM.Product_Code,APM.DA_Code,MDP.Product_Name FROM tran_Asset_Analytics_Details AAD INNER JOIN tran_ED_Asset_Product_Mapping APM ON AAD.DA_Code = APM.DA_Code INNER JOIN mst_Detail_Products MDP ON APM.Product_Code = MDP.Product_Code where DATE(AAD.Detailed_DateTime) = DATE(?) AND AAD.Customer_Code =? AND AAD.Customer_Region_Code =? GROUP BY APM.Product_Code,APM.DA_Code,MDP.Product_Name";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(date),
                    String.valueOf(customerCode), String.valueOf(region)});
            List<DigitalAssets> eDetailedProductsList = getEdetailedProductsCursor(cursor);
            cursor.close();
            mGetAD.getADSuccess(eDetailedProductsList);
        } catch (Throwable e) {
            mGetAD.getADFailure(e.getMessage());
        }

        finally {
            DBConnectionClose();
        }

    }

    /**
     * Reader for the detailed products. Only the product code, product name and DA code are
     * filled.
     */
    public List<DigitalAssets> getEdetailedProductsCursor(Cursor cursor) {
        List<DigitalAssets> digitalAssetsList = new ArrayList<DigitalAssets>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", cursor.getCount() + "");
            cursor.moveToFirst();

            int Product_Code = cursor.getColumnIndex("Product_Code");
            int Product_Name = cursor.getColumnIndex("Product_Name");
            int DA_Code = cursor.getColumnIndex("DA_Code");

            do {
                DigitalAssets digitalAssets = new DigitalAssets();

                digitalAssets.setProduct_Code(cursor.getString(Product_Code));
                digitalAssets.setDA_Code(cursor.getInt(DA_Code));
                digitalAssets.setProduct_Name(cursor.getString(Product_Name));
                digitalAssetsList.add(digitalAssets);


            } while (cursor.moveToNext());

        }

        return digitalAssetsList;

    }

    /**
     * Returns the active day-wise rows for the customer on a date, one per Product_Code. An error
     * yields an empty list.
     */
    public List<DayWiseAssetsDetailedModel> getDayWiseEDetailedProducts(String date, String customerCode, String region) {
        List<DayWiseAssetsDetailedModel> eDetailedProductsList = new ArrayList<>() ;
        try {
            DBConnectionOpen();
            String strQuery = "select Customer_Code, Customer_Region_Code, Product_Code, Product_Name, DA_Code, DCR_Actual_Date, Active_Status FROM tran_Day_Wise_Assets_Detailed where DATE(DCR_Actual_Date) = DATE(?" +
                    ")  AND Active_Status = 1 AND Customer_Code =? AND Customer_Region_Code =?" +
                    " GROUP BY Product_Code";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(date),
                    String.valueOf(customerCode), String.valueOf(region)});
            eDetailedProductsList = getDayWiseAssetsDetailed(cursor);
            cursor.close();
        } catch (Throwable e) {

        } finally {
            DBConnectionClose();
        }

        return eDetailedProductsList;

    }

    /**
     * Reader for day-wise rows. It fills every stored column, including Active_Status.
     */
    public List<DayWiseAssetsDetailedModel> getDayWiseAssetsDetailed(Cursor cursor) {
        List<DayWiseAssetsDetailedModel> daywiseDigitalAssetsList = new ArrayList<DayWiseAssetsDetailedModel>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", cursor.getCount() + "");
            cursor.moveToFirst();

            int Product_Code = cursor.getColumnIndex("Product_Code");
            int Product_Name = cursor.getColumnIndex("Product_Name");
            int DA_Code = cursor.getColumnIndex("DA_Code");
            int DCR_Actual_Date = cursor.getColumnIndex("DCR_Actual_Date");
            int Customer_Code = cursor.getColumnIndex("Customer_Code");
            int Customer_Region_Code = cursor.getColumnIndex("Customer_Region_Code");
            int Active_Status = cursor.getColumnIndex("Active_Status");


            do {
                DayWiseAssetsDetailedModel digitalAssets = new DayWiseAssetsDetailedModel();

                digitalAssets.setProduct_Code(cursor.getString(Product_Code));
                digitalAssets.setDA_Code(cursor.getInt(DA_Code));
                digitalAssets.setProduct_Name(cursor.getString(Product_Name));
                digitalAssets.setDCR_Actual_Date(cursor.getString(DCR_Actual_Date));
                digitalAssets.setCustomer_Code(cursor.getString(Customer_Code));
                digitalAssets.setCustomer_Region_Code(cursor.getString(Customer_Region_Code));
                digitalAssets.setActive_Status(cursor.getInt(Active_Status));

                daywiseDigitalAssetsList.add(digitalAssets);


            } while (cursor.moveToNext());

        }

        return daywiseDigitalAssetsList;

    }

    /**
     * For each product, customer and date in the list, it deletes the matching rows and then
     * inserts the new ones with their Active_Status, so re-detailing a product makes it active
     * again. The delete does not check the region.
     */
    public void insertDayWiseAssetsDetailedProducts(List<DayWiseAssetsDetailedModel> list) {
        try {
            DBConnectionOpen();
            if (list != null && list.size() > 0) {


                // Deleting every listed product before inserting keeps a single row per product,
                // customer and date even when the same product arrives again.
                for (DayWiseAssetsDetailedModel assetsObj : list) {
                    mSQLiteDatabase.execSQL("Delete from  tran_Day_Wise_Assets_Detailed Where Product_Code =?" +
                            " AND Customer_Code = ?" + " AND DCR_Actual_Date = ?",
                            new Object[]{assetsObj.getProduct_Code(), assetsObj.getCustomer_Code(), assetsObj.getDCR_Actual_Date()});
                }

            }
            ContentValues values = new ContentValues();
            // Inserts run in list order after all deletes; Active_Status comes from each item,
            // which getProductNameProductCodewithDACode sets to 1.
            for (DayWiseAssetsDetailedModel assetObj : list) {
                values.clear();
                values.put("DA_Code", assetObj.getDA_Code());
                values.put("DCR_Actual_Date", assetObj.getDCR_Actual_Date());
                values.put("Customer_Code", assetObj.getCustomer_Code());
                values.put("Customer_Region_Code", assetObj.getCustomer_Region_Code());
                values.put("Product_Code", assetObj.getProduct_Code());
                values.put("Product_Name", assetObj.getProduct_Name());
                values.put("Active_Status", assetObj.getActive_Status());

                mSQLiteDatabase.insert("tran_Day_Wise_Assets_Detailed", null, values);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Registers the listener used by the two sync insert methods.
     */
    public void SetInsertUpdateDeleteCB(InsertUpdateDeleteDayWiseAssetsCB insertUpdateDeleteDayWiseAssetsCB) {

        this.insertUpdateDeleteDayWiseAssetsCB = insertUpdateDeleteDayWiseAssetsCB;
    }
    /**
     * activeStatus is concatenated into the SQL as a number. Results are grouped by code and name
     * and passed to mGetDWAD.
     */
    public void getDaywiseAssetsDetailedProducts(String date, String customerCode, String customerRegionCode, int activeStatus)
    {
        try {
            DBConnectionOpen();
            String strQuery = "select Product_Code, Product_Name FROM tran_Day_Wise_Assets_Detailed where DATE(DCR_Actual_Date) = DATE(?) AND Customer_Code =? AND Customer_Region_Code =? AND Active_Status = " + activeStatus + "  GROUP BY Product_Code, Product_Name";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(date),
                    String.valueOf(customerCode), String.valueOf(customerRegionCode)});
            List<DayWiseAssetsDetailedModel> list = getDayWiseEdetailedProductsCursor(cursor);
            cursor.close();
            mGetDWAD.getDWADSuccess(list);
        } catch (Throwable e) {
            mGetDWAD.getDWADFailure(e.getMessage());
        }  finally {
            DBConnectionClose();
        }
    }
    /**
     * Reader that keeps only the product code and name of each row.
     */
    public List<DayWiseAssetsDetailedModel> getDayWiseEdetailedProductsCursor(Cursor cursor) {
        List<DayWiseAssetsDetailedModel> digitalAssetsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", cursor.getCount() + "");
            cursor.moveToFirst();
            int Product_Code = cursor.getColumnIndex("Product_Code");
            int Product_Name = cursor.getColumnIndex("Product_Name");
            do {
                DayWiseAssetsDetailedModel digitalAssets = new DayWiseAssetsDetailedModel();
                digitalAssets.setProduct_Code(cursor.getString(Product_Code));
                digitalAssets.setProduct_Name(cursor.getString(Product_Name));
                digitalAssetsList.add(digitalAssets);
            } while (cursor.moveToNext());
        }
        return digitalAssetsList;
    }
    /**
     * Sets Active_Status for one product of the customer on a date. The value is quoted, and the
     * column's INT affinity stores it as a number.
     */
    public void updateDayWiseDetailedProductStatus(String date, String customerCode, String customerRegionCode, String productCode, int activeStatus) {
        try {
            DBConnectionOpen();

            StringBuilder query = new StringBuilder();
            query.append("UPDATE tran_Day_Wise_Assets_Detailed SET Active_Status");
            query.append(" ='" + activeStatus + "' ");
            query.append("WHERE ");
            query.append("DATE(DCR_Actual_Date) = DATE(?) AND ");
            query.append("Customer_Code = ? ");
            query.append("AND Customer_Region_Code = ? ");
            query.append("AND Product_Code = ?");
            mSQLiteDatabase.execSQL(query.toString(), new Object[]{date, customerCode, customerRegionCode, productCode});

        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());
        } finally {
            DBConnectionClose();
        }

    }
    /**
     * Soft delete. It sets Active_Status 0 for each item's product, customer and date instead of
     * removing the rows, so getDayWiseEDetailedProducts no longer returns them.
     */
    public void deleteDayWiseProductMapping(List<DayWiseAssetsDetailedModel> digitalAssetsList) {
        try {
            DBConnectionOpen();
            for (DayWiseAssetsDetailedModel assetsObj : digitalAssetsList) {

                mSQLiteDatabase.execSQL("Update  tran_Day_Wise_Assets_Detailed  set Active_Status = 0" +
                        " Where Product_Code =?" + " AND Customer_Code = ?"
                        + " AND DCR_Actual_Date = ?",
                        new Object[]{assetsObj.getProduct_Code(), assetsObj.getCustomer_Code(), assetsObj.getDCR_Actual_Date()});

            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Loads headers for many codes with one IN query whose number of ? marks equals the list size;
     * three codes give IN (?,?,?). An empty list gives IN (), which SQLite accepts and which
     * matches nothing.
     */
    public List<DigitalAssets> loadBulkDAList(List<String> daCodes) {
        ArrayList<DigitalAssets> digitalAssetsList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String strQuery = "SELECT header.DA_Code, header.DA_Name, header.Doc_Type," +
                    "header.Is_Downloadable, header.Is_Viewable,header.Is_Shareable, header.Thumbnail_URL," +
                    " header.Doc_Type, header.DA_Size_in_MB, header.Is_Downloaded, header.DA_FileName, header.Effective_From," +
                    "header.EFFECTIVE_TO, header.DA_Description, header.Number_Of_Parts, header.DA_Online_URL, da.DA_Offline_URL, header.Total_Duration_in_Seconds, header.Html_Start_Page from mst_Asset_Header AS header " +
                    "LEFT JOIN tran_downloaded_Assets AS da " +
                    "ON header.DA_Code = da.DA_Code " +
                    "WHERE header.DA_Code IN (" + bindPlaceholders(daCodes.size()) + ")";
            // toArray(new String[0]) yields the bind values in list order, matching the
            // placeholders one for one.
            Cursor cursor = mSQLiteDatabase.rawQuery(strQuery, daCodes.toArray(new String[0]));
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssetsList = getDAFromCursor(cursor);
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }

        return digitalAssetsList;
    }

    /**
     * Returns count question marks separated by commas; 3 gives "?,?,?" and 0 gives an empty
     * string.
     */
    private static String bindPlaceholders(int count) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < count; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        return placeholders.toString();
    }

    /**
     * Hard delete of one product's day-wise rows for a customer and date, matched on the exact
     * date text.
     */
    public void deleteDayWiseProductMappingWithDate(String Productcode, String customercode, String date) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL("Delete from  tran_Day_Wise_Assets_Detailed Where Product_Code =?" + " AND Customer_Code = ?"
                    + " AND DCR_Actual_Date = ?", new Object[]{Productcode, customercode, date});

        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns false when the DCR master has a row for the date with DCR_Status 1 or 2 and Flag 1.
     * Every other outcome, including a failed open or query, returns true.
     */
    public boolean canshowEdetailingButton(String date) {
        boolean can = false;

        String strQuery = "select * from tran_DCR_Master where DCR_Actual_Date = ? AND  " +
                "DCR_Status IN (2,1)  AND Flag = 1";
        try {
           can = true;
           Cursor cursor;
            DBConnectionOpen();
            cursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(date)});
            if (cursor != null && cursor.getCount() > 0) {
                can = false;
            }

        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return can;
    }

    /**
     * Registers the listener used by setSendAssetDownloadLog.
     */
    public void setgetSendAssetDownloadLog(SendAssetDownloadLog SendAssetDownloadLog) {
        sendAssetDownloadLog = SendAssetDownloadLog;
    }

    /**
     * Posts the download log without a network check. With no connection, the request fails and
     * ends in onFailure.
     */
    public void setSendAssetDownloadLog(String UserCode, AssetDownloadLog mAssetDownloadLog) {

        UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
        service.sendAssetDownloadLog(UserCode, mAssetDownloadLog).enqueue(new Callback<AssetDownloadLog>() {
            /**
             * Invoked for a received HTTP response.
             * <p>
             * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
             * Call {@link Response#isSuccessful()} to determine if the response indicates success.
             */
            @Override
            public void onResponse(Call<AssetDownloadLog> call, Response<AssetDownloadLog> response) {
                AssetDownloadLog assetDwonloadLog = response.body();
                // Success needs a non-null body with status 1. A null body, which also covers
                // non-2xx replies, or any other status, reports the fixed retry text.
                if (assetDwonloadLog != null && assetDwonloadLog.getStatus() == 1) {

                    sendAssetDownloadLog.SendAssetDownloadLogOnSuccess(assetDwonloadLog.getMessage());
                } else {
                    sendAssetDownloadLog.SendAssetDownloadLogOnFailure("Network error, try again.");
                }
            }

            /**
             * Invoked when a network exception occurred talking to the server or when an unexpected
             * exception occurred creating the request or processing the response.
             */
            @Override
            public void onFailure(Call<AssetDownloadLog> call, Throwable t) {
                sendAssetDownloadLog.SendAssetDownloadLogOnFailure("Network error, try again.");
            }
        });
    }

    /**
     * Registers the product-mapping listener kept in getCustomerProductMappingDetails.
     */
    public void setGetCustomerProductMappingDetailsAPIListenerCB(GetCustomerProductMappingDetails getCustomerProductMappingDetails) {
        this.getCustomerProductMappingDetails = getCustomerProductMappingDetails;
    }


    
}

/**
 * Column names of mst_MC_Story_header. Thumbnail_URL holds "Thumbnail_Url", the spelling that
 * getStoriesHeaderFromCursor reads.
 */
interface MCStoryHeaderColumns {
    public static String STORY_ID = "Story_Id";
    public static String STORY_NAME = "Story_Name";
    public static String EFFECTIVE_FROM = "Effective_From";
    public static String EFFECTIVE_TO = "EFFECTIVE_TO";
    public static String ASSETS_NO = "No_Of_Assets";
    public static String Thumbnail_URL = "Thumbnail_Url";
    public static String IS_MANDATORY = "Is_Mandatory";
    public static String LAST_UPDATED_TIME = "Last_updated_time";
}

/**
 * Column names of the MC story category links.
 */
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

/**
 * Column names of the MC story log. CUSTOMER_REGION_CODE holds "Customer_region_Code", the key
 * that insertCustomerIntoMCStoryLog writes.
 */
interface MCStoryAssetLogColumns {
    public static String STORY_ID = "Story_Id";
    public static String DA_CODE = "DA_Code";
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_REGION_CODE = "Customer_region_Code";
    public static String VISIT_DATETIME = "Visit_Datetime";
    public static String TIMEZONE = "timezone";
}

/**
 * Column names of the local story header. ASSETS_NO holds "No_Of_Assets", the same column name the
 * MC header uses.
 */
interface LocalStoryHeaderColumns {
    public static String STORY_ID = "Story_Id";
    public static String STORY_NAME = "Story_Name";
    public static String IS_SYNCED = "Is_Synced";
    public static String ASSETS_NO = "No_Of_Assets";
    public static String ACTIVE_STATUS = "Active_status";
}

/**
 * Column names of the local story asset links, matching the keys used by
 * insertIntoMstLocalStoryAsset.
 */
interface LocalStoryLinkedAssetsColumns {
    public static String STORY_ID = "Story_Id";
    public static String DA_CODE = "DA_Code";
    public static String DISPLAY_ORDER = "Display_Order";

}

/**
 * Column names of the local story log. They are the same names as in the MC log, including the
 * lower-case timezone.
 */
interface LocalStoryAssetLogColumns {
    public static String STORY_ID = "Story_Id";
    public static String DA_CODE = "DA_Code";
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_REGION_CODE = "Customer_region_Code";
    public static String VISIT_DATETIME = "Visit_Datetime";
    public static String TIMEZONE = "timezone";
}

/**
 * The constant named CUSTOMER_CODE holds "Da_Code", so the show-list table's second data column is
 * Da_Code, the key that insertDAShowListOrder writes.
 */
interface DigitalAssetShowListOrderColumns {
    public static String STORY_ID = "Story_Id";
    public static String CUSTOMER_CODE = "Da_Code";
    public static String DISPLAY_ORDER = "Display_Order";

}

/**
 * The three columns declared for the doctor-product mapping table.
 */
interface DoctorProductMappingColumns {
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static String PRODUCT_CODE = "Product_Code";
}

/**
 * Column keys used by the product-mapping writers. MDL_NUMBER holds "MDL_No".
 */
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

/**
 * Column names of the day-wise detailed products table, matching the keys used by
 * insertDayWiseAssetsDetailedProducts.
 */
interface DayWiseAssetsDetailedColumns {

    public static String DCR_ACTUAL_DATE = "DCR_Actual_Date";
    public static String CUSTOMER_CODE = "Customer_Code";
    public static String CUSTOMER_REGION_CODE = "Customer_Region_Code";
    public static String DA_CODE = "DA_Code";
    public static String PRODUCT_CODE = "Product_Code";
    public static String PRODUCT_NAME = "Product_Name";
    public static String ACTIVE_STATUS = "Active_Status";
}
/**
 * Column names of the e-detailing delete audit, matching the keys used by insertEDDeleteDoctor.
 */
interface DeleteEDDoctorAuditColumns {
    public static String DOCTOR_CODE = "Doctor_Code";
    public static String DOCTOR_REGION_CODE = "Doctor_Region_Code";
    public static String DOCTOR_NAME = "Doctor_Name";
    public static String DCR_ACTUAL_DATE = "DCR_Actual_Date";
}

/**
 * Column names of the asset-to-product links. Updated_Date_Time holds the formatted time written
 * by DAAssetMappingProductsBulkInsert.
 */
interface AssetWiseProductsMappingsColumns {
    public static String DA_CODE = "DA_Code";
    public static String PRODUCT_CODE = "Product_Code";
    public static String UPDATED_DATE_TIME = "Updated_Date_Time";
    public static String ACTIVE_STATUS = "Active_Status";
}

/**
 * Column names of customer feedback. REGION_CODE is the lower-case "region_Code" used by the
 * feedback queries and by CustomerFeedbackDABulkInsert.
 */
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

/**
 * Column names of the download table, keyed by DA_Code.
 */
interface DownloadedAssetTableColumns {
    public static String DA_CODE = "DA_Code";
    public static String DA_OFFLINE_URL = "DA_Offline_URL";
}

/**
 * Column names of the summary analytics table. PLAY_MODE is "Play_Mode" here but "PlayMode" in
 * AssetAnalyticsDetailsColumns.
 */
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
 * Column names declared for the analytics details table. The writers add further keys that are not
 * listed here.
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

/**
 * Column names of the per-visit DCR asset table.
 */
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

/**
 * Column names of the asset tag table.
 */
interface AssetTagDetailsTableColumns {
    public static String TAG_TYPE = "Tag_Type";
    public static String TAG_VALUE = "Tag_Value";
    public static String TAG_CODE = "Tag_Code";
    public static String DA_CODE = "DA_Code";
}

/**
 * Column names of the asset parts table.
 */
interface AssetPartsTableColumns {
    public static String PART_ID = "Part_Id";
    public static String PART_NAME = "Part_Name";
    public static String START_TIME = "Start_Time";
    public static String END_TIME = "End_Time";
    public static String TOTAL_DURATION_IN_SECONDS = "Total_Duration_in_Seconds";
    public static String DA_CODE = "DA_Code";
}

/**
 * Column names of the preset table. Doc_TYPE holds "Doc_Type".
 */
interface AssetPresetTableColumns {
    public static String ENCODING_PRESET = "Encoding_Preset";
    public static String Doc_TYPE = "Doc_Type";
    public static String SOURCE_TYPE = "Source_Type";
}

/**
 * Column names of the video download info table.
 */
interface VideoFileDownloadInfoTableColumns {
    public static String ENCODING_PRESET = "Encoding_Preset";
    public static String FILE_SIZE = "File_Size";
    public static String DA_CODE = "DA_Code";
}

/**
 * Column names of the asset header. THUMNAIL_URL holds "Thumbnail_URL", the column that
 * getDAFromCursor reads.
 */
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

/**
 * Column names of mst_Asset_Product_Mapping. DAProductMappingBulkInsert fills every column except
 * Asset_Product_Mapping_Id.
 */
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

/*
 * Keeps the DCR activity master data in local SQLite and answers lookups against it. The static
 * Create_* methods return the CREATE TABLE statements; the bulk*Insert methods load server lists
 * into those tables; the getters read business status, call objectives, practice modes, campaigns
 * and CME products back out. Results come back either as return values or through the
 * InsertActivity and GetCallActivity listeners, which must be set through their setters before any
 * method that notifies them is called. Most methods open the shared mSQLiteDatabase field first
 * and close it in finally, so calls on one instance must not overlap. getStatusPrefill is the only
 * network call and replies through GetCallActivity.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends DatabaseHandler but also creates its own DatabaseHandler in mDatabaseHandler, and every
 * query in this class runs on that second helper's writable database.
 */
public class ActivityRepository extends DatabaseHandler {
    Context mContext;
    /**
     * Shared connection for every method. DBConnectionOpen replaces it and DBConnectionClose
     * closes it, so a method that closes it also ends the work of any other call still using it.
     */
    SQLiteDatabase mSQLiteDatabase;
    DatabaseHandler mDatabaseHandler;
    /**
     * Listener for the bulk insert methods. It is null until setActivityBulkInsert is called, and
     * those methods call it without a null check.
     */
    InsertActivity insertDCRActivity;
    /**
     * Listener for the list queries and for getStatusPrefill. It is null until
     * setGettingCallActivity is called.
     */
    GetCallActivity getCallActivity;

    public ActivityRepository(Context context) {
        super(context);
        // The context is kept for PreferenceUtils lookups (region code, company code, user type),
        // which are read again on each call and never cached here.
        this.mContext = context;
        this.mDatabaseHandler = new DatabaseHandler(mContext);
    }
//Table

    public static String Create_Mst_MC_Header() {
        // Each statement uses IF NOT EXISTS, so running it on every start leaves an existing table
        // and its rows as they are. Campaign_Code is the key that the campaign queries join
        // mst_MC_Activity and mst_CME_Product_Details on.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_MC_Header";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,";
        Create_Table = Create_Table + "Campaign_Name" + " TEXT,";
        Create_Table = Create_Table + "Campaign_Code" + " TEXT,";
        Create_Table = Create_Table + "Ref_Type" + " TEXT,";
        Create_Table = Create_Table + "No_of_months" + " INT,";
        Create_Table = Create_Table + "Effective_From" + " TEXT,";
        Create_Table = Create_Table + "Effective_To" + " TEXT" + ");";
        return Create_Table;
    }

    public static String Create_Mst_Activity() {
        // _id is a local autoincrement key. Call_Activity_Id holds the server's id.
        // getCallActivityFromCursor reads both, so both must stay in the projection of
        // getAllCallActivity.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_Call_Activity";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,";
        Create_Table = Create_Table + "Call_Activity_Id" + " INT,";
        Create_Table = Create_Table + "Activity_Name" + " TEXT" + ");";
        return Create_Table;
    }

    public static String Create_Mst_MC_Activity() {
        // Campaign_Code links each activity row to its mst_MC_Header row. The inner joins in
        // getMarketingCampaignWith and getMCCallActivityBasedOnCampaignCode drop any activity that
        // has no matching header.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_MC_Activity";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,";
        Create_Table = Create_Table + "MC_Activity_Id" + " INT,";
        Create_Table = Create_Table + "Campaign_Code" + " TEXT,";
        Create_Table = Create_Table + "MC_Activity_Name" + " TEXT" + ");";
        return Create_Table;
    }

    public static String Create_Mst_CME_Products() {
        // Rows are keyed by campaign only through Campaign_Code, with no primary key of their own
        // beyond _id, so loading the same campaign twice without truncation gives duplicate
        // product rows. The GROUP BY in getCMEProductBasedOnCampaignCode then folds those
        // duplicates together.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_CME_Product_Details";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,";
        Create_Table = Create_Table + "CME_Product_Name" + " INT,";
        Create_Table = Create_Table + "CME_Product_Code" + " TEXT,";
        Create_Table = Create_Table + "Campaign_Code" + " TEXT" + ");";
        return Create_Table;
    }

    public static String Create_Mst_Business_Status() {
        // Business_Status_ID is INTEGER PRIMARY KEY, which in SQLite aliases the rowid. A second
        // row with the same ID in a load makes SQLiteDatabase.insert return -1 instead of
        // throwing, so the bulk loop carries on.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_Business_Status";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "Business_Status_ID" + " INTEGER PRIMARY KEY,";
        Create_Table = Create_Table + "Business_Status_Name" + " TEXT,";
        Create_Table = Create_Table + "Entity_Type" + " TEXT,";
        Create_Table = Create_Table + "Entity_Type_Description" + " TEXT" + ");";
        return Create_Table;
    }

    public static String Create_Mst_CallObjective_Status() {
        // CallObjective_Status_ID is the primary key here as well, so each objective ID exists at
        // most once. The tag table below allows the same ID many times.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_CallObjective_Status";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "CallObjective_Status_ID" + " INTEGER PRIMARY KEY,";
        Create_Table = Create_Table + "CallObjective_Status_Name" + " TEXT,";
        Create_Table = Create_Table + "Entity_Type" + " TEXT,";
        Create_Table = Create_Table + "Entity_Type_Description" + " TEXT" + ");";
        return Create_Table;
    }

    public static String Create_Mst_CallObjectiveTagDetails() {
        // No primary key is declared, so one objective can appear once per Tag_Value.
        // getCallObjectiveNameBasedOnSpeciality picks the rows for one tag value.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_CallObjective_Tag_Details";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "CallObjective_Status_ID" + " INTEGER ,";
        Create_Table = Create_Table + "CallObjective_Status_Name" + " TEXT,";
        Create_Table = Create_Table + "Tag_code" + " TEXT,";
        Create_Table = Create_Table + "Tag_Value" + " TEXT,";
        Create_Table = Create_Table + "Tag_Name" + " TEXT,";
        Create_Table = Create_Table + "Entity_Type" + " TEXT,";
        Create_Table = Create_Table + "Entity_Type_Description" + " TEXT" + ");";
        return Create_Table;
    }

    public static String Create_Mst_Business_Category() {
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so a row inserted without _id gets the
        // next rowid. A rowid freed by a delete may then be used again.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_CustomerBusinessCategory";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "_id" + " INTEGER PRIMARY KEY,";
        Create_Table = Create_Table + "Business_Category_Id" + " INT,";
        Create_Table = Create_Table + "Business_Category_Name" + " TEXT,";
        Create_Table = Create_Table + "Customer_Entity_Type" + " TEXT" + ");";
        return Create_Table;
    }

    public static String Create_Mst_Status_Prefill() {
        // One table holds both doctor-level and product-level status rows. Entity_Type tells them
        // apart (1 and 2 are labelled Doctor and Product in deleteAndInsertBusinessStatus), and
        // Product_Code is filled only on product rows. DCR_Date is TEXT and is compared with <=
        // and sorted, so those comparisons follow text order. Dates must therefore be stored in a
        // format whose text order matches date order.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_Status_Prefill";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,";
        Create_Table = Create_Table + "CallObjective_Status_ID" + " INT,";
        Create_Table = Create_Table + "CallObjective_Status_Name" + " TEXT,";
        Create_Table = Create_Table + "Business_Status_ID" + " INT,";
        Create_Table = Create_Table + "Business_Status_Name" + " TEXT,";
        Create_Table = Create_Table + "Entity_Type" + " INT,";
        Create_Table = Create_Table + "Entity_Type_Description" + " TEXT,";
        Create_Table = Create_Table + "Product_Code" + " TEXT,";
        Create_Table = Create_Table + "Product_Business_Potential" + " TEXT,";
        Create_Table = Create_Table + "Customer_Code" + " TEXT,";
        Create_Table = Create_Table + "Region_Code" + " TEXT,";
        Create_Table = Create_Table + "DCR_Date" + " TEXT,";
        Create_Table = Create_Table + "Division_Code" + " TEXT" + ");";
        return Create_Table;
    }

    public static String Create_Mst_Practice_Mode() {
        // Practice_Mode_ID is the primary key, so a duplicate ID in one load is rejected per row
        // rather than failing the whole load.
        String Create_Table = "CREATE TABLE IF NOT EXISTS ";
        Create_Table = Create_Table + "mst_Practice_Mode";
        Create_Table = Create_Table + "(";
        Create_Table = Create_Table + "Practice_Mode_ID" + " INTEGER PRIMARY KEY,";
        Create_Table = Create_Table + "Practice_Mode_Name" + " TEXT,";
        Create_Table = Create_Table + "Entity_Type" + " TEXT,";
        Create_Table = Create_Table + "Entity_Type_Description" + " TEXT" + ");";
        return Create_Table;
    }
//Table End

    public void DBConnectionOpen() {
        // SQLiteOpenHelper hands back its cached database while it is open and opens a new one
        // once it has been closed, so this must run again after every DBConnectionClose.
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        // The isOpen check lets close be called twice in a row without error. It still needs
        // DBConnectionOpen to have run once, because the field starts null.
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }
// status Prefill insert

    public void bulkStatusPrefillDetailsInsert(List<DCRActivityModel> activityModels, final boolean isTruncate) {
        // Only activityModels.get(0) is read. Its doctor list and its product list both go into
        // mst_Status_Prefill, so an empty list throws inside the try.
        DBConnectionOpen();
        ContentValues initialValues;
        initialValues = new ContentValues();
        try {
            if (isTruncate) {
                // The truncating delete runs before beginTransaction, so it commits on its own. A
                // failure in the inserts below rolls back only the inserts, not the delete.
                mSQLiteDatabase.delete("mst_Status_Prefill", null, null);
            }
            // Wraps all inserts in one transaction. Unless setTransactionSuccessful is reached,
            // endTransaction in finally rolls back every row added below.
            mSQLiteDatabase.beginTransaction();
            for (DCRActivityModel.lstBusinessStatusPrefillDoctor doctor : activityModels.get(0).getLstBusinessStatusPrefillDoctors()) {
                // One ContentValues is reused for every row, so clearing it keeps keys from the
                // previous row out of the next one. This matters most for product rows, which set
                // Product_Code and Product_Business_Potential.
                initialValues.clear();
                initialValues.put("Business_Status_ID", doctor.getBusiness_Status_Id());
                initialValues.put("Business_Status_Name", doctor.getBusiness_Status_Name());
                initialValues.put("Entity_Type", doctor.getEntity_Type());
                initialValues.put("Entity_Type_Description", doctor.getEntity_Description());
                initialValues.put("Customer_Code", doctor.getDoctor_Code());
                initialValues.put("Region_Code", doctor.getDoctor_Region_Code());
                initialValues.put("DCR_Date", doctor.getDcr_Date());
                initialValues.put("Division_Code", doctor.getDivision_Code());
                mSQLiteDatabase.insert("mst_Status_Prefill", null, initialValues);
            }
            for (DCRActivityModel.lstBusinessStatusProduct product : activityModels.get(0).getLstBusinessStatusProducts()) {
                initialValues.clear();
                initialValues.put("Business_Status_ID", product.getBusiness_Status_Id());
                initialValues.put("Business_Status_Name", product.getBusiness_Status_Name());
                // Product rows are stored with Entity_Type 2 whatever the server sends, which is
                // the value deleteAndInsertBusinessStatus labels Product. Lookups for product
                // status must therefore pass entity_type 2.
                initialValues.put("Entity_Type", 2);
                initialValues.put("Entity_Type_Description", product.getEntity_Description());
                initialValues.put("Product_Code", product.getProduct_Code());
                initialValues.put("Product_Business_Potential", product.getBusiness_Potential());
                initialValues.put("Customer_Code", product.getDoctor_Code());
                initialValues.put("Region_Code", product.getDoctor_Region_Code());
                initialValues.put("DCR_Date", product.getDcr_Date());
                initialValues.put("Division_Code", product.getDivision_Code());
                mSQLiteDatabase.insert("mst_Status_Prefill", null, initialValues);
            }
            // Marks the transaction for commit. It is reached only when both loops finish without
            // an exception.
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            insertDCRActivity.ActivityFailureOnInsertion("Error Occurred,Please try again.");
        } finally {
            // endTransaction commits or rolls back depending on the mark above, and the connection
            // is closed only afterwards.
            mSQLiteDatabase.endTransaction();
            DBConnectionClose();
            insertDCRActivity.insertCampaignHeaderSuccess(0);
        }
    }

    /**
     * Returns the newest prefill row dated on or before dcrDate for the customer, region and
     * entity type, or null when there is none or the query fails. For example, with rows dated D1
     * < D2 <= dcrDate < D3, it returns the D2 row; D3 is excluded by <= and D1 loses on the
     * descending sort with LIMIT 1. A non-empty productCode adds a Product_Code filter.
     */
    public DCRActivityModel getExistsBusinessStatus(String dcrDate, String customerCode, String regionCode, int entity_type, String productCode) {
        DCRActivityModel model = null;
        try {
            DBConnectionOpen();
            String query = "";
            String[] args;
            if (TextUtils.isEmpty(productCode)) {
                // SQLite table names ignore case, so mst_status_Prefill resolves to
                // mst_Status_Prefill. entity_type is joined into the SQL text as an int, while the
                // string values are passed as bound arguments.
                query = "select Business_Status_Name,Business_Status_Id,Product_Business_Potential from mst_status_Prefill where DCR_Date <=? and Customer_Code=? and Region_Code=? And Entity_Type=" + entity_type + "  order by DCR_Date desc LIMIT 1";
                args = new String[]{String.valueOf(dcrDate), String.valueOf(customerCode), String.valueOf(regionCode)};
            } else {
                query = "select Business_Status_Name,Business_Status_Id,Product_Business_Potential from mst_status_Prefill where DCR_Date <=? and Customer_Code=? and Region_Code=? And Product_Code=? And Entity_Type=" + entity_type + "  order by DCR_Date desc LIMIT 1";
                args = new String[]{String.valueOf(dcrDate), String.valueOf(customerCode), String.valueOf(regionCode), productCode};
            }
            Cursor cursor = mSQLiteDatabase.rawQuery(query, args);
            // An empty cursor leaves model null, and callers get that null to mean no earlier
            // status.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                model = new DCRActivityModel();
                model.setBusiness_Status_Name(cursor.getString(cursor.getColumnIndex("Business_Status_Name")));
                model.setBusiness_Status_Id(cursor.getInt(cursor.getColumnIndex("Business_Status_ID")));
                model.setBusiness_Potential(cursor.getString(cursor.getColumnIndex("Product_Business_Potential")));
            }
        } catch (Exception e) {
            Log.d("parm exc", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return model;
    }

    /**
     * Replaces the prefill history for one customer, region and entity type, plus product code if
     * given, with a single row dated dcrDate. productId goes into Business_Status_ID and
     * productDesc into Business_Status_Name. The delete and the insert run without a transaction.
     */
    public void deleteAndInsertBusinessStatus(String dcrDate, String customerCode, String regionCode, int entity_type, String productCode, String productDesc, int productId, String productBusinessPotential) {
        try {
            String query = "";
            String[] args;
            DBConnectionOpen();
            if (TextUtils.isEmpty(productCode)) {
                // Deletes every matching row dated on or before dcrDate, not only the newest, so
                // older history for that key is gone afterwards. Rows dated after dcrDate are
                // kept.
                query = "delete from mst_status_Prefill where DCR_Date <=? and Customer_Code=? and Region_Code=? And Entity_Type=" + entity_type;
                args = new String[]{String.valueOf(dcrDate), String.valueOf(customerCode), String.valueOf(regionCode)};
            } else {
                query = "delete from mst_status_Prefill where DCR_Date <=? and Customer_Code=? and Region_Code=? And Product_Code=? And Entity_Type=" + entity_type;
                args = new String[]{String.valueOf(dcrDate), String.valueOf(customerCode), String.valueOf(regionCode), productCode};
            }
            // execSQL is used for the delete so it can take bound arguments. It returns no count,
            // so nothing here shows whether any rows were removed.
            mSQLiteDatabase.execSQL(query, args);
            // insert
            ContentValues initialValues = new ContentValues();
            initialValues.put("Business_Status_ID", productId);
            initialValues.put("Business_Status_Name", productDesc);
            initialValues.put("Entity_Type", entity_type);
            // Only entity types 1 and 2 get a description. Any other value leaves
            // Entity_Type_Description unset, which inserts a null.
            if (entity_type == 1) {
                initialValues.put("Entity_Type_Description", "Doctor");
            } else if (entity_type == 2) {
                initialValues.put("Entity_Type_Description", "Product");
            }
            // Product_Code and Product_Business_Potential are written only when both are
            // non-empty. If productCode is given with an empty potential, the new row has no
            // Product_Code, and a later lookup that filters on that product code will not find it.
            if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productBusinessPotential)) {
            } else {
                initialValues.put("Product_Code", productCode);
                initialValues.put("Product_Business_Potential", productBusinessPotential);
            }
            initialValues.put("Customer_Code", customerCode);
            initialValues.put("Region_Code", regionCode);
            initialValues.put("DCR_Date", dcrDate);
            mSQLiteDatabase.insert("mst_Status_Prefill", null, initialValues);
        } catch (Exception e) {
            Log.d("parm exc", e.getMessage());
        } finally {
            DBConnectionOpen();
        }
    }

    /**
     * Sets the business potential for one product. If any matching row dated on or before dcrDate
     * exists, it updates them; if not, it inserts a product row with no status ID or name. The
     * check and the write share one transaction, so they commit together.
     */
    public void updateBusinessPotentialValue(String dcrDate, String customerCode, String regionCode, int entity_type, String productCode, String productBusinessPotential) {
        try {
            String query = "";
            DBConnectionOpen();
            mSQLiteDatabase.beginTransaction();
            // The existence check uses the same filters as the UPDATE below. LIMIT 1 is enough,
            // because only whether a row exists is tested.
            query = "select Business_Status_Name,Business_Status_Id,Product_Business_Potential from mst_status_Prefill where DCR_Date <=? and Customer_Code=? and Region_Code=? And Product_Code=? And Entity_Type=" + entity_type + "  order by DCR_Date desc LIMIT 1";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(dcrDate), String.valueOf(customerCode), String.valueOf(regionCode), String.valueOf(productCode)});
            if (cursor != null && cursor.getCount() > 0) {
                // The UPDATE has no LIMIT, so every matching row on or before dcrDate gets the new
                // potential, older ones included. Example: rows at D1 and D2, both before dcrDate,
                // are both set to productBusinessPotential.
                query = "UPDATE mst_status_Prefill SET Product_Business_Potential=? where DCR_Date <=? and Customer_Code=? and Region_Code=? And Product_Code=? And Entity_Type=" + entity_type;
                mSQLiteDatabase.execSQL(query, new String[]{String.valueOf(productBusinessPotential), String.valueOf(dcrDate), String.valueOf(customerCode), String.valueOf(regionCode), String.valueOf(productCode)});
            } else {
                ContentValues initialValues = new ContentValues();
                initialValues.put("Entity_Type", entity_type);
                // The description is always Product here, even though Entity_Type comes from the
                // caller.
                initialValues.put("Entity_Type_Description", "Product");
                initialValues.put("Product_Code", productCode);
                initialValues.put("Product_Business_Potential", productBusinessPotential);
                initialValues.put("Customer_Code", customerCode);
                initialValues.put("Region_Code", regionCode);
                initialValues.put("DCR_Date", dcrDate);
                mSQLiteDatabase.insert("mst_Status_Prefill", null, initialValues);
            }
            mSQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("parm ", e.getMessage());
        } finally {
            mSQLiteDatabase.endTransaction();
            DBConnectionClose();
        }

    }

// end

//insert
//sync to local and store the details

    public void bulkMCActivityHeaderDetailsInsert(List<DCRActivityModel.lstCampaignHeader> activityModels, final boolean isTruncate) {
        // Loads campaign headers row by row with no transaction, so each insert commits on its
        // own. A null list skips all writes but still reports success.
        DBConnectionOpen();
        ContentValues initialValues;
        initialValues = new ContentValues();
        try {
            if (activityModels != null) {
                if (isTruncate) {
                    // With isTruncate false, the new headers are added next to the existing ones.
                    // Nothing here removes duplicate Campaign_Code rows, and getCampaignName then
                    // returns the last of them.
                    mSQLiteDatabase.delete("mst_MC_Header", null, null);
                }
                for (DCRActivityModel.lstCampaignHeader campaignHeader : activityModels) {
                    initialValues.clear();
                    initialValues.put("Campaign_Name", campaignHeader.getCampaign_Name());
                    initialValues.put("Campaign_Code", campaignHeader.getCampaign_Code());
                    initialValues.put("Effective_From", campaignHeader.getEffective_From());
                    initialValues.put("Effective_To", campaignHeader.getEffective_To());
                    initialValues.put("Customer_Count", campaignHeader.getCustomer_Count());
                    initialValues.put("Customer_Selection", campaignHeader.getCustomer_Selection());
                    initialValues.put("Campaign_Based_On", campaignHeader.getCampaign_Based_On());
                    initialValues.put("Ref_Type", campaignHeader.getRef_Type());
                    initialValues.put("No_of_months", campaignHeader.getNo_Of_Months());
                    initialValues.put("Survey_Id", campaignHeader.getSurvey_Id());
                    initialValues.put("Survey_ValidTo", campaignHeader.getSurvey_ValidTo());
                    initialValues.put("Region_Type_Code", campaignHeader.getRegion_Type_Code());
                    mSQLiteDatabase.insert("mst_MC_Header", null, initialValues);
                }
            }
            // Always reports 0 rather than a row id, so listeners cannot tell from this value how
            // many headers were stored.
            insertDCRActivity.insertCampaignHeaderSuccess(0);
        } catch (Exception e) {
            // Closing here and again in finally is harmless, because DBConnectionClose checks
            // isOpen first.
            DBConnectionClose();
            insertDCRActivity.ActivityFailureOnInsertion("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Writes two tables from one list: each campaign's activities go to mst_MC_Activity and its
     * CME products to mst_CME_Product_Details. i holds the row id of the last insert into either
     * table, -1 if that insert failed, or 0 when no row was written. Example: a campaign with 2
     * activities and no products leaves i at the second activity's row id.
     */
    public void bulkCampaignActivityDetailsInsert(List<DCRActivityModel.lstCampaignActivityDetails> activityModels, final boolean isTruncate) {
        DBConnectionOpen();
        ContentValues initialValues;
        initialValues = new ContentValues();
        try {
            int i = 0;
            if (isTruncate) {
                mSQLiteDatabase.delete("mst_MC_Activity", null, null);
            }
            for (DCRActivityModel.lstCampaignActivityDetails campaignDetails : activityModels) {
                // The values are cleared once per campaign and Campaign_Code is put once, then
                // kept for every activity row of that campaign.
                initialValues.clear();
                initialValues.put("Campaign_Code", campaignDetails.getCampaign_Code());
                // The values are not cleared inside this loop, because each pass overwrites both
                // activity keys and keeps Campaign_Code. A null activity list throws and ends in
                // the failure callback.
                for (DCRActivityModel.lstCampaignActivityDetails.lstActivityDetails details : campaignDetails.getLstActivityDetail()) {
                    initialValues.put("MC_Activity_Name", details.getActivity_name());
                    initialValues.put("MC_Activity_Id", details.getActivity_Id());
                    i = (int) mSQLiteDatabase.insert("mst_MC_Activity", null, initialValues);
                }
                for (DCRActivityModel.lstCampaignActivityDetails.lstCMEProductDetails productDetails : campaignDetails.getLstCMEProductDetails()) {
                    // Clearing here drops MC_Activity_Name and MC_Activity_Id, so product rows
                    // carry only product keys. Campaign_Code is put again straight after for that
                    // reason.
                    initialValues.clear();
                    initialValues.put("CME_Product_Name", productDetails.getProduct_Name());
                    initialValues.put("CME_Product_Code", productDetails.getProduct_Code());
                    initialValues.put("Campaign_Code", campaignDetails.getCampaign_Code());
                    initialValues.put("Activity_Name", productDetails.getActivity_Name());
                    initialValues.put("Activity_Id", productDetails.getActivity_Id());
                    initialValues.put("Customer_Code", productDetails.getCustomer_Code());
                    initialValues.put("Current_Month_Sale", productDetails.getCurrent_Month_Sale());
                    initialValues.put("Expected_Month_Sale", productDetails.getExpected_Month_Sale());
                    initialValues.put("No_Of_Months", productDetails.getNo_Of_Months());

                    i = (int) mSQLiteDatabase.insert("mst_CME_Product_Details", null, initialValues);
                }
            }
            insertDCRActivity.insertCampaignActivityDetailsSuccess(i);
        } catch (Exception e) {
            insertDCRActivity.ActivityFailureOnInsertion("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores customer call activities one row at a time and passes the last row id to
     * insertCustomerActivitySuccess. For example, three rows inserted into an empty table with
     * AUTOINCREMENT report 3, and an empty list reports 0.
     */
    public void bulkCustomerActivitiesDetailsInsert(List<DCRActivityModel.lstCustomerActivity> activityModels, final boolean isTruncate) {
        DBConnectionOpen();
        ContentValues initialValues;
        initialValues = new ContentValues();
        try {
            if (isTruncate) {
                mSQLiteDatabase.delete("mst_Call_Activity", null, null);
            }
            int i = 0;
            for (DCRActivityModel.lstCustomerActivity activity : activityModels) {
                initialValues.clear();
                initialValues.put("Activity_Name", activity.getActivity_Name());
                initialValues.put("Call_Activity_Id", activity.getCustomer_Activity_Id());
                // The cast to int keeps only the low 32 bits of the long row id. This matches the
                // int parameter of the listener.
                i = (int) mSQLiteDatabase.insert("mst_Call_Activity", null, initialValues);
            }
            insertDCRActivity.insertCustomerActivitySuccess(i);
        } catch (Exception e) {
            insertDCRActivity.ActivityFailureOnInsertion("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores business status rows keyed by Business_Status_ID. Reloading without isTruncate makes
     * each existing ID's insert return -1, so the reported id can be -1 even though the table
     * still holds the old rows.
     */
    public void bulkBusinessStatusDetailsInsert(List<DCRActivityModel.lstBusinessStatus> activityModels, final boolean isTruncate) {
        DBConnectionOpen();
        ContentValues initialValues;
        initialValues = new ContentValues();
        try {
            if (isTruncate) {
                mSQLiteDatabase.delete("mst_Business_Status", null, null);
            }
            int i = 0;
            for (DCRActivityModel.lstBusinessStatus status : activityModels) {
                initialValues.clear();
                initialValues.put("Business_Status_ID", status.getBusiness_Status_Id());
                initialValues.put("Business_Status_Name", status.getStatus_Name());
                initialValues.put("Entity_Type", status.getEntity_Type());
                initialValues.put("Entity_Type_Description", status.getEntity_Type_Description());
                i = (int) mSQLiteDatabase.insert("mst_Business_Status", null, initialValues);
            }
            insertDCRActivity.insertBusinessStatusSuccess(i);
        } catch (Exception e) {
            insertDCRActivity.ActivityFailureOnInsertion("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same pattern as the other bulk loads, for mst_Practice_Mode. The primary key on
     * Practice_Mode_ID rejects any repeated ID in a load.
     */
    public void bulkPracticeModeDetailsInsert(List<DCRActivityModel.lstPracticeMode> activityModels, final boolean isTruncate) {
        DBConnectionOpen();
        ContentValues initialValues;
        initialValues = new ContentValues();
        try {
            if (isTruncate) {
                mSQLiteDatabase.delete("mst_Practice_Mode", null, null);
            }
            int i = 0;
            for (DCRActivityModel.lstPracticeMode activity : activityModels) {
                initialValues.clear();
                initialValues.put("Practice_Mode_ID", activity.getPractice_Mode_ID());
                initialValues.put("Practice_Mode_Name", activity.getPractice_Mode_Name());
                initialValues.put("Entity_Type", activity.getEntity_Type());
                initialValues.put("Entity_Type_Description", activity.getEntity_Type_Description());
                i = (int) mSQLiteDatabase.insert("mst_Practice_Mode", null, initialValues);
            }
            insertDCRActivity.insertCallObjectiveTagDetailsSuccess(i);
        } catch (Exception e) {
            insertDCRActivity.ActivityFailureOnInsertion("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Stores one row per call objective. Repeated IDs are rejected by the primary key, so the
     * first occurrence in the list is the one kept.
     */
    public void bulkCallObjectiveDetailsInsert(List<DCRActivityModel.lstCallObjective> activityModels, final boolean isTruncate) {
        DBConnectionOpen();
        ContentValues initialValues;
        initialValues = new ContentValues();
        try {
            if (isTruncate) {
                mSQLiteDatabase.delete("mst_CallObjective_Status", null, null);
            }
            int i = 0;
            for (DCRActivityModel.lstCallObjective activity : activityModels) {
                initialValues.clear();
                initialValues.put("CallObjective_Status_ID", activity.getCall_Objective_ID());
                initialValues.put("CallObjective_Status_Name", activity.getCall_Objective_Name());
                initialValues.put("Entity_Type", activity.getEntity_Type());
                initialValues.put("Entity_Type_Description", activity.getEntity_Description());
                i = (int) mSQLiteDatabase.insert("mst_CallObjective_Status", null, initialValues);
            }
            insertDCRActivity.insertPracticeModeSuccess(i);
        } catch (Exception e) {
            insertDCRActivity.ActivityFailureOnInsertion("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fills the tag table from the same lstCallObjective type, adding Tag_Value, Tag_code and
     * Tag_Name. With no primary key, a reload without isTruncate appends a full second copy.
     */
    public void bulkCallObjectiveTagDetailsInsert(List<DCRActivityModel.lstCallObjective> activityModels, final boolean isTruncate) {
        DBConnectionOpen();
        ContentValues initialValues;
        initialValues = new ContentValues();
        try {
            if (isTruncate) {
                mSQLiteDatabase.delete("mst_CallObjective_Tag_Details", null, null);
            }
            int i = 0;
            for (DCRActivityModel.lstCallObjective activity : activityModels) {
                initialValues.clear();
                initialValues.put("CallObjective_Status_ID", activity.getCall_Objective_ID());
                initialValues.put("CallObjective_Status_Name", activity.getCall_Objective_Name());
                initialValues.put("Entity_Type", activity.getEntity_Type());
                initialValues.put("Entity_Type_Description", activity.getEntity_Description());
                initialValues.put("Tag_Value", activity.getTag_Value());
                initialValues.put("Tag_code", activity.getTag_code());
                initialValues.put("Tag_Name", activity.getTag_Name());
                i = (int) mSQLiteDatabase.insert("mst_CallObjective_Tag_Details", null, initialValues);
            }
            insertDCRActivity.insertCallObjectiveSuccess(i);
        } catch (Exception e) {
            insertDCRActivity.ActivityFailureOnInsertion("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists business statuses for one entity type. getBusinessDetailsCursor puts the ID into
     * Customer_Activity_ID and the name into Activity_Name. An empty list is returned both when
     * nothing matches and when the query fails.
     */
    public List<DCRActivityModel> getBusinessStatusName(int customer_status) {
        DBConnectionOpen();
        List<DCRActivityModel> statusList = new ArrayList<>();
        try {
            Cursor businessCursor = mSQLiteDatabase.query("mst_Business_Status", new String[]{"Business_Status_ID", "Business_Status_Name"},
                    "Entity_Type" + "=? ", new String[]{String.valueOf(customer_status)}, null, null, null);
            statusList = getBusinessDetailsCursor(businessCursor);
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return statusList;
    }

    /**
     * Lists practice modes for one entity type, with the same ID-to-Customer_Activity_ID and
     * name-to-Activity_Name mapping as the business status list.
     */
    public List<DCRActivityModel> getPracticeModeName(int customer_status) {
        DBConnectionOpen();
        List<DCRActivityModel> statusList = new ArrayList<>();
        try {
            Cursor businessCursor = mSQLiteDatabase.query("mst_Practice_Mode", new String[]{"Practice_Mode_ID", "Practice_Mode_Name"},
                    "Entity_Type" + "=? ", new String[]{String.valueOf(customer_status)}, null, null, null);
            statusList = getPracticeModeDetailsCursor(businessCursor);
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return statusList;
    }

    /**
     * Reads each distinct product group code and name pair from mst_detail_products. A group
     * stored under two names comes back twice, once per pair.
     */
    public List<DCRActivityModel> getDiseaseName() {
        DBConnectionOpen();
        List<DCRActivityModel> statusList = new ArrayList<>();
        try {
            String diseaseNameQuery = "";
            diseaseNameQuery = "select distinct Product_Group_Code,Product_Group_Name from mst_detail_products";
            Cursor diseaseCursor = mSQLiteDatabase.rawQuery(diseaseNameQuery, null);
            statusList = getDiseaseNameDetailsCursor(diseaseCursor);
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return statusList;
    }

    /**
     * Lists the products of one product group. The codes returned by getDiseaseName are what this
     * method filters on. The product code ends up in the model's Product_Group_Code field and the
     * name in Activity_Name.
     */
    public List<DCRActivityModel> getProductForDiseaseName(String productGroupCode) {
        DBConnectionOpen();
        List<DCRActivityModel> statusList = new ArrayList<>();
        try {
            String diseaseNameQuery = "";
            diseaseNameQuery = "select Product_Name,Product_Code from mst_detail_products where Product_Group_Code =?";
            Cursor diseaseCursor = mSQLiteDatabase.rawQuery(diseaseNameQuery, new String[]{String.valueOf(productGroupCode)});
            statusList = getProductForDiseaseNameDetailsCursor(diseaseCursor);
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return statusList;
    }

    /**
     * Looks up one status name by ID. It returns an empty string, not null, when there is no row
     * or the query fails, so callers cannot tell those two cases apart.
     */
    public String getBusinessStatusNameWithID(int statusId) {
        DBConnectionOpen();
        String businessStatusName = "";
        try {
            Cursor cursor = mSQLiteDatabase.query("mst_Business_Status", new String[]{"Business_Status_Name"},
                    "Business_Status_ID" + "=? ", new String[]{String.valueOf(statusId)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                businessStatusName = cursor.getString(cursor.getColumnIndex("Business_Status_Name"));
            }
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return businessStatusName;
    }

    /**
     * Same lookup for call objectives. Because CallObjective_Status_ID is the primary key, there
     * is at most one row to read.
     */
    public String getCallObjectivesNameWithID(int statusId) {
        DBConnectionOpen();
        String businessStatusName = "";
        try {
            Cursor cursor = mSQLiteDatabase.query("mst_CallObjective_Status", new String[]{"CallObjective_Status_Name"},
                    "CallObjective_Status_ID" + "=? ", new String[]{String.valueOf(statusId)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                businessStatusName = cursor.getString(cursor.getColumnIndex("CallObjective_Status_Name"));
            }
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return businessStatusName;
    }

    /**
     * Lists every call objective for an entity type. It reuses getCallObjDetailsCursor, so callers
     * get the same model fields as the speciality-filtered list.
     */
    public List<DCRActivityModel> getCallObjectiveName(int entityType) {
        DBConnectionOpen();
        List<DCRActivityModel> activitiesModels = new ArrayList<>();
        try {
            Cursor activityCursor = mSQLiteDatabase.query("mst_CallObjective_Status", new String[]{"CallObjective_Status_ID", "CallObjective_Status_Name"},
                    "Entity_Type" + "=? ", new String[]{String.valueOf(entityType)}, null, null, null);
            activitiesModels = getCallObjDetailsCursor(activityCursor);
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activitiesModels;
    }

    /**
     * Like getCallObjectiveName, but reads the tag table and keeps only rows whose Tag_Value
     * equals speciality exactly. SELECT * works here because the mapper reads only the two status
     * columns by name.
     */
    public List<DCRActivityModel> getCallObjectiveNameBasedOnSpeciality(int entityType, String speciality) {
        DBConnectionOpen();
        List<DCRActivityModel> activitiesModels = new ArrayList<>();
        try {
            // The entity type is joined into the SQL text inside quotes, so it is compared as text
            // against Entity_Type. The speciality is passed as a bound argument.
            String query = "select * from mst_CallObjective_Tag_Details where Entity_Type ='" + entityType + "' AND Tag_Value = ?";
            Cursor activityCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(speciality)});
            activitiesModels = getCallObjDetailsCursor(activityCursor);
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activitiesModels;
    }

    /**
     * Returns the SPECIALITY_CODE of the first mst_Customer row that matches both codes, or an
     * empty string when there is none.
     */
    public String getSpecialityForCustomer(String customerCode, String regionCode) {
        DBConnectionOpen();
        String speciality = "";
        try {
            String query = "select SPECIALITY_CODE from mst_Customer where CUSTOMER_CODE =? AND REGION_CODE = ?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(regionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                speciality = cursor.getString(cursor.getColumnIndex("SPECIALITY_CODE"));
            }
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return speciality;

    }

    /**
     * Turns call objective rows into models, with the ID in Customer_Activity_ID and the name in
     * Activity_Name. A null or empty cursor gives an empty list. Otherwise moveToFirst followed by
     * do/while reads each row exactly once.
     */
    private ArrayList<DCRActivityModel> getCallObjDetailsCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();
            activitiesModel.setCustomer_Activity_ID(activityCursor.getInt(activityCursor
                    .getColumnIndex("CallObjective_Status_ID")));
            activitiesModel.setActivity_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("CallObjective_Status_Name")));
            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());

        return activitiesModels;
    }

    /**
     * Same mapping for business status rows. The caller's projection must include
     * Business_Status_ID and Business_Status_Name, or getColumnIndex returns -1 and reading that
     * column fails.
     */
    private ArrayList<DCRActivityModel> getBusinessDetailsCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();
            activitiesModel.setCustomer_Activity_ID(activityCursor.getInt(activityCursor
                    .getColumnIndex("Business_Status_ID")));
            activitiesModel.setActivity_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("Business_Status_Name")));
            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());

        return activitiesModels;
    }

    /**
     * Maps product group rows, with the group code in Product_Group_Code and the group name in
     * Activity_Name. It is used only by getDiseaseName.
     */
    private ArrayList<DCRActivityModel> getDiseaseNameDetailsCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();
            activitiesModel.setProduct_Group_Code(activityCursor.getString(activityCursor
                    .getColumnIndex("Product_Group_Code")));
            activitiesModel.setActivity_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("Product_Group_Name")));
            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());

        return activitiesModels;
    }

    /**
     * Maps product rows into the same fields that getDiseaseNameDetailsCursor uses, so
     * Product_Group_Code here holds a product code, not a group code.
     */
    private ArrayList<DCRActivityModel> getProductForDiseaseNameDetailsCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();
            activitiesModel.setProduct_Group_Code(activityCursor.getString(activityCursor
                    .getColumnIndex("Product_Code")));
            activitiesModel.setActivity_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("Product_Name")));
            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());

        return activitiesModels;
    }


    /**
     * Maps practice mode rows, with the ID in Customer_Activity_ID and the name in Activity_Name.
     */
    private ArrayList<DCRActivityModel> getPracticeModeDetailsCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();
            activitiesModel.setCustomer_Activity_ID(activityCursor.getInt(activityCursor
                    .getColumnIndex("Practice_Mode_ID")));
            activitiesModel.setActivity_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("Practice_Mode_Name")));
            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());

        return activitiesModels;
    }


    /**
     * Finds campaigns active on dcrDate and mapped to the customer, and sends them to
     * getCallActivity instead of returning them. Campaigns with no mst_MC_Activity row drop out
     * because of the inner join. GROUP BY folds the rows the joins multiply: a campaign with 3
     * activities and 2 mapping rows joins to 6 rows and comes back once.
     */
    public void getMarketingCampaignWith(String dcrDate, String customerCode, String regionCode, boolean isFromCME) {
        DBConnectionOpen();
        ArrayList<DCRActivityModel> campaign = new ArrayList<DCRActivityModel>();
        try {
            String loginRegionCode = PreferenceUtils.getRegionCode(mContext);
            // The argument order must follow the placeholders: dcrDate twice (Effective_From and
            // Effective_To), then customer code, customer region, and the logged-in region from
            // preferences for Mapped_Region_Code.
            String[] args = new String[]{String.valueOf(dcrDate), String.valueOf(dcrDate), String.valueOf(customerCode), String.valueOf(regionCode), String.valueOf(loginRegionCode)};
            Cursor cursor;
            // With isFromCME true, campaigns of every Ref_Type are included. The false branch adds
            // Ref_Type <> 'CME_MAP', which also drops rows whose Ref_Type is null, since any
            // comparison with null is not true in SQL.
            if (isFromCME) {
                cursor = mSQLiteDatabase.rawQuery("Select MCH.Campaign_Code ,MCH.Campaign_Name from mst_MC_Header MCH inner join mst_MC_Activity MCA ON MCH.Campaign_Code = MCA.Campaign_Code inner join mst_Doctor_Product_Mapping DPM ON MCH.Campaign_Code = DPM.MC_Code where MCH.Effective_From <=? AND MCH.Effective_To >=? AND DPM.Customer_Code = ? AND DPM.Customer_Region_Code = ? And Mapped_Region_Code=? GROUP BY MCH.Campaign_Code", args);
            } else {
                cursor = mSQLiteDatabase.rawQuery("Select MCH.Campaign_Code ,MCH.Campaign_Name from mst_MC_Header MCH inner join mst_MC_Activity MCA ON MCH.Campaign_Code = MCA.Campaign_Code inner join mst_Doctor_Product_Mapping DPM ON MCH.Campaign_Code = DPM.MC_Code where MCH.Effective_From <=? AND MCH.Effective_To >=? AND DPM.Customer_Code = ? AND DPM.Customer_Region_Code = ? And Mapped_Region_Code=? AND MCH.Ref_Type <> 'CME_MAP' GROUP BY MCH.Campaign_Code", args);
            }
            campaign = getMarketingCampaignCursor(cursor);
            getCallActivity.getCallActivityListOnSuccess(campaign);
        } catch (Exception e) {
            getCallActivity.getCallActivityListOnFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * A broader campaign lookup. It joins mst_MC_Doctor_Product_Mapping, does not require
     * activities, and has no filter on the logged-in region or on Ref_Type. Results go to
     * getCallActivity.
     */
    public void getAllMarketingCampaign(String dcrDate, String customerCode, String regionCode) {
        DBConnectionOpen();
        ArrayList<DCRActivityModel> campaign = new ArrayList<DCRActivityModel>();
        try {
            Cursor cursor;
            cursor = mSQLiteDatabase.rawQuery("Select MCH.Campaign_Code ,MCH.Campaign_Name from mst_MC_Header MCH inner join mst_MC_Doctor_Product_Mapping DPM ON MCH.Campaign_Code = DPM.MC_Code where MCH.Effective_From <=? AND MCH.Effective_To >=? AND DPM.Customer_Code = ? AND DPM.Customer_Region_Code = ? GROUP BY MCH.Campaign_Code",
                    new String[]{String.valueOf(dcrDate), String.valueOf(dcrDate), String.valueOf(customerCode), String.valueOf(regionCode)});

            campaign = getMarketingCampaignCursor(cursor);
            getCallActivity.getCallActivityListOnSuccess(campaign);
        } catch (Exception e) {
            getCallActivity.getCallActivityListOnFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps each row to a model holding only Campaign_Name and Campaign_Code. It serves both
     * campaign queries, which select only those two columns.
     */
    private ArrayList<DCRActivityModel> getMarketingCampaignCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();
            activitiesModel.setCampaign_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("Campaign_Name")));
            activitiesModel.setCampaign_Code(activityCursor.getString(activityCursor
                    .getColumnIndex("Campaign_Code")));
            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());
        return activitiesModels;
    }

    /**
     * Lists a campaign's activities together with the campaign name and sends them to
     * getCallActivity. GROUP BY MC_Activity_Name keeps one row per name, so two IDs sharing a name
     * come back once, with column values SQLite takes from one row of that group.
     */
    public void getMCCallActivityBasedOnCampaignCode(String campaignCode) {
        DBConnectionOpen();
        try {
            ArrayList<DCRActivityModel> mCall = new ArrayList<DCRActivityModel>();
            Cursor cursor = mSQLiteDatabase.rawQuery("Select MCA.MC_Activity_Id," +
                    "MCA.MC_Activity_Name,MCA.Campaign_Code,MCH.Campaign_Name from mst_MC_Activity MCA INNER JOIN mst_MC_Header MCH ON MCH.Campaign_Code = MCA.Campaign_Code Where MCA.Campaign_Code = ? GROUP BY MCA.MC_Activity_Name",
                    new String[]{String.valueOf(campaignCode)});
            mCall = getMCCallActivityFromCursor(cursor);
            getCallActivity.getCallActivityListOnSuccess(mCall);
        } catch (Exception e) {
            getCallActivity.getCallActivityListOnFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists the CME products of one campaign, activity and customer and sends them to
     * getCallActivity. activity_Id is joined into the SQL as an int, while the campaign and
     * customer codes are bound. GROUP BY CME_Product_Name keeps one row per product name.
     */
    public void getCMEProductBasedOnCampaignCode(String campaignCode, int activity_Id, String customer_Code) {
        DBConnectionOpen();
        try {
            ArrayList<DCRActivityModel> cmeCall = new ArrayList<DCRActivityModel>();
            Cursor cursor = mSQLiteDatabase.rawQuery("Select CME.CME_Product_Name,CME.CME_Product_Code," +
                    "CME.Current_Month_Sale,CME.Expected_Month_Sale,CME.No_Of_Months, CME.Activity_Id," +
                    "CME.Campaign_Code,CME.Customer_Code,MCH.Campaign_Name,MCH.Ref_Type " +
                    "from mst_CME_Product_Details  CME INNER JOIN mst_MC_Header MCH ON MCH.Campaign_Code = CME.Campaign_Code " +
                    " Where CME.Campaign_Code = ? And CME.Activity_Id =" + activity_Id + "" +
                    "   And CME.Customer_Code =?" +
                    "   GROUP BY CME.CME_Product_Name", new String[]{String.valueOf(campaignCode), String.valueOf(customer_Code)});
            cmeCall = getCMEProductFromCursor(cursor);
            getCallActivity.getCallActivityListOnSuccess(cmeCall);
        } catch (Exception e) {
            getCallActivity.getCallActivityListOnFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns every CME product row for one activity. The result is null if the query throws and
     * an empty list when nothing matches, so callers must check for both.
     */
    public ArrayList<DCRActivityModel> getProductCodeBasedOnActivityId(int activityId) {
        DBConnectionOpen();
        String getProducts_CME = "SELECT * FROM mst_CME_Product_Details " +
                "WHERE Activity_Id='" + activityId + "'";
        ArrayList<DCRActivityModel> productsList = null;
        try {
            Cursor cursor = mSQLiteDatabase.rawQuery(getProducts_CME, null);
            productsList = getCMEProductBasedOnActivityFromCursor(cursor);
        } catch (Throwable e) {
            Log.d("getProducts_CME", e.getMessage());
        }
        return productsList;
    }

    /**
     * Returns the first Ref_Type stored for a campaign code, or null when there is no header row.
     * This differs from the empty-string default of the other single-value lookups.
     */
    public String getRefTypeBasedOnCampCode(String campCode) {
        DBConnectionOpen();
        String refType = null;
        try {
            String query = "select  Ref_Type  from mst_mc_header where Campaign_Code = ?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(campCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                refType = cursor.getString(cursor.getColumnIndex("Ref_Type"));
            }
        } catch (Exception e) {
            Log.d("parm excep", e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return refType;
    }

    /**
     * Deletes every attendance CME product row with this product code, whatever campaign or date
     * it belongs to. Any failure is caught and ignored, so the caller gets no sign of it.
     */
    public void deleteDCRCMEProduct(String dcr_Actual_Product_Code) {
        DBConnectionOpen();
        try {

            mSQLiteDatabase.delete("tran_DCR_Attendance_CME_Product", "Product_Code=? ", new String[]{dcr_Actual_Product_Code});
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps campaign activity rows. MC_Activity_Id is copied into both Customer_Activity_ID and
     * MC_Activity_Id, so code that reads either field gets the same value. Each model is tagged
     * with the header label Activity.
     */
    public ArrayList<DCRActivityModel> getMCCallActivityFromCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();
            activitiesModel.setCustomer_Activity_ID(activityCursor.getInt(activityCursor
                    .getColumnIndex("MC_Activity_Id")));
            activitiesModel.setMC_Activity_Id(activityCursor.getInt(activityCursor
                    .getColumnIndex("MC_Activity_Id")));
            activitiesModel.setActivity_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("MC_Activity_Name")));

            activitiesModel.setCampaign_Code(activityCursor.getString(activityCursor
                    .getColumnIndex("Campaign_Code")));
            activitiesModel.setCampaign_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("Campaign_Name")));
            activitiesModel.setShowHeaderName("Activity");

            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());

        return activitiesModels;
    }

    /**
     * Maps the joined CME product query. Campaign_Name and Ref_Type come from mst_MC_Header,
     * Activity_Id goes into Customer_Activity_ID, and each model is tagged with the header label
     * Product.
     */
    public ArrayList<DCRActivityModel> getCMEProductFromCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();

            activitiesModel.setCME_Product_Code(activityCursor.getInt(activityCursor
                    .getColumnIndex("CME_Product_Code")));
            activitiesModel.setCME_Product_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("CME_Product_Name")));
            activitiesModel.setCampaign_Code(activityCursor.getString(activityCursor
                    .getColumnIndex("Campaign_Code")));
            activitiesModel.setCustomer_Code(activityCursor.getString(activityCursor
                    .getColumnIndex("Customer_Code")));
            activitiesModel.setCurrent_Month_Sale(activityCursor.getInt(activityCursor
                    .getColumnIndex("Current_Month_Sale")));
            activitiesModel.setExpected_Month_Sale(activityCursor.getInt(activityCursor
                    .getColumnIndex("Expected_Month_Sale")));
            activitiesModel.setNo_Of_Months(activityCursor.getInt(activityCursor
                    .getColumnIndex("No_Of_Months")));
            activitiesModel.setCustomer_Activity_ID(activityCursor.getInt(activityCursor
                    .getColumnIndex("Activity_Id")));
            activitiesModel.setCampaign_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("Campaign_Name")));
            activitiesModel.setRef_Type(activityCursor.getString(activityCursor
                    .getColumnIndex("Ref_Type")));
            activitiesModel.setNo_Of_Months(activityCursor.getInt(activityCursor
                    .getColumnIndex("No_Of_Months")));
            activitiesModel.setShowHeaderName("Product");

            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());

        return activitiesModels;
    }

    /**
     * Maps rows from a SELECT * on mst_CME_Product_Details alone, so no campaign name or Ref_Type
     * is set. Unlike getCMEProductFromCursor, the activity id goes into Activity_Id.
     */
    public ArrayList<DCRActivityModel> getCMEProductBasedOnActivityFromCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();

            activitiesModel.setCME_Product_Code(activityCursor.getInt(activityCursor
                    .getColumnIndex("CME_Product_Code")));
            activitiesModel.setCME_Product_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("CME_Product_Name")));
            activitiesModel.setCampaign_Code(activityCursor.getString(activityCursor
                    .getColumnIndex("Campaign_Code")));
            activitiesModel.setCustomer_Code(activityCursor.getString(activityCursor
                    .getColumnIndex("Customer_Code")));
            activitiesModel.setCurrent_Month_Sale(activityCursor.getInt(activityCursor
                    .getColumnIndex("Current_Month_Sale")));
            activitiesModel.setExpected_Month_Sale(activityCursor.getInt(activityCursor
                    .getColumnIndex("Expected_Month_Sale")));
            activitiesModel.setNo_Of_Months(activityCursor.getInt(activityCursor
                    .getColumnIndex("No_Of_Months")));
            activitiesModel.setActivity_Id(activityCursor.getInt(activityCursor
                    .getColumnIndex("Activity_Id")));

            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());

        return activitiesModels;
    }

    /**
     * Returns the Campaign_Name for a code, or an empty string when there is none. If several
     * header rows share the code, the loop overwrites the value each time, so the last row read
     * wins.
     */
    public String getCampaignName(String CampaignCode) {
        String Campaign = "";
        try {
            DBConnectionOpen();
            String query = "Select " + "Campaign_Name" +
                    "  from " + "mst_MC_Header" +
                    " where " + "Campaign_Code" + "=?";
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(CampaignCode)});

            if (cursor.moveToFirst()) {


                do {
                    Campaign = cursor.getString(cursor.
                            getColumnIndex("Campaign_Name"));
                } while (cursor.moveToNext());

            }
            // Closed only on the success path. An exception thrown before this line skips it.
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return Campaign;
    }

    /**
     * Always returns a model, never null. When no header matches, all of its fields stay at their
     * defaults, and with several matches the last row's values are the ones kept.
     */
    public DCRActivityModel getCampaignNameModel(String CampaignCode) {
        DCRActivityModel dcrActivityModel = new DCRActivityModel();
        try {
            DBConnectionOpen();
            String query = "Select * " +
                    "  from " + "mst_MC_Header" +
                    " where " + "Campaign_Code" + "=?";
            DBConnectionOpen();
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(CampaignCode)});
            if (cursor.moveToFirst()) {
                do {
                    dcrActivityModel.setCampaign_Name(cursor.getString(cursor.getColumnIndex("Campaign_Name")));
                    dcrActivityModel.setCampaign_Code(cursor.getString(cursor.getColumnIndex("Campaign_Code")));
                    dcrActivityModel.setSurvey_Id(cursor.getInt(cursor.getColumnIndex("Survey_Id")));
                    dcrActivityModel.setSurvey_ValidTo(cursor.getString(cursor.getColumnIndex("Survey_ValidTo")));
                    dcrActivityModel.setRegion_Code_Type(cursor.getString(cursor.getColumnIndex("Region_Type_Code")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return dcrActivityModel;
    }

    /**
     * Reads every stored call activity with _id and server id and sends the list to
     * getCallActivity. An empty table reports success with an empty list rather than failure.
     */
    public void getAllCallActivity() {
        DBConnectionOpen();
        String[] projection = new String[]{
                "_id",
                "Call_Activity_Id",
                "Activity_Name"
        };
        try {
            ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
            Cursor activityCursor = mSQLiteDatabase.query("mst_Call_Activity", projection, null, null, null, null, null);
            activitiesModels = getCallActivityFromCursor(activityCursor);
            getCallActivity.getCallActivityListOnSuccess(activitiesModels);
        } catch (Exception e) {
            getCallActivity.getCallActivityListOnFailure("Error Occurred,Please try again.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps call activity rows, copying the local _id into _id and the server id into
     * Customer_Activity_ID.
     */
    public ArrayList<DCRActivityModel> getCallActivityFromCursor(Cursor activityCursor) {
        ArrayList<DCRActivityModel> activitiesModels = new ArrayList<>();
        if (activityCursor == null || activityCursor.getCount() <= 0)
            return activitiesModels;
        activityCursor.moveToFirst();
        do {
            DCRActivityModel activitiesModel = new DCRActivityModel();
            activitiesModel.set_id(activityCursor.getInt(activityCursor
                    .getColumnIndex("_id")));
            activitiesModel.setCustomer_Activity_ID(activityCursor.getInt(activityCursor
                    .getColumnIndex("Call_Activity_Id")));
            activitiesModel.setActivity_Name(activityCursor.getString(activityCursor
                    .getColumnIndex("Activity_Name")));
            activitiesModels.add(activitiesModel);
        } while (activityCursor.moveToNext());
        return activitiesModels;
    }

    // from retrofit

    public void getStatusPrefill(LstAccompanist accompanist) {
        // Asks the server for status prefill data for the given accompanist, using the company and
        // user type codes from preferences. enqueue returns at once, and the result arrives later
        // through getCallActivity. Nothing is written to the local tables here.
        CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
        Call<APIResponse<DCRActivityModel>> statusPrefill = customerService.getStatusPrefillDetails(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserTypeCode(mContext), accompanist);

        statusPrefill.enqueue(new Callback<APIResponse<DCRActivityModel>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRActivityModel>> call, Response<APIResponse<DCRActivityModel>> response) {
                APIResponse<DCRActivityModel> body = response.body();
                if (body != null) {
                    // Only status 1 counts as success. Any other status is reported as a failure
                    // message that includes the status and the server's message.
                    if (body.getStatus() == 1) {
                        List<DCRActivityModel> result = body.getResult();
                        getCallActivity.getCallActivityListOnSuccess(result);
                    } else {
                        getCallActivity.getCallActivityListOnFailure("status - " + body.getStatus() + ", Message : " + body.getMessage());
                    }
                } else {
                    // Retrofit returns a null body for non-2xx responses and for an empty reply,
                    // so all of these are reported as No Records.
                    getCallActivity.getCallActivityListOnFailure("response null - No Records");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRActivityModel>> call, Throwable t) {
                // Network errors and errors converting the response reach this branch, and the
                // throwable's message is passed on.
                getCallActivity.getCallActivityListOnFailure("onFailure :" + t.getMessage());

            }
        });
    }

    /**
     * Must be called before any bulk insert method, since those notify this listener without a
     * null check.
     */
    public void setActivityBulkInsert(InsertActivity activityBulkInsert) {
        this.insertDCRActivity = activityBulkInsert;
    }

    /**
     * Must be called before the campaign, activity and call activity queries and before
     * getStatusPrefill, all of which report only through this listener.
     */
    public void setGettingCallActivity(GetCallActivity gettingCallActivity) {
        this.getCallActivity = gettingCallActivity;
    }

    /**
     * Returns No_of_months for a campaign's first header row. With no row, moveToFirst is false,
     * getInt(0) throws, the catch absorbs it, and the result is 0. So 0 means either no header or
     * a stored 0.
     */
    public int getNoOfMonthsForAttendanceCME(String campCode)
    {
        DBConnectionOpen();
        String getNoOfMonths_CME = "SELECT "+"No_of_months"+" " +
                "FROM "+"mst_MC_Header"+" " +
                "WHERE "+"Campaign_Code"+"=?";
        int noOfMonth = 0;
        try
        {
            Cursor cursor = mSQLiteDatabase.rawQuery(getNoOfMonths_CME, new String[]{String.valueOf(campCode)});
            cursor.moveToFirst();
            noOfMonth = cursor.getInt(0);
            cursor.close();
        }
        catch(Throwable e)
        {
            Log.d("getNoOfMonths_CME",e.getMessage());
        }
        return noOfMonth;
    }

    /**
     * Callbacks for the bulk loads. Each success method gets the row id of the last insert (0 when
     * nothing was inserted, -1 when the last insert failed), and failures get a message string.
     */
    public interface InsertActivity {
        void insertCampaignHeaderSuccess(int activityId);

        void insertCampaignActivityDetailsSuccess(int activityId);

        void insertCustomerActivitySuccess(int activityId);

        void insertBusinessStatusSuccess(int activityId);

        void ActivityFailureOnInsertion(String message);

        void insertCallObjectiveSuccess(int activityId);

        void insertPracticeModeSuccess(int activityId);

        void insertCallObjectiveTagDetailsSuccess(int activityId);
    }

    /**
     * One listener type serves every list query and the network prefill fetch. Its receiver cannot
     * tell which request a list came from, so a caller should have only one such request running
     * at a time.
     */
    public interface GetCallActivity {
        void getCallActivityListOnSuccess(List<DCRActivityModel> activityModels);

        void getCallActivityListOnFailure(String message);
    }
}

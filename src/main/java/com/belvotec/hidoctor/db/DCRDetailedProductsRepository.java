/*
 * Keeps a DCR's per-visit product data in local SQLite tables (detailed products, a detailing
 * report, a product call report and competitor products) and fetches the same kinds of rows from a
 * remote service through Retrofit. Each method that runs its own SQL opens the shared database
 * field through DBConnectionOpen and closes it through DBConnectionClose. The exceptions are
 * canDownloadThisData and GetDCRIdForUnapproveDCRInsert, which expect the caller to have opened
 * it. Results come back either as return values or through two callback interfaces, which callers
 * register with SetInsertUpdateDeleteCB and SetDCRDetailedProductsCB before calling a method that
 * reports through them. Bulk inserts empty a whole table first, and per-visit inserts can first
 * delete that visit's rows.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DCRDetailedProductsRepository {

    /**
     * Shared by Create, the detailed product inserts and reads, and the join in the DCR-wide
     * competitor query.
     */
    public static final String TABLE_DCR_DETAILED_PRODUCTS = "tran_DCR_Detailed_Products";

    public static final String TABLE_DCR_DETAILING_REPORT = "tran_DCR_Detailing_Report";
    public static final String TABLE_DCR_PRODUCTS_CALL_REPORT = "tran_DCR_Product_Call_Report";
    /**
     * DCR_ID and VISIT_ID together scope a row to one visit in every table here. Most queries
     * filter on both; the DCR-wide reads filter on DCR_ID alone.
     */
    public static final String DCR_ID = "DCR_Id";
    public static final String VISIT_ID = "Visit_Id";
    public static final String PRODUCT_ID = "Product_Id";
    public static final String PRODUCT_CODE = "Product_Code";
    public static final String DCR_CODE = "DCR_Code";
    public static final String DCR_VISIT_CODE = "DCR_Visit_Code";

    /**
     * Name of the autoincrement key in the detailed products, detailing report and product call
     * report tables; the competitor table uses _id instead. DCRDetailedProductsInsert writes this
     * key explicitly, while every other insert leaves it to SQLite.
     */
    public static final String DCR_DETAILED_PRODUCTS_ID = "DCR_Detailed_Products_Id";
    public static final String PRODUCT_NAME="Product_Name";
    public static final String BUSINESS_STATUS_ACTIVE_STATUS="Business_Status_Active_Status";
    /**
     * Maps to the column Remarks. The competitor table also has a Remarks column, which is written
     * there through the string literal rather than this constant.
     */
    public static final String BUSINESS_REMARKS="Remarks";
    public static final String BUSINESS_POTENTIAL="Business_Potential";
    public static final String BUSINESS_STATUS_NAME="Business_Status_Name";
    public static final String BUSINESS_STATUS_ID="Business_Status_ID";
    public static final String PRACTICE_MODE_NAME="Practice_Mode_Name";
    public static final String PRACTICE_MODE_ID="Practice_Mode_ID";
    public static final String E_DETAILED_PRODUCT="E_Detailed_Product";


    /**
     * Read only from tran_DCR_Master, in canDownloadThisData and GetDCRIdForUnapproveDCRInsert;
     * none of the tables created here has this column.
     */
    public static final String DCR_STATUS = "DCR_Status";

    /**
     * Returns the DDL for the detailing report table; IF NOT EXISTS lets it run against a database
     * that already has the table. The column constants it uses are declared further down, which
     * Java allows because this is a method body, not a field initializer.
     */
    public static String CREATE_TABLE_DCR_DETAILING_REPORT() {
        return "CREATE TABLE IF NOT EXISTS "
                + TABLE_DCR_DETAILING_REPORT + "("
                + DCR_DETAILED_PRODUCTS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DCR_ID + " INT,"
                + VISIT_ID + " INT,"
                + DCR_CODE + " TEXT,"
                + DCR_VISIT_CODE + " INT,"
                + DETAILING_DISEASE + " TEXT,"
                + DETAILING_DISEASE_CODE + " TEXT,"
                + RELATED_PRODUCT_CODE + " TEXT,"
                + RELATED_PRODUCT_NAME + " TEXT,"
                + PROMOTIONAL_STATUS_ID + " INT,"
                + PROMOTIONAL_STATUS_NAME + " TEXT,"
                + TYPE_ID + " INT,"
                + TYPE_NAME + " TEXT,"
                + REPORTS_COMMENTS + " TEXT,"
                + NEXT_ACTION_COMMENTS + " TEXT"
                + ");";
    }

    /**
     * Same layout as the detailing report table without the promotional status, type and
     * next-action columns. GetDCRProductCallReportsCursor reads exactly the columns defined here.
     */
    public static String CREATE_TABLE_DCR_PRODUCTS_CALL_REPORT() {
        return "CREATE TABLE IF NOT EXISTS "
                + TABLE_DCR_PRODUCTS_CALL_REPORT + "("
                + DCR_DETAILED_PRODUCTS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DCR_ID + " INT,"
                + VISIT_ID + " INT,"
                + DCR_CODE + " TEXT,"
                + DCR_VISIT_CODE + " INT,"
                + DETAILING_DISEASE + " TEXT,"
                + DETAILING_DISEASE_CODE + " TEXT,"
                + RELATED_PRODUCT_CODE + " TEXT,"
                + RELATED_PRODUCT_NAME + " TEXT,"
                + REPORTS_COMMENTS + " TEXT"
                + ");";
    }

    /**
     * Column names of the two report tables. Product call report rows are removed for replacement
     * by RELATED_PRODUCT_CODE, as DeleteDCRProductCallReport shows.
     */
    public static final String DETAILING_DISEASE = "Detailing_Disease";
    public static final String DETAILING_DISEASE_CODE = "Detailing_Disease_Code";
    public static final String RELATED_PRODUCT_CODE = "Related_Product_Code";
    public static final String RELATED_PRODUCT_NAME = "Related_Product_Name";
    public static final String PROMOTIONAL_STATUS_ID = "Promotional_Status_Id";
    public static final String PROMOTIONAL_STATUS_NAME = "Promotional_Status_Name";
    public static final String TYPE_ID = "Type_Id";
    public static final String TYPE_NAME = "Type_Name";
    public static final String REPORTS_COMMENTS = "Report_Comments";
    public static final String NEXT_ACTION_COMMENTS = "Next_Action_Comments";

    /**
     * dbHandler lives as long as the repository, while database is reassigned by each
     * DBConnectionOpen and closed by DBConnectionClose. Because all methods share this one field,
     * a method that calls another opening method (InsertDCRDetailedProducts calling
     * DeleteDCRDetailedProducts) does so before opening its own connection.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * Receives results from insertDCRCompetitorProducts and the three per-visit insert methods.
     * Set it through SetInsertUpdateDeleteCB first, since those methods call it without a null
     * check.
     */
    public InsertUpdateDeleteDCRDetailedCB insertUpdateDeleteDCRDetailedCB;
    /**
     * Receives results from every remote fetch and from the local reads that return void, so
     * SetDCRDetailedProductsCB must be called first. GetDCRDetailingReportBasedOnDCRId also uses
     * it, but only on its error path.
     */
    private GetDCRDetailedProductsCB getDetailedProductsCB;
    private Context context;
    private Retrofit retrofit;
    private int USER_ROLE = 0;
    ActivityRepository activityRepository;

    /**
     * Reads the role from preferences once. It also builds the database handler and the
     * ActivityRepository that InsertDCRDetailedProducts uses to copy business status; no database
     * is opened here.
     */
    public DCRDetailedProductsRepository(Context context) {
        this.context = context;
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        activityRepository = new ActivityRepository(context);
    }

    /**
     * Asks the handler for a writable database and replaces the field with it. Methods that run
     * their own SQL call this first and pair it with DBConnectionClose.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * The isOpen check lets the error paths call this twice without closing a closed database;
     * those paths close inside a finally and then fall through to a second close.
     */
    public void DBConnectionClose() {
        if (database.isOpen())
            database.close();
    }

    /**
     * Replaces the entire competitor table, across all DCRs and visits, with the given list,
     * keeping each entry's own DCR and visit ids. Exceptions reach the caller, but the finally
     * still closes the connection. An empty list leaves the table empty.
     */
    public void dcrCompetitorProductBulkInsert(List<CompetitorProducts> CompetitorProducts){
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            // A null where clause deletes every row, so rows of visits that are not in the list
            // are lost too.
            database.delete("tran_DCR_Competitor_Product", null, null);
            for (CompetitorProducts competitor : CompetitorProducts) {
                // One ContentValues is reused for all rows, and clear() starts each row empty so
                // no value from the previous entry carries over.
                contentValues.clear();
                contentValues.put(DCR_ID, competitor.getDCR_Id());
                contentValues.put(VISIT_ID, competitor.getVisit_Id());
                contentValues.put("Doctor_Code", competitor.getDoctor_Code());
                contentValues.put("Competitor_Code", competitor.getCompetitor_Code());
                contentValues.put("Competitor_Name", competitor.getCompetitor_Name());
                contentValues.put(PRODUCT_NAME, competitor.getProduct_Name());
                contentValues.put(PRODUCT_CODE, competitor.getProduct_Code());
                contentValues.put("Value", competitor.getValue());
                contentValues.put("Probability", competitor.getProbability());
                contentValues.put("Remarks", competitor.getRemarks());
                // Product_Detail_Code holds the model's Sales_Product_Code. The DCR-wide
                // getCompetitorProductBasedOn joins this column to the detailed products table's
                // Product_Code.
                contentValues.put("Product_Detail_Code", competitor.getSales_Product_Code());
                contentValues.put(DCR_CODE, competitor.getDCR_Code());
                contentValues.put(DCR_VISIT_CODE, competitor.getDCR_Visit_Code());
                database.insert("tran_DCR_Competitor_Product", null, contentValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * insertUpdateDeleteDCRDetailedCB must be set before this call. Any exception, including one
     * from the success callback, is reported through the failure callback, and the connection is
     * still closed.
     */
    public void insertDCRCompetitorProducts(CompetitorProducts competitor, int DCRId, int DCRVisitId, int competitorCode, String productCode, String productDetailCode, boolean isEdit) {
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            contentValues.clear();
            // The DCR and visit ids come from the parameters, not from the model, while DCR_Code
            // and DCR_Visit_Code still come from the model.
            contentValues.put(DCR_ID, DCRId);
            contentValues.put(VISIT_ID, DCRVisitId);
            contentValues.put("Doctor_Code", competitor.getDoctor_Code());
            contentValues.put("Competitor_Code", competitor.getCompetitor_Code());
            contentValues.put("Competitor_Name", competitor.getCompetitor_Name());
            contentValues.put(PRODUCT_NAME, competitor.getProduct_Name());
            contentValues.put(PRODUCT_CODE, competitor.getProduct_Code());
            contentValues.put("Value", competitor.getValue());
            contentValues.put("Probability", competitor.getProbability());
            contentValues.put("Remarks", competitor.getRemarks());
            contentValues.put("Product_Detail_Code", competitor.getSales_Product_Code());
            contentValues.put(DCR_CODE, competitor.getDCR_Code());
            contentValues.put(DCR_VISIT_CODE, competitor.getDCR_Visit_Code());
            // When isEdit is false a new row is added; when it is true an existing row is
            // rewritten instead of inserting.
            if (!isEdit) {
                database.insert("tran_DCR_Competitor_Product", null, contentValues);
            } else {
                // The row to change is found by the five key parameters, not by the model, so an
                // edit can move a row to new codes. With competitorCode 7 and a model whose
                // competitor code is 9, the row stored under 7 is rewritten with 9. If no row
                // matches the key, the update changes nothing.
                String whereClause = " " + DCR_ID + " =? AND " + VISIT_ID + " ="
                        + "? AND Competitor_Code =?"
                        + " AND " + PRODUCT_CODE + " =? And Product_Detail_Code=?";
                 database.update("tran_DCR_Competitor_Product", contentValues, whereClause, new String[]{String.valueOf(DCRId), String.valueOf(DCRVisitId), String.valueOf(competitorCode), productCode, productDetailCode});

            }
                // The count passed is the constant 1 in both modes, not the number of rows written
                // or changed.
                insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedSuccessCB(1);

        } catch (Throwable t) {
            insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedFailureCB("Something went wrong, Please try again later.");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the visit's competitor rows for one detailed product. Any error is swallowed and
     * yields the empty list, and the connection is closed in both cases.
     */
    public List<CompetitorProducts> getCompetitorProductBasedOn(int DCR_Id, int visitId, String detailProductCode) {
        List<CompetitorProducts> competitorProductsList = new ArrayList<>();
        // The int ids are concatenated, since their text holds only digits and a minus sign. The
        // product code is bound through ?, so quotes in it are matched as characters and not
        // parsed as SQL.
        String query = " SELECT * from tran_DCR_Competitor_Product where " + DCR_ID + " =" + DCR_Id + " And "
                + VISIT_ID + " = " + visitId + " And Product_Detail_Code = ?";

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            // String.valueOf on a null String gives the text null, so a null code is bound as
            // those four letters and matches only rows that store them.
            cursor = database.rawQuery(query, new String[]{String.valueOf(detailProductCode)});
            competitorProductsList = getDCRCompetitorProductCursor(cursor);
            cursor.close();

        } catch (Throwable t) {
        }
        DBConnectionClose();
        return competitorProductsList;
    }

    /**
     * Returns all competitor rows of one visit with no product filter; errors give an empty list.
     */
    public List<CompetitorProducts> getCompetitorProductBasedOn(int DCR_Id, int visitId) {
        List<CompetitorProducts> competitorProductsList = new ArrayList<>();
        String query = " SELECT * from tran_DCR_Competitor_Product where " + DCR_ID + " =" + DCR_Id + " And "
                + VISIT_ID + " = " + visitId;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            competitorProductsList = getDCRCompetitorProductCursor(cursor);
            cursor.close();

        } catch (Throwable t) {
        }
        DBConnectionClose();
        return competitorProductsList;
    }

    /**
     * A DCR-wide read that returns only competitor rows whose Product_Detail_Code matches a
     * detailed product in the same visit. Because it is an inner join, a competitor row whose
     * product is no longer in the detailed table is left out. A product stored twice in a visit
     * returns each of its competitor rows twice.
     */
    public List<CompetitorProducts> getCompetitorProductBasedOn(int DCR_Id) {
        List<CompetitorProducts> competitorProductsList = new ArrayList<>();
        // The select list omits DCR_Id and _id. getDCRCompetitorProductCursor reads neither, so
        // the mapping still works.
        String query = "SELECT DCP."+VISIT_ID+",DCP.Doctor_Code,DCP.Competitor_Code,DCP.Competitor_Name,DCP."
                +PRODUCT_CODE+",DCP."+PRODUCT_NAME+",DCP.Value,DCP.Probability,DCP.Remarks,"
                +"DCP.Product_Detail_Code,DCP."+DCR_CODE+",DCP."+DCR_VISIT_CODE+" from tran_DCR_Competitor_Product DCP "
        +" inner join "+TABLE_DCR_DETAILED_PRODUCTS+" DDP on DDP.Product_Code =DCP.Product_Detail_Code And DDP."+VISIT_ID+" = DCP."+VISIT_ID+" where DCP."+DCR_ID+" ="+DCR_Id;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            competitorProductsList = getDCRCompetitorProductCursor(cursor);
            cursor.close();

        } catch (Throwable t) {
        }
        DBConnectionClose();
        return competitorProductsList;
    }

    /**
     * Narrows the visit and product filter to one competitor code, which is concatenated as an
     * int.
     */
    public List<CompetitorProducts> getCompetitorProductBasedOn(int DCR_Id, int visitId, String detailProductCode, int competitorCode) {
        List<CompetitorProducts> competitorProductsList = new ArrayList<>();
        String query = " SELECT * from tran_DCR_Competitor_Product where " + DCR_ID + " =" + DCR_Id + " And "
                + VISIT_ID + " = " + visitId + " And Product_Detail_Code = ? And Competitor_Code="+competitorCode;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, new String[]{String.valueOf(detailProductCode)});
            competitorProductsList = getDCRCompetitorProductCursor(cursor);
            cursor.close();

        } catch (Throwable t) {
        }
        DBConnectionClose();
        return competitorProductsList;
    }
    /**
     * Removes every competitor row of the visit. Errors are swallowed, and the connection is still
     * closed.
     */
    public void deleteCompetitorProduct(int DCR_Id, int visitId) {
        String query = " Delete from tran_DCR_Competitor_Product where " + DCR_ID + " =" + DCR_Id + " And "
                + VISIT_ID + " = " + visitId ;
        try {
            DBConnectionOpen();
            database.execSQL(query);

        } catch (Throwable t) {
        }
        DBConnectionClose();

    }

    /**
     * Removes the competitor rows that match all five keys. The two codes are passed as bindArgs
     * to execSQL; as in the reads, a null code binds the text null.
     */
    public void deleteCompetitorProduct(int DCR_Id, int visitId, String detailProductCode, int competitorCode, String productCode) {
        String query = " Delete from tran_DCR_Competitor_Product where " + DCR_ID + " =" + DCR_Id + " And "
                + VISIT_ID + " = " + visitId + " And "
                + "Product_Detail_Code = ? And Competitor_Code="+competitorCode+" And "+PRODUCT_CODE+"=?";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(detailProductCode), String.valueOf(productCode)});

        } catch (Throwable t) {
        }
        DBConnectionClose();

    }

    /**
     * Looks up one competitor row by the same five-part key that insertDCRCompetitorProducts uses
     * in edit mode.
     */
    public CompetitorProducts getCompetitorDetails(int DCR_Id,int visitId,int competitorCode,String productCode,String productDetailCode){
        List<CompetitorProducts> competitorProductsList = new ArrayList<>();
        String query = " SELECT * from tran_DCR_Competitor_Product where " + DCR_ID + " =" + DCR_Id + " And "
                + VISIT_ID + " = " + visitId + " And Competitor_Code = " + competitorCode+" And "+PRODUCT_CODE+" = ? And Product_Detail_Code = ?";

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, new String[]{String.valueOf(productCode), String.valueOf(productDetailCode)});
            competitorProductsList = getDCRCompetitorProductCursor(cursor);
            cursor.close();

        } catch (Throwable t) {
        }
        DBConnectionClose();
        // If several rows share the key, the first row the cursor returns wins. No match, or a
        // swallowed error, gives null.
        if (competitorProductsList!=null&&competitorProductsList.size()>0)
            return  competitorProductsList.get(0);
        else
            return null;
    }

    /**
     * Maps every row of the cursor to a CompetitorProducts without closing it, so callers close
     * it. A null or empty cursor gives an empty list. Column indexes are looked up by name for
     * each row, so each column read below must be in the query's select list. DCR_Id, DCR_Code and
     * DCR_Visit_Code are not copied into the model.
     */
    public List<CompetitorProducts> getDCRCompetitorProductCursor(Cursor cursor) {
        List<CompetitorProducts> competitorProducts = new ArrayList<>();
        if (cursor == null || cursor.getCount() == 0) {
        } else {
            cursor.moveToFirst();
            do {
                CompetitorProducts competitor = new CompetitorProducts();
                competitor.setVisit_Id(cursor.getInt(cursor.getColumnIndex(VISIT_ID)));
                competitor.setDoctor_Code(cursor.getString(cursor.getColumnIndex("Doctor_Code")));
                competitor.setCompetitor_Code(cursor.getInt(cursor.getColumnIndex("Competitor_Code")));
                competitor.setCompetitor_Name(cursor.getString(cursor.getColumnIndex("Competitor_Name")));
                competitor.setProduct_Code(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE)));
                competitor.setProduct_Name(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                competitor.setValue(cursor.getInt(cursor.getColumnIndex("Value")));
                // Probability is read as a double. A column declared INT has integer affinity in
                // SQLite, which keeps a fraction such as 0.75 as a real because converting it
                // would lose data. A whole value like 2.0 is stored as 2 and read back here as
                // 2.0.
                competitor.setProbability(cursor.getDouble(cursor.getColumnIndex("Probability")));
                competitor.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
                competitor.setSales_Product_Code(cursor.getString(cursor.getColumnIndex("Product_Detail_Code")));
                competitorProducts.add(competitor);

            } while (cursor.moveToNext());
        }
        return competitorProducts;
    }

    /**
     * Replaces the whole detailed products table with the given rows, each keeping its own DCR and
     * visit ids. The connection is opened before the try, so if opening fails no close is
     * attempted. Any insert exception reaches the caller after the finally closes the connection.
     */
    public void DCRDetailedProcductsBulkInsert(List<DCRDetailedProducts> dcrDetailedProductsList) {
        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            database.delete(TABLE_DCR_DETAILED_PRODUCTS, null, null);
            for (DCRDetailedProducts dcrDetailedProduct : dcrDetailedProductsList) {
                contentValues.clear();
                contentValues.put(DCR_ID, dcrDetailedProduct.getDCR_Id());
                contentValues.put(VISIT_ID, dcrDetailedProduct.getVisit_Id());
                contentValues.put(PRODUCT_ID, dcrDetailedProduct.getProduct_Id());
                contentValues.put(PRODUCT_CODE, dcrDetailedProduct.getProduct_Code());
                contentValues.put(DCR_CODE, dcrDetailedProduct.getDCR_Code());
                contentValues.put(DCR_VISIT_CODE, dcrDetailedProduct.getDCR_Visit_Code());
                // A potential of -1 is written as the double -1.0, the same marker
                // updatePotentialValueForMigration writes into every row; any other value is
                // stored as given.
                if(dcrDetailedProduct.getBusinessPotential() == -1 || dcrDetailedProduct.getBusinessPotential() == -1.0f){
                    contentValues.put(BUSINESS_POTENTIAL,-1.0);
                }else{
                   contentValues.put(BUSINESS_POTENTIAL,dcrDetailedProduct.getBusinessPotential());
                }
                contentValues.put(BUSINESS_REMARKS,dcrDetailedProduct.getBusiness_Status_Remarks());
                contentValues.put(BUSINESS_STATUS_ID,dcrDetailedProduct.getBusiness_Status_ID());
                // The status name here comes from getStatus_Name, while InsertDCRDetailedProducts
                // stores getBusinessStatusName. GetDCRDetailedProductsCursor fills both model
                // fields from this one column.
                contentValues.put(BUSINESS_STATUS_NAME,dcrDetailedProduct.getStatus_Name());
                contentValues.put(PRACTICE_MODE_NAME,dcrDetailedProduct.getPractice_mode_name());
                contentValues.put(PRACTICE_MODE_ID,dcrDetailedProduct.getPractice_mode_ID());
                contentValues.put(E_DETAILED_PRODUCT,dcrDetailedProduct.getE_Detailed_Product());
                database.insert(TABLE_DCR_DETAILED_PRODUCTS, null, contentValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Bulk Insert for Detailing Report
     */
    public void DCRDetailingReportBulkInsert(List<DCRDetailedProducts> dcrDetailedProductsList) {
        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            // Empties the detailing report table for all DCRs before inserting, so the list must
            // hold every row to keep.
            database.delete(TABLE_DCR_DETAILING_REPORT, null, null);
            for (DCRDetailedProducts dcrDetailedProduct : dcrDetailedProductsList) {
                contentValues.clear();
                contentValues.put(DCR_ID, dcrDetailedProduct.getDCR_Id());
                contentValues.put(VISIT_ID, dcrDetailedProduct.getVisit_Id());
                contentValues.put(DCR_CODE, dcrDetailedProduct.getDCR_Code());
                contentValues.put(DCR_VISIT_CODE, dcrDetailedProduct.getDCR_Visit_Code());
                contentValues.put(DETAILING_DISEASE_CODE, dcrDetailedProduct.getDetailing_Disease_Code());
                contentValues.put(DETAILING_DISEASE, dcrDetailedProduct.getDetailing_Disease());
                contentValues.put(RELATED_PRODUCT_NAME, dcrDetailedProduct.getRelated_Product_Name());
                contentValues.put(RELATED_PRODUCT_CODE, dcrDetailedProduct.getRelated_Product_Code());
                contentValues.put(PROMOTIONAL_STATUS_NAME, dcrDetailedProduct.getPromotional_Status_Name());
                contentValues.put(PROMOTIONAL_STATUS_ID, dcrDetailedProduct.getPromotional_Status_Id());
                contentValues.put(TYPE_ID, dcrDetailedProduct.getType_Id());
                contentValues.put(TYPE_NAME, dcrDetailedProduct.getType_Name());
                contentValues.put(REPORTS_COMMENTS, dcrDetailedProduct.getReport_Comments());
                contentValues.put(NEXT_ACTION_COMMENTS, dcrDetailedProduct.getNext_Action_Comments());
                database.insert(TABLE_DCR_DETAILING_REPORT, null, contentValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Bulk insert for Product Call Report
     */
    public void DCRProductCallReportBulkInsert(List<DCRDetailedProducts> dcrDetailedProductsList) {
        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            // Empties the product call report table for all DCRs, then writes each entry with its
            // own DCR and visit ids.
            database.delete(TABLE_DCR_PRODUCTS_CALL_REPORT, null, null);
            for (DCRDetailedProducts dcrDetailedProduct : dcrDetailedProductsList) {
                contentValues.clear();
                contentValues.put(DCR_ID, dcrDetailedProduct.getDCR_Id());
                contentValues.put(VISIT_ID, dcrDetailedProduct.getVisit_Id());
                contentValues.put(DCR_CODE, dcrDetailedProduct.getDCR_Code());
                contentValues.put(DCR_VISIT_CODE, dcrDetailedProduct.getDCR_Visit_Code());
                contentValues.put(DETAILING_DISEASE_CODE, dcrDetailedProduct.getDetailing_Disease_Code());
                contentValues.put(DETAILING_DISEASE, dcrDetailedProduct.getDetailing_Disease());
                contentValues.put(RELATED_PRODUCT_NAME, dcrDetailedProduct.getRelated_Product_Name());
                contentValues.put(RELATED_PRODUCT_CODE, dcrDetailedProduct.getRelated_Product_Code());
                contentValues.put(REPORTS_COMMENTS, dcrDetailedProduct.getReport_Comments());
                database.insert(TABLE_DCR_PRODUCTS_CALL_REPORT, null, contentValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Inserts the detailing report rows of a visit, replacing the existing ones when the visit is updated.
     */

    public void InsertDCRDetailingReport(List<DCRDetailedProducts> dcrDetailedProductsList, int dcrId, int visitId, boolean isUpdateVisit) {

        int count = 0;
        // The delete opens and closes its own connection before this method opens one, and it runs
        // even when the list is empty. An update with an empty list therefore clears the visit's
        // rows and fires no callback.
        if (isUpdateVisit) {
            DeleteDCRDetailingReport(dcrId, visitId);
        }
        // A null or empty list skips the insert and both callbacks.
        if (dcrDetailedProductsList != null && dcrDetailedProductsList.size() > 0) {
            try {
                DBConnectionOpen();
                ContentValues contentValues = new ContentValues();

                for (DCRDetailedProducts dcrDetailedProduct : dcrDetailedProductsList) {
                    contentValues.clear();
                    // Every row is filed under the dcrId and visitId parameters, overriding any
                    // ids in the models.
                    contentValues.put(DCR_ID, dcrId);
                    contentValues.put(VISIT_ID, visitId);
                    contentValues.put(DETAILING_DISEASE, dcrDetailedProduct.getDetailing_Disease());
                    contentValues.put(DETAILING_DISEASE_CODE, dcrDetailedProduct.getDetailing_Disease_Code());
                    contentValues.put(PROMOTIONAL_STATUS_ID, dcrDetailedProduct.getPromotional_Status_Id());
                    contentValues.put(PROMOTIONAL_STATUS_NAME, dcrDetailedProduct.getPromotional_Status_Name());
                    contentValues.put(RELATED_PRODUCT_CODE, dcrDetailedProduct.getRelated_Product_Code());
                    contentValues.put(RELATED_PRODUCT_NAME, dcrDetailedProduct.getRelated_Product_Name());
                    contentValues.put(TYPE_NAME, dcrDetailedProduct.getType_Name());
                    contentValues.put(TYPE_ID, dcrDetailedProduct.getType_Id());
                    contentValues.put(REPORTS_COMMENTS, dcrDetailedProduct.getReport_Comments());
                    contentValues.put(NEXT_ACTION_COMMENTS, dcrDetailedProduct.getNext_Action_Comments());
                    database.insert(TABLE_DCR_DETAILING_REPORT, null, contentValues);
                    count++;
                }
                // count is the number of insert calls made. SQLiteDatabase.insert reports a failed
                // row by returning -1 rather than throwing, and such a row is still counted. No
                // transaction wraps the loop, so rows written before an exception remain.
                insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedSuccessCB(count);
            } catch (Throwable t) {
                // On failure the generic message is sent, and the inner finally closes the
                // connection even if the callback throws.
                try {
                    insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedFailureCB("Something went wrong, Please try again later.");
                } finally {
                    DBConnectionClose();
                }
            }
            // Reached after a success and after a handled failure. On the failure path the
            // connection is already closed, so the isOpen guard turns this into a no-op.
            DBConnectionClose();
        }
    }

    /**
     * Inserts the product call report rows of a visit; when the visit is updated, the rows of the given
     * related product are removed first.
     */

    public void InsertDCRProductCallReport(List<DCRDetailedProducts> dcrDetailedProductsList, int dcrId, int visitId, boolean isUpdateVisit, String productCode) {

        int count = 0;
        if (isUpdateVisit) {
            // Only rows whose Related_Product_Code equals productCode are removed, and the
            // inserted rows take their related codes from the list. Take a visit with rows for
            // products A and B, updated with productCode A: B's rows stay and A's are replaced by
            // the list's rows. List entries with another related code are added beside the
            // existing ones.
            DeleteDCRProductCallReport(dcrId, visitId, productCode);
        }
        if (dcrDetailedProductsList != null && dcrDetailedProductsList.size() > 0) {
            try {
                DBConnectionOpen();
                ContentValues contentValues = new ContentValues();

                for (DCRDetailedProducts dcrDetailedProduct : dcrDetailedProductsList) {
                    contentValues.clear();
                    contentValues.put(DCR_ID, dcrId);
                    contentValues.put(VISIT_ID, visitId);
                    contentValues.put(DETAILING_DISEASE, dcrDetailedProduct.getDetailing_Disease());
                    contentValues.put(DETAILING_DISEASE_CODE, dcrDetailedProduct.getDetailing_Disease_Code());
                    contentValues.put(RELATED_PRODUCT_CODE, dcrDetailedProduct.getRelated_Product_Code());
                    contentValues.put(RELATED_PRODUCT_NAME, dcrDetailedProduct.getRelated_Product_Name());
                    contentValues.put(REPORTS_COMMENTS, dcrDetailedProduct.getReport_Comments());
                    database.insert(TABLE_DCR_PRODUCTS_CALL_REPORT, null, contentValues);
                    count++;
                }
                // As in InsertDCRDetailingReport, the count is the number of insert calls, and the
                // second close after a failure does nothing.
                insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedSuccessCB(count);
            } catch (Throwable t) {
                try {
                    insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedFailureCB("Something went wrong, Please try again later.");
                } finally {
                    DBConnectionClose();
                }
            }
            DBConnectionClose();
        }
    }

    /**
     * Deletes the call report rows of one related product in one visit. A null code binds the text
     * null, and errors are swallowed.
     */
    public void DeleteDCRProductCallReport(int dcrId, int visitId, String relatedProductCode) {

        String query = "DELETE FROM " + TABLE_DCR_PRODUCTS_CALL_REPORT
                + " WHERE " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "=" + visitId + " AND " + RELATED_PRODUCT_CODE + " =? ";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(relatedProductCode)});
        } catch (Throwable t) {
        }
        DBConnectionClose();
    }

    /**
     * Returns true when at least one call report row exists for the product in the visit. Unlike
     * most methods here, it does not catch exceptions; they reach the caller after the finally
     * closes both the cursor and the connection.
     */
    public boolean checkProductAleadyAddedToProductCallReport(String productCode, int dcrId, int visitId) {
        boolean isAlreadyAdded = false;
        String query = "SELECT * FROM " + TABLE_DCR_PRODUCTS_CALL_REPORT + " WHERE " + RELATED_PRODUCT_CODE + " =? AND " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "=" + visitId;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, new String[]{String.valueOf(productCode)});
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    isAlreadyAdded = true;
                }
            }

        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        return isAlreadyAdded;
    }

    /**
     * Deletes every detailing report row of the visit; InsertDCRDetailingReport calls it before
     * re-inserting. Errors are swallowed.
     */
    private void DeleteDCRDetailingReport(int dcrId, int visitId) {

        String query = "DELETE FROM " + TABLE_DCR_DETAILING_REPORT
                + " WHERE " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "=" + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } catch (Throwable t) {
        }
        DBConnectionClose();
    }

    /**
     * Deletes every detailed product row of the visit. Errors are swallowed, so callers cannot
     * tell a failed delete from a successful one.
     */
    public void DeleteDCRDetailedProducts(int dcrId, int visitId) {

        String query = "DELETE FROM " + TABLE_DCR_DETAILED_PRODUCTS
                + " WHERE " + DCR_ID + "=" + dcrId + " AND " + VISIT_ID + "=" + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } catch (Throwable t) {
        }
        DBConnectionClose();
    }

    /**
     * Writes a visit's detailed products and mirrors each product's business status or potential
     * into ActivityRepository for the doctor stored in preferences. With isUpdateVisit, the
     * visit's rows are deleted first. A non-empty list reports the count of insert calls; an empty
     * list deletes the visit's rows and reports 0.
     */
    public void InsertDCRDetailedProducts(List<DCRDetailedProducts> dcrDetailedProductsList, int dcrId, int visitId, boolean isUpdateVisit) {
        int count = 0;
        // This delete closes the shared database field when it finishes, so running it after the
        // DBConnectionOpen below would leave the insert loop working on a closed connection.
        if (isUpdateVisit) {
            DeleteDCRDetailedProducts(dcrId, visitId);
        }
        if (dcrDetailedProductsList != null && dcrDetailedProductsList.size() > 0) {
            try {
                DBConnectionOpen();
                ContentValues contentValues = new ContentValues();

                for (DCRDetailedProducts dcrDetailedProduct : dcrDetailedProductsList) {
                    contentValues.clear();
                    contentValues.put(DCR_ID, dcrId);
                    contentValues.put(VISIT_ID, visitId);
                    contentValues.put(PRODUCT_CODE, dcrDetailedProduct.getProduct_Code());
                    contentValues.put(PRODUCT_NAME, dcrDetailedProduct.getProduct_Name());
                    contentValues.put(BUSINESS_STATUS_ID,dcrDetailedProduct.getBusiness_Status_ID());
                    contentValues.put(BUSINESS_STATUS_NAME,dcrDetailedProduct.getBusinessStatusName());
                    // Here the potential is stored exactly as the model holds it, with no rewrite
                    // of -1 as in the bulk insert.
                    contentValues.put(BUSINESS_POTENTIAL,dcrDetailedProduct.getBusinessPotential());
                    // BUSINESS_STATUS_ACTIVE_STATUS is written only by this method; the bulk and
                    // API inserts leave it unset.
                    contentValues.put(BUSINESS_STATUS_ACTIVE_STATUS,dcrDetailedProduct.getStatus());
                    contentValues.put(BUSINESS_REMARKS,dcrDetailedProduct.getBusiness_Status_Remarks());
                    contentValues.put(PRACTICE_MODE_NAME,dcrDetailedProduct.getPractice_mode_name());
                    contentValues.put(PRACTICE_MODE_ID,dcrDetailedProduct.getPractice_mode_ID());
                    contentValues.put(E_DETAILED_PRODUCT,dcrDetailedProduct.getE_Detailed_Product());
                    database.insert(TABLE_DCR_DETAILED_PRODUCTS, null, contentValues);
                    count++;
                    // Mirroring needs a doctor code in preferences. A status name plus a potential
                    // above 1 replaces the business status record; otherwise a potential above 0
                    // only updates the potential. With a name and potential 5, the first branch
                    // runs. With a name and potential 1, the first test fails and the second
                    // branch runs. With an empty name and potential 3, the second branch runs.
                    // Potential 0 or -1 mirrors nothing. The potential is passed as its
                    // String.valueOf text.
                    if (!TextUtils.isEmpty(PreferenceUtils.getDoctorCode(context)) && !TextUtils.isEmpty(dcrDetailedProduct.getBusinessStatusName()) && dcrDetailedProduct.getBusinessPotential() >1) {
                        activityRepository.deleteAndInsertBusinessStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy"), PreferenceUtils.getDoctorCode(context), PreferenceUtils.getDoctorRegionCode(context), 2, dcrDetailedProduct.getProduct_Code(), dcrDetailedProduct.getBusinessStatusName(), dcrDetailedProduct.getBusiness_Status_ID(), String.valueOf(dcrDetailedProduct.getBusinessPotential()));
                    }else if(!TextUtils.isEmpty(PreferenceUtils.getDoctorCode(context)) && dcrDetailedProduct.getBusinessPotential() >0){
                        activityRepository.updateBusinessPotentialValue(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this.context), "dd-MMM-yyyy"), PreferenceUtils.getDoctorCode(this.context), PreferenceUtils.getDoctorRegionCode(this.context), 2, dcrDetailedProduct.getProduct_Code(), String.valueOf(dcrDetailedProduct.getBusinessPotential()));
                    }
                }
                // An exception from ActivityRepository or from this callback is handled the same
                // way as a failed insert, and the failure callback gets the generic message.
                insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedSuccessCB(count);
            } catch (Throwable t) {
                try {
                    insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedFailureCB("Something went wrong, Please try again later.");
                } finally {
                    DBConnectionClose();
                }
            }
            DBConnectionClose();
        } else {
            try {
                // For an empty or null list, the visit's rows are deleted (a second time if
                // isUpdateVisit already did so) and success is reported with count 0. Only here
                // does the failure callback receive the exception's own message.
                DeleteDCRDetailedProducts(dcrId, visitId);
                insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedSuccessCB(count);
            } catch (Throwable t) {
                insertUpdateDeleteDCRDetailedCB.getInsertUpdateDeleteDCRDetailedFailureCB(t.getMessage());
            }
        }
    }

    public void GetDCRDetailedProductsFromAPI(String dcrCode, String dcrVisitCode, String companyCode) {

        // Without a network, the failure callback runs at once on the calling thread with No
        // Network. Otherwise the request is queued and its callback runs later from Retrofit.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Retrofit m_objretrofit = RetrofitAPIBuilder.getInstance();
            DCRDoctorVisitService m_objDCRDocVisitService = m_objretrofit.create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRDetailedProducts>> call = m_objDCRDocVisitService.GetDCRDetailedProducts(dcrCode, dcrVisitCode, companyCode);
            call.enqueue(new Callback<APIResponse<DCRDetailedProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRDetailedProducts>> call, Response<APIResponse<DCRDetailedProducts>> response) {

                    // Retrofit gives a null body for a non-2xx reply, which goes to the response
                    // null branch. A body whose status is not 1 reports its status and message,
                    // and status 1 hands the result list to the success callback.
                    APIResponse resp = response.body();
                    if (resp != null) {
                        if (resp != null && resp.getStatus() == 1) {

                            // resp is a raw APIResponse, so getResult is assigned to the typed
                            // list unchecked; its elements are not checked here to be
                            // DCRDetailedProducts.
                            List<DCRDetailedProducts> lstDCRDetailedProducts = resp.getResult();

                            getDetailedProductsCB.getDCRDetailedProductsSuccessCB(lstDCRDetailedProducts);
                        } else {

                            getDetailedProductsCB.getDCRDetailedProductsFailureCB("status - " + resp.getStatus() + ", Message : " + resp.getMessage());
                        }
                    } else {
                        getDetailedProductsCB.getDCRDetailedProductsFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<DCRDetailedProducts>> call, Throwable t) {
                    getDetailedProductsCB.getDCRDetailedProductsFailureCB("onFailure :" + t.getMessage());
                }
            });
        }else {
            getDetailedProductsCB.getDCRDetailedProductsFailureCB("No Network");
        }
    }

    /**
     * Same flow as GetDCRDetailedProductsFromAPI, but against the detailing reports endpoint. It
     * reports to the same getDetailedProductsCB, so callers tell the results apart only by which
     * method they called.
     */
    public void GetDCRDetailingReportsFromAPI(String dcrCode, String dcrVisitCode, String companyCode) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            Retrofit m_objretrofit = RetrofitAPIBuilder.getInstance();
            DCRDoctorVisitService m_objDCRDocVisitService = m_objretrofit.create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRDetailedProducts>> call = m_objDCRDocVisitService.GetDCRDetailingReports(dcrCode, dcrVisitCode, companyCode);
            call.enqueue(new Callback<APIResponse<DCRDetailedProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRDetailedProducts>> call, Response<APIResponse<DCRDetailedProducts>> response) {

                    APIResponse resp = response.body();
                    if (resp != null) {
                        if (resp != null && resp.getStatus() == 1) {

                            List<DCRDetailedProducts> lstDCRDetailedProducts = resp.getResult();

                            getDetailedProductsCB.getDCRDetailedProductsSuccessCB(lstDCRDetailedProducts);
                        } else {

                            getDetailedProductsCB.getDCRDetailedProductsFailureCB("status - " + resp.getStatus() + ", Message : " + resp.getMessage());
                        }
                    } else {
                        getDetailedProductsCB.getDCRDetailedProductsFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<DCRDetailedProducts>> call, Throwable t) {
                    getDetailedProductsCB.getDCRDetailedProductsFailureCB("onFailure :" + t.getMessage());
                }
            });
        }else {
            getDetailedProductsCB.getDCRDetailedProductsFailureCB("No Network");
        }
    }

    /**
     * Same flow again for product call reports, with the same three failure texts and the same
     * callback.
     */
    public void GetDCRProductCallReportsFromAPI(String dcrCode, String dcrVisitCode, String companyCode) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            Retrofit m_objretrofit = RetrofitAPIBuilder.getInstance();
            DCRDoctorVisitService m_objDCRDocVisitService = m_objretrofit.create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRDetailedProducts>> call = m_objDCRDocVisitService.GetDCRProductCallReports(dcrCode, dcrVisitCode, companyCode);
            call.enqueue(new Callback<APIResponse<DCRDetailedProducts>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRDetailedProducts>> call, Response<APIResponse<DCRDetailedProducts>> response) {

                    APIResponse resp = response.body();
                    if (resp != null) {
                        if (resp != null && resp.getStatus() == 1) {

                            List<DCRDetailedProducts> lstDCRDetailedProducts = resp.getResult();

                            getDetailedProductsCB.getDCRDetailedProductsSuccessCB(lstDCRDetailedProducts);
                        } else {

                            getDetailedProductsCB.getDCRDetailedProductsFailureCB("status - " + resp.getStatus() + ", Message : " + resp.getMessage());
                        }
                    } else {
                        getDetailedProductsCB.getDCRDetailedProductsFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<DCRDetailedProducts>> call, Throwable t) {
                    getDetailedProductsCB.getDCRDetailedProductsFailureCB("onFailure :" + t.getMessage());
                }
            });
        }else
            getDetailedProductsCB.getDCRDetailedProductsFailureCB("No Network");
    }

    /**
     * Posts the parameter object to the V59 detailed products endpoint without checking the
     * network first, so a missing connection surfaces through onFailure. A null body and any
     * status other than 1 both give No Records Found.
     */
    public void GetDCRDetailedProductsFromAPIV59(DCRParameterV59 dcrParameterV59) {
        Retrofit m_objretrofit = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService m_objDCRDocVisitService = m_objretrofit.create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDetailedProducts>> call = m_objDCRDocVisitService.GetDCRDetailedProductsDetailsV59(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRDetailedProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDetailedProducts>> call, Response<APIResponse<DCRDetailedProducts>> response) {

                APIResponse resp = response.body();
                if (resp != null && resp.getStatus() == 1) {

                    List<DCRDetailedProducts> lst = resp.getResult();

                    getDetailedProductsCB.getDCRDetailedProductsSuccessCB(lst);
                } else {

                    getDetailedProductsCB.getDCRDetailedProductsFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRDetailedProducts>> call, Throwable t) {
                // Prefixing with an empty string turns a null exception message into the text null
                // instead of passing null on.
                getDetailedProductsCB.getDCRDetailedProductsFailureCB("" + t.getMessage());
            }
        });
    }

    /**
     * Same request and reply handling as GetDCRDetailedProductsFromAPIV59, against the detailing
     * report endpoint.
     */
    public void GetDCRDetailingReportFromAPIV59(DCRParameterV59 dcrParameterV59) {
        Retrofit m_objretrofit = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService m_objDCRDocVisitService = m_objretrofit.create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDetailedProducts>> call = m_objDCRDocVisitService.GetDCRDetailedReporting(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRDetailedProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDetailedProducts>> call, Response<APIResponse<DCRDetailedProducts>> response) {

                APIResponse resp = response.body();
                if (resp != null && resp.getStatus() == 1) {

                    List<DCRDetailedProducts> lst = resp.getResult();

                    getDetailedProductsCB.getDCRDetailedProductsSuccessCB(lst);
                } else {

                    getDetailedProductsCB.getDCRDetailedProductsFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRDetailedProducts>> call, Throwable t) {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB("" + t.getMessage());
            }
        });
    }

    /**
     * Same request and reply handling as GetDCRDetailedProductsFromAPIV59, against the product
     * call report endpoint.
     */
    public void GetDCRProductCallReportFromAPIV59(DCRParameterV59 dcrParameterV59) {
        Retrofit m_objretrofit = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService m_objDCRDocVisitService = m_objretrofit.create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDetailedProducts>> call = m_objDCRDocVisitService.GetDCRProductCallReport(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRDetailedProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDetailedProducts>> call, Response<APIResponse<DCRDetailedProducts>> response) {

                APIResponse resp = response.body();
                if (resp != null && resp.getStatus() == 1) {

                    List<DCRDetailedProducts> lst = resp.getResult();

                    getDetailedProductsCB.getDCRDetailedProductsSuccessCB(lst);
                } else {

                    getDetailedProductsCB.getDCRDetailedProductsFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRDetailedProducts>> call, Throwable t) {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB("" + t.getMessage());
            }
        });
    }

    /**
     * Reads the visit's detailed products and delivers them through getDetailedProductsCB. The
     * GROUP BY on DCR, visit, product code and name collapses duplicates to one entry per product,
     * so a product stored twice appears once. SELECT * then takes the other columns from one row
     * of the group, and SQLite does not say which.
     */
    public void GetDCRDetailedProductsBasedOnDCRIdAndVisitId(int DCR_Id, int Visit_Id, boolean group) {

        String query = " "
                + "SELECT * FROM " + TABLE_DCR_DETAILED_PRODUCTS + " WHERE " + DCR_ID + " = "
                + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id + " \n"
                    + "GROUP BY " + DCR_ID + ", " + VISIT_ID + ", " + PRODUCT_CODE + ", " + PRODUCT_NAME;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            List<DCRDetailedProducts> dcrDetailedProductsList = GetDCRDetailedProductsCursor(cursor);
            cursor.close();
            getDetailedProductsCB.getDCRDetailedProductsSuccessCB(dcrDetailedProductsList);
        } catch (Throwable t) {
            // On failure the message goes to the callback and the inner finally closes the
            // connection; the close after the catch is then a no-op.
            try {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }

        }
        DBConnectionClose();
    }

    /**
     * Groups by the autoincrement id as well, so each group is a single row and every detailing
     * report row of the visit is returned.
     */
    public void GetDCRDetailingReportBasedOnDCRIdAndVisitId(int DCR_Id, int Visit_Id, boolean group) {

        String query = " "
                + "SELECT * FROM " + TABLE_DCR_DETAILING_REPORT + " WHERE " + DCR_ID + " = "
                + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id + " \n"
                    + "GROUP BY " + DCR_ID + ", " + VISIT_ID + ", " + DCR_DETAILED_PRODUCTS_ID;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            List<DCRDetailedProducts> dcrDetailedProductsList = GetDCRDetailedReportsCursor(cursor);
            cursor.close();
            getDetailedProductsCB.getDCRDetailedProductsSuccessCB(dcrDetailedProductsList);
        } catch (Throwable t) {
            try {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }

        }
        DBConnectionClose();
    }

    /**
     * Returns the detailing report rows of every visit in the DCR, or an empty list if the read
     * fails. The failure is also sent to getDetailedProductsCB, which must then be set.
     */
    public List<DCRDetailedProducts> GetDCRDetailingReportBasedOnDCRId(int DCR_Id) {

        String query = " "
                + "SELECT * FROM " + TABLE_DCR_DETAILING_REPORT + " WHERE " + DCR_ID + " = "
                + DCR_Id;

        Cursor cursor = null;

        List<DCRDetailedProducts> dcrDetailedProductsList = new ArrayList<>();
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            dcrDetailedProductsList = GetDCRDetailedReportsCursor(cursor);
            cursor.close();
        } catch (Throwable t) {
            try {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }

        }
        DBConnectionClose();
        return dcrDetailedProductsList;
    }

    /**
     * Returns the call report rows of every visit in the DCR. Any error is swallowed and gives an
     * empty list.
     */
    public List<DCRDetailedProducts> GetDCRProductCallReportBasedOnDCRId(int DCR_Id) {

        String query = " "
                + "SELECT * FROM " + TABLE_DCR_PRODUCTS_CALL_REPORT + " WHERE " + DCR_ID + " = "
                + DCR_Id;

        Cursor cursor = null;
        List<DCRDetailedProducts> dcrDetailedProductsList = new ArrayList<>();

        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            dcrDetailedProductsList = GetDCRProductCallReportsCursor(cursor);
            cursor.close();
        } catch (Throwable t) {
        }
        DBConnectionClose();
        return dcrDetailedProductsList;
    }

    /**
     * Delivers the visit's call report rows, without grouping, through getDetailedProductsCB.
     */
    public void GetDCRProductCallReportBasedOnDCRIdAndVisitId(int DCR_Id, int Visit_Id, boolean group) {

        String query = " "
                + "SELECT * FROM " + TABLE_DCR_PRODUCTS_CALL_REPORT + " WHERE " + DCR_ID + " = "
                + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            List<DCRDetailedProducts> dcrDetailedProductsList = GetDCRProductCallReportsCursor(cursor);
            cursor.close();
            getDetailedProductsCB.getDCRDetailedProductsSuccessCB(dcrDetailedProductsList);
        } catch (Throwable t) {
            try {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }

        }
        DBConnectionClose();
    }

    /**
     * Grouping by DCR and visit alone folds all of the product's rows into one group, so the
     * callback receives at most one entry. With three disease rows for the product, one row comes
     * back, with its values taken from a row SQLite picks.
     */
    public void GetDCRProductCallReportBasedOnDCRIdAndVisitIdToModify(int DCR_Id, int Visit_Id, String relatedProductCode) {

        String query = " "
                + "SELECT * FROM " + TABLE_DCR_PRODUCTS_CALL_REPORT + " WHERE " + DCR_ID + " = "
                + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id + " AND " + RELATED_PRODUCT_CODE + " = ?"
                    + " GROUP BY " + DCR_ID + ", " + VISIT_ID;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, new String[]{String.valueOf(relatedProductCode)});
            List<DCRDetailedProducts> dcrDetailedProductsList = GetDCRProductCallReportsCursor(cursor);
            cursor.close();
            getDetailedProductsCB.getDCRDetailedProductsSuccessCB(dcrDetailedProductsList);
        } catch (Throwable t) {
            try {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
        DBConnectionClose();
    }

    /**
     * Returns true when the visit has at least one detailed product row. An error is swallowed and
     * gives false.
     */
    public boolean getDCRDetailedProductsCountBasedOnDCRIdAndVisitId(int DCR_Id, int Visit_Id, boolean group) {
        boolean IsRecordExists = false;

        String query = " ";
        if (group)
            query = " "
                    + "SELECT " + DCR_ID + "," + DCR_DETAILED_PRODUCTS_ID + "," + PRODUCT_CODE + "," + VISIT_ID + ", " + PRODUCT_NAME
                    + " FROM " + TABLE_DCR_DETAILED_PRODUCTS + " WHERE " + DCR_ID + " = "
                    + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id + " \n"
                        + "GROUP BY " + DCR_ID + ", " + VISIT_ID + ", " + PRODUCT_CODE + ", " + PRODUCT_NAME;
        else
            query = " "
                    + "SELECT " + DCR_ID + "," + DCR_DETAILED_PRODUCTS_ID + "," + PRODUCT_CODE + "," + VISIT_ID + ", " + PRODUCT_NAME
                    + " FROM " + TABLE_DCR_DETAILED_PRODUCTS + " WHERE " + DCR_ID + " = "
                    + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id + " \n"
                        + "GROUP BY " + DCR_ID + ", " + VISIT_ID + ", " + PRODUCT_CODE + ", " + PRODUCT_NAME;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            if (cursor.getCount() > 0)
                IsRecordExists = true;

            cursor.close();

        } catch (Throwable t) {
        }
        DBConnectionClose();
        return IsRecordExists;
    }

    /**
     * Returns true when the visit has any detailing report row. Grouping by DCR and visit leaves
     * one result row when any exist, so only whether the count is zero matters.
     */
    public boolean getDCRDetailingReportCountBasedOnDCRIdAndVisitId(int DCR_Id, int Visit_Id) {
        boolean IsRecordExists = false;

        String query = " ";

        query = " "
                + "SELECT * FROM " + TABLE_DCR_DETAILING_REPORT + " WHERE " + DCR_ID + " = "
                + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id + " \n"
                    + "GROUP BY " + DCR_ID + ", " + VISIT_ID;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            if (cursor.getCount() > 0)
                IsRecordExists = true;

            cursor.close();

        } catch (Throwable t) {
        }
        DBConnectionClose();
        return IsRecordExists;
    }

    /**
     * Returns true when the visit has any call report row; errors give false.
     */
    public boolean getDCRProductCAllReportCountBasedOnDCRIdAndVisitId(int DCR_Id, int Visit_Id) {
        boolean IsRecordExists = false;

        String query = " ";

        query = " "
                + "SELECT * FROM " + TABLE_DCR_PRODUCTS_CALL_REPORT + " WHERE " + DCR_ID + " = "
                + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id;

        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            if (cursor.getCount() > 0)
                IsRecordExists = true;

            cursor.close();

        } catch (Throwable t) {
        }
        DBConnectionClose();
        return IsRecordExists;
    }


    /**
     * When requestFrom is 0, the visit's rows are read locally. Any other value ignores the ids
     * and fetches the user-per-day report from the server, using the company code from preferences
     * and the two date strings. Both paths answer through getDetailedProductsCB.
     */
    public void GetDCRDetailedProductsForReport(int DCR_Id, int Visit_Id, String FromDate, String ToDate, int requestFrom) {
        String query = " ";
        Cursor cursor = null;

        if (requestFrom == 0) {
            // The select list lacks E_Detailed_Product, so the cursor reader's column guard leaves
            // that field unset in these results.
            query = " "
                    + "SELECT " + DCR_ID + "," + DCR_DETAILED_PRODUCTS_ID+","+BUSINESS_STATUS_ACTIVE_STATUS+","+BUSINESS_REMARKS+","+BUSINESS_POTENTIAL+","+BUSINESS_STATUS_NAME+","+BUSINESS_STATUS_ID+","+PRACTICE_MODE_NAME+","+PRACTICE_MODE_ID+"," + PRODUCT_CODE + "," +VISIT_ID+ ", "+PRODUCT_NAME
                    + " FROM " + TABLE_DCR_DETAILED_PRODUCTS + " WHERE " +DCR_ID + " = "+ DCR_Id + " AND " + VISIT_ID + "="+Visit_Id;

            try {
                DBConnectionOpen();
                cursor = database.rawQuery(query, null);
                List<DCRDetailedProducts> dcrDetailedProductsList = GetDCRDetailedProductsCursor(cursor);
                cursor.close();
                getDetailedProductsCB.getDCRDetailedProductsSuccessCB(dcrDetailedProductsList);
            } catch (Throwable t) {
                try {
                    getDetailedProductsCB.getDCRDetailedProductsFailureCB(t.getMessage());
                } finally {
                    DBConnectionClose();
                }

            }
            DBConnectionClose();
        } else {
            getDetailedProductsUserPerDayReport(PreferenceUtils.getCompanyCode(context), FromDate, ToDate);
        }
    }

    /**
     * Same split as GetDCRDetailedProductsForReport: the local read uses SELECT * on the detailing
     * report table, and other values fetch the server's detailing report for the date range.
     */
    public void GetDCRDetailingReportForReport(int DCR_Id, int Visit_Id, String FromDate, String ToDate, int requestFrom) {
        String query = " ";
        Cursor cursor = null;

        if (requestFrom == 0) {
            query = " " + "SELECT * FROM " + TABLE_DCR_DETAILING_REPORT + " WHERE " + DCR_ID + " = " + DCR_Id+" AND " + VISIT_ID + "="+Visit_Id;

            try {
                DBConnectionOpen();
                cursor = database.rawQuery(query, null);
                List<DCRDetailedProducts> dcrDetailedProductsList = GetDCRDetailedReportsCursor(cursor);
                cursor.close();
                getDetailedProductsCB.getDCRDetailedProductsSuccessCB(dcrDetailedProductsList);
            } catch (Throwable t) {
                try {
                    getDetailedProductsCB.getDCRDetailedProductsFailureCB(t.getMessage());
                } finally {
                    DBConnectionClose();
                }

            }
            DBConnectionClose();
        } else {
            getDetailingReportUserPerDayReport(PreferenceUtils.getCompanyCode(context), FromDate, ToDate);
        }
    }

    /**
     * Same split for the product call report: a local SELECT * when requestFrom is 0, the server's
     * per-day report otherwise.
     */
    public void GetDCRProductCallReportForReport(int DCR_Id, int Visit_Id, String FromDate, String ToDate, int requestFrom) {
        String query = " ";
        Cursor cursor = null;

        if (requestFrom == 0) {
            query = " " + "SELECT * FROM " + TABLE_DCR_PRODUCTS_CALL_REPORT + " WHERE " + DCR_ID + " = " + DCR_Id+" AND " + VISIT_ID + "="+Visit_Id;

            try {
                DBConnectionOpen();
                cursor = database.rawQuery(query, null);
                List<DCRDetailedProducts> dcrDetailedProductsList = GetDCRProductCallReportsCursor(cursor);
                cursor.close();
                getDetailedProductsCB.getDCRDetailedProductsSuccessCB(dcrDetailedProductsList);
            } catch (Throwable t) {
                try {
                    getDetailedProductsCB.getDCRDetailedProductsFailureCB(t.getMessage());
                } finally {
                    DBConnectionClose();
                }

            }
            DBConnectionClose();
        } else {
            getProductCallReportUserPerDayReport(PreferenceUtils.getCompanyCode(context), FromDate, ToDate);
        }
    }

    /**
     * Queues the server request for detailed products over a date range. The status is logged
     * first, or null when there is no body. A null body and a status other than 1 both report No
     * Records Found.
     */
    private void getDetailedProductsUserPerDayReport(String companyCode, String FromDate, String ToDate) {

        Retrofit m_objretrofit = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService m_objDCRDocVisitService = m_objretrofit.create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDetailedProducts>> call = m_objDCRDocVisitService.GetDCRDetailedProductsUserPerDayReport(companyCode, FromDate, ToDate);
        call.enqueue(new Callback<APIResponse<DCRDetailedProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDetailedProducts>> call, Response<APIResponse<DCRDetailedProducts>> response) {

                APIResponse resp = response.body();
                Log.d("DCRDetailed APIResponse", "" + (resp != null ? resp.getStatus() : null));
                if (resp != null && resp.getStatus() == 1) {

                    // resp is raw, so getResult needs this unchecked cast, and the list's elements
                    // are not checked.
                    List<DCRDetailedProducts> lst = (List<DCRDetailedProducts>) resp.getResult();

                    getDetailedProductsCB.getDCRDetailedProductsSuccessCB(lst);
                } else {

                    getDetailedProductsCB.getDCRDetailedProductsFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRDetailedProducts>> call, Throwable t) {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB("" + t.getMessage());
            }
        });

    }

    /**
     * Same flow as getDetailedProductsUserPerDayReport, against the detailing report per-day
     * endpoint.
     */
    private void getDetailingReportUserPerDayReport(String companyCode, String FromDate, String ToDate) {

        Retrofit m_objretrofit = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService m_objDCRDocVisitService = m_objretrofit.create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDetailedProducts>> call = m_objDCRDocVisitService.GetDCRDetailingReportUserPerDayReport(companyCode, FromDate, ToDate);
        call.enqueue(new Callback<APIResponse<DCRDetailedProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDetailedProducts>> call, Response<APIResponse<DCRDetailedProducts>> response) {

                APIResponse resp = response.body();
                Log.d("DCRDetailed APIResponse", "" + (resp != null ? resp.getStatus() : null));
                if (resp != null && resp.getStatus() == 1) {

                    List<DCRDetailedProducts> lst = (List<DCRDetailedProducts>) resp.getResult();

                    getDetailedProductsCB.getDCRDetailedProductsSuccessCB(lst);
                } else {

                    getDetailedProductsCB.getDCRDetailedProductsFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRDetailedProducts>> call, Throwable t) {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB("" + t.getMessage());
            }
        });

    }

    /**
     * Same flow as getDetailedProductsUserPerDayReport, against the product call report per-day
     * endpoint.
     */
    private void getProductCallReportUserPerDayReport(String companyCode, String FromDate, String ToDate) {

        Retrofit m_objretrofit = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService m_objDCRDocVisitService = m_objretrofit.create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDetailedProducts>> call = m_objDCRDocVisitService.GetDCRProductCallReportUserPerDayReport(companyCode, FromDate, ToDate);
        call.enqueue(new Callback<APIResponse<DCRDetailedProducts>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDetailedProducts>> call, Response<APIResponse<DCRDetailedProducts>> response) {

                APIResponse resp = response.body();
                Log.d("DCRDetailed APIResponse", "" + (resp != null ? resp.getStatus() : null));
                if (resp != null && resp.getStatus() == 1) {

                    List<DCRDetailedProducts> lst = (List<DCRDetailedProducts>) resp.getResult();

                    getDetailedProductsCB.getDCRDetailedProductsSuccessCB(lst);
                } else {

                    getDetailedProductsCB.getDCRDetailedProductsFailureCB("No Records Found");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRDetailedProducts>> call, Throwable t) {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB("" + t.getMessage());
            }
        });

    }

    /**
     * Appends rows without clearing the table and writes the autoincrement key from the model.
     * SQLiteDatabase.insert catches a constraint failure and returns -1, so a row whose key
     * already exists is skipped without an exception. Exceptions that do escape reach the caller
     * after the connection is closed.
     */
    public void DCRDetailedProductsInsert(List<DCRDetailedProducts> dcrDetailedProductsList) {
        DBConnectionOpen();
        try {
            ContentValues contentValues = new ContentValues();
            for (DCRDetailedProducts dcrDetailedProduct : dcrDetailedProductsList) {
                contentValues.clear();
                contentValues.put(DCR_ID, dcrDetailedProduct.getDCR_Id());
                contentValues.put(DCR_CODE, dcrDetailedProduct.getDCR_Code());
                contentValues.put(DCR_VISIT_CODE, dcrDetailedProduct.getDCR_Visit_Code());
                contentValues.put(DCR_DETAILED_PRODUCTS_ID, dcrDetailedProduct.getDCR_Detailed_Products_Id());
                contentValues.put(PRODUCT_ID, dcrDetailedProduct.getProduct_Id());
                contentValues.put(PRODUCT_CODE, dcrDetailedProduct.getProduct_Code());
                contentValues.put(VISIT_ID, dcrDetailedProduct.getVisit_Id());
                database.insert(TABLE_DCR_DETAILED_PRODUCTS, null, contentValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps detailed product rows, looking up each column index once. The DCR id, visit id, key,
     * product code and product name must be in the select list. The other columns are optional: a
     * -1 index leaves that field unset, which lets the narrow selects in
     * getDCRDetailedProductsBasedOnDCRIdAndVisitId and GetDCRDetailedProductsForReport share this
     * reader. The cursor is not closed here.
     */
    public List<DCRDetailedProducts> GetDCRDetailedProductsCursor(Cursor cursor) {
        List<DCRDetailedProducts> dcrDetailedProductsList = new ArrayList<>();
        if (cursor == null || cursor.getCount() == 0) {
        } else {
            cursor.moveToFirst();
            int det_prod_id = cursor.getColumnIndex(DCR_DETAILED_PRODUCTS_ID);
            int visitId = cursor.getColumnIndex(VISIT_ID);
            int dcr_id = cursor.getColumnIndex(DCR_ID);
            int product_code = cursor.getColumnIndex(PRODUCT_CODE);
            int product_name = cursor.getColumnIndex(PRODUCT_NAME);
            int status = cursor.getColumnIndex(BUSINESS_STATUS_ACTIVE_STATUS);
            int potential= cursor.getColumnIndex(BUSINESS_POTENTIAL);
            int status_name=cursor.getColumnIndex(BUSINESS_STATUS_NAME);
            int remarks = cursor.getColumnIndex(BUSINESS_REMARKS);
            int statusID = cursor.getColumnIndex(BUSINESS_STATUS_ID);
            int practise_mode_id = cursor.getColumnIndex(PRACTICE_MODE_ID);
            int practise_mode_name = cursor.getColumnIndex(PRACTICE_MODE_NAME);
            int e_detailed_products = cursor.getColumnIndex(E_DETAILED_PRODUCT);
            do {
                DCRDetailedProducts dcrDetailedProducts = new DCRDetailedProducts();
                dcrDetailedProducts.setDCR_Detailed_Products_Id(cursor.getInt(det_prod_id));
                dcrDetailedProducts.setVisit_Id(cursor.getInt(visitId));
                dcrDetailedProducts.setDCR_Id(cursor.getInt(dcr_id));
                dcrDetailedProducts.setProduct_Code(cursor.getString(product_code));
                dcrDetailedProducts.setProduct_Name(cursor.getString(product_name));
                if(status>-1) {
                    dcrDetailedProducts.setStatus(cursor.getInt(status));
                }
                // Both setBusinessStatusName and setStatus_Name receive the one column, so callers
                // reading either name see the same value.
                if(status_name>-1){
                    dcrDetailedProducts.setBusinessStatusName(cursor.getString(status_name));
                    dcrDetailedProducts.setStatus_Name(cursor.getString(status_name));
                }
                if(remarks>-1){
                    dcrDetailedProducts.setBusiness_Status_Remarks(cursor.getString(remarks));
                }
                if(practise_mode_id>-1){
                    dcrDetailedProducts.setPractice_mode_ID(cursor.getInt(practise_mode_id));
                }
                if(practise_mode_name>-1){
                    dcrDetailedProducts.setPractice_mode_name(cursor.getString(practise_mode_name));
                }
                if(potential>-1){
                    dcrDetailedProducts.setBusinessPotential(cursor.getDouble(potential));
                }
                if(statusID>-1){
                    dcrDetailedProducts.setBusiness_Status_ID(cursor.getInt(statusID));
                }
                if(e_detailed_products>-1){
                    dcrDetailedProducts.setE_Detailed_Product(cursor.getInt(e_detailed_products));
                }
                dcrDetailedProductsList.add(dcrDetailedProducts);

            } while (cursor.moveToNext());
        }
        return dcrDetailedProductsList;
    }

    /**
     * Reads every detailing report column without index guards, so its callers all select * from
     * the detailing report table.
     */
    public List<DCRDetailedProducts> GetDCRDetailedReportsCursor(Cursor cursor) {
        List<DCRDetailedProducts> dcrDetailedProductsList = new ArrayList<>();
        if (cursor == null || cursor.getCount() == 0) {
        } else {
            cursor.moveToFirst();
            int det_prod_id = cursor.getColumnIndex(DCR_DETAILED_PRODUCTS_ID);
            int visitId = cursor.getColumnIndex(VISIT_ID);
            int dcr_id = cursor.getColumnIndex(DCR_ID);
            int related_product_code = cursor.getColumnIndex(RELATED_PRODUCT_CODE);
            int related_product_name = cursor.getColumnIndex(RELATED_PRODUCT_NAME);
            int promotional_status_name = cursor.getColumnIndex(PROMOTIONAL_STATUS_NAME);
            int promotional_status_id = cursor.getColumnIndex(PROMOTIONAL_STATUS_ID);

            int type_id = cursor.getColumnIndex(TYPE_ID);
            int type_name = cursor.getColumnIndex(TYPE_NAME);
            int detailing_disease = cursor.getColumnIndex(DETAILING_DISEASE);
            int detailing_disease_code = cursor.getColumnIndex(DETAILING_DISEASE_CODE);
            int report_comments = cursor.getColumnIndex(REPORTS_COMMENTS);

            int next_action_comments = cursor.getColumnIndex(NEXT_ACTION_COMMENTS);

            do {
                DCRDetailedProducts dcrDetailedProducts = new DCRDetailedProducts();
                dcrDetailedProducts.setDCR_Detailed_Products_Id(cursor.getInt(det_prod_id));
                dcrDetailedProducts.setVisit_Id(cursor.getInt(visitId));
                dcrDetailedProducts.setDCR_Id(cursor.getInt(dcr_id));
                dcrDetailedProducts.setRelated_Product_Code(cursor.getString(related_product_code));
                dcrDetailedProducts.setRelated_Product_Name(cursor.getString(related_product_name));
                dcrDetailedProducts.setPromotional_Status_Name(cursor.getString(promotional_status_name));
                dcrDetailedProducts.setPromotional_Status_Id(cursor.getInt(promotional_status_id));
                dcrDetailedProducts.setType_Id(cursor.getInt(type_id));
                dcrDetailedProducts.setType_Name(cursor.getString(type_name));
                dcrDetailedProducts.setDetailing_Disease(cursor.getString(detailing_disease));
                dcrDetailedProducts.setDetailing_Disease_Code(cursor.getString(detailing_disease_code));
                dcrDetailedProducts.setReport_Comments(cursor.getString(report_comments));
                dcrDetailedProducts.setNext_Action_Comments(cursor.getString(next_action_comments));
                dcrDetailedProductsList.add(dcrDetailedProducts);

            } while (cursor.moveToNext());
        }
        return dcrDetailedProductsList;
    }

    /**
     * Reads the call report columns, all unguarded, and its callers select * from the call report
     * table. The promotional, type and next-action fields stay unset.
     */
    public List<DCRDetailedProducts> GetDCRProductCallReportsCursor(Cursor cursor) {
        List<DCRDetailedProducts> dcrDetailedProductsList = new ArrayList<>();
        if (cursor == null || cursor.getCount() == 0) {
        } else {
            cursor.moveToFirst();
            int det_prod_id = cursor.getColumnIndex(DCR_DETAILED_PRODUCTS_ID);
            int visitId = cursor.getColumnIndex(VISIT_ID);
            int dcr_id = cursor.getColumnIndex(DCR_ID);
            int related_product_code = cursor.getColumnIndex(RELATED_PRODUCT_CODE);
            int related_product_name = cursor.getColumnIndex(RELATED_PRODUCT_NAME);
            int detailing_disease = cursor.getColumnIndex(DETAILING_DISEASE);
            int detailing_disease_code = cursor.getColumnIndex(DETAILING_DISEASE_CODE);
            int report_comments = cursor.getColumnIndex(REPORTS_COMMENTS);

            do {
                DCRDetailedProducts dcrDetailedProducts = new DCRDetailedProducts();
                dcrDetailedProducts.setDCR_Detailed_Products_Id(cursor.getInt(det_prod_id));
                dcrDetailedProducts.setVisit_Id(cursor.getInt(visitId));
                dcrDetailedProducts.setDCR_Id(cursor.getInt(dcr_id));
                dcrDetailedProducts.setRelated_Product_Code(cursor.getString(related_product_code));
                dcrDetailedProducts.setRelated_Product_Name(cursor.getString(related_product_name));
                dcrDetailedProducts.setDetailing_Disease(cursor.getString(detailing_disease));
                dcrDetailedProducts.setDetailing_Disease_Code(cursor.getString(detailing_disease_code));
                dcrDetailedProducts.setReport_Comments(cursor.getString(report_comments));
                dcrDetailedProductsList.add(dcrDetailedProducts);

            } while (cursor.moveToNext());
        }
        return dcrDetailedProductsList;
    }

    // Returns the DCR id only when the stored DCR status is 0, otherwise -1.
    public int canDownloadThisData(String dcrCode, int flag) {
        // Uses the database field without opening it, so the caller must have called
        // DBConnectionOpen. ifnull turns a NULL status into -1, which counts as not 0. No row, or
        // a failing query, also gives -1.
        int status = -1;
        int dcrId = -1;
        String query = " SELECT ifnull(" + DCR_STATUS + ", -1) as " + DCR_STATUS + ", " + DCR_ID + " FROM tran_DCR_Master WHERE " + DCR_CODE + "=? AND Flag=" + flag;
        Cursor cursor;
        try {

            cursor = database.rawQuery(query, new String[]{String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                status = cursor.getInt(cursor.getColumnIndex(DCR_STATUS));
                dcrId = cursor.getInt(cursor.getColumnIndex(DCR_ID));
                cursor.close();
                if (status == 0) {
                    return dcrId;
                }
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.d("ErrorReadDeta", e.getMessage());
        }
        return -1;
    }

    public int GetDCRIdForUnapproveDCRInsert(String dcrCode, int dcrFlag) {
        int dcrId = -1;
        Cursor cursor;
        // Matches the DCR code among rows with the given flag and a status of 0 or 3, and returns
        // the first match's DCR_Id, or -1. Like canDownloadThisData, it needs an already open
        // database; the Update...FromAPI methods open it before calling.
        String Query = " SELECT " + DCR_ID + " FROM tran_DCR_Master WHERE " + DCR_CODE + "=? AND Flag = " + dcrFlag + " AND " + DCR_STATUS + " IN(0,3)";
        try {
            cursor = database.rawQuery(Query, new String[]{String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrId = cursor.getInt(cursor.getColumnIndex(DCR_ID));
                cursor.close();
            }
            cursor.close();
        } catch (Throwable t) {
        }
        return dcrId;
    }

    /**
     * Adds call report rows from the server to local DCRs. Each entry's DCR code is looked up with
     * flag 1, and entries whose DCR is absent or not in status 0 or 3 are skipped. Nothing is
     * deleted first, so running it twice with the same list writes the rows twice.
     */
    public void UpdateDCRProductCallReportDataFromAPI(List<DCRDetailedProducts> dcrDetailedProductsList){
        try {
            DBConnectionOpen();
            int dcrId = 0;
            for (DCRDetailedProducts products : dcrDetailedProductsList) {
                dcrId = GetDCRIdForUnapproveDCRInsert(products.getDCR_Code(),1);
                ContentValues contentValues = new ContentValues();
                // A -1 from the lookup means this entry is skipped; otherwise the local DCR_Id
                // replaces the server's.
                if(dcrId > -1){
                    contentValues.clear();
                    contentValues.put(DCR_ID, dcrId);
                    contentValues.put(VISIT_ID, products.getVisit_Id());
                    contentValues.put(PRODUCT_ID, products.getProduct_Id());
                    contentValues.put(PRODUCT_CODE, products.getProduct_Code());
                    contentValues.put(DCR_CODE, products.getDCR_Code());
                    contentValues.put(DCR_VISIT_CODE, products.getDCR_Visit_Code());
                    contentValues.put(DETAILING_DISEASE_CODE, products.getDetailing_Disease_Code());
                    contentValues.put(DETAILING_DISEASE, products.getDetailing_Disease());
                    contentValues.put(RELATED_PRODUCT_NAME, products.getRelated_Product_Name());
                    contentValues.put(RELATED_PRODUCT_CODE, products.getRelated_Product_Code());
                    contentValues.put(REPORTS_COMMENTS, products.getReport_Comments());
                    database.insert(TABLE_DCR_PRODUCTS_CALL_REPORT, null, contentValues);
                }
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same lookup-and-append flow as the call report version, writing all detailing report fields.
     */
    public void UpdateDCRDetailingReportDataFromAPI(List<DCRDetailedProducts> dcrDetailedProductsList){
        try {
            DBConnectionOpen();
            int dcrId = 0;
            for (DCRDetailedProducts products : dcrDetailedProductsList) {
                dcrId = GetDCRIdForUnapproveDCRInsert(products.getDCR_Code(),1);
                ContentValues contentValues = new ContentValues();
                if(dcrId > -1){
                    contentValues.clear();
                    contentValues.put(DCR_ID, dcrId);
                    contentValues.put(VISIT_ID, products.getVisit_Id());
                    contentValues.put(PRODUCT_ID, products.getProduct_Id());
                    contentValues.put(PRODUCT_CODE, products.getProduct_Code());
                    contentValues.put(DCR_CODE, products.getDCR_Code());
                    contentValues.put(DCR_VISIT_CODE, products.getDCR_Visit_Code());
                    contentValues.put(DETAILING_DISEASE_CODE, products.getDetailing_Disease_Code());
                    contentValues.put(DETAILING_DISEASE, products.getDetailing_Disease());
                    contentValues.put(RELATED_PRODUCT_NAME, products.getRelated_Product_Name());
                    contentValues.put(RELATED_PRODUCT_CODE, products.getRelated_Product_Code());
                    contentValues.put(PROMOTIONAL_STATUS_NAME, products.getPromotional_Status_Name());
                    contentValues.put(PROMOTIONAL_STATUS_ID, products.getPromotional_Status_Id());
                    contentValues.put(TYPE_ID, products.getType_Id());
                    contentValues.put(TYPE_NAME, products.getType_Name());
                    contentValues.put(REPORTS_COMMENTS, products.getReport_Comments());
                    contentValues.put(NEXT_ACTION_COMMENTS, products.getNext_Action_Comments());
                    database.insert(TABLE_DCR_DETAILING_REPORT, null, contentValues);
                }
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same lookup-and-append flow for detailed products, with a potential of -1 written as -1.0 as
     * in the bulk insert.
     */
    public void UpdateDCRDetailedProdsDataFromAPI(List<DCRDetailedProducts> dcrDetailedProductsList){
        try {
            DBConnectionOpen();
            int dcrId = 0;
            for (DCRDetailedProducts products : dcrDetailedProductsList) {
                dcrId = GetDCRIdForUnapproveDCRInsert(products.getDCR_Code(),1);
                ContentValues contentValues = new ContentValues();
                if(dcrId > -1){
                    contentValues.clear();
                    contentValues.put(DCR_ID, dcrId);
                    contentValues.put(VISIT_ID, products.getVisit_Id());
                    contentValues.put(PRODUCT_ID, products.getProduct_Id());
                    contentValues.put(PRODUCT_CODE, products.getProduct_Code());
                    contentValues.put(DCR_CODE, products.getDCR_Code());
                    contentValues.put(DCR_VISIT_CODE, products.getDCR_Visit_Code());
                    contentValues.put(BUSINESS_STATUS_NAME,products.getStatus_Name());
                    contentValues.put(E_DETAILED_PRODUCT,products.getE_Detailed_Product());
                    if(products.getBusinessPotential() == -1 || products.getBusinessPotential() == -1.0f){
                        contentValues.put(BUSINESS_POTENTIAL,-1.0);
                    }else{
                        contentValues.put(BUSINESS_POTENTIAL,products.getBusinessPotential());
                    }
                    contentValues.put(BUSINESS_REMARKS,products.getBusiness_Status_Remarks());
                    contentValues.put(BUSINESS_STATUS_ID,products.getBusiness_Status_ID());
                    contentValues.put(PRACTICE_MODE_ID,products.getPractice_mode_ID());
                    contentValues.put(PRACTICE_MODE_NAME,products.getPractice_mode_name());
                    database.insert(TABLE_DCR_DETAILED_PRODUCTS, null, contentValues);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same flow for competitor rows, each filed under the local DCR id found from its DCR code.
     */
    public void UpdateDCRCompetitorProductDataFromAPI(List<CompetitorProducts> competitorProductsList){
        try {
            DBConnectionOpen();
            int dcrId = 0;
            for (CompetitorProducts competitorProducts : competitorProductsList) {
                dcrId = GetDCRIdForUnapproveDCRInsert(competitorProducts.getDCR_Code(),1);
                ContentValues contentValues = new ContentValues();
                if(dcrId > -1){
                    contentValues.clear();
                    contentValues.put(DCR_ID, dcrId);
                    contentValues.put(VISIT_ID, competitorProducts.getVisit_Id());
                    contentValues.put("Doctor_Code", competitorProducts.getDoctor_Code());
                    contentValues.put("Competitor_Code", competitorProducts.getCompetitor_Code());
                    contentValues.put("Competitor_Name", competitorProducts.getCompetitor_Name());
                    contentValues.put(PRODUCT_NAME,competitorProducts.getProduct_Name());
                    contentValues.put(PRODUCT_CODE,competitorProducts.getProduct_Code());
                    contentValues.put("Value", competitorProducts.getValue());
                    contentValues.put("Probability", competitorProducts.getProbability());
                    contentValues.put("Remarks", competitorProducts.getRemarks());
                    contentValues.put("Product_Detail_Code", competitorProducts.getSales_Product_Code());
                    contentValues.put(DCR_CODE, competitorProducts.getDCR_Code());
                    contentValues.put(DCR_VISIT_CODE, competitorProducts.getDCR_Visit_Code());
                    database.insert("tran_DCR_Competitor_Product", null, contentValues);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Registers the listener used by insertDCRCompetitorProducts and the three per-visit inserts;
     * a later call replaces it.
     */
    public void SetInsertUpdateDeleteCB(InsertUpdateDeleteDCRDetailedCB insertUpdateDeleteDCRDetailedCB) {
        this.insertUpdateDeleteDCRDetailedCB = insertUpdateDeleteDCRDetailedCB;
    }

    /**
     * Success receives a count: the number of insert calls made, the constant 1 from
     * insertDCRCompetitorProducts, or 0 when InsertDCRDetailedProducts had an empty list. Failure
     * receives a message.
     */
    public interface InsertUpdateDeleteDCRDetailedCB {
        void getInsertUpdateDeleteDCRDetailedSuccessCB(int count);

        void getInsertUpdateDeleteDCRDetailedFailureCB(String error);
    }

    public void SetDCRDetailedProductsCB(GetDCRDetailedProductsCB getProductsCB) {
        this.getDetailedProductsCB = getProductsCB;
    }


    /**
     * Success receives the rows read or fetched, which may be an empty list. Failure receives a
     * message, which for local reads is the exception's own message and may be null.
     */
    public interface GetDCRDetailedProductsCB {
        void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> lstDcrProducts);

        void getDCRDetailedProductsFailureCB(String error);
    }

    /**
     * DDL for the competitor table. Its key is _id rather than DCR_Detailed_Products_Id, and rows
     * are matched by their DCR, visit, competitor, product and detail codes instead.
     */
    public static String CREATE_DCR_COMPETITOR_PRODUCT() {
        return "CREATE TABLE IF NOT EXISTS "
                + "tran_DCR_Competitor_Product" + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DCR_ID + " INT,"
                + VISIT_ID + " INT,"
                + "Doctor_Code" + " TEXT,"
                + "Competitor_Code" + " INT,"
                + "Competitor_Name" + " TEXT,"
                + PRODUCT_NAME + " TEXT,"
                + PRODUCT_CODE + " TEXT,"
                + "Value" + " INT,"
                + "Probability" + " INT,"
                + "Remarks" + " TEXT,"
                + "Product_Detail_Code" + " TEXT,"
                + DCR_CODE + " TEXT,"
                + DCR_VISIT_CODE + " TEXT);";
    }

    /**
     * For the listed product codes in one visit, rows with DA_Code above 0 get Status 1, then rows
     * with DA_Code 0 are deleted, and other product rows are untouched. The ids are quoted as
     * text, which SQLite converts to numbers for comparison with the INT columns. Errors are
     * swallowed, and the connection is closed either way.
     */
    public void UpdateDCRDetailedProducts(List<String> lstProductCodes, int dcrId, int visitId) {
        try {
            DBConnectionOpen();
            String s_update = "Update " + TABLE_DCR_DETAILED_PRODUCTS + " set Status = 1 " + " where " + DCR_ID + "='" +
                    dcrId + "' AND " + VISIT_ID + "='" + visitId + "' AND DA_Code > 0 AND " +
                    PRODUCT_CODE + " IN (" +dbHandler.makePlaceholders(lstProductCodes, true)+")";

            database.execSQL(s_update);

            String s_delete = "Delete from " + TABLE_DCR_DETAILED_PRODUCTS + " where " + DCR_ID + " = '" +
                    dcrId + "' AND " + VISIT_ID + "='" + visitId + "' AND DA_Code=0" + " AND " +
                    PRODUCT_CODE + " IN (" +dbHandler.makePlaceholders(lstProductCodes, true)+")";

            database.execSQL(s_delete);

        } catch (Throwable t) {

        }
        DBConnectionClose();
    }

    /**
     * Sets Business_Potential to -1.0 in every detailed product row of every DCR, the same marker
     * the bulk and API inserts write for a potential of -1. Errors are swallowed.
     */
    public void updatePotentialValueForMigration() {
        try {
            DBConnectionOpen();
            String updateQuery = "Update "+TABLE_DCR_DETAILED_PRODUCTS+ " set "
                    +BUSINESS_POTENTIAL+" = -1.0";
            database.execSQL(updateQuery);
        } catch (Throwable t) {

        }
        DBConnectionClose();
    }

    /**
     * Unlike the capitalised GetDCRDetailedProductsBasedOnDCRIdAndVisitId, this selects only the
     * five core columns and does not group, so duplicate product rows are each delivered with
     * their business fields unset.
     */
    public void getDCRDetailedProductsBasedOnDCRIdAndVisitId(int DCR_Id,int Visit_Id){
        String query = " "
                + "SELECT " + DCR_ID + "," + DCR_DETAILED_PRODUCTS_ID + "," + PRODUCT_CODE + "," + VISIT_ID + ", " + PRODUCT_NAME
                + " FROM " + TABLE_DCR_DETAILED_PRODUCTS + " WHERE " + DCR_ID + " = "
                + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id ;
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            List<DCRDetailedProducts> dcrDetailedProductsList = GetDCRDetailedProductsCursor(cursor);
            cursor.close();
            getDetailedProductsCB.getDCRDetailedProductsSuccessCB(dcrDetailedProductsList);
        } catch (Throwable t) {
            try {
                getDetailedProductsCB.getDCRDetailedProductsFailureCB(t.getMessage());
            } finally {
                DBConnectionClose();
            }

        }
        DBConnectionClose();
    }

    /**
     * Returns how many detailed product rows of the visit have the product code, or 0 when there
     * are none or the query fails. A null code binds the text null.
     */
    public int checkProductCodeExitsOrNot(int DCR_Id,int Visit_Id,String productCode){
        String query = " "
                + "SELECT " + DCR_ID + "," + DCR_DETAILED_PRODUCTS_ID + "," + PRODUCT_CODE + "," + VISIT_ID + ", " + PRODUCT_NAME
                + " FROM " + TABLE_DCR_DETAILED_PRODUCTS + " WHERE " + DCR_ID + " = "
                + DCR_Id + " AND " + VISIT_ID + "=" + Visit_Id +" AND "+PRODUCT_CODE+"= ?";
        int exitsCount = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(productCode)});
            exitsCount = cursor.getCount();
            cursor.close();
        } catch (Throwable t) {}
        DBConnectionClose();
       return exitsCount;
    }

    /**
     * DDL for the detailed products table; IF NOT EXISTS lets it run on a database that already
     * has the table.
     */
    public static String Create() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE_DCR_DETAILED_PRODUCTS + " ( " + DCR_ID + " INT, "
                + DCR_DETAILED_PRODUCTS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," + VISIT_ID + " INT, "
                + PRODUCT_ID + " INT, " + PRODUCT_CODE + " TEXT," +  PRODUCT_NAME + " TEXT ,"+
                DCR_CODE + " TEXT, " + DCR_VISIT_CODE + " TEXT" + ")";
    }
}

/*
 * Stores and reads visit orders in three local SQLite tables and fetches order lists from the
 * server. The tables are a header per order, its product lines and one remark, all linked by the
 * header's autoincrement Order_Entry_Id. Most public methods open the shared mSQLiteDatabase
 * through DBConnectionOpen, do their work and close it in finally. Helpers such as
 * insertBulkOrderDetailList, insertOrderRemarks, loadRemarks and deleteOrderRemarksBasedOnId use
 * the handle that is already open, so they run inside those methods. Query and remote methods
 * report results through the GetOrderHeaders listener, which must be set first. The company, user
 * and region codes read at construction feed every remote request, and the report methods can
 * overwrite them.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvotec.hidoctor.API.service.OrderService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.OrderParameters;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends DatabaseHandler but runs its SQL through a second DatabaseHandler held in
 * mDatabaseHandler. One instance carries mutable state: the open database handle, the codes used
 * in API requests, and the dcrId and VisitId of the last upload query. Calls that overlap on one
 * instance overwrite each other's handle and codes, and a close in one call ends the handle
 * another call is still using.
 */
public class OrderRepository extends DatabaseHandler {
    //region MemberVariables

    private static final LogTracer LOG_TRACER = LogTracer.instance(OrderRepository.class);
    /**
     * Set by DBConnectionOpen and used by every query and write. It is null until the first open,
     * so methods that do not open it themselves depend on a caller having opened it first. That is
     * why the nested helpers are only called from methods that start with DBConnectionOpen.
     */
    SQLiteDatabase mSQLiteDatabase;
    private Context mContext;
    /**
     * Helper whose getWritableDatabase supplies mSQLiteDatabase. The superclass part built by
     * super(context) is not the object used for the queries here.
     */
    private DatabaseHandler mDatabaseHandler;
    /**
     * Receives every result of the local header queries and of both API requests, on success and
     * on failure. Set it with setGetOrderHeaders before calling any of those methods, because they
     * call it without a null check.
     */
    GetOrderHeaders mGetOrderHeaders;
    GetOrderDetails mGetOrderDetails;
    InsertOrderHeader mInsertOrderHeader;
    InsertOrderDetails mInsertOrderDetails;
    /**
     * Sent in each OrderParameters request. They are loaded from preferences in the constructor,
     * and the report methods overwrite the user and region codes. The new values stay on the
     * instance and apply to every later request it makes.
     */
    String mCompanyCode;
    String mUserCode;
    String mRegionCode;
    /**
     * dcrId and VisitId are saved by getOrderHeadersForUpload and copied into each line by
     * getDetailContentFromCursorForUpload. That query must therefore run before upload lines are
     * built, and each new upload query replaces the values.
     */
    int dcrId;
    int VisitId;
    //endregion

    //region Constructor
    public OrderRepository(Context context) {
        // The codes below are read once. A later change in preferences is not seen by this
        // instance unless a report method replaces the user or region code.
        super(context);
        mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);
        mCompanyCode = PreferenceUtils.getCompanyCode(mContext);
        mUserCode = PreferenceUtils.getUserCode(mContext);
        mRegionCode = PreferenceUtils.getRegionCode(mContext);
    }
    //endregion

    //region DatabaseConnection
    public void DBConnectionOpen() {
        // Each public database method starts here. The nested helpers it calls reuse the handle
        // stored by this assignment instead of opening their own.
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    public void DBConnectionClose() {
        // Needs a prior DBConnectionOpen, because mSQLiteDatabase is used without a null check.
        // The isOpen guard makes a second close on an already closed handle do nothing.
        if (mSQLiteDatabase.isOpen()) {
            mSQLiteDatabase.close();
        }
    }
    //endregion

    //region CreateTables

    //region Create_POB_Header_Table
    public static String Create_POB_Header_Table() {
        // Order_Entry_Id is the local key that the details and remarks tables store. Order_Number
        // defaults to 0 and Action_Mode to 0 when an insert omits them. Every date is stored as
        // TEXT, so the read queries compare dates by exact string equality.
        String CreateSql = "CREATE TABLE IF NOT EXISTS "
                + "tran_POB_Header" + "(" +
                "Order_Entry_Id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Order_Id" + " INT," +
                "Order_Number" + " INT DEFAULT 0," +
                "Order_Date" + " TEXT NOT NULL," +
                "DCR_Id" + " INT," +
                "DCR_Actual_Date" + " TEXT," +
                "Stockiest_Code" + " TEXT," +
                "Stockiest_Region_Code" + " TEXT," +
                "Customer_Name" + " TEXT," +
                "Customer_Code" + " TEXT," +
                "Customer_Region_Code" + " TEXT," +
                "Customer_MDLNumber" + " TEXT," +
                "Customer_CategoryCode" + " TEXT," +
                "Customer_Speciality" + " TEXT," +
                "Visit_Id" + " INT," +
                "Order_Due_Date" + " TEXT," +
                "Order_Status" + " TINYINT," +
                "Order_Mode" + " TINYINT," +
                "Action_Mode" + " INT DEFAULT 0," +
                "Favouring_User_code" + " TEXT," +
                "Favouring_Region_code" + " TEXT);";


        return CreateSql;
    }
    //endregion

    //region Create_POB_Remarks_Table
    public static String Create_POB_Remarks_Table() {
        // The schema has no unique constraint on Order_Entry_Id. The one-remark-per-order rule is
        // kept only by insertOrderRemarks, which deletes any earlier row for the id before
        // inserting.
        String CreateSql = "CREATE TABLE IF NOT EXISTS "
                + "tran_POB_Remarks" + "(" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Order_Entry_Id" + " INT," +
                "Remarks" + " TEXT);";


        return CreateSql;
    }
    //endregion

    //region Create_POB_Details_Table
    public static String Create_POB_Details_Table() {
        // Lines refer to their header only through the plain Order_Entry_Id value, with no foreign
        // key. Deleting a header therefore leaves its lines unless the caller deletes them too, as
        // deleteOrderHeaderBasedOnOrderId does. The DECIMAL columns are read back with getDouble.
        String CreateSql = "CREATE TABLE IF NOT EXISTS "
                + "tran_POB_Details" + "(" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "Order_Entry_Id" + " INT," +
                "Product_Code" + " TEXT," +
                "Product_Qty" + " DECIMAL(10,2)," +
                "Product_Unit_Rate" + " DECIMAL(10,2)," +
                "Product_Amount" + " DECIMAL(12,2));";


        return CreateSql;
    }
    //endregion

    //endregion

    //region InsertMethods

    //region insertbulkOrderHeaderList
    public void insertbulkOrderHeaderList(List<OrderHeader> items, boolean isDeleteRequired) {

        // Opens the handle that the nested insertBulkOrderDetailList and insertOrderRemarks calls
        // write through. Those helpers do not open or close it themselves.
        DBConnectionOpen();

        try {

            // When isDeleteRequired is false, the whole order store is replaced: all headers,
            // lines and remarks are wiped before the items are inserted. When it is true, only
            // headers that match an incoming order are removed below, and other local orders stay.
            if (!isDeleteRequired) {
                mSQLiteDatabase.delete("tran_POB_Header", null, null);
                mSQLiteDatabase.delete("tran_POB_Details", null, null);
                mSQLiteDatabase.delete("tran_POB_Remarks", null, null);
            }

            //region Delete Order Records from Device DB

            if (isDeleteRequired) {
                String strWhere_POB_Header;
                String[] strWhere_POB_Header_args;
                /*
                 * Delete Orders
                 */
                for (OrderHeader objOrderHeader : items) {

                    // Finds an existing order the same way the read queries do: by customer code,
                    // region and day when a code is present, otherwise by name, speciality and
                    // day. A code of only spaces counts as absent. For an Order_Date like
                    // yyyy-MM-ddTHH:mm:ss only the text before the first T is compared. A null
                    // Order_Date throws here, and the exception stops the rest of the batch while
                    // earlier deletions stay.
                    if (objOrderHeader.getCustomer_Code() != null && objOrderHeader.getCustomer_Code().trim().length() > 0) {
                        strWhere_POB_Header = "Customer_Code" + "=? AND " + "Customer_Region_Code" + "=? AND " + "Order_Date" + "=?";
                        strWhere_POB_Header_args = new String[]{objOrderHeader.getCustomer_Code(), objOrderHeader.getCustomer_Region_Code(), objOrderHeader.getOrder_Date().split("T")[0]};
                        mSQLiteDatabase.delete("tran_POB_Header", strWhere_POB_Header, strWhere_POB_Header_args);
                    } else {
                        strWhere_POB_Header = "Customer_Name" + "=? AND " + "Customer_Speciality" + "=? AND " + "Order_Date" + "=?";
                        strWhere_POB_Header_args = new String[]{objOrderHeader.getCustomer_Name(), objOrderHeader.getCustomer_Speciality(), objOrderHeader.getOrder_Date().split("T")[0]};
                        mSQLiteDatabase.delete("tran_POB_Header", strWhere_POB_Header, strWhere_POB_Header_args);
                    }

                }

            }
            //endregion


            ContentValues values = new ContentValues();

            // One ContentValues is reused and cleared for each item, so no column value carries
            // over from the previous order.
            for (OrderHeader objOrderHeader : items) {

                values.clear();
                //format yyyy-mm-dd
                if (objOrderHeader.getOrder_Due_Date() != null) objOrderHeader.setOrder_Due_Date(objOrderHeader.getOrder_Due_Date().split("T")[0]);
                if (objOrderHeader.getDCR_Actual_Date() != null) objOrderHeader.setDCR_Actual_Date(objOrderHeader.getDCR_Actual_Date().split("T")[0]);
                objOrderHeader.setOrder_Date(objOrderHeader.getOrder_Date().split("T")[0]);

                values.put("Order_Id", objOrderHeader.getOrder_Id());
                values.put("Order_Number", objOrderHeader.getOrder_Number());
                values.put("Order_Date", objOrderHeader.getOrder_Date());
                values.put("DCR_Id", objOrderHeader.getDCR_Id());
                values.put("DCR_Actual_Date", objOrderHeader.getDCR_Actual_Date());
                values.put("Stockiest_Code", objOrderHeader.getStockiest_Code());
                values.put("Stockiest_Region_Code", objOrderHeader.getStockiest_Region_Code());
                values.put("Visit_Id", objOrderHeader.getVisit_Id());
                values.put("Order_Due_Date", objOrderHeader.getOrder_Due_Date());
                values.put("Order_Status", objOrderHeader.getOrder_Status());
                values.put("Order_Mode", objOrderHeader.getOrder_Mode());
                values.put("Favouring_User_code", objOrderHeader.getFavouring_User_Code());
                values.put("Favouring_Region_code", objOrderHeader.getFavouring_Region_Code());
                values.put("Action_Mode", objOrderHeader.getAction_Mode());
                values.put("Customer_Code", objOrderHeader.getCustomer_Code());
                values.put("Customer_Region_Code", objOrderHeader.getCustomer_Region_Code());
                values.put("Customer_Speciality", objOrderHeader.getCustomer_Speciality());
                values.put("Customer_Name", objOrderHeader.getCustomer_Name());
                values.put("Customer_MDLNumber", objOrderHeader.getCustomer_MDLNumber());
                values.put("Customer_CategoryCode", objOrderHeader.getCustomer_CategoryCode());
                values.put("Customer_Entity_Type", objOrderHeader.getEntity_Type());
                values.put("Total_Amount", objOrderHeader.getTotal_Amount());
                values.put("Discount", objOrderHeader.getDiscount());
                values.put("Net_Amount", objOrderHeader.getNet_Amount());

                // insert returns the new row id, or -1 when SQLite rejects the row, and only a
                // real id is written back. The cast to int keeps row ids exactly up to
                // Integer.MAX_VALUE.
                long entry = mSQLiteDatabase.insert("tran_POB_Header", null, values);
                if (entry != -1) {
                    objOrderHeader.setOrder_Entry_Id((int) entry);
                }

                // Each line gets the header's entry id before its insert, because reads and
                // deletes find lines by that id. If the header insert failed, the lines receive
                // whatever id the object already carried.
                if (objOrderHeader.getOrderdetails() != null && objOrderHeader.getOrderdetails().size() > 0) {

                    for (OrderDetails orderDetails : objOrderHeader.getOrderdetails()) {
                        orderDetails.setOrder_Entry_Id(objOrderHeader.getOrder_Entry_Id());
                    }

                    insertBulkOrderDetailList(objOrderHeader.getOrderdetails());
                }
                // TextUtils.isEmpty treats null and empty text alike, so neither writes a remarks
                // row.
                if (!TextUtils.isEmpty(objOrderHeader.getRemarks())) {
                    insertOrderRemarks(objOrderHeader);
                }

            }
        } catch (Exception ex) {
            // A failure is only logged. Rows written before it stay, because no transaction wraps
            // the loop, and the caller gets no return value or listener call to tell it.
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }
    //endregion

    //region insertBulkOrderDetailList
    public void insertBulkOrderDetailList(List<OrderDetails> items) {

        // Uses the handle opened by the caller and leaves it open. Each item must already carry
        // its Order_Entry_Id. Inserting never removes existing lines, so callers that replace an
        // order's lines delete them first, as insertOrUpdateOrderHeader and insertOrderDetails do.
        // A null list throws inside the try and is logged.
        try {
            ContentValues values = new ContentValues();

            for (OrderDetails objOrderDetails : items) {

                values.clear();
                values.put("Order_Entry_Id", objOrderDetails.getOrder_Entry_Id());
                values.put("Product_Amount", objOrderDetails.getProduct_Amount());
                values.put("Product_Code", objOrderDetails.getProduct_Code());
                values.put("Product_Qty", objOrderDetails.getProduct_Qty());
                values.put("Product_Unit_Rate", objOrderDetails.getProduct_Unit_Rate());
                // The returned row id is ignored. A rejected line is skipped without notice and
                // the loop goes on with the next one.
                mSQLiteDatabase.insert("tran_POB_Details", null, values);

            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }


    }
    //endregion

    //region insertOrderRemarks
    public void insertOrderRemarks(OrderHeader objOrderHeader) {

        try {

            // Deleting before inserting keeps at most one remark per entry id, so a repeated call
            // replaces the text instead of adding a second row. The caller must have opened the
            // handle.
            mSQLiteDatabase.delete("tran_POB_Remarks", "Order_Entry_Id" + "=?", new String[]{String.valueOf(objOrderHeader.getOrder_Entry_Id())});
            ContentValues values = new ContentValues();
            values.put("Order_Entry_Id", objOrderHeader.getOrder_Entry_Id());
            values.put("Remarks", objOrderHeader.getRemarks());
            mSQLiteDatabase.insert("tran_POB_Remarks", null, values);


        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }


    }
    //endregion


    //region insertOrUpdateOrderHeader
    public OrderHeader insertOrUpdateOrderHeader(OrderHeader objOrderHeader) {

        // Stores the dates exactly as given, unlike insertbulkOrderHeaderList, which trims them to
        // the day part. The caller must already supply them in the stored format so the
        // date-equality queries can match them.
        DBConnectionOpen();

        try {

            ContentValues values = new ContentValues();

            values.put("Order_Id", objOrderHeader.getOrder_Id());
            values.put("Order_Number", objOrderHeader.getOrder_Number());
            values.put("Order_Date", objOrderHeader.getOrder_Date());
            values.put("DCR_Id", objOrderHeader.getDCR_Id());
            values.put("DCR_Actual_Date", objOrderHeader.getDCR_Actual_Date());
            values.put("Stockiest_Code", objOrderHeader.getStockiest_Code());
            values.put("Stockiest_Region_Code", objOrderHeader.getStockiest_Region_Code());
            values.put("Visit_Id", objOrderHeader.getVisit_Id());
            values.put("Customer_Speciality", objOrderHeader.getCustomer_Speciality());
            values.put("Customer_Name", objOrderHeader.getCustomer_Name());
            values.put("Customer_Code", objOrderHeader.getCustomer_Code());
            values.put("Customer_Region_Code", objOrderHeader.getCustomer_Region_Code());
            values.put("Customer_MDLNumber", objOrderHeader.getCustomer_MDLNumber());
            values.put("Customer_CategoryCode", objOrderHeader.getCustomer_CategoryCode());
            values.put("Order_Due_Date", objOrderHeader.getOrder_Due_Date());
            values.put("Order_Status", objOrderHeader.getOrder_Status());
            values.put("Order_Mode", objOrderHeader.getOrder_Mode());
            values.put("Favouring_User_code", objOrderHeader.getFavouring_User_Code());
            values.put("Favouring_Region_code", objOrderHeader.getFavouring_Region_Code());
            values.put("Customer_Entity_Type", objOrderHeader.getEntity_Type());
            values.put("Total_Amount", objOrderHeader.getTotal_Amount());
            values.put("Discount", objOrderHeader.getDiscount());
            values.put("Net_Amount", objOrderHeader.getNet_Amount());

            // An entry id of 0 marks an order that was never saved locally, since AUTOINCREMENT
            // ids start at 1. For example, a new order with id 0 is inserted and takes the
            // returned id, say 7. An edited order that already has id 7 updates row 7 instead.
            boolean isUpdateMode = objOrderHeader.getOrder_Entry_Id() != 0;
            if (!isUpdateMode) {
                long entry = mSQLiteDatabase.insert("tran_POB_Header", null, values);
                if (entry != -1) {
                    objOrderHeader.setOrder_Entry_Id((int) entry);
                }

            } else {
                // Action_Mode is not among the values, so a newly inserted row gets its default 0
                // and an updated row keeps its current mode.
                mSQLiteDatabase.update("tran_POB_Header", values, "Order_Entry_Id" + "=?", new String[]{String.valueOf(objOrderHeader.getOrder_Entry_Id())});
            }

            // Lines are replaced as a whole: every stored line of the entry is deleted and the
            // current list is inserted again. A null or empty list therefore leaves the order with
            // no lines.
            mSQLiteDatabase.delete("tran_POB_Details", "Order_Entry_Id" + "=?", new String[]{String.valueOf(objOrderHeader.getOrder_Entry_Id())});

            if (objOrderHeader.getOrderdetails() != null && objOrderHeader.getOrderdetails().size() > 0) {

                for (OrderDetails orderDetails : objOrderHeader.getOrderdetails()) {
                    orderDetails.setOrder_Entry_Id(objOrderHeader.getOrder_Entry_Id());
                }

                insertBulkOrderDetailList(objOrderHeader.getOrderdetails());
            }

            // The delete is done first so that clearing the remark works: with empty text no new
            // row is written and the old remark is already gone. insertOrderRemarks deletes again
            // before its insert, which removes nothing at that point.
            deleteOrderRemarksBasedOnId(objOrderHeader.getOrder_Entry_Id());
            if (!TextUtils.isEmpty(objOrderHeader.getRemarks())) {
                insertOrderRemarks(objOrderHeader);
            }

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        // Returns the same object passed in, now carrying the new entry id after an insert. If an
        // exception was logged, the order may be only partly saved.
        return objOrderHeader;
    }
    //endregion


    //region updateRemarksBasedOnId
    public void updateRemarksBasedOnId(int orderEntryId, String remarks) {
        // Changes only the text of an existing remark row. When no row exists for the id, the
        // update affects zero rows and nothing is added. The caller must have opened the handle.
        try {
            ContentValues values = new ContentValues();
            values.put("Order_Entry_Id", orderEntryId);
            values.put("Remarks", remarks);
            mSQLiteDatabase.update("tran_POB_Remarks", values, "Order_Entry_Id" + "=?", new String[]{String.valueOf(orderEntryId)});

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }
    }
    //endregion
    //region deleteOrderHeaderBasedOnOrderId
    public void deleteOrderHeaderBasedOnOrderId(int order_Entry_Id) {

        DBConnectionOpen();

        try {

            // Removes the header, its lines and its remark by the shared entry id. A delete for an
            // id that has no rows just removes nothing.
            mSQLiteDatabase.delete("tran_POB_Header", "Order_Entry_Id" + "=?", new String[]{String.valueOf(order_Entry_Id)});
            mSQLiteDatabase.delete("tran_POB_Details", "Order_Entry_Id" + "=?", new String[]{String.valueOf(order_Entry_Id)});
            deleteOrderRemarksBasedOnId(order_Entry_Id);

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }


    }
    //endregion
    //region checkOrderHaveProductOrNot
    public boolean checkOrderHaveProductOrNot(int order_Entry_Id) {

        boolean yesOrNot = false;

        DBConnectionOpen();
        try {
            // The id is put into the SQL as a quoted literal. The INT column's integer affinity
            // makes SQLite compare it as a number, so an order with lines yields rows.
            String CheckOrderHaveProductOrNotQuery = "Select " + "Order_Entry_Id" + " from " + "tran_POB_Details" + " where " + "Order_Entry_Id" + "='" + order_Entry_Id + "'";
            Cursor cursor = mSQLiteDatabase.rawQuery(CheckOrderHaveProductOrNotQuery, null);
            // Only the row count is used. Any error leaves the result false, the same as an order
            // with no lines.
            if (cursor != null && cursor.getCount() > 0) {
                yesOrNot = true;
            } else {
                yesOrNot = false;
            }
            if (cursor != null) { cursor.close(); }

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

        return yesOrNot;
    }
    //endregion

    //region deleteOrderDetailsBasedOnId
    public void deleteOrderDetailsBasedOnId(int id) {

        DBConnectionOpen();

        try {

            // Deletes a single line by its own _id, which the readers expose as Order_Detail_ID,
            // and not by the order's entry id.
            mSQLiteDatabase.delete("tran_POB_Details", "_id" + "=?", new String[]{String.valueOf(id)});

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

    }
    //endregion


    //region deleteOrderDetailsBasedOnOrderEntryId
    public void deleteOrderDetailsBasedOnOrderEntryId(int order_Entry_Id) {

        DBConnectionOpen();

        try {

            mSQLiteDatabase.delete("tran_POB_Details", "Order_Entry_Id" + "=?", new String[]{String.valueOf(order_Entry_Id)});

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

    }
    //endregion

    //region deleteOrderRemarksBasedOnId
    public void deleteOrderRemarksBasedOnId(int order_Entry_Id) {

        try {

            // Needs an open handle. insertOrUpdateOrderHeader and deleteOrderHeaderBasedOnOrderId
            // call it while their own connection is open.
            mSQLiteDatabase.delete("tran_POB_Remarks", "Order_Entry_Id" + "=?", new String[]{String.valueOf(order_Entry_Id)});


        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }


    }
    //endregion

    //region insertOrderDetails
    public void insertOrderDetails(List<OrderDetails> orderDetailsList) {

        DBConnectionOpen();

        try {
            // The entry id of the first line decides which order's lines are cleared, so every
            // item must belong to one order. A line of another order would be added without that
            // order's old lines being removed. A null or empty list changes nothing.
            if (orderDetailsList != null) {

                if (orderDetailsList.size() > 0) {

                    mSQLiteDatabase.delete("tran_POB_Details", "Order_Entry_Id" + "=?", new String[]{String.valueOf(orderDetailsList.get(0).getOrder_Entry_Id())});

                    insertBulkOrderDetailList(orderDetailsList);

                }

            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

    }
    //endregion

    //endregion

    //region GetTables

    //region Order Report
    public void getOrderHeadersForReports(String customerCode, String customerRegionCode, String orderDate, String customerName, String customerSpeciality, String fromDate, String toDate, int
            isOnline, String entityType, User objUser) {

        // An isOnline value of 1 requests the given date range from the server, and any other
        // value reads the local store for one customer and day. Online, a null user or a missing
        // code means no request is sent and the listener is never called. The user's codes replace
        // the instance's codes for this request and for later ones.
        if (isOnline == 1) {

            if (objUser != null && objUser.getUserCode() != null && objUser.getRegionCode() != null) {

                this.mUserCode = objUser.getUserCode();
                this.mRegionCode = objUser.getRegionCode();

                getOrderListFromAPI(fromDate, toDate);
            }

        } else {
            // Calls the five-argument overload, which does not filter by entity type. The date
            // range, entityType and user are not used on this path.
            getOrderHeadersFromDB(customerCode, customerRegionCode, orderDate, customerName, customerSpeciality);

        }
    }
    //endregion
    //region Order New Report
    public void getOrderHeadersForNewReports(String customerCode, String customerRegionCode, String orderDate, String customerName, String customerSpeciality, String fromDate, String toDate, int
            isOnline, String entityType) {

        if (isOnline == 1) {

                // The region comes from the customer region argument and the user code from
                // preferences, so the request covers that region for the signed-in user.
                this.mUserCode =PreferenceUtils.getUserCode(mContext);
                this.mRegionCode = customerRegionCode;

                getOrderListFromAPI(fromDate, toDate);

        } else {
            getOrderHeadersFromDB(customerCode, customerRegionCode, orderDate, customerName, customerSpeciality);

        }
    }
    //endregion
    //region Chemists Order Report
    public void getChemistOrderHeadersForReports(String customerCode, String customerRegionCode, String orderDate, String customerName, String customerSpeciality, String startDateFrom, String endDateTo, int isOnline, String entityType, User user) {

        // Unlike getOrderHeadersForReports, the request is sent even without a usable user, using
        // the codes the instance already holds. Offline, it uses the overload that also filters by
        // entity type.
        if (isOnline == 1) {

            if (user != null && user.getUserCode() != null && user.getRegionCode() != null) {

                this.mUserCode = user.getUserCode();
                this.mRegionCode = user.getRegionCode();

            }

            getChemistOrderListFromAPI(startDateFrom, endDateTo);


        } else {
            getOrderHeadersFromDB(customerCode, customerRegionCode, orderDate, customerName, customerSpeciality, entityType);

        }
    }


    //endregion
    //region Chemists Order new Report
    public void getChemistOrderHeadersForNewReports(String customerCode, String customerRegionCode, String orderDate, String customerName, String customerSpeciality, String startDateFrom, String endDateTo, int isOnline, String entityType, User user) {

        // Same flow as getChemistOrderHeadersForReports: the user's codes override the instance's
        // codes when both are present, and the request is sent either way.
        if (isOnline == 1) {

            if (user != null && user.getUserCode() != null && user.getRegionCode() != null) {

                this.mUserCode = user.getUserCode();
                this.mRegionCode = user.getRegionCode();

            }

            getChemistOrderListFromAPI(startDateFrom, endDateTo);


        } else {
            getOrderHeadersFromDB(customerCode, customerRegionCode, orderDate, customerName, customerSpeciality, entityType);

        }
    }


    //endregion

    //region getChemistOrderListFromAPI
    public void getChemistOrderListFromAPI(String fromDate, String toDate) {

        // The outcome arrives on the Retrofit callback after this method has returned, so callers
        // learn it only through mGetOrderHeaders. Without network the failure is reported at once
        // as No Network. The received orders are passed on and are not written to the local
        // tables.
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            OrderService orderService = RetrofitAPIBuilder.getInstance().create(OrderService.class);
            OrderParameters parameters = new OrderParameters();
            parameters.setCompany_Code(mCompanyCode);
            parameters.setUser_Code(mUserCode);
            parameters.setRegion_Code(mRegionCode);
            parameters.setStart_Date(fromDate);
            parameters.setEnd_Date(toDate);
            // ALL asks for orders in every status. The start and end dates go out exactly as the
            // caller passed them.
            parameters.setOrder_Status("ALL");

            orderService.getChemistsOrderList(parameters).enqueue(new Callback<APIResponse<OrderHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<OrderHeader>> call, Response<APIResponse<OrderHeader>> response) {
                    // body() is null for a non-success HTTP code or an empty body, and that case
                    // is reported as no records. Only status 1 counts as success. Any other status
                    // sends the status and server message to the failure callback.
                    APIResponse APIResponse = response.body();
                    if (APIResponse != null) {
                        if (APIResponse.getStatus() == 1) {
                            List<OrderHeader> orderList = APIResponse.getResult();
                            mGetOrderHeaders.GetOrderHeadersSuccess(orderList);

                        } else {
                            mGetOrderHeaders.GetOrderHeadersFailure("status - " + APIResponse.getStatus() + ", Message : " + APIResponse.getMessage());
                        }
                    } else {
                        mGetOrderHeaders.GetOrderHeadersFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<OrderHeader>> call, Throwable t) {
                    // Connection errors and conversion failures arrive here. getMessage can be
                    // null for some throwables, which gives the text onFailure :null.
                    mGetOrderHeaders.GetOrderHeadersFailure("onFailure :" + t.getMessage());
                }
            });

        } else {
            mGetOrderHeaders.GetOrderHeadersFailure("No Network");
        }
    }
    //endregion


    //region getOrderListFromAPI
    public void getOrderListFromAPI(String fromDate, String toDate) {

        // Same flow as getChemistOrderListFromAPI but through getOrderList. The parameters come
        // from the instance's codes, so the overrides set by a report method apply.
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            OrderService orderService = RetrofitAPIBuilder.getInstance().create(OrderService.class);
            OrderParameters parameters = new OrderParameters();
            parameters.setCompany_Code(mCompanyCode);
            parameters.setUser_Code(mUserCode);
            parameters.setRegion_Code(mRegionCode);
            parameters.setStart_Date(fromDate);
            parameters.setEnd_Date(toDate);
            parameters.setOrder_Status("ALL");

            orderService.getOrderList(parameters).enqueue(new Callback<APIResponse<OrderHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<OrderHeader>> call, Response<APIResponse<OrderHeader>> response) {
                    APIResponse APIResponse = response.body();
                    if (APIResponse != null) {
                        if (APIResponse.getStatus() == 1) {
                            List<OrderHeader> orderList = APIResponse.getResult();
                            mGetOrderHeaders.GetOrderHeadersSuccess(orderList);

                        } else {
                            mGetOrderHeaders.GetOrderHeadersFailure("status - " + APIResponse.getStatus() + ", Message : " + APIResponse.getMessage());
                        }
                    } else {
                        mGetOrderHeaders.GetOrderHeadersFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<OrderHeader>> call, Throwable t) {
                    mGetOrderHeaders.GetOrderHeadersFailure("onFailure :" + t.getMessage());
                }
            });

        } else {
            mGetOrderHeaders.GetOrderHeadersFailure("No Network");
        }
    }
    //endregion

    //region getOrderHeaderBasedOnOrderId
    public OrderHeader getOrderHeaderBasedOnOrderId(int orderEntryId) {

        // The inner join needs a mst_Customer row whose code and region equal the order's
        // stockiest code and region. An order without such a row is not found, and null is
        // returned. The listener gets the whole list, which is empty when nothing matched, while
        // the return value is the first header with its lines and remark loaded.
        DBConnectionOpen();
        OrderHeader orderHeader = null;
        try {

            String query = "SELECT " +
                    "tran_POB_Header.Order_Entry_Id," +
                    "tran_POB_Header.Customer_Entity_Type," +
                    "tran_POB_Header.Action_Mode, " +
                    "tran_POB_Header.Order_Id, " +
                    "tran_POB_Header.Order_Number, " +
                    "tran_POB_Header.Order_Date, " +
                    "tran_POB_Header.DCR_Id, " +
                    "tran_POB_Header.DCR_Actual_Date, " +
                    "tran_POB_Header.Stockiest_Code, " +
                    "tran_POB_Header.Stockiest_Region_Code, " +
                    "tran_POB_Header.Customer_Region_Code, " +
                    "tran_POB_Header.Visit_Id, " +
                    "tran_POB_Header.Order_Due_Date, " +
                    "tran_POB_Header.Order_Status, " +
                    " " + "tran_POB_Header.Order_Mode, " +
                    "tran_POB_Header.Favouring_User_code," +
                    "tran_POB_Header.Favouring_Region_code," +
                    "tran_POB_Header.Total_Amount," +
                    "tran_POB_Header.Discount," +
                    "tran_POB_Header.Net_Amount," +
                    "tran_POB_Header.Customer_Name," +
                    "mst_Customer.CUSTOMER_NAME," +
                    "tran_POB_Header.Customer_Speciality," +
                    "tran_POB_Header.Customer_MDLNumber," +
                    "tran_POB_Header.Customer_CategoryCode," +
                    "tran_POB_Header.Customer_Code" +
                    " FROM " +
                    "tran_POB_Header" +
                    " INNER JOIN " +
                    "mst_Customer" + " ON " +
                    "mst_Customer.CUSTOMER_CODE = tran_POB_Header.Stockiest_Code" + " AND " +
                    "mst_Customer.REGION_CODE = tran_POB_Header.Stockiest_Region_Code" +
                    " WHERE " + "tran_POB_Header.Order_Entry_Id" + "=?";


            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(orderEntryId)});
            List<OrderHeader> list = getHeaderContentsFromCursor(cursor);

            if (list != null && list.size() > 0) {
                orderHeader = list.get(0);
                // Lines and remark are read through the same open handle, so this has to run
                // before the finally block closes it.
                loadOrderHeaderDetails(orderHeader);
            }


            // The listener is called synchronously, before the return value reaches the caller.
            mGetOrderHeaders.GetOrderHeadersSuccess(list);

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetOrderHeaders.GetOrderHeadersFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }

        return orderHeader;


    }
    //endregion


    //region getOrderHeadersForUpload
    public List<OrderHeader> getOrderHeadersForUpload(int dcrId, int visitId, String entityType) {

        List<OrderHeader> orderHeaders = null;
        // Saves the ids for getDetailContentFromCursorForUpload, which copies them into every line
        // of this batch. There is no customer join or status filter, so every matching header is
        // returned, including those with Action_Mode -1 or Order_Status 0 that the display queries
        // leave out.
        this.dcrId = dcrId;
        this.VisitId = visitId;
        DBConnectionOpen();

        try {

            String query = "SELECT " +
                    "tran_POB_Header.Action_Mode, " +
                    "tran_POB_Header.Customer_Entity_Type," +
                    "tran_POB_Header.Order_Entry_Id, " +
                    "tran_POB_Header.Order_Id, " +
                    "tran_POB_Header.Order_Number, " +
                    "tran_POB_Header.Order_Date, " +
                    "tran_POB_Header.DCR_Id, " +
                    "tran_POB_Header.DCR_Actual_Date, " +
                    "tran_POB_Header.Stockiest_Code, " +
                    "tran_POB_Header.Stockiest_Region_Code, " +
                    "tran_POB_Header.Visit_Id, " +
                    "tran_POB_Header.Customer_Code, " +
                    "tran_POB_Header.Customer_Region_Code, " +
                    "tran_POB_Header.Order_Due_Date, " +
                    "tran_POB_Header.Order_Status," +
                    "tran_POB_Header.Total_Amount," +
                    "tran_POB_Header.Discount," +
                    "tran_POB_Header.Net_Amount," +
                    "tran_POB_Header.Order_Mode, " +
                    "tran_POB_Header.Favouring_User_code," +
                    "tran_POB_Header.Favouring_Region_code," +
                    "tran_POB_Header.Customer_Name," +
                    "tran_POB_Header.Customer_Speciality," +
                    "tran_POB_Header.Customer_MDLNumber," +
                    "tran_POB_Header.Customer_CategoryCode" +
                    " FROM " +
                    "tran_POB_Header" +
                    " WHERE " + "tran_POB_Header.DCR_Id" + "=? AND " +
                    "tran_POB_Header.Visit_Id" + "=? AND " +
                    "tran_POB_Header.Customer_Entity_Type" + "=? ";

            // String.valueOf turns a null entityType into the text null, so only rows storing that
            // text would match.
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(dcrId), String.valueOf(visitId), String.valueOf(entityType)});
            orderHeaders = getHeaderContentsFromCursorFroUpload(cursor);

            for (OrderHeader orderHeader : orderHeaders) {

                // getOrderDetailsForUpload finds lines by Client_Order_Id.
                // getHeaderContentsFromCursorFroUpload copied the entry id into that field, so
                // both ids agree here.
                loadOrderDetailsForUpload(orderHeader);

            }

            mGetOrderHeaders.GetOrderHeadersSuccess(orderHeaders);

        } catch (Exception ex) {
            mGetOrderHeaders.GetOrderHeadersFailure(ex.getMessage());
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }


        return orderHeaders;


    }

    //endregion

    //region getOrderHeadersFromDBWithDcrIdAndVisitId
    public List<OrderHeader> getOrderHeadersFromDBWithDcrIdAndVisitId(int dcrId, int visitId, String entityType) {

        // Returns a visit's orders for display. It hides rows with Action_Mode -1 or Order_Status
        // 0 and keeps only orders whose stockiest has a master row. Each header gets its lines,
        // with product names, and its remark before the listener is called.
        List<OrderHeader> orderHeaders = null;
        DBConnectionOpen();
        try {

            String query = "SELECT " +
                    "tran_POB_Header.Action_Mode, " +
                    "tran_POB_Header.Order_Entry_Id, " +
                    "tran_POB_Header.Order_Id, " +
                    "tran_POB_Header.Order_Number, " +
                    "tran_POB_Header.Order_Date," +
                    "tran_POB_Header.Customer_Entity_Type," +
                    "tran_POB_Header.DCR_Id, " +
                    "tran_POB_Header.DCR_Actual_Date, " +
                    "tran_POB_Header.Stockiest_Code, " +
                    "tran_POB_Header.Stockiest_Region_Code, " +
                    "tran_POB_Header.Visit_Id, " +
                    "tran_POB_Header.Customer_Region_Code, " +
                    "tran_POB_Header.Customer_MDLNumber, " +
                    "tran_POB_Header.Order_Due_Date, " +
                    "tran_POB_Header.Order_Status, " +
                    "tran_POB_Header.Order_Mode, " +
                    "tran_POB_Header.Favouring_User_code," +
                    "tran_POB_Header.Total_Amount," +
                    "tran_POB_Header.Discount," +
                    "tran_POB_Header.Net_Amount," +
                    "tran_POB_Header.Customer_CategoryCode," +
                    "tran_POB_Header.Favouring_Region_code," +
                    "tran_POB_Header.Customer_Speciality," +
                    "tran_POB_Header.Customer_Name," +
                    "mst_Customer.CUSTOMER_NAME," +
                    "tran_POB_Header.Customer_Code" +
                    " FROM " +
                    "tran_POB_Header" + " INNER JOIN " +
                    "mst_Customer" + " ON " +
                    "mst_Customer.CUSTOMER_CODE = tran_POB_Header.Stockiest_Code" + " AND " +
                    "mst_Customer.REGION_CODE = tran_POB_Header.Stockiest_Region_Code" +
                    " WHERE " + "tran_POB_Header.DCR_Id" + "=? AND " +
                    "tran_POB_Header.Visit_Id" + "=?  AND " +
                    " " + "tran_POB_Header.Customer_Entity_Type" + "=? AND " +
                    "tran_POB_Header.Action_Mode" + " <> -1 AND " +
                    "tran_POB_Header.Order_Status" + " <> 0";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(dcrId), String.valueOf(visitId), String.valueOf(entityType)});
            orderHeaders = getHeaderContentsFromCursor(cursor);

            for (OrderHeader orderHeader : orderHeaders) {

                loadOrderHeaderDetails(orderHeader);

            }

            mGetOrderHeaders.GetOrderHeadersSuccess(orderHeaders);

        } catch (Exception ex) {
            mGetOrderHeaders.GetOrderHeadersFailure(ex.getMessage());
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

        return orderHeaders;

    }
    //endregion

    //region getOrderHeadersFromDB
    public List<OrderHeader> getOrderHeadersFromDB(String customerCode, String customerRegionCode, String orderDate, String customerName, String customerSpeciality, String entityType) {

        // Used offline by the chemist report methods. Besides the customer and day match, it
        // requires the entity type. Null arguments are bound as the text null through
        // String.valueOf.
        List<OrderHeader> orderHeaders = null;
        DBConnectionOpen();
        try {

            String strWhere_POB_Header;

            String[] strWhere_POB_Header_args;

            // Match by customer code when present, otherwise by name and speciality
            if (customerCode != null && customerCode.trim().length() > 0) {
                strWhere_POB_Header = "tran_POB_Header.Customer_Code" + "=? AND " + "tran_POB_Header.Customer_Region_Code" + "=? AND " + "tran_POB_Header.Order_Date" + "=? AND " + "tran_POB_Header.Customer_Entity_Type" + "=?" + " AND " + "tran_POB_Header.Action_Mode" + " <> -1 AND " + "tran_POB_Header.Order_Status" + " <> 0";
                strWhere_POB_Header_args = new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(orderDate), String.valueOf(entityType)};

            } else {
                strWhere_POB_Header = "tran_POB_Header.Customer_Name" + "=? AND " + "tran_POB_Header.Customer_Speciality" + "=? AND " + "tran_POB_Header.Order_Date" + "=? AND " + "tran_POB_Header.Customer_Entity_Type" + "=?" + " AND " + "tran_POB_Header.Action_Mode" + " <> -1 AND " + "tran_POB_Header.Order_Status" + " <> 0";
                strWhere_POB_Header_args = new String[]{String.valueOf(customerName), String.valueOf(customerSpeciality), String.valueOf(orderDate), String.valueOf(entityType)};
            }

            // The select list includes Customer_Entity_Type, so getHeaderContentsFromCursor fills
            // the entity type for these headers.
            String query = "SELECT " +
                    "tran_POB_Header.Action_Mode, " +
                    "tran_POB_Header.Order_Entry_Id, " +
                    "tran_POB_Header.Order_Id, " +
                    "tran_POB_Header.Order_Number, " +
                    "tran_POB_Header.Order_Date," +
                    "tran_POB_Header.Customer_Entity_Type," +
                    "tran_POB_Header.DCR_Id, " +
                    "tran_POB_Header.DCR_Actual_Date, " +
                    "tran_POB_Header.Stockiest_Code, " +
                    "tran_POB_Header.Stockiest_Region_Code, " +
                    "tran_POB_Header.Visit_Id, " +
                    "tran_POB_Header.Customer_Region_Code, " +
                    "tran_POB_Header.Customer_MDLNumber, " +
                    "tran_POB_Header.Order_Due_Date, " +
                    "tran_POB_Header.Order_Status, " +
                    "tran_POB_Header.Order_Mode, " +
                    "tran_POB_Header.Favouring_User_code," +
                    "tran_POB_Header.Total_Amount," +
                    "tran_POB_Header.Discount," +
                    "tran_POB_Header.Net_Amount," +
                    "tran_POB_Header.Customer_CategoryCode," +
                    "tran_POB_Header.Favouring_Region_code," +
                    "tran_POB_Header.Customer_Speciality," +
                    "tran_POB_Header.Customer_Name," +
                    "mst_Customer.CUSTOMER_NAME," +
                    "tran_POB_Header.Customer_Code" +
                    " FROM " +
                    "tran_POB_Header" + " INNER JOIN " +
                    "mst_Customer" + " ON " +
                    "mst_Customer.CUSTOMER_CODE = tran_POB_Header.Stockiest_Code" + " AND " +
                    "mst_Customer.REGION_CODE = tran_POB_Header.Stockiest_Region_Code" +
                    " WHERE " + strWhere_POB_Header;


            Cursor cursor = mSQLiteDatabase.rawQuery(query, strWhere_POB_Header_args);
            orderHeaders = getHeaderContentsFromCursor(cursor);

            for (OrderHeader orderHeader : orderHeaders) {

                loadOrderHeaderDetails(orderHeader);

            }


            mGetOrderHeaders.GetOrderHeadersSuccess(orderHeaders);

        } catch (Exception ex) {
            mGetOrderHeaders.GetOrderHeadersFailure(ex.getMessage());
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

        return orderHeaders;

    }
    //endregion

    //region getOrderHeadersCountFromDB
    public boolean getOrderHeadersCountFromDB(String customerCode, String customerRegionCode, String orderDate, String customerName, String customerSpeciality, String entityType) {

        // Runs the same query and filter as the six-argument getOrderHeadersFromDB but only tests
        // whether any row exists. It loads no lines and does not call the listener. Any error
        // returns false.
        boolean isDataPresent = false;

        Cursor cursor = null;
        DBConnectionOpen();
        try {

            String strWhere_POB_Header;
            String[] strWhere_POB_Header_args;
            // Match by customer code when present, otherwise by name and speciality
            if (customerCode != null && customerCode.trim().length() > 0) {
                strWhere_POB_Header = "tran_POB_Header.Customer_Code" + "=? AND " + "tran_POB_Header.Customer_Region_Code" + "=? AND " + "tran_POB_Header.Order_Date" + "=? AND " + "tran_POB_Header.Customer_Entity_Type" + "=?" + " AND " + "tran_POB_Header.Action_Mode" + " <> -1 AND " + "tran_POB_Header.Order_Status" + " <> 0";
                strWhere_POB_Header_args = new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(orderDate), String.valueOf(entityType)};

            } else {
                strWhere_POB_Header = "tran_POB_Header.Customer_Name" + "=? AND " + "tran_POB_Header.Customer_Speciality" + "=? AND " + "tran_POB_Header.Order_Date" + "=? AND " + "tran_POB_Header.Customer_Entity_Type" + "=?" + " AND " + "tran_POB_Header.Action_Mode" + " <> -1 AND " + "tran_POB_Header.Order_Status" + " <> 0";
                strWhere_POB_Header_args = new String[]{String.valueOf(customerName), String.valueOf(customerSpeciality), String.valueOf(orderDate), String.valueOf(entityType)};
            }

            String query = "SELECT " +
                    "tran_POB_Header.Action_Mode, " +
                    "tran_POB_Header.Order_Entry_Id, " +
                    "tran_POB_Header.Order_Id, " +
                    "tran_POB_Header.Order_Number, " +
                    "tran_POB_Header.Order_Date," +
                    "tran_POB_Header.Customer_Entity_Type," +
                    "tran_POB_Header.DCR_Id, " +
                    "tran_POB_Header.DCR_Actual_Date, " +
                    "tran_POB_Header.Stockiest_Code, " +
                    "tran_POB_Header.Stockiest_Region_Code, " +
                    "tran_POB_Header.Visit_Id, " +
                    "tran_POB_Header.Customer_Region_Code, " +
                    "tran_POB_Header.Customer_MDLNumber, " +
                    "tran_POB_Header.Order_Due_Date, " +
                    "tran_POB_Header.Order_Status, " +
                    "tran_POB_Header.Order_Mode, " +
                    "tran_POB_Header.Favouring_User_code," +
                    "tran_POB_Header.Total_Amount," +
                    "tran_POB_Header.Discount," +
                    "tran_POB_Header.Net_Amount," +
                    "tran_POB_Header.Customer_CategoryCode," +
                    "tran_POB_Header.Favouring_Region_code," +
                    "tran_POB_Header.Customer_Speciality," +
                    "tran_POB_Header.Customer_Name," +
                    "mst_Customer.CUSTOMER_NAME," +
                    "tran_POB_Header.Customer_Code" +
                    " FROM " +
                    "tran_POB_Header" + " INNER JOIN " +
                    "mst_Customer" + " ON " +
                    "mst_Customer.CUSTOMER_CODE = tran_POB_Header.Stockiest_Code" + " AND " +
                    "mst_Customer.REGION_CODE = tran_POB_Header.Stockiest_Region_Code" +
                    " WHERE " + strWhere_POB_Header;


            cursor = mSQLiteDatabase.rawQuery(query, strWhere_POB_Header_args);
            if (cursor != null && cursor.getCount() > 0) {
                isDataPresent = true;
            } else {
                isDataPresent = false;
            }

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            // Closing in finally releases the cursor even when the count check throws.
            if (cursor != null) { cursor.close(); }
            DBConnectionClose();
        }

        return isDataPresent;

    }
    //endregion

    //region getOrderHeadersFromDB
    public List<OrderHeader> getOrderHeadersFromDB(String customerCode, String customerRegionCode, String orderDate, String customerName, String customerSpeciality) {

        // Used offline by the doctor report methods. The select list leaves out
        // Customer_Entity_Type, so getHeaderContentsFromCursor finds index -1 and leaves the
        // entity type unset. No entity filter applies, so orders of every entity type for that
        // customer and day are returned.
        List<OrderHeader> orderHeaders = null;
        DBConnectionOpen();
        try {


            Cursor cursor = null;
            // A code of only spaces counts as absent. For example, a code of a single space with a
            // name and speciality given matches by those two values and the day.
            if (customerCode != null && customerCode.trim().length() > 0) {

                String query = "SELECT " +
                        "tran_POB_Header.Action_Mode," +
                        "tran_POB_Header.Order_Entry_Id, " +
                        "tran_POB_Header.Order_Id, " +
                        "tran_POB_Header.Order_Number, " +
                        "tran_POB_Header.Order_Date, " +
                        "tran_POB_Header.DCR_Id, " +
                        "tran_POB_Header.DCR_Actual_Date, " +
                        "tran_POB_Header.Stockiest_Code, " +
                        "tran_POB_Header.Stockiest_Region_Code, " +
                        "tran_POB_Header.Visit_Id, " +
                        "tran_POB_Header.Customer_Region_Code, " +
                        "tran_POB_Header.Customer_MDLNumber, " +
                        "tran_POB_Header.Order_Due_Date, " +
                        "tran_POB_Header.Order_Status, " +
                        "tran_POB_Header.Order_Mode, " +
                        "tran_POB_Header.Favouring_User_code," +
                        "tran_POB_Header.Total_Amount," +
                        "tran_POB_Header.Discount," +
                        "tran_POB_Header.Net_Amount," +
                        "tran_POB_Header.Customer_CategoryCode," +
                        "tran_POB_Header.Favouring_Region_code," +
                        "tran_POB_Header.Customer_Speciality," +
                        "tran_POB_Header.Customer_Name," +
                        "mst_Customer.CUSTOMER_NAME," +
                        "tran_POB_Header.Customer_Code" +
                        " FROM " +
                        "tran_POB_Header" + " INNER JOIN " +
                        "mst_Customer" + " ON " +
                        "mst_Customer.CUSTOMER_CODE = tran_POB_Header.Stockiest_Code" + " AND " +
                        "mst_Customer.REGION_CODE = tran_POB_Header.Stockiest_Region_Code" +
                        " WHERE " + "tran_POB_Header.Customer_Code" + "=? AND " +
                        "tran_POB_Header.Customer_Region_Code" + "=? AND " +
                        "tran_POB_Header.Order_Date" + "=? AND " +
                        "tran_POB_Header.Action_Mode" + " <> -1 AND " +
                        "tran_POB_Header.Order_Status" + " <> 0";

                cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(orderDate)});

            } else {

                String query = "SELECT " +
                        "tran_POB_Header.Action_Mode," +
                        "tran_POB_Header.Order_Entry_Id, " +
                        "tran_POB_Header.Order_Id, " +
                        "tran_POB_Header.Order_Number, " +
                        "tran_POB_Header.Order_Date, " +
                        "tran_POB_Header.DCR_Id, " +
                        "tran_POB_Header.DCR_Actual_Date, " +
                        "tran_POB_Header.Stockiest_Code, " +
                        "tran_POB_Header.Stockiest_Region_Code, " +
                        "tran_POB_Header.Visit_Id, " +
                        "tran_POB_Header.Customer_Region_Code, " +
                        "tran_POB_Header.Customer_MDLNumber, " +
                        "tran_POB_Header.Order_Due_Date, " +
                        "tran_POB_Header.Order_Status, " +
                        "tran_POB_Header.Order_Mode, " +
                        "tran_POB_Header.Favouring_User_code," +
                        "tran_POB_Header.Total_Amount," +
                        "tran_POB_Header.Discount," +
                        "tran_POB_Header.Net_Amount," +
                        "tran_POB_Header.Customer_CategoryCode," +
                        "tran_POB_Header.Favouring_Region_code," +
                        "tran_POB_Header.Customer_Speciality," +
                        "tran_POB_Header.Customer_Name," +
                        "mst_Customer.CUSTOMER_NAME," +
                        "tran_POB_Header.Customer_Code" +
                        " FROM " +
                        "tran_POB_Header" + " INNER JOIN " +
                        "mst_Customer" + " ON " +
                        "mst_Customer.CUSTOMER_CODE = tran_POB_Header.Stockiest_Code" + " AND " +
                        "mst_Customer.REGION_CODE = tran_POB_Header.Stockiest_Region_Code" +
                        " WHERE " + "tran_POB_Header.Customer_Name" + "=? AND " +
                        "tran_POB_Header.Customer_Speciality" + "=? AND " +
                        "tran_POB_Header.Order_Date" + "=? AND " +
                        "tran_POB_Header.Action_Mode" + " <> -1 AND " +
                        "tran_POB_Header.Order_Status" + " <> 0";

                cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerName), String.valueOf(customerSpeciality), String.valueOf(orderDate)});

            }


            orderHeaders = getHeaderContentsFromCursor(cursor);

            for (OrderHeader orderHeader : orderHeaders) {

                loadOrderHeaderDetails(orderHeader);

            }

            mGetOrderHeaders.GetOrderHeadersSuccess(orderHeaders);

        } catch (Exception ex) {
            mGetOrderHeaders.GetOrderHeadersFailure(ex.getMessage());
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

        return orderHeaders;

    }
    //endregion

    /**
     * LoadMethods
     */
    //region loadOrderHeaderDetails
    public void loadOrderHeaderDetails(OrderHeader orderHeader) {


        // Both loaders need the handle the calling query opened. loadOrderDetails selects product
        // names by the header's customer region, so the header must already carry that region.
        loadOrderDetails(orderHeader);
        loadRemarks(orderHeader);


    }
    //endregion
    //region loadOrderDetailsForUpload
    public void loadOrderDetailsForUpload(OrderHeader orderHeader) {
        // Reads the stored lines with dcrId and VisitId attached instead of joined product names,
        // then does the same remark lookup as the display path.
        getOrderDetailsForUpload(orderHeader);
        loadRemarks(orderHeader);
    }
    //endregion

    //region loadRemarks
    public void loadRemarks(OrderHeader orderHeader) {

        try {
            // Only the first remark row is used. When there is none, the header's remarks become
            // null, replacing any value it had before.
            Cursor cursor = mSQLiteDatabase.query("tran_POB_Remarks", new String[]{"Order_Entry_Id", "Remarks"}, "Order_Entry_Id" + "=?", new String[]{String.valueOf(orderHeader.getOrder_Entry_Id())}, null, null, null);
            orderHeader.setRemarks(getRemarksFromCursor(cursor));
            if (cursor != null) { cursor.close(); }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }

    }
    //endregion

    //region getRemarksFromCursor
    public String getRemarksFromCursor(Cursor cursor) {
        // Returns null for a null or empty cursor. The column is found by name, so the query must
        // select Remarks.
        String remarks = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int remarksIndex = cursor.getColumnIndex("Remarks");
                remarks = cursor.getString(remarksIndex);
            }
        }
        return remarks;
    }
    //endregion

    //region loadOrderDetails
    public void loadOrderDetails(OrderHeader orderHeader) {

        try {
            // The inner join drops lines whose product has no master row for the customer's
            // region. GROUP BY Product_Code returns one row per product code, so lines for codes
            // A, A and B come back as two details.
            String orderDetailsQuery = "select " +
                    "tran_POB_Details._id," +
                    "tran_POB_Details.Order_Entry_Id," +
                    "tran_POB_Details.Product_Code," +
                    "tran_POB_Details.Product_Qty," +
                    "tran_POB_Details.Product_Unit_Rate, " +
                    "tran_POB_Details.Product_Amount," +
                    "mst_Detail_Products.Product_Name" +
                    " FROM " +
                    "tran_POB_Details" +
                    " INNER JOIN " +
                    "mst_Detail_Products" + " On " + "tran_POB_Details.Product_Code = mst_Detail_Products.Product_Code" +
                    " WHERE " + "tran_POB_Details.Order_Entry_Id" + " =? " + "AND " + "mst_Detail_Products.Region_Code" + " = ? " +
                    "GROUP BY " + "tran_POB_Details.Product_Code" + " ";


            // The region is bound as a string argument. Android rejects a null bind value, so a
            // null Customer_Region_Code throws, and the exception is logged while the header's
            // lines stay as they were.
            Cursor cursor = mSQLiteDatabase.rawQuery(orderDetailsQuery, new String[]{String.valueOf(orderHeader.getOrder_Entry_Id()), orderHeader.getCustomer_Region_Code()});
            orderHeader.setOrderdetails(getDetailContentFromCursor(cursor));
            if (cursor != null) { cursor.close(); }


        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }

    }
    //endregion

    //region getOrderDetailsForUpload
    public void getOrderDetailsForUpload(OrderHeader orderHeader) {

        try {
            // Selects every column with no product join, so all stored lines of the order come
            // back, including those whose product has no master row.
            String orderDetailsQuery = "select * FROM " +
                    "tran_POB_Details" +
                    " WHERE " + "Order_Entry_Id" + " =? ";


            Cursor cursor = mSQLiteDatabase.rawQuery(orderDetailsQuery, new String[]{String.valueOf(orderHeader.getClient_Order_Id())});
            orderHeader.setOrderdetails(getDetailContentFromCursorForUpload(cursor));
            if (cursor != null) { cursor.close(); }


        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }

    }
    //endregion

    //region getDetailContentFromCursor
    public ArrayList<OrderDetails> getDetailContentFromCursor(Cursor cursor) {
        // Always returns a list, empty for a null or empty cursor. Column positions are looked up
        // once by name before the loop, and the caller closes the cursor. If reading fails
        // partway, the lines read so far are kept.
        ArrayList<OrderDetails> orderDetailsList = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    int detailsIdIndex = cursor.getColumnIndex("_id");
                    int entryIdIndex = cursor.getColumnIndex("Order_Entry_Id");
                    int productAmountIndex = cursor.getColumnIndex("Product_Amount");
                    int productCodeIndex = cursor.getColumnIndex("Product_Code");
                    int productQtyIndex = cursor.getColumnIndex("Product_Qty");
                    int productUnitRateIndex = cursor.getColumnIndex("Product_Unit_Rate");
                    int productNameIndex = cursor.getColumnIndex("Product_Name");

                    do {

                        OrderDetails details = new OrderDetails();
                        details.setOrder_Detail_ID(cursor.getInt(detailsIdIndex));
                        details.setOrder_Entry_Id(cursor.getInt(entryIdIndex));
                        // Client_Order_Id mirrors the entry id, the same way the upload header
                        // reader fills it.
                        details.setClient_Order_Id(cursor.getInt(entryIdIndex));
                        details.setProduct_Amount(cursor.getDouble(productAmountIndex));
                        details.setProduct_Qty(cursor.getDouble(productQtyIndex));
                        details.setProduct_Unit_Rate(cursor.getDouble(productUnitRateIndex));
                        details.setProduct_Code(cursor.getString(productCodeIndex));
                        details.setProduct_Name(cursor.getString(productNameIndex));
                        orderDetailsList.add(details);

                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                LOG_TRACER.e(ex);
            }
        }

        return orderDetailsList;
    }
    //endregion


    //region getDetailContentFromCursorForUpload
    public ArrayList<OrderDetails> getDetailContentFromCursorForUpload(Cursor cursor) {
        // Same mapping as getDetailContentFromCursor without the product name. It adds the DCR and
        // visit ids saved by the last getOrderHeadersForUpload on this instance.
        ArrayList<OrderDetails> orderDetailsList = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    int detailsIdIndex = cursor.getColumnIndex("_id");
                    int entryIdIndex = cursor.getColumnIndex("Order_Entry_Id");
                    int productAmountIndex = cursor.getColumnIndex("Product_Amount");
                    int productCodeIndex = cursor.getColumnIndex("Product_Code");
                    int productQtyIndex = cursor.getColumnIndex("Product_Qty");
                    int productUnitRateIndex = cursor.getColumnIndex("Product_Unit_Rate");

                    do {

                        OrderDetails details = new OrderDetails();
                        details.setOrder_Detail_ID(cursor.getInt(detailsIdIndex));
                        details.setOrder_Entry_Id(cursor.getInt(entryIdIndex));
                        details.setClient_Order_Id(cursor.getInt(entryIdIndex));
                        details.setProduct_Amount(cursor.getDouble(productAmountIndex));
                        details.setProduct_Qty(cursor.getDouble(productQtyIndex));
                        details.setProduct_Unit_Rate(cursor.getDouble(productUnitRateIndex));
                        details.setProduct_Code(cursor.getString(productCodeIndex));
                        details.setDCR_Id(dcrId);
                        details.setVisit_Id(VisitId);
                        orderDetailsList.add(details);

                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                LOG_TRACER.e(ex);
            }
        }

        return orderDetailsList;
    }
    //endregion

    //region updateDueDate
    public void updateDueDate(String dueDate, int orderEntryID) {

        DBConnectionOpen();
        try {
            // The due date is bound as an argument, while the entry id is joined in as an int.
            // String.valueOf turns a null due date into the text null. An id with no row updates
            // nothing.
            String updateQuery = "UPDATE " +
                    "tran_POB_Header" + " SET " +
                    "Order_Due_Date" + "=? WHERE " +
                    "Order_Entry_Id" + "=" + orderEntryID;
            mSQLiteDatabase.execSQL(updateQuery, new Object[]{String.valueOf(dueDate)});
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }


    }
    //endregion

    //region getHeaderContentsFromCursor
    public ArrayList<OrderHeader> getHeaderContentsFromCursor(Cursor cursor) {
        // Shared by the display queries, each of which must select the columns read here.
        // getColumnIndex returns -1 for a column the query did not select, and only the entity
        // type is guarded against that. An exception partway keeps the headers already built.
        ArrayList<OrderHeader> orderHeaderArrayList = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    int orderEntryIdIndex = cursor.getColumnIndex("Order_Entry_Id");
                    int orderIdIndex = cursor.getColumnIndex("Order_Id");
                    int dcrActualDateIndex = cursor.getColumnIndex("DCR_Actual_Date");
                    int favouringRegionCodeIndex = cursor.getColumnIndex("Favouring_Region_code");
                    int favouringUserCodeIndex = cursor.getColumnIndex("Favouring_User_code");
                    int orderDateIndex = cursor.getColumnIndex("Order_Date");
                    int orderDueDateIndex = cursor.getColumnIndex("Order_Due_Date");
                    int orderModeIndex = cursor.getColumnIndex("Order_Mode");
                    int orderNumberIndex = cursor.getColumnIndex("Order_Number");
                    int orderStatusIndex = cursor.getColumnIndex("Order_Status");
                    int stockiestCodeIndex = cursor.getColumnIndex("Stockiest_Code");
                    int stockiestRegionCodeIndex = cursor.getColumnIndex("Stockiest_Region_Code");
                    // The stockiest's name comes from the joined mst_Customer row, so only queries
                    // with that join can fill it.
                    int stockistNameIndex = cursor.getColumnIndex("CUSTOMER_NAME");
                    int dcrIdIndex = cursor.getColumnIndex("DCR_Id");
                    int visitIdIndex = cursor.getColumnIndex("Visit_Id");
                    int actionModeIndex = cursor.getColumnIndex("Action_Mode");
                    int customerNameIndex = cursor.getColumnIndex("Customer_Name");
                    int customerSpecialityIndex = cursor.getColumnIndex("Customer_Speciality");
                    int customerCodeIndex = cursor.getColumnIndex("Customer_Code");
                    int customerRegionCodeIndex = cursor.getColumnIndex("Customer_Region_Code");
                    int customerMDLNumberIndex = cursor.getColumnIndex("Customer_MDLNumber");
                    int customerCategoryCodeIndex = cursor.getColumnIndex("Customer_CategoryCode");
                    int entityIndex = cursor.getColumnIndex("Customer_Entity_Type");
                    int totalAmountIndex = cursor.getColumnIndex("Total_Amount");
                    int discountIndex = cursor.getColumnIndex("Discount");
                    int netAmountIndex = cursor.getColumnIndex("Net_Amount");

                    do {

                        OrderHeader orderHeader = new OrderHeader();
                        orderHeader.setOrder_Id(cursor.getInt(orderIdIndex));
                        orderHeader.setOrder_Entry_Id(cursor.getInt(orderEntryIdIndex));
                        orderHeader.setDCR_Actual_Date(cursor.getString(dcrActualDateIndex));
                        orderHeader.setFavouring_Region_Code(cursor.getString(favouringRegionCodeIndex));
                        orderHeader.setFavouring_User_Code(cursor.getString(favouringUserCodeIndex));
                        orderHeader.setOrder_Date(cursor.getString(orderDateIndex));
                        orderHeader.setOrder_Due_Date(cursor.getString(orderDueDateIndex));
                        orderHeader.setOrder_Mode(cursor.getInt(orderModeIndex));
                        // Order_Number is stored as INT but read with getString, which gives its
                        // decimal text, for example 0 for the column default.
                        orderHeader.setOrder_Number(cursor.getString(orderNumberIndex));
                        orderHeader.setOrder_Status(cursor.getInt(orderStatusIndex));
                        orderHeader.setStockiest_Code(cursor.getString(stockiestCodeIndex));
                        orderHeader.setStockiest_Region_Code(cursor.getString(stockiestRegionCodeIndex));
                        orderHeader.setStockiest_Name(cursor.getString(stockistNameIndex));
                        orderHeader.setDCR_Id(cursor.getInt(dcrIdIndex));
                        orderHeader.setVisit_Id(cursor.getInt(visitIdIndex));
                        orderHeader.setAction_Mode(cursor.getInt(actionModeIndex));
                        orderHeader.setCustomer_Region_Code(cursor.getString(customerRegionCodeIndex));
                        orderHeader.setCustomer_Name(cursor.getString(customerNameIndex));
                        orderHeader.setCustomer_Speciality(cursor.getString(customerSpecialityIndex));
                        orderHeader.setCustomer_Code(cursor.getString(customerCodeIndex));
                        orderHeader.setCustomer_Region_Code(cursor.getString(customerRegionCodeIndex));
                        orderHeader.setCustomer_MDLNumber(cursor.getString(customerMDLNumberIndex));
                        orderHeader.setCustomer_CategoryCode(cursor.getString(customerCategoryCodeIndex));
                        orderHeader.setTotal_Amount(cursor.getDouble(totalAmountIndex));
                        orderHeader.setDiscount(cursor.getDouble(discountIndex));
                        orderHeader.setNet_Amount(cursor.getDouble(netAmountIndex));
                        // The five-argument getOrderHeadersFromDB does not select this column, so
                        // there the entity type keeps the value a new OrderHeader starts with.
                        if (entityIndex != -1) {
                            orderHeader.setEntity_Type(cursor.getString(entityIndex));
                        }
                        orderHeaderArrayList.add(orderHeader);

                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                LOG_TRACER.e(ex);
            }
        }

        return orderHeaderArrayList;
    }
    //endregion

    //region getHeaderContentsFromCursorFroUpload
    public ArrayList<OrderHeader> getHeaderContentsFromCursorFroUpload(Cursor cursor) {
        // Builds headers ready to send. Ids, dates and amounts come from the row, while the
        // favouring codes, source and time fields are filled at read time and not taken from
        // storage.
        ArrayList<OrderHeader> orderHeaderArrayList = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    int orderEntryIdIndex = cursor.getColumnIndex("Order_Entry_Id");
                    int orderIdIndex = cursor.getColumnIndex("Order_Id");
                    int dcrActualDateIndex = cursor.getColumnIndex("DCR_Actual_Date");
                    int orderDateIndex = cursor.getColumnIndex("Order_Date");
                    int orderDueDateIndex = cursor.getColumnIndex("Order_Due_Date");
                    int orderModeIndex = cursor.getColumnIndex("Order_Mode");
                    int orderNumberIndex = cursor.getColumnIndex("Order_Number");
                    int orderStatusIndex = cursor.getColumnIndex("Order_Status");
                    int stockiestCodeIndex = cursor.getColumnIndex("Stockiest_Code");
                    int stockiestRegionCodeIndex = cursor.getColumnIndex("Stockiest_Region_Code");
                    int dcrIdIndex = cursor.getColumnIndex("DCR_Id");
                    int visitIdIndex = cursor.getColumnIndex("Visit_Id");
                    int customerCodeIndex = cursor.getColumnIndex("Customer_Code");
                    int customerRegionCodeIndex = cursor.getColumnIndex("Customer_Region_Code");
                    int actionModeIndex = cursor.getColumnIndex("Action_Mode");
                    int customerNameIndex = cursor.getColumnIndex("Customer_Name");
                    int customerSpecialityIndex = cursor.getColumnIndex("Customer_Speciality");
                    int customerMDLNumberIndex = cursor.getColumnIndex("Customer_MDLNumber");
                    int customerCategoryCodeIndex = cursor.getColumnIndex("Customer_CategoryCode");
                    int entityTypeIndex = cursor.getColumnIndex("Customer_Entity_Type");
                    int totalAmountIndex = cursor.getColumnIndex("Total_Amount");
                    int discountIndex = cursor.getColumnIndex("Discount");
                    int netAmountIndex = cursor.getColumnIndex("Net_Amount");
                    do {

                        OrderHeader orderHeader = new OrderHeader();
                        orderHeader.setOrder_Entry_Id(cursor.getInt(orderEntryIdIndex));
                        orderHeader.setOrder_Id(cursor.getInt(orderIdIndex));
                        // Client_Order_Id carries the local entry id, and getOrderDetailsForUpload
                        // uses it to find this order's lines.
                        orderHeader.setClient_Order_Id(cursor.getInt(orderEntryIdIndex));
                        orderHeader.setDCR_Actual_Date(cursor.getString(dcrActualDateIndex));
                        // The favouring codes come from the current preferences, not from the
                        // stored row, so they reflect whoever is signed in when the upload list is
                        // read.
                        orderHeader.setFavouring_Region_Code(PreferenceUtils.getRegionCode(mContext));
                        orderHeader.setFavouring_User_Code(PreferenceUtils.getUserCode(mContext));
                        orderHeader.setOrder_Date(cursor.getString(orderDateIndex));
                        orderHeader.setOrder_Due_Date(cursor.getString(orderDueDateIndex));
                        orderHeader.setOrder_Mode(cursor.getInt(orderModeIndex));
                        orderHeader.setOrder_Number(cursor.getString(orderNumberIndex));
                        orderHeader.setOrder_Status(cursor.getInt(orderStatusIndex));
                        orderHeader.setStockiest_Code(cursor.getString(stockiestCodeIndex));
                        orderHeader.setStockiest_Region_Code(cursor.getString(stockiestRegionCodeIndex));
                        orderHeader.setDCR_Id(cursor.getInt(dcrIdIndex));
                        orderHeader.setVisit_Id(cursor.getInt(visitIdIndex));
                        orderHeader.setCustomer_Code(cursor.getString(customerCodeIndex));
                        orderHeader.setCustomer_Region_Code(cursor.getString(customerRegionCodeIndex));
                        orderHeader.setSource_Of_Entry(2);
                        orderHeader.setAction_Mode(cursor.getInt(actionModeIndex));
                        orderHeader.setCustomer_Name(cursor.getString(customerNameIndex));
                        orderHeader.setCustomer_Speciality(cursor.getString(customerSpecialityIndex));
                        orderHeader.setCustomer_MDLNumber(cursor.getString(customerMDLNumberIndex));
                        orderHeader.setCustomer_CategoryCode(cursor.getString(customerCategoryCodeIndex));
                        orderHeader.setEntity_Type(cursor.getString(entityTypeIndex));
                        // The time zone, offset and created time are computed as each row is read.
                        // Two reads of the same order can give different values, and those values
                        // reflect the read time, not the moment the order was entered.
                        orderHeader.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
                        orderHeader.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
                        orderHeader.setEntered_OffSet(DateHelper.getOffSet());
                        orderHeader.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
                        orderHeader.setTotal_Amount(cursor.getDouble(totalAmountIndex));
                        orderHeader.setDiscount(cursor.getDouble(discountIndex));
                        orderHeader.setNet_Amount(cursor.getDouble(netAmountIndex));
                        orderHeaderArrayList.add(orderHeader);

                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                LOG_TRACER.e(ex);
            }
        }

        return orderHeaderArrayList;
    }
    //endregion

    //endregion


    //region getSelectedStockiest
    public ArrayList<String> getSelectedStockiest(int dcrId, int visitId, String entityType) {

        // Lists the stockiest codes already used in this visit's orders of one entity type,
        // skipping rows with Order_Status 2 or Action_Mode -1. A stockiest with two such orders
        // appears twice. Returns an empty list when there are no rows or when an error occurs.
        DBConnectionOpen();
        ArrayList<String> stockistList = new ArrayList<>();

        try {

            StringBuilder query = new StringBuilder();
            query.append("SELECT ");
            query.append("Stockiest_Code");
            query.append(" FROM ");
            query.append("tran_POB_Header");
            query.append(" WHERE ");
            query.append("DCR_Id");
            query.append("=? AND ");
            query.append("Visit_Id");
            query.append("=? AND ");
            query.append("Customer_Entity_Type");
            query.append("=? AND ");
            query.append("Order_Status");
            query.append("<> ");
            query.append(2);
            query.append(" AND ");
            query.append("Action_Mode");
            query.append("<> -1");

            String selectQuery = query.toString();

            Cursor cursor = mSQLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(dcrId), String.valueOf(visitId), String.valueOf(entityType)});
            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();
                do {
                    stockistList.add(cursor.getString(cursor.getColumnIndex("Stockiest_Code")));
                } while (cursor.moveToNext());
            }

            // Returning inside try still runs the finally block, so the connection closes on both
            // the normal and the error path.
            return stockistList;
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

        return stockistList;
    }
    //endregion
    //region updateActionModeBasedOnOrderEntryId
    public void updateActionModeBasedOnOrderEntryId(int orderEntryId, int previousActionMode, int currentActionMode) {

        DBConnectionOpen();
        try {

            // A previous mode of -1 removes the header and its lines outright instead of updating
            // them. Any other previous mode writes currentActionMode into the header.
            if (previousActionMode == -1) {

                String deleteOrderHeaderQuery = " DELETE" +
                        " FROM " +
                        " " + "tran_POB_Header" +
                        " WHERE " +
                        " " + "Order_Entry_Id" + " = " + orderEntryId;

                mSQLiteDatabase.execSQL(deleteOrderHeaderQuery);

                String deleteOrderDetailsQuery = " DELETE" +
                        " FROM " +
                        " " + "tran_POB_Details" +
                        " WHERE " +
                        " " + "Order_Entry_Id" + " = " + orderEntryId;

                mSQLiteDatabase.execSQL(deleteOrderDetailsQuery);

            } else {

                // Both ints are joined into the SQL with no bound arguments. For example, entry 7
                // with current mode 2 runs UPDATE tran_POB_Header SET Action_Mode=2 WHERE
                // Order_Entry_Id=7. Setting -1 hides the order from the display queries, while
                // getOrderHeadersForUpload still returns it.
                String updateQuery = "UPDATE " +
                        "tran_POB_Header" + " SET " +
                        "Action_Mode" + "=" + currentActionMode + " WHERE " +
                        "Order_Entry_Id" + "=" + orderEntryId;

                mSQLiteDatabase.execSQL(updateQuery);
            }


        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }


    }
    //endregion

    //region Interface Methods for onSuccess and onFailure
    public void setGetOrderHeaders(GetOrderHeaders getOrderHeaders) {
        // Replaces any earlier listener. Each instance holds only one, so the listener set last
        // receives every later result, including API callbacks that arrive after it was replaced.
        this.mGetOrderHeaders = getOrderHeaders;
    }

    /**
     * Success gets the list exactly as it was built or received. Failure gets a text message, such
     * as No Network, a status and server message, or an exception message that may be null.
     */
    public interface GetOrderHeaders {
        void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders);

        void GetOrderHeadersFailure(String message);
    }

    public void setGetOrderDetails(GetOrderDetails getOrderDetails) {
        this.mGetOrderDetails = getOrderDetails;
    }

    public interface GetOrderDetails {
        void GetOrderDetailsSuccess(List<OrderDetails> orderDetails);

        void GetOrderDetailsFailure(String message);
    }

    public void setInsertOrderHeader(InsertOrderHeader insertOrderHeader) {
        this.mInsertOrderHeader = insertOrderHeader;
    }

    public interface InsertOrderHeader {
        void InsertOrderHeaderSuccess(OrderHeader orderHeader);

        void InsertOrderHeaderFailure(String message);
    }

    public void setInsertOrderDetails(InsertOrderDetails insertOrderDetails) {
        this.mInsertOrderDetails = insertOrderDetails;
    }

    public interface InsertOrderDetails {
        void InsertOrderDetailsSuccess(OrderDetails orderDetails);

        void InsertOrderDetailsFailure(String message);
    }
    //endregion


}

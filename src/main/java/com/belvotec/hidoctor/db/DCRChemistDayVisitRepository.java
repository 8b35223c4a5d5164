/*
 * Stores and reads a DCR's chemist day visits and their contacts in local SQLite tables, and
 * fetches chemist contact data from the server through Retrofit. Each database method opens a
 * writable connection with DBConnectionOpen and closes it in its own finally block, so the shared
 * mSQLiteDatabase field is only usable between those two calls; GetDCRIdinsert instead relies on a
 * connection its caller already holds open. Results reach callers either as return values or
 * through three callback interfaces, which must be set with their setters before the methods that
 * report through them run. Table definitions are returned as static SQL strings rather than run
 * here, and deleteChemistVisits spreads one visit deletion over this class and six child-record
 * repositories built in the constructor.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.ChemistDayService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Separate class for Insert & delete DCR Chemist
 */

public class DCRChemistDayVisitRepository {

    /*Table Name
     *=============*/
    public static final String TABLE_NAME = "tran_dcr_Chemist_Day_visit";

    /*Table Columns names
     *===================*/
    public static final String CHEMIST_VISIT_CODE = "Chemist_Visit_Code";
    /**
     * Column names are shared by the create statement, the ContentValues keys in
     * InsertDCRChemistDayVisit and the cursor lookups in both visit mappers; a name the query did
     * not select gives getColumnIndex a result of -1.
     */
    public static final String CV_VISIT_ID = "CV_Visit_Id";
    public static final String DCR_ID = "DCR_Id";
    public static final String DCR_CODE = "DCR_Code";
    public static final String CHEMIST_CODE = "Chemist_Code";
    public static final String CHEMIST_NAME = "Chemist_Name";
    public static final String POB_AMOUNT = "POB_Amount";
    public static final String VISIT_MODE = "Visit_Mode";
    public static final String REGION_CODE = "Region_Code";
    public static final String REGION_NAME = "Region_Name";
    public static final String MODE_TYPE = "Mode_Type";
    public static final String MODE_VALUE = "Mode_Value";
    public static final String REASON_NOT_MET = "Reason_Not_Met";
    public static final String REASON_ID = "Reason_Id";
    public static final String VISIT_TIME = "Visit_Time";
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";
    public static final String REMARKS = "Remarks";
    public static final String MDL_Number = "MDL_Number";
    public static final String CATEGORY_CODE = "Category_Code";
    public static final String CATEGORY_NAME = "Category_Name";
    public static final String BUSINESS_CATEGORY_ID = "Business_Category_Id";
    public static final String BUSINESS_CATEGORY_NAME = "Business_Category_Name";
    public static final String POB_CHECK_BOX = "POB_Check_Box";
    public static final String VISIT_TYPE = "Visit_Type";
    /**
     * LOCAL_AREA and SUR_NAME are read from mst_Customer, not from the visit table, and only the
     * joined query in getDCRChemistDayChemist selects them.
     */
    public static final String LOCAL_AREA = "LOCAL_AREA";
    public static final String VISIT_TYPE_NAME = "Visit_Type_Name";
    public static final String IS_CALL_AVERAGE = "Is_Call_Average";
    public static final String IS_COVERAGE = "Is_Coverage";

    public static final String SUR_NAME = "SUR_NAME";

    /**
     * Set by each DBConnectionOpen and closed by DBConnectionClose; a method that uses it without
     * opening first, such as GetDCRIdinsert, depends on its caller holding it open.
     */
    SQLiteDatabase mSQLiteDatabase;
    Context mContext;
    DatabaseHandler mDatabaseHandler;
    /**
     * Each callback stays null until its setter is called, and most reporting paths invoke it
     * without a null check, so the setter has to run before the method that reports through it.
     */
    private GetChemistVisitCB getChemistVisitCB;
    private GetChemistContactVisitCB getChemistContactVisitCB;
    private InsertUpdateDeleteDCRChemistCB insertUpdateDeleteDCRChemistCB;

    /**
     * These child repositories are used only by deleteChemistVisits, to remove the records that
     * hang off one chemist visit.
     */
    DCRChemistDaySamplePromotionRepository daySamplePromotionRepository;
    DCRChemistDayDetailedProductRepository dayDetailedProductRepository;
    DCRChemistDayRCPAOwnRepository dayRCPAOwnRepository;
    DCRChemistDayRCPACompetitorRepository dayRCPACompetitorRepository;
    DCRChemistDayFollowUpRepository dayFollowUpRepository;
    DCRChemistDayAttachmentRepository dayAttachmentRepository;
    /**
     * Filled from preferences at the start of getDCRChemistDayChemistForUploadDCR and written onto
     * every uploaded visit in place of the region stored with the visit.
     */
    String loginRegionName, loginRegionCode;

  /*Constructor*
   *============*/

    public DCRChemistDayVisitRepository(Context context) {
        // The helper and the six child repositories are built up front, but no database connection
        // is opened until a method calls DBConnectionOpen.
        mContext = context;
        mDatabaseHandler = new DatabaseHandler(mContext);

        daySamplePromotionRepository= new DCRChemistDaySamplePromotionRepository(mContext);
        dayDetailedProductRepository= new DCRChemistDayDetailedProductRepository(mContext);
        dayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(mContext);
        dayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(mContext);
        dayFollowUpRepository= new DCRChemistDayFollowUpRepository(mContext);
        dayAttachmentRepository = new DCRChemistDayAttachmentRepository(mContext);
    }

    /* DBConnectionOpen*
   *==================*/
    public void DBConnectionOpen() throws SQLException {
        // Every call replaces the field, so the handle in use is always the one from the most
        // recent open.
        mSQLiteDatabase = mDatabaseHandler.getWritableDatabase();
    }

    /* DBConnectionClose*
     *====================*/
    public void DBConnectionClose() throws SQLException {
        // The isOpen check lets this run when the handle is already closed; it still needs
        // DBConnectionOpen to have run at least once, since the field starts out null.
        if (mSQLiteDatabase.isOpen())
            mSQLiteDatabase.close();
    }

    /**
     * Read/Get DCR Details call back methods**
     */

    public interface GetChemistVisitCB {
        /**
         * Receives the visit list from getDCRChemistDayChemist and the server result of
         * getChemistContactDetails.
         */
        void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisitList);

        /**
         * Receives a text built from the server status and message, the "response null - No
         * Records" text, the network failure text, or an exception message.
         */
        void getDCRChemistsVisitFailureCB(String msg);

    }

    /**
     * Read/Get Chemist Contact Details call back methods**
     */

    public interface GetChemistContactVisitCB {

        /**
         * Receives contacts either from the server through getChemistContactListService or from
         * the local table through getDCRChemistContactDetailsForReports.
         */
        void getDCRChemistsContactVisitSuccessCB(List<DCRChemistVisit.lstChemistContacts> list);

        /**
         * Receives "No Network" when offline, plus the same status, null-body and failure texts
         * that the visit callback gets.
         */
        void getDCRChemistsContactVisitFailureCB(String msg);

    }

    /*Setters for CallBack methods
   *==============================*/
    public void setGetDCRChemistVisitCB(GetChemistVisitCB getChemistVisitCB) {
        // Has to be set before getChemistContactDetails or getDCRChemistDayChemist runs, since
        // both report through it.
        this.getChemistVisitCB = getChemistVisitCB;
    }


    /*Insert/Update Chemist Contact call BackMethods
     *=================================================*/
    public interface InsertUpdateDeleteDCRChemistCB {
        /**
         * Given the local row id: the new _id after an insert, the existing _id after an update,
         * or 0 after the contact batch insert.
         */
        public void getInsertUpdateDeleteDCRChemistSuccessCB(int rowId);

        /**
         * Given the message of the exception that stopped the insert, update or batch.
         */
        public void getInsertUpdateDeleteDCRChemistFailureCB(String message);
    }

    /**
     * Has to be set before InsertDCRChemistDayVisit and insertSingleHospitalContactDetails, which
     * report through it.
     */
    public void setInsertUpdateDeleteCB(InsertUpdateDeleteDCRChemistCB insertUpdateDeleteDCRChemistCB) {
        this.insertUpdateDeleteDCRChemistCB = insertUpdateDeleteDCRChemistCB;
    }

    /**
     * Has to be set before getChemistContactListService and getDCRChemistContactDetailsForReports,
     * which report through it.
     */
    public void setGetDCRChemistContactVisitCB(GetChemistContactVisitCB getChemistContactVisitCB) {
        this.getChemistContactVisitCB = getChemistContactVisitCB;
    }


    /**
     * The _id column is the visit id used across this class: contact and accompanist rows refer to
     * it as Chemist_Visit_Id, and the visit queries filter on it together with DCR_Id.
     */
    public static String Create_ChemistDay_Visit() {
        // IF NOT EXISTS makes a second run of this statement leave an existing table and its rows
        // unchanged.
        String CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                        + "("
                        + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + DCR_ID + " INT,"
                        + CV_VISIT_ID + " INT,"
                        + CHEMIST_CODE + " TEXT,"
                        + CHEMIST_NAME + " TEXT,"
                        + VISIT_MODE + " TEXT,"
                        + VISIT_TIME + " TEXT,"
                        + POB_AMOUNT + " TEXT,"
                        + CATEGORY_CODE + " TEXT,"
                        + CATEGORY_NAME + " TEXT,"
                        + REMARKS + " TEXT,"
                        + LATITUDE + " TEXT,"
                        + LONGITUDE + " TEXT,"
                        + MDL_Number + " TEXT,"
                        + DCR_CODE + " TEXT,"
                        + CHEMIST_VISIT_CODE + " TEXT,"
                        + REGION_NAME + " TEXT,"
                        + REGION_CODE + " TEXT" + ");";

        return CREATE_TABLE;

    }


    /**
     * Master list of contacts per chemist, written by insertChemistContactDetails and read by
     * getChemistContactDetailsWith; it holds no DCR or visit ids.
     */
    public static String Create_Master_Chemist_Contact_Details() {

        String CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + "mst_Chemist_Contact_Details"
                        + "("
                        + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "Chemist_Code" + " TEXT,"
                        + "Chemist_Name" + " TEXT,"
                        + "Contact_Id" + " INT,"
                        + "Contact_Name" + " TEXT,"
                        + "Designation" + " TEXT,"
                        + "Contact_Email_Id" + " TEXT,"
                        + "Contact_Mobile" + " TEXT,"
                        + "Created_By" + " TEXT" + ");";

        return CREATE_TABLE;
    }

    /*API call to get chemist contact details*/

    public void getChemistContactDetails(LstAccompanist lstAccompanist) {

        // Sends the company and user codes from preferences, the literal "NA" and the accompanist
        // as request parameters; the call is queued, so this method returns before any result
        // arrives.
        Call<APIResponse<DCRChemistVisit>> call = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class)
                .GetChemistContactDetails(PreferenceUtils.getCompanyCode(mContext),
                        PreferenceUtils.getUserCode(mContext), "NA", lstAccompanist);
        // Results come back only through getChemistVisitCB inside this Callback, never as a return
        // value of the method.
        call.enqueue(new Callback<APIResponse<DCRChemistVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRChemistVisit>> call, Response<APIResponse<DCRChemistVisit>> response) {
                // Retrofit leaves body() null for a non-2xx response, so such a response takes the
                // "response null - No Records" path below.
                APIResponse<DCRChemistVisit> baseResponse = response.body();
                if (baseResponse != null) {
                    // Status 1 is the only success value; any other is reported with its message,
                    // so status 0 with message X becomes "status - 0, Message : X".
                    if (baseResponse.getStatus() == 1) {
                        List<DCRChemistVisit> responseResult = baseResponse.getResult();
                        // The result goes to the visit callback, not the contact callback, because
                        // the payload type here is DCRChemistVisit.
                        getChemistVisitCB.getDCRChemistsVisitSuccessCB(responseResult);
                    } else {
                        getChemistVisitCB.getDCRChemistsVisitFailureCB("status - "
                                + baseResponse.getStatus()
                                + ", Message : "
                                + baseResponse.getMessage());
                    }
                } else {
                    getChemistVisitCB.getDCRChemistsVisitFailureCB("response null - No Records");
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRChemistVisit>> call, Throwable t) {
                // onFailure covers transport and conversion errors; the throwable's message is
                // prefixed with "onFailure :".
                getChemistVisitCB.getDCRChemistsVisitFailureCB("onFailure :" + t.getMessage());


            }
        });
    }

    public void getChemistContactListService(DCRParameterV59 dcrParameter59) {
        // Unlike getChemistContactDetails, connectivity is checked first, and when offline "No
        // Network" is reported without making any call.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The whole parameter object is passed to the service and the result is a flat list of
            // chemist contacts.
            Call<APIResponse<DCRChemistVisit.lstChemistContacts>> call = RetrofitAPIBuilder.getInstance().create(ChemistDayService.class)
                    .GetDCRChemistContactDetails(dcrParameter59);
            call.enqueue(new Callback<APIResponse<DCRChemistVisit.lstChemistContacts>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRChemistVisit.lstChemistContacts>> call, Response<APIResponse<DCRChemistVisit.lstChemistContacts>> response) {
                    APIResponse<DCRChemistVisit.lstChemistContacts> baseResponse = response.body();
                    if (baseResponse != null) {
                        // Same status rule as the other call: only status 1 yields the contact
                        // list, anything else becomes a status message.
                        if (baseResponse.getStatus() == 1) {
                            List<DCRChemistVisit.lstChemistContacts> responseResult = baseResponse.getResult();
                            getChemistContactVisitCB.getDCRChemistsContactVisitSuccessCB(responseResult);

                        } else {
                            getChemistContactVisitCB.getDCRChemistsContactVisitFailureCB("status - "
                                    + baseResponse.getStatus()
                                    + ", Message : "
                                    + baseResponse.getMessage());
                        }
                    } else {
                        getChemistContactVisitCB.getDCRChemistsContactVisitFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<DCRChemistVisit.lstChemistContacts>> call, Throwable t) {
                    getChemistContactVisitCB.getDCRChemistsContactVisitFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getChemistContactVisitCB.getDCRChemistsContactVisitFailureCB("No Network");
        }
    }

    public void insertChemistContactDetails(List<DCRChemistVisit> lstDCRChemistVisit, boolean isRefresh) {
        try {
            DBConnectionOpen();
            // With isRefresh the master contact table is emptied first, so the given list replaces
            // every stored contact; without it rows are appended, and a contact sent twice is
            // stored twice.
            if (isRefresh) {
                mSQLiteDatabase.delete("mst_Chemist_Contact_Details", null, null);
            }
            // Writes one row per contact, copying the parent chemist's name and code into each
            // row; a chemist whose contact list is empty adds no row.
            for (DCRChemistVisit dcrChemist : lstDCRChemistVisit) {
                ContentValues cValues = new ContentValues();
                for (DCRChemistVisit.lstChemistContacts dcrChemContact : dcrChemist.getLstChemistContacts()) {
                    cValues = new ContentValues();
                    cValues.put("Chemist_Name", dcrChemist.getChemist_Name());
                    cValues.put("Chemist_Code", dcrChemist.getChemist_Code());
                    cValues.put("Contact_Name", dcrChemContact.getContact_Name());
                    cValues.put("Contact_Id", dcrChemContact.getContact_Id());
                    cValues.put("Designation", dcrChemContact.getDesignation());
                    cValues.put("Contact_Email_Id", dcrChemContact.getEmail());
                    cValues.put("Contact_Mobile", dcrChemContact.getMobile());
                    cValues.put("Created_By", dcrChemContact.getCreated_By());
                    // SQLiteDatabase.insert signals a failed row by returning -1 instead of
                    // throwing, so such a row is skipped and the loop carries on with the next
                    // contact.
                    mSQLiteDatabase.insert("mst_Chemist_Contact_Details", null, cValues);

                }
            }


        } catch (SQLException sqe) {
            // Only SQLException is caught and logged; any other exception propagates to the caller
            // after the finally block closes the connection.
            Log.d("parm", sqe.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Per-DCR copy of contacts tied to a chemist visit through DCR_Id and Chemist_Visit_Id,
     * written by insertSingleHospitalContactDetails and UpdateDCRChemistContactDetailsDataFromAPI
     * and read by the two contact queries.
     */
    public static String Create_DCR_Chemist_Contact_Details() {

        String CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + "tran_dcr_Chemist_Contact_Details"
                        + "("
                        + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "DCR_Id" + " INT,"
                        + "Chemist_Visit_Id" + " INT,"
                        + "DCR_Code" + " TEXT,"
                        + "Chemist_Visit_Code" + " INT,"
                        + "Chemist_Code" + " TEXT,"
                        + "Contact_ID" + " INT,"
                        + "Contact_Name" + " TEXT,"
                        + "Mobile_Number" + " TEXT,"
                        + "Email" + " TEXT" + ");";

        return CREATE_TABLE;
    }

    /* Insert Chemist Contacts*
    *==========================*/
    public void insertSingleHospitalContactDetails(List<DCRChemistVisit.lstChemistContacts> lstDCRChemistContacts) {
        // The connection is opened before the try, so a failure to open skips the finally close.
        // An exception inside the loop goes to the failure callback instead of the success callback.
        DBConnectionOpen();
        try {
            // Chemist_Visit_Id takes the local visit id while Chemist_Visit_Code takes
            // CV_Visit_Id, so the two columns can hold different values for the same contact.
            for (DCRChemistVisit.lstChemistContacts dcrContact : lstDCRChemistContacts) {
                ContentValues values = new ContentValues();
                values.clear();
                values.put("DCR_Id", dcrContact.getDCR_Id());
                values.put("Chemist_Visit_Id", dcrContact.getVisit_Id());
                values.put("Chemist_Code", dcrContact.getChemist_Code());
                values.put("Chemist_Visit_Code", dcrContact.getCV_Visit_Id());
                values.put("DCR_Code", dcrContact.getDCR_Code());
                values.put("Contact_Name", dcrContact.getContact_Name());
                values.put("Contact_ID", dcrContact.getContact_Id());
                values.put("Email", dcrContact.getContact_Email_Id());
                values.put("Mobile_Number", dcrContact.getContact_Mobile());


                mSQLiteDatabase.insert("tran_dcr_Chemist_Contact_Details", null, values);
            }
            // Reports 0 rather than a row id once every contact in the list was attempted; an
            // empty list still reports success.
            insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistSuccessCB(0);
        } catch (Exception e) {
            // Prepare My Device and DCR refresh set no callback.
            if (insertUpdateDeleteDCRChemistCB != null)
                insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public List<DCRChemistVisit.lstChemistContacts> getDCRChemistContactDetailsWith(int dcrId,int visitId) {
        Cursor cursor = null;
        List<DCRChemistVisit.lstChemistContacts> lstDCRChemistContacts = new ArrayList<>();
        String query = "";
        try {
            DBConnectionOpen();
            // A visitId of 0 widens the query to all contacts of the DCR, any other value narrows
            // it to that visit; for dcrId 12 and visitId 0 the filter is DCR_Id ='12'.
            if (visitId == 0) {
                query = "Select * from tran_dcr_Chemist_Contact_Details where DCR_Id ='" + dcrId
                       + "'";
                cursor = mSQLiteDatabase.rawQuery(query, null);
            } else {
                query = "Select * from tran_dcr_Chemist_Contact_Details where DCR_Id ='" + dcrId
                        + "' And Chemist_Visit_Id='" + visitId + "'";
                cursor = mSQLiteDatabase.rawQuery(query, null);
            }
            // The cursor mapper expects at least one row, so it runs only when the count is
            // positive; otherwise the empty list made above is returned.
            if (cursor != null && cursor.getCount() > 0) {
                lstDCRChemistContacts = getChemistContactDetailsFromCursor(cursor);

            }
        } catch (Exception exception) {
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        // Errors are swallowed in the empty catch, so a failure returns an empty list, the same
        // result as no matching rows.
        return lstDCRChemistContacts;
    }

    /**
     * Runs the same query as getDCRChemistContactDetailsWith, but hands the result to
     * getChemistContactVisitCB instead of returning it.
     */
    public void getDCRChemistContactDetailsForReports(int dcrId, int visitId) {

        Cursor cursor = null;
        List<DCRChemistVisit.lstChemistContacts> lstChemistContacts = new ArrayList<>();
        String query = "";
        try {
            DBConnectionOpen();
            if (visitId == 0) {
                query = "Select * from tran_dcr_Chemist_Contact_Details where DCR_Id ='" + dcrId
                       + "'";
                cursor = mSQLiteDatabase.rawQuery(query, null);
            } else {
                query = "Select * from tran_dcr_Chemist_Contact_Details where DCR_Id ='" + dcrId
                        + "' And Chemist_Visit_Id='" + visitId + "'";
                cursor = mSQLiteDatabase.rawQuery(query, null);
            }
            if (cursor != null && cursor.getCount() > 0) {
                lstChemistContacts = getChemistContactDetailsFromCursor(cursor);

            }
            // Reports success even when nothing matched, passing an empty list.
            getChemistContactVisitCB.getDCRChemistsContactVisitSuccessCB(lstChemistContacts);

        } catch (Exception exception) {
            // Any exception, including one thrown by the success callback above, is reported
            // through the failure callback with its message.
            getChemistContactVisitCB.getDCRChemistsContactVisitFailureCB(exception.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }

    }

    public void deleteContactDetailsWith(int _id) {
        DBConnectionOpen();
        try {
            // Deletes one contact row by its _id primary key; an error is ignored, and because the
            // connection is opened before the try, a failure to open skips the close.
            mSQLiteDatabase.delete("tran_dcr_Chemist_Contact_Details", "_id" + "=?", new String[]{String.valueOf(_id)});
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
    }

    private List<DCRChemistVisit.lstChemistContacts> getChemistContactDetailsFromCursor(Cursor cursor) {
        List<DCRChemistVisit.lstChemistContacts> lstDCRChemistContacts = new ArrayList<>();
        // The caller guarantees a non-empty cursor; moveToFirst positions on the first row and the
        // do-while reads each row exactly once.
        cursor.moveToFirst();
        do {
            DCRChemistVisit.lstChemistContacts objContacts = new DCRChemistVisit.lstChemistContacts();
            objContacts.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            objContacts.setDCR_Id(cursor.getInt(cursor.getColumnIndex("DCR_Id")));
            // Both Visit_Id and CV_Visit_Id take Chemist_Visit_Id, while the stored
            // Chemist_Visit_Code column is read separately as text.
            objContacts.setVisit_Id(cursor.getInt(cursor.getColumnIndex("Chemist_Visit_Id")));
            objContacts.setCV_Visit_Id(cursor.getInt(cursor.getColumnIndex("Chemist_Visit_Id")));
            objContacts.setDCR_Code(cursor.getString(cursor.getColumnIndex("DCR_Code")));
            objContacts.setChemist_Code(cursor.getString(cursor.getColumnIndex("Chemist_Code")));
            objContacts.setChemist_Visit_Code(cursor.getString(cursor.getColumnIndex("Chemist_Visit_Code")));
            objContacts.setContact_Name(cursor.getString(cursor.getColumnIndex("Contact_Name")));
            objContacts.setContact_Id(cursor.getInt(cursor.getColumnIndex("Contact_ID")));
            objContacts.setContact_Email_Id(cursor.getString(cursor.getColumnIndex("Email")));
            objContacts.setContact_Mobile(cursor.getString(cursor.getColumnIndex("Mobile_Number")));
            lstDCRChemistContacts.add(objContacts);
        } while (cursor.moveToNext());
        return lstDCRChemistContacts;
    }

    public void UpdateDCRChemistContactDetailsDataFromAPI(List<DCRChemistVisit.lstChemistContacts> lstDCRContact) {
        try {
            DBConnectionOpen();
            for (DCRChemistVisit.lstChemistContacts dcrContact : lstDCRContact) {
                ContentValues cValues;
                // The looked-up id only decides whether the contact is inserted: its DCR_Code must
                // match a Flag 1 DCR with DCR_Status 0 or 3. The row then stores the looked-up
                // local DCR_Id, and Chemist_Code is not written on this path.
                int DCR_Id = GetDCRIdinsert(dcrContact.getDCR_Code(), 1);

                // -1 means no matching DCR, and that contact is dropped without any report.
                if (DCR_Id > -1) {
                    cValues = new ContentValues();
                    cValues.clear();

                    cValues.put("DCR_Id", DCR_Id);
                    cValues.put("DCR_Code", dcrContact.getDCR_Code());
                    cValues.put("Chemist_Visit_Id", dcrContact.getVisit_Id());
                    cValues.put("Chemist_Visit_Code", dcrContact.getCV_Visit_Id());
                    cValues.put("Contact_Name", dcrContact.getContact_Name());
                    cValues.put("Contact_ID", dcrContact.getContact_Id());
                    cValues.put("Email", dcrContact.getContact_Email_Id());
                    cValues.put("Mobile_Number", dcrContact.getContact_Mobile());

                    mSQLiteDatabase.insert("tran_dcr_Chemist_Contact_Details", null, cValues);
                }
            }
        } finally {
            // There is no catch here, so an exception reaches the caller after the close, and rows
            // inserted before it stay, since no transaction wraps the loop.
            DBConnectionClose();
        }

    }

    /* Deletes the chemist visit together with its accompanists, contacts and all child records */
    public void deleteChemistVisits(int dcrId, int visitId) {
        // The three deletes in this class each open and close their own connection with no
        // transaction, so an exception in a later step leaves the earlier deletions in place.
        DeleteDCRChemistVisitBasedOnDCRIdAndVisitId(dcrId, visitId);
        DeleteDCRChemistAccompanistBasedOnDCRIdAndVisitId(dcrId, visitId);
        DeleteDCRChemistContactBasedOnDCRIdAndVisitId(dcrId, visitId);

        daySamplePromotionRepository.deleteChemistSamples(dcrId,visitId,true);

        dayDetailedProductRepository.deleteChemistDetailedList(dcrId,visitId);
        dayRCPAOwnRepository.deleteChemistRCPAList(dcrId,visitId);
        dayRCPACompetitorRepository.deleteChemistRCPAList(dcrId,visitId);
        dayFollowUpRepository.deleteChemistFollowUpList(dcrId,visitId);
        dayAttachmentRepository.deleteChemistAttachmentBasedOnId(dcrId,visitId);

    }


    public List<DCRChemistVisit> getChemistDayVisitsBasedOnDCRId(int dcrId, int visitId) {
        Cursor cursor = null;
        List<DCRChemistVisit> dayVisitList = null;
        // visitId is matched against _id, so the result holds at most one visit; both ids are
        // concatenated into the SQL text as numbers.
        String selectedChemistSQL = " SELECT _id, DCR_Id, Region_Code,Region_Name, Chemist_Code, Chemist_Name,"+
                "Business_Category_Id,Business_Category_Name,POB_Amount,Visit_Mode, Visit_Time," +
                " Category_Code, Category_Name, DCR_Code, Chemist_Visit_Code, CV_Visit_Id," +
                " Visit_Type, Visit_Type_Name, Mode_Type,Mode_Value,Mode_Type,Mode_Value," +
                "Reason_Not_Met,Reason_Id,Is_Call_Average,Is_Coverage,POB_Check_Box, Remarks, Latitude, Longitude, MDL_Number " +
                "FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id = " + dcrId + " AND _id = " + visitId;

        try {
            DBConnectionOpen();
            cursor = mSQLiteDatabase.rawQuery(selectedChemistSQL, null);
            // An empty cursor maps to an empty list; dayVisitList stays null only if opening, the
            // query or the mapping throws.
            dayVisitList = getDCRChemistVisitsCursor(cursor);
            cursor.close();


        } catch (Exception ex) {
            Log.d("parmgetChemistVisitCB", ex.getMessage());

        } finally {
            DBConnectionClose();
        }
        // Returns null after an error and an empty list when nothing matched, so callers must
        // handle both.
        return dayVisitList;
    }

    public List<DCRChemistVisit> getChemistDetailBasedOnRegionCode(int dcrId,String regionCode) {
        Cursor cursor = null;
        List<DCRChemistVisit> dayVisitList = null;
        // The region code is bound as a parameter while dcrId is concatenated; String.valueOf
        // turns a null regionCode into the text "null".
        String selectedChemistSQL = " SELECT _id, DCR_Id, Region_Code,Region_Name, Chemist_Code, Chemist_Name," +
                " POB_Amount,Visit_Mode, Visit_Time, Category_Code, Business_Category_Id, Business_Category_Name," +
                " Category_Name, DCR_Code, Chemist_Visit_Code, CV_Visit_Id, Visit_Type, Visit_Type_Name," +
                " Mode_Type,Mode_Value,Mode_Type,Mode_Value,Reason_Not_Met,Reason_Id,Is_Call_Average," +
                "Is_Coverage,POB_Check_Box, Remarks, Latitude, Longitude, MDL_Number " +
                "FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id = "+ dcrId  +" AND Region_Code = ?";
        try {
            DBConnectionOpen();
            cursor = mSQLiteDatabase.rawQuery(selectedChemistSQL, new String[]{String.valueOf(regionCode)});
            dayVisitList = getDCRChemistVisitsCursor(cursor);
            cursor.close();


        } catch (Exception ex) {
            Log.d("parmgetChemistVisitCB", ex.getMessage());

        } finally {
            DBConnectionClose();
        }
        // Like the single-visit query, this returns null after an error and an empty list when no
        // visit of that region exists.
        return dayVisitList;
    }


    public List<DCRChemistVisit> getDCRChemistDayChemist(int dcrId) {
        Cursor cursor = null;
        List<DCRChemistVisit> dayVisitList = null;

        // The LEFT JOIN keeps visits whose Chemist_Code has no mst_Customer row, leaving SUR_NAME
        // and LOCAL_AREA null for them; a code matching several customer rows repeats the visit
        // once per match.
        String query = " SELECT CDV._id, CDV.DCR_Id, CDV.Region_Code,CDV.Region_Name, CDV.Chemist_Code, CDV.Business_Category_Id," +
                " CDV.Business_Category_Name, CDV.Chemist_Name, CDV.POB_Amount,CDV.Visit_Mode, CDV.Visit_Time, CDV.Category_Code," +
                " CDV.Category_Name, CDV.DCR_Code, CDV.Chemist_Visit_Code, CDV.CV_Visit_Id, CDV.Visit_Type, CDV. Visit_Type_Name, CDV.Mode_Type," +
                " CDV.Mode_Value, CDV.Mode_Type, CDV.Mode_Value, CDV.Reason_Not_Met, CDV.Reason_Id, CDV.Is_Call_Average," +
                " CDV.Is_Coverage,POB_Check_Box, Remarks, CDV.Latitude, CDV.Longitude, CDV.MDL_Number, MS.SUR_NAME, MS.LOCAL_AREA" +
                " FROM tran_dcr_Chemist_Day_visit CDV " +
                " LEFT  JOIN mst_Customer MS" +
                " ON CDV.Chemist_Code = MS.CUSTOMER_CODE" +
                " WHERE DCR_Id = " + dcrId;
                try {
            DBConnectionOpen();
            cursor = mSQLiteDatabase.rawQuery(query, null);
            dayVisitList = getDCRChemistVisitsCursor(cursor);
            cursor.close();
            // The same list is both reported and returned, and the callback runs while the
            // connection is still open, before the finally closes it.
            getChemistVisitCB.getDCRChemistsVisitSuccessCB(dayVisitList);
        } catch (Exception e) {
            Log.d("parmgetChemistVisitCB", e.getMessage());
            // On an exception, including one thrown by the success callback, the failure callback
            // runs and the return value is whatever was mapped, null if mapping never finished.
            getChemistVisitCB.getDCRChemistsVisitFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return dayVisitList;
    }


    private List<DCRChemistVisit> getDCRChemistVisitsCursor(Cursor cursor) {
        List<DCRChemistVisit> dayVisitList = new ArrayList<>();
        // A null or empty cursor yields an empty list rather than null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Column indexes are looked up once, then reused for every row; a column the query did
            // not select gets -1.
            int chemist_Id = cursor.getColumnIndex("_id");
            int visitId = cursor.getColumnIndex(CV_VISIT_ID);
            int dcrId = cursor.getColumnIndex(DCR_ID);
            int chemistCode = cursor.getColumnIndex(CHEMIST_CODE);
            int chemistName = cursor.getColumnIndex(CHEMIST_NAME);
            int pobAmount = cursor.getColumnIndex(POB_AMOUNT);
            int visitMode = cursor.getColumnIndex(VISIT_MODE);
            int visitTime = cursor.getColumnIndex(VISIT_TIME);
            int regionName = cursor.getColumnIndex(REGION_NAME);
            int regionCode = cursor.getColumnIndex(REGION_CODE);

            int chemist_Visit_Code = cursor.getColumnIndex(CHEMIST_VISIT_CODE);
            int latitude = cursor.getColumnIndex(LATITUDE);
            int longitude = cursor.getColumnIndex(LONGITUDE);
            int mdlnumber = cursor.getColumnIndex(MDL_Number);
            int remarks = cursor.getColumnIndex(REMARKS);
            int dcrCode = cursor.getColumnIndex(DCR_CODE);
            int categoryName = cursor.getColumnIndex(CATEGORY_NAME);
            int categoryId = cursor.getColumnIndex(CATEGORY_CODE);
            int localArea = cursor.getColumnIndex(LOCAL_AREA);
            int surName = cursor.getColumnIndex(SUR_NAME);
            int businessCategoryId = cursor.getColumnIndex(BUSINESS_CATEGORY_ID);
            int businessCategoryName = cursor.getColumnIndex(BUSINESS_CATEGORY_NAME);
            int pobCheckBox = cursor.getColumnIndex(POB_CHECK_BOX);
            int visitType = cursor.getColumnIndex(VISIT_TYPE);
            int visitTypeName = cursor.getColumnIndex(VISIT_TYPE_NAME);
            int chemist_ModeType = cursor.getColumnIndex(MODE_TYPE);
            int modeValue = cursor.getColumnIndex(MODE_VALUE);
            int chemist_ReasonNotMet = cursor.getColumnIndex(REASON_NOT_MET);
            int reasonId = cursor.getColumnIndex(REASON_ID);
            int isCallAverage = cursor.getColumnIndex(IS_CALL_AVERAGE);
            int isCoverage = cursor.getColumnIndex(IS_COVERAGE);
            do {
                DCRChemistVisit dcrChemistDayVisit = new DCRChemistVisit();
                // _id is copied into both _Id and CV_Visit_Id, while Visit_Id takes the stored
                // CV_Visit_Id column.
                dcrChemistDayVisit.set_Id(cursor.getInt(chemist_Id));
                dcrChemistDayVisit.setCV_Visit_Id(cursor.getInt(chemist_Id));
                dcrChemistDayVisit.setDCR_Id(cursor.getInt(dcrId));
                dcrChemistDayVisit.setVisit_Id(cursor.getInt(visitId));
                dcrChemistDayVisit.setChemist_Code(cursor.getString(chemistCode));
                dcrChemistDayVisit.setChemist_Name(cursor.getString(chemistName));
                dcrChemistDayVisit.setPOB_Amount(cursor.getString(pobAmount));
                dcrChemistDayVisit.setVisit_Time(cursor.getString(visitTime));
                // Visit mode is written through both setters so either field of the model holds
                // it.
                dcrChemistDayVisit.setVisitMode(cursor.getString(visitMode));
                dcrChemistDayVisit.setVisit_Mode(cursor.getString(visitMode));
                dcrChemistDayVisit.setRegionName(cursor.getString(regionName));
                dcrChemistDayVisit.setRegionCode(cursor.getString(regionCode));
                dcrChemistDayVisit.setChemists_MDL_Number(cursor.getString(mdlnumber));
                dcrChemistDayVisit.setCv_Remarks(cursor.getString(remarks));
                dcrChemistDayVisit.setDCR_Code(cursor.getString(dcrCode));
                dcrChemistDayVisit.setCategory_Name(cursor.getString(categoryName));
                dcrChemistDayVisit.setCategory_Code(cursor.getString(categoryId));
                dcrChemistDayVisit.setChemist_Visit_Code(cursor.getString(chemist_Visit_Code));
                // Latitude and Longitude are read as double in this mapper; the upload mapper reads
                // the same columns as strings.
                dcrChemistDayVisit.setLatitude(cursor.getDouble(latitude));
                dcrChemistDayVisit.setLongitude(cursor.getDouble(longitude));
                // Source_Of_Entry is fixed to "A" for every visit read through this mapper.
                dcrChemistDayVisit.setSource_Of_Entry("A");
                dcrChemistDayVisit.setBusiness_Category_Name(cursor.getString(businessCategoryName));
                dcrChemistDayVisit.setBusiness_Category_Id(cursor.getInt(businessCategoryId));
                dcrChemistDayVisit.setPOBChecked(cursor.getInt(pobCheckBox));
                dcrChemistDayVisit.setVisit_Type(cursor.getInt(visitType));
                dcrChemistDayVisit.setVisit_Type_Name(cursor.getString(visitTypeName));
                dcrChemistDayVisit.setMode_Type(cursor.getInt(chemist_ModeType));
                dcrChemistDayVisit.setReason_Id(cursor.getInt(reasonId));
                dcrChemistDayVisit.setMode_Value(cursor.getString(modeValue));
                dcrChemistDayVisit.setReason_Not_Met(cursor.getString(chemist_ReasonNotMet));
                dcrChemistDayVisit.setIs_Call_Average(cursor.getInt(isCallAverage));
                dcrChemistDayVisit.setIs_Coverage(cursor.getInt(isCoverage));
                // Customer columns are only present when the query joins mst_Customer
                if (localArea != -1) {
                    dcrChemistDayVisit.setLocalArea(cursor.getString(localArea));
                }
                if (surName != -1) {
                    dcrChemistDayVisit.setSur_Name(cursor.getString(surName));
                }
                dayVisitList.add(dcrChemistDayVisit);

            } while (cursor.moveToNext());
        }
        return dayVisitList;
    }

    public int getVisitId(int dcrId, String chemistCode, String regionCode, String chemistName) {
        Cursor cursor = null;
        int visitId = 0;
        String selectedChemistSQL;
        DBConnectionOpen();
        try {

            // A null, empty or blank chemist code takes the name branch; for example a code of two
            // spaces trims to length 0.
            if (chemistCode == null || chemistCode.trim().length() <= 0) {
                selectedChemistSQL = " SELECT _id " +
                        "FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id=? AND Chemist_Name=? AND Region_Code=? ";
                // With no chemist code, the visit is matched by name and the regionCode argument.
                // String.valueOf turns a null name into the text "null".
                cursor = mSQLiteDatabase.rawQuery(selectedChemistSQL, new String[]{String.valueOf(dcrId), String.valueOf(chemistName), String.valueOf(regionCode)});
            } else {

                // With a code present, the name is ignored and the match is on DCR, code and
                // region.
                selectedChemistSQL = " SELECT _id " +
                        "FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id=? AND Chemist_Code=?  AND Region_Code =?  ";
                cursor = mSQLiteDatabase.rawQuery(selectedChemistSQL, new String[]{String.valueOf(dcrId), String.valueOf(chemistCode), String.valueOf(regionCode)});
            }
            // If several rows match, the first one returned is used; with no match visitId stays
            // 0, the same value InsertDCRChemistDayVisit treats as a new visit.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                visitId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
        } catch (Exception exception) {
        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        return visitId;
    }

    /**
     * Counts by fetching the matching rows and taking the cursor count; three call-average visits
     * give 3, none gives 0.
     */
    public int getChemistDayVisitCallAverageCountBased(int dcr_Id) {
        int callAverageCount = 0;
        Cursor countCursor;
        String selectCallAverageCountQuery = " SELECT * from " + TABLE_NAME +
                "  WHERE DCR_Id = " + dcr_Id + " AND Is_Call_Average = 1";
        Log.d("VisitSelecQuery", selectCallAverageCountQuery);
        try {
            DBConnectionOpen();
            countCursor = mSQLiteDatabase.rawQuery(selectCallAverageCountQuery, null);
            if (countCursor != null && countCursor.getCount() > 0)
                callAverageCount = countCursor.getCount();
            countCursor.close();
        } catch (Throwable x) {
            // Any throwable is printed and the method falls back to the count already set, 0 if
            // the query never finished.
            x.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return callAverageCount;
    }

    public List<DCRChemistVisit> getDCRChemistDayChemistForUploadDCR(int dcrId) {

        Cursor cursor = null;
        List<DCRChemistVisit> dayVisitList = null;

        // Read fresh on each call so every uploaded visit carries the current login region.
        loginRegionName = PreferenceUtils.getRegionName(mContext);
        loginRegionCode = PreferenceUtils.getRegionCode(mContext);

        // Same column set as the display queries but without the customer join, and with dcrId
        // concatenated into the text.
        String query = " SELECT _id, DCR_Id, Region_Code,Region_Name, Chemist_Code, Chemist_Name, Business_Category_Id," +
                " Business_Category_Name, POB_Amount,Visit_Mode, Visit_Time, Category_Code, Category_Name, DCR_Code," +
                " Chemist_Visit_Code, CV_Visit_Id, Visit_Type, Visit_Type_Name, Mode_Type,Mode_Value,Mode_Type,Mode_Value," +
                "Reason_Not_Met,Reason_Id,Is_Call_Average,Is_Coverage,POB_Check_Box, Remarks, Latitude, Longitude, MDL_Number " +
                "FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id = " + dcrId;
        try {
            DBConnectionOpen();
            cursor = mSQLiteDatabase.rawQuery(query, null);
            dayVisitList = getDCRChemistVisitsCursorForUpload(cursor);
            cursor.close();

        } catch (Exception ex) {
            Log.d("parmgetChemistVisitCB", ex.getMessage());

        } finally {
            DBConnectionClose();
        }
        return dayVisitList;
    }


    private List<DCRChemistVisit> getDCRChemistVisitsCursorForUpload(Cursor cursor) {
        List<DCRChemistVisit> dayVisitList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int chemist_Id = cursor.getColumnIndex("_id");
            int visitId = cursor.getColumnIndex(CV_VISIT_ID);
            int dcrId = cursor.getColumnIndex(DCR_ID);
            int chemistCode = cursor.getColumnIndex(CHEMIST_CODE);
            int chemistName = cursor.getColumnIndex(CHEMIST_NAME);
            int pobAmount = cursor.getColumnIndex(POB_AMOUNT);
            int visitMode = cursor.getColumnIndex(VISIT_MODE);
            int visitTime = cursor.getColumnIndex(VISIT_TIME);
            int regionName = cursor.getColumnIndex(REGION_NAME);
            int regionCode = cursor.getColumnIndex(REGION_CODE);

            int chemist_Visit_Code = cursor.getColumnIndex(CHEMIST_VISIT_CODE);
            int latitude = cursor.getColumnIndex(LATITUDE);
            int longitude = cursor.getColumnIndex(LONGITUDE);
            int mdlnumber = cursor.getColumnIndex(MDL_Number);
            int remarks = cursor.getColumnIndex(REMARKS);
            int dcrCode = cursor.getColumnIndex(DCR_CODE);
            int categoryName = cursor.getColumnIndex(CATEGORY_NAME);
            int categoryId = cursor.getColumnIndex(CATEGORY_CODE);
            int pobCheckBox = cursor.getColumnIndex(POB_CHECK_BOX);
            int visitType = cursor.getColumnIndex(VISIT_TYPE);
            int visitTypeName = cursor.getColumnIndex(VISIT_TYPE_NAME);
            int chemist_ModeType = cursor.getColumnIndex(MODE_TYPE);
            int modeValue = cursor.getColumnIndex(MODE_VALUE);
            int chemist_ReasonNotMet = cursor.getColumnIndex(REASON_NOT_MET);
            int reasonId = cursor.getColumnIndex(REASON_ID);
            int isCallAverage = cursor.getColumnIndex(IS_CALL_AVERAGE);
            int isCoverage = cursor.getColumnIndex(IS_COVERAGE);
            do {
                DCRChemistVisit dcrChemistDayVisit = new DCRChemistVisit();
                // Here _id becomes Chemist_Id, unlike the display mapper, which puts it in _Id and
                // CV_Visit_Id; Visit_Id is left unset.
                dcrChemistDayVisit.setChemist_Id(cursor.getInt(chemist_Id));
                dcrChemistDayVisit.setDCR_Id(cursor.getInt(dcrId));
                dcrChemistDayVisit.setChemist_Code(cursor.getString(chemistCode));
                // Empty strings become null for the chemist code, MDL number and remarks, so an
                // empty value and a missing one look the same in the upload.
                if(TextUtils.isEmpty(dcrChemistDayVisit.getChemist_Code()))
                    dcrChemistDayVisit.setChemist_Code(null);
                dcrChemistDayVisit.setChemist_Name(cursor.getString(chemistName));
                dcrChemistDayVisit.setPOB_Amount(cursor.getString(pobAmount));
                dcrChemistDayVisit.setVisit_Time(cursor.getString(visitTime));
                dcrChemistDayVisit.setVisit_Mode(cursor.getString(visitMode));
                dcrChemistDayVisit.setVisitMode(cursor.getString(visitMode));
                // The visit's stored region moves to Chemists_Region_Code, while RegionName and
                // RegionCode take the login region; a visit stored under another region still
                // uploads with the login region code, with its stored code in the chemist field.
                dcrChemistDayVisit.setRegionName(loginRegionName);
                dcrChemistDayVisit.setRegionCode(loginRegionCode);
                dcrChemistDayVisit.setChemists_Region_Code(cursor.getString(regionCode));
                dcrChemistDayVisit.setChemists_MDL_Number(cursor.getString(mdlnumber));
                if(TextUtils.isEmpty(dcrChemistDayVisit.getChemists_MDL_Number()))
                    dcrChemistDayVisit.setChemists_MDL_Number(null);
                dcrChemistDayVisit.setCv_Remarks(cursor.getString(remarks));
                if(TextUtils.isEmpty(dcrChemistDayVisit.getCv_Remarks()))
                    dcrChemistDayVisit.setCv_Remarks(null);
                dcrChemistDayVisit.setDCR_Code(cursor.getString(dcrCode));
                dcrChemistDayVisit.setCategory_Name(cursor.getString(categoryName));
                dcrChemistDayVisit.setCategory_Code(cursor.getString(categoryId));
                dcrChemistDayVisit.setChemist_Visit_Code(cursor.getString(chemist_Visit_Code));
                dcrChemistDayVisit.setChemists_Visit_latitude(cursor.getString(latitude));
                dcrChemistDayVisit.setChemists_Visit_Longitude(cursor.getString(longitude));
                // The business category indexes are looked up for each row instead of before the
                // loop; the values read are the same.
                dcrChemistDayVisit.setBusiness_Category_Id(cursor.getInt(cursor.getColumnIndex(BUSINESS_CATEGORY_ID)));
                dcrChemistDayVisit.setBusiness_Category_Name(cursor.getString(cursor.getColumnIndex(BUSINESS_CATEGORY_NAME)));
                dcrChemistDayVisit.setPOBChecked(cursor.getInt(pobCheckBox));
                dcrChemistDayVisit.setVisit_Type(cursor.getInt(visitType));
                dcrChemistDayVisit.setVisit_Type_Name(cursor.getString(visitTypeName));
                dcrChemistDayVisit.setMode_Type(cursor.getInt(chemist_ModeType));
                dcrChemistDayVisit.setReason_Id(cursor.getInt(reasonId));
                dcrChemistDayVisit.setMode_Value(cursor.getString(modeValue));
                dcrChemistDayVisit.setReason_Not_Met(cursor.getString(chemist_ReasonNotMet));
                dcrChemistDayVisit.setIs_Call_Average(cursor.getInt(isCallAverage));
                dcrChemistDayVisit.setIs_Coverage(cursor.getInt(isCoverage));
                dayVisitList.add(dcrChemistDayVisit);

            } while (cursor.moveToNext());
        }
        return dayVisitList;
    }

    /**
     * Opens and closes its own connection, unlike GetDCRIdinsert, and returns -1 when no DCR has
     * this code, the given Flag and DCR_Status 0 or 3.
     */
    public int GetDCRIdForUnapproveDCRInsert(String dcrCode, int dcrMode) {
        int DCR_Id = -1;
        // dcrMode is concatenated and dcrCode is bound; if several rows match, the first one
        // returned wins.
        String SQL = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag = " + dcrMode + " AND DCR_Status IN(0,3)";

        try {
            DBConnectionOpen();

            Cursor cursor = mSQLiteDatabase.rawQuery(SQL, new String[]{String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCR_Id = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
            }
            cursor.close();
        } catch (Throwable t) {
            // Errors are logged and leave the -1 result, the same as no match.
            Log.d("parm exception", t.getMessage());
        } finally {
            DBConnectionClose();

        }
        return DCR_Id;
    }

    /* Uses the connection already opened by the caller */
    public int GetDCRIdinsert(String dcrCode, int dcrMode) {
        int DCR_Id = -1;
        // Same lookup rule as GetDCRIdForUnapproveDCRInsert: the code, the given Flag and
        // DCR_Status 0 or 3, with -1 when nothing matches.
        String SQL = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag = " + dcrMode + " AND DCR_Status IN(0,3)";
        try {

            Cursor cursor = mSQLiteDatabase.rawQuery(SQL, new String[]{String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCR_Id = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
            }
            cursor.close();
        } catch (Throwable t) {
            // Errors are logged and the method returns -1, so a caller such as
            // UpdateDCRChemistContactDetailsDataFromAPI treats them as no matching DCR.
            Log.d("parm exception", t.getMessage());
        }
        return DCR_Id;
    }

    public void InsertDCRChemistDayVisit(DCRChemistVisit dcrChemistVisit) {
        try {
            DBConnectionOpen();
            // A null visit does nothing, and neither callback is called.
            if (dcrChemistVisit != null) {
                // get_Id carries the local _id of a visit loaded earlier through
                // getDCRChemistVisitsCursor; a new visit carries 0.
                int id = dcrChemistVisit.get_Id();
                ContentValues cValues;
                cValues = new ContentValues();
                cValues.clear();
                // The values are collected once and used for either insert or update, so an update
                // overwrites every listed column, including with nulls the model holds.
                cValues.put(DCR_ID, dcrChemistVisit.getDCR_Id());
                cValues.put(CHEMIST_NAME, dcrChemistVisit.getChemist_Name());
                cValues.put(CHEMIST_CODE, dcrChemistVisit.getChemist_Code());
                cValues.put(POB_AMOUNT, dcrChemistVisit.getPOB_Amount());
                cValues.put(MDL_Number, dcrChemistVisit.getChemists_MDL_Number());
                cValues.put(REGION_CODE, dcrChemistVisit.getRegionCode());
                cValues.put(REGION_NAME, dcrChemistVisit.getRegionName());
                cValues.put(VISIT_TIME, dcrChemistVisit.getVisit_Time());
                cValues.put(VISIT_MODE, dcrChemistVisit.getVisitMode());
                cValues.put(LATITUDE, dcrChemistVisit.getLatitude());
                cValues.put(LONGITUDE, dcrChemistVisit.getLongitude());
                cValues.put(REMARKS, dcrChemistVisit.getCv_Remarks());
                cValues.put(BUSINESS_CATEGORY_ID, dcrChemistVisit.getBusiness_Category_Id());
                cValues.put(BUSINESS_CATEGORY_NAME, dcrChemistVisit.getBusiness_Category_Name());
                cValues.put(POB_CHECK_BOX, dcrChemistVisit.getPOBChecked());
                cValues.put(VISIT_TYPE, dcrChemistVisit.getVisit_Type());
                cValues.put(VISIT_TYPE_NAME, dcrChemistVisit.getVisit_Type_Name());
                cValues.put(MODE_TYPE, dcrChemistVisit.getMode_Type());
                cValues.put(MODE_VALUE, dcrChemistVisit.getMode_Value());
                cValues.put(REASON_NOT_MET, dcrChemistVisit.getReason_Not_Met());
                cValues.put(REASON_ID, dcrChemistVisit.getReason_Id());
                cValues.put(IS_CALL_AVERAGE, dcrChemistVisit.getIs_Call_Average());
                cValues.put(IS_COVERAGE, dcrChemistVisit.getIs_Coverage());

                // A zero id means a new visit; otherwise the existing row is updated
                if (id == 0) {
                    mSQLiteDatabase.insert(TABLE_NAME, null, cValues);
                    Log.d("ChemistVisit", "Insert done");
                    // The new id is taken from getLastInsertRowId rather than from the return
                    // value of insert.
                    id = mDatabaseHandler.getLastInsertRowId(TABLE_NAME);
                    Log.d("ChemistVisit", "ReadLastRowId");

                } else {
                    // id is an int, so concatenating it into the where clause gives for example
                    // "_id=7".
                    String WhereClause = "_id=" + id;
                    // If no row has that _id the update changes nothing, and success is still
                    // reported with the same id.
                    mSQLiteDatabase.update(TABLE_NAME, cValues, WhereClause, null);

                }
                Log.d("ChemistVisitId", id + "");
                insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistSuccessCB
                        (id);

            }


        } catch (Throwable t) {
            // Any throwable, including one from the success callback, reaches the failure
            // callback.
            insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistFailureCB
                    (t.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public List<DCRChemistVisit.lstChemistContacts> getChemistContactDetailsWith(String chemistCode) {
        Cursor cursor = null;
        List<DCRChemistVisit.lstChemistContacts> lstChemistContacts = new ArrayList<>();
        try {
            DBConnectionOpen();
            // A null chemistCode is bound as the text "null"; errors are swallowed and return an
            // empty list.
            cursor = mSQLiteDatabase.rawQuery("Select * from mst_Chemist_Contact_Details where Chemist_Code =?", new String[]{String.valueOf(chemistCode)});
            if (cursor != null && cursor.getCount() > 0) {
                lstChemistContacts = getHospitalContactDetailsFromCursor(cursor);
            }
        } catch (Exception exception) {

        } finally {
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
        return lstChemistContacts;
    }

    /**
     * Maps the master-table columns, which differ from the DCR contact table: Contact_Email_Id,
     * Contact_Mobile, Contact_Id and Designation, with no DCR or visit ids.
     */
    private List<DCRChemistVisit.lstChemistContacts> getHospitalContactDetailsFromCursor(Cursor cursor) {
        List<DCRChemistVisit.lstChemistContacts> lstChemistContacts = new ArrayList<>();
        // Called only with a cursor that has rows, so moveToFirst lands on a valid row before the
        // loop.
        cursor.moveToFirst();
        do {
            DCRChemistVisit.lstChemistContacts objContacts = new DCRChemistVisit.lstChemistContacts();

            objContacts.setChemist_Name(cursor.getString(cursor.getColumnIndex("Chemist_Name")));
            objContacts.setChemist_Code(cursor.getString(cursor.getColumnIndex("Chemist_Code")));
            objContacts.setContact_Name(cursor.getString(cursor.getColumnIndex("Contact_Name")));
            objContacts.setContact_Email_Id(cursor.getString(cursor.getColumnIndex("Contact_Email_Id")));
            objContacts.setContact_Id(cursor.getInt(cursor.getColumnIndex("Contact_Id")));
            objContacts.setContact_Mobile(cursor.getString(cursor.getColumnIndex("Contact_Mobile")));
            objContacts.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
            lstChemistContacts.add(objContacts);
        } while (cursor.moveToNext());
        return lstChemistContacts;
    }

    public void DeleteDCRChemistVisitBasedOnDCRIdAndVisitId(int DCR_Id,int Visit_Id) {
        // Visit_Id is matched against _id, the visit's own key, while the contact and accompanist
        // deletes match it against Chemist_Visit_Id.
        String delDCRChemistQuery = "DELETE FROM tran_dcr_Chemist_Day_visit" +
                " WHERE DCR_Id="+DCR_Id + " AND _id ="+Visit_Id;

        try {
            DBConnectionOpen();
            // There is no catch, so an SQLException reaches the caller after the close, and
            // deleteChemistVisits stops before its later deletes.
            mSQLiteDatabase.execSQL(delDCRChemistQuery);
        } finally {
            DBConnectionClose();
        }
    }

    public void DeleteDCRChemistContactBasedOnDCRIdAndVisitId(int DCR_Id,int Visit_Id) {
        String delQuery = "DELETE FROM tran_dcr_Chemist_Contact_Details" +
                " WHERE DCR_Id="+DCR_Id + " AND Chemist_Visit_Id="+Visit_Id;
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(delQuery);
        } finally {
            DBConnectionClose();
        }
    }

    public void DeleteDCRChemistAccompanistBasedOnDCRIdAndVisitId(int DCR_Id,int Visit_Id) {
        // Removes the accompanists recorded for one chemist visit, matched by DCR and
        // Chemist_Visit_Id.
        String delQuery = "DELETE FROM tran_dcr_Chemist_Accompanist" +
                " WHERE DCR_Id="+DCR_Id + " AND Chemist_Visit_Id="+Visit_Id;
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(delQuery);
        } finally {
            DBConnectionClose();
        }
    }

    public void DeleteDCRChemistAccompanistBasedOnDCRIdAndRegionCode(int DCR_Id,String userCode,String userName,String regionCode) {
        // Removes one accompanist from every chemist visit of the DCR, matching user code, user
        // name and region code together; all three are bound, and a null becomes the text "null".
        String delQuery = "DELETE FROM tran_dcr_Chemist_Accompanist" +
                " WHERE DCR_Id="+DCR_Id + " AND Acc_User_Code = ? AND Acc_User_Name = ? AND Acc_Region_Code =?";
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(delQuery, new Object[]{String.valueOf(userCode), String.valueOf(userName), String.valueOf(regionCode)});
        } finally {
            DBConnectionClose();
        }
    }

    public void DeleteDCRDoctorAccompanistBasedOnDCRIdAndRegionCode(int DCR_Id,String userCode,String userName,String regionCode) {
        // Same match as the chemist version, but on the doctor accompanist table, so one
        // accompanist can be cleared from both tables by calling both methods.
        String delQuery = "DELETE FROM tran_DCR_Doctor_Accompanist" +
                " WHERE DCR_Id="+DCR_Id + " AND Acc_User_Code = ? AND Acc_User_Name = ? AND Acc_Region_Code =?";
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(delQuery, new Object[]{String.valueOf(userCode), String.valueOf(userName), String.valueOf(regionCode)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts the DCR's chemist visits whose region is outside the given accompanist regions.
     */
    public int getDCRAccompanistChemistCount(int dcrId,List<String> selectedAccRegionCodes) {
        int chemistCount = 0;
        Cursor cursor;
        try {
            DBConnectionOpen();
            // The IN list comes from makePlaceholders with true, and the query runs with no bind
            // arguments, so that text must carry the codes themselves.
            String chemistVisitCountQuery = " SELECT COUNT(*) AS chemistVisitCount " +
                    "FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id = " + dcrId +
                    "  AND Region_Code NOT IN (" + mDatabaseHandler.makePlaceholders(selectedAccRegionCodes, true) + ")";

            cursor = mSQLiteDatabase.rawQuery(chemistVisitCountQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // COUNT(*) always returns one row, so the count check only guards a null cursor,
                // and no matching visit yields 0.
                chemistCount = cursor.getInt(cursor.getColumnIndex("chemistVisitCount"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return chemistCount;
    }

}

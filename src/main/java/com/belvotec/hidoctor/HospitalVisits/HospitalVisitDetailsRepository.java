/*
 * Stores, reads and deletes hospital visit rows of a daily call report in the local SQLite table
 * tran_dcr_hospital_visit, and fetches the same visits from a remote API. Each public database
 * method opens a writable connection into the shared database field and closes it when it
 * finishes. GetDCRIdForUnapproveDCRInsert and the two cursor mappers do not open a connection
 * themselves, so they are only called while one is already open. Results that are not returned
 * directly go to listener interfaces, which must be registered through the setters before the
 * matching method runs. Writes stamp created and updated times, time zone and offset from
 * DateHelper.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HospitalVisitDetailsRepository {

    /**
     * Receives the outcome of getDCRHospitalVisitDataBasedOnDate and
     * GetDCRHospitalVisitFromAPIV59; it is assigned by setGetHospitalDetails and has no default,
     * so it must be set before either method is called.
     */
    GetHospitalDetails getHospitalDetails;
    /**
     * Receives the success or failure of insertSingleHospitalDetails; it is assigned by
     * setInsertUpdateDeleteCB.
     */
    private InsertUpdateDeleteDCRChemistCB insertUpdateDeleteDCRChemistCB;
    private DatabaseHandler dbHandler = null;
    /**
     * Shared by every method; DBConnectionOpen replaces it on each call, and it stays null until
     * the first open.
     */
    private SQLiteDatabase database = null;
    private Context mcontext;
    GetDCRChemistDaySampleDetails sampleDetails;

    /**
     * No connection is opened here; the context is also kept for preference lookups and for
     * building the sample repository during deletes.
     */
    public HospitalVisitDetailsRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        mcontext = context;
    }

    /**
     * Every public database method calls this first, so helpers invoked inside them reuse the same
     * open handle through the field.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * The isOpen check lets finally blocks close the connection even after an earlier close.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Bulk Insert for HospitalModel, replacing all existing hospital visits
     */
    public void bulkInsertHospitalDetails(List<HospitalModel> list) {
        // A delete with a null where clause removes every row, so after this call the table holds
        // only the rows from the given list.
        DBConnectionOpen();
        database.delete("tran_dcr_hospital_visit", null, null);
        ContentValues values;
        // An exception stops the loop and is swallowed; rows inserted before it stay, because no
        // transaction wraps the loop.
        try {
            // One ContentValues object is reused, and it is cleared for each model so that no key
            // from the previous row carries over.
            values = new ContentValues();
            for (HospitalModel hospitalModel : list) {
                values.clear();
                values.put("DCR_Id", hospitalModel.getDCR_Id());
                values.put("DCR_Code", hospitalModel.getDCR_Code());
                // Region code and name come from the Hospital_Region_* getters here, while
                // insertSingleHospitalDetails reads the Region_* getters instead.
                values.put("Hospital_Region_Code", hospitalModel.getHospital_Region_Code());
                values.put("Hospital_Region_Name", hospitalModel.getHospital_Region_Name());
                values.put("Hospital_Code", hospitalModel.getHospital_Id());
                values.put("Hospital_Name", hospitalModel.getHospital_Name());
                values.put("Visit_Mode", hospitalModel.getVisit_Mode());
                values.put("Visit_Time", hospitalModel.getVisit_Time());
                values.put("Remarks", hospitalModel.getRemarks());
                values.put("Latitude", hospitalModel.getLatitude());
                values.put("Longitude", hospitalModel.getLongitude());
                values.put("Hospital_Visit_Code", hospitalModel.getHospital_Visit_Code());
                values.put("DCR_Actual_Date", hospitalModel.getDCR_Actual_Date());
                // Timestamps are taken again for each row, so rows in a long list can carry
                // slightly different times.
                values.put("Created_Date_Time", DateHelper.getCurrentDateAndTime24Hrs());
                values.put("Updated_Date_Time", DateHelper.getCurrentDateAndTime24Hrs());
                values.put("Updated_TimeZone", DateHelper.getTimeZone("GMT"));
                values.put("Updated_OffSet", DateHelper.getOffSet());
                values.put("UTC_DateTime", DateHelper.getTimeZone("UTC"));
                database.insert("tran_dcr_hospital_visit", null, values);
            }

        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Inserts or updates a single visit, chosen by the model's Visit_Id, and reports the outcome
     * through insertUpdateDeleteDCRChemistCB rather than a return value.
     */
    public void insertSingleHospitalDetails(HospitalModel model){
        DBConnectionOpen();
        HospitalModel hosMasterResult = new HospitalModel();
        try{
            ContentValues values = new ContentValues();
            values.clear();
            values.put("DCR_Id", model.getDCR_Id());
            values.put("DCR_Code", model.getDCR_Code());
            // getHospitalDetailsFromCursor fills Region_Code and Region_Name from the
            // Hospital_Region_* columns, so a model that was read from this table keeps its region
            // when it is written back here.
            values.put("Hospital_Region_Code", model.getRegion_Code());
            values.put("Hospital_Region_Name", model.getRegion_Name());
            values.put("Hospital_Code", model.getHospital_Id());
            values.put("Hospital_Name", model.getHospital_Name());
            values.put("Visit_Mode", model.getVisit_Mode());
            values.put("Visit_Time", model.getVisit_Time());
            values.put("Remarks", model.getRemarks());
            values.put("Latitude", model.getLatitude());
            values.put("Longitude", model.getLongitude());
            values.put("Hospital_Visit_Code", model.getHospital_Visit_Code());
            values.put("DCR_Actual_Date", model.getDCR_Actual_Date());
            values.put("Created_Date_Time", DateHelper.getCurrentDateAndTime24Hrs());
            values.put("Updated_Date_Time", DateHelper.getCurrentDateAndTime24Hrs());
            values.put("Updated_TimeZone", DateHelper.getTimeZone("GMT"));
            values.put("Updated_OffSet", DateHelper.getOffSet());
            values.put("UTC_DateTime", DateHelper.getTimeZone("UTC"));

            // New visits are inserted and report their row id; existing ones are updated and report 0
            long rowId = 0;
            // Visit_Id comes from the Hos_Visit_Id column when a model is read back, so 0 marks a
            // model that has never been stored.
            if (model.getVisit_Id()==0) {
                database.insert("tran_dcr_hospital_visit", null, values);
                // The id is read back through DatabaseHandler after the insert, and it is cast to
                // int when it is reported.
                rowId = dbHandler.getLastInsertRowId("tran_dcr_hospital_visit");
            } else {
                // The update rewrites every column listed above, including Created_Date_Time, so
                // an updated row takes the current time as its creation time.
                database.update("tran_dcr_hospital_visit", values, "Hos_Visit_Id=" + model.getVisit_Id(), null);
            }

            // This success callback fires even if the update matched no row; in that case it
            // reports 0.
            insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistSuccessCB((int) rowId);
        }catch(Exception e){
            // Any exception during the insert or update is reported through the failure callback
            // with its message.
            insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistFailureCB(e.getMessage());
        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Deleting hospital with specific Id
     */
    public void deleteCustomerWith(int dcrId) {
        // Removes every visit row for the DCR from the visit table only; the related detail,
        // accompanist, follow-up, attachment and contact tables are left as they are.
        try {
            DBConnectionOpen();
            database.execSQL("Delete From " + " tran_dcr_hospital_visit" + "  where DCR_Id='" + dcrId + "'");

        } catch (Exception e) {
            // Failures are only logged, and the connection is still closed in the finally block.
            Log.d("parm updateDAQuery", e.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads customers of one entity type for a date from the hourly report table and maps them as
     * hospitals; on any error it returns the list built so far, which is usually empty.
     */
    public List<HospitalModel> getHourlyReportsHospital(String actualDcrDate,String substr) {
        List<HospitalModel> hospitalModelList = new ArrayList<HospitalModel>();
        try {
            DBConnectionOpen();
            String selectQuery = "select * FROM tran_hourly_report_customers where DCR_Actual_Date = ? AND Customer_Entity_Type = ?" ;

            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(actualDcrDate), String.valueOf(substr)});
            hospitalModelList=getHourlyReportsStockistList(cursor);
            cursor.close();
        } catch (Throwable t) {
            }
        DBConnectionClose();
        return hospitalModelList;
    }

    //-------------------------------------Hourly Reports Stockist--------------------------------------//
    public List<HospitalModel> getHourlyReportsStockistList(Cursor cursor) {
        List<HospitalModel> hospitalModelList = new ArrayList<HospitalModel>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();
            do {
                HospitalModel hospitalModel = new HospitalModel();
                hospitalModel.setHospital_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
                hospitalModel.setHospital_Id(cursor.getInt(cursor.getColumnIndex("Customer_Code")));
                hospitalModel.setHospital_Region_Code(cursor.getString(cursor.getColumnIndex("Customer_Region_Code")));
                hospitalModel.setVisit_Time(cursor.getString(cursor.getColumnIndex("Visit_Time")));
                hospitalModel.setVisit_Mode(cursor.getString(cursor.getColumnIndex("Visit_Mode")));
                hospitalModel.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                hospitalModel.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                hospitalModel.setHospital_Region_Name(cursor.getString(cursor.getColumnIndex("Customer_Region_Name")));
                hospitalModel.setDCR_Id(PreferenceUtils.getDCRId(mcontext));
                hospitalModelList.add(hospitalModel);
            }
            while (cursor.moveToNext());
        }
        return hospitalModelList;
    }

    /**
     * A visitId of 0 removes all visits of the DCR together with their rows in five related
     * tables; any other visitId limits every delete to that single Hos_Visit_Id.
     */
    public void deleteHospitalVisitsAndReferenceData(int dcrId, int visitId) {
        DBConnectionOpen();

        String deleteTranHospitalVisit = "";
        String deleteTranHospitalDetailedDetails = "";
        String deleteTranHospitalAccompanist = "";
        String deleteTranHospitalFollowUps = "";
        String deleteTranHospitalAttachment = "";
        String deleteTranContactDetails = "";

        if (visitId == 0) {
            deleteTranHospitalVisit = "DELETE FROM tran_dcr_hospital_visit WHERE DCR_Id=" + dcrId;

            deleteTranHospitalDetailedDetails = "DELETE FROM tran_dcr_Hospital_Detailed_Details"
                    + " WHERE DCR_Id=" + dcrId;

            deleteTranHospitalAccompanist = "DELETE FROM tran_dcr_Hospital_Accompanist"
                    + " WHERE DCR_Id=" + dcrId;

            deleteTranHospitalFollowUps = "DELETE FROM tran_dcr_Hospital_Follow_Ups"
                    + " WHERE DCR_Id=" + dcrId;

            // In the whole-DCR case, attachment rows are deleted only when both Blob_Url and
            // Hospital_Visit_Code are non-empty. A row with an empty or NULL Blob_Url survives,
            // because in SQL both '' <> '' and NULL <> '' fail the condition; the per-visit delete
            // has no such filter.
            deleteTranHospitalAttachment = "DELETE FROM tran_dcr_Hospital_Attachment"
                    + " WHERE DCR_Id=" + dcrId + " AND Blob_Url <> ''"
                    + " AND Hospital_Visit_Code <>'' ";

            deleteTranContactDetails = "DELETE FROM tran_dcr_Hospital_Contact_Details"
                    + " WHERE DCR_Id=" + dcrId;
        } else {
            deleteTranHospitalVisit = "DELETE FROM tran_dcr_hospital_visit"
                    + " WHERE DCR_Id=" + dcrId
                    + " AND Hos_Visit_Id =" + visitId;

            deleteTranHospitalDetailedDetails = "DELETE FROM tran_dcr_Hospital_Detailed_Details"
                    + " WHERE DCR_Id=" + dcrId
                    + " AND Hos_Visit_Id =" + visitId;

            deleteTranHospitalAccompanist = "DELETE FROM tran_dcr_Hospital_Accompanist"
                    + " WHERE DCR_Id=" + dcrId
                    + " AND Hos_Visit_Id =" + visitId;

            deleteTranHospitalFollowUps = "DELETE FROM tran_dcr_Hospital_Follow_Ups"
                    + " WHERE DCR_Id=" + dcrId
                    + " AND Hos_Visit_Id =" + visitId;

            deleteTranHospitalAttachment = "DELETE FROM tran_dcr_Hospital_Attachment"
                    + " WHERE DCR_Id=" + dcrId
                    + " AND Hos_Visit_Id =" + visitId;

            deleteTranContactDetails = "DELETE FROM tran_dcr_Hospital_Contact_Details"
                    + " WHERE DCR_Id=" + dcrId
                    + " AND Hos_Visit_Id =" + visitId;
        }

        // The statements run in order without a transaction, so if one throws, the earlier deletes
        // stay, the later ones are skipped, and the exception propagates after the finally block.
        try {
            database.execSQL(deleteTranHospitalVisit);
            database.execSQL(deleteTranHospitalDetailedDetails);
            database.execSQL(deleteTranHospitalAccompanist);
            database.execSQL(deleteTranHospitalFollowUps);
            database.execSQL(deleteTranHospitalAttachment);
            database.execSQL(deleteTranContactDetails);

        } finally {
            DBConnectionClose();
            // This runs in finally, so the samples for the same dcrId and visitId are deleted even
            // when one of the deletes above throws; it runs after this repository's connection has
            // been closed.
            DCRHospitalSampleRepository hospitalSampleRepository = new DCRHospitalSampleRepository(mcontext);
            hospitalSampleRepository.deleteChemistSamples(dcrId, visitId, true);
        }
    }

    /**
     * Inserts API visits under the local DCR_Id that matches each model's DCR_Code. Models with no
     * matching unapproved DCR are skipped, and nothing here removes existing rows for the same DCR
     * first.
     */
    public void UpdateDCRHospitalVisitDataFromAPI(List<HospitalModel> list)
    {
        try
        {
            DBConnectionOpen();
            ContentValues values;
            for (HospitalModel ic : list)
            {
                // This lookup uses the connection opened above; a result of -1 means no DCR with
                // flag 1 and status 0 or 3 exists for the code.
                int DCRId = GetDCRIdForUnapproveDCRInsert(ic.getDCR_Code(), 1);
                if (DCRId > -1)
                {
                    values = new ContentValues();
                    values.clear();
                    values.put("DCR_Id", DCRId);
                    values.put("DCR_Code", ic.getDCR_Code());
                    values.put("Hospital_Region_Code", ic.getHospital_Region_Code());
                    values.put("Hospital_Region_Name", ic.getHospital_Region_Name());
                    values.put("Hospital_Code", ic.getHospital_Id());
                    values.put("Hospital_Name", ic.getHospital_Name());
                    values.put("Visit_Mode", ic.getVisit_Mode());
                    values.put("Visit_Time", ic.getVisit_Time());
                    values.put("Remarks", ic.getRemarks());
                    values.put("Latitude", ic.getLatitude());
                    values.put("Longitude", ic.getLongitude());
                    values.put("Hospital_Visit_Code", ic.getHospital_Visit_Code());
                    values.put("DCR_Actual_Date", ic.getDCR_Actual_Date());
                    values.put("Created_Date_Time", DateHelper.getCurrentDateAndTime24Hrs());
                    values.put("Updated_Date_Time", DateHelper.getCurrentDateAndTime24Hrs());
                    values.put("Updated_TimeZone", DateHelper.getTimeZone("GMT"));
                    values.put("Updated_OffSet", DateHelper.getOffSet());
                    values.put("UTC_DateTime", DateHelper.getTimeZone("UTC"));
                    database.insert("tran_dcr_hospital_visit", null, values);
                }
            }
        }
        finally
        {
            DBConnectionClose();
        }
    }

    /**
     * Returns the DCR_Id of the first tran_DCR_Master row that matches the code, the flag and
     * status 0 or 3, or -1 when none matches or the query fails. The caller must already have
     * opened the database, because this method does not open it.
     */
    public int GetDCRIdForUnapproveDCRInsert(String strDCRCode, int Flag)
    {
        int DCRID = -1;


        try
        {
            String selectQuery = "SELECT DCR_Id FROM tran_DCR_Master WHERE DCR_Code= ? AND Flag = " + Flag + " AND DCR_Status IN(0,3)";

            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(strDCRCode)});
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();

                DCRID = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
            }

            cursor.close();
        }
        catch (Throwable t)
        {
        }

        return DCRID;
    }

    /**
     * Retrive hospital information with specific DCR_Id
     */
    public List<HospitalModel> getHospitalDetailsWith(int dcrId) {
        // Returns an empty list when the DCR has no visits or the query fails.
        List<HospitalModel> hospitalList = new ArrayList<>();
        Cursor cursor;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery("Select * from tran_dcr_hospital_visit" +
                    " where DCR_Id ='" + dcrId + "'", null);
            // The count check is required because getHospitalDetailsFromCursor reads the first row
            // without testing it.
            if (cursor != null && cursor.getCount() > 0)
                hospitalList = getHospitalDetailsFromCursor(cursor);
            if (cursor != null)
                cursor.close();

        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
        return hospitalList;
    }

    /**
     * Joins visits to their DCR master rows and keeps only masters with Flag 1 whose
     * DCR_Actual_Date equals the given date; the date is bound as a parameter.
     */
    public List<HospitalModel> getHospitalDetailsWithDate(String actualDate) {
        List<HospitalModel> hospitalList = new ArrayList<>();
        Cursor cursor;
        try {
            DBConnectionOpen();
            String selectQuery = "SELECT * " +
                    "FROM tran_dcr_hospital_visit CDV " +
                    "INNER JOIN tran_DCR_Master AS tran_DCR_Master " +
                    "ON tran_DCR_Master.DCR_Id = CDV.DCR_Id " +
                    "WHERE tran_DCR_Master.DCR_Actual_Date = ? " +
                    "AND tran_DCR_Master.Flag = 1";
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(actualDate)});
            if (cursor != null && cursor.getCount() > 0)
                hospitalList = getHospitalDetailsFromCursor(cursor);
            if (cursor != null)
                cursor.close();

        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
        return hospitalList;
    }
    /**
     * Retrive hospital information with specific DCRId and HosVisitId
     */
    public List<HospitalModel> getHospitalDetailsWith(int dcrId, int visitId) {
        List<HospitalModel> hospitalList = new ArrayList<>();
        Cursor cursor;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery("Select * from tran_dcr_hospital_visit" +
                    " where DCR_Id ='" + dcrId + "' And Hos_Visit_Id='" + visitId + "'", null);
            if (cursor != null && cursor.getCount() > 0)
                hospitalList = getHospitalDetailsFromCursor(cursor);

        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
        return hospitalList;
    }


    //************Return 0 if no hospitals************
    public int getHospitalVisitId(int dcrID, int hospitalCode) {
        // Maps every matching row but uses only the first row's Visit_Id, so if one hospital
        // appears more than once on the DCR, the earliest row returned wins.
        List<HospitalModel> hospitalList = new ArrayList<>();
        Cursor cursor;
        // A result of 0, which also covers query errors, matches the test
        // insertSingleHospitalDetails uses to decide on an insert instead of an update.
        int hosVisitId = 0;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery("Select * from tran_dcr_hospital_visit" +
                    " where DCR_Id ='" + dcrID + "' And Hospital_Code='" + hospitalCode + "'", null);
            if (cursor != null && cursor.getCount() > 0)
                hosVisitId = getHospitalDetailsFromCursor(cursor).get(0).getVisit_Id();
            if (cursor != null)
                cursor.close();

        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
        return hosVisitId;
    }

    /**
     * Retrive hospital list
     */
    private List<HospitalModel> getHospitalDetailsFromCursor(Cursor cursor) {
        List<HospitalModel> hospitalList = new ArrayList<>();
        cursor.moveToFirst();
        do {
            HospitalModel hospitalModel = new HospitalModel();
            hospitalModel.setHospital_Name(cursor.getString(cursor.getColumnIndex("Hospital_Name")));
            hospitalModel.setHospital_Id(cursor.getInt(cursor.getColumnIndex("Hospital_Code")));
            hospitalModel.setDCR_Id(cursor.getInt(cursor.getColumnIndex("DCR_Id")));
            hospitalModel.setVisit_Id(cursor.getInt(cursor.getColumnIndex("Hos_Visit_Id")));
            // The region columns are copied into both the Region_* and the Hospital_Region_*
            // fields, so both insert paths find them.
            hospitalModel.setRegion_Code(cursor.getString(cursor.getColumnIndex("Hospital_Region_Code")));
            hospitalModel.setRegion_Name(cursor.getString(cursor.getColumnIndex("Hospital_Region_Name")));
            hospitalModel.setHospital_Region_Name(cursor.getString(cursor.getColumnIndex("Hospital_Region_Name")));
            hospitalModel.setHospital_Region_Code(cursor.getString(cursor.getColumnIndex("Hospital_Region_Code")));
            hospitalModel.setVisit_Mode(cursor.getString(cursor.getColumnIndex("Visit_Mode")));
            hospitalModel.setVisit_Time(cursor.getString(cursor.getColumnIndex("Visit_Time")));
            hospitalModel.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
            hospitalModel.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
            hospitalModel.setUpdated_Date_Time(cursor.getString(cursor.getColumnIndex("Updated_Date_Time")));
            hospitalModel.setUpdated_OffSet(cursor.getString(cursor.getColumnIndex("Updated_OffSet")));
            hospitalModel.setUpdated_TimeZone(cursor.getString(cursor.getColumnIndex("Updated_TimeZone")));
            hospitalModel.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
            // These four values are taken at read time from DateHelper and are not the stored
            // columns; a row created yesterday comes back with today's Created_DateTime.
            hospitalModel.setUTC_DateTime(DateHelper.getTimeZone("UTC"));
            hospitalModel.setEntered_TimeZone(DateHelper.getTimeZone("GMT"));
            hospitalModel.setEntered_OffSet(DateHelper.getOffSet());
            hospitalModel.setCreated_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
            hospitalList.add(hospitalModel);
        } while (cursor.moveToNext());
        return hospitalList;
    }

    /**
     * Checks connectivity first, then queues an asynchronous Retrofit call, so results reach
     * getHospitalDetails later on the callback. The fetched list is passed on without being
     * written to the database.
     */
    public void GetDCRHospitalVisitFromAPIV59(DCRParameterV59 parameterV59) {
        if (NetworkUtils.isNetworkAvailable(mcontext)){

            RetrofitAPIBuilder.getInstance().create(HospitalDayService.class)
                    .getHospitalDetails(parameterV59)
                    .enqueue(new Callback<APIResponse<HospitalModel>>() {
                        @Override
                        public void onResponse(Call<APIResponse<HospitalModel>> call, Response<APIResponse<HospitalModel>> response) {
                            final APIResponse<HospitalModel> apiResponse = response.body();
                            if (apiResponse != null) {
                                // Only status 1 counts as success. For example, status 0 with
                                // message "x" is reported as "status - 0, Message : x".
                                if (apiResponse.getStatus() == 1) {
                                    List<HospitalModel> hospitalList;
                                    hospitalList = apiResponse.getResult();
                                    // The single-model argument is always null here; the visits
                                    // arrive in the list.
                                    getHospitalDetails.GetHospitalSuccess(null, hospitalList);
                                } else {
                                    getHospitalDetails.GetHospitalFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                                }
                            } else {
                                // Retrofit gives a null body for unsuccessful HTTP responses, so
                                // those responses end here as well.
                                getHospitalDetails.GetHospitalFailure("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<HospitalModel>> call, Throwable t) {
                            getHospitalDetails.GetHospitalFailure("onFailure :" + t.getMessage());
                        }
                    });
        } else {
            // Without network, the failure is reported synchronously, before this method returns.
            getHospitalDetails.GetHospitalFailure("No Network");
        }
    }

    /**
     * [Get Hospital Visit Data Based On Date from Dcr master tables or API]
     *
     * @param userCode
     * @param fromDate - (yyyy-MM-dd)
     * @param flag - 0 - DB, otherwise API
     */
    public void getDCRHospitalVisitDataBasedOnDate(String userCode, String fromDate, int flag) {
        if(flag==0) {

            String GET_DOCTOR_VISIT_DETAILS = "SELECT * " +
                    "FROM tran_dcr_hospital_visit CDV " +
                    "INNER JOIN tran_DCR_Master AS tran_DCR_Master " +
                    "ON tran_DCR_Master.DCR_Id = CDV.DCR_Id " +
                    "WHERE tran_DCR_Master.DCR_Actual_Date = ? " +
                    "AND tran_DCR_Master.Flag = 1";

            // This stays null when the date has no visits, so the success callback then receives
            // null and not an empty list.
            List<HospitalModel> hospitalList = null;
            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(GET_DOCTOR_VISIT_DETAILS, new String[]{String.valueOf(fromDate)});
                if (cursor != null && cursor.getCount() > 0) {
                    hospitalList = getHospitalDetailsFromCursor(cursor);
                }
                if (cursor != null)
                    cursor.close();
                // Because this call sits inside the try block, an exception thrown by the listener
                // itself is caught below and reported again as "No records found".
                getHospitalDetails.GetHospitalSuccess(null, hospitalList);

            } catch (Throwable t) {
                getHospitalDetails.GetHospitalFailure("No records found");
            } finally {
                DBConnectionClose();
            }

        } else {
            // The API branch sends the same date as both start and end so that it covers a single
            // day, asks for all statuses with flag "F", and takes the company code from
            // preferences.
            DCRParameterV59 parameterV59 = new DCRParameterV59();

            parameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(mcontext));
            parameterV59.setUserCode(userCode);
            parameterV59.setStartDate(fromDate);
            parameterV59.setEndDate(fromDate);
            parameterV59.setDCRStatus("ALL");
            parameterV59.setFlag("F");
            GetDCRHospitalVisitFromAPIV59(parameterV59);
        }
    }


    public void setGetHospitalDetails(GetHospitalDetails getHospitalDetails) {
        this.getHospitalDetails = getHospitalDetails;
    }

    public void setGetDCRChemistSampleDetails(GetDCRChemistDaySampleDetails getDCRChemistSampleDetails) {
        this.sampleDetails = getDCRChemistSampleDetails;
    }

    public void setInsertUpdateDeleteCB(InsertUpdateDeleteDCRChemistCB cb) {
        this.insertUpdateDeleteDCRChemistCB = cb;
    }

    /**
     * Callback contract for sample product results; this class only stores the instance given to
     * its setter.
     */
    public interface GetDCRChemistDaySampleDetails {
        void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts>
                                                          dcrChemistSampleProductsList);

        void GetDCRChemistDaySampleDetailsFailure(String msg);
    }

    /**
     * Callback contract for visit lists; every success call in this class passes null as the
     * single model.
     */
    public interface GetHospitalDetails {
        void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> hospitalModelList);

        void GetHospitalFailure(String msg);
    }

    /**
     * Callback contract for insertSingleHospitalDetails; it receives the new row id for inserts
     * and 0 for updates.
     */
    public interface InsertUpdateDeleteDCRChemistCB {
        void getInsertUpdateDeleteDCRChemistSuccessCB(int rowId);

        void getInsertUpdateDeleteDCRChemistFailureCB(String msg);
    }
}

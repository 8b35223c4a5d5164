package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRDoctorVisitRepository {
    private DatabaseHandler dbHandler = null;
    private Context mcontext;
    private GetDCRDoctorVisitCB getDCRDoctorVisitCB;
    private InsertUpdateDeleteDCRDoctorVisitCB insertUpdateDeleteDCRDoctorVisitCB;

    private SQLiteDatabase database = null;

    /**
     * Visit_Id -1 means insert a new row. Any other value updates the row with that Visit_Id. The
     * result is reported through insertUpdateDeleteDCRDoctorVisitCB, which is called without a
     * null check, so it must be set before this runs.
     */
    public void InsertDCRDoctorVisitData(DCRDoctorVisit dcrDoctorVisit, boolean ischeckGeofencing) {
        int Visit_Id = dcrDoctorVisit.getVisit_Id();
        ContentValues cv = new ContentValues();

        // Speciality and category come from the customer data when the visit has no visit code.
        CustomerRepository customerRepository = new CustomerRepository(mcontext);
        // Speciality and category come from the customer lookup only when the region code and
        // doctor code are set and the visit code is empty. If the lookup returns null, the three
        // columns are left out of cv. An insert then gets the column defaults, and an update keeps
        // the stored values.
        if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Region_Code()) &&
                !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) &&
                TextUtils.isEmpty(dcrDoctorVisit.getDCR_Visit_Code())) {

            Customer customer = customerRepository.getDoctorsCategoryData(dcrDoctorVisit.getDoctor_Region_Code(), dcrDoctorVisit.getDoctor_Code());
            if (customer != null) {
                cv.put("Speciality_Name", customer.getSpeciality_Name());
                cv.put("Category_Code", customer.getCategory_Code());
                cv.put("Category_Name", customer.getCategory_Name());
            }
        } else {
            cv.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
            cv.put("Category_Code", dcrDoctorVisit.getCategory_Code());
            cv.put("Category_Name", dcrDoctorVisit.getCategory_Name());
        }

        cv.put("Doctor_Id", dcrDoctorVisit.getDoctor_Id());
        cv.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
        cv.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
        cv.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
        cv.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
        cv.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
        cv.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
        cv.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
        cv.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
        cv.put("Remarks", dcrDoctorVisit.getRemarks());
        cv.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
        cv.put("Lattitude", dcrDoctorVisit.getLattitude());
        cv.put("Longitude", dcrDoctorVisit.getLongitude());
        cv.put("DCR_Id", dcrDoctorVisit.getDCR_Id());
        cv.put("Doctor_Region_Name", dcrDoctorVisit.getRegion_Name());
        cv.put("Line_Of_Buisiness", dcrDoctorVisit.getLine_Of_Business());
        cv.put("Business_Status_ID", dcrDoctorVisit.getBusiness_Status_Id());
        cv.put("Call_Objective_ID", dcrDoctorVisit.getCall_Objective_ID());

        cv.put("Business_Status_Name", dcrDoctorVisit.getStatus_Name());
        cv.put("Call_Objective_Name", dcrDoctorVisit.getCall_Objective_Name());
        cv.put("Campaign_Code", dcrDoctorVisit.getCampaign_Code());
        cv.put("Sample_Check_Box", dcrDoctorVisit.getSampleChecked());
        cv.put("Detailed_Check_Box", dcrDoctorVisit.getDetailedChecked());
        cv.put("No_Chemist_Check_Box", dcrDoctorVisit.getNoChemistChecked());
        cv.put("Chemist_Visit_Without_RCPA", dcrDoctorVisit.getChemistRCPAChecked());
        cv.put("POB_Check_Box", dcrDoctorVisit.getPOBChecked());

        cv.put("Visit_Type", dcrDoctorVisit.getVisit_Type());
        cv.put("Visit_Type_Name", dcrDoctorVisit.getVisit_Type_Name());
        cv.put("Mode_Type", dcrDoctorVisit.getMode_Type());
        cv.put("Mode_Value", dcrDoctorVisit.getMode_Value());
        cv.put("Reason_Not_Met", dcrDoctorVisit.getReason_Not_Met());
        cv.put("Reason_Id", dcrDoctorVisit.getReason_Id());
        cv.put("Is_Call_Average", dcrDoctorVisit.getIs_Call_Average());
        cv.put("Is_Coverage", dcrDoctorVisit.getIs_Coverage());
        // Location_Mode comes from preferences, not from the visit object.
        cv.put("Location_Mode", PreferenceUtils.getLocationMode(mcontext));
        // Is_Valid_Visit is reset to 0 on every insert and every update.
        cv.put("Is_Valid_Visit", 0);

        // Without geofencing, these three columns are not written. An update then keeps whatever
        // deviation remarks and distance were stored before.
        if (ischeckGeofencing) {
            cv.put("Geo_Fencing_Deviation_Remarks", PreferenceUtils.getCustomerRemarks(mcontext));
            cv.put("Km_In_Deviation", PreferenceUtils.getCustomerDistance(mcontext));
            cv.put("Page_source", "DCR");
        }
        boolean isExists = false;
        try {
            if (Visit_Id == -1) {

                // Punch columns are written only on the insert path and only when a met start time
                // is present. An update never touches them, so punch data stored at insert time
                // survives later edits.
                if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_StartTime())) {
                    cv.put("PunchStartTime", dcrDoctorVisit.getCustomer_Met_StartTime());
                    cv.put("PunchEndTime", dcrDoctorVisit.getCustomer_Met_EndTime());
                    cv.put("PunchStatus", dcrDoctorVisit.getPunch_Status());
                    cv.put("PunchOffSet", dcrDoctorVisit.getPunch_OffSet());
                    cv.put("PunchTimeZone", dcrDoctorVisit.getPunch_TimeZone());
                    cv.put("PunchUTCZone", dcrDoctorVisit.getUTC_DateTime());
                    cv.put("IsDigital_Signature_Submitted", dcrDoctorVisit.getIsDigital_Signature_Submitted());
                }

                // Insert the data.

                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code())
                        && checkDoctorExists(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"),
                        dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code())) {
                    // A visit with an empty doctor code skips the duplicate check and is always
                    // inserted. A visit with a doctor code counts as a duplicate if the same
                    // doctor code and region code already exist under a DCR master with Flag 1 on
                    // the DCR date taken from preferences.
                    isExists = true;
                } else {
                    isExists = false;
                }
                // checkDoctorExists opens and closes the connection itself in its finally block,
                // so the connection for the insert is opened only after that check has returned.
                DBConnectionOpen();
                if (!isExists) {
                    database.insert("tran_DCR_Doctor_visit",
                            null, cv);
                    // Visit_Id is replaced by the new row id, and that is the id passed to the
                    // success callback.
                    Visit_Id = dbHandler
                            .getLastInsertRowId("tran_DCR_Doctor_visit");
                }


                // The business status is written even when the insert was skipped as a duplicate.
                // It is written only when both the doctor code and the status name are non-empty.
                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code())
                        && !TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name())) {
                    ActivityRepository activityRepository = new ActivityRepository(mcontext);
                    activityRepository.deleteAndInsertBusinessStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"),
                            dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(),
                            1, null, dcrDoctorVisit.getStatus_Name(), dcrDoctorVisit.getBusiness_Status_Id(),"");
                }
                // The success callback fires only for a real insert. A duplicate gets no callback,
                // only the toast raised in the finally block.
                if(!isExists)
                insertUpdateDeleteDCRDoctorVisitCB
                        .getInsertUpdateDeleteDCRDoctorVisitSuccessCB(Visit_Id);


            } else {

                // Update the data against Visit_Id.
                database
                        .update("tran_DCR_Doctor_visit",
                                cv,
                                "Visit_Id"
                                        + "=" + Visit_Id, null);

                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code())
                        && !TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name())) {
                    ActivityRepository activityRepository = new ActivityRepository(mcontext);
                    activityRepository
                            .deleteAndInsertBusinessStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"),
                                    dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(),
                                    1, null, dcrDoctorVisit.getStatus_Name(), dcrDoctorVisit.getBusiness_Status_Id(),"");
                }
                insertUpdateDeleteDCRDoctorVisitCB
                        .getInsertUpdateDeleteDCRDoctorVisitSuccessCB(Visit_Id);

            }
        } catch (Throwable t) {
            // Any Throwable from either path is reported here with its message, which may be null.
            insertUpdateDeleteDCRDoctorVisitCB
                    .getInsertUpdateDeleteDCRDoctorVisitFailureCB(t.getMessage());

        } finally {
            // Because this runs in finally, the duplicate toast still shows if an exception was
            // thrown after the duplicate check had set isExists.
            if(isExists) {
                Toast.makeText(mcontext, "Already data inserted for this doctor, cannot insert the data for same doctor", Toast.LENGTH_SHORT).show();
            }
            DBConnectionClose();

        }

    }

    /**
     * An empty tracker table gives an empty list, not null.
     */
    public List<DCRDoctorVisit> GetDoctorVisitTrackerDetails() {

        List<DCRDoctorVisit> listdoctorVisitData = null;
        try {

            DBConnectionOpen();
            String selectQuery = "SELECT Doctor_name, Doctor_Code, Speciality_Name,Category_Code,"
                    + "Lattitude,Longitude, MDL_Number,Doctor_Region_Code,DCR_Actual_Date,"
                    + "Doctor_Visit_Date_Time,Modified_Entity,Location_Mode "
                    + "FROM tran_DCR_Doctor_visit_Tracker ";

            Cursor cursor = database.rawQuery(selectQuery, null);

            listdoctorVisitData = getDoctorVisitTrackerFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return listdoctorVisitData;

    }

    /**
     * This returns only Visit_Id and DCR_Id for visits of the given DCR in the given region. If
     * none match, the list is empty, never null.
     */
    public List<DCRDoctorVisit> getAccompanistDoctorsForDelete(int dcr_Actual_Id, String accCode){
        Cursor cursor = null;
        List<DCRDoctorVisit> listdoctorVisitData = new ArrayList<>();
        try{
            DBConnectionOpen();
            new DeleteDCR(mcontext);
            String selectQuery = "select Visit_Id, DCR_Id from tran_DCR_Doctor_Visit where " +
                    "DCR_Id" + " = " + dcr_Actual_Id + " and " +
                    "Doctor_Region_Code" + " = ?";

            // accCode goes through String.valueOf, so a null code is matched as the literal text
            // "null".
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(accCode)});
            if(cursor!=null && cursor.getCount()>0){
                listdoctorVisitData = getDCRDoctorVisit(cursor);
                cursor.close();

            }

        }finally {
            DBConnectionClose();
        }
        return listdoctorVisitData;
    }

    /**
     * Only visits whose DCR master has Flag 1 and the given actual date count. Any matching row
     * makes this true.
     */
    public boolean checkDoctorExists(String actualDate, String doctorCode, String regionCode) {
        boolean isExist = false;
        try {
            DBConnectionOpen();
            String CHECK_DOCTOR = "select DV.Doctor_Code,DV.Doctor_Region_Code from tran_Dcr_Doctor_visit DV inner join tran_DCR_master MST on MST.DCR_Id = DV.DCR_Id" +
                    " and MST.Flag = 1 where DV.Doctor_Code=? and DV.Doctor_Region_Code=? and MST.DCR_Actual_Date=?";
            Cursor cursor = database.rawQuery(CHECK_DOCTOR, new String[]{String.valueOf(doctorCode),
                    String.valueOf(regionCode), String.valueOf(actualDate)});
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return isExist;
    }

    /**
     * Only Visit_Id and DCR_Id are set; other fields keep their defaults. A null or empty cursor
     * gives an empty list. The caller closes the cursor.
     */
    private List<DCRDoctorVisit> getDCRDoctorVisit(Cursor cursor) {
        List<DCRDoctorVisit> dcrDoctorVisitData = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int COLUMN_NAME_VISIT_ID_COLUMN = cursor
                    .getColumnIndex("Visit_Id");
            int COLUMN_NAME_DCR_ID_COLUMN = cursor
                    .getColumnIndex("DCR_Id");
            do {
                DCRDoctorVisit dcrDoctorVisitDO = new DCRDoctorVisit();
                dcrDoctorVisitDO.setVisit_Id(cursor
                        .getInt(COLUMN_NAME_VISIT_ID_COLUMN));
                dcrDoctorVisitDO.setDCR_Id(cursor
                        .getInt(COLUMN_NAME_DCR_ID_COLUMN));
                dcrDoctorVisitData.add(dcrDoctorVisitDO);

            } while (cursor.moveToNext());

        }
        return dcrDoctorVisitData;
    }

    /**
     * Columns are looked up by name, so the query must select every column read here. The cursor
     * is moved to the first row and is not closed here.
     */
    public List<DCRDoctorVisit> getDoctorVisitTrackerFromCursor(Cursor cursor) {

        List<DCRDoctorVisit> doctorVisitData = new ArrayList<DCRDoctorVisit>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int COLUMN_NAME_MDL_NUMBER_COLUMN = cursor
                    .getColumnIndex("MDL_Number");
            int COLUMN_NAME_DOCTOR_REGION_CODE_COLUMN = cursor
                    .getColumnIndex("Doctor_Region_Code");
            int COLUMN_NAME_DOCTOR_CODE_COLUMN = cursor
                    .getColumnIndex("Doctor_Code");
            int COLUMN_NAME_DOCTOR_NAME_COLUMN = cursor
                    .getColumnIndex("Doctor_name");
            int COLUMN_NAME_SPECIALITY_NAME_COLUMN = cursor
                    .getColumnIndex("Speciality_Name");
            int COLUMN_NAME_CATEGORY_CODE_COLUMN = cursor
                    .getColumnIndex("Category_Code");
            int COLUMN_NAME_DCR_ACTUAL_DATE_COLUMN = cursor
                    .getColumnIndex("DCR_Actual_Date");
            int COLUMN_NAME_DOCTOR_VISIT_DATE_TIME_COLUMN = cursor
                    .getColumnIndex("Doctor_Visit_Date_Time");
            int COLUMN_NAME_LATTITUDE_COLUMN = cursor
                    .getColumnIndex("Lattitude");
            int COLUMN_NAME_LONGITUDE_COLUMN = cursor
                    .getColumnIndex("Longitude");
            int COLUMN_NAME_MODIFIED_ENTITY_COLUMN = cursor
                    .getColumnIndex("Modified_Entity");
            int COLUMN_LOCATION_MODE = cursor
                    .getColumnIndex("Location_Mode");

            do {
                DCRDoctorVisit dcrDoctorVisitDO = new DCRDoctorVisit();
                dcrDoctorVisitDO.setDoctor_Region_Code(cursor
                        .getString(COLUMN_NAME_DOCTOR_REGION_CODE_COLUMN));
                dcrDoctorVisitDO.setDoctor_Code(cursor
                        .getString(COLUMN_NAME_DOCTOR_CODE_COLUMN));
                dcrDoctorVisitDO.setDoctor_Name(cursor
                        .getString(COLUMN_NAME_DOCTOR_NAME_COLUMN));
                dcrDoctorVisitDO.setSpeciality_Name(cursor
                        .getString(COLUMN_NAME_SPECIALITY_NAME_COLUMN));
                dcrDoctorVisitDO.setCategory_Code(cursor
                        .getString(COLUMN_NAME_CATEGORY_CODE_COLUMN));
                dcrDoctorVisitDO.setMDL_Number(cursor
                        .getString(COLUMN_NAME_MDL_NUMBER_COLUMN));
                dcrDoctorVisitDO.setDCR_Actual_Date(cursor
                        .getString(COLUMN_NAME_DCR_ACTUAL_DATE_COLUMN));
                dcrDoctorVisitDO.setDoctor_Visit_Date_Time(cursor
                        .getString(COLUMN_NAME_DOCTOR_VISIT_DATE_TIME_COLUMN));
                dcrDoctorVisitDO.setLattitude(cursor
                        .getString(COLUMN_NAME_LATTITUDE_COLUMN));
                dcrDoctorVisitDO.setLongitude(cursor
                        .getString(COLUMN_NAME_LONGITUDE_COLUMN));
                dcrDoctorVisitDO.setModified_Entity(cursor
                        .getString(COLUMN_NAME_MODIFIED_ENTITY_COLUMN));
                dcrDoctorVisitDO.setLocation_mode(cursor
                        .getString(COLUMN_LOCATION_MODE));
                doctorVisitData.add(dcrDoctorVisitDO);

            } while (cursor.moveToNext());
        }
        return doctorVisitData;
    }

    /**
     * Unlike sendDoctorVisitTracker, the success callback here receives the API status code, not a
     * row id. A response with a null body produces no callback at all.
     */
    public void UploadDoctorVisitTracker(String companyCode, String regionCode, String dcrDate,
                                         List<DCRDoctorVisit> dcrDoctorVisitList) {

        DCRDoctorVisitService dcrDoctorVisitService = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDoctorVisit>> call = dcrDoctorVisitService.InsertDCRDoctorVisitTracker(companyCode, regionCode, dcrDate, dcrDoctorVisitList);

        // The JSON is built from the same list that is sent, so the log shows the uploaded
        // payload.
        String jsonInString = new Gson().toJson(dcrDoctorVisitList);

        Log.d("TrackerJSON", jsonInString);

        call.enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                if (response != null) {
                    APIResponse<DCRDoctorVisit> dcrDoctorVisit = response.body();
                    if (dcrDoctorVisit != null && String.valueOf(dcrDoctorVisit.getStatus()) != null) {
                        int status = dcrDoctorVisit.getStatus();
                        insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitSuccessCB(status);
                    }

                } else
                    insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitFailureCB("ERROR");
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                // Appending "" turns a null message into the text "null" rather than passing null
                // on.
                insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitFailureCB(t.getMessage() + "");
            }
        });

    }

    /**
     * Only the first visit in the list is refreshed from customer data, and it is changed in place
     * in the caller's list. Any exception during that refresh is swallowed, so the upload is still
     * sent.
     */
    public void sendDoctorVisitTracker(String company_code, String region_code, String selectedDate, List<DCRDoctorVisit> dcrdoc) {
        DCRDoctorVisitService service = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        try{
            CustomerRepository customerRepository = new CustomerRepository(mcontext);
            // Refresh speciality and category of the first doctor from the customer data.
            if(dcrdoc!=null && dcrdoc.size()>0) {
                if (!TextUtils.isEmpty(dcrdoc.get(0).getDoctor_Region_Code()) && !TextUtils.isEmpty(dcrdoc.get(0).getDoctor_Code())  ) {
                    Customer customer = customerRepository.getDoctorsCategoryData(dcrdoc.get(0).getDoctor_Region_Code(), dcrdoc.get(0).getDoctor_Code());
                    if(customer!=null) {
                        dcrdoc.get(0).setSpeciality_Name(customer.getSpeciality_Name());
                        dcrdoc.get(0).setCategory_Name(customer.getCategory_Name());
                        dcrdoc.get(0).setCategory_Code(customer.getCategory_Code());
                    }
                } }
        }catch (Exception e){

        }
        Call<APIResponse<DCRDoctorVisit>> call = service.InsertDCRDoctorVisitTracker(company_code, region_code, selectedDate, dcrdoc);
        call.enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                if (response != null) {
                    APIResponse<DCRDoctorVisit> dcrDoctorVisit = response.body();
                    if (dcrDoctorVisit != null && String.valueOf(dcrDoctorVisit.getStatus()) != null) {
                        // The success callback receives the result list from the response body. A
                        // response whose body is null reaches neither callback.
                        getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctorVisit.getResult());
                    }
                } else
                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("Something went wrong, Please try again later.");
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("Something went wrong, Please try again later.");
            }
        });
    }

    /*
	 * Delete the doctor Visit tracker data.
	 */
    public void DeleteDoctorVisitTracker() {
        try {
            DBConnectionOpen();
            // An empty where clause deletes every tracker row.
            database.delete(
                    "tran_DCR_Doctor_visit_Tracker",
                    "", null);

        } finally {
            DBConnectionClose();

        }

    }

    /**
     * Get no.of doctor visit tracker data count.
     */
    public int getDoctorVisitTrackerCount() {
        int count = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database
                    .rawQuery(
                            " SELECT COUNT(*) AS "
                                    + "doctorVisitCount"
                                    + " FROM "
                                    + "tran_DCR_Doctor_visit_Tracker",
                            null);
            // COUNT(*) always returns one row, so an empty table yields 0.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor
                        .getInt(cursor
                                .getColumnIndex("doctorVisitCount"));
            }
            cursor.close();

        } finally {
            DBConnectionClose();

        }

        return count;
    }

    /**
     * This counts visits of the DCR whose region code is not in the list built by
     * dbHandler.makePlaceholders. No bind arguments are passed to rawQuery.
     */
    public int getDCRAccompanistDoctorCount(int dcrId, List<String> reportingAccompnists) {
        int count = 0;
        try {
            DBConnectionOpen();
            String accomanistCountQuery = " SELECT COUNT(*) AS " + "doctorVisitCount" + " FROM " +
                    "tran_DCR_Doctor_visit" + " WHERE " +
                    "DCR_Id" + " = " + dcrId + "  AND " +
                    "Doctor_Region_Code" + " NOT IN (" +
                    dbHandler.makePlaceholders(reportingAccompnists, true) + ")";
            Cursor cursor = database
                    .rawQuery(accomanistCountQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor
                        .getInt(cursor
                                .getColumnIndex("doctorVisitCount"));
            }
            cursor.close();
            // Returning inside try still runs the finally block, so the connection is closed.
            return count;
        } finally {
            DBConnectionClose();
        }
    }


    public void InsertDoctorVisitTrackerDetails(DCRDoctorVisit dcrDoctorVisit) {


        try {

            DBConnectionOpen();

            ContentValues cv = new ContentValues();

            cv.put("DCR_Id", dcrDoctorVisit.getDCR_Id());
            cv.put("Visit_Id", dcrDoctorVisit.getVisit_Id());
            cv.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
            cv.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
            cv.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
            cv.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
            cv.put("Category_Code", dcrDoctorVisit.getCategory_Code());
            cv.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
            cv.put("Lattitude", dcrDoctorVisit.getLattitude());
            cv.put("Longitude", dcrDoctorVisit.getLongitude());
            cv.put("DCR_Actual_Date", dcrDoctorVisit.getDCR_Actual_Date());
            cv.put("Doctor_Visit_Date_Time",
                    dcrDoctorVisit.getDoctor_Visit_Date_Time());
            cv.put("Modified_Entity", dcrDoctorVisit.getModified_Entity());
            cv.put("IsDigital_Signature_Submitted", dcrDoctorVisit.getIsDigital_Signature_Submitted());

            long doctorVisitTrackerId = database.insert(
                    "tran_DCR_Doctor_visit_Tracker", null,
                    cv);

            // The callback gets the new tracker row id; SQLiteDatabase.insert returns -1 when the
            // insert fails. An id beyond int range makes parseInt throw, and the exception is only
            // printed.
            insertUpdateDeleteDCRDoctorVisitCB
                    .getInsertUpdateDeleteDCRDoctorVisitSuccessCB(Integer
                            .parseInt(String.valueOf(doctorVisitTrackerId)));


        } catch (Exception e) {
            // Errors here are only printed; the failure callback is never called from this method.
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Deletes the tracker entry of a doctor visit.
     */

    public void DeleteDCRDoctorVisitTracker(int Dcr_Id, int doctorVisitId) {
        // Only the tracker row matching both the DCR id and the visit id is removed.
        String deleteQuery = " DELETE FROM "
                + "tran_DCR_Doctor_visit_Tracker"
                + " WHERE " + "DCR_Id"
                + "= " + Dcr_Id + " AND " + "Visit_Id"
                + " = " + doctorVisitId;

        try {
            DBConnectionOpen();
            database.execSQL(deleteQuery);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Every virtual call row for this doctor and region is removed, whatever DCR it belongs to. A
     * null code is matched as the text "null".
     */
    public void DeleteDCRVirtualCallDoctorVisit(String doctorCode, String RegionCode) {
        String deleteQuery = " DELETE FROM "
                + "tran_Virtual_Call_Actual_Doctor"
                + " WHERE " + "Doctor_Code"
                + " = ? AND " + "Doctor_Region_Code"
                + "  = ?";

        try {
            DBConnectionOpen();
            database.execSQL(deleteQuery, new Object[]{String.valueOf(doctorCode), String.valueOf(RegionCode)});
        } finally {
            DBConnectionClose();
        }
    }


}

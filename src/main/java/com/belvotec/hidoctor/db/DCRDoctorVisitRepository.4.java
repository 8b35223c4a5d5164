package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.List;

/**
 * Reads and writes doctor visit rows of a DCR in tran_DCR_Doctor_visit, and blanks visit times in
 * the chemist and hospital visit tables.
 */
public class DCRDoctorVisitRepository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRDoctorVisitRepository.class);
    private Context mcontext;
    private InsertUpdateDeleteDCRDoctorVisitCB insertUpdateDeleteDCRDoctorVisitCB;

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;

    public void clearChemistVisitWorkTime(int dcrId) {
        try {
            DBConnectionOpen();
            // Blanks Visit_Time only for rows of this DCR whose DCR_Code is non-empty; ifnull
            // makes a NULL code count as empty. Errors are logged and swallowed.
            database.execSQL("Update tran_dcr_Chemist_Day_visit set Visit_Time = '' "
                    + "where DCR_Id=" + dcrId + " And  ifnull (DCR_Code,'') <> '' ");

        } catch (Exception dbEx) {
            Log.d("parm updateDAQuery", dbEx.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    public void clearHospitalVisitWorkTime(int dcrId) {
        try {
            DBConnectionOpen();
            // Same rule as the chemist table: only rows of this DCR with a non-empty DCR_Code are
            // blanked, and errors are logged and swallowed.
            database.execSQL("Update tran_dcr_hospital_visit set Visit_Time = '' "
                    + "where DCR_Id=" + dcrId + " And  ifnull (DCR_Code,'') <> '' ");

        } catch (Exception dbEx) {
            Log.d("parm updateDAQuery", dbEx.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    public void updateDigitalSignatureSubmitted(int dcrId, String doctorCode) {
        try {
            DBConnectionOpen();
            // DCR id and doctor code are bound as parameters, so a code containing quotes cannot
            // break the statement.
            database.execSQL("UPDATE tran_DCR_Doctor_visit SET IsDigital_Signature_Submitted =1 WHERE DCR_Id=?"
                    + " And Doctor_Code=?", new Object[]{dcrId, doctorCode});

        } catch (Exception dbEx) {
            Log.d("parm updateDAQuery", dbEx.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Returns 0 when no row matches or the query throws. Only the first matching row is read.
     */
    public int GetDigitalSignStatus(int dcrId, int visitId) {

        DBConnectionOpen();
        String sel = "SELECT IsDigital_Signature_Submitted FROM tran_DCR_Doctor_visit WHERE DCR_Id="
                + dcrId + " AND Visit_Id = " + visitId;
        int status = 0;
        try {
            Cursor cursor = database.rawQuery(sel, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                status = cursor.getInt(cursor.getColumnIndex("IsDigital_Signature_Submitted"));
                cursor.close();
            }
            cursor.close(); // Closing the cursor
        } catch (Throwable exp_fetchDcrId) {
        }
        return status;
    }
    public void UpdateDCRDoctorVisitDataFromAPI(List<DCRDoctorVisit> dcrDoctorVisitList) {
        // There is no catch here: an exception stops the loop and propagates, and rows inserted
        // before it stay. The connection is still closed.
        try {
            DBConnectionOpen();
            for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisitList) {
                int insert = 1;
                // A visit whose DCR_Code resolves to no DCR (-1) is skipped without notice.
                int dcrId = GetDCRIdForUnapproveDCRInsert(dcrDoctorVisit.getDCR_Code(), insert);
                ContentValues cValues = new ContentValues();
                if (dcrId > -1) {
                    cValues.clear();
                    cValues.put("DCR_Id", dcrId);
                    cValues.put("Doctor_Id", dcrDoctorVisit.getDoctor_Id());
                    cValues.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
                    cValues.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
                    cValues.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
                    cValues.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
                    cValues.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
                    // An empty Visit_Time is not written, so the column keeps its default. The
                    // setters change the caller's objects in place.
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                        // Only all upper-case or all lower-case markers are stripped, so "Am"
                        // stays. "09:30 AM" becomes "09:30 ", and the cut below then gives
                        // "09:30".
                        dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("AM", ""));
                        dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("PM", ""));
                        dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("am", ""));
                        dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("pm", ""));
                        if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode()))
                            dcrDoctorVisit.setVisit_Mode(dcrDoctorVisit.getVisit_Mode().replaceAll(" ", ""));
                        String time = dcrDoctorVisit.getVisit_Time();
                        // Keeps the first five characters, hours and minutes: "14:05:59" becomes
                        // "14:05". Strings shorter than five characters are stored as they are.
                        if (!TextUtils.isEmpty(time) && time.length() >= 5) {
                            String hoursWithSeconds = time.substring(0, 5);
                            dcrDoctorVisit.setVisit_Time(hoursWithSeconds);
                        }
                        cValues.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
                    }
                    cValues.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
                    cValues.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
                    cValues.put("Category_Code", dcrDoctorVisit.getCategory_Code());
                    cValues.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
                    cValues.put("Remarks", dcrDoctorVisit.getRemarks());
                    cValues.put("Lattitude", dcrDoctorVisit.getLattitude());
                    cValues.put("Longitude", dcrDoctorVisit.getLongitude());
                    cValues.put("DCR_Code", dcrDoctorVisit.getDCR_Code());
                    cValues.put("DCR_Visit_Code", dcrDoctorVisit.getDCR_Visit_Code());
                    cValues.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
                    cValues.put("Category_Name", dcrDoctorVisit.getCategory_Name());
                    cValues.put("Line_Of_Buisiness", dcrDoctorVisit.getLine_Of_Business());
                    cValues.put("Business_Status_ID", dcrDoctorVisit.getBusiness_Status_Id());
                    cValues.put("Call_Objective_ID", dcrDoctorVisit.getCall_Objective_ID());
                    cValues.put("Business_Status_Name", dcrDoctorVisit.getStatus_Name());
                    cValues.put("Call_Objective_Name", dcrDoctorVisit.getCall_Objective_Name());
                    cValues.put("Geo_Fencing_Deviation_Remarks", dcrDoctorVisit.getGeoFencingRemarks());
                    cValues.put("Km_In_Deviation", dcrDoctorVisit.getKm_In_Deviation());
                    cValues.put("Location_Mode", dcrDoctorVisit.getLocation_mode());
                    cValues.put("Page_source", dcrDoctorVisit.getPageSource());
                    cValues.put("IsDoctorInherit", dcrDoctorVisit.getIsDoctorInherit());
                    cValues.put("Campaign_Code", dcrDoctorVisit.getCampaign_Code());
                    cValues.put("Sample_Check_Box", dcrDoctorVisit.getSampleChecked());
                    cValues.put("Detailed_Check_Box", dcrDoctorVisit.getDetailedChecked());
                    cValues.put("No_Chemist_Check_Box", dcrDoctorVisit.getNoChemistChecked());
                    cValues.put("Chemist_Visit_Without_RCPA", dcrDoctorVisit.getChemistRCPAChecked());
                    cValues.put("POB_Check_Box", dcrDoctorVisit.getPOBChecked());
                    cValues.put("PunchStartTime", dcrDoctorVisit.getCustomer_Met_StartTime());
                    cValues.put("PunchEndTime", dcrDoctorVisit.getCustomer_Met_EndTime());
                    cValues.put("PunchStatus", dcrDoctorVisit.getPunch_Status());
                    cValues.put("PunchOffSet", dcrDoctorVisit.getPunch_OffSet());
                    cValues.put("PunchTimeZone", dcrDoctorVisit.getPunch_TimeZone());
                    cValues.put("PunchUTCZone", dcrDoctorVisit.getUTC_DateTime());
                    // Rows loaded from the server are always marked as signed and as not yet valid
                    // visits.
                    cValues.put("IsDigital_Signature_Submitted", 1);
                    cValues.put("Visit_Type", dcrDoctorVisit.getVisit_Type());
                    cValues.put("Visit_Type_Name", dcrDoctorVisit.getVisit_Type_Name());
                    cValues.put("Mode_Type", dcrDoctorVisit.getMode_Type());
                    cValues.put("Mode_Value", dcrDoctorVisit.getMode_Value());
                    cValues.put("Reason_Not_Met", dcrDoctorVisit.getReason_Not_Met());
                    cValues.put("Reason_Id", dcrDoctorVisit.getReason_Id());
                    cValues.put("Is_Call_Average", dcrDoctorVisit.getIs_Call_Average());
                    cValues.put("Is_Coverage", dcrDoctorVisit.getIs_Coverage());
                    cValues.put("Unique_id", dcrDoctorVisit.getFlexiUniqueId());
                    cValues.put("Is_Valid_Visit", 0);
                    database.insert("tran_DCR_Doctor_visit", null, cValues);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Inserts each visit with its own Visit_Id and no DCR_Id. One ContentValues is cleared per
     * row, so no column carries over between rows.
     */
    public void DoctorVisitInsert(List<DCRDoctorVisit> dcrDoctorVisitList) {
        DBConnectionOpen();
        try {
            ContentValues cValues = new ContentValues();
            for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisitList) {
                cValues.clear();
                cValues.put("Visit_Id", dcrDoctorVisit.getVisit_Id());
                cValues.put("Doctor_Id", dcrDoctorVisit.getDoctor_Id());
                cValues.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
                cValues.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
                cValues.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
                cValues.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
                cValues.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
                cValues.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
                cValues.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
                cValues.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
                cValues.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
                cValues.put("Remarks", dcrDoctorVisit.getRemarks());
                cValues.put("Category_Code", dcrDoctorVisit.getCategory_Code());
                cValues.put("Lattitude", dcrDoctorVisit.getLattitude());
                cValues.put("Longitude", dcrDoctorVisit.getLongitude());
                cValues.put("Is_Valid_Visit", 0);
                database.insert("tran_DCR_Doctor_visit", null, cValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Inserts or updates one doctor visit and reports the result through
     * insertUpdateDeleteDCRDoctorVisitCB. That callback is used without a null check, so it must
     * be set; mcontext supplies preferences and repositories.
     */
    public void InsertDCRDoctorVisitData(DCRDoctorVisit dcrDoctorVisit, boolean geoFencingReq, String TAG) {
        int visitId = dcrDoctorVisit.getVisit_Id();
        ContentValues cValues = new ContentValues();
        CustomerRepository objProductRepository = new CustomerRepository(mcontext);
        if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Region_Code()) && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && TextUtils.isEmpty(dcrDoctorVisit.getDCR_Visit_Code())) {
            // Speciality and category come from the customer master only when both codes are
            // present and there is no DCR_Visit_Code. If no customer is found, the three columns
            // are left out: an insert gets the column defaults and an update keeps the stored
            // values.
            Customer customer = objProductRepository.getDoctorsCategoryData(dcrDoctorVisit.getDoctor_Region_Code(), dcrDoctorVisit.getDoctor_Code());
            if (customer != null) {
                cValues.put("Speciality_Name", customer.getSpeciality_Name());
                cValues.put("Category_Code", customer.getCategory_Code());
                cValues.put("Category_Name", customer.getCategory_Name());
            }
        } else {
            cValues.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
            cValues.put("Category_Code", dcrDoctorVisit.getCategory_Code());
            cValues.put("Category_Name", dcrDoctorVisit.getCategory_Name());
        }
        int dup = 0;
        cValues.put("Doctor_Id", dcrDoctorVisit.getDoctor_Id());
        cValues.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
        cValues.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
        cValues.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
        cValues.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
        cValues.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
        cValues.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
        cValues.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
        cValues.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
        cValues.put("Remarks", dcrDoctorVisit.getRemarks());
        cValues.put("Unique_id", dcrDoctorVisit.getFlexiUniqueId());
        cValues.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
        cValues.put("Lattitude", dcrDoctorVisit.getLattitude());
        cValues.put("Longitude", dcrDoctorVisit.getLongitude());
        cValues.put("DCR_Id", dcrDoctorVisit.getDCR_Id());
        cValues.put("Doctor_Region_Name", dcrDoctorVisit.getRegion_Name());
        cValues.put("Line_Of_Buisiness", dcrDoctorVisit.getLine_Of_Business());
        cValues.put("Business_Status_ID", dcrDoctorVisit.getBusiness_Status_Id());
        cValues.put("Call_Objective_ID", dcrDoctorVisit.getCall_Objective_ID());
        cValues.put("Business_Status_Name", dcrDoctorVisit.getStatus_Name());
        cValues.put("Call_Objective_Name", dcrDoctorVisit.getCall_Objective_Name());
        cValues.put("Campaign_Code", dcrDoctorVisit.getCampaign_Code());
        cValues.put("Sample_Check_Box", dcrDoctorVisit.getSampleChecked());
        cValues.put("Detailed_Check_Box", dcrDoctorVisit.getDetailedChecked());
        cValues.put("No_Chemist_Check_Box", dcrDoctorVisit.getNoChemistChecked());
        cValues.put("Chemist_Visit_Without_RCPA", dcrDoctorVisit.getChemistRCPAChecked());
        cValues.put("POB_Check_Box", dcrDoctorVisit.getPOBChecked());
        cValues.put("Visit_Type", dcrDoctorVisit.getVisit_Type());
        cValues.put("Visit_Type_Name", dcrDoctorVisit.getVisit_Type_Name());
        cValues.put("Mode_Type", dcrDoctorVisit.getMode_Type());
        cValues.put("Mode_Value", dcrDoctorVisit.getMode_Value());
        cValues.put("Reason_Not_Met", dcrDoctorVisit.getReason_Not_Met());
        cValues.put("Reason_Id", dcrDoctorVisit.getReason_Id());
        cValues.put("Is_Call_Average", dcrDoctorVisit.getIs_Call_Average());
        cValues.put("Is_Coverage", dcrDoctorVisit.getIs_Coverage());
        cValues.put("Is_Valid_Visit", 0);
        // Visit_Type 2 always stores "NOT_FOUND" instead of the saved location mode.
        if (dcrDoctorVisit.getVisit_Type() != 2)
            cValues.put("Location_Mode", PreferenceUtils.getLocationMode(mcontext));
        else
            cValues.put("Location_Mode", "NOT_FOUND");
        // Without geo-fencing the deviation columns are omitted, so an update keeps their stored
        // values.
        if (geoFencingReq) {
            cValues.put("Geo_Fencing_Deviation_Remarks", PreferenceUtils.getCustomerRemarks(mcontext));
            cValues.put("Km_In_Deviation", PreferenceUtils.getCustomerDistance(mcontext));
            cValues.put("Page_source", "DCR");
        }
        try {
            // A Visit_Id of -1 marks a new visit, which is inserted unless it is a duplicate. Any
            // other value updates the row with that Visit_Id, using the same column set.
            if (visitId == -1) {
                // Punch columns and signature status are written only on insert, and only when a
                // start time exists. An update never changes them.
                if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_StartTime())) {
                    cValues.put("PunchStartTime", dcrDoctorVisit.getCustomer_Met_StartTime());
                    cValues.put("PunchEndTime", dcrDoctorVisit.getCustomer_Met_EndTime());
                    cValues.put("PunchStatus", dcrDoctorVisit.getPunch_Status());
                    cValues.put("PunchOffSet", dcrDoctorVisit.getPunch_OffSet());
                    cValues.put("PunchTimeZone", dcrDoctorVisit.getPunch_TimeZone());
                    cValues.put("PunchUTCZone", dcrDoctorVisit.getUTC_DateTime());
                    cValues.put("IsDigital_Signature_Submitted", dcrDoctorVisit.getIsDigital_Signature_Submitted());
                }
                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code())) {
                    // The duplicate check matches the DCR date from preferences (converted from
                    // dd-MMM-yyyy), the doctor code and the region code. A match sets dup, which
                    // skips both the insert and the success callback.
                    boolean isDoctorExists = checkDoctorExists(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"), dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code());
                    if (isDoctorExists) {
                        dup = 1;
                        LOG_TRACER.e(TAG, "ON_CREATE", "", "", "Error : reinsert dr entry ", mcontext);
                    }
                }
                // The connection is opened only after the duplicate check has run.
                DBConnectionOpen();
                if (dup == 0) {
                    database.insert("tran_DCR_Doctor_visit", null, cValues);
                    // The new row id becomes the visitId handed to the success callback.
                    visitId = dbHandler.getLastInsertRowId("tran_DCR_Doctor_visit");
                }
                // Business status is rewritten even when the insert was skipped as a duplicate.
                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && !TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name())) {
                    ActivityRepository objActivityRepository = new ActivityRepository(mcontext);
                    objActivityRepository.deleteAndInsertBusinessStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"), dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(), 1, null, dcrDoctorVisit.getStatus_Name(), dcrDoctorVisit.getBusiness_Status_Id(), "");
                }
                if (dup == 0) {
                    insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitSuccessCB(visitId);
                }
            } else {
                DBConnectionOpen();
                database.update("tran_DCR_Doctor_visit", cValues, "Visit_Id=" + visitId, null);
                if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code()) && !TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name())) {
                    ActivityRepository objActivityRepository = new ActivityRepository(mcontext);
                    objActivityRepository.deleteAndInsertBusinessStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mcontext), "dd-MMM-yyyy"), dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(), 1, null, dcrDoctorVisit.getStatus_Name(), dcrDoctorVisit.getBusiness_Status_Id(), "");
                }
                insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitSuccessCB(visitId);
            }
        } catch (Throwable exp_cusDCRDoctorVisitInsert) {
            // Any Throwable goes to the failure callback with its message, including one thrown by
            // the success callback.
            insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitFailureCB(exp_cusDCRDoctorVisitInsert.getMessage());
        } finally {
            // A duplicate never reaches the success callback. The alert is raised here instead,
            // even if an exception was thrown after the duplicate was found.
            if (dup != 0) {
                digitalSignatureAvailableAlert();
            }
            DBConnectionClose();
        }
    }

}

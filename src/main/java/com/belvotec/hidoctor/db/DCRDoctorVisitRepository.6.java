package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads doctor-visit rows into DCRDoctorVisit objects and looks up DCR id/date pairs in
 * tran_DCR_Master. The three cursor mappers differ only in which columns they read and which ones
 * they treat as optional.
 */
public class DCRDoctorVisitRepository {

    /**
     * Used only between DBConnectionOpen and DBConnectionClose in the two lookups below.
     */
    private SQLiteDatabase database = null;
    /**
     * Used only to supply the fallback region name when a row has none.
     */
    private Context mcontext;

    /**
     * Maps every row of the cursor into a DCRDoctorVisit. A null or empty cursor gives an empty
     * list, never null. The cursor is rewound with moveToFirst, so rows before the caller's
     * position are included. It is not closed here: the caller owns it, and it is left past the
     * last row.
     */
    public List<DCRDoctorVisit> getDetailsFromDoctoVisitCursor(Cursor cursor){
        List<DCRDoctorVisit> doctorVisitFromCursor = new ArrayList<DCRDoctorVisit>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor",""+cursor.getCount());
            DCRDoctorVisit doctorVisit;
            cursor.moveToFirst();
            // Columns read without a -1 check must be in the caller's projection under exactly
            // these names, spelled as written (for example "Lattitude", "Line_Of_Buisiness",
            // "Doctor_name"). Integer columns holding NULL come back from getInt as 0.
            int col_visit_id = cursor.getColumnIndex("Visit_Id");
            int col_dcr_id = cursor.getColumnIndex("DCR_Id");
            int col_doctor_id = cursor.getColumnIndex("Doctor_Id");
            int col_mdl_number = cursor.getColumnIndex("MDL_Number");
            int col_doctor_region_code = cursor.getColumnIndex("Doctor_Region_Code");
            int col_doctor_code = cursor.getColumnIndex("Doctor_Code");
            int col_doctor_name = cursor.getColumnIndex("Doctor_name");
            int col_speciality_name = cursor.getColumnIndex("Speciality_Name");
            int col_visit_mode = cursor.getColumnIndex("Visit_Mode");
            int col_visit_time = cursor.getColumnIndex("Visit_Time");
            int col_is_cp_doctor = cursor.getColumnIndex("IS_Cp_Doctor");
            // POBAmount feeds POB_Amount. The POB check box is the separate POB_Check_Box column
            // below.
            int col_pobcheckbox = cursor.getColumnIndex("POBAmount");
            int col_category_code = cursor.getColumnIndex("Category_Code");
            int col_category_name = cursor.getColumnIndex("Category_Name");
            int col_is_acc_doctor = cursor.getColumnIndex("Is_Acc_Doctor");
            int col_remarks = cursor.getColumnIndex("Remarks");
            int col_lat = cursor.getColumnIndex("Lattitude");
            int col_long = cursor.getColumnIndex("Longitude");
            int col_region_name = cursor.getColumnIndex("Doctor_Region_Name");
            int col_line_of_business = cursor.getColumnIndex("Line_Of_Buisiness");
            int col_business_status_id = cursor.getColumnIndex("Business_Status_ID");
            int col_call_objective_id = cursor.getColumnIndex("Call_Objective_ID");
            int col_business_status_name = cursor.getColumnIndex("Business_Status_Name");
            int col_call_objective_name = cursor.getColumnIndex("Call_Objective_Name");
            int col_isdoctorinherit = cursor.getColumnIndex("IsDoctorInherit");
            int col_dcr_visit_code = cursor.getColumnIndex("DCR_Visit_Code");
            int col_campaign_code = cursor.getColumnIndex("Campaign_Code");
            int col_sample_check_box = cursor.getColumnIndex("Sample_Check_Box");
            int col_detailed_check_box = cursor.getColumnIndex("Detailed_Check_Box");
            int col_nochemist_check_box = cursor.getColumnIndex("No_Chemist_Check_Box");
            int col_pob_check_box = cursor.getColumnIndex("POB_Check_Box");
            int col_chemistvisit_without_rcpa = cursor.getColumnIndex("Chemist_Visit_Without_RCPA");
            int col_start_time = cursor.getColumnIndex("PunchStartTime");
            int col_end_time = cursor.getColumnIndex("PunchEndTime");

            // The do-while is entered only after getCount() > 0 and moveToFirst, so the first row
            // is never skipped.
            do {
                doctorVisit = new DCRDoctorVisit();
                doctorVisit.setVisit_Id(cursor.getInt(col_visit_id));
                doctorVisit.setDCR_Id(cursor.getInt(col_dcr_id));
                doctorVisit.setDoctor_Id(cursor.getInt(col_doctor_id));
                doctorVisit.setDoctor_Region_Code(cursor.getString(col_doctor_region_code));
                doctorVisit.setDoctor_Code(cursor.getString(col_doctor_code));
                doctorVisit.setDoctor_Name(cursor.getString(col_doctor_name));
                doctorVisit.setSpeciality_Name(cursor.getString(col_speciality_name));
                doctorVisit.setVisit_Mode(cursor.getString(col_visit_mode));
                doctorVisit.setVisit_Time(cursor.getString(col_visit_time));
                doctorVisit.setIS_CP_Doctor(cursor.getString(col_is_cp_doctor));
                doctorVisit.setPOB_Amount(cursor.getString(col_pobcheckbox));
                doctorVisit.setCategory_Code(cursor.getString(col_category_code));
                doctorVisit.setIs_Acc_Doctor(cursor.getString(col_is_acc_doctor));
                doctorVisit.setRemarks(cursor.getString(col_remarks));
                doctorVisit.setLattitude(cursor.getString(col_lat));
                doctorVisit.setLongitude(cursor.getString(col_long));
                doctorVisit.setCategory_Name(cursor.getString(col_category_name));
                doctorVisit.setMDL_Number(cursor.getString(col_mdl_number));
                doctorVisit.setBusiness_Status_Id(cursor.getInt(col_business_status_id));
                doctorVisit.setCall_Objective_ID(cursor.getInt(col_call_objective_id));
                doctorVisit.setStatus_Name(cursor.getString(col_business_status_name));
                doctorVisit.setCall_Objective_Name(cursor.getString(col_call_objective_name));
                doctorVisit.setIsDoctorInherit(cursor.getInt(col_isdoctorinherit));
                doctorVisit.setDCR_Visit_Code(cursor.getString(col_dcr_visit_code));
                doctorVisit.setCampaign_Code(cursor.getString(col_campaign_code));
                // Fall back to the user's own region when the visit has no region name
                if(cursor.getString(col_region_name)!=null && !cursor.getString(col_region_name).equalsIgnoreCase("")) {
                    doctorVisit.setRegion_Name(cursor.getString(col_region_name));
                }else{
                    doctorVisit.setRegion_Name(PreferenceUtils.getRegionName(mcontext));
                }
                doctorVisit.setLine_Of_Business(cursor.getInt(col_line_of_business));
                // The five check-box columns are optional. When the query does not select one, its
                // setter is skipped and the field keeps the DCRDoctorVisit default.
                if(col_sample_check_box!=-1) {
                    doctorVisit.setSampleChecked(cursor.getInt(col_sample_check_box));
                }
                if(col_detailed_check_box!=-1) {
                    doctorVisit.setDetailedChecked(cursor.getInt(col_detailed_check_box));
                }
                if(col_nochemist_check_box!=-1) {
                    doctorVisit.setNoChemistChecked(cursor.getInt(col_nochemist_check_box));
                }
                if(col_chemistvisit_without_rcpa!=-1) {
                    doctorVisit.setChemistRCPAChecked(cursor.getInt(col_chemistvisit_without_rcpa));
                }
                if(col_pob_check_box!=-1) {
                    doctorVisit.setPOBChecked(cursor.getInt(col_pob_check_box));
                }
                // Start and end times are read without a check here, so queries passed to this
                // method must select PunchStartTime and PunchEndTime.
                doctorVisit.setCustomer_Met_StartTime(cursor.getString(col_start_time));
                doctorVisit.setCustomer_Met_EndTime(cursor.getString(col_end_time));

                doctorVisitFromCursor.add(doctorVisit);

            } while (cursor.moveToNext());
        }
        return doctorVisitFromCursor;
    }

    /**
     * Same contract as getDetailsFromDoctoVisitCursor, plus visit type, mode, not-met reason, call
     * average, coverage and the punch fields. Here the hospital name and the punch block are
     * optional, while the new visit-type and reason columns are required.
     */
    public List<DCRDoctorVisit> getDetailFromDoctoVisitCursor(Cursor cursor){
        List<DCRDoctorVisit> doctorVisitFromCursor = new ArrayList<DCRDoctorVisit>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor",""+cursor.getCount());
            DCRDoctorVisit doctorVisit;
            cursor.moveToFirst();
            int col_visit_id = cursor.getColumnIndex("Visit_Id");
            int col_dcr_id = cursor.getColumnIndex("DCR_Id");
            int col_doctor_id = cursor.getColumnIndex("Doctor_Id");
            int col_mdl_number = cursor.getColumnIndex("MDL_Number");
            int col_doctor_region_code = cursor.getColumnIndex("Doctor_Region_Code");
            int col_doctor_code = cursor.getColumnIndex("Doctor_Code");
            int col_doctor_name = cursor.getColumnIndex("Doctor_name");
            int col_speciality_name = cursor.getColumnIndex("Speciality_Name");
            int col_visit_mode = cursor.getColumnIndex("Visit_Mode");
            int col_visit_time = cursor.getColumnIndex("Visit_Time");
            int col_is_cp_doctor = cursor.getColumnIndex("IS_Cp_Doctor");
            int col_pobcheckbox = cursor.getColumnIndex("POBAmount");
            int col_category_code = cursor.getColumnIndex("Category_Code");
            int col_category_name = cursor.getColumnIndex("Category_Name");
            int col_is_acc_doctor = cursor.getColumnIndex("Is_Acc_Doctor");
            int col_remarks = cursor.getColumnIndex("Remarks");
            int col_lat = cursor.getColumnIndex("Lattitude");
            int col_long = cursor.getColumnIndex("Longitude");
            int col_region_name = cursor.getColumnIndex("Doctor_Region_Name");
            int col_line_of_business = cursor.getColumnIndex("Line_Of_Buisiness");
            int col_business_status_id = cursor.getColumnIndex("Business_Status_ID");
            int col_call_objective_id = cursor.getColumnIndex("Call_Objective_ID");
            int col_business_status_name = cursor.getColumnIndex("Business_Status_Name");
            int col_call_objective_name = cursor.getColumnIndex("Call_Objective_Name");
            int col_isdoctorinherit = cursor.getColumnIndex("IsDoctorInherit");
            int col_dcr_visit_code = cursor.getColumnIndex("DCR_Visit_Code");
            int col_campaign_code = cursor.getColumnIndex("Campaign_Code");
            int col_sample_check_box = cursor.getColumnIndex("Sample_Check_Box");
            int col_detailed_check_box = cursor.getColumnIndex("Detailed_Check_Box");
            int col_nochemist_check_box = cursor.getColumnIndex("No_Chemist_Check_Box");
            int col_chemistvisit_without_rcpa = cursor.getColumnIndex("Chemist_Visit_Without_RCPA");
            int col_pob_check_box = cursor.getColumnIndex("POB_Check_Box");
            int col_hospital_name = cursor.getColumnIndex("HOSPITAL_NAME");
            int col_end_time = cursor.getColumnIndex("PunchEndTime");
            int col_start_time = cursor.getColumnIndex("PunchStartTime");
            int col_punch_offset = cursor.getColumnIndex("PunchOffSet");
            int col_punch_status = cursor.getColumnIndex("PunchStatus");
            int col_punch_timezone = cursor.getColumnIndex("PunchTimeZone");
            int col_punch_utczone = cursor.getColumnIndex("PunchUTCZone");
            int col_visit_type = cursor.getColumnIndex("Visit_Type");
            int col_visit_type_name = cursor.getColumnIndex("Visit_Type_Name");
            int col_mode_type = cursor.getColumnIndex("Mode_Type");
            int col_mode_value = cursor.getColumnIndex("Mode_Value");
            int col_reason_not_met = cursor.getColumnIndex("Reason_Not_Met");
            int col_reason_id = cursor.getColumnIndex("Reason_Id");
            int col_is_call_average = cursor.getColumnIndex("Is_Call_Average");
            int col_is_coverage = cursor.getColumnIndex("Is_Coverage");

            do {
                doctorVisit = new DCRDoctorVisit();
                doctorVisit.setVisit_Id(cursor.getInt(col_visit_id));
                doctorVisit.setDCR_Id(cursor.getInt(col_dcr_id));
                doctorVisit.setDoctor_Id(cursor.getInt(col_doctor_id));
                doctorVisit.setDoctor_Region_Code(cursor.getString(col_doctor_region_code));
                doctorVisit.setDoctor_Code(cursor.getString(col_doctor_code));
                doctorVisit.setDoctor_Name(cursor.getString(col_doctor_name));
                doctorVisit.setSpeciality_Name(cursor.getString(col_speciality_name));
                doctorVisit.setVisit_Mode(cursor.getString(col_visit_mode));
                doctorVisit.setVisit_Time(cursor.getString(col_visit_time));
                doctorVisit.setIS_CP_Doctor(cursor.getString(col_is_cp_doctor));
                doctorVisit.setPOB_Amount(cursor.getString(col_pobcheckbox));
                doctorVisit.setCategory_Code(cursor.getString(col_category_code));
                doctorVisit.setIs_Acc_Doctor(cursor.getString(col_is_acc_doctor));
                doctorVisit.setRemarks(cursor.getString(col_remarks));
                doctorVisit.setLattitude(cursor.getString(col_lat));
                doctorVisit.setLongitude(cursor.getString(col_long));
                doctorVisit.setCategory_Name(cursor.getString(col_category_name));
                doctorVisit.setMDL_Number(cursor.getString(col_mdl_number));
                doctorVisit.setBusiness_Status_Id(cursor.getInt(col_business_status_id));
                doctorVisit.setCall_Objective_ID(cursor.getInt(col_call_objective_id));
                doctorVisit.setStatus_Name(cursor.getString(col_business_status_name));
                doctorVisit.setCall_Objective_Name(cursor.getString(col_call_objective_name));
                doctorVisit.setIsDoctorInherit(cursor.getInt(col_isdoctorinherit));
                doctorVisit.setDCR_Visit_Code(cursor.getString(col_dcr_visit_code));
                doctorVisit.setCampaign_Code(cursor.getString(col_campaign_code));
                // These eight columns are read without a -1 check, so any query given to this
                // method must select them.
                doctorVisit.setVisit_Type(cursor.getInt(col_visit_type));
                doctorVisit.setVisit_Type_Name(cursor.getString(col_visit_type_name));
                doctorVisit.setMode_Type(cursor.getInt(col_mode_type));
                doctorVisit.setReason_Id(cursor.getInt(col_reason_id));
                doctorVisit.setMode_Value(cursor.getString(col_mode_value));
                doctorVisit.setReason_Not_Met(cursor.getString(col_reason_not_met));
                doctorVisit.setIs_Call_Average(cursor.getInt(col_is_call_average));
                doctorVisit.setIs_Coverage(cursor.getInt(col_is_coverage));
                // HOSPITAL_NAME is optional here, but getDetailsFromDCRCursor reads it without a
                // check.
                if(col_hospital_name!=-1) {
                    doctorVisit.setHospital_Name(cursor.getString(col_hospital_name));
                }
                // Only PunchStartTime is checked. Its presence is taken to mean the query also
                // selected PunchEndTime, PunchTimeZone, PunchOffSet, PunchUTCZone and PunchStatus,
                // so every one of those must be in any query that selects the start time. Without
                // the start time, all six punch fields keep their defaults.
                if(col_start_time!=-1) {
                    doctorVisit.setCustomer_Met_StartTime(cursor.getString(col_start_time));
                    doctorVisit.setCustomer_Met_EndTime(cursor.getString(col_end_time));
                    doctorVisit.setPunch_TimeZone(cursor.getString(col_punch_timezone));
                    doctorVisit.setPunch_OffSet(cursor.getString(col_punch_offset));
                    doctorVisit.setUTC_DateTime(cursor.getString(col_punch_utczone));
                    doctorVisit.setPunch_Status(cursor.getInt(col_punch_status));
                }
                // Same fallback as in the first mapper: a null or empty Doctor_Region_Name is
                // replaced by the stored region name.
                if(cursor.getString(col_region_name)!=null && !cursor.getString(col_region_name).equalsIgnoreCase("")) {
                    doctorVisit.setRegion_Name(cursor.getString(col_region_name));
                }else{
                    doctorVisit.setRegion_Name(PreferenceUtils.getRegionName(mcontext));
                }
                doctorVisit.setLine_Of_Business(cursor.getInt(col_line_of_business));
                if(col_sample_check_box!=-1) {
                    doctorVisit.setSampleChecked(cursor.getInt(col_sample_check_box));
                }
                if(col_detailed_check_box!=-1) {
                    doctorVisit.setDetailedChecked(cursor.getInt(col_detailed_check_box));
                }
                if(col_nochemist_check_box!=-1) {
                    doctorVisit.setNoChemistChecked(cursor.getInt(col_nochemist_check_box));
                }
                if(col_chemistvisit_without_rcpa!=-1) {
                    doctorVisit.setChemistRCPAChecked(cursor.getInt(col_chemistvisit_without_rcpa));
                }
                if(col_pob_check_box!=-1) {
                    doctorVisit.setPOBChecked(cursor.getInt(col_pob_check_box));
                }

                doctorVisitFromCursor.add(doctorVisit);
            } while (cursor.moveToNext());
        }
        return doctorVisitFromCursor;
    }

    /**
     * Like getDetailFromDoctoVisitCursor, but without call average, coverage or the punch zone,
     * offset and status fields, which keep their defaults. HOSPITAL_NAME, PunchStartTime and
     * PunchEndTime are required here.
     */
    public List<DCRDoctorVisit> getDetailsFromDCRCursor(Cursor cursor){
        List<DCRDoctorVisit> doctorVisitFromCursor = new ArrayList<DCRDoctorVisit>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor",""+cursor.getCount());
            DCRDoctorVisit doctorVisit;
            cursor.moveToFirst();
            int col_visit_id = cursor.getColumnIndex("Visit_Id");
            int col_dcr_id = cursor.getColumnIndex("DCR_Id");
            int col_doctor_id = cursor.getColumnIndex("Doctor_Id");
            int col_mdl_number = cursor.getColumnIndex("MDL_Number");
            int col_doctor_region_code = cursor.getColumnIndex("Doctor_Region_Code");
            int col_doctor_code = cursor.getColumnIndex("Doctor_Code");
            int col_doctor_name = cursor.getColumnIndex("Doctor_name");
            int col_speciality_name = cursor.getColumnIndex("Speciality_Name");
            int col_visit_mode = cursor.getColumnIndex("Visit_Mode");
            int col_visit_time = cursor.getColumnIndex("Visit_Time");
            int col_is_cp_doctor = cursor.getColumnIndex("IS_Cp_Doctor");
            int col_pobcheckbox = cursor.getColumnIndex("POBAmount");
            int col_category_code = cursor.getColumnIndex("Category_Code");
            int col_category_name = cursor.getColumnIndex("Category_Name");
            int col_is_acc_doctor = cursor.getColumnIndex("Is_Acc_Doctor");
            int col_remarks = cursor.getColumnIndex("Remarks");
            int col_lat = cursor.getColumnIndex("Lattitude");
            int col_long = cursor.getColumnIndex("Longitude");
            int col_region_name = cursor.getColumnIndex("Doctor_Region_Name");
            int col_line_of_business = cursor.getColumnIndex("Line_Of_Buisiness");
            int col_business_status_id = cursor.getColumnIndex("Business_Status_ID");
            int col_call_objective_id = cursor.getColumnIndex("Call_Objective_ID");
            int col_business_status_name = cursor.getColumnIndex("Business_Status_Name");
            int col_call_objective_name = cursor.getColumnIndex("Call_Objective_Name");
            int col_isdoctorinherit = cursor.getColumnIndex("IsDoctorInherit");
            int col_dcr_visit_code = cursor.getColumnIndex("DCR_Visit_Code");
            int col_campaign_code = cursor.getColumnIndex("Campaign_Code");
            int col_sample_check_box = cursor.getColumnIndex("Sample_Check_Box");
            int col_detailed_check_box = cursor.getColumnIndex("Detailed_Check_Box");
            int col_nochemist_check_box = cursor.getColumnIndex("No_Chemist_Check_Box");
            int col_chemistvisit_without_rcpa = cursor.getColumnIndex("Chemist_Visit_Without_RCPA");
            int col_pob_check_box = cursor.getColumnIndex("POB_Check_Box");
            int col_hospital_name = cursor.getColumnIndex("HOSPITAL_NAME");
            int col_start_time = cursor.getColumnIndex("PunchStartTime");
            int col_end_time = cursor.getColumnIndex("PunchEndTime");
            int col_visit_type = cursor.getColumnIndex("Visit_Type");
            int col_visit_type_name = cursor.getColumnIndex("Visit_Type_Name");
            int col_mode_type = cursor.getColumnIndex("Mode_Type");
            int col_mode_value = cursor.getColumnIndex("Mode_Value");
            int col_reason_not_met = cursor.getColumnIndex("Reason_Not_Met");
            int col_reason_id = cursor.getColumnIndex("Reason_Id");

            do {
                doctorVisit = new DCRDoctorVisit();
                doctorVisit.setVisit_Id(cursor.getInt(col_visit_id));
                doctorVisit.setDCR_Id(cursor.getInt(col_dcr_id));
                doctorVisit.setDoctor_Id(cursor.getInt(col_doctor_id));
                doctorVisit.setDoctor_Region_Code(cursor.getString(col_doctor_region_code));
                doctorVisit.setDoctor_Code(cursor.getString(col_doctor_code));
                doctorVisit.setDoctor_Name(cursor.getString(col_doctor_name));
                doctorVisit.setSpeciality_Name(cursor.getString(col_speciality_name));
                doctorVisit.setVisit_Mode(cursor.getString(col_visit_mode));
                doctorVisit.setVisit_Time(cursor.getString(col_visit_time));
                doctorVisit.setIS_CP_Doctor(cursor.getString(col_is_cp_doctor));
                doctorVisit.setPOB_Amount(cursor.getString(col_pobcheckbox));
                doctorVisit.setCategory_Code(cursor.getString(col_category_code));
                doctorVisit.setIs_Acc_Doctor(cursor.getString(col_is_acc_doctor));
                doctorVisit.setRemarks(cursor.getString(col_remarks));
                doctorVisit.setLattitude(cursor.getString(col_lat));
                doctorVisit.setLongitude(cursor.getString(col_long));
                doctorVisit.setCategory_Name(cursor.getString(col_category_name));
                doctorVisit.setMDL_Number(cursor.getString(col_mdl_number));
                doctorVisit.setBusiness_Status_Id(cursor.getInt(col_business_status_id));
                doctorVisit.setCall_Objective_ID(cursor.getInt(col_call_objective_id));
                doctorVisit.setStatus_Name(cursor.getString(col_business_status_name));
                doctorVisit.setCall_Objective_Name(cursor.getString(col_call_objective_name));
                doctorVisit.setIsDoctorInherit(cursor.getInt(col_isdoctorinherit));
                doctorVisit.setDCR_Visit_Code(cursor.getString(col_dcr_visit_code));
                doctorVisit.setCampaign_Code(cursor.getString(col_campaign_code));
                // Read without a -1 check, unlike in getDetailFromDoctoVisitCursor, so the query
                // must select HOSPITAL_NAME.
                doctorVisit.setHospital_Name(cursor.getString(col_hospital_name));
                doctorVisit.setVisit_Type_Name(cursor.getString(col_visit_type_name));
                // A null or empty region name falls back to the stored region name, as in the
                // other two mappers.
                if(cursor.getString(col_region_name)!=null && !cursor.getString(col_region_name).equalsIgnoreCase("")) {
                    doctorVisit.setRegion_Name(cursor.getString(col_region_name));
                }else{
                    doctorVisit.setRegion_Name(PreferenceUtils.getRegionName(mcontext));
                }
                doctorVisit.setVisit_Type(cursor.getInt(col_visit_type));
                doctorVisit.setMode_Type(cursor.getInt(col_mode_type));
                doctorVisit.setMode_Value(cursor.getString(col_mode_value));
                doctorVisit.setReason_Not_Met(cursor.getString(col_reason_not_met));
                doctorVisit.setReason_Id(cursor.getInt(col_reason_id));
                doctorVisit.setLine_Of_Business(cursor.getInt(col_line_of_business));
                if(col_sample_check_box!=-1) {
                    doctorVisit.setSampleChecked(cursor.getInt(col_sample_check_box));
                }
                if(col_detailed_check_box!=-1) {
                    doctorVisit.setDetailedChecked(cursor.getInt(col_detailed_check_box));
                }
                if(col_nochemist_check_box!=-1) {
                    doctorVisit.setNoChemistChecked(cursor.getInt(col_nochemist_check_box));
                }
                if(col_chemistvisit_without_rcpa!=-1) {
                    doctorVisit.setChemistRCPAChecked(cursor.getInt(col_chemistvisit_without_rcpa));
                }
                if(col_pob_check_box!=-1) {
                    doctorVisit.setPOBChecked(cursor.getInt(col_pob_check_box));
                }
                doctorVisit.setCustomer_Met_StartTime(cursor.getString(col_start_time));
                doctorVisit.setCustomer_Met_EndTime(cursor.getString(col_end_time));

                doctorVisitFromCursor.add(doctorVisit);

            } while (cursor.moveToNext());
        }
        return doctorVisitFromCursor;
    }

    /**
     * Returns null when no DCR has this id. If several rows match, only the first one returned is
     * read.
     */
    public String getDCRDateWithDCRID(int dcrID) {
        String dcrDate = null;

        try
        {
            // The finally block runs DBConnectionClose even when the query throws.
            DBConnectionOpen();

            String query = "select DCR_Actual_Date from tran_DCR_Master where DCR_Id ='" + dcrID + "'";
            Cursor DCRValuesCursor = database.rawQuery(query, null);

            if (DCRValuesCursor != null && DCRValuesCursor.getCount() > 0) {
                DCRValuesCursor.moveToFirst();
                dcrDate = DCRValuesCursor.getString(DCRValuesCursor
                        .getColumnIndex("DCR_Actual_Date"));
            }
            DCRValuesCursor.close();
        }
        finally {
            DBConnectionClose();
        }
        return dcrDate;
    }

    /**
     * Returns 0 when no flagged DCR exists for the date.
     */
    public int getDCRIdWithDCRDate(String dcrDate) {
        int dcrId = 0;

        try
        {
            // The finally block runs DBConnectionClose even when the query throws.
            DBConnectionOpen();

            // Only rows with Flag '1' count. The date is compared as text, so it must be in the
            // exact stored format of DCR_Actual_Date. If several rows match, the first one
            // returned is used, and with no ORDER BY that choice is not fixed.
            String query = "select DCR_Id  from tran_DCR_Master where  Flag ='1' And DCR_Actual_Date = ?";
            // String.valueOf on a null dcrDate yields the text "null", which is bound as the
            // argument, so a null date searches for that literal text.
            Cursor DCRValuesCursor = database.rawQuery(query, new String[]{String.valueOf(dcrDate)});

            if (DCRValuesCursor != null && DCRValuesCursor.getCount() > 0) {
                DCRValuesCursor.moveToFirst();
                dcrId = DCRValuesCursor.getInt(DCRValuesCursor.getColumnIndex("DCR_Id"));
            }
            DCRValuesCursor.close();
        }
        finally {
            DBConnectionClose();
        }
        return dcrId;
    }

}

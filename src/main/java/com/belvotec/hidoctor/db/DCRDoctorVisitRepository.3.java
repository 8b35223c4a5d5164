package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads visit data for a DCR from the local SQLite tables. Most methods open and close the
 * connection themselves. canDownloadThisData and GetDCRIdForUnapproveDCRInsert do neither and run
 * on the connection already held in database.
 */
public class DCRDoctorVisitRepository {

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context mcontext;
    private GetDCRDoctorVisitCB getDCRDoctorVisitCB;

    /**
     * Counts the hospital visit rows of the DCR. It is 0 when there are none or the query fails.
     */
    public int getHospitalVisitCallCountBased(int dcrId) {
        int CallCount = 0;
        String selectQuery = " SELECT * from tran_dcr_hospital_visit " + " WHERE DCR_Id = " + dcrId;
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                CallCount = cursor.getCount();
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return CallCount;
    }

    /**
     * True when at least one doctor visit of the DCR has one of the given visit type names. False
     * when none match or on error.
     */
    public boolean checkVisitTypeForDailyAllowance(int dcrId, List<String> visitTypes) {
        boolean isVisitTypeSelected = false;
        // rawQuery gets no bind arguments here, so the text returned by makePlaceholders goes into
        // the IN list as literal SQL.
        String selectQuery = " SELECT * from tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + " " + " AND " +
                "Visit_Type_Name " + " IN (" + dbHandler.makePlaceholders(visitTypes, true) + ")";
        Log.d("checkVisitTypefordaily", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                isVisitTypeSelected = true;
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return isVisitTypeSelected;
    }

    public boolean checkGeoFencingDeviationKMForDailyAllowance(int dcrId) {
        boolean isGeoFencingDeviationKMDataAvailable = false;
        // Null, empty and '0' all count as no deviation. Any other stored value, such as '3',
        // makes this return true.
        String selectQuery = " SELECT * from tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + "  AND IFNULL(Km_In_Deviation,'') " +
                "NOT IN" +
                " ('0','')";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                isGeoFencingDeviationKMDataAvailable = true;
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return isGeoFencingDeviationKMDataAvailable;
    }

    /**
     * Same check as for doctors, made against the chemist visit table.
     */
    public boolean checkVisitTypeForDailyAllowanceForChemist(int dcrId, List<String> visitTypes) {
        boolean isVisitTypeSelected = false;
        String selectQuery = " SELECT * from tran_dcr_Chemist_Day_visit WHERE DCR_Id = " + dcrId + " " + " AND " +
                "Visit_Type_Name " + " IN (" + dbHandler.makePlaceholders(visitTypes, true) + ")";
        Log.d("checkVisitTypefordaily", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                isVisitTypeSelected = true;
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return isVisitTypeSelected;
    }

    public DCRDoctorVisit getPunchTimeValidation(int dcrId) {
        List<DCRDoctorVisit> lstDCRDoctorVisit = new ArrayList<>();
        DCRDoctorVisit objDCRDoctorVisit = null;
        // A visit is still open when PunchEndTime is null or empty. With no ORDER BY, whichever
        // open visit comes first is returned, or null when there is none or the query fails.
        String selectQuery = " SELECT * from  tran_DCR_Doctor_visit " + " WHERE DCR_Id = " + dcrId
                + " AND (PunchEndTime IS NULL OR PunchEndTime ='')";
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            lstDCRDoctorVisit = getDetailFromDoctoVisitCursor(cursor);
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }

        if (lstDCRDoctorVisit != null && lstDCRDoctorVisit.size() > 0) {
            objDCRDoctorVisit = lstDCRDoctorVisit.get(0);
        }
        return objDCRDoctorVisit;
    }

    public DCRDoctorVisit getPunchTimeValidationForSelectedDoctors(int dcrId, String Doctor_Code,
                                                                   String Doctor_Region_Code) {
        List<DCRDoctorVisit> lstDCRDoctorVisit = new ArrayList<>();
        DCRDoctorVisit objDCRDoctorVisit = null;
        // Doctor and region codes are bound as arguments. The first matching visit is returned, or
        // null.
        String selectQuery = " SELECT * from tran_DCR_Doctor_visit " + " WHERE DCR_Id = " + dcrId + " AND " +
                "Doctor_Code=? AND Doctor_Region_Code=?";
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{Doctor_Code, Doctor_Region_Code});
            lstDCRDoctorVisit = getDetailFromDoctoVisitCursor(cursor);
            cursor.close();

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        if (lstDCRDoctorVisit != null && lstDCRDoctorVisit.size() > 0) {
            objDCRDoctorVisit = lstDCRDoctorVisit.get(0);
        }
        return objDCRDoctorVisit;
    }

    // Returns true when a visit row exists for the given DCR and visit
    public boolean getDoctorVisitCountBasedOnVisitId(int dcrId, int Visit_Id) {
        boolean isAvailable = false;
        String selectQuery = " SELECT Visit_Id, Doctor_Id, DCR_Id, MDL_Number," +
                " Doctor_Region_Code, Doctor_name,Doctor_Code," +
                "Business_Status_Name,Call_Objective_Name," +
                "Speciality_Name, Visit_Mode, Visit_Time, IS_Cp_Doctor, POBAmount," +
                " Doctor_Code, Category_Code, Category_Name, Is_Acc_Doctor," +
                "Remarks, Lattitude, Longitude, Doctor_Region_Name, " +
                "Line_Of_Buisiness FROM tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + " AND Visit_Id = " + Visit_Id;
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                isAvailable = true;
            }
            cursor.close();
        } catch (Throwable e) {
        } finally {
            DBConnectionClose();
        }
        return isAvailable;
    }

    /**
     * Only whether a row exists is used. The selected columns do not affect the result.
     */
    public boolean getDoctorVisitTypeCountBasedOnVisitId(int dcrId, int Visit_Id) {
        boolean isAvailable = false;
        String selectQuery = " SELECT Visit_Type, Visit_Type_Name, Mode_Type," +
                " Mode_Value, Reason_Not_Met, Reason_Id " +
                " FROM tran_DCR_Doctor_visit WHERE DCR_Id = " + dcrId + " AND Visit_Id = " + Visit_Id;
        Log.d("VisitSelecQuery", selectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                isAvailable = true;
            }
            cursor.close();
        } catch (Throwable e) {
        } finally {
            DBConnectionClose();
        }
        return isAvailable;
    }

    /**
     * A ReportSource of 0 reads the local tables by dcrId and visitId. Any other value asks the
     * server by company code, reportDate and approvalDate. Either way the result arrives only
     * through getDCRDoctorVisitCB.
     */
    public void GetDCRDoctorVisitDetailsForReport(int dcrId, int visitId, String reportDate, String approvalDate,
                                                  int ReportSource) {
        if (ReportSource == 0) {

            String selectQuery = " SELECT Visit_Id, Doctor_Id, IsDoctorInherit ," +
                    "DCR_Visit_Code, DCR_Id, MDL_Number," +
                    " Doctor_Region_Code, Doctor_name,Doctor_Code,PunchStartTime,PunchEndTime,PunchOffSet,PunchStatus,PunchTimeZone,PunchUTCZone," +
                    "Speciality_Name, Visit_Mode, Visit_Time, IS_Cp_Doctor, POBAmount," +
                    "tbl_Customer_Personal_info .HOSPITAL_NAME, Doctor_Code, Business_Status_ID, Call_Objective_ID, " +
                    "Campaign_Code, Business_Status_Name, Call_Objective_Name, Category_Code, Category_Name, " +
                    "Is_Acc_Doctor,Remarks, Lattitude, Longitude , Doctor_Region_Name, Line_Of_Buisiness, Visit_Type," +
                    " Mode_Type, Mode_Value, Reason_Not_Met, Reason_Id, Is_Call_Average, Is_Coverage," +
                    " Visit_Type_Name FROM tran_DCR_Doctor_visit " +
                    " LEFT JOIN tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE " +
                    " WHERE DCR_Id = " + dcrId + " AND Visit_Id = " + visitId;
            Log.d("VisitSelecQuery", selectQuery);
            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(selectQuery, null);
                List<DCRDoctorVisit> lstdcrDoctorVisit = getDetailFromDoctoVisitCursor(cursor);
                cursor.close();
                // The success callback runs inside the try. An exception thrown by the callback
                // itself is therefore also reported through the failure callback.
                getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(lstdcrDoctorVisit);
            } catch (Throwable e) {
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            // dcrId and visitId are not used on this path.
            getDCRDoctorVisitDetailsUserPerDayReport(PreferenceUtils.getCompanyCode(mcontext),
                    reportDate, approvalDate);
        }
    }


    private void getDCRDoctorVisitDetailsUserPerDayReport(String companyCode, final String reportDate,
                                                          final String approvalDate) {

        DCRDoctorVisitService mService =
                RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
        Call<APIResponse<DCRDoctorVisit>> result = mService.GetDCRDoctorVisitUserPerDayReport(companyCode,
                reportDate, approvalDate);
        // The request runs asynchronously. This method returns before either callback fires.
        result.enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>>
                    response) {
                APIResponse<DCRDoctorVisit> resp = response.body();
                // Only status 1 counts as success. A missing body, which Retrofit gives for
                // non-2xx responses, is reported as "No records found".
                if (resp != null && resp.getStatus() == 1) {
                    List<DCRDoctorVisit> lstDcrDoctorVisit = resp.getResult();
                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(lstDcrDoctorVisit);
                } else {
                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("No records found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                // Network errors and other call failures pass the throwable's message, which may
                // be null.
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
            }
        });
    }

    public int canDownloadThisData(String DCR_Code, int Flag) {
        int DCR_Status = -1;
        int DCR_Id = -1;
        // IFNULL turns a null status into -1, so such a DCR is never downloadable. Only the first
        // matching row is read. Its DCR_Id is returned only when the status is 0, otherwise -1.
        String selectQuery = "SELECT IFNULL(DCR_Status,-1) AS DCR_Status, DCR_Id " + "FROM " +
                "tran_DCR_Master " + "WHERE DCR_Code=? " +
                "AND Flag=" + Flag;
        try {
            Cursor cursor = database.rawQuery(selectQuery, new String[]{DCR_Code});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCR_Status = cursor.getInt(cursor.getColumnIndex
                        ("DCR_Status"));
                DCR_Id = cursor.getInt(cursor.getColumnIndex
                        ("DCR_Id"));
                cursor.close();
                // only a DCR with status 0 can be downloaded
                if (DCR_Status == 0)
                    return DCR_Id;
                else
                    return -1;
            }
            return -1;
        } catch (Exception ex) {
            Log.d("ErrorReadDoct", ex.getMessage());
            return -1;
        }
    }

    public int GetDCRIdForUnapproveDCRInsert(String DCR_Code, int Flag) {
        // Status 0 or 3 qualifies. The first match's DCR_Id is returned, and -1 when nothing
        // matches or the query fails.
        String selectQuery = "SELECT DCR_Id FROM tran_DCR_Master " +
                "WHERE DCR_Code=? " +
                "AND Flag = " + Flag +
                " AND DCR_Status IN (0,3)";
        int DCR_Id = -1;
        try {
            Cursor cursor = database.rawQuery(selectQuery, new String[]{DCR_Code});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCR_Id = cursor.getInt(cursor.getColumnIndex
                        ("DCR_Id"));
                cursor.close();
                return DCR_Id;
            }
            cursor.close();
        } catch (Throwable e) {
        }
        return DCR_Id;
    }


    /**
     * Earliest and latest visit time of the DCR across doctor, chemist, hospital and stockist visits.
     */
    public DCRHeader getWorkStartTime(int DCR_ID) {
        DBConnectionOpen();
        ArrayList<Date> timeList = new ArrayList<>();
        DCRHeader dcrHeader = new DCRHeader();
        // The id is compared as quoted text, unlike the other queries, which compare it as a
        // number.
        String doctorQuery = "SELECT Visit_Time,Visit_Mode FROM tran_DCR_Doctor_visit WHERE DCR_Id='" + DCR_ID + "'";
        String chemistQuery = "SELECT Visit_Time,Visit_Mode FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id='" + DCR_ID + "'";
        String hospitalQuery = "SELECT Visit_Time,Visit_Mode FROM tran_dcr_hospital_visit WHERE DCR_Id='" + DCR_ID + "'";
        String stockistQuery = "SELECT Visit_Time,Visit_Mode FROM tran_DCR_StcokiestVisit WHERE DCR_Id='" + DCR_ID + "'";
        // Any failure, including a time the parser rejects, skips the remaining tables. The times
        // already collected still decide the result, so the order doctor, chemist, hospital,
        // stockist matters.
        try {
            Cursor c1, c2, c3, c4;
            c1 = database.rawQuery(doctorQuery, null);
            if (c1 != null && c1.getCount() > 0) {
                c1.moveToFirst();
                do {

                    String Visit_Time = c1.getString(c1.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c1.getString(c1.getColumnIndex("Visit_Mode"));
                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        // Only doctor visits are cut to their first five characters before the
                        // mode is added, e.g. "09:30:00" and "AM" give "09:30 AM". Chemist,
                        // hospital and stockist times are used whole. A time shorter than five
                        // characters throws, which ends the scan.
                        String completeTime = Visit_Time.substring(0, 5) + " " + Visit_Mode.trim();
                        completeTime = completeTime.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c1.moveToNext());
            }
            c1.close();
            // Chemist times are joined with the trimmed mode without truncation.
            c2 = database.rawQuery(chemistQuery, null);
            if (c2 != null && c2.getCount() > 0) {
                c2.moveToFirst();
                do {
                    String Visit_Time = c2.getString(c2.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c2.getString(c2.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c2.moveToNext());
            }
            c2.close();
            c3 = database.rawQuery(hospitalQuery, null);
            if (c3 != null && c3.getCount() > 0) {
                c3.moveToFirst();
                do {
                    String Visit_Time = c3.getString(c3.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c3.getString(c3.getColumnIndex("Visit_Mode"));
                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c3.moveToNext());
            }
            c3.close();
            c4 = database.rawQuery(stockistQuery, null);
            if (c4 != null && c4.getCount() > 0) {
                c4.moveToFirst();
                do {
                    String Visit_Time = c4.getString(c4.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c4.getString(c4.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c4.moveToNext());
            }
            c4.close();
        } catch (Throwable e) {

        } finally {
            DBConnectionClose();
        }
        // With no visit that has both a time and a mode, the method returns null rather than an
        // empty header.
        if (timeList.size() > 0) {
            // Earliest and latest are compared as Date values, then formatted as HH:mm with
            // Locale.US before turning back into 12-hour text, e.g. 09:05 and 17:40.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date startTimeMin = Collections.min(timeList);
            Date endTimeMax = Collections.max(timeList);

            String startTime = dateFormat.format(startTimeMin);
            String endTime = dateFormat.format(endTimeMax);

            startTime = DateHelper.convert24HrsTo12HrFormat(startTime);
            endTime = DateHelper.convert24HrsTo12HrFormat(endTime);
            dcrHeader.setStart_Time(startTime);
            dcrHeader.setEnd_Time(endTime);
        } else {
            return null;
        }
        return dcrHeader;
    }

    /**
     * Earliest and latest time of the accompanied visits of the given region,
     * optionally including the accompanist's own start and end time.
     */
    public DCRHeader getAccompanistWorkTime(int DCR_ID, String Acc_Region_Code, boolean isCheckAccWorkTime) {
        DBConnectionOpen();
        ArrayList<Date> timeList = new ArrayList<>();
        DCRHeader dcrHeader = new DCRHeader();
        String[] regionArgs = new String[]{Acc_Region_Code};
        String accompanistQuery = "select Acc_Start_Time,Acc_End_Time from tran_DCR_Accompanist where DCR_Id=" + DCR_ID + " and " +
                "Acc_Region_Code = ?";
        // Only calls with Is_Only_For_Doctor = 0 and Accomidate_Call = 1 count. Null or empty
        // visit times are already dropped here.
        String doctorQuery = "select dv.Visit_Time,dv.Visit_Mode FROM tran_Dcr_doctor_visit as dv INNER JOIN tran_Dcr_doctor_accompanist as da On dv .DCR_Id= da .DCR_Id and" +
                " dv.Visit_Id=da.Visit_Id where dv.DCR_Id=" + DCR_ID + " and da.Acc_Region_Code = ?"
                + " and da.Is_Only_For_Doctor= 0 and da.Accomidate_Call = 1 and dv.Visit_Time <> '' and dv.Visit_Time is not null";
        // Chemist visits are matched through the visit row's _Id, not a visit id column.
        String chemistQuery = "select cv.Visit_Time,cv.Visit_Mode FROM tran_DCR_chemist_day_visit as cv INNER JOIN tran_DCR_chemist_Accompanist as ca On cv .DCR_Id= ca .DCR_Id and" +
                " cv._Id " +
                "= ca.Chemist_Visit_Id where cv.DCR_Id = " + DCR_ID + " and ca.Acc_Region_Code = ? " +
                "and ca.Is_Only_For_Chemist= 0 and ca.Accomidate_Call = 1 and cv.Visit_Time <> '' and cv.Visit_Time is not null";
        // A hospital call counts only when Is_Only_For_doctor = 0 and is_Accompanied_Call = 1.
        String hospitalQuery = "select hv.Visit_Time,hv.Visit_Mode FROM tran_DCR_hospital_visit as hv INNER JOIN tran_" +
                "DCR_hospital_Accompanist as ha On hv .dcr_id= ha .dcr_id and hv.hos_visit_id = ha.hos_visit_id" + " " +
                "where hv.dcr_id = " + DCR_ID + " and ha.Acc_Region_Code = ? and ha.Is_Only_For_doctor= 0" +
                " and ha.is_Accompanied_Call = 1 and hv.Visit_Time <> '' and hv.Visit_Time is not null";
        try {
            Cursor c1, c2, c3, c4;
            // The order here is doctor, chemist, hospital, then the accompanist's own times. A
            // failure skips the later sources but keeps the times already gathered.
            c2 = database.rawQuery(doctorQuery, regionArgs);
            if (c2 != null && c2.getCount() > 0) {
                c2.moveToFirst();
                do {
                    String Visit_Time = c2.getString(c2.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c2.getString(c2.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time.substring(0, 5) + " " + Visit_Mode.trim();
                        completeTime = completeTime.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c2.moveToNext());
            }
            c2.close();
            c3 = database.rawQuery(chemistQuery, regionArgs);
            if (c3 != null && c3.getCount() > 0) {
                c3.moveToFirst();
                do {
                    String Visit_Time = c3.getString(c3.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c3.getString(c3.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c3.moveToNext());
            }
            c3.close();
            c4 = database.rawQuery(hospitalQuery, regionArgs);
            if (c4 != null && c4.getCount() > 0) {
                c4.moveToFirst();
                do {
                    String Visit_Time = c4.getString(c4.getColumnIndex("Visit_Time"));
                    String Visit_Mode = c4.getString(c4.getColumnIndex("Visit_Mode"));

                    if (!TextUtils.isEmpty(Visit_Time) && !TextUtils.isEmpty(Visit_Mode)) {
                        String completeTime = Visit_Time + " " + Visit_Mode.trim();
                        timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                    }
                } while (c4.moveToNext());
            }
            c4.close();

            // Accompanist start and end times carry no Visit_Mode column and are parsed as stored.
            // Each is added on its own, so a row with only a start time still counts.
            if (isCheckAccWorkTime) {
                c1 = database.rawQuery(accompanistQuery, regionArgs);
                if (c1 != null && c1.getCount() > 0) {
                    c1.moveToFirst();
                    do {
                        String Visit_Time = c1.getString(c1.getColumnIndex("Acc_Start_Time"));
                        String Visit_End_Time = c1.getString(c1.getColumnIndex("Acc_End_Time"));
                        // TextUtils.isEmpty treats null and "" alike, so such times are skipped
                        // rather than parsed.
                        if (!TextUtils.isEmpty(Visit_Time)) {
                            String completeTime = Visit_Time.trim();
                            timeList.add(DateHelper.convert12HrTo24HrFormat(completeTime));
                        }
                        if (!TextUtils.isEmpty(Visit_End_Time)) {
                            String completeEndTime = Visit_End_Time.trim();
                            timeList.add(DateHelper.convert12HrTo24HrFormat(completeEndTime));
                        }
                    } while (c1.moveToNext());
                }
                c1.close();
            }
        } catch (Throwable e) {

        } finally {
            DBConnectionClose();
        }
        // Returns null when no accompanied visit or accompanist time was collected.
        if (timeList.size() > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            Date startTimeMin = Collections.min(timeList);
            Date endTimeMax = Collections.max(timeList);

            String startTime = dateFormat.format(startTimeMin);
            String endTime = dateFormat.format(endTimeMax);

            startTime = DateHelper.convert24HrsTo12HrFormat(startTime);
            endTime = DateHelper.convert24HrsTo12HrFormat(endTime);
            dcrHeader.setStart_Time(startTime);
            dcrHeader.setEnd_Time(endTime);
        } else {
            return null;
        }
        return dcrHeader;
    }

    /**
     * Clear Visit Time
     */
    public void clearDoctorVisitWorkTime(int dcrId) {

        try {

            DBConnectionOpen();
            // Only rows whose DCR_Code is neither null nor empty are cleared. Cleared rows then
            // have an empty Visit_Time and are skipped by getWorkStartTime.
            String updateDAQuery = "Update tran_DCR_Doctor_visit set Visit_Time = '' where DCR_Id=" + dcrId +
                    " And  ifnull (DCR_Code,'') <> '' ";
            database.execSQL(updateDAQuery);

        } catch (Exception ex) {
            Log.d("parm updateDAQuery", ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }


}

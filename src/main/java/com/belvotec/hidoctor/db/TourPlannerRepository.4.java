package com.belvotec.hidoctor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads tour-plan tables from the local SQLite database. Each query method calls DBConnectionOpen
 * inside its try and DBConnectionClose in finally, so the close runs on both normal return and
 * exception.
 */
public class TourPlannerRepository {

    /**
     * Receives the result of getTPPlanDetailsAndDoctorsCount, which has no return value.
     */
    private GetTPHeaderCB getTPHeaderCB;
    public GetTpDoctorDetails getTpDoctorDetails;
    private SQLiteDatabase database = null;

    /*Method to retrieve TourPlanner accompanist details from the given cursor value.*/
    private List<TPAccompanist> getTourPlannerAccompanistDetailsFromCursor(Cursor cursor) {
        List<TPAccompanist> accompanistList = new ArrayList<TPAccompanist>();

        String ACC_Employee_Name = "ACC_EMPLOYEE_NAME";
        String ACC_Region_Code = "ACC_REGION_CODE";
        String Region_Name = "Region_Name";
        String Employee_Name = "Employee_name";
        String User_Type_Name = "User_Type_Name";

        // A null or empty cursor yields an empty list, never null. The cursor is not closed here;
        // the caller owns it.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // Indexes are looked up once, before the loop, because they are fixed for the life of
            // a cursor. Every column named above must be in the query's result, since
            // getColumnIndex returns -1 for a missing column.
            int column_ACC_Employee_Name = cursor.getColumnIndex(ACC_Employee_Name);
            int column_ACC_Region_Code = cursor.getColumnIndex(ACC_Region_Code);
            int column_Region_Name = cursor.getColumnIndex(Region_Name);
            int column_Employee_Name = cursor.getColumnIndex(Employee_Name);
            int column_User_Type_Name = cursor.getColumnIndex(User_Type_Name);
            do {
                TPAccompanist tpAccompanist = new TPAccompanist();
                tpAccompanist.setAcc_Employee_Name(cursor.getString(column_ACC_Employee_Name));
                tpAccompanist.setAcc_Region_Code(cursor.getString(column_ACC_Region_Code));
                // The Employee_name column fills Acc_User_Name, and ACC_EMPLOYEE_NAME fills
                // Acc_Employee_Name. These two columns are not interchangeable.
                tpAccompanist.setAcc_User_Name(cursor.getString(column_Employee_Name));
                tpAccompanist.setAcc_User_Type_Name(cursor.getString(column_User_Type_Name));
                tpAccompanist.setRegion_Name(cursor.getString(column_Region_Name));
                accompanistList.add(tpAccompanist);
            } while (cursor.moveToNext());
        }
        return accompanistList;
    }

    private List<TPHeader> getTPDetailsFromCursor(Cursor cursor) {
        List<TPHeader> tpDetailsList = new ArrayList<TPHeader>();
        String CP_Code = "CP_Code";
        String DoctorsCount = "DoctorsCount";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int column_CP_Code = cursor.getColumnIndex(CP_Code);
            int column_DoctorsCount = cursor.getColumnIndex(DoctorsCount);
            do {
                TPHeader tpHeader = new TPHeader();
                tpHeader.setCP_Code(cursor.getString(column_CP_Code));
                // DoctorsCount is read with getInt, matching the COUNT() alias in
                // getTPPlanDetailsAndDoctorsCount.
                tpHeader.setDoctorsCount(cursor.getInt(column_DoctorsCount));
                tpDetailsList.add(tpHeader);
            } while (cursor.moveToNext());
        }
        return tpDetailsList;
    }

    /**
     * Builds one TPHeader per result row, holding only CP_Code and DoctorsCount. The result is
     * delivered through getTPHeaderCB instead of being returned.
     */
    public void getTPPlanDetailsAndDoctorsCount(String tpDate) {
        String TourPlanDetailsSelectQuery = "SELECT CP_Code" +
                ",COUNT(tran_TP_Doctors.Doctor_Code) AS " +
                "DoctorsCount FROM tran_TP_Header " +
                " INNER JOIN tran_TP_Doctors ON tran_TP_Doctors.TP_Id = tran_TP_Header.TP_Id " +
                "WHERE tran_TP_Header.TP_Date=?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(TourPlanDetailsSelectQuery, new String[]{String.valueOf(tpDate)});
            List<TPHeader> tpDetailsList = getTPDetailsFromCursor(cursor);
            cursor.close();
            // The success callback runs inside the try, so an exception thrown by it is caught and
            // reported again through GetTPHeaderFailureCB. Both callbacks run before the finally
            // closes the connection.
            getTPHeaderCB.GetTPHeaderSuccessCB(tpDetailsList);
        } catch (Exception e) {
            // getTPHeaderCB must be non-null before this method is called. Otherwise the
            // NullPointerException from the success call repeats here and escapes after
            // DBConnectionClose.
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /*Returns the number of approved TPs on the given date, 0 if there is none.*/
    public int isThisDateHaveApprovedTP(String tpDate) {

        int countOfTPDate = 0;
        String TP_Date = "CountOfTP";

        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = "SELECT COUNT(1) AS CountOfTP FROM tran_TP_Header " +
                    "WHERE TP_Date = ? AND Status = 1";

            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery, new String[]{String.valueOf(tpDate)});

            // COUNT always yields exactly one row, so this reads the count for the date. A date
            // with no approved header gives 0.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                countOfTPDate = cursor.getInt(cursor.getColumnIndex(TP_Date));
            }
            cursor.close();

        } finally {
            DBConnectionClose();
        }
        return countOfTPDate;
    }

    /**
     * Returns TP_ACCOMPANIST_ID from the first approved (Status=1) header row for the date that
     * lists this user and region as an accompanist. The column is aliased "Count" but holds an id,
     * not a count. Returns 0 when no row matches or when any exception occurs, since the exception
     * is only printed.
     */
    public int isFromTPPreFillDate(String tpDate, String regionCode, String userCode) {


        int TP_Accompanist_ID = 0;
        String Count = "Count";

        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = "SELECT tran_TP_Accompanist.TP_ACCOMPANIST_ID AS Count FROM tran_TP_Accompanist " +
                    "INNER JOIN tran_TP_Header ON tran_TP_Accompanist.TP_Entry_Id = tran_TP_Header.TP_Entry_Id " +
                    "WHERE tran_TP_Header.TP_Date = ?" +
                    " and tran_TP_Header.Status=1" +
                    " AND tran_TP_Accompanist.ACC_USER_CODE=? AND tran_TP_Accompanist.ACC_REGION_CODE=?";


            // The bind order is date, userCode, regionCode, which matches the ? order in the WHERE
            // clause. This differs from the order of the method's parameters, so keep the two in
            // step when editing either.
            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery,
                    new String[]{String.valueOf(tpDate), String.valueOf(userCode), String.valueOf(regionCode)});

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    TP_Accompanist_ID = cursor.getInt(cursor.getColumnIndex(Count));
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return TP_Accompanist_ID;
    }

    /**
     * Like isThisDateHaveApprovedTP, but counts only approved headers whose Activity_Code matches
     * the one chosen by field_rcpa.
     */
    public int isThisDateHaveApprovedTPCheck(String tpDate, String field_rcpa) {

        int countOfTPDate = 0;
        String TP_Date = "CountOfTP";

        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = null;
            // field_rcpa is compared case-insensitively. "1" and "2" each restrict the count to a
            // different Activity_Code. A null field_rcpa throws here, and the finally still closes
            // the connection.
            if (field_rcpa.equalsIgnoreCase("1")) {
                TourPlanApprovedSelectQuery = "SELECT COUNT(1) AS CountOfTP FROM tran_TP_Header " +
                        "WHERE TP_Date = ? AND Status = 1 AND Activity_Code='FIELD_RCPA'";
            } else if (field_rcpa.equalsIgnoreCase("2")) {
                TourPlanApprovedSelectQuery = "SELECT COUNT(1) AS CountOfTP FROM tran_TP_Header " +
                        "WHERE TP_Date = ? AND Status = 1 AND Activity_Code='ATY00000001'";
            }

            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery, new String[]{String.valueOf(tpDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                countOfTPDate = cursor.getInt(cursor.getColumnIndex(TP_Date));
            }
            cursor.close();

        } finally {
            DBConnectionClose();
        }
        return countOfTPDate;
    }

    /**
     * Counts every header on the date, whatever its Status. Compare isThisDateHaveApprovedTP,
     * which counts only Status = 1.
     */
    public int isThisDateHaveApprovedTPWithoutStatus(String tpDate) {

        int countOfTPDate = 0;
        String TP_Date = "CountOfTP";

        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = "SELECT COUNT(1) AS CountOfTP FROM tran_TP_Header " +
                    "WHERE TP_Date = ?";

            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery, new String[]{String.valueOf(tpDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                countOfTPDate = cursor.getInt(cursor.getColumnIndex(TP_Date));
            }
            cursor.close();

        } finally {
            DBConnectionClose();
        }
        return countOfTPDate;
    }

    /**
     * Returns "" when no header exists for the date.
     */
    public String getTpCodeFromTPDate(String tpDate) {

        String CP_Code = "";
        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = "SELECT * FROM tran_TP_Header " +
                    "WHERE TP_Date = ?";

            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery, new String[]{String.valueOf(tpDate)});
            // Each row overwrites CP_Code, so the value returned comes from the last row. The
            // query has no ORDER BY, so with several headers on one date, which row comes last is
            // not fixed by this query.
            if (cursor.moveToFirst()) {
                do {
                    CP_Code = cursor.getString(cursor.getColumnIndex("CP_Code"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return CP_Code;
    }


    /*Method to retrieve DCR Header details from the given cursor value.*/
    private List<TPHeader> getDCRHeaderDetailsFromCursor(Cursor cursor) {
        //Creating object of the DCR Header list class.
        List<TPHeader> getTPHeaderDetails = new ArrayList<TPHeader>();

        String CP_Name = "CP_Name";
        String CATEGORY_NAME = "CATEGORY_NAME";
        String Activity_Name = "Activity_Name";
        String Activity = "Activity";
        String UnApprove_Reason = "UnApprove_Reason";

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            //Mapping DCR Header table column names by using column index.

            int column_CP_Name = cursor.getColumnIndex(CP_Name);
            int column_CATEGORY_NAME = cursor.getColumnIndex(CATEGORY_NAME);
            int column_Activity_Name = cursor.getColumnIndex(Activity_Name);
            int column_Activity = cursor.getColumnIndex(Activity);
            int column_UnApprove_Reason = cursor.getColumnIndex(UnApprove_Reason);


            do {

                TPHeader tpHeader = new TPHeader();

                tpHeader.setCP_Name(cursor.getString(column_CP_Name));
                tpHeader.setCategory_Name(cursor.getString(column_CATEGORY_NAME));
                tpHeader.setActivity_Name(cursor.getString(column_Activity_Name));
                // Activity is read as an int, while the other header fields are strings.
                tpHeader.setActivity(cursor.getInt(column_Activity));
                tpHeader.setUnApprove_Reason(cursor.getString(column_UnApprove_Reason));
                //Adding tpHeader to DCR Header list.
                getTPHeaderDetails.add(tpHeader);

            } while (cursor.moveToNext());
        }
        return getTPHeaderDetails;
    }


    /*Method to retrieve TourPlanner SFC details from the given cursor value.*/
    private List<TPSFC> getTourPlannerSFCDetailsFromCursor(Cursor cursor) {
        //Creating object of the SFC list class.
        List<TPSFC> sfcDetailsList = new ArrayList<TPSFC>();

        String From_Place = "From_Place";
        String To_Place = "To_Place";
        String Travel_Mode = "Travel_Mode";
        String Distance = "Distance";

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            //Mapping SFC table column names by using column index.
            int column__From_Place = cursor.getColumnIndex(From_Place);
            int column__To_Place = cursor.getColumnIndex(To_Place);
            int column__Travel_Mode = cursor.getColumnIndex(Travel_Mode);
            int column__Distance = cursor.getColumnIndex(Distance);
            do {

                //Creating object of the SFC table.
                TPSFC tpsfc = new TPSFC();

                tpsfc.setFrom_Place(cursor.getString(column__From_Place));
                tpsfc.setTo_Place(cursor.getString(column__To_Place));
                tpsfc.setTravel_Mode(cursor.getString(column__Travel_Mode));
                // Distance is read with getInt, so a fractional value stored in the column is not
                // kept.
                tpsfc.setDistance(cursor.getInt(column__Distance));

                //Adding tpsfc to SFC list.
                sfcDetailsList.add(tpsfc);

            } while (cursor.moveToNext());
        }
        return sfcDetailsList;
    }

    //map tran tp doctors from the given cursor
    private List<TPDoctors> getTPDoctorsDetailsFromCursor(Cursor cursor) {

        List<TPDoctors> tpDoctorsDetailsList = new ArrayList<>();

        String Doctor_Code = "Doctor_Code";

        String Doctor_Region_Code = "Doctor_Region_Code";

        String Customer_Name = "Doctor_Name";

        String MDL_Number = "MDL_Number";

        String Category_Name = "Category_Name";

        String Speciality_Name = "Speciality_Name";

        String Category_Code = "Category_Code";

        String Doctor_Region_Name = "Doctor_Region_Name";

        String Hospital_Name = "HOSPITAL_NAME";

        String Hospital_Account_Number = "HOSPITAL_ACC_NO";

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int column_Doctor_Code = cursor.getColumnIndex(Doctor_Code);

            int column_Doctor_Region_Code = cursor.getColumnIndex(Doctor_Region_Code);

            int column_Customer_Name = cursor.getColumnIndex(Customer_Name);

            int column_Category_Name = cursor.getColumnIndex(Category_Name);

            int column_Doctor_Region_Name = cursor.getColumnIndex(Doctor_Region_Name);

            int column_MDL_Number = cursor.getColumnIndex(MDL_Number);

            int column_Speciality_Name = cursor.getColumnIndex(Speciality_Name);

            int column_Category_Code = cursor.getColumnIndex(Category_Code);

            int column_Hospital_Name = cursor.getColumnIndex(Hospital_Name);

            int column_Hospital_Account_Number = cursor.getColumnIndex(Hospital_Account_Number);

            do {
                TPDoctors tpDoctors = new TPDoctors();

                // The Doctor_Code and Doctor_Name columns fill the generic Customer_Code and
                // Customer_Name fields.
                tpDoctors.setCustomer_Code(cursor.getString(column_Doctor_Code));
                tpDoctors.setDoctor_Region_Code(cursor.getString(column_Doctor_Region_Code));

                // The doctor's region code is copied into the generic Region_Code as well, so code
                // that reads only Region_Code sees it.
                tpDoctors.setRegion_Code(cursor.getString(column_Doctor_Region_Code));

                tpDoctors.setCustomer_Name(cursor.getString(column_Customer_Name));

                tpDoctors.setCategory_Name(cursor.getString(column_Category_Name));

                tpDoctors.setMDL_Number(cursor.getString(column_MDL_Number));

                tpDoctors.setSpeciality_Name(cursor.getString(column_Speciality_Name));

                tpDoctors.setCategory_Code(cursor.getString(column_Category_Code));

                tpDoctors.setDoctor_Region_Name(cursor.getString(column_Doctor_Region_Name));

                // Region_Name mirrors Doctor_Region_Name for the same reason.
                tpDoctors.setRegion_Name(cursor.getString(column_Doctor_Region_Name));

                tpDoctors.setHospital_Name(cursor.getString(column_Hospital_Name));

                tpDoctors.setHospital_Account_Number(cursor.getString(column_Hospital_Account_Number));

                tpDoctorsDetailsList.add(tpDoctors);
            } while (cursor.moveToNext());
        }

        return tpDoctorsDetailsList;
    }

    //map tran tp chemists from the given cursor
    private List<TPDoctors> getTPChemistDetailsFromCursor(Cursor cursor) {

        List<TPDoctors> tpDoctorsDetailsList = new ArrayList<>();

        String Chemist_Code = "Chemist_Code";

        String Chemist_Region_Code = "Chemist_Region_Code";

        String Chemist_Name = "Chemist_Name";

        String MDL_Number = "MDL_Number";

        String Category_Name = "Category_Name";

        String Speciality_Name = "Speciality_Name";

        String Category_Code = "Category_Code";

        String Chemist_Region_Name = "Chemist_Region_Name";

        String Hospital_Name = "HOSPITAL_NAME";

        String Hospital_Account_Number = "HOSPITAL_ACC_NO";

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int column_Chemist_Code = cursor.getColumnIndex(Chemist_Code);

            int column_Chemist_Region_Code = cursor.getColumnIndex(Chemist_Region_Code);

            int column_Chemist_Name = cursor.getColumnIndex(Chemist_Name);

            int column_Category_Name = cursor.getColumnIndex(Category_Name);

            int column_Chemist_Region_Name = cursor.getColumnIndex(Chemist_Region_Name);

            int column_MDL_Number = cursor.getColumnIndex(MDL_Number);

            int column_Speciality_Name = cursor.getColumnIndex(Speciality_Name);

            int column_Category_Code = cursor.getColumnIndex(Category_Code);

            int column_Hospital_Name = cursor.getColumnIndex(Hospital_Name);

            int column_Hospital_Account_Number = cursor.getColumnIndex(Hospital_Account_Number);

            do {
                TPDoctors tpDoctors = new TPDoctors();

                tpDoctors.setChemist_Code(cursor.getString(column_Chemist_Code));
                tpDoctors.setChemist_Region_Code(cursor.getString(column_Chemist_Region_Code));

                // Chemist rows fill the chemist-specific fields plus the generic Region_Code and
                // Region_Name. Customer_Code and Customer_Name stay unset in this mapper.
                tpDoctors.setRegion_Code(cursor.getString(column_Chemist_Region_Code));

                tpDoctors.setChemist_Name(cursor.getString(column_Chemist_Name));

                tpDoctors.setCategory_Name(cursor.getString(column_Category_Name));

                tpDoctors.setMDL_Number(cursor.getString(column_MDL_Number));

                tpDoctors.setSpeciality_Name(cursor.getString(column_Speciality_Name));

                tpDoctors.setCategory_Code(cursor.getString(column_Category_Code));

                tpDoctors.setChemist_Region_Name(cursor.getString(column_Chemist_Region_Name));

                tpDoctors.setRegion_Name(cursor.getString(column_Chemist_Region_Name));

                tpDoctors.setHospital_Name(cursor.getString(column_Hospital_Name));

                tpDoctors.setHospital_Account_Number(cursor.getString(column_Hospital_Account_Number));

                tpDoctorsDetailsList.add(tpDoctors);
            } while (cursor.moveToNext());
        }

        return tpDoctorsDetailsList;
    }

    //put tran tp doctor which is group by hospital name
    private List<TPDoctors> getTPDoctorsDetailsGroupByHospitalNameFromCursor(Cursor cursor) {

        List<TPDoctors> tpDoctorsDetailsList = new ArrayList<>();

        String Doctor_Code = "Doctor_Code";

        String Doctor_Region_Code = "Doctor_Region_Code";

        String Customer_Name = "Doctor_Name";

        String MDL_Number = "MDL_Number";

        String Category_Name = "Category_Name";

        String Speciality_Name = "Speciality_Name";

        String Category_Code = "Category_Code";

        String Doctor_Region_Name = "Doctor_Region_Name";

        String Hospital_Name = "HOSPITAL_NAME";

        String Hospital_Account_Number = "HOSPITAL_ACC_NO";

        String Mobile_Number = "MOBILE_NO";

        String Local_Area = "Local_Area";

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int column_Doctor_Code = cursor.getColumnIndex(Doctor_Code);

            int column_Doctor_Region_Code = cursor.getColumnIndex(Doctor_Region_Code);

            int column_Customer_Name = cursor.getColumnIndex(Customer_Name);

            int column_Category_Name = cursor.getColumnIndex(Category_Name);

            int column_Doctor_Region_Name = cursor.getColumnIndex(Doctor_Region_Name);

            int column_MDL_Number = cursor.getColumnIndex(MDL_Number);

            int column_Speciality_Name = cursor.getColumnIndex(Speciality_Name);

            int column_Category_Code = cursor.getColumnIndex(Category_Code);

            int column_Hospital_Name = cursor.getColumnIndex(Hospital_Name);

            int column_Hospital_Account_Number = cursor.getColumnIndex(Hospital_Account_Number);

            int column_Mobile_Number = cursor.getColumnIndex(Mobile_Number);

            int column_Local_Area = cursor.getColumnIndex(Local_Area);

            do {
                TPDoctors tpDoctors = new TPDoctors();

                tpDoctors.setCustomer_Code(cursor.getString(column_Doctor_Code));
                tpDoctors.setDoctor_Region_Code(cursor.getString(column_Doctor_Region_Code));

                tpDoctors.setRegion_Code(cursor.getString(column_Doctor_Region_Code));

                tpDoctors.setCustomer_Name(cursor.getString(column_Customer_Name));

                tpDoctors.setCategory_Name(cursor.getString(column_Category_Name));

                tpDoctors.setMDL_Number(cursor.getString(column_MDL_Number));

                tpDoctors.setSpeciality_Name(cursor.getString(column_Speciality_Name));

                tpDoctors.setCategory_Code(cursor.getString(column_Category_Code));

                tpDoctors.setDoctor_Region_Name(cursor.getString(column_Doctor_Region_Name));

                tpDoctors.setRegion_Name(cursor.getString(column_Doctor_Region_Name));

                tpDoctors.setHospital_Name(cursor.getString(column_Hospital_Name));

                tpDoctors.setHospital_Account_Number(cursor.getString(column_Hospital_Account_Number));

                // Differs from getTPDoctorsDetailsFromCursor only by also filling LocalArea.
                tpDoctors.setLocalArea(cursor.getString(column_Local_Area));

                tpDoctorsDetailsList.add(tpDoctors);
            } while (cursor.moveToNext());
        }

        return tpDoctorsDetailsList;
    }

    //put tran tp chemist which is group by hospital name
    private List<TPDoctors> getTPChemistDetailsGroupByHospitalNameFromCursor(Cursor cursor) {

        List<TPDoctors> tpDoctorsDetailsList = new ArrayList<>();

        String Chemist_Code = "Chemist_Code";

        String Chemist_Region_Code = "Chemist_Region_Code";

        String Chemist_Name = "Chemist_Name";

        String MDL_Number = "MDL_Number";

        String Category_Name = "Category_Name";

        String Speciality_Name = "Speciality_Name";

        String Category_Code = "Category_Code";

        String Chemist_Region_Name = "Chemist_Region_Name";

        String Hospital_Name = "HOSPITAL_NAME";

        String Hospital_Account_Number = "HOSPITAL_ACC_NO";

        String Mobile_Number = "MOBILE_NO";

        String Local_Area = "Local_Area";

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int column_Chemist_Code = cursor.getColumnIndex(Chemist_Code);

            int column_Chemist_Region_Code = cursor.getColumnIndex(Chemist_Region_Code);

            int column_Chemist_Name = cursor.getColumnIndex(Chemist_Name);

            int column_Category_Name = cursor.getColumnIndex(Category_Name);

            int column_Chemist_Region_Name = cursor.getColumnIndex(Chemist_Region_Name);

            int column_MDL_Number = cursor.getColumnIndex(MDL_Number);

            int column_Speciality_Name = cursor.getColumnIndex(Speciality_Name);

            int column_Category_Code = cursor.getColumnIndex(Category_Code);

            int column_Hospital_Name = cursor.getColumnIndex(Hospital_Name);

            int column_Hospital_Account_Number = cursor.getColumnIndex(Hospital_Account_Number);

            int column_Mobile_Number = cursor.getColumnIndex(Mobile_Number);

            int column_Local_Area = cursor.getColumnIndex(Local_Area);

            do {
                TPDoctors tpDoctors = new TPDoctors();

                tpDoctors.setChemist_Code(cursor.getString(column_Chemist_Code));
                tpDoctors.setChemist_Region_Code(cursor.getString(column_Chemist_Region_Code));

                tpDoctors.setRegion_Code(cursor.getString(column_Chemist_Region_Code));

                tpDoctors.setChemist_Name(cursor.getString(column_Chemist_Name));

                tpDoctors.setCategory_Name(cursor.getString(column_Category_Name));

                tpDoctors.setMDL_Number(cursor.getString(column_MDL_Number));

                tpDoctors.setSpeciality_Name(cursor.getString(column_Speciality_Name));

                tpDoctors.setCategory_Code(cursor.getString(column_Category_Code));

                tpDoctors.setChemist_Region_Name(cursor.getString(column_Chemist_Region_Name));

                tpDoctors.setRegion_Name(cursor.getString(column_Chemist_Region_Name));

                tpDoctors.setHospital_Name(cursor.getString(column_Hospital_Name));

                tpDoctors.setHospital_Account_Number(cursor.getString(column_Hospital_Account_Number));

                tpDoctors.setLocalArea(cursor.getString(column_Local_Area));

                // Unlike getTPChemistDetailsFromCursor, this mapper also fills Customer_Code and
                // Customer_Name from the chemist columns. Callers that read only the customer
                // fields therefore work for these rows.
                tpDoctors.setCustomer_Code(cursor.getString(column_Chemist_Code));
                tpDoctors.setCustomer_Name(cursor.getString(column_Chemist_Name));

                tpDoctorsDetailsList.add(tpDoctors);
            } while (cursor.moveToNext());
        }

        return tpDoctorsDetailsList;
    }

    /*Method used to get the doctor count which are planned as well as not visited if any.*/
    public int getPlannedDoctorsCount(String tp_Date, int dcrId) {
        int plannedDoctorsCount = 0;

        // Counts doctor codes from two branches joined with UNION, so a code produced by both
        // branches is counted only once. In the first branch, the LEFT JOIN plus "Doctor_Code IS
        // NULL" keeps planned doctors for the date that have no visit row in this DCR. For
        // example, 5 planned doctors with 2 already visited in dcrId gives 3 from that branch.
        // dcrId is an int, so concatenating it can only insert digits.
        String plannedDoctorCountQuery = " SELECT COUNT(*) AS plannedDoctorsCount " +
                "FROM (SELECT tran_TP_Doctors.Doctor_code FROM tran_TP_Doctors " +
                " INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Doctors.TP_Id " +
                "  INNER JOIN mst_Customer ON mst_Customer.CUSTOMER_CODE = tran_TP_Doctors.Doctor_Code " +
                "  LEFT JOIN tran_DCR_Doctor_visit ON tran_DCR_Doctor_visit.Doctor_Code = tran_TP_Doctors.Doctor_Code " +
                " AND tran_DCR_Doctor_visit.DCR_Id= " + dcrId +
                " WHERE  tran_TP_Header.TP_Date = ? " +
                "  AND tran_DCR_Doctor_visit.Doctor_Code IS NULL " +
                " UNION  " +
                " SELECT tran_DCR_Doctor_visit.Doctor_code FROM tran_DCR_Doctor_visit  " +
                "  LEFT JOIN tran_TP_Doctors ON tran_TP_Doctors.Doctor_Code = tran_DCR_Doctor_visit.Doctor_Code " +
                "  INNER JOIN mst_Customer ON mst_Customer.CUSTOMER_CODE = tran_TP_Doctors.Doctor_Code " +
                " AND tran_DCR_Doctor_visit.DCR_Id= " + dcrId + " INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Doctors.TP_Id " +
                " LEFT JOIN  tran_DCR_Master ON tran_DCR_Master.DCR_Id = tran_DCR_Doctor_visit.DCR_Id " +
                "  WHERE  tran_TP_Header.TP_Date = ? " +
                "  AND tran_DCR_Master.DCR_Actual_Date = ? AND tran_DCR_Master.Flag = 1 " +
                "AND tran_TP_Doctors.Doctor_Code IS NULL) As A ";

        try {

            // The date is bound as a parameter, and only dcrId is concatenated into the SQL.
            DBConnectionOpen();

            String tpDateArg = String.valueOf(tp_Date);
            // The query has three ? placeholders, and all three are bound to the same date string
            // in order. Adding or removing a ? means changing this array to match.
            Cursor cursor = database.rawQuery(plannedDoctorCountQuery, new String[]{tpDateArg, tpDateArg, tpDateArg});

            // COUNT(*) always returns one row, so the result is 0 when neither branch yields a
            // code.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                plannedDoctorsCount = cursor.getInt(cursor.getColumnIndex("plannedDoctorsCount"));

            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }

        return plannedDoctorsCount;
    }

    /*Requests the approved TP doctors of the header's date from the API.*/
    public void getTpDoctorDetails(String companyCode, TPHeader tpHeader) {
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.setCompanyCode(companyCode);
        tpParameterV61.setUserCode(tpHeader.getUser_Code());
        tpParameterV61.setRegionCode(tpHeader.getRegion_Code());
        // Start and end date are the same, so the request covers the single day of the header.
        tpParameterV61.setStartDate(tpHeader.getTP_Date());
        tpParameterV61.setEndDate(tpHeader.getTP_Date());
        // The status is sent as a string with a trailing comma, "2,". The ForApproval variants
        // build the same shape from an int, for example 3 becomes "3,".
        tpParameterV61.setTPStatus("2,");
        getTpDoctorDetailsV61FromAPI(tpParameterV61);
    }

    /*Requests the TP doctors of the header's date with the given status from the API.*/
    public void getTpDoctorDetailsForApproval(String companyCode, TPHeader tpHeader, int tpStatus) {
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.setCompanyCode(companyCode);
        tpParameterV61.setUserCode(tpHeader.getUser_Code());
        tpParameterV61.setRegionCode(tpHeader.getRegion_Code());
        tpParameterV61.setStartDate(tpHeader.getTP_Date());
        tpParameterV61.setEndDate(tpHeader.getTP_Date());
        // For example, tpStatus 1 is sent as "1,".
        tpParameterV61.setTPStatus(tpStatus + ",");
        getTpDoctorDetailsV61FromAPI(tpParameterV61);
    }

    /*Requests the TP chemists of the header's date with the given status from the API.*/
    public void getTpChemistDetailsForApproval(String companyCode, TPHeader tpHeader, int tpStatus) {
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.setCompanyCode(companyCode);
        tpParameterV61.setUserCode(tpHeader.getUser_Code());
        tpParameterV61.setRegionCode(tpHeader.getRegion_Code());
        tpParameterV61.setStartDate(tpHeader.getTP_Date());
        tpParameterV61.setEndDate(tpHeader.getTP_Date());
        tpParameterV61.setTPStatus(tpStatus + ",");
        // Same parameters as getTpDoctorDetailsForApproval; only the API call differs.
        getTpChemistDetailsV61FromAPI(tpParameterV61);
    }
}

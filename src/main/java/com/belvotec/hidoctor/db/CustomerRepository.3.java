package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes customer, mandatory-call and business-category data in the local SQLite store.
 * The list queries deliver their results through getDoctorListCB or getCustomerDataCBListner
 * instead of returning them. Those listeners and mContext must be set before these methods are
 * called.
 */
public class CustomerRepository {
    private GetDoctorListCB getDoctorListCB;
    private SQLiteDatabase database = null;
    private GetCustomerDataCBListner getCustomerDataCBListner;
    private Context mContext;

    public void getChemistForTP(String region_Code, int tpEntryId, boolean isNoTECol, String customerSearchOrder) {
        String query;
        // When the SHOW_ORGANISATION_IN_CUSTOMER privilege is "YES" (any case), the caller's sort
        // column is replaced, and the list is always sorted by HOSPITAL_NAME.
        if (new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES"))
            customerSearchOrder = "HOSPITAL_NAME";

        // In this branch tran_TP_Chemist is not joined and tpEntryId is not used. Flag only shows
        // whether CUSTOMER_CODE is non-empty, so every chemist that has a code gets Flag 1.
        if (isNoTECol == true) {
            query = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_CODE,"
                    + "mst_Customer.CATEGORY_CODE, mst_Customer.CUSTOMER_CODE, "
                    + "mst_Customer.CUSTOMER_ID,mst_Customer.MDL_NUMBER,"
                    + "mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_NAME,"
                    + "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')=''"
                    + " THEN 'Others'" + " ELSE tbl_Customer_Personal_info .HOSPITAL_NAME"
                    + " END HOSPITAL_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.CATEGORY_NAME,"
                    + "IFNULL(mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA " + ",tbl_Customer_Personal_info.HOSPITAL_ACC_NO,"
                    + "CASE WHEN IFNULL(mst_Customer.CUSTOMER_CODE,'') " + "=''"
                    + " THEN 0 " + "ELSE 1 " + "END As Flag " +
                    "  FROM mst_Customer " + "LEFT JOIN tbl_Customer_Personal_info ON mst_Customer.CUSTOMER_CODE"
                    + "=tbl_Customer_Personal_info.CUSTOMER_CODE" + "  WHERE mst_Customer.Region_Code"
                    + " =? " + "AND mst_Customer.CUSTOMER_ENTITY_TYPE='CHEMIST"
                    + "' GROUP BY mst_Customer.CUSTOMER_CODE" + " " + " ORDER BY " + customerSearchOrder + " ASC";
        } else {
            // Flag is 1 only when the chemist has a tran_TP_Chemist row for this tpEntryId in the
            // same region. These conditions sit in the ON clause, not in WHERE, so chemists
            // without a plan row still come back, with Flag 0.
            query = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_CODE,"
                    + "mst_Customer.CATEGORY_CODE, mst_Customer.CUSTOMER_CODE, "
                    + "mst_Customer.CUSTOMER_ID,mst_Customer.MDL_NUMBER,"
                    + "mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_NAME,"
                    + "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')=''"
                    + " THEN 'Others'" + " ELSE tbl_Customer_Personal_info .HOSPITAL_NAME"
                    + " END HOSPITAL_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.CATEGORY_NAME,"
                    + "IFNULL(mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA " + ",tbl_Customer_Personal_info.HOSPITAL_ACC_NO," +
                    " CASE WHEN IFNULL(tran_TP_Chemist.Chemist_Code,'') " + "=''"
                    + " THEN 0 " + "ELSE 1 " + "END As Flag " +
                    "  FROM mst_Customer " + "LEFT JOIN tran_TP_Chemist ON mst_Customer.CUSTOMER_CODE"
                    + " = tran_TP_Chemist.Chemist_Code AND mst_Customer.REGION_CODE"
                    + " = tran_TP_Chemist.Chemist_Region_Code AND tran_TP_Chemist.TP_Entry_Id= '" + tpEntryId + "'"
                    + "LEFT JOIN tbl_Customer_Personal_info ON mst_Customer.CUSTOMER_CODE"
                    + "=tbl_Customer_Personal_info.CUSTOMER_CODE" + "  WHERE mst_Customer.Region_Code"
                    + " =? " + "AND mst_Customer.CUSTOMER_ENTITY_TYPE='CHEMIST"
                    + "' GROUP BY mst_Customer.CUSTOMER_CODE" + " " + "ORDER BY " + customerSearchOrder +
                    " ASC";
        }
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            // The region code is bound as a parameter. String.valueOf turns a null region into the
            // text "null", which matches no row, so the result is an empty list rather than an
            // exception.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code)});
            List<Customer> doctorList = getDoctorListFromCursorForTPEntryByHospitalName(cursor, isNoTECol);
            cursor.close();
            // The success callback is called inside the try. If it throws, the catch below also
            // calls the failure callback for the same request.
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            String Error_Msg = ex.getMessage() == null ? "Error while getting doctor list." : ex.getMessage();
            Log.d("Get Customer Error", Error_Msg);
            // Listeners always get this fixed text. The underlying message only goes to the log.
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Doctor matching ignores case, so 'Doctor' and 'DOCTOR' entity types are both returned. No
     * join is done, so hospital fields are not part of the rows.
     */
    public void getDoctors(String month, String year, String region_Code) {
        String query = "SELECT " +
                "CUSTOMER_ID, " +
                "CUSTOMER_NAME, " +
                "CUSTOMER_CODE, " +
                "MDL_NUMBER, " +
                "SPECIALITY_CODE, " +
                "CATEGORY_CODE, " +
                "REGION_NAME, " +
                "SPECIALITY_NAME, " +
                "CATEGORY_NAME, " +
                "IFNULL(LOCAL_AREA,'') AS LOCAL_AREA, " +
                "REGION_CODE" +
                " FROM mst_Customer" +
                " WHERE REGION_CODE= ?" +
                " AND " +
                " LOWER(CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";

        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code)});
            List<Customer> doctorList = getDoctorListFromCursor(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * With isSyncReq the table is emptied first, so the list replaces its contents. Otherwise the
     * rows are appended. Rows are written one at a time, so an exception part way keeps the delete
     * and the rows already written.
     */
    public void bulkInsertDCRCallMandatory(List<MandatoryCall> mandatoryCallList, boolean isSyncReq) {
        DBConnectionOpen();
        ContentValues values = new ContentValues();
        try {
            if (isSyncReq)
                database.delete("mst_DCR_Mandatory_Call", null, null);

            for (MandatoryCall mandatoryCall : mandatoryCallList) {
                // One ContentValues is reused for every row. Clearing it keeps values from the
                // previous row out of the next insert.
                values.clear();
                values.put("Division_Name", mandatoryCall.getDivision_Name());
                values.put("Division_Code", mandatoryCall.getDivision_Code());
                values.put("Category_Code", mandatoryCall.getCategory_Code());
                values.put("Category_Name", mandatoryCall.getCategory_Name());
                values.put("Doctor_Call_Count", mandatoryCall.getDoctor_Call_Count());
                values.put("Chemist_Call_Count", mandatoryCall.getChemist_Call_Count());
                values.put("Stockist_Call_Count", mandatoryCall.getStockist_Call_Count());
                values.put("Hospital_Call_Count", mandatoryCall.getHospital_Call_Count());
                values.put("Remarks", mandatoryCall.getRemarks());
                values.put("Effective_From", mandatoryCall.getEffective_From());
                values.put("Effective_To", mandatoryCall.getEffective_To());

                // SQLiteDatabase.insert returns -1 instead of throwing when a row is rejected, so
                // a rejected row is skipped and the loop continues.
                database.insert("mst_DCR_Mandatory_Call", null, values);
            }
        } catch (final Exception ex) {

        } finally {
            // Runs on both the normal and the exception path, so each bulk insert closes the
            // connection it opened.
            DBConnectionClose();
        }
    }

    /**
     * Same replace-or-append rule as bulkInsertDCRCallMandatory, applied to
     * mst_CustomerBusinessCategory.
     */
    public void bulkInsertCustomerBusinessCategory(List<DCRActivityModel.CustomerBusinessCategory> customerBusinessCategories, boolean isSyncReq) {
        DBConnectionOpen();
        ContentValues values = new ContentValues();
        try {
            if (isSyncReq) {
                database.delete("mst_CustomerBusinessCategory", null, null);
            }

            for (DCRActivityModel.CustomerBusinessCategory customerBusinessCategory : customerBusinessCategories) {
                values.clear();
                values.put("Business_Category_Id", customerBusinessCategory.getBusiness_Category_Id());
                values.put("Business_Category_Name", customerBusinessCategory.getBusiness_Category_Name());
                values.put("Customer_Entity_Type", customerBusinessCategory.getCustomer_Entity_Type());

                database.insert("mst_CustomerBusinessCategory", null, values);
            }
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns an empty list when nothing matches or the query fails. Customer_Entity_Type is
     * filtered on but not copied into the returned objects.
     */
    public List<DCRActivityModel.CustomerBusinessCategory> getBusinessCategory(String entityType) {
        List<DCRActivityModel.CustomerBusinessCategory> customerBusinessCategoryList = new ArrayList<DCRActivityModel.CustomerBusinessCategory>();
        String sql = "Select * from mst_CustomerBusinessCategory" +
                " where Customer_Entity_Type =?";
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(sql, new String[]{String.valueOf(entityType)});
            // The count check is needed because the do-while reads the first row before testing
            // moveToNext. An empty cursor would otherwise fail on the first read.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DCRActivityModel.CustomerBusinessCategory customerBusinessCategory = new DCRActivityModel.CustomerBusinessCategory();
                    customerBusinessCategory.setBusiness_Category_Id(cursor.getInt(cursor.getColumnIndex("Business_Category_Id")));
                    customerBusinessCategory.setBusiness_Category_Name(cursor.getString(cursor.getColumnIndex("Business_Category_Name")));
                    customerBusinessCategoryList.add(customerBusinessCategory);

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            // Closes the connection even when the query or the row mapping throws.
            DBConnectionClose();
        }

        return customerBusinessCategoryList;
    }

    /**
     * Same privilege override as getChemistForTP, evaluated inline. GROUP BY CUSTOMER_CODE keeps
     * one row per doctor even if several personal-info rows join to it.
     */
    public void getDoctorsWithHospitalName(String month, String year, String region_Code, String customerSearchOrder) {
        String query = "SELECT mst_Customer. CUSTOMER_ID," + "mst_Customer. CUSTOMER_NAME," +
                "mst_Customer. CUSTOMER_CODE," + "mst_Customer. MDL_NUMBER," +
                "mst_Customer. SPECIALITY_CODE," + "mst_Customer. CATEGORY_CODE," +
                "mst_Customer. REGION_NAME," + "mst_Customer. SPECIALITY_NAME," +
                "mst_Customer. CATEGORY_NAME," +
                " IFNULL(" + "mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA," +
                "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME ,'')=''" + " THEN 'Others'" + " ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME ," +
                "tbl_Customer_Personal_info.HOSPITAL_ACC_NO, " +
                "mst_Customer. REGION_CODE FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON " +
                "mst_Customer.CUSTOMER_CODE=tbl_Customer_Personal_info.CUSTOMER_CODE " +
                "WHERE mst_Customer.REGION_CODE= ?" +
                " AND " + " LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')" +
                " GROUP BY mst_Customer.CUSTOMER_CODE  ORDER BY "
                + (new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")
                ? "HOSPITAL_NAME" : customerSearchOrder) + " ASC";
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code)});
            List<Customer> doctorList = getDoctorListFromCursorWithHospitalName(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Same query as getDoctorsWithHospitalName plus the Mobile column. Rows are read by
     * getDoctorListByHospitalNameFromCursor.
     */
    public void getDoctorsGroupBYHospitalName(String month, String year, String region_Code, String customerSearchOrder) {
        String query = "SELECT  mst_Customer. CUSTOMER_ID," + "mst_Customer. CUSTOMER_NAME," +
                "mst_Customer. CUSTOMER_CODE," + "mst_Customer. MDL_NUMBER," +
                "mst_Customer. SPECIALITY_CODE," + "mst_Customer. CATEGORY_CODE," +
                " mst_Customer.REGION_NAME," + "mst_Customer. SPECIALITY_NAME," +
                "mst_Customer. CATEGORY_NAME," + " IFNULL(" + "mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA," +
                "  mst_Customer.Mobile," + "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME ,'')=''" + " THEN 'Others'" + " ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME ," +
                "mst_Customer.REGION_CODE,tbl_Customer_Personal_info.HOSPITAL_ACC_NO" +
                " FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON " +
                "mst_Customer.CUSTOMER_CODE=tbl_Customer_Personal_info.CUSTOMER_CODE " +
                "WHERE  mst_Customer.REGION_CODE= ?" +
                " AND " + "" + " LOWER( mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')" +
                " GROUP BY mst_Customer.CUSTOMER_CODE  ORDER BY "
                + (new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")
                ? "HOSPITAL_NAME" : customerSearchOrder) + " ASC ";
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code)});
            List<Customer> doctorList = getDoctorListByHospitalNameFromCursor(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    /**
     * Returns null if the query throws, and an empty or filled list otherwise, so callers must
     * handle both. Rows are flagged Is_Sync = 1 by updateLocationSkipCount.
     */
    public List<Customer> getDoctorLocationSkipBasedOnSyncCode() {
        List<Customer> doctorLocationSkipList = null;

        String sql = "SELECT * FROM mst_Customer WHERE Is_Sync = 1 ";

        try {
            DBConnectionOpen();
            Log.d("Customer Query", sql);
            Cursor cursor = database.rawQuery(sql, null);
            doctorLocationSkipList = getDoctorLocationSkipDetailsFromCursor(cursor);
            cursor.close();
        } catch (Exception ex) {

        }

        return doctorLocationSkipList;
    }

    /**
     * Both numbers are ints, so only digits (and a sign) reach the SQL text. There is no catch, so
     * failures reach the caller, but the connection is still closed.
     */
    public void updateLocationSkipCount(String region_Code, String customer_Code, int location_Skip_Count, int isSync) {
        String sql = "UPDATE mst_Customer SET Location_Skip_Count='" + location_Skip_Count + "' , Is_Sync = " + isSync + " where " +
                "REGION_CODE=? " + "and CUSTOMER_CODE=? ";
        try {
            DBConnectionOpen();
            database.execSQL(sql, new Object[]{region_Code, customer_Code});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Matches on both region and customer code. execSQL does not report a row count, so a customer
     * with no personal-info row is left unchanged without any error.
     */
    public void updateBlobPhotoURL(String region_Code, String customer_Code, String blob_Photo_URL) {
        String sql = "UPDATE tbl_Customer_Personal_info SET BLOB_PHOTO_URL=? " +
                "WHERE REGION_CODE=? " + "and CUSTOMER_CODE=? ";
        try {
            DBConnectionOpen();
            database.execSQL(sql, new Object[]{blob_Photo_URL, region_Code, customer_Code});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Delivers an empty list to the success callback when the customer has no personal-info row.
     */
    public void getuUdatedBlobPhotoURL(String region_Code, String customer_Code) {

        String query = "select BLOB_PHOTO_URL,PHOTO_URL from tbl_Customer_Personal_info where " +
                "REGION_CODE=? " + "and CUSTOMER_CODE=? ";
        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(region_Code), String.valueOf(customer_Code)});
            List<Customer> customerList = getUploadURL(cursor);
            cursor.close();
            getCustomerDataCBListner.GetCustomerDataSuccessCB(customerList);
        } catch (Exception ex) {
            String Error_Msg = ex.getMessage();
            Log.d("Get Customer Error", Error_Msg);
            getCustomerDataCBListner.GetCustomerDataFailureCB("Error get doctor list.");
        }
    }

    /**
     * The validity window is inclusive at both ends. Both columns go through DATE(), which yields
     * text like YYYY-MM-DD, so the date argument must use the same form for the text comparison to
     * work. DivisionCode is trimmed outside the try, so a null DivisionCode throws to the caller.
     */
    public List<MandatoryCall> getDCRMandatoryCallDetail(String DivisionCode, String date, String categoryName) {
        String sql = "select * from mst_DCR_Mandatory_Call where Division_Code=? " +
                "And DATE (Effective_From) <=? And  DATE (Effective_To) >=? And Category_Name = ?";
        String[] args = new String[]{DivisionCode.trim(), String.valueOf(date), String.valueOf(date), String.valueOf(categoryName)};
        List<MandatoryCall> mandatoryCalls = new ArrayList<MandatoryCall>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(sql, args);
            mandatoryCalls = getDCRMandatoryCallDetailFromCursor(cursor);
            cursor.close();
        } catch (Exception ex) {
            String Error_Msg = ex.getMessage();
            Log.d("Get Customer Error", Error_Msg);

        }
        return mandatoryCalls;
    }

    /**
     * Column indexes are looked up once, outside the loop. getColumnIndex gives -1 for a missing
     * column, and a read at -1 throws.
     */
    private List<MandatoryCall> getDCRMandatoryCallDetailFromCursor(Cursor cursor) {
        List<MandatoryCall> mandatoryCalls = new ArrayList<MandatoryCall>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            MandatoryCall mandatoryCall;
            int Division_Name = cursor.getColumnIndex("Division_Name");
            int Division_Code = cursor.getColumnIndex("Division_Code");
            int Category_Code = cursor.getColumnIndex("Category_Code");
            int Category_Name = cursor.getColumnIndex("Category_Name");
            int Doctor_Call_Count = cursor.getColumnIndex("Doctor_Call_Count");
            int Chemist_Call_Count = cursor.getColumnIndex("Chemist_Call_Count");
            int Stockist_Call_Count = cursor.getColumnIndex("Stockist_Call_Count");
            int Hospital_Call_Count = cursor.getColumnIndex("Hospital_Call_Count");
            int Remarks = cursor.getColumnIndex("Remarks");
            int Effective_From = cursor.getColumnIndex("Effective_From");
            int Effective_To = cursor.getColumnIndex("Effective_To");
            do {
                mandatoryCall = new MandatoryCall();
                mandatoryCall.setDivision_Name(cursor.getString(Division_Name));
                mandatoryCall.setDivision_Code(cursor.getString(Division_Code));
                mandatoryCall.setCategory_Code(cursor.getString(Category_Code));
                mandatoryCall.setCategory_Name(cursor.getString(Category_Name));
                mandatoryCall.setDoctor_Call_Count(cursor.getInt(Doctor_Call_Count));
                mandatoryCall.setChemist_Call_Count(cursor.getInt(Chemist_Call_Count));
                mandatoryCall.setStockist_Call_Count(cursor.getInt(Stockist_Call_Count));
                mandatoryCall.setHospital_Call_Count(cursor.getInt(Hospital_Call_Count));
                mandatoryCall.setRemarks(cursor.getString(Remarks));
                mandatoryCall.setEffective_From(cursor.getString(Effective_From));
                mandatoryCall.setEffective_To(cursor.getString(Effective_To));
                mandatoryCalls.add(mandatoryCall);
            } while (cursor.moveToNext());
        }
        return mandatoryCalls;
    }


    /**
     * One Customer is built per row, with only the two photo URL fields filled.
     */
    private List<Customer> getUploadURL(Cursor cursor) {
        List<Customer> doctorList = new ArrayList<Customer>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int Blob_Photo_url = cursor.getColumnIndex("BLOB_PHOTO_URL");
            int BlobPhoto_Orignalurl = cursor.getColumnIndex("PHOTO_URL");

            do {
                Customer doctor = new Customer();
                doctor.setBlob_Photo_URL(cursor.getString(Blob_Photo_url));
                doctor.setPhoto_URL(cursor.getString(BlobPhoto_Orignalurl));
                doctorList.add(doctor);
            } while (cursor.moveToNext());
        }
        return doctorList;
    }

    /**
     * Same matching rule as updateBlobPhotoURL. Zero matching rows changes nothing and raises
     * nothing.
     */
    public void updatePhotoURL(String region_Code, String customer_Code, String photo_url) {
        String sql = "UPDATE tbl_Customer_Personal_info SET PHOTO_URL=? WHERE REGION_CODE=? " + "and CUSTOMER_CODE=?";
        try {
            DBConnectionOpen();
            database.execSQL(sql, new Object[]{photo_url, region_Code, customer_Code});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads every row of mst_missed_doctor with no filter and uses the same row mapping as
     * getDoctors.
     */
    public void getMissedDoctors(String id) {
        String query = "SELECT " +
                "CUSTOMER_ID, " +
                "CUSTOMER_NAME, " +
                "CUSTOMER_CODE, " +
                "MDL_NUMBER, " +
                "SPECIALITY_CODE, " +
                "CATEGORY_CODE, " +
                "REGION_NAME, " +
                "SPECIALITY_NAME, " +
                "CATEGORY_NAME, " +
                "IFNULL(LOCAL_AREA,'') AS LOCAL_AREA, " +
                "REGION_CODE" +
                " FROM mst_missed_doctor";

        try {
            DBConnectionOpen();
            Log.d("Customer Query", query);
            Cursor cursor = database.rawQuery(query, null);
            List<Customer> doctorList = getDoctorListFromCursor(cursor);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(doctorList);
        } catch (Exception ex) {
            String Error_Msg = ex.getMessage();
            Log.d("Get Customer Error", Error_Msg);
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }
}

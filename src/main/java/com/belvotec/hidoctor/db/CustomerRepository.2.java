package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the local customer master tables. Every public method opens the connection
 * before touching `database` and closes it again when done.
 */
public class CustomerRepository {

    private SQLiteDatabase database = null;
    private GetDoctorListCB getDoctorListCB;
    private Context mContext;


    /**
     * Maps every row of a product query into MCProductModel objects, starting from the first row.
     * A null or empty cursor yields an empty list, not null. The cursor is left open for the
     * caller to close.
     */
    private List<MCProductModel> getMCProductDetailsCursor(Cursor cursor) {

        List<MCProductModel> mc_productlist = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int lmc_codeIndex = cursor.getColumnIndex("MC_Code");
            int lmc_campaignName = cursor.getColumnIndex("Campaign_Name");
            int lcustomerRegionCodeIndex = cursor.getColumnIndex("Customer_Region_Code");
            int lProductCodeIndex = cursor.getColumnIndex("Product_Code");
            int lProductNameIndex = cursor.getColumnIndex("Product_Name");
            int lBrandNameIndex = cursor.getColumnIndex("Brand_Name");
            int lPriorityOrderIndex = cursor.getColumnIndex("Priority_Order");
            int lEffectiveFromIndex = cursor.getColumnIndex("Effective_From");
            int lEffectiveToIndex = cursor.getColumnIndex("Effective_To");
            int lRefTypeIndex = cursor.getColumnIndex("Ref_Type");
            do {
                MCProductModel productModel = new MCProductModel();
                productModel.setMC_Code(cursor.getString(lmc_codeIndex));
                // The Campaign_Name column is stored as the model's MC name.
                productModel.setMC_Name((cursor.getString(lmc_campaignName)));
                productModel.setCustomer_Region_Code(cursor.getString(lcustomerRegionCodeIndex));
                productModel.setBrand_Name(cursor.getString(lBrandNameIndex));
                productModel.setPriority_Order(cursor.getInt(lPriorityOrderIndex));
                productModel.setProduct_Code(cursor.getString(lProductCodeIndex));
                productModel.setProduct_Name(cursor.getString(lProductNameIndex));
                productModel.setEffective_From(cursor.getString(lEffectiveFromIndex));
                productModel.setEffective_To(cursor.getString(lEffectiveToIndex));
                productModel.setRef_Type(cursor.getString(lRefTypeIndex));
                mc_productlist.add(productModel);
            } while (cursor.moveToNext());
        }
        return  mc_productlist;
    }


    /**
     * Returns the highest Customer_Id in mst_Customer, or 0 when the table is empty or the query
     * throws, since the exception is swallowed.
     */
    public int getMaxCustomerCountId() {
        Cursor cursor = null;
        int nCustomerId = 0;
        try {
            DBConnectionOpen();
            String Query = "SELECT MAX(Customer_Id) As MaxCustomerId FROM mst_Customer ";
            cursor = database.rawQuery(Query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int Index = cursor.getColumnIndex("MaxCustomerId");
                nCustomerId = cursor.getInt(Index);
            }
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }

        return nCustomerId;
    }


    /**
     * Loads one page of customers into mst_Customer and tbl_Customer_Personal_info. When
     * continueReading is false, both tables are emptied first, so the first page replaces all
     * data. Later pages pass true and append after the current highest ID.
     */
    public void CustomersDataBulkInsert(List<Customer> customersList, Boolean continueReading) {

        DBConnectionOpen();
        ContentValues customerValues = null;
        ContentValues customerInfoValues = null;

        try {

            int nCustomerId = 0;
            if (!continueReading) {
                // Both tables are cleared together so personal-info rows never outlive their
                // mst_Customer row.
                database.delete("mst_Customer", null, null);
                database.delete("tbl_Customer_Personal_info", null, null);
            } else {
                // IDs carry on from the rows already stored. For example, if the maximum is 40 and
                // three customers arrive, they get 41, 42 and 43.
                nCustomerId = getMaxCustomerId();
            }

            customerValues = new ContentValues();
            for (Customer customer : customersList) {
                // The same ContentValues is reused for every row, so it must be cleared or the
                // previous customer's values would leak into this insert.
                customerValues.clear();

                // Pre-increment so the first new row gets max + 1, or 1 on an empty table. The
                // personal-info row below reuses this exact value, linking both tables by
                // CUSTOMER_ID as well as by code.
                customerValues.put("CUSTOMER_ID", ++nCustomerId);
                customerValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerValues.put("CUSTOMER_NAME", customer.getCustomer_Name());
                customerValues.put("CUSTOMER_ENTITY_TYPE", customer.getCustomer_Entity_Type());
                customerValues.put("REGION_CODE", customer.getRegion_Code());
                customerValues.put("REGION_NAME", customer.getRegion_Name());
                customerValues.put("MDL_NUMBER", customer.getMDL_Number());
                customerValues.put("SPECIALITY_CODE", customer.getSpeciality_Code());
                customerValues.put("CATEGORY_CODE", customer.getCategory_Code());
                customerValues.put("LOCAL_AREA", customer.getLocal_Area());
                customerValues.put("Mobile", customer.getMobile());
                customerValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerValues.put("SUR_NAME", customer.getSur_Name());
                customerValues.put("SPECIALITY_NAME", customer.getSpeciality_Name());
                customerValues.put("CATEGORY_NAME", customer.getCategory_Name());
                customerValues.put("Business_Id", customer.getBusiness_Category_Id());
                customerValues.put("Business_Category_Name", customer.getBusiness_Category_Name());
                customerValues.put("MC_Count", customer.getMC_Count());
                // Both counters start at 0 for every row written here, whatever the source
                // customer holds.
                customerValues.put("Location_Skip_Count",0);
                customerValues.put("Is_Sync",0);

                database.insert("mst_Customer", null, customerValues);

                customerInfoValues = new ContentValues();
                customerInfoValues.put("CUSTOMER_ID", nCustomerId);
                customerInfoValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerInfoValues.put("REGION_CODE", customer.getRegion_Code());
                customerInfoValues.put("PAN_NUMBER", customer.getPan_Number());
                customerInfoValues.put("DOB", customer.getDOB());
                customerInfoValues.put("ANNIVERSARY_DATE", customer.getAnniversary_Date());
                customerInfoValues.put("ALTERNATE_NO", customer.getAlternate_No());
                customerInfoValues.put("ASSISTANT_NO", customer.getAssistant_No());
                customerInfoValues.put("REGISTRATION_NO", customer.getRegistration_No());
                customerInfoValues.put("EMAIL_ID", customer.getEmail_Id());
                customerInfoValues.put("BLOB_PHOTO_URL", customer.getPhoto_URL());
                customerInfoValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerInfoValues.put("HOSPITAL_ADDRESS", customer.getHospital_Address());
                customerInfoValues.put("NOTES", customer.getNotes());
                customerInfoValues.put("HOSPITAL_ACC_NO", customer.getHospital_Account_Number());

                database.insert("tbl_Customer_Personal_info", null, customerInfoValues);

            }


        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Same paging rule as CustomersDataBulkInsert, but for the inactive customer tables. A false
     * continueReading clears both inactive tables before inserting.
     */
    public void InActiveCustomersDataBulkInsert(List<Customer> customersList, Boolean continueReading) {

        DBConnectionOpen();
        ContentValues customerValues = null;
        ContentValues customerInfoValues = null;

        try {

            int customer_id=0;
            if (!continueReading) {
                database.delete("mst_InActive_Customer", null, null);
                database.delete("tbl_InActive_Customer_Personal_info", null, null);
            }
            else {
                // When continuing, numbering resumes after getMaxCustomerId().
                customer_id = getMaxCustomerId();
            }
            customerValues = new ContentValues();
            for (Customer customer : customersList) {
                customerValues.clear();
                // Incremented before use, so IDs here also start at max + 1.
                customer_id++;

                customerValues.put("CUSTOMER_ID", customer_id);
                customerValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerValues.put("CUSTOMER_NAME", customer.getCustomer_Name());
                customerValues.put("CUSTOMER_ENTITY_TYPE", customer.getCustomer_Entity_Type());
                customerValues.put("REGION_CODE", customer.getRegion_Code());
                customerValues.put("REGION_NAME", customer.getRegion_Name());
                customerValues.put("MDL_NUMBER", customer.getMDL_Number());
                customerValues.put("SPECIALITY_CODE", customer.getSpeciality_Code());
                customerValues.put("CATEGORY_CODE", customer.getCategory_Code());
                customerValues.put("LOCAL_AREA", customer.getLocal_Area());
                customerValues.put("Mobile", customer.getMobile());
                customerValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerValues.put("SUR_NAME", customer.getSur_Name());
                customerValues.put("SPECIALITY_NAME", customer.getSpeciality_Name());
                customerValues.put("CATEGORY_NAME", customer.getCategory_Name());
                customerValues.put("Business_Id", customer.getBusiness_Category_Id());
                customerValues.put("Business_Category_Name", customer.getBusiness_Category_Name());
                customerValues.put("MC_Count", customer.getMC_Count());
                customerValues.put("Location_Skip_Count",0);
                customerValues.put("Is_Sync",0);

                database.insert("mst_InActive_Customer", null, customerValues);

                customerInfoValues = new ContentValues();
                customerInfoValues.put("CUSTOMER_ID", customer_id);
                customerInfoValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerInfoValues.put("REGION_CODE", customer.getRegion_Code());
                customerInfoValues.put("DOB", customer.getDOB());
                customerInfoValues.put("ANNIVERSARY_DATE", customer.getAnniversary_Date());
                customerInfoValues.put("ALTERNATE_NO", customer.getAlternate_No());
                customerInfoValues.put("ASSISTANT_NO", customer.getAssistant_No());
                customerInfoValues.put("REGISTRATION_NO", customer.getRegistration_No());
                customerInfoValues.put("EMAIL_ID", customer.getEmail_Id());
                customerInfoValues.put("BLOB_PHOTO_URL", customer.getPhoto_URL());
                customerInfoValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerInfoValues.put("HOSPITAL_ADDRESS", customer.getHospital_Address());
                customerInfoValues.put("NOTES", customer.getNotes());
                customerInfoValues.put("HOSPITAL_ACC_NO", customer.getHospital_Account_Number());

                database.insert("tbl_InActive_Customer_Personal_info", null, customerInfoValues);

            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Variant that reports its result through getDoctorListCB instead of throwing. Success hands
     * back the same list that was passed in. Any exception is passed on as its message to the
     * failure callback.
     */
    public void CustomersDataBulkInsertAsync(List<Customer> customersList, Boolean continueReading) {

        DBConnectionOpen();
        ContentValues customerValues = null;
        ContentValues customerInfoValues = null;

        try {

            int nCustomerId=0;
            if (!continueReading) {
                // With continueReading false, only mst_Customer is cleared here.
                database.delete("mst_Customer", null, null);
            }
            else {
                nCustomerId = getMaxCustomerId();
            }

            customerValues = new ContentValues();
            for (Customer customer : customersList) {
                customerValues.clear();
                nCustomerId++;


                customerValues.put("CUSTOMER_ID", nCustomerId);
                customerValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerValues.put("CUSTOMER_NAME", customer.getCustomer_Name());
                customerValues.put("CUSTOMER_ENTITY_TYPE", customer.getCustomer_Entity_Type());
                customerValues.put("REGION_CODE", customer.getRegion_Code());
                customerValues.put("REGION_NAME", customer.getRegion_Name());
                customerValues.put("MDL_NUMBER", customer.getMDL_Number());
                customerValues.put("SPECIALITY_CODE", customer.getSpeciality_Code());
                customerValues.put("CATEGORY_CODE", customer.getCategory_Code());
                customerValues.put("LOCAL_AREA", customer.getLocal_Area());
                customerValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerValues.put("SUR_NAME", customer.getSur_Name());
                customerValues.put("SPECIALITY_NAME", customer.getSpeciality_Name());
                customerValues.put("CATEGORY_NAME", customer.getCategory_Name());
                customerValues.put("Business_Id", customer.getBusiness_Category_Id());
                customerValues.put("Business_Category_Name", customer.getBusiness_Category_Name());
                customerValues.put("Location_Skip_Count",0);
                customerValues.put("Is_Sync",0);
                database.insert("mst_Customer", null, customerValues);

                customerInfoValues = new ContentValues();
                customerInfoValues.put("CUSTOMER_ID", nCustomerId);
                customerInfoValues.put("CUSTOMER_CODE", customer.getCustomer_Code());
                customerInfoValues.put("REGION_CODE", customer.getRegion_Code());
                customerInfoValues.put("DOB", customer.getDOB());
                customerInfoValues.put("ANNIVERSARY_DATE", customer.getAnniversary_Date());
                customerInfoValues.put("ALTERNATE_NO", customer.getAlternate_No());
                customerInfoValues.put("ASSISTANT_NO", customer.getAssistant_No());
                customerInfoValues.put("REGISTRATION_NO", customer.getRegistration_No());
                customerInfoValues.put("EMAIL_ID", customer.getEmail_Id());
                customerInfoValues.put("BLOB_PHOTO_URL", customer.getPhoto_URL());
                customerInfoValues.put("HOSPITAL_NAME", customer.getHospital_Name());
                customerInfoValues.put("HOSPITAL_ADDRESS", customer.getHospital_Address());
                customerInfoValues.put("NOTES", customer.getNotes());
                customerInfoValues.put("HOSPITAL_ACC_NO", customer.getHospital_Account_Number());

                database.insert("tbl_Customer_Personal_info", null, customerInfoValues);

            }
            // Reached only after every row has been inserted. An exception part way through goes
            // to the failure callback, and the rows already inserted stay.
            getDoctorListCB.GetDoctorListSuccessCB(customersList);

        } catch (Exception e) {
            getDoctorListCB.GetDoctorListFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the EMAIL_ID for the customer and region. If several rows match, the last one read
     * wins. With no match the result is "". A NULL column comes back as null.
     */
    public String getEmailToShareAsset(String customer_code,String region_code){
       String customer_email = "";
        DBConnectionOpen();
        String strQuery = "SELECT EMAIL_ID FROM tbl_Customer_Personal_info WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        // values are bound as text; a null code is matched as the text "null"
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        cursor.moveToFirst();
        // On an empty cursor isAfterLast() is already true after moveToFirst(), so the loop body
        // never runs.
        while (!cursor.isAfterLast()){
            customer_email = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        return customer_email;
    }


    /**
     * Same lookup as getEmailToShareAsset, but returns Mobile from mst_Customer.
     */
    public String getMobileNumberToShareAsset(String customer_code,String region_code){
        String customer_mobileNumber = "";
        DBConnectionOpen();
        String strQuery = "SELECT Mobile FROM mst_Customer WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            customer_mobileNumber = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        return customer_mobileNumber;
    }
    
    /**
     * Same lookup as getEmailToShareAsset, against the inactive personal-info table.
     */
    public String getEmailForInActiveDoctorToShareAsset(String customer_code,String region_code){
        String customer_email = "";
        DBConnectionOpen();
        String strQuery = "SELECT EMAIL_ID FROM tbl_InActive_Customer_Personal_info WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            customer_email = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        return customer_email;
    }
    
    /**
     * Unlike the sibling lookups, a NULL or empty Business_Category_Name is returned as "".
     */
    public String getBusinessCategoryNameForCustomer(String customer_code,String region_code){
        String businessCatName = "";
        DBConnectionOpen();
        String strQuery = "SELECT Business_Category_Name FROM mst_Customer WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            businessCatName = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        // Turns a null read from the cursor into "" so callers never get null.
        return (!TextUtils.isEmpty(businessCatName) ? businessCatName: "");
    }

    /**
     * Same lookup as getMobileNumberToShareAsset, against mst_InActive_Customer.
     */
    public String getMobileNumberForInActiveDoctorToShareAsset(String customer_code,String region_code){
        String customer_mobileNumber = "";
        DBConnectionOpen();
        String strQuery = "SELECT Mobile FROM mst_InActive_Customer WHERE CUSTOMER_CODE= ? AND REGION_CODE= ?";
        Cursor cursor = database.rawQuery(strQuery, new String[]{String.valueOf(customer_code), String.valueOf(region_code)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            customer_mobileNumber = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        DBConnectionClose();
        return customer_mobileNumber;
    }

    /**
     * Uses the connection that is already open, so callers must call this between DBConnectionOpen
     * and DBConnectionClose. MAX over an empty table still returns one row holding NULL, which
     * getInt reads as 0.
     */
    private int getMaxCustomerId() {
        Cursor cursor = null;
        String strCustomerQuery = "SELECT MAX(Customer_Id) As MaxCustomerId FROM mst_Customer ";
        cursor = database.rawQuery(strCustomerQuery, null);
        int nCustomerId = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int customerIDIndex = cursor.getColumnIndex("MaxCustomerId");
            nCustomerId = cursor.getInt(customerIDIndex);
        }

        return nCustomerId;

    }

    /**
     * Returns only the first row matching the customer code, even if the code exists in several
     * regions. Returns null when nothing matches or the query throws.
     */
    public GroupDoctorModel getDoctorForAnalyticysData(String Customer_code) {

        String customerQuery = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_NAME,mst_Customer.CUSTOMER_CODE,mst_Customer.REGION_CODE,mst_Customer.CATEGORY_CODE,mst_Customer.CATEGORY_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.SPECIALITY_CODE,mst_Customer.LOCAL_AREA,mst_Customer.MDL_NUMBER FROM mst_Customer where mst_Customer.CUSTOMER_CODE" +" = ?";

        Cursor cursor =null;
        GroupDoctorModel groupDoctorModel = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(customerQuery, new String[]{String.valueOf(Customer_code)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Arguments are passed by column index, with 5 before 4 and 7 before 6. Reordering
                // the SELECT list changes which value reaches which constructor parameter.
                groupDoctorModel = new GroupDoctorModel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(5), cursor.getString(4),cursor.getString(7),cursor.getString(6),cursor.getString(8),cursor.getString(9));

            }
        } catch (Exception e) {

        }
        finally {
            DBConnectionClose();
        }
        return groupDoctorModel;
    }


    /**
     * Lighter lookup with name, region name and code only. It also returns the first match, or
     * null on no match or error.
     */
    public GroupDoctorModel getDoctorData(String Customer_code) {

        String customerQuery = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_NAME,mst_Customer.CUSTOMER_CODE FROM mst_Customer where mst_Customer.CUSTOMER_CODE" +" = ?";

        Cursor cursor =null;
        GroupDoctorModel groupDoctorModel = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(customerQuery, new String[]{String.valueOf(Customer_code)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                groupDoctorModel = new GroupDoctorModel (cursor.getString(0), cursor.getString(1), cursor.getString(2));

            }
        } catch (Exception e) {
        }
        finally {
            DBConnectionClose();
        }
        return groupDoctorModel;
    }

    /**
     * Delivers the region's doctors through getDoctorListCB instead of returning them. Any failure
     * becomes a fixed message passed to the failure callback.
     */
    public void getDoctorsForTPGroupByHospitalName(String region_code, int gettpEnrtyId, boolean blnWithoutTpEntry, String mid) {

    // When the organisation privilege is YES, sorting is forced to HOSPITAL_NAME, whatever mid the
    // caller passed.
    if (new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES"))
        mid = "HOSPITAL_NAME";
        //region_code is the doctor region code
        String strQuery = "";
        // Without a TP entry, Flag is 1 for every doctor with a non-empty code. With one, Flag is
        // 1 only for doctors already listed in tran_TP_Doctors for that entry.
        if (blnWithoutTpEntry) {
            // A blank or missing hospital name is shown as 'Others'. GROUP BY CUSTOMER_CODE keeps
            // one row per doctor even when the personal-info join matches several rows, since that
            // join uses the code alone. mid is pasted into ORDER BY as-is, so it must be a column
            // name.
            strQuery = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_CODE,mst_Customer.CATEGORY_CODE, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_ID,mst_Customer.MDL_NUMBER,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_NAME,CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')=''" +
                    " THEN 'Others' ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.CATEGORY_NAME,IFNULL(mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA ,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,CASE WHEN IFNULL(mst_Customer.CUSTOMER_CODE,'') ='' THEN 0 ELSE 1 END As Flag "
                    + "  FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON mst_Customer.CUSTOMER_CODE=tbl_Customer_Personal_info.CUSTOMER_CODE  WHERE mst_Customer.Region_Code = ? "
                    + "AND mst_Customer.CUSTOMER_ENTITY_TYPE='DOCTOR' GROUP BY mst_Customer.CUSTOMER_CODE " +
                    " ORDER BY " + mid + " ASC";
        } else

            strQuery = "SELECT mst_Customer.CUSTOMER_NAME,mst_Customer.REGION_CODE,mst_Customer.CATEGORY_CODE, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_ID,mst_Customer.MDL_NUMBER,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_NAME,CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')=''" +
                    " THEN 'Others' ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME,mst_Customer.SPECIALITY_NAME,mst_Customer.CATEGORY_NAME,IFNULL(mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA ,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, CASE WHEN IFNULL(tran_TP_Doctors.Doctor_Code,'') ='' THEN 0 ELSE 1 END As Flag "
                    + "  FROM mst_Customer LEFT JOIN tran_TP_Doctors ON mst_Customer.CUSTOMER_CODE = tran_TP_Doctors.Doctor_Code AND mst_Customer.REGION_CODE = tran_TP_Doctors.Doctor_Region_Code AND tran_TP_Doctors.TP_Entry_Id= '" + gettpEnrtyId + "'"
                    + "LEFT JOIN tbl_Customer_Personal_info ON mst_Customer.CUSTOMER_CODE=tbl_Customer_Personal_info.CUSTOMER_CODE  WHERE mst_Customer.Region_Code = ? "
                    + "AND mst_Customer.CUSTOMER_ENTITY_TYPE='DOCTOR' GROUP BY mst_Customer.CUSTOMER_CODE" +
                    " ORDER BY " + mid + " ASC";
        Cursor cursor = null;

        try {
            DBConnectionOpen();

            Log.d("Customer Query", strQuery);
            cursor = database.rawQuery(strQuery, new String[]{String.valueOf(region_code)});

            // The flag in each row is read according to blnWithoutTpEntry, so the same flag must
            // be passed as was used to build the query.
            List<Customer> lstDoctors = getDoctorListFromCursorForTPEntryByHospitalName(cursor, blnWithoutTpEntry);
            cursor.close();
            getDoctorListCB.GetDoctorListSuccessCB(lstDoctors);
        }

        catch (Exception ex) {
            // A null exception message is replaced so the log line always has text.
            Log.d("Get Customer Error", "" + (ex.getMessage() == null ? "Error while getting doctor list." : ex.getMessage()));
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }
}

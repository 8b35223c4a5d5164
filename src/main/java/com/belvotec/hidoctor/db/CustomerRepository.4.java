package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads customer and doctor rows from the local SQLite tables. Some methods return lists, and
 * others deliver results through GetDoctorListCB.
 */
public class CustomerRepository {

	/**
	 * Used to build PrivilegeUtil, which decides whether doctor lists are sorted by hospital.
	 */
	private Context mContext;

	private SQLiteDatabase database = null;

	/**
	 * Must be set before any callback-based method runs. The catch blocks call it too, so a null
	 * here escapes as an exception.
	 */
	private GetDoctorListCB getDoctorListCB;

    public void getCustomerPersonalInfoDetails(String customerEntityType, String customer_code)
    {
        String sQuery = "";

        sQuery = "SELECT mst_Customer.CUSTOMER_ID, mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.CATEGORY_CODE,"
                +"mst_Customer.SPECIALITY_CODE,"
                +"mst_Customer.LOCAL_AREA,"
                +"mst_Customer.REGION_CODE, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER, mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, tbl_Customer_Personal_info.HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE  mst_Customer.REGION_CODE= ? AND mst_Customer. CUSTOMER_CODE= ?";

        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            // The first argument fills the REGION_CODE placeholder and the second fills
            // CUSTOMER_CODE. String.valueOf turns a null argument into the text "null", which
            // matches no row instead of throwing.
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType), String.valueOf(customer_code)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

            // Results come back only through the callback. An exception thrown inside the success
            // callback is also caught and turns into a failure callback.
            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    public List<Customer> getCustomerBirthdayDetails(String day, String month) {
        List<Customer> customers = new ArrayList<>();
        String query = "";
        query = "SELECT mst_Customer.REGION_CODE, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME,  DOB, ANNIVERSARY_DATE  FROM mst_Customer "
                +"INNER JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE "
                +"  strftime('%m', DOB) = ? and strftime('%d', DOB) = ? OR  " +
                "strftime('%m', ANNIVERSARY_DATE) = ? and strftime('%d', ANNIVERSARY_DATE) = ? ";

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            // strftime returns zero-padded text, so day and month must be two digits: "03" matches
            // March, "3" never does. A DOB or ANNIVERSARY_DATE that SQLite cannot parse as a date
            // gives NULL and that row drops out.
            Cursor cur = database.rawQuery(query, new String[]{String.valueOf(month), String.valueOf(day), String.valueOf(month), String.valueOf(day)});
            customers =  getDoctorBirthdayAnniversaryListFromCursor(cur);
            cur.close();
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
        }
        // Returns an empty list when nothing matches or the query fails.
        return customers;
    }

    public List<Customer> getCustomerAnniversaryDetails(String day, String month)
    {
        List<Customer> customers = new ArrayList<>();

        String query = "";

        query = "SELECT mst_Customer.REGION_CODE, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME,  DOB, ANNIVERSARY_DATE  FROM mst_Customer "
                +"INNER JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID  WHERE "
                +"  strftime('%m', ANNIVERSARY_DATE) = ? and strftime('%d', ANNIVERSARY_DATE) = ? ";
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", query);
            Cursor cur = database.rawQuery(query, new String[]{String.valueOf(month), String.valueOf(day)});
            customers =  getDoctorBirthdayAnniversaryListFromCursor(cur);
            cur.close();
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
        }
        return customers;
    }

    public  void  getDoctorFullInfo(String customerEntityType, String sortBy) {
        String sQuery = "";
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String sortBy_value = sortBy;
        // When the organisation privilege is "YES" the caller's sortBy is ignored and the list is
        // ordered by HOSPITAL_NAME. That name resolves to the CASE alias, so blank hospitals sort
        // as "Others".
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            sortBy_value = "HOSPITAL_NAME";
        } else {
            sortBy_value = sortBy;
        }
        sQuery = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.MC_Count,"
                +"mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL,"
                + "CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME,tbl_Customer_Personal_info."
                + "HOSPITAL_ACC_NO, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,"
                + "CASE WHEN ifnull(LOCAL_AREA,'')=''"
                + " THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID "
                + " WHERE  mst_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')"
                + " GROUP BY mst_Customer.CUSTOMER_CODE "

                + " ORDER BY "+sortBy_value+" ASC ";


        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    public  void  getDoctorDetailsWithCustomerAddress(String customerEntityType, String sortBy) {
        String sQuery = "";
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String sortBy_value = sortBy;
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            sortBy_value = "HOSPITAL_NAME";
        } else {
            sortBy_value = sortBy;
        }
        sQuery = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.MC_Count,"
                +"mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE,REGISTRATION_NO, ALTERNATE_NO, tbl_Customer_Personal_info.EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL,"
                + "CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME,tbl_Customer_Personal_info."
                + "HOSPITAL_ACC_NO, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, "
                + "CASE WHEN ifnull(mst_Customer.LOCAL_AREA,'')=''"
                + " THEN 'N.A' ELSE mst_Customer.LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID "
                + " INNER JOIN  mst_customer_address ON mst_Customer.CUSTOMER_CODE = mst_customer_address.Customer_Code"
                + " WHERE  mst_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR') " + " AND mst_customer_address.updated_by ='CA' "
                +" AND mst_customer_address.Is_Sync ='1' "
                +" AND mst_customer_address.Address_Id > 0 "+ " GROUP BY mst_Customer.CUSTOMER_CODE "
                + " ORDER BY "+sortBy_value+" ASC ";


        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    public void getDoctorFullInfoForHospital(String customerEntityType, String sortBy) {
        String sQuery = "";
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String sortBy_value = sortBy;
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            sortBy_value = "HOSPITAL_NAME";
        } else {
            sortBy_value = sortBy;
        }


        sQuery = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.MC_Count,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,mst_Customer.Mobile,"
                +"mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER, mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE,REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL,"
                + "CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME, HOSPITAL_ADDRESS, "
                + "NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, "
                + "CASE " + "WHEN ifnull(LOCAL_AREA,'')=''" + " THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID "
                + " WHERE mst_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')"
                + " GROUP BY mst_Customer.CUSTOMER_CODE" + " ORDER BY "+sortBy_value+" COLLATE NOCASE ASC ";


        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    public void getInActiveDoctorFullInfo(String customerEntityType, String sortBy) {
        String sQuery = "";
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String sortBy_value = sortBy;
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            sortBy_value = "HOSPITAL_NAME";
        } else {
            sortBy_value = sortBy;
        }


        // This reads the inactive tables but returns the same column names as the active queries,
        // so the same cursor mapper serves both.
        sQuery = "SELECT mst_InActive_Customer.CUSTOMER_ID,mst_InActive_Customer.MC_Count,mst_InActive_Customer.CUSTOMER_ENTITY_TYPE,mst_InActive_Customer.CATEGORY_CODE,mst_InActive_Customer.SPECIALITY_CODE,mst_InActive_Customer.REGION_CODE,mst_InActive_Customer.Mobile,"
                +"mst_InActive_Customer.LOCAL_AREA, mst_InActive_Customer.REGION_NAME, mst_InActive_Customer.CUSTOMER_CODE, mst_InActive_Customer.CUSTOMER_NAME, "
                +"mst_InActive_Customer.SPECIALITY_NAME, mst_InActive_Customer.CATEGORY_NAME, mst_InActive_Customer.MDL_NUMBER, mst_InActive_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE,REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL,"
                + "CASE WHEN ifnull(tbl_InActive_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_InActive_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME, HOSPITAL_ADDRESS, "
                + "NOTES,tbl_InActive_Customer_Personal_info.HOSPITAL_ACC_NO, "
                + "CASE " + "WHEN ifnull(LOCAL_AREA,'')=''" + " THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_InActive_Customer LEFT JOIN tbl_InActive_Customer_Personal_info ON tbl_InActive_Customer_Personal_info.CUSTOMER_ID = mst_InActive_Customer.CUSTOMER_ID "
                + " WHERE mst_InActive_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_InActive_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')"
                + " GROUP BY mst_InActive_Customer.CUSTOMER_CODE" + " ORDER BY "+sortBy_value+" COLLATE NOCASE ASC ";


        try
        {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            List<Customer> customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();
            getDoctorListCB.GetDoctorListSuccessCB(customers);

        }catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }

    public void getMarketingCampaignDoctorWith(String regionCode, String campaignCode, String type)
    {
        // This opens the connection outside the try, so a failure while opening reaches the caller
        // and neither callback runs.
        DBConnectionOpen();

        // A doctor qualifies only if both the category and the speciality appear in the campaign's
        // reference list for the matching Ref_Type.
        String MCQuery="SELECT *  FROM mst_Customer where mst_Customer.Category_Code IN (Select Ref_Code from mst_mc_all_Details where Campaign_Code=? And Ref_Type='MC_CUSTOMER_CATEGORY') AND mst_Customer.Speciality_Code IN(Select Ref_Code from mst_mc_all_Details where Campaign_Code=? And Ref_Type='MC_SPECIALITY') And mst_Customer.Region_Code=? AND LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";
        String CMEQuery="SELECT *  FROM mst_Customer where mst_Customer.Category_Code IN (Select Ref_Code from mst_mc_all_Details where Campaign_Code=? And Ref_Type='CME_CUSTOMER_CATEGORY') And mst_Customer.Speciality_Code IN(Select Ref_Code from mst_mc_all_Details where Campaign_Code=? And Ref_Type='CME_SPECIALITY') And mst_Customer.Region_Code=? AND LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR')";
        // Both queries take their placeholders in the same order (campaign, campaign, region), so
        // one argument array serves either.
        String[] queryArgs = new String[]{String.valueOf(campaignCode), String.valueOf(campaignCode), String.valueOf(regionCode)};

        try
        {
            Cursor cur = null;

            if (type.equalsIgnoreCase("CME"))
            {
                Log.d("QueryCME", CMEQuery);
                cur = database.rawQuery(CMEQuery, queryArgs);
            }
            else if(type.equalsIgnoreCase("MARKETING_CAMPAIGN"))
            {
                Log.d("Query_MC", MCQuery);
                cur=database.rawQuery(MCQuery,queryArgs);

            }
            List<Customer> customers =  new ArrayList<Customer>();

            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();

                do {
                    Customer customer = new Customer();
                    customer.setCustomer_Name(cur.getString(cur.getColumnIndex("CUSTOMER_NAME")));
                    customer.setCustomer_Code(cur.getString(cur.getColumnIndex("CUSTOMER_CODE")));
                    customer.setMDL_Number(cur.getString(cur.getColumnIndex("MDL_NUMBER")));
                    customer.setRegion_Name(cur.getString(cur.getColumnIndex("REGION_NAME")));
                    customer.setMC_Count(cur.getInt(cur.getColumnIndex("MC_Count")));
                    // An empty region name or category name is shown as "NA".
                    if(TextUtils.isEmpty(customer.getRegion_Name())) {
                        customer.setRegion_Name("NA");
                    }
                    customer.setSpeciality_Name(cur.getString(cur.getColumnIndex("SPECIALITY_NAME")));
                    customer.setCategory_Name(cur.getString(cur.getColumnIndex("CATEGORY_NAME")));
                    if(TextUtils.isEmpty(customer.getCategory_Name())) {
                        customer.setCategory_Name("NA");
                    }
                    customer.setRegion_Code(cur.getString(cur.getColumnIndex("REGION_CODE")));
                    customer.setCategory_Code(cur.getString(cur.getColumnIndex("CATEGORY_CODE")));
                    customer.setSpeciality_Code(cur.getString(cur.getColumnIndex("SPECIALITY_CODE")));
                    customer.setLocalArea(cur.getString(cur.getColumnIndex("LOCAL_AREA")));

                    customers.add(customer);
                }
                while(cur.moveToNext());
            }

            cur.close();

            getDoctorListCB.GetDoctorListSuccessCB(customers);
        }catch (Exception exception)
        {
            Log.d("Get Customer Error", exception.getMessage());
            getDoctorListCB.GetDoctorListFailureCB("Error get doctor list.");
        }
    }


    public List<Customer>  getCustomerWithFiltered(String customerEntityType, String sortBy)
    {
        List<Customer> customers = new ArrayList<>();
        String sQuery = "";

         sQuery = "SELECT mst_Customer.CUSTOMER_ID,mst_Customer.MC_Count,mst_Customer.CUSTOMER_ENTITY_TYPE,mst_Customer.CATEGORY_CODE,mst_Customer.SPECIALITY_CODE,mst_Customer.REGION_CODE,"
                +"mst_Customer.LOCAL_AREA, mst_Customer.REGION_NAME, mst_Customer.CUSTOMER_CODE, mst_Customer.CUSTOMER_NAME, "
                +"mst_Customer.SPECIALITY_NAME, mst_Customer.CATEGORY_NAME, mst_Customer.MDL_NUMBER,mst_Customer.Mobile, "
                + "DOB, ANNIVERSARY_DATE, REGISTRATION_NO, ALTERNATE_NO, EMAIL_ID, ASSISTANT_NO, PHOTO_URL, BLOB_PHOTO_URL, CASE WHEN ifnull(tbl_Customer_Personal_info.HOSPITAL_NAME,'')=''"
                + " THEN 'Others' ELSE tbl_Customer_Personal_info.HOSPITAL_NAME END HOSPITAL_NAME, HOSPITAL_ADDRESS, NOTES,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,"
                + " CASE "+"WHEN ifnull(LOCAL_AREA,'')=''"+" THEN 'N.A' ELSE LOCAL_AREA END LOCAL_AREA "
                + "FROM mst_Customer LEFT JOIN tbl_Customer_Personal_info ON tbl_Customer_Personal_info.CUSTOMER_ID = mst_Customer.CUSTOMER_ID "
                + " WHERE mst_Customer.REGION_CODE= ?"
                + " AND  LOWER(mst_Customer.CUSTOMER_ENTITY_TYPE)= LOWER('DOCTOR') "
                + " ORDER BY " + sortBy + " COLLATE NOCASE ASC ";

        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", sQuery);
            Cursor cur = database.rawQuery(sQuery, new String[]{String.valueOf(customerEntityType)});
            customers =  getDoctorPersonalInfoListFromCursor(cur);
            cur.close();

        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
        }

        // On any error the list returned is empty, not null, and the error is only logged.
        return customers;
    }

}

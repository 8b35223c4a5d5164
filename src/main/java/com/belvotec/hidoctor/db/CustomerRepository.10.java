package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.API.model.DoctorListApprovalModel;
import com.belvotec.hidoctor.complaint.TrackComplaintModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.CMEDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.models.LandingDetails;
import com.belvotec.hidoctor.models.SplashModel;
import com.belvotec.hidoctor.models.TaskCountModel;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for customer data, plus the CREATE TABLE strings for the related tables.
 * Every data method calls DBConnectionOpen before using database and DBConnectionClose in its
 * finally block, so the close runs even when a query throws.
 */
public class CustomerRepository {

	private SQLiteDatabase database = null;
	private Context mContext;
	/**
	 * Both the result and any failure of GetCMEDoctorsListGroupByHospitalName are reported through
	 * this callback, so it must be set before that method runs.
	 */
	private GetDoctorListCB getDoctorListCB;
	private getMCProductListAPI getMCProductListAPI;

	/**
	 * Returns an empty Customer, not null, when no row matches or the query throws. Only the first
	 * matching row is read.
	 */
	public Customer getDoctorsCategoryData(String regionCode,String customerCode) {

		Cursor cursor;
		Customer dcObj = new Customer();
		String query1 = "SELECT SPECIALITY_NAME, CATEGORY_CODE, CATEGORY_NAME FROM mst_Customer WHERE CUSTOMER_CODE = ? AND REGION_CODE = ?";
		try {
			DBConnectionOpen();
			Log.d("Customer Personal Query", query1);
			// The arguments are bound in placeholder order, customer code then region code.
			// String.valueOf turns a null code into the text "null", so a null code is matched as
			// that text and not as SQL NULL.
			cursor = database.rawQuery(query1, new String[]{String.valueOf(customerCode), String.valueOf(regionCode)});
			dcObj = getDoctorDatabyRegionFromCursor(cursor);
			cursor.close();
		} catch (Exception e) {
			Log.d("Get Customer Error", e.getMessage());
		} finally {
			DBConnectionClose();
		}
		return dcObj;
	}

	/**
	 * Upserts the hospital name for one customer and region. columnName and columnVarName narrow
	 * the UPDATE to rows where that column equals that value. If rows exist for the customer but
	 * none match, nothing is changed and nothing is inserted.
	 */
	public void updateCustomerPersonalInfoHospitalFromEdit(Customer dcObj,
														   String columnName, String columnVarName) {
		Cursor cursor;

		String query1 = "Select * from tbl_Customer_Personal_info where CUSTOMER_CODE=?"
				+ " And REGION_CODE =?";

		// columnName is put into the SQL text, not bound, so it must be a real column of
		// tbl_Customer_Personal_info.
		String query2 = "UPDATE tbl_Customer_Personal_info SET HOSPITAL_NAME=?"
				+ " WHERE CUSTOMER_CODE=?"
				+ " and REGION_CODE=?"
				+ " and "
				+ columnName
				+ "=?";

		try {
			DBConnectionOpen();
			cursor = database.rawQuery(query1, new String[]{String.valueOf(dcObj.getCustomer_Code()),
					String.valueOf(dcObj.getRegion_Code())});
			// Any existing personal-info row for this customer and region selects the UPDATE path.
			// Only a customer with no row at all gets a new one.
			if (cursor != null && cursor.getCount() > 0) {
				database.execSQL(query2, new Object[]{String.valueOf(dcObj.getHospital_Name()),
						String.valueOf(dcObj.getCustomer_Code()), String.valueOf(dcObj.getRegion_Code()),
						String.valueOf(columnVarName)});
			} else {

				// CUSTOMER_ID is left out. As an INTEGER PRIMARY KEY it takes the rowid, so SQLite
				// assigns it.
				ContentValues values = new ContentValues();
				values.put("CUSTOMER_CODE", dcObj.getCustomer_Code());
				values.put("REGION_CODE", dcObj.getRegion_Code());
				values.put("HOSPITAL_NAME", dcObj.getHospital_Name());
				values.put("HOSPITAL_ACC_NO", dcObj.getHospital_Account_Number());

				database.insert("tbl_Customer_Personal_info", null, values);

			}
		} catch (Exception e) {
			// Log.d needs a non-null message, so a null exception message is replaced with fixed
			// text.
			Log.d("update Customer Error",
					""
							+ (e.getMessage() == null ? "Error while getting doctor address info."
							: e.getMessage()));
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Sets one column, named by columnName, to columnVarName, for an existing customer and region.
	 * On insert the value comes from dcObj's getter instead, and only for PAN_NUMBER or
	 * BLOB_PHOTO_URL.
	 */
	public void updateCustomerPersonalInfoPanNumberFromEdit(Customer dcObj,
															String columnName, String columnVarName) {
		Cursor cursor;

		String query1 = "Select * from tbl_Customer_Personal_info where CUSTOMER_CODE=?"
				+ " And REGION_CODE =?";

		// columnName becomes the SET target in the SQL text, so it must name a column of
		// tbl_Customer_Personal_info.
		String query2 = "UPDATE tbl_Customer_Personal_info SET " + columnName
				+ "=?"
				+ " WHERE CUSTOMER_CODE=?"
				+ " and REGION_CODE=?";

		try {
			DBConnectionOpen();
			cursor = database.rawQuery(query1, new String[]{String.valueOf(dcObj.getCustomer_Code()),
					String.valueOf(dcObj.getRegion_Code())});
			if (cursor != null && cursor.getCount() > 0) {
				database.execSQL(query2, new Object[]{String.valueOf(columnVarName),
						String.valueOf(dcObj.getCustomer_Code()), String.valueOf(dcObj.getRegion_Code())});
			} else {

				ContentValues values = new ContentValues();
				values.put("CUSTOMER_CODE", dcObj.getCustomer_Code());
				values.put("REGION_CODE", dcObj.getRegion_Code());
				// The match ignores case, so "pan_number" also selects PAN_NUMBER. Any other
				// columnName inserts a row holding only the two codes.
				if (columnName.equalsIgnoreCase("PAN_NUMBER"))
					values.put("PAN_NUMBER", dcObj.getPan_Number());
				else if (columnName.equalsIgnoreCase("BLOB_PHOTO_URL"))
					values.put("BLOB_PHOTO_URL", dcObj.getBlob_Photo_URL());

				database.insert("tbl_Customer_Personal_info", null, values);

			}
		} catch (Exception e) {
			Log.d("update Customer Error",
					""
							+ (e.getMessage() == null ? "Error while getting doctor address info."
							: e.getMessage()));
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * The same update-or-insert on mst_Customer_Master_Edit, which uses mixed-case column names.
	 * Pan_Number always comes from dcObj here.
	 */
	public void updateCustomerMasterEditPanNumberFromEdit(Customer dcObj) {
		Cursor cursor;

		String query1 = "Select * from mst_Customer_Master_Edit where Customer_Code=?"
				+ " And Region_Code =?";

		String query2 = "UPDATE mst_Customer_Master_Edit SET Pan_Number=?"
				+ " WHERE Customer_Code=?"
				+ " and Region_Code=?";

		try {
			DBConnectionOpen();
			cursor = database.rawQuery(query1, new String[]{String.valueOf(dcObj.getCustomer_Code()),
					String.valueOf(dcObj.getRegion_Code())});
			if (cursor != null && cursor.getCount() > 0) {
				database.execSQL(query2, new Object[]{String.valueOf(dcObj.getPan_Number()),
						String.valueOf(dcObj.getCustomer_Code()), String.valueOf(dcObj.getRegion_Code())});
			} else {
				ContentValues values = new ContentValues();
				values.put("Customer_Code", dcObj.getCustomer_Code());
				values.put("Region_Code", dcObj.getRegion_Code());
				values.put("Pan_Number", dcObj.getPan_Number());

				database.insert("mst_Customer_Master_Edit", null, values);

			}
		} catch (Exception e) {
			Log.d("update CustEdit Error",
					""
							+ (e.getMessage() == null ? "Error while getting doctor address info."
							: e.getMessage()));
		} finally {
			DBConnectionClose();
		}
	}


	/**
	 * Reads the speciality and category of the first row only. A null or empty cursor gives a
	 * Customer with these fields unset.
	 */
	private Customer getDoctorDatabyRegionFromCursor(Cursor cursor) {
		Customer dcObj = new Customer();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int specialityNameIndex = cursor.getColumnIndex("SPECIALITY_NAME");
			int categoryCodeIndex = cursor.getColumnIndex("CATEGORY_CODE");
			int categoryNameIndex = cursor.getColumnIndex("CATEGORY_NAME");
			dcObj.setSpeciality_Name(cursor.getString(specialityNameIndex));
			dcObj.setCategory_Code(cursor.getString(categoryCodeIndex));
			dcObj.setCategory_Name(cursor.getString(categoryNameIndex));

		}
		return dcObj;
	}

	/**
	 * Loads doctors whose CME campaign covers from_date and delivers them through getDoctorListCB.
	 * Nothing is returned.
	 */
	public void GetCMEDoctorsListGroupByHospitalName(String from_date,
													 String orderBy) {

		// The date is converted before it is put into the query, where DATE() compares Start_Date
		// and End_Date against it. Both bounds are inclusive.
		String dateFormat = DateHelper.getDBFormat(from_date,
				"dd-MMM-yyyy");

		// When organisations are shown, the list is ordered by hospital name instead of the given column
		boolean isGroupedByOrg = new PrivilegeUtil(mContext)
				.GetPrivilegeValue(
						PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER
								.name()).equalsIgnoreCase("YES");

		// The LEFT JOIN keeps doctors that have no personal-info row. The CASE turns a null or ''
		// hospital name into 'Others', so those doctors sort under that label. GROUP BY
		// Doctor_Code collapses repeated campaign or personal-info rows into one row per doctor.
		// ORDER BY HOSPITAL_NAME resolves to the CASE alias. orderBy is inserted as SQL text and
		// must name a result column, e.g. CUSTOMER_NAME.
		String query = "Select "
				+ "mst_CME_Doctors.Doctor_Code,"
				+ "mc.CUSTOMER_NAME,"
				+ "mc.CUSTOMER_CODE,"
				+ "mc.MDL_NUMBER,"
				+ "mc.SPECIALITY_CODE,"
				+ "mc.Category_Code,"
				+ "mc.CATEGORY_NAME,"
				+ "mc.REGION_NAME,"
				+ "mc.REGION_CODE,"
				+ "mc.SPECIALITY_NAME,"
				+ "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')='' THEN 'Others' ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME,"
				+ "tbl_Customer_Personal_info.HOSPITAL_ACC_NO ,"
				+ "IFNULL(mc.LOCAL_AREA,'') AS LOCAL_AREA "
				+ "FROM mst_CME_Doctors "
				+ "INNER JOIN mst_Customer As mc ON mst_CME_Doctors.Doctor_Code =mc.CUSTOMER_CODE "
				+ "LEFT JOIN tbl_Customer_Personal_info ON mst_CME_Doctors.Doctor_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE "
				+ "WHERE DATE(Start_Date)<=DATE('"
				+ dateFormat
				+ "') AND DATE(End_Date)>=DATE('"
				+ dateFormat
				+ "')  AND Campaign_Ref_Type='CME' GROUP BY mst_CME_Doctors.Doctor_Code ORDER BY "
				+ (isGroupedByOrg ? "HOSPITAL_NAME" : orderBy) + " ASC";

		try {
			DBConnectionOpen();
			// The date is already in the SQL text, so there are no bind arguments.
			Cursor cursor = database.rawQuery(query, null);
			List<Customer> list = getCMEDoctorsListGroupByHospitalNameFromCursor(cursor);
			cursor.close();
			getDoctorListCB.GetDoctorListSuccessCB(list);
		} catch (Throwable th) {

			// Any Throwable, including errors from the success callback above, ends up here. Its
			// message may be null.
			getDoctorListCB.GetDoctorListFailureCB(th.getMessage());
		} finally {
			DBConnectionClose();
		}

	}

	/**
	 * Maps every row to a Customer, with HOSPITAL_NAME already defaulted to 'Others' by the query.
	 * A null or empty cursor gives an empty list.
	 */
	private List<Customer> getCMEDoctorsListGroupByHospitalNameFromCursor(
			Cursor cursor) {
		List<Customer> lstCMEDoctors = new ArrayList<Customer>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int DoctorCodeIndex = cursor.getColumnIndex("Doctor_Code");
			int doctorNameIndex = cursor.getColumnIndex("CUSTOMER_NAME");
			int customerCodeIndex = cursor.getColumnIndex("CUSTOMER_CODE");
			int MDLIndex = cursor.getColumnIndex("MDL_NUMBER");
			int SpecialityCodeIndex = cursor.getColumnIndex("SPECIALITY_CODE");
			int SpecialityNameIndex = cursor.getColumnIndex("SPECIALITY_NAME");
			int CategoryCodeIndex = cursor.getColumnIndex("CATEGORY_CODE");
			int RegionNameIndex = cursor.getColumnIndex("REGION_NAME");
			int LocalAreaIndex = cursor.getColumnIndex("LOCAL_AREA");
			int categoryNameIndex = cursor.getColumnIndex("CATEGORY_NAME");
			int HCPRegionCodeIndex = cursor.getColumnIndex("REGION_CODE");
			int HospitalNameIndex = cursor.getColumnIndex("HOSPITAL_NAME");
			int HospitalAccNoIndex = cursor.getColumnIndex("HOSPITAL_ACC_NO");
			do {

				Customer customerObj = new Customer();
				customerObj.setDoctor_Code(cursor.getString(DoctorCodeIndex));
				customerObj
						.setCustomer_Name(cursor.getString(doctorNameIndex));
				customerObj.setCustomer_Code(cursor
						.getString(customerCodeIndex));
				customerObj.setMDL_Number(cursor.getString(MDLIndex));
				customerObj.setSpeciality_Code(cursor
						.getString(SpecialityCodeIndex));
				customerObj.setSpeciality_Name(cursor
						.getString(SpecialityNameIndex));
				customerObj.setCategory_Code(cursor
						.getString(CategoryCodeIndex));
				customerObj.setRegion_Name(cursor.getString(RegionNameIndex));
				customerObj.setLocalArea(cursor.getString(LocalAreaIndex));
				customerObj
						.setCategory_Name(cursor.getString(categoryNameIndex));
				customerObj
						.setRegion_Code(cursor.getString(HCPRegionCodeIndex));
				customerObj
						.setHospital_Name(cursor.getString(HospitalNameIndex));
				customerObj
						.setHospital_Account_Number(cursor
								.getString(HospitalAccNoIndex));

				lstCMEDoctors.add(customerObj);

			} while (cursor.moveToNext());

		}
		return lstCMEDoctors;
	}


	/**
	 * IF NOT EXISTS lets this run on every start. It never adds columns to a table that already
	 * exists. CUSTOMER_ID aliases the rowid.
	 */
	public static String Create() {

		String str = "CREATE TABLE IF NOT EXISTS mst_Customer"
				+ "(CUSTOMER_ID INTEGER PRIMARY KEY,"
				+ "REGION_CODE TEXT,"
				+ "CUSTOMER_CODE TEXT,"
				+ "CUSTOMER_NAME TEXT,"
				+ "SPECIALITY_CODE TEXT,"
				+ "CATEGORY_CODE TEXT,"
				+ "MDL_NUMBER TEXT, LOCAL_AREA TEXT, HOSPITAL_NAME TEXT, CUSTOMER_ENTITY_TYPE TEXT, REGION_NAME TEXT, SUR_NAME TEXT, SPECIALITY_NAME TEXT,CATEGORY_NAME TEXT"
				+ ")";
		return str;

	}

	/**
	 * Upsert target of the edit methods above. Rows are matched by CUSTOMER_CODE plus REGION_CODE.
	 * Nothing in the schema makes that pair unique.
	 */
	public static String CreateCustomerPersonalInfo() {

		String str = "CREATE TABLE IF NOT EXISTS tbl_Customer_Personal_info(CUSTOMER_ID INTEGER PRIMARY KEY,DOB TEXT,"
				+ "REGION_CODE TEXT,"
				+ "CUSTOMER_CODE TEXT,"
				+ "ANNIVERSARY_DATE TEXT,"
				+ "ALTERNATE_NO TEXT,"
				+ "ASSISTANT_NO TEXT,"
				+ "REGISTRATION_NO TEXT, EMAIL_ID TEXT, HOSPITAL_NAME TEXT, HOSPITAL_ACC_NO TEXT, HOSPITAL_ADDRESS TEXT,"
				+ " PHOTO_URL TEXT, NOTES TEXT,BLOB_PHOTO_URL TEXT" + ")";
		return str;

	}

	/**
	 * This table has no primary key, so identical rows can coexist.
	 */
	public static String CreateDCRMandatoryCall() {
		String str = "CREATE TABLE IF NOT EXISTS mst_DCR_Mandatory_Call(Division_Name TEXT,"
				+ "Division_Code TEXT,"
				+ "Doctor_Call_Count INTEGER,"
				+ "Chemist_Call_Count INTEGER,"
				+ "Stockist_Call_Count INTEGER,"
				+ "Hospital_Call_Count INTEGER,"
				+ "Remarks TEXT,"
				+ "Effective_From TEXT, "
				+ "Effective_To TEXT)";

		return str;

	}

	/**
	 * Keeps the mst_Customer columns and adds business, sync and skip-count fields.
	 */
	public static String CreateInActiveCustomer() {
		String str = "CREATE TABLE IF NOT EXISTS mst_InActive_Customer(CUSTOMER_ID INTEGER PRIMARY KEY,"
				+ "REGION_CODE TEXT,"
				+ "CUSTOMER_CODE TEXT,"
				+ "CUSTOMER_NAME TEXT,"
				+ "SPECIALITY_CODE TEXT,"
				+ "CATEGORY_CODE TEXT,"
				+ "MDL_NUMBER TEXT, LOCAL_AREA TEXT, HOSPITAL_NAME TEXT, Business_Id INT, Business_Category_Name TEXT, MC_Count INT,"
				+ " Location_Skip_Count INT, Is_Sync INT, Mobile TEXT, CUSTOMER_ENTITY_TYPE TEXT, REGION_NAME TEXT, SUR_NAME TEXT, SPECIALITY_NAME TEXT,CATEGORY_NAME TEXT"
				+ ")";
		return str;
	}

	/**
	 * The same columns as tbl_Customer_Personal_info, kept for inactive customers.
	 */
	public static String CreateInActiveCustomerPersonalInfo() {

		String str = "CREATE TABLE IF NOT EXISTS tbl_InActive_Customer_Personal_info(CUSTOMER_ID INTEGER PRIMARY KEY,DOB TEXT,"
				+ "REGION_CODE TEXT,"
				+ "CUSTOMER_CODE TEXT,"
				+ "ANNIVERSARY_DATE TEXT,"
				+ "ALTERNATE_NO TEXT,"
				+ "ASSISTANT_NO TEXT,"
				+ "REGISTRATION_NO TEXT, EMAIL_ID TEXT, HOSPITAL_NAME TEXT, HOSPITAL_ACC_NO TEXT, HOSPITAL_ADDRESS TEXT,"
				+ " PHOTO_URL TEXT, NOTES TEXT,BLOB_PHOTO_URL TEXT" + ")";
		return str;
	}

	/**
	 * AUTOINCREMENT never reuses an _Id, even after deletes.
	 */
	public static String CreateMCDoctorProductMapping() {
		String str = "CREATE TABLE IF NOT EXISTS mst_MC_Doctor_Product_Mapping"
				+ "(_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "MC_Code TEXT,"
				+ "MC_Name TEXT,"
				+ "Customer_Region_Code TEXT,"
				+ "Product_Code TEXT,"
				+ "Product_Name TEXT,"
				+ "Brand_Name TEXT, Priority_Order INTEGER, Effective_From TEXT, Effective_To TEXT"
				+ ")";
		return str;

	}

	public static String CreateMasterDataDownloadAPICheck() {
		String str = "CREATE TABLE IF NOT EXISTS tran_Master_Data_Download_Check_API_Info"
				+ "(_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "API_Check_Date TEXT,"
				+ "Skip_Count INTEGER," + "Completed_Status INTEGER" + ")";
		return str;

	}

	public static String CreateMissedDoctors() {
		String str = "CREATE TABLE IF NOT EXISTS mst_missed_doctor"
				+ "(CUSTOMER_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "REGION_CODE TEXT," + "CUSTOMER_CODE TEXT,"
				+ "CUSTOMER_NAME TEXT," + "SPECIALITY_CODE TEXT,"
				+ "CATEGORY_CODE TEXT," + "MDL_NUMBER TEXT, LOCAL_AREA TEXT, "
				+ "HOSPITAL_NAME TEXT, CUSTOMER_ENTITY_TYPE TEXT, "
				+ "REGION_NAME TEXT, SUR_NAME TEXT, SPECIALITY_NAME TEXT,CATEGORY_NAME TEXT"
				+ ")";
		return str;

	}

	/**
	 * Each listener pairs a failure callback carrying an error message with a success callback
	 * carrying the loaded data.
	 */
	public interface GetLandingScreenCBListener {
		void GetLandingScreenFailureCB(String error);

		void GetLandingScreenSuccessCB(List<LandingDetails> landingDetails);
	}

	public interface GetSplashScreenCBListener {
		void GetSplashScreenFailureCB(String error);

		void GetSplashScreenSuccessCB(List<SplashModel> splashList);
	}

	public interface GetCustomerFollowUpsCBListener {
		void GetCustomerFollowUpsDataFailureCB(String error);

		void GetCustomerFollowUpsDataSuccessCB(List<TaskModel> followUps);
	}

	public interface GetCustomerTaskCountCBListener {
		void GetCustomerTaskCountDataFailureCB(String error);

		void GetCustomerTaskCountDataSuccessCB(List<TaskCountModel> taskCounts);
	}

	public interface GetCustomerTaskCBListener {
		void GetCustomerTaskDataFailureCB(String error);

		void GetCustomerTaskDataSuccessCB(List<TaskModel> tasks);
	}

	public interface GetAPIResponseCBListener {
		void GetAPIResponseCBListenerFailureCB(String error);

		void GetAPIResponseCBListenerSuccessCB(APIResponse response);
	}

	public interface GetCustomerICECBListener {
		void GetCustomerICEDataFailureCB(String error);

		void GetCustomerICEDataSuccessCB(List<InChamberEffectiveModel> iceList);
	}

	public interface GetDCRMandatoryCallCBListener {
		void GetDCRMandatoryCallFailureCB(String error);

		void GetDCRMandatoryCallSuccessCB(List<MandatoryCall> mandatoryCalls);
	}

	public interface GetBusinessCategeoryCBListener {
		void GetBusinessCategoryFailureCB(String error);

		void GetBusinessCategorySuccessCB(List<DCRActivityModel.CustomerBusinessCategory> categories);
	}

	public interface GetCMEDoctorsCBListener {
		void GetCMEDoctorsDataFailureCB(String error);

		void GetCMEDoctorsDataSuccessCB(List<CMEDoctors> cmeDoctors);
	}

	public interface GetCustomerActivityCBListener {
		void GetCustomerActivityDataFailureCB(String error);

		void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> activities);
	}

	public interface GetCustomerComplaintCBListener {
		void GetCustomerComplaintDataFailureCB(String error);

		void GetCustomerComplaintDataSuccessCB(List<TrackComplaintModel> complaints, String message);
	}

	public interface GetUploadComplaintCBListener {
		void GetCustomerComplaintDataFailureCB(String error);

		void GetCustomerComplaintDataSuccessCB(List<Customer> customers, String message);
	}

	public interface GetUserDateCBListener {
		void getUserFailureCB(String error);

		void getUserSuccessCB(APIResponse response);
	}

	public interface GetMaterDataDownloadAPI {
		void getDataFailureCB(String error);

		void getDataSuccessCB(APIResponse response);
	}

	public interface GetCustomerApprovalDataCBListner {
		void GetCustomerApprovalDataFailureCB(String error);

		void GetCustomerApprovalDataSuccessCB(List<DoctorListApprovalModel> approvals, String message);
	}

	public interface getMCProductListAPI {
		void getDataFailureCB(String error);

		void getDataSuccessCB(List<MCProductModel> products);
	}

	public interface InsertOrUpdateCustomerPersonalCB {
		void getInsertOrUpDateCustomerPersonalFailureCB(String error);

		void getInsertOrUpDateCustomerPersonalSuccessCB(int result);
	}

	public interface GetChemistListCB {
		void GetChemistListFailureCB(String error);

		void GetChemistListSuccessCB(List<Customer> chemists);
	}

	public interface GetStockiestListCB {
		void GetStockiestListFailureCB(String error);

		void GetStockiestListSuccessCB(List<Customer> stockists);
	}

	public interface GetDoctorListCB {
		void GetDoctorListFailureCB(String error);

		void GetDoctorListSuccessCB(List<Customer> doctors);
	}

	public interface GetUserDataCBListner {
		void GetUserDataFailureCB(String error);

		void GetUserDataSuccessCB(List<User> users);
	}

	public interface GetCustomerDataCBListner {
		void GetCustomerDataFailureCB(String error);

		void GetCustomerDataSuccessCB(List<Customer> customers);
	}

}

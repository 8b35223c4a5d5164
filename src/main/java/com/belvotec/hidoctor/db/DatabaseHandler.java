/*
 * Opens and evolves the app's one SQLite database, named hiDoctor at schema version 70, and offers
 * a few direct reads and writes on the flexi place, doctor and chemist tables and the customer
 * address table. The platform helper calls onCreate on an empty database and onUpgrade when the
 * stored version is lower, and onUpgrade simply reruns onCreate. That one method therefore both
 * builds every table through the repository classes' create statements and patches older tables by
 * adding each column that isColumnExist reports absent. The flexi insert methods close the
 * database handle they obtain, while the three list readers close only their cursors.
 * makePlaceholders and quoteLiteral turn a list of values into a comma-separated SQL fragment.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belvotec.hidoctor.Contract.TravelTrackingContract;
import com.belvotec.hidoctor.HospitalVisits.HospitalDetailsRepository;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesCalendarRepository;
import com.belvotec.hidoctor.expenseClaim.ExpenseClaimRepository;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.models.FlexiChemist;
import com.belvotec.hidoctor.models.FlexiDoctor;
import com.belvotec.hidoctor.models.FlexiTravelPlaces;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportAccess_Repository;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the platform decides when onCreate and onUpgrade run: on the first
 * getReadableDatabase or getWritableDatabase call on an instance, not when the instance is built.
 * The public table and column constants let other code name the tables this class creates or
 * alters, and most of them must stay equal to the literal names used in onCreate, because onCreate
 * spells many table and column names out as plain strings rather than reusing the constants.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// Database Name
	private static final String DATABASE_NAME = "hiDoctor";

	//Current Database Version
	private static final int DATABASE_VERSION = 70;

	// debugging purpose
	private static final String LOG = DatabaseHandler.class.getName();

	//Table DCR Accompanist
	public static final String TABLE_DCR_ACCOMPANIST = "tran_DCR_Accompanist";

	//Table Sample Products
	public static final String TABLE_SAMPLE_PRODUCTS = "mst_User_Products";

	//Table Detailed Products
	public static final String TABLE_DETAILED_PRODUCTS = "mst_Detail_Products";

	//Table DCR Detailed Products
	public static final String TABLE_DCR_DETAILED_PRODUCTS = "tran_DCR_Detailed_Products";

	//Table DCR StockiestVist
	public static final String TABLE_DCR_STOCKIEST_VISIT = "tran_DCR_StcokiestVisit";

	//Table Doctor Visit
	public static final String TABLE_DOCTOR_VISIT = "tran_DCR_Doctor_visit";

	//Table Customer Address
	public static final String TABLE_SFA_CUSTOMER_ADDRESS = "mst_Customer_Address";

	// Flexi Places
	public static final String TABLE_FLEXIPLACES = "tran_DCR_Travelled_Flexi_Places";
	/**
	 * Primary key of tran_DCR_Travelled_Flexi_Places, declared INTEGER PRIMARY KEY AUTOINCREMENT
	 * in onCreate, so SQLite assigns it and records the highest value issued in sqlite_sequence,
	 * which is what getLastInsertRowId reads.
	 */
	private static final String KEY_FLEXI_PLACE_ID = "DCR_Flexi_Place_ID";
	/**
	 * The only data column of the flexi place table; insertFlexiPlace writes it and
	 * getAllFlexiPlaces reads it back by name, so renaming it means changing the create statement
	 * and both methods together.
	 */
	private static final String KEY_FLEXI_PLACE_NAME = "DCR_Flexi_Place_Name";

	// Flexi Doctors
	public static final String TABLE_FLEXI_DOCTORS = "tran_DCR_Travelled_Flexi_Doctors";
	/**
	 * Auto-increment key of the flexi doctor table; because insertFlexiDoctor deletes a same-named
	 * row before inserting, a repeated name gets a fresh, higher ID rather than keeping its old
	 * one.
	 */
	private static final String KEY_FLEXI_DOCTOR_ID = "DCR_Flexi_Doctor_ID";
	/**
	 * Serves as the effective key of the flexi doctor table: insertFlexiDoctor uses it both as the
	 * DELETE filter and as the inserted value, which keeps one row per name for rows written
	 * through that method.
	 */
	private static final String KEY_FLEXI_DOCTOR_NAME = "DCR_Flexi_Doctor_Name";

	// Flexi Chemists
	public static final String TABLE_FLEXI_CHEMISTS = "tran_DCR_Travelled_Flexi_Chemists";
	/**
	 * Auto-increment key of the flexi chemist table; unlike doctors, chemist names are not deleted
	 * before insert, so the same name can occupy several rows with different IDs.
	 */
	private static final String KEY_FLEXI_CHEMIST_ID = "DCR_Flexi_Chemist_ID";
	private static final String KEY_FLEXI_CHEMIST_NAME = "DCR_Flexi_Chemist_Name";

	// Mapping for table
	public static final String TABLE_MAPPING_FOR_TEMP = "mst_Mapping_For";
	/**
	 * Key of mst_Mapping_For, the table onCreate builds inline next to the flexi tables; the three
	 * constants after it are that table's other columns, all created as TEXT with no constraints.
	 */
	public static final String KEY_MAPPING_FOR_ID = "Mapping_For_Id";
	public static final String USER_NAME = "User_Name";
	public static final String REGION_CODE = "Region_Code";
	/**
	 * Created as TEXT in mst_Mapping_For, while onCreate adds a column spelled the same way to
	 * mst_Accompanist_Details as INTEGER, so the one name refers to columns of two different
	 * types.
	 */
	public static final String FULL_INDEX = "Full_Index";

	//Table Attendance Doctor visit
	public static final String TABLE_NAME = "tran_DCR_Attendance_Doctor_visit";
	/**
	 * Column name used on more than one table: checkIfRecordExist filters mst_Customer_Address on
	 * it, and onCreate adds an INT column of the same name to mst_Customer when that table lacks
	 * it.
	 */
	public static final String IS_SYNC = "Is_Sync";

	//Project Activity
	public static final String TABLE_PROJECT_ACTIVITY = "mst_Project_Activity";
	/**
	 * Activity_Status and the two setting names below match the columns onCreate adds to
	 * mst_Project_Activity when absent: Setting_Name as TEXT, Setting_Value and Activity_Status as
	 * INT. onCreate writes them as literal strings, so a changed constant would no longer match
	 * the table.
	 */
	public static final String ACTIVITY_STATUS = "Activity_Status";
	public static final String SETTING_NAME="Setting_Name";
	public static final String SETTING_VALUE = "Setting_Value";
	/**
	 * Its value Page_source matches the TEXT column onCreate adds to tran_DCR_Doctor_visit, not a
	 * column of the project activity table it sits beside.
	 */
	public static final String PAGE_SOURCE ="Page_source";

	//Work Category
	public static final String TABLE_WORK_CATEGORY = "mst_Work_Category";
	/**
	 * This and the five names below match the columns onCreate adds to mst_Work_Category when
	 * absent: Min_No_Of_Calls as INT, and the two work category names, both effective dates and
	 * Active_Status as TEXT.
	 */
	public static final String MIN_NO_OF_CALLS = "Min_No_Of_Calls";
	public static final String LESS_THAN_WORK_CATEGORY_NAME = "Less_Than_Work_Category_Name";
	public static final String MORE_THAN_WORK_CATEGORY_NAME = "More_Than_Work_Category_Name";
	public static final String EFFECTIVE_FROM = "Effective_From";
	public static final String EFFECTIVE_TO = "Effective_To";
	public static final String ACTIVE_STATUS = "Active_Status";


	/**
	 * Padded with a space on both sides so it can be joined directly to a table name and the ADD
	 * COLUMN text; for example ALTER_TABLE + "tran_TP_SFC" + " ADD COLUMN " gives " ALTER TABLE
	 * tran_TP_SFC ADD COLUMN ", and SQLite ignores the leading space.
	 */
	public static final String ALTER_TABLE = " ALTER TABLE ";

	//Accompanist Table
	public static final String TABLE_ACCOMPANIST_DETAILS = "mst_Accompanist_Details";

	//TP Doctor Table
	public static final String TABLE_TRAN_TP_DOCTOR = "tran_TP_Doctors";

	//Call objective - status
	public static final String CALL_OBJECTIVE_NAME = "Call_Objective_Name";
	/**
	 * Spelled Qualifications, plural, which matches the column onCreate adds to
	 * mst_Customer_Address; mst_Customer_Master_Edit gets a separate column spelled Qualification.
	 */
	public static final String QUALIFICATION = "Qualifications";
	/**
	 * Names a different column from IsDoctorInherit, which is the INT column onCreate adds to
	 * tran_DCR_Doctor_visit, so the two spellings cannot be swapped in queries against that table.
	 */
	public static final String ISDOCTOR_INHERIT = "Is_DCR_Inherited_Doctor";

	//	MC Doctor Product Mapping
	public static final String TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING = "mst_MC_Doctor_Product_Mapping";
	/**
	 * Matches the TEXT column onCreate adds to tran_DCR_Doctor_visit, tran_DCR_Detailed_Products
	 * and tran_DCR_Attendance_Doctor_visit when they lack it.
	 */
	public static final String BUSINESS_STATUS_NAME = "Business_Status_Name";

// CalenderHeader table
		 public static final String TABLE_CALENDAR_HEADER = "tran_Calendar_Header";


	//Table eDetailing Doctor Location Info
	public static final String TABLE_ED_DOCTOR_LOCATION_INFO = "tran_ED_Doctor_Location_Info";

	/**
	 * Refer the Context. Use to open or create the database for the application. It returns a database object pointing to a new or existing database.
	 */
	public Context mContext;

	/**
	 * Passes a null cursor factory, so the platform's default cursors are used; the context is
	 * kept because onCreate reads and writes preferences through PreferenceUtils with it.
	 */
	public DatabaseHandler(Context context) {
		// At the first open the stored version is compared with DATABASE_VERSION: zero runs
		// onCreate, a lower number runs onUpgrade, and a higher number reaches the helper's
		// default onDowngrade, which throws because this class does not override it.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	/**
	 * Builds the whole schema and then brings older tables up to date. It runs on an empty
	 * database and, through onUpgrade, after every version bump, so each step must tolerate tables
	 * that already exist: the inline tables use CREATE TABLE IF NOT EXISTS and every column
	 * addition is guarded by isColumnExist. A guard must follow the statement that creates its
	 * table, because a check against an absent table returns false and the ALTER that follows then
	 * throws.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS is what lets onUpgrade rerun this method against a database that already
		// holds this table and its rows without an error and without losing data.
		String CREATE_FLEXIPLACES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FLEXIPLACES + "(" +  KEY_FLEXI_PLACE_ID +" INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_FLEXI_PLACE_NAME + " TEXT);";
		db.execSQL(CREATE_FLEXIPLACES_TABLE);

		String CREATE_FLEXIDOCTORS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FLEXI_DOCTORS + "(" +  KEY_FLEXI_DOCTOR_ID +" INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_FLEXI_DOCTOR_NAME + " TEXT);";
		db.execSQL(CREATE_FLEXIDOCTORS_TABLE);

		String CREATE_FLEXICHEMISTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FLEXI_CHEMISTS + "(" +  KEY_FLEXI_CHEMIST_ID +" INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_FLEXI_CHEMIST_NAME + " TEXT);";
		db.execSQL(CREATE_FLEXICHEMISTS_TABLE);

		// Built from the four constants declared at the top; its key autoincrements and the other
		// three columns carry no UNIQUE constraint, so repeated user, region and index values are
		// all accepted as separate rows.
		String CREATE_MAPPING_FOR_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MAPPING_FOR_TEMP + "("+ KEY_MAPPING_FOR_ID +" INTEGER PRIMARY KEY AUTOINCREMENT," + USER_NAME + " TEXT,"+ REGION_CODE +" TEXT," + FULL_INDEX + " TEXT);";
		db.execSQL(CREATE_MAPPING_FOR_TABLE);

		// Company table
		db.execSQL(CompanyRepository.Create());

		// Setup User table
		db.execSQL(UserRepository.Create());

		// Setup User Profile table
		db.execSQL(UserRepository.CreateUserProfile());

		// Setup Prepare My Device Repository table
		db.execSQL(PrepareMyDeviceRepository.Create());

		// Setup Config Settings Master table
		db.execSQL(ConfigSettingsRepository.Create());

		// Setup Privilege table
		db.execSQL(PrivilegeRepository.Create());

		// Setup Accompanist table
		db.execSQL(AccompanistRepository.Create());

		// Setup Work Category table
		db.execSQL(WorkCategoryRepository.Create());
		// Setup Work Category Master Table
		db.execSQL(WorkCategoryRepository.CreateWorkCategoryMaster());


		// Setup CampaignPlanner table
		db.execSQL(CampaignPlannerRepository.Create());

		// Setup CampaignPlanner doctors table
		db.execSQL(CampaignPlannerRepository.CREATE_CPDOCTROS());

		// Setup CampaignPlanner SFC table
		db.execSQL(CampaignPlannerRepository.CREATE_CPSFC());

		// Setup CampaignPlanner chemist table
		db.execSQL(CampaignPlannerRepository.CREATE_CP_CHEMIST());

		// Setup SFC table
		db.execSQL(SFCRepository.Create());

		// Setup SFC doctors table
		db.execSQL(SFCRepository.Create_SFC_Tagged_Doctors());

		// Setup ExpenseDetails table
		db.execSQL(DCRExpenseDetailsRepository.Create());

		// Setup Customer table
		db.execSQL(CustomerRepository.Create());

		//Missed Doctors table
		db.execSQL(CustomerRepository.CreateMissedDoctors());

		// Customer Personal info
		db.execSQL(CustomerRepository.CreateCustomerPersonalInfo());

		// Customer Product Mapping table
		db.execSQL(CustomerRepository.CreateMCDoctorProductMapping());

		//Customer Mandatory Call
		db.execSQL(CustomerRepository.CreateDCRMandatoryCall());

		// Like every statement in this method, a failure here throws out of onCreate. The helper
		// runs onCreate inside one transaction, so the whole pass rolls back and the stored
		// version is not advanced, which makes the next open try the entire sequence again.
		db.execSQL(CustomerRepository.CreateInActiveCustomer());

		db.execSQL(CustomerRepository.CreateInActiveCustomerPersonalInfo());

		db.execSQL(CustomerRepository.CreateMasterDataDownloadAPICheck());

		// Setup Sample Products table
		db.execSQL(SampleProductsRepository.Create());

		//Create user product batch details
		db.execSQL(SampleProductsRepository.CreateUserProductBatch());

		// Setup DetailedProducts table
		db.execSQL(DetailedProductsRepository.Create());

		// Setup Speciality table
		db.execSQL(SpecialityRepository.Create());

		// Setup Travel Mode table
		db.execSQL(TravelModeRepository.Create());

		// Setup Project Activity table
		db.execSQL(ProjectActivityRepository.Create());

		//Sub Activity Table
		db.execSQL(ProjectActivityRepository.CreateSubActivity());

		// Setup Leave Type table
		db.execSQL(LeaveTypeRepository.Create());

		//  Setup Competitor Products table
		db.execSQL(CompetitorProductsRepository.Create());

		//  Setup Competitor master data table
		db.execSQL(CompetitorProductsRepository.Create_Mst_Competitor_Master());

		//  Setup Competitor Products  master data table
		db.execSQL(CompetitorProductsRepository.Create_Mst_Competitor__Product_Master());

		// Setup DCR Calendar table
		db.execSQL(DCRCalendarRepository.Create());

		db.execSQL(DCRCalendarRepository.CreateMstDisAllowActivityTable());
		//Create Lable table
		db.execSQL(LabelRepository.CreateLableTable());

		// Setup DCR Header table
		db.execSQL(DCRHeaderRepository.CreateDCRMaster());
		// The temp master table is created right after tran_DCR_Master, and later steps add
		// several of the same columns to both, such as Is_TP_Frozen_Data, DCR_General_Remarks,
		// Return_To_Base, No_Of_Calls, the Dcr_Entry times and Total_KM_Travel, while Order_Count,
		// End_Lat, End_Long and the Punch times go to tran_DCR_Master only.
		db.execSQL(DCRHeaderRepository.CreateDCRMasterTemp());
		db.execSQL(DCRHeaderRepository.CreateDCRAccompanist());

		// Setup DCR Travelled Places
		db.execSQL(DCRHeaderRepository.CreateDCRTravelledPlaces());

		// Setup DCR Time Sheet table
		db.execSQL(DCRTimeSheetRepository.Create());

		// Setup DCR Doctor Visit table
		db.execSQL(DCRDoctorVisitRepository.Create());

		//Create Doctor Visit date time table
		db.execSQL(DCRDoctorVisitRepository.CreateDoctorVisitDateTime());

		//Create TABLE_ED_DOCTOR_LOCATION Information
		db.execSQL(DCRDoctorVisitRepository.CreateEDDoctorLocationInfo());

		// Setup DCR Sample Product table
		db.execSQL(DCRSampleProductsRepository.Create());

		//Batch Wise details table
		db.execSQL(DCRSampleProductsRepository.Create_Batch_Sample());


		// Setup DCR Detailed Product table
		db.execSQL(DCRDetailedProductsRepository.Create());

		//Create competitors table
		db.execSQL(DCRDetailedProductsRepository.CREATE_DCR_COMPETITOR_PRODUCT());

		// Setup DCR Chemists Visit table
		db.execSQL(DCRChemistsVisitRepository.Create());

		// Setup DCR RCPA Product table
		db.execSQL(DCRRCPADetailsRepository.Create());

		// Setup Expense Group Repository table
		db.execSQL(ExpenseGroupRepository.Create());

		db.execSQL(DFCRepository.Create());

		// Setup DCR Stockiest Visit Repository table
		db.execSQL(DCRStockiestVisitRepository.Create());

		// Setup Tour Planner Header table
		db.execSQL(TourPlannerRepository.CREATETPHeader());

		// Setup Tour Planner Doctors table
		db.execSQL(TourPlannerRepository.CreateTPDoctors());

		// Setup Tour Planner SFC table
		db.execSQL(TourPlannerRepository.CreateTPSFC());

		// Setup TP Accompanist table
		db.execSQL(TourPlannerRepository.CreateTPAccompanist());

		//Creating TP UnfreezeDates table
		db.execSQL(TourPlannerRepository.CREATETPUnfreezeDates());

		//Creating TP Chemists table
		db.execSQL(TourPlannerRepository.CreateTPChemist());

		//create Checksum Table
		db.execSQL(UploadDCRRepository.CheckSum());

		db.execSQL(DCRDoctorAccompanistRepository.Create());

		db.execSQL(HolidayRepository.Create());

		db.execSQL(MarkDoctorLocationRepository.createMarkDoctorLocation());

		db.execSQL(WhatsNewRepository.CreateWhatsNew());

		//table for Dashboard

        db.execSQL(DashboardDetailsRepository.createDashboardHeader());
		db.execSQL(DashboardDetailsRepository.createDashboardDetails());
		db.execSQL(DashboardDetailsRepository.createDashboardDateDetails());

		//create Labels table
		db.execSQL(LocalizationRepository.CreateLocalization());

		// Setup User Type Menu Repository table
		db.execSQL(UserTypeMenuRepository.Create());
		// Setup Expense approval module
		db.execSQL(UserTypeMenuRepository.CreateMstExpenseClaimStatus());
		// TP Sample table
		db.execSQL(TourPlannerRepository.CREATETPSample());
		//create notice board header
		db.execSQL(NoticeBoardRepository.CreateNoticeBoardHeader());

		//create notice board details
		db.execSQL(NoticeBoardRepository.CreateNoticeBoardDetails());

		//create table to store the mails
		db.execSQL(MailMessageRepository.CREATE_TABLE_MAIL_MESSAGE_HEADER());

		//create table to store mail content
		db.execSQL(MailMessageRepository.CREATE_TABLE_MAIL_MESSAGE_CONTENT());

		//create table to store mail attachments
		db.execSQL(MailMessageRepository.CREATE_TABLE_MAIL_MESSAGE_ATTACHMENTS());

		//create table to store mail agents
		db.execSQL(MailMessageRepository.CREATE_TABLE_MAIL_MESSAGE_AGENT());

		//create table for expense claim module
		db.execSQL(ExpenseClaimRepository.Create());

		//create eDetailing Division table
		db.execSQL(DivisionDetailRepository.Create());

		//create the table for Customer Master Edit
        db.execSQL(CustomerEditRepository.CreateCustomerEditMaterTable());

		//GeoLocation data table
        db.execSQL(GeoLocationRepository.CreateGeoLocationDetailsInfo());

		//latitude and longitude for TABLE Doctor save time
		db.execSQL(DoctorAddressLocationRepository.CreateCustomerAddressInfo());

		//Hospital Details Saving Information
		db.execSQL(DoctorHospitalInfoRepository.CreateCustomerHospitalInfo());

		//Region Count - Region_Entity_Count table creation
		db.execSQL(AccompanistRepository.Create_Table_Region_Entity_Count());

		//Activities Implementation
		//Create mst_MC_header for Activity-Product based Doctors
		db.execSQL(ActivityRepository.Create_Mst_MC_Header());

		//Create mst_Activity for Activity-Product based Doctors
		db.execSQL(ActivityRepository.Create_Mst_Activity());

		//Create mst_MC_Activity for Activity-Product based Doctors
		db.execSQL(ActivityRepository.Create_Mst_MC_Activity());

		//Create CME Products master
		db.execSQL(ActivityRepository.Create_Mst_CME_Products());

		//Create mst_Business_Status for Business Status
		db.execSQL(ActivityRepository.Create_Mst_Business_Status());

		//Create mst_Practice_Mode for Practice Mode
		db.execSQL(ActivityRepository.Create_Mst_Practice_Mode());

		//Create Call Objective status table
		db.execSQL(ActivityRepository.Create_Mst_CallObjective_Status());

		//Create Call Objective tag details table
		db.execSQL(ActivityRepository.Create_Mst_CallObjectiveTagDetails());

		//Create mst_Buisness_Category for Business Category
		db.execSQL(ActivityRepository.Create_Mst_Business_Category());

		//Create mst_MC_Status_Prefill for Prefill Data
		db.execSQL(ActivityRepository.Create_Mst_Status_Prefill());

		//Create tran_DCR_Doctor_Call_Activity for Doctor Calls - Activities
		db.execSQL(DCRDoctorActivityRepository.Create_DCR_Doctor_Call_Activity_Table());

		//Create tran_DCR_Activity_MC for Activities - Campaigns
		db.execSQL(DCRDoctorActivityRepository.Create_DCR_Doctor_MC_Activity_Table());

		//Create Attendance Call Activities table
		db.execSQL(DCRAttendanceActivityRepository.Create_DCR_Doctor_Attendance_Call_Activity_Table());

		//Create Attendance Activities - Campaigns table
		db.execSQL(DCRAttendanceActivityRepository.Create_DCR_Attendacne_Doctor_MC_Activity_Table());

		//Log entry table creation
		db.execSQL(LogEntryRepository.CREATE_LOG_ENTRY_TABLE());

		//Create Attendance Doctor Visit
		db.execSQL(DCRAttendanceDoctorVisitRepository.Create_tran_dcr_attendance_doctor_visit());

		//Create Attendance Doctor Visit Sample Details
		db.execSQL(DCRAttendanceDoctorVisitRepository.Create_tran_dcr_attendance_doctor_sample());

		//Create tran_DCR_Doctor_CME_Product_Table for Attendance Activities - CME_Products
		db.execSQL(DCRDoctorActivityRepository.Create_DCR_Doctor_CME_Product_Table());

		//Create CME doctors table for Campaign Planner
		db.execSQL(CampaignPlannerRepository.CREATE_CMEDOCTROS());

		//Create table for expense attachment
		db.execSQL(DCRExpenseDetailsRepository.CreateTranDCRExpenseAttachement());

		//Create mst table for Activity - Expense
		db.execSQL(ExpenseGroupRepository.Create_Expense_Activity_Mapping());

		//Mst Work Category Definer Table
		db.execSQL(WorkCategoryRepository.Create_Work_Category_Definer());

		//Virtual call actual doctors table
		db.execSQL(VirtualCallRepository.Create_Virtual_Call_Actual_Doctors());

		//Creating the eDetailing reporting tables
		db.execSQL(DCRDetailedProductsRepository.CREATE_TABLE_DCR_DETAILING_REPORT());
		//Creating the eDetailing product details reporting table
		db.execSQL(DCRDetailedProductsRepository.CREATE_TABLE_DCR_PRODUCTS_CALL_REPORT());

		//Remainder master table creation
		db.execSQL(RemainderRepository.Create());

		//Create remainder table for samples
		db.execSQL(DCRSampleProductsRepository.CreateRemainderSample());

		//Create mst table for Remainder visit attachment
		db.execSQL(RemainderRepository.Create_DCR_Remainder_Visit_Attachment());

		//Creating mst table for Remainder Activities
		db.execSQL(RemainderRepository.Create_DCR_Remainder_Call_Activity_Table());
		//Report access table
		db.execSQL(ReportAccess_Repository.CreateReportAccessTable());


		// Columns added to existing tables when missing
		if (!isColumnExist(db, "tran_TP_Doctors", "Doctor_Name")) {
			// These tran_TP_Doctors checks come after the tour planner creates above. Any column
			// the create statement already declares is skipped; any it lacks is added as nullable
			// TEXT, so rows stored before the change hold null in it.
			db.execSQL(ALTER_TABLE + "tran_TP_Doctors" + " ADD COLUMN " + "Doctor_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_TP_Doctors", "MDL_Number")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Doctors" + " ADD COLUMN " + "MDL_Number" + " TEXT");
		}
		if (!isColumnExist(db, "tran_TP_Doctors", "Speciality_Name")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Doctors" + " ADD COLUMN " + "Speciality_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_TP_Doctors", "Category_Name")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Doctors" + " ADD COLUMN " + "Category_Name" + " TEXT");
		}

		if (!isColumnExist(db, "tran_TP_Doctors", "Category_Code")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Doctors" + " ADD COLUMN " + "Category_Code" + " TEXT");
		}

		if (!isColumnExist(db, "tran_TP_Doctors", "Doctor_Region_Name")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Doctors" + " ADD COLUMN " + "Doctor_Region_Name" + " TEXT");
		}

		// Recreate the TP header table when it lacks TP_Entry_Id
		try {
			// When the header lacks TP_Entry_Id the table is dropped and rebuilt from
			// CREATETPHeader rather than altered, so every stored TP header row is discarded in
			// that case; the accompanist, doctors and SFC tables just below get TP_Entry_Id
			// through ALTER instead and keep their rows.
			if (!isColumnExist(db, "tran_TP_Header", "TP_Entry_Id")) {
				db.execSQL("Drop table tran_TP_Header");
				db.execSQL(TourPlannerRepository.CREATETPHeader());
			}
		} catch (Exception ex) {
			// Only this drop and rebuild is wrapped in a try: an error is logged and onCreate
			// carries on, while a failing ALTER anywhere else propagates and rolls the whole pass
			// back.
			Log.e("database error", ex.toString());
		}
		// TP_Entry_Id is added as INT with no default to the accompanist, doctors and SFC tables,
		// so rows already stored read null in it.
		if (!isColumnExist(db, "tran_TP_Accompanist", "TP_Entry_Id")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Accompanist" + " ADD COLUMN " + "TP_Entry_Id" + " INT");
		}
		// These two header checks are placed after the rebuild above, so a header recreated from
		// CREATETPHeader still receives UploadMessage and CP_REGION_CODE if that statement does
		// not declare them.
		if (!isColumnExist(db, "tran_TP_Header", "UploadMessage")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Header" + " ADD COLUMN " + "UploadMessage" + " TEXT");
		}
		if (!isColumnExist(db, "tran_TP_Header", "CP_REGION_CODE")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Header" + " ADD COLUMN " + "CP_REGION_CODE" + " TEXT");
		}

		if (!isColumnExist(db, "tran_TP_Doctors", "TP_Entry_Id")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Doctors" + " ADD COLUMN " + "TP_Entry_Id" + " INT");
		}
		if (!isColumnExist(db, "tran_TP_SFC", "TP_Entry_Id")) {
			db.execSQL(ALTER_TABLE + "tran_TP_SFC" + " ADD COLUMN " + "TP_Entry_Id" + " INT");
		}

		// The same SFC_Region_Code column, as TEXT, is added to tran_TP_SFC here and to
		// tran_DCR_Travelled_Places just below.
		if (!isColumnExist(db, "tran_TP_SFC", "SFC_Region_Code")) {
			db.execSQL(ALTER_TABLE + "tran_TP_SFC" + " ADD COLUMN " + "SFC_Region_Code" + " TEXT");
		}

		// Writing ALTER TABLE as a literal produces the same statement as the ALTER_TABLE
		// constant; both spellings are used in this method and either works.
		if (!isColumnExist(db, "tran_DCR_Travelled_Places", "SFC_Region_Code")) {
			db.execSQL("ALTER TABLE tran_DCR_Travelled_Places ADD COLUMN " + "SFC_Region_Code" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Master_Download_Details", "Is_Download_Failure")) {
			db.execSQL("ALTER TABLE mst_Master_Download_Details ADD COLUMN " + "Is_Download_Failure" + " TEXT");
		}
		// Both links, to a DCR and to a doctor visit, are added to tran_DCR_Doctor_Accompanist as
		// TEXT with no default, so accompanist rows stored before the change have null in both.
		if (!isColumnExist(db, "tran_DCR_Doctor_Accompanist", "DCR_Code")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_Accompanist ADD COLUMN DCR_Code TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_Accompanist", "Doctor_Visit_Code")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_Accompanist ADD COLUMN Doctor_Visit_Code TEXT");
		}

		if (!isColumnExist(db, "mst_CP_Header", "Region_Code")) {
			db.execSQL("ALTER TABLE mst_CP_Header ADD COLUMN " + "Region_Code" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Doctor_Region_Name")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN " + "Doctor_Region_Name" + " TEXT");
		}
		// Is_Child and Is_Immediate are INTEGER flags with no default, so existing accompanist
		// rows read null, not 0, until they are written again.
		if (!isColumnExist(db, "mst_Accompanist_Details", "Is_Child")) {
			db.execSQL("ALTER TABLE mst_Accompanist_Details ADD COLUMN " + "Is_Child" + " INTEGER");
		}
		if (!isColumnExist(db, "mst_Accompanist_Details", "Is_Immediate")) {
			db.execSQL("ALTER TABLE mst_Accompanist_Details ADD COLUMN " + "Is_Immediate" + " INTEGER");
		}

		if (!isColumnExist(db, "tran_DCR_Master", "DCR_General_Remarks")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN DCR_General_Remarks TEXT");
		}

		// Is_TP_Frozen_Data is added without a default, so the UPDATE right after it is what gives
		// existing rows 0 instead of null. The UPDATE sits inside the same if, so it runs only in
		// the pass that creates the column; rows inserted later hold whatever the inserting code
		// writes.
		if (!isColumnExist(db, "tran_DCR_Master", "Is_TP_Frozen_Data")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN Is_TP_Frozen_Data INT ");
			// Setting every row is correct only because the column was created by the line above
			// and cannot yet hold any other value; the same pairing is repeated for
			// tran_DCR_Master_Temp below.
			db.execSQL("UPDATE tran_DCR_Master SET Is_TP_Frozen_Data = 0 ");
		}
		if (!isColumnExist(db, "tran_DCR_Master_Temp", "Is_TP_Frozen_Data")) {
			db.execSQL("ALTER TABLE tran_DCR_Master_Temp ADD COLUMN Is_TP_Frozen_Data INT ");
			db.execSQL("UPDATE tran_DCR_Master_Temp SET Is_TP_Frozen_Data = 0 ");
		}
		if (!isColumnExist(db, "tran_DCR_Master_Temp", "DCR_General_Remarks")) {
			db.execSQL("ALTER TABLE tran_DCR_Master_Temp ADD COLUMN DCR_General_Remarks TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Line_Of_Buisiness")) {
			// DEFAULT 1 in the ALTER gives every existing visit row the value 1 and also applies
			// to later inserts that leave the column out, which differs from the Is_TP_Frozen_Data
			// pair above. Queries must use the spelling Line_Of_Buisiness exactly as created.
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN Line_Of_Buisiness INT DEFAULT 1");
		}

		// Order_Count is added as TEXT to tran_DCR_Master only; tran_DCR_Master_Temp has no
		// matching step.
		if (!isColumnExist(db, "tran_DCR_Master", "Order_Count")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN Order_Count TEXT");
		}

		//unit price alter
		if (!isColumnExist(db, "mst_Detail_Products", "Unit_Rate")) {
			// DECIMAL(10,2) gives the column NUMERIC affinity in SQLite; precision and scale are
			// not enforced, so a rate such as 12.345 is stored as given rather than rounded to two
			// places.
			db.execSQL("ALTER TABLE mst_Detail_Products ADD COLUMN Unit_Rate DECIMAL(10,2)");
		}
		if (!isColumnExist(db, "mst_Detail_Products", "Region_Code")) {
			db.execSQL("ALTER TABLE mst_Detail_Products ADD COLUMN Region_Code TEXT");
		}
		if (!isColumnExist(db, "mst_Detail_Products", "Price_Group_Code")) {
			db.execSQL("ALTER TABLE mst_Detail_Products ADD COLUMN Price_Group_Code TEXT");
		}

		// Accomidate_Call defaults to 1, so accompanist rows stored before the column existed read
		// 1 rather than null.
		if (!isColumnExist(db, "tran_DCR_Doctor_Accompanist", "Accomidate_Call")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_Accompanist ADD COLUMN Accomidate_Call INT DEFAULT 1");
		}

		// Is_TP_Place defaults to 0, so travelled place rows stored before the column existed read
		// 0.
		if (!isColumnExist(db, "tran_DCR_Travelled_Places", "Is_TP_Place")) {
			db.execSQL("ALTER TABLE tran_DCR_Travelled_Places ADD COLUMN Is_TP_Place INT DEFAULT 0");
		}

		// The chemist visit columns form one chain of independent ifs; each check reruns a one-row
		// SELECT on the table, so these ten checks cost ten small queries every time onCreate
		// runs, even when nothing needs adding.
		if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Cv_Customer_Name")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Cv_Customer_Name TEXT");
		} if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Cv_Customer_Region_Code")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Cv_Customer_Region_Code TEXT");
		} if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Cv_Customer_Code")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Cv_Customer_Code TEXT");
		} if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Cv_Customer_Speciality")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Cv_Customer_Speciality TEXT");
		} if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Cv_Customer_Category")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Cv_Customer_Category TEXT");
		} if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Cv_Customer_MDL_Number")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Cv_Customer_MDL_Number TEXT");
		} if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Cv_Customer_Visit_Time")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Cv_Customer_Visit_Time TEXT");
		} if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Cv_Remarks")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Cv_Remarks TEXT");
		} if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Latitude")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Latitude TEXT");
		} if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "Longitude")) {
			db.execSQL("ALTER TABLE tran_DCR_Chemists_Visit ADD COLUMN Longitude TEXT");
		}

		//Table to record the request sequence
		db.execSQL(RequestSequenceRepository.Create());

		//Creating download accompanist table
		db.execSQL(DownloadAccompanistRepository.Create());

		//Creating attachment table for DCR Section
		db.execSQL(AttachmentRepository.CreateTranAttachmentTable());

		// The doctor visit attachment, digital signature, follow up and order tables are created
		// in this block; a guarded column addition further down can only act on a table once its
		// create has run above it.
		db.execSQL(DCRDoctorVisitAttachmentsRepository.Create_DCR_Doctor_Visit_Attachment());
		db.execSQL(DCRDoctorVisitAttachmentsRepository.Create_DCR_Digital_Signature());
		db.execSQL(DCRFollowUpsRepository.Create_DCR_Follow_Ups_Table());
		db.execSQL(OrderRepository.Create_POB_Header_Table());
		db.execSQL(OrderRepository.Create_POB_Details_Table());
		db.execSQL(OrderRepository.Create_POB_Remarks_Table());
		/*Document type master*/
		db.execSQL(DocumentTypeRepository.Create_Document_Type_Master_Table());

		//Sales & collection value PS & SMS
		db.execSQL(PrimarySalesRepository.Create_PS_Header_Table());
		db.execSQL(PrimarySalesRepository.Create_PS_Product_Details_Table());
		db.execSQL(CollectionValuesRepository.Create_Collection_Value_Table());
		//Table creation for Digital Asset feature
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_Header());
		// The digital asset tables are created here, ahead of the guarded additions further down
		// that target asset and analytics tables; moving a guard above the create of its table
		// would make isColumnExist return false and the ALTER throw.
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_Product_Mapping());
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_Parts());
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_Preset());
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_Tag_Details());
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_Video_Info());
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_Analytics_Header());
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_Analytics_Details());
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_DCR_Data());
		db.execSQL(DigitalAssetRepository.Create_Downloaded_Digital_Asset());

		//Storyboard table creation
		db.execSQL(DigitalAssetRepository.Create_MC_Story_Header());
		db.execSQL(DigitalAssetRepository.Create_MC_Story_Categories());
		db.execSQL(DigitalAssetRepository.Create_MC_Story_Specialities());
		db.execSQL(DigitalAssetRepository.Create_MC_Story_Assets());
		db.execSQL(DigitalAssetRepository.Create_MC_Story_Asset_Log());
		db.execSQL(DigitalAssetRepository.Create_Local_Story_Header());
		db.execSQL(DigitalAssetRepository.Create_Local_Story_Assets());
		db.execSQL(DigitalAssetRepository.Create_Local_Story_Asset_Log());
		db.execSQL(DigitalAssetRepository.Create_Customer_DA_Feedback());
		db.execSQL(DigitalAssetRepository.Create_Digital_Asset_Customer_PlayList_Order());

		//Rx Feedback and Hourly report customers table creation
		db.execSQL(DCRDoctorVisitRepository.Create_Doctor_Visit_FeedBack());
		// Hourly report customers gain Visit_Type, Location_Mode and Visit_Type_Name further down,
		// so those checks depend on this create having run first.
		db.execSQL(DCRDoctorVisitRepository.Create_Hourly_Report_Customer_Table());

		//Table creation for putting online filter for mapping
		db.execSQL(DigitalAssetRepository.Create_Asset_Wise_ProductMapping());
		db.execSQL(DigitalAssetRepository.Create_Day_Wise_Assets_Detailed());
		db.execSQL(DigitalAssetRepository.Create_Doctor_Product_Mapping());

		//Chemist Day Call Related Tables
		db.execSQL(DCRChemistDayVisitRepository.Create_ChemistDay_Visit());
		// The chemist day visit tables are created from several repositories in sequence;
		// tran_dcr_Chemist_Day_visit and tran_dcr_Chemist_RCPA_Own gain columns further down in
		// this method.
		db.execSQL(DCRChemistDayAccompanistRepository.Create_Chemist_Accompanist_Header());
		db.execSQL(DCRChemistDaySamplePromotionRepository.Create_Chemist_Sample_Promotion());
		db.execSQL(DCRChemistDayDetailedProductRepository.Create_Chemist_Detailed_Product());
		db.execSQL(DCRChemistDayRCPAOwnRepository.Create_Chemist_RCPA_Own());
		db.execSQL(DCRChemistDayRCPAOwnRepository.Create_Master_Chemist_RCPA_Own());
		db.execSQL(DCRChemistDayRCPAOwnRepository.Create_Chemist_RCPA_Remarks());
		db.execSQL(DCRChemistDayRCPACompetitorRepository.Create_Chemist_RCPA_Competitor());
		db.execSQL(DCRChemistDayRCPACompetitorRepository.Create_Master_Chemist_RCPA_Competitor());
		db.execSQL(DCRChemistDayAttachmentRepository.Create_Chemist_Attachment());
		db.execSQL(DCRChemistDayFollowUpRepository.Create_Chemist_FollowUp());

		db.execSQL(DPMRepository.Create_Mst_MC_ALL_Details());
		db.execSQL(DPMRepository.Create_Mst_Division_Details());

		//Table Creation for deleting ED Audit Data
		db.execSQL(DigitalAssetRepository.Create_Delete_ED_Doctor_Audit());

		//Create mst table for Hospital Module
		db.execSQL(HospitalDetailsRepository.CreateHospitalMaster());
		// Hospital module tables; the later Prd_type additions to tran_dcr_hospital_Sample_Details
		// come after this block.
		db.execSQL(HospitalDetailsRepository.CreateHospitalContactDetails());
		db.execSQL(HospitalDetailsRepository.CreateHospitalVisit());
		db.execSQL(HospitalDetailsRepository.CreateHospitalVisitContact());
		db.execSQL(HospitalDetailsRepository.CreateHospitalSampleDetails());
		db.execSQL(HospitalDetailsRepository.CreateHospitalDetailedProduct());
		db.execSQL(HospitalDetailsRepository.CreateHospitalAccompanist());
		db.execSQL(HospitalDetailsRepository.CreateHospitalFollowups());
		db.execSQL(HospitalDetailsRepository.CreateHospitalMCActivity());
		db.execSQL(HospitalDetailsRepository.CreateAttachmentDetails());

		//Create Chemist Additional Details Sections
		db.execSQL(DCRChemistDayVisitRepository.Create_Master_Chemist_Contact_Details());
		db.execSQL(DCRChemistDayVisitRepository.Create_DCR_Chemist_Contact_Details());

		//Default configuration check: no user or region stored yet
		if (PreferenceUtils.getUserCode(mContext).equals("-1")
				&& PreferenceUtils.getRegionCode(mContext).equals("-1")) {
			PreferenceUtils.setIsAppUpgradedV408(mContext, true);
			PreferenceUtils.setIsUpdated(mContext, true);
		}

		//Travel Tracking Master
		db.execSQL(TravelTrackingRepository.Create_Travel_Tracking_Table());
		//Travel Tracking Log
		db.execSQL(TravelTrackingRepository.Create_Travel_Tracking_Log_Table());
		//Travel Tracking Status
		db.execSQL(TravelTrackingRepository.Create_Travel_Tracking_Status_Table());
		//Live Travel Tracking
		db.execSQL(LiveTravelTrackingRepository.Create_Travel_Tracking_Table());
		//Live Travel Tracking snap to road
		db.execSQL(LiveTravelTrackingRepository.Create_Travel_Tracking_Snap_To_Road());

		//Table for Leave Attachment
		db.execSQL(DCRLeaveAttachmentsRepository.Create_DCR_Leave_Type_Master());
		db.execSQL(DCRLeaveAttachmentsRepository.Create_DCR_Leave_Attachment());

		// Table for Quick Notes Calendar
		db.execSQL(QuickNotesCalendarRepository.CreateTableForNotesCalendarHeader());

		//Creating Doctor Additional Information
		db.execSQL(DCRDoctorAdditionalInfoRepository.Create_mst_Additional_Info());
		db.execSQL(DCRDoctorAdditionalInfoRepository.Create_mst_Additional_Info_Prefill());
		db.execSQL(DCRDoctorAdditionalInfoRepository.Create_tran_DCR_Additional_Info());

		// These analytics checks are placed after the digital asset creates above; UStory_Id,
		// MCStory_Id and DA_Type are all INT with no default.
		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "UStory_Id")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "UStory_Id" + " INT");
		}

		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "MCStory_Id")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "MCStory_Id" + " INT");
		}

		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "DA_Type")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "DA_Type" + " INT");
		}


		// mst_Asset_Header gains Story_Id as INT and Entity_Type as TEXT;
		// tran_Asset_Analytics_Details later gains its own Entity_Type as INT, so the same name
		// holds different types in the two tables.
		if (!isColumnExist(db, "mst_Asset_Header", "Story_Id")) {
			db.execSQL(ALTER_TABLE + "mst_Asset_Header" + " ADD COLUMN " + "Story_Id" + " INT");
		}

		if (!isColumnExist(db, "mst_Asset_Header", "Entity_Type")) {
			db.execSQL(ALTER_TABLE + "mst_Asset_Header" + " ADD COLUMN " + "Entity_Type" + " TEXT");
		}

		// The six Punch columns here mirror the six added to tran_DCR_Doctor_visit further down:
		// PunchStatus is INT and the start, end, time zone, offset and UTC zone values are TEXT.
		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "PunchStartTime")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "PunchStartTime" + " TEXT");
		}

		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "PunchEndTime")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "PunchEndTime" + " TEXT");
		}

		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "PunchStatus")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "PunchStatus" + " INT");
		}

		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "PunchTimeZone")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "PunchTimeZone" + " TEXT");
		}

		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "PunchOffSet")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "PunchOffSet" + " TEXT");
		}

		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "PunchUTCZone")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "PunchUTCZone" + " TEXT");
		}

		if (!isColumnExist(db, "tran_POB_Header", "Customer_Entity_Type")) {
			// Declares a default of D for Customer_Entity_Type, unlike most columns in this
			// method, which are added with no default.
			db.execSQL("ALTER TABLE tran_POB_Header ADD COLUMN " + "Customer_Entity_Type" + " TEXT DEFAULT D");
		}

		// Flag is added as INT to tran_DCR_Expense; existing expense rows read null in it.
		if (!isColumnExist(db, "tran_DCR_Expense", "Flag")) {
			db.execSQL("ALTER TABLE tran_DCR_Expense ADD COLUMN " + "Flag" + " INT ");
		}
		// mst_Doctor_Product_Mapping gains columns in several separate groups across this method:
		// names, priority, prescriptions, region and status fields, MC_Code, quantities and a
		// short name. All are nullable, and Priority_Order is the only INT among them.
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Product_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Product_Name" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Brand_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Brand_Name" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Priority_Order")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Priority_Order" + " INT");
		}


		// mst_MC_Doctor_Product_Mapping is the table named by TABLE_MST_MC_DOCTOR_PRODUCT_MAPPING;
		// it gains Customer_Code here and Ref_Type further down, both TEXT.
		if (!isColumnExist(db, "mst_MC_Doctor_Product_Mapping", "Customer_Code")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Doctor_Product_Mapping" + " ADD COLUMN " + "Customer_Code" + " TEXT");
		}


		// The password and lock columns are all added as TEXT, including Is_Account_Locked, so the
		// lock state is stored as a string rather than as an integer flag.
		if (!isColumnExist(db, "mst_User_Details", "Password_Last_Updated_DateTime")) {
			db.execSQL(ALTER_TABLE + "mst_User_Details" + " ADD COLUMN " + "Password_Last_Updated_DateTime" + " TEXT");
		}
		if (!isColumnExist(db, "mst_User_Details", "Is_Account_Locked")) {
			db.execSQL(ALTER_TABLE + "mst_User_Details" + " ADD COLUMN " + "Is_Account_Locked" + " TEXT");
		}
		if (!isColumnExist(db, "mst_User_Details", "Account_Locked_DateTime")) {
			db.execSQL(ALTER_TABLE + "mst_User_Details" + " ADD COLUMN " + "Account_Locked_DateTime" + " TEXT");
		}

		// Region_Type_Name and Region_Type_Code are added as TEXT here; the same pair goes to
		// mst_Accompanist_Details below, and Region_Type_Code alone to mst_MC_Header.
		if (!isColumnExist(db, "mst_User_Details", "Region_Type_Name")) {
			db.execSQL(ALTER_TABLE + "mst_User_Details" + " ADD COLUMN " + "Region_Type_Name" + " TEXT");
		}

		if (!isColumnExist(db, "mst_User_Details", "Region_Type_Code")) {
			db.execSQL(ALTER_TABLE + "mst_User_Details" + " ADD COLUMN " + "Region_Type_Code" + " TEXT");
		}
		//GeoFencing With Site Visit
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Geo_Fencing_Deviation_Remarks")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Geo_Fencing_Deviation_Remarks" + " TEXT");
		}
		// Page_source here is the value of the PAGE_SOURCE constant, written out as a literal.
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Page_source")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Page_source" + " TEXT");
		}

		// Remainder Activity For Doctor Visit

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Sample_Check_Box")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Sample_Check_Box" + " INT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Detailed_Check_Box")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Detailed_Check_Box" + " INT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "No_Chemist_Check_Box")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "No_Chemist_Check_Box" + " INT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Chemist_Visit_Without_RCPA")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Chemist_Visit_Without_RCPA" + " INT");
		}
		//Alter TABLE_DCR_DETAILED_PRODUCTS table with Business_Status columns
		if (!isColumnExist(db, "tran_DCR_Detailed_Products", "Business_Status_ID")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Detailed_Products" + " ADD COLUMN " + "Business_Status_ID" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Detailed_Products", "Business_Status_Name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Detailed_Products" + " ADD COLUMN " + "Business_Status_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Detailed_Products", "Business_Status_Active_Status")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Detailed_Products" + " ADD COLUMN " + "Business_Status_Active_Status" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Detailed_Products", "Business_Potential")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Detailed_Products" + " ADD COLUMN " + "Business_Potential" + " FLOAT");
		}
		if (!isColumnExist(db, "tran_DCR_Detailed_Products", "Remarks")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Detailed_Products" + " ADD COLUMN " + "Remarks" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Detailed_Products", "E_Detailed_Product")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Detailed_Products" + " ADD COLUMN " + "E_Detailed_Product" + " INT");
		}

		//Call_Objective - POB Alter
		if (!isColumnExist(db, "mst_MC_Doctor_Product_Mapping", "Ref_Type")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Doctor_Product_Mapping" + " ADD COLUMN " + "Ref_Type" + " TEXT");
		}
		// Business status and call objective IDs are INT and their names TEXT; the same four
		// columns with the same types are added to tran_DCR_Attendance_Doctor_visit further down.
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Business_Status_ID")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Business_Status_ID" + " INT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Call_Objective_ID")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Call_Objective_ID" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Business_Status_Name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Business_Status_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Call_Objective_Name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Call_Objective_Name" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "IsDoctorInherit")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "IsDoctorInherit" + " INT");
		}

		//Added Geo fencing Alter columns
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "PunchStartTime")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "PunchStartTime" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "PunchEndTime")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "PunchEndTime" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "PunchStatus")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "PunchStatus" + " INT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "PunchTimeZone")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "PunchTimeZone" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "PunchOffSet")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "PunchOffSet" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "PunchUTCZone")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "PunchUTCZone" + " TEXT");
		}

		// Child_User_Count is INT with no default on mst_Accompanist_Details, the table named by
		// TABLE_ACCOMPANIST_DETAILS.
		if (!isColumnExist(db, "mst_Accompanist_Details", "Child_User_Count")) {
			db.execSQL(ALTER_TABLE + "mst_Accompanist_Details" + " ADD COLUMN " + "Child_User_Count" + " INT");
		}
		// tran_DCR_Accompanist is TABLE_DCR_ACCOMPANIST; it gains Is_Customer_Data_Inherited as
		// INT here and Employee_Name as TEXT further down.
		if (!isColumnExist(db, "tran_DCR_Accompanist", "Is_Customer_Data_Inherited")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Accompanist" + " ADD COLUMN " + "Is_Customer_Data_Inherited" + " INT");
		}
		if (!isColumnExist(db, "mst_Accompanist_Details", "Region_Type_Code")) {
			db.execSQL(ALTER_TABLE + "mst_Accompanist_Details" + " ADD COLUMN " + "Region_Type_Code" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Accompanist_Details", "Region_Type_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Accompanist_Details" + " ADD COLUMN " + "Region_Type_Name" + " TEXT");
		}

		//GeoFencing eDetailing
		if (!isColumnExist(db, "tran_ED_Doctor_Location_Info", "E_Detailed_Time")) {
			db.execSQL(ALTER_TABLE + "tran_ED_Doctor_Location_Info" + " ADD COLUMN " + "E_Detailed_Time" + " TEXT");
		}

		// mst_User_Products is TABLE_SAMPLE_PRODUCTS; the effective dates are TEXT and Min_Count
		// and Max_Count are INT, all without defaults.
		if (!isColumnExist(db, "mst_User_Products", "Effective_From")) {
			db.execSQL(ALTER_TABLE + "mst_User_Products" + " ADD COLUMN " + "Effective_From" + " TEXT");
		}
		if (!isColumnExist(db, "mst_User_Products", "Effective_To")) {
			db.execSQL(ALTER_TABLE + "mst_User_Products" + " ADD COLUMN " + "Effective_To" + " TEXT");
		}

		if (!isColumnExist(db, "mst_User_Products", "Min_Count")) {
			db.execSQL(ALTER_TABLE + "mst_User_Products" + " ADD COLUMN " + "Min_Count" + " INT");
		}
		if (!isColumnExist(db, "mst_User_Products", "Max_Count")) {
			db.execSQL(ALTER_TABLE + "mst_User_Products" + " ADD COLUMN " + "Max_Count" + " INT");
		}

		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "No_Of_Prescriptions")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "No_Of_Prescriptions" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Mapped_Region_Code")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Mapped_Region_Code" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Customer_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Customer_Name" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Potential_Prescriptions")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Potential_Prescriptions" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Mapped_By")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Mapped_By" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Ref_Type")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Ref_Type" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "MDL_No")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "MDL_No" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Customer_Status")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Customer_Status" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Selected_Region_Code")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Selected_Region_Code" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Accompanist_Details", "Full_Index")) {
			db.execSQL(ALTER_TABLE + "mst_Accompanist_Details" + " ADD COLUMN " + "Full_Index" + " INTEGER");
		}
		// tran_Calendar_Header is TABLE_CALENDAR_HEADER; it gains Activity_Flag here, and
		// Allow_Activity and Previous_Day_Release further down.
		if(!isColumnExist(db , "tran_Calendar_Header" , "Activity_Flag"))
		{
			db.execSQL(ALTER_TABLE + "tran_Calendar_Header"+ " ADD COLUMN " + "Activity_Flag" + " TEXT");
		}
		//Business_Status Alter
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "Business_Status_ID")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "Business_Status_ID" + " INT");
		}
		//Call Objectves Alter
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "Call_Objective_ID")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "Call_Objective_ID" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "Business_Status_Name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "Business_Status_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "Call_Objective_Name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "Call_Objective_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "Visit_Time")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "Visit_Time" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "Visit_Mode")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "Visit_Mode" + " TEXT");
		}
		// POB_Amount is FLOAT, while this table also gains a separate TEXT column POBAmount below;
		// the two names differ only by the underscore and hold different types.
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "POB_Amount")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "POB_Amount" + " FLOAT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "Remarks")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "Remarks" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "Campaign_Code")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "Campaign_Code" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Campaign_Code")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Campaign_Code" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Accompanist", "Employee_Name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Accompanist" + " ADD COLUMN " + "Employee_Name" + " TEXT");
		}

		// POBAmount is added as TEXT to the chemist visit, doctor visit, stockiest visit and
		// attendance visit tables, so in each of them the amount is stored with TEXT affinity.
		if (!isColumnExist(db, "tran_DCR_Chemists_Visit", "POBAmount")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Chemists_Visit" + " ADD COLUMN " + "POBAmount" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "POBAmount")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "POBAmount" + " TEXT");
		}
		// The table name tran_DCR_StcokiestVisit is spelled as in TABLE_DCR_STOCKIEST_VISIT; the
		// literal must keep that spelling for the check to find the table.
		if (!isColumnExist(db, "tran_DCR_StcokiestVisit", "CollectionAmount")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_StcokiestVisit" + " ADD COLUMN " + "CollectionAmount" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_StcokiestVisit", "POBAmount")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_StcokiestVisit" + " ADD COLUMN " + "POBAmount" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_visit", "POBAmount")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_visit" + " ADD COLUMN " + "POBAmount" + " TEXT");
		}
		// mst_MENU gains mdm_menu_url here, and MenuType, MenuName, MenuCategory,
		// Query_String_Parameters and TypeOfModule further down, all TEXT.
		if (!isColumnExist(db, "mst_MENU", "mdm_menu_url")) {
			db.execSQL(ALTER_TABLE + "mst_MENU" + " ADD COLUMN " + "mdm_menu_url" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "MC_Code")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "MC_Code" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_StcokiestVisit", "Visit_Time")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_StcokiestVisit" + " ADD COLUMN " + "Visit_Time" + " TEXT");
		}
		// mst_Detail_Products is TABLE_DETAILED_PRODUCTS; besides the unit rate, region and price
		// group added earlier, it gains a product type name, effective dates and product group
		// fields as TEXT.
		if (!isColumnExist(db, "mst_Detail_Products", "Product_Type_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Detail_Products" + " ADD COLUMN " + "Product_Type_Name" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Detail_Products", "Effective_From")) {
			db.execSQL(ALTER_TABLE + "mst_Detail_Products" + " ADD COLUMN " + "Effective_From" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Detail_Products", "Effective_To")) {
			db.execSQL(ALTER_TABLE + "mst_Detail_Products" + " ADD COLUMN " + "Effective_To" + " TEXT");
		}

		// mst_MC_Header gains Customer_Count as INT here; Ref_Type, No_of_months, Survey_Id,
		// Survey_ValidTo and Region_Type_Code follow further down, with the month count and survey
		// ID as INT.
		if (!isColumnExist(db, "mst_MC_Header", "Customer_Count")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Header" + " ADD COLUMN " + "Customer_Count" + " INT");
		}
		if (!isColumnExist(db, "mst_MC_Header", "Campaign_Based_On")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Header" + " ADD COLUMN " + "Campaign_Based_On" + " TEXT");
		}
		if (!isColumnExist(db, "mst_MC_Header", "Customer_Selection")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Header" + " ADD COLUMN " + "Customer_Selection" + " TEXT");
		}

		if (!isColumnExist(db, "tran_NoticeBoard_Header", "Status")) {
			// The space before Status sits after ADD COLUMN and is only whitespace between tokens,
			// so the column is created as Status and the unpadded name in the check matches it on
			// the next pass.
			db.execSQL(ALTER_TABLE + "tran_NoticeBoard_Header" + " ADD COLUMN " + " Status" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_StcokiestVisit", "Latitude")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_StcokiestVisit" + " ADD COLUMN " + " Latitude" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_StcokiestVisit", "Longitude")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_StcokiestVisit" + " ADD COLUMN " + " Longitude" + " TEXT");
		}

		// mst_Customer_Address is TABLE_SFA_CUSTOMER_ADDRESS; Qualifications and Location_Mode are
		// TEXT, and Is_From_Mark_Doctor_Location is added further down, also as TEXT.
		if (!isColumnExist(db, "mst_Customer_Address", "Qualifications")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Address" + " ADD COLUMN " + " Qualifications" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Address", "Location_Mode")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Address" + " ADD COLUMN " + " Location_Mode" + " TEXT");
		}

		if (!isColumnExist(db, "mst_MENU", "MenuType")) {
			db.execSQL(ALTER_TABLE + "mst_MENU" + " ADD COLUMN " + " MenuType" + " TEXT");
		}

		if (!isColumnExist(db, "mst_MENU", "MenuName")) {
			db.execSQL(ALTER_TABLE + "mst_MENU" + " ADD COLUMN " + " MenuName" + " TEXT");
		}

		if (!isColumnExist(db, "mst_MENU", "MenuCategory")) {
			db.execSQL(ALTER_TABLE + "mst_MENU" + " ADD COLUMN " + " MenuCategory" + " TEXT");
		}

		// The customer master edit columns, from Qualification through Hospital_Classification and
		// later Hospital_Acc_No and Pan_Number, are all TEXT with no default.
		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Qualification")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Qualification" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Gender")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Gender" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Address1")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Address1" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Address2")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Address2" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "City")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " City" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "PinCode")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " PinCode" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Phone_No")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Phone_No" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Fax")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Fax" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Remarks")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Remarks" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Ref_Key_1")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Ref_Key_1" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Ref_Key_2")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Ref_Key_2" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Hospital_Classification")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Hospital_Classification" + " TEXT");
		}

		// tbl_Customer_Personal_info gains CUSTOMER_CODE, REGION_CODE and HOSPITAL_ACC_NO in upper
		// case, and PAN_NUMBER later; SQLite column names are not case-sensitive in SQL, so
		// queries can name them in any case.
		if (!isColumnExist(db, "tbl_Customer_Personal_info", "CUSTOMER_CODE")) {
			db.execSQL(ALTER_TABLE + "tbl_Customer_Personal_info" + " ADD COLUMN " + " CUSTOMER_CODE" + " TEXT");
		}

		if (!isColumnExist(db, "tbl_Customer_Personal_info", "REGION_CODE")) {
			db.execSQL(ALTER_TABLE + "tbl_Customer_Personal_info" + " ADD COLUMN " + " REGION_CODE" + " TEXT");
		}
		if (!isColumnExist(db, "tbl_Customer_Personal_info", "HOSPITAL_ACC_NO")) {
			db.execSQL(ALTER_TABLE + "tbl_Customer_Personal_info" + " ADD COLUMN " + " HOSPITAL_ACC_NO" + " TEXT");
		}

		// Hospital_Acc_No is added as TEXT to mst_doctor_hospital_info here and to
		// mst_Customer_Master_Edit just below.
		if (!isColumnExist(db, "mst_doctor_hospital_info", "Hospital_Acc_No")) {
			db.execSQL(ALTER_TABLE + "mst_doctor_hospital_info" + " ADD COLUMN " + " Hospital_Acc_No" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Hospital_Acc_No")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Hospital_Acc_No" + " TEXT");
		}

		if (!isColumnExist(db, "mst_MC_Header", "Ref_Type")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Header" + " ADD COLUMN " + " Ref_Type" + " TEXT");
		}

		if (!isColumnExist(db, "mst_MC_Header", "No_of_months")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Header" + " ADD COLUMN " + " No_of_months" + " INT");
		}

		if (!isColumnExist(db, "mst_MC_Header", "Survey_Id")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Header" + " ADD COLUMN " + " Survey_Id" + " INT");
		}

		if (!isColumnExist(db, "mst_MC_Header", "Survey_ValidTo")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Header" + " ADD COLUMN " + " Survey_ValidTo" + " TEXT");
		}

		if (!isColumnExist(db, "mst_MC_Header", "Region_Type_Code")) {
			db.execSQL(ALTER_TABLE + "mst_MC_Header" + " ADD COLUMN " + " Region_Type_Code" + " TEXT");
		}

		// The sale and month columns on tran_DCR_Attendance_MC_Activity are INT;
		// mst_CME_Product_Details gets the same three names as INT further down.
		if (!isColumnExist(db, "tran_DCR_Attendance_MC_Activity", "Current_Month_Sale")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_MC_Activity" + " ADD COLUMN " + " Current_Month_Sale" + " INT");
		}

		if (!isColumnExist(db, "tran_DCR_Attendance_MC_Activity", "Expected_Month_Sale")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_MC_Activity" + " ADD COLUMN " + " Expected_Month_Sale" + " INT");
		}

		if (!isColumnExist(db, "tran_DCR_Attendance_MC_Activity", "No_Of_Months")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_MC_Activity" + " ADD COLUMN " + " No_Of_Months" + " INT");
		}

		if (!isColumnExist(db, "mst_MC_All_Details", "Campaign_Ref_Type")) {
			db.execSQL(ALTER_TABLE + "mst_MC_All_Details" + " ADD COLUMN " + " Campaign_Ref_Type" + " TEXT");
		}

		// POB_Check_Box and IsDigital_Signature_Submitted are INT flags with no default on the
		// doctor visit table.
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "POB_Check_Box")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "POB_Check_Box" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "IsDigital_Signature_Submitted")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "IsDigital_Signature_Submitted" + " INT");
		}

		if (!isColumnExist(db, "mst_Leave_Master", "Consecutive_Leaves_Allowed")) {
			db.execSQL(ALTER_TABLE + "mst_Leave_Master" + " ADD COLUMN " + "Consecutive_Leaves_Allowed" + " INT");
		}
		// mst_Project_Activity is TABLE_PROJECT_ACTIVITY; Setting_Name is TEXT while Setting_Value
		// and Activity_Status are INT.
		if (!isColumnExist(db, "mst_Project_Activity", "Setting_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Project_Activity" + " ADD COLUMN " + "Setting_Name" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Project_Activity", "Setting_Value")) {
			db.execSQL(ALTER_TABLE + "mst_Project_Activity" + " ADD COLUMN " + "Setting_Value" + " INT");
		}
		if (!isColumnExist(db, "mst_Project_Activity", "Activity_Status")) {
			db.execSQL(ALTER_TABLE + "mst_Project_Activity" + " ADD COLUMN " + "Activity_Status" + " INT");
		}

		if (!isColumnExist(db, "mst_Work_Category", "Min_No_Of_Calls")) {
			db.execSQL(ALTER_TABLE + "mst_Work_Category" + " ADD COLUMN " + "Min_No_Of_Calls" + " INT");
		}
		if (!isColumnExist(db, "mst_Work_Category", "Less_Than_Work_Category_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Work_Category" + " ADD COLUMN " + "Less_Than_Work_Category_Name" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Work_Category", "More_Than_Work_Category_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Work_Category" + " ADD COLUMN " + "More_Than_Work_Category_Name" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Work_Category", "Effective_From")) {
			db.execSQL(ALTER_TABLE + "mst_Work_Category" + " ADD COLUMN " + "Effective_From" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Work_Category", "Effective_To")) {
			db.execSQL(ALTER_TABLE + "mst_Work_Category" + " ADD COLUMN " + "Effective_To" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Work_Category", "Active_Status")) {
			db.execSQL(ALTER_TABLE + "mst_Work_Category" + " ADD COLUMN " + "Active_Status" + " TEXT");
		}

		// Return_To_Base and No_Of_Calls are each added as INT to both tran_DCR_Master and
		// tran_DCR_Master_Temp, one check per table, so the two stay aligned on these columns.
		if (!isColumnExist(db, "tran_DCR_Master", "Return_To_Base")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Master" + " ADD COLUMN " + "Return_To_Base" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Master_Temp", "Return_To_Base")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Master_Temp" + " ADD COLUMN " + "Return_To_Base" + " INT");
		}

		if (!isColumnExist(db, "tran_DCR_Master", "No_Of_Calls")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Master" + " ADD COLUMN " + "No_Of_Calls" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Master_Temp", "No_Of_Calls")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Master_Temp" + " ADD COLUMN " + "No_Of_Calls" + " INT");
		}

		// Competitor products gain effective dates as TEXT, the same pattern used for
		// mst_User_Products and mst_Detail_Products.
		if (!isColumnExist(db, "mst_Competitor_Products", "Effective_From")) {
			db.execSQL(ALTER_TABLE + "mst_Competitor_Products" + " ADD COLUMN " + "Effective_From" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Competitor_Products", "Effective_To")) {
			db.execSQL(ALTER_TABLE + "mst_Competitor_Products" + " ADD COLUMN " + "Effective_To" + " TEXT");
		}

		// mst_Customer gets Business_Id while tran_dcr_Chemist_Day_visit gets
		// Business_Category_Id; both are INT with a TEXT Business_Category_Name beside them.
		if (!isColumnExist(db, "mst_Customer", "Business_Id")) {
			db.execSQL(ALTER_TABLE + "mst_Customer" + " ADD COLUMN " + "Business_Id" + " INT");
		}
		if (!isColumnExist(db, "mst_Customer", "Business_Category_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Customer" + " ADD COLUMN " + "Business_Category_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Business_Category_Id")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "Business_Category_Id" + " INT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Business_Category_Name")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "Business_Category_Name" + " TEXT");
		}
		// Table and column names here come from TravelTrackingContract, so these three checks
		// follow whatever that contract declares; each adds a TEXT column.
		if (!isColumnExist(db, TravelTrackingContract.TravelTracking.TABLE_NAME, TravelTrackingContract.TravelTracking.ACTIVITY_FLAG)) {
			db.execSQL(ALTER_TABLE + TravelTrackingContract.TravelTracking.TABLE_NAME + " ADD COLUMN " + TravelTrackingContract.TravelTracking.ACTIVITY_FLAG + " TEXT");
		}
		if (!isColumnExist(db, TravelTrackingContract.TravelTrackingReport.TABLE_NAME, TravelTrackingContract.TravelTrackingReport.FLAG)) {
			db.execSQL(ALTER_TABLE + TravelTrackingContract.TravelTrackingReport.TABLE_NAME + " ADD COLUMN " + TravelTrackingContract.TravelTrackingReport.FLAG + " TEXT");
		}
		if (!isColumnExist(db, TravelTrackingContract.TravelTrackingStatus.TABLE_NAME, TravelTrackingContract.TravelTrackingStatus.ACTIVITY_FLAG)) {
			db.execSQL(ALTER_TABLE + TravelTrackingContract.TravelTrackingStatus.TABLE_NAME + " ADD COLUMN " + TravelTrackingContract.TravelTrackingStatus.ACTIVITY_FLAG + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer", "MC_Count")) {
			db.execSQL(ALTER_TABLE + "mst_Customer" + " ADD COLUMN " + "MC_Count" + " INT");
		}

		// tran_dcr_Chemist_RCPA_Own gains Remarks_Id as INT and Remarks_Name as TEXT here, then
		// Product_Remarks, Customer_RegionCode and RxNumber further down.
		if (!isColumnExist(db, "tran_dcr_Chemist_RCPA_Own", "Remarks_Id")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_RCPA_Own" + " ADD COLUMN " + "Remarks_Id" + " INT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_RCPA_Own", "Remarks_Name")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_RCPA_Own" + " ADD COLUMN " + "Remarks_Name" + " TEXT");
		}

		if (!isColumnExist(db, TravelTrackingContract.TravelTrackingReport.TABLE_NAME, TravelTrackingContract.TravelTrackingReport.HOSPITAL_NAME)) {
			db.execSQL(ALTER_TABLE + TravelTrackingContract.TravelTrackingReport.TABLE_NAME + " ADD COLUMN " + TravelTrackingContract.TravelTrackingReport.HOSPITAL_NAME + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Travelled_Places", "Covid_Zone")) {
			db.execSQL("ALTER TABLE tran_DCR_Travelled_Places ADD COLUMN " + "Covid_Zone" + " TEXT");
		}

		// Visit type, mode and not-met reason columns: Visit_Type, Mode_Type, Reason_Id and
		// Is_Call_Average are INT, and the names, values and Is_Coverage are TEXT. The same eight
		// columns with the same types are added to tran_dcr_Chemist_Day_visit further down.
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Visit_Type")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN " + "Visit_Type" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Visit_Type_Name")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN " + "Visit_Type_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Mode_Type")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN " + "Mode_Type" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Mode_Value")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN " + "Mode_Value" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Reason_Not_Met")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN " + "Reason_Not_Met" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Reason_Id")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN " + "Reason_Id" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Is_Coverage")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN "+ "Is_Coverage" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Is_Call_Average")) {
			db.execSQL("ALTER TABLE tran_DCR_Doctor_visit ADD COLUMN " + "Is_Call_Average" + " INT");
		}

		// End_Lat and End_Long are added to tran_DCR_Master only, as TEXT, like the latitude and
		// longitude columns on the visit tables.
		if (!isColumnExist(db, "tran_DCR_Master", "End_Lat")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN "+ "End_Lat" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Master", "End_Long")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN "+ "End_Long" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Activity", "Latitude")) {
			db.execSQL("ALTER TABLE tran_DCR_Attendance_Activity ADD COLUMN "+ "Latitude" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Activity", "Longitude")) {
			db.execSQL("ALTER TABLE tran_DCR_Attendance_Activity ADD COLUMN "+ "Longitude" + " TEXT");
		}
		// The entry start and end times are added to both master tables, while the punch start and
		// end times go to tran_DCR_Master only.
		if (!isColumnExist(db, "tran_DCR_Master", "Dcr_Entry_Start_Time")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN "+ "Dcr_Entry_Start_Time" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Master", "Dcr_Entry_End_Time")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN "+ "Dcr_Entry_End_Time" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Master", "Punch_Start_Time")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN "+ "Punch_Start_Time" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Master", "Punch_End_Time")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN "+ "Punch_End_Time" + " TEXT");
		}

		if (!isColumnExist(db, "tran_DCR_Master_Temp", "Dcr_Entry_Start_Time")) {
			db.execSQL("ALTER TABLE tran_DCR_Master_Temp ADD COLUMN "+ "Dcr_Entry_Start_Time" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Master_Temp", "Dcr_Entry_End_Time")) {
			db.execSQL("ALTER TABLE tran_DCR_Master_Temp ADD COLUMN "+ "Dcr_Entry_End_Time" + " TEXT");
		}

		if (!isColumnExist(db, "mst_MENU", "Query_String_Parameters")) {
			db.execSQL("ALTER TABLE mst_MENU ADD COLUMN " + " Query_String_Parameters" + " TEXT");
		}

		if (!isColumnExist(db, "mst_MENU", "TypeOfModule")) {
			db.execSQL("ALTER TABLE mst_MENU ADD COLUMN " + " TypeOfModule" + " TEXT");
		}
		// Total_Amount, Discount and Net_Amount are FLOAT on the POB header, while the visit
		// tables keep POBAmount as TEXT.
		if (!isColumnExist(db, "tran_POB_Header", "Total_Amount")) {
			db.execSQL("ALTER TABLE tran_POB_Header ADD COLUMN " + " Total_Amount" + " FLOAT");
		}
		if (!isColumnExist(db, "tran_POB_Header", "Discount")) {
			db.execSQL("ALTER TABLE tran_POB_Header ADD COLUMN " + " Discount" + " FLOAT");
		}
		if (!isColumnExist(db, "tran_POB_Header", "Net_Amount")) {
			db.execSQL("ALTER TABLE tran_POB_Header ADD COLUMN " + " Net_Amount" + " FLOAT");
		}

		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "POB_Check_Box")) { // Alter tran_dcr_Chemist_Day_visit  table with POB related columns
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "POB_Check_Box" + " INT");
		}

		// tran_tp_sfc is written in lower case here; SQLite table names are not case-sensitive, so
		// this is the same table as tran_TP_SFC checked earlier.
		if (!isColumnExist(db, "tran_tp_sfc", "Is_Circular_Route_Complete")) { // Alter tran_tp_sfc  table with Circular Route check
			db.execSQL(ALTER_TABLE + "tran_tp_sfc" + " ADD COLUMN " + "Is_Circular_Route_Complete" + " INT");
		}
		if (!isColumnExist(db, "tran_tp_sfc", "Route_Way")) { // Alter tran_tp_sfc  table with Circular Route check
			db.execSQL(ALTER_TABLE + "tran_tp_sfc" + " ADD COLUMN " + "Route_Way" + " TEXT");
		}

		// Practice_Mode_Name is TEXT and Practice_Mode_ID is INT on tran_DCR_Detailed_Products,
		// next to the business status columns added earlier.
		if (!isColumnExist(db, "tran_DCR_Detailed_Products", "Practice_Mode_Name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Detailed_Products" + " ADD COLUMN " + "Practice_Mode_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Detailed_Products", "Practice_Mode_ID")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Detailed_Products" + " ADD COLUMN " + "Practice_Mode_ID" + " INT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_RCPA_Own", "Product_Remarks")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_RCPA_Own" + " ADD COLUMN " + "Product_Remarks" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Customer_Address", "Is_From_Mark_Doctor_Location")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Address" + " ADD COLUMN " + "Is_From_Mark_Doctor_Location" + " TEXT");
		}

		// Location_Skip_Count and Is_Sync are INT with no default on mst_Customer, so existing
		// customers read null in both.
		if (!isColumnExist(db, "mst_Customer", "Location_Skip_Count")) {
			db.execSQL(ALTER_TABLE + "mst_Customer" + " ADD COLUMN " + "Location_Skip_Count" + " INT");
		}

		if (!isColumnExist(db, "mst_Customer", "Is_Sync")) {
			db.execSQL(ALTER_TABLE + "mst_Customer" + " ADD COLUMN " + "Is_Sync" + " INT");
		}
		// mst_Leave_Master gains Is_Lop as INT here, after Consecutive_Leaves_Allowed above and
		// before the confirmation and day count columns further down.
		if (!isColumnExist(db, "mst_Leave_Master", "Is_Lop")) {
			db.execSQL(ALTER_TABLE + "mst_Leave_Master" + " ADD COLUMN " + "Is_Lop" + " INT");
		}
		// Digital signature rows gain the actual date, visited customer code and remarks, all
		// TEXT.
		if (!isColumnExist(db, "tran_DCR_Digital_Signature", "DCR_Actual_Date")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Digital_Signature" + " ADD COLUMN " + "DCR_Actual_Date" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Digital_Signature", "Visited_Customer_Code")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Digital_Signature" + " ADD COLUMN " + "Visited_Customer_Code" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Digital_Signature", "Signature_Remarks")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Digital_Signature" + " ADD COLUMN " + "Signature_Remarks" + " TEXT");
		}

		// Total_KM_Travel is TEXT on both master tables, one check each.
		if (!isColumnExist(db, "tran_DCR_Master", "Total_KM_Travel")) {
			db.execSQL("ALTER TABLE tran_DCR_Master ADD COLUMN "+ "Total_KM_Travel" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Master_Temp", "Total_KM_Travel")) {
			db.execSQL("ALTER TABLE tran_DCR_Master_Temp ADD COLUMN "+ "Total_KM_Travel" + " TEXT");
		}

		// IS_CALCULATED is added as INT, unlike the TEXT flag columns added to the same contract
		// table earlier.
		if (!isColumnExist(db, TravelTrackingContract.TravelTracking.TABLE_NAME, TravelTrackingContract.TravelTracking.IS_CALCULATED)) {
			db.execSQL(ALTER_TABLE + TravelTrackingContract.TravelTracking.TABLE_NAME + " ADD COLUMN " + TravelTrackingContract.TravelTracking.IS_CALCULATED + " INT");
		}
		// The column text carries a leading space, which SQLite treats as whitespace, so the
		// column is created as Allow_Activity.
		if (!isColumnExist(db, "tran_Calendar_Header" , "Allow_Activity"))
		{db.execSQL(ALTER_TABLE+"tran_Calendar_Header"+" ADD COLUMN "+" Allow_Activity"+" TEXT");
		}

		if (!isColumnExist(db, "tran_dcr_Chemist_RCPA_Own", "Customer_RegionCode")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_RCPA_Own" + " ADD COLUMN " + "Customer_RegionCode" + " TEXT");
		}

		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Potential_Quantity")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Potential_Quantity" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Support_Quantity")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Support_Quantity" + " TEXT");
		}
		// Previous_Day_Release is INT on the calendar header, alongside the TEXT Activity_Flag and
		// Allow_Activity.
		if (!isColumnExist(db, "tran_Calendar_Header", "Previous_Day_Release")) {
			db.execSQL(ALTER_TABLE + "tran_Calendar_Header" + " ADD COLUMN " + "Previous_Day_Release" + " INT");
		}

		// The analytics table gains Visit_Type_Name as TEXT and Visit_Type and Entity_Type as INT.
		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "Visit_Type_Name")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "Visit_Type_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "Visit_Type")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "Visit_Type" + " INT");
		}
		if (!isColumnExist(db, "tran_Asset_Analytics_Details", "Entity_Type")) {
			db.execSQL(ALTER_TABLE + "tran_Asset_Analytics_Details" + " ADD COLUMN " + "Entity_Type" + " INT");
		}

		if (!isColumnExist(db, "tran_dcr_Chemist_RCPA_Own", "RxNumber")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_RCPA_Own" + " ADD COLUMN " + "RxNumber" + " INT");
		}
		// Product group code and name are added as TEXT to mst_Detail_Products.
		if (!isColumnExist(db, "mst_Detail_Products", "Product_Group_Code")) {
			db.execSQL(ALTER_TABLE + "mst_Detail_Products" + " ADD COLUMN " + "Product_Group_Code" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Detail_Products", "Product_Group_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Detail_Products" + " ADD COLUMN " + "Product_Group_Name" + " TEXT");
		}

		// mst_CME_Product_Details gains Activity_Name as TEXT and Activity_Id as INT, and the
		// attendance CME product table gains the same Activity_Id.
		if (!isColumnExist(db, "mst_CME_Product_Details", "Activity_Name")) {
			db.execSQL(ALTER_TABLE + "mst_CME_Product_Details" + " ADD COLUMN " + "Activity_Name" + " TEXT");
		}
		if (!isColumnExist(db, "mst_CME_Product_Details", "Activity_Id")) {
			db.execSQL(ALTER_TABLE + "mst_CME_Product_Details" + " ADD COLUMN " + "Activity_Id" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_CME_Product", "Activity_Id")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_CME_Product" + " ADD COLUMN " + "Activity_Id" + " INT");
		}

		// Km_In_Deviation is TEXT on the doctor visit table; the ED location info table gets a
		// column named Km_In_Deviation1 instead.
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Km_In_Deviation")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Km_In_Deviation" + " TEXT");
		}

		if (!isColumnExist(db, "tran_ED_Doctor_Location_Info", "Km_In_Deviation1")) {
			db.execSQL(ALTER_TABLE + "tran_ED_Doctor_Location_Info" + " ADD COLUMN " + "Km_In_Deviation1" + " TEXT");
		}
		if (!isColumnExist(db, "tran_ED_Doctor_Location_Info", "Location_Mode")) {
			db.execSQL(ALTER_TABLE + "tran_ED_Doctor_Location_Info" + " ADD COLUMN " + "Location_Mode" + " TEXT");
		}
		// Unique_id and Location_Mode are added as TEXT to the doctor visit table.
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Unique_id")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Unique_id" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Location_Mode")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Location_Mode" + " TEXT");
		}
		if (!isColumnExist(db, "tran_TP_Doctors", "Local_Area")) {
			db.execSQL(ALTER_TABLE + "tran_TP_Doctors" + " ADD COLUMN " + "Local_Area" + " TEXT");
		}

		// Virtual call meeting start and end times are stored as TEXT.
		if (!isColumnExist(db, "tran_Virtual_Call_Actual_Doctor", "Actual_Meeting_Start_Time")) {
			db.execSQL(ALTER_TABLE + "tran_Virtual_Call_Actual_Doctor" + " ADD COLUMN " + "Actual_Meeting_Start_Time" + " TEXT");
		}

		if (!isColumnExist(db, "tran_Virtual_Call_Actual_Doctor", "Actual_Meeting_End_Time")) {
			db.execSQL(ALTER_TABLE + "tran_Virtual_Call_Actual_Doctor" + " ADD COLUMN " + "Actual_Meeting_End_Time" + " TEXT");
		}

		// The table string carries a trailing space, producing a double space before ADD COLUMN,
		// which SQLite ignores; the check itself uses the name without the space.
		if (!isColumnExist(db, "mst_DCR_Mandatory_Call", "Category_Code")) {
			db.execSQL(ALTER_TABLE + "mst_DCR_Mandatory_Call " + " ADD COLUMN " + "Category_Code" + " TEXT");
		}
		if (!isColumnExist(db, "mst_DCR_Mandatory_Call", "Category_Name")) {
			db.execSQL(ALTER_TABLE + "mst_DCR_Mandatory_Call " + " ADD COLUMN " + "Category_Name" + " TEXT");
		}

		// Visit_Type is declared INTEGER here, which gives the same integer affinity as the INT
		// used elsewhere.
		if (!isColumnExist(db, "tran_hourly_report_customers", "Visit_Type")) {
            db.execSQL(ALTER_TABLE + "tran_hourly_report_customers " + " ADD COLUMN " + "Visit_Type" + " INTEGER");
        }
		if (!isColumnExist(db, "tran_hourly_report_customers", "Location_Mode")) {
            db.execSQL(ALTER_TABLE + "tran_hourly_report_customers " + " ADD COLUMN " + "Location_Mode" + " TEXT");
        }
		if (!isColumnExist(db, "tran_hourly_report_customers", "Visit_Type_Name")) {
            db.execSQL(ALTER_TABLE + "tran_hourly_report_customers " + " ADD COLUMN " + "Visit_Type_Name" + " TEXT");
        }
		// Mobile is added as TEXT to mst_Customer, so numbers keep any leading zeros.
		if (!isColumnExist(db, "mst_Customer", "Mobile")) {
			db.execSQL(ALTER_TABLE + "mst_Customer" + " ADD COLUMN " + " Mobile" + " TEXT");
		}

		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Visit_Type")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "Visit_Type" + " INT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Visit_Type_Name")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "Visit_Type_Name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Mode_Type")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "Mode_Type" + " INT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Mode_Value")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "Mode_Value" + " TEXT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Reason_Not_Met")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "Reason_Not_Met" + " TEXT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Reason_Id")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "Reason_Id" + " INT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Is_Coverage")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN "+ "Is_Coverage" + " TEXT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Day_visit", "Is_Call_Average")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Day_visit" + " ADD COLUMN " + "Is_Call_Average" + " INT");
		}

        // Entity_Type is TEXT in both work category tables, while the analytics table holds a
        // column of the same name as INT.
        if (!isColumnExist(db, "mst_Work_Category", "Entity_Type")) {
            db.execSQL(ALTER_TABLE + "mst_Work_Category"+ " ADD COLUMN " + "Entity_Type" + " TEXT");
        }
        if (!isColumnExist(db, "mst_WorkCategory_Definer", "Entity_Type")) {
            db.execSQL(ALTER_TABLE + "mst_WorkCategory_Definer"+ " ADD COLUMN " + "Entity_Type" + " TEXT");
        }
		// mst_CME_Product_Details gains Customer_Code as TEXT and three INT sale and month
		// columns.
		if (!isColumnExist(db, "mst_CME_Product_Details", "Customer_Code")) {
			db.execSQL(ALTER_TABLE + "mst_CME_Product_Details"+ " ADD COLUMN " + "Customer_Code" + " TEXT");
		}
		if (!isColumnExist(db, "mst_CME_Product_Details", "Current_Month_Sale")) {
			db.execSQL(ALTER_TABLE + "mst_CME_Product_Details" + " ADD COLUMN " + "Current_Month_Sale" + " INT");
		}
		if (!isColumnExist(db, "mst_CME_Product_Details", "Expected_Month_Sale")) {
			db.execSQL(ALTER_TABLE + "mst_CME_Product_Details" + " ADD COLUMN " + "Expected_Month_Sale" + " INT");
		}
		if (!isColumnExist(db, "mst_CME_Product_Details", "No_Of_Months")) {
			db.execSQL(ALTER_TABLE + "mst_CME_Product_Details" + " ADD COLUMN " + "No_Of_Months" + " INT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_CME_Product", "No_Of_Months")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_CME_Product" + " ADD COLUMN " + "No_Of_Months" + " INT");
		}
		// The leave confirmation and completion columns are TEXT and No_of_days is INT.
		if (!isColumnExist(db, "mst_Leave_Master", "leave_confirmation_days")) {
			db.execSQL(ALTER_TABLE + "mst_Leave_Master" + " ADD COLUMN " + "leave_confirmation_days" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Leave_Master", "leave_Oncompletion")) {
			db.execSQL(ALTER_TABLE + "mst_Leave_Master" + " ADD COLUMN " + "leave_Oncompletion" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Leave_Master", "No_of_days")) {
			db.execSQL(ALTER_TABLE + "mst_Leave_Master" + " ADD COLUMN " + "No_of_days" + " INT");
		}

		// Sample Package
		if (!isColumnExist(db, "tran_DCR_Sample_Details", "Prd_type_code")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Sample_Details"+ " ADD COLUMN " + "Prd_type_code" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Sample_Details", "Prd_type_name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Sample_Details"+ " ADD COLUMN " + "Prd_type_name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_remainder_Sample_Details", "Prd_type_code")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_remainder_Sample_Details"+ " ADD COLUMN " + "Prd_type_code" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_remainder_Sample_Details", "Prd_type_name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_remainder_Sample_Details"+ " ADD COLUMN " + "Prd_type_name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Sample_Promotion", "Prd_type_name")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Sample_Promotion"+ " ADD COLUMN " + "Prd_type_name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_dcr_Chemist_Sample_Promotion", "Prd_type_code")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_Chemist_Sample_Promotion"+ " ADD COLUMN " + "Prd_type_code" + " TEXT");
		}
		if (!isColumnExist(db, "tran_dcr_hospital_Sample_Details", "Prd_type_name")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_hospital_Sample_Details"+ " ADD COLUMN " + "Prd_type_name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_dcr_hospital_Sample_Details", "Prd_type_code")) {
			db.execSQL(ALTER_TABLE + "tran_dcr_hospital_Sample_Details"+ " ADD COLUMN " + "Prd_type_code" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_Sample", "Prd_type_name")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_Sample"+ " ADD COLUMN " + "Prd_type_name" + " TEXT");
		}
		if (!isColumnExist(db, "tran_DCR_Attendance_Doctor_Sample", "Prd_type_code")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Attendance_Doctor_Sample"+ " ADD COLUMN " + "Prd_type_code" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Doctor_Product_Mapping", "Product_Short_Name")) {
			db.execSQL(ALTER_TABLE + "mst_Doctor_Product_Mapping" + " ADD COLUMN " + "Product_Short_Name" + " TEXT");
		}
		// PAN_NUMBER and Pan_Number are added as TEXT to the personal info and master edit tables.
		if (!isColumnExist(db, "tbl_Customer_Personal_info", "PAN_NUMBER")) {
			db.execSQL(ALTER_TABLE + "tbl_Customer_Personal_info" + " ADD COLUMN " + " PAN_NUMBER" + " TEXT");
		}
		if (!isColumnExist(db, "mst_Customer_Master_Edit", "Pan_Number")) {
			db.execSQL(ALTER_TABLE + "mst_Customer_Master_Edit" + " ADD COLUMN " + " Pan_Number" + " TEXT");
		}

		// Is_Valid_Visit defaults to 0, so every visit already stored reads 0 once the column is
		// added, as do later inserts that omit it.
		if (!isColumnExist(db, "tran_DCR_Doctor_visit", "Is_Valid_Visit")) {
			db.execSQL(ALTER_TABLE + "tran_DCR_Doctor_visit" + " ADD COLUMN " + "Is_Valid_Visit" + " INT DEFAULT 0 ");
		}

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Create tables again
		onCreate(db);
	}


	/**
	 * Reads the seq value SQLite keeps in sqlite_sequence for a table declared with AUTOINCREMENT,
	 * which is the largest row ID the table has ever issued, even if that row was later deleted.
	 * After three inserts into tran_DCR_Travelled_Flexi_Places and a delete of the third, seq is
	 * still 3 and this returns 3. A table without AUTOINCREMENT, or one never inserted into, has
	 * no row there, and the method returns -1.
	 */
	public int getLastInsertRowId(String TableName) {
		int lastInsertID = -1;
		Cursor cursor = null;
		// The table name is bound as a selection argument, so it is compared as a value against
		// the name column rather than built into the SQL text.
		String query = "SELECT seq FROM sqlite_sequence WHERE name = ?";

		try {
			// getReadableDatabase can trigger onCreate or onUpgrade first if this is the first
			// open of the database through the helper.
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(query, new String[]{TableName});
			// When no row matches, moveToFirst returns false and getString then throws; the catch
			// turns that into -1, which is how the no-sequence case reaches the caller.
			cursor.moveToFirst();
			String temp = cursor.getString(0);

			if (temp.length() > 0) {
				// parseInt throws for a seq above Integer.MAX_VALUE or for text that is not a
				// number, and that also ends in the catch with -1.
				lastInsertID = Integer.parseInt(temp);
			} else {
				//empty sequence value means no records yet
				lastInsertID = -1;
			}
		} catch (Exception ex) {
			Log.e("Error", "Error getting last insert row ID" + ex.getMessage());
			lastInsertID = -1;
		} finally {
			if (cursor != null) cursor.close();
		}

		//lastInsertID holds the table's last sequence value, or -1 if there is none
		return lastInsertID;
	}

	/**
	 * Detects a column by selecting at most one row and asking the cursor for the column's index;
	 * the column list comes from the table definition, so this works even on an empty table. Any
	 * failure, such as a table that does not exist, is swallowed and reported as false, and
	 * onCreate then runs its ALTER as it would for an absent column.
	 */
	public boolean isColumnExist(SQLiteDatabase db, String tableName, String columnName) {
		boolean isExist = false;
		Cursor c = null;
		try {
			// LIMIT 1 keeps the cost to one row however large the table is; with no rows the
			// cursor still carries the full column list.
			c = db.rawQuery("Select * from " + tableName + " limit 1", null);
			int colIndex = c.getColumnIndex(columnName);
			// getColumnIndex returns -1 when the name is not among the cursor's columns, so any
			// other value means the column is present.
			if (colIndex != -1) {
				isExist = true;
			}
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
		}
		return isExist;
	}


	/**
	 * Joins the items into one comma-separated string for use inside an SQL IN list; it outputs
	 * the values themselves, not ? markers. With isString true each item is quoted by
	 * quoteLiteral, otherwise appended as is. For example, ["A","B","C"] gives 'A','B','C' with
	 * isString true and A,B,C with false, and an empty list gives an empty string.
	 */
	public String makePlaceholders(List<String> items, boolean isString) {
		int len = 0;
		int counter = 0;
		if (items != null) {
			// len is one less than the size, so both an empty list and a one-item list take the
			// no-separator branch below.
			len = items.size() - 1;
		}
		StringBuilder sb = new StringBuilder();
		// Zero or one item needs no comma; a single item X yields X, or 'X' when isString is true.
		if (len < 1) {
			for (String str : items) {
				if (!isString) {
					sb.append(str);
				} else {
					sb.append(quoteLiteral(str));
				}
			}
		} else {
			// counter is compared with the full size so a comma follows every item except the
			// last: three items produce two commas.
			for (String str : items) {
				counter++;
				if (counter != items.size()) {
					if (!isString) {
						sb.append(str);
					} else {
						sb.append(quoteLiteral(str));
					}
					sb.append(","); // comma-separated placeholders
				} else {
					if (!isString) {
						sb.append(str);
					} else {
						sb.append(quoteLiteral(str));
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Doubles each embedded single quote, SQL's escape for a quote inside a literal, then wraps
	 * the result: O'Neil becomes 'O''Neil'. A null item goes through string concatenation and
	 * comes out as the four letters null inside quotes.
	 */
	private static String quoteLiteral(String str) {
		return "'" + (str == null ? null : str.replace("'", "''")) + "'";
	}

	/**
	 * This method is used to insert DCR_Travelled_Flexi_Places
	 * in database.
	 *
	 * @param place the flexi place to insert
	 * @return the new row ID, or -1 on failure
	 */
	public long insertFlexiPlace(FlexiTravelPlaces place) {
		// Each call opens the writable database and closes it in finally, whether the insert
		// succeeds or fails; insert itself returns -1 when the row cannot be written, and the
		// catch gives -1 for a thrown error, so callers check for -1 either way.
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			ContentValues values = new ContentValues();
			// Only the name is set; the ID column is left out so SQLite assigns the next
			// AUTOINCREMENT value. No duplicate check is made, so the same place name can be
			// stored more than once.
			values.put(KEY_FLEXI_PLACE_NAME, place.getFlexiPlace()); // Flexi Place Name

			// Returning from inside the try still runs the finally block, so the database is
			// closed after insert has produced the row ID.
			return db.insert(TABLE_FLEXIPLACES, null, values);
		} catch (Exception e) {
			Log.e("Database Operation", "Error in Database insertion");
			return -1;
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * This method is used to get all DCR_Travelled_Flexi_Places
	 * from database.
	 *
	 * @return List object
	 */
	public List<FlexiTravelPlaces> getAllFlexiPlaces() {
		List<FlexiTravelPlaces> placesList = new ArrayList<FlexiTravelPlaces>();
		// Returns one object per row with only the place name filled in; IDs are not copied. There
		// is no ORDER BY, so the list follows SQLite's scan order, and an empty table yields an
		// empty list.
		String selectQuery = "SELECT  * FROM " + TABLE_FLEXIPLACES;

		Log.e(LOG, selectQuery);

		// The database handle is left open and only the cursor is closed; unlike the other two
		// readers, this method has no try block, so a query failure propagates to the caller.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		while (c.moveToNext()) {
			FlexiTravelPlaces place = new FlexiTravelPlaces();
			// The column index is looked up by name, so the read does not depend on column order
			// in SELECT *.
			place.setFlexiPlace(c.getString(c.getColumnIndex(KEY_FLEXI_PLACE_NAME)));

			// adding to list
			placesList.add(place);
		}
		c.close();

		return placesList;
	}

	/**
	 * This method is used to insert DCR_Travelled_Flexi_Doctors
	 * in database, replacing any entry with the same name.
	 *
	 * @param doctor the flexi doctor to insert
	 * @return the new row ID, or -1 on failure
	 */
	public long insertFlexiDoctor(FlexiDoctor doctor) {
		// Deletes any row with the same name and then inserts, so the method acts as replace by
		// name: inserting a name already stored under ID 2 removes that row and returns the next
		// unused ID, for example 5 if 4 was the highest issued, since AUTOINCREMENT does not reuse
		// IDs.
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			// The name is bound as a parameter. The delete and the insert are separate statements
			// with no transaction around them, so if insert returns -1 the earlier delete stays in
			// effect.
			db.execSQL("DELETE FROM " + TABLE_FLEXI_DOCTORS + " where " + KEY_FLEXI_DOCTOR_NAME + " = ?", new Object[]{doctor.getFlexiDoctor()});

			ContentValues values = new ContentValues();
			values.put(KEY_FLEXI_DOCTOR_NAME, doctor.getFlexiDoctor()); // Flexi Doctor Name
			return db.insert(TABLE_FLEXI_DOCTORS, null, values);
		} catch (Exception e) {
			Log.e("Database Operation", "Error in Database insertion");
			return -1;
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * This method is used to get all DCR_Travelled_Flexi_Doctors
	 * from database.
	 *
	 * @return List object
	 */
	public List<FlexiDoctor> getAllFlexiDoctors() {
		List<FlexiDoctor> doctorsList = new ArrayList<FlexiDoctor>();
		// Reads every flexi doctor name into a new object, with no ORDER BY; on an error the names
		// collected so far are returned after logging, and an empty table gives an empty list.
		String selectQuery = "SELECT  * FROM " + TABLE_FLEXI_DOCTORS;
		Cursor c = null;
		Log.e(LOG, selectQuery);

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			c = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			while (c.moveToNext()) {
				FlexiDoctor doctor = new FlexiDoctor();
				doctor.setFlexiDoctor(c.getString(c.getColumnIndex(KEY_FLEXI_DOCTOR_NAME)));
				// adding to list
				doctorsList.add(doctor);
			}
		} catch (Exception e) {
			Log.e("Error", "Error getting flexi doctors");
		} finally {
			// The cursor is closed only if rawQuery returned one; the database handle is left open
			// for other callers of this helper.
			if (c != null) c.close();
		}
		return doctorsList;
	}

	/**
	 * This method is used to insert DCR_Travelled_Flexi_Chemists
	 * in database.
	 *
	 * @param chemist the flexi chemist to insert
	 * @return the new row ID, or -1 on failure
	 */
	public long insertFlexiChemist(FlexiChemist chemist) {
		// Plain insert with no delete first, so repeated chemist names accumulate as separate
		// rows; the database is closed in finally, as in insertFlexiPlace.
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			ContentValues values = new ContentValues();
			values.put(KEY_FLEXI_CHEMIST_NAME, chemist.getFlexiChemist()); // Flexi Chemist Name

			// Inserting Row
			return db.insert(TABLE_FLEXI_CHEMISTS, null, values);
		} catch (Exception e) {
			Log.e("Database Operation", "Error in Database insertion");
			return -1;
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * This method is used to get all DCR_Travelled_Flexi_Chemists
	 * from database.
	 *
	 * @return List object
	 */
	public List<FlexiChemist> getAllFlexiChemists() {
		// Follows the same read pattern as getAllFlexiDoctors: every name in scan order, errors
		// logged, and whatever was read before an error returned.
		List<FlexiChemist> chemistsList = new ArrayList<FlexiChemist>();
		SQLiteDatabase db = null;
		Cursor c = null;
		String selectQuery = "SELECT  * FROM " + TABLE_FLEXI_CHEMISTS;

		Log.e(LOG, selectQuery);
		try {
			db = this.getReadableDatabase();
			c = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			while (c.moveToNext()) {
				FlexiChemist chemist = new FlexiChemist();
				chemist.setFlexiChemist(c.getString(c.getColumnIndex(KEY_FLEXI_CHEMIST_NAME)));

				// adding to list
				chemistsList.add(chemist);
			}
		} catch (Exception e) {
			Log.e("Error", "Error getting flexi chemist");
		} finally {
			c.close();
		}
		return chemistsList;
	}

	/**
	 * Getting customer Address Count
	 */
	public int getCustomerAddressCount() {
		// Counts rows by running SELECT * on mst_Customer_Address and reading the cursor's count,
		// which makes SQLite step through the whole result; an empty table returns 0. There is no
		// try block, so an error such as an absent table propagates.
		String allCustomerQuery = "SELECT  * FROM " + TABLE_SFA_CUSTOMER_ADDRESS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(allCustomerQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	//check if value exists in table
	public boolean checkIfRecordExist(String value) {
		// Reports whether any mst_Customer_Address row has Is_Sync equal to the given value;
		// passing "1" returns true as soon as one row holds 1. The match returns through the early
		// return inside the try; isExists is never changed, so every other path, including an
		// exception, returns false.
		boolean isExists = false;
		String query;
		Cursor cr;

		try {
			SQLiteDatabase db = this.getReadableDatabase();

			// Selects only the Is_Sync column, since the result just needs to show whether a first
			// row exists; the value is passed as a selection argument rather than written into the
			// SQL.
			query = "SELECT " + IS_SYNC + " FROM " + TABLE_SFA_CUSTOMER_ADDRESS + " WHERE " + IS_SYNC + " = ?";
			cr = db.rawQuery(query, new String[]{value});
			if (cr.moveToFirst()) {
				cr.close();
				// Closes the database itself before returning, unlike the list readers in this
				// class; the next getReadableDatabase or getWritableDatabase call on this helper
				// opens it again.
				db.close();
				return true;
			}
			cr.close();
			db.close();
		} catch (Exception ex) //Incase of empty table it throws exception
		{
			Log.d("Exception occured", "Exception occured " + ex);
		}
		return isExists;
	}
}

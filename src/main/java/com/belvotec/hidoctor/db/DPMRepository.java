/*
 * Keeps a local SQLite store of doctor–product and campaign mapping rows and calls the matching
 * web services through Retrofit. Each read method opens the shared database field, runs one
 * parameterised rawQuery, turns the cursor into models through getDPMDetails, getDoctorDetail,
 * getAllMarketingCampaign or inline code, and closes the connection in finally; exceptions are
 * printed rather than thrown, and no match gives the method's initial empty result. Network
 * methods check connectivity, enqueue an asynchronous call, and report a status of 1 as success
 * and anything else as failure through listener fields that callers register first with the Set...
 * methods. downloadDPM chains such a fetch into a full replace of mst_Doctor_Product_Mapping.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvotec.hidoctor.API.model.Accompanist;
import com.belvotec.hidoctor.API.model.DPMDeleteModel;
import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.API.model.DPMProductDetailModel;
import com.belvotec.hidoctor.API.model.DPMSubmitModel;
import com.belvotec.hidoctor.API.model.PDMSubmitModel;
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.API.service.DPMService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.MarketingCampaignModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * An instance holds one DatabaseHandler and one database field for its lifetime. Every query
 * method opens and closes that same field, so calls on one instance must not nest or overlap: an
 * inner call's close would shut the connection the outer call is still reading. downloadDPM
 * creates a second instance for its fetch rather than reusing this one.
 */
public class DPMRepository {

	public static final String TABLE_MAPPING_FOR_TEMP = "mst_Mapping_For";
	/**
	 * Column names that getChildUserList looks up on its cursor; a result set without these
	 * columns gives index -1 from getColumnIndex.
	 */
	public static final String USER_NAME = "User_Name";
	public static final String REGION_CODE = "Region_Code";
	public static final String FULL_INDEX = "Full_Index";
	public static final String KEY_MAPPING_FOR_ID = "Mapping_For_Id";
	/**
	 * Listener fields start out null and are filled only by the Set... methods near the end of the
	 * class. A network method whose listener was not registered before its response or failure
	 * arrives would call a method on null, so callers register first and then start the request.
	 */
	private GetMarketingCampaignDetails getMarketingCampaignDetails;
	private GetAllDivisionDetails getAllDivisionDetails;
	private GetDPMMappingForDataAPIListenerCB getDPMMappingForDataAPIListenerCB;
	private GetDPMSubmitAPIListenerCB getDPMSubmitAPIListenerCB;
	private GetPDMSubmitAPIListenerCB getPDMSubmitAPIListenerCB;
	private GetDPMDeleteAPIListenerCB getDPMDeleteAPIListenerCB;
	private GETDPMDetailsAPIListenerCB getdpmDetailsAPIListenerCB;
	private GETDPMProductDetailsAPIListener getdpmProductDetailsAPIListener;

	/**
	 * Reassigned from RetrofitAPIBuilder.getInstance() at the start of every network method and
	 * used only within that call to create the service interface.
	 */
	private Retrofit retrofit;

	/**
	 * Shared connection: DBConnectionOpen fills it, DBConnectionClose closes it, and each query or
	 * insert method brackets its work with that pair, placing the close in finally so it runs on
	 * both the success and the exception path.
	 */
	private DatabaseHandler dbHandler = null;
	private SQLiteDatabase database = null;
	private Context mContext;

	/**
	 * Only builds the DatabaseHandler; no database is opened here. The stored context is reused
	 * later for preference lookups, network checks, toasts and the other repositories this class
	 * creates.
	 */
	public DPMRepository(Context context) {
		dbHandler = new DatabaseHandler(context);
		mContext = context;
	}

	/**
	 * Overwrites the shared field with a writable database from dbHandler on every call; the
	 * earlier reference is not closed here, which is why each method pairs one open with one
	 * close.
	 */
	public void DBConnectionOpen() {
		database = dbHandler.getWritableDatabase();
	}

	/**
	 * Must follow DBConnectionOpen on this instance, since database is null until then. The isOpen
	 * check lets a second close after an earlier one pass without touching the connection again.
	 */
	public void DBConnectionClose() {
		if (database.isOpen()) {
			database.close();
		}
	}

	/**
	 * Builds the CREATE TABLE statement for mst_MC_All_Details with an autoincrement _id and three
	 * TEXT columns. IF NOT EXISTS lets the statement run again on an existing table without error
	 * and without altering that table.
	 */
	public static String Create_Mst_MC_ALL_Details() {
		StringBuilder sb = new StringBuilder();

		sb.append("CREATE TABLE IF NOT EXISTS ")
				.append("mst_MC_All_Details").append("(")
				.append("_id")
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
				.append("Campaign_Code")
				.append(" TEXT,")
				.append("Ref_Code")
				.append(" TEXT,")
				.append("Ref_Type")
				.append(" TEXT);");

		return sb.toString();
	}

	/**
	 * Same pattern for mst_Division_Mapping_Details, whose Entity_Code, Division_Code and Ref_Type
	 * columns match what insertMstDivisionDetails writes.
	 */
	public static String Create_Mst_Division_Details() {
		StringBuilder sb = new StringBuilder();

		sb.append("CREATE TABLE IF NOT EXISTS ")
				.append("mst_Division_Mapping_Details")
				.append("(")
				.append("_id")
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
				.append("Entity_Code")
				.append(" TEXT,")
				.append("Division_Code")
				.append(" TEXT,")
				.append("Ref_Type")
				.append(" TEXT);");

		return sb.toString();
	}

	/**
	 * Turns each cursor row into a DPMMappingForModel carrying only region code and user name. A
	 * null or empty cursor returns an empty list. moveToFirst is needed because a fresh cursor
	 * sits before the first row; the do/while then reads that row and advances until moveToNext
	 * returns false. Column indexes are resolved once, before the loop.
	 */
	private List<DPMMappingForModel> getChildUserList(Cursor cursor) {
		List<DPMMappingForModel> childUserList = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int regionCode = cursor.getColumnIndex(REGION_CODE);
			int userName = cursor.getColumnIndex(USER_NAME);
			do {
				DPMMappingForModel user = new DPMMappingForModel();
				user.setRegion_Code(cursor.getString(regionCode));
				user.setUser_Name(cursor.getString(userName));
				childUserList.add(user);
			} while (cursor.moveToNext());
		}

		return childUserList;
	}

	/**
	 * Returns every stored mapping row for one mapped region and Ref_Type, ungrouped, so a doctor
	 * with three products gives three entries. Only mappedRegionCode and refType are bound. The
	 * select list has Brand_Name and Customer_Region_Code but no Mapped_By, which is why it goes
	 * through getDPMDetails and not getDoctorDetail.
	 */
	public List<DPMDoctorDetailsModel> dpmDoctorDetailsModels(
			String customerCode, String customerRegionCode,
			String mappedRegionCode, String refType) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();

		try {
			String query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Customer_Region_Code,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Brand_Name,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions FROM mst_Doctor_Product_Mapping"
					+ " WHERE Mapped_Region_Code = ? AND Ref_Type = ?";

			// The open sits inside the try so that the finally block closes the connection even if
			// rawQuery or the mapping throws; in that case the method returns the empty list
			// created above.
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query, new String[]{mappedRegionCode, refType});
			doctorDetails = getDPMDetails(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Campaign variant of the doctor list. refType is translated before binding: "CME" in any
	 * case, such as "cme", becomes CME_MAP, and any other value, such as "MC", becomes
	 * MARKETING_CAMPAIGN. A null refType throws NullPointerException here, before the try, so it
	 * reaches the caller.
	 */
	public List<DPMDoctorDetailsModel> dpmDoctorDetailsModelsForMC(
			String mcCode, String mappedRegionCode,
			String refType, String selectedRegionCode) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();
		String refTypeNew = "";
		if (refType.equalsIgnoreCase("CME")) {
			refTypeNew = "CME_MAP";
		} else {
			refTypeNew = "MARKETING_CAMPAIGN";
		}
		try {
			// GROUP BY Customer_Code keeps one row per doctor. SQLite then takes the product
			// columns from one of that doctor's rows, so a doctor mapped to products A and B for
			// this campaign shows once, with A or B. The list suits doctor selection rather than
			// product detail.
			String query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Customer_Region_Code,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Brand_Name,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions FROM mst_Doctor_Product_Mapping"
					+ " WHERE Mapped_Region_Code = ? AND Ref_Type = ? And Selected_Region_Code = ? And MC_Code = ?"
					+ " GROUP BY mst_Doctor_Product_Mapping.Customer_Code";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{mappedRegionCode, refTypeNew, selectedRegionCode, mcCode});
			doctorDetails = getDPMDetails(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Lists campaign headers linked through mst_Doctor_Product_Mapping to one customer and region
	 * and active on the given date. Both branches group by MC_Code, so a campaign with several
	 * mapped products for this doctor appears once. With isMCMC false, headers whose Ref_Type is
	 * CME_MAP are left out; with isMCMC true, every Ref_Type is kept.
	 */
	public List<DCRActivityModel> getAllMarketingCampaignList(
			String customerCode, String customerRegionCode, String effectiveTo,
			boolean isMCMC) {
		List<DCRActivityModel> campaignList = new ArrayList<>();
		String query = "";

		try {
			if (isMCMC) {
				query = "Select MCH.*  FROM mst_MC_Header MCH inner join mst_Doctor_Product_Mapping DPM"
						+ "  on DPM.MC_Code =  MCH.Campaign_Code where DPM.Customer_Code = ?"
						+ " And Customer_Region_Code = ? And  DATE(Effective_From) <= ?"
						+ " AND DATE(Effective_To) >= ? GROUP BY DPM.MC_Code";
			} else {
				query = "Select MCH.*  FROM mst_MC_Header MCH inner join mst_Doctor_Product_Mapping DPM"
						+ "  on DPM.MC_Code =  MCH.Campaign_Code where DPM.Customer_Code = ?"
						+ " And Customer_Region_Code = ? And  DATE(Effective_From) <= ?"
						+ " AND DATE(Effective_To) >= ? AND MCH.Ref_Type <> 'CME_MAP' GROUP BY DPM.MC_Code";
			}

			DBConnectionOpen();
			// effectiveTo fills both date placeholders, so a header qualifies when
			// DATE(Effective_From) is on or before that date and DATE(Effective_To) is on or after
			// it, both compared as SQLite date text. A date column that SQLite cannot parse gives
			// NULL, and the row then fails the comparison.
			Cursor cursor = database.rawQuery(query,
					new String[]{customerCode, customerRegionCode, effectiveTo, effectiveTo});
			campaignList = getAllMarketingCampaign(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return campaignList;
	}

	/**
	 * Counts distinct doctors, not rows, for one campaign, Ref_Type, mapped region and selected
	 * region. refType is bound exactly as passed, so callers supply the stored value, such as
	 * CME_MAP, not the short "CME" form.
	 */
	public int getDoctorCountForRegionBased(String mappedRegionCode,
			String selectedRegionCode, String mcCode, String refType) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();
		int count = 0;
		try {
			String query = "Select Customer_Name from mst_Doctor_Product_Mapping where  MC_Code = ?"
					+ " AND Ref_Type = ? And Mapped_Region_Code = ? AND Selected_Region_Code = ?"
					+ " GROUP BY Customer_Code";
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{mcCode, refType, mappedRegionCode, selectedRegionCode});
			if (cursor != null && cursor.getCount() > 0) {
				// Because of GROUP BY Customer_Code the row count equals the number of doctors:
				// three product rows for doctor X plus one for doctor Y give a count of 2. An
				// empty result leaves the count at 0.
				count = cursor.getCount();
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return count;
	}

	/**
	 * Same distinct-doctor count as getDoctorCountForRegionBased, but without the
	 * Selected_Region_Code filter, so doctors mapped for any selected region under this mapped
	 * region are included.
	 */
	public int getDoctorCountForRole(String mappedRegionCode,
			String mcCode, String refType) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();
		int count = 0;
		try {
			String query = "Select Customer_Name from mst_Doctor_Product_Mapping where  MC_Code = ?"
					+ " AND Ref_Type = ? And Mapped_Region_Code = ? GROUP BY Customer_Code";
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{mcCode, refType, mappedRegionCode});
			if (cursor != null && cursor.getCount() > 0) {
				count = cursor.getCount();
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return count;
	}

	/**
	 * Returns mapping rows for one mapped region, Ref_Type and customer region, joined to
	 * mst_customer. customerRegionCode is bound to Customer_Region_Code in third place, so the
	 * argument order differs from the parameter order. There is no GROUP BY, so each product
	 * mapping is its own entry.
	 */
	public List<DPMDoctorDetailsModel> dpmProductDetailsModels(
			String customerRegionCode, String customerCode,
			String mappedRegionCode, String refType) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();

		try {
			// The join has no ON clause; the equality in WHERE makes it act as an inner join on
			// customer code, so mapping rows whose customer is missing from mst_customer are
			// dropped, and a customer code present twice in mst_customer would repeat its rows.
			String query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Customer_Region_Code,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Brand_Name,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions FROM mst_Doctor_Product_Mapping"
					+ " inner join mst_customer WHERE mst_customer.CUSTOMER_CODE=mst_Doctor_Product_Mapping.Customer_Code"
					+ " AND Mapped_Region_Code = ? AND Ref_Type = ? And Customer_Region_Code = ?";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{mappedRegionCode, refType, customerRegionCode});
			doctorDetails = getDPMDetails(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Lists every product mapping already stored for one campaign, mapped region and selected
	 * region, restricted to customers present in mst_customer. refType goes through the same
	 * CME_MAP or MARKETING_CAMPAIGN translation, and without GROUP BY a doctor with several
	 * products appears once per product.
	 */
	public List<DPMDoctorDetailsModel> getAlreadyMappedProductFroMC(
			String mcCode, String mappedRegionCode,
			String refType, String selectedRegionCode) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();
		String refTypeNew = "";
		if (refType.equalsIgnoreCase("CME")) {
			refTypeNew = "CME_MAP";
		} else {
			refTypeNew = "MARKETING_CAMPAIGN";
		}
		try {
			String query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Customer_Region_Code,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Brand_Name,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions FROM mst_Doctor_Product_Mapping"
					+ " inner join mst_customer wHERE mst_customer.CUSTOMER_CODE=mst_Doctor_Product_Mapping.Customer_Code"
					+ " AND Mapped_Region_Code = ? AND Ref_Type = ? And MC_Code = ? AND Selected_Region_Code = ?";
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{mappedRegionCode, refTypeNew, mcCode, selectedRegionCode});
			doctorDetails = getDPMDetails(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Narrows the campaign mapping rows to one product, so the result lists the doctors already
	 * mapped to that product. Unlike the neighbouring campaign methods, refType is bound as given,
	 * so the caller passes the stored Ref_Type value.
	 */
	public List<DPMDoctorDetailsModel> getAlreadyMappedDoctorWith(
			String mcCode, String mappedRegionCode,
			String refType, String selectedRegionCode, String productCode) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();

		try {
			String query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Customer_Region_Code,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Brand_Name,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions FROM mst_Doctor_Product_Mapping"
					+ " inner join mst_customer wHERE mst_customer.CUSTOMER_CODE=mst_Doctor_Product_Mapping.Customer_Code"
					+ " AND Mapped_Region_Code = ? AND Ref_Type = ? And MC_Code = ? AND Selected_Region_Code = ?"
					+ " And mst_Doctor_Product_Mapping.Product_Code = ?";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{mappedRegionCode, refType, mcCode, selectedRegionCode, productCode});
			doctorDetails = getDPMDetails(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Reports whether this customer already has at least one mapping row for the campaign, mapped
	 * region and selected region. Any number of matching rows above zero gives true; no rows, or a
	 * caught exception, gives false. refType is bound as given.
	 */
	public boolean getProductMappedCustomerCode(String mcCode,
			String mappedRegionCode, String refType, String selectedRegionCode,
			String customerCode) {
		boolean isAlreadyMapped = false;
		String query = "";
		try {
			query = "Select mst_Doctor_Product_Mapping.Customer_Code FROM mst_Doctor_Product_Mapping"
					+ " inner join mst_customer wHERE mst_customer.CUSTOMER_CODE=mst_Doctor_Product_Mapping.Customer_Code"
					+ " AND Mapped_Region_Code = ? AND Ref_Type = ? And MC_Code = ?"
					+ " And mst_Doctor_Product_Mapping.Customer_Code = ? AND Selected_Region_Code = ?";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{mappedRegionCode, refType, mcCode, customerCode, selectedRegionCode});
			if (cursor != null && cursor.getCount() > 0) {
				isAlreadyMapped = true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return isAlreadyMapped;
	}

	/**
	 * Despite the name this returns a boolean: true when the customer has any mapping row for the
	 * campaign and Ref_Type under the given region. The customerRegionCode argument is bound
	 * against Mapped_Region_Code, and no selected-region filter applies.
	 */
	public boolean getTotalCustomerCountForRole(String mcCode,
			String customerRegionCode, String refType, String customerCode) {
		boolean isAlreadyMappedDoctor = false;
		String query = "";
		try {
			query = "Select mst_Doctor_Product_Mapping.Customer_Name FROM mst_Doctor_Product_Mapping"
					+ " inner join mst_customer wHERE mst_customer.CUSTOMER_CODE=mst_Doctor_Product_Mapping.Customer_Code"
					+ " AND Mapped_Region_Code = ? AND Ref_Type = ? And MC_Code = ?"
					+ " And mst_Doctor_Product_Mapping.Customer_Code = ?";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{customerRegionCode, refType, mcCode, customerCode});
			if (cursor != null && cursor.getCount() > 0) {
				isAlreadyMappedDoctor = true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return isAlreadyMappedDoctor;
	}

	/**
	 * Distinct-doctor count for a campaign and selected region, limited to customers present in
	 * mst_customer by the join. A customer code absent from mst_customer is not counted even when
	 * it has mapping rows.
	 */
	public int getProductMappedCount(String mcCode,
			String mappedRegionCode, String refType, String selectedRegionCode) {
		int selectedCustomerCount = 0;
		String query = "";
		try {
			query = "Select mst_Doctor_Product_Mapping.Customer_Code FROM mst_Doctor_Product_Mapping"
					+ " inner join mst_customer wHERE mst_customer.CUSTOMER_CODE=mst_Doctor_Product_Mapping.Customer_Code"
					+ " AND Mapped_Region_Code = ? AND Ref_Type = ? And MC_Code = ? AND Selected_Region_Code = ?"
					+ " GROUP BY mst_Doctor_Product_Mapping.Customer_Code";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{mappedRegionCode, refType, mcCode, selectedRegionCode});
			if (cursor != null && cursor.getCount() > 0) {
				selectedCustomerCount = cursor.getCount();
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return selectedCustomerCount;
	}

	/**
	 * Same count as getProductMappedCount; the extra Customer_Name column and the table-qualified
	 * Selected_Region_Code do not change which rows are grouped, so both methods return equal
	 * numbers for equal arguments.
	 */
	public int getProductMappedCustomerCountRole(String mcCode,
			String mappedRegionCode, String refType, String selectedRegionCode) {
		int selectedCustomerCount = 0;
		String query = "";
		try {
			query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code"
					+ " FROM mst_Doctor_Product_Mapping inner join mst_customer"
					+ " WHERE mst_customer.CUSTOMER_CODE=mst_Doctor_Product_Mapping.Customer_Code"
					+ " AND Mapped_Region_Code = ? AND Ref_Type = ? And MC_Code = ?"
					+ " AND mst_Doctor_Product_Mapping.Selected_Region_Code = ?"
					+ "  GROUP BY mst_Doctor_Product_Mapping.Customer_Code";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{mappedRegionCode, refType, mcCode, selectedRegionCode});
			if (cursor != null && cursor.getCount() > 0) {
				selectedCustomerCount = cursor.getCount();
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return selectedCustomerCount;
	}

	/**
	 * Maps header rows selected with MCH.* into DCRActivityModel, taking campaign code, name,
	 * survey validity text and Survey_Id, which is read as an int. A null or empty cursor gives an
	 * empty list; column positions are looked up once before the loop.
	 */
	private List<DCRActivityModel> getAllMarketingCampaign(Cursor cursor) {
		List<DCRActivityModel> campaignList = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int campaignName = cursor.getColumnIndex("Campaign_Name");
			int campaignCode = cursor.getColumnIndex("Campaign_Code");
			int surveyId = cursor.getColumnIndex("Survey_Id");
			int surveyValidto = cursor.getColumnIndex("Survey_ValidTo");
			do {
				DCRActivityModel campaign = new DCRActivityModel();
				campaign.setCampaign_Code(cursor.getString(campaignCode));
				campaign.setCampaign_Name(cursor.getString(campaignName));
				campaign
						.setSurvey_ValidTo(cursor.getString(surveyValidto));
				campaign.setSurvey_Id(cursor.getInt(surveyId));
				campaignList.add(campaign);
			} while (cursor.moveToNext());
		}

		return campaignList;
	}

	/**
	 * Maps result sets that carry Brand_Name and Customer_Region_Code. Potential_Prescriptions is
	 * looked up with getColumnIndexOrThrow, so a select list without it throws
	 * IllegalArgumentException, which the calling method catches before returning its empty list.
	 * Priority_Order is read with getShort here but with getInt in getDoctorDetail.
	 */
	private List<DPMDoctorDetailsModel> getDPMDetails(Cursor cursor) {
		List<DPMDoctorDetailsModel> userList = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int customerName = cursor.getColumnIndex("Customer_Name");
			int customerCode = cursor.getColumnIndex("Customer_Code");
			int customerAreaCode = cursor.getColumnIndex("Customer_Region_Code");
			int productCode = cursor.getColumnIndex("Product_Code");
			int productName = cursor.getColumnIndex("Product_Name");
			int brandCode = cursor.getColumnIndex("Brand_Name");
			int priotity = cursor.getColumnIndex("Priority_Order");
			int supportQuantity = cursor.getColumnIndex("No_Of_Prescriptions");
			int potentialQuantity = cursor
					.getColumnIndexOrThrow("Potential_Prescriptions");
			do {
				DPMDoctorDetailsModel dpmDoctorDetailsModel = new DPMDoctorDetailsModel();
				dpmDoctorDetailsModel.setCustomer_Name(cursor
						.getString(customerName));
				dpmDoctorDetailsModel.setCustomer_Code(cursor
						.getString(customerCode));
				dpmDoctorDetailsModel.setCustomer_Region_Code(cursor
						.getString(customerAreaCode));
				dpmDoctorDetailsModel.setProduct_Code(cursor
						.getString(productCode));
				dpmDoctorDetailsModel.setProduct_Name(cursor
						.getString(productName));
				dpmDoctorDetailsModel.setBrand_Name(cursor
						.getString(brandCode));
				dpmDoctorDetailsModel.setProduct_Priority_No(cursor
						.getShort(priotity));
				dpmDoctorDetailsModel.setSupport_Quantity(cursor
						.getString(supportQuantity));
				dpmDoctorDetailsModel.setPotential_Quantity(cursor
						.getString(potentialQuantity));
				userList.add(dpmDoctorDetailsModel);
			} while (cursor.moveToNext());
		}

		return userList;
	}

	/**
	 * Lists one customer's products for a mapped region and Ref_Type, one row per Product_Code.
	 * The select includes Mapped_By and MDL_No, which getDoctorDetail requires. refType is bound
	 * as given, and dpmDoctorProductMappedDetail runs the same query with the same argument order.
	 */
	public List<DPMDoctorDetailsModel> dpmDoctorProductDetail(
			String customerCode, String customerRegionCode,
			String mappedRegionCode, String refType) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();

		try {
			String query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.Mapped_By,"
					+ "mst_Doctor_Product_Mapping.MDL_No FROM mst_Doctor_Product_Mapping"
					+ " WHERE Customer_Code = ? AND Customer_Region_Code = ? AND Mapped_Region_Code = ?"
					+ " AND Ref_Type = ? GROUP BY Product_Code";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{customerCode, customerRegionCode, mappedRegionCode, refType});
			doctorDetails = getDoctorDetail(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Campaign form of the per-customer product list: refType is translated to CME_MAP or
	 * MARKETING_CAMPAIGN, and MC_Code is added as the last filter. GROUP BY Product_Code collapses
	 * duplicate rows for the same product into one.
	 */
	public List<DPMDoctorDetailsModel> getMCDoctorProductDetails(
			String customerCode, String customerRegionCode,
			String mappedRegionCode, String refType, String mcCode) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();
		String refTypeNew = "";
		if (refType.equalsIgnoreCase("CME")) {
			refTypeNew = "CME_MAP";
		} else {
			refTypeNew = "MARKETING_CAMPAIGN";
		}
		try {
			String query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.Mapped_By,"
					+ "mst_Doctor_Product_Mapping.MDL_No FROM mst_Doctor_Product_Mapping"
					+ " WHERE Customer_Code = ? AND Customer_Region_Code = ? AND Mapped_Region_Code = ?"
					+ " AND Ref_Type = ? And MC_Code = ? GROUP BY Product_Code";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{customerCode, customerRegionCode, mappedRegionCode, refTypeNew, mcCode});
			doctorDetails = getDoctorDetail(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Same filters as getMCDoctorProductDetails, but the SQL places MC_Code before Ref_Type, and
	 * the argument array follows that order; reordering either one without the other would bind
	 * the campaign code to Ref_Type and match nothing.
	 */
	public List<DPMDoctorDetailsModel> dpmDoctorProductMappedDetailForMappedDetails(
			String customerCode, String customerRegionCode,
			String mappedRegionCode, String refType, String mcCode) {
		String refTypeNew = "";
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();
		if (refType.equalsIgnoreCase("CME")) {
			refTypeNew = "CME_MAP";
		} else {
			refTypeNew = "MARKETING_CAMPAIGN";
		}
		try {
			String query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.Mapped_By,"
					+ "mst_Doctor_Product_Mapping.MDL_No FROM mst_Doctor_Product_Mapping"
					+ " WHERE Customer_Code = ? AND Customer_Region_Code = ? AND Mapped_Region_Code = ?"
					+ " And MC_Code = ? AND Ref_Type = ? GROUP BY Product_Code";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{customerCode, customerRegionCode, mappedRegionCode, mcCode, refTypeNew});
			doctorDetails = getDoctorDetail(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Identical query and arguments to dpmDoctorProductDetail, returning one row per product for a
	 * customer, mapped region and Ref_Type as given.
	 */
	public List<DPMDoctorDetailsModel> dpmDoctorProductMappedDetail(
			String customerCode, String customerRegionCode,
			String mappedRegionCode, String refType) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();

		try {
			String query = "Select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.Mapped_By,"
					+ "mst_Doctor_Product_Mapping.MDL_No FROM mst_Doctor_Product_Mapping"
					+ " WHERE Customer_Code = ? AND Customer_Region_Code = ? AND Mapped_Region_Code = ?"
					+ " AND Ref_Type = ? GROUP BY Product_Code";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{customerCode, customerRegionCode, mappedRegionCode, refType});
			doctorDetails = getDoctorDetail(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Product-first view: for one product, mapped region, Ref_Type and selected region, lists the
	 * doctors mapped to it who are present in mst_customer. The lower-case selected_region_code
	 * matches the Selected_Region_Code column because SQLite compares identifiers without regard
	 * to case. With no GROUP BY, duplicate rows stay separate.
	 */
	public List<DPMDoctorDetailsModel> pdmDoctorProductDetail(
			String productCode, String mappedRegionCode,
			String refType, String selectedRegionCode) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();

		try {
			String query = "select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.Mapped_By,"
					+ "mst_Doctor_Product_Mapping.MDL_No from mst_Doctor_Product_Mapping"
					+ " inner join mst_customer wHERE mst_customer.CUSTOMER_CODE=mst_Doctor_Product_Mapping.Customer_Code"
					+ " and mst_Doctor_Product_Mapping.Product_Code = ?"
					+ " AND mst_Doctor_Product_Mapping.Mapped_Region_Code = ?"
					+ " AND mst_Doctor_Product_Mapping.Ref_Type = ? And selected_region_code = ?";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{productCode, mappedRegionCode, refType, selectedRegionCode});
			doctorDetails = getDoctorDetail(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Campaign form of the product-first view, with refType translated and MC_Code added. GROUP BY
	 * Customer_Code, Customer_region_Code keeps one row per doctor-and-region pair, so a doctor
	 * mapped under two regions appears twice while repeated rows for the same pair collapse.
	 */
	public List<DPMDoctorDetailsModel> pdmDoctorProductMappedDetailForMapped(
			String productCode, String mappedRegionCode,
			String refType, String selectedRegionCode, String mcCode) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();
		String refTypeNew = "";
		if (refType.equalsIgnoreCase("CME")) {
			refTypeNew = "CME_MAP";
		} else {
			refTypeNew = "MARKETING_CAMPAIGN";
		}
		try {
			String query = "select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.Mapped_By,"
					+ "mst_Doctor_Product_Mapping.MDL_No from mst_Doctor_Product_Mapping"
					+ " where mst_Doctor_Product_Mapping.Product_Code = ?"
					+ " AND mst_Doctor_Product_Mapping.Mapped_Region_Code = ?"
					+ " AND mst_Doctor_Product_Mapping.Ref_Type = ? And Selected_Region_Code = ?"
					+ " And MC_Code = ? GROUP By Customer_Code, Customer_region_Code";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{productCode, mappedRegionCode, refTypeNew, selectedRegionCode, mcCode});
			doctorDetails = getDoctorDetail(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Same grouping as pdmDoctorProductMappedDetailForMapped, without the campaign filter and with
	 * refType bound as given. Unlike pdmDoctorProductDetail, this query does not join
	 * mst_customer, so mapped doctors missing from that table are still listed.
	 */
	public List<DPMDoctorDetailsModel> pdmDoctorProductMappedDetail(
			String productCode, String mappedRegionCode,
			String refType, String selectedRegionCode) {
		List<DPMDoctorDetailsModel> doctorDetails = new ArrayList<>();

		try {
			String query = "select mst_Doctor_Product_Mapping.Customer_Name,mst_Doctor_Product_Mapping.Customer_Code,"
					+ "mst_Doctor_Product_Mapping.Product_Name,mst_Doctor_Product_Mapping.Product_Code,"
					+ "mst_Doctor_Product_Mapping.Potential_Prescriptions,mst_Doctor_Product_Mapping.No_Of_Prescriptions,"
					+ "mst_Doctor_Product_Mapping.Priority_Order,mst_Doctor_Product_Mapping.Mapped_By,"
					+ "mst_Doctor_Product_Mapping.MDL_No from mst_Doctor_Product_Mapping"
					+ " where mst_Doctor_Product_Mapping.Product_Code = ?"
					+ " AND mst_Doctor_Product_Mapping.Mapped_Region_Code = ?"
					+ " AND mst_Doctor_Product_Mapping.Ref_Type = ? And Selected_Region_Code = ?"
					+ " GROUP By Customer_Code, Customer_region_Code";

			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query,
					new String[]{productCode, mappedRegionCode, refType, selectedRegionCode});
			doctorDetails = getDoctorDetail(cursor);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return doctorDetails;
	}

	/**
	 * Maps result sets that select Mapped_By and MDL_No; Mapped_By uses getColumnIndexOrThrow, so
	 * a query without it throws and its caller returns an empty list. Potential_Prescriptions goes
	 * to Potential_Quantity and No_Of_Prescriptions to Support_Quantity, the same pairing
	 * getDPMDetails uses, whatever the local variable names suggest. Mapped_By is stored as
	 * Created_By.
	 */
	public List<DPMDoctorDetailsModel> getDoctorDetail(Cursor cursor) {
		List<DPMDoctorDetailsModel> userList = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int customerName = cursor.getColumnIndex("Customer_Name");
			int productName = cursor.getColumnIndex("Product_Name");
			int productCode = cursor.getColumnIndex("Product_Code");
			int noOfPrescription = cursor.getColumnIndex("Potential_Prescriptions");
			int noOfPotentialPrescription = cursor.getColumnIndex("No_Of_Prescriptions");
			int priority = cursor.getColumnIndex("Priority_Order");
			int customerCode = cursor.getColumnIndex("Customer_Code");
			int mappedby = cursor.getColumnIndexOrThrow("Mapped_By");
			int mdlNumber = cursor.getColumnIndex("MDL_No");
			do {
				DPMDoctorDetailsModel dpmDoctorDetailsModel = new DPMDoctorDetailsModel();
				dpmDoctorDetailsModel.setCustomer_Name(cursor
						.getString(customerName));
				dpmDoctorDetailsModel.setCustomer_Code(cursor
						.getString(customerCode));
				dpmDoctorDetailsModel.setCreated_By(cursor.getString(mappedby));
				dpmDoctorDetailsModel.setProduct_Name(cursor
						.getString(productName));
				dpmDoctorDetailsModel.setProduct_Code(cursor
						.getString(productCode));
				dpmDoctorDetailsModel.setPotential_Quantity(cursor
						.getString(noOfPrescription));
				dpmDoctorDetailsModel.setSupport_Quantity(cursor
						.getString(noOfPotentialPrescription));
				dpmDoctorDetailsModel
						.setProduct_Priority_No(cursor.getInt(priority));
				dpmDoctorDetailsModel.setMDL_Number(cursor.getString(mdlNumber));

				userList.add(dpmDoctorDetailsModel);
			} while (cursor.moveToNext());
		}

		return userList;
	}

	/**
	 * Removes every row from mst_Doctor_Product_Mapping with no filter; downloadDPM calls it on
	 * the second repository instance before reloading fresh rows from the server.
	 */
	public void deleteDPMData() {
		try {
			DBConnectionOpen();
			database.execSQL("DELETE FROM mst_Doctor_Product_Mapping ");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Writes each nested doctor-product entry as one row of mst_Doctor_Product_Mapping. A single
	 * ContentValues is cleared and refilled per entry, so no value carries over from the previous
	 * row. The inserts run without an enclosing transaction, so rows inserted before an exception
	 * stay stored.
	 */
	public void insertCustomerProductMappingDetailsNew(
			List<DPMDoctorDetailsModel.lstDPMDoctorandProducts> customerProductMapping) {
		try {
			DBConnectionOpen();
			ContentValues contentValues = new ContentValues();

			for (DPMDoctorDetailsModel.lstDPMDoctorandProducts doctwoProduct : customerProductMapping) {
				contentValues.clear();
				contentValues.put("Selected_Region_Code",
						doctwoProduct.getSelected_Region_Code());
				contentValues.put("Product_Code",
						doctwoProduct.getProduct_Code());
				contentValues.put("Customer_Name",
						doctwoProduct.getCustomer_Name());
				contentValues.put("Customer_Code",
						doctwoProduct.getCustomer_Code());
				contentValues.put("Customer_Region_Code",
						doctwoProduct.getCustomer_Region_Code());
				contentValues.put("Product_Name",
						doctwoProduct.getProduct_Name());
				contentValues.put("Brand_Name",
						doctwoProduct.getBrand_Name());
				contentValues.put("No_Of_Prescriptions",
						doctwoProduct.getSupport_Quantity());
				contentValues.put("Potential_Prescriptions",
						doctwoProduct.getPotential_Quantity());
				contentValues.put("Mapped_By",
						doctwoProduct.getCreated_By());
				contentValues.put("Ref_Type",
						doctwoProduct.getRef_Type());
				contentValues.put("Mapped_Region_Code",
						doctwoProduct.getMapped_Region_Code());
				contentValues.put("MDL_No",
						doctwoProduct.getMDL_Number());
				contentValues.put("Customer_Status",
						doctwoProduct.getCustomer_Status());
				contentValues.put("Mapped_Region_Code",
						doctwoProduct.getMapped_Region_Code());

				// A priority of 0 is stored as 9999, and the passed model object is changed too,
				// so the caller sees 9999 afterwards. Example: priorities 0 and 3 are saved as
				// 9999 and 3.
				if (doctwoProduct.getProduct_Priority_No() == 0) {
					doctwoProduct.setProduct_Priority_No(9999);
					contentValues.put("Priority_Order",
							doctwoProduct.getProduct_Priority_No());
				} else {
					contentValues.put("Priority_Order",
							doctwoProduct.getProduct_Priority_No());
				}

				// SQLiteDatabase.insert returns -1 on a constraint or SQL error instead of
				// throwing, so a rejected row does not stop the loop or reach the catch block.
				database.insert("mst_Doctor_Product_Mapping", null,
						contentValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Asks the mapping-for service with the stored company code, the requested region and the
	 * user's own region, and hands the result list to the mapping-for listener. Offline, nothing
	 * is sent and no listener method runs, so the caller receives no callback in that case.
	 */
	public void getDPMMappedForFromAPI(String regionCode) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<DPMMappingForModel>> call = webService
					.getMappedForDetails(
							PreferenceUtils.getCompanyCode(mContext),
							regionCode,
							PreferenceUtils.getRegionCode(mContext));
			call.enqueue(new Callback<APIResponse<DPMMappingForModel>>() {

				@Override
				public void onResponse(
						Call<APIResponse<DPMMappingForModel>> call,
						Response<APIResponse<DPMMappingForModel>> response) {
					APIResponse<DPMMappingForModel> responseData = response
							.body();
					// Retrofit returns a null body for responses outside the 2xx range, so that
					// case and a status other than 1 both reach the failure callback with the same
					// "No Records" text.
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							List<DPMMappingForModel> mappingFor = responseData
									.getResult();
							getDPMMappingForDataAPIListenerCB
									.getMappingForSuccessCB(mappingFor);
						} else {
							getDPMMappingForDataAPIListenerCB
									.getMappingForFailureCB("No Records");
						}
					} else {
						getDPMMappingForDataAPIListenerCB
								.getMappingForFailureCB("No Records");
					}
				}

				@Override
				public void onFailure(
						Call<APIResponse<DPMMappingForModel>> call, Throwable t) {
					// onFailure covers transport errors and responses that could not be converted;
					// the throwable's message, which may be null, is passed through unchanged.
					getDPMMappingForDataAPIListenerCB.getMappingForFailureCB(t
							.getMessage());
				}
			});
		}
	}

	/**
	 * Campaign variant of the mapping-for request that adds survey id and Ref_Type. It reports
	 * through the same listener as getDPMMappedForFromAPI, so a screen that starts both requests
	 * cannot tell from the callback which one answered.
	 */
	public void getMarketingCampaignFor(String refCode, String userCode,
			String survey_Id, String refType) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<DPMMappingForModel>> call = webService
					.getMCMappingForWithRefType(
							PreferenceUtils.getCompanyCode(mContext), refCode,
							PreferenceUtils.getRegionCode(mContext), survey_Id,
							refType);
			call.enqueue(new Callback<APIResponse<DPMMappingForModel>>() {

				@Override
				public void onResponse(
						Call<APIResponse<DPMMappingForModel>> call,
						Response<APIResponse<DPMMappingForModel>> response) {
					APIResponse<DPMMappingForModel> responseData = response
							.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							List<DPMMappingForModel> mappingFor = responseData
									.getResult();
							getDPMMappingForDataAPIListenerCB
									.getMappingForSuccessCB(mappingFor);
						} else {
							getDPMMappingForDataAPIListenerCB
									.getMappingForFailureCB("No Records");
						}
					} else {
						getDPMMappingForDataAPIListenerCB
								.getMappingForFailureCB("No Records");
					}
				}

				@Override
				public void onFailure(
						Call<APIResponse<DPMMappingForModel>> call, Throwable t) {
					getDPMMappingForDataAPIListenerCB.getMappingForFailureCB(t
							.getMessage());
				}
			});
		}
	}

	/**
	 * Fetches the restricted regions for a current and mapped region pair and reports them through
	 * the shared mapping-for listener, with the same status and null-body handling as the two
	 * requests above.
	 */
	public void getMCRestrictedRegion(String currentRegionCode,
									  String mappedRegionCode) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<DPMMappingForModel>> call = webService
					.getMCRestrictedRegion(
							PreferenceUtils.getCompanyCode(mContext),
							currentRegionCode, mappedRegionCode);
			call.enqueue(new Callback<APIResponse<DPMMappingForModel>>() {

				@Override
				public void onResponse(
						Call<APIResponse<DPMMappingForModel>> call,
						Response<APIResponse<DPMMappingForModel>> response) {
					APIResponse<DPMMappingForModel> responseData = response
							.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							List<DPMMappingForModel> mappingFor = responseData
									.getResult();
							getDPMMappingForDataAPIListenerCB
									.getMappingForSuccessCB(mappingFor);
						} else {
							getDPMMappingForDataAPIListenerCB
									.getMappingForFailureCB("No Records");
						}
					} else {
						getDPMMappingForDataAPIListenerCB
								.getMappingForFailureCB("No Records");
					}
				}

				@Override
				public void onFailure(
						Call<APIResponse<DPMMappingForModel>> call, Throwable t) {
					getDPMMappingForDataAPIListenerCB.getMappingForFailureCB(t
							.getMessage());
				}
			});
		}

	}

	/**
	 * Replaces the whole contents of mst_MC_All_Details with the given list. Both the outcome and
	 * any exception are reported through the PDM submit listener, so that listener has to be
	 * registered before this method is called.
	 */
	public void insertMstMCAllDetails(List<MarketingCampaignModel> lstMCAllDetails) {
		boolean stored = false;
		try {
			DBConnectionOpen();

			database.delete("mst_MC_All_Details", null, null);
			// The inserts in the loop share one transaction, which endTransaction in finally
			// commits only if setTransactionSuccessful was reached and rolls back otherwise.
			database.beginTransaction();
			ContentValues contentValues = new ContentValues();
			for (MarketingCampaignModel mcAllDetails : lstMCAllDetails) {
				contentValues.clear();
				contentValues.put("Campaign_Code",
						mcAllDetails.getCampaign_Code());
				contentValues.put("Ref_Code",
						mcAllDetails.getRef_Code());
				contentValues.put("Ref_Type",
						mcAllDetails.getRef_Type());
				contentValues.put("Campaign_Ref_Type",
						mcAllDetails.getCampaign_Ref_Type());
				database.insert("mst_MC_All_Details", null,
						contentValues);
			}

			database.setTransactionSuccessful();
			// The flag is set only after setTransactionSuccessful, so the success callback in
			// finally fires only for a run where every step completed without throwing.
			stored = true;
		} catch (Exception e) {
			e.printStackTrace();
			getPDMSubmitAPIListenerCB.getPDMSubmitFailureCB(e.getMessage());
		} finally {
			// endTransaction runs before the close, and the success callback comes last, so a
			// listener that reads the table sees the committed rows on a closed connection it can
			// reopen.
			database.endTransaction();
			DBConnectionClose();
			if (stored) {
				getPDMSubmitAPIListenerCB.getPDMSubmitSuccessCB("Success");
			}
		}
	}

	/**
	 * Same replace-all pattern for mst_Division_Mapping_Details but without a transaction: the
	 * delete and each insert take effect one by one, and success is reported through the PDM
	 * submit listener after the close.
	 */
	public void insertMstDivisionDetails(List<DivisionDetail> lstDivision) {
		boolean stored = false;
		try {
			DBConnectionOpen();

			database.delete("mst_Division_Mapping_Details", null, null);

			ContentValues contentValues = new ContentValues();
			for (DivisionDetail division : lstDivision) {
				contentValues.clear();
				contentValues.put("Division_Code",
						division.getDivision_Code());
				contentValues.put("Entity_Code",
						division.getEntity_Code());
				contentValues.put("Ref_Type",
						division.getRef_Type());
				database.insert("mst_Division_Mapping_Details", null,
						contentValues);
			}
			stored = true;

		} catch (Exception e) {
			e.printStackTrace();
			getPDMSubmitAPIListenerCB.getPDMSubmitFailureCB(e.getMessage());
		} finally {
			DBConnectionClose();
			if (stored) {
				getPDMSubmitAPIListenerCB.getPDMSubmitSuccessCB("Success");
			}
		}
	}

	/**
	 * Reads the header of one campaign that is active on the current date. GROUP BY Campaign_Code
	 * gives at most one row, so the loop fills the same object once. With no active header the
	 * returned model is new and empty rather than null.
	 */
	public MarketingCampaignModel getMarketingHeaderDetailsWith(
			String campaignCode) {
		MarketingCampaignModel marketingCampaignDetails = new MarketingCampaignModel();
		try {
			DBConnectionOpen();

			Cursor cursor = database
					.rawQuery(
							"Select Customer_Count,Campaign_Based_On,Customer_Selection,Campaign_Name"
									+ " from  mst_MC_Header where Campaign_Code = ?"
									+ " And DATE (Effective_From) <= ? And DATE(Effective_To) >= ?"
									+ " GROUP BY Campaign_Code",
							new String[]{campaignCode, DateHelper.getCurrentDate(),
									DateHelper.getCurrentDate()});
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					marketingCampaignDetails
							.setCustomer_Count(cursor.getInt(cursor
									.getColumnIndex("Customer_Count")));
					marketingCampaignDetails
							.setCustomer_Selection(cursor.getString(cursor
									.getColumnIndex("Customer_Selection")));
					marketingCampaignDetails
							.setCampaign_Based_On(cursor.getString(cursor
									.getColumnIndex("Campaign_Based_On")));
					marketingCampaignDetails
							.setCampaign_Name(cursor.getString(cursor
									.getColumnIndex("Campaign_Name")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return marketingCampaignDetails;
	}

	/**
	 * Finds campaigns active today in which the given code takes part. "CME" in any case selects
	 * CME_MAP headers with CME_REGION_PARTICIPATING participation rows; any other refType selects
	 * MARKETING_CAMPAIGN headers with REGION_PARTICIPATING rows. customerCode is matched against
	 * MCAL.Ref_Code.
	 */
	public List<MarketingCampaignModel> getMarketingDetailsWith(
			String customerCode, String customerRegionCode, String refType) {
		List<MarketingCampaignModel> campaignModels = new ArrayList<MarketingCampaignModel>();
		String refTypeMH = "";
		String refTypeMCAL = "";
		if (refType.equalsIgnoreCase("CME")) {
			refTypeMH = "CME_MAP";
			refTypeMCAL = "CME_REGION_PARTICIPATING";
		} else {
			refTypeMH = "MARKETING_CAMPAIGN";
			refTypeMCAL = "REGION_PARTICIPATING";
		}
		try {
			DBConnectionOpen();

			// mst_mc_all_Details names the same table as mst_MC_All_Details because SQLite table
			// names are not case-sensitive. GROUP BY MH.Campaign_Code keeps one entry per campaign
			// even when several participation rows match.
			Cursor cursor = database.rawQuery("Select MH.Campaign_Name,MH.Campaign_Code,MH.Ref_Type"
					+ "  from mst_mc_all_Details MCAL inner join mst_MC_Header MH"
					+ " ON MH.Campaign_Code = MCAL.Campaign_Code where MCAL.Ref_Type = ?"
					+ " And MH.Ref_Type = ? And MCAL.Ref_Code = ?"
					+ " And DATE (MH.Effective_From) <= ? And DATE(MH.Effective_To) >= ?"
					+ " GROUP BY MH.Campaign_Code",
					new String[]{refTypeMCAL, refTypeMH, customerCode,
							DateHelper.getCurrentDate(), DateHelper.getCurrentDate()});
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					MarketingCampaignModel marketingCampaignModel = new MarketingCampaignModel();
					marketingCampaignModel.setCampaign_Code(cursor
							.getString(cursor
									.getColumnIndex("Campaign_Code")));
					marketingCampaignModel.setCampaign_Name(cursor
							.getString(cursor
									.getColumnIndex("Campaign_Name")));
					marketingCampaignModel.setRef_Type(cursor.getString(cursor
							.getColumnIndex("Ref_Type")));
					campaignModels.add(marketingCampaignModel);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return campaignModels;
	}

	/**
	 * Builds the list of users a campaign is mapped for. First it collects the Ref_Code values
	 * stored for the campaign and Ref_Type, then closes the connection before
	 * AccompanistRepository does its own lookup, so the two repositories never hold connections at
	 * the same time.
	 */
	public List<DPMMappingForModel> getMarketingMappingFor(
			String campaignCode, String refType) {
		List<DPMMappingForModel> campaignModels = new ArrayList<>();
		List<Accompanist> accompanistUsers = new ArrayList<>();
		try {
			DBConnectionOpen();

			Cursor cursor = database.rawQuery("Select Ref_Code from mst_mc_all_Details "
					+ " where Campaign_Code = ? And Ref_Type = ?",
					new String[]{campaignCode, refType});

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					Accompanist accompanist = new Accompanist();
					accompanist.setRegion_Type_Code(cursor.getString(cursor
							.getColumnIndex("Ref_Code")));
					accompanistUsers.add(accompanist);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		// The candidate users come from the downloaded accompanist list for the stored full index,
		// with the current user added from preferences so that the user's own region can also
		// match.
		AccompanistRepository accompanistRepository = new AccompanistRepository(
				mContext);
		List<com.belvotec.hidoctor.models.Accompanist> accompanistUsersDowsloadedTable = accompanistRepository
				.getAccompanistFullIndexList(PreferenceUtils.getFullIndexValue(mContext));
		com.belvotec.hidoctor.models.Accompanist self = new com.belvotec.hidoctor.models.Accompanist();
		self.setEmployee_Name(PreferenceUtils.getEmployeeName(mContext));
		self.setUser_Name(PreferenceUtils.getUserName(mContext));
		self.setUser_Type_Name(PreferenceUtils.getUserTypeName(mContext));
		self.setRegion_Name(PreferenceUtils.getRegionName(mContext));
		self.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
		self.setUser_Code(PreferenceUtils.getUserCode(mContext));
		self.setRegion_Type_Code(PreferenceUtils.getRegionTypeCode(mContext));

		List<com.belvotec.hidoctor.models.Accompanist> selfList = new ArrayList<>();
		selfList.add(self);
		accompanistUsersDowsloadedTable.addAll(selfList);

		// Each stored ref code is compared, ignoring case, with every candidate's region type
		// code, and each match adds one entry. Example: one ref code that matches three users
		// yields three entries, and a ref code that matches nobody adds none.
		for (Accompanist accompanist : accompanistUsers) {
			for (com.belvotec.hidoctor.models.Accompanist accompanistUsersDownloaded : accompanistUsersDowsloadedTable) {
				if (accompanist.getRegion_Type_Code().equalsIgnoreCase(
						accompanistUsersDownloaded.getRegion_Type_Code())) {
					DPMMappingForModel dpmMappingForModel = new DPMMappingForModel();
					dpmMappingForModel
							.setUser_Name(accompanistUsersDownloaded
									.getUser_Name());
					dpmMappingForModel
							.setUser_Type_Name(accompanistUsersDownloaded
									.getUser_Type_Name());
					dpmMappingForModel
							.setRegion_Name(accompanistUsersDownloaded
									.getRegion_Name());
					dpmMappingForModel.setRegion_Type_Name(accompanist
							.getRegion_Type_Name());
					campaignModels.add(dpmMappingForModel);
				}
			}

		}

		return campaignModels;
	}

	/**
	 * Downloads the campaign participation details for the company and the user's region. Unlike
	 * the mapping-for requests, failures carry the server status and message, for example "status
	 * - 0, Message : " followed by the server text, or an "onFailure :" prefix for transport
	 * errors.
	 */
	public void getAllMarketingCampaignDetails() {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<MarketingCampaignModel>> call = webService
					.getMappedForMCAndCMEDetails(
							PreferenceUtils.getCompanyCode(mContext),
							PreferenceUtils.getRegionCode(mContext));
			call.enqueue(new Callback<APIResponse<MarketingCampaignModel>>() {

				@Override
				public void onResponse(
						Call<APIResponse<MarketingCampaignModel>> call,
						Response<APIResponse<MarketingCampaignModel>> response) {
					APIResponse<MarketingCampaignModel> responseData = response
							.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							List<MarketingCampaignModel> mcDetailsLst = responseData
									.getResult();
							getMarketingCampaignDetails
									.getMCAllDetailSuccessCB(mcDetailsLst);
						} else {
							getMarketingCampaignDetails
									.getMCAllDetailsFailureCB("status - " + responseData.getStatus()
											+ ", Message : " + responseData.getMessage());
						}
					} else {
						getMarketingCampaignDetails
								.getMCAllDetailsFailureCB("response null - No Records");
					}
				}

				@Override
				public void onFailure(
						Call<APIResponse<MarketingCampaignModel>> call, Throwable t) {
					getMarketingCampaignDetails
							.getMCAllDetailsFailureCB("onFailure :" + t.getMessage());
				}
			});
		}

	}

	/**
	 * Downloads division-to-entity mappings for the company, user and region, reporting through
	 * the division listener with the same failure texts as getAllMarketingCampaignDetails.
	 */
	public void getAllDivisionCampaignDetailsFromWebSer() {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<DivisionDetail>> call = webService
					.getDivisionEntityMapping(PreferenceUtils.getCompanyCode(mContext),
							PreferenceUtils.getUserCode(mContext),
							PreferenceUtils.getRegionCode(mContext));
			call.enqueue(new Callback<APIResponse<DivisionDetail>>() {

				@Override
				public void onResponse(
						Call<APIResponse<DivisionDetail>> call,
						Response<APIResponse<DivisionDetail>> response) {
					APIResponse<DivisionDetail> responseData = response
							.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							List<DivisionDetail> divisionDetails = responseData
									.getResult();
							getAllDivisionDetails
									.getAllDivisionDetailsSuccessCB(divisionDetails);
						} else {
							getAllDivisionDetails
									.getAllDivisionDetailsFailureCB("status - " + responseData.getStatus()
											+ ", Message : " + responseData.getMessage());
						}
					} else {
						getAllDivisionDetails
								.getAllDivisionDetailsFailureCB("response null - No Records");
					}
				}

				@Override
				public void onFailure(Call<APIResponse<DivisionDetail>> call, Throwable t) {
					getAllDivisionDetails
							.getAllDivisionDetailsFailureCB("onFailure :" + t.getMessage());
				}
			});
		}

	}

	/**
	 * Sends the upload model as the request body of the delete call; only the response status is
	 * read, and success is reported as the fixed text "Success".
	 */
	public void getDPMMDeleteFromAPI(DPMDetailsUploadModel dpmDetailsUploadModel) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<DPMDeleteModel>> call = webService
					.deleteDPMDetails(dpmDetailsUploadModel);
			call.enqueue(new Callback<APIResponse<DPMDeleteModel>>() {

				@Override
				public void onResponse(
						Call<APIResponse<DPMDeleteModel>> call,
						Response<APIResponse<DPMDeleteModel>> response) {
					APIResponse<DPMDeleteModel> responseData = response.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							getDPMDeleteAPIListenerCB
									.getDPMDeleteSuccessCB("Success");
						} else {
							getDPMDeleteAPIListenerCB
									.getDPMDeleteFailureCB("No Records");
						}
					} else {
						getDPMDeleteAPIListenerCB
								.getDPMDeleteFailureCB("No Records");
					}
				}

				@Override
				public void onFailure(Call<APIResponse<DPMDeleteModel>> call,
						Throwable t) {
					getDPMDeleteAPIListenerCB
							.getDPMDeleteFailureCB(t.getMessage());
				}
			});
		}

	}

	/**
	 * Submits a mapping for the company; status 1 gives "Success", and a non-1 status or a null
	 * body gives "No Records", through the DPM submit listener that
	 * insertMarketingCampaignProducts also uses.
	 */
	public void getDPMMSubmitFromAPI(DPMSubmitModel dpmSubmitModel) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<String>> call = webService
					.dpmSubmission(
							PreferenceUtils.getCompanyCode(mContext),
							dpmSubmitModel);
			call.enqueue(new Callback<APIResponse<String>>() {

				@Override
				public void onResponse(Call<APIResponse<String>> call,
						Response<APIResponse<String>> response) {
					APIResponse<String> responseData = response.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							getDPMSubmitAPIListenerCB
									.getDPMSubmitSuccessCB("Success");
						} else {
							getDPMSubmitAPIListenerCB
									.getDPMSubmitFailureCB("No Records");
						}
					} else {
						getDPMSubmitAPIListenerCB
								.getDPMSubmitFailureCB("No Records");
					}
				}

				@Override
				public void onFailure(Call<APIResponse<String>> call,
						Throwable t) {
					getDPMSubmitAPIListenerCB.getDPMSubmitFailureCB(t
							.getMessage());
				}
			});
		}
	}

	/**
	 * Posts campaign doctor-product mappings through a separate endpoint but reports through the
	 * same DPM submit listener as getDPMMSubmitFromAPI, so only one of these calls should be
	 * pending per instance if the listener is to tell them apart.
	 */
	public void insertMarketingCampaignProducts(DPMSubmitModel dpmSubmitModel) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<String>> call = webService
					.mcDoctorProductMapping(
							PreferenceUtils.getCompanyCode(mContext),
							dpmSubmitModel);
			call.enqueue(new Callback<APIResponse<String>>() {

				@Override
				public void onResponse(Call<APIResponse<String>> call,
						Response<APIResponse<String>> response) {
					APIResponse<String> responseData = response.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							getDPMSubmitAPIListenerCB
									.getDPMSubmitSuccessCB("Success");
						} else {
							getDPMSubmitAPIListenerCB
									.getDPMSubmitFailureCB("No Records");
						}
					} else {
						getDPMSubmitAPIListenerCB
								.getDPMSubmitFailureCB("No Records");
					}
				}

				@Override
				public void onFailure(Call<APIResponse<String>> call,
						Throwable t) {
					getDPMSubmitAPIListenerCB.getDPMSubmitFailureCB(t
							.getMessage());
				}
			});
		}
	}

	/**
	 * Posts campaign product-doctor mappings and reports through the PDM submit listener, which
	 * also receives the outcomes of downloadDPM and of the two local replace-all inserts.
	 */
	public void insertMCProductDoctorMapping(PDMSubmitModel pdmSubmitModel) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<String>> call = webService
					.mcProductDoctorMapping(
							PreferenceUtils.getCompanyCode(mContext),
							pdmSubmitModel);
			call.enqueue(new Callback<APIResponse<String>>() {

				@Override
				public void onResponse(Call<APIResponse<String>> call,
						Response<APIResponse<String>> response) {
					APIResponse<String> responseData = response.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							getPDMSubmitAPIListenerCB
									.getPDMSubmitSuccessCB("Success");
						} else {
							getPDMSubmitAPIListenerCB
									.getPDMSubmitFailureCB("No Records");
						}
					} else {
						getPDMSubmitAPIListenerCB
								.getPDMSubmitFailureCB("No Records");
					}
				}

				@Override
				public void onFailure(Call<APIResponse<String>> call,
						Throwable t) {
					getPDMSubmitAPIListenerCB.getPDMSubmitFailureCB(t
							.getMessage());
				}
			});
		}
	}

	/**
	 * Submits a product-first mapping for the company and reports the outcome through the PDM
	 * submit listener.
	 */
	public void getPDMSubmitFromAPI(PDMSubmitModel pdmSubmitModel) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<String>> call = webService
					.pdmSubmission(PreferenceUtils.getCompanyCode(mContext),
							pdmSubmitModel);
			// only the status of the response is read, so the payload type is not relevant here
			call.enqueue((Callback<APIResponse<String>>) (Callback) new Callback<APIResponse<PDMSubmitModel>>() {

				@Override
				public void onResponse(
						Call<APIResponse<PDMSubmitModel>> call,
						Response<APIResponse<PDMSubmitModel>> response) {
					APIResponse<PDMSubmitModel> responseData = response.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							getPDMSubmitAPIListenerCB
									.getPDMSubmitSuccessCB("Success");
						} else {
							getPDMSubmitAPIListenerCB
									.getPDMSubmitFailureCB("No Records");
						}
					} else {
						getPDMSubmitAPIListenerCB
								.getPDMSubmitFailureCB("No Records");
					}
				}

				@Override
				public void onFailure(Call<APIResponse<PDMSubmitModel>> call,
						Throwable t) {
					getPDMSubmitAPIListenerCB.getPDMSubmitFailureCB(t
							.getMessage());
				}
			});
		}
	}

	/**
	 * Fetches mapping details for the given filter model. It is the only network method here that
	 * also reports the offline case, with "No Network", so a caller of this method always gets
	 * exactly one callback.
	 */
	public void getDPMDetailsFromAPI(
			DPMDetailsUploadModel dpmDetailsUploadModel) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			DPMService webService = retrofit.create(DPMService.class);
			Call<APIResponse<DPMDoctorDetailsModel>> call = webService
					.getDPMDetails(dpmDetailsUploadModel);
			call.enqueue(new Callback<APIResponse<DPMDoctorDetailsModel>>() {

				@Override
				public void onResponse(
						Call<APIResponse<DPMDoctorDetailsModel>> call,
						Response<APIResponse<DPMDoctorDetailsModel>> response) {
					APIResponse<DPMDoctorDetailsModel> responseData = response
							.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							List<DPMDoctorDetailsModel> dpmDetailsModelsList = responseData
									.getResult();
							getdpmDetailsAPIListenerCB
									.getDPMDetailSuccessCB(dpmDetailsModelsList);
						} else {
							getdpmDetailsAPIListenerCB.getDPMDetailsFailureCB("status - " + responseData.getStatus()
									+ ", Message : " + responseData.getMessage());
						}
					} else {
						getdpmDetailsAPIListenerCB
								.getDPMDetailsFailureCB("response null - No Records");
					}
				}

				@Override
				public void onFailure(
						Call<APIResponse<DPMDoctorDetailsModel>> call,
						Throwable t) {
					getdpmDetailsAPIListenerCB
							.getDPMDetailsFailureCB("onFailure :" + t.getMessage());
				}
			});
		} else {
			getdpmDetailsAPIListenerCB.getDPMDetailsFailureCB("No Network");
		}
	}

	/**
	 * Refreshes the whole local mapping table from the server for the user's region, an optional
	 * extra region and the downloaded accompanists' regions. The final outcome arrives through
	 * this instance's PDM submit listener; offline, nothing happens and no callback is made.
	 */
	public void downloadDPM(String refCode) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			// A second repository receives the details listener, so the fetch and the table
			// rewrite run on its own connection field while this instance only forwards the final
			// outcome.
			final DPMRepository dpmRepository = new DPMRepository(mContext);
			// Create the listener
			dpmRepository
					.SetGetDPMDetailsDataListener(new GETDPMDetailsAPIListenerCB() {

						@Override
						public void getDPMDetailSuccessCB(
								List<DPMDoctorDetailsModel> dpmDetailsModelsList) {
							if (dpmDetailsModelsList != null
									&& dpmDetailsModelsList.size() > 0) {
								// A non-empty response first clears every stored mapping row, then
								// reloads from each returned model whose nested doctor-product
								// list is non-null and non-empty; models without such a list add
								// nothing.
								dpmRepository.deleteDPMData();

								DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(
										mContext);
								for (DPMDoctorDetailsModel dpmDoctorDetailsModel : dpmDetailsModelsList) {
									if (dpmDoctorDetailsModel
											.getLstDPMDoctorandProducts() != null
											&& dpmDoctorDetailsModel
													.getLstDPMDoctorandProducts()
													.size() > 0) {
										// The rows are written by DigitalAssetRepository's method
										// of the same name, not by the insert method of this
										// class.
										digitalAssetRepository
												.insertCustomerProductMappingDetailsNew(dpmDoctorDetailsModel
														.getLstDPMDoctorandProducts());
									}
								}

							} else {
								// An empty or null result list also clears the table, so after a
								// successful fetch the local rows always match what the server
								// returned, including nothing.
								dpmRepository.deleteDPMData();
							}
							getPDMSubmitAPIListenerCB
									.getPDMSubmitSuccessCB("Success");
						}

						@Override
						public void getDPMDetailsFailureCB(String message) {
							// Retrofit delivers Android callbacks on the main thread by default,
							// which this Toast relies on; the message is prefixed with an empty
							// string so a null message shows as the text "null" rather than
							// throwing.
							Toast.makeText(mContext, "" + message,
									Toast.LENGTH_SHORT).show();
							getPDMSubmitAPIListenerCB
									.getPDMSubmitFailureCB("Failure");
						}
					});
			AccompanistRepository accompanistRepository = new AccompanistRepository(
					mContext);
			// The region list is comma-joined with a trailing comma after each entry. Example: own
			// region R1, refCode R9 and accompanists R2 and R3 give "R1,R9,R2,R3,"; an empty or
			// null refCode is skipped, giving "R1,R2,R3,".
			String selectedRegionCode = PreferenceUtils.getRegionCode(mContext)
					+ ",";
			if (!TextUtils.isEmpty(refCode)) {
				selectedRegionCode += (refCode + ",");
			}
			List<com.belvotec.hidoctor.models.Accompanist> downloadAccompanistRegionCodeList = accompanistRepository
					.getDownloadAccompanistRegionCodeList();
			if (downloadAccompanistRegionCodeList != null
					&& downloadAccompanistRegionCodeList.size() > 0) {
				for (com.belvotec.hidoctor.models.Accompanist sync : downloadAccompanistRegionCodeList) {
					selectedRegionCode += (sync.getRegion_Code() + ",");
					selectedRegionCode = selectedRegionCode + "";
				}
			}
			// The same joined string is sent as the selected, current and mapped region code, with
			// Mapping_Type GEN_MAP and Mode DOCTOR_PRODUCT.
			DPMDetailsUploadModel dpmDetailsUploadModel = new DPMDetailsUploadModel();
			dpmDetailsUploadModel.setCompanyCode(PreferenceUtils
					.getCompanyCode(mContext));
			dpmDetailsUploadModel.setCustomer_Code("");
			dpmDetailsUploadModel.setCampaign_Code("");
			dpmDetailsUploadModel
					.setSelected_Region_Code(selectedRegionCode);
			dpmDetailsUploadModel
					.setCurrent_Region_Code(selectedRegionCode);
			dpmDetailsUploadModel
					.setMapped_Region_Code(selectedRegionCode);
			dpmDetailsUploadModel.setMapping_Type("GEN_MAP");
			dpmDetailsUploadModel.setMode("DOCTOR_PRODUCT");
			dpmRepository.getDPMDetailsFromAPI(dpmDetailsUploadModel);
		}

	}

	/**
	 * Fetches the doctors mapped to a campaign in one customer region through CustomerService, and
	 * reports through the same details listener that getDPMDetailsFromAPI uses. The field
	 * getMarketingCampaignDetails is a different member that shares this name.
	 */
	public void getMarketingCampaignDetails(String mcCode,
			String customerRegionCode) {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			retrofit = RetrofitAPIBuilder.getInstance();

			CustomerService webService = retrofit.create(CustomerService.class);
			Call<APIResponse<DPMDoctorDetailsModel>> call = webService
					.getMCMappedToDoctors(
							PreferenceUtils.getCompanyCode(mContext),
							customerRegionCode, mcCode);
			call.enqueue(new Callback<APIResponse<DPMDoctorDetailsModel>>() {

				@Override
				public void onResponse(
						Call<APIResponse<DPMDoctorDetailsModel>> call,
						Response<APIResponse<DPMDoctorDetailsModel>> response) {

					APIResponse<DPMDoctorDetailsModel> responseData = response
							.body();
					if (responseData != null) {
						if (responseData.getStatus() == 1) {
							List<DPMDoctorDetailsModel> dpmDoctorDetails = responseData
									.getResult();
							getdpmDetailsAPIListenerCB
									.getDPMDetailSuccessCB(dpmDoctorDetails);
						} else {
							getdpmDetailsAPIListenerCB
									.getDPMDetailsFailureCB("No Records");
						}
					} else {
						getdpmDetailsAPIListenerCB
								.getDPMDetailsFailureCB("No Records");
					}
				}

				@Override
				public void onFailure(
						Call<APIResponse<DPMDoctorDetailsModel>> call,
						Throwable t) {
					getdpmDetailsAPIListenerCB.getDPMDetailsFailureCB(t
							.getMessage());
				}
			});
		}

	}

	// ListenerCallback
	public interface GetDPMMappingForDataAPIListenerCB {
		/**
		 * Receives the Result list from a status-1 mapping-for response; any failure path sends a
		 * message string instead.
		 */
		void getMappingForSuccessCB(List<DPMMappingForModel> dpmMappingForModel);

		void getMappingForFailureCB(String error);
	}

	public interface GetDPMDeleteAPIListenerCB {
		/**
		 * Both methods receive fixed texts or a throwable message; no data from the delete
		 * response is passed on.
		 */
		void getDPMDeleteSuccessCB(String status);

		void getDPMDeleteFailureCB(String error);
	}

	public interface GetDPMSubmitAPIListenerCB {
		/**
		 * Shared by getDPMMSubmitFromAPI and insertMarketingCampaignProducts; success always
		 * carries "Success".
		 */
		void getDPMSubmitSuccessCB(String response);

		void getDPMSubmitFailureCB(String error);
	}

	public interface GetPDMSubmitAPIListenerCB {
		/**
		 * Serves the PDM and campaign product-doctor submissions, downloadDPM and the two local
		 * replace-all inserts, whose failure calls carry an exception message or "Failure".
		 */
		void getPDMSubmitSuccessCB(String response);

		void getPDMSubmitFailureCB(String error);
	}

	public interface GETDPMDetailsAPIListenerCB {
		/**
		 * Success receives the server's list, which may be empty; downloadDPM treats an empty list
		 * as an instruction to clear the local table.
		 */
		void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> dpmDetailsModels);

		void getDPMDetailsFailureCB(String error);
	}

	public interface GETDPMProductDetailsAPIListener {
		/**
		 * Callback pair for product-detail lists, stored by SetGetDPMProductDetailsDataListener.
		 */
		void getDPMProductDetailSuccessCB(
				List<DPMProductDetailModel> dpmDetailsModels);

		void getDPMProductDetailsFailureCB(String error);
	}

	public interface GetMarketingCampaignDetails {
		/**
		 * Receives the campaign participation list downloaded by getAllMarketingCampaignDetails,
		 * or a failure text built from status and message.
		 */
		void getMCAllDetailSuccessCB(
				List<MarketingCampaignModel> marketingCampaignModels);

		void getMCAllDetailsFailureCB(String error);
	}

	public interface GetAllDivisionDetails {
		/**
		 * Receives the list downloaded by getAllDivisionCampaignDetailsFromWebSer, or a failure
		 * text built from status and message.
		 */
		void getAllDivisionDetailsSuccessCB(
				List<DivisionDetail> divisionDetails);

		void getAllDivisionDetailsFailureCB(String error);
	}

	// Register Listener
	public void SetGetMappingForDataListener(
			GetDPMMappingForDataAPIListenerCB listener) {
		// Each setter replaces any earlier listener of its kind, so only the last one registered
		// on an instance receives callbacks, including those of requests started before the
		// replacement.
		this.getDPMMappingForDataAPIListenerCB = listener;
	}

	public void SetGetDPMDeleteDataListener(GetDPMDeleteAPIListenerCB listener) {
		this.getDPMDeleteAPIListenerCB = listener;
	}

	public void SetGetPDMSubmitDataListener(GetPDMSubmitAPIListenerCB listener) {
		this.getPDMSubmitAPIListenerCB = listener;
	}

	public void SetGetDPMSubmitDataListener(GetDPMSubmitAPIListenerCB listener) {
		this.getDPMSubmitAPIListenerCB = listener;
	}

	public void SetGetDPMDetailsDataListener(
			GETDPMDetailsAPIListenerCB listener) {
		this.getdpmDetailsAPIListenerCB = listener;
	}

	public void SetGetDPMProductDetailsDataListener(
			GETDPMProductDetailsAPIListener listener) {
		this.getdpmProductDetailsAPIListener = listener;
	}

	public void SetGetMCAllDetailsDataListener(
			GetMarketingCampaignDetails listener) {
		this.getMarketingCampaignDetails = listener;
	}

	public void SetGetAllDivisionDetailsDataListener(
			GetAllDivisionDetails listener) {
		this.getAllDivisionDetails = listener;
	}

}

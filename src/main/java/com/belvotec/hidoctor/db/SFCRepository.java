/*
 * Keeps two local SQLite tables in step with a remote service and answers lookups against them.
 * One table holds SFC route rows: from and to place, travel mode, category, region, distance,
 * fare, version and a validity date range. The other tags customer codes to a distance fare code.
 * Every database method opens the writable database into the shared `database` field and closes it
 * in `finally`, so the private helpers that read that field run only between those two calls.
 * Several lookups and all Retrofit calls return nothing directly and report through listener
 * fields, so the matching setter must be called first.
 */
package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.service.SFCService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.models.UniqueSFCPlaces;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.newReports.PrintableReports.SFCReports;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SFCRepository {

	private DatabaseHandler dbHandler = null;
	/**
	 * Assigned by DBConnectionOpen and closed by DBConnectionClose. getMaxSFCId, getMaxSFCDoctorId
	 * and the cursor parsers use it without opening it, so they are only called while a connection
	 * is open.
	 */
	private SQLiteDatabase database = null;
	private Retrofit retrofit;
	/**
	 * These listener fields start null and change only through the setters near the end of the
	 * class. A method that reports through one of them needs that setter called before it runs.
	 */
	private GetSFCDataAPICB getSFCDataAPICB;
	private GetSFCDoctorDataAPICB getSFCDoctorDataAPICB;
	private GetUniquePlacesCB getUniquePlacesCB;
	private GetPrintSFCData getPrintSFCData;
	private Context mContext;

	/**
	 * Column names are shared between the DDL in Create and the SELECTs below. The cursor parsers
	 * look columns up by these names, so renaming a constant changes both the schema and the
	 * lookups.
	 */
	public static final String TABLE_SFC = "mst_SFC";
	public static final String DISTANCE_FARE_CODE = "Distance_Fare_Code";
	public static final String SFC_ID = "SFC_Id";
	public static final String SFC_VERSION = "SFC_Version";
	public static final String TRAVEL_MODE = "Travel_Mode";
	public static final String FROM_PLACE = "From_Place";
	public static final String TO_PLACE = "To_Place";
	public static final String DISTANCE = "Distance";
	public static final String DATE_FROM = "Date_from";
	public static final String DATE_TO = "Date_to";
	public static final String FARE_AMOUNT = "Fare_Amount";
	public static final String CATEGORY_NAME = "Category_Name";
	public static final String SFC_VISIT_COUNT = "SFC_Visit_count";
	public static final String REGION_CODE = "Region_Code";

	/**
	 * Each row links one customer code to a distance fare code. The column names SFC_Id,
	 * Distance_Fare_Code and Region_Code are reused from the route table.
	 */
	public static final String TABLE_SFC_TAGGED_DOCTORS = "mst_SFC_Tagged_Doctors";
	public static final String PLACE = "Place";
	public static final String CUSTOMER_CODE = "Customer_Code";
	public static final String SFC_DISTANCE_FARE_CODE = "distance_fare_code";

	/**
	 * Read from preferences once, when the repository is constructed.
	 */
	private int USER_ROLE = 0;

	/**
	 * Builds its own DatabaseHandler. No connection is opened until a method needs one.
	 */
	public SFCRepository(Context context) {

		dbHandler = new DatabaseHandler(context);
		USER_ROLE = PreferenceUtils.getRole(context);
		this.mContext = context;
	}

	/**
	 * The SFC_Id column is INTEGER PRIMARY KEY, so it is the SQLite rowid. The bulk insert sets it
	 * explicitly instead of letting SQLite assign it. IF NOT EXISTS makes running the statement
	 * against an existing table do nothing.
	 */
	public static String Create() {
		String Create_SFC = " CREATE TABLE IF NOT EXISTS " + TABLE_SFC + "("
				+ SFC_ID + " INTEGER PRIMARY KEY," + DISTANCE_FARE_CODE
				+ " TEXT," + REGION_CODE + " TEXT," + SFC_VERSION
				+ " INTEGER," + FROM_PLACE + " TEXT," + TO_PLACE + " TEXT,"
				+ CATEGORY_NAME + " TEXT," + DISTANCE + " FLOAT ,"
				+ FARE_AMOUNT + " FLOAT, " + DATE_FROM + " DATE," + DATE_TO
				+ " DATE," + TRAVEL_MODE + " TEXT," + SFC_VISIT_COUNT
				+ " INTEGER)";
		return Create_SFC;
	}

	/**
	 * DDL for the tag table. It uses the same rowid-style key, which SFCTaggedDoctorBulkInsert
	 * fills with its own running number.
	 */
	public static String Create_SFC_Tagged_Doctors() {
		String Create_SFC_Tagged_Doctors = " CREATE TABLE IF NOT EXISTS "
				+ TABLE_SFC_TAGGED_DOCTORS + "(" + SFC_ID
				+ " INTEGER PRIMARY KEY," + DISTANCE_FARE_CODE + " TEXT,"
				+ REGION_CODE + " TEXT," + CUSTOMER_CODE + " TEXT)";
		return Create_SFC_Tagged_Doctors;
	}

	/**
	 * Reassigns the shared field on every call. getWritableDatabase can create or upgrade the
	 * database the first time it is used.
	 */
	private void DBConnectionOpen() {
		database = dbHandler.getWritableDatabase();

	}

	/**
	 * The isOpen check makes a second close on an already closed connection do nothing.
	 */
	private void DBConnectionClose() {
		if (database.isOpen()) {
			database.close();
		}
	}

	// Query arguments for rawQuery; a null value is bound as the text "null"
	private static String[] toQueryArgs(String... values) {
		String[] args = new String[values.length];
		for (int index = 0; index < values.length; index++) {
			args[index] = String.valueOf(values[index]);
		}
		return args;
	}

	/**
	 * With appendRecord false, the table is emptied and ids start at 1. With it true, ids continue
	 * after the current highest SFC_Id. For example, appending 3 rows when the MAX is 10 stores
	 * ids 11, 12 and 13. The whole list is written on one connection, which is closed in finally
	 * even if an insert throws.
	 */
	public void SFCBulkInsert(List<SFC> listSFC, boolean appendRecord)
	{
		DBConnectionOpen();
		try {
			int localId = 0;
			if (!appendRecord)
				database.delete(TABLE_SFC, null, null);
			else
				localId = getMaxSFCId();
			// One ContentValues object is reused. Every column is put again on each pass, so no
			// value carries over from the previous row.
			ContentValues values = new ContentValues();

			for (SFC travelPlace : listSFC) {
				localId = localId + 1;
				values.put(DISTANCE_FARE_CODE,
						travelPlace.getDistance_Fare_Code());
				values.put(SFC_ID, localId);
				values.put(SFC_VERSION, travelPlace.getSFC_Version());
				values.put(FROM_PLACE, travelPlace.getFrom_Place());
				values.put(TO_PLACE, travelPlace.getTo_Place());
				values.put(FARE_AMOUNT, travelPlace.getFare_Amount());
				values.put(TRAVEL_MODE, travelPlace.getTravel_Mode());
				values.put(CATEGORY_NAME, travelPlace.getCategory_Name());
				values.put(DISTANCE, travelPlace.getDistance());
				values.put(DATE_FROM, travelPlace.getDate_From());
				values.put(DATE_TO, travelPlace.getDate_To());
				values.put(SFC_VISIT_COUNT, travelPlace.getSFC_Visit_Count());
				values.put(REGION_CODE, travelPlace.getRegion_Code());
				// insert returns -1 for a row it cannot write instead of throwing, so the loop
				// goes on to the next row.
				database.insert(TABLE_SFC, null, values);
			}
		}finally {
			DBConnectionClose();
		}
	}

	// To add SFC mapped Doctors details
	public void SFCTaggedDoctorBulkInsert(List<SFCDoctors> listSFCDoctor,
			boolean appendRecord) {

		// Same replace-or-append rule as SFCBulkInsert, applied to the tag table with its own id
		// counter.
		DBConnectionOpen();
		try {
			int localId = 0;
			if (!appendRecord)
				database.delete(TABLE_SFC_TAGGED_DOCTORS, null, null);
			else
				localId = getMaxSFCDoctorId();

			ContentValues Docvalues = new ContentValues();
			// All four columns are overwritten on every pass, so the reused Docvalues never
			// carries a value from the previous doctor.
			for (SFCDoctors doctor : listSFCDoctor) {
				localId = localId + 1;
				Docvalues.put(DISTANCE_FARE_CODE, doctor.getDistance_Fare_Code());
				Docvalues.put(SFC_ID, localId);
				Docvalues.put(CUSTOMER_CODE, doctor.getCustomer_Code());
				Docvalues.put(REGION_CODE, doctor.getRegion_Code());
				database.insert(TABLE_SFC_TAGGED_DOCTORS, null, Docvalues);
			}
		}finally {
			DBConnectionClose();
		}


	}

	/**
	 * An aggregate query always returns one row, so the count check passes even on an empty table.
	 * MAX is then NULL, which a CursorWindow reads as 0, so numbering starts at 1. The connection
	 * must already be open.
	 */
	private int getMaxSFCId() {

		String getMaxLocalId = "SELECT MAX(" + SFC_ID + ") As MaxSFCId FROM "
				+ TABLE_SFC + " ";

		int localId = 0;

		Cursor cursor = database.rawQuery(getMaxLocalId, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			localId = cursor.getInt(cursor.getColumnIndex("MaxSFCId"));
		}
		if (cursor != null)
			cursor.close();

		return localId;
	}

	/**
	 * Same MAX lookup as getMaxSFCId, against mst_SFC_Tagged_Doctors. An empty table gives 0.
	 */
	private int getMaxSFCDoctorId() {

		String getMaxLocalId = "SELECT MAX(" + SFC_ID + ") As MaxSFCId FROM "
				+ TABLE_SFC_TAGGED_DOCTORS + " ";

		int localId = 0;

		Cursor cursor = database.rawQuery(getMaxLocalId, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			localId = cursor.getInt(cursor.getColumnIndex("MaxSFCId"));
		}
		if (cursor != null)
			cursor.close();

		return localId;
	}

	/**
	 * Empties mst_SFC with its own open and close, the same effect as DeleteSFC.
	 */
	private void DeleteTravelPlaces() {
		try {
			DBConnectionOpen();

			String DeleteTP = "DELETE FROM " + TABLE_SFC;
			database.execSQL(DeleteTP);
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Finds a row for the fare code that is valid on dateTime. With higherVersionRequired it
	 * accepts any version above sfcVersion; otherwise it needs exactly sfcVersion. The first row
	 * the cursor yields is returned, or null when nothing matches. There is no ORDER BY, so when
	 * several higher versions exist, the one returned is whichever SQLite produces first.
	 */
	public SFC CheckSFCForNextVersionNumber(String distanceFareCode,
			int sfcVersion, String dateTime, boolean higherVersionRequired) {

		// Field order SELECTED - From_Place,To_Place, Distance,
		// Distance_Fare_Code, Travel_Mode, Category_Name, Region_Code,
		// SFC_Version

		String fetchLatestSFCVersionDetailsQry = "";
		// sfcVersion is an int, so it is written into the SQL text. The string inputs are bound
		// through the ? marks.
		if (higherVersionRequired) {
			fetchLatestSFCVersionDetailsQry = "SELECT  " + FROM_PLACE + ","
					+ TO_PLACE + " ," + DISTANCE + ","
					+ DISTANCE_FARE_CODE + "," + TRAVEL_MODE + " AS "
					+ TRAVEL_MODE + "," + CATEGORY_NAME + "," + REGION_CODE
					+ "," + SFC_VERSION + "  FROM " + TABLE_SFC + " " + "WHERE  "
					+ DISTANCE_FARE_CODE + "= ? AND "
					+ SFC_VERSION + " > " + sfcVersion + " AND DATE("
					+ DATE_FROM + ")<= DATE(? )AND DATE("
					+ DATE_TO + ")>= DATE(?)";
		} else {
			fetchLatestSFCVersionDetailsQry = "SELECT  " + FROM_PLACE + ","
					+ TO_PLACE + " ," + DISTANCE + ","
					+ DISTANCE_FARE_CODE + "," + TRAVEL_MODE + " AS "
					+ TRAVEL_MODE + "," + CATEGORY_NAME + "," + REGION_CODE
					+ ", " + SFC_VERSION + "  FROM " + TABLE_SFC + " "
					+ "WHERE  " + DISTANCE_FARE_CODE + "= ?"
					+ " AND " + SFC_VERSION + " = " + sfcVersion
					+ " AND DATE(" + DATE_FROM + ")<= DATE(? )"
					+ "AND DATE(" + DATE_TO + ")>= DATE(?)";
		}

		List<SFC> listSFC = null;

		try {
			DBConnectionOpen();

			// Arguments follow the ? order: the fare code, then dateTime twice. DATE() reduces
			// both sides to a calendar day, so the time part of dateTime does not affect the range
			// test.
			Cursor cursor = database.rawQuery(fetchLatestSFCVersionDetailsQry,
					toQueryArgs(distanceFareCode, dateTime, dateTime));

			// GetSFCFromCursor finds columns by name, so the column order in the SELECT does not
			// matter, but all eight columns it reads must be listed.
			listSFC = GetSFCFromCursor(cursor);
			cursor.close();
			if (listSFC != null && listSFC.size() > 0) {
				return listSFC.get(0);
			} else {
				return null;
			}

		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Matches the fare code and the exact version with no validity-date condition. Returns the
	 * first matching row, or null.
	 */
	public SFC getSFCDetailsForGivenDFCCode(String distanceFareCode,
			int sfcVersion, String dateTime) {

		// Field order SELECTED - From_Place,To_Place,Travel_Mode AS
		// Travel_Mode, Distance_Fare_Code, Region_Code, Distance, SFC_Version,
		// Category_Name

		String getSFCDetailsForGivenDFC = "SELECT " + FROM_PLACE + ","
				+ TO_PLACE + "," + TRAVEL_MODE + " AS Travel_Mode,"
				+ DISTANCE_FARE_CODE + "," + REGION_CODE + "," + DISTANCE + ","
				+ SFC_VERSION + "," + CATEGORY_NAME + " FROM " + TABLE_SFC
				+ " WHERE " + DISTANCE_FARE_CODE + " = ?"
				+ " AND " + SFC_VERSION + "=" + sfcVersion;

		List<SFC> listSFC = null;

		try {
			DBConnectionOpen();

			Cursor cursor = database
					.rawQuery(getSFCDetailsForGivenDFC, toQueryArgs(distanceFareCode));
			listSFC = GetSFCFromCursor(cursor);
			cursor.close();
			if (listSFC != null && listSFC.size() > 0) {
				return listSFC.get(0);
			} else {
				return null;
			}
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Finds rows for the route in either direction, (from A to B) or (from B to A). Rows must be
	 * valid on dateTime, have a region in regionCodes, and match the category when one is given.
	 * The list goes to GetSFCDataSuccessCB instead of being returned.
	 */
	public void getSFCDetailsBasedOnPlaces(String fromPlace, String toPlace,
			String dateTime, String categoryName, String travelMode,
			List<String> regionCodes) {

		String getSFCDetailsBasedOnPlacesQry = "";
		String[] queryArgs;

		// A null, empty or all-space category drops the category condition.
		if (categoryName != null && categoryName.trim().length() > 0) {
			// To fetch SFC details based on categoryName
			getSFCDetailsBasedOnPlacesQry = "SELECT " + TRAVEL_MODE + ","
					+ DISTANCE_FARE_CODE + "," + DISTANCE + "," + SFC_VERSION
					+ "," + CATEGORY_NAME + "," + FROM_PLACE + ","
					+ TO_PLACE + "," + REGION_CODE + " FROM " + TABLE_SFC
					+ " WHERE ((" + FROM_PLACE + "=? AND "
					+ TO_PLACE + " =?) OR (" + FROM_PLACE
					+ "=? AND " + TO_PLACE + " =?"
					+ ")) AND DATE(" + DATE_FROM + ")<= DATE(?"
					+ " )AND DATE(" + DATE_TO + ")>= DATE(?"
					+ ") " + " AND " + REGION_CODE + " IN ("
					+ dbHandler.makePlaceholders(regionCodes, true) + ")"
					+ " AND " + CATEGORY_NAME + " = ?";
			// Order matches the ? marks: from, to for the forward pair, then to, from for the
			// reverse pair, the date twice, and the category last. regionCodes are not in this
			// array, so the text makePlaceholders returns is used in the SQL as it is.
			queryArgs = toQueryArgs(fromPlace, toPlace, toPlace, fromPlace,
					dateTime, dateTime, categoryName);
		} else {
			// To fetch SFC details based on all the regionCodes

			getSFCDetailsBasedOnPlacesQry = "SELECT " + TRAVEL_MODE + ","
					+ DISTANCE_FARE_CODE + "," + DISTANCE + "," + SFC_VERSION
					+ "," + CATEGORY_NAME + "," + FROM_PLACE + ","
					+ TO_PLACE + "," + REGION_CODE + " FROM " + TABLE_SFC
					+ " WHERE ((" + FROM_PLACE + "=? AND "
					+ TO_PLACE + " =?)" + " OR (" + FROM_PLACE
					+ "=? AND " + TO_PLACE + " =?"
					+ "))" + " AND DATE(" + DATE_FROM + ")<= DATE(?"
					+ " )AND DATE(" + DATE_TO + ")>= DATE(?"
					+ ")" + " AND " + REGION_CODE + " IN ("
					+ dbHandler.makePlaceholders(regionCodes, true) + ")";
			queryArgs = toQueryArgs(fromPlace, toPlace, toPlace, fromPlace,
					dateTime, dateTime);
		}

		Log.d("Places Query", getSFCDetailsBasedOnPlacesQry);
		List<SFC> listSFC = null;

		try {
			DBConnectionOpen();

			Cursor cursor = database.rawQuery(getSFCDetailsBasedOnPlacesQry,
					queryArgs);
			listSFC = GetSFCFromCursor(cursor);
			cursor.close();
			Log.d("QueryExecuted", "YES");
			// GetSFCFromCursor always returns a list, empty when nothing matched, so size() here
			// has a value.
			Log.d("QueryExecuted", "" + listSFC.size());

			// This call is inside the try, so an exception thrown by the listener itself reaches
			// the catch below and is also reported through GetSFCDataFailureCB.
			getSFCDataAPICB.GetSFCDataSuccessCB(listSFC);

		} catch (Throwable t) {
			Log.d("Error in SFC", t.getMessage());
			getSFCDataAPICB.GetSFCDataFailureCB(t.getMessage());
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Synchronous variant for one region and one travel mode, with no category condition. On any
	 * error it logs and returns the list as it stands, which is the initial empty list when the
	 * query or parse failed.
	 */
	public List<SFC> getSFCDetailsBasedOnPlacesWithOutCatName(String fromPlace,
			String toPlace, String dateTime, String regionCode,
			String travelMode) {

		// To fetch SFC details based on a particular regionCode
		String getSFCDetailsBasedOnPlacesQry = "SELECT " + TRAVEL_MODE + ","
				+ DISTANCE_FARE_CODE + "," + DISTANCE + "," + SFC_VERSION + ","
				+ CATEGORY_NAME + "," + FROM_PLACE + "," + TO_PLACE + ","
				+ REGION_CODE + " FROM " + TABLE_SFC + " WHERE ((" + FROM_PLACE
				+ "=? AND " + TO_PLACE + " =?"
				+ ") OR (" + FROM_PLACE + "=? AND " + TO_PLACE
				+ " =?)) AND DATE(" + DATE_FROM + ")<= DATE(?"
				+ " )AND DATE(" + DATE_TO + ")>= DATE(?"
				+ ") AND " + REGION_CODE + " = ?"
				+ " AND " + TRAVEL_MODE + " = ?";

		Log.d("Places Query", getSFCDetailsBasedOnPlacesQry);
		List<SFC> listSFC = new ArrayList<SFC>();

		try {
			DBConnectionOpen();

			// Eight arguments in ? order: forward pair, reverse pair, the date twice, then region
			// and travel mode.
			Cursor cursor = database.rawQuery(getSFCDetailsBasedOnPlacesQry,
					toQueryArgs(fromPlace, toPlace, toPlace, fromPlace,
							dateTime, dateTime, regionCode, travelMode));
			listSFC = GetSFCFromCursor(cursor);

			cursor.close();
			Log.d("QueryExecuted", "YES");
			Log.d("QueryExecuted", "" + listSFC.size());

		} catch (Throwable t) {
			Log.d("Error in SFC", t.getMessage());
		} finally {
			DBConnectionClose();
		}

		return listSFC;

	}

	/**
	 * With a category, it UNIONs two route searches that both require the travel mode and the
	 * category. The first allows any region in regionCodes; the second allows only regionCode.
	 * UNION drops rows that are identical across both, so a row matching both appears once.
	 * Without a category, only the regionCodes search runs and regionCode is not used.
	 */
	public void getSFCDetailsBasedOnPlacesAndTravelMode(String fromPlace,
			String toPlace, String travelMode, String dateTime,
			String categoryName, String regionCode, List<String> regionCodes) {

		String query = "";
		String[] queryArgs;

		// To fetch SFC details based on categoryName appended with
		// particular regionCode
		if (categoryName != null && categoryName.trim().length() > 0) {
			query = "SELECT " + TRAVEL_MODE + "," + DISTANCE_FARE_CODE
					+ "," + DISTANCE + "," + SFC_VERSION + ","
					+ CATEGORY_NAME + "," + FROM_PLACE + "," + TO_PLACE
					+ "," + REGION_CODE + " FROM " + TABLE_SFC + " WHERE ("
					+ "(" + FROM_PLACE + "=? AND "
					+ TO_PLACE + " =? AND " + TRAVEL_MODE
					+ "=?)" + " OR (" + FROM_PLACE
					+ "=? AND " + TO_PLACE + " =?"
					+ " AND " + TRAVEL_MODE + "=?"
					+ ")" + ") " + " AND DATE(" + DATE_FROM
					+ ")<= DATE(? )AND DATE(" + DATE_TO
					+ ")>= DATE(?)" + " AND "
					+ REGION_CODE + " IN ("
					+ dbHandler.makePlaceholders(regionCodes, true) + ")"
					+ " AND " + CATEGORY_NAME + " = ?"
					+ " UNION " + " SELECT " + TRAVEL_MODE + ","
					+ DISTANCE_FARE_CODE + "," + DISTANCE + ","
					+ SFC_VERSION + "," + CATEGORY_NAME + "," + FROM_PLACE
					+ "," + TO_PLACE + "," + REGION_CODE + " FROM "
					+ TABLE_SFC + " WHERE ((" + FROM_PLACE + "=?"
					+ " AND " + TO_PLACE + " =?"
					+ " AND " + TRAVEL_MODE + "=?)"
					+ " OR (" + FROM_PLACE + "=? AND "
					+ TO_PLACE + " =? AND " + TRAVEL_MODE
					+ "=?))" + " AND DATE(" + DATE_FROM
					+ ")<= DATE(? )AND DATE(" + DATE_TO
					+ ")>= DATE(?)" + " AND "
					+ CATEGORY_NAME + " = ?"
					+ " AND " + REGION_CODE + " = ?"
					+ "";
			// The 19 values follow the ? order. The first SELECT takes from, to, mode, to, from,
			// mode, the date twice and the category. The second SELECT takes the same nine values,
			// then regionCode, because its region test comes after its category test.
			queryArgs = toQueryArgs(fromPlace, toPlace, travelMode, toPlace,
					fromPlace, travelMode, dateTime, dateTime, categoryName,
					fromPlace, toPlace, travelMode, toPlace, fromPlace,
					travelMode, dateTime, dateTime, categoryName, regionCode);
		} else {
			// To fetch SFC details based on all the regionCodes
			query = "SELECT " + TRAVEL_MODE + "," + DISTANCE_FARE_CODE
					+ "," + DISTANCE + "," + SFC_VERSION + ","
					+ CATEGORY_NAME + "," + FROM_PLACE + "," + TO_PLACE
					+ "," + REGION_CODE + " FROM " + TABLE_SFC + " WHERE ("
					+ "(" + FROM_PLACE + "=? AND "
					+ TO_PLACE + " =? AND " + TRAVEL_MODE
					+ "=?)" + " OR (" + FROM_PLACE
					+ "=? AND " + TO_PLACE + " =?"
					+ " AND " + TRAVEL_MODE + "=?"
					+ ")" + ") " + " AND DATE(" + DATE_FROM
					+ ")<= DATE(? )AND DATE(" + DATE_TO
					+ ")>= DATE(?)" + " AND "
					+ REGION_CODE + " IN ("
					+ dbHandler.makePlaceholders(regionCodes, true) + ")";
			// Eight values: the two direction triples, then the date twice.
			queryArgs = toQueryArgs(fromPlace, toPlace, travelMode, toPlace,
					fromPlace, travelMode, dateTime, dateTime);
		}

		Log.d("Places Query", query);
		List<SFC> listSFC = null;

		try {
			DBConnectionOpen();

			Cursor cursor = database.rawQuery(query, queryArgs);
			listSFC = GetSFCFromCursor(cursor);
			cursor.close();
			Log.d("QueryExecuted", "YES");
			Log.d("QueryExecuted", "" + listSFC.size());

			// As in getSFCDetailsBasedOnPlaces, a listener exception is caught and also reported
			// as a failure.
			getSFCDataAPICB.GetSFCDataSuccessCB(listSFC);

		} catch (Throwable t) {
			Log.d("Error in SFC", t.getMessage());
			getSFCDataAPICB.GetSFCDataFailureCB(t.getMessage());
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Returns true when at least one row matches the route in either direction with this travel
	 * mode, is valid on dateTime, and has a region in regionCodes. Returns false when there is no
	 * match or when any error is caught.
	 */
	public boolean checkEnteredPlaceToMaterSFC(String fromPlace, String toPlace, String travelMode, String dateTime,
											   List<String> regionCodes) {

		String query = "SELECT " + TRAVEL_MODE + "," + DISTANCE_FARE_CODE
				+ "," + DISTANCE + "," + SFC_VERSION + ","
				+ CATEGORY_NAME + "," + FROM_PLACE + "," + TO_PLACE
				+ "," + REGION_CODE + " FROM " + TABLE_SFC + " WHERE ("
				+ "(" + FROM_PLACE + "=? AND "
				+ TO_PLACE + " =? AND " + TRAVEL_MODE
				+ "=?)" + " OR (" + FROM_PLACE
				+ "=? AND " + TO_PLACE + " =?"
				+ " AND " + TRAVEL_MODE + "=?"
				+ ")" + ") " + " AND DATE(" + DATE_FROM
				+ ")<= DATE(? )AND DATE(" + DATE_TO
				+ ")>= DATE(?)" + " AND "
				+ REGION_CODE + " IN ("
				+ dbHandler.makePlaceholders(regionCodes, true) + ")";

		Log.d("Places Query", query);
		boolean listSFC = false;

		try {
			DBConnectionOpen();

			Cursor cursor = database.rawQuery(query, toQueryArgs(fromPlace,
					toPlace, travelMode, toPlace, fromPlace, travelMode,
					dateTime, dateTime));
			// Only the row count is used. The selected columns are not read.
			if (cursor != null && cursor.getCount() > 0) {
				listSFC = true;
			}
			cursor.close();

		} catch (Throwable t) {
			Log.d("Error in SFC", t.getMessage());
		} finally {
			DBConnectionClose();
		}

		return listSFC;
	}

	/**
	 * Returns the fare for the route in either direction with a matching travel mode and category,
	 * valid on dateTime. IFNULL turns a stored NULL fare into 0. The result is 0 when no row
	 * matches or any error occurs. When several rows match, the first one the cursor yields
	 * decides the fare.
	 */
	public float getSFCAmount(String fromPlace, String toPlace,
			String travelMode, String categoryName, String dateTime) {
		String query = "SELECT IFNULL(" + FARE_AMOUNT + ",0) As "
				+ FARE_AMOUNT + " FROM " + TABLE_SFC + " WHERE ((" + FROM_PLACE
				+ "=? AND " + TO_PLACE + " =?"
				+ " AND " + TRAVEL_MODE + " = ?"
				+ " AND " + CATEGORY_NAME + " = ?"
				+ ") " + " OR (" + FROM_PLACE + "=?"
				+ " " + " AND " + TO_PLACE + " =?"
				+ " AND " + TRAVEL_MODE + " = ? AND "
				+ CATEGORY_NAME + " = ?)" + ")"
				+ " AND DATE(" + DATE_FROM + ")<= DATE(?"
				+ " )AND DATE(" + DATE_TO + ")>= DATE(?)";

		Log.d("Places Query", query);
		float fareAmount = 0;
		try {
			DBConnectionOpen();

			// Each direction carries its own mode and category: from, to, mode, category, then to,
			// from, mode, category, then the date twice.
			Cursor cursor = database.rawQuery(query, toQueryArgs(fromPlace,
					toPlace, travelMode, categoryName, toPlace, fromPlace,
					travelMode, categoryName, dateTime, dateTime));
			fareAmount = GetSFCFareAmountFromCursor(cursor);
			cursor.close();

		} catch (Throwable t) {
			fareAmount = 0;
		} finally {
			DBConnectionClose();
		}

		return fareAmount;
	}

	/**
	 * Reads only the first row. Returns 0 for a null or empty cursor. The FARE_AMOUNT alias in
	 * getSFCAmount is what lets getColumnIndex find the column.
	 */
	private float GetSFCFareAmountFromCursor(Cursor cursor) {

		float fareAmount = 0;

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int fareAmountIndex = cursor.getColumnIndex(FARE_AMOUNT);
			fareAmount = cursor.getFloat(fareAmountIndex);
		}
		return fareAmount;
	}

	/**
	 * Converts every row into an SFC with from and to place, travel mode, distance, fare code,
	 * category, version and region. Fare and dates are not read. Every SELECT that feeds this
	 * method lists those eight columns. A null or empty cursor gives an empty list, never null.
	 */
	private List<SFC> GetSFCFromCursor(Cursor cursor) {

		List<SFC> listSFC = new ArrayList<SFC>();

		if (cursor != null && cursor.getCount() > 0) {
			Log.d("SFCCursorCount", "" + cursor.getCount());
			cursor.moveToFirst();

			int fromPlaceIndex = cursor.getColumnIndex(FROM_PLACE);
			int toPlaceIndex = cursor.getColumnIndex(TO_PLACE);
			int travelModeIndex = cursor.getColumnIndex(TRAVEL_MODE);
			int distanceIndex = cursor.getColumnIndex(DISTANCE);
			int distanceFareCodeIndex = cursor.getColumnIndex(DISTANCE_FARE_CODE);
			int sfcVersionIndex = cursor.getColumnIndex(SFC_VERSION);
			int categoryNameIndex = cursor.getColumnIndex(CATEGORY_NAME);
			int regionCodeIndex = cursor.getColumnIndex(REGION_CODE);

			do {
				SFC sfc = new SFC();
				Log.d("CursorIn", cursor.getString(fromPlaceIndex));
				sfc.setFrom_Place(cursor.getString(fromPlaceIndex));
				sfc.setTo_Place(cursor.getString(toPlaceIndex));
				sfc.setTravel_Mode(cursor.getString(travelModeIndex));
				sfc.setDistance(cursor.getFloat(distanceIndex));
				sfc.setDistance_Fare_Code(cursor.getString(distanceFareCodeIndex));
				sfc.setCategory_Name(cursor.getString(categoryNameIndex));
				// SFC_Version is stored as INTEGER and read as a string. SQLite converts the
				// number to text for getString.
				sfc.setSFC_Version(cursor.getString(sfcVersionIndex));
				sfc.setRegion_Code(cursor.getString(regionCodeIndex));

				listSFC.add(sfc);
			} while (cursor.moveToNext());
		}
		Log.d("SFCList", "" + listSFC.size());
		return listSFC;
	}

	/**
	 * Collects each distinct place name that appears as an origin or a destination for one region,
	 * valid on date. The category narrows the search when it is non-empty. Both halves alias their
	 * column to Place, so UNION merges them into one de-duplicated column. categoryName must not
	 * be null because length() is called on it.
	 */
	public void GetUniqueSFC(String fromPlace, String toPlace,
			String regionCode, String categoryName, String date) {

		String GetUniquePlacesQuery = "";
		String[] queryArgs;

		// These date tests compare the stored text directly, without DATE(). The date argument
		// must use the same text format as Date_from and Date_to for the ordering to hold.
		if (categoryName.length() > 0) {
			// To fetch unique places based on particular category name under
			// specific regionCode
			GetUniquePlacesQuery = "SELECT " + FROM_PLACE + " AS " + PLACE
					+ " FROM " + TABLE_SFC + " WHERE " + REGION_CODE + " = "
					+ "? AND " + CATEGORY_NAME + " = "
					+ "? AND " + DATE_FROM + " <= ?"
					+ " " + "AND " + DATE_TO + " >= ?"
					+ " UNION SELECT " + TO_PLACE + " AS " + PLACE + " FROM ("
					+ TABLE_SFC + ") WHERE " + REGION_CODE + " = "
					+ "? AND " + CATEGORY_NAME + " = "
					+ "? AND " + DATE_FROM + " <= ?"
					+ " " + "AND " + DATE_TO + " >= ?";
			// Each half of the UNION needs its own copy of the arguments: region, category, date,
			// date, twice over.
			queryArgs = toQueryArgs(regionCode, categoryName, date, date,
					regionCode, categoryName, date, date);
		} else {
			// To fetch unique places based on all the regionCode
			GetUniquePlacesQuery = "SELECT " + FROM_PLACE + " AS " + PLACE
					+ " FROM (" + TABLE_SFC + ") WHERE " + REGION_CODE + " = "
					+ "? AND " + DATE_FROM + " <= ?"
					+ " " + "AND " + DATE_TO + " >= ?"
					+ " UNION SELECT " + TO_PLACE + " AS " + PLACE + " FROM ("
					+ TABLE_SFC + ") WHERE " + REGION_CODE + " = "
					+ "? AND " + DATE_FROM + " <= ?"
					+ " " + "AND " + DATE_TO + " >= ?";
			queryArgs = toQueryArgs(regionCode, date, date, regionCode, date,
					date);
		}

		List<UniqueSFCPlaces> listSFC = null;

		try {
			DBConnectionOpen();

			Cursor cursor = database.rawQuery(GetUniquePlacesQuery, queryArgs);
			listSFC = getDetailsFromSFCCursor(cursor);
			cursor.close();

			// There is no catch, so a query error propagates to the caller after finally closes
			// the connection, and no failure callback is sent.
			getUniquePlacesCB.GetUniquePlacesDataSuccessCB(listSFC);

		} finally {
			DBConnectionClose();
		}

	}

	/**
	 * True when the place appears as either From_Place or To_Place in any row, with no region or
	 * date filter. Returns false on no match or on any exception.
	 */
	public boolean checkSelectedFromPlace(String selectedPlace){

		String GetUniquePlacesQuery = "Select * from "+TABLE_SFC+" where "+FROM_PLACE+" =? OR "+TO_PLACE+"=?";
		boolean count = false;
		try {
			DBConnectionOpen();

			Cursor cursor = database.rawQuery(GetUniquePlacesQuery, toQueryArgs(selectedPlace, selectedPlace));
			if(cursor != null && cursor.getCount() > 0)
				count = true;
			else
				count = false;
			cursor.close();

		}catch (Exception ex){

		}
		finally {
			DBConnectionClose();
		}

		return count;
	}

	/**
	 * Like checkSelectedFromPlace, but matches only To_Place.
	 */
	public boolean checkSelectedToPlace(String selectedPlace){

		String GetUniquePlacesQuery = "Select * from "+TABLE_SFC+" where "+TO_PLACE+" =?";
		boolean count = false;
		try {
			DBConnectionOpen();

			Cursor cursor = database.rawQuery(GetUniquePlacesQuery, toQueryArgs(selectedPlace));
			if(cursor != null && cursor.getCount() > 0)
				count = true;
			else
				count = false;

			cursor.close();

		}catch (Exception ex){

		}
		finally {
			DBConnectionClose();
		}

		return count;
	}

	/**
	 * Like GetUniqueSFC, but across every region in regionCodes, with no category and no region
	 * argument bound. The date tests again compare raw text.
	 */
	public void GetUniqueSFCForWorkPlace(String date, List<String> regionCodes) {

		String GetUniquePlacesQuery = "";

		GetUniquePlacesQuery = "SELECT " + FROM_PLACE + " AS " + PLACE
				+ " FROM " + TABLE_SFC + " " + " WHERE " + DATE_FROM + " <= "
				+ "? " + "AND " + DATE_TO + " >= ?"
				+ " AND " + REGION_CODE + " IN ("
				+ dbHandler.makePlaceholders(regionCodes, true) + ") "
				+ " UNION " + "SELECT " + TO_PLACE + " AS " + PLACE + " FROM "
				+ TABLE_SFC + " " + " WHERE " + DATE_FROM + " <= ?"
				+ " " + "AND " + DATE_TO + " >= ?"
				+ " AND  " + REGION_CODE + " IN ("
				+ dbHandler.makePlaceholders(regionCodes, true) + ") ";

		List<UniqueSFCPlaces> listSFC = null;

		try {
			DBConnectionOpen();

			// Four dates: a lower and an upper bound for each half of the UNION.
			Cursor cursor = database.rawQuery(GetUniquePlacesQuery,
					toQueryArgs(date, date, date, date));
			listSFC = getDetailsFromSFCCursor(cursor);
			cursor.close();

			getUniquePlacesCB.GetUniquePlacesDataSuccessCB(listSFC);

		} finally {
			DBConnectionClose();
		}

	}

	/**
	 * Requests SFC rows for a region since lastUpdatedDateTime and hands the outcome to the same
	 * GetSFCDataAPICB used by the local place queries. The listener therefore cannot tell a server
	 * result from a local one. Nothing is written to the local table here.
	 */
	public void GetSFCDataFromAPI(String regionCode,
			String lastUpdatedDateTime, String version) {

		Log.d("SFC API", "RUN API");
		// Without a network the failure callback runs at once, on the calling thread, before the
		// method returns.
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			SFCService sfcService = RetrofitAPIBuilder.getInstance().create(
					SFCService.class);

			Call<APIResponse<SFC>> sfcAPIrResponse = sfcService.GetSFCData(
					regionCode, lastUpdatedDateTime, version);
			// enqueue returns immediately. onResponse or onFailure runs later, once the request
			// completes.
			sfcAPIrResponse.enqueue(new Callback<APIResponse<SFC>>() {

				@Override
				public void onResponse(Call<APIResponse<SFC>> call,
									   Response<APIResponse<SFC>> response) {

					Log.d("SFC API SUCCESS", "SUCCESS");

					// Retrofit gives a null body when the HTTP status is not a success, so an HTTP
					// error also ends in the "response null" message.
					APIResponse<SFC> sfcAPIResponse = response.body();
					if (sfcAPIResponse != null) {
						// Only status 1 counts as success. Any other status is passed on with the
						// server message.
						if (sfcAPIResponse.getStatus() == 1) {
							List<SFC> sfcList = sfcAPIResponse.getResult();
							getSFCDataAPICB.GetSFCDataSuccessCB(sfcList);
						} else {
							getSFCDataAPICB.GetSFCDataFailureCB("status - "
									+ sfcAPIResponse.getStatus() + ", Message : "
									+ sfcAPIResponse.getMessage());
						}
					} else {
						getSFCDataAPICB
								.GetSFCDataFailureCB("response null - No Records");
					}

				}

				@Override
				public void onFailure(Call<APIResponse<SFC>> call, Throwable t) {
					getSFCDataAPICB.GetSFCDataFailureCB("onFailure :"
							+ t.getMessage());
					Log.d("SFC API ERROR", "API");
					Log.d("SFC Erorr Msg", "" + t.getMessage());
				}
			});
		} else {
			getSFCDataAPICB.GetSFCDataFailureCB("No network");
		}

	}

	/**
	 * Reads the Place alias from each row into UniqueSFCPlaces. A null or empty cursor gives an
	 * empty list.
	 */
	public List<UniqueSFCPlaces> getDetailsFromSFCCursor(Cursor cursor) {
		List<UniqueSFCPlaces> listUniqueSFC = new ArrayList<UniqueSFCPlaces>();

		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToFirst();

			int TPPlaceIndex = cursor.getColumnIndex(PLACE);

			do {

				UniqueSFCPlaces uniqueSFCPlaces = new UniqueSFCPlaces();
				uniqueSFCPlaces.setPlace(cursor.getString(TPPlaceIndex));

				listUniqueSFC.add(uniqueSFCPlaces);
			} while (cursor.moveToNext());

		}

		return listUniqueSFC;
	}

	/**
	 * Lists customers tagged to one fare code. The INNER JOIN keeps only tags whose customer
	 * exists in mst_Customer, and the LEFT JOIN adds hospital details when present. A null or
	 * blank hospital name is shown as Others. GROUP BY customer code gives one row per customer
	 * even when a customer is tagged or has personal info more than once. The result goes to the
	 * doctor listener.
	 */
	public void GetSFCDoctorsListGroupByHospitalName(
			String distanceFareCode, String orderByColumn) {
		boolean isOrgBasedCustomerEnabled = false;
		PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);

		String OrganisationShowInCustomer = privilegeUtil
				.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER
						.name());
		// The privilege value is compared ignoring case. When it is enabled, the caller's
		// orderByColumn is replaced by HOSPITAL_NAME.
		if (OrganisationShowInCustomer
				.equalsIgnoreCase("YES"))
			isOrgBasedCustomerEnabled = true;

		if (isOrgBasedCustomerEnabled)
			orderByColumn = "HOSPITAL_NAME";

		String getSFCDoctorsListGroupByHospitalName = "Select "
				+ "mst_Customer.CUSTOMER_NAME,"
				+ "mst_Customer.CUSTOMER_CODE,"
				+ "MDL_NUMBER,"
				+ "SPECIALITY_CODE,"
				+ "Category_Code,"
				+ "CATEGORY_NAME,"
				+ "REGION_NAME,"
				+ "mst_Customer.REGION_CODE,"
				+ "SPECIALITY_NAME,"
				+ "CASE WHEN " + "ifnull("
				+ "tbl_Customer_Personal_info .HOSPITAL_NAME,'')='' "
				+ "THEN 'Others' ELSE "
				+ "tbl_Customer_Personal_info .HOSPITAL_NAME END "
				+ "HOSPITAL_NAME,"
				+ "tbl_Customer_Personal_info.HOSPITAL_ACC_NO ,"
				+ "IFNULL(mst_Customer.LOCAL_AREA,'') AS LOCAL_AREA"
				+ " FROM "
				+ "mst_SFC_Tagged_Doctors"
				+ " INNER JOIN "
				+ "mst_Customer"
				+ " ON "
				+ "mst_SFC_Tagged_Doctors.Customer_Code ="
				+ "mst_Customer.CUSTOMER_CODE"
				+ " LEFT JOIN "
				+ "tbl_Customer_Personal_info"
				+ " ON "
				+ "mst_SFC_Tagged_Doctors.Customer_Code "
				+ " =tbl_Customer_Personal_info.CUSTOMER_CODE";
		// orderByColumn is joined into the SQL text because a ? cannot stand for a column name.
		// The caller must pass a column this SELECT can sort on.
		getSFCDoctorsListGroupByHospitalName = getSFCDoctorsListGroupByHospitalName
				+ " WHERE "
				+ "Distance_Fare_Code"
				+ "=?"
				+ " GROUP BY "
				+ "mst_Customer.CUSTOMER_CODE"
				+ " "
				+ "ORDER BY " + orderByColumn + " ASC";

		List<SFCDoctors> listSFCDoctors = null;

		try {
			DBConnectionOpen();

			Cursor cursor = database.rawQuery(
					getSFCDoctorsListGroupByHospitalName, toQueryArgs(distanceFareCode));

			listSFCDoctors = getSFCDoctorsListGroupByHospitalNameFromCursor(cursor);

			cursor.close();
			// This call is inside the try, so a listener exception is caught and sent to
			// GetSFCDoctorDataFailureCB.
			getSFCDoctorDataAPICB.GetSFCDoctorDataSuccessCB(listSFCDoctors);

		} catch (Throwable t) {

			getSFCDoctorDataAPICB.GetSFCDoctorDataFailureCB(t.getMessage());
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Reads fare codes for a TP entry from tran_TP_SFC. The loop overwrites the value on each row,
	 * so the last row wins, and an empty string comes back when there are no rows.
	 */
	public String getdistanceFareCodeFromTPEntryId(int tpEntryId) {
		String distanceFareCode = "";

		try {
			DBConnectionOpen();

			String getdistanceFareCodeFromTPEntryId = "SELECT "
					+ DISTANCE_FARE_CODE + " FROM "
					+ "tran_TP_SFC"
					+ " WHERE " + "TP_Entry_Id"
					+ " = " + tpEntryId;

			Cursor cursor = database.rawQuery(getdistanceFareCodeFromTPEntryId,
					null);

			if (cursor.moveToFirst()) {
				do {
					distanceFareCode = cursor.getString(cursor
							.getColumnIndex(DISTANCE_FARE_CODE));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} finally {
			DBConnectionClose();
		}

		return distanceFareCode;
	}

	/**
	 * Same last-row-wins lookup against tran_DCR_Travelled_Places, keyed by DCR_Id. Returns an
	 * empty string when nothing is found.
	 */
	public String getdistanceFareCodeFromDCRId(int dcrId) {
		String distanceFareCode = "";

		try {
			DBConnectionOpen();

			String getdistanceFareCodeFromTPEntryId = "SELECT  "
					+ DISTANCE_FARE_CODE + " FROM "
					+ "tran_DCR_Travelled_Places"
					+ " WHERE " + "DCR_Id" + " = "
					+ dcrId;

			Cursor cursor = database.rawQuery(getdistanceFareCodeFromTPEntryId,
					null);

			if (cursor.moveToFirst()) {
				do {
					distanceFareCode = cursor.getString(cursor
							.getColumnIndex(DISTANCE_FARE_CODE));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} finally {
			DBConnectionClose();
		}

		return distanceFareCode;
	}

	/**
	 * Builds one SFCDoctors per row of the grouped customer query. An empty or null cursor yields
	 * an empty list.
	 */
	private List<SFCDoctors> getSFCDoctorsListGroupByHospitalNameFromCursor(
			Cursor cursor) {

		List<SFCDoctors> listSFCDoctors = new ArrayList<SFCDoctors>();

		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToFirst();

			int CUSTOMER_NAME_INDEX = cursor
					.getColumnIndex("CUSTOMER_NAME");
			int CUSTOMER_CODE_INDEX = cursor
					.getColumnIndex("CUSTOMER_CODE");
			int MDL_NUMBER_INDEX = cursor
					.getColumnIndex("MDL_NUMBER");
			int SPECIALITY_CODE_INDEX = cursor
					.getColumnIndex("SPECIALITY_CODE");
			int SPECIALITY_NAME_INDEX = cursor
					.getColumnIndex("SPECIALITY_NAME");
			int CATEGORY_CODE_INDEX = cursor
					.getColumnIndex("CATEGORY_CODE");
			int REGION_NAME_INDEX = cursor
					.getColumnIndex("REGION_NAME");
			int LOCAL_AREA_INDEX = cursor
					.getColumnIndex("LOCAL_AREA");
			int CATEGORY_NAME_INDEX = cursor
					.getColumnIndex("CATEGORY_NAME");
			int REGION_CODE_INDEX = cursor
					.getColumnIndex("REGION_CODE");
			int HOSPITAL_NAME_INDEX = cursor
					.getColumnIndex("HOSPITAL_NAME");
			int HOSPITAL_ACC_NO_INDEX = cursor
					.getColumnIndex("HOSPITAL_ACC_NO");
			int MOBILE_NUMBER_INDEX = cursor
					.getColumnIndex("MOBILE_NO");

			do {
				SFCDoctors sfcDoctors = new SFCDoctors();

				// The customer code fills both Doctor_Code and Customer_Code.
				sfcDoctors.setDoctor_Code(cursor.getString(CUSTOMER_CODE_INDEX));
				sfcDoctors
						.setCustomer_Name(cursor.getString(CUSTOMER_NAME_INDEX));
				sfcDoctors
						.setCustomer_Code(cursor.getString(CUSTOMER_CODE_INDEX));
				sfcDoctors.setMDL_Number(cursor.getString(MDL_NUMBER_INDEX));
				sfcDoctors.setSpeciality_Code(cursor
						.getString(SPECIALITY_CODE_INDEX));
				sfcDoctors.setSpeciality_Name(cursor
						.getString(SPECIALITY_NAME_INDEX));
				sfcDoctors.setCategory_Code(cursor
						.getString(CATEGORY_CODE_INDEX));
				sfcDoctors.setRegion_Name(cursor.getString(REGION_NAME_INDEX));
				sfcDoctors.setCategory_Name(cursor
						.getString(CATEGORY_NAME_INDEX));
				sfcDoctors
						.setRegion_Code(cursor.getString(REGION_CODE_INDEX));
				sfcDoctors
						.setHospital_Name(cursor.getString(HOSPITAL_NAME_INDEX));
				sfcDoctors.setHospital_Account_Number(cursor.getString(HOSPITAL_ACC_NO_INDEX));
				sfcDoctors.setLocal_Area(cursor.getString(LOCAL_AREA_INDEX));

				listSFCDoctors.add(sfcDoctors);

			} while (cursor.moveToNext());

		}
		return listSFCDoctors;
	}

	/**
	 * Empties mst_SFC only. Rows in mst_SFC_Tagged_Doctors are left as they are.
	 */
	public void DeleteSFC() {

		try {
			DBConnectionOpen();
			String DELETE_SFC_Details = " DELETE FROM " + TABLE_SFC;
			database.execSQL(DELETE_SFC_Details);
		} finally {
			DBConnectionClose();
		}

	}

	/**
	 * Must be set before any method that reports through GetSFCDataAPICB is called.
	 */
	public void setSFCDataCBListner(GetSFCDataAPICB sfcListener) {
		this.getSFCDataAPICB = sfcListener;
	}

	public void setSFCDoctorDataCBListner(
			GetSFCDoctorDataAPICB sfcDoctorListener) {
		this.getSFCDoctorDataAPICB = sfcDoctorListener;
	}

	/**
	 * Receives results both from the local place queries and from the two SFC API calls.
	 */
	public interface GetSFCDataAPICB {

		public void GetSFCDataSuccessCB(List<SFC> listSFC);

		public void GetSFCDataFailureCB(String message);
	}

	/**
	 * Receives results from the local doctor query and from GetSFCTaggedDoctorDataFromAPI.
	 */
	public interface GetSFCDoctorDataAPICB {

		public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> listSFCDoctors);

		public void GetSFCDoctorDataFailureCB(String message);
	}

	public void setUniqueSFCDataCB(GetUniquePlacesCB uniqueSFCDataCB) {
		this.getUniquePlacesCB = uniqueSFCDataCB;
	}

	/**
	 * GetUniqueSFC and GetUniqueSFCForWorkPlace report through GetUniquePlacesDataSuccessCB.
	 */
	public interface GetUniquePlacesCB {

		public void GetUniquePlacesDataSuccessCB(
				List<UniqueSFCPlaces> listUniqueSFCPlaces);

		public void GetUniquePlacesDataFailureCB();

	}

	public interface GetPrintSFCData {

		public void GetSFCDataSuccessCB(List<SFCReports> listSFC);

		public void GetSFCDataFailureCB(String message);
	}

	public void setGetPrintSFCData(GetPrintSFCData printSFCData) {
		this.getPrintSFCData = printSFCData;
	}

	// Same as GetSFCDataFromAPI, with the accompanist details in the request
	public void GetSFCDataFromAPI_V61(String regionCode,
			String lastUpdatedDateTime, String version,
			LstAccompanist requestObj) {
		Log.d("SFC API", "RUN API");
		// The offline message here is "No Network", which differs in case from GetSFCDataFromAPI.
		// Callers comparing message text must allow for both.
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			SFCService sfcService = RetrofitAPIBuilder.getInstance().create(
					SFCService.class);

			// Sends the accompanist request object along with the region, timestamp and version.
			Call<APIResponse<SFC>> sfcAPIrResponse = sfcService.GetSFCData_V61(
					regionCode, lastUpdatedDateTime, version, requestObj);
			sfcAPIrResponse.enqueue(new Callback<APIResponse<SFC>>() {

				@Override
				public void onResponse(Call<APIResponse<SFC>> call,
									   Response<APIResponse<SFC>> response) {

					Log.d("SFC API SUCCESS", "SUCCESS");

					APIResponse<SFC> sfcAPIResponse = response.body();
					if (sfcAPIResponse != null) {
						if (sfcAPIResponse.getStatus() == 1) {
							List<SFC> sfcList = sfcAPIResponse.getResult();
							getSFCDataAPICB.GetSFCDataSuccessCB(sfcList);
						} else {
							getSFCDataAPICB.GetSFCDataFailureCB("status - "
									+ sfcAPIResponse.getStatus() + ", Message : "
									+ sfcAPIResponse.getMessage());
						}
					} else {
						getSFCDataAPICB
								.GetSFCDataFailureCB("response null - No Records");
					}

				}

				@Override
				public void onFailure(Call<APIResponse<SFC>> call, Throwable t) {
					getSFCDataAPICB.GetSFCDataFailureCB("onFailure :"
							+ t.getMessage());
				}
			});
		} else {
			getSFCDataAPICB.GetSFCDataFailureCB("No Network");
		}

	}

	// Get SFC mapped doctor details API call
	public void GetSFCTaggedDoctorDataFromAPI(String subDivisionCode,
			String version, String appendValue, final LstAccompanist requestObj) {
		// Fetches tagged doctors for a subdivision and reports through the doctor listener with
		// the same status-1 rule. The list is not stored locally here.
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			SFCService sfcDoctorService = RetrofitAPIBuilder.getInstance()
					.create(SFCService.class);
			Call<APIResponse<SFCDoctors>> sfcDoctorAPIrResponse = sfcDoctorService
					.GetSFCTaggedDoctorData(subDivisionCode, appendValue,
							requestObj);
			sfcDoctorAPIrResponse
					.enqueue(new Callback<APIResponse<SFCDoctors>>() {

						@Override
						public void onResponse(
								Call<APIResponse<SFCDoctors>> call,
								Response<APIResponse<SFCDoctors>> response) {

							Log.d("SFC API SUCCESS", "SUCCESS");

							APIResponse<SFCDoctors> sfcAPIResponse = response
									.body();
							if (sfcAPIResponse != null) {
								if (sfcAPIResponse.getStatus() == 1) {
									List<SFCDoctors> sfcDoctorList = sfcAPIResponse
											.getResult();
									getSFCDoctorDataAPICB
											.GetSFCDoctorDataSuccessCB(sfcDoctorList);
								} else {
									getSFCDoctorDataAPICB
											.GetSFCDoctorDataFailureCB("status - "
													+ sfcAPIResponse.getStatus()
													+ ", Message : "
													+ sfcAPIResponse
													.getMessage());
								}
							} else {
								getSFCDoctorDataAPICB
										.GetSFCDoctorDataFailureCB("response null - No Records");
							}

						}

						@Override
						public void onFailure(
								Call<APIResponse<SFCDoctors>> call, Throwable t) {
							getSFCDoctorDataAPICB
									.GetSFCDoctorDataFailureCB("onFailure :"
											+ t.getMessage());
						}
					});
		} else {
			getSFCDoctorDataAPICB.GetSFCDoctorDataFailureCB("No Network");
		}
	}

	/**
	 * Counts rows for the fare code and version that are valid on dateTime, so 0 means no valid
	 * row or a caught error. The version is written as quoted text, but the INTEGER affinity of
	 * SFC_Version converts '5' to 5 before comparing.
	 */
	public int checkSFCValidationExpiredOrNot(String distanceFareCode
			, int sfcVersion, String dateTime){
		String fetchLatestSFCVersionDetailsQry = "SELECT  " + FROM_PLACE + ","
				+ TO_PLACE + " ," + DISTANCE + ","
				+ DISTANCE_FARE_CODE + "," + TRAVEL_MODE + " AS "
				+ TRAVEL_MODE + "," + CATEGORY_NAME + "," + REGION_CODE
				+ ", " + SFC_VERSION + " FROM " + TABLE_SFC + " "
				+ "WHERE " + DISTANCE_FARE_CODE + "= ?"
				+ " AND " + SFC_VERSION + " = '" + sfcVersion
				+ "' AND DATE(" + DATE_FROM + ")<= DATE(? )"
				+ "AND DATE(" + DATE_TO + ")>= DATE(?)";

		int resultReturnNumber = 0;
		try {
			DBConnectionOpen();

			Cursor cursor = database.rawQuery(fetchLatestSFCVersionDetailsQry,
					toQueryArgs(distanceFareCode, dateTime, dateTime));
			// getCount runs the query and counts every matching row, so the result can be above 1
			// when rows overlap.
			resultReturnNumber= cursor.getCount();
			cursor.close();
			} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			DBConnectionClose();
		}
		return resultReturnNumber;
	}
}

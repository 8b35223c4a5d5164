package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.API.model.Accompanist;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DCRHeaderRepository {
	private static final LogTracer LOG_TRACER = LogTracer.instance(DCRHeaderRepository.class);
	private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;
  	private SQLiteDatabase database = null;
	private Context context;


	/**
	 * Copies the TP route for tpDate into the DCR travelled places for DCRid, with no activity
	 * filter and no Is_TP_Place flag set. When circular route applies, only the first TP row is
	 * passed to generateCircularRoute, and its result replaces the whole list.
	 */
	private void InsertTPTravelledPlacesToDCRTravelledPlacesNoFlag(String tpDate, int DCRid) {
		List<DCRTravelledPlaces> list = getTPTravelledPlacesNoFlag(tpDate, DCRid);
		List<com.belvotec.hidoctor.models.DCRTravelledPlaces> tplist=list;
		// The circular-route check uses the DCR id stored in preferences, not the DCRid argument.
		SFCValidtion sfcValidtion = new SFCValidtion(new ArrayList<>(), context, PreferenceUtils.getDCRId(context));
		boolean isCircularRouteApplicable = sfcValidtion.checkIfCircularRouteApplicable();
		if(list.size()>0 && isCircularRouteApplicable) {
			tplist = generateCircularRoute(list.get(0),DCRid);
		}
		// The bulk insert runs on a separate repository instance. Any callback raised on that
		// instance only logs and never reaches this instance's insertOrUpdateDCRHeaderCB.
		DCRHeaderRepository repository = new DCRHeaderRepository(context);
		repository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
			@Override
			public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int result){
				Log.d("AddTravelDetailActivity","Cicrular route added");
			}

			@Override
			public void getDCRInsertOrUpDateDCRHeaderFailureCB(String message) {
				Log.d("AddTravelDetailActivity","Error in adding cicular route"+message);
			}
		});
		repository.DCRTravelledPlacesBulkInsert(tplist, false);
	}

	private void InsertTPTravelledPlacesToDCRTravelledPlaces(String tpDate, int activityCode, int DCRId) {

		List<DCRTravelledPlaces> list = getTPTravelledPlaces(tpDate, activityCode, DCRId);
		// tplist is the same list as list, so the loop below flags the fetched objects themselves.
		List<com.belvotec.hidoctor.models.DCRTravelledPlaces> tplist = list;
		for(int i=0;i<tplist.size();i++){
			tplist.get(i).setIs_TP_Place(1);
		}

		SFCValidtion sfcValidtion = new SFCValidtion(new ArrayList<>(), context, PreferenceUtils.getDCRId(context));
		boolean isCircularRouteApplicable = sfcValidtion.checkIfCircularRouteApplicable();
		// If this branch runs, tplist is replaced and the other fetched rows are not inserted.
		// Whether the Is_TP_Place flag survives depends on what generateCircularRoute returns.
		if(list.size()>0 && isCircularRouteApplicable){
			tplist = generateCircularRoute(list.get(0),DCRId);
		}
		DCRHeaderRepository repository = new DCRHeaderRepository(context);
		repository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
			@Override
			public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int result){
				Log.d("AddTravelDetailActivity","Cicrular route added");
			}

			@Override
			public void getDCRInsertOrUpDateDCRHeaderFailureCB(String message) {
				Log.d("AddTravelDetailActivity","Error in adding cicular route"+message);
			}
		});
		repository.DCRTravelledPlacesBulkInsert(tplist, false);


	}

    /**
     * Does not open or close the connection itself, so the caller must already have the shared
     * database open. Every Throwable, including a failed insert or an unopened database, is
     * swallowed without a log.
     */
    public void InsertDCRActivityFromTP(DCRTimeSheet dcrTimeSheet) {
		try {
			// Rows are written only for a time sheet whose attendance id is -1. Any other id is
			// ignored.
			if (dcrTimeSheet.getDCR_Attendance_Id() == -1) {
				ContentValues values = new ContentValues();
				values.put("DCR_Id", dcrTimeSheet.getDCR_Id());
				values.put("Activity_Code", dcrTimeSheet.getActivity_Code());
				values.put("DCR_Date", dcrTimeSheet.getDCR_Date());
				values.put("Lattitude", dcrTimeSheet.getLatitude());
				values.put("Longitude", dcrTimeSheet.getLongitude());
				database.insert("tran_DCR_Attendance_Activity", null, values);
			}
		}
		 catch (Throwable t) {

		}
	}

	public List<DCRTravelledPlaces> getTPTravelledPlacesNoFlag(String tpdate, int Dcrid) {
		// Dcrid is selected as a constant aliased DCR_Id, so every row carries the given DCR id.
		// SFC_Category_Mode is aliased so getTPSFCFromCursor finds SFC_Category_Name. There is no
		// ORDER BY here, unlike getTPTravelledPlaces.
		String sql = " SELECT " + Dcrid + " as "
					   + "DCR_Id, From_Place, To_Place, SFC_Region_Code,"
					   + "Travel_Mode, Distance, "
					   + "Distance_Fare_Code, SFC_Version, "
					   + "SFC_Category_Mode as SFC_Category_Name FROM "
					   + "tran_TP_SFC  INNER JOIN tran_TP_Header ON "
					   + "tran_TP_Header.TP_Id = tran_TP_SFC.TP_Id"
					   + " WHERE TP_Date=?";

		try {
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(tpdate)});
			List<DCRTravelledPlaces> dcrTravelledPlaceList = getTPSFCFromCursor(cursor);
			cursor.close();
			return dcrTravelledPlaceList;
		} finally {
			DBConnectionClose();
		}
	}

	public List<DCRHeader> getDCRMater() {
		String sql = " Select DCR_Id,"
				+ "Flag,DCR_Code from "
				+ "tran_DCR_Master";
		try {
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(sql, null);
			List<DCRHeader> dcrHeaderList = getMasterHeaderCursor(cursor);
			cursor.close();
			return dcrHeaderList;
		} finally {
			DBConnectionClose();
		}
	}

	public void DCRExpenseUpdateFlag(List<DCRHeader> listdcrCode) {
		String query = "";
		// A null or empty list opens no connection and changes nothing.
		if (listdcrCode != null && listdcrCode.size() > 0) {
			try {
				DBConnectionOpen();
				for (DCRHeader dcrHeader : listdcrCode) {
					// One UPDATE per header: every expense row with that DCR_Code gets the
					// header's flag. The flag is an int and is concatenated, while the code is
					// bound.
					query = "UPDATE tran_DCR_Expense SET "
							+ "Flag = " + dcrHeader.getFlag() + " WHERE "
							+ "DCR_Code=?";
					database.execSQL(query, new Object[]{String.valueOf(dcrHeader.getDCR_Code())});
				}
			} finally {
				DBConnectionClose();
			}
		}

	}

	private List<DCRHeader> getMasterHeaderCursor(Cursor cursor) {
		List<DCRHeader> dailyDCR = new ArrayList<>();
		// The count check guards the do-while, which would otherwise read one row from an empty
		// cursor.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int id = cursor.getColumnIndex("DCR_Id");
			int flagcolumn = cursor.getColumnIndex("Flag");
			int dcrCodecolumn = cursor.getColumnIndex("DCR_Code");
			do {
				DCRHeader mDCR = new DCRHeader();
				mDCR.setDCR_Id(cursor.getInt(id));
				mDCR.setFlag(cursor.getInt(flagcolumn));
				mDCR.setDCR_Code(cursor.getString(dcrCodecolumn));
				dailyDCR.add(mDCR);
			} while (cursor.moveToNext());
		}
		return dailyDCR;

	}

	public List<DCRTravelledPlaces> getTPTravelledPlaces(String tpdate, int activityCode, int Dcrid) {
		// Rows are restricted to the given activity and ordered by TP_SFC_Id so the route keeps
		// its entry order. The activityCode and Dcrid integers are concatenated, while the date is
		// bound.
		String query = " SELECT " + Dcrid + " as "
				+ "DCR_Id, From_Place,"
		        + "SFC_Region_Code,To_Place, Travel_Mode, "
				+ "Distance, Distance_Fare_Code, "
				+ "SFC_Version, SFC_Category_Mode as "
				+ "SFC_Category_Name FROM tran_TP_SFC  INNER JOIN "
				+ "tran_TP_Header ON tran_TP_Header.TP_Id"
				+ " = tran_TP_SFC.TP_Id WHERE TP_Date=?"
				+ " AND Activity=" + activityCode + " ORDER BY TP_SFC_Id ASC";

		try {
			DBConnectionOpen();
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(tpdate)});
			List<DCRTravelledPlaces> dcrTravelledPlaceList = getTPSFCFromCursor(cursor);
			cursor.close();
			return dcrTravelledPlaceList;
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Returns an empty list for a null or empty cursor. moveToFirst must come before the do-while,
	 * or the first getString would read before the first row. Does not close the cursor.
	 */
	private List<DCRTravelledPlaces> getTPSFCFromCursor(Cursor cursor) {
		List<DCRTravelledPlaces> tpSFCList = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int fromPlace = cursor.getColumnIndex("From_Place");
			int toPlace = cursor.getColumnIndex("To_Place");
			int travelMode = cursor.getColumnIndex("Travel_Mode");
			int distance = cursor.getColumnIndex("Distance");
			int distFareCode = cursor.getColumnIndex("Distance_Fare_Code");
			int sfcCatName = cursor.getColumnIndex("SFC_Category_Name");
			int sfcVersion = cursor.getColumnIndex("SFC_Version");
			int dcrId = cursor.getColumnIndex("DCR_Id");

			int sfcRegionCode = cursor.getColumnIndex("SFC_Region_Code");

			do {
				DCRTravelledPlaces dcrTP = new DCRTravelledPlaces();
				dcrTP.setFrom_Place(cursor.getString(fromPlace));
				dcrTP.setTo_Place(cursor.getString(toPlace));
				dcrTP.setDistance(cursor.getFloat(distance));
				dcrTP.setTravel_Mode(cursor.getString(travelMode));
				dcrTP.setSFC_Version(cursor.getInt(sfcVersion));
				dcrTP.setDistance_Fare_Code(cursor.getString(distFareCode));
				dcrTP.setSFC_Category_Name(cursor.getString(sfcCatName));
				dcrTP.setDCR_Id(cursor.getInt(dcrId));
				dcrTP.setSFC_Region_Code(cursor.getString(sfcRegionCode));
				tpSFCList.add(dcrTP);
			} while (cursor.moveToNext());
		}
		return tpSFCList;
	}


	/**
	 * A failure while reading is logged and the rows read so far are returned. The caller gets a
	 * partial list, not an exception.
	 */
	private List<TPAccompanist> getTPAccompanistCursor(Cursor cursor) {
		List<TPAccompanist> tpAccompanistList = new ArrayList<>();
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int accRegionCode = cursor.getColumnIndex("ACC_REGION_CODE");
				int accUserName = cursor.getColumnIndex("ACC_USER_NAME");
				int accUserTypeCode = cursor.getColumnIndex("ACC_USER_TYPE_CODE");
				int accUserTypeName = cursor.getColumnIndex("ACC_USER_TYPE_NAME");
				int userAccCOde = cursor.getColumnIndex("ACC_USER_CODE");
				int tpId = cursor.getColumnIndex("TP_Id");
				int isForDoctor = cursor.getColumnIndex("IS_ONLY_FOR_DOCTOR");
				do {
					TPAccompanist tpAccomp = new TPAccompanist();
					tpAccomp.setAcc_Region_Code(cursor.getString(accRegionCode));
					tpAccomp.setAcc_User_Name(cursor.getString(accUserName));
					tpAccomp.setAcc_UserTypeCode(cursor.getString(accUserTypeCode));
					tpAccomp.setAcc_User_Type_Name(cursor.getString(accUserTypeName));
					tpAccomp.setIs_Only_For_Doctor(cursor.getString(isForDoctor));
					tpAccomp.setTP_Id(cursor.getInt(tpId));
					tpAccomp.setAcc_User_Code(cursor.getString(userAccCOde));
					tpAccompanistList.add(tpAccomp);
				} while (cursor.moveToNext());
			}
		}catch(Exception e){
			LOG_TRACER.d("parm exception getTPAccompanistCursor" + e);
		}
        LOG_TRACER.d("parm exception getTPAccompanistCursor" + tpAccompanistList.size());
		return tpAccompanistList;
	}
	/**
	 * Reads Region_Code, User_Name and similar columns, not the ACC_ names used by the TP
	 * accompanist readers.
	 */
	private List<Accompanist> getTPMissedAccompanistCursor(Cursor cursor) {
				List<Accompanist> tpAccompanistList = new ArrayList<>();
				try {
					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						int accRegionCode = cursor.getColumnIndex("Region_Code");
						int accUserName = cursor.getColumnIndex("User_Name");
						int accUserTypeName = cursor.getColumnIndex("User_Type_Name");
						int userAccCOde = cursor.getColumnIndex("User_Code");
						int employeeName = cursor.getColumnIndex("Employee_name");
						do {
							Accompanist tpAccomp = new Accompanist();
							tpAccomp.setAcc_Region_Code(cursor.getString(accRegionCode));
							tpAccomp.setAcc_User_Name(cursor.getString(accUserName));
							tpAccomp.setAcc_user_Type_name(cursor.getString(accUserTypeName));
							tpAccomp.setAcc_User_Code(cursor.getString(userAccCOde));
							tpAccomp.setEmployee_Name(cursor.getString(employeeName));
							tpAccompanistList.add(tpAccomp);
						} while (cursor.moveToNext());
					}
				}catch(Exception e){
					LOG_TRACER.d("parm exception getTPAccompanistCursor" + e);
				}
				LOG_TRACER.d("parm exception getTPAccompanistCursor" + tpAccompanistList.size());
				return tpAccompanistList;
			}
	private List<TPAccompanist> getTPAccompanistDetailsCursor(Cursor cursor) {
				List<TPAccompanist> tpAccompanistList = new ArrayList<>();
				try {
					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						int accRegionCode = cursor.getColumnIndex("ACC_REGION_CODE");
						int accUserName = cursor.getColumnIndex("ACC_USER_NAME");
						int userAccCOde = cursor.getColumnIndex("ACC_USER_CODE");
						do {
							TPAccompanist tpAccomp = new TPAccompanist();
							tpAccomp.setAcc_Region_Code(cursor.getString(accRegionCode));
							tpAccomp.setAcc_User_Name(cursor.getString(accUserName));
							tpAccomp.setAcc_User_Code(cursor.getString(userAccCOde));
							tpAccompanistList.add(tpAccomp);
						} while (cursor.moveToNext());
					}
				}catch(Exception e){
					LOG_TRACER.d("parm exception getTPAccompanistCursor" + e);
				}
				LOG_TRACER.d("parm exception getTPAccompanistCursor" + tpAccompanistList.size());
				return tpAccompanistList;
			}
	/**
	 * When isFirstDCR is true, a new master row is inserted with DCR_Status forced to -1 and no
	 * DCR_Code or DCR_Id, and the callback is not called. Otherwise the row with the header's
	 * DCR_Id is updated, the calendar is refreshed, and the callback receives the number of rows
	 * updated. The update path needs SetInsertOrUpdateDCRHeaderCB to have been called first.
	 */
	public void InsertDCRHeader(DCRHeader dcrHeader, boolean isFirstDCR, boolean isModifyFlag) {
		DBConnectionOpen();
		try {
			if (isFirstDCR) {
				ContentValues dcrHeaderValues = new ContentValues();
				dcrHeaderValues.put("DCR_Status", -1);
				dcrHeaderValues.put("Flag", dcrHeader.getFlag());
				dcrHeaderValues.put("Travelled_KMS", Float.valueOf(dcrHeader.getTravelled_KMS()));
				dcrHeaderValues.put("Longitude", dcrHeader.getLongitude());
				dcrHeaderValues.put("Lattitude", dcrHeader.getLattitude());
				dcrHeaderValues.put("Activity_Count", Float.valueOf(dcrHeader.getActivity_Count()));
				dcrHeaderValues.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
				dcrHeaderValues.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
				dcrHeaderValues.put("Place_Worked", dcrHeader.getPlace_Worked());
				dcrHeaderValues.put("Category_Id", dcrHeader.getCategory_Id());
				dcrHeaderValues.put("Category_Name", dcrHeader.getCategory_Name());
				dcrHeaderValues.put("CP_Id", dcrHeader.getCP_Id());
				dcrHeaderValues.put("CP_Code", dcrHeader.getCP_Code());
				dcrHeaderValues.put("Return_To_Base", dcrHeader.getReturn_To_Base());
				dcrHeaderValues.put("No_Of_Calls", dcrHeader.getNo_Of_Calls());
				dcrHeaderValues.put("Dcr_Entry_Start_Time", dcrHeader.getDcr_Entry_Start_Time());
				dcrHeaderValues.put("Dcr_Entry_End_Time", dcrHeader.getDcr_Entry_End_Time());
				// The prompt text "Select Beat/Patch", in any case, is stored as a null CP_Name.
				// This also clears it on the passed header object.
				if (!TextUtils.isEmpty(dcrHeader.getCP_Name()) && dcrHeader.getCP_Name().equalsIgnoreCase("Select Beat/Patch"))
					dcrHeader.setCP_Name(null);
				dcrHeaderValues.put("CP_Name", dcrHeader.getCP_Name());

				// Start_Time and End_Time are written only when Flag is 2. For other flags an
				// update leaves the stored times untouched.
				if (dcrHeader.getFlag() == 2) {
					dcrHeaderValues.put("Start_Time", dcrHeader.getStart_Time());
					dcrHeaderValues.put("End_Time", dcrHeader.getEnd_Time());
				}
				dcrHeaderValues.put("Approved_By", dcrHeader.getApproved_By());
				dcrHeaderValues.put("Approved_Date", dcrHeader.getApproved_Date());
				dcrHeaderValues.put("Unapprove_reason", dcrHeader.getUnapprove_Reason());
				dcrHeaderValues.put("Leave_Type_Id", dcrHeader.getLeave_Type_Id());
				dcrHeaderValues.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
				dcrHeaderValues.put("Region_code", dcrHeader.getRegion_Code());
				dcrHeaderValues.put("Reason", dcrHeader.get_Reason());
				database.insert("tran_DCR_Master", null, dcrHeaderValues);
			} else {
				ContentValues dcrHeaderValues = new ContentValues();
				int dcrId = dcrHeader.getDCR_Id();
				int cpId = dcrHeader.getCP_Id();
				dcrHeaderValues.put("DCR_Status", dcrHeader.getDCR_Status());
				dcrHeaderValues.put("Flag", dcrHeader.getFlag());
				dcrHeaderValues.put("Travelled_KMS", Float.valueOf(dcrHeader.getTravelled_KMS()));
				dcrHeaderValues.put("Longitude", dcrHeader.getLongitude());
				dcrHeaderValues.put("Lattitude", dcrHeader.getLattitude());
				dcrHeaderValues.put("Activity_Count", Float.valueOf(dcrHeader.getActivity_Count()));
				dcrHeaderValues.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
				dcrHeaderValues.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
				dcrHeaderValues.put("Place_Worked", dcrHeader.getPlace_Worked());
				dcrHeaderValues.put("Category_Id", dcrHeader.getCategory_Id());
				dcrHeaderValues.put("Category_Name", dcrHeader.getCategory_Name());
				dcrHeaderValues.put("Return_To_Base", dcrHeader.getReturn_To_Base());
				dcrHeaderValues.put("No_Of_Calls", dcrHeader.getNo_Of_Calls());
				dcrHeaderValues.put("CP_Id", dcrHeader.getCP_Id());
				if (!TextUtils.isEmpty(dcrHeader.getCP_Name()) && dcrHeader.getCP_Name().equalsIgnoreCase("Select Beat/Patch"))
					dcrHeader.setCP_Name(null);
				dcrHeaderValues.put("CP_Name", dcrHeader.getCP_Name());
				dcrHeaderValues.put("CP_Code", dcrHeader.getCP_Code());
				if (dcrHeader.getFlag() == 2) {
					dcrHeaderValues.put("Start_Time", dcrHeader.getStart_Time());
					dcrHeaderValues.put("End_Time", dcrHeader.getEnd_Time());
				}
				dcrHeaderValues.put("Approved_By", dcrHeader.getApproved_By());
				dcrHeaderValues.put("Approved_Date", dcrHeader.getApproved_Date());
				dcrHeaderValues.put("Unapprove_reason", dcrHeader.getUnapprove_Reason());
				dcrHeaderValues.put("Leave_Type_Id", dcrHeader.getLeave_Type_Id());
				dcrHeaderValues.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
				dcrHeaderValues.put("Region_code", dcrHeader.getRegion_Code());
				dcrHeaderValues.put("Reason", dcrHeader.get_Reason());
				dcrHeaderValues.put("DCR_Code", dcrHeader.getDCR_Code());
				long iResult = database.update("tran_DCR_Master", dcrHeaderValues, "DCR_Id=" + dcrId,
						null);

				

				// The activity count and status priority are read after the master row update, so
				// the calendar reflects the values just written.
				int activitycount=getActivityCount(dcrHeader.getDCR_Actual_Date());
				String date=dcrHeader.getDCR_Actual_Date();
				int status = dcrHeader.getDCR_Status();
				Log.d("DCRActivityCount", "" + activitycount);
				Log.d("DCRActivityStatus", "" + status);
				Log.d("DCRActivityDate", "" + date);
				updateDCRCalendar(date, GetDCRStatusPriority(dcrHeader.getDCR_Actual_Date()), activitycount);


				// Order matters. A changed CP deletes the travelled places, then reloads them from
				// the CP. A changed work category only deletes them. A plain modify adds CP places
				// without deleting the existing ones.
				if (dcrHeader.getIsCPModified() == 1) {
					DeleteDCRTravelledPlacesBasedOnDCRId(dcrId);
					GetCPTravelledPlacesAndInsertDCRTravelledPlaces(dcrId, cpId);
				} else if (dcrHeader.getIsWorkCategoryModified() == 1) {
					DeleteDCRTravelledPlacesBasedOnDCRId(dcrId);
				} else if (isModifyFlag) {
					GetCPTravelledPlacesAndInsertDCRTravelledPlaces(dcrId, cpId);
				}

				insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(iResult)));
			}
		}  finally {
			// The helpers above share this connection. The isOpen check skips the close if the
			// connection is already closed by the time this runs.
			if (database.isOpen())
				DBConnectionClose();
		}
	}

	/**
	 * Only the lat and long values are bound. The row must match both dcrId and flag, otherwise
	 * nothing is updated.
	 */
	public void updateEndLatAndLong(String endLat, String endLong, int dcrId, int flag) {
		String sql = "UPDATE tran_DCR_Master SET "
				+ "End_Lat = ? , End_Long = ? WHERE "
				+ "DCR_Id = " + dcrId+ " AND Flag='"+flag+"'";
		try {
			DBConnectionOpen();
			database.execSQL(sql, new Object[]{String.valueOf(endLat), String.valueOf(endLong)});
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * String.valueOf turns a null value into the text "null", so null is stored as that text
	 * rather than SQL NULL. The same holds for the start and end time updates below.
	 */
	public void updateDCRGeneralRemarks(String value, int dcrId) {
		// remarks are free text, so they are bound instead of concatenated
		String sql = "UPDATE tran_DCR_Master SET "
				+ "DCR_General_Remarks = ? WHERE DCR_Id"
				+ " = " + dcrId;
		try {
			DBConnectionOpen();
			database.execSQL(sql, new Object[]{String.valueOf(value)});
		} finally {
			DBConnectionClose();
		}
	}

	public void updateDCRStartTime(String value, int dcrId) {
		String sql = "UPDATE tran_DCR_Master SET "
				+ "Start_Time = ? WHERE DCR_Id"
				+ " = " + dcrId;
		try {
			DBConnectionOpen();
			database.execSQL(sql, new Object[]{String.valueOf(value)});
		} finally {
			DBConnectionClose();
		}
	}

	public void updateDCREndTime(String value, int dcrId) {
		String sql = "UPDATE tran_DCR_Master SET "
				+ "End_Time = ? WHERE DCR_Id"
				+ " = " + dcrId;
		try {
			DBConnectionOpen();
			database.execSQL(sql, new Object[]{String.valueOf(value)});
		} finally {
			DBConnectionClose();
		}
	}

	/**
	 * Success receives the row count from the update path of InsertDCRHeader. Failure is not
	 * raised anywhere in this class's own methods.
	 */
	public interface InsertOrUpdateDCRHeaderCB {

		void getDCRInsertOrUpDateDCRHeaderSuccessCB(int result);

		void getDCRInsertOrUpDateDCRHeaderFailureCB(String message);
	}
}

package com.belvotec.hidoctor.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentDetailsListModel;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {

	private static final String USER_ID = "User_Id";
	private static final String USER_CODE = "userCode";
	private static final String REGION_NAME = "regionName";
	private static final String REGION_CODE = "regionCode";
	private static final String ROLE_IDENTITY = "roleIdentity";
	private static final String USER_TYPE_NAME = "userTypeName";
	private static final String USER_TYPE_CODE = "userTypeCode";
	private static final String USER_NAME = "userName";
	private static final String USEREMAIL_ID = "userEmail_Id";
	private static final String USER_PASSWORD = "userPassword";
	private static final String USER_DPM_PCP = "User_DPM_PCP";
	private static final String REGION_TYPE_NAME_PCP = "Region_Type_Name_PCP";
	private static final String REGION_TYPE_PCP = "Region_Type_PCP";
	private static final String REGION_TYPE_CODE = "Region_Type_Code";
	private static final String REGION_DIVISION_NAME = "REGION_DIVISION_NAME";
	private static final String REGION_DIVISION_CODE = "REGION_DIVISION_CODE";
	private static final String  SELECTED_NAME= "selected_name";

	private static final String USER_START_DATE = "startDate";

	private static final String SPECIALITY_TYPES = "SpecialityTypes";
	private static final String SELECTED_DATE = "selectedDate";
	private static final String TIMER_IS_DIABLED = "Timer_Is_Disabled";

	public static final String VISIT_TYPE_NAME = "VISIT_TYPE_NAME";
	public static final String VISIT_TYPE_ID = "VISIT_TYPE_ID";

	private static final String REMARKS_STORAGE_KEY = "REMARKS_STORAGE_KEY";
	private static final String TASK_ALERT_COUNT = "Task_Alert_Count";
	private static final String TP_ID = "TPId";
	private static final String TP_NOTIFICATION_CHECKED = "TP_NOTIFICATION_CHECKED";
	private static final String TP_OBJ = "tp_obj";
	private static final String TP_Missed_Acc_Obj = "tp_missed_obj";
	private static final String SELECTED_DETAILED_PRODUCT_CODE = "SELECTED_DETAILED_PRODUCT_CODE";
	private static final String SELECTED_PRODUCT_NAME = "SELECTED_PRODUCT_NAME";
	private static final String SELECTED_PRODUCT_CODE = "SELECTED_PRODUCT_CODE";
	private static final String SELECTED_COMPETITOR_NAME = "SELECTED_COMPETITOR_NAME";
	private static final String SELECTED_COMPETITOR_CODE = "SELECTED_COMPETITOR_CODE";
	private static final String TRAVEL_TRACKING_ACTIVITY_FLAG = "ACTIVITY_FLAG";
	private static final String TRAVEL_TRACKER_DATE = "TRAVEL_TRACKER_DATE";
	private static final String WORK_CATEGORY = "workCategory";
	private static final String REWARD_CHECK_LAST_DATE = "REWARD_CHECK_LAST_DATE";
	private static final String SPLASH_SCREEN_LAST_DATE = "SPLASH_SCREEN_LAST_DATE";
	private static final String SKIP_ALERT = "SKIP_ALERT";
	private static final String SELECTED_QN_YEAR = "SELECTED_QN_YEAR";
	private static final String SELECTED_QN_DATE = "SELECTED_QN_DATE";
	private static final String SS_ACTUAL_PRODUCT_LIST = "SS_ACTUAL_PRODUCT_LIST";
	private static final String PREVIOUS_DEDUCTION_AMOUNT = "previous_deduction_amount";

	private static final String ZOOM_MEETING_ID = "ZOOM_MEETING_ID";
	private static final String TASK_ENABLED = "task_enabled";
	public static void saveArrayListMasterDataDownload(Context mContext,
			ArrayList<String> list, String key) {
		SharedPreferences prefs = mContext.getSharedPreferences(
				"Master_Data_Download_Info_List", Context.MODE_PRIVATE);
		Editor edit = prefs.edit();
		Gson gson = new Gson();
		edit.putString(key, gson.toJson(list));
		edit.apply();
	}

	public static ArrayList<String> getArrayListMasterDataDownload(
			Context mContext, String key) {
		SharedPreferences prefs = mContext.getSharedPreferences(
				"Master_Data_Download_Info_List", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String json = prefs.getString(key, null);
		Type type = new TypeToken<ArrayList<String>>() {
		}.getType();

		return gson.fromJson(json, type);
	}

	public static int getRole(Context context) {

		int rolecode;
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);

		rolecode = prefs.getInt(ROLE_IDENTITY, 99);
		return rolecode;
	}
	public static boolean getAutoplay(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);

		return prefs.getBoolean("Assets_Auto_Play", false);
	}
	public static void setLocalShowList(Context context, String activityList) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("loacal_show_list", activityList);
		edit.commit();

	}
	public static void setCustomerRemarks(Context context, String remarks) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("geo_fencing_remarks", remarks);
		edit.commit();

	}
	public static void setCustomerdistance(Context context, String distance) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("geo_fencing_distance", distance);
		edit.commit();

	}
	public static String getCustomerRemarks(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("geo_fencing_remarks", "");
	}
	public static String getCustomerDistance(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("geo_fencing_distance", "");
	}

	public static void setPreviousDeductionAmount(Context mContext, String preDeductionamount) {

		SharedPreferences preferences = mContext.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString(PREVIOUS_DEDUCTION_AMOUNT, preDeductionamount);
		edit.commit();
	}

	public static String getPreviousDeductionAmount(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString(PREVIOUS_DEDUCTION_AMOUNT, "");
	}

	public static void setDeductionAmount(Context mContext, String deductionamount) {

		SharedPreferences preferences = mContext.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("deduction_amount", deductionamount);
		edit.commit();
	}

	public static String getDeductionAmount(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("deduction_amount", "");
	}

	public static void setEntryOtherDeductionAmount(Context mContext, String deductionamount) {

		SharedPreferences preferences = mContext.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("other_entry_deduction", deductionamount);
		edit.commit();
	}

	public static String getEntryOtherDeductionAmount(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("other_entry_deduction", "");
	}


	public static void setCustomerLatitude(Context context, double lat){
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("geo_fencing_lat",String.valueOf(lat));
		edit.commit();
	}
	public static String getCustomerLat(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("geo_fencing_lat", "");
	}
	public static void setCustomerLongitude(Context context, double longitude){
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("geo_fencing_long",String.valueOf(longitude));
		edit.commit();
	}
	public static String getCustomerLongitude(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("geo_fencing_long", "");
	}
	public static String getLocalShowList(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("loacal_show_list", null);
	}
	public static void setAutoplay(Context context, boolean autoplay) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("Assets_Auto_Play", autoplay);
		edit.commit();

	}
	public static void setIsPlayerGuideCompleted(Context context, boolean is_player_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_player_guide_completed", is_player_guide_completed);
		edit.commit();
	}
	public static boolean getIsPlayerGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		boolean is_player_guide_completed = preferences.getBoolean("is_player_guide_completed",
				false);
		return is_player_guide_completed;
	}

	public static void setIsVideoGuideCompleted(Context context, boolean is_video_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_video_guide_completed", is_video_guide_completed);
		edit.commit();
	}
	public static boolean getIsVideoGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		boolean is_video_guide_completed = preferences.getBoolean("is_video_guide_completed",
				false);
		return is_video_guide_completed;
	}

	public static void setIsPdfGuideCompleted(Context context, boolean is_pdf_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_pdf_guide_completed", is_pdf_guide_completed);
		edit.commit();
	}
	public static boolean getIsPdfGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		boolean is_pdf_guide_completed = preferences.getBoolean("is_pdf_guide_completed",
				false);
		return is_pdf_guide_completed;
	}
	public static void setIsImageGuideCompleted(Context context, boolean is_image_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_image_guide_completed", is_image_guide_completed);
		edit.commit();
	}
	public static boolean getIsImageGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		boolean is_image_guide_completed = preferences.getBoolean("is_image_guide_completed",
				false);
		return is_image_guide_completed;
	}
	public static void setIsAudioGuideCompleted(Context context, boolean is_audio_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_audio_guide_completed", is_audio_guide_completed);
		edit.commit();
	}
	public static boolean getIsAudioGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		boolean is_audio_guide_completed = preferences.getBoolean("is_audio_guide_completed",
				false);
		return is_audio_guide_completed;
	}
	public static String getPobAmount(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("pobAmount", null);
	}
	public static String getCompanyLogoUrlPath(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("Company_logo_url", null);
	}
	public static String getLastDcrEnteredDateServer(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("LastDCREnteredDateInServer", null);
	}
	public static void setLastDcrEnteredDateServer(Context context, String dcrEnteredDateServer) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("LastDCREnteredDateInServer", dcrEnteredDateServer);
		edit.commit();
	}
	public static int getDoctorVisitId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("doctorVisitId", 0);
	}
	public static int getAccDataDownload(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("acc_download_reminder", 0);
	}
	public static int getTPAccompanist(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("acc_tp_reminder", 0);
	}
	public static int getApprovedTPDeviation(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("ApprovedTPDeviation", 0);
	}

	public static String getDoctorName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorName", null);
	}
	public static void setDoctorName(Context context,String doctorName) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("doctorName", doctorName);
		edit.commit();
	}
	public static int getDoctorId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("doctorId", 0);
	}

	public static String getDoctorMdl(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorMdl", "");
	}

	public static String getDoctorSpecialist(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorSpecialist", null);
	}
	public static void setDoctorSpecialist(Context context,String specialist) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("doctorSpecialist", specialist);
		edit.commit();
	}

	public static String getDoctorCore(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorCore", null);
	}

	public static String getDoctorStreet(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorStreet", null);
	}

	public static String getDoctorArea(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorArea", null);
	}


	public static String getChemistName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("chemistName", null);
	}

	public static int getChemistId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("chemistId", 0);
	}
	public static String getChemistStreet(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("chemistStreet", null);
	}
	public static String getChemistArea(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("chemistArea", null);
	}

	public static String getDate(Context context){
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString(SELECTED_DATE,null);
	};
	
	public static String getCompanyCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("companyCode", "-1");
	}
	public static String getMobileNumber(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("Mobile_Number", "-1");
	}
	public static int getGeneratedOtp(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getInt("Generated_Otp", 0);
	}
	public static int getCompanyId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getInt("Company_Id", 0);
	}

	public static String getUserCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_CODE, "-1");
	}

	public static String getExpenseFavouringUserCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("expense_user_code", "-1");
	}
	public static String getRegionCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(REGION_CODE, "-1");
	}
	public static String getCompanyName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("companyName", "");
	}
	public static String getEmployeeName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("employeeName", "");
	}
	
	public static String getUserName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_NAME, "");
	}
	public static String getUserPassword(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_PASSWORD, null);
	}
	public static String getUserTypeName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_TYPE_NAME, "");
	}
	public static String getUserTypeCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_TYPE_CODE, "");
	}
	public static String getRegionName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(REGION_NAME, "");
	}
	public static void setRole(Context context, int rolevalue) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt(ROLE_IDENTITY, rolevalue);
		edit.commit();

	}
	public static void setPobAmount(Context context, String pobAmount) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("pobAmount", pobAmount);
		edit.commit();
	}
	public static void clearPobAmount(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.remove("pobAmount");
		edit.commit();
	}
	public static void setDoctorVisitId(Context context,int doctorVisitId) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("doctorVisitId", doctorVisitId);
		edit.commit();
	}
	public static void setRemainderVisitId(Context context, int customerId) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("Remainder_visit_id", customerId);
		edit.commit();
	}

	public static int getRemainderVisitId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return preferences.getInt("Remainder_visit_id", 0);

	}

	public static void setAccDataDownload(Context context, int accdatadownload) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("acc_download_reminder", accdatadownload);
		edit.commit();
	}
	public static void setTPAccompanist(Context context, int accdatadownload) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("acc_tp_reminder", accdatadownload);
		edit.commit();
	}
	public static void setApprovedTpDeviation(Context context, int approvedtpdeviation) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("ApprovedTPDeviation", approvedtpdeviation);
		edit.commit();
	}



	
	public static void clearDoctorVisitId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.remove("doctorVisitId");
		edit.commit();
		
	}
	public static void setDoctorVisitDetails(Context context, 
			String doctorName, int doctorId, String doctorMdl,
			String doctorSpecialist, String doctorCore,String doctorStreet,String doctorArea)
	{
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("doctorName", doctorName);
		edit.putInt("doctorId", doctorId);
		edit.putString("doctorMdl", doctorMdl);
		edit.putString("doctorSpecialist", doctorSpecialist);
		edit.putString("doctorCore",doctorCore);
		edit.putString("doctorStreet", doctorStreet);
		edit.putString("doctorArea", doctorArea);
		edit.commit();
		
	}
	public static void setSelectedDoctorObj(Context context, Customer customer) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		edit.putString("doctorObj", gson.toJson(customer));
		edit.commit();

	}

	public static String getSelectedDoctorObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorObj", null);
	}

	public static void setSelectedTPDoctorObj(Context context, TPDoctors tpDoctors) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		edit.putString("doctorObj", gson.toJson(tpDoctors));
		edit.commit();

	}

	public static String getSelectedTPDoctorObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorObj", null);
	}

	public static void setSelectedCPDoctorObj(Context context, CPDoctors cpDoctors) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		edit.putString("doctorObj", gson.toJson(cpDoctors));
		edit.commit();

	}

	public static String getSelectedCPDoctorObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorObj", null);
	}

	public static void setSelectedSFCDoctorObj(Context context, SFCDoctors sfcDoctors) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		edit.putString("doctorObj", gson.toJson(sfcDoctors));
		edit.commit();

	}

	public static String getSelectedSFCDoctorObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorObj", null);
	}


	public static void setInwardData(Context context, List<InwardAcknowledgmentDetailsListModel> inwardDetails) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
				Editor edit = preferences.edit();
				Gson gson = new Gson();
				if(inwardDetails != null && inwardDetails.size() > 0){
					edit.putString("inward_obj", gson.toJson(inwardDetails));
				}else{
					edit.putString("inward_obj", null);
				}
				edit.commit();
	}
	public static String getInwardObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("inward_obj", null);
	}

	public static void setTPAccMissedObj(Context context, List<TPAccompanist> tpAccompanists) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		if(tpAccompanists != null && tpAccompanists.size() > 0){
			edit.putString("tp_Acc_missed_obj", gson.toJson(tpAccompanists));
		}else{
			edit.putString("tp_Acc_missed_obj", null);
		}
		edit.commit();
	}
	public static String getTPAccMissedObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("tp_Acc_missed_obj", null);
	}

}

package com.belvotec.hidoctor.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Static helpers that read and write the app's saved values in shared preferences, such as
// user details, DCR and TP state, flexi places, upload flags and digital asset lists.
public class PreferenceUtils {

    public static void setSelectedChemistObj(Context context,Customer chemist){
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String chemistJson = gson.toJson(chemist);
        editor.putString("chemistObj", chemistJson);
        editor.commit();
        editor.commit();
    }

	public static String getSelectedHospitalObj(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"hospitalobj", null));
	}

	public static void setSelectedHospitalObj(Context context,HospitalModel hospitalModel){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		Gson gson = new Gson();
		String hospitalJson = gson.toJson(hospitalModel);
		editor.putString("hospitalobj", hospitalJson);
		editor.commit();
		editor.commit();
	}

    public static String getSelectedChemistObj(Context context){
        SharedPreferences sharedPreferences= context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return(sharedPreferences.getString(
                "chemistObj", null));
    }

	/**
	 * Saves the DCR's chemist visit id.
	 */
	public static void setDCRChemistVisitId(Context context, int chemistVisitId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("DCRChemistVisitId", chemistVisitId);
		editor.commit();
	}
	
	public static int getDCRChemistVisitId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"DCRChemistVisitId", -1));
	}
	
	public static void setDate(Context context, String date) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("selectedDate", date);
		editor.commit();
	}
	public static void setCompanyCode(Context context, String companyCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("companyCode", companyCode);
		editor.commit();
	}

    public static void setMobileNumber(Context context, String mobileNumber) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("Mobile_Number", mobileNumber);
		editor.commit();
	}

	public static void setGeneratedOtp(Context context, int generatedOtp) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("Generated_Otp", generatedOtp);
		editor.commit();
	}

	public static void setCompanyId(Context context, int companyId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("Company_Id", companyId);
		editor.commit();
	}

	
	public static void setUserName(Context context, String userName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public static void setUserPassword(Context context, String password) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userPassword", password);
		editor.commit();
	}


	public static void setUserCode(Context context, String userCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userCode", userCode);
		editor.commit();
	}

	public static void setExpenseFavouringUserCode(Context context, String userCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("expense_user_code", userCode);
		editor.commit();
	}


	public static void setRegionCode(Context context, String regionCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("regionCode", regionCode);
		editor.commit();
	}
	
	public static void setCompanyName(Context context, String companyName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("companyName", companyName);
		editor.commit();
	}
	
	public static void setEmployeeName(Context context, String employeeName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("employeeName", employeeName);
		editor.commit();
	}
	
	public static void setUserTypeName(Context context, String userTypeName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userTypeName", userTypeName);
		editor.commit();
	}
	
	public static void setUserTypeCode(Context context, String userTypeCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userTypeCode", userTypeCode);
		editor.commit();
	}
	
	public static void setRegionName(Context context, String regionName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("regionName", regionName);
		editor.commit();
	}

	/** Clears all values saved in the app's shared preferences **/
	public static void clearPreferences(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.clear().commit();

	}

	public static void setFlexiFromPlace(Context context, String fromPlace) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("flexiFromPlace", fromPlace);
		editor.commit();
	}
	
	public static void setFlexiToPlace(Context context, String toPlace) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("flexiToPlace", toPlace);
		editor.commit();
	}

	public static void setFlexiDoctor(Context context, String flexiDoctor) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("flexiDoctor", flexiDoctor);
		editor.commit();
	}
	
	public static void setFlexiChemist(Context context, String flexiChemist) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("flexiChemist", flexiChemist);
		editor.commit();
	}
	
	public static String getFlexiFromPlace(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"flexiFromPlace", "From Place"));
	}
	
	public static String getFlexiToPlace(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"flexiToPlace", "To Place"));
	}
	
	public static String getFlexiDoctor(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"flexiDoctor", "To Place"));
	}
	
	public static String getFlexiChemist(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"flexiChemist", "To Place"));
	}

	public static void clearFlexiPlaces(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.remove("flexiFromPlace");
		editor.remove("flexiToPlace");
		editor.commit();
	}
	
	public static void setIsLoggedIn(Context context,boolean isLoggedIn){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isLoggedIn", isLoggedIn);
		editor.commit();
	}
	
	public static boolean isLoggedIn(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getBoolean(
				"isLoggedIn", false));
	}
	
	public static void setDCRId(Context context,int dcrId){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("DCRId", dcrId);
		editor.commit();
	}
	
	public static int getDCRId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"DCRId", -1));
	}

	public static void setTpId(Context context,int tpId){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("TPId", tpId);
		editor.commit();
	}

	public static int getTPId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"TPId", -1));
	}
	
	public static void setDCRDate(Context context, String dcrDate){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("DCRDate", dcrDate);
		editor.commit();
	}
	
	public static String getDCRDate(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"DCRDate", ""));
	}

	public static void setDCRFlag(Context context, int flag){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("flag", flag);
		editor.commit();
	}
	
	public static int getDCRFlag(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"flag", -1));
	}
	
		
	public static void setSelectedSamplesList(Context context, List<SampleProducts> samplesList){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
        if (samplesList != null && samplesList.size() > 0) {
            String samplesListJson = gson.toJson(samplesList);
            editor.putString("samplesListObj", samplesListJson);
        }else {
            editor.putString("samplesListObj",null);
        }
		editor.commit();
	}
	
	public static String getSelectedSamplesList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString(
				"samplesListObj", null));
	}

	public static void setTPSelectedDoctorObjectForSample(Context context,TPDoctors doctorObj){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (doctorObj != null) {
			String doctor = gson.toJson(doctorObj);
			editor.putString("TP_DOCTOR_OBJECT", doctor);
		}else {
			editor.putString("TP_DOCTOR_OBJECT",null);
		}
		editor.commit();
	}

	public static String getTPSelectedDoctorObjectForSample(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString(
				"TP_DOCTOR_OBJECT", null));
	}


	public static void setIsPayrollIntegerated(Context context, int isPayrollIntegrated){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("PayRoll_Integrated", isPayrollIntegrated);
		editor.commit();
	}
	
	public static int getIsPayrollIntegerated(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"PayRoll_Integrated", 0));
	}
	
	
	public static String getCompanyLogoFilePath(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"Company_logo_file_path", null));
	}
	
	public static void setCompanyLogoFilePath(Context context,String companyLogoFilePath){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("Company_logo_file_path", companyLogoFilePath);
		editor.commit();
	}

	public static String getUserStartDate(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"startDate", null));
	}

	public static void setUserStartDate(Context context,String userStartDate){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("startDate", userStartDate);
		editor.commit();
	}

	public static String getTpObj(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"tp_obj", null));
	}

	public static void setTpObj(Context context,String tpObj){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("tp_obj", tpObj);
		editor.commit();
	}


	public static void setModerOfEntry(Context context, int modeOfEntry){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("MODE_OF_ENTRY", modeOfEntry);
		editor.commit();
	}

	public static int getModeOfEntry(Context context)
	{
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt(
				"MODE_OF_ENTRY", 99));
	}

	public static void setIsAppUpgraded(Context context, boolean isAppUpgraded)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("IS_APP_UPGRADED", isAppUpgraded);
		editor.commit();
	}

	public static boolean getIsAppUpgraded(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getBoolean(
				"IS_APP_UPGRADED", false));
	}

	public static void setCompanyUrl(Context context,String url){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("companyURL", url);
		editor.commit();
	}

	public static String getCompanyUrl(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("companyURL",null));
	}



	public static void setIsAppUpgradedV2977(Context context, boolean isAppUpgraded)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("IS_APP_UPGRADED_V_2_9_77", isAppUpgraded);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV2977(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getBoolean(
				"IS_APP_UPGRADED_V_2_9_77", false));
	}


	public static String getDoctorCode(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"DOCTOR_CODE", null));
	}

	public static void setDoctorCode(Context context,String doctorCode){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("DOCTOR_CODE", doctorCode);
		editor.commit();
	}

	public static String getDoctorRegionCode(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"DOCTOR_REGION_CODE", null));
	}

	public static void setDoctorRegionCode(Context context,String doctorRegionCode){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("DOCTOR_REGION_CODE", doctorRegionCode);
		editor.commit();
	}

	/** This method is returning the saved customer_detailed_id **/
	public static int getCustomerDetailedId(Context context) {
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt(
				"Customer_Detailed_Id", 0));
	}

	/** This method is setting the customer_detailed_id to the preference **/
	public static void setCustomerDetailedId(Context context, int customerDetailedId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("Customer_Detailed_Id", customerDetailedId);
		editor.commit();
	}

	/** This method is returning the Max of Customer_Detailed_Id **/
	public static int getMaxCustomerDetailedId(Context context) {
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt(
				"Max_Customer_Detailed_Id", 0));
	}

	/** This method is setting the Max of Customer_Detailed_Id to the preference**/
	public static void setMaxCustomerDetailedId(Context context, int maxCustomerDetailedId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("Max_Customer_Detailed_Id", maxCustomerDetailedId);
		editor.commit();
	}

	public static void setAssetviewcount(Context context,int assetviewcount){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("ASSETVIEWCOUNT", assetviewcount);
		editor.commit();
	}

	public static int getAssetviewcount(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt(
				"ASSETVIEWCOUNT", 0));
	}


	public static int getUserId(Context context) {
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt("User_Id", 0));
	}

	public static void setUserId(Context context, int user_Id) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("User_Id", user_Id);
		editor.commit();
	}

	//Analytics
	public static boolean getAnalyticsUploadProcessing(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"ANALYTICS_UPLOADING_IN_PROGRESS", Context.MODE_PRIVATE);
		return(sharedPreferences.getBoolean("ANALYTICS_UPLOADING_IN_PROGRESS",false));

	}

	public static void setAnalyticsUploadProcessing(Context context,boolean isAnalyticsUploading){
		SharedPreferences.Editor editor=context.getSharedPreferences("ANALYTICS_UPLOADING_IN_PROGRESS",Context.MODE_PRIVATE).edit();
		editor.putBoolean("ANALYTICS_UPLOADING_IN_PROGRESS",isAnalyticsUploading);
		editor.commit();
	}

	public static void setSelectedDigitalAssetTempList(Context context, List<DigitalAssets> digitalAssetsList) {
		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (digitalAssetsList != null && digitalAssetsList.size() > 0) {
			String json=gson.toJson(digitalAssetsList);
			editor.putString("SELECTED_DIGITAL_ASSET",json);
		}
		else
		{
			editor.putString("SELECTED_DIGITAL_ASSET",null);
		}
		editor.commit();
	}

	public static void setSelectedDigitalAssetstoryTempList(Context context, List<DigitalAssets> digitalAssetsList) {
		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (digitalAssetsList != null && digitalAssetsList.size() > 0) {
			String json=gson.toJson(digitalAssetsList);
			editor.putString("SELECTED_STORY_DIGITAL_ASSET",json);
		}
		else
		{
			editor.putString("SELECTED_STORY_DIGITAL_ASSET",null);
		}
		editor.commit();
	}

	public static String getSelectedDigitalAssetTempList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("SELECTED_DIGITAL_ASSET", null));
	}

	public static String getSelectedDigitalAssetStoryTempList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("SELECTED_STORY_DIGITAL_ASSET", null));
	}

	/** TP Items **/

	public static void setTpFequencyDetailTempList(Context context, List<TPHeader> tpHeaderList) {
		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (tpHeaderList != null && tpHeaderList.size() > 0) {
			String json=gson.toJson(tpHeaderList);
			editor.putString("TP_FREQUENCY_DETAILS",json);
		}
		else
		{
			editor.putString("TP_FREQUENCY_DETAILS",null);
		}
		editor.commit();
	}

	public static String getTpFequencyDetailTempList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("TP_FREQUENCY_DETAILS", null));
	}

	public static boolean getIsFromCRM(Context context){
	SharedPreferences sharedPreferences=context.getSharedPreferences(
		"HIDOCTOR", Context.MODE_PRIVATE);
	return(sharedPreferences.getBoolean(
		"IS_FROM_CRM", false));
}

public static void setIsFromCRM(Context context, boolean isFromCRM)
{
	SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
			Context.MODE_PRIVATE).edit();
	editor.putBoolean("IS_FROM_CRM", isFromCRM);
	editor.commit();
}

	public static void setIsGestureEnabled(Context context, boolean isGestureEnabled)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("is_gesture_enabled", isGestureEnabled);
		editor.commit();
	}

	public static boolean getIsGestureEnabled(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getBoolean(
				"is_gesture_enabled", false));
	}



	/*
	    These methods handle the selection state of the show list
	 */
	  /* DA ITEMS */
	public static void setSelectedShowTempList(Context context,List<DigitalAssets> digitalAssetsList, boolean b,DigitalAssets currentAsset,int status) {
		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		// Only a saved value longer than 15 characters is treated as an existing list
		if(getSelectedShowTempList(context)!=null && getSelectedShowTempList(context).length()>15)
		{
			ArrayList<DigitalAssets> daObj = DeserializeDigitalAsset(getSelectedShowTempList(context));
			List<DigitalAssets> digitalAssetsList1 = new ArrayList<DigitalAssets>();
			if(digitalAssetsList==null  && b==true && currentAsset!=null){
                    // status 1 deselects a plain asset, status 2 deselects a story
                    for (int i = 0; i < daObj.size(); i++){
                        if (status == 1) {
                            if (daObj.get(i).getStory() == null && daObj.get(i).getDA_Code() == (currentAsset.getDA_Code())) {
                                daObj.get(i).setSelected(false);
                            }
                        } else if (status == 2) {
                            if (daObj.get(i).getStory() != null) {
                                if (daObj.get(i).getStory().getStory_Id() == currentAsset.getStory().getStory_Id()) {
                                    daObj.get(i).getStory().setSelected(false);
                                }
                            }
                        }

                    }
                    for (DigitalAssets digitalAssets : daObj){
                            if(digitalAssets.getStory()!=null && digitalAssets.getStory().isSelected()) {
                                digitalAssetsList1.add(digitalAssets);
                            }
                            else if (digitalAssets.isSelected()) {
                                digitalAssetsList1.add(digitalAssets);
                            }
                        }
                    editor.putString("SHOW_SELECTED_LIST_ITEMS", gson.toJson(digitalAssetsList1));

			}
			else if (digitalAssetsList != null && digitalAssetsList.size() > 0) {
					if(daObj!=null && daObj.size()>0)
						daObj.addAll(digitalAssetsList);
					editor.putString("SHOW_SELECTED_LIST_ITEMS", gson.toJson(daObj));
				}
			else
				{
					editor.putString("SHOW_SELECTED_LIST_ITEMS", null);
				}
		}
		else if (digitalAssetsList!=null && digitalAssetsList.size() > 0) {
			editor.putString("SHOW_SELECTED_LIST_ITEMS", gson.toJson(digitalAssetsList));
		}
		else
		{
			editor.putString("SHOW_SELECTED_LIST_ITEMS", null);
		}
		editor.commit();
	}

	public static void updateSelectedShowTempList(Context context,List<DigitalAssets> digitalAssetsList){

		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (digitalAssetsList != null && digitalAssetsList.size() > 0) {
			editor.putString("SHOW_SELECTED_LIST_ITEMS", gson.toJson(digitalAssetsList));
		}
		else
		{
			editor.putString("SHOW_SELECTED_LIST_ITEMS", null);
		}
		editor.commit();
	}

	public static String getSelectedShowTempList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("SHOW_SELECTED_LIST_ITEMS", null));
	}


	public static ArrayList<DigitalAssets> DeserializeDigitalAsset(String szDigitalAssetList) {
		Gson gson = new Gson();
		ArrayList<DigitalAssets> digitalAssetList=new ArrayList<DigitalAssets>();
		DigitalAssets[] DigitalAssetObject = gson.fromJson(szDigitalAssetList,DigitalAssets[].class);
		List<DigitalAssets> digitalAssetArrayList=Arrays.asList(DigitalAssetObject);
		digitalAssetList=new ArrayList<DigitalAssets>(digitalAssetArrayList);
		return digitalAssetList;
	}


}

package com.belvotec.hidoctor.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.models.WorkCategory;
import java.util.List;

/**
 * Static accessors over Android SharedPreferences. Most keys live in the private file "HIDOCTOR",
 * but a few use files of their own. Each key must be read with the same type it was written with,
 * because a getInt on a key stored as a String throws ClassCastException. commit() writes to disk
 * on the calling thread and its boolean result is ignored here.
 */
public class PreferenceUtils {

	/**
	 * Per-version upgrade flags. Each reads false until its own setter stores true, so a fresh
	 * install and a device that never ran this step look the same. Setting one version's key never
	 * touches another.
	 */
	public static boolean getIsAppUpgradedV391(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		boolean IS_APP_UPGRADED_V_391 = app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_391", false);

		return IS_APP_UPGRADED_V_391;

	}

	/**
	 * Writes synchronously through commit(), so the flag is on disk before this returns.
	 */
	public static void setIsAppUpgradedV391(Context mContext,
			boolean IS_APP_UPGRADED_V_391) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_391", IS_APP_UPGRADED_V_391);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV392(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		boolean IS_APP_UPGRADED_V_392 = app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_392", false);

		return IS_APP_UPGRADED_V_392;

	}

	public static void setIsAppUpgradedV392(Context mContext,
			boolean IS_APP_UPGRADED_V_392) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_392", IS_APP_UPGRADED_V_392);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV393(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		boolean IS_APP_UPGRADED_V_393 = app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_393", false);

		return IS_APP_UPGRADED_V_393;

	}

	public static void setIsAppUpgradedV393(Context mContext,
			boolean IS_APP_UPGRADED_V_393) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_393", IS_APP_UPGRADED_V_393);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV394(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		boolean IS_APP_UPGRADED_V_394 = app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_394", false);

		return IS_APP_UPGRADED_V_394;

	}

	public static void setIsAppUpgradedV394(Context mContext,
			boolean IS_APP_UPGRADED_V_394) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_394", IS_APP_UPGRADED_V_394);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV395(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		boolean IS_APP_UPGRADED_V_395 = app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_395", false);

		return IS_APP_UPGRADED_V_395;

	}

	public static void setIsAppUpgradedV395(Context mContext,
			boolean IS_APP_UPGRADED_V_395) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_395", IS_APP_UPGRADED_V_395);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV396(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		boolean IS_APP_UPGRADED_V_396 = app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_396", false);

		return IS_APP_UPGRADED_V_396;

	}

	public static void setIsAppUpgradedV396(Context mContext,
			boolean IS_APP_UPGRADED_V_396) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_396", IS_APP_UPGRADED_V_396);
		editor.commit();
	}



    /**
     * The flags from this version through V408 follow the same pattern: a separate key per
     * version, false by default, all in "HIDOCTOR".
     */
    public static boolean getIsAppUpgradedV397(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_397 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_397", false);

        return IS_APP_UPGRADED_V_397;

    }

    public static void setIsAppUpgradedV397(Context mContext,
                                            boolean IS_APP_UPGRADED_V_397) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_397", IS_APP_UPGRADED_V_397);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV398(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_398 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_398", false);

        return IS_APP_UPGRADED_V_398;

    }

    public static void setIsAppUpgradedV398(Context mContext,
                                            boolean IS_APP_UPGRADED_V_398) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_398", IS_APP_UPGRADED_V_398);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV399(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_399 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_399", false);

        return IS_APP_UPGRADED_V_399;

    }

    public static void setIsAppUpgradedV399(Context mContext,
                                            boolean IS_APP_UPGRADED_V_399) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_399", IS_APP_UPGRADED_V_399);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV400(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_400 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_400", false);

        return IS_APP_UPGRADED_V_400;

    }

    public static void setIsAppUpgradedV400(Context mContext,
                                            boolean IS_APP_UPGRADED_V_400) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_400", IS_APP_UPGRADED_V_400);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV401(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_401 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_401", false);

        return IS_APP_UPGRADED_V_401;

    }

    public static void setIsAppUpgradedV401(Context mContext,
                                            boolean IS_APP_UPGRADED_V_401) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_401", IS_APP_UPGRADED_V_401);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV402(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_402 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_402", false);

        return IS_APP_UPGRADED_V_402;

    }

    public static void setIsAppUpgradedV402(Context mContext,
                                            boolean IS_APP_UPGRADED_V_402) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_402", IS_APP_UPGRADED_V_402);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV403(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_403 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_403", false);

        return IS_APP_UPGRADED_V_403;

    }

    public static void setIsAppUpgradedV403(Context mContext,
                                            boolean IS_APP_UPGRADED_V_403) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_403", IS_APP_UPGRADED_V_403);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV404(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_404 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_404", false);

        return IS_APP_UPGRADED_V_404;

    }

    public static void setIsAppUpgradedV404(Context mContext,
                                            boolean IS_APP_UPGRADED_V_404) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_404", IS_APP_UPGRADED_V_404);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV405(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_405 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_405", false);

        return IS_APP_UPGRADED_V_405;

    }

    public static void setIsAppUpgradedV405(Context mContext,
                                            boolean IS_APP_UPGRADED_V_405) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_405", IS_APP_UPGRADED_V_405);
        editor.commit();
    }
    public static boolean getIsAppUpgradedV406(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_406 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_406", false);

        return IS_APP_UPGRADED_V_406;

    }

    public static void setIsAppUpgradedV406(Context mContext,
                                            boolean IS_APP_UPGRADED_V_406) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_406", IS_APP_UPGRADED_V_406);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV407(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_407 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_407", false);

        return IS_APP_UPGRADED_V_407;

    }

    public static void setIsAppUpgradedV407(Context mContext,
                                            boolean IS_APP_UPGRADED_V_407) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_407", IS_APP_UPGRADED_V_407);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV408(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        boolean IS_APP_UPGRADED_V_408 = app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_408", false);

        return IS_APP_UPGRADED_V_408;

    }

    public static void setIsAppUpgradedV408(Context mContext,
                                            boolean IS_APP_UPGRADED_V_408) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_408", IS_APP_UPGRADED_V_408);
        editor.commit();
    }

    public static String getMeetingIdUrl(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        // Null when no meeting URL has been stored.
        String meet_url = preferences.getString("MEETING_ID_URL", null);
        return meet_url;

    }

    public static void setMeetingIdUrl(Context mContext, String meet_url) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("MEETING_ID_URL", meet_url);
        editor.commit();
    }

    public static boolean getIsUpdated(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // False until setIsUpdated writes a value.
        boolean is_updated = preferences.getBoolean("Is_Updated", false);
        return is_updated;
    }

    public static void setIsUpdated(Context mContext, boolean is_updated) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Is_Updated", is_updated);
        editor.commit();
    }

    public static boolean getDigitalAssetPreviewAlert(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        // Returns false when the preview alert preference was never set.
        boolean showDigitalAssetAlert = app_preferences.getBoolean(
                "digitalAssetPreviewAlert", false);

        return showDigitalAssetAlert;

    }

    public static void setDigitalAssetPreviewAlert(Context mContext,
                                                   boolean showDigitalAssetAlert) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("digitalAssetPreviewAlert", showDigitalAssetAlert);
        editor.commit();
    }

    public static String getMapProviderName(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("Map_Provider_Name", mContext.MODE_PRIVATE);

        // Defaults to the empty string, not null, so callers test for emptiness.
        String map_name = preferences.getString("Map_Provider_Name", "");
        return map_name;
    }

    public static void setMapProviderName(Context mContext, String map_name) {
        // Must open the same "Map_Provider_Name" file as the getter, or the value is written where
        // it is never read.
        SharedPreferences preferences = mContext
                .getSharedPreferences("Map_Provider_Name",
                        mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("Map_Provider_Name", map_name);
        editor.commit();
    }
    public static String getGroupDoctor(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("group_dr", mContext.MODE_PRIVATE);

        // Empty string when nothing has been stored.
        String ss = preferences.getString("group_doctor", "");
        return ss;
    }

    public static void setGroupDoctor(Context mContext, String kk) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("group_dr",
                        mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("group_doctor", kk);
        editor.commit();
    }
    public static String getGroupDoctorMob(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("group_dr_mob", mContext.MODE_PRIVATE);

        // Empty string when nothing has been stored.
        String ss = preferences.getString("group_doctor_mob", "");
        return ss;
    }

    public static void setGroupDoctorMob(Context mContext, String kk) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("group_dr_mob",
                        mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("group_doctor_mob", kk);
        editor.commit();
    }

    public static String getMapKey(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("Map_Key", mContext.MODE_PRIVATE);
        String map_key = preferences.getString("Map_Key", null);
        return map_key;
    }

    public static void setMapKey(Context mContext, String map_key) {
        // Same file and key as getMapKey. Both must change together.
        SharedPreferences preferences = mContext
                .getSharedPreferences("Map_Key", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Map_Key", map_key);
        editor.commit();
    }

    public static void setMailRecipentList(Context mContext, List<MailMessaging> list) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        if (list != null) {
            // Gson turns an empty list into "[]", which is stored as is and is not the same as a
            // cleared key.
            editor.putString("MAIL_RECIPENT_LIST", gson.toJson(list));
        } else {
            // Android treats a null value passed to putString as a removal of the key. A null list
            // therefore clears the entry, and getMailRecipentList then returns its null default
            // instead of JSON text.
            editor.putString("MAIL_RECIPENT_LIST", null);
        }
        editor.commit();
    }

    public static String getMailRecipentList(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Returns the raw JSON written by setMailRecipentList, or null when the key is absent or
        // was cleared. The caller deserializes it.
        String mailRecipentList = preferences.getString("MAIL_RECIPENT_LIST", null);
        return mailRecipentList;
    }

    public static int getLoginSessionId(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Returns 0 when no session id is stored, which cannot be told apart from a stored 0.
        int login_session_id = preferences.getInt("LOGIN_SESSION_ID", 0);
        return login_session_id;
    }

    public static void setLoginSessionId(Context mContext, int login_session_id) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LOGIN_SESSION_ID", login_session_id);
        editor.commit();
    }

    public static String getGUID_ID(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Empty string when no device GUID has been saved yet.
        String device_guid = preferences.getString("device_guid", "");
        return device_guid;
    }

    public static void setGUID_ID(Context mContext, String device_guid) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("device_guid", device_guid);
        editor.commit();
    }

    public static void setDCRChemistDayChemistVisitId(Context mContext, int visitId) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putInt("DCRChemistDayChemistVisitId", visitId);
        editor.commit();
    }

    public static int getDCRChemistDayChemistVisitId(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        // Returns -1 when nothing is stored, so callers can tell "no visit yet" apart from a real
        // id.
        int detailedVisitId = app_preferences.getInt("DCRChemistDayChemistVisitId", -1);

        return detailedVisitId;

    }

    public static void setDCRHospitalDayVisitId(Context mContext, int visitId) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        // Writes under "DCRHospitalDayChemistVisitId", and getDCRHospitalDayVisitId reads that
        // same key. It differs from "DCRChemistDayChemistVisitId", so the hospital and chemist
        // visit ids never overwrite each other.
        editor.putInt("DCRHospitalDayChemistVisitId", visitId);
        editor.commit();
    }

    public static int getDCRHospitalDayVisitId(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        // Returns -1 when no hospital visit id has been stored.
        int visitId = app_preferences.getInt("DCRHospitalDayChemistVisitId", -1);

        return visitId;

    }

    public static void setSelectedChemistRCPADoctorObj(Context mContext, DCRDoctorVisit mDCRDoctorVisit) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        Gson gson = new Gson();
        // A null visit is stored as the text "null". getSelectedChemistRCPADoctorObj then returns
        // that text, not Java null.
        editor.putString("ChemistRCPADoctorObj", gson.toJson(mDCRDoctorVisit));
        editor.commit();
        editor.commit();
    }

    public static String getSelectedChemistRCPADoctorObj(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Raw JSON of the last selected DCRDoctorVisit, or null when nothing was ever stored.
        String detailList = preferences.getString("ChemistRCPADoctorObj", null);
        return detailList;
    }

    public static void setSpecialityTypes(Context mContext, List<Speciality> SpecialityList) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        Gson gson = new Gson();
        // Gson serializes a null list to the four-character text "null". getSpecialityTypes can
        // then return that text rather than Java null, so readers must handle both.
        editor.putString("SpecialityTypes", gson.toJson(SpecialityList));
        editor.commit();
    }

    public static String getSpecialityTypes(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Returns the raw JSON array or null. It can also hold the text "null" when a null list
        // was saved.
        String specialityTypes = preferences.getString("SpecialityTypes", null);
        return specialityTypes;
    }

    public static void setCategoryTypes(Context mContext, List<WorkCategory> categoryList) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        Gson gson = new Gson();
        // As with the speciality list, a null categoryList is stored as the text "null", not as a
        // missing key.
        editor.putString("CategoryTypes", gson.toJson(categoryList));
        editor.commit();
    }

    public static String getCategoryTypes(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Returns the raw JSON array of WorkCategory or null. It can also be the text "null".
        String categoryTypes = preferences.getString("CategoryTypes", null);
        return categoryTypes;
    }

    public static void setChangePasswordReminder(Context mContext, String reminder) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        // The key ends with a space, and getChangePasswordReminder reads the same spaced string.
        // Values already stored on devices sit under this exact key, so changing it on one side
        // only makes the reminder read back as the empty default.
        editor.putString("Change_Password_Reminder ", reminder);
        editor.commit();
    }

    public static String getChangePasswordReminder(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Must match the setter's key exactly, trailing space included.
        String str = app_preferences.getString("Change_Password_Reminder ", "");
        return str;
    }
    public static void setSelectedName(Context mContext, String reminder) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("selected_name", reminder);
        editor.commit();
    }
    public static String getSelectedName(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Empty string when no name has been selected.
        String str = app_preferences.getString("selected_name", "");
        return str;
    }

    public static void setAccountLockedStatus(Context mContext, int isAccountLockedStatus) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        // The trailing space belongs to the key and is matched in getAccountLockedStatus. Edit
        // both together, or the stored lock status reads back as the default 0.
        editor.putInt("IS_ACCOUNT_LOCKED_STATUS ", isAccountLockedStatus);
        editor.commit();
    }

    public static int getAccountLockedStatus(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Returns 0 both when the status was never written and when 0 was stored.
        int str = app_preferences.getInt("IS_ACCOUNT_LOCKED_STATUS ", 0);
        return str;
    }

    public static void setPasswordExpiredAlertSkipCount(Context mContext, int expiredAlertSkipCount) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putInt("Password_expired_alert_skip_count", expiredAlertSkipCount);
        editor.commit();
    }
    public static int getPasswordExpiredAlertSkipCount(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Starts at 0 when the count was never written. The setter overwrites the stored value and
        // does not add to it.
        int str = app_preferences.getInt("Password_expired_alert_skip_count", 0);
        return str;
    }

    public static void setRegionTypeCode(Context mContext, String RegionTypeCode) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("Region_Type_Code", RegionTypeCode);
        editor.commit();
    }
    public static String getRegionTypeCode(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Null when no region type code has been stored.
        String str = app_preferences.getString("Region_Type_Code", null);
        return str;
    }
    public static boolean getCodeOfContactValue(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Stored under "code_of_conduct_enabled" and false by default. The method name does not
        // match the key text.
        boolean str = app_preferences.getBoolean("code_of_conduct_enabled", false);
        return str;
    }
    public static void setCodeOfContactValue(Context mContext, boolean conductBoolValue) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("code_of_conduct_enabled", conductBoolValue);
        editor.commit();
    }
    public static void setCurrentDate(Context mContext, String currentDate) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("current_date", currentDate);
        editor.commit();
    }

    public static String getCurrentDate(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Returns whatever string was last stored under "current_date", or null when none was.
        String str = app_preferences.getString("current_date", null);
        return str;
    }
    public static boolean getIsForUpdateAvailable(Context mContext) {
        SharedPreferences app_preferences = mContext.
                getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // False until setIsForUpdateAvailable stores true.
        boolean str = app_preferences.getBoolean("force_update_available", false);
        return str;
    }
    public static void setIsForUpdateAvailable(Context mContext, boolean curr_status) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("force_update_available", curr_status);
        editor.commit();
    }
    public static String getIsForUpdateVersion(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Defaults to the text "0", not null, so a caller comparing versions sees "0" when no
        // forced-update version was ever saved.
        String str = app_preferences.getString("force_update_version", "0");
        return str;
    }

    public static void setIsForUpdateVersion(Context mContext, String curr_status) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("force_update_version", curr_status);
        editor.commit();

    }

    public static boolean getTaskSelectedValue(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // False until setTaskSelectedValue stores true.
        boolean str = app_preferences.getBoolean("task_enabled", false);
        return str;
    }

    public static void setTaskSelectedValue(Context mContext, boolean curr_status) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("task_enabled", curr_status);
        editor.commit();

    }

    public static String getSelectedDetailedProductCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Null when no detailed product code has been selected.
        String produt_code = preferences.getString("SELECTED_DETAILED_PRODUCT_CODE", null);
        return produt_code;
    }

    public static void setSelectedDetailedProductCode(Context mContext, String product_code) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SELECTED_DETAILED_PRODUCT_CODE", product_code);
        editor.commit();
    }

    public static int getSelectedCompetitorCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // 0 when unset. The competitor code is stored as an int, while product codes in this class
        // are Strings, so the two cannot share a getter type.
        int comp_code = preferences.getInt("SELECTED_COMPETITOR_CODE", 0);
        return comp_code;
    }

    public static void setSelectedCompetitorCode(Context mContext, int comp_code) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("SELECTED_COMPETITOR_CODE", comp_code);
        editor.commit();
    }


    public static String getSelectedCompetitorName(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Null when no competitor name has been stored.
        String str = preferences.getString("SELECTED_COMPETITOR_NAME", null);
        return str;
    }

    public static void setSelectedCompetitorName(Context mContext, String comp_name) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SELECTED_COMPETITOR_NAME", comp_name);
        editor.commit();
    }

    public static String getSelectedProductName(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Null when no product name has been stored.
        String str = preferences.getString("SELECTED_PRODUCT_NAME", null);
        return str;
    }

    public static void setSelectedProductName(Context mContext, String prod_name) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SELECTED_PRODUCT_NAME", prod_name);
        editor.commit();
    }


    public static String getSelectedProductCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Null when unset. This key is separate from "SELECTED_DETAILED_PRODUCT_CODE".
        String str = preferences.getString("SELECTED_PRODUCT_CODE", null);
        return str;
    }


    public static void setSelectedProductCode(Context mContext, String prod_code) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SELECTED_PRODUCT_CODE", prod_code);
        editor.commit();
    }

    public static int getModifyCompetitorCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // 0 when unset. It is stored as an int, unlike MODIFY_PRODUCT_CODE.
        int str = preferences.getInt("MODIFY_COMPETITOR_CODE", 0);

        return str;
    }

    public static void setModifyCompetitorCode(Context mContext, int modifyCompetitorCode) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("MODIFY_COMPETITOR_CODE", modifyCompetitorCode);
        editor.commit();
    }

    public static String getModifyProductCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        // Read as a String and null when nothing is stored under MODIFY_PRODUCT_CODE. Any writer
        // must use putString, or this getter throws ClassCastException.
        String str = preferences.getString("MODIFY_PRODUCT_CODE", null);
        return str;
    }

}

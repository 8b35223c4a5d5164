package com.belvotec.hidoctor.preference;

import android.content.Context;
import android.content.SharedPreferences;

// App-upgrade flag accessors: a getter and a setter per app version,
// all stored in the HIDOCTOR shared preferences.
public class PreferenceUtils {

	/**
	 * Any Context of the app works, since the preferences file belongs to the application, not to
	 * one activity.
	 */
	public static boolean getIsAppUpgradedV338(Context context) {
		// Every accessor here opens the same "HIDOCTOR" file in MODE_PRIVATE. A getter and its
		// setter must agree on both the file name and the key string, or the getter keeps
		// returning the false default.
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		// With the default of false, a key that was never written reads the same as one explicitly
		// set to false. A fresh install or cleared app data therefore reads every flag in this
		// class as false.
		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_338", false);
		return returnVal;
	}
	
	
	/**
	 * Passing false stores an explicit false rather than removing the key, and that reads back the
	 * same as a key that was never set. A stored value stays until this setter runs again or app
	 * data is cleared.
	 */
	public static void setIsAppUpgradedV338(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		// The key is the method suffix with an underscore before the digits, so
		// setIsAppUpgradedV338 writes IS_APP_UPGRADED_V_338. Only this key changes; the other
		// flags in the file keep their values.
		edit.putBoolean("IS_APP_UPGRADED_V_338", param);
		// commit() writes to disk synchronously and blocks the calling thread until the write
		// finishes. Its boolean result, true on success, is not read, so the caller gets no sign
		// of whether the value reached storage.
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_339; false unless setIsAppUpgradedV339 last stored true.
	 */
	public static boolean getIsAppUpgradedV339(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_339", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV339(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_339", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_340; false unless setIsAppUpgradedV340 last stored true.
	 */
	public static boolean getIsAppUpgradedV340(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_340", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV340(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_340", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_341; false unless setIsAppUpgradedV341 last stored true.
	 */
	public static boolean getIsAppUpgradedV341(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_341", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV341(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_341", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_342; false unless setIsAppUpgradedV342 last stored true.
	 */
	public static boolean getIsAppUpgradedV342(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_342", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV342(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_342", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_343; false unless setIsAppUpgradedV343 last stored true.
	 */
	public static boolean getIsAppUpgradedV343(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_343", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV343(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_343", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_344; false unless setIsAppUpgradedV344 last stored true.
	 */
	public static boolean getIsAppUpgradedV344(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_344", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV344(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_344", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_345; false unless setIsAppUpgradedV345 last stored true.
	 */
	public static boolean getIsAppUpgradedV345(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_345", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV345(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_345", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_346; false unless setIsAppUpgradedV346 last stored true.
	 */
	public static boolean getIsAppUpgradedV346(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_346", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV346(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_346", param);
		edit.commit();
	}	

	/**
	 * Suffixes jump from 346 to 351, and there are no accessors for the numbers in between. A new
	 * flag needs both a getter and a setter with the same key.
	 */
	public static boolean getIsAppUpgradedV351(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_351", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV351(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_351", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_352; false unless setIsAppUpgradedV352 last stored true.
	 */
	public static boolean getIsAppUpgradedV352(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_352", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV352(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_352", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_353; false unless setIsAppUpgradedV353 last stored true.
	 */
	public static boolean getIsAppUpgradedV353(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_353", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV353(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_353", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_354; false unless setIsAppUpgradedV354 last stored true.
	 */
	public static boolean getIsAppUpgradedV354(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_354", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV354(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_354", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_355; false unless setIsAppUpgradedV355 last stored true.
	 */
	public static boolean getIsAppUpgradedV355(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_355", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV355(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_355", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_356; false unless setIsAppUpgradedV356 last stored true.
	 */
	public static boolean getIsAppUpgradedV356(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_356", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV356(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_356", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_357; false unless setIsAppUpgradedV357 last stored true.
	 */
	public static boolean getIsAppUpgradedV357(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_357", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV357(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_357", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_358; false unless setIsAppUpgradedV358 last stored true.
	 */
	public static boolean getIsAppUpgradedV358(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_358", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV358(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_358", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_359; false unless setIsAppUpgradedV359 last stored true.
	 */
	public static boolean getIsAppUpgradedV359(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_359", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV359(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_359", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_360; false unless setIsAppUpgradedV360 last stored true.
	 */
	public static boolean getIsAppUpgradedV360(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_360", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV360(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_360", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_361; false unless setIsAppUpgradedV361 last stored true.
	 */
	public static boolean getIsAppUpgradedV361(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_361", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV361(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_361", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_362; false unless setIsAppUpgradedV362 last stored true.
	 */
	public static boolean getIsAppUpgradedV362(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_362", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV362(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_362", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_363; false unless setIsAppUpgradedV363 last stored true.
	 */
	public static boolean getIsAppUpgradedV363(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_363", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV363(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_363", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_364; false unless setIsAppUpgradedV364 last stored true.
	 */
	public static boolean getIsAppUpgradedV364(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_364", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV364(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_364", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_365; false unless setIsAppUpgradedV365 last stored true.
	 */
	public static boolean getIsAppUpgradedV365(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_365", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV365(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_365", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_366; false unless setIsAppUpgradedV366 last stored true.
	 */
	public static boolean getIsAppUpgradedV366(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_366", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV366(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_366", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_367; false unless setIsAppUpgradedV367 last stored true.
	 */
	public static boolean getIsAppUpgradedV367(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_367", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV367(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_367", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_368; false unless setIsAppUpgradedV368 last stored true.
	 */
	public static boolean getIsAppUpgradedV368(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_368", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV368(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_368", param);
		edit.commit();
	}		

	/**
	 * Reads IS_APP_UPGRADED_V_369; false unless setIsAppUpgradedV369 last stored true.
	 */
	public static boolean getIsAppUpgradedV369(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_369", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV369(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_369", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_370; false unless setIsAppUpgradedV370 last stored true.
	 */
	public static boolean getIsAppUpgradedV370(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_370", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV370(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_370", param);
		edit.commit();
	}		

	/**
	 * Reads IS_APP_UPGRADED_V_371; false unless setIsAppUpgradedV371 last stored true.
	 */
	public static boolean getIsAppUpgradedV371(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_371", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV371(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_371", param);
		edit.commit();
	}		

	/**
	 * Reads IS_APP_UPGRADED_V_372; false unless setIsAppUpgradedV372 last stored true.
	 */
	public static boolean getIsAppUpgradedV372(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_372", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV372(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_372", param);
		edit.commit();
	}		

	/**
	 * Reads IS_APP_UPGRADED_V_373; false unless setIsAppUpgradedV373 last stored true.
	 */
	public static boolean getIsAppUpgradedV373(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_373", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV373(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_373", param);
		edit.commit();
	}		

	/**
	 * Reads IS_APP_UPGRADED_V_374; false unless setIsAppUpgradedV374 last stored true.
	 */
	public static boolean getIsAppUpgradedV374(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_374", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV374(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_374", param);
		edit.commit();
	}			

	/**
	 * Reads IS_APP_UPGRADED_V_375; false unless setIsAppUpgradedV375 last stored true.
	 */
	public static boolean getIsAppUpgradedV375(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_375", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV375(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_375", param);
		edit.commit();
	}		

	/**
	 * Reads IS_APP_UPGRADED_V_376; false unless setIsAppUpgradedV376 last stored true.
	 */
	public static boolean getIsAppUpgradedV376(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_376", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV376(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_376", param);
		edit.commit();
	}		

	/**
	 * Reads IS_APP_UPGRADED_V_377; false unless setIsAppUpgradedV377 last stored true.
	 */
	public static boolean getIsAppUpgradedV377(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_377", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV377(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_377", param);
		edit.commit();
	}		

	/**
	 * Reads IS_APP_UPGRADED_V_378; false unless setIsAppUpgradedV378 last stored true.
	 */
	public static boolean getIsAppUpgradedV378(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_378", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV378(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_378", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_379; false unless setIsAppUpgradedV379 last stored true.
	 */
	public static boolean getIsAppUpgradedV379(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_379", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV379(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_379", param);
		edit.commit();
	}			

	/**
	 * Reads IS_APP_UPGRADED_V_380; false unless setIsAppUpgradedV380 last stored true.
	 */
	public static boolean getIsAppUpgradedV380(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_380", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV380(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_380", param);
		edit.commit();
	}		

	/**
	 * Reads IS_APP_UPGRADED_V_381; false unless setIsAppUpgradedV381 last stored true.
	 */
	public static boolean getIsAppUpgradedV381(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_381", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV381(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_381", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_382; false unless setIsAppUpgradedV382 last stored true.
	 */
	public static boolean getIsAppUpgradedV382(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_382", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV382(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_382", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_383; false unless setIsAppUpgradedV383 last stored true.
	 */
	public static boolean getIsAppUpgradedV383(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_383", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV383(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_383", param);
		edit.commit();
	}	

	/**
	 * Suffixes jump from 383 to 385; no key for 384 is read or written in this class.
	 */
	public static boolean getIsAppUpgradedV385(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_385", false);
		return returnVal;
	}
	
	
	/**
	 * Same behavior as the multi-line setters above; only the layout is condensed.
	 */
	public static void setIsAppUpgradedV385(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_385", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_386; false unless setIsAppUpgradedV386 last stored true. Same
	 * behavior as the multi-line getters, only condensed.
	 */
	public static boolean getIsAppUpgradedV386(Context context) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_386", false);
		return returnVal;
	}
	
	public static void setIsAppUpgradedV386(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_386", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_387; false unless setIsAppUpgradedV387 last stored true.
	 */
	public static boolean getIsAppUpgradedV387(Context context) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);

		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_387", false);
		return returnVal;
	}
	
	
	public static void setIsAppUpgradedV387(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_387", param);
		edit.commit();
	}	

	/**
	 * Suffixes jump from 387 to 389; no key for 388 is read or written in this class.
	 */
	public static boolean getIsAppUpgradedV389(Context context) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE);
		
		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_389", false);
		return returnVal;
	}
	
	public static void setIsAppUpgradedV389(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_389", param);
		edit.commit();
	}	

	/**
	 * Reads IS_APP_UPGRADED_V_390; false unless setIsAppUpgradedV390 last stored true.
	 */
	public static boolean getIsAppUpgradedV390(Context context) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE);
		
		boolean returnVal = pref.getBoolean("IS_APP_UPGRADED_V_390", false);
		return returnVal;
	}
	
	public static void setIsAppUpgradedV390(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_390", param);
		edit.commit();
	}	

    
}

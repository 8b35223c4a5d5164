package com.belvotec.hidoctor.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each get/set pair below reads or writes one boolean in the private preferences file "HIDOCTOR".
 * Every pair shares that one file, so each key string must be unique to its pair. The file name
 * and key strings must stay exactly as written, because a flag saved earlier on the device is
 * found only by its exact string.
 */
public class PreferenceUtils {

	/**
	 * Stores the flag under "IS_APP_UPGRADED_V_2_9_84". The method suffix V2984 is split with
	 * underscores to form the key, so V2984 gives V_2_9_84.
	 */
	public static void setIsAppUpgradedV2984(Context context, boolean isUpgraded) {
		// getSharedPreferences returns one shared instance per file name within the process. The
		// first call loads the file, and later calls read from memory, so repeated calls from
		// these helpers do not reread the disk.
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
		// getBoolean throws ClassCastException if any other code stores a non-boolean under this
		// same key in "HIDOCTOR". Every user of this key must write it only as a boolean.
		editor.putBoolean("IS_APP_UPGRADED_V_2_9_84", isUpgraded);
		// commit() writes to disk synchronously before returning, so a getter called right after
		// sees the value even if the process then dies. It also blocks the calling thread for the
		// disk write. Its boolean result (false when the write failed) is discarded here.
		editor.commit(); 

	}

	/**
	 * Pairs with setIsAppUpgradedV2984 through the same key. Changing the string in only one of
	 * the two makes the getter return false forever.
	 */
	public static boolean getIsAppUpgradedV2984(Context context) {
		// A key that was never written reads as false. That covers a fresh install, cleared app
		// data, or a setter that was never called. An explicit setIsAppUpgradedV2984(context,
		// false) reads the same, so callers cannot tell "never set" from "set to false".
		boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_84", false);
		return isUpgraded;
	}

    /**
     * Like every setter here, this writes only its own key. Setting one version's flag leaves
     * every other version's flag in "HIDOCTOR" untouched.
     */
    public static void setIsAppUpgradedV2990(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_90", isUpgraded);
        editor.commit();
    }

    /**
     * Returns the stored flag for "IS_APP_UPGRADED_V_2_9_90", or false when that key is absent.
     */
    public static boolean getIsAppUpgradedV2990(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_90", false);
        return isUpgraded;
    }




    public static void setIsAppUpgradedV2991(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_91", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV2991(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_91", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2992(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_92", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV2992(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_92", false);
        return isUpgraded;
    }


    /**
     * Here the getter is declared before its setter. The order of methods in this class has no
     * effect on which key either one uses.
     */
    public static boolean getIsAppUpgradedV2993(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_93", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2993(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_93", isUpgraded);
        editor.commit();
    }  public static boolean getIsAppUpgradedV2994(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_94", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2994(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_94", isUpgraded);
        editor.commit();
    }  public static boolean getIsAppUpgradedV2995(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_95", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2995(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_95", isUpgraded);
        editor.commit();
    } public static boolean getIsAppUpgradedV2996(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_96", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2996(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_96", isUpgraded);
        editor.commit();
    }   public static boolean getIsAppUpgradedV2997(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_97", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2997(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_97", isUpgraded);
        editor.commit();
    }   public static boolean getIsAppUpgradedV2999(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_99", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2999(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_99", isUpgraded);
        editor.commit();
    }

    /**
     * The last suffix group is zero-padded: V3001 maps to "IS_APP_UPGRADED_V_3_0_01", not
     * "V_3_0_1". A key written without the zero is a separate entry and reads false here.
     */
    public static boolean getIsAppUpgradedV3001(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_01", false);
        return isUpgraded;
    }


    /**
     * Writes the same padded key that getIsAppUpgradedV3001 reads. Both strings must change
     * together.
     */
    public static void setIsAppUpgradedV3001(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_01", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3002(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_02", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3002(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_02", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3003(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_03", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3003(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_03", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3004(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_04", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3004(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_04", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3005(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_05", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3005(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_05", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3006(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_06", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3006(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_06", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3007(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_07", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3007(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_07", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3008(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_08", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3008(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_08", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3009(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_09", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3009(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_09", isUpgraded);
        editor.commit();
    }

    /**
     * The middle group moves from 0 to 1 here. V3101 gives "IS_APP_UPGRADED_V_3_1_01", and no key
     * with a V_3_0_1x form exists in this class.
     */
    public static boolean getIsAppUpgradedV3101(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_01", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3101(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_01", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3102(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_02", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3102(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_02", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3103(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_03", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3103(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_03", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3104(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_04", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3104(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_04", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3105(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_05", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3105(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_05", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3106(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_06", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3106(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_06", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3107(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_07", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3107(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_07", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3108(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_08", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3108(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_08", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3109(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_09", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3109(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_09", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3201(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_01", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3201(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_01", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3202(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_02", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3202(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_02", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3203(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_03", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3203(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_03", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3204(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_04", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3204(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_04", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3205(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_05", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3205(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_05", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3206(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_06", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3206(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_06", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3207(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_07", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3207(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_07", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3208(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_08", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3208(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_08", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3209(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_09", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3209(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_09", isUpgraded);
        editor.commit();
    }

    /**
     * This is a two-digit last group with no padding: V3210 gives "IS_APP_UPGRADED_V_3_2_10". It
     * is distinct from V3201's "V_3_2_01" even though both suffixes use the same digits.
     */
    public static boolean getIsAppUpgradedV3210(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_10", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3210(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_10", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3211(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_11", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3211(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_11", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3212(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_12", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV3212(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_12", isUpgraded);
        editor.commit();
    }



	/**
	 * From here on the key format changes. The method suffix digits appear unseparated, as in
	 * getIsAppUpgradedV333 reading "IS_APP_UPGRADED_V_333". Earlier keys split the suffix with
	 * underscores, as V3212 maps to "IS_APP_UPGRADED_V_3_2_12". A new pair must copy the key of
	 * the pattern it belongs to, or it reads a different entry.
	 */
	public static boolean getIsAppUpgradedV333(Context context) {
		boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_333", false);
		return isUpgraded;
	}


    /**
     * Writes "IS_APP_UPGRADED_V_333". This key shares no prefix beyond "IS_APP_UPGRADED_V_" with
     * the underscored keys above, so setting it changes none of them.
     */
    public static void setIsAppUpgradedV333(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_333", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV334(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_334", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV334(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_334", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV335(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_335", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV335(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_335", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV336(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_336", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV336(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_336", isUpgraded);
        editor.commit();
    }


    /**
     * Reads "IS_APP_UPGRADED_V_337", the last key in this class. A null context throws
     * NullPointerException here, as in every method of the class.
     */
    public static boolean getIsAppUpgradedV337(Context context) {
        boolean isUpgraded = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_337", false);
        return isUpgraded;
    }


    /**
     * Passing true or false both leave the key present in the file. Nothing in this class removes
     * a key, so a stored flag stays until app data is cleared.
     */
    public static void setIsAppUpgradedV337(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_337", isUpgraded);
        editor.commit();
    }



}

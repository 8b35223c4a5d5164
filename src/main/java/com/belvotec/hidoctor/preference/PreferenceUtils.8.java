package com.belvotec.hidoctor.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentSkipModel;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.secondarysales.SecondarySalesModel;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Static accessors that read and write values in the app's shared preferences,
 * including secondary sales, virtual meeting and misc. settings, plus a title-case string helper.
 */
public class PreferenceUtils {

    /**
     * Returns 0 when no id has been stored. The boxed value is never null because getInt always
     * yields a primitive.
     */
    public static Integer getChemistVisitTypeId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        Integer currentlyTracking = prefs.getInt("VISIT_TYPE_ID", 0);
        return currentlyTracking;
    }


    public static void setChemistVisitTypeName(
            Context context, String changed) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("VISIT_TYPE_NAME", changed);
        // commit() writes synchronously and returns only once the value is on disk. All HIDOCTOR
        // setters in this class do the same.
        editor.commit();
    }

    public static String getChemistVisitTypeName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String currentlyTracking = prefs.getString("VISIT_TYPE_NAME", "");
        return currentlyTracking;
    }


    //INWARD ACK STORE REMARKS LOCAL
    public static void saveRemarksKey(Context context, ArrayList<InwardAcknowledgmentSkipModel> list, String key) {

        // Remarks live in their own preferences file, so keys chosen by the caller cannot clash
        // with the HIDOCTOR settings. apply() writes to disk in the background, unlike the
        // commit() used by the HIDOCTOR setters.
        SharedPreferences.Editor edt = context.getSharedPreferences("REMARKS_STORAGE_KEY", Context.MODE_PRIVATE).edit();
        edt.putString(key, new Gson().toJson(list));
        edt.apply();
    }

    public static ArrayList<InwardAcknowledgmentSkipModel>  getRemarkskey(Context context, String key) {
        SharedPreferences s = context.getSharedPreferences("REMARKS_STORAGE_KEY", Context.MODE_PRIVATE);
        // Returns null when nothing was saved under this key. Each key in this file holds its own
        // independent list.
        ArrayList<InwardAcknowledgmentSkipModel> remarksList =  new Gson().fromJson(s.getString(key,null),
                new TypeToken<ArrayList<InwardAcknowledgmentSkipModel>>(){}.getType());
        return remarksList;
    }

    public static void setSSAllowPriceEdit(Context context, boolean changed) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("ALLOW_SS_PRICE_EDIT", changed);
        editor.commit();
    }

    public static boolean getSSAllowPriceEdit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        boolean currentlyTracking = prefs.getBoolean("ALLOW_SS_PRICE_EDIT", false);
        return currentlyTracking;
    }

    public static void setSSInputColumns(Context context, String inputColumn) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_INPUT_COLUMNS", inputColumn);
        editor.commit();
    }

    public static String getSSInputColumns(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Null until a value has been set, or after a null was written.
        String inputColumn = prefs.getString("SS_INPUT_COLUMNS", null);
        return inputColumn;
    }

    public static void setSS_HIDE_ENTRY_CONTROL_COLUMNS(Context context, String hideColumn) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_HIDE_ENTRY_CONTROL_COLUMNS", hideColumn);
        editor.commit();
    }

    public static String getSS_HIDE_ENTRY_CONTROL_COLUMNS(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String col = prefs.getString("SS_HIDE_ENTRY_CONTROL_COLUMNS", null);
        return col;
    }

    public static void setSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(Context context, String prefillColumn) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE", prefillColumn);
        editor.commit();
    }

    public static String getSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String col = prefs.getString("SS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE", null);
        return col;
    }

    public static void setSS_OPENING_BALANCE_EDITABLE(Context context, String ss_opening_balance_editable) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_OPENING_BALANCE_EDITABLE", ss_opening_balance_editable);
        editor.commit();
    }

    public static String getSS_OPENING_BALANCE_EDITABLE(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String col = prefs.getString("SS_OPENING_BALANCE_EDITABLE", null);
        return col;
    }

    public static void setSSWhattocompute(Context context, String whattocompute) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_WHAT_TO_COMPUTE", whattocompute);
        editor.commit();
    }

    public static String getSSWhattocompute(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String col = prefs.getString("SS_WHAT_TO_COMPUTE", null);
        return col;
    }

    public static void setSS_SELECT_ALL_PRODUCTS(Context context, String select_all) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_SELECT_ALL_PRODUCTS", select_all);
        editor.commit();
    }

    public static String getSS_SELECT_ALL_PRODUCTS(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String select_all_products = prefs.getString("SS_SELECT_ALL_PRODUCTS", null);
        return select_all_products;
    }

    public static void setSSWFormulaV1(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_FORMULA_V1", formula);
        editor.commit();
    }

    public static String getSSWFormulaV1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String ss_formula_V1 = prefs.getString("SS_FORMULA_V1", null);
        return ss_formula_V1;
    }
    public static void setSSWFormulaV1Calculation(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_FORMULA_V1_CALCULATION", formula);
        editor.commit();
    }

    public static String getSSWFormulaV1Calculation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String ss_formula_V1_calculation= prefs.getString("SS_FORMULA_V1_CALCULATION", null);
        return ss_formula_V1_calculation;
    }
    public static void setSSSalesAmountCalcFormula(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SALES_AMOUNT", formula);
        editor.commit();
    }

    public static String getSSSalesAmountCalcFormula(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String sales_amount = prefs.getString("SALES_AMOUNT", null);
        return sales_amount;
    }
    /**
     * "Sales Amount" is a different key from the "SALES_AMOUNT" used by
     * setSSSalesAmountCalcFormula. Keys match exactly, including case and spaces, so the two
     * values are stored side by side.
     */
    public static void setSSSalesAmountCalcution (Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Sales Amount", formula);
        editor.commit();
    }

    public static String getSSSalesAmountCalcution (Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String sales_amount = prefs.getString("Sales Amount", null);
        return sales_amount;
    }

    public static void setSSSClosingAmountCalcFormula(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("CLOSING_BALANCE_AMOUNT", formula);
        editor.commit();
    }

    public static String getSSSClosingAmountCalcFormula(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String closing_amount = prefs.getString("CLOSING_BALANCE_AMOUNT", null);
        return closing_amount;
    }
    /**
     * "Closing Balance Amount" is a different key from the "CLOSING_BALANCE_AMOUNT" used by
     * setSSSClosingAmountCalcFormula. Both values are kept separately.
     */
    public static void setSSClosingAmountCalcution(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Closing Balance Amount", formula);
        editor.commit();
    }

    public static String getSSClosingAmountCalcution(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String closing_amount = prefs.getString("Closing Balance Amount", null);
        return closing_amount;
    }

    public static void setSSAutoApproval(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ALLOW_SS_AUTO_APPROVAL", val);
        editor.commit();
    }

    public static String getSSAutoApproval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Absent-value defaults differ across this class. This getter and
        // getSSComputeFieldEditable return "NO", getDisAllowDecimal and several others return "",
        // and most string getters return null, so callers must check for the matching default.
        String data = prefs.getString("ALLOW_SS_AUTO_APPROVAL", "NO");
        return data;
    }
 public static void setDisAllowDecimal(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("DISALLOW_DECIMAL_IN_SS", val);
        editor.commit();
    }

    public static String getDisAllowDecimal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Empty string, not null, when nothing has been stored.
        String data = prefs.getString("DISALLOW_DECIMAL_IN_SS", "");
        return data;
    }

    /**
     * Stored as JSON in a separate file and written with apply(), so this list is independent of
     * the HIDOCTOR settings file.
     */
    public static void setSSSelectedProduct(Context context, ArrayList<String> productValue) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCT_LIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_SELECTED_PRODUCT_LIST_key", new Gson().toJson(productValue));
        editor.apply();
    }

    public static ArrayList<String>  getSSSelectedProduct(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCT_LIST", Context.MODE_PRIVATE);
        // Null before the first save and after clearPrefrenceUtilsOfSS, which stores the text
        // "null".
        ArrayList<String> ss_selectedDetailList_key =  new Gson().fromJson(pref.getString("SS_SELECTED_PRODUCT_LIST_key",null),
                new TypeToken<ArrayList<String>>(){}.getType());
        return ss_selectedDetailList_key;
    }

    public static void setSSStatementDate(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_STATEMENT_DATE", val);
        editor.commit();
    }

    public static String getSSStatementDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String data = prefs.getString("SS_STATEMENT_DATE", null);
        return data;
    }

    public static void setSSComputeFieldEditable(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_COMPUTED_FIELD_EDITABLE", val);
        editor.commit();
    }

    public static String getSSComputeFieldEditable(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String data = prefs.getString("SS_COMPUTED_FIELD_EDITABLE", "NO");
        return data;
    }

    public static void setSelectedProductLabelList(Context context, List<SecondarySalesModel> productValue) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCT_LIST_LABEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_SELECTED_PRODUCT_LIST_LABEL_key", new Gson().toJson(productValue));
        editor.apply();
    }

    /**
     * Null before the first save and after clearPrefrenceUtilsOfSS.
     */
    public static List<SecondarySalesModel>  getSelectedProductLabelList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCT_LIST_LABEL", Context.MODE_PRIVATE);
        List<SecondarySalesModel> ss_selectedDetailList_key =  new Gson().fromJson(pref.getString("SS_SELECTED_PRODUCT_LIST_LABEL_key",null),
                new TypeToken<List<SecondarySalesModel>>(){}.getType());
        return ss_selectedDetailList_key;
    }

    public static void setSSProductList(Context context, SecondarySalesModel productValue) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCTS_DETAILS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_SELECTED_PRODUCTS_DETAILS_KEY", new Gson().toJson(productValue));
        editor.apply();
    }

    /**
     * Despite the name, this holds a single SecondarySalesModel, not a list. It returns null
     * before the first save and after a clear.
     */
    public static SecondarySalesModel  getSSProductList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCTS_DETAILS", Context.MODE_PRIVATE);
        SecondarySalesModel ss_selectedDetailList_key =  new Gson().fromJson(pref.getString("SS_SELECTED_PRODUCTS_DETAILS_KEY",null),
                new TypeToken<SecondarySalesModel>(){}.getType());
        return ss_selectedDetailList_key;
    }
    public static ArrayList<String> getZoomMeetingID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // The default is the empty string, not null. Gson parses an empty document to null, so
        // before the first save callers get null, not an empty list.
        ArrayList<String> data = new Gson().fromJson(prefs.getString("ZOOM_MEETING_ID", ""),
                new TypeToken<ArrayList<String>>(){}.getType());
        return data;
    }
    public static void saveZoomMeetingId(Context context, ArrayList<String> meetingId) {
        SharedPreferences sp = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sp.edit();
        // A null list is stored as the text "null" and reads back as null.
        edt.putString("ZOOM_MEETING_ID", new Gson().toJson(meetingId));
        edt.commit();
    }

    /**
     * Only the secondary sales keys listed here are reset. Input columns, hidden columns, the
     * prefill and opening balance flags, what to compute, select all, auto approval, the decimal
     * rule, the statement date and the actual product list all keep their stored values. Passing
     * null to a string setter makes SharedPreferences drop that key, so each getter falls back to
     * its own default afterwards.
     */
    public static void clearPrefrenceUtilsOfSS(Context context){
        // Gson serialises a null list as the text "null", so this key is not removed. The matching
        // getter parses that text back to null, which gives the same result as never having saved
        // a list.
        setSSSelectedProduct(context,null);
        setSSProductList(context,null);
        setSSWFormulaV1Calculation(context,null);
        setSSWFormulaV1(context,null);
        // false matches the getter's default, so a stored false and an absent key read the same.
        setSSAllowPriceEdit(context,false);
        // After this the key is gone, so getSSComputeFieldEditable returns "NO" rather than null.
        setSSComputeFieldEditable(context,null);
        setSSSalesAmountCalcFormula(context,null);
        setSSSalesAmountCalcution(context,null);
        setSSClosingAmountCalcution(context,null);
        setSSSClosingAmountCalcFormula(context,null);
        setSelectedProductLabelList(context,null);
    }

    /**
     * Capitalises the first non-whitespace character of each run and lower-cases every later
     * character, keeping all whitespace and the length unchanged. For example "  hELLO   wORLD"
     * becomes "  Hello   World", and "o'NEIL-SMITH" becomes "O'neil-smith" because punctuation
     * does not start a new word. Null returns null and an empty string returns an empty string.
     */
    public static String toTitleCase(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(str);
        int strLen = builder.length();
        // Starts true so the very first non-whitespace character counts as a word start.
        boolean space = true;
        for (int index = 0; index < strLen; index++) {
            char ch = builder.charAt(index);
            if (space) {
                if (!Character.isWhitespace(ch)) {
                    // Character.toTitleCase rather than toUpperCase, so characters with a distinct
                    // title-case form take that form.
                    builder.setCharAt(index, Character.toTitleCase(ch));
                    space = false;
                }
            } else if (Character.isWhitespace(ch)) {
                space = true;
            } else {
                builder.setCharAt(index, Character.toLowerCase(ch));
            }
        }
        return builder.toString();
    }
    public static void setVirtualMeetingDetails(Context context, List<VirtualMeetingModels> meeting) {
        SharedPreferences pref = context.getSharedPreferences(
                "_VIRTUAL_MEETING_LIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("_VIRTUAL_MEETING_LIST", new Gson().toJson(meeting));
        editor.apply();
    }
    public static List<VirtualMeetingModels> getVirtualMeetingDetails(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "_VIRTUAL_MEETING_LIST", Context.MODE_PRIVATE);
        // The preferences file and the key share the same name. The JSON is read back as an
        // ArrayList even though the declared type is List.
        List<VirtualMeetingModels> vitualDetails =  new Gson().fromJson(pref.getString("_VIRTUAL_MEETING_LIST",null),
                new TypeToken<ArrayList<VirtualMeetingModels>>(){}.getType());
        return vitualDetails;
    }
    public static List<SecondarySalesModel.lstSecondaryDetails> getSSActualProductList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_ACTUAL_PRODUCT_LIST", Context.MODE_PRIVATE);
        // Null before the first save, so callers need a null check before iterating.
        List<SecondarySalesModel.lstSecondaryDetails> productList =  new Gson().fromJson(pref.getString("SS_ACTUAL_PRODUCT_LIST",null),
                new TypeToken<ArrayList<SecondarySalesModel.lstSecondaryDetails>>(){}.getType());
        return productList;
    }
    /**
     * A null list is written as the text "null" and reads back as null.
     */
    public static void setSSActualProductList(Context context, List<SecondarySalesModel.lstSecondaryDetails> productList) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_ACTUAL_PRODUCT_LIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_ACTUAL_PRODUCT_LIST", new Gson().toJson(productList));
        editor.apply();
    }
    public static List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> getMeetingSelectedDoctorsList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_DOCTORS", Context.MODE_PRIVATE);
        // Null until setMeetingSelectedDoctorsList has been called.
        List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> doctorList =  new Gson().fromJson(pref.getString("MEETING_SELECTED_DOCTORS",null),
                new TypeToken<ArrayList<VirtualMeetingModels.lstZoomMeetingDoctorDetails>>(){}.getType());
        return doctorList;
    }

    public static void setMeetingSelectedDoctorsList(Context context, List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> doctorList) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_DOCTORS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MEETING_SELECTED_DOCTORS", new Gson().toJson(doctorList));
        editor.apply();
    }
    /**
     * Kept in its own file, separate from MEETING_SELECTED_DOCTORS, so doctors chosen when ending
     * a meeting never overwrite those chosen when starting it.
     */
    public static List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> getEndMeetingSelectedDoctorsList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "END_MEETING_SELECTED_DOCTORS", Context.MODE_PRIVATE);
        List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> endMeetingList =  new Gson().fromJson(pref.getString("END_MEETING_SELECTED_DOCTORS",null),
                new TypeToken<ArrayList<VirtualMeetingModels.lstZoomMeetingDoctorDetails>>(){}.getType());
        return endMeetingList;
    }

    public static void setEndMeetingSelectedDoctorsList(Context context, List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> doctorList) {
        SharedPreferences pref = context.getSharedPreferences(
                "END_MEETING_SELECTED_DOCTORS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("END_MEETING_SELECTED_DOCTORS", new Gson().toJson(doctorList));
        editor.apply();
    }
    public static List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> getMeetingSelectedAccompanistList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_ACCOMPANIST", Context.MODE_PRIVATE);
        // Null until setMeetingSelectedAccompanistList has been called.
        List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> doctorList =  new Gson().fromJson(pref.getString("MEETING_SELECTED_ACCOMPANIST",null),
                new TypeToken<ArrayList<VirtualMeetingModels.lstZoomMeetingAccompanistDetails>>(){}.getType());
        return doctorList;
    }
    public static void setMeetingSelectedAccompanistList(Context context, List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> doctorList) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_ACCOMPANIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MEETING_SELECTED_ACCOMPANIST", new Gson().toJson(doctorList));
        editor.apply();
    }
    public static List<VirtualMeetingModels.lstZoomMeetingProductDetails> getMeetingSelectedProductList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_PRODUCTS", Context.MODE_PRIVATE);
        // Null until setMeetingSelectedProductList has been called.
        List<VirtualMeetingModels.lstZoomMeetingProductDetails> productLists =  new Gson().fromJson(pref.getString("MEETING_SELECTED_PRODUCTS",null),
                new TypeToken<ArrayList<VirtualMeetingModels.lstZoomMeetingProductDetails>>(){}.getType());
        return productLists;
    }

    public static void setMeetingSelectedProductList(Context context, List<VirtualMeetingModels.lstZoomMeetingProductDetails> productList) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_PRODUCTS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MEETING_SELECTED_PRODUCTS", new Gson().toJson(productList));
        editor.apply();
    }

    public static void setFlexiUniqueId(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("flexiuniqueid", val);
        editor.commit();
    }

    public static String getFlexiUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Null until a value has been set.
        String data = prefs.getString("flexiuniqueid", null);
        return data;
    }

    public static void setRemainderCall(Context context, boolean val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("remainderVisit", val);
        editor.commit();
    }
    /**
     * false when nothing has been stored.
     */
    public static boolean getRemainderCall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        boolean data = prefs.getBoolean("remainderVisit", false);
        return data;
    }

    /**
     * The Customer is stored as JSON in the shared HIDOCTOR file, under the key "customerobj".
     */
    public static void setNewreportMonthly_SelectedCustomerObj(Context context, Customer val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("customerobj", new Gson().toJson(val));
        editor.commit();
    }
    /**
     * Returns the raw JSON written by the setter, not a Customer, so callers must parse it. A null
     * customer was saved as the text "null".
     */
    public static String getNewreportMonthly_SelectedCustomerObj(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String data = prefs.getString("customerobj", null);
        return data;
    }
    public static void setDCRDateFordaily_NewReport(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("DCRDate_ForDailyReport", val);
        editor.commit();
    }
    public static String getDCRDateFordaily_NewReport(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Empty string, not null, before the first set.
        String data = prefs.getString("DCRDate_ForDailyReport", "");
        return data;
    }

    public static String getTPNotificationChecked(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Empty string, not null, before the first set.
        String flag = prefs.getString("TP_NOTIFICATION_CHECKED", "");
        return flag;
    }

    public static void setTPNotificationChecked(Context context,String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("TP_NOTIFICATION_CHECKED", val);
        editor.commit();
    }

    //EMPLOYEE PROFILE LAST DATE
    public static String getEmployeeProfileLast(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Null until the first save, so callers can tell that no date has been recorded yet.
        String efficiency_string = sharedPref.getString("EMPLOYEE_PROFILE_LAST_DATE", null);
        return efficiency_string;
    }

    public static void setEmployeeProfileLast(Context context, String employeeProfileLastSync) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("EMPLOYEE_PROFILE_LAST_DATE", employeeProfileLastSync);
        editor.commit();
    }

}

/*
 * Builds the expense rows to prefill for the current DCR and saves them through the expense
 * repository. PrefillExpenses first loads the DCR's saved expenses into dcrExpenseList and then
 * requests expense groups for the date and work category. For each group, the group callback
 * checks the flag-based or activity-based mapping and the fare privilege rules, prices the group
 * through a strategy from SFCFareCalculationFactory, appends a new DCRExpense, and inserts the
 * whole list when it is non-empty. When Flag is 1 and DA_CALL_ON_CONFIG is YES, daily-allowance
 * rows are rescaled by the number of doctor visits. Repository results arrive through callbacks
 * that overwrite shared fields, so code that reads those fields right after starting a query sees
 * whatever the callback has stored by then.
 */
package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.models.FareCalculationDTO;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class PrefillExpense {

    /**
     * Result slot shared by checkifExpenseAllowed and checkIfPrivilegeHavingExpense; each resets
     * it to false before computing its answer.
     */
    boolean skipDailyAllowance = false;
    /**
     * Copy of the PrefillExpenses argument; when true, a privileged group that resolves for the
     * actual worked category gets no row.
     */
    boolean isFareDailyAllowanceNotCalculate;
    private Context mContext;
    private String workCategoryName;
    /**
     * Comma-separated privilege lists, reloaded on every check and never null once getPrivileges
     * has run.
     */
    private String dailyAllowancehideForActivitiesPrivilege, fareDailyAllowancePrivilege;
    /**
     * Replaced by the time-sheet callback; PrefillExpenses and checkifExpenseAllowed iterate it
     * right after calling getDCRTimeSheet.
     */
    private List<DCRTimeSheet> dcrTimeSheetList = new ArrayList<>();
    /**
     * The activity-based skip in checkifExpenseAllowed applies only when this is true.
     */
    boolean fromAttendence = false;
    /**
     * Set by callers from the skip check before each row is built; checkifExpenseAllowed also
     * clears it when the time sheet is empty.
     */
    boolean addExpense = true;
    int DCRId;
    /**
     * Holds the saved expenses loaded for this DCR plus every newly built row, and the full list
     * is what gets inserted.
     */
    private List<DCRExpense> dcrExpenseList = new ArrayList<>();
    /**
     * Its size is the call count used to scale the daily allowance.
     */
    private List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();

    /**
     * DCRId is read from preferences once here, so every later query and row uses the DCR that was
     * current at construction.
     */
    public PrefillExpense(Context mContext, String workCategoryName, boolean isComingFromAttendence) {
        this.mContext = mContext;
        this.workCategoryName = workCategoryName;
        DCRId = PreferenceUtils.getDCRId(mContext);
        fromAttendence = isComingFromAttendence;
    }

    /**
     * Returns true when the expense should be left out: the type must be in the fare privilege
     * list, the instance must come from attendance, and some time-sheet activity must appear in
     * the hide-for-activities list. Example: with privilege "Daily Allowance,Fare", hide list
     * "Leave" and a time-sheet activity "leave", the type "daily allowance" returns true. With no
     * time-sheet rows it returns false and clears addExpense.
     */
    private boolean checkifExpenseAllowed(String expenseTypeName) {
        getPrivileges();
        skipDailyAllowance = false;
        for (String strFare : fareDailyAllowancePrivilege.split(",")) {
            // The length check matters because splitting an empty privilege yields one empty
            // entry, which would otherwise match an empty type name.
            if (expenseTypeName.equalsIgnoreCase(strFare) && fromAttendence == true && fareDailyAllowancePrivilege.length() > 0) {
                getDCRTimeSheet();
                if (dcrTimeSheetList.size() > 0) {
                    for (String strActivityName : dailyAllowancehideForActivitiesPrivilege.split(",")) {
                        for (DCRTimeSheet dcrTimeSheet : dcrTimeSheetList) {
                            if (dcrTimeSheet.getActivity_Name().equalsIgnoreCase(strActivityName)) {
                                skipDailyAllowance = true;
                                // The break leaves only the time-sheet loop; the outer activity
                                // loop keeps going but cannot reset a true result.
                                break;
                            }
                        }
                    }
                } else {
                    addExpense = false;
                }
            }
        }
        return skipDailyAllowance;
    }

    /**
     * True when the type name matches any entry of the fare privilege list, ignoring case; the
     * answer passes through the shared skipDailyAllowance field.
     */
    private boolean checkIfPrivilegeHavingExpense(String expenseTypeName) {
        getPrivileges();
        skipDailyAllowance = false;
        for (String strFare : fareDailyAllowancePrivilege.split(",")) {
            if (expenseTypeName.equalsIgnoreCase(strFare)) {
                skipDailyAllowance = true;
            }
        }
        return skipDailyAllowance;
    }

    /**
     * Registers a callback that swaps in a copy of the loaded rows, then starts the query for
     * DCRId; a failure only logs and leaves the previous list in place.
     */
    public void getDCRTimeSheet() {
        DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(mContext);
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {
            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> dcrTimeSheets) {
                // Logs the size held before the replacement below.
                Log.d("DCRActivity Size", "" + dcrTimeSheetList.size());
                dcrTimeSheetList = new ArrayList<>(dcrTimeSheets);
            }

            @Override
            public void getDCRActivityDetailsFailureCB(String message) {
                Log.d("DCR Activity Error", message);
            }
        });
        dcrTimeSheetRepository.GetDCRActivityDetailsBasedOnDCRId(DCRId);

    }

    /**
     * Null privilege values become empty strings so that callers can split and measure them
     * without null checks.
     */
    private void getPrivileges() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        dailyAllowancehideForActivitiesPrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DAILY_ALLOWANCE_TO_HIDE_FOR_ACTIVITIES.name());
        fareDailyAllowancePrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.FARE_DAILY_ALLOWANCE.name());
        if (dailyAllowancehideForActivitiesPrivilege == null) {
            dailyAllowancehideForActivitiesPrivilege = "";
        }
        if (fareDailyAllowancePrivilege == null) {
            fareDailyAllowancePrivilege = "";
        }
    }


    /**
     * When Flag is 1, only the expense type is checked against its mapping; any other value checks
     * the type against the day's activities. All rows are built in the callback registered here,
     * which runs only if the query at the end is started.
     */
    public void PrefillExpenses(int Flag, boolean fromVisitExp, String actualWorkedCategoryName, boolean isFareDailyAllowanceNotCalculate) {
        this.isFareDailyAllowanceNotCalculate = isFareDailyAllowanceNotCalculate;
        // Loads the saved expenses first, because the early-return guard below and the remark
        // copying both read dcrExpenseList.
        getDCRExpenseDetails();
        String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mContext), "dd-MMM-yyyy");
        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(mContext);
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {
            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> gdaExpenseGroups) {
                // A null or empty result only logs and inserts nothing.
                if (gdaExpenseGroups != null && gdaExpenseGroups.size() > 0) {
                    for (ExpenseGroup expenseGroup : gdaExpenseGroups) {
                        boolean addGroup = false;
                        // Time-sheet rule: activities are walked in order. An activity with no
                        // expense mapping at all admits the group at once, a mapped activity
                        // admits it only if it maps this type, and a mapped activity that does not
                        // match moves on to the next. With no time-sheet rows, addGroup stays
                        // false.
                        if (Flag != 1) {
                            getDCRTimeSheet();
                            for (DCRTimeSheet dcrTimeSheet : dcrTimeSheetList) {
                                boolean check = expenseGroupRepository.checkExpenseActivityHavingExpOrNot(dcrTimeSheet.getActivity_Name(), dcrTimeSheet.getActivity_Code(), dcrDate);
                                // Set to true before the check, so that the break in the unmapped
                                // branch leaves the group admitted.
                                addGroup = true;
                                if (check) {
                                    addGroup = expenseGroupRepository.checkExpenseActivityMapping(2, dcrTimeSheet.getActivity_Name(), dcrTimeSheet.getActivity_Code(), expenseGroup.getExpense_Type_Name(), expenseGroup.getExpense_Type_Code(), dcrDate);
                                    if (addGroup) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else {
                            // Flag 1 asks mapping mode 1 with no activity, so only the type name,
                            // the type code and the date are passed.
                            addGroup = expenseGroupRepository.checkExpenseActivityMapping(1, null, null, expenseGroup.getExpense_Type_Name(), expenseGroup.getExpense_Type_Code(), dcrDate);
                        }
                        if (addGroup) {
                            // With no actual worked category, every admitted group is priced for
                            // workCategoryName unless the skip check rejects it.
                            if (TextUtils.isEmpty(actualWorkedCategoryName)) {
                                if (checkifExpenseAllowed(expenseGroup.getExpense_Type_Name())) {
                                    addExpense = false;
                                } else {
                                    addExpense = true;
                                }
                                if (addExpense) {
                                    double totalCalculatedFare = getFare(expenseGroup);
                                    expenseGroup.setCalculatedFare(totalCalculatedFare);
                                    DCRExpense dcrExpense = new DCRExpense();
                                    dcrExpense.setDCR_Expense_Type_Id(-1);
                                    dcrExpense.setDCR_Id(DCRId);
                                    dcrExpense.setFlag(Flag);
                                    dcrExpense.setDCR_Expense_Type_Code(expenseGroup.getExpense_Type_Code());
                                    dcrExpense.setExpense_Type_Name(expenseGroup.getExpense_Type_Name());
                                    // Eligibility goes through its text form into parseDouble, so
                                    // a value whose text is not numeric throws
                                    // NumberFormatException.
                                    dcrExpense.setEligibility_Amount(Double.parseDouble(String.valueOf(expenseGroup.getEligibility_Amount())));
                                    // Rounds to two decimals: 123.456 times 100 is 12345.6, which
                                    // rounds to 12346, giving 123.46.
                                    dcrExpense.setExpense_Amount(Math.round(totalCalculatedFare * 100.0) / 100.0);
                                    dcrExpense.setExpense_Group_Id(expenseGroup.getExpense_Group_Id());
                                    dcrExpense.setExpense_Mode(expenseGroup.getExpense_Mode());
                                    // Carries over remarks from a listed row with the same type
                                    // code; when several rows match, the last one wins.
                                    for (DCRExpense dcrExpense1 : dcrExpenseList) {
                                        if (dcrExpense1.getDCR_Expense_Type_Code().equalsIgnoreCase(expenseGroup.getExpense_Type_Code())) {
                                            dcrExpense.setRemarks(dcrExpense1.getRemarks());
                                        }
                                    }
                                    dcrExpenseList.add(dcrExpense);
                                }
                            } else {
                                // Types in the fare privilege list are looked up again for the
                                // actual worked category; other types fall through to the default
                                // pricing below.
                                if (checkIfPrivilegeHavingExpense(expenseGroup.getExpense_Type_Name())) {
                                    String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mContext), "dd-MMM-yyyy");
                                    // The lookup uses the trimmed type name, while the skip check
                                    // below uses the untrimmed one.
                                    ExpenseGroup expenseGroup1 = expenseGroupRepository.GetExpenseGroupDetailsWith(expenseGroup.getExpense_Type_Name().trim(), dcrDate, actualWorkedCategoryName);
                                    if (expenseGroup1 != null) {
                                        if (checkifExpenseAllowed(expenseGroup.getExpense_Type_Name())) {
                                            addExpense = false;
                                        } else {
                                            addExpense = true;
                                        }
                                        // A true isFareDailyAllowanceNotCalculate drops the row
                                        // only in this branch; the fallback branches below do not
                                        // read it.
                                        if (addExpense && !isFareDailyAllowanceNotCalculate) {
                                            // Priced with the actual worked category as the
                                            // entity, and the row takes its code, name and amounts
                                            // from the re-fetched group.
                                            double totalCalculatedFare = getFareForActualWorkCategory(expenseGroup1, actualWorkedCategoryName);
                                            expenseGroup1.setCalculatedFare(totalCalculatedFare);
                                            DCRExpense dcrExpense = new DCRExpense();
                                            dcrExpense.setDCR_Expense_Type_Id(-1);
                                            dcrExpense.setDCR_Id(DCRId);
                                            dcrExpense.setFlag(Flag);
                                            dcrExpense.setDCR_Expense_Type_Code(expenseGroup1.getExpense_Type_Code());
                                            dcrExpense.setExpense_Type_Name(expenseGroup1.getExpense_Type_Name());
                                            dcrExpense.setEligibility_Amount(Double.parseDouble(String.valueOf(expenseGroup1.getEligibility_Amount())));
                                            dcrExpense.setExpense_Amount(Math.round(totalCalculatedFare * 100.0) / 100.0);
                                            dcrExpense.setExpense_Group_Id(expenseGroup1.getExpense_Group_Id());
                                            dcrExpense.setExpense_Mode(expenseGroup1.getExpense_Mode());
                                            for (DCRExpense dcrExpense1 : dcrExpenseList) {
                                                if (dcrExpense1.getDCR_Expense_Type_Code().equalsIgnoreCase(expenseGroup1.getExpense_Type_Code())) {
                                                    dcrExpense.setRemarks(dcrExpense1.getRemarks());
                                                }
                                            }
                                            dcrExpenseList.add(dcrExpense);
                                        }
                                    } else {
                                        // No group exists for the actual category, so the original
                                        // group is priced for workCategoryName instead.
                                        if (checkifExpenseAllowed(expenseGroup.getExpense_Type_Name())) {
                                            addExpense = false;
                                        } else {
                                            addExpense = true;
                                        }
                                        if (addExpense) {
                                            double totalCalculatedFare = getFare(expenseGroup);
                                            expenseGroup.setCalculatedFare(totalCalculatedFare);
                                            DCRExpense dcrExpense = new DCRExpense();
                                            dcrExpense.setDCR_Expense_Type_Id(-1);
                                            dcrExpense.setDCR_Id(DCRId);
                                            dcrExpense.setFlag(Flag);
                                            dcrExpense.setDCR_Expense_Type_Code(expenseGroup.getExpense_Type_Code());
                                            dcrExpense.setExpense_Type_Name(expenseGroup.getExpense_Type_Name());
                                            dcrExpense.setEligibility_Amount(Double.parseDouble(String.valueOf(expenseGroup.getEligibility_Amount())));
                                            dcrExpense.setExpense_Amount(Math.round(totalCalculatedFare * 100.0) / 100.0);
                                            dcrExpense.setExpense_Group_Id(expenseGroup.getExpense_Group_Id());
                                            dcrExpense.setExpense_Mode(expenseGroup.getExpense_Mode());
                                            for (DCRExpense dcrExpense1 : dcrExpenseList) {
                                                if (dcrExpense1.getDCR_Expense_Type_Code().equalsIgnoreCase(expenseGroup.getExpense_Type_Code())) {
                                                    dcrExpense.setRemarks(dcrExpense1.getRemarks());
                                                }
                                            }
                                            dcrExpenseList.add(dcrExpense);
                                        }
                                    }
                                } else {
                                    // A type outside the fare privilege list is priced the same
                                    // way as when no actual category is given.
                                    if (checkifExpenseAllowed(expenseGroup.getExpense_Type_Name())) {
                                        addExpense = false;
                                    } else {
                                        addExpense = true;
                                    }
                                    if (addExpense) {
                                        double totalCalculatedFare = getFare(expenseGroup);
                                        expenseGroup.setCalculatedFare(totalCalculatedFare);
                                        DCRExpense dcrExpense = new DCRExpense();
                                        dcrExpense.setDCR_Expense_Type_Id(-1);
                                        dcrExpense.setDCR_Id(DCRId);
                                        dcrExpense.setFlag(Flag);
                                        dcrExpense.setDCR_Expense_Type_Code(expenseGroup.getExpense_Type_Code());
                                        dcrExpense.setExpense_Type_Name(expenseGroup.getExpense_Type_Name());
                                        dcrExpense.setEligibility_Amount(Double.parseDouble(String.valueOf(expenseGroup.getEligibility_Amount())));
                                        dcrExpense.setExpense_Amount(Math.round(totalCalculatedFare * 100.0) / 100.0);
                                        dcrExpense.setExpense_Group_Id(expenseGroup.getExpense_Group_Id());
                                        dcrExpense.setExpense_Mode(expenseGroup.getExpense_Mode());
                                        for (DCRExpense dcrExpense1 : dcrExpenseList) {
                                            if (dcrExpense1.getDCR_Expense_Type_Code().equalsIgnoreCase(expenseGroup.getExpense_Type_Code())) {
                                                dcrExpense.setRemarks(dcrExpense1.getRemarks());
                                            }
                                        }
                                        dcrExpenseList.add(dcrExpense);
                                    }
                                }
                            }
                        }
                    }
                    ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(mContext);
                    // Rescaling by doctor visits edits rows in dcrExpenseList, the same list that
                    // is then handed to the insert.
                    if (Flag == 1 && configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DA_CALL_ON_CONFIG.name()).equalsIgnoreCase("YES")) {
                        getDoctorDetailsForDACalculation();
                    }
                    // The insert receives the saved rows as well as the new ones, because
                    // dcrExpenseList started with the loaded expenses.
                    if (dcrExpenseList != null && dcrExpenseList.size() > 0) {
                        insertIntoDCRExpense(dcrExpenseList);
                    }
                } else {
                    Log.d("FiledRCPA->>>", "NoPrefillDCRExp");
                }
            }

            @Override
            public void GetExpenseGroupFailureCB(String message) {
                Log.d("Field - Prefi", "" + message);
            }
        });
        // Outside of visit expenses, prefill only when expenses already exist
        if (!fromVisitExp && (dcrExpenseList == null || dcrExpenseList.size() <= 0)) {
            return;
        }
        // Starts the group query; the callback above does all of the building and saving.
        expenseGroupRepository.GetExpenseGroupDetails("", "", "", dcrDate, workCategoryName);

    }

    /**
     * Rescales every row named Daily Allowance by the calls made. The per-call rate is
     * round(amount / BASE_CALL_AVERAGE), multiplied by the doctor-visit count bounded by the min
     * and max privileges, where 0 means no bound. Example: amount 300 and average 10 give a rate
     * of 30; with min 5 and max 12, 15 visits give 360 and 3 visits give 0. A zero average sets
     * the row to 0.
     */
    private void validateDACallBasedOnConfig() {
        for (DCRExpense dcrExpense : dcrExpenseList) {
            if (dcrExpense.getExpense_Type_Name().trim().equalsIgnoreCase("Daily Allowance")) {
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
                // A missing or non-numeric privilege value makes these parses throw, which stops
                // the loop.
                double ratioNumber = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.BASE_CALL_AVERAGE.name()));
                int minimenCalls = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DA_CALCULATION_ON_MIN.name()));
                int maximumCalls = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DA_CALCULATION_ON_MAX.name()));

                if (ratioNumber != 0) {
                    // The division comes before rounding: 255 / 10 = 25.5, which rounds to a rate
                    // of 26.
                    double fare = (dcrExpense.getExpense_Amount() / ratioNumber);
                    fare = Math.round(fare);
                    double callsCompleted = 0.0;
                    if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                        callsCompleted = dcrDoctorVisitList.size();
                    }
                    double dailyAllowance = 0.0;
                    // Negative min or max values match none of the branches below and leave the
                    // allowance at 0.
                    if (minimenCalls == 0 && maximumCalls == 0) {
                        dailyAllowance = fare * callsCompleted;
                        dailyAllowance = Math.round(dailyAllowance);
                    } else if (minimenCalls > 0 && maximumCalls == 0) {
                        if (callsCompleted >= minimenCalls) {
                            dailyAllowance = fare * callsCompleted;
                            dailyAllowance = Math.round(dailyAllowance);
                        }
                    } else if (minimenCalls == 0 && maximumCalls > 0) {
                        // Calls above the maximum are capped, so max 12 with 15 calls pays for 12
                        // calls.
                        if (callsCompleted >= maximumCalls)
                            dailyAllowance = fare * maximumCalls;
                        else
                            dailyAllowance = fare * callsCompleted;
                        dailyAllowance = Math.round(dailyAllowance);
                    } else if (minimenCalls > 0 && maximumCalls > 0) {
                        // The minimum test is inclusive; at exactly the maximum, both products
                        // give the same amount.
                        if (callsCompleted >= minimenCalls) {
                            if (callsCompleted > maximumCalls)
                                dailyAllowance = fare * maximumCalls;
                            else
                                dailyAllowance = fare * callsCompleted;
                            dailyAllowance = Math.round(dailyAllowance);
                        }
                    }
                    dcrExpense.setExpense_Amount(dailyAllowance);
                } else {
                    dcrExpense.setExpense_Amount(0.0);
                }
            }
        }
    }

    /**
     * Clears the visit list, then starts the query. The callback stores the visits and runs the
     * rescaling, so amounts change only once results arrive; a failure logs and leaves the daily
     * allowance as priced.
     */
    public void getDoctorDetailsForDACalculation() {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(mContext);
        dcrDoctorVisitList = new ArrayList<>();
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitsList) {
                dcrDoctorVisitList = dcrDoctorVisitsList;
                validateDACallBasedOnConfig();

            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {
                Log.d("Error On ", message);
            }
        });
        dcrDoctorVisitRepository.getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName(DCRId);
    }

    /**
     * Only a non-empty result replaces dcrExpenseList, and the returned list itself is stored, so
     * new rows are later appended to it. An empty result or a failure keeps the current contents.
     */
    private void getDCRExpenseDetails() {
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(mContext);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpensesList) {
                if (dcrExpensesList != null && dcrExpensesList.size() > 0) {
                    dcrExpenseList = new ArrayList<>();
                    dcrExpenseList = dcrExpensesList;
                }
            }

            @Override
            public void getDCRExpenseFailureCB(String message) {
                Log.d("Message", message);
            }
        });
        dcrExpenseDetailsRepository.getDCRExpenseDetailsBasedOnDCRId(DCRId);
    }


    /**
     * Writes the list with the work category, DCRId and formatted date; the callbacks only log the
     * outcome.
     */
    private void insertIntoDCRExpense(List<DCRExpense> prefillExpenseList) {
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(mContext);
        dcrExpenseDetailsRepository.SetInsertOrUpdateDCRExpenseCB(new DCRExpenseDetailsRepository.InsertOrUpdateDCRExpenseCB() {
            @Override
            public void getDCRInsertOrUpDateDCRExpenseSuccessCB(int result) {
                Log.d("FiledRCPA->>>", "SuccesstnsertDCRExp");
            }

            @Override
            public void getDCRInsertOrUpDateDCRExpenseFailureCB(String message) {
                Log.d("FiledRCPA->>>", "ErrorInserDCRExp");
                Log.d("Error Expense", "" + message);
            }
        });
        Log.d("FiledRCPA->>>", "StartnsertDCRExp");
        String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mContext), "dd-MMM-yyyy");
        dcrExpenseDetailsRepository.insertPrefillExpenseToDCRExpense(prefillExpenseList, workCategoryName, DCRId, dcrDate);
    }


    /**
     * Same as getFare, except that the DTO entity is the actual worked category instead of
     * workCategoryName.
     */
    public double getFareForActualWorkCategory(ExpenseGroup expenseGroup, String actualWorkedCategoryName) {
        double totalCalculatedFare = 0.0;
        ISFCFareCalculator isfcFareCalculator;

        FareCalculationDTO fareCalculationDTO = new FareCalculationDTO();
        fareCalculationDTO.setDcrDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mContext), "dd-MMM-yyyy"));
        fareCalculationDTO.setEntity(actualWorkedCategoryName);
        fareCalculationDTO.setEligibilityAmount(expenseGroup.getEligibility_Amount());
        fareCalculationDTO.setSum_Distance_Needed(expenseGroup.getSum_Distance_Needed());
        fareCalculationDTO.setContext(mContext);

        // The factory returns null for an SFC type it does not list, and its switch throws on a
        // null type, so either case ends in a NullPointerException here or on the next line.
        isfcFareCalculator = SFCFareCalculationFactory.GetSFCFareCalculationEngine(expenseGroup.getSFCType());
        totalCalculatedFare = isfcFareCalculator.CalculateSFCFare(fareCalculationDTO);

        return totalCalculatedFare;
    }

    /**
     * Packs the date, work category, eligibility amount and Sum_Distance_Needed into a DTO and
     * delegates to the strategy chosen by the group's SFC type.
     */
    public double getFare(ExpenseGroup expenseGroup) {
        double totalCalculatedFare = 0.0;
        ISFCFareCalculator isfcFareCalculator;

        FareCalculationDTO fareCalculationDTO = new FareCalculationDTO();
        fareCalculationDTO.setDcrDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mContext), "dd-MMM-yyyy"));
        fareCalculationDTO.setEntity(workCategoryName);
        fareCalculationDTO.setEligibilityAmount(expenseGroup.getEligibility_Amount());
        fareCalculationDTO.setSum_Distance_Needed(expenseGroup.getSum_Distance_Needed());
        fareCalculationDTO.setContext(mContext);

        isfcFareCalculator = SFCFareCalculationFactory.GetSFCFareCalculationEngine(expenseGroup.getSFCType());
        totalCalculatedFare = isfcFareCalculator.CalculateSFCFare(fareCalculationDTO);


        return totalCalculatedFare;
    }


}

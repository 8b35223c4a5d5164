package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.PrefillExpense;
import com.belvotec.hidoctor.dcr.header.AccompanistModify;
import com.belvotec.hidoctor.dcr.header.AddAccompanistActivity;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

public class FieldRCPA extends RootActivity {
    PrivilegeUtil privilegeUtil;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList;
    private List<DCRAccompanist> dcrAccompanistList;
    private List<DCRStockiest> dcrStockiestList;
    private List<DCRExpense> dcrExpenseList;
    public List<DCRHeader> dcrHeaderList;
    public List<DCRDoctorVisit> dcrDoctorVisitList;
    TextView accompanistName, accompanist_detail, accompanistDetailsTime;
    TextView campaignName, campaignType, campaignPlace, lbl_campaign_details;
    TextView fromPlace, toPlace, traveldistance;
    TextView stockiestName, stockiestDetails, stockiestVisitTime;
    boolean isHospitalDayEnabled, isChemistDayEnabled, expenseVisible;
    View dividerWorkplace;
    LinearLayout workplaceButtonLl;
    WorkCategory returnToBaseWorkCategoryObject;
    ImageView returnBaseImage;

    String workCategoryName;
    public static int DIVIDER_HEIGHT;
    String TAG = "DCRHome";
    private int DCRId;
    private DCRDoctorVisitRepository dCRDoctorVisitRepository;

    final Context context = this;

    private DCRHeaderRepository dcrHeaderRepository;
    private DCRExpenseDetailsRepository dcrExpenseDetailsRepository;
    private List<HospitalModel> hospitalModelList;
    private List<DCRChemistVisit>dcrChemistVisitList;


    /**
     * Picks workCategoryName from the day's counted calls against the header's minimum and, for
     * return-to-base days, from the total travelled distance. It then prefills expenses with that
     * name and loads the stored expense rows. Expects dcrHeaderList to hold at least one header
     * whenever calls or doctor visits exist.
     */
    public void GetExpenseDetails() {
        int callCount = dCRDoctorVisitRepository.getDoctorVisitCallAverageCountBased(DCRId);

        // With no counted calls and no doctor visits, work continues only on a chemist or hospital
        // day; otherwise nothing is prefilled and No_Of_Calls is left untouched.
        if (callCount <= 0 && (dcrDoctorVisitList == null || dcrDoctorVisitList.size() <= 0)) {

            if (!isChemistDayEnabled && !isHospitalDayEnabled) {
                return;
            }

            if (dcrHeaderList.size() > 0) {
                if (dcrHeaderList.get(0).getReturn_To_Base() > 0) {
                    returnToBaseWorkCategoryObject = dcrHeaderRepository.getMstWorkCategoryDefiner(dcrHeaderList.get(0).getCategory_Name(), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy"));
                    if (returnToBaseWorkCategoryObject != null) {


                        if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                            int sumDistance = 0;
                            for (DCRTravelledPlaces objTemp : dcrTravelledPlacesList) {
                                // Each distance is cut to an int before it is added, so 2.6 and
                                // 3.7 sum to 5, not 6.3.
                                sumDistance += (int) objTemp.getDistance();
                            }
                            // Preferred_KM must parse as an integer or parseInt throws. The test
                            // is strict: with Preferred_KM 40 and a total of 40, the More_Than
                            // category is chosen.
                            if (sumDistance < Integer.parseInt(returnToBaseWorkCategoryObject.getPreferred_KM())) {
                                workCategoryName = returnToBaseWorkCategoryObject.getLess_Than_Work_Category_Name();
                            } else {
                                workCategoryName = returnToBaseWorkCategoryObject.getMore_Than_Work_Category_Name();
                            }
                        }

                    }

                }
            }
            // Chemist visits take priority over hospitals. With neither, the method returns
            // without prefilling.
            if(dcrChemistVisitList!=null&&dcrChemistVisitList.size()>0){
                PrefillExpenses();
                // The callback is set before the fetch so that this fetch's result reaches it. An
                // empty result leaves dcrExpenseList as it was and skips the merge.
                dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
                    @Override
                    public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenseDetailsList) {
                        if(dcrExpenseDetailsList!=null&&dcrExpenseDetailsList.size()>0){
                            dcrExpenseList = new ArrayList<>(dcrExpenseDetailsList);
                            getAddDCRExpense();
                        }
                    }

                    @Override
                    public void getDCRExpenseFailureCB(String error) {
                        Log.d(TAG,error);
                    }
                });
                dcrExpenseDetailsRepository.GetDCRExpenseDetailsBasedOnDCRId(DCRId,dcrHeaderList.get(0).getCategory_Name(), 1);
            } else if (hospitalModelList != null && hospitalModelList.size() > 0) {
                //prefill Hospital Expenses
                PrefillExpenses();
                dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
                    @Override
                    public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenseDetailsList) {
                        if(dcrExpenseDetailsList!=null&&dcrExpenseDetailsList.size()>0){
                            dcrExpenseList = new ArrayList<>(dcrExpenseDetailsList);
                            getAddDCRExpense();
                        }
                    }

                    @Override
                    public void getDCRExpenseFailureCB(String error) {
                        Log.d(TAG,error);
                    }
                });
                dcrExpenseDetailsRepository.GetDCRExpenseDetailsBasedOnDCRId(DCRId,dcrHeaderList.get(0).getCategory_Name(), 1);
            }
            // Stops the call-count logic below from running and from rewriting No_Of_Calls on a
            // day without doctor calls.
            return;
        }
        // With a minimum configured, No_Of_Calls is stored as 1 in both the database and the
        // in-memory header. Without one, it is stored as 0 further down.
        if (dcrHeaderList.get(0).getMin_No_Of_Calls() > 0) {
            dcrHeaderRepository.updateNo_Of_Calls(PreferenceUtils.getDCRId(FieldRCPA.this), 1);
            dcrHeaderList.get(0).setNo_Of_Calls(1);
            // Below the minimum, the header's Less_Than name is used only if it is non-empty.
            // Otherwise workCategoryName keeps its earlier value.
            if (callCount < dcrHeaderList.get(0).getMin_No_Of_Calls() && !TextUtils.isEmpty(dcrHeaderList.get(0).getLess_Than_Work_Category_Name())) {
                workCategoryName = dcrHeaderList.get(0).getLess_Than_Work_Category_Name();
            }
            // Meeting the minimum exactly uses the header category itself. On a return-to-base
            // day, the distance rule below may replace it.
            if (callCount == dcrHeaderList.get(0).getMin_No_Of_Calls()) {

                workCategoryName = dcrHeaderList.get(0).getCategory_Name();
                returnToBaseWorkCategoryObject = dcrHeaderRepository.getMstWorkCategoryDefiner(dcrHeaderList.get(0).getCategory_Name(), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy"));
                //getdefinerDetails
                if (dcrHeaderList.get(0).getReturn_To_Base() > 0) {
                    if (returnToBaseWorkCategoryObject != null) {


                        if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                            int sumDistance = 0;
                            for (DCRTravelledPlaces objTemp : dcrTravelledPlacesList) {
                                sumDistance += (int) objTemp.getDistance();
                            }
                            if (sumDistance < Integer.parseInt(returnToBaseWorkCategoryObject.getPreferred_KM())) {
                                workCategoryName = returnToBaseWorkCategoryObject.getLess_Than_Work_Category_Name();
                            } else {
                                workCategoryName = returnToBaseWorkCategoryObject.getMore_Than_Work_Category_Name();
                            }
                        } else {
                            if (!TextUtils.isEmpty(dcrHeaderList.get(0).getMore_Than_Work_Category_Name())) {
                                workCategoryName = dcrHeaderList.get(0).getMore_Than_Work_Category_Name();
                            }
                        }


                    }
                }

            } else if (callCount > dcrHeaderList.get(0).getMin_No_Of_Calls()) {
                if (dcrHeaderList.get(0).getReturn_To_Base() > 0) {
                    returnToBaseWorkCategoryObject = dcrHeaderRepository.getMstWorkCategoryDefiner(dcrHeaderList.get(0).getCategory_Name(), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy"));
                    if (returnToBaseWorkCategoryObject != null) {

                        if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                            int sumDistance = 0;
                            for (DCRTravelledPlaces objTemp : dcrTravelledPlacesList) {
                                sumDistance += (int) objTemp.getDistance();
                            }
                            if (sumDistance < Integer.parseInt(returnToBaseWorkCategoryObject.getPreferred_KM())) {
                                workCategoryName = returnToBaseWorkCategoryObject.getLess_Than_Work_Category_Name();
                            } else {
                                workCategoryName = returnToBaseWorkCategoryObject.getMore_Than_Work_Category_Name();
                            }
                        } else {
                            if (!TextUtils.isEmpty(dcrHeaderList.get(0).getMore_Than_Work_Category_Name())) {
                                workCategoryName = dcrHeaderList.get(0).getMore_Than_Work_Category_Name();
                            }
                        }


                    } else {

                        if (!TextUtils.isEmpty(dcrHeaderList.get(0).getMore_Than_Work_Category_Name())) {
                            workCategoryName = dcrHeaderList.get(0).getMore_Than_Work_Category_Name();
                        }

                    }

                } else {
                    if (!TextUtils.isEmpty(dcrHeaderList.get(0).getMore_Than_Work_Category_Name())) {
                        workCategoryName = dcrHeaderList.get(0).getMore_Than_Work_Category_Name();
                    }
                }
            }
        } else {
            // Without a minimum, only the return-to-base distance rule can change
            // workCategoryName.
            dcrHeaderRepository.updateNo_Of_Calls(PreferenceUtils.getDCRId(FieldRCPA.this), 0);
            if (dcrHeaderList.get(0).getReturn_To_Base() > 0) {
                returnToBaseWorkCategoryObject = dcrHeaderRepository.getMstWorkCategoryDefiner(dcrHeaderList.get(0).getCategory_Name(), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy"));
                if (returnToBaseWorkCategoryObject != null) {
                    if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                        int sumDistance = 0;
                        for (DCRTravelledPlaces objTemp : dcrTravelledPlacesList) {
                            sumDistance += (int) objTemp.getDistance();
                        }
                        if (sumDistance < Integer.parseInt(returnToBaseWorkCategoryObject.getPreferred_KM())) {
                            workCategoryName = returnToBaseWorkCategoryObject.getLess_Than_Work_Category_Name();
                        } else {
                            workCategoryName = returnToBaseWorkCategoryObject.getMore_Than_Work_Category_Name();
                        }
                    }
                }

            }
        }
        // This must come after the selection above, because PrefillExpenses reads
        // workCategoryName.
        PrefillExpenses();
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenseDetailsList) {
                if(dcrExpenseDetailsList!=null&&dcrExpenseDetailsList.size()>0){
                    // The copy gives getAddDCRExpense a list of its own to append to.
                    dcrExpenseList = new ArrayList<>(dcrExpenseDetailsList);
                    getAddDCRExpense();
                }
            }

            @Override
            public void getDCRExpenseFailureCB(String error) {
                Log.d(TAG,error);
            }
        });
        dcrExpenseDetailsRepository.GetDCRExpenseDetailsBasedOnDCRId(DCRId,dcrHeaderList.get(0).getCategory_Name(), 1);

    }

    /**
     * Appends any stored expense row whose type code is not already in dcrExpenseList. This
     * replaces the callback registered in GetExpenseDetails. Because the list grows inside the
     * loop, a code repeated in the fetched rows is added only once.
     */
    private void getAddDCRExpense() {
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenseDetailsList) {
                if(dcrExpenseDetailsList!=null&&dcrExpenseDetailsList.size()>0){
                    for(DCRExpense dcrExpense:dcrExpenseDetailsList){
                        if(!getFilteredExpenseList(dcrExpense.getDCR_Expense_Type_Code())){
                            dcrExpenseList.add(dcrExpense);
                        }
                    }

                }
            }

            // Failures are ignored here, and dcrExpenseList keeps only the rows from the first
            // fetch.
            @Override
            public void getDCRExpenseFailureCB(String error) {

            }
        });
        dcrExpenseDetailsRepository.getDCRExpenseDetailsBasedOnDCRId(PreferenceUtils.getDCRId(FieldRCPA.this));
    }

    /**
     * True when a row with this type code, compared ignoring case, is already present. A null or
     * empty list gives false. Every row in the list needs a non-null type code, since
     * equalsIgnoreCase is called on it.
     */
    private boolean getFilteredExpenseList(String dcr_expense_type_code) {
        if(dcrExpenseList!=null&&dcrExpenseList.size()>0){
            for(DCRExpense dcrExpense:dcrExpenseList){
                if(dcrExpense.getDCR_Expense_Type_Code().equalsIgnoreCase(dcr_expense_type_code)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing without a header. isFullyMapped decides how the prefill treats visit types.
     */
    private void PrefillExpenses() {
        if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
            boolean isFullyMapped = false;
            if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.EXPENSE_TYPE_APPLICABLE.name()))) {
                String vdDailyAllowApplTypes = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.EXPENSE_TYPE_APPLICABLE.name());
                List<String> VisitTypeList = new ArrayList<>();
                // Several types are split on commas and trimmed, so "A, B" gives "A" and "B". A
                // single value is used as it stands, without trimming.
                if (vdDailyAllowApplTypes.contains(",")) {
                    String[] typeList = vdDailyAllowApplTypes.split(",");
                    for (String Type : typeList) {
                        VisitTypeList.add(Type.trim());
                    }
                } else {
                    VisitTypeList.add(vdDailyAllowApplTypes);
                }
                // The day counts as fully mapped when the repository check returns false for these
                // visit types.
                isFullyMapped = !dCRDoctorVisitRepository.checkVisitTypeForDailyAllowance(PreferenceUtils.getDCRId(context), VisitTypeList);
            } else {
                // Whichever branch is taken, the result equals "SHOW_CALL_TYPE is non-empty": when
                // all three privileges are empty, SHOW_CALL_TYPE is empty too.
                isFullyMapped = TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CALL_AVERAGE_TYPE_APPLICABLE.name())) && TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.COVERAGE_TYPE_APPLICABLE.name())) && TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name())) ? false : !TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()));
            }
            new PrefillExpense(context, dcrHeaderList.get(0).getCategory_Name(), false).PrefillExpenses(1, expenseVisible, workCategoryName, isFullyMapped);
        }
    }

    /**
     * Shows only the first accompanist, so dcrAccompanistList must be non-empty.
     */
    protected void showAccompanist() {

        // An empty name is filled from the user type, and both NOT ASSIGNED spellings become "NOT
        // ASSIGNED". This changes the model object itself, not just the label.
        if (TextUtils.isEmpty(dcrAccompanistList.get(0).getAcc_Employee_Name())) {
            if (dcrAccompanistList.get(0).getAcc_User_Type_Name().equalsIgnoreCase("VACANT"))
                dcrAccompanistList.get(0).setAcc_Employee_Name("VACANT");
            else if (dcrAccompanistList.get(0).getAcc_User_Type_Name().equalsIgnoreCase("NOT ASSIGNED"))
                dcrAccompanistList.get(0).setAcc_Employee_Name("NOT ASSIGNED");
            else if (dcrAccompanistList.get(0).getAcc_User_Type_Name().equalsIgnoreCase("NOT_ASSIGNED"))
                dcrAccompanistList.get(0).setAcc_Employee_Name("NOT ASSIGNED");
        }
        String name = dcrAccompanistList.get(0).getAcc_Employee_Name();

        int is_Only_For_Doctor = dcrAccompanistList.get(0).getIs_Only_For_Doctor();
        String start_Time = dcrAccompanistList.get(0).getAcc_Start_Time();
        String end_Time = dcrAccompanistList.get(0).getAcc_End_Time();
        if (TextUtils.isEmpty(start_Time))
            start_Time = getResources().getString(R.string.not_available_text);

        if (TextUtils.isEmpty(end_Time))
            end_Time = getResources().getString(R.string.not_available_text);

        accompanistName.setText(name);
        String details = dcrAccompanistList.get(0).getAcc_User_Name() + " | " + dcrAccompanistList.get(0).getAcc_User_Type_Name() + " | " + dcrAccompanistList.get(0).getAcc_RegionName();
        accompanist_detail.setText(details);
        // An accompanist with Is_Only_For_Doctor set to 1 gets the Independent Call suffix.
        if (is_Only_For_Doctor == 1) {
            accompanistDetailsTime.setText(start_Time + " - " + end_Time + " | Independent Call");
        } else {
            accompanistDetailsTime.setText(start_Time + " - " + end_Time);
        }

    }

    private void showCampaign() {
        DCRHeader dcrHeaderCampaign = dcrHeaderList.get(0);
        String base_cp_Name = dcrHeaderCampaign.getCP_Name();
        String pwu_CatName = dcrHeaderCampaign.getCategory_Name();
        if (dcrHeaderCampaign.getReturn_To_Base() > 0) {
            returnBaseImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the layout space of the image.
            returnBaseImage.setVisibility(View.INVISIBLE);
        }
        LabelRepository labelRepository = new LabelRepository(FieldRCPA.this);
        String campaignLabel = labelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        lbl_campaign_details.setText("" + campaignLabel);
        String base_place_worked = dcrHeaderCampaign.getPlace_Worked();
        String start_Time = dcrHeaderCampaign.getStart_Time();
        String end_Time = dcrHeaderCampaign.getEnd_Time();

        // A null or empty CP name shows "Not Available".
        if (base_cp_Name != null && !base_cp_Name.isEmpty()) {
            campaignName.setText(base_cp_Name);
        } else {
            campaignName.setText("Not Available");
        }
        campaignType.setText(pwu_CatName);
        campaignPlace.setText(base_place_worked);


    }

    /**
     * Displays only the first travelled place. The list must be non-empty.
     */
    private void showTravelledPlaces() {
        String TravelMode = dcrTravelledPlacesList.get(0).getTravel_Mode();
        fromPlace.setText(dcrTravelledPlacesList.get(0).getFrom_Place());
        toPlace.setText(dcrTravelledPlacesList.get(0).getTo_Place());
        traveldistance.setText(dcrTravelledPlacesList.get(0).getDistance() + " KM");

    }

    /**
     * Sends only the first travelled place to the circle-route generator. The returned list then
     * replaces dcrTravelledPlacesList and is saved, so later distance totals use the generated
     * route.
     */
    private void generateAutomaticRoute() {
        SFCValidtion sfcValidtion = new SFCValidtion(dcrTravelledPlacesList, FieldRCPA.this, dcrTravelledPlacesList.get(0).getDCR_Id());
        List<DCRTravelledPlaces> travelledPlacesList = new ArrayList<>();
        travelledPlacesList.add(dcrTravelledPlacesList.get(0));
        travelledPlacesList = sfcValidtion.GenerateAutomaticCircleRoute(travelledPlacesList);
        dcrTravelledPlacesList = travelledPlacesList;
        addTravelPlace(travelledPlacesList);
    }

    private void addTravelPlace(List<DCRTravelledPlaces> dcrTravelledPlaces) {

        dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
            @Override
            public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int position) {
                Log.d("FieldRCPA","Cicrular route added");
            }

            @Override
            public void getDCRInsertOrUpDateDCRHeaderFailureCB(String error) {
                Log.d("FieldRCPA","Error in adding cicular route"+error);
            }
        });
        Log.d("DCR TravelledPlaces","");
        // The callback above only logs the result. Nothing on screen changes on success or
        // failure.
        dcrHeaderRepository.DCRTravelledPlacesBulkInsert(dcrTravelledPlaces,true);
    }

    private void showStockiestVisit() {
        stockiestName.setText(dcrStockiestList.get(0).getStockiest_Name());
        // An empty POB or collection amount is shown as "NA".
        String pobAmount = !TextUtils.isEmpty(dcrStockiestList.get(0).getPOB_Amount()) ? dcrStockiestList.get(0).getPOB_Amount() : "NA";
        String collectionAmount = !TextUtils.isEmpty(dcrStockiestList.get(0).getCollection_Amount()) ? dcrStockiestList.get(0).getCollection_Amount() : "NA";
        stockiestDetails.setText("POB:" + pobAmount + " | Collection:" + collectionAmount);
        // A visit time is shown only together with a visit mode. With no mode the line is removed
        // entirely, even when a time exists.
        if (!TextUtils.isEmpty(dcrStockiestList.get(0).getVisit_Time()) && !TextUtils.isEmpty(dcrStockiestList.get(0).getVisit_Mode())) {
            stockiestVisitTime.setText(dcrStockiestList.get(0).getVisit_Time() + " " + dcrStockiestList.get(0).getVisit_Mode());
        } else {
            if (!TextUtils.isEmpty(dcrStockiestList.get(0).getVisit_Mode())) {
                stockiestVisitTime.setText(dcrStockiestList.get(0).getVisit_Mode());
            } else {
                stockiestVisitTime.setVisibility(View.GONE);
            }
        }

    }


    public void accompanistAdd(View view) {
        Intent intent = new Intent(this, AddAccompanistActivity.class);
        intent.putExtra("accompanist_edit", true);
        startActivity(intent);
    }

    public void accompanistModify(View view) {

        Intent intent = new Intent(this, AccompanistModify.class);
        intent.putExtra("accompanist_edit", true);
        startActivity(intent);
    }

    public void accompanistSkip(View view) {
        // Disabling the button stops a second skip from repeating the stepper and divider changes.
        findViewById(R.id.accompanist_skip).setEnabled(false);
        workplaceButtonLl.setVisibility(View.VISIBLE);
        findViewById(R.id.stepper_tv_2).setBackgroundResource(R.drawable.circle);
        // DIVIDER_HEIGHT is static and shared by every instance, so it must be set before this
        // runs. requestLayout is needed because changing the existing LayoutParams in place does
        // not re-measure the view.
        dividerWorkplace.getLayoutParams().height = DIVIDER_HEIGHT;
        dividerWorkplace.requestLayout();
    }


}

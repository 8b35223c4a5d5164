package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DCRPlans;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.List;

public class FieldRCPA extends RootActivity {
    final Context context = this;

    /**
     * Height the expense divider is reset to once the doctor step completes with no chemist or
     * hospital day.
     */
    public static int DIVIDER_HEIGHT;
    private String DCR_Date;
    public List<DCRHeader> dcrHeaderList;
    public List<DCRDoctorVisit> dcrDoctorVisitList;
    public List<DCRDoctorVisit> dcrRemainderVisitList;
    LinearLayout hospitalActionButtonView;
    LinearLayout remainderActionButtonView;
    LinearLayout chemistActionButtonView;
    LinearLayout workTime_action_buttons_Ll;
    boolean stockistVisible;
    boolean isRemainderCallEnabled;
    boolean isHospitalDayEnabled;
    boolean isChemistDayEnabled;
    TextView remainderVisitSubHeaderText;
    TextView expensesName;
    TextView expensesAmount;
    ImageView expensesExpand;
    boolean expenseVisible;
    int expenseDetailsHeight;
    PrivilegeUtil privilegeUtil;
    private List<DCRChemistVisit> dcrChemistVisitList;
    private List<DCRExpense> dcrExpenseList;
    private List<DCRStockiest> dcrStockiestList;
    private TourPlannerRepository tourPlannerRepository;
    private CampaignPlannerRepository campaignPlannerRepository;
    private List<HospitalModel> hospitalModelList;

    View dividerExpenseDetails;
    View dividerDoctorDetails;
    TextView doctorVisitText;
    CardView expenseDetailsCard;
    CardView remainderDetailsCard;
    CardView doctorDetailsCard;
    TextView stepper_tv_expenses;
    TextView stepper_tv_remainder;
    TextView stepper_tv_chemist;
    TextView stepper_tv_hospital;
    TextView stepper_tv_remarks;

    /**
     * Shows the remainder card with one row per remainder visit when the list has entries, and
     * hides both remainder views otherwise. The fields it uses must already be bound:
     * remainderVisitSubHeaderText, privilegeUtil and remainderDetailsCard.
     */
    public void checkRemainderDetails() {

        LinearLayout remainder_details_ll = (LinearLayout) findViewById(R.id.remainder_details_ll);

        if (dcrRemainderVisitList != null && dcrRemainderVisitList.size() > 0) {
            findViewById(R.id.remainder_detail_card).setVisibility(View.VISIBLE);
            findViewById(R.id.remainder_details_cv).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_remainder).setBackgroundResource(R.drawable.circle);
            // The count is the number of remainder entries, followed by the configured doctor
            // caption. For example, 2 entries give "2 <caption> Visits".
            remainderVisitSubHeaderText.setText(dcrRemainderVisitList.size() + " " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Visits");
            findViewById(R.id.remainder_visit_action_buttons).setVisibility(View.GONE);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are rebuilt on every call, so existing ones are cleared first to avoid
            // duplicates.
            remainder_details_ll.removeAllViews();

            PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);

            for (DCRDoctorVisit doctorDetails : dcrRemainderVisitList) {

                View view = inflater.inflate(R.layout.doctor_details_layout, null);

                TextView doctorNameText = (TextView) view.findViewById(R.id.doctor_name);
                TextView timeText = (TextView) view.findViewById(R.id.time);
                TextView doctorDetailsText = (TextView) view.findViewById(R.id.doctor_details);
                TextView areaPrimaryText = (TextView) view.findViewById(R.id.area_primary_details);
                TextView areaSecondaryText = (TextView) view.findViewById(R.id.area_secondary_details);
                TextView organisationText = (TextView) view.findViewById(R.id.doctor_organisation_details);


                doctorNameText.setText(doctorDetails.getDoctor_Name() + "");

                // A null DCR_DOCTOR_VISIT_MODE privilege is treated as AM_PM.
                String visitTimeMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name());
                if (visitTimeMandatory == null) {
                    visitTimeMandatory = "AM_PM";
                }
                // A time that already carries an am/pm marker, in either case, is shown as it is.
                // Otherwise a space and the visit mode are appended, so "10:30" with mode "AM"
                // becomes "10:30 AM".
                if (!TextUtils.isEmpty(doctorDetails.getVisit_Time())) {
                    if (doctorDetails.getVisit_Time().contains("am") || doctorDetails.getVisit_Time().contains("pm") || doctorDetails.getVisit_Time().contains("AM") || doctorDetails.getVisit_Time().contains("PM")) {
                        timeText.setText(doctorDetails.getVisit_Time());
                    } else
                        timeText.setText(doctorDetails.getVisit_Time() + " " + doctorDetails.getVisit_Mode());

                }
                // When both privileges are YES, this block overwrites the text set above. An empty
                // visit time falls back to the visit mode, then to the not-available string. Any
                // other value of either privilege goes to the visit-mode rules below.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                        && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                    if (!TextUtils.isEmpty(doctorDetails.getVisit_Time())) {

                        if (doctorDetails.getVisit_Time().contains("am") || doctorDetails.getVisit_Time().contains("pm") || doctorDetails.getVisit_Time().contains("AM") || doctorDetails.getVisit_Time().contains("PM")) {
                            timeText.setText(doctorDetails.getVisit_Time());
                        } else
                            timeText.setText(doctorDetails.getVisit_Time() + " " + doctorDetails.getVisit_Mode());
                    } else {
                        if (!TextUtils.isEmpty(doctorDetails.getVisit_Mode())) {
                            timeText.setText(doctorDetails.getVisit_Mode());

                        } else {
                            timeText.setText(getResources().getString(R.string.not_available_text));
                        }
                    }
                } else {

                    // In AM_PM mode only the visit mode is shown, replacing any time set earlier.
                    // A mode that matches none of the branches keeps the text set above.
                    if ("AM_PM".equalsIgnoreCase(visitTimeMandatory)) {
                        timeText.setText(doctorDetails.getVisit_Mode());
                    } else if ("visit_time_mandatory".equalsIgnoreCase(visitTimeMandatory) || visitTimeMandatory.equalsIgnoreCase("VISIT_TIME")) {

                        if (!TextUtils.isEmpty(doctorDetails.getVisit_Time())) {
                            if (doctorDetails.getVisit_Time().contains("am") || doctorDetails.getVisit_Time().contains("pm") || doctorDetails.getVisit_Time().contains("AM") || doctorDetails.getVisit_Time().contains("PM")) {
                                timeText.setText(doctorDetails.getVisit_Time());
                            } else
                                timeText.setText(doctorDetails.getVisit_Time() + " " + doctorDetails.getVisit_Mode());

                        } else {
                            if (!TextUtils.isEmpty(doctorDetails.getVisit_Mode())) {
                                timeText.setText(doctorDetails.getVisit_Mode());

                            } else {
                                timeText.setText(getResources().getString(R.string.not_available_text));
                            }
                        }
                    }
                }

                // The "NA" defaults are written back into the DCRDoctorVisit objects, not only
                // into the views. Code that reads dcrRemainderVisitList later sees "NA" instead of
                // an empty value.
                if (TextUtils.isEmpty(doctorDetails.getSpeciality_Name())) {
                    doctorDetails.setSpeciality_Name("NA");
                }
                if (TextUtils.isEmpty(doctorDetails.getRegion_Name())) {
                    doctorDetails.setRegion_Name("NA");
                }
                if (TextUtils.isEmpty(doctorDetails.getCategory_Name())) {
                    doctorDetails.setCategory_Name("NA");
                }
                // The organisation line appears only when the privilege is YES. An empty hospital
                // name shows "NA", and "Others" in any letter case is shown as "Others".
                if (new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if ((TextUtils.isEmpty(doctorDetails.getHospital_Name()))) {
                        organisationText.setText("Organisation: " + "NA" + " ");
                    } else if (doctorDetails.getHospital_Name().equalsIgnoreCase("Others")) {
                        organisationText.setText("Organisation: " + "Others" + " ");
                    } else
                        organisationText.setText("Organisation: " + doctorDetails.getHospital_Name());
                } else {
                    organisationText.setVisibility(View.GONE);
                }
                doctorDetailsText.setText(doctorDetails.getSpeciality_Name());
                areaPrimaryText.setText(doctorDetails.getCategory_Name() + " | " + doctorDetails.getRegion_Name());

                remainder_details_ll.addView(view);
            }
            // The listener stays registered, so it runs on every layout pass, and each call of
            // this method adds one more. It pins the card's height to whatever height it measured
            // last.
            remainderDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    int height = remainderDetailsCard.getHeight();
                    remainderDetailsCard.getLayoutParams().height = height;
                    remainderDetailsCard.requestLayout();
                }
            });
            // Stockist actions appear only when the stockist list is loaded and empty. A null list
            // leaves them hidden.
            if (stockistVisible) {
                if (dcrStockiestList != null && dcrStockiestList.size() == 0) {
                    findViewById(R.id.stockiest_action_buttons).setVisibility(View.VISIBLE);
                }
            }

        } else {
            findViewById(R.id.remainder_detail_card).setVisibility(View.GONE);
            findViewById(R.id.remainder_details_cv).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the doctor card with one row per visit and a visits-versus-planned header. It then
     * opens the next workflow steps depending on which day types are enabled. An empty or null
     * list hides the card.
     */
    public void checkDoctorDetails() {

        LinearLayout doctor_details_ll = (LinearLayout) findViewById(R.id.doctor_details_ll);
        int plannedDoctorCount = 0;
        if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
            findViewById(R.id.doctor_details_card).setVisibility(View.VISIBLE);
            findViewById(R.id.doctor_details_cv).setVisibility(View.VISIBLE);


            findViewById(R.id.stepper_tv_4).setBackgroundResource(R.drawable.circle);
            // The planned count comes from the tour planner or the campaign planner, whichever
            // plan the DCR uses. With neither plan it stays 0.
            DCRPlans dcrPlans = new DCRPlans(context, DCR_Date, 1);
            int whichPlanExistInDCR = dcrPlans.getWhichPlanExistInDCR();
            if (whichPlanExistInDCR == Constants.EXIST_PLAN_IS_TP) {
                // DCR_Date is held as dd-MMM-yyyy and is converted to the database format before
                // the tour-planner query.
                String formatDate = DateHelper.getDBFormat(DCR_Date, "dd-MMM-yyyy");
                plannedDoctorCount = tourPlannerRepository.getPlannedDoctorsCount(formatDate, PreferenceUtils.getDCRId(this));
            } else if (whichPlanExistInDCR == Constants.EXIST_PLAN_IS_CP) {
                // Reads the CP code from the first header, so dcrHeaderList must hold at least one
                // entry here.
                plannedDoctorCount = campaignPlannerRepository.getCampaignPlannedDoctors(PreferenceUtils.getDCRId(this), dcrHeaderList.get(0).getCP_Code());
            }

            // With 5 visits, 3 planned and a caption of "Doctor", this reads "5 Doctor Visits | 3
            // Planned Doctor visits (Pending)".
            doctorVisitText.setText(dcrDoctorVisitList.size() + " " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Visits | " + plannedDoctorCount + " Planned " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " visits (Pending)");
            findViewById(R.id.doctor_visit_action_buttons).setVisibility(View.GONE);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Cleared first so repeated calls do not stack duplicate rows.
            doctor_details_ll.removeAllViews();

            PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);

            for (DCRDoctorVisit doctorDetails : dcrDoctorVisitList) {

                View view = inflater.inflate(R.layout.doctor_details_layout, null);

                TextView doctorNameText = (TextView) view.findViewById(R.id.doctor_name);
                TextView timeText = (TextView) view.findViewById(R.id.time);
                TextView doctorDetailsText = (TextView) view.findViewById(R.id.doctor_details);
                TextView areaPrimaryText = (TextView) view.findViewById(R.id.area_primary_details);
                TextView areaSecondaryText = (TextView) view.findViewById(R.id.area_secondary_details);
                TextView organisationText = (TextView) view.findViewById(R.id.doctor_organisation_details);


                doctorNameText.setText(doctorDetails.getDoctor_Name() + "");

                String visitTimeMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name());
                if (visitTimeMandatory == null) {
                    visitTimeMandatory = "AM_PM";
                }
                if (!TextUtils.isEmpty(doctorDetails.getVisit_Time())) {
                    if (doctorDetails.getVisit_Time().contains("am") || doctorDetails.getVisit_Time().contains("pm") || doctorDetails.getVisit_Time().contains("AM") || doctorDetails.getVisit_Time().contains("PM")) {
                        timeText.setText(doctorDetails.getVisit_Time());
                    } else
                        timeText.setText(doctorDetails.getVisit_Time() + " " + doctorDetails.getVisit_Mode());

                }
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                        && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                    if (!TextUtils.isEmpty(doctorDetails.getVisit_Time())) {

                        if (doctorDetails.getVisit_Time().contains("am") || doctorDetails.getVisit_Time().contains("pm") || doctorDetails.getVisit_Time().contains("AM") || doctorDetails.getVisit_Time().contains("PM")) {
                            timeText.setText(doctorDetails.getVisit_Time());
                        } else
                            timeText.setText(doctorDetails.getVisit_Time() + " " + doctorDetails.getVisit_Mode());
                    } else {
                        if (!TextUtils.isEmpty(doctorDetails.getVisit_Mode())) {
                            timeText.setText(doctorDetails.getVisit_Mode());

                        } else {
                            timeText.setText(getResources().getString(R.string.not_available_text));
                        }
                    }
                } else {

                    if ("AM_PM".equalsIgnoreCase(visitTimeMandatory)) {
                        timeText.setText(doctorDetails.getVisit_Mode());
                    } else if ("visit_time_mandatory".equalsIgnoreCase(visitTimeMandatory) || visitTimeMandatory.equalsIgnoreCase("VISIT_TIME")) {

                        if (!TextUtils.isEmpty(doctorDetails.getVisit_Time())) {
                            if (doctorDetails.getVisit_Time().contains("am") || doctorDetails.getVisit_Time().contains("pm") || doctorDetails.getVisit_Time().contains("AM") || doctorDetails.getVisit_Time().contains("PM")) {
                                timeText.setText(doctorDetails.getVisit_Time());
                            } else
                                timeText.setText(doctorDetails.getVisit_Time() + " " + doctorDetails.getVisit_Mode());

                        } else {
                            if (!TextUtils.isEmpty(doctorDetails.getVisit_Mode())) {
                                timeText.setText(doctorDetails.getVisit_Mode());

                            } else {
                                timeText.setText(getResources().getString(R.string.not_available_text));
                            }
                        }
                    }
                }

                // Like the other defaults below, this changes the list entry itself. Later reads
                // of dcrDoctorVisitList get "NA" for an empty MDL number.
                if (TextUtils.isEmpty(doctorDetails.getMDL_Number())) {
                    doctorDetails.setMDL_Number("NA");
                }
                if (TextUtils.isEmpty(doctorDetails.getSpeciality_Name())) {
                    doctorDetails.setSpeciality_Name("NA");
                }
                if (TextUtils.isEmpty(doctorDetails.getRegion_Name())) {
                    doctorDetails.setRegion_Name("NA");
                }
                if (TextUtils.isEmpty(doctorDetails.getCategory_Name())) {
                    doctorDetails.setCategory_Name("NA");
                }
                if (new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if ((TextUtils.isEmpty(doctorDetails.getHospital_Name()))) {
                        organisationText.setText("Organisation: " + "NA" + " ");
                    } else if (doctorDetails.getHospital_Name().equalsIgnoreCase("Others")) {
                        organisationText.setText("Organisation: " + "Others" + " ");
                    } else
                        organisationText.setText("Organisation: " + doctorDetails.getHospital_Name());
                } else {
                    organisationText.setVisibility(View.GONE);
                }

                doctorDetailsText.setText("MDL N0: " + doctorDetails.getMDL_Number() + " | " + doctorDetails.getSpeciality_Name());
                areaPrimaryText.setText(doctorDetails.getCategory_Name() + " | " + doctorDetails.getRegion_Name());
                // Punch times are parsed as "yyyy-MM-dd HH:mm:ss". A missing end time shows "NA".
                // With no start time the secondary line keeps its layout default.
                if (!TextUtils.isEmpty(doctorDetails.getCustomer_Met_StartTime())) {
                    if (!TextUtils.isEmpty(doctorDetails.getCustomer_Met_EndTime())) {
                        areaSecondaryText.setText("Punch In: " + DateHelper.getTimeDisplayFormat(doctorDetails.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + " |  Punch Out: " + DateHelper.getTimeDisplayFormat(doctorDetails.getCustomer_Met_EndTime(), "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        areaSecondaryText.setText("Punch In: " + DateHelper.getTimeDisplayFormat(doctorDetails.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + " |  Punch Out: " + "NA");
                    }
                }

                doctor_details_ll.addView(view);
            }
            // Keeps the doctor divider as tall as the doctor card after each layout.
            doctorDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    int height = doctorDetailsCard.getHeight();
                    dividerDoctorDetails.getLayoutParams().height = height;
                    dividerDoctorDetails.requestLayout();
                }
            });

            // With neither chemist day nor hospital day enabled, the doctor step is the last visit
            // step. The later steps open here: remainder, stockist, expenses and remarks, plus
            // submit. Otherwise only the chemist and/or hospital actions are offered.
            if (!isChemistDayEnabled && !isHospitalDayEnabled) {
                if (isRemainderCallEnabled) {
                    // Remainder actions open only for a loaded, empty remainder list. A null list
                    // leaves them hidden.
                    if (dcrRemainderVisitList != null && dcrRemainderVisitList.size() == 0) {
                        remainderActionButtonView.setVisibility(View.VISIBLE);
                        stepper_tv_remainder.setBackgroundResource(R.drawable.circle);
                        findViewById(R.id.remainder_visit_skip).setVisibility(View.VISIBLE);
                    }
                }
                if (stockistVisible) {
                    if (dcrStockiestList != null && dcrStockiestList.size() == 0) {
                        findViewById(R.id.stockiest_action_buttons).setVisibility(View.VISIBLE);
                    }
                }

                if (expenseVisible) {
                    findViewById(R.id.stepper_tv_expenses).setBackgroundResource(R.drawable.circle);
                    findViewById(R.id.expenses_action_buttons).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
                findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
                // Only the layout params are changed here. The new height shows on the next layout
                // pass.
                dividerExpenseDetails.getLayoutParams().height = DIVIDER_HEIGHT;
                findViewById(R.id.submit_dcr).setVisibility(View.VISIBLE);
            } else {
                if (isChemistDayEnabled) {

                    chemistActionButtonView.setVisibility(View.VISIBLE);
                    stepper_tv_chemist.setBackgroundResource(R.drawable.circle);
                    findViewById(R.id.chemist_visit_skip).setVisibility(View.VISIBLE);
                }

                if (isHospitalDayEnabled) {
                    hospitalActionButtonView.setVisibility(View.VISIBLE);
                    stepper_tv_hospital.setBackgroundResource(R.drawable.circle);
                    findViewById(R.id.hospital_visit_skip).setVisibility(View.VISIBLE);
                }
            }

        } else {
            findViewById(R.id.doctor_details_card).setVisibility(View.GONE);
            findViewById(R.id.doctor_details_cv).setVisibility(View.GONE);

        }
    }

    /**
     * With expenses saved, shows a one-line summary of the first entry and opens remarks and
     * submit. Without expenses, the expense entry step opens only when expenses are visible and at
     * least one doctor, chemist or hospital visit exists.
     */
    public void checkExpensesDetails() {
        if (dcrExpenseList != null && dcrExpenseList.size() > 0) {
            showExpenseLayoutAndFunctions();
            findViewById(R.id.expenses_header).setVisibility(View.GONE);
            expensesName.setText(dcrExpenseList.get(0).getExpense_Type_Name());
            // Only the first expense is summarised. The amount is shown after "Rs. " as stored, so
            // 250 appears as "Rs. 250".
            expensesAmount.setText("Rs. " + dcrExpenseList.get(0).getExpense_Amount());
            // With a single expense there is nothing more to expand.
            if (dcrExpenseList.size() == 1) {
                findViewById(R.id.more_expenses).setVisibility(View.GONE);
                expensesExpand.setVisibility(View.GONE);
            }
            // Stores the measured card height in expenseDetailsHeight and sizes the expense
            // divider to match, on every layout pass.
            expenseDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    expenseDetailsHeight = expenseDetailsCard.getHeight();
                    dividerExpenseDetails.getLayoutParams().height = expenseDetailsHeight;
                    dividerExpenseDetails.requestLayout();
                }
            });
            findViewById(R.id.stepper_tv_expenses).setBackgroundResource(R.drawable.circle);
            findViewById(R.id.submit_dcr).setVisibility(View.VISIBLE);
            findViewById(R.id.expenses_header).setVisibility(View.GONE);
            expenseDetailsCard.setVisibility(View.VISIBLE);

            findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
            workTime_action_buttons_Ll.setVisibility(View.VISIBLE);

        } else {
            // Each visit list counts only when it is non-null and non-empty. expenseVisible must
            // be true in every case.
            if ((dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0 && expenseVisible) || (dcrChemistVisitList != null && dcrChemistVisitList.size() > 0 && expenseVisible) || (hospitalModelList != null && hospitalModelList.size() > 0 && expenseVisible)) {
                showExpenseLayoutAndFunctions();
                findViewById(R.id.stepper_tv_expenses).setBackgroundResource(R.drawable.circle);
                findViewById(R.id.expenses_header).setVisibility(View.VISIBLE);
                findViewById(R.id.expenses_action_buttons).setVisibility(View.VISIBLE);

                ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(this);
                // Uses the DCR date from preferences, not DCR_Date, together with the first
                // header's category. dcrHeaderList must therefore be non-empty. A true result
                // hides the skip option.
                if (expenseGroupRepository.GetExpenseGroupDetailsCount(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"), dcrHeaderList.get(0).getCategory_Name())) {
                    findViewById(R.id.expenses_details_skip).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.expenses_details_skip).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

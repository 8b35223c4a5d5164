package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ChemistModify;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.dcr.expenses.AddExpensesActivity;
import com.belvotec.hidoctor.dcr.expenses.ExpensesModify;
import com.belvotec.hidoctor.dcr.header.AccompanistListActivity;
import com.belvotec.hidoctor.dcr.header.DCRWorkTimeEntryActivity;
import com.belvotec.hidoctor.dcr.stockiestVisit.StockiestListActivity;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Field-visit screen: binds the chemist and hospital lists to the layout and
 * launches the add, modify and skip flows for chemist, hospital, stockiest,
 * expense, work time and remarks sections.
 */
public class FieldRCPA extends RootActivity {
    final Context context = this;
    Button add_chemistCardView, add_hospitalCardView;
    public List<DCRHeader> dcrHeaderList;
    private int DCRId;
    public List<DCRDoctorVisit> dcrDoctorVisitList;
    private List<DCRChemistVisit> dcrChemistVisitList;
    private List<DCRStockiest> dcrStockiestList;
    public List<DCRDoctorVisit> dcrRemainderVisitList;
    private DCRHeaderRepository dcrHeaderRepository;
    CardView chemistCard, hospitalCardView;
    LinearLayout workTime_action_buttons_Ll, chemist_details_ll, hospitalActionButtonView, hospitalHeaderView, chemistHeaderView;
    LinearLayout chemistActionButtonView;
    TextView stepper_tv_chemist, stepper_tv_hospital, stepper_tv_remarks, stepper_tv_remainder;
    int chemistDetailsHeight;
    public static int DIVIDER_HEIGHT;
    View dividerChemistDetails, dividerHospitalDetails, dividerStockiestDetails;
    String showAccompanistDoctor, showAccompanistChemist;
    PrivilegeUtil privilegeUtil;
    private List<HospitalModel> hospitalModelList;
    boolean stockistVisible, expenseVisible, isHospitalDayEnabled, isChemistDayEnabled, isRemainderCallEnabled;

    /**
     * Opens the doctor-visit flow. Every path sets the doctor visit id to -1 and empties the
     * selected samples before launching. The remainder-call preference decides whether the
     * remainder list or the regular doctor list goes out as selectedDoctorList.
     */
    private void gotoDoctorVisitAddition() {

        hideProgressDialog();
        // The accompanist picker is offered only when this DCR has at least one accompanist and
        // the privilege lists DOCTOR. In every other case the doctors list opens directly.
        if (dcrHeaderRepository.getAccompanistCount(DCRId) > 0) {
            PreferenceUtils.setDoctorVisitId(this, -1);

            PrivilegeUtil prUnit = new PrivilegeUtil(context);
            showAccompanistDoctor = prUnit.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
            if (showAccDoctorValidation()) {
                Intent intent = new Intent(FieldRCPA.this, AccompanistListActivity.class);
                intent.putExtra("KEY_DOCTOR_ACCOMPANIST", true);
                PreferenceUtils.setSelectedSamplesList(this, new ArrayList<>());
                if (PreferenceUtils.getRemainderCall(this)) {
                    intent.putExtra("selectedDoctorList", (Serializable) dcrRemainderVisitList);
                } else {
                    intent.putExtra("selectedDoctorList", (Serializable) dcrDoctorVisitList);
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(FieldRCPA.this, DoctorsListActivity.class);
                PreferenceUtils.setSelectedSamplesList(this, new ArrayList<>());
                if (PreferenceUtils.getRemainderCall(this)) {
                    intent.putExtra("selectedDoctorList", (Serializable) dcrRemainderVisitList);
                } else {
                    intent.putExtra("selectedDoctorList", (Serializable) dcrDoctorVisitList);
                }
                startActivity(intent);
            }
        } else {
            PreferenceUtils.setDoctorVisitId(this, -1);
            Intent intent = new Intent(FieldRCPA.this, DoctorsListActivity.class);
            PreferenceUtils.setSelectedSamplesList(this, new ArrayList<>());
            if (PreferenceUtils.getRemainderCall(this)) {
                intent.putExtra("selectedDoctorList", (Serializable) dcrRemainderVisitList);
            } else {
                intent.putExtra("selectedDoctorList", (Serializable) dcrDoctorVisitList);
            }
            startActivity(intent);
            // Only this path, taken when there are no accompanists, closes this screen. The other
            // two launches leave it on the back stack.
            finish();
        }
    }

    /**
     * True only when the comma-separated privilege value has DOCTOR as a whole entry, in any
     * letter case. For example, "chemist,Doctor" gives true, while an empty or null value gives
     * false. showAccompanistDoctor must be loaded first, as gotoDoctorVisitAddition does just
     * before calling this.
     */
    public boolean showAccDoctorValidation() {
        if (!TextUtils.isEmpty(showAccompanistDoctor)) {
            String[] parts = showAccompanistDoctor.split(",");
            for (String part : parts) {
                if (part.equalsIgnoreCase("DOCTOR")) {
                    return true;
                }
            }
        } else if (TextUtils.isEmpty(showAccompanistDoctor)) {
            return false;
        }
        return false;
    }

    private void bindChemistDetails() {
        if (dcrChemistVisitList != null && dcrChemistVisitList.size() > 0) {
            chemistActionButtonView.setVisibility(View.GONE);
            chemistCard.setVisibility(View.VISIBLE);
            add_chemistCardView.setText("ADD " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
            stepper_tv_chemist.setBackgroundResource(R.drawable.circle);
            LinearLayout chemistDetailsLayout = (LinearLayout) findViewById(R.id.chemist_details_ll);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are rebuilt from the list on every bind. Clearing first keeps a second bind
            // from appending the same rows again.
            chemistDetailsLayout.removeAllViews();
            for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                View detailRowLayout = inflater.inflate(R.layout.chemist_details_layout, null);
                TextView doctorNameTV = (TextView) detailRowLayout.findViewById(R.id.doctor_name);
                TextView timeTV = (TextView) detailRowLayout.findViewById(R.id.time);
                TextView locationTV = (TextView) detailRowLayout.findViewById(R.id.doctor_details);
                doctorNameTV.setText(dcrChemistVisit.getChemist_Name());
                // When both time and mode are present they are joined with one space, so time
                // "10:30" and mode "AM" show as "10:30 AM". Either one alone is shown by itself.
                // If both are empty, the row keeps the text from its layout.
                if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Time())) {
                    if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Mode())) {
                        timeTV.setText(dcrChemistVisit.getVisit_Time() + " " + dcrChemistVisit.getVisit_Mode());
                    } else {
                        timeTV.setText(dcrChemistVisit.getVisit_Time());
                    }
                } else if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Mode())) {
                    timeTV.setText(dcrChemistVisit.getVisit_Mode());

                }
                if (!TextUtils.isEmpty(dcrChemistVisit.getRegionName())) {
                    locationTV.setText(dcrChemistVisit.getRegionName());
                } else {
                    locationTV.setText("NA");
                }
                chemistDetailsLayout.addView(detailRowLayout);
            }
            if (dcrStockiestList != null && dcrStockiestList.size() > 0) {
                findViewById(R.id.stockiest_action_buttons).setVisibility(View.GONE);
            } else {
                if (stockistVisible) {
                    findViewById(R.id.stockiest_action_buttons).setVisibility(View.VISIBLE);
                }
            }
            if (isRemainderCallEnabled) {
                // The remainder buttons are revealed only for a list that is non-null and empty. A
                // null list leaves their visibility unchanged.
                if (dcrRemainderVisitList != null && dcrRemainderVisitList.size() == 0) {
                    findViewById(R.id.remainder_visit_action_buttons).setVisibility(View.VISIBLE);
                    findViewById(R.id.stepper_tv_remainder).setBackgroundResource(R.drawable.circle);
                }
            }
            // Submit becomes visible as soon as at least one chemist visit exists.
            findViewById(R.id.submit_dcr).setVisibility(View.VISIBLE);
            // With hospital day on, the hospital section is the next step offered. Otherwise, when
            // neither the stockiest nor the expense section is shown, remarks and work time open
            // at once.
            if (isHospitalDayEnabled) {
                if (hospitalModelList != null && hospitalModelList.size() == 0) {
                    findViewById(R.id.hospital_visit_action_buttons).setVisibility(View.VISIBLE);
                    findViewById(R.id.stepper_tv_hospital).setBackgroundResource(R.drawable.circle);
                }
            } else {
                if (isRemainderCallEnabled) {
                    if (dcrRemainderVisitList != null && dcrRemainderVisitList.size() == 0) {
                        findViewById(R.id.remainder_visit_action_buttons).setVisibility(View.VISIBLE);
                        findViewById(R.id.stepper_tv_remainder).setBackgroundResource(R.drawable.circle);
                    }
                }
                if (!stockistVisible && !expenseVisible) {
                    findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
                    findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
                    workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
                }
                if (stockistVisible) {
                    if (dcrStockiestList != null && dcrStockiestList.size() > 0) {
                        findViewById(R.id.stockiest_action_buttons).setVisibility(View.GONE);
                    }
                }
            }
            // This listener runs on every global layout pass, so the chemist stepper divider keeps
            // matching the card's measured height as rows change. The stockiest divider is always
            // reset to the fixed DIVIDER_HEIGHT.
            chemistCard.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            chemistDetailsHeight = chemistCard.getHeight();
                            dividerChemistDetails.getLayoutParams().height = chemistDetailsHeight;
                            dividerChemistDetails.requestLayout();
                            dividerStockiestDetails.getLayoutParams().height = DIVIDER_HEIGHT;
                            dividerStockiestDetails.requestLayout();
                        }
                    });
        } else {
            // With no chemist visits, the card is emptied and hidden and the header is shown. The
            // divider then follows the header's height instead of the card's.
            chemistCard.removeAllViews();
            chemistCard.setVisibility(View.GONE);
            chemistHeaderView.setVisibility(View.VISIBLE);
            chemistHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int headerDetailsHeight = chemistHeaderView.getHeight();
                            dividerChemistDetails.getLayoutParams().height = headerDetailsHeight;
                            dividerChemistDetails.requestLayout();
                        }
                    });
            // Skip is shown when doctor visits exist or hospital day is enabled. It is hidden only
            // when neither holds.
            if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                findViewById(R.id.chemist_visit_skip).setVisibility(View.VISIBLE);
            } else if (!isHospitalDayEnabled) {
                findViewById(R.id.chemist_visit_skip).setVisibility(View.GONE);
            } else {
                findViewById(R.id.chemist_visit_skip).setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindHospitalDetails() {
        if (hospitalModelList != null && hospitalModelList.size() > 0) {
            hospitalActionButtonView.setVisibility(View.GONE);
            findViewById(R.id.stepper_tv_hospital).setBackgroundResource(R.drawable.circle);
            hospitalCardView.setVisibility(View.VISIBLE);
            add_hospitalCardView.setText("ADD " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()));
            stepper_tv_hospital.setBackgroundResource(R.drawable.circle);
            LinearLayout hospitalDetailsLayout = (LinearLayout) findViewById(R.id.hospital_details_ll);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            hospitalDetailsLayout.removeAllViews();
            for (HospitalModel hospitalModel : hospitalModelList) {
                View detailRowLayout = inflater.inflate(R.layout.chemist_details_layout, null);
                TextView doctorNameTV = (TextView) detailRowLayout.findViewById(R.id.doctor_name);
                TextView timeTV = (TextView) detailRowLayout.findViewById(R.id.time);
                TextView locationTV = (TextView) detailRowLayout.findViewById(R.id.doctor_details);
                doctorNameTV.setText(hospitalModel.getHospital_Name());
                if (!TextUtils.isEmpty(hospitalModel.getVisit_Time())) {
                    timeTV.setText(hospitalModel.getVisit_Time() + " " + hospitalModel.getVisit_Mode());

                } else if (!TextUtils.isEmpty(hospitalModel.getVisit_Mode())) {
                    timeTV.setText(hospitalModel.getVisit_Mode());
                }
                // A missing region is shown as "NA", never as a blank.
                if (!TextUtils.isEmpty(hospitalModel.getRegion_Name())) {
                    locationTV.setText(hospitalModel.getRegion_Name());
                } else {
                    locationTV.setText("NA");
                }
                hospitalDetailsLayout.addView(detailRowLayout);
            }
            // The same rule as the chemist section applies: remainder buttons appear only for a
            // non-null, empty remainder list.
            if (isRemainderCallEnabled) {
                if (dcrRemainderVisitList != null && dcrRemainderVisitList.size() == 0) {
                    findViewById(R.id.remainder_visit_action_buttons).setVisibility(View.VISIBLE);
                    findViewById(R.id.stepper_tv_remainder).setBackgroundResource(R.drawable.circle);
                }
            }
            if (dcrStockiestList != null && dcrStockiestList.size() > 0) {
                findViewById(R.id.stockiest_action_buttons).setVisibility(View.GONE);
            } else {
                if (stockistVisible) {
                    findViewById(R.id.stockiest_action_buttons).setVisibility(View.VISIBLE);
                }
            }
            findViewById(R.id.submit_dcr).setVisibility(View.VISIBLE);
            // When neither the stockiest nor the expense section is shown, the flow jumps straight
            // to remarks and work time.
            if (!stockistVisible && !expenseVisible) {
                findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
                workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
            }
            hospitalCardView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The hospital card height goes into chemistDetailsHeight as well. The
                            // chemist and hospital listeners overwrite each other's value in this
                            // field.
                            chemistDetailsHeight = hospitalCardView.getHeight();
                            dividerHospitalDetails.getLayoutParams().height = chemistDetailsHeight;
                            dividerHospitalDetails.requestLayout();
                            dividerStockiestDetails.getLayoutParams().height = DIVIDER_HEIGHT;
                            dividerStockiestDetails.requestLayout();
                        }
                    });
        } else {
            hospitalCardView.removeAllViews();
            hospitalCardView.setVisibility(View.GONE);
            hospitalHeaderView.setVisibility(View.VISIBLE);
            hospitalHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int headerDetailsHeight = hospitalHeaderView.getHeight();
                            dividerHospitalDetails.getLayoutParams().height = headerDetailsHeight;
                            dividerHospitalDetails.requestLayout();
                        }
                    });
            // Hospital skip visibility is decided only when chemist day is enabled. Otherwise it
            // stays as the layout or an earlier bind left it.
            if (isChemistDayEnabled) {
                if (dcrChemistVisitList != null && dcrChemistVisitList.size() > 0) {
                    findViewById(R.id.hospital_visit_skip).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.hospital_visit_skip).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both the chemist and hospital modify flows open ChemistModify. Only the boolean extra tells
     * it which section to edit.
     */
    public void modifyChemistDayVisits(View view) {
        Intent intent = new Intent(this, ChemistModify.class);
        intent.putExtra("Is_From_Field_Chemist_Visit", true);
        startActivity(intent);
    }

    public void modifyHospitalDayVisits(View view) {
        Intent intent = new Intent(this, ChemistModify.class);
        intent.putExtra("Is_From_Field_Hospital_Visit", true);
        startActivity(intent);
    }

    /**
     * Chemist-day picks open ChemistTabListActivity, or the accompanist picker when an accompanist
     * exists and the privilege lists CHEMIST. The current chemist visits go along as
     * selectedChemist.
     */
    public void addChemistDayVisits(View view) {
        if (dcrHeaderRepository.getAccompanistCount(DCRId) > 0) {
            PrivilegeUtil prUnit = new PrivilegeUtil(context);
            showAccompanistChemist = prUnit.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
            if (showAccChemistValidation()) {
                Intent intent = new Intent(FieldRCPA.this, AccompanistListActivity.class);
                intent.putExtra("Is_From_Field_Chemist_Visit", true);
                intent.putExtra("selectedChemist", (Serializable) dcrChemistVisitList);
                startActivity(intent);
            } else {
                Intent intent = new Intent(FieldRCPA.this, ChemistTabListActivity.class);
                intent.putExtra("Is_From_Field_Chemist_Visit", true);
                intent.putExtra("selectedChemist", (Serializable) dcrChemistVisitList);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(FieldRCPA.this, ChemistTabListActivity.class);
            intent.putExtra("selectedChemist", (Serializable) dcrChemistVisitList);
            intent.putExtra("Is_From_Field_Chemist_Visit", true);
            startActivity(intent);
        }
    }

    /**
     * Hospital-day picks open ChemistListActivity, or the accompanist picker when an accompanist
     * exists and the privilege lists HOSPITAL. The current hospital list goes along as
     * selectedHospital.
     */
    public void addHospitalDayVisits(View view) {
        if (dcrHeaderRepository.getAccompanistCount(DCRId) > 0) {
            PrivilegeUtil prUnit = new PrivilegeUtil(context);
            showAccompanistChemist = prUnit.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
            if (showAccHospitalValidation()) {
                Intent intent = new Intent(FieldRCPA.this, AccompanistListActivity.class);
                intent.putExtra("Is_From_Field_Hospital_Visit", true);
                intent.putExtra("selectedHospital", (Serializable) hospitalModelList);
                startActivity(intent);
            } else {
                Intent intent = new Intent(FieldRCPA.this, ChemistListActivity.class);
                intent.putExtra("Is_From_Field_Hospital_Visit", true);
                intent.putExtra("selectedHospital", (Serializable) hospitalModelList);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(FieldRCPA.this, ChemistListActivity.class);
            intent.putExtra("selectedHospital", (Serializable) hospitalModelList);
            intent.putExtra("Is_From_Field_Hospital_Visit", true);
            startActivity(intent);
        }
    }

    /**
     * Reads showAccompanistChemist, the same field the chemist check reads. That field is loaded
     * only in addChemistDayVisits and addHospitalDayVisits, right before each call. Called
     * anywhere else first, this returns false. A value such as "CHEMIST,HOSPITAL" gives true here.
     */
    public boolean showAccHospitalValidation() {
        if (!TextUtils.isEmpty(showAccompanistChemist)) {
            String[] parts = showAccompanistChemist.split(",");
            for (String part : parts) {
                if (part.equalsIgnoreCase("HOSPITAL")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean showAccChemistValidation() {
        if (!TextUtils.isEmpty(showAccompanistChemist)) {
            String[] parts = showAccompanistChemist.split(",");
            for (String part : parts) {
                if ("CHEMIST".equalsIgnoreCase(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void stockiestVisitsAdd(View view) {
        Intent intent = new Intent(FieldRCPA.this, StockiestListActivity.class);
        // The stockiest extra is added only for a non-empty list, so with no visits the next
        // screen receives no stockiestList extra at all.
        if (dcrStockiestList != null && dcrStockiestList.size() > 0) {
            intent.putExtra("stockiestList", (Serializable) dcrStockiestList);
        }
        startActivity(intent);
    }

    public void stockiestVisitsSkip(View view) {
        // The skip button is disabled after the first tap, and the expenses step is revealed. When
        // the expense section is not in use, remarks and work time are revealed at once as well.
        findViewById(R.id.stockiest_visits_skip).setEnabled(false);
        findViewById(R.id.expenses_action_buttons).setVisibility(View.VISIBLE);
        findViewById(R.id.stepper_tv_expenses).setBackgroundResource(R.drawable.circle);
        if (!expenseVisible) {
            findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
            workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
        }
    }

    public void expensesDetailsAdd(View view) {
        startActivity(new Intent(this, AddExpensesActivity.class));
    }

    public void expenesesModify(View view) {
        Intent intent = new Intent(this, ExpensesModify.class);
        // Requires dcrHeaderList to hold at least one header. A null or empty list throws before
        // the screen starts.
        intent.putExtra("WORK_CATEGORY", dcrHeaderList.get(0).getCategory_Name());
        startActivity(intent);
    }

    public void remarksDetailsAdd(View view) {
        startActivity(new Intent(this, AddGeneralRemarksActivity.class));
    }

    public void workTimeDetailsAdd(View view) {
        startActivity(new Intent(this, DCRWorkTimeEntryActivity.class));
    }

    /**
     * Add and modify open the same work-time screen with no extras. They behave the same.
     */
    public void workTimeDetailsModify(View view) {
        startActivity(new Intent(this, DCRWorkTimeEntryActivity.class));
    }

    public void remarksDetailsModify(View view) {
        Intent intent = new Intent(this, AddGeneralRemarksActivity.class);
        // Passes the first header to the remarks screen, so dcrHeaderList must not be empty here
        // either.
        intent.putExtra("dcrGeneralRemarks", dcrHeaderList.get(0));
        startActivity(intent);
    }


}

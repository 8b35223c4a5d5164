package com.belvotec.hidoctor.dcr.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.dcr.header.AddTravelDetailsActivity;
import com.belvotec.hidoctor.dcr.header.FieldRCPAWorkDetailsActivity;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.HospitalModel;
import java.util.List;

/**
 * Stepper screen for a field RCPA entry. Each skip handler disables its own skip control, sets the
 * next step's stepper badge to the circle drawable and expands that step's divider. Action buttons
 * appear only when that step's list is empty.
 */
public class FieldRCPA extends RootActivity {

    /**
     * Static, so every instance shares it; every expanded divider takes this height.
     */
    public static int DIVIDER_HEIGHT;
    public List<DCRDoctorVisit> dcrDoctorVisitList;
    public List<DCRDoctorVisit> dcrRemainderVisitList;
    View dividerHospitalDetails;
    View dividerChemistDetails;
    View dividerRemainderDetails;
    View dividerStockiestDetails;
    LinearLayout remainderActionButtonView;
    LinearLayout chemistActionButtonView;
    LinearLayout hospitalActionButtonView;
    View dividerExpenseDetails;
    private List<DCRStockiest> dcrStockiestList;
    private List<DCRChemistVisit> dcrChemistVisitList;
    private List<HospitalModel> hospitalModelList;
    boolean stockistVisible;
    boolean isChemistDayEnabled, isHospitalDayEnabled;
    boolean isRemainderCallEnabled;
    LinearLayout workTime_action_buttons_Ll;
    boolean expenseVisible;

    public void DoctorVisitSkip(View view) {
        // A disabled view receives no clicks, so repeated taps cannot rerun this step change.
        findViewById(R.id.doctor_visit_skip).setEnabled(false);

        findViewById(R.id.stepper_tv_chemist).setBackgroundResource(R.drawable.circle);
        // Changing LayoutParams alone does not re-measure the view, so requestLayout must follow
        // every height change here.
        dividerChemistDetails.getLayoutParams().height = DIVIDER_HEIGHT;
        dividerChemistDetails.requestLayout();

        // A null list leaves the chemist buttons hidden; only an empty, non-null list reveals
        // them.
        if (dcrChemistVisitList != null && dcrChemistVisitList.size() == 0) {
            chemistActionButtonView.setVisibility(View.VISIBLE);
        }

        // Exactly one of three branches runs. When neither chemist nor hospital is enabled, none
        // of them runs and the block below handles the remainder step instead.
        if (isChemistDayEnabled && !isHospitalDayEnabled) {
            findViewById(R.id.chemist_visit_skip).setVisibility(View.GONE);
            if (isRemainderCallEnabled) {
                // In the chemist-only case the remainder divider keeps its height; only the branch
                // below expands it.
                if (dcrRemainderVisitList != null && dcrRemainderVisitList.size() == 0) {
                    remainderActionButtonView.setVisibility(View.VISIBLE);
                    findViewById(R.id.stepper_tv_remainder).setBackgroundResource(R.drawable.circle);
                }
            }
        } else if (!isChemistDayEnabled && isHospitalDayEnabled) {
            findViewById(R.id.hospital_visit_skip).setVisibility(View.GONE);
            if (hospitalModelList != null && hospitalModelList.size() == 0) {
                hospitalActionButtonView.setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_hospital).setBackgroundResource(R.drawable.circle);
            }
        } else if (isChemistDayEnabled && isHospitalDayEnabled) {
            // With both steps enabled the chemist skip stays visible, so chemist comes before
            // hospital.
            findViewById(R.id.chemist_visit_skip).setVisibility(View.VISIBLE);
        }

        if (!isChemistDayEnabled && !isHospitalDayEnabled && isRemainderCallEnabled) {
            if (dcrRemainderVisitList != null && dcrRemainderVisitList.size() == 0) {
                remainderActionButtonView.setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_remainder).setBackgroundResource(R.drawable.circle);
                dividerRemainderDetails.getLayoutParams().height = DIVIDER_HEIGHT;
                dividerRemainderDetails.requestLayout();
            }
        }
    }

    public void ChemistVisitSkip(View view) {
        // Without a hospital step, skipping chemist opens remainder and stockist at once. With
        // one, only the hospital step opens next.
        if (!isHospitalDayEnabled) {
            findViewById(R.id.submit_dcr).setVisibility(View.VISIBLE);
            findViewById(R.id.chemist_visit_skip).setEnabled(false);

            findViewById(R.id.remainder_visit_action_buttons).setVisibility(View.VISIBLE);
            // Remarks and work time open directly only when neither the stockist step nor the
            // expense step is visible; otherwise those steps come first.
            if (!stockistVisible && !expenseVisible) {
                findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
                workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
            }

            findViewById(R.id.stepper_tv_remainder).setBackgroundResource(R.drawable.circle);
            dividerRemainderDetails.getLayoutParams().height = DIVIDER_HEIGHT;
            dividerRemainderDetails.requestLayout();
            if (dcrStockiestList != null && dcrStockiestList.size() == 0) {
                findViewById(R.id.stockiest_action_buttons).setVisibility(View.VISIBLE);
            }
            if (!stockistVisible && !expenseVisible) {
                findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
                workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.stepper_tv_stockiest).setBackgroundResource(R.drawable.circle);
            dividerStockiestDetails.getLayoutParams().height = DIVIDER_HEIGHT;
            dividerStockiestDetails.requestLayout();

        } else {
            findViewById(R.id.chemist_visit_skip).setEnabled(false);
            if (hospitalModelList != null && hospitalModelList.size() == 0) {
                findViewById(R.id.hospital_visit_action_buttons).setVisibility(View.VISIBLE);
            }
            // The hospital skip is hidden only when the doctor list is empty and non-null; a null
            // list leaves it visible.
            if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() == 0) {
                findViewById(R.id.hospital_visit_skip).setVisibility(View.GONE);
            } else {
                findViewById(R.id.hospital_visit_skip).setVisibility(View.VISIBLE);
            }

            if (!stockistVisible && !expenseVisible) {
                findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
                workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.stepper_tv_hospital).setBackgroundResource(R.drawable.circle);
            dividerHospitalDetails.getLayoutParams().height = DIVIDER_HEIGHT;
            dividerHospitalDetails.requestLayout();
        }
    }

    /**
     * Skipping hospital opens remainder and then stockist. Skipping remainder opens stockist only.
     * Both disable hospital_visit_skip rather than the remainder control.
     */
    public void HospitalVisitSkip(View view) {
        onShowRemainderVisitDetails();
    }

    public void RemainderVisitSkip(View view) {
        onShowStockistVisitDetails();
    }

    private void onShowRemainderVisitDetails() {
        findViewById(R.id.submit_dcr).setVisibility(View.VISIBLE);
        findViewById(R.id.hospital_visit_skip).setEnabled(false);

        findViewById(R.id.remainder_visit_action_buttons).setVisibility(View.VISIBLE);
        if (!stockistVisible && !expenseVisible) {
            findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
            workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.stepper_tv_remainder).setBackgroundResource(R.drawable.circle);
        dividerRemainderDetails.getLayoutParams().height = DIVIDER_HEIGHT;
        dividerRemainderDetails.requestLayout();

        if (dcrStockiestList != null && dcrStockiestList.size() == 0) {
            findViewById(R.id.stockiest_action_buttons).setVisibility(View.VISIBLE);
        }
        if (!stockistVisible && !expenseVisible) {
            findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
            workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.stepper_tv_stockiest).setBackgroundResource(R.drawable.circle);
        dividerStockiestDetails.getLayoutParams().height = DIVIDER_HEIGHT;
        dividerStockiestDetails.requestLayout();
    }

    private void onShowStockistVisitDetails() {
        findViewById(R.id.submit_dcr).setVisibility(View.VISIBLE);
        findViewById(R.id.hospital_visit_skip).setEnabled(false);

        if (dcrStockiestList != null && dcrStockiestList.size() == 0) {
            findViewById(R.id.stockiest_action_buttons).setVisibility(View.VISIBLE);
        }
        if (!stockistVisible && !expenseVisible) {
            findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
            workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.stepper_tv_stockiest).setBackgroundResource(R.drawable.circle);
        dividerStockiestDetails.getLayoutParams().height = DIVIDER_HEIGHT;
        dividerStockiestDetails.requestLayout();
    }

    public void expensesSkip(View view) {

        // Unlike the other skips, this always opens remarks and leaves the work time buttons
        // unchanged.
        findViewById(R.id.expenses_details_skip).setEnabled(false);

        findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
        findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);

        dividerExpenseDetails.getLayoutParams().height = DIVIDER_HEIGHT;
        dividerExpenseDetails.requestLayout();
    }

    public void workPlaceAdd(View view) {
        Intent tracker = new Intent(this, FieldRCPAWorkDetailsActivity.class);
        // The target activity must read this extra key with the same spelling.
        tracker.putExtra("Is_From_Add_Work_Place", true);
        startActivity(tracker);
    }

    public void placeDetailsAdd(View view) {
        startActivity(new Intent(this, AddTravelDetailsActivity.class));
    }
}

/*
 * Activity that shows one employee's monthly tour-plan summary. onCreate runs its steps in a
 * required order: set the layout, look up views and read the TPHeader from the launching intent,
 * title the action bar from that header, then register a repository callback and request the
 * summary. The request uses the company code from preferences plus the header's user code, month
 * and year. On success, the first returned TPSummary fills the text views, and one row is built at
 * runtime for each work category with a positive count. On failure the screen stays as the layout
 * defines it.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewTpSummary extends RootActivity {
    LinearLayout work_category_details_content_layout, work_category_content_layout;

    /**
     * Created in initiailzeView and used once, to register the callback and make the summary
     * request.
     */
    TourPlannerRepository mTourPlannerRepository;

    TextView tv_tp_total_count, tv_tp_applied, tv_tp_approved, tv_tp_unapproved, tv_non_entery, tv_holiday;
    TextView tv_tp_total_doctor, tv_missed_doctor, tv_planned_doctor, tv_tp_total_days;
    TextView tv_applicable_days, tv_field_days, tv_attendance, tv_leave;

    /**
     * Set from the intent extra; read by setActionBarText and getTpSummaryDetails, so it must be
     * assigned before either runs.
     */
    TPHeader tpHeaderObject;

    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_view_tp_summry);
        initiailzeView();
        // Must follow initiailzeView: this call and the next both read tpHeaderObject, and the
        // binding done by the callback needs the views already found.
        setActionBarText();
        getTpSummaryDetails();
    }

    /**
     * @Description - This method is used to initialize all view in this activity
     */
    private void initiailzeView() {
        //Initialize Repository
        mTourPlannerRepository = new TourPlannerRepository(this);

        //get value from previous activity
        if (getIntent() != null) {
            // The launching activity must put a TPHeader under the key "tp_obj". Later steps call
            // its getters directly, so a missing extra cannot be tolerated.
            tpHeaderObject = (TPHeader) getIntent().getSerializableExtra("tp_obj");
        }

        //Initialize Layout
        work_category_details_content_layout = (LinearLayout) findViewById(R.id.work_category_details_content_layout);
        work_category_content_layout = (LinearLayout) findViewById(R.id.work_category_content_layout);

        //Initialize Textview
        tv_tp_total_count = (TextView) findViewById(R.id.tv_tp_total_count);
        tv_tp_applied = (TextView) findViewById(R.id.tv_tp_applied);
        tv_tp_approved = (TextView) findViewById(R.id.tv_tp_approved);
        tv_tp_unapproved = (TextView) findViewById(R.id.tv_tp_unapproved);
        tv_non_entery = (TextView) findViewById(R.id.tv_non_entery);
        tv_holiday = (TextView) findViewById(R.id.tv_holiday);
        tv_tp_total_doctor = (TextView) findViewById(R.id.tv_tp_total_doctor);
        tv_missed_doctor = (TextView) findViewById(R.id.tv_missed_doctor);
        tv_planned_doctor = (TextView) findViewById(R.id.tv_planned_doctor);
        tv_tp_total_days = (TextView) findViewById(R.id.tv_tp_total_days);
        tv_applicable_days = (TextView) findViewById(R.id.tv_applicable_days);
        tv_field_days = (TextView) findViewById(R.id.tv_field_days);
        tv_attendance = (TextView) findViewById(R.id.tv_attendance);
        tv_leave = (TextView) findViewById(R.id.tv_leave);
    }

    /**
     * @Description - This method is used to set the Action bar title and sub title
     */
    private void setActionBarText() {
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("TP Summary");
        // The subtitle takes the form "Name (UserType)", joined from two header fields.
        mActionBar.setSubtitle(tpHeaderObject.getEmployee_Name() + " (" + tpHeaderObject.getUser_Type_Name() + ")");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // The toolbar Up arrow goes through the same back handling as the hardware back key,
            // so both close the screen the same way.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * @Description - This method is used to get total tp summary details from the server
     */
    private void getTpSummaryDetails() {
        //set the call back to repository
        mTourPlannerRepository.SetTPSummaryCB(new TourPlannerRepository.GetTPSummaryCB() {
            @Override
            public void GetTPSummarySuccessCB(List<TPSummary> tpSummaryList) {
                // Only the first summary in the returned list is bound. A null or empty list
                // leaves every view with its layout text.
                if (tpSummaryList != null && tpSummaryList.size() > 0) {
                    //bind tp summary details in the UI
                    onBindDetails(tpSummaryList.get(0));
                }
            }

            // Failure is ignored: the message is discarded and no view is changed or hidden.
            @Override
            public void GetTPSummaryFailureCB(String errorMessage) {

            }
        });

        //get the values required to get tp summary details
        String company_code = PreferenceUtils.getCompanyCode(this);
        // Month and year are sent as strings. The callback was registered above before this
        // request, so the response has a handler to reach.
        String user_code = tpHeaderObject.getUser_Code();
        String month = String.valueOf(tpHeaderObject.getTP_Month());
        String year = String.valueOf(tpHeaderObject.getTP_Year());

        //get tp summary details from tp repository
        mTourPlannerRepository.getTpSummaryDetailsFromService(company_code, user_code, month, year);
    }

    /**
     * @param tpSummary (object)
     * @Description - This method is used to bind the tp summarey details given through
     * parameter in the UI
     */
    private void onBindDetails(TPSummary tpSummary) {
        // Each section is bound only when its list is non-null and non-empty, and only element 0
        // is read. The "" + value form turns each int into text; TextView.setText(int) would
        // instead look up a string resource with that id.
        if (tpSummary != null) {
            //bind consolidate view details in the screen
            if (tpSummary.getLstConsolidateView() != null && tpSummary.getLstConsolidateView().size() > 0) {
                tv_tp_total_days.setText("" + tpSummary.getLstConsolidateView().get(0).getTotal_Days());
                tv_applicable_days.setText("" + tpSummary.getLstConsolidateView().get(0).getNo_Of_Applicable_Days());
                tv_field_days.setText("" + tpSummary.getLstConsolidateView().get(0).getNo_Of_Field_Days());
                tv_attendance.setText("" + tpSummary.getLstConsolidateView().get(0).getNo_Of_Attendance_Days());
                tv_leave.setText("" + tpSummary.getLstConsolidateView().get(0).getNo_Of_Leave_Days());
                tv_non_entery.setText("" + tpSummary.getLstConsolidateView().get(0).getNo_Of_Non_Entry_Days());
                tv_holiday.setText("" + tpSummary.getLstConsolidateView().get(0).getNo_Of_WeekEnd_Holiday());
            }

            //bind total doctor details
            if (tpSummary.getLstDoctorPlan() != null && tpSummary.getLstDoctorPlan().size() > 0) {
                tv_tp_total_doctor.setText("" + tpSummary.getLstDoctorPlan().get(0).getTotalDoctor());
                tv_planned_doctor.setText("" + tpSummary.getLstDoctorPlan().get(0).getPlannedDoctor());
                tv_missed_doctor.setText("" + tpSummary.getLstDoctorPlan().get(0).getMissedDoctor());
            }

            //bind tp status details
            if (tpSummary.getLstTPStatus() != null && tpSummary.getLstTPStatus().size() > 0) {
                tv_tp_total_count.setText("" + tpSummary.getLstTPStatus().get(0).getTotalCount());
                tv_tp_approved.setText("" + tpSummary.getLstTPStatus().get(0).getApproved());
                tv_tp_applied.setText("" + tpSummary.getLstTPStatus().get(0).getApplied());
                tv_tp_unapproved.setText("" + tpSummary.getLstTPStatus().get(0).getUnapproved());
            }

            //bind work category details if present
            if (tpSummary.getLstWorkCategory() != null && tpSummary.getLstWorkCategory().size() > 0) {
                // Keeps only categories with a count above zero. For example, counts 3, 0 and 2
                // give two rows. If every count is zero, or the list is absent, the whole
                // work-category block is hidden rather than left empty.
                List<TPSummary> lstWorkCategory = new ArrayList<>();

                for (TPSummary obj : tpSummary.getLstWorkCategory()) {
                    if (obj.getWorkcategoryCount()>0)
                        lstWorkCategory.add(obj);
                }

                if (lstWorkCategory.size() > 0)
                    bindworkCategory(lstWorkCategory);
                else {
                    //hide this layout if no values
                    work_category_details_content_layout.setVisibility(View.GONE);
                }
            }
            else
            {
                //hide this layout if no values
                work_category_details_content_layout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * @param lstWorkCategory (object)
     * @Description - This method is used to bind the work category list given
     * through parameter in UI
     */
    private void bindworkCategory(List<TPSummary> lstWorkCategory) {

        // Clears rows from any earlier bind, so calling this again replaces the rows instead of
        // appending duplicates.
        work_category_content_layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (lstWorkCategory != null) {
            View view;

            // 1-based position of the current row, compared with the list size to detect the last
            // row.
            int i = 1;

            for (TPSummary obj : lstWorkCategory) {
                // Each category gets its own freshly inflated row, created without a parent and
                // attached to the container by addView below.
                view = inflater.inflate(R.layout.activity_work_category_report, null);
                TextView lbl_work_category = (TextView) view.findViewById(R.id.lbl_work_category1);
                TextView tv_work_category = (TextView) view.findViewById(R.id.tv_work_category1);
                View underline = view.findViewById(R.id.underline);

                // Keeps the label's current typeface family and only switches it to bold.
                lbl_work_category.setTypeface(lbl_work_category.getTypeface(), Typeface.BOLD);
                lbl_work_category.setText(obj.getWorkcategoryName());
                tv_work_category.setText(obj.getWorkcategoryCount() + "");

                //show the separator for every row except the last one
                if (i < lstWorkCategory.size()) {
                    // With three categories, rows 1 and 2 (i = 1, 2) make the underline visible.
                    // Row 3 fails 3 < 3 and keeps the visibility set in the row layout.
                    underline.setVisibility(View.VISIBLE);
                }

                // Rows are appended in the order of the filtered list, so the on-screen order
                // matches the input order.
                work_category_content_layout.addView(view);

                i = i + 1;
            }

        }

    }

}

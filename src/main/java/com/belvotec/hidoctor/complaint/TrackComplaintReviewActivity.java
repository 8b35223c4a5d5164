/*
 * Shows one complaint passed in through the launching intent: its customer, date and problem text,
 * and, when the status is zero, the resolution details. onCreate inflates the layout, binds the
 * views, creates the privilege helper, fills the views from the intent extra and then sets up the
 * toolbar. The entity type caption comes from the privilege helper, so the helper must exist
 * before the views are filled. The toolbar's back arrow hides the keyboard and leaves the screen.
 */
package com.belvotec.hidoctor.complaint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

public class TrackComplaintReviewActivity extends RootActivity {

    TextView problemDescTextView;

    TextView remarksDescTextView;

    TextView solutionByTextView;


    TextView solutionDateTextView;


    TextView regionNameTextView;

    TextView customerNameTextView;

    TextView entityTypeTextView;

    TextView dateTextView;

    TextView solutionRemarks;

    Toolbar toolbar;

    CardView solutionCardView;

    /**
     * Set only from the intent extra, and null when that extra is missing.
     */
    private TrackComplaintModel complaint;

    PrivilegeUtil privilegeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.track_complaint_review);
        // Binding must follow setContentView, because the views are found in the layout it
        // inflates. initUI must come before getIntentData, which reads privilegeUtil.
        ButterKnife.bind(this);
        initUI();
        getIntentData();
        setUpToolBar();
    }

    private void initUI() {
        privilegeUtil = new PrivilegeUtil(TrackComplaintReviewActivity.this);
    }

    private void getIntentData() {
        if (getIntent() != null) {
            complaint = new TrackComplaintModel();
            // The extra replaces the model created on the line above. If the extra is absent,
            // complaint is null and no view is filled.
            complaint = (TrackComplaintModel) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            if (complaint != null) {
                String complaint_Date = complaint.getComplaint_Date();

                // The complaint date must contain a space. The part before the space is
                // reformatted with the yyyy-MM-dd pattern, while the time text is taken from the
                // full string. A value with no space gives split only one element, and split[1]
                // throws.
                String[] split = complaint_Date.split(" ");
                String compDate = split[0];
                String compTime = split[1];
                complaint_Date = DateHelper.getUserFormat(compDate, "yyyy-MM-dd");
                String timeFormDateString = DateHelper.getTimeFormDateString(complaint.getComplaint_Date());

                regionNameTextView.setText("Region: " + complaint.getCustomer_Region_Name());
                customerNameTextView.setText("Name: " + complaint.getCustomer_Name());

                // Matching is case-sensitive and tests a fixed list of spellings in this order, so
                // a type naming both a doctor and a chemist gets the doctor caption. A value such
                // as "chemist" in lower case matches no branch, and the type view keeps the text
                // the layout gives it.
                if(complaint.getCustomer_Entity_Type().contains("customer") ||
                        complaint.getCustomer_Entity_Type().contains("doctor") ||
                        complaint.getCustomer_Entity_Type().contains("CUSTOMER") ||
                        complaint.getCustomer_Entity_Type().contains("DOCTOR")){
                    entityTypeTextView.setText("Type: " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));

                }else if(complaint.getCustomer_Entity_Type().contains("Chemist") ||
                        complaint.getCustomer_Entity_Type().contains("CHEMIST")){
                    entityTypeTextView.setText("Type: " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));

                }else if (complaint.getCustomer_Entity_Type().contains("Stockiest") ||
                        complaint.getCustomer_Entity_Type().contains("Stockist") ||
                        complaint.getCustomer_Entity_Type().contains("STOCKIEST") ||
                        complaint.getCustomer_Entity_Type().contains("STOCKIST")){
                    entityTypeTextView.setText("Type: " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()));

                }

                dateTextView.setText("Date: " + complaint_Date + " " + timeFormDateString);

                problemDescTextView.setText(complaint.getProblem_Short_Description());
                remarksDescTextView.setText(complaint.getProblem_Description());

                // Status 0 is the only value that shows the resolution card; any other status
                // hides the card and leaves its fields unfilled.
                if (complaint.getComplaint_Status() == 0) {

                    String resolutionDate = DateHelper.getUserFormat(complaint.getResolution_Date(), "yyyy-MM-dd");
                    solutionCardView.setVisibility(View.VISIBLE);
                    solutionByTextView.setText(complaint.getResolution_By());
                    solutionDateTextView.setText(resolutionDate);
                    // Null or empty remarks leave the remarks view with its layout text.
                    if(TextUtils.isEmpty(complaint.getResolution_Remarks())){
                    }else {
                        solutionRemarks.setText(complaint.getResolution_Remarks());
                    }
                } else {
                    solutionCardView.setVisibility(View.GONE);

                }


            }

        }

    }





    private void setUpToolBar() {
        // getSupportActionBar returns this toolbar only after it has been set as the action bar,
        // so the calls below depend on this line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Complaint Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true as handled. Items other than home do nothing.
        if (item.getItemId() == android.R.id.home) {
            hideSoftKeyBoard();
            onBackPressed();
        }
        return true;
    }

}

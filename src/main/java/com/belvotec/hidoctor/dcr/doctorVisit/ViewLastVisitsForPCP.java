package com.belvotec.hidoctor.dcr.doctorVisit;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.PCPLastVisitRepository;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pre-call planning: the last visits to one doctor ("CUSTOMER_CODE" of "CUSTOMER_REGION_CODE")
 * made by users of the region type "SELECTED_REGION_TYPE". The visit dates are listed; the visit
 * of the chosen date ("SELECTED_PCP_DATE" by "SELECTED_DATE_USERCODE", or a date tapped here) is
 * read from that user's DCR of the day and shown.
 */
public class ViewLastVisitsForPCP extends RootActivity {

    String customerCode, customerRegionCode, regionType, customerName, selectedDate, selectedUserCode;
    LinearLayout datesLayout, detailsLayout;
    TextView detailsTitle;
    ProgressBar loader;
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_view_last_visits_for_pcp);

        customerCode = getIntent().getStringExtra("CUSTOMER_CODE");
        customerRegionCode = getIntent().getStringExtra("CUSTOMER_REGION_CODE");
        regionType = getIntent().getStringExtra("SELECTED_REGION_TYPE");
        customerName = getIntent().getStringExtra("CUSTOMER_NAME");
        selectedDate = getIntent().getStringExtra("SELECTED_PCP_DATE");
        selectedUserCode = getIntent().getStringExtra("SELECTED_DATE_USERCODE");

        getSupportActionBar().setTitle(customerName);
        getSupportActionBar().setSubtitle(regionType);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        datesLayout = (LinearLayout) findViewById(R.id.last_visit_dates_layout);
        detailsLayout = (LinearLayout) findViewById(R.id.last_visit_details_layout);
        detailsTitle = (TextView) findViewById(R.id.last_visit_details_title);
        loader = (ProgressBar) findViewById(R.id.last_visit_loader);

        getLastVisitDates();
        if (!TextUtils.isEmpty(selectedDate)) {
            getVisitDetails(selectedDate, selectedUserCode);
        }
    }

    private void getLastVisitDates() {
        PCPLastVisitRepository pcpLastVisitRepository = new PCPLastVisitRepository(this);
        pcpLastVisitRepository.setgetPCPDetails(new PCPLastVisitRepository.GetPCPDetails() {
            @Override
            public void GetPCPDetailsOnSuccess(List<LastVistPCPDetails> details) {
                lstPCPDates = new ArrayList<>();
                if (details != null && details.size() > 0 && details.get(0).getLstPCPDates() != null) {
                    lstPCPDates.addAll(details.get(0).getLstPCPDates());
                }
                bindDates();
            }

            @Override
            public void GetPCPDetailsOnFailure(String message) {
                loader.setVisibility(View.GONE);
                addLine(datesLayout, message, false);
            }
        });
        LastVistPCPDetails requestModel = new LastVistPCPDetails();
        requestModel.setDCR_Actual_Date("");
        requestModel.setUser_Code("");
        requestModel.setDoctor_Code(customerCode);
        requestModel.setRegion_Type_Name(TextUtils.isEmpty(regionType) ? "Territory" : regionType);
        requestModel.setDoctor_Region_Code(customerRegionCode);
        pcpLastVisitRepository.getPCPDetailsForEDetailing(PreferenceUtils.getCompanyCode(this), requestModel);
    }

    private void bindDates() {
        loader.setVisibility(View.GONE);
        datesLayout.removeAllViews();
        if (lstPCPDates.isEmpty()) {
            addLine(datesLayout, "No visits yet", false);
            return;
        }
        for (final LastVistPCPDetails.LstPCPDate pcpDate : lstPCPDates) {
            TextView dateView = addLine(datesLayout, DateHelper.getDisplayFormat(pcpDate.getDcr_Actual_Date(), "yyyy-MM-dd"),
                    pcpDate.getDcr_Actual_Date() != null && pcpDate.getDcr_Actual_Date().equals(selectedDate));
            dateView.setPadding(0, 16, 0, 16);
            dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = pcpDate.getDcr_Actual_Date();
                    selectedUserCode = pcpDate.getUser_Code();
                    bindDates();
                    getVisitDetails(selectedDate, selectedUserCode);
                }
            });
        }
    }

    /**
     * The visits of the user's DCR of that date, of which those to this doctor are shown.
     */
    private void getVisitDetails(final String visitDate, String userCode) {
        detailsTitle.setText("Visit on " + DateHelper.getDisplayFormat(visitDate, "yyyy-MM-dd"));
        detailsLayout.removeAllViews();
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> lstDoctorVisit) {
                detailsLayout.removeAllViews();
                boolean found = false;
                if (lstDoctorVisit != null) {
                    for (DCRDoctorVisit visit : lstDoctorVisit) {
                        if (customerCode != null && customerCode.equalsIgnoreCase(visit.getDoctor_Code())) {
                            found = true;
                            bindVisit(visit);
                        }
                    }
                }
                if (!found) {
                    addLine(detailsLayout, "No visit details", false);
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                detailsLayout.removeAllViews();
                addLine(detailsLayout, "No visit details", false);
            }
        });
        dcrDoctorVisitRepository.getDCRDoctorVisitDataBasedOnDate(TextUtils.isEmpty(userCode) ? PreferenceUtils.getUserCode(this) : userCode,
                visitDate, 1);
    }

    private void bindVisit(DCRDoctorVisit visit) {
        addField("Visit Time", visit.getVisit_Time() + (TextUtils.isEmpty(visit.getVisit_Mode()) ? "" : " " + visit.getVisit_Mode()));
        addField("Call Objective", visit.getCall_Objective_Name());
        addField("Remarks", visit.getRemarks());
    }

    private void addField(String label, String value) {
        addLine(detailsLayout, label + ": " + (TextUtils.isEmpty(value) ? getString(R.string.not_available_text) : value), false);
    }

    private TextView addLine(LinearLayout layout, String text, boolean bold) {
        TextView textView = new TextView(this);
        textView.setText(text);
        if (bold) {
            textView.setTypeface(null, Typeface.BOLD);
        }
        layout.addView(textView);
        return textView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

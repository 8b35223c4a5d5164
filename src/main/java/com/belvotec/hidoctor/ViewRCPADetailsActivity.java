package com.belvotec.hidoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.db.DCRRCPADetailsRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The RCPA entered for one chemist of a doctor visit ("chemistName", "CustomerName"): each own
 * product with its quantity and the competitor products under it. A non-empty "DCR_Code" reads it
 * from the server by the DCR, doctor visit and chemist visit codes; otherwise it is read from the
 * device by "DCRId", "VisitId" and "chemistVisitId".
 */
public class ViewRCPADetailsActivity extends RootActivity {

    String DCR_Code, DCR_Visit_Code, Chemist_Visit_Code, chemistName, customerName;
    int DCRId, VisitId, chemistVisitId;
    TextView chemistNameTextView, doctorNameTextView, emptyView;
    ProgressBar progressBar;
    LinearLayout rcpaLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_view_rcpa_details);
        DCR_Code = getIntent().getStringExtra("DCR_Code");
        DCR_Visit_Code = getIntent().getStringExtra("DCR_Visit_Code");
        Chemist_Visit_Code = getIntent().getStringExtra("Chemist_Visit_Code");
        DCRId = getIntent().getIntExtra("DCRId", 0);
        VisitId = getIntent().getIntExtra("VisitId", 0);
        chemistVisitId = getIntent().getIntExtra("chemistVisitId", 0);
        chemistName = getIntent().getStringExtra("chemistName");
        customerName = getIntent().getStringExtra("CustomerName");

        chemistNameTextView = (TextView) findViewById(R.id.rcpa_chemist_name);
        doctorNameTextView = (TextView) findViewById(R.id.rcpa_doctor_name);
        emptyView = (TextView) findViewById(R.id.rcpa_empty_view);
        progressBar = (ProgressBar) findViewById(R.id.rcpa_progress);
        rcpaLayout = (LinearLayout) findViewById(R.id.rcpa_details_ll);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("RCPA details");
        chemistNameTextView.setText("Chemist Name : " + chemistName);
        if (!TextUtils.isEmpty(customerName)) {
            doctorNameTextView.setText("Doctor Name : " + customerName);
        } else {
            doctorNameTextView.setVisibility(View.GONE);
        }
        getRCPADetails();
    }

    private void getRCPADetails() {
        progressBar.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(DCR_Code)) {
            DCRRCPADetailsRepository rcpaDetailsRepository = new DCRRCPADetailsRepository(this);
            rcpaDetailsRepository.SetDCRRCPADetailsCB(new DCRRCPADetailsRepository.GetRCPACB() {
                @Override
                public void getDCRRCPADetailsSuccessCB(List<DCRRCPADetails> dcrrcpaDetailsList) {
                    bindRCPADetails(dcrrcpaDetailsList);
                }

                @Override
                public void getDCRRCPADetailsFailureCB(String errorMessage) {
                    bindRCPADetails(null);
                }
            });
            rcpaDetailsRepository.getRCPADetailsBasedOnChemistVisitId(DCRId, VisitId, chemistVisitId);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            bindRCPADetails(null);
            showErrorDialog("No Internet Connection");
        } else {
            DCRDoctorVisitService service = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            service.GetDCRRCPADetailsForUserPerDayReport(PreferenceUtils.getCompanyCode(this), DCR_Code, DCR_Visit_Code, Chemist_Visit_Code)
                    .enqueue(new Callback<APIResponse<DCRRCPADetails>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRRCPADetails>> call, Response<APIResponse<DCRRCPADetails>> response) {
                            APIResponse<DCRRCPADetails> apiResponse = response.body();
                            bindRCPADetails(apiResponse != null && apiResponse.getStatus() == 1 ? apiResponse.getResult() : null);
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRRCPADetails>> call, Throwable t) {
                            bindRCPADetails(null);
                        }
                    });
        }
    }

    /**
     * An own product's row has no competitor product; its competitor rows carry the own product's
     * code in Product_Code.
     */
    private void bindRCPADetails(List<DCRRCPADetails> rcpaList) {
        progressBar.setVisibility(View.GONE);
        rcpaLayout.removeAllViews();
        if (rcpaList != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (DCRRCPADetails own : rcpaList) {
                if (!TextUtils.isEmpty(own.getCompetitor_Product_Name())) {
                    continue;
                }
                String details = "Qty : " + own.getQty_Given();
                for (DCRRCPADetails competitor : rcpaList) {
                    if (!TextUtils.isEmpty(competitor.getCompetitor_Product_Name())
                            && TextUtils.equals(competitor.getProduct_Code(), own.getProduct_Code())) {
                        details += "\nCompetitor : " + competitor.getCompetitor_Product_Name() + " | Qty : " + competitor.getQty_Given();
                    }
                }
                View rowView = inflater.inflate(R.layout.user_per_day_details_list_item, rcpaLayout, false);
                ((TextView) rowView.findViewById(R.id.row_title)).setText("Own Product : " + own.getOwn_Product_Name());
                ((TextView) rowView.findViewById(R.id.row_details)).setText(details);
                rcpaLayout.addView(rowView);
            }
        }
        emptyView.setVisibility(rcpaLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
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

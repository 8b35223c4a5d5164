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

import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

/**
 * The competitor products entered against one own product of a chemist visit's RCPA
 * ("ChemistDayRCPAOwnList"). A non-empty "DCR_Code" reads them from the server by the DCR code and
 * "VisitId"; otherwise from the device by "DCRId" and "ChemistVisitId". "label" is the caption
 * configured for the competitor quantity.
 */
public class ViewChemistDayCompetitorDetailsActivity extends RootActivity {

    DCRChemsitDayRCPAOwn dcrChemsitDayRCPAOwn;
    DCRChemistVisit dcrChemistVisit;
    String DCR_Code, userCode, qtyLabel;
    int DCRId, VisitId, chemistVisitId;
    TextView ownProductName, ownProductDetails, emptyView;
    ProgressBar progressBar;
    LinearLayout competitorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_view_chemist_day_competitor_details);
        dcrChemsitDayRCPAOwn = (DCRChemsitDayRCPAOwn) getIntent().getSerializableExtra("ChemistDayRCPAOwnList");
        dcrChemistVisit = (DCRChemistVisit) getIntent().getSerializableExtra(getString(R.string.chemist_visits));
        DCRId = getIntent().getIntExtra("DCRId", 0);
        VisitId = getIntent().getIntExtra("VisitId", 0);
        DCR_Code = getIntent().getStringExtra("DCR_Code");
        userCode = getIntent().getStringExtra("userCode");
        chemistVisitId = getIntent().getIntExtra("ChemistVisitId", 0);
        qtyLabel = getIntent().getStringExtra("label");
        if (TextUtils.isEmpty(qtyLabel)) {
            qtyLabel = "Competitor Product Qty";
        }

        ownProductName = (TextView) findViewById(R.id.own_product_name);
        ownProductDetails = (TextView) findViewById(R.id.own_product_details);
        emptyView = (TextView) findViewById(R.id.competitor_empty_view);
        progressBar = (ProgressBar) findViewById(R.id.competitor_progress);
        competitorLayout = (LinearLayout) findViewById(R.id.competitor_details_ll);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Competitor Products");
        if (dcrChemistVisit != null) {
            actionBar.setSubtitle(dcrChemistVisit.getChemist_Name());
        }
        if (dcrChemsitDayRCPAOwn != null) {
            ownProductName.setText("Own Product : " + dcrChemsitDayRCPAOwn.getProduct_Name());
            ownProductDetails.setText("Doctor Name : " + dcrChemsitDayRCPAOwn.getCustomer_Name()
                    + "\nOwn Product Qty : " + dcrChemsitDayRCPAOwn.getQty() + " Units");
            getCompetitorProducts();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void getCompetitorProducts() {
        progressBar.setVisibility(View.VISIBLE);
        DCRChemistDayRCPACompetitorRepository competitorRepository = new DCRChemistDayRCPACompetitorRepository(this);
        competitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> listDCRChemistDayRCPACompetitor) {
                bindCompetitorProducts(listDCRChemistDayRCPACompetitor);
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String message) {
                bindCompetitorProducts(null);
            }
        });
        // As for the own products, the server is asked by the DCR code and visit id, the device
        // by the DCR id and the chemist visit id.
        competitorRepository.getRCPACompetitorListForReport(DCR_Code, VisitId, PreferenceUtils.getCompanyCode(this),
                DCRId, chemistVisitId, TextUtils.isEmpty(DCR_Code) ? 0 : 1);
    }

    /**
     * The visit's competitor rows that belong to this own product.
     */
    private void bindCompetitorProducts(List<DCRChemistDayRCPACompetitor> competitorList) {
        progressBar.setVisibility(View.GONE);
        competitorLayout.removeAllViews();
        if (competitorList != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (DCRChemistDayRCPACompetitor competitor : competitorList) {
                if (competitor.getChemist_RCPA_OWN_Product_Id() != dcrChemsitDayRCPAOwn.getChemist_RCPA_OWN_Product_Id()
                        || !TextUtils.equals(competitor.getOwn_Product_Code(), dcrChemsitDayRCPAOwn.getProduct_Code())) {
                    continue;
                }
                View rowView = inflater.inflate(R.layout.user_per_day_details_list_item, competitorLayout, false);
                ((TextView) rowView.findViewById(R.id.row_title)).setText(competitor.getCompetitor_Product_Name());
                ((TextView) rowView.findViewById(R.id.row_details)).setText(qtyLabel + " : " + competitor.getQty() + " Units");
                competitorLayout.addView(rowView);
            }
        }
        emptyView.setVisibility(competitorLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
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

package com.belvotec.hidoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.models.DCRDetailedProducts;

/**
 * The competitor details entered for one detailed product of a doctor visit
 * ("competitor_product_model"): each competitor with its product, value, probability and remarks.
 */
public class ViewUserPerDayCompetitorDetailsActivity extends RootActivity {

    DCRDetailedProducts dcrDetailedProducts;
    TextView productName, emptyView;
    LinearLayout competitorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_view_user_per_day_competitor_details);
        dcrDetailedProducts = (DCRDetailedProducts) getIntent().getSerializableExtra("competitor_product_model");

        productName = (TextView) findViewById(R.id.competitor_product_name);
        emptyView = (TextView) findViewById(R.id.competitor_empty_view);
        competitorLayout = (LinearLayout) findViewById(R.id.competitor_details_ll);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Competitor details");
        if (dcrDetailedProducts != null) {
            productName.setText("Product : " + dcrDetailedProducts.getProduct_Name());
            bindCompetitors();
        }
        emptyView.setVisibility(competitorLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void bindCompetitors() {
        if (dcrDetailedProducts.getLstCompetitorDetails() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (DCRDetailedProducts.CompetitorDetailsModel competitor : dcrDetailedProducts.getLstCompetitorDetails()) {
            View rowView = inflater.inflate(R.layout.user_per_day_details_list_item, competitorLayout, false);
            ((TextView) rowView.findViewById(R.id.row_title)).setText("Competitor : " + competitor.getCompetitorName());
            String details = "Product : " + (TextUtils.isEmpty(competitor.getProductName()) ? getString(R.string.n_a) : competitor.getProductName())
                    + "\nValue : " + (competitor.getValue() != null ? competitor.getValue() : getString(R.string.n_a))
                    + " | Probability : " + competitor.getProbability();
            if (!TextUtils.isEmpty(competitor.getRemarks())) {
                details += "\nRemarks : " + competitor.getRemarks();
            }
            ((TextView) rowView.findViewById(R.id.row_details)).setText(details);
            competitorLayout.addView(rowView);
        }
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

/*
 * Shows a picker list of competitor companies or competitor products, chosen by the boolean
 * "IS_FROM" intent extra, and returns the tapped row to the caller as the activity result.
 * onCreate reads the extras, sets the action bar title, then picks a loader. Each loader registers
 * a callback on the competitor repository before starting a load. The success callback builds the
 * adapter, or shows the empty view when nothing comes back. In product mode, products already
 * recorded for the current DCR and doctor visit are flagged as selected, so the adapter shades
 * them and ignores taps on them. The mode flag, sales product code and competitor code are fields
 * set once in onCreate and read later by the loaders, the title setup and the adapter.
 */
package com.belvotec.hidoctor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

import javax.annotation.Nullable;

public class ProductSelectionListActivity extends RootActivity {
    private static final LogTracer LOG_TRACER  = LogTracer.instance(ProductSelectionListActivity.class);
    /**
     * These are passed to setResult as result codes: 100 comes back with a chosen competitor
     * company and 101 with a chosen product, so the caller tells the two apart by resultCode.
     */
    int COMP_REQUEST_CODE=100, PRODUCT_REQUEST_CODE=101;

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binder, which looks the view up
     * as optional.
     */
    @Nullable
    @Bind(R.id.recycler_view)
    EmptyRecyclerView emptyRecyclerView;
    ProductSelectionListAdapter productListAdapter;
    TextView emptyView;

    DCRDetailedProductsRepository dcrDetailedProductsRepository;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_product_selection_list);
        // Runs after the content layout is set, so the recycler view exists for the binder to
        // find.
        ButterKnife.bind(this);
        // Any exception during setup is logged through LOG_TRACER with its stack trace instead of
        // ending the activity, which then stays open with whatever was set up before the failure.
        try {

            competitorProductsRepository = new CompetitorProductsRepository(this);
            isFromCompMater = getIntent().getBooleanExtra("IS_FROM", false);
            salesProductCode = getIntent().getStringExtra("sale_product_obj");
            // Defaults to 0 when the caller sends no COMPETITOR_CODE, and that value goes
            // unchanged into both the master lookup and the saved-product lookup.
            selectedCompetitorCode =  getIntent().getIntExtra("COMPETITOR_CODE", 0);

            emptyView = (TextView) findViewById(R.id.emptyView);
            dcrDetailedProductsRepository = new DCRDetailedProductsRepository(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            emptyRecyclerView.setLayoutManager(layoutManager);

            // Must follow the extras read above, because the title depends on isFromCompMater.
            setUpActionBar();

            if (isFromCompMater) {
                getCompetitorName();
            }else {
                getProductName();
            }

        } catch (Exception e) {
            LOG_TRACER.e("ProductSelectionListActivity", "ON_CREATE", "ProductSelection_PRODUCT_ADD", "", "Error : " + Log.getStackTraceString(e).toString(), ProductSelectionListActivity.this);
        }
    }

    private void getProductName(){
        // The callback is set before getCompetitorProductMater is called so the loaded list
        // arrives here; a failure is ignored, so nothing is bound or logged.
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> result) {
                if(result != null && result.size()>0){

                    // Fetches the products already saved for this DCR and doctor visit under the
                    // same sales product and competitor, using ids kept in preferences.
                    List<CompetitorProducts> mProductList = dcrDetailedProductsRepository.getCompetitorProductBasedOn(
                            PreferenceUtils.getDCRId(ProductSelectionListActivity.this), PreferenceUtils.getDoctorVisitId(ProductSelectionListActivity.this),
                            salesProductCode, selectedCompetitorCode);

                    // Mark products already chosen for this visit
                    if(mProductList != null && mProductList.size()>0){
                        // Every saved product scans the whole master list and codes compare
                        // case-insensitively: a saved code "p01" flags a master entry "P01", and
                        // if the master list holds two entries with that code, both are flagged.
                        for(CompetitorProducts competitorProducts : mProductList){
                            for(CompetitorProducts i : result){
                                if(i.getProduct_Code().equalsIgnoreCase(competitorProducts.getProduct_Code())){
                                    i.setIsSelected(true);
                                }
                            }
                        }
                    }

                    onBindAdapter(result);
                }else{
                    // A null or empty result only shows the empty view and sets no adapter.
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void GetCompetitorProductsFailureCB(String strErrorMsg) {}
        });
        competitorProductsRepository.getCompetitorProductMater(selectedCompetitorCode);
    }

    /**
     * Hides the empty view and attaches a new adapter over the given list, so any selection flags
     * set beforehand decide the row styling.
     */
    private void onBindAdapter(List<CompetitorProducts> result){
        emptyView.setVisibility(View.GONE);
        productListAdapter = new ProductSelectionListAdapter(result, ProductSelectionListActivity.this);
        emptyRecyclerView.setAdapter(productListAdapter);
    }

    /**
     * Company mode loads the competitor master and binds it directly, without checking it against
     * any saved selections.
     */
    private void getCompetitorName(){
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> result) {
                if(result != null && result.size()>0){
                    onBindAdapter(result);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void GetCompetitorProductsFailureCB(String strErrorMsg) {}
        });
        competitorProductsRepository.getCompetitorMater();
    }

    private void setUpActionBar() {
        if(isFromCompMater){
            getSupportActionBar().setTitle("Competitor Company Name");
        }else{
            getSupportActionBar().setTitle("Competitor Product Name");
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow behaves as back, and true is returned for every item, so no item falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Renders the loaded list and turns a tap on an unselected row into the activity result. It
     * reads the enclosing activity's isFromCompMater both to choose the row label and to choose
     * which extras and result code are sent back.
     */
    private class ProductSelectionListAdapter  extends RecyclerView.Adapter<ProductSelectionListAdapter.ViewHolder> {
        private List<CompetitorProducts> competitorProductsList;
        public ProductSelectionListActivity mContext;

        public ProductSelectionListAdapter(List<CompetitorProducts> result, ProductSelectionListActivity competitor_products_mater) {
            this.competitorProductsList = result;
            this.mContext = competitor_products_mater;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_details_list_items, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CompetitorProducts competitorProducts = competitorProductsList.get(position);

            // Both branches set the indicator and background because RecyclerView reuses holders;
            // the else branch restores the values saved when the holder was created, so a reused
            // row that last showed a selected item drops the grey styling.
            if(competitorProducts.isSelected()){
                holder.selectedIndicator.setVisibility(View.VISIBLE);
                holder.headerParent.setBackgroundResource(R.color.light_gray);
            }else{
                holder.selectedIndicator.setVisibility(holder.defaultIndicatorVisibility);
                holder.headerParent.setBackground(holder.defaultBackground);
            }

            if (isFromCompMater) {
                holder.activityName.setText(competitorProducts.getCompetitor_Name());
            }else{
                holder.activityName.setText(competitorProducts.getProduct_Name());
            }

            // A fresh listener is set on every bind so it captures the item now at this position
            // and not one from an earlier binding.
            holder.headerParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isFromCompMater){
                        // Taps on rows already flagged as selected do nothing, so a product
                        // already recorded for the visit cannot be chosen again.
                        if(!competitorProducts.isSelected()){
                            Intent intent = new Intent();
                            intent.putExtra("COMPETITOR_NAME", competitorProducts.getCompetitor_Name());
                            intent.putExtra("COMPETITOR_CODE", competitorProducts.getCompetitor_Code());
                            // Sends the competitor name and code back with result code 100, then
                            // closes this screen.
                            setResult(COMP_REQUEST_CODE,intent);
                            ProductSelectionListActivity.this.finish();
                        }
                    }else{
                        if(!competitorProducts.isSelected()) {
                            Intent intent = new Intent();
                            intent.putExtra("PRODUCT_NAME", competitorProducts.getProduct_Name());
                            intent.putExtra("PRODUCT_CODE", competitorProducts.getProduct_Code());
                            // Sends the product name and code back with result code 101, then
                            // closes this screen.
                            setResult(PRODUCT_REQUEST_CODE, intent);
                            ProductSelectionListActivity.this.finish();
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return competitorProductsList.size();
        }

        /**
         * Saves the row's original background and indicator visibility when the holder is created,
         * before any bind changes them, so unselected rows can be put back to that look.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout headerParent;
            TextView activityName;
            ImageView selectedIndicator;
            Drawable defaultBackground;
            int defaultIndicatorVisibility;

            public ViewHolder(View itemView) {
                super(itemView);

                headerParent = (LinearLayout) itemView.findViewById(R.id.headerParent);
                activityName = (TextView) itemView.findViewById(R.id.activityName);
                selectedIndicator = (ImageView) itemView.findViewById(R.id.selectedIndicator);
                defaultBackground = headerParent.getBackground();
                defaultIndicatorVisibility = selectedIndicator.getVisibility();
            }
        }
    }

    /**
     * Shared state set in onCreate from the intent and a new repository, then read by the loaders,
     * setUpActionBar and the adapter.
     */
    CompetitorProductsRepository competitorProductsRepository;
    boolean isFromCompMater, isFromCompProductMater;
    String salesProductCode;
    int selectedCompetitorCode;

}

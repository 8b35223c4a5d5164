/*
 * Shows doctors from a stored tour-plan frequency list, split by remark into three tabs: not
 * covered, low frequency and high frequency. onCreate wires the views first, then getIntentData
 * reads the JSON list from preferences, parses it with Gson and sorts each entry into one of three
 * lists kept as fields. The first list opens by default. The tab click handlers rebind the
 * RecyclerView to their own list, and an empty list shows the empty-state view instead. Back and
 * Up both return to NewTPActivity.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPFrequencyCoverageDetailsList extends RootActivity {


    /**
     * Tagged with this class so that errors caught in onCreate are logged under its name.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(TPFrequencyCoverageDetailsList.class);

    /**
     * Parsed entries from preferences; initialiseViews sets it to an empty list so the size check
     * in getIntentData never sees null when no JSON is stored.
     */
    List<TPHeader> lstTPFrequencyDetail;

    FrequencyDetailsRecyclerAdapter frequencyDetailsRecyclerAdapter;
    RecyclerView customer_recyclerview;

    View emptyList;

    CustomFontTextView notCoveredtextview;

    CustomFontTextView lowVisitTextView;

    CustomFontTextView highVisittextview;

    CustomFontTextView indicatorTextValueView;

    /**
     * These three buckets are filled only by findNameHeaderFromList and never cleared, so they
     * stay valid for tab switches for the life of the activity.
     */
    List<TPHeader> lstNotCovered = new ArrayList<>();
    List<TPHeader> lstLowFrequency =  new ArrayList<>();
    List<TPHeader> lstHighFrequency =  new ArrayList<>();

    Toolbar toolbar;
    ActionBar mActionBar;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tp_frequency_details);

        // On tablets the navigation and status bars are hidden for a full-screen layout.
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        try {

            // initialiseViews must run first: it sets mContext, which getIntentData passes to
            // PreferenceUtils, and it looks up every view the later steps touch.
            initialiseViews();
            // A parse failure is caught here so that the empty state is shown and the toolbar and
            // listeners are still set up after it.
            try {
                getIntentData();
            } catch (Exception e) {
                LOG_TRACER.e(TPFrequencyCoverageDetailsList.class.getSimpleName(), "ON_CREATE", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
                customer_recyclerview.setVisibility(View.GONE);
                emptyList.setVisibility(View.VISIBLE);
            }
            // The toolbar is set up after the data, so a failure in the data path cannot leave the
            // screen without its back button.
            SetUpToolBar();

            onClickListeners();

        } catch (Exception e) {
            LOG_TRACER.e(TPFrequencyCoverageDetailsList.class.getSimpleName(), "ON_CREATE", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }

    }

    /**
     * The three handlers differ only in which tab is filled and which list is bound; a new tab
     * needs a matching change in all three, since each one resets the other two tabs.
     */
    private void onClickListeners() {
        notCoveredtextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notCoveredtextview.setBackground(getResources().getDrawable(R.drawable.curved_shape_report));
                lowVisitTextView.setBackground(getResources().getDrawable(R.drawable.curved_shape_report_outline));
                highVisittextview.setBackground(getResources().getDrawable(R.drawable.curved_shape_report_outline));

                // Context.getColor exists only from API 23, so older devices keep the previous
                // text colours and only the background shows the selection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    notCoveredtextview.setTextColor(mContext.getColor(R.color.white));
                    lowVisitTextView.setTextColor(mContext.getColor(R.color.black));
                    highVisittextview.setTextColor(mContext.getColor(R.color.black));
                }
                indicatorTextValueView.setText("These are the doctor which are not covered under the visit norms. Please Plan your TP accordingly.");

                // An empty bucket hides the list rather than binding an empty adapter, so the user
                // sees the empty-state view.
                if(lstNotCovered.size() > 0){
                    OnBindData(lstNotCovered);
                }else{
                    customer_recyclerview.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                }
            }
        });

        lowVisitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notCoveredtextview.setBackground(getResources().getDrawable(R.drawable.curved_shape_report_outline));
                lowVisitTextView.setBackground(getResources().getDrawable(R.drawable.curved_shape_report));
                highVisittextview.setBackground(getResources().getDrawable(R.drawable.curved_shape_report_outline));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    notCoveredtextview.setTextColor(mContext.getColor(R.color.black));
                    lowVisitTextView.setTextColor(mContext.getColor(R.color.white));
                    highVisittextview.setTextColor(mContext.getColor(R.color.black));
                }
                indicatorTextValueView.setText("These are the doctor which are having Low Frequency. Please Plan your TP accordingly.");

                if(lstLowFrequency.size() > 0){
                    OnBindData(lstLowFrequency);
                }else{
                    customer_recyclerview.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);                }
            }
        });

        highVisittextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notCoveredtextview.setBackground(getResources().getDrawable(R.drawable.curved_shape_report_outline));
                lowVisitTextView.setBackground(getResources().getDrawable(R.drawable.curved_shape_report_outline));
                highVisittextview.setBackground(getResources().getDrawable(R.drawable.curved_shape_report));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    notCoveredtextview.setTextColor(mContext.getColor(R.color.black));
                    lowVisitTextView.setTextColor(mContext.getColor(R.color.black));
                    highVisittextview.setTextColor(mContext.getColor(R.color.white));
                }

                indicatorTextValueView.setText("These are the doctor which are having high Frequency. Please Plan your TP accordingly.");

                if(lstHighFrequency.size() > 0){
                    OnBindData(lstHighFrequency);
                }else{
                    customer_recyclerview.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);                 }
            }
        });
    }

    /**
     * Despite its name, it reads from preferences and not from the Intent. If nothing is stored,
     * the empty list from initialiseViews stays and the empty state is shown.
     */
    private void getIntentData() {
     String      jsonTpFrequencyDetailTempList = PreferenceUtils.getTpFequencyDetailTempList(mContext);

        if (jsonTpFrequencyDetailTempList != null && jsonTpFrequencyDetailTempList.length() > 0) {
            lstTPFrequencyDetail = DeserializeTpDetails(jsonTpFrequencyDetailTempList);
            }

        if (lstTPFrequencyDetail != null && lstTPFrequencyDetail.size() > 0) {
            // Fills the three buckets. If a remark is null, equalsIgnoreCase throws, and
            // onCreate's inner catch shows the empty state.
            findNameHeaderFromList(lstTPFrequencyDetail);
            if(lstNotCovered.size() > 0){
                indicatorTextValueView.setText("These are the doctor which are not covered under the visit norms. Please Plan your TP accordingly.");
                OnBindData(lstNotCovered);
            }else {
                customer_recyclerview.setVisibility(View.GONE);
                emptyList.setVisibility(View.VISIBLE);
            }
        }
        else {
            customer_recyclerview.setVisibility(View.GONE);
            emptyList.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Works for any of the three buckets, whatever the parameter name. Each call builds a new
     * layout manager and adapter, so a switch replaces the rows instead of merging them.
     */
    private void OnBindData(List<TPHeader> lstNotCovered) {
        customer_recyclerview.setVisibility(View.VISIBLE);
        emptyList.setVisibility(View.GONE);

        customer_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The view cache is sized to the whole list, so scrolled-off rows are kept rather than
        // rebound, at the cost of holding every row in memory.
        customer_recyclerview.setItemViewCacheSize(lstNotCovered.size());
        frequencyDetailsRecyclerAdapter = new FrequencyDetailsRecyclerAdapter((lstNotCovered), mContext);
        customer_recyclerview.setAdapter(frequencyDetailsRecyclerAdapter);
    }

    /**
     * Gson parses into an array, which is then copied into an ArrayList so that the result can be
     * resized. Malformed JSON throws, and a JSON null gives a null array, which makes
     * Arrays.asList throw.
     */
    private List<TPHeader> DeserializeTpDetails(String lisOfTPDetails) {

        Gson gson = new Gson();
        List<TPHeader> tpPlanDetailsLst = new ArrayList<>();
        List<TPHeader> list = Arrays.asList(gson.fromJson(lisOfTPDetails, TPHeader[].class));
        tpPlanDetailsLst = new ArrayList<>(list);
        return tpPlanDetailsLst;

    }

    private void initialiseViews() {

        mContext = TPFrequencyCoverageDetailsList.this;
        toolbar = (Toolbar) findViewById(R.id.toolbar_products);
        customer_recyclerview = (RecyclerView) findViewById(R.id.customer_recyclerview);
        emptyList = findViewById(R.id.empty_list);
        notCoveredtextview = (CustomFontTextView) findViewById(R.id.notCoveredtextview);
        lowVisitTextView = (CustomFontTextView) findViewById(R.id.lowVisitTextView);
        highVisittextview = (CustomFontTextView) findViewById(R.id.highVisittextview);
        indicatorTextValueView = (CustomFontTextView) findViewById(R.id.indicatorTextValueView);

        lstTPFrequencyDetail = new ArrayList<>();
    }

    /**
     * Must run after initialiseViews has found the toolbar, or setSupportActionBar gets null and
     * getSupportActionBar may return null.
     */
    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        mActionBar.setTitle("Frequency Details");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up is sent through onBackPressed, so both exits take the same route back to
                // NewTPActivity.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // super already finishes this activity. The explicit Intent then brings NewTPActivity
        // forward, and CLEAR_TOP drops any activities above it.
        super.onBackPressed();
        Intent mainIntent = new Intent(com.belvotec.hidoctor.TPFrequencyCoverageDetailsList.this, NewTPActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        com.belvotec.hidoctor.TPFrequencyCoverageDetailsList.this.startActivity(mainIntent);
        finish();
    }

    /**
     * Entries whose remark matches none of the three keys are dropped. The match ignores case, so
     * "low_frequency" goes into the low bucket. Calling this twice would add every entry again,
     * because the buckets are only appended to.
     */
    public void findNameHeaderFromList(List<TPHeader> lstTPDetails) {

        List<TPHeader> lstDetailsSeparatedByDate = new ArrayList<>();

        for (TPHeader objDetails : lstTPDetails) {
            if (objDetails.getRemarks().equalsIgnoreCase("NOT_COVERED")) {
                lstNotCovered.add(objDetails);
            } else if (objDetails.getRemarks().equalsIgnoreCase("LOW_FREQUENCY")) {
                lstLowFrequency.add(objDetails);
            } else if (objDetails.getRemarks().equalsIgnoreCase("HIGH_FREQUENCY")) {
                lstHighFrequency.add(objDetails);
            }

        }

    }


}

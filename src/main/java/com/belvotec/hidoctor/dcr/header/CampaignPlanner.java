package com.belvotec.hidoctor.dcr.header;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.Adapters.CampaignAdapter;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a campaign plan (Beat/Patch) of the user's region, or of the accompanist's region when
 * ACC_REGION_CODE is given. A tap (CampaignAdapter) returns it as "campaignPlanner" with
 * "accRegionCode" and, when the caller passed one, the accompanist's "Name".
 */
public class CampaignPlanner extends RootActivity {

    public String employeeName;
    RecyclerView mRecyclerView;
    TextView emptyText;
    List<com.belvotec.hidoctor.models.CampaignPlanner> campaignPlannerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_campaign_planner);
        employeeName = getIntent().getStringExtra("Name");
        String regionCode = getIntent().getStringExtra("ACC_REGION_CODE");
        if (TextUtils.isEmpty(regionCode)) {
            regionCode = PreferenceUtils.getRegionCode(this);
        }

        String label = new LabelRepository(this).getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        if (TextUtils.isEmpty(label)) {
            label = "Beat/Patch";
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Select " + label);
            if (!TextUtils.isEmpty(employeeName)) {
                getSupportActionBar().setSubtitle(employeeName);
            }
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.campaign_list);
        emptyText = (TextView) findViewById(R.id.campaign_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        loadCampaigns(regionCode);
    }

    void loadCampaigns(String regionCode) {
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(this);
        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
            @Override
            public void GetCampaignPlannerHeaderSuccessCB(List<com.belvotec.hidoctor.models.CampaignPlanner> campaignPlannerHeaderList) {
                campaignPlannerList = campaignPlannerHeaderList != null ? campaignPlannerHeaderList
                        : new ArrayList<com.belvotec.hidoctor.models.CampaignPlanner>();
                mRecyclerView.setAdapter(new CampaignAdapter(campaignPlannerList, CampaignPlanner.this));
                emptyText.setVisibility(campaignPlannerList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void GetCampaingPlannerHeaderFailureCB(String strErrorMessage) {
                emptyText.setVisibility(View.VISIBLE);
                Toast.makeText(CampaignPlanner.this, strErrorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        campaignPlannerRepository.GetCampaignList(regionCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // No result is set, so the caller receives RESULT_CANCELED and keeps its selection.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

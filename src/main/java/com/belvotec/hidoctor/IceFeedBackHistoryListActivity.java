package com.belvotec.hidoctor;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-chamber-effectiveness evaluations given to one accompanist ("accompanist_obj"), newest
 * as the server sends them. A row opens the questions and ratings of that evaluation.
 */
public class IceFeedBackHistoryListActivity extends RootActivity {

    public Accompanist selectedAccompanist;
    RecyclerView mRecyclerView;
    TextView emptyView;
    List<InChamberEffectiveModel> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ice_feedback_history_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.ice_recycler_view);
        emptyView = (TextView) findViewById(R.id.ice_empty_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Feedback History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectedAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        getFeedbackHistory();
    }

    private void getFeedbackHistory() {
        if (selectedAccompanist == null) {
            onBindList();
            return;
        }
        showProgressDialog("Loading...");
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerICEDataCBListener(new CustomerRepository.GetCustomerICECBListener() {
            @Override
            public void GetCustomerICEDataFailureCB(String errorMesg) {
                hideProgressDialog();
                onBindList();
            }

            @Override
            public void GetCustomerICEDataSuccessCB(List<InChamberEffectiveModel> mInChamberEffectiveModelList) {
                hideProgressDialog();
                if (mInChamberEffectiveModelList != null) {
                    modelList = new ArrayList<>(mInChamberEffectiveModelList);
                }
                onBindList();
            }
        });
        customerRepository.getFeedbackHistory(PreferenceUtils.getCompanyCode(this), selectedAccompanist.getUser_Code());
    }

    private void onBindList() {
        emptyView.setVisibility(modelList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setAdapter(new FeedbackHistoryListAdapter(this, modelList));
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

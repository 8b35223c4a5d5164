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
 * The questions of one in-chamber-effectiveness evaluation ("FEEDBACK_ID") with the rating and
 * remarks given for each.
 */
public class IceFeedbackHistoryListDetailsActivity extends RootActivity {

    Accompanist selectedAccompanist;
    int feedbackId;
    RecyclerView mRecyclerView;
    TextView emptyView;
    List<InChamberEffectiveModel.lstfeedbackQuestions> questionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ice_feedback_history_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.ice_recycler_view);
        emptyView = (TextView) findViewById(R.id.ice_empty_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectedAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        feedbackId = getIntent().getIntExtra("FEEDBACK_ID", 0);
        getSupportActionBar().setTitle(selectedAccompanist != null ? selectedAccompanist.getEmployee_Name() : "Feedback Details");
        getFeedbackDetails();
    }

    private void getFeedbackDetails() {
        showProgressDialog("Loading...");
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerICEDataCBListener(new CustomerRepository.GetCustomerICECBListener() {
            @Override
            public void GetCustomerICEDataFailureCB(String errorMesg) {
                hideProgressDialog();
                onBindList();
                emptyView.setText(errorMesg);
            }

            @Override
            public void GetCustomerICEDataSuccessCB(List<InChamberEffectiveModel> mInChamberEffectiveModelList) {
                hideProgressDialog();
                if (mInChamberEffectiveModelList != null && mInChamberEffectiveModelList.size() > 0
                        && mInChamberEffectiveModelList.get(0).getLstfeedbackQuestions() != null) {
                    questionList = new ArrayList<>(mInChamberEffectiveModelList.get(0).getLstfeedbackQuestions());
                }
                onBindList();
            }
        });
        customerRepository.getFeedbackHistoryDetails(PreferenceUtils.getCompanyCode(this), feedbackId);
    }

    private void onBindList() {
        emptyView.setVisibility(questionList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setAdapter(new FeedbackHistoryDetailsListAdapter(this, questionList));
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

/*
 * Shows the lock-release history for one user, whose DCRLockRelease object arrives in the starting
 * intent under "dcr_lock_obj". onCreate reads that object, finds the views, gives the list a
 * linear layout manager and empty view, wires a retry tap on the no-network layout, and sets the
 * title. Each onResume resets the page count to 1 and calls getReleaseHistoryDetails, which sends
 * a Retrofit request and hands a non-empty result to a new adapter. Every failure path hides the
 * list, empty view and spinner and shows the no-network layout, and tapping that layout starts the
 * same request again.
 */
package com.belvotec.hidoctor.dcr.dcractivitylock;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewDCRActivityLockHistory extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDCRActivityLockHistory.class);
    EmptyRecyclerView mEmptyRecyclerView;
    LinearLayoutManager mLayoutmanager;
    ViewDCRActivityLockHistoryRecyclerAdapter mViewDCRLockHistoryRecyclerAdapter;
    /**
     * Every later step reads this object: the title, and the user code sent in the request.
     */
    DCRLockRelease dcrLockRelease;
    private ActionBar mActionBar;
    View mEmptyView;
    ProgressBar progressBar;
    ArrayList<DCRHeader> dcrHeaderList = new ArrayList<>();
    int VIEW_PROGRESS = 1;
    int pageCount = 0;
    View mNoNetworkLayout;
    boolean isFromLoadMore = false;
    String companyCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_view_dcrlock_history);
        // A failed read or cast of the extra is only logged, so dcrLockRelease then stays null.
        try {
            if (getIntent() != null)
                dcrLockRelease = (DCRLockRelease) getIntent().getSerializableExtra("dcr_lock_obj");
        } catch (Exception ex) {
            LOG_TRACER.d(ex);
        }
        // The order matters: the views must be found before setUpRecyclerView and addListeners use
        // them.
        intializeViews();
        setUpRecyclerView();
        addListeners();
        setActionBarText();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The Up arrow goes through onBackPressed, so both paths close the screen the same
            // way.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void intializeViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        mEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.dcr_lock_history_report_recyler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mNoNetworkLayout = findViewById(R.id.no_network_view);
    }

    private void setActionBarText() {
        mActionBar = getSupportActionBar();
        // The title becomes the employee name only when both user name and user type name are
        // present. Otherwise the action bar keeps its existing title.
        if (dcrLockRelease.getUser_Name() != null && dcrLockRelease.getUser_Type_Name() != null) {
            mActionBar.setTitle(dcrLockRelease.getEmployee_Name());
        }
    }

    private void setUpRecyclerView() {
        mLayoutmanager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutmanager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    public void addListeners() {
        mNoNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry layout is hidden first, and the response then decides which view
                // shows.
                mNoNetworkLayout.setVisibility(View.GONE);
                getReleaseHistoryDetails();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return to this screen, so the history is
        // fetched anew each time the activity comes to the front.
        setPageCount(1);
        getReleaseHistoryDetails();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void getReleaseHistoryDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The spinner shows only on the first load, while no adapter exists. Later refreshes
            // keep the current rows on screen until a new adapter replaces them.
            if (mViewDCRLockHistoryRecyclerAdapter == null)
                progressBar.setVisibility(View.VISIBLE);

            DCRHeaderService service = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
            // The list is made visible again because each failure path sets it to GONE.
            mEmptyRecyclerView.setVisibility(View.VISIBLE);
            // The request is keyed by the company code stored in preferences and by the user code
            // of the object passed in.
            Call<APIResponse<DCRLockRelease>> getLockedHistoryDetails = service.getActivityLockedReleaseHistory(PreferenceUtils.getCompanyCode(this), dcrLockRelease.getUser_Code());
            getLockedHistoryDetails.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {

                    APIResponse<DCRLockRelease> responseBody = response.body();
                    // A null body or a status other than 1 is shown the same way as a transport
                    // failure, so the same retry tap applies.
                    if (responseBody != null) {
                        if (responseBody.getStatus() == 1 ) {
                            List<DCRLockRelease> mLockHistoryList = responseBody.getResult();
                            // An empty result shows the empty view. Any rows already on screen are
                            // replaced by an empty adapter.
                            if(mLockHistoryList.size()>0)
                                onBindDataToList(mLockHistoryList);
                            else {
                                mViewDCRLockHistoryRecyclerAdapter = new ViewDCRActivityLockHistoryRecyclerAdapter(ViewDCRActivityLockHistory.this, mLockHistoryList);
                                mEmptyRecyclerView.setAdapter(mViewDCRLockHistoryRecyclerAdapter);
                                progressBar.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                                mNoNetworkLayout.setVisibility(View.GONE);
                            }
                            LOG_TRACER.d("parm getLockReleaseHistoryDetails>>>" + mLockHistoryList.size());
                            return;
                        }
                    }
                    // Reached for a null body or a status other than 1.
                    mEmptyView.setVisibility(View.GONE);
                    mNoNetworkLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    mEmptyRecyclerView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                    // A transport failure gets the same screen state as a bad response, so one
                    // retry tap covers both.
                    mEmptyView.setVisibility(View.GONE);
                    mNoNetworkLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    mEmptyRecyclerView.setVisibility(View.GONE);
                }
            });
        } else {
            // With no connectivity no request is sent, and the retry layout shows at once.
            mEmptyView.setVisibility(View.GONE);
            mNoNetworkLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            mEmptyRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Each successful load builds a new adapter instead of updating the old one, so the list shows
     * only the latest response. It also hides the empty view, spinner and retry layout.
     */
    private void onBindDataToList(List<DCRLockRelease> dcrLocksRelease) {
        mViewDCRLockHistoryRecyclerAdapter = new ViewDCRActivityLockHistoryRecyclerAdapter(this, dcrLocksRelease);
        mEmptyRecyclerView.setAdapter(mViewDCRLockHistoryRecyclerAdapter);
        mEmptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        mNoNetworkLayout.setVisibility(View.GONE);
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * onResume sets this to 1.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public boolean isFromLoadMore() {
        return isFromLoadMore;
    }

    public void setFromLoadMore(boolean fromLoadMore) {
        isFromLoadMore = fromLoadMore;
    }

}

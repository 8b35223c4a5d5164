/*
 * Shows the lock-release history of one user as a list. onCreate reads the DCRLockRelease passed
 * under "dcr_lock_obj", finds the views, sets up the list, wires tap-to-retry and sets the title.
 * Each onResume resets the page to 1 and calls getReleaseHistoryDetails. That method asks
 * DCRHeaderService for the history of that user's code and region, then builds a new adapter from
 * the reply. Four views share the screen (progress bar, list, empty view and no-network layout),
 * and each outcome switches which of them are visible.
 */
package com.belvotec.hidoctor.dcr.dcrlock;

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

public class ViewDCRLockHistory extends RootActivity
{
    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDCRLockHistory.class);
    private ActionBar mActionBar;
    int VIEW_PROGRESS = 1;

    DCRLockRelease dcrLockRelease;

    ProgressBar progressBar;
    View mEmptyView, mNoNetworkLayout;
    EmptyRecyclerView mEmptyRecyclerView;
    LinearLayoutManager mLayoutmanager;
    ArrayList<DCRHeader> dcrHeaderList = new ArrayList<>();
    ViewDCRLockHistoryRecyclerAdapter mViewDCRLockHistoryRecyclerAdapter;
    String companyCode;
    /**
     * Sent as a string page parameter on each request; onResume sets it to 1 before loading.
     */
    int pageCount = 0;

    boolean isFromLoadMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setMainContentView(R.layout.activity_view_dcrlock_history);

        // If reading or casting the extra throws, the exception is only logged and dcrLockRelease
        // stays null.
        try
        {
            if (getIntent() != null)
                dcrLockRelease = (DCRLockRelease) getIntent().getSerializableExtra("dcr_lock_obj");

        } catch (Exception ex)
        {
            LOG_TRACER.d(ex);
        }

        // The views must be found first, because setUpRecyclerView and addListeners call methods
        // on them.
        intializeViews();

        setUpRecyclerView();

        addListeners();

        setActionBarText();

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action bar's home arrow is treated the same as the back key.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
            return super.onOptionsItemSelected(item);
    }

    private void intializeViews()
    {
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        mEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.dcr_lock_history_report_recyler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mNoNetworkLayout = findViewById(R.id.no_network_view);

    }

    private void setActionBarText()
    {
        mActionBar = getSupportActionBar();


        // The title is set only when both user name and user type name are present; otherwise the
        // default title is kept.
        if(dcrLockRelease.getUser_Name()!=null&&dcrLockRelease.getUser_Type_Name()!=null){
            {
                mActionBar.setTitle(dcrLockRelease.getEmployee_Name());
            }
        }
    }


    private void setUpRecyclerView()
    {
        mLayoutmanager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutmanager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    public void addListeners()
    {
        mNoNetworkLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The retry view is hidden before reloading, and the reload shows it again if the
                // device is still offline or the call fails.
                mNoNetworkLayout.setVisibility(View.GONE);
                getReleaseHistoryDetails();
            }
        });

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume also runs right after the first onCreate, so every return to the screen reloads
        // from page 1.
        setPageCount(1);
        getReleaseHistoryDetails();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }


    private void getReleaseHistoryDetails()
    {
        // When offline, no request is made and only the no-network view is left visible, so
        // tapping it retries.
        if (!NetworkUtils.isNetworkAvailable(ViewDCRLockHistory.this))
        {
            mEmptyView.setVisibility(View.GONE);
            mNoNetworkLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            mEmptyRecyclerView.setVisibility(View.GONE);

            return;
        }
        // The progress bar shows only while no adapter exists, so only on the first load; later
        // reloads keep the old rows until the reply replaces them.
        if (mViewDCRLockHistoryRecyclerAdapter == null)
            progressBar.setVisibility(View.VISIBLE);

        mEmptyRecyclerView.setVisibility(View.VISIBLE);

        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);


        // Sends the company code from preferences, the user and region codes from the intent
        // object, and the page number as text, for example "1" after onResume. Retrofit's enqueue
        // runs the call off the main thread and, on Android, delivers the callbacks on it, so they
        // can touch views.
        dcrHeaderService.getLockReleaseHistoryDetails(

                PreferenceUtils.getCompanyCode(ViewDCRLockHistory.this),dcrLockRelease.getUser_Code(),
                dcrLockRelease.getRegion_Code(),String.valueOf(pageCount)).enqueue(new Callback<APIResponse<DCRLockRelease>>()
        {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response)
            {
                // This local shadows the field of the same name, so inside the callback
                // dcrLockRelease means the response body, not the intent object.
                APIResponse<DCRLockRelease> dcrLockRelease = response.body();
                // When the body is null or the status is not 1, the no-network view is shown so
                // that tapping it retries.
                if (dcrLockRelease != null && dcrLockRelease.getStatus() == 1)
                {
                    List<DCRLockRelease> dcrLockReleaseList = dcrLockRelease.getResult();

                    // An empty result shows the empty view in place of rows. Any rows already on
                    // screen are replaced by an empty adapter.
                    if (dcrLockReleaseList.size() > 0)
                        ViewDCRLockHistory.this.onBindDataToList(dcrLockReleaseList);
                    else
                    {
                        mViewDCRLockHistoryRecyclerAdapter = new ViewDCRLockHistoryRecyclerAdapter(ViewDCRLockHistory.this, dcrLockReleaseList);
                        mEmptyRecyclerView.setAdapter(mViewDCRLockHistoryRecyclerAdapter);
                        progressBar.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mNoNetworkLayout.setVisibility(View.GONE);
                    }

                    LOG_TRACER.d("parm getLockReleaseHistoryDetails>>>" + dcrLockReleaseList.size());

                }
                else
                {
                    mEmptyView.setVisibility(View.GONE);
                    mNoNetworkLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    mEmptyRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t)
            {


                // Transport or parsing failures end here and show the same retry view as a status
                // other than 1.
                mEmptyView.setVisibility(View.GONE);
                mNoNetworkLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                mEmptyRecyclerView.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Each call builds a new adapter from only this page's list, so earlier rows are replaced, not
     * appended. The list itself was already made visible before the request.
     */
    private void onBindDataToList(List<DCRLockRelease> lockReleaseList)
    {
        {
            mViewDCRLockHistoryRecyclerAdapter = new ViewDCRLockHistoryRecyclerAdapter(this, lockReleaseList);
            mEmptyRecyclerView.setAdapter(mViewDCRLockHistoryRecyclerAdapter);

            mEmptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mNoNetworkLayout.setVisibility(View.GONE);
        }
    }

    public int getPageCount()
    {
        return pageCount;
    }

    /**
     * The new value takes effect on the next getReleaseHistoryDetails call, which sends it as the
     * page parameter.
     */
    public void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;
    }


    public boolean isFromLoadMore()
    {
        return isFromLoadMore;
    }

    public void setFromLoadMore(boolean fromLoadMore)
    {
        isFromLoadMore = fromLoadMore;
    }
}

package com.belvotec.hidoctor.tourplanner.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalListActivity;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The approver's immediate users with applied tour plans, one row per user with the TP count. With
 * the "IS_FROM_SECONDARY_SALE" extra it lists the regions with applied secondary sales instead.
 * The search menu opens DCRPendingForApprovalListActivity, whose result filters the list. A tap
 * opens the month-wise counts of the user.
 */
public class TPPendingForApprovalListActivity extends RootActivity {

    private static final LogTracer LOG_TRACER = LogTracer.instance(TPPendingForApprovalListActivity.class);
    private static final int SEARCH_REQUEST_CODE = 101;

    RecyclerView userRecyclerView;
    TextView emptyView;
    ProgressBar progressBar;
    View searchLayout;
    TextView searchText;
    ImageView clearSearch;

    TourPlannerRepository tourPlannerRepository;
    TPPendingForApprovalListAdapter pendingForApprovalListAdapter;
    List<User> userList = new ArrayList<>();
    boolean isFromSecondarySales;
    int searchByOption;
    String searchByOptionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_immediate_users_pending_for_approval_list);
        try {
            isFromSecondarySales = getIntent().getBooleanExtra("IS_FROM_SECONDARY_SALE", false);
            initializeViews();
            setUpToolBar();
            tourPlannerRepository = new TourPlannerRepository(this);
            tourPlannerRepository.setTPTotalAppliedCount(new TourPlannerRepository.GetTPTotalCountAndUserWiseCount() {
                @Override
                public void onSuccess(APIResponse response) {
                    progressBar.setVisibility(View.GONE);
                    List<User> users = response != null ? (List<User>) response.getResult() : null;
                    bindUsers(users);
                }

                @Override
                public void onFailure(String msg) {
                    progressBar.setVisibility(View.GONE);
                    bindUsers(null);
                    showErrorDialog(msg);
                }
            });
        } catch (Exception ex) {
            LOG_TRACER.d(ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserWiseCount();
    }

    private void initializeViews() {
        userRecyclerView = (RecyclerView) findViewById(R.id.user_recyclerview);
        emptyView = (TextView) findViewById(R.id.empty_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        searchLayout = findViewById(R.id.search_layout);
        searchText = (TextView) findViewById(R.id.search_text);
        clearSearch = (ImageView) findViewById(R.id.clear_search);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchByOption = 0;
                searchByOptionText = null;
                getUserWiseCount();
            }
        });
    }

    private void setUpToolBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle(isFromSecondarySales ? "Secondary Sales Approval" : "Tour planner pending for approval");
    }

    /**
     * With a search text the search call is made, else the plain user-wise count; both report to
     * the listener set in onCreate.
     */
    private void getUserWiseCount() {
        progressBar.setVisibility(View.VISIBLE);
        if (searchByOptionText != null && searchByOptionText.length() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
            searchText.setText((searchByOption == 2 ? "Region : " : "User : ") + searchByOptionText);
            if (isFromSecondarySales) {
                tourPlannerRepository.ssApprovalSearchwiseCount(this, searchByOptionText);
            } else {
                tourPlannerRepository.tpSearchUserWiseCount(this, searchByOption, searchByOptionText);
            }
        } else {
            searchLayout.setVisibility(View.GONE);
            if (isFromSecondarySales) {
                tourPlannerRepository.GetSecondarySalesAppliedUserWiseMonthCount(this);
            } else {
                tourPlannerRepository.tpUserWiseCount(this);
            }
        }
    }

    private void bindUsers(List<User> users) {
        userList = users != null ? new ArrayList<>(users) : new ArrayList<User>();
        pendingForApprovalListAdapter = new TPPendingForApprovalListAdapter(this, userList, isFromSecondarySales);
        pendingForApprovalListAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TPPendingForApprovalListActivity.this, TPMonthWiseApprovalCountActivity.class);
                intent.putExtra("user_obj", pendingForApprovalListAdapter.getValueAt(position));
                intent.putExtra("IS_FROM_SECONDARY_SALE", isFromSecondarySales);
                startActivity(intent);
            }
        });
        userRecyclerView.setAdapter(pendingForApprovalListAdapter);
        emptyView.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
        userRecyclerView.setVisibility(userList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.immediate_users_pending_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.search:
                Intent intent = new Intent(this, DCRPendingForApprovalListActivity.class);
                intent.putExtra(getString(R.string.is_from_tp_pending_approval), !isFromSecondarySales);
                intent.putExtra("SALES", isFromSecondarySales);
                if (searchByOptionText != null) {
                    // The secondary sales search offers only the region entry, so no index is restored.
                    if (!isFromSecondarySales) {
                        intent.putExtra(getString(R.string.searchByOption), String.valueOf(searchByOption));
                    }
                    intent.putExtra(getString(R.string.searchByOptionText), searchByOptionText);
                }
                startActivityForResult(intent, SEARCH_REQUEST_CODE);
                return true;
            case R.id.refresh:
                getUserWiseCount();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            searchByOption = data.getIntExtra(getString(R.string.searchByOption), 0);
            searchByOptionText = data.getStringExtra(getString(R.string.searchByOptionText));
        }
    }
}

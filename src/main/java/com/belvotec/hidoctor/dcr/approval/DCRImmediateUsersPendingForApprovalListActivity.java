package com.belvotec.hidoctor.dcr.approval;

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
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The approver's immediate users that have DCRs waiting: one row per user with the count of
 * applied DCRs (or, with the "isFromDeleteDCR" extra, of approved DCRs that can be deleted). The
 * search menu opens DCRPendingForApprovalListActivity, whose result filters the list by user or
 * region. A tap opens the user's month-wise counts. The leave list and the tour plan list
 * (TPPendingForApprovalListActivity) are the same screen with their own calls, adapter and next
 * screen.
 */
public class DCRImmediateUsersPendingForApprovalListActivity extends RootActivity {

    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRImmediateUsersPendingForApprovalListActivity.class);
    private static final int SEARCH_REQUEST_CODE = 101;

    RecyclerView userRecyclerView;
    TextView emptyView;
    ProgressBar progressBar;
    View searchLayout;
    TextView searchText;
    ImageView clearSearch;

    DCRHeaderRepository dcrHeaderRepository;
    DCRPendingForApprovalListAdapter pendingForApprovalListAdapter;
    protected List<User> userList = new ArrayList<>();
    boolean isFromDeleteDCR;
    protected int searchByOption;
    protected String searchByOptionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_immediate_users_pending_for_approval_list);
        try {
            isFromDeleteDCR = getIntent().getBooleanExtra("isFromDeleteDCR", false);
            initializeViews();
            setUpToolBar();
            dcrHeaderRepository = new DCRHeaderRepository(this);
            setCountListener();
        } catch (Exception ex) {
            LOG_TRACER.d(ex);
        }
    }

    protected void setCountListener() {
        dcrHeaderRepository.setDCRTotalAppliedCount(new DCRHeaderRepository.GetDCRATotalCountAndUserWiseCount() {
            @Override
            public void onSuccess(APIResponse response) {
                onUsersCounted(response);
            }

            @Override
            public void onFailure(String exception) {
                onCountFailed(exception);
            }
        });
    }

    protected void onUsersCounted(APIResponse response) {
        progressBar.setVisibility(View.GONE);
        List<User> users = response != null ? (List<User>) response.getResult() : null;
        bindUsers(users);
    }

    protected void onCountFailed(String exception) {
        progressBar.setVisibility(View.GONE);
        bindUsers(null);
        showErrorDialog(exception);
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
        actionBar.setTitle(screenTitle());
    }

    protected String screenTitle() {
        return isFromDeleteDCR ? "Delete DCR" : "DCR pending for approval";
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
            requestUserWiseCount(true);
        } else {
            searchLayout.setVisibility(View.GONE);
            requestUserWiseCount(false);
        }
    }

    protected void requestUserWiseCount(boolean search) {
        if (search) {
            if (isFromDeleteDCR) {
                dcrHeaderRepository.deleteDcrSearchUserWiseCount(this, searchByOption, searchByOptionText);
            } else {
                dcrHeaderRepository.dcrSearchUserWiseCount(this, searchByOption, searchByOptionText);
            }
        } else {
            if (isFromDeleteDCR) {
                dcrHeaderRepository.deleteDcrUserWiseCount(this);
            } else {
                dcrHeaderRepository.dcrUserWiseCount(this);
            }
        }
    }

    private void bindUsers(List<User> users) {
        userList = users != null ? new ArrayList<>(users) : new ArrayList<User>();
        userRecyclerView.setAdapter(createAdapter(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openUser(userList.get(position));
            }
        }));
        emptyView.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
        userRecyclerView.setVisibility(userList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    protected RecyclerView.Adapter createAdapter(RecyclerItemClickListener.OnItemClickListener listener) {
        pendingForApprovalListAdapter = new DCRPendingForApprovalListAdapter(this, userList);
        pendingForApprovalListAdapter.setOnItemClickListener(listener);
        return pendingForApprovalListAdapter;
    }

    protected void openUser(User user) {
        Intent intent = new Intent(this, DCRMonthWiseApprovalCountActivity.class);
        intent.putExtra("user_obj", user);
        intent.putExtra("isFromDeleteDcr", isFromDeleteDCR);
        startActivity(intent);
    }

    protected Intent searchIntent() {
        return new Intent(this, DCRPendingForApprovalListActivity.class);
    }

    /**
     * Hands the search in force to the search screen, so it opens on it.
     */
    protected void putSearchExtras(Intent intent) {
        intent.putExtra(getString(R.string.searchByOption), String.valueOf(searchByOption));
        intent.putExtra(getString(R.string.searchByOptionText), searchByOptionText);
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
                Intent intent = searchIntent();
                if (searchByOptionText != null) {
                    putSearchExtras(intent);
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

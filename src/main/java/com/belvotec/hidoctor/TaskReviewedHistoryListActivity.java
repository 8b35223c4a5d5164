/*
 * Shows the tasks an accompanist has reviewed as a list, with an empty-state text when there are
 * none. onCreate finds the views, reads the Accompanist passed in the intent, titles the action
 * bar, and then asks CustomerRepository for the history. The repository answers through a
 * listener, and both its success and failure callbacks end in onBindTaskList, which shows either
 * the filled recycler view or the empty view. When no accompanist was passed, no request is made
 * and neither view's visibility is changed.
 */
package com.belvotec.hidoctor;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewedHistoryListActivity extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(TaskReviewedHistoryListActivity.class);
    EmptyRecyclerView iceEmptyRecyclerView;
    TextView empty_view;
    TasKHistoryListAdapter tasKHistoryListAdapter;
    Accompanist selectedAccompanist;
    /**
     * Starts empty so onBindTaskList can check its size before any result arrives; each
     * successful, non-null fetch replaces it with a copy.
     */
    List<TaskModel> taskModelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_task_reviewed_history_list);
        // Order matters: the views must exist before a callback binds them, and the accompanist
        // must be read before getReviewedTaskHistory uses it. An exception in any step is logged
        // and the screen stays open.
        try {
            initializeView();
            getIntentData();
            setUpActionBar();
            getReviewedTaskHistory();
        } catch (Exception e) {
            LOG_TRACER.e("TaskReviewedHistoryListActivity", "ON_CREATE", "ICE_AND_TASK", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
    }
    private void getReviewedTaskHistory() {
        final CustomerRepository customerRepository = new CustomerRepository(this);
        // The listener is set before the request so it is in place when the repository answers.
        customerRepository.setGetCustomerTaskDataCBListener(new CustomerRepository.GetCustomerTaskCBListener() {
            @Override
            public void GetCustomerTaskDataSuccessCB(List<TaskModel> getCustomerTaskData) {
                // A null result keeps the previous list, so the first load with null data binds
                // the initial empty list.
                if (getCustomerTaskData != null) {
                    taskModelList = new ArrayList<>();
                    taskModelList = new ArrayList<>(getCustomerTaskData);

                }
                onBindTaskList();
            }
            @Override
            public void GetCustomerTaskDataFailureCB(String message) {
                // On failure the current list is bound as it is, which shows the empty view when
                // nothing was loaded.
                onBindTaskList();
            }
        });
        if(selectedAccompanist!=null){
            // The request takes the company code and user code from stored preferences, plus the
            // selected accompanist's user code.
            customerRepository.getTaskHistory(PreferenceUtils.getCompanyCode(this),selectedAccompanist.getUser_Code(),PreferenceUtils.getUserCode(this));

        }

    }

    private void onBindTaskList() {
        hideProgressDialog();
        if (taskModelList != null && taskModelList.size() > 0) {
            iceEmptyRecyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            iceEmptyRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
            iceEmptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The view cache is sized to the whole list, so created rows are kept rather than
            // rebound; with 30 tasks, up to 30 rows can be held.
            iceEmptyRecyclerView.setItemViewCacheSize(taskModelList.size());

              // A new adapter is built from the current list on every bind.
              tasKHistoryListAdapter = new TasKHistoryListAdapter(this,taskModelList);
            iceEmptyRecyclerView.setAdapter(tasKHistoryListAdapter);

        } else {
            iceEmptyRecyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);

        }


    }

    private void setUpActionBar() {
        getSupportActionBar().setTitle("Reviewed Task History");

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, handled or not, so the menu event is always consumed.
        return true;
    }

    private void getIntentData() {
        // If the extra is absent, selectedAccompanist stays null and getReviewedTaskHistory makes
        // no request.
        if (getIntent().getSerializableExtra("accompanist_obj") != null) {
            selectedAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        }
    }

    private void initializeView() {
        iceEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.iceEmptyRecyclerView);
        empty_view = (TextView) findViewById(R.id.empty_view);
    }

}

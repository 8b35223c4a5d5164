/*
 * Shows tasks or follow-ups in tabs: items assigned to the user and, for roles other than 0, also
 * items the user assigned to others. taskEnabledABoolean, mirrored to a preference, selects task
 * mode or follow-up mode. onCreate and clicks on the two header views set it, retitle the toolbar
 * and start a fetch. For role 0 a single "for me" list is fetched; for other roles the "by me"
 * fetch runs first and its success callback starts the "for me" fetch, whose success builds the
 * pager from both lists. One progress dialog is reused across these requests, and the unread task
 * count is stored into preferences on every resume.
 */
package com.belvotec.hidoctor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.dashboard.AlertCountActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.TaskCountModel;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskTabListActivity extends AppCompatActivity implements View.OnClickListener {
    protected ProgressDialog mProgressDialog;
    private TabLayout date_tabs;
    private ViewPager date_ViewPager;
    Toolbar toolbar;
    private static final LogTracer LOG_TRACER = LogTracer.instance(TaskTabListActivity.class);
    /**
     * Filled by the "by me" fetch and handed to the second tab; a null result keeps the previous
     * contents.
     */
    List<TaskModel> assignedbyMeList = new ArrayList<>();
    List<TaskModel> assignedForMeList = new ArrayList<>();
    /**
     * True in task mode and false in follow-up mode; it is read when titling the toolbar,
     * labelling tabs and building fragment arguments.
     */
    boolean taskEnabledABoolean=true;
    private TextView taskView;
    private TextView followUpsView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_tab_list);
        // On tablets the navigation and status bars are hidden.
        if(CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN );
        }
        try {
            initializeViews();
            getIntentData();
            setUpToolBar();
            // Role 0 gets only the "for me" fetch; other roles start with "by me", which chains
            // into "for me".
            if (PreferenceUtils.getRole(this) == 0) {
                PreferenceUtils.setTaskSelectedValue(TaskTabListActivity.this,true);
                taskEnabledABoolean=true;
                getAssignedForMeList();
            }
            else{
                PreferenceUtils.setTaskSelectedValue(TaskTabListActivity.this,true);
                taskEnabledABoolean=true;
                getAssignedByMeList();
            }
        } catch (Exception e) {
            LOG_TRACER.e("TaskTabListActivity", "ON_CREATE", "ICE_AND_TASK", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }

    }

    /**
     * The up arrow is handled like back, so it also ends on AlertCountActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, AlertCountActivity is started with CLEAR_TOP, so an
        // existing instance comes to the front and the activities above it are cleared, with no
        // transition animation.
        Intent intent = new Intent(this, AlertCountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void getAssignedByMeList() {
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerTaskDataCBListener(new CustomerRepository.GetCustomerTaskCBListener() {
            @Override
            public void GetCustomerTaskDataSuccessCB(List<TaskModel> getCustomerTaskData) {
                // A null result keeps the old list, but the chain to the "for me" fetch still
                // runs, so the pager is still built.
                if (getCustomerTaskData != null) {
                    assignedbyMeList = new ArrayList<>(getCustomerTaskData);
                    hideProgressDialog();
                }
                getAssignedForMeList();


            }

            @Override
            public void GetCustomerTaskDataFailureCB(String message) {
                hideProgressDialog();

            }
        });
        // When offline, nothing is requested and the pager keeps what it last showed.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog();
            // The third argument, "ByMe" here and "ToMe" in getAssignedForMeList, is the only
            // difference between the two task requests.
            customerRepository.getUserTasks(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserName(this), "ByMe");
        }
        else {
            hideProgressDialog();
        }

    }

    @Override
    protected void onDestroy() {
        // Between loads the dialog is only hidden, so it is dismissed here before the activity
        // goes away.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the stored count follows changes made elsewhere.
        getTaskUnReadCount();

    }

    private void getTaskUnReadCount() {
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerTaskCountDataCBListener(new CustomerRepository.GetCustomerTaskCountCBListener() {
            @Override
            public void GetCustomerTaskCountDataSuccessCB(List<TaskCountModel> getCustomerCountData) {
                // Only the first row's Task_Count is used. A null or empty result, or a count of 0
                // or less, stores 0; for example, a first row of 5 stores 5 and a first row of -1
                // stores 0.
                if (getCustomerCountData != null && getCustomerCountData.size() > 0 ) {
                    if (getCustomerCountData.get(0).getTask_Count() > 0) {
                        PreferenceUtils.setTaskAlertCount(TaskTabListActivity.this, getCustomerCountData.get(0).getTask_Count());
                    } else {
                        PreferenceUtils.setTaskAlertCount(TaskTabListActivity.this, 0);
                    }
                }else{
                    PreferenceUtils.setTaskAlertCount(TaskTabListActivity.this, 0);
                }

            }

            // On failure the stored count is left as it was.
            @Override
            public void GetCustomerTaskCountDataFailureCB(String message) {

            }
        });
        customerRepository.getTaskCount(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getUserName(this));

    }

    private void getAssignedForMeList() {
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerTaskDataCBListener(new CustomerRepository.GetCustomerTaskCBListener() {
            @Override
            public void GetCustomerTaskDataSuccessCB(List<TaskModel> getCustomerTaskData) {
                if (getCustomerTaskData != null) {
                    assignedForMeList = new ArrayList<>(getCustomerTaskData);
                    hideProgressDialog();
                }
                setupViewPager();
            }

            @Override
            public void GetCustomerTaskDataFailureCB(String message) {
                hideProgressDialog();

            }
        });
        if (NetworkUtils.isNetworkAvailable(this)) {
            // When this fetch is chained from getAssignedByMeList, the dialog may still be
            // showing, so it is shown only when it is not already up.
            if(mProgressDialog != null && !mProgressDialog.isShowing()){
                showProgressDialog();
            }
            customerRepository.getUserTasks(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserName(this), "ToMe");
        }
        else
        {
            hideProgressDialog();
        }

    }

    /**
     * Depends on mProgressDialog, which is created in initializeViews, so this must not run before
     * that.
     */
    void showProgressDialog() {
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.show();
    }

    void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide() keeps the dialog instance, so the same dialog can be shown again on the next
            // load. It is dismissed in onDestroy.
            mProgressDialog.hide();
        }
    }

    private void setupViewPager() {
        // Called at the end of every fetch chain; each call builds a new adapter.
        hideProgressDialog();
        TaskTabsPagerAdapter adapter = new TaskTabsPagerAdapter(getSupportFragmentManager());

        // The mode and role decide the tabs. Role 0 gets one tab and other roles get two. The
        // labels are "Assigned to me"/"Assigned by me" in task mode and "My Follow up"/"Team
        // Follow up" in follow-up mode.
        if(taskEnabledABoolean) {
            if (PreferenceUtils.getRole(this) == 0) {
                adapter.addFragment(new TaskAssignedForMeFragment(), "Assigned to me");
            } else {
                adapter.addFragment(new TaskAssignedForMeFragment(), "Assigned to me");
                adapter.addFragment(new TaskAssignedByMeFragment(), "Assigned by me");
            }
        }else{
            if (PreferenceUtils.getRole(this) == 0) {
                adapter.addFragment(new TaskAssignedForMeFragment(), "My Follow up");
            } else {
                adapter.addFragment(new TaskAssignedForMeFragment(), "My Follow up");
                adapter.addFragment(new TaskAssignedByMeFragment(), "Team Follow up");
            }
        }


        date_ViewPager.setAdapter(adapter);

        date_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        date_tabs.setTabMode(TabLayout.MODE_FIXED);
        // The indicator is 4 dp converted to pixels; at density 2.0 that is 8 px.
        date_tabs.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
        // Runs after setAdapter so the tabs are created from the adapter's page titles.
        date_tabs.setupWithViewPager(date_ViewPager);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The flag and preference are set before setUpToolBar, so the title reads "Follow Up",
            // and before the fetch, so the fragments receive task_options false.
            case R.id.follow_ups_view:
                if(PreferenceUtils.getRole(this) == 0){
                    taskEnabledABoolean=false;
                    PreferenceUtils.setTaskSelectedValue(TaskTabListActivity.this,false);
                    setUpToolBar();
                    getFollowUpsAssignedForMeList();
                }else{
                    taskEnabledABoolean=false;
                    PreferenceUtils.setTaskSelectedValue(TaskTabListActivity.this,false);
                    setUpToolBar();
                    getFollowUpsAssignedByMeList();
                }

                break;
            // Mirrors onCreate: task mode is restored, the toolbar is retitled and the role-based
            // task fetch runs again.
            case R.id.task_view:
                if (PreferenceUtils.getRole(this) == 0) {
                    taskEnabledABoolean=true;
                    PreferenceUtils.setTaskSelectedValue(TaskTabListActivity.this,true);
                    setUpToolBar();
                    getAssignedForMeList();
                } else {
                    taskEnabledABoolean=true;
                    PreferenceUtils.setTaskSelectedValue(TaskTabListActivity.this,true);
                    setUpToolBar();
                    getAssignedByMeList();
                }

                break;
        }

    }

    private void getFollowUpsAssignedByMeList() {
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerFollowUpsDataCBListener(new CustomerRepository.GetCustomerFollowUpsCBListener() {
            @Override
            public void GetCustomerFollowUpsDataSuccessCB(List<TaskModel> getCustomerFollowUpsData) {
                // As in the task chain, a null result keeps the old "by me" list and the chain
                // still continues.
                if (getCustomerFollowUpsData != null) {
                    hideProgressDialog();
                    assignedbyMeList = new ArrayList<>(getCustomerFollowUpsData);

                }
                getFollowUpsAssignedForMeList();

            }

            @Override
            public void GetCustomerFollowUpsDataFailureCB(String message) {
                hideProgressDialog();

            }
        });
        // When offline, nothing is fetched and the dialog is left in its current state.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog();
            // "Team" here and "Me" in getFollowUpsAssignedForMeList are the only difference
            // between the two follow-up requests.
            customerRepository.getFollowUpsData(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), "Team");
        }
    }

    private void getFollowUpsAssignedForMeList() {
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerFollowUpsDataCBListener(new CustomerRepository.GetCustomerFollowUpsCBListener() {
            @Override
            public void GetCustomerFollowUpsDataSuccessCB(List<TaskModel> getCustomerFollowUpsData) {
                if (getCustomerFollowUpsData != null) {
                    assignedForMeList = new ArrayList<>(getCustomerFollowUpsData);
                    hideProgressDialog();
                }
                setupViewPager();
            }

            @Override
            public void GetCustomerFollowUpsDataFailureCB(String message) {
                hideProgressDialog();

            }
        });
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog();
            customerRepository.getFollowUpsData(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), "Me");
        }
        else
        {hideProgressDialog();}

    }

    private void setUpToolBar(){
        // Setting the toolbar again on each mode switch lets the title follow taskEnabledABoolean.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        if(taskEnabledABoolean) {
            actionBar.setTitle("Task(s)");
        }else{
            actionBar.setTitle("Follow Up");
        }
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }
    private void initializeViews() {
        date_tabs = (TabLayout) findViewById(R.id.dates_tabs);
        date_ViewPager = (ViewPager) findViewById(R.id.viewdate_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Created once here and reused by every fetch and by the hide and show helpers.
        mProgressDialog = new ProgressDialog(this);
        taskView = (TextView) findViewById(R.id.task_view);
        followUpsView = (TextView) findViewById(R.id.follow_ups_view);
        taskView.setOnClickListener(this);
        followUpsView.setOnClickListener(this);

    }


    /**
     * Counts the adapters built in this process. Each adapter takes the next even base for its
     * item ids: the first gets 2 (ids 2 and 3) and the second gets 4 (ids 4 and 5), so one build's
     * ids never overlap the next.
     */
    private static long sPagerBuildCount;

    private class TaskTabsPagerAdapter extends FragmentPagerAdapter {

        // Each adapter gets its own item ids, so fragments from an earlier build are not reused.
        private final long mItemIdBase = 2 * (++sPagerBuildCount);
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public TaskTabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only the count and the titles come from the lists filled here; the fragments the pager
         * actually uses are built in getItem.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment for each position, with the current list and mode as
            // arguments. Position 0 always gets the "for me" list and position 1 the "by me" list,
            // both under the "accompanist_obj" key.
            switch (position) {
                case 0:
                    TaskAssignedForMeFragment assignedForMeFragment = new TaskAssignedForMeFragment();
                    Bundle bundle = new Bundle();
                    // The cast holds because both fetches and the field initializer assign an
                    // ArrayList.
                    bundle.putSerializable("accompanist_obj", (Serializable) assignedForMeList);
                    bundle.putBoolean("task_options", taskEnabledABoolean);
                    assignedForMeFragment.setArguments(bundle);
                    return assignedForMeFragment;

                case 1:
                    TaskAssignedByMeFragment assignedByMeFragment = new TaskAssignedByMeFragment();
                    Bundle assignedByMeBundle = new Bundle();
                    assignedByMeBundle.putSerializable("accompanist_obj", (Serializable) assignedbyMeList);
                    assignedByMeBundle.putBoolean("task_options", taskEnabledABoolean);
                    assignedByMeFragment.setArguments(assignedByMeBundle);
                    return assignedByMeFragment;

                default:
                    return null;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Because each adapter has a fresh base, FragmentPagerAdapter finds no fragment saved
            // under the new ids. It calls getItem instead of reattaching fragments that hold the
            // old lists.
            return mItemIdBase + position;
        }

    }


    private void getIntentData() {
    }
}

/*
 * Shows, month by month, how many DCR or leave entries of one user are pending, loading the counts
 * from DCRHeaderRepository on every resume and on swipe-to-refresh. The "isFromDeleteDcr" extra
 * fixes the mode for the whole screen: the title, which repository service is called, and the flag
 * passed on when a month is opened. Each load switches the progress, retry, empty and container
 * views, and stops the swipe spinner only when a swipe started the load. Tapping a month row opens
 * LeaveApprovalListActivity with that month's header, the user and the mode.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CircularView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LeaveApprovalListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.DateFormatSymbols;
import java.util.List;

/**
 * As the OnRefreshListener registered in setUpToolBar, this activity receives onRefresh when the
 * user swipes.
 */
public class DCRLeaveMonthWiseApprovalCountActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    // Views below are bound by DCRLeaveMonthWiseApprovalCountActivity$$ViewBinder
    Toolbar toolbar;

    View emptyView;

    LinearLayout mContainerView;

    LinearLayout retryView;

    ProgressBar progressBar;

    SwipeRefreshLayout swipeRefreshLayout;

    RelativeLayout emptyState;

    /**
     * Read from the intent in setUpToolBar. onResume, onRefresh and the row clicks all check it.
     */
    boolean isFromDeleteDcr;

    private ActionBar mActionBar;
    User mUser;
    DCRHeaderRepository dcrHeaderRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcrmonth_wise_approval_count);
        // On tablets only, the navigation and status bars are hidden.
        if (CommonUtil.isTablet(this))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        try {
            // Must run first, because setUpToolBar uses toolbar and swipeRefreshLayout, which the
            // bind assigns. An exception from any of these three steps is only logged, leaving the
            // screen partly set up.
            ButterKnife.bind(this);
            setUpToolBar();
            getIntentAndBindListeners();
        } catch (Exception e) {
            Log.d("parm oncreate", String.valueOf(e));
        }
    }

    private void setUpToolBar() {
        // Defaults to false when the extra is absent. It is read here, so the mode is known before
        // the first load in onResume.
        isFromDeleteDcr = getIntent().getBooleanExtra("isFromDeleteDcr",false);
        setSupportActionBar(toolbar);

        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        mActionBar.setHomeAsUpIndicator(upArrow);
        if(isFromDeleteDcr){
            toolbar.setTitle("Delete DCR");
        }else {
            mActionBar.setTitle("Pending for approval");
        }
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void getIntentAndBindListeners() {
        if (getIntent() != null) {
            mUser = (User) getIntent().getSerializableExtra("user_obj");
            // The subtitle is shown only when both name and type are present, as "name (type)".
            if (mUser != null && mUser.getEmployeeName() != null && mUser.getUserTypeName() != null) {
                toolbar.setSubtitle(mUser.getEmployeeName() + " (" + mUser.getUserTypeName() + ")");
            }
        }
        // onResume and onRefresh depend on this repository, so it must exist before the first
        // resume.
        dcrHeaderRepository = new DCRHeaderRepository(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counts reload after returning from the month detail screen.
        if(isFromDeleteDcr){
            getDeleteDCRLeaveMonthWisePendingApprovalCount(false);
        }
        else {
            getDCRLeaveMonthWisePendingApprovalCount(false);
        }
    }

    /**
     * Non-delete mode. Without a network it shows retry and sends nothing; otherwise it shows
     * progress and requests the counts, and the callbacks decide which views appear.
     */
    private void getDCRLeaveMonthWisePendingApprovalCount(final boolean isCalledFromOnSwipeRefresh) {
        if(NetworkUtils.isNetworkAvailable(this)){
            retryView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // Registered before the request below, so the reply reaches these handlers.
            dcrHeaderRepository.setDCRLeaveMonthWisePendingCount(new DCRHeaderRepository.GetDCRLeaveMonthWisePendingCount() {
                @Override
                public void onDCRLeaveMonthWisePendingCountSuccessCB(List<DCRHeader> monthWiseCountList) {
                    if(monthWiseCountList != null && monthWiseCountList.size() > 0){
                        emptyState.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        bindMonthWiseCountView(monthWiseCountList);
                        // Only a load started by a swipe turns the spinner off. Loads from
                        // onResume never started it.
                        if(isCalledFromOnSwipeRefresh){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                    else {
                        progressBar.setVisibility(View.GONE);
                        // An empty or null result removes rows left over from an earlier load and
                        // shows both empty views.
                        mContainerView.removeAllViews();
                        emptyState.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        if(isCalledFromOnSwipeRefresh){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onDCRLeaveMonthWisePendingCountFailureCB(String message) {
                    // On failure retry is shown, but rows bound by an earlier load stay in the
                    // container.
                    retryView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if(isCalledFromOnSwipeRefresh){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            // mUser must be non-null here, because its user code is read without a check.
            dcrHeaderRepository.callDCRLeaveMonthWisePendingCountService(PreferenceUtils.getCompanyCode(this),mUser.getUserCode(),"1,");
        }
        else {
            progressBar.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
            if(isCalledFromOnSwipeRefresh){
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        emptyState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Delete mode. It follows the same flow as the method above and differs only in the service
     * called and the fixed third argument.
     */
    private void getDeleteDCRLeaveMonthWisePendingApprovalCount(final boolean isCalledFromOnSwipeRefresh) {
        if(NetworkUtils.isNetworkAvailable(this)){
            retryView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            dcrHeaderRepository.setDCRLeaveMonthWisePendingCount(new DCRHeaderRepository.GetDCRLeaveMonthWisePendingCount() {
                @Override
                public void onDCRLeaveMonthWisePendingCountSuccessCB(List<DCRHeader> monthWiseCountList) {
                    if(monthWiseCountList != null && monthWiseCountList.size() > 0){
                        emptyState.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        bindMonthWiseCountView(monthWiseCountList);
                        if(isCalledFromOnSwipeRefresh){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                    else {
                        progressBar.setVisibility(View.GONE);
                        mContainerView.removeAllViews();
                        emptyState.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        if(isCalledFromOnSwipeRefresh){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onDCRLeaveMonthWisePendingCountFailureCB(String message) {
                    retryView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if(isCalledFromOnSwipeRefresh){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            // Same precondition on mUser as in the non-delete load.
            dcrHeaderRepository.callDeleteDCRLeaveMonthWisePendingCountService(PreferenceUtils.getCompanyCode(this),mUser.getUserCode(),"0,");
        }
        else {
            progressBar.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
            if(isCalledFromOnSwipeRefresh){
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        emptyState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onRefresh() {
        if(isFromDeleteDcr){
            // Passes true so the load it starts turns the spinner off when it finishes.
            getDeleteDCRLeaveMonthWisePendingApprovalCount(true);
        }
        else {
            getDCRLeaveMonthWisePendingApprovalCount(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Rebuilds the list on each call: it hides progress, removes the old rows, then inflates one
     * row per header in list order.
     */
    private void bindMonthWiseCountView(List<DCRHeader> monthWise_List){
        try {
            progressBar.setVisibility(View.GONE);
            mContainerView.removeAllViews();
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Starts at -1 and is incremented at the top of the loop, so the first row gets
            // position 0.
            int position = -1;
            for (final DCRHeader dcrHeader : monthWise_List) {
                position++;
                View view = layoutInflater.inflate(R.layout.tp_monthwise_approval_list_items, null);
                RelativeLayout parent_layout = view.findViewById(R.id.parent_layout);
                CircularView circularView = view.findViewById(R.id.tp_monthwise_name_icon);
                CustomFontTextView monthWiseName = view.findViewById(R.id.tp_monthwise_name);
                CustomFontTextView monthWiseCount = view.findViewById(R.id.tp_monthwise_count);
                // Colours cycle by position. If the array held 5 colours, rows 0 to 4 would take
                // colours 0 to 4 and row 5 would wrap back to colour 0.
                int colorCode = getResources().getIntArray(R.array.contacts_text_background_colors)[(position) % getResources().getIntArray(R.array.contacts_text_background_colors).length];
                // A month outside 1 to 12 makes getMonth throw. The catch below then stops the
                // loop, and rows already added stay.
                if (getMonth(dcrHeader.getDCR_Month()) != null) {
                    // With the default locale in English, month 3 shows "March" followed by the
                    // year. The icon shows its first letter, "M".
                    monthWiseName.setText(getMonth(dcrHeader.getDCR_Month()) + " " + String.valueOf(dcrHeader.getDCR_Year()));
                    circularView.setTextAndBackgroundColor(String.valueOf(getMonth(dcrHeader.getDCR_Month()).charAt(0)), colorCode, getResources().getDimensionPixelSize(R.dimen.text_size_caption_material));
                }
                monthWiseCount.setText(String.valueOf(dcrHeader.getCount_Of_DCR_Id()));
                parent_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i= new Intent(DCRLeaveMonthWiseApprovalCountActivity.this,LeaveApprovalListActivity.class);
                        // Copies the user's name, type and region onto the header before sending
                        // it, but only when name and type are both present.
                        if (mUser != null && mUser.getEmployeeName() != null && mUser.getUserTypeName() != null) {
                            dcrHeader.setEmployee_Name(mUser.getEmployeeName());
                            dcrHeader.setUser_Type_Name(mUser.getUserTypeName());
                            dcrHeader.setRegion_Code(mUser.getRegionCode());
                        }
                        // The header is changed in place, so the object this row holds keeps the
                        // copied values.
                        i.putExtra("dcr_header_obj",dcrHeader);
                        i.putExtra("user_obj",mUser);
                        i.putExtra("isFromDeleteDcr",isFromDeleteDcr);
                        startActivity(i);
                    }
                });

                mContainerView.addView(view);
            }
        }
        catch (Exception e) {
            Log.d("parm bindMonthWise", e.getMessage());
        }
    }

    /**
     * month is 1-based: 1 gives the first month name of the default locale and 12 the last, while
     * 0 throws ArrayIndexOutOfBoundsException.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month - 1];
    }


}

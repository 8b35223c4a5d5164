/*
 * Shows, for the User passed in the launching intent, a list of months, each with its count of DCR
 * entries. The intent flag `isFromDeleteDcr` picks the mode: it sets the title, chooses which
 * repository service is called and is forwarded to the next screen. `onCreate` binds views, reads
 * the intent and creates the repository. `onResume` and pull-to-refresh each register a callback
 * and then start a fetch. That callback fills the container with one inflated row per month, shows
 * the empty state, or shows the retry view. Tapping a month row opens the per-day report list with
 * that month's header, the user and the mode flag.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.content.Context;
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
 * Registers itself as the swipe listener, so a pull runs the same fetch as `onResume`, with the
 * refresh indicator stopped when the result arrives.
 */
public class DCRMonthWiseApprovalCountActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields are set by `ButterKnife.bind` in `onCreate` and are null before that call.
     */
    Toolbar toolbar;
    View emptyView;
    LinearLayout mContainerView;
    LinearLayout retryView;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout emptyState;
    private ActionBar mActionBar;
    User mUser;
    DCRHeaderRepository dcrHeaderRepository;

    /**
     * Read from the intent in `setUpToolBar`, defaulting to false, and not changed afterwards.
     */
    boolean isFromDeleteDcr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcrmonth_wise_approval_count);
        // On tablets, both the navigation bar and the status bar are hidden.
        if (CommonUtil.isTablet(this)) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // `bind` must run first, because `setUpToolBar` uses `toolbar` and `swipeRefreshLayout`,
        // and `getIntentAndBindListeners` sets the toolbar subtitle. Any exception is only logged,
        // so the activity stays open with whatever was set before the failure.
        try {
            ButterKnife.bind(this);
            setUpToolBar();
            getIntentAndBindListeners();
        }catch (Exception e)
        {
            Log.d("parm oncreate", String.valueOf(e));
        }
    }

    private void setUpToolBar() {
        isFromDeleteDcr = getIntent().getBooleanExtra("isFromDeleteDcr" , false);
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        mActionBar.setHomeAsUpIndicator(upArrow);
        // Delete mode sets its title on the toolbar itself, while the other mode sets it through
        // the action bar.
        if(isFromDeleteDcr)
        {
            toolbar.setTitle("Delete DCR");
        }else {
            mActionBar.setTitle("Pending for approval");
        }
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void getIntentAndBindListeners() {

        if (getIntent() != null) {
            // The fetch methods later read `mUser.getUserCode()`, so the intent must carry a User
            // under "user_obj".
            mUser = (User) getIntent().getSerializableExtra("user_obj");

            if (mUser != null && mUser.getEmployeeName() != null && mUser.getUserTypeName() != null) {
                toolbar.setSubtitle(mUser.getEmployeeName() + " (" + mUser.getUserTypeName() + ")");
            }
        }
        // The repository is created here, and `onResume` uses it right after `onCreate` in the
        // lifecycle.
        dcrHeaderRepository = new DCRHeaderRepository(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the activity returns to the foreground, for example after coming back
        // from the per-day screen, so the counts are fetched again. `false` means no swipe
        // indicator needs stopping.
        if(isFromDeleteDcr) {
            getMonthWisePendingUnApprovalCount(false);
        }else {
            getMonthWisePendingApprovalCount(false);
        }
    }

    /**
     * Fetches the pending-approval month counts for `mUser`. With no network it makes no request,
     * hides the progress bar and shows the retry view. Any month rows already on screen are kept.
     */
    private void getMonthWisePendingApprovalCount(final boolean isFromSwipeRefresh) {
        if (NetworkUtils.isNetworkAvailable(DCRMonthWiseApprovalCountActivity.this)) {
            retryView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The callback is registered before the service call below so that this call's result
            // is delivered to it.
            dcrHeaderRepository.setMonthWisePendingCount(new DCRHeaderRepository.getMonthWisePendingCount() {
                @Override
                public void onMonthWisePendingCountSuccessCB(List<DCRHeader> monthWiseListSingleton) {
                    // A non-empty result rebuilds the rows, and `bindMonthWiseCountView` hides the
                    // progress bar.
                    if (monthWiseListSingleton != null && monthWiseListSingleton.size() > 0) {
                        emptyState.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        bindMonthWiseCountView(monthWiseListSingleton);

                        if (isFromSwipeRefresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // An empty or null result clears rows left from an earlier fetch before
                        // the empty state is shown.
                        mContainerView.removeAllViews();
                        emptyState.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        if (isFromSwipeRefresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onMonthWisePendingCountFailureCB(String error) {
                    // On failure the retry view is shown, but the container is not cleared, so
                    // earlier rows stay visible.
                    retryView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (isFromSwipeRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            // The user code comes from `mUser`, and "1," is passed as the last argument. This is
            // the only difference in the request from the delete-mode fetch.
            dcrHeaderRepository.callMonthWisePendingCountService(PreferenceUtils.getCompanyCode(DCRMonthWiseApprovalCountActivity.this), mUser.getUserCode(), "1,");
        } else {
            progressBar.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);

            if (isFromSwipeRefresh) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        // A listener that does nothing makes the empty state take taps. It is set again on every
        // fetch.
        emptyState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    /**
     * Follows the same flow and callback handling as the pending-approval fetch, but calls the
     * delete-DCR service with "0,3," as the last argument.
     */
    private void getMonthWisePendingUnApprovalCount(final boolean isFromSwipeRefresh) {
        if (NetworkUtils.isNetworkAvailable(DCRMonthWiseApprovalCountActivity.this)) {
            retryView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            dcrHeaderRepository.setMonthWisePendingCount(new DCRHeaderRepository.getMonthWisePendingCount() {
                @Override
                public void onMonthWisePendingCountSuccessCB(List<DCRHeader> monthWiseListSingleton) {
                    if (monthWiseListSingleton != null && monthWiseListSingleton.size() > 0) {
                        emptyState.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        bindMonthWiseCountView(monthWiseListSingleton);

                        if (isFromSwipeRefresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        mContainerView.removeAllViews();
                        emptyState.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        if (isFromSwipeRefresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onMonthWisePendingCountFailureCB(String error) {
                    retryView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (isFromSwipeRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            dcrHeaderRepository.callMonthWisePendingCountServiceForDeleteDcr(PreferenceUtils.getCompanyCode(DCRMonthWiseApprovalCountActivity.this), mUser.getUserCode(), "0,3,");
        } else {
            progressBar.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);

            if (isFromSwipeRefresh) {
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
        if(isFromDeleteDcr) {
            getMonthWisePendingUnApprovalCount(true);
        }else {
            getMonthWisePendingApprovalCount(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as `android.R.id.home` and behaves like the back button.
        final int itemId = item.getItemId();
        switch (itemId) {

            // Respond to a click on the "Up" arrow button in the app bar
            case android.R.id.home:
                // Navigate back to parent activity
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the rows by hand inside a LinearLayout, one inflated view per DCRHeader in list
     * order. The container is cleared first, so a repeated fetch replaces the rows instead of
     * appending to them.
     */
    private void bindMonthWiseCountView(final List<DCRHeader> monthWiseListSingleton) {
        // If any row throws, the remaining rows are skipped, and the rows already added stay on
        // screen.
        try {
            progressBar.setVisibility(View.GONE);
            mContainerView.removeAllViews();
            LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Starts at -1 because it is incremented at the top of the loop, so the first row uses
            // position 0.
            int position = -1;
            for (final DCRHeader syncData : monthWiseListSingleton) {
                View dcrListViewItem;
                RelativeLayout parentLayout;
                CircularView tpMonthWiseNameIcon;
                CustomFontTextView tpMonthWiseName;
                CustomFontTextView tpMonthWiseCount;

                position++;
                dcrListViewItem = inflator.inflate(R.layout.tp_monthwise_approval_list_items, null);

                parentLayout = (RelativeLayout) dcrListViewItem.findViewById(R.id.parent_layout);
                tpMonthWiseNameIcon = (CircularView) dcrListViewItem.findViewById(R.id.tp_monthwise_name_icon);
                tpMonthWiseName = (CustomFontTextView) dcrListViewItem.findViewById(R.id.tp_monthwise_name);
                tpMonthWiseCount = (CustomFontTextView) dcrListViewItem.findViewById(R.id.tp_monthwise_count);


                int[] colorList = getResources().getIntArray(R.array.contacts_text_background_colors);
                // Colours cycle through the resource array. With 4 colours, positions 0 to 3 take
                // colours 0 to 3, and position 4 wraps back to colour 0.
                int selectedColor = colorList[position % colorList.length];

                if (getMonth(syncData.getDCR_Month()) != null) {
                    // A `DCR_Month` of 3 gives "March" in the default locale, followed by a space
                    // and the year, with "M" in the circular icon.
                    tpMonthWiseName.setText(getMonth(syncData.getDCR_Month()) + " " + String.valueOf(syncData.getDCR_Year()));
                    tpMonthWiseNameIcon.setTextAndBackgroundColor(String.valueOf(getMonth(syncData.getDCR_Month()).charAt(0)), selectedColor,
                            getResources().getDimensionPixelSize(R.dimen.text_size_caption_material));
                }

                // The count is set even when the month text is skipped.
                tpMonthWiseCount.setText(String.valueOf(syncData.getCount_Of_DCR_Id()));

                // `syncData` is the list element itself, so the setters below change the object in
                // the fetched list as well as the one sent in the intent.
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DCRMonthWiseApprovalCountActivity.this, DCRPendingForApprovalUserPerDayReportListActivity.class);
                        if (mUser != null && mUser.getEmployeeName() != null && mUser.getUserTypeName() != null) {
                            syncData.setEmployee_Name(mUser.getEmployeeName());
                            syncData.setUser_Type_Name(mUser.getUserTypeName());
                            syncData.setRegion_Code(mUser.getRegionCode());

                        }
                        intent.putExtra("dcr_header_obj", syncData);
                        intent.putExtra("user_obj", mUser);
                        // Forwarding the flag lets the next screen keep the same mode.
                        intent.putExtra("isFromDeleteDcr", isFromDeleteDcr);
                        startActivity(intent);
                    }
                });

                mContainerView.addView(dcrListViewItem);

            }
        }catch (Exception ex)
        {
            Log.d("parm bindMonthWise", ex.getMessage());
        }
    }

    /**
     * `month` is 1-based, so 1 reads index 0 of the default locale's month names. A value below 1,
     * or past the array's end, throws ArrayIndexOutOfBoundsException.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month-1];
    }

}

/*
 * Shows, per month, how many approval requests are pending for one user, for either tour plans or
 * secondary sales as chosen by an intent flag. onCreate reads that flag and the user from the
 * intent, binds the views and creates the repository. onResume and pull-to-refresh then call one
 * of two loaders, which set a callback on the repository and start the request. The callback
 * builds one tappable row per month in mContainerView, shows the empty state, or shows the retry
 * view, and stops the refresh spinner when the load came from a swipe. Tapping a row opens the
 * matching detail screen with that month's header.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CircularView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.secondarysales.SecondarySalesApprovalListActivity;

import java.text.DateFormatSymbols;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TPMonthWiseApprovalCountActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The view fields are package-private and are not set here. The generated ViewBinder fills
     * them during ButterKnife.bind.
     */
    Toolbar toolbar;
    private ActionBar mActionBar;
    View emptyView;
    LinearLayout mContainerView;
    LinearLayout retryView;
    ProgressBar progressBar;
  SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout emptyState;
    TextView emptytext;
    /**
     * True when the intent's IS_FROM_SECONDARY_SALE extra is set, and false by default. It picks
     * the loader, the subtitle source, the row fields and the screen a row opens.
     */
    boolean isFrOmSecondarySales;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tpmonth_wise_approval_count);

        if (CommonUtil.isTablet(this)) {
            // Hide the status and navigation bars.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        }
        // Order matters here. The flag must be read before getIntentAndBindListeners picks the
        // subtitle, and ButterKnife.bind must run before setUpToolBar uses toolbar and
        // swipeRefreshLayout. Any exception is only logged, and the steps after it are skipped.
        try {
            if(getIntent() != null){
                isFrOmSecondarySales = getIntent().getBooleanExtra("IS_FROM_SECONDARY_SALE", false);
            }

            ButterKnife.bind(this);
            setUpToolBar();
            getIntentAndBindListeners();
        }catch (Exception ex){
            Log.d("parm oncreate exc", String.valueOf(ex));
        }
    }
    /**
     * Installs toolbar as the action bar with an up arrow, and registers this activity as the
     * swipe listener. Both toolbar and swipeRefreshLayout must already be bound.
     */
    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        mActionBar.setTitle("Pending for approval");
        swipeRefreshLayout.setOnRefreshListener(this);

    }
    /**
     * Reads the serialized user from the user_obj extra and shows it as the toolbar subtitle in
     * the form 'name (user type)'. Secondary sales use the user name and tour plans use the
     * employee name. The subtitle is skipped if the user or either part is null. The method also
     * creates the repository that both loaders use.
     */
    private void getIntentAndBindListeners() {
        if (getIntent() != null) {
            mUser = (User) getIntent().getSerializableExtra("user_obj");
            if(isFrOmSecondarySales){
                if (mUser != null && mUser.getUserName() != null && mUser.getUserTypeName() != null) {
                    toolbar.setSubtitle(mUser.getUserName() + " (" + mUser.getUserTypeName() + ")");
                }
            }else{
                if (mUser != null && mUser.getEmployeeName() != null && mUser.getUserTypeName() != null) {
                    toolbar.setSubtitle(mUser.getEmployeeName() + " (" + mUser.getUserTypeName() + ")");
                }
            }
        }
        tourPlannerRepository = new TourPlannerRepository(this);
    }
    /**
     * Created in getIntentAndBindListeners and reused by every load. mUser is the user whose
     * counts are fetched.
     */
    TourPlannerRepository tourPlannerRepository;
    User mUser;

    /**
     * Loads the tour-plan counts. With a network it hides retry, shows progress, sets the
     * callback, then requests counts for the stored company code and mUser's user code. Without a
     * network it shows retry at once. isFromSwipeRefresh only decides whether the swipe spinner is
     * stopped once the outcome is known.
     */
    private void getMonthWisePendingApprovalCount(final Boolean isFromSwipeRefresh){
        if(NetworkUtils.isNetworkAvailable(this)){
            retryView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tourPlannerRepository.setMonthWisePendingCount(new TourPlannerRepository.getMonthWisePendingCount() {
                @Override
                public void onMonthWisePendingCountSuccessCB(List<TPHeader> tpHeaders) {
                    // A non-empty list replaces the rows, and bindMonthWiseCountView hides the
                    // progress bar itself. A null or empty list clears the old rows so stale
                    // months are not left beside the empty state.
                    if (tpHeaders != null && tpHeaders.size() > 0) {
                        emptyState.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        bindMonthWiseCountView(tpHeaders);
                        if(isFromSwipeRefresh){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        mContainerView.removeAllViews();
                        emptyState.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        if(isFromSwipeRefresh){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onMonthWisePendingCountFailureCB(String errorCode) {
                    // The empty state is hidden on failure so that only the retry view shows. Rows
                    // already in mContainerView stay.
                    retryView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if(isFromSwipeRefresh){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            String companyCode= PreferenceUtils.getCompanyCode(this);

            tourPlannerRepository.callMonthWisePendingCountService(companyCode,mUser.getUserCode(),2);
        }else{
            progressBar.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
            if(isFromSwipeRefresh){
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Setting a listener, even this no-op one, makes emptyState clickable, so taps on it are
        // consumed there. It is set on every load, whatever the network state.
        emptyState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    /**
     * Follows the same flow as getMonthWisePendingApprovalCount, but fetches secondary-sales
     * applied counts keyed by mUser's region code and sets its own empty message.
     */
    private void getSecondarySalesMonthCount(final Boolean isFromSwipeRefresh){
        if(NetworkUtils.isNetworkAvailable(this)){
            retryView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tourPlannerRepository.setMonthWisePendingCount(new TourPlannerRepository.getMonthWisePendingCount() {
                @Override
                public void onMonthWisePendingCountSuccessCB(List<TPHeader> tpHeaders) {
                    if (tpHeaders != null && tpHeaders.size() > 0) {
                        emptyState.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        bindMonthWiseCountView(tpHeaders);
                        if(isFromSwipeRefresh){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        mContainerView.removeAllViews();
                        emptytext.setText("No records for pending for approval");
                        emptyState.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        if(isFromSwipeRefresh){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onMonthWisePendingCountFailureCB(String errorCode) {
                    retryView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if(isFromSwipeRefresh){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            String companyCode= PreferenceUtils.getCompanyCode(this);

            tourPlannerRepository.getSecondarySalesMonthWiseAppliedCount(companyCode,mUser.getRegionCode());
        }else{
            progressBar.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
            if(isFromSwipeRefresh){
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
     * Rebuilds mContainerView with one inflated row per header, in list order. Each row shows the
     * month name and year, a round icon with the month's first letter, and the count. Secondary
     * sales use Month, Year and Applied_Count; tour plans use TP_Month, TP_Year and
     * Count_Of_TP_Id. An exception is logged and ends the loop, and rows already added stay.
     */
    private void bindMonthWiseCountView(List<TPHeader> tpHeadersList) {

        try {
            progressBar.setVisibility(View.GONE);

            mContainerView.removeAllViews();
            // Starts at -1 and is incremented at the top of the loop, so the first row gets index
            // 0.
            int index = -1;
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (TPHeader tpHeader : tpHeadersList) {
                index++;
                View view = inflater.inflate(R.layout.tp_monthwise_approval_list_items, null);

                RelativeLayout parentlayout = (RelativeLayout) view
                        .findViewById(R.id.parent_layout);

                CircularView repIcon = (CircularView) view.findViewById(R.id.tp_monthwise_name_icon);
                CustomFontTextView repName = (CustomFontTextView) view.findViewById(R.id.tp_monthwise_name);
                CustomFontTextView repConut = (CustomFontTextView) view.findViewById(R.id.tp_monthwise_count);

                int[] colors = getResources().getIntArray(R.array.contacts_text_background_colors);
                // Colors cycle through the array. With five colors, the sixth row (index 5) takes
                // colors[0] again.
                int textBackgroundColor = colors[index % colors.length];
                if(isFrOmSecondarySales){
                    // The name and icon are set only when getMonth returns non-null, while the
                    // count is always set.
                    if(getMonth(tpHeader.getMonth())!=null){
                        repName.setText(getMonth(tpHeader.getMonth())+" "+String.valueOf(tpHeader.getYear()));
                        repIcon.setTextAndBackgroundColor(String.valueOf(getMonth(tpHeader.getMonth()).charAt(0)),textBackgroundColor,getResources().getDimensionPixelSize(R.dimen.timestamp));
                    }
                    repConut.setText(String.valueOf(tpHeader.getApplied_Count()));
                }else{
                    if(getMonth(tpHeader.getTP_Month())!=null){
                        repName.setText(getMonth(tpHeader.getTP_Month())+" "+String.valueOf(tpHeader.getTP_Year()));
                        repIcon.setTextAndBackgroundColor(String.valueOf(getMonth(tpHeader.getTP_Month()).charAt(0)),textBackgroundColor,getResources().getDimensionPixelSize(R.dimen.text_size_caption_material));
                    }
                    repConut.setText(String.valueOf(tpHeader.getCount_Of_TP_Id()));
                }

                // Each listener captures its own row's tpHeader.
                parentlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isFrOmSecondarySales){
                            Intent intent = new Intent(TPMonthWiseApprovalCountActivity.this, SecondarySalesApprovalListActivity.class);
                            intent.putExtra("SALES",tpHeader);
                            startActivity(intent);

                        }else{
                            Intent intent = new Intent(TPMonthWiseApprovalCountActivity.this, TPPendingForApprovalUserPerDayReportListActivity.class);
                            // Before the per-day list opens, the user's employee name and type are
                            // copied onto tpHeader, which changes that list element. The copy is
                            // skipped if the user or either value is null.
                            if (mUser != null && mUser.getEmployeeName() != null && mUser.getUserTypeName() != null) {
                                tpHeader.setEmployee_Name(mUser.getEmployeeName());
                                tpHeader.setUser_Type_Name(mUser.getUserTypeName());

                            }
                            intent.putExtra("tp_obj",tpHeader);
                            startActivity(intent);
                        }

                    }
                });

                mContainerView.addView(view);
            }
        } catch (Exception ex) {
            Log.d("parm bindMonthWise", ex.getMessage());
        }
    }
    /**
     * Reloads every time the screen returns to the foreground, including when coming back from a
     * row's detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(isFrOmSecondarySales){
            getSecondarySalesMonthCount(false);
        }else{
        getMonthWisePendingApprovalCount(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar up arrow arrives as android.R.id.home and behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
    /**
     * Maps a 1-based month to its full name in the default locale using DateFormatSymbols, so 1
     * gives January in English. A month of 0 or less throws ArrayIndexOutOfBoundsException.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month-1];
    }
    public  String getSelectedMonthStartDate(int month, int year){
        // GregorianCalendar takes a 0-based month, hence month-1. The result is unpadded: month 7
        // gives '1-7-' followed by the year.
        java.util.Calendar calendar = new GregorianCalendar(year, month-1, 1);
        Date date = new Date(calendar.getTime().getTime());
        date.getDate();
        String startDate = date.getDate()+"-"+month+"-"+year;
        Log.d("parm start", startDate);
        return startDate;

    }
    public String getSelectedMonthEndDate(int month, int year){
        // Day 0 of the next month is the last day of this month.
        java.util.Calendar calendar = new GregorianCalendar(year, month,0);
        Date date = new Date(calendar.getTime().getTime());
        int lastDay = date.getDate();
        System.out.println(lastDay);
        String endDate = date.getDate()+"-"+month+"-"+year;
        Log.d("parm end", endDate);
        return endDate;
    }

    /**
     * Pull-to-refresh entry point, registered in setUpToolBar. It passes true so the loader stops
     * the spinner.
     */
    @Override
    public void onRefresh() {
        if(isFrOmSecondarySales){
            getSecondarySalesMonthCount(true);
        }else {
            getMonthWisePendingApprovalCount(true);
        }
    }
}

/*
 * Shows the notice board list and reports to the server which notices have been read. With a
 * network, each resume or pull-to-refresh first queries the stored notices flagged "Y" and uploads
 * a read status for each. Once every upload has succeeded, it fetches page 1 from the API, stores
 * it and binds it; with no network it binds the stored notices instead. Requests go through
 * mNoticeBoardRepository, which is given a new listener right before each call. pageCount,
 * isFromDashBoard and the adapter's list are shared by the callbacks and decide whether a result
 * replaces the list or is appended to it.
 */
package com.belvotec.hidoctor.noticeboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.NoticeBoardRepository;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.NoticeBoard;
import com.belvotec.hidoctor.models.NoticeBoardParameters;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeBoardActivity extends RootActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView mRecyclerView;
    NoticeBoardAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    NoticeBoardRepository mNoticeBoardRepository;

    private SwipeRefreshLayout mRefreshLayout;

    TextView mEmptyView;

    /**
     * Page number sent to the API; at 1 a result replaces the list, above 1 bindNoticeBoardDetails
     * appends it.
     */
    public int pageCount = 1;

    final Context mContext = this;

    /**
     * Set to false when page 1 returns fewer notices than the page size of 10.
     */
    boolean isPagingNeeded = true;

    boolean isFromDashBoard;

    /**
     * Counts read-status uploads that have succeeded in the current round; reset to 0 when a new
     * round starts.
     */
    int noticeBoardSentPosition = 0;

    List<NoticeBoard> noticeBoardList;

    /**
     * Notices whose read status is being uploaded; its size is the total the success counter must
     * reach.
     */
    List<NoticeBoard> noticeBoardIsReadList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_notice_board);
        initializeVariables();
        addListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getNoticeReadAnalytics();
        } else {
            getNoticeDetails();
        }
    }

    private void initializeVariables(){
        mNoticeBoardRepository = new NoticeBoardRepository(this);
        // Defaults to false when the extra is missing; it controls both the unread-first ordering
        // and where back navigation goes.
        isFromDashBoard = getIntent().getBooleanExtra("IS_FROM_DASHBOARD", false);
        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mEmptyView = findViewById(R.id.empty_notice_view);
        mRecyclerView = findViewById(R.id.notice_board_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getNoticeReadAnalytics();
        }
        else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void getNoticeReadAnalytics() {
        // The listener is set before the query starts, so the query's result reaches this handler.
        mNoticeBoardRepository.SetGetNoticeBoardAPIListener(new NoticeBoardRepository.NoticeBoardAPICallBackListner() {
            @Override
            public void getNoticeBoardDetailsSuccessCB(List<NoticeBoard> getNoticeList) {
                noticeBoardIsReadList = new ArrayList<>(getNoticeList);
                // The counter is reset before any upload starts, so a repeated refresh counts from
                // zero; with nothing to upload, page 1 is fetched at once.
                noticeBoardSentPosition = 0;
                if (noticeBoardIsReadList !=null && noticeBoardIsReadList.size()>0){
                    for (NoticeBoard noticeBoard : noticeBoardIsReadList){
                        sendAnalyticsToServer(noticeBoard);
                    }
                }
                else {
                    pageCount = 1;
                    getNoticeDetailsFromAPI(true);
                }
            }
            @Override
            public void getNoticeBoardDetailsFailureCB(String response) {

            }
        });
        mNoticeBoardRepository.getNoticeFromLocalWith("Y");
    }

    private void sendAnalyticsToServer(final NoticeBoard noticeBoard) {
        // Each upload gets its own repository and listener, so parallel uploads and the later page
        // fetch on mNoticeBoardRepository do not replace each other's callbacks.
        final NoticeBoardRepository noticeBoardRepository = new NoticeBoardRepository(this);
        noticeBoardRepository.SetGetNoticeBoardAPIListener(new NoticeBoardRepository.NoticeBoardAPICallBackListner() {
            @Override
            public void getNoticeBoardDetailsSuccessCB(List<NoticeBoard> noticeBoardList) {
                // Only an upload the server accepted marks the notice as Uploaded locally.
                noticeBoardRepository.updateNoticeBoardStatus(noticeBoard.getMsgCode(),"Uploaded");

                noticeBoardSentPosition = noticeBoardSentPosition + 1;

                if (noticeBoardIsReadList !=null){
                    // Uploads can finish in any order, so the counter decides when all are done.
                    // A failed upload is not counted; the stored notices are shown instead, so its
                    // read mark stays for the next upload.
                    if (noticeBoardIsReadList.size() == noticeBoardSentPosition){
                        // With three notices to upload, the third success brings the counter to 3
                        // and starts the fresh page-1 fetch.
                        pageCount = 1;
                        getNoticeDetailsFromAPI(true);
                    }
                }
            }

            @Override
            public void getNoticeBoardDetailsFailureCB(String response) {
                Log.d("UpdateNoticeReadStatus", ""+response);
                // A failed upload stops the spinner and falls back to the stored notices.
                mRefreshLayout.setRefreshing(false);
                getNoticeDetails();
            }
        });
        noticeBoardRepository.updateNoticeBoardReadStatusFromAPI(setNoticeBoardPagingParameters(noticeBoard.getMsgCode()));
    }

    /**
     * Builds the request for one notice's read status: its msgCode, page number and page size both
     * 0, and an empty filter.
     */
    private NoticeBoardParameters setNoticeBoardPagingParameters(String msgCode) {
        NoticeBoardParameters mNoticeBoardParameters = new NoticeBoardParameters();
        mNoticeBoardParameters.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        mNoticeBoardParameters.setUserCode(PreferenceUtils.getUserCode(this));
        mNoticeBoardParameters.setRegionCode(PreferenceUtils.getRegionCode(this));
        mNoticeBoardParameters.setMsgCode(msgCode);
        mNoticeBoardParameters.setPage_Number(0);
        mNoticeBoardParameters.setPage_Size(0);
        mNoticeBoardParameters.setFilter_By("");
        return mNoticeBoardParameters;
    }

    private void getNoticeDetailsFromAPI(final boolean isFromPullDownRefresh) {
        // The spinner is turned on here, and both the success and failure handlers below turn it
        // off.
        mRefreshLayout.setRefreshing(true);
        mNoticeBoardRepository.SetGetNoticeBoardAPIListener(new NoticeBoardRepository.NoticeBoardAPICallBackListner() {
            @Override
            public void getNoticeBoardDetailsSuccessCB(List<NoticeBoard> getNoticeList) {
                if (getNoticeList != null && getNoticeList.size() > 0) {
                    // Header and detail rows are saved through the repository before the list is
                    // bound, with isFromPullDownRefresh passed on.
                    mNoticeBoardRepository.noticeBoardHeaderBulkInsert(getNoticeList, isFromPullDownRefresh);
                    mNoticeBoardRepository.noticeBoardDetailsBulkInsert(getNoticeList, isFromPullDownRefresh);
                    mEmptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setRefreshing(false);
                    // The page size is 10, so if page 1 returns, say, 7 notices, it was the last
                    // page and isPagingNeeded becomes false.
                    if (getNoticeList != null && pageCount == 1 && getNoticeList.size() < 10)
                        isPagingNeeded = false;
                    bindNoticeBoardDetails(getNoticeList);
                } else {
                    mRefreshLayout.setRefreshing(false);
                    // The empty view appears only when the first page is empty; an empty later
                    // page leaves the shown list alone.
                    if (pageCount == 1)
                        mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getNoticeBoardDetailsFailureCB(String message) {
                mRefreshLayout.setRefreshing(false);
                pageCount--;
            }
        });
        NoticeBoardParameters mNoticeBoardParameters = setNoticeBoardPagingParameters();
        mNoticeBoardRepository.getAllNoticeDetailsFromV61(mNoticeBoardParameters);
    }

    /**
     * Binds what the repository returns from getNoticeBoardDetails, with no API request made here;
     * used offline and after a failed upload.
     */
    private void getNoticeDetails() {
        mNoticeBoardRepository.SetGetNoticeBoardAPIListener(new NoticeBoardRepository.NoticeBoardAPICallBackListner() {
            @Override
            public void getNoticeBoardDetailsSuccessCB(List<NoticeBoard> getNoticeList) {
                if (getNoticeList != null && getNoticeList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mRefreshLayout.setRefreshing(false);
                    bindNoticeBoardDetails(getNoticeList);
                } else {
                    if (pageCount == 1)
                        mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getNoticeBoardDetailsFailureCB(String response) {
                mRefreshLayout.setRefreshing(false);
                pageCount--;
                // Removes a trailing loading row after a failure, when an adapter with a non-empty
                // list exists.
                if (mAdapter != null && mAdapter.noticeBoardList != null && !mAdapter.noticeBoardList.isEmpty()
                        && mAdapter.noticeBoardList.get(mAdapter.noticeBoardList.size() - 1).getIs_Loading() == 1) {
                    int position = mAdapter.noticeBoardList.size() - 1;
                    mAdapter.noticeBoardList.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        });
        mNoticeBoardRepository.getNoticeBoardDetails();
    }

    /**
     * Builds the paged list request: an empty msgCode, page pageCount and page size 10; the 10 has
     * to match the fewer-than-10 check in getNoticeDetailsFromAPI.
     */
    private NoticeBoardParameters setNoticeBoardPagingParameters() {
        NoticeBoardParameters mNoticeBoardParameters = new NoticeBoardParameters();
        mNoticeBoardParameters.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        mNoticeBoardParameters.setUserCode(PreferenceUtils.getUserCode(this));
        mNoticeBoardParameters.setRegionCode(PreferenceUtils.getRegionCode(this));
        mNoticeBoardParameters.setMsgCode("");
        mNoticeBoardParameters.setPage_Number(pageCount);
        mNoticeBoardParameters.setPage_Size(10);
        mNoticeBoardParameters.setFilter_By("");
        return mNoticeBoardParameters;
    }

    private void bindNoticeBoardDetails(List<NoticeBoard> noticeBoardList) {
        // Above page 1, new notices are appended to the existing adapter, which page 1 must
        // already have created; a trailing row with getIs_Loading() == 1 is removed first, so new
        // rows follow the last real notice.
        if (pageCount > 1) {
            if (mAdapter.noticeBoardList.get(mAdapter.noticeBoardList.size() - 1).getIs_Loading() == 1) {
                int position = mAdapter.noticeBoardList.size() - 1;
                mAdapter.noticeBoardList.remove(position);
                mAdapter.notifyItemRemoved(position);
            }
            for (NoticeBoard noticeBoard : noticeBoardList) {
                mAdapter.noticeBoardList.add(noticeBoard);
                // Each insert is announced at its new last index, so rows are added one at a time
                // without rebinding the whole list.
                mAdapter.notifyItemInserted(mAdapter.noticeBoardList.size() - 1);
            }
        } else {
            // Opened from the dashboard, unread notices move ahead of read ones, keeping their
            // order within each group: read A, unread B, read C becomes B, A, C.
            if (isFromDashBoard){
                List<NoticeBoard> noticeBoardUnReadList = new ArrayList<>();
                List<NoticeBoard> noticeBoardReadList = new ArrayList<>();

                for (NoticeBoard noticeBoard : noticeBoardList){
                    if(noticeBoard.getIsRead().equalsIgnoreCase("Y")){
                        noticeBoardReadList.add(noticeBoard);
                    }
                    else {
                        noticeBoardUnReadList.add(noticeBoard);
                    }
                }
                noticeBoardUnReadList.addAll(noticeBoardReadList);

                noticeBoardList = new ArrayList<>(noticeBoardUnReadList);
            }

            this.noticeBoardList = noticeBoardList;
            if (this.noticeBoardList != null && this.noticeBoardList.size() > 0)
                mRecyclerView.setItemViewCacheSize(this.noticeBoardList.size());
            // Page 1 always builds a new adapter, so the old list is replaced rather than added
            // to.
            mAdapter = new NoticeBoardAdapter(this.noticeBoardList, this, getLayoutInflater());
            mAdapter.setOnItemClickListener(new NoticeBoardAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    onListItemClick(position, v);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void addListeners() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    public void onListItemClick(int position, View v) {
        // Every field comes from the adapter's item at the clicked position, so the order shown,
        // including the unread-first ordering, decides which notice opens.
        String msgTitle = mAdapter.getItemAt(position).getMsgTitle();
        String msgBody = mAdapter.getItemAt(position).getMsgBody();
        String msgValidFrom = mAdapter.getItemAt(position).getMsgValidFrom();
        String msgValidTo = mAdapter.getItemAt(position).getMsgValidTo();
        String msgDistributionType = mAdapter.getItemAt(position).getMsgDistributionType();
        String msgHyperlink = mAdapter.getItemAt(position).getMsgHyperlink();
        String msgAttachmentPath = mAdapter.getItemAt(position).getMsgAttachmentPath();
        String msgCode = mAdapter.getItemAt(position).getMsgCode();

        // The extra keys are the names the receiving activity has to look up; the valid-to key is
        // noticeBoardValidTo, without the Msg part the other keys have.
        Intent noticeBoardContentActivity = new Intent(getApplicationContext(), NoticeBoardContentActivity.class);
        noticeBoardContentActivity.putExtra("noticeBoardMsgTitle", msgTitle);
        noticeBoardContentActivity.putExtra("noticeBoardMsgBody", msgBody);
        noticeBoardContentActivity.putExtra("noticeBoardMsgValidFrom", msgValidFrom);
        noticeBoardContentActivity.putExtra("noticeBoardValidTo", msgValidTo);
        noticeBoardContentActivity.putExtra("noticeBoardMsgDistributionType", msgDistributionType);
        noticeBoardContentActivity.putExtra("noticeBoardMsgHyperlink", msgHyperlink);
        noticeBoardContentActivity.putExtra("noticeBoardMsgAttachment", msgAttachmentPath);
        noticeBoardContentActivity.putExtra("noticeBoardMsgCode", msgCode);

        startActivity(noticeBoardContentActivity);
    }

    public void showProgressDialog() {
        // One dialog is created lazily and reused, and the user cannot cancel it.
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(this);

        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // hide() keeps the dialog object, so showProgressDialog can show it again.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from the dashboard, back starts DashboardActivity instead of returning through
        // the stack, and this activity is not finished in that case.
        if (isFromDashBoard) {
            Intent dashboardActivity = new Intent(this, DashboardActivity.class);
            startActivity(dashboardActivity);
        } else {
            super.onBackPressed();
            finish();
        }
    }
}

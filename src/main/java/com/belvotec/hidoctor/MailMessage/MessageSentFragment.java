/*
 * Shows sent mail in pages inside MessagingActivity, with swipe-to-refresh and loading triggered
 * by scrolling. Each request goes through mActivity.GetMails(3), and results come back into
 * refreshAdapter. refreshAdapter uses pageCount to choose between building a new adapter for the
 * first page and appending to the existing one. A placeholder row with Is_Loading set to 1 marks a
 * page in flight: the scroll listener adds it before requesting, and refreshAdapter removes it
 * when the page arrives. isPagingNeeded stops further requests once a page comes back short or
 * empty, and tapping a row opens MessageDetailsActivity.
 */
package com.belvotec.hidoctor.MailMessage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.Random;

public class MessageSentFragment extends Fragment {
    private static final LogTracer LOG_TRACER = LogTracer.instance(MessageSentFragment.class);
    View mView;
    MessagingActivity mActivity;
    EmptyRecyclerView mEmptyRecyclerView;
    View mEmptyView;
    LinearLayoutManager mLayoutManager;
    MessageListAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ArrayList<MailMessaging> mMailMessagingList;
    ArrayList<MailMessaging> filteredMailMessagingList = new ArrayList<>();
    /**
     * Changed only by setSelection; when it reaches 0 the activity's action mode is finished.
     */
    public int selectedCount = 0;
    /**
     * At 1 the next result replaces the list; higher values mean the result is appended as a
     * further page.
     */
    public int pageCount=1;
    /**
     * Cleared when a page returns fewer than 10 items or none, which stops the scroll listener
     * from requesting more.
     */
    public boolean isPagingNeeded=true;

    public static MessageSentFragment newInstance() {
        return new MessageSentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MessagingActivity) this.getActivity();
        Bundle extras = getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_message_send, container, false);
        intializeViews();
        updateToolbar();
        addListeners();
        setUpRecyclerView();
        // Paging state is reset before the first request so refreshAdapter takes the first-page
        // branch and builds a new adapter.
        pageCount=1;
        isPagingNeeded=true;
        mMailMessagingList=null;
        mActivity.GetMails(3);
        return mView;
    }

    private void intializeViews() {
        mEmptyRecyclerView = mView.findViewById(R.id.empty_recycler_view);
        mEmptyView = mView.findViewById(R.id.empty_view);
        mSwipeRefreshLayout = mView.findViewById(R.id.layout_swipe_refresh);
        mActivity.mBottomNavigationView.setVisibility(View.VISIBLE);
        mActivity.btnCompose.setVisibility(View.VISIBLE);
        mActivity.mSearchView.setVisible(true);
    }

    private void updateToolbar() {
        mActivity.getSupportActionBar().setTitle(getString(R.string.sent_title));
        if (mActivity.mSearchView!=null)
            mActivity.mSearchView.setVisible(true);
    }

    private void addListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A reload waits until a pending page has arrived.
                        if (mAdapter != null && !mAdapter.mMailMessagingList.isEmpty()
                                && mAdapter.mMailMessagingList.get(mAdapter.mMailMessagingList.size() - 1).getIs_Loading() == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        // Going back to page 1 makes the reply rebuild the adapter rather than
                        // append to it, and reopens paging.
                        pageCount=1;
                        isPagingNeeded=true;
                        // Any expanded search action view is collapsed before the reload is
                        // requested.
                        if(mActivity.mSearchView!=null)
                            if(MenuItemCompat.isActionViewExpanded(mActivity.mSearchView))
                                MenuItemCompat.collapseActionView(mActivity.mSearchView);
                        mActivity.GetMails(3);
                    }
                }
        );
        //Pagination
        mEmptyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Acts only when the last adapter row is visible; a placeholder already at the
                // end, or paging switched off, blocks a second request.
                if (mLayoutManager.findLastVisibleItemPosition() == mAdapter.mMailMessagingList.size() - 1) {
                    //bottom of list!
                    if (mAdapter.mMailMessagingList.get(mAdapter.mMailMessagingList.size() - 1).getIs_Loading() != 1) {
                        if (isPagingNeeded) {
                            // The placeholder is appended and pageCount raised before GetMails, so
                            // refreshAdapter sees pageCount above 1 and strips it. Example: with
                            // 10 rows shown, the placeholder becomes row 10 and pageCount goes
                            // from 1 to 2.
                            MailMessaging lastRecord = new MailMessaging();
                            lastRecord.setIs_Loading(1);
                            mAdapter.mMailMessagingList.add(lastRecord);
                            mAdapter.notifyItemInserted(mAdapter.mMailMessagingList.size() - 1);
                            pageCount = pageCount + 1;
                            LOG_TRACER.e("page count"+pageCount);
                            mActivity.GetMails(3);
                        }
                    }
                }

            }
        });
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }


    public void refreshAdapter(ArrayList<MailMessaging> getMailsArray) {
        for (int i=0;getMailsArray!=null && i>getMailsArray.size();i++){

        }
        if (mActivity.mSearchView != null)
            mActivity.mSearchView.setVisible(true);

        // For later pages the placeholder is dropped first, then rows are appended. After remove,
        // size equals the removed index, so 10 real rows plus a placeholder report removal at
        // position 10.
        if (pageCount>1){
            if (mAdapter.mMailMessagingList.get(mAdapter.mMailMessagingList.size() - 1).getIs_Loading() == 1) {
                mAdapter.mMailMessagingList.remove(mAdapter.mMailMessagingList.size() - 1);
                mAdapter.notifyItemRemoved(mAdapter.mMailMessagingList.size());
            }
            if (getMailsArray != null && getMailsArray.size() > 0) {

                for (MailMessaging mailItem: getMailsArray) {
                    mAdapter.mMailMessagingList.add(mailItem);
                    mAdapter.notifyItemInserted(mAdapter.mMailMessagingList.size() - 1);
                }

                // A page of fewer than 10 items is taken as the last one; for example, 7 items
                // stop paging while 10 leave it on.
                if (getMailsArray.size()<10)
                    isPagingNeeded=false;
            } else {
                // An empty later page rolls pageCount back, so the empty page number is not kept,
                // and it disables paging.
                mActivity.showSnackBar(getString(R.string.no_mails_available));
                pageCount=pageCount-1;
                isPagingNeeded=false;
            }

        }
        else {

            // For the first page, a non-empty result hides the empty view and installs a new
            // adapter over the given list.
            if (getMailsArray != null && getMailsArray.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mAdapter = new MessageListAdapter(mActivity, getMailsArray);
                mAdapter.setmOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
                    // isClick is not checked, so every item event from this listener opens the
                    // details screen, and this listener never toggles selection.
                    @Override
                    public void onItemClick(MessageListAdapter.ViewHolder holder, MailMessaging mailMessaging, int pos, boolean isClick) {
                        //Move to Message Details Activity.
                        if (mActivity.mActionMode != null)
                            mActivity.mActionMode.finish();
                        Intent intentMessageDetails = new Intent(mActivity, MessageDetailsActivity.class);
                        // The stored recipient list is cleared before the details screen opens.
                        PreferenceUtils.setMailRecipentList(getActivity(), null);
                        intentMessageDetails.putExtra(mActivity.getString(R.string.message_obj), mailMessaging);
                        mActivity.startActivity(intentMessageDetails);

                    }
                });
                mEmptyRecyclerView.setAdapter(mAdapter);
                if (getMailsArray.size()<10)
                    isPagingNeeded=false;
            } else {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                // With no rows, the search item is hidden only when the activity's search text
                // equals "NA" ignoring case; otherwise it stays visible.
                if ("NA".equalsIgnoreCase(mActivity.mSearchText) && mActivity.mSearchView != null)
                    mActivity.mSearchView.setVisible(false);
            }
        }
    }

    /**
     * Flips Is_Selected, moves selectedCount by one, and swaps the icon views and row background.
     * Unselecting gives the letter icon a random opaque color on a mutated drawable, so other rows
     * keep theirs. When the count returns to 0, the action mode is finished.
     */
    public void setSelection(MessageListAdapter.ViewHolder holder, MailMessaging mailMessaging, int pos) {
        if (mailMessaging.getIs_Selected() == MessageListAdapter.SELECTED) {
            selectedCount = selectedCount - 1;
            mailMessaging.setIs_Selected(MessageListAdapter.UNSELECTED);
            holder.viewIconSelected.setVisibility(View.GONE);
            holder.viewIconUnSelected.setVisibility(View.VISIBLE);
            Random rnd = new Random(); int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            GradientDrawable drawable = (GradientDrawable) holder.txtIconText.getBackground().mutate(); drawable.setColor(color);
            holder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        } else {
            selectedCount = selectedCount + 1;
            mailMessaging.setIs_Selected(MessageListAdapter.SELECTED);
            holder.viewIconUnSelected.setVisibility(View.GONE);
            holder.viewIconSelected.setVisibility(View.VISIBLE);
            GradientDrawable drawable = (GradientDrawable) holder.viewIconSelected.getBackground().mutate();
            drawable.setColor(mActivity.getResources().getColor(R.color.half_black));
            holder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_non_pressed));
        }
        if (selectedCount == 0) {
            mActivity.mActionMode.finish();
        }

    }
}

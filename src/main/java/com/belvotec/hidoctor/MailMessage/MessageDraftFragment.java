/*
 * Shows the draft mail list in a swipe-to-refresh recycler, asking the activity for mails with
 * GetMails(2) and growing the list by one page when the user scrolls to its last row. onCreateView
 * resets paging to page 1 and starts the first fetch. refreshAdapter then takes each fetched list
 * and either replaces the adapter (pageCount 1) or appends to it, after dropping the loading
 * placeholder row that the scroll listener added. pageCount and isPagingNeeded are shared by the
 * refresh, scroll and refreshAdapter paths, and setSelection keeps a selected-row count that ends
 * the activity's action mode when it falls to zero.
 */
package com.belvotec.hidoctor.MailMessage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.MailMessaging;

import java.util.ArrayList;
import java.util.Random;

/**
 * Needs a MessagingActivity host: onCreate casts the activity, and later steps read its search
 * item, action mode, bottom navigation and compose button directly.
 */
public class MessageDraftFragment extends Fragment {

    private static final LogTracer LOG_TRACER = LogTracer.instance(MessageDraftFragment.class);

    MessagingActivity mActivity;

    View mView;

    SwipeRefreshLayout mSwipeRefreshLayout;
    View mEmptyView;
    EmptyRecyclerView mEmptyRecyclerView;
    LinearLayoutManager mLayoutManager;

    MessageListAdapter mAdapter;
    ArrayList<MailMessaging> mMailMessagingList;

    public int selectedCount=0;
    /**
     * 1-based number of the last page requested; any value above 1 makes refreshAdapter append
     * rather than replace.
     */
    public int pageCount=1;
    /**
     * Cleared when a page returns fewer than 10 mails or none; onCreateView and pull-to-refresh
     * set it back to true.
     */
    public boolean isPagingNeeded=true;

    public static MessageDraftFragment newInstance() {
        return new MessageDraftFragment();
    }

    public MessageDraftFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MessagingActivity) getActivity();

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_message_draft, container, false);

        intializeViews();
        updateToolbar();
        addListeners();
        setUpRecyclerView();

        // Paging restarts on every view creation, so the first answer after returning to this
        // screen replaces the list instead of extending it.
        pageCount=1;
        isPagingNeeded=true;

        mMailMessagingList=null;
        // The same argument 2 is passed by every fetch in this class: here, on pull-to-refresh and
        // for each further page.
        mActivity.GetMails(2);

        return mView;
    }

    private void intializeViews() {

        mEmptyRecyclerView = (EmptyRecyclerView) mView.findViewById(R.id.empty_recycler_view);
        mEmptyView = mView.findViewById(R.id.empty_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.layout_swipe_refresh);

        mActivity.mBottomNavigationView.setVisibility(View.VISIBLE);
        mActivity.btnCompose.setVisibility(View.VISIBLE);
        mActivity.mSearchView.setVisible(true);

    }

    private void updateToolbar() {

        mActivity.getSupportActionBar().setTitle(getString(R.string.draft_title));

        if (mActivity.mSearchView != null) {
            mActivity.mSearchView.setVisible(true);
        }

    }

    private void addListeners() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1, so refreshAdapter treats the answer as a fresh
                // list and builds a new adapter.
                pageCount=1;
                isPagingNeeded=true;

                if (mActivity.mSearchView != null && MenuItemCompat.isActionViewExpanded(mActivity.mSearchView)) {
                    MenuItemCompat.collapseActionView(mActivity.mSearchView);
                }


                mActivity.GetMails(2);
            }
        });

        mEmptyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll. At the last row, a page is requested only if the row count
                // is a positive multiple of 10, as after full pages, e.g. 20 rows after two pages.
                // The placeholder then makes it 21, so further scrolls send no second request
                // until refreshAdapter removes it.
                if(mLayoutManager.findLastVisibleItemPosition() == mAdapter.mMailMessagingList.size() - 1){
                    //bottom of list!
                    if(mAdapter.mMailMessagingList.size() % 10 == 0 && mAdapter.mMailMessagingList.size() >= 10){
                        if(mAdapter.mMailMessagingList.get(mAdapter.mMailMessagingList.size() - 1).getIs_Loading()!=1){
                            //add a progress view here
                            MailMessaging mm = new MailMessaging();
                            // The placeholder is a blank MailMessaging flagged as loading, and
                            // refreshAdapter strips it when the page arrives.
                            mm.setIs_Loading(1);
                            mAdapter.mMailMessagingList.add(mm);
                            mAdapter.notifyItemInserted(mAdapter.mMailMessagingList.size() - 1);
                            pageCount++;
                            LOG_TRACER.e("page count"+pageCount);

                            mActivity.GetMails(2);
                        }

                    }
                }
            }
        });
    }

    /**
     * Installs an adapter over mMailMessagingList, which is null at this point. refreshAdapter
     * swaps in a new adapter once a non-empty first page arrives.
     */
    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);

        if(mMailMessagingList==null || mMailMessagingList.isEmpty()){
            mAdapter = new MessageListAdapter(mActivity, mMailMessagingList);
            mEmptyRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Takes one fetched list. The branch depends on pageCount, so the scroll and refresh listeners
     * update it before they call GetMails.
     */
    public void refreshAdapter(ArrayList<MailMessaging> mailMessagingList) {

        if (mActivity.mSearchView != null) {
            mActivity.mSearchView.setVisible(true);
        }

        if (pageCount > 1) {

            // The loading row is removed whenever it is the last row.
            if (mAdapter.mMailMessagingList.get(mAdapter.mMailMessagingList.size() - 1).getIs_Loading() == 1) {
                mAdapter.mMailMessagingList.remove(mAdapter.mMailMessagingList.size() - 1);
                // After removal the size equals the placeholder's former index, e.g. 11 rows
                // become 10 and index 10 is reported removed.
                mAdapter.notifyItemRemoved(mAdapter.mMailMessagingList.size());
            }

            if (mailMessagingList != null && mailMessagingList.size() > 0) {
                for (MailMessaging mailMessaging : mailMessagingList) {
                    mAdapter.mMailMessagingList.add(mailMessaging);
                    mAdapter.notifyItemInserted(mAdapter.mMailMessagingList.size() - 1);
                }

                if (mailMessagingList.size() < 10) {
                    isPagingNeeded = false;
                }
            } else {
                mActivity.showSnackBar(getString(R.string.no_mails_available));
                // An empty later page rolls back the scroll listener's increment, so pageCount
                // again names the last page that had mails.
                pageCount--;
                isPagingNeeded=false;
            }

        } else {

            if (mailMessagingList != null && mailMessagingList.size() > 0) {

                mEmptyView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                mAdapter = new MessageListAdapter(mActivity, mailMessagingList);

                mAdapter.setmOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MessageListAdapter.ViewHolder viewHolder, MailMessaging mailMessaging, int position, boolean isIconClick) {
                        if (mActivity.mActionMode != null) {
                            mActivity.mActionMode.finish();
                        }
                        Intent intent = new Intent(mActivity, MessageDetailsActivity.class);
                        intent.putExtra(mActivity.getString(R.string.message_obj), mailMessaging);
                        mActivity.startActivity(intent);
                    }
                });

                mEmptyRecyclerView.setAdapter(mAdapter);

                if (mailMessagingList.size() < 10) {
                    isPagingNeeded = false;
                }
            } else {

                // With no mails, the swipe layout is hidden, so pull-to-refresh is unavailable
                // while the empty view shows.
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);


                if ("NA".equalsIgnoreCase(mActivity.mSearchText)) {
                    if (mActivity.mSearchView != null) {
                        mActivity.mSearchView.setVisible(false);
                    }
                }
            }

        }
    }

    /**
     * Flips one row between selected and unselected, moving selectedCount by one and restyling the
     * row. Example: selecting two rows and then deselecting both moves the count 1, 2, 1, 0, and
     * the last step finishes the activity's action mode.
     */
    public void setSelection(MessageListAdapter.ViewHolder viewHolder, MailMessaging mailMessaging, int position) {
        if (mailMessaging.getIs_Selected() == MessageListAdapter.SELECTED) {
            selectedCount--;
            mailMessaging.setIs_Selected(MessageListAdapter.UNSELECTED);

            viewHolder.viewIconSelected.setVisibility(View.GONE);
            viewHolder.viewIconUnSelected.setVisibility(View.VISIBLE);

            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // mutate() gives this view its own drawable state, so the recolouring does not spread
            // to other views sharing the same background drawable.
            GradientDrawable drawable = (GradientDrawable) viewHolder.txtIconText.getBackground().mutate();
            drawable.setColor(color);

            viewHolder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        } else {
            selectedCount++;
            mailMessaging.setIs_Selected(MessageListAdapter.SELECTED);

            viewHolder.viewIconUnSelected.setVisibility(View.GONE);
            viewHolder.viewIconSelected.setVisibility(View.VISIBLE);

            GradientDrawable drawable = (GradientDrawable) viewHolder.viewIconSelected.getBackground().mutate();
            drawable.setColor(mActivity.getResources().getColor(R.color.half_black));

            viewHolder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_non_pressed));
        }
        if (selectedCount == 0) {
            mActivity.mActionMode.finish();
        }
    }

}

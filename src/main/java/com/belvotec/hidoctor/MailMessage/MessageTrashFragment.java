/*
 * Shows trashed mail in pages inside MessagingActivity, fetched through mActivity.GetMails(4) on
 * first display, on swipe-to-refresh and when the list is scrolled to its end. refreshAdapter
 * receives each result and uses pageCount to decide what to do. Page 1 rebuilds the adapter and
 * resets selection, while later pages remove the Is_Loading placeholder row and append.
 * isPagingNeeded turns off when a page holds fewer than 10 items or none. While any row is
 * selected, taps toggle selection instead of opening MessageDetailsActivity, and selectedCount
 * reaching 0 ends the activity's action mode.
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

import java.util.ArrayList;
import java.util.Random;

public class MessageTrashFragment extends Fragment {
    private static final LogTracer LOG_TRACER = LogTracer.instance(MessageTrashFragment.class);
    View mView;
    MessagingActivity mActivity;
    EmptyRecyclerView mEmptyRecyclerView;
    View mEmptyView;
    LinearLayoutManager mLayoutManager;
    MessageListAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ArrayList<MailMessaging> mMailMessagingList;
    /**
     * Selected rows in the current adapter; set to 0 whenever a new first page replaces the
     * adapter.
     */
    public int selectedCount = 0;
    /**
     * Page last requested; only the value 1 makes refreshAdapter rebuild the list rather than
     * append to it.
     */
    public int pageCount=1;
    /**
     * False once a short or empty page arrives; the scroll listener checks it before adding
     * another placeholder.
     */
    public boolean isPagingNeeded=true;


    public static MessageTrashFragment newInstance() {
        return new MessageTrashFragment();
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
        mView = inflater.inflate(R.layout.fragment_message_delete, container, false);
        intializeViews();
        addListeners();
        updateToolbar();
        setUpRecyclerView();
        // Reset before the first GetMails call so the reply is handled as page 1.
        pageCount=1;
        isPagingNeeded=true;
        mMailMessagingList=null;
        mActivity.GetMails(4);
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
        mActivity.getSupportActionBar().setTitle(getString(R.string.trash_title));
        if (mActivity.mSearchView!=null)
            mActivity.mSearchView.setVisible(true);
    }

    private void addListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh resets to page 1 and reopens paging before requesting, so the
                        // reply goes through the rebuild branch of refreshAdapter.
                        pageCount=1;
                        isPagingNeeded=true;
                        if(mActivity.mSearchView!=null)
                        if(MenuItemCompat.isActionViewExpanded(mActivity.mSearchView))
                            MenuItemCompat.collapseActionView(mActivity.mSearchView);
                        mActivity.GetMails(4);
                    }
                }
        );
        //Pagination
        mEmptyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Acts only when the last row is visible, the last row is not already a loading
                // placeholder, and paging is still allowed, so scrolling triggers one page request
                // at a time.
                if (mLayoutManager.findLastVisibleItemPosition() == mAdapter.mMailMessagingList.size() - 1) {
                    //bottom of list!
                    if (mAdapter.mMailMessagingList.get(mAdapter.mMailMessagingList.size() - 1).getIs_Loading() != 1) {
                        if (isPagingNeeded) {
                            // The placeholder with Is_Loading 1 fills the bottom row while loading
                            // and is the marker refreshAdapter removes. Example: with 20 rows
                            // loaded, the placeholder sits at index 20 and pageCount moves from 2
                            // to 3.
                            MailMessaging lastRecord = new MailMessaging();
                            lastRecord.setIs_Loading(1);
                            mAdapter.mMailMessagingList.add(lastRecord);
                            mAdapter.notifyItemInserted(mAdapter.mMailMessagingList.size() - 1);
                            pageCount = pageCount + 1;
                            LOG_TRACER.e("page count"+pageCount);
                            mActivity.GetMails(4);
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
        if (mActivity.mSearchView != null)
            mActivity.mSearchView.setVisible(true);
        if (pageCount>1){
            // The placeholder is removed before new rows are added so appended mail follows the
            // real rows; after removal the list size equals the removed index.
            if (mAdapter.mMailMessagingList.get(mAdapter.mMailMessagingList.size() - 1).getIs_Loading() == 1) {
                mAdapter.mMailMessagingList.remove(mAdapter.mMailMessagingList.size() - 1);
                mAdapter.notifyItemRemoved(mAdapter.mMailMessagingList.size());
            }
            if (getMailsArray != null && getMailsArray.size() > 0) {

                for (MailMessaging mailItem: getMailsArray) {
                    mAdapter.mMailMessagingList.add(mailItem);
                    mAdapter.notifyItemInserted(mAdapter.mMailMessagingList.size() - 1);
                }

                // Fewer than 10 items means no further page; for example, 4 items clear
                // isPagingNeeded.
                if (getMailsArray.size()<10)
                    isPagingNeeded=false;
            } else {
                // An empty later page shows a notice, undoes the page increment and stops paging.
                mActivity.showSnackBar(getString(R.string.no_mails_available));
                pageCount=pageCount-1;
                isPagingNeeded=false;
            }

        }
        else {
            if (getMailsArray != null && getMailsArray.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                // The count is reset with the new adapter, so a plain tap opens a message until a
                // row is selected again.
                selectedCount = 0;
                mAdapter = new MessageListAdapter(mActivity, getMailsArray);
                mAdapter.setmOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MessageListAdapter.ViewHolder holder, MailMessaging mailMessaging, int pos, boolean isClick) {
                        // With no selection a tap opens MessageDetailsActivity; during selection,
                        // or for any event with isClick false, the row's selection is toggled.
                        if (isClick) {
                            if (selectedCount == 0) {
                                //Move to Message Details Activity.
                                Intent intentMessageDetails = new Intent(mActivity, MessageDetailsActivity.class);
                                intentMessageDetails.putExtra(mActivity.getString(R.string.message_obj), mailMessaging);
                                mActivity.startActivity(intentMessageDetails);
                            } else {
                                setSelection(holder, mailMessaging, pos);
                            }
                        } else {
                            setSelection(holder, mailMessaging, pos);
                        }
                    }
                });
                mEmptyRecyclerView.setAdapter(mAdapter);
                if (getMailsArray.size()<10)
                    isPagingNeeded=false;
            } else {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                // An empty result hides the search item only if the activity's search text is "NA"
                // ignoring case.
                if ("NA".equalsIgnoreCase(mActivity.mSearchText) && mActivity.mSearchView != null)
                    mActivity.mSearchView.setVisible(false);
            }
        }

    }

    /**
     * Toggles one row. Selected rows become UNSELECTED with a random opaque icon color and a white
     * background; others become SELECTED with a half-black icon and a gray background. mutate()
     * keeps each recolor local to this row's drawable, and when selectedCount falls to 0 the
     * action mode is finished.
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

/*
 * Shows the inbox mail list in a swipe-to-refresh recycler. Page 1 comes from the server through
 * GetMails(1) when a network is available, and from the local database otherwise. Scrolling to the
 * last row adds a loading placeholder, bumps pageCount and requests the next page. refreshAdapter
 * then either replaces the adapter (page 1) or strips the placeholder and appends (later pages).
 * Swiping a row right removes it at once, and DeleteMessageHeaders runs when the undo snackbar
 * times out, is swiped away or is replaced. Row taps open a message or toggle selection through
 * setSelection, which shares selectedCount with the activity's action mode.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.MailMessageRepository;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Needs a MessagingActivity host, whose search item, action mode, mail repository and snackbar
 * helper it uses directly.
 */
public class MessageInboxFragment extends Fragment {

    private static final LogTracer LOG_TRACER = LogTracer.instance(MessageInboxFragment.class);

    MessagingActivity mActivity;

    View mView;

    SwipeRefreshLayout mSwipeRefreshLayout;
    View mEmptyView;
    EmptyRecyclerView mEmptyRecyclerView;
    LinearLayoutManager mLayoutManager;

    MessageListAdapter mAdapter;
    ArrayList<MailMessaging> mMailMessagingList;

    /**
     * Rows currently selected through setSelection; reset to 0 whenever a first page builds a new
     * adapter.
     */
    public int selectedCount=0;
    /**
     * Last page requested, starting at 1; above 1, refreshAdapter appends instead of replacing.
     */
    public int pageCount=1;
    /**
     * Cleared when a page returns fewer than 10 mails or none; the scroll listener asks for no
     * more pages while it is false.
     */
    public boolean isPagingNeeded=true;

    public static MessageInboxFragment newInstance() {
        return new MessageInboxFragment();
    }

    public MessageInboxFragment() {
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

        mView = inflater.inflate(R.layout.fragment_message_inbox, container, false);

        intializeViews();
        updateToolbar();
        setUpRecyclerView();
        addListeners();

        pageCount=1;
        isPagingNeeded=true;

        // The database is used only for this first load; pull-to-refresh and further pages call
        // GetMails(1) whatever the network state.
        if(NetworkUtils.checkIfNetworkAvailable(mActivity)){
            mActivity.GetMails(1);
        }else{
            mActivity.getMessageHeadersFromDB(1);
        }

        return mView;
    }

    private void intializeViews() {

        mEmptyRecyclerView = (EmptyRecyclerView) mView.findViewById(R.id.empty_recycler_view);
        mEmptyView = mView.findViewById(R.id.empty_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.layout_swipe_refresh);

        mActivity.mBottomNavigationView.setVisibility(View.VISIBLE);
        mActivity.btnCompose.setVisibility(View.VISIBLE);

    }

    private void updateToolbar() {

        mActivity.getSupportActionBar().setTitle(getString(R.string.inbox_title));

        if (mActivity.mSearchView != null) {
            mActivity.mSearchView.setVisible(true);
        }

    }

    private void addListeners() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and re-enables paging, so the answer rebuilds the
                // adapter from scratch.
                pageCount=1;
                isPagingNeeded=true;

                if (mActivity.mSearchView != null && MenuItemCompat.isActionViewExpanded(mActivity.mSearchView)) {
                    MenuItemCompat.collapseActionView(mActivity.mSearchView);
                }

                mActivity.GetMails(1);
            }
        });

        // Drag flags are 0, so rows can't be moved; only a right swipe reaches onSwiped.
        ItemTouchHelper.SimpleCallback swipeToDeleteCallback=new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The row leaves the adapter list immediately, but the server delete waits until
                // the snackbar closes.
                int position=viewHolder.getAdapterPosition();
                final MailMessaging deletedModel=mAdapter.mMailMessagingList.get(position);

                //Temporarily removing from list
                mAdapter.mMailMessagingList.remove(position);
                mAdapter.notifyItemRemoved(position);

                //Showing snackbar with undo option
                final Snackbar snackbar = Snackbar.make(mEmptyRecyclerView, getString(R.string.confirm_delete), Snackbar.LENGTH_LONG);

                snackbar.setCallback(new Snackbar.Callback(){
                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // A timeout, a swipe of the snackbar or its replacement by the next
                        // swipe's snackbar sends the delete. Dismissing it through Undo gives a
                        // different event, so the message stays on the server.
                        if(event== DISMISS_EVENT_TIMEOUT || event==DISMISS_EVENT_SWIPE || event==DISMISS_EVENT_CONSECUTIVE){
                            DeleteMessageHeaders(deletedModel);
                        }
                    }
                });


                snackbar.setAction(getString(R.string.undo), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Undo puts the same object back at the position it was swiped from. The
                        // dismiss that follows reports an event outside the three that delete.
                        mAdapter.mMailMessagingList.add(position,deletedModel);
                        mAdapter.notifyItemInserted(position);
                        snackbar.dismiss();

                    }
                }).show();


            }
        };

        ItemTouchHelper swipeToDeleteTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        // The callback receives swipe gestures only after the helper is attached to the recycler.
        swipeToDeleteTouchHelper.attachToRecyclerView(mEmptyRecyclerView);

        mEmptyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mLayoutManager.findLastVisibleItemPosition() == mAdapter.mMailMessagingList.size() - 1){
                    //bottom of list!
                    if(mAdapter.mMailMessagingList.size() > 1){
                        // Needs more than one row, a last row that is not a placeholder, and
                        // isPagingNeeded. Example: after a full first page of 10 rows, reaching
                        // index 9 adds a placeholder (11 rows) and requests page 2. The
                        // placeholder then blocks a second request until refreshAdapter removes
                        // it.
                        if(mAdapter.mMailMessagingList.get(mAdapter.mMailMessagingList.size() - 1).getIs_Loading()!=1 && isPagingNeeded){
                            //add a progress view here
                            MailMessaging mm = new MailMessaging();
                            mm.setIs_Loading(1);
                            mAdapter.mMailMessagingList.add(mm);
                            mAdapter.notifyItemInserted(mAdapter.mMailMessagingList.size() - 1);
                            pageCount++;
                            LOG_TRACER.e("page count"+pageCount);

                            mActivity.GetMails(1);
                        }

                    }
                }
            }
        });
    }

    /**
     * No adapter is set here; mAdapter stays unassigned until refreshAdapter receives a non-empty
     * first page.
     */
    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    /**
     * Takes one page of mails; pageCount decides whether it extends the current adapter or
     * replaces it.
     */
    public void refreshAdapter(ArrayList<MailMessaging> mailMessagingList) {

        if (mActivity.mSearchView != null) {
            mActivity.mSearchView.setVisible(true);
        }

        if (pageCount > 1) {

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

                // A page of fewer than 10 mails is taken as the last one.
                if (mailMessagingList.size() < 10) {
                    isPagingNeeded = false;
                }
            } else {
                mActivity.showSnackBar(getString(R.string.no_mails_available));
                // An empty later page undoes the scroll listener's increment and stops further
                // paging.
                pageCount--;
                isPagingNeeded=false;
            }

        } else {

            if (mailMessagingList != null && mailMessagingList.size() > 0) {

                mEmptyView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                selectedCount = 0;
                mAdapter = new MessageListAdapter(mActivity, mailMessagingList);

                mAdapter.setmOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MessageListAdapter.ViewHolder viewHolder, MailMessaging mailMessaging, int position, boolean isIconClick) {


                        // An icon tap with nothing selected opens the message. Once any row is
                        // selected, icon taps toggle selection instead, and taps elsewhere on the
                        // row always toggle it.
                        if (isIconClick) {
                            if(selectedCount == 0) {
                                // The message is marked read locally and its row redrawn, and the
                                // stored recipient list is cleared before the details screen
                                // opens.
                                mailMessaging.setIsRead(1);
                                mAdapter.notifyItemChanged(position);
                                Intent intent = new Intent(mActivity, MessageDetailsActivity.class);
                                PreferenceUtils.setMailRecipentList(getActivity(),null);
                                intent.putExtra(mActivity.getString(R.string.message_obj), mailMessaging);
                                mActivity.startActivity(intent);
                            } else{
                                setSelection(viewHolder, mailMessaging, position);
                            }

                        } else {
                            setSelection(viewHolder, mailMessaging, position);
                        }

                    }
                });

                mEmptyRecyclerView.setAdapter(mAdapter);

                if (mailMessagingList.size() < 10) {
                    isPagingNeeded = false;
                }
            } else {

                mSwipeRefreshLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);


                // The search item is hidden only when the activity's search text equals "NA",
                // ignoring case.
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
     * row's icons and background. Example: select three rows, then deselect them; the count goes
     * 1, 2, 3, 2, 1, 0, and reaching 0 finishes the activity's action mode.
     */
    public void setSelection(MessageListAdapter.ViewHolder viewHolder, MailMessaging mailMessaging, int position) {
        if (mailMessaging.getIs_Selected() == MessageListAdapter.SELECTED) {
            selectedCount--;
            mailMessaging.setIs_Selected(MessageListAdapter.UNSELECTED);

            viewHolder.viewIconSelected.setVisibility(View.GONE);
            viewHolder.viewIconUnSelected.setVisibility(View.VISIBLE);

            Random rnd = new Random();
            // A deselected row's letter icon gets a new random opaque colour, not the one it had
            // before selection.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            GradientDrawable drawable = (GradientDrawable) viewHolder.txtIconText.getBackground().mutate();
            drawable.setColor(color);

            viewHolder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        } else {
            selectedCount++;
            mailMessaging.setIs_Selected(MessageListAdapter.SELECTED);

            viewHolder.viewIconUnSelected.setVisibility(View.GONE);
            viewHolder.viewIconSelected.setVisibility(View.VISIBLE);

            // mutate() keeps this colour change on this view's drawable instead of on state shared
            // with other rows.
            GradientDrawable drawable = (GradientDrawable) viewHolder.viewIconSelected.getBackground().mutate();
            drawable.setColor(mActivity.getResources().getColor(R.color.half_black));

            viewHolder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_non_pressed));
        }
        if (selectedCount == 0) {
            mActivity.mActionMode.finish();
        }
    }

    /**
     * Sends the delete of one swiped message to the server only when a network is available;
     * offline, the removal stays in the adapter list alone.
     */
    public void DeleteMessageHeaders(MailMessaging mailMessaging){

        if(NetworkUtils.isNetworkAvailable(mActivity)){

            // The callback is registered on the shared repository before the request, so a failure
            // message reaches this fragment as a snackbar. Success changes nothing on screen
            // because the row is already gone.
            mActivity.mMailMessageRepository.SetDeleteMessageHeader(new MailMessageRepository.DeleteMessageHeader() {
                @Override
                public void DeleteMessageHeaderSuccess(List<MailMessaging> mailMessagingList) {



                }

                @Override
                public void DeleteMessageHeaderFailure(String errorMessage) {
                    mActivity.showSnackBar(errorMessage);
                }
            });

            ArrayList<MailMessaging> deletedMail = new ArrayList<>();
            deletedMail.add(mailMessaging);


            // The update is sent with the inbox title, 0 and a one-element list holding the swiped
            // message.
            mActivity.mMailMessageRepository.UpdateMessageStatusInAPI(getString(R.string.inbox_title),0,deletedMail);

        }

    }


}

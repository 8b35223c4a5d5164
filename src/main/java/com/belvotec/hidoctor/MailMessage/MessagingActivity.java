package com.belvotec.hidoctor.MailMessage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.belvotec.hidoctor.API.AlertCounts;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.MailMessageRepository;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.BottomNavigationHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MessagingActivity extends RootActivity implements ActionMode.Callback {

    public static final int SELECTED = 1;
    public static final int UNSELECTED = 0;

    /**
     * Values 1 to 5. Values 1 to 4 also index mMessageMailModes after subtracting 1.
     */
    public static final int INBOX_FRAGMENT = 1;
    public static final int DRAFT_FRAGMENT = 2;
    public static final int SENT_FRAGMENT = 3;
    public static final int TRASH_FRAGMENT = 4;
    public static final int OUTBOX_FRAGMENT = 5;

    private static final LogTracer LOG_TRACER = LogTracer.instance(MessagingActivity.class);
    Handler mHandler;
    Runnable mGetMailsRunnable;

    // Bottom Navigation
    BottomNavigationView mBottomNavigationView;
    Menu mBottomNavigationMenu;
    MenuItem mInboxMenuItem;
    MenuItem mDraftMenuItem;
    MenuItem mSendMenuItem;
    MenuItem mDeleteMenuItem;
    MenuItem mOutboxMenuItem;

    // Choose the Receiver
    FloatingActionButton btnCompose;
    MenuItem mSearchView;

    // Menu
    Menu mMenu;

    SearchView.OnQueryTextListener mQueryTextListener;


    /**
     * Holds one of the *_FRAGMENT constants, at first INBOX_FRAGMENT, the tab onCreate opens.
     */
    int mSelectedItem = INBOX_FRAGMENT;
    int prevPageCount = 1;

    MailMessageRepository mMailMessageRepository;


    /**
     * Search filter sent to the API. "NA" means no filter: null or empty is turned into "NA"
     * before a request, and collapsing the search sets it back to "NA". Unfiltered inbox results
     * go through the local database; filtered results do not.
     */
    String mSearchText;
    String[] mMessageMailModes;

    // Multiple Selection
    ActionMode mActionMode;

    AsyncTask<Void, Void, Void> getDetailsTask;
    MessageListAdapter messageListAdapter = null;

    // Snack bar
    Snackbar mSnackbar;

    // Fragment
    MessageInboxFragment mMessageInboxFragment;
    MessageOutboxFragment mMessageOutboxFragment;
    MessageSentFragment mMessageSentFragment;
    MessageDraftFragment mMessageDraftFragment;
    MessageTrashFragment mMessageTrashFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialze the base class - RootActivity
        super.onCreate(savedInstanceState);

        // Inflate the view for this activity
        setMainContentView(R.layout.activity_messaging);

        intializeViews();

        setUpToolbar();

        // Initialize the listeners.
        addListeners();

        // Bottom navigation initilization
        loadBottomNavigation();

        // Load MessageInboxFrgament by default.
        switchFragment(1);

    }

    /**
     * This method to intialize the views
     */
    private void intializeViews() {
        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);

        btnCompose = (FloatingActionButton) findViewById(R.id.fab_compose);
        btnCompose.setIcon(R.mipmap.ic_edit_white_24dp);
        btnCompose.setColorNormal(getResources().getColor(R.color.pink));
        btnCompose.setColorPressed(getResources().getColor(R.color.pink));
        mMailMessageRepository = new MailMessageRepository(this);
        mMessageMailModes = this.getResources().getStringArray(R.array.messaging_mail_modes);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the stored unread count is refreshed after returning from other
        // screens.
        getMessageUnReadCount();
    }

    private void setUpToolbar() {

    }

    /**
     * This method to add listeners to views in toolbar
     */
    private void addListeners() {
        mQueryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mSearchText = query.trim();
                // A blank or whitespace-only query is ignored. Returning false lets SearchView go
                // on with its own submit handling.
                if (!TextUtils.isEmpty(mSearchText)) {
                    GetMails(mSelectedItem);

                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                LOG_TRACER.e(newText);
                return false;
            }
        };

        btnCompose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any recipients left from an earlier compose, so the new message starts
                // with none.
                PreferenceUtils.setMailRecipentList(MessagingActivity.this, null);
                Intent i = new Intent(MessagingActivity.this, MessageSendActivity.class);
                startActivity(i);
            }
        });


    }

    /**
     * This method to intializing the bottom navigation.
     */
    private void loadBottomNavigation() {
        BottomNavigationHelper.disableShiftMode(mBottomNavigationView);
        mBottomNavigationMenu = mBottomNavigationView.getMenu();
        mInboxMenuItem = mBottomNavigationMenu.findItem(R.id.messaging_inbox);
        mDraftMenuItem = mBottomNavigationMenu.findItem(R.id.messaging_draft);
        mSendMenuItem = mBottomNavigationMenu.findItem(R.id.messaging_send);
        mDeleteMenuItem = mBottomNavigationMenu.findItem(R.id.messaging_delete);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Finishes multi-select and collapses the search before the tab changes. The
                // collapse listener reloads the tab stored in mSelectedItem, so this order makes
                // it restore the tab being left, not the new one.
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                if ((mSearchView != null) && (MenuItemCompat.isActionViewExpanded(mSearchView))) {
                    MenuItemCompat.collapseActionView(mSearchView);
                }

                switch (item.getItemId()) {

                    case R.id.messaging_inbox:
                        switchFragment(INBOX_FRAGMENT);
                        return true;

                    case R.id.messaging_draft:
                        switchFragment(DRAFT_FRAGMENT);
                        return true;

                    case R.id.messaging_send:
                        switchFragment(SENT_FRAGMENT);
                        return true;

                    case R.id.messaging_delete:
                        switchFragment(TRASH_FRAGMENT);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * This method to switch the fragments
     */
    private void switchFragment(int selectedFragment) {
        // Pops the previous entry before adding the new one, so the back stack holds at most one
        // messaging fragment.
        getSupportFragmentManager().popBackStackImmediate();
        if ((mSearchView != null) && (MenuItemCompat.isActionViewExpanded(mSearchView))) {
            MenuItemCompat.collapseActionView(mSearchView);
        }
        switch (selectedFragment) {
            case INBOX_FRAGMENT:
                mSelectedItem = INBOX_FRAGMENT;
                // Fragments are created once and reused, so pageCount, the base list and the
                // adapter survive tab switches.
                if (mMessageInboxFragment == null) {
                    mMessageInboxFragment = mMessageInboxFragment.newInstance();
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.view_container, mMessageInboxFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case DRAFT_FRAGMENT:
                mSelectedItem = DRAFT_FRAGMENT;
                if (mMessageDraftFragment == null) {
                    mMessageDraftFragment = mMessageDraftFragment.newInstance();
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.view_container, mMessageDraftFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case SENT_FRAGMENT:
                mSelectedItem = SENT_FRAGMENT;
                if (mMessageSentFragment == null) {
                    mMessageSentFragment = mMessageSentFragment.newInstance();
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.view_container, mMessageSentFragment)
                        .addToBackStack(null)
                        .commit();

                break;

            case TRASH_FRAGMENT:
                mSelectedItem = TRASH_FRAGMENT;
                if (mMessageTrashFragment == null) {
                    mMessageTrashFragment = mMessageTrashFragment.newInstance();
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.view_container, mMessageTrashFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case OUTBOX_FRAGMENT:
                mSelectedItem = OUTBOX_FRAGMENT;
                if (mMessageOutboxFragment == null) {
                    mMessageOutboxFragment = mMessageOutboxFragment.newInstance();
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.view_container, mMessageOutboxFragment)
                        .addToBackStack(null)
                        .commit();
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_messaging, menu);
        mSearchView = menu.findItem(R.id.item_search_view);
        mOutboxMenuItem = menu.findItem(R.id.item_outbox);
        SearchView mSearchView2 = (SearchView) MenuItemCompat.getActionView(mSearchView);
        mSearchView2.clearFocus();
        mSearchView2.setMaxWidth(Integer.MIN_VALUE);
        ImageView closeButton = (ImageView) mSearchView2.findViewById(R.id.search_close_btn);
        closeButton.setBackgroundResource(R.mipmap.ic_clear_white_18dp);
        mSearchView2.setOnQueryTextListener(mQueryTextListener);
        if (mSearchView != null) {
            MenuItemCompat.setOnActionExpandListener(mSearchView, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    // Remember the current page and restart paging from the first page for the search
                    switch (mSelectedItem) {
                        case INBOX_FRAGMENT:
                            prevPageCount = mMessageInboxFragment.pageCount;
                            mMessageInboxFragment.pageCount = 1;
                            break;
                        case DRAFT_FRAGMENT:
                            prevPageCount = mMessageDraftFragment.pageCount;
                            mMessageDraftFragment.pageCount = 1;
                            break;
                        case SENT_FRAGMENT:
                            prevPageCount = mMessageSentFragment.pageCount;
                            mMessageSentFragment.pageCount = 1;
                            break;
                        case TRASH_FRAGMENT:
                            prevPageCount = mMessageTrashFragment.pageCount;
                            mMessageTrashFragment.pageCount = 1;
                            break;
                    }

                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    // Restore the unfiltered list and the previous page count
                    mSearchText = "NA";
                    switch (mSelectedItem) {
                        case INBOX_FRAGMENT:
                            // Shows the saved unfiltered list at once. It then restores the saved
                            // page count, turns paging back on and fetches again without a filter.
                            mMessageInboxFragment.refreshAdapter(mMessageInboxFragment.mMailMessagingList);
                            mMessageInboxFragment.pageCount = prevPageCount;
                            mMessageInboxFragment.isPagingNeeded = true;
                            GetMails(INBOX_FRAGMENT);
                            break;
                        case DRAFT_FRAGMENT:
                            mMessageDraftFragment.refreshAdapter(mMessageDraftFragment.mMailMessagingList);
                            mMessageDraftFragment.pageCount = prevPageCount;
                            mMessageDraftFragment.isPagingNeeded = true;
                            GetMails(DRAFT_FRAGMENT);
                            break;
                        case SENT_FRAGMENT:
                            mMessageSentFragment.refreshAdapter(mMessageSentFragment.mMailMessagingList);
                            mMessageSentFragment.pageCount = prevPageCount;
                            mMessageSentFragment.isPagingNeeded = true;
                            GetMails(SENT_FRAGMENT);
                            break;
                        case TRASH_FRAGMENT:
                            mMessageTrashFragment.refreshAdapter(mMessageTrashFragment.mMailMessagingList);
                            mMessageTrashFragment.pageCount = prevPageCount;
                            mMessageTrashFragment.isPagingNeeded = true;
                            GetMails(TRASH_FRAGMENT);
                            break;

                    }
                    return true;
                }
            });
            // The search item is hidden when the menu is created. Its expand and collapse
            // listeners still work if it is shown later.
            mSearchView.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves like back: the outbox returns to the inbox, and any other tab
                // closes the screen.
                PreferenceUtils.setMailRecipentList(MessagingActivity.this, null);
                if (mSelectedItem == OUTBOX_FRAGMENT)
                    switchFragment(INBOX_FRAGMENT);
                else {
                    messageListAdapter = null;
                    finish();
                }
                break;
            case R.id.item_outbox:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back stack is popped first. Leaving the screen clears the stored recipient list.
        // Back from the outbox returns to the inbox instead of finishing.
        super.onBackPressed();
        PreferenceUtils.setMailRecipentList(MessagingActivity.this, null);
        if (mSelectedItem == OUTBOX_FRAGMENT)
            switchFragment(INBOX_FRAGMENT);
        else {
            messageListAdapter = null;
            finish();
        }
    }

    /**
     * This method to get mails
     *
     * @param mode
     */
    public void GetMails(final int mode) {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Drops a request that is still queued, so only the latest call runs. The runnable reads
        // the fragment's pageCount when it runs, not when it is posted.
        mHandler.removeCallbacks(mGetMailsRunnable);
        mGetMailsRunnable = new Runnable() {
            @Override
            public void run() {
                int pageCount = 1;
                SwipeRefreshLayout swipeRefreshLayout = null;
                switch (mode) {
                    case INBOX_FRAGMENT:
                        swipeRefreshLayout = mMessageInboxFragment.mSwipeRefreshLayout;
                        pageCount = mMessageInboxFragment.pageCount;
                        break;
                    case DRAFT_FRAGMENT:
                        swipeRefreshLayout = mMessageDraftFragment.mSwipeRefreshLayout;
                        pageCount = mMessageDraftFragment.pageCount;
                        break;
                    case SENT_FRAGMENT:
                        swipeRefreshLayout = mMessageSentFragment.mSwipeRefreshLayout;
                        pageCount = mMessageSentFragment.pageCount;

                        break;
                    case TRASH_FRAGMENT:
                        swipeRefreshLayout = mMessageTrashFragment.mSwipeRefreshLayout;
                        pageCount = mMessageTrashFragment.pageCount;
                        break;
                }
                if (NetworkUtils.isNetworkAvailable(MessagingActivity.this)) {
                    swipeRefreshLayout.setRefreshing(true);
                    final int finalPageCount = pageCount;
                    LOG_TRACER.e("Page Count----------------" + pageCount);
                    final SwipeRefreshLayout finalSwipeRefreshLayout1 = swipeRefreshLayout;
                    mMailMessageRepository.SetMailMessage(new MailMessageRepository.GetMailMessage() {
                        @Override
                        public void GetMailMessageSuccess(List<MailMessaging> mailMessagingList) {

                            finalSwipeRefreshLayout1.setRefreshing(false);
                            // Only unfiltered inbox results are stored locally. A first page
                            // (finalPageCount 1) reloads the whole inbox from the database. A
                            // later page is appended, and only the fetched page is passed on.
                            // Search results and the other tabs go straight to the adapter.
                            if (mode == INBOX_FRAGMENT && "NA".equalsIgnoreCase(mSearchText))
                                insertAndGetInboxMessages(mailMessagingList, mode, (finalPageCount > 1));

                            else
                                loadDetails(mode, (ArrayList<MailMessaging>) mailMessagingList);
                        }

                        @Override
                        public void GetMailMessageFailure(String errorMsg) {
                            finalSwipeRefreshLayout1.setRefreshing(false);
                            DisablePagination(mode);
                            showSnackBar(errorMsg);
                            // During a search, a failure still refreshes the list, with null, so
                            // the previous results do not stay on screen. Unfiltered lists keep
                            // what they had.
                            if (!"NA".equalsIgnoreCase(mSearchText))
                                loadDetails(mode, null);
                        }
                    });

                    // Set after the listener is registered but before the request, so the
                    // callbacks see "NA" rather than an empty string when no search is active.
                    if (TextUtils.isEmpty(mSearchText))
                        mSearchText = "NA";

                    mMailMessageRepository.GetMailMessagesFromAPI(mode, finalPageCount, mSearchText);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    DisablePagination(mode);
                }

            }
        };
        mHandler.post(mGetMailsRunnable);

    }

    /**
     * This method to disable pagination
     *
     * @param mode
     */
    public void DisablePagination(int mode) {
        switch (mode) {
            case INBOX_FRAGMENT:
                // A page load beyond the first leaves a trailing placeholder row (Is_Loading 1).
                // On failure it is removed and pageCount is decremented, so the next scroll asks
                // for the same page again. Nothing changes on page 1.
                if (mMessageInboxFragment.pageCount > 1 && mMessageInboxFragment.mAdapter.mMailMessagingList.get(mMessageInboxFragment.mAdapter.mMailMessagingList.size() - 1).getIs_Loading() == 1) {
                    mMessageInboxFragment.mAdapter.mMailMessagingList.remove(mMessageInboxFragment.mAdapter.mMailMessagingList.size() - 1);
                    mMessageInboxFragment.mAdapter.notifyItemRemoved(mMessageInboxFragment.mAdapter.mMailMessagingList.size());
                    mMessageInboxFragment.pageCount -= 1;
                }
                break;
            case DRAFT_FRAGMENT:
                if (mMessageDraftFragment.pageCount > 1 && mMessageDraftFragment.mAdapter.mMailMessagingList.get(mMessageDraftFragment.mAdapter.mMailMessagingList.size() - 1).getIs_Loading() == 1) {
                    mMessageDraftFragment.mAdapter.mMailMessagingList.remove(mMessageDraftFragment.mAdapter.mMailMessagingList.size() - 1);
                    mMessageDraftFragment.mAdapter.notifyItemRemoved(mMessageDraftFragment.mAdapter.mMailMessagingList.size());
                    mMessageDraftFragment.pageCount -= 1;
                }
                break;
            case SENT_FRAGMENT:
                if (mMessageSentFragment.pageCount > 1 && mMessageSentFragment.mAdapter.mMailMessagingList.get(mMessageSentFragment.mAdapter.mMailMessagingList.size() - 1).getIs_Loading() == 1) {
                    mMessageSentFragment.mAdapter.mMailMessagingList.remove(mMessageSentFragment.mAdapter.mMailMessagingList.size() - 1);
                    mMessageSentFragment.mAdapter.notifyItemRemoved(mMessageSentFragment.mAdapter.mMailMessagingList.size());
                    mMessageSentFragment.pageCount -= 1;
                }
                break;
            case TRASH_FRAGMENT:
                if (mMessageTrashFragment.pageCount > 1 && mMessageTrashFragment.mAdapter.mMailMessagingList.get(mMessageTrashFragment.mAdapter.mMailMessagingList.size() - 1).getIs_Loading() == 1) {
                    mMessageTrashFragment.mAdapter.mMailMessagingList.remove(mMessageTrashFragment.mAdapter.mMailMessagingList.size() - 1);
                    mMessageTrashFragment.mAdapter.notifyItemRemoved(mMessageTrashFragment.mAdapter.mMailMessagingList.size());
                    mMessageTrashFragment.pageCount -= 1;
                }
                break;
        }
    }

    public void insertAndGetInboxMessages(final List<MailMessaging> mailMessagingList, final int mode, final boolean isFromPaging) {

        mMailMessageRepository.SetInsertMessageHeader(new MailMessageRepository.InsertMessageHeader() {
            @Override
            public void InsertMessageHeaderSuccess(int position) {
                LOG_TRACER.e(String.valueOf(position));
                // A first load reads every stored header back from the database. A paging load
                // hands on only the newly fetched page to be appended. On failure it only logs,
                // and the list is not refreshed.
                if (!isFromPaging)
                    getMessageHeadersFromDB(mode);
                else
                    loadDetails(mode, (ArrayList<MailMessaging>) mailMessagingList);

            }

            @Override
            public void InsertMessageHeaderFailure(String errorMsg) {
                LOG_TRACER.e(errorMsg);
            }
        });

        mMailMessageRepository.insertMessageHeaderDetails(mailMessagingList, isFromPaging);

    }

    public void getMessageHeadersFromDB(final int mode) {
        mMailMessageRepository.SetMessageHeader(new MailMessageRepository.GetMessageHeader() {
            @Override
            public void GetMessageHeaderSuccess(List<MailMessaging> mailMessagingList) {
                loadDetails(mode, (ArrayList<MailMessaging>) mailMessagingList);

            }

            @Override
            public void GetMessageHeaderFailure(String errorMsg) {
                LOG_TRACER.e(errorMsg);
            }
        });
        mMailMessageRepository.getMessageHeaders();

    }

    /**
     * This method to load the deatils to recyclerView adapter
     *
     * @param mode
     * @param mailMessagingArrayList
     */
    public void loadDetails(int mode, ArrayList<MailMessaging> mailMessagingArrayList) {
        if (mActionMode != null) mActionMode.finish();
        switch (mode) {
            case INBOX_FRAGMENT:
                if (mMessageInboxFragment.mSwipeRefreshLayout.isRefreshing())
                    mMessageInboxFragment.mSwipeRefreshLayout.setRefreshing(false);
                // Only the unfiltered first page becomes the fragment's base list. Collapsing the
                // search restores the adapter from this list, so search results and appended pages
                // must not replace it.
                if ((TextUtils.isEmpty(mSearchText) || "NA".equalsIgnoreCase(mSearchText)) && mMessageInboxFragment.pageCount == 1) {
                    mMessageInboxFragment.mMailMessagingList = mailMessagingArrayList;
                }
                mMessageInboxFragment.refreshAdapter(mailMessagingArrayList);
                break;
            case SENT_FRAGMENT:
                if (mMessageSentFragment.mSwipeRefreshLayout.isRefreshing())
                    mMessageSentFragment.mSwipeRefreshLayout.setRefreshing(false);
                if ((TextUtils.isEmpty(mSearchText) || "NA".equalsIgnoreCase(mSearchText)) && mMessageSentFragment.pageCount == 1) {
                    mMessageSentFragment.mMailMessagingList = mailMessagingArrayList;
                }
                mMessageSentFragment.refreshAdapter(mailMessagingArrayList);
                break;
            case TRASH_FRAGMENT:
                if (mMessageTrashFragment.mSwipeRefreshLayout.isRefreshing())
                    mMessageTrashFragment.mSwipeRefreshLayout.setRefreshing(false);
                if ((TextUtils.isEmpty(mSearchText) || "NA".equalsIgnoreCase(mSearchText)) && mMessageTrashFragment.pageCount == 1) {
                    mMessageTrashFragment.mMailMessagingList = mailMessagingArrayList;
                }
                mMessageTrashFragment.refreshAdapter(mailMessagingArrayList);
                break;
            case DRAFT_FRAGMENT:
                if (mMessageDraftFragment.mSwipeRefreshLayout.isRefreshing())
                    mMessageDraftFragment.mSwipeRefreshLayout.setRefreshing(false);
                if ((TextUtils.isEmpty(mSearchText) || "NA".equalsIgnoreCase(mSearchText)) && mMessageDraftFragment.pageCount == 1) {
                    mMessageDraftFragment.mMailMessagingList = mailMessagingArrayList;
                }
                mMessageDraftFragment.refreshAdapter(mailMessagingArrayList);
                break;
        }
    }


    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_messaging_multiselect_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the action menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delete:
                if (mSelectedItem == OUTBOX_FRAGMENT)
                    mMessageOutboxFragment.deleteMessage(getSelectedItems());
                else
                    DeleteMessageHeaders();
                return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mActionMode = null;
        int firstVisibleItem;
        switch (mSelectedItem) {
            case INBOX_FRAGMENT:
                // The first visible position is read before the selections are cleared, so the
                // list can scroll back to where it was. Paging is turned back on once multi-select
                // ends. The outbox only clears its selection.
                firstVisibleItem = mMessageInboxFragment.mLayoutManager.findFirstVisibleItemPosition();
                mMessageInboxFragment.mAdapter.clearSelections();
                mMessageInboxFragment.selectedCount = 0;
                mMessageInboxFragment.mLayoutManager.scrollToPosition(firstVisibleItem);
                mMessageInboxFragment.isPagingNeeded = true;
                break;
            case DRAFT_FRAGMENT:
                firstVisibleItem = mMessageDraftFragment.mLayoutManager.findFirstVisibleItemPosition();
                mMessageDraftFragment.mAdapter.clearSelections();
                mMessageDraftFragment.selectedCount = 0;
                mMessageDraftFragment.mLayoutManager.scrollToPosition(firstVisibleItem);
                mMessageDraftFragment.isPagingNeeded = true;
                break;
            case SENT_FRAGMENT:
                firstVisibleItem = mMessageSentFragment.mLayoutManager.findFirstVisibleItemPosition();
                mMessageSentFragment.mAdapter.clearSelections();
                mMessageSentFragment.selectedCount = 0;
                mMessageSentFragment.mLayoutManager.scrollToPosition(firstVisibleItem);
                mMessageSentFragment.isPagingNeeded = true;
                break;
            case TRASH_FRAGMENT:
                firstVisibleItem = mMessageTrashFragment.mLayoutManager.findFirstVisibleItemPosition();
                mMessageTrashFragment.mAdapter.clearSelections();
                mMessageTrashFragment.selectedCount = 0;
                mMessageTrashFragment.mLayoutManager.scrollToPosition(firstVisibleItem);
                mMessageTrashFragment.isPagingNeeded = true;
                break;
            case OUTBOX_FRAGMENT:
                mMessageOutboxFragment.mAdapter.clearSelections();
                mMessageOutboxFragment.selectedCount = 0;
                break;
        }


    }

    /**
     * This method to delete the message headers
     */
    public void DeleteMessageHeaders() {
        if (NetworkUtils.isNetworkAvailable(MessagingActivity.this)) {

            mMailMessageRepository.SetDeleteMessageHeader(new MailMessageRepository.DeleteMessageHeader() {
                @Override
                public void DeleteMessageHeaderSuccess(List<MailMessaging> mailMessagingList) {
                    // A delete shifts the server's paging, so the current tab reloads from page 1.
                    // Action mode is finished only after the reload is queued.
                    switch (mSelectedItem) {
                        case INBOX_FRAGMENT:
                            mMessageInboxFragment.pageCount = 1;
                            break;
                        case DRAFT_FRAGMENT:
                            mMessageDraftFragment.pageCount = 1;
                            break;
                        case SENT_FRAGMENT:
                            mMessageSentFragment.pageCount = 1;
                            break;
                        case TRASH_FRAGMENT:
                            mMessageTrashFragment.pageCount = 1;
                            break;
                    }
                    GetMails(mSelectedItem);
                    if (mActionMode != null) mActionMode.finish();
                }

                @Override
                public void DeleteMessageHeaderFailure(String errorMsg) {
                    showSnackBar(errorMsg);
                }
            });
            // Tab constants start at 1, and the modes array starts at 0. For example,
            // TRASH_FRAGMENT (4) uses mMessageMailModes[3]. The trash tab passes 3 and every other
            // tab passes 0. With no network, nothing is sent and the selection stays open.
            mMailMessageRepository.UpdateMessageStatusInAPI(mMessageMailModes[mSelectedItem - 1], (mSelectedItem == TRASH_FRAGMENT ? 3 : 0), getSelectedItems());

        }
    }

    /**
     * This method to get the selected list of messages
     *
     * @return Selected list of messages
     */
    public ArrayList<MailMessaging> getSelectedItems() {
        // Also sets messageListAdapter as a side effect. The result holds only rows with
        // Is_Selected 1 and is empty when nothing is selected.
        messageListAdapter = null;
        switch (mSelectedItem) {
            case INBOX_FRAGMENT:
                messageListAdapter = mMessageInboxFragment.mAdapter;
                break;
            case DRAFT_FRAGMENT:
                messageListAdapter = mMessageDraftFragment.mAdapter;
                break;
            case SENT_FRAGMENT:
                messageListAdapter = mMessageSentFragment.mAdapter;
                break;
            case TRASH_FRAGMENT:
                messageListAdapter = mMessageTrashFragment.mAdapter;
                break;
            case OUTBOX_FRAGMENT:
                messageListAdapter = mMessageOutboxFragment.mAdapter;
                break;
        }

        ArrayList<MailMessaging> selectedList = new ArrayList<>();
        for (MailMessaging mMessaing : messageListAdapter.mMailMessagingList) {
            if (mMessaing.getIs_Selected() == SELECTED)
                selectedList.add(mMessaing);

        }
        return selectedList;
    }

    /**
     * This method to show snack bar
     *
     * @param message
     */
    public void showSnackBar(String message) {
        mSnackbar = Snackbar.make(findViewById(R.id.view_parent), message, Snackbar.LENGTH_LONG);
        mSnackbar.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        for (Field f : MessagingActivity.class.getDeclaredFields()) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            // 999 is the request code this screen checks for the storage permission. Granting it
            // resumes the pending download, if there is one.
            case 999:
                // If requst is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mFileDownloadManager != null) {
                        mFileDownloadManager.downloadTheFile();
                    }

                    return;
                } else {
                    Toast.makeText(getApplicationContext(), "HiDoctor needs to access your storage. Kindly enable the storage access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void getMessageUnReadCount() {
        final MailMessageRepository mailMessageRepository = new MailMessageRepository(this);
        mailMessageRepository.setgetUnReadCount(new MailMessageRepository.GetUnReadCount() {
            @Override
            public void GetUnReadCountSuccess(List<AlertCounts> mArrayAlertcount) {
                // Stores the first entry's unread count. A null or empty list, or a count of 0 or
                // less, stores 0. On failure the stored count is left as it was.
                if (mArrayAlertcount != null && mArrayAlertcount.size() > 0) {
                    if (mArrayAlertcount.get(0).getTotal_Unread_Messages() > 0)
                        PreferenceUtils.setMessageAlertCount(MessagingActivity.this, mArrayAlertcount.get(0).getTotal_Unread_Messages());
                    else
                        PreferenceUtils.setMessageAlertCount(MessagingActivity.this, 0);
                } else
                    PreferenceUtils.setMessageAlertCount(MessagingActivity.this, 0);
            }

            @Override
            public void GetUnReadCountFailure(String errorMessage) {
            }
        });
        mailMessageRepository.getUnReadMessageCount();
    }
}

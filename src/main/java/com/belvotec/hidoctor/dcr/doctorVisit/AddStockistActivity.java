/*
 * Shows the stockists for the company, user and region stored in preferences in a searchable list,
 * and returns the one the user taps to the calling activity. onCreate reads the visit context from
 * the launching intent and preferences. It then asks CustomerRepository for the stockists through
 * a callback that replaces the list field, loads the codes already chosen for this visit from
 * OrderRepository, and only then builds the adapter from both. Typing in the toolbar SearchView
 * rebuilds the adapter over a filtered copy of the list. A tap passes that row's Customer back
 * with RESULT_OK and closes the screen.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The TextWatcher, OnEditorActionListener and OnQueryTextListener methods of this class are all
 * empty or return false; search filtering runs through the listener field instead.
 */
public class AddStockistActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener {
    /**
     * Full, unfiltered stockist list. It starts empty, the repository callback replaces it, and
     * every search filters from it.
     */
    private List<Customer> stockiest = new ArrayList<Customer>();
    StockistAdapter mAdapter;
    Menu mMenu = null;
    ClearableEditText mSearchBar = null;
    private AddStockistActivity mActivity = null;
    Toolbar mToolbar;
    TextView noSearchView;
    boolean isSearchExpanded;
    ActionBar mActionBar;
    RecyclerViewFastScroller mRecyclerViewFastScroller;
    View mEmptyStockiestList;
    CustomerRepository mCustomerRepository;
    PrivilegeUtil privilegeUtil;
    TextView toolbarTitle;
    /**
     * When true, this flag selects the expanded-search menu, shows the cancel item, opens the
     * search view at once and leaves the screen when search collapses.
     */
    boolean isFromHomeSearch;
    OrderRepository mOrderRepository;
    /**
     * The chemist flag is checked before the hospital flag wherever the two decide the visit type,
     * so it wins if both extras are true.
     */
    boolean isFromChemistDay;
    boolean isFromHospitalDay;
    /**
     * Visit id read from preferences and chosen by the same chemist, hospital or doctor flags; it
     * is used with dcrId to look up stockists already recorded.
     */
    int visitId;
    int dcrId;
    String dcrDate;
    OrderHeader mOrderHeader;
    /**
     * Codes of stockists already recorded for this DCR and visit. They are handed to every adapter
     * this activity creates.
     */
    public ArrayList<String> existingStockiestCodes = new ArrayList<>();
    private RecyclerView mRecyclerView;

    String selectedCustomerName;
    String selectedRegionCode;
    String selectedStockiestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_stockist_activity);
        //fullscreen for tablets
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);        }
        // This call must run first, because it sets the visit flags, dcrId, visitId and the
        // repositories that the following calls use.
        initializeViews();
        getStockiestList();

        // Visit type code passed to the order lookup: C for a chemist visit, H for a hospital
        // visit, D otherwise.
        if (isFromChemistDay)
            existingStockiestCodes = mOrderRepository.getSelectedStockiest(dcrId, visitId,"C");

        else if (isFromHospitalDay)
            existingStockiestCodes = mOrderRepository.getSelectedStockiest(dcrId, visitId,"H");

        else
            existingStockiestCodes = mOrderRepository.getSelectedStockiest(dcrId, visitId,"D");

        // This runs after the codes are loaded because the adapter takes existingStockiestCodes
        // when it is constructed. The adapter also receives whatever list the stockiest field
        // holds at this point.
        setUpRecyclerView();
        SetUpToolBar();
    }

    private void initializeViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        noSearchView = (TextView) findViewById(R.id.empty_stockist_state);
        mEmptyStockiestList = findViewById(R.id.stockiest_empty_list);
        mRecyclerViewFastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastScroller);
        mRecyclerView = (RecyclerView)findViewById(R.id.stockist_recycler_view);
        toolbarTitle = (TextView)findViewById(R.id.toolbar_title);

        // Missing extras default to false, which selects the doctor-visit path.
        if(getIntent()!=null){
            isFromChemistDay = getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit",false);
            isFromHospitalDay = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit",false);
        }
        mCustomerRepository = new CustomerRepository(this);
        mOrderRepository = new OrderRepository(this);
        mOrderHeader = new OrderHeader();
        privilegeUtil = new PrivilegeUtil(this);
        dcrId = PreferenceUtils.getDCRId(this);
        if (isFromChemistDay)
            visitId = PreferenceUtils.getDCRChemistDayChemistVisitId(this);

        else  if (isFromHospitalDay)
            visitId = PreferenceUtils.getDCRHospitalDayVisitId(this);

        else
            visitId = PreferenceUtils.getDoctorVisitId(this);
        dcrDate = PreferenceUtils.getDCRDate(this);
    }

    private void setUpRecyclerView() {
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        // Recomputes the fast scroller's visibility after each layout pass. When the list starts
        // at item 0, the scroller shows only if the adapter has more items than are on screen:
        // with 30 items and positions 0 to 9 visible, 10 are visible and 30 > 10 shows it. A first
        // position of -1 means nothing is laid out, so the scroller is hidden. Any other first
        // position leaves it unchanged.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                    mRecyclerViewFastScroller.setVisibility(mAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                } else if (firstVisibleItemPosition == -1) {
                    mRecyclerViewFastScroller.setVisibility(View.GONE);
                }
            }
        });
        mRecyclerViewFastScroller.setRecyclerView(mRecyclerView);
        mRecyclerViewFastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        mAdapter = new StockistAdapter(stockiest,this,existingStockiestCodes);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getStockiestList() {
        // The success callback swaps in the repository's list and toggles the empty-state view. A
        // failure is only logged and leaves the list as it was.
        mCustomerRepository.setGetStockiestListCB(new CustomerRepository.GetStockiestListCB() {
            @Override
            public void GetStockiestListSuccessCB(List<Customer> CustomerList) {
                Log.d("StockistSize", "" + CustomerList.size());
                if (CustomerList != null && CustomerList.size() > 0) {
                    // Assigns the repository's list object itself rather than filling the existing
                    // one, so an adapter built earlier keeps pointing at the old list.
                    stockiest = CustomerList;
                    mEmptyStockiestList.setVisibility(View.GONE);
                } else {
                    mEmptyStockiestList.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void GetStockiestListFailureCB(String error) {
                Log.d("Customer Error:", error);
            }
        });
        String company_code = PreferenceUtils.getCompanyCode(this);
        String user_code = PreferenceUtils.getUserCode(this);
        String region_code = PreferenceUtils.getRegionCode(this);
        mCustomerRepository.getStockiest(company_code, user_code, region_code);
    }

    /**
     * This is the listener attached to the toolbar SearchView; the activity's own
     * OnQueryTextListener methods are not attached to it.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Matches case-insensitively as a substring of name, code or entity type. For example,
            // the query "AB" becomes "ab" and matches a stockist named "Abc Pharma".
            if (!TextUtils.isEmpty(newText)) {
                String lowercaseQuery = newText.toLowerCase();
                List<Customer> newList = new ArrayList<>();
                for (Customer Stockist : stockiest) {
                    if (Stockist.getCustomer_Name().toLowerCase().contains(lowercaseQuery)
                            || Stockist.getCustomer_Code().toLowerCase().contains(lowercaseQuery)
                            || Stockist.getCustomer_Entity_Type().toLowerCase().contains(lowercaseQuery)) {
                        newList.add(Stockist);
                    }
                }
                // A new adapter is created on each text change, so positions from later taps refer
                // to the filtered list.
                mAdapter = new StockistAdapter(newList,AddStockistActivity.this,existingStockiestCodes);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                //For noSearchView
                if (newList.size() == 0 ){
                    noSearchView.setVisibility(View.VISIBLE);
                }else{
                    noSearchView.setVisibility(View.GONE);
                }
            } else {
                // An empty query restores the full list and shows the no-results view only if that
                // list is empty too.
                mAdapter = new StockistAdapter(stockiest,AddStockistActivity.this,existingStockiestCodes);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                //For noSearchView
                if (stockiest.size() == 0 ){
                    noSearchView.setVisibility(View.VISIBLE);
                }else{
                    noSearchView.setVisibility(View.GONE);
                }
            }
            // Returning true marks the change as handled by this listener.
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isFromHomeSearch) {
            getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_stockist, menu);
        }
        mMenu = menu;
        // The ClearableEditText from the layout is kept hidden, so the SearchView is the only
        // search input.
        mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);
        mSearchBar.setVisibility(View.GONE);
        final MenuItem cancelItem = mMenu.findItem(R.id.action_cancel);
        if (cancelItem != null) {
            if (isFromHomeSearch) {
                cancelItem.setVisible(true);
            } else {
                cancelItem.setVisible(false);
            }
        }
        final MenuItem menuItem = menu.findItem(R.id.search);
        SearchView sv = (SearchView) MenuItemCompat.getActionView(menuItem);
        sv.clearFocus();
        // Integer.MAX_VALUE lifts the SearchView's width cap so it can span the toolbar when
        // expanded.
        sv.setMaxWidth(Integer.MAX_VALUE);
        sv.setOnQueryTextListener(listener);
        if (menuItem != null) {
            MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(final MenuItem item) {
                    // The visibility changes run 10 ms later through a Handler on the calling
                    // thread, not inside the expand callback. Returning true lets the item expand.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (cancelItem != null)
                                cancelItem.setVisible(true);
                            isSearchExpanded = true;
                        }
                    }, 10);
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Mirrors expansion: it hides the cancel item and, in home-search mode, leaves
                    // the screen through onBackPressed on mActivity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (cancelItem != null)
                                cancelItem.setVisible(false);
                            isSearchExpanded = false;
                            if (isFromHomeSearch) {
                                mActivity.onBackPressed();
                            }
                        }
                    }, 10);
                    return true;
                }
            });
        }
        // In home-search mode the search view opens as soon as the menu is built.
        if (isFromHomeSearch) {
            sv.onActionViewExpanded();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binds the tap handler to whichever adapter mAdapter holds at resume time; onCreate has
        // built one by then.
        mAdapter.setOnItemClickListener(new StockistAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                insertStockistDetails(position);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like back, and this path sets no result of its own.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the row from the adapter currently held in mAdapter, so after a search the position
     * indexes the filtered list. The whole Customer goes under "dcr_stockist_obj" and its name
     * under the text of the customer_name_title string. RESULT_OK is set before finish() so the
     * caller receives both.
     */
    private void insertStockistDetails( int position) {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("dcr_stockist_obj", mAdapter.getItemAt(position));
        selectedCustomerName = mAdapter.getItemAt(position).getCustomer_Name();
        resultIntent.putExtra(getString(R.string.customer_name_title), selectedCustomerName);
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    private void SetUpToolBar() {
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        // The title comes from the STOCKIEST_CAPTION_DISPLAY_NAME privilege value; for example,
        // "Stockist" produces the title "Stockist List".
        String caption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name());
        toolbarTitle.setText(caption + " List");
    }

    /**
     * These two methods are not attached to the SearchView anywhere in this class, which uses the
     * listener field instead.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Empty TextWatcher and editor-action callbacks; nothing in this class registers the activity
     * as such a listener.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

}

/*
 * Shows a searchable list of detailed products for an RCPA or sales entry and opens the entry
 * screen for a tapped product. onCreate picks the mode from the intent or from the "rcpa" shared
 * preferences, then loads products through a repository callback into rcpaSalesProducts. In
 * chemist day visit mode it first loads the selected doctor's saved own-product RCPA rows, and
 * products whose code matches one of them are marked as already added. The click listener set in
 * onResume ignores marked products. The search listener filters by product name and swaps in a new
 * adapter that reuses the same click listener.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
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

import com.google.gson.Gson;
import com.belvotec.hidoctor.Adapters.RcpaSalesProductsAdapter;
import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.DetailedProductsRepository;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RcpaSalesProducts extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener {


    Toolbar toolbar;

    RecyclerView recyclerView;
    RcpaSalesProductsAdapter mAdapter;
    RcpaSalesProductsAdapter.MyClickListener productClickListener;
    Menu mMenu = null;

    ActionBar mActionBar;
    ClearableEditText mSearchBar = null;
    final Context context = this;
    MenuItem mMenuItem;
    private boolean isSearchExpanded;
    TextView noSearchResult;
    private boolean flagLoading;
    /**
     * Replaced, not filled in place, by the product callback, so anything that kept the old list
     * reference does not see new products.
     */
    private List<DetailedProducts> rcpaSalesProducts = new ArrayList<>();
    DatabaseHandler databaseHandler;
    private SQLiteDatabase db;
    private boolean isSearch;
    private boolean isFromHomeSearch;
    int selectedCount = 0;
    private String customerLatitude;
    private String customerLongitude;
    private AddChemistActivity mActivity=null;
    DCRDoctorVisit setlectedDoctorObject;
    boolean isFromChemistDayVisit;
    /**
     * Saved own-product RCPA rows for the selected doctor; filled by the callback in
     * getSelectedProduct and read when products are marked as already added.
     */
    List<DCRChemsitDayRCPAOwn> dayRCPAOwnList = new ArrayList<>();
    /**
     * Chooses the product type requested in initializeData: true asks for "RCPA" products, false
     * for "SALES".
     */
    boolean baseRcpa=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_products);

        toolbar = (Toolbar) findViewById(R.id.toolbar_products);
        SetUpToolBar();

        if (CommonUtil.isTablet(this))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // In chemist day visit mode, base_rcpa comes from the intent and the doctor from a JSON
        // string in preferences; otherwise base_rcpa is read from the "rcpa" shared preferences.
        if(getIntent() !=null && getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit",false)){
            baseRcpa=getIntent().getBooleanExtra("base_rcpa",false);
            isFromChemistDayVisit = true;
            String setlectecDoctorObjectString = PreferenceUtils.getSelectedChemistRCPADoctorObj(this);
            if(setlectecDoctorObjectString != null)
            {
                Gson gson = new Gson();
                setlectedDoctorObject = gson.fromJson(setlectecDoctorObjectString,DCRDoctorVisit.class);
            }
            // Runs before initializeData because the product callback reads dayRCPAOwnList, which
            // this call's callback fills.
            getSelectedProduct();
        }else{
            SharedPreferences prefs = getSharedPreferences("rcpa", MODE_PRIVATE);
            baseRcpa = prefs.getBoolean("base_rcpa", false);
            isFromChemistDayVisit = false;
        }

        initializeData();

        db = openOrCreateDatabase("DATABASE_NAME", Context.MODE_PRIVATE, null);
        recyclerView = (RecyclerView) findViewById(R.id.products_recycler);
        noSearchResult = (TextView) findViewById(R.id.empty_product_state);
        recyclerView.addItemDecoration(
                new SimpleDividerItemDecoration(
                        getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        databaseHandler = new DatabaseHandler(context);
        db.close();
        // The handle kept in db comes from DatabaseHandler and is closed in onDestroy along with
        // the handler.
        db = databaseHandler.getReadableDatabase();
        // The adapter gets the list object held by rcpaSalesProducts at this point, so it shows
        // products only if the repository callback has already replaced the list.
        mAdapter = new RcpaSalesProductsAdapter(this.rcpaSalesProducts, this);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy() {
        if (db != null)
            db.close();
        if (databaseHandler != null)
            databaseHandler.close();
        super.onDestroy();
    }

    /**
     * Registers a callback that copies the returned rows into dayRCPAOwnList, then queries by
     * doctor code when one is present, else by doctor name and speciality; with neither, no query
     * runs and the list stays empty.
     */
    private void getSelectedProduct() {
        DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> dcrChemistRcpaOwns) {
                dayRCPAOwnList = new ArrayList<>(dcrChemistRcpaOwns);
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String msg) {
            }
        });

        if(setlectedDoctorObject != null && !TextUtils.isEmpty(setlectedDoctorObject.getDoctor_Code())){
            dcrChemistDayRCPAOwnRepository.getRCPAOwnListWithDoctorCodeFromDBWithDoctorCode(PreferenceUtils.getDCRId(this),PreferenceUtils.getDCRChemistDayChemistVisitId(this), setlectedDoctorObject.getDoctor_Code());
        }else if(setlectedDoctorObject != null && !TextUtils.isEmpty(setlectedDoctorObject.getDoctor_Name())){
            dcrChemistDayRCPAOwnRepository.getRCPAOwnListWithDoctorCodeFromDBWithDoctorName(PreferenceUtils.getDCRId(this),PreferenceUtils.getDCRChemistDayChemistVisitId(this),setlectedDoctorObject.getDoctor_Name(),setlectedDoctorObject.getSpeciality_Name());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        CheckifGPSEnabled();
        // Kept in productClickListener so the adapters built during search keep the same tap
        // handling. Because mAdapter is reassigned on each search, position is looked up in the
        // filtered list being shown.
        mAdapter.setOnItemClickListener(productClickListener = new RcpaSalesProductsAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Already-added products ignore the tap; others open RcpaEntry with the product
                // id, name and code, a starting quantity of 0 and the mode flag, and this screen
                // then finishes.
                if (!mAdapter.getItemAt(position).isAlreadyAdded()) {
                    Intent rcpaEntryIntent = new Intent(RcpaSalesProducts.this, RcpaEntry.class);
                    rcpaEntryIntent.putExtra("Is_From_Field_Chemist_Visit",isFromChemistDayVisit);
                    rcpaEntryIntent.putExtra("KEY_PRODUCT_ID", mAdapter.getItemAt(position).getDetail_Product_Id());
                    rcpaEntryIntent.putExtra("KEY_PRODUCT_NAME", mAdapter.getItemAt(position).getProduct_Name());
                    rcpaEntryIntent.putExtra("KEY_PRODUCT_CODE", mAdapter.getItemAt(position).getProduct_Code());
                    rcpaEntryIntent.putExtra("KEY_PRODUCT_QUANTITY", 0);
                    startActivity(rcpaEntryIntent);
                    finish();
                }
            }
        });
    }
    /**
     * A missing privilege counts as "NO"; the mandatory GPS alert is shown only when the privilege
     * is "YES" in any case and the tracker reports that no location can be obtained.
     */
    public void CheckifGPSEnabled(){
        String previlegeValue;
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        GPSTracker mgpsTracker = new GPSTracker(this);
        previlegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (previlegeValue == null)
            previlegeValue = "NO";

        if (previlegeValue.equalsIgnoreCase("YES")) {

            if (!mgpsTracker.canGetLocation()) {

                mgpsTracker.showMandateGPSAlert();
            }

        }
    }

    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        Drawable menuDrawable = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        mActionBar.setHomeAsUpIndicator(menuDrawable);
    }

    /**
     * With isFromHomeSearch the expanded-search menu is inflated, the cancel item is shown and the
     * search view opens at once; otherwise the cancel item stays hidden until search expands.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (isFromHomeSearch)
            getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
        else
            getMenuInflater().inflate(R.menu.menu_activity, menu);

        mMenu = menu;

        mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);
        mSearchBar.setVisibility(View.GONE);

        final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
        if (cancelItem != null) {
            if (isFromHomeSearch)
                cancelItem.setVisible(true);
            else
                cancelItem.setVisible(false);
        }

        final MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

	    searchView.clearFocus();
	    // Queries go to the listener field, not to this activity's own onQueryTextChange.
	    searchView.setOnQueryTextListener(listener);

        if (item != null) {
            MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // The visibility and flag changes run 10 ms later through a Handler on the
                    // current thread's looper.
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
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (cancelItem != null)
                                cancelItem.setVisible(false);
                            isSearchExpanded = false;
                            // Closing the search also leaves the screen when it was opened from
                            // home search.
                            if (isFromHomeSearch) {
                                if(isFromChemistDayVisit)
                                { onBackPressed();}
                                else
                                { mActivity.onBackPressed();}
                            }
                        }
                    }, 10);
                    return true;
                }
            });
        }

        if (isFromHomeSearch) {
            searchView.onActionViewExpanded();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed runs first; chemist day visit mode then calls finish, while the other
     * mode starts AddChemistActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(isFromChemistDayVisit){
            finish();
        }else {
            Intent intent = new Intent(this, AddChemistActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The TextWatcher, editor and query callbacks of the activity itself do nothing; searching is
     * handled by the listener field.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }

	@Override
	public boolean onQueryTextSubmit(String s) {
		return false;
	}

	@Override
	public boolean onQueryTextChange(String s) {
		return false;
	}

    /**
     * Loads products for the current region and DCR date; on failure only a debug log is written
     * and the list stays as it was.
     */
    private void initializeData() {


        DetailedProductsRepository detailedProductsRepository = new DetailedProductsRepository(this);

        detailedProductsRepository.setGetDetailProductsCBListner(new DetailedProductsRepository.GetDetailProductsCBListner() {
            @Override
            public void getDetailProductsSuccessCB(List<DetailedProducts> response) {
                rcpaSalesProducts = new ArrayList<>(response);
                if(isFromChemistDayVisit){
                    // Compares each saved row with every product by code, ignoring case; a product
                    // matched by several rows is simply marked again.
                    for(DCRChemsitDayRCPAOwn chemsitDayRCPAOwn:dayRCPAOwnList){
                        for(DetailedProducts detailedProducts:rcpaSalesProducts){
                            if(detailedProducts.getProduct_Code().equalsIgnoreCase(chemsitDayRCPAOwn.getProduct_Code())){
                                detailedProducts.setIsAlreadyAdded(true);
                            }
                        }
                    }
                }

            }

            @Override
            public void getDetailProductsFailureCB(String message) {
                Log.d("Error", message);
            }
        });

        // The DCR date from preferences is passed through DateHelper.getDBFormat with the pattern
        // dd-MMM-yyyy before the product query.
        String formatedDCR_date= DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
        if(baseRcpa){
            detailedProductsRepository.GetDetailedProductsData(PreferenceUtils.getRegionCode(this), "RCPA",formatedDCR_date);
        }else {
            detailedProductsRepository.GetDetailedProductsData(PreferenceUtils.getRegionCode(this), "SALES",formatedDCR_date);
        }
    }

    /**
     * Filters rcpaSalesProducts by a case-insensitive substring of the product name; an empty
     * query matches every product.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {

            newText = newText.toLowerCase();
            List<DetailedProducts> search_results = new ArrayList<>();
            for (int i = 0; i < rcpaSalesProducts.size(); i++) {
                if (rcpaSalesProducts.get(i).getProduct_Name().toLowerCase().contains(newText)) {
                    search_results.add(rcpaSalesProducts.get(i));
                    // The empty-state text is shown when a non-matching product comes before any
                    // match and hidden at the first match. Example: products [A, B] where only B
                    // matches: A shows it, B hides it. When nothing matches it stays shown, and an
                    // empty product list leaves it unchanged.
                    if (noSearchResult.getVisibility() == View.VISIBLE)
                        noSearchResult.setVisibility(View.GONE);
                } else {
                    if (search_results.size() == 0) {
                        noSearchResult.setVisibility(View.VISIBLE);
                    }
                }
            }
            // A new layout manager and adapter are set on every keystroke, and the adapter
            // receives productClickListener so taps on filtered rows still open the entry screen.
            recyclerView.setLayoutManager(new LinearLayoutManager(RcpaSalesProducts.this));
            mAdapter = new RcpaSalesProductsAdapter(search_results, RcpaSalesProducts.this);
            mAdapter.setOnItemClickListener(productClickListener);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            return true;
        }
	};


}

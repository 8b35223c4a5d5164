/*
 * Lets the user pick products for a sales order, then hands the picked set to
 * SaleProductsQunatityActivity, where quantities are entered. onCreate uses intent extras to
 * decide whether the order belongs to a chemist, hospital or doctor visit. It then loads the
 * product list for that customer's region and DCR date through DetailedProductsRepository, and
 * reads the existing order header by entry id to flag products already on it. Row taps toggle a
 * selected flag on the shared DetailedProducts objects and keep selectedCount and the toolbar
 * title in step, while the search view swaps in a new adapter over a name-filtered list. The done
 * action turns the selected products into OrderDetails lines on mOrderHeader and finishes this
 * screen.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DetailedProductsRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TextWatcher and OnEditorActionListener are implemented with no-op bodies; only the SearchView
 * query listener does work, through onQueryTextChange.
 */
public class saleProductsActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener ,SearchView.OnQueryTextListener{

    /**
     * Mode strings are matched in onListItemClick's switch; onCreate only ever assigns MODE_NEW or
     * MODE_ADD_MORE, and the MODE_MODIFY branch does nothing.
     */
    public static final String MODE_MODIFY = "MODIFY";
    public static final String MODE_NEW = "NEW";
    public static final String MODE_ADD_MORE = "ADD_MORE";
    RecyclerView recyclerView;
    private SaleProductListAdapter mAdapter;
    /**
     * Built afresh by addSelectedProducts on each done tap, then attached to mOrderHeader.
     */
    private List<OrderDetails> orderDetailsList;
    /**
     * Full product list for the region; the repository success callback replaces it wholesale, and
     * its objects carry the selected and already-added flags read when the order is built.
     */
    private List<DetailedProducts> detailedProductsList;
    ActionBar mActionBar;
    Toolbar toolbar;
    /**
     * Visit id from preferences: the doctor visit id unless the chemist flag is set, replaced by
     * the hospital visit id when the hospital flag is set.
     */
    int doctorVisitId;
    /**
     * Null until onCreateOptionsMenu runs; checkDoneItem checks for that before touching menu
     * items.
     */
    Menu menu = null;
    Intent intent;
    boolean isFromChemistDay,isFromHospitalDay,isFromPOB;
    /**
     * Running count of selected rows, moved by one per toggle in onListItemClick and reset from
     * the adapter in onPostResume; it drives the toolbar title.
     */
    int selectedCount = 0;
    private String mode;
    private DCRHeaderRepository dcrHeaderRepository;
    private DCRDoctorVisitRepository dcrDoctorVisitRepository;
    /**
     * The list the current search adapter shows; with an empty query it is the same list object as
     * detailedProductsList.
     */
    List<DetailedProducts> filteredList= new ArrayList<>();
    private DCRDoctorVisit dcrDoctorVisit;

    /**
     * Order entry id from the intent, 0 when the extra is missing; used to look up the order
     * header.
     */
    int orderEntryId;
    int order_Id;
    TextView noSearchResult;
    int dcrId;
    final Context context = this;
    OrderRepository mOrderRepository;
    /**
     * Collects mOrderHeader before it is sent as the Serializable OrderList extra.
     */
    List<OrderHeader> orderHeaderList = new ArrayList<>();
    /**
     * First header returned for orderEntryId; addSelectedProducts dereferences it, so the order
     * lookup must have produced a header before done is tapped.
     */
    OrderHeader mOrderHeader;
    /**
     * Lines already on the order, kept so addSelectedProducts can carry them over instead of
     * making new zero-quantity lines.
     */
    private List<OrderDetails> existingOrderDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_products);
        // On tablets the navigation and status bars are hidden for a full-screen layout.
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // Chemist visits leave doctorVisitId at its default 0; otherwise the doctor visit id is
        // read, and the hospital check below may replace it.
        if (getIntent() != null && getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
            isFromChemistDay = true;
        } else {
            isFromChemistDay = false;
            doctorVisitId = PreferenceUtils.getDoctorVisitId(this);
        }

        if(getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit",false)){
            isFromHospitalDay = true;
            doctorVisitId = PreferenceUtils.getDCRHospitalDayVisitId(this);
        }else{
            isFromHospitalDay = false;
        }

        // The POB flag only changes the toolbar title to Product List.
        isFromPOB = getIntent().getBooleanExtra("IS_FROM_POB",false);
        dcrId = PreferenceUtils.getDCRId(this);
        dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrHeaderRepository = new DCRHeaderRepository(this);
        mOrderRepository = new OrderRepository(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar_products);
        SetUpToolBar();

        recyclerView = (RecyclerView) findViewById(R.id.products_recycler);
        noSearchResult = (TextView) findViewById(R.id.empty_product_state);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        detailedProductsList = new ArrayList<>();

        intent = getIntent();
        orderEntryId = intent.getIntExtra(getString(R.string.order_entry_id), 0);
        // Only the doctor path needs the stored DCRDoctorVisit, whose region code
        // loadDetailProductLists uses; this runs first because that method skips the product query
        // while dcrDoctorVisit is null, leaving an empty list.
        if(!isFromChemistDay && !isFromHospitalDay){
            SetDoctorVisitDetails();
        }

        // isAddMore selects ADD_MORE, where rows already on the order ignore taps; anything else
        // is NEW.
        if (getIntent().getBooleanExtra("isAddMore", false)) {
            mode = MODE_ADD_MORE;
        } else {
            mode = MODE_NEW;
        }

        // Products are loaded before setSelectedProductList, whose callback walks
        // detailedProductsList to flag items already on the order.
        loadDetailProductLists();

        setSelectedProductList();

        // The adapter gets whatever list object detailedProductsList holds at this point;
        // unfiltered taps pass false, so onListItemClick indexes detailedProductsList directly.
        mAdapter = new SaleProductListAdapter(detailedProductsList, this);
        mAdapter.setMode(mode);
        mAdapter.setOnItemClickListener(new SaleProductListAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                onListItemClick(position, v, false);
            }
        });
        recyclerView.setAdapter(mAdapter);
        if (isFromPOB) {
            mActionBar.setTitle("Product List");
        }
    }

    /**
     * Registers a callback and queries the visit for the current DCR id and visit id; only the
     * first returned visit is kept, and a null or empty result or a failure leaves dcrDoctorVisit
     * unchanged.
     */
    private void SetDoctorVisitDetails() {
        dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {

            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisits) {
                if(dcrDoctorVisits!=null && dcrDoctorVisits.size()>0){
                    dcrDoctorVisit=dcrDoctorVisits.get(0);
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {

            }
        });
        dcrDoctorVisitRepository.GetDCRDoctorVisitDataBasedOnVisitId(dcrId,doctorVisitId);
    }

    /**
     * Looks up the order header by orderEntryId and, from the first header, stores the header and
     * its lines, then marks each product whose code matches a line, ignoring case, as both
     * selected and already added. For example, with lines for ab1 and CD2 and products AB1, CD2
     * and EF3, the first two get both flags and EF3 gets neither. A failure only logs the message.
     */
    void setSelectedProductList() {

        OrderRepository orderRepository = new OrderRepository(this);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeader) {
                if (orderHeader != null && orderHeader.size() > 0) {
                    mOrderHeader = orderHeader.get(0);
                    existingOrderDetails = mOrderHeader.getOrderdetails();
                    // Mark products already in the order as selected and already added
                    for (DetailedProducts detailedProducts : detailedProductsList) {
                        for (OrderDetails orderDetails : mOrderHeader.getOrderdetails()) {
                            if (orderDetails.getProduct_Code().equalsIgnoreCase(detailedProducts.getProduct_Code())) {
                                detailedProducts.setIsSelected(true);
                                detailedProducts.setIsAlreadyAdded(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void GetOrderHeadersFailure(String message) {
                Log.d("AddProductList", "" + message);
            }
        });
        orderRepository.getOrderHeaderBasedOnOrderId(orderEntryId);
    }


    /**
     * Loads products for the visit's region and DCR date; the success callback replaces
     * detailedProductsList with the returned list, and a failure only logs. The region code comes
     * from the chemist JSON, else the hospital JSON, else dcrDoctorVisit, following the flag
     * checks.
     */
    void loadDetailProductLists() {
        DetailedProductsRepository detailedProductsRepository = new DetailedProductsRepository(this);
        detailedProductsRepository.setGetDetailProductsCBListner(new DetailedProductsRepository.GetDetailProductsCBListner() {
            @Override
            public void getDetailProductsSuccessCB(List<DetailedProducts> detailedProducts) {
                detailedProductsList = detailedProducts;
            }

            @Override
            public void getDetailProductsFailureCB(String message) {
                Log.d("Tag", "33" + message);
            }
        });

        if (isFromChemistDay) {
            Customer tempCustomer = new Customer();
            String selectedChemistJson = PreferenceUtils.getSelectedChemistObj(this);
            // A missing preference yields an empty Customer, so getRegion_Code is called on a
            // blank object rather than on null.
            Customer selectedChemistObj = selectedChemistJson != null ? new Gson().fromJson(selectedChemistJson, Customer.class) : tempCustomer;
            String dcrDate = PreferenceUtils.getDCRDate(this);
            // The stored DCR date and the pattern dd-MMM-yyyy go to DateHelper.getDBFormat to get
            // the date form passed to the repository query.
            String dbDate = DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy");
            detailedProductsRepository.GetDetailedProductsDataForOTC("", "", selectedChemistObj.getRegion_Code(), dbDate);
        } else {
            if (isFromHospitalDay) {
                HospitalModel tempCustomer = new HospitalModel();
                String selectedHospitalJson = PreferenceUtils.getSelectedHospitalObj(this);
                // As in the chemist branch, a missing hospital preference falls back to a new
                // HospitalModel.
                HospitalModel selectedHospitalObj = selectedHospitalJson != null ? new Gson().fromJson(selectedHospitalJson, HospitalModel.class) : tempCustomer;
                String dcrDate = PreferenceUtils.getDCRDate(this);
                String dbDate = DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy");
                detailedProductsRepository.GetDetailedProductsDataForOTC("", "", selectedHospitalObj.getRegion_Code(), dbDate);
            } else {
                String dcrDate = PreferenceUtils.getDCRDate(this);
                String dbDate = DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy");
                // Without a stored doctor visit no query is sent, so the product list stays empty.
                if (dcrDoctorVisit != null) {
                    detailedProductsRepository.GetDetailedProductsDataForOTC("", "", dcrDoctorVisit.getDoctor_Region_Code(), dbDate);
                }
            }
        }
    }


    /**
     * Shows the done item pinned in the action bar on any selection change, even when the count
     * drops back to zero, then sets the title: a count such as 3 Selected, or the list name when
     * nothing is selected.
     */
    private void checkDoneItem() {
        if (menu != null) {
            if (menu.findItem(R.id.done_icon) != null) {
                menu.findItem(R.id.done_icon).setVisible(true);
                menu.findItem(R.id.done_icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        if (selectedCount <= 0) {
            if (isFromPOB) {
                mActionBar.setTitle("Product List");
            } else {
                mActionBar.setTitle("Detailed Product List");
            }
        } else {
            mActionBar.setTitle(selectedCount + " Selected");
        }

    }

    /**
     * Runs before anything reads mActionBar, since checkDoneItem, onPostResume and the POB title
     * in onCreate all use it.
     */
    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Recomputes the count from the adapter after each resume, so the title follows what the
        // adapter reports as selected rather than the running tally.
        selectedCount = mAdapter.getSelectedItemCount();
        if (selectedCount <= 0) {
           if(isFromPOB){
               mActionBar.setTitle("Product List");
           }else{
               mActionBar.setTitle("Detailed Product List");
           }
        } else {
            mActionBar.setTitle(selectedCount + " Selected");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        // Kept so checkDoneItem can show the done item later.
        this.menu = menu;
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(
                menu.findItem(R.id.search));
        searchView.clearFocus();
        // Lets the expanded search field use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Typing in the search box reaches onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        // With KEY_PRODUCTS_MODIFY the done item shows at once, before any selection.
        if (getIntent().getBooleanExtra("KEY_PRODUCTS_MODIFY", false)) {
            if (menu != null) {
                if (menu.findItem(R.id.done_icon) != null) {
                    menu.findItem(R.id.done_icon).setVisible(true);
                }
            }
        }
        return true;
    }

    /**
     * Builds order lines from every product flagged selected. A product whose code matches an
     * existing line, ignoring case, reuses that line with its quantity; any other selected product
     * gets a new line with quantity 0, amount 0 and the product's unit rate, tied to
     * mOrderHeader's entry id. For example, existing lines A and B with A and C selected give A
     * (existing) and C (new); B, if deselected, is dropped. Several existing lines with one code
     * are all carried over.
     */
    private void addSelectedProducts() {
        orderDetailsList = new ArrayList<>();
        for (DetailedProducts detailedProducts : detailedProductsList) {

            if (detailedProducts.isSelected()) {
                boolean isNew = true;
                if(existingOrderDetails!=null && existingOrderDetails.size()>0){
                    // Reuse existing order lines for products already in the order
                    for(OrderDetails orderDetails:existingOrderDetails){
                        if(orderDetails.getProduct_Code().equalsIgnoreCase(detailedProducts.getProduct_Code())){
                            isNew=false;
                            orderDetailsList.add(orderDetails);
                        }
                    }
                    // No existing line matched this product's code, so a fresh zero-quantity line
                    // is made.
                    if(isNew){
                        String productCode = detailedProducts.getProduct_Code();
                        String productName = detailedProducts.getProduct_Name();
                        double price = detailedProducts.getUnit_Rate();
                        OrderDetails detail = new OrderDetails();
                        detail.setProduct_Code(productCode);
                        detail.setProduct_Name(productName);
                        if (orderHeaderList != null) {
                            detail.setOrder_Entry_Id(mOrderHeader.getOrder_Entry_Id());
                        }
                        detail.setProduct_Amount(0);
                        detail.setProduct_Qty(0);
                        detail.setProduct_Unit_Rate(price);
                        orderDetailsList.add(detail);
                    }

                }else {
                    // The order has no lines yet, so each selected product becomes a new
                    // zero-quantity line.
                    String productCode = detailedProducts.getProduct_Code();
                    String productName = detailedProducts.getProduct_Name();
                    double price = detailedProducts.getUnit_Rate();
                    OrderDetails detail = new OrderDetails();
                    detail.setProduct_Code(productCode);
                    detail.setProduct_Name(productName);
                    if (orderHeaderList != null) {
                        detail.setOrder_Entry_Id(mOrderHeader.getOrder_Entry_Id());
                    }
                    detail.setProduct_Amount(0);
                    detail.setProduct_Qty(0);
                    detail.setProduct_Unit_Rate(price);
                    orderDetailsList.add(detail);
                }
            }
        }
        // Replaces the header's lines with the built list, so lines for products no longer
        // selected are not passed on.
        mOrderHeader.setOrderdetails(orderDetailsList);
        orderHeaderList.add(mOrderHeader);
        Intent intent = new Intent(this, SaleProductsQunatityActivity.class);
        intent.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDay);
        intent.putExtra("Is_From_Field_Hospital_Visit", isFromHospitalDay);
        intent.putExtra(getString(R.string.order_entry_id), mOrderHeader.getOrder_Entry_Id());
        // The whole header list travels as one Serializable extra under the OrderList key.
        intent.putExtra("OrderList", (Serializable) orderHeaderList);
        if(dcrDoctorVisit!=null){
            intent.putExtra("DCRDoctorVisitObj", dcrDoctorVisit);
        }
        intent.putExtra("selected_stockist", mOrderHeader.getStockiest_Name());
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the quantity screen does
        // not return here.
        finish();
    }


    /**
     * TextWatcher callbacks are left empty; search input arrives through the SearchView listener.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Returning false leaves editor actions to their default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * Returning false lets the SearchView carry out its default submit action; filtering already
     * happens on each change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Filters on every keystroke by lowercase substring match on product name, so "PARA" matches
     * "Paracetamol 500". Each call builds a new adapter over the result and reapplies mode and
     * click listener, with clicks flagged as filtered. An empty query restores the full list but
     * keeps the filtered flag; since filteredList is then detailedProductsList itself, indices
     * still point at the right rows. The empty-state text shows when the shown list has no rows.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        if (!TextUtils.isEmpty(newText)) {
            String query = newText.toLowerCase();
            filteredList = new ArrayList<>();

            for (DetailedProducts detailedProducts : detailedProductsList) {
                // Every product needs a non-null name here, since it is lowercased without a
                // check.
                String productName = detailedProducts.getProduct_Name().toLowerCase();
                if (productName.contains(query)) {
                    filteredList.add(detailedProducts);
                }
            }
            mAdapter = new SaleProductListAdapter(filteredList, this);
            mAdapter.setMode(mode);
            mAdapter.setOnItemClickListener(new SaleProductListAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    onListItemClick(position, v, true);
                }
            });
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (filteredList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }

        } else {
            // Same list object, not a copy, so flags set through either field are shared.
            filteredList = detailedProductsList;
            mAdapter = new SaleProductListAdapter(filteredList, this);
            mAdapter.setMode(mode);
            mAdapter.setOnItemClickListener(new SaleProductListAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    onListItemClick(position, v, true);
                }
            });
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (detailedProductsList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        }
        return true;
    }

    /**
     * Done builds the order and leaves this screen; the home arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.done_icon:
                addSelectedProducts();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Toggles the tapped row's selected flag and moves selectedCount by one. index is a position
     * in the adapter's list, which is filteredList when isFiletered is true, so the full list is
     * then scanned against filteredList.get(index) rather than indexed directly. MODE_MODIFY
     * ignores taps.
     */
    public void onListItemClick(int index, View v, boolean isFiletered) {
        String operation = mode;
        switch (operation) {
            case MODE_NEW:
                if (!mAdapter.getItemAt(index).isSelected()) {
                    mAdapter.getItemAt(index).setIsSelected(true);
                    if(isFiletered){
                        for(DetailedProducts detailedProducts:detailedProductsList){
                            if(filteredList.get(index).getProduct_Code()== detailedProducts.getProduct_Code()){
                                detailedProducts.setIsSelected(true);
                            }
                        }
                    }else{
                        detailedProductsList.get(index).setIsSelected(true);
                    }
                    // Redraws only the tapped row rather than the whole list.
                    mAdapter.notifyItemChanged(index);
                    selectedCount++;
                    checkDoneItem();
                } else {
                    mAdapter.getItemAt(index).setIsSelected(false);
                    if(isFiletered){
                        for(DetailedProducts detailedProducts:detailedProductsList){
                            if(filteredList.get(index).getProduct_Code()== detailedProducts.getProduct_Code()){
                                detailedProducts.setIsSelected(false);
                            }
                        }
                    }else{
                        detailedProductsList.get(index).setIsSelected(false);
                    }
                    mAdapter.notifyItemChanged(index);
                    selectedCount--;
                    checkDoneItem();
                }
                break;
            case MODE_MODIFY:
                break;
            case MODE_ADD_MORE:
                // Rows flagged already added by setSelectedProductList ignore taps in this mode,
                // so products already on the order cannot be deselected; only new picks toggle.
                boolean isAlreadyAdded = mAdapter.getItemAt(index).isAlreadyAdded();
                if (!isAlreadyAdded) {
                    if (!mAdapter.getItemAt(index).isSelected()) {
                        mAdapter.getItemAt(index).setIsSelected(true);
                        mAdapter.notifyItemChanged(index);

                        if(isFiletered){
                            for(DetailedProducts detailedProducts:detailedProductsList){
                                if(filteredList.get(index).getProduct_Code()== detailedProducts.getProduct_Code()){
                                    detailedProducts.setIsSelected(true);
                                }
                            }
                        }else{
                            detailedProductsList.get(index).setIsSelected(true);
                        }
                        selectedCount++;
                        checkDoneItem();
                    } else {
                        mAdapter.getItemAt(index).setIsSelected(false);
                        if(isFiletered){
                            for(DetailedProducts detailedProducts:detailedProductsList){
                                if(filteredList.get(index).getProduct_Code()== detailedProducts.getProduct_Code()){
                                    detailedProducts.setIsSelected(false);
                                }
                            }
                        }else{
                            detailedProductsList.get(index).setIsSelected(false);
                        }
                        mAdapter.notifyItemChanged(index);
                        selectedCount--;
                        checkDoneItem();
                    }
                }
                break;

        }
    }

    /**
     * Reads the APP_GEO_LOCATION_MANDATORY privilege, treating a missing value as NO; only a
     * case-insensitive YES while GPSTracker reports no location raises the mandatory GPS alert.
     */
    public void CheckifGPSEnabled() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        GPSTracker gpsTracker = new GPSTracker(this);
        String app_restrict = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (app_restrict == null) {
            app_restrict = "NO";
        }

        if (app_restrict.equalsIgnoreCase("YES") && (!gpsTracker.canGetLocation())) {
            gpsTracker.showMandateGPSAlert();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from location settings checks again.
        CheckifGPSEnabled();
    }
}

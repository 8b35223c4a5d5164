/*
 * Lets the user choose which doctors one product is mapped to for a given region and mapping type,
 * then save or remove those mappings through the repository. The intent extras supply the product,
 * the regions, the mapping type label and an optional campaign. bindDoctorDetails turns the label
 * into a mapping code, reads the existing mappings and starts an asynchronous doctor load; when
 * the doctors arrive, mapDoctorProductData ticks the mapped ones and moves them to the top before
 * the adapter is built. The isDpmAvailable flag on each Customer in doctorsList is the selection
 * state that loading and select-all write and that submit reads. A successful save or delete
 * downloads the mappings again, after which the screen either reloads or closes.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMProductDetailModel;
import com.belvotec.hidoctor.API.model.PDMSubmitModel;
import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.MarketingCampaignModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Startup order matters: intent extras are read first, then the privilege caption, then the views
 * are bound and the doctor load begins. Rows only appear once the doctor-list callback fires.
 */
public class PDMDoctorListActivity extends RootActivity {
    Toolbar toolbar;
    DPMRepository dpmRepository;
    CustomFontTextView emptyStateTextView;
    PrivilegeUtil privilegeUtil;
    MarketingCampaignModel marketingCampaignDetails;
    private EmptyRecyclerView emptyRecyclerView;
    private PDMDoctorListAdapter pdmDoctorListAdapter;
    private PDMDoctorListAdapter.MyClickListener doctorClickListener;
    private CustomFontTextView submitButton;
    private ClearableEditText mSearchBar = null;
    /**
     * Only intentRegionCode starts as an empty string; the other codes and names stay null until
     * getIntentData or refreshDoctorProductMapping assigns them.
     */
    String intentRegionCode = "", mappedForRegionCode, mappedByUserName, typeOfMappingValue, mappedByVacantRegionCode, selectedCampaignCode, campaignRefType;
    private Customer customer = new Customer();
    private CustomFontTextView toolBarTitleTextView;
    /**
     * The full list behind the screen. It is replaced with a new ArrayList on each load and each
     * reorder, so anything holding the old list reference keeps the old ordering.
     */
    private List<Customer> doctorsList = new ArrayList<>();
    private boolean isSearchExpanded;
    /**
     * Mirrors the select-all toggle and is passed to every adapter built from the full list;
     * initUI resets it to false.
     */
    public boolean selectAllABoolean = false;
    String doctorCaption;
    /**
     * Kept so that onDestroy can tell whether the static selectAllItem still belongs to this
     * activity's menu.
     */
    private Menu mMenu = null;
    /**
     * Static so that onOptionsItemSelected can retitle the item. It holds the item of the most
     * recently created menu until that activity is destroyed.
     */
    public static MenuItem selectAllItem;
    private DPMProductDetailModel dpmProductDetailModel;
    /**
     * Existing mappings for the product, used by checkProductValid to decide which doctors start
     * ticked and to copy their quantities. It stays an empty list when no query runs.
     */
    private List<DPMDoctorDetailsModel> dpmDoctorDetailsModelList = new ArrayList<>();
    /**
     * Holds "" until bindDoctorDetails maps the type label. An unrecognised label keeps the
     * previous value, and every branch then treats it as a non-campaign mapping.
     */
    String mappingType = "";

    /**
     * Rebuilt on every call to validateCustomerCount; only the campaign count check reads it.
     */
    List<Customer> newlySelectedDoctorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdm_doctor_list_activity);
        // Must run before initUI, because bindDoctorDetails reads typeOfMappingValue and the
        // product model that this step sets.
        getIntentData();
        privilegeUtil = new PrivilegeUtil(this);
        // Fetched before initUI because the toolbar title and the empty-selection message use this
        // caption.
        doctorCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static item only if it still points at this activity's own menu item.
        // This stops a later instance from losing its item when an older one is destroyed.
        if (mMenu != null && selectAllItem == mMenu.findItem(R.id.select_all)) {
            selectAllItem = null;
        }
        super.onDestroy();
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    /**
     * The repository, customer and every string field are assigned only when extras exist. The
     * following steps read them without null checks, so the screen expects to be started with
     * these extras.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            dpmRepository = new DPMRepository(PDMDoctorListActivity.this);
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            dpmProductDetailModel = (DPMProductDetailModel) getIntent().getSerializableExtra("DPM_detail_product");
            // The region of the customer passed in drives both the doctor load and the deletion
            // request.
            intentRegionCode = customer.getRegion_Code();
            mappedForRegionCode = getIntent().getStringExtra("mapping_for_region_code");
            mappedByUserName = getIntent().getStringExtra("mapped_by");
            typeOfMappingValue = getIntent().getStringExtra("type_of_mapping");
            selectedCampaignCode = getIntent().getStringExtra("campaign_code");
            campaignRefType = getIntent().getStringExtra("campaign_RefType");
            // Campaign header details are loaded only when a campaign code was passed;
            // validateCustomerCount relies on them for the campaign limit.
            if (!TextUtils.isEmpty(selectedCampaignCode)) {
                marketingCampaignDetails = dpmRepository.getMarketingHeaderDetailsWith(selectedCampaignCode);
            }
        }
    }

    /**
     * Also called again after a successful delete. Each call re-binds the views, resets
     * select-all, attaches a new submit listener and restarts the data load.
     */
    private void initUI() {
        toolbar = findViewById(R.id.dpm_toolbar);
        emptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.empty_recycler_view);
        submitButton = (CustomFontTextView) findViewById(R.id.submit_btn);
        selectAllABoolean = false;
        emptyStateTextView = findViewById(R.id.empty_data_state);
        toolBarTitleTextView = toolbar.findViewById(R.id.toolBar_title);
        toolBarTitleTextView.setText(String.format("%s List", doctorCaption));
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setToolBar();
        bindDoctorDetails();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the tap does nothing and shows no message.
                if (NetworkUtils.isNetworkAvailable(PDMDoctorListActivity.this)) {
                    new iOSDialogBuilder(PDMDoctorListActivity.this)
                            .setTitle("Confirmation")
                            .setSubtitle("Do you want to save this details?")
                            .setBoldPositiveLabel(false)
                            .setCancelable(false)
                            .setSingleButtonView(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                    // At least one doctor in the full list must be ticked, whether
                                    // or not a search filter is hiding it.
                                    boolean isAnyDoctorSelected = false;
                                    for (Customer customer : doctorsList) {
                                        if (customer.isDpmAvailable()) {
                                            isAnyDoctorSelected = true;
                                            break;
                                        }
                                    }
                                    if (isAnyDoctorSelected) {
                                        // Campaign and CME mappings must first pass the campaign
                                        // customer limit. The other mapping types are submitted
                                        // directly.
                                        if (mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN") || mappingType.equalsIgnoreCase("CME")) {
                                            if (validateCustomerCount()) {
                                                uploadMCProductDoctorMapping();
                                            }
                                        } else {
                                            uploadCustomerData();
                                        }
                                    } else {
                                        showMessagebox(PDMDoctorListActivity.this, "Please select any one " + doctorCaption, null, false);
                                    }
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();

                                }
                            }).build().show();

                }
            }
        });
    }

    private void bindDoctorDetails() {
        DPMRepository repository = new DPMRepository(PDMDoctorListActivity.this);

        // Turns the display label into the mapping code used in queries and uploads; for example,
        // "Target Mapping" becomes TARGET_MAPPING.
        if (typeOfMappingValue.equalsIgnoreCase("General Mapping")) {
            mappingType = "MAPPING";
        } else if (typeOfMappingValue.equalsIgnoreCase("Target Mapping")) {
            mappingType = "TARGET_MAPPING";
        } else if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")) {
            mappingType = "MARKETING_CAMPAIGN";
        } else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
            mappingType = "CME";
        } else if (typeOfMappingValue.equalsIgnoreCase("PI Mapping")) {
            mappingType = "PI_MAPPING";
        }
        // Campaign and CME mappings query by campaign code and guard against a missing product
        // code. The other types dereference the product model directly.
        if (mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN") || mappingType.equalsIgnoreCase("CME")) {
            if (dpmProductDetailModel != null && !TextUtils.isEmpty(dpmProductDetailModel.getProduct_Code())) {
                dpmDoctorDetailsModelList = repository.pdmDoctorProductMappedDetailForMapped(dpmProductDetailModel.getProduct_Code(), mappedForRegionCode, mappingType, customer.getRegion_Code(), selectedCampaignCode);
            }
        } else {
            dpmDoctorDetailsModelList = repository.pdmDoctorProductDetail(dpmProductDetailModel.getProduct_Code(), mappedForRegionCode, mappingType, customer.getRegion_Code());
        }
        // Runs last so that dpmDoctorDetailsModelList is ready when the doctor-load callback calls
        // mapDoctorProductData.
        getCustomerData();
    }

    /**
     * Returns true only when the campaign details are loaded and the selection fits the campaign
     * rule. With no campaign details, or with selection "R" but a basis other than Region or Role,
     * it returns false and shows no message, so the submit does nothing.
     */
    private boolean validateCustomerCount() {
        boolean isValid = false;
        newlySelectedDoctorList = new ArrayList<>();
        for (Customer doc : doctorsList) {
            if (doc.isDpmAvailable()) {
                newlySelectedDoctorList.add(doc);
            }
        }
        if (marketingCampaignDetails != null) {
            if (marketingCampaignDetails.getCustomer_Selection().equalsIgnoreCase("R")) {
                if (marketingCampaignDetails.getCampaign_Based_On().equalsIgnoreCase("Region")) {
                    // existCount is what the repository already holds for this campaign and
                    // region. Only selected doctors for which getProductMappedCustomerCode returns
                    // false are added on top. For example, with a limit of 10, existCount 7 and 5
                    // selected of which 2 return true, the total is 7 + 3 = 10, which passes; a
                    // fourth new doctor would make 11 and show the message.
                    int existCount = dpmRepository.getProductMappedCount(selectedCampaignCode, mappedForRegionCode, "MARKETING_CAMPAIGN", customer.getRegion_Code());
                    int selectedCount = 0;
                    for (Customer doc : newlySelectedDoctorList) {
                        if (!dpmRepository.getProductMappedCustomerCode(selectedCampaignCode, mappedForRegionCode, "MARKETING_CAMPAIGN", customer.getRegion_Code(), doc.getCustomer_Code())) {
                            selectedCount += 1;
                        }
                    }
                    Log.d("parm existCount", String.valueOf(existCount));
                    Log.d("parm selectedCount", String.valueOf(selectedCount));
                    if (existCount + selectedCount <= marketingCampaignDetails.getCustomer_Count()) {
                        isValid = true;
                    } else {
                        showMessagebox(PDMDoctorListActivity.this, "You already selected maximum " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s for " + marketingCampaignDetails.getCampaign_Name(), null, true);
                    }
                } else if (marketingCampaignDetails.getCampaign_Based_On().equalsIgnoreCase("Role")) {
                    // Same limit rule as the Region branch, but both the existing count and the
                    // per-doctor check use the role-based queries. The per-doctor check does not
                    // take the region code.
                    int existCount = dpmRepository.getProductMappedCustomerCountRole(selectedCampaignCode, mappedForRegionCode, "MARKETING_CAMPAIGN", customer.getRegion_Code());
                    int selectedCount = 0;
                    for (Customer doc : newlySelectedDoctorList) {
                        if (!dpmRepository.getTotalCustomerCountForRole(selectedCampaignCode, mappedForRegionCode, "MARKETING_CAMPAIGN", doc.getCustomer_Code())) {
                            selectedCount += 1;
                        }
                    }
                    Log.d("parm existCount", String.valueOf(existCount));
                    Log.d("parm selectedCount", String.valueOf(selectedCount));
                    if (existCount + selectedCount <= marketingCampaignDetails.getCustomer_Count()) {
                        isValid = true;
                    } else {
                        showMessagebox(PDMDoctorListActivity.this, "You already selected maximum " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s for " + marketingCampaignDetails.getCampaign_Name(), null, true);
                    }
                }
            } else {
                // A selection mode other than "R" skips the count check entirely.
                isValid = true;

            }
        }
        return isValid;
    }


    private void getCustomerData() {

        CustomerRepository customerRepository = new CustomerRepository(PDMDoctorListActivity.this);
        // The callback is registered before either load starts, so a result delivered at once is
        // not missed.
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> customerDetailses) {
                // A null or empty result hides the list and the submit button and shows the empty
                // state. Failure only logs, leaving the screen as it was.
                if (customerDetailses != null && customerDetailses.size() > 0) {
                    Log.d("Customer Size", "" + customerDetailses.size());
                    doctorsList = new ArrayList<>(customerDetailses);
                    // Marking and reordering must happen before setAdapter, because the adapter is
                    // handed the reordered list.
                    mapDoctorProductData();
                    setAdapter(doctorsList);
                    emptyRecyclerView.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                    emptyStateTextView.setVisibility(View.GONE);
                } else {
                    doctorsList = new ArrayList<>();
                    emptyRecyclerView.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    emptyStateTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDoctorListFailureCB(String error) {
                Log.d("Customer Error:", error);
            }
        });
        // Campaign and CME screens load only the campaign's doctors; the other types load every
        // doctor of the region, ordered by the CUSTOMER_NAME key.
        if (!typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping") && !typeOfMappingValue.equalsIgnoreCase("CME"))
            customerRepository.getDoctorFullInfo(intentRegionCode, "CUSTOMER_NAME");
        else
            customerRepository.getMarketingCampaignDoctorWith(intentRegionCode, selectedCampaignCode, mappingType);
    }

    private void mapDoctorProductData() {
        // When the mapping list is null, no flags are changed and the loaded order is kept.
        if (dpmDoctorDetailsModelList != null) {
            List<Customer> availableDoctorList = new ArrayList<>();
            List<Customer> notAvailableDoctorList = new ArrayList<>();
            for (Customer doc : doctorsList) {
                if (checkProductValid(doc)) {
                    doc.setDpmAvailable(true);
                    availableDoctorList.add(doc);
                } else {
                    notAvailableDoctorList.add(doc);
                    doc.setDpmAvailable(false);
                }
            }
            // Mapped doctors go to the top, keeping the loaded order within each group.
            availableDoctorList.addAll(notAvailableDoctorList);
            // For example, doctors [A, B, C] with only C mapped become [C, A, B], and C starts
            // ticked.
            doctorsList = new ArrayList<>(availableDoctorList);
        }
    }

    /**
     * Matches customer codes case-insensitively against the mapping list in a linear scan. On the
     * first match it copies potential quantity, support quantity and priority onto the customer,
     * so the upload later sends these values.
     */
    private boolean checkProductValid(Customer cutomer) {
        for (DPMDoctorDetailsModel mappedDPModel : dpmDoctorDetailsModelList) {
            if (cutomer.getCustomer_Code().equalsIgnoreCase(mappedDPModel.getCustomer_Code())) {
                cutomer.setPotential_Quantity(mappedDPModel.getPotential_Quantity());
                cutomer.setSupport_Quantity(mappedDPModel.getSupport_Quantity());
                cutomer.setProduct_Priority_No(mappedDPModel.getProduct_Priority_No());
                return true;
            }
        }
        return false;
    }

    private void setAdapter(List<Customer> cust) {
        // Each call builds a new adapter and a new click listener. The listener is kept in a field
        // so that the search and select-all rebuilds can reattach it.
        pdmDoctorListAdapter = new PDMDoctorListAdapter(PDMDoctorListActivity.this, cust, PDMDoctorListActivity.this, selectAllABoolean);
        emptyRecyclerView.setAdapter(pdmDoctorListAdapter);

        if (cust != null && cust.size() > 0) {
            // Setting the view cache to the list size makes RecyclerView retain every row's view
            // off screen instead of rebinding recycled ones.
            emptyRecyclerView.setItemViewCacheSize(cust.size());
        }
        doctorClickListener = new PDMDoctorListAdapter.MyClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                switch (v.getId()) {
                    // Removal is offered only for campaign and CME mappings; on other types this
                    // tap does nothing.
                    case R.id.removeImage:
                        if (mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN") || mappingType.equalsIgnoreCase("CME")) {
                            // The button labels are swapped: the positive listener is "Cancel",
                            // and removal runs from the negative "Remove" listener.
                            new iOSDialogBuilder(PDMDoctorListActivity.this)
                                    .setTitle("Confirmation Alert")
                                    .setSubtitle(String.format("Are you sure? Do you want to remove %s from this product.", pdmDoctorListAdapter.getItemAt(position).getCustomer_Name()))
                                    .setBoldPositiveLabel(false)
                                    .setCancelable(false)
                                    .setSingleButtonView(false)
                                    .setPositiveListener("Cancel", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeListener("Remove", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                            if (NetworkUtils.isNetworkAvailable(PDMDoctorListActivity.this)) {
                                                // position is the row index in the adapter that was
                                                // showing when the row was tapped.
                                                onListItemClick(position, v);
                                            }
                                        }
                                    }).build().show();
                        }
                        break;
                    case R.id.view_mc_details:
                        // Opens the detail screen for this doctor only when online; otherwise the
                        // tap is ignored.
                        if (NetworkUtils.isNetworkAvailable(PDMDoctorListActivity.this)) {
                            Customer customer = pdmDoctorListAdapter.getItemAt(position);
                            Intent intent = new Intent(PDMDoctorListActivity.this, MappedDPDetailsActivity.class);
                            intent.putExtra("Marketing Campaign Mapping", true);
                            intent.putExtra("CUSTOMER_OBJECT", customer);
                            startActivity(intent);
                        }

                        break;
                    default:
                        break;
                }
            }
        };
        pdmDoctorListAdapter.setOnItemClickListener(doctorClickListener);
    }

    /**
     * Only the remove icon is handled here; other view ids are ignored.
     */
    private void onListItemClick(int position, View v) {
        switch (v.getId()) {
            case R.id.removeImage:
                removeCustomerFromSelectedProduct(position);
                break;

            default:
                break;
        }
    }

    /**
     * The position indexes the list the adapter currently shows. An empty list does nothing.
     */
    private void removeCustomerFromSelectedProduct(int position) {
        if (doctorsList != null && doctorsList.size() > 0) {
            if (pdmDoctorListAdapter.getItemAt(position) != null) {
                Customer customer = pdmDoctorListAdapter.getItemAt(position);
                showProgressDialog("Removing ..");
                // A new repository instance carries this delete listener, so it does not replace
                // the listeners used by other requests.
                DPMRepository dpmRepository = new DPMRepository(this);
                dpmRepository.SetGetDPMDeleteDataListener(new DPMRepository.GetDPMDeleteAPIListenerCB() {
                    @Override
                    public void getDPMDeleteSuccessCB(String message) {
                        hideProgressDialog();
                        // initUI reloads the list from local data straight away. The refresh that
                        // follows downloads the mappings and, because it is called with true,
                        // binds the list again when that download succeeds.
                        initUI();
                        refreshDoctorProductMapping(true);
                        Toast.makeText(PDMDoctorListActivity.this, "Removed Successfully", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void getDPMDeleteFailureCB(String message) {
                        // On failure the list and selections are left unchanged; only the returned
                        // message is shown.
                        hideProgressDialog();
                        Toast.makeText(PDMDoctorListActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                });
                DPMDetailsUploadModel deleteModelObj = new DPMDetailsUploadModel();
                deleteModelObj.setCompanyCode(PreferenceUtils.getCompanyCode(this));
                deleteModelObj.setCustomer_Code(customer.getCustomer_Code());
                deleteModelObj.setSelected_Region_Code(intentRegionCode);
                // The delete request sends an empty current region and an empty campaign code when
                // there is no campaign.
                deleteModelObj.setCurrent_Region_Code("");
                deleteModelObj.setProduct_Code(dpmProductDetailModel.getProduct_Code());
                deleteModelObj.setMapped_Region_Code(mappedForRegionCode);
                if (!TextUtils.isEmpty(selectedCampaignCode)) {
                    deleteModelObj.setCampaign_Code(selectedCampaignCode);
                } else {
                    deleteModelObj.setCampaign_Code("");
                }
                // The server side uses CME_MAP for CME here, as the CME upload path does; the
                // other types are sent unchanged.
                if (mappingType.equalsIgnoreCase("CME")) {
                    deleteModelObj.setMapping_Type("CME_MAP");
                } else {
                    deleteModelObj.setMapping_Type(mappingType);
                }
                deleteModelObj.setMode("PRODUCT_DOCTOR");
                dpmRepository.getDPMMDeleteFromAPI(deleteModelObj);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any exception while building the menu is printed, and the menu is still shown because
        // the method returns true.
        try {
            getMenuInflater().inflate(R.menu.menu_select_all, menu);
            selectAllItem = menu.findItem(R.id.select_all);
            mMenu = menu;
            // The search box comes from the activity layout, not the menu. It is hidden whenever
            // the search action expands or collapses.
            mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);
            final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
            if (cancelItem != null) {
                cancelItem.setVisible(false);
            }
            MenuItem searchItem = menu.findItem(R.id.search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            searchView.clearFocus();
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(listener);
            if (searchItem != null) {
                MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // The view changes are posted 10 ms later on the main thread rather than
                        // made inside the expand callback. The cancel item is visible only while
                        // search is expanded.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSearchBar.setVisibility(View.GONE);
                                if (cancelItem != null) {
                                    cancelItem.setVisible(true);
                                }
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
                                if (cancelItem != null) {
                                    cancelItem.setVisible(false);
                                }
                                isSearchExpanded = false;
                            }
                        }, 10);
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves the submit action to SearchView's default handling; filtering
            // happens only in onQueryTextChange.
            return false;
        }

        // Rebuilds the adapter from a fresh filtered list on every keystroke, with select-all off.
        // A doctor with any of name, MDL number, speciality or category null is never shown while
        // searching. An empty query shows the full list again.
        @Override
        public boolean onQueryTextChange(String newText) {
            try {
                final String query = newText.toLowerCase().trim();
                if (query.isEmpty()) {
                    // An empty query restores visibility from the size of the full list and
                    // rebuilds the adapter with the current select-all state.
                    emptyStateTextView.setVisibility(doctorsList.size() > 0 ? View.GONE : View.VISIBLE);
                    emptyRecyclerView.setVisibility(doctorsList.size() > 0 ? View.VISIBLE : View.GONE);
                    submitButton.setVisibility(doctorsList.size() > 0 ? View.VISIBLE : View.GONE);
                    setAdapter(doctorsList);
                    return false;
                }
                final List<Customer> filteredModelList;
                filteredModelList = new ArrayList<>();
                for (Customer prd : doctorsList) {
                    // The filtered list holds the same Customer objects as doctorsList, not
                    // copies.
                    if (prd != null) {
                        if (prd.getCustomer_Name() != null && prd.getMDL_Number() != null && prd.getSpeciality_Name() != null && prd.getCategory_Name() != null) {
                            if (prd.getCustomer_Name().toLowerCase().contains(query) || prd.getMDL_Number().toLowerCase().contains(query) || prd.getSpeciality_Name().toLowerCase().contains(query) || prd.getCategory_Name().toLowerCase().contains(query)) {
                                filteredModelList.add(prd);
                                // Visibility is updated while scanning. A non-matching doctor seen
                                // before any match shows the empty state, and the first match
                                // hides it again. For example, with [Ann (no match), Bob (match)],
                                // the empty state is shown and then hidden. When no doctor has all
                                // four fields non-null, visibility is left unchanged.
                                if (emptyStateTextView.getVisibility() == View.VISIBLE) {
                                    emptyStateTextView.setVisibility(View.GONE);
                                    emptyRecyclerView.setVisibility(View.VISIBLE);
                                    submitButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (filteredModelList.size() == 0) {
                                    emptyStateTextView.setVisibility(View.VISIBLE);
                                    emptyRecyclerView.setVisibility(View.GONE);
                                    submitButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                emptyRecyclerView.setItemViewCacheSize(filteredModelList.size());
                // The filtered adapter always starts with select-all off, whatever the toggle
                // state is.
                pdmDoctorListAdapter = new PDMDoctorListAdapter(PDMDoctorListActivity.this, filteredModelList, PDMDoctorListActivity.this, false);
                emptyRecyclerView.setAdapter(pdmDoctorListAdapter);
                pdmDoctorListAdapter.setOnItemClickListener(doctorClickListener);
                pdmDoctorListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.select_all:
                // Select-all changes every doctor in the full list, including those hidden by an
                // active search. The adapter is then rebuilt over the full list, so any filtered
                // view is replaced.
                if (!selectAllABoolean) {
                    selectAllABoolean = true;
                    // The title is changed through the static item captured in
                    // onCreateOptionsMenu.
                    selectAllItem.setTitle("DeSelect All");
                    for (Customer customer : doctorsList) {
                        customer.setDpmAvailable(true);
                    }
                } else {
                    selectAllABoolean = false;
                    selectAllItem.setTitle("Select All");
                    for (Customer customer : doctorsList) {
                        customer.setDpmAvailable(false);
                    }
                }
                emptyRecyclerView.setItemViewCacheSize(doctorsList.size());
                pdmDoctorListAdapter = new PDMDoctorListAdapter(PDMDoctorListActivity.this, doctorsList, PDMDoctorListActivity.this, selectAllABoolean);
                emptyRecyclerView.setAdapter(pdmDoctorListAdapter);
                pdmDoctorListAdapter.setOnItemClickListener(doctorClickListener);
                pdmDoctorListAdapter.notifyDataSetChanged();
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Submits only the ticked doctors from the full list. It is called only after the submit
     * handler has found at least one.
     */
    private void uploadCustomerData() {
        showProgressDialog("Loading...");
        DPMRepository pdmRepository = new DPMRepository(this);
        pdmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
            @Override
            public void getPDMSubmitSuccessCB(String message) {
                hideProgressDialog();
                refreshDoctorProductMapping(false);
                Toast.makeText(PDMDoctorListActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getPDMSubmitFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(PDMDoctorListActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
        PDMSubmitModel pdmSubmitModel = new PDMSubmitModel();
        List<PDMSubmitModel.lstMappedDoctors> mappedDoctorsList = new ArrayList<>();
        PDMSubmitModel.lstMappedDoctors lstMappedDoctors = new PDMSubmitModel.lstMappedDoctors();
        // The selected region comes from the doctor passed in; if that is null, it falls back to
        // the logged-in user's region. The current region always comes from preferences.
        if (customer != null) {
            pdmSubmitModel.setSelected_Region_Code(customer.getRegion_Code());
        } else {
            pdmSubmitModel.setSelected_Region_Code(PreferenceUtils.getRegionCode(PDMDoctorListActivity.this));
        }
        pdmSubmitModel.setRefType("PRODUCT_DOCTOR");
        pdmSubmitModel.setCurrent_Region_Code(PreferenceUtils.getRegionCode(PDMDoctorListActivity.this));
        pdmSubmitModel.setMapped_Region_Code(mappedForRegionCode);
        // For non-campaign types the mapping code is sent as mapped from the label, for example
        // MAPPING, TARGET_MAPPING or PI_MAPPING.
        pdmSubmitModel.setMapping_Type(mappingType);
        pdmSubmitModel.setProduct_Code(dpmProductDetailModel.getProduct_Code());
        pdmSubmitModel.setProduct_Name(dpmProductDetailModel.getProduct_Name());
        pdmSubmitModel.setCreated_By(PreferenceUtils.getUserName(PDMDoctorListActivity.this));
        for (Customer doc : doctorsList) {
            PDMSubmitModel.lstMappedDoctors lstMappedDoctor = new PDMSubmitModel.lstMappedDoctors();
            // Null quantities are sent as empty strings. A doctor ticked without a prior mapping
            // has no copied quantities unless something else has set them.
            if (doc.isDpmAvailable()) {
                lstMappedDoctor.setCustomer_Code(doc.getCustomer_Code());
                lstMappedDoctor.setCustomer_Name(doc.getCustomer_Name());
                lstMappedDoctor.setCustomer_Category_Code(doc.getCategory_Code());
                if (doc.getPotential_Quantity() != null) {
                    lstMappedDoctor.setPotential_Quantity(doc.getPotential_Quantity());
                } else {
                    lstMappedDoctor.setPotential_Quantity("");
                }
                if (doc.getSupport_Quantity() != null) {
                    lstMappedDoctor.setSupport_Quantity(doc.getSupport_Quantity());
                } else {
                    lstMappedDoctor.setSupport_Quantity("");
                }
                mappedDoctorsList.add(lstMappedDoctor);
                // The same list instance is set again for each selected doctor. With no selected
                // doctor the model's list is never set.
                pdmSubmitModel.setLstMappedDoctors(mappedDoctorsList);
            }

        }
        // On success refreshDoctorProductMapping(false) runs, and the activity closes once its
        // dialog is dismissed.
        pdmRepository.getPDMSubmitFromAPI(pdmSubmitModel);
    }

    /**
     * Differs from uploadCustomerData in three ways: it sends the campaign code, turns CME into
     * CME_MAP, and goes through insertMCProductDoctorMapping. It is reached only after
     * validateCustomerCount returns true.
     */
    private void uploadMCProductDoctorMapping() {
        showProgressDialog("Loading...");
        DPMRepository mcPdmRepository = new DPMRepository(this);
        mcPdmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
            @Override
            public void getPDMSubmitSuccessCB(String message) {
                hideProgressDialog();
                refreshDoctorProductMapping(false);
                Toast.makeText(PDMDoctorListActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getPDMSubmitFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(PDMDoctorListActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
        PDMSubmitModel pdmSubmitModel = new PDMSubmitModel();
        List<PDMSubmitModel.lstMappedDoctors> mappedDoctorsList = new ArrayList<>();
        PDMSubmitModel.lstMappedDoctors lstMappedDoctors = new PDMSubmitModel.lstMappedDoctors();
        if (customer != null) {
            pdmSubmitModel.setSelected_Region_Code(customer.getRegion_Code());
        } else {
            pdmSubmitModel.setSelected_Region_Code(PreferenceUtils.getRegionCode(PDMDoctorListActivity.this));
        }
        pdmSubmitModel.setRefType("PRODUCT_DOCTOR");
        pdmSubmitModel.setCurrent_Region_Code(PreferenceUtils.getRegionCode(PDMDoctorListActivity.this));
        pdmSubmitModel.setMapped_Region_Code(mappedForRegionCode);
        // Only MARKETING_CAMPAIGN and CME reach this method, so one of these two branches always
        // sets the mapping type.
        if (mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN")) {
            pdmSubmitModel.setMapping_Type("MARKETING_CAMPAIGN");
        } else if (mappingType.equalsIgnoreCase("CME")) {
            pdmSubmitModel.setMapping_Type("CME_MAP");
        }
        pdmSubmitModel.setCampaign_Code(selectedCampaignCode);
        pdmSubmitModel.setProduct_Code(dpmProductDetailModel.getProduct_Code());
        pdmSubmitModel.setProduct_Name(dpmProductDetailModel.getProduct_Name());
        pdmSubmitModel.setCreated_By(PreferenceUtils.getUserName(PDMDoctorListActivity.this));

        for (Customer doc : doctorsList) {
            PDMSubmitModel.lstMappedDoctors lstMappedDoctor = new PDMSubmitModel.lstMappedDoctors();
            if (doc.isDpmAvailable()) {
                lstMappedDoctor.setCustomer_Code(doc.getCustomer_Code());
                lstMappedDoctor.setCustomer_Name(doc.getCustomer_Name());
                lstMappedDoctor.setCustomer_Category_Code(doc.getCategory_Code());
                if (doc.getPotential_Quantity() != null) {
                    lstMappedDoctor.setPotential_Quantity(doc.getPotential_Quantity());
                } else {
                    lstMappedDoctor.setPotential_Quantity("");
                }
                if (doc.getSupport_Quantity() != null) {
                    lstMappedDoctor.setSupport_Quantity(doc.getSupport_Quantity());
                } else {
                    lstMappedDoctor.setSupport_Quantity("");
                }
                mappedDoctorsList.add(lstMappedDoctor);
                pdmSubmitModel.setLstMappedDoctors(mappedDoctorsList);
            }
        }
        mcPdmRepository.insertMCProductDoctorMapping(pdmSubmitModel);

    }

    /**
     * status is true after a delete: the list is re-bound and the screen stays open. It is false
     * after a submit: the activity finishes when the dialog's OK is pressed. A failed download
     * shows a toast and does neither.
     */
    private void refreshDoctorProductMapping(final boolean status) {
        showProgressDialog("Details Refreshing.please wait...");
        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
            @Override
            public void getPDMSubmitSuccessCB(String message) {
                hideProgressDialog();
                if (status) {
                    bindDoctorDetails();
                }
                new iOSDialogBuilder(PDMDoctorListActivity.this)
                        .setTitle("Success")
                        .setSubtitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " product mapping details refreshed successfully.")
                        .setBoldPositiveLabel(false)
                        .setCancelable(false)
                        .setSingleButtonView(true)
                        .setPositiveListener("", null)
                        .setNegativeListener("", null)
                        .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                if (!status) {
                                    finish();
                                }

                            }
                        }).build().show();
            }

            @Override
            public void getPDMSubmitFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(PDMDoctorListActivity.this, "Error occurred while refreshing details.", Toast.LENGTH_SHORT).show();
            }
        });
        // mappedByVacantRegionCode is set only when the mapped-by name is VACANT after trimming,
        // ignoring case. Otherwise it keeps its earlier value, which is null unless an earlier
        // call set it.
        if (!TextUtils.isEmpty(mappedByUserName)) {
            mappedByUserName = mappedByUserName.trim();
            if (mappedByUserName.equalsIgnoreCase("VACANT")) {
                mappedByVacantRegionCode = mappedForRegionCode;
            }
        }

        // The download result, not the earlier submit or delete, drives the success dialog and any
        // rebinding.
        dpmRepository.downloadDPM(mappedByVacantRegionCode);
    }
}

/*
 * Shows the doctors of one region so the user can open, view or remove their product mappings,
 * with mapped doctors listed first. On create it reads the launch extras, turns the mapping label
 * into a mapping type, loads stored mapping rows from DPMRepository, then asks CustomerRepository
 * for the doctors. The doctor callback flags each doctor that has mapping rows and fills the
 * adapter. Row taps go through onListItemClick, which opens the product list (subject to campaign
 * doctor limits), the mapping details, or a delete confirmation. A successful delete calls the
 * server, downloads the mappings again and rebuilds the list through the same load path, while
 * search filters the loaded list in memory.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.MarketingCampaignModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class DPMDoctorListActivity extends RootActivity {

    private EmptyRecyclerView emptyRecyclerView;
    private CustomFontTextView toolBarTitleTextView, emptyStateTextView;
    Toolbar toolbar;
    private ClearableEditText mSearchBar = null;
    DPMRepository dpmRepository;
    /**
     * Region whose doctors are listed, taken from the launch customer's region code; it is the
     * region sent to both doctor queries in getCustomerData.
     */
    String intentRegionCode = "";
    /**
     * Region-level customer from the launch intent, not a tapped doctor; it is forwarded unchanged
     * to the next screens, and its region and mapping kind (1 or 2) feed the delete request.
     */
    private Customer customer = new Customer();
    /**
     * Full doctor list from the last successful load. Search always filters this list, so it must
     * stay unfiltered; setAdapter only reorders a copy.
     */
    private List<Customer> doctorsList = new ArrayList<>();
    /**
     * Mapping rows for the current region and mapping type. getDPMDetails replaces it with a new
     * list before each load, so rows passed in the intent are not used for flagging.
     */
    private List<DPMDoctorDetailsModel> dpmDoctorDetailsModels = new ArrayList<>();
    private List<DPMDoctorDetailsModel> dpmDoctorDetailsModelsTemp = new ArrayList<>();
    private DPMDoctorListAdapter dpmDoctorListAdapter;
    private Menu mMenu = null;
    private boolean isSearchExpanded;
    /**
     * mappedByVacantRegionCode has no initial value and is only set in refreshDoctorProductMapping
     * when the mapped-by name is VACANT.
     */
    private String mappedByUserName = "", mappedByVacantRegionCode,mappingForRegionCOde;
    private boolean selfABoolean = false;
    private String typeOfMappingValue,mappingModeValue = "";
    /**
     * Becomes true after the first confirmed delete and stays true; it is passed along to
     * getDPMDetails on later reloads.
     */
    boolean deleteValue = false;
    /**
     * Repository key derived from typeOfMappingValue in getDPMDetails; it picks the doctor query,
     * the mapping-row query and the delete mapping type.
     */
    String mappingType = "";
    String selectedCampaignCode,doctorCaption;
    String campaignRefType;
    PrivilegeUtil privilegeUtil;
    MarketingCampaignModel marketingCampaignDetails;
    int existingMappedDoctorCountForMCRegionCount,existingMappedDoctorCountForMCRoleCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dpm_doctor_list_activity);
        getIntentData();
        privilegeUtil = new PrivilegeUtil(DPMDoctorListActivity.this);
        doctorCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        initUI();
        setToolBar();

        getDPMDetails(deleteValue);
    }


    private void setToolBar() {
        // toolbar is found in initUI, so this must run after it or the action bar setup has no
        // view to use.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    private void getIntentData() {
        // With no extras at all, none of the fields below are set, including dpmRepository and the
        // mapping label.
        if (getIntent().getExtras() != null) {

            dpmRepository = new DPMRepository(DPMDoctorListActivity.this);
            // The launch customer's region becomes the list region, so CUSTOMER_OBJECT must be
            // present whenever extras are.
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            mappingForRegionCOde = getIntent().getStringExtra("mapping_for_region_code");
            mappedByUserName = getIntent().getStringExtra("mapped_by");
            typeOfMappingValue = getIntent().getStringExtra("type_of_mapping_value");
            selectedCampaignCode = getIntent().getStringExtra("campaign_code");
            campaignRefType = getIntent().getStringExtra("campaign_RefType");
            // Read with a default of false when the "mine" extra is absent.
            selfABoolean = getIntent().getBooleanExtra("mine", false);
            dpmDoctorDetailsModels = (List<DPMDoctorDetailsModel>) getIntent().getSerializableExtra("DPM_list");
            intentRegionCode = customer.getRegion_Code();

            // Campaign header details are only needed for the doctor-count limits checked when a
            // doctor is opened, so they are looked up only when a campaign code was passed.
            if (!TextUtils.isEmpty(selectedCampaignCode)) {
                marketingCampaignDetails = dpmRepository.getMarketingHeaderDetailsWith(selectedCampaignCode);
            }
        }
    }

    private void initUI() {
        toolbar = findViewById(R.id.dpm_toolbar);
        emptyRecyclerView = findViewById(R.id.empty_recycler_view);
        toolBarTitleTextView = (CustomFontTextView) toolbar.findViewById(R.id.toolBar_title);
        emptyStateTextView = (CustomFontTextView) findViewById(R.id.empty_data_state);
        // The title is built from the privilege caption read in onCreate, e.g. a caption of
        // "Doctor" gives "Doctor List".
        toolBarTitleTextView.setText(doctorCaption + " List");

        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar back arrow is handled here; it closes this screen, and every other item
        // falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_activity, menu);
            mMenu = menu;
            // This is a view in the activity layout, not in the menu; the expand and collapse
            // handlers below both hide it.
            mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);

            // The cancel item starts hidden and is only shown while the search view is expanded.
            final MenuItem item1 = menu.findItem(R.id.action_cancel);
            if (item1 != null) {
                item1.setVisible(false);
            }

            MenuItem menuSearch = menu.findItem(R.id.search);
            SearchView searchView = (SearchView) MenuItemCompat
                    .getActionView(menuSearch);

            searchView.clearFocus();

            // Lets the expanded search view take the full toolbar width instead of its default
            // maximum.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(listener);

            if (menuSearch != null) {
                MenuItemCompat.setOnActionExpandListener(menuSearch,
                        new MenuItemCompat.OnActionExpandListener() {
                            public boolean onMenuItemActionExpand(
                                    MenuItem item) {
                                // The visibility change is posted 10 ms later rather than run
                                // inside the expand callback; returning true lets the item expand.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        mSearchBar.setVisibility(View.GONE);
                                        if (item1 != null)
                                            item1.setVisible(true);
                                        isSearchExpanded = true;
                                    }
                                }, 10);
                                return true;
                            }

                            // On collapse the cancel item is hidden again and the search state
                            // flag is cleared, mirroring the expand handler.
                            public boolean onMenuItemActionCollapse(
                                    MenuItem item) {
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        mSearchBar.setVisibility(View.GONE);
                                        if (item1 != null)
                                            item1.setVisible(false);
                                        isSearchExpanded = false;
                                    }
                                }, 10);
                                return true;
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }


    /**
     * The doctor list arrives through the callback registered here, not as a return value; the
     * query is started only after the callback is set.
     */
    private void getCustomerData(boolean doDelete) {

        CustomerRepository customerRepository = new CustomerRepository(DPMDoctorListActivity.this);
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> customerList) {
                // A null or empty result shows the empty-state text instead of the list.
                if (customerList != null && customerList.size() > 0) {
                    emptyRecyclerView.setVisibility(View.VISIBLE);
                    emptyStateTextView.setVisibility(View.GONE);
                    // A copy of the result becomes the search source; it holds the same Customer
                    // objects, so the flags set by doctorProductMapping are visible through it.
                    doctorsList = new ArrayList<>(customerList);
                    // Flags are only rewritten when mapping rows were loaded; with no rows each
                    // doctor keeps the flag value it came back with.
                    if( dpmDoctorDetailsModels != null && dpmDoctorDetailsModels.size() > 0 )
                        doctorProductMapping(customerList, dpmDoctorDetailsModels);
                    hideProgressDialog();
                    setAdapter( doctorsList );
                } else {
                    hideProgressDialog();
                    emptyRecyclerView.setVisibility(View.GONE);
                    emptyStateTextView.setVisibility(View.VISIBLE);
                }
            }

            // On failure only the progress dialog is closed and the message logged; the list and
            // empty state are left as they were.
            @Override
            public void GetDoctorListFailureCB(String message) {
                hideProgressDialog();
                Log.d("Customer Error:", message);
            }
        });

       // Campaign and CME mappings list the doctors of the chosen campaign in the region; all
       // other mapping types list every doctor of the region.
       if (mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN")
               || mappingType.equalsIgnoreCase("CME")) {
           customerRepository.getMarketingCampaignDoctorWith(intentRegionCode, selectedCampaignCode,mappingType);
       }else {
            customerRepository.getDoctorFullInfo(intentRegionCode, "CUSTOMER_NAME");
        }

    }

    /**
     * The parameter shadows the field, so the reordering below only changes the list handed to the
     * adapter, never doctorsList itself.
     */
    private void setAdapter( List<Customer> doctorsList ) {
        // Mapped doctors are listed first
        List<Customer> mappedList = new ArrayList<>(); List<Customer> unMappedList = new ArrayList<>();
        // The split keeps the original order inside each group, e.g. [A unmapped, B mapped, C
        // unmapped] becomes [B, A, C].
        for( Customer customer : doctorsList ) {
            if( customer.isDpmAvailable() ) mappedList.add( customer );
            else unMappedList.add( customer );
        }
        // When no doctor is mapped, the input list is used as it is.
        if( mappedList.size() > 0 ) {
            mappedList.addAll( unMappedList );
            doctorsList = new ArrayList<>( mappedList );
        }
        // A new adapter is built and its click listener set on every call, including each search
        // keystroke.
        dpmDoctorListAdapter = new DPMDoctorListAdapter(doctorsList, DPMDoctorListActivity.this);
        emptyRecyclerView.setAdapter(dpmDoctorListAdapter);
        dpmDoctorListAdapter.setOnItemClickListener(new DPMDoctorListAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onListItemClick(position, view);
            }
        });
    }


    private void onListItemClick(int itemClickPosition, View view) {
        // The clicked child view's id chooses the action, so the same row position can open, view,
        // view campaign details or delete.
        switch (view.getId()) {

            case R.id.doctor_name:

                Customer selectedCustomer = dpmDoctorListAdapter.getItemAt(itemClickPosition);
                // Each getItemAt call reads the adapter's current list, which is the reordered or
                // filtered list, not doctorsList.
                String selectedCustomerCode = dpmDoctorListAdapter.getItemAt(itemClickPosition).getCustomer_Code();

                // Only the tapped doctor's identity and category are sent as DPM_detail; the
                // launch customer goes separately as CUSTOMER_OBJECT.
                DPMDoctorDetailsModel dpmDoctorDetailsModel = new DPMDoctorDetailsModel();
                dpmDoctorDetailsModel.setCustomer_Name(dpmDoctorListAdapter.getItemAt(itemClickPosition).getCustomer_Name());
                dpmDoctorDetailsModel.setCustomer_Region_Code(dpmDoctorListAdapter.getItemAt(itemClickPosition).getRegion_Code());
                dpmDoctorDetailsModel.setCustomer_Code(dpmDoctorListAdapter.getItemAt(itemClickPosition).getCustomer_Code());
                dpmDoctorDetailsModel.setCustomer_Category_Code(dpmDoctorListAdapter.getItemAt(itemClickPosition).getCategory_Code());

                Intent intent = new Intent(this, DPMProductListActivity.class);
                intent.putExtra("CUSTOMER_OBJECT", customer);
                intent.putExtra("DPM_detail", dpmDoctorDetailsModel);
                intent.putExtra("type_of_mapping", typeOfMappingValue);
                intent.putExtra("mapping_for_region_code", mappingForRegionCOde);
                intent.putExtra("Campaign_Code", selectedCampaignCode);
                intent.putExtra("campaign_RefType", campaignRefType);
                intent.putExtra("mappedByUserName", mappedByUserName);

                if (!TextUtils.isEmpty(selectedCampaignCode)) {

                    if (marketingCampaignDetails != null) {
                        // Doctor limits apply only to campaigns whose customer selection is "R";
                        // other campaigns open the product list directly.
                        if (marketingCampaignDetails.getCustomer_Selection().equalsIgnoreCase("R")) {
                            // Region-based limit: the count of doctors already mapped for this
                            // campaign in the region is compared with the campaign's customer
                            // count.
                            if (marketingCampaignDetails.getCampaign_Based_On().equalsIgnoreCase("Region")) {
                                int existingMappedDoctorCountForMCRegionCount = 0;
                                // A mapping label other than the two campaign labels leaves the
                                // count at 0, so the limit then only blocks when the customer
                                // count is 0 or less.
                                if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")) {
                                    existingMappedDoctorCountForMCRegionCount = dpmRepository.getDoctorCountForRegionBased(mappingForRegionCOde, customer.getRegion_Code(), selectedCampaignCode, "MARKETING_CAMPAIGN");
                                }else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
                                    existingMappedDoctorCountForMCRegionCount = dpmRepository.getDoctorCountForRegionBased(mappingForRegionCOde, customer.getRegion_Code(), selectedCampaignCode, "CME");
                                }
                                // A doctor who is already mapped may still be opened at the limit.
                                // Example: limit 5, 5 mapped; a mapped doctor opens, an unmapped
                                // one gets the message.
                                if (existingMappedDoctorCountForMCRegionCount >= marketingCampaignDetails.getCustomer_Count() && !selectedCustomer.isDpmAvailable()) {
                                    showMessagebox(DPMDoctorListActivity.this, "You already selected maximum " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s for " + marketingCampaignDetails.getCampaign_Name(), null, true);
                                } else {
                                    // finish() closes this list, so going back from the product
                                    // list does not return here; the next screen is responsible
                                    // for reopening it.
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (marketingCampaignDetails.getCampaign_Based_On().equalsIgnoreCase("Role")) {
                                int existingMappedDoctorCountForMCRoleCount = 0;
                                if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")) {
                                    existingMappedDoctorCountForMCRoleCount = dpmRepository.getDoctorCountForRole(mappingForRegionCOde, selectedCampaignCode, "MARKETING_CAMPAIGN");
                                }else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
                                    existingMappedDoctorCountForMCRoleCount = dpmRepository.getDoctorCountForRole(mappingForRegionCOde, selectedCampaignCode, "CME");
                                }
                                // Unlike the region rule, this check ignores whether the tapped
                                // doctor is already mapped. Example: limit 5 with 5 mapped blocks
                                // every doctor, including mapped ones.
                                if (existingMappedDoctorCountForMCRoleCount < marketingCampaignDetails.getCustomer_Count())
                                {
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showMessagebox(DPMDoctorListActivity.this, "You already selected maximum "
                                            + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())
                                            + "'s for " + marketingCampaignDetails.getCampaign_Name(), null, true);
                                }
                            }
                        } else {
                            startActivity(intent);
                            finish();
                        }
                    }

                } else {
                    startActivity(intent);
                    finish();
                }
                break;

            case R.id.view_mc_details:

                // Campaign details are only opened when the network is available; offline the tap
                // does nothing.
                if (NetworkUtils.isNetworkAvailable(DPMDoctorListActivity.this)) {

                    Customer selectedCustomerInfo = dpmDoctorListAdapter.getItemAt(itemClickPosition);
                    Intent intent1 = new Intent(this, MappedDPDetailsActivity.class);
                    intent1.putExtra("Marketing Campaign Mapping", true);
                    intent1.putExtra("CUSTOMER_OBJECT", selectedCustomerInfo);
                    startActivity(intent1);
                }

                break;

            case R.id.view_text:

                Customer customerInfo = dpmDoctorListAdapter.getItemAt(itemClickPosition);
                DPMDoctorDetailsModel dpmDoctorDetailsModelView = new DPMDoctorDetailsModel();
                // Every matching row overwrites the view model, so when a doctor has several rows
                // the last one wins. Example: rows for P1 then P2 give a view of P2.
                if( dpmDoctorDetailsModels != null ) {
                    for (DPMDoctorDetailsModel dpmDetail : dpmDoctorDetailsModels) {
                        if (dpmDetail.getCustomer_Code().equalsIgnoreCase(customerInfo.getCustomer_Code())) {
                            dpmDoctorDetailsModelView.setCustomer_Code(dpmDetail.getCustomer_Code());
                            dpmDoctorDetailsModelView.setCustomer_Region_Code(dpmDetail.getCustomer_Region_Code());
                            dpmDoctorDetailsModelView.setCustomer_Name(dpmDetail.getCustomer_Name());
                            dpmDoctorDetailsModelView.setProduct_Name(dpmDetail.getProduct_Name());
                            dpmDoctorDetailsModelView.setPotential_Quantity(dpmDetail.getPotential_Quantity());
                            dpmDoctorDetailsModelView.setProduct_Priority_No(dpmDetail.getProduct_Priority_No());
                            dpmDoctorDetailsModelView.setSupport_Quantity(dpmDetail.getSupport_Quantity());
                        }
                    }
                }
                Intent intent1 = new Intent(this, MappedDPDetailsActivity.class);
                intent1.putExtra("view_dpm_data", dpmDoctorDetailsModelView);
                intent1.putExtra("type_of_mapping", typeOfMappingValue);
                intent1.putExtra("mapping_for_region_code", mappingForRegionCOde);
                intent1.putExtra("Campaign_Code", selectedCampaignCode);
                intent1.putExtra("campaign_RefType", campaignRefType);
                intent1.putExtra("CUSTOMER_OBJECT", customer);
                startActivity(intent1);
                break;


            case R.id.delete_btn:

                Customer selectedCustomerForDelete = dpmDoctorListAdapter.getItemAt(itemClickPosition);

                // The positive button is labelled "Cancel" and only dismisses; the negative button
                // labelled "Delete" performs the removal.
                new iOSDialogBuilder(this)
                        .setTitle("Confirmation Alert")
                        .setSubtitle("Are you sure? Do you want to delete Mapped product for the " + selectedCustomerForDelete.getCustomer_Name() + ".")
                        .setBoldPositiveLabel(false)
                        .setCancelable(false)
                        .setSingleButtonView(false)
                        .setPositiveListener("Cancel", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("Delete", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();

                                // The delete goes to the server, so it is only attempted with a
                                // network connection; offline the confirmation closes and nothing
                                // changes.
                                if (NetworkUtils.isNetworkAvailable(DPMDoctorListActivity.this)) {
                                    deleteValue = true;
                                    deleteFunction(selectedCustomerForDelete.getCustomer_Code(), deleteValue);
                                }
                            }
                        }).build().show();
                break;
        }
    }


    /**
     * The delete result is delivered through the listener registered here before the request is
     * sent; success triggers a full refresh rather than removing the row locally.
     */
    private void deleteFunction(String mCustomerCode, boolean delete) {

        showProgressDialog("Loading ..");
        DPMRepository dpmRepository = new DPMRepository(DPMDoctorListActivity.this);
        dpmRepository.SetGetDPMDeleteDataListener(new DPMRepository.GetDPMDeleteAPIListenerCB() {
            @Override
            public void getDPMDeleteSuccessCB(String message) {
                hideProgressDialog();
                // After a server delete the local mapping data is downloaded again, and the list
                // is rebuilt from it when that download completes.
                refreshDoctorProductMapping();
                Toast.makeText(DPMDoctorListActivity.this, "Removed Successfully", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getDPMDeleteFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(DPMDoctorListActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        });

        DPMDetailsUploadModel dpmDetailsUploadModel = new DPMDetailsUploadModel();
        dpmDetailsUploadModel.setCompanyCode(PreferenceUtils.getCompanyCode(DPMDoctorListActivity.this));
        dpmDetailsUploadModel.setCustomer_Code(mCustomerCode);
        // The selected region is the launch customer's region, while the current region is the
        // user's own region from preferences.
        dpmDetailsUploadModel.setSelected_Region_Code(customer.getRegion_Code());
        dpmDetailsUploadModel.setCurrent_Region_Code(PreferenceUtils.getRegionCode(DPMDoctorListActivity.this));
        dpmDetailsUploadModel.setMapped_Region_Code(mappingForRegionCOde);

        // An absent campaign code is sent as an empty string rather than left unset.
        if (!TextUtils.isEmpty(selectedCampaignCode)) {
            dpmDetailsUploadModel.setCampaign_Code(selectedCampaignCode);
        }else {
            dpmDetailsUploadModel.setCampaign_Code("");
        }

       // The delete request uses the key "CME_MAP" for CME; every other mapping type is sent as
       // its own key.
       if (mappingType.equalsIgnoreCase("CME")){
           dpmDetailsUploadModel.setMapping_Type("CME_MAP");

       } else {
            dpmDetailsUploadModel.setMapping_Type(mappingType);
        }

        // Mapping kind 1 means doctor-to-product and 2 product-to-doctor; any other value leaves
        // mappingModeValue as it was, initially an empty string.
        if (customer.getTypeOfMapping() == 1) {
            mappingModeValue = "DOCTOR_PRODUCT";
        } else if (customer.getTypeOfMapping() == 2) {
            mappingModeValue = "PRODUCT_DOCTOR";
        }
        dpmDetailsUploadModel.setMode(mappingModeValue);
        dpmRepository.getDPMMDeleteFromAPI(dpmDetailsUploadModel);
    }

    /**
     * Marks each doctor object in place, so the doctor list and any adapter holding the same
     * objects see the new flags.
     */
    private void doctorProductMapping(List<Customer> customerList, List<DPMDoctorDetailsModel> dpmDoctorDetailsModels) {
        // Flag each customer that has product mapping details
        List<String> mappedDoctorList = new ArrayList<>();
        // Customer codes are collected first; a doctor with several mapping rows simply appears
        // more than once.
        for (DPMDoctorDetailsModel dpmDetail : dpmDoctorDetailsModels) {
            mappedDoctorList.add(dpmDetail.getCustomer_Code());
        }
        for (Customer customer : customerList) {
            if (checkCustomerMatches(mappedDoctorList, customer)) {
                customer.setDpmAvailable(true);
            } else {
                customer.setDpmAvailable(false);
            }
        }
    }
    /**
     * Linear, case-insensitive scan of the mapped codes, e.g. "dr01" matches a customer code
     * "DR01"; it costs one pass per doctor.
     */
    private boolean checkCustomerMatches(List<String> mappedDoctorList, Customer customer) {
        for (String code : mappedDoctorList) {
            if (code.equalsIgnoreCase(customer.getCustomer_Code())) {
                return true;
            }
        }
        return false;
    }


    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting does nothing extra; filtering already happens on each text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            try {

                // The key is lowercased and trimmed. An empty or all-space query therefore shows
                // the full list again.
                String key = newText.toLowerCase().trim();
                if (key.isEmpty()) {
                    // The empty state follows the full list size, so clearing the query after a
                    // failed search shows the list again when doctors exist.
                    emptyStateTextView.setVisibility(doctorsList.size() > 0 ? View.GONE : View.VISIBLE);
                    emptyRecyclerView.setVisibility(doctorsList.size() > 0 ? View.VISIBLE : View.GONE);
                    setAdapter(doctorsList);
                    return false;
                }
                List<Customer> customerListSearch = new ArrayList<>();

                // A doctor with a null name, MDL number, speciality or category is never matched,
                // even if another field contains the key.
                for (Customer customer : doctorsList) {
                    if (customer != null && customer.getCustomer_Name() != null && customer.getMDL_Number() != null && customer.getSpeciality_Name() != null && customer.getCategory_Name() != null) {
                        // A doctor matches when any of the four fields contains the key. Example:
                        // key "card" matches speciality "Cardiology".
                        if (customer.getCustomer_Name().toLowerCase().contains(key) || customer.getMDL_Number().toLowerCase().contains(key)
                                || customer.getSpeciality_Name().toLowerCase().contains(key) || customer.getCategory_Name().toLowerCase().contains(key)) {

                            customerListSearch.add(customer);
                            if (emptyStateTextView.getVisibility() == View.VISIBLE) {
                                emptyStateTextView.setVisibility(View.GONE);
                                emptyRecyclerView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A miss shows the empty state only while nothing has matched yet, and
                            // any later match hides it again, so the final state reflects whether
                            // any doctor matched.
                            if (customerListSearch.size() == 0) {
                                emptyStateTextView.setVisibility(View.VISIBLE);
                                emptyRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // The adapter is rebuilt from the matches, with mapped doctors first; doctorsList
                // is left intact for the next query.
                setAdapter(customerListSearch);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }
    };

    /**
     * Loads mapping rows synchronously from the local repository and then starts the asynchronous
     * doctor load; it runs on create and again after each successful refresh.
     */
    private void getDPMDetails(boolean deleteValue) {

        DPMRepository dpmRepository = new DPMRepository(DPMDoctorListActivity.this);
        dpmDoctorDetailsModels = new ArrayList<>();

        // Maps the display label to a repository key, e.g. "Target Mapping" becomes
        // TARGET_MAPPING. An unrecognised label leaves mappingType unchanged, initially an empty
        // string.
        if (typeOfMappingValue.equalsIgnoreCase("General Mapping")) {
            mappingType = "MAPPING";
        } else if (typeOfMappingValue.equalsIgnoreCase("Target Mapping")) {
            mappingType = "TARGET_MAPPING";
        } else if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")) {
            mappingType = "MARKETING_CAMPAIGN";
        } else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
            mappingType = "CME";
        } else if(typeOfMappingValue.equalsIgnoreCase("PI Mapping")){
            mappingType = "PI_MAPPING";
        }

        // With no mapping region no rows are read, the list stays empty, and the doctor flags are
        // not rewritten.
        if (!TextUtils.isEmpty(mappingForRegionCOde)) {

            // Campaign and CME rows are read by campaign and mapping region; the other types by
            // the doctor region, the mapped-by user and the mapping region.
            if (mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN")
                    || mappingType.equalsIgnoreCase("CME")) {
                dpmDoctorDetailsModelsTemp = new ArrayList<>();
                dpmDoctorDetailsModelsTemp = dpmRepository.dpmDoctorDetailsModelsForMC(selectedCampaignCode, mappingForRegionCOde, mappingType, customer.getRegion_Code());
                dpmDoctorDetailsModels.addAll(dpmDoctorDetailsModelsTemp);
            } else {
                dpmDoctorDetailsModelsTemp = new ArrayList<>();
                dpmDoctorDetailsModelsTemp = dpmRepository.dpmDoctorDetailsModels(customer.getRegion_Code(), mappedByUserName , mappingForRegionCOde, mappingType );
                dpmDoctorDetailsModels.addAll(dpmDoctorDetailsModelsTemp);
            }
        }
        // The doctor load runs last so the callback can flag doctors against the rows just read.
        getCustomerData(deleteValue);
    }

    /**
     * Re-downloads mapping data from the server and, only on success, reloads the list through
     * getDPMDetails; on failure the list is left unchanged.
     */
    private void refreshDoctorProductMapping() {
        showProgressDialog("Details Refreshing.please wait...");
        DPMRepository dpmRepository = new DPMRepository(DPMDoctorListActivity.this);
        dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
            @Override
            public void getPDMSubmitSuccessCB(String message) {
                hideProgressDialog();
                // The reload reads the freshly downloaded rows, so it must run inside the success
                // callback and not right after downloadDPM is called.
                getDPMDetails(deleteValue);
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(DPMDoctorListActivity.this);
                new iOSDialogBuilder(DPMDoctorListActivity.this)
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
                            }
                        }).build().show();
            }

            @Override
            public void getPDMSubmitFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(DPMDoctorListActivity.this, "Error occurred while refreshing details.", Toast.LENGTH_SHORT).show();
            }
        });

        // The name is trimmed before the comparison, so " vacant " counts as VACANT.
        if (!TextUtils.isEmpty(mappedByUserName)) {
            mappedByUserName = mappedByUserName.trim();
            // For a vacant mapper the mapping region is used for the download; otherwise the field
            // keeps any earlier value, which is null until set.
            if (mappedByUserName.equalsIgnoreCase("VACANT")) {
                mappedByVacantRegionCode = mappingForRegionCOde;
            }
        }

        dpmRepository.downloadDPM(mappedByVacantRegionCode);
    }

    private void DownloadMCProductMappingCount() {
        CustomerRepository customerRepository = new CustomerRepository(this.getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> MCProductCount) {
                customerRepository.deleteAllMCDoctorProductMappingData();
                if (MCProductCount != null && MCProductCount.size() > 0) {
                    for (MCProductModel MCProductCounts : MCProductCount) {

                        for (int i = 1; i <= MCProductCounts.getNo_Of_Pages(); i++)
                            DownloadMCProductMapping( i);
                    }
                }
            }

            @Override
            public void getDataFailureCB(String message) {
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(this.getApplicationContext());
        String userCode = PreferenceUtils.getUserCode(this.getApplicationContext());
        String regionCode = PreferenceUtils.getRegionCode(this.getApplicationContext());
        customerRepository.getMCProductCountAPI(regionCode, companyCode, userCode);
    }

    private void DownloadMCProductMapping( int currentPage) {
        CustomerRepository customerRepository = new CustomerRepository(this.getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> MCProductDetails) {
                customerRepository.bulkInsertMCProductMapping(MCProductDetails);
            }

            @Override
            public void getDataFailureCB(String message) {

            }
        });

        String companyCode = PreferenceUtils.getCompanyCode(this.getApplicationContext());
        String userCode = PreferenceUtils.getUserCode(this.getApplicationContext());
        String mappingForRegion = PreferenceUtils.getRegionCode(this.getApplicationContext());
        customerRepository.getMCProductDetailsAPI(mappingForRegion, companyCode, userCode, currentPage);
    }
}

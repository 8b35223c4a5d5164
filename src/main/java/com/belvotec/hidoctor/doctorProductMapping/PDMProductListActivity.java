/*
 * Shows the products that a customer's mappings can cover, marks which ones already have stored
 * mappings, and lets the user search, open or remove them. onCreate reads the intent extras, binds
 * the views and calls getDPMDetails. getDPMDetails reads stored mappings from DPMRepository,
 * parses the PI mapping privilege and then calls getProductData. getProductData queries
 * DetailedProductsRepository, and its callback flags each product through doctorProductMapping and
 * binds the adapter. Row taps go through onListItemClick to two other screens or to a confirmed
 * delete, and a successful delete calls refreshDoctorProductMapping, which downloads the mappings
 * again and reruns getDPMDetails.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DetailedProductsRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * showProgressDialog and hideProgressDialog, used throughout, come from RootActivity.
 */
public class PDMProductListActivity extends RootActivity {

    /**
     * Holds the full product list from the last successful load. The search filter always reads
     * from this list, so clearing the query brings back every product.
     */
    private List<DetailedProducts> detailedProductsList = new ArrayList<>();
    private List<DPMProductDetailModel> dpmDoctorDetailsModels = new ArrayList<>();
    private EmptyRecyclerView emptyRecyclerView;
    private CustomFontTextView emptyStateDate, toolBarTitleTextView;
    private PDMProductListAdapter pdmProductListAdapter;
    /**
     * Starts as an empty Customer and is replaced by the CUSTOMER_OBJECT extra. Its region code
     * drives every product and mapping query.
     */
    private Customer customer = new Customer();
    Toolbar toolbar;
    /**
     * mappedByVacantRegionCode stays null until refreshDoctorProductMapping finds that the
     * mapped-by user is VACANT. From then on it is passed as the download region.
     */
    private String mappedForRegionCOde, mappedByVacantRegionCode;
    private Menu mMenu = null;
    private boolean isSearchExpanded;
    private ClearableEditText mSearchBar = null;
    /**
     * typeOfMappingValue is set only from the intent, and it must be non-null before getDPMDetails
     * runs, because getDPMDetails calls equalsIgnoreCase on it.
     */
    private String mappedByUserName = "", typeOfMappingValue;
    /**
     * Sent as the delete mode. It keeps its last value when the customer's mapping type is neither
     * 1 nor 2.
     */
    private String mappingModeValue = "";
    /**
     * Holds the mappings already stored locally for this customer and mapping type. It is rebuilt
     * on every getDPMDetails call and is used both to flag products and to fill the view screen.
     */
    private List<DPMDoctorDetailsModel> dpmDoctorDetailsModelsDB = new ArrayList<>();
    private List<DPMDoctorDetailsModel> dpmDoctorDetailsModelsTemp = new ArrayList<>();
    boolean deleteValue = false;
    /**
     * Holds the internal mapping type, shared by loading and deleting. getDPMDetails derives it
     * from typeOfMappingValue, and deleteFunction overwrites it with the upload code. For example,
     * General Mapping reads as MAPPING but deletes as GEN_MAP.
     */
    String mappingType = "";
    String selectedCampaignCode;
    String campaignRefType;
    String PI_Mapping_Product_Type;
    /**
     * Holds the capitalised PI product types parsed from the privilege. A non-empty list is what
     * makes PI Mapping use the PI product query.
     */
    ArrayList<String> lstPI_Mapping_Product;
    DPMRepository dpmRepository;

    /**
     * The call order matters. getIntentData must supply typeOfMappingValue first. initUI must then
     * find the toolbar and create lstPI_Mapping_Product before setToolBar and getDPMDetails use
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdm_product_list_activity);
        getIntentData();
        initUI();
        setToolBar();
        getDPMDetails(deleteValue);
    }

    /**
     * Copies the extras into fields only when a bundle is present. Without one, the fields keep
     * their defaults and typeOfMappingValue stays null.
     */
    private void getIntentData() {

        if (getIntent().getExtras() != null) {
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            mappedForRegionCOde = getIntent().getStringExtra("mapping_for_region_code");
            mappedByUserName = getIntent().getStringExtra("mapped_by");
            typeOfMappingValue = getIntent().getStringExtra("type_of_mapping_value");
            dpmDoctorDetailsModels = (List<DPMProductDetailModel>) getIntent().getSerializableExtra("DPM_list");
            selectedCampaignCode = getIntent().getStringExtra("campaign_code");
            campaignRefType = getIntent().getStringExtra("campaign_RefType");
        }
    }

    /**
     * Uses the toolbar found in initUI, so it must run after initUI. The home arrow it enables is
     * handled in onOptionsItemSelected.
     */
    private void setToolBar() {

        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    /**
     * Binds the views and creates the PI type list that getDPMDetails later clears and refills.
     */
    private void initUI() {
        this.toolbar = (Toolbar) findViewById(R.id.dpm_toolbar);
        this.emptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.empty_recycler_view);
        this.emptyStateDate = (CustomFontTextView) findViewById(R.id.empty_data_state);
        this.toolBarTitleTextView = (CustomFontTextView) this.toolbar.findViewById(R.id.toolBar_title);
        this.toolBarTitleTextView.setText("Product List");
        this.emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lstPI_Mapping_Product = new ArrayList<>();
    }

    /**
     * Connects the SearchView to the list filter and toggles the cancel item as the search opens
     * and closes. Any exception is only logged and true is still returned, so the menu is shown
     * even if the wiring stops part way.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_activity, menu);
            this.mMenu = menu;
            mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);
            final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
            // The cancel item is shown only while the search view is expanded.
            if (cancelItem != null)
                cancelItem.setVisible(false);
            final MenuItem searchItem = menu.findItem(R.id.search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            searchView.clearFocus();
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(listener);

            if (searchItem != null) {

                MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // The 10 ms post applies the visibility changes after the expand has been
                        // handled. Both callbacks return true, so the expand or collapse goes
                        // ahead.
                        new Handler().postDelayed(new Runnable() {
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

    /**
     * Registers the result callback before starting the query, so whichever repository call runs
     * below reports back to it.
     */
    private void getProductData(final boolean deleteValue) {
        DetailedProductsRepository detailedProductsRepository = new DetailedProductsRepository(this);
        detailedProductsRepository.setGetDetailProductsCBListner(new DetailedProductsRepository.GetDetailProductsCBListner() {
            @Override
            public void getDetailProductsSuccessCB(List<DetailedProducts> detailedProducts) {
                // A non-empty result is flagged against the stored mappings before the adapter is
                // built, so each row knows whether it is mapped. An empty result shows the
                // empty-state text instead.
                if (detailedProducts.size() > 0) {
                    emptyRecyclerView.setVisibility(View.VISIBLE);
                    emptyStateDate.setVisibility(View.GONE);
                    detailedProductsList = detailedProducts;

                    doctorProductMapping(detailedProductsList, dpmDoctorDetailsModelsDB);

                    hideProgressDialog();
                    setAdapter();
                } else {
                    hideProgressDialog();
                    emptyRecyclerView.setVisibility(View.GONE);
                    emptyStateDate.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void getDetailProductsFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(PDMProductListActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
        // Picks one of three queries. Marketing Campaign Mapping, or a CME mapping type, uses the
        // campaign products. PI Mapping uses the PI query only if the privilege gave at least one
        // type. For example, PI Mapping with an empty privilege falls through to the general
        // ACTIVITY query for today.
        if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping") || mappingType.equalsIgnoreCase("CME")) {
            detailedProductsRepository.GetMarketingCampaignProduct(customer.getRegion_Code(), selectedCampaignCode);
        } else if (typeOfMappingValue.equalsIgnoreCase("PI Mapping") && lstPI_Mapping_Product.size() > 0) {
            detailedProductsRepository.GetDetailedProductsDataForPIMapping(customer.getRegion_Code(), lstPI_Mapping_Product, DateHelper.getCurrentDate());
        } else {
            detailedProductsRepository.GetDetailedProductsData(customer.getRegion_Code(), "ACTIVITY", DateHelper.getCurrentDate());
        }


    }

    /**
     * Binds a new adapter over the full list. Row taps reach onListItemClick with the position in
     * this adapter.
     */
    private void setAdapter() {
        pdmProductListAdapter = new PDMProductListAdapter(detailedProductsList, this);
        emptyRecyclerView.setAdapter(pdmProductListAdapter);
        pdmProductListAdapter.setOnItemClickListener(new PDMProductListAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                onListItemClick(position, view);
            }
        });

    }

    /**
     * Handles only the home arrow, which closes the screen. All other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    /**
     * Routes by the id of the tapped view: delete button, product name or view text. Any other id
     * does nothing. Positions are looked up in the current adapter, which after a search is the
     * filtered one, so they match what is on screen.
     */
    private void onListItemClick(int position, View view) {

        int id = view.getId();
        if (id != R.id.delete_btn) {
            if (id != R.id.product_name) {
                if (id == R.id.view_text) {
                    DetailedProducts selectedProductCode = pdmProductListAdapter.getItemAt(position);
                    DPMDoctorDetailsModel dpmDoctorDetailsModel = new DPMDoctorDetailsModel();
                    // Copies the code and name from a stored mapping whose product code matches
                    // case-insensitively. If several match, the last one wins. If none match, an
                    // empty model is sent.
                    if (dpmDoctorDetailsModelsDB != null) {
                        for (DPMDoctorDetailsModel dpmDoctorDetailsModelList : dpmDoctorDetailsModelsDB) {
                            if (dpmDoctorDetailsModelList.getProduct_Code().equalsIgnoreCase(selectedProductCode.getProduct_Code())) {
                                dpmDoctorDetailsModel.setProduct_Code(dpmDoctorDetailsModelList.getProduct_Code());
                                dpmDoctorDetailsModel.setProduct_Name(dpmDoctorDetailsModelList.getProduct_Name());
                            }
                        }
                    }
                    Intent intent = new Intent(this, MappedDPDetailsActivity.class);
                    intent.putExtra("view_dpm_data", dpmDoctorDetailsModel);
                    intent.putExtra("type_of_mapping", typeOfMappingValue);
                    intent.putExtra("mapping_for_region_code", mappedForRegionCOde);
                    intent.putExtra("mapped_by", mappedByUserName);
                    intent.putExtra("Campaign_Code", selectedCampaignCode);
                    intent.putExtra("campaign_RefType", campaignRefType);
                    intent.putExtra("CUSTOMER_OBJECT", customer);
                    startActivity(intent);
                }
            } else {
                // Opens the doctor list for this product with the same mapping context and closes
                // this screen, so going back does not return here.
                String selectedProductCode = pdmProductListAdapter.getItemAt(position).getProduct_Code();
                DPMProductDetailModel dpmProductDetailModel = new DPMProductDetailModel();
                dpmProductDetailModel.setProduct_Name(pdmProductListAdapter.getItemAt(position).getProduct_Name());
                dpmProductDetailModel.setProduct_Code(pdmProductListAdapter.getItemAt(position).getProduct_Code());
                Intent intent = new Intent(this, PDMDoctorListActivity.class);
                intent.putExtra("DPM_detail_product", dpmProductDetailModel);
                intent.putExtra("CUSTOMER_OBJECT", customer);
                intent.putExtra("mapping_for_region_code", mappedForRegionCOde);
                intent.putExtra("mapped_by", mappedByUserName);
                intent.putExtra("type_of_mapping", typeOfMappingValue);
                intent.putExtra("campaign_code", selectedCampaignCode);
                intent.putExtra("campaign_RefType", campaignRefType);
                startActivity(intent);
                finish();
            }
        } else {
            // remove the doctor mapping of the selected product
            final DetailedProducts selectedProductCode = pdmProductListAdapter.getItemAt(position);
            // The removal runs only after the user confirms. With no network, the dialog just
            // closes and nothing is sent.
            new iOSDialogBuilder(this)
                    .setTitle("Confirmation Alert")
                    .setSubtitle("Are you sure? Do you want to remove Mapped doctor for the " + selectedProductCode.getProduct_Name() + ".")
                    .setBoldPositiveLabel(false)
                    .setCancelable(false)
                    .setSingleButtonView(false)
                    .setPositiveListener("Remove", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog iOSDialog) {
                            iOSDialog.dismiss();
                            if (NetworkUtils.isNetworkAvailable(PDMProductListActivity.this)) {
                                deleteFunction(selectedProductCode.getProduct_Code());
                            }
                        }
                    })
                    .setNegativeListener("Cancel", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog iOSDialog) {
                            iOSDialog.dismiss();
                        }
                    })
                    .build().show();
        }
    }

    /**
     * Removes the mapping of one product code.
     */
    private void deleteFunction(String productCode) {
        // Builds the delete request from the customer, the preferences and the mapping context,
        // then calls the API. Success triggers a full refresh, and failure shows the returned
        // message.
        showProgressDialog("Removing ..");
        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetDPMDeleteDataListener(new DPMRepository.GetDPMDeleteAPIListenerCB() {
            @Override
            public void getDPMDeleteSuccessCB(String message) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Removed Successfully.", Toast.LENGTH_LONG).show();
                refreshDoctorProductMapping();

            }

            @Override
            public void getDPMDeleteFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(PDMProductListActivity.this, "" + message, Toast.LENGTH_SHORT).show();

            }
        });
        DPMDetailsUploadModel dpmDetailsUploadModel = new DPMDetailsUploadModel();
        dpmDetailsUploadModel.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dpmDetailsUploadModel.setCustomer_Code(customer.getCustomer_Code());
        // A null or empty campaign code is sent as an empty string.
        if (!TextUtils.isEmpty(selectedCampaignCode)) {
            dpmDetailsUploadModel.setCampaign_Code(selectedCampaignCode);
        } else {
            dpmDetailsUploadModel.setCampaign_Code("");
        }
        dpmDetailsUploadModel.setSelected_Region_Code(customer.getRegion_Code());
        dpmDetailsUploadModel.setCurrent_Region_Code(PreferenceUtils.getRegionCode(this));
        dpmDetailsUploadModel.setMapped_Region_Code(mappedForRegionCOde);
        // Turns the screen's mapping name into the upload type, overwriting the shared
        // mappingType. Marketing campaigns and CME send customer code ALL. For a name no branch
        // changes, mappingType keeps what getDPMDetails set; for example, PI Mapping keeps
        // PI_MAPPING.
        if (typeOfMappingValue.equalsIgnoreCase("General Mapping")) {
            mappingType = "GEN_MAP";
        } else if (typeOfMappingValue.equalsIgnoreCase("Target Mapping")) {
            mappingType = "TARGET_MAPPING";
        } else if (mappingType.equalsIgnoreCase("PI Mapping")) {
            typeOfMappingValue = "PI_MAPPING";
        } else if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")) {
            mappingType = "MARKETING_CAMPAIGN";
            dpmDetailsUploadModel.setCustomer_Code("ALL");
        } else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
            dpmDetailsUploadModel.setCustomer_Code("ALL");
        }
        // The CME value set by getDPMDetails is sent as CME_MAP. For example, typeOfMappingValue
        // CME gives customer code ALL and type CME_MAP.
        if (mappingType.equalsIgnoreCase("CME")) {
            dpmDetailsUploadModel.setMapping_Type("CME_MAP");
        } else {
            dpmDetailsUploadModel.setMapping_Type(mappingType);
        }
        // Mapping type 1 gives mode DOCTOR_PRODUCT and 2 gives PRODUCT_DOCTOR. Any other value
        // leaves the earlier mode, which starts out empty.
        if (customer.getTypeOfMapping() == 1) {
            mappingModeValue = "DOCTOR_PRODUCT";
        } else if (customer.getTypeOfMapping() == 2) {
            mappingModeValue = "PRODUCT_DOCTOR";
        }
        dpmDetailsUploadModel.setMode(mappingModeValue);
        dpmDetailsUploadModel.setProduct_Code(productCode);
        dpmRepository.getDPMMDeleteFromAPI(dpmDetailsUploadModel);

    }

    /**
     * Downloads the mappings again after a delete. On success it reloads the list through
     * getDPMDetails and shows a confirmation that uses the doctor caption privilege.
     */
    private void refreshDoctorProductMapping() {
        showProgressDialog("Details Refreshing.please wait...");
        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
            @Override
            public void getPDMSubmitSuccessCB(String message) {
                getDPMDetails(deleteValue);
                hideProgressDialog();
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(PDMProductListActivity.this);
                new iOSDialogBuilder(PDMProductListActivity.this)
                        .setTitle("Success")
                        .setSubtitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " product mapping details refreshed successfully.")
                        .setBoldPositiveLabel(false).setCancelable(false).setSingleButtonView(true).setPositiveListener("", null)
                        .setNegativeListener("", null)
                        .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog iOSDialog) {
                                iOSDialog.dismiss();
                            }
                        }).build().show();
            }

            @Override
            public void getPDMSubmitFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(PDMProductListActivity.this, "Error occurred while refreshing details.", Toast.LENGTH_SHORT).show();
            }
        });
        // Trims mappedByUserName in place. Only a VACANT user sets the download region to the
        // mapped-for region; otherwise the earlier value is used, which starts as null.
        if (!TextUtils.isEmpty(mappedByUserName) && ((mappedByUserName = mappedByUserName.trim()).equalsIgnoreCase("VACANT"))) {
            mappedByVacantRegionCode = mappedForRegionCOde;
        }
        dpmRepository.downloadDPM(mappedByVacantRegionCode);
    }

    /**
     * Sets the mapped flag on each product by a case-insensitive code match against the stored
     * mappings. For example, stored code P01 with products p01 and P02 gives true and false. With
     * no stored mappings, every product is flagged false.
     */
    private void doctorProductMapping(List<DetailedProducts> detailedProductsList, List<DPMDoctorDetailsModel> dpmDoctorDetailsModelsDB) {
        List<String> productCodeList = new ArrayList<>();
        for (DPMDoctorDetailsModel dpmDoctorDetailsModel1 : dpmDoctorDetailsModelsDB) {
            productCodeList.add(dpmDoctorDetailsModel1.getProduct_Code());
        }
        for (DetailedProducts detailedProducts : detailedProductsList) {
            if (checkCustomerMatches(productCodeList, detailedProducts)) {
                detailedProducts.setDpmAvailable(true);
            } else {
                detailedProducts.setDpmAvailable(false);
            }
        }

    }

    /**
     * A linear search, so flagging costs one comparison per product per stored mapping.
     */
    private boolean checkCustomerMatches(List<String> productCodeList, DetailedProducts detailedProducts) {
        for (String productCode : productCodeList) {
            if (productCode.equalsIgnoreCase(detailedProducts.getProduct_Code())) {
                return true;
            }
        }
        return false;
    }

    private void getDPMDetails(boolean deleteValue) {

        // The stored-mapping list is replaced, not appended to, so a reload after a delete drops
        // mappings that no longer exist.
        dpmDoctorDetailsModelsDB = new ArrayList<>();
        showProgressDialog("Loading...");
        DPMRepository dpmRepository = new DPMRepository(this);
        dpmDoctorDetailsModels = new ArrayList<>();

        // A name that matches no branch leaves mappingType as it was before, which starts out
        // empty.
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
        // With no mapped-for region, no stored mappings are read, so every product shows as
        // unmapped. Campaign and CME mappings are read by campaign code; the others are read by
        // mapped-by user and region.
        if (!TextUtils.isEmpty(mappedForRegionCOde)) {
            if (mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN") || mappingType.equalsIgnoreCase("CME")) {
                dpmDoctorDetailsModelsTemp = new ArrayList<>();
                dpmDoctorDetailsModelsTemp = dpmRepository.getAlreadyMappedProductFroMC(selectedCampaignCode, mappedForRegionCOde, mappingType, customer.getRegion_Code());
                dpmDoctorDetailsModelsDB.addAll(dpmDoctorDetailsModelsTemp);
            } else {
                dpmDoctorDetailsModelsTemp = new ArrayList<>();
                dpmDoctorDetailsModelsTemp = dpmRepository.dpmProductDetailsModels(customer.getRegion_Code(), mappedByUserName, mappedForRegionCOde, mappingType);
                dpmDoctorDetailsModelsDB.addAll(dpmDoctorDetailsModelsTemp);
            }
        }
        PrivilegeUtil objPrivilegeUtil = new PrivilegeUtil(PDMProductListActivity.this);
        PI_Mapping_Product_Type = objPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.PI_MAPPING_TYPE.name());
        // The privilege is a comma-separated list, and each piece is trimmed and capitalised, e.g.
        // "BRAND, generic" gives "Brand" and "Generic". Every piece needs at least one non-space
        // character, or substring throws.
        lstPI_Mapping_Product.clear();
        if (!TextUtils.isEmpty(PI_Mapping_Product_Type)) {
            String[] arrPI_Mapping_Product = PI_Mapping_Product_Type.split(",");
            for (String text : arrPI_Mapping_Product) {
                text = text.trim();
                String modified_Text = text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1, text.length()).toLowerCase(Locale.US);
                lstPI_Mapping_Product.add(modified_Text.trim());
            }
        }

        // Called last, so the PI list and the stored mappings are ready when the product query is
        // chosen and the callback flags the results.
        getProductData(deleteValue);
    }

    /**
     * Filters the product list by name as the search text changes.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        // Submitting is not handled here. Returning false leaves it to the SearchView.
        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String searchText) {
            try {
                // The query is lowercased, trimmed and matched as a substring of the lowercased
                // name, so an empty query keeps every product. Products with no name are skipped.
                final String filterText = searchText.toLowerCase().trim();
                List<DetailedProducts> detailedProductsModelList = new ArrayList<>();
                for (DetailedProducts details : detailedProductsList) {
                    if (details != null && details.getProduct_Name() != null) {
                        if (details.getProduct_Name().toLowerCase().contains(filterText)) {
                            detailedProductsModelList.add(details);
                            // A match shows the list. A miss seen before any match shows the empty
                            // state, so if nothing matches the empty state stays visible. With an
                            // empty product list, visibility is left unchanged.
                            if (emptyStateDate.getVisibility() == View.VISIBLE) {
                                emptyStateDate.setVisibility(View.GONE);
                                emptyRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else if (detailedProductsModelList.size() == 0) {
                            emptyRecyclerView.setVisibility(View.GONE);
                            emptyStateDate.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // A new adapter is bound on each change and stored in the field, so
                // onListItemClick reads positions from the filtered list. Errors are only logged.
                pdmProductListAdapter = new PDMProductListAdapter(detailedProductsModelList, PDMProductListActivity.this);
                emptyRecyclerView.setAdapter(pdmProductListAdapter);
                pdmProductListAdapter.setOnItemClickListener(new PDMProductListAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        onListItemClick(position, view);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;

        }
    };
}

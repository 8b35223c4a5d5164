/*
 * Lets the user pick which products are mapped to one doctor, then sends that mapping to the
 * server and reloads it. Intent extras choose the mapping type, the region and the campaign. From
 * these, onCreate loads the doctor's current mappings, then fetches the candidate product list and
 * pre-selects every product already mapped. The user can select or clear all products, filter by
 * name and submit. Submit checks for a selection and distinct priority numbers. It then posts
 * through one of two upload paths, each of which ends by downloading the mappings again and
 * closing the screen.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.graphics.drawable.Drawable;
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

import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMSubmitModel;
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
import com.belvotec.hidoctor.db.DetailedProductsRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.MarketingCampaignModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DPMProductListActivity extends RootActivity {
    Toolbar toolbar;
    private CustomFontTextView submitButton;
    /**
     * Tracks whether the menu's select-all toggle is on; it is also passed to each new adapter so
     * rows start in that state.
     */
    public boolean selectAllABoolean = false;
    /**
     * Static, so it is shared by every instance of this screen; onDestroy clears it only when it
     * still points to this instance's own menu item.
     */
    public static MenuItem selectAllItem;
    private DPMProductListAdapter dpmProductListAdapter;
    private EmptyRecyclerView emptyRecyclerView;
    CustomFontTextView emptyStateTextView;
    String intentRegionCode = "";
    private Customer customer = new Customer();
    private ClearableEditText mSearchBar = null;
    private Menu mMenu = null;
    /**
     * Full product list for the doctor, holding each product's selection flag, quantities and
     * priority; search results are separate lists built from these same objects.
     */
    private List<DetailedProducts> detailedProductsList = new ArrayList<>();
    private List<DPMDoctorDetailsModel> dpmDoctorDetailsModels = new ArrayList<>();
    private DPMDoctorDetailsModel dpmDoctorDetailsModel = new DPMDoctorDetailsModel();
    String typeOfMappingValue = "";
    private CustomFontTextView toolBarTitleTextView;
    String mappingForRegionCode = "";
    /**
     * Mappings already saved for this doctor, loaded in initUI and used by mapDoctorProductData to
     * pre-select products.
     */
    private List<DPMDoctorDetailsModel> dpmDoctorDetailsModelList = new ArrayList<>();
    /**
     * Product types from the PI mapping privilege, normalised in initUI; getProductData uses them
     * only for PI Mapping.
     */
    ArrayList<String> lstPI_Mapping_Product;
    private boolean isSearchExpanded;
    String PI_Mapping_Product_Type;
    String campaignRefType;
    String selectedCampaignCode;
    String mappedByUserName;
    /**
     * Stays null unless refreshDoctorProductMapping finds the mapped-by user is "VACANT"; in that
     * case it takes mappingForRegionCode before the download.
     */
    String mappedByVacantRegionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initUI needs the intent values, setToolBar needs the toolbar found in
        // initUI, and getProductData needs the PI product types built in initUI.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dpm_product_list_activity);
        getIntentData();
        initUI();
        setToolBar();
        getProductData();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static item only if it belongs to this instance, so another open
        // instance keeps its reference.
        if (mMenu != null && selectAllItem == mMenu.findItem(R.id.select_all)) {
            selectAllItem = null;
        }
        super.onDestroy();
    }

    /**
     * Reads every extra only when the intent carries extras; otherwise the field defaults stay,
     * including the empty customer and mapping type.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            dpmDoctorDetailsModels = (List<DPMDoctorDetailsModel>) getIntent().getSerializableExtra("DPM_list");
            dpmDoctorDetailsModel = (DPMDoctorDetailsModel) getIntent().getSerializableExtra("DPM_detail");
            typeOfMappingValue = getIntent().getStringExtra("type_of_mapping");
            mappingForRegionCode = getIntent().getStringExtra("mapping_for_region_code");
            // The product queries in getProductData use the customer's region, not the mapping-for
            // region.
            intentRegionCode = customer.getRegion_Code();
            selectedCampaignCode = getIntent().getStringExtra("Campaign_Code");
            campaignRefType = getIntent().getStringExtra("campaign_RefType");
            mappedByUserName = getIntent().getStringExtra("mappedByUserName");
        }
    }

    /**
     * Installs the toolbar found in initUI as the action bar and shows a white back arrow;
     * pressing it reaches onOptionsItemSelected as android.R.id.home.
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        Drawable homeDrawable = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        actionbar.setHomeAsUpIndicator(homeDrawable);
    }

    /**
     * Binds the views, loads this doctor's existing mappings for the chosen type, builds the PI
     * product-type list and wires the submit button.
     */
    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.dpm_toolbar);
        emptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.empty_recycler_view);
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(DPMProductListActivity.this));
        submitButton = (CustomFontTextView) findViewById(R.id.submit_btn);
        selectAllABoolean = false;
        emptyStateTextView = (CustomFontTextView) findViewById(R.id.empty_data_state);

        toolBarTitleTextView = (CustomFontTextView) toolbar.findViewById(R.id.toolBar_title);
        toolBarTitleTextView.setText("Product List");
        lstPI_Mapping_Product = new ArrayList<>();
        String typeOfMappingFlag = "";
        DPMRepository dpmRepository = new DPMRepository(this);
        // Turns the display label from the intent into the type flag the repository queries use;
        // any other label leaves the flag empty.
        if (typeOfMappingValue.equalsIgnoreCase("General Mapping")) {
            typeOfMappingFlag = "MAPPING";
        } else if (typeOfMappingValue.equalsIgnoreCase("Target Mapping")) {
            typeOfMappingFlag = "TARGET_MAPPING";
        } else if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")) {
            typeOfMappingFlag = "MARKETING_CAMPAIGN";
        } else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
            typeOfMappingFlag = "CME";
        } else if (typeOfMappingValue.equalsIgnoreCase("PI Mapping")) {
            typeOfMappingFlag = "PI_MAPPING";
        }
        // Marketing campaign and CME mappings are also filtered by the selected campaign code; the
        // other types are looked up by doctor, doctor region and mapping region only.
        if (typeOfMappingFlag.equalsIgnoreCase("MARKETING_CAMPAIGN") || typeOfMappingFlag.equalsIgnoreCase("CME")) {
            dpmDoctorDetailsModelList = dpmRepository.getMCDoctorProductDetails(dpmDoctorDetailsModel.getCustomer_Code(), dpmDoctorDetailsModel.getCustomer_Region_Code(), mappingForRegionCode, typeOfMappingFlag, selectedCampaignCode);
        } else {
            dpmDoctorDetailsModelList = dpmRepository.dpmDoctorProductDetail(dpmDoctorDetailsModel.getCustomer_Code(), dpmDoctorDetailsModel.getCustomer_Region_Code(), mappingForRegionCode, typeOfMappingFlag);
        }
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        PI_Mapping_Product_Type = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.PI_MAPPING_TYPE.name());
        if (!TextUtils.isEmpty(PI_Mapping_Product_Type)) {
            // Each comma-separated privilege entry is trimmed, then gets an upper-case first
            // letter and a lower-case rest. For example, "SAMPLE,detailing" gives "Sample" and
            // "Detailing".
            String[] doctorPiMappingProductArray = PI_Mapping_Product_Type.split(",");
            for (String value : doctorPiMappingProductArray) {
                value = value.trim();
                String product = value.substring(0, 1).toUpperCase(Locale.US) + value.substring(1, value.length()).toLowerCase(Locale.US);
                lstPI_Mapping_Product.add(product.trim());
            }
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network, tapping submit does nothing and shows no message.
                if (NetworkUtils.isNetworkAvailable(DPMProductListActivity.this)) {
                    new iOSDialogBuilder(DPMProductListActivity.this)
                            .setTitle("Confirmation")
                            .setSubtitle("Do you want to save this details?")
                            .setBoldPositiveLabel(false)
                            .setCancelable(false)
                            .setSingleButtonView(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                    // This check is the same as the one in submitBtnTask, run
                                    // after the user confirms.
                                    boolean isProductSelected = false;
                                    boolean isPriorityNoExist = false;

                                    for (DetailedProducts doctorProductList : detailedProductsList) {
                                        if (doctorProductList.isDpmAvailable()) {
                                            isProductSelected = true;
                                            break;
                                        }
                                    }

                                    // Collects priority numbers of selected products, skipping 0
                                    // or less and 9999, and stops at the first repeat. For
                                    // example, selected priorities 2, 9999, 0, 2 give a repeat at
                                    // the second 2, while 9999 and 0 may appear any number of
                                    // times.
                                    List<Integer> integerList = new ArrayList<>();
                                    for (DetailedProducts dctrProductList : detailedProductsList) {
                                        if ((dctrProductList.isDpmAvailable() && dctrProductList.getProduct_Priority_No() > 0 && dctrProductList.getProduct_Priority_No() != 9999)) {
                                            if (integerList.contains(dctrProductList.getProduct_Priority_No())) {
                                                isPriorityNoExist = true;
                                                break;
                                            } else {
                                                integerList.add(dctrProductList.getProduct_Priority_No());
                                            }
                                        }
                                    }

                                    if (isProductSelected) {
                                        if (isPriorityNoExist) {
                                            showMessagebox(DPMProductListActivity.this, "Same Priority No's occurred", null, false);
                                        } else {
                                            // Campaign and CME mappings go through the campaign
                                            // upload; every other type goes through the general
                                            // upload.
                                            if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")
                                                    || typeOfMappingValue.equalsIgnoreCase("CME")) {
                                                uploadMarketingCampaignProductData();
                                            } else {
                                                uploadTargetAndGeneralProductData();
                                            }
                                        }
                                    } else {
                                        showMessagebox(DPMProductListActivity.this, "Please select any product", null, false);
                                    }
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            }
        });
    }

    /**
     * Builds a submit model from the doctor, the customer and the selected products, then hands it
     * to the repository's campaign insert. On success, refreshDoctorProductMapping reloads the
     * mappings.
     */
    private void uploadMarketingCampaignProductData() {
        showProgressDialog("Loading...");
        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetDPMSubmitDataListener(new DPMRepository.GetDPMSubmitAPIListenerCB() {
            @Override
            public void getDPMSubmitSuccessCB(String msg) {
                Toast.makeText(DPMProductListActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                // The progress dialog is hidden before the refresh, which shows its own progress
                // dialog.
                hideProgressDialog();
                refreshDoctorProductMapping();
            }

            @Override
            public void getDPMSubmitFailureCB(String msg) {
                hideProgressDialog();
                Toast.makeText(DPMProductListActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        DPMSubmitModel dpmSubmitModel = new DPMSubmitModel();
        List<DPMSubmitModel.lstMappedDPMProducts> mappedDPMProductsList = new ArrayList<>();
        DPMSubmitModel.lstMappedDPMProducts mappedDPMProducts = new DPMSubmitModel.lstMappedDPMProducts();
        dpmSubmitModel.setCustomer_Code(dpmDoctorDetailsModel.getCustomer_Code());
        dpmSubmitModel.setCustomer_Name(dpmDoctorDetailsModel.getCustomer_Name());
        dpmSubmitModel.setCustomer_Category_Code(customer.getCategory_Code());
        dpmSubmitModel.setSelected_Region_Code(customer.getRegion_Code());
        dpmSubmitModel.setCurrent_Region_Code(PreferenceUtils.getRegionCode(DPMProductListActivity.this));
        dpmSubmitModel.setMapped_Region_Code(mappingForRegionCode);
        dpmSubmitModel.setRefType("DOCTOR_PRODUCT");
        dpmSubmitModel.setCampaign_Code(selectedCampaignCode);
        // The mapping type comes from the campaign reference type in the intent; when that is
        // neither value, no mapping type is set on the model.
        if (campaignRefType.equalsIgnoreCase("MARKETING_CAMPAIGN")) {
            dpmSubmitModel.setMapping_Type("MARKETING_CAMPAIGN");
        } else if (campaignRefType.equalsIgnoreCase("CME_MAP")) {
            dpmSubmitModel.setMapping_Type("CME_MAP");
        }
        dpmSubmitModel.setCreated_By(PreferenceUtils.getUserName(DPMProductListActivity.this));
        for (DetailedProducts detailedProducts : detailedProductsList) {
            // A new entry is made for each product, but only selected products fill it and add it
            // to the list.
            mappedDPMProducts = new DPMSubmitModel.lstMappedDPMProducts();
            if (detailedProducts.isDpmAvailable()) {

                mappedDPMProducts.setProduct_Code(detailedProducts.getProduct_Code());
                mappedDPMProducts.setProduct_Name(detailedProducts.getProduct_Name());
                if (detailedProducts.getPotential_Quantity() != null) {
                    mappedDPMProducts.setPotential_Quantity(detailedProducts.getPotential_Quantity());
                } else {
                    // Missing quantities are sent as empty strings, not null.
                    mappedDPMProducts.setPotential_Quantity("");
                }
                if (detailedProducts.getSupport_Quantity() != null) {
                    mappedDPMProducts.setSupport_Quantity(detailedProducts.getSupport_Quantity());
                } else {
                    mappedDPMProducts.setSupport_Quantity("");
                }
                // Priority 9999 is sent as 0; any other value is sent as it is, so a product with
                // priority 9999 goes up with 0.
                if (detailedProducts.getProduct_Priority_No() != 9999) {
                    mappedDPMProducts.setProduct_Priority_No(detailedProducts.getProduct_Priority_No());
                } else {
                    mappedDPMProducts.setProduct_Priority_No(0);
                }

                mappedDPMProductsList.add(mappedDPMProducts);
                // The list is set again on every added product; callers only get here after
                // confirming at least one product is selected, so the model always receives it.
                dpmSubmitModel.setLstMappedDPMProducts(mappedDPMProductsList);
            }
        }
        dpmRepository.insertMarketingCampaignProducts(dpmSubmitModel);
    }

    /**
     * Downloads the doctor-product mappings again after a submit. On success it shows a
     * single-button dialog whose OK closes this screen; on failure it shows a toast and the screen
     * stays open.
     */
    private void refreshDoctorProductMapping() {
        showProgressDialog("Details Refreshing.please wait");
        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
            @Override
            public void getPDMSubmitSuccessCB(String msg) {
                hideProgressDialog();
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(DPMProductListActivity.this);
                new iOSDialogBuilder(DPMProductListActivity.this)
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
                                finish();
                            }
                        }).build()
                        .show();
            }

            @Override
            public void getPDMSubmitFailureCB(String msg) {
                hideProgressDialog();
                Toast.makeText(DPMProductListActivity.this, "Error occurred while refreshing details.", Toast.LENGTH_SHORT).show();
            }
        });
        // The user name is trimmed and compared without regard to case, so " vacant " also counts
        // as VACANT.
        if (!TextUtils.isEmpty(mappedByUserName)) {
            mappedByUserName = mappedByUserName.trim();
            if (mappedByUserName.equalsIgnoreCase("VACANT")) {
                mappedByVacantRegionCode = mappingForRegionCode;
            }
        }
        // Passes null unless the mapping was made for a vacant user, in which case it passes the
        // mapping-for region code.
        dpmRepository.downloadDPM(mappedByVacantRegionCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            // Sets every product in the full list, not just the ones a search shows, then rebuilds
            // the adapter so all rows show the new state.
            case R.id.select_all:
                if (selectAllABoolean == false) {
                    selectAllABoolean = true;
                    selectAllItem.setTitle("DeSelect All");
                    for (DetailedProducts doctorProductDTo : detailedProductsList) {
                        doctorProductDTo.setDpmAvailable(true);
                    }
                } else {
                    selectAllABoolean = false;
                    selectAllItem.setTitle("Select All");
                    for (DetailedProducts doctorProductDTo : detailedProductsList) {
                        doctorProductDTo.setDpmAvailable(false);
                    }
                }
                // The view cache size is set to the list size, so rows that scroll off screen are
                // kept rather than rebound.
                emptyRecyclerView.setItemViewCacheSize(detailedProductsList.size());
                dpmProductListAdapter = new DPMProductListAdapter(detailedProductsList, this, selectAllABoolean);
                emptyRecyclerView.setAdapter(dpmProductListAdapter);
                dpmProductListAdapter.notifyDataSetChanged();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any exception while building the menu is printed and the menu still shows, since the
        // method returns true.
        try {
            getMenuInflater().inflate(R.menu.menu_select_all, menu);
            selectAllItem = menu.findItem(R.id.select_all);
            mMenu = menu;
            mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);
            // The cancel item starts hidden and shows only while the search view is expanded.
            final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
            if (cancelItem != null)
                cancelItem.setVisible(false);

            final MenuItem items = menu.findItem(R.id.search);
            final SearchView searchView = (SearchView) MenuItemCompat.getActionView(items);
            searchView.clearFocus();
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(listener);

            if (items != null)
                MenuItemCompat.setOnActionExpandListener(items, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem
                                                                  item) {
                        // The changes run 10 ms after expand or collapse, on a Handler tied to the
                        // main thread's looper; the search box is hidden in both cases.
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
                            }
                        }, 10);

                        return true;
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * On each change to the query, filters the full product list by a case-insensitive substring
     * match on product name and shows the result in a new adapter. Submit-on-enter does nothing
     * beyond the default.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        public boolean onQueryTextChange(String newText) {
            try {
                // An empty query matches every name that is not null, since every string contains
                // the empty string.
                String selectedDataForSearch = newText.toLowerCase().trim();
                List<DetailedProducts> productList = new ArrayList<>();
                for (DetailedProducts productListForSearch : detailedProductsList) {
                    if (productListForSearch != null) {
                        if (productListForSearch.getProduct_Name() != null) {
                            if (productListForSearch.getProduct_Name().toLowerCase().contains(selectedDataForSearch)) {
                                productList.add(productListForSearch);
                                // Each match puts the list and submit button back in view if the
                                // empty state is showing.
                                if (emptyStateTextView.getVisibility() == View.VISIBLE) {
                                    emptyStateTextView.setVisibility(View.GONE);
                                    emptyRecyclerView.setVisibility(View.VISIBLE);
                                    submitButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A product that does not match shows the empty state only while
                                // no match has been found yet. For example, with products "Alpha"
                                // and "Beta" and query "bet", Alpha shows the empty state first,
                                // then Beta's match hides it again.
                                if (productList.size() == 0) {
                                    emptyStateTextView.setVisibility(View.VISIBLE);
                                    emptyRecyclerView.setVisibility(View.GONE);
                                    submitButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                emptyRecyclerView.setItemViewCacheSize(productList.size());
                // The filtered adapter always starts with select-all off, whatever the menu toggle
                // shows.
                dpmProductListAdapter = new DPMProductListAdapter(productList, DPMProductListActivity.this, false);
                emptyRecyclerView.setAdapter(dpmProductListAdapter);
                dpmProductListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        public boolean onQueryTextSubmit(String name) {
            return false;
        }
    };

    /**
     * Shows progress, then asks the product repository for candidate products; the callback fills
     * the list, pre-selects products that are already mapped and shows them.
     */
    private void getProductData() {
        showProgressDialog("Loading ...");
        DetailedProductsRepository detailedProductsRepository = new DetailedProductsRepository(DPMProductListActivity.this);
        detailedProductsRepository.setGetDetailProductsCBListner(new DetailedProductsRepository.GetDetailProductsCBListner() {
            @Override
            public void getDetailProductsSuccessCB(List<DetailedProducts> productsList) {
                // An empty result hides the list and the submit button and shows the empty state.
                if (productsList.size() > 0) {
                    emptyRecyclerView.setVisibility(View.VISIBLE);
                    emptyStateTextView.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                    detailedProductsList = productsList;
                    // Pre-selection must run before the adapter is built so that the first rows
                    // drawn already show the saved selections and values.
                    mapDoctorProductData();
                    hideProgressDialog();
                    setAdapter(detailedProductsList);
                } else {
                    hideProgressDialog();
                    emptyRecyclerView.setVisibility(View.GONE);
                    emptyStateTextView.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void getDetailProductsFailureCB(String msg) {
                // On failure the message is shown; the list stays as it was and the empty state is
                // not shown.
                hideProgressDialog();
                Log.d("Tag", "33" + msg);
                Toast.makeText(DPMProductListActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        // Campaign and CME mappings load that campaign's products. PI Mapping loads products for
        // the privilege's product types, but only when at least one type was configured; otherwise
        // it falls back to the general query with "ACTIVITY".
        if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping") || typeOfMappingValue.equalsIgnoreCase("CME")) {
            detailedProductsRepository.GetMarketingCampaignProduct(intentRegionCode, selectedCampaignCode);
        } else {
            if (typeOfMappingValue.equalsIgnoreCase("PI Mapping") && lstPI_Mapping_Product.size() > 0) {
                detailedProductsRepository.GetDetailedProductsDataForPIMapping(intentRegionCode, lstPI_Mapping_Product, DateHelper.getCurrentDate());
            } else {
                detailedProductsRepository.GetDetailedProductsData(intentRegionCode, "ACTIVITY", DateHelper.getCurrentDate());
            }
        }


    }
    /**
     * Marks a product selected when the doctor already has a mapping for it and clears the flag on
     * all others. If the mapping list is null, the flags are left as the repository returned them.
     */
    private void mapDoctorProductData() {
        if (dpmDoctorDetailsModelList != null) {
            for (DetailedProducts doctorProductDTo : detailedProductsList) {
                boolean availFlag = checkProductValid(doctorProductDTo);
                if (availFlag) {
                    doctorProductDTo.setDpmAvailable(true);
                } else {
                    doctorProductDTo.setDpmAvailable(false);
                }
            }
        }
    }
    /**
     * Returns true at the first saved mapping whose product code matches without regard to case.
     * Before returning, it copies that mapping's quantities and priority into the product. For
     * example, product "p01" matching a saved "P01" with priority 3 comes back selected with
     * priority 3; a product with no match keeps its own values.
     */
    private boolean checkProductValid(DetailedProducts doctorProductDTo) {
        for (DPMDoctorDetailsModel dpmDoctorDetailsModel : dpmDoctorDetailsModelList) {
            if (doctorProductDTo.getProduct_Code().equalsIgnoreCase(dpmDoctorDetailsModel.getProduct_Code())) {
                doctorProductDTo.setPotential_Quantity(dpmDoctorDetailsModel.getPotential_Quantity());
                doctorProductDTo.setSupport_Quantity(dpmDoctorDetailsModel.getSupport_Quantity());
                doctorProductDTo.setProduct_Priority_No(dpmDoctorDetailsModel.getProduct_Priority_No());
                return true;
            }
        }
        return false;
    }
    /**
     * Each call replaces the adapter, passing the current select-all state.
     */
    private void setAdapter(List<DetailedProducts> productsList) {
        dpmProductListAdapter = new DPMProductListAdapter(productsList, DPMProductListActivity.this, selectAllABoolean);
        emptyRecyclerView.setAdapter(dpmProductListAdapter);
    }
    /**
     * Builds the same kind of submit model as the campaign upload but with a mapping type taken
     * from the screen's type, then posts it through the repository's submit API.
     */
    private void uploadTargetAndGeneralProductData() {
        showProgressDialog("Loading...");
        DPMRepository dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetDPMSubmitDataListener(new DPMRepository.GetDPMSubmitAPIListenerCB() {
            @Override
            public void getDPMSubmitSuccessCB(String msg) {
                hideProgressDialog();
                // The refresh starts before the toast shows; its progress dialog replaces the one
                // just hidden.
                refreshDoctorProductMapping();
                Toast.makeText(DPMProductListActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getDPMSubmitFailureCB(String msg) {
                hideProgressDialog();
                Toast.makeText(DPMProductListActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });

        String typeOfMappingFlag = "";
        // Any type other than General or PI Mapping is sent as TARGET_MAPPING; campaign and CME
        // types do not reach this method from the shown callers.
        if (typeOfMappingValue.equalsIgnoreCase("General Mapping")) {
            typeOfMappingFlag = "MAPPING";
        } else if (typeOfMappingValue.equalsIgnoreCase("PI Mapping")) {
            typeOfMappingFlag = "PI_MAPPING";
        } else {
            typeOfMappingFlag = "TARGET_MAPPING";
        }

        DPMSubmitModel dpmSubmitModel = new DPMSubmitModel();
        List<DPMSubmitModel.lstMappedDPMProducts> mappedDPMProductsList = new ArrayList<>();
        DPMSubmitModel.lstMappedDPMProducts mappedDPMProducts = new DPMSubmitModel.lstMappedDPMProducts();

        dpmSubmitModel.setCustomer_Code(dpmDoctorDetailsModel.getCustomer_Code());
        dpmSubmitModel.setCustomer_Name(dpmDoctorDetailsModel.getCustomer_Name());
        dpmSubmitModel.setCustomer_Category_Code(customer.getCategory_Code());
        dpmSubmitModel.setSelected_Region_Code(customer.getRegion_Code());// Get intent value
        dpmSubmitModel.setCurrent_Region_Code(PreferenceUtils.getRegionCode(DPMProductListActivity.this));
        dpmSubmitModel.setMapped_Region_Code(mappingForRegionCode);         // Get intent value
        dpmSubmitModel.setRefType("DOCTOR_PRODUCT");
        dpmSubmitModel.setMapping_Type(typeOfMappingFlag);
        dpmSubmitModel.setCreated_By(PreferenceUtils.getUserName(DPMProductListActivity.this));
        for (DetailedProducts detailedProducts : detailedProductsList) {
            mappedDPMProducts = new DPMSubmitModel.lstMappedDPMProducts();
            if (detailedProducts.isDpmAvailable()) {
                mappedDPMProducts.setProduct_Code(detailedProducts.getProduct_Code());
                mappedDPMProducts.setProduct_Name(detailedProducts.getProduct_Name());
                if (detailedProducts.getPotential_Quantity() != null) {
                    mappedDPMProducts.setPotential_Quantity(detailedProducts.getPotential_Quantity());
                } else {
                    mappedDPMProducts.setPotential_Quantity("");
                }

                if (detailedProducts.getSupport_Quantity() != null) {
                    mappedDPMProducts.setSupport_Quantity(detailedProducts.getSupport_Quantity());
                } else {
                    mappedDPMProducts.setSupport_Quantity("");
                }
                // As in the campaign upload, priority 9999 is sent as 0.
                if (detailedProducts.getProduct_Priority_No() != 9999) {
                    mappedDPMProducts.setProduct_Priority_No(detailedProducts.getProduct_Priority_No());
                } else {
                    mappedDPMProducts.setProduct_Priority_No(0);
                }

                mappedDPMProductsList.add(mappedDPMProducts);
                dpmSubmitModel.setLstMappedDPMProducts(mappedDPMProductsList);
            }
        }
        dpmRepository.getDPMMSubmitFromAPI(dpmSubmitModel);
    }

    /**
     * Asks for the campaign product page count, deletes the stored campaign doctor-product
     * mappings when the answer arrives, then starts one page download per page of each returned
     * entry. For example, entries with 3 and 2 pages start downloads for pages 1, 2, 3, 1, 2. A
     * failure is ignored.
     */
    private void DownloadMCProductMappingCount() {
        CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> mcProductList) {
                customerRepository.deleteAllMCDoctorProductMappingData();
                if (mcProductList != null && mcProductList.size() > 0) {
                    for (MCProductModel mcProduct : mcProductList) {
                        for (int i = 1; i <= mcProduct.getNo_Of_Pages(); i++) {
                            DownloadMCProductMapping(i);
                        }
                    }
                }
            }

            @Override
            public void getDataFailureCB(String msg) {
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String userCode = PreferenceUtils.getUserCode(getApplicationContext());
        customerRepository.getMCProductCountAPI(PreferenceUtils.getRegionCode(getApplicationContext()), companyCode, userCode);
    }

    /**
     * Downloads one page of campaign product mappings and stores it in bulk. When a campaign is
     * selected and its customer selection is "R", it checks the doctor limit before submitting.
     */
    private void DownloadMCProductMapping(int pageNumber) {
        CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> mcProductList) {
                customerRepository.bulkInsertMCProductMapping(mcProductList);
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(DPMProductListActivity.this);

                if (!TextUtils.isEmpty(selectedCampaignCode)) {
                    DPMRepository dpmRepository = new DPMRepository(DPMProductListActivity.this);
                    MarketingCampaignModel model = dpmRepository.getMarketingHeaderDetailsWith(selectedCampaignCode);
                    // Only campaigns with customer selection "R" are checked; others do nothing
                    // further after the insert.
                    if (model.getCustomer_Selection().equalsIgnoreCase("R")) {
                        int doctorCount = 0;
                        // Region-based campaigns count doctors by mapping region, customer region,
                        // campaign and type; role-based ones leave out the customer region. For a
                        // mapping type other than the two campaign types, the count stays 0.
                        if (model.getCampaign_Based_On().equalsIgnoreCase("Region")) {
                            if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")) {
                                doctorCount = dpmRepository.getDoctorCountForRegionBased(mappingForRegionCode, customer.getRegion_Code(), selectedCampaignCode, "MARKETING_CAMPAIGN");
                            } else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
                                doctorCount = dpmRepository.getDoctorCountForRegionBased(mappingForRegionCode, customer.getRegion_Code(), selectedCampaignCode, "CME");
                            }
                            int count = doctorCount;
                            // Submits only while the count is below the campaign's customer limit.
                            // For example, with a limit of 5, a count of 4 submits and a count of
                            // 5 shows the maximum-reached message.
                            if (count < model.getCustomer_Count()) {
                                submitBtnTask();
                            } else {
                                showMessagebox(DPMProductListActivity.this, "You already selected maximum "
                                        + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())
                                        + "'s for " + model.getCampaign_Name(), null, true);
                            }
                        } else if (model.getCampaign_Based_On().equalsIgnoreCase("Role")) {
                            if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")) {
                                doctorCount = dpmRepository.getDoctorCountForRole(mappingForRegionCode, selectedCampaignCode, "MARKETING_CAMPAIGN");
                            } else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
                                doctorCount = dpmRepository.getDoctorCountForRole(mappingForRegionCode, selectedCampaignCode, "CME");
                            }
                            int count = doctorCount;
                            if (count < model.getCustomer_Count()) {
                                submitBtnTask();
                            } else {
                                showMessagebox(DPMProductListActivity.this, "You already selected maximum "
                                        + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())
                                        + "'s for " + model.getCampaign_Name(), null, true);
                            }
                        }
                    }
                }
            }

            @Override
            public void getDataFailureCB(String msg) {
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String userCode = PreferenceUtils.getUserCode(getApplicationContext());
        customerRepository.getMCProductDetailsAPI(PreferenceUtils.getRegionCode(getApplicationContext()), companyCode, userCode, pageNumber);

    }

    /**
     * Runs the same checks as the confirmed submit dialog, without the network check or the
     * confirmation. It needs at least one selected product and no repeated priority among selected
     * products, ignoring 0 and 9999. It then starts the upload path for the mapping type.
     */
    public void submitBtnTask() {
        boolean isProductSelected = false;
        boolean isPriorityNoExist = false;

        for (DetailedProducts doctorProductList : detailedProductsList) {
            if (doctorProductList.isDpmAvailable()) {
                isProductSelected = true;
                break;
            }
        }

        List<Integer> integerList = new ArrayList<>();
        // Stops at the first repeated priority; for example, selected priorities 1, 3, 1 stop at
        // the second 1.
        for (DetailedProducts dctrProductList : detailedProductsList) {
            if ((dctrProductList.isDpmAvailable() && dctrProductList.getProduct_Priority_No() > 0 && dctrProductList.getProduct_Priority_No() != 9999)) {
                if (integerList.contains(dctrProductList.getProduct_Priority_No())) {
                    isPriorityNoExist = true;
                    break;
                } else {
                    integerList.add(dctrProductList.getProduct_Priority_No());
                }
            }
        }

        if (isProductSelected) {
            if (isPriorityNoExist) {
                showMessagebox(DPMProductListActivity.this, "Same Priority No's occurred", null, false);
            } else {
                // Campaign and CME types use the campaign insert; every other type uses the
                // general submit API.
                if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping") || typeOfMappingValue.equalsIgnoreCase("CME")) {
                    uploadMarketingCampaignProductData();
                } else {
                    uploadTargetAndGeneralProductData();
                }
            }
        } else {
            showMessagebox(DPMProductListActivity.this, "Please select any product", null, false);
        }
    }
}

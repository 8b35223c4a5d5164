/*
 * Lets the user choose a mapping type, a mapping direction, the user or region the mapping is for
 * and, for campaign mappings, a campaign, then opens the doctor list or the product list with
 * those choices as intent extras. onCreate must read the intent before building the UI, because
 * the region label, the repository and the doctor caption come from that data and are needed by
 * the toolbar and spinner setup. Picking a mapping type fetches the "mapping for" entries through
 * DPMRepository callbacks. Picking one of those entries matches its label back to a model to fill
 * mappingForRegionCode and mappedByUserName, which are then forwarded when the user taps Go.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.MarketingCampaignModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Doctor Product Mapping Home screen Activity
 */
public class DoctorProductMappingHomeScreenActivity extends RootActivity {
    /**
     * Starts as an empty Customer, so getIntentData sees a non-null value when the intent has no
     * extras; it is replaced by the CUSTOMER_OBJECT extra whenever extras exist.
     */
    private Customer customer = new Customer();
    private String typeOfMappingValue;
    /**
     * 0 until a direction is picked, then 1 (doctor to product) or 2 (product to doctor);
     * goToNextScreen opens a screen only for 1 or 2.
     */
    private int mappingModeStatus = 0;
    /**
     * Read from the "region_code" extra and used only in self mode, as the region of the fresh
     * Customer sent to the next screen.
     */
    private String regionCode = "";
    private AwesomeSpinner typeOfMappingSpinner, mappingModeSpinner;
    private List<String> typeOfMappingList;
    private List<String> mappingModeList;
    private ArrayAdapter<String> typeOfMappingAdapter;
    private ArrayAdapter<String> mappingModeAdapter;
    private ArrayAdapter<String> mappingModeMCAdapter;
    private TextView regionName;
    /**
     * Taken from the "mine" extra; true means the logged-in user's own region and name from
     * preferences are used instead of the passed customer.
     */
    private boolean selfABoolean = false;
    private List<DPMMappingForModel> dpmMappingForModelList = new ArrayList<>();
    private List<DPMMappingForModel> dpmMappingForModelTempList = new ArrayList<>();
    private AwesomeSpinner mappingForSpinner;
    private ArrayAdapter<String> mappingForAdapter;
    private String mappingForValue;
    private List<String> mappingForList;
    DPMRepository dpmRepository;

    String loginUserFullIndex = "";
    String customerCode = "";
    /**
     * Copy of the last non-empty general "mapping for" response; getRegionName searches it to
     * resolve the chosen label.
     */
    List<DPMMappingForModel> normalMappingForList = new ArrayList<>();
    /**
     * Copy of the last campaign "mapping for" response, stored even when empty; the mapping-for
     * listener searches it for campaign types.
     */
    List<DPMMappingForModel> mMCMappingForList = new ArrayList<>();

    /**
     * The customer's region, or the user's own region when no customer is present; campaign
     * lookups are scoped to it.
     */
    String selectedRegionCode;
    String doctorCaption;
    private String mappingModeValue;
    PrivilegeUtil privilegeUtil;

    /**
     * User name resolved from the "mapping for" selection and forwarded as the "mapped_by" extra.
     */
    private String mappedByUserName = "";

    private AwesomeSpinner marketingForSpinner;

    private List<MarketingCampaignModel> mcNameList;

    private TextView mcHeaderText;
    private Button goTextView;
    /**
     * campaignCode and campaignRefType come from the campaign picked in marketingForSpinner; an
     * empty campaignCode means no campaign is chosen and fails validation for campaign types.
     */
    String campaignCode, campaignRefType;
    Toolbar toolbar;
    /**
     * Region code resolved from the "mapping for" selection; forwarded to the next screen and used
     * in the campaign restriction check.
     */
    private String mappingForRegionCode;
    /**
     * Labels shown for general mappings; the mapping-for listener resolves a selection only while
     * this list is non-empty.
     */
    List<String> mappingForStringLst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dpm_home_activity);
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        // Must run before initUI, which reads selfABoolean and customer to fill the region label.
        getIntentData();
        mappingModeStatus = 0;
        initUI();
        SetUpToolBar();
        clickListener();
        // Both calls use views found in initUI, so they must follow it; the campaign row starts
        // hidden and "mapping for" starts with no choices.
        hideMarketingSpinner();
        setMappingForEmpty();
        setSpinnerAdapter();
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.dpm_toolbar);
        regionName = (TextView) findViewById(R.id.customer_region_name);
        typeOfMappingSpinner = (AwesomeSpinner) findViewById(R.id.type_of_mapping_Spinner);
        mappingModeSpinner = (AwesomeSpinner) findViewById(R.id.mapping_mode_Spinner);
        mappingForSpinner = (AwesomeSpinner) findViewById(R.id.mapping_for_Spinner);
        goTextView = (Button) findViewById(R.id.goTextView);
        marketingForSpinner = (AwesomeSpinner) findViewById(R.id.marketing_for_Spinner);
        mcHeaderText = (TextView) findViewById(R.id.mcHeaderText);
        // The repository is created here because showMarketingSpinner reads local campaign data
        // through it before any API call has replaced it.
        dpmRepository = new DPMRepository(this);
        if (selfABoolean) {
            regionName.setText(PreferenceUtils.getRegionName(this) + " (" + PreferenceUtils.getUserName(this) + ")");
        } else {
            regionName.setText(customer.getRegion_Name() + " (" + customer.getCustomer_Name() + ")");
        }
        privilegeUtil = new PrivilegeUtil(this);
        // doctorCaption feeds the toolbar title and the mapping-direction labels, so initUI has to
        // run before SetUpToolBar and setSpinnerAdapter.
        doctorCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        goTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    /**
     * Picks at most one message, checked in this order: type, then direction, then "mapping for".
     * For campaign types, a missing campaign overrides any earlier message. Example: type
     * "Marketing Campaign Mapping", no direction and no campaign gives "Select Campaign  Name",
     * not the direction message.
     */
    private void validation() {
        String message = "";
        boolean isValidationPass = true;
        if (typeOfMappingSpinner.getSelectedItem() == null) {
            message = "Select Type of Mapping";
        } else if (mappingModeSpinner.getSelectedItem() == null) {
            message = "Select Type of Mapping Mode";
        } else if (mappingForSpinner.getSelectedItem() == null) {
            message = "Select Mapping for";
        }

        if (typeOfMappingSpinner.getSelectedItem() != null && typeOfMappingSpinner.getSelectedItem().toString().trim() != null &&
                typeOfMappingSpinner.getSelectedItem().toString().trim().equalsIgnoreCase("Marketing Campaign Mapping")) {

            if (TextUtils.isEmpty(campaignCode)) {
                message = "Select Campaign  Name";
            } else if (TextUtils.isEmpty(message)) {
                // When the privilege reads "NO", navigation waits for the server restriction
                // check, which calls goToNextScreen from its callback; any other value navigates
                // at once.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RESTRICT_MC_TAG_NOT_CHECK.name()).equalsIgnoreCase("NO")) {
                    // The restriction check continues to the next screen itself once the server answers
                    isValidationPass = false;
                    getMarketingRestrictedRegionCheck(campaignCode, mappingForRegionCode);

                } else {
                    isValidationPass = true;
                    message = "";
                }
            }
        } else if (typeOfMappingSpinner.getSelectedItem() != null && typeOfMappingSpinner.getSelectedItem().toString().trim() != null && typeOfMappingSpinner.getSelectedItem().toString().trim().equalsIgnoreCase("CME")) {
            if (TextUtils.isEmpty(campaignCode)) {
                message = "Select CME";
            }
        }
        // Stays false only when the asynchronous check has taken over, so goToNextScreen is never
        // called twice for one tap.
        if (isValidationPass) {
            goToNextScreen(message);
        }
    }

    /**
     * A non-empty message is shown in a dialog and nothing opens. Otherwise direction 1 opens
     * DPMDoctorListActivity and direction 2 opens PDMProductListActivity. In self mode a new
     * Customer carrying only regionCode and the direction is sent; otherwise the shared customer
     * is updated with the direction and sent. Both paths add the same type, mapped-by, campaign
     * and region extras.
     */
    public void goToNextScreen(String message) {
        if (!TextUtils.isEmpty(message)) {
            showMessagebox(DoctorProductMappingHomeScreenActivity.this, message, null, false);
        } else {
            if (mappingModeStatus == 1) {
                if (selfABoolean) {
                    Intent intent = new Intent(DoctorProductMappingHomeScreenActivity.this, DPMDoctorListActivity.class);
                    Customer mCustomer = new Customer();
                    mCustomer.setRegion_Code(regionCode);
                    mCustomer.setTypeOfMapping(mappingModeStatus);
                    intent.putExtra("CUSTOMER_OBJECT", mCustomer);
                    intent.putExtra("mine", selfABoolean);
                    intent.putExtra("type_of_mapping_value", typeOfMappingValue);
                    intent.putExtra("mapped_by", mappedByUserName);
                    intent.putExtra("campaign_code", campaignCode);
                    intent.putExtra("campaign_RefType", campaignRefType);
                    intent.putExtra("mapping_for_region_code", mappingForRegionCode);
                    startActivity(intent);


                } else {
                    Intent intent = new Intent(DoctorProductMappingHomeScreenActivity.this, DPMDoctorListActivity.class);
                    customer.setTypeOfMapping(mappingModeStatus);
                    intent.putExtra("mine", selfABoolean);
                    intent.putExtra("CUSTOMER_OBJECT", customer);
                    intent.putExtra("type_of_mapping_value", typeOfMappingValue);
                    intent.putExtra("mapped_by", mappedByUserName);
                    intent.putExtra("campaign_code", campaignCode);
                    intent.putExtra("campaign_RefType", campaignRefType);
                    intent.putExtra("mapping_for_region_code", mappingForRegionCode);
                    startActivity(intent);
                }
            } else if (mappingModeStatus == 2) {
                if (selfABoolean) {
                    Intent intent = new Intent(DoctorProductMappingHomeScreenActivity.this, PDMProductListActivity.class);
                    Customer mCustomer = new Customer();
                    mCustomer.setRegion_Code(regionCode);
                    mCustomer.setTypeOfMapping(mappingModeStatus);
                    intent.putExtra("CUSTOMER_OBJECT", mCustomer);
                    intent.putExtra("mine", selfABoolean);
                    intent.putExtra("type_of_mapping_value", typeOfMappingValue);
                    intent.putExtra("campaign_code", campaignCode);
                    intent.putExtra("campaign_RefType", campaignRefType);
                    intent.putExtra("mapped_by", mappedByUserName);
                    intent.putExtra("mapping_for_region_code", mappingForRegionCode);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DoctorProductMappingHomeScreenActivity.this, PDMProductListActivity.class);
                    customer.setTypeOfMapping(mappingModeStatus);
                    intent.putExtra("CUSTOMER_OBJECT", customer);
                    intent.putExtra("mine", selfABoolean);
                    intent.putExtra("type_of_mapping_value", typeOfMappingValue);
                    intent.putExtra("mapped_by", mappedByUserName);
                    intent.putExtra("campaign_code", campaignCode);
                    intent.putExtra("campaign_RefType", campaignRefType);
                    intent.putExtra("mapping_for_region_code", mappingForRegionCode);
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * If extras exist but hold no CUSTOMER_OBJECT, customer becomes null, and the codes fall back
     * to the logged-in user's preferences.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            regionCode = getIntent().getStringExtra("region_code");
            selfABoolean = getIntent().getBooleanExtra("mine", false);

        }
        if (customer != null) {
            customerCode = customer.getCustomer_Code();
            selectedRegionCode = customer.getRegion_Code();

        } else {
            customerCode = PreferenceUtils.getUserCode(this);
            selectedRegionCode = PreferenceUtils.getRegionCode(this);

        }
    }

    private void SetUpToolBar() {
        // doctorCaption is set in initUI, so this must run after it; the home arrow set up below
        // is handled in onOptionsItemSelected.
        toolbar.setTitle(doctorCaption + " Product Mapping");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator((getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp)));
    }

    /**
     * Fills the type list from config and privileges, and the direction list from doctorCaption.
     */
    private void setSpinnerAdapter() {
        typeOfMappingList = new ArrayList<>();
        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
        // When CCM is "Enabled", types are offered only if ALLOW_DPM_FOR_CCM is "YES"; otherwise
        // the type list stays empty.
        if (!configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled")) {

            if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_DPM_TYPES.name()))) {

                // Spaces become underscores and each type is matched by a case-sensitive substring
                // test. Example: "GENERAL MAPPING,PI MAPPING" becomes "GENERAL_MAPPING,PI_MAPPING"
                // and adds General Mapping and PI Mapping. An empty privilege adds all four types.
                String dpmtypes = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_DPM_TYPES.name()).replace(" ", "_");
                if (dpmtypes.contains("GENERAL_MAPPING")) {
                    typeOfMappingList.add("General Mapping");
                }
                if (dpmtypes.contains("TARGET_MAPPING")) {
                    typeOfMappingList.add("Target Mapping");
                }
                if (dpmtypes.contains("MARKETING_CAMPAIGN_MAPPING")) {
                    typeOfMappingList.add("Marketing Campaign Mapping");
                }
                if (dpmtypes.contains("PI_MAPPING")) {
                    typeOfMappingList.add("PI Mapping");
                }
            } else {
                typeOfMappingList.add("General Mapping");
                typeOfMappingList.add("Target Mapping");
                typeOfMappingList.add("Marketing Campaign Mapping");
                typeOfMappingList.add("PI Mapping");
            }
        } else if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.ALLOW_DPM_FOR_CCM.name()).equalsIgnoreCase("YES")) {
            if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_DPM_TYPES.name()))) {
                String dpmtypes = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_DPM_TYPES.name()).replace(" ", "_");
                if (dpmtypes.contains("GENERAL_MAPPING")) {
                    typeOfMappingList.add("General Mapping");
                }
                if (dpmtypes.contains("TARGET_MAPPING")) {
                    typeOfMappingList.add("Target Mapping");
                }
                if (dpmtypes.contains("MARKETING_CAMPAIGN_MAPPING")) {
                    typeOfMappingList.add("Marketing Campaign Mapping");
                }
                if (dpmtypes.contains("PI_MAPPING")) {
                    typeOfMappingList.add("PI Mapping");
                }
            } else {
                typeOfMappingList.add("General Mapping");
                typeOfMappingList.add("Target Mapping");
                typeOfMappingList.add("Marketing Campaign Mapping");
                typeOfMappingList.add("PI Mapping");
            }
        }
        typeOfMappingAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, typeOfMappingList);
        typeOfMappingSpinner.setAdapter(typeOfMappingAdapter);

        mappingModeList = new ArrayList<>();
        // Position 0 is doctor to product and position 1 is product to doctor; the direction
        // listener turns these into status 1 and 2.
        mappingModeList.add(doctorCaption + " Product Mapping");
        mappingModeList.add("Product " + doctorCaption + " Mapping");

        mappingModeAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, mappingModeList);
        mappingModeSpinner.setAdapter(mappingModeAdapter);

    }

    private void clickListener() {
        // Does nothing without a network, and in that case typeOfMappingValue is not updated
        // either. For campaign types, the "mapping for" choices are cleared only when nothing is
        // selected yet, and they are fetched again when a campaign is already chosen. For other
        // types, general entries are fetched and the campaign row is hidden; campaignCode is not
        // cleared here.
        typeOfMappingSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (NetworkUtils.isNetworkAvailable(DoctorProductMappingHomeScreenActivity.this)) {
                    typeOfMappingValue = typeOfMappingSpinner.getSelectedItem();

                    if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping") || typeOfMappingValue.equalsIgnoreCase("CME")) {
                        if (mappingForSpinner.getSelectedItem() == null) {
                            setMappingForEmpty();
                        }

                        showMarketingSpinner();
                        if (!TextUtils.isEmpty(campaignCode)) {
                            if (NetworkUtils.isNetworkAvailable(DoctorProductMappingHomeScreenActivity.this)) {
                                getMarketingMappingFor(campaignCode);
                            }
                        }


                    } else {
                        if (NetworkUtils.isNetworkAvailable(DoctorProductMappingHomeScreenActivity.this)) {
                            getMappingForDetailsFromAPI();
                        }
                        hideMarketingSpinner();
                    }
                }

            }
        });

        mappingModeSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // 1 = doctor to product mapping, 2 = product to doctor mapping
                mappingModeStatus = position + 1;
                mappingModeValue = mappingModeSpinner.getSelectedItem();
            }
        });

        mappingForSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // For campaign types, matches the selected label against each child in one of
                // three forms: "name", "name(region)" or "VACANT (region)". break leaves only the
                // inner loop, so a match under a later parent overwrites an earlier one. In the
                // VACANT case mappedByUserName takes the child's name, which may be null or empty.
                if (typeOfMappingSpinner != null && (typeOfMappingSpinner.getSelectedItem().equalsIgnoreCase("Marketing Campaign Mapping") || typeOfMappingSpinner.getSelectedItem().equalsIgnoreCase("CME"))) {
                    if (mMCMappingForList != null && mMCMappingForList.size() > 0) {
                        mappingForValue = mappingForSpinner.getSelectedItem();
                        for (DPMMappingForModel dpmMappingForModel : mMCMappingForList) {
                            List<DPMMappingForModel.lstChildUserstoParentlevel> lstChildUserstoParentlevelList = dpmMappingForModel.getLstChildUserstoParentlevel();
                            for (DPMMappingForModel.lstChildUserstoParentlevel t : lstChildUserstoParentlevelList) {

                                if (mappingForValue.equalsIgnoreCase(t.getUser_Name())) {
                                    mappingForRegionCode = t.getRegion_Code();
                                    mappedByUserName = t.getUser_Name();
                                    break;
                                } else if (mappingForValue.equalsIgnoreCase(t.getUser_Name() + "(" + t.getRegion_Name() + ")")) {
                                    mappingForRegionCode = t.getRegion_Code();
                                    mappedByUserName = t.getUser_Name();
                                    break;
                                } else if (mappingForValue.equalsIgnoreCase("VACANT (" + t.getRegion_Name() + ")")) {
                                    mappingForRegionCode = t.getRegion_Code();
                                    mappedByUserName = t.getUser_Name();
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    if (mappingForStringLst != null && mappingForStringLst.size() > 0) {
                        mappingForValue = mappingForSpinner.getSelectedItem();
                        // info always has two slots; info[1] is non-null only when getRegionName
                        // found a match, so an unmatched label keeps the previous region and user.
                        String[] info = getRegionName(mappingForValue);
                        if (info != null && info.length > 0 && info[1] != null) {
                            mappingForRegionCode = info[0];
                            mappedByUserName = info[1];
                            Log.d("parm Uname", mappedByUserName);
                            Log.d("parm rCode", mappingForRegionCode);
                        }
                    }
                }
            }
        });

        marketingForSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The spinner shows names in the same order as mcNameList, so position indexes the
                // matching model directly.
                if (mcNameList != null && mcNameList.size() > 0) {
                    campaignCode = mcNameList.get(position).getCampaign_Code();
                    campaignRefType = mcNameList.get(position).getRef_Type();
                    if (NetworkUtils.isNetworkAvailable(DoctorProductMappingHomeScreenActivity.this)) {
                        getMarketingMappingFor(campaignCode);

                    }
                } else {
                    campaignCode = "";
                    campaignRefType = "";
                }
            }
        });
    }

    /**
     * Rebuilds each child's label as "name(region)", or "VACANT (region)" when the name is empty,
     * and compares it with value ignoring case. On a match, slot 0 gets the region code and slot 1
     * gets the name or "VACANT ". Parents that are null or have no children are skipped. Both
     * slots stay null when nothing matches.
     */
    String[] getRegionName(String value) {
        String info[] = new String[2];
        for (DPMMappingForModel dpmMappingForModel : normalMappingForList) {
            if (dpmMappingForModel == null || dpmMappingForModel.getLstChildUserstoParentlevel() == null || dpmMappingForModel.getLstChildUserstoParentlevel().size() <= 0) {
            } else {
                List<DPMMappingForModel.lstChildUserstoParentlevel> lstChildUserstoParentlevelList = dpmMappingForModel.getLstChildUserstoParentlevel();
                for (DPMMappingForModel.lstChildUserstoParentlevel child : lstChildUserstoParentlevelList) {
                    if (value.equalsIgnoreCase(!TextUtils.isEmpty(child.getUser_Name()) ? child.getUser_Name() + "(" + child.getRegion_Name() + ")" : "VACANT (" + child.getRegion_Name() + ")")) {
                        info[0] = child.getRegion_Code();
                        if (!TextUtils.isEmpty(child.getUser_Name())) {
                            info[1] = child.getUser_Name();
                            break;
                        } else {
                            info[1] = "VACANT ";
                            break;
                        }
                    }
                }
            }
        }
        return info;
    }

    private void getMappingForDetailsFromAPI() {
        // A new repository replaces the field on each call, and its listener is set before the
        // request so that the callback reaches this screen.
        showProgressDialog("Loading...");
        dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetMappingForDataListener(new DPMRepository.GetDPMMappingForDataAPIListenerCB() {
            @Override
            public void getMappingForSuccessCB(List<DPMMappingForModel> mappingForModels) {
                hideProgressDialog();
                // An empty result clears the choices but keeps normalMappingForList from the last
                // non-empty response; a failure only shows a toast and leaves the old choices in
                // place.
                if (mappingForModels.size() > 0) {
                    normalMappingForList = new ArrayList<>(mappingForModels);
                    mappingForList = new ArrayList<>();
                    loopingInsertion(mappingForModels);
                } else {
                    setMappingForEmpty();
                }
            }

            @Override
            public void getMappingForFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(DoctorProductMappingHomeScreenActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        String region_code = "";
        // The self-mode region comes from preferences; otherwise it is the passed customer's
        // region.
        if (selfABoolean) {
            region_code = PreferenceUtils.getRegionCode(DoctorProductMappingHomeScreenActivity.this);
        } else {
            region_code = customer.getRegion_Code();
        }
        dpmRepository.getDPMMappedForFromAPI(region_code);
    }

    private void getMarketingMappingFor(String campaignCode) {
        showProgressDialog("Loading...");
        dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetMappingForDataListener(new DPMRepository.GetDPMMappingForDataAPIListenerCB() {
            @Override
            public void getMappingForSuccessCB(List<DPMMappingForModel> mappingForModels) {
                hideProgressDialog();
                // Stored before the size check, so an empty response also clears stale campaign
                // matches for the mapping-for listener.
                mMCMappingForList = new ArrayList<>(mappingForModels);
                if (mappingForModels.size() > 0) {
                    mappingForList = new ArrayList<>();
                    spinnerMCMappingFor(mappingForModels);
                } else {
                    setMappingForEmpty();
                }
            }

            @Override
            public void getMappingForFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(DoctorProductMappingHomeScreenActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // Sends the selected region, the user's own region, the campaign code and the
        // campaignRefType field; the ref type comes from the field, not from a parameter.
        dpmRepository.getMarketingCampaignFor(selectedRegionCode, PreferenceUtils.getRegionCode(DoctorProductMappingHomeScreenActivity.this), campaignCode, campaignRefType);
    }

    /**
     * Asks the server whether the campaign is restricted for the chosen region. Restrict_Tag "0"
     * on the first row, or an empty response, continues to the next screen; any other tag shows
     * the restriction message instead. On failure only a toast appears and nothing opens.
     */
    private void getMarketingRestrictedRegionCheck(String campaignCode, String mappingRegionCode) {
        showProgressDialog("Loading...");
        dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetMappingForDataListener(new DPMRepository.GetDPMMappingForDataAPIListenerCB() {
            @Override
            public void getMappingForSuccessCB(List<DPMMappingForModel> mappingForModels) {
                hideProgressDialog();
                if (mappingForModels.size() > 0) {
                    DPMMappingForModel dpmMappingForModel = mappingForModels.get(0);
                    if (dpmMappingForModel.getRestrict_Tag().equalsIgnoreCase("0")) {
                        goToNextScreen("");
                    } else {
                        goToNextScreen("This MC region has been Restrict from administrator. Please contact your salesadmin and Disabled tagging.");
                    }
                } else {
                    goToNextScreen("");
                }
            }

            @Override
            public void getMappingForFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(DoctorProductMappingHomeScreenActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

        dpmRepository.getMCRestrictedRegion(campaignCode, mappingRegionCode);
    }

    /**
     * Label rules, the same as loopingInsertion: name and region both non-empty give
     * "name(region)" with no space; a null name gives "VACANT (region)"; an empty but non-null
     * name, or an empty region, gives the name alone. Example: name null and region "R1" gives
     * "VACANT (R1)".
     */
    private void spinnerMCMappingFor(List<DPMMappingForModel> mappingForModels) {
        dpmMappingForModelList = new ArrayList<>();
        List<String> field = new ArrayList<>();
        for (DPMMappingForModel mappingForModel : mappingForModels) {
            List<DPMMappingForModel.lstChildUserstoParentlevel> lstChildUserstoParentlevelList = mappingForModel.getLstChildUserstoParentlevel();
            for (DPMMappingForModel.lstChildUserstoParentlevel t : lstChildUserstoParentlevelList) {

                if (TextUtils.isEmpty(t.getUser_Name()) || TextUtils.isEmpty(t.getRegion_Name())) {

                    if (t.getUser_Name() == null) {
                        field.add("VACANT (" + t.getRegion_Name() + ")");
                    } else {
                        field.add(t.getUser_Name());
                    }

                } else {
                    field.add(t.getUser_Name() + "(" + t.getRegion_Name() + ")");
                }


            }
        }
        mappingForAdapter = new ArrayAdapter<String>(DoctorProductMappingHomeScreenActivity.this, R.layout.support_simple_spinner_dropdown_item, field);
        mappingForSpinner.setAdapter(mappingForAdapter);
    }

    /**
     * Uses an empty adapter so the spinner offers no choices until a fetch succeeds.
     */
    void setMappingForEmpty() {
        List<String> field = new ArrayList<>();
        mappingForAdapter = new ArrayAdapter<String>(DoctorProductMappingHomeScreenActivity.this, R.layout.support_simple_spinner_dropdown_item, field);
        mappingForSpinner.setAdapter(mappingForAdapter);
    }

    /**
     * Builds the general labels with the same rules as spinnerMCMappingFor and keeps them in
     * mappingForStringLst, whose non-emptiness lets the mapping-for listener resolve a selection.
     */
    private void loopingInsertion(List<DPMMappingForModel> mappingForModels) {
        dpmMappingForModelList = new ArrayList<>();
        mappingForStringLst = new ArrayList<>();
        for (DPMMappingForModel mappingForModel : mappingForModels) {
            List<DPMMappingForModel.lstChildUserstoParentlevel> lstChildUserstoParentlevelList = mappingForModel.getLstChildUserstoParentlevel();
            for (DPMMappingForModel.lstChildUserstoParentlevel t : lstChildUserstoParentlevelList) {
                if (TextUtils.isEmpty(t.getUser_Name()) || TextUtils.isEmpty(t.getRegion_Name())) {
                    if (t.getUser_Name() == null) {
                        mappingForStringLst.add("VACANT (" + t.getRegion_Name() + ")");
                    } else {
                        mappingForStringLst.add(t.getUser_Name());
                    }
                } else {
                    mappingForStringLst.add(t.getUser_Name() + "(" + t.getRegion_Name() + ")");
                }
            }
        }
        mappingForAdapter = new ArrayAdapter<String>(DoctorProductMappingHomeScreenActivity.this, R.layout.support_simple_spinner_dropdown_item, mappingForStringLst);
        mappingForSpinner.setAdapter(mappingForAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads campaigns from the repository for the selected region with the "REGION_PARTICIPATING"
     * filter and the current type. Names are added in list order, which keeps spinner positions
     * aligned with mcNameList. typeOfMappingValue must already be set, because the header text
     * depends on it.
     */
    void showMarketingSpinner() {
        mcNameList = new ArrayList<>(dpmRepository.getMarketingDetailsWith(selectedRegionCode, "REGION_PARTICIPATING", typeOfMappingValue));
        List<String> mcList = new ArrayList<>();

        if (mcNameList.size() > 0) {
            for (MarketingCampaignModel s : mcNameList) {
                mcList.add(s.getCampaign_Name());
            }
        }

        mappingModeMCAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, mcList);
        marketingForSpinner.setAdapter(mappingModeMCAdapter);
        marketingForSpinner.setVisibility(View.VISIBLE);
        mcHeaderText.setVisibility(View.VISIBLE);
        if (typeOfMappingValue.equalsIgnoreCase("Marketing Campaign Mapping")) {
            mcHeaderText.setText("Marketing Campaign");
        } else if (typeOfMappingValue.equalsIgnoreCase("CME")) {
            mcHeaderText.setText("CME");
        }

    }

    /**
     * Hides only the campaign row; campaignCode and campaignRefType keep their values.
     */
    void hideMarketingSpinner() {
        marketingForSpinner.setVisibility(View.GONE);
        mcHeaderText.setVisibility(View.GONE);

    }

    /**
     * Adapter over DPMMappingForModel rows that shows each row with the same VACANT and
     * "name(region)" label rules as the string lists above. getItemId returns the position.
     */
    private class SpinAdapter extends BaseAdapter {
        List<DPMMappingForModel> rowItem = null;
        Context mContext;
        LayoutInflater inflater;

        public SpinAdapter(Activity context, int textViewResourceId, List<DPMMappingForModel> objects) {
            rowItem = objects;
            mContext = context;
            inflater = context.getLayoutInflater();
        }


        @Override
        public int getCount() {
            return rowItem.size();
        }

        @Override
        public Object getItem(int i) {
            return rowItem.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new spinner_layout row for the item at position and does not reuse
         * convertView; the row from the last loop pass is returned.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = null;
            for (int i = 0; i < rowItem.size(); i++) {
                DPMMappingForModel rowItems = rowItem.get(position);
                row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.spinner_layout, parent, false);
                CustomFontTextView textView = (CustomFontTextView) row.findViewById(R.id.spinner_text);
                if (TextUtils.isEmpty(rowItems.getUser_Name()) || TextUtils.isEmpty(rowItems.getRegion_Name())) {
                    if (rowItems.getUser_Name() == null) {
                        textView.setText("VACANT (" + rowItems.getRegion_Name() + ")");
                    } else {
                        textView.setText(rowItems.getUser_Name());
                    }
                } else {
                    textView.setText(rowItems.getUser_Name() + "(" + rowItems.getRegion_Name() + ")");
                }

            }
            return row;
        }
    }
}

package com.belvotec.hidoctor;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.common.FileDownloader;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DoctorHospitalInfoRepository;
import com.belvotec.hidoctor.db.PCPLastVisitRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {
    String CustomerCode;
    String RegionCode;
    Accompanist accompanist;
    CardView additional_attribute_layout;
    TextView alternateNo;
    TextView anniversaryDate;
    TextView assistantNo;
    LinearLayout backlayout;
    LinearLayout business_category_layout;
    CardView card_add_dr;
    TextView categoryName;
    private CollapsingToolbarLayout collapsingToolbar;
    ConfigSettingsUtil configSettingsUtil;
    View crmChildView;
    String currentDate;
    private Customer customer;
    CustomerRepository customerRepository;
    DigitalAssetRepository digitalAssetRepository;
    TextView dob;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;
    private ImageView doctorImage;
    TextView doctorProductHeaderText;
    TextView doctor_official_details;
    TextView doctor_personal_details;
    CardView doctor_products_CardView;
    EmptyRecyclerView doctor_products_recyclerView;
    DPMRepository dpmRepository;
    View eDetailingChildView;
    RelativeLayout eDetailingParentView;
    LinearLayout edetailing_view_layout;
    TextView emailId;
    TextView empty_MCProductText;
    TextView empty_doctorProductText;
    FileDownloader fileDownloader;
    GeoLocationModel geoLocationModel;
    GPSTracker gps;
    TextView hospitalAddress;
    TextView hospitalName;
    RecyclerView hospital_address_recyclerView;
    ImageView img_more_address;
    Intent intent;
    boolean isFormMine;
    boolean isFromAddCustomerMaster;
    boolean isFromCustomerMaster;
    LinearLayout layout_customer_mapping_product;
    LinearLayout layout_hospitalInfo;
    LinearLayout layout_lastVisit;
    LinearLayout layout_marketing_campaign_product;
    LinearLayout layout_officalInfo;
    LinearLayout layout_otherDPM;
    LinearLayout layout_otherVisit;
    LinearLayout layout_personalInfo;
    LinearLayout mParentView;
    RecyclerView mPcdDatesRecyclerView;
    LinearLayout mViewNestedLinearLayout;
    EmptyRecyclerView mcProductsRecyclerView;
    CardView mc_products_CardView;
    TextView mdlNumber;
    TextView mobileNo;
    LinearLayout more_address_layout;
    NestedScrollView nestedScrollView;
    TextView notes;
    PCPLastVisitRepository pcpLastVisitRepository;
    ProgressBar pcpLoader;
    RecyclerView personal_address_recyclerView;
    PrivilegeUtil privilegeUtil;
    RecyclerView recycler_additional_info;
    String regionCode;
    TextView regionName;
    TextView registrationNo;
    TextView speciality;
    View tagcustomerChildView;
    TextView textdoctorstatus;
    Toolbar toolbar;
    TextView tv_business_category_name;
    TextView tv_selected_region_type;
    TextView tv_selected_user;
    TextView tv_status_value;
    TextView txt_no_address;
    TextView txt_no_dr_count;
    TextView txt_no_hospital_address;
    TextView txt_no_visit;
    TextView txt_pan_number;
    TextView txt_qualification;
    UserRepository userRepository;
    final Context context = this;
    String customerCode = "";
    /**
     * This is the fixed region type written to preferences for PCP on every open.
     */
    String RegionTypeForPCP = "Territory";
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    private List<ProductsListModel> targetProductList = new ArrayList<>();
    String customerRemarks = "";
    String locationMode = "";
    /**
     * The distance, coordinates and address id stay 0 unless the launching intent carries remarks.
     */
    double customerDistance = 0.0;
    int addressIdValue = 0;
    double customerLatitude = 0.0;
    double customerLongitude = 0.0;

    @Override
    protected void onCreate(Bundle titleSavedINstance) {
        super.onCreate(titleSavedINstance);
        setContentView(R.layout.activity_new_pcp);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        customerRepository = new CustomerRepository(this);
        userRepository = new UserRepository(this);
        gps = new GPSTracker(this);

        configSettingsUtil = new ConfigSettingsUtil(context);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        regionName = (TextView) findViewById(R.id.tv_region_name);
        speciality = (TextView) findViewById(R.id.tv_speciality);
        mdlNumber = (TextView) findViewById(R.id.tv_mdl_number);
        categoryName = (TextView) findViewById(R.id.tv_category_name);
        tv_business_category_name = findViewById(R.id.tv_business_category_name);
        business_category_layout = findViewById(R.id.business_category_layout);

        dob = (TextView) findViewById(R.id.tv_dob);
        txt_qualification = (TextView) findViewById(R.id.tv_qulification);
        txt_pan_number = (TextView) findViewById(R.id.tv_pan_no);
        anniversaryDate = (TextView) findViewById(R.id.tv_anniversary_date);
        mobileNo = (TextView) findViewById(R.id.tv_mobile_no);
        alternateNo = (TextView) findViewById(R.id.tv_alternate_no);
        registrationNo = (TextView) findViewById(R.id.tv_registration_no);
        assistantNo = (TextView) findViewById(R.id.tv_assistant_no);
        emailId = (TextView) findViewById(R.id.tv_email_id);
        hospitalName = (TextView) findViewById(R.id.tv_hospital_name);
        hospitalAddress = (TextView) findViewById(R.id.tv_hospital_address);
        card_add_dr = (CardView) findViewById(R.id.card_add_dr);
        txt_no_dr_count = (TextView) findViewById(R.id.txt_no_dr_count);

        tv_selected_region_type = (TextView) findViewById(R.id.tv_selected_region_type);
        tv_selected_user = (TextView) findViewById(R.id.tv_selected_user);
        // Each time this screen opens, the PCP region type and its display name are both reset to
        // "Territory".
        PreferenceUtils.setSelectedRegionTypeForPPC(context, RegionTypeForPCP);
        PreferenceUtils.setSelectedRegionTypeNameForPPC(context, RegionTypeForPCP);

        // The DPM user label is stored as name followed by region in parentheses, for example
        // "Name(Region)".
        PreferenceUtils.setSelectedUserForDPM(context, PreferenceUtils.getUserName(context) + "(" + PreferenceUtils.getRegionName(context) + ")");

        txt_no_visit = (TextView) findViewById(R.id.txt_no_visit);

        mPcdDatesRecyclerView = (RecyclerView) findViewById(R.id.recycler_pcp_dates);
        recycler_additional_info = (RecyclerView) findViewById(R.id.recycler_additional_info);
        pcpLastVisitRepository = new PCPLastVisitRepository(this);
        dpmRepository = new DPMRepository(this);
        layout_otherVisit = (LinearLayout) findViewById(R.id.layout_otherVisit);
        layout_otherDPM = (LinearLayout) findViewById(R.id.layout_otherDPM);
        pcpLoader = (ProgressBar) findViewById(R.id.pcpLoader);
        mParentView = (LinearLayout) findViewById(R.id.mViewLinearLayoutView);
        backlayout = (LinearLayout) findViewById(R.id.backlayout);

        personal_address_recyclerView = (RecyclerView) findViewById(R.id.personal_address_recyclerView);
        txt_no_address = (TextView) findViewById(R.id.txt_no_address);
        img_more_address = (ImageView) findViewById(R.id.img_more_address);
        more_address_layout = (LinearLayout) findViewById(R.id.more_address_layout);

        hospital_address_recyclerView = (RecyclerView) findViewById(R.id.hospital_address_recyclerView);
        txt_no_hospital_address = (TextView) findViewById(R.id.txt_no_hospital_address);
        additional_attribute_layout = (CardView) findViewById(R.id.additional_attribute);

        layout_officalInfo = (LinearLayout) findViewById(R.id.layout_officalInfo);
        layout_personalInfo = (LinearLayout) findViewById(R.id.layout_personalInfo);
        layout_hospitalInfo = (LinearLayout) findViewById(R.id.layout_hospitalInfo);
        layout_lastVisit = (LinearLayout) findViewById(R.id.layout_lastVisit);
        layout_customer_mapping_product = (LinearLayout) findViewById(R.id.layout_customer_mapping_product);
        layout_marketing_campaign_product = (LinearLayout) findViewById(R.id.layout_marketing_campaign_product);
        doctorImage = (ImageView) findViewById(R.id.backdrop);

        notes = (TextView) findViewById(R.id.tv_notes);
        eDetailingChildView = findViewById(R.id.eDetailingChildView);
        eDetailingParentView = (RelativeLayout) findViewById(R.id.eDetailingParentView);
        edetailing_view_layout = (LinearLayout) findViewById(R.id.edetailing_view_layout);
        tagcustomerChildView = findViewById(R.id.tagcustomerChildView);
        crmChildView = findViewById(R.id.crmChildView);

        // currentDate is captured once per creation. If the screen stays open past midnight, later
        // DCR checks still use the original day.
        currentDate = DateHelper.getCurrentDate();
        geoLocationModel = new GeoLocationModel();
        doctorAddressLocationRepository = new DoctorAddressLocationRepository(context);
        doctorHospitalInfoRepository = new DoctorHospitalInfoRepository(context);
        mViewNestedLinearLayout = findViewById(R.id.mViewLinearLayoutView);
        nestedScrollView = findViewById(R.id.mNestedScrollViewView);
        mcProductsRecyclerView = findViewById(R.id.mc_products_recyclerView);
        doctor_products_recyclerView = findViewById(R.id.doctor_products_recyclerView);
        mc_products_CardView = findViewById(R.id.MC_products_CardView);
        doctor_products_CardView = findViewById(R.id.doctor_products_CardView);
        digitalAssetRepository = new DigitalAssetRepository(this);
        privilegeUtil = new PrivilegeUtil(this);
        empty_MCProductText = findViewById(R.id.empty_MCProductText);
        empty_doctorProductText = findViewById(R.id.empty_doctorProductText);
        doctor_official_details = (TextView) findViewById(R.id.doctor_official_details);
        textdoctorstatus = findViewById(R.id.textdoctorstatus);
        tv_status_value = findViewById(R.id.tv_status_value);
        doctor_personal_details = (TextView) findViewById(R.id.doctor_personal_details);
        doctorProductHeaderText = (TextView) findViewById(R.id.doctorProductHeaderText);
        intent = getIntent();

        // The section headers take the doctor caption from the privilege value, so they follow
        // whatever display name is configured.
        doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Official Details");
        doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Personal Details");
        doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");

        // These extra keys are compared as literal strings and must match the sender's spelling
        // exactly. A missing key reads as false.
        isFromCustomerMaster = getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);

        if (getIntent().getSerializableExtra("accompanist_obj") != null) {
            accompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        }

        Log.v("is_from_customer", "" + isFromCustomerMaster);

        // There are two entry paths. A full Customer object supplies name, region and code
        // directly. Otherwise the three values come from separate string extras, and the personal
        // details are loaded from the database.
        if (getIntent().getSerializableExtra("CUSTOMER_OBJECT") != null) {
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            toolbar.setTitle(customer.getCustomer_Name());
            regionCode = customer.getRegion_Code();
            customerCode = customer.getCustomer_Code();
            isFormMine = getIntent().getBooleanExtra("IS_FROM_MINE", false);
            // The location extras are read only when a remarks extra is present. Without it,
            // distance, latitude, longitude and address id keep their 0 defaults.
            if (getIntent().getStringExtra("doctor_details_remarks") != null) {
                customerRemarks = getIntent().getStringExtra("doctor_details_remarks");
                locationMode = getIntent().getStringExtra("loc_mode");
                if (!TextUtils.isEmpty(getIntent().getStringExtra("km_distance"))) {
                    customerDistance = getIntent().getDoubleExtra("km_distance", 0);
                }
                customerLatitude = getIntent().getDoubleExtra("customer_latitude", 0);
                customerLongitude = getIntent().getDoubleExtra("customer_longitude", 0);
                addressIdValue = getIntent().getIntExtra("customer_address_id", 0);
            }

            // A fresh photo URL is fetched only when the passed customer has neither a blob nor a
            // plain photo URL. The listener is registered before the request so the callback has a
            // receiver.
            if (customer.getBlob_Photo_URL() == null && customer.getPhoto_URL() == null) {

                customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
                    @Override
                    public void GetCustomerDataSuccessCB(List<Customer> cusList) {
                        // A successful lookup only patches the photo URL on the in-memory
                        // customer, and only when the first result has one.
                        if (cusList != null)
                            if (cusList.get(0).getPhoto_URL() != null) {
                                customer.setPhoto_URL(cusList.get(0).getPhoto_URL());
                            }
                    }

                    @Override
                    public void GetCustomerDataFailureCB(String message) {
                    }
                });

                // RegionCode and CustomerCode are separate fields from regionCode and
                // customerCode. They are set only from non-empty values and otherwise stay null
                // when passed to the lookup.
                if (!TextUtils.isEmpty(customer.getRegion_Code()))
                    RegionCode = customer.getRegion_Code();
                if (!TextUtils.isEmpty(customer.getCustomer_Code()))
                    CustomerCode = customer.getCustomer_Code();

                customerRepository.getuUdatedBlobPhotoURL(RegionCode, CustomerCode);
            }
        } else {
            if (intent != null) {
                toolbar.setTitle(intent.getStringExtra("DOCTOR_NAME"));
                regionCode = intent.getStringExtra("REGION_CODE");
                customerCode = intent.getStringExtra("CUSTOMER_CODE");
            }
            getCustomerPersonalInfoDetails();
        }

        //--------------------------fileDownloader-----------------------------
        fileDownloader = new FileDownloader(this, new FileDownloader.OnTaskComplete() {
            @Override
            public void onProgress(double percent, int total, double speed) {
                Logger.d(speed + " - " + percent + "/" + total);
            }

            @Override
            public void onComplete(String resultFilePath) {
                Logger.d("filePath" + resultFilePath);
                customerRepository.updatePhotoURL(customer.getRegion_Code(), customer.getCustomer_Code(), resultFilePath);
                Ion.with(ViewDoctorActivityForDCRPCP.this).load(resultFilePath).intoImageView(doctorImage);
                // Hiding the dialog is posted to the UI thread so it works whichever thread the
                // downloader calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });
            }

            @Override
            public void onError(Exception e) {

                Logger.d("error" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();

                    }
                });
            }
        });

        // The device location is requested only when the geo-location privilege is "YES". A
        // failure is ignored, so geoLocationModel stays the empty model created earlier.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            GeoLocationUtils geoLocationUtil = new GeoLocationUtils(ViewDoctorActivityForDCRPCP.this);
            geoLocationUtil.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel obj) {
                    // A null result keeps the previous model instead of clearing it.
                    if (obj != null) geoLocationModel = obj;
                }

                @Override
                public void geoLocationDetailsFailureCB(String errorMessage) {

                }
            });
            geoLocationUtil.getDeviceLatLongDetails(this, false, false, false, true, null, true);
        }

        // The config value can be null, so it is checked before the case-insensitive comparison.
        // Any value other than "YES" hides both e-detailing views.
        final String edetailingValue = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        if (edetailingValue != null && edetailingValue.equalsIgnoreCase("YES")) {

            edetailing_view_layout.setVisibility(View.VISIBLE);
            eDetailingParentView.setVisibility(View.VISIBLE);
            eDetailingParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When punch in/out is enabled, a failed timing check shows the punch alert.
                    // Without punch in/out, checkConditionToMoveNext decides what follows.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name())
                            .equalsIgnoreCase("YES")) {
                        if (!checkPunchTimingValidation()) {
                            showPunchTimeAlert();
                        }
                    } else {
                        checkConditionToMoveNext();
                    }

                }

            });

        } else {
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);

        }


        Log.v("printing_previlege", privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GROUP_DETAILING.name()));
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GROUP_DETAILING.name()).equalsIgnoreCase("YES"))
            card_add_dr.setVisibility(View.VISIBLE);
        else
            card_add_dr.setVisibility(View.GONE);

        // The click listener is set even when the card is hidden; it only fires while the card is
        // visible.
        card_add_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGroupDoctorList();
            }
        });

        // This must stay after the privilege and config checks. When opened from
        // add-customer-master, group detailing and e-detailing are hidden regardless of what those
        // checks set.
        if (isFromAddCustomerMaster) {
            card_add_dr.setVisibility(View.GONE);
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);
        }
        // Tag-customer opens its screen without extras.
        tagcustomerChildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, AddCustomerTagActivity.class);
                startActivity(intent);
            }
        });
        crmChildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DCR for today decides the next step. A missing header and status 99 are
                // treated alike and start a new DCR. Status 1 (applied) and 2 (approved) only show
                // a toast. Status -1 also starts a new DCR. Any other status with a positive DCR
                // id opens the visit list, but only when that DCR already has doctor visits; with
                // none, the tap does nothing.
                if (calendarValidation()) {
                    DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivityForDCRPCP.this);
                    DCRHeader dcrHeader = dcrHeaderRepository.getDcrStatusWithDcrDate(currentDate);
                    if (dcrHeader != null && dcrHeader.getDCR_Status() != 99) {
                        if (dcrHeader.getDCR_Status() == 1) {
                            Toast.makeText(getApplicationContext(), "Date have already Applied dcr", Toast.LENGTH_SHORT).show();

                        } else if (dcrHeader.getDCR_Status() == 2) {
                            Toast.makeText(getApplicationContext(), "Date have already Approved dcr", Toast.LENGTH_SHORT).show();
                        } else if (dcrHeader.getDCR_Status() == -1) {
                            createNewDCREntire();

                        } else if (dcrHeader.getDCR_Id() > 0) {
                            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForDCRPCP.this);
                            if (dcrDoctorVisitRepository.checkDoctorVisitWithDcrId(dcrHeader.getDCR_Id()) > 0) {
                                int dcrDoctorVisitID = dcrDoctorVisitRepository.getVisitIdWithDoctorCodeAndDCRId(dcrHeader.getDCR_Id(), customerCode);
                                Intent intentDCRAddDoctorActivity = new Intent(ViewDoctorActivityForDCRPCP.this, AddDoctorVisitDetailsListActivity.class);
                                // The DCR date and the CRM flag go into preferences before the
                                // activity starts, because only the bare intent is passed on.
                                PreferenceUtils.setDCRDate(ViewDoctorActivityForDCRPCP.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));
                                PreferenceUtils.setIsFromCRM(ViewDoctorActivityForDCRPCP.this, true);
                                // If this doctor already has a visit in today's DCR, its id and
                                // the doctor code are stored so the list opens on that visit.
                                // Otherwise the customer object is stored as the selected doctor
                                // for a new entry.
                                if (dcrDoctorVisitID > 0) {
                                    PreferenceUtils.setDoctorVisitId(context, dcrDoctorVisitID);
                                    PreferenceUtils.setDoctorCode(context, customerCode);
                                    startActivity(intentDCRAddDoctorActivity);
                                } else {
                                    PreferenceUtils.setSelectedDoctorObj(ViewDoctorActivityForDCRPCP.this, customer);
                                    startActivity(intentDCRAddDoctorActivity);
                                }
                            }

                        }
                    } else {
                        createNewDCREntire();
                    }

                }

            }
        });
        //------------------getDatas from DB for mc prodcuts------------------
        if (!isFromCustomerMaster) {
            mc_products_CardView.setVisibility(View.VISIBLE);
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                // The MC product query uses today's date fetched again here, not the currentDate
                // captured earlier.
                mcProductModelList = new ArrayList<>(customerRepository.getMCProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), DateHelper.getCurrentDate()));
            }
            if (mcProductModelList != null && mcProductModelList.size() > 0) {
                setUpMCProductRecyclerView();
            } else {
                empty_MCProductText.setVisibility(View.VISIBLE);
                mcProductsRecyclerView.setVisibility(View.GONE);
            }

            //------------------getDatas from DB for doctor prodcuts------------------

            doctor_products_CardView.setVisibility(View.VISIBLE);
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                // The list is wrapped in a new ArrayList so a header row can be inserted at index
                // 0. A "Mapping" header is added only when at least one mapped product exists.
                doctorProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "MAPPING"));
                if (doctorProductList != null && doctorProductList.size() > 0) {
                    ProductsListModel productsListModel = new ProductsListModel();
                    productsListModel.setHeaderText("Mapping");
                    doctorProductList.add(0, productsListModel);
                }
            }
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                // Target products get their own "Target Mapping" header and are appended after the
                // mapping rows. For example, 3 mapped and 2 target products give 7 rows: Mapping,
                // m1, m2, m3, Target Mapping, t1, t2. With no mapped products, only the target
                // header and items remain.
                targetProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "TARGET_MAPPING"));
                if (targetProductList != null && targetProductList.size() > 0) {
                    ProductsListModel productsListModel = new ProductsListModel();
                    productsListModel.setHeaderText("Target Mapping");
                    targetProductList.add(0, productsListModel);
                    doctorProductList.addAll(targetProductList);

                }
            }
            // If the customer is null or has no code or region, both lists keep their empty
            // initial values, and the empty-state text is shown instead of the recycler.
            if (doctorProductList != null && doctorProductList.size() > 0) {
                setUpDoctorProductRecyclerView();
            } else {
                empty_doctorProductText.setVisibility(View.VISIBLE);
                doctor_products_recyclerView.setVisibility(View.GONE);
            }
        } else {
            mc_products_CardView.setVisibility(View.GONE);
            doctor_products_CardView.setVisibility(View.GONE);
        }
        // Other visits are shown on every path, including the customer-master flow.
        displayOtherVisits();

    }

}

package com.belvotec.hidoctor.dcr.doctorVisit;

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
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.AddCustomerTagActivity;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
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
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/*
 * Screen that shows a doctor's details for PCP.
 */
public class ViewDoctorActivityForPCP extends RootActivity implements AdapterView.OnItemSelectedListener, LifecycleObserver {

    Toolbar toolbar;
    final Context context = this;
    private CollapsingToolbarLayout collapsingToolbar;
    TextView regionName, speciality, dob, anniversaryDate, mobileNo, mdlNumber,
            alternateNo, registrationNo, assistantNo, emailId, hospitalName, hospitalAddress, txt_no_dr_count, categoryName;
    String  regionCode;
    ConfigSettingsUtil configSettingsUtil;
    LinearLayout more_address_layout;
    CardView additional_attribute_layout;
    TextView txt_pan_number;
    TextView txt_qualification;
    View eDetailingChildView;
    RelativeLayout eDetailingParentView;
    String RegionTypeForPCP = "Territory";
    String CustomerCode, RegionCode;
    boolean IS_FROM_CHEMIST_ED;

    TextView tv_business_category_name, doctor_official_details;
    TextView textdoctorstatus, tv_status_value,doctor_personal_details;

    LinearLayout business_category_layout;
    RecyclerView recycler_additional_info;
    TextView tv_selected_region_type, tv_selected_user;
    Accompanist accompanist;

    boolean isFromAddCustomerMaster;


    CustomerRepository customerRepository;
    DPMRepository dpmRepository;
    TextView txt_no_visit;

    RecyclerView mPcdDatesRecyclerView;

    ProgressBar pcpLoader;
    PCPLastVisitRepository pcpLastVisitRepository;
    LinearLayout mParentView;
    LinearLayout backlayout;
    RecyclerView personal_address_recyclerView;
    TextView txt_no_address;
    ImageView img_more_address;
    RecyclerView hospital_address_recyclerView;
    TextView doctorProductHeaderText;
    TextView txt_no_hospital_address;
    CardView lastvisit;
    CardView card_add_dr;
    LinearLayout layout_officalInfo, layout_personalInfo, layout_hospitalInfo, layout_lastVisit, layout_customer_mapping_product, layout_marketing_campaign_product,
            edetailing_view_layout;

    private Customer customer;

    GPSTracker gps;

    private ImageView doctorImage;

    TextView notes;
    GeoLocationModel geoLocationModel;
    View tagcustomerChildView, crmChildView;

    String currentDate;
    String customerCode = "";
     DoctorAddressLocationRepository doctorAddressLocationRepository;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;
    LinearLayout mViewNestedLinearLayout;
    NestedScrollView nestedScrollView;
    PrivilegeUtil privilegeUtil;
    Intent intent;
    DigitalAssetRepository digitalAssetRepository;
    EmptyRecyclerView mcProductsRecyclerView,
            doctor_products_recyclerView;
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    CardView mc_products_CardView;
    CardView doctor_products_CardView;
    UserRepository userRepository;
    LinearLayout layout_otherVisit;
    LinearLayout layout_otherDPM;
    private List<ProductsListModel> targetProductList = new ArrayList<>();
    boolean isFromCustomerMaster;
    boolean isFormMine;

    TextView empty_MCProductText, empty_doctorProductText;
    FileDownloader fileDownloader;

    String customerRemarks = "";
    String locationMode = "";
    double customerDistance = 0.0;
    int addressIdValue = 0;
    double customerLatitude = 0.0;
    double customerLongitude = 0.0;

    /**
     * Builds the whole screen in one pass. Later visibility calls override earlier ones: the
     * e-detailing branch runs first, then the group-detailing privilege, then the
     * add-customer-master flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pcp);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Observes the process-wide lifecycle (app foreground/background), not just this
        // activity's. ProcessLifecycleOwner lives as long as the process, so this registration
        // outlasts the activity unless it is removed.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Static field, so this value is seen process-wide and persists after this screen closes.
        Constants.IS_EDETAILING_MINIMIZED = true;

        customerRepository = new CustomerRepository(this);
        userRepository = new UserRepository(this);
        gps = new GPSTracker(this);

        configSettingsUtil = new ConfigSettingsUtil(context);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        regionName = findViewById(R.id.tv_region_name);
        speciality = findViewById(R.id.tv_speciality);

        mdlNumber = findViewById(R.id.tv_mdl_number);
        categoryName = findViewById(R.id.tv_category_name);
        additional_attribute_layout = findViewById(R.id.additional_attribute);

        tv_business_category_name = findViewById(R.id.tv_business_category_name);
        business_category_layout = findViewById(R.id.business_category_layout);

        recycler_additional_info = findViewById(R.id.recycler_additional_info);
        dob = findViewById(R.id.tv_dob);
        txt_qualification = findViewById(R.id.tv_qulification);
        txt_pan_number = findViewById(R.id.tv_pan_no);
        anniversaryDate = findViewById(R.id.tv_anniversary_date);
        mobileNo = findViewById(R.id.tv_mobile_no);
        alternateNo = findViewById(R.id.tv_alternate_no);
        registrationNo = findViewById(R.id.tv_registration_no);
        assistantNo = findViewById(R.id.tv_assistant_no);
        emailId = findViewById(R.id.tv_email_id);
        hospitalName = findViewById(R.id.tv_hospital_name);
        hospitalAddress = findViewById(R.id.tv_hospital_address);
        card_add_dr = findViewById(R.id.card_add_dr);

        txt_no_dr_count = findViewById(R.id.txt_no_dr_count);
        tv_selected_region_type = findViewById(R.id.tv_selected_region_type);
        tv_selected_user = findViewById(R.id.tv_selected_user);
        // Writes the fixed "Territory" region type as both the type and its display name before
        // anything reads them.
        PreferenceUtils.setSelectedRegionTypeForPPC(context, RegionTypeForPCP);
        PreferenceUtils.setSelectedRegionTypeNameForPPC(context, RegionTypeForPCP);
        // Stored as user name followed by region in parentheses, e.g. user U in region R gives
        // "U(R)".
        PreferenceUtils.setSelectedUserForDPM(context, PreferenceUtils.getUserName(context) + "(" + PreferenceUtils.getRegionName(context) + ")");
        txt_no_visit = findViewById(R.id.txt_no_visit);
        mPcdDatesRecyclerView = findViewById(R.id.recycler_pcp_dates);
        pcpLastVisitRepository = new PCPLastVisitRepository(this);
        dpmRepository = new DPMRepository(this);
        layout_otherVisit = findViewById(R.id.layout_otherVisit);
        layout_otherDPM = findViewById(R.id.layout_otherDPM);
        pcpLoader = findViewById(R.id.pcpLoader);
        mParentView = findViewById(R.id.mViewLinearLayoutView);
        backlayout = findViewById(R.id.backlayout);
        personal_address_recyclerView = findViewById(R.id.personal_address_recyclerView);
        txt_no_address = findViewById(R.id.txt_no_address);
        img_more_address = findViewById(R.id.img_more_address);
        more_address_layout = findViewById(R.id.more_address_layout);
        hospital_address_recyclerView = findViewById(R.id.hospital_address_recyclerView);
        txt_no_hospital_address = findViewById(R.id.txt_no_hospital_address);
        lastvisit = findViewById(R.id.lastvisit);
        layout_officalInfo = findViewById(R.id.layout_officalInfo);
        layout_personalInfo = findViewById(R.id.layout_personalInfo);
        layout_hospitalInfo = findViewById(R.id.layout_hospitalInfo);
        layout_lastVisit = findViewById(R.id.layout_lastVisit);

        layout_customer_mapping_product = findViewById(R.id.layout_customer_mapping_product);
        layout_marketing_campaign_product = findViewById(R.id.layout_marketing_campaign_product);

        doctorImage = findViewById(R.id.backdrop);
        notes = findViewById(R.id.tv_notes);
        eDetailingChildView = findViewById(R.id.eDetailingChildView);

        eDetailingParentView = findViewById(R.id.eDetailingParentView);
        edetailing_view_layout = findViewById(R.id.edetailing_view_layout);

        tagcustomerChildView = findViewById(R.id.tagcustomerChildView);
        crmChildView = findViewById(R.id.crmChildView);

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

        doctor_official_details = findViewById(R.id.doctor_official_details);
        textdoctorstatus = findViewById(R.id.textdoctorstatus);
        tv_status_value = findViewById(R.id.tv_status_value);

        doctor_personal_details=findViewById(R.id.doctor_personal_details);
        doctorProductHeaderText = findViewById(R.id.doctorProductHeaderText);

        intent = getIntent();

        // Section captions take the privilege's display name as a prefix, e.g. a value of "Doctor"
        // gives "Doctor Official Details". The chemist branch below overwrites the first two.
        doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Official Details");
        doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Personal Details");
        doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");

        // Extra keys must match the caller's keys character for character, or the default false is
        // used.
        isFromCustomerMaster = getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);
        IS_FROM_CHEMIST_ED = getIntent().getBooleanExtra("IS_FROM_CHEMIST_ED", false);
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);
        if (getIntent().getSerializableExtra("accompanist_obj") != null) {
            accompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        }
        Log.v("is_from_customer", "" + isFromCustomerMaster);

        // There are two entry paths. A full Customer object supplies everything. Without one, only
        // the name, region code and customer code come from string extras, and the personal info
        // is loaded separately.
        if (getIntent().getSerializableExtra("CUSTOMER_OBJECT") != null) {
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            toolbar.setTitle(customer.getCustomer_Name());
            regionCode = customer.getRegion_Code();
            customerCode = customer.getCustomer_Code();
            isFormMine = getIntent().getBooleanExtra("IS_FROM_MINE", false);
            // The remarks extra gates the location extras: distance, coordinates and address id
            // are read only when remarks are present. Otherwise the field defaults (0 and "")
            // stay.
            if (getIntent().getStringExtra("doctor_details_remarks") != null) {

                customerRemarks = getIntent().getStringExtra("doctor_details_remarks");
                locationMode = getIntent().getStringExtra("loc_mode");
                if (!TextUtils.isEmpty(getIntent().getStringExtra("km_distance"))) {
                    customerDistance = getIntent().getDoubleExtra("km_distance", 0.00);
                }

                customerLatitude = getIntent().getDoubleExtra("customer_latitude", 0);
                customerLongitude = getIntent().getDoubleExtra("customer_longitude", 0);

                addressIdValue = getIntent().getIntExtra("customer_address_id", 0);


            }

            // A photo lookup runs only when the customer has neither a blob URL nor a photo URL.
            // The listener is set before the request starts so the result has a receiver.
            if (this.customer.getBlob_Photo_URL() == null && this.customer.getPhoto_URL() == null) {
                customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
                    @Override
                    public void GetCustomerDataSuccessCB(List<Customer> customerList) {

                        // On success only the in-memory customer's Photo_URL changes. The header
                        // image is not reloaded here.
                        if (customerList != null && customerList.get(0).getPhoto_URL() != null) {
                            customer.setPhoto_URL(customerList.get(0).getPhoto_URL());
                        }
                    }

                    @Override
                    public void GetCustomerDataFailureCB(String errorCode) {

                    }
                });

                // These capitalised fields are separate from regionCode and customerCode, and are
                // used only for this lookup. They stay null when the customer's codes are empty.
                if (!TextUtils.isEmpty(this.customer.getRegion_Code()))
                    RegionCode = this.customer.getRegion_Code();

                if (!TextUtils.isEmpty(this.customer.getCustomer_Code()))
                    CustomerCode = this.customer.getCustomer_Code();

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

        // The downloader callbacks post hideProgressDialog through runOnUiThread, so the dialog is
        // closed on the main thread whichever thread delivers the callback.
        fileDownloader = new FileDownloader(this, new FileDownloader.OnTaskComplete() {


            @Override
            public void onProgress(double speed, int progress, double eta) {
                Logger.d(eta + " - " + speed + "/" + progress);
            }

            @Override
            public void onComplete(String filePath) {
                Logger.d("filePath" + filePath);

                // Records the downloaded file path against this customer's region and code before
                // showing the image from that path.
                customerRepository.updatePhotoURL(customer.getRegion_Code(), customer.getCustomer_Code(), filePath);

                Ion.with(ViewDoctorActivityForPCP.this).load(filePath).intoImageView(doctorImage);
                ViewDoctorActivityForPCP.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });

            }

            @Override
            public void onError(Exception e) {
                Logger.d("error" + e.getMessage());
                ViewDoctorActivityForPCP.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });
            }
        });
        // Device location is requested only when the geo-location privilege is "YES". On failure
        // or a null model, geoLocationModel keeps the empty instance created earlier.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            GeoLocationUtils geoLocationUtils = new GeoLocationUtils(this);
            geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel model) {
                    if (model != null) {
                        geoLocationModel = model;
                    }
                }

                @Override
                public void geoLocationDetailsFailureCB(String errorCode) {

                }
            });
            // Getting Latitude, Address and Mode
            geoLocationUtils.getDeviceLatLongDetails(this, false, false, false, true, null, true);
        }


        String ConfigSettings_IS_EdetailingEnabled = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        String ConfigSettings_IS_EdetailingEnabledForChemist = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled_For_Chemist.name());

        // Whether e-detailing may be shown is evaluated for today's date. Both the doctor and
        // chemist branches use the same result.
        boolean canshowEdetailingButton = digitalAssetRepository.canshowEdetailingButton(DateHelper.getCurrentDate());

        // There are three branches: doctor e-detailing when its config is "YES" and this is not
        // the chemist flow; the chemist flow with its own config; otherwise the e-detailing views
        // are hidden.
        if (!IS_FROM_CHEMIST_ED && ConfigSettings_IS_EdetailingEnabled != null && ConfigSettings_IS_EdetailingEnabled.equalsIgnoreCase("YES")) {
            if (canshowEdetailingButton) {

                edetailing_view_layout.setVisibility(View.VISIBLE);
                eDetailingParentView.setVisibility(View.VISIBLE);
            } else {

                edetailing_view_layout.setVisibility(View.GONE);
                eDetailingParentView.setVisibility(View.GONE);
                // Disabled as well as hidden, although the click listener below is still attached
                // in this case.
                eDetailingParentView.setEnabled(false);
            }

            eDetailingParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The automatic-time check comes first. Only after it passes is the
                    // punch-in/out privilege consulted, and only without that privilege does the
                    // flow move on.
                    if (!DateHelper.isTimeAutomaticEnabled(ViewDoctorActivityForPCP.this))
                        showAutomaticTimeEnableAlert();
                    else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                        if (!checkPunchTimingValidation())
                            showPunchTimeAlert();
                    } else {
                        checkConditionToMoveNext();
                    }

                }
            });
        } else if (IS_FROM_CHEMIST_ED) {
            if (ConfigSettings_IS_EdetailingEnabledForChemist.equalsIgnoreCase("YES")) {
                if (canshowEdetailingButton) {
                    edetailing_view_layout.setVisibility(View.VISIBLE);
                    eDetailingParentView.setVisibility(View.VISIBLE);
                } else {
                    edetailing_view_layout.setVisibility(View.GONE);
                    eDetailingParentView.setVisibility(View.GONE);
                }
                eDetailingParentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chemist e-detailing skips the punch-timing check and goes straight to
                        // the next screen once automatic time is on.
                        if (!DateHelper.isTimeAutomaticEnabled(ViewDoctorActivityForPCP.this))
                            showAutomaticTimeEnableAlert();

                        else {
                            gotoNextScreen();
                        }

                    }
                });
            } else {
                edetailing_view_layout.setVisibility(View.GONE);
                eDetailingParentView.setVisibility(View.GONE);
            }

            lastvisit.setVisibility(View.GONE);

            // The GROUP_DETAILING check below sets this card's visibility again in both of its
            // branches, so this line does not decide the final state.
            card_add_dr.setVisibility(View.GONE);

            findViewById(R.id.mapping_product).setVisibility(View.GONE);
            findViewById(R.id.hosptialInfo).setVisibility(View.GONE);
            findViewById(R.id.doctorAddressInfo).setVisibility(View.GONE);
            findViewById(R.id.mc_product).setVisibility(View.GONE);

            doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Official Details");
            doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Personal Details");
        } else {
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);
        }
        Log.v("printing_previlege", privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GROUP_DETAILING.name()));

        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GROUP_DETAILING.name()).equalsIgnoreCase("YES")) {
            card_add_dr.setVisibility(View.VISIBLE);
        } else {
            card_add_dr.setVisibility(View.GONE);
        }

        card_add_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGroupDoctorList();
            }
        });

        // Runs after the e-detailing and group-detailing decisions, so opening from
        // add-customer-master always hides these three views.
        if (isFromAddCustomerMaster) {
            card_add_dr.setVisibility(View.GONE);
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);
        }


        tagcustomerChildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViewDoctorActivityForPCP.this, AddCustomerTagActivity.class);
                startActivity(intent);
            }
        });

        crmChildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This applies only when calendar validation passes. A missing header, or status
                // 99, creates a new entry. Status 1 or 2 shows a toast. Status -1 creates a new
                // entry. Any other status opens the visit list, but only when the header has an id
                // and already holds doctor visits.
                if (calendarValidation()) {
                    DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivityForPCP.this);
                    DCRHeader dcrHeader = dcrHeaderRepository.getDcrStatusWithDcrDate(currentDate);


                    if (dcrHeader != null && dcrHeader.getDCR_Status() != 99) {
                        if (dcrHeader.getDCR_Status() == 1) {
                            Toast.makeText(getApplicationContext(), "Date have already Applied dcr", Toast.LENGTH_SHORT).show();
                        } else if (dcrHeader.getDCR_Status() == 2) {
                            Toast.makeText(getApplicationContext(), "Date have already Approved dcr", Toast.LENGTH_SHORT).show();
                        } else if (dcrHeader.getDCR_Status() == -1) {
                            createNewDCREntire();
                        } else {

                            if (dcrHeader.getDCR_Id() > 0) {

                                DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForPCP.this);
                                int existingCount = dcrDoctorVisitRepository.checkDoctorVisitWithDcrId(dcrHeader.getDCR_Id());
                                if (existingCount > 0) {
                                    int Visit_Id = dcrDoctorVisitRepository.getVisitIdWithDoctorCodeAndDCRId(dcrHeader.getDCR_Id(), customerCode);
                                    Intent intent = new Intent(ViewDoctorActivityForPCP.this, AddDoctorVisitDetailsListActivity.class);
                                    // Preferences are written before startActivity so the next
                                    // screen can read the DCR date and the CRM flag.
                                    PreferenceUtils.setDCRDate(ViewDoctorActivityForPCP.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));
                                    PreferenceUtils.setIsFromCRM(ViewDoctorActivityForPCP.this, true);
                                    // With an existing visit for this customer, the visit id and
                                    // doctor code are stored. Otherwise the whole customer object
                                    // is stored as the selected doctor.
                                    if (Visit_Id > 0) {
                                        PreferenceUtils.setDoctorVisitId(context, Visit_Id);
                                        PreferenceUtils.setDoctorCode(context, customerCode);

                                        startActivity(intent);
                                    } else {
                                        PreferenceUtils.setSelectedDoctorObj(ViewDoctorActivityForPCP.this, customer);
                                        startActivity(intent);
                                    }
                                }
                            }

                        }


                    } else {
                        createNewDCREntire();
                    }
                }
            }
        });


        // Product cards appear only when not opened from customer master. With no customer or
        // empty codes, the lists stay as their initial empty ArrayLists and the empty texts are
        // shown.
        if (!isFromCustomerMaster) {
            mc_products_CardView.setVisibility(View.VISIBLE);
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                mcProductModelList = new ArrayList<>(customerRepository.getMCProductMappingDetails(customer.getCustomer_Code(),
                        customer.getRegion_Code(), DateHelper.getCurrentDate()));
            }
            if (mcProductModelList != null && mcProductModelList.size() > 0) {
                setUpMCProductRecyclerView();

            } else {
                empty_MCProductText.setVisibility(View.VISIBLE);
                mcProductsRecyclerView.setVisibility(View.GONE);

            }
            doctor_products_CardView.setVisibility(View.VISIBLE);
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code()))
                doctorProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(),
                        customer.getRegion_Code(), "MAPPING"));

            // A header row is inserted at index 0 only when the list has items, so an empty card
            // shows the empty text rather than a lone header.
            if (doctorProductList != null && doctorProductList.size() > 0) {
                ProductsListModel productsListModel = new ProductsListModel();
                productsListModel.setHeaderText("Mapping");
                doctorProductList.add(0, productsListModel);

            }

            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code()))
                targetProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(),
                        customer.getRegion_Code(), "TARGET_MAPPING"));

            // Target rows are appended after the mapping rows, each group under its own header.
            // For 3 mapping and 2 target products: [Mapping, m1, m2, m3, Target Mapping, t1, t2],
            // 7 rows. With no mapping products, the list starts at the "Target Mapping" header.
            if (targetProductList != null && targetProductList.size() > 0) {

                ProductsListModel productsListModel = new ProductsListModel();
                productsListModel.setHeaderText("Target Mapping");
                targetProductList.add(0, productsListModel);
                doctorProductList.addAll(targetProductList);
            }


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

        // Runs on every path, including the customer-master one.
        displayOtherVisits();
    }


}

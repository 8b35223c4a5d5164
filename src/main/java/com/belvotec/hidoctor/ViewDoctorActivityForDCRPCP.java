/*
 * Shows one doctor's profile and launches e-detailing, group detailing, daily-report (DCR) entry,
 * past-visit views and product-mapping views. onCreate reads the doctor from intent extras, wires
 * the buttons and loads mapped products from local repositories. onResume reloads the record and
 * binds the fields, and when online it also fetches last-visit dates and additional attributes.
 * The e-detailing path runs punch-in checks, optional location capture and an hourly report,
 * stores a location row, then opens the asset list. The DCR path validates the calendar, then
 * resumes today's visit or creates an entry, offering a tour-plan download first.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.API.model.DPMandMCForPCPListModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.common.FileDownloader;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DoctorHospitalInfoRepository;
import com.belvotec.hidoctor.db.PCPLastVisitRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.EDDoctorLocationInfo;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.eDetailing.DigitalAssetListActivity;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.utils.DCRDoctorVisitTracker;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import androidx.core.content.FileProvider;
import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.EditDoctorDetailsActivity;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.tourplanner.TPRefreshRepository;
import com.belvotec.hidoctor.utils.AppUtil;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.Button;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.NewSampleAcctivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewLastVisitsForPCP;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewDetailsOnMapForPCP;
import java.util.Iterator;
import android.graphics.Bitmap;
import java.util.Calendar;

/**
 * Every asynchronous repository call in this class registers its listener on the repository before
 * the request method runs, and the result arrives through that listener. The activity registers
 * itself as the spinner selection listener, but it reads the chosen item only when a dialog's OK
 * button is pressed. The current customer, the last location fix, the punch-in visit and the
 * server time are fields that these callback chains share.
 */
public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {

    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDoctorActivityForDCRPCP.class);

    /**
     * Holds the activity itself, so that anonymous listeners and dialogs have a Context without
     * qualifying this.
     */
    final Context context = this;

    /***
     * String Objects
     */
    String currentDate;
    Intent intent;
    /**
     * Starts as an empty string rather than null, so the TextUtils emptiness checks in the punch
     * flow treat a missing code as absent instead of failing on it.
     */
    String customerCode = "";
    /**
     * regionCode and customerCode identify the doctor for lookups that bypass the customer object.
     * These include insertEDDoctorLocationInfo and the fallback request in
     * getCustomerPersonalInfoDetails.
     */
    String regionCode;
    /**
     * This capitalised pair is filled only when the launching customer has no photo URL, and it is
     * used only for the blob photo lookup in onCreate.
     */
    String CustomerCode;
    String RegionCode;

    int locationCaptureCount = 0;

    Accompanist accompanist;

    /**
     * The region type sent with last-visit requests. It is replaced when the user picks a
     * designation in the other-visits dialog, and getRegionTypeName falls back to it when no
     * region types are loaded.
     */
    String RegionTypeForPCP = "Territory";
    /**
     * The time string written as the location row's synced time. It is set when the user confirms
     * punch-in, or from the visit time in an hourly report response. The row keeps no synced time
     * while this is still empty.
     */
    String serverTime;
    /**
     * Display form of currentDate, built by the tour-plan download dialog. The download result
     * toasts reuse it, so the dialog must run before checkedTPDownload.
     */
    String convertedDateString;





    /***
     * DoctorAddress Location Info Related Objects
     */

    private List<EDDoctorLocationInfo> edDoctorLocationInfoList;

    /***
     * Customer Mapped to Doctor Related Objects
     */
    private Customer customer;
    private List<Customer> customerList;
    RecyclerView personal_address_recyclerView, hospital_address_recyclerView;
    NestedScrollView nestedScrollView;
    EmptyRecyclerView doctor_products_recyclerView, mcProductsRecyclerView;

    /***
     * Image Related Objects
     */
    // UI References
    private ImageView doctorImage;
    ImageView img_more_address;


    Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Remarks, location mode, distance, coordinates and address id are read from intent extras
     * only when doctor_details_remarks is present. Otherwise they keep these defaults and are
     * written unchanged into the location row and the address coordinate update.
     */
    String customerRemarks = "", locationMode = "";
    double customerDistance = 0.0;
    int addressIdValue = 0;
    double customerLatitude = 0.0, customerLongitude = 0.0;
    Boolean isExpanded = false;
    /**
     * Replaced only by a non-null result from a location callback. Code that reads it treats a
     * zero latitude or longitude as having no fix: visits are tagged NOT_FOUND and the map buttons
     * refuse to open.
     */
    GeoLocationModel geoLocationModel;
    FileDownloader fileDownloader;


    /***
     * Customer Master Related Objects
     */
    boolean isFromCustomerMaster, isFromAddCustomerMaster, isfullMontRequired, isFormMine;
    Customer customerObject;

    /***
     * Doctor Visit Object
     */
    DCRDoctorVisit selectedDoctorVisitObject;


    //View Reference
    CardView card_add_dr, doctor_products_CardView, mc_products_CardView, parentCardED , additional_attribute_layout;
    LinearLayout backlayout,business_category_layout,more_address_layout,edetailing_view_layout,mParentView,mViewNestedLinearLayout;
    LinearLayout layout_personalInfo,layout_officalInfo,layout_hospitalInfo,layout_lastVisit,layout_otherVisit,layout_marketing_campaign_product,layout_customer_mapping_product,layout_otherDPM;

    TextView doctorName,lbldoctor,regionName,speciality,categoryName,hospitalName, hospitalAddress, mobileNo,notes, dob, emailId, anniversaryDate, registrationNo, assistantNo,
            mdlNumber, alternateNo,tv_business_category_name,txt_no_address,txt_no_visit,txt_no_hospital_address,doctor_official_details,doctor_personal_details,textdoctorstatus,
            txt_pan_number,txt_qualification,tv_status_value,txt_no_dr_count,empty_doctorProductText,empty_MCProductText,tv_selected_user,tv_selected_region_type;

    /**
     * One spinner field is reused by both selection dialogs in displayOtherVisits. The
     * asynchronous fill callbacks set their adapter on whichever dialog spinner was assigned most
     * recently.
     */
    Spinner regType_spinner;
    String[] country;
    GPSTracker gps;
    double latitude;
    double longitude;

    ConfigSettingsUtil configSettingsUtil;

    /***
     * DPM UI Related Declarations
     * **/

    PCPDatesRecyclerViewAdapter pcpDatesRecyclerViewAdapter;
    RecyclerView recycler_additional_info, mPcdDatesRecyclerView;

    /**
     * Every list setup reuses this field, but each setup assigns a fresh manager, because a
     * RecyclerView LayoutManager can be attached to only one RecyclerView at a time.
     */
    LinearLayoutManager mLayoutManager;

    View tagcustomerChildView;

    RelativeLayout eDetailingParentView;
    AlertDialog alertDialog;
    AlertDialog mAlertDialog;
    /**
     * Target-mapped products with a header row at index 0. They are appended after the mapping
     * rows in doctorProductList.
     */
    private List<ProductsListModel> targetProductList = new ArrayList<>();
    AdditionalAttributeRecyclerViewAdapter additionalAttributeRecyclerViewAdapter;

    /**
     * Repositories Related Objects
     */

    PCPLastVisitRepository pcpLastVisitRepository;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;
    UserRepository userRepository;
    DigitalAssetRepository digitalAssetRepository;
    CustomerRepository customerRepository;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    DPMRepository dpmRepository;

    View crmChildView, eDetailingChildView;
    ProgressBar pcpLoader;

    PrivilegeUtil privilegeUtil;

    /**
     * lstPCPRegionType holds the server's region types in spinner order, minus the leading Select
     * entry. lstAdditionalAttribite holds the rows for the additional-info card.
     */
    List<LastVistPCPDetails> lstPCPRegionType, lstAdditionalAttribite;
    /**
     * Visit dates for the selected region type. It is set to null before a refetch, because the
     * fetch callback assigns it only on a non-empty reply.
     */
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates;
    /**
     * Spinner label lists. Each starts with Select and must be cleared before a refill, because
     * the fill callbacks only append to them.
     */
    List<String> lstRegTypeName = new ArrayList<>(), lstMappingForName = new ArrayList<>();
    /**
     * lstMappingFor keeps the raw mapping-for tree, so that a chosen spinner label can be matched
     * back to its region code.
     */
    List<DPMMappingForModel> lstMappingFor, mMCMappingForList = new ArrayList<>();

    private List<MCProductModel> mcProductModelList = new ArrayList<MCProductModel>();
    private List<ProductsListModel> doctorProductList = new ArrayList<ProductsListModel>();


    /**
     * Raw API rows that getDPMandMCForPCPFromAPI converts into doctorProductList and
     * mcProductModelList.
     */
    private List<DPMandMCForPCPListModel.lstDPMDoctorandProducts> doctorProductListFromAPI = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstMarketingDoctorandProducts> mcProductModelListFromAPI = new ArrayList<>();


    //for hospital
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();
    AddressDetailsRecyclerViewAdapter addressDetailsRecyclerViewAdapter;
    HospitalDetailsRecyclerViewAdapter hospitalDetailsRecyclerViewAdapter;
    DoctorProductRecyclerViewAdapter doctorProductRecyclerViewAdapter;
    MCProductRecyclerViewAdapter mcProductRecyclerViewAdapter;

    TextView doctorProductHeaderText;
    /**
     * The number of extra group doctors whose hourly reports are in flight. Only the reply whose
     * index equals this count records the location and moves to the next screen.
     */
    int hourlyCount = 0;


    /**
     * Setup runs in this order: views and repositories, then the doctor from extras, the photo
     * downloader, a location prefetch, the e-detailing, group and CRM buttons, and finally product
     * mappings. Profile fields are bound later, in onResume through updateValues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Resets the last-visit region type and the DPM user label to defaults each time the
        // screen is created, so choices made on an earlier visit to this screen do not carry over.
        PreferenceUtils.setSelectedRegionTypeForPPC(context, RegionTypeForPCP);
        PreferenceUtils.setSelectedRegionTypeNameForPPC(context, RegionTypeForPCP);

        // The label has the form user(region), the same shape getMappingForDetailsFromAPI builds
        // for spinner entries, so the default and a picked user display alike.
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

        // The doctor caption comes from a privilege value, so these section headers follow the
        // configured display name for this customer type.
        doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Official Details");
        doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Personal Details");
        doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");

        // Both flags default to false when the extra is absent, which selects the ordinary visit
        // mode with products shown and the edit menu hidden.
        isFromCustomerMaster = getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);

        if (getIntent().getSerializableExtra("accompanist_obj") != null) {
            accompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        }

        Log.v("is_from_customer", "" + isFromCustomerMaster);

        // There are two launch modes. One passes a full Customer object; the other passes only the
        // name and codes, and then the record is loaded through getCustomerPersonalInfoDetails.
        if (getIntent().getSerializableExtra("CUSTOMER_OBJECT") != null) {
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            toolbar.setTitle(customer.getCustomer_Name());
            regionCode = customer.getRegion_Code();
            customerCode = customer.getCustomer_Code();
            isFormMine = getIntent().getBooleanExtra("IS_FROM_MINE", false);
            // The visit context (mode, distance, customer coordinates, address id) is read only
            // when remarks are sent. Missing numeric extras fall back to 0.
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

            // When neither photo URL is known, a fresh record is requested. The callback copies
            // only the first result's photo URL onto the current customer and changes nothing
            // else.
            if (customer.getBlob_Photo_URL() == null && customer.getPhoto_URL() == null) {

                customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
                    @Override
                    public void GetCustomerDataSuccessCB(List<Customer> cusList) {
                        if (cusList != null)
                            if (cusList.get(0).getPhoto_URL() != null) {
                                customer.setPhoto_URL(cusList.get(0).getPhoto_URL());
                            }
                    }

                    @Override
                    public void GetCustomerDataFailureCB(String message) {
                    }
                });

                if (!TextUtils.isEmpty(customer.getRegion_Code()))
                    RegionCode = customer.getRegion_Code();
                if (!TextUtils.isEmpty(customer.getCustomer_Code()))
                    CustomerCode = customer.getCustomer_Code();

                // Uses the capitalised code fields set just above. They stay null when the
                // customer's codes are empty.
                customerRepository.getuUdatedBlobPhotoURL(RegionCode, CustomerCode);
            }
        } else {
            if (intent != null) {
                toolbar.setTitle(intent.getStringExtra("DOCTOR_NAME"));
                regionCode = intent.getStringExtra("REGION_CODE");
                customerCode = intent.getStringExtra("CUSTOMER_CODE");
            }
            // Without a Customer object, the profile is loaded from the codes in the extras. The
            // same load runs again in onResume.
            getCustomerPersonalInfoDetails();
        }

        //--------------------------fileDownloader-----------------------------
        fileDownloader = new FileDownloader(this, new FileDownloader.OnTaskComplete() {
            @Override
            public void onProgress(double downloaded, int total, double percent) {
                Logger.d(percent + " - " + downloaded + "/" + total);
            }

            @Override
            public void onComplete(String resultFilePath) {
                Logger.d("filePath" + resultFilePath);
                // Reads customer directly, so a download must only start once customer is set.
                customerRepository.updatePhotoURL(customer.getRegion_Code(), customer.getCustomer_Code(), resultFilePath);
                Ion.with(ViewDoctorActivityForDCRPCP.this).load(resultFilePath).intoImageView(doctorImage);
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

        // When location is mandatory, a fix is requested up front so that later steps and the map
        // buttons have coordinates. The failure callback leaves the previous model in place.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            GeoLocationUtils geoLocationUtil = new GeoLocationUtils(ViewDoctorActivityForDCRPCP.this);
            geoLocationUtil.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel obj) {
                    if (obj != null) geoLocationModel = obj;
                }

                @Override
                public void geoLocationDetailsFailureCB(String errorMessage) {

                }
            });
            geoLocationUtil.getDeviceLatLongDetails(this, false, false, false, true, null, true);
        }

        // E-detailing is shown only when the config value is YES in any case. A null value counts
        // as disabled.
        final String edetailingValue = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        if (edetailingValue != null && edetailingValue.equalsIgnoreCase("YES")) {

            edetailing_view_layout.setVisibility(View.VISIBLE);
            eDetailingParentView.setVisibility(View.VISIBLE);
            eDetailingParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With punch-in/out enabled, checkPunchTimingValidation either proceeds or
                    // shows a blocking alert, and returns true in both cases. A false result means
                    // no punch exists yet, so the punch-in prompt is shown.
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
        // The add-doctor card for group detailing is shown only when the GROUP_DETAILING privilege
        // is YES.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GROUP_DETAILING.name()).equalsIgnoreCase("YES"))
            card_add_dr.setVisibility(View.VISIBLE);
        else
            card_add_dr.setVisibility(View.GONE);

        card_add_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGroupDoctorList();
            }
        });

        // Screens opened from adding a customer hide the visit actions. onResume repeats this
        // because onCreateOptionsMenu can make e-detailing visible again.
        if (isFromAddCustomerMaster) {
            card_add_dr.setVisibility(View.GONE);
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);
        }
        // The tag-customer card opens the tag screen without passing any doctor data.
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
                // The CRM entry first passes calendarValidation, which shows its own toast and
                // returns false when earlier DCRs are missing or still pending.
                if (calendarValidation()) {
                    DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivityForDCRPCP.this);
                    DCRHeader dcrHeader = dcrHeaderRepository.getDcrStatusWithDcrDate(currentDate);
                    // A missing header for today, status 99 or status -1 starts a new DCR through
                    // createNewDCREntire. Statuses 1 and 2 only toast that the date is already
                    // applied or approved.
                    if (dcrHeader != null && dcrHeader.getDCR_Status() != 99) {
                        if (dcrHeader.getDCR_Status() == 1) {
                            Toast.makeText(getApplicationContext(), "Date have already Applied dcr", Toast.LENGTH_SHORT).show();

                        } else if (dcrHeader.getDCR_Status() == 2) {
                            Toast.makeText(getApplicationContext(), "Date have already Approved dcr", Toast.LENGTH_SHORT).show();
                        } else if (dcrHeader.getDCR_Status() == -1) {
                            createNewDCREntire();

                        } else if (dcrHeader.getDCR_Id() > 0) {
                            // For an existing DCR, the visit list opens only when that DCR already
                            // has doctor visits. With none, the click does nothing.
                            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForDCRPCP.this);
                            if (dcrDoctorVisitRepository.checkDoctorVisitWithDcrId(dcrHeader.getDCR_Id()) > 0) {
                                int dcrDoctorVisitID = dcrDoctorVisitRepository.getVisitIdWithDoctorCodeAndDCRId(dcrHeader.getDCR_Id(), customerCode);
                                Intent intentDCRAddDoctorActivity = new Intent(ViewDoctorActivityForDCRPCP.this, AddDoctorVisitDetailsListActivity.class);
                                // The DCR date and the CRM flag go into preferences before either
                                // launch, so the visit list reads them instead of intent extras.
                                PreferenceUtils.setDCRDate(ViewDoctorActivityForDCRPCP.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));
                                PreferenceUtils.setIsFromCRM(ViewDoctorActivityForDCRPCP.this, true);
                                // A positive visit id resumes this doctor's existing visit.
                                // Otherwise the doctor is stored as the selected doctor, so the
                                // list can add a visit for them.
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
            // Product cards appear only outside customer-master mode. Both lists stay empty unless
            // the customer has both codes.
            mc_products_CardView.setVisibility(View.VISIBLE);
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                // Only marketing-campaign mappings valid on today's date are requested.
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
                // The Mapping header is a row that holds only header text, inserted at index 0.
                // The adapter draws such a row as a bare header.
                doctorProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "MAPPING"));
                if (doctorProductList != null && doctorProductList.size() > 0) {
                    ProductsListModel productsListModel = new ProductsListModel();
                    productsListModel.setHeaderText("Mapping");
                    doctorProductList.add(0, productsListModel);
                }
            }
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                targetProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "TARGET_MAPPING"));
                if (targetProductList != null && targetProductList.size() > 0) {
                    ProductsListModel productsListModel = new ProductsListModel();
                    productsListModel.setHeaderText("Target Mapping");
                    targetProductList.add(0, productsListModel);
                    // Target rows follow the mapping rows, each group with its own header. For
                    // example, two mapping products and one target product give five rows:
                    // Mapping, m1, m2, Target Mapping, t1.
                    doctorProductList.addAll(targetProductList);

                }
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
        // Wires the other-visit and other-DPM selection buttons. Their dialogs are built on click.
        displayOtherVisits();

    }

    /**
     * The group list preference holds doctor codes separated by commas, with the current doctor
     * first. Request code 4 is the one onActivityResult checks when the group screen returns.
     */
    public void openGroupDoctorList() {
        Log.v("printing_group", "are_here");
        // Seeds the list as this doctor's code plus a comma. Split on commas, "C1," gives one
        // entry, so the count of other doctors starts at 0.
        if (TextUtils.isEmpty(PreferenceUtils.getGroupDoctor(ViewDoctorActivityForDCRPCP.this))) {
            PreferenceUtils.setGroupDoctor(ViewDoctorActivityForDCRPCP.this, customer.getCustomer_Code() + ",");
        }
        Intent i = new Intent(ViewDoctorActivityForDCRPCP.this, GroupDetailingDoctorActivity.class);
        this.startActivityForResult(i, 4);
    }

    /**
     * Asks the user to punch in the current doctor. Punch In stamps serverTime with the current
     * server-format time before proceeding; Cancel changes nothing.
     */
    private void showPunchTimeAlert() {
        String title = "Punch In";
        String subTitle = "Punch-In time for " + customer.getCustomer_Name() + " is \n " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".\nYou cannot able to visit other " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-out " + customer.getCustomer_Name();

        new iOSDialogBuilder(this)
                .setTitle(title)
                .setSubtitle(subTitle)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch In", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        serverTime = DateHelper.getCurrentDateAndTimeServerFormat();
                        dialog.dismiss();
                        checkConditionToMoveNext();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null).build().show();
    }

    /**
     * Decides whether e-detailing may proceed under punch rules, checking in order: today's open
     * punch, a punch for this doctor among selected doctors, an e-detailing punch record for this
     * doctor, and another customer left without punch-out. A true result means this method already
     * proceeded or alerted. A false result means no punch exists, and the caller prompts for
     * punch-in.
     */
    private boolean checkPunchTimingValidation() {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        // The DCR id for today with flag 1 limits the open-punch lookup to today's report. The
        // visit found is kept in selectedDoctorVisitObject for gotoNextScreen.
        int dcrId = dcrHeaderRepository.GetDCRIdForPOBMigration(DateHelper.getCurrentDate(), 1);
        selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidation(dcrId);
        if (selectedDoctorVisitObject != null) {
            // When either code is empty, no comparison can be made, so false is returned and the
            // caller shows the punch-in prompt.
            if (!TextUtils.isEmpty(customerCode) && !TextUtils.isEmpty(selectedDoctorVisitObject.getDoctor_Code())) {
                if (selectedDoctorVisitObject.getDoctor_Code().equalsIgnoreCase(customerCode)) {
                    checkConditionToMoveNext();
                    return true;
                } else {
                    // Another doctor is still punched in. The alert blocks this visit, and
                    // returning true stops the caller from prompting.
                    showPunchValidationAlert(selectedDoctorVisitObject);
                    return true;
                }
            } else {
                return false;
            }
        }
        // Next, a punch recorded for this doctor among the selected doctors lets the visit
        // proceed.
        selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidationForSelectedDoctors(dcrId, customer.getCustomer_Code(), customer.getRegion_Code());
        if (selectedDoctorVisitObject != null) {
            checkConditionToMoveNext();
            return true;
        }

        // An e-detailing punch record for this doctor today also lets the visit proceed.
        if (digitalAssetRepository.getPunchEndTimeAndStartTime(customer.getCustomer_Code(), DateHelper.getCurrentDate(), customer.getRegion_Code()) != null) {
            checkConditionToMoveNext();
            return true;
        }

        // Any other customer left without punch-out today blocks the visit. A new visit object
        // carries that record's start time and employee name only to build the alert text.
        DigitalAssets digitalAssets = digitalAssetRepository.checkPunchOutCustomers(DateHelper.getCurrentDate());
        if (digitalAssets != null) {
            selectedDoctorVisitObject = new DCRDoctorVisit();
            selectedDoctorVisitObject.setCustomer_Met_StartTime(digitalAssets.getCustomer_Met_StartTime());
            selectedDoctorVisitObject.setDoctor_Name(digitalAssets.getEmployee_Name());
            showPunchValidationAlert(selectedDoctorVisitObject);
            return true;
        }

        return false;
    }

    /**
     * A single-button dialog that names the punched-in doctor and shows the start time, parsed
     * from the yyyy-MM-dd HH:mm:ss form. It only informs and never proceeds.
     */
    private void showPunchValidationAlert(DCRDoctorVisit visit) {
        String title = "Not Allowed to visit";

        String subTitle = "Punch-In time for " + visit.getDoctor_Name() + " is \n " + DateHelper.getTimeDisplayFormat(visit.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + ".\nYou need to Punch-out " + visit.getDoctor_Name() + " for other visits.";

        new iOSDialogBuilder(this)
                .setTitle(title)
                .setSubtitle(subTitle)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Fills the profile fields from customer and starts the two network fetches. It needs customer
     * to be non-null, which updateValues checks before calling.
     */
    private void BindData() {
        onBindAddressDetails();
        onBindHospitalDetails();

        // The loader is shown only when a fetch actually starts, and onBindPcdDates hides it.
        // Offline, both fetches are skipped and those sections keep their current state.
        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            pcpLoader.setVisibility(View.VISIBLE);
            getLastVisitDetails();
        }

        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            getAdditionalAttributeForCustomer();
        }

        if (customer.getRegion_Name() != null && !TextUtils.isEmpty(customer.getRegion_Name())) {
            regionName.setText(customer.getRegion_Name());
        } else {
            regionName.setText("NA");
        }

        if (customer.getSpeciality_Name() != null && !TextUtils.isEmpty(customer.getSpeciality_Name())) {
            speciality.setText(customer.getSpeciality_Name());
        } else {
            speciality.setText("NA");
        }

        if (customer.getMDL_Number() != null && !TextUtils.isEmpty(customer.getMDL_Number())) {
            mdlNumber.setText(customer.getMDL_Number());
        } else {
            mdlNumber.setText("NA");
        }

        if (customer.getCategory_Name() != null && !TextUtils.isEmpty(customer.getCategory_Name())) {
            categoryName.setText(customer.getCategory_Name());
        } else {
            categoryName.setText("NA");
        }

        // The CCM setting is compared with Enabled rather than YES. The business category row
        // shows only then, with NA when the lookup is empty.
        if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled")) {
            business_category_layout.setVisibility(View.VISIBLE);
            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
            String businessCategoryName = dcrDoctorVisitRepository.getBusinessCatrgoryNameWithCustomerCode(customer.getCustomer_Code());
            if (businessCategoryName != null && !TextUtils.isEmpty(businessCategoryName)) {
                tv_business_category_name.setText(businessCategoryName);
            } else {
                tv_business_category_name.setText("NA");
            }
        }

        // Dates are converted from the yyyy-MM-dd storage form for display. An empty date shows
        // NA.
        if (!TextUtils.isEmpty(customer.getDOB())) {
            String doctor_dob = DateHelper.getDisplayFormat(customer.getDOB(), "yyyy-MM-dd");
            dob.setText(doctor_dob);
        } else {
            dob.setText("NA");
        }

        // The qualification comes from the address repository, not the customer object.
        String customer_qualification = doctorAddressLocationRepository.getQualification(customer.getCustomer_Code(), customer.getRegion_Code());
        if (customer_qualification != null && !TextUtils.isEmpty(customer_qualification)) {
            txt_qualification.setText(customer_qualification);
        } else {
            txt_qualification.setText("NA");
        }

        // The literal text NULL counts as a missing PAN. An empty PAN on the customer falls back
        // to the address repository, whose value gets the same NULL check.
        if (customer.getPan_Number() != null && !TextUtils.isEmpty(customer.getPan_Number())) {
            if (!customer.getPan_Number().equalsIgnoreCase("NULL")) {
                txt_pan_number.setText(customer.getPan_Number());
            } else {
                txt_pan_number.setText("NA");
            }
        } else {

            String pan_number = doctorAddressLocationRepository.getPanNumberForCustomer(customer.getCustomer_Code(), customer.getRegion_Code());

            if (pan_number != null && !TextUtils.isEmpty(pan_number) && !pan_number.equalsIgnoreCase("NULL")) {
                txt_pan_number.setText(pan_number);
            } else {
                txt_pan_number.setText("NA");
            }
        }


        if (!TextUtils.isEmpty(customer.getAnniversary_Date())) {
            String doctor_anniversary_date = DateHelper.getDisplayFormat(customer.getAnniversary_Date(), "yyyy-MM-dd");
            anniversaryDate.setText(doctor_anniversary_date);
        } else {
            anniversaryDate.setText("NA");
        }

        if (customer.getMobile() != null && !TextUtils.isEmpty(customer.getMobile())) {
            mobileNo.setText(customer.getMobile());
        } else {
            mobileNo.setText("NA");
        }

        if (customer.getAlternate_No() != null && !TextUtils.isEmpty(customer.getAlternate_No())) {
            alternateNo.setText(customer.getAlternate_No());
        } else {
            alternateNo.setText("NA");
        }

        if (customer.getAssistant_No() != null && !TextUtils.isEmpty(customer.getAssistant_No())) {
            assistantNo.setText(customer.getAssistant_No());
        } else {
            assistantNo.setText("NA");
        }

        if (customer.getRegistration_No() != null && !TextUtils.isEmpty(customer.getRegistration_No())) {
            registrationNo.setText(customer.getRegistration_No());
        } else {
            registrationNo.setText("NA");
        }

        if (customer.getEmail_Id() != null && !TextUtils.isEmpty(customer.getEmail_Id())) {
            emailId.setText(customer.getEmail_Id());
        } else {
            emailId.setText("NA");
        }


        if (customer.getHospital_Name() != null && !TextUtils.isEmpty(customer.getHospital_Name())) {
            hospitalName.setText(customer.getHospital_Name());
        } else {
            hospitalName.setText("NA");
        }


        if (customer.getHospital_Address() != null && !TextUtils.isEmpty(customer.getHospital_Address())) {
            hospitalAddress.setText(customer.getHospital_Address());
        } else {
            hospitalAddress.setText("NA");
        }

        // The region type and user labels come from preferences, so they show any designation or
        // user picked in this screen's dialogs.
        String doctorTypeName = PreferenceUtils.getSelectedRegionTypeNameForPPC(context);
        tv_selected_region_type.setText(doctorTypeName);

        String employeeName = PreferenceUtils.getUserName(context);
        String employeeRegionName = PreferenceUtils.getRegionName(context);
        tv_selected_user.setText(employeeName + "(" + employeeRegionName + ")");

    }


    /**
     * Bind address details
     */
    private void onBindAddressDetails() {
        // Reads the doctor's addresses from local storage and shows either a vertical list or the
        // no-address text. The adapter keeps the same list reference as lstAddress.
        List<DoctorLocationAddressListDetailModel> lstModel = doctorAddressLocationRepository.getAddressdDetails(customer.getCustomer_Code(), customer.getRegion_Code());
        lstAddress = lstModel;
        if (lstAddress != null && lstAddress.size() > 0) {

            txt_no_address.setVisibility(View.GONE);
            personal_address_recyclerView.setVisibility(View.VISIBLE);

            mLayoutManager = new LinearLayoutManager(this);
            this.personal_address_recyclerView.setLayoutManager(mLayoutManager);
            addressDetailsRecyclerViewAdapter = new AddressDetailsRecyclerViewAdapter(lstAddress);
            this.personal_address_recyclerView.setAdapter(addressDetailsRecyclerViewAdapter);
        } else {
            personal_address_recyclerView.setVisibility(View.GONE);
            txt_no_address.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Bind Hospital Details
     */
    private void onBindHospitalDetails() {
        // This repository takes the region code before the customer code, the reverse order of the
        // address lookup.
        List<DoctorLocationAddressListDetailModel> lstModelHospital = doctorHospitalInfoRepository.getHospitalInfo(customer.getRegion_Code(), customer.getCustomer_Code());
        lstHospitalInfo = lstModelHospital;
        if (lstHospitalInfo != null && lstHospitalInfo.size() > 0) {
            txt_no_hospital_address.setVisibility(View.GONE);
            hospital_address_recyclerView.setVisibility(View.VISIBLE);

            mLayoutManager = new LinearLayoutManager(this);
            this.hospital_address_recyclerView.setLayoutManager(mLayoutManager);
            hospitalDetailsRecyclerViewAdapter = new HospitalDetailsRecyclerViewAdapter(lstHospitalInfo);
            this.hospital_address_recyclerView.setAdapter(hospitalDetailsRecyclerViewAdapter);
        } else {
            hospital_address_recyclerView.setVisibility(View.GONE);
            txt_no_hospital_address.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Used by both local and API loads. Each call builds a new adapter over the current
     * mcProductModelList.
     */
    private void setUpMCProductRecyclerView() {
        empty_MCProductText.setVisibility(View.GONE);
        mcProductsRecyclerView.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(this);
        mcProductsRecyclerView.setLayoutManager(mLayoutManager);
        mcProductRecyclerViewAdapter = new MCProductRecyclerViewAdapter(mcProductModelList);
        mcProductsRecyclerView.setAdapter(mcProductRecyclerViewAdapter);
    }

    private void setUpDoctorProductRecyclerView() {
        empty_doctorProductText.setVisibility(View.GONE);
        doctor_products_recyclerView.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(this);
        doctor_products_recyclerView.setLayoutManager(mLayoutManager);
        // The adapter holds a reference to doctorProductList, so it must be rebuilt whenever that
        // field is replaced with a new list.
        doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
        doctor_products_recyclerView.setAdapter(doctorProductRecyclerViewAdapter);
    }


    /**
     * Requests another fix and passes the customer along with the request. The success callback
     * only refreshes geoLocationModel.
     */
    private void getDoctorDetailsWithGeoLocation() {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(this);

        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel1) {
                if (geoLocationModel1 != null) {
                    geoLocationModel = geoLocationModel1;
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String msg) {

            }
        });

        // These tags are set on the shared customer object, so they also travel with it into
        // DigitalAssetListActivity.
        if (customer != null) {
            customer.setCustomer_Entity_Type("DOCTOR");
            customer.setScreen_Type("E-DETAILING");
            customer.setDate(DateHelper.getCurrentDate());
        }

        geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForDCRPCP.this, false,
                false, false, true, customer, true);
    }

    /**
     * Chooses how to enter e-detailing from three privileges. With hourly reports on, location
     * mandatory and punch off, it gets a location and sends an hourly report, whose reply
     * proceeds. With location mandatory only, it gets a location, records it and opens the asset
     * list. Otherwise it opens the list at once.
     */
    private void checkConditionToMoveNext() {


        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") &&
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("No")) {

            GeoLocationUtils geoLocationUtils = new GeoLocationUtils(this);
            geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel1) {
                    if (geoLocationModel1 != null) {
                        geoLocationModel = geoLocationModel1;
                    }
                    // In this branch the next step depends on the server reply. The location
                    // failure callback does nothing, so the user stays on this screen.
                    sendHourlyReportAndGetTime();
                }

                @Override
                public void geoLocationDetailsFailureCB(String msg) {

                }
            });

            geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForDCRPCP.this, false,
                    false, false, true, null, true);

        } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {

            GeoLocationUtils geoLocationUtils = new GeoLocationUtils(this);

            geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel1) {
                    if (geoLocationModel1 != null) {
                        geoLocationModel = geoLocationModel1;
                    }

                    // The location row is written from geoLocationModel before gotoNextScreen
                    // starts the asset screen.
                    getDoctorDetailsWithGeoLocation();
                    insertEDDoctorLocationInfo();
                    gotoNextScreen();
                }

                @Override
                public void geoLocationDetailsFailureCB(String msg) {

                }
            });
            geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForDCRPCP.this, false,
                    false, false, true, null, true);

        } else {
            // Without mandatory location, no location row is written before the asset screen
            // opens.
            gotoNextScreen();
        }

    }

    /**
     * Sends one visit-tracker record for the current doctor. A reply dated today supplies
     * serverTime, then either the group doctors are reported or the location is recorded and the
     * asset list opens.
     */
    private void sendHourlyReportAndGetTime() {
        getDoctorDetailsWithGeoLocation();
        final DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        dcrDoctorVisit.setDoctor_Code(customer.getCustomer_Code());
        dcrDoctorVisit.setCategory_Code(customer.getCategory_Code());
        dcrDoctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisit.setDoctor_Name(customer.getCustomer_Name());
        dcrDoctorVisit.setDoctor_Region_Code(customer.getRegion_Code());
        dcrDoctorVisit.setMDL_Number(customer.getMDL_Number());
        dcrDoctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
        // A zero latitude or longitude counts as no fix, and both coordinates are sent as
        // NOT_FOUND.
        if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
            dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
            dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
        } else {
            dcrDoctorVisit.setLattitude("NOT_FOUND");
            dcrDoctorVisit.setLongitude("NOT_FOUND");
        }
        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForDCRPCP.this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitList) {
                hideProgressDialog();
                if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                    // A reply whose synced date is not today stops with an error dialog instead of
                    // entering e-detailing. An empty reply only hides the progress dialog.
                    String dcrDate = DateHelper.getDateFromServerFormat(dcrDoctorVisitList.get(0).getSynced_DateTime());
                    String currentDate = DateHelper.getCurrentDate();
                    if (dcrDate.equalsIgnoreCase(currentDate)) {
                        if (!TextUtils.isEmpty(dcrDoctorVisitList.get(0).getVisit_Time())) {
                            serverTime = dcrDoctorVisitList.get(0).getVisit_Time();
                        }
                        //Report Sent Successfully updating CustomerEDLocationInfo table
                        String groupDoctor = PreferenceUtils
                                .getGroupDoctor(ViewDoctorActivityForDCRPCP.this);
                        // With a group selected, progress continues through sendgroupHourly. The
                        // location row and the navigation then wait for the last group reply.
                        if (!TextUtils.isEmpty(groupDoctor)) {
                            sendgroupHourly();
                        } else {
                            insertEDDoctorLocationInfo();
                            gotoNextScreen();
                        }

                    } else {
                        showErrorDialog("E-Detailing date is not a today date.");
                    }
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Error while sending hourly reports.",
                        Toast.LENGTH_LONG).show();
            }
        });
        // Offline, nothing is sent and neither callback runs, so the screen does not advance and
        // no progress dialog appears.
        if (NetworkUtils.isNetworkAvailable(ViewDoctorActivityForDCRPCP.this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();
            String currentDate = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = dcrDoctorVisitRepository
                    .getEDDoctorLocationInfoDetailsForDate(customer.getRegion_Code(), customer.getCustomer_Code(), currentDate);
            // Modified_Entity is 1 when the doctor already exists in today's visits or already has
            // a location row today, and 0 only when neither is true.
            if (!dcrDoctorVisitRepository
                    .checkDoctorExists(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code())) {
                if (edDoctorLocationInfoList != null && edDoctorLocationInfoList.size() > 0) {
                    dcrDoctorVisit.setModified_Entity("1");
                } else {
                    dcrDoctorVisit.setModified_Entity("0");
                }
            } else {
                dcrDoctorVisit.setModified_Entity("1");
            }

            dcrDoctorVisit.setCustomer_Entity_Type("D");
            dcrDoctorVisit.setSource_Of_Entry("Android");
            dcrDoctorVisit.setStatus(1);
            // The visit type and location mode come from preferences set elsewhere; this screen
            // does not set them.
            dcrDoctorVisit.setVisit_Type(PreferenceUtils.getVisitTypeId(this));
            dcrDoctorVisit.setVisit_Type_Name(PreferenceUtils.getVisitTypeName(this));
            dcrDoctorVisit.setLocation_mode(PreferenceUtils.getLocationMode(this));
            dcrDoctorVisitList.add(dcrDoctorVisit);
            dcrDoctorVisitRepository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this), dcrDoctorVisitList);
        }
    }

    /**
     * Resets hourlyCount, then sends one report per group member after the first entry. Index 0 of
     * the split list is the current doctor, who was already reported.
     */
    public void sendgroupHourly() {
        hourlyCount = 0;
        String groupDoctor = PreferenceUtils
                .getGroupDoctor(ViewDoctorActivityForDCRPCP.this);
        if (!TextUtils.isEmpty(groupDoctor)) {
            String[] strings = groupDoctor.split(",");
            CustomerRepository customerRepository = new CustomerRepository(this);
            // With "C1,C2,C3", the split gives three entries, so hourlyCount is 2 and requests go
            // out with i equal to 1 and 2.
            hourlyCount = strings.length - 1;
            for (int i = 1; i < strings.length; i++) {
                GroupDoctorModel doctorForAnalyticysData = customerRepository.getDoctorForAnalyticysData(strings[i]);
                sendHourlyReportAndGetTime(doctorForAnalyticysData, i);
            }
        }

    }

    /**
     * Per-member variant for group detailing. The record comes from the GroupDoctorModel, and the
     * location mode is the stored one when coordinates exist and NOT_FOUND otherwise.
     */
    private void sendHourlyReportAndGetTime(final GroupDoctorModel groupDoctorModel, int i) {
        getDoctorDetailsWithGeoLocation();
        final DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        dcrDoctorVisit.setDoctor_Code(groupDoctorModel.getDrcode());
        dcrDoctorVisit.setCategory_Code(groupDoctorModel.getCategoryCode());
        dcrDoctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisit.setDoctor_Name(groupDoctorModel.getDoctorname());
        dcrDoctorVisit.setDoctor_Region_Code(groupDoctorModel.getRegionCode());
        dcrDoctorVisit.setMDL_Number(groupDoctorModel.getMdlNum());
        dcrDoctorVisit.setSpeciality_Name(groupDoctorModel.getSpecName());
        if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
            dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
            dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            dcrDoctorVisit.setLocation_mode(PreferenceUtils.getLocationMode(this));
        } else {
            dcrDoctorVisit.setLattitude("NOT_FOUND");
            dcrDoctorVisit.setLongitude("NOT_FOUND");
            dcrDoctorVisit.setLocation_mode("NOT_FOUND");
        }
        // A new repository per member gives each request its own listener, which captures its own
        // index i for the last-member check.
        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitList) {
                hideProgressDialog();
                if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                    String dcrDate = DateHelper.getDateFromServerFormat(dcrDoctorVisitList.get(0).getSynced_DateTime());
                    String currentDate = DateHelper.getCurrentDate();
                    if (dcrDate.equalsIgnoreCase(currentDate)) {
                        if (!TextUtils.isEmpty(dcrDoctorVisitList.get(0).getVisit_Time())) {
                            serverTime = dcrDoctorVisitList.get(0).getVisit_Time();
                        }
                        // only the last doctor of the group moves on to the next screen
                        if (hourlyCount == i) {
                            insertEDDoctorLocationInfo();
                            gotoNextScreen();
                        }

                    } else {
                        showErrorDialog("E-Detailing date is not a today date.");
                    }
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Error while sending hourly reports.",
                        Toast.LENGTH_LONG).show();
            }
        });
        if (NetworkUtils.isNetworkAvailable(ViewDoctorActivityForDCRPCP.this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();
            String currentDate = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = dcrDoctorVisitRepository
                    .getEDDoctorLocationInfoDetailsForDate(groupDoctorModel.getRegionCode(), groupDoctorModel.getDrcode(), currentDate);
            if (!dcrDoctorVisitRepository
                    .checkDoctorExists(DateHelper.getCurrentDate(), groupDoctorModel.getDrcode(), groupDoctorModel.getRegionCode())) {
                if (edDoctorLocationInfoList != null && edDoctorLocationInfoList.size() > 0) {
                    dcrDoctorVisit.setModified_Entity("1");
                } else {
                    dcrDoctorVisit.setModified_Entity("0");
                }
            } else {
                dcrDoctorVisit.setModified_Entity("1");
            }

            dcrDoctorVisit.setCustomer_Entity_Type("D");
            dcrDoctorVisit.setSource_Of_Entry("Android");
            dcrDoctorVisit.setStatus(1);
            dcrDoctorVisit.setVisit_Type(PreferenceUtils.getVisitTypeId(this));
            dcrDoctorVisit.setVisit_Type_Name(PreferenceUtils.getVisitTypeName(this));
            dcrDoctorVisitList.add(dcrDoctorVisit);
            dcrDoctorVisitRepository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this), dcrDoctorVisitList);
        }
    }

    /**
     * Creates a detailed id for this doctor and today, then opens the asset list with the
     * customer. With punch enabled, it also passes the visit found by checkPunchTimingValidation,
     * the punch start time, the GMT and UTC zones, the offset and status 1.
     */
    private void gotoNextScreen() {
        digitalAssetRepository.generateCustomerDetailedIdBasedOnCustomer(DateHelper.getCurrentDate(),
                customer.getCustomer_Code(), customer.getRegion_Code());
        Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, DigitalAssetListActivity.class);
        intent.putExtra("CUSTOMER_OBJECT", customer);
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
            intent.putExtra("DoctorVisitModify", selectedDoctorVisitObject);
            intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
            intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
            intent.putExtra("PunchStatus", 1);
            intent.putExtra("PunchOffSet", DateHelper.getOffSet());
            intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
        }
        startActivity(intent);
    }

    /**
     * Saves a local visit-tracker row for the current doctor with Modified_Entity 0. Coordinates
     * are left unset when geoLocationModel is null and become NOT_FOUND when either one is zero.
     */
    void insertVisitTrackerDetails() {
        DCRDoctorVisitTracker dcrDoctorVisitTracker = new DCRDoctorVisitTracker(this);
        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        dcrDoctorVisit.setDoctor_Code(customer.getCustomer_Code());
        dcrDoctorVisit.setDoctor_Region_Code(customer.getRegion_Code());
        dcrDoctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
        dcrDoctorVisit.setSpeciality_Code(customer.getSpeciality_Code());
        dcrDoctorVisit.setMDL_Number(customer.getMDL_Number());
        if (geoLocationModel != null) {
            if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
                dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            } else {
                dcrDoctorVisit.setLattitude("NOT_FOUND");
                dcrDoctorVisit.setLongitude("NOT_FOUND");
            }
        }
        dcrDoctorVisit.setCategory_Code(customer.getCategory_Code());
        dcrDoctorVisit.setDoctor_Name(customer.getCustomer_Name());
        dcrDoctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisit.setModified_Entity("0");
        dcrDoctorVisitTracker.saveVisitTrackerDetails(dcrDoctorVisit, "0", 0);
    }

    /**
     * Writes at most one e-detailing location row per doctor per day. Nothing is written when a
     * row for regionCode and customerCode already exists today.
     */
    private void insertEDDoctorLocationInfo() {
        String currentDate = DateHelper.getCurrentDate();
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForDCRPCP.this);
        edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetailsForDate(regionCode, customerCode, currentDate);
        if (edDoctorLocationInfoList.size() == 0) {
            final EDDoctorLocationInfo edDoctorLocationInfo = new EDDoctorLocationInfo();
            edDoctorLocationInfo.setDoctor_Code(customerCode);
            edDoctorLocationInfo.setDoctor_Region_Code(regionCode);
            // The fix is also copied into the latitude and longitude fields. Without a fix, both
            // coordinates are stored as NOT_FOUND.
            if (geoLocationModel != null && geoLocationModel.getLongitude() != 0 && geoLocationModel.getLatitude() != 0) {
                latitude = geoLocationModel.getLatitude();
                longitude = geoLocationModel.getLongitude();
                edDoctorLocationInfo.setLatitude(String.valueOf(geoLocationModel.getLatitude()));
                edDoctorLocationInfo.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            } else {
                edDoctorLocationInfo.setLatitude("NOT_FOUND");
                edDoctorLocationInfo.setLongitude("NOT_FOUND");
            }
            if (!TextUtils.isEmpty(serverTime)) {
                edDoctorLocationInfo.setSynced_DateTime(serverTime);
            }
            edDoctorLocationInfo.setCustomerRemarks(customerRemarks);
            edDoctorLocationInfo.setLocation_Mode(locationMode);
            edDoctorLocationInfo.setKm_In_Deviation(customerDistance);
            edDoctorLocationInfo.setPageSource("Yes");
            edDoctorLocationInfo.setDCR_Actual_Date(DateHelper.getCurrentDate());
            edDoctorLocationInfoList.add(edDoctorLocationInfo);
            //updating customer latitude & longitude
            doctorAddressLocationRepository.updateCustomerLatLongValues(addressIdValue, customerLatitude, customerLongitude, 0);
            // The row is inserted for the current doctor first, after the customer's address
            // coordinates are updated from the intent extras.
            dcrDoctorVisitRepository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);
            String groupDoctor = PreferenceUtils
                    .getGroupDoctor(ViewDoctorActivityForDCRPCP.this);
            if (!TextUtils.isEmpty(groupDoctor)) {
                String[] strings = groupDoctor.split(",");
                // The same row object is then pointed at each group member from index 1 onward and
                // inserted again, so every member gets the same location, remarks and time.
                for (int i = 1; i <= strings.length - 1; i++) {
                    GroupDoctorModel doctorForAnalyticysData = new CustomerRepository(this)
                            .getDoctorForAnalyticysData(strings[i]);
                    edDoctorLocationInfo.setDoctor_Code(doctorForAnalyticysData.getDrcode());
                    edDoctorLocationInfo.setDoctor_Region_Code(doctorForAnalyticysData.getRegionCode());
                    dcrDoctorVisitRepository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);
                }
            }
        }
    }

    /**
     * Obtains a DCR id for currentDate with flag 1. On success it stores the id and resets the
     * accompanist flags in preferences, then moves on to the tour-plan check. A failure is
     * ignored.
     */
    private void createNewDCREntire() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivityForDCRPCP.this);
        dcrHeaderRepository.SetDCRIdCB(new DCRHeaderRepository.GetDCRIdCB() {
            @Override
            public void getDCRIdSuccessCB(int dcrId) {
                PreferenceUtils.setDCRId(ViewDoctorActivityForDCRPCP.this, dcrId);
                PreferenceUtils.setAccDataDownload(ViewDoctorActivityForDCRPCP.this, 0);
                PreferenceUtils.setTPAccompanist(ViewDoctorActivityForDCRPCP.this, 0);
                PreferenceUtils.setDCRFlag(ViewDoctorActivityForDCRPCP.this, 1);
                // Flag 1 and no draft change make checkForTPDetails look for an approved tour plan
                // before continuing.
                checkForTPDetails(currentDate, 1, false, dcrId);
            }

            @Override
            public void getDCRIdFailureCB(String errorMsg) {

            }
        });
        dcrHeaderRepository.GetDCRId(currentDate, 1);
    }

    /**
     * When the draft flag is false, a date without an approved tour plan triggers the download
     * prompt. Every other case goes straight to gotoActivity.
     */
    public void checkForTPDetails(String date, int dcrFlag, boolean isDraftContinueChanged, int dcrId) {
        if (!isDraftContinueChanged) {
            int isTPAvailable = new TourPlannerRepository(this).isThisDateHaveApprovedTP(date);
            // A count of 0 approved tour plans for the date shows the prompt; any other value
            // continues.
            if (isTPAvailable == 0) {
                showPopupforTPDownload(date, dcrFlag, isDraftContinueChanged, dcrId);
            } else {
                gotoActivity(dcrFlag, dcrId, isDraftContinueChanged);
            }
        } else {
            gotoActivity(dcrFlag, dcrId, isDraftContinueChanged);
        }
    }

    /**
     * Offers three choices: download the whole month, download only the day, or skip. All three
     * end in gotoActivity, the downloads only after the refresh finishes.
     */
    public void showPopupforTPDownload(final String dateFormat, final int dcrFlag, final boolean isDraftContinueChanged, final int dcrId) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ViewDoctorActivityForDCRPCP.this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alert_tp_download_option, null);
        alert.setView(alertLayout);

        final TextView messageText = (TextView) alertLayout.findViewById(R.id.text_dialog);
        final CustomFontTextView downloadFullMonthButton = (CustomFontTextView) alertLayout.findViewById(R.id.download_full_month_button);
        final CustomFontTextView downloadTodayButton = (CustomFontTextView) alertLayout.findViewById(R.id.download_today_button);
        convertedDateString = DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd");
        // The month button shows convertedDateString without its first three characters, and the
        // download toasts use the same cut.
        downloadFullMonthButton.setText("Download Full Month Data"+"  ("+ convertedDateString.substring(3)+")");
        downloadTodayButton.setText("Download For"+" ( " + convertedDateString+")");

        messageText.setText("You don’t have TP details for selected date in your device. Would you like to download the TP details.?");
        final CustomFontTextView skipButton = (CustomFontTextView) alertLayout.findViewById(R.id.skip_button);

        downloadFullMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isfullMontRequired must be set before checkedTPDownload, because
                // getTpParameterObject reads it to choose the date range.
                isfullMontRequired = true;
                alertDialog.dismiss();
                checkedTPDownload(downloadFullMonthButton.getText().toString(), dateFormat, dcrFlag, isDraftContinueChanged, dcrId);
            }
        });

        downloadTodayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isfullMontRequired = false;
                alertDialog.dismiss();
                checkedTPDownload(downloadTodayButton.getText().toString(), dateFormat, dcrFlag, isDraftContinueChanged, dcrId);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                gotoActivity(dcrFlag, dcrId, isDraftContinueChanged);
            }
        });

        // The dialog is kept in alertDialog so that the buttons and the download success callback
        // can dismiss it.
        alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Ignores the draft flag and the date passed down the chain, and always uses the activity's
     * currentDate.
     */
    private void gotoActivity(int dcrFlag, int dcrId, boolean isDraftContinueChanged) {
        insertTPDetails(currentDate, dcrFlag, dcrId);
    }

    /**
     * Copies the tour-plan header into the DCR header for the date. On success it stores the DCR
     * date and the CRM flag and opens FieldRCPA; on failure it only logs.
     */
    private void insertTPDetails(String dcrFullDate, int dcrFlag, int dcrId) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivityForDCRPCP.this);
        dcrHeaderRepository.setInsertTPHeaderToDCRHeaderListener(new DCRHeaderRepository.InsertTPHeaderToDCRHeaderListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, FieldRCPA.class);
                PreferenceUtils.setDCRDate(ViewDoctorActivityForDCRPCP.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));
                PreferenceUtils.setIsFromCRM(ViewDoctorActivityForDCRPCP.this, true);
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                Logger.e("Error" + error);
            }
        });
        dcrHeaderRepository.InsertTPDetails(dcrFullDate, dcrFlag, dcrId);
    }


    /**
     * The DCR flow continues whether the download succeeds or fails; only the toast differs. The
     * status label argument does not affect the request.
     */
    public void checkedTPDownload(String TP_Status, final String selectedDate, final int DCR_FLAG, final boolean isDraft, final int DCR_ActualID) {
        TPRefreshRepository tpRefreshRepository = new TPRefreshRepository(ViewDoctorActivityForDCRPCP.this);
        showProgressDialog(R.string.loading);
        tpRefreshRepository.setGetTPRefresh(new TPRefreshRepository.GetTPRefresh() {
            @Override
            public void GetTPRefreshSuccess() {
                hideProgressDialog();

                if (!isfullMontRequired) {
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded for " + convertedDateString, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded for the month of " + convertedDateString.substring(3), Toast.LENGTH_LONG).show();

                }
                /**Dismiss the Dialog box of TP Download Dialog*/
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                gotoActivity(DCR_FLAG, DCR_ActualID, isDraft);
            }

            @Override
            public void GetTPRefreshFailure(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), errorMsg + convertedDateString, Toast.LENGTH_LONG).show();
                gotoActivity(DCR_FLAG, DCR_ActualID, isDraft);

            }
        });
        tpRefreshRepository.refreshTPHeaders(getTpParameterObject(selectedDate));

    }

    /**
     * For a full month, the range runs from getStartOrLastDate with false to getStartOrLastDate
     * with true for the selected date. Otherwise both ends are the selected date. The status is
     * sent as "1,".
     */
    public TPParameterV61 getTpParameterObject(String selectedDate) {
        String startDate;
        String endDate;
        TPParameterV61 objTPParameterV61 = new TPParameterV61();
        objTPParameterV61.setCompanyCode(PreferenceUtils.getCompanyCode(ViewDoctorActivityForDCRPCP.this));
        objTPParameterV61.setUserCode(PreferenceUtils.getUserCode(ViewDoctorActivityForDCRPCP.this));
        objTPParameterV61.setRegionCode(PreferenceUtils.getRegionCode(ViewDoctorActivityForDCRPCP.this));
        objTPParameterV61.setTPStatus("1,");
        if (isfullMontRequired) {
            startDate = DateHelper.getStartOrLastDate(selectedDate, false);
            endDate = DateHelper.getStartOrLastDate(selectedDate, true);
        } else {
            startDate = selectedDate;
            endDate = selectedDate;

        }
        objTPParameterV61.setStartDate(startDate);
        objTPParameterV61.setEndDate(endDate);
        return objTPParameterV61;
    }


    /**
     * Checks whether DCR entry is allowed today under the SEQUENTIAL_DCR_ENTRY privilege. It
     * blocks dates before the user's joining date, missed earlier entries, and drafted or
     * unapproved earlier entries, showing a toast and returning false for each.
     */
    private boolean calendarValidation() {
        String currentDate = DateHelper.getCurrentDate();
        String parmSEQU_DCR_ENTRY = new PrivilegeUtil(ViewDoctorActivityForDCRPCP.this).GetPrivilegeValue(PrivilegeUtil.Previlage.SEQUENTIAL_DCR_ENTRY.name());
        // A missing privilege counts as YES. DRAFTED_DCR becomes "DRAFTED_DCR,YES", so it also
        // passes the YES test below.
        if (parmSEQU_DCR_ENTRY == null) {
            parmSEQU_DCR_ENTRY = "YES";
        } else if (parmSEQU_DCR_ENTRY.equals("DRAFTED_DCR")) {
            parmSEQU_DCR_ENTRY = parmSEQU_DCR_ENTRY + ",YES";
        }
        Log.d("parmSEQU_DCR_ENTRY", parmSEQU_DCR_ENTRY);

        String startDate = "";
        String endDate = currentDate;
        Log.d("Seq Priv Value", parmSEQU_DCR_ENTRY);
        String strDate = PreferenceUtils.getUserStartDate(ViewDoctorActivityForDCRPCP.this);
        // With no stored start date, 1900-01-01 is used, so every date falls after joining.
        startDate = (strDate == null) ? "1900-01-01" : strDate;

        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");

        // With YES, the check runs up to the first of the current month: endDate becomes
        // year-month-01 built from today, and currentDate is cleared.
        if (parmSEQU_DCR_ENTRY.contains("YES")) {
            String[] arrCurrentDate = currentDate.split("-");
            endDate = arrCurrentDate[0] + "-" + arrCurrentDate[1] + "-" + "01";
            currentDate = "";
        } else if (parmSEQU_DCR_ENTRY.contains("MONTH_CHECK")) {
            String[] arrCurrentDate = currentDate.split("-");
            String month = "";
            String year = "";
            if (arrCurrentDate[1] == "1") {
                month = "12";
                year = String.valueOf(Integer.parseInt(arrCurrentDate[0]) - 1);
            } else {
                month = String.valueOf(Integer.parseInt(arrCurrentDate[1]) - 1);
                month = month.length() == 1 ? "0" + month : month;
                year = arrCurrentDate[0];
            }

            endDate = year + "-" + month + "-" + "01";
            currentDate = "";
        }
        try {
            String dbStartDate = DateHelper.getDBFormat(startDate, "yyyy-MM-dd");
            Date sd = sdformat.parse(dbStartDate);
            Date ed = sdformat.parse(endDate);
            // start from the range start unless the joining date is later
            if (!sd.after(ed)) {
                startDate = endDate;
            }
            //check Date with joining date
            try {
                Date ljd = sdformat.parse(dbStartDate);
                // A cleared currentDate makes this parse throw ParseException. The inner catch
                // then skips the joining-date comparison.
                Date cd = sdformat.parse(currentDate);

                // A current date before the joining date blocks DCR entry.
                if (cd.before(ljd)) {
                    Toast.makeText(this, "Not allowed to enter DCR before your joining Date", Toast.LENGTH_SHORT).show();

                    return false;

                }
            } catch (ParseException e) {
                Log.d("Error", "Date parse error in applying DCR " + e.getMessage());
            }

        } catch (ParseException e) {
            Log.d("Error", "Date parse error in applying DCR " + e.getMessage());
            // If the start date or endDate fails to parse, the range start falls back to endDate.
            startDate = endDate;
        }

        // check sequential DCR
        if (startDate != "" && currentDate != "") {
            Log.d("StratDate", "" + startDate);
            Log.d("EndDte", "" + currentDate);
            String entryDate = "";

            DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(ViewDoctorActivityForDCRPCP.this);
            // A non-empty result is treated as the first missed entry date and blocks the user
            // with that date shown.
            entryDate = dcrCalendarRepository.GetSeqDCREntryDate(startDate, currentDate);
            String displayDate = (DateHelper.getDisplayFormat(entryDate, "yyyy-MM-dd"));
            if (entryDate.length() > 0) {
                Toast toast = Toast.makeText(ViewDoctorActivityForDCRPCP.this, "You have missed dcr entry for the date " + displayDate + ". Please fill and proceed.", Toast.LENGTH_SHORT);
                toast.show();
                return false;
            } else {
                if ((parmSEQU_DCR_ENTRY.contains("DRAFT")) || (parmSEQU_DCR_ENTRY.contains("MONTH_CHECK")) || (parmSEQU_DCR_ENTRY.contains("YES"))) {
                    // Drafted or unapproved DCRs in the range also block. The config decides
                    // whether unapproved ones count, and a missing value is read as NO.
                    String parmDCR_UNAPPROVED_INCLUDE_IN_SEQ = new ConfigSettingsUtil(ViewDoctorActivityForDCRPCP.this).GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    parmDCR_UNAPPROVED_INCLUDE_IN_SEQ = (parmDCR_UNAPPROVED_INCLUDE_IN_SEQ == null) ? "NO" : parmDCR_UNAPPROVED_INCLUDE_IN_SEQ;
                    entryDate = (parmDCR_UNAPPROVED_INCLUDE_IN_SEQ.equalsIgnoreCase("Yes")) ? dcrCalendarRepository.GetSeqDCREntryDraftValid(startDate, currentDate, true) : dcrCalendarRepository.GetSeqDCREntryDraftValid(startDate, currentDate, false);
                    displayDate = (DateHelper.getDisplayFormat(entryDate, "yyyy-MM-dd"));
                    if (entryDate.length() > 0) {
                        Toast toast = Toast.makeText(ViewDoctorActivityForDCRPCP.this, "You have drafted/unapproved dcr entry for the date " + displayDate + ". Please submit and proceed.", Toast.LENGTH_SHORT);
                        toast.show();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reloads the customer from the edit repository in customer-master mode, otherwise from the
     * customer repository. The codes from the current customer are preferred, with the code fields
     * as fallback, and nothing is requested when neither is available.
     */
    private void getCustomerPersonalInfoDetails() {
        customerList = new ArrayList<>();
        if (isFromCustomerMaster) {
            CustomerEditRepository customerEditRepository = new CustomerEditRepository(ViewDoctorActivityForDCRPCP.this);
            customerEditRepository.setGetDoctorListCB(new CustomerEditRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> customers) {
                    if (customers != null && customers.size() > 0) {
                        customerList = customers;
                        customer = customers.get(0);
                        customer.getBlob_Photo_URL();

                    }
                }

                @Override
                public void GetDoctorListFailureCB(String msg) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            });
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                customerEditRepository.getCustomerPersonalInfoDetails(customer.getRegion_Code(), customer.getCustomer_Code());


            } else {
                if (regionCode != null && customerCode != null)
                    customerEditRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);

            }
        } else {
            CustomerRepository customerRepository = new CustomerRepository(ViewDoctorActivityForDCRPCP.this);
            customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> customers) {
                    if (customers != null && customers.size() > 0) {
                        customerList = customers;
                        customer = customers.get(0);
                        customer.getBlob_Photo_URL();

                    }
                }

                @Override
                public void GetDoctorListFailureCB(String msg) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            });
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                customerRepository.getCustomerPersonalInfoDetails(customer.getRegion_Code(), customer.getCustomer_Code());


            } else {
                if (regionCode != null && customerCode != null)
                    customerRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);

            }
        }
    }

    /**
     * Reapplies the add-customer hiding and reloads and rebinds the profile each time the screen
     * returns, so edits made in EditDoctorDetailsActivity appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);
        if (isFromAddCustomerMaster) {
            card_add_dr.setVisibility(View.GONE);
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);
        }
        updateValues();
    }

    /**
     * Requests a fresh record, then binds whichever customer the field holds at that moment. With
     * no customer, nothing is bound.
     */
    private void updateValues() {

        getCustomerPersonalInfoDetails();

        if (customer != null) {
            if (isFromCustomerMaster) {
                textdoctorstatus.setVisibility(View.VISIBLE);
                tv_status_value.setVisibility(View.VISIBLE);
                // Statuses 1, 2 and 0 show Approved, Applied and Unapproved. Any other value
                // leaves the label text unchanged.
                if (customer.getCustomer_Status() == 1) {
                    tv_status_value.setText("Approved");
                } else if (customer.getCustomer_Status() == 2) {
                    tv_status_value.setText("Applied");
                } else if (customer.getCustomer_Status() == 0) {
                    tv_status_value.setText("Unapproved");
                }
            } else {
                textdoctorstatus.setVisibility(View.GONE);
                tv_status_value.setVisibility(View.GONE);
            }

            toolbar.setTitle(customer.getCustomer_Name());
            // Photo_URL takes priority over Blob_Photo_URL. With neither, the default profile icon
            // is shown.
            if (customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())) {
                Ion.with(ViewDoctorActivityForDCRPCP.this)
                        .load(customer.getPhoto_URL())
                        .intoImageView(doctorImage);

            } else {
                if (customer.getBlob_Photo_URL() != null && !TextUtils.isEmpty(customer.getBlob_Photo_URL())) {
                    Ion.with(ViewDoctorActivityForDCRPCP.this)
                            .load(customer.getBlob_Photo_URL())
                            .intoImageView(doctorImage);

                } else {
                    doctorImage.setImageResource(R.mipmap.ic_doctor_profile);

                }
            }

            // Only Photo_URL opens a viewer, and it is used as a local file path. A blob-only
            // photo does nothing on click.
            doctorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            File newFile = new File(customer.getPhoto_URL());

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", newFile), "image"); // use FileProvider
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);

                        } else {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse("file://" + customer.getPhoto_URL()), "image");
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // no app available to show the image
                            }
                        }
                    }

                }
            });

            BindData();
        }
    }

    /**
     * The edit action is visible only in customer-master mode. This also sets e-detailing
     * visibility from that mode alone, regardless of the config check in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_doctor, menu);
        MenuItem menuItem = menu.findItem(R.id.action_edit);
        if (isFromCustomerMaster) {
            menuItem.setVisible(true);
            eDetailingParentView.setVisibility(View.GONE);
        } else {
            eDetailingParentView.setVisibility(View.VISIBLE);
            menuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;

            // Before editing, the session is checked with the server. Only a non-empty user list
            // opens the editor; invalid-user and password-change failures go to the shared
            // authentication dialog.
            case R.id.action_edit:
                ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
                configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());
                userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> users) {

                        if (users != null && users.size() > 0) {
                            // All three values are required. If any is null after a successful
                            // check, the action does nothing.
                            if (customer.getCustomer_Name() != null && customer.getCustomer_Code() != null && customer.getRegion_Code() != null) {
                                Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, EditDoctorDetailsActivity.class);
                                intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                                intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                                intent.putExtra("REGION_CODE", customer.getRegion_Code());
                                intent.putExtra("accompanist_obj", accompanist);
                                intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                                startActivity(intent);
                                LOG_TRACER.d("parm selected user details >>>>>>>>>> CUSTOMER_NAME >>>>>>>" + customer.getCustomer_Name() + "CUSTOMER CODE >>>>> " + customer.getCustomer_Code() + "REGION CODE >>>>> " + customer.getRegion_Code());
                            }

                        } else {
                            showMessagebox(ViewDoctorActivityForDCRPCP.this, "Authentication Failed. Please check and retry.", null, true);

                        }
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String msg) {
                        AppUtil.userAuthenticationDialog(ViewDoctorActivityForDCRPCP.this, msg);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String msg) {
                        AppUtil.userAuthenticationDialog(ViewDoctorActivityForDCRPCP.this, msg);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(String msg) {
                        showMessagebox(ViewDoctorActivityForDCRPCP.this, msg, null, true);
                    }
                });
                userRepository.checkUserExistsWithSessionID();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Finishes the activity after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /*Onclick Event for each Layouts*/
    private void onClickListeners() {
        /*Click on officialInfo layout */
        layout_officalInfo.setOnClickListener(new View.OnClickListener() {
            // Each listener here shows one section of the shared activity_pcp_details_show layout
            // as a dialog and dims mParentView to half opacity. The section's OK button closes the
            // dialog and restores full opacity.
            @Override
            public void onClick(View v) {
                // The official info row opens NewSampleAcctivity instead of a dialog.
                Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, NewSampleAcctivity.class);
                startActivity(intent);
            }
        });

        doctorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                regionName = (TextView) dialog.findViewById(R.id.tv_region_name);
                speciality = (TextView) dialog.findViewById(R.id.tv_speciality);
                mdlNumber = (TextView) dialog.findViewById(R.id.tv_mdl_number);
                categoryName = (TextView) dialog.findViewById(R.id.tv_category_name);

                /*for dialog box*/
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_official_details);

                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);

                layout.setVisibility(View.VISIBLE);
                // Empty or null values show NA, the same rule BindData uses for the screen fields.
                if (customer.getRegion_Name() != null && !TextUtils.isEmpty(customer.getRegion_Name())) {
                    regionName.setText(customer.getRegion_Name());
                } else {
                    regionName.setText("NA");
                }

                if (customer.getSpeciality_Name() != null && !TextUtils.isEmpty(customer.getSpeciality_Name())) {
                    speciality.setText(customer.getSpeciality_Name());
                } else {
                    speciality.setText("NA");
                }
                if (customer.getMDL_Number() != null && !TextUtils.isEmpty(customer.getMDL_Number())) {
                    mdlNumber.setText(customer.getMDL_Number());
                } else {
                    mdlNumber.setText("NA");
                }
                if (customer.getCategory_Name() != null && !TextUtils.isEmpty(customer.getCategory_Name())) {
                    categoryName.setText(customer.getCategory_Name());
                } else {
                    categoryName.setText("NA");
                }
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_official_details);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                // Because these are set after show, the dialog closes only through its OK button.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        /*Click on personalInfo layout */
        layout_personalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_personal_details);
                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);
                dob = (TextView) dialog.findViewById(R.id.tv_dob);
                anniversaryDate = (TextView) dialog.findViewById(R.id.tv_anniversary_date);
                mobileNo = (TextView) dialog.findViewById(R.id.tv_mobile_no);
                alternateNo = (TextView) dialog.findViewById(R.id.tv_alternate_no);
                registrationNo = (TextView) dialog.findViewById(R.id.tv_registration_no);
                assistantNo = (TextView) dialog.findViewById(R.id.tv_assistant_no);
                emailId = (TextView) dialog.findViewById(R.id.tv_email_id);
                if (!TextUtils.isEmpty(customer.getDOB())) {
                    String changedDate = DateHelper.getDisplayFormat(customer.getDOB(), "yyyy-MM-dd");
                    dob.setText(changedDate);
                } else {
                    dob.setText("NA");
                }
                if (!TextUtils.isEmpty(customer.getAnniversary_Date())) {
                    String changedDate = DateHelper.getDisplayFormat(customer.getAnniversary_Date(), "yyyy-MM-dd");
                    anniversaryDate.setText(changedDate);
                } else {
                    anniversaryDate.setText("NA");
                }
                if (customer.getMobile() != null && !TextUtils.isEmpty(customer.getMobile())) {
                    mobileNo.setText(customer.getMobile());
                } else {
                    mobileNo.setText("NA");
                }
                if (customer.getAlternate_No() != null && !TextUtils.isEmpty(customer.getAlternate_No())) {
                    alternateNo.setText(customer.getAlternate_No());
                } else {
                    alternateNo.setText("NA");
                }
                if (customer.getAssistant_No() != null && !TextUtils.isEmpty(customer.getAssistant_No())) {
                    assistantNo.setText(customer.getAssistant_No());
                } else {
                    assistantNo.setText("NA");
                }
                if (customer.getRegistration_No() != null && !TextUtils.isEmpty(customer.getRegistration_No())) {
                    registrationNo.setText(customer.getRegistration_No());
                } else {
                    registrationNo.setText("NA");
                }
                if (customer.getEmail_Id() != null && !TextUtils.isEmpty(customer.getEmail_Id())) {
                    emailId.setText(customer.getEmail_Id());
                } else {
                    emailId.setText("NA");
                }
                layout.setVisibility(View.VISIBLE);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok__personal_details);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

        });
        /*Click on hospitalInfo layout */
        layout_hospitalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_hospital_details);

                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);
                hospitalName = (TextView) dialog.findViewById(R.id.tv_hospital_name);
                hospitalAddress = (TextView) dialog.findViewById(R.id.tv_hospital_address);
                if (customer.getHospital_Name() != null && !TextUtils.isEmpty(customer.getHospital_Name())) {
                    hospitalName.setText(customer.getHospital_Name());
                } else {
                    hospitalName.setText("NA");
                }
                if (customer.getHospital_Address() != null && !TextUtils.isEmpty(customer.getHospital_Address())) {
                    hospitalAddress.setText(customer.getHospital_Address());
                } else {
                    hospitalAddress.setText("NA");
                }
                layout.setVisibility(View.VISIBLE);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok__hospital_details);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });

        /*Click on marketing_campaign_product layout */
        layout_marketing_campaign_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_marketing_campign_product);
                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);
                layout.setVisibility(View.VISIBLE);
                EmptyRecyclerView mc_recyclerView = (EmptyRecyclerView) dialog.findViewById(R.id.mc_products_recyclerView);
                TextView empty_MCProductText = (TextView) dialog.findViewById(R.id.empty_MCProductText);

                if (mcProductModelList != null && mcProductModelList.size() > 0) {
                    empty_MCProductText.setVisibility(View.GONE);
                    mc_recyclerView.setVisibility(View.VISIBLE);
                    mLayoutManager = new LinearLayoutManager(ViewDoctorActivityForDCRPCP.this);
                    mc_recyclerView.setLayoutManager(mLayoutManager);
                    mcProductRecyclerViewAdapter = new MCProductRecyclerViewAdapter(mcProductModelList);
                    mc_recyclerView.setAdapter(mcProductRecyclerViewAdapter);
                } else {
                    empty_MCProductText.setVisibility(View.VISIBLE);
                    mc_recyclerView.setVisibility(View.GONE);
                }

                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok___marketing_campign_product);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });

        /*Click on custopmer_mapping_product layout */
        layout_customer_mapping_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_doctor_products);
                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);
                layout.setVisibility(View.VISIBLE);
                EmptyRecyclerView doctorProductsRecyclerView = (EmptyRecyclerView) dialog.findViewById(R.id.doctor_products_recyclerView);
                TextView empty_doctorProductText = (TextView) dialog.findViewById(R.id.empty_doctorProductText);
                TextView doctorProductHeaderText = (TextView) dialog.findViewById(R.id.doctorProductHeaderText);
                doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");
                if (doctorProductList != null && doctorProductList.size() > 0) {
                    empty_doctorProductText.setVisibility(View.GONE);
                    doctorProductsRecyclerView.setVisibility(View.VISIBLE);
                    mLayoutManager = new LinearLayoutManager(ViewDoctorActivityForDCRPCP.this);
                    doctorProductsRecyclerView.setLayoutManager(mLayoutManager);
                    doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
                    doctorProductsRecyclerView.setAdapter(doctorProductRecyclerViewAdapter);
                } else {
                    empty_doctorProductText.setVisibility(View.VISIBLE);
                    doctorProductsRecyclerView.setVisibility(View.GONE);
                }

                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_doctor_products);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });

        /*Click on view last visit layout */
        layout_lastVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                layout.setVisibility(View.VISIBLE);
                // The region types come from local accompanist data, with Select as the first
                // entry. OK accepts only a real choice.
                final Spinner regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForDCRPCP.this);
                AccompanistRepository accompanistRepository = new AccompanistRepository(ViewDoctorActivityForDCRPCP.this);
                List<Accompanist> list_obj = accompanistRepository.getRegionType();
                List<String> regionTypeList = new ArrayList<>();
                String firstItem = "Select";
                regionTypeList.add(firstItem);
                for (int i = 0; i < list_obj.size(); i++) {
                    regionTypeList.add(list_obj.get(i).getRegion_Type_Name());
                }
                ArrayAdapter<String> regionTypeAdapter = new ArrayAdapter<String>(ViewDoctorActivityForDCRPCP.this, android.R.layout.simple_spinner_item, regionTypeList);
                regionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                regType_spinner.setAdapter(regionTypeAdapter);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                regType_spinner.getSelectedItem().toString();
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
                            dialog.dismiss();
                            String selected_region_type = regType_spinner.getSelectedItem().toString();
                            /*ParentLayout Background Should be Opaque*/
                            mParentView.setAlpha(1.0f);
                            // Opens the last-visits screen for the chosen region type name, with
                            // no specific date.
                            Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, ViewLastVisitsForPCP.class);
                            intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                            intent.putExtra("SELECTED_REGION_TYPE", selected_region_type);
                            intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            startActivity(intent);
                        } else {
                            Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Please select Designation", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
            }
        });

    }
    /**
     * Spinner position 0 is Select, so position p maps to list index p-1; position 2 gives the
     * second region type. With no list loaded, the current RegionTypeForPCP is returned unchanged.
     */
    private String getRegionTypeName(int position) {
        if (lstPCPRegionType != null && lstPCPRegionType.size() > 0) {
            return lstPCPRegionType.get(position - 1).getRegion_Type_Name();
        }
        return RegionTypeForPCP;
    }


    /**
     * Builds the two selection dialogs. Other Visit changes the region type used for last-visit
     * dates, and Other DPM chooses a user whose region's product mappings are then fetched.
     */
    private void displayOtherVisits() {
        layout_otherVisit.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_last_visit = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                view_layout_last_visit.setVisibility(View.VISIBLE);
                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForDCRPCP.this);
                Button btnok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                final Button btncancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                // The list is cleared before the refetch, so getRegionTypeName returns the current
                // type until the new list arrives.
                if(lstPCPRegionType!=null&&lstPCPRegionType.size()>0) {
                    lstPCPRegionType.clear();
                }
                // The spinner is filled asynchronously when the region types arrive. An empty
                // reply leaves the spinner as it was.
                getRegionTypeForPCP();
                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();

                            // The stored region type is the server's region type name for that
                            // row, while the on-screen label and the stored display name use the
                            // designation text.
                            String regionTypeSelected = getRegionTypeName(regType_spinner.getSelectedItemPosition());
                            tv_selected_region_type.setText(regType_spinner.getSelectedItem().toString());
                            pcpLoader.setVisibility(View.VISIBLE);
                            RegionTypeForPCP = regionTypeSelected;
                            PreferenceUtils.setSelectedRegionTypeForPPC(context,regionTypeSelected);
                            PreferenceUtils.setSelectedRegionTypeNameForPPC(context,regType_spinner.getSelectedItem().toString());
                            // The old dates are dropped, so an empty reply shows the no-visit text
                            // instead of the previous type's dates.
                            if (lstPCPDates != null && lstPCPDates.size() > 0) {
                                lstPCPDates=null;
                            }
                            getLastVisitDetails();
                        } else {
                            Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Please select Designation",Toast.LENGTH_LONG).show();
                        }
                    }
                });
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
            }
        });

        layout_otherDPM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first, because getMappingForDetailsFromAPI appends Select and the user
                // labels to this list.
                lstMappingForName.clear();
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_last_visit = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                view_layout_last_visit.setVisibility(View.VISIBLE);
                TextView header = (TextView) dialog.findViewById(R.id.header);
                header.setText("Please Select");
                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForDCRPCP.this);
                Button btnok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                final Button btncancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                // Mapping choices are fetched for the doctor's region and fill the spinner when
                // they arrive.
                getMappingForDetailsFromAPI(customer.getRegion_Code());
                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();

                            String selected_user = regType_spinner.getSelectedItem().toString();
                            tv_selected_user.setText(selected_user);
                            PreferenceUtils.setSelectedUserForDPM(context,selected_user);
                            String regCode="";
                            // The chosen label is compared with the three shapes built for the
                            // spinner: the plain user name, user(region), and VACANT (region). The
                            // break leaves only the inner loop, so a later match under another
                            // parent replaces regCode.
                            for (DPMMappingForModel mapping_for :lstMappingFor){
                                for (DPMMappingForModel.lstChildUserstoParentlevel lstChildUserstoParentlevel:mapping_for.getLstChildUserstoParentlevel()){
                                    if (selected_user.equalsIgnoreCase(lstChildUserstoParentlevel.getUser_Name())) {
                                        regCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    } else if (selected_user.equalsIgnoreCase(lstChildUserstoParentlevel.getUser_Name() + "(" + lstChildUserstoParentlevel.getRegion_Name() + ")")) {
                                        regCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    }  else if (selected_user.equalsIgnoreCase("VACANT (" + lstChildUserstoParentlevel.getRegion_Name() + ")")) {
                                        regCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    }
                                }
                            }
                            // With no match, regCode stays empty and the request is sent with a
                            // bare comma as the region code.
                            getDPMandMCForPCPFromAPI(regCode);
                        } else {
                            Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Please select ",Toast.LENGTH_LONG).show();
                        }
                    }
                });
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
            }
        });
    }

    /**
     * Rebuilds the doctor product list with mappings for regCode and target mappings for the
     * customer's own region, each with its header row. If both are empty, it falls back to the API
     * for regCode.
     */
    private void onBindDPMForOthers(String regCode){
        doctor_products_CardView.setVisibility(View.VISIBLE);

        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(regCode)) {
            List<ProductsListModel> lstMappedProducts = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(),regCode, "MAPPING"));

            doctorProductList=lstMappedProducts;
            if (doctorProductList != null && doctorProductList.size() > 0) {
                ProductsListModel productListHeader = new ProductsListModel();
                productListHeader.setHeaderText("Mapping");
                doctorProductList.add(0, productListHeader);
            }
        }

        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
            List<ProductsListModel> lstTargetedProducts = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "TARGET_MAPPING"));
            targetProductList=lstTargetedProducts;
            if (targetProductList != null && targetProductList.size() > 0) {
                ProductsListModel targetProductListHeader = new ProductsListModel();
                targetProductListHeader.setHeaderText("Target Mapping");
                targetProductList.add(0, targetProductListHeader);
                doctorProductList.addAll(targetProductList);
            }
        }
        if(doctorProductList!=null&&doctorProductList.size()>0) {
            setUpDoctorProductRecyclerView();
        }else{
            getDPMandMCForPCPFromAPI(regCode);
        }
    }

    /**
     * Reads marketing-campaign mappings for the customer's own region; regCode is used only for
     * the API fallback when no mapping exists locally.
     */
    private void onBindMCForOthers(String regCode){
        mc_products_CardView.setVisibility(View.VISIBLE);
        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
            mcProductModelList = new ArrayList<>(customerRepository.getMCProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), DateHelper.getCurrentDate()));
        }

        if (mcProductModelList != null&& mcProductModelList.size()>0) {
            setUpMCProductRecyclerView();
        } else {
            getDPMandMCForPCPFromAPI(regCode);
        }

    }

    /**
     * Hides the loader and shows the dates in a horizontal list, or the no-visit text when there
     * are none.
     */
    private void onBindPcdDates() {
        pcpLoader.setVisibility(View.GONE);
        if (lstPCPDates != null && lstPCPDates.size() > 0) {
            txt_no_visit.setVisibility(View.GONE);
            mPcdDatesRecyclerView.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mPcdDatesRecyclerView.setLayoutManager(mLayoutManager);
            pcpDatesRecyclerViewAdapter = new PCPDatesRecyclerViewAdapter(lstPCPDates);
            mPcdDatesRecyclerView.setAdapter(pcpDatesRecyclerViewAdapter);
        } else {
            mPcdDatesRecyclerView.setVisibility(View.GONE);
            txt_no_visit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The additional-attribute card appears only when attributes exist, and is hidden otherwise.
     */
    private void onBindAdditionalAttribute() {
        if (lstAdditionalAttribite != null && lstAdditionalAttribite.size() > 0) {
            additional_attribute_layout.setVisibility(View.VISIBLE);
            recycler_additional_info.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recycler_additional_info.setLayoutManager(mLayoutManager);
            additionalAttributeRecyclerViewAdapter = new AdditionalAttributeRecyclerViewAdapter(lstAdditionalAttribite);
            recycler_additional_info.setAdapter(additionalAttributeRecyclerViewAdapter);
        } else {
            recycler_additional_info.setVisibility(View.GONE);
            additional_attribute_layout.setVisibility(View.GONE);
        }
    }
    /**
     * Requests last-visit dates for this doctor and RegionTypeForPCP, with the date and user code
     * sent blank. Dates are taken from the first result only, and an empty reply keeps the
     * previous list before binding.
     */
    private void getLastVisitDetails() {
        pcpLastVisitRepository.setgetPCPDetails(new PCPLastVisitRepository.GetPCPDetails() {
            @Override
            public void GetPCPDetailsOnSuccess(List<LastVistPCPDetails> LstPCPDetails) {
                if (LstPCPDetails != null && LstPCPDetails.size() > 0) {
                    lstPCPDates = new ArrayList<>(LstPCPDetails.get(0).getLstPCPDates());
                }
                onBindPcdDates();
            }

            @Override
            public void GetPCPDetailsOnFailure(String msg) {
                // On failure the progress dialog is hidden, but pcpLoader is left as it was.
                hideProgressDialog();
            }
        });
        LastVistPCPDetails lastVistDetails = new LastVistPCPDetails();
        lastVistDetails.setDCR_Actual_Date("");
        lastVistDetails.setUser_Code("");
        lastVistDetails.setDoctor_Code(customer.getCustomer_Code());
        lastVistDetails.setRegion_Type_Name(RegionTypeForPCP);
        lastVistDetails.setDoctor_Region_Code(customer.getRegion_Code());
        pcpLastVisitRepository.getPCPDetailsForEDetailing(PreferenceUtils.getCompanyCode(this),lastVistDetails);
    }
    /**
     * Loads the attribute name-value pairs for this doctor and user. An empty reply keeps the
     * earlier list and binds it again.
     */
    private void getAdditionalAttributeForCustomer() {
        pcpLastVisitRepository.setgetAddtionalAttribute(new PCPLastVisitRepository.GetAddtionalAttributes() {
            @Override
            public void GetAddtionalAttributeOnSuccess(List<LastVistPCPDetails> LstAddAttribute) {
                if (LstAddAttribute != null && LstAddAttribute.size() > 0) {
                    lstAdditionalAttribite = new ArrayList<>(LstAddAttribute);
                }
                onBindAdditionalAttribute();
            }

            @Override
            public void GetAddtionalAttributeOnFailure(String msg) {
                hideProgressDialog();
            }
        });
        pcpLastVisitRepository.getAddtionAttributeForCustomer(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getUserCode(this),customer.getCustomer_Code(), customer.getRegion_Code());
    }
    /**
     * Logs that the user viewed this visit date, and only after the log succeeds opens the
     * last-visit screen for that date and its user. A failed log opens nothing.
     */
    private void sendPCPAccessStatisticsLog(final LastVistPCPDetails.LstPCPDate lstPCPInfo, final Customer customerData) {
        pcpLastVisitRepository.setgetSendPCPAccessLog(new PCPLastVisitRepository.SendPCPAccessLog() {
            @Override
             public void SendPCPAccessLogOnSuccess(String Msg) {
                Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, ViewLastVisitsForPCP.class);
                intent.putExtra("CUSTOMER_CODE",customerData.getCustomer_Code());
                intent.putExtra("CUSTOMER_REGION_CODE",customerData.getRegion_Code());
                intent.putExtra("SELECTED_REGION_TYPE",RegionTypeForPCP);
                intent.putExtra("CUSTOMER_NAME",customerData.getCustomer_Name());
                intent.putExtra("SELECTED_PCP_DATE", lstPCPInfo.getDcr_Actual_Date());
                intent.putExtra("SELECTED_DATE_USERCODE", lstPCPInfo.getUser_Code());
                startActivity(intent);
            }

            @Override
            public void SendPCPAccessLogOnFailure(String msg) {

            }
        });
        LastVistPCPDetails lastVistDetails = new LastVistPCPDetails();
        lastVistDetails.setUser_Code(PreferenceUtils.getUserCode(this));
        lastVistDetails.setCustomer_Code(customer.getCustomer_Code());
        lastVistDetails.setCustomer_Entity_Type("D");
        lastVistDetails.setPCP_Date(lstPCPInfo.getDcr_Actual_Date());
        lastVistDetails.setCustomer_Region_Code(customer.getRegion_Code());
        pcpLastVisitRepository.sendPCPAccessLog(PreferenceUtils.getCompanyCode(this),lastVistDetails);
    }
    /**
     * Fills the region-type spinner with Select followed by each designation, in the same order as
     * lstPCPRegionType, which keeps getRegionTypeName's offset of one valid.
     */
    private void getRegionTypeForPCP() {
        pcpLastVisitRepository.setgetRegionTypeForPCP(new PCPLastVisitRepository.GetRegionTypeForPCP() {
            @Override
            public void GetRegionTypeForPCPOnSuccess(List<LastVistPCPDetails> LstPCPRegiontype) {
                if (LstPCPRegiontype != null && LstPCPRegiontype.size() > 0) {
                    if (lstRegTypeName != null && lstRegTypeName.size() > 0) {
                        lstRegTypeName.clear();
                    }
                    lstPCPRegionType = new ArrayList<>(LstPCPRegiontype);
                    lstRegTypeName.add("Select");
                    if (lstPCPRegionType != null) {
                        String regionName = "";
                        for (LastVistPCPDetails lastVistDetails : lstPCPRegionType) {
                            regionName = lastVistDetails.getDesignation();
                            lstRegTypeName.add(regionName);
                        }
                    }
                    ArrayAdapter<String> regionTypeAdapter = new ArrayAdapter<String>(ViewDoctorActivityForDCRPCP.this, android.R.layout.simple_spinner_item, lstRegTypeName);
                    regionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    regType_spinner.setAdapter(regionTypeAdapter);
                }
            }

            @Override
            public void GetRegionTypeForPCPOnFailure(String msg) {

            }
        });
        pcpLastVisitRepository.getRegionTypeForPCP(PreferenceUtils.getCompanyCode(this));

    }


    /**
     * Replaces both product lists with the server's mappings for the selected region code. The
     * code is sent with a trailing comma, so "R1" goes as "R1,".
     */
    private void getDPMandMCForPCPFromAPI(String Reg_Code) {
        pcpLastVisitRepository.setgetGetDPMandMCForPCP(new PCPLastVisitRepository.GetDPMandMCForPCP() {
            @Override
            public void GetDPMandMCForPCPOnSuccess(List<DPMandMCForPCPListModel> getDPMandMCForPCPListModel) {
                if (getDPMandMCForPCPListModel != null && getDPMandMCForPCPListModel.size() > 0) {
                    // The lists are cleared in place and refilled. The adapters are rebuilt below
                    // over the same list objects.
                    doctorProductList.clear();
                    mcProductModelList.clear();

                    doctorProductListFromAPI = new ArrayList<>(getDPMandMCForPCPListModel.get(0).getLstDPMDoctorandProducts());
                    mcProductModelListFromAPI = new ArrayList<>(getDPMandMCForPCPListModel.get(0).getLstMarketingDoctorandProducts());
                    // A header is shown on the first product of each reference type group
                    String refType = "";
                    for (DPMandMCForPCPListModel.lstDPMDoctorandProducts productsListModel : doctorProductListFromAPI) {
                        ProductsListModel plm = new ProductsListModel();
                        plm.setDoctor_Code(productsListModel.getCustomer_Code());
                        plm.setDoctor_Region_Code(productsListModel.getCustomer_Region_Code());
                        plm.setPriority_Order(productsListModel.getProduct_Priority_No());
                        plm.setBrand_Name(productsListModel.getBrand_Name());
                        plm.setPriority_Order(productsListModel.getProduct_Priority_No());
                        plm.setProduct_Code(productsListModel.getProduct_Code());
                        plm.setProduct_Name(productsListModel.getProduct_Name());
                        plm.setPotential_Quantity(productsListModel.getPotential_Quantity());
                        plm.setSupport_Quantity(productsListModel.getSupport_Quantity());

                        // With reference types MAPPING, MAPPING, TARGET_MAPPING, the first row
                        // gets MAPPING, the second none, and the third TARGET MAPPING. These rows
                        // still hold product data, so the adapter shows a header above them.
                        if (TextUtils.isEmpty(refType)) {
                            if (productsListModel.getRef_Type().equalsIgnoreCase("TARGET_MAPPING"))
                                plm.setHeaderText("TARGET MAPPING");
                            else if (productsListModel.getRef_Type().equalsIgnoreCase("MAPPING"))
                                plm.setHeaderText("MAPPING");
                        } else {
                            if (!refType.equalsIgnoreCase(productsListModel.getRef_Type())) {
                                if (productsListModel.getRef_Type().equalsIgnoreCase("TARGET_MAPPING"))
                                    plm.setHeaderText("TARGET MAPPING");
                                else if (productsListModel.getRef_Type().equalsIgnoreCase("MAPPING"))
                                    plm.setHeaderText("MAPPING");
                            }
                        }

                        refType = productsListModel.getRef_Type();
                        doctorProductList.add(plm);
                    }

                    if (doctorProductList != null && doctorProductList.size() > 0) {
                        setUpDoctorProductRecyclerView();
                    } else {
                        empty_doctorProductText.setVisibility(View.VISIBLE);
                        doctor_products_recyclerView.setVisibility(View.GONE);
                    }

                    for (DPMandMCForPCPListModel.lstMarketingDoctorandProducts Marketingproductsmodel : mcProductModelListFromAPI) {
                        MCProductModel mcpm = new MCProductModel();
                        mcpm.setMC_Code(Marketingproductsmodel.getMC_Code());
                        mcpm.setMC_Name(Marketingproductsmodel.getMC_Name());
                        mcpm.setCustomer_Region_Code(Marketingproductsmodel.getCustomer_Region_Code());
                        mcpm.setBrand_Name(Marketingproductsmodel.getBrand_Name());
                        mcpm.setPriority_Order(Marketingproductsmodel.getProduct_Priority_No());
                        mcpm.setProduct_Code(Marketingproductsmodel.getProduct_Code());
                        mcpm.setProduct_Name(Marketingproductsmodel.getProduct_Name());
                        mcpm.setEffective_From(Marketingproductsmodel.getMC_Effective_From());
                        mcpm.setEffective_To(Marketingproductsmodel.getMC_Effective_To());
                        mcpm.setRef_Type(Marketingproductsmodel.getRef_Type());
                        mcpm.setPotential_Quantity(Marketingproductsmodel.getPotential_Quantity());
                        mcpm.setSupport_Quantity(Marketingproductsmodel.getSupport_Quantity());

                        mcProductModelList.add(mcpm);
                    }

                    if (mcProductModelList != null && mcProductModelList.size() > 0) {
                        setUpMCProductRecyclerView();
                    } else {
                        empty_MCProductText.setVisibility(View.VISIBLE);
                        mcProductsRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty reply shows both empty texts but leaves the lists and adapters as
                    // they were.
                    empty_doctorProductText.setVisibility(View.VISIBLE);
                    doctor_products_recyclerView.setVisibility(View.GONE);

                    empty_MCProductText.setVisibility(View.VISIBLE);
                    mcProductsRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetDPMandMCForPCPOnFailure(String errorMsg) {
            }
        });
        DPMDoctorDetailsModel dr_DetialModel = new DPMDoctorDetailsModel();
        dr_DetialModel.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dr_DetialModel.setCustomer_Code(customer.getCustomer_Code());
        dr_DetialModel.setSelected_Region_Code(Reg_Code + ",");
        pcpLastVisitRepository.getDPMandMCForPCP(dr_DetialModel);
    }

    /**
     * Fetches users mapped to the region and builds spinner labels for them: user(region) when
     * both are present, VACANT (region) when the user name is null, and the bare user name
     * otherwise.
     */
    private void getMappingForDetailsFromAPI(String Reg_Code) {

        dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetMappingForDataListener(new DPMRepository.GetDPMMappingForDataAPIListenerCB() {
            @Override
            public void getMappingForSuccessCB(List<DPMMappingForModel> getMappingData_from_server) {

                if (getMappingData_from_server.size() > 0) {
                    lstMappingFor = new ArrayList<>(getMappingData_from_server);
                    lstMappingForName.add("Select");
                    if (lstMappingFor != null) {
                        for (DPMMappingForModel mappingForModel : getMappingData_from_server) {
                            for (DPMMappingForModel.lstChildUserstoParentlevel childUserstoParentlevel : mappingForModel.getLstChildUserstoParentlevel()) {
                                // For example, user A in region R gives "A(R)", a null user in
                                // region R gives "VACANT (R)", and user A with an empty region
                                // gives "A". An empty-but-not-null user name falls into the last
                                // case.
                                if (!TextUtils.isEmpty(childUserstoParentlevel.getUser_Name()) && !TextUtils.isEmpty(childUserstoParentlevel.getRegion_Name())) {
                                    lstMappingForName.add(childUserstoParentlevel.getUser_Name() + "(" + childUserstoParentlevel.getRegion_Name() + ")");
                                } else if (childUserstoParentlevel.getUser_Name() == null) {
                                    lstMappingForName.add("VACANT (" + childUserstoParentlevel.getRegion_Name() + ")");
                                } else {
                                    lstMappingForName.add(childUserstoParentlevel.getUser_Name());
                                }
                            }
                        }
                    }

                    ArrayAdapter<String> mappedForadapter = new ArrayAdapter<String>(ViewDoctorActivityForDCRPCP.this, android.R.layout.simple_spinner_item, lstMappingForName);
                    mappedForadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    regType_spinner.setAdapter(mappedForadapter);

                }
            }

            @Override
            public void getMappingForFailureCB(String message) {

            }
        });
        dpmRepository.getDPMMappedForFromAPI(Reg_Code);

    }

    /**
     * Selections are read from the spinner when OK is pressed, so selecting an item does nothing
     * here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The group count is refreshed only when request 4 returns with RESULT_CANCELED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled return from request 4 refreshes the count. A result of OK from the
        // group screen leaves the count unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("doctor_customer_det", "are_called" + requestCode + " result " + resultCode);

        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 4) {

                String getGrooping = PreferenceUtils.getGroupDoctor(ViewDoctorActivityForDCRPCP.this);

                Log.v("printing_dr_cpde", getGrooping);

                // "C1,C2,C3" splits into three entries, which shows 2 other doctors. "C1," gives
                // one entry, a count of 0, and the stored group is cleared.
                String[] getCountofDrlength = getGrooping.split(",");

                Log.v("drarrray_count", getCountofDrlength.length + " ");
                txt_no_dr_count.setText(getCountofDrlength.length - 1 + "");

                if ((getCountofDrlength.length - 1) == 0) {
                    PreferenceUtils.setGroupDoctor(ViewDoctorActivityForDCRPCP.this, "");
                }
            }
        }
    }

    /**
     * Holds the views of one address row, including the expand arrow, the collapsible address part
     * and the tappable location row.
     */
    public class AddressDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address1, tv_address2, tv_local_area, tv_city;
        TextView tv_state_pincode, tv_email_id, tv_mobile_no;
        TextView tv_location_map, tv_location_lat, tv_location_long;
        LinearLayout location_layout;
        ImageView img_more_address;
        LinearLayout more_address_layout, address_layout, more_layout;

        public AddressDetailsViewHolder(View dr_address_list) {
            super(dr_address_list);
            this.tv_address1 = dr_address_list.findViewById(R.id.tv_address1);
            this.tv_address2 = dr_address_list.findViewById(R.id.tv_address2);
            this.tv_local_area = dr_address_list.findViewById(R.id.tv_local_area);
            this.tv_location_lat = dr_address_list.findViewById(R.id.tv_location_lat);
            this.tv_location_long = dr_address_list.findViewById(R.id.tv_location_long);
            this.tv_location_map = dr_address_list.findViewById(R.id.tv_location_map);
            this.tv_city = dr_address_list.findViewById(R.id.tv_city);
            this.tv_state_pincode = dr_address_list.findViewById(R.id.tv_state_pincode);
            this.tv_email_id = dr_address_list.findViewById(R.id.tv_email_id);
            this.tv_mobile_no = dr_address_list.findViewById(R.id.tv_mobile_no);
            this.location_layout = dr_address_list.findViewById(R.id.location_layout);
            this.address_layout = dr_address_list.findViewById(R.id.address_layout);
            this.img_more_address = dr_address_list.findViewById(R.id.img_more_address);
            this.more_address_layout = dr_address_list.findViewById(R.id.more_address_layout);
        }
    }

    /**
     * Binds each address and sets up expand/collapse and the map opening. The list is kept by
     * reference.
     */
    public class AddressDetailsRecyclerViewAdapter extends RecyclerView.Adapter<AddressDetailsViewHolder> {
        List<DoctorLocationAddressListDetailModel> lstAddressDeatails;

        public AddressDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstAddressDetails) {
            this.lstAddressDeatails = lstAddressDetails;
        }

        @Override
        public AddressDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.address_details_list_items, viewGroup, false);
            return new AddressDetailsViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final AddressDetailsViewHolder holder, int position) {
            // The arrow's final visibility depends on the fields set below. Address1 alone shows
            // it, but an empty address2 hides it again, and any later non-empty field shows it
            // once more.
            final DoctorLocationAddressListDetailModel lstAddress = lstAddressDeatails.get(position);
            if (lstAddress.getAddress1() != null && !TextUtils.isEmpty(lstAddress.getAddress1())) {
                holder.tv_address1.setText(lstAddress.getAddress1() + ",");
                holder.img_more_address.setVisibility(View.VISIBLE);
            } else {
                holder.tv_address1.setText("NA");
            }
            if (lstAddress.getAddress2() != null && !TextUtils.isEmpty(lstAddress.getAddress2())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_address2.setText(lstAddress.getAddress2() + ",");
            } else {
                holder.img_more_address.setVisibility(View.GONE);
            }
            if (lstAddress.getLocal_Area() != null && !TextUtils.isEmpty(lstAddress.getLocal_Area())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_local_area.setVisibility(View.VISIBLE);
                holder.tv_local_area.setText(lstAddress.getLocal_Area() + ",");
            } else {
                holder.tv_local_area.setVisibility(View.GONE);
            }
            if (lstAddress.getCity() != null && !TextUtils.isEmpty(lstAddress.getCity())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_city.setVisibility(View.VISIBLE);
                holder.tv_city.setText(lstAddress.getCity());
            } else {
                holder.tv_city.setVisibility(View.GONE);
            }
            if (lstAddress.getState() != null && !TextUtils.isEmpty(lstAddress.getState()) && (lstAddress.getPin_Code() != null && !TextUtils.isEmpty(lstAddress.getPin_Code()))) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText(lstAddress.getState() + "-" + lstAddress.getPin_Code());
            } else if (TextUtils.isEmpty(lstAddress.getState()) && (lstAddress.getPin_Code() != null && !TextUtils.isEmpty(lstAddress.getPin_Code()))) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText("PinCode - " + lstAddress.getPin_Code());
            } else {
                holder.tv_state_pincode.setVisibility(View.GONE);
            }
            if (lstAddress.getEmail_Id() != null && !TextUtils.isEmpty(lstAddress.getEmail_Id())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_email_id.setVisibility(View.VISIBLE);
                holder.tv_email_id.setText(lstAddress.getEmail_Id());
            } else {
                holder.tv_email_id.setVisibility(View.GONE);
            }
            if (lstAddress.getPhone_Number() != null && !TextUtils.isEmpty(lstAddress.getPhone_Number())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setText(lstAddress.getPhone_Number());
            } else {
                holder.tv_mobile_no.setVisibility(View.GONE);
            }
            if (lstAddress.getLatitude() != null && !TextUtils.isEmpty(lstAddress.getLatitude())) {
                holder.tv_location_lat.setText("Lattitude :" + lstAddress.getLatitude());
            } else {
                holder.tv_location_lat.setText("NA");
            }
            if (lstAddress.getLongitude() != null && !TextUtils.isEmpty(lstAddress.getLongitude())) {
                holder.tv_location_long.setText("Longitude :" + lstAddress.getLongitude());
            } else {
                holder.tv_location_long.setText("NA");
            }
            // The location row appears only when both coordinates are present and neither is 0.0
            // or NOT_FOUND.
            if (lstAddress.getLongitude() != null && !TextUtils.isEmpty(lstAddress.getLongitude()) && !lstAddress.getLongitude().equalsIgnoreCase("0.0") && lstAddress.getLatitude() != null && !TextUtils.isEmpty(lstAddress.getLatitude()) && !lstAddress.getLatitude().equalsIgnoreCase("0.0") && !lstAddress.getLatitude().equalsIgnoreCase("NOT_FOUND") && !lstAddress.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                holder.location_layout.setVisibility(View.VISIBLE);
            } else {
                holder.location_layout.setVisibility(View.GONE);
            }
            // Even then, the row stays hidden unless location is mandatory.
            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                holder.location_layout.setVisibility(View.GONE);
            }


            // The expand listener is attached only when the arrow is visible at bind time.
            // Expanding unwraps address1 and shows the rest; collapsing turns address1 back into
            // one ellipsized line.
            if (holder.img_more_address.getVisibility() == View.VISIBLE) {
                holder.more_address_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.address_layout.getVisibility() == View.VISIBLE) {
                            holder.img_more_address.setImageResource(R.mipmap.ic_chevron_right_black_24dp);
                            holder.tv_address1.setEllipsize(TextUtils.TruncateAt.END);
                            holder.tv_address1.setSingleLine(true);
                            holder.address_layout.setVisibility(View.GONE);
                        } else {
                            holder.img_more_address.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                            holder.tv_address1.setEllipsize(null);
                            holder.tv_address1.setSingleLine(false);
                            holder.address_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // Maps open only for one of the two accepted provider names and with a current fix.
            // The whole address model and the current coordinates are passed along.
            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getMapProviderName(ViewDoctorActivityForDCRPCP.this).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(ViewDoctorActivityForDCRPCP.this).equalsIgnoreCase("google")) {
                        if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                            Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, ViewDetailsOnMapForPCP.class);
                            intent.putExtra("IS_FROM_ADDRESS_DETAILS", true);
                            intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            intent.putExtra("ADDRESS_DETAILS", lstAddress);
                            intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());

                            intent.putExtra("Current_lat", geoLocationModel.getLatitude());
                            intent.putExtra("Current_lng", geoLocationModel.getLongitude());
                            startActivity(intent);
                        } else {
                            Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Current Location not detected", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            if (lstAddressDeatails != null && !lstAddressDeatails.isEmpty()) {
                return lstAddressDeatails.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Draws doctor product rows. A row with header text shows the header, and also the product
     * details when a product name is present; a header-only row hides the product lines.
     */
    public class DoctorProductRecyclerViewAdapter extends RecyclerView.Adapter<DoctorViewHolder> {

        List<ProductsListModel> mcProductModels;

        public DoctorProductRecyclerViewAdapter(List<ProductsListModel> mcProductModels) {
            this.mcProductModels = mcProductModels;
        }

        @Override
        public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.mc_product_list_items, parent, false);
            return new DoctorViewHolder(v);
        }

        @Override
        public void onBindViewHolder(DoctorViewHolder holder, int position) {
            ProductsListModel productsListModel = mcProductModels.get(position);

            // Header rows inserted locally carry no product name and appear as bare headers. Rows
            // built from the API carry both a header and a product.
            if (!TextUtils.isEmpty(productsListModel.getHeaderText())) {

                holder.header.setVisibility(View.VISIBLE);
                holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(productsListModel.getProduct_Name())) {

                    holder.mcvalueBindTv.setVisibility(View.VISIBLE);

                    String mcvalue = productsListModel.getProduct_Name() + " | " + productsListModel.getBrand_Name();

                    holder.mcvalueBindTv.setText(mcvalue);

                    // A priority of 9999 is shown as NA; any other value is shown as the product
                    // priority number.
                    if (productsListModel.getPriority_Order() != 9999) {
                        holder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(productsListModel.getPriority_Order()));
                    } else {
                        holder.mcNameBindTvAndPOrder.setText("NA");
                    }

                    if (!TextUtils.isEmpty(productsListModel.getSupport_Quantity())) {
                        holder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + productsListModel.getSupport_Quantity());
                        holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
                    } else {
                        holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(productsListModel.getPotential_Quantity())) {
                        holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                        holder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + productsListModel.getPotential_Quantity());
                    } else {
                        holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
                    }


                } else {
                    holder.mcvalueBindTv.setVisibility(View.GONE);
                    holder.mcNameBindTvAndPOrder.setVisibility(View.GONE);
                }
                holder.header.setText(productsListModel.getHeaderText());
            } else {
                holder.header.setVisibility(View.GONE);
                String mcvalue = productsListModel.getProduct_Name() + " | " + productsListModel.getBrand_Name();

                holder.mcvalueBindTv.setText(mcvalue);
                if (productsListModel.getPriority_Order() != 9999) {
                    holder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(productsListModel.getPriority_Order()));
                } else {
                    holder.mcNameBindTvAndPOrder.setText("NA");
                }

                if (!TextUtils.isEmpty(productsListModel.getSupport_Quantity())) {
                    holder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + productsListModel.getSupport_Quantity());
                    holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
                } else {
                    holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(productsListModel.getPotential_Quantity())) {
                    holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                    holder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + productsListModel.getPotential_Quantity());
                } else {
                    holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mcProductModels != null && !mcProductModels.isEmpty() ? mcProductModels.size() : 0;
        }
    }

    /**
     * Views shared by doctor product rows, inflated from the same layout as the marketing-campaign
     * rows.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder {

        TextView mcvalueBindTv, mcNameBindTvAndPOrder, mcNameBindTvAndNo_Of_Prescription,
                mcNameBindTvAndPotential_Prescriptions,header;

        public DoctorViewHolder(View itemView) {
            super(itemView);

            mcvalueBindTv = (TextView) itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPOrder);
            mcNameBindTvAndNo_Of_Prescription = (TextView) itemView.findViewById(R.id.mcNameBindTvAndNo_Of_Prescription);
            mcNameBindTvAndPotential_Prescriptions = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPotential_Prescriptions);
            header = (TextView) itemView.findViewById(R.id.header);
        }
    }

    /**
     * Draws marketing-campaign rows: the campaign name, the product and brand, the priority (9999
     * shown as NA) and the quantities when present.
     */
    public class MCProductRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<MCProductModel> mcProductModels;

        public MCProductRecyclerViewAdapter(List<MCProductModel> mcProductModels) {
            this.mcProductModels = mcProductModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.mc_product_list_items, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MCProductModel mcProductModel = mcProductModels.get(position);

            String mcvalue = mcProductModel.getProduct_Name() + " | " + mcProductModel.getBrand_Name();

            holder.mcNameBindTv.setVisibility(View.VISIBLE);
            // Both branches show the campaign name, so the priority affects only the priority line
            // below.
            if (mcProductModel.getPriority_Order() != 9999) {
                String mcName = mcProductModel.getMC_Name();
                holder.mcNameBindTv.setText(mcName);
            } else {
                String mcName = mcProductModel.getMC_Name();
                holder.mcNameBindTv.setText(mcName);
            }

            if (mcProductModel.getPriority_Order() != 9999) {
                holder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(mcProductModel.getPriority_Order()));
            } else {
                holder.mcNameBindTvAndPOrder.setText("NA");
            }

            if (!TextUtils.isEmpty(mcProductModel.getSupport_Quantity())) {
                holder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + mcProductModel.getSupport_Quantity());
                holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
            } else {
                holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mcProductModel.getPotential_Quantity())) {
                holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                holder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + mcProductModel.getPotential_Quantity());
            } else {
                holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
            }

            holder.mcvalueBindTv.setText(mcvalue);
        }

        @Override
        public int getItemCount() {
            return mcProductModels != null && !mcProductModels.isEmpty() ? mcProductModels.size() : 0;
        }
    }

    /**
     * Views for one marketing-campaign row, including the campaign name that doctor rows do not
     * use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mcNameBindTv, mcvalueBindTv, mcNameBindTvAndPOrder, mcNameBindTvAndNo_Of_Prescription,
                mcNameBindTvAndPotential_Prescriptions;

        public ViewHolder(View itemView) {
            super(itemView);

            mcNameBindTv = (TextView) itemView.findViewById(R.id.mcNameBindTv);
            mcvalueBindTv = (TextView) itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPOrder);
            mcNameBindTvAndNo_Of_Prescription = (TextView) itemView.findViewById(R.id.mcNameBindTvAndNo_Of_Prescription);
            mcNameBindTvAndPotential_Prescriptions = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPotential_Prescriptions);
        }
    }

    // For Additional Attribute
    public class AdditionalAttributeRecyclerViewAdapter extends RecyclerView.Adapter<AdditionalAttributeViewHolder> {


        /**
         * The attribute rows to draw, kept by reference to the list passed in.
         */
        List<LastVistPCPDetails> mlstAdditionalAttribute;


        public AdditionalAttributeRecyclerViewAdapter(List<LastVistPCPDetails> mlstAdditionalAttribute) {
            this.mlstAdditionalAttribute = mlstAdditionalAttribute;
        }

        @Override
        public AdditionalAttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.additional_attribute_list_item, parent, false);
            return new AdditionalAttributeViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdditionalAttributeViewHolder holder, int position) {


            LastVistPCPDetails lastVistPCPDetails = mlstAdditionalAttribute.get(position);


            // The name and value are each set only when non-empty; otherwise the layout's text
            // stays.
            if (!TextUtils.isEmpty(lastVistPCPDetails.getAttribute_Name()))
                holder.txt_attribute_name.setText(lastVistPCPDetails.getAttribute_Name());

            if (!TextUtils.isEmpty(lastVistPCPDetails.getAttribute_Value()))
                holder.txt_attribute_value.setText(lastVistPCPDetails.getAttribute_Value());


        }

        @Override
        public int getItemCount() {
            return mlstAdditionalAttribute != null && !mlstAdditionalAttribute.isEmpty() ? mlstAdditionalAttribute.size() : 0;
        }
    }

    /**
     * Name and value views for one additional-attribute row.
     */
    public class AdditionalAttributeViewHolder extends RecyclerView.ViewHolder {

        TextView txt_attribute_name, txt_attribute_value;

        public AdditionalAttributeViewHolder(View itemView) {
            super(itemView);

            txt_attribute_name = (TextView) itemView.findViewById(R.id.txt_attribute_name);
            txt_attribute_value = (TextView) itemView.findViewById(R.id.txt_attribute_value);

        }
    }

    // Last PCP dates

    public class PCPViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views for one visit-date tile that shows the month, day and year separately.
         */
        TextView txt_pcp_dates, txt_date, txt_year, txt_month;
        ImageView mDisplayGeneratedImage;
        Calendar mCurrentDate;
        Bitmap mGeneratedDateIcon;


        public PCPViewHolder(View itemView) {
            super(itemView);

            txt_pcp_dates = (TextView) itemView.findViewById(R.id.txt_pcp_dates);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_year = (TextView) itemView.findViewById(R.id.txt_year);
            txt_month = (TextView) itemView.findViewById(R.id.txt_month);
            mDisplayGeneratedImage = (ImageView) itemView.findViewById(R.id.imgGenerated);

        }
    }

    /**
     * Draws the visit-date tiles. A tap on a tile's image logs the access and then opens that
     * date's details.
     */
    public class PCPDatesRecyclerViewAdapter extends RecyclerView.Adapter<PCPViewHolder> {


        List<LastVistPCPDetails.LstPCPDate> mlstPCPDates;


        public PCPDatesRecyclerViewAdapter(List<LastVistPCPDetails.LstPCPDate> mlstPCPDates) {
            this.mlstPCPDates = mlstPCPDates;
        }

        @Override
        public PCPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.pcp_dates_list_items, parent, false);
            return new PCPViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PCPViewHolder holder, int position) {


            final LastVistPCPDetails.LstPCPDate lstPCPInfo = mlstPCPDates.get(position);


            // Day, month and year are split out of the yyyy-MM-dd date. A tile with an empty date
            // keeps the layout's text.
            if (!TextUtils.isEmpty(lstPCPInfo.getDcr_Actual_Date())) {


                String dcr_actual_date = lstPCPInfo.getDcr_Actual_Date();
                holder.txt_month.setText(DateHelper.getMonthOnly(dcr_actual_date, "yyyy-MM-dd"));
                holder.txt_date.setText(DateHelper.getDateOnly(dcr_actual_date, "yyyy-MM-dd"));
                holder.txt_year.setText(DateHelper.getYearOnly(dcr_actual_date, "yyyy-MM-dd"));
            }

            holder.mDisplayGeneratedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPCPAccessStatisticsLog(lstPCPInfo, customer);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mlstPCPDates != null && !mlstPCPDates.isEmpty() ? mlstPCPDates.size() : 0;
        }
    }

    // Hospital Details

    public class HospitalDetailsRecyclerViewAdapter extends RecyclerView.Adapter<HospitalDetailsViewHolder> {

        /**
         * The hospital rows to draw, kept by reference to lstHospitalInfo.
         */
        List<DoctorLocationAddressListDetailModel> lstHospitalInfo;


        public HospitalDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstHospitalInfo) {
            this.lstHospitalInfo = lstHospitalInfo;
        }

        @Override
        public HospitalDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.hospital_details_list_items, parent, false);
            return new HospitalDetailsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(HospitalDetailsViewHolder holder, int position) {


            final DoctorLocationAddressListDetailModel lstHospitalDetail = lstHospitalInfo.get(position);

            String accountNumber = "";
            if (lstHospitalDetail.getHospital_Account_Number() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Account_Number())) {
                accountNumber = lstHospitalDetail.getHospital_Account_Number();
            }

            // The name carries the classification in brackets, plus an account line when
            // SHOW_ORGANISATION_IN_CUSTOMER is YES and a number exists. For example, name X,
            // classification Y and account 123 give "X(Y)" then "Acc No : 123" on a new line.
            if (lstHospitalDetail.getHospital_Name() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Name()) &&
                    lstHospitalDetail.getHospital_Classification() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Classification())) {
                if (new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if (lstHospitalDetail.getHospital_Account_Number() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Account_Number()))
                        holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "(" + lstHospitalDetail.getHospital_Classification() + ")" + "\nAcc No : " + accountNumber);
                    else
                        holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "(" + lstHospitalDetail.getHospital_Classification() + ")");

                } else
                    holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "(" + lstHospitalDetail.getHospital_Classification() + ")");
            } else if (lstHospitalDetail.getHospital_Name() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Name())) {
                if (new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if (lstHospitalDetail.getHospital_Account_Number() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Account_Number()))
                        holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "\nAcc No : " + accountNumber);
                    else
                        holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name());
                } else
                    holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name());

            } else
                holder.tv_hospital_name.setText("NA");

            // The location row is hidden unless location is mandatory, the same rule the address
            // rows use.
            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                holder.location_layout.setVisibility(View.GONE);
            }

            // Maps open only for an accepted provider name and a current fix. The hospital model
            // and the current coordinates are passed along.
            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PreferenceUtils.getMapProviderName(ViewDoctorActivityForDCRPCP.this).equalsIgnoreCase("bing") && !PreferenceUtils.getMapProviderName(ViewDoctorActivityForDCRPCP.this).equalsIgnoreCase("google")) {
                        Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    } else if (geoLocationModel.getLatitude() != 0.0 && geoLocationModel.getLongitude() != 0.0) {
                        Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, ViewDetailsOnMapForPCP.class);
                        intent.putExtra("IS_FROM_HOSPITAL_DETAILS", true);
                        intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                        intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                        intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                        intent.putExtra("HOSPITSL_DETAILS", lstHospitalDetail);
                        intent.putExtra("Current_lat", geoLocationModel.getLatitude());
                        intent.putExtra("Current_lng", geoLocationModel.getLongitude());
                        startActivity(intent);
                    } else
                        Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Current Location not detected", Toast.LENGTH_SHORT).show();
                }
            });


        }

        @Override
        public int getItemCount() {
            return lstHospitalInfo != null && !lstHospitalInfo.isEmpty() ? lstHospitalInfo.size() : 0;
        }
    }

    /**
     * Reuses the address-style row for hospitals. It relabels two captions and hides the address,
     * area, city and state views, which the adapter never fills.
     */
    public class HospitalDetailsViewHolder extends RecyclerView.ViewHolder {

        TextView tv_hospital_name, hospital_name_txt, tv_hospital_address1, hospital_address1_txt, tv_hospital_address2, hospital_address2_txt;
        TextView tv_local_area, tv_location_lat, tv_location_long, tv_state_pincode, tv_location_map, tv_city;
        LinearLayout location_layout;
        View viewLine;

        public HospitalDetailsViewHolder(View itemView) {
            super(itemView);

            tv_hospital_name = (TextView) itemView.findViewById(R.id.tv_hospital_name);
            hospital_name_txt = (TextView) itemView.findViewById(R.id.hospital_name_txt);
            // The name caption is relabelled and then hidden straight away, so only the value text
            // shows.
            hospital_name_txt.setText("Organization Name");
            hospital_name_txt.setVisibility(View.GONE);
            tv_hospital_address1 = (TextView) itemView.findViewById(R.id.tv_hospital_address1);
            hospital_address1_txt = (TextView) itemView.findViewById(R.id.hospital_address1_txt);
            hospital_address1_txt.setText("Organization Type");
            hospital_address1_txt.setVisibility(View.GONE);
            tv_hospital_address2 = (TextView) itemView.findViewById(R.id.tv_hospital_address2);
            hospital_address2_txt = (TextView) itemView.findViewById(R.id.hospital_address2_txt);
            hospital_address2_txt.setVisibility(View.GONE);
            tv_hospital_address2.setVisibility(View.GONE);
            tv_local_area = (TextView) itemView.findViewById(R.id.tv_local_area);
            tv_local_area.setVisibility(View.GONE);
            tv_location_lat = (TextView) itemView.findViewById(R.id.tv_location_lat);
            tv_location_long = (TextView) itemView.findViewById(R.id.tv_location_long);
            tv_state_pincode = (TextView) itemView.findViewById(R.id.tv_state_pincode);
            tv_state_pincode.setVisibility(View.GONE);
            tv_location_map = (TextView) itemView.findViewById(R.id.tv_location_map);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_city.setVisibility(View.GONE);
            location_layout = (LinearLayout) itemView.findViewById(R.id.location_layout);
            viewLine = itemView.findViewById(R.id.viewLine);

        }
    }
}

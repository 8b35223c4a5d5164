/*
 * Shows one customer's profile, addresses, hospitals, product mappings and last visits, and starts
 * e-detailing, group detailing and DCR entry for that customer. onCreate reads either a Customer
 * object or bare codes from the intent, sets which entry points are visible from privileges and
 * config values, and loads local product mappings. onResume fetches the customer again and rebinds
 * the details and network lookups. E-detailing passes time, punch and location checks and optional
 * hourly reports, then writes a once-a-day location record and opens the asset list. The customer,
 * geoLocationModel, serverTime and a static minimized flag carry state between these steps and
 * callbacks.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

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
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.API.model.DPMandMCForPCPListModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.FileDownloader;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DoctorHospitalInfoRepository;
import com.belvotec.hidoctor.db.PCPLastVisitRepository;
import com.belvotec.hidoctor.db.UserRepository;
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
import androidx.lifecycle.ProcessLifecycleOwner;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.AddCustomerTagActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.Logger;
import android.provider.Settings;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import com.belvotec.hidoctor.GroupDetailingDoctorActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.network.NetworkUtils;
import android.view.LayoutInflater;
import com.belvotec.hidoctor.CustomFontTextView;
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
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.tourplanner.TPRefreshRepository;
import com.belvotec.hidoctor.utils.AppUtil;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.Button;
import com.belvotec.hidoctor.db.AccompanistRepository;
import android.view.ViewGroup;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import android.graphics.Bitmap;
import java.util.Calendar;

/**
 * Registers itself as the item-selected listener of every dialog spinner, though selections are
 * only read when OK is pressed. It also observes the process lifecycle, so onAppBackgrounded runs
 * when the whole app stops. The nested adapters and holders read the activity's fields (customer,
 * geoLocationModel, privilegeUtil) directly, so they must only be bound after those fields have
 * been set.
 */
public class ViewDoctorActivityForPCP extends RootActivity implements AdapterView.OnItemSelectedListener, LifecycleObserver {

    /**
     * Class-scoped tracer; only the edit action writes to it, logging the customer values handed
     * to the edit screen.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDoctorActivityForPCP.class);
    /**
     * Alias of this activity used wherever an inner class or listener needs a Context; it is final
     * and fixed when the activity is constructed.
     */
    final Context context = this;
    /**
     * CustomerCode and RegionCode, capitalised, are filled only when the incoming customer has no
     * photo URL, and only to request an updated photo URL. The lower-case regionCode and
     * customerCode fields drive every other lookup.
     */
    String CustomerCode;
    boolean IS_FROM_CHEMIST_ED;
    String RegionCode;
    /**
     * Region code of the shown customer, from the Customer object or the REGION_CODE extra;
     * insertEDDoctorLocationInfo and the personal-info lookup use it instead of reading the
     * customer object.
     */
    String regionCode;
    Intent intent;
    /**
     * The TP download dialog most recently shown. It is set in showPopupforTPDownload and
     * dismissed by that dialog's buttons and again by a successful TP refresh.
     */
    AlertDialog alertDialog;
    LinearLayout layout_lastVisit, layout_hospitalInfo, layout_officalInfo, layout_personalInfo,
            layout_otherDPM, layout_otherVisit,
            layout_customer_mapping_product, layout_marketing_campaign_product, business_category_layout, backlayout;
    View crmChildView;
    LinearLayoutManager mLayoutManager;
    TextView alternateNo, anniversaryDate, assistantNo,
            doctor_personal_details, doctor_official_details, mdlNumber, mobileNo,
            categoryName, registrationNo;
    TextView speciality, tv_business_category_name,
            emailId, dob, notes, lbldoctor, regionName, textdoctorstatus;
    TextView doctorName, hospitalAddress, hospitalName, txt_no_visit, tv_status_value;
    TextView doctorProductHeaderText;

    LinearLayout mViewNestedLinearLayout;

    View tagcustomerChildView;
    TextView txt_pan_number, txt_qualification;
    RelativeLayout eDetailingParentView;
    CardView parentCardED;
    LinearLayout edetailing_view_layout;
    View eDetailingChildView;
    EmptyRecyclerView mcProductsRecyclerView, doctor_products_recyclerView;
    CardView mc_products_CardView, card_add_dr, doctor_products_CardView;
    TextView empty_MCProductText, empty_doctorProductText, txt_no_hospital_address, txt_no_address;
    DPMRepository dpmRepository;
    RecyclerView personal_address_recyclerView, hospital_address_recyclerView, recycler_additional_info;
    CardView lastvisit, additional_attribute_layout;
    ProgressBar pcpLoader;
    AdditionalAttributeRecyclerViewAdapter additionalAttributeRecyclerViewAdapter;
    TextView txt_no_dr_count;

    Toolbar toolbar;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;
    PCPLastVisitRepository pcpLastVisitRepository;
    NestedScrollView nestedScrollView;
    ImageView img_more_address;
    private ImageView doctorImage;
    /**
     * Entry flags from intent extras. isFromAddCustomerMaster hides the group and e-detailing
     * entry points. isFromCustomerMaster switches the data source to the edit repository, shows
     * the approval status and the edit menu, and hides both product cards.
     */
    boolean isFormMine, isFromAddCustomerMaster, isFromCustomerMaster;
    PrivilegeUtil privilegeUtil;
    GPSTracker gps;
    double longitude;
    double latitude;
    /**
     * Open punch-in visit found by checkPunchTimingValidation, or one built only to feed the
     * not-allowed alert. gotoNextScreen passes it as DoctorVisitModify when punch in/out is
     * enabled, and it may be null at that point.
     */
    DCRDoctorVisit selectedDoctorVisitObject;
    LinearLayout more_address_layout;
    List<LastVistPCPDetails> lstAdditionalAttribite;
    LinearLayout mParentView;
    AlertDialog mAlertDialog;
    /**
     * Visit time from the server side. It is set in server format when the user confirms Punch In,
     * or taken from the first hourly-report reply. insertEDDoctorLocationInfo stores it as the
     * synced time only when it is non-empty.
     */
    String serverTime;
    /**
     * Latest device location. It starts as an empty model and is replaced only by non-null
     * location callbacks. A latitude or longitude of 0 is treated everywhere as location not
     * found, so the empty model reads as not found.
     */
    GeoLocationModel geoLocationModel;
    /**
     * Today's date, read once in onCreate. DCR header lookup, DCR creation, TP checks and the TP
     * dialog labels all use this value, while calendarValidation reads the date again for itself.
     */
    String currentDate;
    /**
     * Display form of currentDate built by the TP dialog. Both refresh toasts reuse it, and they
     * can only run after the dialog has set it.
     */
    String convertedDateString;
    /**
     * Chosen in the TP download dialog: true for the full month, false for the single day.
     * getTpParameterObject uses it for the date range and the success toast uses it for its
     * wording, so it must be set before checkedTPDownload runs.
     */
    boolean isfullMontRequired;
    DigitalAssetRepository digitalAssetRepository;
    FileDownloader fileDownloader;
    Spinner regType_spinner;
    UserRepository userRepository;
    CustomerRepository customerRepository;
    Customer customerObject;
    /**
     * Customer code of the shown customer, from the Customer object or the CUSTOMER_CODE extra. It
     * starts as an empty string, which the TextUtils checks in checkPunchTimingValidation treat as
     * no code.
     */
    String customerCode = "";
    int locationCaptureCount = 0;
    /**
     * Last list returned by the personal-info lookup; only its first row is used, as the new
     * customer.
     */
    private List<Customer> customerList;
    /**
     * The customer on screen. It is set from the CUSTOMER_OBJECT extra or replaced by the
     * personal-info lookup. Most actions dereference it, so one of these two sources must have
     * supplied it before the user can act.
     */
    private Customer customer;
    /**
     * Today's e-detailing location records for the doctor queried last. The hourly reports and
     * insertEDDoctorLocationInfo each overwrite it before they read it.
     */
    private List<EDDoctorLocationInfo> edDoctorLocationInfoList;
    /**
     * Region types returned by the server, in spinner order after the leading Select entry.
     */
    List<LastVistPCPDetails> lstPCPRegionType;
    TextView tv_selected_user, tv_selected_region_type;
    /**
     * Region type sent with the last-visit request and used as the fallback in getRegionTypeName.
     * It starts as Territory, is written to preferences in onCreate, and changes when the
     * other-visit dialog is confirmed.
     */
    String RegionTypeForPCP = "Territory";
    private CollapsingToolbarLayout collapsingToolbar;
    RecyclerView mPcdDatesRecyclerView;

    /**
     * Marketing campaign rows for the MC card. They are filled from the local mapping for today's
     * date in onCreate, then cleared and rebuilt from the API when another user's mapping is
     * chosen.
     */
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    /**
     * Doctor product rows, including rows that carry only header text; onCreate shows how the
     * Mapping and Target Mapping groups are combined.
     */
    private List<ProductsListModel> doctorProductList = new ArrayList<>();

    /**
     * Raw API rows from the last DPM and MC reply, kept before they are converted into the two
     * display lists.
     */
    private List<DPMandMCForPCPListModel.lstDPMDoctorandProducts> doctorProductListFromAPI = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstMarketingDoctorandProducts> mcProductModelListFromAPI = new ArrayList<>();
    private List<ProductsListModel> targetProductList = new ArrayList<>();
    /**
     * Address and hospital rows last read from the local repositories in BindData; both are
     * replaced on every resume.
     */
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();
    /**
     * Location details handed over by the caller together with the doctor_details_remarks extra.
     * insertEDDoctorLocationInfo stores them on the day's location record and writes
     * addressIdValue with the customer coordinates back to that address.
     */
    String customerRemarks = "";
    String locationMode = "";
    double customerDistance = 0.0;
    int addressIdValue = 0;
    double customerLatitude = 0.0;
    double customerLongitude = 0.0;

    Boolean isExpanded = false;
    String[] country;
    ConfigSettingsUtil configSettingsUtil;

    MCProductRecyclerViewAdapter mcProductRecyclerViewAdapter;
    DoctorProductRecyclerViewAdapter doctorProductRecyclerViewAdapter;
    AddressDetailsRecyclerViewAdapter addressDetailsRecyclerViewAdapter;
    HospitalDetailsRecyclerViewAdapter hospitalDetailsRecyclerViewAdapter;

    PCPDatesRecyclerViewAdapter pcpDatesRecyclerViewAdapter;
    /**
     * Labels for the other-visit spinner: Select first, then one designation per region type, so
     * spinner position p maps to lstPCPRegionType index p - 1.
     */
    List<String> lstRegTypeName = new ArrayList<>();
    /**
     * Labels for the other-DPM spinner. They are cleared each time the dialog opens and rebuilt
     * from the mapping API, and the OK handler matches the chosen label back to a region code.
     */
    List<String> lstMappingForName = new ArrayList<>();
    /**
     * Last-visit dates shown in the horizontal strip; only the first reply item's date list is
     * kept.
     */
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates;
    /**
     * Mapping groups from the API, each holding child users; they are searched on OK to resolve
     * the selected label into a region code.
     */
    List<DPMMappingForModel> lstMappingFor;

    /**
     * Optional serialized accompanist from the caller, passed on unchanged to the edit screen.
     */
    Accompanist accompanist;
    List<DPMMappingForModel> mMCMappingForList = new ArrayList<>();
    /**
     * Index of the group doctor whose hourly-report reply finishes the flow. sendgroupHourly sets
     * it before sending, and each request's callback compares its own index with it.
     */
    int hourlyCount = 0;


    /**
     * Builds the screen in a fixed order: views and repositories first, then onClickListeners,
     * which needs those views, then intent extras and the customer, then the e-detailing, group
     * and CRM entry points, and last the local product lists. When only codes are passed, customer
     * can still be null at the end, and the product sections check for that before reading it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pcp);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Observes the whole process, not just this activity, so onAppBackgrounded fires when the
        // app goes to the background; onDestroy removes the observer again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Set here and again in onResume. onAppBackgrounded sends the user to the dashboard only
        // while it is true, and onBackPressed clears it first.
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
        // Resets the stored last-visit region type to the default and the DPM user label to the
        // logged-in user as UserName(RegionName), which matches what BindData later shows.
        PreferenceUtils.setSelectedRegionTypeForPPC(context, RegionTypeForPCP);
        PreferenceUtils.setSelectedRegionTypeNameForPPC(context, RegionTypeForPCP);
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

        // Captured once; the DCR, TP and CRM steps use this value rather than reading the date
        // again.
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
        // Must run after every view above is found, since it attaches listeners to them. The
        // listener it puts on doctorImage is replaced in updateValues once a customer is known.
        onClickListeners();

        intent = getIntent();

        // Section captions start with the configured display name for doctors, so the wording
        // follows that privilege rather than a fixed word. The chemist branch below overwrites the
        // first two captions.
        doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Official Details");
        doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Personal Details");
        doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");

        // Extra keys must match the senders exactly, including the MASETR spelling; missing
        // booleans default to false.
        isFromCustomerMaster = getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);
        IS_FROM_CHEMIST_ED = getIntent().getBooleanExtra("IS_FROM_CHEMIST_ED", false);
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);
        if (getIntent().getSerializableExtra("accompanist_obj") != null) {
            accompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        }
        Log.v("is_from_customer", "" + isFromCustomerMaster);

        // There are two entry forms: a serialized Customer object, or separate DOCTOR_NAME,
        // REGION_CODE and CUSTOMER_CODE extras. Only the object form reads the location hand-over
        // extras.
        if (getIntent().getSerializableExtra("CUSTOMER_OBJECT") != null) {
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            toolbar.setTitle(customer.getCustomer_Name());
            regionCode = customer.getRegion_Code();
            customerCode = customer.getCustomer_Code();
            isFormMine = getIntent().getBooleanExtra("IS_FROM_MINE", false);
            // The remarks extra gates all location hand-over values. km_distance must be numeric
            // when present, because parseDouble throws NumberFormatException otherwise. Missing
            // coordinates and a missing address id default to 0.
            if (getIntent().getStringExtra("doctor_details_remarks") != null) {

                customerRemarks = getIntent().getStringExtra("doctor_details_remarks");
                locationMode = getIntent().getStringExtra("loc_mode");
                if (!TextUtils.isEmpty(getIntent().getStringExtra("km_distance"))) {
                    customerDistance = Double.parseDouble(getIntent().getStringExtra("km_distance"));
                }

                customerLatitude = getIntent().getDoubleExtra("customer_latitude", 0);
                customerLongitude = getIntent().getDoubleExtra("customer_longitude", 0);

                addressIdValue = getIntent().getIntExtra("customer_address_id", 0);


            }

            // Runs only when the customer has neither photo URL. The callback copies the first
            // result's Photo_URL onto the customer, and updateValues loads it into the header
            // image. The request uses the capitalised code fields, which stay null when the
            // customer's codes are empty.
            if (this.customer.getBlob_Photo_URL() == null && this.customer.getPhoto_URL() == null) {
                customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
                    @Override
                    public void GetCustomerDataSuccessCB(List<Customer> customerList) {

                        if (customerList != null && !customerList.isEmpty() && customerList.get(0).getPhoto_URL() != null) {
                            customer.setPhoto_URL(customerList.get(0).getPhoto_URL());
                        }
                    }

                    @Override
                    public void GetCustomerDataFailureCB(String errorCode) {

                    }
                });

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
            // In the codes-only form, the customer is looked up by the region and customer codes
            // just read from the intent.
            getCustomerPersonalInfoDetails();


        }

        // Photo download handler. On completion the local path is saved against the customer and
        // loaded into the header image with Ion. The progress dialog is closed through
        // runOnUiThread on both success and error. The completion path reads customer, so it needs
        // the object form of entry.
        fileDownloader = new FileDownloader(this, new FileDownloader.OnTaskComplete() {


            @Override
            public void onProgress(double speed, int progress, double eta) {
                Logger.d(eta + " - " + speed + "/" + progress);
            }

            @Override
            public void onComplete(String filePath) {
                Logger.d("filePath" + filePath);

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
        // With location mandatory, a position is requested up front so geoLocationModel can
        // already be filled when the user taps e-detailing or a map row. A failed request leaves
        // the empty model, whose zero coordinates read as not found.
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

        // Asked once for today's date; both the doctor and the chemist branch use it to show or
        // hide the e-detailing entry.
        boolean canshowEdetailingButton = digitalAssetRepository.canshowEdetailingButton(DateHelper.getCurrentDate());

        // Three cases: a doctor with e-detailing enabled, any chemist entry, and everything else,
        // where the entry point is hidden. Config values are compared ignoring case, and a null
        // value counts as disabled.
        if (!IS_FROM_CHEMIST_ED && ConfigSettings_IS_EdetailingEnabled != null && ConfigSettings_IS_EdetailingEnabled.equalsIgnoreCase("YES")) {
            if (canshowEdetailingButton) {

                edetailing_view_layout.setVisibility(View.VISIBLE);
                eDetailingParentView.setVisibility(View.VISIBLE);
            } else {

                edetailing_view_layout.setVisibility(View.GONE);
                eDetailingParentView.setVisibility(View.GONE);
                eDetailingParentView.setEnabled(false);
            }

            eDetailingParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order. Automatic time must be on. If punch in/out is enabled,
                    // checkPunchTimingValidation either proceeds or shows its own alert and
                    // returns true, and only a false result offers the Punch In dialog. Without
                    // punch, checkConditionToMoveNext runs directly.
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
            if (ConfigSettings_IS_EdetailingEnabledForChemist != null && ConfigSettings_IS_EdetailingEnabledForChemist.equalsIgnoreCase("YES")) {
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
                        // Chemist visits need only automatic time. Punch, location and hourly
                        // reporting are skipped, and the asset list opens with the chemist flag.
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

            // Chemist entry hides the last-visit, group detailing, product mapping, hospital,
            // address and MC sections.
            lastvisit.setVisibility(View.GONE);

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

        // Group detailing follows its privilege, but the add-customer check below and onResume can
        // still hide it.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GROUP_DETAILING.name()).equalsIgnoreCase("YES")) {
            card_add_dr.setVisibility(View.VISIBLE);
        } else {
            card_add_dr.setVisibility(View.GONE);
        }

        // Opens the group list with request code 4, which onActivityResult uses to update the
        // count badge.
        card_add_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGroupDoctorList();
            }
        });

        // Entry from the add-customer flow hides the group and e-detailing entry points regardless
        // of the privilege and config checks above; onResume repeats this each time the screen
        // returns.
        if (isFromAddCustomerMaster) {
            card_add_dr.setVisibility(View.GONE);
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);
        }


        // Tag editing opens without any customer extra.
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
                // DCR entry for today. calendarValidation must pass first, then today's DCR header
                // decides. No header, or status 99 or -1, creates a new DCR. Status 1 or 2 only
                // shows a toast. Any other status with a positive DCR id opens the visit list when
                // the DCR already has visits; with no visits the click does nothing more.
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
                                    // The visit list reads its date and CRM origin from
                                    // preferences, so both are stored before it starts. A known
                                    // visit id for this doctor is stored so that visit opens;
                                    // otherwise the customer object is stored as the selected
                                    // doctor.
                                    PreferenceUtils.setDCRDate(ViewDoctorActivityForPCP.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));
                                    PreferenceUtils.setIsFromCRM(ViewDoctorActivityForPCP.this, true);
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


        // Outside the customer master, both product cards are filled from local tables. The
        // lookups need both codes, so a null customer leaves the empty-state texts showing.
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

            // Header entries are ProductsListModel rows that carry only header text, inserted at
            // index 0 of their group. For mapping products A, B and target product C the list
            // becomes [Mapping, A, B, Target Mapping, C]; with no mapping rows it starts at the
            // Target Mapping header.
            if (doctorProductList != null && doctorProductList.size() > 0) {
                ProductsListModel productsListModel = new ProductsListModel();
                productsListModel.setHeaderText("Mapping");
                doctorProductList.add(0, productsListModel);

            }

            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code()))
                targetProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(),
                        customer.getRegion_Code(), "TARGET_MAPPING"));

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

        // Wires the other-visit and other-DPM dialogs; their data loads only when the user opens
        // them.
        displayOtherVisits();
    }

    /**
     * Called on process-wide ON_STOP. While the flag is set, the app going to the background ends
     * this screen and returns to the dashboard. The flag is cleared in both branches, so this
     * takes effect at most once per resume. onBackPressed clears it first, so leaving normally
     * does not redirect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {

        if (Constants.IS_EDETAILING_MINIMIZED) {
            Intent intent = new Intent(ViewDoctorActivityForPCP.this, DashboardActivity.class);
            startActivity(intent);
            finish();
            Constants.IS_EDETAILING_MINIMIZED = false;
            Logger.d("view doctor map APP BACKGROUNDED");
        } else {
            Constants.IS_EDETAILING_MINIMIZED = false;
        }

    }

    /**
     * Seeds the stored group list with this customer's code and a trailing comma when the list is
     * empty, which makes the customer entry 0 with companions after it. An existing list is left
     * as it is. customer must be non-null here.
     */
    public void openGroupDoctorList() {
        Log.v("printing_group", "are_here");
        if (TextUtils.isEmpty(PreferenceUtils.getGroupDoctor(ViewDoctorActivityForPCP.this))) {
            String groupDoctorCodes = customer.getCustomer_Code() + ",";
            PreferenceUtils.setGroupDoctor(ViewDoctorActivityForPCP.this, groupDoctorCodes);
        }
        Intent i = new Intent(ViewDoctorActivityForPCP.this, GroupDetailingDoctorActivity.class);
        startActivityForResult(i, 4);
    }


    /**
     * Builds the message from the customer's name and the current time. Confirming stores the
     * punch time in server format in serverTime, which insertEDDoctorLocationInfo saves later,
     * then continues as if validation had passed. Cancel only closes the dialog.
     */
    private void showPunchTimeAlert() {
        String strMessage = "Punch-In time for " + customer.getCustomer_Name() + " is \n " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".\nYou cannot able to visit other " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-out " + customer.getCustomer_Name();
        new iOSDialogBuilder(ViewDoctorActivityForPCP.this)
                .setTitle("Punch In")
                .setSubtitle(strMessage)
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
                }).setNegativeListener("Cancel", new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
            }
        }).setSinglePositiveListener("", null)
                .build()
                .show();
    }

    /**
     * This method ensures if punch out has been done before visit the next doctor
     *
     * @return
     */
    private boolean checkPunchTimingValidation() {
        // A true result means this method has already acted, either continuing with
        // checkConditionToMoveNext or showing the not-allowed alert. False means nothing blocks or
        // resumes a visit, and the caller then shows the Punch In prompt. An open visit whose
        // doctor code, or the current customer code, is empty also ends in false.
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForPCP.this);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivityForPCP.this);
        // Finds today's DCR id with flag 1, then the visit still punched in under that DCR.
        int dcrId = dcrHeaderRepository.GetDCRIdForPOBMigration(DateHelper.getCurrentDate(), 1);
        selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidation(dcrId);

        if (selectedDoctorVisitObject != null) {


            //If Doctor Code is selected
            if (!TextUtils.isEmpty(customerCode) && !TextUtils.isEmpty(selectedDoctorVisitObject.getDoctor_Code())) {

                // Same doctor: the running visit is resumed. Another doctor: the user must punch
                // that visit out first.
                if (selectedDoctorVisitObject.getDoctor_Code().equalsIgnoreCase(customerCode)) {
                    //check if Visit starts occurs for same Customer
                    checkConditionToMoveNext();
                    return true;
                } else {
                    //If Visit time starts for other customer
                    showPunchValidationAlert(selectedDoctorVisitObject);
                    return true;
                }

            }

        } else {
            // With no open visit on the DCR, a visit for this customer, or e-detailing punch times
            // recorded for this customer today, lets the flow continue. Otherwise any customer
            // still waiting for punch-out today blocks it.
            selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidationForSelectedDoctors
                    (dcrId, customer.getCustomer_Code(), customer.getRegion_Code());
            if (selectedDoctorVisitObject != null) {
                checkConditionToMoveNext();
                return true;
            } else {


                DigitalAssets visitTime = digitalAssetRepository.getPunchEndTimeAndStartTime(customer.getCustomer_Code(), DateHelper.getCurrentDate(), customer.getRegion_Code());

                if (visitTime != null) {
                    checkConditionToMoveNext();
                    return true;
                }


                DigitalAssets digitalAssets = digitalAssetRepository.checkPunchOutCustomers(DateHelper.getCurrentDate());

                if (digitalAssets != null) {
                    // The blocking record comes from the e-detailing assets, so a visit object is
                    // built only to carry the start time and the name that the alert shows.
                    selectedDoctorVisitObject = new DCRDoctorVisit();
                    selectedDoctorVisitObject.setCustomer_Met_StartTime(digitalAssets.getCustomer_Met_StartTime());
                    selectedDoctorVisitObject.setDoctor_Name(digitalAssets.getEmployee_Name());

                    showPunchValidationAlert(selectedDoctorVisitObject);
                    return true;
                }


            }
        }

        return false;
    }


    /**
     * The dialog cannot be cancelled, so the only way out is the Settings button, which opens the
     * system date settings.
     */
    public void showAutomaticTimeEnableAlert() {
        iOSDialogBuilder mBuilder = new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle("Kindly enable the Automatic Date and Time Option under Date and Time settings to proceed.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("Settings", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent settingsIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        dialog.dismiss();
                        context.startActivity(settingsIntent);
                    }
                });

        final iOSDialog noInternetAlert = mBuilder.build();
        noInternetAlert.show();
    }

    /**
     * Alert will be called if other doctor visit starts.
     */
    private void showPunchValidationAlert(DCRDoctorVisit selectedDoctorVisit) {


        // The start time must be in yyyy-MM-dd HH:mm:ss form for the display conversion. This
        // dialog only explains the block and offers Cancel.
        String strMessage = "Punch-In time for " + selectedDoctorVisit.getDoctor_Name() + " is \n " + DateHelper.getTimeDisplayFormat(selectedDoctorVisit.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + ".\nYou need to Punch-out " + selectedDoctorVisit.getDoctor_Name() + " for other visits.";


        new iOSDialogBuilder(ViewDoctorActivityForPCP.this)
                .setTitle("Not Allowed to visit")
                .setSubtitle(strMessage)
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
                })
                .build()
                .show();

    }

    /**
     * Binds the customer's details. The local address and hospital lists come first. When online,
     * additional attributes and last visits are requested, with the loader shown until
     * onBindPcdDates or the failure callback hides it. Text fields fall back to NA. customer must
     * be non-null, which updateValues ensures.
     */
    private void BindData() {
        onBindAddressDetails();
        onBindHospitalDetails();
        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            getAdditionalAttributeForCustomer();
        }
        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            pcpLoader.setVisibility(View.VISIBLE);
            getLastVisitDetails();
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
        // The business category row is shown only when this config equals Enabled, ignoring case;
        // otherwise the layout keeps its default visibility.
        if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled")) {
            business_category_layout.setVisibility(View.VISIBLE);
            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForPCP.this);
            String BusinessCategoryName = dcrDoctorVisitRepository.getBusinessCatrgoryNameWithCustomerCode(customer.getCustomer_Code());
            if (BusinessCategoryName != null && !TextUtils.isEmpty(BusinessCategoryName)) {
                tv_business_category_name.setText(BusinessCategoryName);
            } else {
                tv_business_category_name.setText("NA");
            }
        }
        // DOB and anniversary are stored as yyyy-MM-dd and converted for display; empty values
        // show NA.
        if (!TextUtils.isEmpty(customer.getDOB())) {
            String formatedDOB = DateHelper.getDisplayFormat(customer.getDOB(), "yyyy-MM-dd");
            dob.setText(formatedDOB);
        } else {
            dob.setText("NA");
        }
        String qualification = doctorAddressLocationRepository.getQualification(customer.getCustomer_Code(), customer.getRegion_Code());
        if (qualification != null && !TextUtils.isEmpty(qualification))
            txt_qualification.setText(qualification);
        else
            txt_qualification.setText("NA");

        // The customer's own PAN is used first, and the literal text NULL counts as missing.
        // Without one, the address repository is asked, with the same NULL rule.
        if (customer.getPan_Number() != null && !TextUtils.isEmpty(customer.getPan_Number())) {
            if (!customer.getPan_Number().equalsIgnoreCase("NULL")) {
                txt_pan_number.setText(customer.getPan_Number());
            } else {
                txt_pan_number.setText("NA");
            }

        } else {
            String panNumber = doctorAddressLocationRepository.getPanNumberForCustomer(customer.getCustomer_Code(), customer.getRegion_Code());
            if (panNumber != null && !TextUtils.isEmpty(panNumber)) {

                if (!panNumber.equalsIgnoreCase("NULL"))
                    txt_pan_number.setText(panNumber);
                else
                    txt_pan_number.setText("NA");

            } else {
                txt_pan_number.setText("NA");
            }
        }
        if (!TextUtils.isEmpty(customer.getAnniversary_Date())) {

            String AnniversaryDate = DateHelper.getDisplayFormat(customer.getAnniversary_Date(), "yyyy-MM-dd");
            anniversaryDate.setText(AnniversaryDate);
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
        /*Set Selected Title and Name */
        tv_selected_region_type.setText(PreferenceUtils.getSelectedRegionTypeNameForPPC(context));
        tv_selected_user.setText(PreferenceUtils.getUserName(context) + "(" + PreferenceUtils.getRegionName(context) + ")");


    }

    /**
     * Reads addresses by customer code, then region code. A non-empty result gets a new adapter;
     * an empty or null one shows the no-address text.
     */
    private void onBindAddressDetails() {
        lstAddress = doctorAddressLocationRepository.getAddressdDetails(customer.getCustomer_Code(), customer.getRegion_Code());
        if (lstAddress != null && lstAddress.size() > 0) {
            txt_no_address.setVisibility(View.GONE);
            personal_address_recyclerView.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(this);
            personal_address_recyclerView.setLayoutManager(mLayoutManager);
            addressDetailsRecyclerViewAdapter = new AddressDetailsRecyclerViewAdapter(lstAddress);
            personal_address_recyclerView.setAdapter(addressDetailsRecyclerViewAdapter);
        } else {
            personal_address_recyclerView.setVisibility(View.GONE);
            txt_no_address.setVisibility(View.VISIBLE);
        }


    }

    private void onBindHospitalDetails() {
        // The hospital lookup takes the region code first and the customer code second, the
        // reverse of the address lookup.
        lstHospitalInfo = doctorHospitalInfoRepository.getHospitalInfo(customer.getRegion_Code(), customer.getCustomer_Code());
        if (lstHospitalInfo != null && lstHospitalInfo.size() > 0) {
            txt_no_hospital_address.setVisibility(View.GONE);
            hospital_address_recyclerView.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(this);
            hospital_address_recyclerView.setLayoutManager(mLayoutManager);
            hospitalDetailsRecyclerViewAdapter = new HospitalDetailsRecyclerViewAdapter(lstHospitalInfo);
            hospital_address_recyclerView.setAdapter(hospitalDetailsRecyclerViewAdapter);
        } else {
            hospital_address_recyclerView.setVisibility(View.GONE);
            txt_no_hospital_address.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Each setup creates a new layout manager and adapter over the current list, so calling it
     * again after the list is rebuilt is how the card refreshes. mLayoutManager only holds the
     * last manager created by any binder.
     */
    private void setUpMCProductRecyclerView() {
        empty_MCProductText.setVisibility(View.GONE);
        mcProductsRecyclerView.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(this);
        mcProductsRecyclerView.setLayoutManager(mLayoutManager);
        mcProductRecyclerViewAdapter = new MCProductRecyclerViewAdapter(mcProductModelList);
        mcProductsRecyclerView.setAdapter(mcProductRecyclerViewAdapter);
    }

    /**
     * Same pattern for the doctor product list, header rows included.
     */
    private void setUpDoctorProductRecyclerView() {
        empty_doctorProductText.setVisibility(View.GONE);
        doctor_products_recyclerView.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(this);
        doctor_products_recyclerView.setLayoutManager(mLayoutManager);
        doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
        doctor_products_recyclerView.setAdapter(doctorProductRecyclerViewAdapter);
    }


    /**
     * Tags the customer as a DOCTOR entity on the E-DETAILING screen for today's date, then
     * requests a position with the customer attached. A non-null result replaces geoLocationModel.
     */
    private void getDoctorDetailsWithGeoLocation() {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForPCP.this);
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(ViewDoctorActivityForPCP.this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if (geoLocationModel != null) {
                    ViewDoctorActivityForPCP.this.geoLocationModel = geoLocationModel;
                }

            }

            @Override
            public void geoLocationDetailsFailureCB(String failureMessage) {

            }
        });

        if (customer != null) {
            customer.setCustomer_Entity_Type("DOCTOR");
            customer.setScreen_Type("E-DETAILING");
            customer.setDate(DateHelper.getCurrentDate());
        }
        geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForPCP.this, false, false, false, true, customer, true);

    }


    /**
     * Privileges choose between three cases. With hourly reporting on, location mandatory and
     * punch in/out set to No, a position is taken and the hourly report runs; its callback opens
     * the next screen later. With location mandatory only, a position is taken, the location
     * record is written and the next screen opens. Otherwise the next screen opens at once. In
     * both location cases the failure callback does nothing, so the flow ends there. Example:
     * hourly YES, location YES and punch YES take the second case.
     */
    private void checkConditionToMoveNext() {

        if ((privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES"))
                && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")
                && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("No")
        ) {
            GeoLocationUtils geoLocationUtils = new GeoLocationUtils(ViewDoctorActivityForPCP.this);
            geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                    if (geoLocationModel != null) {
                        ViewDoctorActivityForPCP.this.geoLocationModel = geoLocationModel;

                    }
                    sendHourlyReportAndGetTime();

                }

                @Override
                public void geoLocationDetailsFailureCB(String failureMessage) {

                }
            });
            geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForPCP.this, false, false, false, true, null, true);

        } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            GeoLocationUtils geoLocationUtils = new GeoLocationUtils(ViewDoctorActivityForPCP.this);
            geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                    if (geoLocationModel != null) {
                        ViewDoctorActivityForPCP.this.geoLocationModel = geoLocationModel;
                    }

                    getDoctorDetailsWithGeoLocation();
                    insertEDDoctorLocationInfo();
                    gotoNextScreen();


                }

                @Override
                public void geoLocationDetailsFailureCB(String failureMessage) {

                }
            });
            geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForPCP.this, false, false, false, true, null, true);

        } else {

            gotoNextScreen();


        }
    }


    /**
     * Builds today's visit record for the shown customer and sends it as an hourly report; the
     * reply supplies the visit time and decides whether the flow continues.
     * getDoctorDetailsWithGeoLocation runs first, so a further position request goes out alongside
     * the report.
     */
    private void sendHourlyReportAndGetTime() {
        getDoctorDetailsWithGeoLocation();

        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        dcrDoctorVisit.setDoctor_Code(customer.getCustomer_Code());
        dcrDoctorVisit.setCategory_Code(customer.getCategory_Code());
        dcrDoctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisit.setDoctor_Name(customer.getCustomer_Name());
        dcrDoctorVisit.setDoctor_Region_Code(customer.getRegion_Code());
        dcrDoctorVisit.setMDL_Number(customer.getMDL_Number());
        dcrDoctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
        // Visit type id 2 always reports NOT_FOUND for location. Other types use the current
        // position when both coordinates are non-zero, with the stored location mode, or
        // Gps_Provider when no mode is stored.
        if (PreferenceUtils.getVisitTypeId(this) != 2) {
                if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                    dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
                    dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
                    if(!TextUtils.isEmpty(PreferenceUtils.getLocationMode(this))){
                        dcrDoctorVisit.setLocation_mode(PreferenceUtils.getLocationMode(this));
                    }else{
                        dcrDoctorVisit.setLocation_mode("Gps_Provider");
                    }
                } else {
                    dcrDoctorVisit.setLattitude("NOT_FOUND");
                    dcrDoctorVisit.setLongitude("NOT_FOUND");
                    dcrDoctorVisit.setLocation_mode("NOT_FOUND");
                }
        } else {
            dcrDoctorVisit.setLattitude("NOT_FOUND");
            dcrDoctorVisit.setLongitude("NOT_FOUND");
            dcrDoctorVisit.setLocation_mode("NOT_FOUND");
        }

        // Defaults used when the call-type privilege is empty. The send block below sets visit
        // type and name again from preferences, so only the call average, coverage and mode values
        // set here reach the request.
        if(TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))){
            dcrDoctorVisit.setVisit_Type_Name("");
            dcrDoctorVisit.setVisit_Type(Constants.ON_PROMISE_VISIT);
            dcrDoctorVisit.setIs_Call_Average(1);
            dcrDoctorVisit.setIs_Coverage(1);
            dcrDoctorVisit.setMode_Type(0);
        }


        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        // The first reply's synced date must be today. Then its visit time becomes serverTime, and
        // the flow either reports the group doctors or writes the location record and opens the
        // next screen. An empty reply only closes the progress dialog; a different date shows an
        // error and stops.
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitList) {
                hideProgressDialog();
                if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                    String synceddate=DateHelper.getDateFromServerFormat(dcrDoctorVisitList.get(0).getSynced_DateTime());
                    if(synceddate.equalsIgnoreCase(DateHelper.getCurrentDate())){
                        if (!TextUtils.isEmpty(dcrDoctorVisitList.get(0).getVisit_Time())) {
                            serverTime = dcrDoctorVisitList.get(0).getVisit_Time();
                        }
                        if (!(TextUtils.isEmpty(PreferenceUtils.getGroupDoctor(ViewDoctorActivityForPCP.this)))) {
                            sendgroupHourly();
                        } else {
                            insertEDDoctorLocationInfo();
                            gotoNextScreen();
                        }
                    }else{
                        showErrorDialog("E-Detailing date is not a today date.");
                    }

                }

            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Error while sending hourly reports.", Toast.LENGTH_LONG).show();
            }
        });

        // Offline, nothing is sent and no callback fires, so the flow stops here without a
        // message.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();
            String current_date = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetailsForDate(customer.getRegion_Code(), customer.getCustomer_Code(), current_date);
            // Modified_Entity is 0 only for a first contact, when the doctor has no visit today
            // and no e-detailing location record today; in every other case it is 1.
            if (!dcrDoctorVisitRepository.checkDoctorExists(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code())) {
                if (edDoctorLocationInfoList != null && edDoctorLocationInfoList.size() > 0) {
                    dcrDoctorVisit.setModified_Entity("1");
                } else {
                    dcrDoctorVisit.setModified_Entity("0");
                }
            } else {
                dcrDoctorVisit.setModified_Entity("1");
            }
            // The request marks the entity as D, the source as Android and the status as 1, and
            // takes visit type id and name from preferences.
            dcrDoctorVisit.setCustomer_Entity_Type("D");
            dcrDoctorVisit.setSource_Of_Entry("Android");
            dcrDoctorVisit.setStatus(1);
            dcrDoctorVisit.setVisit_Type(PreferenceUtils.getVisitTypeId(this));
            dcrDoctorVisit.setVisit_Type_Name(PreferenceUtils.getVisitTypeName(this));
            dcrDoctorVisitList.add(dcrDoctorVisit);


            dcrDoctorVisitRepository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                    PreferenceUtils.getRegionCode(this), dcrDoctorVisitList);

        }

    }

    /**
     * Reports each companion in the stored group list separately. hourlyCount is set before any
     * request is sent, so every callback can tell whether it is the last.
     */
    public void  sendgroupHourly(){
        hourlyCount=0;
        String groupDoctor=PreferenceUtils.getGroupDoctor(this);
        if(!TextUtils.isEmpty(groupDoctor)){
            // String.split drops the trailing empty entry. D1,D2,D3, gives three codes and
            // hourlyCount 2, requests go out for indexes 1 and 2, and only the callback for index
            // 2 continues the flow, whatever order the replies arrive in.
            String[] drlist=groupDoctor.split(",");
            CustomerRepository customerRepository=new CustomerRepository(this);
            // every entry after the first is reported on its own; the last one finishes the flow
            hourlyCount=drlist.length -1;
            for (int i=1;i<drlist.length;i++){
                GroupDoctorModel groupDoctorModel=customerRepository.getDoctorForAnalyticysData(drlist[i]);
                sendHourlyReportAndGetTime(groupDoctorModel,i);
            }

        }
    }

    /**
     * Companion variant of the hourly report. Doctor data comes from the GroupDoctorModel. Unlike
     * the main report there is no visit-type-2 rule, no Gps_Provider fallback and no call-type
     * defaults, and the stored location mode is used as it is.
     */
    private void sendHourlyReportAndGetTime(GroupDoctorModel groupDoctor, int index) {
        getDoctorDetailsWithGeoLocation();
        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        dcrDoctorVisit.setDoctor_Code(groupDoctor.getDrcode());
        dcrDoctorVisit.setCategory_Code(groupDoctor.getCategoryCode());
        dcrDoctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisit.setDoctor_Name(groupDoctor.getDoctorname());
        dcrDoctorVisit.setDoctor_Region_Code(groupDoctor.getRegionCode());
        dcrDoctorVisit.setMDL_Number(groupDoctor.getMdlNum());
        dcrDoctorVisit.setSpeciality_Name(groupDoctor.getSpecName());

            if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
                dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
                dcrDoctorVisit.setLocation_mode( PreferenceUtils.getLocationMode(this));
            } else {
                dcrDoctorVisit.setLattitude("NOT_FOUND");
                dcrDoctorVisit.setLongitude("NOT_FOUND");
                dcrDoctorVisit.setLocation_mode("NOT_FOUND");
            }

        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitList) {
                hideProgressDialog();
                if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                    String synceddate=DateHelper.getDateFromServerFormat(dcrDoctorVisitList.get(0).getSynced_DateTime());
                    if(synceddate.equalsIgnoreCase(DateHelper.getCurrentDate())){
                        if (!TextUtils.isEmpty(dcrDoctorVisitList.get(0).getVisit_Time())) {
                            serverTime = dcrDoctorVisitList.get(0).getVisit_Time();
                        }
                        // Only the last companion's reply writes the location record and opens the
                        // asset list; earlier replies only update serverTime.
                        if(index==hourlyCount){
                            insertEDDoctorLocationInfo();
                            gotoNextScreen();
                        }

                    }else{
                        showErrorDialog("E-Detailing date is not a today date.");
                    }

                }

            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Error while sending hourly reports.", Toast.LENGTH_LONG).show();
            }
        });

        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();
            String current_date = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetailsForDate(groupDoctor.getRegionCode(), groupDoctor.getDrcode(), current_date);
            if (!dcrDoctorVisitRepository.checkDoctorExists(DateHelper.getCurrentDate(), groupDoctor.getDrcode(), groupDoctor.getRegionCode())) {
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


            dcrDoctorVisitRepository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                    PreferenceUtils.getRegionCode(this), dcrDoctorVisitList);

        }

    }

    /**
     * Doctor visits ask the repository for today's detailed id for the customer and use entity
     * type 0; chemist visits pass the chemist flag and use entity type 1. Either way the customer
     * object travels as an extra, so customer must be non-null.
     */
    private void gotoNextScreen() {
        Intent intent=new Intent(this, DigitalAssetListActivity.class);

        if (IS_FROM_CHEMIST_ED == false) {
            digitalAssetRepository.generateCustomerDetailedIdBasedOnCustomer(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code());
            // Punch extras describe the start of this visit: the open visit found earlier, the
            // current 24-hour date and time, the GMT and UTC zone strings, the offset and status
            // 1.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                intent.putExtra("DoctorVisitModify", selectedDoctorVisitObject);
                intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                intent.putExtra("PunchStatus", 1);
                intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
            }
            customer.setEntity_Type(0);
        } else {
            intent.putExtra("Is_From_Chemist_Visit", IS_FROM_CHEMIST_ED);
            customer.setEntity_Type(1);
        }
        intent.putExtra("CUSTOMER_OBJECT", customer);
        startActivity(intent);
    }


    void insertVisitTrackerDetails() {
        DCRDoctorVisitTracker dcrDoctorVisitTracker = new DCRDoctorVisitTracker(this);
        DCRDoctorVisit dcrDoctorVisitObject = new DCRDoctorVisit();
        dcrDoctorVisitObject.setDoctor_Code(customer.getCustomer_Code());
        dcrDoctorVisitObject.setDoctor_Region_Code(customer.getRegion_Code());
        dcrDoctorVisitObject.setSpeciality_Name(customer.getSpeciality_Name());
        dcrDoctorVisitObject.setSpeciality_Code(customer.getSpeciality_Code());
        dcrDoctorVisitObject.setMDL_Number(customer.getMDL_Number());

        if (geoLocationModel != null) {
            if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                dcrDoctorVisitObject.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
                dcrDoctorVisitObject.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            } else {
                dcrDoctorVisitObject.setLattitude("NOT_FOUND");
                dcrDoctorVisitObject.setLongitude("NOT_FOUND");
            }
        }
        dcrDoctorVisitObject.setCategory_Code(customer.getCategory_Code());
        dcrDoctorVisitObject.setDoctor_Name(customer.getCustomer_Name());
        dcrDoctorVisitObject.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisitObject.setModified_Entity("0");
        dcrDoctorVisitTracker.saveVisitTrackerDetails(dcrDoctorVisitObject, "0", 0);

    }

    /**
     * Writes at most one e-detailing location record per doctor and day, keyed by regionCode,
     * customerCode and today's date; when one exists, nothing is written. The record copies the
     * current position, serverTime when set, and the hand-over remarks, mode and distance.
     */
    private void insertEDDoctorLocationInfo() {
        String current_date = DateHelper.getCurrentDate();

        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetailsForDate(regionCode, customerCode, current_date);

        if (edDoctorLocationInfoList.size() == 0) {
            EDDoctorLocationInfo edDoctorLocationInfo = new EDDoctorLocationInfo();
            edDoctorLocationInfo.setDoctor_Code(customerCode);
            edDoctorLocationInfo.setDoctor_Region_Code(regionCode);
            if (geoLocationModel != null && geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                latitude = geoLocationModel.getLatitude();
                longitude = geoLocationModel.getLongitude();
                edDoctorLocationInfo.setLatitude(String.valueOf(geoLocationModel.getLatitude()));
                edDoctorLocationInfo.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            } else {
                edDoctorLocationInfo.setLatitude("NOT_FOUND");
                edDoctorLocationInfo.setLongitude("NOT_FOUND");
            }



            if (!TextUtils.isEmpty(serverTime)){
                edDoctorLocationInfo.setSynced_DateTime(serverTime);
            }

            edDoctorLocationInfo.setCustomerRemarks(customerRemarks);
            edDoctorLocationInfo.setLocation_Mode(locationMode);
            edDoctorLocationInfo.setKm_In_Deviation(customerDistance);
            edDoctorLocationInfo.setPageSource("Yes");
            edDoctorLocationInfo.setDCR_Actual_Date(DateHelper.getCurrentDate());
            edDoctorLocationInfoList.add(edDoctorLocationInfo);
            // Writes the hand-over coordinates back to the chosen address before inserting the
            // record; without a hand-over these are address 0 with coordinates 0.
            doctorAddressLocationRepository.updateCustomerLatLongValues(addressIdValue, customerLatitude, customerLongitude, 0);
            dcrDoctorVisitRepository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);
            String groupDoctor=PreferenceUtils.getGroupDoctor(this);
            // The same record object is reused for each companion; only the doctor and region
            // codes change before each insert, so all group doctors share the position and
            // remarks. Index 0 is the shown customer, already written above.
            if(!TextUtils.isEmpty(groupDoctor)){
                String[] drlist=groupDoctor.split(",");

                for (int i=1;i<drlist.length;i++){
                    CustomerRepository customerRepository=new CustomerRepository(this);
                    GroupDoctorModel groupDoctorModel=customerRepository.getDoctorForAnalyticysData(drlist[i]);
                    edDoctorLocationInfo.setDoctor_Code(groupDoctorModel.getDrcode());
                    edDoctorLocationInfo.setDoctor_Region_Code(groupDoctorModel.getRegionCode());
                    dcrDoctorVisitRepository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);
                }

            }
        }
    }

    /**
     * On success, the new DCR id and flags are stored before the TP check, which depends on them.
     * A failure shows a toast and nothing follows.
     */
    private void createNewDCREntire() {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRIdCB(new DCRHeaderRepository.GetDCRIdCB() {
            @Override
            public void getDCRIdSuccessCB(int dcrId) {
                PreferenceUtils.setDCRId(ViewDoctorActivityForPCP.this, dcrId);
                PreferenceUtils.setAccDataDownload(ViewDoctorActivityForPCP.this, 0);
                PreferenceUtils.setTPAccompanist(ViewDoctorActivityForPCP.this, 0);
                PreferenceUtils.setDCRFlag(ViewDoctorActivityForPCP.this, 1);
                checkForTPDetails(currentDate, 1, false, dcrId);
            }

            @Override
            public void getDCRIdFailureCB(String errorMsg) {
                Toast.makeText(getApplicationContext(), "Error while creating DCR.", Toast.LENGTH_SHORT).show();
            }
        });

        // Requests the DCR id for currentDate with flag 1; the callback above continues from
        // there.
        dcrHeaderRepository.GetDCRId(currentDate, 1);
    }

    /**
     * Non-draft DCRs need an approved tour plan for the date. With none stored, the user is asked
     * whether to download one; otherwise, and for drafts, TP details are inserted at once.
     */
    public void checkForTPDetails(String currentDate, int dcr_flag, boolean draft, int dcr_id) {
        if (!draft)
        {
            TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
            int tp_count = tourPlannerRepository.isThisDateHaveApprovedTP(currentDate);
            if (tp_count == 0) {//No approved TP for this date

                showPopupforTPDownload(currentDate, dcr_flag, draft, dcr_id);

            } else {

                gotoActivity(dcr_flag, dcr_id, draft);
            }
        } else {
            gotoActivity(dcr_flag, dcr_id, draft);
        }
    }


    /**
     * Every path ends in insertTPDetails for the activity's currentDate with the given flag and
     * id.
     */
    private void gotoActivity(int dcr_flag, int dcr_id, boolean draft) {
        insertTPDetails(currentDate, dcr_flag, dcr_id);
    }

    /**
     * Offers a full-month download, a single-day download or skip. Each choice dismisses the
     * dialog, and every choice leads to gotoActivity, with or without downloaded data.
     */
    public void showPopupforTPDownload(final String currentDate, final int dcr_flag, final boolean draft, int dcr_id) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View alertDialogView = inflater.inflate(R.layout.alert_tp_download_option, null);
        alertDialogBuilder.setView(alertDialogView);
        TextView text = (TextView) alertDialogView.findViewById(R.id.text_dialog);
        final CustomFontTextView download_survey_button = (CustomFontTextView) alertDialogView.findViewById(R.id.download_full_month_button);
        final CustomFontTextView download_local_data_btn = (CustomFontTextView) alertDialogView.findViewById(R.id.download_today_button);
        // the labels use the activity's date, not the passed one
        String currentDateTopDownload = this.currentDate;

        // Converted from the activity's currentDate; the refresh toasts reuse this value.
        convertedDateString = DateHelper.getDisplayFormat(currentDateTopDownload, "yyyy-MM-dd");

        // substring(3) drops the first three characters of the display date. For a display form
        // that starts with a two-digit day and a separator, this leaves month and year, which
        // labels the full-month option.
        download_survey_button.setText("Download Full Month Data  (" + convertedDateString.substring(3) + ")");

        download_local_data_btn.setText("Download For ( " + convertedDateString + ")");

        text.setText("You don’t have TP details for selected date in your device. Would you like to download the TP details.?");


        CustomFontTextView skip_button = (CustomFontTextView) alertDialogView.findViewById(R.id.skip_button);
        download_survey_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the download so getTpParameterObject builds the matching date range.
                isfullMontRequired = true;
                alertDialog.dismiss();
                checkedTPDownload(download_survey_button.getText().toString(), currentDate, dcr_flag, draft, dcr_id);
            }
        });
        download_local_data_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isfullMontRequired = false;
                alertDialog.dismiss();
                checkedTPDownload(download_local_data_btn.getText().toString(), currentDate, dcr_flag, draft, dcr_id);
            }
        });
        skip_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
                gotoActivity(dcr_flag, dcr_id, draft);
            }
        });
        // Kept in the field so the click handlers and the refresh success callback can dismiss it.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Copies TP details into the DCR header for the date. On success the RCPA screen opens with
     * the DCR date and CRM origin stored in preferences. A failure is only logged, and the user
     * stays on this screen.
     */
    private void insertTPDetails(String current_date, int dcr_flag, int dcr_id) {
        DCRHeaderRepository dcrHeaderRepository1 = new DCRHeaderRepository(this);
        dcrHeaderRepository1.setInsertTPHeaderToDCRHeaderListener(new DCRHeaderRepository.InsertTPHeaderToDCRHeaderListener() {
            @Override
            public void onSuccess() {
                Intent dcrIntent = new Intent(ViewDoctorActivityForPCP.this, FieldRCPA.class);
                PreferenceUtils.setDCRDate(ViewDoctorActivityForPCP.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));
                PreferenceUtils.setIsFromCRM(ViewDoctorActivityForPCP.this, true);
                startActivity(dcrIntent);
            }

            public void onFailure(String msg) {
                Logger.e("Error" + msg);
            }
        });
        dcrHeaderRepository1.InsertTPDetails(current_date, dcr_flag, dcr_id);
    }


    /**
     * Refreshes TP headers for tpDate under a progress dialog. Success and failure both continue
     * to gotoActivity, so DCR entry goes on even without TP data. The failure toast appends the
     * date label to the error message. The dcrDate argument carries the button label.
     */
    public void checkedTPDownload(String dcrDate, String tpDate, int dcr_flag, boolean autoClosedYN, int closedDCrId) {

        TPRefreshRepository tpRefreshRepository = new TPRefreshRepository(this);
        showProgressDialog(R.string.loading);
        tpRefreshRepository.setGetTPRefresh(new TPRefreshRepository.GetTPRefresh() {
            @Override
            public void GetTPRefreshSuccess() {
                hideProgressDialog();
                // The toast wording follows the chosen option: the day label, or the month part
                // for the full month.
                if(!isfullMontRequired) {
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded for " + convertedDateString, Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded for the month of " + convertedDateString.substring(3), Toast.LENGTH_LONG).show();
                }
                if(alertDialog != null){
                    alertDialog.dismiss();
                }
                gotoActivity(dcr_flag, closedDCrId, autoClosedYN);

            }

            @Override
            public void GetTPRefreshFailure(String errorMessage) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), errorMessage + convertedDateString, Toast.LENGTH_LONG).show();
                gotoActivity(dcr_flag, closedDCrId, autoClosedYN);

            }
        });
        tpRefreshRepository.refreshTPHeaders(getTpParameterObject(tpDate));
    }

    /**
     * Requests TP status 1 for the stored company, user and region. Full month uses the range
     * DateHelper.getStartOrLastDate returns for false and for true; a single day uses tpDate as
     * both start and end.
     */
    public TPParameterV61 getTpParameterObject(String tpDate) {
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        tpParameterV61.setUserCode(PreferenceUtils.getUserCode(this));
        tpParameterV61.setRegionCode(PreferenceUtils.getRegionCode(this));
        // The status list is sent with a trailing comma, the same form the DPM region code uses.
        tpParameterV61.setTPStatus("1,");
        if(isfullMontRequired) {
            tpParameterV61.setStartDate(DateHelper.getStartOrLastDate(tpDate, false));
            tpParameterV61.setEndDate(DateHelper.getStartOrLastDate(tpDate, true));
        }else{
            tpParameterV61.setStartDate(tpDate);
            tpParameterV61.setEndDate(tpDate);
        }
        return tpParameterV61;
    }

    /**
     * Allows DCR entry only when no earlier date in the checked window is missing or pending. The
     * window and checks depend on the sequential-entry privilege and the user's joining date. Each
     * failure shows a toast and returns false; a date parse error is only logged, and checking
     * continues.
     */
    private boolean calendarValidation() {

        String currentDate = DateHelper.getCurrentDate();
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        String parmSEQU_DCR_ENTRY = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SEQUENTIAL_DCR_ENTRY.name());
        // A missing privilege acts as YES, and DRAFTED_DCR becomes DRAFTED_DCR,YES, so both
        // contain YES in the checks below.
        if (parmSEQU_DCR_ENTRY == null) {
            parmSEQU_DCR_ENTRY = "YES";
        } else if (parmSEQU_DCR_ENTRY.equals("DRAFTED_DCR")) {
            parmSEQU_DCR_ENTRY = parmSEQU_DCR_ENTRY + "," + "YES";
        }
        Log.d("parmSEQU_DCR_ENTRY", parmSEQU_DCR_ENTRY);

        Log.d("Seq Priv Value", parmSEQU_DCR_ENTRY);
        String userJoiningDate = PreferenceUtils.getUserStartDate(this);
        if (userJoiningDate == null)
            userJoiningDate = "1900-01-01";

        // All window comparisons parse yyyy-MM-dd with the app's fixed locale.
        SimpleDateFormat dateFormatterLocale = new SimpleDateFormat("yyyy-MM-dd", Constants.DATE_FORMAT_LOCALE);

        String startDate = currentDate;
        String endDate = "";

        //  0 = Year, 1 = Month , 2 = Day
        String[] splitDate = currentDate.split("-");

        // YES windows start on the first of this month; MONTH_CHECK windows start on the first of
        // the previous month; any other value checks today only.
        if (parmSEQU_DCR_ENTRY.contains("YES")) {
            // From the first day of the current month

            startDate = splitDate[0] + "-" + splitDate[1] + "-" + "01";

            endDate = currentDate;

        } else if (parmSEQU_DCR_ENTRY.contains("MONTH_CHECK")) {
            // From the first day of the previous month

            if (Integer.parseInt(splitDate[1]) == 1) {
                // January wraps to December 1 of the previous year.
                int preYear = Integer.parseInt(splitDate[0]) - 1;
                startDate = String.valueOf(preYear) + "-" + "12" + "-" + "01";
                endDate = currentDate;
            } else {

                int preMonth = Integer.parseInt(splitDate[1]) - 1;
                // Months other than January subtract one and pad to two digits: month 10 gives 09,
                // month 11 gives 10.
                if (String.valueOf(preMonth).length() == 1) {
                    startDate = splitDate[0] + "-" + "0" + String.valueOf(preMonth) + "-" + "01";
                } else {
                    startDate = splitDate[0] + "-" + String.valueOf(preMonth) + "-" + "01";
                }
                endDate = currentDate;
            }

        } else
            endDate = (currentDate);


        // User joining date validation: start from the joining date when it is after the sequential entry start
        String mEndDate = "";
        try {
            // A joining date after the window start moves the start to the joining date; a window
            // that ends before the joining date rejects entry. The default joining date set above
            // never moves the start.
            mEndDate = DateHelper.getDBFormat(userJoiningDate, "yyyy-MM-dd");
            if (dateFormatterLocale.parse(mEndDate).after(dateFormatterLocale.parse(startDate))) {
                startDate = userJoiningDate;
            }
            if (dateFormatterLocale.parse(endDate).before(dateFormatterLocale.parse(mEndDate))) {
                Toast.makeText(this, "Not allowed to enter DCR before your joining Date", Toast.LENGTH_SHORT).show();
                return false;
            }

        } catch (ParseException e) {
            Log.d("Error", "Date parse error in applying DCR " + e.getMessage());
        }


        if (startDate != "" && endDate != "") {
            Log.d("StratDate", startDate + "");
            Log.d("EndDte", endDate + "");

            DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(this);
            String expectedOutput = "";
            // A non-empty result is the first missed date in the window, which the toast shows.
            String strSeqEntryDate = dcrCalendarRepository.GetSeqDCREntryDate(startDate, endDate);
            expectedOutput = DateHelper.getDisplayFormat(strSeqEntryDate, "yyyy-MM-dd");
            if (strSeqEntryDate.length() > 0) {
                Toast.makeText(this, "You have missed dcr entry for the date " + expectedOutput + ". Please fill and proceed.", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Draft and unapproved DCRs also block entry under these settings. The config, when
            // Yes, is passed as a flag to the draft check, and a missing value counts as NO.
            if (parmSEQU_DCR_ENTRY.contains("DRAFT") || parmSEQU_DCR_ENTRY.contains("MONTH_CHECK") || parmSEQU_DCR_ENTRY.contains("YES")) {
                ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
                String parmValAllowUnapprovedDCR = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                if (parmValAllowUnapprovedDCR == null)
                    parmValAllowUnapprovedDCR = "NO";
                String strSeqDraftEntyDate = dcrCalendarRepository.GetSeqDCREntryDraftValid(startDate, endDate, parmValAllowUnapprovedDCR.equalsIgnoreCase("Yes"));
                expectedOutput = DateHelper.getDisplayFormat(strSeqDraftEntyDate, "yyyy-MM-dd");
                if (strSeqDraftEntyDate.length() > 0) {
                    Toast.makeText(this, "You have drafted/unapproved dcr entry for the date " + expectedOutput + ". Please submit and proceed.", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Looks up the customer in the customer-master edit store or the regular store. It uses the
     * current customer's codes when both are set, and otherwise the codes from the intent. A
     * result replaces customer and customerList with the first row; a failure shows a toast and
     * keeps the old customer. updateValues reads customer straight after this call.
     */
    private void getCustomerPersonalInfoDetails() {

        customerList = new ArrayList<>();
        if (isFromCustomerMaster) {
            CustomerEditRepository customerEditRepository = new CustomerEditRepository(this);
            customerEditRepository.setGetDoctorListCB(new CustomerEditRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> listCustomer) {
                    if (listCustomer != null && listCustomer.size() > 0) {
                       customerList=listCustomer;

                            customer = listCustomer.get(0);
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
            } else if (customerCode != null && regionCode != null) {

                customerEditRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);
            }

        }  else {

            CustomerRepository customerRepository = new CustomerRepository(this);
            customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> listCustomer) {
                    if (listCustomer != null && listCustomer.size() > 0) {
                        customerList=listCustomer;

                            customer = listCustomer.get(0);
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
            } else if (customerCode != null && regionCode != null)

                customerRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);

        }
    }

    /**
     * Sets the minimized flag again, since onAppBackgrounded and back navigation clear it, hides
     * the add-customer entry points again, and reloads the customer, so returning from the edit
     * screen shows fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Constants.IS_EDETAILING_MINIMIZED = true;
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR",false);
        if(isFromAddCustomerMaster){
            card_add_dr.setVisibility(View.GONE);
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);
        }
        updateValues();
    }

    /**
     * Fills status, title, photo and details once a customer is known; without one the screen
     * keeps what it showed before.
     */
    private void updateValues() {

        getCustomerPersonalInfoDetails();
        if (customer != null) {
            if (isFromCustomerMaster) {
                textdoctorstatus.setVisibility(View.VISIBLE);
                tv_status_value.setVisibility(View.VISIBLE);
                // Status 1 shows Approved, 2 Applied and 0 Unapproved; any other value leaves the
                // text as it was.
                if (customer.getCustomer_Status() == 1)
                {
                    tv_status_value.setText("Approved");
                } else if (customer.getCustomer_Status() == 2)
                {
                    tv_status_value.setText("Applied");
                }
                else if (customer.getCustomer_Status() == 0)
                {
                    tv_status_value.setText("Unapproved");
                }
            } else {
                textdoctorstatus.setVisibility(View.GONE);
                tv_status_value.setVisibility(View.GONE);
            }


            toolbar.setTitle(customer.getCustomer_Name());
            // Photo source order: the local Photo_URL, then the blob URL, then the built-in
            // profile image.
            if(customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())){
                Ion.with(this)
                        .load(customer.getPhoto_URL())
                        .intoImageView(doctorImage);
            }else if(customer.getBlob_Photo_URL() != null && !TextUtils.isEmpty(customer.getBlob_Photo_URL())) {
                Ion.with(this)
                        .load(customer.getBlob_Photo_URL())
                        .intoImageView(doctorImage);
            }else{
                doctorImage.setImageResource(R.mipmap.ic_doctor_profile);
            }
            // Replaces the official-details listener set in onClickListeners. From here a tap
            // opens the local photo in an external viewer, and does nothing when no Photo_URL is
            // set.
            doctorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())) {

                        // From Android N a file URI cannot be shared directly, so the file goes
                        // through the app's FileProvider, with the package name plus .provider as
                        // authority and a read grant. Older versions use a file URI and ignore a
                        // missing viewer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            File img = new File(customer.getPhoto_URL());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".provider", img);
                            intent.setDataAndType(contentUri, "image/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);
                        }else {
                            try {
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_VIEW);
                                i.setDataAndType(Uri.parse("file://"+customer.getPhoto_URL()), "image");
                                startActivity(i);
                            }catch (ActivityNotFoundException e){}
                        }

                    }
                }
            });
            BindData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_doctor, menu);
        MenuItem menuItem = menu.findItem(R.id.action_edit);
        // Editing is offered only from the customer master, and the e-detailing view is hidden
        // there. Otherwise editing is hidden and the e-detailing view follows its layout's state.
        if(isFromCustomerMaster){
            menuItem.setVisible(true);
            eDetailingParentView.setVisibility(View.GONE);

        }else {
            eDetailingParentView.setVisibility(edetailing_view_layout.getVisibility());
            menuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Home goes back. Edit first checks the session with the server. Only a non-empty user list
     * and a customer with name, code and region open the edit screen; the other outcomes show a
     * message or the authentication dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_edit:

                ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
                configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());
                userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                        if(userList != null && userList.size() > 0){
                            if(customer.getCustomer_Name() != null && customer.getCustomer_Code() != null && customer.getRegion_Code() != null) {
                                Intent intent = new Intent(ViewDoctorActivityForPCP.this, EditDoctorDetailsActivity.class);
                                intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                                intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                                intent.putExtra("REGION_CODE", customer.getRegion_Code());
                                intent.putExtra("accompanist_obj", accompanist);
                                intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                                startActivity(intent);
                                LOG_TRACER.d("parm selected user details >>>>>>>>>> CUSTOMER_NAME >>>>>>>" + customer.getCustomer_Name() + "CUSTOMER CODE >>>>> " + customer.getCustomer_Code() + "REGION CODE >>>>> " + customer.getRegion_Code());
                            }
                        }else{
                            showMessagebox(ViewDoctorActivityForPCP.this, "Authentication Failed. Please check and retry.", null, true);
                        }

                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String msg) {
                        AppUtil.userAuthenticationDialog(ViewDoctorActivityForPCP.this, msg);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String msg) {
                        AppUtil.userAuthenticationDialog(ViewDoctorActivityForPCP.this, msg);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(String msg) {
                            showMessagebox(ViewDoctorActivityForPCP.this, msg, null, true);
                    }
                });
                userRepository.checkUserExistsWithSessionID();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the minimized flag so the process stop that follows does not redirect. It also resets
     * the stored visit id to -1 and clears the doctor, date, CRM and selection values used by the
     * DCR screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Constants.IS_EDETAILING_MINIMIZED = false;
        PreferenceUtils.setDoctorVisitId(context,-1);
        PreferenceUtils.setDoctorCode(context,null);
        PreferenceUtils.setDoctorRegionCode(context,null);
        PreferenceUtils.setSelectedDoctorObj(this,null);
        PreferenceUtils.setIsFromCRM(this,false);
        PreferenceUtils.setDCRDate(this,null);
        finish();

    }

    @Override
    protected void onDestroy() {
        // The observer was added to the process lifecycle, which outlives this activity; removing
        // it keeps later app stops from reaching a destroyed screen.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Each section opens a new dialog from the same shared layout and makes only its own
     * sub-layout visible. Most of them dim the screen to half opacity while shown and restore it
     * on OK. These dialogs cannot be cancelled, so a button is the only way out.
     */
    private void onClickListeners() {
        layout_officalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ViewDoctorActivityForPCP.this, NewSampleAcctivity.class);
                startActivity(intent);
            }
        });
        // Shows the official details in a dialog. This listener lasts only until updateValues
        // assigns the photo-viewer listener.
        doctorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                regionName = (TextView) dialog.findViewById(R.id.tv_region_name);
                speciality = (TextView) dialog.findViewById(R.id.tv_speciality);
                mdlNumber = (TextView) dialog.findViewById(R.id.tv_mdl_number);
                categoryName = (TextView) dialog.findViewById(R.id.tv_category_name);

                RelativeLayout view_layout_official_details = (RelativeLayout) dialog.findViewById(R.id.view_layout_official_details);

                mParentView.setAlpha(.5f);
                view_layout_official_details.setVisibility(View.VISIBLE);
                if (customer.getRegion_Name()!=null && !TextUtils.isEmpty(customer.getRegion_Name()))
                {
                    regionName.setText(customer.getRegion_Name());
                }
                else {regionName.setText("NA");}
                if (customer.getSpeciality_Name()!=null && !TextUtils.isEmpty(customer.getSpeciality_Name()))
                {
                    speciality.setText(customer.getSpeciality_Name());
                }
                else {speciality.setText("NA");}
                if (customer.getMDL_Number()!=null && !TextUtils.isEmpty(customer.getMDL_Number()))
                {
                    mdlNumber.setText(customer.getMDL_Number());
                }
                else {mdlNumber.setText("NA");}
                if (customer.getCategory_Name()!=null && !TextUtils.isEmpty(customer.getCategory_Name()))
                {
                    categoryName.setText(customer.getCategory_Name());
                }
                else {categoryName.setText("NA");}


                Button ok_official_details = dialog.findViewById(R.id.btn_ok_official_details);
                ok_official_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        // Personal details use local TextViews from the dialog, with NA for missing values and
        // yyyy-MM-dd dates converted for display.
        layout_personalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_personal_details = (RelativeLayout) dialog.findViewById(R.id.view_layout_personal_details);
                mParentView.setAlpha(.5f);

                TextView dob = (TextView) dialog.findViewById(R.id.tv_dob);
                TextView anniversaryDate = (TextView) dialog.findViewById(R.id.tv_anniversary_date);
                TextView mobileNo = (TextView) dialog.findViewById(R.id.tv_mobile_no);
                TextView alternateNo = (TextView) dialog.findViewById(R.id.tv_alternate_no);
                TextView registrationNo = (TextView) dialog.findViewById(R.id.tv_registration_no);
                TextView assistantNo = (TextView) dialog.findViewById(R.id.tv_assistant_no);
                TextView emailId = (TextView) dialog.findViewById(R.id.tv_email_id);
                if (!TextUtils.isEmpty(customer.getDOB())) {

                    String date = DateHelper.getDisplayFormat(customer.getDOB(), "yyyy-MM-dd");
                    dob.setText(date);
                } else {
                    dob.setText("NA");
                }
                if (!TextUtils.isEmpty(customer.getAnniversary_Date())) {
                    String date = DateHelper.getDisplayFormat(customer.getAnniversary_Date(), "yyyy-MM-dd");
                    anniversaryDate.setText(date);
                } else {
                    anniversaryDate.setText("NA");
                }
                if (customer.getMobile()!=null && !TextUtils.isEmpty(customer.getMobile()))
                {
                    mobileNo.setText(customer.getMobile());

                }
                else {
                    mobileNo.setText("NA");
                }
                if (customer.getAlternate_No()!=null && !TextUtils.isEmpty(customer.getAlternate_No()))
                {
                    alternateNo.setText(customer.getAlternate_No());

                }
                else {
                    alternateNo.setText("NA");
                }
                if (customer.getAssistant_No()!=null && !TextUtils.isEmpty(customer.getAssistant_No()))
                {
                    assistantNo.setText(customer.getAssistant_No());

                }
                else {
                    assistantNo.setText("NA");
                }
                if (customer.getRegistration_No()!=null && !TextUtils.isEmpty(customer.getRegistration_No()))
                {
                    registrationNo.setText(customer.getRegistration_No());

                }
                else {
                    registrationNo.setText("NA");
                }
                if (customer.getEmail_Id()!=null && !TextUtils.isEmpty(customer.getEmail_Id()))
                {
                    emailId.setText(customer.getEmail_Id());

                }
                else {
                    emailId.setText("NA");
                }

                view_layout_personal_details.setVisibility(View.VISIBLE);
                Button ok_personal_details = dialog.findViewById(R.id.btn_ok__personal_details);
                ok_personal_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        // The hospital name and address come from the customer object itself, not from the
        // hospital list bound on the screen.
        layout_hospitalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_hospital_details = (RelativeLayout) dialog.findViewById(R.id.view_layout_hospital_details);
                mParentView.setAlpha(.5f);

                hospitalName = (TextView) dialog.findViewById(R.id.tv_hospital_name);
                hospitalAddress = (TextView) dialog.findViewById(R.id.tv_hospital_address);
                if (customer.getHospital_Name()!=null && !TextUtils.isEmpty(customer.getHospital_Name()))
                {
                    hospitalName.setText(customer.getHospital_Name());
                }
                else {hospitalName.setText("NA");}
                if (customer.getHospital_Address()!=null && !TextUtils.isEmpty(customer.getHospital_Address()))
                {
                    hospitalAddress.setText(customer.getHospital_Address());
                }
                else {hospitalAddress.setText("NA");}
                view_layout_hospital_details.setVisibility(View.VISIBLE);
                Button ok_hospital_details = dialog.findViewById(R.id.btn_ok__hospital_details);
                ok_hospital_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        // Shows the current MC list in a dialog with its own adapter over the shared list; the
        // adapter field now points to this adapter.
        layout_marketing_campaign_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_marketing_campign_product = (RelativeLayout) dialog.findViewById(R.id.view_layout_marketing_campign_product);
                mParentView.setAlpha(.5f);
                view_layout_marketing_campign_product.setVisibility(View.VISIBLE);
                EmptyRecyclerView mcProductsRecyclerView = (EmptyRecyclerView) dialog.findViewById(R.id.mc_products_recyclerView);
                TextView emptyMCProductText = (TextView) dialog.findViewById(R.id.empty_MCProductText);

                if (mcProductModelList != null && mcProductModelList.size() > 0) {
                    emptyMCProductText.setVisibility(View.GONE);
                    mcProductsRecyclerView.setVisibility(View.VISIBLE);
                    mLayoutManager = new LinearLayoutManager(ViewDoctorActivityForPCP.this);
                    mcProductsRecyclerView.setLayoutManager(mLayoutManager);
                    mcProductRecyclerViewAdapter = new MCProductRecyclerViewAdapter(mcProductModelList);
                    mcProductsRecyclerView.setAdapter(mcProductRecyclerViewAdapter);
                } else {
                    emptyMCProductText.setVisibility(View.VISIBLE);
                    mcProductsRecyclerView.setVisibility(View.GONE);
                }

                Button ok_mc_products_recyclerView = dialog.findViewById(R.id.btn_ok___marketing_campign_product);
                ok_mc_products_recyclerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        // Shows the doctor product list, headers included, in a dialog; the caption follows the
        // doctor display-name privilege.
        layout_customer_mapping_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_doctor_products = (RelativeLayout) dialog.findViewById(R.id.view_layout_doctor_products);
                mParentView.setAlpha(.5f);
                view_layout_doctor_products.setVisibility(View.VISIBLE);
                EmptyRecyclerView doctorProductsRecyclerView = (EmptyRecyclerView) dialog.findViewById(R.id.doctor_products_recyclerView);
                TextView emptyDoctorProductText = ((TextView) dialog.findViewById(R.id.empty_doctorProductText));
                TextView headerText = (TextView) dialog.findViewById(R.id.doctorProductHeaderText);
                headerText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");
                if (doctorProductList != null && doctorProductList.size() > 0) {
                    emptyDoctorProductText.setVisibility(View.GONE);
                    doctorProductsRecyclerView.setVisibility(View.VISIBLE);
                    mLayoutManager = new LinearLayoutManager(ViewDoctorActivityForPCP.this);
                    doctorProductsRecyclerView.setLayoutManager(mLayoutManager);

                    doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
                    doctorProductsRecyclerView.setAdapter(doctorProductRecyclerViewAdapter);
                } else {
                    emptyDoctorProductText.setVisibility(View.VISIBLE);
                    doctorProductsRecyclerView.setVisibility(View.GONE);
                }
                Button ok_doctor_products = dialog.findViewById(R.id.btn_ok_doctor_products);
                ok_doctor_products.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        // Last-visit chooser. Region types come from the local accompanist store, with Select
        // first. OK needs a real choice and opens the last-visits screen for it; Cancel only
        // closes. This dialog does not dim the screen, and it stays open when Select is chosen.
        layout_lastVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);

                RelativeLayout view_layout_last_visit = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                view_layout_last_visit.setVisibility(View.VISIBLE);
                final Spinner regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForPCP.this);

                AccompanistRepository repository = new AccompanistRepository(ViewDoctorActivityForPCP.this);

                List<Accompanist> lstRegionTypeDetails = repository.getRegionType();
                List<String> lstRegionType = new ArrayList<>();
                lstRegionType.add("Select");
                // The list always starts with Select, so the OK check rejects the default
                // position.
                for (int i = 0; i < lstRegionTypeDetails.size(); i++) {
                    lstRegionType.add(lstRegionTypeDetails.get(i).getRegion_Type_Name());
                }

                ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(ViewDoctorActivityForPCP.this,
                        android.R.layout.simple_spinner_item, lstRegionType);
                dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                regType_spinner.setAdapter(dataAdapter2);

                final Button ok_designates = dialog.findViewById(R.id.btn_ok_last_visit);
                Button cancel_designates = dialog.findViewById(R.id.btn_cancel_last_visit);
                regType_spinner.getSelectedItem().toString();
                ok_designates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!(regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
                            dialog.dismiss();
                            String RegionTypeName = regType_spinner.getSelectedItem().toString();
                            mParentView.setAlpha(1f);
                            Intent i = new Intent(ViewDoctorActivityForPCP.this, ViewLastVisitsForPCP.class);
                            i.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            i.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                            i.putExtra("SELECTED_REGION_TYPE", RegionTypeName);
                            i.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            i.putExtra("EDETAILING", true);
                            startActivity(i);
                        } else {
                            Toast.makeText(ViewDoctorActivityForPCP.this, "Please select Designation", Toast.LENGTH_LONG).show();
                        }

                    }
                });
                cancel_designates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
            }
        });
    }

    // Position i counts a leading "Select" entry, so the list index is i - 1.
    private String getRegionTypeName(int i)
    {
        // The value returned is the stored region type name of that entry, while the spinner shows
        // its designation, so label and value can differ. With no loaded types, the current
        // default is returned.
        String strRegionTypeName = "";
        if(lstPCPRegionType != null && lstPCPRegionType.size() >0)
        {
            strRegionTypeName =lstPCPRegionType.get(i-1).getRegion_Type_Name();
        }
        else {
            strRegionTypeName=RegionTypeForPCP;
        }
        return strRegionTypeName;
    }

    /**
     * Wires two dialogs that reuse the last-visit layout with server data. One picks the region
     * type for last visits; the other picks another user's region for product mappings. Both point
     * regType_spinner at their own spinner before requesting data, because the success callbacks
     * fill whatever spinner that field holds.
     */
    private void displayOtherVisits() {
        //        Other Visit
        layout_otherVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                relativeLayout.setVisibility(View.VISIBLE);
                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForPCP.this);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                // Old region types are cleared, so the spinner stays empty until the new list
                // arrives.
                if (lstPCPRegionType != null && lstPCPRegionType.size() > 0) {
                    lstPCPRegionType.clear();
                }
                getRegionTypeForPCP();


                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The spinner stays empty until the region types have loaded
                        if (regType_spinner.getSelectedItem() != null
                                && !regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();

                            // Applies the choice: resolves the region type, stores it with its
                            // label, clears the shown dates and reloads last visits with the
                            // loader showing.
                            String regTypeId = getRegionTypeName(regType_spinner.getSelectedItemPosition());
                            tv_selected_region_type.setText(regType_spinner.getSelectedItem().toString());
                            pcpLoader.setVisibility(View.VISIBLE);
                            RegionTypeForPCP = regTypeId;
                            PreferenceUtils.setSelectedRegionTypeForPPC(context, regTypeId);
                            PreferenceUtils.setSelectedRegionTypeNameForPPC(context, regType_spinner.getSelectedItem().toString());
                            if (lstPCPDates != null && lstPCPDates.size() > 0) {
                                // Dropping the old dates means an empty reply shows the no-visit
                                // text instead of the previous region type's dates.
                                lstPCPDates = null;
                            }
                            getLastVisitDetails();
                        } else {
                            Toast.makeText(ViewDoctorActivityForPCP.this, "Please select Designation", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
            }
        });

//        Other DPM

        layout_otherDPM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names from an earlier opening are dropped so the spinner does not list them
                // twice.
                lstMappingForName.clear();
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                relativeLayout.setVisibility(View.VISIBLE);
                TextView titleText = (TextView) dialog.findViewById(R.id.header);
                titleText.setText("Please Select");
                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForPCP.this);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                // Users mapped under the customer's region fill the spinner when the API answers.
                getMappingForDetailsFromAPI(customer.getRegion_Code());

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The spinner stays empty until the mapping users have loaded
                        if (regType_spinner.getSelectedItem() != null
                                && !regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();

                            String selectedUser = regType_spinner.getSelectedItem().toString();
                            tv_selected_user.setText(selectedUser);
                            PreferenceUtils.setSelectedUserForDPM(context, selectedUser);
                            String selectdUserRegCode = "";


                            // Turns the label back into a region code by trying the three label
                            // forms built in getMappingForDetailsFromAPI: bare name, Name(Region)
                            // and VACANT (Region). The break leaves only the inner loop, so a
                            // match in a later group overwrites an earlier one; with no match the
                            // code stays empty.
                            for (DPMMappingForModel dpmMappingFor : lstMappingFor) {
                                for (DPMMappingForModel.lstChildUserstoParentlevel lstChildUserstoParentlevel : dpmMappingFor.getLstChildUserstoParentlevel()) {
                                    if (selectedUser.equalsIgnoreCase(lstChildUserstoParentlevel.getUser_Name())) {
                                        selectdUserRegCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    } else if (selectedUser.equalsIgnoreCase(lstChildUserstoParentlevel.getUser_Name() + "(" + lstChildUserstoParentlevel.getRegion_Name() + ")")) {
                                        selectdUserRegCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    } else if (selectedUser.equalsIgnoreCase("VACANT (" + lstChildUserstoParentlevel.getRegion_Name() + ")")) {
                                        selectdUserRegCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    }
                                }
                            }


                            // Loads DPM and MC rows for the resolved region; an empty code sends
                            // just the trailing comma.
                            getDPMandMCForPCPFromAPI(selectdUserRegCode);

                        } else {
                            Toast.makeText(ViewDoctorActivityForPCP.this, "Please select ", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
            }
        });
    }

    private void onBindDPMForOthers(String regionCodeForPCP) {
        doctor_products_CardView.setVisibility(View.VISIBLE);

        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(regionCodeForPCP)) {
            doctorProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), regionCodeForPCP,
                    "MAPPING"));
            if (doctorProductList != null && doctorProductList.size() > 0) {
                ProductsListModel mappingHeaderProduct = new ProductsListModel();
                mappingHeaderProduct.setHeaderText("Mapping");
                doctorProductList.add(0, mappingHeaderProduct);
            }
        }
        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {

            targetProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(),
                    "TARGET_MAPPING"));
            if (targetProductList != null && targetProductList.size() > 0) {
                ProductsListModel targetMappingHeaderProduct = new ProductsListModel();
                targetMappingHeaderProduct.setHeaderText("Target Mapping");
                targetProductList.add(0, targetMappingHeaderProduct);
                doctorProductList.addAll(targetProductList);
            }
        }
        if (doctorProductList != null && doctorProductList.size() > 0) {
            setUpDoctorProductRecyclerView();
        } else {
            getDPMandMCForPCPFromAPI(regionCodeForPCP);
        }

    }

    private void onBindMCForOthers(String regionCodeForPCP) {
        mc_products_CardView.setVisibility(View.VISIBLE);
        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
            mcProductModelList = new ArrayList<>(customerRepository.getMCProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), DateHelper.getCurrentDate()));
        }
        if (mcProductModelList != null && mcProductModelList.size() > 0) {
            setUpMCProductRecyclerView();
        } else {
            getDPMandMCForPCPFromAPI(regionCodeForPCP);
        }

    }

    /**
     * Hides the loader and shows the dates as a horizontal strip, or the no-visit text when none
     * are held.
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
     * Fetches extra attributes for the customer. A non-empty reply replaces the held list, an
     * empty one keeps the previous list, and either way the card is bound again. A failure only
     * closes the progress dialog.
     */
    private void getAdditionalAttributeForCustomer() {
        pcpLastVisitRepository.setgetAddtionalAttribute(new PCPLastVisitRepository.GetAddtionalAttributes() {
            @Override
            public void GetAddtionalAttributeOnSuccess(List<LastVistPCPDetails> lstResult) {
                if (lstResult != null && lstResult.size() > 0) {
                    lstAdditionalAttribite = new ArrayList<>(lstResult);
                }
                onBindAdditionalAttribute();
            }

            @Override
            public void GetAddtionalAttributeOnFailure(String data) {
                hideProgressDialog();
            }
        });
        pcpLastVisitRepository.getAddtionAttributeForCustomer(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this), customer.getCustomer_Code(),
                customer.getRegion_Code());
    }

    /**
     * The whole card is hidden when there are no attributes.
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
     * Sends the doctor and region with the current region type and blank date and user code. Only
     * the first reply item's date list is used, and an empty reply keeps the dates already held. A
     * failure hides the loader.
     */
    private void getLastVisitDetails() {
        pcpLastVisitRepository.setgetPCPDetails(new PCPLastVisitRepository.GetPCPDetails() {
            @Override
            public void GetPCPDetailsOnSuccess(List<LastVistPCPDetails> lstDetails) {
                if (lstDetails != null && lstDetails.size() > 0) {
                    lstPCPDates = new ArrayList<>(lstDetails.get(0).getLstPCPDates());
                }
                onBindPcdDates();
            }

            @Override
            public void GetPCPDetailsOnFailure(String errorMsg) {
                hideProgressDialog();
                pcpLoader.setVisibility(View.GONE);
            }
        });
        LastVistPCPDetails mLastVistPCPDetails = new LastVistPCPDetails();
        mLastVistPCPDetails.setDCR_Actual_Date("");
        mLastVistPCPDetails.setUser_Code("");
        mLastVistPCPDetails.setDoctor_Code(customer.getCustomer_Code());
        mLastVistPCPDetails.setRegion_Type_Name(RegionTypeForPCP);
        mLastVistPCPDetails.setDoctor_Region_Code(customer.getRegion_Code());

        pcpLastVisitRepository.getPCPDetailsForEDetailing(PreferenceUtils.getCompanyCode(this), mLastVistPCPDetails);
    }

    /**
     * Logs that the user opened this last-visit date, then opens its details for that date's user
     * code and the current region type. If the log call fails, nothing opens.
     */
    private void sendPCPAccessStatisticsLog(final LastVistPCPDetails.LstPCPDate pcpData, final Customer customerData) {
        pcpLastVisitRepository.setgetSendPCPAccessLog(new PCPLastVisitRepository.SendPCPAccessLog() {
            @Override
            public void SendPCPAccessLogOnSuccess(String result) {
                Intent returnIntent = new Intent(ViewDoctorActivityForPCP.this, ViewLastVisitsForPCP.class);
                returnIntent.putExtra("CUSTOMER_CODE", customerData.getCustomer_Code());
                returnIntent.putExtra("CUSTOMER_REGION_CODE", customerData.getRegion_Code());
                returnIntent.putExtra("SELECTED_REGION_TYPE", RegionTypeForPCP);
                returnIntent.putExtra("CUSTOMER_NAME", customerData.getCustomer_Name());
                returnIntent.putExtra("SELECTED_PCP_DATE", pcpData.getDcr_Actual_Date());
                returnIntent.putExtra("SELECTED_DATE_USERCODE", pcpData.getUser_Code());
                returnIntent.putExtra("EDETAILING", true);
                startActivity(returnIntent);
            }

            @Override
            public void SendPCPAccessLogOnFailure(String errorMsg) {
            }
        });
        LastVistPCPDetails lastvisitPCPAcessModel = new LastVistPCPDetails();
        lastvisitPCPAcessModel.setUser_Code(PreferenceUtils.getUserCode(this));
        lastvisitPCPAcessModel.setCustomer_Code(customer.getCustomer_Code());
        lastvisitPCPAcessModel.setCustomer_Entity_Type("D");
        lastvisitPCPAcessModel.setPCP_Date(pcpData.getDcr_Actual_Date());
        lastvisitPCPAcessModel.setCustomer_Region_Code(customer.getRegion_Code());
        pcpLastVisitRepository.sendPCPAccessLog(PreferenceUtils.getCompanyCode(this), lastvisitPCPAcessModel);
    }

    /**
     * Fills the other-visit spinner with Select and one designation per region type. An empty or
     * failed reply leaves it empty, which the OK handler rejects.
     */
    private void getRegionTypeForPCP() {
        pcpLastVisitRepository.setgetRegionTypeForPCP(new PCPLastVisitRepository.GetRegionTypeForPCP() {
            @Override
            public void GetRegionTypeForPCPOnSuccess(List<LastVistPCPDetails> lstResult) {
                if (lstResult != null && lstResult.size() > 0) {
                    if (lstRegTypeName != null && lstRegTypeName.size() > 0) {
                        lstRegTypeName.clear();
                    }
                    lstPCPRegionType = new ArrayList<>(lstResult);

                    lstRegTypeName.add("Select");
                    if (lstPCPRegionType != null) {
                        for (LastVistPCPDetails lastVistPCP : lstPCPRegionType) {
                            String regTypeName = lastVistPCP.getDesignation();
                            lstRegTypeName.add(regTypeName);
                        }
                    }
                    ArrayAdapter statusAdapter = new ArrayAdapter<String>(ViewDoctorActivityForPCP.this,
                            android.R.layout.simple_spinner_item, lstRegTypeName);
                    statusAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    regType_spinner.setAdapter(statusAdapter);
                }
            }

            @Override
            public void GetRegionTypeForPCPOnFailure(String error) {

            }
        });
        pcpLastVisitRepository.getRegionTypeForPCP(PreferenceUtils.getCompanyCode(this));

    }
    /**
     * Replaces both product lists with API rows for the given region code. A doctor row carries a
     * header when it starts a run of one reference type: types MAPPING, MAPPING, TARGET_MAPPING
     * put headers on rows 0 and 2. Unknown types get no header. An empty reply shows both empty
     * texts; a failure changes nothing.
     */
    private void getDPMandMCForPCPFromAPI(String mappingfor) {
        pcpLastVisitRepository.setgetGetDPMandMCForPCP(new PCPLastVisitRepository.GetDPMandMCForPCP() {
            @Override
            public void GetDPMandMCForPCPOnSuccess(List<DPMandMCForPCPListModel> doctorandProductsList) {
                if (doctorandProductsList != null && doctorandProductsList.size() > 0) {
                    ProductsListModel productsListModel = null;
                    // The lists are cleared only on a non-empty reply, so with an empty reply they
                    // keep their earlier rows behind the empty texts.
                    doctorProductList.clear();
                    mcProductModelList.clear();
                    doctorProductListFromAPI = new ArrayList<>(doctorandProductsList.get(0).getLstDPMDoctorandProducts());
                    mcProductModelListFromAPI = new ArrayList<>(doctorandProductsList.get(0).getLstMarketingDoctorandProducts());
                    String previousRef_type = "";
                    for (DPMandMCForPCPListModel.lstDPMDoctorandProducts model : doctorProductListFromAPI) {
                        productsListModel = new ProductsListModel();
                        productsListModel.setDoctor_Code(model.getCustomer_Code());
                        productsListModel.setDoctor_Region_Code(model.getCustomer_Region_Code());
                        productsListModel.setPriority_Order(model.getProduct_Priority_No());
                        productsListModel.setBrand_Name(model.getBrand_Name());
                        productsListModel.setPriority_Order(model.getProduct_Priority_No());
                        productsListModel.setProduct_Code(model.getProduct_Code());
                        productsListModel.setProduct_Name(model.getProduct_Name());
                        productsListModel.setPotential_Quantity(model.getPotential_Quantity());
                        productsListModel.setSupport_Quantity(model.getSupport_Quantity());
                        // A header is shown on the first product of each reference type group
                        if (TextUtils.isEmpty(previousRef_type)) {
                            if (model.getRef_Type().equalsIgnoreCase("TARGET_MAPPING")) {
                                productsListModel.setHeaderText("TARGET MAPPING");
                            } else if (model.getRef_Type().equalsIgnoreCase("MAPPING")) {
                                productsListModel.setHeaderText("MAPPING");
                            }
                        } else {
                            if (!previousRef_type.equalsIgnoreCase(model.getRef_Type())) {
                                if (model.getRef_Type().equalsIgnoreCase("TARGET_MAPPING")) {
                                    productsListModel.setHeaderText("TARGET MAPPING");
                                } else if (model.getRef_Type().equalsIgnoreCase("MAPPING")) {
                                    productsListModel.setHeaderText("MAPPING");
                                }
                            }
                        }
                        previousRef_type = model.getRef_Type();
                        doctorProductList.add(productsListModel);
                    }
                    if (doctorProductList != null && doctorProductList.size() > 0) {
                        setUpDoctorProductRecyclerView();
                    } else {
                        empty_doctorProductText.setVisibility(View.VISIBLE);
                        doctor_products_recyclerView.setVisibility(View.GONE);
                    }
                    MCProductModel mcProductModel = null;
                    for (DPMandMCForPCPListModel.lstMarketingDoctorandProducts model : mcProductModelListFromAPI) {
                        mcProductModel = new MCProductModel();
                        mcProductModel.setMC_Code(model.getMC_Code());
                        mcProductModel.setMC_Name(model.getMC_Name());
                        mcProductModel.setCustomer_Region_Code(model.getCustomer_Region_Code());
                        mcProductModel.setBrand_Name(model.getBrand_Name());
                        mcProductModel.setPriority_Order(model.getProduct_Priority_No());
                        mcProductModel.setProduct_Code(model.getProduct_Code());
                        mcProductModel.setProduct_Name(model.getProduct_Name());
                        mcProductModel.setEffective_From(model.getMC_Effective_From());
                        mcProductModel.setEffective_To(model.getMC_Effective_To());
                        mcProductModel.setRef_Type(model.getRef_Type());
                        mcProductModel.setPotential_Quantity(model.getPotential_Quantity());
                        mcProductModel.setSupport_Quantity(model.getSupport_Quantity());
                        mcProductModelList.add(mcProductModel);
                    }
                    if (mcProductModelList != null && mcProductModelList.size() > 0) {
                        setUpMCProductRecyclerView();
                    } else {
                        empty_MCProductText.setVisibility(View.VISIBLE);
                        mcProductsRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    empty_doctorProductText.setVisibility(View.VISIBLE);
                    doctor_products_recyclerView.setVisibility(View.GONE);
                    empty_MCProductText.setVisibility(View.VISIBLE);
                    mcProductsRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override

            public void GetDPMandMCForPCPOnFailure(String strErrorMessage) {
            }
        });
        DPMDoctorDetailsModel dpmDoctorDetailsModel = new DPMDoctorDetailsModel();
        dpmDoctorDetailsModel.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dpmDoctorDetailsModel.setCustomer_Code(customer.getCustomer_Code());
        // The region code is sent with a trailing comma.
        dpmDoctorDetailsModel.setSelected_Region_Code(mappingfor + ",");
        pcpLastVisitRepository.getDPMandMCForPCP(dpmDoctorDetailsModel);

    }

    /**
     * Loads the users mapped under regionCode into the DPM spinner. Labels are Name(Region) when
     * both parts are present, VACANT (Region) when the name is null, and the bare name otherwise;
     * the OK handler depends on these exact forms. An empty reply leaves the spinner empty.
     */
    private void getMappingForDetailsFromAPI(String regionCode) {
        dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetMappingForDataListener(new DPMRepository.GetDPMMappingForDataAPIListenerCB() {
            @Override
            public void getMappingForSuccessCB(List<DPMMappingForModel> dpmMappingForModels) {
                if (dpmMappingForModels.size() > 0) {
                    lstMappingFor = new ArrayList<>(dpmMappingForModels);
                    lstMappingForName.add("Select");
                    if (lstMappingFor != null) {
                        for (DPMMappingForModel data : dpmMappingForModels) {
                            for (DPMMappingForModel.lstChildUserstoParentlevel value : data.getLstChildUserstoParentlevel()) {
                                if (!TextUtils.isEmpty(value.getUser_Name()) && !TextUtils.isEmpty(value.getRegion_Name())) {
                                    lstMappingForName.add(value.getUser_Name() + "(" + value.getRegion_Name() + ")");
                                } else if (value.getUser_Name()==null){
                                    lstMappingForName.add("VACANT"+" (" + value.getRegion_Name()   +")");
                                }else {
                                    lstMappingForName.add(value.getUser_Name());
                                }
                            }
                        }
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ViewDoctorActivityForPCP.this, android.R.layout.simple_spinner_item, lstMappingForName);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    regType_spinner.setAdapter(dataAdapter);
                }
            }

            @Override
            public void getMappingForFailureCB(String strErrorMessage) {

            }
        });
        dpmRepository.getDPMMappedForFromAPI(regionCode);
    }


    /**
     * Selections are read from the spinner when OK is pressed, so nothing happens here.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Lists name and value pairs from the additional-attribute reply; an empty name or value
     * leaves that view's text as it was.
     */
    public class AdditionalAttributeRecyclerViewAdapter extends RecyclerView.Adapter<AdditionalAttributeViewHolder> {
        List<LastVistPCPDetails> mlstAdditionalAttribute;

        public AdditionalAttributeRecyclerViewAdapter(List<LastVistPCPDetails> lstAddtionInfo) {
            mlstAdditionalAttribute = lstAddtionInfo;
        }

        @Override
        public AdditionalAttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.additional_attribute_list_item, parent, false);
            return new AdditionalAttributeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdditionalAttributeViewHolder holder, int position) {
            LastVistPCPDetails lstADditionalModel = mlstAdditionalAttribute.get(position);
            if (!TextUtils.isEmpty(lstADditionalModel.getAttribute_Name())) {
                holder.txt_attribute_name.setText(lstADditionalModel.getAttribute_Name());
            }
            if (!TextUtils.isEmpty(lstADditionalModel.getAttribute_Value())) {
                holder.txt_attribute_value.setText(lstADditionalModel.getAttribute_Value());
            }

        }


        @Override
        public int getItemCount() {
            return mlstAdditionalAttribute != null && !mlstAdditionalAttribute.isEmpty() ? mlstAdditionalAttribute.size() : 0;
        }
    }

    public class AdditionalAttributeViewHolder extends RecyclerView.ViewHolder {
        TextView txt_attribute_name;
        TextView txt_attribute_value;

        public AdditionalAttributeViewHolder(View itemView) {
            super(itemView);
            txt_attribute_name = (TextView) itemView.findViewById(R.id.txt_attribute_name);
            txt_attribute_value = (TextView) itemView.findViewById(R.id.txt_attribute_value);

        }
    }

    /**
     * Binds the customer's addresses with an expandable detail area, an optional map row, and a
     * tap that opens the map for that address.
     */
    public class AddressDetailsRecyclerViewAdapter extends RecyclerView.Adapter<AddressDetailsViewHolder> {
        List<DoctorLocationAddressListDetailModel> lstAddressDeatails;

        public AddressDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstdoctorLocationAddressListDetailModelDetails) {
            lstAddressDeatails = lstdoctorLocationAddressListDetailModelDetails;
        }

        @Override
        public AddressDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.address_details_list_items, parent, false);
            return new AddressDetailsViewHolder(view);
        }

        /**
         * The chevron's visibility is rewritten field by field, so the last non-empty field from
         * address 2 onward decides it. With only address 1 set, address 1 shows the chevron, the
         * empty address 2 hides it, and no later field shows it again.
         */
        @Override
        public void onBindViewHolder(final AddressDetailsViewHolder holder, int position) {
            DoctorLocationAddressListDetailModel doctorLocationAddressListDetailModel = lstAddressDeatails.get(position);
            if (doctorLocationAddressListDetailModel.getAddress1() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getAddress1())) {
                holder.tv_address1.setText(doctorLocationAddressListDetailModel.getAddress1() + ",");
                holder.img_more_address.setVisibility(View.VISIBLE);
            } else {
                holder.tv_address1.setText("NA");
            }
            if (doctorLocationAddressListDetailModel.getAddress2() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getAddress2())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_address2.setText(doctorLocationAddressListDetailModel.getAddress2() + ",");
            } else {
                holder.img_more_address.setVisibility(View.GONE);
            }
            if (doctorLocationAddressListDetailModel.getLocal_Area() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLocal_Area())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_local_area.setVisibility(View.VISIBLE);
                holder.tv_local_area.setText(doctorLocationAddressListDetailModel.getLocal_Area() + ",");

            } else {
                holder.tv_local_area.setVisibility(View.GONE);
            }

            if (doctorLocationAddressListDetailModel.getCity() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getCity())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_city.setVisibility(View.VISIBLE);
                holder.tv_city.setText(doctorLocationAddressListDetailModel.getCity());

            } else {
                holder.tv_city.setVisibility(View.GONE);
            }

            // State and pin give State-Pin; a pin alone gives PinCode - pin; a state without a pin
            // hides the line.
            if (doctorLocationAddressListDetailModel.getState() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getState()) &&
                    doctorLocationAddressListDetailModel.getPin_Code() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getPin_Code())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText(doctorLocationAddressListDetailModel.getState() + "-" + doctorLocationAddressListDetailModel.getPin_Code());
            } else if (TextUtils.isEmpty(doctorLocationAddressListDetailModel.getState()) && doctorLocationAddressListDetailModel.getPin_Code() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getPin_Code())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText("PinCode - " + doctorLocationAddressListDetailModel.getPin_Code());
            } else {
                holder.tv_state_pincode.setVisibility(View.GONE);
            }

            if (doctorLocationAddressListDetailModel.getEmail_Id() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getEmail_Id())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_email_id.setVisibility(View.VISIBLE);
                holder.tv_email_id.setText(doctorLocationAddressListDetailModel.getEmail_Id());

            } else {
                holder.tv_email_id.setVisibility(View.GONE);
            }

            if (doctorLocationAddressListDetailModel.getPhone_Number() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getPhone_Number())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setText(doctorLocationAddressListDetailModel.getPhone_Number());

            } else {
                holder.tv_mobile_no.setVisibility(View.GONE);
            }

            if (doctorLocationAddressListDetailModel.getLatitude() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLatitude())) {
                holder.tv_location_lat.setText("Lattitude :" + doctorLocationAddressListDetailModel.getLatitude());
            } else {
                holder.tv_location_lat.setText("NA");
            }

            if (doctorLocationAddressListDetailModel.getLongitude() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLongitude())) {
                holder.tv_location_long.setText("Longitude :" + doctorLocationAddressListDetailModel.getLongitude());
            } else {
                holder.tv_location_long.setText("NA");
            }

            // The map row needs both coordinates present and neither 0.0 nor NOT_FOUND, and it is
            // hidden anyway when location is not mandatory.
            if (doctorLocationAddressListDetailModel.getLongitude() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLongitude()) && !doctorLocationAddressListDetailModel.getLongitude().equalsIgnoreCase("0.0") &&
                    doctorLocationAddressListDetailModel.getLatitude() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLatitude()) && !doctorLocationAddressListDetailModel.getLatitude().equalsIgnoreCase("0.0") &&
                    !doctorLocationAddressListDetailModel.getLatitude().equalsIgnoreCase("NOT_FOUND") && !doctorLocationAddressListDetailModel.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                holder.location_layout.setVisibility(View.VISIBLE);
            } else {
                holder.location_layout.setVisibility(View.GONE);
            }

            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                holder.location_layout.setVisibility(View.GONE);
            }

            // The toggle is attached only when the chevron is visible. It switches between a
            // single ellipsized first line with the details hidden and a full first line with the
            // details shown.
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


            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map opens only when the stored map provider is one of the two supported
                    // names and the current position is non-zero; the address and current position
                    // travel as extras.
                    if (!PreferenceUtils.getMapProviderName(ViewDoctorActivityForPCP.this).equalsIgnoreCase("bing") && !PreferenceUtils.getMapProviderName(ViewDoctorActivityForPCP.this).equalsIgnoreCase("google")) {
                        Toast.makeText(ViewDoctorActivityForPCP.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    } else if (geoLocationModel.getLatitude() != 0.0 && geoLocationModel.getLongitude() != 0.0) {
                        Intent intent = new Intent(ViewDoctorActivityForPCP.this, ViewDetailsOnMapForPCP.class);
                        intent.putExtra("IS_FROM_ADDRESS_DETAILS", true);
                        intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                        intent.putExtra("ADDRESS_DETAILS", doctorLocationAddressListDetailModel);
                        intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                        intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                        intent.putExtra("Current_lat", geoLocationModel.getLatitude());
                        intent.putExtra("Current_lng", geoLocationModel.getLongitude());
                        intent.putExtra("EDETAILING", true);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ViewDoctorActivityForPCP.this, "Current Location not detected", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }


        @Override
        public int getItemCount() {
            return lstAddressDeatails != null && !lstAddressDeatails.isEmpty() ? lstAddressDeatails.size() : 0;
        }
    }

    public class AddressDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address1;
        TextView tv_address2;
        TextView tv_local_area;
        TextView tv_city;
        TextView tv_state_pincode;
        TextView tv_email_id;
        TextView tv_mobile_no;
        TextView tv_location_lat, tv_location_long, tv_location_map;
        LinearLayout more_layout;
        LinearLayout location_layout, address_layout;
        ImageView img_more_address;
        LinearLayout more_address_layout;


        public AddressDetailsViewHolder(View itemView) {
            super(itemView);
            tv_address1 = itemView.findViewById(R.id.tv_address1);
            tv_address2 = itemView.findViewById(R.id.tv_address2);
            tv_local_area = itemView.findViewById(R.id.tv_local_area);
            tv_location_lat = itemView.findViewById(R.id.tv_location_lat);
            tv_location_long = itemView.findViewById(R.id.tv_location_long);
            tv_location_map = itemView.findViewById(R.id.tv_location_map);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_state_pincode = itemView.findViewById(R.id.tv_state_pincode);
            tv_email_id = itemView.findViewById(R.id.tv_email_id);
            tv_mobile_no = itemView.findViewById(R.id.tv_mobile_no);
            location_layout = itemView.findViewById(R.id.location_layout);
            address_layout = itemView.findViewById(R.id.address_layout);
            img_more_address = itemView.findViewById(R.id.img_more_address);
            more_address_layout = itemView.findViewById(R.id.more_address_layout);

        }
    }

    /**
     * Request 4 is the group list, and result 0 is Activity.RESULT_CANCELED. The badge shows the
     * stored codes minus the customer at index 0: D1,D2,D3, gives 2. A count of 0 clears the
     * store, so openGroupDoctorList seeds it again next time.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("doctor_customer_det", "are_called" + requestCode + " result " + resultCode);
        if (resultCode == 0 && requestCode == 4) {
            String drcount = PreferenceUtils.getGroupDoctor(this);
            Log.v("printing_dr_cpde", drcount);
            String[] drcountarray = drcount.split(",");
            Log.v("drarrray_count", drcountarray.length + " ");
            int count = drcountarray.length - 1;
            txt_no_dr_count.setText(String.valueOf(count));
            if (count == 0) {
                PreferenceUtils.setGroupDoctor(ViewDoctorActivityForPCP.this, "");
            }
        }
    }

    /**
     * Renders doctor product rows. A row with header text shows the header. If it also has a
     * product name, as API rows do, the product details follow under it; header-only rows from the
     * local lists hide the product and priority lines. Priority 9999 shows NA.
     */
    public class DoctorProductRecyclerViewAdapter extends RecyclerView.Adapter<DoctorViewHolder> {

        List<ProductsListModel> mcProductModels;

        public DoctorProductRecyclerViewAdapter(List<ProductsListModel> mcProductModels) {
            this.mcProductModels = mcProductModels;
        }

        @Override
        public DoctorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.mc_product_list_items, viewGroup, false);
            return new DoctorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DoctorViewHolder doctorViewHolder, int i) {
            ProductsListModel detailModel = mcProductModels.get(i);
            if (!TextUtils.isEmpty(detailModel.getHeaderText())) {
                doctorViewHolder.header.setVisibility(View.VISIBLE);
                doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(detailModel.getProduct_Name())) {
                    doctorViewHolder.mcvalueBindTv.setVisibility(View.VISIBLE);
                    doctorViewHolder.mcvalueBindTv.setText(detailModel.getProduct_Name() + " | " + detailModel.getBrand_Name());
                    if (detailModel.getPriority_Order() != 9999) {
                        doctorViewHolder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(detailModel.getPriority_Order()));
                    } else {
                        doctorViewHolder.mcNameBindTvAndPOrder.setText("NA");
                    }

                    if (!TextUtils.isEmpty(detailModel.getSupport_Quantity())) {

                        doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + detailModel.getSupport_Quantity());
                        doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
                    } else {
                        doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(detailModel.getPotential_Quantity())) {
                        doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                        doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + detailModel.getPotential_Quantity());
                    } else {
                        doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
                    }
                } else {
                    doctorViewHolder.mcvalueBindTv.setVisibility(View.GONE);
                    doctorViewHolder.mcNameBindTvAndPOrder.setVisibility(View.GONE);
                }
                doctorViewHolder.header.setText(detailModel.getHeaderText());

            } else {
                doctorViewHolder.header.setVisibility(View.GONE);
                doctorViewHolder.mcvalueBindTv.setVisibility(View.VISIBLE);
                doctorViewHolder.mcNameBindTvAndPOrder.setVisibility(View.VISIBLE);
                doctorViewHolder.mcvalueBindTv.setText(detailModel.getProduct_Name() + " | " + detailModel.getBrand_Name());
                if (detailModel.getPriority_Order() != 9999) {
                    doctorViewHolder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(detailModel.getPriority_Order()));
                } else {
                    doctorViewHolder.mcNameBindTvAndPOrder.setText("NA");
                }

                if (!TextUtils.isEmpty(detailModel.getSupport_Quantity())) {

                    doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + detailModel.getSupport_Quantity());
                    doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
                } else {
                    doctorViewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(detailModel.getPotential_Quantity())) {
                    doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                    doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + detailModel.getPotential_Quantity());
                } else {
                    doctorViewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return (mcProductModels != null && !mcProductModels.isEmpty()) ? mcProductModels.size() : 0;
        }

    }

    /**
     * Holder for the shared product row layout; header is read only by the doctor product adapter.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder {
        TextView mcNameBindTv, mcvalueBindTv, mcNameBindTvAndPOrder, mcNameBindTvAndNo_Of_Prescription, mcNameBindTvAndPotential_Prescriptions, header;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            mcNameBindTv = itemView.findViewById(R.id.mcNameBindTv);
            mcvalueBindTv = itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = itemView.findViewById(R.id.mcNameBindTvAndPOrder);
            mcNameBindTvAndNo_Of_Prescription = itemView.findViewById(R.id.mcNameBindTvAndNo_Of_Prescription);
            mcNameBindTvAndPotential_Prescriptions = itemView.findViewById(R.id.mcNameBindTvAndPotential_Prescriptions);
            header = itemView.findViewById(R.id.header);
        }
    }

    /**
     * Renders MC rows: the campaign name always, product and brand, priority with 9999 shown as
     * NA, and support and potential quantities only when set.
     */
    public class MCProductRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<MCProductModel> mcProductModels;

        public MCProductRecyclerViewAdapter(List<MCProductModel> mcProductModels) {
            this.mcProductModels = mcProductModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.mc_product_list_items, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            MCProductModel detailModel = mcProductModels.get(i);
            String printString = detailModel.getProduct_Name() + " | " + detailModel.getBrand_Name();

            viewHolder.mcNameBindTv.setVisibility(View.VISIBLE);
            if (detailModel.getPriority_Order() != 9999) {
                String mc_Name = detailModel.getMC_Name();
                viewHolder.mcNameBindTv.setText(mc_Name);
            } else {
                String mc_Name = detailModel.getMC_Name();
                viewHolder.mcNameBindTv.setText(mc_Name);
            }


            if (detailModel.getPriority_Order() != 9999) {
                viewHolder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(detailModel.getPriority_Order()));
            } else {
                viewHolder.mcNameBindTvAndPOrder.setText("NA");
            }

            if (!TextUtils.isEmpty(detailModel.getSupport_Quantity())) {

                viewHolder.mcNameBindTvAndNo_Of_Prescription.setText("Support Quantity : " + detailModel.getSupport_Quantity());
                viewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(detailModel.getPotential_Quantity())) {
                viewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                viewHolder.mcNameBindTvAndPotential_Prescriptions.setText("Potential Quantity : " + detailModel.getPotential_Quantity());
            } else {
                viewHolder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
            }
            viewHolder.mcvalueBindTv.setText(printString);
        }

        @Override
        public int getItemCount() {
            return (mcProductModels != null && !mcProductModels.isEmpty()) ? mcProductModels.size() : 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mcNameBindTv, mcvalueBindTv, mcNameBindTvAndPOrder, mcNameBindTvAndNo_Of_Prescription, mcNameBindTvAndPotential_Prescriptions;

        public ViewHolder(View itemView) {
            super(itemView);
            mcvalueBindTv = itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTv = itemView.findViewById(R.id.mcNameBindTv);
            mcNameBindTvAndPOrder = itemView.findViewById(R.id.mcNameBindTvAndPOrder);
            mcNameBindTvAndNo_Of_Prescription = itemView.findViewById(R.id.mcNameBindTvAndNo_Of_Prescription);
            mcNameBindTvAndPotential_Prescriptions = itemView.findViewById(R.id.mcNameBindTvAndPotential_Prescriptions);
        }
    }

    /**
     * Hospital rows show only the name line and the location row; the labels and the address,
     * area, state and city views are hidden when the holder is built.
     */
    public class HospitalDetailsViewHolder extends RecyclerView.ViewHolder {

        TextView tv_hospital_name, tv_hospital_address1, tv_hospital_address2, tv_local_area, tv_state_pincode, tv_city,
                hospital_name_txt, hospital_address1_txt, hospital_address2_txt, tv_location_map, tv_location_lat, tv_location_long;
        LinearLayout location_layout;
        View viewLine;

        public HospitalDetailsViewHolder(View itemView) {
            super(itemView);

            //Hospital Details
            tv_hospital_name = itemView.findViewById(R.id.tv_hospital_name);


            hospital_name_txt = itemView.findViewById(R.id.hospital_name_txt);

            hospital_name_txt.setText("Organization Name");
            hospital_name_txt.setVisibility(View.GONE);

            tv_hospital_address1 = itemView.findViewById(R.id.tv_hospital_address1);

            hospital_address1_txt = itemView.findViewById(R.id.hospital_address1_txt);

            hospital_address1_txt.setText("Organization Type");
            hospital_address1_txt.setVisibility(View.GONE);

            tv_hospital_address2 = itemView.findViewById(R.id.tv_hospital_address2);

            hospital_address2_txt = itemView.findViewById(R.id.hospital_address2_txt);
            hospital_address2_txt.setVisibility(View.GONE);
            tv_hospital_address2.setVisibility(View.GONE);

            tv_local_area = itemView.findViewById(R.id.tv_local_area);
            tv_local_area.setVisibility(View.GONE);

            tv_location_lat = itemView.findViewById(R.id.tv_location_lat);
            tv_location_long = itemView.findViewById(R.id.tv_location_long);
            tv_state_pincode = itemView.findViewById(R.id.tv_state_pincode);

            tv_state_pincode.setVisibility(View.GONE);

            tv_location_map = itemView.findViewById(R.id.tv_location_map);

            tv_city = itemView.findViewById(R.id.tv_city);

            tv_city.setVisibility(View.GONE);

            location_layout = itemView.findViewById(R.id.location_layout);

            viewLine = itemView.findViewById(R.id.viewLine);

        }
    }

    /**
     * Binds hospital rows. A name with classification shows as Name(Classification). When the
     * organisation privilege is YES and an account number exists, a second line Acc No follows:
     * hospital H with class C and account A shows H(C), then Acc No : A.
     */
    public class HospitalDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ViewDoctorActivityForPCP.HospitalDetailsViewHolder> {

        List<DoctorLocationAddressListDetailModel> lstHospitalInfo;

        public HospitalDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstHospitalInfo) {
            this.lstHospitalInfo = lstHospitalInfo;
        }

        @Override
        public ViewDoctorActivityForPCP.HospitalDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.hospital_details_list_items, viewGroup, false);
            return new ViewDoctorActivityForPCP.HospitalDetailsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewDoctorActivityForPCP.HospitalDetailsViewHolder holder, int position) {
            DoctorLocationAddressListDetailModel details = lstHospitalInfo.get(position);
            String Account_No = "";
            if (details.getHospital_Account_Number() != null && !TextUtils.isEmpty(details.getHospital_Account_Number())) {
                Account_No = details.getHospital_Account_Number();
            }
            if (details.getHospital_Name() != null && !TextUtils.isEmpty(details.getHospital_Name())) {
                if (details.getHospital_Classification() != null && !TextUtils.isEmpty(details.getHospital_Classification())) {
                    PrivilegeUtil privilegeUtil = new PrivilegeUtil(ViewDoctorActivityForPCP.this.context);
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                        if (details.getHospital_Account_Number() != null && !TextUtils.isEmpty(details.getHospital_Account_Number())) {
                            holder.tv_hospital_name.setText(details.getHospital_Name() + "(" + details.getHospital_Classification() + ")" + "\n" + "Acc No : " + Account_No);
                        } else {
                            holder.tv_hospital_name.setText(details.getHospital_Name() + "(" + details.getHospital_Classification() + ")");
                        }
                    } else {
                        holder.tv_hospital_name.setText(details.getHospital_Name() + "(" + details.getHospital_Classification() + ")");
                    }
                } else {
                    PrivilegeUtil privilegeUtil = new PrivilegeUtil(ViewDoctorActivityForPCP.this.context);
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                        if (details.getHospital_Account_Number() != null && !TextUtils.isEmpty(details.getHospital_Account_Number())) {
                            holder.tv_hospital_name.setText(details.getHospital_Name() + "\n" + "Acc No : " + Account_No);
                        } else {
                            holder.tv_hospital_name.setText(details.getHospital_Name());
                        }
                    } else {
                        holder.tv_hospital_name.setText(details.getHospital_Name());
                    }
                }
            } else {
                holder.tv_hospital_name.setText("NA");
            }

            // The map row is hidden when location is not mandatory. A tap opens the map only with
            // a supported provider and a non-zero position.
            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                holder.location_layout.setVisibility(View.GONE);
            }

            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PreferenceUtils.getMapProviderName(ViewDoctorActivityForPCP.this).equalsIgnoreCase("bing") && !PreferenceUtils.getMapProviderName(ViewDoctorActivityForPCP.this).equalsIgnoreCase("google")) {
                        Toast.makeText(ViewDoctorActivityForPCP.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                            Intent mapIntent = new Intent(ViewDoctorActivityForPCP.this, ViewDetailsOnMapForPCP.class);
                            mapIntent.putExtra("IS_FROM_HOSPITAL_DETAILS", true);
                            mapIntent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            mapIntent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                            mapIntent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            mapIntent.putExtra("HOSPITSL_DETAILS", details);
                            mapIntent.putExtra("Current_lat", geoLocationModel.getLatitude());
                            mapIntent.putExtra("Current_lng", geoLocationModel.getLongitude());
                            startActivity(mapIntent);
                        } else {
                            Toast.makeText(ViewDoctorActivityForPCP.this, "Current Location not detected", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return (lstHospitalInfo != null && !lstHospitalInfo.isEmpty()) ? lstHospitalInfo.size() : 0;
        }
    }

    /**
     * Shows last-visit dates as month, day and year tiles; a tap logs the access and then opens
     * that visit.
     */
    public class PCPDatesRecyclerViewAdapter extends RecyclerView.Adapter<PCPViewHolder> {

        List<LastVistPCPDetails.LstPCPDate> mlstPCPDates;


        public PCPDatesRecyclerViewAdapter(List<LastVistPCPDetails.LstPCPDate> mlstPCPDates) {
            this.mlstPCPDates = mlstPCPDates;
        }

        @Override
        public PCPViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.pcp_dates_list_items, viewGroup, false);
            return new PCPViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PCPViewHolder pcpViewHolder, int i) {
            final LastVistPCPDetails.LstPCPDate lstPCPDate = mlstPCPDates.get(i);
            if (!TextUtils.isEmpty(lstPCPDate.getDcr_Actual_Date())) {
                pcpViewHolder.txt_month.setText(DateHelper.getMonthOnly(lstPCPDate.getDcr_Actual_Date(), "yyyy-MM-dd"));
                pcpViewHolder.txt_date.setText(DateHelper.getDateOnly(lstPCPDate.getDcr_Actual_Date(), "yyyy-MM-dd"));
                pcpViewHolder.txt_year.setText(DateHelper.getYearOnly(lstPCPDate.getDcr_Actual_Date(), "yyyy-MM-dd"));
            }
            pcpViewHolder.mDisplayGeneratedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPCPAccessStatisticsLog(lstPCPDate, customer);
                }
            });
        }

        @Override
        public int getItemCount() {
            return (mlstPCPDates != null && !mlstPCPDates.isEmpty()) ? mlstPCPDates.size() : 0;
        }

    }

    /**
     * Holds the date tile views; the generated image is the tap target.
     */
    public class PCPViewHolder extends RecyclerView.ViewHolder {
        TextView txt_pcp_dates, txt_date, txt_year, txt_month;
        Bitmap mGeneratedDateIcon;
        ImageView mDisplayGeneratedImage;
        Calendar mCurrentDate;

        public PCPViewHolder(View itemView) {
            super(itemView);
            txt_pcp_dates = itemView.findViewById(R.id.txt_pcp_dates);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_year = itemView.findViewById(R.id.txt_year);
            txt_month = itemView.findViewById(R.id.txt_month);
            mDisplayGeneratedImage = itemView.findViewById(R.id.imgGenerated);
        }
    }
}

/*
 * Shows one doctor's profile, mapped products and the entry points into e-detailing, customer
 * tagging and DCR entry. onCreate takes the customer from the intent, or only region and customer
 * codes, wires the click handlers and fills both product lists. onResume reloads the record
 * through getCustomerPersonalInfoDetails and binds every profile field in updateValues. The
 * e-detailing tap runs checkConditionToMoveNext, which, depending on privileges, asks for
 * location, may send an hourly report, stores at most one location row per doctor per day and
 * opens the asset list. The CRM tap passes calendarValidation, then opens visit details for
 * today's DCR or creates one, offers a TP download and copies TP data before opening FieldRCPA.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.AddCustomerTagActivity;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.FileDownloader;
import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.eDetailing.DigitalAssetListActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.EDDoctorLocationInfo;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.TPRefreshRepository;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DCRDoctorVisitTracker;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ViewDoctorActivity extends RootActivity {
    /**
     * Shared tracer for this class; in the shown code it only logs the customer identifiers when
     * the edit screen is opened.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDoctorActivity.class);
    AlertDialog alertDialog;
    /**
     * convertedDateString is set when the TP popup is built and reused by the download toasts.
     * serverTime comes from the hourly report response and goes into the location row. currentDate
     * is read once in onCreate and drives the CRM flow.
     */
    String convertedDateString, serverTime, currentDate;
    ConfigSettingsUtil configSettingsUtil;
    /**
     * latitude and longitude are filled only when insertEDDoctorLocationInfo has a usable fix.
     * customerDistance comes from the km_distance extra and is stored as the deviation on the
     * location row.
     */
    double longitude, latitude, customerDistance;
    /**
     * Address row whose stored coordinates insertEDDoctorLocationInfo updates; it stays 0 when the
     * caller passed no customer_address_id.
     */
    int addressIdValue;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    /**
     * Today's location rows for this doctor, as last read by sendHourlyReportAndGetTime or
     * insertEDDoctorLocationInfo.
     */
    private List<EDDoctorLocationInfo> edDoctorLocationInfoList;
    /**
     * Starts as an empty model in onCreate and is replaced by each non-null result of the location
     * callback; readers get whichever model is present when they run.
     */
    GeoLocationModel geoLocationModel;
    FileDownloader fileDownloader;
    UserRepository userRepository;
    /**
     * Both stay empty unless the launching intent carried doctor_details_remarks, which is the
     * only case where the location extras are read.
     */
    String locationMode = "", customerRemarks = "";
    /**
     * Customer coordinates from the intent, written back to the address row when the first
     * location row of the day is inserted.
     */
    double customerLatitude;
    double customerLongitude;
    /**
     * Set by the TP popup buttons before checkedTPDownload runs; getTpParameterObject and the
     * success toast read it to choose a whole month or a single day.
     */
    boolean isfullMontRequired;

    /**
     * Activity context kept for preference calls and for starting the photo viewer from inside
     * listeners.
     */
    final Context context = this;
    AlertDialog mAlertDialog;

    DigitalAssetRepository digitalAssetRepository;

    CustomerRepository customerRepository;

    /**
     * isFromCustomerMaster switches the screen between customer-master mode (status row and edit
     * action shown, product cards hidden) and visit mode.
     */
    boolean isFormMine,isFromCustomerMaster;

    Intent intent;

    /**
     * Identify the doctor when no Customer object came in the intent;
     * getCustomerPersonalInfoDetails falls back to them.
     */
    String regionCode, customerCode;

    /**
     * Last list returned by a customer lookup; customer is set to its first entry.
     */
    private List<Customer> customerList;

    /**
     * Row holder for MC product rows: one view for the MC name with priority, one for product and
     * brand.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mcNameBindTvAndPOrder;
        TextView mcvalueBindTv;

        public ViewHolder(View view) {
            super(view);
            mcvalueBindTv = (TextView) view.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = (TextView) view.findViewById(R.id.mcNameBindTvAndPOrder);
        }
    }

    /**
     * Row holder for doctor product rows, which use the same layout as MC rows plus the two
     * quantity fields.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder {
        TextView mcNameBindTvAndPOrder, mcNameBindTvAndNo_Of_Prescription, mcNameBindTvAndPotential_Prescriptions;
        TextView mcvalueBindTv;

        public DoctorViewHolder(View view) {
            super(view);
            mcvalueBindTv = (TextView) view.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = (TextView) view.findViewById(R.id.mcNameBindTvAndPOrder);
            mcNameBindTvAndNo_Of_Prescription = (TextView) view.findViewById(R.id.mcNameBindTvAndNo_Of_Prescription);
            mcNameBindTvAndPotential_Prescriptions = (TextView) view.findViewById(R.id.mcNameBindTvAndPotential_Prescriptions);
        }
    }

    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView doctorImage;
    TextView textdoctorstatus,tv_status_value;
    TextView regionName;
    TextView speciality;
    TextView mdlNumber;
    TextView categoryName;
    TextView dob;
    TextView anniversaryDate;
    TextView mobileNo;
    TextView alternateNo;
    TextView registrationNo;
    TextView assistantNo;
    TextView emailId;
    TextView hospitalName;
    TextView hospitalAddress;
    TextView notes;

    /**
     * Clickable entries for e-detailing, customer tagging and CRM entry.
     */
    View eDetailingChildView, tagcustomerChildView, crmChildView;

    PrivilegeUtil privilegeUtil;

    GPSTracker gps;

    NestedScrollView nestedScrollView;
    LinearLayout mViewNestedLinearLayout;
    EmptyRecyclerView mcProductsRecyclerView;
    EmptyRecyclerView doctor_products_recyclerView;
    TextView empty_MCProductText;
    TextView empty_doctorProductText;
    LinearLayoutManager mLayoutManager;

    /**
     * Start empty so the size checks in onCreate never see null when no customer is available.
     */
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    private List<ProductsListModel> targetProductList = new ArrayList<>();


    /**
     * The doctor shown here. It can be replaced by each lookup callback, so listeners read this
     * field when they run instead of holding a copy.
     */
    private Customer customer;
    Customer customerObject;
    MCProductRecyclerViewAdapter mcProductRecyclerViewAdapter;
    DoctorProductRecyclerViewAdapter doctorProductRecyclerViewAdapter;

    /**
     * Cards for the two product sections and the e-detailing entry; all are hidden in
     * customer-master mode or when e-detailing is disabled.
     */
    CardView mc_products_CardView, doctor_products_CardView, parentCardED;

    /**
     * Passed on unchanged to the edit screen when the caller supplied it.
     */
    Accompanist accompanist;

    /**
     * Wires views, reads the intent and sets up the handlers and product lists. Profile fields are
     * left for onResume to fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_doctor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //for ActionBar back press
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        customerRepository = new CustomerRepository(ViewDoctorActivity.this);
        userRepository = new UserRepository(ViewDoctorActivity.this);
        gps = new GPSTracker(ViewDoctorActivity.this);
        configSettingsUtil = new ConfigSettingsUtil(context);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        doctorImage = (ImageView) findViewById(R.id.backdrop);
        regionName = (TextView) findViewById(R.id.tv_region_name);
        speciality = (TextView) findViewById(R.id.tv_speciality);
        mdlNumber = (TextView) findViewById(R.id.tv_mdl_number);
        categoryName = (TextView) findViewById(R.id.tv_category_name);
        dob = (TextView) findViewById(R.id.tv_dob);
        anniversaryDate = (TextView) findViewById(R.id.tv_anniversary_date);
        mobileNo = (TextView) findViewById(R.id.tv_mobile_no);
        alternateNo = (TextView) findViewById(R.id.tv_alternate_no);
        registrationNo = (TextView) findViewById(R.id.tv_registration_no);
        assistantNo = (TextView) findViewById(R.id.tv_assistant_no);
        emailId = (TextView) findViewById(R.id.tv_email_id);
        hospitalName = (TextView) findViewById(R.id.tv_hospital_name);
        hospitalAddress = (TextView) findViewById(R.id.tv_hospital_address);
        notes = (TextView) findViewById(R.id.tv_notes);
        eDetailingChildView = findViewById(R.id.eDetailingChildView);
        tagcustomerChildView = findViewById(R.id.tagcustomerChildView);
        crmChildView = findViewById(R.id.crmChildView);
        // Today's date, fixed for the life of the screen; the DCR header lookup, DCR creation and
        // TP steps all use this value.
        currentDate = DateHelper.getCurrentDate();
        geoLocationModel = new GeoLocationModel();
        doctorAddressLocationRepository = new DoctorAddressLocationRepository(context);
        mViewNestedLinearLayout = (LinearLayout) findViewById(R.id.mViewLinearLayoutView);
        nestedScrollView = (NestedScrollView) findViewById(R.id.mNestedScrollViewView);

        mcProductsRecyclerView = (EmptyRecyclerView) findViewById(R.id.mc_products_recyclerView);
        doctor_products_recyclerView = (EmptyRecyclerView) findViewById(R.id.doctor_products_recyclerView);
        mc_products_CardView = (CardView) findViewById(R.id.MC_products_CardView);
        doctor_products_CardView = (CardView) findViewById(R.id.doctor_products_CardView);
        parentCardED = (CardView) findViewById(R.id.parentCardED);
        digitalAssetRepository = new DigitalAssetRepository(ViewDoctorActivity.this);
        privilegeUtil = new PrivilegeUtil(ViewDoctorActivity.this);
        empty_MCProductText = (TextView) findViewById(R.id.empty_MCProductText);
        empty_doctorProductText = (TextView) findViewById(R.id.empty_doctorProductText);
        TextView doctor_official_details = (TextView) findViewById(R.id.doctor_official_details);
        textdoctorstatus = (TextView) findViewById(R.id.textdoctorstatus);
        tv_status_value = (TextView) findViewById(R.id.tv_status_value);
        TextView doctor_personal_details = (TextView) findViewById(R.id.doctor_personal_details);
        TextView doctorProductHeaderText = (TextView) findViewById(R.id.doctorProductHeaderText);
        intent = getIntent();

        // Each header uses the configured doctor caption as a prefix, so a caption of "Doctor"
        // gives "Doctor Official Details".
        doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Official Details");

        textdoctorstatus.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Status");

        doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Personal Details");

        doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");

        // The key is spelled as shown here and is passed on under the same spelling to the edit
        // screen, so both screens must keep it.
        isFromCustomerMaster = getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);

        if(getIntent().getSerializableExtra("accompanist_obj") != null) {
            accompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        }

        // With a full Customer object the codes come from it; otherwise only codes from the intent
        // are known and the record is loaded from the repository.
        if (getIntent().getSerializableExtra("CUSTOMER_OBJECT") != null) {
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
            collapsingToolbar.setTitle(customer.getCustomer_Name());
            regionCode = customer.getRegion_Code();
            customerCode = customer.getCustomer_Code();
            isFormMine = getIntent().getBooleanExtra("IS_FROM_MINE", false);

            // The remarks extra acts as the marker for a visit launched with location data; the
            // distance, coordinates and address id default to 0 when missing.
            if (getIntent().getStringExtra("doctor_details_remarks") != null) {
                customerRemarks = getIntent().getStringExtra("doctor_details_remarks");
                locationMode = getIntent().getStringExtra("loc_mode");
                customerDistance = getIntent().getDoubleExtra("km_distance", 0);
                customerLatitude = getIntent().getDoubleExtra("customer_latitude", 0);
                customerLongitude = getIntent().getDoubleExtra("customer_longitude", 0);
                addressIdValue = getIntent().getIntExtra("customer_address_id", 0);
            }

            // When the object has no photo at all, an updated photo URL is requested. The callback
            // copies it onto the customer so the next updateValues call can load it.
            if (customer.getBlob_Photo_URL() == null && customer.getPhoto_URL() == null) {
                customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
                    @Override
                    public void GetCustomerDataSuccessCB(List<Customer> customerList) {
                        if (customerList != null) {
                            if (customerList.get(0).getPhoto_URL() != null) {
                                customer.setPhoto_URL(customerList.get(0).getPhoto_URL());
                            }
                        }
                    }

                    @Override
                    public void GetCustomerDataFailureCB(String errorMsg) {

                    }
                });
                // The listener is registered before this request so that the result is not missed.
                customerRepository.getuUdatedBlobPhotoURL(customer.getRegion_Code(), customer.getCustomer_Code());
            }
        } else {
            // No customer object: title and codes come from separate extras, and customer stays
            // null until a lookup callback supplies one.
            if (intent != null) {
                collapsingToolbar.setTitle(intent.getStringExtra("DOCTOR_NAME"));
                regionCode = intent.getStringExtra("REGION_CODE");
                customerCode = intent.getStringExtra("CUSTOMER_CODE");
            }
            getCustomerPersonalInfoDetails();
        }

        // When a download completes, the local file path is saved as the customer's photo, shown,
        // and the progress dialog is closed.
        fileDownloader = new FileDownloader(ViewDoctorActivity.this, new FileDownloader.OnTaskComplete() {
            @Override
            public void onProgress(double totalDataDownloaded, int totoalCount, double progress) {
                Logger.d(progress + " - " + totalDataDownloaded + "/" + totoalCount);

            }

            @Override
            public void onComplete(String filePath) {
                Logger.d("filePath" + filePath);
                // onComplete reads the current customer field, so it needs a customer to be loaded
                // by then.
                customerRepository.updatePhotoURL(customer.getRegion_Code(), customer.getCustomer_Code(), filePath);
                Ion.with(ViewDoctorActivity.this).load(filePath).intoImageView(doctorImage);
                // hideProgressDialog is sent to the UI thread because the downloader callbacks may
                // arrive on another thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressDialog();

                    }
                });

            }

            @Override
            public void onError(Exception e) {
                Logger.d("error" + e.getMessage());
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideProgressDialog();

                    }
                });
            }
        });


        // E-detailing entry and its card are shown only when the config value is "YES", ignoring
        // case; any other value or null hides both.
        String eDetailingEnabled = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        if (null != eDetailingEnabled && eDetailingEnabled.equalsIgnoreCase("YES")) {
            eDetailingChildView.setVisibility(View.VISIBLE);
            parentCardED.setVisibility(View.VISIBLE);
            eDetailingChildView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkConditionToMoveNext();
                }
            });
        } else {
            eDetailingChildView.setVisibility(View.GONE);
            parentCardED.setVisibility(View.GONE);
        }

        // Opens the tagging screen without extras.
        tagcustomerChildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViewDoctorActivity.this, AddCustomerTagActivity.class);
                startActivity(intent);
            }
        });

        // CRM entry works on today's DCR. It stops on a failed calendar check, reports an already
        // applied or approved day, creates a DCR when none is usable, or opens visit details for
        // an existing one.
        crmChildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarValidation()) {
                    DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivity.this);
                    DCRHeader dcrHeader = dcrHeaderRepository.getDcrStatusWithDcrDate(currentDate);
                    // A header with status 99 is treated the same as no header and falls through
                    // to creating a DCR.
                    if (dcrHeader != null && dcrHeader.getDCR_Status() != 99) {
                        if (dcrHeader.getDCR_Status() == 1) {
                            Toast.makeText(getApplicationContext(), "Date have already Applied dcr", Toast.LENGTH_SHORT).show();
                        } else if (dcrHeader.getDCR_Status() == 2) {
                            Toast.makeText(getApplicationContext(), "Date have already Approved dcr", Toast.LENGTH_SHORT).show();
                        } else if (dcrHeader.getDCR_Status() == -1) {
                            // Status -1 also creates a new DCR.
                            createNewDCREntire();
                        } else if (dcrHeader.getDCR_Id() > 0) {

                            DCRDoctorVisitRepository doctorVisitrepository = new DCRDoctorVisitRepository(ViewDoctorActivity.this);
                            int count = doctorVisitrepository.checkDoctorVisitWithDcrId(dcrHeader.getDCR_Id());

                            if (count > 0) {
                                // The visit id chooses how the details screen is primed: a
                                // positive id resumes that visit through preferences, otherwise
                                // the selected doctor object is stored.
                                int doctorVisitId = doctorVisitrepository.getVisitIdWithDoctorCodeAndDCRId(dcrHeader.getDCR_Id(), customerCode);
                                Intent detailIntent = new Intent(ViewDoctorActivity.this, AddDoctorVisitDetailsListActivity.class);
                                // The DCR date and the CRM flag are stored before the details
                                // screen starts; onBackPressed clears both.
                                PreferenceUtils.setDCRDate(ViewDoctorActivity.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));

                                PreferenceUtils.setIsFromCRM(ViewDoctorActivity.this, true);

                                if (doctorVisitId > 0) {
                                    PreferenceUtils.setDoctorVisitId(context, doctorVisitId);
                                    PreferenceUtils.setDoctorCode(context, customerCode);
                                    startActivity(detailIntent);
                                } else {
                                    PreferenceUtils.setSelectedDoctorObj(ViewDoctorActivity.this, customer);
                                    startActivity(detailIntent);
                                }

                            }
                        }
                    } else {
                        // No header, or status 99: a new DCR is created for currentDate.
                        createNewDCREntire();
                    }
                }
            }
        });

        // Product sections appear only in visit mode. Each list is queried only when the customer
        // object has both codes, so a screen opened with codes alone shows the empty texts.
        if (!isFromCustomerMaster) {
            mc_products_CardView.setVisibility(View.VISIBLE);
            // MC mappings are fetched for today's date and copied into a new list for the adapter.
            if (null != customer && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code()))
                mcProductModelList = new ArrayList<>(customerRepository.getMCProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), DateHelper.getCurrentDate()));
            if (null != mcProductModelList && mcProductModelList.size() > 0) {
                setUpMCProductRecyclerView();
            } else {
                empty_MCProductText.setVisibility(View.VISIBLE);
                mcProductsRecyclerView.setVisibility(View.GONE);
            }

            doctor_products_CardView.setVisibility(View.VISIBLE);

            // MAPPING rows come first and TARGET_MAPPING rows are appended after them. For
            // example, 3 mapped and 2 target products give a list of 5 in that order.
            if (null != customer && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code()))
                doctorProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "MAPPING"));

            if (null != customer && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                targetProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "TARGET_MAPPING"));

                if (null != targetProductList && targetProductList.size() > 0) {
                    doctorProductList.addAll(targetProductList);
                }
            }

            // Shows the list when at least one row exists; otherwise the empty text replaces the
            // recycler view.
            if (null != doctorProductList && doctorProductList.size() > 0) {
                setUpDoctorProductRecyclerView();
            } else {
                empty_doctorProductText.setVisibility(View.VISIBLE);
                doctor_products_recyclerView.setVisibility(View.GONE);
            }
        } else {
            mc_products_CardView.setVisibility(View.GONE);
            doctor_products_CardView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the empty text for the list and attaches an adapter over mcProductModelList. It is
     * called only when that list has rows.
     */
    private void setUpMCProductRecyclerView() {
        empty_MCProductText.setVisibility(View.GONE);
        mcProductsRecyclerView.setVisibility(View.VISIBLE);
        // Both setup methods assign this shared field, so afterwards it holds the manager of
        // whichever list was set up last.
        mLayoutManager = new LinearLayoutManager(ViewDoctorActivity.this);
        mcProductsRecyclerView.setLayoutManager(mLayoutManager);
        mcProductRecyclerViewAdapter = new MCProductRecyclerViewAdapter(mcProductModelList);
        mcProductsRecyclerView.setAdapter(mcProductRecyclerViewAdapter);
    }

    /**
     * Same as the MC setup, but for the combined mapping and target list.
     */
    private void setUpDoctorProductRecyclerView() {
        empty_doctorProductText.setVisibility(View.GONE);
        doctor_products_recyclerView.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(ViewDoctorActivity.this);
        doctor_products_recyclerView.setLayoutManager(mLayoutManager);
        doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
        doctor_products_recyclerView.setAdapter(doctorProductRecyclerViewAdapter);
    }

    // Requests the device location for the selected doctor
    private void getDoctorDetailsWithGeoLocation() {
        new DCRDoctorVisitRepository(ViewDoctorActivity.this);
        // The location callback keeps only a non-null model. Failures are ignored, leaving the
        // previous model in place.
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(ViewDoctorActivity.this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if (geoLocationModel != null) {
                    ViewDoctorActivity.this.geoLocationModel = geoLocationModel;
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String errorMsg) {

            }
        });

        // Marks the customer as a doctor seen from e-detailing today before it is handed to the
        // location request.
        if (null != customer) {
            customer.setCustomer_Entity_Type("DOCTOR");
            customer.setScreen_Type("E-DETAILING");
            customer.setDate(DateHelper.getCurrentDate());
        }

        // Starts the location request for this customer; the listener above receives the result.
        geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivity.this, false, false, false, true, customer, true);

    }

    /**
     * Chooses the e-detailing path from two privileges. Hourly report plus mandatory location
     * sends a report first and navigates from its callback. Mandatory location alone asks for
     * location, records the location row and navigates at once. Otherwise it navigates directly.
     */
    private void checkConditionToMoveNext() {
        new DCRDoctorVisitRepository(ViewDoctorActivity.this);
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            sendHourlyReportAndGetTime();
        } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            // These run in sequence without waiting for the location callback, so the location row
            // uses whatever geoLocationModel holds at that moment.
            getDoctorDetailsWithGeoLocation();
            insertEDDoctorLocationInfo();
            gotoNextScreen();
        } else {
            gotoNextScreen();
        }
    }

    /**
     * Builds a visit record for this doctor with today's date and sends it as an hourly report.
     * The success callback continues to the asset list only when the server's synced date is
     * today.
     */
    private void sendHourlyReportAndGetTime() {
        // The location request is started first, but the coordinates below are read straight away,
        // so they come from the current geoLocationModel.
        getDoctorDetailsWithGeoLocation();
        DCRDoctorVisit dcrDoctorVisitModel = new DCRDoctorVisit();
        dcrDoctorVisitModel.setDoctor_Code(customer.getCustomer_Code());
        dcrDoctorVisitModel.setCategory_Code(customer.getCategory_Code());
        dcrDoctorVisitModel.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisitModel.setDoctor_Name(customer.getCustomer_Name());
        dcrDoctorVisitModel.setDoctor_Region_Code(customer.getRegion_Code());
        dcrDoctorVisitModel.setMDL_Number(customer.getMDL_Number());
        dcrDoctorVisitModel.setSpeciality_Name(customer.getSpeciality_Name());

        // Coordinates are kept only when both are non-zero; otherwise both are sent as NOT_FOUND.
        if (geoLocationModel.getLatitude() != 0.0 && geoLocationModel.getLongitude() != 0.0) {
            dcrDoctorVisitModel.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
            dcrDoctorVisitModel.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
        } else {
            dcrDoctorVisitModel.setLattitude("NOT_FOUND");
            dcrDoctorVisitModel.setLongitude("NOT_FOUND");
        }

        DCRDoctorVisitRepository dcrrepository = new DCRDoctorVisitRepository(ViewDoctorActivity.this);
        dcrrepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {

            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisit) {
                // The progress dialog opened below is closed on every response. An empty or null
                // result closes it and does nothing more.
                hideProgressDialog();
                if (null != dcrDoctorVisit && dcrDoctorVisit.size() > 0) {
                    // The server's synced date is converted and compared with today. A match
                    // stores the visit time as serverTime, so the location row inserted next
                    // carries it; a mismatch shows an error dialog and blocks navigation.
                    if (DateHelper.getDateFromServerFormat(dcrDoctorVisit.get(0).getSynced_DateTime()).equalsIgnoreCase(DateHelper.getCurrentDate())) {
                        if (!TextUtils.isEmpty(dcrDoctorVisit.get(0).getVisit_Time())) {
                            serverTime = dcrDoctorVisit.get(0).getVisit_Time();
                        }
                        insertEDDoctorLocationInfo();
                        gotoNextScreen();
                    } else {
                        showErrorDialog("E-Detailing date is not a today date.");
                    }

                }
            }

            // A failed report only shows a toast; the user stays on this screen.
            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Error while sending hourly reports.", Toast.LENGTH_LONG).show();

            }
        });

        // Without a network connection nothing is sent, no dialog is shown and no callback runs,
        // so the tap has no visible effect.
        if (NetworkUtils.isNetworkAvailable(ViewDoctorActivity.this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<DCRDoctorVisit>();
            String startDate = DateHelper.getCurrentDate();
            // Today's location rows for this doctor, used to decide the modified-entity flag.
            edDoctorLocationInfoList = dcrrepository.getEDDoctorLocationInfoDetailsForDate(customer.getRegion_Code(), customer.getCustomer_Code(), startDate);

            // The flag is "0" only when no visit exists today and no location row has been stored
            // today; either record existing makes it "1".
            if (!dcrrepository.checkDoctorExists(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code())) {
                if (edDoctorLocationInfoList == null || edDoctorLocationInfoList.size() <= 0) {
                    dcrDoctorVisitModel.setModified_Entity("0");
                } else {
                    dcrDoctorVisitModel.setModified_Entity("1");
                }
            } else {
                dcrDoctorVisitModel.setModified_Entity("1");
            }

            // Fixed values sent with every report from this screen; location mode comes from
            // preferences.
            dcrDoctorVisitModel.setCustomer_Entity_Type("D");
            dcrDoctorVisitModel.setSource_Of_Entry("Android");
            dcrDoctorVisitModel.setStatus(1);
            dcrDoctorVisitModel.setLocation_mode(PreferenceUtils.getLocationMode(ViewDoctorActivity.this));
            dcrDoctorVisitList.add(dcrDoctorVisitModel);
            // The report is sent as a one-item list, identified by the company, user and region
            // codes from preferences.
            dcrrepository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(ViewDoctorActivity.this), PreferenceUtils.getUserCode(ViewDoctorActivity.this), PreferenceUtils.getRegionCode(ViewDoctorActivity.this), dcrDoctorVisitList);
        }
    }

    /**
     * Generates a detail id for this doctor and today, then opens the asset list with the customer
     * object; it needs customer to be non-null.
     */
    private void gotoNextScreen() {
        digitalAssetRepository.generateCustomerDetailedIdBasedOnCustomer(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code());
        Intent gotoDigitalAssetListActivity = new Intent(ViewDoctorActivity.this, DigitalAssetListActivity.class);
        gotoDigitalAssetListActivity.putExtra("CUSTOMER_OBJECT", customer);
        startActivity(gotoDigitalAssetListActivity);
    }

    /**
     * Saves a local visit tracker row with fixed "0" values. Coordinates are set only when
     * geoLocationModel is non-null, and then fall back to NOT_FOUND when either value is zero.
     */
    void insertVisitTrackerDetails() {
        DCRDoctorVisitTracker dcrDoctorVisitTracker = new DCRDoctorVisitTracker(ViewDoctorActivity.this);
        DCRDoctorVisit dcrDoctorVisitModel = new DCRDoctorVisit();
        dcrDoctorVisitModel.setDoctor_Code(customer.getCustomer_Code());
        dcrDoctorVisitModel.setDoctor_Region_Code(customer.getRegion_Code());
        dcrDoctorVisitModel.setSpeciality_Name(customer.getSpeciality_Name());
        dcrDoctorVisitModel.setSpeciality_Code(customer.getSpeciality_Code());
        dcrDoctorVisitModel.setMDL_Number(customer.getMDL_Number());

        if (geoLocationModel != null) {
            if (geoLocationModel.getLatitude() != 0.0 && geoLocationModel.getLongitude() != 0.0) {
                dcrDoctorVisitModel.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
                dcrDoctorVisitModel.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            } else {
                dcrDoctorVisitModel.setLattitude("NOT_FOUND");
                dcrDoctorVisitModel.setLongitude("NOT_FOUND");
            }
        }

        dcrDoctorVisitModel.setCategory_Code(customer.getCategory_Code());
        dcrDoctorVisitModel.setDoctor_Name(customer.getCustomer_Name());
        dcrDoctorVisitModel.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisitModel.setModified_Entity("0");
        dcrDoctorVisitTracker.saveVisitTrackerDetails(dcrDoctorVisitModel, "0", 0);

    }

    /**
     * Stores at most one location row per doctor per day: it reads today's rows and inserts only
     * when there are none, so repeated taps add nothing.
     */
    private void insertEDDoctorLocationInfo() {

        String startDate = DateHelper.getCurrentDate();
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivity.this);
        // Uses regionCode and customerCode, not the customer object, so it works even when the
        // screen was opened with codes alone.
        edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetailsForDate(regionCode, customerCode, startDate);
        // The returned list must be non-null, since its size is read directly.
        if (edDoctorLocationInfoList.size() == 0) {
            EDDoctorLocationInfo edDoctorLocationInfo = new EDDoctorLocationInfo();

            edDoctorLocationInfo.setDoctor_Code(customerCode);
            edDoctorLocationInfo.setDoctor_Region_Code(regionCode);
            // Requires a model and both coordinates non-zero; otherwise the row records NOT_FOUND
            // and the latitude and longitude fields keep their old values.
            if (geoLocationModel != null && geoLocationModel.getLatitude() != 0.0 && geoLocationModel.getLongitude() != 0.0) {
                latitude = geoLocationModel.getLatitude();
                longitude = geoLocationModel.getLongitude();
                edDoctorLocationInfo.setLatitude(String.valueOf(geoLocationModel.getLatitude()));
                edDoctorLocationInfo.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            } else {
                edDoctorLocationInfo.setLatitude("NOT_FOUND");
                edDoctorLocationInfo.setLongitude("NOT_FOUND");
            }

            // The server visit time is attached only after a successful hourly report has set
            // serverTime.
            if (!TextUtils.isEmpty(serverTime)) {
                edDoctorLocationInfo.setSynced_DateTime(serverTime);
            }
            edDoctorLocationInfo.setCustomerRemarks(customerRemarks);
            edDoctorLocationInfo.setPageSource("Yes");
            edDoctorLocationInfo.setDCR_Actual_Date(DateHelper.getCurrentDate());
            // Distance, remarks and mode come from the launching intent and are empty or zero when
            // that intent had no remarks extra.
            edDoctorLocationInfo.setKm_In_Deviation(customerDistance);
            edDoctorLocationInfo.setLocation_Mode(locationMode);

            edDoctorLocationInfoList.add(edDoctorLocationInfo);
            // The address row gets the customer coordinates from the intent, 0 when none were
            // passed, together with the new location row.
            doctorAddressLocationRepository.updateCustomerLatLongValues(addressIdValue, customerLatitude, customerLongitude, 0);
            dcrDoctorVisitRepository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);

        }

    }

    /**
     * Requests a DCR id for currentDate with flag 1. On success it resets the accompanist and TP
     * preference flags, sets the DCR flag and continues to the TP check.
     */
    private void createNewDCREntire() {
        DCRHeaderRepository repository = new DCRHeaderRepository(ViewDoctorActivity.this);
        repository.SetDCRIdCB(new DCRHeaderRepository.GetDCRIdCB() {
            @Override
            public void getDCRIdSuccessCB(int dcr_id) {
                PreferenceUtils.setDCRId(ViewDoctorActivity.this, dcr_id);
                PreferenceUtils.setAccDataDownload(ViewDoctorActivity.this, 0);
                PreferenceUtils.setTPAccompanist(ViewDoctorActivity.this, 0);
                PreferenceUtils.setDCRFlag(ViewDoctorActivity.this, 1);
                checkForTPDetails(currentDate, 1, false, dcr_id);
            }

            @Override
            public void getDCRIdFailureCB(String errorMsg) {
                Toast.makeText(getApplicationContext(), "Error while creating DCR.", Toast.LENGTH_SHORT).show();
            }
        });
        // The callback is registered above before this call so its result is delivered.
        repository.GetDCRId(currentDate, 1);
    }

    /**
     * A non-draft DCR without an approved TP for the date triggers the download popup. With an
     * approved TP, or for a draft, it goes straight to copying TP data.
     */
    public void checkForTPDetails(final String date, final int dcrFlag, final boolean isDCRDraft, final int dcrId) {
        if (!isDCRDraft) {
            TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
            // Counts approved TP headers for the date; 0 means none are stored on the device.
            int tpHeaderCount = tourPlannerRepository.isThisDateHaveApprovedTP(date);
            if (tpHeaderCount == 0) {
                showPopupforTPDownload(date, dcrFlag, isDCRDraft, dcrId);
            } else {
                gotoActivity(dcrFlag, dcrId, isDCRDraft);
            }
        } else {
            gotoActivity(dcrFlag, dcrId, isDCRDraft);
        }
    }

    /**
     * Offers a whole-month or single-day TP download, or a skip. Every button closes the dialog;
     * download buttons then fetch data, and skip goes straight to copying TP data.
     */
    public void showPopupforTPDownload(final String date, final int dcrFlag, final boolean isDCRDraft, final int dcrId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        View popupDialogView = inflater.inflate(R.layout.alert_tp_download_option, null);
        builder.setView(popupDialogView);
        TextView textSelected = (TextView) popupDialogView.findViewById(R.id.text_dialog);
        CustomFontTextView downloadFullmonthButton = (CustomFontTextView) popupDialogView.findViewById(R.id.download_full_month_button);
        CustomFontTextView downloadTodayButton = (CustomFontTextView) popupDialogView.findViewById(R.id.download_today_button);

        // Display form of currentDate. substring(3) drops its first three characters for the month
        // label, so the display format must keep the month and year after that point.
        convertedDateString = DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd");

        downloadFullmonthButton.setText("Download Full Month Data  (" + convertedDateString.substring(3) + ")");
        downloadTodayButton.setText("Download For ( " + convertedDateString + ")");

        textSelected.setText("You don’t have TP details for selected date in your device." + " " + "Would you like to download the TP details.?");
        CustomFontTextView skipButton = (CustomFontTextView) popupDialogView.findViewById(R.id.skip_button);
        downloadFullmonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before checkedTPDownload, because getTpParameterObject
                // reads it when building the request.
                isfullMontRequired = true;
                alertDialog.dismiss();
                checkedTPDownload(downloadFullmonthButton.getText().toString(), date, dcrFlag, isDCRDraft, dcrId);
            }
        });
        downloadTodayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isfullMontRequired = false;
                alertDialog.dismiss();
                checkedTPDownload(downloadTodayButton.getText().toString(), date, dcrFlag, isDCRDraft, dcrId);
            }
        });
        // Skip leaves isfullMontRequired unchanged and continues without downloading.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                gotoActivity(dcrFlag, dcrId, isDCRDraft);
            }
        });

        // Stored in a field so the button listeners and the download callback can close it.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only dcrFlag and dcrId are forwarded, with the activity's currentDate as the date.
     */
    private void gotoActivity(int dcrFlag, int dcrId, boolean isDCRDraft) {
        insertTPDetails(currentDate, dcrFlag, dcrId);
    }

    /**
     * Copies TP data into the DCR header for the date. On success it stores the display date and
     * CRM flag, then opens FieldRCPA; on failure it only logs.
     */
    private void insertTPDetails(String date, int dcrFlag, int dcrId) {

        DCRHeaderRepository repository = new DCRHeaderRepository(ViewDoctorActivity.this);
        repository.setInsertTPHeaderToDCRHeaderListener(new DCRHeaderRepository.InsertTPHeaderToDCRHeaderListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(ViewDoctorActivity.this, FieldRCPA.class);
                PreferenceUtils.setDCRDate(ViewDoctorActivity.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));
                PreferenceUtils.setIsFromCRM(ViewDoctorActivity.this, true);
                startActivity(intent);
            }

            @Override
            public void onFailure(String s) {
                Logger.e("Error" + s);
            }
        });
        repository.InsertTPDetails(date, dcrFlag, dcrId);
    }

    public void checkedTPDownload(String buttonName, String date, int dcrFlag, boolean isDCRDraft, int dcrId) {
        // Shows a loading dialog and requests TP headers for the chosen range. Success and failure
        // both close the dialog and continue to gotoActivity, so a failed download never stops DCR
        // entry.
        TPRefreshRepository tpRefreshRepository = new TPRefreshRepository(this);
        showProgressDialog(R.string.loading);

        tpRefreshRepository.setGetTPRefresh(new TPRefreshRepository.GetTPRefresh() {
            @Override
            public void GetTPRefreshSuccess() {
                hideProgressDialog();
                // Message matches the chosen range: the full display date for one day, or the
                // month part after the first three characters for the whole month.
                if (!isfullMontRequired) {
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded" + " " + "for" + " " + convertedDateString, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded" + " " + "for the month of" + " " + convertedDateString.substring(3), Toast.LENGTH_LONG).show();
                }
                if (alertDialog != null)
                    alertDialog.dismiss();
                gotoActivity(dcrFlag, dcrId, isDCRDraft);
            }

            @Override
            public void GetTPRefreshFailure(String msg) {
                hideProgressDialog();
                // The failure text is shown with the date appended and no separator.
                Toast.makeText(getApplicationContext(), msg + convertedDateString, Toast.LENGTH_LONG).show();

                gotoActivity(dcrFlag, dcrId, isDCRDraft);

            }
        });

        tpRefreshRepository.refreshTPHeaders(getTpParameterObject(date));
    }

    /**
     * Builds the TP request from the user's preference codes with status "1,". Whole-month mode
     * uses getStartOrLastDate with false for the start and true for the end; single-day mode uses
     * the given date for both.
     */
    public TPParameterV61 getTpParameterObject(String startdate) {
        TPParameterV61 tpParametersv61 = new TPParameterV61();
        tpParametersv61.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        tpParametersv61.setUserCode(PreferenceUtils.getUserCode(this));
        tpParametersv61.setRegionCode(PreferenceUtils.getRegionCode(this));
        tpParametersv61.setTPStatus("1,");
        if (isfullMontRequired) {
            tpParametersv61.setStartDate(DateHelper.getStartOrLastDate(startdate, false));
            tpParametersv61.setEndDate(DateHelper.getStartOrLastDate(startdate, true));
        } else {
            tpParametersv61.setStartDate(startdate);
            tpParametersv61.setEndDate(startdate);
        }
        return tpParametersv61;
    }
    /**
     * Checks whether a DCR may be entered today under the sequential-entry privilege. It builds a
     * compared date and an optional end date, checks the joining date, then looks for missed or
     * drafted entries in the range. A false result has already shown a toast.
     */
    private boolean calendarValidation(){
        String currentDate = DateHelper.getCurrentDate();
        String strStartDate, strEndDate;
        // A missing privilege counts as "YES"; "DRAFTED_DCR" becomes "DRAFTED_DCR,YES", so that
        // value also takes the month-start path below.
        String parmSEQU_DCR_ENTRY = new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.SEQUENTIAL_DCR_ENTRY.name());
        if(parmSEQU_DCR_ENTRY == null){
            parmSEQU_DCR_ENTRY = "YES";
        }else if(parmSEQU_DCR_ENTRY.equals("DRAFTED_DCR")){
            parmSEQU_DCR_ENTRY = parmSEQU_DCR_ENTRY + ",YES";
        }
        Log.d("parmSEQU_DCR_ENTRY", parmSEQU_DCR_ENTRY);
        Log.d("Seq Priv Value", parmSEQU_DCR_ENTRY);
        // The stored start date, or a fixed early default when none is stored.
        strStartDate = PreferenceUtils.getUserStartDate(this);
        if (strStartDate == null)
            strStartDate = "1900-01-01";

        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Month based modes only move the compared date and leave the end date empty,
        // which skips the sequence checks below
        if (parmSEQU_DCR_ENTRY.contains("YES")) {
            // Any value containing YES compares against the first day of the current month.
            String[] dateParts = currentDate.split("-");
            currentDate = dateParts[0] + "-" + dateParts[1] + "-01";
            strEndDate = "";
        }
        else if(!parmSEQU_DCR_ENTRY.contains("MONTH_CHECK"))
        {
            // Values with neither YES nor MONTH_CHECK compare against today, and today is also the
            // end of the range.
            strEndDate = currentDate;
        }
        else
        {
            // MONTH_CHECK compares against the first day of the previous month in the same year:
            // month 07 gives 06 and month 11 gives 10, with a zero added to single-digit results.
            String[] dateParts = currentDate.split("-");
            String existParts;
            String existMonth;
            if (dateParts[1] == "1") {
                existParts = String.valueOf((Integer.parseInt(dateParts[0])-1));

                existMonth = "12";
            }
            else
            {

                existParts = dateParts[0];
                String beforeUpdateMonth = String.valueOf((Integer.parseInt(dateParts[1])-1));
                if(beforeUpdateMonth.length() == 1)
                {
                    existMonth = "0" + beforeUpdateMonth;
                }
                else
                {
                    existMonth = beforeUpdateMonth;
                }
            }

            currentDate = existParts + "-" + existMonth + "-01";
            strEndDate = "";
        }
        try {
            // The joining date is converted to yyyy-MM-dd so it can be parsed with the same format
            // as the compared date.
            String updateStartDateWithJoiningDate = DateHelper.getDBFormat(strStartDate, "yyyy-MM-dd");
            // When the joining date is on or before the compared date, the range starts at the
            // compared date; a later joining date stays as the start.
            if(!sdf.parse(updateStartDateWithJoiningDate).after(sdf.parse(currentDate)))
            {
                strStartDate = currentDate;
            }
            // An empty end date cannot be parsed; the inner catch logs this and skips the
            // joining-date check for the month-based modes.
            try {
                //End date must not be before the joining date
                if (sdf.parse(strEndDate).before(sdf.parse(updateStartDateWithJoiningDate))) {
                    Toast.makeText(this, "Not allowed to enter DCR before your joining Date", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (ParseException e) {
                Log.d("Error", "Date parse error in applying DCR " + e.getMessage());
            }
        } catch (ParseException e) {
            // If the joining date cannot be parsed, the compared date becomes the start.
            Log.d("Error", "Date parse error in applying DCR " + e.getMessage());
            strStartDate = currentDate;
        }
        // The range checks run only when an end date was set, which among the shown branches
        // happens only in the compare-against-today mode.
        if(strStartDate != "" && strEndDate != "")
        {
            Log.d("StratDate", "" + strStartDate);
            Log.d("EndDte", "" + strEndDate);

            DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(ViewDoctorActivity.this);
            // A non-empty result is the first date in the range without a DCR, and it blocks
            // entry.
            String seqEntryDate = dcrCalendarRepository.GetSeqDCREntryDate(strStartDate,strEndDate);
            String missedEntryDate = DateHelper.getDisplayFormat(seqEntryDate,"yyyy-MM-dd");
            if(seqEntryDate.length() > 0) {
                Toast.makeText(this, "You have missed dcr entry for the date " + missedEntryDate + ". Please fill and proceed.", Toast.LENGTH_SHORT).show();
                return false;
            }
            else
            {
                // Draft or unapproved entries are checked only for privilege values naming DRAFT,
                // MONTH_CHECK or YES.
                if(parmSEQU_DCR_ENTRY.contains("DRAFT") || parmSEQU_DCR_ENTRY.contains("MONTH_CHECK") || parmSEQU_DCR_ENTRY.contains("YES"))
                {
                    ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(ViewDoctorActivity.this);
                    // DCR_UNAPPROVED_INCLUDE_IN_SEQ defaults to NO; only "Yes", ignoring case,
                    // includes unapproved entries in the draft check.
                    String config = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    config = (config == null) ? "NO" : config;
                    boolean additionalConfig = config.equalsIgnoreCase("Yes") ? true : false;
                    // A non-empty date here is the first drafted or unapproved entry in the range,
                    // and it blocks entry.
                    String seqEntryDraftValidDate = dcrCalendarRepository.GetSeqDCREntryDraftValid(strStartDate,strEndDate,additionalConfig);
                    String misseDDraftValidEntryDate = DateHelper.getDisplayFormat(seqEntryDraftValidDate,"yyyy-MM-dd");
                    if(seqEntryDraftValidDate.length()>0)
                    {
                        Toast.makeText(this, "You have drafted/unapproved dcr entry for the date "+misseDDraftValidEntryDate+". Please submit and proceed.", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Loads the doctor record, from the edit repository in customer-master mode and from the
     * customer repository otherwise. The success callback replaces customer with the first result
     * and ignores an empty list.
     */
    private void getCustomerPersonalInfoDetails() {
        // Reset before each load, so it holds only the current lookup's result.
        customerList = new ArrayList<>();
        if (isFromCustomerMaster) {
            CustomerEditRepository customerEditRepository = new CustomerEditRepository(ViewDoctorActivity.this);
            customerEditRepository.setGetDoctorListCB(new CustomerEditRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> listCustomers) {
                    if (null != listCustomers && listCustomers.size() > 0) {
                        customerList = listCustomers;
                        customer = listCustomers.get(0);
                        customer.getBlob_Photo_URL();
                    }
                }

                @Override
                public void GetDoctorListFailureCB(String errorMsg) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            });

            // Prefers the customer object's codes and falls back to the intent codes. With neither
            // available no request is made, and customer stays as it was.
            if (null != customer && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                customerEditRepository.getCustomerPersonalInfoDetails(customer.getRegion_Code(), customer.getCustomer_Code());
            } else if (null != regionCode && null != customerCode) {
                customerEditRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);
            }

        } else {
            // Local repository for this lookup only, separate from the field set in onCreate.
            CustomerRepository customerRepository = new CustomerRepository(this);
            customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> listCustomers) {
                    if (null != listCustomers && listCustomers.size() > 0) {
                        customerList = listCustomers;
                        customer = listCustomers.get(0);
                        customer.getBlob_Photo_URL();
                    }
                }

                @Override
                public void GetDoctorListFailureCB(String errorMsg) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            });


            if (null != customer && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                customerRepository.getCustomerPersonalInfoDetails(customer.getRegion_Code(), customer.getCustomer_Code());
            } else if (null != regionCode && null != customerCode) {
                customerRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);
            }
        }
    }

    /**
     * Reloads and rebinds on every return to the screen, so edits made in
     * EditDoctorDetailsActivity show up when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateValues();
    }

    /**
     * Requests the record and then binds whatever customer holds after that call. When the
     * listener fires before the call returns this is the fresh record; with no customer yet,
     * nothing is bound.
     */
    private void updateValues() {


        getCustomerPersonalInfoDetails();

        if (null != customer) {
            if (isFromCustomerMaster){
                textdoctorstatus.setVisibility(View.VISIBLE);
                tv_status_value.setVisibility(View.VISIBLE);
                // Status text is set only for 1, 2 and 0; any other value leaves the previous text
                // in place.
                if (customer.getCustomer_Status() == 1){
                    tv_status_value.setText("Approved");
                } else if (customer.getCustomer_Status() == 2){
                    tv_status_value.setText("Applied");
                }else if (customer.getCustomer_Status() == 0){
                    tv_status_value.setText("Unapproved");
                }
            }
            else{
                textdoctorstatus.setVisibility(View.GONE);
                tv_status_value.setVisibility(View.GONE);
            }
            collapsingToolbar.setTitle(customer.getCustomer_Name());

            // A stored local photo path wins over the blob URL; an empty path counts as missing.
            if (null != customer.getPhoto_URL() && !TextUtils.isEmpty(customer.getPhoto_URL())) {
                Ion.with(ViewDoctorActivity.this).load(customer.getPhoto_URL()).intoImageView(doctorImage);
            } else {
                Ion.with(ViewDoctorActivity.this).load(customer.getBlob_Photo_URL()).intoImageView(doctorImage);
            }

            // Tapping the photo opens the local file in an external viewer; nothing happens when
            // there is no local path.
            doctorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != customer.getPhoto_URL() && !TextUtils.isEmpty(customer.getPhoto_URL())) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            File imgFile = new File(customer.getPhoto_URL());

                            Intent newIntent = new Intent(Intent.ACTION_VIEW);
                            // The authority is the package name plus ".provider", which must match
                            // a provider declared in the manifest.
                            Uri photoURI = FileProvider.getUriForFile(context,
                                    context.getApplicationContext()
                                            .getPackageName() + ".provider", imgFile);
                            newIntent.setDataAndType(photoURI, "image/*");
                            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(newIntent);
                        } else {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // Older devices get a plain file URI; a missing viewer is caught
                                // and ignored.
                                intent.setDataAndType(Uri.parse("file://" + customer.getPhoto_URL()), "image");
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    }
                }
            });
            // Each field shows "NA" when its value is null or empty; the same rule repeats for
            // every text field below.
            if (null != customer.getRegion_Name() && !TextUtils.isEmpty(customer.getRegion_Name())) {
                regionName.setText(customer.getRegion_Name());
            } else {
                regionName.setText("NA");
            }
            if (null != customer.getSpeciality_Name() && !TextUtils.isEmpty(customer.getSpeciality_Name())) {
                speciality.setText(customer.getSpeciality_Name());
            } else {
                speciality.setText("NA");
            }
            if (null != customer.getMDL_Number() && !TextUtils.isEmpty(customer.getMDL_Number())) {
                mdlNumber.setText(customer.getMDL_Number());
            } else {
                mdlNumber.setText("NA");
            }
            if (null != customer.getCategory_Name() && !TextUtils.isEmpty(customer.getCategory_Name())) {
                categoryName.setText(customer.getCategory_Name());
            } else {
                categoryName.setText("NA");
            }
            // Dates are converted to display form only when present; the conversion starts from
            // yyyy-MM-dd.
            if (!TextUtils.isEmpty(customer.getDOB())) {
                String convDob = DateHelper.getDisplayFormat(customer.getDOB(), "yyyy-MM-dd");
                dob.setText(convDob);
            } else {
                dob.setText("NA");
            }
            if (!TextUtils.isEmpty(customer.getAnniversary_Date())) {
                String convAnnivDate = DateHelper.getDisplayFormat(customer.getAnniversary_Date(), "yyyy-MM-dd");
                anniversaryDate.setText(convAnnivDate);
            } else {
                anniversaryDate.setText("NA");
            }
            if (null != customer.getMobile() && !TextUtils.isEmpty(customer.getMobile())) {
                mobileNo.setText(customer.getMobile());
            } else {
                mobileNo.setText("NA");
            }
            if (null != customer.getAlternate_No() && !TextUtils.isEmpty(customer.getAlternate_No())) {
                alternateNo.setText(customer.getAlternate_No());
            } else {
                alternateNo.setText("NA");
            }
            if (null != customer.getAssistant_No() && !TextUtils.isEmpty(customer.getAssistant_No())) {
                assistantNo.setText(customer.getAssistant_No());
            } else {
                assistantNo.setText("NA");
            }
            if (null != customer.getRegistration_No() && !TextUtils.isEmpty(customer.getRegistration_No())) {
                registrationNo.setText(customer.getRegistration_No());
            } else {
                registrationNo.setText("NA");
            }
            if (null != customer.getEmail_Id() && !TextUtils.isEmpty(customer.getEmail_Id())) {
                emailId.setText(customer.getEmail_Id());
            } else {
                emailId.setText("NA");
            }
            if (null != customer.getHospital_Name() && !TextUtils.isEmpty(customer.getHospital_Name())) {
                hospitalName.setText(customer.getHospital_Name());
            } else {
                hospitalName.setText("NA");
            }

            if (null != customer.getHospital_Address() && !TextUtils.isEmpty(customer.getHospital_Address())) {
                hospitalAddress.setText(customer.getHospital_Address());
            } else {
                hospitalAddress.setText("NA");
            }

            if (null != customer.getNotes() && !TextUtils.isEmpty(customer.getNotes())) {
                notes.setText(customer.getNotes());
            } else {
                notes.setText("NA");
            }


        }
    }

    /**
     * Customer-master mode shows the edit action and hides e-detailing; visit mode shows
     * e-detailing and hides edit. Whichever of this and the config check in onCreate runs last
     * sets the e-detailing view's visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_view_doctor, menu);
        MenuItem item = menu.findItem(R.id.action_edit);
        if (isFromCustomerMaster) {
            item.setVisible(true);
            eDetailingChildView.setVisibility(View.GONE);
        } else {
            eDetailingChildView.setVisibility(View.VISIBLE);
            item.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Editing first checks the session on the server. Only a successful check returning
            // users, together with a customer that has name, code and region, opens the editor.
            case R.id.action_edit:
                new ConfigSettingsUtil(ViewDoctorActivity.this).GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());
                // The listener is set before checkUserExistsWithSessionID so that every outcome
                // reaches these callbacks.
                userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userEntityObj) {
                        if (userEntityObj != null && userEntityObj.size() > 0) {
                            if (null != customer.getCustomer_Name() && null != customer.getCustomer_Code() && null != customer.getRegion_Code()) {
                                Intent intent = new Intent(ViewDoctorActivity.this, EditDoctorDetailsActivity.class);
                                intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                                intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                                intent.putExtra("REGION_CODE", customer.getRegion_Code());
                                intent.putExtra("accompanist_obj", accompanist);
                                // Passes the customer-master flag under the same key this screen
                                // reads, so the editor knows its mode.
                                intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                                startActivity(intent);

                                LOG_TRACER.d("parm selected user details >>>>>>>>>> CUSTOMER_NAME >>>>>>>" + customer.getCustomer_Name() + "CUSTOMER CODE >>>>> " + customer.getCustomer_Code() + "REGION CODE >>>>> " + customer.getRegion_Code());
                            }
                        } else {
                            // An empty user list is reported as a failed authentication.
                            showMessagebox(ViewDoctorActivity.this, "Authentication Failed. Please check and retry.", null, true);
                        }
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String message) {
                        // Invalid-user and change-password failures share the app's authentication
                        // dialog.
                        AppUtil.userAuthenticationDialog(ViewDoctorActivity.this, message);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message) {
                        AppUtil.userAuthenticationDialog(ViewDoctorActivity.this, message);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(String message) {
                        showMessagebox(ViewDoctorActivity.this, message, null, true);
                    }
                });
                userRepository.checkUserExistsWithSessionID();
                break;
            // The toolbar's up arrow goes through onBackPressed so the CRM preferences are cleared
            // there too.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving the screen resets the visit and CRM preferences set by the CRM and TP steps, so a
     * later screen does not continue with this doctor's visit or DCR date.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // -1 and null act as the cleared values for the visit id and the doctor fields.
        PreferenceUtils.setDoctorVisitId(context, -1);
        PreferenceUtils.setDoctorCode(context, null);
        PreferenceUtils.setDoctorRegionCode(context, null);
        PreferenceUtils.setSelectedDoctorObj(ViewDoctorActivity.this, null);
        PreferenceUtils.setIsFromCRM(ViewDoctorActivity.this, false);
        PreferenceUtils.setDCRDate(ViewDoctorActivity.this, null);
        finish();
    }

    /**
     * Binds MC mappings to rows showing MC name with priority, and product with brand.
     */
    public class MCProductRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<MCProductModel> mcProductModels;

        public MCProductRecyclerViewAdapter(List<MCProductModel> mcProductModelList) {
            this.mcProductModels = mcProductModelList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ViewDoctorActivity.this).inflate(R.layout.mc_product_list_items, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MCProductModel mcProductModel = mcProductModels.get(position);
            String bindValue = "";
            String productBrandName = mcProductModel.getProduct_Name() + " | " + mcProductModel.getBrand_Name();

            // Priority 9999 is shown as NA; any other value is shown as a number, so MC name "A"
            // with priority 3 gives "A | 3".
            if (mcProductModel.getPriority_Order() != 9999) {
                bindValue = mcProductModel.getMC_Name() + " | " + String.valueOf(mcProductModel.getPriority_Order());
                holder.mcNameBindTvAndPOrder.setText(bindValue);
            } else {
                bindValue = mcProductModel.getMC_Name() + " | NA";
                holder.mcNameBindTvAndPOrder.setText(bindValue);
            }
            holder.mcvalueBindTv.setText(productBrandName);


        }

        @Override
        public int getItemCount() {
            // Null or empty lists count as zero rows.
            return (null != mcProductModels && !mcProductModels.isEmpty() ? mcProductModels.size() : 0);
        }
    }

    /**
     * Binds doctor mapping and target rows to the same layout as MC rows, with the quantity fields
     * filled in.
     */
    public class DoctorProductRecyclerViewAdapter extends RecyclerView.Adapter<DoctorViewHolder> {

        List<ProductsListModel> mcProductModels;

        public DoctorProductRecyclerViewAdapter(List<ProductsListModel> mcProductModelList) {
            this.mcProductModels = mcProductModelList;
        }

        @Override
        public DoctorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ViewDoctorActivity.this).inflate(R.layout.mc_product_list_items, viewGroup, false);
            return new DoctorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DoctorViewHolder holder, int position) {
            ProductsListModel mcProductModel = mcProductModels.get(position);
            String bindValue = "";
            String productBrandName = mcProductModel.getProduct_Name() + " | " + mcProductModel.getBrand_Name();

            // Shows only the priority number, or NA for 9999, with no MC name.
            if (mcProductModel.getPriority_Order() != 9999) {
                bindValue = String.valueOf(mcProductModel.getPriority_Order());
                holder.mcNameBindTvAndPOrder.setText(bindValue);
            } else {
                bindValue = "NA";
                holder.mcNameBindTvAndPOrder.setText(bindValue);
            }

            // Each quantity view is shown only when it has text and is hidden otherwise, so
            // recycled rows do not keep an earlier row's value.
            if (!TextUtils.isEmpty(mcProductModel.getSupport_Quantity())) {
                holder.mcNameBindTvAndNo_Of_Prescription.setText(mcProductModel.getSupport_Quantity());
                holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.VISIBLE);
            } else {
                holder.mcNameBindTvAndNo_Of_Prescription.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mcProductModel.getPotential_Quantity())) {
                holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.VISIBLE);
                holder.mcNameBindTvAndPotential_Prescriptions.setText(mcProductModel.getPotential_Quantity());
            } else {
                holder.mcNameBindTvAndPotential_Prescriptions.setVisibility(View.GONE);
            }
            holder.mcvalueBindTv.setText(productBrandName);


        }

        @Override
        public int getItemCount() {
            // Null or empty lists count as zero rows.
            return (null != mcProductModels && !mcProductModels.isEmpty() ? mcProductModels.size() : 0);
        }
    }
}

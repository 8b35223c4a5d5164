/*
 * Shows the detail screen for one customer, either a doctor or a chemist. onCreateView inflates
 * the layout, getArgumentsData copies the launch flags and the Customer out of the arguments, and
 * initializeView binds the views and applies config and privilege settings. Because initializeView
 * reads the flags and the customer that getArgumentsData stored in fields, the two must run in
 * that order. When geo-location is mandatory by privilege, a location request is started and its
 * success callback fills the latitude and longitude fields. The toolbar's edit action re-checks
 * the user's session on the server and, on success, opens EditDoctorDetailsActivity for the shown
 * customer.
 */
package com.belvotec.hidoctor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.belvotec.hidoctor.dcr.doctorVisit.EditDoctorDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.EDDoctorLocationInfo;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers as a spinner selection listener, but both selection callbacks in this class have empty
 * bodies, so a selection changes nothing here.
 */
public class ChemistListDetailFragment extends RootFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Static, so one value is shared by every instance. newInstance overwrites it with each new
     * index, which means it holds the index of the most recently created fragment, not necessarily
     * this one; getShownIndex reads the per-instance argument instead.
     */
    static int i = 0;
    LinearLayout mParentView;
    LinearLayout personal_details;
    View view;


    private CollapsingToolbarLayout collapsingToolbar;
    Toolbar toolbar;

    TextView empty_MCProductText, empty_doctorProductText, doctorProductHeaderText;
    TextView regionName, speciality, tv_selected_user, anniversaryDate, mdlNumber, categoryName, alternateNo, registrationNo, dob, assistantNo, emailId;
    EmptyRecyclerView mcProductsRecyclerView, doctor_products_recyclerView;
    CustomerRepository customerRepository;
    ActionBar ab;
    PrivilegeUtil privilegeUtil;
    TextView hospitalName, hospitalAddress;
    Accompanist accompanistObj;
    List<DPMMappingForModel> lstMappingFor;
    UserRepository userRepository;
    DigitalAssetRepository digitalAssetRepository;
    TextView doctor_official_details, doctor_personal_details;
    ConfigSettingsUtil configSettingsUtil;
    private ImageView doctorImage;
    TextView txt_qualification, mobileNo;
    TextView notes, textdoctorstatus;
    private Customer customer;
    GPSTracker gps;
    /**
     * Together with longitude, stays 0.0 until the geo-location success callback delivers a
     * non-null model, and is only filled when the geo-location privilege is "YES".
     */
    double latitude;
    double longitude;

    /**
     * Declared with a starting value of 0; nothing in this class reads or changes it.
     */
    int locationCaptureCount = 0;

    CardView cardViewParent;
    TextView txt_no_visit, txt_no_address, txt_no_hospital_address, txt_no_dr_count;
    CardView mc_products_CardView, doctor_products_CardView, card_add_dr;
    View eDetailing;
    CardView lastvisit;

    private List<EDDoctorLocationInfo> edDoctorLocationInfoList;
    AlertDialog mAlertDialog;
    ImageView img_more_address;
    RecyclerView personal_address_recyclerView, hospital_address_recyclerView;


    /**
     * These product and address lists are created empty at construction, so code that reads them
     * sees an empty list rather than null until something fills them.
     */
    private List<MCProductModel> mcProductModelList = new ArrayList<MCProductModel>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    private List<ProductsListModel> targetProductList = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstDPMDoctorandProducts> doctorProductListFromAPI = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstMarketingDoctorandProducts> mcProductModelListFromAPI = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();
    private List<Customer> customerList;


    String regionCode, customerCode;
    boolean isFormMine, isFromChemist;
    boolean isFromCustomerMaster;
    Intent intent;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;
    Customer customerObject;
    LinearLayout backlayout, layout_otherDPM, layout_otherVisit;
    TextView tv_status_value;

    DPMRepository dpmRepository;
    LinearLayout more_address_layout;

    FileDownloader fileDownloader;
    DCRDoctorVisit selectedDoctorVisitObject;

    boolean isFromAddCustomerMaster = false;
    String serverTime;
    RecyclerView mPcdDatesRecyclerView;
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates;
    LinearLayoutManager mLayoutManager;
    List<LastVistPCPDetails> lstPCPRegionType;
    Spinner regType_spinner;
    TextView tv_selected_region_type;
    /**
     * Default region type; initializeView writes it to both the region-type and region-type-name
     * preferences each time the view is built, so any earlier selection stored there is reset to
     * "Territory".
     */
    String RegionTypeForPCP = "Territory";
    PCPLastVisitRepository pcpLastVisitRepository;
    /**
     * Declared with a starting value of 0; nothing in this class reads or changes it.
     */
    int hourlyCount = 0;
    ProgressBar pcpLoader;
    List<String> lstMappingForName = new ArrayList<>();
    List<String> lstRegTypeName = new ArrayList<>();

    CardView mapping_product;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * The fragment framework recreates fragments through this no-argument constructor, so state
     * must travel in the arguments bundle, as newInstance does.
     */
    public ChemistListDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment holding the given index.
     */
    public static ChemistListDetailFragment newInstance(int index) {
        // For index 3 the bundle holds "index" = 3, and the static i also becomes 3 until another
        // instance is created.
        ChemistListDetailFragment f = new ChemistListDetailFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("index", index);
        i = index;
        f.setArguments(args);

        return f;
    }

    public int getShownIndex() {
        // Falls back to 0 when the bundle has no "index" key; getArguments() returns null if no
        // bundle was ever set, so this call needs a bundle, as newInstance provides.
        return getArguments().getInt("index", 0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates through the activity's inflater with a null parent, so layout parameters from
        // the container are not applied to the root view; the result is kept in the field that
        // initializeView searches with findViewById.
        view = getActivity().getLayoutInflater().inflate(R.layout.activity_new_pcp, null);


        // Must come before initializeView, which reads isFromChemist, isFromCustomerMaster,
        // isFromAddCustomerMaster and customer.
        getArgumentsData();

        initializeView();


        return view;
    }


    /**
     * getBoolean yields false for any missing key and getSerializable yields null, so a bare
     * bundle means doctor mode with no customer and no accompanist.
     */
    private void getArgumentsData() {
        // The argument key is "isFromMine" but the value is stored in isFormMine; both names are
        // used as they stand.
        isFormMine = getArguments().getBoolean("isFromMine");
        isFromChemist = getArguments().getBoolean("IS_FROM_CHEMIST");
        customer = (Customer) getArguments().getSerializable("CUSTOMER_OBJECT");
        // The key must be spelled exactly as the launching code spells it; a mismatch silently
        // gives false.
        isFromCustomerMaster = getArguments().getBoolean("IS_FROM_CUSTOMER_MASETR");
        Log.v("isfromcustomerMaster", "" + isFromCustomerMaster);
        isFromAddCustomerMaster = getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR");
        accompanistObj = (Accompanist) getArguments().getSerializable("accompanist_obj");
    }


    /**
     * Looks up every view from the inflated layout, creates the repositories and helpers, then
     * decides what is visible. The visibility steps run in sequence and later ones override
     * earlier ones, so their order matters.
     */
    private void initializeView() {

        toolbar = view.findViewById(R.id.toolbar);
        configSettingsUtil = new ConfigSettingsUtil(getActivity());

        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        doctorImage = (ImageView) view.findViewById(R.id.backdrop);
        userRepository = new UserRepository(getActivity());
        regionName = (TextView) view.findViewById(R.id.tv_region_name);
        speciality = (TextView) view.findViewById(R.id.tv_speciality);
        tv_selected_user = (TextView) view.findViewById(R.id.tv_selected_user);
        mdlNumber = (TextView) view.findViewById(R.id.tv_mdl_number);
        categoryName = (TextView) view.findViewById(R.id.tv_category_name);
        dob = (TextView) view.findViewById(R.id.tv_dob);
        layout_otherDPM = (LinearLayout) view.findViewById(R.id.layout_otherDPM);
        txt_qualification = (TextView) view.findViewById(R.id.tv_qulification);
        anniversaryDate = (TextView) view.findViewById(R.id.tv_anniversary_date);
        mobileNo = (TextView) view.findViewById(R.id.tv_mobile_no);
        alternateNo = (TextView) view.findViewById(R.id.tv_alternate_no);
        registrationNo = (TextView) view.findViewById(R.id.tv_registration_no);
        assistantNo = (TextView) view.findViewById(R.id.tv_assistant_no);
        emailId = (TextView) view.findViewById(R.id.tv_email_id);
        hospitalName = (TextView) view.findViewById(R.id.tv_hospital_name);
        hospitalAddress = (TextView) view.findViewById(R.id.tv_hospital_address);
        notes = (TextView) view.findViewById(R.id.tv_notes);
        txt_no_dr_count = (TextView) view.findViewById(R.id.txt_no_dr_count);
        eDetailing = view.findViewById(R.id.eDetailingParentView);
        cardViewParent = (CardView) view.findViewById(R.id.edetilicardview);
        card_add_dr = (CardView) view.findViewById(R.id.card_add_dr);
        textdoctorstatus = (TextView) view.findViewById(R.id.textdoctorstatus);
        tv_status_value = (TextView) view.findViewById(R.id.tv_status_value);
        mcProductsRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.mc_products_recyclerView);
        doctor_products_recyclerView = (EmptyRecyclerView) view.findViewById(R.id.doctor_products_recyclerView);
        tv_selected_region_type = (TextView) view.findViewById(R.id.tv_selected_region_type);
        // Both preferences get the same value; the name preference is not a separate display label
        // here.
        PreferenceUtils.setSelectedRegionTypeForPPC(getActivity(), RegionTypeForPCP);
        PreferenceUtils.setSelectedRegionTypeNameForPPC(getActivity(), RegionTypeForPCP);
        txt_no_visit = (TextView) view.findViewById(R.id.txt_no_visit);
        mPcdDatesRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_pcp_dates);
        pcpLastVisitRepository = new PCPLastVisitRepository(getActivity());
        layout_otherVisit = (LinearLayout) view.findViewById(R.id.layout_otherVisit);
        pcpLoader = (ProgressBar) view.findViewById(R.id.pcpLoader);
        mParentView = (LinearLayout) view.findViewById(R.id.mViewLinearLayoutView);
        personal_address_recyclerView = (RecyclerView) view.findViewById(R.id.personal_address_recyclerView);
        txt_no_address = (TextView) view.findViewById(R.id.txt_no_address);
        hospital_address_recyclerView = (RecyclerView) view.findViewById(R.id.hospital_address_recyclerView);
        txt_no_hospital_address = (TextView) view.findViewById(R.id.txt_no_hospital_address);

        doctorAddressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        doctorHospitalInfoRepository = new DoctorHospitalInfoRepository(getActivity());
        mc_products_CardView = (CardView) view.findViewById(R.id.MC_products_CardView);
        doctor_products_CardView = (CardView) view.findViewById(R.id.doctor_products_CardView);
        lastvisit = (CardView) view.findViewById(R.id.lastvisit);
        mapping_product = (CardView) view.findViewById(R.id.mapping_product);
        personal_details = (LinearLayout) view.findViewById(R.id.personal_details);
        empty_MCProductText = (TextView) view.findViewById(R.id.empty_MCProductText);
        empty_doctorProductText = (TextView) view.findViewById(R.id.empty_doctorProductText);
        doctorProductHeaderText = (TextView) view.findViewById(R.id.doctorProductHeaderText);
        digitalAssetRepository = new DigitalAssetRepository(getActivity());
        privilegeUtil = new PrivilegeUtil(getActivity());
        gps = new GPSTracker(getActivity());
        customerRepository = new CustomerRepository(getActivity());
        doctor_personal_details = (TextView) view.findViewById(R.id.doctor_personal_details);
        doctor_official_details = (TextView) view.findViewById(R.id.doctor_official_details);


        // A null config value or anything other than "yes" in any letter case hides the
        // e-detailing view.
        String IS_EDetailing_Enabled = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        if (IS_EDetailing_Enabled != null && IS_EDetailing_Enabled.equalsIgnoreCase("YES")) {
            eDetailing.setVisibility(View.VISIBLE);
            // The click listener attached here has an empty body, so tapping the visible
            // e-detailing view does nothing.
            eDetailing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            eDetailing.setVisibility(View.GONE);
        }

        // Section captions are built from a privilege display name plus a fixed suffix; for
        // example a caption value of "Pharmacy" yields "Pharmacy Personal Details". The chemist
        // caption privilege is used only when IS_FROM_CHEMIST was true.
        if (!isFromChemist) {
            doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Personal Details");
            doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Official Details");
            doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");
        } else {
            doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Personal Details");
            doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Official Details");
            doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");
        }
        // The callback is registered before getDeviceLatLongDetails is called, so a result that
        // arrives is delivered to it.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            GeoLocationUtils geoLocationUtils = new GeoLocationUtils(getActivity());
            geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                    // A null model leaves the previous coordinates in place; the failure callback
                    // below does nothing, so both stay 0.0 when location fails.
                    if (geoLocationModel != null) {
                        latitude = geoLocationModel.getLatitude();
                        longitude = geoLocationModel.getLongitude();
                        Log.v("latitude", "" + latitude + "long" + longitude);
                    }
                }

                @Override
                public void geoLocationDetailsFailureCB(String errorMessage) {

                }
            });

            // The customer is tagged with entity type "DOCTOR", screen type "E-DETAILING" and
            // today's date before it is handed to the location request, even on the chemist path.
            // A null customer is passed through unchanged.
            if (customer != null) {
                customer.setCustomer_Entity_Type("DOCTOR");
                customer.setScreen_Type("E-DETAILING");
                customer.setDate(DateHelper.getCurrentDate());
            }

            geoLocationUtils.getDeviceLatLongDetails(getActivity(), false, false, false, true, customer, true);


        }


        // The edit menu is inflated only on this path, so R.id.action_edit can only be clicked
        // when the screen was opened from customer master; e-detailing is hidden here regardless
        // of the config check above.
        if (isFromCustomerMaster) {
            toolbar.inflateMenu(R.menu.menu_view_doctor);
            eDetailing.setVisibility(View.GONE);
        }

        // The edit action re-validates the user session before opening the edit screen
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_edit) {
                    // Each tap installs a fresh listener on the shared repository before starting
                    // the check, so the latest callback set handles the reply.
                    userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                        @Override
                        public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> users) {
                            // A non-empty user list counts as a valid session; the activity opens
                            // only when name, code and region code are all non-null, and otherwise
                            // nothing visible happens.
                            if (users != null && users.size() > 0) {
                                if (customer.getCustomer_Name() != null && customer.getCustomer_Code() != null && customer.getRegion_Code() != null) {
                                    Intent intent = new Intent(getActivity(), EditDoctorDetailsActivity.class);
                                    intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                                    intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                                    intent.putExtra("REGION_CODE", customer.getRegion_Code());
                                    // Passes the accompanist and the customer-master flag on, so
                                    // the edit screen gets the same context this fragment was
                                    // launched with.
                                    intent.putExtra("accompanist_obj", accompanistObj);
                                    intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                                    startActivity(intent);
                                }
                            } else {
                                // An empty or null user list is treated as failed authentication
                                // and shows the authentication dialog.
                                AppUtil.userAuthenticationDialog(getActivity(), "Authentication Failed. Please check and retry.");
                            }
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String message) {
                            AppUtil.userAuthenticationDialog(getActivity(), message);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message) {
                            // A change-password reply gets its own password dialog instead of the
                            // generic authentication dialog.
                            AppUtil.userAuthenticationPasswordDialog(getActivity(), message);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdFailureCB(String message) {
                            // Prefixing with "" turns a null message into the text "null" instead
                            // of failing.
                            Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Without a network the session check is not started and no message is shown,
                    // so the tap has no effect.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {

                        userRepository.checkUserExistsWithSessionID();
                    }
                }
                // Returns false in every case, so the click is reported as not consumed.
                return false;
            }
        });

        // The add-doctor card shows whenever group detailing is "YES" or the screen is in doctor
        // mode; for example a chemist with group detailing "NO" hides it, while a doctor always
        // shows it at this step.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GROUP_DETAILING.name()).equalsIgnoreCase("YES") || !isFromChemist) {
            card_add_dr.setVisibility(View.VISIBLE);
        } else {
            card_add_dr.setVisibility(View.GONE);
        }

        // Runs last so that, when opened from add-customer-master, it overrides both the card
        // visibility chosen above and the e-detailing visibility set by the config check.
        if (isFromAddCustomerMaster) {
            card_add_dr.setVisibility(View.GONE);
            eDetailing.setVisibility(View.GONE);
        }
    }


    /**
     * Empty body: a spinner selection is received here but does not change the region type or
     * reload anything.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {

    }
}

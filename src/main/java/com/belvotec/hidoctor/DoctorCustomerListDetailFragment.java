package com.belvotec.hidoctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.API.model.DPMandMCForPCPListModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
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
import com.belvotec.hidoctor.dcr.doctorVisit.EditDoctorDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewDetailsOnMapForPCP;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewLastVisitsForPCP;
import com.belvotec.hidoctor.eDetailing.DigitalAssetListActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.EDDoctorLocationInfo;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DCRDoctorVisitTracker;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A fragment representing a single Doctor/Chemist screen.
 */
public class DoctorCustomerListDetailFragment extends RootFragment implements AdapterView.OnItemSelectedListener {
    /**
     * Static, so it holds the index from the most recent newInstance call for every instance of
     * this fragment; getSelectedDate reads it rather than this instance's "index" argument.
     */
    static int i;
    Accompanist accompanistObj;
    /**
     * Counts failed location checks in checkConditionToMoveNext. Starting at 0, the first three
     * checks with no coordinates raise it to 1, 2 and 3 and show the retry alert; the fourth check
     * sees 3 > 2 and continues with zero coordinates.
     */
    int locationCaptureCount = 0;
    boolean isFromAddCustomerMaster = false;
    ActionBar ab;
    /**
     * A value of 0.0 means no fix yet. These are written by the GeoLocationUtils callbacks and
     * read by checkConditionToMoveNext, both hourly report builders, insertEDDoctorLocationInfo
     * and the map links in the address and hospital rows.
     */
    double latitude, longitude;
    /**
     * Set by checkPunchTimingValidation to the open punched visit, or to a placeholder built for
     * the blocking alert.
     */
    DCRDoctorVisit selectedDoctorVisitObject;
    LinearLayout layout_otherDPM;
    View view;
    private Customer customer;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView doctorImage;
    private List<Customer> customerList;
    TextView regionName, speciality, tv_selected_user, mdlNumber, categoryName, tv_business_category_name, dob, txt_qualification, txt_pan_number;
    TextView anniversaryDate, mobileNo, alternateNo, assistantNo, emailId, hospitalName, hospitalAddress, notes, registrationNo, txt_no_dr_count;
    LinearLayout business_category_layout;

    AddressDetailsRecyclerViewAdapter addressDetailsRecyclerViewAdapter;
    HospitalDetailsRecyclerViewAdapter hospitalDetailsRecyclerViewAdapter;
    View eDetailing;
    TextView textdoctorstatus, tv_status_value;

    CardView cardViewParent, card_add_dr;


    private List<MCProductModel> mcProductModelList = new ArrayList<>();

    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    private List<ProductsListModel> targetProductList = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstDPMDoctorandProducts> doctorProductListFromAPI = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstMarketingDoctorandProducts> mcProductModelListFromAPI = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();

    MCProductRecyclerViewAdapter mcProductRecyclerViewAdapter;
    DoctorProductRecyclerViewAdapter doctorProductRecyclerViewAdapter;

    EmptyRecyclerView mcProductsRecyclerView;
    EmptyRecyclerView doctor_products_recyclerView;
    CardView lastvisit;
    CardView mc_product;
    CardView mapping_product;
    LinearLayoutManager mLayoutManager;
    TextView txt_no_visit;
    RecyclerView mPcdDatesRecyclerView;
    PCPDatesRecyclerViewAdapter pcpDatesRecyclerViewAdapter;
    LinearLayout layout_otherVisit;
    ProgressBar pcpLoader;
    LinearLayout mParentView;
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates;
    RecyclerView recycler_additional_info;
    CardView additional_attribute_layout;
    AdditionalAttributeRecyclerViewAdapter additionalAttributeRecyclerViewAdapter;
    List<LastVistPCPDetails> lstAdditionalAttribite;
    RecyclerView personal_address_recyclerView, hospital_address_recyclerView;
    TextView empty_MCProductText, empty_doctorProductText, doctorProductHeaderText, txt_no_address, txt_no_hospital_address;
    LinearLayout personal_details;
    CardView doctor_products_CardView, mc_products_CardView;
    TextView doctor_official_details, doctor_personal_details;
    DigitalAssetRepository digitalAssetRepository;
    LinearLayout more_address_layout;
    ImageView img_more_address;
    PrivilegeUtil privilegeUtil;
    GPSTracker gps;
    CustomerRepository customerRepository;
    List<LastVistPCPDetails> lstPCPRegionType;
    String regionCode;
    TextView tv_selected_region_type;
    /**
     * Region type sent with the last-visit request and passed to ViewLastVisitsForPCP. It starts
     * as "Territory" and is replaced when a designation is confirmed in the last-visit dialog.
     */
    String RegionTypeForPCP = "Territory";
    List<DPMMappingForModel> lstMappingFor;
    /**
     * Spinner labels for the mapping dialog. Index 0 is "Select", and the OK handler rebuilds
     * these same label forms to find the chosen region code.
     */
    List<String> lstMappingForName = new ArrayList<>();
    /**
     * Spinner labels for the region type dialog: "Select" at index 0, then one designation per
     * entry of lstPCPRegionType in the same order.
     */
    List<String> lstRegTypeName = new ArrayList<>();
    Spinner regType_spinner;
    UserRepository userRepository;
    /**
     * Holds the location retry alert so that its RETRY button can dismiss it.
     */
    AlertDialog mAlertDialog;
    Intent intent;
    boolean isFormMine;
    String customerCode;
    boolean isFromChemist;
    ConfigSettingsUtil configSettingsUtil;
    boolean isFromCustomerMaster;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;
    Toolbar toolbar;
    FileDownloader fileDownloader;
    /**
     * Server-format time recorded when Punch In is tapped, or taken from the hourly report
     * response when that response was synced today. insertEDDoctorLocationInfo stores it as
     * Synced_DateTime when it is not empty.
     */
    String serverTime;

    /**
     * Stores the index both in the fragment arguments (read by getShownIndex) and in the static
     * field i (read by getSelectedDate).
     */
    public static DoctorCustomerListDetailFragment newInstance(int index) {
        DoctorCustomerListDetailFragment fragment = new DoctorCustomerListDetailFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        i = index;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Seeds the group list with this customer's code plus a comma when the preference is empty, so
     * entry 0 of the split list is this customer. The loops over group doctors therefore start at
     * index 1. Request code 4 is matched in onActivityResult.
     */
    public void openGroupDoctorList() {

        Log.v("printing_group", "are_here");
        if (TextUtils.isEmpty(PreferenceUtils.getGroupDoctor(getActivity()))) {
            PreferenceUtils.setGroupDoctor(getActivity(), customer.getCustomer_Code() + ",");
        }
        Intent intent = new Intent(getActivity(), GroupDetailingDoctorActivity.class);
        startActivityForResult(intent, 4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in options menu callbacks; the edit action itself is
        // handled through the toolbar's own listener.
        setHasOptionsMenu(true);
    }

    public int getShownIndex() {
        // Falls back to 0 when no "index" argument was stored.
        return getArguments().getInt("index", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the following calls matters: arguments must be read before initializeView,
        // which branches on isFromChemist, isFromCustomerMaster, isFromAddCustomerMaster and
        // customer.
        view = this.getActivity().getLayoutInflater().inflate(R.layout.activity_new_pcp, null);
        getArgumentsData();
        initializeView();
        // Fills the profile fields and the address and hospital lists from customer and the local
        // repositories.
        updateValues();
        displayOtherVisits();
        // Sends the last-visit request for the default region type; results arrive in the callback
        // and are bound by onBindPcdDates.
        getLastVisitDetails();
        // Additional attributes are requested only with a network; otherwise the section keeps its
        // layout-defined visibility.
        if (NetworkUtils.checkIfNetworkAvailable(getActivity())) {
            getAdditionalAttributeForCustomer();
        }
        return view;
    }


    /**
     * Missing boolean extras read as false and missing serializable extras as null. The keys must
     * match the senders' spelling exactly, including "IS_FROM_CUSTOMER_MASETR" and
     * "IS_FROM_ADD_CUSTOMER_MASETR".
     */
    private void getArgumentsData() {
        isFormMine = getArguments().getBoolean("isFromMine");
        isFromChemist = getArguments().getBoolean("IS_FROM_CHEMIST");
        customer = (Customer) getArguments().getSerializable("CUSTOMER_OBJECT");
        isFromCustomerMaster = getArguments().getBoolean("IS_FROM_CUSTOMER_MASETR");
        Log.v("isfromcustomerMaster", isFromCustomerMaster + "");
        isFromAddCustomerMaster = getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR");
        accompanistObj = (Accompanist) getArguments().getSerializable("accompanist_obj");
    }

    /**
     * Replaces customer with the list item at the static index i, taken from
     * DoctorCustomerListFragment.
     */
    private void getSelectedDate() {
        customer = DoctorCustomerListFragment.getItemAt(i);
    }

    /**
     * Looks up every widget, creates the repositories, and decides the visibility of the
     * e-detailing button, the product cards, the add-doctor card and the last-visit card from
     * config, privileges and the caller flags. It also starts an early location fetch when geo
     * location is mandatory.
     */
    private void initializeView() {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        configSettingsUtil = new ConfigSettingsUtil(getActivity());
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        doctorImage = (ImageView) view.findViewById(R.id.backdrop);
        userRepository = new UserRepository(getActivity());
        regionName = (TextView) view.findViewById(R.id.tv_region_name);
        speciality = (TextView) view.findViewById(R.id.tv_speciality);
        tv_selected_user = (TextView) view.findViewById(R.id.tv_selected_user);
        mdlNumber = (TextView) view.findViewById(R.id.tv_mdl_number);
        categoryName = (TextView) view.findViewById(R.id.tv_category_name);
        tv_business_category_name = (TextView) view.findViewById(R.id.tv_business_category_name);
        business_category_layout = (LinearLayout) view.findViewById(R.id.business_category_layout);
        dob = (TextView) view.findViewById(R.id.tv_dob);
        layout_otherDPM = (LinearLayout) view.findViewById(R.id.layout_otherDPM);
        txt_qualification = (TextView) view.findViewById(R.id.tv_qulification);
        txt_pan_number = (TextView) view.findViewById(R.id.tv_pan_no);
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

        // Both the stored value and the display name start as "Territory", so updateValues shows
        // that label before the user picks a designation.
        PreferenceUtils.setSelectedRegionTypeForPPC(getActivity(), RegionTypeForPCP);
        PreferenceUtils.setSelectedRegionTypeNameForPPC(getActivity(), RegionTypeForPCP);

        txt_no_visit = (TextView) view.findViewById(R.id.txt_no_visit);
        mPcdDatesRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_pcp_dates);
        pcpLastVisitRepository = new PCPLastVisitRepository(getActivity());
        layout_otherVisit = (LinearLayout) view.findViewById(R.id.layout_otherVisit);
        pcpLoader = (ProgressBar) view.findViewById(R.id.pcpLoader);
        mParentView = (LinearLayout) view.findViewById(R.id.mViewLinearLayoutView);
        additional_attribute_layout = view.findViewById(R.id.additional_attribute);
        recycler_additional_info = (RecyclerView) view.findViewById(R.id.recycler_additional_info);
        personal_address_recyclerView = (RecyclerView) view.findViewById(R.id.personal_address_recyclerView);
        txt_no_address = (TextView) view.findViewById(R.id.txt_no_address);
        hospital_address_recyclerView = (RecyclerView) view.findViewById(R.id.hospital_address_recyclerView);
        txt_no_hospital_address = (TextView) view.findViewById(R.id.txt_no_hospital_address);
        doctorAddressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        doctorHospitalInfoRepository = new DoctorHospitalInfoRepository(getActivity());
        mc_products_CardView = (CardView) view.findViewById(R.id.MC_products_CardView);
        doctor_products_CardView = (CardView) view.findViewById(R.id.doctor_products_CardView);
        lastvisit = (CardView) view.findViewById(R.id.lastvisit);
        mc_product = (CardView) view.findViewById(R.id.mc_product);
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
        // Despite the variable names, these hold the e-detailing enable flags for doctors and for
        // chemists respectively.
        String MultiDoctor_Visit = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        String MultiDoctor_Visit_Chemist = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled_For_Chemist.name());

        // Decides for today's date whether the e-detailing button may appear once its config flag
        // is "YES".
        boolean canshowEdetailingButton = digitalAssetRepository.canshowEdetailingButton(DateHelper.getCurrentDate());


        // Doctor path: the button appears only when the doctor e-detailing config is "YES" (any
        // case) and canshowEdetailingButton is true. A null config hides it.
        if (!isFromChemist) {
            if (MultiDoctor_Visit != null && MultiDoctor_Visit.equalsIgnoreCase("YES")) {
                if (canshowEdetailingButton) {
                    eDetailing.setVisibility(View.VISIBLE);
                } else {
                    eDetailing.setVisibility(View.GONE);
                    eDetailing.setEnabled(false);
                }
                // The listener is attached even when the button is hidden, so a later
                // setVisibility(VISIBLE) makes it usable at once.
                eDetailing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gate order on click: automatic time first, then punch timing when that
                        // privilege is "YES", otherwise straight to successToProceed. A true
                        // result from checkPunchTimingValidation means it has already moved on or
                        // shown a blocking alert; false leads to the punch-in prompt.
                        if (!DateHelper.isTimeAutomaticEnabled(getActivity())) {
                            showAutomaticTimeEnableAlert();
                        } else {
                            if (!isFromChemist) {
                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                    if (!checkPunchTimingValidation()) {
                                        showPunchTimeAlert();
                                    }
                                } else {
                                    successToProceed();
                                }
                            } else {
                                gotoNextScreen();
                            }
                        }
                    }
                });
            } else {
                eDetailing.setVisibility(View.GONE);
            }
        } else {
            // Chemist path: the same config and date checks, but a click skips punch timing,
            // hourly reports and location capture and goes straight to gotoNextScreen.
            if (MultiDoctor_Visit_Chemist != null && MultiDoctor_Visit_Chemist.equalsIgnoreCase("YES")) {
                if (canshowEdetailingButton) {
                    eDetailing.setVisibility(View.VISIBLE);
                } else {
                    eDetailing.setVisibility(View.GONE);
                }
                eDetailing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DateHelper.isTimeAutomaticEnabled(getActivity())) {
                            showAutomaticTimeEnableAlert();
                        } else {
                            gotoNextScreen();
                        }
                    }
                });
            } else {
                eDetailing.setVisibility(View.GONE);
            }
        }


        // Section captions prefix the configured display name. For example, if
        // DOCTOR_CAPTION_DISPLAY_NAME returns "Doctor", the headers read "Doctor Personal
        // Details", "Doctor Official Details" and "Doctor Mapping Products".
        if (!isFromChemist) {


            doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Personal Details");
            doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Official Details");
            doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");
        } else {
            doctor_personal_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Personal Details");
            doctor_official_details.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Official Details");
            doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");
        }

        // When location is mandatory, a fetch starts as the view is built so coordinates may
        // already be set by the time e-detailing is tapped. The success callback writes the shared
        // latitude and longitude; a null model or a failure leaves them at their previous values.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            GeoLocationUtils geoLocationUtils = new GeoLocationUtils(getActivity());
            geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                    if (geoLocationModel != null) {
                        latitude = geoLocationModel.getLatitude();
                        longitude = geoLocationModel.getLongitude();
                        Log.v("latitude", latitude + "long" + longitude);
                    }
                }

                @Override
                public void geoLocationDetailsFailureCB(String message) {

                }
            });
            // The customer is tagged as a DOCTOR on the E-DETAILING screen for today before it is
            // handed to getDeviceLatLongDetails; this mutates the shared customer object.
            if (customer != null) {
                customer.setCustomer_Entity_Type("DOCTOR");
                customer.setScreen_Type("E-DETAILING");
                customer.setDate(DateHelper.getCurrentDate());
            }
            geoLocationUtils.getDeviceLatLongDetails(getActivity(), false, false, false, true, customer, true);


        }
        // The view menu, and with it the edit action, is added only when the screen is opened from
        // the customer master. E-detailing is hidden in that case.
        if (isFromCustomerMaster) {
            toolbar.inflateMenu(R.menu.menu_view_doctor);
            eDetailing.setVisibility(View.GONE);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                switch (item.getItemId()) {
                    case R.id.action_edit:
                        // Edit first re-checks the session. The edit screen opens when the check
                        // returns users and the customer's name, code and region code are all
                        // non-null. An empty user list shows the authentication dialog; other
                        // failures show a dialog or a toast.
                        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                            @Override
                            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                                if (null != userList && userList.size() > 0) {
                                    if (customer.getCustomer_Name() != null && customer.getCustomer_Code() != null && customer.getRegion_Code() != null) {
                                        Intent intent = new Intent(getActivity(), EditDoctorDetailsActivity.class);
                                        intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                                        intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                                        intent.putExtra("REGION_CODE", customer.getRegion_Code());
                                        intent.putExtra("accompanist_obj", accompanistObj);
                                        intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                                        startActivity(intent);
                                    }

                                } else {
                                    AppUtil.userAuthenticationDialog(getActivity(), "Authentication Failed. Please check and retry.");
                                }
                            }

                            @Override
                            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String message) {
                                AppUtil.userAuthenticationDialog(getActivity(), message);
                            }

                            @Override
                            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message) {
                                AppUtil.userAuthenticationPasswordDialog(getActivity(), message);
                            }

                            @Override
                            public void getCheckUserAuthenticationWithSessionIdFailureCB(String message) {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();

                            }
                        });
                        // Without a network the session check is not made, so the edit tap does
                        // nothing visible.
                        if (NetworkUtils.isNetworkAvailable(getActivity()))
                            userRepository.checkUserExistsWithSessionID();
                        break;
                }

                // Returning false reports the menu click as not handled by this listener.
                return false;
            }
        });


        // A chemist opened from the customer master hides both product cards. Every other case
        // loads MC products and mapped products from the local database.
        if (isFromCustomerMaster && isFromChemist) {
            mc_products_CardView.setVisibility(View.GONE);
            doctor_products_CardView.setVisibility(View.GONE);
        } else {
            mc_products_CardView.setVisibility(View.VISIBLE);
            // MC product mappings are read for the customer's own region and today's date.
            mcProductModelList = new ArrayList<>(customerRepository.getMCProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), DateHelper.getCurrentDate()));
            if (mcProductModelList != null && mcProductModelList.size() > 0)
                setUpMCProductRecyclerView();
            else {
                empty_MCProductText.setVisibility(View.VISIBLE);
                mcProductsRecyclerView.setVisibility(View.GONE);
            }
            doctor_products_CardView.setVisibility(View.VISIBLE);
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                // Mapped products get a header-only row at index 0. For example, two MAPPING and
                // one TARGET_MAPPING product give [Mapping header, m1, m2, Target Mapping header,
                // t1], five rows. The adapter shows header-only rows as a caption.
                doctorProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "MAPPING"));
                if (doctorProductList != null && doctorProductList.size() > 0) {
                    ProductsListModel productsListModel = new ProductsListModel();
                    productsListModel.setHeaderText("Mapping");
                    doctorProductList.add(0, productsListModel);
                }
            }

            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                // Target mappings are appended after the mapping rows, with their own header row,
                // so both groups share one list and adapter.
                targetProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "TARGET_MAPPING"));
                if (targetProductList != null && targetProductList.size() > 0) {
                    ProductsListModel targetProductsListModel = new ProductsListModel();
                    targetProductsListModel.setHeaderText("Target Mapping");

                    targetProductList.add(0, targetProductsListModel);
                    doctorProductList.addAll(targetProductList);

                }
            }
            // With neither mapping type present the list is empty and the empty text replaces the
            // RecyclerView.
            if (doctorProductList != null && doctorProductList.size() > 0) {
                setUpDoctorProductRecyclerView();

            } else {
                empty_doctorProductText.setVisibility(View.VISIBLE);
                doctor_products_recyclerView.setVisibility(View.GONE);

            }

        }
        // The add-doctor card follows the GROUP_DETAILING privilege; the checks below can still
        // hide it.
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

        // These later checks override the visibility set above: the add-customer-master flow hides
        // add-doctor and e-detailing, and chemists lose the last-visit, mapping, MC and add-doctor
        // cards.
        if (isFromAddCustomerMaster) {
            card_add_dr.setVisibility(View.GONE);
            eDetailing.setVisibility(View.GONE);
        }
        if (isFromChemist) {
            lastvisit.setVisibility(View.GONE);
            mapping_product.setVisibility(View.GONE);
            mc_product.setVisibility(View.GONE);
            card_add_dr.setVisibility(View.GONE);
        }


    }

    /**
     * Non-cancelable single-button dialog whose Settings button opens the system date and time
     * settings. The empty positive and negative listeners are placeholders because single-button
     * mode is set. requireActivity throws if the fragment is no longer attached.
     */
    public void showAutomaticTimeEnableAlert() {
        iOSDialogBuilder builder = new iOSDialogBuilder(requireActivity())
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
                        Intent myIntent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                        dialog.dismiss();
                        requireActivity().startActivity(myIntent);
                    }
                });

        iOSDialog dialog = builder.build();
        dialog.show();

    }


    /**
     * The message shows the current time as the punch-in time. Punch In records serverTime in
     * server format and continues through successToProceed; Cancel dismisses without recording
     * anything.
     */
    private void showPunchTimeAlert() {
        String Message = "Punch-In time for " + customer.getCustomer_Name() + " is \n " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".\n" +
                "You cannot able to visit other " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-out " + customer.getCustomer_Name();
        iOSDialogBuilder builder = new iOSDialogBuilder(getActivity())
                .setTitle("Punch In")
                .setSubtitle(Message)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch In", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        serverTime = DateHelper.getCurrentDateAndTimeServerFormat();
                        dialog.dismiss();
                        successToProceed();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null);

        iOSDialog dialog = builder.build();
        dialog.show();


    }

    /**
     * With mandatory location and hourly reports both "YES", the hourly report goes first and its
     * success callback continues the flow; without a network nothing further happens. In every
     * other case the flow goes straight to checkConditionToMoveNext.
     */
    private void successToProceed() {
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                sendHourlyReportAndGetTime();
            }

        } else {
            checkConditionToMoveNext();
        }
    }

    /**
     * Returns true when the method has already handled the click, either by moving on or by
     * showing the blocking alert, and false when the caller should show the punch-in prompt. The
     * lookups run in order: an open punched visit in today's DCR, this doctor's visit in the DCR,
     * this customer's e-detailing punch record for today, then checkPunchOutCustomers.
     */
    private boolean checkPunchTimingValidation() {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(getActivity());
        int status = 1;
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(getActivity());
        // The DCR id is looked up for today's date with status 1 and scopes the two visit lookups
        // below.
        int DCR_Id = dcrHeaderRepository.GetDCRIdForPOBMigration(DateHelper.getCurrentDate(), status);
        selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidation(DCR_Id);
        customerCode = customer.getCustomer_Code();
        if (selectedDoctorVisitObject != null) {
            // If either code is empty, false is returned and the caller shows the punch-in prompt
            // instead of comparing codes.
            if (!TextUtils.isEmpty(customerCode) && !TextUtils.isEmpty(selectedDoctorVisitObject.getDoctor_Code())) {
                // The codes are compared case-insensitively. The same doctor continues; a
                // different doctor gets the "Not Allowed to visit" alert. Both branches return
                // true.
                if (selectedDoctorVisitObject.getDoctor_Code().equalsIgnoreCase(customerCode)) {
                    checkConditionToMoveNext();
                } else {
                    showPunchValidationAlert(selectedDoctorVisitObject);
                }
            } else {
                return false;
            }
            return true;
        } else {
            // No open punch was found, so a visit already recorded for this doctor and region in
            // today's DCR lets the flow continue.
            selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidationForSelectedDoctors(DCR_Id, customer.getCustomer_Code(), customer.getRegion_Code());
            if (selectedDoctorVisitObject != null) {
                checkConditionToMoveNext();
                return true;
            }
            // An e-detailing punch record for this customer today also lets the flow continue.
            DigitalAssets edDoctorLocationInfo = digitalAssetRepository.getPunchEndTimeAndStartTime(customer.getCustomer_Code(), DateHelper.getCurrentDate(), customer.getRegion_Code());
            if (edDoctorLocationInfo != null) {
                checkConditionToMoveNext();
                return true;
            } else {
                // Otherwise a record from checkPunchOutCustomers for today blocks this visit. When
                // it returns null, false is returned and the punch-in prompt follows.
                DigitalAssets digitalAssets = digitalAssetRepository.checkPunchOutCustomers(DateHelper.getCurrentDate());

                if (digitalAssets != null) {
                    // A placeholder visit carries only the start time and the employee name into
                    // showPunchValidationAlert.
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

    private void showPunchValidationAlert(DCRDoctorVisit selectedDoctorVisitObject) {
        // The start time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" before display, so the
        // stored value must use that layout.
        String Message = "Punch-In time for " + selectedDoctorVisitObject.getDoctor_Name() + " is \n " + DateHelper.getTimeDisplayFormat(selectedDoctorVisitObject.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + ".\n" +
                "You need to Punch-out " + selectedDoctorVisitObject.getDoctor_Name() + " for other visits.";
        iOSDialogBuilder builder = new iOSDialogBuilder(getActivity())
                .setTitle("Not Allowed to visit")
                .setSubtitle(Message)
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
                });
        iOSDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Reloads mapped products for a chosen region: MAPPING rows use selectedRegionCode, while
     * TARGET_MAPPING rows still use the customer's own region. Unlike initializeView, no header
     * rows are added. If customer is null or the code is empty, doctorProductList keeps its
     * earlier contents. An empty result falls back to the API.
     */
    private void onBindDPMForOthers(String selectedRegionCode) {
        doctor_products_CardView.setVisibility(View.VISIBLE);
        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(selectedRegionCode))
            doctorProductList = new ArrayList<ProductsListModel>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), selectedRegionCode, "MAPPING"));
        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
            targetProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "TARGET_MAPPING"));
            if (targetProductList != null && targetProductList.size() > 0) {
                doctorProductList.addAll(targetProductList);
            }
        }
        if (doctorProductList != null && doctorProductList.size() > 0)
            setUpDoctorProductRecyclerView();
        else {
            getDPMandMCForPCPFromAPI(selectedRegionCode);
        }
    }

    /**
     * MC products are read for the customer's own region; selectedRegionCode is used only if the
     * local list is empty and the API fallback runs.
     */
    private void onBindMCForOthers(String selectedRegionCode) {
        mc_products_CardView.setVisibility(View.VISIBLE);
        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code()))
            mcProductModelList = new ArrayList<MCProductModel>(customerRepository.getMCProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), DateHelper.getCurrentDate()));
        if (mcProductModelList != null && mcProductModelList.size() > 0)
            setUpMCProductRecyclerView();
        else {
            getDPMandMCForPCPFromAPI(selectedRegionCode);
        }
    }

    /**
     * Registers the callback before sending, because the repository reports through the listener
     * set here. Only the first element of the response is used, and the local product lists are
     * cleared only when the response is non-empty; a failure changes nothing.
     */
    private void getDPMandMCForPCPFromAPI(String selectedRegionCode) {
        pcpLastVisitRepository.setgetGetDPMandMCForPCP(new PCPLastVisitRepository.GetDPMandMCForPCP() {
            @Override
            public void GetDPMandMCForPCPOnSuccess(List<DPMandMCForPCPListModel> dpmandMCForPCPListModels) {
                if (dpmandMCForPCPListModels != null && dpmandMCForPCPListModels.size() > 0) {
                    doctorProductList.clear();
                    mcProductModelList.clear();
                    // Both lists are copied out of the first response element before being turned
                    // into display models.
                    doctorProductListFromAPI = new ArrayList<DPMandMCForPCPListModel.lstDPMDoctorandProducts>(dpmandMCForPCPListModels.get(0).getLstDPMDoctorandProducts());
                    mcProductModelListFromAPI = new ArrayList<DPMandMCForPCPListModel.lstMarketingDoctorandProducts>(dpmandMCForPCPListModels.get(0).getLstMarketingDoctorandProducts());
                    // Holds the previous row's Ref_Type so that a header is placed where the type
                    // changes.
                    String header = "";
                    for (DPMandMCForPCPListModel.lstDPMDoctorandProducts temp : doctorProductListFromAPI) {
                        ProductsListModel productsListModel = new ProductsListModel();
                        productsListModel.setDoctor_Code(temp.getCustomer_Code());
                        productsListModel.setDoctor_Region_Code(temp.getCustomer_Region_Code());
                        productsListModel.setPriority_Order(temp.getProduct_Priority_No());
                        productsListModel.setBrand_Name(temp.getBrand_Name());
                        productsListModel.setPriority_Order(temp.getProduct_Priority_No());

                        productsListModel.setProduct_Code(temp.getProduct_Code());
                        productsListModel.setProduct_Name(temp.getProduct_Name());
                        productsListModel.setPotential_Quantity(temp.getPotential_Quantity());
                        productsListModel.setSupport_Quantity(temp.getSupport_Quantity());
                        // A header is set on the first product of each mapping type
                        if (TextUtils.isEmpty(header)) {
                            if (temp.getRef_Type().equalsIgnoreCase("TARGET_MAPPING")) {
                                productsListModel.setHeaderText("TARGET MAPPING");
                            } else if (temp.getRef_Type().equalsIgnoreCase("MAPPING")) {
                                productsListModel.setHeaderText("MAPPING");
                            }


                        } else {
                            if (!header.equalsIgnoreCase(temp.getRef_Type())) {
                                if (temp.getRef_Type().equalsIgnoreCase("TARGET_MAPPING")) {
                                    productsListModel.setHeaderText("TARGET MAPPING");
                                } else if (temp.getRef_Type().equalsIgnoreCase("MAPPING")) {
                                    productsListModel.setHeaderText("MAPPING");
                                }
                            }
                        }
                        // The header tracker is updated after every row, whether or not a header
                        // was set.
                        header = temp.getRef_Type();
                        doctorProductList.add(productsListModel);
                    }
                    // The adapter is rebuilt over doctorProductList because the list was cleared
                    // and refilled above.
                    if (doctorProductList != null && doctorProductList.size() > 0)
                        setUpDoctorProductRecyclerView();
                    else {
                        empty_doctorProductText.setVisibility(View.VISIBLE);
                        doctor_products_recyclerView.setVisibility(View.GONE);
                    }

                    // MC API rows also carry their effective dates and Ref_Type, which the local
                    // MC list gets from the repository.
                    for (DPMandMCForPCPListModel.lstMarketingDoctorandProducts temp : mcProductModelListFromAPI) {
                        MCProductModel mcProductModel = new MCProductModel();
                        mcProductModel.setMC_Code(temp.getMC_Code());
                        mcProductModel.setMC_Name(temp.getMC_Name());
                        mcProductModel.setCustomer_Region_Code(temp.getCustomer_Region_Code());
                        mcProductModel.setBrand_Name(temp.getBrand_Name());
                        mcProductModel.setPriority_Order(temp.getProduct_Priority_No());
                        mcProductModel.setProduct_Code(temp.getProduct_Code());
                        mcProductModel.setProduct_Name(temp.getProduct_Name());
                        mcProductModel.setEffective_From(temp.getMC_Effective_From());
                        mcProductModel.setEffective_To(temp.getMC_Effective_To());
                        mcProductModel.setRef_Type(temp.getRef_Type());
                        mcProductModel.setPotential_Quantity(temp.getPotential_Quantity());
                        mcProductModel.setSupport_Quantity(temp.getSupport_Quantity());

                        mcProductModelList.add(mcProductModel);
                    }

                    if (mcProductModelList != null && mcProductModelList.size() > 0)
                        setUpMCProductRecyclerView();
                    else {
                        empty_MCProductText.setVisibility(View.VISIBLE);
                        mcProductsRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty or null response shows both empty texts and leaves the local lists
                    // untouched.
                    empty_doctorProductText.setVisibility(View.VISIBLE);
                    doctor_products_recyclerView.setVisibility(View.GONE);

                    empty_MCProductText.setVisibility(View.VISIBLE);
                    mcProductsRecyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void GetDPMandMCForPCPOnFailure(String message) {

            }
        });
        DPMDoctorDetailsModel dpmDoctorDetailsModel = new DPMDoctorDetailsModel();
        dpmDoctorDetailsModel.setCompanyCode(PreferenceUtils.getCompanyCode(getActivity()));
        dpmDoctorDetailsModel.setCustomer_Code(customer.getCustomer_Code());
        // A comma is appended to the region code; for example "R12" is sent as "R12,". An empty
        // code is sent as ",".
        dpmDoctorDetailsModel.setSelected_Region_Code(selectedRegionCode + ",");
        pcpLastVisitRepository.getDPMandMCForPCP(dpmDoctorDetailsModel);

    }

    /**
     * A new DPMRepository is created for each request and kept in the field. On a non-empty
     * response, lstMappingFor keeps the models and lstMappingForName gets "Select" followed by one
     * label per child user. The caller clears the label list first because this method only
     * appends.
     */
    private void getMappingForDetailsFromAPI(String region_code) {
        dpmRepository = new DPMRepository(getActivity());
        dpmRepository.SetGetMappingForDataListener(new DPMRepository.GetDPMMappingForDataAPIListenerCB() {
            @Override
            public void getMappingForSuccessCB(List<DPMMappingForModel> dpmMappingForModels) {
                if (dpmMappingForModels.size() > 0) {
                    lstMappingFor = new ArrayList<>(dpmMappingForModels);
                    lstMappingForName.add("Select");
                    if (lstMappingFor != null) {
                        for (DPMMappingForModel data : dpmMappingForModels) {
                            for (DPMMappingForModel.lstChildUserstoParentlevel child : data.getLstChildUserstoParentlevel()) {
                                // Label forms: "A(North)" when both user and region names are
                                // non-empty, "VACANT (North)" when the user name is null,
                                // otherwise the user name alone (which may be empty). The OK
                                // handler in displayOtherVisits must rebuild exactly these forms
                                // to find the region code.
                                if (!TextUtils.isEmpty(child.getUser_Name()) && !TextUtils.isEmpty(child.getRegion_Name())) {
                                    lstMappingForName.add(child.getUser_Name() + "(" + child.getRegion_Name() + ")");
                                } else if (child.getUser_Name() == null) {
                                    lstMappingForName.add("VACANT (" + child.getRegion_Name() + ")");
                                } else {
                                    lstMappingForName.add(child.getUser_Name());
                                }
                            }
                        }
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_item, lstMappingForName);

                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // attaching data adapter to spinner
                    regType_spinner.setAdapter(dataAdapter);
                }
            }

            @Override
            public void getMappingForFailureCB(String message) {

            }
        });
        dpmRepository.getDPMMappedForFromAPI(region_code);
    }

    /**
     * With mandatory location, the progress dialog from the hourly report or the retry delay is
     * hidden first. Both coordinates non-zero, or both zero once locationCaptureCount exceeds 2,
     * store the location and open the next screen; any other case retries. Without the privilege
     * the next screen opens at once.
     */
    private void checkConditionToMoveNext() {
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            if (mProgressDialog != null) {
                hideProgressDialog();
            }
            if (latitude != 0.0 && longitude != 0.0) {
                insertEDDoctorLocationInfo();
                gotoNextScreen();
            } else if (latitude == 0.0 && longitude == 0.0 && locationCaptureCount > 2) {
                insertEDDoctorLocationInfo();
                gotoNextScreen();
            } else {
                // A retry raises the counter, shows the retry alert and starts a fresh location
                // request whose callback updates the shared coordinates. RETRY in the alert calls
                // this method again after the configured delay.
                locationCaptureCount++;
                showGPSNotCapturedAlert();
                GeoLocationUtils geoLocationUtils = new GeoLocationUtils(getActivity());
                geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                    @Override
                    public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                        if (geoLocationModel != null) {
                            latitude = geoLocationModel.getLatitude();
                            longitude = geoLocationModel.getLongitude();
                        }
                    }

                    @Override
                    public void geoLocationDetailsFailureCB(String message) {

                    }
                });
                // The same tagging as in initializeView is applied before the new location
                // request.
                if (customer != null) {
                    customer.setCustomer_Entity_Type("DOCTOR");
                    customer.setScreen_Type("E-DETAILING");
                    customer.setDate(DateHelper.getCurrentDate());
                }
                geoLocationUtils.getDeviceLatLongDetails(getActivity(), false, false, false, true, customer, true);
            }
        } else {
            gotoNextScreen();
        }
    }

    /**
     * Builds one visit record from customer and sends it as a one-element list. The success
     * callback updates serverTime and then either reports the group doctors or continues the flow;
     * a failure hides the progress dialog and shows a toast.
     */
    private void sendHourlyReportAndGetTime() {
        final DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
        doctorVisit.setDoctor_Code(customer.getCustomer_Code());
        doctorVisit.setCategory_Code(customer.getCategory_Code());
        doctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        doctorVisit.setDoctor_Name(customer.getCustomer_Name());
        doctorVisit.setDoctor_Region_Code(customer.getRegion_Code());
        doctorVisit.setMDL_Number(customer.getMDL_Number());
        doctorVisit.setSpeciality_Name(customer.getSpeciality_Name());

        DCRDoctorVisitRepository repository = new DCRDoctorVisitRepository(getActivity());

        repository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcr) {
                // An empty or null response stops the flow here. The visit time is copied into
                // serverTime only when the first record was synced today and has a non-empty visit
                // time.
                if (dcr != null && dcr.size() > 0) {
                    if (DateHelper.getDateFromServerFormat(dcr.get(0).getSynced_DateTime()).equalsIgnoreCase(DateHelper.getCurrentDate())) {
                        if (!TextUtils.isEmpty(dcr.get(0).getVisit_Time()))
                            serverTime = dcr.get(0).getVisit_Time();
                    }
                    // A non-empty group list hands control to sendgroupHourly, whose last response
                    // continues the flow instead of this callback.
                    if (!TextUtils.isEmpty(PreferenceUtils.getGroupDoctor(getActivity()))) {
                        sendgroupHourly();
                    } else {
                        checkConditionToMoveNext();
                    }

                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(getActivity(), "Error while sending hourly reports.", Toast.LENGTH_LONG).show();
            }
        });

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> doctorVisitList = new ArrayList<>();
            final String firstDateRange = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = repository.getEDDoctorLocationInfoDetailsForDate(customer.getRegion_Code(), customer.getCustomer_Code(), firstDateRange);


            // Modified_Entity is "0" only when the doctor is not yet in today's DCR and has no
            // location record for today; either one present gives "1".
            if (!repository.checkDoctorExists(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code())) {
                if (edDoctorLocationInfoList != null && edDoctorLocationInfoList.size() > 0) {
                    doctorVisit.setModified_Entity("1");
                } else {
                    doctorVisit.setModified_Entity("0");
                }
            } else {
                doctorVisit.setModified_Entity("1");
            }
            doctorVisit.setCustomer_Entity_Type("D");
            doctorVisit.setSource_Of_Entry("Android");
            doctorVisit.setStatus(1);
            doctorVisit.setVisit_Type(PreferenceUtils.getVisitTypeId(getActivity()));
            doctorVisit.setVisit_Type_Name(PreferenceUtils.getVisitTypeName(getActivity()));
            // When SHOW_CALL_TYPE is empty, the visit type from preferences is replaced by
            // ON_PROMISE_VISIT with the call-average and coverage flags set to 1 and mode type 0.
            if (TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))) {
                doctorVisit.setVisit_Type_Name("");
                doctorVisit.setVisit_Type(Constants.ON_PROMISE_VISIT);
                doctorVisit.setIs_Call_Average(1);
                doctorVisit.setIs_Coverage(1);
                doctorVisit.setMode_Type(0);

            }

            // Visit type 2 stores NOT_FOUND for location and mode whatever coordinates are held.
            // Otherwise coordinates are written as strings when both are non-zero, with the stored
            // location mode or "Gps_Provider" if none is stored.
            if (doctorVisit.getVisit_Type() == 2) {
                doctorVisit.setLocation_mode("NOT_FOUND");
                doctorVisit.setLattitude("NOT_FOUND");
                doctorVisit.setLongitude("NOT_FOUND");
            } else {
                if (latitude != 0.0 && longitude != 0.0) {
                    doctorVisit.setLattitude(String.valueOf(latitude));
                    doctorVisit.setLongitude(String.valueOf(longitude));
                    if (!TextUtils.isEmpty(PreferenceUtils.getLocationMode(getActivity())))
                        doctorVisit.setLocation_mode(PreferenceUtils.getLocationMode(getActivity()));
                    else
                        doctorVisit.setLocation_mode("Gps_Provider");

                } else {
                    doctorVisit.setLattitude("NOT_FOUND");
                    doctorVisit.setLongitude("NOT_FOUND");
                    doctorVisit.setLocation_mode("NOT_FOUND");
                }
            }

            doctorVisitList.add(doctorVisit);
            repository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), PreferenceUtils.getRegionCode(getActivity()), doctorVisitList);
        }
    }

    /**
     * Splits the group list, skips entry 0 (this customer, already reported by the caller) and
     * sends one report per remaining doctor. hourlyCount is the number of those doctors. For
     * "C1,C2,C3" it is 2, reports go out with x=1 for C2 and x=2 for C3, and the response for x=2
     * continues the flow whether or not x=1 has answered.
     */
    public void sendgroupHourly() {
        String drlist = PreferenceUtils.getGroupDoctor(getActivity());
        if (!TextUtils.isEmpty(drlist)) {
            String[] doc_list = drlist.split(",");
            String[] main_list = new String[doc_list.length];
            CustomerRepository customerRepo = new CustomerRepository(getActivity());
            hourlyCount = (doc_list.length - 1);

            // The first entry is the selected doctor itself
            for (int i = 1; i < doc_list.length; i++) {

                GroupDoctorModel mdoctorModel = customerRepo.getDoctorForAnalyticysData(doc_list[i]);

                sendHourlyReportAndGetTime(mdoctorModel, i);
            }
        }
    }

    /**
     * Index of the last group report; the callback with this index continues to
     * checkConditionToMoveNext.
     */
    int hourlyCount = 0;

    /**
     * Group doctor version of the hourly report, built from a GroupDoctorModel. The
     * Modified_Entity and visit type rules are the same, but the success callback continues the
     * flow only when x equals hourlyCount and never looks at the group list again.
     */
    private void sendHourlyReportAndGetTime(GroupDoctorModel groupDoctorModel, int x) {
        final DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
        doctorVisit.setDoctor_Code(groupDoctorModel.getDrcode());
        doctorVisit.setCategory_Code(groupDoctorModel.getCategoryCode());
        doctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        doctorVisit.setDoctor_Name(groupDoctorModel.getDoctorname());
        doctorVisit.setDoctor_Region_Code(groupDoctorModel.getRegionCode());
        doctorVisit.setMDL_Number(groupDoctorModel.getMdlNum());
        doctorVisit.setSpeciality_Name(groupDoctorModel.getSpecName());

        DCRDoctorVisitRepository repository = new DCRDoctorVisitRepository(getActivity());

        repository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcr) {
                if (dcr != null && dcr.size() > 0) {
                    if (DateHelper.getDateFromServerFormat(dcr.get(0).getSynced_DateTime()).equalsIgnoreCase(DateHelper.getCurrentDate())) {
                        if (!TextUtils.isEmpty(dcr.get(0).getVisit_Time()))
                            serverTime = dcr.get(0).getVisit_Time();
                    }
                    if (x == hourlyCount) {
                        checkConditionToMoveNext();
                    }

                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(getActivity(), "Error while sending hourly reports.", Toast.LENGTH_LONG).show();
            }
        });

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> doctorVisitList = new ArrayList<>();
            final String firstDateRange = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = repository.getEDDoctorLocationInfoDetailsForDate(groupDoctorModel.getRegionCode(), groupDoctorModel.getDrcode(), firstDateRange);


            if (!repository.checkDoctorExists(DateHelper.getCurrentDate(), groupDoctorModel.getDrcode(), groupDoctorModel.getRegionCode())) {
                if (edDoctorLocationInfoList != null && edDoctorLocationInfoList.size() > 0) {
                    doctorVisit.setModified_Entity("1");
                } else {
                    doctorVisit.setModified_Entity("0");
                }
            } else {
                doctorVisit.setModified_Entity("1");
            }


            doctorVisit.setVisit_Type(PreferenceUtils.getVisitTypeId(getActivity()));
            doctorVisit.setVisit_Type_Name(PreferenceUtils.getVisitTypeName(getActivity()));
            if (TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))) {
                doctorVisit.setVisit_Type_Name("");
                doctorVisit.setVisit_Type(Constants.ON_PROMISE_VISIT);
                doctorVisit.setIs_Call_Average(1);
                doctorVisit.setIs_Coverage(1);
                doctorVisit.setMode_Type(0);

            }

            doctorVisit.setCustomer_Entity_Type("D");
            doctorVisit.setSource_Of_Entry("Android");
            doctorVisit.setStatus(1);

            if (doctorVisit.getVisit_Type() == 2) {
                doctorVisit.setLocation_mode("NOT_FOUND");
                doctorVisit.setLattitude("NOT_FOUND");
                doctorVisit.setLongitude("NOT_FOUND");
            } else {
                // Unlike the single-customer report, the location mode comes from preferences even
                // when the coordinates are NOT_FOUND, with no "Gps_Provider" default.
                if (latitude != 0.0 && longitude != 0.0) {
                    doctorVisit.setLattitude(String.valueOf(latitude));
                    doctorVisit.setLongitude(String.valueOf(longitude));
                } else {
                    doctorVisit.setLattitude("NOT_FOUND");
                    doctorVisit.setLongitude("NOT_FOUND");
                }
                doctorVisit.setLocation_mode(PreferenceUtils.getLocationMode(getActivity()));
            }
            Log.v("printing_log", doctorVisit.getLattitude() + " long " + doctorVisit.getLongitude());
            doctorVisitList.add(doctorVisit);
            repository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), PreferenceUtils.getRegionCode(getActivity()), doctorVisitList);
        }
    }

    /**
     * Created in initializeView; it must exist before getLastVisitDetails,
     * getAdditionalAttributeForCustomer and the DPM API calls register their listeners.
     */
    PCPLastVisitRepository pcpLastVisitRepository;
    /**
     * Shared by both hourly report builders and insertEDDoctorLocationInfo; each caller overwrites
     * it with today's records for the doctor it handles.
     */
    private List<EDDoctorLocationInfo> edDoctorLocationInfoList;
    /**
     * Replaced by getMappingForDetailsFromAPI on each mapping request.
     */
    DPMRepository dpmRepository;

    /**
     * Non-cancelable alert whose RETRY dismisses it, shows a progress dialog, creates a new
     * GPSTracker and, after APP_GET_LOCATION_WAIT_TIME seconds, calls checkConditionToMoveNext
     * again, which hides the progress dialog. For example, a value of "10" waits 10 × 1000 = 10000
     * ms.
     */
    private void showGPSNotCapturedAlert() {
        String Appgeoloadtime = new PrivilegeUtil(getActivity()).GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GET_LOCATION_WAIT_TIME.name());
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View alert_dialog_upload_data_retry = factory.inflate(R.layout.alert_upload_dcr_retry, null);

        mBuilder.setView(alert_dialog_upload_data_retry);

        mBuilder.setCancelable(false);
        TextView tvHeader = (TextView) alert_dialog_upload_data_retry.findViewById(R.id.text_dialog);
        tvHeader.setText("Unable to capture location");

        Button closeButton = (Button) alert_dialog_upload_data_retry.findViewById(R.id.retry_button);
        closeButton.setText("RETRY");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                mAlertDialog.dismiss();
                showProgressDialog("Loading....");
                Handler handler = new Handler();
                gps = new GPSTracker(getActivity());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkConditionToMoveNext();
                    }
                }, (Integer.parseInt(Appgeoloadtime) * 1000));

            }
        });
        mAlertDialog = mBuilder.create();
        mAlertDialog.show();
    }

    /**
     * Writes today's location record only when none exists yet for this customer and region. The
     * coordinates may be "0.0" when the flow continued after the retry limit. serverTime is used
     * as the sync time when it is set.
     */
    private void insertEDDoctorLocationInfo() {
        DCRDoctorVisitRepository repository = new DCRDoctorVisitRepository(getActivity());
        String firstDateRange = DateHelper.getCurrentDate();

        edDoctorLocationInfoList = repository.getEDDoctorLocationInfoDetailsForDate(customer.getRegion_Code(), customer.getCustomer_Code(), firstDateRange);
        if (edDoctorLocationInfoList.size() == 0) {
            EDDoctorLocationInfo edDoctorLocationInfo = new EDDoctorLocationInfo();
            edDoctorLocationInfo.setDoctor_Code(customer.getCustomer_Code());
            edDoctorLocationInfo.setDoctor_Region_Code(customer.getRegion_Code());
            edDoctorLocationInfo.setLocation_Mode(PreferenceUtils.getLocationMode(getActivity()));
            edDoctorLocationInfo.setLatitude(String.valueOf(latitude));
            edDoctorLocationInfo.setLongitude(String.valueOf(longitude));
            if (!TextUtils.isEmpty(serverTime))
                edDoctorLocationInfo.setSynced_DateTime(serverTime);
            edDoctorLocationInfo.setDCR_Actual_Date(DateHelper.getCurrentDate());
            edDoctorLocationInfoList.add(edDoctorLocationInfo);

            repository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);

            // insert for groupdoctor
            String drlist = PreferenceUtils.getGroupDoctor(getActivity());
            if (!TextUtils.isEmpty(drlist)) {
                String[] doc_list = drlist.split(",");
                for (int i = 1; i < doc_list.length; i++) {
                    CustomerRepository customerRepo = new CustomerRepository(getActivity());
                    GroupDoctorModel mdoctorModel = customerRepo.getDoctorForAnalyticysData(doc_list[i]);
                    edDoctorLocationInfo.setDoctor_Code(mdoctorModel.getDrcode());
                    edDoctorLocationInfo.setDoctor_Region_Code(mdoctorModel.getRegionCode());
                    repository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);
                }
            }

        }

    }

    /**
     * A detailed id for today, this customer and region is generated before the asset list opens.
     * For chemists, Entity_Type is set to 1 on the shared customer before it goes into the intent.
     */
    private void gotoNextScreen() {

        DigitalAssetRepository assetRepository = new DigitalAssetRepository(getActivity());


        assetRepository.generateCustomerDetailedIdBasedOnCustomer(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code());

        Intent intent = new Intent(getActivity(), DigitalAssetListActivity.class);
        if (isFromChemist) {
            customer.setEntity_Type(1);
        }
        intent.putExtra("CUSTOMER_OBJECT", customer);

        startActivity(intent);
    }

    /**
     * Builds a visit from customer with coordinates read from the GPSTracker field rather than the
     * shared latitude and longitude, marks Modified_Entity "0", and saves it through
     * DCRDoctorVisitTracker.
     */
    void insertVisitTrackerDetails() {
        DCRDoctorVisitTracker visitTracker = new DCRDoctorVisitTracker(getActivity());
        DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
        doctorVisit.setDoctor_Code(customer.getCustomer_Code());
        doctorVisit.setDoctor_Region_Code(customer.getRegion_Code());
        doctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
        doctorVisit.setSpeciality_Code(customer.getSpeciality_Code());
        doctorVisit.setMDL_Number(customer.getMDL_Number());
        doctorVisit.setLattitude(String.valueOf(gps.getLatitude()));
        doctorVisit.setLongitude(String.valueOf(gps.getLongitude()));
        doctorVisit.setCategory_Code(customer.getCategory_Code());
        doctorVisit.setDoctor_Name(customer.getCustomer_Name());
        doctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        doctorVisit.setModified_Entity("0");
        visitTracker.saveVisitTrackerDetails(doctorVisit, "0", 0);
    }


    /**
     * The margins are in pixels and are applied only when the view's layout params support
     * margins; otherwise nothing changes.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The address and hospital lists are bound first, before the null check on customer that
     * guards the profile fields. Each profile field falls back to "NA" when its value is null or
     * empty.
     */
    private void updateValues() {

        onBindAddressDetails();
        onBindHospitalDetails();
        if (null != customer) {

            toolbar.setTitle(customer.getCustomer_Name());
            setMargins(toolbar, 20, 25, 20, 20);
            // Photo source precedence: Photo_URL, then Blob_Photo_URL, then the default profile
            // icon.
            if (customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())) {
                Ion.with(getActivity())
                        .load(customer.getPhoto_URL())
                        .intoImageView(doctorImage);
            } else {
                if (customer.getBlob_Photo_URL() != null && !TextUtils.isEmpty(customer.getBlob_Photo_URL())) {
                    Ion.with(getActivity())
                            .load(customer.getBlob_Photo_URL())
                            .intoImageView(doctorImage);
                } else {
                    doctorImage.setImageResource(R.mipmap.ic_doctor_profile);
                }
            }
            doctorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens only Photo_URL in an external image viewer, so a blob-only photo
                    // is not opened. A device without a viewer logs instead of crashing.
                    if (TextUtils.isEmpty(customer.getPhoto_URL())) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(customer.getPhoto_URL()), "image/*");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.v("doctor_photo", "no viewer");
                    }
                }
            });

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
            // The CCM flag is compared with "Enabled", not "YES". When it is not enabled, the
            // business category row keeps its layout-defined visibility.
            if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled")) {
                business_category_layout.setVisibility(View.VISIBLE);
                DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(getActivity());
                String business_category_name = dcrDoctorVisitRepository.getBusinessCatrgoryNameWithCustomerCode(customer.getCustomer_Code());
                if (business_category_name != null && !TextUtils.isEmpty(business_category_name)) {
                    tv_business_category_name.setText(business_category_name);
                } else {
                    tv_business_category_name.setText("NA");
                }
            }

            if (!TextUtils.isEmpty(customer.getDOB())) {
                // Dates are parsed with the pattern "yyyy-MM-dd" and shown in the display format
                // from DateHelper.
                String localDate = DateHelper.getDisplayFormat(customer.getDOB(), "yyyy-MM-dd");
                dob.setText(localDate);
            } else {
                dob.setText("NA");
            }
            String qulification = doctorAddressLocationRepository.getQualification(customer.getCustomer_Code(), customer.getRegion_Code());
            if (qulification != null && !TextUtils.isEmpty(qulification)) {
                txt_qualification.setText(qulification);
            } else {
                txt_qualification.setText("NA");
            }


            // The literal text "NULL" counts as missing. The customer's own PAN is used when
            // present; an empty value falls back to the address repository, with the same "NULL"
            // rule.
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
                String localDate = DateHelper.getDisplayFormat(customer.getAnniversary_Date(), "yyyy-MM-dd");
                anniversaryDate.setText(localDate);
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

            // The region type label comes from preferences, which initializeView set to
            // "Territory"; the user label reads as name(region) from the logged-in user's
            // preferences.
            tv_selected_region_type.setText(PreferenceUtils.getSelectedRegionTypeNameForPPC(getActivity()));
            tv_selected_user.setText(PreferenceUtils.getUserName(getActivity()) + "(" + PreferenceUtils.getRegionName(getActivity()) + ")");

        }
    }

    /**
     * A new LinearLayoutManager is created for each setup because a layout manager can be attached
     * to only one RecyclerView. The adapter keeps the same list reference, so the API callback
     * clears and refills that list and then calls this again.
     */
    private void setUpMCProductRecyclerView() {
        empty_MCProductText.setVisibility(View.GONE);
        mcProductsRecyclerView.setVisibility(View.VISIBLE);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mcProductsRecyclerView.setLayoutManager(mLayoutManager);
        mcProductRecyclerViewAdapter = new MCProductRecyclerViewAdapter(mcProductModelList);
        mcProductsRecyclerView.setAdapter(mcProductRecyclerViewAdapter);
    }

    /**
     * Called from initializeView, onBindDPMForOthers and the API callback. Each call builds a new
     * adapter over the current doctorProductList and hides the empty text.
     */
    private void setUpDoctorProductRecyclerView() {
        empty_doctorProductText.setVisibility(View.GONE);
        doctor_products_recyclerView.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(getActivity());
        doctor_products_recyclerView.setLayoutManager(mLayoutManager);
        doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
        doctor_products_recyclerView.setAdapter(doctorProductRecyclerViewAdapter);
    }

    /**
     * The loader is hidden whether or not dates arrived. A non-empty list is shown as a horizontal
     * row of dates; otherwise the "no visit" text appears.
     */
    private void onBindPcdDates() {
        pcpLoader.setVisibility(View.GONE);
        if (lstPCPDates != null && lstPCPDates.size() > 0) {
            txt_no_visit.setVisibility(View.GONE);
            mPcdDatesRecyclerView.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            mPcdDatesRecyclerView.setLayoutManager(mLayoutManager);
            pcpDatesRecyclerViewAdapter = new PCPDatesRecyclerViewAdapter(lstPCPDates);
            mPcdDatesRecyclerView.setAdapter(pcpDatesRecyclerViewAdapter);
        } else {
            mPcdDatesRecyclerView.setVisibility(View.GONE);

            txt_no_visit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Requests last-visit dates for the current RegionTypeForPCP, with empty date and user code.
     * On failure onBindPcdDates is not called; only the loader is hidden.
     */
    private void getLastVisitDetails() {
        // The listener must be set before the request is sent, because the result comes back
        // through it.
        pcpLastVisitRepository.setgetPCPDetails(new PCPLastVisitRepository.GetPCPDetails() {
            @Override
            public void GetPCPDetailsOnSuccess(List<LastVistPCPDetails> lastVistPCPDetails) {
                // An empty response keeps the previous lstPCPDates. The designation OK handler
                // nulls the list before re-requesting, so a stale list is not shown after a
                // change.
                if (lastVistPCPDetails != null && lastVistPCPDetails.size() > 0) {
                    lstPCPDates = new ArrayList<>(lastVistPCPDetails.get(0).getLstPCPDates());

                }
                onBindPcdDates();
            }

            @Override
            public void GetPCPDetailsOnFailure(String message) {
                hideProgressDialog();
                pcpLoader.setVisibility(View.GONE);
            }
        });
        // The request object carries empty date and user code, this customer's code and region,
        // and the current RegionTypeForPCP.
        LastVistPCPDetails pcpDetails = new LastVistPCPDetails();
        pcpDetails.setDCR_Actual_Date("");
        pcpDetails.setUser_Code("");
        pcpDetails.setDoctor_Code(customer.getCustomer_Code());
        pcpDetails.setRegion_Type_Name(RegionTypeForPCP);
        pcpDetails.setDoctor_Region_Code(customer.getRegion_Code());
        pcpLastVisitRepository.getPCPDetailsForEDetailing(PreferenceUtils.getCompanyCode(getActivity()), pcpDetails);
    }

    /**
     * Binds on success even when the list is empty, so the section is hidden. A failure only hides
     * the progress dialog, and the section keeps its layout-defined visibility.
     */
    private void getAdditionalAttributeForCustomer() {
        pcpLastVisitRepository.setgetAddtionalAttribute(new PCPLastVisitRepository.GetAddtionalAttributes() {
            @Override
            public void GetAddtionalAttributeOnSuccess(List<LastVistPCPDetails> lstLastVisitPOBPCPDetails) {
                if (null != lstLastVisitPOBPCPDetails && lstLastVisitPOBPCPDetails.size() > 0) {
                    lstAdditionalAttribite = new ArrayList<>(lstLastVisitPOBPCPDetails);
                }
                onBindAdditionalAttribute();

            }

            @Override
            public void GetAddtionalAttributeOnFailure(String message) {
                hideProgressDialog();
            }
        });
        pcpLastVisitRepository.getAddtionAttributeForCustomer(PreferenceUtils.getCompanyCode(getActivity()),
                PreferenceUtils.getUserCode(getActivity()), customer.getCustomer_Code(), customer.getRegion_Code());
    }

    /**
     * The card and its list are shown together when attributes exist and hidden together
     * otherwise.
     */
    private void onBindAdditionalAttribute() {
        if (lstAdditionalAttribite != null && lstAdditionalAttribite.size() > 0) {
            additional_attribute_layout.setVisibility(View.VISIBLE);
            recycler_additional_info.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler_additional_info.setLayoutManager(mLayoutManager);
            additionalAttributeRecyclerViewAdapter = new AdditionalAttributeRecyclerViewAdapter(lstAdditionalAttribite);
            recycler_additional_info.setAdapter(additionalAttributeRecyclerViewAdapter);
        } else {
            recycler_additional_info.setVisibility(View.GONE);
            additional_attribute_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the designation spinner with "Select" plus one designation per region type.
     * lstPCPRegionType keeps the same order, so spinner position p maps to entry p - 1. A failure
     * leaves the spinner without an adapter.
     */
    private void getRegionTypeForPCP() {
        pcpLastVisitRepository.setgetRegionTypeForPCP(new PCPLastVisitRepository.GetRegionTypeForPCP() {
            @Override
            public void GetRegionTypeForPCPOnSuccess(List<LastVistPCPDetails> lastVistPCPDetails) {
                if (lastVistPCPDetails != null && lastVistPCPDetails.size() > 0) {
                    lstPCPRegionType = new ArrayList<>(lastVistPCPDetails);
                    // Previous labels are dropped so that reopening the dialog does not duplicate
                    // them.
                    if (lstRegTypeName != null && lstRegTypeName.size() > 0) {
                        lstRegTypeName.clear();
                    }
                    lstRegTypeName.add("Select");
                    if (lstPCPRegionType != null) {
                        for (LastVistPCPDetails data : lstPCPRegionType) {
                            String regionTypeName = data.getDesignation();
                            lstRegTypeName.add(regionTypeName);
                        }
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_item, lstRegTypeName);

                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // attaching data adapter to spinner
                    regType_spinner.setAdapter(dataAdapter);
                }

            }

            @Override
            public void GetRegionTypeForPCPOnFailure(String message) {

            }
        });
        pcpLastVisitRepository.getRegionTypeForPCP(PreferenceUtils.getCompanyCode(getActivity()));
    }

    private String getRegionTypeName(int position) {
        // Position 0 of the spinner is the "Select" entry
        if (lstPCPRegionType != null && lstPCPRegionType.size() > 0) {
            // Subtracts one to skip the "Select" entry. For designations [X, Y], position 2
            // returns Y's Region_Type_Name. Position 0 would give index -1, so callers reject
            // "Select" first. With no region types loaded, the current RegionTypeForPCP is
            // returned.
            return lstPCPRegionType.get(position - 1).getRegion_Type_Name();
        } else {
            return RegionTypeForPCP;
        }
    }

    /**
     * Both dialogs share the layout and the regType_spinner field. Each opening reassigns the
     * field, so an OK handler reads the spinner of the most recently opened dialog.
     */
    private void displayOtherVisits() {
        layout_otherVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.activity_pcp_details_show);


                RelativeLayout lastVisit = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                lastVisit.setVisibility(View.VISIBLE);

                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(DoctorCustomerListDetailFragment.this);

                Button btnOk = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                // The old region types are cleared before the refetch, so until the response
                // arrives getRegionTypeName falls back to RegionTypeForPCP.
                if (lstPCPRegionType != null && lstPCPRegionType.size() > 0) {
                    lstPCPRegionType.clear();
                }
                getRegionTypeForPCP();
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rejecting "Select" keeps position 0 away from getRegionTypeName.
                        if (regType_spinner.getSelectedItem() != null && !regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();
                            // The stored value is the region type name, while the label and the
                            // saved display name use the designation text shown in the spinner.
                            String selectedRegionType = getRegionTypeName(regType_spinner.getSelectedItemPosition());
                            tv_selected_region_type.setText(regType_spinner.getSelectedItem().toString());
                            pcpLoader.setVisibility(View.VISIBLE);
                            RegionTypeForPCP = selectedRegionType;
                            PreferenceUtils.setSelectedRegionTypeForPPC(getActivity(), selectedRegionType);
                            PreferenceUtils.setSelectedRegionTypeNameForPPC(getActivity(), regType_spinner.getSelectedItem().toString());
                            // The dates are reset so that an empty response for the new region
                            // type shows "no visit" instead of the previous dates.
                            if (lstPCPDates != null && lstPCPDates.size() > 0)
                                lstPCPDates = null;

                            getLastVisitDetails();

                        } else {
                            Toast.makeText(getActivity(), "Please select " + "Designation", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                // Made non-cancelable after show, so the dialog closes only through its OK or
                // Cancel buttons.
                dialog.setCancelable(false);
            }
        });

        layout_otherDPM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are cleared because getMappingForDetailsFromAPI only appends to the
                // list.
                lstMappingForName.clear();
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.activity_pcp_details_show);


                RelativeLayout lastVisit = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                lastVisit.setVisibility(View.VISIBLE);
                TextView tv_header = (TextView) dialog.findViewById(R.id.header);
                tv_header.setText("Please Select");
                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(DoctorCustomerListDetailFragment.this);

                Button btnOk = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);

                // Mapping choices are requested for the customer's own region; the spinner is
                // filled when the response arrives.
                getMappingForDetailsFromAPI(customer.getRegion_Code());
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (regType_spinner.getSelectedItem() != null && !regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();
                            String selectedUserName = regType_spinner.getSelectedItem().toString();
                            tv_selected_user.setText(selectedUserName);

                            PreferenceUtils.setSelectedUserForDPM(getActivity(), selectedUserName);

                            // The chosen label is matched against the three label forms. The break
                            // leaves only the inner loop, so a match in a later parent overwrites
                            // an earlier one. With no match the empty code is sent as ",".
                            String selectedRegionCode = "";
                            for (DPMMappingForModel data : lstMappingFor) {
                                for (DPMMappingForModel.lstChildUserstoParentlevel child : data.getLstChildUserstoParentlevel()) {
                                    if (selectedUserName.equalsIgnoreCase(child.getUser_Name())) {
                                        selectedRegionCode = child.getRegion_Code();
                                        break;
                                    } else if (selectedUserName.equalsIgnoreCase(child.getUser_Name() + "(" + child.getRegion_Name() + ")")) {
                                        selectedRegionCode = child.getRegion_Code();
                                        break;
                                    } else if (selectedUserName.equalsIgnoreCase("VACANT (" + child.getRegion_Name() + ")")) {
                                        selectedRegionCode = child.getRegion_Code();
                                        break;
                                    }
                                }
                            }
                            getDPMandMCForPCPFromAPI(selectedRegionCode);
                        } else {
                            Toast.makeText(getActivity(), "Please select ", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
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
     * The address list is read for customer code then region; an empty or null result shows the
     * no-address text.
     */
    private void onBindAddressDetails() {
        lstAddress = doctorAddressLocationRepository.getAddressdDetails(customer.getCustomer_Code(), customer.getRegion_Code());
        if (lstAddress != null && lstAddress.size() > 0) {
            txt_no_address.setVisibility(View.GONE);
            personal_address_recyclerView.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(getActivity());
            personal_address_recyclerView.setLayoutManager(mLayoutManager);
            addressDetailsRecyclerViewAdapter = new AddressDetailsRecyclerViewAdapter(lstAddress);
            personal_address_recyclerView.setAdapter(addressDetailsRecyclerViewAdapter);

        } else {
            personal_address_recyclerView.setVisibility(View.GONE);
            txt_no_address.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The hospital repository takes region first, then customer code, the reverse of the address
     * lookup.
     */
    private void onBindHospitalDetails() {
        lstHospitalInfo = doctorHospitalInfoRepository.getHospitalInfo(customer.getRegion_Code(), customer.getCustomer_Code());


        if (lstHospitalInfo != null && lstHospitalInfo.size() > 0) {
            txt_no_hospital_address.setVisibility(View.GONE);
            hospital_address_recyclerView.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(getActivity());
            hospital_address_recyclerView.setLayoutManager(mLayoutManager);
            hospitalDetailsRecyclerViewAdapter = new HospitalDetailsRecyclerViewAdapter(lstHospitalInfo);
            hospital_address_recyclerView.setAdapter(hospitalDetailsRecyclerViewAdapter);

        } else {
            hospital_address_recyclerView.setVisibility(View.GONE);
            txt_no_hospital_address.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both spinner callbacks are empty because the dialogs read the selection when OK is pressed.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Each row splits its "yyyy-MM-dd" date into month, day and year. Tapping the image opens
     * ViewLastVisitsForPCP with that row's date and user code, plus RegionTypeForPCP read at tap
     * time.
     */
    public class PCPDatesRecyclerViewAdapter extends RecyclerView.Adapter<PCPViewHolder> {

        List<LastVistPCPDetails.LstPCPDate> mlstPCPDates;

        public PCPDatesRecyclerViewAdapter(List<LastVistPCPDetails.LstPCPDate> lstPCPDates) {
            mlstPCPDates = lstPCPDates;
        }

        @Override
        public PCPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pcp_dates_list_items, parent, false);
            return new PCPViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PCPViewHolder holder, int position) {
            LastVistPCPDetails.LstPCPDate lstPCPDate = mlstPCPDates.get(position);
            // The date texts are set only when the date is non-empty.
            if (!TextUtils.isEmpty(lstPCPDate.getDcr_Actual_Date())) {
                holder.txt_month.setText(DateHelper.getMonthOnly(lstPCPDate.getDcr_Actual_Date(), "yyyy-MM-dd"));
                holder.txt_date.setText(DateHelper.getDateOnly(lstPCPDate.getDcr_Actual_Date(), "yyyy-MM-dd"));
                holder.txt_year.setText(DateHelper.getYearOnly(lstPCPDate.getDcr_Actual_Date(), "yyyy-MM-dd"));
                Log.v("print_yer", lstPCPDate.getDcr_Actual_Date());
            }
            holder.mDisplayGeneratedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ViewLastVisitsForPCP.class);
                    intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                    intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                    intent.putExtra("SELECTED_REGION_TYPE", RegionTypeForPCP);
                    intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                    intent.putExtra("SELECTED_PCP_DATE", lstPCPDate.getDcr_Actual_Date());
                    intent.putExtra("SELECTED_DATE_USERCODE", lstPCPDate.getUser_Code());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (null != mlstPCPDates && !mlstPCPDates.isEmpty()) {
                return mlstPCPDates.size();
            }
            return 0;
        }
    }

    /**
     * Holds the date parts and the tappable image for one last-visit row.
     */
    public class PCPViewHolder extends RecyclerView.ViewHolder {

        TextView txt_pcp_dates, txt_month, txt_year, txt_date;
        Calendar mCurrentDate;
        Bitmap mGeneratedDateIcon;
        ImageView mDisplayGeneratedImage;

        public PCPViewHolder(View itemView) {
            super(itemView);
            txt_pcp_dates = (TextView) itemView.findViewById(R.id.txt_pcp_dates);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_month = (TextView) itemView.findViewById(R.id.txt_month);
            txt_year = (TextView) itemView.findViewById(R.id.txt_year);
            mDisplayGeneratedImage = (ImageView) itemView.findViewById(R.id.imgGenerated);
        }
    }

    /**
     * Shows an address per row. Empty fields either read "NA" or are hidden, a chevron toggles the
     * extra address lines when Address2 exists, and a location link opens the map when coordinates
     * are usable.
     */
    public class AddressDetailsRecyclerViewAdapter extends RecyclerView.Adapter<AddressDetailsViewHolder> {
        List<DoctorLocationAddressListDetailModel> lstAddressDeatails;

        public AddressDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> list) {
            lstAddressDeatails = list;
        }

        @Override
        public AddressDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.address_details_list_items, parent, false);
            return new AddressDetailsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AddressDetailsViewHolder holder, int position) {
            DoctorLocationAddressListDetailModel lstAddress = lstAddressDeatails.get(position);

            if (lstAddress.getAddress1() != null && !TextUtils.isEmpty(lstAddress.getAddress1())) {
                holder.tv_address1.setText(lstAddress.getAddress1() + ",");
            } else {
                holder.tv_address1.setText("NA");
            }

            // Address2 decides whether the chevron shows, which in turn decides below whether the
            // expand toggle is wired.
            if (lstAddress.getAddress2() != null && !TextUtils.isEmpty(lstAddress.getAddress2())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_address2.setText(lstAddress.getAddress2() + ",");
            } else {
                holder.img_more_address.setVisibility(View.GONE);
                holder.tv_address2.setText("NA");
                holder.tv_address2.setVisibility(View.GONE);
            }

            if (lstAddress.getLocal_Area() != null && !TextUtils.isEmpty(lstAddress.getLocal_Area())) {
                holder.tv_local_area.setText(lstAddress.getLocal_Area() + ",");

            } else {
                holder.tv_local_area.setText("NA");
                holder.tv_local_area.setVisibility(View.GONE);
            }

            if (lstAddress.getCity() != null && !TextUtils.isEmpty(lstAddress.getCity())) {
                holder.tv_city.setText(lstAddress.getCity());
            } else {
                holder.tv_city.setText("NA");
                holder.tv_city.setVisibility(View.GONE);
            }

            if (lstAddress.getState() != null && !TextUtils.isEmpty(lstAddress.getState()) && lstAddress.getPin_Code() != null && !TextUtils.isEmpty(lstAddress.getPin_Code())) {
                holder.tv_state_pincode.setText(lstAddress.getState() + "-" + lstAddress.getPin_Code());
            } else {
                holder.tv_state_pincode.setText("NA");
                holder.tv_state_pincode.setVisibility(View.GONE);
            }

            if (lstAddress.getEmail_Id() != null && !TextUtils.isEmpty(lstAddress.getEmail_Id())) {
                holder.tv_email_id.setText(lstAddress.getEmail_Id());
            } else {
                holder.tv_email_id.setText("NA");
                holder.tv_email_id.setVisibility(View.GONE);
            }
            if (lstAddress.getPhone_Number() != null && !TextUtils.isEmpty(lstAddress.getPhone_Number())) {
                holder.tv_mobile_no.setText(lstAddress.getPhone_Number());
            } else {
                holder.tv_mobile_no.setText("NA");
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

            // The location link shows only when both coordinates are non-empty and neither is
            // "0.0" or "NOT_FOUND", the placeholder written by the hourly report. For example,
            // latitude "12.9" with longitude "0.0" hides it.
            if (lstAddress.getLongitude() != null && !TextUtils.isEmpty(lstAddress.getLongitude()) && !lstAddress.getLongitude().equalsIgnoreCase("0.0") &&
                    lstAddress.getLatitude() != null && !TextUtils.isEmpty(lstAddress.getLatitude()) && !lstAddress.getLatitude().equalsIgnoreCase("0.0")
                    && !lstAddress.getLatitude().equalsIgnoreCase("NOT_FOUND") && !lstAddress.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                holder.location_layout.setVisibility(View.VISIBLE);
            } else {
                holder.location_layout.setVisibility(View.GONE);
            }


            // The toggle collapses the extra lines with address1 ellipsized on one line, or
            // expands them with address1 wrapping freely.
            if (holder.img_more_address.getVisibility() == View.VISIBLE) {
                holder.more_address_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

            // The map opens only when the provider is "bing" or "google" (any case) and the
            // fragment's device coordinates are both non-zero; the address's own coordinates are
            // not checked here. The address model travels as an intent extra.
            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("google")) {
                        if (latitude != 0.0 && longitude != 0.0) {
                            Intent intent = new Intent(getActivity(), ViewDetailsOnMapForPCP.class);
                            intent.putExtra("IS_FROM_ADDRESS_DETAILS", true);
                            intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            intent.putExtra("ADDRESS_DETAILS", lstAddress);
                            intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                            intent.putExtra("Current_lat", latitude);
                            intent.putExtra("Current_lng", longitude);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "Current Location not detected", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * A null or empty list gives zero rows.
         */
        @Override
        public int getItemCount() {
            return (lstAddressDeatails != null && !lstAddressDeatails.isEmpty() ? lstAddressDeatails.size() : 0);
        }
    }

    public class AddressDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address1, tv_address2, tv_local_area, tv_city, tv_state_pincode, tv_location_map, tv_location_lat, tv_location_long, tv_mobile_no, tv_email_id;
        LinearLayout location_layout, address_layout, more_layout;
        ImageView img_more_address;
        LinearLayout more_address_layout;

        public AddressDetailsViewHolder(View itemView) {
            super(itemView);
            tv_address1 = (TextView) itemView.findViewById(R.id.tv_address1);
            tv_address2 = (TextView) itemView.findViewById(R.id.tv_address2);
            tv_local_area = (TextView) itemView.findViewById(R.id.tv_local_area);
            tv_location_lat = (TextView) itemView.findViewById(R.id.tv_location_lat);
            tv_location_long = (TextView) itemView.findViewById(R.id.tv_location_long);
            tv_location_map = (TextView) itemView.findViewById(R.id.tv_location_map);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_state_pincode = (TextView) itemView.findViewById(R.id.tv_state_pincode);
            tv_email_id = (TextView) itemView.findViewById(R.id.tv_email_id);
            tv_mobile_no = (TextView) itemView.findViewById(R.id.tv_mobile_no);
            location_layout = (LinearLayout) itemView.findViewById(R.id.location_layout);
            address_layout = (LinearLayout) itemView.findViewById(R.id.address_layout);
            img_more_address = itemView.findViewById(R.id.img_more_address);
            more_address_layout = itemView.findViewById(R.id.more_address_layout);

        }
    }

    /**
     * Each row's title combines name, classification and account number. For example, name "City",
     * classification "A" and account "123" give "City(A)\nAcc No : 123". Without a name the title
     * is "NA" even when a classification exists.
     */
    public class HospitalDetailsRecyclerViewAdapter extends RecyclerView.Adapter<HospitalDetailsViewHolder> {
        List<DoctorLocationAddressListDetailModel> lstHospitalInfo;

        public HospitalDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> list) {
            lstHospitalInfo = list;
        }

        @Override
        public HospitalDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.hospital_details_list_items, parent, false);
            return new HospitalDetailsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HospitalDetailsViewHolder holder, int position) {
            final DoctorLocationAddressListDetailModel lstHospitalDetail = lstHospitalInfo.get(position);
            String acc_number = "";
            if (lstHospitalDetail.getHospital_Account_Number() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Account_Number()))
                acc_number = lstHospitalDetail.getHospital_Account_Number();

            if (lstHospitalDetail.getHospital_Name() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Name()) &&
                    lstHospitalDetail.getHospital_Classification() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Classification())) {
                if (lstHospitalDetail.getHospital_Account_Number() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Account_Number())) {
                    holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "(" + lstHospitalDetail.getHospital_Classification() + ")\nAcc No : " + acc_number);
                } else {
                    holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "(" + lstHospitalDetail.getHospital_Classification() + ")");
                }
            } else if (lstHospitalDetail.getHospital_Name() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Name())) {
                if (lstHospitalDetail.getHospital_Account_Number() != null && !TextUtils.isEmpty(lstHospitalDetail.getHospital_Account_Number())) {
                    holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name() + "\nAcc No : " + acc_number);
                } else {
                    holder.tv_hospital_name.setText(lstHospitalDetail.getHospital_Name());
                }
            } else {
                holder.tv_hospital_name.setText("NA");
            }


            // Same provider and device-coordinate gate as the address rows. The extra key
            // "HOSPITSL_DETAILS" must be read with that exact spelling.
            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("google")) {
                        if (latitude != 0.0 && longitude != 0.0) {
                            Intent intent = new Intent(getActivity(), ViewDetailsOnMapForPCP.class);
                            intent.putExtra("IS_FROM_HOSPITAL_DETAILS", true);
                            intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                            intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            intent.putExtra("HOSPITSL_DETAILS", lstHospitalDetail);
                            intent.putExtra("Current_lat", latitude);
                            intent.putExtra("Current_lng", longitude);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "Current Location not detected", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return (lstHospitalInfo != null && !lstHospitalInfo.isEmpty() ? lstHospitalInfo.size() : 0);
        }
    }

    /**
     * The constructor relabels and hides most fields, so a hospital row shows its name and the
     * location section.
     */
    public class HospitalDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView hospital_name_txt, hospital_address1_txt, hospital_address2_txt, tv_hospital_name, tv_local_area, tv_hospital_address1, tv_hospital_address2, tv_city, tv_state_pincode, tv_location_map, tv_location_lat, tv_location_long;
        LinearLayout location_layout;
        View viewLine;

        public HospitalDetailsViewHolder(View itemView) {
            super(itemView);
            tv_hospital_name = (TextView) itemView.findViewById(R.id.tv_hospital_name);
            hospital_name_txt = (TextView) itemView.findViewById(R.id.hospital_name_txt);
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

    /**
     * Binds attribute name and value pairs. An empty name or value leaves that text as it was.
     */
    public class AdditionalAttributeRecyclerViewAdapter extends RecyclerView.Adapter<AdditionalAttributeViewHolder> {
        List<LastVistPCPDetails> mlstAdditionalAttribute;

        public AdditionalAttributeRecyclerViewAdapter(List<LastVistPCPDetails> lstAdditionalAttribute) {
            mlstAdditionalAttribute = lstAdditionalAttribute;
        }

        @Override
        public AdditionalAttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.additional_attribute_list_item, parent, false);
            return new AdditionalAttributeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdditionalAttributeViewHolder holder, int position) {
            LastVistPCPDetails additionalAttribute = mlstAdditionalAttribute.get(position);
            if (!TextUtils.isEmpty(additionalAttribute.getAttribute_Name())) {
                holder.txt_attribute_name.setText(additionalAttribute.getAttribute_Name());
            }
            if (!TextUtils.isEmpty(additionalAttribute.getAttribute_Value())) {
                holder.txt_attribute_value.setText(additionalAttribute.getAttribute_Value());
            }
        }

        @Override
        public int getItemCount() {
            if (null != mlstAdditionalAttribute && !mlstAdditionalAttribute.isEmpty()) {
                return mlstAdditionalAttribute.size();
            }
            return 0;
        }
    }

    public class AdditionalAttributeViewHolder extends RecyclerView.ViewHolder {

        TextView txt_attribute_name, txt_attribute_value;

        public AdditionalAttributeViewHolder(View itemView) {
            super(itemView);
            txt_attribute_name = (TextView) itemView.findViewById(R.id.txt_attribute_name);
            txt_attribute_value = (TextView) itemView.findViewById(R.id.txt_attribute_value);
        }
    }

    /**
     * Rows read "MC name | priority" and "product | brand". A priority of 9999 shows "NA"; for
     * example, MC "M1" with priority 3 shows "M1 | 3".
     */
    public class MCProductRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<MCProductModel> mcProductModels;

        public MCProductRecyclerViewAdapter(List<MCProductModel> mcProductModelList) {
            mcProductModels = mcProductModelList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.mc_product_list_items, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MCProductModel mcProductModel = mcProductModels.get(position);

            holder.mcNameBindTv.setVisibility(View.VISIBLE);
            holder.mcNameBindTv.setText(mcProductModel.getMC_Name());
            String name = mcProductModel.getProduct_Name() + " | " + mcProductModel.getBrand_Name();
            if (mcProductModel.getPriority_Order() != 9999) {
                String name1 = mcProductModel.getMC_Name() + " | " + String.valueOf(mcProductModel.getPriority_Order());
                holder.mcNameBindTvAndPOrder.setText(name1);
            } else {
                String name1 = mcProductModel.getMC_Name() + " | " + "NA";
                holder.mcNameBindTvAndPOrder.setText(name1);
            }

            holder.mcvalueBindTv.setText(name);
        }

        @Override
        public int getItemCount() {
            if (null != mcProductModels && !mcProductModels.isEmpty()) {
                return mcProductModels.size();
            }

            return 0;
        }
    }


    /**
     * Three row forms: a header-only row (header text, no product name) hides the product lines; a
     * header with a product, as built from the API, shows both; a plain product hides the header.
     * It reuses the MC row layout and leaves mcNameBindTv untouched.
     */
    public class DoctorProductRecyclerViewAdapter extends RecyclerView.Adapter<DoctorViewHolder> {
        List<ProductsListModel> mcProductModels;

        public DoctorProductRecyclerViewAdapter(List<ProductsListModel> mcProductModelList) {
            mcProductModels = mcProductModelList;
        }

        @Override
        public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.mc_product_list_items, parent, false);
            return new DoctorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DoctorViewHolder holder, int position) {
            ProductsListModel mcProductModel = mcProductModels.get(position);
            if (!TextUtils.isEmpty(mcProductModel.getHeaderText())) {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(mcProductModel.getHeaderText());
                if (!TextUtils.isEmpty(mcProductModel.getProduct_Name())) {
                    holder.mcvalueBindTv.setText(mcProductModel.getProduct_Name() + " | " + mcProductModel.getBrand_Name());


                    if (mcProductModel.getPriority_Order() != 9999) {
                        holder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(mcProductModel.getPriority_Order()));
                    } else {
                        holder.mcNameBindTvAndPOrder.setText("NA");
                    }

                } else {
                    holder.mcvalueBindTv.setVisibility(View.GONE);
                    holder.mcNameBindTvAndPOrder.setVisibility(View.GONE);

                }
            } else {
                holder.header.setVisibility(View.GONE);
                holder.mcvalueBindTv.setVisibility(View.VISIBLE);
                holder.mcNameBindTvAndPOrder.setVisibility(View.VISIBLE);
                holder.mcvalueBindTv.setText(mcProductModel.getProduct_Name() + " | " + mcProductModel.getBrand_Name());
                if (mcProductModel.getPriority_Order() != 9999) {
                    holder.mcNameBindTvAndPOrder.setText("Product Priority No : " + String.valueOf(mcProductModel.getPriority_Order()));
                } else {
                    holder.mcNameBindTvAndPOrder.setText("NA");
                }

            }

        }

        @Override
        public int getItemCount() {
            if (null != mcProductModels && !mcProductModels.isEmpty()) {
                return mcProductModels.size();
            }
            return 0;
        }
    }


    /**
     * Row views for MC products: MC name, product and brand, and MC name with priority.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mcNameBindTv, mcvalueBindTv, mcNameBindTvAndPOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            mcNameBindTv = (TextView) itemView.findViewById(R.id.mcNameBindTv);
            mcvalueBindTv = (TextView) itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPOrder);


        }
    }


    /**
     * Row views for mapped products, including the header caption used for group titles.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder {

        TextView mcvalueBindTv, mcNameBindTvAndPOrder, header;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            mcvalueBindTv = (TextView) itemView.findViewById(R.id.mcvalueBindTv);
            mcNameBindTvAndPOrder = (TextView) itemView.findViewById(R.id.mcNameBindTvAndPOrder);
            header = (TextView) itemView.findViewById(R.id.header);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("doctor_customer_det", "are_called" + requestCode + " result " + resultCode);
        // The count is refreshed when the group screen returns RESULT_CANCELED to request code 4,
        // the code used by openGroupDoctorList.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 4) {

            String group_list = PreferenceUtils.getGroupDoctor(getActivity());
            Log.v("printing_dr_cpde", group_list);
            String[] doc_list = group_list.split(",");
            Log.v("drarrray_count", doc_list.length + " ");

            // The count excludes entry 0, this customer. "C1,C2,C3" shows 2; an empty preference
            // splits to one empty entry and shows 0.
            txt_no_dr_count.setText(String.valueOf(doc_list.length - 1));

            // With no other doctors left the preference is cleared, so the hourly reports and the
            // location insert skip group handling.
            if ((doc_list.length - 1) == 0) {
                PreferenceUtils.setGroupDoctor(getActivity(), "");
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("onresume", "detailfragment");
        // The flag is re-read from the arguments on each resume, and the add-doctor card is hidden
        // for the add-customer-master flow. Its visibility is not restored when the flag is false.
        isFromAddCustomerMaster = getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR");
        if (isFromAddCustomerMaster) {
            card_add_dr.setVisibility(View.GONE);
        }
    }


}

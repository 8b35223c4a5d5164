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

/**
 * Activity that implements both the spinner item-selected callback and the lifecycle-observer
 * marker, so it can be passed directly as the listener or observer wherever one is needed.
 */
public class ViewDoctorActivityForPCP extends RootActivity implements AdapterView.OnItemSelectedListener, LifecycleObserver {

    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDoctorActivityForPCP.class);
    /**
     * Same object as this; it is final so anonymous listeners can use it. Anything that keeps this
     * reference keeps the whole activity alive.
     */
    final Context context = this;
    /**
     * Distinct from customerCode: it differs only in case and starts as null, while customerCode
     * starts as an empty string.
     */
    String CustomerCode;
    boolean IS_FROM_CHEMIST_ED;
    /**
     * Distinct from regionCode; both start as null.
     */
    String RegionCode;
    String regionCode;
    Intent intent;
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
    boolean isFormMine, isFromAddCustomerMaster, isFromCustomerMaster;
    PrivilegeUtil privilegeUtil;
    GPSTracker gps;
    /**
     * The primitive coordinates default to 0.0. That is a real position, so zero alone cannot mean
     * "no fix yet".
     */
    double longitude;
    double latitude;
    DCRDoctorVisit selectedDoctorVisitObject;
    LinearLayout more_address_layout;
    List<LastVistPCPDetails> lstAdditionalAttribite;
    LinearLayout mParentView;
    AlertDialog mAlertDialog;
    String serverTime;
    GeoLocationModel geoLocationModel;
    String currentDate;
    String convertedDateString;
    boolean isfullMontRequired;
    DigitalAssetRepository digitalAssetRepository;
    FileDownloader fileDownloader;
    Spinner regType_spinner;
    UserRepository userRepository;
    CustomerRepository customerRepository;
    Customer customerObject;
    /**
     * Starts empty rather than null, so string calls on it are valid before it is assigned.
     */
    String customerCode = "";
    int locationCaptureCount = 0;
    /**
     * Starts as null, like the other lists declared without an initialiser here. Check before use.
     */
    private List<Customer> customerList;
    private Customer customer;
    private List<EDDoctorLocationInfo> edDoctorLocationInfoList;
    List<LastVistPCPDetails> lstPCPRegionType;
    TextView tv_selected_user, tv_selected_region_type;
    /**
     * Region type used until another one is chosen.
     */
    String RegionTypeForPCP = "Territory";
    private CollapsingToolbarLayout collapsingToolbar;
    RecyclerView mPcdDatesRecyclerView;

    /**
     * These lists start empty rather than null, so they can be iterated or handed to adapters
     * before any data arrives.
     */
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();

    private List<DPMandMCForPCPListModel.lstDPMDoctorandProducts> doctorProductListFromAPI = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstMarketingDoctorandProducts> mcProductModelListFromAPI = new ArrayList<>();
    private List<ProductsListModel> targetProductList = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();
    String customerRemarks = "";
    String locationMode = "";
    /**
     * The 0.0 defaults match an unset state, but 0.0/0.0 is also a valid coordinate pair. Zero
     * distance can also be a genuine result.
     */
    double customerDistance = 0.0;
    int addressIdValue = 0;
    double customerLatitude = 0.0;
    double customerLongitude = 0.0;

    /**
     * Boxed Boolean: it starts as false, but if it is ever set to null, unboxing it in a condition
     * throws.
     */
    Boolean isExpanded = false;
    String[] country;
    ConfigSettingsUtil configSettingsUtil;

    MCProductRecyclerViewAdapter mcProductRecyclerViewAdapter;
    DoctorProductRecyclerViewAdapter doctorProductRecyclerViewAdapter;
    AddressDetailsRecyclerViewAdapter addressDetailsRecyclerViewAdapter;
    HospitalDetailsRecyclerViewAdapter hospitalDetailsRecyclerViewAdapter;

    PCPDatesRecyclerViewAdapter pcpDatesRecyclerViewAdapter;
    List<String> lstRegTypeName = new ArrayList<>();
    List<String> lstMappingForName = new ArrayList<>();
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates;
    List<DPMMappingForModel> lstMappingFor;

    Accompanist accompanist;
    List<DPMMappingForModel> mMCMappingForList = new ArrayList<>();
    int hourlyCount = 0;

}

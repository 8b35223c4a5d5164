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

/**
 * Implements AdapterView.OnItemSelectedListener, so this activity itself can be registered as the
 * listener of a Spinner such as regType_spinner.
 */
public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Static, so every instance of this activity shares one tracer.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDoctorActivityForDCRPCP.class);

    /**
     * Refers to this same activity. Inner classes can use it where a bare "this" would mean the
     * inner object.
     */
    final Context context = this;

    /***
     * String Objects
     */
    String currentDate;
    Intent intent;
    /**
     * Differs from CustomerCode only by case; they are separate fields. This one starts as "",
     * CustomerCode starts as null.
     */
    String customerCode = "";
    /**
     * Likewise separate from RegionCode; both start as null.
     */
    String regionCode;
    String CustomerCode;
    String RegionCode;

    int locationCaptureCount = 0;

    Accompanist accompanist;

    /**
     * Holds "Territory" until something reassigns it.
     */
    String RegionTypeForPCP = "Territory";
    String serverTime;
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
     * Both start as "", not null, so reading them before assignment yields an empty string.
     */
    String customerRemarks = "", locationMode = "";
    double customerDistance = 0.0;
    int addressIdValue = 0;
    /**
     * 0.0 is also a real coordinate, so these values alone cannot mark "no location known".
     */
    double customerLatitude = 0.0, customerLongitude = 0.0;
    /**
     * A boxed Boolean. If it is ever set to null, a test such as if (isExpanded) throws
     * NullPointerException on unboxing.
     */
    Boolean isExpanded = false;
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

    /**
     * View fields stay null until they are assigned views.
     */
    TextView doctorName,lbldoctor,regionName,speciality,categoryName,hospitalName, hospitalAddress, mobileNo,notes, dob, emailId, anniversaryDate, registrationNo, assistantNo,
            mdlNumber, alternateNo,tv_business_category_name,txt_no_address,txt_no_visit,txt_no_hospital_address,doctor_official_details,doctor_personal_details,textdoctorstatus,
            txt_pan_number,txt_qualification,tv_status_value,txt_no_dr_count,empty_doctorProductText,empty_MCProductText,tv_selected_user,tv_selected_region_type;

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

    LinearLayoutManager mLayoutManager;

    View tagcustomerChildView;

    RelativeLayout eDetailingParentView;
    /**
     * Separate from mAlertDialog; showing or dismissing one does not touch the other.
     */
    AlertDialog alertDialog;
    AlertDialog mAlertDialog;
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
     * Neither list is created here; both stay null until assigned.
     */
    List<LastVistPCPDetails> lstPCPRegionType, lstAdditionalAttribite;
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates;
    List<String> lstRegTypeName = new ArrayList<>(), lstMappingForName = new ArrayList<>();
    /**
     * Only mMCMappingForList gets an ArrayList here. lstMappingFor stays null until assigned.
     */
    List<DPMMappingForModel> lstMappingFor, mMCMappingForList = new ArrayList<>();

    /**
     * Created eagerly, so these lists are empty rather than null until reassigned.
     */
    private List<MCProductModel> mcProductModelList = new ArrayList<MCProductModel>();
    private List<ProductsListModel> doctorProductList = new ArrayList<ProductsListModel>();


    /**
     * Element types are nested in DPMandMCForPCPListModel. These lists are kept apart from
     * mcProductModelList and doctorProductList.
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
    int hourlyCount = 0;

}

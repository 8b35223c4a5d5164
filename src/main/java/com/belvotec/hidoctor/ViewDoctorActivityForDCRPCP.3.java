package com.belvotec.hidoctor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DoctorHospitalInfoRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a customer's profile, address and hospital details, and gates moving on to the next screen
 * behind punch-in and geo-location rules.
 */
public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {

    DoctorProductRecyclerViewAdapter doctorProductRecyclerViewAdapter;
    MCProductRecyclerViewAdapter mcProductRecyclerViewAdapter;
    GeoLocationModel geoLocationModel;
    TextView regionName, speciality, tv_business_category_name, mdlNumber, categoryName, dob, txt_pan_number, anniversaryDate,
            mobileNo, alternateNo, assistantNo, registrationNo,
            emailId, hospitalName, hospitalAddress,
            tv_selected_region_type, tv_selected_user;
    EmptyRecyclerView mcProductsRecyclerView, doctor_products_recyclerView;
    TextView empty_MCProductText, empty_doctorProductText, txt_no_hospital_address;
    RecyclerView personal_address_recyclerView, hospital_address_recyclerView;
    AddressDetailsRecyclerViewAdapter addressDetailsRecyclerViewAdapter;
    HospitalDetailsRecyclerViewAdapter hospitalDetailsRecyclerViewAdapter;
    LinearLayout business_category_layout;
    ProgressBar pcpLoader;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    final Context context = this;
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<DoctorLocationAddressListDetailModel>();
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<DoctorLocationAddressListDetailModel>();

    DCRDoctorVisit selectedDoctorVisitObject;
    DigitalAssetRepository digitalAssetRepository;
    private Customer customer;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    PrivilegeUtil privilegeUtil;
    ConfigSettingsUtil configSettingsUtil;
    TextView txt_no_address, txt_qualification;
    /**
     * Starts empty. While it is empty, the open-punch check in checkPunchTimingValidation returns
     * false.
     */
    String customerCode = "";
    String serverTime;

    public void openGroupDoctorList() {
        Log.v("printing_group", "are_here");
        // The group list is seeded with the current customer only when nothing is stored. The
        // value is comma-terminated, so a code "C1" is saved as "C1,".
        if (TextUtils.isEmpty(PreferenceUtils.getGroupDoctor(ViewDoctorActivityForDCRPCP.this))) {
            PreferenceUtils.setGroupDoctor(ViewDoctorActivityForDCRPCP.this, customer.getCustomer_Code() + ",");
        }
        Intent i = new Intent(ViewDoctorActivityForDCRPCP.this, GroupDetailingDoctorActivity.class);
        // Request code 4 identifies this result when the group screen returns.
        this.startActivityForResult(i, 4);
    }

    private void showPunchTimeAlert() {
        String title = "Punch In";
        String subTitle = "Punch-In time for " + customer.getCustomer_Name() + " is \n " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".\nYou cannot able to visit other " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-out " + customer.getCustomer_Name();

        // Two-button dialog. The single-button listener is left blank because setSingleButtonView
        // is false.
        new iOSDialogBuilder(this)
                .setTitle(title)
                .setSubtitle(subTitle)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch In", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        // serverTime is set only when the user confirms Punch In, and before
                        // moving on. Cancel leaves it unchanged.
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
     * Returns true when it has already moved on or shown a blocking alert, and false when no punch
     * rule applied so the caller decides what to do. The checks run in a fixed order and the first
     * match wins.
     */
    private boolean checkPunchTimingValidation() {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        int dcrId = dcrHeaderRepository.GetDCRIdForPOBMigration(DateHelper.getCurrentDate(), 1);
        selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidation(dcrId);
        // An open punch in today's DCR takes priority. The same doctor continues and any other
        // doctor is blocked with an alert.
        if (selectedDoctorVisitObject != null) {
            // If customerCode is empty or the stored visit has no doctor code, the method returns
            // false here and the later checks are skipped.
            if (!TextUtils.isEmpty(customerCode) && !TextUtils.isEmpty(selectedDoctorVisitObject.getDoctor_Code())) {
                if (selectedDoctorVisitObject.getDoctor_Code().equalsIgnoreCase(customerCode)) {
                    checkConditionToMoveNext();
                    return true;
                } else {
                    showPunchValidationAlert(selectedDoctorVisitObject);
                    return true;
                }
            } else {
                return false;
            }
        }
        // With no open punch in the DCR, a punch recorded for this customer and region lets the
        // visit continue.
        selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidationForSelectedDoctors(dcrId, customer.getCustomer_Code(), customer.getRegion_Code());
        if (selectedDoctorVisitObject != null) {
            checkConditionToMoveNext();
            return true;
        }

        // A start or end time already stored by the digital asset repository for this customer
        // today also lets the visit continue.
        if (digitalAssetRepository.getPunchEndTimeAndStartTime(customer.getCustomer_Code(), DateHelper.getCurrentDate(), customer.getRegion_Code()) != null) {
            checkConditionToMoveNext();
            return true;
        }

        // Only the start time and a name are copied. The alert reads getDoctor_Name, so the
        // employee name is placed there.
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

    private void showPunchValidationAlert(DCRDoctorVisit visit) {
        String title = "Not Allowed to visit";

        // The stored start time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" before display.
        String subTitle = "Punch-In time for " + visit.getDoctor_Name() + " is \n " + DateHelper.getTimeDisplayFormat(visit.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + ".\nYou need to Punch-out " + visit.getDoctor_Name() + " for other visits.";

        // Single-button view showing only Cancel, so this alert can only be dismissed and never
        // continues the visit.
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
     * Address and hospital lists are bound first from local data. The two network calls start only
     * when a connection is available, and the loader is shown only for the last-visit request.
     */
    private void BindData() {
        onBindAddressDetails();
        onBindHospitalDetails();

        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            pcpLoader.setVisibility(View.VISIBLE);
            getLastVisitDetails();
        }

        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            getAdditionalAttributeForCustomer();
        }

        // Every field below falls back to "NA" when its value is null or empty.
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

        // The business category row is made visible only when the config value equals "Enabled".
        // Otherwise its visibility is left as the layout set it.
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

        if (!TextUtils.isEmpty(customer.getDOB())) {
            // Birth date is stored as yyyy-MM-dd and reformatted for display.
            String doctor_dob = DateHelper.getDisplayFormat(customer.getDOB(), "yyyy-MM-dd");
            dob.setText(doctor_dob);
        } else {
            dob.setText("NA");
        }

        String customer_qualification = doctorAddressLocationRepository.getQualification(customer.getCustomer_Code(), customer.getRegion_Code());
        if (customer_qualification != null && !TextUtils.isEmpty(customer_qualification)) {
            txt_qualification.setText(customer_qualification);
        } else {
            txt_qualification.setText("NA");
        }

        // A literal "NULL" string, in any case, counts as no PAN. Only a null or empty customer
        // PAN falls back to the repository lookup, which gets the same "NULL" check.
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

        String doctorTypeName = PreferenceUtils.getSelectedRegionTypeNameForPPC(context);
        tv_selected_region_type.setText(doctorTypeName);

        String employeeName = PreferenceUtils.getUserName(context);
        String employeeRegionName = PreferenceUtils.getRegionName(context);
        // Shown as name followed by region in brackets with no space, e.g. "Name(Region)".
        tv_selected_user.setText(employeeName + "(" + employeeRegionName + ")");

    }


    /**
     * Bind address details
     */
    private void onBindAddressDetails() {
        List<DoctorLocationAddressListDetailModel> lstModel = doctorAddressLocationRepository.getAddressdDetails(customer.getCustomer_Code(), customer.getRegion_Code());
        // The list field is replaced by the repository result, which may be null. Null and empty
        // both show the no-address text.
        lstAddress = lstModel;
        if (lstAddress != null && lstAddress.size() > 0) {

            txt_no_address.setVisibility(View.GONE);
            personal_address_recyclerView.setVisibility(View.VISIBLE);

            // Each RecyclerView gets its own new LinearLayoutManager because one manager cannot be
            // attached to two views. mLayoutManager keeps only the last one created.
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
        // Argument order differs from the address lookup: region code first, customer code second.
        List<DoctorLocationAddressListDetailModel> lstModelHospital = doctorHospitalInfoRepository.getHospitalInfo(customer.getRegion_Code(), customer.getCustomer_Code());
        lstHospitalInfo = lstModelHospital;
        // Same rule as addresses: a null or empty result hides the list and shows the no-hospital
        // text.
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
     * The list is shown and the empty text hidden even when mcProductModelList is empty.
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
        doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
        doctor_products_recyclerView.setAdapter(doctorProductRecyclerViewAdapter);
    }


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

        // The customer is stamped as a DOCTOR on the E-DETAILING screen for today before it is
        // passed with the location request.
        if (customer != null) {
            customer.setCustomer_Entity_Type("DOCTOR");
            customer.setScreen_Type("E-DETAILING");
            customer.setDate(DateHelper.getCurrentDate());
        }

        geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForDCRPCP.this, false,
                false, false, true, customer, true);
    }

    /**
     * Privileges are compared case-insensitively and the first branch takes precedence. With
     * hourly reporting on, geo-location mandatory and punch in/out set to "No", only the hourly
     * report step runs from here.
     */
    private void checkConditionToMoveNext() {


        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") &&
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("No")) {

            GeoLocationUtils geoLocationUtils = new GeoLocationUtils(this);
            geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel1) {
                    // A null result keeps whatever location was stored earlier and still goes on
                    // to the hourly report.
                    if (geoLocationModel1 != null) {
                        geoLocationModel = geoLocationModel1;
                    }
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

                    // Order matters: the customer is stamped and its location requested, the
                    // location info is inserted, and only then does the screen change.
                    getDoctorDetailsWithGeoLocation();
                    insertEDDoctorLocationInfo();
                    gotoNextScreen();
                }

                // As above, a failure does nothing and the next screen is never opened.
                @Override
                public void geoLocationDetailsFailureCB(String msg) {

                }
            });
            geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForDCRPCP.this, false,
                    false, false, true, null, true);

        } else {
            // When geo-location is not mandatory the next screen opens without any location.
            gotoNextScreen();
        }

    }

}

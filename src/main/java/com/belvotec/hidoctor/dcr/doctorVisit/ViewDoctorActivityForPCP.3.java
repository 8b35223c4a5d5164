package com.belvotec.hidoctor.dcr.doctorVisit;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.GroupDetailingDoctorActivity;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DoctorHospitalInfoRepository;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a customer's profile, addresses, hospitals and products. A visit may start only after the
 * punch-in checks and the location privileges allow it. The activity also observes lifecycle
 * events to leave a minimised e-detailing session.
 */
public class ViewDoctorActivityForPCP extends RootActivity implements AdapterView.OnItemSelectedListener, LifecycleObserver
{
    /**
     * An empty code skips the same-doctor comparison in checkPunchTimingValidation.
     */
    String customerCode = "";
    TextView txt_qualification, dob, speciality, mdlNumber, categoryName, regionName;
    TextView anniversaryDate, mobileNo, alternateNo, assistantNo, registrationNo, emailId, txt_pan_number,
            tv_business_category_name, txt_no_address;
    TextView txt_no_hospital_address;
    TextView hospitalName, hospitalAddress;
    EmptyRecyclerView mcProductsRecyclerView, doctor_products_recyclerView;
    TextView empty_MCProductText, empty_doctorProductText;
    MCProductRecyclerViewAdapter mcProductRecyclerViewAdapter;
    LinearLayout business_category_layout;
    DoctorProductRecyclerViewAdapter doctorProductRecyclerViewAdapter;
    RecyclerView personal_address_recyclerView;
    RecyclerView hospital_address_recyclerView;
    LinearLayoutManager mLayoutManager;
    AddressDetailsRecyclerViewAdapter addressDetailsRecyclerViewAdapter;
    HospitalDetailsRecyclerViewAdapter hospitalDetailsRecyclerViewAdapter;
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();
    PrivilegeUtil privilegeUtil;
    private Customer customer;
    DigitalAssetRepository digitalAssetRepository;
    DCRDoctorVisit selectedDoctorVisitObject;
    Intent intent;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    DoctorHospitalInfoRepository doctorHospitalInfoRepository;
    ProgressBar pcpLoader;

    /**
     * Runs on every ON_STOP. The flag is cleared in both branches, so a minimised e-detailing
     * session only sends the user to the dashboard on the first stop after the flag was set.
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


    final Context context = this;

    ConfigSettingsUtil configSettingsUtil;

    GeoLocationModel geoLocationModel;

    TextView tv_selected_region_type;
    TextView tv_selected_user;

    /*Group Doctor flow*/
    String serverTime;

    /**
     * When no group doctor list is stored yet, it is seeded with the current customer code
     * followed by a comma. For example, code "D12" is stored as "D12,". The result comes back
     * under request code 4.
     */
    public void openGroupDoctorList() {
        Log.v("printing_group", "are_here");
        if (TextUtils.isEmpty(PreferenceUtils.getGroupDoctor(ViewDoctorActivityForPCP.this))) {
            String getGroupdoctorDetail = customer.getCustomer_Code() + ",";
            PreferenceUtils.setGroupDoctor(ViewDoctorActivityForPCP.this, getGroupdoctorDetail);
        }
        Intent i = new Intent(ViewDoctorActivityForPCP.this, GroupDetailingDoctorActivity.class);
        startActivityForResult(i, 4);
    }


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
                        // The server time is taken when Punch In is tapped. The message above
                        // shows the time at which the dialog was built.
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
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForPCP.this);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivityForPCP.this);
        int dcrId = dcrHeaderRepository.GetDCRIdForPOBMigration(DateHelper.getCurrentDate(), 1);
        selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidation(dcrId);

        if (selectedDoctorVisitObject != null) {


            //If Doctor Code is selected
            if (!TextUtils.isEmpty(customerCode) && !TextUtils.isEmpty(selectedDoctorVisitObject.getDoctor_Code())) {

                // Doctor codes are compared case-insensitively. Only the doctor whose visit is
                // already open may continue; any other doctor gets the alert.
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
            // No visit was found for the DCR id, so the next check looks for a visit of this
            // customer in this region.
            selectedDoctorVisitObject = dcrDoctorVisitRepository.getPunchTimeValidationForSelectedDoctors
                    (dcrId, customer.getCustomer_Code(), customer.getRegion_Code());
            if (selectedDoctorVisitObject != null) {
                checkConditionToMoveNext();
                return true;
            } else {


                // This customer's own e-detailing record for today lets the visit continue. It is
                // checked before the wider lookup below, so the customer's own record is never
                // reported as blocking.
                DigitalAssets visitTime = digitalAssetRepository.getPunchEndTimeAndStartTime(customer.getCustomer_Code(), DateHelper.getCurrentDate(), customer.getRegion_Code());

                if (visitTime != null) {
                    checkConditionToMoveNext();
                    return true;
                }


                // Any record returned for today blocks the visit. The alert is fed a visit built
                // from that record's start time and employee name.
                DigitalAssets digitalAssets = digitalAssetRepository.checkPunchOutCustomers(DateHelper.getCurrentDate());

                if (digitalAssets != null) {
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
     * This dialog cannot be cancelled and offers only the Settings button, so the user must go to
     * the date settings to dismiss it.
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


        // The stored start time must match "yyyy-MM-dd HH:mm:ss" for the displayed time to be
        // formatted.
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
     * Local address and hospital lists are bound first, whatever the network state. Network
     * lookups run only when online, and the loader is shown just before the last-visit request.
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

        // Each field below shows "NA" when its value is null or empty.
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
        // The business category row is shown only when the CCM config value equals "Enabled",
        // ignoring case. Otherwise its visibility is left unchanged.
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
        // TextUtils.isEmpty also covers null. The stored date is parsed with the "yyyy-MM-dd"
        // pattern before display.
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

        // A PAN on the customer takes precedence, and the literal text "NULL" in any case is shown
        // as NA. The repository is queried only when the customer's PAN is null or empty, so a
        // customer PAN of "NULL" never reaches it.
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
        // The header reads as the user name followed by the region in brackets, for example
        // "Name(Region)".
        tv_selected_user.setText(PreferenceUtils.getUserName(context) + "(" + PreferenceUtils.getRegionName(context) + ")");


    }

    private void onBindAddressDetails() {
        // The address repository takes customer code then region code. The hospital repository
        // below takes region then customer, so the argument orders must not be swapped.
        lstAddress = doctorAddressLocationRepository.getAddressdDetails(customer.getCustomer_Code(), customer.getRegion_Code());
        if (lstAddress != null && lstAddress.size() > 0) {
            txt_no_address.setVisibility(View.GONE);
            personal_address_recyclerView.setVisibility(View.VISIBLE);
            // A new LinearLayoutManager is needed for each RecyclerView, because one manager can
            // only be attached to a single RecyclerView. The shared field only keeps the latest
            // one.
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
     * Always hides the empty-state text and shows the list, whatever the size of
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

    /**
     * Always hides the empty-state text and shows the list, whatever the size of
     * doctorProductList.
     */
    private void setUpDoctorProductRecyclerView() {
        empty_doctorProductText.setVisibility(View.GONE);
        doctor_products_recyclerView.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(this);
        doctor_products_recyclerView.setLayoutManager(mLayoutManager);
        doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
        doctor_products_recyclerView.setAdapter(doctorProductRecyclerViewAdapter);
    }


    private void getDoctorDetailsWithGeoLocation() {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForPCP.this);
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(ViewDoctorActivityForPCP.this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            // A null model keeps the previously stored location.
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

        // The customer object is tagged as a DOCTOR on the E-DETAILING screen for today before it
        // is passed to the location lookup. These fields stay changed on the shared customer.
        if (customer != null) {
            customer.setCustomer_Entity_Type("DOCTOR");
            customer.setScreen_Type("E-DETAILING");
            customer.setDate(DateHelper.getCurrentDate());
        }
        geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForPCP.this, false, false, false, true, customer, true);

    }


    /**
     * Decides how to leave this screen, based on privileges compared case-insensitively. With
     * hourly report, mandatory geo location and punch in/out set to "No", it sends the hourly
     * report. With only mandatory geo location, it stores location info and navigates. Otherwise
     * it navigates directly.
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

                // Nothing happens on failure, so without a location fix the user stays on this
                // screen.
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

                    // These run in order inside the success callback, so location info is stored
                    // before the next screen opens. getDoctorDetailsWithGeoLocation starts its own
                    // location request, whose result arrives later.
                    getDoctorDetailsWithGeoLocation();
                    insertEDDoctorLocationInfo();
                    gotoNextScreen();


                }

                // As above, a failed location lookup stops navigation.
                @Override
                public void geoLocationDetailsFailureCB(String failureMessage) {

                }
            });
            geoLocationUtils.getDeviceLatLongDetails(ViewDoctorActivityForPCP.this, false, false, false, true, null, true);

        } else {

            gotoNextScreen();


        }
    }
}

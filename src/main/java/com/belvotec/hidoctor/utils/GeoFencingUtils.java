/*
 * Decides whether a visit may proceed at the current GPS fix. It compares the fix with the
 * doctor's stored address coordinates or, when none are stored, with a location geocoded from the
 * address pin code, using limits and modes read from privileges. latLongDifference is the entry
 * point: it loads the privileges into fields, then either reports at once, runs a distance check
 * or a pin-code check, or opens a dialog that offers to tag the fix as the doctor's location or to
 * skip. Results pass through shared fields (status, remarks, latitudeValue, longitudeValue,
 * distance) that dialog listeners read later, and end in statusUpdate, which hands a LatLongModel
 * to the registered callback. A Context and the callback must be in place before latLongDifference
 * runs; skip choices are counted per customer, stored locally and sent to the server when a
 * network is available.
 */
package com.belvotec.hidoctor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.LatLongModel;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Extends RootActivity for the dialog helpers used below (showAlertDialog, hideMessageDialog,
 * showMessagebox and mAlertDialog), which this class always calls with its own context field
 * rather than as a running activity.
 */
public class GeoFencingUtils extends RootActivity {
    private Context context;
    private PrivilegeUtil privilegeUtil;
    /**
     * The fix under check, set at the start of latLongDifference; every distance in this class is
     * measured from it.
     */
    private Location mylocation = new Location("");
    /**
     * Reused for each stored address in compareLatLongDistance, so afterwards it holds the last
     * address measured.
     */
    private Location dest_location = new Location("");
    /**
     * Kilometres from the most recent measurement. statusUpdate and the alert texts read it, so it
     * stays 0.0 until this instance has computed a distance, and it otherwise keeps the value from
     * the last check.
     */
    private Double distance = 0.0;
    /**
     * Created without a context by initInstance or getInstance, so its context field stays null.
     */
    private static GeoFencingUtils instance;

    /**
     * Stored-address limit in km; 0 or less turns the distance check off, and a located address
     * alone then passes.
     */
    private double geoFencingPrivilegeValue = 0;
    /**
     * Pin-code limit in km; 0 or less skips the geocoding and goes straight to the
     * confirm-or-report choice.
     */
    private double pinCodeGeoFencingPivlegeValue = 0;
    /**
     * Expected to be "FLEXI" or "RIGID"; it is read only when the fix lies outside the
     * stored-address limit.
     */
    private String locationSkipPrivilegeValue = "";
    private String autoSkipForObservationPrivilegeValue = "";

    CustomerLatLongDetailsCB customerLatLongDetailsCB;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    /**
     * Result of the last comparison; compareLatLongDistance reads it after its loop ends.
     */
    private boolean withinGeoLocation;



    /**
     * "YES" leads to the confirmation dialog that can tag the fix as the doctor's location; any
     * other value reports without tagging.
     */
    private String whoCanEditPrivilegeValue = "";
    private String geoLocationMandatory = "";
    private String locationCheckWithPinCode= "";
    private String doctorCaptionName = "";
    private String alertMsg = "";
    private String doctorName = "";

    private String remarks = "";
    private int status = 0; // 1- Success otherwise 0
    /**
     * The fix being checked. Several paths zero these before reporting, so the callback receives
     * 0.0 unless the path keeps the real fix.
     */
    private double latitudeValue = 0.0, longitudeValue = 0.0;
    /**
     * Address row that a YES confirmation updates, and the key used to find the customer and
     * region codes for the skip count.
     */
    int addressIdValue;
    boolean autoSkipEnableValue = false;
    String drCode;
    String RegionCode;
    String screenNameString = "";
    MessageDialog messageDialog;
    private double latitudeFromPinCodeValue = 0.0, longitudeFromPinCodeValue = 0.0;
    boolean fromMarkDrLocation = false;

    /**
     * Stored coordinates for the doctor's addresses. If it is empty, a YES confirmation creates a
     * new address by reverse geocoding instead of updating addressIdValue.
     */
    ArrayList<LatLongModel> addressSize = new ArrayList<>();

    /**
     * Only the success method is called in this class, and it is called for every reported
     * outcome, including refusals that carry status 0.
     */
    public interface CustomerLatLongDetailsCB {
        void customerLatLongDetailsSuccessCB(LatLongModel locationModel);

        void customerLatLongDetailsFailureCB(String errorMessage);
    }

    /**
     * Used by initInstance and getInstance; this leaves context null.
     */
    private GeoFencingUtils() {
    }

    /**
     * A stored address coordinate as a number; one not captured yet (empty, or "NOT_FOUND")
     * counts as 0.0, as an address without a location.
     */
    public static double parseCoordinate(String value) {
        // Text other than these two cases is parsed as is, so "12.97" gives 12.97 and a
        // non-numeric value makes Double.parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("NOT_FOUND")) {
            return 0.0;
        }
        return Double.parseDouble(value);
    }

    /**
     * The only constructor that sets context, which the repositories, preferences and dialogs
     * need.
     */
    public GeoFencingUtils(Context context) {
        this.context = context;

    }

    /**
     * Creates the shared instance on the first call; later calls keep it.
     */
    public static void initInstance() {
        if (instance == null) {
            instance = new GeoFencingUtils();
        }
    }

    /**
     * Same lazy creation as initInstance, but it also returns the instance.
     */
    public static GeoFencingUtils getInstance() {
        if (instance == null) {
            instance = new GeoFencingUtils();
        }
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Each argument is copied into the shared fields before any branch, because the dialog
     * listeners read those fields after this method has returned.
     */
    public void latLongDifference(String screenNameValue, int addressId, String customerName, String customerCode, String regionCode, double latitude, double longitude, final ArrayList<LatLongModel> addressSizeValue) {

        // Both are rebuilt from context on every call; the skip-count sync later uses the
        // repository field set here.
        privilegeUtil = new PrivilegeUtil(context);
        doctorAddressLocationRepository = new DoctorAddressLocationRepository(context);

        addressIdValue = addressId;
        screenNameString = screenNameValue;
        latitudeValue = latitude;
        longitudeValue = longitude;

        // Current Dcr Location
        mylocation.setLatitude(latitudeValue);
        mylocation.setLongitude(longitudeValue);
        doctorName = customerName;
        // Preferences receive the raw fix before any branch zeroes the fields.
        PreferenceUtils.setCustomerLatitude(context, latitudeValue);
        PreferenceUtils.setCustomerLongitude(context, longitudeValue);

        // Double.parseDouble throws NumberFormatException if either limit privilege is empty or
        // not a number, and that ends the check before any callback.
        geoFencingPrivilegeValue = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        pinCodeGeoFencingPivlegeValue = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.PINCODE_GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        locationSkipPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_VALIDATION_MODE.name());
        autoSkipForObservationPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.AUTO_SKIP_FOR_OBSERVATION.name());
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        whoCanEditPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_EDIT_CUSTOMER_LOCATION.name());
        doctorCaptionName = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        locationCheckWithPinCode = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRACKING_FOR_LOCATION_TAGGING.name());
        drCode = customerCode;
        RegionCode = regionCode;
        addressSize = addressSizeValue;
        // Only "YES" (in any case) enforces geofencing; any other value reports status 1 with
        // zeroed coordinates and the auto-skip remark.
        if (geoLocationMandatory.equalsIgnoreCase("YES")) {
            // A fix with 0.0 in either coordinate counts as no location, so the visit is
            // auto-skipped with status 1.
            if (latitudeValue != 0.0 && longitudeValue != 0.0) {
                if (addressSizeValue.size() != 0) {
                    // Looks for the first address with both coordinates set. With [(0,0),
                    // (12.9,77.6)], index 0 is passed over and index 1 triggers the check over the
                    // whole list, then the method returns; if no address is located, the branch at
                    // the last index decides.
                    for (int i = 0; i < addressSizeValue.size(); i++) {
                        if ((addressSizeValue.get(i).getLatitude() != 0.0 && addressSizeValue.get(i).getLongitude() != 0.0)
                                || (addressSizeValue.get(i).getLatitude() != 0.0 && addressSizeValue.get(i).getLongitude() != 0.0)) {
                            // With a limit of 0 or less, a located address is enough: status 1,
                            // zeroed coordinates and an empty remark.
                            if (geoFencingPrivilegeValue > 0) {
                                compareLatLongDistance(addressSizeValue);
                            } else {
                                statusMocking();
                                statusUpdate(status, remarks, latitudeValue, longitudeValue);
                            }
                            return;
                        } else if (i == addressSizeValue.size() - 1) {

                            // The pin-code fallback applies only when the tracking privilege is
                            // "YES".
                            if (locationCheckWithPinCode.equalsIgnoreCase("YES")) {
                                DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(context);
                                String pinCode = doctorAddressLocationRepository.getPinCodeForGeoFencing(customerCode, regionCode, addressIdValue);
                                // With no pin-code limit, the result is the same confirm-or-report
                                // choice used when the pin-code check is off.
                                if (pinCodeGeoFencingPivlegeValue > 0) {
                                    getLocationFromPinCode(pinCode);
                                }else{
                                    if (whoCanEditPrivilegeValue.equalsIgnoreCase("YES")) {
                                        remarks = "Forcefully Skipped";
                                        getConfirmationAlert();
                                    } else {
                                        // statusMocking clears remarks first, so the remark set
                                        // next is the one reported with status 1 and zeroed
                                        // coordinates.
                                        statusMocking();
                                        remarks = "Not Able to Tag the Base Location";
                                        statusUpdate(status, remarks, latitudeValue, longitudeValue);
                                    }
                                }
                            } else {
                                if (whoCanEditPrivilegeValue.equalsIgnoreCase("YES")) {
                                    remarks = "Forcefully skipped";
                                    getConfirmationAlert();
                                } else {
                                    statusMocking();
                                    remarks = "Not Able to Tag the Base Location";
                                    statusUpdate(status, remarks, latitudeValue, longitudeValue);

                                }
                            }
                        }
                    }
                } else {
                    // With no stored addresses at all, the same confirm-or-report choice applies;
                    // a YES here creates a new address.
                    if (whoCanEditPrivilegeValue.equalsIgnoreCase("YES")) {
                        remarks = "Forcefully skipped";
                        getConfirmationAlert();
                    } else {
                        statusMocking();
                        remarks = "Not Able to Tag the Base Location";
                        statusUpdate(status, remarks, latitudeValue, longitudeValue);

                    }
                }
            } else {
                status = 1;
                latitudeValue = 0.0;
                longitudeValue = 0.0;
                if (geoFencingPrivilegeValue > 0) {
                    remarks = context.getResources().getString(R.string.auto_skip);
                }
                // The auto-skip remark is set whatever the limit, and status 1 goes out with
                // zeroed coordinates.
                remarks = context.getResources().getString(R.string.auto_skip);
                statusUpdate(status, remarks, latitudeValue, longitudeValue);
                // Auto skip enabled
            }
        } else {
            // Proceed Normally
            statusMocking();
            // statusMocking leaves remarks empty, so the auto-skip text is set after it.
            remarks = context.getResources().getString(R.string.auto_skip);
            statusUpdate(status, remarks, latitudeValue, longitudeValue);
        }
    }

    /**
     * Resets the shared result to a pass with no coordinates and no remark; callers that want a
     * remark set it after this call, since it clears remarks.
     */
    private void statusMocking() {
        status = 1;
        latitudeValue = 0.0;
        longitudeValue = 0.0;
        remarks = "";
    }

    /**
     * Reached from latLongDifference when no stored address has coordinates; it checks the fix
     * against the location of the address pin code.
     */
    private void getLocationFromPinCode(String pinCodeValue) {
        DoctorAddressLocationRepository repo = new DoctorAddressLocationRepository(context);
        String strPinCode = pinCodeValue;
        String cCode = "";
        String rCode = "";
        List<DoctorLocationAddressListDetailModel> finalLstSelectedCustomers = new ArrayList<>();
        // The first row for addressIdValue supplies the codes. If there is no row, or a code is
        // empty, both stay "" and the skip count is looked up with empty codes.
        finalLstSelectedCustomers = repo.getSelectedcustomerDetails(addressIdValue);

        if (finalLstSelectedCustomers.size() > 0) {
            if (!TextUtils.isEmpty(finalLstSelectedCustomers.get(0).getCustomer_Code()) && !TextUtils.isEmpty(finalLstSelectedCustomers.get(0).getRegion_Code())) {
                cCode = finalLstSelectedCustomers.get(0).getCustomer_Code();
                rCode = finalLstSelectedCustomers.get(0).getRegion_Code();
            }
        }

        // currently check first time or second time
        int parmSkipCount = 0;
        // An empty privilege leaves the allowance at 0, so every failure below shows the OK-only
        // alert. Integer.parseInt is outside the try, so non-numeric text throws from this method.
        if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_LOCATION_UPDATE_SKIP_COUNT.name()))){
            parmSkipCount = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_LOCATION_UPDATE_SKIP_COUNT.name()));
        }
        int currentSkipCount = repo.getCustomerLocationSkipCount(cCode, rCode);

        // Geocoder.getFromLocationName is synchronous and blocks the calling thread; only the
        // first match is used.
        Geocoder gc = new Geocoder(context);
        try {
            if (!TextUtils.isEmpty(strPinCode)) {
                List<Address> selectedAddressListPinCode = gc.getFromLocationName(strPinCode, 1);
                if (selectedAddressListPinCode != null && !selectedAddressListPinCode.isEmpty()) {
                    Address address = selectedAddressListPinCode.get(0);
                    LatLongModel obj = new LatLongModel();
                    obj.setLatitude(address.getLatitude());
                    obj.setLongitude(address.getLongitude());

                    // true means the pin-code location lies within the pin-code limit, so the pin
                    // code agrees with the fix and the user moves on to the tag-or-skip choice.
                    boolean isValid = compareLatLongDistanceFromPinCode(obj);
                    if (isValid) {
                        // Within the pincode deviation limit
                        if (whoCanEditPrivilegeValue.equalsIgnoreCase("YES")) {
                            remarks = "Forcefully Skipped";
                            getConfirmationAlert();
                        } else {
                            statusMocking();
                            remarks = "Not Able to Tag the Base Location";
                            statusUpdate(status, remarks, latitudeValue, longitudeValue);
                        }
                    } else {
                        // Outside the pincode deviation limit
                        remarks = "Away From Doctor pincode location";
                        // With an allowance of 2 and 1 skip stored, 1 < 2, so the first-time alert
                        // will store 2; once 2 are stored, only the OK alert appears.
                        int currentSkipCountValue = currentSkipCount + 1;
                        if (currentSkipCount < parmSkipCount) {
                            showPincodeDeviationFirstTimeAlert(finalLstSelectedCustomers, currentSkipCountValue,"Pincode in the " + doctorCaptionName + " Master is Invalid or there is a Location Mismatch.\nEither Update the Correct Pincode or Move closer to the Doctors Pincode Location.");
                        } else {
                            showPincodeDeviationSecondTimeAlert("Pincode in the " + doctorCaptionName + " Master is Invalid or there is a Location Mismatch.\nUpdate the Correct Pincode or Move closer to the Doctors Pincode Location.");
                        }
                    }
                } else {
                    // The geocoder found no place for this pin code; the same skip-count choice
                    // follows.
                    remarks = "Pin Code Data Mismatch";
                    int currentSkipCountValue = currentSkipCount + 1;
                    if (currentSkipCount < parmSkipCount) {
                        showPincodeDeviationFirstTimeAlert(finalLstSelectedCustomers, currentSkipCountValue,"Pincode in the " + doctorCaptionName + " Master is Invalid or there is a Location Mismatch.\nEither Update the Correct Pincode or Move closer to the Doctors Pincode Location.");
                    } else {
                        showPincodeDeviationSecondTimeAlert("Pincode in the " + doctorCaptionName + " Master is Invalid or there is a Location Mismatch.\nUpdate the Correct Pincode or Move closer to the Doctors Pincode Location.");
                    }
                }
            } else {
                // pinCode value empty
                remarks = "Pin Code Data Mismatch";
                // With an empty pin code there is nothing to geocode, so the skip-count choice
                // follows directly.
                int currentSkipCountValue = currentSkipCount + 1;
                if (currentSkipCount < parmSkipCount) {
                    showPincodeDeviationFirstTimeAlert(finalLstSelectedCustomers, currentSkipCountValue,"Pincode in the " + doctorCaptionName + " Master is Invalid or there is a Location Mismatch.\nEither Update the Correct Pincode or Move closer to the Doctors Pincode Location.");
                } else {
                    showPincodeDeviationSecondTimeAlert("Pincode in the " + doctorCaptionName + " Master is Invalid or there is a Location Mismatch.\nUpdate the Correct Pincode or Move closer to the Doctors Pincode Location.");
                }
            }
        } catch (Exception e) {
            // Any exception inside the try, such as a geocoder IOException, reports status 1 with
            // zeroed coordinates; statusMocking clears the remark, so it is reported as "".
            e.printStackTrace();
            statusMocking();
            statusUpdate(status, remarks, latitudeValue, longitudeValue);
        }
    }

    /**
     * Uses a local destination so the shared dest_location is left as it is, but it overwrites the
     * distance and withinGeoLocation fields. distanceTo gives metres, so 3400 m becomes 3.4 km,
     * which passes a 5 km limit.
     */
    private boolean compareLatLongDistanceFromPinCode(LatLongModel obj) {
        Location dest_location = new Location("");
        dest_location.setLatitude(obj.getLatitude());
        dest_location.setLongitude(obj.getLongitude());

        distance = mylocation.distanceTo(dest_location) / 1000.0;
        Log.e("LatLong_diff", distance + "");
        withinGeoLocation = (distance <= pinCodeGeoFencingPivlegeValue);
        return withinGeoLocation;
    }

    /**
     * Builds the tag-or-skip dialog, deciding from the per-customer skip count whether a SKIP
     * button is offered and how many skips remain.
     */
    private void getConfirmationAlert() {

        DoctorAddressLocationRepository repo = new DoctorAddressLocationRepository(context);
        // Get the customer details
        List<DoctorLocationAddressListDetailModel> finalLstSelectedCustomers = new ArrayList<>();
        // Same code lookup as the pin-code path: without a row or codes, both stay "".
        finalLstSelectedCustomers = repo.getSelectedcustomerDetails(addressIdValue);

        String cCode = "";
        String rCode = "";
        if (finalLstSelectedCustomers.size() > 0) {
            if (!TextUtils.isEmpty(finalLstSelectedCustomers.get(0).getCustomer_Code()) && !TextUtils.isEmpty(finalLstSelectedCustomers.get(0).getRegion_Code())) {
                cCode = finalLstSelectedCustomers.get(0).getCustomer_Code();
                rCode = finalLstSelectedCustomers.get(0).getRegion_Code();
            }
        }

        // currently check first time or second time
        if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_LOCATION_UPDATE_SKIP_COUNT.name()))) {
            int parmSkipCount = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_LOCATION_UPDATE_SKIP_COUNT.name()));
            int currentSkipCount = repo.getCustomerLocationSkipCount(cCode, rCode);
            if (currentSkipCount < parmSkipCount) {
                // show alert with skip button
                int skip = parmSkipCount - currentSkipCount;
                String skipBtnLabels = "Skip" + " (" + skip + ")";
                String alertMsg = "We have not found any location info for " + doctorCaptionName + ". Are you at " + doctorName + "'s location now ?"
                        + "\n\nTap on YES button to update the current location as " + doctorName + "'s location."
                        + "\n\nTap on SKIP button not to update any location info and proceed further.";

                showConfirmationAlertWithSkip(skipBtnLabels, cCode, rCode, currentSkipCount + 1, alertMsg);

            } else {
                // show alert without skip button
                if (parmSkipCount == 0) {
                    String alertMsg = "We have found any location info for " + doctorCaptionName + ". Are you at " + doctorName + "'s location now ?"
                            + "\n\nTap on YES button to update the current location as " + doctorName + "'s location.";
                    showConfirmationAlertWithOutSkip(alertMsg);
                } else {
                    String alertMsg = "We have not found any location info for " + doctorCaptionName + ". Are you at " + doctorName + "'s location now ?"
                            + "\n\nTap on YES button to update the current location as " + doctorName + "'s location.";
                    showConfirmationAlertWithOutSkip(alertMsg);
                }
            }
            // show alert with or without skip button
        } else {
            // show alert with Skip Button
            String skipLabel = context.getResources().getString(R.string.skip);
            String alertMsg = "We have not found any location info for " + doctorCaptionName + ". Are you at " + doctorName + "'s location now ?"
                    + "\n\nTap on YES button to update the current location as " + doctorName + "'s location."
                    + "\n\nTap on SKIP button not to update any location info and proceed further.";

            showConfirmationAlertWithSkip(skipLabel, "", "", 0, alertMsg);
        }
    }

    /**
     * The first listener is YES and the second is SKIP with the given label.
     * finalCustomerSkipCount is the count to store once this skip is taken.
     */
    private void showConfirmationAlertWithSkip(String label, final String customerCode, final String regionCode, final int finalCustomerSkipCount, String msg) {
        showAlertDialog(context, msg, "Hi Doctor", new View.OnClickListener() {
            public void onClick(View view) {
                hideMessageDialog();
                remarks = "Reported From Location";

                // With stored addresses, YES updates the row addressIdValue at the current fix;
                // with none, it reverse-geocodes the fix on a worker thread and saves a new
                // address.
                if (addressSize.size() != 0) {
                    updateDoctorsLatLong();
                } else {
                    gettingAddressBasedOnLatitudeAndLongitude();
                }

            }
        }, new View.OnClickListener() {
            public void onClick(View view) {
                hideMessageDialog();
                // The count is stored only when both codes are known. Online, it goes through the
                // server sync; offline, it is stored locally with flag 1 and status 0 is reported.
                if (!TextUtils.isEmpty(customerCode) && !TextUtils.isEmpty(regionCode)) {
                    if (NetworkUtils.checkIfNetworkAvailable(context)) {
                        // check internet connection -- if available then update the skip count online otherwise offline
                        upSyncGeoFencingLocationSkipCount(regionCode, customerCode, finalCustomerSkipCount, 1);
                    } else {
                        // update skip count
                        CustomerRepository customerRepo = new CustomerRepository(context);
                        customerRepo.updateLocationSkipCount(regionCode, customerCode, finalCustomerSkipCount, 1);
                        // A skip reports status 0 with zeroed coordinates and keeps the earlier
                        // remark, such as "Forcefully skipped".
                        status = 0;
                        latitudeValue = 0.0;
                        longitudeValue = 0.0;
                        statusUpdate(status, remarks, latitudeValue, longitudeValue);
                    }
                } else {
                    // Without codes, nothing is stored, but status 0 is still reported.
                    status = 0;
                    latitudeValue = 0.0;
                    longitudeValue = 0.0;
                    statusUpdate(status, remarks, latitudeValue, longitudeValue);
                }
            }
        }, context.getResources().getString(R.string.yes), label);

    }

    /**
     * Null second listener and label mean the dialog offers only YES, so the user cannot leave
     * without tagging.
     */
    private void showConfirmationAlertWithOutSkip(String msg) {
        showAlertDialog(context, msg, "Hi Doctor", new View.OnClickListener() {
            public void onClick(View view) {
                hideMessageDialog();
                remarks = "Reported From Location";

                if (addressSize.size() != 0) {
                    updateDoctorsLatLong();
                } else {
                    gettingAddressBasedOnLatitudeAndLongitude();
                }
            }
        }, null, context.getResources().getString(R.string.yes), null);
    }

    /**
     * Adds one to the stored count before storing it; for example, with 1 stored and an allowance
     * of 3 the first-time alert stores 2, and with 3 stored only the OK alert appears. The text
     * includes the last measured distance.
     */
    private void showPincodeLocationDeviationAlert(List<DoctorLocationAddressListDetailModel> finalLstSelectedCustomer, int parmSkipCount, int customerSkipCount) {
        int currentSkipCount = customerSkipCount + 1;
        String alertMsg = "You are away from the " + doctorCaptionName + " location by " + distance + " KM.\n " +
                "Pincode of " + doctorName + " in " + doctorCaptionName + " master and your current location is not matching." +
                "Please check and update the pincode in " + doctorCaptionName + " master.";

        if (customerSkipCount < parmSkipCount) {
            showPincodeDeviationFirstTimeAlert(finalLstSelectedCustomer, currentSkipCount, alertMsg);
        } else {
            showPincodeDeviationSecondTimeAlert(alertMsg);
        }
    }

    private void showPincodeDeviationSecondTimeAlert(String msg) {

        // OK only dismisses. No statusUpdate runs, so the callback receives nothing on this path.
        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle(msg)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * The alert's OK records the skip and reports status 0 with the remark set by the caller, such
     * as "Pin Code Data Mismatch".
     */
    private void showPincodeDeviationFirstTimeAlert(final List<DoctorLocationAddressListDetailModel> finalLstSelectedCustomer, final int finalCustomerSkipCount,String msg) {

        showAlertDialog(context, msg, "Hi Doctor", new View.OnClickListener() {
            public void onClick(View view) {
                hideMessageDialog();
                // The codes come from the first address row; if the list is empty or a code is
                // missing, status 0 is reported without storing a count.
                if (!finalLstSelectedCustomer.isEmpty() && !TextUtils.isEmpty(finalLstSelectedCustomer.get(0).getCustomer_Code()) && !TextUtils.isEmpty(finalLstSelectedCustomer.get(0).getRegion_Code())) {
                    if (NetworkUtils.checkIfNetworkAvailable(context)) {
                        // check internet connection -- if available then update the skip count online otherwise offline
                        upSyncGeoFencingLocationSkipCount(finalLstSelectedCustomer.get(0).getRegion_Code(), finalLstSelectedCustomer.get(0).getCustomer_Code(), finalCustomerSkipCount, 1);
                    } else {
                        // update skip count
                        CustomerRepository customerRepo = new CustomerRepository(context);
                        customerRepo.updateLocationSkipCount(finalLstSelectedCustomer.get(0).getRegion_Code(), finalLstSelectedCustomer.get(0).getCustomer_Code(), finalCustomerSkipCount, 1);
                        status = 0;
                        latitudeValue = 0.0;
                        longitudeValue = 0.0;
                        statusUpdate(status, remarks, latitudeValue, longitudeValue);
                    }
                } else {
                    status = 0;
                    latitudeValue = 0.0;
                    longitudeValue = 0.0;
                    statusUpdate(status, remarks, latitudeValue, longitudeValue);
                }

            }
        }, null, context.getResources().getString(R.string.ok), null);
    }

    /**
     * Registers the result callback before the request is sent, because the repository reports
     * through it. Success stores the count with flag 0; failure shows a toast and stores it with
     * flag 1, as the offline path does, so flag 1 marks a count the server has not accepted. Both
     * outcomes report status 0.
     */
    private void upSyncGeoFencingLocationSkipCount(final String regionCode, final String customerCode, final int finalCustomerSkipCount, int syncFlagValue) {

        final CustomerRepository customerRepo = new CustomerRepository(context);

        doctorAddressLocationRepository.setInsertGeoFencingLocationSkipCountCB(new DoctorAddressLocationRepository.InsertGeoFencingLocationSkipCount() {
            @Override
            public void insertGeoFencingLocationSkipCountSuccessCB(List<Customer> customers) {
                customerRepo.updateLocationSkipCount(regionCode, customerCode, finalCustomerSkipCount, 0);
                status = 0;
                latitudeValue = 0.0;
                longitudeValue = 0.0;
                statusUpdate(status, remarks, latitudeValue, longitudeValue);
            }

            @Override
            public void insertGeoFencingLocationSkipCountFailureCB(String errorMsg) {
                Toast.makeText(context, "Error in Data Sync", Toast.LENGTH_SHORT).show();
                customerRepo.updateLocationSkipCount(regionCode, customerCode, finalCustomerSkipCount, 1);
                status = 0;
                latitudeValue = 0.0;
                longitudeValue = 0.0;
                statusUpdate(status, remarks, latitudeValue, longitudeValue);
            }
        });

        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);

        // The request carries a single customer with the new skip count and its codes; the
        // division comes from PreferenceUtils.getDivisionName.
        List<Customer> inputCustomers = new ArrayList<>();
        Customer customer = new Customer();
        customer.setDivision_code(PreferenceUtils.getDivisionName(context));
        customer.setLocation_skip_count(finalCustomerSkipCount);
        customer.setCustomer_Code(customerCode);
        customer.setRegion_Code(regionCode);
        inputCustomers.add(customer);

        doctorAddressLocationRepository.InsertGeoFencingLocationSkipCount(companyCode, userCode, inputCustomers);
    }

    /**
     * Reports status 1 with the real fix rather than zeroed coordinates. On the "eDetailing"
     * screen the address row is not written, but the result is still reported.
     */
    private void updateDoctorsLatLong() {
        status = 1;
        autoSkipEnableValue = true;
        if (!screenNameString.equalsIgnoreCase("eDetailing")) {
            doctorAddressLocationRepository.updateCustomerLatLongValues(addressIdValue, latitudeValue, longitudeValue, 0);
        }
        statusUpdate(status, remarks, latitudeValue, longitudeValue);
    }

    /**
     * The loop stops at the first address beyond the limit, so the fix passes only if every
     * address is within it. With a limit of 1 km and distances 0.4 then 1.8, it stops at 1.8, sets
     * withinGeoLocation to false, and shows 1.8 in the alert.
     */
    private void compareLatLongDistance(ArrayList<LatLongModel> addressSizes) {
        for (int i = 0; i < addressSizes.size(); i++) {
            dest_location.setLatitude(addressSizes.get(i).getLatitude());
            dest_location.setLongitude(addressSizes.get(i).getLongitude());

            distance = mylocation.distanceTo(dest_location) / 1000.0;
            Log.e("LatLong_diff", distance + "");
            withinGeoLocation = (distance <= geoFencingPrivilegeValue);
            if (!withinGeoLocation) {
                break;
            }
        }

        Log.e("Limit: ", "Exceed Value" + withinGeoLocation);
        // Within the limit: status 1 with zeroed coordinates and the reported-from-location
        // remark.
        if (withinGeoLocation) {// withinGeoLocation enter into geo fencing or not
            statusMocking();
            remarks = "Reported From Location";
            statusUpdate(status, remarks, latitudeValue, longitudeValue);
        } else {
            if (locationSkipPrivilegeValue.equalsIgnoreCase("FLEXI")) {// Show YES/SKIP option

                // Observation mode reports status 1 with the real fix and no dialog; otherwise the
                // SKIP/CANCEL dialog decides.
                if (autoSkipForObservationPrivilegeValue.equalsIgnoreCase("YES")) {
                    remarks = "HD Observation Remarks";
                    statusUpdate(1, remarks, latitudeValue, longitudeValue);
                } else {
                    showSkipButton();
                }
            } else if (locationSkipPrivilegeValue.equalsIgnoreCase("RIGID")) {

                showErrorToAlertNotToProceed();

            }
        }

    }

    /**
     * SKIP opens the remarks dialog; CANCEL only dismisses, and no result is reported.
     */
    private void showSkipButton() {
        alertMsg = "You are away from the "
                + doctorName
                + "\'s location by "
                + distance
                + " KM.\n\n Please tap on SKIP button to enter the reason for skip and then proceed further."
                + " \n \n Please tap on CANCEL button not to proceed further.";
        showAlertDialog(context, alertMsg,
                "Hi Doctor", new View.OnClickListener() {
                    public void onClick(View view) {
                        hideMessageDialog();
                        showRemarksdialog();
                    }
                }, new View.OnClickListener() {
                    public void onClick(View view) {

                        hideMessageDialog();

                    }
                }, context.getResources().getString(R.string.skip), context.getResources().getString(R.string.cancel_caps));

    }

    /**
     * getContext returns the same context field that the other dialogs use.
     */
    private void showRemarksdialog() {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.remarks_dialog_layout, null);
        builder.setView(alertLayout);
        builder.setCancelable(false);

        final EditText remarksEditText = (EditText) alertLayout.findViewById(R.id.edit_remarks);
        // get reference to the buttons
        final Button cancel_button = (Button) alertLayout.findViewById(R.id.cancel_button);
        final Button submit_button = (Button) alertLayout.findViewById(R.id.submit_button);

        final Context finalContext = alertLayout.getContext();
        messageDialog = new MessageDialog(finalContext);
        mAlertDialog = builder.create();
        // mAlertDialog is the inherited field, and it is replaced on every call; the button
        // listeners below dismiss this latest dialog.
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }

        // set up the listener for the negative button
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();

            }
        });

        // set up the listener for the positive button
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = "";
                // The trimmed text must be 1 to 100 characters; 120 characters shows the limit
                // message and the dialog stays open for correction.
                if (remarksEditText.getText().toString().trim().length() == 0) {
                    msg = finalContext.getResources().getString(R.string.enter_remarks);
                } else if (remarksEditText.getText().toString().trim().length() > 100) {
                    msg = finalContext.getResources().getString(R.string.remarks_limit_exceed);
                }

                if (msg != "") {
                    showMessagebox(finalContext, msg, null, false);
                } else {
                    mAlertDialog.dismiss();
                    // The untrimmed text is stored as the remark and reported with status 1 and
                    // the real fix, since this outside-limit path never zeroes the coordinates.
                    remarks = remarksEditText.getText().toString();
                    statusUpdate(1, remarks, latitudeValue, longitudeValue);
                }

            }
        });
    }


    /**
     * Shows the refusal and sets status 0 with zeroed coordinates, but never calls statusUpdate,
     * so the callback receives nothing on this path.
     */
    private void showErrorToAlertNotToProceed() {
        String alertMsg = "You are away from the "
                + doctorName
                + "\'s location by "
                + distance + " KM."
                + " You are not allowed to proceed further.";
        showMessagebox(context, alertMsg, null, false);
        status = 0;
        latitudeValue = 0.0;
        longitudeValue = 0.0;
        remarks = "Away from doctor Location";

    }

    /**
     * Reports a pass with an empty remark and keeps whatever coordinates the fields hold.
     */
    private void proceedDCRActivities() {
        status = 1;
        remarks = "";
        statusUpdate(status, remarks, latitudeValue, longitudeValue);
    }

    /**
     * The distance is this instance's last measured value as text, for example "2.5", or "0.0" if
     * none was measured. The callback is called without a null check, so
     * setCustomerLatLongDetailsCB must have run first.
     */
    public void statusUpdate(int status, String remarks, double latitudeValue, double longitudeValue) {
        LatLongModel latlongModel = new LatLongModel();
        latlongModel.setStatus(status);
        latlongModel.setRemarks(remarks);
        latlongModel.setLatitude(latitudeValue);
        latlongModel.setLongitude(longitudeValue);
        latlongModel.setDistance(String.valueOf(distance));
        // When geofencing is on, a stored "Network" mode is rewritten to "Gps_Provider" before the
        // model reads the mode.
        if(geoFencingPrivilegeValue>0) {
            if (PreferenceUtils.getLocationMode(context) != null
                    && PreferenceUtils.getLocationMode(context).equalsIgnoreCase("Network")) {
                PreferenceUtils.setLocationMode(context, "Gps_Provider");
            }

        }
        latlongModel.setLocation_mode(PreferenceUtils.getLocationMode(context));
        // Remark and distance are saved to preferences as well as passed in the model.
        PreferenceUtils.setCustomerRemarks(context, remarks);
        PreferenceUtils.setCustomerdistance(context, String.valueOf(distance));




        customerLatLongDetailsCB.customerLatLongDetailsSuccessCB(latlongModel);

    }

    /**
     * Only shows the select-another-doctor message; no result is reported.
     */
    private void alertUserTOSelectAnotherDCR() {
        showMessagebox(context, context.getResources().getString(R.string.select_another_doctor), null, false);
    }

    /**
     * Set this before latLongDifference, since every reporting path calls it.
     */
    public void setCustomerLatLongDetailsCB(CustomerLatLongDetailsCB cb) {
        this.customerLatLongDetailsCB = cb;
    }

    /*
        saves the current location as a new doctor address
     */
    private void updateDoctorsNewLatLong(String address, String city, String state, String Country, String Locality) {
        // Saves the fix as a new address for drCode and RegionCode. As in updateDoctorsLatLong,
        // the "eDetailing" screen skips the write but still reports status 1 with the real fix.
        status = 1;
        remarks = "Reported From Location";
        autoSkipEnableValue = true;
        if (!screenNameString.equalsIgnoreCase("eDetailing")) {
            doctorAddressLocationRepository.updateCustomerNewLatLongValues(-2, latitudeValue, longitudeValue, 0, drCode, RegionCode, address, city, state, Country, Locality);
        }
        statusUpdate(status, remarks, latitudeValue, longitudeValue);
    }

    /**
     * Geocoder.getFromLocation blocks, so it runs on a new thread. On success, the save and report
     * are posted to the main looper; the no-address and IOException paths call statusUpdate on the
     * worker thread, so the callback can run on either thread.
     */
    public void gettingAddressBasedOnLatitudeAndLongitude() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                Geocoder geocoder = new Geocoder(context, Locale.getDefault());

                try {

                    Log.v("latitu", latitudeValue + " lng " + longitudeValue);
                    // Only the first result is used for the new address.
                    List<Address> addresses = geocoder.getFromLocation(latitudeValue, longitudeValue, 1);
                    if (addresses == null || addresses.isEmpty()) {
                        // no address found for this location
                        statusMocking();
                        statusUpdate(status, remarks, latitudeValue, longitudeValue);
                        return;
                    }
                    final String address = addresses.get(0).getAddressLine(0);
                    final String city = addresses.get(0).getLocality();
                    final String state = addresses.get(0).getAdminArea();
                    final String country = addresses.get(0).getCountryName();
                    final String locality = addresses.get(0).getLocality();
                    final String postalCode = addresses.get(0).getPostalCode();

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            // The text before the first comma of the first address line is used as
                            // the address name, or the whole line when it has no comma.
                            final String knownName = (address != null && address.contains(",")) ? address.substring(0, address.indexOf(",")) : address;
                            updateDoctorsNewLatLong(knownName, city, state, postalCode, locality);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.v("latitu", latitudeValue + " lng " + e.getMessage());
                    // A geocoder I/O failure is reported the same way as finding no address.
                    statusMocking();
                    statusUpdate(status, remarks, latitudeValue, longitudeValue);
                }
            }
        }).start();


    }


}

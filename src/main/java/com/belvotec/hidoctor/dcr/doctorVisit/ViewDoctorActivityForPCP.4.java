package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleObserver;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.eDetailing.DigitalAssetListActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.EDDoctorLocationInfo;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DCRDoctorVisitTracker;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that sends an hourly visit report for a doctor and, when the server confirms it for
 * today, stores location info and opens the digital asset list. The DCR header and TP steps then
 * lead to FieldRCPA.
 */
public class ViewDoctorActivityForPCP extends RootActivity implements AdapterView.OnItemSelectedListener, LifecycleObserver {

    private Customer customer;

    AlertDialog alertDialog;
    String currentDate;
    boolean IS_FROM_CHEMIST_ED = false;
    private List<EDDoctorLocationInfo> edDoctorLocationInfoList;
    boolean isfullMontRequired;
    String convertedDateString;
    DCRDoctorVisit selectedDoctorVisitObject;
    Intent intent;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    DigitalAssetRepository digitalAssetRepository;
    String customerCode="", customerRemarks="", locationMode ="", regionCode;
    double customerDistance=0.00,latitude,longitude;
    PrivilegeUtil privilegeUtil;
    int addressIdValue=0;
    double customerLatitude =0.00;
    double customerLongitude =0.00;
    String serverTime;
    GeoLocationModel geoLocationModel;
    int hourlyCount=0;


    private void sendHourlyReportAndGetTime() {
        // geoLocationModel is read below without a null check, so it must be set once this call
        // returns.
        getDoctorDetailsWithGeoLocation();

        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        dcrDoctorVisit.setDoctor_Code(customer.getCustomer_Code());
        dcrDoctorVisit.setCategory_Code(customer.getCategory_Code());
        dcrDoctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisit.setDoctor_Name(customer.getCustomer_Name());
        dcrDoctorVisit.setDoctor_Region_Code(customer.getRegion_Code());
        dcrDoctorVisit.setMDL_Number(customer.getMDL_Number());
        dcrDoctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
        // Visit type id 2 never sends coordinates; all three location fields become NOT_FOUND.
        if (PreferenceUtils.getVisitTypeId(this) != 2) {
                // A zero latitude or longitude counts as no fix. For example, latitude 12.9 with
                // longitude 0 still sends NOT_FOUND.
                if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                    dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
                    dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
                    // An empty stored location mode falls back to "Gps_Provider".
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

        // Visit_Type and Visit_Type_Name set here are replaced at the network step before sending.
        // Only Is_Call_Average, Is_Coverage and Mode_Type keep these defaults.
        if(TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))){
            dcrDoctorVisit.setVisit_Type_Name("");
            dcrDoctorVisit.setVisit_Type(Constants.ON_PROMISE_VISIT);
            dcrDoctorVisit.setIs_Call_Average(1);
            dcrDoctorVisit.setIs_Coverage(1);
            dcrDoctorVisit.setMode_Type(0);
        }


        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        // The callback is registered before sendDoctorVisitTracker so the response is handled by
        // this instance.
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitList) {
                hideProgressDialog();
                // A null or empty response only hides the dialog; no screen change and no message
                // follow.
                if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                    // The flow continues only when the server's synced date, converted to the
                    // local format, matches today's device date. The comparison ignores case.
                    String synceddate=DateHelper.getDateFromServerFormat(dcrDoctorVisitList.get(0).getSynced_DateTime());
                    if(synceddate.equalsIgnoreCase(DateHelper.getCurrentDate())){
                        if (!TextUtils.isEmpty(dcrDoctorVisitList.get(0).getVisit_Time())) {
                            serverTime = dcrDoctorVisitList.get(0).getVisit_Time();
                        }
                        // A non-empty group doctor preference sends one report per further doctor,
                        // and navigation waits for those. Otherwise location info is stored and
                        // the next screen opens at once.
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

        // Without network nothing is sent and no callback fires, so the flow stops here with no
        // message.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();
            String current_date = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetails2(customer.getRegion_Code(), customer.getCustomer_Code(), current_date);
            // Modified_Entity is "0" only when no visit exists for today and no location row is
            // stored for today. Every other case sends "1".
            if (!dcrDoctorVisitRepository.checkDoctorExists(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code())) {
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

    public void  sendgroupHourly(){
        hourlyCount=0;
        String groupDoctor=PreferenceUtils.getGroupDoctor(this);
        if(!TextUtils.isEmpty(groupDoctor)){
            // The list is comma-split and entry 0 is never reported here; the loop starts at 1.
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
     * Group variant: no visit-type-2 check and no SHOW_CALL_TYPE defaults. The location mode is
     * copied from preferences even when empty.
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
                        // Only the response whose index equals hourlyCount moves on. It does not
                        // check whether lower indices have returned. With four entries,
                        // hourlyCount is 3 and the response for index 3 proceeds.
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
            // Each call shows the progress dialog, and any single response hides it.
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();
            String current_date = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetails2(groupDoctor.getRegionCode(), groupDoctor.getDrcode(), current_date);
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
     * The doctor path builds the detailed id and adds punch extras only when
     * IS_DCR_PUNCH_IN_OUT_ENABLED equals YES. The privilege value must be non-null there.
     */
    private void gotoNextScreen() {
        Intent intent=new Intent(this, DigitalAssetListActivity.class);

        if (IS_FROM_CHEMIST_ED == false) {
            digitalAssetRepository.generateCustomerDetailedIdBasedOnCustomer(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code());
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                intent.putExtra("DoctorVisitModify", selectedDoctorVisitObject);
                intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                intent.putExtra("PunchStatus", 1);
                intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
            }
            // The entity type is set before the customer is put in the intent so the extra carries
            // it: 0 on the doctor path, 1 on the chemist path.
            customer.setEntity_Type(0);
        } else {
            intent.putExtra("Is_From_Chemist_Visit", IS_FROM_CHEMIST_ED);
            customer.setEntity_Type(1);
        }
        intent.putExtra("CUSTOMER_OBJECT", customer);
        startActivity(intent);
    }


    /**
     * Saves a tracker row with Modified_Entity "0". If geoLocationModel is null, latitude and
     * longitude stay unset rather than NOT_FOUND.
     */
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
     * Writes a location row only when none exists for customerCode and regionCode today. The list
     * returned must be non-null because size() is called on it.
     */
    private void insertEDDoctorLocationInfo() {
        String current_date = DateHelper.getCurrentDate();

        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetails2(regionCode, customerCode, current_date);

        // The key comes from the customerCode and regionCode fields, not from the customer object.
        if (edDoctorLocationInfoList.size() == 0) {
            EDDoctorLocationInfo edDoctorLocationInfo = new EDDoctorLocationInfo();
            edDoctorLocationInfo.setDoctor_Code(customerCode);
            edDoctorLocationInfo.setDoctor_Region_Code(regionCode);
            // The latitude and longitude fields change only on a valid fix; otherwise they keep
            // their previous values.
            if (geoLocationModel != null && geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                latitude = geoLocationModel.getLatitude();
                longitude = geoLocationModel.getLongitude();
                edDoctorLocationInfo.setLatitude(String.valueOf(geoLocationModel.getLatitude()));
                edDoctorLocationInfo.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            } else {
                edDoctorLocationInfo.setLatitude("NOT_FOUND");
                edDoctorLocationInfo.setLongitude("NOT_FOUND");
            }



            // serverTime comes from the hourly report response. When it is empty, Synced_DateTime
            // is left unset.
            if (!TextUtils.isEmpty(serverTime)){
                edDoctorLocationInfo.setSynced_DateTime(serverTime);
            }

            edDoctorLocationInfo.setCustomerRemarks(customerRemarks);
            edDoctorLocationInfo.setLocation_Mode(locationMode);
            edDoctorLocationInfo.setKm_In_Deviation(customerDistance);
            edDoctorLocationInfo.setPageSource("Yes");
            edDoctorLocationInfo.setDCR_Actual_Date(DateHelper.getCurrentDate());
            edDoctorLocationInfoList.add(edDoctorLocationInfo);
            // Uses the stored address id and customer coordinates, which stay 0 and 0.00 unless
            // set elsewhere.
            doctorAddressLocationRepository.updateCustomerLatLongValues(addressIdValue, customerLatitude, customerLongitude, 0);
            dcrDoctorVisitRepository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);
            String groupDoctor=PreferenceUtils.getGroupDoctor(this);
            if(!TextUtils.isEmpty(groupDoctor)){
                String[] drlist=groupDoctor.split(",");

                // The same object is reused for each further group doctor: only code and region
                // change, so every row shares coordinates, remarks and time. Entry 0 is skipped as
                // in sendgroupHourly.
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
     * A failure is ignored and nothing follows.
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

            }
        });

        dcrHeaderRepository.GetDCRId(currentDate, 1);
    }

    public void checkForTPDetails(String currentDate, int dcr_flag, boolean draft, int dcr_id) {
        // A draft skips the TP lookup and goes straight to inserting TP details.
        if (!draft)
        {
            TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
            int tp_count = tourPlannerRepository.isThisDateHaveApprovedTP(currentDate);
            // The popup appears only when no approved TP exists for the date; any positive count
            // proceeds directly.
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
     * dcr_flag and dcr_id are passed on, but the date is the activity's field, not a parameter.
     */
    private void gotoActivity(int dcr_flag, int dcr_id, boolean draft) {
        insertTPDetails(currentDate, dcr_flag, dcr_id);
    }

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

        convertedDateString = DateHelper.getDisplayFormat(currentDateTopDownload, "yyyy-MM-dd");

        // substring(3) drops the first three characters of the display date. For a two-digit day
        // plus separator, only month and year remain.
        download_survey_button.setText("Download Full Month Data  (" + convertedDateString.substring(3) + ")");

        download_local_data_btn.setText("Download For ( " + convertedDateString + ")");

        text.setText("You don’t have TP details for selected date in your device. Would you like to download the TP details.?");


        CustomFontTextView skip_button = (CustomFontTextView) alertDialogView.findViewById(R.id.skip_button);
        download_survey_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-month flag is set before checkedTPDownload runs, which also receives
                // the button label.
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
                // Skip inserts TP details without downloading anything.
                gotoActivity(dcr_flag, dcr_id, draft);
            }
        });
        // The click handlers read alertDialog at click time, so assigning it after they are
        // attached is enough.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    private void insertTPDetails(String current_date, int dcr_flag, int dcr_id) {
        DCRHeaderRepository dcrHeaderRepository1 = new DCRHeaderRepository(this);
        dcrHeaderRepository1.setInsertTPHeaderToDCRHeaderListener(new DCRHeaderRepository.InsertTPHeaderToDCRHeaderListener() {
            @Override
            public void onSuccess() {
                Intent dcrIntent = new Intent(ViewDoctorActivityForPCP.this, FieldRCPA.class);
                // The DCR date is stored in display format before FieldRCPA starts, and the CRM
                // flag is set with it.
                PreferenceUtils.setDCRDate(ViewDoctorActivityForPCP.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));
                PreferenceUtils.setIsFromCRM(ViewDoctorActivityForPCP.this, true);
                startActivity(dcrIntent);
            }

            public void onFailure(String msg) {
                // A failed TP insert is only logged, and the user stays on this screen.
                Logger.e("Error" + msg);
            }
        });
        dcrHeaderRepository1.InsertTPDetails(current_date, dcr_flag, dcr_id);
    }

}

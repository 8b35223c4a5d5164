package com.belvotec.hidoctor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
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
import com.belvotec.hidoctor.utils.DCRDoctorVisitTracker;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that sends the hourly doctor-visit report for the selected customer, or for each member
 * of a doctor group, and then opens e-detailing. It also holds the DCR and tour-plan steps that
 * lead to FieldRCPA.
 */
public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {

    DigitalAssetRepository digitalAssetRepository;
    private Customer customer;
    DCRDoctorVisit selectedDoctorVisitObject;
    String currentDate;
    String serverTime;
    int hourlyCount = 0;
    AlertDialog alertDialog;
    boolean isfullMontRequired;
    PrivilegeUtil privilegeUtil;
    Intent intent;
    String convertedDateString;
    private List<EDDoctorLocationInfo> edDoctorLocationInfoList;
    String regionCode;
    String customerCode = "";
    double latitude, longitude;
    GeoLocationModel geoLocationModel;
    String customerRemarks = "";
    String locationMode = "";
    double customerDistance = 0;
    int addressIdValue = 0;
    double customerLatitude = 0, customerLongitude = 0;
    DoctorAddressLocationRepository doctorAddressLocationRepository;

    private void sendHourlyReportAndGetTime() {
        getDoctorDetailsWithGeoLocation();
        final DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        dcrDoctorVisit.setDoctor_Code(customer.getCustomer_Code());
        dcrDoctorVisit.setCategory_Code(customer.getCategory_Code());
        dcrDoctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisit.setDoctor_Name(customer.getCustomer_Name());
        dcrDoctorVisit.setDoctor_Region_Code(customer.getRegion_Code());
        dcrDoctorVisit.setMDL_Number(customer.getMDL_Number());
        dcrDoctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
        // geoLocationModel is read here without a null check, so it must be set once
        // getDoctorDetailsWithGeoLocation() returns. A zero in either coordinate counts as no fix
        // and is sent as "NOT_FOUND".
        if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
            dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
            dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
        } else {
            dcrDoctorVisit.setLattitude("NOT_FOUND");
            dcrDoctorVisit.setLongitude("NOT_FOUND");
        }
        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForDCRPCP.this);
        // The callback is registered before sendDoctorVisitTracker is called, so the reply has a
        // handler.
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitList) {
                hideProgressDialog();
                // An empty or null reply only hides the progress dialog: no error is shown and the
                // screen stays.
                if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                    String dcrDate = DateHelper.getDateFromServerFormat(dcrDoctorVisitList.get(0).getSynced_DateTime());
                    String currentDate = DateHelper.getCurrentDate();
                    // The reply is accepted only when its synced date is today. Otherwise the user
                    // gets an error and nothing is stored.
                    if (dcrDate.equalsIgnoreCase(currentDate)) {
                        // serverTime is replaced only by a non-empty visit time, so an earlier
                        // value is kept. It later becomes Synced_DateTime of the location row.
                        if (!TextUtils.isEmpty(dcrDoctorVisitList.get(0).getVisit_Time())) {
                            serverTime = dcrDoctorVisitList.get(0).getVisit_Time();
                        }
                        //Report Sent Successfully updating CustomerEDLocationInfo table
                        String groupDoctor = PreferenceUtils
                                .getGroupDoctor(ViewDoctorActivityForDCRPCP.this);
                        if (!TextUtils.isEmpty(groupDoctor)) {
                            // For a group, the location insert and the next screen wait for the
                            // member replies. The primary customer's reply does not advance the
                            // screen here.
                            sendgroupHourly();
                        } else {
                            insertEDDoctorLocationInfo();
                            gotoNextScreen();
                        }

                    } else {
                        showErrorDialog("E-Detailing date is not a today date.");
                    }
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Error while sending hourly reports.",
                        Toast.LENGTH_LONG).show();
            }
        });
        // With no network nothing is sent and no dialog is shown, so neither callback runs and the
        // screen does not advance.
        if (NetworkUtils.isNetworkAvailable(ViewDoctorActivityForDCRPCP.this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();
            String currentDate = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = dcrDoctorVisitRepository
                    .getEDDoctorLocationInfoDetails2(customer.getRegion_Code(), customer.getCustomer_Code(), currentDate);
            // Modified_Entity is "0" only when the doctor has no visit today and no location info
            // for today. Any earlier trace for today sends "1".
            if (!dcrDoctorVisitRepository
                    .checkDoctorExists(DateHelper.getCurrentDate(), customer.getCustomer_Code(), customer.getRegion_Code())) {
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
            dcrDoctorVisit.setLocation_mode(PreferenceUtils.getLocationMode(this));
            dcrDoctorVisitList.add(dcrDoctorVisit);
            dcrDoctorVisitRepository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this), dcrDoctorVisitList);
        }
    }

    public void sendgroupHourly() {
        hourlyCount = 0;
        String groupDoctor = PreferenceUtils
                .getGroupDoctor(ViewDoctorActivityForDCRPCP.this);
        if (!TextUtils.isEmpty(groupDoctor)) {
            String[] strings = groupDoctor.split(",");
            CustomerRepository customerRepository = new CustomerRepository(this);
            // The group preference is a comma-separated list, and index 0 is skipped. So
            // hourlyCount is the index of the last member sent. For example, "A,B,C" sends B (i=1)
            // and C (i=2) and sets hourlyCount to 2.
            hourlyCount = strings.length - 1;
            for (int i = 1; i < strings.length; i++) {
                GroupDoctorModel doctorForAnalyticysData = customerRepository.getDoctorForAnalyticysData(strings[i]);
                sendHourlyReportAndGetTime(doctorForAnalyticysData, i);
            }
        }

    }

    private void sendHourlyReportAndGetTime(final GroupDoctorModel groupDoctorModel, int i) {
        getDoctorDetailsWithGeoLocation();
        final DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        dcrDoctorVisit.setDoctor_Code(groupDoctorModel.getDrcode());
        dcrDoctorVisit.setCategory_Code(groupDoctorModel.getCategoryCode());
        dcrDoctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisit.setDoctor_Name(groupDoctorModel.getDoctorname());
        dcrDoctorVisit.setDoctor_Region_Code(groupDoctorModel.getRegionCode());
        dcrDoctorVisit.setMDL_Number(groupDoctorModel.getMdlNum());
        dcrDoctorVisit.setSpeciality_Name(groupDoctorModel.getSpecName());
        // Unlike the single-doctor path, location mode is also sent as "NOT_FOUND" when there is
        // no fix.
        if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
            dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
            dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            dcrDoctorVisit.setLocation_mode(PreferenceUtils.getLocationMode(this));
        } else {
            dcrDoctorVisit.setLattitude("NOT_FOUND");
            dcrDoctorVisit.setLongitude("NOT_FOUND");
            dcrDoctorVisit.setLocation_mode("NOT_FOUND");
        }
        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitList) {
                hideProgressDialog();
                if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                    String dcrDate = DateHelper.getDateFromServerFormat(dcrDoctorVisitList.get(0).getSynced_DateTime());
                    String currentDate = DateHelper.getCurrentDate();
                    if (dcrDate.equalsIgnoreCase(currentDate)) {
                        if (!TextUtils.isEmpty(dcrDoctorVisitList.get(0).getVisit_Time())) {
                            serverTime = dcrDoctorVisitList.get(0).getVisit_Time();
                        }
                        // only the last doctor of the group moves on to the next screen
                        if (hourlyCount == i) {
                            insertEDDoctorLocationInfo();
                            gotoNextScreen();
                        }

                    } else {
                        showErrorDialog("E-Detailing date is not a today date.");
                    }
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Error while sending hourly reports.",
                        Toast.LENGTH_LONG).show();
            }
        });
        if (NetworkUtils.isNetworkAvailable(ViewDoctorActivityForDCRPCP.this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();
            String currentDate = DateHelper.getCurrentDate();
            edDoctorLocationInfoList = dcrDoctorVisitRepository
                    .getEDDoctorLocationInfoDetails2(groupDoctorModel.getRegionCode(), groupDoctorModel.getDrcode(), currentDate);
            if (!dcrDoctorVisitRepository
                    .checkDoctorExists(DateHelper.getCurrentDate(), groupDoctorModel.getDrcode(), groupDoctorModel.getRegionCode())) {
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
            dcrDoctorVisitRepository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this), dcrDoctorVisitList);
        }
    }

    private void gotoNextScreen() {
        // The customer-detailed id for today is generated before the e-detailing screen starts.
        digitalAssetRepository.generateCustomerDetailedIdBasedOnCustomer(DateHelper.getCurrentDate(),
                customer.getCustomer_Code(), customer.getRegion_Code());
        Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, DigitalAssetListActivity.class);
        intent.putExtra("CUSTOMER_OBJECT", customer);
        // The punch extras, with start time and zone data, are attached only when the privilege
        // value is "YES". Otherwise DigitalAssetListActivity gets just the customer.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
            intent.putExtra("DoctorVisitModify", selectedDoctorVisitObject);
            intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
            intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
            intent.putExtra("PunchStatus", 1);
            intent.putExtra("PunchOffSet", DateHelper.getOffSet());
            intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
        }
        startActivity(intent);
    }

    void insertVisitTrackerDetails() {
        DCRDoctorVisitTracker dcrDoctorVisitTracker = new DCRDoctorVisitTracker(this);
        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        dcrDoctorVisit.setDoctor_Code(customer.getCustomer_Code());
        dcrDoctorVisit.setDoctor_Region_Code(customer.getRegion_Code());
        dcrDoctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
        dcrDoctorVisit.setSpeciality_Code(customer.getSpeciality_Code());
        dcrDoctorVisit.setMDL_Number(customer.getMDL_Number());
        // With no location model, latitude and longitude are left unset rather than marked
        // "NOT_FOUND".
        if (geoLocationModel != null) {
            if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
                dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            } else {
                dcrDoctorVisit.setLattitude("NOT_FOUND");
                dcrDoctorVisit.setLongitude("NOT_FOUND");
            }
        }
        dcrDoctorVisit.setCategory_Code(customer.getCategory_Code());
        dcrDoctorVisit.setDoctor_Name(customer.getCustomer_Name());
        dcrDoctorVisit.setDCR_Actual_Date(DateHelper.getCurrentDate());
        dcrDoctorVisit.setModified_Entity("0");
        dcrDoctorVisitTracker.saveVisitTrackerDetails(dcrDoctorVisit, "0", 0);
    }

    private void insertEDDoctorLocationInfo() {
        String currentDate = DateHelper.getCurrentDate();
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(ViewDoctorActivityForDCRPCP.this);
        // This looks up by the regionCode and customerCode fields, not by the customer object, so
        // those fields must be set before this runs.
        edDoctorLocationInfoList = dcrDoctorVisitRepository.getEDDoctorLocationInfoDetails2(regionCode, customerCode, currentDate);
        // A row is added only when none exists for today, so calling this again the same day
        // inserts nothing. The list must be non-null here.
        if (edDoctorLocationInfoList.size() == 0) {
            final EDDoctorLocationInfo edDoctorLocationInfo = new EDDoctorLocationInfo();
            edDoctorLocationInfo.setDoctor_Code(customerCode);
            edDoctorLocationInfo.setDoctor_Region_Code(regionCode);
            if (geoLocationModel != null && geoLocationModel.getLongitude() != 0 && geoLocationModel.getLatitude() != 0) {
                latitude = geoLocationModel.getLatitude();
                longitude = geoLocationModel.getLongitude();
                edDoctorLocationInfo.setLatitude(String.valueOf(geoLocationModel.getLatitude()));
                edDoctorLocationInfo.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            } else {
                edDoctorLocationInfo.setLatitude("NOT_FOUND");
                edDoctorLocationInfo.setLongitude("NOT_FOUND");
            }
            // Synced_DateTime stays unset when no server visit time was received.
            if (!TextUtils.isEmpty(serverTime)) {
                edDoctorLocationInfo.setSynced_DateTime(serverTime);
            }
            edDoctorLocationInfo.setCustomerRemarks(customerRemarks);
            edDoctorLocationInfo.setLocation_Mode(locationMode);
            edDoctorLocationInfo.setKm_In_Deviation(customerDistance);
            edDoctorLocationInfo.setPageSource("Yes");
            edDoctorLocationInfo.setDCR_Actual_Date(DateHelper.getCurrentDate());
            edDoctorLocationInfoList.add(edDoctorLocationInfo);
            //updating customer latitude & longitude
            doctorAddressLocationRepository.updateCustomerLatLongValues(addressIdValue, customerLatitude, customerLongitude, 0);
            dcrDoctorVisitRepository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);
            String groupDoctor = PreferenceUtils
                    .getGroupDoctor(ViewDoctorActivityForDCRPCP.this);
            if (!TextUtils.isEmpty(groupDoctor)) {
                String[] strings = groupDoctor.split(",");
                // This loop skips index 0, as sendgroupHourly does. The same edDoctorLocationInfo
                // object is reused, with only the doctor code and region changed before each
                // insert, so every member row copies the primary's location, remarks, time and
                // deviation.
                for (int i = 1; i <= strings.length - 1; i++) {
                    GroupDoctorModel doctorForAnalyticysData = new CustomerRepository(this)
                            .getDoctorForAnalyticysData(strings[i]);
                    edDoctorLocationInfo.setDoctor_Code(doctorForAnalyticysData.getDrcode());
                    edDoctorLocationInfo.setDoctor_Region_Code(doctorForAnalyticysData.getRegionCode());
                    dcrDoctorVisitRepository.InsertEDDoctorLocationInfoDetails(edDoctorLocationInfo);
                }
            }
        }
    }

    private void createNewDCREntire() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivityForDCRPCP.this);
        // On success the new DCR id is stored, the accompanist flags are reset and the DCR flag is
        // set to 1 before the tour plan is checked. A failure is ignored and leaves the screen
        // where it is.
        dcrHeaderRepository.SetDCRIdCB(new DCRHeaderRepository.GetDCRIdCB() {
            @Override
            public void getDCRIdSuccessCB(int dcrId) {
                PreferenceUtils.setDCRId(ViewDoctorActivityForDCRPCP.this, dcrId);
                PreferenceUtils.setAccDataDownload(ViewDoctorActivityForDCRPCP.this, 0);
                PreferenceUtils.setTPAccompanist(ViewDoctorActivityForDCRPCP.this, 0);
                PreferenceUtils.setDCRFlag(ViewDoctorActivityForDCRPCP.this, 1);
                checkForTPDetails(currentDate, 1, false, dcrId);
            }

            @Override
            public void getDCRIdFailureCB(String errorMsg) {

            }
        });
        dcrHeaderRepository.GetDCRId(currentDate, 1);
    }

    public void checkForTPDetails(String date, int dcrFlag, boolean isDraftContinueChanged, int dcrId) {
        // A changed draft skips the tour-plan check and goes straight on.
        if (!isDraftContinueChanged) {
            int isTPAvailable = new TourPlannerRepository(this).isThisDateHaveApprovedTP(date);
            // A count of 0 means no approved tour plan for the date on the device, so the user is
            // asked to download or skip.
            if (isTPAvailable == 0) {
                showPopupforTPDownload(date, dcrFlag, isDraftContinueChanged, dcrId);
            } else {
                gotoActivity(dcrFlag, dcrId, isDraftContinueChanged);
            }
        } else {
            gotoActivity(dcrFlag, dcrId, isDraftContinueChanged);
        }
    }

    public void showPopupforTPDownload(final String dateFormat, final int dcrFlag, final boolean isDraftContinueChanged, final int dcrId) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ViewDoctorActivityForDCRPCP.this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alert_tp_download_option, null);
        alert.setView(alertLayout);

        final TextView messageText = (TextView) alertLayout.findViewById(R.id.text_dialog);
        final CustomFontTextView downloadFullMonthButton = (CustomFontTextView) alertLayout.findViewById(R.id.download_full_month_button);
        final CustomFontTextView downloadTodayButton = (CustomFontTextView) alertLayout.findViewById(R.id.download_today_button);
        // The labels use the currentDate field, not the dateFormat parameter. The full-month label
        // drops the first three characters of the display date.
        convertedDateString = DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd");
        downloadFullMonthButton.setText("Download Full Month Data"+"  ("+ convertedDateString.substring(3)+")");
        downloadTodayButton.setText("Download For"+" ( " + convertedDateString+")");

        messageText.setText("You don’t have TP details for selected date in your device. Would you like to download the TP details.?");
        final CustomFontTextView skipButton = (CustomFontTextView) alertLayout.findViewById(R.id.skip_button);

        downloadFullMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the dialog is dismissed and checkedTPDownload is called,
                // so it already holds the choice.
                isfullMontRequired = true;
                alertDialog.dismiss();
                checkedTPDownload(downloadFullMonthButton.getText().toString(), dateFormat, dcrFlag, isDraftContinueChanged, dcrId);
            }
        });

        downloadTodayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isfullMontRequired = false;
                alertDialog.dismiss();
                checkedTPDownload(downloadTodayButton.getText().toString(), dateFormat, dcrFlag, isDraftContinueChanged, dcrId);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                gotoActivity(dcrFlag, dcrId, isDraftContinueChanged);
            }
        });

        // The click listeners read this field. It is assigned here, before show(), so it is set
        // before any button can be tapped.
        alertDialog = alert.create();
        alertDialog.show();
    }

    private void gotoActivity(int dcrFlag, int dcrId, boolean isDraftContinueChanged) {
        // isDraftContinueChanged is not used past this point. The tour-plan insert always uses the
        // currentDate field.
        insertTPDetails(currentDate, dcrFlag, dcrId);
    }

    private void insertTPDetails(String dcrFullDate, int dcrFlag, int dcrId) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(ViewDoctorActivityForDCRPCP.this);
        dcrHeaderRepository.setInsertTPHeaderToDCRHeaderListener(new DCRHeaderRepository.InsertTPHeaderToDCRHeaderListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, FieldRCPA.class);
                // The DCR date and the CRM flag are stored before FieldRCPA starts. A failed
                // insert is only logged and the screen stays.
                PreferenceUtils.setDCRDate(ViewDoctorActivityForDCRPCP.this, DateHelper.getDisplayFormat(currentDate, "yyyy-MM-dd"));
                PreferenceUtils.setIsFromCRM(ViewDoctorActivityForDCRPCP.this, true);
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                Logger.e("Error" + error);
            }
        });
        dcrHeaderRepository.InsertTPDetails(dcrFullDate, dcrFlag, dcrId);
    }
}
